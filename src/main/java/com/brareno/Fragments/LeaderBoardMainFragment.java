/*
 * Shows a paged list of leaderboards filtered by status tab, with a closable announcement bar and
 * a banner carousel above it. initViews binds the views and listeners, and initVariables then uses
 * those views to build the adapter, select the active tab and request page 1, so it needs
 * initViews to have run first. fetchLeaderBoard builds a GET request for one page, and ApiRequest
 * reports back through the three INetworkEvent callbacks, which hide the loaders, update the
 * banners and the announcement, and append or replace rows. The scroll listener, the
 * pull-to-refresh listener, the tab clicks and the response handler share the flags isLoading,
 * isLastPage and isRefreshing and the page counter to decide when to request another page and
 * whether rows are appended or replaced.
 */
package com.brareno.Fragments;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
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
import com.brareno.Interfaces.INetworkEvent;
import com.brareno.R;

import app.adapters.LeaderBoardAdapter;
import app.dialog.DialogHelper;
import app.network.ApiRequest;
import app.network.NetworkUtils;
import app.ui.adapter.BannerPagerAdapter;
import app.util.AppUtils;

import java.util.ArrayList;

public class LeaderBoardMainFragment extends BaseFragment implements INetworkEvent {

    public SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Holds the URL most recently built by fetchLeaderBoard and is overwritten on every request.
     */
    public String requestUrl = "";
    public Dialog progressDialog;
    public ViewPager teamViewPager;
    public RecyclerView leaderBoardList;
    public ProgressBar loadMoreProgress;
    public LeaderBoardAdapter leaderBoardAdapter;
    /**
     * The adapter is given this same list instance, so the code mutates it in place with clear and
     * addAll and then calls notifyDataSetChanged instead of assigning a new list.
     */
    public ArrayList<LeaderBoard> leaderBoards;
    /**
     * statusFilter is sent as the status query value: "1" for the active tab, "2" for the
     * completed tab and empty for the all tab. serverTimestamp is taken from each successful
     * response.
     */
    public String statusFilter, serverTimestamp;
    public String leaderBoardImagePath, promotionImagePath;
    public ArrayList<BannerDetailBean> banners;
    public View noDataView;
    public RelativeLayout announcementLayout, activeLayout, completedLayout, allLayout;
    public ImageView activeIcon, completedIcon, allIcon;
    public TextView announcementText;
    public AppCompatTextView allTab, allTabText, activeTabText;
    /**
     * isLoading is true from the moment the scroll listener starts a next-page request until a
     * network callback or the offline branch clears it. isLastPage becomes true when a response
     * has fewer rows than its limit or no rows, and false when a full page arrives.
     */
    public boolean isLoading, isLastPage;
    // minimum item count before the next page is requested
    public int pageThreshold;
    /**
     * One-based number of the page to request next. Refresh and tab switches reset it to 1, and it
     * is incremented only after a full page arrives.
     */
    public int page = 1;
    /**
     * Marks a pull-to-refresh in progress so the success handler clears the old rows just before
     * adding the new first page. Until that response arrives, the old rows stay visible.
     */
    public boolean isRefreshing = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without attaching to the container. The views are looked up later in initViews
        // through getView(), which only works after this method has returned.
        View rootView = inflater.inflate(R.layout.fragment_leader_board_main, container, false);
        return rootView;
    }

    @Override
    public void initViews() {
        final View rootView = getView();
        announcementLayout = rootView.findViewById(R.id.announcement);
        announcementText = rootView.findViewById(R.id.tv_anouncment);
        // This fragment's onClick hides the announcement bar when the close icon is tapped.
        rootView.findViewById(R.id.iv_close).setOnClickListener(this);

        allTabText = rootView.findViewById(R.id.tv_all);
        activeTabText = rootView.findViewById(R.id.tv_active);
        // The completed tab's text view (tv_completed) is stored in allTab. Both initVariables and
        // onClick toggle its selected state along with the other two tab texts.
        allTab = rootView.findViewById(R.id.tv_completed);

        activeLayout = rootView.findViewById(R.id.rl_active);
        allLayout = rootView.findViewById(R.id.rl_all);
        completedLayout = rootView.findViewById(R.id.rl_comleted);

        allIcon = rootView.findViewById(R.id.iv_all);
        activeIcon = rootView.findViewById(R.id.iv_active);
        completedIcon = rootView.findViewById(R.id.iv_completed);

        allLayout.setOnClickListener(this);
        activeLayout.setOnClickListener(this);
        completedLayout.setOnClickListener(this);

        //banner view initiate
        teamViewPager = rootView.findViewById(R.id.vp_team_view);
        // Stays hidden until a response carries at least one banner.
        teamViewPager.setVisibility(View.GONE);
        // With clipToPadding off, neighbouring pages draw into the padding set in onPageSelected,
        // so adjacent banners peek in at the edges.
        teamViewPager.setClipToPadding(false);

        leaderBoardList = rootView.findViewById(R.id.rv_leaderBoard);
        loadMoreProgress = rootView.findViewById(R.id.recycler_view_progress_loader);
        noDataView = rootView.findViewById(R.id.tv_no_data);

        // set swipe refresh listener
        swipeRefreshLayout = rootView.findViewById(R.id.swipe_refresh);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh is not started while a next-page request is still in flight.
                if (isLoading) {
                    swipeRefreshLayout.setRefreshing(false);
                    return;
                }
                // Restarts from page 1. The old rows are removed only when a successful response
                // arrives, because isRefreshing tells the handler to clear them then.
                page = 1;
                isRefreshing = true;
                fetchLeaderBoard(statusFilter);
            }
        });
        teamViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // Padding depends on the page's position. With three banners: position 0 gets 10dp
                // left and 80dp right so the next banner shows on the right, position 2 gets 80dp
                // and 10dp, and position 1 gets 41dp on each side.
                if (i == 0) {
                    teamViewPager.setPadding(getSizeDps(10), 0, getSizeDps(80), 0);
                    teamViewPager.setPageMargin(0);
                } else if (i == banners.size() - 1) {
                    teamViewPager.setPadding(getSizeDps(80), 0, getSizeDps(10), 0);
                    teamViewPager.setPageMargin(0);
                } else {
                    teamViewPager.setPadding(getSizeDps(41), 0, getSizeDps(41), 0);
                    teamViewPager.setPageMargin(0);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // Pull-to-refresh is disabled while the carousel is being dragged or settling, and
                // re-enabled when it is idle. This keeps a horizontal swipe that drifts downward
                // from starting a refresh.
                setSwipeRefreshEnabled(state == ViewPager.SCROLL_STATE_IDLE);
            }
        });
    }

    /**
     * Converts dp to pixels, rounding to the nearest pixel by adding 0.5 before the int cast. At
     * density 2.0, 10dp gives 20.0 + 0.5 = 20.5, cast to 20. At density 1.5, 41dp gives 61.5 + 0.5
     * = 62.0, cast to 62.
     */
    public final int getSizeDps(int dps) {
        float scale = getResources().getDisplayMetrics().density;
        return (int) ((dps * scale) + 0.5f);
    }

    @Override
    public void initVariables() {
        banners = new ArrayList<>();
        leaderBoards = new ArrayList<LeaderBoard>();
        LinearLayoutManager layoutManager = new LinearLayoutManager(mActivity);
        // The adapter gets this fragment and the shared leaderBoards list.
        leaderBoardAdapter = new LeaderBoardAdapter(mActivity, this, leaderBoards);

        leaderBoardList.setLayoutManager(layoutManager);
        leaderBoardList.setAdapter(leaderBoardAdapter);
        leaderBoardList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                int visibleItemCount = layoutManager.getChildCount();
                int totalItemCount = layoutManager.getItemCount();
                int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();

                if (!isLoading && !isLastPage) {
                    // Fires when the last item is on screen. For example, 5 visible children
                    // starting at position 15 with 20 items gives 20 >= 20. The
                    // firstVisibleItemPosition >= 0 check excludes the -1 returned when nothing is
                    // laid out. pageThreshold defaults to 0 as an int field, so unless it is
                    // assigned, any count passes.
                    if ((visibleItemCount + firstVisibleItemPosition) >= totalItemCount
                            && firstVisibleItemPosition >= 0
                            && totalItemCount >= pageThreshold) {

                        // Set before the fetch so onNetworkCallInitiated shows the footer progress
                        // bar instead of the dialog. It also stops further scroll events from
                        // starting another request.
                        isLoading = true;

                        fetchLeaderBoard(statusFilter);
                    }
                }
            }
        });

        // The starting state matches a click on the active tab.
        activeTabText.setSelected(true);
        allTabText.setSelected(false);
        allTab.setSelected(false);

        allLayout.setSelected(false);
        activeLayout.setSelected(true);
        completedLayout.setSelected(false);

        allIcon.setVisibility(View.GONE);
        activeIcon.setVisibility(View.VISIBLE);
        completedIcon.setVisibility(View.GONE);

        // The first load asks for page 1 with status "1". Because neither isLoading nor a refresh
        // is set, it shows the modal progress dialog.
        statusFilter = "1";
        fetchLeaderBoard(statusFilter);
    }

    @Override
    public void onNetworkCallCompleted(String requestUrl, String data) {
        AppUtils.logDebug("Network_resp_success", requestUrl + " " + data);

        // Loaders are hidden and isLoading is cleared before parsing, so even a response that
        // fails to parse ends the loading state.
        dismissProgressDialog();
        if (swipeRefreshLayout.isRefreshing()) {
            swipeRefreshLayout.setRefreshing(false);
        }
        isLoading = false;
        LeaderBoardResponseBean responseBean = LeaderBoardResponseBean.fromJson(data);
        if (responseBean != null) {
            //ok status mean success
            if (responseBean.code == 200) {
                serverTimestamp = responseBean.server_timestamp;
                LeaderBoardChildResponeBean child = responseBean.response;
                String fantasy = child.fantasy_types;
                if (child.Announcements == null) {
                    announcementLayout.setVisibility(View.GONE);
                }
                else {
                    announcementLayout.setVisibility(View.VISIBLE);
                    announcementText.setText(responseBean.response.Announcements.message);
                }

                // Banners are replaced only when the response carries a list. A null list leaves
                // the previous banners and the pager as they were.
                if (responseBean.response.banners != null) {
                    banners.clear();
                    banners.addAll(responseBean.response.banners);
                }

                if (banners != null && banners.size() > 0) {

                    teamViewPager.setVisibility(View.VISIBLE);

                    // The file paths are read only when banners exist. The promotion image base
                    // goes to the pager adapter, and the team image base is stored in
                    // AppPreference.
                    promotionImagePath = responseBean.file_path.promotion_images;
                    AppPreference.INSTANCE.setPlayerBaseImagePath(responseBean.file_path.team_images);
                    // A single banner keeps the pager's current padding. With more than one, the
                    // pager starts with the same padding onPageSelected sets for position 0.
                    if (banners.size() == 1) {
                    } else {
                        teamViewPager.setPadding(getSizeDps(10), 0, getSizeDps(80), 0);
                        teamViewPager.setPageMargin(0);
                    }

                    //Creating the Adapter
                    BannerPagerAdapter pagerAdapter = new BannerPagerAdapter(getActivity(), banners, promotionImagePath);
                    //adding the adapter to pager
                    teamViewPager.setAdapter(pagerAdapter);
                } else {
                    teamViewPager.setVisibility(View.GONE);
                }

                leaderBoardImagePath = responseBean.file_path.leaderboard_images;
                // The refresh clear happens here, only after a successful response. If the refresh
                // fails, the old rows remain.
                if (isRefreshing) {
                    isRefreshing = false;
                    leaderBoards.clear();
                }
                if (responseBean.response.leaderboards != null && responseBean.response.leaderboards.size() > 0) {
                    leaderBoardImagePath = responseBean.file_path.leaderboard_images;
                    noDataView.setVisibility(View.GONE);
                    leaderBoardList.setVisibility(View.VISIBLE);
                    leaderBoards.addAll(responseBean.response.leaderboards);
                    leaderBoardAdapter.notifyDataSetChanged();
                    // Paging rule: with a limit of 10, a page of 10 rows advances page and keeps
                    // paging open, while a page of 7 rows sets isLastPage and leaves page
                    // unchanged.
                    if (responseBean.response.leaderboards.size() < responseBean.response.limit) {
                        isLastPage = true;
                    } else {
                        isLastPage = false;
                        page++;
                    }
                } else {
                    // An empty page ends paging. The no-data view appears only when no rows are
                    // left from earlier pages, so an empty later page keeps the existing list
                    // visible.
                    isLastPage = true;
                    if (leaderBoards.isEmpty()) {
                        noDataView.setVisibility(View.VISIBLE);
                        leaderBoardList.setVisibility(View.GONE);
                    }
                }
            } else {
                // Any code other than 200 empties the list and shows the no-data view without a
                // message.
                leaderBoards.clear();
                noDataView.setVisibility(View.VISIBLE);
                leaderBoardAdapter.notifyDataSetChanged();
                leaderBoardList.setVisibility(View.GONE);
            }

        } else {
            // server returned empty error
            DialogHelper dialogHelper = new DialogHelper();
            // A null parse result only shows an alert. Loaders and isLoading were already reset
            // above.
            dialogHelper.showAlertMessage(mActivity, getResources().getString(R.string.some_thing_went_wrong));
        }
    }

    @Override
    public void onNetworkCallError(String requestUrl, String errorMsg) {
        // Resets the same loading state as the success path but leaves the rows untouched.
        dismissProgressDialog();
        isLoading = false;
        if (swipeRefreshLayout.isRefreshing()) {
            swipeRefreshLayout.setRefreshing(false);
        }
        AppUtils.logDebug("Network_error", requestUrl + " " + errorMsg);
        DialogHelper dialogHelper = new DialogHelper();
        dialogHelper.showAlertMessage(mActivity, getResources().getString(R.string.some_thing_went_wrong));
    }

    @Override
    public void onNetworkCallInitiated(String requestUrl) {
        // start showing loading here
        if (!swipeRefreshLayout.isRefreshing()) {
            if (isLoading) {
                loadMoreProgress.setVisibility(View.VISIBLE);

            } else {
                DialogHelper dialogHelper = new DialogHelper();
                progressDialog = dialogHelper.createProgressDialog(mActivity, false);
                if (progressDialog != null) {
                    progressDialog.show();
                }
            }
        }

    }


    /**
     * Hides whichever indicator was shown and can be called repeatedly. Nulling the dialog means a
     * later call skips it and the next request creates a new one.
     */
    public final void dismissProgressDialog() {
        if (loadMoreProgress != null) {
            loadMoreProgress.setVisibility(View.GONE);
        }
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }


    public final void setSwipeRefreshEnabled(boolean enabled) {
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setEnabled(enabled);
        }
    }

    @Override
    public void onClick(View v) {
        // A tab acts only when it is not already selected, so tapping the current tab does not
        // refetch. A switch updates the three texts, layouts and icons, resets to page 1, clears
        // the rows at once and fetches.
        switch (v.getId()) {

            case R.id.iv_close:
                announcementLayout.setVisibility(View.GONE);
                break;

            case R.id.rl_active:

                if (!activeTabText.isSelected()) {

                    activeTabText.setSelected(true);
                    allTabText.setSelected(false);
                    allTab.setSelected(false);

                    allLayout.setSelected(false);
                    activeLayout.setSelected(true);
                    completedLayout.setSelected(false);

                    allIcon.setVisibility(View.GONE);
                    activeIcon.setVisibility(View.VISIBLE);
                    completedIcon.setVisibility(View.GONE);

                    statusFilter = "1";
                    page = 1;
                    leaderBoards.clear();
                    leaderBoardAdapter.notifyDataSetChanged();
                    fetchLeaderBoard(statusFilter);
                }
                break;

            case R.id.rl_all:

                if (!allTabText.isSelected()) {

                    allTabText.setSelected(true);
                    activeTabText.setSelected(false);
                    allTab.setSelected(false);

                    allLayout.setSelected(true);
                    activeLayout.setSelected(false);
                    completedLayout.setSelected(false);

                    allIcon.setVisibility(View.VISIBLE);
                    activeIcon.setVisibility(View.GONE);
                    completedIcon.setVisibility(View.GONE);

                    // The all tab sends an empty status, so the query ends with "status=".
                    statusFilter = "";
                    page = 1;
                    leaderBoards.clear();
                    leaderBoardAdapter.notifyDataSetChanged();
                    fetchLeaderBoard(statusFilter);
                }
                break;

            case R.id.rl_comleted:

                if (!allTab.isSelected()) {

                    allTab.setSelected(true);
                    activeTabText.setSelected(false);
                    allTabText.setSelected(false);

                    allLayout.setSelected(false);
                    activeLayout.setSelected(false);
                    completedLayout.setSelected(true);

                    allIcon.setVisibility(View.GONE);
                    activeIcon.setVisibility(View.GONE);
                    completedIcon.setVisibility(View.VISIBLE);

                    statusFilter = "2";
                    page = 1;
                    leaderBoards.clear();
                    leaderBoardAdapter.notifyDataSetChanged();
                    fetchLeaderBoard(statusFilter);
                }
                break;
        }
    }

    /* fetches one page of leaderboards for the given status */
    public final void fetchLeaderBoard(String matchKey) {
        if (NetworkUtils.isNetworkAvailable(mActivity)) {
            RequestBean requestBean = new RequestBean();
            requestUrl = "https://api.fantasyleague.example/users/v1/leaders?user_id="
                    + AppPreference.INSTANCE.getUserID()
                    + "&page=" + page + "&status=" + matchKey;
            ApiRequest apiRequest = new ApiRequest(requestUrl, "get", this, mActivity);
            apiRequest.execute(requestBean);
        } else {
            DialogHelper dialogHelper = new DialogHelper();
            dialogHelper.showSomethingWentWrong(mActivity);
            // When offline, an alert is shown and isLoading and the refresh spinner are cleared so
            // a later scroll or pull can try again. page is left unchanged.
            isLoading = false;
            swipeRefreshLayout.setRefreshing(false);
        }
    }

}
