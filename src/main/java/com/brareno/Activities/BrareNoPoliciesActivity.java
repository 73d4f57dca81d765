/*
 * Screen that lists policy and help entries. Tapping an entry opens StaticContentWebViewActivity
 * with an integer load_static_url code that chooses the page, and the back row closes the screen.
 * onCreate inflates the layout binding, binds the toolbar from the same root, applies the saved
 * language, and then initViews wires the rows and decides whether the reward card shows.
 */
package com.brareno.Activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.brareno.AppPrefrences.AppPreference;
import com.brareno.R;

import app.ui.binding.PoliciesBinding;
import app.ui.binding.ToolbarBinding;
import app.util.AppUtils;

public class BrareNoPoliciesActivity extends BaseActivity implements View.OnClickListener {


    public PoliciesBinding activityBinding;
    public ToolbarBinding contentBinding;

    @Override
    public void initViews() {

        contentBinding.llBack.setOnClickListener(this);
        contentBinding.titleText.setText(getResources().getString(R.string.brareno_policies));

        activityBinding.llAboutUs.setOnClickListener(this);
        activityBinding.llReferalPolicies.setOnClickListener(this);
        activityBinding.llFaq.setOnClickListener(this);
        activityBinding.llRewardInfo.setOnClickListener(this);
        activityBinding.llPPolicy.setOnClickListener(this);
        activityBinding.llTAndC.setOnClickListener(this);
        activityBinding.llContactUs.setOnClickListener(this);
        activityBinding.llBbArcade.setOnClickListener(this);
        activityBinding.cardReward.setOnClickListener(this);

        // Only the exact stored value "0" hides the reward card; any other value shows it.
        // getRewardStatus must return non-null, because equals is called on its result.
        if (AppPreference.INSTANCE.getRewardStatus().equals("0")) {
            activityBinding.cardReward.setVisibility(View.GONE);
        } else {
            activityBinding.cardReward.setVisibility(View.VISIBLE);
        }


    }

    @Override
    public void initVariables() {

    }

    @Override
    public void onClick(View v) {
        Intent intent;
        // Each row id maps to a fixed page code passed as load_static_url, and the destination
        // screen receives only that number. A tapped view whose id has no case does nothing.
        switch (v.getId()) {
            case R.id.ll_back:
                this.onBackPressed();

                break;
            case R.id.ll_about_us:
                intent = new Intent(this, StaticContentWebViewActivity.class);
                intent.putExtra("load_static_url", 1);
                startActivity(intent);
                break;
            case R.id.ll_referal_policies:
                intent = new Intent(this, StaticContentWebViewActivity.class);
                intent.putExtra("load_static_url", 5);
                startActivity(intent);
                break;
            case R.id.ll_faq:
                intent = new Intent(this, StaticContentWebViewActivity.class);
                intent.putExtra("load_static_url", 6);
                startActivity(intent);
                break;
            case R.id.ll_p_policy:
                intent = new Intent(this, StaticContentWebViewActivity.class);
                intent.putExtra("load_static_url", 7);
                startActivity(intent);
                break;
            case R.id.ll_t_and_c:
                intent = new Intent(this, StaticContentWebViewActivity.class);
                intent.putExtra("load_static_url", 9);
                startActivity(intent);
                break;
            case R.id.ll_contact_us:
                intent = new Intent(this, StaticContentWebViewActivity.class);
                intent.putExtra("load_static_url", 2);
                startActivity(intent);
                break;
            case R.id.card_reward:
                intent = new Intent(this, StaticContentWebViewActivity.class);
                intent.putExtra("load_static_url", 12);
                startActivity(intent);
                break;
            case R.id.ll_withdraw:
                intent = new Intent(this, StaticContentWebViewActivity.class);
                intent.putExtra("load_static_url", 8);
                startActivity(intent);
                break;
            case R.id.ll_bb_arcade:
                intent = new Intent(this, StaticContentWebViewActivity.class);
                intent.putExtra("load_static_url", 14);
                startActivity(intent);
                break;
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activityBinding = PoliciesBinding.inflate(getLayoutInflater());
        // The toolbar views are looked up inside the policies root. This must happen after inflate
        // and before initViews reads contentBinding.
        contentBinding = ToolbarBinding.bind(activityBinding.getRoot());
        setContentView(activityBinding.getRoot());
        AppUtils.setLocale(this, AppPreference.INSTANCE.getLanguage());
        // initViews uses both bindings, so it runs only after both are assigned and the content
        // view is set.
        initViews();
        initVariables();
    }

}
