// Stand-in for the CleverTap SDK's ActivityLifecycleCallback: register does nothing, as the app registers its own callbacks.
package com.clevertap.android.sdk;

import android.app.Application;

public class ActivityLifecycleCallback {
    /** The app registers its own lifecycle callbacks, so nothing is needed here */
    public static synchronized void register(Application application) {
    }
}
