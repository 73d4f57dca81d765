/*
 * Extends IllegalArgumentException, so handlers for that type catch it too.
 */
package net.gardanex;

public class InvalidInputException extends IllegalArgumentException {

    public InvalidInputException(String message) {
        super(message);
    }
}
