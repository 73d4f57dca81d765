/*
 * Runs an edit-profile screen: it fills a form from a profile passed in the launching intent,
 * checks the form, and posts the changes to a backend. onCreate builds the views first and then
 * fills them, so the views exist before any data is written to them. Pressing update runs a chain
 * of checks that stops at the first failure; if every check passes, a request bean is built and
 * sent through NetworkService. That call then reports back through the INetworkEvent callbacks,
 * which open and close the shared progress loader and show the result.
 */
package com.brareno.Activities;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.os.Bundle;
import androidx.appcompat.widget.Toolbar;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.Toast;

import com.brareno.AppDialogs.AppDialog;
import com.brareno.AppPrefrences.AppPreference;
import com.brareno.bean.RequestBean.UpdatProfileRequestBean;
import com.brareno.bean.responsebean.ProfileChildResponseBean;
import com.brareno.bean.responsebean.UpdatProfileRespoinseBean;
import com.brareno.Interfaces.INetworkEvent;
import com.brareno.MixPanel.MixPanelEventDetail;
import com.brareno.Network.NetworkService;
import com.brareno.Network.NetworkStatus;
import com.brareno.R;
import com.brareno.Utils.UtilClass;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public class EditProfileActivity extends BaseActivity implements INetworkEvent{

    private EditText mNameET,mDateOfBirthET,mEmailET,
            mUserNameET,mRefferCodeET,mPhoneET,mAddressET,mCityET,mPinCodeET;
    private Button mUpdatBTN;
    private RadioButton mMaleRadio,mFemaleRadio;

    /**
     * Value sent to the server as the birth date, kept apart from the text shown in the field. It
     * is set from the profile or from the date picker, and is "" when the profile has no date of
     * birth.
     */
    private String mDateOfBirth;
    /**
     * "" means no gender chosen yet, and validateField tests for exactly that; it starts as "" so
     * the equals call never runs on null.
     */
    private String mGender = "";

    /**
     * Set when a call starts and cleared by dismissProgressDialog, so at most one loader is
     * tracked at a time.
     */
    private Dialog mProgressLoader;
    private ImageView mEditProfileIV;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_profile);
        // initViews must run before initVariables, because setDataToField writes into the
        // EditTexts it looks up; in the reverse order those fields would still be null.
        initViews();
        initVariables();
    }

    @Override
    protected void initViews() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.tool);
        setToolbar(toolbar);

        mNameET = (EditText)findViewById(R.id.et_name);
        mDateOfBirthET = (EditText)findViewById(R.id.et_dob);
        mEmailET = (EditText)findViewById(R.id.et_email);
        mUserNameET = (EditText)findViewById(R.id.et_user_name);
        mRefferCodeET = (EditText)findViewById(R.id.et_refferal_code);
        mPhoneET = (EditText)findViewById(R.id.et_phone_number);
        mAddressET = (EditText)findViewById(R.id.et_address);
        mCityET = (EditText)findViewById(R.id.et_city);
        mPinCodeET = (EditText)findViewById(R.id.et_pin_code);

        mUpdatBTN = (Button)findViewById(R.id.btn_update);
        mUpdatBTN.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                validateField();
            }
        });

        mMaleRadio = (RadioButton)findViewById(R.id.radio_male);
        mFemaleRadio = (RadioButton)findViewById(R.id.radio_female);


    }

    @Override
    protected void initVariables() {
        if(getIntent()!=null)
        {
            // If the extra is missing, getSerializableExtra returns null and setDataToField leaves
            // the whole form empty.
            setDataToField((ProfileChildResponseBean)getIntent().getSerializableExtra("THIS_USER"),getIntent().
                    getStringExtra("USERNAME_EDITABLE"));
        }

        // Shared by the listener and the click handler, so the picker reopens on the date last
        // picked; before any pick it holds the current date.
        final Calendar myCalendar = Calendar.getInstance();

        final DatePickerDialog.OnDateSetListener date = new DatePickerDialog.OnDateSetListener() {

            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear,
                                  int dayOfMonth) {
                myCalendar.set(Calendar.YEAR, year);
                myCalendar.set(Calendar.MONTH, monthOfYear);
                myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                updateLabel(myCalendar);
            }

        };


        mDateOfBirthET.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DatePickerDialog dialog = new DatePickerDialog(EditProfileActivity.this, date, myCalendar
                        .get(Calendar.YEAR), myCalendar.get(Calendar.MONTH),
                        myCalendar.get(Calendar.DAY_OF_MONTH));

                // Users must be at least 18 years old
                Calendar calendar = Calendar.getInstance();
                // Moves today back eighteen years with the same month and day, so the newest day
                // the picker allows is the eighteenth birthday. Calendar is lenient by default, so
                // a 29 February falling in a non-leap year rolls over to 1 March.
                calendar.set(calendar.get(Calendar.YEAR)- 18,calendar.get(Calendar.MONTH),
                        calendar.get(Calendar.DAY_OF_MONTH));
                dialog.getDatePicker().setMaxDate(calendar.getTimeInMillis());
                dialog.show();

            }
        });
    }

    private void updateLabel(Calendar cal) {
        String myFormat = "yyyy-MM-dd";
        SimpleDateFormat sdf = new SimpleDateFormat(myFormat);
        // The stored value and the shown text use two separate UtilClass formats: one is sent in
        // the request, the other is only displayed.
        mDateOfBirth =  UtilClass.brareNoDobFormate().format(cal.getTime());
        mDateOfBirthET.setText(UtilClass.formateDateBB(mDateOfBirth));
    }

    private void setToolbar(Toolbar toolbar) {
        setSupportActionBar(toolbar);
        // getSupportActionBar is non-null here only because setSupportActionBar has just installed
        // the toolbar.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        toolbar.setNavigationIcon(R.mipmap.icon_back);
        toolbar.setTitleTextColor(getResources().getColor(R.color.white));
        toolbar.setTitle("EDIT PROFILE");
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Fills the form field by field and skips any null value. setKeyListener(null) stops typing
     * but still shows the text, so name, email, referral code and phone are locked once they have
     * a value. Address, city and pin code always stay editable.
     */
    public void setDataToField(ProfileChildResponseBean profileResponseBean,String mIsUsernameEditable){

        if(profileResponseBean !=null) {

            if (profileResponseBean.name !=null){
                mNameET.setText(profileResponseBean.name);
                mNameET.setKeyListener(null);
            }

            if (profileResponseBean.dob !=null){
                mDateOfBirth = profileResponseBean.dob;
                mDateOfBirthET.setText(UtilClass.formateDateBB(profileResponseBean.dob));
            }
            else{
                mDateOfBirth = "";
            }

            if (profileResponseBean.gender!=null){
                // Any non-null gender other than exactly "M" counts as female; for example "F",
                // "m" and "" all check the female button.
                if(profileResponseBean.gender.equals("M")){
                    mMaleRadio.setChecked(true);
                    mGender="Male";
                }
                else {
                    mFemaleRadio.setChecked(true);
                    mGender="Female";
                }
            }

            if (profileResponseBean.email !=null){
                mEmailET.setText(profileResponseBean.email);
                mEmailET.setKeyListener(null);
            }

            if (profileResponseBean.username !=null){
                // The username stays editable only when the flag is exactly "yes"; a null or any
                // other value locks it.
                if(mIsUsernameEditable!=null && mIsUsernameEditable.equals("yes")){
                    mUserNameET.setText(profileResponseBean.username);
                }
                else{
                    mUserNameET.setText(profileResponseBean.username);
                    mUserNameET.setKeyListener(null);
                }

            }
            if (profileResponseBean.referral_code !=null){
                mRefferCodeET.setText(profileResponseBean.referral_code);
                mRefferCodeET.setKeyListener(null);
            }

            if (profileResponseBean.phone !=null){
                mPhoneET.setText(profileResponseBean.phone);
                mPhoneET.setKeyListener(null);
            }

            if (profileResponseBean.address !=null){
                mAddressET.setText(profileResponseBean.address);
            }

            if (profileResponseBean.city !=null){
                mCityET.setText(profileResponseBean.city);
            }

            if (profileResponseBean.zipcode !=null){
                mPinCodeET.setText(profileResponseBean.zipcode);
            }

        }
    }

    /**
     * Checks the fields in screen order and reports only the first failure. Empty means empty
     * after trim, so "   " fails. The referral code is never checked.
     */
    private void validateField(){

        if(mNameET.getText().toString().trim().length()==0){
            mNameET.requestFocus();
            mNameET.setError("Enter name");
        }

        else if(mDateOfBirthET.getText().toString().trim().length()==0){
            mDateOfBirthET.requestFocus();
            mDateOfBirthET.setError("Enter DOB");
        }
        else if(mGender.equals("")){
            Toast.makeText(EditProfileActivity.this, "Please select gender", Toast.LENGTH_SHORT).show();
        }

        else if(mEmailET.getText().toString().trim().length()==0){
            mEmailET.requestFocus();
            mEmailET.setError("Enter email");
        }

        else if(!mEmailET.getText().toString().trim()
                .matches("^[_A-Za-z0-9-\\+]+(\\.[_A-Za-z0-9-]+)*@[A-Za-z0-9-]+(\\.[A-Za-z0-9]+)*(\\.[A-Za-z]{2,})$")){
            Toast.makeText(EditProfileActivity.this, "Please enter a valid email", Toast.LENGTH_SHORT).show();
        }

        else if(mUserNameET.getText().toString().trim().length()==0){
            mUserNameET.requestFocus();
            mUserNameET.setError("Enter username");
        }

        else if(mPhoneET.getText().toString().trim().length()==0){
            mPhoneET.requestFocus();
            mPhoneET.setError("Enter phone number");
        }
        else if(mAddressET.getText().toString().trim().length()==0){
            mAddressET.requestFocus();
            mAddressET.setError("Enter address");
        }
        else if(mCityET.getText().toString().trim().length()==0){
            mCityET.requestFocus();
            mCityET.setError("Enter city");
        }
        else if(mPinCodeET.getText().toString().trim().length()==0){
            mPinCodeET.requestFocus();
            mPinCodeET.setError("Enter pincode");
        }
        else{
            hitUpdatProfielAPI();
        }
    }

    /**
     * Gathers the trimmed form values into the request. If there is no connection, it shows a
     * network alert instead and sends nothing.
     */
    private void hitUpdatProfielAPI(){

        if(NetworkStatus.isNetworkConnected(this)) {
            UpdatProfileRequestBean updatProfileRequestBean = new UpdatProfileRequestBean();
            updatProfileRequestBean.option = "edit_profile";
            updatProfileRequestBean.city = mCityET.getText().toString().trim();
            // Uses the stored value, not the displayed text, so the server gets the date in the
            // format set in updateLabel or taken from the profile.
            updatProfileRequestBean.dob = mDateOfBirth;
            updatProfileRequestBean.gender = mGender;
            updatProfileRequestBean.user_id = AppPreference.INSTANCE.getUserID();
            updatProfileRequestBean.zipcode = mPinCodeET.getText().toString().trim();
            updatProfileRequestBean.address = mAddressET.getText().toString().trim();
            updatProfileRequestBean.name = mNameET.getText().toString().trim();
            updatProfileRequestBean.country_code = "IN";
            // Long.parseLong accepts only an optional sign followed by digits, so the phone text
            // must be purely numeric. Leading zeros are lost, for example "0981" becomes 981.
            updatProfileRequestBean.phone = Long.parseLong(mPhoneET.getText().toString().trim());
            updatProfileRequestBean.username = mUserNameET.getText().toString().trim();

            // The activity is passed twice, as the context and as the INetworkEvent listener that
            // receives the callbacks below.
            NetworkService networkService = new NetworkService("https://backend.example/user","post",this,this);
            networkService.call(updatProfileRequestBean);

        }
        else{
            AppDialog appDialog = new AppDialog();
            appDialog.networkAlertDialog(EditProfileActivity.this);
        }

    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        view.getId();
    }

    //Radio button listener for the gender choice
    public void onRadioButtonClicked(View view) {

        boolean checked = ((RadioButton) view).isChecked();

        // Check which radio button was clicked
        switch(view.getId()) {
            case R.id.radio_male:
                // A gender is set only when the click leaves the button checked, so mGender always
                // matches the checked button.
                if (checked)
                    mGender="Male";
                break;

            case R.id.radio_female:

                if (checked)
                    mGender="Female";
                break;
        }
    }

    @Override
    public void onNetworkCallInitiated(String apiName) {
        AppDialog appDialog = new AppDialog();
        // The dialog is kept in mProgressLoader so the completion or error callback can dismiss
        // it.
        mProgressLoader = appDialog.showProgressDialog(this, false);
        mProgressLoader.show();
    }

    @Override
    public void onNetworkCallCompleted(String apiName, String json) {
        Log.e("Network_resp_success", apiName + " " + json);
        try {

            // The loader is dismissed before parsing, so it closes even when parsing or the checks
            // below throw.
            dismissProgressDialog();
            UpdatProfileRespoinseBean updatProfileRespoinseBean = UpdatProfileRespoinseBean.fromJson(json);
            if (updatProfileRespoinseBean != null) {
                // The status is compared as the string "200". If status is null, equals throws,
                // and the catch below shows the generic error.
                if (updatProfileRespoinseBean.status.equals("200")) {
                    AppDialog appDialog =  new AppDialog();
                    appDialog.alertDialog(this,updatProfileRespoinseBean.message);
                    // Only on success is the returned user passed to MixPanelEventDetail, after
                    // the server message is shown.
                    MixPanelEventDetail.setupPeopleMixpanel(updatProfileRespoinseBean.this_user,true);
                }
                else {
                    // On any non-200 status the server's own message is shown briefly as a toast.
                    Toast.makeText(this,updatProfileRespoinseBean.message,Toast.LENGTH_SHORT).show();
                }

            }else{

                // A null bean from fromJson is treated the same as an exception: the generic error
                // alert is shown.
                AppDialog appDialog = new AppDialog();
                appDialog.alertDialog(this,getResources().getString(R.string.some_thing_went_wrong));
            }
        }catch (Exception e){
            e.printStackTrace();
            AppDialog appDialog = new AppDialog();
            appDialog.alertDialog(this,getResources().getString(R.string.some_thing_went_wrong));
        }
    }

    @Override
    public void onNetworkCallError(String apiName, String error) {
        // The loader closes before the alert, so the two dialogs never stack.
        dismissProgressDialog();
        Log.e("Network_error", apiName + " " + error);
        AppDialog appDialog = new AppDialog();
        appDialog.alertDialog(this,getResources().getString(R.string.some_thing_went_wrong));

    }

    /**
     * Clearing the field after dismissing means a second call does nothing, so calling this from
     * both callbacks is harmless.
     */
    private void dismissProgressDialog() {
        if (mProgressLoader != null) {
            mProgressLoader.dismiss();
            mProgressLoader = null;
        }
    }
}
