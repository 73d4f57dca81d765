/*
 * Lists the quiz leagues for the match key passed in the launching Intent, and handles joining one
 * of them. A GET request loads the match header, announcement, start countdown and league rows.
 * Tapping a row stores its league and match keys and shows a confirmation dialog.
 * hitLeaguePreviewAPI then POSTs a join_league request, and a successful reply opens the quiz web
 * view. A low-credit reply instead offers add cash, and a successful top-up retries the join. Both
 * requests report back to onNetworkCallCompleted, which routes each reply by comparing its URL.
 * The fields requestId, mLeagueID and mMatchKey carry state from the tap, through the join, to the
 * activity results.
 */
package com.brareno.BrareNoQuiz;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextPaint;
import android.text.format.DateUtils;
import android.text.style.ClickableSpan;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.brareno.Activities.AddCashActivity;
import com.brareno.Activities.BrareNoApplication;
import com.brareno.Activities.BaseActivity;
import com.brareno.Activities.StaticContentWebViewActivity;
import com.brareno.Activities.WalletActivity;
import com.brareno.AppPrefrences.AppPreference;
import com.brareno.bean.responsebean.DashBoardHomeRequestBean;
import com.brareno.bean.responsebean.LeaguesResponseBean;
import com.brareno.bean.ResponseBeanModel.ThisUser;
import com.brareno.Interfaces.INetworkEvent;
import com.brareno.R;
import com.google.gson.Gson;

import app.analytics2.CleverTapEvents;
import app.dialog.DialogHelper;
import app.network.ApiRequest;
import app.network.NetworkUtils;
import app.util.AppUtils;

import java.util.ArrayList;

public class QuizLeagueListActivity extends BaseActivity implements INetworkEvent, QuizLeagueViewClickListener {

    public String mMatchName;
    /**
     * Sent as request_id in every join request. It is set from the join response and cleared to ""
     * on a new tap, after a top-up, on play_status "2" and on a non-OK quiz result.
     */
    public String requestId;
    public String mStartDateIndia;
    public String mSeasonKey;
    /**
     * Overwritten both by the leagues response and by a tapped league, and used only for the join
     * request. The league list GET uses matchKey instead.
     */
    public String mMatchKey;
    public ArrayList<QuizLeague> leagueList;
    private LeaguesResponseBean leaguesResponseBean;
    private SwipeRefreshLayout mSwipRefresh;
    /**
     * When true, the progress loader and the offline dialog are suppressed. onResume sets it for
     * silent refreshes; pull-to-refresh, the join request and network errors reset it.
     */
    private boolean inBackGround;
    private RecyclerView mQuizListRV;
    private GridLayoutManager gridLayoutManager;
    private QuizLeagueListAdapter quizLeagueListAdapter;
    private String mLeagueID;
    private Dialog mProgressLoader;
    /**
     * Full URL of the last leagues GET, kept so onNetworkCallCompleted can recognise that reply by
     * string equality.
     */
    private String getLeagueAPI;
    /**
     * Match key taken from the launching Intent. It is used only to build the leagues GET URL.
     */
    private String matchKey;
    public String mMatchShortName;
    private TextView mLeagueShortNameTV;
    private ImageView mWalletIV;
    private TextView mStartTimerTV;
    private CountDownTimer timer;
    /**
     * Minutes added to the start time when computing how long the league stays open, as used in
     * startTimer.
     */
    public String mClosingTs;
    public String mWhichLeagueSelected = "1";
    private RelativeLayout mTopRL;
    private TextView mAnouncmentTV;
    /**
     * Stays false until the first onResume has run. That first resume skips the fetch because
     * initVariables already started one.
     */
    private boolean isOnResumeCalledFirstTime = false;
    private RelativeLayout mPatentRL;
    public int mTicketType;
    private String mJoiningAmount;
    private String mBonousApplied;
    public String mCategoryImageBasePath;
    private String mBonusApplicable;

    /**
     * Starts requestId and mMatchName as empty strings rather than null, because they are sent in
     * the join request and put into Intent extras and tracking calls.
     */
    public QuizLeagueListActivity() {
        requestId = "";
        mMatchName = "";
    }

    /**
     * These static accessors give the anonymous listeners and the timer a way to reach this
     * activity's private fields and methods.
     */
    public static SwipeRefreshLayout getSwipeRefresh(QuizLeagueListActivity matchFragment) {
        return matchFragment.mSwipRefresh;
    }

