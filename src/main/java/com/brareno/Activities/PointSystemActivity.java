/*
 * Shows the fantasy point system as one tab per sport, each tab a PonitSystemFragment created with
 * that sport's code. initViews splits a fixed list of codes and keeps those up to 6. It then calls
 * addSportTabs to fill the pager adapter before attaching it, links the tab layout, and finally
 * gives every tab a custom view.
 */
package com.brareno.Activities;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.brareno.Fragments.PonitSystemFragment;
import com.brareno.R;
import com.google.android.material.tabs.TabLayout;

import app.adapters.FantasyPagerAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class PointSystemActivity extends BaseActivity implements TabLayout.OnTabSelectedListener {
    public TextView titleText;

    public TabLayout tabLayout;
    public ViewPager viewPager;
    /**
     * The split allows spaces around the commas, so "1, 2" and "1,2" both give "1" and "2".
     */
    public String sportTypesCsv;
    /**
     * sportTypes holds the codes that pass the up-to-6 filter and decides which tabs are made;
     * sportTypesSplit is the raw split.
     */
    public List<String> sportTypesSplit, sportTypes;
    public FantasyPagerAdapter sportsAdapter;

    /**
     * Adds one tab per recognised code, in list order: 1, 2, 3, 5 and 6 map to cricket, kabaddi,
     * football, basketball and baseball. Any other code that passed the filter, such as "4", gets
     * no tab. A null or empty list falls back to all five in this fixed order.
     */
    public void addSportTabs() {
        if (sportTypes != null && sportTypes.size() > 0) {

            for (int i = 0; i < sportTypes.size(); i++) {
                if (sportTypes.get(i).equals("1")) {
                    sportsAdapter.addFragment(new PonitSystemFragment("1"), getResources().getString(R.string.cricket));
                } else if (sportTypes.get(i).equals("2")) {
                    sportsAdapter.addFragment(new PonitSystemFragment("2"), getResources().getString(R.string.kabaddi));

                }else if (sportTypes.get(i).equals("3")) {
                    sportsAdapter.addFragment(new PonitSystemFragment("3"), getResources().getString(R.string.football));

                } else if (sportTypes.get(i).equals("5")) {
                    sportsAdapter.addFragment(new PonitSystemFragment("5"), getResources().getString(R.string.basketball));

                }else if (sportTypes.get(i).equals("6")) {
                    sportsAdapter.addFragment(new PonitSystemFragment("6"), getResources().getString(R.string.baseball));

                }
            }
        } else {
            sportsAdapter.addFragment(new PonitSystemFragment("1"), getResources().getString(R.string.cricket));
            sportsAdapter.addFragment(new PonitSystemFragment("2"), getResources().getString(R.string.kabaddi));
            sportsAdapter.addFragment(new PonitSystemFragment("3"), getResources().getString(R.string.football));
            sportsAdapter.addFragment(new PonitSystemFragment("5"), getResources().getString(R.string.basketball));
            sportsAdapter.addFragment(new PonitSystemFragment("6"), getResources().getString(R.string.baseball));

        }
    }

    @Override
    public void initVariables() {

    }

    @Override
    public void initViews() {
        findViewById(R.id.ll_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        titleText = findViewById(R.id.tv_title);
        titleText.setText(getResources().getString(R.string.point_system));

        sportTypesSplit = new ArrayList<>();
        sportTypes = new ArrayList<>();
        // With this value all five codes pass the filter, so addSportTabs takes its first path and
        // makes five tabs.
        sportTypesCsv = "1,2,3,5,6";
        sportTypesSplit = Arrays.asList(sportTypesCsv.split("\\s*,\\s*"));

        if (sportTypesSplit != null) {
            for (int j = 0; j < sportTypesSplit.size(); j++) {
                // Each code must parse as an integer. Codes above 6 are dropped, so for example
                // "7" never reaches sportTypes.
                if (Integer.parseInt(sportTypesSplit.get(j)) <= 6) {
                    sportTypes.add(sportTypesSplit.get(j));
                }
            }
        }


        viewPager = findViewById(R.id.container_new);
        // The limit uses the raw split count, five here, so every page stays created while tabs
        // are switched.
        viewPager.setOffscreenPageLimit(sportTypesSplit.size());
        sportsAdapter = new FantasyPagerAdapter(getSupportFragmentManager());
        // Tabs are added before setAdapter so the pager starts with the full set.
        addSportTabs();
        viewPager.setAdapter(sportsAdapter);
        tabLayout = findViewById(R.id.tab_sports_type);
        tabLayout.addOnTabSelectedListener(this);
        // setupWithViewPager rebuilds the tabs from the adapter's page titles, so custom views
        // must be set after it, as the loop below does.
        tabLayout.setupWithViewPager(viewPager);
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            // Each tab's view is built from its index and the number of kept codes.
            tabLayout.getTabAt(i).setCustomView(sportsAdapter.getTabView(i, sportTypes.size(), this));
        }

    }

    @Override
    public void onClick(View view) {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_point_system);
        initViews();
        initVariables();
    }

    @Override
    public  void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public  void onTabSelected(TabLayout.Tab tab) {

    }

    @Override
    public  void onTabReselected(TabLayout.Tab tab) {

    }

}
