/*
 * Hosts a two-page tab screen for one match: a Create League page and a Join League page in a
 * ViewPager. The match details the screen was launched with are kept in public fields. onCreate
 * builds the views and the pager first, then reads the launch intent, and only then restyles the
 * tab labels, because the tabs exist only after setupWithViewPager has run. The back button leaves
 * the screen, and the right-hand header button opens the how-it-works bottom sheet.
 */
package com.brareno.CreatePrivateLeague;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;
import androidx.viewpager.widget.ViewPager;

import app.adapters.BattingPagerAdapter;
import com.brareno.Activities.BaseActivity;
import com.brareno.bean.ResponseBeanModel.SelectedMatch;
import com.brareno.R;
import com.google.android.material.tabs.TabLayout;

import app.analytics3.AnalyticsHelper;

import java.util.ArrayList;

/**
 * Screen shows two fragments - Create League and Join League
 */

public class CreateLeagueActivityNew extends BaseActivity implements TabLayout.OnTabSelectedListener {
    /**
     * Filled from intent extras in initVariables. Any of these String extras that is absent stays
     * null, except tabList, which falls back to "1".
     */
    public String fantasyType, tabList, matchKey, seasonKey, matchShortName, sportType, teamAFlag, teamBFlag;
    /**
     * Both default to 0 when the matching extra is missing from the intent.
     */
    public long serverTime, startDateUnix;
    /**
     * Stays "0" unless the intent carries a MATCH_CLOSED extra.
     */
    public String matchClosed = "0";
    public ArrayList<SelectedMatch> childMatches = new ArrayList<>();

    public BattingPagerAdapter pagerAdapter;
    public ViewPager viewPager;
    public TabLayout tabLayout;
    public TextView titleView;

    /**
     * Each stays empty until initVariables finds a child match with the matching sub_match_innings
     * value, and stays empty when there is none.
     */
    public String firstInningsMatchKey = "", secondInningsMatchKey = "", thirdInningsMatchKey = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_league_new);
        initViews();
        initVariables();
    }

    /**
     * Tab layout set the custom typeface
     */

    public final void setTabFont() {
        // Child 0 of the TabLayout is the strip that holds one view per tab, so this loop depends
        // on the tabs already having been built from the pager's titles. With no tabs it does
        // nothing.
        ViewGroup vg = (ViewGroup) tabLayout.getChildAt(0);
        int tabsCount = vg.getChildCount();
        for (int j = 0; j < tabsCount; j++) {
            ViewGroup vgTab = (ViewGroup) vg.getChildAt(j);
            int tabChildsCount = vgTab.getChildCount();
            for (int i = 0; i < tabChildsCount; i++) {
                View tabViewChild = vgTab.getChildAt(i);
                if (tabViewChild instanceof TextView) {
                    // Only TextView children, which are the tab labels, get the semibold font.
                    // Other children of a tab view are left alone.
                    Typeface typeface = ResourcesCompat.getFont(CreateLeagueActivityNew.this, R.font.font_semibold);

                    ((TextView) tabViewChild).setTypeface(typeface);
                }
            }
        }
    }

    @Override
    public void initVariables() {
        Intent intent_get = getIntent();
        if (intent_get != null) {
            fantasyType = intent_get.getStringExtra("FANTASY_TYPE");
            // Without a tab_list extra, the value defaults to "1".
            if (getIntent().hasExtra("tab_list")) {
                tabList = getIntent().getStringExtra("tab_list");
            } else {
                tabList = "1";
            }
            matchKey = intent_get.getStringExtra("MATCH_KEY");
            seasonKey = intent_get.getStringExtra("SEASON_KEY");
            matchShortName = intent_get.getStringExtra("MATCH_SHORT_NAME");
            sportType = intent_get.getStringExtra("sport_type");
            teamAFlag = intent_get.getStringExtra("TEAM_A_FLAG");
            teamBFlag = intent_get.getStringExtra("TEAM_B_FLAG");

            serverTime = intent_get.getLongExtra("SERVER_TIME", 0);
            startDateUnix = intent_get.getLongExtra("START_DATE_UNIX", 0);

            if (intent_get.hasExtra("MATCH_CLOSED")) {
                matchClosed = intent_get.getStringExtra("MATCH_CLOSED");
            }
            if (intent_get.hasExtra("child_match_data")) {
                childMatches = (ArrayList<SelectedMatch>) intent_get.getSerializableExtra("child_match_data");
                // Remember the match key of each sub-match innings
                for (int i = 0; i < childMatches.size(); i++) {
                    // Only the values -1, -2 and -3 are mapped, and other child matches are
                    // ignored. If two children share a value, the later one in the list wins.
                    if (childMatches.get(i).sub_match_innings.equals("-1")) {
                        firstInningsMatchKey = childMatches.get(i).match_key;
                    } else if (childMatches.get(i).sub_match_innings.equals("-2")) {
                        secondInningsMatchKey = childMatches.get(i).match_key;
                    } else if (childMatches.get(i).sub_match_innings.equals("-3")) {
                        thirdInningsMatchKey = childMatches.get(i).match_key;
                    }
                }
            }
        }
        // This runs after initViews, which onCreate calls first, has attached the tabs. Calling it
        // earlier would find no tab views to style.
        setTabFont();
    }

    @Override
    public void initViews() {
        AnalyticsHelper.trackScreen(AnalyticsHelper.createLeagueScreen);
        findViewById(R.id.ll_right).setOnClickListener(this);
        findViewById(R.id.ll_back).setOnClickListener(this);
        titleView = findViewById(R.id.tv_title);
        tabLayout = findViewById(R.id.tab_pass_ticket);
        viewPager = findViewById(R.id.vp_create_join_league);
        // With only two pages, a limit of 2 keeps both fragments alive, so switching tabs does not
        // recreate either one.
        viewPager.setOffscreenPageLimit(2);
        pagerAdapter = new BattingPagerAdapter(getSupportFragmentManager());


        titleView.setText(getResources().getString(R.string.create_league_plus));
        // The order of addFragment calls sets the tab order: Create League is page 0 and Join
        // League is page 1. Each title becomes its tab's label.
        pagerAdapter.addFragment(new CreateLeagueFragment(), getResources().getString(R.string.create_league));
        pagerAdapter.addFragment(new JoinLeagueFragment(), getResources().getString(R.string.join_league));
        viewPager.setAdapter(pagerAdapter);
        tabLayout.addOnTabSelectedListener(this);
        // setupWithViewPager builds the tabs from the adapter's page titles and keeps the tab and
        // page selection in step, so the adapter must be set before this call.
        tabLayout.setupWithViewPager(viewPager);
    }


    @Override
    public void onClick(View v) {
        // The base class handles the click first. The switch then handles the two header buttons
        // that were registered in initViews.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.ll_back: {
                onBackPressed();
                break;
            }
            case R.id.ll_right: {
                HowItWorkCraeteLeagueBottomFragment howItWorkCraeteLeagueBottomFragment = HowItWorkCraeteLeagueBottomFragment.newInstance();
                howItWorkCraeteLeagueBottomFragment.show(getSupportFragmentManager(), "Custom Bottom Sheet");
                // With cancel turned off, back presses and taps outside the sheet no longer close
                // it.
                howItWorkCraeteLeagueBottomFragment.setCancelable(false);
                break;
            }
        }
    }

    /**
     * The tab callbacks are empty. Page switching on tab taps comes from setupWithViewPager.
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


}
