package com.brareno;

import static org.robolectric.Shadows.shadowOf;

import android.content.pm.Signature;
import android.util.Log;

import dalvik.system.CloseGuard;

import com.brareno.Activities.BrareNoApplication;

/**
 * The host's part that Robolectric leaves out: an installed app has a signing certificate, which the
 * app reads while it starts; and Retrofit, which picks its platform by the VM's name, finds Android's
 * (callbacks on the main thread) on a device; and a device writes CloseGuard's reports of unclosed
 * resources to its log, not to the test run's output. The app's own Application then runs unchanged.
 */
public class DeviceApplication extends BrareNoApplication {

    @Override
    public void onCreate() {
        shadowOf(getPackageManager()).getInternalMutablePackageInfo(getPackageName()).signatures =
                new Signature[] {new Signature(new byte[] {0x30, 0x01})};
        String vm = System.getProperty("java.vm.name");
        System.setProperty("java.vm.name", "Dalvik");
        try {
            Class.forName("retrofit2.Platform", true, getClassLoader());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        } finally {
            System.setProperty("java.vm.name", vm);
        }
        CloseGuard.setReporter((message, allocationSite) -> Log.w("CloseGuard", message, allocationSite));
        super.onCreate();
    }
}
