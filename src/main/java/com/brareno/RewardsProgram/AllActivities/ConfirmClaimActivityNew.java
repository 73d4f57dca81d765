/*
 * Collects contact details for a reward product taken from the launching intent and posts them as
 * a claim. For category "1" it also collects a delivery address and, optionally, a size and
 * colour. onCreate sets the layout and calls initViews, which binds fields and listeners and then
 * calls initVariable. initVariable reads the intent extras and prefills the form from the stored
 * user, the email extra and any saved address. The confirm button runs validation checks in a
 * fixed order and calls submitClaim only when all of them pass. The network callbacks show and
 * dismiss a progress dialog held in the dialog field, and a "200" status opens a congratulation
 * dialog whose close icon ends the screen with RESULT_OK.
 */
package com.brareno.RewardsProgram.AllActivities;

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
import com.brareno.bean.responsebean.ProductDetailBean;
import com.brareno.bean.ResponseBeanModel.AddressDetail;
import com.brareno.bean.ResponseBeanModel.ThisUser;
import com.brareno.Interfaces.INetworkEvent;
import com.brareno.R;
import com.google.gson.Gson;

import app.adapters.PlayerSpinnerAdapter;
import app.analytics2.CleverTapEvents;
import app.dialog.DialogHelper;
import app.network.ApiRequest;
import app.network.NetworkUtils;
import app.util.AppUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Pattern;

/**
 * The activity is its own click, spinner-selection and network listener, so each callback picks
 * its work by view id, spinner id or request URL.
 */
public class ConfirmClaimActivityNew extends AppCompatActivity implements View.OnClickListener, INetworkEvent, AdapterView.OnItemSelectedListener {

    public TextView titleText;
    public EditText etFullName;
    public EditText etEmail;
    public EditText etMob;
    public EditText etAdd1;
    public EditText etAdd2;
    public EditText etCity;
    public EditText etPinCode;
    public EditText etState;

    public TextView tvSize, tvColor;
    public Spinner sizeSpinner, colorSpinner;
    public RelativeLayout rlSize, rlColor;
    public TextView tvSizeHeader, tvColorHeader;

    /**
     * Set by onItemSelected, so they can hold the prompt string at spinner position 0 as well as a
     * real choice.
     */
    public String selectedSize, selectedColor;

    public AddressDetail savedAddress;
    public String email;
    /**
     * Each list is the product's comma-separated values with a prompt inserted at index 0, so
     * spinner position 0 is the prompt and real choices start at 1. They stay null when the
     * product has no value for them.
     */
    public ArrayList<String> sizeList, colorList;
    public LinearLayout sponserLayout;
    public TextView tvMsg;
    /**
     * Optional message extra: tvMsg shows it when it is non-empty and is hidden when it is null or
     * empty.
     */
    public String massage;
    public AppCompatButton btnSubmit;

    /**
     * Progress dialog created in onNetworkCallInitiated; it is null whenever none is showing.
     */
    public Dialog dialog;
    /**
     * Read from the "DATA" extra; every method that reads reward_category_id dereferences it
     * without a null check.
     */
    public ProductDetailBean receivedProduct;


    public static boolean isValidEmail(String email) {
        final Pattern EMAIL_PATTERN = Pattern.compile("^[a-zA-Z0-9_+&*-]+(?:\\."
                + "[a-zA-Z0-9_+&*-]+)*@" + "(?:[a-zA-Z0-9-]+\\.)+[a-z"
                + "A-Z]{2,7}$");
        if (email == null) {
            return false;
        } else {
            return EMAIL_PATTERN.matcher(email).matches();
        }
    }

