/*
 * Checked IOException subtype that is built from a message only.
 */
package app.errors;

import java.io.IOException;

public final class StorageIOException extends IOException {

    public StorageIOException(final String message) {
        super(message);
    }
}
