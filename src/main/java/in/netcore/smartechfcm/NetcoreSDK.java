/*
 * Records SDK state in SharedPreferences files ("MyPref", "NetcorePrefsFile", "preferences") and
 * hands work to the Registration job through JobIntentService.enqueueWork. register(Application,
 * String) saves the app id and hooks activity lifecycle callbacks that forward to the
 * SmartechEngage instance and remember the current activity. It then sends a registration event
 * (25), a launch event (20 on first run, 21 afterwards) and a push-amp call. login, logout,
 * profile and track(int) first write fields into "NetcorePrefsFile", and a private send helper
 * then reads them back into Intent extras, so the write must come before the send. Most sends are
 * dropped when Utility reports an expired flag of 1 or a user opt-out.
 */
package in.netcore.smartechfcm;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import androidx.core.app.JobIntentService;
import android.util.Log;

import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NetcoreSDK {
    private static final String TAG = "NetcoreSDK";
    /**
     * Last activity to reach onActivityStarted. Both track methods pass it to the engagement
     * layer, and this class never resets it.
     */
    public static Activity currentActivity1;
    /**
     * Empty until register runs. register(Context, int) refuses to continue while it is empty, and
     * the send helpers copy it into the "appid" extra.
     */
    public static String applicationId = "";
    /**
     * Set only after SmartechEngage initialises, so a failed init leaves it false and a later
     * register call can try again.
     */
    private static boolean registered;
    /**
     * Every enqueueWork call uses this one id with Registration.class. JobIntentService expects a
     * stable job id per service, so all events share one queue.
     */
    private static int jobId = 1000;

    @TargetApi(14)
    public static synchronized void register(Application app, String appId) {
        // The id is persisted before the guards below, so even a repeat or failed call updates it.
        // Both track methods read it back from "MyPref".
        SharedPreferences.Editor editor = app.getSharedPreferences("MyPref", 0).edit();
        editor.putString("applicationId", appId);
        editor.commit();
        applicationId = appId;
        SmartechEngage smt;
        Log.d(TAG, "NetcoreSDK getAdId " + API.getAdId(app.getBaseContext()));
        // Application.registerActivityLifecycleCallbacks needs API 14 (ICE_CREAM_SANDWICH).
        if (app != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            if (NetcoreSDK.registered) {
                Log.d(TAG, "Lifecycle callbacks have already been registered");
                return;
            }

            try {
                // If this throws, the method returns before registered is set. No callbacks,
                // registration or launch event happen in that case.
                smt = SmartechEngage.getInstance(app.getApplicationContext());
            } catch (Exception e) {
                Log.d(TAG, "Credentials not available/permissions not satisfied. Refer to the SDK documentation for more details");
                return;
            }

            NetcoreSDK.registered = true;
            // The callbacks below catch Throwable around engagement calls so that a failure there
            // cannot break the host app's activity lifecycle.
            app.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
                public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                    try {
                        smt.activityCreated(activity);
                    } catch (Throwable t) {
                    }
                }

                public void onActivityStarted(Activity activity) {
                    NetcoreSDK.setCurrentActivity1(activity);
                    SmartechEngage.setAppForeground(true);
                }

                public void onActivityResumed(Activity activity) {
                    try {
                        // The count rises on every resume but is never decremented here. Any
                        // destroyed activity resets it to 0.
                        SmartechEngage.activityCount++;
                        smt.activityResumed(activity, false);
                    } catch (Throwable t) {
                    }
                }

                public void onActivityPaused(Activity activity) {
                    try {
                        smt.activityPaused(activity);
                    } catch (Throwable t) {
                    }
                }

                public void onActivityStopped(Activity activity) {
                }

                public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
                }

                public void onActivityDestroyed(Activity activity) {
                    SmartechEngage.activityCount = 0;
                }

            });
            // Event id 25 marks registration. It runs after the callbacks are in place and before
            // launch, so the launch event finds the session id written here.
            NetcoreSDK.register(app.getApplicationContext(), 25);
            // launch picks event 20 or 21 from the "firstrun" flag.
            NetcoreSDK.launch(app.getApplicationContext(), "");
            Utility.callPushAmpApi(app.getApplicationContext(), true);
        } else {
            Log.d(TAG, "Application instance is null/system API is too old");
        }
    }

    private static void linkEngage(Context context, Activity activity, boolean isAutoEvent) {
        try {
            // Any Throwable is swallowed, so tracking continues even when the engagement instance
            // cannot be obtained.
            SmartechEngage.getInstance(context).activityResumed(activity, isAutoEvent);
        } catch (Throwable t) {
        }
    }

    private static void sendidle(Context context, String Action) {
        // The intent names SmartechEngage as its component, but it is queued on the Registration
        // job with the shared job id.
        Intent intent = new Intent(context, SmartechEngage.class);
        intent.setAction(Action);
        try {
            JobIntentService.enqueueWork(context, Registration.class, jobId, intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static Activity getCurrentActivity1() {
        return currentActivity1;
    }

    public static void setCurrentActivity1(Activity currentActivity) {
        NetcoreSDK.currentActivity1 = currentActivity;
    }

    /**
     * Persists the registration fields that sendRegistrationIntent later copies into extras.
     * Nothing is written or sent when applicationId is null or empty.
     */
    private static synchronized void register(Context context, int eventId) {
        SharedPreferences.Editor editor = context.getSharedPreferences("NetcorePrefsFile", 0).edit();
        // A new session id is created on each registration. The send helpers and the string track
        // method read it as "sessionid", and they get "" if registration never got this far.
        long session_id = System.currentTimeMillis();
        if (applicationId == null || applicationId.equalsIgnoreCase("")) {
            Log.e(TAG, "Configuration invalid");
            Log.d(TAG, "Invalid Configuration, Please make sure you have included meta-tag  <meta-data\n" +
                    "android:name=\"com.netcore.sdk.ApplicationId\"\n" +
                    "android:value=\"@string/app_id\" /> app id within application tag in manifest");
            return;
        }
        editor.putString("app_id", applicationId);
        SharedPreferences.Editor editor1 = context.getSharedPreferences("MyPref", 0).edit();
        // The user agent goes to "MyPref" with commit, a synchronous write, unlike the apply
        // below.
        editor1.putString("userAgent", SmartechEngage.getDefaultUserAgentString(context));
        editor1.commit();
        editor.putString("registeredapppkg", context.getPackageName());
        // This records the Context's class, not an activity. Notification.setNotification
        // overwrites the same key with a real class name.
        editor.putString("registeredappclass", context.getClass().toString());
        editor.putString("eventid", String.valueOf(eventId));
        editor.putString("sessionid", String.valueOf(session_id));
        editor.putString("tx", String.valueOf(System.currentTimeMillis()));
        // apply updates the in-memory SharedPreferences at once, so sendRegistrationIntent's
        // immediate read sees these values even before they reach disk.
        editor.apply();
        // The register action skips the expiry check in sendRegistrationIntent. Only opt-out can
        // stop it.
        sendRegistrationIntent(context, "com.netcore.registration.register");
    }

    public static synchronized void login(Context context) {
        SharedPreferences.Editor editor = context.getSharedPreferences("NetcorePrefsFile", 0).edit();
        editor.putString("app_id", applicationId);
        editor.putString("tx", String.valueOf(System.currentTimeMillis()));
        // Event id 22 marks login. Session id and payload are not rewritten, so the values from
        // the last registration or track(int) call go out with it.
        editor.putString("eventid", String.valueOf(22));
        editor.apply();
        sendLoginIntent(context, "com.netcore.registration.login");
    }

    private static synchronized void launch(Context context, String payload) {

        // The flag defaults to true. The first call ever tracks 20 and stores false, and every
        // later call tracks 21.
        boolean previouslyStarted = context.getSharedPreferences("preferences", 0).getBoolean("firstrun", true);

        if (previouslyStarted) {
            NetcoreSDK.track(context, 20, "");
            context.getSharedPreferences("preferences", 0).edit().putBoolean("firstrun", false).commit();
        } else {
            NetcoreSDK.track(context, 21, "");
        }

    }

    public static synchronized void profile(Context context, JSONObject profile) {

        SharedPreferences.Editor editor = context.getSharedPreferences("NetcorePrefsFile", 0).edit();
        editor.putString("app_id", applicationId);
        // The whole profile is stored as a JSON string under "profileDetails" and sent as one
        // extra by sendProfileIntent.
        editor.putString("profileDetails", profile.toString());
        editor.apply();
        sendProfileIntent(context, "com.netcore.analytics.profilePush");
    }


    public static synchronized void logout(Context context) {
        SharedPreferences.Editor editor = context.getSharedPreferences("MyPref", 0).edit();
        // Sets a "flag" in "MyPref" to true. track with event 20 sets it back to false.
        editor.putBoolean("flag", true);
        editor.commit();
        SharedPreferences.Editor editor_1 = context.getSharedPreferences("NetcorePrefsFile", 0).edit();
        editor_1.putString("app_id", applicationId);
        editor_1.putString("tx", String.valueOf(System.currentTimeMillis()));
        // Event id 23 marks logout. The event is sent through sendRegistrationIntent, so it obeys
        // the expiry check, unlike register.
        editor_1.putString("eventid", String.valueOf(23));
        editor_1.apply();
        sendRegistrationIntent(context, "com.netcore.registration.logout");

    }

    /**
     * Engagement flags and prefs are updated on every call. Only the final send checks expiry and
     * opt-out.
     */
    public static synchronized void track(Context context, int eventId, String payload) {
        // Event 20 is the first-run launch. It also marks the first event and clears the logout
        // flag.
        if (eventId == 20) {
            SmartechEngage.setRuleFlag(true);
            SmartechEngage.setFirstEventFire(true);
            SharedPreferences.Editor editor_1 = context.getSharedPreferences("MyPref", 0).edit();
            editor_1.putBoolean("flag", false);
            editor_1.commit();
        }
        if (eventId == 21) {

            SmartechEngage.setLaunchEventFire(true);

        }

        // These engagement fields are set before linkEngage so the resume call sees this event id
        // and payload. isAutoEvent is false here.
        SmartechEngage.setRuleFlag(true);
        SmartechEngage.setPopUPFlag(true);
        SmartechEngage.setEventFire(eventId);
        SmartechEngage.setpayload(payload);
        linkEngage(context, NetcoreSDK.getCurrentActivity1(), false);

        // The app id comes from "MyPref", not from applicationId, so it is "" if
        // register(Application, String) was never called.
        String app_Id = context.getSharedPreferences("MyPref", 0).getString("applicationId", "");
        SharedPreferences.Editor editor = context.getSharedPreferences("NetcorePrefsFile", 0).edit();
        editor.putString("app_id", app_Id);
        editor.putString("eventid", String.valueOf(eventId));
        editor.putString("tx", String.valueOf(System.currentTimeMillis()));
        // The payload is stored here because sendAppEventTrackingIntent reads it back from prefs.
        // It also stays for later login and logout intents.
        editor.putString("payload", payload);
        editor.apply();
        sendAppEventTrackingIntent(context, "com.netcore.analytics.eventTracking");
    }

    // This method tracks ngn(appEvent)
    public static synchronized void track(Context context, String eventName, String payload) {

        // Unlike track(int), expiry or opt-out suppresses everything here, including the
        // engagement flags.
        if (Utility.checkExpiredFlag(context) != 1) {
            if (!Utility.checkUserOptOut(context)) {
                // Names are lower-cased, so "Purchase" and "purchase" become the same event for
                // both engagement and the sent intent.
                String event = eventName.toLowerCase();
                SmartechEngage.setRuleFlag(true);
                SmartechEngage.setPopUPFlag(true);
                SmartechEngage.setFireEventName(event);
                SmartechEngage.setpayload(payload);
                // isAutoEvent is true here, while track(int) passes false.
                linkEngage(context, NetcoreSDK.getCurrentActivity1(), true);

                // The extras are built directly rather than through "NetcorePrefsFile", so this
                // path leaves the stored "eventid" and "payload" unchanged.
                Intent intent = new Intent(context, Registration.class);
                String appId = context.getSharedPreferences("MyPref", 0).getString("applicationId", "");
                String sessionId = context.getSharedPreferences("NetcorePrefsFile", 0).getString("sessionid", "");
                intent.putExtra("appid", appId);
                intent.putExtra("sessionid", sessionId);
                intent.putExtra("eventname", event);
                intent.putExtra("payload", payload);
                intent.putExtra("pushid", Identity.getInstance().getPushId(context));
                intent.putExtra("tx", String.valueOf(System.currentTimeMillis()));
                intent.putExtra("identity", SmtPreference.getInstance(context).getIdentity());
                intent.setAction("com.netcore.analytics.ngnEventTracking");
                try {
                    JobIntentService.enqueueWork(context, Registration.class, jobId, intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    protected static void onDelivered(Context context, String transactionId, int isAmplified) {

        // Delivery has no link or reply text. isAmplified is passed through unchanged as an int
        // extra.
        sendNotificationIntent(context, Notification.DELIVERED_ACTION,
                transactionId, null, null, isAmplified);
    }

    public static void onOpened(Context context, String transactionId, String link) {

        DbAdapter dbAdapter = new DbAdapter(context);
        // The local row is marked read before the gated send, so its status changes even when
        // sending is suppressed.
        dbAdapter.updateStatusToRead(transactionId);
        sendNotificationIntent(context, Notification.OPENED_ACTION,
                transactionId, link, null, 0);
    }

    private static void sendAppEventTrackingIntent(Context context, String action) {
        if (Utility.checkExpiredFlag(context) != 1) {
            if (!Utility.checkUserOptOut(context)) {
                SharedPreferences sp = context.getSharedPreferences("NetcorePrefsFile", 0);
                Intent intent = new Intent(context, Registration.class);
                // The "appid" extra comes from the static field, not from the "app_id" value that
                // track(int) wrote from "MyPref".
                intent.putExtra("appid", applicationId);
                intent.putExtra("pushid", Identity.getInstance().getPushId(context));
                intent.putExtra("identity", SmtPreference.getInstance(context).getIdentity());
                intent.putExtra("eventid", sp.getString("eventid", ""));
                intent.putExtra("tx", sp.getString("tx", ""));
                intent.putExtra("sessionid", sp.getString("sessionid", ""));
                intent.putExtra("payload", sp.getString("payload", ""));
                intent.setAction(action);
                try {
                    JobIntentService.enqueueWork(context, Registration.class, jobId, intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        }
    }

    private static void sendNotificationIntent(Context context, String action, String transactionId,
                                               String link, String actionReply, int isAmplified) {
        Intent intent;
        // Only OPENED and DELIVERED check expiry and opt-out. REPLY always enqueues, and any other
        // action does nothing.
        switch (action) {
            case Notification.OPENED_ACTION:
                if (Utility.checkExpiredFlag(context) != 1) {
                    if (!Utility.checkUserOptOut(context)) {
                        SharedPreferences.Editor editor = context.getSharedPreferences("MyPref", 0).edit();
                        // The link is kept in "MyPref" as "attributionParams" with the open time
                        // in "attributionSession", and it is also sent as "deeplink".
                        Uri uri = Uri.parse(link);
                        editor.putString("attributionParams", uri.toString());
                        editor.putLong("attributionSession", System.currentTimeMillis());
                        editor.commit();
                        intent = new Intent(context, Registration.class);

                        intent.putExtra("trid", transactionId);
                        intent.putExtra("deeplink", link);
                        intent.setAction(action);
                        try {
                            JobIntentService.enqueueWork(context, Registration.class, jobId, intent);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
                break;
            case Notification.DELIVERED_ACTION:
                if (Utility.checkExpiredFlag(context) != 1) {
                    if (!Utility.checkUserOptOut(context)) {
                        intent = new Intent(context, Registration.class);
                        intent.putExtra("isAmplified", isAmplified);
                        intent.putExtra("trid", transactionId);
                        intent.setAction(action);
                        try {
                            JobIntentService.enqueueWork(context, Registration.class, jobId, intent);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                }
                break;
            case Notification.REPLY_ACTION:
                intent = new Intent(context, Registration.class);
                intent.putExtra("trid", transactionId);
                intent.putExtra("actionReply", actionReply);
                intent.setAction(action);
                try {
                    JobIntentService.enqueueWork(context, Registration.class, jobId, intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            default:
                break;
        }
    }


    private static void sendRegistrationIntent(Context context, String action) {

        // Opt-out blocks every action. The expiry flag is checked only for actions other than
        // register.
        if (!Utility.checkUserOptOut(context)) {
            switch (action) {
                case "com.netcore.registration.register":
                    break;
                default:
                    if (Utility.checkExpiredFlag(context) == 1) {

                        return;

                    }
                    break;
            }
            SharedPreferences sp = context.getSharedPreferences("NetcorePrefsFile", 0);
            Intent intent = new Intent(context, Registration.class);
            intent.putExtra("appid", applicationId);
            intent.putExtra("pushid", Identity.getInstance().getPushId(context));
            intent.putExtra("identity", SmtPreference.getInstance(context).getIdentity());
            intent.putExtra("eventid", sp.getString("eventid", ""));
            intent.putExtra("tx", sp.getString("tx", ""));
            intent.putExtra("sessionid", sp.getString("sessionid", ""));
            intent.putExtra("payload", sp.getString("payload", ""));
            intent.setAction(action);
            try {
                JobIntentService.enqueueWork(context, Registration.class, jobId, intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private static void sendLoginIntent(Context context, String action) {

        if (Utility.checkExpiredFlag(context) != 1) {
            if (!Utility.checkUserOptOut(context)) {
                // Extras are read from "NetcorePrefsFile", so they carry whatever session id and
                // payload the last registration or track(int) call left there.
                SharedPreferences sp = context.getSharedPreferences("NetcorePrefsFile", 0);

                SharedPreferences ab = context.getSharedPreferences("MyPref", 0);
                Boolean logoutFlag = ab.getBoolean("flag", false);


                Intent intent = new Intent(context, Registration.class);
                intent.putExtra("appid", applicationId);
                intent.putExtra("identity", SmtPreference.getInstance(context).getIdentity());
                intent.putExtra("eventid", sp.getString("eventid", ""));
                intent.putExtra("tx", sp.getString("tx", ""));
                intent.putExtra("sessionid", sp.getString("sessionid", ""));
                intent.putExtra("payload", sp.getString("payload", ""));
                intent.putExtra("pushid", Identity.getInstance().getPushId(context));
                intent.setAction(action);
                try {
                    JobIntentService.enqueueWork(context, Registration.class, jobId, intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }
    }

    private static void sendProfileIntent(Context context, String action) {

        if (Utility.checkExpiredFlag(context) != 1) {
            if (!Utility.checkUserOptOut(context)) {
                SharedPreferences sp = context.getSharedPreferences("NetcorePrefsFile", 0);
                Intent intent = new Intent(context, Registration.class);
                intent.putExtra("appid", applicationId);
                intent.putExtra("pushid", Identity.getInstance().getPushId(context));
                intent.putExtra("identity", SmtPreference.getInstance(context).getIdentity());
                // Sends only the profile JSON plus the ids. Event, session and timestamp fields
                // are not included.
                intent.putExtra("profileDetails", sp.getString("profileDetails", ""));
                intent.setAction(action);
                try {
                    JobIntentService.enqueueWork(context, Registration.class, jobId, intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }
    }

    public static JSONArray getNotifications(Context context) {
        // The default limit is 10 notifications.
        return getNotifications(context, 10);
    }

    public static JSONArray getNotifications(Context context, int limit) {
        DbAdapter dbAdapter = new DbAdapter(context);
        // The limit is passed straight to DbAdapter, which builds the JSONArray.
        return dbAdapter.getNotifications(limit);
    }

    public static void setPushIcon(Context context, int iconRid) {
        SharedPreferences.Editor editor = context.getSharedPreferences("NetcorePrefsFile", 0).edit();
        // Notification.setNotification writes the same "icon_id" key, so whichever call runs last
        // decides the icon.
        editor.putInt("icon_id", iconRid);
        editor.apply();
    }

    public static int getPushIcon(Context context) {
        // With no stored icon, the application's own icon from its ApplicationInfo is returned.
        return context.getSharedPreferences("NetcorePrefsFile", 0).getInt("icon_id", context.getApplicationInfo().icon);
    }

    /**
     * Returns false when the message is not processed.
     */
    public static boolean handleNotification(Context context, Map<String, String> data) {
        boolean processed = false;
        try {
            JSONObject jsonObject = new JSONObject();
            // Each string entry becomes a JSON string property with the same key.
            for (Map.Entry<String, String> entry : data.entrySet()) {
                jsonObject.put(entry.getKey(), entry.getValue());
            }
            processed = Utility.handleDataMessage(context, jsonObject, 0);
        } catch (JSONException e) {
            Log.d(TAG, e.getMessage());
        }
        return processed;
    }

    public static void optOut(Context context, boolean optOut) {

        SmtPreference sharedPreference = SmtPreference.getInstance(context);
        sharedPreference.setUserOptOut(optOut);
    }

    public static void setUserLocation(Context context, Double lat, Double lon) {

        // If any argument is null, the method logs and returns without writing either coordinate.
        if (context == null || lat == null || lon == null) {
            Log.d(TAG, "One or more location parameters are null");
            return;
        }

        SharedPreferences.Editor editor = context.getSharedPreferences("NetcorePrefsFile", 0).edit();
        // Coordinates are stored as strings, so 19.07 becomes "19.07".
        editor.putString("user_latitude", String.valueOf(lat));
        editor.putString("user_longitude", String.valueOf(lon));
        editor.apply();
    }

    public static void setIdentity(Context context, String id) {

        SmtPreference sharedPreference = SmtPreference.getInstance(context);
        sharedPreference.setIdentity(id);

        DbAdapter dbAdapter = new DbAdapter(context);
        // Besides the preference, stored notifications are tagged with the new identity.
        dbAdapter.updateNotificationIdentity(id);
    }


    public static void clearIdentity(Context context) {
        SmtPreference sharedPreference = SmtPreference.getInstance(context);
        // Identity is set to "" only in SmtPreference. Stored notification rows keep the old
        // value.
        sharedPreference.setIdentity("");
    }

    public static void setPushToken(Context context, String token) {

        // The token is written both to the local database and through Utility.setToken.
        new DbAdapter(context).updateToken(token);
        Utility.setToken(context, token);
    }

    public static String getPushToken(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("ah_firebase", Context.MODE_PRIVATE);
        // Reads "regId" from the "ah_firebase" prefs file and returns "" when none is stored.
        String token = prefs.getString("regId", "");
        return token;
    }
    public static String getGUID(Context context){
        // Returns the same push id that the send helpers attach as the "pushid" extra.
        return Identity.getInstance().getPushId(context);
    }
}
