/*
 * Unchecked exception type that carries only a message string.
 */
package app.errors;

public final class StateException extends RuntimeException {

    public StateException(final String message) {
        super(message);
    }
}
