/*
 * Hosts a payment or promotion page in a WebView and reports the outcome to the caller.
 * initVariables expects a FROM extra of ADD_CASH; with a PROMO_CODE extra it loads that value as a
 * URL, otherwise it renders the HTML_STRING extra. For HTML payments, the WebViewClient watches
 * navigation URLs for success or cancel markers, records the result in paymentStatus and shows an
 * alert. handlePaymentResult later turns that status into RESULT_OK and finish, or into a back
 * press. Leaving through handlePaymentResult or onBackPressed destroys the WebView and clears the
 * field, so later code must null-check it.
 */
package com.brareno.Activities;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Base64;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.RequiresApi;
import androidx.appcompat.widget.Toolbar;

import com.brareno.R;

import app.dialog.DialogHelper;
import app.util.AppUtils;

public class AddCashPayTmPayUWebViewActivity extends BaseActivity {

    public Toolbar toolbar;
    public TextView titleView;
    public WebView webView;
    public Dialog progressDialog;
    public String fromSource;
    public String promoCode;
    /**
     * Empty until a marker URL is seen; handlePaymentResult does nothing while it stays empty.
     */
    public String paymentStatus = "";
    public ProgressBar progressBar;
    public Uri currentUri;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_cash_web_view);
        initViews();
        initVariables();
    }

    @Override
    public void initVariables() {
        if (getIntent() != null) {
            progressDialog = new DialogHelper().createProgressDialog(this, false);
            // FROM must be present, since equals is called on it directly; any other value leaves
            // the screen blank.
            if (getIntent().getStringExtra("FROM").equals("ADD_CASH")) {

                fromSource = "ADD_CASH";
                if (getIntent().getStringExtra("PROMO_CODE") != null) {
                    setToolbarTitle(toolbar, getResources().getString(R.string.active_promotions));
                    // The promo code extra is used directly as the page URL.
                    promoCode = getIntent().getStringExtra("PROMO_CODE");
                    loadPageUrl(promoCode);
                } else {
                    setToolbarTitle(toolbar, getResources().getString(R.string.add_money_text));
                    String htmlString = getIntent().getStringExtra("HTML_STRING");
                    String transactionId = getIntent().getStringExtra("TRANSACTION_ID");
                    String amount = getIntent().getStringExtra("AMOUNT");
                    if (htmlString != null) {
                        loadHtmlContent(htmlString);
                    }
                }

            }
        }
    }

    public final void loadHtmlContent(String data) {

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                // A finished page whose URL carries cancelled=1 closes the screen at once, without
                // setting a result.
                if (url.contains("cancelled=1")) {
                    finish();
                }
                dismissProgressDialog();
                super.onPageFinished(view, url);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                AppUtils.logDebug("webview", "" + url);

                progressBar.setVisibility(View.VISIBLE);
            }

            @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {

                currentUri = request.getUrl();
                AppUtils.logDebug("web_view_url", "" + currentUri);

                // Cancel markers are checked first, so a URL holding both a cancel and a success
                // marker counts as cancelled.
                if (request.getUrl().toString().contains("_cpg") ||
                        request.getUrl().toString().contains("_cjlpg")) {

                    paymentStatus = "Paymetn_cancle";
                    DialogHelper dialogHelper = new DialogHelper();
                    dialogHelper.showAddCashAlert(
                            AddCashPayTmPayUWebViewActivity.this,
                            getResources().getString(R.string.cancelled_payment));
                    // Returning false lets the WebView still load the marker URL, hidden behind
                    // the alert; unmatched URLs fall through to the default behaviour.
                    webView.setVisibility(View.GONE);
                } else if (request.getUrl().toString().contains("_spg") ||
                        request.getUrl().toString().contains("_sjlpg")) {
                    paymentStatus = "Paymetn_success";
                    DialogHelper dialogHelper = new DialogHelper();
                    dialogHelper.showAddCashAlert(
                            AddCashPayTmPayUWebViewActivity.this,
                            getResources().getString(R.string.deposit_success));
                    webView.setVisibility(View.GONE);
                } else {
                    return super.shouldOverrideUrlLoading(view, request);
                }
                return false;
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int progress) {
                progressBar.setProgress(progress);
                // The bar shown in onPageStarted is hidden only when progress reaches 100.
                if (progress == 100) {
                    progressBar.setVisibility(View.GONE);
                }
            }
        });
        webView.getSettings().setJavaScriptEnabled(true);
        // Base64 keeps characters such as # or % in the HTML from being read as URL syntax by
        // loadData; getBytes uses the platform default charset.
        String dataToBeSend = Base64.encodeToString(data.getBytes(), Base64.NO_PADDING);
        webView.loadData(dataToBeSend, "text/html", "base64");

    }

    public void handlePaymentResult() {
        if (paymentStatus.equals("Paymetn_cancle")) {
            onBackPressed();
        } else if (paymentStatus.equals("Paymetn_success")) {
            // Success sets RESULT_OK and tears the WebView down before finishing; a cancel goes
            // through onBackPressed, which does the same teardown without a result.
            setResult(Activity.RESULT_OK);
            if (webView != null) {
                webView.destroy();
            }
            webView = null;
            finish();
        }
    }

    public final void loadPageUrl(String Url) {
        // The dialog created in initVariables is shown here and dismissed once the page finishes.
        progressDialog.show();
        webView.setWebViewClient(new WebViewClient() {


            @Override
            public void onPageFinished(WebView view, String url) {

                dismissProgressDialog();
                super.onPageFinished(view, url);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Every link followed from the promo page opens outside the app through a chooser,
                // and returning true stops the WebView from navigating, so only the first URL is
                // shown in place.
                Intent browserIntent = new Intent(
                        Intent.ACTION_VIEW, Uri.parse(url));
                startActivity(Intent.createChooser(browserIntent,
                        "Send by..."));
                return true;
            }

        });

        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.loadUrl(Url);

    }

    @Override
    public void initViews() {
        findViewById(R.id.ll_back).setOnClickListener(this);
        titleView = (TextView) findViewById(R.id.tv_title);
        webView = (WebView) findViewById(R.id.web_view);
        progressBar = (ProgressBar) findViewById(R.id.pb);
    }

    public final void setToolbarTitle(Toolbar toolbar, String title) {
        titleView.setText(title);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        //noinspection SimplifiableIfStatement
        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int i = v.getId();
        if (i == R.id.ll_back) {
            onBackPressed();
        }
    }

    @Override
    public void onBackPressed() {
        if (fromSource != null) {
            if (fromSource.equals("ADD_CASH")) {
            }
        }
        // The null check covers the case where handlePaymentResult has already destroyed and
        // cleared the WebView.
        if (webView != null) {
            webView.destroy();
        }
        webView = null;
        super.onBackPressed();
    }

    /**
     * Dismiss progress dialog
     */
    public final void dismissProgressDialog() {
        try {
            // Clearing the field makes later calls no-ops, so repeated page-finished events
            // dismiss only once; the catch swallows errors from dismissing.
            if (progressDialog != null) {
                progressDialog.dismiss();
                progressDialog = null;
            }
        } catch (Exception e) {
            /**
             * Do nothing
             */
        }
    }


}
