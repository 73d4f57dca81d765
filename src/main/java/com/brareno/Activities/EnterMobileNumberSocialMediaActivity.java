/*
 * Collects a mobile number after a social sign-in and requests a login OTP for it, sending the app
 * key hash and any Facebook or Google id. Tapping send checks the input, then startSmsRetriever
 * registers an SMS receiver and, once the retriever starts, calls sendLoginRequest. ApiRequest
 * reports back through the INetworkEvent callbacks. On code 200 the screen opens
 * LoginVerifyOtpActivity with the number, any SMS text already captured and the key hash. The
 * shared fields smsReceiver, otpMessage, keyHash and otpCount carry state between these steps, and
 * going back signs out of both social providers.
 */
package com.brareno.Activities;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.brareno.AppPrefrences.AppPreference;
import com.brareno.bean.RequestBean.SendOTPRequestBean;
import com.brareno.bean.responsebean.SendOTPResponsBean;
import com.brareno.Interfaces.INetworkEvent;
import com.brareno.R;
import com.brareno.Utils.MySMSBroadcastReceiver;
import com.facebook.AccessToken;
import com.facebook.login.LoginManager;
import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;

import app.analytics2.CleverTapEvents;
import app.dialog.DialogHelper;
import app.network.ApiRequest;
import app.network.NetworkUtils;
import app.ui.binding.EnterPhoneNumberBinding;
import app.ui.binding.ToolbarBinding;
import app.util.AppUtils;
import app.util.SignatureHashHelper;

import java.util.ArrayList;

public class EnterMobileNumberSocialMediaActivity extends BaseActivity implements INetworkEvent, MySMSBroadcastReceiver.SmsRetrieveListener {

