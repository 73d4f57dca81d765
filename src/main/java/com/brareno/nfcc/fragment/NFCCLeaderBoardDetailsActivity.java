/*
 * Shows one leaderboard with paged rankings. onCreate sets the layout; initViews reads the
 * leaderboard id and title from the intent, finds the views and attaches an adapter to the shared
 * othersList; initVariables fills the header from the title and requests page 1. Every reply
 * reaches onNetworkCallCompleted, which tells calls apart by URL: page 1 replaces the list through
 * bindLeaders, the profile URL opens a dialog, and any other URL is a later page that gets
 * appended. isLoading, reachedEnd and pageNumber together keep one later-page request in flight
 * and stop paging after an empty page.
 */
package com.brareno.nfcc.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brareno.Activities.BaseActivity;
import com.brareno.Activities.LeaguesListActivity;
import com.brareno.AppPrefrences.AppPreference;
import com.brareno.bean.responsebean.BannerDetailBean;
import com.brareno.bean.responsebean.LeaderBoardDetailResponeBean;
import com.brareno.bean.responsebean.LeaderBoardPageResponeBean;
import com.brareno.bean.responsebean.ProfileResponseBean;
import com.brareno.bean.ResponseBeanModel.LeaderBoardDetailChildResponseBean;
import com.brareno.bean.ResponseBeanModel.LeaderChild;
import com.brareno.bean.ResponseBeanModel.Leaders;
import com.brareno.bean.ResponseBeanModel.Others;
import com.brareno.bean.ResponseBeanModel.SelectedMatch;
import com.brareno.bean.ResponseBeanModel.Self;
import com.brareno.CricketBeans.RequestBean.RequestBean;
import com.brareno.Interfaces.INetworkEvent;
import com.brareno.R;

import app.dialog.DialogHelper;
import app.leaderboard.adapters.LeaderBoardDetailAdapter;
import app.network.ApiRequest;
import app.network.NetworkUtils;
import app.util.AppUtils;

import java.util.ArrayList;

public class NFCCLeaderBoardDetailsActivity extends BaseActivity implements INetworkEvent {
    /**
     * Set only from the page 1 reply; later pages use a local instead.
     */
    public Leaders leaders;
    public String leaderboardId = "";
    public View noDataView;
    /**
     * Image base path taken from the latest reply's file_path. It is reset in initVariables and
     * overwritten by page 1 and by each later page that has an entry list.
     */
    public String userImagesPath = "";
    public View classicParentView;
    public View progressView;
    public RecyclerView classicRecycler;
    /**
     * Overwritten by every ranking request. Replies are not compared against it; they are routed
     * by the "page=1" suffix instead.
     */
    public String rankingUrl = "";
    /**
     * Kept so the reply and error handlers can recognise the profile call by exact equality. It
     * stays empty until fetchProfile runs.
     */
    public String profileUrl = "";
    public String leaderboardTitle = "";
    /**
     * This same list instance is handed to the adapter in initViews, so it must be changed in
     * place and followed by notifyDataSetChanged. Assigning a new list would leave the adapter
     * showing the old one.
     */
    public ArrayList<Others> othersList;
    public LeaderBoardDetailAdapter leaderAdapter;
    public RelativeLayout announcementLayout;

    /**
     * Set from the page 1 reply. The not-participated click reads its match key, so it needs page
     * 1 to have arrived.
     */
    public SelectedMatch selectedMatch;

    public ArrayList<BannerDetailBean> banners;
    /**
     * True while a later-page request is pending. reachedEnd becomes true once a later page comes
     * back without entries, and from then on it blocks all further paging.
     */
    public boolean isLoading;
    public boolean reachedEnd;
    /**
     * Page 1 is fetched by fetchLeaderboard, so paging starts at 2. Each 200 reply for a later
     * page moves it up by one.
     */
    public int pageNumber = 2;
    public TextView titleView, qualifiedView, dateView;

