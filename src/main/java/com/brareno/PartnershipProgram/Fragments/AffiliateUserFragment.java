/*
 * Shows one of two figures from the cached user profile: affiliate earnings when the FROM argument
 * is "1", otherwise the referral count. initViews reads that argument and binds the views, so it
 * must run before initVariables, which fills them in. In earnings mode inside
 * TransactionsActivity, a positive withdrawable balance shows a transfer button whose bottom sheet
 * checks the amount and then posts a withdraw request. requestOption marks that request so
 * onNetworkCallCompleted can recognise it. A successful reply refreshes the shown total, the
 * cached profile, currentAmount and the button, and a separate login button opens the affiliate
 * site in a browser.
 */
package com.brareno.PartnershipProgram.Fragments;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;

import com.brareno.Activities.TransactionsActivity;
import com.brareno.Fragments.BaseFragment;
import com.brareno.Interfaces.INetworkEvent;
import com.brareno.R;
import com.brareno.bean.RequestBean.PartnerShipRequestBean;
import com.brareno.bean.ResponseBeanModel.ThisUser;
import com.brareno.bean.responsebean.AffileateWithdrawBean;
import com.brareno.bean.responsebean.ProfileChildResponseBean;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.gson.Gson;

import app.network.ApiRequest;
import app.network.NetworkUtils;

import app.dialog.DialogHelper;

import com.brareno.AppPrefrences.AppPreference;

import app.util.AppUtils;

