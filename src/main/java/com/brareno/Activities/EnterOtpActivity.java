/*
 * Drives the six-digit OTP screen that ends phone sign-up. Input comes from two places: keystrokes
 * into one hidden field, mirrored into six display boxes by the text watcher and key listener, or
 * an incoming SMS caught by SmsVerifyCatcher, which fills the boxes directly. Both paths end in
 * validateOTP, which joins the boxes and posts the code to the verify endpoint. A resend button
 * appears after thirty seconds and posts a fresh send request. Both requests report back through
 * the INetworkEvent callbacks, which route on the exact URL string. A successful verify stores the
 * returned account in AppPreference and moves to MainActivity.
 */
package com.brareno.Activities;

import android.Manifest;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.appcompat.app.AlertDialog;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.brareno.AppDialogs.AppDialog;
import com.brareno.AppPrefrences.AppPreference;
import com.brareno.bean.RequestBean.SendOTPRequestBean;
import com.brareno.bean.RequestBean.VerifyOTPRequestBean;
import com.brareno.bean.responsebean.SendOTPResponsBean;
import com.brareno.bean.responsebean.VerifyOTPResponseBean;
import com.brareno.bean.ResponseBeanModel.ThisUser;
import com.brareno.Interfaces.INetworkEvent;
import com.brareno.MixPanel.MixPanelEventDetail;
import com.brareno.Network.NetworkService;
import com.brareno.Network.NetworkStatus;
import com.brareno.R;
import com.google.gson.Gson;
import com.stfalcon.smsverifycatcher.OnSmsCatchListener;
import com.stfalcon.smsverifycatcher.SmsVerifyCatcher;

