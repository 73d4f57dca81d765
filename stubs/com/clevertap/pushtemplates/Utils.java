// Stand-in for the CleverTap push templates' Utils: tells a push-template message by its "pt_id" key.
package com.clevertap.pushtemplates;

import android.os.Bundle;

public class Utils {
    /** A template message carries "pt_id" */
    public static boolean isPNFromCleverTap(Bundle extras) {
        return extras != null && extras.containsKey("pt_id");
    }
}
