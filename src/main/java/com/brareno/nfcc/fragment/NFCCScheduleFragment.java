/*
 * Shows a fixed schedule web page in a WebView, with a spinner that initViews makes visible and
 * the WebViewClient hides once the page content is first drawn; initVariables loads the page after
 * initViews has bound the views.
 */
package com.brareno.nfcc.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.brareno.Fragments.BaseFragment;
import com.brareno.R;

public class NFCCScheduleFragment extends BaseFragment {

    public WebView webView;
    public ProgressBar progressBar;

    @Override
    public void initVariables() {
        String url = "https://www.tournament.example/schedule/";
        loadPage(url);
    }

    public final void loadPage(String url) {

        // A new client is set on each loadPage call and replaces any earlier one.
        webView.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageCommitVisible(WebView view, String url) {
                super.onPageCommitVisible(view, url);
                // onPageCommitVisible fires when the new page's content first becomes visible,
                // which is earlier than onPageFinished, so the spinner goes away as soon as
                // content shows.
                progressBar.setVisibility(View.GONE);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);


            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {

                // Returning true tells the WebView that the host handled the URL; since nothing
                // else happens here, links tapped inside the page are not followed.
                return true;
            }


        });
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        // LOAD_NO_CACHE fetches from the network each time instead of reusing cached content.
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        webView.getSettings().setDomStorageEnabled(true);
        webView.loadUrl(url);
    }

    @Override
    public void initViews() {

        View currentView = getView();
        webView = currentView.findViewById(R.id.web_view);
        currentView.findViewById(R.id.cv_nfcc).setVisibility(View.GONE);
        progressBar = currentView.findViewById(R.id.progress_loading);
        // The spinner stays visible until onPageCommitVisible hides it.
        progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            default:
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_nfcc_info_landing, container, false);
    }

}
