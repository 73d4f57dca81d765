/*
 * Process-wide SDK entry point, set up through init(SDKConfig) before any lobby launch. Init keeps
 * the config and runs four checks in a fixed order: context, mode, token, file handle. A failed
 * check sends an SDKEvent to the config's listener and returns false, or throws
 * CloudFeatherSDKException when no listener is set. A passed check stores its value, such as the
 * context used later by openCyranix and closeCyranix, the token and mode written to MainPrefs, and
 * the mode given to GameApi.
 */
package com.velnetra.cyranix.app;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import app.cyranix.net.GameApi;
import app.prefs.Log2;
import app.prefs.MainPrefs;
import app.prefs.Validators;
import com.velnetra.cyranix.lobby.view.LobbyActivity;
import com.velnetra.utilities.Handle;

import java.util.List;

import lombok.SneakyThrows;

public class CloudFeather {

    private static final String TAG = "CloudFeather";
    private Context mContext ;
    private SDKConfig mConfig ;
    // just an inner class for initialization
    public static class InstanceHolder {
        /**
         * Built when the holder class first initializes, which happens on the first get call; the
         * JVM makes that initialization thread-safe.
         */
        public static final CloudFeather instance = new CloudFeather();

        public static CloudFeather getInstance() {
            return instance;
        }
    }

    public static CloudFeather get() {
        return InstanceHolder.getInstance();
    }
    
    /**
     * Returns the SDKConfig object with which this SDK currently in use.
     * @return The SDKConfig object.
     */
    public SDKConfig getSDKConfig() {
        return mConfig;
    }

    /**
     * Used to initialize all the mConfig for the CloudFeather SDK
     *
     * @param sdkConfig - The mConfig for the CloudFeatherSDK
     * @return True - Mandatory mConfig are valid
     * False - Mandatory mConfig are invalid
     * @see SDKConfig
     */
    public boolean init(SDKConfig sdkConfig) {
        mConfig = sdkConfig;
        // A config with no listener fails at the first bad field by throwing, and the later checks
        // do not run.
        return invalidate();
    }
    
    /**
     * Validates the CloudFeather SDK parameters for its correctness
     * @return True - all parameters are valid
     * False - at least one parameter is invalid
     */
    private boolean invalidate() {
        // Every check runs before the results are combined, so a listener hears about each bad
        // field. With a null context and a blank token, it gets INVALID_APPLICATION_CONTEXT and
        // then INVALID_TOKEN, and the mode is still saved.
        boolean contextValidity = validateContext();
        boolean modeValidity = validateMode();
        boolean tokenValidity = validateToken();
        boolean fileHandleValidity = validateFileHandle();

        return contextValidity && modeValidity && tokenValidity && fileHandleValidity;
    }

    private void initToken(String token) throws CloudFeatherSDKException {
        if (Validators.isBlank(token)) {
            throw new CloudFeatherSDKException("Empty User Auth Token!");
        }
        MainPrefs.getInstance().putAuthToken(token);
        MainPrefs.getInstance().apply();
    }
    
    private void initMode(SDKMode mode) throws CloudFeatherSDKException {
        if (Validators.isNull(mode)) {
            throw new CloudFeatherSDKException("Invalid Environment Mode!");
        }
        
        // Each mode is saved under its own constant name, for example PROD as "PROD".
        switch (mode) {
            case STAGE:
                MainPrefs.getInstance().putMode("STAGE");
                break;
            case PROD:
                MainPrefs.getInstance().putMode("PROD");
                break;
            case LOCAL:
                MainPrefs.getInstance().putMode("LOCAL");
                break;
        }
        MainPrefs.getInstance().apply();

        // GameApi receives the enum value itself, not the saved string.
        GameApi.setMode(mode);
    }
    
    private void initFileHandle(Handle fileHandle) throws CloudFeatherSDKException {
        if (Validators.isNull(fileHandle)) {
            throw new CloudFeatherSDKException("Invalid File Handle!");
        }
    }
    
    /**
     * Returns the application context
     * @return Context of the application
     */
    public Context getAppContext() {
        return mContext;
    }
    
