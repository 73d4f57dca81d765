// Stand-in for the CleverTap SDK's CleverTapAPI (analytics/push service): keeps events, profile and token in memory.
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

    /** getDefaultInstance */
    public static synchronized CleverTapAPI z(Context context) {
        if (instance == null) instance = new CleverTapAPI();
        return instance;
    }

    /** pushEvent(name, props) */
    public void a0(String name, Map<String, Object> props) {
        eventNames.add(name);
        eventProps.add(props == null ? new HashMap<>() : new HashMap<>(props));
    }

    /** pushEvent(name) */
    public void Z(String name) {
        a0(name, null);
    }

    /** onUserLogin(profile) */
    public void U(Map<String, Object> map) {
        if (map != null) profile.putAll(map);
    }

    /** pushProfile(profile) */
    public void e0(Map<String, Object> map) {
        if (map != null) profile.putAll(map);
    }

    /** getCleverTapID */
    public String t() {
        return cleverTapId;
    }

    /** setAppForeground */
    public static void k0(boolean foreground) {
        appForeground = foreground;
    }

    public static boolean isAppForeground() {
        return appForeground;
    }

    /** pushNotificationClickedEvent(extras) */
    public void c0(Bundle extras) {
        lastNotificationClicked = extras;
    }

    /** pushDeepLink(uri) */
    public void Y(Uri uri) {
        lastDeepLink = uri;
    }

    /** onActivityPaused */
    public static void R() {
        appForeground = false;
    }

    /** onActivityResumed */
    public static void S(Activity activity) {
        appForeground = true;
    }

    /** setDebugLevel */
    public static void o0(int level) {
        debugLevel = level;
    }

    /** enableDeviceNetworkInfoReporting */
    public void o(boolean enable) {
        deviceNetworkInfoReporting = enable;
    }

    /** setCTProductConfigListener */
    public void m0(CTProductConfigListener listener) {
        productConfigListener = listener;
        if (listener != null) listener.onInit();
    }

    /** productConfig() */
    public ProductConfig W() {
        return productConfig;
    }

    /** setSyncListener: the profile is ready at once, so the listener hears its id */
    public void r0(SyncListener listener) {
        syncListener = listener;
        if (listener != null) listener.profileDidInitialize(cleverTapId);
    }

    /** setCTNotificationInboxListener */
    public void l0(CTInboxListener listener) {
        inboxListener = listener;
    }

    /** initializeInbox: the inbox is empty and ready at once */
    public void I() {
        if (inboxListener != null) {
            inboxListener.inboxDidInitialize();
        }
    }

    /** setDisplayUnitListener */
    public void p0(DisplayUnitListener listener) {
        displayUnitListener = listener;
    }

    /** pushFcmRegistrationId(token, register) */
    public void b0(String token, boolean register) {
        fcmToken = register ? token : null;
    }

    /** getNotificationInfo(extras): a message is CleverTap's when it carries the "wzrk_pn" key */
    public static NotificationInfo F(Bundle extras) {
        return new NotificationInfo(extras != null && extras.containsKey("wzrk_pn"));
    }

    /** createNotificationChannel: nothing to create here */
    public static void m(Context context, String channelId, CharSequence name, String description, int importance, boolean showBadge) {
    }

    /** The push messages handed to CleverTap to show, in order. */
    public static final List<Bundle> notifications = new ArrayList<>();

    /** createNotification: CleverTap draws nothing here; the message is kept */
    public static void k(Context context, Bundle extras) {
        notifications.add(extras);
    }

    public static class NotificationInfo {
        public final boolean a;

        NotificationInfo(boolean fromCleverTap) {
            this.a = fromCleverTap;
        }
    }

    /** Product config: no remote values, so every key reads as empty. */
    public class ProductConfig {
        public final Map<String, String> values = new HashMap<>();

        /** fetchAndActivate */
        public void k() {
            if (productConfigListener != null) {
                productConfigListener.onFetched();
                productConfigListener.onActivated();
            }
        }

        /** getString */
        public String p(String key) {
            String v = values.get(key);
            return v == null ? "" : v;
        }
    }
}
