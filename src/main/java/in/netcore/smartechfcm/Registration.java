/*
 * Runs SDK network work off the main thread as a JobIntentService. onHandleWork picks a handler by
 * the intent's action, and each handler pulls fields from the intent extras, has API build a JSON
 * body and hands it to sendToServer. sendToServer POSTs the JSON as a form field and, when the
 * POST fails, records the endpoint and body through the shared DbAdapter field. appEventTracking
 * resends those records through lostActivity before its own event when the network is up. register
 * also caches the Firebase token through DbAdapter and writes an expired flag into PREFS_FILE from
 * the server reply.
 */
package in.netcore.smartechfcm;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import androidx.annotation.NonNull;
import androidx.core.app.JobIntentService;
import android.text.TextUtils;
import android.util.Log;

import com.google.firebase.iid.FirebaseInstanceId;

import java.io.BufferedReader;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

import org.json.JSONObject;

public class Registration extends JobIntentService {
    static final String TAG = "Registration";
    /**
     * Callers set one of these action names on the enqueued intent; onHandleWork matches the
     * delivered and opened actions as literal strings instead, so senders must use exactly those
     * strings.
     */
    protected static final String REGISTER_ACTION = "com.netcore.registration.register";
    protected static final String DEREGISTER_ACTION = "com.netcore.registration.deregister";
    protected static final String LOGIN_ACTION = "com.netcore.registration.login";
    protected static final String LOGOUT_ACTION = "com.netcore.registration.logout";
    protected static final String PROFILE_PUSH = "com.netcore.analytics.profilePush";
    protected static final String APP_EVENT_TRACK = "com.netcore.analytics.eventTracking";
    protected static final String REPLY_ACTION = "com.netcore.notification.replied";
    protected static final String NGN_APP_EVENT_TRACK = "com.netcore.analytics.ngnEventTracking";

    /**
     * Created with this service as context and shared by sendToServer, appEventTracking and
     * lostActivity to store, read and delete unsent requests.
     */
    DbAdapter helper = new DbAdapter(this);

    @Override
    protected void onHandleWork(@NonNull Intent intent) {
        // The action must be non-null, since a switch on a null String throws
        // NullPointerException; an action that matches no case does nothing.
        switch (intent.getAction()) {
            case REGISTER_ACTION:
                register(intent);
                break;
            case DEREGISTER_ACTION:
                deregister(intent);
                break;
            case LOGIN_ACTION:
                login(intent);
                break;
            case LOGOUT_ACTION:
                logout(intent);
                break;
            case APP_EVENT_TRACK:
                appEventTracking(intent);
                break;
            case PROFILE_PUSH:
                profilePush(intent);
                break;
            case "com.netcore.notification.delivered":
                isDelivered(intent);
                break;
            case "com.netcore.notification.opened":
                isOpened(intent);
                break;
            case REPLY_ACTION:
                isReplied(intent);
                break;
            case NGN_APP_EVENT_TRACK:
                ngnAppEventTracking(intent);
                break;
            default:
                break;
        }
    }

    /**
     * Gets a push token, records it, posts the registration and stores the server's panel status;
     * any exception is logged and ends the call.
     */
    private void register(Intent intent) {
        try {
            Context context = getApplicationContext();
            String regId = context.getSharedPreferences(Prefs.PREFS_FB_PREF, Context.MODE_PRIVATE)
                    .getString(Prefs.PREFS_FB_REG_ID, null);
            // Keep asking Firebase until a token is available
            FirebaseInstanceId fb = FirebaseInstanceId.getInstance();
            // Calls getToken again until it returns a non-null, non-empty token, so nothing below
            // runs without one.
            while (regId == null || regId.equalsIgnoreCase("")) {
                regId = fb.getToken();
            }
            DbAdapter helper = new DbAdapter(this);
            // The token is stored before the POST, so it is kept even when the registration
            // request fails.
            helper.updateToken(regId);
            Log.i(TAG, "FCM Registration done");

            String regURL = Prefs.REGISTER_URL;

            String appId = intent.getStringExtra(Prefs.NC_APP_ID);
            String pushId = intent.getStringExtra(Prefs.NC_PUSH_ID);
            String identity = intent.getStringExtra(Prefs.NC_IDENTITY);
            String eventId = intent.getStringExtra(Prefs.NC_EVENT_ID);
            String txId = intent.getStringExtra(Prefs.NC_TX_ID);
            String sId = intent.getStringExtra(Prefs.NC_SESSION_ID);

            // API.registerJson takes eventId, txId and sId in that order, after the token.
            JSONObject json = API.registerJson(this, appId, pushId,
                    identity, regId, eventId, txId, sId);
            String result = sendToServer(regURL, json.toString());

            // On a failed POST sendToServer returns an empty string, which JSONObject cannot
            // parse; the JSONException lands in the catch below and the expired flag keeps its old
            // value.
            JSONObject jsonRegPayload = new JSONObject(result.toString());

            int panelStatus = jsonRegPayload.optInt(Prefs.NC_PANEL_STATUS, 0);
            SharedPreferences.Editor edit = getSharedPreferences(Prefs.PREFS_FILE, 0).edit();
            // Example: panelStatus 1 stores 0, while panelStatus 2, or no panelStatus field (read
            // as 0), stores 1.
            edit.putInt(Prefs.PREFS_EXPIRED_FLAG, panelStatus == 1 ? 0 : 1);
            // commit writes synchronously, before the job returns.
            edit.commit();
        } catch (Exception e) {
            Log.d(TAG, "Failed to register", e);
        }
    }

