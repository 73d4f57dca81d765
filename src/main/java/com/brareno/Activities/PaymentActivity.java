/*
 * Collects a deposit through the intent's gateway. The intent supplies the amount, an optional
 * promo code, the gateway data bean and, for gateway 1, the raw add-cash JSON. Every server call
 * posts to one user endpoint, so apiAction, set just before each request, tells
 * onNetworkCallCompleted which reply it is reading. The Paytm SDK callback and the web view result
 * (request code 5016) both lead into onPaymentSuccess, which sends analytics and requests the
 * profile again. The first profile request, made from initViews while paymentCompleted is still
 * false, only decides whether to show the announcement banner.
 */
package com.brareno.Activities;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.brareno.AppPrefrences.AppPreference;
import com.brareno.bean.RequestBean.AddCashRequestBean;
import com.brareno.bean.RequestBean.ProfileRequestBean;
import com.brareno.bean.responsebean.AddCashResponseBean;
import com.brareno.bean.responsebean.ProfileResponseBean;
import com.brareno.bean.ResponseBeanModel.AddCashChildResponseBean;
import com.brareno.Interfaces.INetworkEvent;
import com.brareno.R;
import com.google.gson.Gson;
import com.paytm.pgsdk.PaytmOrder;
import com.paytm.pgsdk.PaytmPGService;
import com.paytm.pgsdk.PaytmPaymentTransactionCallback;

import app.analytics.BranchEvents;
import app.analytics.FacebookEvents;
import app.analytics2.CleverTapEvents;
import app.analytics3.AnalyticsHelper;
import app.dialog.DialogHelper;
import app.network.ApiRequest;
import app.network.NetworkUtils;
import app.util.AppUtils;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Deposit screen. Gateway "1" goes through a PayU form posted in a web view, and "2" goes through
 * the Paytm SDK. After a payment, the profile is fetched again, and a status-200 reply or a
 * network error on that call finishes the activity with RESULT_OK.
 */
public class PaymentActivity extends BaseActivity implements INetworkEvent {
    public String analyticsUserId = "";
    public TextView paytmButton, cardButton, netBankingButton;
    public TextView totalBalanceView;
    public TextView announcementText;
    public RelativeLayout announcementLayout;
    /**
     * Raw JSON text of an add-cash reply, taken from the intent when the gateway is not 2 and
     * parsed later by startPayu. When it is null, the card and net-banking buttons request a
     * deposit update first.
     */
    public String addCashResponse;
    /**
     * gatewayType is fixed from the intent and decides which gateway every button uses.
     * paymentMode is set to 1 by startPayu and to 2 by launchPaytm, and decides whether stored
     * order data can be reused.
     */
    public int paymentMode = 1, gatewayType;
    public TextView titleView;
    public String promoCode;
    public String amountString;
    /**
     * Set only by onPaymentSuccess and never cleared. Once it is true, every profile reply or
     * profile error finishes the activity.
     */
    public boolean paymentCompleted = false;
    /**
     * Paytm order data kept so that a repeated Paytm tap can relaunch the SDK without another
     * deposit-update request.
     */
    public AddCashChildResponseBean pendingChildResponse;
    public Dialog progressDialog;
    public String txnAmount;
    public AddCashChildResponseBean cashResponse;
    /**
     * Name of the request most recently sent by fetchProfile or updateUserDeposit, used to route
     * the reply from the shared endpoint.
     */
    public String apiAction;
    public String paymentStatus;
    public String formattedAmount;
    /**
     * Integer part of the displayed amount, set by trackCashDeposit and logged with the
     * deposit-started event.
     */
    public long depositAmount;

    @Override
    public void initVariables() {
        promoCode = getIntent().getStringExtra("PROMO_CODE");
        amountString = getIntent().getStringExtra("amount");
        // The amount extra must be numeric. For example, "250" parses to 250.0 before formatting.
        // Later code reads this view's text back and drops its first character.
        formattedAmount = AppUtils.formatRupees(Float.parseFloat(amountString));
        totalBalanceView.setText(formattedAmount);
        cashResponse = (AddCashChildResponseBean) getIntent().getSerializableExtra("DATA");
        // The DATA extra must be present and its gateway_type numeric, or this line throws.
        paymentMode = Integer.parseInt(cashResponse.gateway_type);
        gatewayType = paymentMode;
        // For gateway 2, Paytm starts at once with the intent's order data, before the user taps
        // anything.
        if (paymentMode == 2) {
            pendingChildResponse = cashResponse;
            startPaytm();
        } else {
            addCashResponse = getIntent().getStringExtra("ADD_CASH_RESPONSE");
        }
    }

