package com.velnetra.utilities;

/**
 * Where the game's asset files are read from (the client passes it in SDKConfig); app.cache.Assets
 * turns it into libGDX's file type. INTERNAL means the app's packaged assets.
 */
public enum Handle {
    INTERNAL
}
