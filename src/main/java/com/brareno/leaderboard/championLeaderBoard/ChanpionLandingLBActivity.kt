/*
 * Drives a leaderboard landing screen that loads the user's leaderboard data, shows the current
 * match, upcoming matches, user stats and prize image, and lists active polls for a match. When
 * the screen resumes, fetchUserDetails starts a request whose response goes to
 * bindLeaderboardResponse. That method picks the live or upcoming match, stores the match keys and
 * only then calls fetchActivePolls, which depends on those keys. Every request reports back
 * through the INetworkEvent callbacks, which tell responses apart by comparing apiName with the
 * URL strings stored when each request began. Button handlers use that stored state to open the
 * ranking, league, live score, predictor and web screens.
 */
package com.brareno.leaderboard.championLeaderBoard

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.text.format.DateUtils
import android.view.View

import com.brareno.Activities.BrareNoApplication
import com.brareno.Activities.BaseActivity
import com.brareno.Activities.ScoreLiveActivity
import com.brareno.Activities.WebViewActivity
import com.brareno.CricketBeans.RequestBean.RequestBean
import com.brareno.Interfaces.INetworkEvent
import com.brareno.R
import com.brareno.advancedLeagueList.AdvancedLeagueListActivity
import com.brareno.bean.RequestBean.ChangePassRequestBean
import com.brareno.bean.ResponseBeanModel.Matches
import com.brareno.leaderboard.model.UserStateBean
import com.brareno.leaderboard.model.WCLeadeboardResponseBean
import com.brareno.skillpool.model.ActivePollsItem
import com.brareno.skillpool.model.MarketTagsItem
import com.brareno.skillpool.model.UpcommingPollResponse
import com.brareno.skillpool.ui.PredictorHomeActivity
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy

import com.brareno.leaderboard.PollsAdapter

import app.adapters.UpcomingMatchesAdapter

import app.ui.binding.ChampionLandingBinding

import com.brareno.skillpool.DecimalUtils

import app.network.ApiRequest
import app.network.NetworkUtils

import app.dialog.DialogHelper

import com.brareno.AppPrefrences.AppPreference

import app.util.AppUtils

import org.apache.commons.collections4.CollectionUtils
import org.apache.commons.collections4.Predicate

/**
 * The activity passes itself to ApiRequest as both the context and the INetworkEvent listener, so
 * all three network callbacks below receive every request started here.
 */
class ChanpionLandingLBActivity : BaseActivity(), INetworkEvent  {

    /**
     * Assigned in onCreate before any listener or callback can run, so every other member may use
     * it directly.
     */
    private lateinit var binding:ChampionLandingBinding

