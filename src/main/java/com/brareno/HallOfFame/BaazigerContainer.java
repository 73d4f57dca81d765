/*
 * Shows the hall-of-fame screen as a tabbed pager. initViews reads a stored status flag, builds
 * the pager adapter and adds the tabs through setupTabs. It then attaches the adapter, binds the
 * tab strip to the pager and gives each tab a custom view. A second tab is added, and the strip
 * stays visible, only when the flag is "1"; any other value, including a missing one defaulted to
 * "0", leaves a single tab with the strip hidden. When the host is a HallOfFameActivity, its
 * tabSelected index picks the starting page.
 */
package com.brareno.HallOfFame;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import com.brareno.AppPrefrences.AppPreference;
import com.brareno.Fragments.BaseFragment;
import com.brareno.R;
import com.google.android.material.tabs.TabLayout;

import app.adapters.FantasyTypePagerAdapter;

public class BaazigerContainer extends BaseFragment  implements TabLayout.OnTabSelectedListener {
    public ViewPager viewPager;
    public FantasyTypePagerAdapter pagerAdapter;
    public TabLayout tabLayout;
   public HallOfFameActivity hallOfFameActivity;
    public String superWinnerStatus;
    /**
     * Needs pagerAdapter, tabLayout and a non-null superWinnerStatus, since it calls equals on the
     * status; initViews sets all three before calling it.
     */
    public void setupTabs() {
        pagerAdapter.addFragment(new HallOfFameFragment(), getResources().getString(R.string.tab_baazigars));
        if (superWinnerStatus.equals("1")) {
            pagerAdapter.addFragment(new SupperWinnerFragment(), getResources().getString(R.string.super_winner));
        } else {
            tabLayout.setVisibility(View.GONE);
        }

    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_new_main, container, false);
    }

    @Override
    public void initVariables() {

    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void initViews() {
        superWinnerStatus = AppPreference.INSTANCE.getStringValueNew(AppPreference.SharedPreferencesKeys.super_winner_status.toString());
        // A null or empty stored value becomes "0", so setupTabs never calls equals on null.
        if(TextUtils.isEmpty(superWinnerStatus))
        {
            superWinnerStatus = "0";
        }
        viewPager = getView().findViewById(R.id.container_new);
       tabLayout = getView().findViewById(R.id.tab_sports_type);
        tabLayout.setTabMode(1);
        pagerAdapter = new FantasyTypePagerAdapter(getChildFragmentManager());
        // Pages are added before setAdapter, so the pager sees the full page count when it binds.
        setupTabs();
        viewPager.setAdapter(pagerAdapter);
        if(getActivity() instanceof HallOfFameActivity)
        {
            hallOfFameActivity  = (HallOfFameActivity)getActivity();
            // The index comes from the activity's "tab_selected" intent extra, which defaults to
            // 0.
            viewPager.setCurrentItem(hallOfFameActivity.tabSelected);
        }
        tabLayout.addOnTabSelectedListener(this);
        // setupWithViewPager rebuilds the tabs from the adapter's pages, so the custom views must
        // be attached after it, one for each tab index.
        tabLayout.setupWithViewPager(viewPager);
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            tabLayout.getTabAt(i).setCustomView(pagerAdapter.getFantasyTypeTabView(i, 2, mActivity));
        }
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }
}
