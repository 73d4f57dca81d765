/*
 * Hosts the claimed-transactions list. onCreate sets the layout, and initViews sets the title, the
 * back handler and the fragment in fragment_container. Both the ll_back tap and the toolbar home
 * item call onBackPressed.
 */
package com.brareno.RewardsProgram.AllActivities;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.brareno.Activities.BaseActivity;
import com.brareno.Fragments.TransactionRwardsFragment;
import com.brareno.R;

public class RewardTransactionActivity extends BaseActivity {

    public LinearLayout backButtonLayout;
    public TextView titleView;

    /**
     * Adds the fragment under the tag "HELLO" unless a recreated activity already holds it.
     * initViews calls it after the container exists.
     */
    @Override
    public void initVariables() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        if (fragmentManager.findFragmentByTag("HELLO") != null) {
            return;
        }
        FragmentTransaction fragmentTransaction = fragmentManager
                .beginTransaction();
        fragmentTransaction.add(R.id.fragment_container, new TransactionRwardsFragment(),
                "HELLO");
        fragmentTransaction.commit();
    }

    @Override
    public void initViews() {
        backButtonLayout = (LinearLayout) findViewById(R.id.ll_back);
        backButtonLayout.setOnClickListener(this);
        titleView = (TextView) findViewById(R.id.tv_title);
        titleView.setText(getResources().getString(R.string.claimed_transaction));
        LinearLayout frameLayout = (LinearLayout) findViewById(R.id.fragment_container);
        initVariables();
    }

    @Override
    public void onClick(View view) {
        // The base class's onClick runs before the back check for every click.
        super.onClick(view);
        switch (view.getId()) {
            case R.id.ll_back:
                onBackPressed();
                break;
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initViews, which looks up ll_back, tv_title and
        // fragment_container in it.
        setContentView(R.layout.activity_quiz_match);
        initViews();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // The home item is consumed here by returning true; any other item goes to the superclass.
        if (menuItem.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(menuItem);
    }


}