    /**
     * Created only when a user-stats request starts, but dismissed on every completion or error,
     * so any response closes an open loader.
     */
    private var loadingDialog: Dialog? = null
    /**
     * Team image base path from the last successful user-details response, returned by
     * getTeamImages.
     */
    private var teamImagesUrl:String?=""
    /**
     * Stays "0" when the launching intent has no "id" extra, and is built into both leaderboard
     * request URLs.
     */
    var leaderboardId="0"
    var leaderboardName:String?=""
    /**
     * The match shown in the header: the first live match if there is one, otherwise the first
     * upcoming match.
     */
    var currentMatch:Matches?=null
    var liveMatch:Matches?=null
    var upcomingMatch:Matches?=null
    /**
     * True when currentMatch came from the live list; it decides whether the live indicator or the
     * start time is shown.
     */
    var isLiveMatch=false
    var upcomingListAdapter:UpcomingMatchesAdapter?=null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStatusBarColor("#272727")
        binding= ChampionLandingBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.backButton.setOnClickListener {
            onBackButtonClicked(it)
        }
        binding.tvTitle.setOnClickListener {
            onBackArrowClicked(it)
        }
        binding.liveScoreButton.setOnClickListener {
            onLiveScoreClicked(it)
        }
        binding.ivPrize.setOnClickListener {
            onChampionInfoClicked(it)
        }
        initVariables()
    }


    /**
     * Returns a start-time label, or an empty string when the match start is not after the server
     * time. Both arguments are seconds, and diff is passed on for matches beyond tomorrow. For
     * example, startDate 5000 and timeStamp 5600 give diff -600, so the result is "".
     */
    fun formatMatchStartTime(startDate: Long,timeStamp:Long):String{
        val diff=startDate-timeStamp
        var displayTime=""
        if(diff>0){
            // DateUtils.isToday takes milliseconds, so the seconds value is multiplied by 1000
            // first.
            if (DateUtils.isToday((startDate * 1000))) {
                val str = getString(R.string.today_c) + " at"
                displayTime = str + "\n" + AppUtils.formatTime(startDate)
            }
            else if (AppUtils.isTomorrow(startDate)) {
                val str = getString(R.string.tomarow_c) + " at"
                displayTime = str + "\n" + AppUtils.formatTime(startDate)
            }else{
                displayTime = AppUtils.isLessthan1Week(startDate, diff)
            }
        }

        return displayTime
    }


    /**
     * Saved from the latest response so onRankingClicked can pass it on. It keeps its old value
     * when a later response has none.
     */
    private var lastUpdatedRank:String?=""
    /**
     * Rewritten on each fetchUserDetails call. A response is only treated as user details when its
     * apiName equals the latest value.
     */
    private var userDetailsUrl=""
    /**
     * Renders one user-details response in one of two modes. With no live and no upcoming matches
     * it shows the no-matches layout and stats and returns early. Otherwise it fills the match
     * header, match keys, upcoming list and stats, and then requests polls.
     */
    fun bindLeaderboardResponse(bean:WCLeadeboardResponseBean?){

        val liveMatches=bean?.response?.live_matches
        val upcomingMatch=bean?.response?.all_upcoming_matches

        // Null and empty lists count the same, so a missing field and an empty array both select
        // the no-matches layout.
        if(liveMatches.isNullOrEmpty() && upcomingMatch.isNullOrEmpty()){
            binding.contentLayout.visibility=View.VISIBLE
            binding.matchDetailsLayout.visibility=View.GONE
            binding.tvLeaderboardHeader.visibility=View.VISIBLE
            binding.bannerLayout.visibility=View.GONE
            binding.upcomingMatchesLayout.visibility=View.GONE
            binding.pollsLayout.visibility=View.GONE
            binding.noMatchesLayout.visibility=View.VISIBLE
            binding.ivPrize.visibility=View.VISIBLE
            binding.leaderboardActionsLayout.visibility=View.VISIBLE
            // No upcoming match key exists in this mode, so the join button is hidden while
            // rankings stay reachable.
            binding.joinLeagueButton.visibility=View.GONE
            binding.viewRankingsButton.visibility=View.VISIBLE

            binding.tvLeaderboardHeader.setBackgroundColor(resources.getColor(R.color.purpel_600))
            binding.tvLeaderboardHeader.text = getString(R.string.sport_gaming_leaderboard)

            val userParticipation = bean?.response?.user_participation
            if (userParticipation != null) {
                binding.userStatsLayout.visibility = View.VISIBLE
                binding.tvRank.text = userParticipation.rank
                binding.tvCashApplied.text="\u20B9"+ (userParticipation.cash_applied?.let { DecimalUtils.format(it.toFloat()) } ?: "")
                binding.tvPointsEarned.text = userParticipation.points_earned
                val lastUpdated = bean?.response?.lastUpdatedRank
                if (!lastUpdated.isNullOrEmpty()) {
                    lastUpdatedRank = lastUpdated
                    binding.tvLastUpdated.visibility = View.VISIBLE
                    val str: String =
                        "Rankings Last Updated On: " + AppUtils.formatDateTime(lastUpdated)
                    binding.tvLastUpdated.text = str
                } else {
                    binding.tvLastUpdated.visibility = View.GONE
                }
            } else {
                binding.userStatsLayout.visibility = View.GONE
            }
            Glide.with(this).load(bean?.response?.prize?.image).diskCacheStrategy(
                DiskCacheStrategy.ALL
            ).placeholder(R.mipmap.icon_default).dontAnimate().into(binding.ivPrize)
           // Returning here skips fetchActivePolls, so no polls request is made and pollsLayout
           // stays hidden when there are no matches.
           return
        }

        binding.contentLayout.visibility=View.VISIBLE
        binding.matchDetailsLayout.visibility=View.VISIBLE
        binding.noMatchesLayout.visibility=View.GONE
        binding.bannerLayout.visibility=View.GONE


        // Live matches take priority. With one live and two upcoming matches, the header shows the
        // live match, while the branch below still stores the first upcoming match for the join
        // button.
        if(!liveMatches.isNullOrEmpty()){
            currentMatch=liveMatches[0]
            isLiveMatch=true
            binding.liveScoreButton.visibility=View.VISIBLE
        }else{
            currentMatch=upcomingMatch?.get(0)
            isLiveMatch=false
            binding.liveScoreButton.visibility=View.GONE
        }

        // Both keys must be set before fetchActivePolls runs below, because that method chooses
        // its match key from them.
        if(!liveMatches.isNullOrEmpty()){
            liveMatch=liveMatches[0]
            liveMatchKey=liveMatch?.match_key
        }else{
            liveMatch=null
            liveMatchKey=null
        }

        if(!upcomingMatch.isNullOrEmpty()){
           this.upcomingMatch=upcomingMatch[0]
            upcomingMatchKey=this.upcomingMatch?.match_key
            binding.leaderboardActionsLayout.visibility=View.VISIBLE
            binding.joinLeagueButton.visibility=View.VISIBLE
            binding.viewRankingsButton.visibility=View.VISIBLE
            binding.upcomingMatchesLayout.visibility=View.VISIBLE
            // A new adapter is built on every bind, so the list always reflects the latest
            // response, including every upcoming match and not only the first.
            upcomingListAdapter=UpcomingMatchesAdapter(this,upcomingMatch,this)
            binding.rvUpcomingMatches.adapter=upcomingListAdapter
        }else{
            binding.leaderboardActionsLayout.visibility=View.VISIBLE
            binding.joinLeagueButton.visibility=View.GONE
            binding.viewRankingsButton.visibility=View.VISIBLE
            binding.upcomingMatchesLayout.visibility=View.GONE
        }

        // Runs after liveMatchKey and upcomingMatchKey are set. Its response fills questionList
        // through the polls branch of onNetworkCallCompleted.
        fetchActivePolls()

        Glide.with(this).load("${bean?.file_path?.team_images}${currentMatch?.team_a_flag}")
            .diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.mipmap.icon_default).dontAnimate()
            .into(binding.ivTeamAFlag)
        binding.tvTeamAName.text= currentMatch?.team_a_short_name

        Glide.with(this).load("${bean?.file_path?.team_images}${currentMatch?.team_b_flag}")
            .diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.mipmap.icon_default).dontAnimate()
            .into(binding.ivTeamBFlag)

        binding.tvTeamBName.text=currentMatch?.team_b_short_name

        // Kept for onJoinLeagueClicked, which joins them into "A vs B". Missing names become empty
        // strings.
        teamAShortName=currentMatch?.team_a_short_name?:""
        teamBShortName=currentMatch?.team_b_short_name?:""

        if(isLiveMatch){
            binding.tvLeaderboardHeader.setBackgroundColor(resources.getColor(R.color.purpel_600))
            binding.liveIndicator.visibility=View.VISIBLE
            binding.tvMatchStartTime.visibility=View.GONE
        }else{
            binding.tvLeaderboardHeader.setBackgroundColor(resources.getColor(R.color.purpel_600))
            binding.liveIndicator.visibility=View.GONE
            binding.tvMatchStartTime.visibility=View.VISIBLE
            val unixDate=currentMatch?.start_date_unix
            // displayTime is null when either the match start or the server timestamp is missing,
            // and that null clears the label text.
            val displayTime=if(unixDate!=null){
                val startDate=unixDate.toLong()
                bean?.server_timestamp?.let { formatMatchStartTime(startDate, it.toLong()) }
            }else{
                null
            }
            binding.tvMatchStartTime.text = displayTime
        }

        binding.tvLeaderboardHeader.text = getString(R.string.sport_gaming_leaderboard)

        // Fills the user stats in the same way as the no-matches branch. The cash value is
        // formatted as a float after the rupee sign and is left blank when it is null.
        val userParticipation = bean?.response?.user_participation
        if (userParticipation != null) {
            binding.userStatsLayout.visibility = View.VISIBLE
            binding.tvRank.text = userParticipation.rank
            binding.tvCashApplied.text="\u20B9"+ (userParticipation.cash_applied?.let { DecimalUtils.format(it.toFloat()) } ?: "")
            binding.tvPointsEarned.text = userParticipation.points_earned
            val lastUpdated = bean?.response?.lastUpdatedRank
            if (!lastUpdated.isNullOrEmpty()) {
                lastUpdatedRank = lastUpdated
                binding.tvLastUpdated.visibility = View.VISIBLE
                val str: String =
                    "Rankings Last Updated On: " + AppUtils.formatDateTime(lastUpdated)
                binding.tvLastUpdated.text = str
            } else {
                binding.tvLastUpdated.visibility = View.GONE
            }
        } else {
            binding.userStatsLayout.visibility = View.GONE
        }

        // Uses a different placeholder from the no-matches branch.
        Glide.with(this).load(bean?.response?.prize?.image).diskCacheStrategy(
            DiskCacheStrategy.ALL
        ).placeholder(R.mipmap.ic_howtoplay_dft).dontAnimate().into(binding.ivPrize)
    }

    /**
     * Cleared on the first user-details start, so only the first load shows the progress bar and
     * later refreshes from onResume run without it.
     */
    private var isFirstLoad=true
    var userStatsUrl=""
    /**
     * Stores the user-stats URL before executing, so the callbacks can match it. That lets a later
     * response open the stats dialog or show a message.
     */
    fun hitUserProfile(user: String) {
        if (NetworkUtils.hasNetwork(this)) {
            val request =RequestBean()
            userStatsUrl="https://api.fantasy-app.example/users/leaderboards/user-stats?leaderboard_id=${leaderboardId}&user_id=${user}"
            val apiRequest = ApiRequest(
                userStatsUrl, "get", this, this
            )
            apiRequest.execute(request)
        } else {
            DialogHelper().showNoNetwork(this)
        }
    }

    /**
     * Shared by reference with pollsAdapter. The polls branch changes this list in place and then
     * notifies the adapter instead of replacing it.
     */
    var questionList:ArrayList<ActivePollsItem>?=null
    lateinit var pollsAdapter: PollsAdapter
    /**
     * Set only when a polls response has at least one active poll after filtering, and read by
     * onPredictorClicked.
     */
    lateinit var marketTagItem: MarketTagsItem

    /**
     * Called from onCreate after the binding exists. It reads the "id" and "name" extras and falls
     * back to a string resource when the name is null or empty.
     */
    override fun initVariables() {
        leaderboardId=intent.getStringExtra("id")?:"0"
        leaderboardName=intent.getStringExtra("name")
        if(leaderboardName.isNullOrEmpty()){
            leaderboardName=getString(R.string.sport_champion_lb)
        }
        binding.tvTitle.text=leaderboardName
        questionList=ArrayList()
        // The list was assigned just above, so the non-null assertion holds here.
        pollsAdapter=PollsAdapter(this,questionList!!)
        binding.rvPolls.adapter=pollsAdapter
        binding.myProfileButton.setOnClickListener {
            onMyProfileClicked(it)
        }
        binding.termsButton.setOnClickListener {
            onTermsClicked(it)
        }
        binding.viewRankingsButton.setOnClickListener {
            onRankingClicked(it)
        }
        binding.joinLeagueButton.setOnClickListener {
            onJoinLeagueClicked(it)
        }
        binding.predictorButton.setOnClickListener {
            onPredictorClicked(it)
        }
    }


    override fun initViews() {
    }

    override fun onResume() {
        super.onResume()
        // Runs every time the screen returns to the foreground, so coming back from any opened
        // screen reloads the leaderboard and, through the bind, the polls.
        fetchUserDetails()
    }

    /**
     * Picks the indicator by request: the inline progress bar for the first user-details load, or
     * a modal loader for user stats. Poll requests show neither.
     */
    override fun onNetworkCallInitiated(apiName: String?) {
        if(apiName!=null && apiName==userDetailsUrl){
            if(isFirstLoad){
                isFirstLoad=false
                binding.progressBar.visibility=View.VISIBLE
            }
        }else if(apiName!=null && apiName==userStatsUrl){
            loadingDialog = DialogHelper().showLoader(this@ChanpionLandingLBActivity, false)
            loadingDialog?.show()
        }
    }

  var  upcomingMatchKey:String?=null
  var  liveMatchKey:String?=null

    override fun onNetworkCallCompleted(apiName: String?, response: String?) {
        AppUtils.logDebug("Network_resp_success", "$apiName $response")
        // Both indicators are cleared before dispatch, whichever request finished.
        binding.progressBar.visibility=View.GONE
        loadingDialog?.dismiss()
        when{
            apiName!=null && apiName==userDetailsUrl->{
                val responseBean= WCLeadeboardResponseBean.fromJson(response)
                // The response is bound only when the code is 200 and a response body is present.
                // Otherwise the server message is shown in an error dialog.
                if(responseBean.code == 200){
                    if(responseBean.response!=null){
                        teamImagesUrl=responseBean.file_path.team_images
                        bindLeaderboardResponse(responseBean)
                    }else{
                        DialogHelper().showError(this, responseBean.message)
                    }
                }else{
                    DialogHelper().showError(this, responseBean.message)
                }
            }
            // Poll requests carry the match key in their query, so they are matched by URL prefix
            // and not by equality.
            apiName != null && apiName.startsWith("https://polls.fantasy-app.example/skillpolls/")->{
                val archivedPollsResponse = UpcommingPollResponse.fromJson(response)
                if (archivedPollsResponse.code == 200) {
                    if (archivedPollsResponse.response != null) {
                        val unFilteredActivePolls =
                            archivedPollsResponse.response!!.activePolls
                        if (unFilteredActivePolls != null && unFilteredActivePolls.size > 0) {
                            // CollectionUtils.filter removes in place every element the predicate
                            // rejects, so fantasy-war polls are dropped from the response list
                            // itself.
                            CollectionUtils.filter<Any>(
                                archivedPollsResponse.response!!.activePolls,
                                NonFantasyWarPollFilter()
                            )
                        }
                        // Checked again because the filter can empty the list. Only a non-empty
                        // filtered list shows the polls section.
                        if (archivedPollsResponse.response!!.activePolls != null && archivedPollsResponse.response!!.activePolls!!.size > 0) {
                            marketTagItem=archivedPollsResponse.response!!.marketTags!!.get(0)
                            binding.pollsLayout.visibility = View.VISIBLE
                            // Clearing before adding replaces the previous poll set instead of
                            // appending to it.
                            questionList!!.clear()
                            questionList!!.addAll(
                                archivedPollsResponse.response!!.activePolls as ArrayList<ActivePollsItem>
                            )
                            pollsAdapter.notifyDataSetChanged()
                            // Returning here skips the hide below, which covers the null-response
                            // and empty-list cases.
                            return
                        }
                    }
                    binding.pollsLayout.visibility = View.GONE
                } else {

                  binding.pollsLayout.visibility= View.GONE
                }
            }
            apiName==userStatsUrl->{
                val userstat=UserStateBean.fromJson(response)
                // Called on a different path from loadingDialog, which was already dismissed
                // above.
                dismissProgressDialogInBase()
                if (userstat != null) {
                    if (userstat.code == 200) {
                        if (userstat.response != null && userstat.response.leaderboard_stats != null) {
                            // When all three stat groups are null, the server message is shown
                            // instead of the stats dialog.
                            if (userstat.response.leaderboard_stats.cricket_fantasy ==  null
                                && userstat.response.leaderboard_stats.stats_fantasy == null
                                && userstat.response.leaderboard_stats.player_stocks == null) {
                                DialogHelper().showMessage(
                                    this,
                                    false,
                                    userstat.message
                                )
                            }else {
                                DialogHelper().showUserStats(this, userstat.response.leaderboard_stats)
                            }
                        }
                    } else {
                        DialogHelper().showMessage(this, false, userstat.message)
                    }
                } else {
                    DialogHelper().showMessage(
                        this,
                        false,
                        resources.getString(R.string.some_thing_went_wrong)
                    )
                }

            }
        }
    }

    /**
     * Only user-stats failures show a message, using the error text or a generic string. Failed
     * user-details or poll requests just hide the indicators.
     */
    override fun onNetworkCallError(apiName: String?, errorMessage: String?) {
        binding.progressBar.visibility=View.GONE
        loadingDialog?.dismiss()
        if(apiName!=null && apiName==userStatsUrl){
            DialogHelper().showMessage(this, false, errorMessage ?: resources.getString(R.string.some_thing_went_wrong))
        }
    }


    fun onBackButtonClicked(view: View) {
        onBackPressed()
    }
    fun onBackArrowClicked(view: View) {
        onBackPressed()
    }
    fun onMyProfileClicked(view: View) {
        // Requests the stats of the user ID stored in app preferences.
        hitUserProfile(AppPreference.INSTANCE.userID)

    }
    fun onTermsClicked(view: View) {
        val intent = Intent(this@ChanpionLandingLBActivity, WebViewActivity::class.java)
        // A language preference of "hi" selects the Hindi terms page, and any other value selects
        // the English one.
        when (AppPreference.INSTANCE.language) {
            "hi" ->
                intent.putExtra(
                    "webview_url",
                    "https://www.gaming-portal.example/worldcup-leaderboard/terms-conditions/lang/hi/"
                )
            else ->
                intent.putExtra(
                    "webview_url",
                    "https://www.gaming-portal.example/worldcup-leaderboard/terms-conditions/lang/en/"
                )
        }
        startActivity(intent)
    }
    fun onRankingClicked(view: View) {
        // Passes the leaderboard id, last rank update time and name to the ranking screen.
        val intent = Intent(this, ChampionLBRankingActivity::class.java)
        intent.putExtra("LEADERBOARD_ID",leaderboardId)
        intent.putExtra("last_update", lastUpdatedRank)
        intent.putExtra("name", leaderboardName)
        startActivity(intent)
    }
    fun onJoinLeagueClicked(view: View) {
        // upcomingMatchKey is null until a bind finds an upcoming match, so tapping before that
        // shows a message.
        if(this.upcomingMatchKey.isNullOrEmpty()) {
            DialogHelper().showMessage(this, false, getString(R.string.no_upcmming_match_found))
        }else{

            val intent=Intent(this,AdvancedLeagueListActivity::class.java)
            intent.putExtra("from_live",false)
            intent.putExtra("MATCH_KEY",this.upcomingMatchKey)
            intent.putExtra("FROM","HOME")
            intent.putExtra("Series Name","")
            intent.putExtra("MATCH_STATUS","")
            // Sets an application-wide flag before the league list opens.
            BrareNoApplication.INSTANCE.setIsTourney("0")
            intent.putExtra("MATCH_SHORT_NAME",teamAShortName+" vs "+teamBShortName)
            startActivity(intent)
        }
    }

    fun onPredictorClicked(view: View) {
        val i = Intent(this, PredictorHomeActivity::class.java)
        // Passes the market tag saved from the latest non-empty polls response.
        i.putExtra("market_id",marketTagItem)
        startActivity(i)
    }

    fun onLiveScoreClicked(view: View) {
        // With no live key the button hides itself instead of opening the live score screen.
        if(liveMatchKey.isNullOrEmpty()){
            binding.liveScoreButton.visibility=View.GONE
        }else{
            binding.liveScoreButton.visibility=View.VISIBLE
            val intent=Intent(this,ScoreLiveActivity::class.java)
            intent.putExtra("MATCH_KEY",liveMatchKey)
            startActivity(intent)
        }
    }

    fun onChampionInfoClicked(view: View) {
        val intent = Intent(this@ChanpionLandingLBActivity, WebViewActivity::class.java)
        intent.putExtra("webview_url","https://www.gaming-portal.example/lp/sports-gaming-champion/")
        startActivity(intent)
    }

    private var teamAShortName=""
    private var teamBShortName=""

    /**
     * Requests active polls for the live match when one exists, otherwise for the upcoming match,
     * and an empty key when there is neither.
     */
    fun fetchActivePolls() {
        if (NetworkUtils.hasNetwork(this)) {
            // polls of the live match if there is one, else of the next upcoming match
            val mKey=if(liveMatchKey.isNullOrEmpty()){
                upcomingMatchKey
            }else{
                liveMatchKey
            }?:""
            val requestBean = RequestBean()
            val apiRequest = ApiRequest("https://polls.fantasy-app.example/skillpolls/getActivePolls?matchKey=" + mKey, "get", this, this
            )
            apiRequest.execute(requestBean)
        } else {
            DialogHelper().showNoNetwork(this)
        }
    }
    fun getTeamImages():String?{
        return teamImagesUrl
    }

    /**
     * Stores the URL in userDetailsUrl before executing, because onNetworkCallInitiated and
     * onNetworkCallCompleted identify the response by that exact string.
     */
    fun fetchUserDetails() {
        if (NetworkUtils.hasNetwork(this)) {
            val request = ChangePassRequestBean()
            userDetailsUrl= "https://api.fantasy-app.example/users/leaderboards/user-details/" + this.leaderboardId
            val apiRequest = ApiRequest(
                userDetailsUrl, "get", this, this
            )
            apiRequest.execute(request)
        } else {
            DialogHelper().showNoNetwork(this)
        }
    }



    // keeps only polls that are not fantasy-war polls
    class NonFantasyWarPollFilter: Predicate<Any> {
        /**
         * An item is kept only when isFantasyWar is exactly the string "0"; any other value,
         * including null, makes the filter remove it.
         */
        override fun evaluate(`object`: Any?): Boolean {
            return (`object` as ActivePollsItem).isFantasyWar == "0"
        }
    }

}