    /**
     * Posts a deregistration built from five extras; the response is ignored, and sendToServer
     * stores a failed POST for a later resend.
     */
    private void deregister(Intent intent) {
        try {
            String deRegURL = Prefs.DEREGISTER_URL;
            sendToServer(deRegURL, API.deregisterJson(this, intent.getStringExtra(Prefs.NC_APP_ID), intent.getStringExtra(Prefs.NC_PUSH_ID),
                    intent.getStringExtra(Prefs.NC_EVENT_ID), intent.getStringExtra(Prefs.NC_TX_ID), intent.getStringExtra(Prefs.NC_SESSION_ID)).toString());
        } catch (Exception e) {
            Log.d(TAG, "Failed to deregister", e);
        }
    }

    private void isDelivered(Intent intent) {
        try {
            String isDeliveredUrl = Prefs.DELIVERY_URL;
            // isAmplified is read as an int extra with default 0 and sent with the tracking id.
            sendToServer(isDeliveredUrl,
                    API.deliveredJson(this, intent.getStringExtra(Prefs.NC_TR_ID), intent.getIntExtra(Prefs.NC_IS_AMPLIFIED, 0)).toString());
        } catch (Exception e) {
            Log.d(TAG, "Failed to send Delivery status ", e);
        }
    }

    /**
     * Reports a notification open with its tracking id and deep link; API.openJson builds the
     * body.
     */
    private void isOpened(Intent intent) {
        try {
            String isOpenedUrl = Prefs.OPENED_URL;
            sendToServer(isOpenedUrl,
                    API.openJson(this, intent.getStringExtra(Prefs.NC_TR_ID), intent.getStringExtra(Prefs.NC_DEEP_LINK)).toString());
        } catch (Exception e) {
            Log.d(TAG, "Failed to send is opened status ", e);
        }
    }

    /**
     * Reports a reply with its tracking id and the reply text from the NC_REPLIED extra.
     */
    private void isReplied(Intent intent) {
        try {
            String isRepliedURL = Prefs.REPLIED_URL;
            sendToServer(isRepliedURL,
                    API.repliedJson(this, intent.getStringExtra(Prefs.NC_TR_ID), intent.getStringExtra(Prefs.NC_REPLIED)).toString());
        } catch (Exception e) {
            Log.d(TAG, "Failed to send is opened status ", e);
        }
    }

    private void login(Intent intent) {
        try {
            String url;
            url = Prefs.LOGIN_URL;

            String appId = intent.getStringExtra(Prefs.NC_APP_ID);
            String pushId = intent.getStringExtra(Prefs.NC_PUSH_ID);
            String identity = intent.getStringExtra(Prefs.NC_IDENTITY);
            String eventId = intent.getStringExtra(Prefs.NC_EVENT_ID);
            String txId = intent.getStringExtra(Prefs.NC_TX_ID);
            String sId = intent.getStringExtra(Prefs.NC_SESSION_ID);
            String payload = intent.getStringExtra(Prefs.NC_PAYLOAD);

            // API.loginJson and API.logoutJson take txId, sId, eventId in that order, unlike
            // registerJson, so arguments must follow each method's own order.
            JSONObject register = API.loginJson(this, appId, pushId,
                    identity, txId, sId, eventId);
            sendToServer(url, register.toString());
        } catch (Exception e) {
            Log.d(TAG, "Failed to login ", e);
        }
    }

