/*
 * Shows a paged list of hall-of-fame entries, which can be narrowed to one season, and can open a
 * user profile sheet. initViews must run before initVariables, which builds the adapter over the
 * matches list, adds an endless-scroll listener and requests the first page. Each page goes out
 * through fetchHallOfFame; onNetworkCallCompleted appends the entries, advances page and sets
 * noMoreData when fewer than pageSize arrive. Picking a season in HallOfFameFilterActivity
 * (request code 6124), or clearing it, resets page to 1 and reloads with refreshing set. The next
 * response then replaces the list.
 */
package com.brareno.HallOfFame;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brareno.AppPrefrences.AppPreference;
import com.brareno.bean.responsebean.HallOfFameMatchListBean;
import com.brareno.bean.responsebean.HallOfFameParentBean;
import com.brareno.bean.responsebean.ProfileResponseBean;
import com.brareno.CricketBeans.RequestBean.RequestBean;
import com.brareno.Fragments.BaseFragment;
import com.brareno.Interfaces.INetworkEvent;
import com.brareno.R;

import app.analytics3.AnalyticsHelper;
import app.dialog.DialogHelper;
import app.halloffame.adapters.MatchListAdapter;
import app.network.ApiRequest;
import app.network.NetworkUtils;
import app.util.AppUtils;

import java.util.ArrayList;

public class HallOfFameFragment extends BaseFragment implements INetworkEvent {
    public RecyclerView recyclerView;
    public ArrayList<HallOfFameMatchListBean> matches;
    public MatchListAdapter adapter;
    public ProgressBar progressBar;
    public Activity activity;
    /**
     * Base paths for team and user images. They stay empty until a hall-of-fame response sets them
     * from file_path.
     */
    public String teamImagesUrl = "";
    /**
     * Page number sent as the skip parameter, starting at 1. It grows by one only after a
     * non-empty page arrives.
     */
    public int page = 1;
    public int pageSize = 20;
    /**
     * Set by the scroll listener when it starts a fetch, and cleared on a non-empty page, a list
     * error or no network. While it is set, scrolling starts no further request.
     */
    public boolean loading = false;
    /**
     * Set when a page comes back shorter than pageSize, which stops scroll-triggered fetches until
     * a full page arrives again.
     */
    public boolean noMoreData = false;
    public String userImagesUrl = "";
    public LinearLayout llData;
    public TextView tvNoData;
    public Dialog progressDialog;
    public String profileUrl = "";
    /**
     * When true, the next non-empty response clears matches before adding to it, and an empty
     * response shows the no-entries-in-season text.
     */
    public boolean refreshing = false;
    public LinearLayout llFilterSelected;
    public TextView tvFilterSelected;
    public ImageView ivRemove;
    /**
     * Empty means no season filter. The value is sent as-is in the season_key parameter.
     */
    public String seasonKey = "";

