/*
 * Shows a tracking-consent dialog as soon as the activity is created. The Allow and Cancel choices
 * go to separate listeners, and each listener gets both this activity and the application context.
 */
package com.tordaza.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;

import core.analytics.consent.ConsentAllowListener;
import core.analytics.consent.ConsentCancelListener;

public class UeConsentActivity extends Activity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Context context = getApplicationContext();
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Help us optimize your experience");
        builder.setMessage("Please help us improve our app and the experience we provide by allowing us" +
                " to track your in-app activity. Your screen and gestures will be recorded and sent to" +
                " third party analytics service, so we can learn how to improve the app's user experience.");
        // Together with setCanceledOnTouchOutside(false), this blocks dismissal by the back button
        // or an outside tap, so only the two buttons can close the dialog.
        builder.setCancelable(false);
        builder.setPositiveButton("Allow", new ConsentAllowListener(UeConsentActivity.this, context));
        builder.setNegativeButton("Cancel", new ConsentCancelListener(UeConsentActivity.this, context));
        AlertDialog alertDialog = builder.create();
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.show();
    }
}