public class EnterOtpActivity extends BaseActivity implements INetworkEvent, View.OnFocusChangeListener, View.OnKeyListener, TextWatcher {
    /**
     * Request code passed to requestPermissions; the result callback forwards it unchanged to the
     * SMS catcher.
     */
    private static final int PERMISSION_CALLBACK_CONSTANT = 20000;
    private Dialog mProgressLoader;
    /**
     * The only field that takes keystrokes; its text length decides which display box was last
     * written.
     */
    private EditText mPinHiddenEditText;
    /**
     * Display boxes, each meant to hold one character; validateOTP reads the code back from these,
     * not from the hidden field.
     */
    private EditText first, second, third, fourth, fifth, sixth;
    private Button mSubmitBTN;
    private Button mResendBTN;
    /**
     * Number from the launching intent; needed for resend and handed back when the user changes
     * number. It stays null if the extra is absent.
     */
    private String mPhoneNumber;
    private View rlResend;
    private String otp;
    /**
     * Created in onCreate through initVariables, which runs before onStart and onStop use it.
     */
    private SmsVerifyCatcher smsVerifyCatcher;
    /**
     * Order matters: index 0 and index 1 are read separately in the permission check.
     */
    String[] permissionsRequired = new String[]{Manifest.permission.RECEIVE_SMS,
            Manifest.permission.READ_SMS};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_enter_opt);
        // Views must be bound before initVariables, because the SMS listener and the delayed
        // resend reveal write to them.
        initViews();
        initVariables();
    }

    @Override
    protected void initViews() {
        // Hides the status bar for this screen.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        mSubmitBTN = findViewById(R.id.btn_submit);
        mResendBTN = findViewById(R.id.btn_resend);
        mSubmitBTN.setOnClickListener(this);
        mResendBTN.setOnClickListener(this);
        // Typing goes into one hidden field whose characters are mirrored into the six visible boxes
        mPinHiddenEditText = findViewById(R.id.pin_hidden_edittext);
        first = findViewById(R.id.et_first);
        second = findViewById(R.id.et_second);
        third = findViewById(R.id.et_third);
        fourth = findViewById(R.id.et_fourth);
        fifth = findViewById(R.id.et_fifth);
        sixth = findViewById(R.id.et_sixth);
        rlResend = findViewById(R.id.rl_resend);
        // Every display box gets the same focus handler, which sends focus on to the hidden field,
        // so tapping any box opens the keyboard for the single real input.
        first.setOnFocusChangeListener(this);
        second.setOnFocusChangeListener(this);
        third.setOnFocusChangeListener(this);
        fourth.setOnFocusChangeListener(this);
        fifth.setOnFocusChangeListener(this);
        sixth.setOnFocusChangeListener(this);
        first.setOnKeyListener(this);
        second.setOnKeyListener(this);
        third.setOnKeyListener(this);
        fourth.setOnKeyListener(this);
        fifth.setOnKeyListener(this);
        sixth.setOnKeyListener(this);
        // The hidden field also needs the key listener, because delete is handled manually in
        // onKey.
        mPinHiddenEditText.setOnKeyListener(this);
        mPinHiddenEditText.addTextChangedListener(this);
        findViewById(R.id.tv_change_number).setOnClickListener(this);
    }

    @Override
    protected void initVariables() {
        Intent mIntent = getIntent();
        if (mIntent != null) {
            // Left null if the extra is missing; hitResendOTPAPI then shows a toast instead of
            // calling the server.
            mPhoneNumber = mIntent.getStringExtra("PHONE_NUMBER");
        }
        // Starts the 30-second wait before the resend row is shown, counted from screen creation.
        delayTimer();
        initSmsCatcher();
    }

    private void initSmsCatcher() {
        // Must exist before onStart, since onStart calls smsVerifyCatcher.onStart without a null
        // check.
        smsVerifyCatcher = new SmsVerifyCatcher(this, new OnSmsCatchListener<String>() {
            @Override
            public void onSmsCatch(String message) {
                // Only messages with this fixed ending are treated as OTP texts; any other SMS is
                // ignored.
                if (message.endsWith("Examplegame.")) {
                    Toast.makeText(EnterOtpActivity.this, "Got " + message, Toast.LENGTH_LONG).show();
                    Log.e("Otp", "SMS received");
                    // The six-digit code follows the text "is "
                    String code =  message.substring(message.indexOf("is ") + 3 , (message.indexOf("is ") + 9) );
                    Toast.makeText(EnterOtpActivity.this, code, Toast.LENGTH_LONG).show();
                    if (code != null && !code.equals("")) {
                        // Writes straight into the display boxes without touching the hidden
                        // field, so validateOTP below sees all six digits even though the hidden
                        // field stays empty.
                        first.setText(code.charAt(0) + "");
                        second.setText(code.charAt(1) + "");
                        third.setText(code.charAt(2) + "");
                        fourth.setText(code.charAt(3) + "");
                        fifth.setText(code.charAt(4) + "");
                        sixth.setText(code.charAt(5) + "");
                        // Submits at once, so a caught SMS needs no tap on the submit button.
                        validateOTP();
                    }
                }
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Ties SMS listening to the visible lifecycle: it starts here and stops in onStop.
        smsVerifyCatcher.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
        smsVerifyCatcher.onStop();
    }

    @Override
    public void onClick(View view) {
        // The base class gets the click first, then this switch handles the three clickable views
        // wired in initViews.
        super.onClick(view);
        switch (view.getId()) {
            case R.id.btn_submit:
                validateOTP();
                break;
            case R.id.btn_resend:
                //send otp again
                hitResendOTPAPI();
                break;
            case R.id.tv_change_number:
                Intent mIntent = new Intent(this, EnterPhoneNumberActivity.class);
                mIntent.putExtra("PHONE_NUMBER", mPhoneNumber);
                startActivity(mIntent);
                // Finishes this screen so the phone entry screen replaces it instead of stacking
                // on top.
                finish();
                break;
        }
    }

    private void validateOTP() {
        // Each box is trimmed, so a blank box adds nothing and the joined length drops below six;
        // for example boxes 1,2,3,4,5 and empty give "12345" and the toast.
        otp = first.getText().toString().trim() +
                second.getText().toString().trim() +
                third.getText().toString().trim() +
                fourth.getText().toString().trim() +
                fifth.getText().toString().trim() +
                sixth.getText().toString().trim();
        // Only the length is checked here; the server decides whether the digits are correct.
        if (otp.length() < 6) {
            Toast.makeText(this, "Enter the 6 digit OTP", Toast.LENGTH_SHORT).show();
        } else {
            hitOTPApi(otp);
        }
    }

    private void delayTimer() {
        // The handler is bound to the looper of the calling thread, the main thread from onCreate,
        // so the posted runnable already runs there and runOnUiThread executes its body straight
        // away.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            public void run() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        rlResend.setVisibility(View.VISIBLE);
                    }
                });
            }
        }, 30000);
    }

    private void hitOTPApi(String mOTPString) {
        if (NetworkStatus.isNetworkConnected(this)) {
            // Sends an analytics event with the step code "2", the stored user id and the phone
            // number before the request goes out.
            MixPanelEventDetail.setupMixpanelForOTPAndPayment("2", AppPreference.INSTANCE.getUserID(), mPhoneNumber);
            VerifyOTPRequestBean verifyOTPRequestBean = new VerifyOTPRequestBean();
            // Verification is keyed by the stored user id and the typed code; the phone number is
            // not sent.
            verifyOTPRequestBean.option = "verify_phone_signup";
            verifyOTPRequestBean.user_id = AppPreference.INSTANCE.getUserID();
            verifyOTPRequestBean.otp = mOTPString;
            // The URL passed here must match the literal compared in onNetworkCallCompleted
            // exactly, or the response is silently ignored.
            new NetworkService("https://api.example/verify", "post", EnterOtpActivity.this, this).call(verifyOTPRequestBean);
        } else {
            new AppDialog().networkAlertDialog(EnterOtpActivity.this);
        }
    }

    private void hitResendOTPAPI() {
        // Clearing the hidden field fires onTextChanged with length 0, which clears only the first
        // box, so the remaining boxes are cleared explicitly below.
        mPinHiddenEditText.setText("");
        first.setText("");
        second.setText("");
        third.setText("");
        fourth.setText("");
        fifth.setText("");
        sixth.setText("");
        // Resend depends on the number from the intent; with no number, no request is made.
        if (mPhoneNumber != null && !mPhoneNumber.equals("")) {
            if (NetworkStatus.isNetworkConnected(this)) {
                MixPanelEventDetail.setupMixpanelForOTPAndPayment("2", AppPreference.INSTANCE.getUserID(), mPhoneNumber);
                SendOTPRequestBean mSendOTPRequestBean = new SendOTPRequestBean();
                mSendOTPRequestBean.option = "verify_phone_request";
                mSendOTPRequestBean.mobile = mPhoneNumber;
                mSendOTPRequestBean.user_id = AppPreference.INSTANCE.getUserID();
                // This exact string, comma included, is the key that routes the reply in
                // onNetworkCallCompleted.
                new NetworkService("https://api.example/verify,resend", "post", EnterOtpActivity.this, this).call(mSendOTPRequestBean);
            } else {
                new AppDialog().networkAlertDialog(EnterOtpActivity.this);
            }
        } else {
            Toast.makeText(this, "Phone number not found", Toast.LENGTH_SHORT).show();
        }
    }


    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (s.length() == 0) {
            first.setText("");
        } else if (s.length() == 1) {
            first.setText("" + s.charAt(0));
            second.setText("");
            third.setText("");
            fourth.setText("");
            fifth.setText("");
            sixth.setText("");
        } else if (s.length() == 2) {
            second.setText("" + s.charAt(1));
            third.setText("");
            fourth.setText("");
            fifth.setText("");
            sixth.setText("");
        } else if (s.length() == 3) {
            third.setText("" + s.charAt(2));
            fourth.setText("");
            fifth.setText("");
            sixth.setText("");
        } else if (s.length() == 4) {
            fourth.setText("" + s.charAt(3));
            fifth.setText("");
            sixth.setText("");
        } else if (s.length() == 5) {
            fifth.setText("" + s.charAt(4));
            sixth.setText("");
        } else if (s.length() == 6) {
            sixth.setText("" + s.charAt(5));
            // A full six-character entry closes the keyboard but does not submit; the user still
            // taps submit.
            hideSoftKeyboard(sixth);
        }
        // Keeps the cursor at the end, so new input always appends and the length-based mapping
        // above holds.
        mPinHiddenEditText.setSelection(s.length());
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        // All six cases do the same thing: a display box that gains focus hands focus to the
        // hidden field and opens the keyboard there. Losing focus does nothing.
        switch (view.getId()) {
            case R.id.et_first:
                if (hasFocus) {
                    setFocus(mPinHiddenEditText);
                    showSoftKeyboard(mPinHiddenEditText);
                }
                break;
            case R.id.et_second:
                if (hasFocus) {
                    setFocus(mPinHiddenEditText);
                    showSoftKeyboard(mPinHiddenEditText);
                }
                break;
            case R.id.et_third:
                if (hasFocus) {
                    setFocus(mPinHiddenEditText);
                    showSoftKeyboard(mPinHiddenEditText);
                }
                break;
            case R.id.et_fourth:
                if (hasFocus) {
                    setFocus(mPinHiddenEditText);
                    showSoftKeyboard(mPinHiddenEditText);
                }
                break;
            case R.id.et_fifth:
                if (hasFocus) {
                    setFocus(mPinHiddenEditText);
                    showSoftKeyboard(mPinHiddenEditText);
                }
                break;
            case R.id.et_sixth:
                if (hasFocus) {
                    setFocus(mPinHiddenEditText);
                    showSoftKeyboard(mPinHiddenEditText);
                }
                break;
        }
    }

    @Override
    public boolean onKey(View view, int keyCode, KeyEvent event) {
        // Acts only on key down, so a single press deletes once and does not repeat on key up.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            switch (view.getId()) {
                case R.id.pin_hidden_edittext:
                    if (keyCode == KeyEvent.KEYCODE_DEL) {
                        // Clears the box that matches the current last character; with "1234" in
                        // the hidden field, the fourth box is emptied.
                        if (mPinHiddenEditText.getText().length() == 6) {
                            sixth.setText("");
                        } else if (mPinHiddenEditText.getText().length() == 5) {
                            fifth.setText("");
                        } else if (mPinHiddenEditText.getText().length() == 4) {
                            fourth.setText("");
                        } else if (mPinHiddenEditText.getText().length() == 3) {
                            third.setText("");
                        } else if (mPinHiddenEditText.getText().length() == 2) {
                            second.setText("");
                        } else if (mPinHiddenEditText.getText().length() == 1) {
                            first.setText("");
                        }
                        if (mPinHiddenEditText.length() > 0)
                            mPinHiddenEditText.setText(mPinHiddenEditText.getText().subSequence(0, mPinHiddenEditText.length() - 1));
                        // Consumes delete even when the field is empty, so the field never applies
                        // its own delete on top of the manual one.
                        return true;
                    }

                    break;
            }
        }
        return false;
    }

    /**
     * Makes the view focusable in both modes before asking for focus, so the request works even if
     * the layout marks the hidden field unfocusable.
     */
    public static void setFocus(EditText editText) {
        if (editText == null)
            return;

        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
    }


    public void hideSoftKeyboard(EditText editText) {
        if (editText == null)
            return;

        // Hides the keyboard using the window token of the given view; the null check only covers
        // the view, not the service lookup.
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }


    public void showSoftKeyboard(EditText editText) {
        if (editText == null)
            return;

        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // Flag 0 is a plain show request, not forced.
        imm.showSoftInput(editText, 0);
    }

    @Override
    public void onNetworkCallInitiated(String url) {
        // Closes any earlier loader first, so back-to-back requests leave at most one progress
        // dialog referenced and on screen.
        dismissProgressDialog();
        // The false argument is passed to the app's progress dialog builder as given.
        mProgressLoader = new AppDialog().showProgressDialog(this, false);
        mProgressLoader.show();
    }

    @Override
    public void onNetworkCallCompleted(String url, String response) {
        Log.e("Network_resp_success", url);
        try {
            // The loader is dismissed before parsing, so it closes even if handling below throws.
            dismissProgressDialog();
            if (url.equals("https://api.example/verify")) {
                VerifyOTPResponseBean verifyOTPResponseBean = VerifyOTPResponseBean.fromJson(response);
                if (verifyOTPResponseBean != null) {
                    // Status is compared as the string "200"; any other value shows the server
                    // message in an alert and the user stays here.
                    if (verifyOTPResponseBean.status.equals("200")) {
                        AppPreference.INSTANCE.setLoginstatus(true);
                        AppPreference.INSTANCE.setUserID(verifyOTPResponseBean.response.user_id);
                        AppPreference.INSTANCE.setAccountType(verifyOTPResponseBean.response.account_type);
                        AppPreference.INSTANCE.setUserEmail(verifyOTPResponseBean.response.username);
                        AppPreference.INSTANCE.setUserPass(verifyOTPResponseBean.response.password);
                        AppPreference.INSTANCE.setReferralCode(verifyOTPResponseBean.response.referral_code);
                        // Account fields, including credentials and the API secret key from the
                        // response, are saved to preferences before leaving, together with a JSON
                        // copy of the whole response object made with Gson.
                        AppPreference.INSTANCE.setAPISecretKEY(verifyOTPResponseBean.response.api_secret_key);
                        AppPreference.INSTANCE.setThisUserInfo(new Gson().toJson(verifyOTPResponseBean.response));
                        // Builds a separate profile object for the onboarding analytics call from
                        // the same response fields.
                        ThisUser thisUser = new ThisUser();
                        thisUser.name = verifyOTPResponseBean.response.name;
                        thisUser.username = verifyOTPResponseBean.response.username;
                        thisUser.phone = verifyOTPResponseBean.response.phone;
                        thisUser.email = verifyOTPResponseBean.response.email;
                        thisUser.referral_code = verifyOTPResponseBean.response.referral_code;
                        thisUser.registered_date = verifyOTPResponseBean.response.registered_date;
                        MixPanelEventDetail.setupMixpanelUserOnBoarding(thisUser);
                        Intent mIntent = new Intent(this, MainActivity.class);
                        // These extras tell MainActivity the user arrived from registration for
                        // the first time.
                        mIntent.putExtra("FROM", "REGISTER");
                        mIntent.putExtra("is_first_time", "YES");
                        startActivity(mIntent);
                        // Finishes so back from MainActivity does not return to the OTP screen.
                        finish();
                    } else {
                        new AppDialog().alertDialog(this, verifyOTPResponseBean.message);
                    }
                } else {
                    new AppDialog().alertDialog(this, getResources().getString(R.string.some_thing_went_wrong));
                }
            } else if (url.equals("https://api.example/verify,resend")) {
                SendOTPResponsBean sendOTPResponsBean = SendOTPResponsBean.fromJson(response);
                if (sendOTPResponsBean != null) {
                    // A successful resend only shows a toast; the boxes were already cleared in
                    // hitResendOTPAPI.
                    if (sendOTPResponsBean.status.equals("200")) {
                        Toast.makeText(EnterOtpActivity.this, "OTP successfully send to your number", Toast.LENGTH_SHORT).show();
                    } else {
                        new AppDialog().alertDialog(this, sendOTPResponsBean.message);
                    }
                } else {
                    new AppDialog().alertDialog(this, getResources().getString(R.string.some_thing_went_wrong));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onNetworkCallError(String url, String error) {
        // Network failures for either URL close the loader and show the same generic alert.
        dismissProgressDialog();
        Log.e("Network_error", url + " " + error);
        new AppDialog().alertDialog(this, getResources().getString(R.string.some_thing_went_wrong));
    }

    private void dismissProgressDialog() {
        // Nulling the reference lets later calls run safely when no loader is open.
        if (mProgressLoader != null) {
            mProgressLoader.dismiss();
            mProgressLoader = null;
        }
    }

    private void checkRuntimeMultiplePermission() {
        // Proceeds if either SMS permission is missing; when both are granted, nothing happens.
        if ((ActivityCompat.checkSelfPermission(this, permissionsRequired[0]) != PackageManager.PERMISSION_GRANTED)
                || (ActivityCompat.checkSelfPermission(this, permissionsRequired[1]) != PackageManager.PERMISSION_GRANTED)) {
            // Should we show an explanation?
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, permissionsRequired[0])
                    || ActivityCompat.shouldShowRequestPermissionRationale(this, permissionsRequired[1])) {

                //Show Information about why you need the permission
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle("Need Multiple Permissions");
                builder.setMessage("This app needs Camera permission.");
                builder.setPositiveButton("Grant", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                        //Permission is missing and need to get permission
                        ActivityCompat.requestPermissions(EnterOtpActivity.this, permissionsRequired, PERMISSION_CALLBACK_CONSTANT);
                    }
                });
                builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                });
                builder.show();
            } else {
                //Permission is missing and need to get permission
                ActivityCompat.requestPermissions(this, permissionsRequired, PERMISSION_CALLBACK_CONSTANT);
            }

        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the result to the SMS catcher only when at least two results arrive, matching
        // the two permissions requested together.
        if (grantResults != null && grantResults.length > 1) {
            smsVerifyCatcher.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    public void afterTextChanged(Editable editable) {

    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onBackPressed() {
        // No call to super, so back never closes the screen by itself; leaving is decided by the
        // confirmation dialog.
        new AppDialog().confirmationDialog(this, "Are you sure you want to exit!");

    }

}
