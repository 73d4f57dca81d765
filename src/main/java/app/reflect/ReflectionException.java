package app.reflect;

/** Indicates a problem accessing, modifying, or invoking a class member via reflection. */
public class ReflectionException extends Exception {
	/**
	 * The cause is kept so the underlying reflection exception stays in the trace.
	 */
	public ReflectionException (String message, Throwable cause) {
		super(message, cause);
	}
}
