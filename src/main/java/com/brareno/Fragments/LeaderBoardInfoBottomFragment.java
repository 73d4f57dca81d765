/*
 * Shows leaderboard information in a bottom sheet whose WebView opens a fixed page when the view
 * is created. Links to one video site leave the app and other links load inside the view. The
 * network callbacks swap the WebView for a loading layout while a request runs and restore it
 * afterwards. A successful response carrying an HTML body is shown through loadHtml, which
 * replaces the link handling so that every tapped link opens outside the app.
 */
package com.brareno.Fragments;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brareno.bean.responsebean.ChangePassResponseBean;
import com.brareno.Interfaces.INetworkEvent;
import com.brareno.R;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import app.dialog.DialogHelper;
import app.util.AppUtils;

public class LeaderBoardInfoBottomFragment extends BottomSheetDialogFragment implements View.OnClickListener, INetworkEvent {
    public TextView titleView;
    public WebView webView;
    public LinearLayout loadingLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle has to run before the dialog is created, which is why it sits in onCreate
        // rather than onCreateView.
        setStyle(STYLE_NORMAL, R.style.CustomBottomSheetDialogTheme);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.bottom_leader_board_info, container, false);
        view.findViewById(R.id.tv_skip).setOnClickListener(this);

        titleView = view.findViewById(R.id.tv_title);
        titleView.setText(getResources().getString(R.string.leaderboard));
        webView = (WebView) view.findViewById(R.id.web_view);
        loadingLayout = view.findViewById(R.id.ll_loader);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setAppCacheEnabled(true);

        // JavaScript is switched on before loadUrl so the first page already runs its scripts.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.loadUrl("https://www.fantasy-app.example/lead-board/");
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError errorResponse) {
                super.onReceivedError(view, request, errorResponse);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Video links open outside the app, everything else stays in the web view
                if (url.startsWith("https://www.youtube.com")) {
                    Intent myIntent = new Intent(Intent.ACTION_VIEW,
                            Uri.parse(url));
                    view.getContext().startActivity(myIntent);
                } else {
                    view.loadUrl(url);
                }
                return true;
            }
        });
        return view;
    }

    /**
     * Replaces the client installed in onCreateView, so after rendered HTML is shown, every link,
     * not only video links, opens in an external viewer.
     */
    public final void loadHtml(String body) {
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                Intent intent = new Intent(Intent.ACTION_VIEW, request.getUrl());
                view.getContext().startActivity(intent);
                return true;
            }
        });
        webView.getSettings().setJavaScriptEnabled(true);
        byte[] wc = body.getBytes();
        // loadData with the base64 encoding keeps characters such as '#' and '%' in the body from
        // being read as URL syntax; getBytes uses the platform default charset, which is UTF-8 on
        // Android.
        String loadStatus = Base64.encodeToString(wc, Base64.NO_PADDING);
        webView.loadData(loadStatus, "text/html", "base64");
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_skip) {
            dismiss();
        }
    }

    public final void dismissProgressDialog() {
        loadingLayout.setVisibility(View.GONE);
        webView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onNetworkCallCompleted(String request_tag, String response) {
        AppUtils.logDebug("Network_resp_success", request_tag + " " + response);
        try {
            // The loader is hidden first so the WebView becomes visible again whatever the outcome
            // of the parsing below.
            dismissProgressDialog();
            ChangePassResponseBean changePassResponseBean = ChangePassResponseBean.fromJson(response);
            // A missing bean or missing response gives the generic alert, a non-200 code shows the
            // server's own message, and code 200 with an empty or null body loads nothing and
            // keeps the current page.
            if (changePassResponseBean != null) {
                if (changePassResponseBean.response != null) {
                    if (changePassResponseBean.code == 200) {
                        if (changePassResponseBean.response.data != null) {
                            String bodyText = changePassResponseBean.response.data.body;
                            if (bodyText != null && !bodyText.equals("")) {
                                loadHtml(bodyText);
                            }
                        }
                    } else {
                        new DialogHelper().showAlertMessage(getContext(), changePassResponseBean.message);
                    }
                } else {
                    new DialogHelper().showAlertMessage(getContext(), getResources().getString(R.string.some_thing_went_wrong));
                }
            } else {
                new DialogHelper().showAlertMessage(getContext(), getResources().getString(R.string.some_thing_went_wrong));
            }
        } catch (Exception e) {
            // Any exception while parsing or showing the result is only printed, so the user sees
            // no message in that case.
            e.printStackTrace();
        }
    }

    @Override
    public void onNetworkCallError(String request_tag, String error_response) {
        dismissProgressDialog();
        AppUtils.logDebug("Network_error", request_tag + " " + error_response);
        // Failed requests are reported with a snackbar on the host activity instead of the alert
        // dialog used for bad responses.
        new DialogHelper().showErrorSnackbar(getActivity(), false, getResources().getString(R.string.some_thing_went_wrong));
    }

    @Override
    public void onNetworkCallInitiated(String request_tag) {
        // The WebView stays hidden until dismissProgressDialog runs from either completion
        // callback.
        loadingLayout.setVisibility(View.VISIBLE);
        webView.setVisibility(View.GONE);
    }

}
