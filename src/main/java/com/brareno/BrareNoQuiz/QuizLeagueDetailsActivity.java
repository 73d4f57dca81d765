/*
 * Shows one quiz league from intent extras, loads its prize breakup from the server, and lets the
 * user join and play it. onCreate sets the layout and locale, then initViews binds the widgets
 * before initVariables reads the extras, fills the header, starts the closing countdown and
 * requests the winner list; that order matters because initVariables writes into views that
 * initViews found. Replies from both requests arrive through the INetworkEvent callbacks, which
 * tell them apart by the request tag. hitLeaguePreviewAPI sends the join request, and
 * onActivityResult resends it with the remembered league and match keys after add cash or a quiz
 * run.
 */
package com.brareno.BrareNoQuiz;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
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
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.brareno.Activities.AddCashActivity;
import com.brareno.Activities.BrareNoApplication;
import com.brareno.Activities.BaseActivity;
import com.brareno.Activities.StaticContentWebViewActivity;
import com.brareno.Activities.WalletActivity;
import com.brareno.AppPrefrences.AppPreference;
import com.brareno.bean.RequestBean.WinnerRequestBean;
import com.brareno.bean.ResponseBeanModel.ThisUser;
import com.brareno.bean.ResponseBeanModel.WinnerChildResponse;
import com.brareno.CricketBeans.ParentResponseBean.QuizPrizeResponseBeanKF;
import com.brareno.Interfaces.INetworkEvent;
import com.brareno.R;
import com.google.gson.Gson;

import app.adapters.BannerPagerAdapter2;
import app.adapters.WinnerAdapter;
import app.analytics2.CleverTapEvents;
import app.dialog.DialogHelper;
import app.network.ApiRequest;
import app.network.NetworkUtils;
import app.util.AppUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Passes itself as both the context and the callback of every ApiRequest it starts, so each reply
 * lands in onNetworkCallCompleted or onNetworkCallError on this instance.
 */
public class QuizLeagueDetailsActivity extends BaseActivity implements INetworkEvent {

    private TextView mStartTimerTV, mQuestionTV;
    private Dialog mProgressLoader;
    /**
     * mWinningAmount is handed to every WinnerAdapter built here, and it also fills the single
     * fallback row when the server returns no breakup.
     */
    private String mMatchKey, mSeasonKey, mBonusApplicable, entryFee, mFrom, leagueID, mWinningAmount;
    private TextView mMatchShortNameTV, mEntryFeeTV, mWinningBreakUpTV, mTotalWinningsTV, mLeagueMsgTV, mHardCodeMsgTV, mBonusPercentageTV, mTotWinnerTV;
    private LinearLayout mDynamicLeagueLL, mBonusLeageueLL, mQuestionsLL, mPlayerLL, mJackPotLL;
    private String mMatchShortName;
    private TextView mjoinBTN;
    private RecyclerView mWinnerRV;
    private WinnerAdapter mPrizeBreakupAdapter;
    private ViewPager mJackPotVP;
    private String mJoiningAmount;
    public String mWinPerUser;
    private String mFantacyType;
    private String mUserCredit;
    private NestedScrollView mNestedScroll;
    public int mWinnerSize = 0;
    private String mTotWinner = "";
    /**
     * Holds the exact URL of the last winner request. onNetworkCallCompleted compares the reply
     * tag with it, so it is assigned before that request runs.
     */
    private String mWinnerApiURL = "";
    private CountDownTimer timer;
    private String mJackPotBannerCommaSepareted;
    /**
     * Starts as an empty ArrayList and is replaced by an Arrays.asList view when banner names
     * arrive. The page listener reads only its size, to spot the last page.
     */
    private List<String> mJackPotBannerList;
    private QuizLeague mQuizLeague;
    private TextView mPlayerTV;
    private String mQuizWebviewURL = "";
    /**
     * Remembered by hitLeaguePreviewAPI so that onActivityResult can resend the join for the same
     * league and match after add cash or a quiz run.
     */
    private String mMatchKeyLast = "", mLeagueIdLast = "";
    private String mLeagueMsg = "", mLeagueWinnerType, mBonousApplied;
    private ImageView mWalletIV;
    /**
     * mRequestID is sent with every join request. It is taken from a successful join reply and
     * reset to empty when the quiz returns play_status "2" or ends without RESULT_OK.
     */
    private String mRequestID = "", mMatchName = "", mOption;

    /**
     * These static accessors let the anonymous listeners and dialog code reach private members.
     * scaleDps takes a value in dp, despite its parameter name, and returns pixels through
     * getSizeDps.
     */
    public static int scaleDps(QuizLeagueDetailsActivity ctx, int pixels) {
        return ctx.getSizeDps(pixels);
    }

