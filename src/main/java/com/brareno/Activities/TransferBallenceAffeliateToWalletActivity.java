/*
 * Lets the user move partnership earnings into the wallet after checking the amount locally.
 * onCreate sets the layout, then initViews wires the yes and no buttons, then initVariables reads
 * the two amount extras through parseAmount and shows the earnings. Yes leads to
 * validateAndTransfer, which sends the request only when every check passes. ApiRequest then calls
 * onNetworkCallInitiated, which opens progressDialog, and either onNetworkCallCompleted or
 * onNetworkCallError, which both close it first. No ends the screen with RESULT_CANCELED.
 */
package com.brareno.Activities;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;

import com.brareno.AppPrefrences.AppPreference;
import com.brareno.Interfaces.INetworkEvent;
import com.brareno.R;
import com.brareno.bean.RequestBean.PartnerShipRequestBean;
import com.brareno.bean.responsebean.AffileateWithdrawBean;
import com.google.gson.Gson;

import app.dialog.DialogHelper;
import app.network.ApiRequest;
import app.network.NetworkUtils;
import app.util.AppUtils;

/**
 * Moves partnership (affiliate) earnings into the wallet. Extras: "min_affiliate_withdraw" and
 * "tot_earned_amount" (strings). The amount must not exceed the earnings and must reach the
 * minimum; then POST option=withdraw_affiliates {user_id, amount}. On status 200 the returned user
 * is cached (the caller re-reads it) and the screen ends with RESULT_OK.
 */
public class TransferBallenceAffeliateToWalletActivity extends BaseActivity implements INetworkEvent {

    public static final String URL_USER = "https://admin.fantasy-app.example/user";

    public TextView availableText;
    public AppCompatEditText amountInput;
    public View transferButton, cancelButton;
    /**
     * Both are 0 when their extra is missing or is not a number, so a missing minimum lets any
     * positive amount within the earnings through.
     */
    public float currentAmount, minWithdrawAmount;
    public Dialog progressDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bottom_sheet_dialog_transfer_ballence);
        initViews();
        initVariables();
    }

    @Override
    public void initViews() {
        availableText = findViewById(R.id.tv_avalaible_withdrawal_cash);
        amountInput = findViewById(R.id.et_withdrawal_cash);
        transferButton = findViewById(R.id.btn_yes);
        cancelButton = findViewById(R.id.btn_no);
        transferButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
    }

    @Override
    public void initVariables() {
        currentAmount = parseAmount(getIntent().getStringExtra("tot_earned_amount"));
        minWithdrawAmount = parseAmount(getIntent().getStringExtra("min_affiliate_withdraw"));
        availableText.setText(AppUtils.formatAmount(currentAmount));
    }

    /**
     * Returns 0 for null, empty or unparsable text; for example "12.5" gives 12.5 and "abc" gives
     * 0. The method is static and reads no screen state.
     */
    public static float parseAmount(String value) {
        if (TextUtils.isEmpty(value)) {
            return 0f;
        }
        try {
            return Float.parseFloat(value);
        } catch (NumberFormatException e) {
            return 0f;
        }
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.btn_yes:
                validateAndTransfer();
                break;
            case R.id.btn_no:
                setResult(Activity.RESULT_CANCELED);
                finish();
                break;
        }
    }

    /**
     * Checks in order: an amount is entered, it is not above the earnings, it reaches the minimum.
     */
    public final void validateAndTransfer() {
        // AppCompatEditText.getText can return null, so that case becomes the empty string;
        // surrounding spaces are trimmed before the checks.
        String amount = amountInput.getText() == null ? "" : amountInput.getText().toString().trim();
        if (amount.length() == 0) {
            new DialogHelper().showStatusMessage(this, false, getString(R.string.enter_amount));
            return;
        }
        float value = parseAmount(amount);
        // Text that does not parse becomes 0 and is reported with the balance message. With
        // earnings 500 and minimum 100: 0 or 600 gives the balance message, 50 gives the minimum
        // message, and 150 is sent.
        if (value <= 0f || value > currentAmount) {
            new DialogHelper().showStatusMessage(this, false, String.format(getString(R.string.insufficient_balance), currentAmount));
        } else if (value < minWithdrawAmount) {
            new DialogHelper().showStatusMessage(this, false, getString(R.string.mini_withdraw_msg_affiliate) + minWithdrawAmount);
        } else if (NetworkUtils.isNetworkAvailable(this)) {
            PartnerShipRequestBean requestBean = new PartnerShipRequestBean();
            requestBean.option = "withdraw_affiliates";
            requestBean.user_id = AppPreference.INSTANCE.getUserID();
            // The trimmed text is sent exactly as typed, not the parsed float, so "150.50" goes
            // out as "150.50".
            requestBean.amount = amount;
            new ApiRequest(URL_USER, "post", this, this).execute(requestBean);
        } else {
            new DialogHelper().showSomethingWentWrong(this);
        }
    }

    public final void dismissProgressDialog() {
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    @Override
    public void onNetworkCallInitiated(String url) {
        progressDialog = new DialogHelper().createProgressDialog(this, false);
        progressDialog.show();
    }

    @Override
    public void onNetworkCallCompleted(String url, String response) {
        dismissProgressDialog();
        AffileateWithdrawBean withdrawBean = AffileateWithdrawBean.fromJson(response);
        if (withdrawBean == null) {
            new DialogHelper().showSomethingWentWrong(this);
        } else if ("200".equals(withdrawBean.status)) {
            // The returned user is stored as Gson JSON in the preferences; when it is absent the
            // screen still ends with RESULT_OK.
            if (withdrawBean.this_user != null) {
                AppPreference.INSTANCE.setThisUserInfo(new Gson().toJson(withdrawBean.this_user));
            }
            setResult(Activity.RESULT_OK);
            finish();
        } else {
            // Any status other than "200" keeps the screen open and shows the server's message.
            new DialogHelper().showStatusMessage(this, false, withdrawBean.message);
        }
    }

    @Override
    public void onNetworkCallError(String url, String error) {
        dismissProgressDialog();
        new DialogHelper().showSomethingWentWrong(this);
    }
}
