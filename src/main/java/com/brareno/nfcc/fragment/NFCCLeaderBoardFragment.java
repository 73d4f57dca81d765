/*
 * Shows a paged leaderboard list fetched by HTTP GET, with an optional announcement bar and a
 * banner carousel above it. initViews binds the views and listeners, and initVariables then builds
 * the list and sends the first request; initVariables needs initViews to have run first. Scroll
 * paging, pull-to-refresh and the network callbacks share the page, pendingRequest, lastPage and
 * refreshRequested fields. loadLeaders builds the request URL from page and status. ApiRequest
 * then reports back through onNetworkCallInitiated, followed by onNetworkCallCompleted or
 * onNetworkCallError.
 */
package com.brareno.nfcc.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.brareno.AppPrefrences.AppPreference;
import com.brareno.bean.responsebean.BannerDetailBean;
import com.brareno.bean.responsebean.LeaderBoardResponseBean;
import com.brareno.bean.ResponseBeanModel.LeaderBoard;
import com.brareno.bean.ResponseBeanModel.LeaderBoardChildResponeBean;
import com.brareno.CricketBeans.RequestBean.RequestBean;
import com.brareno.Fragments.BaseFragment;
import com.brareno.Interfaces.INetworkEvent;
import com.brareno.R;

import app.dialog.DialogHelper;
import app.network.ApiRequest;
import app.network.NetworkUtils;
import app.util.AppUtils;
import app.ui.adapter.BannerPagerAdapter;
import app.leaderboard.adapters.LeaderBoardAdapter;

import java.net.HttpURLConnection;
import java.util.ArrayList;

public class NFCCLeaderBoardFragment extends BaseFragment implements INetworkEvent {

    public RecyclerView recyclerView;
    public ProgressBar progressBar;
    public LeaderBoardAdapter adapter;
    public ArrayList<LeaderBoard> leaderBoards;

    /**
     * page is the next page to ask for; it grows only when a full page arrives. minPage is the
     * least item count needed before scroll paging starts; as an int field it starts at 0.
     */
    public int page = 1, minPage;
    /**
     * True while a next-page load is in flight; it blocks further paging and refreshes, and it
     * makes onNetworkCallInitiated show the inline bar instead of a dialog.
     */
    public boolean pendingRequest;
    public String status, requestUrl = "", serverTimestamp;
    /**
     * Set when a page returns fewer rows than the response limit; it stops scroll paging until a
     * later full page clears it.
     */
    public boolean lastPage;

    public SwipeRefreshLayout swipeRefresh;
    /**
     * Makes the next successful response clear the old rows before appending, so a refresh
     * replaces the list rather than extending it.
     */
    public boolean refreshRequested = false;
    public Dialog progressDialog;

    public ViewPager bannerPager;
    public String promotionImagePath;
    public ArrayList<BannerDetailBean> banners;
    public View noDataView;

    public RelativeLayout announcementLayout;
    public TextView announcementText;
    public RelativeLayout nfccLayout;