    public static ViewPager getJackPotViewPager(QuizLeagueDetailsActivity quizLeagueDetailsActivity) {
        return quizLeagueDetailsActivity.mJackPotVP;
    }

    public static List getJackPotBannerList(QuizLeagueDetailsActivity quizLeagueDetailsActivity) {
        return quizLeagueDetailsActivity.mJackPotBannerList;
    }

    public static QuizLeague getQuizLeague(QuizLeagueDetailsActivity quizLeagueDetailsActivity) {
        return quizLeagueDetailsActivity.mQuizLeague;
    }

    /**
     * Called by the add-cash button of the low-balance dialog, with the rounded-up number of
     * missing credits.
     */
    public static void startAddCash(QuizLeagueDetailsActivity quizLeagueDetailsActivity, int nMissiingChips) {
        quizLeagueDetailsActivity.addCashIntent(nMissiingChips);
    }

    public static TextView getStartTimerTV(QuizLeagueDetailsActivity quizLeagueDetailsActivity) {
        return quizLeagueDetailsActivity.mStartTimerTV;
    }

    /**
     * Starts the add-cash screen for request code 5009. When it returns RESULT_OK,
     * onActivityResult resends the join with the last league and match keys.
     */
    private void addCashIntent(int requiredCredits) {
        Intent intent = new Intent(QuizLeagueDetailsActivity.this, AddCashActivity.class);
        intent.putExtra("FROM_GA", "from league");
        intent.putExtra("AMOUNT", requiredCredits);
        intent.putExtra("FROM_ACTIVITY", "activity_league_preview");
        startActivityForResult(intent, 5009);
    }

