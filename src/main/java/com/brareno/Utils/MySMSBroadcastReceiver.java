package com.brareno.Utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.google.android.gms.auth.api.phone.SmsRetriever;

/**
 * Receives the SMS Retriever broadcast (SmsRetriever.SMS_RETRIEVED_ACTION) that the login screens
 * register while they wait for the OTP message, and hands the message text to the screen.
 */
public class MySMSBroadcastReceiver extends BroadcastReceiver {

    /**
     * Implemented by the screens that wait for the OTP message.
     */
    public interface SmsRetrieveListener {
        void onOtpReceived(String otp);
    }

    private SmsRetrieveListener listener;

    public void setListener(SmsRetrieveListener listener) {
        this.listener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null || !SmsRetriever.SMS_RETRIEVED_ACTION.equals(intent.getAction())) {
            return;
        }
        Bundle extras = intent.getExtras();
        String message = extras == null ? null : extras.getString(SmsRetriever.EXTRA_SMS_MESSAGE);
        if (message != null && listener != null) {
            listener.onOtpReceived(message);
        }
    }
}
