/*
 * Shows a back row, a fixed title and one RewardDetailFragment placed into fragment_container.
 * onCreate sets the layout and calls initViews, which finds the views and then calls initVariables
 * to add the fragment, so initVariables runs once per creation.
 */
package com.brareno.Activities;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;

import com.brareno.R;
import com.brareno.RewardsProgram.AllFrament.RewardDetailFragment;

/**
 * "How it works" page of the rewards and loyalty program, opened from the profile's know-more
 * sheet: RewardDetailFragment (the reward store page) placed into fragment_container.
 */
public class HowRewardLoyalityWorkActivity extends BaseActivity {

    public LinearLayout backButtonLayout;
    public TextView titleView;

    @Override
    public void initVariables() {
        // After the activity is recreated, the fragment manager restores the tagged fragment
        // itself, so adding another here would stack a second copy over it.
        if (getSupportFragmentManager().findFragmentByTag("HOW_IT_WORKS") != null) {
            return;
        }
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.add(R.id.fragment_container, new RewardDetailFragment(), "HOW_IT_WORKS");
        fragmentTransaction.commit();
    }

    @Override
    public void initViews() {
        backButtonLayout = (LinearLayout) findViewById(R.id.ll_back);
        // The click goes to this class's onClick, which passes it to BaseActivity first.
        backButtonLayout.setOnClickListener(this);
        titleView = (TextView) findViewById(R.id.tv_title);
        titleView.setText(getResources().getString(R.string.how_it_works));
        initVariables();
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        // Only the back row is handled here; other ids are left to BaseActivity's onClick above.
        if (view.getId() == R.id.ll_back) {
            onBackPressed();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quiz_match);
        initViews();
    }
}
