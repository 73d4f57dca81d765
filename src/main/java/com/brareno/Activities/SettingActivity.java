/*
 * Shows a settings screen of tappable rows. Most rows open AddCashWebViewActivity with a page
 * address under a row-specific extra key, one opens ChangePasswordActivity, and one shows a logout
 * confirmation through AppDialog. onCreate lays out the view and sends every row's taps to this
 * activity before filling the address fields, so the addresses exist before any tap reads them. As
 * an INetworkEvent listener, a started call shows a progress dialog kept in mProgressLoader. A
 * completed call with status "200" clears stored preferences and restarts at LoginActivity in a
 * fresh task, and other outcomes show an error alert.
 */
package com.brareno.Activities;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import androidx.appcompat.widget.Toolbar;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.RelativeLayout;

import com.brareno.AppDialogs.AppDialog;
import com.brareno.AppPrefrences.AppPreference;
import com.brareno.bean.responsebean.BaseResponseBean;
import com.brareno.Interfaces.INetworkEvent;
import com.brareno.R;

public class SettingActivity extends BaseActivity implements INetworkEvent {

    /**
     * Row containers looked up in initViews; each one sends its taps to onClick because this
     * activity is their listener.
     */
    private RelativeLayout mChangePassRL, mAboutUsRL, mContactUsRL, mHowToPlayRL, mPointSystemRL, mFAQRL,
            mPrivecyPloicyRL, mPromotionsRL, mLogoutRL;
    /**
     * Page addresses assigned in initVariables and passed to the web view screen as intent extras;
     * they are null until that method runs.
     */
    private String mAboutUsURL, mContactUsURL, mHowToPlayURL, mPoinSystemURL, mFAQURL, mPrivacyPolicyURL, mPromotionURL;
    /**
     * Progress dialog for a running network call; it is null when none is showing, which is what
     * lets dismissProgressDialog run more than once without effect.
     */
    private Dialog mProgressLoader;

    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        // initViews must run first because it sets the toolbar and looks up the rows that the
        // listeners and onClick rely on.
        initViews();
        initVariables();
    }

    @Override
    protected void initViews() {
        Toolbar toolbar = findViewById(R.id.tool);
        setToolbar(toolbar);
        mChangePassRL = findViewById(R.id.rl_change_pass);
        mAboutUsRL = findViewById(R.id.rl_about_us);
        mContactUsRL = findViewById(R.id.rl_contact_us);
        mHowToPlayRL = findViewById(R.id.rl_how_to_play);
        mPointSystemRL = findViewById(R.id.rl_point_system);
        mFAQRL = findViewById(R.id.rl_faq);
        mPrivecyPloicyRL = findViewById(R.id.rl_privecy_policy);
        mPromotionsRL = findViewById(R.id.rl_promotions);
        mLogoutRL = findViewById(R.id.rl_logout);
        // The activity itself is the click listener, so every tap arrives at onClick and is told
        // apart there by view id.
        mChangePassRL.setOnClickListener(this);
        mAboutUsRL.setOnClickListener(this);
        mContactUsRL.setOnClickListener(this);
        mHowToPlayRL.setOnClickListener(this);
        mFAQRL.setOnClickListener(this);
        mPrivecyPloicyRL.setOnClickListener(this);
        mPromotionsRL.setOnClickListener(this);
        mLogoutRL.setOnClickListener(this);
        mChangePassRL.setOnClickListener(this);
        mPointSystemRL.setOnClickListener(this);


    }

    @Override
    protected void initVariables() {
        mAboutUsURL = "https://fantasyapp.example/aboutus.html";
        mContactUsURL = "https://fantasyapp.example/contact.html";
        mHowToPlayURL = "https://fantasyapp.example/howtoplay.html";
        mPoinSystemURL = "https://fantasyapp.example/pointssystem.html";
        mFAQURL = "https://fantasyapp.example/faq.html";
        mPrivacyPolicyURL = "https://fantasyapp.example/privacypolicy.html";
        mPromotionURL = "https://fantasyapp.example/promotions.html";
    }

    public void setToolbar(Toolbar toolbar) {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        toolbar.setNavigationIcon(R.mipmap.icon_back);
        toolbar.setTitleTextColor(getResources().getColor(R.color.white));
        toolbar.setTitle("Settings");
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        final int id = item.getItemId();
        // The toolbar's up arrow acts like the system back key; any other item falls through to
        // the parent handler.
        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onClick(final View v) {
        // The BaseActivity handler runs first, then the row is picked by view id; an id not listed
        // below does nothing more.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.rl_change_pass:
                startActivity(new Intent(SettingActivity.this, ChangePasswordActivity.class));
                break;

            case R.id.rl_about_us:
                // Each web page row sends FROM=SETTINGS plus one key naming the page, here
                // ABOUT_US_URL. The receiving screen must read the same key names, so renaming a
                // key here changes which page it loads.
                Intent i = new Intent(SettingActivity.this, AddCashWebViewActivity.class);
                i.putExtra("FROM", "SETTINGS");
                i.putExtra("ABOUT_US_URL", mAboutUsURL);
                startActivity(i);
                break;
            case R.id.rl_contact_us:
                Intent contactIntent = new Intent(SettingActivity.this, AddCashWebViewActivity.class);
                contactIntent.putExtra("FROM", "SETTINGS");
                contactIntent.putExtra("CONTACT_US_URL", mContactUsURL);
                startActivity(contactIntent);
                break;
            case R.id.rl_how_to_play:
                Intent howTIntent = new Intent(SettingActivity.this, AddCashWebViewActivity.class);
                howTIntent.putExtra("FROM", "SETTINGS");
                howTIntent.putExtra("HOW_TO_PLAY", mHowToPlayURL);
                startActivity(howTIntent);
                break;
            case R.id.rl_faq:
                Intent faq = new Intent(SettingActivity.this, AddCashWebViewActivity.class);
                faq.putExtra("FROM", "SETTINGS");
                faq.putExtra("FAQ", mFAQURL);
                startActivity(faq);
                break;
            case R.id.rl_privecy_policy:
                Intent pri = new Intent(SettingActivity.this, AddCashWebViewActivity.class);
                pri.putExtra("FROM", "SETTINGS");
                pri.putExtra("PRIVACY_POLICY_URL", mPrivacyPolicyURL);
                startActivity(pri);
                break;
            case R.id.rl_promotions:
                Intent promotion = new Intent(SettingActivity.this, AddCashWebViewActivity.class);
                promotion.putExtra("FROM", "SETTINGS");
                promotion.putExtra("PROMOTION_URL", mPromotionURL);
                startActivity(promotion);
                break;

            case R.id.rl_logout:
                // Logout does not end the session here; this only shows AppDialog's logout
                // confirmation.
                new AppDialog().showLogoutAlertDialog(SettingActivity.this);
                break;

            case R.id.rl_point_system:
                Intent point = new Intent(SettingActivity.this, AddCashWebViewActivity.class);
                point.putExtra("FROM", "SETTINGS");
                point.putExtra("POINT_SYSTEM", mPoinSystemURL);
                startActivity(point);
                break;
        }


    }

    @Override
    public void onNetworkCallInitiated(String tag) {
        // A progress dialog is created and shown for each started call and kept so the completion
        // and error callbacks can dismiss it.
        mProgressLoader = new AppDialog().showProgressDialog(SettingActivity.this, false);
        mProgressLoader.show();
    }

    @Override
    public void onNetworkCallCompleted(String tag, String result) {
        Log.e("Network_resp_success", tag + " " + result);
        try {
            // The dialog is dismissed before parsing so it closes even when parsing throws.
            dismissProgressDialog();

            final BaseResponseBean baseResponseBean = BaseResponseBean.fromJson(result);
            if (baseResponseBean != null) {

                // Status is compared as a string, with "200" meaning success; a null status
                // throws, and the catch below turns that into the generic alert.
                if (baseResponseBean.status.equals("200")) {
                    // Stored preferences are wiped before leaving, so the login screen starts
                    // without the saved user.
                    AppPreference.INSTANCE.clearPreferences();
                    final Intent intent = new Intent(SettingActivity.this, LoginActivity.class);
                    // CLEAR_TASK with NEW_TASK removes every activity in the current task, so back
                    // from the login screen cannot return to these screens; finish ends this one
                    // as well.
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK |
                            Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                    finish();
                } else {
                    new AppDialog().alertDialog(SettingActivity.this, baseResponseBean.message);
                }
            } else {

                // A null parse result has no server message to show, so the generic string
                // resource is used.
                new AppDialog().alertDialog(SettingActivity.this, getResources().getString(R.string.some_thing_went_wrong));
            }
        } catch (Exception ex) {
            // Any exception while parsing or handling the response ends here and shows the generic
            // message.
            Log.e("Network_resp_parse", tag + " " + ex);
            new AppDialog().alertDialog(SettingActivity.this, getResources().getString(R.string.some_thing_went_wrong));
        }
    }

    @Override
    public void onNetworkCallError(String tag, String result) {
        // The progress dialog is closed first so the error alert is not left beneath it.
        dismissProgressDialog();
        Log.e("Network_error", tag + " " + result);
        new AppDialog().alertDialog(SettingActivity.this, getResources().getString(R.string.some_thing_went_wrong));
    }

    /**
     * Dismisses and forgets the dialog; a second call, or a call with no dialog, does nothing.
     */
    private void dismissProgressDialog() {
        if (mProgressLoader != null) {
            mProgressLoader.dismiss();
            mProgressLoader = null;
        }
    }
}
