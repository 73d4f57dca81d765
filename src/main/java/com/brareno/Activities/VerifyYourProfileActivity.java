/*
 * Drives a profile screen with five collapsible sections: email, phone, PAN, bank and Aadhaar. The
 * stored user info in AppPreference decides each section's status label, whether its header
 * responds to taps, and whether a tap opens an editable form or a read-only copy of details
 * already submitted. Forms are checked locally and handed to a confirmation dialog. The public
 * hit*Api methods build a PanVerifiedRequestBean and send it through NetworkService or
 * NetworkServiceMultipart. The shared mOption string records which request was started last, and
 * onNetworkCallCompleted reads it to choose how to parse and apply the reply. Document photos pass
 * through a permission check, ImagePicker, onActivityResult, downscaling to at most 600 pixels a
 * side, and a JPEG file in a private upload folder; a set of per-slot flags routes each picked
 * image to the right field and preview.
 */
package com.brareno.Activities;

import android.Manifest;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import android.text.Editable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.brareno.Adapters.CustomAdapterVerification;
import com.brareno.AppDialogs.AppDialog;
import com.brareno.AppDialogs.MessageDialog;
import com.brareno.AppPrefrences.AppPreference;
import com.brareno.bean.RequestBean.PanVerifiedRequestBean;
import com.brareno.bean.responsebean.AdharDetailBean;
import com.brareno.bean.responsebean.BankDetailBean;
import com.brareno.bean.responsebean.CardDetailResponseBean;
import com.brareno.bean.responsebean.CheckBankDetailResponseBean;
import com.brareno.bean.responsebean.PanDetailBean;
import com.brareno.bean.responsebean.ThisUserReponserBean;
import com.brareno.bean.responsebean.VerifyResponseBean;
import com.brareno.bean.ResponseBeanModel.ThisUser;
import com.brareno.ImagePicker.ImagePicker;
import com.brareno.Interfaces.INetworkEvent;
import com.brareno.Network.NetworkService;
import com.brareno.Network.NetworkServiceMultipart;
import com.brareno.Network.NetworkStatus;
import com.brareno.R;
import app.util.SimpleHeightAnimation;
import com.brareno.Utils.UtilClass;
import com.google.gson.Gson;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;

/**
 * Views register this activity as their click listener, so every tap on a header, upload area,
 * state label or submit button arrives in onClick. Both state spinners report through
 * onItemSelected. Network services call back through the INetworkEvent methods, so all replies
 * return to this one object.
 */
public class VerifyYourProfileActivity extends BaseActivity implements INetworkEvent, AdapterView.OnItemSelectedListener {

    private EditText mEmailET, mPhoneNumberET, mFullNamePanVerET, mDobPanVerET, mPanNumberET, mBankAccountNumberBankVerET, mConfirmBankAccountNumberBankVerET, mBranchBankVerET, mBankNameET, mIFSCBankVerET, mFullNameAdharVerET, mAdharCardNumberET, mDobAdharVerET, mAddress1AdharVerET, mAddress2AdharVerET, mCityAdharVerET, mZipcodeAdharVerET;
    private Button mResendEmailBTN, mSubmitPanVerBTN, mSubmitAdharVerBTN, mSubmitBankVerBTN;
    private Spinner mStateSpinnerPan, mStateSpinnerAdhar;
    private TextView mSupportTV, mUploadDocDummyPanVerTV, mPanNameDesTV, mPanCardNumDesTV, mUploadDocDummyBankVerTV, mUploadDocDummyAdharVerTV1, mUploadDocDummyAdharVerTV2, mAdharNameDesTV, mAdharVerifyStatusTV, mBankVerifyStatusTV, mEmailVerifyStatusTV, mMobileVerifyStatusTV, mPanVerifyStatusTV, mPanDobDesTV, mAdharVerOptTV;
    private ImageView mPanVerDocIV, mBankVerDocIV, mAdharVerDocIV1, mAdharVerDocIV2, mDropDownEmailIV, mDropDownPhoneIV, mDropDownPanIV, mDropDownBankIV, mDropDownAdharIV;
    private LinearLayout mEmailVerDetailLL, mPhoneVerDetailLL, mPanVerDetailLL, mBankDetailDetails, mAdharVerificationDetailLL, mAdharDocLL;
    /**
     * Each flag tracks whether one collapsible detail layout is open. The matching
     * run*LayoutAnimation method flips it, and reSetView clears all of them. Before opening a
     * section, the accordion code collapses only the first open section it finds, so these flags
     * are expected to have at most one true at a time.
     */
    private boolean mEmailIsVisible, mPhoneIsVisible, mPanCardIsVisible, mBankDetailIsVisible, mAdhaIsVisible;
    private RelativeLayout mParentDocPanVerRl, mParentDocBankVerRl, mParentDocAdharVerRl1, mParentDocAdharVerRl2, mEmailVerificationRL, mPhoneVerificationRL, mAdharVerificationRL, mBankDetailRL, mPanVeriFicationRL;
    /**
     * Filled once from the india_states string array in initVariables. Both spinner adapters share
     * it; it turns a selected position into a state name, and indexOf turns a saved state name
     * back into a position.
     */
    private ArrayList<String> mStateList;
    /**
     * mDOBPan and mDOBAdhar hold the picked date in the UtilClass.brareNoDobFormate pattern and
     * are what the requests send; the edit texts only show the formateDateBB version. mStatePanVer
     * follows the PAN spinner, and mGetBankURL keeps the last IFSC lookup address.
     */
    private String mDOBPan, mDOBAdhar, mStatePanVer = "", mGetBankURL;
    /**
     * Set when a network call starts and cleared to null by dismissProgressDialog, so dismissing
     * twice does nothing.
     */
    private Dialog mProgressLoader;
    /**
     * Routing flags for the document picker. An upload-area click clears all four and sets one.
     * createfilename uses that flag to pick which File field to fill, and setImage uses it to pick
     * the preview, then clears it.
     */
    private boolean mFromPanVerification, mFromBankVerification, mFromAdharVerification1, mFromAdharVerification2;
    /**
     * Option tag of the most recently started request. onNetworkCallCompleted branches on it
     * rather than on the URL, so it must still hold the matching option when the reply arrives.
     */
    private String mOption = "";
    private TextView mStateSpinnerTextAdharTV, mStateSpinnerTextPanTV;
    /**
     * Written file for the bank slot. panImageFile, imageFile1 and imageFile2 hold the PAN slot
     * and the two Aadhaar slots; each is filled by createfilename and read when the matching
     * request is built.
     */
    private File imageFile;
    private File panImageFile;
    private File imageFile1;
    private File imageFile2;
    /**
     * Request code passed with both permission requests; onRequestPermissionsResult ignores
     * results carrying any other code.
     */
    private static final int PERMISSION_CALLBACK_CONSTANT = 10000;
    /**
     * Index 0 is the camera permission and index 1 is storage; the permission checks and rationale
     * checks address each by index, so the order here matters.
     */
    String[] permissionsRequired = new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    private static final String SAMPLE_CROPPED_IMAGE_NAME = "SampleCropImage";
    /**
     * Name of the camera output file in the external cache directory. onActivityResult compares
     * returned URIs against this file to tell a camera capture from a gallery pick.
     */
    private static final String TEMP_IMAGE_NAME = "tempImage";
    /**
     * State chosen in the Aadhaar spinner, kept in step by onItemSelected and sent by
     * hitAdharVerAPI.
     */
    private String mStateAdharVer = "";
    /**
     * Holds the last parsed detail response; the PAN, bank and Aadhaar detail fetches all reuse
     * this one field.
     */
    private CardDetailResponseBean cardDetailResponseBean;
    /**
     * adharDetailBean, bankDetailBean and panDetailBean stay null until the matching detail fetch
     * succeeds. Once set, onClick shows them without another network call. The IFSC text watcher
     * also reads bankDetailBean.
     */
    AdharDetailBean adharDetailBean;
    BankDetailBean bankDetailBean;
    PanDetailBean panDetailBean;

