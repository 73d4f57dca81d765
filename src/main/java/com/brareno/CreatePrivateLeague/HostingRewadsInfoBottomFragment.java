/*
 * Shows a bottom sheet with a close icon and a web view that loads the hosting rewards page in the
 * user's language. onCreateView inflates the binding before calling loadPage, because loadPage
 * writes to the binding's web view. Links tapped inside the page are handed to outside apps
 * instead of loading in the sheet.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.brareno.AppPrefrences.AppPreference;
import com.brareno.R;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import app.ui.binding.HostingRewardsSheetBinding;

public class HostingRewadsInfoBottomFragment extends BottomSheetDialogFragment implements View.OnClickListener {
    public HostingRewardsSheetBinding binding;
    /**
     * Built once, when the fragment is constructed: the path segment "language" is swapped for
     * AppPreference's language value. If it returned en, the path would end in
     * /hostingRewards/en/index.html. A later language change does not affect an existing instance.
     */
    public String rewardsUrl = "https://www.fantasyapp.example/privateleague/hostingRewards/language/index.html".replace("language", AppPreference.INSTANCE.getLanguage());

    public static HostingRewadsInfoBottomFragment newInstance() {
        HostingRewadsInfoBottomFragment fragment = new HostingRewadsInfoBottomFragment();
        return fragment;
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle must be called before the dialog is created, which is why it sits in onCreate
        // rather than onCreateView.
        setStyle(STYLE_NORMAL, R.style.CustomBottomSheetDialogTheme);
    }


    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        binding = HostingRewardsSheetBinding.inflate(getLayoutInflater(), container, false);
        binding.ivClose.setOnClickListener(this);
        loadPage(rewardsUrl);
        return binding.getRoot();
    }


    public final void loadPage(String url) {
        binding.webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }

            // Links open outside the web view
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                // Returning true stops the web view from navigating. The link goes to a chooser,
                // so the user picks the app to open it each time.
                startActivity(Intent.createChooser(intent, "Send by..."));
                return true;
            }
        });

        binding.webView.getSettings().setJavaScriptEnabled(true);
        binding.webView.getSettings().setLoadWithOverviewMode(true);
        binding.webView.loadUrl(url);

    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.iv_close) {
            dismiss();
        }
    }
}
