/*
 * Shows a paged leaderboard ranking in a RecyclerView. Page 1 is fetched on start and rebuilds the
 * list with the current user's own row first; later pages are fetched from scroll events and
 * appended. The scroll listener, the loaders and the network callbacks share isLoading,
 * isReachedEnd and page, so only one next-page request runs at a time and loading stops once a
 * page comes back empty. The host must be a WCLeaderBoardRankingActivity, since the loaders and
 * the click handler cast mActivity to it.
 */
package com.brareno.leaderboard;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brareno.CricketBeans.RequestBean.RequestBean;
import com.brareno.Fragments.BaseFragment;
import com.brareno.Interfaces.INetworkEvent;
import com.brareno.R;
import com.brareno.bean.ResponseBeanModel.Leaders;
import com.brareno.bean.ResponseBeanModel.Others;
import com.brareno.bean.ResponseBeanModel.SelectedMatch;
import com.brareno.bean.responsebean.LeaderBoardDetailResponeBean;
import com.brareno.bean.responsebean.LeaderBoardPageResponeBean;

import app.adapters.ChampionRankingAdapter;

import app.dialog.DialogHelper;

import java.util.ArrayList;

import app.network.ApiRequest;
import app.network.NetworkUtils;

import com.brareno.AppPrefrences.AppPreference;

import app.util.AppUtils;