    /**
     * initViews must run before initVariables. The latter fills the bound views, replaces the PAN
     * date field's click listener and may turn header clickability off, all of which needs the
     * views and their first listeners in place.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_verify_your_profile);
        initViews();
        initVariables();
    }

    /**
     * Setting a click listener also makes a view clickable. getThisUserInFo runs later and may
     * call setClickable(false) on the bank and Aadhaar headers, which only takes effect because it
     * comes after these registrations.
     */
    @Override
    protected void initViews() {
        Toolbar toolbar = findViewById(R.id.tool);
        setToolbar(toolbar);
        //initializing email views
        mEmailET = findViewById(R.id.et_email);
        mDropDownEmailIV = findViewById(R.id.iv_drop_down_email_ver);
        mResendEmailBTN = findViewById(R.id.btn_resend_email);
        mEmailVerificationRL = findViewById(R.id.rl_email_ver);
        mEmailVerDetailLL = findViewById(R.id.ll_email_ver_detail);
        mEmailVerificationRL.setOnClickListener(this);
        mResendEmailBTN.setOnClickListener(this);
        //initializing phone number views
        mPhoneNumberET = findViewById(R.id.et_phone_number);
        mDropDownPhoneIV = findViewById(R.id.iv_drop_down_phone);
        mPhoneVerificationRL = findViewById(R.id.rl_phone_ver);
        mPhoneVerDetailLL = findViewById(R.id.ll_mobile_ver_detail);
        mPhoneVerificationRL.setOnClickListener(this);

        mFullNamePanVerET = findViewById(R.id.et_full_name_pan_ver);
        mDobPanVerET = findViewById(R.id.et_dob_pan_ver);
        mPanNumberET = findViewById(R.id.et_pan_number);
        mStateSpinnerTextPanTV = findViewById(R.id.tv_state_pan);
        mStateSpinnerPan = findViewById(R.id.spinner_pan);
        mPanVerDocIV = findViewById(R.id.iv_pan_ver_doc);
        mSubmitPanVerBTN = findViewById(R.id.btn_submit_pan);
        mParentDocPanVerRl = findViewById(R.id.rl_doc_pan_ver);
        mUploadDocDummyPanVerTV = findViewById(R.id.tv_upload_doc_dummy_text);
        mPanNameDesTV = findViewById(R.id.tv_panname_description);
        mPanCardNumDesTV = findViewById(R.id.tv_pancardnumber_des);
        mPanDobDesTV = findViewById(R.id.tv_pan_dob_des);

        mSubmitPanVerBTN.setOnClickListener(this);
        mStateSpinnerTextPanTV.setOnClickListener(this);
        mStateSpinnerPan.setOnItemSelectedListener(this);
        mParentDocPanVerRl.setOnClickListener(this);
        // initPanDOB later replaces this listener with one that opens the date picker, so this
        // registration only lasts until initVariables runs.
        mDobPanVerET.setOnClickListener(this);
        // The date field is filled from the picker rather than by typing. Clearing the error after
        // any text change removes the "Enter D.O.B." mark left by a failed submit once a date is
        // chosen.
        mDobPanVerET.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                mDobPanVerET.setError(null);
            }
        });


        mBankAccountNumberBankVerET = findViewById(R.id.et_account_number_bank_verify);
        mConfirmBankAccountNumberBankVerET = findViewById(R.id.et_confirm_account_number_bank_verify);
        mIFSCBankVerET = findViewById(R.id.et_ifsc_bank_verify);
        mBranchBankVerET = findViewById(R.id.et_branch_bank_verify);
        mBankNameET = findViewById(R.id.et_bank_name_verify);
        mParentDocBankVerRl = findViewById(R.id.rl_doc_bank_ver);
        mBankVerDocIV = findViewById(R.id.iv_bank_ver_doc);
        mSubmitBankVerBTN = findViewById(R.id.btn_submit_bank);

        mSubmitBankVerBTN.setOnClickListener(this);
        mParentDocBankVerRl.setOnClickListener(this);
        mUploadDocDummyBankVerTV = findViewById(R.id.tv_upload_doc_dummy_text_bank);
        // Returning true for the Done action marks it as handled, so the editor's default Done
        // handling is skipped; other actions return false and keep their default behaviour.
        mIFSCBankVerET.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    return true;
                }
                return false;
            }
        });
        // Looks up bank and branch from the IFSC code as the user types, and blanks them whenever
        // the code is not exactly 11 characters long.
        mIFSCBankVerET.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Only an exact length of 11 triggers a lookup. Typing the tenth character clears
                // bank and branch; the eleventh starts checkbankServices; deleting one character
                // clears them again.
                if (s.length() == 11) {
                    // When the text equals the cached bankDetailBean's code, it was filled from
                    // saved details by setBankDetailView, so no lookup is sent and the saved bank
                    // and branch stay.
                    if (bankDetailBean == null || !s.toString().equals(bankDetailBean.ifsc_code))
                        checkbankServices(mIFSCBankVerET.getText().toString());
                } else {
                    // Clearing both fields here means a stale bank name from an earlier code
                    // cannot survive an edit, and validateBankVerFields then rejects the form
                    // until a lookup fills them again.
                    mBranchBankVerET.setText("");
                    mBankNameET.setText("");
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Bank name is normally filled by the IFSC lookup. This watcher clears a leftover "Enter
        // Bank" error as soon as that text arrives.
        mBankNameET.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                mBankNameET.setError(null);
            }
        });


        mFullNameAdharVerET = findViewById(R.id.et_full_name_adhar_ver);
        mAdharCardNumberET = findViewById(R.id.et_adhar_card_number);
        mDobAdharVerET = findViewById(R.id.et_dob_adhar_ver);
        mStateSpinnerTextAdharTV = findViewById(R.id.tv_state_adhar);
        mStateSpinnerAdhar = findViewById(R.id.spiner_adhar);
        mParentDocAdharVerRl1 = findViewById(R.id.rl_upload_doc_adhar_ver_1);
        mAdharVerDocIV1 = findViewById(R.id.iv_adhar_ver_doc_1);
        mUploadDocDummyAdharVerTV1 = findViewById(R.id.tv_upload_doc_dummy_text_adhar_1);

        mParentDocAdharVerRl2 = findViewById(R.id.rl_upload_doc_adhar_ver_2);
        mAdharVerDocIV2 = findViewById(R.id.iv_adhar_ver_doc_2);
        mUploadDocDummyAdharVerTV2 = findViewById(R.id.tv_upload_doc_dummy_text_adhar_2);
        mSubmitAdharVerBTN = findViewById(R.id.btn_submit_adhar);
        mAdharNameDesTV = findViewById(R.id.tv_adharname_des);
        mAdharDocLL = findViewById(R.id.ll_adhar_doc);
        mAddress1AdharVerET = findViewById(R.id.et_adhar_card_address_1);
        mAddress2AdharVerET = findViewById(R.id.et_adhar_card_address_2);
        mCityAdharVerET = findViewById(R.id.et_adhar_card_city);
        mZipcodeAdharVerET = findViewById(R.id.et_adhar_card_zipcode);
        mAdharVerOptTV = findViewById(R.id.tv_adhar_ver_opt);
        mStateSpinnerAdhar.setOnItemSelectedListener(this);
        mSubmitAdharVerBTN.setOnClickListener(this);
        mParentDocAdharVerRl2.setOnClickListener(this);
        mParentDocAdharVerRl1.setOnClickListener(this);
        mStateSpinnerTextAdharTV.setOnClickListener(this);
        // Same error-clearing role as the PAN date watcher: a picked date removes the mark left by
        // validateAdhaarVerFields.
        mDobAdharVerET.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                mDobAdharVerET.setError(null);
            }
        });

        mEmailVerifyStatusTV = findViewById(R.id.tv_email_verify_status);
        mMobileVerifyStatusTV = findViewById(R.id.tv_mobile_verify_status);
        mPanVerifyStatusTV = findViewById(R.id.tv_pan_verify_status);
        mBankVerifyStatusTV = findViewById(R.id.tv_bank_verify_status);
        mAdharVerifyStatusTV = findViewById(R.id.tv_adhar_verify_status);
        mSupportTV = findViewById(R.id.tv_support);

        mAdharVerificationRL = findViewById(R.id.rl_adhar_verification);
        mAdharVerificationDetailLL = findViewById(R.id.ll_adhar_veri_detail);
        mDropDownAdharIV = findViewById(R.id.iv_drop_down_adhar);

        mBankDetailRL = findViewById(R.id.rl_bank_detail);
        mBankDetailDetails = findViewById(R.id.ll_bank_detail_detail);
        mDropDownBankIV = findViewById(R.id.iv_drop_down_bank);

        mPanVeriFicationRL = findViewById(R.id.rl_pan_vari);
        mPanVerDetailLL = findViewById(R.id.ll_pan_ver_detail);
        mDropDownPanIV = findViewById(R.id.iv_drop_down_pan);

        // These three headers also answer to onClick, but getThisUserInFo may later make the bank
        // and Aadhaar headers non-clickable depending on the PAN status.
        mAdharVerificationRL.setOnClickListener(this);
        mBankDetailRL.setOnClickListener(this);
        mPanVeriFicationRL.setOnClickListener(this);
    }

    /**
     * Order matters here. The state list must be filled before the two spinner adapters are built
     * over it, and the date pickers must be wired before the stored user status is applied at the
     * end.
     */
    @Override
    protected void initVariables() {
        mStateList = new ArrayList<>();
        String[] statesList = getResources().getStringArray(R.array.india_states);
        Collections.addAll(mStateList, statesList);
        spannableSupportText();
        initPanSpinner();
        initAdharSpinner();
        initPanDOB();
        initAdharDOB();
        getThisUserInFo();
    }

    /**
     * Makes only the support address in the help text tappable; a tap runs MyClickableSpan, which
     * opens a mail composer.
     */
    private void spannableSupportText() {
        String supportText = "Are you facing any issues with account verification ? \n Write to us on support@sample.example";
        SpannableString ss = new SpannableString(supportText);

        int supportTextInit;
        int supportTextEnd;
        supportTextInit = supportText.indexOf("support@sample.example");
        // The span end is the start plus 22, the length of the address searched for, so the span
        // covers exactly that address.
        supportTextEnd = supportTextInit + 22;

        ClickableSpan clickableSpan = new MyClickableSpan();
        ss.setSpan(clickableSpan, supportTextInit, supportTextEnd, 0);
        // Without LinkMovementMethod the TextView does not pass touches to its ClickableSpan, and
        // tapping the address would do nothing.
        mSupportTV.setMovementMethod(LinkMovementMethod.getInstance());
        mSupportTV.setText(ss);
    }

    /**
     * this method will initialize date picker for the adhar card dob
     */
    private void initAdharDOB() {
        // The calendar is shared between the listener and the click handler. Each pick writes into
        // it, so reopening the dialog starts at the last chosen date rather than today.
        final Calendar myCalendar = Calendar.getInstance();
        final DatePickerDialog.OnDateSetListener date = new DatePickerDialog.OnDateSetListener() {

            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear,
                                  int dayOfMonth) {
                myCalendar.set(Calendar.YEAR, year);
                myCalendar.set(Calendar.MONTH, monthOfYear);
                myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);

                // Two forms of the same date are kept. mDOBAdhar holds the brareNoDobFormate
                // string for the request, while the field shows that string passed through
                // formateDateBB.
                mDOBAdhar = UtilClass.brareNoDobFormate().format(myCalendar.getTime());
                mDobAdharVerET.setText(UtilClass.formateDateBB(UtilClass.brareNoDobFormate().format(myCalendar.getTime())));
            }

        };
        mDobAdharVerET.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                DatePickerDialog dialog = new DatePickerDialog(VerifyYourProfileActivity.this, date,
                        myCalendar.get(Calendar.YEAR), myCalendar.get(Calendar.MONTH),
                        myCalendar.get(Calendar.DAY_OF_MONTH));
                // latest selectable date is 18 years ago
                final Calendar c = Calendar.getInstance();
                // The calendar is lenient, so on a February 29 the target year (18 earlier, never
                // a leap year) has no such day and the limit rolls over to March 1 of that year.
                c.set(c.get(Calendar.YEAR) - 18, c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
                dialog.getDatePicker().setMaxDate(c.getTimeInMillis());
                dialog.show();
            }
        });

    }


    /**
     * Initialize Adhar Spinner
     */
    private void initAdharSpinner() {
        // Each spinner gets its own adapter instance over the same mStateList, so a position means
        // the same state in both.
        CustomAdapterVerification customSpinnerAdapter = new CustomAdapterVerification(this, mStateList);
        mStateSpinnerAdhar.setAdapter(customSpinnerAdapter);
    }

    /**
     * this method will initialize date picker for dob
     */
    private void initPanDOB() {
        // Runs after initViews, so its click listener replaces the one registered there and a tap
        // on the PAN date field opens this picker instead.
        final Calendar myCalendar = Calendar.getInstance();
        final DatePickerDialog.OnDateSetListener date = new DatePickerDialog.OnDateSetListener() {

            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear,
                                  int dayOfMonth) {
                myCalendar.set(Calendar.YEAR, year);
                myCalendar.set(Calendar.MONTH, monthOfYear);
                myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                // mDOBPan is what hitPanVerificationApi sends; the displayed text is never parsed
                // back.
                mDOBPan = UtilClass.brareNoDobFormate().format(myCalendar.getTime());
                mDobPanVerET.setText(UtilClass.formateDateBB(UtilClass.brareNoDobFormate().format(myCalendar.getTime())));
            }

        };
        mDobPanVerET.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                DatePickerDialog dialog = new DatePickerDialog(VerifyYourProfileActivity.this, date,
                        myCalendar.get(Calendar.YEAR), myCalendar.get(Calendar.MONTH),
                        myCalendar.get(Calendar.DAY_OF_MONTH));
                // latest selectable date is 18 years ago
                final Calendar c = Calendar.getInstance();
                c.set(c.get(Calendar.YEAR) - 18, c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
                // The picker cannot offer dates later than this limit, so every PAN date of birth
                // chosen here is at least 18 years before today.
                dialog.getDatePicker().setMaxDate(c.getTimeInMillis());
                dialog.show();
            }
        });
    }

    /**
     * Initialize Pan Spinner
     */
    private void initPanSpinner() {
        CustomAdapterVerification customSpinnerAdapter = new CustomAdapterVerification(this, mStateList);
        mStateSpinnerPan.setAdapter(customSpinnerAdapter);
    }

    /**
     * set toolbar in view
     *
     * @param toolbar is used to set toolbar in screen
     */
    private void setToolbar(Toolbar toolbar) {
        // getSupportActionBar returns the toolbar just installed by setSupportActionBar, which is
        // why the display options below can be set right after.
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        toolbar.setNavigationIcon(R.mipmap.icon_back);
        toolbar.setTitleTextColor(getResources().getColor(R.color.white));
        toolbar.setTitle("Verifications");
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        int itemId = item.getItemId();
        // The toolbar's up arrow goes through onBackPressed so that the RESULT_OK set there also
        // applies to this exit path.
        if (itemId == android.R.id.home) {
            onBackPressed();
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    /**
     * BaseActivity's onClick runs first, then the view id picks the action. Section headers either
     * toggle an editable form or show stored details, upload areas start the image flow, and
     * submit buttons run local validation.
     */
    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.rl_email_ver:
                // User info is parsed fresh from preferences on every tap. onNetworkCallCompleted
                // stores the latest this_user there, so a status change from a reply takes effect
                // on the next tap without reloading the screen.
                ThisUserReponserBean bean1 = ThisUserReponserBean.fromJson(AppPreference.INSTANCE.getThisUserInfo());
                // Email status "0" means the form is still editable, so the section is toggled
                // open or shut. Any other status goes to setEmailDetailView, which locks the field
                // and hides the resend button before toggling.
                if (bean1.email_verified.equals("0")) {
                    // Accordion rule: the first other section found open is collapsed, then this
                    // one toggles. Only one is checked because at most one is expected to be open.
                    if (mPanCardIsVisible) {
                        runPanLayoutAnimation();
                    } else if (mBankDetailIsVisible) {
                        runBankLayoutAnimation();
                    } else if (mAdhaIsVisible) {
                        runAadharLayoutAnimation();
                    }
                    runEmailLayoutAnimation();
                } else {
                    setEmailDetailView(bean1.email);
                }
                break;
            case R.id.rl_phone_ver:
                ThisUserReponserBean bean2 = ThisUserReponserBean.fromJson(AppPreference.INSTANCE.getThisUserInfo());
                // Phone status "0" only toggles the section, since it has no submit action here;
                // any other status fills the number in and disables the field.
                if (bean2.phone_verified.equals("0")) {
                    if (mPanCardIsVisible) {
                        runPanLayoutAnimation();
                    } else if (mBankDetailIsVisible) {
                        runBankLayoutAnimation();
                    } else if (mAdhaIsVisible) {
                        runAadharLayoutAnimation();
                    } else if (mEmailIsVisible) {
                        runEmailLayoutAnimation();
                    }
                    runPhoneLayoutAnimation();
                } else {
                    setPhoneDetailView(bean2.phone);
                }
                break;
            case R.id.btn_resend_email:
                if (mEmailET.getText().toString().trim().length() == 0) {
                    mEmailET.requestFocus();
                    mEmailET.setError("Enter email");
                } else if (!mEmailET.getText().toString().trim().matches("^[_A-Za-z0-9-\\+]+(\\.[_A-Za-z0-9-]+)*@[A-Za-z0-9-]+(\\.[A-Za-z0-9]+)*(\\.[A-Za-z]{2,})$")) {
                    Toast.makeText(this, "Please enter a valid email", Toast.LENGTH_SHORT).show();
                } else {
                    hitEmailVerAPI();
                }
                break;
            case R.id.rl_pan_vari:
                ThisUserReponserBean bean3 = ThisUserReponserBean.fromJson(AppPreference.INSTANCE.getThisUserInfo());
                // PAN status "0" or "3" opens the editable form. "1" or "2" shows the submitted
                // details, fetched once and then served from panDetailBean. Any other status does
                // nothing on tap.
                if (bean3.pan_verified.equals("0") || bean3.pan_verified.equals("3")) {
                    if (mEmailIsVisible) {
                        runEmailLayoutAnimation();
                    } else if (mBankDetailIsVisible) {
                        runBankLayoutAnimation();
                    } else if (mAdhaIsVisible) {
                        runAadharLayoutAnimation();
                    } else if (mPhoneIsVisible) {
                        runPhoneLayoutAnimation();
                    }
                    runPanLayoutAnimation();
                } else if (bean3.pan_verified.equals("1") || bean3.pan_verified.equals("2")) {
                    if (panDetailBean != null)
                        setPanDetailInView(panDetailBean);
                    else getPanDetailApi();
                }
                break;
            case R.id.btn_submit_pan:
                velidatFields();
                break;
            case R.id.rl_doc_pan_ver:
                // All four routing flags are cleared first so only this slot is set when the
                // picked image comes back; the same pattern repeats for every upload area.
                clearDocumentFlags();
                mFromPanVerification = true;
                // The picker may only be opened once both permissions are granted, so every upload
                // tap goes through the permission check first.
                checkRuntimeMultiplePermission();
                break;
            case R.id.rl_doc_bank_ver:
                clearDocumentFlags();
                mFromBankVerification = true;
                checkRuntimeMultiplePermission();
                break;
            case R.id.rl_bank_detail:
                ThisUserReponserBean bean4 = ThisUserReponserBean.fromJson(AppPreference.INSTANCE.getThisUserInfo());
                // Bank status follows the same rule as PAN: "0" or "3" opens the form, "1" or "2"
                // shows cached or freshly fetched details.
                if (bean4.bank_verified.equals("0") || bean4.bank_verified.equals("3")) {
                    if (mEmailIsVisible) {
                        runEmailLayoutAnimation();
                    } else if (mPanCardIsVisible) {
                        runPanLayoutAnimation();
                    } else if (mAdhaIsVisible) {
                        runAadharLayoutAnimation();
                    } else if (mPhoneIsVisible) {
                        runPhoneLayoutAnimation();
                    }
                    runBankLayoutAnimation();
                } else if (bean4.bank_verified.equals("1") || bean4.bank_verified.equals("2")) {
                    if (bankDetailBean != null)
                        setBankDetailView(bankDetailBean);
                    else
                        getBankDetailApi();
                }
                break;
            case R.id.btn_submit_bank:
                validateBankVerFields();
                break;
            case R.id.rl_upload_doc_adhar_ver_1:
                clearDocumentFlags();
                mFromAdharVerification1 = true;
                checkRuntimeMultiplePermission();
                break;
            case R.id.rl_upload_doc_adhar_ver_2:
                clearDocumentFlags();
                mFromAdharVerification2 = true;
                checkRuntimeMultiplePermission();
                break;
            case R.id.tv_state_adhar:
                // The state text view sits over the spinner and forwards taps to it; the detail
                // views remove this listener to lock the choice.
                mStateSpinnerAdhar.performClick();
                break;
            case R.id.rl_adhar_verification:
                ThisUserReponserBean bean5 = ThisUserReponserBean.fromJson(AppPreference.INSTANCE.getThisUserInfo());
                // Aadhaar status follows the same rule as PAN and bank, with adharDetailBean as
                // the cache.
                if (bean5.aadhaar_verified.equals("0") || bean5.aadhaar_verified.equals("3")) {
                    if (mEmailIsVisible) {
                        runEmailLayoutAnimation();
                    } else if (mPanCardIsVisible) {
                        runPanLayoutAnimation();
                    } else if (mBankDetailIsVisible) {
                        runBankLayoutAnimation();
                    } else if (mPhoneIsVisible) {
                        runPhoneLayoutAnimation();
                    }
                    runAadharLayoutAnimation();
                } else if (bean5.aadhaar_verified.equals("1") || bean5.aadhaar_verified.equals("2")) {
                    if (adharDetailBean != null)
                        setAdharDetailView(adharDetailBean);
                    else
                        getAdharDetailApi();
                }
                break;
            case R.id.tv_state_pan:
                mStateSpinnerPan.performClick();
                break;
            case R.id.btn_submit_adhar:
                validateAdhaarVerFields();
                break;
        }
    }

    /**
     * Called by the IFSC watcher once the code reaches 11 characters. The reply is handled by the
     * "ifsc_code" branch of onNetworkCallCompleted, which fills bank and branch.
     */
    private void checkbankServices(String getIFSC) {
        if (NetworkStatus.isNetworkConnected(this)) {
            mOption = "ifsc_code";
            PanVerifiedRequestBean panVerifiedRequestBean = new PanVerifiedRequestBean();
            // The code goes into the URL path of a GET request, so the request bean is sent with
            // no option or user id set.
            mGetBankURL = "https://api.techm.co.in/api/v1/ifsc/" + getIFSC;

            NetworkService service = new NetworkService(mGetBankURL, "get", this, this);
            service.call(panVerifiedRequestBean);
        } else {
            // Without a connection only an alert is shown; mOption is left as it was because no
            // request starts.
            new AppDialog().networkAlertDialog(this);
        }
    }

    /**
     * The detail fetches share one endpoint and differ only in the option tag. The reply is cached
     * in panDetailBean and shown by the "get_pan_details" branch.
     */
    private void getPanDetailApi() {
        if (NetworkStatus.isNetworkConnected(this)) {
            PanVerifiedRequestBean panVerifiedRequestBean = new PanVerifiedRequestBean();
            mOption = "get_pan_details";
            panVerifiedRequestBean.option = mOption;
            panVerifiedRequestBean.user_id = AppPreference.INSTANCE.getUserID();


            NetworkService service = new NetworkService("https://admin.sample.example/user", "post", this, this);
            service.call(panVerifiedRequestBean);
        } else {
            new AppDialog().networkAlertDialog(this);
        }
    }

    /**
     * Fetches stored bank details; the "get_bank_details" branch caches them in bankDetailBean
     * before showing them.
     */
    private void getBankDetailApi() {
        if (NetworkStatus.isNetworkConnected(this)) {
            PanVerifiedRequestBean panVerifiedRequestBean = new PanVerifiedRequestBean();
            mOption = "get_bank_details";
            panVerifiedRequestBean.option = mOption;
            panVerifiedRequestBean.user_id = AppPreference.INSTANCE.getUserID();


            NetworkService service = new NetworkService("https://admin.sample.example/user", "post", this, this);
            service.call(panVerifiedRequestBean);
        } else {
            new AppDialog().networkAlertDialog(this);
        }
    }

    /**
     * Fetches stored Aadhaar details; the "get_aadhaar_details" branch caches and shows them.
     */
    private void getAdharDetailApi() {
        if (NetworkStatus.isNetworkConnected(this)) {
            PanVerifiedRequestBean panVerifiedRequestBean = new PanVerifiedRequestBean();
            mOption = "get_aadhaar_details";
            panVerifiedRequestBean.option = mOption;
            panVerifiedRequestBean.user_id = AppPreference.INSTANCE.getUserID();


            NetworkService service = new NetworkService("https://admin.sample.example/user", "post", this, this);
            service.call(panVerifiedRequestBean);
        } else {
            new AppDialog().networkAlertDialog(this);
        }
    }

    /**
     * hitting api email verification
     */
    private void hitEmailVerAPI() {
        // Sends the trimmed email from the field, which onClick has already checked against the
        // email pattern. A 200 reply resets all sections and refreshes statuses; any other reply
        // only shows its message as a toast.
        if (NetworkStatus.isNetworkConnected(this)) {
            PanVerifiedRequestBean panVerifiedRequestBean = new PanVerifiedRequestBean();
            mOption = "verify_email_request";
            panVerifiedRequestBean.option = mOption;
            panVerifiedRequestBean.user_id = AppPreference.INSTANCE.getUserID();
            panVerifiedRequestBean.email = mEmailET.getText().toString().trim();

            NetworkService service = new NetworkService("https://admin.sample.example/verify", "post", this, this);
            service.call(panVerifiedRequestBean);
        } else {
            new AppDialog().networkAlertDialog(this);
        }
    }

    /**
     * run layout animation for phone verification
     */
    private void runPhoneLayoutAnimation() {
        SimpleHeightAnimation expandCollapseAnimation;
        // The flag flips before the animation starts, so code reading it right after this call
        // sees the new state. The arrow is only rotated when the animation ends.
        if (mPhoneIsVisible) {
            // 1 collapses the layout
            expandCollapseAnimation = new SimpleHeightAnimation(mPhoneVerDetailLL, 500, 1, VerifyYourProfileActivity.this, false);
            mPhoneIsVisible = false;
        } else {
            // 0 expands the layout
            expandCollapseAnimation = new SimpleHeightAnimation(mPhoneVerDetailLL, 500, 0, VerifyYourProfileActivity.this, false);
            mPhoneIsVisible = true;
        }
        expandCollapseAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (mPhoneIsVisible) {
                    // Rotation 180 marks an open section and 0 a closed one; reSetView sets 0
                    // directly when it hides sections without animating.
                    mDropDownPhoneIV.setRotation(180);
                } else {
                    mDropDownPhoneIV.setRotation(0);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        mPhoneVerDetailLL.startAnimation(expandCollapseAnimation);

    }

    /**
     * run layout animation for email verification
     */
    private void runEmailLayoutAnimation() {
        SimpleHeightAnimation expandCollapseAnimation;
        // Same toggle as the phone section, applied to the email detail layout, its flag and its
        // arrow.
        if (mEmailIsVisible) {
            expandCollapseAnimation = new SimpleHeightAnimation(mEmailVerDetailLL, 500, 1, VerifyYourProfileActivity.this, false);
            mEmailIsVisible = false;
        } else {
            expandCollapseAnimation = new SimpleHeightAnimation(mEmailVerDetailLL, 500, 0, VerifyYourProfileActivity.this, false);
            mEmailIsVisible = true;
        }
        expandCollapseAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (mEmailIsVisible) {
                    mDropDownEmailIV.setRotation(180);
                } else {
                    mDropDownEmailIV.setRotation(0);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        mEmailVerDetailLL.startAnimation(expandCollapseAnimation);
    }

    /**
     * run layout animation for pan card
     */
    private void runPanLayoutAnimation() {
        SimpleHeightAnimation expandCollapseAnimation;
        // Same toggle for the PAN form. setPanDetailInView also ends with this call, so showing
        // saved PAN details opens the section if it was closed and closes it if it was already
        // open.
        if (mPanCardIsVisible) {
            expandCollapseAnimation = new SimpleHeightAnimation(mPanVerDetailLL, 500, 1, VerifyYourProfileActivity.this, false);
            mPanCardIsVisible = false;
        } else {
            expandCollapseAnimation = new SimpleHeightAnimation(mPanVerDetailLL, 500, 0, VerifyYourProfileActivity.this, false);
            mPanCardIsVisible = true;
        }
        expandCollapseAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (mPanCardIsVisible) {
                    mDropDownPanIV.setRotation(180);
                } else {
                    mDropDownPanIV.setRotation(0);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        mPanVerDetailLL.startAnimation(expandCollapseAnimation);
    }

    /**
     * run layout animation for bank details
     */
    private void runBankLayoutAnimation() {
        SimpleHeightAnimation expandCollapseAnimation;
        // Same toggle for the bank section, also used by setBankDetailView after it fills and
        // locks the fields.
        if (mBankDetailIsVisible) {
            expandCollapseAnimation = new SimpleHeightAnimation(mBankDetailDetails, 500, 1, VerifyYourProfileActivity.this, false);
            mBankDetailIsVisible = false;
        } else {
            expandCollapseAnimation = new SimpleHeightAnimation(mBankDetailDetails, 500, 0, VerifyYourProfileActivity.this, false);
            mBankDetailIsVisible = true;
        }
        expandCollapseAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (mBankDetailIsVisible) {
                    mDropDownBankIV.setRotation(180);
                } else {
                    mDropDownBankIV.setRotation(0);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        mBankDetailDetails.startAnimation(expandCollapseAnimation);
    }

    /**
     * run layout animation for adhar card
     */
    private void runAadharLayoutAnimation() {
        SimpleHeightAnimation expandCollapseAnimation;
        // Same toggle for the Aadhaar section, also used by setAdharDetailView.
        if (mAdhaIsVisible) {
            expandCollapseAnimation = new SimpleHeightAnimation(mAdharVerificationDetailLL, 500, 1, VerifyYourProfileActivity.this, false);
            mAdhaIsVisible = false;
        } else {
            expandCollapseAnimation = new SimpleHeightAnimation(mAdharVerificationDetailLL, 500, 0, VerifyYourProfileActivity.this, false);
            mAdhaIsVisible = true;
        }
        expandCollapseAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (mAdhaIsVisible) {
                    mDropDownAdharIV.setRotation(180);
                } else {
                    mDropDownAdharIV.setRotation(0);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        mAdharVerificationDetailLL.startAnimation(expandCollapseAnimation);
    }

    /**
     * validation for adhaar card fields
     */
    private void validateAdhaarVerFields() {
        // Fields are checked top to bottom and only the first failure is reported. The second
        // address line is the only text field not required.
        if (mFullNameAdharVerET.getText().toString().trim().length() == 0) {
            mFullNameAdharVerET.requestFocus();
            mFullNameAdharVerET.setError("Enter full name");
        } else if (mAdharCardNumberET.getText().toString().trim().length() == 0) {
            mAdharCardNumberET.requestFocus();
            mAdharCardNumberET.setError("Enter Card number");
        } else if (mDobAdharVerET.getText().toString().trim().length() == 0) {
            mDobAdharVerET.requestFocus();
            mDobAdharVerET.setError("Enter D.O.B");
        } else if (mAddress1AdharVerET.getText().toString().trim().length() == 0) {
            mAddress1AdharVerET.requestFocus();
            mAddress1AdharVerET.setError("Enter address1");
        } else if (mCityAdharVerET.getText().toString().trim().length() == 0) {
            mCityAdharVerET.requestFocus();
            mCityAdharVerET.setError("Enter city");
        } else if (mZipcodeAdharVerET.getText().toString().trim().length() == 0) {
            mZipcodeAdharVerET.requestFocus();
            mZipcodeAdharVerET.setError("Enter zip");
        } else if (mStateSpinnerAdhar.getSelectedItemPosition() == 0) {
            // Position 0 counts as no state chosen, so the first entry of the states array cannot
            // be submitted as a state.
            mStateSpinnerTextAdharTV.requestFocus();
            Toast.makeText(this, "Select state first", Toast.LENGTH_SHORT).show();
        } else if (mAdharVerDocIV1.getDrawable() == null) {
            // An ImageView's drawable stays null until setImage puts a picked bitmap in it, so
            // both Aadhaar image checks pass only after both slots have been filled in this
            // session.
            Toast.makeText(this, "Upload a image for verification", Toast.LENGTH_SHORT).show();
        } else if (mAdharVerDocIV2.getDrawable() == null) {
            Toast.makeText(this, "Upload a image for verification", Toast.LENGTH_SHORT).show();
        } else {
            // No request is sent here; the confirmation dialog gets the "AADHAR" tag that names
            // which form was confirmed.
            new AppDialog().confirmationDialogVerifyProfile(VerifyYourProfileActivity.this, getString(R.string.verify_pro), "AADHAR");
        }
    }

    /**
     * hiting api for Adhar vereification
     */
    public void hitAdharVerAPI() {
        // The multipart service is used because this request carries two image files, imageFile1
        // and imageFile2, next to the text fields.
        if (NetworkStatus.isNetworkConnected(this)) {
            PanVerifiedRequestBean panVerifiedRequestBean = new PanVerifiedRequestBean();
            mOption = "verify_aadhaar_request";
            panVerifiedRequestBean.option = mOption;
            panVerifiedRequestBean.user_id = AppPreference.INSTANCE.getUserID();
            panVerifiedRequestBean.aadhaar_name = mFullNameAdharVerET.getText().toString().trim();
            panVerifiedRequestBean.aadhaar_number = mAdharCardNumberET.getText().toString().trim();
            panVerifiedRequestBean.image = imageFile1;
            panVerifiedRequestBean.image1 = imageFile2;
            // The date comes from mDOBAdhar, set by the picker, not from the displayed text, whose
            // format differs.
            panVerifiedRequestBean.dob = mDOBAdhar;
            panVerifiedRequestBean.address1 = mAddress1AdharVerET.getText().toString().trim();
            panVerifiedRequestBean.address2 = mAddress2AdharVerET.getText().toString().trim();
            panVerifiedRequestBean.city = mCityAdharVerET.getText().toString().trim();
            panVerifiedRequestBean.zipcode = mZipcodeAdharVerET.getText().toString().trim();
            panVerifiedRequestBean.state = mStateAdharVer;
            NetworkServiceMultipart service = new NetworkServiceMultipart("https://admin.sample.example/verify", "post", this, this);
            service.call(panVerifiedRequestBean);
        } else {
            new AppDialog().networkAlertDialog(this);
        }
    }

    /**
     * validation for bank verfification fields
     */
    private void validateBankVerFields() {
        // Same first-failure order as the other forms. Account and confirmation must match after
        // trimming, and bank name and branch must be non-empty, which normally means a successful
        // IFSC lookup.
        if (mBankAccountNumberBankVerET.getText().toString().trim().length() == 0) {
            mBankAccountNumberBankVerET.requestFocus();
            mBankAccountNumberBankVerET.setError("Enter account number");
        } else if (mConfirmBankAccountNumberBankVerET.getText().toString().trim().length() == 0) {
            mConfirmBankAccountNumberBankVerET.requestFocus();
            mConfirmBankAccountNumberBankVerET.setError("Enter confirm account number");
        } else if (!mBankAccountNumberBankVerET.getText().toString().trim().
                equals(mConfirmBankAccountNumberBankVerET.getText().toString().trim())) {
            // A mismatch focuses the confirmation field but shows a toast rather than a field
            // error, so the mark does not stay on the field.
            mConfirmBankAccountNumberBankVerET.requestFocus();
            Toast.makeText(this, "Account number and Confirm account number must be same", Toast.LENGTH_SHORT).show();
        } else if (mIFSCBankVerET.getText().toString().trim().length() == 0) {
            mIFSCBankVerET.requestFocus();
            mIFSCBankVerET.setError("Enter IFSC");
        } else if (mBankNameET.getText().toString().trim().length() == 0) {
            mBankNameET.requestFocus();
            mBankNameET.setError("Enter Bank");
        } else if (mBranchBankVerET.getText().toString().trim().length() == 0) {
            mBranchBankVerET.requestFocus();
            mBranchBankVerET.setError("Enter Branch");
        } else {
            // Hands the "BANK" tag to the confirmation dialog; this method sends nothing itself.
            new AppDialog().confirmationDialogVerifyProfile(VerifyYourProfileActivity.this, getString(R.string.verify_pro), "BANK");
        }
    }

    /**
     * hitting api bank verification
     */
    public void hitBankVerificationAPI() {
        // Sends the trimmed bank fields and the bank slot's image file; a 200 reply resets the
        // sections and refreshes statuses from the returned user.
        if (NetworkStatus.isNetworkConnected(this)) {
            PanVerifiedRequestBean panVerifiedRequestBean = new PanVerifiedRequestBean();
            mOption = "verify_bank_request";
            panVerifiedRequestBean.option = mOption;
            panVerifiedRequestBean.user_id = AppPreference.INSTANCE.getUserID();
            panVerifiedRequestBean.account_number = mBankAccountNumberBankVerET.getText().toString().trim();
            panVerifiedRequestBean.ifsc_code = mIFSCBankVerET.getText().toString().trim();
            panVerifiedRequestBean.bank_name = mBankNameET.getText().toString().trim();
            panVerifiedRequestBean.bank_branch = mBranchBankVerET.getText().toString().trim();
            panVerifiedRequestBean.image = imageFile;

            NetworkService service = new NetworkService("https://admin.sample.example/verify", "post", this, this);
            service.call(panVerifiedRequestBean);
        } else {
            new AppDialog().networkAlertDialog(this);
        }
    }

    /**
     * validation of pan card fields
     */
    private void velidatFields() {
        // Checks name, number, date and state in order; position 0 of the spinner again counts as
        // no state.
        if (mFullNamePanVerET.getText().toString().trim().length() == 0) {
            mFullNamePanVerET.requestFocus();
            mFullNamePanVerET.setError("Enter full name");
        } else if (mPanNumberET.getText().toString().trim().length() == 0) {
            mPanNumberET.requestFocus();
            mPanNumberET.setError("Enter PAN number");
        } else if (mDobPanVerET.getText().toString().trim().length() == 0) {
            mDobPanVerET.requestFocus();
            mDobPanVerET.setError("Enter D.O.B.");
        } else if (mStateSpinnerPan.getSelectedItemPosition() == 0) {
            mStateSpinnerTextPanTV.requestFocus();
            Toast.makeText(this, "Select state first", Toast.LENGTH_SHORT).show();
        } else {
            // On success only the confirmation dialog opens, tagged "PAN".
            new AppDialog().confirmationDialogVerifyProfile(VerifyYourProfileActivity.this, getString(R.string.verify_pro), "PAN");
        }
    }

    /**
     * hiting pan verification api
     */
    public void hitPanVerificationApi() {
        // Sent as multipart with panImageFile, the PAN slot's picked image; dob and state come
        // from mDOBPan and mStatePanVer, not from the displayed text.
        if (NetworkStatus.isNetworkConnected(this)) {
            PanVerifiedRequestBean panVerifiedRequestBean = new PanVerifiedRequestBean();
            mOption = "verify_pan_request";
            panVerifiedRequestBean.option = mOption;
            panVerifiedRequestBean.user_id = AppPreference.INSTANCE.getUserID();
            panVerifiedRequestBean.pan_name = mFullNamePanVerET.getText().toString().trim();
            panVerifiedRequestBean.pan_number = mPanNumberET.getText().toString().trim();
            panVerifiedRequestBean.dob = mDOBPan;
            panVerifiedRequestBean.state = mStatePanVer;
            panVerifiedRequestBean.image = panImageFile;

            NetworkServiceMultipart service = new NetworkServiceMultipart("https://admin.sample.example/verify", "post", this, this);
            service.call(panVerifiedRequestBean);
        } else {
            new AppDialog().networkAlertDialog(this);
        }
    }

    /**
     * resetview at the time after successfully api
     */
    private void reSetView() {
        // Hides every section at once without animation, after a verify request succeeds, so the
        // refreshed statuses from setData appear with all forms closed.
        mEmailVerDetailLL.setVisibility(View.GONE);
        mDropDownEmailIV.setRotation(0);
        mAdharVerificationDetailLL.setVisibility(View.GONE);
        mDropDownAdharIV.setRotation(0);
        mBankDetailDetails.setVisibility(View.GONE);
        mDropDownBankIV.setRotation(0);
        mPanVerDetailLL.setVisibility(View.GONE);
        mDropDownPanIV.setRotation(0);
        mPhoneVerDetailLL.setVisibility(View.GONE);
        mDropDownPhoneIV.setRotation(0);
        // The visibility flags are reset to match the hidden layouts, otherwise the next accordion
        // tap would try to collapse a section that is already gone.
        mEmailIsVisible = false;
        mPhoneIsVisible = false;
        mPanCardIsVisible = false;
        mAdhaIsVisible = false;
        mBankDetailIsVisible = false;
        // Removes the written document JPEGs once a request has succeeded.
        deleteUploadedFile();
    }

    /**
     * Deletes only files directly inside the upload folder; the folder itself stays.
     */
    private void deleteUploadedFile() {
        File directory = getUploadFolder();
        File[] files = directory.listFiles();
        // listFiles returns null when the folder does not exist or cannot be read, in which case
        // nothing is deleted.
        if (files != null) {
            for (int i = 0; i < files.length; i++) {
                File file = files[i];
                if (file.exists()) {
                    file.delete();
                }
            }
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed picks are ignored without any message.
        if (resultCode == RESULT_OK) {
            // Only results carrying request code 234 are treated as image picks.
            if (requestCode == 234) {
                final File dstFile = getTemporalFile(this);
                Uri selectedUri = null;
                // no uri, or the temporary file's uri, means the picture came from the camera
                boolean isCameraImage = data == null || data.getData() == null ||
                        data.getData().toString().contains(dstFile.toString());

                if (isCameraImage) {
                    // A camera capture is read from the temporary cache file rather than from the
                    // returned intent.
                    selectedUri = Uri.fromFile(dstFile);
                } else {
                    selectedUri = data.getData();
                }

                if (selectedUri != null) {
                    // Despite the name, no cropping happens; the URI goes straight to loading,
                    // scaling and saving.
                    handleCropResult(selectedUri);
                } else {
                    Toast.makeText(this, "Cannot retrieve selected image", Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    /**
     * The camera writes its output to this fixed file in the external cache directory, so each
     * capture replaces the previous one.
     */
    private static File getTemporalFile(Context context) {
        return new File(context.getExternalCacheDir(), TEMP_IMAGE_NAME);
    }

    /**
     * Loads the full bitmap from the URI, scales it with decodeBitmap and writes it through
     * createfilename. Any load or write exception ends in a toast and leaves the slot unchanged.
     */
    private void handleCropResult(Uri cropResultUri) {
        if (cropResultUri != null) {
            try {
                //Create bitmap from the picked file
                Bitmap croppedBitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), cropResultUri);
                if (croppedBitmap != null) {
                    Log.d("qqq", "Bitmap:" + croppedBitmap.getWidth() + ":" + croppedBitmap.getHeight());
                    // Scaling before saving caps both sides at 600 pixels, which keeps the JPEG
                    // that is written and uploaded small.
                    croppedBitmap = decodeBitmap(croppedBitmap);
                    Log.d("qqq", "Bitmap2:" + croppedBitmap.getWidth() + ":" + croppedBitmap.getHeight());
                    createfilename(croppedBitmap);
                }
            } catch (Exception e) {
                e.printStackTrace();
                Toast.makeText(VerifyYourProfileActivity.this, getString(R.string.cannot_retrieve_selected_image), Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(VerifyYourProfileActivity.this, "Cannot retrieve cropped image", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Returns a bitmap whose longer side is at most 600 pixels, keeping the aspect ratio with
     * integer arithmetic. Images with both sides at or below 600 keep their size, for example 400
     * by 300 stays 400 by 300.
     */
    private static Bitmap decodeBitmap(Bitmap croppedBitmap) {
        int maxDimension = 600;
        Bitmap scaledBitmap;
        int bWidth = croppedBitmap.getWidth();
        int bHeight = croppedBitmap.getHeight();
        int width = bWidth;
        int height = bHeight;
        // Both sides over 600: the longer side becomes 600. A square image takes the portrait
        // branch, so 900 by 900 becomes 600 by 600.
        if (bWidth > maxDimension && bHeight > maxDimension) {
            // resize the image
            if (bWidth > bHeight) {
                // landscape
                width = maxDimension;
                // Multiplying before dividing keeps precision: 1200 by 800 gives height 800 × 600
                // / 1200 = 400, so the result is 600 by 400.
                height = bHeight * width / bWidth;
            } else {
                // portrait
                height = maxDimension;
                // For 800 by 1200, width is 800 × 600 / 1200 = 400, so the result is 400 by 600.
                width = bWidth * height / bHeight;
            }
        } else if (bWidth > maxDimension || bHeight > maxDimension) {
            // Only one side over 600 gives the same proportional result. For 1000 by 300, height
            // is 300 × 600 / 1000 = 180; for 500 by 900, width is 500 × 600 / 900 = 333 after
            // integer division.
            if (bWidth > bHeight) {
                // landscape
                height = bHeight * maxDimension / bWidth;
                width = maxDimension;
            } else {
                // portrait
                width = bWidth * maxDimension / bHeight;
                height = maxDimension;
            }
        }
        // With filtering off the scaling picks nearest pixels, which is faster but can look
        // blockier than a filtered scale.
        scaledBitmap = Bitmap.createScaledBitmap(croppedBitmap, width, height, false);
        Log.e("Claim_image_matrix", "Height = " + height + " width = " + width);
        return scaledBitmap;
    }

    /**
     * Writes the bitmap as a JPEG file and shows it in the matching image view
     *
     * @param bitmap image to store
     * @return name of the stored file, or null if writing failed
     */
    public String createfilename(Bitmap bitmap) {
        // The bitmap is compressed fully into memory at quality 100 first, so the file write below
        // is a single write of the finished bytes.
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
        byte[] byteArrayImage = bytes.toByteArray();
        File destination;
        String fdate;
        // The file name is the current time in milliseconds, so two saves within the same
        // millisecond would use the same name and the later one would overwrite the earlier.
        fdate = String.valueOf(System.currentTimeMillis());
        String imagename = fdate + ".jpg";
        File folder = getUploadFolder();
        // mkdir creates only the last folder level and does nothing if it already exists. If the
        // folder still is not a directory afterwards, the file goes straight into the app files
        // directory, where deleteUploadedFile does not look.
        folder.mkdir();

        if (folder.isDirectory()) {
            destination = new File(folder, imagename);
        } else
            destination = new File(getFilesDir(), imagename);
        // panImageFile holds the PAN slot's image and imageFile the bank slot's.
        // imageFile1 and imageFile2 are set only from the first and second Aadhaar slots.
        if (mFromPanVerification) {
            panImageFile = destination;
        } else if (mFromBankVerification) {
            imageFile = destination;
        } else if (mFromAdharVerification1) {
            imageFile1 = destination;
        } else if (mFromAdharVerification2) {
            imageFile2 = destination;
        }
        // The preview is updated only after the bytes are written and the stream closed, and the
        // file name is returned. On an exception the File field already points at the destination,
        // but no preview is shown and the routing flag stays set.
        try {
            FileOutputStream fo = new FileOutputStream(destination);
            fo.write(byteArrayImage);
            fo.close();
            System.out.println("Done");
            setImage(bitmap);
            return imagename;
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Null tells the caller the write failed; handleCropResult does not read the return value.
        return null;
    }

    private void startCropActivity(@NonNull Uri uri) {
    }

    /**
     * Called before each upload tap sets its own flag, so at most one slot flag is true when an
     * image comes back.
     */
    private void clearDocumentFlags() {
        mFromPanVerification = false;
        mFromBankVerification = false;
        mFromAdharVerification1 = false;
        mFromAdharVerification2 = false;
    }

    /**
     * A hidden folder under the app's private files directory. createfilename and
     * deleteUploadedFile both build it here, so they always agree on where upload images live.
     */
    private File getUploadFolder() {
        return new File(getFilesDir(), ".BALLE_BAAZI");
    }

    private void checkRuntimeMultiplePermission() {
        // Both the camera and storage permissions must be granted before the picker opens; holding
        // only one takes the request path.
        if (ActivityCompat.checkSelfPermission(this, permissionsRequired[0]) == PackageManager.PERMISSION_GRANTED &&
                ActivityCompat.checkSelfPermission(this, permissionsRequired[1]) == PackageManager.PERMISSION_GRANTED) {
            proceedAfterPermission();
        } else if (ActivityCompat.shouldShowRequestPermissionRationale(this, permissionsRequired[0])
                || ActivityCompat.shouldShowRequestPermissionRationale(this, permissionsRequired[1])) {
            //Show Information about why you need the permission
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            // Shown when the system says a rationale is due for either permission. "Grant" asks
            // again for both, and "Cancel" just closes the dialog, leaving the tapped slot's flag
            // set.
            builder.setTitle("Need Multiple Permissions");
            builder.setMessage("This app needs Camera permission.");
            builder.setPositiveButton("Grant", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.cancel();
                    //Requesting the permission
                    ActivityCompat.requestPermissions(VerifyYourProfileActivity.this, permissionsRequired, PERMISSION_CALLBACK_CONSTANT);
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
            //just request the permission
            ActivityCompat.requestPermissions(this, permissionsRequired, PERMISSION_CALLBACK_CONSTANT);
        }
    }

    /**
     * Handles the answer to either request path above; a later image pick still needs the slot
     * flag that was set before the request.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == PERMISSION_CALLBACK_CONSTANT) {
            // Starts false, so an empty result array, as from an interrupted request, counts as
            // denied. The loop stops at the first denial, so one refused permission is enough to
            // fail.
            boolean allgranted = false;
            for (int i = 0; i < grantResults.length; i++) {
                if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                    allgranted = true;
                } else {
                    allgranted = false;
                    break;
                }
            }
            // If any permission was denied but a rationale may still be shown, the dialog offers
            // another request; if the user chose not to be asked again, only the toast appears.
            if (allgranted) {
                proceedAfterPermission();
            } else if (ActivityCompat.shouldShowRequestPermissionRationale(this, permissionsRequired[0])
                    || ActivityCompat.shouldShowRequestPermissionRationale(this, permissionsRequired[1])) {
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle("Need Multiple Permissions");
                builder.setMessage("This app needs Camera and Storage permission.");
                builder.setPositiveButton("Grant", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                        ActivityCompat.requestPermissions(VerifyYourProfileActivity.this, permissionsRequired, PERMISSION_CALLBACK_CONSTANT);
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
                Toast.makeText(getBaseContext(), "Unable to get Permission", Toast.LENGTH_LONG).show();
            }
        }
    }

    private void proceedAfterPermission() {
        // The picked or captured image comes back through onActivityResult.
        ImagePicker.pickImage(this, "Select :");
    }

    /**
     * Spinners also report a selection when first laid out and after setSelection, so the state
     * fields start at the first list entry and follow setSelection calls made by the detail views.
     */
    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
        Spinner spinner = (Spinner) adapterView;
        if (spinner.getId() == R.id.spinner_pan) {
            // The chosen name is mirrored into the text view that sits over the spinner, since
            // that view is what the user sees and taps.
            mStatePanVer = mStateList.get(i);
            mStateSpinnerTextPanTV.setText(mStatePanVer);
        } else if (spinner.getId() == R.id.spiner_adhar) {
            mStateAdharVer = mStateList.get(i);
            mStateSpinnerTextAdharTV.setText(mStateAdharVer);
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {

    }

    @Override
    public void onNetworkCallInitiated(String url) {
        // A new progress dialog is made per request. dismissProgressDialog closes only the one
        // referenced here, so overlapping requests share a single reference.
        mProgressLoader = new AppDialog().showProgressDialog(this, false);
        mProgressLoader.show();
    }

    /**
     * Every reply first goes through the generic VerifyResponseBean parse, stores any returned
     * user into preferences, then takes the branch matching mOption. Any exception during parsing
     * or branching ends in the generic error alert.
     */
    @Override
    public void onNetworkCallCompleted(String url, String data) {
        Log.e("Network_resp_success", url);
        try {
            // The loader is closed before parsing, so it also goes away when parsing fails and the
            // catch block shows the alert.
            dismissProgressDialog();
            VerifyResponseBean verifyResponseBean = VerifyResponseBean.fromJson(data);
            Gson gson = new Gson();
            String thisUserData = gson.toJson(verifyResponseBean.this_user);
            // Only a reply that carries a user overwrites the stored info. onClick and
            // getThisUserInFo read that stored info, so later taps use the new statuses.
            if (verifyResponseBean.this_user != null)
            {
                AppPreference.INSTANCE.setThisUserInfo(thisUserData);
            }
            if (mOption.equals("verify_pan_request")) {
                if (verifyResponseBean != null) {
                    // Status "200" means the submission was accepted. Sections are reset and
                    // status labels redrawn from the returned user; the server message is shown in
                    // either case.
                    if (verifyResponseBean.status.equals("200")) {
                        reSetView();
                        setData(verifyResponseBean.this_user);
                    }
                    new AppDialog().alertDialog(VerifyYourProfileActivity.this, verifyResponseBean.message);
                } else {
                    new AppDialog().alertDialog(VerifyYourProfileActivity.this, getResources().getString(R.string.some_thing_went_wrong));
                }
            } else if (mOption.equals("verify_bank_request")) {
                if (verifyResponseBean != null) {
                    if (verifyResponseBean.status.equals("200")) {
                        reSetView();
                        setData(verifyResponseBean.this_user);
                    }
                    new AppDialog().alertDialog(VerifyYourProfileActivity.this, verifyResponseBean.message);
                } else {
                    new AppDialog().alertDialog(VerifyYourProfileActivity.this, getResources().getString(R.string.some_thing_went_wrong));
                }
            } else if (mOption.equals("verify_aadhaar_request")) {
                if (verifyResponseBean != null) {
                    if (verifyResponseBean.status.equals("200")) {
                        reSetView();
                        setData(verifyResponseBean.this_user);

                    }
                    new AppDialog().alertDialog(VerifyYourProfileActivity.this, verifyResponseBean.message);
                } else {
                    new AppDialog().alertDialog(VerifyYourProfileActivity.this, getResources().getString(R.string.some_thing_went_wrong));
                }
            } else if (mOption.equals("verify_email_request")) {
                if (verifyResponseBean != null) {
                    // Email differs from the other verify requests: success shows the message in a
                    // dialog, while a failure shows it only as a short toast.
                    if (verifyResponseBean.status.equals("200")) {
                        reSetView();
                        setData(verifyResponseBean.this_user);
                        new AppDialog().alertDialog(VerifyYourProfileActivity.this, verifyResponseBean.message);
                    } else {
                        Toast.makeText(this, verifyResponseBean.message, Toast.LENGTH_SHORT).show();
                    }

                } else {
                    new AppDialog().alertDialog(VerifyYourProfileActivity.this, getResources().getString(R.string.some_thing_went_wrong));
                }
            } else if (mOption.equals("ifsc_code")) {
                // The lookup reply has its own format, so it is parsed again as a
                // CheckBankDetailResponseBean.
                CheckBankDetailResponseBean checkBankDetailResponseBean = CheckBankDetailResponseBean.fromJson(data);

                // Status "success" with a non-null response fills bank and branch. A success with
                // no response body gets a message dialog, and anything else gets an alert; both
                // ask for a valid code.
                if (checkBankDetailResponseBean != null && checkBankDetailResponseBean.status.equals("success")) {
                    if (checkBankDetailResponseBean.response != null) {
                        mBankNameET.setText(checkBankDetailResponseBean.response.BANK);
                        mBranchBankVerET.setText(checkBankDetailResponseBean.response.BRANCH);
                    } else {

                        MessageDialog dialog = new MessageDialog(VerifyYourProfileActivity.this);
                        dialog.setButtonText("Ok");
                        dialog.show("Please enter valid IFSC code.",
                                VerifyYourProfileActivity.this.getResources().getString(R.string.app_name));
                    }
                } else {
                    new AppDialog().alertDialog(VerifyYourProfileActivity.this, "Please enter valid IFSC code.");
                }
            } else if (mOption.equals("get_pan_details")) {
                // The detail reply is kept so later taps on a PAN header with status "1" or "2"
                // show the cached details instead of fetching again.
                cardDetailResponseBean = CardDetailResponseBean.fromJson(data);
                if (cardDetailResponseBean != null && cardDetailResponseBean.status.equals("200")) {
                    if (cardDetailResponseBean.response != null)
                        if (cardDetailResponseBean.response.pan_details != null) {
                            panDetailBean = cardDetailResponseBean.response.pan_details;
                            setPanDetailInView(cardDetailResponseBean.response.pan_details);
                        }
                } else {
                    new AppDialog().alertDialog(VerifyYourProfileActivity.this, cardDetailResponseBean.message);
                }
            } else if (mOption.equals("get_bank_details")) {
                cardDetailResponseBean = CardDetailResponseBean.fromJson(data);
                if (cardDetailResponseBean != null && cardDetailResponseBean.status.equals("200")) {
                    if (cardDetailResponseBean.response != null)
                        if (cardDetailResponseBean.response.bank_details != null) {
                            // The cache field is set before setBankDetailView runs. That call
                            // writes the IFSC code into its field, and the text watcher compares
                            // against this field to skip an extra lookup.
                            bankDetailBean = cardDetailResponseBean.response.bank_details;
                            setBankDetailView(cardDetailResponseBean.response.bank_details);
                        }
                } else {
                    new AppDialog().alertDialog(VerifyYourProfileActivity.this, cardDetailResponseBean.message);
                }
            } else if (mOption.equals("get_aadhaar_details")) {
                cardDetailResponseBean = CardDetailResponseBean.fromJson(data);
                if (cardDetailResponseBean != null && cardDetailResponseBean.status.equals("200")) {
                    if (cardDetailResponseBean.response != null)
                        if (cardDetailResponseBean.response.aadhaar_details != null) {
                            adharDetailBean = cardDetailResponseBean.response.aadhaar_details;
                            setAdharDetailView(cardDetailResponseBean.response.aadhaar_details);
                        }
                } else {
                    new AppDialog().alertDialog(VerifyYourProfileActivity.this, cardDetailResponseBean.message);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            // A missing status or another parse failure ends here with the generic alert, after
            // the loader is already gone.
            new AppDialog().alertDialog(VerifyYourProfileActivity.this, getResources().getString(R.string.some_thing_went_wrong));
        }
    }


    @Override
    public void onNetworkCallError(String url, String data) {
        // Closes the loader first so an error never leaves the screen blocked, then shows the
        // generic alert whatever the error data says.
        dismissProgressDialog();
        Log.e("Network_error", url + " " + data);
        new AppDialog().alertDialog(VerifyYourProfileActivity.this, getResources().getString(R.string.some_thing_went_wrong));
    }

    //setPhone Number View
    private void setPhoneDetailView(String mobileNumber) {
        // Shows the stored number locked against editing, then uses the accordion rule to close
        // any other open section and toggle the phone section.
        mPhoneNumberET.setText(mobileNumber);
        mPhoneNumberET.setEnabled(false);
        if (mPanCardIsVisible) {
            runPanLayoutAnimation();
        } else if (mBankDetailIsVisible) {
            runBankLayoutAnimation();
        } else if (mAdhaIsVisible) {
            runAadharLayoutAnimation();
        } else if (mEmailIsVisible) {
            runEmailLayoutAnimation();
        }
        runPhoneLayoutAnimation();
    }

    //setEmail data at the time of verification succesfully
    private void setEmailDetailView(String email) {
        mEmailET.setText(email);
        mEmailET.setEnabled(false);
        // A verified or submitted email has nothing to resend, so the button is removed along with
        // editing.
        mResendEmailBTN.setVisibility(View.GONE);
        if (mPanCardIsVisible) {
            runPanLayoutAnimation();
        } else if (mBankDetailIsVisible) {
            runBankLayoutAnimation();
        } else if (mAdhaIsVisible) {
            runAadharLayoutAnimation();
        } else if (mPhoneIsVisible) {
            runPhoneLayoutAnimation();
        }
        runEmailLayoutAnimation();
    }

    //setPAN data at the time of verification succesfully
    private void setPanDetailInView(PanDetailBean panDetailBean) {
        // Fills the form from saved PAN details, hides the helper texts and submit button,
        // disables the inputs and removes the state label's listener, so the section becomes
        // read-only.
        mFullNamePanVerET.setText(panDetailBean.pan_name);
        mPanNumberET.setText(panDetailBean.pan_number);
        mDobPanVerET.setText(UtilClass.formateDateBB(panDetailBean.dob));
        // setSelection makes the spinner report a selection, which updates mStatePanVer and the
        // label through onItemSelected.
        mStateSpinnerPan.setSelection(mStateList.indexOf(panDetailBean.state));
        mPanNameDesTV.setVisibility(View.GONE);
        mPanDobDesTV.setVisibility(View.GONE);
        mPanCardNumDesTV.setVisibility(View.GONE);
        mSubmitPanVerBTN.setVisibility(View.GONE);
        mFullNamePanVerET.setEnabled(false);
        mPanNumberET.setEnabled(false);
        mDobPanVerET.setEnabled(false);
        mStateSpinnerTextPanTV.setOnClickListener(null);
        if (mEmailIsVisible) {
            runEmailLayoutAnimation();
        } else if (mBankDetailIsVisible) {
            runBankLayoutAnimation();
        } else if (mAdhaIsVisible) {
            runAadharLayoutAnimation();
        } else if (mPhoneIsVisible) {
            runPhoneLayoutAnimation();
        }
        // Toggled, not forced open: if the PAN section is already open, tapping the header again
        // after details are cached closes it.
        runPanLayoutAnimation();
    }

    //setBANK data at the time of verification succesfully
    private void setBankDetailView(BankDetailBean bankDetailBean) {
        // Writing the code into the IFSC field fires its watcher. Because the cached
        // bankDetailBean holds the same code, the watcher skips the lookup and the bank and branch
        // written below stay.
        mBankAccountNumberBankVerET.setText(bankDetailBean.account_number);
        mConfirmBankAccountNumberBankVerET.setText(bankDetailBean.account_number);
        mIFSCBankVerET.setText(bankDetailBean.ifsc_code);
        mBankNameET.setText(bankDetailBean.bank_name);
        mBranchBankVerET.setText(bankDetailBean.bank_branch);
        mSubmitBankVerBTN.setVisibility(View.GONE);
        // The first account number field is hidden while the confirmation field, filled with the
        // same number, stays visible and disabled.
        mBankAccountNumberBankVerET.setVisibility(View.GONE);
        mBankAccountNumberBankVerET.setEnabled(false);
        mConfirmBankAccountNumberBankVerET.setEnabled(false);
        mIFSCBankVerET.setEnabled(false);
        mBranchBankVerET.setEnabled(false);
        mBankNameET.setEnabled(false);
        if (mEmailIsVisible) {
            runEmailLayoutAnimation();
        } else if (mPanCardIsVisible) {
            runPanLayoutAnimation();
        } else if (mAdhaIsVisible) {
            runAadharLayoutAnimation();
        } else if (mPhoneIsVisible) {
            runPhoneLayoutAnimation();
        }
        runBankLayoutAnimation();
    }

    //setAdhar Data after verification succesfully
    private void setAdharDetailView(AdharDetailBean adharDetailBean) {
        // Fills the Aadhaar form from saved details and locks it, including disabling the spinner
        // itself, unlike the PAN form, which only loses the label listener.
        mAdharCardNumberET.setText(adharDetailBean.aadhaar_number);
        mDobAdharVerET.setText(UtilClass.formateDateBB(adharDetailBean.dob));
        mAddress1AdharVerET.setText(adharDetailBean.address1);
        // A missing or empty second address line is shown as "N/A", since that line is optional
        // when submitting.
        if (adharDetailBean.address2 == null) {
            mAddress2AdharVerET.setText("N/A");
        } else if (adharDetailBean.address2.equals("")) {
            mAddress2AdharVerET.setText("N/A");
        } else {
            mAddress2AdharVerET.setText(adharDetailBean.address2);

        }

        mCityAdharVerET.setText(adharDetailBean.city);
        mZipcodeAdharVerET.setText(adharDetailBean.zipcode);
        mFullNameAdharVerET.setText(adharDetailBean.aadhaar_name);
        mStateSpinnerAdhar.setSelection(mStateList.indexOf(adharDetailBean.state));
        mAdharNameDesTV.setVisibility(View.GONE);
        mStateSpinnerTextAdharTV.setOnClickListener(null);
        mSubmitAdharVerBTN.setVisibility(View.GONE);
        // The document upload area is hidden because saved details carry no images to show.
        mAdharDocLL.setVisibility(View.GONE);
        mAdharCardNumberET.setEnabled(false);
        mDobAdharVerET.setEnabled(false);
        mAddress1AdharVerET.setEnabled(false);
        mAddress2AdharVerET.setEnabled(false);
        mCityAdharVerET.setEnabled(false);
        mZipcodeAdharVerET.setEnabled(false);
        mStateSpinnerAdhar.setEnabled(false);
        mFullNameAdharVerET.setEnabled(false);
        if (mEmailIsVisible)
            runEmailLayoutAnimation();
        else if (mPanCardIsVisible)
            runPanLayoutAnimation();
        else if (mBankDetailIsVisible)
            runBankLayoutAnimation();
        else if (mPhoneIsVisible)
            runPhoneLayoutAnimation();
        runAadharLayoutAnimation();
    }

    /**
     * need to dismiss progress
     */
    private void dismissProgressDialog() {
        // Safe to call more than once: the reference is cleared after dismissal, so a second call
        // finds null and does nothing.
        if (mProgressLoader != null) {
            mProgressLoader.dismiss();
            mProgressLoader = null;
        }
    }

    /**
     * seting image in imageview
     *
     * @param img : is used to get image
     */
    public void setImage(Bitmap img) {
        // Shows the bitmap in the slot named by the routing flag, swaps its placeholder text for
        // the image, and clears the flag so a later picture cannot land in the same slot by
        // mistake.
        if (mFromPanVerification) {
            mUploadDocDummyPanVerTV.setVisibility(View.GONE);
            mPanVerDocIV.setVisibility(View.VISIBLE);
            mPanVerDocIV.setImageBitmap(img);
            mFromPanVerification = false;
        } else if (mFromBankVerification) {
            mUploadDocDummyBankVerTV.setVisibility(View.GONE);
            mBankVerDocIV.setVisibility(View.VISIBLE);
            mBankVerDocIV.setImageBitmap(img);
            mFromBankVerification = false;
        } else if (mFromAdharVerification1) {
            mUploadDocDummyAdharVerTV1.setVisibility(View.GONE);
            mAdharVerDocIV1.setVisibility(View.VISIBLE);
            mAdharVerDocIV1.setImageBitmap(img);
            mFromAdharVerification1 = false;
        } else if (mFromAdharVerification2) {
            mUploadDocDummyAdharVerTV2.setVisibility(View.GONE);
            mAdharVerDocIV2.setVisibility(View.VISIBLE);
            mAdharVerDocIV2.setImageBitmap(img);
            mFromAdharVerification2 = false;
        }
    }

    //Shows the verification status of each section from the stored user info
    public void getThisUserInFo() {
        // The four booleans collect which of phone, email, PAN and bank are verified; Aadhaar is
        // not counted.
        boolean emailVerification = false, mobileVerification = false, panVerification = false, bankVerification = false;
        // The stored info is JSON saved in preferences; with nothing parseable stored, none of the
        // labels below change.
        ThisUserReponserBean thisUserInfo = ThisUserReponserBean.fromJson(AppPreference.INSTANCE.getThisUserInfo());
        if (thisUserInfo != null) {
            // Status codes map the same way for every section: "1" is Verified (Accepted for
            // bank), "2" is Submitted, and "0" or any other value is Not Verified.
            if (thisUserInfo.phone_verified.equals("0")) {
                mMobileVerifyStatusTV.setTextColor(Color.parseColor("#D73361"));
                mMobileVerifyStatusTV.setText("Not Verified");
                mMobileVerifyStatusTV.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.icon_not_verified, 0, 0, 0);
            } else if (thisUserInfo.phone_verified.equals("1")) {
                mMobileVerifyStatusTV.setTextColor(Color.parseColor("#02B193"));
                mMobileVerifyStatusTV.setText("Verified");
                mMobileVerifyStatusTV.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.icon_verified, 0, 0, 0);
                mobileVerification = true;
            } else if (thisUserInfo.phone_verified.equals("2")) {
                mMobileVerifyStatusTV.setTextColor(Color.parseColor("#E2903F"));
                mMobileVerifyStatusTV.setText("Submitted");
                mMobileVerifyStatusTV.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.icon__submitted, 0, 0, 0);
            } else {
                mMobileVerifyStatusTV.setTextColor(Color.parseColor("#D73361"));
                mMobileVerifyStatusTV.setText("Not Verified");
                mMobileVerifyStatusTV.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.icon_not_verified, 0, 0, 0);
            }
            if (thisUserInfo.email != null) {
                String emailCehck = thisUserInfo.email;
                mEmailET.setText(emailCehck);
            }
            // For email, statuses "0", "1" and unknown values keep the arrow visible, while "2"
            // hides it; the header stays clickable in every case.
            if (thisUserInfo.email_verified.equals("0")) {
                mEmailVerifyStatusTV.setTextColor(Color.parseColor("#D73361"));
                mEmailVerifyStatusTV.setText("Not Verified");
                mEmailVerifyStatusTV.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.icon_not_verified, 0, 0, 0);
                mEmailVerificationRL.setClickable(true);
                mDropDownEmailIV.setVisibility(View.VISIBLE);
            } else if (thisUserInfo.email_verified.equals("1")) {
                mEmailVerifyStatusTV.setTextColor(Color.parseColor("#02B193"));
                mEmailVerifyStatusTV.setText("Verified");
                mEmailVerifyStatusTV.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.icon_verified, 0, 0, 0);
                emailVerification = true;
                mEmailVerificationRL.setClickable(true);
                mDropDownEmailIV.setVisibility(View.VISIBLE);
            } else if (thisUserInfo.email_verified.equals("2")) {
                mEmailVerifyStatusTV.setTextColor(Color.parseColor("#E2903F"));
                mEmailVerifyStatusTV.setText("Submitted");
                mEmailVerifyStatusTV.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.icon__submitted, 0, 0, 0);
                mEmailVerificationRL.setClickable(true);
                mDropDownEmailIV.setVisibility(View.GONE);
            } else {
                mEmailVerifyStatusTV.setTextColor(Color.parseColor("#D73361"));
                mEmailVerifyStatusTV.setText("Not Verified");
                mEmailVerifyStatusTV.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.icon_not_verified, 0, 0, 0);
                mEmailVerificationRL.setClickable(true);
                mDropDownEmailIV.setVisibility(View.VISIBLE);
            }

            // PAN gates the other sections. Only status "1" makes the bank and Aadhaar headers
            // clickable with their arrows; every other PAN status turns them off here.
            if (thisUserInfo.pan_verified.equals("0") || thisUserInfo.pan_verified.equals("0")) {
                mPanVerifyStatusTV.setTextColor(Color.parseColor("#D73361"));
                mPanVerifyStatusTV.setText("Not Verified");
                mPanVerifyStatusTV.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.icon_not_verified, 0, 0, 0);
                mPanVeriFicationRL.setClickable(true);
                mDropDownPanIV.setVisibility(View.VISIBLE);
                mBankDetailRL.setClickable(false);
                mDropDownBankIV.setVisibility(View.GONE);
                mAdharVerificationRL.setClickable(false);
                mDropDownAdharIV.setVisibility(View.GONE);
            } else if (thisUserInfo.pan_verified.equals("1")) {
                mPanVerifyStatusTV.setTextColor(Color.parseColor("#02B193"));
                mPanVerifyStatusTV.setText("Verified");
                mPanVerifyStatusTV.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.icon_verified, 0, 0, 0);
                panVerification = true;
                mPanVeriFicationRL.setClickable(true);
                mDropDownPanIV.setVisibility(View.VISIBLE);
                mBankDetailRL.setClickable(true);
                mDropDownBankIV.setVisibility(View.VISIBLE);
                mAdharVerificationRL.setClickable(true);
                mDropDownAdharIV.setVisibility(View.VISIBLE);
            } else if (thisUserInfo.pan_verified.equals("2")) {
                mPanVerifyStatusTV.setTextColor(Color.parseColor("#E2903F"));
                mPanVerifyStatusTV.setText("Submitted");
                mPanVerifyStatusTV.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.icon__submitted, 0, 0, 0);
                mPanVeriFicationRL.setClickable(true);
                mDropDownPanIV.setVisibility(View.VISIBLE);
                mBankDetailRL.setClickable(false);
                mDropDownBankIV.setVisibility(View.GONE);
                mAdharVerificationRL.setClickable(false);
                mDropDownAdharIV.setVisibility(View.GONE);
            } else {
                mPanVerifyStatusTV.setTextColor(Color.parseColor("#D73361"));
                mPanVerifyStatusTV.setText("Not Verified");
                mPanVerifyStatusTV.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.icon_not_verified, 0, 0, 0);
                mPanVeriFicationRL.setClickable(true);
                mDropDownPanIV.setVisibility(View.VISIBLE);
                mBankDetailRL.setClickable(false);
                mDropDownBankIV.setVisibility(View.GONE);
                mAdharVerificationRL.setClickable(false);
                mDropDownAdharIV.setVisibility(View.GONE);
            }
            // Bank status "0" or "3" leaves the PAN gate's setting in place. "1", "2" and unknown
            // values set the header clickable again, so the gate fully holds only when bank status
            // is "0" or "3".
            if (thisUserInfo.bank_verified.equals("0") || thisUserInfo.bank_verified.equals("3")) {
                mBankVerifyStatusTV.setTextColor(Color.parseColor("#D73361"));
                mBankVerifyStatusTV.setText("Not Verified");
                mBankVerifyStatusTV.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.icon_not_verified, 0, 0, 0);
            } else if (thisUserInfo.bank_verified.equals("1")) {
                mBankVerifyStatusTV.setTextColor(Color.parseColor("#02B193"));
                mBankVerifyStatusTV.setText("Accepted");
                mBankVerifyStatusTV.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.icon_verified, 0, 0, 0);
                bankVerification = true;
                mBankDetailRL.setClickable(true);
                mDropDownBankIV.setVisibility(View.VISIBLE);
            } else if (thisUserInfo.bank_verified.equals("2")) {
                mBankVerifyStatusTV.setTextColor(Color.parseColor("#E2903F"));
                mBankVerifyStatusTV.setText("Submitted");
                mBankVerifyStatusTV.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.icon__submitted, 0, 0, 0);
                mBankDetailRL.setClickable(true);
                mDropDownBankIV.setVisibility(View.VISIBLE);
            } else {
                mBankVerifyStatusTV.setTextColor(Color.parseColor("#D73361"));
                mBankVerifyStatusTV.setText("Not Verified");
                mBankVerifyStatusTV.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.icon_not_verified, 0, 0, 0);
                mBankDetailRL.setClickable(true);
            }
            // Aadhaar works like bank: "0" or "3" keeps whatever the PAN gate set, while any other
            // status sets the header clickable again. The optional-verification note shows only
            // for not-verified statuses.
            if (thisUserInfo.aadhaar_verified.equals("0") || thisUserInfo.aadhaar_verified.equals("3")) {
                mAdharVerifyStatusTV.setTextColor(Color.parseColor("#D73361"));
                mAdharVerifyStatusTV.setText("Not Verified");
                mAdharVerifyStatusTV.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.icon_not_verified, 0, 0, 0);
                mAdharVerOptTV.setVisibility(View.VISIBLE);

            } else if (thisUserInfo.aadhaar_verified.equals("1")) {
                mAdharVerifyStatusTV.setTextColor(Color.parseColor("#02B193"));
                mAdharVerifyStatusTV.setText("Verified");
                mAdharVerifyStatusTV.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.icon_verified, 0, 0, 0);
                mAdharVerificationRL.setClickable(true);
                mAdharVerOptTV.setVisibility(View.GONE);
                mDropDownAdharIV.setVisibility(View.VISIBLE);
            } else if (thisUserInfo.aadhaar_verified.equals("2")) {
                mAdharVerifyStatusTV.setTextColor(Color.parseColor("#E2903F"));
                mAdharVerifyStatusTV.setText("Submitted");
                mAdharVerifyStatusTV.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.icon__submitted, 0, 0, 0);
                mAdharVerificationRL.setClickable(true);
                mAdharVerOptTV.setVisibility(View.GONE);
                mDropDownAdharIV.setVisibility(View.VISIBLE);
            } else {
                mAdharVerifyStatusTV.setTextColor(Color.parseColor("#D73361"));
                mAdharVerifyStatusTV.setText("Not Verified");
                mAdharVerifyStatusTV.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.icon_not_verified, 0, 0, 0);
                mAdharVerificationRL.setClickable(true);
                mAdharVerOptTV.setVisibility(View.VISIBLE);
                mDropDownAdharIV.setVisibility(View.VISIBLE);
            }

            // The support text is hidden only when phone, PAN, bank and email are all verified;
            // Aadhaar status plays no part. Once hidden it is never shown again by this method.
            if (mobileVerification && panVerification && bankVerification && emailVerification) {
                mSupportTV.setVisibility(View.GONE);
            }

        }
    }

    //Shows the verification status of each section from the given user
    public void setData(ThisUser thisUserInfo) {
        // Same status mapping as getThisUserInFo, but read from the user returned in a verify
        // reply rather than from preferences.
        boolean emailVerification = false, mobileVerification = false, panVerification = false, bankVerification = false;
        if (thisUserInfo != null) {
            if (thisUserInfo.phone_verified.equals("0")) {
                mMobileVerifyStatusTV.setTextColor(Color.parseColor("#D73361"));
                mMobileVerifyStatusTV.setText("Not Verified");
                mMobileVerifyStatusTV.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.icon_not_verified, 0, 0, 0);
            } else if (thisUserInfo.phone_verified.equals("1")) {
                mMobileVerifyStatusTV.setTextColor(Color.parseColor("#02B193"));
                mMobileVerifyStatusTV.setText("Verified");
                mMobileVerifyStatusTV.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.icon_verified, 0, 0, 0);
                mobileVerification = true;
            } else if (thisUserInfo.phone_verified.equals("2")) {
                mMobileVerifyStatusTV.setTextColor(Color.parseColor("#E2903F"));
                mMobileVerifyStatusTV.setText("Submitted");
                mMobileVerifyStatusTV.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.icon__submitted, 0, 0, 0);
            } else {
                mMobileVerifyStatusTV.setTextColor(Color.parseColor("#D73361"));
                mMobileVerifyStatusTV.setText("Not Verified");
                mMobileVerifyStatusTV.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.icon_not_verified, 0, 0, 0);
            }
            if (thisUserInfo.email != null) {
                String emailCehck = thisUserInfo.email;
                mEmailET.setText(emailCehck);
            }
            if (thisUserInfo.email_verified.equals("0")) {
                mEmailVerifyStatusTV.setTextColor(Color.parseColor("#D73361"));
                mEmailVerifyStatusTV.setText("Not Verified");
                mEmailVerifyStatusTV.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.icon_not_verified, 0, 0, 0);
                mEmailVerificationRL.setClickable(true);
                mDropDownEmailIV.setVisibility(View.VISIBLE);
            } else if (thisUserInfo.email_verified.equals("1")) {
                mEmailVerifyStatusTV.setTextColor(Color.parseColor("#02B193"));
                mEmailVerifyStatusTV.setText("Verified");
                mEmailVerifyStatusTV.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.icon_verified, 0, 0, 0);
                emailVerification = true;
                mEmailVerificationRL.setClickable(true);
                // Here a verified email ("1") hides the arrow, while getThisUserInFo keeps it
                // visible for the same status; the header stays clickable either way.
                mDropDownEmailIV.setVisibility(View.GONE);
            } else if (thisUserInfo.email_verified.equals("2")) {
                mEmailVerifyStatusTV.setTextColor(Color.parseColor("#E2903F"));
                mEmailVerifyStatusTV.setText("Submitted");
                mEmailVerifyStatusTV.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.icon__submitted, 0, 0, 0);
                mEmailVerificationRL.setClickable(true);
                mDropDownEmailIV.setVisibility(View.GONE);
            } else {
                mEmailVerifyStatusTV.setTextColor(Color.parseColor("#D73361"));
                mEmailVerifyStatusTV.setText("Not Verified");
                mEmailVerifyStatusTV.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.icon_not_verified, 0, 0, 0);
                mEmailVerificationRL.setClickable(true);
                mDropDownEmailIV.setVisibility(View.VISIBLE);
            }

            // Same PAN gate as in getThisUserInFo: only status "1" enables the bank and Aadhaar
            // headers here.
            if (thisUserInfo.pan_verified.equals("0") || thisUserInfo.pan_verified.equals("0")) {
                mPanVerifyStatusTV.setTextColor(Color.parseColor("#D73361"));
                mPanVerifyStatusTV.setText("Not Verified");
                mPanVerifyStatusTV.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.icon_not_verified, 0, 0, 0);
                mPanVeriFicationRL.setClickable(true);
                mDropDownPanIV.setVisibility(View.VISIBLE);
                mBankDetailRL.setClickable(false);
                mDropDownBankIV.setVisibility(View.GONE);
                mAdharVerificationRL.setClickable(false);
                mDropDownAdharIV.setVisibility(View.GONE);
            } else if (thisUserInfo.pan_verified.equals("1")) {
                mPanVerifyStatusTV.setTextColor(Color.parseColor("#02B193"));
                mPanVerifyStatusTV.setText("Verified");
                mPanVerifyStatusTV.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.icon_verified, 0, 0, 0);
                panVerification = true;
                mPanVeriFicationRL.setClickable(true);
                mDropDownPanIV.setVisibility(View.VISIBLE);
                mBankDetailRL.setClickable(true);
                mDropDownBankIV.setVisibility(View.VISIBLE);
                mAdharVerificationRL.setClickable(true);
                mDropDownAdharIV.setVisibility(View.VISIBLE);
            } else if (thisUserInfo.pan_verified.equals("2")) {
                mPanVerifyStatusTV.setTextColor(Color.parseColor("#E2903F"));
                mPanVerifyStatusTV.setText("Submitted");
                mPanVerifyStatusTV.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.icon__submitted, 0, 0, 0);
                mPanVeriFicationRL.setClickable(true);
                mDropDownPanIV.setVisibility(View.VISIBLE);
                mBankDetailRL.setClickable(false);
                mDropDownBankIV.setVisibility(View.GONE);
                mAdharVerificationRL.setClickable(false);
                mDropDownAdharIV.setVisibility(View.GONE);
            } else {
                mPanVerifyStatusTV.setTextColor(Color.parseColor("#D73361"));
                mPanVerifyStatusTV.setText("Not Verified");
                mPanVerifyStatusTV.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.icon_not_verified, 0, 0, 0);
                mPanVeriFicationRL.setClickable(true);
                mDropDownPanIV.setVisibility(View.VISIBLE);
                mBankDetailRL.setClickable(false);
                mDropDownBankIV.setVisibility(View.GONE);
                mAdharVerificationRL.setClickable(false);
                mDropDownAdharIV.setVisibility(View.GONE);
            }
            // As in getThisUserInFo, bank statuses other than "0" and "3" can re-enable the bank
            // header after the PAN gate turned it off.
            if (thisUserInfo.bank_verified.equals("0") || thisUserInfo.bank_verified.equals("3")) {
                mBankVerifyStatusTV.setTextColor(Color.parseColor("#D73361"));
                mBankVerifyStatusTV.setText("Not Verified");
                mBankVerifyStatusTV.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.icon_not_verified, 0, 0, 0);
            } else if (thisUserInfo.bank_verified.equals("1")) {
                mBankVerifyStatusTV.setTextColor(Color.parseColor("#02B193"));
                mBankVerifyStatusTV.setText("Accepted");
                mBankVerifyStatusTV.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.icon_verified, 0, 0, 0);
                bankVerification = true;
                mBankDetailRL.setClickable(true);
                mDropDownBankIV.setVisibility(View.VISIBLE);
            } else if (thisUserInfo.bank_verified.equals("2")) {
                mBankVerifyStatusTV.setTextColor(Color.parseColor("#E2903F"));
                mBankVerifyStatusTV.setText("Submitted");
                mBankVerifyStatusTV.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.icon__submitted, 0, 0, 0);
                mBankDetailRL.setClickable(true);
                mDropDownBankIV.setVisibility(View.VISIBLE);
            } else {
                mBankVerifyStatusTV.setTextColor(Color.parseColor("#D73361"));
                mBankVerifyStatusTV.setText("Not Verified");
                mBankVerifyStatusTV.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.icon_not_verified, 0, 0, 0);
                mBankDetailRL.setClickable(true);
            }
            if (thisUserInfo.aadhaar_verified.equals("0") || thisUserInfo.aadhaar_verified.equals("3")) {
                mAdharVerifyStatusTV.setTextColor(Color.parseColor("#D73361"));
                mAdharVerifyStatusTV.setText("Not Verified");
                mAdharVerifyStatusTV.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.icon_not_verified, 0, 0, 0);
                mAdharVerOptTV.setVisibility(View.VISIBLE);

            } else if (thisUserInfo.aadhaar_verified.equals("1")) {
                mAdharVerifyStatusTV.setTextColor(Color.parseColor("#02B193"));
                mAdharVerifyStatusTV.setText("Verified");
                mAdharVerifyStatusTV.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.icon_verified, 0, 0, 0);
                mAdharVerificationRL.setClickable(true);
                mAdharVerOptTV.setVisibility(View.GONE);
                mDropDownAdharIV.setVisibility(View.VISIBLE);
            } else if (thisUserInfo.aadhaar_verified.equals("2")) {
                mAdharVerifyStatusTV.setTextColor(Color.parseColor("#E2903F"));
                mAdharVerifyStatusTV.setText("Submitted");
                mAdharVerifyStatusTV.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.icon__submitted, 0, 0, 0);
                mAdharVerificationRL.setClickable(true);
                mAdharVerOptTV.setVisibility(View.GONE);
                mDropDownAdharIV.setVisibility(View.VISIBLE);
            } else {
                mAdharVerifyStatusTV.setTextColor(Color.parseColor("#D73361"));
                mAdharVerifyStatusTV.setText("Not Verified");
                mAdharVerifyStatusTV.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.icon_not_verified, 0, 0, 0);
                mAdharVerificationRL.setClickable(true);
                mAdharVerOptTV.setVisibility(View.VISIBLE);
                mDropDownAdharIV.setVisibility(View.VISIBLE);
            }

            // Same rule as in getThisUserInFo: Aadhaar is not needed for the support text to be
            // hidden.
            if (mobileVerification && panVerification && bankVerification && emailVerification) {
                mSupportTV.setVisibility(View.GONE);
            }

        }
    }

    /**
     * An inner class rather than a static one, so it can start activities and show toasts through
     * the enclosing activity.
     */
    class MyClickableSpan extends ClickableSpan {

        @Override
        public void onClick(View widget) {
            // The recipient and a subject with the stored user name are prefilled, so the user
            // only writes the message body.
            Intent i = new Intent(Intent.ACTION_SEND);
            i.setType("text/plain");
            i.putExtra(Intent.EXTRA_EMAIL, new String[]{"support@sample.example"});
            i.putExtra(Intent.EXTRA_SUBJECT, "Verification Support form " + AppPreference.INSTANCE.getUserName());
            // The second setType replaces the first, so the chooser offers apps that handle
            // message/rfc822. If no app can handle it, the user is told instead.
            i.setType("message/rfc822");
            try {
                startActivity(i);
            } catch (ActivityNotFoundException e) {
                Toast.makeText(VerifyYourProfileActivity.this, getString(R.string.no_email_app_found), Toast.LENGTH_SHORT).show();
            }
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);
            ds.setUnderlineText(false);
            ds.setColor(Color.MAGENTA);
        }
    }

    @Override
    public void onBackPressed() {
        // The result must be set before super.onBackPressed finishes the activity, or the caller
        // would not receive RESULT_OK.
        setResult(RESULT_OK);
        super.onBackPressed();
    }
}
