/*
 * Sends a password-reset request for an email address. onClick checks that the field is filled and
 * matches an email pattern, then hitForgotPasswordAPI posts a ForgotPassRequestBean with option
 * "send". The INetworkEvent callbacks show a progress dialog while the call runs and afterwards
 * display the server's message, with mProgressLoader shared between the start callback and
 * dismissProgressDialog.
 */
package com.brareno.Activities;

import android.app.Dialog;
import android.os.Bundle;
import androidx.appcompat.widget.Toolbar;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.brareno.AppDialogs.AppDialog;
import com.brareno.bean.RequestBean.ForgotPassRequestBean;
import com.brareno.bean.responsebean.ForgotPassResponseBean;
import com.brareno.Interfaces.INetworkEvent;
import com.brareno.Network.NetworkService;
import com.brareno.Network.NetworkStatus;
import com.brareno.R;

public class ForgotPasswordActivity extends BaseActivity implements INetworkEvent
{
    private Button mSubmitBTN;
    private EditText mEmaiET;
    private Dialog mProgressLoader;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // initViews binds the email field and submit button from this layout, so it must follow
        // setContentView.
        setContentView(R.layout.activity_forgot_password);

        initViews();
        initVariables();

    }

    @Override
    protected void initViews()
    {
        mEmaiET = (EditText) findViewById(R.id.et_user_name);

        mSubmitBTN = (Button) findViewById(R.id.btn_submit);
        mSubmitBTN.setOnClickListener(this);
    }

    @Override
    protected void initVariables()
    {
        Toolbar mToolbar = (Toolbar) findViewById(R.id.toolbar);
        setToolbar(mToolbar);
    }

    private void setToolbar(Toolbar mToolbar)
    {
        // The toolbar is registered as the action bar first; the getSupportActionBar calls that
        // follow configure it, and the up arrow they enable is handled in onOptionsItemSelected.
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        mToolbar.setNavigationIcon(R.mipmap.icon_back);
        mToolbar.setTitleTextColor(getResources().getColor(R.color.white));

        mToolbar.setTitle("Forgot Password");
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        // The toolbar's up arrow arrives as android.R.id.home and is treated like the back button.
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
        }

        return super.onOptionsItemSelected(item);
    }


    @Override
    public void onClick(View v)
    {
        super.onClick(v);
        switch (v.getId())
        {
            case R.id.btn_submit:
                // Checks run in order: an empty trimmed field gets an inline error, a non-matching
                // address gets only a toast, and only a passing address reaches the network.
                if(mEmaiET.getText().toString().trim().length() == 0)
                {
                    mEmaiET.requestFocus();
                    mEmaiET.setError("Enter email");
                }
                else if(!mEmaiET.getText().toString().trim().matches("^[_A-Za-z0-9-\\+]+(\\.[_A-Za-z0-9-]+)*@[A-Za-z0-9-]+(\\.[A-Za-z0-9]+)*(\\.[A-Za-z]{2,})$"))
                {
                    Toast.makeText(this, "Please enter a valid email", Toast.LENGTH_SHORT).show();
                }
                else
                {
                    hitForgotPasswordAPI();
                }
                break;
        }
    }
    private void hitForgotPasswordAPI()
    {
        // Offline, only the network alert appears and nothing is sent.
        if(NetworkStatus.isNetworkConnected(ForgotPasswordActivity.this))
        {
            ForgotPassRequestBean mForgotPassRequestBean = new ForgotPassRequestBean();
            mForgotPassRequestBean.option = "send";
            // The email is trimmed the same way it was validated.
            mForgotPassRequestBean.email = mEmaiET.getText().toString().trim();

            NetworkService networkService = new NetworkService("https://admin.fantasyapp.example/forgotpassword","post",ForgotPasswordActivity.this,ForgotPasswordActivity.this);
            networkService.call(mForgotPassRequestBean);
        }
        else
        {
            new AppDialog().networkAlertDialog(ForgotPasswordActivity.this);
        }
    }
    @Override
    public void onNetworkCallInitiated(String URL)
    {
        // Stored so dismissProgressDialog can close it when the call ends.
        mProgressLoader = new AppDialog().showProgressDialog(this, false);
        mProgressLoader.show();
    }

    @Override
    public void onNetworkCallCompleted(String URL, String result)
    {
        Log.e("Network_resp_success", URL + " " + result);
        try
        {
            // Closed before parsing so it goes away even if the handling below throws.
            dismissProgressDialog();
            ForgotPassResponseBean mForgotPassResponseBean = ForgotPassResponseBean.fromJson(result);
            if(mForgotPassResponseBean != null)
            {
                // Status is compared as the string "200"; both outcomes show the server's message
                // in a dialog, a failure also shows it as a toast, and the screen stays open
                // either way.
                if(mForgotPassResponseBean.status.equals("200"))
                {
                    new AppDialog().alertDialog(ForgotPasswordActivity.this, mForgotPassResponseBean.message);
                }
                else
                {
                    new AppDialog().alertDialog(ForgotPasswordActivity.this,mForgotPassResponseBean.message);
                    Toast.makeText(ForgotPasswordActivity.this, mForgotPassResponseBean.message, Toast.LENGTH_SHORT).show();
                }
            }
            else
            {
                new AppDialog().alertDialog(ForgotPasswordActivity.this, getResources().getString(R.string.some_thing_went_wrong));
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
            new AppDialog().alertDialog(ForgotPasswordActivity.this, getResources().getString(R.string.some_thing_went_wrong));
        }
    }

    @Override
    public void onNetworkCallError(String URL, String error)
    {
        dismissProgressDialog();
        Log.e("Network_error", URL + " " + error);

        // Error details are only logged; the user sees the generic message.
        new AppDialog().alertDialog(ForgotPasswordActivity.this, getResources().getString(R.string.some_thing_went_wrong));
    }
    private void dismissProgressDialog()
    {
        // Null means no loader is open, which makes repeat calls do nothing.
        if (mProgressLoader != null)
        {
            mProgressLoader.dismiss();
            mProgressLoader = null;
        }
    }

}
