/*
 * Shows a landing web page with a card that opens the league list for the first cricket match.
 * initViews finds the web view and shows the card and a loading spinner. initVariables then reads
 * the first match key from the application object and starts the page load, so it depends on
 * initViews having already assigned the web view and progress bar.
 */
package com.brareno.nfcc.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import androidx.annotation.Nullable;

import com.brareno.Activities.BrareNoApplication;
import com.brareno.Activities.LeaguesListActivity;
import com.brareno.AppPrefrences.AppPreference;
import com.brareno.Fragments.BaseFragment;
import com.brareno.R;

public class NFCCInfoRegistrationFragment extends BaseFragment {
    public WebView webView;
    public ProgressBar progressBar;
    public String firstMatchKey;

    public final void loadWebPage(String url) {
        // Returning false from shouldOverrideUrlLoading keeps every link navigation inside this
        // WebView rather than handing it to another app.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return false;
            }

            @Override
            public void onPageCommitVisible(WebView view, String url) {
                super.onPageCommitVisible(view, url);
                // The spinner hides as soon as the new page's content is about to be drawn, which
                // happens earlier than onPageFinished.
                progressBar.setVisibility(View.GONE);
            }

            @Override
            public void onPageFinished(WebView myView, String url) {
                super.onPageFinished(myView, url);
            }
        });
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        // JavaScript and DOM storage are turned on for the page's scripts, and LOAD_NO_CACHE makes
        // every load go to the network instead of reusing cached copies.
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        webView.getSettings().setDomStorageEnabled(true);
        webView.loadUrl(url);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_nfcc_info_landing,  container, false);
    }

    @Override
    public void initViews() {
        View view = getView();
        webView = view.findViewById(R.id.web_view);
        view.findViewById(R.id.cv_nfcc).setVisibility(View.VISIBLE);
        view.findViewById(R.id.cv_nfcc).setOnClickListener(this);
        progressBar = view.findViewById(R.id.progress_loading);
        progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void initVariables() {
        firstMatchKey = ((BrareNoApplication) mActivity.getApplicationContext()).getFirstCricketMatchKey();
        loadWebPage("https://www.tournament.example/landing/");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cv_nfcc:
                // When the first match key is null or empty, the tap does nothing. Otherwise the
                // league list opens with the stored season key, this key and "HOME" as the origin.
                if (!TextUtils.isEmpty(firstMatchKey)) {
                    Intent matchActivity = new Intent(mActivity, LeaguesListActivity.class);
                    matchActivity.putExtra("SEASON_KEY", AppPreference.INSTANCE.getNFCCSeasonKey());
                    matchActivity.putExtra("MATCH_KEY", firstMatchKey);
                    matchActivity.putExtra("FROM", "HOME");
                    startActivity(matchActivity);
                }
                break;
        }
    }
}
