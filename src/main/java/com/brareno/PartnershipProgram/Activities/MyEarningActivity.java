/*
 * Shows the user's earnings on two swipeable tabs: referrals first, then affiliate transactions.
 * The intent extra "tab_selected" picks the starting tab, and "tot_referal_count" gives the
 * referral count shown in the header. The sort icon and the count label are visible only while the
 * first tab is showing. onCreate runs initViews before initVariables, because initVariables reads
 * the pager adapter and ViewPager that initViews creates. Pressing back returns the latest
 * affiliate amount, with RESULT_OK only after setAffiliateAmount has been called.
 */
package com.brareno.PartnershipProgram.Activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.brareno.Activities.BaseActivity;
import com.brareno.PartnershipProgram.Fragments.MyAffiliateEaringFragment;
import com.brareno.PartnershipProgram.Fragments.MyReferalEaringFragment;
import com.brareno.R;
import com.google.android.material.tabs.TabLayout;

import app.adapters.BattingPagerAdapter;

public class MyEarningActivity extends BaseActivity implements
    TabLayout.OnTabSelectedListener {

  public ImageView sortIcon;
  public TabLayout tabLayout;
  public ViewPager viewPager;
  public BattingPagerAdapter pagerAdapter;
  public MyReferalEaringFragment referralFragment;
  public String affiliateAmount;
  public String referralCount;
  public boolean hasResult = false;
  public TextView referralCountView, titleView;

  /**
   * Marks that a result exists, so back reports RESULT_OK. Only the amount is kept; the count
   * argument is not stored.
   */
  public void setAffiliateAmount(String affiliateAmount, String referralCount) {
    hasResult = true;
    this.affiliateAmount = affiliateAmount;
  }

  @Override
  public void initVariables() {
    // Item 0 is the MyReferalEaringFragment added first in initViews, so the cast holds only while
    // that order is kept.
    referralFragment = (MyReferalEaringFragment) pagerAdapter.getItem(0);
    viewPager.addOnPageChangeListener(
        new ViewPager.OnPageChangeListener() {

          @Override
          public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

          }

          @Override
          public void onPageScrollStateChanged(int position) {

          }

          @Override
          public void onPageSelected(int position) {
            // Page 0 is the referrals tab, the only one whose list the sort icon and referral
            // count apply to.
            if (position == 0) {
              sortIcon.setVisibility(View.VISIBLE);
              referralCountView.setVisibility(View.VISIBLE);
            } else {
              sortIcon.setVisibility(View.GONE);
              referralCountView.setVisibility(View.GONE);
            }
          }
        });
  }

  @Override
  public void initViews() {
    // Only the value 1 hides the sort icon and count; any other value, including the default 0,
    // shows them.
    int flag = getIntent().getIntExtra("tab_selected", 0);
    referralCount = getIntent().getStringExtra("tot_referal_count");
    // A missing or empty extra falls back to "0", so the label reads "0" followed by the referrals
    // text.
    if (referralCount == null || referralCount.equals("")) {
      referralCount = "0";
    }

    findViewById(R.id.ll_back).setOnClickListener(this);
    titleView = (TextView) findViewById(R.id.tv_title);
    titleView.setText(getResources().getString(R.string.my_earning));

    sortIcon = (ImageView) findViewById(R.id.iv_sort1);
    sortIcon.setImageResource(R.mipmap.ic_sort);
    sortIcon.setOnClickListener(this);
    referralCountView = (TextView) findViewById(R.id.tv_tot_ref);

    if (flag == 1) {
      sortIcon.setVisibility(View.GONE);
      referralCountView.setVisibility(View.GONE);
    } else {
      sortIcon.setVisibility(View.VISIBLE);
      referralCountView.setVisibility(View.VISIBLE);
    }

    referralCountView.setText(referralCount + " " + getString(R.string.referals));

    viewPager = (ViewPager) findViewById(R.id.vp_transaction);
    // A limit of 2 covers both pages, so neither fragment is destroyed when the user swipes
    // between them.
    viewPager.setOffscreenPageLimit(2);

    pagerAdapter = new BattingPagerAdapter(getSupportFragmentManager());
    pagerAdapter.addFragment(new MyReferalEaringFragment(),
        getResources().getString(R.string.my_referals));
    pagerAdapter.addFragment(new MyAffiliateEaringFragment(),
        getResources().getString(R.string.my_transactions));
    viewPager.setAdapter(pagerAdapter);

    tabLayout = (TabLayout) findViewById(R.id.tab_partner_program);
    tabLayout.addOnTabSelectedListener(this);
    // setupWithViewPager rebuilds the tabs from the adapter's page titles. The custom tab views
    // below must therefore be set after this call.
    tabLayout.setupWithViewPager(viewPager);
    viewPager.setCurrentItem(flag);

    for (int i = 0; i < tabLayout.getTabCount(); i++) {
      tabLayout.getTabAt(i).setCustomView(pagerAdapter.getBattingTabView(i, 2, this));
    }
  }

  @Override
  public void onBackPressed() {
    // The extra is attached in both cases and is null if setAffiliateAmount was never called.
    Intent returnIntent = new Intent();
    returnIntent.putExtra("current_affiliate_amnt", affiliateAmount);
    if (hasResult) {
      setResult(Activity.RESULT_OK, returnIntent);
    } else {
      setResult(Activity.RESULT_CANCELED, returnIntent);
    }
    this.finish();
  }

  @Override
  public void onClick(View view) {
    super.onClick(view);
    switch (view.getId()) {
      case R.id.ll_back:
        onBackPressed();
        break;
      case R.id.iv_sort1:
        // Sorting is handled by the referral fragment obtained in initVariables.
        referralFragment.showSortOptions();
        break;
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_my_earning);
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