    @Override
    public void initVariables() {
        userImagesPath = "";
        int matchno = AppPreference.INSTANCE.getNFCCMatchNo();

        // The title picks the header. Three names matched exactly, ignoring case, each get their
        // own date and message. Any other title, including null or empty, gets the qualifier
        // message and the extra fourth line.
        if (!TextUtils.isEmpty(leaderboardTitle) && leaderboardTitle.equalsIgnoreCase("Quarter Final")) {
            dateView.setText("World Cup Match on 10th November");
            msgView1.setText(Html.fromHtml("Top 11000 Ranks will get a chance to play <br> Semi Final on <font color='#158fff' size='16'><b> 11th November</b></font>"));

        } else if (!TextUtils.isEmpty(leaderboardTitle) && leaderboardTitle.equalsIgnoreCase("Semi Final")) {
            dateView.setText("World Cup Match on 11th November");
            msgView1.setText(Html.fromHtml("Top 1100 Ranks will get a chance to play <br> Final on <font color='#158fff' size='16'><b> 14th November</b></font>"));

        } else if (!TextUtils.isEmpty(leaderboardTitle) && leaderboardTitle.equalsIgnoreCase("Final")) {
            dateView.setText("World Cup Match on 14th November");
            msgView1.setText(Html.fromHtml("Top 11 Ranks will be crowned <br> National Fantasy Cricket Champions"));

        } else {
            msgView4.setVisibility(View.VISIBLE);
            msgView1.setText(Html.fromHtml("Top 40% Ranks will get a chance to play <br> Quarter Final on <font color='#158fff' size='16'><b> 10th November</b></font>"));
            // These are substring checks, and "Three" is tested separately after "One" and "Two".
            // So a title containing both "Two" and "Three" ends up with the third date, and a
            // title with none of them leaves the date view as it was.
            if (!TextUtils.isEmpty(leaderboardTitle) && leaderboardTitle.contains("One")) {
                dateView.setText("World Cup Matches From 23rd to 28th Oct");
            } else if (!TextUtils.isEmpty(leaderboardTitle) && leaderboardTitle.contains("Two")) {
                dateView.setText("World Cup Matches From 29th Oct to 3rd Nov");
            }
            if (!TextUtils.isEmpty(leaderboardTitle) && leaderboardTitle.contains("Three")) {
                dateView.setText("World Cup Matches From 3rd to 8th Nov");
            }
        }


        // Runs only after initViews has assigned the views, because the reply handler writes to
        // them.
        fetchLeaderboard();
    }

    /**
     * Requests the profile for userKey on behalf of the stored user id. The reply is matched
     * against profileUrl and shown in a dialog; when offline, the no-internet dialog appears
     * instead.
     */
    public void fetchProfile(String userKey) {
        if (NetworkUtils.isConnected(this)) {
            RequestBean requestBean = new RequestBean();
            profileUrl = "https://api.fantasy.example/users/profile/" + AppPreference.INSTANCE.getUserID() + "?user=" + userKey;
            ApiRequest request = new ApiRequest(profileUrl, "get", NFCCLeaderBoardDetailsActivity.this,
                    this);
            request.execute(requestBean);
        } else {
            new DialogHelper().showNoInternetDialog(this);
        }
    }

    /**
     * Always asks for page 1. Its URL ending in "page=1" is what sends the reply down the
     * first-page branch, so page must stay the last query parameter.
     */
    public final void fetchLeaderboard() {
        if (NetworkUtils.isConnected(this)) {
            RequestBean requestBean = new RequestBean();
            rankingUrl = "https://api.fantasy.example/" + "users/leaders/ranking?userId=" + AppPreference.INSTANCE.getUserID() + "&leaderboard_id=" + leaderboardId + "&fantasy_type=" + 1 + "&page=1";
            ApiRequest request = new ApiRequest(rankingUrl, "get", this, this);
            request.execute(requestBean);
        } else {
            new DialogHelper().showNoInternetDialog(this);
        }
    }

    /**
     * When offline this only clears isLoading and shows no dialog, so the next scroll event tries
     * again.
     */
    public final void fetchNextPage() {
        if (NetworkUtils.isConnected(this)) {
            RequestBean requestBean = new RequestBean();
            rankingUrl = "https://api.fantasy.example/" + "users/leaders/ranking" + "?userId=" + AppPreference.INSTANCE.getUserID() + "&leaderboard_id=" + leaderboardId + "&fantasy_type=" + 1 + "&page=" + pageNumber;
            ApiRequest request = new ApiRequest(rankingUrl, "get", this, this);
            request.execute(requestBean);
        } else {
            isLoading = false;
        }
    }

