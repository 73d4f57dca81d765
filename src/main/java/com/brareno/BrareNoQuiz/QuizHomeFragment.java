/*
 * Shows the quiz home screen: it posts a get_match request for the stored user, and the
 * INetworkEvent callbacks pass the reply to parseDashboardResponse, which fills a banner pager, an
 * announcement bar and the match list. The match list is one ArrayList shared with
 * QuizHomeListAdapter, so it is only cleared and refilled in place. The adapter calls back into
 * removeMatch and noMatchList as countdowns end. initViews must run before initVariables, because
 * initVariables attaches the adapter to the RecyclerView that initViews looks up.
 */
package com.brareno.BrareNoQuiz;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.brareno.Activities.BrareNoApplication;
import com.brareno.AppPrefrences.AppPreference;
import com.brareno.bean.responsebean.BannerDetailBean;
import com.brareno.bean.ResponseBeanModel.ActiveTickets;
import com.brareno.bean.ResponseBeanModel.Matches;
import com.brareno.Fragments.BaseFragment;
import com.brareno.Fragments.HomePageContainer;
import com.brareno.Interfaces.INetworkEvent;
import com.brareno.R;

import app.dialog.DialogHelper;
import app.network.ApiRequest;
import app.network.NetworkUtils;
import app.util.AppUtils;

import java.util.ArrayList;
import java.util.Collections;

