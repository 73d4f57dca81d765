/*
 * Passes each received broadcast on to Mixpanel's install referrer receiver, then shows a short
 * toast on every receipt.
 */
package com.brareno.MixPanel;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.mixpanel.android.mpmetrics.InstallReferrerReceiver;

public class ManyInstallTrackersReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {


        // Hands over the same context and intent, so Mixpanel reads the referrer extras as if it
        // had received the broadcast itself.
        new InstallReferrerReceiver().onReceive(context, intent);
        Toast.makeText(context,"mix pnael recevier",Toast.LENGTH_SHORT).show();
    }
}
