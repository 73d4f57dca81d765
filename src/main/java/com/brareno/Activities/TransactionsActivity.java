/*
 * Shows the user's transactions as three swipeable tabs: current transactions, rewards and
 * affiliate earnings. initViews builds the pager adapter with the three fragments and links the
 * TabLayout to the ViewPager, which creates the tabs. initVariables runs afterwards and restyles
 * the tab text with the semibold font, so it depends on those tabs already existing.
 * getCurrentTransactionType reads state from the first tab's fragment.
 */
package com.brareno.Activities;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.brareno.Fragments.TransactionFragment;
import com.brareno.Fragments.TransactionRwardsFragment;
import com.brareno.PartnershipProgram.Fragments.MyAffiliateEaringFragment;
import com.brareno.R;
import com.google.android.material.tabs.TabLayout;

import androidx.core.content.res.ResourcesCompat;

import app.adapters.BattingPagerAdapter;

import java.util.ArrayList;

public class TransactionsActivity extends BaseActivity implements TabLayout.OnTabSelectedListener {
    public TextView titleView;
    public ViewPager viewPager;
    public TabLayout tabLayout;
    /**
     * Created empty in initViews; nothing in this class adds to it.
     */
    public ArrayList<Integer> tabTitleIds;
    public BattingPagerAdapter pagerAdapter;

    @Override
    public void initVariables() {

        final Intent intent = getIntent();
        if (intent != null) {
            final String fantasyType = getIntent().getStringExtra("FANTASY_TYPE");
            final String tabList = getIntent().getStringExtra("tab_list");
            String matchKey = intent.getStringExtra("MATCH_KEY");
            String seasonKey = intent.getStringExtra("SEASON_KEY");
            String matchShortName = intent.getStringExtra("MATCH_SHORT_NAME");
            String sportsType = intent.getStringExtra("sport_type");
            String team_a_flag = getIntent().getStringExtra("TEAM_A_FLAG");
            String team_b_flag = getIntent().getStringExtra("TEAM_B_FLAG");
            long server_time = getIntent().getLongExtra("SERVER_TIME", 0);
            long match_unix_date = getIntent().getLongExtra("START_DATE_UNIX", 0);

        }
        //apply the semibold font to the tab titles
        applyTabTypeface();
    }

    public final void applyTabTypeface() {
        // Child 0 of a TabLayout is the strip that holds one view per tab, and each tab view's
        // TextView children carry the tab titles.
        ViewGroup vg = (ViewGroup) tabLayout.getChildAt(0);
        for (int j = 0, vgCount = vg.getChildCount(); j < vgCount; j++) {
            ViewGroup vgTab = (ViewGroup) vg.getChildAt(j);
            for (int i = 0, tabChildCount = vgTab.getChildCount(); i < tabChildCount; i++) {
                View tabViewChild = vgTab.getChildAt(i);
                if (tabViewChild instanceof TextView) {
                    Typeface typeface = ResourcesCompat.getFont(this, R.font.font_semibold);
                    ((TextView) tabViewChild).setTypeface(typeface);
                }
            }
        }
    }

    public String getCurrentTransactionType(){
        // Page 0 is the TransactionFragment because it is added first in initViews; changing the
        // page order would make this cast fail.
        String txnTypes =((TransactionFragment)pagerAdapter.getItem(0)).negativeTxnTypes;
        return txnTypes;
    }



    @Override
    public void initViews() {
        tabTitleIds = new ArrayList<>();
        findViewById(R.id.ll_back).setOnClickListener(this);
        titleView = findViewById(R.id.tv_title);

        //set tabs of the Transactions
        tabLayout = findViewById(R.id.tab_pass_ticket);
        viewPager = findViewById(R.id.vp_create_join_league);
        // A limit of 2 keeps both neighbours of any page alive, so with three pages none of the
        // fragments is destroyed while swiping.
        viewPager.setOffscreenPageLimit(2);

        pagerAdapter = new BattingPagerAdapter(getSupportFragmentManager());
        titleView.setText(getResources().getString(R.string.transactions));
        pagerAdapter.addFragment(new TransactionFragment(), "Current");
        pagerAdapter.addFragment(new TransactionRwardsFragment(), "Rewards ");
        pagerAdapter.addFragment(new MyAffiliateEaringFragment(), "Earnings ");
        viewPager.setAdapter(pagerAdapter);
        // The listener is added before setupWithViewPager, so it is in place when the tabs are
        // created; its callbacks take no action.
        tabLayout.addOnTabSelectedListener(this);
        // The tabs are created here from the adapter's pages, which is why applyTabTypeface can
        // only run after initViews.
        tabLayout.setupWithViewPager(viewPager);
    }


    @Override
    public void onClick(View view) {
        super.onClick(view);
        int id = view.getId();
        if (id == R.id.ll_back) {
            onBackPressed();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_transaction_new);
        initViews();
        initVariables();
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
