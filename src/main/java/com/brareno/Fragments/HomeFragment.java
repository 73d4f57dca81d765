/*
 * Shows the list of upcoming matches on the home screen and keeps app-wide settings in step with
 * the dashboard endpoint. initVariables builds the request URL and makes the first call, and
 * swipe-to-refresh repeats it. The NetworkService callbacks drive a progress dialog and the
 * refresh spinner. parseDashboardResponse writes limits, bonuses and the closing time to
 * AppPreference, passes series data to MainActivity, restarts the application timer and fills the
 * shared mMatchesList. filterListBasedOnSeries narrows that list by season without changing it, by
 * installing a second adapter.
 */
package com.brareno.Fragments;

import android.app.Dialog;
import android.os.Bundle;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.brareno.Activities.BrareNoApplication;
import com.brareno.Activities.MainActivity;
import com.brareno.Adapters.HomeListAdapter;
import com.brareno.AppDialogs.AppDialog;
import com.brareno.AppPrefrences.AppPreference;
import com.brareno.bean.responsebean.DashBoardHomeRequestBean;
import com.brareno.bean.responsebean.DashBoardHomeResponseBean;
import com.brareno.bean.ResponseBeanModel.Matches;
import com.brareno.Interfaces.INetworkEvent;
import com.brareno.Network.NetworkService;
import com.brareno.Network.NetworkStatus;
import com.brareno.OrmLiteDataBase.DashBoarDataTableClass;
import com.brareno.OrmLiteDataBase.DataBaseOperations;
import com.brareno.R;

import java.util.ArrayList;
import java.util.Date;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.collections4.Predicate;