    @Override
    public void initViews() {
        // Read here, before initVariables, which uses the title for the header and puts the id
        // into every ranking URL.
        leaderboardId = getIntent().getStringExtra("LEADERBOARD_ID");
        leaderboardTitle = getIntent().getStringExtra("LEADERBOARD_TITLE");
        qualifiedView = findViewById(R.id.tv_qualified);
        CardView leaderCardview = findViewById(R.id.cv_leaderboard_info);
        classicParentView = findViewById(R.id.rl_parent_classic);
        classicParentView.setVisibility(View.GONE);

        noDataView = findViewById(R.id.tv_no_data_classic);
        classicRecycler = findViewById(R.id.rv_dashboard_detail_classic);
        progressView = findViewById(R.id.ll_progress);
        announcementLayout = findViewById(R.id.announcement);
        TextView announcementMessage = findViewById(R.id.tv_anouncment);

        findViewById(R.id.iv_close).setOnClickListener(this);

        titleView = findViewById(R.id.tv_title);
        dateView = findViewById(R.id.tv_date);
        msgView1 = findViewById(R.id.tv_msg1);
        msgView4 = findViewById(R.id.tv_msg4);
        titleView.setText(leaderboardTitle);
        findViewById(R.id.ll_back).setOnClickListener(this);

        banners = new ArrayList<>();
        othersList = new ArrayList<>();
        LinearLayoutManager llmClassic = new LinearLayoutManager(this);
        classicRecycler.setLayoutManager(llmClassic);
        leaderAdapter = new LeaderBoardDetailAdapter(this, othersList, "1");
        classicRecycler.setAdapter(leaderAdapter);
        classicRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

                super.onScrolled(recyclerView, dx, dy);
                super.onScrolled(recyclerView, dx, dy);
                // Any scroll movement, not only reaching the bottom, asks for the next page when
                // no request is pending and the end has not been reached. isLoading is set before
                // the call, so scroll events that arrive in the meantime do nothing.
                if (pageNumber > 0) {
                    if (!isLoading && !reachedEnd) {
                        isLoading = true;
                        fetchNextPage();
                    }
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_close) {
            announcementLayout.setVisibility(View.GONE);
        } else if (v.getId() == R.id.ll_back) {
            finish();
        } else if (v.getId() == R.id.tv_user_not_participated) {
            Intent leaguesIntent = new Intent(this, LeaguesListActivity.class);
            leaguesIntent.putExtra("FROM", "JOIN_LEAGUE");
            leaguesIntent.putExtra("MATCH_KEY", selectedMatch.match_key);
            leaguesIntent.putExtra("SEASON_KEY", "");
            leaguesIntent.putExtra("tab_selected", "1");
            startActivity(leaguesIntent);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nfcc_details_leaderboard);
        // initViews must come before initVariables, because the header setup and the first fetch
        // both use the views and intent values it assigns.
        initViews();
        initVariables();
    }

    public TextView msgView1;
    public TextView msgView4;

    @Override
    public void onNetworkCallCompleted(String url, String jsonResponse) {
        AppUtils.logDebug("Network_resp_success", url + " " + jsonResponse);
        // Replies are routed by URL. The suffix "page=1" marks the first page, an exact match with
        // profileUrl marks the profile call, and everything else is a later ranking page. For
        // example, "&page=11" does not end with "page=1", so it is still handled as a later page.
        if (url.endsWith("page=1")) {
            LeaderBoardDetailResponeBean leaderBoardDetailResponeBean = LeaderBoardDetailResponeBean.fromJson(jsonResponse);

            if (leaderBoardDetailResponeBean != null) {
                if (leaderBoardDetailResponeBean.code == 200) {

                    // Banners are replaced only when the reply carries them; otherwise the earlier
                    // banners stay.
                    if(leaderBoardDetailResponeBean.response.banners != null)
                    {
                        this.banners.clear();
                        this.banners.addAll(leaderBoardDetailResponeBean.response.banners);
                    }

                    int qualified =  leaderBoardDetailResponeBean.response.user_qualified;
                    // Only a value of exactly 1 shows the qualified label; any other value hides
                    // it.
                    if(qualified == 1)
                    {
                        qualifiedView.setVisibility(View.VISIBLE);
                    }
                    else
                    {
                        qualifiedView.setVisibility(View.GONE);
                    }

                    LeaderBoardDetailChildResponseBean leaderBoardDetailChildResponseBean = leaderBoardDetailResponeBean.response;
                    leaders = leaderBoardDetailChildResponseBean.leaders;
                    selectedMatch = leaderBoardDetailChildResponseBean.match;

                    // Without a leaders block, the progress view stays visible and the list stays
                    // hidden, because only bindLeaders reveals them.
                    if (leaders != null) {
                        userImagesPath = leaderBoardDetailResponeBean.file_path.user_images;
                        bindLeaders(leaders);
                    }

                } else {
                    new DialogHelper().showMessageDialog(this, leaderBoardDetailResponeBean.message);
                }

            } else {
                new DialogHelper().showMessageDialog(this, getResources().getString(R.string.some_thing_went_wrong));
            }

        } else if (url.equals(profileUrl)) {
            ProfileResponseBean profileResponseBean = ProfileResponseBean.fromJson(jsonResponse);
            // The base activity's progress dialog is dismissed here, for profile replies only.
            dismissProgressDialogInBase();
            if (profileResponseBean != null) {
                if (profileResponseBean.code == 200) {
                    if (profileResponseBean.response != null && profileResponseBean.response.user != null) {
                        new DialogHelper().showProfileDialog(this, profileResponseBean.response.user, profileResponseBean.file_path.user_images);
                    }
                } else {
                    new DialogHelper().showAlertDialog(this, false, profileResponseBean.message);
                }
            } else {
                new DialogHelper().showAlertDialog(this, false, getResources().getString(R.string.some_thing_went_wrong));
            }

        } else {
            // Cleared before parsing, so even a reply that fails to parse or carries a non-200
            // code lets the next scroll try again. With a non-200 code pageNumber does not
            // advance, so the same page is requested again.
            isLoading = false;
            LeaderBoardPageResponeBean pageResponeBean = com.brareno.bean.responsebean.LeaderBoardPageResponeBean.fromJson(jsonResponse);

            if (pageResponeBean != null) {
                if (pageResponeBean.code == 200) {
                    // Advanced on every 200 reply, including the one that ends paging.
                    pageNumber++;

                    Leaders leaders1 =  pageResponeBean.response.leaders;
                    if(leaders1 != null)
                    {
                        LeaderChild classic = leaders1.classic;
                        if(classic != null)
                        {
                            // This local shadows the field. Entries are appended to
                            // this.othersList, which is the instance the adapter holds.
                            ArrayList<Others> othersList = classic.others;
                            if(othersList != null)
                            {
                                userImagesPath = pageResponeBean.file_path.user_images;
                                this.othersList.addAll(othersList);
                                leaderAdapter.notifyDataSetChanged();

                                // Only an empty or missing page ends paging. For example, page 2
                                // returns 20 entries: they are appended and pageNumber becomes 3.
                                // Page 3 then returns 0 entries: reachedEnd turns true, pageNumber
                                // becomes 4, and no further requests are made.
                                if( pageResponeBean.response.leaders.classic.others.size() == 0)
                                {
                                    reachedEnd = true;
                                }
                            }
                            else
                            {
                                reachedEnd = true;
                            }
                        }
                        else
                        {
                            reachedEnd = true;
                        }
                    }
                    else
                    {
                        reachedEnd = true;
                    }

                }
            }
        }
    }

