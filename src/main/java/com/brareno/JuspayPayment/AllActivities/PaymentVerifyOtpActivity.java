/*
 * Drives a six-digit OTP entry screen used while linking a wallet. The six visible digit boxes
 * never take typing themselves: focusing any of them moves focus and the keyboard to a hidden edit
 * text, whose text changes are mirrored box by box in onTextChanged and whose delete key is
 * handled in onKey. submitOtp joins the boxes, checks length and network, and the canSubmit flag
 * blocks repeat submits until a failure or a returning activity sets it back. Results under
 * request code 1002 return the linked wallet to the caller, while code 24 goes to
 * handleWalletResult, which starts the resend timer and the SMS listener.
 */
package com.brareno.JuspayPayment.AllActivities;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;

import app.dialog.DialogHelper;
import app.network.NetworkUtils;
import app.payment.PaymentState;
import app.throttle.ClickThrottler;
import app.util.AppUtils;

import com.brareno.JuspayPayment.JuspaySmsReceiver;
import com.brareno.JuspayPayment.model.WalletListChildResponseBean;
import com.brareno.R;
import com.google.android.gms.tasks.Task;

import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;

import org.json.JSONObject;

public class PaymentVerifyOtpActivity extends AppCompatActivity implements View.OnClickListener, View.OnFocusChangeListener, View.OnKeyListener, TextWatcher {
    //----Defining variables-----

    public Dialog progressDialog;
    public AppCompatTextView titleView;
    public ImageView iconView;
    public AppCompatButton submitButton;
    public AppCompatTextView mobileNumberView;
    //----Defining variables for OTP text boxes and hidden edit text----
    public EditText hiddenPinEditText, firstDigitEdit, secondDigitEdit, thirdDigitEdit, fourthDigitEdit, fifthDigitEdit, sixthDigitEdit;
    //----Words and strings---------
    public String walletName = "";
    /**
     * Read from the "mobilenumber" extra. It is shown on screen and also copied into the wallet
     * bean returned to the caller.
     */
    public String mobileNumber = "";
    public View resendLayout;
    public AppCompatTextView resendButton;
    /**
     * Starts true. The submit click clears it, and it is set back to true by a too-short code, by
     * a missing network, or by onActivityResult.
     */
    public boolean canSubmit = true;
    /**
     * Set to true only from the SMS Retriever success listener after a resend tap.
     */
    public boolean resendRequested;

    /**
     * requestFocus has no effect on a view that is not focusable, so both focus modes are switched
     * on first. A null field is ignored.
     */
    public static void focusEditText(EditText editText) {
        if (editText == null) return;
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
    }

