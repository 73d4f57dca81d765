/*
 * Shows a bottom sheet whose content is HTML fetched from the acknowledge endpoint and rendered in
 * a web view. onCreateView shows the progress layout, hides the web view and requests type 15. The
 * INetworkEvent callbacks then drive the view: onNetworkCallInitiated shows progress, and both
 * onNetworkCallCompleted and onNetworkCallError hide it and reveal the web view. A successful
 * reply with a non-empty body is loaded through loadHtml, while other replies become alert dialogs
 * or a snackbar.
 */
package com.brareno.CreatePrivateLeague;

import android.content.Intent;
import android.os.Bundle;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.brareno.AppPrefrences.AppPreference;
import com.brareno.bean.RequestBean.SupportRequestBean;
import com.brareno.bean.responsebean.ChangePassResponseBean;
import com.brareno.bean.ResponseBeanModel.ChangePassChildResponseBean;
import com.brareno.Interfaces.INetworkEvent;
import com.brareno.R;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import app.dialog.DialogHelper;
import app.network.ApiRequest;
import app.network.NetworkUtils;
import app.ui.binding.CreateLeagueHowItWorksBinding;
import app.util.AppUtils;

public class HowItWorkCraeteLeagueBottomFragment extends BottomSheetDialogFragment implements View.OnClickListener, INetworkEvent {
    public CreateLeagueHowItWorksBinding binding;
    /**
     * Holds the URL of the most recent acknowledge request. It stays empty until acknowledge runs
     * while a network is available.
     */
    public String acknowledgeUrl = "";

    public static HowItWorkCraeteLeagueBottomFragment newInstance() {
        HowItWorkCraeteLeagueBottomFragment fragment = new HowItWorkCraeteLeagueBottomFragment();
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, R.style.CustomBottomSheetDialogTheme);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        binding = CreateLeagueHowItWorksBinding.inflate(getLayoutInflater(), container, false);
        binding.skipButton.setOnClickListener(this);
        binding.titleText.setText(getResources().getString(R.string.create_league_plus));
        binding.progressLayout.setVisibility(View.VISIBLE);
        binding.webView.setVisibility(View.GONE);
        acknowledge("15");
        return binding.getRoot();
    }

    public final void acknowledge(String type) {
        // With no network, no request is made and only a dialog appears, so the progress layout
        // set in onCreateView stays visible.
        if (NetworkUtils.isNetworkAvailable(getContext())) {
            SupportRequestBean supportRequestBean = new SupportRequestBean();
            // The type and the stored language are appended as query parameters without encoding.
            // The empty SupportRequestBean is passed along with a GET request.
            acknowledgeUrl = "https://api.fantasyapp.example/users/acknowledge?type=" + type + "&lang=" + AppPreference.INSTANCE.getLanguage();
            new ApiRequest(acknowledgeUrl, "get", this, getContext()).execute(supportRequestBean);
        } else
            new DialogHelper().showSomethingWentWrong(getContext());
    }

    public final void loadHtml(String text) {
        binding.webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }


            // Links open outside the web view
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                Intent intent = new Intent(Intent.ACTION_VIEW, request.getUrl());
                // Returning true keeps the web view on the sheet's content and hands every link to
                // an ACTION_VIEW intent started from the view's context.
                view.getContext().startActivity(intent);
                return true;
            }
        });
        binding.webView.getSettings().setJavaScriptEnabled(true);
        // Base64 encoding lets loadData take the HTML as it is, since raw loadData content would
        // need characters such as # and % escaped. getBytes uses the platform default charset,
        // which is UTF-8 on Android.
        String base64String = Base64.encodeToString(text.getBytes(), Base64.NO_PADDING);
        binding.webView.loadData(base64String, "text/html", "base64");
    }

    public final void dismissProgressDialog() {
        binding.progressLayout.setVisibility(View.GONE);
        binding.webView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onNetworkCallCompleted(String baseURL, String response) {
        AppUtils.logDebug("Network_resp_success", baseURL + " " + response);
        try {
            // Progress is hidden before parsing, so even on a failed or empty reply the web view
            // becomes visible, possibly blank.
            dismissProgressDialog();
            ChangePassResponseBean responseBeans = ChangePassResponseBean.fromJson(response);
            if (responseBeans != null && responseBeans.response != null) {
                if (responseBeans.code == 200) {
                    ChangePassChildResponseBean data = responseBeans.response.data;
                    // A null or empty body leaves the web view without content and shows no
                    // message.
                    if (data != null && data.body != null && !data.body.equals("")) {
                        loadHtml(data.body);
                    }
                } else {
                    new DialogHelper().showAlertMessage(getContext(), responseBeans.message);
                }
            } else {
                new DialogHelper().showAlertMessage(getContext(), getResources().getString(R.string.some_thing_went_wrong));
            }
        } catch (Exception e) {
            // Any exception while parsing or loading is only printed, and the user sees no error.
            e.printStackTrace();
        }
    }

    @Override
    public void onNetworkCallError(String baseURL, String response) {
        dismissProgressDialog();
        AppUtils.logDebug("Network_error", baseURL + " " + response);
        // Unlike the dialogs in the success path, network errors use a snackbar on the host
        // activity.
        new DialogHelper().showErrorSnackbar(getActivity(), false, getResources().getString(R.string.some_thing_went_wrong));
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.tv_skip) {
            dismiss();
        }
    }

    @Override
    public void onNetworkCallInitiated(String network) {
        // Resets the view to its loading state whenever a request starts, matching what
        // onCreateView sets up.
        binding.progressLayout.setVisibility(View.VISIBLE);
        binding.webView.setVisibility(View.GONE);
    }
}