    @Override
    public void initVariables() {
        matches = new ArrayList<>();
        // Uses activity, which initViews sets, so initViews has to run first.
        LinearLayoutManager manager = new LinearLayoutManager(activity);
        manager.setSmoothScrollbarEnabled(true);
        recyclerView.setLayoutManager(manager);
        adapter = new MatchListAdapter(activity, matches, this, teamImagesUrl, userImagesUrl);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setAdapter(adapter);

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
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
                int pastItemVisible = layoutManager.findFirstVisibleItemPosition();
                // Bottom check. Example: first visible item 15 with 6 visible and 20 in total
                // gives 21 >= 20, so the next page is requested.
                if (pastItemVisible + visibleItemCount >= totalItemCount) {
                    // Setting loading before the call keeps further scroll events from starting
                    // duplicate requests for the same page.
                    if(!loading && !noMoreData) {
                        loading = true;
                        fetchHallOfFame(false);
                    }
                }
            }
        });
        // The first page is requested once the list and listener are in place; this call does not
        // set loading.
        fetchHallOfFame(false);
    }

    @Override
    public void initViews() {
        AnalyticsHelper.trackScreen(AnalyticsHelper.baazigarsScreen);
        View view = getView();
        activity = getActivity();
        llFilterSelected = view.findViewById(R.id.ll_filter_selected);
        tvFilterSelected = view.findViewById(R.id.tv_felter_selected);
        ivRemove = view.findViewById(R.id.iv_remove);
        ivRemove.setOnClickListener(this);
        view.findViewById(R.id.iv_filter).setOnClickListener(this);
        view.findViewById(R.id.ll_filter).setOnClickListener(this);
        recyclerView = view.findViewById(R.id.rv_hall_of_fame);
        progressBar = view.findViewById(R.id.progress_loading);
        tvNoData = view.findViewById(R.id.tv_no_hall_of_fame);
        AppUtils.setLocale(activity, AppPreference.INSTANCE.getLanguage());
        llData = view.findViewById(R.id.ll_data);
    }

    public final void fetchHallOfFame(boolean refreshing) {
        if (NetworkUtils.isNetworkAvailable(activity)) {
            // The progress bar is shown only for page 1; later pages load behind the list without
            // it.
            if(page<2)
            progressBar.setVisibility(View.VISIBLE);
            // Stored so onNetworkCallCompleted knows whether to replace the list or append to it.
            this.refreshing = refreshing;
            RequestBean requestBean = new RequestBean();
            String url;
            // Example: page 2, pageSize 20 and no season give skip=2&limit=20&season_key= with an
            // empty value.
            url = "https://api.sportsapp.example/cricket/halloffame"+"?"+"skip=" + page +"&"+"limit=" +pageSize+"&"+"season_key="+seasonKey;
            new ApiRequest(url, "get", this, null).execute(requestBean);
        } else {
            new DialogHelper().showNoInternetDialog(activity);
            progressBar.setVisibility(View.GONE);
            // Clearing loading lets a later scroll try again once the network is back.
            loading = false;
        }
    }

    public void fetchUserProfile(String userKey, String versionCode) {
        if (NetworkUtils.isNetworkAvailable(activity)) {
            RequestBean requestBean = new RequestBean();
            // Stored so that onNetworkCallInitiated and onNetworkCallCompleted can recognise the
            // profile call by exact match.
            profileUrl = "https://api.sportsapp.example/users/profile/" + AppPreference.INSTANCE.getUserID() + "?user=" + userKey;
            new ApiRequest(profileUrl, "get", this, activity).execute(requestBean);
        } else {
            new DialogHelper().showNoInternetDialog(activity);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result for the filter screen's request code is handled; data then carries the
        // SEASON_ID and SEASON_NAME extras.
        if(resultCode == Activity.RESULT_OK && requestCode==6124)
        {
            seasonKey = data.getStringExtra("SEASON_ID");
            String seasonName = data.getStringExtra("SEASON_NAME");
            llFilterSelected.setVisibility(View.VISIBLE);
            tvFilterSelected.setText(seasonName);
            // The list restarts at page 1 and is emptied before the refreshing fetch, so the
            // season's entries start from the top.
            page = 1;
            matches.clear();
            adapter.notifyDataSetChanged();
            fetchHallOfFame(true);
        }
    }

    @Override
    public void onClick(View v) {
       switch (v.getId())
       {
           case R.id.iv_filter:
           case R.id.ll_filter:
               startActivityForResult(new Intent(activity, HallOfFameFilterActivity.class),6124);
               break;
           // Clearing the filter empties seasonKey and reloads from page 1 across all seasons;
           // fetchHallOfFame(true) sets refreshing again.
           case R.id.iv_remove:
               matches.clear();
               adapter.notifyDataSetChanged();
               llFilterSelected.setVisibility(View.GONE);
               seasonKey="";
               refreshing = false;
               page=1;
               fetchHallOfFame(true);
               break;
       }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_hall_of_fame, container, false);
    }

    @Override
    public void onNetworkCallInitiated(String type) {
        // Only the profile call shows a blocking dialog; list pages rely on the progress bar.
        if (type.equals(profileUrl)) {
            progressDialog = new DialogHelper().createProgressDialog(activity, false);
            progressDialog.show();
        } else if (type.equals("https://api.sportsapp.example/cricket/halloffame")) {

        }
    }

    @Override
    public void onNetworkCallCompleted(String type, String result) {
        AppUtils.log("Network_success", type + " " + result);
        // Both indicators are hidden for any completed call before the response type is checked.
        progressBar.setVisibility(View.GONE);
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        // A prefix match is used because the list URL carries a query string that changes with
        // page and season.
        if (type.startsWith("https://api.sportsapp.example/cricket/halloffame")) {
            HallOfFameParentBean hallOfFameParentBean = HallOfFameParentBean.fromJson(result);
            if (hallOfFameParentBean != null) {
                if (hallOfFameParentBean.code == 200) {
                    if (hallOfFameParentBean.response != null && hallOfFameParentBean.response.halloffame != null && hallOfFameParentBean.response.halloffame.size() > 0) {
                        llData.setVisibility(View.VISIBLE);
                        tvNoData.setVisibility(View.GONE);
                        // A refresh replaces the old entries instead of appending to them; the
                        // flag is cleared so that later pages append.
                        if(refreshing)
                        {
                            matches.clear();
                            refreshing = false;
                        }
                        matches.addAll(hallOfFameParentBean.response.halloffame);
                        // Example: 12 entries with pageSize 20 mark the end, and scrolling stops
                        // fetching; exactly 20 entries keep paging open.
                        if (hallOfFameParentBean.response.halloffame.size() < pageSize)
                            noMoreData = true;
                        else
                            noMoreData = false;
                        loading = false;
                        page = page + 1;
                        adapter.notifyDataSetChanged();
                    } else {
                       // An empty response during a refresh means the chosen season has no
                       // entries, so the season-specific message is shown and the list is cleared.
                       if(refreshing)
                       {
                           tvNoData.setText(getString(R.string.nobaaziger_found_in_this_season));
                           tvNoData.setVisibility(View.VISIBLE);
                           matches.clear();
                           adapter.notifyDataSetChanged();
                       }
                       else if(!loading) {
                           tvNoData.setVisibility(View.VISIBLE);
                           llData.setVisibility(View.GONE);
                       }
                    }
                    // The image paths are updated from every 200 response, whether or not it held
                    // entries.
                    teamImagesUrl = hallOfFameParentBean.file_path.team_images;
                    userImagesUrl = hallOfFameParentBean.file_path.user_images;
                } else {
                    new DialogHelper().showMessageDialog(activity, false, hallOfFameParentBean.message);
                }
            } else {
                new DialogHelper().showMessageDialog(activity, false, getString(R.string.something_went_wrong));
            }
        } else if (type.equals(profileUrl)) {
            ProfileResponseBean profileResponseBean = ProfileResponseBean.fromJson(result);
            progressBar.setVisibility(View.GONE);
            if (profileResponseBean != null) {
                if (profileResponseBean.code == 200) {
                    if (profileResponseBean != null && profileResponseBean.response != null && profileResponseBean.response.user != null) {
                        // Opens the user's sheet, passing the user image base path from the same
                        // response.
                        new DialogHelper().showUserProfileSheet(activity, profileResponseBean.response.user, profileResponseBean.file_path.user_images);
                    }
                } else {
                    new DialogHelper().showMessageDialog(activity, false, profileResponseBean.message);
                }
            } else {
                new DialogHelper().showMessageDialog(activity, false, getResources().getString(R.string.some_thing_went_wrong));
            }
        }
    }

    @Override
    public void onNetworkCallError(String type, String error) {
        progressBar.setVisibility(View.GONE);
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        AppUtils.log("Network_error", type + " " + error);
        // Only list requests reset loading, so scrolling can retry. page is left unchanged, so the
        // retry asks for the same page.
        if (type.startsWith("https://api.sportsapp.example/cricket/halloffame")) {
            loading = false;
        }

    }
}
