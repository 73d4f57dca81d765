/*
 * Shows a paged leaderboard in a RecyclerView, requesting pages from the server and receiving the
 * results through the INetworkEvent callbacks that this fragment implements. initVariables wires
 * the adapter to the recyclerView that initViews finds, so initViews must have run first. The
 * fields currentPage, loading and lastPage are shared by the scroll listener, the pull-to-refresh
 * handler and the response callbacks. These fields decide which page is requested next, whether
 * another request may start and which loading indicator appears.
 */
package com.brareno.Fragments;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.brareno.bean.RequestBean.LeaderBoardRequestBean;
import com.brareno.bean.responsebean.LeaderBoardResponseBean;
import com.brareno.bean.ResponseBeanModel.LeaderBoard;
import com.brareno.Interfaces.INetworkEvent;
import com.brareno.R;

import app.adapters.LeaderBoardAdapter;
import app.network.ApiRequest;
import app.network.NetworkUtils;
import app.dialog.DialogHelper;
import app.util.AppUtils;

import java.util.ArrayList;

public class LeaderBoardFragment extends BaseFragment implements INetworkEvent {

    public ProgressBar progressBar;
    public View emptyView;
    public RecyclerView recyclerView;
    public LeaderBoardAdapter adapter;
    /**
     * The adapter holds this same list instance, so entries are cleared or added in place and then
     * announced with notifyDataSetChanged rather than the list being replaced.
     */
    public ArrayList<LeaderBoard> leaderboards;
    /**
     * True while a scroll-triggered page request is outstanding; it blocks further scroll requests
     * and is reset on success, on error and when the network is unavailable.
     */
    public boolean loading;
    public boolean lastPage;
    /**
     * One-based page number sent with the next request; it advances only after a full page
     * arrives.
     */
    public int currentPage = 1;
    /**
     * The scroll listener requests another page only when the list already holds at least this
     * many items.
     */
    public int threshold;
    public SwipeRefreshLayout swipeRefresh;
    public Dialog progressDialog;

    /**
     * Both indicators are handled because onNetworkCallInitiated shows either the bottom bar or
     * the dialog; nulling the dialog keeps a later call from dismissing it twice.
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
    public void onClick(View view) {

    }

    @Override
    public void initVariables() {
        leaderboards = new ArrayList<>();

        final LinearLayoutManager layoutManager = new LinearLayoutManager(mActivity);
        adapter = new LeaderBoardAdapter(mActivity, null, leaderboards);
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
                // Example: 10 rows on screen, the first visible at position 40 and 50 items in
                // total give 10 + 40 >= 50, so the next page is requested; lastPos is -1 while the
                // list is empty, which the second check excludes.
                int pos = layoutManager.getChildCount();
                int numItems = layoutManager.getItemCount();
                int lastPos = layoutManager.findFirstVisibleItemPosition();
                // Load the next page once the end of the list is reached
                if (!loading && !lastPage)
                    if (((pos + lastPos) >= numItems) && lastPos >= 0) {
                        if (numItems >= threshold) {
                            loading = true;
                            loadLeaderBoards();
                        }
                    }
            }
        });

        // Runs with loading still false, so onNetworkCallInitiated shows the full-screen progress
        // dialog for the first load.
        loadLeaderBoards();
    }

    @Override
    public void initViews() {
        View view = getView();

        recyclerView = view.findViewById(R.id.rv_leaderBoard);
        progressBar = view.findViewById(R.id.recycler_view_progress_loader);
        emptyView = view.findViewById(R.id.tv_no_data);
        swipeRefresh = view.findViewById(R.id.swipe_refresh);
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Requests the first page again. No extra indicator appears because the
                // refresh spinner is already visible.
                currentPage = 1;
                lastPage = false;
                loadLeaderBoards();
            }
        });
    }

    /**
     * Builds the request for currentPage and passes this fragment as the callback; the result
     * arrives later through onNetworkCallCompleted or onNetworkCallError.
     */
    public final void loadLeaderBoards() {
        if (NetworkUtils.isNetworkAvailable(mActivity)) {
            LeaderBoardRequestBean leaderQuizRequestBean = new LeaderBoardRequestBean();
            leaderQuizRequestBean.option = "get_leaderboards";
            leaderQuizRequestBean.fetch_type = "1";
            leaderQuizRequestBean.page = currentPage;
            String url = "https://admin.fantasy-app.example/leaderboard";
            ApiRequest mApiRequest = new ApiRequest(url, "post", this, mActivity);
            mApiRequest.execute(leaderQuizRequestBean);
        } else {
            // Without a request no callback will clear these flags, so they are reset here to let
            // a later scroll or pull retry.
            loading = false;
            swipeRefresh.setRefreshing(false);
            new DialogHelper().showSomethingWentWrong(mActivity);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_leaderboard, container, false);
    }

