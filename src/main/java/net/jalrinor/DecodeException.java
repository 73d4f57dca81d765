/*
 * Unchecked decoding error that handlers of IllegalArgumentException also catch.
 */
package net.jalrinor;

public class DecodeException extends IllegalArgumentException {
    public DecodeException(String message) {
        super(message);
    }
}