public class AffiliateUserFragment extends BaseFragment implements INetworkEvent {
    public RelativeLayout header;
    public TextView leftLabel;
    public TextView rightValue;
    /**
     * Set before the withdraw request so the response handler can tell which request a reply
     * belongs to.
     */
    public String requestOption;
    /**
     * Smallest amount the transfer dialog will send.
     */
    public Float minWithdrawAmount = 200f;
    /**
     * Withdrawable balance; it caps the amount in the dialog and decides whether the transfer
     * button is shown.
     */
    public float currentAmount;
    public TextView transferButton;
    public String fromScreen;
    /**
     * Dialog for the request in flight, or null when none is showing.
     */
    public Dialog progressDialog;
    public AppCompatTextView loginButton;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        return inflater.inflate(R.layout.fragment_affiliate_user, container, false);
    }

    @Override
    public void initVariables() {
        // The profile is stored as JSON and its amounts as strings, so they are parsed to float
        // here.
        ProfileChildResponseBean thisUser = new Gson().fromJson(AppPreference.INSTANCE.getThisUserInfo(), ProfileChildResponseBean.class);
        if (fromScreen.equals("1")) {
            rightValue.setText(AppUtils.formatAmount(Float.parseFloat(thisUser.total_affiliate_amount)));
            leftLabel.setText(getResources().getString(R.string.total_earning));
            // Transfers are offered only when hosted by TransactionsActivity and the balance is
            // above zero.
            if (getActivity() instanceof TransactionsActivity) {
                currentAmount = Float.parseFloat(thisUser.current_affiliate_amount);
                if (currentAmount > 0f) {
                    transferButton.setVisibility(View.VISIBLE);
                } else {
                    transferButton.setVisibility(View.GONE);
                }
            } else {
                transferButton.setVisibility(View.GONE);
            }
        } else {
            leftLabel.setText(getResources().getString(R.string.tot_referal));
            // An empty or null referral count is shown as "0".
            if (TextUtils.isEmpty(thisUser.total_referred)) {
                rightValue.setText("0");
            } else {
                rightValue.setText(thisUser.total_referred);
            }
            transferButton.setVisibility(View.GONE);
        }
    }

    @Override
    public void initViews() {
        View view = getView();
        fromScreen = getArguments().getString("FROM");
        header = view.findViewById(R.id.rl_header);
        leftLabel = view.findViewById(R.id.tv_left);
        rightValue = view.findViewById(R.id.tv_right);
        transferButton = view.findViewById(R.id.btn_transfer);
        loginButton = view.findViewById(R.id.btn_login);

        loginButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If the browser package named here is installed, the intent is bound to it;
                // otherwise a plain VIEW intent lets the system choose an app.
                if (AppUtils.isAppInstalled(getActivity(), "com.android.chrome")) {
                    Intent viewIntent =
                            new Intent(Intent.ACTION_VIEW,
                                    Uri.parse("https://affiliate.sports-app.example/"));
                    viewIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    viewIntent.setPackage("com.android.chrome");
                    startActivity(viewIntent);
                } else {
                    Intent browser = new Intent(Intent.ACTION_VIEW);
                    browser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    browser.setData(Uri.parse("https://affiliate.sports-app.example/"));
                    startActivity(browser);
                }
            }
        });

        transferButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openTransferDialog(getActivity());
            }
        });
    }

    @Override
    public void onClick(View v) {
        v.getId();
    }

    public final void openTransferDialog(Context context) {
        View view = getActivity().getLayoutInflater().inflate(R.layout.bottom_sheet_dialog_transfer_ballence, null);
        BottomSheetDialog dialog = new BottomSheetDialog(context, R.style.CustomBottomSheetDialogTheme);
        dialog.setContentView(view);
        AppCompatTextView sbTextBalance = dialog.findViewById(R.id.tv_avalaible_withdrawal_cash);
        sbTextBalance.setText(AppUtils.formatAmount(currentAmount));
        AppCompatEditText withdrawalCash = dialog.findViewById(R.id.et_withdrawal_cash);
        View btnYes = dialog.findViewById(R.id.btn_yes);
        btnYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String amount = withdrawalCash.getText().toString();
                try {
                    // This parse only validates; text that is not a number becomes empty and lands
                    // in the enter-amount branch.
                    Float.parseFloat(amount);
                } catch (NumberFormatException e) {
                    amount = "";
                }
                if (amount.length() > 0) {
                    // With a balance of 500 and the minimum of 200: 600 gives the
                    // insufficient-balance message, 150 the minimum message, and 300 sends the
                    // request and closes the sheet.
                    if (Float.parseFloat(amount) <= currentAmount) {
                        if (minWithdrawAmount <= Float.parseFloat(amount)) {
                            withdrawAmount(amount);
                            dialog.dismiss();
                        } else {
                            // The message ends with the minimum amount itself.
                            new DialogHelper().showStatusMessage(getActivity(), false, getString(R.string.mini_withdraw_msg_affiliate) + minWithdrawAmount);
                        }
                    } else {
                        new DialogHelper().showStatusMessage(getActivity(), false, String.format(getString(R.string.insufficient_balance), currentAmount));
                    }
                } else {
                    new DialogHelper().showStatusMessage(getActivity(), false, getString(R.string.enter_amount));
                }
            }
        });

        View btnNo = dialog.findViewById(R.id.btn_no);
        btnNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();

    }

    /**
     * Sends the user ID and amount as a POST with option withdraw_affiliates, after setting
     * requestOption to the same value.
     */
    public final void withdrawAmount(String amount) {
        if (NetworkUtils.isNetworkAvailable(getActivity())) {
            requestOption = "withdraw_affiliates";
            PartnerShipRequestBean partnerShipRequestBean = new PartnerShipRequestBean();
            partnerShipRequestBean.option = "withdraw_affiliates";
            partnerShipRequestBean.user_id = AppPreference.INSTANCE.getUserID();
            partnerShipRequestBean.amount = amount;
            new ApiRequest("https://admin.fantasy-app.example/user", "post", this, null).execute(partnerShipRequestBean);
        } else {
            // Without a network nothing is sent and a generic error is shown.
            new DialogHelper().showStatusMessage(getActivity(), false, getResources().getString(R.string.some_thing_went_wrong));
        }
    }

    /**
     * Has an effect only in earnings mode, where rightValue holds the total.
     */
    public void updateTotalEarning(String amount) {
        if (fromScreen.equals("1")) {
            rightValue.setText(AppUtils.formatAmount(Float.parseFloat(amount)));
        }
    }

    /**
     * Overwrites the cached profile with the server's user object, so the next initVariables reads
     * the updated amounts.
     */
    public void saveUserInfo(ThisUser thisUser) {
        String json = new Gson().toJson(thisUser);
        AppPreference.INSTANCE.setThisUserInfo(json);
    }

    @Override
    public void onNetworkCallCompleted(String url, String responseBody) {
        // Only replies to the withdraw request are handled here.
        if (url.equals("https://admin.fantasy-app.example/user")) {
            if (requestOption.equals("withdraw_affiliates")) {
                dismissProgressDialog();
                AffileateWithdrawBean recieverBean = AffileateWithdrawBean.fromJson(responseBody);
                // Status is compared as the string "200"; any other value shows the server's
                // message as a failure.
                if (recieverBean.status.equals("200")) {
                    updateTotalEarning(recieverBean.this_user.total_affiliate_amount);
                    saveUserInfo(recieverBean.this_user);
                    // The new balance decides at once whether the transfer button stays visible.
                    currentAmount = Float.parseFloat(recieverBean.this_user.current_affiliate_amount);
                    if (currentAmount > 0.0f) {
                        transferButton.setVisibility(View.VISIBLE);
                    } else {
                        transferButton.setVisibility(View.GONE);
                    }
                    new DialogHelper().showStatusMessage(getActivity(), true, recieverBean.message);
                } else {
                    new DialogHelper().showStatusMessage(getActivity(), false, recieverBean.message);
                }
            }
        }
    }

    @Override
    public void onNetworkCallError(String url, String error) {
        dismissProgressDialog();
        AppUtils.printLog("Network_error", url + " " + error);
        new DialogHelper().showAlertMessage(mActivity, false, getResources().getString(R.string.some_thing_went_wrong));
    }

    @Override
    public void onNetworkCallInitiated(String url) {
        // A new progress dialog is created for each request and stored so dismissProgressDialog
        // can close it.
        progressDialog = new DialogHelper().createProgressDialog(mActivity, false);
        progressDialog.show();
    }

    /**
     * Setting the field to null makes a second call do nothing.
     */
    public final void dismissProgressDialog() {
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }
}
