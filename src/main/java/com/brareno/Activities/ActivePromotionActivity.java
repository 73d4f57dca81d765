/*
 * Shows the active promotions screen inside a wallet-style header. onCreate inflates the promotion
 * layout, binds the header views from that same root and applies the saved language. It then wires
 * the header through initViews before initVariables logs the view event, records the calling
 * screen and swaps an ActivePromoFragment into fragment_container. Header clicks either go back or
 * open the add-cash screen for a result, and adjustFontScale stops system font scaling from
 * growing past a fixed cap.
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

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.brareno.AppPrefrences.AppPreference;
import com.brareno.Fragments.ActivePromoFragment;
import com.brareno.R;
import com.brareno.skillpool.ui.SkillPollHomeContainer;

import app.analytics2.CleverTapEvents;
import app.ui.binding.PromotionBinding;
import app.ui.binding.WalletToolbarBinding;
import app.util.AppUtils;

public class ActivePromotionActivity extends BaseActivity {

    public WalletToolbarBinding contentBinding;
    public PromotionBinding activityBinding;
    // The screen that opened this one (extra FROM_ACTIVITY); ActivePromotionAdapter reads it.
    public String mFromActivity = "";

    @Override
    public void initVariables() {
        CleverTapEvents.trackEvent("View Promotions");
        // The extra is only copied when present, so an absent extra leaves the default empty
        // string rather than null.
        if (getIntent().getStringExtra("FROM_ACTIVITY") != null) {
            mFromActivity = getIntent().getStringExtra("FROM_ACTIVITY");
        }

        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        final ActivePromoFragment mFragment = new ActivePromoFragment();
        SkillPollHomeContainer.Companion.clearState();
        //Replace code
        fragmentTransaction.replace(R.id.fragment_container, mFragment, null);
        fragmentTransaction.commit();
    }

    @Override
    public void initViews() {
        contentBinding.llBack.setOnClickListener(this);
        contentBinding.titleText.setText(getResources().getString(R.string.promo_code_text));
        contentBinding.walletIcon.setOnClickListener(this);
    }

    /**
     * Click listener
     *
     * @param v Current View
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        int id = v.getId();
        if (id == R.id.ll_back) {
            onBackPressed();
        } else if (id == R.id.iv_wallet) {
            // The wallet icon opens AddCashActivity with request code 5003 and a FROM_GA extra
            // that marks the header as the entry point.
            Intent newIntent = new Intent(ActivePromotionActivity.this, AddCashActivity.class);
            newIntent.putExtra("FROM_GA", "from header");
            startActivityForResult(newIntent, 5003);

        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        activityBinding = PromotionBinding.inflate(getLayoutInflater());
        // The header is bound from the activity's root, so its views live inside the promotion
        // layout; initViews must run after this because it dereferences contentBinding.
        contentBinding = WalletToolbarBinding.bind(activityBinding.getRoot());
        setContentView(activityBinding.getRoot());
        AppUtils.setLocale(this, AppPreference.INSTANCE.getLanguage());
        initViews();
        initVariables();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        //noinspection SimplifiableIfStatement
        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * ADJUST FONT SIZE ON VIEW
     * @param newConfig of Configuration
     */
    @Override
    public void adjustFontScale(Configuration newConfig) {
        // Caps the scale at 1.3 and rescales text density to match: with fontScale 1.5 and density
        // 2.0, fontScale becomes 1.3 and scaledDensity 2.6. Scales at or below 1.3 leave the
        // configuration untouched.
        if (newConfig.fontScale > 1.3) {
            newConfig.fontScale = 1.3f;
            DisplayMetrics metrics = getResources().getDisplayMetrics();
            WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
            wm.getDefaultDisplay().getMetrics(metrics);
            metrics.scaledDensity = newConfig.fontScale * metrics.density;
            getBaseContext().getResources().updateConfiguration(newConfig, metrics);
        }
    }


}
