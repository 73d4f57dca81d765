/*
 * Loads a fixed reward store page into a WebView and shows a progress bar until the page first
 * becomes visible.
 */
package com.brareno.RewardsProgram.AllFrament;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.brareno.Fragments.BaseFragment;
import com.brareno.R;

public class RewardDetailFragment extends BaseFragment {


    public WebView webView;
    public ProgressBar progressBar;

    public RewardDetailFragment() {
        // Required empty public constructor
    }


    @Override
    public void initVariables() {

        // initViews must already have bound webView and progressBar, because loadPage uses both.
        loadPage("https://www.sportsapp.example/reward-store/");
    }

    @Override
    public void initViews() {
        View view = getView();
        webView = view.findViewById(R.id.web_view);
        progressBar = view.findViewById(R.id.progress_loading);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_reward_detail, container, false);
    }


    public final void loadPage(String url) {
        // The client is set before loadUrl so that it also handles the first page load.
        webView.setWebViewClient(new WebViewClient() {


            @Override
            public void onPageCommitVisible(WebView view, String url) {
                super.onPageCommitVisible(view, url);
                progressBar.setVisibility(View.GONE);
                webView.setVisibility(View.VISIBLE);
            }


            @Override
            public void onPageFinished(WebView view, String url) {

                super.onPageFinished(view, url);
            }


            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return true;
            }

        });
        webView.getSettings().setJavaScriptEnabled(true);
        webView. getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setAppCacheEnabled(true);
        webView.loadUrl(url);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Destroys the WebView to release its resources, then clears the field.
        if (webView != null)
            webView.destroy();
        webView = null;
    }
}
