/*
 * Lets the signed-in user submit an email address for verification and shows the current
 * verification state of that email. Views are bound in initViews once the host activity exists,
 * and are first filled from the profile held by VerificationActivity. A pull-to-refresh can then
 * reload the profile. Both the verify request and the profile reload go through ApiRequest with
 * this fragment as the INetworkEvent listener. onNetworkCallCompleted routes each reply by
 * comparing api_name with the request URLs. A successful reply replaces the shared thisUser field
 * and calls updateVerificationStatus, which switches between the input layout and the verified
 * layout.
 */
package com.brareno.Verification;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.brareno.AppPrefrences.AppPreference;
import com.brareno.bean.RequestBean.PanVerifiedRequestBean;
import com.brareno.bean.RequestBean.ProfileRequestBean;
import com.brareno.bean.responsebean.ProfileResponseBean;
import com.brareno.bean.responsebean.VerifyResponseBean;
import com.brareno.bean.ResponseBeanModel.ThisUser;
import com.brareno.Interfaces.INetworkEvent;
import com.brareno.R;
import com.google.gson.Gson;

import app.dialog.DialogHelper;
import app.network.ApiRequest;
import app.network.NetworkUtils;
import app.util.AppUtils;
import app.util.validation.EmailValidator;

public class EmailVerifyFragment extends Fragment implements View.OnClickListener, INetworkEvent {

    public View rootView;
    public EditText emailEditText;
    public Button verifyButton;

    public Activity activity;