public class QuizHomeFragment extends BaseFragment implements INetworkEvent {
    private boolean inBackGround;
    private QuizHomeListAdapter homeListAdapter;
    /**
     * Server time parsed from the last successful response; a non-numeric value throws during
     * parsing and is caught in onNetworkCallCompleted.
     */
    public int serverTimeStamp;
    public String season_key = "";
    public ArrayList<ActiveTickets> mActiveTicketsLists;
    /**
     * Base path for promotion images, updated only when a response carries at least one banner.
     */
    public String mBannerBasePath = "";
    /**
     * Backing list handed to the adapter, which reads and removes matches from this same instance.
     */
    private ArrayList<Matches> mQuizList;
    public RecyclerView mRecyclerView;
    private TextView mSelectMatchLabelTV;
    private LinearLayout mProgressLL;
    private View mNoMatchFoundLL;
    private SwipeRefreshLayout mSwipToRefresh;
    private int mPosition;
    private RelativeLayout mTopRL;
    private TextView mAnouncmentTV;
    private ViewPager homePageBannerVP;
    private LinearLayout mContentDataLL;
    private boolean isBannerSet = false;
    private boolean isOnResumeCalledFirstTime = false;
    private ArrayList<BannerDetailBean> mBannerList;
    private ArrayList<BannerDetailBean> mHomeBannerList;
    private ArrayList<BannerDetailBean> mHomeBannerFirstTimeLeagueList;
    private Dialog mProgressLoader;
    /**
     * Prefix the adapter puts before each match_image when it loads row images.
     */
    public String mteamImagePath;
    private String mOption = "";

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        //  Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_home_quiz, container, false);
    }

    @Override
    public void initViews() {
        View view = getView();

        mTopRL = view.findViewById(R.id.announcement);
        mAnouncmentTV = view.findViewById(R.id.tv_anouncment);
        view.findViewById(R.id.iv_close).setOnClickListener(this);
        mContentDataLL = view.findViewById(R.id.ll_content_data);
        mProgressLL = view.findViewById(R.id.ll_progress);
        mNoMatchFoundLL = view.findViewById(R.id.ll_no_match_found);
        mRecyclerView = view.findViewById(R.id.recyclerview);
        mSwipToRefresh = view.findViewById(R.id.swipe_refresh);
        LinearLayoutManager llm = new LinearLayoutManager(mActivity);
        llm.setSmoothScrollbarEnabled(true);
        mRecyclerView.setLayoutManager(llm);
        homePageBannerVP = view.findViewById(R.id.vp_team_view);
        homePageBannerVP.setVisibility(View.GONE);
        // With clipToPadding off, the side padding set in parseDashboardResponse lets neighbouring
        // banner pages show inside the padding.
        homePageBannerVP.setClipToPadding(false);
        mBannerList = new ArrayList<>();
        mHomeBannerList = new ArrayList<>();
        mHomeBannerFirstTimeLeagueList = new ArrayList<>();


        // A pull sends the same request again; the completed, error and offline paths each stop
        // the spinner.
        mSwipToRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                hitDashBoardAPI();
            }
        });
        mSelectMatchLabelTV = (TextView) view.findViewById(R.id.tv_select_match);
        mSelectMatchLabelTV.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View view) {
        // Only hides the bar; the next successful load shows it again if the response still
        // carries an announcement.
        if (view.getId() == R.id.iv_close) {
            mTopRL.setVisibility(RelativeLayout.GONE);
        }
    }

    @Override
    public void initVariables() {
        mActiveTicketsLists = new ArrayList<>();
        mQuizList = new ArrayList<>();
        // The adapter keeps this reference to mQuizList, so later loads must change the list's
        // contents rather than assign a new list.
        homeListAdapter = new QuizHomeListAdapter(mActivity, mQuizList, this);
        homeListAdapter.setHasStableIds(true);
        mRecyclerView.setNestedScrollingEnabled(false);
        mRecyclerView.setAdapter(homeListAdapter);
        //hitting dashboard api
        inBackGround = false;
        // First load, which needs the views that initViews has already found.
        hitDashBoardAPI();
    }

    /**
     * Sends the match request only when a network is available; the reply arrives later through
     * onNetworkCallCompleted or onNetworkCallError.
     */
    public void hitDashBoardAPI() {
        // check if device has internet access
        if (NetworkUtils.isNetworkAvailable(mActivity)) {
            QuizRequestBean mHomeFeatureRequestBean = new QuizRequestBean();
            inBackGround = false;
            mHomeFeatureRequestBean.option = "get_match";
            mHomeFeatureRequestBean.user_id = AppPreference.INSTANCE.getUserID();
            // This URL must stay identical to the one compared in onNetworkCallCompleted, or the
            // reply is ignored.
            new ApiRequest("https://api.quizhub.example/quiz/match", "post", this, mActivity).execute(mHomeFeatureRequestBean);
        } else {
            if (mSwipToRefresh != null) {
                mSwipToRefresh.setRefreshing(false);
            }
            // Offline, no request is made, so the loading state is cleared here and a generic
            // error dialog is shown instead.
            mProgressLL.setVisibility(View.GONE);
            // show error message if device has no internet connectivity
            new DialogHelper().showSomethingWentWrong(mActivity);
        }
    }

    @Override
    public void onNetworkCallInitiated(String url) {

    }

    @Override
    public void onNetworkCallCompleted(String url, String responseData) {

        AppUtils.logDebug("Network_success", url + " " + responseData);
        if (mSwipToRefresh != null) mSwipToRefresh.setRefreshing(false);
        // Only the match request is handled; a reply for any other URL is logged and otherwise
        // ignored.
        if (url.equals("https://api.quizhub.example/quiz/match")) {
            // Any exception from parsing or updating views, such as a null status or a non-numeric
            // server_timestamp, lands here and only hides the progress view.
            try {
                dismissProgressDialog();
                parseDashboardResponse(responseData);
            } catch (Exception e) {
                e.printStackTrace();
                mProgressLL.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onNetworkCallError(String url, String responseData) {
        // A failure only clears the loading state and logs; the user sees no message.
        dismissProgressDialog();
        mProgressLL.setVisibility(View.GONE);
        if (mSwipToRefresh != null) mSwipToRefresh.setRefreshing(false);
        AppUtils.logDebug("Network_error", url + " " + responseData);
    }


    /**
     * Nulling the dialog makes repeated calls do nothing.
     */
    private void dismissProgressDialog() {
        if (mProgressLoader != null) {
            mProgressLoader.dismiss();
            mProgressLoader = null;
        }
    }

    /**
     * Handles three outcomes. Unparseable JSON gives null and a generic alert, a status other than
     * "200" shows the server's message, and "200" fills the screen. On success, a null
     * active_match shows the message as a toast, an empty list shows the no-match view, and a
     * non-empty list replaces mQuizList's contents.
     */
    private void parseDashboardResponse(String responseData) {
        QuizHomeResponseBean mHomeChildBean = QuizHomeResponseBean.fromJson(responseData);
        if (mHomeChildBean != null) {
            if (mHomeChildBean.status.equals("200")) {
                // populating views
                mContentDataLL.setVisibility(View.VISIBLE);
                mProgressLL.setVisibility(View.GONE);
                mNoMatchFoundLL.setVisibility(View.GONE);
                // banner setup
                mHomeBannerList.clear();
                if (mHomeChildBean.response.banners != null && mHomeChildBean.response.banners.size() > 0) {
                    mHomeBannerList.clear();
                    mHomeBannerList.addAll(mHomeChildBean.response.banners);
                    Collections.sort(mHomeBannerList);
                }
                mHomeBannerFirstTimeLeagueList.clear();
                if (mHomeChildBean.response.first_time_banner != null && mHomeChildBean.response.first_time_banner.size() > 0) {
                    mHomeBannerFirstTimeLeagueList.clear();
                    mHomeBannerFirstTimeLeagueList.addAll(mHomeChildBean.response.first_time_banner);
                    Collections.sort(mHomeBannerFirstTimeLeagueList);
                }
                // First-time banners come before regular ones, and each group is sorted by
                // BannerDetailBean's own ordering. For example, two first-time and three regular
                // banners give five pages, the first two being the first-time ones.
                mBannerList.clear();
                mBannerList.addAll(mHomeBannerFirstTimeLeagueList);
                mBannerList.addAll(mHomeBannerList);


                if (mBannerList != null && mBannerList.size() > 0) {
                    homePageBannerVP.setVisibility(View.VISIBLE);
                    mBannerBasePath = mHomeChildBean.file_path.promotion_images;
                    AppPreference.INSTANCE.setPlayerBaseImagePath(mHomeChildBean.file_path.team_images);
                    // One banner gets equal 10dp padding on both sides, while several keep 80dp on
                    // the right so the next page shows; at density 2.0 these are 20 and 160
                    // pixels.
                    if (mBannerList.size() == 1) {
                        homePageBannerVP.setPadding(getSizeDps(10), 0, getSizeDps(10), 0);
                    } else {
                        homePageBannerVP.setPadding(getSizeDps(10), 0, getSizeDps(80), 0);
                        homePageBannerVP.setPageMargin(0);
                    }
                    homePageBannerVP.setAdapter(new QuizBannerAdapter(getActivity(), mBannerList, this));
                } else {
                    homePageBannerVP.setVisibility(View.GONE);
                }
                if (mHomeChildBean.response.announcement == null) {
                    mTopRL.setVisibility(RelativeLayout.GONE);
                } else {
                    mTopRL.setVisibility(RelativeLayout.VISIBLE);
                    mAnouncmentTV.setText(mHomeChildBean.response.announcement.message);
                }
                AppPreference.INSTANCE.setDefaultAmount(mHomeChildBean.payment_default_amount);
                AppPreference.INSTANCE.setClosingTime(mHomeChildBean.closing_ts);
                serverTimeStamp = Integer.parseInt(mHomeChildBean.server_timestamp);

                if (mHomeChildBean.response.active_match != null) {

                    // Set before the adapter is notified, so rebound rows load their images from
                    // the new prefix.
                    mteamImagePath = mHomeChildBean.file_path.team_images;
                    if (mHomeChildBean.response.active_match.size() > 0) {
                        mSelectMatchLabelTV.setVisibility(View.VISIBLE);
                        mNoMatchFoundLL.setVisibility(View.GONE);
                        mQuizList.clear();
                        mQuizList.addAll(mHomeChildBean.response.active_match);

                        // Clearing the pool drops cached row views, so every row is rebound with
                        // the new data and its countdown is recreated.
                        mRecyclerView.getRecycledViewPool().clear();
                        homeListAdapter.notifyDataSetChanged();
                    } else {
                        mContentDataLL.setVisibility(View.GONE);
                        mProgressLL.setVisibility(View.GONE);
                        mNoMatchFoundLL.setVisibility(View.VISIBLE);
                        mSelectMatchLabelTV.setVisibility(View.GONE);
                    }
                } else {
                    mProgressLL.setVisibility(View.GONE);
                    Toast.makeText(mActivity, mHomeChildBean.message, Toast.LENGTH_SHORT).show();
                }

            } else { //If status is not 200 then do fail request error handling
                mProgressLL.setVisibility(View.GONE);
                new DialogHelper().showAlertMessage(mActivity, mHomeChildBean.message);
            }
        } else {
            mProgressLL.setVisibility(View.GONE);
            new DialogHelper().showAlertMessage(mActivity, getResources().getString(R.string.some_thing_went_wrong));
        }
    }

    /**
     * Converts dp to pixels, rounding to the nearest whole pixel: 10dp at density 3.0 gives
     * 10*3+0.5=30.5, which is truncated to 30.
     */
    private int getSizeDps(int sizeInDp) {
        float scale = getContext().getResources().getDisplayMetrics().density;
        int dpAsPixels = (int) (sizeInDp * scale + 0.5f);
        return dpAsPixels;
    }

    /**
     * Requires the parent fragment to be a HomePageContainer; any other parent makes the cast
     * throw, and with no parent the call throws a NullPointerException.
     */
    public void changeSportType(int sportType) {
        HomePageContainer homePageContainer = ((HomePageContainer) getParentFragment());
        homePageContainer.selectSportTab(sportType);
    }

    /**
     * Called by the adapter when a row's countdown ends; it removes the match from the shared list
     * by equals and restarts the application timer from the application's stored server time.
     */
    public void removeMatch(Matches matches, int position) {
        mQuizList.remove(matches);
        ((BrareNoApplication) mActivity.getApplication()).startTimer(((BrareNoApplication) mActivity.getApplication()).serverTimeStamp);
    }

    /**
     * Called by the adapter once its list is empty.
     */
    public void noMatchList() {
        mContentDataLL.setVisibility(View.GONE);
        mProgressLL.setVisibility(View.GONE);
        mNoMatchFoundLL.setVisibility(View.VISIBLE);
    }


    @Override
    public void onResume() {
        super.onResume();
        // The first resume is skipped because initVariables has already requested data; later
        // resumes reload only when the stored selected tab is 3.
        if (isOnResumeCalledFirstTime) {
            if (AppPreference.INSTANCE.getTabSelected() == 3) {
                inBackGround = true;
                hitDashBoardAPI();
            }
        } else {
            isOnResumeCalledFirstTime = true;
        }
    }


    @Override
    public void onStop() {
        super.onStop();
    }

}
