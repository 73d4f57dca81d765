/*
 * Collects a mobile number and an optional promo code, checks the number, then starts the Play
 * services SMS Retriever and, only once it has started, posts the login/OTP request with the app's
 * first signature key hash. A receiver registered at runtime reports any incoming OTP message
 * through onOtpReceived, which keeps the text in otpMessage and increments attemptCount.
 * ApiRequest calls back into the INetworkEvent methods, which show and dismiss the base progress
 * dialog. On a successful response they unregister the receiver and open LoginVerifyOtpActivity
 * with the number, device token, device id, promo code, captured OTP text and key hash. The
 * receiver is released before each new registration and in onDestroy, so repeated taps do not
 * stack registrations.
 */
package com.brareno.Activities;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.brareno.AppPrefrences.AppPreference;
import com.brareno.bean.RequestBean.SendOTPRequestBean;
import com.brareno.bean.responsebean.HaveCodeResponseBean;
import com.brareno.bean.responsebean.LoginResponseBean;
import com.brareno.Interfaces.INetworkEvent;
import com.brareno.R;
import com.brareno.Utils.MySMSBroadcastReceiver;
import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;

import app.analytics2.CleverTapEvents;
import app.dialog.DialogHelper;
import app.network.ApiRequest;
import app.network.NetworkUtils;
import app.util.AppUtils;
import app.util.SignatureHashHelper;

import java.util.ArrayList;

public class HaveCodeActivity extends BaseActivity implements INetworkEvent, MySMSBroadcastReceiver.SmsRetrieveListener {


    public EditText mobileNumberField;
    public EditText promoCodeField;
    public TextView loginHereLink;
    public String phoneNumber;
    /**
     * Starts empty. If the SMS has not arrived when the server response comes back, the verify
     * screen receives an empty string.
     */
    public String otpMessage = "";
    /**
     * Starts at 1 and goes up by one for each OTP message received. Its current value is sent with
     * the analytics event on each login response; after one received SMS, the next response
     * reports 2.
     */
    public int attemptCount = 1;
    /**
     * Set only when the retriever starts successfully, from the first entry of the signature hash
     * list, and forwarded to the verify screen.
     */
    public String keyHash;
    /**
     * Non-null only between registration in startSmsRetriever and releaseSmsReceiver. Code that
     * unregisters it directly leaves this reference set.
     */
    public MySMSBroadcastReceiver smsReceiver;
    /**
     * Created in onCreate before initViews, so it exists before the login button can call
     * startSmsRetriever.
     */
    public SignatureHashHelper appSignatureHelper;


    @Override
    public void initVariables() {
        // Runs after initViews, because it writes into the EditText fields that initViews looks
        // up. The promo field is prefilled with the stored referral code, and the number comes
        // from the "PHONE_NUMBER" extra.
        Intent intent = getIntent();
        AppPreference preference = AppPreference.INSTANCE;
        promoCodeField.setText(preference.getReferalCode());

        if (intent != null) {
            phoneNumber = intent.getStringExtra("PHONE_NUMBER");
            mobileNumberField.setText(phoneNumber);
        }
    }


