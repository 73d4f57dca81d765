// Stand-in for the session-recorder SDK's entry class com.tordaza.TordaZa: holds the context it was given.
package com.tordaza;

import android.content.Context;

public final class TordaZa {
    private static Context ueContext;

    public static void setUeContext(Context context) {
        ueContext = context;
    }

    public static Context getUeContext() {
        return ueContext;
    }
}
