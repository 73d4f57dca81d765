/*
 * Turns incoming FCM data messages into system notifications and keeps the device's push
 * registration current. Messages recognised as CleverTap pushes go to CleverTap's renderers. Other
 * messages are shown only when the stored preference allows: a JSON "data" entry is parsed, an
 * Intent for MainActivity (logged in) or MobileNumberLoginActivity is built, and one of three
 * layouts is chosen. A message with an image URL goes to an AsyncTask that downloads the bitmap
 * off the main thread and posts a picture notification, or a big-text one if the download fails.
 * Every show method posts through the notificationManager field, which onMessageReceived assigns
 * first.
 */
package com.brareno.FireBase;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.RemoteViews;

import androidx.annotation.RequiresApi;

import com.brareno.Activities.MainActivity;
import com.brareno.Activities.MobileNumberLoginActivity;
import com.brareno.AppPrefrences.AppPreference;
import com.brareno.R;
import com.clevertap.android.sdk.CleverTapAPI;
import com.clevertap.pushtemplates.TemplateRenderer;
import com.clevertap.pushtemplates.Utils;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import androidx.core.app.NotificationCompat;

import app.util.AppUtils;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Map;

import org.json.JSONObject;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    public NotificationManager notificationManager;
    /**
     * Overwritten for every non-CleverTap message from params, so one message's image never
     * carries into the next.
     */
    public String imageUrl = "";
    public long expiryMillis = 0l;
    public String expiryTime = "";

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        try {
            // A message with an empty getData() map is ignored entirely.
            if (remoteMessage.getData().size() > 0) {
                //clevertap integration
                Bundle extras = new Bundle();
                // CleverTap's check and renderers read a Bundle, so each data entry is copied into
                // one as a string.
                Map<String, String> data = remoteMessage.getData();
                for (Map.Entry<String, String> entry : data.entrySet()) {
                    extras.putString(entry.getKey(), entry.getValue());
                }
                // CleverTap pushes are rendered by CleverTap and bypass the app's own preference
                // check and layouts below.
                if (CleverTapAPI.getNotificationInfo(extras).fromCleverTap) {
                    // On Android 8 and later a notification needs a channel, so CleverTap's
                    // channel is created before rendering.
                    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                        //check that channel id was registered
                        CleverTapAPI.createNotificationChannel(getApplicationContext(), "54678491", "SampleApp", "CleverTapSampleApp", NotificationManager.IMPORTANCE_MAX, true);
                    }
                    // Pushes flagged for push templates go to the template renderer; other
                    // CleverTap pushes use the standard CleverTap renderer.
                    if (Utils.isPNFromCleverTap(extras)) {
                        TemplateRenderer.createNotification(getApplicationContext(), extras);
                    } else {
                        CleverTapAPI.createNotification(getApplicationContext(), extras);
                    }
                } else if (AppPreference.INSTANCE.isNeedToShowNotifications()) {

                    // If the "data" entry or its "params" object is missing, or the JSON is
                    // malformed, the exception is caught at the end and no notification is shown.
                    String messageData = remoteMessage.getData().get("data");
                    JSONObject mJsonObject = new JSONObject(messageData);
                    JSONObject params = mJsonObject.optJSONObject("params");
                    String matchKey = params.optString("push_match");
                    String seasonKey = params.optString("push_season");
                    String pushType = params.optString("push_type");
                    String lineUpOut = remoteMessage.getData().get("lineup_out");
                    String market_id = params.optString("push_market_id");

                    Intent intent;
                    if (AppPreference.INSTANCE.isLogin()) {
                        // Push type "3" carries a match and season key for the main screen; every
                        // other type carries a market id instead.
                        if (pushType.equals("3")) {
                            intent = new Intent(this, MainActivity.class);
                            intent.putExtra("FROM", "NOTIFICATION");
                            intent.putExtra("MATCH_KEY", matchKey);
                            intent.putExtra("SEASON_KEY", seasonKey);
                            intent.putExtra("PUSH_TYPE", pushType);
                        } else {
                            intent = new Intent(this, MainActivity.class);
                            intent.putExtra("FROM", "NOTIFICATION");
                            intent.putExtra("PUSH_TYPE", pushType);
                            intent.putExtra("market_id", market_id);
                        }
                    } else {
                        // A logged-out user is sent to login with no extras, whatever the push
                        // type.
                        intent = new Intent(this, MobileNumberLoginActivity.class);
                    }
                    // Must be set before any show method or configureChannel runs, since they all
                    // post through this field.
                    notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
                    // Starting an activity from a service context needs FLAG_ACTIVITY_NEW_TASK;
                    // CLEAR_TASK also drops any existing task so the target screen opens fresh.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    String mTitleStr = "";
                    if (remoteMessage.getData().containsKey("title")) {
                        mTitleStr = remoteMessage.getData().get("title");
                    }
                    String mMessage = "";
                    if (remoteMessage.getData().containsKey("message")) {
                        mMessage = remoteMessage.getData().get("message");
                    }

                    // optString returns an empty string, not null, for a missing key, so this
                    // always runs and resets imageUrl to "" when no image is sent.
                    if (params.optString("image") != null) {
                        imageUrl = params.optString("image");
                        AppUtils.printLog("FCM Service", "imageUrl: " + imageUrl);
                    }
                    // expiry_time is given in minutes
                    expiryMillis = 0l;
                    // expiryMillis was reset to 0 just above, so an earlier message's expiry is
                    // not reused; for example "15" gives 15 * 60000 = 900000 ms. A non-numeric
                    // value throws NumberFormatException, which the outer catch absorbs, so
                    // nothing is shown.
                    if (params.optString("expiry_time") != null && !params.optString("expiry_time").equals("")) {
                        expiryTime = params.optString("expiry_time");
                        expiryMillis = (Long.parseLong(expiryTime)) * 60000L;
                    }

                    // Any image URL takes the async picture path. Otherwise lineup_out equal to
                    // "1" picks the custom layout, and anything else, including a missing value,
                    // picks the big-text layout.
                    if (imageUrl != null && !imageUrl.equals("")) {
                        // The notification is posted later from onPostExecute; this method returns
                        // without waiting for the download.
                        new generatePictureStyleNotification(this, intent, "", mTitleStr, mMessage, imageUrl, expiryMillis).execute();
                    } else {
                        if (!TextUtils.isEmpty(lineUpOut) && lineUpOut.equals("1")) {
                            showCustomNotification(this, intent, mMessage, mTitleStr, "", expiryMillis);
                        } else {
                            showBigTextNotification(this, intent, mMessage, mTitleStr, "", expiryMillis);
                        }
                    }
                }
            }
        } catch (Exception e) {

            e.printStackTrace();
        }
    }

    @Override
    public void onNewToken(String s) {
        super.onNewToken(s);

        // Each time FCM issues a token, it is stored, registered with CleverTap's default
        // instance, and used to subscribe this app instance to the two topics.
        AppPreference.INSTANCE.setRefreshedToken(s);
        CleverTapAPI.getDefaultInstance(this).pushFcmRegistrationId(s, true);
        FirebaseMessaging.getInstance().subscribeToTopic("general");
        FirebaseMessaging.getInstance().subscribeToTopic("21402602");
    }


    /**
     * Downloads the image off the main thread and posts the notification from onPostExecute. The
     * execute arguments are ignored; all inputs come from the constructor. As an inner class it
     * calls the enclosing service's show methods, so it relies on that service's
     * notificationManager.
     */
    public class generatePictureStyleNotification extends AsyncTask<String, Void, Bitmap> {

        public Context mContext;
        public String title, message, imageUrl, subTextMsg;
        public Intent mIntent;
        public long expiryMillis;

        public generatePictureStyleNotification(Context context, Intent intent, String subText, String title, String message, String imageUrl, long expiryMillis) {
            super();
            this.mContext = context;
            this.mIntent = intent;
            this.subTextMsg = subText;
            this.title = title;
            this.message = message;
            this.imageUrl = imageUrl;
            this.expiryMillis = expiryMillis;

        }

        /**
         * Returns null on a bad URL, an I/O error, or data BitmapFactory cannot decode. The return
         * expression finishes reading the stream before the finally block closes it and
         * disconnects.
         */
        @Override
        public Bitmap doInBackground(String... params) {
            InputStream in = null;
            HttpURLConnection connection = null;
            try {
                URL url = new URL(this.imageUrl);
                connection = (HttpURLConnection) url.openConnection();
                connection.setDoInput(true);
                connection.connect();
                in = connection.getInputStream();
                return BitmapFactory.decodeStream(in);
            } catch (MalformedURLException mle) {
                mle.printStackTrace();
            } catch (IOException io) {
                io.printStackTrace();
            } finally {
                if (in != null) {
                    try {
                        in.close();
                    } catch (IOException ignored) {
                    }
                }
                if (connection != null) {
                    connection.disconnect();
                }
            }
            return null;
        }

        @Override
        public void onPostExecute(Bitmap result) {
            super.onPostExecute(result);
            AppUtils.printLog("FCM Service", "imagebitmap: " + result);
            // A null bitmap means the download or decode failed, so the text-only layout is used
            // and the message still appears.
            if (result == null || result.equals("")) {
                showBigTextNotification(mContext, mIntent, message, title, subTextMsg, expiryMillis);
            } else {
                showBigPictureNotification(mContext, mIntent, message, title, subTextMsg, result, expiryMillis);
            }
        }
    }

    private void showCustomNotification(Context mContext, Intent mIntent, String mMessage, String mTitleStr, String mSubTextInfo, long mExpiryMillis) {
        try {
            // Masks the current time to its low 28 bits, giving a non-negative id up to 268435455.
            // The id is also the PendingIntent request code, so each notification keeps its own
            // extras. Two notifications built in the same millisecond share an id, and the later
            // replaces the earlier.
            int notificationId = (int) (System.currentTimeMillis() & 0xfffffff);
            PendingIntent pendingIntent = PendingIntent.getActivity(mContext, notificationId, mIntent, PendingIntent.FLAG_UPDATE_CURRENT);


            // Only mMessage goes into this layout as text; the title slot gets a fixed image
            // resource.
            RemoteViews mRemoteViews = new RemoteViews(getPackageName(), R.layout.notification_layout_custom);


            mRemoteViews.setImageViewResource(R.id.image, R.mipmap.logo_custome_push_xxx);
            mRemoteViews.setImageViewResource(R.id.tv_title, R.mipmap.ic_lineups_out_push);
            mRemoteViews.setTextViewText(R.id.tv_team, mMessage);

            // The channel id given here is the sub-text argument, which callers pass as ""; on
            // Android 8 and later configureChannel replaces it with its own channel.
            NotificationCompat.Builder builder = new NotificationCompat.Builder(mContext, mSubTextInfo);
            builder.setColor(mContext.getResources().getColor(R.color.app_header));
            builder.setSmallIcon(R.mipmap.icon_notification_push);
            builder.setCustomContentView(mRemoteViews);

            builder.setContentIntent(pendingIntent);
            if (mExpiryMillis > 0)
                builder.setTimeoutAfter(mExpiryMillis);
            // Priority only matters before Android 8; from then on the channel's importance
            // decides.
            builder.setPriority(Notification.PRIORITY_LOW);
            builder.setAutoCancel(true);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                configureChannel(builder);
            }

            notificationManager.notify(notificationId, builder.build());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showBigPictureNotification(Context mContext, Intent mIntent, String mMessage, String mTitleStr,
                                            String mSubTextInfo, Bitmap mBitmap, long mExpiryMillis) {
        try {
            int notificationId = (int) (System.currentTimeMillis() & 0xfffffff);
            PendingIntent pendingIntent = PendingIntent.getActivity(mContext, notificationId, mIntent, PendingIntent.FLAG_UPDATE_CURRENT);
            Bitmap mIcon = BitmapFactory.decodeResource(mContext.getResources(), R.mipmap.app_icon_notification);
            NotificationCompat.BigPictureStyle bigStyle = new NotificationCompat.BigPictureStyle();
            bigStyle.setSummaryText(mMessage);
            bigStyle.bigPicture(mBitmap);
            NotificationCompat.Builder builder = new NotificationCompat.Builder(mContext, mSubTextInfo);

            builder.setColor(mContext.getResources().getColor(R.color.app_header));
            builder.setLargeIcon(mBitmap);
            builder.setSmallIcon(R.mipmap.icon_notification_push);
            // This second setLargeIcon replaces the downloaded bitmap set above, so the bitmap
            // appears only as the expanded big picture.
            builder.setLargeIcon(mIcon);
            builder.setContentTitle(mTitleStr);
            builder.setContentText(mMessage);
            builder.setStyle(bigStyle);
            builder.setContentIntent(pendingIntent);
            if (mExpiryMillis > 0)
                builder.setTimeoutAfter(mExpiryMillis);
            builder.setPriority(Notification.PRIORITY_LOW);
            builder.setAutoCancel(true);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                configureChannel(builder);
            }

            notificationManager.notify(notificationId, builder.build());
        } catch (Exception e) {

            e.printStackTrace();
        }
    }



    private void showBigTextNotification(Context mContext, Intent mIntent, String mMessage, String mTitleStr,
                                         String mSubTextInfo, long mExpiryMillis) {
        try {
            int notificationId = (int) (System.currentTimeMillis() & 0xfffffff);
            PendingIntent pendingIntent = PendingIntent.getActivity(mContext, notificationId, mIntent, PendingIntent.FLAG_UPDATE_CURRENT);
            Bitmap mIcon = BitmapFactory.decodeResource(mContext.getResources(), R.mipmap.app_icon_notification);
            NotificationCompat.Builder builder = new NotificationCompat.Builder(mContext, mSubTextInfo);
            builder.setColor(mContext.getResources().getColor(R.color.app_header));
            builder.setSmallIcon(R.mipmap.icon_notification_push);
            builder.setLargeIcon(mIcon);
            builder.setContentTitle(mTitleStr);
            builder.setContentText(mMessage);
            NotificationCompat.BigTextStyle bigStyle = new NotificationCompat.BigTextStyle();
            // The expanded view shows the full message, which the collapsed content text may cut
            // short.
            bigStyle.bigText(mMessage);
            builder.setStyle(bigStyle);
            builder.setContentIntent(pendingIntent);
            if (mExpiryMillis > 0)
                builder.setTimeoutAfter(mExpiryMillis);
            builder.setPriority(Notification.PRIORITY_LOW);
            builder.setAutoCancel(true);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                configureChannel(builder);
            }

            notificationManager.notify(notificationId, builder.build());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds channel "100" with high importance, red lights and vibration, points the builder at
     * it, and registers it. Registering an existing channel id does not change its importance or
     * vibration, so calls after the first keep the original settings.
     */
    @RequiresApi(api = Build.VERSION_CODES.O)
    private void configureChannel(NotificationCompat.Builder builder) {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            int importance = NotificationManager.IMPORTANCE_HIGH;
            String channelId = "100";
            String channel = "NOTIFICATION_CHANNEL_NAME";
            NotificationChannel notificationChannel = new NotificationChannel(channelId, channel, importance);
            notificationChannel.enableLights(true);
            notificationChannel.setLightColor(Color.RED);
            notificationChannel.enableVibration(true);
            // Values are milliseconds that alternate wait and vibrate, starting with a wait.
            notificationChannel.setVibrationPattern(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400});

            builder.setChannelId(channelId);
            notificationManager.createNotificationChannel(notificationChannel);
        }
    }
}
