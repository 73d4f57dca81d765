/*
 * Collects a user's contact details, and postal details for a shipped reward, validates them, and
 * posts a claim confirmation for a level reward. onCreate sets the layout and calls initViews,
 * which binds the widgets and listeners and then calls initVariable. initVariable reads the
 * reward, email, saved address and message from the launching intent and prefills the form from
 * the stored user JSON. A submit click runs type-specific validation in onClick; when every check
 * passes, submitClaim builds a SplashHomeRequestBean and starts an ApiRequest with this activity
 * as listener. The progress dialog opened in onNetworkCallInitiated is closed by the completion
 * and error callbacks, and a 200 status saves the returned user and shows a success dialog that
 * ends the screen with RESULT_OK.
 */
package com.brareno.Activities;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;

import com.brareno.AppPrefrences.AppPreference;
import com.brareno.bean.RequestBean.SplashHomeRequestBean;
import com.brareno.bean.responsebean.ClaimConfiromBean;
import com.brareno.bean.responsebean.LevelRewardDetailBean;
import com.brareno.bean.ResponseBeanModel.AddressDetail;
import com.brareno.bean.ResponseBeanModel.ThisUser;
import com.brareno.Interfaces.INetworkEvent;
import com.brareno.R;
import com.google.gson.Gson;

import app.dialog.DialogHelper;
import app.network.ApiRequest;
import app.network.NetworkUtils;
import app.util.AppUtils;

import java.util.ArrayList;
import java.util.regex.Pattern;

public class ConfirmClaimRewardActivity extends AppCompatActivity implements View.OnClickListener, INetworkEvent, AdapterView.OnItemSelectedListener {

    /**
     * Created in onNetworkCallInitiated and reset to null by dismissProgressDialog, so a repeated
     * dismiss does nothing.
     */
    public Dialog progressDialog;

    public LinearLayout logisticLayout;
    public RelativeLayout sizeLayout;
    public TextView sizeHeader, colorHeader;
    public TextView sizeText, colorText;
    public RelativeLayout colorLayout;
    public Spinner sizeSpinner, colorSpinner;
    /**
     * Indexed by the spinner position passed to onItemSelected.
     */
    public ArrayList<String> sizeList, colorList;
    public String selectedSize, selectedColor;
    public String emailId, message;
    public TextView titleText, messageText;
    public EditText nameInput, emailInput, phoneInput, addressInput, address2Input, cityInput, pinCodeInput, stateInput;
    /**
     * Read only when the reward type is "6", where each non-null part prefills an address input.
     */
    public AddressDetail savedAddress;

    public AppCompatButton submitButton;

    /**
     * Its type selects the visible fields, the validation branch, the request fields and the
     * confirmation text. It is dereferenced without a null check, so the intent must carry it
     * under "DATA".
     */
    public LevelRewardDetailBean rewardDetail;

    public static boolean isValidEmail(String email) {
        String EMAIL_PATTERN =
                "^[a-zA-Z0-9_+&*-]+(?:\\."
                        + "[a-zA-Z0-9_+&*-]+)*@"
                        + "(?:[a-zA-Z0-9-]+\\.)+[a-z"
                        + "A-Z]{2,7}$";

        Pattern pat = Pattern.compile(EMAIL_PATTERN);
        if (email == null) {
            return false;
        }

        return pat.matcher(email).matches();
    }

