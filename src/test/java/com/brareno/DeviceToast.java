package com.brareno;

import android.content.Context;
import android.widget.Toast;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowToast;

/**
 * The device's part that Robolectric's Toast leaves out: a device shows a toast made without a
 * text (Toast.makeText(context, null, ...)) as an empty one, where Robolectric's shadow throws.
 * Registered for every test in robolectric.properties.
 */
@Implements(Toast.class)
public class DeviceToast extends ShadowToast {

    @Implementation
    protected static Toast makeText(Context context, CharSequence text, int duration) {
        return ShadowToast.makeText(context, text == null ? "" : text, duration);
    }
}
