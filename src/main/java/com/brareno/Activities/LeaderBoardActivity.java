/*
 * Hosts LeaderBoardMainFragment in a container under a toolbar that has a title, a back button and
 * an info icon. The info icon opens HowToPlayPoker with the "leaderboard_id" key, which makes that
 * screen load the leaderboard page. onCreate sets the layout, then runs initViews for the toolbar
 * wiring and initVariables to attach the fragment.
 */
package com.brareno.Activities;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;

import com.brareno.Fragments.LeaderBoardMainFragment;
import com.brareno.R;

import app.analytics2.CleverTapEvents;

public class LeaderBoardActivity extends BaseActivity implements View.OnClickListener {

    public LinearLayout backLayout;
    public TextView titleView;
    public LeaderBoardMainFragment leaderBoardFragment;
    public ImageView infoIcon;

    @Override
    public void initVariables() {

        // Looks up the fragment by tag first, so a recreated activity, whose FragmentManager
        // restores it, does not add a second copy. The fragment is added only when none is found.
        leaderBoardFragment = (LeaderBoardMainFragment) getSupportFragmentManager().findFragmentByTag("HELLO");
        if (leaderBoardFragment == null) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            leaderBoardFragment = new LeaderBoardMainFragment();
            transaction.add(R.id.fragment_container, leaderBoardFragment, "HELLO");

            transaction.commit();
        }


    }

    @Override
    public void initViews() {
        CleverTapEvents.trackEvent("View Leaderboard");
        backLayout = findViewById(R.id.ll_back);
        backLayout.setOnClickListener(this);
        titleView = findViewById(R.id.tv_title);
        titleView.setText(getResources().getString(R.string.leaderboard));
        // The toolbar's wallet ImageView is reused here as an info button, with its image and tint
        // replaced.
        infoIcon = findViewById(R.id.iv_wallet);
        infoIcon.setImageResource(R.mipmap.ic_info);
        infoIcon.setImageTintList(ColorStateList.valueOf(getResources().getColor(R.color.new_black)));
        infoIcon.setOnClickListener(this);
        LinearLayout fragmentContainer = findViewById(R.id.fragment_container);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ll_back)
            onBackPressed();
        else if (v.getId() == R.id.iv_wallet) {
            Intent intent = new Intent(LeaderBoardActivity.this, HowToPlayPoker.class);
            // This key must equal the one HowToPlayPoker checks for, or that screen sets no page
            // URL.
            intent.putExtra("from_where", "leaderboard_id");
            startActivity(intent);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_leader_board_new);
        initViews();
        initVariables();

    }
}
