/*
 * Shows a paged list of super winners and opens a profile sheet for a chosen user. initViews binds
 * the views, initVariables wires the adapter and requests page one, and scrolling to the end of
 * the list requests the next page. Both kinds of request report back through the INetworkEvent
 * callbacks, which tell them apart by comparing the callback URL with winnersUrl and profileUrl.
 * The page, loading and lastPage fields are shared between the scroll listener and those callbacks
 * so that page requests do not overlap.
 */
package com.brareno.HallOfFame;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brareno.AppPrefrences.AppPreference;
import com.brareno.bean.responsebean.ProfileResponseBean;
import com.brareno.bean.responsebean.SuperWinnerDetailBean;
import com.brareno.bean.responsebean.SupperWinnerParentBean;
import com.brareno.CricketBeans.RequestBean.RequestBean;
import com.brareno.Fragments.BaseFragment;
import com.brareno.Interfaces.INetworkEvent;
import com.brareno.R;

import app.halloffame.adapters.SuperWinnerAdapter;
import app.dialog.DialogHelper;
import app.network.ApiRequest;
import app.network.NetworkUtils;
import app.util.AppUtils;

import java.util.ArrayList;

public class SupperWinnerFragment extends BaseFragment implements INetworkEvent {

    public RecyclerView winnersRecycler;
    public View noWinnerView, progressView;
    public LinearLayout dataLayout;

    public SuperWinnerAdapter adapter;
    /**
     * Backing list handed to the adapter; this class only appends pages to it, so
     * notifyDataSetChanged shows the grown list.
     */
    public ArrayList<SuperWinnerDetailBean> winners;

    /**
     * Next page to request, starting at 1; it advances only after a page arrives with at least one
     * winner.
     */
    public int page = 1;
    /**
     * loading is true while a scroll-triggered page request is pending; lastPage becomes true once
     * a response reports no further pages, and then scroll loads stop.
     */
    public boolean loading, lastPage;

    /**
     * Last requested URLs, kept so the callbacks can match each response to its request.
     */
    public String winnersUrl;
    public String profileUrl;

    /**
     * Image base paths taken from the most recent winners response.
     */
    public String userImagesUrl;
    public String promotionImagesUrl;

