// Stand-in for the Branch SDK's Branch (deep-link session): the link data are the query parameters of the intent's own link.
package io.branch.referral;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

public class Branch {
    private static Branch instance;
    private static boolean logging;

    /** Request metadata set through setRequestMetadata. */
    public final Map<String, String> requestMetadata = new HashMap<>();
    public String identity;
    public JSONObject latestReferringParams = new JSONObject();

    /** enableLogging */
    public static void A() {
        logging = true;
    }

    /** getAutoInstance */
    public static synchronized Branch K(Context context) {
        if (instance == null) instance = new Branch();
        return instance;
    }

    /** getInstance */
    public static synchronized Branch R() {
        if (instance == null) instance = new Branch();
        return instance;
    }

    /** setRequestMetadata */
    public void L0(String key, String value) {
        requestMetadata.put(key, value);
    }

    /** setIdentity */
    public void E0(String userId) {
        identity = userId;
    }

    /** logout */
    public void r0() {
        identity = null;
    }

    /** sessionBuilder */
    public static k_2 B0(Activity activity) {
        return new k_2(activity);
    }

    /** The link data for a link: its query parameters, with "+clicked_branch_link" true when there is a link. */
    static JSONObject linkData(Uri uri) {
        JSONObject params = new JSONObject();
        try {
            if (uri != null && uri.isHierarchical()) {
                for (String name : uri.getQueryParameterNames()) {
                    params.put(name, uri.getQueryParameter(name));
                }
                params.put("+clicked_branch_link", true);
            } else {
                params.put("+clicked_branch_link", false);
            }
        } catch (JSONException ignored) {
        }
        return params;
    }

    /** BranchReferralInitListener */
    public interface h_2 {
        /** onInitFinished */
        void a(JSONObject referringParams, m.a.a.c error);
    }

    /** InitSessionBuilder */
    public static class k_2 {
        private final Activity activity;
        private h_2 callback;
        private Uri data;

        k_2(Activity activity) {
            this.activity = activity;
        }

        /** withCallback */
        public k_2 d(h_2 callback) {
            this.callback = callback;
            return this;
        }

        /** withData */
        public k_2 e(Uri data) {
            this.data = data;
            return this;
        }

        /** init */
        public void a() {
            deliver(data);
        }

        /** reInit: reads the link of the activity's current intent */
        public void c() {
            deliver(activity != null && activity.getIntent() != null ? activity.getIntent().getData() : data);
        }

        private void deliver(Uri uri) {
            final JSONObject params = linkData(uri);
            R().latestReferringParams = params;
            final h_2 cb = callback;
            new Handler(Looper.getMainLooper()).post(() -> {
                if (cb != null) cb.a(params, null);
            });
        }
    }
}
