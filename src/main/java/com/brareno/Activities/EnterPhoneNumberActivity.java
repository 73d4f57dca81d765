/*
 * Runs a two-mode screen driven by the stored getUserNameEdited value. With "0" it asks for a
 * unique user name; with "1" or any other value it asks for a phone number to verify.
 * setFieldAccordingToLogInType chooses the visible field, onClick validates that same field, and
 * hitSendOTPAPI posts a SendOTPRequestBean whose option and target address follow the same value.
 * The INetworkEvent callbacks implemented here share mProgressLoader: it is created when a call
 * starts and cleared by dismissProgressDialog when the call completes or fails. A saved user name
 * relaunches this screen in phone mode, and an accepted phone number moves on to EnterOtpActivity.
 */
package com.brareno.Activities;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.brareno.AppDialogs.AppDialog;
import com.brareno.AppPrefrences.AppPreference;
import com.brareno.bean.RequestBean.SendOTPRequestBean;
import com.brareno.bean.responsebean.SendOTPResponsBean;
import com.brareno.Interfaces.INetworkEvent;
import com.brareno.Network.NetworkService;
import com.brareno.Network.NetworkStatus;
import com.brareno.R;

public class EnterPhoneNumberActivity extends BaseActivity implements INetworkEvent
{
    private EditText mPhoneNumberET,mUserNameET;
    /**
     * Progress dialog for the request in flight, or null when none is open, so repeat
     * dismissProgressDialog calls do nothing after the first.
     */
    private Dialog mProgressLoader;
    private Button mSendOPT_BTN;
    private TextView mVerifyYourNumberText,mPleaseEnterYourNumberTV;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // The layout must be set before initViews, whose findViewById lookups need it; initViews
        // must then run before initVariables, which writes into the views it found.
        setContentView(R.layout.activity_enter_phone_number);

