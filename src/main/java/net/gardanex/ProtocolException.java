/*
 * Unchecked exception with only a message, so no declaration is needed.
 */
package net.gardanex;

public class ProtocolException extends RuntimeException {

    public ProtocolException(String message) {
        super(message);
    }
}
