/*
 * Shows a single static information page in a WebView. The page type passed with the intent picks
 * the title and how the content is loaded. Some types load a web page URL directly, and most ask
 * the server for an HTML body through fetchAcknowledgement. The server's reply arrives in
 * onNetworkCallCompleted and is rendered with loadHtmlContent. A shared progress dialog covers
 * both paths, and in either path links tapped inside the page open outside the WebView. The app
 * language is applied before the views are built so that titles and request parameters use it.
 */
package com.brareno.Activities;

import android.app.Dialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Base64;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.RequiresApi;

import com.brareno.AppPrefrences.AppPreference;
import com.brareno.bean.RequestBean.SupportRequestBean;
import com.brareno.bean.responsebean.ChangePassResponseBean;
import com.brareno.bean.ResponseBeanModel.ChangePassChildResponseBean;
import com.brareno.Interfaces.INetworkEvent;
import com.brareno.R;

import app.dialog.DialogHelper;
import app.network.ApiRequest;
import app.network.NetworkUtils;
import app.util.AppUtils;

import java.util.Locale;

public class StaticContentWebViewActivity extends BaseActivity implements INetworkEvent {
    /**
     * The server page code sent by fetchAcknowledgement differs from this value for several types.
     * For example, type 5 requests code "8", type 7 requests "2" and type 6 requests "4".
     */
    public int staticPageType;// 1 about us // 2 contact us // 3 how to play // 4 points system //5 referral policy //6 faq // 7 privacy & legalities 8 withdrawal policy //9 tnc // 11 partnership // 12 reward information // 13 quiz policy // 14 arcade // 20 rewards store
    public WebView webView;
    public Dialog progressDialog;
    public String fantasyType;
    public TextView titleTextView, titleView;
    /**
     * Holds the last acknowledgement request URL built in fetchAcknowledgement.
     */
    public String currentUrl="";

    /**
     * Static helper so the WebViewClient created in loadPageUrl can close the dialog on the outer
     * activity.
     */
    public static void hideProgressDialog(StaticContentWebViewActivity activity) {
        activity.dismissProgressDialog();
    }

    @Override
    public void initVariables() {
        if (getIntent() != null) {
            // The dialog is created once per initVariables call; dismissProgressDialog later sets
            // the field to null.
            progressDialog = new DialogHelper().createProgressDialog(this, false);

            // When the extra is missing the type is 0, which matches no branch below, so the title
            // stays empty and nothing is loaded.
            staticPageType = getIntent().getIntExtra("load_static_url", 0);

            if (staticPageType == 1) {
                titleTextView.setText(getResources().getString(R.string.about_us));

                fetchAcknowledgement("1");

            } else if (staticPageType == 2) {
                titleTextView.setText(getResources().getString(R.string.contact_us));

                // The placeholder segment "language" in the path is replaced with the saved
                // language code to pick the localized page.
                loadPageUrl("https://www.fantasyapp.example/lang/language/contact.html".replace("language", AppPreference.INSTANCE.getLanguage()));

            } else if (staticPageType == 3) {
                titleTextView.setText(getResources().getString(R.string.how_to_play));

                loadPageUrl("https://www.fantasyapp.example/lang/language/howtoplay.html".replace("language", AppPreference.INSTANCE.getLanguage()));

            } else if (staticPageType == 4) {
                titleTextView.setText(getResources().getString(R.string.point_system));

                // The address is passed through LocalServer.url before loading, unlike the other
                // direct URLs.
                loadPageUrl(app.network.LocalServer.url("http://203.0.113.10:8095/lang/language/pointssystem.html".replace("language", AppPreference.INSTANCE.getLanguage())));

            } else if (staticPageType == 5) {
                titleTextView.setText(getResources().getString(R.string.referral_policy));

                fetchAcknowledgement("8");

            } else if (staticPageType == 6) {
                titleTextView.setText(getResources().getString(R.string.faq));

                fetchAcknowledgement("4");

            } else if (staticPageType == 12) {

                titleTextView.setText((getResources().getString(R.string.reward_information)));

                fetchAcknowledgement("12");
            } else if (staticPageType == 7) {
                titleTextView.setText(getResources().getString(R.string.privacy_policy_legalities));

                fetchAcknowledgement("2");

            } else if (staticPageType == 8) {
                titleTextView.setText(getResources().getString(R.string.withdrawal_policy));

                fetchAcknowledgement("7");

            } else if (staticPageType == 9) {
                titleTextView.setText(getResources().getString(R.string.terms_and_conditions));

                fetchAcknowledgement("3");

            } else if (staticPageType == 11) {
                titleTextView.setText(getResources().getString(R.string.partnership));

                fetchAcknowledgement("11");

            }else if (staticPageType ==13) {
                titleTextView.setText(getResources().getString(R.string.quiz_policy));

                fetchAcknowledgement("13");

            } else if(staticPageType ==14) {
                titleTextView.setText(getResources().getString(R.string.bb_arcade));

                fetchAcknowledgement("14");

            }  else if(staticPageType ==20) {
                titleTextView.setText(getResources().getString(R.string.rewards));

                // This page has no language segment, so every language loads the same address.
                loadPageUrl( "https://www.fantasyapp.example/reward-store/");

            }
        }
    }

    @Override
    public void initViews() {
        findViewById(R.id.back_botton).setOnClickListener(this);
        titleView = findViewById(R.id.tv_title);
        // The standard title view is cleared because the page name is shown in titleTextView
        // instead.
        titleView.setText("");

        webView = findViewById(R.id.web_view);
        ProgressBar pb = findViewById(R.id.pb);

        titleTextView = findViewById(R.id.tv_title_text);


        findViewById(R.id.back_botton).setOnClickListener(this);

    }