    /**
     * Blocking dialog shown during a profile request, or null when none is showing.
     */
    public Dialog progressDialog;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_super_winner, container, false);
    }

    @Override
    public void initVariables() {
        // Requires initViews to have run first, since winnersRecycler is read here; the same list
        // instance goes to the adapter so later addAll calls reach it.
        winners = new ArrayList<>();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mActivity);
        linearLayoutManager.setSmoothScrollbarEnabled(true);
        winnersRecycler.setLayoutManager(linearLayoutManager);
        adapter = new SuperWinnerAdapter(mActivity, winners, this, "", "");
        winnersRecycler.setNestedScrollingEnabled(false);
        winnersRecycler.setAdapter(adapter);
        // Loads page 1 before any scrolling happens.
        fetchWinners();
        winnersRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                int visibleItemCount = layoutManager.getChildCount();
                int totalItemCount = layoutManager.getItemCount();
                // Example: with 20 items, the first visible at position 15 and 5 on screen, 15 + 5
                // = 20 reaches the total, so the next page is requested.
                int firstVisibleItem = layoutManager.findFirstVisibleItemPosition();
                // Load the next page once the end of the list comes into view
                if ((visibleItemCount + firstVisibleItem) >= totalItemCount) {
                    // onScrolled fires many times per gesture, so these flags block repeat
                    // requests while one is pending and after the last page.
                    if (!loading && !lastPage) {
                        loading = true;
                        fetchWinners();
                    }
                }

            }
        });
    }

    @Override
    public void initViews() {
        View view = getView();
        mActivity = getActivity();
        AppUtils.setLocale(mActivity, AppPreference.INSTANCE.getLanguage());
        dataLayout = view.findViewById(R.id.ll_data);
        winnersRecycler = view.findViewById(R.id.rv_super_winner);
        progressView = view.findViewById(R.id.progress_loading);
        noWinnerView = view.findViewById(R.id.tv_no_winner);
    }

    @Override
    public void onClick(View v) {

    }

    public final void fetchWinners() {
        if (NetworkUtils.isNetworkAvailable(mActivity)) {
            RequestBean requestBean = new RequestBean();

            // The page number is part of the URL, so winnersUrl changes with each page and the
            // callbacks compare against the newest one.
            winnersUrl = "https://api.sportsleague.example/users/superWinners?page=" + page;
            final ApiRequest apiRequest = new ApiRequest(winnersUrl, "get", this, null);
            apiRequest.execute(requestBean);
        } else {
            // When offline, hides the spinner and clears loading so a later scroll can try again.
            new DialogHelper().showSomethingWentWrong(mActivity);
            progressView.setVisibility(View.GONE);
            loading = false;
        }
    }

    public void fetchProfile(String user_stringId) {
        if (NetworkUtils.isNetworkAvailable(mActivity)) {
            RequestBean requestBean = new RequestBean();
            // Combines the current user's ID with the chosen user's ID; onNetworkCallInitiated and
            // onNetworkCallCompleted match this exact string.
            profileUrl = "https://api.sportsleague.example/users/profile/" + AppPreference.INSTANCE.getUserID() + "?user=" + user_stringId;
            final ApiRequest apiRequest = new ApiRequest(profileUrl, "get", this, mActivity);
            apiRequest.execute(requestBean);
        } else {
            new DialogHelper().showSomethingWentWrong(mActivity);
        }
    }

    @Override
    public void onNetworkCallCompleted(String sUrl, String apiResponse) {
        AppUtils.logDebug("Network_success", sUrl + " " + apiResponse);
        progressView.setVisibility(View.GONE);
        dismissProgressDialog();
        // A winners response is accepted when its URL begins with the latest winnersUrl; any other
        // URL falls through to the profile check, which needs exact equality.
        if (sUrl.startsWith(winnersUrl)) {
            SupperWinnerParentBean supperWinnerParentDataBean = SupperWinnerParentBean.fromJson(apiResponse);
            if (supperWinnerParentDataBean != null) {
                if (supperWinnerParentDataBean.code == 200) {
                    // An empty or missing winners list adds nothing and leaves page unchanged; the
                    // no-winner message appears only when nothing has been loaded yet.
                    if (supperWinnerParentDataBean.response != null && supperWinnerParentDataBean.response.winners != null && supperWinnerParentDataBean.response.winners.size() > 0) {
                        dataLayout.setVisibility(View.VISIBLE);
                        noWinnerView.setVisibility(View.GONE);
                        userImagesUrl = supperWinnerParentDataBean.file_path.user_images;
                        promotionImagesUrl = supperWinnerParentDataBean.file_path.promotion_images;
                        winners.addAll(supperWinnerParentDataBean.response.winners);

                        // When hasNext is false, this is the last page and the scroll listener
                        // stops requesting.
                        if (!supperWinnerParentDataBean.response.hasNext) {
                            lastPage = true;
                        } else {
                            lastPage = false;
                        }
                        loading = false;
                        // Example: after page 1 arrives with winners, page becomes 2 for the next
                        // scroll request.
                        page++;
                        adapter.notifyDataSetChanged();
                    } else {
                        if (winners.size() == 0) {
                            noWinnerView.setVisibility(View.VISIBLE);
                            dataLayout.setVisibility(View.GONE);
                        }
                    }
                } else {
                    // For a non-200 code, clears loading so scrolling can retry, and shows the
                    // server's message.
                    loading = false;
                    new DialogHelper().showErrorSnackbar(mActivity, false, supperWinnerParentDataBean.message);
                }
            } else {
                // A response that could not be parsed also clears loading and shows a generic
                // error.
                loading = false;
                new DialogHelper().showErrorSnackbar(mActivity, false, getString(R.string.something_went_wrong));
            }
        } else if (sUrl.equals(profileUrl)) {
            ProfileResponseBean msg = ProfileResponseBean.fromJson(apiResponse);
            progressView.setVisibility(View.GONE);
            if (msg != null) {
                if (msg.code == 200) {
                    // The sheet opens only when a user object came back; otherwise nothing is
                    // shown.
                    if (msg.response != null && msg.response.user != null)
                        new DialogHelper().showUserProfileSheet(mActivity, msg.response.user, msg.file_path.user_images);
                } else {
                    new DialogHelper().showErrorSnackbar(mActivity, false, msg.message);
                }
            } else {
                new DialogHelper().showErrorSnackbar(mActivity, false, getResources().getString(R.string.some_thing_went_wrong));
            }
        }
    }

    @Override
    public void onNetworkCallError(String errorUrl, String error) {
        progressView.setVisibility(View.GONE);
        dismissProgressDialog();
        // Only a winners failure clears loading; page was not advanced, so the next scroll
        // requests the same page again.
        if (errorUrl.startsWith(winnersUrl)) {
            loading = false;
        }
        AppUtils.logDebug("Network_error", errorUrl + " " + error);
    }

    @Override
    public void onNetworkCallInitiated(String initiatedCallUrl) {
        // Only profile requests get a blocking progress dialog, and any earlier one is dismissed
        // first so at most one is held.
        if (initiatedCallUrl.equals(profileUrl)) {
            dismissProgressDialog();
            progressDialog = new DialogHelper().createProgressDialog(mActivity, false);
            progressDialog.show();
        }
    }

    /**
     * Clearing the field makes later calls do nothing until a new dialog is created.
     */
    public final void dismissProgressDialog() {
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

}
