/*
 * Drives the cash-withdrawal screen: it reads a balance and a list of payout methods from the
 * launching intent, shows a card for each active bank, Paytm or UPI method, lets the user link a
 * bank account, a Paytm wallet or a UPI address, and submits a withdrawal for the chosen method.
 * Each method's state is kept as a string status and the chosen method as gatewayType;
 * updateSelectedMethod and the card click handlers keep these in step with the highlighted card.
 * Server calls go through ApiRequest with this activity as the INetworkEvent listener, and
 * onNetworkCallCompleted routes each reply by its URL together with requestTag, which most calls
 * set just before they start. Linking actions are gated by the email and PAN fields of userInfo,
 * which onResume reloads from preferences. Successful linking calls setResult(RESULT_OK).
 */
package com.brareno.Activities;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import com.brareno.AppPrefrences.AppPreference;
import com.brareno.bean.RequestBean.LocationRequestBean;
import com.brareno.bean.RequestBean.PanVerifiedRequestBean;
import com.brareno.bean.RequestBean.PaytmRequestBean;
import com.brareno.bean.RequestBean.WithdrawlRequestBean;
import com.brareno.bean.responsebean.BaseResponseBean;
import com.brareno.bean.responsebean.CheckBankDetailResponseBean;
import com.brareno.bean.responsebean.PaytmResponseBean;
import com.brareno.bean.responsebean.ThisUserReponserBean;
import com.brareno.bean.responsebean.VerifyResponseBean;
import com.brareno.bean.ResponseBeanModel.BankDetailResponseBean;
import com.brareno.bean.ResponseBeanModel.WithdrawMethodResponseBean;
import com.brareno.Fragments.PanDetailBottomFragment;
import com.brareno.Interfaces.INetworkEvent;
import com.brareno.R;

import app.analytics3.AnalyticsHelper;
import app.analytics2.CleverTapEvents;
import app.dialog.DialogHelper;
import app.network.ApiRequest;
import app.network.NetworkUtils;
import app.util.AppUtils;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.util.ArrayList;

/**
 * This Activity contains code for withdraw screen for :-
 * Bank
 * Paytm
 * UPI
 */
public class WithdrawCashActivity extends BaseActivity implements INetworkEvent {