    /**
     * Builds a claim_confirm request from the stored user id, the product id and the raw,
     * untrimmed field text. Address, city, pincode, state, size and colour are added only for
     * category "1", and add_line2 only when its text is non-empty. Without a network no request is
     * sent and a generic error dialog is shown instead.
     */
    public final void submitClaim() {
        if (NetworkUtils.isNetworkAvailable(this)) {
            SplashHomeRequestBean request = new SplashHomeRequestBean();
            request.option = "claim_confirm";
            request.user_id = AppPreference.INSTANCE.getUserID();
            request.product = receivedProduct.reward_prod_id;
            request.email = etEmail.getText().toString();
            request.name = etFullName.getText().toString();
            request.phone = etMob.getText().toString();
            if (receivedProduct.reward_category_id.equals("1")) {
                request.address = etAdd1.getText().toString();
                request.city = etCity.getText().toString();
                request.pincode = etPinCode.getText().toString();
                request.state = etState.getText().toString();
                // Size and colour are read from the labels that onItemSelected keeps in step with
                // the spinners, so each is sent whenever its label is visible.
                if (tvSize.getVisibility() == View.VISIBLE)
                    request.size = tvSize.getText().toString();
                if (tvColor.getVisibility() == View.VISIBLE)
                    request.color = tvColor.getText().toString();
                if (etAdd2.getText().toString().length() > 0)
                    request.add_line2 = etAdd2.getText().toString();
            }
            // The activity is handed to the request and receives its INetworkEvent callbacks
            // below. onNetworkCallCompleted recognises the reply by this same URL prefix, so the
            // two strings must change together.
            ApiRequest apiRequest = new ApiRequest("https://admin.rewards-app.example/reward-program", "post", this, this);
            apiRequest.execute(request);
        } else
            new DialogHelper().showSomethingWentWrong(this);
    }