    @Override
    public void initVariables() {
        // from stays empty when there are no arguments or no FROM entry; the layout is hidden only
        // for a case-insensitive match with the fixed landing address.
        String from = "";
        Bundle bundle = getArguments();
        if (bundle != null) {
            if(getArguments().getString("FROM") == null)
            {
                from = "";
            }else {
                from = getArguments().getString("FROM");
            }
            if (!TextUtils.isEmpty(from) && from.equalsIgnoreCase("https://www.tournament.example/landing/")) {
                nfccLayout.setVisibility(View.GONE);
            }
        }
        banners = new ArrayList<>();
        leaderBoards = new ArrayList<>();
        LinearLayoutManager layoutManager = new LinearLayoutManager(mActivity);
        // The adapter is given this same list instance, so each later add or clear followed by
        // notifyDataSetChanged updates what is shown.
        adapter = new LeaderBoardAdapter(mActivity, this, leaderBoards);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // load the next page once the end of the list is reached
                int visibleItemCount = layoutManager.getChildCount();
                int totalItemCount = layoutManager.getItemCount();
                int pastVisibleItems = layoutManager.findFirstVisibleItemPosition();
                if (!pendingRequest && !lastPage) {
                    // Worked example: with 5 children visible, the first at position 15 and 20
                    // items in total, 5 + 15 >= 20, so the next page is requested.
                    if ((visibleItemCount + pastVisibleItems) >= totalItemCount) {
                        // findFirstVisibleItemPosition returns -1 when nothing is laid out, so an
                        // empty list never triggers paging.
                        if (pastVisibleItems >= 0 && totalItemCount >= minPage) {
                            // Set before the call so that further scroll events don't send
                            // duplicate requests; both callbacks and the no-network branch clear
                            // it again.
                            pendingRequest = true;
                            loadLeaders(status);
                        }
                    }
                }
            }
        });
        // The empty status is sent on this first load, and scroll paging reuses the field for
        // every later request.
        status = "";
        loadLeaders(status);
    }


    /**
     * Can be called when nothing is showing: both views are null-checked, and the dialog reference
     * is cleared so a second call leaves it alone.
     */
    public final void dismissProgressDialog() {

        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }

        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    @Override
    public void initViews() {

        View currentView = getView();

        announcementLayout = currentView.findViewById(R.id.announcement);
        announcementText = currentView.findViewById(R.id.tv_anouncment);
        currentView.findViewById(R.id.iv_close).setOnClickListener(this);


        bannerPager = currentView.findViewById(R.id.vp_team_view);
        // The pager stays hidden until a successful response carries at least one banner.
        bannerPager.setVisibility(View.GONE);
        bannerPager.setClipToPadding(false);


        nfccLayout = currentView.findViewById(R.id.rl_nfcc);
        recyclerView = currentView.findViewById(R.id.rv_leaderBoard);
        progressBar = currentView.findViewById(R.id.recycler_view_progress_loader);

        noDataView = currentView.findViewById(R.id.tv_no_data);
        swipeRefresh = currentView.findViewById(R.id.swipe_refresh);

        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh is not started while a next-page request is still in flight.
                if (pendingRequest) {
                    swipeRefresh.setRefreshing(false);
                    return;
                }
                // Paging restarts from page 1; the old rows stay on screen until the response
                // arrives and refreshRequested clears them.
                page = 1;
                refreshRequested = true;
                loadLeaders(status);
            }
        });


        bannerPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
                // State 0 is the idle scroll state, so pull-to-refresh is turned off while a
                // banner is being dragged and turned back on once it settles.
                setRefreshEnabled(state == 0);
            }

            @Override
            public void onPageSelected(int position) {
                // Padding lets a neighbouring banner peek in: the first page gets 10/80 dp, the
                // last 80/10 dp and middle pages 41/41 dp. With a single banner, position 0 takes
                // the first branch.
                if (position == 0) {
                    bannerPager.setPadding(getSizeDps(10), 0, getSizeDps(80), 0);
                    bannerPager.setPageMargin(0);
                } else if (position == banners.size() - 1) {
                    bannerPager.setPadding(getSizeDps(80), 0, getSizeDps(10), 0);
                    bannerPager.setPageMargin(0);
                } else {
                    bannerPager.setPadding(getSizeDps(41), 0, getSizeDps(41), 0);
                    bannerPager.setPageMargin(0);
                }
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }
        });


    }

    /**
     * Converts dp to pixels, rounding to nearest: 10 dp at density 2.75 gives 27.5 + 0.5 = 28 px.
     */
    public final int getSizeDps(int size) {
        float density = getResources().getDisplayMetrics().density;
        return (int) (size * density + 0.5f);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_leader_board_main_nfcc, container, false);
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {

            default:
                break;
        }
    }


    @Override
    public void onNetworkCallCompleted(String requestUrl, String responseData) {

        AppUtils.logDebug("Network_resp_success", requestUrl + " " + responseData);
        // The loaders and pendingRequest are reset before parsing, so they clear even when the
        // body can't be parsed.
        dismissProgressDialog();
        if (swipeRefresh.isRefreshing()) {
            swipeRefresh.setRefreshing(false);
        }
        pendingRequest = false;
        LeaderBoardResponseBean leaderBoardResponseBean = LeaderBoardResponseBean.fromJson(responseData);
        if (leaderBoardResponseBean != null) {
            // Switches on the code field inside the parsed body, not on the HTTP status of the
            // connection.
            switch (leaderBoardResponseBean.code) {
                case HttpURLConnection.HTTP_OK:
                    serverTimestamp = leaderBoardResponseBean.server_timestamp;
                    LeaderBoardChildResponeBean leaderBoardChildResponeBean = leaderBoardResponseBean.response;

                    String fantasy_types = leaderBoardChildResponeBean.fantasy_types;
                    if (leaderBoardChildResponeBean.Announcements == null) {
                        announcementLayout.setVisibility(View.GONE);
                    } else {
                        announcementLayout.setVisibility(View.VISIBLE);
                        announcementText.setText(leaderBoardResponseBean.response.Announcements.message);
                    }

                    // The stored banners are replaced only when the response has a list; a null
                    // list keeps the previous banners and pager state.
                    if (leaderBoardResponseBean.response.banners != null) {
                        banners.clear();
                        banners.addAll(leaderBoardResponseBean.response.banners);
                    }
                    if (banners != null && banners.size() > 0) {
                        bannerPager.setVisibility(View.VISIBLE);
                        promotionImagePath = leaderBoardResponseBean.file_path.promotion_images;
                        AppPreference.INSTANCE.setPlayerBaseImagePath(leaderBoardResponseBean.file_path.team_images);
                        // With exactly one banner, no padding is set here and the pager keeps its
                        // current padding.
                        if (banners.size() != 1) {
                            bannerPager.setPadding(getSizeDps(10), 0, getSizeDps(80), 0);
                            bannerPager.setPageMargin(0);
                        }
                        bannerPager.setAdapter(new BannerPagerAdapter(getActivity(), banners, promotionImagePath));
                    } else {
                        bannerPager.setVisibility(View.GONE);
                    }

                    String leaderboard_images = leaderBoardResponseBean.file_path.leaderboard_images;

                    // The clear happens only on a 200 response; after an error the flag stays set,
                    // so the next successful load still replaces the list.
                    if (refreshRequested) {
                        refreshRequested = false;
                        leaderBoards.clear();
                    }

                    if (leaderBoardResponseBean.response.leaderboards != null && leaderBoardResponseBean.response.leaderboards.size() > 0) {
                        String base_url = leaderBoardResponseBean.file_path.leaderboard_images;

                        noDataView.setVisibility(View.GONE);
                        recyclerView.setVisibility(View.VISIBLE);
                        leaderBoards.addAll(leaderBoardResponseBean.response.leaderboards);
                        adapter.notifyDataSetChanged();
                        // Worked example with limit 20: 20 rows advance page to the next number
                        // and keep paging on, while 12 rows set lastPage and leave page unchanged.
                        if (leaderBoardResponseBean.response.leaderboards.size() < leaderBoardResponseBean.response.limit) {
                            lastPage = true;
                        } else {
                            lastPage = false;
                            page += 1;
                        }
                    } else {
                        // An empty page hides the list view even when earlier pages already filled
                        // leaderBoards; lastPage is left unchanged.
                        noDataView.setVisibility(View.VISIBLE);
                        recyclerView.setVisibility(View.GONE);
                    }
                    break;
                default:
                    // Any other code drops all loaded rows and shows the no-data view.
                    leaderBoards.clear();
                    noDataView.setVisibility(View.VISIBLE);
                    adapter.notifyDataSetChanged();
                    recyclerView.setVisibility(View.GONE);
                    break;
            }
        } else {
            // When the body can't be parsed, the list is left as it was and only a generic alert
            // is shown.
            new DialogHelper().showAlertMessage(mActivity, getResources().getString(R.string.some_thing_went_wrong));
        }
    }


    @Override
    public void onNetworkCallError(String requestUrl, String errorMessage) {
        dismissProgressDialog();
        if (swipeRefresh.isRefreshing()) {
            swipeRefresh.setRefreshing(false);
        }
        pendingRequest = false;
        AppUtils.logDebug("Network_error", requestUrl + " " + errorMessage);
        new DialogHelper().showAlertMessage(mActivity, getResources().getString(R.string.some_thing_went_wrong));
    }

    @Override
    public void onNetworkCallInitiated(String requestUrl) {
        // No loader is added while the pull-to-refresh spinner is showing; paging loads use the
        // inline bar and other loads use a DialogHelper progress dialog.
        if (!swipeRefresh.isRefreshing()) {
            if (pendingRequest) {
                progressBar.setVisibility(View.VISIBLE);
            } else {
                progressDialog = new DialogHelper().createProgressDialog(mActivity, false);
            }
        }
    }

    public final void setRefreshEnabled(boolean refreshEnabled) {
        if (swipeRefresh != null) {
            swipeRefresh.setEnabled(refreshEnabled);
        }
    }

    public final void loadLeaders(String status) {

        if (NetworkUtils.isNetworkAvailable(mActivity)) {
            RequestBean requestBean = new RequestBean();
            AppPreference appPreference = AppPreference.INSTANCE;
            // The query carries the user id, the current page, status, a fixed is_nfcc of 1 and
            // the stored season key; status is added without encoding.
            requestUrl = "https://api.example/users/v1/leaders?user_id=" + appPreference.getUserID() + "&page=" + page + "&status=" + status + "&is_nfcc="+1+"&season_key="+appPreference.getNFCCSeasonKey();
            ApiRequest apiRequest = new ApiRequest(requestUrl, "get", this, mActivity);
            apiRequest.execute(requestBean);
        } else {
            // Without a network the flags and spinner are reset, so a later scroll or pull can try
            // again.
            pendingRequest = false;
            swipeRefresh.setRefreshing(false);
            new DialogHelper().showSomethingWentWrong(mActivity);
        }
    }
}