    @Override
    public void onNetworkCallInitiated(String url) {

    }

    @Override
    public void onNetworkCallError(String url, String errorResponse) {
        AppUtils.logDebug("Network_error", url + " " + errorResponse);
        // Errors for the first page and the profile call leave isLoading alone, while a later-page
        // error clears it so scrolling can retry. Every error shows the generic message dialog.
        if (!url.endsWith("page=1") && !url.equals(profileUrl)) {
            isLoading = false;
        }
        new DialogHelper().showMessageDialog(this, getResources().getString(R.string.some_thing_went_wrong));
    }

    /**
     * Replaces the list with the page 1 entries. It reveals the list container and hides progress,
     * and it expects leaders.classic to be present. If others is null or empty, the no-data text
     * is shown and the recycler is hidden, and the self row is not added even when it exists.
     */
    public final void bindLeaders(Leaders leaders) {
        classicParentView.setVisibility(View.VISIBLE);
        progressView.setVisibility(View.GONE);

        if (leaders.classic.others != null && leaders.classic.others.size() > 0) {
            othersList.clear();
            othersList.addAll(leaders.classic.others);
            // The current user's own entry is shown first in the list
            if (leaders.classic.self != null) {
                // The self entry is copied field by field into an Others row, marked with
                // view_type "2" and given the stored user id instead of a value from the reply.
                Others currentUser = new Others();
                currentUser.all_points = leaders.classic.self.all_points;
                currentUser.username = leaders.classic.self.username;
                currentUser.rank = leaders.classic.self.rank;
                currentUser.credits_won = leaders.classic.self.credits_won;
                currentUser.view_type = "2";
                currentUser.user = leaders.classic.self.user;
                currentUser.image = leaders.classic.self.image;
                currentUser.user_id = AppPreference.INSTANCE.getUserID();
                currentUser.win_product = leaders.classic.self.win_product;
                currentUser.ticket_name = leaders.classic.self.ticket_name;
                currentUser.win_amount_bonus = leaders.classic.self.win_amount_bonus;
                currentUser.win_amount_winning = leaders.classic.self.win_amount_winning;
                currentUser.win_amount_unused = leaders.classic.self.win_amount_unused;
                currentUser.bbcoins = leaders.classic.self.bbcoins;
                currentUser.leaderboard_id = leaders.classic.self.leaderboard_id;
                othersList.add(0, currentUser);
            }
            leaderAdapter.notifyDataSetChanged();
        } else {
            noDataView.setVisibility(View.VISIBLE);
            classicRecycler.setVisibility(View.GONE);
        }
    }
}