    /**
     * Shows a non-cancelable dialog, so back and outside taps cannot close it. Its message is a
     * category string with every "XXX" replaced by the reward name: the logistic text for category
     * "1", the digital text for any other. The close icon is the only exit; it dismisses the
     * dialog, sets RESULT_OK and finishes the activity.
     */
    public final void showCongratsDialog() {
        final Dialog dialogCongrats = new Dialog(this);
        dialogCongrats.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogCongrats.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialogCongrats.setContentView(R.layout.dialog_reward_congrats);
        TextView tvSuccessMsg = dialogCongrats.findViewById(R.id.tv_admin_message);
        if (receivedProduct.reward_category_id.equals("1")) {
            String logisticMsg = getString(R.string.logistic_claim_confirmation).replace("XXX", receivedProduct.reward_name);
            tvSuccessMsg.setText(logisticMsg);
        } else {
            String digitalMsg = getString(R.string.digital_claim_confirmation).replace("XXX", receivedProduct.reward_name);
            tvSuccessMsg.setText(digitalMsg);
        }

        dialogCongrats.setCancelable(false);
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        Window window = dialogCongrats.getWindow();
        lp.copyFrom(window.getAttributes());
        // The window attributes are copied first so that only the width changes. The width is the
        // screen width minus the d_1dp dimension: on a 1080 px screen where that dimension
        // resolves to 3 px, the dialog is 1077 px wide.
        lp.width = (int) (getResources().getDisplayMetrics().widthPixels - getResources().getDimension(R.dimen.d_1dp));
        dialogCongrats.getWindow().setAttributes(lp);

        final View ivCloseImg = dialogCongrats.findViewById(R.id.iv_close);
        ivCloseImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogCongrats.dismiss();
                setResult(RESULT_OK);
                finish();
            }
        });
        dialogCongrats.show();
    }

    /**
     * Does nothing when no dialog is showing. Clearing the field afterwards makes a second call a
     * no-op.
     */
    public final void dismissProgressDialog() {
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
    }

    /**
     * Must run after initViews has bound every view, because it writes into them. All values come
     * from the intent extras, the stored user and the saved address.
     */
    public final void initVariable() {
        receivedProduct = (ProductDetailBean) getIntent().getSerializableExtra("DATA");
        email = getIntent().getStringExtra("email_id");
        savedAddress = (AddressDetail) getIntent().getSerializableExtra("saved_address");
        massage = getIntent().getStringExtra("massage");
        if (TextUtils.isEmpty(massage)) {
            tvMsg.setVisibility(View.GONE);
        } else {
            tvMsg.setVisibility(View.VISIBLE);
            tvMsg.setText(massage);
        }

        // Name and phone come from the stored user JSON. Any exception while reading or parsing it
        // is ignored, so the fields not yet set stay empty and the rest of the setup still runs.
        try {
            ThisUser currentUser = new Gson().fromJson(AppPreference.INSTANCE.getThisUserInfo(), ThisUser.class);
            if (currentUser.name != null)
                etFullName.setText(currentUser.name);
            etMob.setText(currentUser.phone);
        } catch (Exception ignored) {

        }
        if (email != null)
            etEmail.setText(email);
        // Category "1" shows the sponsor layout plus the size, address and colour sections.
        // Category "2" only hides the sponsor layout, and any other value leaves the layout's
        // default visibility.
        if (receivedProduct.reward_category_id.equals("1")) { //Logistic
            sponserLayout.setVisibility(View.VISIBLE);
            if (receivedProduct.product_size != null) { //set Size
                tvSizeHeader.setVisibility(View.VISIBLE);
                rlSize.setVisibility(View.VISIBLE);
                // With product_size "S,M,L" the list becomes [prompt, S, M, L]. The ArrayList copy
                // is required because Arrays.asList returns a fixed-size list whose add throws.
                List<String> sizeTemp = Arrays.asList(receivedProduct.product_size.split(","));
                sizeList = new ArrayList<>(sizeTemp);
                sizeList.add(0, getString(R.string.select_size));
                PlayerSpinnerAdapter spinnerAdapterSetup = new PlayerSpinnerAdapter(this, sizeList);
                sizeSpinner.setAdapter(spinnerAdapterSetup);
            } else {
                tvSizeHeader.setVisibility(View.GONE);
                rlSize.setVisibility(View.GONE);
            }
            if (savedAddress != null) {
                if (savedAddress.address != null)
                    etAdd1.setText(savedAddress.address);
                if (savedAddress.add_line2 != null)
                    etAdd2.setText(savedAddress.add_line2);
                if (savedAddress.state != null)
                    etState.setText(savedAddress.state);
                if (savedAddress.city != null)
                    etCity.setText(savedAddress.city);
                etPinCode.setText(savedAddress.pincode);
            }
            if (receivedProduct.product_color != null) { //set Color
                tvColorHeader.setVisibility(View.VISIBLE);
                rlColor.setVisibility(View.VISIBLE);
                List<String> colorTemp = Arrays.asList(receivedProduct.product_color.split(","));
                colorList = new ArrayList<>(colorTemp);
                colorList.add(0, getString(R.string.choose_color));
                PlayerSpinnerAdapter spinnerAdapterColor = new PlayerSpinnerAdapter(this, colorList);
                colorSpinner.setAdapter(spinnerAdapterColor);
            } else {
                tvColorHeader.setVisibility(View.GONE);
                rlColor.setVisibility(View.GONE);
            }
        } else if (receivedProduct.reward_category_id.equals("2")) { //Digital
            sponserLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_back:
                onBackPressed();
                break;
            case R.id.btn_claimsConfirm:
                if (receivedProduct.reward_category_id.equals("1")) { // logistic
                    if (etFullName.getText().toString().length() < 1) {
                        new DialogHelper().showErrorSnackbar(this, false, getString(R.string.enter_full_name));
                    } else if (etEmail.getText().toString().length() < 1) {
                        new DialogHelper().showErrorSnackbar(this, false, getString(R.string.enter_your_email));
                    } else if (!isValidEmail(etEmail.getText().toString())) {
                        new DialogHelper().showErrorSnackbar(this, false, getString(R.string.enter_valid_email));
                    } else if (etMob.getText().toString().length() < 1) {
                        new DialogHelper().showErrorSnackbar(this, false, getString(R.string.enter_mobile_number));
                    } else if (etMob.getText().toString().length() < 10) {
                        new DialogHelper().showErrorSnackbar(this, false, getString(R.string.enter_valid_mobile_number));
                    } else if (rlSize.getVisibility() == View.VISIBLE
                            && sizeSpinner.getSelectedItemPosition() <= 0) {
                        new DialogHelper().showErrorSnackbar(this, false, getString(R.string.select_size));
                    } else if (rlColor.getVisibility() == View.VISIBLE
                            && colorSpinner.getSelectedItemPosition() <= 0) {
                        new DialogHelper().showErrorSnackbar(this, false, getString(R.string.select_color));
                    } else if (etAdd1.getText().toString().length() < 1) {
                        new DialogHelper().showErrorSnackbar(this, false, getString(R.string.enter_address1));
                    } else if (etCity.getText().toString().length() < 1) {
                        new DialogHelper().showErrorSnackbar(this, false, getString(R.string.enter_city_name));
                    } else if (etState.getText().toString().length() < 1) {
                        new DialogHelper().showErrorSnackbar(this, false, getString(R.string.enter_state_name));
                    } else if (etPinCode.getText().toString().length() < 1) {
                        new DialogHelper().showErrorSnackbar(this, false, getString(R.string.enter_pin_code));
                    } else {
                        submitClaim();
                    }
                } else if (receivedProduct.reward_category_id.equals("2")) { //digital
                    if (etFullName.getText().toString().length() < 1) {
                        new DialogHelper().showErrorSnackbar(this, false, getString(R.string.enter_full_name));
                    } else if (etMob.getText().toString().length() < 1) {
                        new DialogHelper().showErrorSnackbar(this, false, getString(R.string.enter_mobile_number));
                    } else if (etEmail.getText().toString().length() < 1) {
                        new DialogHelper().showErrorSnackbar(this, false, getString(R.string.enter_email));
                    } else if (!isValidEmail(etEmail.getText().toString()))
                        new DialogHelper().showErrorSnackbar(this, false, getString(R.string.enter_valid_email));
                    else {
                        submitClaim();
                    }
                }
                break;
            // Tapping the label opens the spinner's selection through performClick.
            case R.id.tv_size:
                sizeSpinner.performClick();
                break;
            case R.id.tv_color:
                colorSpinner.performClick();
                break;
            default:
                break;
        }
    }

    /**
     * Wires all click and selection listeners, then calls initVariable last because it fills the
     * views found here.
     */
    public final void initViews() {
        findViewById(R.id.ll_back).setOnClickListener(this);
        titleText = findViewById(R.id.tv_title);
        titleText.setText(getString(R.string.back_to_home));

        sponserLayout = findViewById(R.id.ll_bb_logistic);
        btnSubmit = findViewById(R.id.btn_claimsConfirm);
        btnSubmit.setOnClickListener(this);

        TextView tvEm = findViewById(R.id.tv_email);
        tvMsg = findViewById(R.id.tv_msg);

        etFullName = findViewById(R.id.et_full_name);
        etEmail = findViewById(R.id.et_email);
        etMob = findViewById(R.id.et_mob);
        etAdd1 = findViewById(R.id.et_add_line1);
        etAdd2 = findViewById(R.id.et_add_line2);
        etCity = findViewById(R.id.et_city);
        etPinCode = findViewById(R.id.et_pin_code);
        etState = findViewById(R.id.et_state);

        rlSize = findViewById(R.id.rl_size);
        rlSize.setOnClickListener(this);
        tvSizeHeader = findViewById(R.id.tv_size_header);
        tvSize = findViewById(R.id.tv_size);
        tvSize.setOnClickListener(this);
        sizeSpinner = findViewById(R.id.sp_size);
        sizeSpinner.setOnItemSelectedListener(this);
        rlColor = findViewById(R.id.rl_color);
        rlColor.setOnClickListener(this);
        tvColorHeader = findViewById(R.id.tv_color_header);
        tvColor = findViewById(R.id.tv_color);
        tvColor.setOnClickListener(this);
        colorSpinner = findViewById(R.id.sp_color);
        colorSpinner.setOnItemSelectedListener(this);
        initVariable();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_confirm_claims_new);
        initViews();
    }

    /**
     * Copies the chosen entry, the prompt included, into the matching label that submitClaim later
     * reads. The list is indexed by position, so it must line up with the spinner's adapter.
     */
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

        if (parent.getId() == R.id.sp_size) {
            selectedSize = sizeList.get(position);
            tvSize.setText(selectedSize);
        } else if (parent.getId() == R.id.sp_color) {
            selectedColor = colorList.get(position);
            tvColor.setText(selectedColor);
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    /**
     * Responses for other URLs are ignored. Status "200" saves the returned user, logs a
     * redemption analytics event with the category, bbcoins value and reward name, and then shows
     * the congratulation dialog. Any other status shows the server's message in an error snackbar.
     */
    @Override
    public void onNetworkCallCompleted(String url, String response) {
        dismissProgressDialog();
        AppUtils.logDebug("NETWORK SUCCESS", response);
        if (url.startsWith("https://admin.rewards-app.example/reward-program")) {
            ClaimConfiromBean claimBean = ClaimConfiromBean.fromJson(response);
            if (claimBean.status.equals("200")) {
                AppUtils.saveThisUser(claimBean.this_user);
                CleverTapEvents.trackRewardRedemption(receivedProduct.reward_category_id, receivedProduct.bbcoins, receivedProduct.reward_name);
                showCongratsDialog();
            } else {
                new DialogHelper().showErrorSnackbar(this, false, claimBean.message);
            }
        }
    }

    /**
     * Only dismisses the progress dialog and logs the error; the form stays open with its input,
     * so the user can press confirm again.
     */
    @Override
    public void onNetworkCallError(String url, String error) {
        dismissProgressDialog();
        AppUtils.logDebug("Network_error", url + " " + error);
    }

    /**
     * A new dialog is created for each request and stored so that the completion and error
     * callbacks can dismiss it.
     */
    @Override
    public void onNetworkCallInitiated(String url) {
        dialog = new DialogHelper().createProgressDialog(this, false);
        dialog.show();
    }
}
