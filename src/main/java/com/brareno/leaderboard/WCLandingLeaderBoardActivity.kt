/*
 * Shows a leaderboard landing screen. It reads a stored leaderboard id, requests that leaderboard,
 * and lets the response choose between an empty state, a stats-only view and a full match view.
 * When a match is present, bindLeaderboard stores the live and upcoming match keys and then
 * requests active polls. Both replies come back through onNetworkCallCompleted, which tells them
 * apart by URL prefix. The team short names and the upcoming match key saved during binding are
 * reused later by the click handlers that open league lists, while the other handlers open
 * ranking, wallet, help and web pages with fixed extras.
 */
package com.brareno.leaderboard

import android.content.Intent
import android.os.Bundle
import android.text.format.DateUtils
import android.view.View
import com.brareno.Activities.BrareNoApplication
import com.brareno.Activities.BaseActivity
import com.brareno.Activities.HowToPlayPoker
import com.brareno.Activities.PointSystemActivity
import com.brareno.Activities.WalletActivity
import com.brareno.Activities.WebViewActivity
import com.brareno.CricketBeans.RequestBean.RequestBean
import com.brareno.Interfaces.INetworkEvent
import com.brareno.R
import com.brareno.advancedLeagueList.AdvancedLeagueListActivity
import com.brareno.bean.RequestBean.ChangePassRequestBean
import com.brareno.bean.ResponseBeanModel.Matches
import com.brareno.leaderboard.model.WCLeadeboardResponseBean
import com.brareno.skillpool.model.ActivePollsItem
import com.brareno.skillpool.model.MarketTagsItem
import com.brareno.skillpool.model.UpcommingPollResponse
import com.brareno.skillpool.ui.PredictorHomeActivity
import com.bumptech.glide.Glide
import app.ui.binding.ActivityWcLandingLeaderboardBinding
import app.dialog.DialogHelper
import com.brareno.skillpool.formatAmount
import com.bumptech.glide.load.engine.DiskCacheStrategy
import app.network.ApiRequest
import app.network.NetworkUtils
import org.apache.commons.collections4.CollectionUtils
import org.apache.commons.collections4.Predicate
import com.brareno.AppPrefrences.AppPreference
import app.util.AppUtils

/**
 * Serves as its own network listener: each ApiRequest is built with this activity as the callback,
 * so every response for this screen is handled by the three INetworkEvent overrides at the bottom.
 */
class WCLandingLeaderBoardActivity : BaseActivity(), INetworkEvent {

