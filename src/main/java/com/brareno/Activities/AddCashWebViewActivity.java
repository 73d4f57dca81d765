/*
 * Shows a WebView screen whose content is chosen by the FROM extra of the launching intent.
 * Settings and info pages either load a URL straight from the intent or fetch HTML from the
 * support endpoint, while the add-cash flow renders a payment HTML body passed in the intent.
 * initViews must run before initVariables, which picks the branch, sets the toolbar title and
 * starts loading. Fetched HTML comes back through the INetworkEvent callbacks and is rendered by
 * loadSettingHtmlToWebView. During payment, a custom WebViewClient watches navigated URLs for
 * cancel or success markers, records the outcome in mPaymentStaus and hides the page, and
 * paymentStauts acts on that recorded outcome.
 */
package com.brareno.Activities;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import androidx.annotation.RequiresApi;
import androidx.appcompat.widget.Toolbar;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.brareno.AppDialogs.AppDialog;
import com.brareno.AppPrefrences.AppPreference;
import com.brareno.bean.RequestBean.SupportRequestBean;
import com.brareno.bean.responsebean.ChangePassResponseBean;
import com.brareno.Interfaces.INetworkEvent;
import com.brareno.MixPanel.MixPanelEventDetail;
import com.brareno.Network.NetworkService;
import com.brareno.Network.NetworkStatus;
import com.brareno.R;

