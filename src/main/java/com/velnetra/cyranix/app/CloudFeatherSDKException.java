/*
 * Checked exception for SDK setup and launch failures; each constructor passes its arguments to
 * Exception's matching constructor.
 */
package com.velnetra.cyranix.app;

public class CloudFeatherSDKException extends Exception {
    public CloudFeatherSDKException() {
    }

    public CloudFeatherSDKException(String msg) {
        super(msg);
    }

    public CloudFeatherSDKException(Throwable cause) {
        super(cause);
    }

    public CloudFeatherSDKException(String message, Throwable cause) {
        super(message, cause);
    }

    public CloudFeatherSDKException(String message, Throwable cause, boolean enableSuppression, boolean writableStackTrace) {
        super(message, cause, enableSuppression, writableStackTrace);
    }
}
