/*
 * Unchecked exception for plugin failures, built from either a message or a cause.
 */
package app.plugin;

public final class PluginException extends RuntimeException {

    public PluginException(final String message) {
        super(message);
    }

    public PluginException(final Throwable cause) {
        super(cause);
    }
}
