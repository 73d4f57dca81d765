/*
 * Bottom sheet that takes a mobile number and an optional promo code and posts them to the login
 * endpoint to request an OTP. On success it opens LoginVerifyOtpActivity with the number, the
 * code, device details and any captured OTP SMS. The login button validates the number, registers
 * an SMS Retriever receiver, takes the first app signature as the key hash and sends the request.
 * ApiRequest answers through the INetworkEvent callbacks, which drive the progress dialog and
 * route each response by its request code. The receiver feeds onOtpReceived and is unregistered on
 * success or in onDestroy, and the number field is mirrored into the hosting
 * MobileNumberLoginActivity's field.
 */
package com.brareno.Fragments;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.brareno.Activities.LoginVerifyOtpActivity;
import com.brareno.Activities.MobileNumberLoginActivity;
import com.brareno.Interfaces.INetworkEvent;
import com.brareno.R;
import com.brareno.Utils.MySMSBroadcastReceiver;
import com.brareno.bean.RequestBean.SendOTPRequestBean;
import com.brareno.bean.responsebean.HaveCodeResponseBean;
import com.brareno.bean.responsebean.LoginResponseBean;
import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.util.ArrayList;

import app.dialog.DialogHelper;

import app.network.ApiRequest;
import app.network.NetworkUtils;

import com.brareno.AppPrefrences.AppPreference;

import app.util.AppUtils;
import utils.PhoneHintHelper;

/**
 * This class helps to get mobile phone and promo code from  user and validate
 * them .
 */
