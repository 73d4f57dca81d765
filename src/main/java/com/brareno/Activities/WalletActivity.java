/*
 * Shows the signed-in user's wallet. On creation it makes every tappable row report to onClick,
 * then fetches the profile and fills the balance texts from the response. loadProfile stores the
 * request address in profileUrl, and onNetworkCallCompleted acts only on a response whose url
 * equals that stored value, saving the user locally before binding it. Screens opened for a result
 * return through onActivityResult, where the request code decides whether balances reload from the
 * network or only the verification rows are re-checked from the locally saved profile.
 */
package com.brareno.Activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brareno.AppPrefrences.AppPreference;
import com.brareno.bean.responsebean.ProfileChildResponseBean;
import com.brareno.bean.responsebean.ProfileResponseBean;
import com.brareno.CricketBeans.RequestBean.RequestBean;
import com.brareno.Interfaces.INetworkEvent;
import com.brareno.PartnershipProgram.Activities.PPWithFragmentActivity;
import com.brareno.R;
import com.brareno.RewardsProgram.AllActivities.RewardsStoresActivity;
import com.brareno.Verification.KYCVerificationActivityNew;
import com.google.gson.Gson;

import app.dialog.DialogHelper;
import app.analytics2.CleverTapEvents;
import app.network.ApiRequest;
import app.network.NetworkUtils;
import app.analytics3.AnalyticsHelper;
import app.util.AppUtils;

/**
 * Activity showing the user's wallet balances, with entries to add money,
 * withdraw, KYC verification, transactions, passes and rewards.
 */
public class WalletActivity extends BaseActivity implements INetworkEvent {

    /**
     * Balance texts are written only by bindProfile, so they keep their layout values until a
     * successful profile response arrives.
     */
    public TextView totalBalanceText, winningCashText, bonusCashText, unusedCashText;
    public TextView passesText, titleText;
    public LinearLayout topDataLayout;
    /**
     * profileUrl is rebuilt on every loadProfile call and is the key onNetworkCallCompleted
     * matches against, so it must hold the same string that was handed to ApiRequest.
     */
    public String profileUrl = "", fromGa;
    public LinearLayout unusedLayout, winningLayout, bonusLayout;
    public LinearLayout addMoneyLayout;
    /**
     * Whenever verification status is applied, exactly one of verifiedLayout and notVerifiedLayout
     * is made visible, and each leads to a different screen from onClick.
     */
    public RelativeLayout verifiedLayout, notVerifiedLayout, withdrawCashLayout, passesTicketLayout, transactionLayout;
    public TextView affiliateAmountText, rewardCoinText;
    public RelativeLayout kycLayout, affiliationLayout, rewardCoinLayout;


    /**
     * Load profile api for wallet detail
     */
    public void loadProfile() {

        // Without a connection no request is made and only a generic error dialog appears, so the
        // balances keep whatever they showed before.
        if (NetworkUtils.isNetworkAvailable(WalletActivity.this)) {
            RequestBean requestBean = new RequestBean();
            // The user id from preferences is appended to the path, and this activity is passed as
            // both context and listener, so progress and results come back through the
            // INetworkEvent methods below.
            profileUrl = "https://api.wallet-service.example/users/profile/" + AppPreference.INSTANCE.getUserID();
            new ApiRequest(profileUrl, "get", this, this).execute(requestBean);
        } else {
            DialogHelper dialogHelper = new DialogHelper();
            dialogHelper.showSomethingWentWrong(WalletActivity.this);
        }
    }

    @Override
    public void initVariables() {
        //Entry call to load wallet detail
        loadProfile();
    }

    /**
     * Bind detail in UI for profile
     * @param user Bean class
     */
    public final void bindProfile(ProfileChildResponseBean user) {
        // Each balance field must be a numeric string, because Float.parseFloat throws on null or
        // non-numeric text. For example, "150.5" is parsed to 150.5 and then formatted as rupees.
        totalBalanceText.setText(AppUtils.formatRupeesWithDecimal(Float.parseFloat(user.total_cash)));
        unusedCashText.setText(AppUtils.formatRupeesWithDecimal(Float.parseFloat(user.unused_amount)));
        winningCashText.setText(AppUtils.formatRupeesWithDecimal(Float.parseFloat(user.credits)));
        bonusCashText.setText(AppUtils.formatRupeesWithDecimal(Float.parseFloat(user.bonus_cash)));
        rewardCoinText.setText(user.current_bbcoins);

        // The account counts as unverified when email_verified is anything but "1" or pan_verified
        // is "0", "2" or "3". For example, email "1" with pan "2" shows the not-verified row,
        // while email "1" with pan "1" shows the verified row.
        if (!user.email_verified.equals("1") || user.pan_verified.equals("0")
                || user.pan_verified.equals("3") || user.pan_verified.equals("2")) {
            notVerifiedLayout.setVisibility(View.VISIBLE);
            verifiedLayout.setVisibility(View.GONE);
        } else {
            verifiedLayout.setVisibility(View.VISIBLE);
            notVerifiedLayout.setVisibility(View.GONE);
        }

        // A missing affiliate amount is shown as a formatted zero instead of being parsed.
        if (user.current_affiliate_amount != null)
            affiliateAmountText.setText(AppUtils.formatRupeesWithDecimal(Float.parseFloat(user.current_affiliate_amount)));
        else
            affiliateAmountText.setText(AppUtils.formatRupeesWithDecimal(Float.parseFloat("0")));

    }