    public EnterPhoneNumberBinding binding;
    public ToolbarBinding toolbarBinding;
    public SignatureHashHelper otpHelper;
    /**
     * otpMessage stays empty until an SMS arrives, and keyHash is set only when the retriever
     * starts. The two id defaults are replaced in initVariables and may become null there.
     */
    public String otpMessage = "", keyHash, facebookId = "", googleId = "";
    public MySMSBroadcastReceiver smsReceiver;
    /**
     * Starts at 1 and rises by one for each retrieved SMS; the login response passes it to
     * analytics, so one SMS before the response gives 2.
     */
    public int otpCount = 1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = EnterPhoneNumberBinding.inflate(getLayoutInflater());
        View rootView = binding.getRoot();
        // The toolbar binding is bound against the same root view as the screen binding.
        toolbarBinding = ToolbarBinding.bind(rootView);
        setContentView(binding.getRoot());
        otpHelper = new SignatureHashHelper(this);
        initViews();
        initVariables();
    }


    @Override
    public void initVariables() {
        Intent mIntent = getIntent();
        if (mIntent != null) {
            // getStringExtra returns null for an absent extra, so a missing id becomes null rather
            // than empty; sendLoginRequest checks for this.
            facebookId = mIntent.getStringExtra("FACEBOOK_ID");
            googleId = mIntent.getStringExtra("GOOGLE_ID");
        }
    }

    @Override
    public void initViews() {
        toolbarBinding.backButton.setOnClickListener(this);
        toolbarBinding.titleText.setText(R.string.enter_mobile_number);
        binding.sendOtpButton.setOnClickListener(this);

    }

    @Override
    public void onBackPressed() {
        // The sign-outs still run after the default back handling, and each sits in its own try so
        // a failure in one does not skip the other.
        super.onBackPressed();
        AccessToken session = null;
        try {
            session = AccessToken.getCurrentAccessToken();
            // Facebook logout is attempted only for a current, unexpired token.
            if (session != null && !session.isExpired()) {
                LoginManager.getInstance().logOut();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            GoogleSignInOptions.Builder builder = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN);
            builder.requestEmail();
            GoogleSignInOptions gso = builder.build();
            // The completion listener is empty, so the sign-out result is ignored.
            GoogleSignIn.getClient(this, gso).signOut().addOnCompleteListener(this, new OnCompleteListener<Void>() {
                @Override
                public void onComplete(Task<Void> task) {
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        if (view.getId() == R.id.btn_send_otp) {
            // Input is trimmed, so whitespace alone counts as empty: the field gets focus and an
            // error, and no request is sent.
            if (binding.phoneNumberInput.getText().toString().trim().length() == 0) {
                binding.phoneNumberInput.requestFocus();
                binding.phoneNumberInput.setError(getString(R.string.enter_mobile_number));
            } else {
                startSmsRetriever(binding.phoneNumberInput.getText().toString().trim());
            }

        } else if (view.getId() == R.id.back_botton) {
            // Routing through onBackPressed means the back button also signs out of both social
            // providers.
            onBackPressed();
        }
    }

    @Override
    public void onNetworkCallCompleted(String requestCode, String message) {
        AppUtils.logDebug("Network_success", requestCode + " " + message);
        try {
            dismissProgressDialogInBase();
            // Only the login request's response is handled here; the progress dialog is dismissed
            // for any request code.
            if (requestCode.endsWith("https://api.example/users/login")) {

                SendOTPResponsBean responseBean;
                responseBean = SendOTPResponsBean.fromJson(message);
                // The analytics event fires before the parsed bean is checked for null, using the
                // current otpCount.
                CleverTapEvents.trackOtpRequested(binding.phoneNumberInput.getText().toString().trim(), otpCount);
                if (responseBean != null) {

                    // The user id is taken from response.user_id, or else from
                    // response.user.user_id, and is stored even when the code is not 200.
                    if (responseBean.response.user_id != null) {
                        AppPreference.INSTANCE.setUserID(responseBean.response.user_id);
                    } else {
                        if (responseBean.response.user != null) {
                            if (responseBean.response.user.user_id != null)
                                AppPreference.INSTANCE.setUserID(responseBean.response.user.user_id);
                        }
                    }
                    if (responseBean.code == 200) {
                        try {
                            // The receiver is unregistered before leaving, but the field keeps it,
                            // so the later unregister in onDestroy throws and that exception is
                            // caught.
                            unregisterReceiver(smsReceiver);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        Intent verifyOtpIntent = new Intent(EnterMobileNumberSocialMediaActivity.this, LoginVerifyOtpActivity.class);
                        verifyOtpIntent.putExtra("PHONE_NUMBER", binding.phoneNumberInput.getText().toString().trim());
                        // Holds the latest retrieved SMS if one came before the response,
                        // otherwise an empty string.
                        verifyOtpIntent.putExtra("otpmsg", otpMessage);
                        verifyOtpIntent.putExtra("keyHash", keyHash);
                        verifyOtpIntent.putExtra("device_token", AppPreference.INSTANCE.getRefreshedToken());
                        verifyOtpIntent.putExtra("device_id", AppPreference.INSTANCE.getDeviceID());
                        verifyOtpIntent.putExtra("PROMO_CODE", "");
                        startActivity(verifyOtpIntent);
                    } else {
                        // A non-200 response shows the server message both in a dialog and in a
                        // toast.
                        new DialogHelper().showAlertMessage(EnterMobileNumberSocialMediaActivity.this, responseBean.message);
                        Toast.makeText(this, responseBean.message, Toast.LENGTH_SHORT).show();
                    }
                } else {

                    new DialogHelper().
                            showAlertMessage(EnterMobileNumberSocialMediaActivity.this, getResources().getString(R.string.some_thing_went_wrong));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onNetworkCallInitiated(String requestCode) {
        // The dialog shown here is dismissed in both onNetworkCallCompleted and
        // onNetworkCallError.
        showProgressDialogInBase();
    }

    @Override
    public void onNetworkCallError(String requestCode, String errorMessage) {
        dismissProgressDialogInBase();
        AppUtils.logDebug("Network_error", requestCode + " " + errorMessage);
        new DialogHelper().showAlertMessage(EnterMobileNumberSocialMediaActivity.this, getResources().getString(R.string.some_thing_went_wrong));
    }

    @Override
    public void onOtpReceived(String message) {
        AppUtils.logDebug("OTP_RECIEVED", "OTP received");
        // Each retrieved SMS overwrites the previous one, so only the latest is kept.
        otpMessage = message;
        otpCount++;
    }

    /*Start Automatic Otp Fetch Code*/
    public final void startSmsRetriever(String phoneNumber) {
        // Every hash is logged, but only the first is used, so the list must contain at least one
        // entry.
        final ArrayList<String> keyHash = otpHelper.getKeyHashes();
        for (String sign : keyHash) {
            AppUtils.logDebug("APPSIGN", "sign: " + sign);
        }
        // Each tap unregisters the previous receiver before registering a fresh one in this
        // field. The receiver held here is unregistered on a 200 response or at destroy.
        unregisterSmsReceiver();
        smsReceiver = new MySMSBroadcastReceiver();
        smsReceiver.setListener(this);

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(SmsRetriever.SMS_RETRIEVED_ACTION);
        registerReceiver(smsReceiver, intentFilter);

        // The login request goes out only after the retriever starts, so the server's SMS arrives
        // while listening. On failure nothing is sent and an error dialog is shown.
        Task<Void> task = SmsRetriever.getClient(this).startSmsRetriever();
        task.addOnSuccessListener(new OnSuccessListener<Void>() {
            @Override
            public void onSuccess(Void aVoid) {
                AppUtils.logDebug("MESSEGE", "onSuccess");
                // The hash is kept for the verify screen and also sent in the login request.
                setKeyHash(keyHash.get(0));
                sendLoginRequest(keyHash.get(0));
            }
        });
        task.addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                AppUtils.logDebug("MESSEGE", "onFailure");
                new DialogHelper().showAlertMessage(EnterMobileNumberSocialMediaActivity.this, getResources().getString(R.string.some_thing_went_wrong));
            }
        });
    }
    /*End Automatic Otp Fetch Code*/

    public final void sendLoginRequest(String keyHashString) {
        // Without a network, a generic error dialog is shown and nothing is sent.
        if (NetworkUtils.isNetworkAvailable(this)) {
            SendOTPRequestBean sendOTPRequestBean = new SendOTPRequestBean();
            sendOTPRequestBean.key_hash = keyHashString;
            sendOTPRequestBean.mobile = binding.phoneNumberInput.getText().toString().trim();
            // Null ids are skipped, so the request fields keep whatever SendOTPRequestBean gives
            // them.
            if (facebookId != null)
                sendOTPRequestBean.facebook_id = facebookId;
            if (googleId != null)
                sendOTPRequestBean.google_id = googleId;

            sendOTPRequestBean.promocode = AppPreference.INSTANCE.getReferalCode();
            // from_link is "1" when a referral code is stored and "0" when it is empty; the stored
            // code is sent as promocode in both cases.
            if (AppPreference.INSTANCE.getReferalCode().equals("")) {
                sendOTPRequestBean.from_link = "0";
            } else {
                sendOTPRequestBean.from_link = "1";
            }

           // This activity is passed both as context and as the INetworkEvent listener, so the
           // results come back to the three callbacks above.
           new ApiRequest("https://api.example/users/login", "post", EnterMobileNumberSocialMediaActivity.this, EnterMobileNumberSocialMediaActivity.this).execute(sendOTPRequestBean);
        } else {
            new DialogHelper().showSomethingWentWrong(EnterMobileNumberSocialMediaActivity.this);
        }
    }

    private void setKeyHash(String s) {
        keyHash = s;
    }

    /**
     * The field is cleared after unregistering, so later calls do nothing until a new receiver is
     * registered.
     */
    private void unregisterSmsReceiver() {
        if (smsReceiver != null) {
            try {
                unregisterReceiver(smsReceiver);
            } catch (Exception e) {
                e.printStackTrace();
            }
            smsReceiver = null;
        }
    }

    @Override
    public void onDestroy() {
        // The SMS receiver is released before the base class tears the activity down.
        unregisterSmsReceiver();
        super.onDestroy();
    }
}
