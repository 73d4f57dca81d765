/*
 * Runs the cash withdrawal screen. It takes the balance, profile and kycStatus from the launching
 * intent, loads the user's payout methods from the server, and lets the user choose a bank, wallet
 * or UPI method and express or standard delivery before submitting a withdrawal. Every server call
 * goes through ApiRequest with this activity as the INetworkEvent listener. onNetworkCallCompleted
 * routes each reply by its request URL, and also by the pendingAction tag where one URL serves
 * several requests. Shared string flags (gatewayType, bankStatus, paytmStatus, upiStatus,
 * requestType) carry the current choice between applyWithdrawMethods, the click handlers and
 * submitWithdrawal. initViews must run before initVariables, because initVariables parses the
 * balance that initViews reads from the intent.
 */
package com.brareno.Activities;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.widget.NestedScrollView;

import com.brareno.API_3Bean.WithdrawKYCStatus;
import com.brareno.Fragments.WithdrawTDSBottomFragment;
import com.brareno.Interfaces.INetworkEvent;
import com.brareno.R;
import com.brareno.bean.RequestBean.LocationRequestBean;
import com.brareno.bean.RequestBean.PaytmRequestBean;
import com.brareno.bean.RequestBean.TransectionRequestBean;
import com.brareno.bean.RequestBean.WithdrawlRequestBean;
import com.brareno.bean.ResponseBeanModel.BankDetailResponseBean;
import com.brareno.bean.ResponseBeanModel.TransectionChildResponseBean;
import com.brareno.bean.ResponseBeanModel.WithdrawMethodResponseBean;
import com.brareno.bean.responsebean.BaseResponseBean;
import com.brareno.bean.responsebean.PaytmResponseBean;
import com.brareno.bean.responsebean.ProfileParentResponseBean;
import com.brareno.bean.responsebean.ProfileResponseBean;
import com.brareno.bean.responsebean.TransectionResponseBean;
import com.brareno.bean.responsebean.VerifyResponseBean;
import com.brareno.bean.responsebean.WWithdrawChildBean;
import com.brareno.bean.responsebean.WithdrawDetailResponseBean;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import analytics.Analytics;

import kotlin.jvm.functions.Function1;

import androidx.core.content.ContextCompat;

import app.dialog.DialogHelper;

import java.util.ArrayList;

import app.network.ApiRequest;
import app.network.NetworkUtils;

import kotlin.Unit;

import com.brareno.AppPrefrences.AppPreference;

import app.analytics3.AnalyticsHelper;

import app.util.AppUtils;

public class WithdrawCashNewFlowActivity extends BaseActivity implements INetworkEvent {

    /**
     * View references looked up once in initViews; the handlers and state methods below use them
     * without null checks, so they may only run after initViews has finished.
     */
    public TextView availableCashText, withdrawButton, paytmLimitText, bankLimitText, paytmLimitMaxText, bankLimitMaxText, bankNameText, accountNumberText,
            paytmNumberText, paytmWalletText, inProgressText, bankSubtitleText, pendingBankText, verifyBankText, addBankText, editBankButton, titleView,
            announcementText, editUpiButton;

    public EditText amountInput;
    public ArrayList<TransectionChildResponseBean> transactions;
    /**
     * Numeric strings from the launching intent. The withdraw button checks the typed amount
     * against availableAmount or depositAmount, depending on withdrawalAmountType.
     */
    public String availableAmount, depositAmount;
    /**
     * Payout methods from the latest credit_stats reply. Each successful fetch clears and refills
     * the list, so a refresh replaces the entries instead of appending duplicates.
     */
    public ArrayList<WithdrawMethodResponseBean> withdrawMethods;

    public ImageView paytmIcon, bankIcon, historyIcon, selectedBankIcon, selectedPaytmIcon, upiIcon, selectedUpiIcon;
    public LinearLayout paytmLayout, bankLayout, bankDetailLayout, upiLayout;
    public RelativeLayout addPaytmLayout, announcementLayout, withdrawalLayout, paytmDetailLayout, addBankLayout, addUpiLayout, upiDetailLayout;
    public View bankIndicator, paytmIndicator, upiIndicator;
    /**
     * Chosen payout route sent as gateway_type: "1" bank, "2" wallet, "3" UPI, and "-1" while
     * nothing is selected, which makes the withdraw button ask the user to pick an option.
     */
    public String gatewayType = "-1";
    /**
     * Stays "-1" until showBankDetails runs with isVerify true and sets it to "1". Tapping the
     * bank row selects it only when this is "1".
     */
    public String bankStatus = "-1";
    /**
     * paytmStatus is "1" for a linked wallet, "2" while linking is pending and "-1" when not
     * linked. upiStatus becomes "1" once the UPI id is shown as verified.
     */
    public String paytmStatus = "-1", upiStatus = "-1";
    /**
     * Tags the request in flight. The admin user endpoint serves both withdrawals and wallet
     * activation, so the reply handler needs this tag to pick a parser. It is set just before the
     * matching execute call.
     */
    public String pendingAction;
    /**
     * One-way latch for the bottom withdraw section: setBottomSectionVisible sets it to true and
     * nothing in this class sets it back.
     */
    public boolean bankSectionShown = false;
    public boolean paytmSectionShown = false;

    public TextView upiLimitText, addUpiText, verifyUpiText, pendingUpiText, upiAccountText, upiIdText, upiLimitMaxText, upiSubtitleText;
    /**
     * "1" makes the withdraw button check the amount against availableAmount; any other value
     * checks it against depositAmount.
     */
    public String withdrawalAmountType = "1";
    /**
     * Last UPI id the user submitted. The contact-us button in the mismatch sheet sends it again,
     * so it is stored before the first save.
     */
    public String upiId;
    /**
     * Chooses the title of the UPI entry sheet: true shows the change-address title, false shows
     * the add-address title.
     */
    public boolean isChangingUpi;
    /**
     * Sent as isPending when saving a UPI id. A fetch sets it to 1 when the server reports zero
     * UPI attempts and to 0 otherwise. The mismatch sheet sets it to 1 for contact-us and 0 for
     * retry, and a 416 reply with 1 just refetches instead of showing the mismatch sheet.
     */
    public int upiPendingFlag = 0;

