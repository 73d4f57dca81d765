package app.session.tasks;

/**
 * An unchecked wrapper for exceptions.
 * <p>
 * Wrapping an already wrapped exception unwraps it first, so the original
 * exception is kept as the cause.
 */
public final class WrappedRuntimeException extends RuntimeException {

    /**
     * Initializes a new instance of WrappedRuntimeException.
     *
     * @param cause The exception to be wrapped.
     */
    public WrappedRuntimeException(Exception cause) {
        // Example: wrapping a wrapper whose cause is an IOException gives the IOException as
        // cause, not a nested wrapper.
        super(cause instanceof WrappedRuntimeException ? cause.getCause() : cause);
    }

    public WrappedRuntimeException(Exception cause, byte flag) {
        // The flag is ignored.
        this(cause);
    }
}
