/*
 * Screen with two tabs, create league and join league, shown as pages of a ViewPager backed by
 * BattingPagerAdapter. onCreate sets the layout, then initViews builds the pager and tabs, then
 * initVariables reads the match details from the launching intent and restyles the tab labels. The
 * order matters because applyTabFont walks the TabLayout's children, and those exist only after
 * setupWithViewPager has created a tab for each page. The header's right button opens a
 * how-it-works bottom sheet, and its back button goes back.
 */
package com.brareno.CreatePrivateLeague;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.viewpager.widget.ViewPager;

import com.brareno.Activities.BaseActivity;
import com.brareno.R;
import com.google.android.material.tabs.TabLayout;

import app.adapters.BattingPagerAdapter;
import app.analytics2.CleverTapEvents;

import androidx.core.content.res.ResourcesCompat;

public class SportsCreateLeagueActivity extends BaseActivity implements TabLayout.OnTabSelectedListener {

    public ViewPager viewPager;
    public TabLayout tabLayout;
    public BattingPagerAdapter pagerAdapter;
    /**
     * Copied from the launching intent's extras; a missing string extra leaves the field null.
     */
    public String fantasyType, tabList, matchKey, seasonKey, matchShortName, sportType, totalCash;
    public long serverTime, startDateUnix;
    public TextView titleView;

    @Override
    public void initVariables() {

        Intent intent = getIntent();
        if (intent != null) {
            fantasyType = intent.getStringExtra("FANTASY_TYPE");
            tabList = getIntent().getStringExtra("tab_list");
            matchKey = intent.getStringExtra("MATCH_KEY");
            seasonKey = intent.getStringExtra("SEASON_KEY");
            matchShortName = intent.getStringExtra("MATCH_SHORT_NAME");
            sportType = intent.getStringExtra("sport_type");
            totalCash = intent.getStringExtra("TOTAL_CASH");
            // Both long extras default to 0 when they are absent.
            serverTime = intent.getLongExtra("SERVER_TIME", 0);
            startDateUnix = intent.getLongExtra("START_DATE_UNIX", 0);
        }
        applyTabFont();
    }

    @Override
    public void initViews() {
        CleverTapEvents.trackEvent("View My Tickets");

        findViewById(R.id.ll_right).setOnClickListener(this);
        findViewById(R.id.ll_back).setOnClickListener(this);
        titleView = findViewById(R.id.tv_title);
        tabLayout = findViewById(R.id.tab_pass_ticket);
        viewPager = findViewById(R.id.vp_create_join_league);
        // A limit of 2 keeps the fragments of both pages alive, so the typed invite code and
        // create form survive a switch between tabs.
        viewPager.setOffscreenPageLimit(2);
        pagerAdapter = new BattingPagerAdapter(getSupportFragmentManager());
        titleView.setText(getResources().getString(R.string.create_league_plus));
        // Page order matters: index 0 must be the create fragment, because onCheckboxClicked casts
        // item 0 to that type.
        pagerAdapter.addFragment(new SportsCreateLeagueFragment(),
                getResources().getString(R.string.create_league));

        pagerAdapter.addFragment(new JoinLeagueFragment(),
                getResources().getString(R.string.join_league));

        viewPager.setAdapter(pagerAdapter);

        tabLayout.addOnTabSelectedListener(this);
        // Adds one tab per adapter page, titled with the strings passed to addFragment.
        tabLayout.setupWithViewPager(viewPager);
    }

    /**
     * Forwards checkbox clicks from the layout to the create league page, assuming getItem(0)
     * returns the SportsCreateLeagueFragment added first in initViews.
     */
    public void onCheckboxClicked(View view) {
        SportsCreateLeagueFragment createLeagueFragment = (SportsCreateLeagueFragment) pagerAdapter.getItem(0);
        createLeagueFragment.onCheckboxClicked(view);
    }

    // Applies the semibold font to the text of every tab
    public final void applyTabFont() {
        // The TabLayout's first child is the strip that holds one view per tab; each TextView
        // inside a tab view gets the semibold font.
        ViewGroup vg = (ViewGroup) tabLayout.getChildAt(0);
        int tabsCount = vg.getChildCount();
        for (int j = 0; j < tabsCount; j++) {
            ViewGroup vgTab = (ViewGroup) vg.getChildAt(j);
            int tabChildsCount = vgTab.getChildCount();
            for (int i = 0; i < tabChildsCount; i++) {
                View tabViewChild = vgTab.getChildAt(i);
                if (tabViewChild instanceof TextView) {
                    Typeface typefacel = ResourcesCompat.getFont(this, R.font.font_semibold);
                    ((TextView) tabViewChild).setTypeface(typefacel);
                }
            }
        }
    }

    @Override
    public void onClick(View view) {
        // The base activity handles its own clicks first, then this switch handles the header
        // buttons.
        super.onClick(view);
        switch (view.getId()) {
            case R.id.ll_back:
                onBackPressed();
                break;
            case R.id.ll_right:
                DialogFragment fragment =
                        HowItWorkCraeteLeagueBottomFragment.newInstance();
                fragment.show(getSupportFragmentManager(), "Custom Bottom Sheet");
                // Non-cancelable, so a touch outside the sheet or the back key does not close it.
                fragment.setCancelable(false);

                break;
        }
    }

    /**
     * Tab callbacks do nothing; page switching comes from setupWithViewPager.
     */
    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_league_new);
        initViews();
        initVariables();
    }

}
