/*
 * Collects bank account details and sends them for verification. The IFSC field sends a lookup
 * request whenever it reaches 11 characters or the keyboard's Done action fires. A successful
 * reply fills the bank name and branch fields, which are cleared again when the code's length
 * moves away from 11. Submitting runs validateInputs, which checks each field in order, stops at
 * the first problem and ends in a confirmation dialog, while submitVerification builds the verify
 * request from the trimmed fields. Both requests report through the INetworkEvent callbacks, which
 * tell them apart by comparing the request code with the URLs that were called and, for
 * verification, with requestTag.
 */
package com.brareno.Activities;

import android.app.Activity;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.brareno.AppPrefrences.AppPreference;
import com.brareno.bean.RequestBean.PanVerifiedRequestBean;
import com.brareno.bean.responsebean.BaseResponseBean;
import com.brareno.bean.responsebean.ChechBankDetailChildResponseBean;
import com.brareno.bean.responsebean.CheckBankDetailResponseBean;
import com.brareno.bean.responsebean.VerifyResponseBean;
import com.brareno.CricketBeans.RequestBean.RequestBean;
import com.brareno.Interfaces.INetworkEvent;
import com.brareno.R;

import app.dialog.DialogHelper;
import app.network.ApiRequest;
import app.network.NetworkUtils;
import app.util.AppUtils;

/**
 * This class use for check ifsc code
 */
public class AddBankActivity extends BaseActivity implements View.OnClickListener, INetworkEvent {

