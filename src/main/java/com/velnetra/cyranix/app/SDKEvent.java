/*
 * Events sent to ISDKListener; CloudFeather's init checks raise the four INVALID_ values.
 */
package com.velnetra.cyranix.app;

public enum SDKEvent {
    INSUFFICIENT_BALANCE,
    INVALID_TOKEN,
    INVALID_APPLICATION_CONTEXT,
    INVALID_MODE,
    INVALID_FILE_HANDLE,
    EXIT_LOBBY,
    WALLET_ICON_CLICK,
    GAME_CONNECTION_LOST,
    GAME_RECONNECTION_STARTED,
    GAME_RECONNECTED
}
