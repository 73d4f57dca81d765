/*
 * Shows a titled screen with a back control and hosts one RewardLoyalityContainer fragment in its
 * container. onCreate inflates the layout and calls initView, which wires the back control and the
 * title and then calls initVariable. initVariable reads an optional "tab_name" extra and passes it
 * to the fragment in its arguments. The fragment is added under the tag "HELLO" only when no
 * fragment with that tag exists yet, so a recreated activity keeps the fragment the
 * FragmentManager restored instead of adding a second one.
 */
package com.brareno.RewardsProgram.AllActivities;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.brareno.Fragments.RewardLoyalityContainer;
import com.brareno.R;

import androidx.fragment.app.FragmentTransaction;

public class RewardsStoresActivity extends AppCompatActivity implements View.OnClickListener {

    public LinearLayout backLayout;
    public TextView titleText;

    /**
     * Stays empty when the launching intent has no "tab_name" extra, and the fragment then
     * receives an empty string.
     */
    public String tabName = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rewards_stores);
        initView();
    }

    public final void initView() {
        backLayout = (LinearLayout) findViewById(R.id.ll_back);
        backLayout.setOnClickListener(this);

        titleText = (TextView) findViewById(R.id.tv_title);
        titleText.setText(getResources().getString(R.string.reward_store));

        LinearLayout main_container = (LinearLayout) findViewById(R.id.fragment_container);

        initVariable();
    }

    public final void initVariable() {
        if (getIntent().getStringExtra("tab_name") != null) {
            tabName = getIntent().getStringExtra("tab_name");
        }

        FragmentManager manager = getSupportFragmentManager();
        if (manager.findFragmentByTag("HELLO") != null) {
            return;
        }
        FragmentTransaction t = manager.beginTransaction();

        Fragment t1 = new RewardLoyalityContainer();
        Bundle bundle = new Bundle();
        bundle.putString("tab_name", "" + tabName);
        t1.setArguments(bundle);
        t.add(R.id.fragment_container, t1, "HELLO");
        t.commit();
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                // The back control acts like the system back button.
                onBackPressed();
                break;

        }
    }
}
