/*
 * Shows one match as three tabs (joined fantasy leagues, a second tab whose fragment depends on
 * the from_live extra, and bought player stocks), under a header that holds a close-time countdown
 * and a live scoreboard. onCreate reads the match, source and season keys from the intent before
 * setupTabs builds the fragments, because each fragment copies those keys when it is created.
 * fetchMatchClose sends a GET request, and onNetworkCallCompleted recognizes the reply by its URL.
 * It then stores the match start time and the server timestamp and calls startCloseCountdown
 * again. Near its end and when it finishes, the timer calls fetchMatchClose, so the fetch and
 * countdown feed each other in a loop. updateScoreboard takes its innings and current-batsmen data
 * as arguments and rewrites the score header on each call. countDownTimer is shared by these paths
 * and is cancelled in onDestroy.
 */
package com.brareno.Activities

import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.text.TextUtils
import android.text.format.DateUtils
import android.view.View
import com.brareno.CricketBeans.RequestBean.RequestBean
import com.brareno.Fragments.JoinedLeagueFragment
import com.brareno.Interfaces.INetworkEvent
import com.brareno.R
import com.brareno.bean.ResponseBeanModel.LiveScoreBeanLeagueList
import com.brareno.bean.ResponseBeanModel.ScorePrentBean
import com.brareno.bean.responsebean.MatchCloseResponseBean
import com.brareno.playerstocks.activity.PlayerStocksHomeActivity
import com.brareno.playerstocks.fragment.BuyedStocksFragment
import com.brareno.skillpool.ui.MyPredictorContainer
import com.brareno.skillpool.ui.PredictorHomeActivity
import com.brareno.skillpool.ui.livepolls.UpComingPollsAndLeaguesFragmentNew
import com.google.android.material.tabs.TabLayout
import app.network.ApiRequest
import app.network.NetworkUtils
import java.util.ArrayList
import app.dialog.DialogHelper
import app.util.AppUtils
import app.adapters.TabPagerAdapter
import app.ui.binding.ActivityJoinedLeagueBinding

/**
 * Implements the tab listener to show or hide the play-more button for the selected page, and
 * INetworkEvent to receive the match close reply. onClick overrides a BaseActivity member and
 * handles the back button registered in onCreate.
 */
class AdvancedJoinedLeagueActivity : BaseActivity(), TabLayout.OnTabSelectedListener, INetworkEvent {

    /**
     * Holds the single running countdown, if there is one. startCloseCountdown overwrites this
     * field without cancelling the old timer, so a caller must cancel first, as
     * onNetworkCallCompleted does.
     */
    var countDownTimer: CountDownTimer? = null


    /**
     * Created in setupTabs as page 0. The reference is kept after it is handed to the pager
     * adapter.
     */
    var joinedLeagueFragment: JoinedLeagueFragment? = null

    /**
     * Read from the "from_live" extra. It picks the fragment for tab 1 in setupTabs and makes
     * onCreate open on that tab.
     */
    private var fromLive: Boolean = false


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // binding is lateinit (see its declaration), so it must be assigned here before any
        // listener or other method touches a view; otherwise an
        // UninitializedPropertyAccessException is thrown.
        binding = ActivityJoinedLeagueBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // The click is routed to onClick, which finishes the activity for R.id.ll_back.
        binding.llBack.setOnClickListener(this)
        // Stays hidden until startCloseCountdown makes it visible.
        binding.tvMatchCloseTime.visibility = View.GONE

        // onTabSelected uses this to show or hide tvPlayMore according to the type of the selected
        // fragment.
        binding.tabLayout.setOnTabSelectedListener(this)

        // Must run before setupTabs. getStringExtra yields null for a missing key, and a null or
        // non-numeric MATCH_KEY makes setupTabs throw at matchKey!!.toInt().
        if (intent != null) {
            matchKey = intent.getStringExtra("MATCH_KEY")
            fromScreen = intent.getStringExtra("FROM")
            seasonKey = intent.getStringExtra("SEASON_KEY")
            fromLive = intent.getBooleanExtra("from_live", false);
        }

        // With three pages, a limit of 3 keeps every page alive, so switching tabs does not
        // recreate the fragments.
        binding.viewPager.offscreenPageLimit = 3
        pagerAdapter = TabPagerAdapter(supportFragmentManager)
        // setupTabs must fill the adapter before setupWithViewPager creates one tab per page. The
        // getTabAt(0..2)!! calls below expect exactly the three pages that setupTabs always adds.
        setupTabs()
        binding.tabLayout.setupWithViewPager(binding.viewPager)
        // Each tab gets its own custom layout, in the page order set by setupTabs.
        val tabOne = (binding.tabLayout.getTabAt(0))!!
        tabOne.setCustomView(R.layout.tb_item_fantasy)

