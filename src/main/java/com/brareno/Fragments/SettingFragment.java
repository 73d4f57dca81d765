/*
 * Builds the settings screen by inflating its layout, registering this fragment as the click
 * listener for every row, and showing the app's version name. initViews looks up tvVersion and
 * initVariables writes it, so initViews must run first. onClick sends each tap to one destination.
 * Most information rows open the same web-view activity with FROM set to SETTINGS plus one extra
 * whose key differs per row. The refer-and-earn row passes the profile that TransectionFragment
 * stored in preferences. Logout only opens a confirmation dialog.
 */
package com.brareno.Fragments;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brareno.Activities.ActivePromotionActivity;
import com.brareno.Activities.AddCashWebViewActivity;
import com.brareno.Activities.ChangePasswordActivity;
import com.brareno.Activities.MainActivity;
import com.brareno.Activities.PrivateLeagueActivity;
import com.brareno.Activities.ReferEarnActivity;
import com.brareno.Activities.TransectionActivity;
import com.brareno.Activities.VerifyYourProfileActivity;
import com.brareno.AppDialogs.AppDialog;
import com.brareno.R;

public class SettingFragment extends BaseFragment {
    private TextView tvVersion;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated without being attached (false), because the fragment system adds
        // the returned view to the container itself.
        return inflater.inflate(R.layout.activity_setting, container, false);
    }

    @Override
    protected void initViews() {
        // getView returns the layout inflated in onCreateView, so this only works once that view
        // exists.
        View view = getView();
        (view.findViewById(R.id.rl_account)).setOnClickListener(this);
        (view.findViewById(R.id.rl_verification)).setOnClickListener(this);
        (view.findViewById(R.id.rl_refer_earn)).setOnClickListener(this);
        (view.findViewById(R.id.rl_private_league)).setOnClickListener(this);
        (view.findViewById(R.id.rl_change_pass)).setOnClickListener(this);
        (view.findViewById(R.id.rl_about_us)).setOnClickListener(this);
        (view.findViewById(R.id.rl_contact_us)).setOnClickListener(this);
        (view.findViewById(R.id.rl_how_to_play)).setOnClickListener(this);
        (view.findViewById(R.id.rl_point_system)).setOnClickListener(this);
        (view.findViewById(R.id.rl_faq)).setOnClickListener(this);
        (view.findViewById(R.id.rl_privecy_policy)).setOnClickListener(this);
        (view.findViewById(R.id.rl_promotions)).setOnClickListener(this);
        (view.findViewById(R.id.rl_logout)).setOnClickListener(this);
        (view.findViewById(R.id.rl_withdrawal_policy)).setOnClickListener(this);
        // Kept as a field because the text is filled later, in initVariables.
        tvVersion = (TextView) view.findViewById(R.id.tv_version);
    }

    @Override
    protected void initVariables() {
        try {
            // Flags of 0 ask only for the basic package data, which includes versionName. For a
            // versionName of 2.3 the label reads "Version 2.3". Any failure is swallowed and the
            // label keeps its layout text.
            PackageInfo packageInfo = mActivity.getPackageManager().getPackageInfo(mActivity.getPackageName(), 0);
            tvVersion.setText("Version " + packageInfo.versionName);
        } catch (Exception e) {
        }
    }

    @Override
    public void onClick(View v) {
        // Each case matches one row id registered in initViews. A click from any other view falls
        // through the switch and does nothing.
        switch (v.getId()) {
            case R.id.rl_account:
                Intent intent = new Intent(mActivity, TransectionActivity.class);
                startActivity(intent);
                break;
            case R.id.rl_verification:
                Intent intentt = new Intent(mActivity, VerifyYourProfileActivity.class);
                startActivity(intentt);
                break;
            case R.id.rl_refer_earn:
                // The profile JSON is written to preferences by
                // TransectionFragment.setTransectionData. If the getter returns null, Gson's
                // fromJson returns null, so the extra is null.
                Intent i = new Intent(mActivity, ReferEarnActivity.class);
                // The stored profile (this_user) goes along as THIS_USER.
                i.putExtra("THIS_USER", new com.google.gson.Gson().fromJson(com.brareno.AppPrefrences.AppPreference.INSTANCE.getThisUserInfo(), com.brareno.bean.responsebean.ProfileChildResponseBean.class));
                startActivity(i);
                break;
            case R.id.rl_private_league:
                Intent privateLeague = new Intent(mActivity, PrivateLeagueActivity.class);
                startActivity(privateLeague);
                break;
            case R.id.rl_change_pass:
                Intent intenttt = new Intent(mActivity, ChangePasswordActivity.class);
                startActivity(intenttt);
                break;
            case R.id.rl_contact_us: {
                // Each web-view case is a braced block, so every case gets its own scope and can
                // reuse the local name aboutus. Only the key of the second extra changes from row
                // to row.
                Intent aboutus = new Intent(mActivity, AddCashWebViewActivity.class);
                aboutus.putExtra("FROM", "SETTINGS");
                aboutus.putExtra("CONTACT_US_URL", "https://www.sports-league.example/contact.html");
                startActivity(aboutus);
                break;
            }

            case R.id.rl_how_to_play: {
                Intent aboutus = new Intent(mActivity, AddCashWebViewActivity.class);
                aboutus.putExtra("FROM", "SETTINGS");
                aboutus.putExtra("HOW_TO_PLAY", "https://www.sports-league.example/howtoplay.html");
                startActivity(aboutus);
                break;
            }
            case R.id.rl_point_system: {
                Intent aboutus = new Intent(mActivity, AddCashWebViewActivity.class);
                aboutus.putExtra("FROM", "SETTINGS");
                aboutus.putExtra("POINT_SYSTEM", "https://www.sports-league.example/pointssystem.html");
                startActivity(aboutus);
                break;
            }

            case R.id.rl_faq: {
                Intent aboutus = new Intent(mActivity, AddCashWebViewActivity.class);
                aboutus.putExtra("FROM", "SETTINGS");
                aboutus.putExtra("FAQ", "https://www.sports-league.example/faq.html");
                startActivity(aboutus);
                break;
            }

            case R.id.rl_privecy_policy: {
                Intent aboutus = new Intent(mActivity, AddCashWebViewActivity.class);
                aboutus.putExtra("FROM", "SETTINGS");
                aboutus.putExtra("PRIVACY_POLICY_URL", "https://www.sports-league.example/privacypolicy.html");
                startActivity(aboutus);
                break;
            }
            case R.id.rl_withdrawal_policy: {
                Intent aboutus = new Intent(mActivity, AddCashWebViewActivity.class);
                aboutus.putExtra("FROM", "SETTINGS");
                aboutus.putExtra("withdraw_policy", "https://www.sports-league.example/aboutus.html");
                startActivity(aboutus);
                break;
            }
            case R.id.rl_about_us: {
                Intent aboutus = new Intent(mActivity, AddCashWebViewActivity.class);
                aboutus.putExtra("FROM", "SETTINGS");
                aboutus.putExtra("ABOUT_US_URL", "https://www.sports-league.example/aboutus.html");
                startActivity(aboutus);
                break;
            }

            case R.id.rl_promotions: {
                // This screen takes the key FROM_ACTIVITY rather than the FROM key used by the
                // web-view rows.
                Intent intent1 = new Intent(mActivity, ActivePromotionActivity.class);
                intent1.putExtra("FROM_ACTIVITY", "SETTINGS");
                startActivity(intent1);
                break;
            }
            case R.id.rl_logout: {
                // This is the last case, so it needs no break; the dialog handles everything after
                // the tap.
                new AppDialog().showLogoutAlertDialog(mActivity);
            }
        }
    }
}
