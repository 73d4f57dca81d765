/*
 * Bottom sheet that shows a how-to-play web page in a WebView with JavaScript, DOM storage and app
 * cache switched on, plus a skip view that closes the sheet. onCreate applies the custom bottom
 * sheet theme, and onCreateView inflates the layout, configures the WebView, starts the page load
 * and then attaches a client that keeps followed links inside the same WebView.
 */
package com.brareno.Fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.brareno.R;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

public class TutorialPokerBaaziBottomFragment extends BottomSheetDialogFragment implements View.OnClickListener {

    public WebView webView;

    @Override
    public void onClick(View view) {
        // Only the skip view gets this listener, so tv_skip is the only id handled.
        switch (view.getId()) {
            case R.id.tv_skip:
                dismiss();
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle only takes effect before the dialog is created, which is why it runs here.
        setStyle(STYLE_NORMAL, R.style.CustomBottomSheetDialogTheme);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.bottom_tutorial_poker_baazi, container, false);
        webView =  view.findViewById(R.id.web_view);
        view.findViewById(R.id.tv_skip).setOnClickListener(this);
        WebSettings settings = webView.getSettings();
        // These settings are applied before loadUrl so the page can run scripts and use storage on
        // its first load.
        settings.setDomStorageEnabled(true);
        settings.setAppCacheEnabled(true);
        settings.setJavaScriptEnabled(true);
        webView.loadUrl("https://www.app.example/how-to-play-poker/");

        webView.setWebViewClient(new WebViewClient() {

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                // Errors only go to the default handling; nothing is shown to the user here.
                super.onReceivedError(view, request, error);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView viewx, String url) {
                viewx.loadUrl(url);
                return true;
            }
        });
        return view;
    }
}