        val tabTwo = (binding.tabLayout.getTabAt(1))!!
        tabTwo.setCustomView(R.layout.tb_item_state)

        val tabThree = (binding.tabLayout.getTabAt(2))!!
        tabThree.setCustomView(R.layout.tb_item_stock)

        // Both header panels open ScoreLiveActivity for this match. updateScoreboard registers the
        // same listeners again each time it receives innings.
        binding.llLiveScore.setOnClickListener { view: View ->
            val intent = Intent(
                this@AdvancedJoinedLeagueActivity,
                ScoreLiveActivity::class.java
            )
            intent.putExtra("MATCH_KEY", matchKey)
            startActivity(intent)
        }

        binding.llStickerScore.setOnClickListener { view: View ->
            val intent = Intent(
                this@AdvancedJoinedLeagueActivity,
                ScoreLiveActivity::class.java
            )
            intent.putExtra("MATCH_KEY", matchKey)
            startActivity(intent)
        }

        // The destination depends on the button text set by onTabSelected. The
        // play_more_on_sport_x text opens PredictorHomeActivity, and any other text, such as the
        // player stock label, opens PlayerStocksHomeActivity.
        binding.tvPlayMore.setOnClickListener { view: View ->
            if (binding.tvPlayMore.getText()
                    .equals(getString(R.string.play_more_on_sport_x))
            ) {
                startActivity(Intent(this@AdvancedJoinedLeagueActivity,
                PredictorHomeActivity::class.java))
            } else {
                startActivity(Intent(this@AdvancedJoinedLeagueActivity, PlayerStocksHomeActivity::class.java))
            }
        }

