// Stand-in for Mixpanel's InstallReferrerReceiver: remembers the last referrer it was handed.
package com.mixpanel.android.mpmetrics;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class InstallReferrerReceiver extends BroadcastReceiver {
    public static String lastReferrer;

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent != null) lastReferrer = intent.getStringExtra("referrer");
    }
}
