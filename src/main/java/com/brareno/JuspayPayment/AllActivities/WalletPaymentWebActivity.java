/*
 * Opens a wallet payment page from the PAYMENT_RETURNT_URL_KEY extra in a WebView and watches each
 * navigation for a final status. When a URL contains one of three status words, that word is
 * returned under RETURN_URL_PAYMENT_STATUS_KEY with RESULT_OK and the activity finishes. Other
 * URLs load in the same view.
 */
package com.brareno.JuspayPayment.AllActivities;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;

import com.brareno.R;

public class WalletPaymentWebActivity extends AppCompatActivity {
    public WebView webView;
    public String returnUrl = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_wallet_payment);

        webView = (WebView) findViewById(R.id.viewHTML);
        try {
            returnUrl = getIntent().getStringExtra("PAYMENT_RETURNT_URL_KEY");
            // Nothing is loaded when the extra is missing or empty. JavaScript is enabled only on
            // the path that loads a page.
            if (returnUrl != null && !returnUrl.equals("")) {
                webView.getSettings().setJavaScriptEnabled(true);
                webView.loadUrl(returnUrl);
            }

            webView.setWebViewClient(new WebViewClient() {
                @Override
                public void onPageStarted(WebView view, String url, Bitmap favicon) {
                    super.onPageStarted(view, url, favicon);
                }

                @Override
                public void onPageFinished(WebView view, String url) {
                    super.onPageFinished(view, url);
                }

                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    // The checks are substring matches tried in order, so a URL holding both
                    // "CHARGED" and a failure word returns CHARGED. Every status is returned with
                    // RESULT_OK, so the caller must read the extra to tell success from failure.
                    if (url.contains("CHARGED")) {
                        Intent intent = new Intent();
                        intent.putExtra("RETURN_URL_PAYMENT_STATUS_KEY", "CHARGED");
                        setResult(RESULT_OK, intent);
                        finish();
                    } else if (url.contains("AUTHORIZATION_FAILED")) {
                        Intent intent = new Intent();
                        intent.putExtra("RETURN_URL_PAYMENT_STATUS_KEY", "AUTHORIZATION_FAILED");
                        setResult(RESULT_OK, intent);
                        finish();
                    } else if (url.contains("JUSPAY_DECLINED")) {
                        Intent intent = new Intent();
                        intent.putExtra("RETURN_URL_PAYMENT_STATUS_KEY", "JUSPAY_DECLINED");
                        setResult(RESULT_OK, intent);
                        finish();
                    } else
                        view.loadUrl(url);
                    return false;
                }
            });

        } catch (Exception e) {
            // An exception during setup is only logged. The activity stays open and the page may
            // be blank.
            e.printStackTrace();
        }
    }
}
