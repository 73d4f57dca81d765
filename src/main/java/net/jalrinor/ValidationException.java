/*
 * Unchecked validation error carrying only a message, with no cause.
 */
package net.jalrinor;

public class ValidationException extends RuntimeException {
    public ValidationException(String msg) {
        super(msg);
    }
}
