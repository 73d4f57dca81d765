/*
 * Shows a ViewPager of ticket and pass fragments with a matching TabLayout, opening on the page
 * index passed in the intent. initViews builds the pager adapter: when the stored passes status is
 * "0" only the tickets page is added and the tab bar is hidden, otherwise passes come first and
 * tickets second. onCreate calls initViews before initVariables, because initVariables restyles
 * the tab labels and selects the start page, which needs the tabs that setupWithViewPager creates.
 * The tab listener methods do nothing.
 */
package com.brareno.Activities;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;
import androidx.viewpager.widget.ViewPager;

import com.brareno.AppPrefrences.AppPreference;
import com.brareno.Fragments.MyPassesFragment;
import com.brareno.Fragments.MyTicketFragment;
import com.brareno.R;
import com.google.android.material.tabs.TabLayout;

import app.adapters.BattingPagerAdapter;
import app.analytics2.CleverTapEvents;

public class PassesAndTicketActivity extends BaseActivity implements TabLayout.OnTabSelectedListener {
    /**
     * Start page index taken from the intent extra "data", with a default of 0.
     */
    public int initialTab;
    public BattingPagerAdapter pagerAdapter;

    public TabLayout tabLayout;
    public ViewPager viewPager;
    public TextView titleView;

    /**
     * Walks the TabLayout's first child, the strip holding one view per tab, and sets the semibold
     * font on every TextView inside each tab. Tabs added later would not be restyled, so this must
     * run after setupWithViewPager.
     */
    public final void applyTabFont() {
        TabLayout tabLayout = this.tabLayout;
        ViewGroup vg = (ViewGroup) tabLayout.getChildAt(0);
        int tabsCount = vg.getChildCount();
        for (int j = 0; j < tabsCount; j++) {
            ViewGroup vgTab = (ViewGroup) vg.getChildAt(j);
            int tabChildsCount = vgTab.getChildCount();
            for (int i = 0; i < tabChildsCount; i++) {
                View tabViewChild = vgTab.getChildAt(i);
                if (tabViewChild instanceof TextView) {
                    Typeface tf = ResourcesCompat.getFont(this, R.font.font_semibold);
                    ((TextView) tabViewChild).setTypeface(tf);
                }
            }
        }
    }


    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }


    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }


    @Override
    public void onTabSelected(TabLayout.Tab tab) {

    }

    @Override
    public void initVariables() {
        applyTabFont();
        // ViewPager clamps an index outside its page range. With only the tickets page, an extra
        // of 1 lands on page 0.
        viewPager.setCurrentItem(initialTab);
    }

    @Override
    public void initViews() {
        CleverTapEvents.trackEvent("View My Tickets");
        initialTab = getIntent().getIntExtra("data", 0);
        findViewById(R.id.ll_back).setOnClickListener(this);
        titleView = findViewById(R.id.tv_title);
        tabLayout = findViewById(R.id.tab_pass_ticket);
        viewPager = findViewById(R.id.vp_ticket_pass);
        // A limit of 2 covers both pages, so neither fragment is destroyed while the user swipes
        // between them.
        viewPager.setOffscreenPageLimit(2);
        pagerAdapter = new BattingPagerAdapter(getSupportFragmentManager());
        // Only the exact string "0" hides passes. Any other stored value shows the passes tab and
        // the combined title.
        if (AppPreference.INSTANCE.getPassesStatus().equals("0")) {
            titleView.setText(getResources().getString(R.string.tickets));
            tabLayout.setVisibility(View.GONE);
        } else {
            pagerAdapter.addFragment(new MyPassesFragment(), getResources().getString(R.string.my_passes));
            tabLayout.setVisibility(View.VISIBLE);
            titleView.setText(getResources().getString(R.string.passes_tickets));
        }
        // Tickets is always the last page: index 0 when passes are hidden, index 1 when they are
        // shown.
        pagerAdapter.addFragment(new MyTicketFragment(), getResources().getString(R.string.my_tickets));
        viewPager.setAdapter(pagerAdapter);
        tabLayout.addOnTabSelectedListener(this);
        // Creates one tab per adapter page, titled with the strings given to addFragment, and
        // keeps the tab selection in step with the pager.
        tabLayout.setupWithViewPager(viewPager);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.ll_back:
                onBackPressed();
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_passes_tickets);
        initViews();
        initVariables();
    }


}