    @Override
    public void initViews() {
        //Analytics
        AnalyticsHelper.trackScreen(AnalyticsHelper.walletScreen);

        // Every view is looked up and given this activity as click listener here, before the first
        // network call, since bindProfile and onClick both depend on these fields.
        topDataLayout = (LinearLayout) findViewById(R.id.ll_top_data);
        totalBalanceText = (TextView) findViewById(R.id.tv_total_balance);
        unusedCashText = (TextView) findViewById(R.id.tv_unused_cash);
        winningCashText = (TextView) findViewById(R.id.tv_winning_cash);
        bonusCashText = (TextView) findViewById(R.id.tv_bonus_cash);
        addMoneyLayout = (LinearLayout) findViewById(R.id.ll_addmoney);
        addMoneyLayout.setOnClickListener(this);
        withdrawCashLayout = (RelativeLayout) findViewById(R.id.rl_withdraw_cash);
        withdrawCashLayout.setOnClickListener(this);


        affiliateAmountText = (TextView) findViewById(R.id.tv_affiliate_amount);
        rewardCoinText = (TextView) findViewById(R.id.tv_reward_coin);

        passesText = (TextView) findViewById(R.id.text_passes);
        notVerifiedLayout = (RelativeLayout) findViewById(R.id.rl_not_verify);
        notVerifiedLayout.setOnClickListener(this);
        verifiedLayout = (RelativeLayout) findViewById(R.id.rl_verified);
        verifiedLayout.setOnClickListener(this);

        passesTicketLayout = (RelativeLayout) findViewById(R.id.rl_passes_ticket);
        transactionLayout = (RelativeLayout) findViewById(R.id.rl_my_transaction);
        kycLayout = (RelativeLayout) findViewById(R.id.rl_kyc);
        affiliationLayout = (RelativeLayout) findViewById(R.id.rl_affiliation_cash);
        rewardCoinLayout = (RelativeLayout) findViewById(R.id.rl_reward_coin);


        unusedLayout = (LinearLayout) findViewById(R.id.ll_unused);
        winningLayout = (LinearLayout) findViewById(R.id.ll_winning);
        bonusLayout = (LinearLayout) findViewById(R.id.ll_bonus);

        unusedLayout.setOnClickListener(this);
        winningLayout.setOnClickListener(this);
        bonusLayout.setOnClickListener(this);
        passesTicketLayout.setOnClickListener(this);
        transactionLayout.setOnClickListener(this);
        kycLayout.setOnClickListener(this);
        affiliationLayout.setOnClickListener(this);
        rewardCoinLayout.setOnClickListener(this);

        // The label is chosen once, when views are set up: a passes status of "0" shows the
        // tickets-only text, and any other value shows the passes-and-tickets text.
        if (AppPreference.INSTANCE.getPassesStatus().equals("0"))
            passesText.setText(getResources().getString(R.string.tickets));
        else
            passesText.setText(getResources().getString(R.string.passes_tickets));

        findViewById(R.id.ll_back).setOnClickListener(this);

        titleText = (TextView) findViewById(R.id.tv_title);
        titleText.setText(getResources().getString(R.string.wallet));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 2121 is the request code used when opening withdraw history. With RESULT_OK,
        // balances reload only when that screen reports success.
        if (requestCode == 2121) {//request by withdraw screen
            if (resultCode == RESULT_OK) {
                loadProfile();
            }

        } else if (requestCode == 5003) {
            // Request code 5003 is used by every add-cash launch in onClick, and balances reload
            // whatever result that screen returns.
            loadProfile();
        } else if (requestCode == 100)//kyc_verification screen
        {
            try {
                // After KYC the verification rows are re-checked from the profile JSON held in
                // preferences instead of a new request. Any parse failure or missing field is
                // caught and only logged, which leaves the rows unchanged.
                ProfileChildResponseBean pr = new Gson().fromJson(AppPreference.INSTANCE.getThisUserInfo(), ProfileChildResponseBean.class);
                if (!pr.email_verified.equals("1") || pr.pan_verified.equals("0")
                        || pr.pan_verified.equals("3") || pr.pan_verified.equals("2")) {
                    notVerifiedLayout.setVisibility(View.VISIBLE);
                    verifiedLayout.setVisibility(View.GONE);
                } else {
                    verifiedLayout.setVisibility(View.VISIBLE);
                    notVerifiedLayout.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    @Override
    public void onClick(View view) {
        // The base class sees the click first, and then the view id picks the destination.
        super.onClick(view);
        switch (view.getId()) {
            case R.id.ll_back:
                onBackPressed();
                break;
            case R.id.ll_addmoney:
                CleverTapEvents.trackWalletIconClicked("Add Money");
                Intent i = new Intent(WalletActivity.this, AddCashActivity.class);
                i.putExtra("FROM_GA", fromGa);
                // Only this entry tags the add-cash screen with the wallet origin, while the
                // header tiles below pass a fixed "from header" label and no origin.
                i.putExtra("FROM_ACTIVITY", "wallet_activity");
                startActivityForResult(i, 5003);
                break;
            // The unused and bonus tiles share the add-cash screen and request code 5003, so
            // balances reload on return.
            case R.id.ll_unused:
            case R.id.ll_bonus:
                Intent header = new Intent(WalletActivity.this, AddCashActivity.class);
                header.putExtra("FROM_GA", "from header");
                startActivityForResult(header, 5003);
                break;

            // The winning tile, the withdraw row and the verified row all open withdraw history
            // under request code 2121.
            case R.id.ll_winning:
            case R.id.rl_withdraw_cash:
            case R.id.rl_verified:
                CleverTapEvents.trackWalletIconClicked("Withdraw Money");
                startActivityForResult(new Intent(WalletActivity.this, WithdrawHistoryActivity.class), 2121);
                break;
            // Transactions, passes and affiliation screens are started without a result, so
            // returning from them does not reload balances.
            case R.id.rl_my_transaction:
                CleverTapEvents.trackWalletIconClicked("Transaction");
                Intent tr = new Intent(WalletActivity.this, TransactionsActivity.class);
                startActivity(tr);
                break;

            case R.id.rl_passes_ticket:
                Intent pt = new Intent(WalletActivity.this, PassesAndTicketActivity.class);
                startActivity(pt);
                break;

            case R.id.rl_kyc:
            case R.id.rl_not_verify:
                // Both KYC rows use request code 100, which makes onActivityResult re-check
                // verification.
                startActivityForResult(new Intent(WalletActivity.this, KYCVerificationActivityNew.class), 100);
                break;

            case R.id.rl_affiliation_cash:
                startActivity(new Intent(WalletActivity.this, PPWithFragmentActivity.class));
                break;

            case R.id.rl_reward_coin:
                // The rewards store opens only when the reward status is not "0". With "0" the tap
                // does nothing.
                if(AppPreference.INSTANCE.getRewardStatus().equals("0")){

                }else {
                    startActivity(new Intent(WalletActivity.this, RewardsStoresActivity.class));
                }
                break;

        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initViews looks up views, and initViews must run before
        // initVariables starts the call whose result writes into them.
        setContentView(R.layout.activity_wallet);
        initViews();
        initVariables();
    }

    @Override
    public void onNetworkCallInitiated(String url) {
        // The progress dialog shown here is dismissed on both the completion and the error path.
        showProgressDialogInBase();
    }

    @Override
    public void onNetworkCallCompleted(String url, String response) {

        AppUtils.logDebug("Network_success", url + " " + response);
        dismissProgressDialogInBase();
        // Responses for any other url are ignored apart from dismissing the progress dialog.
        if (url.equals(profileUrl)) {
            ProfileResponseBean profileResponseBean = ProfileResponseBean.fromJson(response);
            if (profileResponseBean != null) {
                // On code 200 the top balance block is made visible even when the user object is
                // missing; in that case a generic error alert appears instead of balances.
                if (profileResponseBean.code == 200) {
                    topDataLayout.setVisibility(View.VISIBLE);
                    if (profileResponseBean.response != null && profileResponseBean.response.user != null) {

                        //save profile locally
                        AppUtils.saveProfileInfo(profileResponseBean.response.user);
                        bindProfile(profileResponseBean.response.user);
                    } else {
                        DialogHelper dialogHelper = new DialogHelper();
                        dialogHelper.showAddCashAlert(WalletActivity.this, getResources().getString(R.string.some_thing_went_wrong));
                    }
                } else {
                    // Any other code shows the server's message in an alert. A response that fails
                    // to parse shows nothing at all.
                    DialogHelper dialogHelper = new DialogHelper();
                    dialogHelper.showAddCashAlert(WalletActivity.this, profileResponseBean.message);
                }
            }
        }
    }

    @Override
    public void onNetworkCallError(String url, String error) {
        // On error only the dialog is dismissed: no message appears and the balances keep their
        // earlier values.
        dismissProgressDialogInBase();
    }


}