    private void logout(Intent intent) {
        try {
            String url;
            url = Prefs.LOGOUT_URL;

            String appId = intent.getStringExtra(Prefs.NC_APP_ID);
            String pushId = intent.getStringExtra(Prefs.NC_PUSH_ID);
            String identity = intent.getStringExtra(Prefs.NC_IDENTITY);
            String eventId = intent.getStringExtra(Prefs.NC_EVENT_ID);
            String txId = intent.getStringExtra(Prefs.NC_TX_ID);
            String sId = intent.getStringExtra(Prefs.NC_SESSION_ID);
            String payload = intent.getStringExtra(Prefs.NC_PAYLOAD);

            JSONObject register = API.logoutJson(this, appId, pushId,
                    identity, txId, sId, eventId);
            sendToServer(url, register.toString());
        } catch (Exception e) {
            Log.d(TAG, "Failed to logout", e);
        }
    }

    /**
     * Sends the profile details. The NC_PROFILE extra is parsed first, so text that is not a JSON
     * object throws before sendToServer runs, and nothing is sent or stored.
     */
    private void profilePush(Intent intent) {
        try {
            String apr = Prefs.PROFILE_PUSH;
            JSONObject jsonObject = new JSONObject(intent.getStringExtra(Prefs.NC_PROFILE));

            sendToServer(apr,
                    API.profileJson(this, intent.getStringExtra(Prefs.NC_APP_ID), intent.getStringExtra(Prefs.NC_PUSH_ID),
                            intent.getStringExtra(Prefs.NC_IDENTITY), jsonObject).toString());
        } catch (Exception e) {
            Log.d(TAG, "Failed to logout", e);
        }
    }

    private void appEventTracking(Intent intent) {
        try {
            // Stored requests are resent only when Utility reports a network, and before the
            // current event, so older events are sent first.
            if (Utility.isNetworkAvailable(getApplicationContext())) {
                String actData = helper.getData();
                if (actData != null && !actData.isEmpty()) {
                    // An exception from lostActivity, such as one from a malformed record, skips
                    // the rest of this method, so the current event is neither sent nor stored.
                    lostActivity(actData);
                }
            }
            String regURL = Prefs.APP_EVENT_TRACKING_URL;

            String identity = intent.getStringExtra(Prefs.NC_IDENTITY);
            String eventId = intent.getStringExtra(Prefs.NC_EVENT_ID);
            String txId = intent.getStringExtra(Prefs.NC_TX_ID);
            String sId = intent.getStringExtra(Prefs.NC_SESSION_ID);
            String payload = intent.getStringExtra(Prefs.NC_PAYLOAD);
            JSONObject jsonObject;
            // A null or empty payload becomes an empty JSON object rather than failing to parse.
            if (TextUtils.isEmpty(payload)) {
                jsonObject = new JSONObject();
            } else {
                jsonObject = new JSONObject(payload);
            }
            JSONObject jsonObj = API.appEventTracking(this, eventId, txId,
                    sId, identity, jsonObject);
            sendToServer(regURL, jsonObj.toString());
        } catch (Exception e) {
            Log.d(TAG, "Failed to track event", e);
        }
    }

    /**
     * Works like appEventTracking but posts to EVENT_TRACKING_NGN_URL, passes the whole intent to
     * API for the other fields, and does not resend stored requests first.
     */
    protected void ngnAppEventTracking(Intent intent) {
        try {
            String regURL = Prefs.EVENT_TRACKING_NGN_URL;

            String payload = intent.getStringExtra(Prefs.NC_PAYLOAD);
            JSONObject jsonObject;
            if (TextUtils.isEmpty(payload)) {
                jsonObject = new JSONObject();
            } else {
                jsonObject = new JSONObject(payload);
            }
            JSONObject jsonObj = API.appEventTracking(this, intent, jsonObject);
            sendToServer(regURL, jsonObj.toString());
        } catch (Exception e) {
            Log.d(TAG, "Failed to track event", e);
        }
    }

