// Stand-in for the Juspay HyperSDK's JuspayCoreLib: it holds no application context here, so nothing is prefetched.
package in.juspay.hypersdk.core;

import android.content.Context;

public class JuspayCoreLib {
    private static Context applicationContext;

    public static Context getApplicationContext() {
        return applicationContext;
    }
}
