/*
 * Alternative FCM service that only renders CleverTap pushes. It copies each data message into a
 * Bundle, sends template pushes to the template renderer and other CleverTap pushes to the
 * standard renderer, and drops everything else. On token refresh it stores the token, registers it
 * with CleverTap, and subscribes to two topics.
 */
package com.brareno.FireBase;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.brareno.AppPrefrences.AppPreference;
import com.clevertap.android.sdk.CleverTapAPI;
import com.clevertap.pushtemplates.TemplateRenderer;
import com.clevertap.pushtemplates.Utils;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.util.Map;

public class PushTemplateMessagingService extends FirebaseMessagingService {
    public Context appContext;

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        try {
            // Refreshed on every message so the renderers get the application context rather than
            // the service itself.
            appContext = getApplicationContext();
            // Messages with no data entries are ignored.
            if (remoteMessage.getData().size() > 0) {

                //set the message data to bundle which is our case extras
                Bundle extras = new Bundle();

                Map<String, String> data = remoteMessage.getData();
                for (Map.Entry<String, String> entry : data.entrySet()) {
                    extras.putString(entry.getKey(), entry.getValue());
                }

                //check if the notification generated was from CleverTap
                if (CleverTapAPI.getNotificationInfo(extras).fromCleverTap) {
                    if (Utils.isPNFromCleverTap(extras)) {
                        TemplateRenderer.createNotification(appContext, extras);
                    } else {
                        CleverTapAPI.createNotification(appContext, extras);
                    }
                }
            }

        } catch (Throwable t) {
            // Catches Throwable rather than only Exception, so errors as well as exceptions from
            // the renderers are only logged.
            Log.e("PushTemplateService", "Failed to handle push message", t);
        }

    }

    /*Called when FCM generates a new registration token.*/
    @Override
    public void onNewToken(String refreshedToken) {
        AppPreference.INSTANCE.setRefreshedToken(refreshedToken);
        CleverTapAPI.getDefaultInstance(this).pushFcmRegistrationId(refreshedToken, true);
        FirebaseMessaging.getInstance().subscribeToTopic("general");
        FirebaseMessaging.getInstance().subscribeToTopic("21402602");
    }

}
