// Stand-in for SmsVerifyCatcher: while started, hands the body of each received SMS broadcast to its listener.
package com.stfalcon.smsverifycatcher;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.provider.Telephony;
import android.telephony.SmsMessage;

public class SmsVerifyCatcher {
    public static final String SMS_RECEIVED = "android.provider.Telephony.SMS_RECEIVED";

    private final Activity activity;
    private final OnSmsCatchListener<String> listener;
    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            StringBuilder body = new StringBuilder();
            try {
                SmsMessage[] messages = Telephony.Sms.Intents.getMessagesFromIntent(intent);
                if (messages != null) {
                    for (SmsMessage m : messages) {
                        if (m != null && m.getMessageBody() != null) body.append(m.getMessageBody());
                    }
                }
            } catch (RuntimeException ignored) {
            }
            if (body.length() > 0 && listener != null) listener.onSmsCatch(body.toString());
        }
    };
    private boolean registered;

    public SmsVerifyCatcher(Activity activity, OnSmsCatchListener<String> listener) {
        this.activity = activity;
        this.listener = listener;
    }

    /**
     * Registers at once without checking or asking for the SMS permissions, unlike the library,
     * which requests them first.
     */
    public void onStart() {
        if (registered) return;
        IntentFilter filter = new IntentFilter(SMS_RECEIVED);
        if (android.os.Build.VERSION.SDK_INT >= 33) {
            activity.registerReceiver(receiver, filter, Context.RECEIVER_EXPORTED);
        } else {
            activity.registerReceiver(receiver, filter);
        }
        registered = true;
    }

    public void onStop() {
        if (!registered) return;
        try {
            activity.unregisterReceiver(receiver);
        } catch (IllegalArgumentException ignored) {
        }
        registered = false;
    }

    /**
     * Empty in this stub; the library's version registers the receiver here once the SMS
     * permissions are granted.
     */
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    }
}