public class HomeFragment extends BaseFragment implements INetworkEvent {
    /**
     * Set from the response's server_timestamp on each successful parse and handed to the
     * application timer.
     */
    public int serverTimeStamp;
    public String mteamImagePath;
    String dashboardAPI;
    private ArrayList<Matches> mMatchesList;
    private Dialog mProgressLoader;
    private SwipeRefreshLayout mSwipToRefresh;
    private LinearLayout mRecyclerViewParentLL;
    private View mNoMatchFoundTV;
    private RecyclerView mRecyclerView;
    /**
     * Not reassigned in the code shown, so the URL is built with an empty season_key parameter.
     */
    private String season_key = "";
    /**
     * When true, the progress dialog is neither shown nor dismissed around a call. It is set to
     * false before the first call.
     */
    private boolean inBackGround;
    private HomeListAdapter homeListAdapter;
    private TextView mSelectMatchLabelTV;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_home, container, false);
    }

    @Override
    protected void initViews() {

        View viewRoot = getView();

        // The recycler parent and the "no match" view are always toggled as a pair, so that only
        // one of them is visible at a time.
        mRecyclerViewParentLL = viewRoot.findViewById(R.id.ll_recycler_view_parent);
        mNoMatchFoundTV = viewRoot.findViewById(R.id.tv_no_match_found);
        mRecyclerView = viewRoot.findViewById(R.id.recyclerview);
        mSwipToRefresh = viewRoot.findViewById(R.id.swipe_refresh);

        LinearLayoutManager layoutManager = new LinearLayoutManager(mActivity);
        layoutManager.setSmoothScrollbarEnabled(true);
        mRecyclerView.setLayoutManager(layoutManager);

        mSwipToRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

            @Override
            public void onRefresh() {

                // A pull re-fetches the whole dashboard. Every callback path, and the offline
                // branch, stops the spinner again.
                hitDashBoardAPI();

            }
        });
        mSelectMatchLabelTV = viewRoot.findViewById(R.id.tv_select_match);
        // Kept hidden until a parsed response contains at least one match.
        mSelectMatchLabelTV.setVisibility(View.GONE);

    }

    @Override
    protected void initVariables() {

        // mRecyclerView must already be set by initViews, because the adapter is attached to it
        // here.
        mMatchesList = new ArrayList<>();
        homeListAdapter = new HomeListAdapter(mActivity, mMatchesList, HomeFragment.this);
        mRecyclerView.setNestedScrollingEnabled(false);

        mRecyclerView.setAdapter(homeListAdapter);

        // The URL is built once. The same string is compared with apiName in
        // onNetworkCallCompleted, so the response is parsed only when the name reported back
        // matches this exact URL.
        dashboardAPI = "https://admin.fantasy.example/match?option=get_home_new&season_key=" + season_key + "&user_id=" + AppPreference.INSTANCE.getUserID() + "&only_upcomings=1";

        inBackGround = false;

        hitDashBoardAPI();

    }

    /**
     * Removes the match from the shared list and restarts the application timer from the
     * application's stored serverTimeStamp. The adapter is not notified here.
     */
    public void removeMatch(Matches matches, int pos) {
        mMatchesList.remove(matches);
        ((BrareNoApplication) mActivity.getApplication()).startTimer(((BrareNoApplication) mActivity.getApplication()).serverTimeStamp);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onClick(View view) {

    }

    /**
     * When offline, no NetworkService is created, so no callback follows. The spinner must be
     * stopped here instead.
     */
    private void hitDashBoardAPI() {
        if (NetworkStatus.isNetworkConnected(mActivity)) {
            final DashBoardHomeRequestBean dashBoardHomeRequestBean = new DashBoardHomeRequestBean();
            Log.e("URL", "" + dashboardAPI);
            new NetworkService(dashboardAPI, "get", this, mActivity).call(dashBoardHomeRequestBean);
        } else {
            if (mSwipToRefresh != null) {
                mSwipToRefresh.setRefreshing(false);
            }
            AppDialog appDialog = new AppDialog();
            appDialog.networkAlertDialog(mActivity);
        }
    }

    @Override
    public void onNetworkCallInitiated(String apiName) {
        if (!inBackGround) {
            // A new dialog is created for each call. dismissProgressDialog releases only the most
            // recent one.
            mProgressLoader = new AppDialog().showProgressDialog(mActivity, false);
            mProgressLoader.show();
        }
        Log.e("net_int", "home frag");
    }

    @Override
    public void onNetworkCallCompleted(String apiName, String response) {
        Log.e("Network_success", apiName + " " + response);
        if (mSwipToRefresh != null) {
            mSwipToRefresh.setRefreshing(false);
        }
        try {
            // Skipped in background mode, matching onNetworkCallInitiated, which showed no dialog
            // in that mode.
            if (!inBackGround) {
                dismissProgressDialog();
            }
            if (apiName.equals(dashboardAPI)) {
                // Starts from the "no match" state. A successful parse with matches reverses it,
                // but an exception thrown during parsing, such as a non-numeric server_timestamp,
                // is caught below and leaves this state in place.
                mRecyclerViewParentLL.setVisibility(View.GONE);
                mNoMatchFoundTV.setVisibility(View.VISIBLE);
                parseDashboardResponse(response);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Receive the error message in case of failures
     *
     * @param apiName:     APIEndpoint responsible for error
     * @param errorString: Error notifying the reason of failure
     */
    @Override
    public void onNetworkCallError(String apiName, String errorString) {
        // Dismissed even in background mode. This has no effect when no dialog is held.
        dismissProgressDialog();
        if (mSwipToRefresh != null) {
            mSwipToRefresh.setRefreshing(false);
        }
        Log.e("Network_error", apiName + " " + errorString);
    }

    /**
     * Dismiss the currently displayed loader if any
     */
    private void dismissProgressDialog() {
        if (mProgressLoader != null) {
            mProgressLoader.dismiss();
            // Clearing the reference makes a second dismiss call a no-op.
            mProgressLoader = null;
        }
    }

    /**
     * Saves the received JSON as a DashBoarDataTableClass into Database
     *
     * @param response A valid JSON object as a String
     */
    private void setResponseToDB(String response) {

        // Stores the URL as the key, the raw JSON and the current time, then reports with a toast
        // whether the save succeeded.
        DashBoarDataTableClass dbdtc = new DashBoarDataTableClass();
        dbdtc.setApiUrl(dashboardAPI);
        dbdtc.setJsonResponse(response);
        dbdtc.setDate(new Date());
        if (DataBaseOperations.saveDashBordClassObjToDB(dbdtc)) {
            Toast.makeText(mActivity, "Data save successfully", Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(mActivity, "Error in saving the data", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Parse dashboard api response to update the list accordingly
     *
     * @param response JsonString
     */
    private void parseDashboardResponse(String response) {

        // Converting JSON response to POJO
        DashBoardHomeResponseBean responseBean = DashBoardHomeResponseBean.fromJson(response);
        if (responseBean != null) {
            // Status is compared as a string, so only the exact text "200" counts as success. Any
            // other status shows the server message both as a dialog and as a toast.
            if (responseBean.status.equals("200")) {

                if (((MainActivity) mActivity).mFrom != null) {
                    // A "REGISTER" marker on MainActivity is cleared once the first successful
                    // dashboard load has happened.
                    if (((MainActivity) mActivity).mFrom.equals("REGISTER")) {
                        ((MainActivity) mActivity).mFrom = "";
                    }
                }

                AppPreference.INSTANCE.setReferalBonus(String.valueOf(responseBean.referral_amount));
                AppPreference.INSTANCE.setSignUpBonus(responseBean.this_user.signup_bonus);
                AppPreference.INSTANCE.setDefaultAmount(responseBean.payment_default_amount);


                AppPreference.INSTANCE.setClosingTime(responseBean.closing_ts);


                // A zero from the server means the value is unset and falls back to 4. For
                // example, max_teams 0 and max_teams_other 6 store classic 4, batting 6 and
                // bowling 6.
                if (responseBean.max_teams == 0) {
                    responseBean.max_teams = 4;
                }

                if (responseBean.max_teams_other == 0) {
                    responseBean.max_teams_other = 4;
                }

                //store the number of team size
                AppPreference.INSTANCE.setMaxTeamClassic(responseBean.max_teams); //max teams, means team size in classic game
                AppPreference.INSTANCE.setMaxTeamBatting(responseBean.max_teams_other); //max_teams_other, means team size in batting fantasy
                AppPreference.INSTANCE.setMaxTeamBowling(responseBean.max_teams_other); //max_teams_other, means team size in bowling fantasy

                ((MainActivity) mActivity).setAllSeriesData(responseBean);

                //set the server time stamp and start timer thread
                serverTimeStamp = Integer.parseInt(responseBean.server_timestamp);
                ((BrareNoApplication) mActivity.getApplication()).startTimer(serverTimeStamp);

                // A null match list only shows the server message as a toast. The views keep the
                // "no match" state set by the caller.
                if (responseBean.response.matches != null) {


                    // Stored only when a match list is present.
                    mteamImagePath = responseBean.file_path.team_images;

                    // Updating ui with the newly received data
                    if (responseBean.response.matches.size() > 0) {

                        mSelectMatchLabelTV.setVisibility(View.VISIBLE);

                        mRecyclerViewParentLL.setVisibility(View.VISIBLE);
                        mNoMatchFoundTV.setVisibility(View.GONE);
                        // The list is refilled in place, because the adapter and removeMatch both
                        // hold this same list object.
                        mMatchesList.clear();
                        mMatchesList.addAll(responseBean.response.matches);
                        // Re-attaching the field adapter replaces any filtered adapter that
                        // filterListBasedOnSeries installed, so a refresh shows the full list
                        // again.
                        mRecyclerView.setAdapter(homeListAdapter);
                        homeListAdapter.notifyDataSetChanged();

                    } else {
                        // An empty list also hides the select-match label that an earlier load may
                        // have shown.
                        mRecyclerViewParentLL.setVisibility(View.GONE);
                        mNoMatchFoundTV.setVisibility(View.VISIBLE);

                        mSelectMatchLabelTV.setVisibility(View.GONE);
                    }

                } else {

                    Toast.makeText(mActivity, responseBean.message, Toast.LENGTH_SHORT).show();

                }

            } else {
                AppDialog appDialog = new AppDialog();
                appDialog.alertDialog(mActivity, responseBean.message);

                Toast.makeText(mActivity, responseBean.message, Toast.LENGTH_SHORT).show();
            }
        } else {
            // A null bean means the JSON could not be turned into a response, so a generic error
            // dialog is shown.
            AppDialog appDialog = new AppDialog();
            appDialog.alertDialog(mActivity, getResources().getString(R.string.some_thing_went_wrong));
        }
    }

    /**
     * Works on a copy, so mMatchesList stays complete. A matchCount of 0 shows every match. For
     * example, with seasons A, B, A, a season_key of "A" and a nonzero count, two matches remain.
     */
    public void filterListBasedOnSeries(final String season_key, int matchCount) {
        ArrayList<Matches> filteredList = new ArrayList<>();
        filteredList.clear();
        filteredList.addAll(mMatchesList);
        if (matchCount != 0) {
            // CollectionUtils.filter removes, in place, every element for which the predicate
            // returns false.
            CollectionUtils.filter(filteredList, new Predicate() {
                @Override
                public boolean evaluate(Object eachMatch) {
                    if (((Matches) eachMatch).season_key.equals(season_key)) {
                        return true;
                    } else {
                        return false;
                    }
                }
            });
        }

        if (filteredList.size() > 0) {
            mRecyclerViewParentLL.setVisibility(View.VISIBLE);
            mNoMatchFoundTV.setVisibility(View.GONE);
        } else {
            mRecyclerViewParentLL.setVisibility(View.GONE);
            mNoMatchFoundTV.setVisibility(View.VISIBLE);
        }

        // This local adapter shadows the field. The field adapter stays intact for
        // parseDashboardResponse to restore.
        HomeListAdapter homeListAdapter = new HomeListAdapter(mActivity, filteredList, HomeFragment.this);
        mRecyclerView.setAdapter(homeListAdapter);
        homeListAdapter.notifyDataSetChanged();
    }


}