        // Works only because setupTabs has already attached the adapter. Index 1 is the second tab
        // added there.
        if (fromLive) {
            binding.viewPager.setCurrentItem(1);
        }
    }

    /**
     * The order of the addFragment calls fixes the tab indices: 0 is fantasy, 1 is state fantasy,
     * 2 is player stocks. onCreate's custom tab views and setCurrentItem(1) rely on this order.
     */
    private fun setupTabs() {
        val args = Bundle()
        args.putString("MATCH_KEY", matchKey)
        args.putString("FROM", fromScreen)
        joinedLeagueFragment = JoinedLeagueFragment()
        joinedLeagueFragment?.arguments = args
        pagerAdapter!!.addFragment(
            joinedLeagueFragment!!,
            resources.getString(R.string.fantasy)
        )


        // Coming from live, tab 1 is UpComingPollsAndLeaguesFragmentNew and gets no SEASON_KEY.
        // Otherwise it is MyPredictorContainer with SEASON_KEY. Only MyPredictorContainer makes
        // onTabSelected show the play-more button, so in the live case tab 1 hides it.
        if (fromLive) {

            val bundle: Bundle = Bundle()
            bundle.putString("FROM", "cross_marketing")
            bundle.putString("MATCH_KEY", matchKey)
            val fantasyHome = UpComingPollsAndLeaguesFragmentNew()
            fantasyHome.setArguments(bundle)
            pagerAdapter!!.addFragment(fantasyHome, resources.getString(R.string.state_fantasy));


        } else {
            val stateFantasyBundle = Bundle()
            stateFantasyBundle.putString("MATCH_KEY", matchKey)
            stateFantasyBundle.putString("SEASON_KEY", seasonKey)
            stateFantasyBundle.putString("FROM", "cross_marketing")
            val jl = MyPredictorContainer()
            jl.arguments = stateFantasyBundle
            pagerAdapter!!.addFragment(jl, getString(R.string.state_fantasy))

        }


        val playerStockBundle = Bundle()
        playerStockBundle.putString("FROM", "cross_marketing")
        val buyedStocksFragment = BuyedStocksFragment()
        buyedStocksFragment.arguments = playerStockBundle
        // The key is set as a property, not passed in the bundle. Conversion needs a numeric
        // string: "123" becomes 123, while null throws NullPointerException and "abc" throws
        // NumberFormatException.
        buyedStocksFragment.matchKey = matchKey!!.toInt()
        pagerAdapter!!.addFragment(
            buyedStocksFragment,
            resources.getString(R.string.player_stocks)
        )

        // The adapter is attached only after all three pages are added, so the pager sees its
        // final page count.
        binding.viewPager.adapter = pagerAdapter
    }

    private val selfListener: INetworkEvent = this

    /**
     * Created in onCreate before setupTabs runs, which the !! calls in setupTabs depend on.
     */
    var pagerAdapter: TabPagerAdapter? = null

    /**
     * onNetworkCallCompleted compares incoming URLs against this value. Because it is lateinit,
     * fetchMatchClose must have assigned it before any completion callback arrives.
     */
    private lateinit var mMatchCloseURL: String

    /**
     * With no network, it shows only the no-internet dialog and sends no request, so the countdown
     * refresh loop stops there.
     */
    fun fetchMatchClose() {
        if (NetworkUtils.isNetworkAvailable(this)) {
            val requestBean = RequestBean()
            // matchKey is concatenated into the query string; a null key would become the text
            // "null".
            mMatchCloseURL = "https://api.fantasy-league.example/cricket/match?match_key=" + matchKey;
            // Sends an empty RequestBean with a GET. The reply is handled in
            // onNetworkCallCompleted.
            ApiRequest(mMatchCloseURL, "get", this, this).execute(requestBean)
        } else {
            DialogHelper().showNoInternetDialog(this)
        }
    }

    /**
     * The match start time in unix seconds from the last close reply; it is the moment the
     * countdown counts toward.
     */
    private var matchStartTime: Long = 0

    /**
     * closeTime and the server timestamp are in seconds, as the later multiplications by 1000
     * show. There are three outcomes: a closed label when the time has passed, a ticking timer
     * inside the countdown window, or a static day and time label. Example: closeTime 10,000 and
     * server time 9,400 give a diff of 600 seconds, so the timer runs for 600,000 ms.
     */
    fun startCloseCountdown(closeTime: Long) {
        binding.tvMatchCloseTime.visibility = View.VISIBLE

        // Uses the server time last stored on the application, not the device clock.
        // onNetworkCallCompleted updates it just before calling this method.
        val now = BrareNoApplication.getAppContext().serverTimeStamp
        val diff = closeTime - now

        // A diff of zero counts as closed. No timer is started in this branch, so the refresh loop
        // ends.
        if (diff <= 0) {
            binding.tvMatchCloseTime.visibility = View.VISIBLE
            binding.tvMatchCloseTime.setText(
                resources.getString(
                    R.string.league_closed
                )
            )
        } else {

            // AppUtils.isCountdownWindow decides whether diff is short enough for a live
            // countdown. If not, the else branch shows a static day or date label.
            if (AppUtils.isCountdownWindow(diff)) {
                // Runs for diff seconds converted to milliseconds and ticks every 1000 ms.
                countDownTimer = object : CountDownTimer(diff * 1000, 1000) {

                    override fun onTick(millisUntilFinished: Long) {
                        // With an empty matchCloseLabel, the countdown is always shown. Otherwise
                        // it shows only under 30 minutes (1,800,000 ms): for example, 2,000,000 ms
                        // left hides the view and 1,500,000 ms shows it.
                        if (TextUtils.isEmpty(matchCloseLabel)) {
                            binding.tvMatchCloseTime.visibility = View.VISIBLE
                            binding.tvMatchCloseTime.text =
                                AppUtils.formatCountdown(millisUntilFinished)
                        } else if (millisUntilFinished < 30 * 60 * 1000) {
                            binding.tvMatchCloseTime.visibility = View.VISIBLE
                            binding.tvMatchCloseTime.text =
                                AppUtils.formatCountdown(millisUntilFinished)
                        } else {
                            binding.tvMatchCloseTime.visibility = View.GONE
                        }

                        // refresh the match details just before the countdown runs out
                        if (millisUntilFinished in 5000..5999) {
                            fetchMatchClose()
                        }
                    }

                    // The reply restarts the countdown with fresh server times. Once the start
                    // time has passed, startCloseCountdown shows league_closed and the loop ends.
                    override fun onFinish() {
                        fetchMatchClose()
                    }
                }
                countDownTimer?.start()
            } else {
                binding.tvMatchCloseTime.visibility = View.VISIBLE
                // DateUtils.isToday takes milliseconds, hence the *1000. AppUtils.isTomorrow and
                // formatTime are given the raw seconds value.
                if (DateUtils.isToday(closeTime * 1000)) {
                    binding.tvMatchCloseTime.text =
                        getString(R.string.today) + " | " + AppUtils.formatTime(
                            closeTime
                        )
                } else if (AppUtils.isTomorrow(closeTime)) {
                    binding.tvMatchCloseTime.text =
                        getString(R.string.tomarow) + " | " + AppUtils.formatTime(
                            closeTime
                        )
                } else {
                    binding.tvMatchCloseTime.visibility = View.VISIBLE
                    // Dates further away than tomorrow are formatted from both the close time and
                    // the remaining diff.
                    binding.tvMatchCloseTime.text =
                        AppUtils.formatDate(
                            closeTime,
                            diff
                        )
                }
            }
        }
    }

    /**
     * Read from the SEASON_KEY extra and passed only to MyPredictorContainer's bundle in
     * setupTabs.
     */
    var seasonKey: String? = ""
    var seasonName = ""

    var matchTitle = ""
    var leagueTitle = ""
    var contestTitle = ""
    var prizeText = ""
    /**
     * Read from MATCH_KEY and used for tab arguments, the close request URL and the
     * ScoreLiveActivity extras. setupTabs needs it to parse as an integer.
     */
    var matchKey: String? = ""
    var fromScreen: String? = ""
    var entryFeeText = ""

    /**
     * When non-empty, onTick shows the countdown only in its last 30 minutes.
     */
    var matchCloseLabel: String = ""

    var showTabs = true

    /**
     * Public setter for the header title. It needs binding, so it must be called after onCreate.
     */
    fun setTitleText(title: String?) {
        binding.tvTitle.text = title
    }

    /**
     * Assigned at the start of onCreate. Every view access in this class goes through it.
     */
    lateinit var binding: ActivityJoinedLeagueBinding

    /**
     * Empty overrides of BaseActivity hooks; all view setup happens in onCreate.
     */
    override fun initViews() {
    }

    override fun initVariables() {
    }


    /**
     * Other URLs are ignored, and a reply that fromJson turns into null is dropped with no change
     * to the countdown. Steps run in order: store the start time, store the server time that
     * startCloseCountdown reads, cancel the old timer so two never tick at once, then start again.
     */
    override fun onNetworkCallCompleted(apiUrl: String?, response: String?) {
        if (apiUrl == mMatchCloseURL) {
            val matchCloseInfoResponseBean = MatchCloseResponseBean.fromJson(response)
            if (matchCloseInfoResponseBean != null) {


                matchStartTime =
                    matchCloseInfoResponseBean.response.match_details.start_date_unix.toLong()
                (application as BrareNoApplication).serverTimeStamp =
                    matchCloseInfoResponseBean.server_timestamp.toLong()

                countDownTimer?.cancel();
                countDownTimer = null;
                startCloseCountdown(matchStartTime)

            }
        }
    }


    /**
     * Errors are ignored. No retry is scheduled, so the countdown label keeps its last text.
     */
    override fun onNetworkCallError(apiUrl: String?, response: String?) {
    }

    override fun onNetworkCallInitiated(apiUrl: String?) {
    }

    /**
     * Looks up the page at the tab's position and chooses by fragment type. Page 0, and page 1
     * when it is UpComingPollsAndLeaguesFragmentNew, hide the button. tab!! throws if the tab is
     * null.
     */
    override fun onTabSelected(tab: TabLayout.Tab?) {
        var item = pagerAdapter?.getItem(tab!!.getPosition())

        if (item is MyPredictorContainer) {
            binding.tvPlayMore.visibility = View.VISIBLE
            binding.tvPlayMore.setText(getString(R.string.play_more_on_sport_x))

        } else if (item is BuyedStocksFragment) {
            binding.tvPlayMore.visibility = View.VISIBLE
            binding.tvPlayMore.setText(getString(R.string.play_more_on_player_stock))

        } else {
            binding.tvPlayMore.visibility = View.GONE

        }
    }

    override fun onTabUnselected(tab: TabLayout.Tab?) {
    }

    override fun onTabReselected(tab: TabLayout.Tab?) {

    }

    /**
     * Cancelled before super.onDestroy so no further tick or onFinish writes to views or starts a
     * request after destruction.
     */
    override fun onDestroy() {
        countDownTimer?.cancel()
        countDownTimer = null
        super.onDestroy()
    }


    /**
     * An empty list hides both score panels. A non-empty list resets the fields, shows the live
     * status, fills the current-batsmen panel when a sticker is present, and then places innings
     * by count. Lists of 1 to 4 fill scores; a longer list gets only team names from the first two
     * innings, with scores left at the reset values.
     */
    fun updateScoreboard(
        mMatchInnings: ArrayList<LiveScoreBeanLeagueList>,
        seasonKeyName: String?,
        from: String?,
        teamKeyNameA: String?,
        teamKeyNameB: String?,
        scorePrentBean: ScorePrentBean?
    ) {

        // innings is the same list object as mMatchInnings, not a copy.
        var innings = mMatchInnings;
        if (mMatchInnings.size > 0) {
            // The reset comes first so that rows the count branch does not write show "Yet to bat"
            // instead of values from the previous call.
            resetScoreFeild();


            binding.llLiveScore.setOnClickListener { view: View? ->
                val intent = Intent(
                    this@AdvancedJoinedLeagueActivity,
                    ScoreLiveActivity::class.java
                )
                intent.putExtra("MATCH_KEY", matchKey)
                startActivity(intent)
            }

            binding.llStickerScore.setOnClickListener { view: View? ->
                val intent = Intent(
                    this@AdvancedJoinedLeagueActivity,
                    ScoreLiveActivity::class.java
                )
                intent.putExtra("MATCH_KEY", matchKey)
                startActivity(intent)
            }

            binding.llLiveScore.visibility = View.VISIBLE
            binding.tvMatchStatus.text = resources.getString(R.string.live)
            binding.tvMatchStatus.setCompoundDrawablesWithIntrinsicBounds(R.drawable.green_rounded_circle_8dp, 0, 0, 0)


            // Without sticker data, the current-batsmen panel is hidden and only the innings rows
            // are updated.
            if (scorePrentBean?.sticker != null) {
                binding.llStickerScore.visibility = View.VISIBLE


                // Each numeric field that is empty, null, or the literal text "null" becomes "0".
                // The bean passed in is changed in place, so the caller's object holds the
                // normalized values afterwards.
                if (!TextUtils.isEmpty(scorePrentBean?.sticker!!.sticker_batsmen_runs)) {
                    if (scorePrentBean?.sticker!!.sticker_batsmen_runs
                            .contentEquals("null")
                    ) {
                        scorePrentBean?.sticker!!.sticker_batsmen_runs = "0"
                    }
                } else {
                    scorePrentBean?.sticker!!.sticker_batsmen_runs = "0"
                }

                if (!TextUtils.isEmpty(scorePrentBean?.sticker!!.sticker_batsmen_ball_faced)) {
                    if (scorePrentBean?.sticker!!.sticker_batsmen_ball_faced
                            .contentEquals("null")
                    ) {
                        scorePrentBean?.sticker!!.sticker_batsmen_ball_faced = "0"
                    }
                } else {
                    scorePrentBean?.sticker!!.sticker_batsmen_ball_faced = "0"
                }

                if (!TextUtils.isEmpty(scorePrentBean?.sticker!!.non_sticker_batsmen_runs)) {
                    if (scorePrentBean?.sticker!!.non_sticker_batsmen_runs
                            .contentEquals("null")
                    ) {
                        scorePrentBean?.sticker!!.non_sticker_batsmen_runs = "0"
                    }
                } else {
                    scorePrentBean?.sticker!!.non_sticker_batsmen_runs = "0"
                }

                if (!TextUtils.isEmpty(scorePrentBean?.sticker!!.non_sticker_batsmen_ball_faced)) {
                    if (scorePrentBean?.sticker!!.non_sticker_batsmen_ball_faced
                            .contentEquals("null")
                    ) {
                        scorePrentBean?.sticker!!.non_sticker_batsmen_ball_faced = "0"
                    }
                } else {
                    scorePrentBean?.sticker!!.non_sticker_batsmen_ball_faced = "0"
                }

                if (!TextUtils.isEmpty(scorePrentBean?.sticker!!.bowler_run_conceded)) {
                    if (scorePrentBean?.sticker!!.bowler_run_conceded
                            .contentEquals("null")
                    ) {
                        scorePrentBean?.sticker!!.bowler_run_conceded = "0"
                    }
                } else {
                    scorePrentBean?.sticker!!.bowler_run_conceded = "0"
                }

                if (!TextUtils.isEmpty(scorePrentBean?.sticker!!.bowler_wickets)) {
                    if (scorePrentBean?.sticker!!.bowler_wickets
                            .contentEquals("null")
                    ) {
                        scorePrentBean?.sticker!!.bowler_wickets = "0"
                    }
                } else {
                    scorePrentBean?.sticker!!.bowler_wickets = "0"
                }

                if (!TextUtils.isEmpty(scorePrentBean?.sticker!!.bowler_overs)) {
                    if (scorePrentBean?.sticker!!.bowler_overs
                            .contentEquals("null")
                    ) {
                        scorePrentBean?.sticker!!.bowler_overs = "0"
                    }
                } else {
                    scorePrentBean?.sticker!!.bowler_overs = "0"
                }

                // For names, an empty value or the text "null" shows "----"; otherwise the name
                // goes through AppUtils.formatPlayerName.
                if (!TextUtils.isEmpty(scorePrentBean?.sticker!!.striker_batsmen_name)) {
                    if (!scorePrentBean?.sticker!!.striker_batsmen_name
                            .contentEquals("null")
                    ) {
                        binding.tvStrikerName.text =
                            AppUtils.formatPlayerName(scorePrentBean?.sticker!!.striker_batsmen_name)
                    } else {
                        binding.tvStrikerName.text = "----"
                    }
                } else {
                    binding.tvStrikerName.text = "----"
                }

                if (!TextUtils.isEmpty(scorePrentBean?.sticker!!.non_sticker_batsmen_name)) {
                    if (!scorePrentBean?.sticker!!.non_sticker_batsmen_name
                            .contentEquals("null")
                    ) {
                        binding.tvNonStrikerName.text =
                            AppUtils.formatPlayerName(scorePrentBean?.sticker!!.non_sticker_batsmen_name)
                    } else {
                        binding.tvNonStrikerName.text = "----"
                    }
                } else {
                    binding.tvNonStrikerName.text = "----"
                }

                if (!TextUtils.isEmpty(scorePrentBean?.sticker!!.bowler_name)) {
                    if (!scorePrentBean?.sticker!!.bowler_name.contentEquals("null")) {
                        binding.tvBowlerName.text =
                            AppUtils.formatPlayerName(scorePrentBean?.sticker!!.bowler_name)
                    } else {
                        binding.tvBowlerName.text = "----"
                    }
                } else {
                    binding.tvBowlerName.text = "----"
                }

                // Example: runs "45" and balls "30" give "45*(30)". The non-striker has no
                // asterisk, e.g. "12(9)". The bowler shows runs/wickets(overs), e.g. "23/1(4.2)".
                binding.tvStrikerScore.text =
                    scorePrentBean?.sticker!!.sticker_batsmen_runs + "*" + "(" + scorePrentBean?.sticker!!.sticker_batsmen_ball_faced + ")"
                binding.tvNonStrikerScore.text =
                    scorePrentBean?.sticker!!.non_sticker_batsmen_runs + "" + "(" + scorePrentBean?.sticker!!.non_sticker_batsmen_ball_faced + ")"
                binding.tvBowlerScore.text =
                    scorePrentBean?.sticker!!.bowler_run_conceded + "/" + scorePrentBean?.sticker!!.bowler_wickets + "(" + scorePrentBean?.sticker!!.bowler_overs + ")"

                // The first min(size, 6) entries are bound to ball1..ball6 in order. For example,
                // 18 entries bind indices 0 to 5, and 3 entries bind only ball1 to ball3.
                if (scorePrentBean?.sticker!!.last_18_balls != null && scorePrentBean?.sticker!!.last_18_balls.size > 0) {
                    binding.llLastBalls.visibility = View.VISIBLE

                    when (scorePrentBean?.sticker!!.last_18_balls.size) {
                        1 -> AppUtils.bindBallView(binding.ball1, scorePrentBean?.sticker!!.last_18_balls.get(0), this)
                        2 -> {
                            AppUtils.bindBallView(binding.ball1, scorePrentBean?.sticker!!.last_18_balls.get(0), this)
                            AppUtils.bindBallView(binding.ball2, scorePrentBean?.sticker!!.last_18_balls.get(1), this)
                        }
                        3 -> {
                            AppUtils.bindBallView(binding.ball1, scorePrentBean?.sticker!!.last_18_balls.get(0), this)
                            AppUtils.bindBallView(binding.ball2, scorePrentBean?.sticker!!.last_18_balls.get(1), this)
                            AppUtils.bindBallView(binding.ball3, scorePrentBean?.sticker!!.last_18_balls.get(2), this)
                        }
                        4 -> {
                            AppUtils.bindBallView(binding.ball1, scorePrentBean?.sticker!!.last_18_balls.get(0), this)
                            AppUtils.bindBallView(binding.ball2, scorePrentBean?.sticker!!.last_18_balls.get(1), this)
                            AppUtils.bindBallView(binding.ball3, scorePrentBean?.sticker!!.last_18_balls.get(2), this)
                            AppUtils.bindBallView(binding.ball4, scorePrentBean?.sticker!!.last_18_balls.get(3), this)
                        }
                        5 -> {
                            AppUtils.bindBallView(binding.ball1, scorePrentBean?.sticker!!.last_18_balls.get(0), this)
                            AppUtils.bindBallView(binding.ball2, scorePrentBean?.sticker!!.last_18_balls.get(1), this)
                            AppUtils.bindBallView(binding.ball3, scorePrentBean?.sticker!!.last_18_balls.get(2), this)
                            AppUtils.bindBallView(binding.ball4, scorePrentBean?.sticker!!.last_18_balls.get(3), this)
                            AppUtils.bindBallView(binding.ball5, scorePrentBean?.sticker!!.last_18_balls.get(4), this)
                        }
                        else -> {
                            AppUtils.bindBallView(binding.ball1, scorePrentBean?.sticker!!.last_18_balls.get(0), this)
                            AppUtils.bindBallView(binding.ball2, scorePrentBean?.sticker!!.last_18_balls.get(1), this)
                            AppUtils.bindBallView(binding.ball3, scorePrentBean?.sticker!!.last_18_balls.get(2), this)
                            AppUtils.bindBallView(binding.ball4, scorePrentBean?.sticker!!.last_18_balls.get(3), this)
                            AppUtils.bindBallView(binding.ball5, scorePrentBean?.sticker!!.last_18_balls.get(4), this)
                            AppUtils.bindBallView(binding.ball6, scorePrentBean?.sticker!!.last_18_balls.get(5), this)
                        }
                    }
                } else {
                    // INVISIBLE keeps the row's space in the layout, unlike GONE.
                    binding.llLastBalls.visibility = View.INVISIBLE
                }

            } else {
                binding.llStickerScore.visibility = View.GONE
            }

            // With one innings, team A's name is the batting side. Team B's name is whichever of
            // teamKeyNameA or teamKeyNameB differs from it. If the batting short name is null,
            // isTeamOne is false and team B shows teamKeyNameA.
            if (mMatchInnings.size == 1) {
                binding.tvTeamAName.text = innings.get(0)?.team_short_name
                // with one innings, the other team is whichever of the two is not batting
                val isTeamOne = innings.get(0)?.team_short_name?.let {
                    it == teamKeyNameA
                } == true
                if (isTeamOne) {
                    binding.tvTeamBName.text = teamKeyNameB;
                } else {
                    binding.tvTeamBName.text = teamKeyNameA;
                }

            } else if (mMatchInnings.size > 1) {
                binding.tvTeamAName.text = innings.get(0)?.team_short_name
                binding.tvTeamBName.text = innings.get(1)?.team_short_name
            }
            // Scores are written as runs/wickets with overs in brackets, e.g. "150/3" and
            // "(20.0)". With one or two innings, both second-innings rows are hidden.
            if (mMatchInnings.size == 1) {
                binding.tvTeamAFirstScore.text = innings.get(0)?.runs.toString() + "/" + innings?.get(0)?.wickets

                binding.tvTeamAFirstOvers.text =
                    "(" + innings.get(0)?.overs + ")"
                binding.llTeamASecondInnings.visibility = View.GONE
                binding.llTeamBSecondInnings.visibility = View.GONE

            } else if (mMatchInnings.size == 2) {

                binding.tvTeamAFirstScore.text = innings.get(0)?.runs.toString() + "/" + innings?.get(0)?.wickets
                binding.tvTeamAFirstOvers.text =
                    "(" + innings.get(0)?.overs + ")"


                binding.tvTeamBFirstScore.text = innings.get(1)?.runs.toString() + "/" + innings?.get(1)?.wickets
                binding.tvTeamBFirstOvers.text =
                    "(" + innings.get(1)?.overs + ")"
                binding.llTeamASecondInnings.visibility = View.GONE
                binding.llTeamBSecondInnings.visibility = View.GONE

            } else if (mMatchInnings.size == 3) {
                // With three innings, both second rows are shown. The third innings goes to team
                // A's or team B's second row depending on whether its team_key matches innings 0.
                binding.llTeamASecondInnings.visibility = View.VISIBLE
                binding.llTeamBSecondInnings.visibility = View.VISIBLE
                binding.tvTeamAFirstScore.text = innings.get(0)?.runs.toString() + "/" + innings?.get(0)?.wickets
                binding.tvTeamAFirstOvers.text =
                    "(" + innings.get(0)?.overs + ")"

                binding.tvTeamBFirstScore.text = innings.get(1)?.runs.toString() + "/" + innings?.get(1)?.wickets
                binding.tvTeamBFirstOvers.text =
                    "(" + innings.get(1)?.overs + ")"


                // the third innings goes to the second row of whichever team is batting it
                if (innings.get(0)?.team_key == innings.get(2)?.team_key) {

                    binding.tvTeamASecondScore.text = innings.get(2)?.runs.toString() + "/" + innings?.get(2)?.wickets
                    binding.tvTeamASecondOvers.text =
                        "(" + innings.get(2)?.overs + ")"


                } else {
                    binding.tvTeamBSecondScore.text = innings.get(2)?.runs.toString() + "/" + innings?.get(2)?.wickets
                    binding.tvTeamBSecondOvers.text =
                        "(" + innings.get(2)?.overs + ")"
                }
            } else if (mMatchInnings.size == 4) {
                binding.llTeamASecondInnings.visibility = View.VISIBLE
                binding.llTeamBSecondInnings.visibility = View.VISIBLE
                binding.tvTeamAFirstScore.text = innings.get(0)?.runs.toString() + "/" + innings?.get(0)?.wickets
                binding.tvTeamAFirstOvers.text =
                    "(" + innings.get(0)?.overs + ")"

                binding.tvTeamBFirstScore.text = innings.get(1)?.runs.toString() + "/" + innings?.get(1)?.wickets
                binding.tvTeamBFirstOvers.text =
                    "(" + innings.get(1)?.overs + ")"

                // If innings 2 is batted by innings 0's team (keys a,b,a,b), innings 2 fills team
                // A's second row and innings 3 fills team B's. Otherwise (keys a,b,b,a), innings 2
                // goes to team B and innings 3 to team A.
                if (innings.get(0)?.team_key == innings.get(2)?.team_key) {
                    binding.tvTeamASecondScore.text = innings.get(2)?.runs.toString() + "/" + innings?.get(2)?.wickets
                    binding.tvTeamASecondOvers.text =
                        "(" + innings.get(2)?.overs + ")"

                    binding.tvTeamBSecondScore.text = innings.get(3)?.runs.toString() + "/" + innings?.get(3)?.wickets
                    binding.tvTeamBSecondOvers.text =
                        "(" + innings.get(3)?.overs + ")"

                } else {
                    binding.tvTeamBSecondScore.text = innings.get(2)?.runs.toString() + "/" + innings?.get(2)?.wickets
                    binding.tvTeamBSecondOvers.text =
                        "(" + innings.get(2)?.overs + ")"


                    binding.tvTeamASecondScore.text = innings.get(3)?.runs.toString() + "/" + innings?.get(3)?.wickets
                    binding.tvTeamASecondOvers.text =
                        "(" + innings.get(3)?.overs + ")"
                }
            }
        } else {
            // An empty innings list hides both score panels and leaves their old contents in
            // place.
            binding.llLiveScore.visibility = View.GONE
            binding.llStickerScore.visibility = View.GONE
        }
    }

    /**
     * Puts placeholder text and the default logo in every score field. updateScoreboard calls it
     * before writing only the rows its innings count covers.
     */
    fun resetScoreFeild() {
        binding.tvTeamAName.text = "Team A"
        binding.tvTeamBName.text = "Team B"
        binding.tvTeamAFirstScore.text = "Yet to bat"
        binding.tvTeamAFirstOvers.text = ""
        binding.tvTeamASecondScore.text = "Yet to bat"
        binding.tvTeamASecondOvers.text = ""
        binding.tvTeamBFirstScore.text = "Yet to bat"
        binding.tvTeamBFirstOvers.text = ""
        binding.tvTeamBSecondScore.text = "Yet to bat"
        binding.tvTeamBSecondOvers.text = ""

        binding.ivTeamALogo.setImageResource(R.mipmap.ic_logo)
        binding.ivTeamBLogo.setImageResource(R.mipmap.ic_logo)

    }


    /**
     * Only the back button is handled. Clicks from other views registered with this listener do
     * nothing.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.ll_back -> {
                finish()
            }
        }
    }



}
