package app.util;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

/**
 * Permission check used by the KYC screens before the PAN photo is taken (camera).
 */
public class ScreenCapture {

    public final Context context;

    public ScreenCapture(Context context) {
        this.context = context;
    }

    /**
     * True when every permission named is already granted.
     */
    public boolean checkPermissions(String[] permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }
}