public class HaveCodeFragment extends BottomSheetDialogFragment
        implements INetworkEvent, MySMSBroadcastReceiver.SmsRetrieveListener {

    /**
     * Holds a receiver only after startSmsRetrieval, so it stays null until the login button passes validation.
     */
    @Nullable
    public MySMSBroadcastReceiver smsReceiver;
    //tv login here
    public TextView loginHereView;
    //tv error message view
    public AppCompatTextView errorMessageView, errorText;
    //et promo code field
    public EditText promoCodeInput;
    //et mobile number field
    public EditText mobileNumberInput;

    /**
     * Created in onCreate; supplies the app signature strings used as the key hash.
     */
    public PhoneHintHelper phoneHintHelper;
    /**
     * Filled by startSmsRetrieval; the login handler reads its first element as the key hash.
     */
    public ArrayList<String> phoneHints;
    /**
     * The progress dialog currently shown, or null when none is showing.
     */
    public Dialog progressDialog;

    /**
     * Last OTP SMS delivered to onOtpReceived, forwarded to the verify screen as "otpmsg". It is
     * empty if no SMS has arrived by the time the response is handled.
     */
    public String otpMessage = "";
    /**
     * Starts at 1 and grows by one per received SMS, and is reported with each OTP request for
     * analytics. For example, a response handled after one SMS reports 2.
     */
    public int callbackCount = 1;
    /**
     * Key hash sent with the OTP request and passed on to the verify screen.
     */
    public String keyHash;

    public HaveCodeFragment() {
    }

    /**
     * This function returns object of HaveCodeFragment.
     *
     * @return object of HaveCodeFragment.
     */
    public static HaveCodeFragment newInstance() {
        return new HaveCodeFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The custom bottom sheet theme must be set before the dialog is created, which is why it
        // is applied in onCreate.
        int style = BottomSheetDialogFragment.STYLE_NORMAL;
        int theme = R.style.CustomBottomSheetDialogTheme;
        setStyle(style, theme);
        // requireContext is valid here because onCreate runs after the fragment is attached.
        phoneHintHelper = new PhoneHintHelper(requireContext());
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_have_code, container, false);

        mobileNumberInput = view.findViewById(R.id.et_mobile_number);
        promoCodeInput = view.findViewById(R.id.et_promo_code);
        loginHereView = view.findViewById(R.id.tv_login_here);
        // Prefills the promo field with the stored referral code.
        promoCodeInput.setText(AppPreference.INSTANCE.getReferalCode());
        errorMessageView = view.findViewById(R.id.error_message);
        errorText = view.findViewById(R.id.tv_error);

        // Copies the number already typed on the hosting MobileNumberLoginActivity, so the cast
        // assumes that activity hosts this sheet. This runs before the text watcher is attached,
        // so the prefill is not written back to the activity.
        mobileNumberInput.setText(((MobileNumberLoginActivity) getActivity()).mobileNumberInput.getText().toString().trim());

        view.findViewById(R.id.btn_login).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The checks run in order: empty text, then fewer than 10 characters, then a
                // leading zero, each showing its own error. For example, "0123456789" passes the
                // length check but is rejected for starting with 0.
                if (mobileNumberInput.getText().toString().length() > 0) {
                    if (mobileNumberInput.getText().toString().length() >= 10) {
                        if (mobileNumberInput.getText().toString().startsWith("0")) {
                            errorMessageView.setVisibility(View.VISIBLE);
                            errorMessageView.setText(getString(R.string.enter_valid_mobile_number));
                        } else {
                            // The receiver is registered before the request goes out so an SMS
                            // that arrives quickly is still caught. startSmsRetrieval also fills
                            // phoneHints, which the next line reads.
                            startSmsRetrieval();
                            keyHash = phoneHints.get(0);
                            sendOtp(keyHash);

                        }
                    } else {
                        errorMessageView.setVisibility(View.VISIBLE);
                        errorMessageView.setText(getString(R.string.enter_valid_mobile_number));
                    }
                } else {
                    errorMessageView.setVisibility(View.VISIBLE);
                    errorMessageView.setText(getString(R.string.enter_mobile_number));
                }
            }
        });
        setupLoginLink();

        mobileNumberInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                ((MobileNumberLoginActivity) requireActivity()).mobileNumberInput.setText(charSequence.toString());
                // The error line is hidden only when the length is exactly 10; other edits leave
                // any shown error in place.
                if (charSequence.toString().length() == 10) {
                    errorMessageView.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        return view;
    }


    public final void setupLoginLink() {
        // Offsets 26 to 36 cover "Login Here": the prefix "Already have an account?" plus two
        // spaces is 26 characters, and the whole string is 36.
        String loginText = "Already have an account?  Login Here";
        SpannableString spannableString = new SpannableString(loginText);
        spannableString.setSpan(new LoginLinkSpan(), 26, 36, 0);
        // LinkMovementMethod is needed for the ClickableSpan to receive taps.
        loginHereView.setMovementMethod(LinkMovementMethod.getInstance());
        loginHereView.setText(spannableString);
    }

    @Override
    public void onDestroy() {
        // Releases the receiver registered by startSmsRetrieval so it does not stay registered on
        // the activity after the sheet is gone.
        unregisterSmsReceiver();
        super.onDestroy();
    }

    /**
     * This function clears mobile number.
     */
    public void clearMobileNumber() {
        // Clearing the text also fires the text watcher, so the activity's field is cleared too.
        mobileNumberInput.setText("");
        mobileNumberInput.requestFocus();
    }

    /**
     * This function clears promo code.
     */
    public void clearPromoCode() {
        promoCodeInput.setText("");
    }

    /**
     * This function gets called after successful api call.
     *
     * @param requestCode request code of api call.
     * @param response    response of server.
     */
    @Override
    public void onNetworkCallCompleted(String requestCode, String response) {
        AppUtils.log("Network_resp_success", requestCode + " " + response);
        // After getting the response from the server decide what to do
        try {
            // The progress dialog is closed before parsing, so it goes away even if handling
            // throws. Any such exception is caught at the end and only printed.
            dismissProgress();
            // Responses are routed by the end of the request code, which is the URL given to
            // ApiRequest. sendOtp uses the login URL, so its replies take this branch.
            if (requestCode.endsWith("https://api.service.example/users/login")) {
                analytics.Analytics.trackOtpRequest(mobileNumberInput.getText().toString().trim(), callbackCount);
                LoginResponseBean loginRb = LoginResponseBean.fromJson(response);
                if (loginRb != null) {
                    if (loginRb.code == 200) {
                        try {
                            // The receiver is unregistered once the OTP request succeeds; if it is
                            // not registered, the exception is caught and printed.
                            requireActivity().unregisterReceiver(smsReceiver);
                        } catch (Exception e) {

                            e.printStackTrace();
                        }
                        // The user id comes from response.user_id when present, otherwise from
                        // response.user.user_id; if neither exists, no id is stored.
                        if (loginRb.response.user_id != null) {
                            AppPreference.INSTANCE.setUserID((loginRb.response.user_id));
                        } else if (loginRb.response.user != null && loginRb.response.user.user_id != null) {
                            AppPreference.INSTANCE.setUserID((loginRb.response.user.user_id));
                        }
                        Intent intent = new Intent(requireContext(), LoginVerifyOtpActivity.class);
                        intent.putExtra("PHONE_NUMBER", mobileNumberInput.getText().toString().trim());
                        intent.putExtra("device_token", AppPreference.INSTANCE.getRefreshedToken());
                        intent.putExtra("otpmsg", otpMessage);
                        intent.putExtra("keyHash", keyHash);
                        AppUtils.log("HANDLER", "OTP message passed on");
                        intent.putExtra("PROMO_CODE", promoCodeInput.getText().toString().trim());
                        intent.putExtra("device_id", AppPreference.INSTANCE.getDeviceID());
                        startActivity(intent);
                    } else if (loginRb.code == 407) {
                        new DialogHelper().showMessageDialog(requireContext(), false, loginRb.message);
                    } else {
                        showError(loginRb.message);
                    }
                } else {
                    // A reply that cannot be parsed shows a generic error dialog.
                    new DialogHelper().showErrorDialog(requireContext(), getResources().getString(R.string.some_thing_went_wrong));
                }
            } else if (requestCode.endsWith("https://admin.service.example/register")) {
                analytics.Analytics.trackOtpRequest(mobileNumberInput.getText().toString().trim(), callbackCount);
                HaveCodeResponseBean promoCodeBean = HaveCodeResponseBean.fromJson(response);
                if (promoCodeBean != null) {
                    if (promoCodeBean.status.equals("205")) {
                        //start LoginVerifyOtpActivity
                        try {
                            getActivity().unregisterReceiver(smsReceiver);
                        } catch (Exception e) {

                            e.printStackTrace();
                        }
                        Intent intent = new Intent(requireContext(), LoginVerifyOtpActivity.class);
                        // Tells the verify screen it was opened from this sheet.
                        intent.putExtra("FROM_ACTIVITY", "HAVE_CODE");
                        intent.putExtra("PHONE_NUMBER", mobileNumberInput.getText().toString().trim());
                        intent.putExtra("device_token", AppPreference.INSTANCE.getRefreshedToken());
                        intent.putExtra("device_id", AppPreference.INSTANCE.getDeviceID());
                        intent.putExtra("PROMO_CODE", promoCodeInput.getText().toString().trim());
                        intent.putExtra("user_name_edited", promoCodeBean.response.username_edited);
                        if (promoCodeBean.response != null) {
                            intent.putExtra("REDEEM_DATA", promoCodeBean.response.code_benifits);
                        }
                        intent.putExtra("otpmsg", otpMessage);
                        intent.putExtra("keyHash", keyHash);
                        startActivity(intent);

                    } else if (promoCodeBean.status.equals("403")) {

                        new DialogHelper().showMessageDialog(requireContext(), false, promoCodeBean.message);
                    } else {
                        showError(promoCodeBean.message);
                    }
                } else {
                    // An unparseable reply here and an unknown request code both show the generic
                    // message in the error line.
                    showError(getResources().getString(R.string.some_thing_went_wrong));
                }
            } else {
                showError(getResources().getString(R.string.some_thing_went_wrong));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * This function gets called when callback of api call fails.
     *
     * @param requestCode request code of api call
     * @param response    response of server
     */
    @Override
    public void onNetworkCallError(String requestCode, String response) {
        // A failed call also closes the progress dialog before the generic error is shown.
        dismissProgress();
        AppUtils.log("Network_error", requestCode + " " + response);
        showError(getResources().getString(R.string.some_thing_went_wrong));

    }

    /**
     * This function gets called when callback for particular api call is initiated.
     *
     * @param url request code of the network call which is initiated.
     */
    @Override
    public void onNetworkCallInitiated(String url) {
        // A new progress dialog is shown for each initiated call and closed by either completion
        // callback.
        showProgress();
    }

    /**
     * This is a interface to listen otp when it received by phone.
     */
    @Override
    public void onOtpReceived(String message) {
        AppUtils.log("INTERFACE", "OTP message received");
        // Only the latest message is kept, overwriting any earlier one.
        otpMessage = message;
        callbackCount++;
    }

    /**
     * This function shows an error message on screen.
     *
     * @param message error message.
     */
    public final void showError(String message) {
        errorText.setVisibility(View.VISIBLE);
        errorText.setText(message);
        // The error line hides itself and clears its text 2000 ms later. A second error shown
        // within that window is cleared by the first timer.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                errorText.setVisibility(View.GONE);
                errorText.setText("");

            }
        }, 2000);

    }

    /**
     * This function shows dialog to tell user that callback is in progress.
     */
    public final void showProgress() {
        // Each call replaces the field with a new dialog, and dismissProgress closes only the one
        // currently referenced.
        progressDialog = new DialogHelper().createProgressDialog(getActivity(), false);
        progressDialog.show();
    }

    /**
     * Registers the SMS receiver and starts listening for the OTP message.
     */
    public void startSmsRetrieval() {
        // The signature list is refreshed on every call, before the login handler reads the key
        // hash from it.
        phoneHints = phoneHintHelper.getAppSignatures();

        // Any receiver from an earlier tap is released first, so repeated taps keep at most one
        // registered.
        unregisterSmsReceiver();
        smsReceiver = new MySMSBroadcastReceiver();
        smsReceiver.setListener(this);

        IntentFilter intentFilter = new IntentFilter();
        // Listens only for the SMS Retriever broadcast action.
        intentFilter.addAction(SmsRetriever.SMS_RETRIEVED_ACTION);
        // From API 26 the overload that takes flags is used, and the receiver is marked exported.
        // The SEND_PERMISSION argument limits accepted broadcasts to senders holding that
        // permission.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            requireActivity().registerReceiver(smsReceiver, intentFilter, SmsRetriever.SEND_PERMISSION, null, Context.RECEIVER_EXPORTED);
        } else {
            requireActivity().registerReceiver(smsReceiver, intentFilter, SmsRetriever.SEND_PERMISSION, null);
        }
        // Starts the SMS Retriever client, which delivers a matching message through the broadcast
        // registered above.
        Task<Void> task = SmsRetriever.getClient(requireContext()).startSmsRetriever();
        task.addOnSuccessListener(new OnSuccessListener<Void>() {
            @Override
            public void onSuccess(Void aVoid) {
                // Nothing to do; the receiver delivers the message.
            }
        });
        task.addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(@NonNull Exception e) {
                // Failure is ignored; the OTP can still be entered by hand.
            }
        });
    }

    /**
     * This function triggers the api call that sends the otp to the user's mobile number.
     */
    public final void sendOtp(String keyHash) {
        if (NetworkUtils.isNetworkAvailable(requireContext())) {
            SendOTPRequestBean sendOtpReqBean = new SendOTPRequestBean();
            sendOtpReqBean.key_hash = keyHash;
            // The promo code is sent only when the untrimmed text is longer than 4 characters. So
            // "AB12" is omitted, while "AB123" is sent trimmed.
            if (promoCodeInput.getText().toString().length() > 4) {
                sendOtpReqBean.promocode = promoCodeInput.getText().toString().trim();
            }
            sendOtpReqBean.mobile = mobileNumberInput.getText().toString().trim();
            sendOtpReqBean.device_type = "2";
            sendOtpReqBean.device_token = AppPreference.INSTANCE.getRefreshedToken();
            sendOtpReqBean.device_id = AppPreference.INSTANCE.getDeviceID();

            analytics.Analytics.trackPromoCode(promoCodeInput.getText().toString());
            // The login URL doubles as the request code that onNetworkCallCompleted matches on.
            new ApiRequest("https://api.service.example/users/login", "post", this, getActivity()).execute(sendOtpReqBean);
        } else {
            // Without a connection no request is made, and a no-internet dialog is shown instead.
            new DialogHelper().showNoInternetDialog(requireContext());
        }
    }

    /**
     * This function dismisses the progress dialog.
     */
    public final void dismissProgress() {
        // Nulling the field makes a repeated call do nothing.
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    private void unregisterSmsReceiver() {
        // Does nothing when no receiver is held or the fragment is detached from its activity.
        if (smsReceiver != null && getActivity() != null) {
            try {
                getActivity().unregisterReceiver(smsReceiver);
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }
            smsReceiver = null;
        }
    }

    /**
     * Click target for "Login Here": it is drawn in a fixed color without an underline, and
     * tapping it dismisses the sheet.
     */
    public class LoginLinkSpan extends ClickableSpan {
        @Override
        public void updateDrawState(@NonNull TextPaint ds) {
            super.updateDrawState(ds);
            ds.setUnderlineText(false);
            ds.setColor(getResources().getColor(R.color.color_black_vis));
        }

        @Override
        public void onClick(@NonNull View widget) {
            dismiss();
        }
    }
}