    public static boolean setInBackGround(QuizLeagueListActivity matchFragment, boolean inBackGround) {
        matchFragment.inBackGround = inBackGround;
        return inBackGround;
    }

    public static void refreshLeagues(QuizLeagueListActivity matchFragment) {
        matchFragment.hitLeaguesAPI();
    }

    public static QuizLeagueListAdapter getQuizLeagueListAdapter(QuizLeagueListActivity quizLeagueListActivity) {
        return quizLeagueListActivity.quizLeagueListAdapter;
    }

    public static GridLayoutManager getGridLayoutManager(QuizLeagueListActivity quizLeagueListActivity) {
        return quizLeagueListActivity.gridLayoutManager;
    }

    public static RecyclerView getQuizListRecyclerView(QuizLeagueListActivity quizLeagueListActivity) {
        return quizLeagueListActivity.mQuizListRV;
    }

    public static void launchAddCash(QuizLeagueListActivity quizLeagueListActivity, int amount) {
        quizLeagueListActivity.addCashIntent(amount);
    }

    public static TextView getStartTimerTV(QuizLeagueListActivity quizLeagueListActivity) {
        return quizLeagueListActivity.mStartTimerTV;
    }

    /**
     * Request code 5000 is matched in onActivityResult, where a successful top-up retries the
     * join.
     */
    private void addCashIntent(int amount) {
        Intent addCashIntent = new Intent(QuizLeagueListActivity.this, AddCashActivity.class);
        addCashIntent.putExtra("FROM_GA", "from league");
        addCashIntent.putExtra("AMOUNT", amount);
        addCashIntent.putExtra("FROM_ACTIVITY", "activity_league");
        startActivityForResult(addCashIntent, 5000);
    }

