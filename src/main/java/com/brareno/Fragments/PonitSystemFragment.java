/*
 * Shows one sport's scoring-rules web page inside a WebView. The constructor maps a position
 * string to a page address. initViews finds the WebView, and initVariables puts the saved app
 * language into the address before loadPage loads it, so initViews must run before initVariables.
 * Links tapped inside the page are handed to other apps rather than opened in place.
 */
package com.brareno.Fragments;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.brareno.AppPrefrences.AppPreference;
import com.brareno.R;

public class PonitSystemFragment extends BaseFragment {
    public String url;
    public WebView webView;

    public PonitSystemFragment() {
    }

    /**
     * Only positions "1", "2", "3", "5" and "6" set a page. Any other value, such as "4", leaves
     * url null, so initVariables returns without loading anything.
     */
    @SuppressLint("ValidFragment")
    public PonitSystemFragment(String position) {
        if (position.equals("1")) {
            url = "https://www.fantasyleague.example/lang/language/cricket.html";
        } else if (position.equals("2")) {
            url = "https://www.fantasyleague.example/lang/language/kabaddi.html";
        } else if (position.equals("3")) {
            url = "https://www.fantasyleague.example/lang/language/football.html";

        } else if (position.equals("5")) {
            url = "https://www.fantasyleague.example/lang/language/basketball.html";
        } else if (position.equals("6")) {
            url = "https://www.fantasyleague.example/lang/language/baseball.html";

        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_point_system, container, false);
    }

    @Override
    public void initVariables() {
        if (url == null) {
            return;
        }
        String language = AppPreference.INSTANCE.getLanguage();
        String complUrl = url;
        // replace swaps every full occurrence of "language" in the path. With language "hi",
        // ".../lang/language/cricket.html" becomes ".../lang/hi/cricket.html". The shorter "lang"
        // segment is left as it is because it is not a full match.
        complUrl = complUrl.replace("language", language);
        loadPage(complUrl);
    }

    @Override
    public void initViews() {
        webView = (WebView) getView().findViewById(R.id.web_view);
    }

    @Override
    public void onClick(View view) {

    }

    @Override
    public void onDestroy() {
        // Destroys the WebView and clears the field so its resources go with the fragment.
        if (webView != null) {
            webView.destroy();
            webView = null;
        }
        super.onDestroy();
    }

    public final void loadPage(String page) {
        webView.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {

                Intent share = new Intent(Intent.ACTION_VIEW,
                        Uri.parse(url));
                startActivity(Intent.createChooser(share, "Send by..."));

                return true;
            }

        });
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setLoadWithOverviewMode(true);

        webView.loadUrl(page);
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
