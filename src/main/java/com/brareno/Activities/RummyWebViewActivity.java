/*
 * Hosts a rummy game page in a WebView and turns special in-app links from that page into native
 * actions: a cashier sheet for moving money between wallets, a how-to-play screen, and an exit
 * confirmation. A cashier link calls fetchWallet. Its response is recognised in
 * onNetworkCallCompleted by matching walletUrl, and it opens showTransferSheet, whose buttons call
 * transferFunds. Transfer responses arrive on the fixed rummy endpoint and end in a status dialog
 * or a snackbar, or in AddCashActivity when the server answers 403. A successful recharge then
 * replays the last transfer from the stored transferAmount and transferType.
 */
package com.brareno.Activities;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.brareno.AppPrefrences.AppPreference;
import com.brareno.bean.responsebean.PokerWithdrawBean;
import com.brareno.CricketBeans.RequestBean.RequestBean;
import com.brareno.Interfaces.INetworkEvent;
import com.brareno.R;

import app.analytics2.CleverTapEvents;
import app.dialog.DialogHelper;
import app.network.ApiRequest;
import app.network.NetworkUtils;
import app.util.AppUtils;
import com.google.android.material.bottomsheet.BottomSheetDialog;

/**
 * WebView activity hosting the rummy game, with a cashier sheet for wallet transfers.
 */

