// Stand-in for the Juspay HyperSDK's HyperServices (payment gateway): a plain list of net banking banks and wallets, no saved cards or linked wallets, and every payment answers unpaid unless a test sets it paid.
package in.juspay.services;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;

import in.juspay.hypersdk.data.JuspayResponseHandler;
import in.juspay.hypersdk.ui.HyperPaymentsCallbackAdapter;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class HyperServices {
    private static boolean paidForTest;
    /** The payment methods offered: type, method, name. */
    private static final String[][] METHODS = {
            {"NB", "NB_SBI", "State Bank of India"}, {"NB", "NB_HDFC", "HDFC Bank"}, {"NB", "NB_ICICI", "ICICI Netbanking"},
            {"NB", "NB_AXIS", "Axis Bank"}, {"NB", "NB_KOTAK", "Kotak Bank"},
            {"WALLET", "PAYTM", "Paytm"}, {"WALLET", "MOBIKWIK", "MobiKwik"}, {"WALLET", "FREECHARGE", "FreeCharge"}};

    /** Every request handed to process, in order. */
    public final List<JSONObject> processed = new ArrayList<>();
    private final FragmentActivity activity;
    private final ViewGroup container;
    private HyperPaymentsCallbackAdapter callback;
    private boolean initialised;

    public HyperServices(FragmentActivity activity, ViewGroup container) {
        this.activity = activity;
        this.container = container;
    }

    /** For tests only: when true, transactions answer CHARGED; otherwise they answer unpaid. */
    public static void setPaidForTest(boolean paid) {
        paidForTest = paid;
    }

    public static void preFetch(Context context, JSONObject payload) {
    }

    public boolean isInitialised() {
        return initialised;
    }

    public void initiate(JSONObject payload, HyperPaymentsCallbackAdapter callback) {
        this.callback = callback;
        this.initialised = true;
        JSONObject answer = new JSONObject();
        JSONObject body = new JSONObject();
        try {
            answer.put("event", "initiate_result");
            answer.put("requestId", payload == null ? null : payload.optString("requestId"));
            answer.put("service", payload == null ? null : payload.optString("service"));
            answer.put("error", false);
            body.put("action", "initiate");
            body.put("status", "success");
            answer.put("payload", body);
        } catch (JSONException ignored) {
        }
        deliver(answer);
    }

    public void process(JSONObject request) {
        processed.add(request);
        JSONObject in = request == null ? null : request.optJSONObject("payload");
        String action = in == null ? "" : in.optString("action");
        JSONObject answer = new JSONObject();
        JSONObject body = new JSONObject();
        try {
            answer.put("event", "process_result");
            answer.put("requestId", request == null ? null : request.optString("requestId"));
            answer.put("service", request == null ? null : request.optString("service"));
            body.put("action", action);
            if (action.endsWith("Txn")) {
                if (in != null && in.has("orderId")) body.put("orderId", in.optString("orderId"));
                if (paidForTest) {
                    answer.put("error", false);
                    body.put("status", "CHARGED");
                } else {
                    answer.put("error", true);
                    answer.put("errorCode", "JP_NOT_PAID");
                    answer.put("errorMessage", "Payment not completed");
                    body.put("status", "AUTHORIZATION_FAILED");
                }
            } else if (action.equals("getPaymentMethods") || action.equals("cardList")
                    || action.equals("refreshWalletBalances")) {
                answer.put("error", false);
                JSONArray methods = new JSONArray();
                for (String[] method : METHODS) {
                    methods.put(new JSONObject().put("paymentMethodType", method[0]).put("paymentMethod", method[1])
                            .put("description", method[2]));
                }
                body.put("paymentMethods", action.equals("getPaymentMethods") ? methods : new JSONArray());
                body.put("cards", new JSONArray());
                body.put("list", new JSONArray());
            } else {
                answer.put("error", true);
                answer.put("errorCode", "JP_UNAVAILABLE");
                answer.put("errorMessage", "Payment service not available");
            }
            answer.put("payload", body);
        } catch (JSONException ignored) {
        }
        deliver(answer);
    }

    public boolean onBackPressed() {
        return false;
    }

    public void terminate() {
        initialised = false;
        callback = null;
    }

    private void deliver(final JSONObject answer) {
        final HyperPaymentsCallbackAdapter cb = callback;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (cb != null) cb.onEvent(answer, new JuspayResponseHandler() {
            });
        });
    }
}
