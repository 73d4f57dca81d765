/*
 * Hosts a tab pager of claim pages. When the stored reward rollback status is "1" it shows a
 * single claims page with the tab strip hidden; otherwise it adds an earned-rewards page and shows
 * the tabs. initViews reads the opening tab from the "tab_name" extra and sets the title and back
 * button. It also shows a sort icon that opens the reward transaction screen, then calls
 * initVariables to build the pager. A category list from the "DATA" extra is given a selected
 * "All" entry first, though the pages are built without it.
 */
package com.brareno.RewardsProgram.AllActivities;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.brareno.Activities.BaseActivity;
import com.brareno.AppPrefrences.AppPreference;
import com.brareno.bean.responsebean.RewardCategoryBean;
import com.brareno.R;
import com.brareno.RewardsProgram.AllFrament.MyAllocatedRewardFragment;
import com.brareno.RewardsProgram.AllFrament.MyClaimFragment;
import com.google.android.material.tabs.TabLayout;

import app.adapters.FantasyTypePagerAdapter;

import java.util.ArrayList;

public class MyClaimActivity extends BaseActivity implements View.OnClickListener {

    public LinearLayout backButton;
    public TextView titleView;
    public TabLayout tabLayout;
    public ViewPager viewPager;
    /**
     * Each incoming entry is deselected, then a selected "All" entry with id "0" is placed at
     * index 0. The list stays null or unchanged when the extra is missing or empty.
     */
    public ArrayList<RewardCategoryBean> categoryList;
    /**
     * Index of the page to open first, 0 when the extra is absent.
     */
    public int tabPosition;
    public FantasyTypePagerAdapter adapter;
    public String rewardRollbackStatus;
    public ImageView ivSort;

    @Override
    public void initVariables() {

        rewardRollbackStatus = AppPreference.INSTANCE.getStringValueNew(
                AppPreference.SharedPreferencesKeys.reward_rollback_status.toString());
        // A missing or empty preference counts as "0", which keeps both tabs.
        if (TextUtils.isEmpty(rewardRollbackStatus)) {
            rewardRollbackStatus = "0";
        }
        categoryList = (ArrayList<RewardCategoryBean>) getIntent().getSerializableExtra("DATA");
        if (categoryList != null && categoryList.size() > 0) {
            for (int i = 0; i < categoryList.size(); i++) {
                categoryList.get(i).isSelected = false;
            }
            RewardCategoryBean fkk = new RewardCategoryBean();
            fkk.categories_name = "All";
            fkk.categories_id = "0";
            fkk.isSelected = true;
            categoryList.add(0, fkk);
        }
        tabLayout = (TabLayout) findViewById(R.id.tab_claims);
        viewPager = (ViewPager) findViewById(R.id.container_new);
        // A limit of two pages on each side covers both fragments, so switching tabs keeps both of
        // them alive.
        viewPager.setOffscreenPageLimit(2);
        adapter = new FantasyTypePagerAdapter(getSupportFragmentManager());

        if (rewardRollbackStatus.equals("1")) {
            tabLayout.setVisibility(View.GONE);
            adapter.addFragment(new MyClaimFragment(), getString(R.string.tab_my_claims));
        } else {
            tabLayout.setVisibility(View.VISIBLE);
            adapter.addFragment(new MyClaimFragment(), getString(R.string.tab_my_claims));
            adapter.addFragment(new MyAllocatedRewardFragment(), getString(R.string.tab_earned_reward));
        }
        viewPager.setAdapter(adapter);
        // Set before setupWithViewPager so the tab strip starts on the same page. With a single
        // page, ViewPager clamps a larger index down to page 0.
        viewPager.setCurrentItem(tabPosition);
        tabLayout.setupWithViewPager(viewPager);

    }

    @Override
    public void initViews() {

        // Read before initVariables, which uses it to choose the opening page.
        tabPosition = getIntent().getIntExtra("tab_name", 0);
        titleView = findViewById(R.id.tv_title);
        backButton = (LinearLayout) findViewById(R.id.ll_back);
        backButton.setOnClickListener(this);
        titleView.setText(getString(R.string.my_claim));
        ivSort = (ImageView) findViewById(R.id.iv_sort1);
        ivSort.setOnClickListener(this);
        ivSort.setVisibility(View.VISIBLE);
        ivSort.setImageResource(R.mipmap.ic_reward_tr);

        viewPager = (ViewPager) findViewById(R.id.container_new);
        initVariables();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_botton:
                onBackPressed();
                break;
            case R.id.iv_sort1:
                // The sort icon opens the reward transaction screen on top of this one without
                // finishing it.
                startActivity(new Intent(this, RewardTransactionActivity.class));
                break;
            case R.id.ll_back:
                onBackPressed();
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_claim);
        initViews();
    }
}