        initViews();
        initVariables();
    }

    @Override
    protected void initViews()
    {
        // Hides the status bar for this screen.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

        mPhoneNumberET = (EditText) findViewById(R.id.et_phone_number);

        mSendOPT_BTN = (Button) findViewById(R.id.btn_send_otp);
        // The activity itself is the click listener, so taps arrive in onClick below.
        mSendOPT_BTN.setOnClickListener(this);

        mUserNameET = (EditText) findViewById(R.id.et_user_name);

        mVerifyYourNumberText = (TextView)findViewById(R.id.tv_verify_your_number_text);
        mPleaseEnterYourNumberTV = (TextView) findViewById(R.id.tv_please_enter_your_number);

    }

    @Override
    protected void initVariables()
    {
        if (getIntent() != null)
        {
            // Prefills the phone field when the caller passes PHONE_NUMBER, the same extra key
            // this screen later sends to EnterOtpActivity.
            String PhoneNumber = getIntent().getStringExtra("PHONE_NUMBER");

            if(PhoneNumber != null)
            {
                mPhoneNumberET.setText(PhoneNumber);
            }
        }

        setFieldAccordingToLogInType();
    }

    private void setFieldAccordingToLogInType()
    {

        // Only "0" selects user-name mode; "1" and every other value fall to the phone-number
        // layout, so the first and last branches set identical state.
        if(AppPreference.INSTANCE.getUserNameEdited().equals("1"))
        {
            mVerifyYourNumberText.setVisibility(View.VISIBLE);
            mPleaseEnterYourNumberTV.setText(getResources().getString(R.string.pleae_enter_your));
            mUserNameET.setVisibility(View.GONE);
            mPhoneNumberET.setVisibility(View.VISIBLE);
            mSendOPT_BTN.setText(getResources().getString(R.string.send_otp));
        }
        else if(AppPreference.INSTANCE.getUserNameEdited().equals("0"))
        {
            // INVISIBLE rather than GONE hides the heading but keeps its space in the layout.
            mVerifyYourNumberText.setVisibility(View.INVISIBLE);

            mPleaseEnterYourNumberTV.setText("Please enter a unique user name");

            mUserNameET.setVisibility(View.VISIBLE);
            mPhoneNumberET.setVisibility(View.GONE);
            mSendOPT_BTN.setText("SUBMIT");
        }
        else
        {
            mVerifyYourNumberText.setVisibility(View.VISIBLE);
            mPleaseEnterYourNumberTV.setText(getResources().getString(R.string.pleae_enter_your));
            mUserNameET.setVisibility(View.GONE);
            mPhoneNumberET.setVisibility(View.VISIBLE);
            mSendOPT_BTN.setText(getResources().getString(R.string.send_otp));
        }
    }

    @Override
    public void onClick(View v)
    {
        super.onClick(v);
        // Validation follows the same three-way test as setFieldAccordingToLogInType, so it checks
        // whichever field that method made visible.
        switch (v.getId()) {
            case R.id.btn_send_otp:

                if (AppPreference.INSTANCE.getUserNameEdited().equals("1")) {
                    //username is edited hit otp request for phone number
                    if (mPhoneNumberET.getText().toString().trim().length() == 0) {
                        // Reached when the trimmed phone text is empty, e.g. "   "; focus and an
                        // inline error are shown and no request is sent.
                        mPhoneNumberET.requestFocus();
                        mPhoneNumberET.setError("Enter phone number");
                    } else {
                        hitSendOTPAPI();
                    }
                } else if (AppPreference.INSTANCE.getUserNameEdited().equals("0")) {

                    //username insert
                    if (mUserNameET.getText().toString().trim().length() == 0) {
                        // Same rule for the user-name field: blank or whitespace-only input never
                        // reaches hitSendOTPAPI.
                        mUserNameET.requestFocus();
                        mUserNameET.setError("Enter user name");
                    } else {
                        hitSendOTPAPI();
                    }

                }
                else {

                    if (mPhoneNumberET.getText().toString().trim().length() == 0) {
                        mPhoneNumberET.requestFocus();
                        mPhoneNumberET.setError("Enter phone number");
                    }
                    else
                        {
                        hitSendOTPAPI();
                    }

                }

                break;
        }
    }

    private void hitSendOTPAPI()
    {
        // Without a connection only the network alert dialog appears and no request bean is built.
        if(NetworkStatus.isNetworkConnected(EnterPhoneNumberActivity.this))
        {
            SendOTPRequestBean mSendOTPRequestBean = new SendOTPRequestBean();

            // The value is read again here: "0" sends option update_username with the trimmed user
            // name, anything else sends verify_phone_request with the trimmed phone number, and
            // both carry the stored user ID.
            if(AppPreference.INSTANCE.getUserNameEdited().equals("0"))
            {
                mSendOTPRequestBean.option = "update_username";
                mSendOTPRequestBean.username = mUserNameET.getText().toString().trim();
                mSendOTPRequestBean.user_id = AppPreference.INSTANCE.getUserID();
                // Passing this activity as both context and listener routes the outcome back to
                // the INetworkEvent callbacks below.
                NetworkService mNetworkService = new NetworkService("https://admin.fantasyapp.example/user", "post", EnterPhoneNumberActivity.this, EnterPhoneNumberActivity.this);
                mNetworkService.call(mSendOTPRequestBean);
            }
            else
                {
                mSendOTPRequestBean.option = "verify_phone_request";
                mSendOTPRequestBean.mobile = mPhoneNumberET.getText().toString().trim();
                mSendOTPRequestBean.user_id = AppPreference.INSTANCE.getUserID();
                NetworkService mNetworkService = new NetworkService("https://admin.fantasyapp.example/verify", "post", EnterPhoneNumberActivity.this, EnterPhoneNumberActivity.this);
                mNetworkService.call(mSendOTPRequestBean);
            }
        }
        else
        {
            new AppDialog().networkAlertDialog(EnterPhoneNumberActivity.this);
        }
    }

    @Override
    public void onNetworkCallInitiated(String URL)
    {
        // Kept in mProgressLoader so the completion and error callbacks can close it.
        mProgressLoader = new AppDialog().showProgressDialog(this, false);
        mProgressLoader.show();
    }

    @Override
    public void onNetworkCallCompleted(String URL, String result)
    {
        Log.e("Network_resp_success", URL + " " + result);
        try
        {
            // Dismissed before parsing, so the loader closes even when parsing or the handling
            // below throws.
            dismissProgressDialog();

            SendOTPResponsBean mSendOTPResponsBean = SendOTPResponsBean.fromJson(result);

            // Responses are routed by the suffix of the request address; a URL matching neither
            // branch only closes the loader.
            if(URL.endsWith("https://admin.fantasyapp.example/user"))
            {
                if(mSendOTPResponsBean != null)
                {
                    // Status is compared as the string "200"; a null status throws here and ends
                    // in the catch block's generic dialog.
                    if (mSendOTPResponsBean.status.equals("200"))
                    {
                        Intent mIntent = new Intent(EnterPhoneNumberActivity.this,EnterPhoneNumberActivity.class);
                        // The value is set to "1" before relaunching, so the new instance of this
                        // activity opens in phone-number mode; finish removes the user-name screen
                        // from the back stack.
                        AppPreference.INSTANCE.setUserNameEdited("1");
                        startActivity(mIntent);
                        finish();
                    }
                    else
                    {
                        new AppDialog().alertDialog(EnterPhoneNumberActivity.this,mSendOTPResponsBean.message);
                    }
                }
                else
                {
                    new AppDialog().alertDialog(EnterPhoneNumberActivity.this, getResources().getString(R.string.some_thing_went_wrong));
                }
            }
            else if(URL.endsWith("https://admin.fantasyapp.example/verify"))
            {
                if(mSendOTPResponsBean != null)
                {
                    if (mSendOTPResponsBean.status.equals("200"))
                    {
                        Intent mIntent = new Intent(EnterPhoneNumberActivity.this,EnterOtpActivity.class);
                        // Forwards the same trimmed number that was sent in the request.
                        mIntent.putExtra("PHONE_NUMBER",mPhoneNumberET.getText().toString().trim());
                        startActivity(mIntent);
                        finish();
                    }
                    else
                    {
                        new AppDialog().alertDialog(EnterPhoneNumberActivity.this,mSendOTPResponsBean.message);
                        Toast.makeText(EnterPhoneNumberActivity.this, mSendOTPResponsBean.message, Toast.LENGTH_SHORT).show();
                    }
                }
                else
                {
                    new AppDialog().alertDialog(EnterPhoneNumberActivity.this, getResources().getString(R.string.some_thing_went_wrong));
                }
            }
        }
        catch (Exception e)
        {
            // Failures here are printed and reported with the generic error dialog.
            e.printStackTrace();
            new AppDialog().alertDialog(EnterPhoneNumberActivity.this, getResources().getString(R.string.some_thing_went_wrong));
        }
    }

    @Override
    public void onNetworkCallError(String URL, String error)
    {
        // Any transport error closes the loader and shows the generic message; the error text
        // itself goes only to the log.
        dismissProgressDialog();
        Log.e("Network_error", URL + " " + error);

        new AppDialog().alertDialog(EnterPhoneNumberActivity.this, getResources().getString(R.string.some_thing_went_wrong));
    }


    private void dismissProgressDialog()
    {
        if (mProgressLoader != null)
        {
            mProgressLoader.dismiss();
            mProgressLoader = null;
        }
    }

    @Override
    public void onBackPressed()
    {
        // Back is replaced by a confirmation dialog; the default back handling is not called here,
        // so leaving depends on that dialog.
        new AppDialog().confirmationDialog(EnterPhoneNumberActivity.this,"Are you sure you want to exit!");
    }
}
