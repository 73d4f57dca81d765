package com.brareno.JuspayPayment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Reads the action and the "event" extra of each broadcast; nothing else is done with them.
 */
public class ExpressCheckoutBroadcastReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {

        //Extract the Action from the payload
        String action = intent.getAction();

        // Extract the Event from the payload
        String event = intent.getStringExtra("event");
    }
}