    /**
     * POSTs json as a form-encoded data field with the stored user agent and returns the response
     * body, or an empty string when any step throws. A reply other than 200, or any exception,
     * stores strURL and json through helper so lostActivity can resend them later; the stored flag
     * keeps one failure from being recorded twice.
     */
    private String sendToServer(String strURL, String json) {
        // Example: json {"a":1} becomes the body data=%7B%22a%22%3A1%7D after URL encoding.
        String body = Prefs.NC_DATA + "=";
        String result = "";
        HttpURLConnection conn = null;
        OutputStreamWriter out = null;
        BufferedReader reader = null;
        boolean stored = false;
        try {
            URL url = new URL(strURL);
            helper.getData();
            getApplicationContext()
                    .getSharedPreferences(Prefs.PREFS_FILE,
                            Context.MODE_PRIVATE);

            String userAgent = getApplicationContext()
                    .getSharedPreferences(Prefs.PREFS_MY_PREF, Context.MODE_PRIVATE)
                    .getString(Prefs.PREFS_USER_AGENT,
                            null);

            conn = (HttpURLConnection) url.openConnection();
            conn.setRequestMethod("POST");
            conn.setDoOutput(true);
            conn.setRequestProperty("Content-Type",
                    "application/x-www-form-urlencoded");
            conn.setRequestProperty("Accept", "application/json");
            // userAgent is null when PREFS_USER_AGENT was never stored in PREFS_MY_PREF.
            conn.setRequestProperty("User-Agent", userAgent);

            out = new OutputStreamWriter(
                    conn.getOutputStream());
            out.write(body + URLEncoder.encode(json, "UTF-8"));
            out.flush();
            out.close();

            int readStatusCode = conn.getResponseCode();
            // For a status of 400 or more, getInputStream below throws, so the catch runs; stored
            // is already true there, so the request is not inserted again.
            if (readStatusCode != 200) {
                helper.insertData(strURL, json);
                stored = true;
            }

            // read the output from the server
            InputStream is = conn.getInputStream();
            reader = new BufferedReader(new InputStreamReader(is));
            StringBuilder output = new StringBuilder();
            String readLine;
            boolean isFirstLine = false;
            String delimiter = System.getProperty("line.separator");
            // isFirstLine becomes true after the first line is appended, so the separator goes
            // only between lines: lines a and b give a, the separator, then b, with no trailing
            // separator.
            while ((readLine = reader.readLine()) != null) {
                if (isFirstLine)
                    output.append(delimiter);
                output.append(readLine);
                isFirstLine = true;
            }
            result = output.toString();
            Log.d(TAG, "POST: " + strURL + " --- "
                    + conn.getResponseCode() + " " + conn.getResponseMessage() + "   " + output.toString());
            return result;
        } catch (Exception e) {
            // Keep the request so it can be resent later
            if (!stored) {
                helper.insertData(strURL, json);
            }
        } finally {
            // Closing both streams and disconnecting run on success and failure alike;
            // closeQuietly skips streams that were never opened.
            closeQuietly(out);
            closeQuietly(reader);
            if (conn != null) {
                conn.disconnect();
            }
        }
        return result;
    }

    /**
     * Closes c when it is non-null and ignores an IOException from close, so cleanup in finally
     * cannot throw one.
     */
    private static void closeQuietly(Closeable c) {
        if (c == null) {
            return;
        }
        try {
            c.close();
        } catch (IOException ignored) {
        }
    }

    /**
     * Resends each stored request and then deletes it by its URL through helper. Example:
     * u1|||j1///u2|||j2 sends j1 to u1 and deletes u1, then sends j2 to u2 and deletes u2.
     */
    public void lostActivity(String actData) throws Exception {
        // Stored requests are separated by "///", URL and body by "|||"
        String[] items = actData.split("\\/\\/\\/");

        String[] arrayUrl = items;
        for (int i = 0; i < arrayUrl.length; i++) {

            String temp = arrayUrl[i];
            String[] tempData = temp.split("\\|\\|\\|");
            // A record with no ||| has no tempData[1], so the ArrayIndexOutOfBoundsException ends
            // the loop and propagates to the caller, leaving later records unsent.
            sendToServer(tempData[0], tempData[1]);
            helper.delete(tempData[0]);
        }

    }
}