    public TextView emailText;
    public TextView emailStatusText;
    public ImageView statusIcon;
    /**
     * User record the status views are drawn from; it is set from the activity's profile, a verify
     * reply or a profile reload.
     */
    public ThisUser thisUser;
    /**
     * Dialog for the call in flight, or null when none is showing; dismissProgressDialog relies on
     * that null.
     */
    public Dialog progressDialog;
    public LinearLayout emailInputLayout;
    public RelativeLayout emailVerifiedLayout;
    public SwipeRefreshLayout swipeRefresh;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_email_verify, container, false);
        return rootView;
    }

    /**
     * Views are bound here rather than in onCreateView because initViews needs both getView() and
     * getActivity(), so it must run after the view exists and the fragment is attached.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        activity = getActivity();
        initViews();
    }

    public void initViews() {
        View mainView = getView();
        swipeRefresh = (SwipeRefreshLayout) mainView.findViewById(R.id.swipe_refresh);
        emailEditText = (EditText) mainView.findViewById(R.id.et_email);
        emailText = (TextView) mainView.findViewById(R.id.tv_email);
        emailStatusText = (TextView) mainView.findViewById(R.id.tv_level_email);
        statusIcon = (ImageView) mainView.findViewById(R.id.iv_verify_status);
        verifyButton = (Button) mainView.findViewById(R.id.btn_verify);
        emailInputLayout = (LinearLayout) mainView.findViewById(R.id.ll_email_input);
        verifyButton.setOnClickListener(this);
        emailVerifiedLayout = (RelativeLayout) mainView.findViewById(R.id.rl_email_verified);
        // Hidden until updateVerificationStatus picks a layout; if no profile is available yet,
        // the verified layout simply stays hidden.
        emailVerifiedLayout.setVisibility(View.GONE);
        // The cast assumes the host is VerificationActivity; reading its profileResponse lets the
        // screen show a status before any network call is made.
        if (activity != null && ((VerificationActivity) activity).profileResponse != null) {
            thisUser = ((VerificationActivity) activity).profileResponse.this_user;
            if (thisUser != null) {
                updateVerificationStatus();
            }
        }
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshProfile();
            }
        });
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.btn_verify) {
            validateAndSubmit();
        }
    }

    public void validateAndSubmit() {

        // Trimming makes input of only spaces count as empty, e.g. "  " becomes "" and hits the
        // first branch.
        String email = emailEditText.getText().toString().trim();

        if (email.isEmpty()) {
            new DialogHelper().showErrorSnackbar(activity, false, getResources().getString(R.string.enter_your_email));
        } else if (!EmailValidator.isValidEmail(email)) {
            new DialogHelper().showErrorSnackbar(activity, false, getResources().getString(R.string.enter_valid_email));
        } else {
            sendVerifyRequest();
        }
    }

    public final void sendVerifyRequest() {
        String url;
        if (NetworkUtils.isConnected(activity)) {

            url = "https://admin.sportsapp.example/verify";
            PanVerifiedRequestBean requestBean = new PanVerifiedRequestBean();
            requestBean.option = "verify_email_request";
            requestBean.user_id = AppPreference.INSTANCE.getUserID();
            // The field is read and trimmed again here, so the value sent is the same text
            // validateAndSubmit checked, provided it was not edited in between.
            requestBean.email = emailEditText.getText().toString().trim();

            // Passing this as the listener means the reply arrives in onNetworkCallCompleted or
            // onNetworkCallError below.
            new ApiRequest(url, "post", this, activity).execute(requestBean);

        } else {
            new DialogHelper().showSomethingWentWrong(activity);
        }
    }

    public void refreshProfile() {

        String url;
        if (NetworkUtils.isConnected(activity)) {

            url = "https://admin.sportsapp.example/user";
            ProfileRequestBean requestBean = new ProfileRequestBean();
            requestBean.option = "get_profile";
            requestBean.screen_msg = "1";
            requestBean.user_id = AppPreference.INSTANCE.getUserID();

            new ApiRequest(url, "post", this, activity).execute(requestBean);

        } else {
            // The spinner started by the swipe gesture is stopped here because no network callback
            // will arrive to stop it.
            if (swipeRefresh != null) {
                swipeRefresh.setRefreshing(false);
            }
            new DialogHelper().showSomethingWentWrong(activity);
        }

    }

    @Override
    public void onNetworkCallInitiated(String api_name) {
        DialogHelper dialogHelper = new DialogHelper();
        // A fresh dialog is created for every call and overwrites the field, so
        // dismissProgressDialog closes only the most recently created one.
        progressDialog = dialogHelper.createProgressDialog(activity, false);
        progressDialog.show();
    }

    @Override
    public void onNetworkCallCompleted(String api_name, String resp) {
        AppUtils.logDebug("Network_resp_success", api_name + " " + resp);
        // The dialog is dismissed before routing so that every reply path, including unparseable
        // ones, closes it.
        dismissProgressDialog();
        // Routing depends on api_name matching the URL strings used in sendVerifyRequest and
        // refreshProfile. This branch matches by prefix and the profile branch matches exactly, so
        // changing either URL means changing the test here too.
        if (api_name.startsWith("https://admin.sportsapp.example/verify")) {
            VerifyResponseBean responseBean = VerifyResponseBean.fromJson(resp);
            if (responseBean != null) {
                // The status is compared as a string, so a reply carrying "200" succeeds and any
                // other value shows the server message.
                if (responseBean.status.equals("200")) {
                    thisUser = responseBean.this_user;
                    updateVerificationStatus();
                    // The same snackbar helper shows the server's success message. Here it is
                    // passed true, while error paths pass false.
                    new DialogHelper().showErrorSnackbar(activity, true, responseBean.message);
                } else {
                    Toast.makeText(activity, responseBean.message, Toast.LENGTH_SHORT).show();
                }
            } else {
                new DialogHelper().showErrorSnackbar(activity, false, getResources().getString(R.string.some_thing_went_wrong));
            }
        } else if (api_name.equals("https://admin.sportsapp.example/user")) {
            ProfileResponseBean responseBean;
            // Only the profile reload is started by pull-to-refresh, so only this branch has a
            // spinner to stop.
            if (swipeRefresh != null) {
                swipeRefresh.setRefreshing(false);
            }
            responseBean = ProfileResponseBean.fromJson(resp);
            if (responseBean != null) {
                if (responseBean.status.equals("200")) {
                    // The new user record is serialized with Gson and saved in AppPreference, so
                    // later reads of the stored user info see the reloaded profile.
                    String data = new Gson().toJson(responseBean.this_user);
                    AppPreference.INSTANCE.setThisUserInfo(data);
                    thisUser = responseBean.this_user;
                    if (thisUser != null) {
                        updateVerificationStatus();
                    }
                } else {
                    new DialogHelper().showErrorSnackbar(activity, false, responseBean.message);
                }
            }
        }
    }

    @Override
    public void onNetworkCallError(String api_name, String error) {
        // Both cleanups run whichever call failed, because either call may have opened the dialog
        // or started the refresh spinner.
        dismissProgressDialog();
        AppUtils.logDebug("Network_error", api_name + " " + error);
        new DialogHelper().showErrorSnackbar(activity, false, getResources().getString(R.string.some_thing_went_wrong));
        if (swipeRefresh != null) {
            swipeRefresh.setRefreshing(false);
        }
    }

    // email_verified: "0" = not verified, "1" = verified, "2" = awaiting approval
    public final void updateVerificationStatus() {
        // Any email_verified value other than the three handled leaves both layouts as they were.
        // For example, "3" on first load keeps the verified layout hidden, as initViews set it.
        if (thisUser.email_verified.equals("0")) {
            emailInputLayout.setVisibility(View.VISIBLE);
            emailVerifiedLayout.setVisibility(View.GONE);
            // Prefilling the field with the stored email lets the user resubmit without retyping
            // it.
            emailEditText.setText(thisUser.email);
        } else if (thisUser.email_verified.equals("1")) {
            emailInputLayout.setVisibility(View.GONE);
            emailVerifiedLayout.setVisibility(View.VISIBLE);
            emailText.setText(thisUser.email);
            // The verified and awaiting-approval states use the same layout and colour and differ
            // only in the status text and icon.
            emailStatusText.setText(getResources().getString(R.string.your_email_is_verified));
            emailStatusText.setTextColor(getResources().getColor(R.color.primary_blue));
            statusIcon.setImageResource(R.drawable.icon_ticket_tick);
        } else if (thisUser.email_verified.equals("2")) {
            emailInputLayout.setVisibility(View.GONE);
            emailVerifiedLayout.setVisibility(View.VISIBLE);
            emailText.setText(thisUser.email);
            emailStatusText.setText(getResources().getString(R.string.your_email_is_in_approval));
            emailStatusText.setTextColor(getResources().getColor(R.color.primary_blue));
            statusIcon.setImageResource(R.mipmap.ic_submited);
        }
    }

    public final void dismissProgressDialog() {
        if (progressDialog != null) {
            progressDialog.dismiss();
            // Clearing the field makes further calls a no-op, e.g. when both a reply and an error
            // path dismiss the dialog.
            progressDialog = null;
        }
    }
}
