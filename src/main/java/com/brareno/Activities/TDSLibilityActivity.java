/*
 * Screen that fetches the user's TDS liability figures and displays them. onCreate inflates the
 * binding, and initVariables then starts a GET to the tdsLiability endpoint. On a 200 reply,
 * onNetworkCallCompleted fills nine amount fields, each prefixed with the rupee sign. Any other
 * code shows the server's message. The toolbar title and the back button both close the screen.
 */
package com.brareno.Activities;

import android.os.Bundle;
import android.view.View;

import com.brareno.CricketBeans.RequestBean.RequestBean;
import com.brareno.Interfaces.INetworkEvent;
import com.brareno.R;
import com.brareno.bean.responsebean.TDSLiabilityResponseBean;

import app.ui.binding.ActivityTdsLiabilityBinding;
import app.ui.binding.ToolbarBinding;
import app.dialog.DialogHelper;
import app.network.ApiRequest;
import app.network.NetworkUtils;
import app.util.AppUtils;

public class TDSLibilityActivity extends BaseActivity implements INetworkEvent {
    public ActivityTdsLiabilityBinding binding;
    public ToolbarBinding toolbarBinding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityTdsLiabilityBinding.inflate(getLayoutInflater());
        toolbarBinding = ToolbarBinding.bind(binding.getRoot());

        setContentView(binding.getRoot());
        initViews();
        initVariables();
    }

    @Override
    public void initViews() {
        toolbarBinding.titleText.setText(getString(R.string.tds_libility));
        // Tapping the title goes back too, just like the back button.
        toolbarBinding.titleText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        toolbarBinding.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

    }

    /**
     * Handles clicks that arrive with the ll_back id. initViews attaches its own listeners instead
     * of this one.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ll_back) {
            onBackPressed();
        }
    }

    @Override
    public void initVariables() {
        fetchTdsLiability();
    }


    public void fetchTdsLiability() {
        // Without a network connection, only the no-internet dialog is shown and no request is
        // made.
        if (NetworkUtils.isNetworkAvailable(this)) {
            // A newly created RequestBean with no fields set is sent as the request.
            RequestBean requestBean = new RequestBean();
            new ApiRequest("https://api.sampleapp.example/users/tdsLiability", "get", this, this).execute(requestBean);
        } else {
            new DialogHelper().showNoInternetDialog(this);
        }
    }

    /**
     * Defers entirely to the default back behaviour.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }


    @Override
    public void onNetworkCallInitiated(String method) {
        showProgressDialogInBase();
    }

    @Override
    public void onNetworkCallError(String method, String result) {
        // Hides the progress dialog and shows a generic error message.
        dismissProgressDialogInBase();
        new DialogHelper().showMessage(this, false, getResources().getString(R.string.some_thing_went_wrong));

    }

    @Override
    public void onNetworkCallCompleted(String method_name, String result) {
        AppUtils.log("Network_success", method_name + " " + result);
        dismissProgressDialogInBase();
        // The reply is matched by URL prefix, and other URLs are ignored.
        if (method_name.startsWith("https://api.sampleapp.example/users/tdsLiability")) {
            // The parsed bean must be non-null, because its code is read without a check.
            TDSLiabilityResponseBean TDSLiabilityResponseBean = com.brareno.bean.responsebean.TDSLiabilityResponseBean.fromJson(result);
            if (TDSLiabilityResponseBean.code == 200) {
                // The content layout becomes visible only on success. On failure it keeps the
                // visibility set by the layout.
                binding.contentLayout.setVisibility(View.VISIBLE);
                // Each amount is passed through AppUtils.formatAmount and prefixed with the rupee
                // sign.
                binding.totalCashDepositText.setText("₹" + AppUtils.formatAmount(TDSLiabilityResponseBean.response.total_cash_deposit));
                binding.standingDepositBalanceText.setText("₹" + AppUtils.formatAmount(TDSLiabilityResponseBean.response.standing_deposit_balance));
                binding.totalWithdrawalsText.setText("₹" + AppUtils.formatAmount(TDSLiabilityResponseBean.response.total_withdrawals));
                binding.currentWithdrawableBalanceText.setText("₹" + AppUtils.formatAmount(TDSLiabilityResponseBean.response.current_withdrawable_balance));
                binding.netWinningsText.setText("₹" + AppUtils.formatAmount(TDSLiabilityResponseBean.response.net_winnings));
                binding.totalTdsLiabilityText.setText("₹" + AppUtils.formatAmount(TDSLiabilityResponseBean.response.total_tds_liability));
                binding.tdsPaidText.setText("₹" + AppUtils.formatAmount(TDSLiabilityResponseBean.response.tds_paid));
                binding.tdsFreeWithdrawableBalanceText.setText("₹" + AppUtils.formatAmount(TDSLiabilityResponseBean.response.tds_free_withdrawable_balance));
                binding.tdsLiabilityRemainingText.setText("₹" + AppUtils.formatAmount(TDSLiabilityResponseBean.response.tds_liability_remaining));

            } else {
                // Any code other than 200 shows the server's message in a dialog.
                new DialogHelper().showMessage(TDSLibilityActivity.this, true, TDSLiabilityResponseBean.message);
            }
        }
    }
}