    public LinearLayout backButton;
    public TextView titleView;
    /**
     * Set to the verify option name by submitVerification and checked when the verify reply
     * arrives.
     */
    public String requestTag;
    public TextView submitButton;
    public EditText accountNumberInput, confirmAccountInput, ifscInput, branchInput, bankNameInput;
    /**
     * URL of the latest IFSC lookup; replies are matched against it, so only the lookup for the
     * most recent code is applied.
     */
    public String lastRequestUrl = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_bank);
        initViews();
        initVariables();
    }


    @Override
    public void initVariables() {

    }

    @Override
    public void initViews() {
        backButton = (LinearLayout) findViewById(R.id.ll_back);
        backButton.setOnClickListener(this);
        titleView = (TextView) findViewById(R.id.tv_title);
        titleView.setText(getResources().getString(R.string.add_bank_));
        accountNumberInput = (EditText) findViewById(R.id.et_account_number_bank_verify);
        confirmAccountInput = (EditText) findViewById(R.id.et_confirm_account_number_bank_verify);
        ifscInput = (EditText) findViewById(R.id.et_ifsc_bank_verify);
        branchInput = (EditText) findViewById(R.id.et_branch_bank_verify);
        bankNameInput = (EditText) findViewById(R.id.et_bank_name_verify);
        submitButton = (TextView) findViewById(R.id.btn_submit_bank);
        submitButton.setOnClickListener(this);

        // Done sends a lookup for whatever is typed, even when the code is not 11 characters long.
        ifscInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    getIfscDetail(ifscInput.getText().toString());
                    return true;
                } else {
                    return false;
                }
            }
        });

        /**
         * Looks up the bank details once a full IFSC code is entered, otherwise clears them
         */
        ifscInput.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence arg0, int arg1,
                                          int arg2, int arg3) {
            }

            @Override
            public void onTextChanged(CharSequence s, int arg1, int arg2,
                                      int arg3) {
                // Fires on every edit. Typing the 11th character, for example, sends one lookup,
                // and deleting back to 10 empties the bank name and branch, so stale details never
                // sit beside a changed code. Pasting the same 11-character code again sends a new
                // lookup.
                if (s.length() == 11) {
                    getIfscDetail(ifscInput.getText().toString());
                } else {
                    branchInput.setText("");
                    bankNameInput.setText("");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

    }

    public final void getIfscDetail(String ifsc) {
        if (NetworkUtils.isNetworkAvailable(this)) {

            RequestBean mRequestBean = new RequestBean();
            // The code is appended to the path as typed, without encoding, and recorded so
            // onNetworkCallCompleted can recognise this reply.
            lastRequestUrl = "https://api.sportsapp.example/users/ifsc/" + ifsc;
            ApiRequest apiRequest = new ApiRequest(lastRequestUrl
                    , "get", this, this);
            apiRequest.execute(mRequestBean);
        } else {
            // With no connection no request is made and a generic error dialog is shown; the
            // fields stay as they are.
            new DialogHelper().showSomethingWentWrong(this);
        }

    }


    public void submitVerification() {
        if (NetworkUtils.isNetworkAvailable(this)) {
            PanVerifiedRequestBean mRequestBean = new PanVerifiedRequestBean();

            requestTag = "verify_bank_request";
            // option and requestTag carry the same value, which onNetworkCallCompleted checks
            // before acting on a verify reply.
            mRequestBean.option = "verify_bank_request";
            mRequestBean.user_id = AppPreference.INSTANCE.getUserID();
            // Every field is trimmed, matching the trimmed values validateInputs checked.
            mRequestBean.account_number = accountNumberInput.getText().toString().trim();
            mRequestBean.ifsc_code = ifscInput.getText().toString().trim();
            mRequestBean.bank_name = bankNameInput.getText().toString().trim();
            mRequestBean.bank_branch = branchInput.getText().toString().trim();


            ApiRequest apiRequest = new ApiRequest(
                    "https://admin.sportsapp.example/verify",
                    "post", this, this);
            apiRequest.execute(mRequestBean);
        } else {
            new DialogHelper().showSomethingWentWrong(this);
        }
    }

    /**
     * Click listener of this {@link AddBankActivity}
     *
     * @param v current view click
     */
    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.btn_submit_bank) {
            validateInputs();
        } else if (i == R.id.ll_back) {
            onBackPressed();
        }
    }

    public final void validateInputs() {

        // Checks run in order and stop at the first failure, which gets focus and an error; for
        // example, a filled account number with an empty confirmation fails at the second check.
        if (accountNumberInput.getText().toString().trim().length() == 0) {
            accountNumberInput.requestFocus();
            accountNumberInput.setError(getResources().getString(R.string.account_number));
        } else if (confirmAccountInput.getText().toString().trim().length() == 0) {
            confirmAccountInput.requestFocus();
            confirmAccountInput.setError(getResources().getString(R.string.confirm_account_number));
        } else if (!(accountNumberInput.getText().toString().trim().equals(confirmAccountInput.getText().toString().trim()))) {
            confirmAccountInput.requestFocus();
            Toast.makeText(this, getResources().getString(R.string.account_number_same), Toast.LENGTH_SHORT).show();
        } else if (ifscInput.getText().toString().trim().length() == 0) {
            ifscInput.requestFocus();
            ifscInput.setError(getResources().getString(R.string.enter_ifsc));
        } else if (bankNameInput.getText().toString().trim().length() == 0) {
            bankNameInput.requestFocus();
            bankNameInput.setError(getResources().getString(R.string.enter_valid_ifsc));
        } else if (branchInput.getText().toString().trim().length() == 0) {
            branchInput.requestFocus();
            branchInput.setError(getResources().getString(R.string.enter_valid_ifsc));
        } else {
            // Passing every check only opens a confirmation dialog tagged ADD_BANK_ACTIVITY; no
            // request is sent here.
            new DialogHelper().showSubmitCancelDialog(this
                    , getString(R.string.verify_pro), "ADD_BANK_ACTIVITY");
        }
    }

    @Override
    public void onNetworkCallInitiated(String requestCode) {
        // Every request started by getIfscDetail or submitVerification shows the shared progress
        // dialog, which is dismissed on completion or error.
        showProgressDialogInBase();
    }

    @Override
    public void onNetworkCallCompleted(String requestCode,
                                       String responseResult) {

        AppUtils.logDebug("Network_success", requestCode + " " + responseResult);
        dismissProgressDialogInBase();
        try {
            // Only the response for the verify URL is treated as the verify response; lookup
            // responses for earlier codes are ignored.
            if (requestCode.equals(lastRequestUrl)) {
                // This branch handles the IFSC lookup reply; the fields change only when the body
                // has response data and code 200.
                CheckBankDetailResponseBean mResponseBean = CheckBankDetailResponseBean.fromJson(responseResult);
                if (mResponseBean != null && mResponseBean.response != null
                        && mResponseBean.response.data != null) {
                    ChechBankDetailChildResponseBean data = mResponseBean.response.data;
                    if (mResponseBean.code == 200) {
                        bankNameInput.setText(data.BANK);
                        branchInput.setText(mResponseBean.response.data.BRANCH);
                    }
                } else {
                    // Without data, the server's message is shown if the body parsed, otherwise a
                    // generic alert.
                    if (mResponseBean != null) {
                        new DialogHelper().showErrorSnackbar(this,
                                false, mResponseBean.message);
                    } else {
                        new DialogHelper().showAlertMessage(this,
                                getResources().getString(R.string.some_thing_went_wrong));
                    }
                }

            } else if (requestCode.equals("https://admin.sportsapp.example/verify")) {
                // The verify reply is parsed into the shared base bean, and only status and
                // message are read.
                BaseResponseBean mResponseBean = VerifyResponseBean.fromJson(responseResult);
                if (requestTag.equals("verify_bank_request")) {
                    if (mResponseBean != null) {
                        if (mResponseBean.status.equals("200")) {
                            // RESULT_OK tells the caller the bank was added; finish is requested,
                            // but the method goes on.
                            setResult(Activity.RESULT_OK);
                            finish();

                        }
                        // Shown after both success and failure, carrying the server's message.
                        new DialogHelper().showErrorSnackbar(this, true, mResponseBean.message);
                    } else {
                        new DialogHelper().showErrorSnackbar(this, false,
                                getResources().getString(R.string.some_thing_went_wrong));
                    }
                }
            }

        } catch (Exception e) {
            // Parse or field errors are logged and a generic error is shown. The progress dialog
            // has already been dismissed above.
            e.printStackTrace();
            new DialogHelper().showErrorSnackbar(this, false,
                    getResources().getString(R.string.some_thing_went_wrong));
        }

    }

    @Override
    public void onNetworkCallError(String requestCode, String responseResult) {
        // Any failed request, lookup or verify, gets the same generic error, and the fields keep
        // their values.
        dismissProgressDialogInBase();

        AppUtils.logDebug("Network_error", requestCode + " " + responseResult);

        new DialogHelper().showErrorSnackbar(this,
                false, getResources().getString(R.string.some_thing_went_wrong));

    }

}
