// Stand-in for the CleverTap SDK's CleverTapAPI (analytics/push service): keeps the events, profile, push token and push messages it is handed in memory.
package com.clevertap.android.sdk;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;

import com.clevertap.android.sdk.displayunits.DisplayUnitListener;
import com.clevertap.android.sdk.product_config.CTProductConfigListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CleverTapAPI {
    private static CleverTapAPI instance;
    private static boolean appForeground;
    private static int debugLevel;

    /** Every event pushed, in order: its name, then its properties (may be empty). */
    public final List<String> eventNames = new ArrayList<>();
    public final List<Map<String, Object>> eventProps = new ArrayList<>();
    /** The merged profile from onUserLogin / pushProfile. */
    public final Map<String, Object> profile = new HashMap<>();
    public String fcmToken;
    public Uri lastDeepLink;
    public Bundle lastNotificationClicked;
    public boolean deviceNetworkInfoReporting;
    public SyncListener syncListener;
    public CTInboxListener inboxListener;
    public DisplayUnitListener displayUnitListener;
    public CTProductConfigListener productConfigListener;
    private final ProductConfig productConfig = new ProductConfig();
    private final String cleverTapId = "__stub_" + Long.toHexString(System.nanoTime());

    public static synchronized CleverTapAPI getDefaultInstance(Context context) {
        if (instance == null) instance = new CleverTapAPI();
        return instance;
    }

    public void pushEvent(String name, Map<String, Object> props) {
        eventNames.add(name);
        eventProps.add(props == null ? new HashMap<>() : new HashMap<>(props));
    }

    public void pushEvent(String name) {
        pushEvent(name, null);
    }

    public void onUserLogin(Map<String, Object> map) {
        if (map != null) profile.putAll(map);
    }

    public void pushProfile(Map<String, Object> map) {
        if (map != null) profile.putAll(map);
    }

    public String getCleverTapID() {
        return cleverTapId;
    }

    public static void setAppForeground(boolean foreground) {
        appForeground = foreground;
    }

    public static boolean isAppForeground() {
        return appForeground;
    }

    public void pushNotificationClickedEvent(Bundle extras) {
        lastNotificationClicked = extras;
    }

    public void pushDeepLink(Uri uri) {
        lastDeepLink = uri;
    }

    public static void onActivityPaused() {
        appForeground = false;
    }

    public static void onActivityResumed(Activity activity) {
        appForeground = true;
    }

    public static void setDebugLevel(int level) {
        debugLevel = level;
    }

    public void enableDeviceNetworkInfoReporting(boolean enable) {
        deviceNetworkInfoReporting = enable;
    }

    public void setCTProductConfigListener(CTProductConfigListener listener) {
        productConfigListener = listener;
        if (listener != null) listener.onInit();
    }

    public ProductConfig productConfig() {
        return productConfig;
    }

    /** The profile is ready at once, so the listener hears its id */
    public void setSyncListener(SyncListener listener) {
        syncListener = listener;
        if (listener != null) listener.profileDidInitialize(cleverTapId);
    }

    public void setCTNotificationInboxListener(CTInboxListener listener) {
        inboxListener = listener;
    }

    /** The inbox is empty and ready at once */
    public void initializeInbox() {
        if (inboxListener != null) {
            inboxListener.inboxDidInitialize();
        }
    }

    public void setDisplayUnitListener(DisplayUnitListener listener) {
        displayUnitListener = listener;
    }

    public void pushFcmRegistrationId(String token, boolean register) {
        fcmToken = register ? token : null;
    }

    /** A message is CleverTap's when it carries the "wzrk_pn" key */
    public static NotificationInfo getNotificationInfo(Bundle extras) {
        return new NotificationInfo(extras != null && extras.containsKey("wzrk_pn"));
    }

    /** Nothing to create here */
    public static void createNotificationChannel(Context context, String channelId, CharSequence name, String description, int importance, boolean showBadge) {
    }

    /** The push messages handed to CleverTap to show, in order. */
    public static final List<Bundle> notifications = new ArrayList<>();

    /** CleverTap draws nothing here; the message is kept */
    public static void createNotification(Context context, Bundle extras) {
        notifications.add(extras);
    }

    public static class NotificationInfo {
        public final boolean fromCleverTap;

        NotificationInfo(boolean fromCleverTap) {
            this.fromCleverTap = fromCleverTap;
        }
    }

    /** Product config: no remote values, so every key reads as empty. */
    public class ProductConfig {
        public final Map<String, String> values = new HashMap<>();

        public void fetchAndActivate() {
            if (productConfigListener != null) {
                productConfigListener.onFetched();
                productConfigListener.onActivated();
            }
        }

        public String getString(String key) {
            String v = values.get(key);
            return v == null ? "" : v;
        }
    }
}