    /**
     * Every widget field is assigned only in initViews, so initViews must run before any method
     * that touches a view.
     */
    public TextView availableAmountText, withdrawPolicyText, titleText, paytmNumberText, paytmWalletText, withdrawButton, inProgressText;
    public TextView bankNameText, accountNumberText, submitBankButton, bankLimitText, paytmLimitText, upiLimitText, submitUpiButton;
    public TextView bankTitleText, upiTitleText, upiAccountText, upiIdText, editButton;
    public ImageView editBankIcon, editUpiIcon;
    public EditText withdrawalCashInput, upiIdInput;
    public LinearLayout withdrawalLayout, bankEntryLayout, bankDetailLayout, paytmDetailLayout, upiDetailEntryLayout, upiDetailLayout;
    public LinearLayout addBankLayout, addPaytmLayout, paytmLayout, bankLayout, upiLayout, addUpiLayout;
    public EditText accountNumberInput, confirmAccountInput, ifscInput, branchInput, bankNameInput;
    /**
     * gatewayType names the method a withdrawal goes to: "1" bank, "2" Paytm, "3" UPI, and "-1"
     * when none is selected, which the withdraw button rejects. availableAmount holds the raw
     * balance text from the intent and is parsed as a float wherever it is compared. accountPrefix
     * and accountTail are overwritten by each maskAccountNumber call.
     */
    public String accountTail, accountPrefix, gatewayType = "-1", availableAmount, upiId;
    public ImageView selectedBankIcon, selectedPaytmIcon, bankIcon, paytmIcon;
    public ImageView selectedUpiIcon, upiIcon;
    /**
     * A status of "1" marks a method as usable for withdrawal and "-1" means nothing is linked;
     * Paytm may also be "2", which shows its card but keeps it unselectable. requestTag records
     * the kind of the latest tagged request and, together with the URL, decides which branch of
     * onNetworkCallCompleted handles a reply.
     */
    public String bankStatus = "-1", paytmStatus = "-1", upiStatus = "-1", requestTag;
    /**
     * Only read by the IFSC text watcher, to skip a lookup for a code equal to its ifsc_code;
     * while it is null every 11-character code is looked up.
     */
    public BankDetailResponseBean bankDetail;
    /**
     * editing is set by the bank edit icon and upiEditing by the UPI edit icon; they add the
     * isEditing marker to the bank verification and UPI save requests, and editing also picks the
     * wording of the bank confirmation dialog.
     */
    public boolean editing, upiEditing;
    /**
     * Latch for setWithdrawControlsVisible: once true, later calls leave the withdraw and policy
     * buttons as they are.
     */
    public boolean buttonsShown = false;
    /**
     * Set while scanning the intent's method list, only for methods whose status is "1"; the
     * withdraw handler reads min_amount and max_amount from the one matching gatewayType.
     */
    public WithdrawMethodResponseBean paytmMethod, bankMethod, upiMethod;
    /**
     * Loaded from preferences by showPanPromptIfNeeded on every resume; onResume runs before the
     * screen takes clicks, so the click gates can read it.
     */
    public ThisUserReponserBean userInfo;
    public AppCompatTextView upiCloseButton, bankCloseButton;
    public ArrayList<WithdrawMethodResponseBean> withdrawMethods;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_withdraw_cash);
        // initViews must come first: it reads availableAmount from the intent and binds
        // availableAmountText, and initVariables uses both.
        initViews();
        initVariables();
    }

    @Override
    public void initVariables() {
        // Float.parseFloat throws if the intent carried no "avaliable_amount" string or a
        // non-numeric one, so the launching screen must supply the balance as numeric text.
        availableAmountText.setText(AppUtils.formatRupeesWithDecimal(Float.parseFloat(availableAmount)));


        new ArrayList<>();
    }

    @Override
    public void initViews() {
        // The screen view and the View Withdrawal event are recorded each time the activity is
        // created, including when Android recreates it.
        AnalyticsHelper.trackScreen(AnalyticsHelper.withdrawScreen);
        CleverTapEvents.trackEvent("View Withdrawal");
        editUpiIcon = findViewById(R.id.btn_edt_upi);
        availableAmountText = findViewById(R.id.tv_avalaible_withdrawal_cash);
        withdrawPolicyText = findViewById(R.id.btn_withdraw_policy);
        withdrawalCashInput = findViewById(R.id.et_withdrawal_cash);
        withdrawButton = findViewById(R.id.btn_withdraw);
        bankLimitText = findViewById(R.id.tv_limit);
        paytmLimitText = findViewById(R.id.tv_limit_paytm);
        // The back row, add rows, detail cards, edit link and submit buttons all use this activity
        // as their click listener, so their clicks are dispatched through the switch in onClick by
        // view id.
        findViewById(R.id.ll_back).setOnClickListener(this);
        titleText = findViewById(R.id.tv_title);
        titleText.setText(getResources().getString(R.string.small_withdraw));
        paytmLayout = findViewById(R.id.ll_paytm);
        bankLayout = findViewById(R.id.ll_bank_layout);
        inProgressText = findViewById(R.id.tv_in_progress);
        addBankLayout = findViewById(R.id.ll_add_bank);
        addPaytmLayout = findViewById(R.id.ll_add_paytm);
        addBankLayout.setOnClickListener(this);
        addPaytmLayout.setOnClickListener(this);
        withdrawalLayout = findViewById(R.id.ll_withdrawal);

        //Initializing views for Bank
        bankEntryLayout = findViewById(R.id.ll_enter_bank_detail);
        bankDetailLayout = findViewById(R.id.ll_bank_detail);
        editBankIcon = findViewById(R.id.btn_edt_bank);
        paytmDetailLayout = findViewById(R.id.ll_paytm_detail);
        bankDetailLayout.setOnClickListener(this);
        paytmDetailLayout.setOnClickListener(this);
        // This listener is replaced further down, where the edit icon gets its own anonymous
        // listener; a View keeps only one click listener, so clicks on this icon never reach
        // onClick.
        editBankIcon.setOnClickListener(this);
        accountNumberInput = findViewById(R.id.et_account_number_bank_verify);
        confirmAccountInput = findViewById(R.id.et_confirm_account_number_bank_verify);
        ifscInput = findViewById(R.id.et_ifsc_bank_verify);
        branchInput = findViewById(R.id.et_branch_bank_verify);
        bankNameInput = findViewById(R.id.et_bank_name_verify);
        submitBankButton = findViewById(R.id.btn_submit_bank);
        submitBankButton.setOnClickListener(this);
        bankNameText = findViewById(R.id.tv_bank_name);
        accountNumberText = findViewById(R.id.tv_account_number);
        paytmNumberText = findViewById(R.id.tv_paytm_number);
        paytmWalletText = findViewById(R.id.text_paytm_wallet);
        selectedBankIcon = findViewById(R.id.iv_selected_bank);
        selectedPaytmIcon = findViewById(R.id.iv_selected_paytm);
        bankIcon = findViewById(R.id.ic_bank);
        paytmIcon = findViewById(R.id.ic_paytm);

        //Initializing views for UPI
        upiLayout = findViewById(R.id.ll_upi_layout);
        addUpiLayout = findViewById(R.id.ll_add_upi);
        addUpiLayout.setOnClickListener(this);
        upiDetailEntryLayout = findViewById(R.id.ll_enter_upi_detail);
        upiIdInput = findViewById(R.id.et_upi_id);
        submitUpiButton = findViewById(R.id.btn_submit_upi);
        submitUpiButton.setOnClickListener(this);
        upiDetailLayout = findViewById(R.id.ll_upi_detail);
        upiDetailLayout.setOnClickListener(this);
        upiIcon = findViewById(R.id.ic_upi);
        upiIdText = findViewById(R.id.tv_upi_id);
        editButton = findViewById(R.id.tv_edit);
        editButton.setOnClickListener(this);
        upiLimitText = findViewById(R.id.tv_upi_limit);
        selectedUpiIcon = findViewById(R.id.iv_selected_upi);
        upiAccountText = findViewById(R.id.tv_upi_account);
        upiTitleText = findViewById(R.id.tv_upi_title);
        bankTitleText = findViewById(R.id.tv_bank_title);

        //Listening for the DONE action on Keyboard on IFSC Text Field
        ifscInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The keyboard's Done action forces an IFSC lookup for whatever is typed, whatever
                // its length and even if it equals bankDetail's code; returning true reports the
                // action as handled, while other actions fall through to default handling.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    verifyIfsc(ifscInput.getText().toString());
                    return true;
                }
                return false;
            }
        });

        //Adding Listeners on IFSC Text Field
        ifscInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // IFSC codes are 11 characters, so a lookup fires as soon as the eleventh
                // character is typed; it is skipped when the code matches bankDetail's ifsc_code.
                if (charSequence.length() == 11) {
                    if (bankDetail == null || !charSequence.toString().equals(bankDetail.ifsc_code)) {
                        verifyIfsc(ifscInput.getText().toString());
                    }
                } else {
                    // Any other length, including a deletion from a full code, clears the bank
                    // name and branch that a previous lookup filled in, so validateBankFields
                    // rejects the form until a fresh lookup succeeds.
                    branchInput.setText("");
                    bankNameInput.setText("");
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });

        //Getting values from Intents
        availableAmount = getIntent().getStringExtra("avaliable_amount");
        withdrawMethods = (ArrayList<WithdrawMethodResponseBean>) getIntent().getSerializableExtra("WITHDRAW_METHODS");


        // Each entry is matched on instrument_type: "1" bank, "2" Paytm, "3" UPI; other values are
        // ignored, and an entry whose status is not "1" hides that method's whole layout. Because
        // setWithdrawControlsVisible latches on its first true, the buttons appear when any active
        // method is linked, whatever the order: for a linked bank then an unlinked UPI, the later
        // false is ignored; for an unlinked UPI then a linked bank, the false hides them and the
        // later true shows them.
        for (int i = 0; i < withdrawMethods.size(); i++) {
            if (withdrawMethods.get(i).instrument_type.equals("1")) {
                if (withdrawMethods.get(i).status.equals("1")) {
                    bankLayout.setVisibility(View.VISIBLE);
                    bankMethod = withdrawMethods.get(i);
                    // The label shows only min_amount; max_amount is checked only when a
                    // withdrawal is attempted.
                    bankLimitText.setText(getResources().getString(R.string.withdrawal_limit) + " ₹" + bankMethod.min_amount);

                    // Only the first saved bank account is displayed; showBankDetail also marks
                    // the bank status "1" and may auto-select it.
                    if (withdrawMethods.get(i).bankDetails != null && withdrawMethods.get(i).bankDetails.size() > 0) {
                        ArrayList<BankDetailResponseBean> bankDetails = withdrawMethods.get(i).bankDetails;
                        showBankDetail(withdrawMethods.get(i).bankDetails.get(0));
                        setWithdrawControlsVisible(true);
                    } else {
                        // Without saved details only the add row is shown and the withdrawal
                        // section is hidden; a later linked method in the loop can make the
                        // section visible again, since each show path sets withdrawalLayout
                        // visible.
                        bankStatus = "-1";
                        addBankLayout.setVisibility(View.VISIBLE);
                        bankEntryLayout.setVisibility(View.GONE);
                        bankDetailLayout.setVisibility(View.GONE);
                        withdrawalLayout.setVisibility(View.GONE);
                        setWithdrawControlsVisible(false);
                    }
                } else {
                    bankLayout.setVisibility(View.GONE);
                }
            } else if (withdrawMethods.get(i).instrument_type.equals("2")) {
                if (withdrawMethods.get(i).status.equals("1")) {
                    paytmLayout.setVisibility(View.VISIBLE);
                    paytmLimitText.setText(getResources().getString(R.string.withdrawal_limit) + " ₹" + withdrawMethods.get(i).min_amount);
                    paytmMethod = withdrawMethods.get(i);
                    // is_paytm_linked "1" makes Paytm selectable; "2" shows the card with the
                    // in-progress marker but leaves it unselectable, though the withdraw buttons
                    // are still shown; anything else, including null, shows only the add row.
                    if (withdrawMethods.get(i).is_paytm_linked != null && withdrawMethods.get(i).is_paytm_linked.equals("1")) {
                        setPaytmStatus("1");
                        setWithdrawControlsVisible(true);
                    } else if (withdrawMethods.get(i).is_paytm_linked != null && withdrawMethods.get(i).is_paytm_linked.equals("2")) {
                        setPaytmStatus("2");
                        setWithdrawControlsVisible(true);
                    } else {
                        paytmStatus = "-1";
                        paytmDetailLayout.setVisibility(View.GONE);
                        addPaytmLayout.setVisibility(View.VISIBLE);
                        setWithdrawControlsVisible(false);
                    }
                } else {
                    paytmLayout.setVisibility(View.GONE);
                }
            } else if (withdrawMethods.get(i).instrument_type.equals("3")) {
                if (withdrawMethods.get(i).status.equals("1")) {
                    upiLayout.setVisibility(View.VISIBLE);
                    upiMethod = withdrawMethods.get(i);
                    upiLimitText.setText(getResources().getString(R.string.withdrawal_limit) + " ₹" + upiMethod.min_amount);
                    // Any non-null vpa counts as a linked address and is shown as usable;
                    // showUpiDetail with "1" also reruns updateSelectedMethod, which can clear an
                    // automatic bank selection made earlier in this loop.
                    if (withdrawMethods.get(i).vpa != null) {
                        showUpiDetail("1", upiMethod.vpa);
                        setWithdrawControlsVisible(true);
                    } else {
                        upiStatus = "-1";
                        upiDetailLayout.setVisibility(View.GONE);
                        addUpiLayout.setVisibility(View.VISIBLE);
                        setWithdrawControlsVisible(false);
                    }
                } else {
                    upiLayout.setVisibility(View.GONE);
                }
            }
        }

        getIntent().getStringExtra("withdraw_win_max");
        getIntent().getStringExtra("tds_charges");
        withdrawButton.setOnClickListener(this);
        withdrawPolicyText.setOnClickListener(this);
        // The close buttons are looked up here because the two edit listeners below make them
        // visible.
        upiCloseButton = findViewById(R.id.iv_upi_close);
        bankCloseButton = findViewById(R.id.iv_bank_close);
        // Opening the UPI form through this icon sets upiEditing, so the later save request
        // carries isEditing=1; nothing in this class sets it back to false.
        editUpiIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                upiDetailEntryLayout.setVisibility(View.VISIBLE);
                upiTitleText.setText(getString(R.string.change_upi_addess));
                upiCloseButton.setVisibility(View.VISIBLE);
                upiEditing = true;
            }

        });
        // Same for the bank form: editing makes verifyBankAccount send isEditing=1 and
        // validateBankFields use the edit wording, and nothing here resets it.
        editBankIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                bankEntryLayout.setVisibility(View.VISIBLE);
                bankCloseButton.setVisibility(View.VISIBLE);
                bankTitleText.setText(getString(R.string.change_bank_small));
                submitBankButton.setVisibility(View.VISIBLE);
                editing = true;
            }
        });

        // Closing the UPI form discards the typed address but leaves the detail card and the
        // upiEditing flag as they were.
        findViewById(R.id.iv_upi_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                upiDetailEntryLayout.setVisibility(View.GONE);
                upiIdInput.setText("");
            }
        });

        findViewById(R.id.iv_bank_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Emptying the IFSC field also triggers its text watcher, which clears bank name
                // and branch too, so the order of these clears does not matter.
                bankEntryLayout.setVisibility(View.GONE);
                accountNumberInput.setText("");
                confirmAccountInput.setText("");
                ifscInput.setText("");
                bankNameInput.setText("");
                branchInput.setText("");
            }
        });

    }


    /**
     * Builds the masked account shown on the bank card: every character before the last four
     * becomes an asterisk, with a space after each fourth asterisk, and the last four characters
     * of the trimmed number are appended. For "123456789012" the prefix has eight characters,
     * giving "**** **** " plus "9012"; for "1234567890" it gives "**** **" plus "7890", with no
     * space before the tail. A number shorter than four characters makes substring throw. The two
     * parts are also stored in accountPrefix and accountTail.
     */
    public String maskAccountNumber(String accountNumber) {
        accountPrefix = accountNumber.substring(0, accountNumber.length() - 4);
        accountTail = accountNumber.trim().substring(accountNumber.trim().length() - 4);
        String accountNumberHidden = "";
        for (int i = 0; i < accountPrefix.length(); i++) {
            if (((i + 1) % 4) == 0) {
                accountNumberHidden = accountNumberHidden + "* ";
            } else {
                accountNumberHidden = accountNumberHidden + "*";
            }
        }

        accountNumberHidden = accountNumberHidden + accountTail;

        return accountNumberHidden;
    }

    /**
     * Only changes how the bank card looks (selected state, tick and colours); callers set
     * gatewayType themselves so the highlight and the chosen method stay in step.
     */
    public final void setBankSelected(boolean isSelected) {
        if (isSelected) {
            bankDetailLayout.setSelected(true);
            selectedBankIcon.setVisibility(View.VISIBLE);
            bankIcon.setColorFilter(getResources().getColor(R.color.my_team_header_blue));
            bankNameText.setTextColor(getResources().getColor(R.color.my_team_header_blue));
            accountNumberText.setTextColor(getResources().getColor(R.color.my_team_header_blue));
        } else {
            bankDetailLayout.setSelected(false);
            selectedBankIcon.setVisibility(View.GONE);
            bankIcon.setColorFilter(getResources().getColor(R.color.grey_unselected));
            bankNameText.setTextColor(getResources().getColor(R.color.app_text));
            accountNumberText.setTextColor(getResources().getColor(R.color.colorGray));
        }
    }

    /**
     * Paytm counterpart of setBankSelected, changing only the look of the Paytm card.
     */
    public final void setPaytmSelected(boolean isSelected) {
        if (isSelected) {
            paytmDetailLayout.setSelected(true);
            selectedPaytmIcon.setVisibility(View.VISIBLE);
            paytmIcon.setColorFilter(getResources().getColor(R.color.my_team_header_blue));
            paytmWalletText.setTextColor(getResources().getColor(R.color.my_team_header_blue));
            paytmNumberText.setTextColor(getResources().getColor(R.color.my_team_header_blue));
        } else {
            paytmDetailLayout.setSelected(false);
            selectedPaytmIcon.setVisibility(View.GONE);
            paytmIcon.setColorFilter(getResources().getColor(R.color.grey_unselected));
            paytmWalletText.setTextColor(getResources().getColor(R.color.app_text));
            paytmNumberText.setTextColor(getResources().getColor(R.color.colorGray));
        }
    }

    /**
     * UPI counterpart; unlike the other two it tints no icon, only the two texts and the tick.
     */
    public final void setUpiSelected(boolean isSelected) {
        if (isSelected) {
            upiDetailLayout.setSelected(true);
            selectedUpiIcon.setVisibility(View.VISIBLE);
            upiAccountText.setTextColor(getResources().getColor(R.color.my_team_header_blue));
            upiIdText.setTextColor(getResources().getColor(R.color.my_team_header_blue));
        } else {
            upiDetailLayout.setSelected(false);
            selectedUpiIcon.setVisibility(View.GONE);
            upiAccountText.setTextColor(getResources().getColor(R.color.app_text));
            upiIdText.setTextColor(getResources().getColor(R.color.colorGray));
        }
    }

    /**
     * Marks the bank as usable before calling updateSelectedMethod, so the new status counts when
     * deciding whether to auto-select it; the account number must have at least four characters
     * for maskAccountNumber.
     */
    public final void showBankDetail(BankDetailResponseBean bankDetailResponseBean) {
        bankStatus = "1";
        updateSelectedMethod();
        addBankLayout.setVisibility(View.GONE);
        bankEntryLayout.setVisibility(View.GONE);
        bankDetailLayout.setVisibility(View.VISIBLE);
        withdrawalLayout.setVisibility(View.VISIBLE);
        bankNameText.setText(bankDetailResponseBean.bank_name);
        accountNumberText.setText(maskAccountNumber(bankDetailResponseBean.account_number));

    }

    /**
     * One-way latch: the first true call shows the withdraw and policy buttons and sets
     * buttonsShown, after which every call is ignored, so nothing here hides them again. A false
     * call before that hides both and leaves the latch open.
     */
    public void setWithdrawControlsVisible(boolean isVisible) {
        if (!buttonsShown) {
            if (isVisible) {
                buttonsShown = true;
                withdrawPolicyText.setVisibility(View.VISIBLE);
                withdrawButton.setVisibility(View.VISIBLE);
            } else {
                buttonsShown = false;
                withdrawPolicyText.setVisibility(View.GONE);
                withdrawButton.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Stores the Paytm status and redraws the card. "1" shows the limit and tick and reruns
     * updateSelectedMethod; "2" shows the in-progress text, a yellow border and a clock icon
     * instead and leaves the selection alone, so onClick keeps refusing the card. Every status
     * shows the card and the withdrawal section, hides the add row and fills the number from the
     * stored phone.
     */
    public void setPaytmStatus(String status) {
        paytmStatus = status;
        if (status.equals("1")) {
            inProgressText.setVisibility(View.GONE);
            paytmLimitText.setVisibility(View.VISIBLE);
            selectedPaytmIcon.setImageResource(R.mipmap.ic_selected_payment_method);
            updateSelectedMethod();
        } else if (status.equals("2")) {
            inProgressText.setVisibility(View.VISIBLE);
            paytmLimitText.setVisibility(View.GONE);
            paytmDetailLayout.setBackground(getResources().getDrawable(R.drawable.shape_dialog_yellow_border));
            paytmIcon.setColorFilter(getResources().getColor(R.color.my_team_header_blue));
            paytmWalletText.setTextColor(getResources().getColor(R.color.my_team_header_blue));
            paytmNumberText.setTextColor(getResources().getColor(R.color.my_team_header_blue));
            selectedPaytmIcon.setVisibility(View.VISIBLE);
            selectedPaytmIcon.setImageResource(R.drawable.ic_clock_yellow);
        }
        paytmDetailLayout.setVisibility(View.VISIBLE);
        withdrawalLayout.setVisibility(View.VISIBLE);
        addPaytmLayout.setVisibility(View.GONE);
        paytmNumberText.setText(AppPreference.INSTANCE.getUserPhone());
    }

    /**
     * Asks the panel to activate Paytm for the stored user. The tag is needed because
     * submitWithdrawal posts to the same URL, so the two replies are told apart only by
     * requestTag. Offline, no request is made and the generic error is shown.
     */
    public void activatePaytm() {
        if (NetworkUtils.isConnected(this)) {
            PaytmRequestBean paytmRequestBean = new PaytmRequestBean();
            requestTag = "paytm_activate";
            paytmRequestBean.option = "paytm_activate";
            paytmRequestBean.user_id = AppPreference.INSTANCE.getUserID();
            new ApiRequest("https://panel.gameapp.example/user", "post", this, this).execute(paytmRequestBean);
        } else {
            new DialogHelper().showSomethingWentWrong(this);
        }
    }

    /**
     * Returns RESULT_OK to the launching activity and closes this screen.
     */
    public void closeWithSuccess() {
        setResult(Activity.RESULT_OK);
        finish();
    }

    @Override
    public void onClick(View view) {
        // BaseActivity's handling runs first for every click; the switch then handles the ids
        // registered in initViews.
        super.onClick(view);

        switch (view.getId()) {
            case R.id.ll_add_bank:
                // Adding a bank requires email_verified "1" and a pan_verified value other than
                // "0", "2" or "3"; otherwise the PAN bottom sheet is shown instead. The same gate
                // guards adding UPI and Paytm and matches the condition in showPanPromptIfNeeded.
                if (userInfo.email_verified.equals("1") && !userInfo.pan_verified.equals("0") && !userInfo.pan_verified.equals("3") && !userInfo.pan_verified.equals("2")) {
                    addBankLayout.setVisibility(View.VISIBLE);
                    bankEntryLayout.setVisibility(View.VISIBLE);
                    bankDetailLayout.setVisibility(View.GONE);
                } else {
                    PanDetailBottomFragment.newInstance().show(getSupportFragmentManager(), "Custom Bottom Sheet");
                }
                break;

            case R.id.ll_add_upi:
                // Same gate as the bank row; the opened form collects an address that
                // validateUpiField checks before any request is made.
                if (userInfo.email_verified.equals("1") && !userInfo.pan_verified.equals("0") && !userInfo.pan_verified.equals("3") && !userInfo.pan_verified.equals("2")) {
                    addUpiLayout.setVisibility(View.VISIBLE);
                    upiDetailEntryLayout.setVisibility(View.VISIBLE);
                    upiDetailLayout.setVisibility(View.GONE);
                } else {
                    PanDetailBottomFragment.newInstance().show(getSupportFragmentManager(), "Custom Bottom Sheet");
                }
                break;

            case R.id.btn_submit_bank:
                validateBankFields();
                break;

            case R.id.btn_submit_upi:
                validateUpiField();
                break;

            case R.id.ll_upi_detail:
                // The UPI card is selectable only when upiStatus is "1"; selecting it clears the
                // other two highlights and records gatewayType "3".
                if (upiStatus.equals("1")) {
                    setBankSelected(false);
                    setPaytmSelected(false);
                    setUpiSelected(true);
                    gatewayType = "3";
                } else {
                    new DialogHelper().showErrorSnackbar(this, false, getString(R.string.upi_verification_msg));
                }
                break;

            case R.id.ll_add_paytm:
                // After the gate, DialogHelper shows a Paytm confirmation for the stored phone
                // number; this handler does nothing else.
                if (userInfo.email_verified.equals("1") && !userInfo.pan_verified.equals("0") && !userInfo.pan_verified.equals("3") && !userInfo.pan_verified.equals("2")) {
                    new DialogHelper().showPaytmConfirmation(this, AppPreference.INSTANCE.getUserPhone());
                } else {
                    PanDetailBottomFragment.newInstance().show(getSupportFragmentManager(), "Custom Bottom Sheet");
                }
                break;

            case R.id.ll_back:
                onBackPressed();
                break;

            case R.id.tv_edit:
                // This edit link only reopens the UPI form; unlike the edit icon it leaves
                // upiEditing unchanged, so a save through it carries isEditing=1 only if the icon
                // was used earlier.
                upiDetailEntryLayout.setVisibility(View.VISIBLE);
                break;

            case R.id.ll_bank_detail:
                // Unlike Paytm and UPI, the bank card is selected without checking bankStatus.
                setBankSelected(true);
                setPaytmSelected(false);
                setUpiSelected(false);
                gatewayType = "1";
                break;
            case R.id.ll_paytm_detail:
                // Paytm is selectable only with status "1"; "2" or "-1" gets the verification
                // message instead.
                if (paytmStatus.equals("1")) {
                    setBankSelected(false);
                    setPaytmSelected(true);
                    setUpiSelected(false);
                    gatewayType = "2";
                } else {
                    new DialogHelper().showErrorSnackbar(this, false, getString(R.string.paytm_verification_msg));

                }
                break;
            case R.id.btn_withdraw_policy:
                Intent policyIntent = new Intent(WithdrawCashActivity.this, StaticContentWebViewActivity.class);
                policyIntent.putExtra("load_static_url", 8);
                startActivity(policyIntent);
                break;
            case R.id.btn_withdraw:
                // Checks run in order: non-empty amount, amount not above the balance, a method
                // selected, that method's min and max, then location services; the first failure
                // shows a snackbar and stops. The text must be a whole number for Integer.valueOf
                // to parse it, and the int is widened to float for each comparison. Example:
                // balance "150.50", bank min "100", max "10000", amount "150": 150 ≤ 150.5, 150 ≥
                // 100 and 150 ≤ 10000, so with location on submitWithdrawal("150") is sent.
                if (withdrawalCashInput.getText().toString().length() > 0) {
                    if (Integer.valueOf(withdrawalCashInput.getText().toString()) <= Float.valueOf(availableAmount)) {
                        if (gatewayType.equals("1")) {
                            // The initiation event is logged before the limit checks, so rejected
                            // amounts are tracked too; the same holds for Paytm and UPI below.
                            CleverTapEvents.trackWithdrawInitiated(withdrawalCashInput.getText().toString(), "BANK");
                            if (Integer.valueOf(withdrawalCashInput.getText().toString()) >= Float.valueOf(bankMethod.min_amount)) {
                                if (Integer.valueOf(withdrawalCashInput.getText().toString()) <= Float.valueOf(bankMethod.max_amount)) {
                                    // With location services off, the permission screen is opened
                                    // and nothing is submitted; the user has to tap withdraw again
                                    // afterwards.
                                    if (!DialogHelper.checkLocationServices(this)) {
                                        startActivity(new Intent(this, LocationPermissionActivity.class));
                                    } else {
                                        submitWithdrawal(withdrawalCashInput.getText().toString().trim());
                                    }
                                } else {
                                    // The max is passed through formatFloatNoCurrency and parsed
                                    // back to a float for the message, while the min in the next
                                    // message is parsed directly.
                                    new DialogHelper().showErrorSnackbar(this, false, String.format(getResources().getString(R.string.max_withdraw_msg_for_bank), Float.parseFloat(AppUtils.formatFloatNoCurrency(Float.valueOf(bankMethod.max_amount)))));
                                }
                            } else {
                                new DialogHelper().showErrorSnackbar(this, false, String.format(getResources().getString(R.string.mini_withdraw_msg_for_bank), Float.parseFloat(bankMethod.min_amount)));
                            }
                        } else if (gatewayType.equals("2")) {
                            CleverTapEvents.trackWithdrawInitiated(withdrawalCashInput.getText().toString(), "PAYTM");
                            if (Integer.valueOf(withdrawalCashInput.getText().toString()) >= Float.valueOf(paytmMethod.min_amount)) {
                                if (Integer.valueOf(withdrawalCashInput.getText().toString()) <= Float.valueOf(paytmMethod.max_amount)) {
                                    if (!DialogHelper.checkLocationServices(this)) {
                                        startActivity(new Intent(this, LocationPermissionActivity.class));
                                    } else {
                                        submitWithdrawal(withdrawalCashInput.getText().toString().trim());
                                    }
                                } else {
                                    new DialogHelper().showErrorSnackbar(this, false, String.format(getResources().getString(R.string.max_withdraw_msg_for_paytm), Float.parseFloat(AppUtils.formatFloatNoCurrency(Float.valueOf(paytmMethod.max_amount)))));
                                }
                            } else {
                                new DialogHelper().showErrorSnackbar(this, false, String.format(getResources().getString(R.string.mini_withdraw_msg_for_paytm), Float.parseFloat(paytmMethod.min_amount)));
                            }
                        } else if (gatewayType.equals("3")) {
                            CleverTapEvents.trackWithdrawInitiated(withdrawalCashInput.getText().toString(), "UPI");
                            if (Integer.valueOf(withdrawalCashInput.getText().toString()) >= Float.valueOf(upiMethod.min_amount)) {
                                if (Integer.valueOf(withdrawalCashInput.getText().toString()) <= Float.valueOf(upiMethod.max_amount)) {
                                    if (!DialogHelper.checkLocationServices(this)) {
                                        startActivity(new Intent(this, LocationPermissionActivity.class));
                                    } else {
                                        submitWithdrawal(withdrawalCashInput.getText().toString().trim());
                                    }
                                } else {
                                    new DialogHelper().showErrorSnackbar(this, false, String.format(getResources().getString(R.string.max_withdraw_msg_for_upi), Float.parseFloat(AppUtils.formatFloatNoCurrency(Float.valueOf(upiMethod.max_amount)))));
                                }
                            } else {
                                new DialogHelper().showErrorSnackbar(this, false, String.format(getResources().getString(R.string.mini_withdraw_msg_for_upi), Float.parseFloat(upiMethod.min_amount)));
                            }
                        } else {
                            // Reached when gatewayType is "-1", for example when more than one
                            // method is usable and no card has been tapped yet.
                            new DialogHelper().showErrorSnackbar(WithdrawCashActivity.this, false, getResources().getString(R.string.select_payment_option));
                        }
                    } else {
                        // The balance is shown back as a float parsed from the same
                        // availableAmount text used in the comparison.
                        new DialogHelper().showErrorSnackbar(WithdrawCashActivity.this, false, String.format(getResources().getString(R.string.you_have_amount), Float.parseFloat(availableAmount)));
                    }
                } else {
                    new DialogHelper().showErrorSnackbar(WithdrawCashActivity.this, false, getResources().getString(R.string.please_enter_amount));
                }
                break;
        }


    }


    public final void verifyIfsc(String ifscCode) {
        // Looks up bank name and branch for a code; a successful reply fills bankNameInput and
        // branchInput, which validateBankFields requires. Offline, the generic error is shown and
        // those fields stay empty.
        if (NetworkUtils.isConnected(this)) {
            requestTag = "ifsc_code";
            PanVerifiedRequestBean panVerifiedRequestBean = new PanVerifiedRequestBean();
            panVerifiedRequestBean.option = "verify_ifsc_code";
            panVerifiedRequestBean.ifsc_code = ifscCode;
            new ApiRequest("https://panel.gameapp.example/verify", "post", this, this).execute(panVerifiedRequestBean);
        } else {
            new DialogHelper().showSomethingWentWrong(this);
        }
    }

    public final void showPanPromptIfNeeded() {
        // Reloads userInfo from the stored JSON on each resume, so an email or PAN change made
        // elsewhere is seen when the user returns, and shows the PAN sheet when email_verified is
        // not "1" or pan_verified is "0", "2" or "3".
        userInfo = ThisUserReponserBean.fromJson(AppPreference.INSTANCE.getThisUserInfo());
        if (userInfo.email_verified.equals("1")) {
            if (userInfo.pan_verified.equals("0") || userInfo.pan_verified.equals("3") || userInfo.pan_verified.equals("2")) {
                PanDetailBottomFragment.newInstance().show(getSupportFragmentManager(), "Custom Bottom Sheet");
            }
        } else {
            PanDetailBottomFragment.newInstance().show(getSupportFragmentManager(), "Custom Bottom Sheet");
        }
    }

    /**
     * The requestTag is set so that no earlier UPI tag claims the response, which is matched by
     * the verifyBank URL. All fields are trimmed, and isEditing is sent only when the edit icon
     * was used.
     */
    public void verifyBankAccount() {
        if (NetworkUtils.isConnected(this)) {
            requestTag = "bank_verify";
            PanVerifiedRequestBean panVerifiedRequestBean = new PanVerifiedRequestBean();
            panVerifiedRequestBean.user_id = AppPreference.INSTANCE.getUserID();
            panVerifiedRequestBean.account_number = accountNumberInput.getText().toString().trim();
            panVerifiedRequestBean.ifsc_code = ifscInput.getText().toString().trim();
            panVerifiedRequestBean.bank_name = bankNameInput.getText().toString().trim();
            panVerifiedRequestBean.bank_branch = branchInput.getText().toString().trim();
            if (editing) {
                panVerifiedRequestBean.isEditing = 1;
            }
            // When a successful reply has no response body, onNetworkCallCompleted builds the bank
            // card from these same input fields, so they must still hold the submitted values when
            // the reply arrives.
            new ApiRequest("https://api.gameapp.example/users/verifyBank", "post", this, this).execute(panVerifiedRequestBean);
        } else {
            new DialogHelper().showSomethingWentWrong(this);
        }
    }

    /**
     * Saves the address with a PUT whose data travels only in the query string, and the request
     * bean is empty. Uri.encode percent-encodes the address, so "name@bank" is sent as
     * "name%40bank". The tag is set before execute so the reply lands in the upi_save branch.
     */
    public void saveUpi(String upiAddress) {
        if (NetworkUtils.isConnected(this)) {
            PaytmRequestBean paytmRequestBean = new PaytmRequestBean();
            ApiRequest apiRequest;
            if (upiEditing) {
                apiRequest = new ApiRequest("https://api.gameapp.example/users/saveVPA?vpa=" + Uri.encode(upiAddress) + "&isEditing=1", "put", this, this);
            } else {
                apiRequest = new ApiRequest("https://api.gameapp.example/users/saveVPA?vpa=" + Uri.encode(upiAddress), "put", this, this);
            }
            requestTag = "upi_save";
            apiRequest.execute(paytmRequestBean);
        } else {
            new DialogHelper().showSomethingWentWrong(this);
        }
    }

    /**
     * First step of linking UPI: a GET that validates the address; a 200 reply opens
     * showUpiConfirmDialog with the holder name it returns, and only that dialog's confirm button
     * calls saveUpi.
     */
    public void validateUpi(String upiAddress) {
        if (NetworkUtils.isConnected(this)) {
            PaytmRequestBean paytmRequestBean = new PaytmRequestBean();
            requestTag = "upi_validation";
            new ApiRequest("https://api.gameapp.example/users/validateVPA?vpa=" + Uri.encode(upiAddress), "get", this, this).execute(paytmRequestBean);
        } else {
            new DialogHelper().showSomethingWentWrong(this);
        }
    }

    /**
     * Sends the withdrawal for the current gatewayType with enable_tds "1" and type "transfer";
     * amount is the trimmed text the withdraw handler already checked. The reply only produces a
     * dialog, and availableAmount on this screen is not updated.
     */
    public void submitWithdrawal(String amount) {
        if (NetworkUtils.isConnected(this)) {
            WithdrawlRequestBean withdrawlRequestBean = new WithdrawlRequestBean();
            withdrawlRequestBean.option = "withdraw_cash_v1";
            requestTag = "withdraw";
            withdrawlRequestBean.enable_tds = "1";
            withdrawlRequestBean.user_id = AppPreference.INSTANCE.getUserID();
            withdrawlRequestBean.amount = amount;
            withdrawlRequestBean.gateway_type = gatewayType;
            withdrawlRequestBean.type = "transfer";
            new ApiRequest("https://panel.gameapp.example/user", "post", this, this).execute(withdrawlRequestBean);
        } else {
            new DialogHelper().showSomethingWentWrong(this);
        }
    }

    @Override
    public void onNetworkCallInitiated(String responseUrl) {
        // Location posts run without the progress dialog, and onNetworkCallCompleted skips the
        // dismissal for the same URL, so the two URL checks must stay identical.
        if (!responseUrl.equals("https://api.gameapp.example/users/location")) {
            showProgressDialogInBase();
        }
    }

    @Override
    public void onNetworkCallCompleted(String responseUrl, String result) {
        // Routing depends on the URL plus requestTag as it stands when the reply arrives, that is,
        // the tag of the most recently started tagged request. Branch order matters: the location
        // URL also starts with the users/ prefix, so its exact match sits before the prefix
        // branches. Any exception in the handlers, such as a parse failure or a missing field, is
        // printed and dropped after the progress dialog has already been dismissed.
        AppUtils.logDebug("Network_resp_success", responseUrl + " " + result);
        try {
            if (!responseUrl.equals("https://api.gameapp.example/users/location")) {
                dismissProgressDialogInBase();
            }
            if (responseUrl.equals("https://panel.gameapp.example/user") && requestTag.equals("withdraw")) {
                BaseResponseBean baseResponseBean = BaseResponseBean.fromJson(result);
                if (baseResponseBean != null) {
                    // The withdrawal and IFSC replies are judged by the string status "200"; the
                    // location, UPI and bank-verification replies by the int code 200.
                    if (baseResponseBean.status.equals("200")) {
                        new DialogHelper().createInformationDialog(WithdrawCashActivity.this, getResources().getString(R.string.rquest_submitted), getResources().getString(R.string.withdrawal_processed)).show();
                    } else {
                        new DialogHelper().showAddCashAlert(WithdrawCashActivity.this, baseResponseBean.message);
                    }
                }
            } else if (responseUrl.equals("https://panel.gameapp.example/verify") && requestTag.equals("ifsc_code")) {
                CheckBankDetailResponseBean justResponseBean = CheckBankDetailResponseBean.fromJson(result);
                if (justResponseBean != null && justResponseBean.status.equals("200")) {
                    // These two fields are exactly what validateBankFields requires before the
                    // bank form can be submitted.
                    bankNameInput.setText((justResponseBean.response).BANK);
                    branchInput.setText((justResponseBean.response).BRANCH);
                } else {
                    // A null bean falls back to the generic message.
                    new DialogHelper().showErrorSnackbar(this, false, justResponseBean != null ? justResponseBean.message : getResources().getString(R.string.some_thing_went_wrong));
                }
            } else if (responseUrl.equals("https://panel.gameapp.example/user") && requestTag.equals("paytm_activate")) {
                PaytmResponseBean justResponseBean = PaytmResponseBean.fromJson(result);
                if (justResponseBean != null && justResponseBean.status.equals("200")) {
                    // Anything but a linked flag of "1", including a missing response, is shown as
                    // status "2", and only full linking feeds the buttons latch. RESULT_OK is set
                    // in both cases, so it is returned whenever the user later leaves the screen.
                    if (justResponseBean.response != null && justResponseBean.response.is_paytm_linked != null && justResponseBean.response.is_paytm_linked.equals("1")) {
                        setPaytmStatus("1");
                        setWithdrawControlsVisible(true);
                    } else {
                        setPaytmStatus("2");
                    }
                    setResult(Activity.RESULT_OK);
                }
            } else if (responseUrl.equals("https://api.gameapp.example/users/location")) {
                BaseResponseBean baseResponse = BaseResponseBean.fromJson(result);
                if (baseResponse != null) {
                    // Only a 200 code records the access time; other replies are ignored.
                    if (baseResponse.code == 200)
                        AppUtils.saveLocationAccessTime();
                }

            } else if (responseUrl.startsWith("https://api.gameapp.example/users/") && requestTag.equals("upi_validation")) {
                PaytmResponseBean baseResponse = PaytmResponseBean.fromJson(result);
                if (baseResponse != null) {
                    if (baseResponse.code == 200) {
                        // The address is taken again from the input rather than from the reply and
                        // passed to the dialog with the name from the reply, so a 200 reply must
                        // carry a response.
                        upiId = upiIdInput.getText().toString();
                        showUpiConfirmDialog(upiId, baseResponse.response.name);
                    } else {
                        new DialogHelper().showErrorSnackbar(this, true, baseResponse.message);
                    }

                }
            } else if (responseUrl.startsWith("https://api.gameapp.example/users/") && requestTag.equals("upi_save")) {
                BaseResponseBean baseResponse = BaseResponseBean.fromJson(result);
                if (baseResponse != null) {
                    if (baseResponse.code == 200) {
                        // upiId is read before the input is cleared below; the server message is
                        // shown as a snackbar on success and failure alike.
                        upiId = upiIdInput.getText().toString();
                        showUpiDetail("1", upiId);
                        setWithdrawControlsVisible(true);
                        setResult(Activity.RESULT_OK);
                        upiIdInput.setText("");
                    }
                    new DialogHelper().showErrorSnackbar(this, true, baseResponse.message);
                }
            } else if (responseUrl.startsWith("https://api.gameapp.example/users/verifyBank")) {
                VerifyResponseBean baseResponse = VerifyResponseBean.fromJson(result);
                if (baseResponse != null) {
                    // A 200 with a response shows its first bankList entry and then clears the
                    // form; clearing the IFSC triggers its watcher, which clears name and branch
                    // again. A 200 without a response builds the card from the still-filled
                    // inputs, which are left as typed.
                    if (baseResponse.code == 200) {
                        if (baseResponse.response != null) {
                            showBankDetail(baseResponse.response.bankList.get(0));
                            accountNumberInput.setText("");
                            confirmAccountInput.setText("");
                            ifscInput.setText("");
                            bankNameInput.setText("");
                            branchInput.setText("");
                        } else {
                            bankStatus = "1";
                            updateSelectedMethod();
                            addBankLayout.setVisibility(View.GONE);
                            bankEntryLayout.setVisibility(View.GONE);
                            bankDetailLayout.setVisibility(View.VISIBLE);
                            withdrawalLayout.setVisibility(View.VISIBLE);
                            bankNameText.setText(bankNameInput.getText().toString());
                            accountNumberText.setText(maskAccountNumber(accountNumberInput.getText().toString()));
                        }
                        setWithdrawControlsVisible(true);
                        setResult(Activity.RESULT_OK);
                    } else {
                        new DialogHelper().showErrorSnackbar(this, true, baseResponse.message);
                    }
                } else {
                    new DialogHelper().showErrorSnackbar(this, false, getResources().getString(R.string.some_thing_went_wrong));
                }
            }
        } catch (Exception ignored) {
            ignored.printStackTrace();
        }

    }

    @Override
    public void onNetworkCallError(String responseUrl, String error) {
        // Every failed call, including background location posts, dismisses the progress dialog
        // and shows the same generic alert; requestTag is left unchanged.
        dismissProgressDialogInBase();
        AppUtils.logDebug("Network_error", responseUrl + " " + error);
        new DialogHelper().showAddCashAlert(WithdrawCashActivity.this, getResources().getString(R.string.some_thing_went_wrong));
    }

    /**
     * Only status "1" updates the limit, tick and shown address and reruns updateSelectedMethod;
     * other statuses still show the card and hide the form, keeping whatever address was shown
     * before. The edit icon becomes visible in every case.
     */
    public final void showUpiDetail(String status, String upiAddress) {
        upiStatus = status;
        if (status.equals("1")) {
            inProgressText.setVisibility(View.GONE);
            upiLimitText.setVisibility(View.VISIBLE);
            selectedUpiIcon.setImageResource(R.mipmap.ic_selected_payment_method);
            upiIdText.setText(upiAddress);
            updateSelectedMethod();
        }
        editUpiIcon.setVisibility(View.VISIBLE);
        upiDetailLayout.setVisibility(View.VISIBLE);
        withdrawalLayout.setVisibility(View.VISIBLE);
        addUpiLayout.setVisibility(View.GONE);
        upiDetailEntryLayout.setVisibility(View.GONE);
    }

    /**
     * Shows the validated address and holder name in a bottom sheet; close and cancel just dismiss
     * it, and confirm starts saveUpi with the address passed in from the validation step. The
     * local upiIdText shadows the field of the same name and refers to the sheet's view, not the
     * UPI card.
     */
    public void showUpiConfirmDialog(String upiId, String name) {
        View view = getLayoutInflater().inflate(R.layout.bottom_sheet_dialog_upi_confirmation, null);
        final BottomSheetDialog dialog = new BottomSheetDialog(WithdrawCashActivity.this, R.style.CustomBottomSheetDialogTheme);
        dialog.setContentView(view);
        TextView confirmationText = dialog.findViewById(R.id.tv_confirmation_msg);
        TextView upiNameText = dialog.findViewById(R.id.tv_upi_name);
        TextView upiIdText = dialog.findViewById(R.id.tv_upi_id);
        upiIdText.setText("- " + upiId);
        upiNameText.setText("- " + name);
        dialog.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.findViewById(R.id.btn_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveUpi(upiId);
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    /**
     * Posts the coordinates and address parts from the bundle's LOCATION_* keys; a missing key
     * gives a null field. No requestTag is set, as the reply is recognised by URL alone, and no
     * progress dialog is shown for it.
     */
    public void sendLocation(Bundle bundle) {
        if (NetworkUtils.isConnected(this)) {
            LocationRequestBean locationRequestBean = new LocationRequestBean();
            locationRequestBean.lat = bundle.getString("LOCATION_LATITUDE");
            locationRequestBean.lng = bundle.getString("LOCATION_LONGITUDE");
            locationRequestBean.state = bundle.getString("LOCATION_STATE");
            locationRequestBean.city = bundle.getString("LOCATION_CITY");
            locationRequestBean.zipcode = bundle.getString("LOCATION_PINCODE");
            new ApiRequest("https://api.gameapp.example/users/location", "post", this, this).execute(locationRequestBean);
        } else {
            new DialogHelper().showSomethingWentWrong(this);
        }
    }

    public final void validateBankFields() {
        // Checks the bank form in order and stops at the first problem, focusing that field: both
        // account numbers present and equal after trimming, IFSC present, then bank name and
        // branch present. The last two are filled only by a successful IFSC lookup, hence the
        // valid-IFSC error text. On success it opens a confirmation dialog tagged CASH_ACTIVITY,
        // worded for editing or for first verification.
        if (accountNumberInput.getText().toString().trim().length() == 0) {
            accountNumberInput.requestFocus();
            accountNumberInput.setError(getResources().getString(R.string.account_number));
        } else if (confirmAccountInput.getText().toString().trim().length() == 0) {
            confirmAccountInput.requestFocus();
            confirmAccountInput.setError(getResources().getString(R.string.confirm_account_number));
        } else if (!accountNumberInput.getText().toString().trim().equals(confirmAccountInput.getText().toString().trim())) {
            confirmAccountInput.requestFocus();
            new DialogHelper().showErrorSnackbar(WithdrawCashActivity.this, false, getResources().getString(R.string.account_number_same));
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
            if (editing) {
                DialogHelper.getInstance().showSubmitCancelDialog(this, getString(R.string.edit_bank_details), "CASH_ACTIVITY");
            } else {
                DialogHelper.getInstance().showSubmitCancelDialog(this, getString(R.string.verify_pro), "CASH_ACTIVITY");
            }
        }
    }

    public final void validateUpiField() {
        // Rejects only empty or whitespace-only input; the untrimmed text is what validateUpi
        // sends.
        if (upiIdInput.getText().toString().trim().length() == 0) {
            new DialogHelper().showErrorSnackbar(WithdrawCashActivity.this, false, getString(R.string.enter_your_upi));
        } else {
            validateUpi(upiIdInput.getText().toString());
        }
    }

    public final void updateSelectedMethod() {
        // Auto-selects a method only when exactly one of bankStatus, paytmStatus and upiStatus is
        // "1"; otherwise all highlights are cleared and gatewayType becomes "-1", so the user must
        // tap a card. Example at startup: bank linked, then UPI linked; the first call selects
        // bank, the second finds two usable methods and clears the selection. Paytm status "2"
        // does not count as usable.
        if (bankStatus.equals("1") && (!paytmStatus.equals("1") && !upiStatus.equals("1"))) {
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

    @Override
    public void onResume() {
        super.onResume();
        // Runs after onCreate and on every return to the screen, so userInfo is loaded before any
        // click gate reads it.
        showPanPromptIfNeeded();
    }

}