    /**
     * Must run after initViews, because it writes to messageText and the inputs bound there.
     */
    public final void initVariable() {
        rewardDetail = (LevelRewardDetailBean) getIntent().getSerializableExtra("DATA");
        emailId = getIntent().getStringExtra("email_id");
        savedAddress = (AddressDetail) getIntent().getSerializableExtra("saved_address");
        // The banner text is read from the extra keyed "massage"; null or empty hides the banner
        // view.
        message = getIntent().getStringExtra("massage");
        if (!TextUtils.isEmpty(message)) {
            messageText.setVisibility(View.VISIBLE);
            messageText.setText(message);
        } else {
            messageText.setVisibility(View.GONE);
        }
        // A parse failure, or a null user when nothing is stored, throws here; the exception is
        // swallowed, so the name and phone inputs are simply left empty.
        try {
            ThisUser user = new Gson().fromJson(AppPreference.INSTANCE.getThisUserInfo(), ThisUser.class);
            if (user.name != null) {
                nameInput.setText(user.name);
            }
            // Unlike the name, the phone is set without a null check.
            phoneInput.setText(user.phone);
        } catch (Exception ignored) {

        }
        if (emailId != null) {
            emailInput.setText(emailId);
        }

        // Type "6" is a reward shipped to an address, type "7" a digital one
        if (rewardDetail.type.equals("6")) {
            logisticLayout.setVisibility(View.VISIBLE);
            // Size and color rows are both hidden for this type (see below), so the
            // visibility-gated size and color checks in onClick and the size and color fields in
            // submitClaim are skipped for it.
            sizeHeader.setVisibility(View.GONE);
            sizeLayout.setVisibility(View.GONE);

            if (savedAddress != null) {
                if (savedAddress.address != null) {
                    addressInput.setText(savedAddress.address);
                }

                if (savedAddress.add_line2 != null) {
                    address2Input.setText(savedAddress.add_line2);
                }

                if (savedAddress.state != null) {
                    stateInput.setText(savedAddress.state);
                }

                if (savedAddress.city != null) {
                    cityInput.setText(savedAddress.city);
                }

                pinCodeInput.setText(savedAddress.pincode);
            }

            colorHeader.setVisibility(View.GONE);
            colorLayout.setVisibility(View.GONE);
        } else if (rewardDetail.type.equals("7")) {
            logisticLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Every widget is looked up before initVariable runs, since initVariable writes to several of
     * them.
     */
    public final void initViews() {
        findViewById(R.id.ll_back).setOnClickListener(this);
        titleText = findViewById(R.id.tv_title);
        titleText.setText(getString(R.string.back_to_home));

        logisticLayout = findViewById(R.id.ll_bb_logistic);
        submitButton = findViewById(R.id.btn_claimsConfirm);
        submitButton.setOnClickListener(this);

        TextView emailHeader = findViewById(R.id.tv_email);
        messageText = findViewById(R.id.tv_msg);
        nameInput = findViewById(R.id.et_full_name);
        emailInput = findViewById(R.id.et_email);
        phoneInput = findViewById(R.id.et_mob);
        addressInput = findViewById(R.id.et_add_line1);
        address2Input = findViewById(R.id.et_add_line2);
        cityInput = findViewById(R.id.et_city);
        pinCodeInput = findViewById(R.id.et_pin_code);
        stateInput = findViewById(R.id.et_state);

        sizeLayout = findViewById(R.id.rl_size);
        sizeLayout.setOnClickListener(this);

        sizeHeader = findViewById(R.id.tv_size_header);
        sizeText = findViewById(R.id.tv_size);
        sizeText.setOnClickListener(this);
        sizeSpinner = findViewById(R.id.sp_size);
        sizeSpinner.setOnItemSelectedListener(this);

        colorLayout = findViewById(R.id.rl_color);
        colorLayout.setOnClickListener(this);

        colorHeader = findViewById(R.id.tv_color_header);
        colorText = findViewById(R.id.tv_color);
        colorText.setOnClickListener(this);
        colorSpinner = findViewById(R.id.sp_color);
        colorSpinner.setOnItemSelectedListener(this);

        initVariable();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_color:
                colorSpinner.performClick();
                break;
            case R.id.tv_size:
                sizeSpinner.performClick();
                break;
            case R.id.ll_back:
                onBackPressed();
                break;
            case R.id.btn_claimsConfirm:
                if (rewardDetail.type.equals("6")) {
                    if (nameInput.getText().toString().length() < 1) {
                        new DialogHelper().showErrorSnackbar(ConfirmClaimRewardActivity.this, false, getString(R.string.enter_full_name));
                    } else if (emailInput.getText().toString().length() < 1) {
                        new DialogHelper().showErrorSnackbar(ConfirmClaimRewardActivity.this, false, getString(R.string.enter_your_email));
                    } else if (!isValidEmail(emailInput.getText().toString())) {
                        new DialogHelper().showErrorSnackbar(ConfirmClaimRewardActivity.this, false, getString(R.string.enter_valid_email));
                    } else if (phoneInput.getText().toString().length() < 1) {
                        new DialogHelper().showErrorSnackbar(ConfirmClaimRewardActivity.this, false, getString(R.string.enter_mobile_number));
                    } else if (phoneInput.getText().toString().length() < 10) {
                        new DialogHelper().showErrorSnackbar(ConfirmClaimRewardActivity.this, false, getString(R.string.enter_valid_mobile_number));
                    } else if (sizeLayout.getVisibility() == View.VISIBLE && sizeSpinner.getSelectedItemPosition() <= 0) {
                        new DialogHelper().showErrorSnackbar(ConfirmClaimRewardActivity.this, false, getString(R.string.select_size));
                    } else if (colorLayout.getVisibility() == View.VISIBLE && colorSpinner.getSelectedItemPosition() <= 0) {
                        new DialogHelper().showErrorSnackbar(ConfirmClaimRewardActivity.this, false, getString(R.string.select_color));
                    } else if (addressInput.getText().toString().length() < 1) {
                        new DialogHelper().showErrorSnackbar(ConfirmClaimRewardActivity.this, false, getString(R.string.enter_address1));
                    } else if (cityInput.getText().toString().length() < 1) {
                        new DialogHelper().showErrorSnackbar(ConfirmClaimRewardActivity.this, false, getString(R.string.enter_city_name));
                    } else if (stateInput.getText().toString().length() < 1) {
                        new DialogHelper().showErrorSnackbar(ConfirmClaimRewardActivity.this, false, getString(R.string.enter_state_name));
                    } else if (pinCodeInput.getText().toString().length() < 1) {
                        new DialogHelper().showErrorSnackbar(ConfirmClaimRewardActivity.this, false, getString(R.string.enter_pin_code));
                    } else {
                        submitClaim();
                    }
                } else if (rewardDetail.type.equals("7")) {
                    if (nameInput.getText().toString().length() < 1) {
                        new DialogHelper().showErrorSnackbar(ConfirmClaimRewardActivity.this, false, getString(R.string.enter_full_name));
                    } else if (phoneInput.getText().toString().length() < 1) {
                        new DialogHelper().showErrorSnackbar(ConfirmClaimRewardActivity.this, false, getString(R.string.enter_mobile_number));
                    } else if (emailInput.getText().toString().length() < 1) {
                        new DialogHelper().showErrorSnackbar(ConfirmClaimRewardActivity.this, false, getString(R.string.enter_email));
                    } else if (!isValidEmail(emailInput.getText().toString())) {
                        new DialogHelper().showErrorSnackbar(ConfirmClaimRewardActivity.this, false, getString(R.string.enter_valid_email));
                    } else {
                        submitClaim();
                    }
                }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_confirm_claims_new);
        initViews();
    }

    /**
     * With no connection, only a generic error dialog is shown and no request is built. The name,
     * email and phone fields are sent for every type, and from_reward is always "1".
     */
    public final void submitClaim() {
        if (NetworkUtils.isConnected(ConfirmClaimRewardActivity.this)) {
            SplashHomeRequestBean requestBean = new SplashHomeRequestBean();
            requestBean.option = "claim_confirm";
            requestBean.user_id = AppPreference.INSTANCE.getUserID();
            requestBean.product = rewardDetail.reward_prod_id;
            requestBean.email = emailInput.getText().toString();
            requestBean.name = nameInput.getText().toString();
            requestBean.phone = phoneInput.getText().toString();
            requestBean.from_reward = "1";

            if (rewardDetail.type.equals("6")) {
                requestBean.address = addressInput.getText().toString();
                requestBean.city = cityInput.getText().toString();
                requestBean.pincode = pinCodeInput.getText().toString();
                requestBean.state = stateInput.getText().toString();
                // The size is sent only when both its row and its text are visible; the text holds
                // the spinner choice copied in onItemSelected.
                if (sizeLayout.getVisibility() == View.VISIBLE && sizeText.getVisibility() == View.VISIBLE) {
                    requestBean.size = sizeText.getText().toString();
                }
                if (colorLayout.getVisibility() == View.VISIBLE && colorText.getVisibility() == View.VISIBLE) {
                    requestBean.color = colorText.getText().toString();
                }
                // An empty second address line leaves add_line2 unset rather than sending an empty
                // string.
                if (address2Input.getText().toString().length() > 0) {
                    requestBean.add_line2 = address2Input.getText().toString();
                }
            }
            // This activity is passed as both context and listener, so the request's lifecycle
            // arrives in the three network callbacks below.
            new ApiRequest("https://admin.sportsapp.example/reward-program", "post", this, this).execute(requestBean);
        } else {
            new DialogHelper().showSomethingWentWrong(ConfirmClaimRewardActivity.this);
        }
    }

    /**
     * The progress dialog is closed before anything else. Only responses whose URL starts with the
     * reward endpoint are handled, and the status is compared as the string "200"; any other
     * status shows the server's message in a snackbar.
     */
    @Override
    public void onNetworkCallCompleted(String url, String data) {
        dismissProgressDialog();
        AppUtils.logDebug("NETWORK SUCCESS", data);
        if (url.startsWith("https://admin.sportsapp.example/reward-program")) {
            ClaimConfiromBean bean = ClaimConfiromBean.fromJson(data);
            if (bean.status.equals("200")) {
                AppUtils.saveThisUser(bean.this_user);
                showSuccessDialog();
            } else {
                new DialogHelper().showErrorSnackbar(ConfirmClaimRewardActivity.this, false, bean.message);
            }
        }
    }

    /**
     * Errors only close the progress dialog and log; the user gets no message.
     */
    @Override
    public void onNetworkCallError(String url, String data) {
        dismissProgressDialog();
        AppUtils.logDebug("Network_error", url + " " + data);
    }

    /**
     * Each call replaces the stored dialog reference with a new dialog.
     */
    @Override
    public void onNetworkCallInitiated(String url) {
        progressDialog = new DialogHelper().createProgressDialog(ConfirmClaimRewardActivity.this, false);
        progressDialog.show();
    }

    /**
     * The position i indexes sizeList or colorList, and the chosen value is mirrored into the text
     * view that submitClaim reads.
     */
    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
        if (adapterView.getId() == R.id.sp_size) {
            selectedSize = sizeList.get(i);
            sizeText.setText(selectedSize);
        } else if (adapterView.getId() == R.id.sp_color) {
            selectedColor = colorList.get(i);
            colorText.setText(selectedColor);
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {

    }

    /**
     * The "XXX" placeholder in the chosen string resource is replaced with the reward name, using
     * the logistic text for type "6" and the digital text otherwise. The dialog is not cancelable,
     * so only the close icon leaves it. Its width is the screen width minus the d_1dp dimension in
     * pixels: a 1080 px screen and a 3 px dimension give 1077.
     */
    public final void showSuccessDialog() {
        final Dialog dialog = new Dialog(ConfirmClaimRewardActivity.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.dialog_reward_congrats);
        TextView messageText = dialog.findViewById(R.id.tv_admin_message);
        if (rewardDetail.type.equals("6")) {
            messageText.setText(getString(R.string.logistic_claim_confirmation).replace("XXX", rewardDetail.name));
        } else {
            messageText.setText(getString(R.string.digital_claim_confirmation).replace("XXX", rewardDetail.name));
        }

        dialog.setCancelable(false);
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        params.copyFrom(dialog.getWindow().getAttributes());
        params.width = (int) (getResources().getDisplayMetrics().widthPixels - getResources().getDimension(R.dimen.d_1dp));
        dialog.getWindow().setAttributes(params);

        dialog.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                // RESULT_OK tells the launching screen that the claim succeeded before this
                // activity finishes.
                setResult(RESULT_OK);
                finish();
            }
        });
        dialog.show();
    }

    public final void dismissProgressDialog() {
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }
}
