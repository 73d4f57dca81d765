/*
 * Tabbed landing page. onCreateView inflates the layout, and initViews looks up the tab strip and
 * pager on that inflated view, so it needs the view to exist first. The pager uses the child
 * fragment manager because its pages are fragments nested in this one. setupWithViewPager builds
 * the tabs from the adapter's pages and keeps the tab selection in step with the pager. The tab
 * callbacks and click handler take no action.
 */
package com.brareno.nfcc;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.brareno.Fragments.BaseFragment;
import com.brareno.R;
import com.google.android.material.tabs.TabLayout;

import app.adapters.NfccPagerAdapter;
import app.analytics2.CleverTapEvents;

public class NFCCLandingFragment extends BaseFragment implements TabLayout.OnTabSelectedListener {
    public TabLayout tabLayout;
    public ViewPager viewPager;
    public NfccPagerAdapter pagerAdapter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_nfcc_landing, container, false);
    }

    @Override
    public void initVariables() {

    }

    @Override
    public void initViews() {
        View view = getView();
        tabLayout = view.findViewById(R.id.tl_nfcc);
        viewPager = view.findViewById(R.id.container_new);
        // Keeps three pages on each side of the current one alive, so switching tabs does not
        // recreate them.
        viewPager.setOffscreenPageLimit(3);
        pagerAdapter = new NfccPagerAdapter(getChildFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.addOnTabSelectedListener(this);
        CleverTapEvents.trackNfccClicked("NFCC PAGE OPEN");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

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