public class RummyWebViewActivity extends BaseActivity implements INetworkEvent {
    /**
     * The game page. The exit confirmation destroys it and sets this field to null before
     * finishing.
     */
    public WebView webView;
    /**
     * Created and shown when each network call starts, and cleared by dismissProgressDialog.
     */
    public Dialog progressDialog;
    public String cashierAmount;
    /**
     * URL of the last wallet request. onNetworkCallCompleted compares wsCode with it to tell a
     * wallet response from a transfer response, and it stays empty until fetchWallet runs.
     */
    public String walletUrl = "";
    /**
     * Last amount the user submitted from the transfer pane. It is reported to analytics and
     * reused when a transfer is replayed after a recharge.
     */
    public float transferAmount;
    /**
     * Win plus deposit from the last wallet response. It is reported to analytics after a
     * successful type "2" transfer.
     */
    public float pokerBalance;
    /**
     * "1" when an entered amount is sent, "2" when the move-back button is used. The response
     * handler branches on it.
     */
    public String transferType = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pokerbaazi_webview);
        AppUtils.setLocale(this, AppPreference.INSTANCE.getLanguage());
        // initViews must run first because initVariables configures webView, which is null until
        // it is found there.
        initViews();
        initVariables();
    }


    @Override
    public void initViews() {
        webView = findViewById(R.id.web_view);
        // Clicks route to this activity's onClick, which sends the back button to onBackPressed
        // and so to the exit confirmation.
        findViewById(R.id.back_botton).setOnClickListener(this);
    }


    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void initVariables() {
        //for init how to play and check if open previously or not.
        if (AppPreference.INSTANCE.getRummyTutorialSessionCount() < 2) {
            // The counter is incremented before each launch, so the tutorial opens only on the
            // sessions that find the count at 0 and then at 1. Once it reaches 2 it is skipped.
            AppPreference.INSTANCE.setRummyTutorialSessionCount(AppPreference.INSTANCE.getRummyTutorialSessionCount() + 1);
            Intent htp = new Intent(this, HowToPlayPoker.class);
            htp.putExtra("from_where", "rummy");
            startActivity(htp);
        }
        if (getIntent() != null) {
            String rummyUrl = getIntent().getStringExtra("rummy_web_url");
            // The WebView is configured and loaded only for a non-null, non-empty URL. Otherwise
            // an error snackbar is shown and the page stays blank.
            if (rummyUrl != null && !rummyUrl.equals("")) {
                webView.getSettings().setDomStorageEnabled(true);
                webView.getSettings().setAppCacheEnabled(true);
                webView.getSettings().setJavaScriptEnabled(true);

                webView.loadUrl(rummyUrl);
                webView.setWebViewClient(new WebViewClient() {

                    @Override
                    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                        // Errors get only the default handling; nothing is shown to the user.
                        super.onReceivedError(view, request, error);
                    }

                    @Override
                    public boolean shouldOverrideUrlLoading(WebView view, String url) {
                        if (url.startsWith("https://")) {
                            Intent intent = new Intent(RummyWebViewActivity.this, WebViewActivity.class);
                            intent.putExtra("webview_url", url);
                            startActivity(intent);
                        } else {
                            if (url.startsWith("inapp://cashier")) {
                                String[] parts = url.split("##");
                                if (parts != null && parts.length == 2) {
                                    cashierAmount = parts[1];
                                } else {
                                    cashierAmount = "by_default";
                                }
                                // The wallet fetch is asynchronous. The sheet opens only when its
                                // response reaches onNetworkCallCompleted.
                                fetchWallet();
                            } else if (url.startsWith("inapp://howtoplay")) {
                                String[] parts = url.split("##");
                                String pageNumber = "1";
                                if (parts != null && parts.length == 2) {
                                    pageNumber = parts[1];
                                }

                                Intent htp = new Intent(RummyWebViewActivity.this, HowToPlayPoker.class);
                                htp.putExtra("from_where", "rummy");
                                htp.putExtra("page_number", pageNumber);
                                startActivity(htp);
                            } else if (url.equals("inapp://exit")) {
                                onBackPressed();
                            } else {
                                // Any other non-https link is loaded inside this same WebView.
                                view.loadUrl(url);
                            }
                        }
                        // Returning true in every branch means the WebView never navigates by
                        // itself; each URL is handled by one of the branches above.
                        return true;
                    }
                });
            } else {
                new DialogHelper().showErrorSnackbar(this, false, getResources().getString(R.string.something_went_wrong));
            }

        }
    }

    /**
     * Show transfer sheet
     *
     * @param mActivity     instance
     * @param wallet_bean Pokerwallet instance
     */
    public final void showTransferSheet(Context mActivity, PokerWithdrawBean wallet_bean) {
        // mActivity is cast to RummyWebViewActivity, so callers must pass this activity or the
        // cast throws.
        @SuppressLint("InflateParams") View mSheetView = ((RummyWebViewActivity) mActivity).getLayoutInflater().inflate(R.layout.bottom_sheet_transfer_rummy_casier, null);
        @SuppressLint("RestrictedApi") final BottomSheetDialog mBottomSheetDialog = new BottomSheetDialog(mActivity, R.style.CustomBottomSheetDialogTheme);
        mBottomSheetDialog.setContentView(mSheetView);
        // Touches outside the sheet do not close it. Only the close icon and the two transfer
        // actions dismiss it.
        mBottomSheetDialog.setCanceledOnTouchOutside(false);
        float poker_balance;
        RelativeLayout pokerWallet = mBottomSheetDialog.findViewById(R.id.rl_wallet_pb);
        TextView pokerWalletBalance = mBottomSheetDialog.findViewById(R.id.tv_pb_amount);
        TextView btnTransferToPoker = mBottomSheetDialog.findViewById(R.id.btn_transfer_to_bb);
        LinearLayout ll_pb_wallet_breakup = mBottomSheetDialog.findViewById(R.id.ll_pb_wallet_breakup);
        TextView tv_bb_win_wallet = mBottomSheetDialog.findViewById(R.id.tv_bb_win_wallet);
        TextView tv_bb_deposit_wallet = mBottomSheetDialog.findViewById(R.id.tv_bb_deposit_wallet);
        TextView tv_bb_bonus_wallet = mBottomSheetDialog.findViewById(R.id.tv_bb_bonus_wallet);

        RelativeLayout bbWallet = mBottomSheetDialog.findViewById(R.id.rl_wallet_bb);
        TextView bb_amount = mBottomSheetDialog.findViewById(R.id.tv_bb_amount);
        TextView btnTransferTopoker = mBottomSheetDialog.findViewById(R.id.btn_bb_pb);
        LinearLayout ll_bb_wallet_breakup = mBottomSheetDialog.findViewById(R.id.ll_bb_wallet_breakup);
        ImageView iv_bb_tick = mBottomSheetDialog.findViewById(R.id.iv_bb_tick);
        ImageView iv_pb_tick = mBottomSheetDialog.findViewById(R.id.iv_pb_tick);
        TextView tv_pb_win_wallet = mBottomSheetDialog.findViewById(R.id.tv_pb_win_wallet);
        TextView tv_pb_deposit_wallet = mBottomSheetDialog.findViewById(R.id.tv_pb_deposit_wallet);
        TextView tv_pb_bonus_wallet = mBottomSheetDialog.findViewById(R.id.tv_pb_bonus_wallet);
        LinearLayout ll_cashier = mBottomSheetDialog.findViewById(R.id.ll_cashier);
        LinearLayout ll_transfer = mBottomSheetDialog.findViewById(R.id.ll_transfer);
        TextView tv_chasier_title = mBottomSheetDialog.findViewById(R.id.tv_chasier_title);
        TextView tv_back = mBottomSheetDialog.findViewById(R.id.tv_back);
        ImageView ivClose = mBottomSheetDialog.findViewById(R.id.iv_close);
        LinearLayout lProfile = mBottomSheetDialog.findViewById(R.id.ll_right);
        EditText et_enter_amt = mBottomSheetDialog.findViewById(R.id.et_enter_amt);
        TextView btnTransfer = mBottomSheetDialog.findViewById(R.id.btn_transfer);
        TextView tvTdsInfo = mBottomSheetDialog.findViewById(R.id.tv_tds);
        LinearLayout llTds = mBottomSheetDialog.findViewById(R.id.ll_tds);

        // Rummy balance is credits plus unused_amount; bonus_cash is shown in the breakup but not
        // counted. For example, "120.5" and "30" give 150.5. A non-numeric string throws
        // NumberFormatException here, before the sheet is shown.
        float rummy_balance = Float.parseFloat(wallet_bean.this_user.credits) + Float.parseFloat(wallet_bean.this_user.unused_amount);


        // Poker balance is win plus deposit, with bonus left out. The sum is also stored in
        // pokerBalance for the analytics event after a type "2" transfer.
        poker_balance = Float.parseFloat(wallet_bean.response.poker_wallet_balance.win) + Float.parseFloat(wallet_bean.response.poker_wallet_balance.deposit);

        pokerBalance = poker_balance;
        // The balance is first fixed to two decimals, so 150.5 becomes "150.50", before
        // AppUtils.formatDecimalNumber and the currency prefix are applied.
        bb_amount.setText(getString(R.string.rs) + AppUtils.formatDecimalNumber(String.format("%.2f", rummy_balance)));
        pokerWalletBalance.setText(getString(R.string.rs) + AppUtils.formatDecimalNumber(String.format("%.2f", poker_balance)));

        tv_bb_win_wallet.setText(getString(R.string.rs) + AppUtils.formatDecimalNumber(wallet_bean.this_user.credits));
        tv_bb_deposit_wallet.setText(getString(R.string.rs) + AppUtils.formatDecimalNumber(wallet_bean.this_user.unused_amount));
        tv_bb_bonus_wallet.setText(getString(R.string.rs) + AppUtils.formatDecimalNumber(wallet_bean.this_user.bonus_cash));

        tv_pb_win_wallet.setText(getString(R.string.rs) + AppUtils.formatDecimalNumber(wallet_bean.response.poker_wallet_balance.win));
        tv_pb_deposit_wallet.setText(getString(R.string.rs) + AppUtils.formatDecimalNumber(wallet_bean.response.poker_wallet_balance.deposit));
        tv_pb_bonus_wallet.setText(getString(R.string.rs) + AppUtils.formatDecimalNumber(wallet_bean.response.poker_wallet_balance.bonus));

        // The TDS note appears only when the rate is present, non-empty and not "0". The RATE
        // placeholder in the string resource is replaced with the rate text.
        if (wallet_bean.response.tds_rate != null && !wallet_bean.response.tds_rate.equals("") && !wallet_bean.response.tds_rate.equals("0")) {
            String tds = getResources().getString(R.string.tds_poker_info).replace("RATE", wallet_bean.response.tds_rate);
            tvTdsInfo.setText(tds);
            tvTdsInfo.setVisibility(View.VISIBLE);
        } else {
            tvTdsInfo.setVisibility(View.GONE);
        }
        // When the cashier link carried an amount, the sheet opens straight on the transfer pane
        // prefilled with it and skips the wallet overview and the TDS note.
        if (!cashierAmount.equals("by_default")) {
            ll_cashier.setVisibility(View.GONE);
            ll_transfer.setVisibility(View.VISIBLE);
            tv_chasier_title.setVisibility(View.GONE);
            tv_back.setVisibility(View.VISIBLE);
            llTds.setVisibility(View.GONE);
            et_enter_amt.setText(cashierAmount);
        }
        lProfile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new DialogHelper().showHowItWorksWebView(RummyWebViewActivity.this, getString(R.string.how_it_works));
            }
        });
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mBottomSheetDialog.dismiss();
            }
        });
        // Tapping a wallet row toggles its breakup list and swaps the arrow between up and down.
        // The row below does the same for the other wallet.
        pokerWallet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ll_pb_wallet_breakup.getVisibility() == View.GONE) {
                    ll_pb_wallet_breakup.setVisibility(View.VISIBLE);
                    iv_pb_tick.setImageResource(R.drawable.ic_jumper_up_arrow);
                } else {
                    ll_pb_wallet_breakup.setVisibility(View.GONE);
                    iv_pb_tick.setImageResource(R.drawable.ic_jumper_down_arrow);
                }
            }
        });

        bbWallet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ll_bb_wallet_breakup.getVisibility() == View.GONE) {
                    ll_bb_wallet_breakup.setVisibility(View.VISIBLE);
                    iv_bb_tick.setImageResource(R.drawable.ic_jumper_up_arrow);
                } else {
                    ll_bb_wallet_breakup.setVisibility(View.GONE);
                    iv_bb_tick.setImageResource(R.drawable.ic_jumper_down_arrow);
                }
            }
        });
        // Switches to the amount-entry pane. It prefills "100" when the link gave no amount,
        // otherwise the amount from the link.
        btnTransferTopoker.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ll_cashier.setVisibility(View.GONE);
                ll_transfer.setVisibility(View.VISIBLE);
                tv_chasier_title.setVisibility(View.GONE);
                tv_back.setVisibility(View.VISIBLE);
                llTds.setVisibility(View.GONE);

                if (cashierAmount.equals("by_default")) {
                    et_enter_amt.setText("100");
                } else {
                    et_enter_amt.setText(cashierAmount);
                }
            }
        });
        // Sends type "2" with an empty amount, which transferFunds maps to the
        // transfer_rummy_to_bb_v1 option. The sheet closes right away without waiting for the
        // result.
        btnTransferToPoker.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                transferType = "2";
                transferFunds("", "2");

                mBottomSheetDialog.dismiss();
            }
        });

        // Returns to the wallet overview and shows the TDS note again. The entered amount is left
        // in the field.
        tv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ll_cashier.setVisibility(View.VISIBLE);
                ll_transfer.setVisibility(View.GONE);
                tv_chasier_title.setVisibility(View.VISIBLE);
                tv_back.setVisibility(View.GONE);
                llTds.setVisibility(View.VISIBLE);
            }
        });

        btnTransfer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Validation runs in three steps. An empty field or text that fails to parse shows
                // the field error, and a parsed value of zero or less shows a snackbar.
                if (et_enter_amt.getText().toString().length() == 0) {
                    et_enter_amt.requestFocus();
                    et_enter_amt.setError(getResources().getString(R.string.enter_amount) + " !!");
                } else {
                    transferType = "1";
                    String amntString = et_enter_amt.getText().toString();
                    try {
                        transferAmount = Float.parseFloat(amntString);
                    } catch (NumberFormatException e) {
                        et_enter_amt.requestFocus();
                        et_enter_amt.setError(getResources().getString(R.string.enter_amount) + " !!");
                        return;
                    }
                    if (transferAmount > 0) {
                        // cashierAmount becomes empty, which is neither "by_default" nor a link
                        // amount. The next cashier link sets it again before the sheet reopens.
                        cashierAmount = "";
                        // String concatenation of the float gives text such as "50.0" for an entry
                        // of "50".
                        transferFunds("" + transferAmount, transferType);
                        mBottomSheetDialog.dismiss();
                    } else {
                        new DialogHelper().showErrorSnackbar(RummyWebViewActivity.this, false, getResources().getString(R.string.amount_can_not_be_zero));
                    }
                }
            }
        });
        mBottomSheetDialog.show();
    }


    /**
     * Native confirmation alert when the user leaves the webview
     */
    public final void confirmationPopup() {
        String msg = getString(R.string.exit_rummy);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getString(R.string.confirm));
        builder.setMessage(msg);
        builder.setPositiveButton(getString(R.string.yes), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // "Yes" destroys the WebView and clears the field before finishing the activity.
                // "No" only closes the dialog.
                if (webView != null) {
                    webView.destroy();
                }
                webView = null;
                finish();
                dialog.dismiss();
            }
        });
        builder.setNegativeButton(getString(R.string.no), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        AlertDialog alert = builder.create();
        alert.show();
    }

    @Override
    public void onBackPressed() {
        confirmationPopup();
    }

    @Override
    public void onClick(View v) {
        // The base handler runs first, then only the back button id is handled here.
        super.onClick(v);
        if (v.getId() == R.id.back_botton) {
            onBackPressed();
        }
    }

    @Override
    public void onNetworkCallInitiated(String wsCode) {
        // A new blocking progress dialog is created at the start of each call. Only the one held
        // in the field is closed by dismissProgressDialog.
        progressDialog = new DialogHelper().createProgressDialog(this, false);
        progressDialog.show();
    }

    @Override
    public void onNetworkCallCompleted(String wsCode, String response) {
        AppUtils.logDebug("Network_success", wsCode + " " + response);
        dismissProgressDialog();
        // Responses are told apart by wsCode. The fixed rummy endpoint means a transfer result,
        // and walletUrl means a wallet fetch.
        if (wsCode.equals("https://admin.gameapp.example/rummy")) {
            PokerWithdrawBean pokerWithdrawBean = PokerWithdrawBean.fromJson(response);
            if (pokerWithdrawBean != null) {
                // On status "200" the returned user is saved when present. Type "2" then shows a
                // status dialog with code "4" and tracks pokerBalance, and any other type shows
                // the server's desc and tracks transferAmount.
                if (pokerWithdrawBean.status.equals("200")) {
                    if (pokerWithdrawBean.this_user != null) {
                        AppUtils.saveThisUser(pokerWithdrawBean.this_user);
                    }
                    if (transferType.equals("2")) {
                        DialogHelper dialogHelper = new DialogHelper();
                        dialogHelper.createTransferStatusDialog(RummyWebViewActivity.this, "4", getString(R.string.from_rb_to_bb)).show();
                        CleverTapEvents.trackRummyTransfer(pokerBalance, "Rummy To BB");
                    } else {
                        new DialogHelper().showErrorSnackbar(RummyWebViewActivity.this, false, pokerWithdrawBean.response.desc);
                        CleverTapEvents.trackRummyTransfer(transferAmount, "BB To Rummy");

                    }

                } else if (pokerWithdrawBean.status.equals("403")) {

                    // On 403 the remaining amount is rounded up to whole units, so "37.2" becomes
                    // 38. That amount is passed to AddCashActivity under request code 5000, whose
                    // OK result replays the transfer.
                    int rechargeAmount = (int) Math.ceil(Float.parseFloat(pokerWithdrawBean.response.remaining_amount));
                    Intent intent = new Intent(RummyWebViewActivity.this, AddCashActivity.class);
                    intent.putExtra("FROM_GA", "from league");
                    intent.putExtra("AMOUNT", rechargeAmount);
                    startActivityForResult(intent, 5000);


                } else {
                    // Other statuses check transaction_status case-insensitively. "pending" shows
                    // dialog code "1", "rejected" shows code "2", and anything else shows the
                    // server message.
                    if (pokerWithdrawBean.response.transaction_status != null && pokerWithdrawBean.response.transaction_status.equalsIgnoreCase("pending")) {
                        DialogHelper dialogHelper = new DialogHelper();
                        dialogHelper.createTransferStatusDialog(RummyWebViewActivity.this, "1", getString(R.string.pending_tansaction_rb)).show();
                    } else if (pokerWithdrawBean.response.transaction_status != null && pokerWithdrawBean.response.transaction_status.equalsIgnoreCase("rejected")) {
                        DialogHelper dialogHelper = new DialogHelper();
                        dialogHelper.createTransferStatusDialog(RummyWebViewActivity.this, "2", getString(R.string.rejected_transaction_rb)).show();
                    } else {
                        new DialogHelper().showErrorSnackbar(RummyWebViewActivity.this, false, pokerWithdrawBean.message);
                    }
                }
            } else {
                new DialogHelper().showErrorSnackbar(RummyWebViewActivity.this, false, getResources().getString(R.string.some_thing_went_wrong));

            }

        } else if (wsCode.equals(walletUrl)) {
            // A wallet response opens the transfer sheet only on status "200". An unparsable body
            // or any other status shows the generic error.
            PokerWithdrawBean pokerWithdrawBean = PokerWithdrawBean.fromJson(response);
            if (pokerWithdrawBean != null) {
                if (pokerWithdrawBean.status.equals("200")) {
                    showTransferSheet(this, pokerWithdrawBean);

                } else {
                    new DialogHelper().showErrorSnackbar(RummyWebViewActivity.this, false, getResources().getString(R.string.some_thing_went_wrong));
                }
            } else {
                new DialogHelper().showErrorSnackbar(RummyWebViewActivity.this, false, getResources().getString(R.string.some_thing_went_wrong));
            }
        }
    }

    @Override
    public void onNetworkCallError(String wsCode, String response) {
        // The progress dialog is closed before the error snackbar is shown.
        dismissProgressDialog();
        AppUtils.logDebug("Network_error", wsCode + " " + response);
        new DialogHelper().showErrorSnackbar(RummyWebViewActivity.this, false, getResources().getString(R.string.some_thing_went_wrong));
    }

    public final void dismissProgressDialog() {
        // Does nothing when no dialog is held, so both the success and error callbacks can call
        // it.
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result for request 5000, the AddCashActivity opened after a 403, repeats the
        // transfer with the saved transferAmount and transferType.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 5000) {
                transferFunds("" + transferAmount, transferType);
            }
        }
    }

    public final void fetchWallet() {
        if (NetworkUtils.isNetworkAvailable(this)) {
            RequestBean requestBean = new RequestBean();
            // The URL is rebuilt with the current user id on each call and kept in walletUrl, so
            // the response can be matched in onNetworkCallCompleted.
            walletUrl = "https://admin.gameapp.example/rummy?option=get_rummy_wallet&user_id=" + AppPreference.INSTANCE.getUserID();
            ApiRequest apiRequest = new ApiRequest(walletUrl, "get", this, this);
            apiRequest.execute(requestBean);
        } else {
            // When offline no request is made and no progress dialog appears; only the generic
            // error dialog is shown.
            new DialogHelper().showSomethingWentWrong(this);
        }
    }

    /**
     * @param transferType "1" moves funds into rummy, anything else moves them back
     */
    public final void transferFunds(String amount, String transferType) {
        if (NetworkUtils.isNetworkAvailable(this)) {
            RequestBean requestBean = new RequestBean();
            // Only "1" selects transfer_bb_to_rummy. Any other value, including "2" or an empty
            // string, selects transfer_rummy_to_bb_v1.
            if (transferType.equals("1")) {
                requestBean.option = "transfer_bb_to_rummy";
            } else {
                requestBean.option = "transfer_rummy_to_bb_v1";
            }
            requestBean.user_id = AppPreference.INSTANCE.getUserID();
            // For the type "2" button this is an empty string; for the entry pane it is the float
            // text such as "50.0".
            requestBean.amount = amount;
            // Posts to the fixed endpoint, which onNetworkCallCompleted treats as a transfer
            // response.
            ApiRequest apiRequest = new ApiRequest("https://admin.gameapp.example/rummy", "post", this, this);
            apiRequest.execute(requestBean);
        } else {
            new DialogHelper().showSomethingWentWrong(this);
        }
    }


}
