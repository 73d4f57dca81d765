package com.brareno;

import static org.robolectric.Shadows.shadowOf;

import android.content.pm.Signature;

import com.brareno.Activities.BrareNoApplication;

/**
 * The host's part that Robolectric leaves out: an installed app has a signing certificate, which the
 * app reads while it starts. The app's own Application then runs unchanged.
 */
public class DeviceApplication extends BrareNoApplication {

    @Override
    public void onCreate() {
        shadowOf(getPackageManager()).getInternalMutablePackageInfo(getPackageName()).signatures =
                new Signature[] {new Signature(new byte[] {0x30, 0x01})};
        super.onCreate();
    }
}