    @Override
    public void onNetworkCallCompleted(String request_tag, String response) {
        AppUtils.logDebug("Network_resp_success", request_tag + " " + response);
        dismissProgressDialog();
        if (swipeRefresh.isRefreshing()) {
            swipeRefresh.setRefreshing(false);
        }
        loading = false;

        LeaderBoardResponseBean mLeaderBoardResponseBean = LeaderBoardResponseBean.fromJson(response);
        if (mLeaderBoardResponseBean != null) {
            // The status is compared as a string, so a numeric 200 parsed into another form would
            // take the else branch and empty the list.
            if (mLeaderBoardResponseBean.status.equals("200")) {
                String server_time = mLeaderBoardResponseBean.server_timestamp;
                String file_path = mLeaderBoardResponseBean.file_path.leaderboard_images;
                // On the first page the list is emptied before new entries are added, so a
                // refresh replaces the old entries while later pages are appended.
                if (currentPage == 1) {
                    leaderboards.clear();
                }
                if (mLeaderBoardResponseBean.response.leaderboards != null && mLeaderBoardResponseBean.response.leaderboards.size() > 0) {
                    String profile_image_path = mLeaderBoardResponseBean.file_path.leaderboard_images;
                    emptyView.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.VISIBLE);
                    leaderboards.addAll(mLeaderBoardResponseBean.response.leaderboards);
                    adapter.notifyDataSetChanged();
                    // Example: with a limit of 20, a page of 20 entries moves currentPage from 1
                    // to 2 for the next scroll, while a page of 15 marks the last page and stops
                    // further scroll requests.
                    if (mLeaderBoardResponseBean.response.leaderboards.size() < mLeaderBoardResponseBean.response.limit) {
                        lastPage = true;
                    } else {
                        lastPage = false;
                        currentPage++;
                    }
                } else {
                    // An empty page ends paging; the empty view appears only if nothing was loaded
                    // before, so earlier pages stay visible.
                    lastPage = true;
                    adapter.notifyDataSetChanged();
                    if (leaderboards.isEmpty()) {
                        emptyView.setVisibility(View.VISIBLE);
                        recyclerView.setVisibility(View.GONE);
                    }
                }
            } else {
                // Any non-200 status discards every loaded entry and shows the empty view, even
                // when later pages had been appended.
                leaderboards.clear();
                emptyView.setVisibility(View.VISIBLE);
                adapter.notifyDataSetChanged();
                recyclerView.setVisibility(View.GONE);
            }
        } else {
            // An unparseable response leaves the list and paging state as they were and only shows
            // an alert.
            new DialogHelper().showAlertMessage(mActivity, getResources().getString(R.string.some_thing_went_wrong));
        }
    }

    @Override
    public void onNetworkCallError(String request_tag, String error_response) {
        dismissProgressDialog();
        loading = false;
        if (swipeRefresh.isRefreshing()) {
            swipeRefresh.setRefreshing(false);
        }
        AppUtils.logDebug("Network_error", request_tag + " " + error_response);
        new DialogHelper().showAlertMessage(mActivity, getResources().getString(R.string.some_thing_went_wrong));
    }

    @Override
    public void onNetworkCallInitiated(String request_tag) {
        // A pull-to-refresh already shows its own spinner, a scroll-triggered load shows the small
        // bar at the list bottom, and any other load shows a blocking dialog.
        if (!swipeRefresh.isRefreshing()) {
            if (loading) {
                progressBar.setVisibility(View.VISIBLE);
            } else {
                progressDialog = new DialogHelper().createProgressDialog(mActivity, false);
                if (progressDialog != null) {
                    progressDialog.show();
                }
            }
        }
    }
}