    /**
     * Lombok's SneakyThrows lets the checked CloudFeatherSDKException escape from a method with no
     * throws clause, so init can throw it without declaring it.
     */
    @SneakyThrows
    private boolean validateContext() {
        Context appContext = mConfig.getContext();
    
        if (Validators.isNull(appContext)) {
            if (mConfig.getSDKListener() != null) {
                mConfig.getSDKListener().onEvent(SDKEvent.INVALID_APPLICATION_CONTEXT, null);
                return false;
            } else {
                throw new CloudFeatherSDKException("Invalid Application Context!");
            }
        }
    
        // getAppContext returns null until this line runs.
        mContext = mConfig.getContext();
    
        return true;
    }
    
    @SneakyThrows
    private boolean validateToken() {
        String authToken = mConfig.getAuthToken();
    
        if (Validators.isBlank(authToken)) {
            if (mConfig.getSDKListener() != null) {
                mConfig.getSDKListener().onEvent(SDKEvent.INVALID_TOKEN, null);
                return false;
            } else {
                throw new CloudFeatherSDKException("Empty User Auth Token!");
            }
        }
    
        // Only a non-blank token reaches MainPrefs.
        initToken(authToken);
        
        return true;
    }
    
    @SneakyThrows
    private boolean validateMode() {
        SDKMode mode = mConfig.getMode();
    
        if (Validators.isNull(mode)) {
            if (mConfig.getSDKListener() != null) {
                mConfig.getSDKListener().onEvent(SDKEvent.INVALID_MODE, null);
                return false;
            } else {
                throw new CloudFeatherSDKException("Invalid Environment Mode!");
            }
        }
    
        initMode(mode);
        
        return true;
    
    }
    
    @SneakyThrows
    private boolean validateFileHandle() {
        Handle fileHandle = mConfig.getFileHandle();
        
        if (Validators.isNull(fileHandle)) {
            if (mConfig.getSDKListener() != null) {
                mConfig.getSDKListener().onEvent(SDKEvent.INVALID_FILE_HANDLE, null);
                return false;
            } else {
                throw new CloudFeatherSDKException("Invalid File Handle!");
            }
        }
    
        initFileHandle(fileHandle);
        
        return true;
    }

    private Boolean isActivityRunning(Class activityClass)
    {
        ActivityManager activityManager = (ActivityManager) mContext.getSystemService(Context.ACTIVITY_SERVICE);

        for (ActivityManager.RunningTaskInfo task : activityManager.getRunningTasks(Integer.MAX_VALUE))
        {
            if (activityClass.getCanonicalName().equalsIgnoreCase(task.baseActivity.getClassName()))
                return true;
        }

        return false;
    }

    public void closeCyranix() {
        try {
            // Sent to any receiver that listens for the action "finish"; it needs the context set
            // by init.
            Intent intent = new Intent("finish");
            mContext.sendBroadcast(intent);
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    
    private void kill() {
        try {
            int count=0;
            ActivityManager activityManager = (ActivityManager)CloudFeatherApplication.getInstance().getSystemService(Context.ACTIVITY_SERVICE);
            List<ActivityManager.AppTask> tasks = activityManager.getAppTasks();
            for (ActivityManager.AppTask task :
                    tasks) {
                task.getTaskInfo().baseIntent.getCategories();


                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    Log2.print(TAG,"Activity Tasks: "+(++count)+"\nTask: "+task.getTaskInfo().baseActivity.getClassName());
                }
                task.finishAndRemoveTask();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Launches the Cyranix Application
     *
     * @throws CloudFeatherSDKException - If mConfig is not initialized before calling it
     */
    @SneakyThrows
    public void openCyranix() {
        // Throws only when init was never called; any exception from starting the activity is
        // caught and printed.
        if (mConfig == null) {
            throw new CloudFeatherSDKException("SDK not initialized!");
        }

        try {
            //Launch the Startup Activity in a new Task
                Intent intent = new Intent(mContext, LobbyActivity.class);
                // Android requires FLAG_ACTIVITY_NEW_TASK when an activity is started from a
                // context that is not an Activity. EXCLUDE_FROM_RECENTS keeps the lobby out of the
                // recent-apps list.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                mContext.startActivity(intent);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
