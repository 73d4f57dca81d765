/*
 * Reads incoming SMS broadcasts for a six-digit OTP and hands it to a statically held listener.
 * Work happens only when PaymentState.paymentNote equals "2", and the flag is cleared before
 * scanning, so one broadcast consumes it whether or not a code is found. Each PDU is decoded, and
 * a message is scanned only when its sender contains one of two fixed name fragments, matched in
 * three casings each, and its body contains "OTP".
 */
package com.brareno.JuspayPayment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.telephony.SmsMessage;

import app.payment.PaymentState;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class JuspaySmsReceiver extends BroadcastReceiver {

    /**
     * Static, so it is shared by all receiver instances; while it is null, extracted codes are
     * dropped.
     */
    public static OtpListener otpListener = null;

    @Override
    public void onReceive(Context context, Intent intent) {

        if (PaymentState.paymentNote != null && !PaymentState.paymentNote.equals("") && PaymentState.paymentNote.equals("2")) {
            PaymentState.paymentNote = "";

            // Reads the platform's "pdus" extra, and each element is decoded below as one message.
            Object[] pdusObj = (Object[]) intent.getExtras().get("pdus");
            if (pdusObj != null && pdusObj.length > 0) {
                for (int i = 0; i < pdusObj.length; i++) {
                    SmsMessage currentMessage = SmsMessage.createFromPdu((byte[]) pdusObj[i]);
                    String sender = currentMessage.getDisplayOriginatingAddress();
                    // Condition 1, Only PAYTM type sender ids
                    if (sender.contains("PAYTM") || sender.contains("Paytm") || sender.contains("paytm")) {
                        String message = currentMessage.getMessageBody();
                        // Condition 2, only messages which contain "OTP"
                        if (message.contains("OTP")) {
                            extractOtp(message);
                        }
                        // Condition 1, Only MOBIKWIK type sender ids
                    } else if (sender.contains("MOBIKW") || sender.contains("Mobikw") || sender.contains("mobikw")) {
                        String message = currentMessage.getMessageBody();
                        // Condition 2, only messages which contain "OTP"
                        if (message.contains("OTP")) {
                            extractOtp(message);
                        }
                    }

                }
            }
        }
    }

    public void extractOtp(String message) {
            // Takes the first run of six digits, so shorter runs are skipped: "12345 then 987654"
            // yields "987654".
            Pattern pattern = Pattern.compile("\\d{6}");
            Matcher matcher = pattern.matcher(message);
            boolean found = matcher.find();
            if(found && otpListener != null){
            otpListener.onOtpReceived(matcher.group(0));
             }
        }

    public static void setOtpListener(OtpListener listener){
        otpListener = listener;
    }

    public interface OtpListener {
        void onOtpReceived(String otp);
    }

}