    @Override
    public void initViews() {
        // Must run before initVariables, which sets text and visibility on these views.
        mStartTimerTV = (TextView) findViewById(R.id.tv_header_remaining_time);
        mDynamicLeagueLL = (LinearLayout) findViewById(R.id.ll_dynamic_league);
        mBonusLeageueLL = (LinearLayout) findViewById(R.id.ll_bonus_league);
        mPlayerLL = (LinearLayout) findViewById(R.id.ll_players);
        mQuestionsLL = (LinearLayout) findViewById(R.id.ll_questions);


        mPlayerTV = (TextView) findViewById(R.id.tv_players);
        mQuestionTV = (TextView) findViewById(R.id.tv_questions);
        mMatchShortNameTV = (TextView) findViewById(R.id.tv_match_short_name);
        mEntryFeeTV = (TextView) findViewById(R.id.tv_entry_fee);
        mTotalWinningsTV = (TextView) findViewById(R.id.tv_total_winnigs);
        mjoinBTN = (TextView) findViewById(R.id.btn_join);
        mWinningBreakUpTV = (TextView) findViewById(R.id.tv_winning_brakups);
        mWinnerRV = (RecyclerView) findViewById(R.id.rv_winner);
        // Keeps the winner list from taking focus inside the nested scroll view.
        mWinnerRV.setFocusable(false);
        mNestedScroll = (NestedScrollView) findViewById(R.id.nested_scroll);
        // The whole detail body stays hidden until the winner reply comes back with status 200.
        mNestedScroll.setVisibility(View.GONE);
        mLeagueMsgTV = (TextView) findViewById(R.id.tv_league_message);
        mHardCodeMsgTV = (TextView) findViewById(R.id.tv_tds_msg);

        mJackPotLL = (LinearLayout) findViewById(R.id.ll_jackpot);
        mJackPotVP = (ViewPager) findViewById(R.id.vp_jackpot);
        // Without clipping to padding, neighbouring banner pages are drawn inside the padding, so
        // the edges of the next or previous card show.
        mJackPotVP.setClipToPadding(false);

        mBonusPercentageTV = (TextView) findViewById(R.id.tv_bonus_percent);
        mTotWinnerTV = (TextView) findViewById(R.id.tv_tot_winner);
        // Back and info clicks are routed to this activity's onClick switch.
        findViewById(R.id.ll_back).setOnClickListener(this);
        findViewById(R.id.iv_info).setOnClickListener(this);

        mWalletIV = (ImageView) findViewById(R.id.iv_wallet);
        mWalletIV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(QuizLeagueDetailsActivity.this, WalletActivity.class);
                intent.putExtra("FROM_GA", "from header");
                startActivity(intent);
            }
        });

        // Moves the pager padding to suit the selected page so neighbouring banners peek in. The
        // first page gets 10 dp on the left and 80 dp on the right, the last page is the mirror of
        // that, and middle pages get 41 dp on each side. For example, at density 2.0, 80 dp
        // becomes 160 px.
        mJackPotVP.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int changedPosition) {
                if (changedPosition == 0) {
                    QuizLeagueDetailsActivity.getJackPotViewPager(QuizLeagueDetailsActivity.this).setPadding(QuizLeagueDetailsActivity.scaleDps(QuizLeagueDetailsActivity.this, 10), 0, QuizLeagueDetailsActivity.scaleDps(QuizLeagueDetailsActivity.this, 80), 0);
                    QuizLeagueDetailsActivity.getJackPotViewPager(QuizLeagueDetailsActivity.this).setPageMargin(0);
                } else if (changedPosition == QuizLeagueDetailsActivity.getJackPotBannerList(QuizLeagueDetailsActivity.this).size() - 1) {
                    QuizLeagueDetailsActivity.getJackPotViewPager(QuizLeagueDetailsActivity.this).setPadding(QuizLeagueDetailsActivity.scaleDps(QuizLeagueDetailsActivity.this, 80), 0, QuizLeagueDetailsActivity.scaleDps(QuizLeagueDetailsActivity.this, 10), 0);
                    QuizLeagueDetailsActivity.getJackPotViewPager(QuizLeagueDetailsActivity.this).setPageMargin(0);
                } else {
                    QuizLeagueDetailsActivity.getJackPotViewPager(QuizLeagueDetailsActivity.this).setPadding(QuizLeagueDetailsActivity.scaleDps(QuizLeagueDetailsActivity.this, 41), 0, QuizLeagueDetailsActivity.scaleDps(QuizLeagueDetailsActivity.this, 41), 0);
                    QuizLeagueDetailsActivity.getJackPotViewPager(QuizLeagueDetailsActivity.this).setPageMargin(0);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * A text span that opens the static web-view screen with load_static_url 9 when tapped. It is
     * drawn in the join-button colour without an underline.
     */
    public static class MyClickableSpan extends ClickableSpan {
        public Context context;

        public MyClickableSpan(Context context) {
            this.context = context;
        }

        @Override
        public void onClick(View widget) {
            Intent in = new Intent(context, StaticContentWebViewActivity.class);
            in.putExtra("load_static_url", 9);
            context.startActivity(in);
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            // The super call applies the default link colour and underline, and the two lines
            // after it override both.
            super.updateDrawState(ds);
            ds.setUnderlineText(false);
            ds.setColor(context.getResources().getColor(R.color.join_btn_bg));
        }
    }

    /**
     * Chooses one of two paths by the FROM extra: a quiz-league detail or a private league. Any
     * other value fills no league data, but the lists and the adapter are still set up at the end.
     */
    @Override
    public void initVariables() {
        // Both lists exist before any branch runs, so the adapter built at the end never receives
        // null, even when no branch matches.
        mJackPotBannerList = new ArrayList<>();
        mWinnerList = new ArrayList<>();
        Intent intent = getIntent();
        if (intent != null) {
            mFrom = intent.getStringExtra("FROM");
        }
        // A non-null FROM extra is expected here, because equals is called on it directly.
        if (intent != null && intent.getStringExtra("FROM").equals("FROM_QUIZ_LEAGUE_DETAIL")) {

            leagueID = getIntent().getStringExtra("LEAGUE_ID");
            mMatchKey = intent.getStringExtra("MATCH_KEY");
            mSeasonKey = intent.getStringExtra("SEASON_KEY");
            mBonusApplicable = intent.getStringExtra("BONUS_APPLICABLE");

            mWinPerUser = getIntent().getStringExtra("win_per_user");
            mTotWinner = getIntent().getStringExtra("num_of_winner");

            entryFee = intent.getStringExtra("ENTRY_FEE");
            // ENTRY_FEE must parse as a float. This branch uses formatRupees, while the
            // private-league branch uses formatRupeesWithDecimal.
            mEntryFeeTV.setText(AppUtils.formatRupees(Float.parseFloat(entryFee)) + "");
            mMatchShortName = intent.getStringExtra("MATCH_SHORT_NAME");
            mMatchShortNameTV.setText(mMatchShortName);
            mMatchName = intent.getStringExtra("MATCH_NAME");

            String clocingTime = intent.getStringExtra("CLOSING_TIME");
            String opentime = intent.getStringExtra("START_DATE_INDIA");
            // Cancels any earlier countdown so that two timers never write to the header at once.
            if (timer != null) {
                timer.cancel();
                timer = null;

            }
            // CLOSING_TIME is a count of minutes added to the start time; startTimer shows the
            // arithmetic.
            startTimer(opentime, clocingTime);

            mJackPotBannerCommaSepareted = getIntent().getStringExtra("jack_pot_banner");
            if (mJackPotBannerCommaSepareted != null && mJackPotBannerCommaSepareted.length() > 0) {
                // Splits on commas and drops the spaces around them, so "a.png , b.png" gives
                // ["a.png", "b.png"]. The result has a fixed size and is only read afterwards.
                mJackPotBannerList = Arrays.asList(mJackPotBannerCommaSepareted.split("\\s*,\\s*"));

            }
            mLeagueMsg = intent.getStringExtra("LEAGUE_MESSAGE");
            if (mLeagueMsg != null && !mLeagueMsg.equals("")) {
                mLeagueMsgTV.setVisibility(View.VISIBLE);
                mLeagueMsgTV.setText(mLeagueMsg);

            } else {
                mLeagueMsgTV.setVisibility(View.GONE);
            }

            // MATCH_LEAGUE_OBJ must be a serialized QuizLeague. It supplies the join and win
            // amounts and is the same object passed to the confirmation and info dialogs.
            mQuizLeague = (QuizLeague) intent.getSerializableExtra("MATCH_LEAGUE_OBJ");

            mJoiningAmount = mQuizLeague.joining_amount;
            mWinningAmount = mQuizLeague.win_amount;


            setLeagueEntryType(mQuizLeague);
            // The join button only opens the confirmation dialog with this league; the join
            // request itself goes through hitLeaguePreviewAPI.
            mjoinBTN.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DialogHelper dialogHelper = new DialogHelper();
                    dialogHelper.showQuizConfirmationDialog(QuizLeagueDetailsActivity.this, mQuizLeague);
                }
            });


            mFantacyType = intent.getStringExtra("FANTASY_TYPE");
            mUserCredit = intent.getStringExtra("USER_CREDIT");
            String winAmount = AppUtils.formatRupees(Float.parseFloat(mQuizLeague.win_amount));
            mTotalWinningsTV.setText(winAmount);

            leagueID = intent.getStringExtra("LEAGUE_ID");
            if (mTotWinner != null && mTotWinner.length() > 0) {
                String totalWinner;
                // Uses the singular label for 0 or 1 winners and the plural otherwise: "1" gives
                // the R.string.winner text and "5" gives R.string.winners. The value must be
                // integer text, because Integer.parseInt("2.0") throws NumberFormatException.
                if (Integer.parseInt(mTotWinner) <= 1) {
                    totalWinner = AppUtils.formatFloatWhole(Float.parseFloat(mTotWinner)) + " " + getResources().getString(R.string.winner);
                } else {
                    totalWinner = AppUtils.formatFloatWhole(Float.parseFloat(mTotWinner)) + " " + getResources().getString(R.string.winners);
                }

                mTotWinnerTV.setText(totalWinner);
            }

            // Sent last in this branch, after mWinningAmount is set, because the reply builds
            // adapter rows from that amount.
            hitWinnerAPI(leagueID);


        } else if (intent != null && intent.getStringExtra("FROM").equals("PRIVATE_LEAGUE")) {
            mMatchKey = intent.getStringExtra("MATCH_KEY");
            mSeasonKey = intent.getStringExtra("SEASON_KEY");
            mBonusApplicable = intent.getStringExtra("BONUS_APPLICABLE");

            mTotWinner = getIntent().getStringExtra("num_of_winner");

            entryFee = intent.getStringExtra("ENTRY_FEE");
            mEntryFeeTV.setText(AppUtils.formatRupeesWithDecimal(Float.parseFloat(entryFee)) + "");
            mMatchShortName = intent.getStringExtra("MATCH_SHORT_NAME");
            mMatchShortNameTV.setText(mMatchShortName);


            leagueID = intent.getStringExtra("LEAGUE_ID");
            hitWinnerAPI(leagueID);

            QuizLeague quizLeague = (QuizLeague) intent.getSerializableExtra("MATCH_LEAGUE_OBJ");

            mJoiningAmount = quizLeague.joining_amount;
            mWinningAmount = quizLeague.win_amount;

            setLeagueEntryType(quizLeague);

            mFantacyType = intent.getStringExtra("FANTASY_TYPE");
            mUserCredit = intent.getStringExtra("USER_CREDIT");
            mTotalWinningsTV.setText(AppUtils.formatRupeesWithDecimal(Float.parseFloat(quizLeague.win_amount)));
            // Here num_of_winner has no presence check, so it must be supplied as integer text.
            if (Integer.parseInt(mTotWinner) <= 1) {
                mTotWinnerTV.setText(mTotWinner + " " + getResources().getString(R.string.winner));
            } else {
                mTotWinnerTV.setText(mTotWinner + " " + getResources().getString(R.string.winners));
            }

        }
        // The list and adapter are attached after both branches. The list starts empty and is
        // filled when the winner reply arrives.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setSmoothScrollbarEnabled(true);
        mWinnerRV.setLayoutManager(linearLayoutManager);
        mPrizeBreakupAdapter = new WinnerAdapter(this, mWinnerList, mWinningAmount);
        mWinnerRV.setNestedScrollingEnabled(false);
        mWinnerRV.setAdapter(mPrizeBreakupAdapter);

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quiz_details);
        String lang = AppPreference.INSTANCE.getLanguage();
        AppUtils.setLocale(this, lang);
        initViews();
        initVariables();
    }


    @Override
    public void onNetworkCallInitiated(String api) {
        // Each started request shows a progress dialog held in mProgressLoader, which
        // dismissProgressDialog later closes.
        mProgressLoader = new DialogHelper().createProgressDialog(this, false);
        mProgressLoader.show();
    }

    private void dismissProgressDialog() {
        // Clearing the field makes a second call do nothing.
        if (mProgressLoader != null) {
            mProgressLoader.dismiss();
            mProgressLoader = null;
        }
    }

    /**
     * Converts dp to pixels and rounds to the nearest whole number. For example, 10 dp at density
     * 2.75 gives 27.5 + 0.5 = 28, and 41 dp at density 1.5 gives 61.5 + 0.5 = 62.
     */
    private int getSizeDps(int sizeInDP) {
        float mScale = getResources().getDisplayMetrics().density;
        int dps = (int) (sizeInDP * mScale + 0.5f);
        return dps;
    }

    /**
     * Sorts replies by tag into the join reply and the winner reply; other tags are ignored. The
     * progress dialog is dismissed first, and any exception while parsing or updating the views is
     * only printed.
     */
    @Override
    public void onNetworkCallCompleted(String apiTAG, String result) {
        AppUtils.logDebug("Network_resp_success", apiTAG + " " + result);

        try {
            dismissProgressDialog();
            if (apiTAG.equals("https://quizapi.example/quiz/match")) {
                QuizJoinResponseBean quizJoinResponseBean = QuizJoinResponseBean.fromJson(result);
                if (quizJoinResponseBean != null) {
                    // On status "200" the reply stores this_user, records the join event, keeps
                    // the request id and opens the quiz web view for result code 5026.
                    if (quizJoinResponseBean.status.equals("200")) {
                        if (quizJoinResponseBean.this_user != null) {
                            setThisUserData(quizJoinResponseBean.this_user);
                        }
                        if (quizJoinResponseBean.response != null) {
                            if (quizJoinResponseBean.response.league != null) {
                                /**
                                 * Track the quiz join event
                                 */
                                if (quizJoinResponseBean.response.league.bonus_applicable != null && quizJoinResponseBean.response.league.bonus_applicable.equals("2")) {
                                    mBonousApplied = "Yes";
                                } else
                                    mBonousApplied = "No";
                                CleverTapEvents.trackQuizJoined("Quiz", mMatchName, quizJoinResponseBean.response.league.match_short_name, quizJoinResponseBean.response.league.match_key, "1", quizJoinResponseBean.response.league.league_type, quizJoinResponseBean.response.league.joining_amount, quizJoinResponseBean.response.league.max_players, quizJoinResponseBean.response.league.win_amount,
                                        "General", null, mBonousApplied, "Cash", null, null, null);

                                // The request id is sent back with the next join request, for
                                // example when the quiz returns play_status "1".
                                mRequestID = quizJoinResponseBean.response.league.request_id;
                                mQuizWebviewURL = quizJoinResponseBean.response.league.quiz_url;
                                Intent intent = new Intent(QuizLeagueDetailsActivity.this, QuizWebViewActivity.class);
                                intent.putExtra("QUIZ_WEBVIEW_URL", mQuizWebviewURL);
                                intent.putExtra("MATCH_NAME", mMatchName);
                                intent.putExtra("need_tts", quizJoinResponseBean.response.isNeedTts);
                                startActivityForResult(intent, 5026);
                            }
                        }

                    } else if (quizJoinResponseBean.status.equals("401")) {
                        int nMissiingChips = (int) Math.ceil(Float.parseFloat(quizJoinResponseBean.response.required_credits));
                        showConfirmationDialog("", nMissiingChips).show();
                    } else {
                        new DialogHelper().showErrorSnackbar(QuizLeagueDetailsActivity.this, false, quizJoinResponseBean.message);
                    }
                } else {
                    new DialogHelper().showErrorSnackbar(QuizLeagueDetailsActivity.this, false, getResources().getString(R.string.some_thing_went_wrong));
                }
            } else if (apiTAG.equals(mWinnerApiURL)) {
                QuizPrizeResponseBeanKF winnerResponseBean = QuizPrizeResponseBeanKF.fromJson(result);
                if (winnerResponseBean != null) {
                    if (winnerResponseBean.status.equals("200")) {
                        mNestedScroll.setVisibility(View.VISIBLE);
                        // The banner row appears only when banner names came in. One banner gets
                        // an even 10 dp on each side, while several get 10 and 80 dp, matching the
                        // first-page layout in the page listener.
                        if (mJackPotBannerList != null && mJackPotBannerList.size() > 0) {

                            mJackPotLL.setVisibility(View.VISIBLE);
                            if (mJackPotBannerList.size() == 1) {
                                mJackPotVP.setPadding(getSizeDps(10), 0, (getSizeDps(10)), 0);
                            } else {
                                mJackPotVP.setPadding(getSizeDps(10), 0, (getSizeDps(80)), 0);
                                mJackPotVP.setPageMargin(0);
                            }
                            mJackPotVP.setAdapter(new BannerPagerAdapter2(QuizLeagueDetailsActivity.this, mJackPotBannerList, winnerResponseBean.file_path.promotion_images));
                        } else {
                            mJackPotLL.setVisibility(View.GONE);
                        }
                        if (winnerResponseBean.response != null && winnerResponseBean.response.size() > 0) {
                            mWinningBreakUpTV.setVisibility(View.VISIBLE);
                            mWinnerRV.setVisibility(View.VISIBLE);
                            // Clearing before addAll stops a repeated reply from duplicating rows.
                            mWinnerList.clear();
                            mWinnerList.addAll(winnerResponseBean.response);
                            mPrizeBreakupAdapter = new WinnerAdapter(QuizLeagueDetailsActivity.this, mWinnerList, mWinningAmount);
                            mWinnerRV.setNestedScrollingEnabled(false);
                            mWinnerRV.setAdapter(mPrizeBreakupAdapter);
                        } else {
                            // An empty breakup is shown as one row, rank 1 to 1, winning the whole
                            // league amount.
                            WinnerChildResponse winnerResponseChild = new WinnerChildResponse();
                            winnerResponseChild.win_amount = mWinningAmount;
                            winnerResponseChild.win_from = "1";
                            winnerResponseChild.win_to = "1";
                            mWinnerList.add(winnerResponseChild);
                            mPrizeBreakupAdapter = new WinnerAdapter(QuizLeagueDetailsActivity.this, mWinnerList, mWinningAmount);
                            mWinnerRV.setNestedScrollingEnabled(false);
                            mWinnerRV.setAdapter(mPrizeBreakupAdapter);
                        }
                    } else {

                        // A non-200 winner reply shows the server's own message.
                        new DialogHelper().showErrorSnackbar(QuizLeagueDetailsActivity.this, false, winnerResponseBean.message);
                    }

                } else {

                    Toast.makeText(this, getResources().getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show();
                }
            }


        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onNetworkCallError(String apiTAG, String error) {
        // Handles failures of both requests the same way: dismiss the loader, log the error and
        // show a generic snackbar.
        dismissProgressDialog();
        AppUtils.logDebug("Network_error", apiTAG + " " + error);
        new DialogHelper().showErrorSnackbar(this, false, getResources().getString(R.string.some_thing_went_wrong));
    }

    /**
     * Created in initVariables and handed to each WinnerAdapter; the winner reply fills it.
     */
    private ArrayList<WinnerChildResponse> mWinnerList;

    /**
     * Sends a GET request with the user id and league id as query parameters and stores the URL as
     * the reply tag. With no network, a something-went-wrong dialog is shown and nothing is sent.
     */
    private void hitWinnerAPI(String leagueId) {
        if (NetworkUtils.isNetworkAvailable(this)) {

            if (NetworkUtils.isNetworkAvailable(QuizLeagueDetailsActivity.this)) {
                // The request bean is empty because every parameter travels in the URL.
                WinnerRequestBean prizeRequestBean = new WinnerRequestBean();
                mWinnerApiURL = "https://quizapi.example/quiz/match?option=get_league_winners&user_id=" + AppPreference.INSTANCE.getUserID() + "&league_id=" + leagueId;
                ApiRequest mWinnerApi = new ApiRequest(mWinnerApiURL, "get", QuizLeagueDetailsActivity.this, this);
                mWinnerApi.execute(prizeRequestBean);
            } else {
                new DialogHelper().showSomethingWentWrong(this);
            }
        } else {
            new DialogHelper().showSomethingWentWrong(this);
        }
    }

    /**
     * With "CREATE_TEAM", shows the league dialog, whose button only dismisses it. With any other
     * value, as used here with "", shows the low-balance dialog whose add-cash button starts
     * AddCashActivity. Both layouts need a tv_cancle view, because that listener is attached after
     * either branch. The caller must call show().
     */
    private Dialog showConfirmationDialog(final String isCreateTeam, final int nMissiingChips) {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        if (isCreateTeam.equals("CREATE_TEAM")) {
            dialog.setContentView(R.layout.dialog_league);
            dialog.findViewById(R.id.tv_create_team).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });
        } else {
            // The add_rs string is formatted with an int, so its placeholder must accept an
            // integer; 13 missing credits would fill it with 13.
            String message = getResources().getString(R.string.low_balance) + "\n" + String.format(getResources().getString(R.string.add_rs), nMissiingChips);
            dialog.setContentView(R.layout.dialog_add_cash);
            TextView tvMsg = (TextView) dialog.findViewById(R.id.tv_msg);
            tvMsg.setText(message);
            dialog.findViewById(R.id.tv_add_cash).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    QuizLeagueDetailsActivity.startAddCash(QuizLeagueDetailsActivity.this, nMissiingChips);
                    dialog.dismiss();
                }
            });
        }

        dialog.setCancelable(true);

        dialog.findViewById(R.id.tv_cancle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        return dialog;
    }

    /**
     * Both times arrive as epoch seconds, and closingTime is in minutes. The remaining time is the
     * start time minus the server time, plus the closing minutes. For example, a start of
     * 1,000,000 s, a server time of 999,000 s and 30 minutes give 1,000,000 + 1,800,000 =
     * 2,800,000 ms, about 46 minutes.
     */
    private void startTimer(String matchStartTime, String closingTime) {
        // Hidden first so the header stays empty when no start time is given.
        mStartTimerTV.setVisibility(View.GONE);

        if (matchStartTime == null || matchStartTime.equals("")) {
            return;
        }
        mStartTimerTV.setVisibility(View.VISIBLE);
        // serverTimeStamp comes from the application object in seconds, and closingTime must parse
        // as a long.
        final long countDownMills = (Long.parseLong(matchStartTime) * 1000L) - (((BrareNoApplication) getApplicationContext()).serverTimeStamp * 1000L) + (Long.parseLong(closingTime) * 60 * 1000);

        // A zero or negative remainder means the league has already closed, so the closed dialog
        // and label show at once.
        if (countDownMills <= 0) {
            new DialogHelper().showMatchClosedDialog(QuizLeagueDetailsActivity.this);
            mStartTimerTV.setText(R.string.league_closed);
        } else if (AppUtils.isLessThanSixHours(countDownMills)) {
            // Ticks every second with the formatted remainder. The timer is kept in a field so
            // that onDestroy and initVariables can cancel it.
            timer = new CountDownTimer(countDownMills, 1000) {
                @Override
                public void onTick(long min) {
                    mStartTimerTV.setText(AppUtils.formatCountdown(min));
                }

                @Override
                public void onFinish() {
                    new DialogHelper().showMatchClosedDialog(QuizLeagueDetailsActivity.this);
                    mStartTimerTV.setText(R.string.league_closed);
                }
            }.start();

        } else {

            // Beyond the short window, a static label is built from the start time alone: "today",
            // "tomorrow" or a formatted match time.
            if (DateUtils.isToday(Long.parseLong(matchStartTime) * 1000)) {
                mStartTimerTV.setVisibility(View.VISIBLE);
                mStartTimerTV.setText(getString(R.string.today) + " | " + AppUtils.formatTimeFromSeconds(Long.parseLong(matchStartTime)));
            } else if (AppUtils.isTomorrow(Long.parseLong(matchStartTime))) {
                mStartTimerTV.setVisibility(View.VISIBLE);
                mStartTimerTV.setText(getString(R.string.tomarow) + " | " + AppUtils.formatTimeFromSeconds(Long.parseLong(matchStartTime)));
            } else {
                mStartTimerTV.setVisibility(View.VISIBLE);
                mStartTimerTV.setText(AppUtils.formatMatchTime(Long.parseLong(matchStartTime), countDownMills));
            }
        }
    }

    /**
     * Sends the join_league POST request with the user id and the current request id, which is
     * empty for a fresh join. The league and match keys are remembered here so that retries after
     * add cash or a quiz run reuse them.
     */
    public void hitLeaguePreviewAPI(String league_id, String match_key) {
        if (NetworkUtils.isNetworkAvailable(QuizLeagueDetailsActivity.this)) {
            QuizRequestBean quizRequestBean = new QuizRequestBean();
            mMatchKeyLast = match_key;
            mLeagueIdLast = league_id;
            quizRequestBean.option = "join_league";
            quizRequestBean.league_id = league_id;
            quizRequestBean.match_key = match_key;
            quizRequestBean.user_id = AppPreference.INSTANCE.getUserID();
            quizRequestBean.request_id = mRequestID;
            ApiRequest leaguePreviewAPI = new ApiRequest("https://quizapi.example/quiz/match", "post", QuizLeagueDetailsActivity.this, QuizLeagueDetailsActivity.this);
            leaguePreviewAPI.execute(quizRequestBean);
        } else {
            new DialogHelper().showSomethingWentWrong(this);
        }
    }

    @Override
    public void onDestroy() {
        // Cancelling stops a pending onFinish from showing the closed dialog after the activity is
        // gone.
        if (timer != null) {
            timer.cancel();
        }

        super.onDestroy();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 5009 (add cash) resends the join on success, and 5010 or 5011 close this screen on
        // success. Code 5026 (quiz web view) resends the join with the current id for play_status
        // "1", or clears the id first for "2". Any other result from the quiz clears the id.
        if (requestCode == 5009) {
            if (resultCode == RESULT_OK) {
                hitLeaguePreviewAPI(mLeagueIdLast, mMatchKeyLast);
            }
        } else if (requestCode == 5010 || requestCode == 5011) {
            if (resultCode == RESULT_OK) {
                finish();
            }
        } else if (requestCode == 5026) {
            if (resultCode == RESULT_OK) {
                if (data != null) {
                    String mPlayStatus = data.getStringExtra("play_status");
                    // When data is returned, it must carry play_status, because equals is called
                    // on it directly.
                    if (mPlayStatus.equals("1")) {
                        hitLeaguePreviewAPI(mLeagueIdLast, mMatchKeyLast);
                    } else if (mPlayStatus.equals("2")) {
                        mRequestID = "";
                        hitLeaguePreviewAPI(mLeagueIdLast, mMatchKeyLast);
                    }
                }
            } else {
                mRequestID = "";
            }
        }
    }

    public void setThisUserData(ThisUser thisUser) {
        // Saves the user from the join reply as JSON in the preferences.
        String json = new Gson().toJson(thisUser);
        AppPreference.INSTANCE.setThisUserInfo(json);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // Respond to the action bar's Up/Home button
            case android.R.id.home:
                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Fills the questions, players and bonus rows by replacing the literal "XXX" in string
     * resources; for example, question_count "10" fills the questions text. max_players must be
     * non-null, because String.replace throws NullPointerException on a null replacement.
     */
    public void setLeagueEntryType(QuizLeague quizLeague) {
        if (quizLeague.question_count != null && !quizLeague.question_count.equals("")) {
            String questions = getString(R.string.questions_info).replace("XXX", quizLeague.question_count);
            mQuestionTV.setText(questions);
        } else {
            mQuestionTV.setText(getResources().getString(R.string.questions));
        }

        // A dynamic_league of "2" shows the dynamic row and the winner message; any other value
        // hides both and uses the static players text.
        if (quizLeague.dynamic_league != null && quizLeague.dynamic_league.equals("2")) {
            mHardCodeMsgTV.setVisibility(View.VISIBLE);
            String hardCodeWinningMsg = getString(R.string.hard_code_sg_for_quiz_winner).replace("XXX", quizLeague.max_players);
            mHardCodeMsgTV.setText(hardCodeWinningMsg);
            mDynamicLeagueLL.setVisibility(View.VISIBLE);

            String dynamicMsg = getString(R.string.players_info_dynamic).replace("XXX", quizLeague.max_players);
            mPlayerTV.setText(dynamicMsg);

        } else {
            mHardCodeMsgTV.setVisibility(View.GONE);
            mDynamicLeagueLL.setVisibility(View.GONE);
            String staticMSg = getString(R.string.players_info_static).replace("XXX", quizLeague.max_players);
            mPlayerTV.setText(staticMSg);
        }


        // The bonus row shows only when bonus_applicable is "2" and league_type is not "2". For
        // example, a bonus_percent of 20 reads "20% " followed by the bonus text.
        if (quizLeague.bonus_applicable != null && quizLeague.bonus_applicable.equals("2")) {
            if (quizLeague.league_type.equals("2")) {
                mBonusLeageueLL.setVisibility(View.GONE);
            } else {
                mBonusLeageueLL.setVisibility(View.VISIBLE);
                mBonusPercentageTV.setText(quizLeague.bonus_percent + "% " + getResources().getString(R.string.bonus_applicable));
            }
        } else {
            mBonusLeageueLL.setVisibility(View.GONE);
        }

    }

    @Override
    public void onClick(View view) {
        // The base class handles the click first. mQuizLeague, passed to the info dialog, is set
        // only by the FROM_QUIZ_LEAGUE_DETAIL branch.
        super.onClick(view);

        switch (view.getId()) {
            case R.id.ll_back:
                onBackPressed();
                break;
            case R.id.iv_info:
                new DialogHelper().createQuizInformationDialog(QuizLeagueDetailsActivity.this, mQuizLeague).show();
                break;

        }
    }
}
