/*
 * Shows the arcade home tab. It fetches one dashboard response over GET and uses it to fill a
 * promotion banner pager, an announcement bar and a single-column list of arcade games, switching
 * between progress, content and no-match views. hitDashBoardAPI stores the request URL in a field,
 * and the INetworkEvent callbacks compare incoming URLs against it to pick out the dashboard reply
 * and pass it to parseDashboardResponse. The game list is one ArrayList shared with
 * BBArcadeHomeAdapter, which calls back into callPokerApiFromActivity, callCardGameApiFromActivity
 * and confirmationPopup when a row is tapped. Banner auto-rotation runs on a main-looper Handler;
 * it is started after parsing and on later resumes, and stopped in onPause and onStop.
 */
package com.brareno.BBArced;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.brareno.Activities.BrareNoApplication;
import com.brareno.Activities.MainActivity;
import com.brareno.Activities.UpdatePopUpActivity;
import com.brareno.AppPrefrences.AppPreference;
import com.brareno.BrareNoQuiz.QuizBannerAdapter;
import com.brareno.bean.responsebean.BannerDetailBean;
import com.brareno.bean.ResponseBeanModel.ActiveTickets;
import com.brareno.CricketBeans.RequestBean.RequestBean;
import com.brareno.Fragments.BaseFragment;
import com.brareno.Fragments.HomePageContainer;
import com.brareno.Interfaces.INetworkEvent;
import com.brareno.R;

import app.analytics3.AnalyticsHelper;
import app.dialog.DialogHelper;
import app.network.ApiRequest;
import app.network.NetworkUtils;
import app.util.AppUtils;

import java.util.ArrayList;
import java.util.Collections;

/**
 * Every cast of mActivity to MainActivity assumes the fragment is hosted by MainActivity, and
 * changeSportType assumes the parent fragment is a HomePageContainer.
 */
public class BBArcadHomeFragment extends BaseFragment implements INetworkEvent {

    public String season_key = "";
    private LinearLayout mProgressLL, mContentDataLL;
    private RelativeLayout mTopRL;
    private ViewPager homePageBannerVP;
    public ArrayList<ActiveTickets> mActiveTicketsLists;
    /**
     * Set from file_path.promotion_images on each successful load, the same value that goes into
     * mBannerBasePath when banners exist.
     */
    public String mBaseUrl;
    private View mNoMatchFoundLL;
    private ArrayList<BannerDetailBean> mBannerList;
    public RecyclerView mRecyclerView;
    private TextView mSelectMatchLabelTV, mAnouncmentTV;
    private Dialog mProgressLoader;
    private SwipeRefreshLayout mSwipToRefresh;
    /**
     * Holds the last dashboard URL built by hitDashBoardAPI; the network callbacks compare
     * requestedUrl with it to tell the dashboard reply from other requests.
     */
    private String mBBArcadeMatchURL;
    public String mBannerBasePath = "";
    /**
     * Same list instance the adapter reads, so parseDashboardResponse refills it in place and then
     * notifies the adapter.
     */
    private ArrayList<BBArcadeDetail> mBBArcadeList;
    private BBArcadeHomeAdapter bbArcadeHomeAdapter;
    public int serverTimeStamp;
    /**
     * Base path for team images, taken from file_path.team_images whenever the response carries a
     * non-null game list.
     */
    public String mteamImagePath;

