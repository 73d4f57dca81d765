// Stand-in for the Facebook SDK's FacebookSdk (init and the application context it holds).
package com.facebook;

import android.content.Context;

public final class FacebookSdk {
    private static Context applicationContext;
    private static boolean initialized;
    private static boolean autoInitEnabled;
    private static boolean autoLogAppEventsEnabled;

    public static synchronized void sdkInitialize(Context context) {
        applicationContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        initialized = true;
    }

    public static boolean isInitialized() {
        return initialized;
    }

    /**
     * Null before sdkInitialize in this stub; the SDK throws when used uninitialised.
     */
    public static Context getApplicationContext() {
        return applicationContext;
    }

    public static void setAutoInitEnabled(boolean enabled) {
        autoInitEnabled = enabled;
    }

    public static boolean getAutoInitEnabled() {
        return autoInitEnabled;
    }

    public static void setAutoLogAppEventsEnabled(boolean enabled) {
        autoLogAppEventsEnabled = enabled;
    }

    public static boolean getAutoLogAppEventsEnabled() {
        return autoLogAppEventsEnabled;
    }

    public static void fullyInitialize() {
        initialized = true;
    }
}