    /**
     * new Handler() binds to the calling thread's looper, which is the main thread when reached
     * from onActivityResult. runOnUiThread then runs the visibility change at once if it is
     * already on the UI thread. 10_000 ms is ten seconds.
     */
    public final void showResendAfterDelay() {
        /* Show the resend views after 10 seconds. */
        new Handler().postDelayed(
                new Runnable() {
                    @Override
                    public void run() {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                resendLayout.setVisibility(View.VISIBLE);
                            }
                        });
                    }
                },
                10_000);
    }
    /**
     * On RESULT_OK the "payload" extra is parsed as JSON and the OTP flow starts. A null intent, a
     * null payload or malformed JSON throws, and the catch turns that into the add-wallet error
     * snackbar. RESULT_CANCELED shows the same snackbar, and any other result code does nothing.
     */
    public final void handleWalletResult(int resultCode, Intent intent) {
        if (resultCode == RESULT_OK) {
            try {
                String payload = intent.getStringExtra("payload");
                AppUtils.logDebug("CreateWallet_response", "SUCCESS: " + payload);
                JSONObject resp = new JSONObject(payload);
                String walletId = resp.optString("walletId");
                startOtpFlow();
            } catch (Exception e) {
                e.printStackTrace();
                new DialogHelper().showErrorSnackbar(this, false, getResources().getString(R.string.unable_to_add_wallet_error));
            }
        } else if (resultCode == RESULT_CANCELED) {
            new DialogHelper().showErrorSnackbar(this, false, getResources().getString(R.string.unable_to_add_wallet_error));
        }
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_otp_layout);
        //----Initialising views-------
        initViews();

        // walletName must be present in the extras, because equals is called on it below to pick
        // the icon.
        walletName = getIntent().getStringExtra("walletName");
        String customerID = getIntent().getStringExtra("customerId");
        mobileNumber = getIntent().getStringExtra("mobilenumber");
        String email = getIntent().getStringExtra("email");
        String orderId = getIntent().getStringExtra("ORDERIDKEY");
        String orderAmount = getIntent().getStringExtra("ORDER_AMOUNT_KEY");
        String orderToken = getIntent().getStringExtra("CLIENT_AUTH_TOKEN_KEY");

        mobileNumberView.setText(mobileNumber);
        // Matching is exact and case-sensitive. Two names get their own logos, and any other name
        // falls back to the generic wallet icon.
        if (walletName.equals("PAYTM")) {
            iconView.setBackgroundResource(R.mipmap.paytm_logo);
        } else if (walletName.equals("MOBIKWIK")) {
            iconView.setBackgroundResource(R.mipmap.mobiquick_logo_round);
        } else {
            iconView.setBackgroundResource(R.mipmap.ic_wallet_pay);
        }
        requestOtp();

    }

    /**
     * Static accessors let the anonymous task listeners in onClick reach this activity's fields.
     */
    public static View getResendLayout(PaymentVerifyOtpActivity activity) {
        return activity.resendLayout;
    }

    /**
     * Returns the value it has just assigned.
     */
    public static boolean setResendRequested(PaymentVerifyOtpActivity activity, boolean requested) {
        return activity.resendRequested = requested;
    }

    //------Initialising views-----
    public final void initViews() {
        titleView = (AppCompatTextView) findViewById(R.id.tv_title);
        titleView.setText(getResources().getString(R.string.otp));

        iconView = (ImageView) findViewById(R.id.icon);
        submitButton = (AppCompatButton) findViewById(R.id.btn_submit);
        mobileNumberView = (AppCompatTextView) findViewById(R.id.tv_mobile_num);
        hiddenPinEditText = (EditText) findViewById(R.id.pin_hidden_edittext);
        firstDigitEdit = (EditText) findViewById(R.id.et_first);
        secondDigitEdit = (EditText) findViewById(R.id.et_second);
        thirdDigitEdit = (EditText) findViewById(R.id.et_third);
        fourthDigitEdit = (EditText) findViewById(R.id.et_fourth);
        fifthDigitEdit = (EditText) findViewById(R.id.et_fifth);
        sixthDigitEdit = (EditText) findViewById(R.id.et_sixth);
        resendLayout = findViewById(R.id.rl_resend);
        resendButton = (AppCompatTextView) findViewById(R.id.btn_resend);
        // Every digit box reports focus changes here, so onFocusChange can redirect input to the
        // hidden field.
        resendButton.setOnClickListener(this);
        firstDigitEdit.setOnFocusChangeListener(this);
        secondDigitEdit.setOnFocusChangeListener(this);
        thirdDigitEdit.setOnFocusChangeListener(this);
        fourthDigitEdit.setOnFocusChangeListener(this);
        fifthDigitEdit.setOnFocusChangeListener(this);
        sixthDigitEdit.setOnFocusChangeListener(this);

        firstDigitEdit.setOnKeyListener(this);
        secondDigitEdit.setOnKeyListener(this);
        thirdDigitEdit.setOnKeyListener(this);
        fourthDigitEdit.setOnKeyListener(this);
        fifthDigitEdit.setOnKeyListener(this);
        sixthDigitEdit.setOnKeyListener(this);
        // The hidden field gets a key listener too, because it is the view that actually receives
        // delete presses.
        hiddenPinEditText.setOnKeyListener(this);

        // Text changes in the hidden field are what fill the six visible boxes.
        hiddenPinEditText.addTextChangedListener(this);
        findViewById(R.id.ll_back).setOnClickListener(this);
        submitButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();

        switch (id) {
            case R.id.ll_back:
                // ClickThrottler gates each button by its view ID. A refused click does nothing.
                if (!ClickThrottler.getInstance().allow(R.id.ll_back)) break;
                onBackPressed();
                break;
            case R.id.btn_submit:
                if (!ClickThrottler.getInstance().allow(R.id.btn_submit)) return;
                if (!canSubmit) return; // ✅ block multiple submit
                // Cleared before submitting, so a second tap is ignored until submitOtp or
                // onActivityResult sets it back to true.
                canSubmit = false;
                submitOtp();
                break;

            case R.id.btn_resend:
                if (!ClickThrottler.getInstance().allow(R.id.btn_resend)) return;
                // Starting the SMS Retriever prepares the app to receive the next code by SMS. On
                // both success and failure the resend view is hidden and a new code is requested;
                // the only difference is that failure leaves resendRequested unchanged.
                Task<Void> task = SmsRetriever.getClient(this).startSmsRetriever();
                task.addOnSuccessListener(new OnSuccessListener<Void>() {
                    @Override
                    public void onSuccess(Void result) {
                        setResendRequested(PaymentVerifyOtpActivity.this, true);
                        getResendLayout(PaymentVerifyOtpActivity.this).setVisibility(View.GONE);
                        requestOtp();
                    }
                });
                task.addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(Exception e) {
                        getResendLayout(PaymentVerifyOtpActivity.this).setVisibility(View.GONE);
                        requestOtp();
                    }
                });
                break;
        }
    }

    //-----Request otp
    public void requestOtp() {

    }

    //------Submit entered otp
    public final void submitOtp() {
        // Joins the six boxes in order. An empty box adds nothing, so boxes 1, 2, blank, 4, 5, 6
        // give "12456", which has length 5 and is rejected below.
        String otp = firstDigitEdit.getText().toString().trim() + secondDigitEdit.getText().toString().trim() + thirdDigitEdit.getText().toString().trim() + fourthDigitEdit.getText().toString().trim() + fifthDigitEdit.getText().toString().trim() + sixthDigitEdit.getText().toString().trim();
        // When the code is too short, the hint snackbar is shown and submit is enabled again so
        // the user can retry.
        if (otp.length() < 6) {
            new DialogHelper().showErrorSnackbar(this, false, getResources().getString(R.string.enter_6_digit_otp));
            canSubmit = true;
        } else if (otp != null) {
            // Without network the generic error dialog is shown and submit is enabled again. With
            // network the code goes to sendOtp, and canSubmit stays false here.
            if (NetworkUtils.isNetworkAvailable(PaymentVerifyOtpActivity.this)) {
                sendOtp(otp);
            } else {
                new DialogHelper().showSomethingWentWrong(PaymentVerifyOtpActivity.this);
                canSubmit = true;
            }
        }
    }

    public final void sendOtp(String otpCode) {

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onFocusChange(View view, boolean b) {
        // Whichever digit box gains focus, focus and the soft keyboard move straight to the hidden
        // field, so typing always lands there. Losing focus (b false) is ignored.
        switch (view.getId()) {
            case R.id.et_first:
                if (b) {
                    focusEditText(hiddenPinEditText);
                    showKeyboard(hiddenPinEditText);
                }
                break;
            case R.id.et_second:
                if (b) {
                    focusEditText(hiddenPinEditText);
                    showKeyboard(hiddenPinEditText);
                }
                break;
            case R.id.et_third:
                if (b) {
                    focusEditText(hiddenPinEditText);
                    showKeyboard(hiddenPinEditText);
                }
                break;
            case R.id.et_fourth:
                if (b) {
                    focusEditText(hiddenPinEditText);
                    showKeyboard(hiddenPinEditText);
                }
                break;
            case R.id.et_fifth:
                if (b) {
                    focusEditText(hiddenPinEditText);
                    showKeyboard(hiddenPinEditText);
                }
                break;
            case R.id.et_sixth:
                if (b) {
                    focusEditText(hiddenPinEditText);
                    showKeyboard(hiddenPinEditText);
                }
                break;
        }
    }

    @Override
    public boolean onKey(View view, int i, KeyEvent keyEvent) {
        // Only key-down events are handled. Key-up events, every key on the digit boxes, and
        // non-delete keys on the hidden field return false, so default handling runs for them.
        if (keyEvent.getAction() == KeyEvent.ACTION_DOWN) {

            boolean consumed = false;
            switch (view.getId()) {
                case R.id.pin_hidden_edittext:

                    // Delete clears the box that matches the current length; for example length 3
                    // clears the third box. It then drops the last character of the hidden field,
                    // which fires onTextChanged to resync the boxes. Returning true stops the
                    // field from deleting a second character by itself.
                    if (i == KeyEvent.KEYCODE_DEL) {

                        if (hiddenPinEditText.getText().length() == 6) {
                            sixthDigitEdit.setText("");

                        } else if (hiddenPinEditText.getText().length() == 5) {
                            fifthDigitEdit.setText("");

                        } else if (hiddenPinEditText.getText().length() == 4) {
                            fourthDigitEdit.setText("");

                        } else if (hiddenPinEditText.getText().length() == 3) {
                            thirdDigitEdit.setText("");

                        } else if (hiddenPinEditText.getText().length() == 2) {
                            secondDigitEdit.setText("");

                        } else if (hiddenPinEditText.getText().length() == 1) {
                            firstDigitEdit.setText("");
                        }

                        // This guard keeps a delete on an empty field from calling subSequence
                        // with an end of -1.
                        if (hiddenPinEditText.length() > 0)
                            hiddenPinEditText.setText(hiddenPinEditText.getText().subSequence(0, (hiddenPinEditText.length() - 1)));
                        return true;
                    }

                    break;

                default:
                    consumed = false;
                    break;
            }
            return consumed;
        } else {
            return false;
        }
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        // Mirrors the hidden field's length into the boxes. The newest character goes into the box
        // at that position and every later box is cleared, so typing "123" fills boxes one to
        // three, and deleting back to "12" clears box three onward. At six characters the keyboard
        // is hidden, and text longer than six changes no box.
        if (charSequence.length() == 0) {
            firstDigitEdit.setText("");

        } else if (charSequence.length() == 1) {
            firstDigitEdit.setText("" + charSequence.charAt(0));
            secondDigitEdit.setText("");
            thirdDigitEdit.setText("");
            fourthDigitEdit.setText("");
            fifthDigitEdit.setText("");
            sixthDigitEdit.setText("");

        } else if (charSequence.length() == 2) {
            secondDigitEdit.setText("" + charSequence.charAt(1));
            thirdDigitEdit.setText("");
            fourthDigitEdit.setText("");
            fifthDigitEdit.setText("");
            sixthDigitEdit.setText("");

        } else if (charSequence.length() == 3) {
            thirdDigitEdit.setText("" + charSequence.charAt(2));
            fourthDigitEdit.setText("");
            fifthDigitEdit.setText("");
            sixthDigitEdit.setText("");

        } else if (charSequence.length() == 4) {
            fourthDigitEdit.setText("" + charSequence.charAt(3));
            fifthDigitEdit.setText("");
            sixthDigitEdit.setText("");

        } else if (charSequence.length() == 5) {
            fifthDigitEdit.setText("" + charSequence.charAt(4));
            sixthDigitEdit.setText("");

        } else if (charSequence.length() == 6) {
            sixthDigitEdit.setText("" + charSequence.charAt(5));
            hideKeyboard(sixthDigitEdit);
        }
        // Keeps the cursor at the end so the next digit is appended and the length-to-box mapping
        // stays valid.
        hiddenPinEditText.setSelection(charSequence.length());
    }

    @Override
    public void afterTextChanged(Editable editable) {

    }

    /**
     * The field's window token is what identifies which window's keyboard to dismiss. A null field
     * is ignored.
     */
    public void hideKeyboard(EditText editText) {
        if (editText == null) return;
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }

    /**
     * Flag 0 makes this an explicit request to show the soft keyboard for the given field. A null
     * field is ignored.
     */
    public void showKeyboard(EditText editText) {
        if (editText == null) return;
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        imm.showSoftInput(editText, 0);
    }
    //*********************************************
    //--------Register for entered otp by broadcast
    public final void registerSmsReceiver() {
        // Records a shared payment-state value, then installs a listener on the SMS receiver so
        // each received code is pushed through fillOtpFromSms.
        PaymentState.paymentNote = "2";
        JuspaySmsReceiver.setOtpListener(new JuspaySmsReceiver.OtpListener() {
            @Override
            public void onOtpReceived(String otp) {
                fillOtpFromSms(otp);
            }
        });
    }

    /**
     * Writes characters 0 to 5 of the code straight into the boxes without going through the
     * hidden field, so the code must have at least six characters; any extra characters are
     * ignored. It then submits at once, which still runs the length and network checks but does
     * not check canSubmit.
     */
    public void fillOtpFromSms(final String receivedOtp) {
        if (receivedOtp != null && !receivedOtp.isEmpty()) {

            firstDigitEdit.setText("" + receivedOtp.charAt(0));
            secondDigitEdit.setText("" + receivedOtp.charAt(1));
            thirdDigitEdit.setText("" + receivedOtp.charAt(2));
            fourthDigitEdit.setText("" + receivedOtp.charAt(3));
            fifthDigitEdit.setText("" + receivedOtp.charAt(4));
            sixthDigitEdit.setText("" + receivedOtp.charAt(5));
            submitOtp();
        }
    }

    /**
     * Starts the ten-second resend timer and then registers the SMS listener. In this class it is
     * reached only from handleWalletResult after a successful parse.
     */
    public final void startOtpFlow() {
        showResendAfterDelay();

        // ✅ Register OTP listener
        registerSmsReceiver();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Hide loading dialog if displayed during the event
        dismissProgressDialog();
        // Any returning activity enables submit again, whatever the request code.
        canSubmit = true;
        // Request code 1002 carries the wallet-link result and code 24 is passed to
        // handleWalletResult. Other codes are ignored apart from the dialog and flag reset above.
        if (requestCode == 1002) {
            String payload = data != null ? data.getStringExtra("payload") : null;
            AppUtils.logDebug("onActivityResult", "requestCode:: " + requestCode + "resultCode::" + resultCode + " " + payload);
            // Linking a wallet to the customer.
            WalletListChildResponseBean walletListChildResponseBean = payload != null ? WalletListChildResponseBean.fromJson(payload) : null;
            // On success, a non-null bean is stamped with this screen's mobile number, returned
            // under WALLET_LINKED_DATA_KEY, and the activity closes. A null bean instead shows the
            // link error and the screen stays open.
            if (resultCode == RESULT_OK) {
                if (walletListChildResponseBean != null) {
                    walletListChildResponseBean.mobile_number = mobileNumber;
                    Intent intent = new Intent();
                    intent.putExtra("WALLET_LINKED_DATA_KEY", walletListChildResponseBean);
                    setResult(RESULT_OK, intent);
                    finish();
                } else
                    new DialogHelper().showErrorSnackbar(this, false, getResources().getString(R.string.unable_to_link_wallet_error));
            } else if (resultCode == RESULT_CANCELED) {
                // On cancel, an error message from the bean is shown only when its status is
                // exactly "Invalid Request" and it carries a response. Otherwise the cancel is
                // silent.
                if (walletListChildResponseBean != null && walletListChildResponseBean.status.equals("Invalid Request")) {
                    if (walletListChildResponseBean != null && walletListChildResponseBean.response != null) {
                        new DialogHelper().showErrorSnackbar(this, false, walletListChildResponseBean.response.errorMessage);
                    }
                }
            }
        } else if (requestCode == 24) {
            handleWalletResult(resultCode, data);
        }
    }

    public final void dismissProgressDialog() {
        // The field is cleared after dismissing, so a second call does nothing.
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }
}