    private boolean isBannerSet = false;
    /**
     * Sorted regular banners from the latest response; they follow the first-time banners in
     * mBannerList.
     */
    private ArrayList<BannerDetailBean> mHomeBannerList;
    /**
     * Sorted first-time banners from the latest response; they lead mBannerList.
     */
    private ArrayList<BannerDetailBean> mHomeBannerFirstTimeLeagueList;
    /**
     * Becomes true at the first onResume, and only resumes after that restart banner rotation,
     * because the first rotation is started by parseDashboardResponse.
     */
    private boolean isOnResumeCalledFirstTime = false;


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_home_bbarcade, container, false);
    }

    @Override
    public void initViews() {
        // getView() returns the layout from onCreateView, so this must run after the layout has
        // been inflated.
        View mView = getView();
        mTopRL = mView.findViewById(R.id.announcement);
        mAnouncmentTV = mView.findViewById(R.id.tv_anouncment);
        View mCloseIV = mView.findViewById(R.id.iv_close);
        mCloseIV.setOnClickListener(this);
        mContentDataLL = mView.findViewById(R.id.ll_content_data);
        mProgressLL = mView.findViewById(R.id.ll_progress);
        mNoMatchFoundLL = mView.findViewById(R.id.ll_no_match_found);
        mRecyclerView = (RecyclerView) mView.findViewById(R.id.recyclerview);
        mSwipToRefresh = mView.findViewById(R.id.swipe_refresh);
        // A span count of 1 gives a single-column grid that is laid out like a vertical list.
        mRecyclerView.setLayoutManager(new GridLayoutManager(mActivity, 1));

        homePageBannerVP = mView.findViewById(R.id.vp_team_view);
        // The pager stays hidden until a response brings at least one banner.
        homePageBannerVP.setVisibility(View.GONE);
        // With clipToPadding off, neighbouring pages can be drawn inside the pager's padding.
        homePageBannerVP.setClipToPadding(false);
        mBannerList = new ArrayList<>();
        mHomeBannerList = new ArrayList<>();
        mHomeBannerFirstTimeLeagueList = new ArrayList<>();

        // Pull-to-refresh re-runs the full dashboard request; the spinner is cleared in the
        // completion, error and offline paths.
        mSwipToRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                hitDashBoardAPI();
            }
        });

        mSelectMatchLabelTV = mView.findViewById(R.id.tv_select_match);
        mSelectMatchLabelTV.setVisibility(View.GONE);

        homePageBannerVP.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Converts dp to pixels, rounding to nearest: for 10 dp at density 2.75, 10 × 2.75 + 0.5 =
     * 28.0, which is cast to 28.
     */
    private int getSizeDps(int sizeInDPs) {
        float scale = BrareNoApplication.getBrareNoAppContext().getResources().getDisplayMetrics().density;
        int padding_in_px = (int) ((sizeInDPs * scale) + 0.5f);
        return padding_in_px;
    }

    /**
     * Needs mRecyclerView from initViews, so it must run after initViews; it also starts the first
     * dashboard load.
     */
    @Override
    public void initVariables() {
        mActiveTicketsLists = new ArrayList<>();
        mBBArcadeList = new ArrayList<>();
        // The adapter receives mBBArcadeList itself and this fragment, which it uses for tap
        // callbacks.
        bbArcadeHomeAdapter = new BBArcadeHomeAdapter(mActivity, mBBArcadeList, this);
        bbArcadeHomeAdapter.setHasStableIds(true);
        mRecyclerView.setNestedScrollingEnabled(false);
        mRecyclerView.setAdapter(bbArcadeHomeAdapter);
        hitDashBoardAPI();
    }

    @Override
    public void onClick(View view) {

        switch (view.getId()) {
            // Closing hides the announcement only until the next response, which sets its
            // visibility again.
            case R.id.iv_close:
                mTopRL.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Builds the dashboard GET URL from the stored user ID and saves it in mBBArcadeMatchURL
     * before sending, so the callbacks can recognise the reply.
     */
    public void hitDashBoardAPI() {
        if (NetworkUtils.isNetworkAvailable(mActivity)) {
            RequestBean mRequestBean = new RequestBean();
            mBBArcadeMatchURL = "https://admin.arcade-app.example/" + "poker?" + "user_id" + "=" + AppPreference.INSTANCE.getUserID()
                    + "&" + "option" + "=" + "get_home_v1";
            ApiRequest mApiRequest = new ApiRequest(mBBArcadeMatchURL, "get", this, mActivity);
            mApiRequest.execute(mRequestBean);
        } else {
            // When offline no request is made: the refresh spinner and inline progress are cleared
            // and a generic error dialog is shown.
            if (mSwipToRefresh != null) {
                mSwipToRefresh.setRefreshing(false);
            }
            mProgressLL.setVisibility(View.GONE);
            new DialogHelper().showSomethingWentWrong(mActivity);
        }
    }

    @Override
    public void onNetworkCallInitiated(String requestedUrl) {

        // Only requests whose URL does not start with the dashboard URL get a blocking progress
        // dialog; the dashboard load uses the inline progress layout and refresh spinner instead.
        if (!requestedUrl.startsWith(mBBArcadeMatchURL)) {
            mProgressLoader = new DialogHelper().createProgressDialog(mActivity, false);
            mProgressLoader.show();
        }
    }

    @Override
    public void onNetworkCallCompleted(String requestedUrl, String jsonResponse) {
        AppUtils.logDebug("Network_success_poker", requestedUrl + " " + jsonResponse);
        // The spinner is cleared for every completed request, not only for the dashboard one.
        if (mSwipToRefresh != null) {
            mSwipToRefresh.setRefreshing(false);
        }
        // This is an exact match, unlike the prefix test in onNetworkCallInitiated.
        if (requestedUrl.equals(mBBArcadeMatchURL)) {
            try {
                parseDashboardResponse(jsonResponse);
            } catch (Exception e) {
                e.printStackTrace();
                mProgressLL.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Dismisses the dialog and clears the field, so a later call does nothing until a new dialog
     * is created.
     */
    private void dismissProgressDialog() {
        if (mProgressLoader != null) {
            mProgressLoader.dismiss();
            mProgressLoader = null;
        }
    }

    /**
     * Branches on the parsed bean: null gives a generic error dialog, a status other than the
     * string "200" shows the server message, and "200" refreshes the banners, announcement and
     * game list.
     */
    private void parseDashboardResponse(String jsonResponse) {
        BBArcadeHomeResponseBean mBbArcadeSICResponseBean = BBArcadeHomeResponseBean.fromJson(jsonResponse);
        if (mBbArcadeSICResponseBean != null) {
            if (mBbArcadeSICResponseBean.status.equals("200")) {
                mBaseUrl = mBbArcadeSICResponseBean.file_path.promotion_images;
                ((MainActivity) mActivity).updateNotificationCount(mBbArcadeSICResponseBean.new_notifications);
                // Content is shown up front; the empty-list branch below may hide it again.
                mContentDataLL.setVisibility(View.VISIBLE);
                mProgressLL.setVisibility(View.GONE);
                mNoMatchFoundLL.setVisibility(View.GONE);

                // Both banner lists are cleared first, so a response without banners removes the
                // old ones.
                mHomeBannerList.clear();
                if (mBbArcadeSICResponseBean.response.banners != null && mBbArcadeSICResponseBean.response.banners.size() > 0) {
                    mHomeBannerList.clear();
                    mHomeBannerList.addAll(mBbArcadeSICResponseBean.response.banners);
                    // Sorting uses BannerDetailBean's natural ordering, and each list is sorted on
                    // its own before the two are joined.
                    Collections.sort(mHomeBannerList);
                }

                mHomeBannerFirstTimeLeagueList.clear();
                if (mBbArcadeSICResponseBean.response.first_time_banner != null && mBbArcadeSICResponseBean.response.first_time_banner.size() > 0) {
                    mHomeBannerFirstTimeLeagueList.clear();
                    mHomeBannerFirstTimeLeagueList.addAll(mBbArcadeSICResponseBean.response.first_time_banner);
                    Collections.sort(mHomeBannerFirstTimeLeagueList);
                }

                // Pager order is all first-time banners, then all regular ones; for example, 1
                // first-time and 2 regular banners give 3 pages, with the first-time banner at
                // index 0.
                mBannerList.clear();
                mBannerList.addAll(mHomeBannerFirstTimeLeagueList);
                mBannerList.addAll(mHomeBannerList);
                if (mBannerList != null && mBannerList.size() > 0) {

                    homePageBannerVP.setVisibility(View.VISIBLE);
                    mBannerBasePath = mBbArcadeSICResponseBean.file_path.promotion_images;
                    // The team image path is saved to preferences only when there is at least one
                    // banner.
                    AppPreference.INSTANCE.setPlayerBaseImagePath(mBbArcadeSICResponseBean.file_path.team_images);
                    // Setup your adapter
                    homePageBannerVP.setAdapter(new QuizBannerAdapter(getActivity(), mBannerList, this));

                    // Auto-rotation starts only with more than 2 banners. Removing pending
                    // callbacks first keeps a single loop running when the data is reloaded. With
                    // 3 banners the runnable runs now and then every 4000 ms.
                    if (bannerHandler != null && mBannerList.size() > 2) {
                        bannerHandler.removeCallbacks(bannerRunnable);
                        bannerHandler.post(bannerRunnable);
                    }

                } else {
                    homePageBannerVP.setVisibility(View.GONE);
                }
                // A pending "REGISTER" extra on MainActivity is cleared once the home data has
                // loaded.
                if (((MainActivity) mActivity).fromExtra != null && ((MainActivity) mActivity).fromExtra.equals("REGISTER")) {
                    ((MainActivity) mActivity).fromExtra = "";
                }

                // A null announcement hides the bar; otherwise its message is shown, which
                // re-shows a bar the user had closed.
                if (mBbArcadeSICResponseBean.response.announcement == null) {
                    mTopRL.setVisibility(View.GONE);
                } else {
                    mTopRL.setVisibility(View.VISIBLE);
                    mAnouncmentTV.setText(mBbArcadeSICResponseBean.response.announcement.message);
                }


                // A null game list shows the server message as a toast and leaves the previous
                // list on screen; an empty list switches to the no-match view.
                if (mBbArcadeSICResponseBean.response.bb_acrade != null) {

                    mteamImagePath = mBbArcadeSICResponseBean.file_path.team_images;
                    if (mBbArcadeSICResponseBean.response.bb_acrade.size() > 0) {
                        mSelectMatchLabelTV.setVisibility(View.GONE);
                        mNoMatchFoundLL.setVisibility(View.GONE);
                        mBBArcadeList.clear();
                        mBBArcadeList.addAll(mBbArcadeSICResponseBean.response.bb_acrade);
                        // Pooled view holders are dropped before the full refresh, so every row is
                        // rebound from newly created holders.
                        mRecyclerView.getRecycledViewPool().clear();
                        bbArcadeHomeAdapter.notifyDataSetChanged();
                    } else {
                        mContentDataLL.setVisibility(View.GONE);
                        mProgressLL.setVisibility(View.GONE);
                        mNoMatchFoundLL.setVisibility(View.VISIBLE);
                        mSelectMatchLabelTV.setVisibility(View.GONE);
                    }

                } else {
                    mProgressLL.setVisibility(View.GONE);
                    Toast.makeText(mActivity, mBbArcadeSICResponseBean.message, Toast.LENGTH_SHORT).show();
                }

            } else {
                mProgressLL.setVisibility(View.GONE);
                new DialogHelper().showAlertMessage(mActivity, mBbArcadeSICResponseBean.message);
            }
        } else {
            mProgressLL.setVisibility(View.GONE);
            new DialogHelper().showAlertMessage(mActivity, getResources().getString(R.string.some_thing_went_wrong));
        }

    }

    /**
     * Sends an analytics screen event each time the fragment becomes the visible page.
     */
    @Override
    public void setMenuVisibility(boolean menuVisible) {
        super.setMenuVisibility(menuVisible);
        if (menuVisible) {
            AnalyticsHelper.trackScreen(AnalyticsHelper.arcadeScreen);
        }
    }

    /**
     * Type "2" launches only while MainActivity reports no poker download in progress; "3" always
     * launches; any other value does nothing.
     */
    public void callPokerApiFromActivity(String type) {

        if (type.equals("2") && !((MainActivity) getActivity()).pokerDownloadInProgress) {
            ((MainActivity) mActivity).launchGame("2");
        } else if (type.equals("3")) {
            ((MainActivity) mActivity).launchGame("3");
        }
    }

    /**
     * Passes the adapter's card-game types, 4 or 5, on to MainActivity.
     */
    public void callCardGameApiFromActivity(int arcadeType) {
        ((MainActivity) mActivity).onboardArcade(arcadeType);
    }

    /**
     * Requires the parent fragment to be a HomePageContainer and passes i unchanged to
     * selectSportTab.
     */
    public void changeSportType(int i) {
        ((HomePageContainer) getParentFragment()).selectSportTab(i);
    }

    /**
     * The message is the update string resource with every literal "NAME" token replaced by title,
     * which the adapter fills with the tapped entry's name.
     */
    public void confirmationPopup(String title) {
        String title1 = getString(R.string.update_app_using_bb_arcade);
        String title2 = title1.replace("NAME", title);
        AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
        builder.setTitle(getString(R.string.update_app)); //set alertdialog title
        builder.setMessage(title2);//show alertdialog Message
        builder.setPositiveButton(getString(R.string.do_now), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {

                // When online, opens UpdatePopUpActivity sliding up from the bottom; when offline,
                // shows an error toast. The dialog is dismissed in both cases.
                if (NetworkUtils.isNetworkAvailable(getHostActivity(BBArcadHomeFragment.this))) {
                    Intent mUpdAppIntent = new Intent(getIntentActivity(BBArcadHomeFragment.this), UpdatePopUpActivity.class);
                    startActivity(mUpdAppIntent);
                    getTransitionActivity(BBArcadHomeFragment.this).overridePendingTransition(R.anim.slide_from_bottom, 0);
                } else {
                    new DialogHelper().showToast(getDialogActivity(BBArcadHomeFragment.this), false, getResources().getString(R.string.some_thing_went_wrong));
                }
                dialog.dismiss();

            }
        });
        builder.setNegativeButton(getString(R.string.later), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }

    /**
     * Switches to the no-match view, hiding content and progress; the select-match label is left
     * unchanged.
     */
    public void noMatchList() {
        mContentDataLL.setVisibility(View.GONE);
        mProgressLL.setVisibility(View.GONE);
        mNoMatchFoundLL.setVisibility(View.VISIBLE);
    }

    /**
     * Unlike the success path, this also dismisses the progress dialog opened in
     * onNetworkCallInitiated.
     */
    @Override
    public void onNetworkCallError(String requestedUrl, String response) {
        dismissProgressDialog();
        mProgressLL.setVisibility(View.GONE);
        if (mSwipToRefresh != null) {
            mSwipToRefresh.setRefreshing(false);
        }
        AppUtils.logDebug("Network_error", requestedUrl + " " + response);
    }

    //Banner
    public Handler bannerHandler = new Handler(Looper.getMainLooper());
    // Advances the banner pager every 4 seconds, wrapping back to the first page
    public Runnable bannerRunnable = new Runnable() {
        @Override
        public void run() {
            // If the pager or its adapter is missing, the runnable neither moves nor re-posts,
            // which ends the loop.
            if (getHomePageBannerVP(BBArcadHomeFragment.this) != null && getHomePageBannerVP(BBArcadHomeFragment.this).getAdapter() != null) {
                // Jumping from the last page back to 0 is not animated, but forward steps are:
                // with 3 pages, 0→1→2 scroll smoothly, then 2 snaps to 0.
                if (getHomePageBannerVP(BBArcadHomeFragment.this).getAdapter().getCount() - 1 == getHomePageBannerVP(BBArcadHomeFragment.this).getCurrentItem()) {
                    getHomePageBannerVP(BBArcadHomeFragment.this).setCurrentItem(0);
                } else {
                    getHomePageBannerVP(BBArcadHomeFragment.this).setCurrentItem(getHomePageBannerVP(BBArcadHomeFragment.this).getCurrentItem() + 1, true);
                }
                // Each run schedules the next one, so a single post keeps the rotation going until
                // its callbacks are removed.
                bannerHandler.postDelayed(this, 4000L);
            }
        }
    };

    @Override
    public void onPause() {
        super.onPause();
        // Stops rotation while paused; onResume schedules it again.
        if (bannerHandler != null) {
            bannerHandler.removeCallbacks(bannerRunnable);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    @Override
    public void onStop() {
        super.onStop();
        // Removed again on stop; removing callbacks that are not queued has no effect.
        if (bannerHandler != null) {
            bannerHandler.removeCallbacks(bannerRunnable);
        }
    }

    /**
     * The first resume only sets the flag; later resumes restart rotation after a 4000 ms delay
     * when more than 2 banners are loaded.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (isOnResumeCalledFirstTime) {
            if (bannerHandler != null && mBannerList != null && mBannerList.size() > 2) {
                bannerHandler.postDelayed(bannerRunnable, 4000L);
            }
        } else {
            isOnResumeCalledFirstTime = true;
        }

    }

    /**
     * Static accessor that lets the banner runnable reach the pager of a given fragment.
     */
    public static ViewPager getHomePageBannerVP(BBArcadHomeFragment mbbArcadHomeFragment) {
        return mbbArcadHomeFragment.homePageBannerVP;
    }

    /**
     * This and the next three accessors all return the same mActivity; the update dialog's button
     * listener uses them.
     */
    public static Activity getHostActivity(BBArcadHomeFragment mbbArcadHomeFragment) {
        return mbbArcadHomeFragment.mActivity;
    }

    public static Activity getIntentActivity(BBArcadHomeFragment mbbArcadHomeFragment) {
        return mbbArcadHomeFragment.mActivity;
    }

    public static Activity getTransitionActivity(BBArcadHomeFragment mbbArcadHomeFragment) {
        return mbbArcadHomeFragment.mActivity;
    }

    public static Activity getDialogActivity(BBArcadHomeFragment mbbArcadHomeFragment) {
        return mbbArcadHomeFragment.mActivity;
    }
}
