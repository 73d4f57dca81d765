/*
 * Shows the paged ranking list for one champion leaderboard inside ChampionLBRankingActivity,
 * reading the leaderboard id and status from that activity. requestFirstPage fetches page 1, whose
 * response sets the prize fields and server time, starts the refresh countdown and fills the list
 * with the user's own entry on top. Scrolling then calls requestNextPage for pages 2, 3 and
 * onward, and their entries are appended. Responses are told apart only by whether the URL ends in
 * page=1, and the page, isLoading and isLastPage fields gate the paging. When the countdown
 * finishes it requests page 1 again, and tapping the profile image asks the activity to load the
 * user's stats.
 */
package com.brareno.leaderboard.championLeaderBoard;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.adapters.ChampionRankingAdapter;

import com.brareno.Activities.BrareNoApplication;
import com.brareno.CricketBeans.RequestBean.RequestBean;
import com.brareno.Fragments.BaseFragment;
import com.brareno.Interfaces.INetworkEvent;
import com.brareno.R;
import com.brareno.bean.ResponseBeanModel.Leaders;
import com.brareno.bean.ResponseBeanModel.Others;
import com.brareno.bean.ResponseBeanModel.SelectedMatch;
import com.brareno.bean.responsebean.LeaderBoardDetailResponeBean;
import com.brareno.bean.responsebean.LeaderBoardPageResponeBean;
import com.brareno.leaderboardArcade.AllGamesDetails;
import com.google.android.material.textview.MaterialTextView;

import app.dialog.DialogHelper;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

import app.network.ApiRequest;
import app.network.NetworkUtils;

import com.brareno.AppPrefrences.AppPreference;

import app.util.AppUtils;

public class ChampionLbRankingFragment extends BaseFragment implements INetworkEvent {


    public RecyclerView recyclerView;
    public SwipeRefreshLayout refreshLayout;
    public AppCompatTextView noDataView;
    public ArrayList<Others> others;
    public View classicParent;
    public ChampionRankingAdapter adapter;
    /**
     * Next page to request. It starts at 2 because page 1 comes from requestFirstPage, it advances
     * only on a 200 later-page response, and pull-to-refresh resets it to 2.
     */
    public int page = 2;
    /**
     * True while a later-page request is running, so further scroll callbacks don't start another.
     * It is cleared on that page's response, on its error, or when the device is offline.
     */
    public boolean isLoading;
    /**
     * Set once a later page comes back with no entries or no list, and it stops further paging
     * until a refresh.
     */
    public boolean isLastPage;
    public View progressView;
    public TextView userNameView;
    public TextView rankView;
    public TextView totalPointsView;
    /**
     * Row built from the self block of page 1 and placed at index 0 of others. onClick passes its
     * user_id to the activity's stats lookup.
     */
    public Others selfEntry;
    /**
     * Every request overwrites this field with its URL.
     */
    public String url = "";
    public MaterialTextView rule1View, rule2View, rule3View;
    public float winAmount = 0f;
    /**
     * Minutes between rank updates. It is 10 unless initVariables finds an override, and
     * updateCountdown adds it to last_rank_updated to get the next update time.
     */
    public int totalWinners = 0, frequency = 10;
    /**
     * Server time in seconds from the page-1 response, multiplied by 1000 before it is turned into
     * a Date.
     */
    public long serverTimestamp;
    public Leaders leaders;
    public SelectedMatch selectedMatch;
    public RelativeLayout selfLayout;
    public String leaderboardStatus;
    public LinearLayout timeMessageLayout;
    public AppCompatTextView timeMessageView;
    public CountDownTimer countDownTimer;

