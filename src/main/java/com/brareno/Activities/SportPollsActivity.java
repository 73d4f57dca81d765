/*
 * Shows the sport polls screen: a poll home fragment sits inside a toolbar layout that has back,
 * wallet, notification and add-money controls. onCreate inflates the layout and binds the toolbar
 * onto the same root. It then applies the saved language and calls initViews before initVariables,
 * because both write to views through contentBinding. The notification badge is changed only
 * through setBadgeCount. On destroy the activity resets the shared Retrofit factory instance and
 * the my-polls fragment's active flag.
 */
package com.brareno.Activities;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;

import androidx.fragment.app.DialogFragment;

import com.brareno.AppPrefrences.AppPreference;
import com.brareno.bean.ResponseBeanModel.ThisUser;
import com.brareno.R;
import com.brareno.addmoney.BottomSheetAddMoney;
import com.brareno.skillpool.network.service.RetrofitServices;
import com.brareno.skillpool.ui.SkillPollHomeContainer;
import com.brareno.skillpool.ui.mypolls.MyPollsFragment;

import androidx.fragment.app.FragmentTransaction;

import app.analytics2.CleverTapEvents;
import app.ui.binding.PromotionBinding;
import app.ui.binding.ToolbarBinding2;
import app.util.AppUtils;

/*
Hosts the sport polls screen with notification and add money actions
 */
public class SportPollsActivity extends BaseActivity {
    /**
     * Root binding inflated in onCreate; its root view becomes the content view.
     */
    public PromotionBinding layoutBinding;
    /**
     * Toolbar binding attached to the same root view as layoutBinding, so its views sit inside
     * that layout rather than in a separate hierarchy.
     */
    public ToolbarBinding2 contentBinding;

    /*
    for setting notification count
    */
    public void setBadgeCount(int notificationCount) {
        // Any count of zero or below hides the badge. The text is still reset to "0" so a stale
        // number is not shown if something else makes the view visible.
        if (notificationCount > 0) {
            contentBinding.tvNotificationCount.setVisibility(View.VISIBLE);
            contentBinding.tvNotificationCount.setText(notificationCount + "");
        } else {
            contentBinding.tvNotificationCount.setText("0");
            contentBinding.tvNotificationCount.setVisibility(View.GONE);
        }
    }

    @Override
    public void adjustFontScale(Configuration configuration) {
        // Only enlarged fonts are capped. For example, a system fontScale of 1.5 on a density of
        // 2.0 becomes 1.3 and gives scaledDensity 2.6, while 1.1 is left untouched.
        if (configuration.fontScale > 1.3) {
            configuration.fontScale = 1.3f;
            DisplayMetrics metrics = getResources().getDisplayMetrics();
            WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
            wm.getDefaultDisplay().getMetrics(metrics);
            // scaledDensity is recomputed from the capped scale because sp text sizes are drawn
            // with scaledDensity, not with fontScale directly.
            metrics.scaledDensity = configuration.fontScale * metrics.density;
            getBaseContext().getResources().updateConfiguration(configuration, metrics);
        }
    }

    @Override
    public void initVariables() {
        CleverTapEvents.trackEvent("View Promotions");
        // After the activity is recreated the fragment manager restores the existing fragment into
        // the container, so a new one is added only when the container is empty; otherwise a
        // second copy would be placed over it.
        if (getSupportFragmentManager().findFragmentById(R.id.fragment_container) == null) {
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            SkillPollHomeContainer polls = SkillPollHomeContainer.Companion.newInstance();
            ft.replace(R.id.fragment_container, polls, null);
            ft.commit();
        }
        contentBinding.rlNotification.setVisibility(View.VISIBLE);
        // The badge starts hidden whatever count was there before; only setBadgeCount can show it.
        contentBinding.tvNotificationCount.setVisibility(View.GONE);
        contentBinding.rlNotification.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(SportPollsActivity.this, NotificationActivity.class);
                startActivity(intent);
                // Opening the notifications screen clears the badge through setBadgeCount(0),
                // which also hides it.
                setBadgeCount(0);
            }
        });
        contentBinding.mcvAddMoney.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DialogFragment bottomSheetDialogAddMoney;
                // The saved user JSON is parsed on every tap, so the sheet gets the balance that
                // was last stored in preferences.
                String total_cash = ThisUser.fromJson(AppPreference.INSTANCE.getThisUserInfo()).total_cash;

                bottomSheetDialogAddMoney = BottomSheetAddMoney.newInstance(total_cash);
                bottomSheetDialogAddMoney.show(getSupportFragmentManager(), "Custom Bottom Sheet");
                // Tapping outside the sheet or pressing back can dismiss it.
                bottomSheetDialogAddMoney.setCancelable(true);
            }
        });
    }

    @Override
    public void initViews() {
        contentBinding.llBack.setOnClickListener(this);
        contentBinding.tvTitle.setText(getResources().getString(R.string.sport_polls));
        contentBinding.ivWallet.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The base class handles the click first; then this screen reacts to the back and wallet
        // ids it registered in initViews.
        super.onClick(v);
        if (v.getId() == R.id.ll_back) {
            onBackPressed();
        } else if (v.getId() == R.id.iv_wallet) {
            Intent intent = new Intent(SportPollsActivity.this, WalletActivity.class);
            startActivity(intent);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        layoutBinding = PromotionBinding.inflate(getLayoutInflater());
        // bind looks up the toolbar's child views inside the inflated root, so the toolbar must be
        // part of the promotion layout.
        contentBinding = ToolbarBinding2.bind(layoutBinding.getRoot());
        setContentView(layoutBinding.getRoot());
        AppUtils.setLocale(this, AppPreference.INSTANCE.getLanguage());
        // Views must be wired before initVariables, which sets listeners and visibility on the
        // same bindings.
        initViews();
        initVariables();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Resets the shared network factory and the polls flag when this screen is gone, so a
        // later visit starts from a new instance and an inactive flag.
        RetrofitServices.factory.clearInstance();
        MyPollsFragment.Companion.setActive(false);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
