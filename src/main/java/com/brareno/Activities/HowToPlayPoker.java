/*
 * Shows a web tutorial or info page in a WebView, chosen by the "from_where" extra. The poker and
 * rummy pages include the stored language in their path, and the leaderboard and other pages are
 * fixed. A non-blank "page_number" extra is added as a page query. Links open inside the same
 * WebView, except YouTube links, which are handed to an external ACTION_VIEW intent. The progress
 * bar is hidden once a page becomes visible or an error is reported. Back and skip both destroy
 * the WebView and finish.
 */
package com.brareno.Activities;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.brareno.AppPrefrences.AppPreference;
import com.brareno.R;

public class HowToPlayPoker extends AppCompatActivity implements View.OnClickListener {
    public WebView webView;
    public ProgressBar progressBar;
    public TextView titleView;
    public String pageUrl;

    public String fromWhere;
    public String pageNumber;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.bottom_tutorial_poker_baazi);
        // fromWhere is compared with equals right after this, so the "from_where" extra must be
        // supplied.
        pageNumber = getIntent().getStringExtra("page_number");
        fromWhere = getIntent().getStringExtra("from_where");
        progressBar = findViewById(R.id.progress_loading);
        progressBar.setVisibility(View.VISIBLE);
        webView = findViewById(R.id.web_view);
        findViewById(R.id.tv_skip).setOnClickListener(this);
        titleView = findViewById(R.id.tv_title);

        // For example, "rummy" with stored language "hi" gives the rummy tutorial path ending in
        // "/hi/".
        if(fromWhere.equals("poker")){
            titleView.setText(getString(R.string.how_to_play_poker));
            pageUrl="https://www.fantasyapp.example/how-to-play-poker/"+ AppPreference.INSTANCE.getLanguage()+"/";}
        else if (fromWhere.equals("rummy")){
            titleView.setText(getString(R.string.how_to_play_rummy));
            pageUrl="https://www.fantasyapp.example/how-to-play-rummy/"+AppPreference.INSTANCE.getLanguage()+"/";
        } else if (fromWhere.equals("leaderboard_id")){
            titleView.setText(getString(R.string.leaderboard));
            pageUrl="https://www.fantasyapp.example/lead-board/";
        } else if (fromWhere.equals("https://www.nfcc.co.in/nfcc_landing/")){
            titleView.setText(getString(R.string.nfcc));
            pageUrl="https://www.nfcc.co.in/info/";
        }

        // A "page_number" of "3" adds "?page=3" after the path's trailing slash. Null or blank
        // values add nothing.
        if (pageNumber != null && !pageNumber.trim().isEmpty()) {
            pageUrl = pageUrl + "?page=" + pageNumber;
        }
        // DOM storage and JavaScript are enabled for the loaded pages.
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setAppCacheEnabled(true);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.loadUrl(pageUrl);

        webView.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageCommitVisible(WebView view, String url) {
                super.onPageCommitVisible(view, url);
                progressBar.setVisibility(View.GONE);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (url.startsWith("https://www.youtube.com")) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    view.getContext().startActivity(intent);
                } else {
                    view.loadUrl(url);
                }
                return true;
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                // Hides the spinner on a load error, so it does not stay on screen.
                super.onReceivedError(view, request, error);
                progressBar.setVisibility(View.GONE);

            }
        });

    }

    @Override
    public void onBackPressed() {
        // Destroys the WebView and clears the field, then calls finish directly instead of the
        // default back handling.
        if (webView != null)
            webView.destroy();
        webView = null;
        finish();
    }

    @Override
    public void onClick(View v) {
        // Skip goes through the same teardown as back.
        switch (v.getId()) {
            case R.id.tv_skip:
                onBackPressed();
                break;
        }
    }
}