    @Override
    public void initVariables() {
        // Copies the app-wide list of available leaderboards and takes the frequency of the entry
        // with id "100". An empty value keeps 10 minutes, a later matching entry overwrites an
        // earlier one, and Integer.parseInt throws on a non-numeric value.
        ArrayList<AllGamesDetails> leaderboardAvilableList = new ArrayList<>();
        if (BrareNoApplication.getBrareNoAppContext().setLeaderboardAvailable != null && BrareNoApplication.getBrareNoAppContext().setLeaderboardAvailable.size() > 0) {
            leaderboardAvilableList.addAll(BrareNoApplication.getBrareNoAppContext().setLeaderboardAvailable);
        }
        for (int i = 0; i < leaderboardAvilableList.size(); i++) {
            if (leaderboardAvilableList.get(i).id.equals("100")) {
                if (TextUtils.isEmpty(leaderboardAvilableList.get(i).frequency)) {
                    frequency = 10;
                } else {
                    frequency = Integer.parseInt(leaderboardAvilableList.get(i).frequency);
                }
            }
        }

        // The cast relies on this fragment being hosted by ChampionLBRankingActivity, which sets
        // lastUpdate from its intent before adding the fragment.
        leaderboardStatus = ((ChampionLBRankingActivity) mActivity).lastUpdate;
        // "-1" marks a concluded leaderboard
        if (!TextUtils.isEmpty(leaderboardStatus) && leaderboardStatus.equals("-1")) {
            timeMessageView.setVisibility(View.VISIBLE);
            timeMessageView.setText(getString(R.string.leaderboard_concluded));
            timeMessageView.setTextColor(getResources().getColor(R.color.white));
            timeMessageLayout.setBackgroundColor(getResources().getColor(R.color.purpel_600));
            noDataView.setText(getString(R.string.no_one_joined_join_becon_first));
        }
        // Leaderboards "624" and "618" get the rule_*_ch texts, and every other id gets the
        // rule_*_ch_new texts.
        if (!(((ChampionLBRankingActivity) mActivity).leaderboardId.equals("624") || ((ChampionLBRankingActivity) mActivity).leaderboardId.equals("618"))) {
            rule1View.setText(getString(R.string.rule_one_ch_new));
            rule2View.setText(getString(R.string.rule_two_ch_new));
            rule3View.setText(getString(R.string.rule_three_ch_new));
        } else {
            rule1View.setText(getString(R.string.rule_one_ch));
            rule2View.setText(getString(R.string.rule_two_ch));
            rule3View.setText(getString(R.string.rule_three_ch));
        }
        // Page 1 is loaded only after the status message and rule texts are in place.
        requestFirstPage();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Only the profile image is handled. totalPointsView also registers this listener, but its
        // clicks do nothing here.
        if (id == R.id.iv_profile) {
            ((ChampionLBRankingActivity) mActivity).hitUserProfile(selfEntry.user_id);
        }
    }