public class WCLeaderBoardragment extends BaseFragment implements INetworkEvent {
  /**
   * URL of the latest request; both loaders overwrite it.
   */
  public String URL_LEADERS = "";
  public View parentLayout, noDataFound;
  public RecyclerView recyclerView;
  public ArrayList<Others> leaderBoardProfile;
  public Leaders leaders;
  /**
   * Next page to request; it starts at 2 because page 1 goes through loadFirstPage, and it rises
   * by one after each successful next-page reply.
   */
  public int page = 2;
  /**
   * Set before a next-page request and cleared when that request ends, whether it succeeds, fails,
   * or cannot start because the device is offline.
   */
  public boolean isLoading;
  /**
   * Set once a page returns no rows; after that, scrolling fetches nothing more.
   */
  public boolean isReachedEnd;
  public ChampionRankingAdapter mAdapter;
  public View progressBar;
  public SelectedMatch match;
  public float win_amount = 0f;
  public int total_winners = 0;
  public RelativeLayout rl_self;
  public TextView tv_rank;
  public TextView tv_user_name;
  public Others self;
  public TextView tv_total_points;
  public float win_amount_bonus = 0.00f;

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    return inflater.inflate(R.layout.fragment_wc_leaderboard, container, false);
  }

  @Override
  public void initViews() {
    final View view = getView();
    if (view != null) {
      parentLayout = view.findViewById(R.id.rl_parent_classic);
      parentLayout.setVisibility(View.GONE);
      noDataFound = view.findViewById(R.id.tv_no_data_classic);
      recyclerView = (RecyclerView) view.findViewById(R.id.rv_dashboard_detail_classic);
      progressBar = view.findViewById(R.id.ll_progress);
      rl_self = (RelativeLayout) view.findViewById(R.id.rl_self);
      tv_rank = (TextView) view.findViewById(R.id.tv_rank);
      tv_user_name = (TextView) view.findViewById(R.id.tv_user_name);
      view.findViewById(R.id.iv_profile).setOnClickListener(this);
      tv_total_points = (TextView) view.findViewById(R.id.tv_total_points);
      tv_total_points.setOnClickListener(this);

      leaderBoardProfile = new ArrayList<>();
      final LinearLayoutManager layoutManager = new LinearLayoutManager(mActivity);
      recyclerView.setLayoutManager(layoutManager);
      // The adapter shares the leaderBoardProfile list, so later adds and clears show up after
      // notifyDataSetChanged.
      mAdapter = new ChampionRankingAdapter(this, mActivity, leaderBoardProfile);
      recyclerView.setAdapter(mAdapter);
      recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
          super.onScrolled(recyclerView, dx, dy);
          super.onScrolled(recyclerView, dx, dy);

          // Every onScrolled call, not only one at the bottom, requests the next page when nothing
          // is loading. Example: after page 1, the first scroll asks for page=2; a good reply
          // moves page to 3, and the next scroll asks for page=3.
          if (page > 0 && !isLoading && !isReachedEnd) {
            isLoading = true;
            loadNextPage();
          }
        }

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
          super.onScrollStateChanged(recyclerView, newState);
        }
      });
    }
  }

  @Override
  public void initVariables() {
    loadFirstPage();
  }

  /**
   * Always asks for page=1, the suffix onNetworkCallCompleted uses to choose the first-page
   * parser.
   */
  public final void loadFirstPage() {
    boolean isNetWorkConnected = NetworkUtils.isNetworkAvailable(mActivity);
    if (isNetWorkConnected) {
      RequestBean requestBean = new RequestBean();
      URL_LEADERS = "https://api.fantasyapp.example/users/leaders/ranking?userId=" +
              AppPreference.INSTANCE.getUserID() + "&leaderboard_id=" +
              ((WCLeaderBoardRankingActivity) mActivity).leaderboard_id + "&page=1";
      new ApiRequest(URL_LEADERS, "get", this, mActivity).execute(requestBean);
    } else {
      new DialogHelper().showNoInternetDialog(mActivity);
    }
  }

  public final void loadNextPage() {
    boolean isNetWorkConnected = NetworkUtils.isNetworkAvailable(mActivity);
    if (isNetWorkConnected) {
      RequestBean requestBean = new RequestBean();
      URL_LEADERS = "https://api.fantasyapp.example/users/leaders/ranking?userId=" +
              AppPreference.INSTANCE.getUserID() + "&leaderboard_id=" +
              ((WCLeaderBoardRankingActivity) mActivity).leaderboard_id + "&page=" + page;
      new ApiRequest(URL_LEADERS, "get", this, mActivity).execute(requestBean);
    } else {
      // When offline, the flag is cleared so a later scroll retries the same page; no dialog is
      // shown.
      isLoading = false;
    }
  }

  public void onClick(View v) {
    int id = v.getId();
    // Opens the stats dialog for the user held in self, which showLeaders fills from the first
    // page.
    if (id == R.id.iv_profile) {
      ((WCLeaderBoardRankingActivity) mActivity).hitUserProfile(self.user_id);
    }
  }

  @Override
  public void onNetworkCallInitiated(String requestType) {
  }

  @Override
  public void onNetworkCallCompleted(String requestType, String string) {
    AppUtils.logNetworkEvent("Network_resp_success", requestType + " " + string);
    // this request is for the first page
    if (requestType.endsWith("page=1")) {
      // First-page replies use the detail bean, which also carries the prize summary and the
      // match.
      LeaderBoardDetailResponeBean responseBean = LeaderBoardDetailResponeBean.fromJson(string);
      if (responseBean != null) {
        if (responseBean.code == 200) {

          // win_amount and total_winners keep their previous values when the details are absent.
          if (responseBean.response.leaderboardDetails != null) {
            win_amount = responseBean.response.leaderboardDetails.win_amount;
            total_winners = responseBean.response.leaderboardDetails.total_winners;
          }

          leaders = responseBean.response.leaders;
          match = responseBean.response.match;

          if (leaders != null) {
            showLeaders(leaders);
          }
        } else {
          new DialogHelper().showAlert(mActivity, responseBean.message);
        }
      } else {
        new DialogHelper().showAlert(mActivity, getResources().getString(R.string.some_thing_went_wrong));
      }
    } else {
      // The flag is cleared before parsing, so a failed or non-200 reply lets the next scroll
      // retry; page stays unchanged in that case.
      isLoading = false;
      LeaderBoardPageResponeBean responseBean = LeaderBoardPageResponeBean.fromJson(string);
      if (responseBean != null && responseBean.code == 200) {
        // page advances only on a 200 reply, before the rows are checked.
        page++;
        // A missing leaders or others object counts as the end, the same as an empty page.
        if (responseBean.response.leaders != null) {

          if (responseBean.response.leaders.others != null) {
            leaderBoardProfile.addAll(responseBean.response.leaders.others);
            mAdapter.notifyDataSetChanged();

            //if data is zero mark it as end no more loading is required
            if (responseBean.response.leaders.others.size() == 0) {
              isReachedEnd = true;
            }

          } else {
            isReachedEnd = true;
          }
        } else {
          isReachedEnd = true;
        }
      }
    }
  }

  @Override
  public void onNetworkCallError(String requestType, String code) {
    AppUtils.logNetworkEvent("Network_error", requestType + " " + code);
    // First-page requests never set isLoading, so only next-page errors need to clear it.
    if (!requestType.endsWith("page=1")) {
      isLoading = false;
    }
    new DialogHelper().showAlert(mActivity, getResources().getString(R.string.some_thing_went_wrong));
  }

  /**
   * Fills the list from the first page: it clears earlier rows, adds others, then inserts the
   * user's own row at index 0 marked with view_type 1. Example: 3 others plus a self give 4 rows,
   * with self first.
   */
  public final void showLeaders(Leaders leaders) {
    // The spinner is hidden in every case, including empty data.
    progressBar.setVisibility(View.GONE);
    if (leaders.others != null) {

      if (leaders.others.size() > 0) {
        parentLayout.setVisibility(View.VISIBLE);
        noDataFound.setVisibility(View.GONE);
        leaderBoardProfile.clear();
        Others data = new Others();
        data.view_type = "2";
        leaderBoardProfile.addAll(leaders.others);
        if (leaders.self != null) {
          self = new Others();
          //Fill self value and add to list
          self.all_points = leaders.self.all_points;
          self.username = leaders.self.username;
          self.rank = leaders.self.rank;
          self.credits_won = leaders.self.credits_won;
          self.view_type = "1";
          self.user = leaders.self.user;
          self.image = leaders.self.image;
          // user_id comes from stored preferences rather than the reply, so the profile click uses
          // the stored user id.
          self.user_id = AppPreference.INSTANCE.getUserID();
          self.win_product = leaders.self.win_product;
          self.ticket_name = leaders.self.ticket_name;
          self.win_amount_bonus = leaders.self.win_amount_bonus;
          self.win_amount_winning = leaders.self.win_amount_winning;
          self.win_amount_unused = leaders.self.win_amount_unused;
          self.bbcoins=leaders.self.bbcoins;
          self.leaderboard_id=leaders.self.leaderboard_id;
          self.cash_applied=leaders.self.cash_applied;

          leaderBoardProfile.add(0, self);
        }else{
          // With no self row, the own-rank panel is hidden.
          rl_self.setVisibility(View.GONE);
        }
        mAdapter.notifyDataSetChanged();
      } else {//no data
        noDataFound.setVisibility(View.VISIBLE);
        parentLayout.setVisibility(View.GONE);
      }
    } else {
      // A null others list is treated like an empty one.
      noDataFound.setVisibility(View.VISIBLE);
      parentLayout.setVisibility(View.GONE);
    }
  }
}
