/*
 * Loads a payment page taken from the intent into a WebView and watches each navigation for a
 * redirect URL. When a navigated URL contains that redirect text, the load is stopped and the
 * server is asked to verify the transaction id passed in the intent. onCreate runs initViews
 * before initVariables, because initVariables needs the web view and URL that initViews reads.
 * RESULT_OK is set only for a code 200 response with status "1". Every other outcome, including a
 * back press and a network error, sets RESULT_CANCELED and shows a status dialog.
 */
package com.brareno.Activities;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.brareno.bean.RequestBean.AddCashRequestBean;
import com.brareno.bean.responsebean.AstropayResponseBean;
import com.brareno.Interfaces.INetworkEvent;
import com.brareno.R;

import app.dialog.DialogHelper;
import app.network.ApiRequest;
import app.network.NetworkUtils;
import app.util.AppUtils;

/**
 * Shows the AstroPay payment page in a web view and verifies the transaction on redirect.
 */
public class AstroPayPaymentWebView extends BaseActivity implements View.OnClickListener, INetworkEvent {

    public WebView webView;
    public String url;
    public TextView titleView;
    /**
     * Text searched for in each navigated URL, read from the "redirect_url_astropay" extra.
     */
    public String astropayRedirectUrl;
    public String verifyUrl = "";
    /**
     * Read from the "1" extra and appended to the verify URL.
     */
    public String transactionId = "";

    @Override
    public void initVariables() {

        // DOM storage and JavaScript are enabled before the page loads so that its scripts can
        // run.
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setAppCacheEnabled(true);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.loadUrl(url);

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);

            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // A substring test, so a redirect that carries extra query parameters still
                // matches. Returning true stops the web view from loading the redirect page
                // itself.
                if (url.contains(astropayRedirectUrl)) {
                    verifyTransaction();
                    return true;
                }
                return false;
            }


        });
    }

    @Override
    public void initViews() {

        webView = findViewById(R.id.web_view);
        findViewById(R.id.ll_back).setOnClickListener(this);
        titleView = findViewById(R.id.tv_title);
        titleView.setText(getString(R.string.astropay));
        // The extras are read here, before initVariables, and are null if the intent does not
        // carry them.
        url = getIntent().getStringExtra("URL_SETTING");
        astropayRedirectUrl = getIntent().getStringExtra("redirect_url_astropay");
        transactionId = getIntent().getStringExtra("1");
    }

    @Override
    public void onBackPressed() {
        // The web view is destroyed and set to null, the result is set to cancelled and a status
        // dialog is shown; super.onBackPressed is not called here.
        if (webView != null) {
            webView.destroy();
        }
        webView = null;
        setResult(Activity.RESULT_CANCELED);
        new DialogHelper().createJuspayStatusDialog(
                AstroPayPaymentWebView.this, "2", "").show();

    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.ll_back) {
            onBackPressed();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_astropay_webview);
        initViews();
        initVariables();
    }

    @Override
    public void onNetworkCallCompleted(String requestUrl, String response) {
        AppUtils.logDebug("ASTRO PAY ", "" + response);
        dismissProgressDialogInBase();
        AstropayResponseBean astropayResponseBean = AstropayResponseBean.fromJson(response);
        // The payment counts as successful only for a non-null bean with code 200 whose status
        // equals "1", compared ignoring case. A status of "0" or any other code takes one of the
        // two cancelled branches.
        if (astropayResponseBean != null && astropayResponseBean.code == 200) {
            if (astropayResponseBean.response.status.equalsIgnoreCase("1")) {
                setResult(Activity.RESULT_OK);
                new DialogHelper().createJuspayStatusDialog(
                        AstroPayPaymentWebView.this, "4", "").show();
            } else {
                setResult(Activity.RESULT_CANCELED);
                new DialogHelper().createJuspayStatusDialog(
                        AstroPayPaymentWebView.this, "2", "").show();
            }
        } else {
            setResult(Activity.RESULT_CANCELED);
            new DialogHelper().createJuspayStatusDialog(
                    AstroPayPaymentWebView.this, "2", "").show();
        }

    }

    @Override
    public void onNetworkCallError(String requestUrl, String errorCode) {
        // On error the result is reported as cancelled.
        dismissProgressDialogInBase();
        setResult(Activity.RESULT_CANCELED);
        new DialogHelper().createJuspayStatusDialog(
                AstroPayPaymentWebView.this, "2", "").show();
    }

    @Override
    public void onNetworkCallInitiated(String requestUrl) {
        // Shows the base class's progress dialog, which both network callbacks close before they
        // handle the result.
        showProgressDialogInBase();
    }

    public void verifyTransaction() {
        if (NetworkUtils.isConnected(AstroPayPaymentWebView.this)) {


            AddCashRequestBean mDetailRequestBean = new AddCashRequestBean();
            // For example, a transaction id of "abc" gives ".../users/verify_txn/abc", fetched
            // with GET.
            verifyUrl =
                    "https://api.fantasyapp.example/users/verify_txn/" +
                            transactionId;

            ApiRequest mApiRequest = new ApiRequest(verifyUrl, "get", AstroPayPaymentWebView.this,
                    AstroPayPaymentWebView.this);
            mApiRequest.execute(mDetailRequestBean);
        } else {
            new DialogHelper().showSomethingWentWrong(
                    AstroPayPaymentWebView.this);
        }

    }
}