    @Override
    public void initViews() {
        View v = getView();
        if (v != null) {
            timeMessageView = v.findViewById(R.id.tv_time_message);
            timeMessageLayout = v.findViewById(R.id.ll_time_message);
            classicParent = v.findViewById(R.id.rl_parent_classic);
            // The list container stays hidden until showLeaders receives entries.
            classicParent.setVisibility(View.GONE);
            noDataView = v.findViewById(R.id.tv_no_data_classic);

            recyclerView = v.findViewById(R.id.rv_dashboard_detail_classic);
            progressView = v.findViewById(R.id.ll_progress);

            rule1View = v.findViewById(R.id.tv_rule1);
            rule2View = v.findViewById(R.id.tv_rule2);
            rule3View = v.findViewById(R.id.tv_rule3);

            selfLayout = v.findViewById(R.id.rl_self);
            rankView = v.findViewById(R.id.tv_rank);
            userNameView = v.findViewById(R.id.tv_user_name);
            v.findViewById(R.id.iv_profile).setOnClickListener(this);
            totalPointsView = v.findViewById(R.id.tv_total_points);
            totalPointsView.setOnClickListener(this);
            // The adapter holds this same list object, so clearing or adding to others and then
            // calling notifyDataSetChanged updates the rows.
            others = new ArrayList<>();
            LinearLayoutManager layMan = new LinearLayoutManager(mActivity);
            recyclerView.setLayoutManager(layMan);
            adapter = new ChampionRankingAdapter(this, mActivity, others);
            recyclerView.setAdapter(adapter);
            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    super.onScrolled(recyclerView, dx, dy);
                    // Swipe-to-refresh is enabled only while the first item is fully visible, so
                    // pulling down mid-list scrolls instead of refreshing.
                    boolean enable = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstCompletelyVisibleItemPosition() == 0;
                    refreshLayout.setEnabled(enable);


                    // Any scroll callback starts the next page while nothing is loading and the
                    // end hasn't been reached. isLoading is set before the request so that
                    // callbacks during the request are skipped.
                    if (page > 0 && !isLoading && !isLastPage) {
                        isLoading = true;
                        requestNextPage();
                    }
                }

                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                }
            });
        }
        refreshLayout = v.findViewById(R.id.swipe_refresh);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh restarts paging at page 2 and reloads page 1. The rows are replaced in
                // showLeaders when page 1 has entries.
                refreshLayout.setRefreshing(false);
                page = 2;
                isLastPage = false;
                requestFirstPage();
            }
        });
    }

    @Override
    public void onNetworkCallInitiated(String url) {
        refreshLayout.setRefreshing(false);
    }

    @Override
    public void onNetworkCallCompleted(String url, String response) {
        AppUtils.log("Network_resp_success", url + " " + response);
        refreshLayout.setRefreshing(false);
        // Page 1 is recognised by its URL suffix, and every other URL is treated as a later page.
        if (url.endsWith("page=1")) {
            LeaderBoardDetailResponeBean responseBean = LeaderBoardDetailResponeBean.fromJson(response);
            if (responseBean != null) {
                if (responseBean.code == 200) {
                    if (responseBean.response.leaderboardDetails != null) {
                        winAmount = responseBean.response.leaderboardDetails.win_amount;
                        totalWinners = responseBean.response.leaderboardDetails.total_winners;
                        // The server time has to be stored before updateCountdown runs, because
                        // the countdown is measured against it.
                        serverTimestamp = Long.parseLong(responseBean.server_timestamp);
                        updateCountdown(responseBean.response.leaderboardDetails.last_rank_updated);

                    }
                    // leaders and match are read even when leaderboardDetails is null, in which
                    // case no countdown is started.
                    leaders = responseBean.response.leaders;
                    selectedMatch = responseBean.response.match;
                    if (leaders != null)
                        showLeaders(leaders);
                } else {
                    new DialogHelper().showMessage(mActivity, responseBean.message);
                }
            } else {
                new DialogHelper().showMessage(mActivity, getResources().getString(R.string.some_thing_went_wrong));
            }
        } else {
            // Cleared before parsing, so a failed or non-200 reply still lets the next scroll try
            // again.
            isLoading = false;
            LeaderBoardPageResponeBean responseBean = LeaderBoardPageResponeBean.fromJson(response);
            if (responseBean != null && responseBean.code == 200) {
                // page advances on any 200 reply, even one with no entries.
                page++;
                if (responseBean.response.leaders != null && responseBean.response.leaders != null && responseBean.response.leaders.others != null) {
                    others.addAll(responseBean.response.leaders.others);
                    adapter.notifyDataSetChanged();
                    // An empty page marks the end. For example, if page 4 returns an empty list,
                    // page becomes 5 and isLastPage is set, so no more requests go out.
                    if (responseBean.response.leaders.others.size() == 0) {
                        isLastPage = true;
                    }
                } else {
                    isLastPage = true;
                }
            }
        }
    }

    @Override
    public void onNetworkCallError(String url, String error) {
        AppUtils.log("Network_error", url + " " + error);
        // Only later-page failures clear isLoading, since page 1 never sets it.
        if (!url.endsWith("page=1")) {
            isLoading = false;
        }
        new DialogHelper().showMessage(mActivity, getResources().getString(R.string.some_thing_went_wrong));
        refreshLayout.setRefreshing(false);
    }

    /**
     * Fetches page 1 using the stored user id and the activity's leaderboard id. Offline, it shows
     * the no-internet dialog and leaves the paging fields unchanged.
     */
    public final void requestFirstPage() {
        if (NetworkUtils.isNetworkAvailable(mActivity)) {
            RequestBean requestBean = new RequestBean();
            url = "https://api.example/users/leaders/ranking?userId=" + AppPreference.INSTANCE.getUserID() + "&leaderboard_id=" + ((ChampionLBRankingActivity) mActivity).leaderboardId + "&page=1";
            new ApiRequest(url, "get", this, mActivity).execute(requestBean);
        } else {
            new DialogHelper().showNoInternetDialog(mActivity);
        }
    }

    /**
     * Uses the current value of page. Offline, it only clears isLoading, so a later scroll can
     * retry.
     */
    public final void requestNextPage() {
        if (NetworkUtils.isNetworkAvailable(mActivity)) {
            RequestBean requestBean = new RequestBean();
            url = "https://api.example/users/leaders/ranking?userId=" + AppPreference.INSTANCE.getUserID() + "&leaderboard_id=" + ((ChampionLBRankingActivity) mActivity).leaderboardId + "&page=" + page;
            new ApiRequest(url, "get", this, mActivity).execute(requestBean);
        } else {
            isLoading = false;
        }
    }

    @Override
    public void onDestroyView() {
        // Cancelling the timer keeps its onFinish from requesting page 1 after the views have been
        // torn down.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        super.onDestroyView();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_champion_ranking, container, false);
    }

    /**
     * Called with last_rank_updated from the page-1 response. The next update time is
     * last_rank_updated plus frequency minutes, minus the server time. For example, a last update
     * at 10:00:00, frequency 10 and server time 10:07:30 gives 150000 ms and a ticking countdown.
     * With a server time of 10:12, the difference is negative and the "shortly" message appears
     * instead.
     */
    public final void updateCountdown(String last_rank_updated) {

        // A concluded leaderboard shows its fixed message and starts no countdown.
        if (!TextUtils.isEmpty(leaderboardStatus) && leaderboardStatus.equals("-1")) {
            timeMessageView.setVisibility(View.VISIBLE);
            timeMessageView.setText(getString(R.string.leaderboard_concluded));
            timeMessageView.setTextColor(getResources().getColor(R.color.white));
            timeMessageLayout.setBackgroundColor(getResources().getColor(R.color.purpel_600));
            noDataView.setText(getString(R.string.no_one_joined_join_becon_first));
            return;
        }
        noDataView.setText(getString(R.string.wc_negative_screen_msg));
        if (TextUtils.isEmpty(last_rank_updated)) {
            timeMessageView.setVisibility(View.GONE);
        } else {
            timeMessageView.setVisibility(View.VISIBLE);
            String time = "";
            time = getString(R.string.lb_will_update_in_some_time);
            final String prefix = time;
            long diffrence = 0;
            // parseDate returns the current device time when the string doesn't match its pattern.
            Date lastUpdateTime = parseDate(last_rank_updated);
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(lastUpdateTime);
            calendar.add(Calendar.MINUTE, frequency);
            Date updatetTime = calendar.getTime();
            Date currentServerTime = new Date(serverTimestamp * 1000);
            diffrence = updatetTime.getTime() - currentServerTime.getTime();
            AppUtils.log("diffrence", lastUpdateTime + " " + currentServerTime);
            // Past due: any running timer is stopped and a static message replaces the countdown
            // text.
            if (diffrence <= 0) {
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                }
                timeMessageView.setText(getString(R.string.lb_will_update_shortly));
                timeMessageLayout.setBackgroundColor(getResources().getColor(R.color.bg_cancel_all));
                timeMessageView.setTextColor(getResources().getColor(R.color.red_1000));
            } else {
                timeMessageLayout.setBackgroundColor(getResources().getColor(R.color.bg_cancel_all));
                timeMessageView.setTextColor(getResources().getColor(R.color.red_1000));
                try {
                    if (countDownTimer != null) {
                        countDownTimer.cancel();
                    }
                    // Ticks every second. onFinish reloads page 1, whose response calls this
                    // method again and so starts the next cycle.
                    countDownTimer = new CountDownTimer(diffrence, 1000) {
                        @Override
                        public void onTick(long l) {
                            timeMessageView.setText(prefix + " " + AppUtils.formatTime(l));
                        }

                        @Override
                        public void onFinish() {
                            requestFirstPage();
                        }
                    }.start();
                } catch (Exception e) {

                }

            }
        }
    }

    /**
     * Replaces the list with the page-1 entries and puts the self row at index 0 with view_type
     * "1", while the other rows keep their server values. With no entries, it shows the no-data
     * text and leaves the previous rows in others.
     */
    public final void showLeaders(Leaders leaders1) {
        progressView.setVisibility(View.GONE);
        if (leaders1.others != null && leaders1.others.size() > 0) {
            classicParent.setVisibility(View.VISIBLE);
            noDataView.setVisibility(View.GONE);
            others.clear();
            Others others1;
            others1 = new Others();
            others1.view_type = "2";
            others.addAll(leaders1.others);
            if (leaders1.self != null) {
                // the user's own entry goes to the top of the list
                selfEntry = new Others();
                selfEntry.all_points = leaders1.self.all_points;
                selfEntry.username = leaders1.self.username;
                selfEntry.rank = leaders1.self.rank;
                selfEntry.credits_won = leaders1.self.credits_won;
                selfEntry.view_type = "1";
                selfEntry.user = leaders1.self.user;
                selfEntry.image = leaders1.self.image;
                // user_id comes from preferences rather than the response, so the profile lookup
                // always uses the signed-in id.
                selfEntry.user_id = AppPreference.INSTANCE.getUserID();
                selfEntry.win_product = leaders1.self.win_product;
                selfEntry.ticket_name = leaders1.self.ticket_name;
                selfEntry.win_amount_bonus = leaders1.self.win_amount_bonus;
                selfEntry.win_amount_winning = leaders1.self.win_amount_winning;
                selfEntry.win_amount_unused = leaders1.self.win_amount_unused;
                selfEntry.bbcoins = leaders1.self.bbcoins;
                selfEntry.leaderboard_id = leaders1.self.leaderboard_id;
                selfEntry.cash_applied = leaders1.self.cash_applied;
                others.add(0, selfEntry);
            } else {
                selfLayout.setVisibility(View.GONE);
            }
            adapter.notifyDataSetChanged();
        } else {
            noDataView.setVisibility(View.VISIBLE);
            classicParent.setVisibility(View.GONE);
        }
    }


    /**
     * Expects a UTC timestamp with milliseconds and a literal Z. Any string that doesn't fit, such
     * as one without milliseconds, falls back to the current time.
     */
    public final Date parseDate(String date) {
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
        dateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        try {
            Date parsedDate = dateFormat.parse(date);
            System.out.println("Date: " + parsedDate);
            return parsedDate;
        } catch (ParseException e) {
            e.printStackTrace();
            return new Date();
        }
    }

}
