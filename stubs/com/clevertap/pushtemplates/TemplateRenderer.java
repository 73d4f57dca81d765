// Stand-in for the CleverTap push-templates TemplateRenderer.
package com.clevertap.pushtemplates;

import android.content.Context;
import android.os.Bundle;

public class TemplateRenderer {
    /** createNotification: no template is rendered here */
    public static void g(Context context, Bundle extras) {
    }
}