    public AppCompatTextView withdrawAmountTitle;
    public ProfileResponseBean profileResponse;
    /**
     * Remaining express withdrawals, parsed from the profile. Zero switches express mode to
     * fee-based text and the red banner; the method dialog shows any other value as "N left".
     */
    public int withdrawCountPerMonth;
    /**
     * instantWithdrawStatus "1" enables express; requestType is "1" for express and "2" for
     * standard and is sent as request_type. deliveryTime and monthlyWithdrawalCount fill the "XX"
     * placeholders in strings. platformFee is a percentage string read from preferences.
     */
    public String instantWithdrawStatus, requestType, deliveryTime, platformFee, monthlyWithdrawalCount;
    /**
     * Methods picked out by applyWithdrawMethods. Their min_amount and max_amount bound the
     * withdraw amount, and the bank one's first detail prefills the add/verify bank screen.
     */
    public WithdrawMethodResponseBean selectedBankMethod, selectedPaytmMethod, selectedUpiMethod;
    /**
     * Starts as the intent's copy. Every successful credit_stats reply replaces it, and
     * applyWithdrawMethods reads its match codes.
     */
    public WithdrawKYCStatus kycStatus;
    public RelativeLayout withdrawInfoLayout;
    public AppCompatTextView withdrawTitleText;
    public View withdrawDivider;
    public AppCompatTextView withdrawPolicyText;
    public LinearLayoutCompat bottomLayout;
    public AppCompatTextView methodTitleText, methodDetailText, unlimitedText;
    public NestedScrollView nestedScrollView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_withdraw_cash_new_flow);

        // initViews reads the intent extras, including availableAmount, which initVariables parses
        // next; swapping these two calls would parse a null balance.
        initViews();
        initVariables();
    }

    @Override
    public void initVariables() {

        // availableAmount must be numeric text. It is rounded by AppUtils.roundAmount, parsed
        // again, and formatted for display, so a missing extra makes Float.parseFloat throw here.
        String formatSwapExtra = AppUtils.roundAmount(Float.parseFloat(availableAmount));
        availableCashText.setText(AppUtils.formatAmount(Float.parseFloat(formatSwapExtra)));
        withdrawAmountTitle.setText(getString(R.string.winning_ball));
        transactions = new ArrayList<>();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void initViews() {
        // Records the screen view with both analytics helpers once per initViews run.
        AnalyticsHelper.trackScreen(AnalyticsHelper.withdrawScreen);
        Analytics.trackScreen("View Withdrawal");

        nestedScrollView = findViewById(R.id.nested);
        editUpiButton = findViewById(R.id.btn_edt_upi);
        // The back row, close icon, add/verify links and detail rows are routed to this activity's
        // onClick switch.
        findViewById(R.id.ll_back).setOnClickListener(this);
        availableCashText = findViewById(R.id.tv_avalaible_withdrawal_cash);
        amountInput = findViewById(R.id.et_withdrawal_cash);
        withdrawButton = findViewById(R.id.btn_withdraw);
        bankLimitText = findViewById(R.id.tv_limit);
        paytmLimitText = findViewById(R.id.tv_limit_paytm);
        bankLimitMaxText = findViewById(R.id.tv_bank_limit_max);
        paytmLimitMaxText = findViewById(R.id.tv_limit_paytm_max);
        titleView = findViewById(R.id.tv_title);
        titleView.setText(getResources().getString(R.string.small_withdraw));

        announcementLayout = findViewById(R.id.announcement);
        announcementText = findViewById(R.id.tv_anouncment);
        ImageView closeIcon = findViewById(R.id.iv_close);
        closeIcon.setOnClickListener(this);

        historyIcon = findViewById(R.id.iv_history);
        historyIcon.setVisibility(View.VISIBLE);
        paytmLayout = findViewById(R.id.ll_paytm);
        bankLayout = findViewById(R.id.ll_bank_layout);
        inProgressText = findViewById(R.id.tv_in_progress);
        bankIndicator = findViewById(R.id.bank_view);
        upiIndicator = findViewById(R.id.upi_view);
        paytmIndicator = findViewById(R.id.paytm_view);

        addBankLayout = findViewById(R.id.ll_add_bank);
        addPaytmLayout = findViewById(R.id.ll_add_paytm);
        addPaytmLayout.setOnClickListener(this);
        withdrawalLayout = findViewById(R.id.ll_withdrawal);
        bankDetailLayout = findViewById(R.id.ll_bank_detail);

        editBankButton = findViewById(R.id.btn_edt_bank);
        pendingBankText = findViewById(R.id.tv_pending);
        bankSubtitleText = findViewById(R.id.tv_bank_sub_title);
        verifyBankText = findViewById(R.id.tv_verify_bank);
        verifyBankText.setOnClickListener(this);
        addBankText = findViewById(R.id.tv_add_bank);
        addBankText.setOnClickListener(this);

        paytmDetailLayout = (RelativeLayout) findViewById(R.id.ll_paytm_detail);

        // Taps on a bank, wallet or UPI row select that route only if its status flag is "1";
        // otherwise onClick shows a verification message.
        bankDetailLayout.setOnClickListener(this);
        paytmDetailLayout.setOnClickListener(this);
        editBankButton.setOnClickListener(this);

        bankNameText = findViewById(R.id.tv_bank_name);
        accountNumberText = findViewById(R.id.tv_account_number);
        paytmNumberText = findViewById(R.id.tv_paytm_number);
        paytmWalletText = findViewById(R.id.text_paytm_wallet);
        selectedBankIcon = findViewById(R.id.iv_selected_bank);
        selectedPaytmIcon = findViewById(R.id.iv_selected_paytm);

        bankIcon = findViewById(R.id.ic_bank);
        paytmIcon = findViewById(R.id.ic_paytm);
        upiLayout = (LinearLayout) findViewById(R.id.ll_upi_layout);
        addUpiLayout = (RelativeLayout) findViewById(R.id.ll_add_upi);
        upiDetailLayout = (RelativeLayout) findViewById(R.id.ll_upi_detail);

        upiDetailLayout.setOnClickListener(this);

        upiIcon = (ImageView) findViewById(R.id.ic_upi);
        upiIdText = (TextView) findViewById(R.id.tv_upi_id);
        upiLimitText = (TextView) findViewById(R.id.tv_upi_limit);
        upiLimitMaxText = (TextView) findViewById(R.id.tv_upi_limit_max);
        selectedUpiIcon = (ImageView) findViewById(R.id.iv_selected_upi);
        upiAccountText = (TextView) findViewById(R.id.tv_upi_account);
        addUpiText = (TextView) findViewById(R.id.tv_add_upi);
        addUpiText.setOnClickListener(this);
        verifyUpiText = (TextView) findViewById(R.id.tv_verify_upi);
        verifyUpiText.setOnClickListener(this);
        pendingUpiText = (TextView) findViewById(R.id.tv_pending_upi);
        upiSubtitleText = (TextView) findViewById(R.id.tv_upi_subtitle);

        withdrawAmountTitle = findViewById(R.id.tv_withdrawamnt_title);

        withdrawButton.setOnClickListener(this);
        // Editing UPI reopens the entry sheet with the change title; the save then sends isEditing
        // 1 when the new id differs from the stored one.
        editUpiButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isChangingUpi = true;
                showAddUpiDialog();
            }
        });
        // A view keeps a single click listener, so this one replaces the activity-wide listener
        // set above; edit bank is handled here, not in onClick.
        editBankButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(WithdrawCashNewFlowActivity.this, AddBankForWithdraw.class);
                // With no stored bank method the bank screen gets empty account and IFSC extras;
                // otherwise it is prefilled from the first stored bank detail.
                if (selectedBankMethod == null) {
                    intent.putExtra("account_number", "");
                    intent.putExtra("ifsc_code", "");
                } else {
                    intent.putExtra("account_number", selectedBankMethod.bankDetails.get(0).account_number);
                    intent.putExtra("ifsc_code", selectedBankMethod.bankDetails.get(0).ifsc_code);
                }
                intent.putExtra("attempts_pending", kycStatus);
                // Request code 5016 makes onActivityResult refetch the payout methods when the
                // bank screen returns RESULT_OK, so new bank details appear without reopening this
                // screen.
                startActivityForResult(intent, 5016);
            }
        });
        historyIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Analytics.trackHistoryClick("Withdraw Money");
                Intent intent = new Intent(WithdrawCashNewFlowActivity.this, WithdrawHistoryActivity.class);
                intent.putExtra("DATA", profileResponse);
                // Request code 2121: if the history screen returns RESULT_OK, onActivityResult
                // finishes this screen with RESULT_OK too.
                startActivityForResult(intent, 2121);
            }
        });


        amountInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                // Recomputes the button label and fee text on every keystroke, so the amount shown
                // on the button follows the typed value and the current method.
                updateWithdrawButton(charSequence.toString());


            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        withdrawInfoLayout = (RelativeLayout) findViewById(R.id.rl_withdraw_info);
        withdrawTitleText = (AppCompatTextView) findViewById(R.id.tv_title_withdraw);
        withdrawDivider = (View) findViewById(R.id.view_with);
        withdrawPolicyText = (AppCompatTextView) findViewById(R.id.tv_withdraw_policy);
        bottomLayout = (LinearLayoutCompat) findViewById(R.id.ll_bottom);
        methodTitleText = (AppCompatTextView) findViewById(R.id.tv_method);
        methodDetailText = (AppCompatTextView) findViewById(R.id.tv_method_detail);
        unlimitedText = (AppCompatTextView) findViewById(R.id.tv_unlimited);
        // Opens the express/standard chooser; the choice only takes effect when its OK button is
        // pressed.
        findViewById(R.id.tv_change).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showWithdrawMethodDialog();
            }
        });

        withdrawPolicyText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intent = new Intent(WithdrawCashNewFlowActivity.this, StaticContentWebViewActivity.class);
                intent.putExtra("load_static_url", 30);
                startActivity(intent);
            }
        });

        // profileResponse and its response field must be present in the intent, because the next
        // lines dereference them without a null check.
        kycStatus = (WithdrawKYCStatus) getIntent().getSerializableExtra("kyc_status");
        availableAmount = getIntent().getStringExtra("avaliable_amount");
        depositAmount = getIntent().getStringExtra("deposite_amount");
        profileResponse = (ProfileResponseBean) getIntent().getSerializableExtra("DATA");

        // An empty monthly count falls back to "3", so a profile without the field still allows
        // three express withdrawals.
        if (TextUtils.isEmpty(profileResponse.response.withdrawal_count_per_month)) {
            profileResponse.response.withdrawal_count_per_month = "3";
        }

        // The count must be integer text; a value such as "2.0" would make parseInt throw during
        // screen setup.
        withdrawCountPerMonth = Integer.parseInt(profileResponse.response.withdrawal_count_per_month);
        // An empty instant status counts as enabled ("1").
        if (TextUtils.isEmpty(profileResponse.response.instant_withdrawl_status)) {
            instantWithdrawStatus = "1";
        } else {
            instantWithdrawStatus = profileResponse.response.instant_withdrawl_status;
        }
        AppPreference session = AppPreference.INSTANCE;
        platformFee = session.getStringValueNew(AppPreference.SharedPreferencesKeys.withdrawal_platform_fee.toString());
        deliveryTime = "24-48";
        monthlyWithdrawalCount = session.getStringValueNew(AppPreference.SharedPreferencesKeys.total_withdrawal_count_per_month.toString());
        // Starts in express mode only when express withdrawals remain and instant withdrawal is
        // enabled; for example a count of 0 with status "1" starts in standard mode.
        if (withdrawCountPerMonth > 0 && instantWithdrawStatus.equals("1")) {
            applyWithdrawMethodUi(true);
        } else {
            applyWithdrawMethodUi(false);
        }

        // The list must exist before the fetch, because the reply handler clears and refills it
        // and applyWithdrawMethods iterates it.
        withdrawMethods = new ArrayList<>();
        fetchCreditStats();
    }


    public String maskedPart, accountLast4;

    /**
     * Masks all but the last four characters, putting a space after every fourth star. For
     * "123456789012" the first eight characters become "**** **** " and "9012" is appended, giving
     * "**** **** 9012". Input shorter than four characters makes substring throw.
     */
    public String maskAccountNumber(String accountNumber) {
        maskedPart = accountNumber.substring(0, accountNumber.length() - 4);
        // The visible tail is taken from the trimmed number while the masked part uses the
        // untrimmed one, so surrounding spaces change the star count but not the last four digits.
        accountLast4 = accountNumber.trim().substring(accountNumber.trim().length() - 4);

        String maskNumber = "";
        int i = 0;
        while (i < maskedPart.length()) {
            i++;
            // i is counted from 1, so the 4th, 8th and later stars get a trailing space: seven
            // hidden characters give "**** ***".
            if (i % 4 == 0) {
                maskNumber = maskNumber + "* ";
            } else {
                maskNumber = maskNumber + "*";
            }
        }
        maskNumber = maskNumber + accountLast4;
        return maskNumber;
    }

    /**
     * Builds the express/standard chooser dialog. The two checkboxes act as a radio pair, and
     * nothing changes on screen until OK calls applyWithdrawMethodUi with the checked option.
     */
    public void showWithdrawMethodDialog() {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.dialog_change_withdraw_method);
        dialog.setCancelable(true);
        android.view.WindowManager.LayoutParams lp = new android.view.WindowManager.LayoutParams();
        lp.copyFrom(dialog.getWindow().getAttributes());
        lp.gravity = Gravity.CENTER_VERTICAL | Gravity.CENTER_HORIZONTAL;
        // The dialog is as wide as the screen minus the d_30dp dimension. On a 1080-pixel screen
        // where that dimension resolves to 90 pixels, the dialog is 990 pixels wide and centred.
        lp.width = (int) ((getResources().getDisplayMetrics().widthPixels) - getResources().getDimension(R.dimen.d_30dp));
        dialog.getWindow().setAttributes(lp);
        TextView okButton = dialog.findViewById(R.id.btn_ok);

        RelativeLayout expressLayout = (RelativeLayout) dialog.findViewById(R.id.rl_express_withdraw);
        ImageView expressCheckbox = (ImageView) dialog.findViewById(R.id.iv_checkbox_express);
        AppCompatTextView expressTitle = (AppCompatTextView) dialog.findViewById(R.id.tv_title_express);
        AppCompatTextView expressSubtitle = (AppCompatTextView) dialog.findViewById(R.id.tv_subtitle_express);

        RelativeLayout standardLayout = (RelativeLayout) dialog.findViewById(R.id.rl_standard_withdraw);
        ImageView standardCheckbox = (ImageView) dialog.findViewById(R.id.iv_checkbox_standard);
        AppCompatTextView standardTitle = (AppCompatTextView) dialog.findViewById(R.id.tv_title_standard);
        AppCompatTextView standardSubtitle = (AppCompatTextView) dialog.findViewById(R.id.tv_subtitle_standard);

        AppCompatTextView leftBadge = (AppCompatTextView) dialog.findViewById(R.id.tv_left);
        AppCompatTextView exhaustedLimitText = (AppCompatTextView) dialog.findViewById(R.id.tv_exhasted_limit);
        // The standard option's subtitle puts deliveryTime in place of "XX", giving "24-48" with
        // the value set in initViews.
        standardSubtitle.setText(getString(R.string.will_take_2_3_days).replace("XX", deliveryTime));

        // With no express withdrawals left, the express subtitle shows the platform fee and a
        // yellow exhausted badge. Otherwise it shows the monthly allowance and a lime badge such
        // as "2 left" for a count of 2.
        if (withdrawCountPerMonth == 0) {
            expressSubtitle.setText(getString(R.string.withdraw_fee_only).replace("XX", platformFee));
            leftBadge.setVisibility(View.VISIBLE);
            leftBadge.setText(getString(R.string.free_exahuasted));
            leftBadge.setBackgroundColor(getResources().getColor(R.color.yellow_100));
        } else {
            expressSubtitle.setText(getString(R.string.xx_withdraw_per_month).replace("XX", "" + monthlyWithdrawalCount));
            leftBadge.setVisibility(View.VISIBLE);
            leftBadge.setText(withdrawCountPerMonth + " " + getString(R.string.left));
            leftBadge.setBackgroundColor(getResources().getColor(R.color.lime_100));
        }
        // When instant withdrawal is off, the express row is tinted and the exhausted text is
        // shown; its click handler below then ignores taps.
        if (instantWithdrawStatus.equals("1")) {
            exhaustedLimitText.setVisibility(View.GONE);
        } else {
            exhaustedLimitText.setVisibility(View.VISIBLE);
            expressLayout.setBackgroundTintList(ContextCompat.getColorStateList(getApplicationContext(), R.color.activity_bg_new));

        }
        // Preselects the option matching the current requestType, so reopening the dialog shows
        // the mode already in effect.
        if (requestType.equals("1")) {
            expressCheckbox.setSelected(true);
            standardCheckbox.setSelected(false);
        } else {
            expressCheckbox.setSelected(false);
            standardCheckbox.setSelected(true);
        }

        expressLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Express can be checked only while instantWithdrawStatus is "1"; tapping an
                // already checked row changes nothing.
                if (instantWithdrawStatus.equals("1")) {
                    if (!expressCheckbox.isSelected()) {
                        expressCheckbox.setSelected(true);
                        standardCheckbox.setSelected(false);
                    }
                }
            }
        });


        standardLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!standardCheckbox.isSelected()) {
                    expressCheckbox.setSelected(false);
                    standardCheckbox.setSelected(true);
                }
            }
        });

        dialog.findViewById(R.id.tv_policy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(WithdrawCashNewFlowActivity.this, StaticContentWebViewActivity.class);
                intent.putExtra("load_static_url", 30);
                startActivity(intent);
            }
        });


        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (expressCheckbox.isSelected()) {
                    // The checked option decides the mode, and applyWithdrawMethodUi also
                    // refreshes the button label for the amount already typed.
                    applyWithdrawMethodUi(true);
                } else {
                    applyWithdrawMethodUi(false);
                }
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    /**
     * Sets requestType and restyles the info banner. Express is coloured by the remaining count: 0
     * red, 1 yellow, anything else purple. Standard is always purple and shows the delivery
     * window. requestType must be set here before updateWithdrawButton runs, because that method
     * branches on it.
     */
    public final void applyWithdrawMethodUi(boolean isInstant) {
        if (isInstant) {//instant withdrawl method
            requestType = "1";
            methodTitleText.setText(getString(R.string.express_withdraw));
            if (withdrawCountPerMonth == 0) {
                withdrawInfoLayout.setBackgroundTintList(ContextCompat.getColorStateList(getApplicationContext(), R.color.red_100));
                withdrawTitleText.setText(getString(R.string.number_of_pending_express_withdrawal).replace("XX", "" + withdrawCountPerMonth));
                withdrawTitleText.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_express, 0, 0, 0);
                withdrawTitleText.setTextColor(getResources().getColor(R.color.red_1000));
                withdrawDivider.setBackgroundColor(getResources().getColor(R.color.red_200));
                withdrawPolicyText.setTextColor(getResources().getColor(R.color.red_1000));
            } else if (withdrawCountPerMonth == 1) {
                withdrawInfoLayout.setBackgroundTintList(ContextCompat.getColorStateList(getApplicationContext(), R.color.yellow_100));
                withdrawTitleText.setText(getString(R.string.number_of_pending_express_withdrawal).replace("XX", "" + withdrawCountPerMonth));
                withdrawTitleText.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_express, 0, 0, 0);
                withdrawTitleText.setTextColor(getResources().getColor(R.color.yellow_1000));
                withdrawDivider.setBackgroundColor(getResources().getColor(R.color.yellow_200));
                withdrawPolicyText.setTextColor(getResources().getColor(R.color.yellow_1000));
            } else {
                withdrawInfoLayout.setBackgroundTintList(ContextCompat.getColorStateList(getApplicationContext(), R.color.purple_100));
                withdrawTitleText.setText(getString(R.string.number_of_pending_express_withdrawal).replace("XX", "" + withdrawCountPerMonth));
                withdrawTitleText.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_express, 0, 0, 0);
                withdrawTitleText.setTextColor(getResources().getColor(R.color.purple_1000));
                withdrawDivider.setBackgroundColor(getResources().getColor(R.color.purple_200));
                withdrawPolicyText.setTextColor(getResources().getColor(R.color.purple_1000));
            }
        } else {
            requestType = "2";
            withdrawInfoLayout.setBackgroundTintList(ContextCompat.getColorStateList(getApplicationContext(), R.color.purple_100));
            withdrawTitleText.setText(getString(R.string.standard_withdraw_msg).replace("XX", deliveryTime));
            withdrawTitleText.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_standard, 0, 0, 0);
            withdrawTitleText.setTextColor(getResources().getColor(R.color.purple_1000));
            withdrawDivider.setBackgroundColor(getResources().getColor(R.color.purple_200));
            withdrawPolicyText.setTextColor(getResources().getColor(R.color.purple_1000));
            methodTitleText.setText(getString(R.string.standard_withdraw));

        }
        // Recomputes the button from the current text so that switching mode updates the shown
        // amount and fee at once.
        updateWithdrawButton(amountInput.getText().toString());

    }

    /**
     * Builds the button label and method detail from the typed text. Express with no free
     * withdrawals left deducts platformFee percent. Express with free withdrawals left, and
     * standard, show the typed amount unchanged. Empty text restores the plain withdraw label.
     * Non-empty text must be numeric on the fee path, because Float.parseFloat throws otherwise.
     */
    public final void updateWithdrawButton(String string) {
        if (requestType.equals("1")) {
            if (withdrawCountPerMonth == 0) {
                // platform fee is deducted from the requested amount
                if (string.length() > 0) {
                    Float requestedAmount = Float.parseFloat(string);
                    // Fee is amount times platformFee divided by 100: typing 200 with a fee of "2"
                    // gives a fee of 4, the button shows 196 and the detail shows both, as
                    // formatted by AppUtils.formatDecimal.
                    float fees = (requestedAmount * Float.parseFloat(platformFee) / 100);
                    String finalFee = AppUtils.formatDecimal(fees);
                    String finalAmount = AppUtils.formatDecimal(requestedAmount - fees);
                    withdrawButton.setText((getString(R.string.swipe_withdraw)).replace("XX", finalAmount));
                    methodDetailText.setText(getString(R.string.withdraw_fee).replace("XX", platformFee).replace("YY", finalFee));
                } else {
                    withdrawButton.setText((getString(R.string.small_withdraw)));
                    methodDetailText.setText(getString(R.string.withdraw_fee_only).replace("XX", platformFee));

                }

            } else {
                if (string.length() > 0) {
                    withdrawButton.setText((getString(R.string.swipe_withdraw)).replace("XX", string));
                } else {
                    withdrawButton.setText((getString(R.string.small_withdraw)));
                }
                // With free express withdrawals left, no fee is shown; the detail states the
                // monthly allowance instead.
                methodDetailText.setText(getString(R.string.xx_withdraw_per_month).replace("XX", "" + monthlyWithdrawalCount));
            }
            unlimitedText.setVisibility(View.GONE);
        } else {
            if (string.length() > 0) {
                withdrawButton.setText((getString(R.string.swipe_withdraw)).replace("XX", amountInput.getText().toString()));
            } else {
                withdrawButton.setText((getString(R.string.small_withdraw)));
            }
            methodDetailText.setText(getString(R.string.will_take_2_3_days).replace("XX", deliveryTime));
            // The unlimited label appears only in standard mode; the express branch hides it.
            unlimitedText.setVisibility(View.VISIBLE);

        }
    }

    /**
     * Walks the fetched methods. Instrument type "1" is bank, "2" the wallet and "3" UPI; a status
     * other than "1" hides that section. Because setBottomSectionVisible latches on, the withdraw
     * section ends up shown when any method passes true, whatever the order. Each auto-select
     * through updateSelectedMethod depends on the statuses set by earlier methods in the list.
     */
    public final void applyWithdrawMethods() {
        for (int i = 0; i < withdrawMethods.size(); i++) {

            if (withdrawMethods.get(i).instrument_type.equals("1")) {
                if (withdrawMethods.get(i).status.equals("1")) {
                    bankLayout.setVisibility(View.VISIBLE);
                    // A match code of 0 with stored bank details is shown like a verified account:
                    // details, edit button, bankStatus "1" and the withdraw section.
                    if (kycStatus.bankNameMatched == 0 && withdrawMethods.get(i).bankDetails != null &&
                            withdrawMethods.get(i).bankDetails.size() > 0) {
                        addBankLayout.setVisibility(View.GONE);
                        bankDetailLayout.setVisibility(View.VISIBLE);
                        selectedBankMethod = withdrawMethods.get(i);
                        showBankDetails(withdrawMethods.get(i).bankDetails.get(0), true);
                        setBottomSectionVisible(true);

                    } else if (kycStatus.bankNameMatched == 0) {
                        if (withdrawMethods.get(i).bankDetails != null &&
                                withdrawMethods.get(i).bankDetails.size() > 0) {
                            selectedBankMethod = withdrawMethods.get(i);
                        }
                        // No stored details: the add-bank prompt is shown and the withdraw section
                        // is not enabled by this method.
                        addBankLayout.setVisibility(View.VISIBLE);
                        bankDetailLayout.setVisibility(View.GONE);
                        bankSubtitleText.setText(getString(R.string.add_your_bank_details_vis));
                        addBankText.setVisibility(View.VISIBLE);
                        verifyBankText.setVisibility(View.GONE);
                        setBottomSectionVisible(false);


                    } else if (kycStatus.bankNameMatched == 1) {// Verified bank
                        addBankLayout.setVisibility(View.GONE);
                        bankDetailLayout.setVisibility(View.VISIBLE);
                        selectedBankMethod = withdrawMethods.get(i);
                        // This branch and the pending branch read bankDetails.get(0) directly, so
                        // the server must send at least one bank detail with codes 1 and 3.
                        showBankDetails(withdrawMethods.get(i).bankDetails.get(0), true);//bankName,account num, isVerify

                        setBottomSectionVisible(true);

                    } else if (kycStatus.bankNameMatched == 2) {

                        if (withdrawMethods.get(i).bankDetails != null &&
                                withdrawMethods.get(i).bankDetails.size() > 0) {
                            selectedBankMethod = withdrawMethods.get(i);
                        }
                        // Code 2 switches the prompt to the verify link. The link reopens the bank
                        // screen prefilled from selectedBankMethod when details exist.
                        addBankLayout.setVisibility(View.VISIBLE);
                        bankDetailLayout.setVisibility(View.GONE);
                        bankSubtitleText.setText(getString(R.string.verification_faild));
                        addBankText.setVisibility(View.GONE);
                        verifyBankText.setVisibility(View.VISIBLE);

                        setBottomSectionVisible(false);


                    } else if (kycStatus.bankNameMatched == 3) {//verification pending
                        addBankLayout.setVisibility(View.GONE);
                        bankDetailLayout.setVisibility(View.VISIBLE);
                        selectedBankMethod = withdrawMethods.get(i);
                        // Pending details are shown with isVerify false, so bankStatus is not set
                        // to "1" and the row cannot be selected for withdrawal yet.
                        showBankDetails(withdrawMethods.get(i).bankDetails.get(0), false);//bankName,account num, isVerify
                        setBottomSectionVisible(false);

                    }

                } else {
                    bankLayout.setVisibility(View.GONE);
                }
            } else if (withdrawMethods.get(i).instrument_type.equals("2")) {
                if (withdrawMethods.get(i).status.equals("1")) {
                    paytmLayout.setVisibility(View.VISIBLE);
                    // Limits are shown as the label followed by "₹" and the raw string; a
                    // min_amount of "100" reads as the min label then "₹100".
                    paytmLimitText.setText(getResources().getString(R.string.min_limit_vis) + " ₹" + withdrawMethods.get(i).min_amount);
                    paytmLimitMaxText.setText(getResources().getString(R.string.max_limit_vis) + " ₹" + withdrawMethods.get(i).max_amount);
                    selectedPaytmMethod = withdrawMethods.get(i);
                    // is_paytm_linked is null-checked before equals, so a missing field falls
                    // through to the not-linked branch.
                    if (withdrawMethods.get(i).is_paytm_linked != null && withdrawMethods.get(i).is_paytm_linked.equals("1")) {
                        updatePaytmState("1");

                        setBottomSectionVisible(true);

                    } else if (withdrawMethods.get(i).is_paytm_linked != null && withdrawMethods.get(i).is_paytm_linked.equals("2")) {

                        // A pending wallet still enables the withdraw section, but
                        // updatePaytmState("2") does not make it selectable because paytmStatus is
                        // not "1".
                        updatePaytmState("2");
                        setBottomSectionVisible(true);

                    } else {//not linked account state
                        // The not-linked state resets paytmStatus to "-1" and shows the add-wallet
                        // row, whose tap opens the link dialog with the user's phone.
                        paytmStatus = "-1";
                        paytmDetailLayout.setVisibility(View.GONE);
                        addPaytmLayout.setVisibility(View.VISIBLE);
                        setBottomSectionVisible(false);

                    }
                } else {
                    paytmLayout.setVisibility(View.GONE);
                }
            } else if (withdrawMethods.get(i).instrument_type.equals("3")) {//for UPI
                if (withdrawMethods.get(i).status.equals("1")) {
                    upiLayout.setVisibility(View.VISIBLE);
                    // As with the bank, code 0 with a non-empty VPA is treated as verified.
                    if (kycStatus.upiNameMatched == 0 && !TextUtils.isEmpty(withdrawMethods.get(i).vpa)) {
                        addUpiLayout.setVisibility(View.GONE);
                        upiDetailLayout.setVisibility(View.VISIBLE);
                        selectedUpiMethod = withdrawMethods.get(i);
                        upiLimitText.setText(getResources().getString(R.string.min_limit_vis) + " ₹" + selectedUpiMethod.min_amount);
                        upiLimitMaxText.setText(getResources().getString(R.string.max_limit_vis) + " ₹" + selectedUpiMethod.max_amount);
                        showUpiVerified(selectedUpiMethod.vpa);
                        upiStatus = "1";
                        // upiStatus must be "1" before this call so the exactly-one rule in
                        // updateSelectedMethod can pick UPI.
                        updateSelectedMethod();
                        pendingUpiText.setVisibility(View.GONE);
                        editUpiButton.setVisibility(View.VISIBLE);
                        setBottomSectionVisible(true);

                    } else if (kycStatus.upiNameMatched == 0) {
                        if (withdrawMethods.get(i).vpa != null) {
                            selectedUpiMethod = withdrawMethods.get(i);
                        }
                        addUpiLayout.setVisibility(View.VISIBLE);
                        upiDetailLayout.setVisibility(View.GONE);
                        // No VPA yet: the entry prompt is shown and the edit button keeps whatever
                        // visibility it had.
                        upiSubtitleText.setText(getString(R.string.enter_your_registered_upi_id_vis));
                        addUpiText.setVisibility(View.VISIBLE);
                        verifyUpiText.setVisibility(View.GONE);
                        setBottomSectionVisible(false);
                    } else if (kycStatus.upiNameMatched == 1) {// upi name matched
                        addUpiLayout.setVisibility(View.GONE);
                        upiDetailLayout.setVisibility(View.VISIBLE);
                        selectedUpiMethod = withdrawMethods.get(i);
                        upiLimitText.setText(getResources().getString(R.string.min_limit_vis) + " ₹" + selectedUpiMethod.min_amount);
                        upiLimitMaxText.setText(getResources().getString(R.string.max_limit_vis) + " ₹" + selectedUpiMethod.max_amount);
                        showUpiVerified(selectedUpiMethod.vpa);
                        upiStatus = "1";
                        updateSelectedMethod();
                        pendingUpiText.setVisibility(View.GONE);
                        editUpiButton.setVisibility(View.VISIBLE);

                        setBottomSectionVisible(true);
                    } else if (kycStatus.upiNameMatched == 2) {// upi verification failed
                        if (withdrawMethods.get(i).vpa != null) {
                            selectedUpiMethod = withdrawMethods.get(i);
                        }
                        addUpiLayout.setVisibility(View.VISIBLE);
                        upiDetailLayout.setVisibility(View.GONE);
                        // Code 2 shows the verify link, which opens the same entry sheet as the
                        // add link.
                        upiSubtitleText.setText(getString(R.string.verification_faild));
                        addUpiText.setVisibility(View.GONE);
                        verifyUpiText.setVisibility(View.VISIBLE);
                        setBottomSectionVisible(false);
                    } else if (kycStatus.upiNameMatched == 3) {// verification in progress
                        addUpiLayout.setVisibility(View.GONE);
                        upiDetailLayout.setVisibility(View.VISIBLE);
                        selectedUpiMethod = withdrawMethods.get(i);

                        upiLimitText.setText(getResources().getString(R.string.min_limit_vis) + " ₹" + selectedUpiMethod.min_amount);
                        upiLimitMaxText.setText(getResources().getString(R.string.max_limit_vis) + " ₹" + selectedUpiMethod.max_amount);
                        // showUpiVerified makes the edit button visible, so the line hiding it
                        // must stay after this call for the pending state to hide editing.
                        showUpiVerified(selectedUpiMethod.vpa);
                        pendingUpiText.setVisibility(View.VISIBLE);
                        editUpiButton.setVisibility(View.GONE);
                        setBottomSectionVisible(false);
                    }
                } else
                    upiLayout.setVisibility(View.GONE);
            }

        }
    }

    /**
     * Auto-selects a route only when exactly one status is "1". For example bank "1" with wallet
     * and UPI not "1" gives gatewayType "1". Bank and UPI both "1" clears every highlight and
     * resets gatewayType to "-1", leaving the user to tap a row.
     */
    public final void updateSelectedMethod() {
        if (bankStatus.equals("1") && !paytmStatus.equals("1") && !upiStatus.equals("1")) {
            gatewayType = "1";
            setBankSelected(true);
        } else if (!bankStatus.equals("1") && paytmStatus.equals("1") && !upiStatus.equals("1")) {
            gatewayType = "2";
            setPaytmSelected(true);
        } else if (!bankStatus.equals("1") && !paytmStatus.equals("1") && upiStatus.equals("1")) {
            gatewayType = "3";
            setUpiSelected(true);
        } else {
            setBankSelected(false);
            setPaytmSelected(false);
            setUpiSelected(false);
            gatewayType = "-1";
        }
    }


    /**
     * Reads limits from selectedBankMethod, so callers must assign that field before calling. The
     * account number is shown masked by maskAccountNumber.
     */
    public final void showBankDetails(BankDetailResponseBean bankDetailResponseBean, boolean isVerify) {
        addBankLayout.setVisibility(View.GONE);
        bankDetailLayout.setVisibility(View.VISIBLE);
        bankLimitText.setText(getResources().getString(R.string.min_limit_vis) + " ₹" + selectedBankMethod.min_amount);
        bankLimitMaxText.setText(getResources().getString(R.string.max_limit_vis) + " ₹" + selectedBankMethod.max_amount);
        bankNameText.setText(bankDetailResponseBean.bank_name);
        accountNumberText.setText(maskAccountNumber(bankDetailResponseBean.account_number));
        if (isVerify) {
            // Only a verified display marks the bank usable and runs auto-selection; the pending
            // display shows the pending label and hides editing.
            bankStatus = "1";
            updateSelectedMethod();
            pendingBankText.setVisibility(View.GONE);
            editBankButton.setVisibility(View.VISIBLE);

        } else {
            pendingBankText.setVisibility(View.VISIBLE);
            editBankButton.setVisibility(View.GONE);

        }

    }

    /**
     * Shows the UPI entry sheet. An empty or whitespace-only entry shows a message and keeps the
     * sheet open; a valid entry is stored in upiId, saved, and the sheet closes.
     */
    public void showAddUpiDialog() {
        View view = getLayoutInflater().inflate(R.layout.bottom_sheet_dialog_add_upi, null);
        final BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(this, R.style.CustomBottomSheetDialogTheme);
        bottomSheetDialog.setContentView(view);

        final TextView upiTitle = (TextView) bottomSheetDialog.findViewById(R.id.tv_upi_title);
        final AppCompatEditText upiEditText = (AppCompatEditText) bottomSheetDialog.findViewById(R.id.et_upi_id);

        final TextView closeImage = (TextView) bottomSheetDialog.findViewById(R.id.iv_upi_close);
        final TextView btnSubmitUpiId = (TextView) bottomSheetDialog.findViewById(R.id.btn_submit_upi);
        if (isChangingUpi) {
            upiTitle.setText(getString(R.string.change_upi_addess));
        } else {
            upiTitle.setText(getString(R.string.upi_addess));
        }
        closeImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomSheetDialog.dismiss();
            }
        });
        btnSubmitUpiId.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (upiEditText.getText().toString().trim().length() == 0) {
                    new DialogHelper().showMessage(WithdrawCashNewFlowActivity.this, false, getString(R.string.enter_your_upi));
                } else {
                    // Trimmed before storing, so "  a@b " is stored and sent as "a@b".
                    upiId = upiEditText.getText().toString().trim();
                    saveUpiId(upiEditText.getText().toString().trim());
                    bottomSheetDialog.dismiss();
                }
            }
        });

        bottomSheetDialog.show();

    }

    /**
     * Saves the VPA with a PUT whose parameters are in the query string. isPending carries
     * upiPendingFlag and isEditing is 1 only when a stored VPA exists and differs. pendingAction
     * is set before execute so the reply handler can recognise the save.
     */
    public void saveUpiId(String upi) {
        if (NetworkUtils.isNetworkAvailable(this)) {

            PaytmRequestBean loginRequestBean = new PaytmRequestBean();
            int edit = 0;
            // For example a stored "a@b" and a new "c@d" give isEditing 1; re-submitting "a@b", or
            // having no stored method, gives 0.
            if (selectedUpiMethod != null && !selectedUpiMethod.vpa.equals(upi)) {
                edit = 1;
            }
            // Uri.encode escapes the id, so characters such as "@" cannot break the query string.
            ApiRequest baseNetworkController = new ApiRequest("https://api.fantasyapp.example/users/saveVPA?vpa=" + Uri.encode(upi) + "&isPending=" + upiPendingFlag + "&isEditing=" + edit, "put", this, this);
            pendingAction = "upi_save";
            baseNetworkController.execute(loginRequestBean);
        } else {
            new DialogHelper().showNoInternetDialog(this);
        }
    }

    /**
     * Requests the first ten withdrawal credit stats, which carry the payout methods, announcement
     * and match codes. It sets no pendingAction; the reply is recognised by its URL alone.
     */
    public void fetchCreditStats() {
        if (NetworkUtils.isNetworkAvailable(this)) {


            TransectionRequestBean txnRequestBean = new TransectionRequestBean();
            txnRequestBean.option = "credit_stats";
            txnRequestBean.user_id = AppPreference.INSTANCE.getUserID();
            txnRequestBean.page = 1;
            txnRequestBean.limit = 10;
            txnRequestBean.is_withdrawal = "1";
            txnRequestBean.version = "v2";

            ApiRequest baseNetworkController = new ApiRequest("https://admin.fantasyapp.example/match", "post", this, this);
            baseNetworkController.execute(txnRequestBean);


        } else {
            new DialogHelper().showNoInternetDialog(this);
        }
    }

    /**
     * Sends the latitude, longitude, state, city and pincode strings from the bundle. The location
     * endpoint is excluded from the progress dialog, so this request runs without blocking the
     * screen.
     */
    public void sendLocation(Bundle locationBundle) {

        if (NetworkUtils.isNetworkAvailable(this)) {

            LocationRequestBean loginRequestBean = new LocationRequestBean();
            loginRequestBean.lat = locationBundle.getString("LOCATION_LATITUDE");
            loginRequestBean.lng = locationBundle.getString("LOCATION_LONGITUDE");
            loginRequestBean.state = locationBundle.getString("LOCATION_STATE");
            loginRequestBean.city = locationBundle.getString("LOCATION_CITY");
            loginRequestBean.zipcode = locationBundle.getString("LOCATION_PINCODE");


            ApiRequest baseNetworkController = new ApiRequest("https://api.fantasyapp.example/users/location", "post", this, this);
            baseNetworkController.execute(loginRequestBean);
        } else {
            new DialogHelper().showNoInternetDialog(this);
        }

    }


    /**
     * Shows the UPI id as verified and turns the edit button on; callers that need editing hidden
     * must hide it after this call.
     */
    public final void showUpiVerified(String vpa) {

        inProgressText.setVisibility(View.GONE);
        upiLimitText.setVisibility(View.VISIBLE);
        upiLimitMaxText.setVisibility(View.VISIBLE);
        selectedUpiIcon.setImageResource(R.drawable.ic_verified_language);
        upiIdText.setText(vpa);
        editUpiButton.setVisibility(View.VISIBLE);
        upiDetailLayout.setVisibility(View.VISIBLE);
        addUpiLayout.setVisibility(View.GONE);

    }


    /**
     * Submits a withdrawal for the amount string, the selected gateway and requestType. The first
     * submit sends tds_info 1; a reply with tds_info 1 leads to a second submit with 0, either
     * straight away or after the TDS sheet is confirmed.
     */
    public void submitWithdrawal(String numberString, int isChecked) {
        if (NetworkUtils.isNetworkAvailable(this)) {
            WithdrawlRequestBean loginRequestBean = new WithdrawlRequestBean();
            loginRequestBean.option = "withdraw_cash_v1";
            pendingAction = "withdraw";
            loginRequestBean.enable_tds = "1";
            // isChecked is sent unchanged as tds_info; the click handler passes 1 and the second
            // submit passes 0.
            loginRequestBean.tds_info = isChecked;
            loginRequestBean.user_id = AppPreference.INSTANCE.getUserID();
            loginRequestBean.amount = numberString;
            loginRequestBean.gateway_type = gatewayType;
            loginRequestBean.type = "transfer";
            loginRequestBean.withdrawl_amount_type = withdrawalAmountType;
            loginRequestBean.request_type = requestType;

            ApiRequest baseNetworkController = new ApiRequest("https://admin.fantasyapp.example/user", "post", this, this);
            baseNetworkController.execute(loginRequestBean);

        } else {
            new DialogHelper().showNoInternetDialog(this);
        }

    }


    /**
     * Returns RESULT_OK to the caller and closes the screen.
     */
    public void finishWithResult() {
        setResult(RESULT_OK);
        finish();
    }

    /**
     * Shows the TDS sheet for the server's details, passing gatewayType as its second argument.
     * Its callback ignores the flag string, sends the trimmed amount again with tds_info 0 and
     * closes the sheet.
     */
    public final void showTdsBottomSheet(WWithdrawChildBean withdrawChildBean, String requestID) {
        WithdrawTDSBottomFragment bottomCallbackFragment = WithdrawTDSBottomFragment.Companion.newInstance(withdrawChildBean, requestID);
        bottomCallbackFragment.setOnClicked(new Function1<String, Unit>() {
            @Override
            public Unit invoke(String flag) {
                submitWithdrawal(amountInput.getText().toString().trim(), 0);
                bottomCallbackFragment.dismiss();
                return null;
            }
        });
        bottomCallbackFragment.show(getSupportFragmentManager(), null);
    }

    /**
     * Asks the admin user endpoint to activate the wallet; the reply is matched through the
     * "paytm_activate" tag.
     */
    public void activatePaytm() {
        if (NetworkUtils.isNetworkAvailable(this)) {
            PaytmRequestBean loginRequestBean = new PaytmRequestBean();
            pendingAction = "paytm_activate";
            loginRequestBean.option = "paytm_activate";
            loginRequestBean.user_id = AppPreference.INSTANCE.getUserID();

            ApiRequest baseNetworkController = new ApiRequest("https://admin.fantasyapp.example/user", "post", this, this);
            baseNetworkController.execute(loginRequestBean);

        } else {
            new DialogHelper().showNoInternetDialog(this);
        }

    }

    /**
     * Both states set the same text colours; only the icon tint, the indicator colour and the
     * row's selected state differ.
     */
    public final void setBankSelected(boolean isSelected) {
        if (isSelected) {
            bankDetailLayout.setSelected(true);
            bankIcon.setColorFilter(getResources().getColor(R.color.my_team_header_blue));
            bankNameText.setTextColor(getResources().getColor(R.color.app_text));
            accountNumberText.setTextColor(getResources().getColor(R.color.color_text_light_vis));
            bankIndicator.setBackgroundResource(R.color.color_text_green_vis);
        } else {
            bankDetailLayout.setSelected(false);
            bankIcon.setColorFilter(getResources().getColor(R.color.grey_unselected));
            bankNameText.setTextColor(getResources().getColor(R.color.app_text));
            accountNumberText.setTextColor(getResources().getColor(R.color.color_text_light_vis));
            bankIndicator.setBackgroundResource(R.color.view_color_vis);
        }

    }

    /**
     * Deselecting hides selectedPaytmIcon, and selecting does not show it again here.
     */
    public final void setPaytmSelected(boolean isSelected) {
        if (isSelected) {
            paytmDetailLayout.setSelected(true);
            paytmWalletText.setTextColor(getResources().getColor(R.color.color_black_vis));
            paytmNumberText.setTextColor(getResources().getColor(R.color.color_text_light_vis));
            paytmIndicator.setBackgroundResource(R.color.color_text_green_vis);
        } else {
            paytmDetailLayout.setSelected(false);
            selectedPaytmIcon.setVisibility(View.GONE);
            paytmWalletText.setTextColor(getResources().getColor(R.color.app_text));
            paytmNumberText.setTextColor(getResources().getColor(R.color.color_text_light_vis));
            paytmIndicator.setBackgroundResource(R.color.view_color_vis);

        }
    }

    public final void setUpiSelected(boolean isSelected) {
        if (isSelected) {
            upiDetailLayout.setSelected(true);
            upiAccountText.setTextColor(getResources().getColor(R.color.color_black_vis));
            upiIdText.setTextColor(getResources().getColor(R.color.color_text_light_vis));
            upiIndicator.setBackgroundResource(R.color.color_text_green_vis);
        } else {
            upiDetailLayout.setSelected(false);
            upiAccountText.setTextColor(getResources().getColor(R.color.app_text));
            upiIdText.setTextColor(getResources().getColor(R.color.color_text_light_vis));
            upiIndicator.setBackgroundResource(R.color.view_color_vis);

        }
    }


    /**
     * Only the first true call has an effect: later calls, true or false, are ignored. For example
     * false, true, false leaves the section visible, because the second call sets the latch.
     */
    public void setBottomSectionVisible(boolean isVisible) {
        if (bankSectionShown == false) {
            if (isVisible) {
                bankSectionShown = true;
                bottomLayout.setVisibility(View.VISIBLE);
                withdrawalLayout.setVisibility(View.VISIBLE);
            } else {
                bankSectionShown = false;
                bottomLayout.setVisibility(View.GONE);
                withdrawalLayout.setVisibility(View.GONE);

            }
        }
    }

    /**
     * Stores the wallet status and shows the detail row with the user's phone from preferences.
     * "1" shows the limits and runs auto-selection; "2" shows the in-progress text and a yellow
     * border. Any other value only shows the row.
     */
    public void updatePaytmState(String isActivated) {
        paytmStatus = isActivated;
        if (isActivated.equals("1")) {
            inProgressText.setVisibility(View.GONE);
            paytmLimitText.setVisibility(View.VISIBLE);
            paytmLimitMaxText.setVisibility(View.VISIBLE);
            selectedPaytmIcon.setImageResource(R.mipmap.ic_selected_payment_method);
            updateSelectedMethod();

        } else if (isActivated.equals("2")) {//pending state
            inProgressText.setVisibility(View.VISIBLE);
            paytmDetailLayout.setBackground(getResources().getDrawable(R.drawable.shape_dialog_yellow_border));
            paytmWalletText.setTextColor(getResources().getColor(R.color.color_black_vis));
            paytmNumberText.setTextColor(getResources().getColor(R.color.color_text_light_vis));
            selectedPaytmIcon.setImageResource(R.drawable.ic_clock_yellow);

        }
        paytmDetailLayout.setVisibility(View.VISIBLE);
        addPaytmLayout.setVisibility(View.GONE);
        paytmNumberText.setText(AppPreference.INSTANCE.getUserPhone());

    }

    /**
     * Shows the PAN and UPI names from the mismatch reply. Retry appears only while attempts
     * remain: max 3 with 2 used leaves 1 and shows retry; max 3 with 3 used leaves 0 and shows
     * only contact-us.
     */
    public void showUpiNotMatchDialog(Context context, VerifyResponseBean verifyResponseBean) {
        View view = getLayoutInflater().inflate(R.layout.bottom_pan_upi_not_match, null);
        final BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(context, R.style.CustomBottomSheetDialogTheme);
        bottomSheetDialog.setContentView(view);
        ((TextView) bottomSheetDialog.findViewById(R.id.tv_pan_name)).setText(getString(R.string.pan_name_v) + " : " + verifyResponseBean.response.pan_name);
        ((TextView) bottomSheetDialog.findViewById(R.id.tv_upi_name)).setText(getString(R.string.upi_name_v) + " : " + verifyResponseBean.response.upi_name);
        AppCompatTextView contactUsButton = bottomSheetDialog.findViewById(R.id.btn_contact_us);
        AppCompatTextView retryButton = bottomSheetDialog.findViewById(R.id.btn_retry);
        if ((verifyResponseBean.response.max_upi_attempts - verifyResponseBean.response.upi_attempts > 0)) {
            contactUsButton.setVisibility(View.VISIBLE);
            retryButton.setVisibility(View.VISIBLE);
        } else {
            contactUsButton.setVisibility(View.VISIBLE);
            retryButton.setVisibility(View.GONE);
        }
        contactUsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Contact-us sends the same id again with isPending 1. A 416 reply then refetches
                // instead of reopening this sheet.
                upiPendingFlag = 1;
                saveUpiId(upiId);
                bottomSheetDialog.dismiss();
            }
        });
        retryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Retry clears the pending flag and reopens the entry sheet for a new id.
                upiPendingFlag = 0;
                showAddUpiDialog();
                bottomSheetDialog.dismiss();

            }
        });
        bottomSheetDialog.show();

    }

    @Override
    public void onClick(View v) {
        // The base class handles the click first; this switch then handles this screen's view ids.
        super.onClick(v);

        switch (v.getId()) {
            case R.id.tv_add_upi:
            case R.id.tv_verify_upi:
                showAddUpiDialog();

                break;

            case R.id.ll_add_paytm:
                new DialogHelper().showPaytmLinkDialog(this, AppPreference.INSTANCE.getUserPhone());
                break;

            case R.id.ll_paytm_detail:
                // The wallet becomes the route only when linked; a pending or unlinked wallet just
                // shows the verification message.
                if (paytmStatus.equals("1")) {
                    setBankSelected(false);
                    setPaytmSelected(true);
                    setUpiSelected(false);
                    gatewayType = "2";
                } else {
                    new DialogHelper().showMessage(this, false, getString(R.string.paytm_verification_msg));
                }
                break;
            case R.id.ll_upi_detail:
                if (upiStatus.equals("1")) {
                    setBankSelected(false);
                    setPaytmSelected(false);
                    setUpiSelected(true);
                    gatewayType = "3";
                } else {
                    new DialogHelper().showMessage(this, false, getString(R.string.upi_verification_msg_new));
                }
                break;

            case R.id.iv_close:
                announcementLayout.setVisibility(View.GONE);
                break;
            case R.id.ll_back:
                onBackPressed();
                break;
            case R.id.btn_withdraw:
                // Checks run in this order: non-empty amount, no pending withdrawal, within
                // balance, then the selected method's min and max, location permission, and
                // finally the first submit.
                if (amountInput.getText().toString().length() > 0) {
                    String balanceText;
                    if (withdrawalAmountType.equals("1")) {
                        balanceText = availableAmount;
                    } else {
                        balanceText = depositAmount;
                    }
                    if (profileResponse != null) {
                        ProfileParentResponseBean account = profileResponse.response;
                        if (account != null) {
                            // Any non-null pending_withdraw in the profile blocks a new request
                            // before the amount is checked.
                            if (account.pending_withdraw != null) {
                                new DialogHelper().showMessage(this, false, getResources().getString(R.string.withdrawal_requested_is_pending));
                                return;
                            }
                        }
                    }
                    // The amount must be whole-number text, since Integer.valueOf throws on
                    // "12.5". The int is widened to float for the comparison, so 500 against a
                    // balance of "450.5" fails and the balance is shown.
                    if (Integer.valueOf(amountInput.getText().toString()) > Float.valueOf(balanceText)) {
                        new DialogHelper().showMessage(this, false, String.format(getResources().getString(R.string.you_have_amount), Float.parseFloat(balanceText)));
                        return;
                    }
                    if (gatewayType.equals("1")) {

                        Analytics.trackWithdrawAmount(amountInput.getText().toString(), "BANK");

                        // For example min_amount "100" with 50 typed shows the bank minimum
                        // message and stops; the maximum check that follows works the same way
                        // against max_amount.
                        if (Integer.valueOf(amountInput.getText().toString()) < Float.valueOf(selectedBankMethod.min_amount)) {
                            new DialogHelper().showMessage(this, false, String.format(getResources().getString(R.string.mini_withdraw_msg_for_bank), Float.parseFloat(selectedBankMethod.min_amount)));
                            return;
                        }
                        if (Integer.valueOf(amountInput.getText().toString()) > Float.valueOf(selectedBankMethod.max_amount)) {
                            new DialogHelper().showMessage(this, false, String.format(getResources().getString(R.string.max_withdraw_msg_for_bank), Float.parseFloat(AppUtils.formatPlain(Float.valueOf(selectedBankMethod.max_amount)))));
                            return;
                        }
                        // Without location permission the permission screen opens and the
                        // withdrawal stops; the user has to tap withdraw again afterwards.
                        if (!DialogHelper.hasLocationPermission(this)) {
                            Intent intent = new Intent(this, LocationPermissionActivity.class);
                            startActivity(intent);
                            return;
                        }
                        // tds_info 1 asks for the TDS check first; the reply handler sends the
                        // final request.
                        submitWithdrawal(amountInput.getText().toString().trim(), 1);


                    } else if (gatewayType.equals("2")) {
                        Analytics.trackWithdrawAmount(amountInput.getText().toString(), "PAYTM");

                        if (Integer.valueOf(amountInput.getText().toString()) < Float.valueOf(selectedPaytmMethod.min_amount)) {
                            new DialogHelper().showMessage(this, false, String.format(getResources().getString(R.string.mini_withdraw_msg_for_paytm), Float.parseFloat(selectedPaytmMethod.min_amount)));
                            return;

                        }
                        if (Integer.valueOf(amountInput.getText().toString()) > Float.valueOf(selectedPaytmMethod.max_amount)) {
                            new DialogHelper().showMessage(this, false, String.format(getResources().getString(R.string.max_withdraw_msg_for_paytm), Float.parseFloat(AppUtils.formatPlain(Float.valueOf(selectedPaytmMethod.max_amount)))));
                            return;
                        }
                        if (!DialogHelper.hasLocationPermission(this)) {
                            Intent intent = new Intent(this, LocationPermissionActivity.class);
                            startActivity(intent);
                            return;
                        }
                        submitWithdrawal(amountInput.getText().toString().trim(), 1);


                    } else if (gatewayType.equals("3")) {
                        Analytics.trackWithdrawAmount(amountInput.getText().toString(), "UPI");

                        if (Integer.valueOf(amountInput.getText().toString()) < Float.valueOf(selectedUpiMethod.min_amount)) {
                            new DialogHelper().showMessage(this, false, String.format(getResources().getString(R.string.mini_withdraw_msg_for_upi), Float.parseFloat(selectedUpiMethod.min_amount)));
                            return;
                        }
                        if (Integer.valueOf(amountInput.getText().toString()) > Float.valueOf(selectedUpiMethod.max_amount)) {
                            new DialogHelper().showMessage(this, false, String.format(getResources().getString(R.string.max_withdraw_msg_for_upi), Float.parseFloat(AppUtils.formatPlain(Float.valueOf(selectedUpiMethod.max_amount)))));
                            return;
                        }
                        if (!DialogHelper.hasLocationPermission(this)) {
                            Intent intent = new Intent(this, LocationPermissionActivity.class);
                            startActivity(intent);
                            return;
                        }

                        submitWithdrawal(amountInput.getText().toString().trim(), 1);
                    } else {
                        // Reached while gatewayType is "-1", for example when two methods are
                        // verified and none has been tapped yet.
                        new DialogHelper().showMessage(this, false, getResources().getString(R.string.select_payment_option));
                    }
                } else {
                    //Please enter the amount
                    new DialogHelper().showMessage(this, false, getResources().getString(R.string.please_enter_amount));
                }
                break;

            case R.id.ll_bank_detail:
                if (bankStatus.equals("1")) {
                    setBankSelected(true);
                    setPaytmSelected(false);
                    setUpiSelected(false);
                    gatewayType = "1";

                } else {
                    new DialogHelper().showMessage(this, false, getString(R.string.bank_verification_msg));
                }
                break;

            case R.id.btn_withdraw_policy:
                Intent intent = new Intent(this, StaticContentWebViewActivity.class);
                intent.putExtra("load_static_url", 8);
                startActivity(intent);
                break;

            // Opens the bank screen the same way as the edit button, prefilled from the first
            // stored detail if one exists; a RESULT_OK return refetches the methods.
            case R.id.tv_add_bank:
                Intent addBankIntent = new Intent(this, AddBankForWithdraw.class);
                addBankIntent.putExtra("attempts_pending", kycStatus);
                if (selectedBankMethod == null) {
                    addBankIntent.putExtra("account_number", "");
                    addBankIntent.putExtra("ifsc_code", "");
                } else {
                    addBankIntent.putExtra("account_number", selectedBankMethod.bankDetails.get(0).account_number);
                    addBankIntent.putExtra("ifsc_code", selectedBankMethod.bankDetails.get(0).ifsc_code);
                }
                startActivityForResult(addBankIntent, 5016);
                break;

            case R.id.tv_verify_bank:
                Intent verifyBankIntent = new Intent(this, AddBankForWithdraw.class);
                verifyBankIntent.putExtra("attempts_pending", kycStatus);
                if (selectedBankMethod == null) {
                    verifyBankIntent.putExtra("account_number", "");
                    verifyBankIntent.putExtra("ifsc_code", "");
                } else {
                    verifyBankIntent.putExtra("account_number", selectedBankMethod.bankDetails.get(0).account_number);
                    verifyBankIntent.putExtra("ifsc_code", selectedBankMethod.bankDetails.get(0).ifsc_code);
                }
                startActivityForResult(verifyBankIntent, 5016);
                break;

        }
    }

    /**
     * 2121 is the history screen and 5016 the bank screen, the codes used in the listeners above;
     * other codes are ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 2121) {
            if (resultCode == RESULT_OK) {
                setResult(RESULT_OK);
                finish();
            }
        } else if (requestCode == 5016) {
            if (resultCode == RESULT_OK) {
                fetchCreditStats();
            }
        }
    }

    @Override
    public void onNetworkCallCompleted(String responseType, String response) {
        AppUtils.log("Network_resp_success", responseType + " " + response);
        try {
            // Mirrors onNetworkCallInitiated: the location request showed no progress dialog, so
            // none is dismissed for it.
            if (!responseType.equals("https://api.fantasyapp.example/users/location")) {
                dismissProgressDialogInBase();
            }

            if (responseType.equals("https://admin.fantasyapp.example/match")) {
                dismissProgressDialogInBase();
                TransectionResponseBean responseBean = TransectionResponseBean.fromJson(response);
                if (responseBean != null) {

                    // This reply carries its status as the string "200"; the location and UPI
                    // replies use an integer code.
                    if (responseBean.status.equals("200")) {
                        nestedScrollView.setVisibility(View.VISIBLE);
                        withdrawMethods.clear();
                        withdrawMethods.addAll(responseBean.response.withdraw_option);
                        if (responseBean.response != null &&
                                responseBean.response.announcement != null) {
                            announcementLayout.setVisibility(View.VISIBLE);
                            announcementText.setText(responseBean.response.announcement.message);
                        } else {
                            announcementLayout.setVisibility(View.GONE);
                        }
                        // Rebuilds kycStatus from the reply, replacing the intent copy, so the
                        // bank and UPI screens and applyWithdrawMethods see the latest match codes
                        // and attempt counts.
                        kycStatus = new WithdrawKYCStatus();
                        kycStatus.bankNameMatched = responseBean.response.bank_name_matched;
                        kycStatus.bankAttemptes = responseBean.response.bank_attempts;
                        kycStatus.bankMaxAttemptes = responseBean.response.max_bank_attempts;

                        kycStatus.upiNameMatched = responseBean.response.upi_name_matched;
                        kycStatus.upiAttemptes = responseBean.response.upi_attempts;
                        kycStatus.upiMaxAttemptes = responseBean.response.max_upi_attempts;

                        // Zero UPI attempts sets the pending flag, so the next save is sent with
                        // isPending 1.
                        if (kycStatus.upiAttemptes == 0) {
                            upiPendingFlag = 1;
                        } else {
                            upiPendingFlag = 0;
                        }
                        // Must run after kycStatus is rebuilt, because every bank and UPI branch
                        // reads its match codes.
                        applyWithdrawMethods();

                    } else {
                        new DialogHelper().showErrorDialog(this, responseBean.message);
                    }
                } else {
                    new DialogHelper().showErrorDialog(this, getResources().getString(R.string.some_thing_went_wrong));
                }
            } else if (responseType.equals("https://admin.fantasyapp.example/user") && pendingAction.equals("withdraw")) {
                WithdrawDetailResponseBean responseBean = WithdrawDetailResponseBean.fromJson(response);
                if (responseBean != null) {
                    if (responseBean.status.equals("200")) {
                        if (responseBean.response.tds_info == 1) {//open tds pop-up
                            // An empty deduction is treated as "0", so Float.parseFloat below
                            // never sees an empty string.
                            if (TextUtils.isEmpty(responseBean.response.tds_deducted)) {
                                responseBean.response.tds_deducted = "0";
                            }
                            // A deduction above zero, such as "12.5", opens the TDS sheet for
                            // confirmation; "0" resubmits at once with tds_info 0.
                            if (Float.parseFloat(responseBean.response.tds_deducted) > 0) {
                                showTdsBottomSheet(responseBean.response, gatewayType);
                            } else {
                                submitWithdrawal(amountInput.getText().toString().trim(), 0);
                            }
                        } else {//withdrawl request submitted
                            // A reply whose tds_info isn't 1 is the final confirmation, and only
                            // the submitted dialog is shown.
                            new DialogHelper().createInformationDialog(this, getResources().getString(R.string.rquest_submitted), getResources().getString(R.string.withdrawal_processed)).show();
                        }
                    } else {
                        new DialogHelper().showErrorDialog(this, responseBean.message);
                    }
                }
            } else if (responseType.equals("https://admin.fantasyapp.example/user") && pendingAction.equals("paytm_activate")) {
                PaytmResponseBean responseBean = PaytmResponseBean.fromJson(response);
                if (responseBean != null && responseBean.status.equals("200")) {
                    // A linked reply activates the wallet and enables the withdraw section; any
                    // other successful reply marks it pending.
                    if (responseBean.response != null && responseBean.response.is_paytm_linked != null && responseBean.response.is_paytm_linked.equals("1")) {
                        updatePaytmState("1");
                        setBottomSectionVisible(true);
                    } else {
                        updatePaytmState("2");

                    }
                    // RESULT_OK is set without finishing, so the calling screen learns that the
                    // wallet state changed when this screen closes.
                    setResult(RESULT_OK);

                }
            } else if (responseType.equals("https://api.fantasyapp.example/users/location")) {
                BaseResponseBean responseBean = BaseResponseBean.fromJson(response);
                if (responseBean != null) {
                    if (responseBean.code == 200) {
                        // Code 200 marks the location as saved through AppUtils; other codes are
                        // ignored without a message.
                        AppUtils.markLocationSaved();
                    }
                }
            } else if (responseType.startsWith("https://api.fantasyapp.example/users/") && pendingAction.equals("upi_save")) {
                VerifyResponseBean responseBean = VerifyResponseBean.fromJson(response);
                if (responseBean != null) {
                    // On success the server message is shown and the methods are refetched, so the
                    // UPI section shows the saved id and its new match code.
                    if (responseBean.code == 200) {
                        new DialogHelper().showMessage(this, true, responseBean.message);
                        fetchCreditStats();
                    } else if (responseBean.code == 416) {
                        // A 416 reply may return the submitted VPA. It is stored on
                        // selectedUpiMethod, creating one if needed, so the next save compares
                        // against it for isEditing.
                        if (!TextUtils.isEmpty(responseBean.response.vpa)) {
                            if (selectedUpiMethod == null) {
                                selectedUpiMethod = new WithdrawMethodResponseBean();
                                selectedUpiMethod.vpa = responseBean.response.vpa;
                            } else {
                                selectedUpiMethod.vpa = responseBean.response.vpa;
                            }
                        }
                        // With the pending flag set, the id is kept for manual handling and the
                        // screen only refreshes; otherwise the user sees the name mismatch sheet.
                        if (upiPendingFlag == 1) {
                            fetchCreditStats();
                        } else {
                            showUpiNotMatchDialog(this, responseBean);
                        }
                    } else {
                        new DialogHelper().showMessage(this, true, responseBean.message);
                    }

                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onNetworkCallError(String responseType, String response) {
        // Any failed request, including the location one, dismisses the progress dialog and shows
        // the generic error.
        dismissProgressDialogInBase();
        AppUtils.log("Network_error", responseType + " " + response);
        new DialogHelper().showErrorDialog(this, getResources().getString(R.string.some_thing_went_wrong));

    }

    @Override
    public void onNetworkCallInitiated(String responseType) {
        // Every request except the location one shows the progress dialog; onNetworkCallCompleted
        // dismisses it for the same set.
        if (!responseType.equals("https://api.fantasyapp.example/users/location")) {
            showProgressDialogInBase();
        }
    }
}