    @Override
    public void onBackPressed() {
        // Nothing is done for the ADD_CASH case; back handling continues the same way for every
        // fantasyType.
        if (fantasyType != null) {
            if (fantasyType.equals("ADD_CASH")) {
            }
        }

        if(webView != null) {
            // The WebView is destroyed before the activity finishes so its page and scripts stop;
            // the field is then nulled so later callbacks cannot reach it.
            webView.destroy();
        }
        webView = null;
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_static_content_webview);
        // The locale must be set before initViews and initVariables, which read localized strings
        // for the titles.
        setAppLocale(AppPreference.INSTANCE.getLanguage());
        initViews();
        initVariables();
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        int id = view.getId();

        if (id == R.id.back_botton) {
            onBackPressed();
        }
    }

    @Override
    public void onNetworkCallCompleted(String url, String result) {
        AppUtils.logDebug("Network_resp_success", url + " " + result);
        try {
            // The dialog is closed before parsing, so it is gone even when the reply fails to
            // parse.
            dismissProgressDialog();

            ChangePassResponseBean formResponseBean = ChangePassResponseBean.fromJson(result);
            if (formResponseBean != null && formResponseBean.response != null) {

                // Only code 200 with a non-empty body loads content. A 200 reply with an empty or
                // missing body leaves the WebView blank and shows no message.
                if (formResponseBean.code == 200) {
                    ChangePassChildResponseBean data = formResponseBean.response.data;
                    if (data != null && data.body != null &&
                            !data.body.equals("")) {

                        String url_data = data.body;

                        loadHtmlContent(url_data);

                    }
                } else {
                    // Non-200 replies show the server's own message text.
                    new DialogHelper().showAlertMessage(this, formResponseBean.message);
                }

            } else {
                new DialogHelper().showAlertMessage(this, getResources().getString(R.string.some_thing_went_wrong));
            }

        } catch (Exception e) {
            e.printStackTrace();
            new DialogHelper().showAlertMessage(this, getResources().getString(R.string.some_thing_went_wrong));
        }
    }

    @Override
    public void onNetworkCallError(String url, String result) {
        dismissProgressDialog();
        AppUtils.logDebug("Network_error", url + " " + result);
        new DialogHelper().showAlertMessage(this, getResources().getString(R.string.some_thing_went_wrong));
    }

    @Override
    public void onNetworkCallInitiated(String result) {
        // After dismissProgressDialog the field is null, so this check skips showing a dialog for
        // later requests.
        if (null != progressDialog && !progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    public final void fetchAcknowledgement(String page_code) {
        // When offline no request is made and only the error dialog appears, so the page stays
        // empty.
        if (NetworkUtils.isConnected(this)) {
            SupportRequestBean bean = new SupportRequestBean();
            // The request is a GET with query parameters, so the empty SupportRequestBean carries
            // no data of its own.
            currentUrl ="https://api.fantasyapp.example/users/acknowledge?type=" + page_code + "&lang=" + AppPreference.INSTANCE.getLanguage();
            new ApiRequest(currentUrl
                    , "get", StaticContentWebViewActivity.this, this).execute(bean);
        } else {
            new DialogHelper().showSomethingWentWrong(this);
        }
    }

    public final void loadHtmlContent(String url_data) {
        // A new client is installed on each load, so links follow whichever handler was set last.
        webView.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }

            @RequiresApi(api = Build.VERSION_CODES.N)
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                Intent intent = new Intent(Intent.ACTION_VIEW, request.getUrl());
                view.getContext().startActivity(intent);
                // Returning true stops the WebView from navigating; the link is handed to an
                // ACTION_VIEW intent instead.
                return true;
            }
        });

        webView.getSettings().setJavaScriptEnabled(true);
        // Base64 encoding lets loadData take raw HTML that contains characters such as '#' or '%'
        // without percent-encoding them first.
        String base64 = Base64.encodeToString(url_data.getBytes(), Base64.NO_PADDING);
        webView.loadData(base64, "text/html", "base64");

    }

    public final void loadPageUrl(String url) {
        // The dialog is shown directly, not through onNetworkCallInitiated, because a URL load
        // makes no ApiRequest; onPageFinished closes it.
        progressDialog.show();
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                hideProgressDialog(StaticContentWebViewActivity.this);
                super.onPageFinished(view, url);
            }

            @SuppressWarnings("deprecation")
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                // The link goes through a chooser, so the user picks which app opens it.
                startActivity(Intent.createChooser(i, "Send by..."));
                return true;
            }
        });
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        // Overview mode zooms out so a page wider than the screen fits the view width.
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.loadUrl(url);
    }

    public final void dismissProgressDialog() {
        try {
            if (progressDialog != null) {
                progressDialog.dismiss();
                // Setting the field to null makes repeated dismiss calls no-ops; the try block
                // also swallows errors from dismissing a dialog that is no longer attached.
                progressDialog = null;
            }
        } catch (Exception ignored) {

        }
    }

    public void setAppLocale(String localeCode) {
        Resources resources = getResources();
        Configuration config = resources.getConfiguration();
        Locale locale = new Locale(localeCode);
        config.setLocale(locale);
        resources.updateConfiguration(config, resources.getDisplayMetrics());

        // The application resources are updated as well, so strings read through the application
        // context also use the chosen language.
        Resources res = getApplicationContext().getResources();
        Configuration appConfig = res.getConfiguration();
        appConfig.setLocale(locale); // API 17+ only.
        res.updateConfiguration(appConfig, res.getDisplayMetrics());

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }
}