public class AddCashWebViewActivity extends BaseActivity implements INetworkEvent {
    private WebView mWebView;
    private Uri mWebViewUrl;
    private Toolbar toolbar;
    /**
     * Created once in initVariables and set to null by dismissProgressDialog, so after the first
     * dismissal onNetworkCallInitiated finds nothing to show.
     */
    private Dialog mProgressLoader;
    /**
     * Stored in mFrom when the screen is opened from the add-cash flow; onBackPressed compares
     * mFrom against it.
     */
    private static final String ADD_CASH = "ADD_CASH";
    private String mFrom;
    /**
     * Starts empty so paymentStauts matches neither branch until the payment client has seen a
     * cancel or success URL.
     */
    private String mPaymentStaus = "";
    private String mTransactionId;
    private String mAmount;
    private ProgressBar mLineProgress;
    /**
     * Holds the PROMO_CODE extra, which is a URL; it is non-null only when the add-cash branch
     * opened a promotion instead of a payment form.
     */
    private String mFromActivePromotions;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_cash_web_view);
        initViews();
        // Must follow initViews because every branch below uses toolbar and mWebView.
        initVariables();
    }

    @Override
    protected void initViews() {
        mWebView = (WebView) findViewById(R.id.web_view);
        mLineProgress = (ProgressBar) findViewById(R.id.pb);
        toolbar = (Toolbar) findViewById(R.id.tool);
    }

    @Override
    protected void initVariables() {
        if (getIntent() != null) {
            // Built before any branch so loadSettingUrlToWebView and the network callbacks have a
            // dialog to show and dismiss.
            mProgressLoader = new AppDialog().showProgressDialog(AddCashWebViewActivity.this, false);
            // The caller must always supply FROM, since equals is called on it directly. Inside
            // SETTINGS the first non-null extra in this order wins: an intent carrying both
            // ABOUT_US_URL and FAQ opens About Us.
            if (getIntent().getStringExtra("FROM").equals("SETTINGS")) {
                if (getIntent().getStringExtra("ABOUT_US_URL") != null) {
                    setToolbar(toolbar, "About Us");
                    // Pages routed through hitSupportApi get their HTML from the server by type
                    // code; the remaining ones load the URL from the extra directly.
                    hitSupportApi("1");
                } else if (getIntent().getStringExtra("CONTACT_US_URL") != null) {
                    setToolbar(toolbar, "Contact Us");
                    loadSettingUrlToWebView(getIntent().getStringExtra("CONTACT_US_URL"));
                } else if (getIntent().getStringExtra("HOW_TO_PLAY") != null) {
                    setToolbar(toolbar, "How To Play");
                    hitSupportApi("5");
                } else if (getIntent().getStringExtra("POINT_SYSTEM") != null) {
                    setToolbar(toolbar, "Point System");
                    loadSettingUrlToWebView(getIntent().getStringExtra("POINT_SYSTEM"));
                } else if (getIntent().getStringExtra("FAQ") != null) {
                    setToolbar(toolbar, "FAQ");
                    hitSupportApi("4");
                } else if (getIntent().getStringExtra("PRIVACY_POLICY_URL") != null) {
                    setToolbar(toolbar, "Privacy Policy & Legalities");
                    hitSupportApi("2");
                } else if (getIntent().getStringExtra("PROMOTION_URL") != null) {
                    setToolbar(toolbar, "Promotions");
                    loadSettingUrlToWebView(getIntent().getStringExtra("PROMOTION_URL"));
                } else if (getIntent().getStringExtra("withdraw_policy") != null) {
                    setToolbar(toolbar, "Withdrawal Policies");
                    hitSupportApi("7");
                }

            } else if (getIntent().getStringExtra("FROM").equals("ADD_CASH")) {
                mFrom = ADD_CASH;
                // A promotion URL is loaded like a settings page, with external link handling,
                // rather than as a payment form.
                if (getIntent().getStringExtra("PROMO_CODE") != null) {
                    setToolbar(toolbar, "Active promotions");
                    mFromActivePromotions = getIntent().getStringExtra("PROMO_CODE");
                    loadSettingUrlToWebView(mFromActivePromotions);                }
                else {
                    setToolbar(toolbar, "Add Cash");
                    String htmlBody = getIntent().getStringExtra("HTML_STRING");
                    mTransactionId = getIntent().getStringExtra("TRANSACTION_ID");
                    // amount of add cash
                    mAmount = getIntent().getStringExtra("AMOUNT");
                    // Without HTML_STRING nothing is loaded, and the WebView stays blank.
                    if (htmlBody != null) {
                        loadHtmlToWebView(htmlBody);
                    }
                }
            } else if (getIntent().getStringExtra("FROM").equals("Confirmation_act") || getIntent().getStringExtra("FROM").equals("JOINED_LEAGUE_ACTIVITY")) {
                setToolbar(toolbar, "Terms & Conditions");
                hitSupportApi("3");
            } else if (getIntent().getStringExtra("FROM").equals("leader_board")) {
                setToolbar(toolbar, "Leaderboard info");
                hitSupportApi("6");
            }
        }
    }

    //setup toolbar
    private void setToolbar(Toolbar toolbar, String toolbarText) {
        // setSupportActionBar must run first, because getSupportActionBar returns null until a
        // toolbar is set.
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        toolbar.setNavigationIcon(R.mipmap.icon_back);
        toolbar.setTitleTextColor(getResources().getColor(R.color.white));
        toolbar.setTitle(toolbarText);


    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The toolbar's back arrow goes through the same back handling as the system back
            // button.
            case android.R.id.home:
                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        if (mFrom != null && mFrom.equals(ADD_CASH)) {
            if (mFromActivePromotions !=null)
            {

            }
        }
        super.onBackPressed();
    }

    /**
     * Acts on the outcome recorded by the payment client. A cancel goes back to the previous
     * screen. A success starts MainActivity with FROM set to ADD_CASH_WEB. With no recorded
     * outcome it does nothing.
     */
    public void paymentStauts() {
        if (mPaymentStaus.equals("Paymetn_cancle")) {
            onBackPressed();
        } else if (mPaymentStaus.equals("Paymetn_success")) {
            Intent mIntent = new Intent(AddCashWebViewActivity.this, MainActivity.class);
            mIntent.putExtra("FROM", "ADD_CASH_WEB");
            // NEW_TASK together with CLEAR_TASK removes every existing activity of the task, so
            // back from MainActivity cannot return to this payment page.
            mIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(mIntent);
        }
    }

    private void loadSettingUrlToWebView(String url) {// load setting url
        mProgressLoader.show();
        // Every link tapped inside the loaded page is handed to an external app chooser and the
        // method returns true, so the WebView itself stays on the first URL.
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                startActivity(Intent.createChooser(intent, "Send by..."));
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // Closes the loader shown above once the page has loaded.
                dismissProgressDialog();
                super.onPageFinished(view, url);
            }
        });
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setLoadWithOverviewMode(true);
        mWebView.loadUrl(url);
    }

    private void loadHtmlToWebView(String htmlBody) { //stHtml String

        mWebView.setWebViewClient(new WebViewClient() {
            @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                // Only the request-based overload is overridden, and WebView calls that overload
                // from Lollipop on.
                mWebViewUrl = request.getUrl();
                Log.e("web_view_url", "" + mWebViewUrl);
                // The outcome is detected by substring. A URL containing _cpg or _cjlpg counts as
                // cancelled, and one containing _spg or _sjlpg counts as a success. Both branches
                // record the state, show a message and hide the WebView. Returning false still
                // lets the hidden WebView load that page.
                if (request.getUrl().toString().contains("_cpg") || request.getUrl().toString().contains("_cjlpg")) {
                    mPaymentStaus = "Paymetn_cancle";
                    // Sends a cancellation event with the stored user id; the success branch sends
                    // no event here.
                    MixPanelEventDetail.setupMixpanelForOTPAndPayment("1", AppPreference.INSTANCE.getUserID(), "");
                    new AppDialog().msgDialog(AddCashWebViewActivity.this, "You canceled the payment.");
                    mWebView.setVisibility(View.GONE);
                    return false;
                } else if (request.getUrl().toString().contains("_spg") || request.getUrl().toString().contains("_sjlpg")) {
                    mPaymentStaus = "Paymetn_success";
                    new AppDialog().msgDialog(AddCashWebViewActivity.this, "Your deposit is successful.");
                    mWebView.setVisibility(View.GONE);
                    return false;
                }
                return super.shouldOverrideUrlLoading(view, request);
            }

            public void onPageFinished(WebView view, String url) {
                // A finished page whose URL contains cancelled=1 closes the screen at once,
                // without the cancel dialog.
                if (url.contains("cancelled=1")) {
                    finish();
                }
                dismissProgressDialog();
                super.onPageFinished(view, url);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                Log.e("webview", "" + url);
                // The thin progress bar reappears at each page start and is hidden by the chrome
                // client once progress reaches 100.
                mLineProgress.setVisibility(View.VISIBLE);
            }
        });
        mWebView.setWebChromeClient(new WebChromeClient() {
            public void onProgressChanged(WebView view, int progress) {
                mLineProgress.setProgress(progress);
                if (progress == 100) {
                    mLineProgress.setVisibility(View.GONE);
                }
            }
        });
        mWebView.getSettings().setJavaScriptEnabled(true);
        // Renders the intent's HTML as page content; every navigation it triggers passes through
        // the client above.
        mWebView.loadData(htmlBody, "text/html", "");
    }

    /**
     * Renders support HTML returned by the server. Links open inside the WebView, and the last
     * requested URL is kept in mWebViewUrl.
     */
    private void loadSettingHtmlToWebView(String htmlBody) { //stHtml String

        mWebView.setWebViewClient(new WebViewClient() {
            @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                mWebViewUrl = request.getUrl();
                return super.shouldOverrideUrlLoading(view, request);
            }

            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }

        });
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.loadData(htmlBody, "text/html", "");
    }

    @Override
    public void onNetworkCallInitiated(String serviceType) {
        // Shows the loader only while it still exists and is hidden; once dismissProgressDialog
        // has cleared it, later calls show nothing.
        if (mProgressLoader != null && !mProgressLoader.isShowing()) {
            mProgressLoader.show();
        }
    }

    @Override
    public void onNetworkCallCompleted(String serviceType, String response) {
        Log.e("Network_resp_success", serviceType + " " + response);
        try {
            dismissProgressDialog();
            // Support responses are parsed with ChangePassResponseBean. Status "200" carries the
            // page HTML in response.data.body.
            ChangePassResponseBean mResponseBean = ChangePassResponseBean.fromJson(response);
            if (mResponseBean != null) {
                if (mResponseBean.status.equals("200")) {
                    int row_id = mResponseBean.response.data.row_id;
                    int type = mResponseBean.response.data.type;
                    String mHtmlString = mResponseBean.response.data.body;
                    // A null or empty body leaves the WebView unchanged.
                    if (mHtmlString != null && !mHtmlString.equals("")) {
                        loadSettingHtmlToWebView(mHtmlString);
                    }
                } else {
                    Toast.makeText(AddCashWebViewActivity.this, mResponseBean.message, Toast.LENGTH_SHORT).show();
                }
            } else {
                new AppDialog().alertDialog(AddCashWebViewActivity.this, getResources().getString(R.string.some_thing_went_wrong));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onNetworkCallError(String serviceType, String errorBody) {
        dismissProgressDialog();
        Log.e("Network_error", serviceType + " " + errorBody);
        new AppDialog().alertDialog(AddCashWebViewActivity.this, getResources().getString(R.string.some_thing_went_wrong));
    }

    /**
     * Posts an acknowledgement request carrying the page's type code. The answer arrives in
     * onNetworkCallCompleted or onNetworkCallError on this activity.
     */
    private void hitSupportApi(String keyValue) {
        if (NetworkStatus.isNetworkConnected(AddCashWebViewActivity.this)) {
            SupportRequestBean mRequestBean = new SupportRequestBean();
            mRequestBean.option = "acknowledgement";
            mRequestBean.type = keyValue;
            NetworkService mService = new NetworkService("https://admin.fantasyapp.example/support", "post", AddCashWebViewActivity.this, AddCashWebViewActivity.this);
            mService.call(mRequestBean);
        } else {
            new AppDialog().networkAlertDialog(AddCashWebViewActivity.this);
        }
    }

    /**
     * Dismisses at most once: the null assignment turns later calls into no-ops, and any exception
     * from dismiss is swallowed.
     */
    private void dismissProgressDialog() {
        try {
            if (mProgressLoader != null) {
                mProgressLoader.dismiss();
                mProgressLoader = null;
            }
        } catch (Exception e) {
        }
    }
}
