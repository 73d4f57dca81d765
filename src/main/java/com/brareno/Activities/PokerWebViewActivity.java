package com.brareno.Activities;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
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

import com.brareno.AppPrefrences.AppPreference;
import com.brareno.bean.responsebean.PokerWithdrawBean;
import com.brareno.CricketBeans.RequestBean.RequestBean;
import com.brareno.Interfaces.INetworkEvent;
import com.brareno.R;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import app.analytics2.CleverTapEvents;
import app.dialog.DialogHelper;
import app.network.ApiRequest;
import app.network.NetworkUtils;
import app.util.AppUtils;

/**
 * Acts as the INetworkEvent listener for every ApiRequest it starts, so the three network
 * callbacks below receive both the wallet fetch reply and the transfer replies.
 */
public class PokerWebViewActivity extends BaseActivity implements INetworkEvent {
    public WebView webView;
    public Dialog loadingDialog;
    /**
     * Full GET URL of the latest wallet fetch, kept so onNetworkCallCompleted can recognise that
     * reply by exact string match; empty until fetchPokerWallet runs.
     */
    public String balanceUrl = "";
    /**
     * Amount read from the launching intent; while it is above zero, a transfer notice is shown
     * each time a page becomes visible.
     */
    public double pokerTransferAmount = 0;
    /**
     * Last amount parsed from the sheet's entry field; it is sent again from onActivityResult
     * after an add-cash round trip.
     */
    public float transferAmount;
    /**
     * "1" selects a transfer into poker and "2" a transfer out of it; the sheet buttons set it
     * just before transferFunds, and the reply handling reads it.
     */
    public String transferDirection = "";
    /**
     * Pb total (win plus deposit) from the last sheet shown; reported after a successful "2"
     * transfer.
     */
    public float pokerBalance;
    /**
     * Argument of the last cashier link, or "by_default" when the link carried none.
     */
    public String cashierAmount;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pokerbaazi_webview);
        AppUtils.setAppLanguage(this, AppPreference.INSTANCE.getLanguage());
        // initViews must run first because initVariables uses the webView field it fills.
        initViews();
        initVariables();
    }

    @Override
    public void initViews() {
        webView = (WebView) findViewById(R.id.web_view);
        ((View) findViewById(R.id.back_botton)).setOnClickListener(this);
    }

    @Override
    public void initVariables() {
        AppPreference appPreference = AppPreference.INSTANCE;
        // The tutorial opens automatically on the first two visits only: stored counts 0 and 1
        // pass the check, and after two increments the third visit reads 2 and skips it.
        if (appPreference.getPokerTutorialSessionCount() < 2) {
            appPreference.setPokerTutorialSessionCount(appPreference.getPokerTutorialSessionCount() + 1);
            Intent intent = new Intent(this, HowToPlayPoker.class);
            intent.putExtra("from_where", "poker");
            startActivity(intent);
        }

        if (this.getIntent() != null) {
            final String url = getIntent().getStringExtra("poker_web_url");
            pokerTransferAmount = getIntent().getDoubleExtra("transfer_amount_poker", 0);
            // Without a non-empty URL nothing is loaded, no WebView client is installed, and only
            // an error snackbar appears.
            if (url != null && !url.equals("")) {
                // DOM storage and JavaScript are switched on before loading so the poker page can
                // run its scripts and keep local state.
                webView.getSettings().setDomStorageEnabled(true);
                webView.getSettings().setAppCacheEnabled(true);
                webView.getSettings().setJavaScriptEnabled(true);
                webView.loadUrl(url);

                // The client is set after loadUrl; shouldOverrideUrlLoading below handles
                // navigations the page starts, not the loadUrl calls made by this code.
                webView.setWebViewClient(new WebViewClient() {
                    @Override
                    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                        super.onReceivedError(view, request, error);
                    }

                    @Override
                    public void onPageCommitVisible(WebView view, String url) {
                        super.onPageCommitVisible(view, url);
                        // Example: a transfer_amount_poker extra of 500 is read as the double
                        // 500.0, so "XXX" becomes "500.0". The message is built on every commit
                        // but shown only for positive amounts, and pokerTransferAmount is not
                        // reset here, so each newly visible page shows it again.
                        String msg = getString(R.string.congratulation_payment_poker).replace
                                ("XXX", pokerTransferAmount + "");
                        if (pokerTransferAmount > 0) {
                            Dialog dialog = DialogHelper.createPokerTransferDialog(PokerWebViewActivity.this, msg);
                            dialog.show();
                        }
                    }

                    // Links from the poker page open in-app screens; "##" separates the optional argument
                    @Override
                    public boolean shouldOverrideUrlLoading(WebView view, String str) {
                        // Https links leave this WebView and open in a separate WebViewActivity.
                        // The method returns true for every URL, so the WebView only loads a link
                        // when a branch here calls loadUrl.
                        if (str.startsWith("https://")) {
                            Intent intent = new Intent(PokerWebViewActivity.this,
                                    WebViewActivity.class);
                            intent.putExtra("webview_url", str);
                            startActivity(intent);
                        } else if (str.startsWith("inapp://cashier")) {
                            String[] data = str.split("##");
                            if(data != null && data.length == 2){
                                cashierAmount=data[1];
                            } else {
                                cashierAmount = "by_default";
                            }
                            fetchPokerWallet();
                        } else if(str.startsWith("inapp://howtoplay")) {
                            String[] data = str.split("##");
                            String pageNumber = "1";
                            if(data != null && data.length == 2){
                                pageNumber = data[1];
                            }
                            Intent intent = new Intent(PokerWebViewActivity.this, HowToPlayPoker.class);
                            intent.putExtra("from_where", "poker");
                            intent.putExtra("page_number", pageNumber);
                            startActivity(intent);
                        } else if(str.equals("inapp://exit")) {
                            onBackPressed();
                        } else if(str.startsWith("inapp://newcashier")) {
                            Intent intent = new Intent(PokerWebViewActivity.this, WalletActivity.class);
                            startActivity(intent);
                        } else if(str.startsWith("inapp://addcash")) {
                            String[] data = str.split("##");
                            int amount = 0;
                            if(data.length == 2){
                                amount = (int) Math.ceil(Float.parseFloat(data[1]));
                            }
                            Intent intent = new Intent(PokerWebViewActivity.this, AddCashActivity.class);
                            intent.putExtra("AMOUNT", amount);
                            startActivity(intent);
                        } else {
                            // Any other scheme, plain http included, is loaded in this same
                            // WebView.
                            view.loadUrl(str);
                        }
                        return true;
                    }
                });
            } else {
                DialogHelper dialogHelper = new DialogHelper();
                dialogHelper.showErrorSnackbar(this, false,
                        getResources().getString(R.string.something_went_wrong));
            }
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.back_botton) {
            onBackPressed();
        }
    }

    /**
     * A back press never finishes directly; the activity closes only through the Yes button of
     * confirmationPopup.
     */
    @Override
    public void onBackPressed() {
        confirmationPopup();
    }

    @Override
    public void onNetworkCallInitiated(String urlEndPoint) {
        DialogHelper dialogHelper = new DialogHelper();
        // A new progress dialog is made for each call; any earlier one is closed first.
        dismissProgressDialog();
        loadingDialog = dialogHelper.createProgressDialog(PokerWebViewActivity.this, false);
        loadingDialog.show();
    }

    @Override
    public void onNetworkCallCompleted(String urlEndPoint, String response) {
        AppUtils.logMessage("Network_success", urlEndPoint + " " + response);
        // The progress dialog is closed before any branching, so every reply clears it, matched or
        // not.
        dismissProgressDialog();
        // The transfer POST is sent to the bare endpoint, while the wallet GET uses the stored
        // balanceUrl with its query string, so the two never match each other.
        if (urlEndPoint.equals("https://admin.gameapp.example/poker")) {
            PokerWithdrawBean bean = PokerWithdrawBean.fromJson(response);
            if (bean != null) {
                // Status is compared as a string: "200" is success, "403" leads to adding cash,
                // and anything else is examined for a transaction status.
                if (bean.status.equals("200")) {
                    if (bean.this_user != null) {
                        AppUtils.saveUserInfo(bean.this_user);
                    }
                    // Feedback follows the direction. "2" (pb to bb) shows status dialog type "4"
                    // and reports pokerBalance, because that request sends no amount. "1" shows
                    // the server's desc and reports the entered transferAmount.
                    if (transferDirection.equals("2")) {
                        DialogHelper dialogHelper = new DialogHelper();
                        dialogHelper.showTransferStatusDialog(this, "4", getString(R.string.from_pb_to_bb)).show();
                        CleverTapEvents.trackPokerTransfer(pokerBalance, "Poker To BB");
                    } else {
                        DialogHelper dialogHelper = new DialogHelper();
                        dialogHelper.showErrorSnackbar(this, false, bean.response.desc);
                        CleverTapEvents.trackPokerTransfer(transferAmount, "BB To Poker");
                    }
                } else if (bean.status.equals("403")) {
                    // Example: a 403 with remaining_amount "49.2" is rounded up to 50.
                    // AddCashActivity is started with request code 5000 so that onActivityResult
                    // can resend the transfer.
                    int amount = (int) Math.ceil(Float.parseFloat(bean.response.remaining_amount));
                    Intent intent = new Intent(this, AddCashActivity.class);
                    intent.putExtra("FROM_GA", "from league");
                    intent.putExtra("AMOUNT", amount);
                    startActivityForResult(intent, 5000);
                } else {
                    // transaction_status is compared case-insensitively: "pending" gives dialog
                    // type "1" and "rejected" gives type "2". Anything else, including a null
                    // status, shows the reply's message.
                    if (bean.response.transaction_status != null
                            &&
                            bean.response.transaction_status.equalsIgnoreCase("pending")) {
                        DialogHelper dialogHelper = new DialogHelper();
                        dialogHelper.showTransferStatusDialog(this, "1", getString(R.string.pending_tansaction_pb)).show();
                    } else if (bean.response.transaction_status != null &&
                            bean.response.transaction_status.equalsIgnoreCase("rejected")) {
                        DialogHelper dialogHelper = new DialogHelper();
                        dialogHelper.showTransferStatusDialog(this, "2", getString(R.string.rejected_transaction_pb)).show();
                    } else {
                        DialogHelper dialogHelper = new DialogHelper();
                        dialogHelper.showErrorSnackbar(this, false, bean.message);
                    }
                }
            } else {
                DialogHelper dialogHelper = new DialogHelper();
                dialogHelper.showErrorSnackbar(this, false, getResources().getString(R.string.some_thing_went_wrong));
            }
        } else if (urlEndPoint.equals(balanceUrl)) {
            PokerWithdrawBean bean = PokerWithdrawBean.fromJson(response);
            // The sheet opens only for status 200. Any other reply shows a generic error.
            if (bean != null && bean.status.equals("200")) {
                showTransferSheet(this, bean);
            } else {
                new DialogHelper().showErrorSnackbar(this, false, getResources().getString(R.string.some_thing_went_wrong));
            }
        }
    }

    @Override
    public void onNetworkCallError(String urlEndPoint, String response) {
        // A failure of either call closes the progress dialog and shows the same generic message;
        // the endpoint is only logged.
        dismissProgressDialog();
        AppUtils.logMessage("Network_error", urlEndPoint + " " + response);
        DialogHelper dialogHelper = new DialogHelper();
        dialogHelper.showErrorSnackbar(this, false, getResources().getString(R.string.some_thing_went_wrong));
    }

    public final void confirmationPopup() {
        String msg = getString(R.string.exit_poker);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getString(R.string.confirm));
        builder.setMessage(msg);
        builder.setPositiveButton(getString(R.string.yes), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The WebView is destroyed before the activity finishes; the null check lets this
                // run even after the field was already cleared.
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

        AlertDialog alert1 = builder.create();
        alert1.show();
    }

    /**
     * In this class only the cashier link calls this, always after setting cashierAmount, which
     * showTransferSheet reads without a null check.
     */
    public final void fetchPokerWallet() {
        // With no network, no request starts and so no progress dialog appears; a generic error is
        // shown instead.
        if (NetworkUtils.isNetworkAvailable(this)) {
            RequestBean requestBean = new RequestBean();
            // The user id is part of the URL, and the URL is stored before the request so the
            // completion callback can match it exactly.
            balanceUrl = "https://admin.gameapp.example/poker?option=get_pb_wallet&user_id=" + AppPreference.INSTANCE.getUserID();
            new ApiRequest(balanceUrl, "get",
                    this, this).execute(requestBean);
        } else {
            DialogHelper dialogHelper = new DialogHelper();
            dialogHelper.showSomethingWentWrong(this);
        }
    }

    public final void transferFunds(String amount, String dest) {
        if (NetworkUtils.isNetworkAvailable(this)) {
            RequestBean requestBean = new RequestBean();
            // Any dest other than "1" is treated as a pb-to-bb transfer. The amount is sent as
            // given, which is an empty string for that direction.
            if (dest.equals("1")) {
                requestBean.option = "transfer_bb_to_poker";
            } else {
                requestBean.option = "transfer_poker_to_bb_v1";
            }
            requestBean.user_id = AppPreference.INSTANCE.getUserID();
            requestBean.amount = amount;
            // Both directions post to the same endpoint, which onNetworkCallCompleted matches
            // literally.
            new ApiRequest("https://admin.gameapp.example/poker", "post",
                    this, this).execute(requestBean);
        } else {
            DialogHelper dialogHelper = new DialogHelper();
            dialogHelper.showSomethingWentWrong(this);
        }
    }

    /**
     * Clearing the field makes later calls do nothing until onNetworkCallInitiated creates a new
     * dialog.
     */
    public final void dismissProgressDialog() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }

    public final void showTransferSheet(Context aContext, PokerWithdrawBean pokerWithdrawBean) {
        // The context is cast to this activity, so callers must pass a PokerWebViewActivity.
        LayoutInflater layoutInflater = ((PokerWebViewActivity) aContext).getLayoutInflater();
        final View sheetView = layoutInflater.inflate(R.layout.bottom_sheet_transfer_ballence, null);
        final BottomSheetDialog mBottomSheetDialog = new BottomSheetDialog(aContext, R.style.CustomBottomSheetDialogTheme);
        mBottomSheetDialog.setContentView(sheetView);
        mBottomSheetDialog.setCanceledOnTouchOutside(false);

        RelativeLayout rl_wallet_pb = (RelativeLayout) mBottomSheetDialog.findViewById(R.id.rl_wallet_pb);
        TextView tv_pb_amount = (TextView) mBottomSheetDialog.findViewById(R.id.tv_pb_amount);
        TextView btn_transfer_to_bb = (TextView) mBottomSheetDialog.findViewById(R.id.btn_transfer_to_bb);
        LinearLayout ll_pb_wallet_breakup = (LinearLayout) mBottomSheetDialog.findViewById(R.id.ll_pb_wallet_breakup);
        TextView tv_bb_win_wallet = (TextView) mBottomSheetDialog.findViewById(R.id.tv_bb_win_wallet);
        TextView tv_bb_deposit_wallet = (TextView) mBottomSheetDialog.findViewById(R.id.tv_bb_deposit_wallet);
        TextView tv_bb_bonus_wallet = (TextView) mBottomSheetDialog.findViewById(R.id.tv_bb_bonus_wallet);
        RelativeLayout rl_wallet_bb = (RelativeLayout) mBottomSheetDialog.findViewById(R.id.rl_wallet_bb);
        TextView tv_bb_amount = (TextView) mBottomSheetDialog.findViewById(R.id.tv_bb_amount);
        TextView btn_bb_pb = (TextView) mBottomSheetDialog.findViewById(R.id.btn_bb_pb);
        LinearLayout ll_bb_wallet_breakup = (LinearLayout) mBottomSheetDialog.findViewById(R.id.ll_bb_wallet_breakup);
        ImageView iv_down_img_bb_w = (ImageView) mBottomSheetDialog.findViewById(R.id.iv_bb_tick);
        ImageView iv_down_img_pb = (ImageView) mBottomSheetDialog.findViewById(R.id.iv_pb_tick);
        TextView tv_pb_win_wallet = (TextView) mBottomSheetDialog.findViewById(R.id.tv_pb_win_wallet);
        TextView tv_pb_deposit_wallet = (TextView) mBottomSheetDialog.findViewById(R.id.tv_pb_deposit_wallet);
        TextView tv_pb_bonus_wallet = (TextView) mBottomSheetDialog.findViewById(R.id.tv_pb_bonus_wallet);
        LinearLayout ll_cashier = (LinearLayout) mBottomSheetDialog.findViewById(R.id.ll_cashier);
        LinearLayout ll_transfer = (LinearLayout) mBottomSheetDialog.findViewById(R.id.ll_transfer);
        TextView tv_chasier_title = (TextView) mBottomSheetDialog.findViewById(R.id.tv_chasier_title);
        TextView tv_back = (TextView) mBottomSheetDialog.findViewById(R.id.tv_back);
        ImageView iv_close = (ImageView) mBottomSheetDialog.findViewById(R.id.iv_close);
        LinearLayout ll_right = (LinearLayout) mBottomSheetDialog.findViewById(R.id.ll_right);
        EditText et_enter_amt = (EditText) mBottomSheetDialog.findViewById(R.id.et_enter_amt);
        TextView btn_transfer = (TextView) mBottomSheetDialog.findViewById(R.id.btn_transfer);
        TextView tv_tds = (TextView) mBottomSheetDialog.findViewById(R.id.tv_tds);
        LinearLayout ll_tds = (LinearLayout) mBottomSheetDialog.findViewById(R.id.ll_tds);

        // Totals leave out bonus amounts: bb = credits + unused_amount, pb = win + deposit.
        // Example: credits "120.5" and unused_amount "30" give 150.5, formatted as "150.50" before
        // formatAmount. Each of these fields must parse as a float.
        float bb_wallet_amt = Float.parseFloat(pokerWithdrawBean.this_user.credits)
                + Float.parseFloat(pokerWithdrawBean.this_user.unused_amount);
        float pb_wallet_amt = Float.parseFloat(pokerWithdrawBean.response.poker_wallet_balance.win)
                + Float.parseFloat(pokerWithdrawBean.response.poker_wallet_balance.deposit);

        tv_bb_amount.setText(getString(R.string.rs) + AppUtils.formatAmount(String.format("%.2f", bb_wallet_amt)));
        tv_pb_amount.setText(getString(R.string.rs) + AppUtils.formatAmount(String.format("%.2f", pb_wallet_amt)));
        // Stored for the tracking call made after a successful pb-to-bb transfer.
        pokerBalance = pb_wallet_amt;

        // The breakdown rows show the raw reply strings, bonus included, each passed through
        // formatAmount.
        tv_bb_win_wallet.setText(getString(R.string.rs) + AppUtils.formatAmount(pokerWithdrawBean.this_user.credits));
        tv_bb_deposit_wallet.setText(getString(R.string.rs) + AppUtils.formatAmount(pokerWithdrawBean.this_user.unused_amount));
        tv_bb_bonus_wallet.setText(getString(R.string.rs) + AppUtils.formatAmount(pokerWithdrawBean.this_user.bonus_cash));
        tv_pb_win_wallet.setText(getString(R.string.rs) + AppUtils.formatAmount(pokerWithdrawBean.response.poker_wallet_balance.win));
        tv_pb_deposit_wallet.setText(getString(R.string.rs) + AppUtils.formatAmount(pokerWithdrawBean.response.poker_wallet_balance.deposit));
        tv_pb_bonus_wallet.setText(getString(R.string.rs) + AppUtils.formatAmount(pokerWithdrawBean.response.poker_wallet_balance.bonus));

        String tds_rate = pokerWithdrawBean.response.tds_rate;
        // The TDS note appears only when tds_rate is non-null, non-empty and not exactly "0", with
        // "RATE" in the template replaced; a value such as "0.0" would still be shown.
        if (tds_rate != null && !tds_rate.equals("") && !pokerWithdrawBean.response.tds_rate.equals("0")) {
            String tdsRate = getResources().getString(R.string.tds_poker_info).replace("RATE", pokerWithdrawBean.response.tds_rate);
            tv_tds.setText(tdsRate);
            tv_tds.setVisibility(View.VISIBLE);
        } else {
            tv_tds.setVisibility(View.GONE);
        }

        // An amount passed by the poker page opens the transfer form directly
        if(!cashierAmount.equals("by_default")){
            // These five changes are the same switch that btn_bb_pb makes, and tv_back undoes
            // them, so the three blocks must stay in step.
            ll_cashier.setVisibility(View.GONE);
            ll_transfer.setVisibility(View.VISIBLE);
            tv_chasier_title.setVisibility(View.GONE);
            tv_back.setVisibility(View.VISIBLE);
            ll_tds.setVisibility(View.GONE);
            et_enter_amt.setText(cashierAmount);
        }

        ll_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogHelper dialogHelper = new DialogHelper();
                dialogHelper.showHowItWorksWebView(PokerWebViewActivity.this, getString(R.string.how_it_works));
            }
        });

        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mBottomSheetDialog.dismiss();
            }
        });

        // Each wallet header toggles its breakdown and swaps the arrow icon, starting from the
        // visibility the layout gives.
        rl_wallet_pb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ll_pb_wallet_breakup.getVisibility() == View.GONE) {
                    ll_pb_wallet_breakup.setVisibility(View.VISIBLE);
                    iv_down_img_pb.setImageResource(R.drawable.ic_jumper_up_arrow);
                } else {
                    ll_pb_wallet_breakup.setVisibility(View.GONE);
                    iv_down_img_pb.setImageResource(R.drawable.ic_jumper_down_arrow);
                }
            }
        });

        rl_wallet_bb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ll_bb_wallet_breakup.getVisibility() == View.GONE) {
                    ll_bb_wallet_breakup.setVisibility(View.VISIBLE);
                    iv_down_img_bb_w.setImageResource(R.drawable.ic_jumper_up_arrow);
                } else {
                    ll_bb_wallet_breakup.setVisibility(View.GONE);
                    iv_down_img_bb_w.setImageResource(R.drawable.ic_jumper_down_arrow);
                }
            }
        });

        btn_bb_pb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ll_cashier.setVisibility(View.GONE);
                ll_transfer.setVisibility(View.VISIBLE);
                tv_chasier_title.setVisibility(View.GONE);
                tv_back.setVisibility(View.VISIBLE);
                ll_tds.setVisibility(View.GONE);
                // The field is pre-filled with "100" when the cashier link carried no amount.
                if(cashierAmount.equals("by_default")){
                    et_enter_amt.setText("100");
                } else {
                    et_enter_amt.setText(cashierAmount);
                }
            }
        });

        btn_transfer_to_bb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Pb-to-bb sends an empty amount. The sheet closes at once, and the result arrives
                // through onNetworkCallCompleted.
                transferDirection = "2";
                transferFunds("", transferDirection);
                mBottomSheetDialog.dismiss();
            }
        });

        tv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ll_cashier.setVisibility(View.VISIBLE);
                ll_transfer.setVisibility(View.GONE);
                tv_chasier_title.setVisibility(View.VISIBLE);
                tv_back.setVisibility(View.GONE);
                ll_tds.setVisibility(View.VISIBLE);
            }
        });

        btn_transfer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Empty input and text that does not parse as a float show the same field error
                // and keep the sheet open.
                if (et_enter_amt.getText().toString().length() == 0) {
                    et_enter_amt.requestFocus();
                    et_enter_amt.setError(PokerWebViewActivity.this.getResources().getString(R.string.enter_amount) + " !!");
                } else {
                    transferDirection = "1";
                    String enteredAmount = et_enter_amt.getText().toString();
                    try {
                        transferAmount = Float.parseFloat(enteredAmount);
                    } catch (NumberFormatException e) {
                        et_enter_amt.requestFocus();
                        et_enter_amt.setError(PokerWebViewActivity.this.getResources().getString(R.string.enter_amount) + " !!");
                        return;
                    }
                    // Zero or negative amounts keep the sheet open with a snackbar. A valid amount
                    // is sent as the float's string form, so "250" is posted as "250.0", and
                    // cashierAmount is cleared.
                    if (transferAmount > 0) {
                        cashierAmount = "";
                        transferFunds("" + transferAmount, transferDirection);
                        mBottomSheetDialog.dismiss();
                    } else {
                        DialogHelper dialogHelper = new DialogHelper();
                        dialogHelper.showErrorSnackbar(PokerWebViewActivity.this, false,
                                PokerWebViewActivity.this.getResources().getString(R.string.amount_can_not_be_zero));
                    }
                }
            }
        });
        mBottomSheetDialog.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK for request 5000 resends the transfer, reusing the stored amount and
        // direction, with the amount formatted as in btn_transfer.
        if (resultCode == RESULT_OK) {
            if (requestCode == 5000) {
                transferFunds("" + transferAmount, transferDirection);
            }
        }
    }
}
