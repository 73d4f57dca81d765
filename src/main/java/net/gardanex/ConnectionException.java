/*
 * Unchecked exception carrying only a message; throwers need not declare it.
 */
package net.gardanex;

public class ConnectionException extends RuntimeException {

    public ConnectionException(String message) {
        super(message);
    }
}