    /**
     * Nulling the reference lets onNetworkCallInitiated create a fresh loader next time. A second
     * call does nothing because the field is already null.
     */
    private void dismissProgressDialog() {
        if (mProgressLoader != null) {
            mProgressLoader.dismiss();
            mProgressLoader = null;
        }
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.ll_back:
                onBackPressed();
                break;
            case R.id.iv_close:
                mTopRL.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Query parameters go in the URL and the request bean stays empty. When offline, the error
     * dialog appears only if this is not a silent background refresh.
     */
    private void hitLeaguesAPI() {
        if (NetworkUtils.isNetworkAvailable(QuizLeagueListActivity.this)) {
            DashBoardHomeRequestBean dashBoardHomeRequestBean = new DashBoardHomeRequestBean();
            // The URL must be stored before execute, because the completion callback identifies
            // this request by comparing against it.
            getLeagueAPI = "https://quizapi.example/quiz/match?option=get_leagues&user_id=" + AppPreference.INSTANCE.getUserID() + "&match_key=" + matchKey;
            new ApiRequest(getLeagueAPI, "get", this, QuizLeagueListActivity.this).execute(dashBoardHomeRequestBean);
        } else if (!inBackGround) {
            new DialogHelper().showSomethingWentWrong(this);
        }
    }

    /**
     * Only status "200" updates the screen. Any other status shows the server message as a toast,
     * and an unparseable body shows the generic error snackbar.
     */
    private void parseLeaguesResponse(String networkResponse) {
        leaguesResponseBean = LeaguesResponseBean.fromJson(networkResponse);
        if (leaguesResponseBean != null) {
            if (leaguesResponseBean.status.equals("200")) {
                mCategoryImageBasePath = leaguesResponseBean.file_path.team_images;
                // The announcement bar is hidden when either the response or its announcements are
                // null.
                if (leaguesResponseBean.response == null || leaguesResponseBean.response.announcements == null) {
                    mTopRL.setVisibility(View.GONE);
                } else {
                    mTopRL.setVisibility(View.VISIBLE);
                    mAnouncmentTV.setText(leaguesResponseBean.response.announcements.message);
                }
                if (leaguesResponseBean.response != null) {
                    if (leaguesResponseBean.response.match != null) {
                        mSeasonKey = leaguesResponseBean.response.match.season_key;
                        mMatchKey = leaguesResponseBean.response.match.match_key;
                        mMatchName = leaguesResponseBean.response.match.match_name;
                        mMatchShortName = leaguesResponseBean.response.match.match_short_name;
                        mLeagueShortNameTV.setText(mMatchShortName + "");
                        // Cancels any earlier countdown before starting a new one, so repeated
                        // refreshes never run two timers writing into the same header TextView.
                        if (timer != null) {
                            timer.cancel();
                            timer = null;
                        }
                        mStartDateIndia = leaguesResponseBean.response.match.start_date_unix;
                        mClosingTs = leaguesResponseBean.response.match.closing_ts;
                        startTimer(mStartDateIndia, mClosingTs);
                    }
                    // An empty or null league array hides the list container, shows the no-league
                    // text and empties the backing list.
                    if (leaguesResponseBean.response.leaguess != null && leaguesResponseBean.response.leaguess.size() > 0) {
                        mPatentRL.setVisibility(View.VISIBLE);
                        findViewById(R.id.tv_no_league_default).setVisibility(View.GONE);
                        leagueList.clear();
                        leagueList.addAll(leaguesResponseBean.response.leaguess);
                        quizLeagueListAdapter.notifyDataSetChanged();
                    } else {
                        mPatentRL.setVisibility(View.GONE);
                        findViewById(R.id.tv_no_league_default).setVisibility(View.VISIBLE);
                        leagueList.clear();
                    }
                }
                dismissProgressDialog();
            } else {
                dismissProgressDialog();
                Toast.makeText(QuizLeagueListActivity.this, leaguesResponseBean.message + "", Toast.LENGTH_SHORT).show();
            }
        } else {
            dismissProgressDialog();
            DialogHelper dialogHelper = new DialogHelper();
            dialogHelper.showErrorSnackbar(QuizLeagueListActivity.this, false, getResources().getString(R.string.some_thing_went_wrong));
        }
    }

    /**
     * An actionType of "CREATE_TEAM" shows the league layout. Any other value, including the ""
     * passed for a 401, shows a low-balance message with the amount and an add-cash button. Both
     * layouts must contain tv_cancle, since its listener is set unconditionally, and the caller
     * must call show() itself.
     */
    private Dialog showConfirmationDialog(String actionType, final int amount) {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        String message;
        if (actionType.equals("CREATE_TEAM")) {
            dialog.setContentView(R.layout.dialog_league);
            dialog.findViewById(R.id.tv_create_team).setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
        } else {
            // The amount is formatted into the add_rs string resource and placed under the
            // low-balance line.
            message = getResources().getString(R.string.low_balance) + "\n" + String.format(getResources().getString(R.string.add_rs), amount);
            dialog.setContentView(R.layout.dialog_add_cash);
            TextView tv_msg = dialog.findViewById(R.id.tv_msg);
            tv_msg.setText(message);
            dialog.findViewById(R.id.tv_add_cash).setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Goes through launchAddCash, so the top-up returns with request code 5000.
                    launchAddCash(QuizLeagueListActivity.this, amount);
                    dialog.dismiss();
                }
            });
        }
        dialog.setCancelable(true);
        dialog.findViewById(R.id.tv_cancle).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        return dialog;
    }

    /**
     * Hides the header unless a start timestamp is present. It then picks one of three displays:
     * closed, a live countdown, or a static today / tomorrow / date label.
     */
    private void startTimer(String startTimeStamp, String timerClosingTs) {
        mStartTimerTV.setVisibility(View.GONE);
        if (startTimeStamp != null && !startTimeStamp.equals("")) {
            mStartTimerTV.setVisibility(View.VISIBLE);
            // Start and server times are in seconds and the closing offset is in minutes. For
            // example, start 1000, server 400 and closing 5 gives (1000 − 400) × 1000 + 5 × 60000
            // = 900000 ms, or 15 minutes. A non-numeric closing value throws
            // NumberFormatException, which the try in onNetworkCallCompleted catches.
            long millUntilFinish = Long.parseLong(startTimeStamp) * 1000L - ((BrareNoApplication) getApplicationContext()).serverTimeStamp * 1000L + (Long.parseLong(timerClosingTs) * 60 * 1000);

            // Zero or negative time left means the league has already closed, so the closed dialog
            // is shown right away.
            if (millUntilFinish <= 0) {
                new DialogHelper().showMatchClosedDialog(this);
                mStartTimerTV.setText(R.string.league_closed);
            } else if (AppUtils.isLessThanSixHours(millUntilFinish)) {
                // Ticks once a second. The timer is kept in a field so refreshes and onDestroy can
                // cancel it.
                timer = new CountDownTimer(millUntilFinish, 1000) {

                    @Override
                    public void onFinish() {
                        new DialogHelper().showMatchClosedDialog(QuizLeagueListActivity.this);
                        getStartTimerTV(QuizLeagueListActivity.this).setText(R.string.league_closed);
                    }

                    @Override
                    public void onTick(long millisUntilFinished) {
                        getStartTimerTV(QuizLeagueListActivity.this).setText(AppUtils.formatCountdown(millisUntilFinished));
                    }
                }.start();
            } else {
                // DateUtils.isToday expects milliseconds, hence the × 1000. The today and tomorrow
                // checks use the bare start time, without the closing offset.
                if (DateUtils.isToday(Long.parseLong(startTimeStamp) * 1000)) {
                    mStartTimerTV.setVisibility(View.VISIBLE);
                    mStartTimerTV.setText(getString(R.string.today) + " | " + AppUtils.formatTimeFromSeconds(Long.parseLong(startTimeStamp)));
                } else if (AppUtils.isTomorrow(Long.parseLong(startTimeStamp))) {
                    mStartTimerTV.setVisibility(View.VISIBLE);
                    mStartTimerTV.setText(getString(R.string.tomarow) + " | " + AppUtils.formatTimeFromSeconds(Long.parseLong(startTimeStamp)));
                } else {
                    mStartTimerTV.setVisibility(View.VISIBLE);
                    mStartTimerTV.setText(AppUtils.formatMatchTime(Long.parseLong(startTimeStamp), millUntilFinish));
                }
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quiz_list);
        // initViews must run before initVariables, because initVariables writes to the header
        // TextView and RecyclerView that initViews looks up.
        AppUtils.setLocale(this, AppPreference.INSTANCE.getLanguage());
        initViews();
        initVariables();
    }

    /**
     * Stores the tapped league's id and match key for the join request, and clears requestId so
     * the next join does not reuse an earlier request id.
     */
    @Override
    public void quizLeagueViewClickListener(View view, QuizLeague quizLeague, String category_name, String tag) {
        mLeagueID = quizLeague.league_id;
        mMatchKey = quizLeague.match_key;
        requestId = "";
        new DialogHelper().showQuizConfirmationDialog(this, quizLeague);
    }

    /**
     * Opens StaticContentWebViewActivity with load_static_url set to 9. The text is drawn without
     * an underline, in the join_btn_bg colour.
     */
    public static class MyClickableSpan extends ClickableSpan {

        public Context context;

        public MyClickableSpan(Context c) {
            context = c;
        }

        @Override
        public void onClick(View widget) {
            Intent loadWebviewIntent = new Intent(context, StaticContentWebViewActivity.class);
            loadWebviewIntent.putExtra("load_static_url", 9);
            context.startActivity(loadWebviewIntent);
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);
            ds.setUnderlineText(false);
            ds.setColor(context.getResources().getColor(R.color.join_btn_bg));
        }
    }

    /**
     * Serialises the user with Gson into AppPreference. onActivityResult later reads the same JSON
     * back into a ThisUser.
     */
    public void setThisUserData(ThisUser thisUser) {
        Gson gson = new Gson();
        String json = gson.toJson(thisUser);
        AppPreference.INSTANCE.setThisUserInfo(json);
    }

    @Override
    public void onNetworkCallInitiated(String url) {
        // A loader is created only if none is showing, so overlapping requests do not stack
        // dialogs, and none is created during silent refreshes.
        if (!inBackGround && mProgressLoader == null) {
            mProgressLoader = new DialogHelper().createProgressDialog(QuizLeagueListActivity.this, false);
            mProgressLoader.show();
        }
    }

    @Override
    public void initVariables() {
        // A missing MATCH_SHORT_NAME falls back to "Quiz" in the header.
        Intent intent = getIntent();
        if (intent != null) {
            matchKey = intent.getStringExtra("MATCH_KEY");
            mMatchShortName = intent.getStringExtra("MATCH_SHORT_NAME");
            if (mMatchShortName == null) {
                mMatchShortName = "Quiz";
            }
            mLeagueShortNameTV.setText(mMatchShortName + "");
        }

        gridLayoutManager = new GridLayoutManager(this, 1);
        gridLayoutManager.setSmoothScrollbarEnabled(true);
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int i) {
                if (getQuizLeagueListAdapter(QuizLeagueListActivity.this).getItemViewType(i) != 0) {
                    return 2;
                } else {
                    return 1;
                }
            }
        });
        mQuizListRV.setLayoutManager(gridLayoutManager);
        leagueList = new ArrayList<>();
        // The adapter holds this same ArrayList, so parseLeaguesResponse changes it in place and
        // then notifies the adapter.
        quizLeagueListAdapter = new QuizLeagueListAdapter(QuizLeagueListActivity.this, leagueList);
        mQuizListRV.setAdapter(quizLeagueListAdapter);
        mQuizListRV.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                try {
                    // Pull-to-refresh is only allowed while the list is scrolled to the top
                    if (getGridLayoutManager(QuizLeagueListActivity.this).findFirstCompletelyVisibleItemPosition() > 0) {
                        getSwipeRefresh(QuizLeagueListActivity.this).setEnabled(false);
                    } else {
                        getSwipeRefresh(QuizLeagueListActivity.this).setEnabled(true);
                        // While the user drags at the top during an active refresh, the scroll is
                        // stopped.
                        if (getQuizListRecyclerView(QuizLeagueListActivity.this).getScrollState() == RecyclerView.SCROLL_STATE_DRAGGING) {
                            if (getSwipeRefresh(QuizLeagueListActivity.this).isRefreshing()) {
                                getQuizListRecyclerView(QuizLeagueListActivity.this).stopScroll();
                            }
                        }
                    }
                } catch (Exception e) {
                }
            }
        });
        // The first league load happens here. onResume skips its first call so the list is not
        // fetched twice at startup.
        hitLeaguesAPI();
    }

    @Override
    public void initViews() {
        CleverTapEvents.trackEvent("View Match Quiz");
        mPatentRL = findViewById(R.id.rl_parent);
        // The league container stays hidden until a non-empty league list arrives.
        mPatentRL.setVisibility(View.GONE);
        mLeagueShortNameTV = findViewById(R.id.tv_match_short_name);
        mStartTimerTV = findViewById(R.id.tv_header_remaining_time);
        mQuizListRV = findViewById(R.id.rv_league_classic);
        mWalletIV = findViewById(R.id.iv_wallet);
        mTopRL = findViewById(R.id.announcement);
        mAnouncmentTV = findViewById(R.id.tv_anouncment);
        findViewById(R.id.iv_close).setOnClickListener(this);
        mWalletIV.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent intent = new Intent(QuizLeagueListActivity.this, WalletActivity.class);
                intent.putExtra("FROM_GA", "from header");
                startActivity(intent);
            }
        });

        mSwipRefresh = (SwipeRefreshLayout) findViewById(R.id.swipe_refresh);
        mSwipRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The swipe spinner is cleared at once, and clearing inBackGround makes the
                // progress loader show for this refresh instead.
                getSwipeRefresh(QuizLeagueListActivity.this).setRefreshing(false);
                setInBackGround(QuizLeagueListActivity.this, false);
                refreshLeagues(QuizLeagueListActivity.this);
            }
        });
        findViewById(R.id.ll_back).setOnClickListener(this);
    }

    /**
     * Clears the background flag and every loading indicator, then shows the generic error
     * snackbar, even when the failed call was a silent refresh.
     */
    @Override
    public void onNetworkCallError(String API_Name, String errorMsg) {
        inBackGround = false;
        if (mSwipRefresh != null) {
            mSwipRefresh.setRefreshing(false);
        }
        dismissProgressDialog();
        AppUtils.logDebug("Network_error", API_Name + " " + errorMsg);
        DialogHelper dialogHelper = new DialogHelper();
        dialogHelper.showErrorSnackbar(QuizLeagueListActivity.this, false, getResources().getString(R.string.some_thing_went_wrong));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 5000 is the add-cash request code. After a successful top-up, requestId is cleared and
        // the join is retried with the stored league and match keys.
        if (resultCode == RESULT_OK && requestCode == 5000) {
            ThisUser thisUser = null;
            try {
                Gson gson = new Gson();
                thisUser = gson.fromJson(AppPreference.INSTANCE.getThisUserInfo(), ThisUser.class);
                String userCash = thisUser.total_cash;
            } catch (Exception e) {
                e.printStackTrace();
            }
            requestId = "";
            hitLeaguePreviewAPI();
        } else if (requestCode == 5026) {
            if (resultCode == RESULT_OK) {
                if (data != null) {
                    String play_status = data.getStringExtra("play_status");
                    if (play_status.equals("1")) {
                        hitLeaguePreviewAPI();
                    } else if (play_status.equals("2")) {
                        requestId = "";
                        hitLeaguePreviewAPI();
                    }
                }
            } else {
                requestId = "";
            }
        }
    }

    /**
     * POSTs option join_league with the stored league id, match key, request id and user id.
     * Clearing inBackGround lets the loader appear. When offline, the error dialog is always
     * shown.
     */
    public void hitLeaguePreviewAPI() {
        if (NetworkUtils.isNetworkAvailable(this)) {
            QuizRequestBean quizRequestBean = new QuizRequestBean();
            inBackGround = false;
            quizRequestBean.option = "join_league";
            quizRequestBean.league_id = mLeagueID;
            quizRequestBean.match_key = mMatchKey;
            quizRequestBean.request_id = requestId;
            quizRequestBean.user_id = AppPreference.INSTANCE.getUserID();
            // The completion callback matches this exact string to recognise join replies.
            String getPreviewAPI = "https://quizapi.example/quiz/match";
            new ApiRequest(getPreviewAPI, "post", this, this).execute(quizRequestBean);
        } else {
            new DialogHelper().showSomethingWentWrong(this);
        }
    }

    @Override
    public void onNetworkCallCompleted(String API_NAME, String networkResponse) {
        AppUtils.logDebug("Network_success", API_NAME + " " + networkResponse);
        try {
            // The loader is dismissed before routing, so every reply, even an unrecognised one,
            // closes it. Any exception while parsing is caught and printed below.
            dismissProgressDialog();
            if (API_NAME.equals(getLeagueAPI)) {
                parseLeaguesResponse(networkResponse);
            } else if (API_NAME.equals("https://quizapi.example/quiz/match")) {
                QuizJoinResponseBean quizJoinResponseBean = QuizJoinResponseBean.fromJson(networkResponse);
                if (quizJoinResponseBean != null) {
                    if (quizJoinResponseBean.status.equals("200")) {
                        if (quizJoinResponseBean.this_user != null) {
                            setThisUserData(quizJoinResponseBean.this_user);
                        }
                        if (quizJoinResponseBean.response != null) {
                            if (quizJoinResponseBean.response.league != null) {
                                // A bonus_applicable value of "2" is reported to tracking as
                                // "Yes". Anything else, including null, is reported as "No".
                                if (quizJoinResponseBean.response.league.bonus_applicable != null && quizJoinResponseBean.response.league.bonus_applicable.equals("2")) {
                                    mBonousApplied = "Yes";
                                } else {
                                    mBonousApplied = "No";
                                }
                                CleverTapEvents.trackQuizJoined("Quiz", mMatchName, quizJoinResponseBean.response.league.match_short_name, quizJoinResponseBean.response.league.match_key,
                                        "1", quizJoinResponseBean.response.league.league_type,
                                        quizJoinResponseBean.response.league.joining_amount, quizJoinResponseBean.response.league.max_players,
                                        quizJoinResponseBean.response.league.win_amount,
                                        "General", null,
                                        mBonousApplied, "Cash",
                                        null, null, null);
                                // Keeps the server's request id, so a later play_status "1" result
                                // sends it back unchanged.
                                requestId = quizJoinResponseBean.response.league.request_id;
                                Intent intent = new Intent(QuizLeagueListActivity.this, QuizWebViewActivity.class);
                                intent.putExtra("QUIZ_WEBVIEW_URL", quizJoinResponseBean.response.league.quiz_url);
                                intent.putExtra("MATCH_NAME", mMatchName);
                                intent.putExtra("need_tts", quizJoinResponseBean.response.isNeedTts);
                                // Request code 5026 brings the quiz outcome back to
                                // onActivityResult.
                                startActivityForResult(intent, 5026);
                            }
                        }
                    } else if (quizJoinResponseBean.status.equals("401")) {
                        // Status 401 means there are not enough credits. The required amount is
                        // rounded up for the add-cash dialog, so "12.3" becomes 13.
                        showConfirmationDialog("", (int) Math.ceil(Float.parseFloat(quizJoinResponseBean.response.required_credits))).show();
                    } else {
                        DialogHelper dialogHelper = new DialogHelper();
                        dialogHelper.showErrorSnackbar(QuizLeagueListActivity.this, false, quizJoinResponseBean.message);
                    }
                } else {
                    DialogHelper dialogHelper = new DialogHelper();
                    dialogHelper.showErrorSnackbar(QuizLeagueListActivity.this, false, getResources().getString(R.string.some_thing_went_wrong));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // On every resume after the first, the leagues are refetched silently, with no loader and
        // no offline dialog.
        if (isOnResumeCalledFirstTime) {
            inBackGround = true;
            hitLeaguesAPI();
        } else {
            isOnResumeCalledFirstTime = true;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            case android.R.id.home:
                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onDestroy() {
        // Cancelling the countdown stops onTick and onFinish from touching views or showing the
        // closed dialog after the activity is destroyed.
        if (timer != null) {
            timer.cancel();
        }
        super.onDestroy();
    }

}
