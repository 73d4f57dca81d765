// Stand-in for the Juspay HyperSDK's HyperServices (payment gateway): a plain list of net banking banks and wallets, no saved cards or linked wallets, and every payment answers unpaid unless a test sets it paid (a paid one is reported to the server stand-in, as Juspay's webhook reports it to the merchant's server).
package in.juspay.services;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;

import in.juspay.hypersdk.data.JuspayResponseHandler;
import in.juspay.hypersdk.ui.HyperPaymentsCallbackAdapter;

import app.network.LocalServer;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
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

    /**
     * Does nothing here; the library's preFetch downloads its payment assets ahead of initiate.
     */
    public static void preFetch(Context context, JSONObject payload) {
    }

    public boolean isInitialised() {
        return initialised;
    }

    /**
     * Answers initiate_result with success whatever the payload holds, without contacting Juspay's
     * servers; the answer reaches the callback later, on the main thread.
     */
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
            // Any action ending in "Txn", such as "nbTxn" or "walletTxn", counts as a payment; its
            // outcome depends only on setPaidForTest, never on a gateway.
            if (action.endsWith("Txn")) {
                if (in != null && in.has("orderId")) body.put("orderId", in.optString("orderId"));
                if (paidForTest) {
                    answer.put("error", false);
                    body.put("status", "CHARGED");
                    notifyMerchantServer(in == null ? "" : in.optString("orderId"));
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
                // Only getPaymentMethods gets the fixed table; cardList and refreshWalletBalances
                // get empty lists, so no saved card or linked wallet ever appears.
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

    /**
     * Always false here, so the host handles the back press itself; the library returns true while
     * its payment screen takes the press.
     */
    public boolean onBackPressed() {
        return false;
    }

    public void terminate() {
        initialised = false;
        callback = null;
    }

    /**
     * Juspay's servers tell the merchant's server that the order was charged (its webhook); here the app's server
     * stand-in, when one is set ({@link LocalServer}), before the app hears of the payment.
     */
    private static void notifyMerchantServer(String orderId) {
        HttpUrl server = LocalServer.base();
        if (server == null) {
            return;
        }
        Thread call = new Thread(() -> {
            RequestBody form = new FormBody.Builder().add("order_id", orderId).add("status", "CHARGED").build();
            try {
                new OkHttpClient().newCall(new Request.Builder().url(server.resolve("/juspay/webhook")).post(form).build()).execute().close();
            } catch (IOException ignored) {
            }
        });
        call.start();
        try {
            call.join();
        } catch (InterruptedException ignored) {
        }
    }

    private void deliver(final JSONObject answer) {
        final HyperPaymentsCallbackAdapter cb = callback;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (cb != null) cb.onEvent(answer, new JuspayResponseHandler() {
            });
        });
    }
}
