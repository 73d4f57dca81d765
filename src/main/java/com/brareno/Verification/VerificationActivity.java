/*
 * Hosts the account verification screen. On creation it loads the user's profile, and only a reply
 * with status "200" builds the email and PAN tabs and the pager behind them. The parsed reply
 * stays in profileResponse, which the PAN fragment reads through its host, and this_user is cached
 * in preferences as JSON. Tabs and pages follow each other in both directions: selecting a tab
 * moves the pager, and swiping the pager moves the tab selection.
 */
package com.brareno.Verification;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.brareno.AppPrefrences.AppPreference;
import com.brareno.bean.RequestBean.ProfileRequestBean;
import com.brareno.bean.responsebean.ProfileResponseBean;
import com.brareno.Interfaces.INetworkEvent;
import com.brareno.R;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;

import app.dialog.DialogHelper;
import app.network.ApiRequest;
import app.network.NetworkUtils;
import app.pager.VerificationPagerAdapter;
import app.analytics3.AnalyticsHelper;
import app.util.AppUtils;

public class VerificationActivity extends AppCompatActivity implements INetworkEvent, View.OnClickListener {


    //Views
    public TextView titleView;
    public LinearLayout backButton;
    public TabLayout tabLayout;
    public ViewPager viewPager;

    public RelativeLayout announcementLayout;
    public TextView announcementText;
    public Dialog progressDialog;

    /**
     * Null until the profile reply arrives; the pager, and so any fragment that reads this, is
     * created only after it is set with status "200".
     */
    public ProfileResponseBean profileResponse;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_p_a_n_verification);
        AnalyticsHelper.trackScreen(AnalyticsHelper.kycScreen);


        backButton = (LinearLayout) findViewById(R.id.ll_back);
        backButton.setOnClickListener(this);
        titleView = (TextView) findViewById(R.id.tv_title);
        titleView.setText(getResources().getString(R.string.verify_your_acc));

        tabLayout = (TabLayout) findViewById(R.id.tab_docs_verification);
        viewPager = (ViewPager) findViewById(R.id.vp_docs_verification);
        announcementLayout = (RelativeLayout) findViewById(R.id.announcement);
        announcementText = (TextView) findViewById(R.id.tv_anouncment);

        // The tab position is used directly as the page index, so tabs and pages must be added in
        // the same order.
        tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                getViewPager(VerificationActivity.this).setCurrentItem(tab.getPosition());

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        // The tabs and pager are added only from this call's reply, so a failed call leaves the
        // screen without either.
        fetchProfile();

    }

    @Override
    public void onNetworkCallInitiated(String command) {
        // Every call gets a fresh progress dialog; the profile request is the only call this
        // activity makes.
        DialogHelper dialogHelper = new DialogHelper();
        progressDialog = dialogHelper.createProgressDialog(this, false);
        progressDialog.show();
    }

    @Override
    public void onNetworkCallCompleted(String command, String response) {
        AppUtils.logDebug("Network_resp_success", command + " " + response);
        dismissProgressDialog();
        // Replies are matched by the endpoint string passed to ApiRequest in fetchProfile, so the
        // two must stay equal.
        if (command.equals("https://admin.fantasyleague.example/user")) {
            profileResponse = ProfileResponseBean.fromJson(response);
            if (profileResponse != null) {
                if (profileResponse.status.equals("200")) {
                    String strUser = new Gson().toJson(profileResponse.this_user);
                    // The PAN fragment later reads this cached JSON back as
                    // ProfileChildResponseBean and ThisUser when an upload reply carries no user.
                    AppPreference.INSTANCE.setThisUserInfo(strUser);
                    // The banner appears only when both announcement and its "one" entry are
                    // present.
                    if (profileResponse.response.announcement == null) {
                        announcementLayout.setVisibility(View.GONE);
                    } else if (profileResponse.response.announcement.one == null) {
                        announcementLayout.setVisibility(View.GONE);
                    } else {
                        announcementLayout.setVisibility(View.VISIBLE);
                        announcementText.setText(profileResponse.response.announcement.one.message);
                    }

                    tabLayout.setVisibility(View.VISIBLE);
                    TabLayout.Tab tabEmailVerify = tabLayout.newTab();
                    tabEmailVerify.setText(getResources().getString(R.string.email_in_caps));
                    tabLayout.addTab(tabEmailVerify);

                    TabLayout.Tab tabPanVerify = tabLayout.newTab();
                    tabPanVerify.setText(getResources().getString(R.string.pan_in_caps));
                    tabLayout.addTab(tabPanVerify);

                    tabLayout.setTabIndicatorFullWidth(true);
                    tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
                    // The adapter receives the tab count, 2 at this point, right after both tabs
                    // are added.
                    final VerificationPagerAdapter accountTypePagerAdapter = new VerificationPagerAdapter(getSupportFragmentManager(), tabLayout.getTabCount());
                    viewPager.setAdapter(accountTypePagerAdapter);
                    viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));

                } else {
                    DialogHelper dialogHelper = new DialogHelper();
                    dialogHelper.showErrorSnackbar(VerificationActivity.this, false, profileResponse.message);
                }

            }
        }
    }

    @Override
    public void onNetworkCallError(String command, String exceptionMessage) {
        dismissProgressDialog();
        AppUtils.logDebug("Network_error", command + " " + exceptionMessage);
        DialogHelper dialogHelper = new DialogHelper();
        // Any failure, parse or transport, ends in the same generic message, and no tabs are
        // built.
        dialogHelper.showErrorSnackbar(VerificationActivity.this, false, getResources().getString(R.string.some_thing_went_wrong));
    }

    public void fetchProfile() {
        if (NetworkUtils.isNetworkAvailable(VerificationActivity.this)) {
            ProfileRequestBean profileRequestBean = new ProfileRequestBean();
            profileRequestBean.option = "get_profile";
            // Sent with screen_msg set to "1"; the reply is handled in onNetworkCallCompleted only
            // because its command equals this same endpoint.
            profileRequestBean.screen_msg = "1";
            profileRequestBean.user_id = AppPreference.INSTANCE.getUserID();
            ApiRequest apiRequest = new ApiRequest("https://admin.fantasyleague.example/user", "post", this, this);
            apiRequest.execute(profileRequestBean);
        } else {
            DialogHelper dialogHelper = new DialogHelper();
            dialogHelper.showSomethingWentWrong(this);
        }
    }


    public final void dismissProgressDialog() {
        if (progressDialog != null) {
            // Set to null after dismissal so that a later call, or a second dismiss, finds no
            // stale dialog.
            progressDialog.dismiss();
            progressDialog = null;

        }
    }

    /**
     * Static accessor the anonymous tab listener uses to reach the pager of the given activity.
     */
    public static ViewPager getViewPager(VerificationActivity kycNewActivity) {
        return kycNewActivity.viewPager;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_back:
                onBackPressed();
                break;
        }
    }
}
