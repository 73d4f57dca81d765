// Stand-in for the Facebook SDK's FacebookSdk under its shortened name i.k.l_2.
package i.k;

import android.content.Context;

import com.facebook.FacebookSdk;

public final class l_2 {
    /** sdkInitialize */
    public static void C(Context context) {
        FacebookSdk.sdkInitialize(context);
    }

    /** setAutoInitEnabled */
    public static void F(boolean enabled) {
        FacebookSdk.setAutoInitEnabled(enabled);
    }

    /** setAutoLogAppEventsEnabled */
    public static void E(boolean enabled) {
        FacebookSdk.setAutoLogAppEventsEnabled(enabled);
    }

    /** fullyInitialize */
    public static void c() {
        FacebookSdk.fullyInitialize();
    }

    /** getApplicationContext */
    public static Context e() {
        return FacebookSdk.getApplicationContext();
    }
}
