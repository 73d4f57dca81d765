/*
 * Shows a web page whose address comes from the launching intent's "webview_url" extra. It sets
 * the screen title from whether that address contains "stock". A progress bar is shown while each
 * page loads. The WebView is set up and loaded in initViews, which onCreate calls right after the
 * layout is set. Leaving through the back button or the on-screen back view destroys the WebView
 * first.
 */
package com.brareno.playerstocks.activity;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.brareno.Activities.BaseActivity;
import com.brareno.R;

import app.dialog.DialogHelper;

public class PlayerStocksWebViewActivity extends BaseActivity {

    public String webViewUrl;
    public WebView webView;
    public ProgressBar progressBar;
    public Dialog dialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_content_webview_player_stocks);
        initViews();
        initVariables();
    }

    @Override
    public void initViews() {
        findViewById(R.id.ll_back).setOnClickListener(this);
        TextView tv_title = findViewById(R.id.tv_title);
        webView = findViewById(R.id.web_view);
        // The cache is wiped first, so LOAD_CACHE_ELSE_NETWORK below can only reuse resources
        // fetched during this screen's own lifetime.
        webView.clearCache(true);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        progressBar = findViewById(R.id.pb);
        // If the extra is absent this is null, and the contains() call below throws a
        // NullPointerException.
        webViewUrl = getIntent().getStringExtra("webview_url");
        if(webViewUrl.contains("stock")){
            tv_title.setText("How to Trade in Player Stocks?");
        }else {
            tv_title.setText("Fantasy Point Calculation");
        }
        DialogHelper dialog_mob = new DialogHelper();
        dialog = dialog_mob.createProgressDialog(this, false);

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                progressBar.setVisibility(View.VISIBLE);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });

        webView.loadUrl(webViewUrl);

        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                progressBar.setProgress(newProgress);
                // The bar stays visible until a load reports 100, and onPageStarted shows it again
                // for the next page.
                if (newProgress == 100) {
                    progressBar.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    public void initVariables() {

    }

    @Override
    public void onBackPressed() {
        // The WebView is destroyed and the field nulled before the activity finishes, so a second
        // back press skips the destroy call.
        if(webView != null){
            webView.destroy();
        }
        webView = null;
        super.onBackPressed();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()){
            // The back view goes through onBackPressed, so it gets the same WebView teardown as
            // the system back button.
            case R.id.ll_back:
                onBackPressed();
                break;
        }
    }
}
