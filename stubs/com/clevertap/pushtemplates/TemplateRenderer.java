// Stand-in for the CleverTap push templates' TemplateRenderer: draws no template; keeps the messages it is handed.
package com.clevertap.pushtemplates;

import android.content.Context;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

public class TemplateRenderer {
    /** The template messages handed over, in order. */
    public static final List<Bundle> rendered = new ArrayList<>();

    /** No template is drawn here; the message is kept */
    public static void createNotification(Context context, Bundle extras) {
        rendered.add(extras);
    }
}
