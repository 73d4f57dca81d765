/*
 * Shows a web page whose address comes from the "webview_url" intent extra, inside a WebView with
 * JavaScript and DOM storage enabled and the page fitted to the screen width. A progress bar
 * appears when each page starts and hides once loading progress reaches 100, and every link
 * followed loads in the same view. Both the back button and the back arrow destroy the WebView and
 * close the screen, rather than stepping back through page history.
 */
package com.brareno.Activities;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.brareno.R;

import app.dialog.DialogHelper;

public class WebViewActivity extends BaseActivity {

    public WebView webView;
    public ProgressBar progressBar;
    public String url, fromWhere;

    @Override
    public void initVariables() {
    }

    @Override
    public void initViews() {
        findViewById(R.id.iv_back).setOnClickListener(this);
        webView = (WebView) findViewById(R.id.web_view);
        // Cached content, disk files included, is cleared first, so the page is fetched anew on
        // each opening.
        webView.clearCache(true);
        webView.getSettings().setJavaScriptEnabled(true);
        // Overview mode together with the wide viewport zooms out so the page content fits the
        // screen width.
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setAppCacheEnabled(true);

        progressBar = (ProgressBar) findViewById(R.id.pb);

        // The address extra is read here and passed unchanged to loadUrl below.
        url = getIntent().getStringExtra("webview_url");
        fromWhere = getIntent().getStringExtra("from_where");
        if (fromWhere != null && fromWhere.equals("blog")) {

        }

        DialogHelper dlg = new DialogHelper();
        dlg.createProgressDialog(this, false);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                progressBar.setVisibility(View.VISIBLE);
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Loading the link here and returning true keeps navigation inside this WebView
                // instead of handing it to another app.
                view.loadUrl(url);
                return true;
            }
        });

        webView.loadUrl(url);
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // Progress runs from 0 to 100, and the bar stays visible until the full value
                // arrives.
                progressBar.setProgress(newProgress);
                if (newProgress == 100) {
                    progressBar.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    public void onBackPressed() {

        // The WebView is destroyed and released before the activity finishes, and the null check
        // covers a second back press.
        if (webView != null) {
            webView.destroy();
        }
        webView = null;
        super.onBackPressed();
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            // The toolbar arrow behaves exactly like the system back button.
            case R.id.iv_back:
                onBackPressed();
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_content_webview);
        initViews();
        initVariables();
    }

}
