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

    /**
     * Only sets the flag; nothing is printed in this stub.
     */
    public static void enableLogging() {
        logging = true;
    }

    public static synchronized Branch getAutoInstance(Context context) {
        if (instance == null) instance = new Branch();
        return instance;
    }

    public static synchronized Branch getInstance() {
        if (instance == null) instance = new Branch();
        return instance;
    }

    public void setRequestMetadata(String key, String value) {
        requestMetadata.put(key, value);
    }

    public void setIdentity(String userId) {
        identity = userId;
    }

    public void logout() {
        identity = null;
    }

    public static InitSessionBuilder sessionBuilder(Activity activity) {
        return new InitSessionBuilder(activity);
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

    public interface BranchReferralInitListener {
        void onInitFinished(JSONObject referringParams, BranchError error);
    }

    public static class InitSessionBuilder {
        private final Activity activity;
        private BranchReferralInitListener callback;
        private Uri data;

        InitSessionBuilder(Activity activity) {
            this.activity = activity;
        }

        public InitSessionBuilder withCallback(BranchReferralInitListener callback) {
            this.callback = callback;
            return this;
        }

        public InitSessionBuilder withData(Uri data) {
            this.data = data;
            return this;
        }

        /**
         * Reads no intent and makes no network call; the link data come only from the link given
         * to withData, and with none "+clicked_branch_link" is false.
         */
        public void init() {
            deliver(data);
        }

        /** Reads the link of the activity's current intent. */
        public void reInit() {
            deliver(activity != null && activity.getIntent() != null ? activity.getIntent().getData() : data);
        }

        private void deliver(Uri uri) {
            final JSONObject params = linkData(uri);
            getInstance().latestReferringParams = params;
            final BranchReferralInitListener cb = callback;
            new Handler(Looper.getMainLooper()).post(() -> {
                // The error is always null here, so the listener never sees a failed session as it
                // can with the library.
                if (cb != null) cb.onInitFinished(params, null);
            });
        }
    }
}
