/*
 * Screen for a UPI payment. During view setup it reads the order extras and calls
 * sendPaymentRequest, then it waits for a result under request code 1002. handlePaymentResult
 * parses that result's payload, records a success or failure flag for the transaction through
 * AppUtils, and either finishes with RESULT_OK on a charged payment or shows a cancel message and
 * keeps the screen open.
 */
package com.brareno.JuspayPayment.AllActivities;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.dialog.DialogHelper;
import app.util.AppUtils;

import com.brareno.JuspayPayment.model.PaymentSuccessFullParentResponseBean;
import com.brareno.R;

public class UpiTransactionActivity extends AppCompatActivity implements View.OnClickListener {

    public Dialog progressDialog;

    public TextView titleView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_upi_transaction);
        //----Initialising views and objects-----
        initView();
    }

    public final void initView() {
        // Only the back row has a click handler. It goes through onBackPressed.
        findViewById(R.id.ll_back).setOnClickListener(this);
        titleView = (TextView) findViewById(R.id.tv_title);
        titleView.setText(getResources().getString(R.string.enter_upi));

        //----Reading details from extras------
        readOrderExtras();
    }

    public final void readOrderExtras() {
        String orderId = getIntent().getStringExtra("ORDERIDKEY");
        String orderAmount = getIntent().getStringExtra("ORDER_AMOUNT_KEY");
        String orderToken = getIntent().getStringExtra("CLIENT_AUTH_TOKEN_KEY");
        String customerID = getIntent().getStringExtra("customerId");
        String mobileNumber = getIntent().getStringExtra("mobilenumber");
        String payloadJson = "";

        sendPaymentRequest(payloadJson);
    }

    public void sendPaymentRequest(String string) {

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                onBackPressed();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1002 is handled, and any other result is ignored.
        if (requestCode == 1002) {
            handlePaymentResult(resultCode, data);
        }
    }

    public final void handlePaymentResult(int resultCode, Intent data) {
        String payload = data != null ? data.getStringExtra("payload") : null;
        // The dialog is dismissed for every result before branching on the result code.
        dismissProgressDialog();
        if (resultCode == RESULT_OK) {
            AppUtils.logDebug("onactivity_response", "SUCCESS: " + payload);

            PaymentSuccessFullParentResponseBean paymentSuccessFullParentResponseBean = PaymentSuccessFullParentResponseBean.fromJson(payload);
            if (paymentSuccessFullParentResponseBean != null) {
                // Only "CHARGED" flags the transaction ID as successful and closes the screen with
                // RESULT_OK. The five other listed statuses each flag it false and show the cancel
                // toast while the screen stays open. Any other status changes nothing, and status
                // must be non-null because equals is called on it.
                if (paymentSuccessFullParentResponseBean.status.equals("CHARGED")) {
                    AppUtils.setStatusFlag(paymentSuccessFullParentResponseBean.txn_id, true);
                    Intent intent = new Intent();
                    setResult(RESULT_OK, intent);
                    finish();
                } else if (paymentSuccessFullParentResponseBean.status.equals("PENDING_VBV")) {
                    new DialogHelper().showToast(this, false, getResources().getString(R.string.payment_cancel));
                    AppUtils.setStatusFlag(paymentSuccessFullParentResponseBean.txn_id, false);
                } else if (paymentSuccessFullParentResponseBean.status.equals("AUTHORIZATION_FAILED")) {
                    new DialogHelper().showToast(this, false, getResources().getString(R.string.payment_cancel));
                    AppUtils.setStatusFlag(paymentSuccessFullParentResponseBean.txn_id, false);
                } else if (paymentSuccessFullParentResponseBean.status.equals("JUSPAY_DECLINED")) {
                    new DialogHelper().showToast(this, false, getResources().getString(R.string.payment_cancel));
                    AppUtils.setStatusFlag(paymentSuccessFullParentResponseBean.txn_id, false);
                } else if (paymentSuccessFullParentResponseBean.status.equals("AUTHENTICATION_FAILED")) {
                    new DialogHelper().showToast(this, false, getResources().getString(R.string.payment_cancel));
                    AppUtils.setStatusFlag(paymentSuccessFullParentResponseBean.txn_id, false);
                } else if (paymentSuccessFullParentResponseBean.status.equals("Invalid Request")) {
                    new DialogHelper().showToast(this, false, getResources().getString(R.string.payment_cancel));
                    AppUtils.setStatusFlag(paymentSuccessFullParentResponseBean.txn_id, false);
                }

            }
        } else if (resultCode == RESULT_CANCELED) {
            // A cancelled result logs the payload and shows the cancel snackbar without setting
            // any transaction flag. Result codes other than OK and cancelled do nothing.
            AppUtils.logDebug("onactivity_response", "FAILURE: " + payload);
            new DialogHelper().showErrorSnackbar(UpiTransactionActivity.this, false, getResources().getString(R.string.payment_cancel));
        }
    }

    public final void dismissProgressDialog() {
        // The field is cleared after dismissing, so a repeat call does nothing.
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

}
