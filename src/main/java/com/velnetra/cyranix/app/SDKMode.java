/*
 * Server environments; CloudFeather saves each one under its own name and passes it to GameApi.
 */
package com.velnetra.cyranix.app;

public enum SDKMode {
    PROD, STAGE, LOCAL
}
