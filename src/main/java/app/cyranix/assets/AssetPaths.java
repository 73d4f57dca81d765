package app.cyranix.assets;

/**
 * The folder of the game's assets inside the app's assets (SDKConfig.setAssetsDirectoryName, for
 * example "3/"); asset paths are relative to it.
 */
public class AssetPaths {
    public static String directoryName = "";
}
