/*
 * Bottom sheet that shows the private league prize pool help page in a WebView, and hands any link
 * tapped in that page to an outside app the user picks. The page address gets the stored language
 * code put into its path when the fragment object is built; onCreateView inflates the binding,
 * wires the close icon and loads that page.
 */
package com.brareno.CreatePrivateLeague;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.brareno.AppPrefrences.AppPreference;
import com.brareno.R;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import app.ui.binding.PrizePoolSheetBinding;

public class PrizePoolInfoBottomFragment extends BottomSheetDialogFragment implements
        View.OnClickListener {
    public PrizePoolSheetBinding binding;

    /**
     * The "language" segment of the path is replaced once, when the instance is created, so a
     * later change of language needs a new instance.
     */
    public String url = "https://www.sportsapp.example/privateleague/totalPrizePool/language/index.html".replace
            ("language", AppPreference.INSTANCE.getLanguage());

    public static PrizePoolInfoBottomFragment newInstance() {
        PrizePoolInfoBottomFragment fragment = new PrizePoolInfoBottomFragment();

        return fragment;
    }

    public final void loadWebPage(String url) {

        binding.webView.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning true stops the WebView from loading the link itself; every tapped link
                // goes to an app chooser instead.
                Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                startActivity(Intent.createChooser(i, "Send by..."));
                return true;
            }

        });
        // Scripts are enabled for the help page, and overview mode zooms the page out to fit the
        // screen width.
        binding.webView.getSettings().setJavaScriptEnabled(true);
        binding.webView.getSettings().setLoadWithOverviewMode(true);
        binding.webView.loadUrl(url);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_close:
                dismiss();
                break;
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style must be set in onCreate, before the dialog is built, to take the custom bottom
        // sheet theme.
        setStyle(STYLE_NORMAL, R.style.CustomBottomSheetDialogTheme);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        binding = PrizePoolSheetBinding.inflate(getLayoutInflater(), container, false);
        binding.ivClose.setOnClickListener(this);
        loadWebPage(url);
        return binding.getRoot();
    }
}