    @Override
    public void initViews() {
        mobileNumberField = findViewById(R.id.et_mobile_number);
        promoCodeField = findViewById(R.id.et_promo_code);
        loginHereLink = findViewById(R.id.tv_login_here);

        findViewById(R.id.btn_login).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks run in this order: empty text gives the "enter number" snackbar; fewer
                // than 10 characters or a leading "0" gives the "valid number" snackbar; anything
                // else starts the retriever. For example, "98765" fails on length, and
                // "0987654321" passes the length check but fails on the leading zero.
                if (mobileNumberField.getText().toString().length() > 0) {
                    if (mobileNumberField.getText().toString().length() < 10) {
                        //Enter valid mobile number
                        DialogHelper dialogHelper = new DialogHelper();
                        dialogHelper.showErrorSnackbar(HaveCodeActivity.this, false, getString(R.string.enter_valid_mobile_number));
                    }
                    else if(mobileNumberField.getText().toString().startsWith("0")){
                        DialogHelper dialogHelper = new DialogHelper();
                        dialogHelper.showErrorSnackbar(HaveCodeActivity.this, false, getString(R.string.enter_valid_mobile_number));
                    }
                    else {
                        startSmsRetriever();
                    }
                } else {
                    //Empty mobile number
                    DialogHelper dialogHelper = new DialogHelper();
                    dialogHelper.showErrorSnackbar(HaveCodeActivity.this, false, getString(R.string.enter_mobile_number));

                }
            }
        });

        setUpLoginLink();
    }


    /**
     * *receive otp message[password] from specific broadcast receiver
     */
    @Override
    public void onOtpReceived(String message) {
        // Called by MySMSBroadcastReceiver through the listener set in startSmsRetriever. The raw
        // message is stored as it arrives and is not parsed here.
        AppUtils.logDebug("INTERFACE", "OTP message received");
        otpMessage = message;
        attemptCount++;
    }

    /**
     * // Starts SmsRetriever, which waits for a matching SMS message.
     * // The matching SMS message will be sent via a Broadcast Intent with
     * // action SmsRetriever#SMS_RETRIEVED_ACTION.
     */

    public void startSmsRetriever() {

       // The hash list is logged, and its first entry is the key hash sent with the request in the
       // success callback.
       ArrayList<String> keyHashes= appSignatureHelper.getKeyHashes();
        for (String s : keyHashes) {
            AppUtils.logDebug("APPSIGN","sign: "+s);
        }
        // Drops any receiver from an earlier tap before creating a new one, so only the newest
        // registration remains.
        releaseSmsReceiver();
        smsReceiver = new MySMSBroadcastReceiver();
        smsReceiver.setListener(this);

        // Listens for the SMS Retriever's SMS_RETRIEVED broadcast, with this activity as the
        // receiver's listener.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.google.android.gms.auth.api.phone.SMS_RETRIEVED");
        registerReceiver(smsReceiver, intentFilter);

        // Get an instance of SmsRetrieverClient, used to start listening for a matching
        // SMS message.
        Task<Void> task = SmsRetriever.getClient(this).startSmsRetriever();



        // The request is sent only after the retriever reports it has started, so it is already
        // waiting when the server sends the SMS.
        task.addOnSuccessListener(new OnSuccessListener<Void>() {
            @Override
            public void onSuccess(Void aVoid) {
                // Successfully started retriever, expect broadcast intent
                keyHash = keyHashes.get(0);
                sendOtpRequest(keyHashes.get(0));
            }
        });

        // If the retriever fails to start, the new receiver is released and no request is sent.
        task.addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                // Failed to start retriever
                releaseSmsReceiver();
                new DialogHelper().showErrorSnackbar(HaveCodeActivity.this, false, getString(R.string.some_thing_went_wrong));
            }
        });
    }

    /**
     * unregisterReceiver throws IllegalArgumentException when the receiver is not registered, for
     * example after a success response has already unregistered it. The exception is caught so the
     * field is still cleared and later calls do nothing.
     */
    private void releaseSmsReceiver() {
        if (smsReceiver != null) {
            try {
                unregisterReceiver(smsReceiver);
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }
            smsReceiver = null;
        }
    }

    @Override
    public void onDestroy() {
        // Releases the receiver before the activity is torn down, so the registration does not
        // outlive the activity.
        releaseSmsReceiver();
        super.onDestroy();
    }



    /**
     * *send login request
     */
    public final void sendOtpRequest(String key) {
        // When offline, shows a dialog and sends nothing.
        if (!NetworkUtils.isNetworkAvailable(HaveCodeActivity.this)) {
            new DialogHelper().showSomethingWentWrong(HaveCodeActivity.this);
            return;
        }
        SendOTPRequestBean requestBean = new SendOTPRequestBean();
        requestBean.key_hash=key;
        // The length check uses the untrimmed text, but the value stored is trimmed. "ABCD" is
        // omitted and "ABCDE" is sent, while " ABC " (5 characters) passes and "ABC" is sent.
        if (promoCodeField.getText().toString().length() > 4)
            requestBean.promocode = promoCodeField.getText().toString().trim();

        requestBean.mobile = mobileNumberField.getText().toString().trim();
        requestBean.device_type = "2";
        AppPreference preference = AppPreference.INSTANCE;
        requestBean.device_token = preference.getRefreshedToken();
        requestBean.device_id = preference.getDeviceID();

        // This activity is both the context and the INetworkEvent callback. onNetworkCallCompleted
        // picks its branch by the end of the action URL.
        new ApiRequest("https://api.fantasyapp.example/users/login", "post", this, this).execute(requestBean);
    }

    /**
     * *reset promo code
     */
    public void clearPromoCode() {
        promoCodeField.setText("");
    }

    /**
     * *reset mobile number
     */
    public void clearMobileNumber() {
        mobileNumberField.setText("");
        // Moves focus back to the number field so the user can retype it at once.
        mobileNumberField.requestFocus();
    }

    /**
     * *set up the "Login Here" link that navigates back
     */
    public final void setUpLoginLink() {
        // The span covers indices 26 to 36, which is exactly "Login Here" after the 24-character
        // question and two spaces. The indices must change if the text changes.
        SpannableString ss = new SpannableString("Already have an account?  Login Here");
        ss.setSpan(new BackToLoginSpan(), 26, 36, 0);

        // Without LinkMovementMethod the TextView does not pass taps to the ClickableSpan.
        loginHereLink.setMovementMethod(LinkMovementMethod.getInstance());
        loginHereLink.setText(ss);
    }

    /**
     * Clickable part of the login link. A tap goes back with onBackPressed, and the text is drawn
     * in the join button colour with no underline.
     */
    public class BackToLoginSpan extends ClickableSpan {

        @Override
        public void onClick(View textView) {

            onBackPressed();

        }

        @Override
        public void updateDrawState(TextPaint ds) {
            // Applies the default link styling first, then overrides the underline and colour.
            super.updateDrawState(ds);
            ds.setUnderlineText(false);
            ds.setColor(getResources().getColor(R.color.join_btn_bg));
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_have_code);


        appSignatureHelper=new SignatureHashHelper(this);
        // initViews must run before initVariables, because initVariables uses the fields it sets.
        initViews();
        initVariables();
    }

    /**
     * *handle api response
     */
    @Override
    public void onNetworkCallCompleted(String actionName, String json) {
        AppUtils.logDebug("Network_resp_success", actionName + " " + json);

        try {
            // Everything below sits in one try, so a parse error or null field is printed and
            // swallowed, and the user then gets no message.
            dismissProgressDialogInBase();

            if (actionName.endsWith("https://api.fantasyapp.example/users/login")) {
                // The analytics event is sent for every login response, before it is parsed, using
                // the trimmed number and the current attemptCount.
                CleverTapEvents.trackOtpRequested(mobileNumberField.getText().toString().trim(), attemptCount);
                LoginResponseBean responseBean = LoginResponseBean.fromJson(json);

                if (responseBean != null) {
                    if (responseBean.code == 200) {
                        try {
                            // Unregisters directly without clearing smsReceiver, so a later
                            // releaseSmsReceiver (for example in onDestroy) tries again and ends
                            // in its catch block.
                            unregisterReceiver(smsReceiver);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        LoginResponseBean.LoginParentResponseBean response = responseBean.response;
                        // Takes the user id from response.user_id, falling back to
                        // response.user.user_id. If neither is present, the stored id stays
                        // unchanged.
                        if (response.user_id != null) {
                            AppPreference preference = AppPreference.INSTANCE;
                            preference.setUserID(response.user_id);
                        } else if (response.user != null) {
                            if (response.user.user_id != null) {
                                AppPreference preference = AppPreference.INSTANCE;
                                preference.setUserID(response.user.user_id);
                            }
                        }
                        AppPreference preference = AppPreference.INSTANCE;
                        Intent intent = new Intent(HaveCodeActivity.this, LoginVerifyOtpActivity.class);
                        intent.putExtra("PHONE_NUMBER", mobileNumberField.getText().toString().trim());
                        intent.putExtra("device_token", preference.getRefreshedToken());
                        // otpMessage is whatever the receiver has captured so far, possibly empty.
                        intent.putExtra("otpmsg", otpMessage);
                        intent.putExtra("keyHash", keyHash);
                        AppUtils.logDebug("HANDLER", "OTP message attached");
                        intent.putExtra("PROMO_CODE", promoCodeField.getText().toString().trim());
                        intent.putExtra("device_id", preference.getDeviceID());
                        startActivity(intent);

                    } else if (responseBean.code == 407) {
                        new DialogHelper().showContinueLoginDialog(HaveCodeActivity.this, responseBean.message);

                    } else {
                        new DialogHelper().showErrorSnackbar(HaveCodeActivity.this, false, responseBean.message);

                    }
                } else {
                    new DialogHelper().showAlertMessage(this, getResources().getString(R.string.some_thing_went_wrong));
                }
            } else if (actionName.endsWith("https://admin.fantasyapp.example/register")) {
                CleverTapEvents.trackOtpRequested(mobileNumberField.getText().toString().trim(), attemptCount);
                HaveCodeResponseBean responseBean = HaveCodeResponseBean.fromJson(json);
                if (responseBean != null) {
                    if (responseBean.status.equals("205")) {
                        try {
                            unregisterReceiver(smsReceiver);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        Intent intent = new Intent(HaveCodeActivity.this, LoginVerifyOtpActivity.class);
                        // Marks the verify screen as opened from this flow.
                        intent.putExtra("FROM_ACTIVITY", "HAVE_CODE");
                        intent.putExtra("PHONE_NUMBER", mobileNumberField.getText().toString().trim());
                        AppPreference preference = AppPreference.INSTANCE;
                        intent.putExtra("device_token", preference.getRefreshedToken());
                        intent.putExtra("device_id", preference.getDeviceID());
                        intent.putExtra("PROMO_CODE", promoCodeField.getText().toString().trim());
                        // The username-edited flag and redeem benefits are attached only when the
                        // response body is present.
                        if (responseBean.response != null) {
                            intent.putExtra("user_name_edited", responseBean.response.username_edited);
                            intent.putExtra("REDEEM_DATA", responseBean.response.code_benifits);

                        }
                        intent.putExtra("otpmsg", otpMessage);
                        intent.putExtra("keyHash", keyHash);
                        startActivity(intent);
                    } else if (responseBean.status.equals("403")) {
                        new DialogHelper().showContinueLoginDialog(HaveCodeActivity.this, responseBean.message);

                    } else {
                        new DialogHelper().showErrorSnackbar(HaveCodeActivity.this, false, responseBean.message);
                    }
                } else {
                    new DialogHelper().showErrorSnackbar(HaveCodeActivity.this, false, getResources().getString(R.string.some_thing_went_wrong));
                }
            } else {
                // A response for any other action only produces the generic error snackbar.
                new DialogHelper().showErrorSnackbar(HaveCodeActivity.this, false, getResources().getString(R.string.some_thing_went_wrong));
            }
        } catch (Exception ignored) {
            ignored.printStackTrace();
        }


    }

    /**
     * *handle api error..
     */
    @Override
    public void onNetworkCallError(String actionName, String json) {
        // Every failed call dismisses the progress dialog and shows the same generic snackbar,
        // whatever the server returned.
        dismissProgressDialogInBase();
        AppUtils.logDebug("Network_error", actionName + " " + json);
        new DialogHelper().showErrorSnackbar(HaveCodeActivity.this, false, getResources().getString(R.string.some_thing_went_wrong));

    }

    /**
     * *add api progress_bar in foreground.
     */
    @Override
    public void onNetworkCallInitiated(String actionName) {
        // Shown at the start of every request and dismissed by both the completion handler and the
        // error handler.
        showProgressDialogInBase();

    }

}
