/*
 * Hosts the champion leaderboard ranking screen. It reads the leaderboard id, a status value and a
 * title from the launching intent, then adds one ranking fragment into the container. It also acts
 * as the network listener for the per-user stats lookup that the fragment starts through
 * hitUserProfile. The fragment reads leaderboardId and lastUpdate from this activity, so both are
 * set before the fragment is added. Stats responses are matched against the URL stored in
 * userStatsUrl, so only the most recent stats request is handled.
 */
package com.brareno.leaderboard.championLeaderBoard;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;

import com.brareno.Activities.BaseActivity;
import com.brareno.CricketBeans.RequestBean.RequestBean;
import com.brareno.Interfaces.INetworkEvent;
import com.brareno.R;
import com.brareno.leaderboard.model.UserStateBean;
import com.brareno.leaderboard.model.UserStateChildBean;
import com.brareno.leaderboard.model.UserStateSubChildBean;

import app.dialog.DialogHelper;

import app.network.ApiRequest;
import app.network.NetworkUtils;

import app.util.AppUtils;

public class ChampionLBRankingActivity extends BaseActivity implements INetworkEvent {
    /**
     * Taken from the intent. The fragment reads it to build its ranking URLs and to choose the
     * rule texts, and it is also part of the stats URL.
     */
    public String leaderboardId;
    /**
     * Holds the intent's status extra, which the fragment compares with "-1".
     */
    public String lastUpdate;
    public TextView titleView;
    public String name;
    /**
     * URL of the latest stats request, used as the key that picks its response out in
     * onNetworkCallCompleted.
     */
    public String userStatsUrl;

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ll_back) {
            onBackPressed();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_leader_board_wc_ranking);
        // initViews must come first because initVariables writes the title into titleView, which
        // initViews looks up.
        initViews();
        initVariables();
    }

    @Override
    public void initVariables() {
        Intent intent = getIntent();
        if (intent != null) {
            leaderboardId = intent.getStringExtra("LEADERBOARD_ID");
            lastUpdate = intent.getStringExtra("last_update");
            name = intent.getStringExtra("name");
        }
        // A missing or empty title extra falls back to the same default string that initViews
        // already shows.
        if (TextUtils.isEmpty(name)) {
            name = getString(R.string.sport_champion_lb);
        }
        titleView.setText(name);
        // The tag lookup stops a recreated activity from stacking a second ranking fragment on top
        // of the one the fragment manager restored.
        if (getSupportFragmentManager().findFragmentByTag("HELLO") == null) {
            FragmentTransaction fr = getSupportFragmentManager().beginTransaction();
            fr.add(R.id.fragment_container, new ChampionLbRankingFragment(), "HELLO");
            fr.commit();
        }
    }


    @Override
    public void initViews() {
        findViewById(R.id.ll_back).setOnClickListener(this);
        titleView = findViewById(R.id.tv_title);
        titleView.setText(getString(R.string.sport_champion_lb));
    }


    @Override
    public void onNetworkCallInitiated(String url) {
        showProgressDialogInBase();
    }

    @Override
    public void onNetworkCallCompleted(String reqUrl, String response) {
        AppUtils.log("Network_resp_success", reqUrl + " " + response);
        // Responses for any other URL are ignored here, so only the latest stats request is acted
        // on.
        if (reqUrl.equals(userStatsUrl)) {
            UserStateBean responseBean = UserStateBean.fromJson(response);
            // The progress dialog is dismissed only inside this branch, once the stats response
            // has been parsed.
            dismissProgressDialogInBase();
            if (responseBean != null) {
                if (responseBean.code == 200) {
                    UserStateChildBean stateResponse = responseBean.response;
                    // A 200 response whose response or leaderboard_stats is null shows no dialog
                    // at all.
                    if (stateResponse != null) {
                        UserStateSubChildBean leaderboardStats = stateResponse.leaderboard_stats;
                        if (leaderboardStats != null) {
                            // When none of the three stats groups is present, the server message
                            // is shown in place of the stats dialog.
                            if (leaderboardStats.cricket_fantasy == null && leaderboardStats.stats_fantasy == null && leaderboardStats.player_stocks == null) {
                                new DialogHelper().showMessageDialog(this, false, responseBean.message);
                            } else {
                                new DialogHelper().showUserStatsDialog(this, responseBean.response.leaderboard_stats);
                            }
                        }
                    }
                } else {
                    new DialogHelper().showMessageDialog(this, false, responseBean.message);
                }
            } else {
                new DialogHelper().showMessageDialog(this, false, getResources().getString(R.string.some_thing_went_wrong));
            }
        }
    }

    @Override
    public void onNetworkCallError(String requestUrl, String error) {
        // Errors dismiss the progress dialog whichever URL failed.
        dismissProgressDialogInBase();
        AppUtils.log("Network_error", requestUrl + " " + error);
        new DialogHelper().showMessageDialog(this, false, getResources().getString(R.string.some_thing_went_wrong));
    }

    /**
     * Called by the fragment with the user id of the tapped entry, and the reply arrives in
     * onNetworkCallCompleted. When offline, only the no-internet dialog appears and userStatsUrl
     * keeps its previous value.
     */
    public void hitUserProfile(String userId) {
        if (NetworkUtils.isNetworkAvailable(this)) {
            RequestBean requestBean = new RequestBean();
            userStatsUrl = "https://api.example/users/leaderboards/user-stats?leaderboard_id=" + leaderboardId + "&user_id=" + userId;
            new ApiRequest(userStatsUrl, "get", this, this).execute(requestBean);
        } else {
            new DialogHelper().showNoInternetDialog(this);
        }
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar home button behaves the same as back.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
