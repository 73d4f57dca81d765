/*
 * Lets the user change their password. The submit button validates the three fields, and only a
 * form that passes is posted together with the stored user id. The result comes back through the
 * INetworkEvent callbacks, which show a loader while the call runs. They then report the server's
 * message in an alert or a toast.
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
import com.brareno.AppPrefrences.AppPreference;
import com.brareno.bean.RequestBean.ChangePassRequestBean;
import com.brareno.bean.responsebean.ChangePassResponseBean;
import com.brareno.Interfaces.INetworkEvent;
import com.brareno.Network.NetworkService;
import com.brareno.Network.NetworkStatus;
import com.brareno.R;

public class ChangePasswordActivity extends BaseActivity implements INetworkEvent {
    private EditText mOldPassET, mNewPassET, mConfirmPassET;
    private Button mSubmitBTN;
    /**
     * Replaced with a new dialog at each call start and cleared by dismissProgressDialog.
     */
    private Dialog mProgressLoader;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_password);
        initViews();
        // Must follow initViews, since the click listener is attached to the mSubmitBTN found
        // there.
        initVariables();
    }

    @Override
    protected void initViews() {
        Toolbar toolbar = (Toolbar)findViewById(R.id.tool);
        setToolbar(toolbar);
        mOldPassET = (EditText) findViewById(R.id.et_old_pass);
        mNewPassET = (EditText) findViewById(R.id.et_new_pass);
        mConfirmPassET = (EditText) findViewById(R.id.et_confirm_pas);
        mSubmitBTN = (Button) findViewById(R.id.btn_submit);
    }

    @Override
    protected void initVariables() {
        mSubmitBTN.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                velidateField();
            }
        });
    }

    /**
     * Checks stop at the first failure, in field order: an empty old, new, then confirm field gets
     * focus and an inline error, and whitespace-only input counts as empty because of trim. For
     * example, new "abc " and confirm "abc" match after trimming, while "abc" and "abd" only raise
     * a toast.
     */
    private void velidateField() {
        if (mOldPassET.getText().toString().trim().length() == 0) {
            mOldPassET.requestFocus();
            mOldPassET.setError("Enter old password");
        } else if (mNewPassET.getText().toString().trim().length() == 0) {
            mNewPassET.requestFocus();
            mNewPassET.setError("Enter new password");
        } else if (mConfirmPassET.getText().toString().trim().length() == 0) {
            mConfirmPassET.requestFocus();
            mConfirmPassET.setError("Enter confirm password");
        } else if (!mNewPassET.getText().toString().trim().equals(mConfirmPassET.getText().toString().trim())) {
            Toast.makeText(ChangePasswordActivity.this, "New password and Confirm password must be same !!", Toast.LENGTH_SHORT).show();
        } else {
            // Reached only when all three fields are non-empty and new equals confirm.
            hitChangePassAPI();
        }

    }

    private void hitChangePassAPI() {
        if (NetworkStatus.isNetworkConnected(ChangePasswordActivity.this)) {
            ChangePassRequestBean mRequestBean = new ChangePassRequestBean();
            mRequestBean.option = "change_password";
            // The same trimmed values that were validated are sent, so leading or trailing spaces
            // never reach the server.
            mRequestBean.old_password = mOldPassET.getText().toString().trim();
            mRequestBean.new_password = mNewPassET.getText().toString().trim();
            mRequestBean.confirm_password = mConfirmPassET.getText().toString().trim();
            // The user id comes from stored preferences, not from the form.
            mRequestBean.user_id = AppPreference.INSTANCE.getUserID();

            NetworkService mService = new NetworkService("https://admin.fantasyapp.example/user", "post", ChangePasswordActivity.this, ChangePasswordActivity.this);
            mService.call(mRequestBean);

        } else {
            // Offline, no request is made and the typed fields are kept.
            new AppDialog().networkAlertDialog(ChangePasswordActivity.this);
        }
    }

    //setup toolbar
    private void setToolbar(Toolbar toolbar) {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationIcon(R.mipmap.icon_back);
        toolbar.setTitle("Change Password");

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onNetworkCallInitiated(String serviceType) {
        // A fresh dialog is created for every call and kept in mProgressLoader so the completion
        // and error callbacks can close it.
        mProgressLoader = new AppDialog().showProgressDialog(ChangePasswordActivity.this, false);
        mProgressLoader.show();
    }

    @Override
    public void onNetworkCallCompleted(String serviceType, String response) {
        Log.e("Network_resp_success", serviceType + " " + response);
        try {
            dismissProgressDialog();
            ChangePassResponseBean mResponseBean = ChangePassResponseBean.fromJson(response);
            if (mResponseBean != null) {
                // Status "200" shows the server's message in an alert; any other status shows the
                // same message field as a short toast.
                if (mResponseBean.status.equals("200")) {
                    new AppDialog().alertDialog(ChangePasswordActivity.this, mResponseBean.message);
                } else {
                    Toast.makeText(ChangePasswordActivity.this, mResponseBean.message, Toast.LENGTH_SHORT).show();

                }

            } else {
                new AppDialog().alertDialog(ChangePasswordActivity.this, getResources().getString(R.string.some_thing_went_wrong));
            }
        } catch (Exception e) {
            e.printStackTrace();
            new AppDialog().alertDialog(ChangePasswordActivity.this, getResources().getString(R.string.some_thing_went_wrong));
        }
    }

    @Override
    public void onNetworkCallError(String serviceType, String errorBody) {
        dismissProgressDialog();
        Log.e("Network_error", serviceType + " " + errorBody);
        new AppDialog().alertDialog(ChangePasswordActivity.this, getResources().getString(R.string.some_thing_went_wrong));
    }

    /**
     * Clearing the field after dismiss stops a second callback from dismissing the same dialog
     * again.
     */
    private void dismissProgressDialog() {
        if (mProgressLoader != null) {
            mProgressLoader.dismiss();
            mProgressLoader = null;
        }
    }
}
