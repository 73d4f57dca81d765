/*
 * Hosts the leaderboard ranking screen: it reads the leaderboard id and subtype from the launching
 * Intent, sets the title, and adds the ranking fragment once. The fragment calls back into
 * hitUserProfile, which fetches one user's stats. The reply arrives through the INetworkEvent
 * callbacks, where it is matched against the stored request URL and shown as a stats dialog or a
 * message. The progress dialog opened when the call starts is closed when the stats reply or an
 * error arrives.
 */
package com.brareno.leaderboard;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.brareno.Activities.BaseActivity;
import com.brareno.CricketBeans.RequestBean.RequestBean;
import com.brareno.Interfaces.INetworkEvent;
import com.brareno.R;
import com.brareno.leaderboard.model.UserStateBean;

import app.dialog.DialogHelper;

import app.network.ApiRequest;
import app.network.NetworkUtils;

import app.util.AppUtils;

public class WCLeaderBoardRankingActivity extends BaseActivity implements INetworkEvent {
  /**
   * Last user-stats request URL; onNetworkCallCompleted compares the request type against it to
   * recognise this reply.
   */
  public String URL_USER_PROFILE;
  public int leaderboard_subtype;
  public TextView tvTitle;
  public String leaderboard_id;


  /**
   * Builds the stats URL from leaderboard_id and the given user id, stores it, then starts a GET;
   * when offline it shows the no-internet dialog and sends nothing.
   */
  public void hitUserProfile(String userId) {
    boolean isNetWorkConnected = NetworkUtils.isNetworkAvailable(WCLeaderBoardRankingActivity.this);
    if (isNetWorkConnected) {
      RequestBean requestBean = new RequestBean();
      URL_USER_PROFILE = "https://api.fantasyapp.example/users/leaderboards/user-stats?leaderboard_id=" + leaderboard_id +
              "&user_id=" + userId;
      new ApiRequest(URL_USER_PROFILE, "get", this, WCLeaderBoardRankingActivity.this).execute(requestBean);
    } else {
      new DialogHelper().showNoInternetDialog(this);
    }
  }

  @Override
  public void initViews() {
    findViewById(R.id.ll_back).setOnClickListener(this);
    tvTitle = findViewById(R.id.tv_title);

  }

  @Override
  public void initVariables() {
    final Intent intent = getIntent();
    if (intent != null) {
      leaderboard_id = intent.getStringExtra("LEADERBOARD_ID");
      leaderboard_subtype = intent.getIntExtra("leaderboard_subtype", 0);
      tvTitle.setText(getResources().getString(R.string.leaderboards));
    }

    FragmentManager manager = getSupportFragmentManager();
    // The tag check keeps a second fragment from being stacked when the activity is recreated and
    // the manager has already restored the first.
    if (manager.findFragmentByTag("HELLO") == null) {
      FragmentTransaction fragmentTransaction = manager.beginTransaction();
      fragmentTransaction.add(R.id.fragment_container, new WCLeaderBoardragment(), "HELLO");
      fragmentTransaction.commit();
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_leader_board_wc_ranking);
    // initViews must run first, because initVariables sets text on tvTitle, which is only looked
    // up there.
    initViews();
    initVariables();
  }

  public void onClick(View v) {
    int id = v.getId();
    if (id == R.id.ll_back) {
      onBackPressed();
    }
  }

  @Override
  public void onNetworkCallInitiated(String requestType) {
    showProgressDialogInBase();
  }

  @Override
  public void onNetworkCallCompleted(String requestType, String string) {
    AppUtils.logNetworkEvent("Network_resp_success", requestType + " " + string);
    // Only the reply whose request type equals the stored URL is handled; a later hitUserProfile
    // call replaces that URL, so an earlier reply no longer matches.
    if (requestType.equals(URL_USER_PROFILE)) {
      UserStateBean responseBean = UserStateBean.fromJson(string);
      dismissProgressDialogInBase();
      if (responseBean != null) {
        if (responseBean.code == 200) {
          if (responseBean.response != null) {
            if (responseBean.response.leaderboard_stats != null) {
              // Stats are shown if any one of the three stat groups is present, otherwise the
              // server message is shown; a null response or leaderboard_stats shows nothing.
              if (responseBean.response.leaderboard_stats.cricket_fantasy != null ||
                      responseBean.response.leaderboard_stats.stats_fantasy != null || responseBean.response.leaderboard_stats.player_stocks != null) {
                new DialogHelper().showUserStats(this, responseBean.response.leaderboard_stats);
              } else {
                new DialogHelper().showDialog(this, false, responseBean.message);
              }
            }
          }
        } else {
          new DialogHelper().showDialog(this, false, responseBean.message);
        }
      } else {
        // A null bean means parsing failed.
        new DialogHelper().showDialog(this, false, getResources().getString(R.string.some_thing_went_wrong));

      }
    }
  }

  @Override
  public void onNetworkCallError(String requestType, String code) {
    dismissProgressDialogInBase();
    AppUtils.logNetworkEvent("Network_error", requestType + " " + code);
    new DialogHelper().showDialog(this, false, getResources().getString(R.string.some_thing_went_wrong));
  }

  public boolean onOptionsItemSelected(MenuItem item) {
    switch (item.getItemId()) {
      case android.R.id.home:
        onBackPressed();
        return true;
    }
    return super.onOptionsItemSelected(item);
  }
}
