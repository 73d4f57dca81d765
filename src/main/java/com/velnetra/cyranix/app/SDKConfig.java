package com.velnetra.cyranix.app;

import android.content.Context;

import com.velnetra.utilities.Handle;

import java.util.HashMap;

/**
 * Settings for CloudFeather.init. Only context, mode, auth token and file handle are checked
 * there.
 */
public class SDKConfig {
    private String authToken;
    private SDKMode mode;
    private Context context;
    private ISDKListener listener;
    private Handle fileHandle;
    private HashMap<String, String> helpUrlMap;
    private HashMap<String, Integer> socketConfigMap;
    private String assetsDirectoryName;

    /**
     * Mode defaults to STAGE, so the mode check passes unless setMode(null) is called.
     */
    public SDKConfig() {
        mode = SDKMode.STAGE;
    }
    
    // Copy Constructor
    public SDKConfig(SDKConfig config) {
        this.context = config.context;
        this.authToken = config.authToken;
        this.mode = config.mode;
        this.listener = config.listener;
        this.helpUrlMap = config.helpUrlMap;
        this.socketConfigMap = config.socketConfigMap;
        this.fileHandle = config.fileHandle;
        this.assetsDirectoryName = config.assetsDirectoryName;
    }

    /**
     * No check here. A null context is reported or thrown by CloudFeather.init.
     */
    public void setContext(Context mContext) {
        this.context = mContext;
    }

    /**
     * Returns the application context passed by the client.
     * @return The application Context
     */
    public Context getContext() {
        return context;
    }
    
    public void setMode(SDKMode mode) {
        this.mode = mode;
    }
    
    public SDKMode getMode() {
        return mode;
    }
    
    /**
     * Sets the App's auth Token as string.
     * @param authToken
     */
    public void setAuthToken(String authToken) {
        this.authToken = authToken;
    }

    /**
     * Returns the App's auth Token as string.
     * @return String of auth token.
     */
    public String getAuthToken() {
        return authToken;
    }
    
    /**
     * Register your listener to get Events(INSUFFICIENT_BALANCE, Invalid Token, etc.) from SDK.
     * @param listener Listener to be used.
     */
    public void setSDKListener(ISDKListener listener) {
        this.listener = listener;
    }
    
    /**
     * Returns the listener implementation passed by the client.
     * @return The listener implementation
     */
    public ISDKListener getSDKListener() {
        return this.listener;
    }
    
    /**
     * Sets the File Handle.
     * @param fileHandle Pass File Handle
     */
    public void setFileHandle(Handle fileHandle) {
        this.fileHandle = fileHandle;
    }
    
    /**
     * Returns the File Handle passed by the client.
     * @return The File Handle
     */
    public Handle getFileHandle() {
        return this.fileHandle;
    }

    /**
     * Returns the help URL passed by the client.
     * @return The Map of Help URL
     */
    public HashMap<String, String> getHelpUrl() {
        return helpUrlMap;
    }
    
    /**
     * Set the help URL map
     * @param helpUrl The Map of Help URL
     */
    public void setHelpUrl(HashMap<String, String> helpUrl) {
        this.helpUrlMap = helpUrl;
    }
    
    /**
     * Set the socket configuration parameters
     * @param socketConfigMap The Map of socket config parameters
     */
    public void setSocketConfigMap(HashMap<String, Integer> socketConfigMap) {
        this.socketConfigMap = socketConfigMap;
    }
    
    /**
     * Returns the socket config parameters passed by the client.
     * @return The Map of socket config parameters
     */
    public HashMap<String, Integer> getSocketConfigMap() {
        return this.socketConfigMap;
    }
    
    /**
     * Set the assets directory path in the App
     * @param assetsDirectoryName The string of the path where the assets are placed in client.
     */
    public void setAssetsDirectoryName(String assetsDirectoryName) {
        this.assetsDirectoryName = assetsDirectoryName;
    }
    
    /**
     * Returns the assets directory path in the App (path where the game assets are placed)
     * @return The path where the assets are placed in client.
     */
    public String getAssetsDirectoryName() {
        return assetsDirectoryName;
    }
}
