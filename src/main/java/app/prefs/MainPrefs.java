/*
 * Wraps one SharedPreferences file named "MainPrefs" holding the auth token, user id and mode. A
 * single instance is built lazily through the nested Holder class and keeps one Editor for its
 * whole life. The put methods only stage values on that editor, so nothing is stored or visible to
 * the getters until apply() is called. Getters return an empty string for a key that was never
 * saved.
 */
package app.prefs;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;

import com.velnetra.cyranix.app.CloudFeather;

public class MainPrefs {

    @SuppressLint("CommitPrefEdits")
    public MainPrefs() {
        Log2.print("MainPrefs", "Constructor: " + this.hashCode());
        // The file is opened from the app-level context with private and multi-process flags, so
        // one file backs every caller.
        prefs = CloudFeather.get().getAppContext().getSharedPreferences("MainPrefs", Context.MODE_MULTI_PROCESS
                | Context.MODE_PRIVATE);
        editor = prefs.edit();
    }

    /**
     * The instance is created when Holder is first loaded, which happens on the first getInstance
     * call.
     */
    public static class Holder {
        public static final MainPrefs instance = new MainPrefs();

        public static MainPrefs getInstance() {
            return instance;
        }

    }

    public static MainPrefs getInstance() {
        return Holder.getInstance();
    }

    public final SharedPreferences prefs;
    public final SharedPreferences.Editor editor;

    //Add all keys
    private static final String PREF_KEY_TOKEN = "PREF_KEY_TOKEN";
    private static final String PREF_KEY_USER_ID = "PREF_KEY_USER_ID";
    private static final String PREF_KEY_MODE = "PREF_KEY_MODE";
    private static final String TAG = "MainPrefs";


    //****************************************
    //           Saving Methods
    //****************************************
    public void apply() {
        if (Validators.isNotNull(editor)) {
            Log2.print(TAG, "apply");
            // apply() writes every value staged by the put methods since the last call,
            // asynchronously.
            editor.apply();
        }
    }


    //****************************************
    //           Setter Methods
    //****************************************
    public void putAuthToken(String authToken) {
        Log2.print(TAG, "putAuthToken, PREF_KEY_TOKEN");
        editor.putString(PREF_KEY_TOKEN, authToken);
    }

    public String getAuthToken() {
        Log2.print(TAG, "getAuthToken, PREF_KEY_TOKEN");
        return prefs.getString(PREF_KEY_TOKEN, "");
    }


    /**
     * Like the other setters, this stages the value only; it stays unsaved until apply() runs.
     */
    public void putMode(String mode) {
        Log2.print(TAG, "putMODE, PREF_KEY_MODE: " + mode);
        editor.putString(PREF_KEY_MODE, mode);
    }


    //****************************************
    //           GETTER METHODS
    //****************************************

    public String getUserId() {
        Log2.print(TAG, "getUserID, PREF_KEY_USER_ID");
        return prefs.getString(PREF_KEY_USER_ID, "");
    }


    //****************************************
    //           Setter Methods
    //****************************************

    public void putUserId(String userId) {
        Log2.print(TAG, "putUserID, PREF_KEY_USER_ID");
        editor.putString(PREF_KEY_USER_ID, userId);
    }

}