    lateinit var binding: ActivityWcLandingLeaderboardBinding
    /**
     * Read from preferences in initVariables; used both as the query value of the leaderboard
     * request and, as a string, as the LEADERBOARD_ID extra for the ranking screen.
     */
    var leaderboardId: Int = 0
    /**
     * The match the header is drawn from: the first live match if any, otherwise the upcoming
     * match.
     */
    var currentMatch: Matches? = null
    var liveMatch: Matches? = null
    var upcomingMatch: Matches? = null
    /**
     * True when currentMatch came from the live list; it picks the green live banner over the red
     * start-time banner.
     */
    var isLive: Boolean = false
    lateinit var questionList: ArrayList<ActivePollsItem>
    /**
     * Assigned only when a polls response has at least one poll left after filtering;
     * openPredictor passes it on as the market_id extra.
     */
    lateinit var marketTagItem: MarketTagsItem
    lateinit var pollAdapter: PollsAdapter
    /**
     * Key of the upcoming match. All three league-list handlers refuse to navigate and show an
     * alert while it is null or empty, even if a live match exists.
     */
    var matchKey: String? = ""
    /**
     * When non-empty, this key is preferred over matchKey when active polls are requested.
     */
    var liveMatchKey: String? = ""
    var teamAShortName: String = ""
    var teamBShortName: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStatusBarColor("#272727")
        // The binding must be inflated and set before any listener is attached, because every
        // handler and initVariables reach views through it.
        binding = ActivityWcLandingLeaderboardBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.ivBack.setOnClickListener {
            goBack()
        }
        binding.tvFooterBack.setOnClickListener {
            goBackFromFooter()
        }
        binding.ivWallet.setOnClickListener {
            openWallet()
        }
        // Runs last so that all views exist before the leaderboard request starts.
        initVariables()
    }

    /**
     * Left empty: all view wiring happens in onCreate and initVariables.
     */
    override fun initViews() {
    }

    override fun initVariables() {
        leaderboardId =
            AppPreference.INSTANCE.getIntegerCount(AppPreference.SharedPreferencesKeys.WCLeaderBoardID.toString())

        // The list and adapter are created before loadLeaderboard. The polls callback clears and
        // refills this same list instance and then notifies the adapter, so they must be
        // initialized before any response can arrive.
        questionList = ArrayList()
        pollAdapter = PollsAdapter(this, questionList)
        binding.rvPolls.adapter = pollAdapter
        loadLeaderboard()
        binding.tvPointSystem.setOnClickListener {
            openPointSystem()
        }
        binding.tvHowToPlay.setOnClickListener {
            openHowToPlay()
        }
        binding.tvTermsConditions.setOnClickListener {
            openTermsConditions()
        }
        binding.tvLeaderboardInfo.setOnClickListener {
            openLeaderboardWeb()
        }
        binding.tvLeaderboardDetails.setOnClickListener {
            openLeaderboardWebLang()
        }
        binding.tvViewRanking.setOnClickListener {
            openRanking()
        }
        binding.layoutRanking.setOnClickListener {
            openRankingDetail()
        }

        binding.btnLeagueList.setOnClickListener {
            openLeagueList()
        }
        binding.btnPredictor.setOnClickListener {
            openPredictor()
        }
        binding.btnMatchLeagueList.setOnClickListener {
            openLeagueListFromMatch()
        }
        binding.btnStockLeagueList.setOnClickListener {
            openStockLeagueList()
        }
    }

    /**
     * Chooses one of three layouts from the response. With no live matches, no upcoming match and
     * no participation, only the no-data view is shown. With participation but no matches, the
     * user stats and prize are shown without match info. In every other case the full view is
     * bound.
     */
    fun bindLeaderboard(leaderboard: WCLeadeboardResponseBean?) {
        // No matches and no participation: only the empty state is shown
        if (leaderboard?.response?.live_matches.isNullOrEmpty() && leaderboard?.response?.upcoming_matches == null &&
            leaderboard?.response?.user_participation == null
        ) {
            binding.layoutContent.visibility = View.GONE
            binding.layoutNoData.visibility = View.VISIBLE
            return
        } else if (leaderboard?.response?.live_matches.isNullOrEmpty() && leaderboard?.response?.upcoming_matches == null && leaderboard?.response?.user_participation != null) {
            binding.layoutContent.visibility = View.VISIBLE
            binding.layoutMatch.visibility = View.GONE
            binding.tvMatchStatus.visibility = View.GONE
            binding.layoutUserStats.visibility = View.VISIBLE
            binding.layoutSummary.visibility = View.VISIBLE
            binding.layoutNoData.visibility = View.GONE
            binding.layoutMatchInfo.visibility = View.GONE
            binding.tvRank.text = leaderboard?.response?.user_participation?.rank
            // Cash is parsed to a float and formatted, then prefixed with the rupee sign.
            binding.tvCashApplied.text = "₹" + leaderboard?.response?.user_participation?.cash_applied?.toFloat()?.formatAmount()
            binding.tvPointsEarned.text = leaderboard?.response?.user_participation?.points_earned
            Glide.with(this)
                .load(leaderboard?.response?.prize?.image)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.mipmap.icon_default)
                .dontAnimate()
                .into(binding.ivPrize)
            return
        } else {
            binding.layoutContent.visibility = View.VISIBLE
            binding.layoutNoData.visibility = View.GONE
        }
        // Only the first live match is used; any further live matches in the list are ignored.
        if (!leaderboard?.response?.live_matches.isNullOrEmpty()) {
            currentMatch = leaderboard?.response?.live_matches?.get(0)
            isLive = true
        } else {
            currentMatch = leaderboard?.response?.upcoming_matches
            isLive = false
        }
        // These keys are only assigned, never cleared. If a later response lacks a live or
        // upcoming match, the keys from an earlier binding stay in place.
        if (!leaderboard?.response?.live_matches.isNullOrEmpty()) {
            liveMatch = leaderboard?.response?.live_matches?.get(0)
            liveMatchKey = liveMatch?.match_key
        }
        if (leaderboard?.response?.upcoming_matches != null) {
            upcomingMatch = leaderboard?.response?.upcoming_matches
            matchKey = upcomingMatch?.match_key
        }

        // Called after both keys are set, since the polls request reads liveMatchKey and matchKey
        // to build its query.
        loadActivePolls()
        // The flag URL is the response's team image base path joined with the match's flag file
        // name.
        Glide.with(this)
            .load(leaderboard?.file_path?.team_images + currentMatch?.team_a_flag)
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .placeholder(R.mipmap.icon_default)
            .dontAnimate()
            .into(binding.ivTeamAFlag)
        binding.tvTeamAName.text = currentMatch?.team_a_short_name

        Glide.with(this)
            .load(leaderboard?.file_path?.team_images + currentMatch?.team_b_flag)
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .placeholder(R.mipmap.icon_default)
            .dontAnimate()
            .into(binding.ivTeamBFlag)
        binding.tvTeamBName.text = currentMatch?.team_b_short_name
        // Kept in fields because the league-list handlers build the MATCH_SHORT_NAME extra, for
        // example "IND vs AUS", from these two values.
        teamAShortName = currentMatch?.team_a_short_name ?: ""
        teamBShortName = currentMatch?.team_b_short_name ?: ""

        if (isLive) {
            binding.tvMatchStatus.setBackgroundColor(resources.getColor(R.color.green_400))
            // The string resource holds the placeholders TEAMA and TEAMB, which are replaced
            // case-sensitively, because ignoreCase is false, with the team short names.
            binding.tvMatchStatus.setText(
                getString(R.string.match_is_live).replace(
                    "TEAMA",
                    teamAShortName,
                    false
                ).replace("TEAMB", teamBShortName, false)
            )
        } else {
            binding.tvMatchStatus.setBackgroundColor(resources.getColor(R.color.red_400))
            // This is null if the match has no start time or the response has no server timestamp.
            // The TIME placeholder is then replaced with nothing.
            val startTime =
                currentMatch?.start_date_unix?.toLong()?.let { startDate ->
                    leaderboard?.server_timestamp?.let { formatStartTime(startDate, it.toLong()) }
                }
            binding.tvMatchStatus.setText(
                getString(R.string.match_will_start_at).replace("TEAMA", teamAShortName, false)
                    .replace("TEAMB", teamBShortName, false).replace("TIME", startTime ?: "", false)
            )
        }
        //Bind User Participation Data ----------------------------------------------------------
        if (leaderboard?.response?.user_participation != null) {
            // If the user has participated, the join prompt is swapped for their rank, cash and
            // points; otherwise the prompt is shown in place of the stats.
            binding.layoutJoinPrompt.visibility = View.GONE
            binding.layoutUserStats.visibility = View.VISIBLE
            binding.tvRank.text = leaderboard?.response?.user_participation?.rank
            binding.tvCashApplied.text = "₹" + leaderboard?.response?.user_participation?.cash_applied?.toFloat()?.formatAmount()
            binding.tvPointsEarned.text = leaderboard?.response?.user_participation?.points_earned
        } else {
            binding.layoutUserStats.visibility = View.GONE
            binding.layoutJoinPrompt.visibility = View.VISIBLE
        }

        // In this branch the prize image uses a different placeholder from the one used in the
        // stats-only branch.
        Glide.with(this)
            .load(leaderboard?.response?.prize?.image)
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .placeholder(R.mipmap.ic_howtoplay_dft)
            .dontAnimate()
            .into(binding.ivPrize)
    }

    /**
     * Opens the league list for the upcoming match as a non-live, non-tourney entry from HOME. The
     * tourney flag is reset on the application object before launch.
     */
    private fun openLeagueList() {
        if (matchKey.isNullOrEmpty()) {
            DialogHelper()
                .showAlertDialog(this, false, getString(R.string.no_upcmming_match_found))
            return
        }
        val intent = Intent(this, AdvancedLeagueListActivity::class.java)
        intent.putExtra("from_live", false)
        intent.putExtra("MATCH_KEY", matchKey)
        intent.putExtra("FROM", "HOME")
        intent.putExtra("Series Name", "")
        intent.putExtra(
            "MATCH_STATUS",
            ""
        )
        BrareNoApplication.INSTANCE.setIsTourney("0")
        intent.putExtra("MATCH_SHORT_NAME", "$teamAShortName vs $teamBShortName")
        startActivity(intent)
    }


    /**
     * Forwards the market tag stored by the last polls response that still had polls after
     * filtering.
     */
    private fun openPredictor() {
        val intent = Intent(this, PredictorHomeActivity::class.java)
        intent.putExtra("market_id", marketTagItem)
        startActivity(intent)
    }

    /**
     * Launches the same screen with the same extras and the same empty-key guard as
     * openLeagueList.
     */
    private fun openLeagueListFromMatch() {
        if (matchKey.isNullOrEmpty()) {
            DialogHelper()
                .showAlertDialog(this, false, getString(R.string.no_upcmming_match_found))
            return
        }
        val intent = Intent(this, AdvancedLeagueListActivity::class.java)
        intent.putExtra("from_live", false)
        intent.putExtra("MATCH_KEY", matchKey)
        intent.putExtra("FROM", "HOME")
        intent.putExtra("Series Name", "")
        intent.putExtra(
            "MATCH_STATUS",
            ""
        )
        BrareNoApplication.INSTANCE.setIsTourney("0")
        intent.putExtra("MATCH_SHORT_NAME", "$teamAShortName vs $teamBShortName")
        startActivity(intent)
    }

    /**
     * Same as openLeagueList, with an extra is_stock flag set to true.
     */
    private fun openStockLeagueList() {
        if (matchKey.isNullOrEmpty()) {
            DialogHelper()
                .showAlertDialog(this, false, getString(R.string.no_upcmming_match_found))
            return
        }
        val intent = Intent(this, AdvancedLeagueListActivity::class.java)
        intent.putExtra("from_live", false)
        intent.putExtra("MATCH_KEY", matchKey)
        intent.putExtra("FROM", "HOME")
        intent.putExtra("Series Name", "")
        intent.putExtra(
            "MATCH_STATUS",
            ""
        )
        BrareNoApplication.INSTANCE.setIsTourney("0")
        intent.putExtra("MATCH_SHORT_NAME", "$teamAShortName vs $teamBShortName")
        intent.putExtra("is_stock", true)
        startActivity(intent)
    }

    private fun openPointSystem() {
        startActivity(Intent(this, PointSystemActivity::class.java))
    }

    private fun openHowToPlay() {
        val intent = Intent(this, HowToPlayPoker::class.java)
        // The PLAYER_STOCK value tells the help screen which content to show.
        intent.putExtra("from_where", "PLAYER_STOCK")
        startActivity(intent)
    }

    private fun openTermsConditions() {
        val intent = Intent(this, WebViewActivity::class.java)
        // Only the exact language value "hi" selects the Hindi page; any other value, including an
        // unset one, falls back to the English page.
        if ((AppPreference.INSTANCE.language).equals("hi")) {
            intent.putExtra(
                "webview_url",
                "https://www.fantasyleague.example/worldcup-leaderboard/terms-conditions/lang/hi/"
            )

        } else {
            intent.putExtra(
                "webview_url",
                "https://www.fantasyleague.example/worldcup-leaderboard/terms-conditions/lang/en/"
            )
        }

        startActivity(intent)
    }

    private fun openLeaderboardWeb() {
        val intent = Intent(this, WebViewActivity::class.java)
        intent.putExtra(
            "webview_url",
            "https://www.fantasyleague.example/worldcup-leaderboard/"
        )
        startActivity(intent)
    }

    private fun openLeaderboardWebLang() {
        val intent = Intent(this, WebViewActivity::class.java)
        // Same language rule as openTermsConditions, applied to the leaderboard details page.
        if ((AppPreference.INSTANCE.language).equals("hi")) {
            intent.putExtra(
                "webview_url",
                "https://www.fantasyleague.example/worldcup-leaderboard/lang/hi"
            )
        } else {
            intent.putExtra(
                "webview_url",
                "https://www.fantasyleague.example/worldcup-leaderboard/lang/en"
            )
        }
        startActivity(intent)
    }


    /**
     * Opens the ranking screen with the leaderboard id as a string and leaderboard_type 0.
     * openRankingDetail sends exactly the same extras.
     */
    private fun openRanking() {
        val intent = Intent(this, WCLeaderBoardRankingActivity::class.java)
        intent.putExtra(
            "LEADERBOARD_ID",
            leaderboardId.toString()
        )
        intent.putExtra(
            "leaderboard_type",
            0
        )
        startActivity(intent)
    }

    private fun openRankingDetail() {
        val intent = Intent(this, WCLeaderBoardRankingActivity::class.java)
        intent.putExtra(
            "LEADERBOARD_ID",
            leaderboardId.toString()
        )
        intent.putExtra(
            "leaderboard_type",
            0
        )
        startActivity(intent)
    }


    private fun goBack() {
        onBackPressed()
    }

    private fun goBackFromFooter() {
        onBackPressed()
    }

    private fun openWallet() {
        val intent = Intent(this, WalletActivity::class.java)
        intent.putExtra("FROM_GA", "")
        startActivity(intent)
    }

    /**
     * Builds the start-time text from two epoch times in seconds. It returns an empty string
     * unless the start is strictly after the current server time. For example, a start equal to
     * the server time gives a difference of 0, so nothing is returned.
     */
    fun formatStartTime(startTimeInSeconds: Long, currentTimeInSeconds: Long): String {
        // Only DateUtils.isToday takes milliseconds and checks against the device clock. The
        // AppUtils helpers receive the original seconds.
        val startTimeInMillis = startTimeInSeconds * 1000
        var startTimeStr = ""
        val timeDifference: Long = startTimeInSeconds - currentTimeInSeconds

        if (timeDifference > 0) {
            // Today is checked before tomorrow. Any later start is passed to
            // AppUtils.isLessthan1Week together with the remaining seconds, for example 172800 for
            // two days ahead.
            if (DateUtils.isToday(startTimeInMillis)) {
                startTimeStr =
                    getString(R.string.today_s) + " " + "at " + AppUtils.formatTime(startTimeInSeconds)
            } else if (AppUtils.isTomorrow(startTimeInSeconds)) {
                startTimeStr =
                    getString(R.string.tomarow_s) + " " + "at " + AppUtils.formatTime(startTimeInSeconds)
            } else {
                startTimeStr = AppUtils.isLessthan1Week(startTimeInSeconds, timeDifference)
            }
        }
        return startTimeStr
    }

    /**
     * Makes a GET request carrying the stored leaderboard id. The reply is handled in
     * onNetworkCallCompleted; without a network connection, the no-internet dialog is shown and no
     * request is made.
     */
    fun loadLeaderboard() {
        if (NetworkUtils.isNetworkAvailable(this)) {
            (ApiRequest(
                "https://api.gameapp.example/users/leaderboards/world-cup-2023?leaderboard_id=" + leaderboardId,
                "get",
                this, this
            )).execute(ChangePassRequestBean())
        } else {
            DialogHelper()
                .showNoInternetDialog(this)
        }
    }

    /**
     * Requests active polls for one match key. For example, with liveMatchKey "L1" the query is
     * matchKey=L1. With liveMatchKey empty and matchKey null, the query ends with an empty value.
     */
    fun loadActivePolls() {
        if (NetworkUtils.isNetworkAvailable(this)) {
            // The live match takes precedence over the upcoming one
            val param =
                "matchKey=" + (if (!liveMatchKey.isNullOrEmpty()) liveMatchKey else matchKey ?: "")
            (ApiRequest(
                "https://polls.gameapp.example/skillpolls/getActivePolls?" + param,
                "get", this, this
            )).execute(RequestBean())
        } else {
            DialogHelper()
                .showNoInternetDialog(this)
        }
    }

    // Keeps only the polls whose isFantasyWar flag is "0"
    class ActivePollFilter : Predicate<Any?> {
        /**
         * The unchecked cast assumes every element in the filtered list is an ActivePollsItem.
         */
        override fun evaluate(`object`: Any?): Boolean {
            return (`object` as ActivePollsItem).isFantasyWar == "0"
        }
    }

    /**
     * Only the leaderboard request shows the progress bar; the polls request runs without it.
     */
    override fun onNetworkCallInitiated(url: String?) {
        if (url?.startsWith("https://api.gameapp.example/users/leaderboards/world-cup-2023?leaderboard_id=") == true) {
            binding.progressBar.visibility = View.VISIBLE
        }
    }

    override fun onNetworkCallCompleted(url: String?, response: String?) {
        AppUtils.printLog("Network_resp_success", "$url $response")
        // The bar is hidden for any completed call, before the URL decides which parser to use.
        binding.progressBar.visibility = View.GONE
        if (url?.startsWith("https://api.gameapp.example/users/leaderboards/world-cup-2023?leaderboard_id=") == true) {
            val homeReponse = WCLeadeboardResponseBean.fromJson(response)
            // A 200 code with a null response body is treated like an error code: only the server
            // message is shown.
            if (homeReponse.code == 200) {
                if (homeReponse.response != null) {
                    bindLeaderboard(homeReponse)
                } else {
                    DialogHelper().showMessage(this, homeReponse.message)
                }
            } else {
                DialogHelper().showMessage(this, homeReponse.message)
            }
        } else if (url!!.startsWith("https://polls.gameapp.example/skillpolls/")) {
            val homeReponse = UpcommingPollResponse.fromJson(response)
            if (homeReponse.code == 200) {
                if (homeReponse.response != null) {
                    // CollectionUtils.filter removes, in place, every poll the predicate rejects,
                    // so only polls whose flag is "0" remain.
                    if (homeReponse.response?.activePolls != null && homeReponse.response!!.activePolls!!.size > 0) {
                        CollectionUtils.filter(
                            homeReponse.response!!.activePolls!!,
                            ActivePollFilter()
                        )
                    }

                    // The size is checked again because filtering may have removed every poll. In
                    // that case the polls section is hidden.
                    if (homeReponse.response?.activePolls != null && homeReponse.response!!.activePolls!!.size > 0) {
                        // The first market tag of the response is taken as the predictor market.
                        marketTagItem = homeReponse.response!!.marketTags!![0]
                        binding.layoutPolls.visibility = View.VISIBLE
                        // The list is refilled in place instead of replaced, because the adapter
                        // holds a reference to this same list.
                        questionList.clear()
                        questionList.addAll(homeReponse.response!!.activePolls as ArrayList<ActivePollsItem>)
                        pollAdapter.notifyDataSetChanged()
                    } else {
                        binding.layoutPolls.visibility = View.GONE
                    }
                } else {
                    binding.layoutPolls.visibility = View.GONE
                }
            } else {
                binding.layoutPolls.visibility = View.GONE
            }
        }
    }

    /**
     * On failure only the progress bar is hidden. No message is shown, and the layout keeps its
     * previous state.
     */
    override fun onNetworkCallError(url: String?, errorStr: String?) {
        binding.progressBar.visibility = View.GONE
    }
}