    @Override
    public void initViews() {
        findViewById(R.id.ll_back).setOnClickListener(this);
        titleView = findViewById(R.id.tv_title);
        titleView.setText(getResources().getString(R.string.payment));
        announcementLayout = findViewById(R.id.announcement);
        announcementText = findViewById(R.id.tv_anouncment);
        findViewById(R.id.iv_close).setOnClickListener(this);
        totalBalanceView = findViewById(R.id.tv_total_balance);
        paytmButton = findViewById(R.id.tv_paytm);
        cardButton = findViewById(R.id.tv_card);
        netBankingButton = findViewById(R.id.tv_netbanking);
        paytmButton.setOnClickListener(this);
        cardButton.setOnClickListener(this);
        netBankingButton.setOnClickListener(this);
        // This runs before paymentCompleted can be true, so its reply only updates the
        // announcement banner.
        fetchProfile();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_card:
                // When the intent's gateway is 2, the card button also goes to Paytm.
                if (gatewayType == 2) {
                    startPaytm();
                } else {
                    trackCashDeposit("1");
                    // With paymentMode 1 and stored add-cash JSON, the PayU form opens directly.
                    // Otherwise a deposit update is sent first, and its gateway-1 reply opens PayU
                    // with the same stored JSON.
                    if (paymentMode == 1) {
                        if (addCashResponse == null) {
                            updateUserDeposit("1");
                        } else {
                            startPayu(addCashResponse);
                        }
                    } else {
                        updateUserDeposit("1");
                    }
                }
                break;
            case R.id.tv_netbanking:
                // Follows the same routing as the card button, including pg_type "1".
                if (gatewayType == 2) {
                    startPaytm();
                } else {
                    trackCashDeposit("1");
                    if (paymentMode == 1) {
                        if (addCashResponse == null) {
                            updateUserDeposit("1");
                        } else {
                            startPayu(addCashResponse);
                        }
                    } else {
                        updateUserDeposit("1");
                    }
                }
                break;
            case R.id.ll_back:
                onBackPressed();
                break;
            case R.id.iv_close:
                announcementLayout.setVisibility(View.GONE);
                break;
            case R.id.tv_paytm:
                startPaytm();
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment);
        initViews();
        // initViews must run first, because this writes totalBalanceView, and both
        // updateUserDeposit and trackCashDeposit read it back.
        initVariables();
    }

    @Override
    public void onNetworkCallInitiated(String action) {
        progressDialog = new DialogHelper().createProgressDialog(this, false);
        progressDialog.show();
    }

    @Override
    public void onNetworkCallCompleted(String action, String response) {
        AppUtils.logDebug("Network_resp_success", action + " " + response);
        try {
            // Dismissing first keeps the dialog from staying open when a later step throws into
            // the catch below.
            dismissProgressDialog();
            // All requests share this URL, so the branch is chosen by apiAction, the name of the
            // last request sent.
            if (action.equals("https://admin.example/user") && apiAction.equals("get_profile")) {
                ProfileResponseBean profResponse = ProfileResponseBean.fromJson(response);
                if (profResponse != null) {
                    if (profResponse.status.equals("200")) {
                        if (paymentCompleted) {
                            // A deposit count of exactly 1 means this was the user's first
                            // deposit, so the first-deposit events fire only then.
                            if (profResponse.response != null && profResponse.response.total_deposit_count == 1) {
                                BranchEvents.logAddToCart(this, amountString);
                                FacebookEvents.logFirstDeposit(amountString);
                                AnalyticsHelper.trackEventWithValue(AnalyticsHelper.adFtdEvent, "Click", AppPreference.INSTANCE.getUserID(), amountString);
                            }
                            // The refreshed user object is stored again as JSON, so later screens
                            // read the new balance from preferences.
                            String thisUser = new Gson().toJson(profResponse.this_user);
                            AppPreference.INSTANCE.setThisUserInfo(thisUser);
                            new DialogHelper().showErrorSnackbar(PaymentActivity.this, true, getResources().getString(R.string.deposit_success));
                            setResult(Activity.RESULT_OK);
                            finish();
                        } else {
                            // Only announcement "two" is shown here. A missing response object
                            // throws, and the catch below swallows it.
                            if (profResponse.response.announcement == null) {
                                announcementLayout.setVisibility(View.GONE);
                            } else if (profResponse.response.announcement.two == null) {
                                announcementLayout.setVisibility(View.GONE);
                            } else {
                                announcementLayout.setVisibility(View.VISIBLE);
                                announcementText.setText(profResponse.response.announcement.two.message);
                            }
                        }
                    }
                }
            } else if (action.equals("https://admin.example/user") && apiAction.equals("add_cash")) {
                AddCashResponseBean addCashResponse = AddCashResponseBean.fromJson(response);
                if (addCashResponse != null) {
                    if (addCashResponse.status.equals("200")) {
                        if (addCashResponse.response.gateway_type.equals("1")) { // PayU
                            startPayu(response);
                        } else if (addCashResponse.response.gateway_type.equals("2")) {
                            // PayTM
                        }
                    } else {
                        new DialogHelper().showErrorSnackbar(PaymentActivity.this, true, addCashResponse.message);
                    }
                } else {
                    new DialogHelper().showErrorSnackbar(PaymentActivity.this, false, getResources().getString(R.string.some_thing_went_wrong));
                }
            } else if (action.equals("https://admin.example/user") && apiAction.equals("update_user_deposit")) {

                AddCashResponseBean addCashResponse = AddCashResponseBean.fromJson(response);
                if (addCashResponse != null) {
                    if (addCashResponse.status.equals("200")) {
                        if (addCashResponse.response != null) {
                            if (addCashResponse.response.gateway_type.equals("1")) { // PayU
                                // Uses the field through this., because the local variable of the
                                // same name shadows it. PayU is therefore opened with the intent's
                                // stored JSON, not with this reply.
                                startPayu(this.addCashResponse);
                            } else {
                                pendingChildResponse = new AddCashChildResponseBean();
                                // Keeps the reply so that a later startPaytm, now with paymentMode
                                // 2, reuses it instead of sending another update.
                                pendingChildResponse = addCashResponse.response;
                                launchPaytm(pendingChildResponse);
                            }
                        }
                    } else {
                        new DialogHelper().showErrorSnackbar(PaymentActivity.this, false, addCashResponse.message);
                    }
                } else {
                    new DialogHelper().showErrorSnackbar(PaymentActivity.this, false, getString(R.string.some_thing_went_wrong));
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    // Builds a self-submitting HTML form from the gateway fields and opens it in the web view.
    public final void startPayuWebView(Iterator<String> iter, JSONObject resObj, String txnId, String txnAmount) {
        String action = "";
        String forminputs = "";
        // Each key is read inside its own try, so a key that fails to read drops only that field
        // and the form is still built.
        while (iter.hasNext()) {
            try {
                String key = iter.next();
                // gateway_type is a routing value for the app and is never posted to the gateway.
                if (key.equals("gateway_type")) {

                } else {
                    if (key.equals("action")) {
                        action = resObj.getString(key);
                    } else {
                        String value = resObj.getString(key);
                        // A JSON null read through getString comes back as the text "null", which
                        // is turned into an empty field.
                        if (value == null || value.equals("null")) value = "";
                        forminputs = forminputs + " <input type = \"hidden\" name = \"" + TextUtils.htmlEncode(key) + "\" value = \"" + TextUtils.htmlEncode(value) + "\">\n";
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
        // Example: a response with action "X" plus txnid "T1" and amount "100" gives a form
        // posting to X with two hidden inputs, submitted as soon as the body loads.
        String form = "<body OnLoad=\"document.payForm.submit();\" ><form method=\"post\" action=\"" + TextUtils.htmlEncode(action) + "\" name=\"payForm\">" + forminputs + "</form></body>";
        AppUtils.logDebug("html_string", forminputs);
        Intent addUserIntent = new Intent(PaymentActivity.this, AddCashPayTmPayUWebViewActivity.class);
        addUserIntent.putExtra("HTML_STRING", form);
        addUserIntent.putExtra("FROM", "ADD_CASH");
        addUserIntent.putExtra("TRANSACTION_ID", txnId);
        addUserIntent.putExtra("AMOUNT", txnAmount);
        // Request code 5016 is what onActivityResult checks to treat an OK result as a PayU
        // success.
        startActivityForResult(addUserIntent, 5016);
    }

    public void fetchProfile() {
        final boolean netConnected = NetworkUtils.isNetworkAvailable(this);
        if (netConnected) {
            // Set before the request is sent, so the reply is routed to the get_profile branch.
            apiAction = "get_profile";
            ProfileRequestBean req = new ProfileRequestBean();
            req.option = "get_profile";
            req.screen_msg = "1";
            req.user_id = AppPreference.INSTANCE.getUserID();
            new ApiRequest("https://admin.example/user", "post", PaymentActivity.this, PaymentActivity.this).execute(req);

        } else {
            // When offline after a payment, no request is sent, so neither the success nor the
            // error path finishes the activity.
            new DialogHelper().showSomethingWentWrong(this);
        }
    }

    public final void updateUserDeposit(String pgType) {
        final boolean netConnected = NetworkUtils.isNetworkAvailable(this);
        if (netConnected) {
            AddCashRequestBean req = new AddCashRequestBean();
            req.option = "update_user_deposit_v1";
            apiAction = "update_user_deposit";
            req.pg_type = pgType;
            // The transaction id always comes from the intent's gateway data, not from any later
            // reply.
            req.txn_id = cashResponse.txnid;
            req.user_id = AppPreference.INSTANCE.getUserID();
            String amount = totalBalanceView.getText().toString().trim();
            // Drops the first character of the displayed amount. For example, a text of "₹250"
            // sends "250".
            req.amount = amount.substring(1);
            req.url = "home";
            if (promoCode != null) {
                // Promo codes of one character or fewer are left out of the request.
                if (promoCode.length() > 1) req.promo = promoCode;
            }
            req.is_mobile = "1";
            new ApiRequest("https://admin.example/user", "post", PaymentActivity.this, PaymentActivity.this).execute(req);
        } else {
            new DialogHelper().showSomethingWentWrong(this);
        }
    }

    @Override
    public void onNetworkCallError(String action, String error) {
        // Errors dismiss the dialog; after a payment, a failed profile refresh still finishes
        // with RESULT_OK.
        dismissProgressDialog();
        if (paymentCompleted && "get_profile".equals(apiAction)) {
            new DialogHelper().showErrorSnackbar(PaymentActivity.this, true, getResources().getString(R.string.deposit_success));
            setResult(Activity.RESULT_OK);
            finish();
        }
    }

    public final void startPayu(String addCashResponse) {

        try {
            // Marks PayU as the current mode even when parsing below fails.
            paymentMode = 1;
            JSONObject obj = new JSONObject(addCashResponse);
            JSONObject resObj = obj.getJSONObject("response");
            String txnId = resObj.getString("txnid");
            // A reply without txnid or amount throws a JSONException before any tracking, and
            // nothing is opened or shown.
            String txnAmount = resObj.getString("amount");
            Iterator<String> iter = resObj.keys();
            CleverTapEvents.trackDepositInitiated(txnAmount, promoCode, "PAYU");
            BranchEvents.logDepositInitiated(this, txnAmount, "PAYU");
            startPayuWebView(iter, resObj, txnId, txnAmount);
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void onPaymentSuccess(String gatewayName) {
        // A payment counts as finished once the profile call returns status 200 or fails with a
        // network error. This flag routes that reply to the success branch.
        paymentCompleted = true;
        CleverTapEvents.trackDepositSuccessful(amountString, promoCode, gatewayName);
        BranchEvents.logPurchase(this, amountString, promoCode, gatewayName);
        FacebookEvents.logPurchase(amountString, promoCode, gatewayName);
        AnalyticsHelper.trackPurchase(AnalyticsHelper.adAddMoneyEvent, promoCode, AppPreference.INSTANCE.getUserID(), amountString);
        fetchProfile();
    }

    public final void startPaytm() {
        trackCashDeposit("2");
        // Order data is reused only while the mode is still 2. After a PayU attempt, a new deposit
        // update is requested.
        if (paymentMode == 2) {
            if (pendingChildResponse == null) {
                updateUserDeposit("2");
            } else {
                launchPaytm(pendingChildResponse);
            }
        } else {
            updateUserDeposit("2");
        }
    }

    public void launchPaytm(AddCashChildResponseBean responsebean) {
        // Switches the mode to Paytm, so startPaytm can later reuse the order data saved in
        // pendingChildResponse.
        paymentMode = 2;
        txnAmount = responsebean.TXN_AMOUNT;
        String orderId = responsebean.ORDER_ID;
        BranchEvents.logDepositInitiated(this, txnAmount, "PAYTM");
        CleverTapEvents.trackDepositInitiated(txnAmount, promoCode, "PAYU");
        Map<String, String> paramMap = new HashMap<>();
        paramMap.put("CALLBACK_URL", responsebean.CALLBACK_URL);
        paramMap.put("CHANNEL_ID", responsebean.CHANNEL_ID);
        paramMap.put("CHECKSUMHASH", responsebean.CHECKSUMHASH);
        paramMap.put("CUST_ID", responsebean.CUST_ID);
        paramMap.put("INDUSTRY_TYPE_ID", responsebean.INDUSTRY_TYPE_ID);
        paramMap.put("MID", responsebean.MID);
        // The map passes the server-built order fields, including the checksum, to the SDK
        // unchanged.
        paramMap.put("ORDER_ID", responsebean.ORDER_ID);
        paramMap.put("TXN_AMOUNT", responsebean.TXN_AMOUNT);
        paramMap.put("WEBSITE", responsebean.WEBSITE);
        PaytmOrder order = new PaytmOrder(paramMap);
        PaytmPGService transactionManager = PaytmPGService.c();
        transactionManager.initialize(order, null);
        transactionManager.startPaymentTransaction(PaymentActivity.this, true, true, new PaytmPaymentTransactionCallback() {
            @Override
            public void a() {
            }

            @Override
            public void b() {
                new DialogHelper().showSomethingWentWrong(PaymentActivity.this);
            }

            @Override
            public void onErrorLoadingWebPage(int errorCode, String errorMessage, String failingUrl) {
                new DialogHelper().showErrorSnackbar(PaymentActivity.this, false, errorMessage.toString());
            }

            @Override
            public void onTransactionCancel(String error, Bundle data) {
                Log.d("LOG", "Payment Transaction Failed " + error);
                Toast.makeText(PaymentActivity.this.getBaseContext(), PaymentActivity.this.getResources().getString(R.string.transaction_canceled), Toast.LENGTH_LONG).show();
            }

            @Override
            public void e(String inErrorMessage) {
                new DialogHelper().showErrorSnackbar(PaymentActivity.this, false, inErrorMessage.toString());
            }

            @Override
            public void onTransactionResponse(Bundle inResponse) {
                Set<String> keys = inResponse.keySet();
                // Two of the four marker keys count as success and lead into onPaymentSuccess,
                // while the other two show the cancelled message. A bundle with none of them does
                // nothing.
                if (keys.contains("_spg")) {
                    paymentStatus = "Paymetn_success";
                    onPaymentSuccess("Paytm");
                } else if (keys.contains("_cpg")) {
                    paymentStatus = "Paymetn_cancle";
                    new DialogHelper().showErrorSnackbar(PaymentActivity.this, false, getResources().getString(R.string.transaction_canceled));

                } else if (keys.contains("_sjlpg")) {
                    paymentStatus = "Paymetn_success_joined_league";
                    onPaymentSuccess("Paytm");

                } else if (keys.contains("_cjlpg")) {
                    paymentStatus = "Paymetn_cancle";
                    new DialogHelper().showErrorSnackbar(PaymentActivity.this, false, getResources().getString(R.string.transaction_canceled));

                }
            }

            @Override
            public void g(String inErrorMessage) {
                Toast.makeText(PaymentActivity.this.getApplicationContext(), inErrorMessage.toString(), Toast.LENGTH_LONG).show();
            }
        });
    }


    public final void trackCashDeposit(String payuOrpaytm) {
        double amountDouble;
        String amountString = totalBalanceView.getText().toString().trim();
        // Drops the first character before parsing. For example, "₹250.75" gives 250.75, which the
        // long cast truncates to 250.
        String trimmedDepositAmount = amountString.substring(1);
        amountDouble = Double.parseDouble(trimmedDepositAmount);
        if (amountString != null && !amountString.equals("")) {
            depositAmount = (long) amountDouble;
        }
        payuOrpaytm.equals("1");
        AnalyticsHelper.logEventWithValue("Cash deposit started", "click", AppPreference.INSTANCE.getUserID(), depositAmount);
    }

    public final void dismissProgressDialog() {
        // Clearing the reference makes a second call a no-op.
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK on code 5016 counts as success. A cancelled or failed web view result
        // does nothing and shows no message.
        if (requestCode == 5016 && resultCode == Activity.RESULT_OK) {
            onPaymentSuccess("PayU Money");
        }
    }
}
