/*
 * Collects card details for a payment, detects the card scheme from the leading digits, validates
 * the form and hands a card transaction to the HyperServices instance taken from the application
 * object. onCreate reads order and auth values from the launching intent, then initViews binds
 * every view and wires the watchers; any listener that touches a view field needs this done first.
 * As digits are typed, the card-number watcher updates cardType, paymentMethod, the logo and
 * whether the expiry and CVV fields are shown, while the other watchers pad the month and move
 * focus from field to field. validateInputs reads that shared state and sets cardExpiryYear, which
 * submitCard then sends, so both call sites run submitCard only after validation passes.
 */
package com.brareno.JuspayPayment.AllActivities;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;

import com.brareno.Activities.BrareNoApplication;
import com.brareno.R;

import app.dialog.DialogHelper;
import app.network.NetworkUtils;
import app.throttle.ClickThrottler;
import app.util.AppUtils;
import app.util.IntRangeInputFilter;

import in.juspay.services.HyperServices;

import java.util.ArrayList;

/**
 * Also acts as the click listener for the add button, the back area and the CVV info icon, all
 * routed through onClick.
 */
public class AddCardActivity extends AppCompatActivity implements View.OnClickListener {

    public AppCompatTextView titleView;
    public AppCompatEditText cardNameEdit;
    public AppCompatEditText cardMonthEdit;
    public AppCompatEditText cardYearEdit;
    public AppCompatEditText cardCvvEdit;
    public AppCompatEditText cardNumberEdit;
    /**
     * Overwritten in onCreate by the intent extra, which is null when the extra is absent.
     */
    public String clientAuthToken = "";
    public String requestId;
    public String orderId = "";
    /**
     * Mirrors the save-card checkbox, which starts checked, and is sent as saveToLocker in the
     * payload.
     */
    public boolean saveToLocker = true;
    public CheckBox saveCardCheckBox;
    /**
     * The add button submits only while this flag is true and validation also passes.
     */
    public boolean validationEnabled = true;
    /**
     * Cleared on the first back tap, so later taps on the back area do nothing.
     */
    public boolean backPressEnabled = true;
    /**
     * Four-digit year built by validateInputs from the two-digit field; it keeps its last value
     * when the expiry fields are hidden.
     */
    public String cardExpiryYear = "";
    public AppCompatTextView addCardButton;
    public LinearLayout expiryCvvLayout;
    public ImageView cardImageView;
    public ImageView cvvInfoButton;
    /**
     * Indexed in parallel with cardTypeNames and the list from getCardPatterns: pattern i selects
     * logo i and name i, so all three must keep the same order and length.
     */
    public Integer[] cardLogos = {R.mipmap.visa_logo, R.drawable.ic_maestro_card_payment, R.mipmap.master_logo, R.mipmap.ic_default_card, R.mipmap.ic_rupay_card};
    public String[] cardTypeNames = {"VISA", "Maestro", "MasterCard", "AMEX", "RuPay"};
    /**
     * Index of the last matched pattern as a string, or "" when none; "1" marks the scheme that
     * needs no expiry or CVV.
     */
    public String cardType = "";
    /**
     * Name from cardTypeNames for the matched pattern, sent as payment_method; clearing the number
     * does not reset it.
     */
    public String paymentMethod = "";
    public HyperServices hyperServices;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_card);
        try {
            // Missing extras leave orderId, clientAuthToken and requestId as null rather than the
            // "" defaults.
            orderId = getIntent().getStringExtra("ORDERIDKEY");
            String orderAmount = getIntent().getStringExtra("ORDER_AMOUNT_KEY");
            clientAuthToken = getIntent().getStringExtra("CLIENT_AUTH_TOKEN_KEY");
            String customerId = getIntent().getStringExtra("CUSTOMERSIDKEY");
            String promocode = getIntent().getStringExtra("PROMO_CODE");
            String customerEmail = getIntent().getStringExtra("CUSTOMER_EMAILKEY");
            requestId = getIntent().getStringExtra("request_id");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Must run before the listener below, because it assigns cardNameEdit.
        initViews();

        cardNameEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView tv, int actionId, KeyEvent event) {
                // Fires on a hardware Enter key or the IME Done action; returning false still lets
                // the editor run its default handling.
                if ((event != null && (event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) || (actionId == EditorInfo.IME_ACTION_DONE)) {
                    if (validateInputs()) {
                        try {
                            submitCard();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
                return false;
            }
        });


    }

    /**
     * On each change, onTextChanged picks a pattern from the leading two or four characters,
     * inserts group spaces and sets the CVV length cap, then afterTextChanged re-matches the whole
     * text. The loops never break, so the highest matching index wins. Index 1 is special: the
     * expiry row and CVV are hidden, and onTextChanged resets cardType to "", so the next edit
     * takes the two-character branch again.
     */
    public void attachCardTypeWatcher(final AppCompatEditText editText) {
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                String catNum = s.toString();

                // detect the card type from the leading digits
                if (cardType.equals("1")) {
                    if (catNum.length() >= 4) {
                        for (int i = 0; i < getCardPatterns().size(); i++) {
                            if (catNum.substring(0, 4).matches(getCardPatterns().get(i))) {
                                cardType = String.valueOf(i);
                                AppUtils.logDebug("cardtype", "ifonTextChanged: " + cardType);
                                if (cardType.equals("1")) {
                                    cardType = "";
                                    expiryCvvLayout.setVisibility(View.GONE);
                                    cardCvvEdit.setVisibility(View.GONE);
                                } else {
                                    expiryCvvLayout.setVisibility(View.VISIBLE);
                                    cardCvvEdit.setVisibility(View.VISIBLE);
                                }
                                cardImageView.setVisibility(View.VISIBLE);
                                cardImageView.setImageResource(cardLogos[i]);
                                paymentMethod = cardTypeNames[i];
                            }
                        }
                    } else {
                        AppUtils.logDebug("cardtype", "else_onTextChanged: " + cardType);
                        cardType = "";
                        expiryCvvLayout.setVisibility(View.VISIBLE);
                        cardCvvEdit.setVisibility(View.VISIBLE);
                        cardImageView.setImageResource(R.drawable.grey_circular_bg);
                    }
                } else if (catNum.length() >= 2) {
                    for (int i = 0; i < getCardPatterns().size(); i++) {
                        if (catNum.substring(0, 2).matches(getCardPatterns().get(i))) {
                            cardType = String.valueOf(i);
                            AppUtils.logDebug("cardtype", "ifonTextChanged: " + cardType);
                            if (cardType.equals("1")) {
                                cardType = "";
                                expiryCvvLayout.setVisibility(View.GONE);
                                cardCvvEdit.setVisibility(View.GONE);
                            } else {
                                expiryCvvLayout.setVisibility(View.VISIBLE);
                                cardCvvEdit.setVisibility(View.VISIBLE);
                            }
                            cardImageView.setImageResource(cardLogos[i]);
                            paymentMethod = cardTypeNames[i];
                        }
                    }
                } else {
                    AppUtils.logDebug("cardtype", "else_onTextChanged: " + cardType);
                    cardType = "";
                    expiryCvvLayout.setVisibility(View.VISIBLE);
                    cardCvvEdit.setVisibility(View.VISIBLE);
                    cardImageView.setImageResource(R.drawable.grey_circular_bg);
                }

                // Typing at the end makes length exceed start, so a space is appended at lengths
                // 4, 9, 14 and 19, turning "4111" into "4111 ". The append re-enters this watcher
                // with a length outside that list, so it does not repeat. Deleting at the end
                // leaves length equal to start, so no space is added.
                if (catNum.length() > start) {
                    if (catNum.length() == 4 || catNum.length() == 9 || catNum.length() == 14 || catNum.length() == 19) {
                        cardNumberEdit.append(" ");
                    }
                }

                // The CVV cap follows the prefix: 34 or 37 allows four digits and any other prefix
                // allows three. With fewer than two characters the previous filter stays in place.
                if (cardNumberEdit.getText().toString().trim().length() >= 2) {
                    String starting2digit = cardNumberEdit.getText().toString().substring(0, 2);
                    // note make sure it checks for only 34 and 37
                    if (starting2digit.matches("^3[47]$")) {
                        InputFilter[] FilterArray = new InputFilter[1];
                        FilterArray[0] = new InputFilter.LengthFilter(4);
                        cardCvvEdit.setFilters(FilterArray);
                    } else {
                        InputFilter[] FilterArray = new InputFilter[1];
                        FilterArray[0] = new InputFilter.LengthFilter(3);
                        cardCvvEdit.setFilters(FilterArray);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Whole-text match: a two-character entry, or an index 1 prefix followed only by
                // digits, can match, but text that contains the inserted spaces matches nothing
                // and leaves the state set by onTextChanged. A match here keeps cardType at "1",
                // which routes the next onTextChanged into the four-character branch.
                if (!editText.getText().toString().equalsIgnoreCase("")) {
                    for (int i = 0; i < getCardPatterns().size(); i++) {

                        if (editText.getText().toString().matches(getCardPatterns().get(i))) {
                            //card matched
                            cardType = String.valueOf(i);

                            if (cardType.equals("1")) {
                                expiryCvvLayout.setVisibility(View.GONE);
                                cardCvvEdit.setVisibility(View.GONE);
                            } else {
                                expiryCvvLayout.setVisibility(View.VISIBLE);
                                cardCvvEdit.setVisibility(View.VISIBLE);
                            }

                            cardImageView.setImageResource(cardLogos[i]);
                            paymentMethod = cardTypeNames[i];
                        }
                    }
                } else {
                    cardType = "";
                    cardImageView.setImageResource(R.drawable.grey_circular_bg);
                    expiryCvvLayout.setVisibility(View.VISIBLE);
                    cardCvvEdit.setVisibility(View.VISIBLE);
                }
            }
        });

    }

    /* main card validation*/
    public final boolean validateInputs() {
        // Checks run in order and stop at the first failure, which shows a snackbar and returns
        // false. The length includes the inserted spaces: 16 typed digits become 19 characters,
        // which falls inside the 15 to 24 range.
        if (cardNumberEdit.getText().toString() == null || cardNumberEdit.getText().toString().equals("") || cardNumberEdit.getText().toString().trim().length() < 15 || cardNumberEdit.getText().toString().trim().length() > 24) {
            new DialogHelper().showErrorSnackbar(AddCardActivity.this, false, getResources().getString(R.string.insert_card_number));
            return false;
        } else if (cardType.equals("1") || expiryCvvLayout.getVisibility() == View.GONE) {  // if maestro card then validiation only for name and numbers

            // With expiry and CVV hidden, only a non-blank name is required, and cardExpiryYear is
            // not refreshed.
            if (cardNameEdit.getText().toString().trim().length() > 0) {
                return true;
            } else {
                new DialogHelper().showErrorSnackbar(AddCardActivity.this, false, getResources().getString(R.string.insert_card_name));
                return false;
            }

        } else if (cardMonthEdit.getText().toString().trim().length() != 2 || Integer.parseInt(cardMonthEdit.getText().toString().trim()) < 1 || Integer.parseInt(cardMonthEdit.getText().toString().trim()) > 12) {
            // The month must be exactly two characters with a value from 01 to 12, so a lone "1"
            // fails until the year watcher pads it.
            new DialogHelper().showErrorSnackbar(AddCardActivity.this, false, getResources().getString(R.string.insert_card_expriy_month));
            return false;
        } else if (cardYearEdit.getText().toString().trim().length() != 2) {
            new DialogHelper().showErrorSnackbar(AddCardActivity.this, false, getResources().getString(R.string.insert_card_expriy_year));
            return false;
        } else {
            // For example a year field of "27" gives "2027". The value is set before the CVV
            // check, so it is updated even when the CVV then fails.
            cardExpiryYear = "20" + cardYearEdit.getText().toString().trim();
            // Accepts 3 or 4 characters for any scheme; only the per-prefix cap on the field
            // limits the count per scheme.
            if (cardCvvEdit.getText().toString().trim().length() < 3 || cardCvvEdit.getText().toString().trim().length() > 4) {
                new DialogHelper().showErrorSnackbar(AddCardActivity.this, false, getResources().getString(R.string.insert_card_cvv));
                return false;
            } else if (cardNameEdit.getText().toString().trim().length() > 0) {
                return true;
            } else {
                new DialogHelper().showErrorSnackbar(AddCardActivity.this, false, getResources().getString(R.string.insert_card_name));
                return false;
            }
        }
    }

    /* returns card patterns*/

    public ArrayList<String> getCardPatterns() {
        // Most patterns end in $ and match exactly two characters. Index 1 accepts any digit
        // string after its prefixes. Callers rely on this index order.
        ArrayList<String> cardPatterns = new ArrayList<>();
        cardPatterns.add("^4[0-9]$");
        // Full-text matches accept any number of trailing digits, as in "501812", but no spaces.
        cardPatterns.add("^(5018|5020|5038|50|5[6-9]|6020|6304|6703|6759|676[1-3])\\d*");
        cardPatterns.add("^5[1-5]$");
        cardPatterns.add("^3[47]$");
        cardPatterns.add("^6[0-9]$");
        // A new list is built on every call, including once per loop pass in the watcher.
        return cardPatterns;
    }

    /* API CALL TO ADD CARD */
    public final void submitCard() {


        // When offline, only a generic error dialog is shown and nothing is sent.
        if (NetworkUtils.isConnected(this)) {
            // Strips the group spaces added by the watcher: "4111 1111 1111 1111" becomes
            // "4111111111111111".
            String card_number = cardNumberEdit.getText().toString().trim().replaceAll("\\s+", "");
            Bundle payload = new Bundle();
            payload.putString("action", "cardTxn");
            payload.putString("is_saved_card", "2");
            payload.putString("payment_method", paymentMethod);
            payload.putString("card_number", card_number);
            payload.putString("cardExpMonth", cardMonthEdit.getText().toString().trim());
            // Uses the value validateInputs last computed; the year field is not read here.
            payload.putString("cardExpYear", cardExpiryYear);
            payload.putString("cardSecurityCode", cardCvvEdit.getText().toString().trim());
            payload.putBoolean("saveToLocker", saveToLocker);
            payload.putString("card_nick_name", cardNameEdit.getText().toString().trim());

            // The payload is wrapped with requestId, orderId and clientAuthToken from the
            // launching intent, and the activity finishes at once without waiting here for an
            // outcome.
            hyperServices.process(AppUtils.buildPaymentRequest(requestId, orderId, clientAuthToken, payload));
            finish();

        } else {
            new DialogHelper().showSomethingWentWrong(AddCardActivity.this);
        }
    }

    public final void initViews() {

        // The cast requires the application object to be BrareNoApplication.
        hyperServices = ((BrareNoApplication) getApplicationContext()).getHyperServiceInstance(this);
        ProgressDialog progressDialog = new ProgressDialog(this);
        titleView = findViewById(R.id.tv_title);
        titleView.setText(getResources().getString(R.string.add_card));
        addCardButton = findViewById(R.id.addCard);
        cardImageView = findViewById(R.id.tv_card_image);
        cardNameEdit = findViewById(R.id.cardName);
        cardNumberEdit = findViewById(R.id.cardNumber);
        cardMonthEdit = findViewById(R.id.cardDateMonth);
        // The month field gets a range filter built with the bounds "0" and "12"; the watcher
        // below pads single digits.
        cardMonthEdit.setFilters(new InputFilter[]{new IntRangeInputFilter("0", "12")});
        cardYearEdit = findViewById(R.id.cardDateYear);
        cardCvvEdit = findViewById(R.id.cardCVV);
        saveCardCheckBox = findViewById(R.id.savecard_checkBox);
        expiryCvvLayout = findViewById(R.id.exipryDateCvvLayout);
        TextView tv_expiry_slasj = findViewById(R.id.tv_expiry_slash);
        cvvInfoButton = findViewById(R.id.iv_cvv_info);
        cvvInfoButton.setOnClickListener(this);
        addCardButton.setOnClickListener(this);
        findViewById(R.id.ll_back).setOnClickListener(this);

        // Starts checked to match saveToLocker's true default, and the listener keeps the two in
        // step.
        saveCardCheckBox.setChecked(true);
        saveCardCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    saveToLocker = true;
                } else {
                    saveToLocker = false;
                }
            }
        });

        cardMonthEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                String month = cardMonthEdit.getText().toString().trim();

                // Two characters move focus on to the year. A lone digit from 2 to 9 cannot begin
                // a valid two-digit month, so it becomes "0" plus the digit ("3" becomes "03").
                // The setText re-enters this watcher, which then sees length 2 and moves focus. A
                // lone "0" or "1" waits for a second digit.
                if (month.length() == 2) {
                    cardYearEdit.requestFocus();
                } else if (month.length() == 1) {
                    int x = Integer.parseInt(month.trim());
                    if (x >= 2) {
                        cardMonthEdit.setText("0" + month);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        cardNumberEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView tv, int actionId, KeyEvent event) {

                // Consumes only the Next action, which sends focus to the month; other actions
                // keep their default handling.
                if (actionId == EditorInfo.IME_ACTION_NEXT) {

                    cardMonthEdit.requestFocus();
                    return true;
                }

                return false;

            }
        });

        cardYearEdit.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // A two-digit year moves focus to the CVV.
                if (cardYearEdit.getText().toString().trim().length() == 2) {
                    cardCvvEdit.requestFocus();
                }

                String month = cardMonthEdit.getText().toString().trim();

                // The month watcher leaves a lone "1" because 10 to 12 are still possible; once
                // the user types in the year, it becomes "01". A lone "0" is left as it is.
                if (month.length() == 1) {
                    int x = Integer.parseInt(month);
                    if (x == 1) {
                        cardMonthEdit.setText("0" + month);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        cardCvvEdit.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Focus moves to the name once the CVV reaches the cap set by the number watcher:
                // four digits for a 34 or 37 prefix, otherwise three, which also applies when the
                // number has fewer than two characters.
                if (cardNumberEdit.getText().toString().trim().length() >= 2) {
                    String starting2digit = cardNumberEdit.getText().toString().substring(0, 2);
                    // note make sure it checks for only 34 and 37
                    if (starting2digit.matches("^3[47]$")) {
                        if (cardCvvEdit.getText().toString().trim().length() == 4) {
                            cardNameEdit.requestFocus();
                        }
                    } else {
                        if (cardCvvEdit.getText().toString().trim().length() == 3) {
                            cardNameEdit.requestFocus();
                        }

                    }
                } else {
                    if (cardCvvEdit.getText().toString().trim().length() == 3) {
                        cardNameEdit.requestFocus();
                    }

                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Attached last because its watcher uses expiryCvvLayout, cardCvvEdit and cardImageView,
        // which must already be bound.
        attachCardTypeWatcher(cardNumberEdit);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.addCard:
                // The throttler is checked per view id, and a refused tap is dropped before any
                // validation runs.
                if (!ClickThrottler.getInstance().allow(R.id.addCard)) {
                    return;
                }
                if (validationEnabled && validateInputs()) {
                    try {
                        submitCard();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;

            case R.id.ll_back:
                if (!ClickThrottler.getInstance().allow(R.id.ll_back)) {
                    return;
                }
                if (backPressEnabled) {
                    // Cleared before navigating, so a second tap that gets past the throttler does
                    // nothing.
                    backPressEnabled = false;
                    onBackPressed();
                }
                break;
            case R.id.iv_cvv_info:

                // A new dialog is built on each tap.
                new DialogHelper().createCvvInfoDialog(this).show();

                break;

        }
    }
}
