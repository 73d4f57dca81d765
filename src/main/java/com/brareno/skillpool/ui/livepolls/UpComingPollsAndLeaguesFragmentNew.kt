/*
 * Shows active polls in a list for several league host activities and for PredictorHomeActivity,
 * filtered by a market tag strip and by a State or Fan War tab, with a live score card above the
 * list. onViewCreated reads the arguments and checks the host type, builds the ViewModel and both
 * adapters, and then calls hitApis. Each poll result from LivePollViewModel is stored in
 * livePoolResponse, which rebuilds the tags, reapplies selectedTag through onTagFIlter, and then
 * either hands score data to the host activity or asks hitScoreAPI for a scorecard. That scorecard
 * comes back in onNetworkCallCompleted and is drawn by showScore or showScoreKabaddi. A Timer
 * started in onResume and cancelled in onPause repeats the poll request every five seconds once a
 * first result has arrived, and placing a bid also triggers a reload.
 */
package com.brareno.skillpool.ui.livepolls

import android.content.Intent
import android.content.res.ColorStateList
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.brareno.R
import com.brareno.Activities.AdvancedJoinedLeagueActivity
import com.brareno.Activities.LeaguesListActivity
import com.brareno.Activities.ScoreLiveActivity
import com.brareno.Activities.StaticContentWebViewActivity
import com.brareno.CricketBeans.RequestBean.RequestBean
import com.brareno.Football.FootballActivities.FootballLeaguesActivity
import com.brareno.Fragments.BaseFragment
import com.brareno.Interfaces.INetworkEvent
import com.brareno.Kabaddi.KabaddiActivities.KabaddiJoinedLeagueActivity
import com.brareno.Kabaddi.KabaddiActivities.KabaddiLeaguesActivity
import com.brareno.advancedLeagueList.AdvancedLeagueListActivity
import com.brareno.bean.ResponseBeanModel.KabaddiScoreBean
import com.brareno.bean.ResponseBeanModel.ScorePrentBean
import com.brareno.bean.ResponseBeanModel.LiveScoreBeanLeagueList
import com.brareno.bean.responsebean.ProfileChildResponseBean
import com.brareno.skillpool.Resource
import com.brareno.skillpool.getHindiLanguageStatus
import com.brareno.skillpool.model.ActivePollsItem
import com.brareno.skillpool.model.LivePollResponse
import com.brareno.skillpool.model.MarketTagsItem
import com.brareno.skillpool.model.MatchDetail
import com.brareno.skillpool.model.MatchInning
import com.brareno.skillpool.model.OptionsItem
import com.brareno.skillpool.model.ScoreBaseOnMatchParentResponse
import com.brareno.skillpool.model.SportsItem
import com.brareno.skillpool.ui.PredictorHomeActivity
import com.brareno.skillpool.ui.SkillPollHomeContainer
import com.brareno.skillpool.ui.bottomsheets.PlacePoleBidBottomFragment
import com.brareno.skillpool.ui.bottomsheets.PlacePoleBidBottomFragmentNew
import com.brareno.skillpool.ui.bottomsheets.PlacePredictionBidBottomFragment
import com.brareno.skillpool.ui.mypolls.LiveCompletedMyPollsFragment
import com.brareno.skillpool.ui.newmyevent.MyEventActivityNew
import com.brareno.skillpool.ui.prematch.PredictorLeaguesDetailsActivity
import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import app.poll.viewmodel.LivePollViewModel
import com.brareno.skillpool.format
import com.brareno.skillpool.observeLiveData
import app.network.ApiRequest
import app.network.NetworkUtils
import java.util.ArrayList
import java.util.Timer
import java.util.TimerTask
import com.brareno.skillpool.runOnMain
import com.bumptech.glide.load.engine.DiskCacheStrategy
import app.dialog.DialogHelper
import com.brareno.AppPrefrences.AppPreference
import com.brareno.skillpool.ui.adapter.LivePollClickListener
import analytics.Analytics
import app.util.AppUtils
import com.brareno.skillpool.ui.adapter.FilterTagAdapter
import com.brareno.skillpool.ui.adapter.LivePollAdapter
import com.brareno.skillpool.ui.adapter.OnMarketTagClickListener
import app.ui.binding.UpComingPollsBinding

/**
 * Fragment that acts as the adapters' click listener, the success dialog's OK listener and the
 * INetworkEvent callback for its own ApiRequest calls, so results of those requests land in the
 * onNetworkCall methods below.
 */
class UpComingPollsAndLeaguesFragmentNew : BaseFragment(), LivePollClickListener,
    OnOkButtonClickListener, OnMarketTagClickListener, INetworkEvent {

    companion object {
        /**
         * Creates the fragment with no arguments, so mFrom and mMatchKey stay null unless the
         * caller sets a Bundle before the fragment is attached.
         */
        fun getInstance(): UpComingPollsAndLeaguesFragmentNew = UpComingPollsAndLeaguesFragmentNew()
    }

    /**
     * Match key of the last scorecard request, written by hitScoreAPI and read by the score card
     * click listeners in showScore to open ScoreLiveActivity.
     */
    var matchKeyCopy: String? = ""
    /**
     * Null until setRecyclerView runs; showNoPolls and the NOINTERNET branch treat a null adapter
     * the same as an empty one.
     */
    private var livePoolAdapter: LivePollAdapter? = null
    /**
     * Assigned in onCreateView, so every method that touches views must run after the view exists.
     */
    lateinit var binding: UpComingPollsBinding
    private lateinit var livePollViewModel: LivePollViewModel
    /**
     * Latest successful poll response. onTagFIlter, onFilterClick and the bid sheets all read from
     * it, so they work on the data of the most recent fetch.
     */
    private var livePoolResponse: LivePollResponse? = null
    /**
     * Recreated on every onResume; onPause cancels it and relies on onResume having created it
     * first.
     */
    lateinit var _timer: Timer
    private lateinit var filterTagAdapter: FilterTagAdapter
    /**
     * Match key taken from the "MATCH_KEY" argument and passed to every fetchPolls call.
     */
    private var mMatchKey: String? = null
    /**
     * Stays false until the first poll response arrives with any status, so the timer ticks make
     * no request before then.
     */
    private var need_call_from_onresume = false
    private var sportId: Int = 0
    /**
     * Sport type sent with each poll fetch, chosen in onViewCreated from the host activity type.
     */
    private var sport_type_for_active_market = 0

    /**
     * Raw server timestamp of the last response, compared with a tag's matchDate in onFilterClick
     * and handed to the adapters and bid sheets.
     */
    private var timeStampUnix: Long? = null
    /**
     * Tag count at the last filterTags call. While a tag is selected, the strip is rebuilt only
     * when a new response brings a different count.
     */
    private var mTagListSize: Int = 0
    /**
     * Sport type of the scorecard request in flight; onNetworkCallCompleted draws the kabaddi card
     * only when it equals 2.
     */
    private var mSportTypeForScore: Int? = 0
    /**
     * Set from filePath.userImages on each successful poll response.
     */
    var mUserBasePath: String? = ""
    /**
     * Set from filePath.teamImages on each successful poll response.
     */
    var mTeamBasepath: String? = ""
    /**
     * Market tag currently filtering the list; null means all markets. onFilterClick sets and
     * clears it.
     */
    var selectedTag: MarketTagsItem? = null
    /**
     * Index of the last tag passed to onFilterClick, used to reselect a tag after the strip is
     * rebuilt.
     */
    private var mHoldPosition = 0
    /**
     * Team image prefix from the scorecard response, placed before every flag name in showScore
     * and showScoreKabaddi.
     */
    var basepath: String? = ""
    /**
     * Tag items shown in the strip. Their isSelected flags are changed here and read by
     * onFilterClick to decide between selecting and clearing.
     */
    private var listOfTags: ArrayList<MarketTagsItem> = ArrayList()
    /**
     * Tags of the latest response as received, also handed to LivePollAdapter with each data
     * update.
     */
    private var marketTagsList: ArrayList<MarketTagsItem> = ArrayList()
    /**
     * Server timestamp converted by AppUtils.formatServerTime, passed to the adapter and the
     * prediction sheet.
     */
    private var serverTimeStamp = ""
    /**
     * Value of the "FROM" argument.
     */
    private var mFrom: String? = null
    /**
     * Tag preselection taken from PredictorHomeActivity.marketTag; applied once after a fetch and
     * then set to null.
     */
    private var selectedTagFromRanking: MarketTagsItem? = null
    /**
     * Tag name taken from PredictorHomeActivity.tagName; applied once after a fetch and then set
     * to an empty string.
     */
    private var selectedTagFromDeepLink: String? = null
    /**
     * Makes the automatic Fan War tab click happen only once, even though every poll result
     * reaches that code.
     */
    private var need_by_defalt_fw = true
    /**
     * Allows the first tag to be selected by default only on the first successful result when no
     * ranking or deep-link tag is pending.
     */
    private var isFirstTime = true

    override fun initVariables() {}

    /**
     * Inflates the binding and wires listeners only. Data loading waits for onViewCreated, where
     * the host type is known.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        binding = UpComingPollsBinding.inflate(inflater, container, false)
        // The refresh spinner is turned off as soon as the request starts, not when the result
        // arrives; progressBar and the loading layout show the actual loading state.
        binding.swipeRefresh.setOnRefreshListener {
            hitApis()
            binding.swipeRefresh.isRefreshing = false
        }
        // All these views go to this fragment's onClick, which tells them apart by identity.
        setOnClickListeners(
            binding.tvState, binding.tvFanWar, binding.llStateTab, binding.llWarTab, binding.llRetry, binding.btnMyPoll
        )
        // Both language icons start in the stored Hindi state; a selected icon means Hindi is on.
        binding.ivLanguage.apply {
            setOnClickListener(this@UpComingPollsAndLeaguesFragmentNew)
            isSelected = getHindiLanguageStatus()
        }
        binding.ivPredictorLanguage.apply {
            setOnClickListener(this@UpComingPollsAndLeaguesFragmentNew)
            isSelected = getHindiLanguageStatus()
        }
        // This icon is enabled or disabled by onFilterClick, so its click only fires when the icon
        // is enabled.
        binding.ivMarketInfo.setOnClickListener(this@UpComingPollsAndLeaguesFragmentNew)

        return binding.root
    }
    override fun initViews() = Unit

    /**
     * Order matters here: the host-dependent fields and the ViewModel and adapters must be ready
     * before hitApis, because the result observer uses all of them.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Both values are null when the fragment was created through getInstance without a Bundle.
        arguments?.let {
            mFrom = it.getString("FROM")
            mMatchKey = it.getString("MATCH_KEY")

        }
        // Pull-to-refresh is turned off for the football and kabaddi leagues hosts; the timer
        // still refreshes the list there.
        if (activity is FootballLeaguesActivity || activity is KabaddiLeaguesActivity) {
            binding.swipeRefresh.isEnabled = false
        }

        // League hosts use the tvState and tvFanWar tab pair, and every other host uses the
        // tvStateLabel and tvWarLabel pair with indicator views. onTagFIlter reads whichever pair
        // matches the host. Any host outside this list must be a PredictorHomeActivity, or the
        // cast below throws ClassCastException.
        if (activity is KabaddiJoinedLeagueActivity || activity is AdvancedJoinedLeagueActivity || activity is AdvancedLeagueListActivity || activity is FootballLeaguesActivity || activity is KabaddiLeaguesActivity) {
            binding.layoutPredictorHeader.visibility = View.GONE
            binding.layoutLeagueHeader.visibility = View.VISIBLE
            binding.layoutPredictorFilters.visibility = View.GONE
        } else {
            binding.layoutPredictorHeader.visibility = View.VISIBLE
            binding.layoutLeagueHeader.visibility = View.GONE
            binding.layoutPredictorFilters.visibility = View.VISIBLE
            selectedTagFromRanking = (activity as PredictorHomeActivity).marketTag
            selectedTagFromDeepLink = (activity as PredictorHomeActivity).tagName
        }

        // Maps the host to the sport type used for fetching: 2 for KabaddiJoinedLeagueActivity, 1
        // for both Advanced activities, 0 for all others.
        if (activity is KabaddiJoinedLeagueActivity) {
            sport_type_for_active_market = 2
        } else if (activity is AdvancedLeagueListActivity || activity is AdvancedJoinedLeagueActivity) {
            sport_type_for_active_market = 1
        } else {
            sport_type_for_active_market = 0
        }
        initializedViewModel()
        setRecyclerView()

        hitApis()

        // The My Poll button shows only for the two Advanced hosts and
        // KabaddiJoinedLeagueActivity; the My Poll header stays hidden for every host.
        if (activity is AdvancedLeagueListActivity || activity is AdvancedJoinedLeagueActivity || activity is KabaddiJoinedLeagueActivity) {
            binding.layoutMyPollHeader.visibility = View.GONE
            binding.btnMyPoll.visibility = View.VISIBLE
        } else {
            binding.layoutMyPollHeader.visibility = View.GONE
            binding.btnMyPoll.visibility = View.GONE
        }
    }

    /**
     * Shared entry point for the first load, swipe refresh and onRefresh; it only runs the poll
     * fetch, and the scorecard follows from its result.
     */
    fun hitApis() {
        hitLivePollAPI()
    }

    /**
     * Counts the polls the user has joined: an item counts if contest or thisUsersJoiningCount is
     * above 0, with nulls read as 0. For example, items with (contest 0, joining 0), (2, 0) and
     * (0, 1) give a count of 2. Only a PredictorHomeActivity host gets the count. A null list
     * returns early, so the host keeps its previous count.
     */
    private fun countMyJoinEvent(result: List<ActivePollsItem?>?) {
        if (result == null) return
        var localCount = 0
        result.forEach { marketItem ->
            if ((marketItem?.contest ?: 0) > 0 || (marketItem?.thisUsersJoiningCount ?: 0) > 0) {
                localCount++
            }
        }
        if (activity is PredictorHomeActivity){
            (activity as PredictorHomeActivity).updateMyEventCount(localCount)
        }
    }

    private fun initializedViewModel() {

        // Scoped to this fragment, so the ViewModel lives as long as the fragment instance and not
        // the host activity.
        livePollViewModel = ViewModelProvider(this).get(LivePollViewModel::class.java)
    }

    /**
     * Builds the poll adapter with the user profile stored as JSON in preferences, and the tag
     * adapter laid out as a two-row horizontal staggered grid.
     */
    private fun setRecyclerView() {
        val userResponseBean =
            Gson().fromJson(AppPreference.INSTANCE.getThisUserInfo(), ProfileChildResponseBean::class.java)
        livePoolAdapter = LivePollAdapter(this, userResponseBean, this)
        livePoolAdapter?.attachActivity(activity as AppCompatActivity)
        binding.rvPolls.apply { adapter = livePoolAdapter }
        filterTagAdapter = FilterTagAdapter(this, requireContext())
        binding.rvTags.apply { adapter = filterTagAdapter }
        binding.rvTags.layoutManager = StaggeredGridLayoutManager(
            2, StaggeredGridLayoutManager.HORIZONTAL
        )


    }

    /**
     * Requests polls and handles each result on the view lifecycle. On success it refreshes the
     * tags, reapplies the filter, picks a source for the score and applies any pending
     * preselection. On ERROR it shows the empty state, and on NOINTERNET it offers retry only when
     * nothing is shown yet. It is called by hitApis, the retry view, the timer and every
     * successful bid.
     */
    private fun hitLivePollAPI() {
        var index = 0
        if (requireActivity() != null) {
            // If fetchPolls returns null, nothing is observed and the screen stays as it is.
            livePollViewModel.fetchPolls(
                mMatchKey, activity = requireActivity(), sportType = sport_type_for_active_market
            )
                ?.observeLiveData(viewLifecycleOwner) { response ->
                    hideProgress()
                    // Set for every status, so the five-second timer starts fetching after the
                    // first answer, even a failed one.
                    need_call_from_onresume = true
                    when (response.status) {
                        Resource.Status.SUCCESS -> {
                            binding.layoutLoading.root.visibility = View.GONE
                            binding.layoutContent.visibility = View.VISIBLE
                            livePoolResponse = response.data as LivePollResponse?
                            // Filter item list and also set title and image data
                            serverTimeStamp =
                                AppUtils.formatServerTime(livePoolResponse?.serverTimestamp!!)
                            timeStampUnix = livePoolResponse?.serverTimestamp

                            marketTagsList = livePoolResponse?.response?.marketTags!!
                            mUserBasePath = livePoolResponse?.filePath?.userImages
                            mTeamBasepath = livePoolResponse?.filePath?.teamImages
                            // The host's joined-event count is updated from all active polls,
                            // whatever filter is in place.
                            countMyJoinEvent(livePoolResponse?.response?.activePolls)

                            // With no tag selected, the strip is rebuilt from each response. If
                            // neither tab of the host's pair is selected yet, the State tab is
                            // selected, so the first filter shows polls whose isFantasyWar is "0".
                            if (selectedTag == null) {
                                filterTags(marketTagsList)
                                if (activity is KabaddiJoinedLeagueActivity || mActivity is AdvancedJoinedLeagueActivity || mActivity is AdvancedLeagueListActivity || mActivity is FootballLeaguesActivity || activity is KabaddiLeaguesActivity) {
                                    if (!binding.tvState.isSelected && !binding.tvFanWar.isSelected) {
                                        binding.tvState.isSelected = true
                                        binding.tvFanWar.isSelected = false
                                    }
                                } else {
                                    if (!binding.tvStateLabel.isSelected && !binding.tvWarLabel.isSelected) {
                                        binding.tvStateLabel.isSelected = true
                                        binding.tvWarLabel.isSelected = false
                                        binding.viewStateIndicator.visibility = View.VISIBLE
                                        binding.viewWarIndicator.visibility = View.GONE
                                    }
                                }
                            } else if (marketTagsList.size != mTagListSize) {
                                filterTags(marketTagsList)
                                if (mHoldPosition > listOfTags.size) {
                                    mHoldPosition = -1
                                }
                                val markets = listOfTags.getOrNull(mHoldPosition)
                                if (markets != null) onFilterClick(markets, mHoldPosition)
                            }
                            // Reapplies the current tag and tab filter to the new data at once, so
                            // the list updates on each timer tick without any click.
                            onTagFIlter(selectedTag)
                            var matchKey: String? = ""
                            var sportType: Int? = 0
                            // The match key and sport type come from the fresh tag with the same
                            // tagName, since the stored selectedTag may be an older object.
                            if (selectedTag != null) {
                                val selectedMarket =
                                    livePoolResponse?.response?.marketTags?.firstOrNull { it?.tagName == selectedTag?.tagName }
                                if (selectedMarket != null) {
                                    matchKey = selectedMarket.match_key
                                    sportType = selectedMarket.sportType
                                }
                            }
                            // onTagFIlter has already posted its hide of this bar, so the bar
                            // clears when that posted runnable runs or when a scorecard request
                            // completes.
                            binding.progressBar.visibility = View.VISIBLE
                            // For both Advanced hosts the fragment's own score layouts stay hidden
                            // and the host draws the scoreboard. liveScore is a JSON string parsed
                            // into a list; team short names come from the first match of the first
                            // active poll, and both must be non-empty before the host is updated.
                            if (activity is AdvancedLeagueListActivity || activity is AdvancedJoinedLeagueActivity) {
                                binding.layoutScore.visibility = View.GONE
                                binding.layoutSticker.visibility = View.GONE
                                binding.layoutKabaddiScore.visibility = View.GONE

                                try {
                                    if (!TextUtils.isEmpty(livePoolResponse?.response?.liveScore)) {
                                        val gson = Gson()
                                        val type = object : TypeToken<ArrayList<LiveScoreBeanLeagueList>>() {}.type
                                        val liveScores = gson.fromJson<ArrayList<LiveScoreBeanLeagueList>>(livePoolResponse?.response?.liveScore, type)
                                        val last18Bible =
                                            ScorePrentBean.fromJson(livePoolResponse?.response?.last_18_balls)
                                        if (!livePoolResponse?.response?.activePolls.isNullOrEmpty()) {
                                            if (!livePoolResponse?.response?.activePolls?.get(0)?.matches.isNullOrEmpty()) {
                                                val teamA = livePoolResponse?.response?.activePolls?.get(0)?.matches?.get(0)?.teamAShortName
                                                val teamB = livePoolResponse?.response?.activePolls?.get(0)?.matches?.get(0)?.teamBShortName

                                                if (!TextUtils.isEmpty(teamA) && !TextUtils.isEmpty(teamB)) {
                                                    when (mActivity) {
                                                        is AdvancedLeagueListActivity -> (mActivity as AdvancedLeagueListActivity).updateScoreBoard(
                                                            liveScores, "", "", teamA,
                                                            teamB, last18Bible
                                                        )

                                                        is KabaddiJoinedLeagueActivity -> {}

                                                        else -> (mActivity as AdvancedJoinedLeagueActivity).updateScoreboard(
                                                            liveScores, "", "", teamA, teamB,
                                                            last18Bible
                                                        )
                                                    }
                                                }
                                            }
                                        }
                                    }
                                } catch (e: Exception) {
                                    // On any failure while parsing or updating, the host's
                                    // scoreParentLayout is hidden through a LeaguesListActivity
                                    // cast.
                                    e.printStackTrace()
                                    (mActivity as LeaguesListActivity).scoreParentLayout?.visibility = View.GONE
                                }
                            } else if (activity is KabaddiJoinedLeagueActivity) {
                                // The kabaddi joined host also draws its own score, from the
                                // kb_live_score object sent in the poll response.
                                binding.layoutScore.visibility = View.GONE
                                binding.layoutSticker.visibility = View.GONE
                                binding.layoutKabaddiScore.visibility = View.GONE
                                try {
                                    if (livePoolResponse?.response?.kb_live_score != null) {
                                        (mActivity as KabaddiJoinedLeagueActivity).setLiveScore(
                                            livePoolResponse?.response?.kb_live_score
                                        )
                                    }
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }
                            } else {
                                // Other hosts draw the score card here, but only when the selected
                                // tag maps to a match key; with no tag selected the key is empty
                                // and all three score layouts are hidden.
                                if (!matchKey.isNullOrBlank()) {
                                    mSportTypeForScore = sportType
                                    hitScoreAPI(matchKey, sportType)
                                } else {
                                    binding.layoutScore.visibility = View.GONE
                                    binding.layoutSticker.visibility = View.GONE
                                    binding.layoutKabaddiScore.visibility = View.GONE
                                }
                            }

                            // Applies at most one preselection per result on
                            // PredictorHomeActivity, in this order: ranking tag matched by tagId,
                            // then deep-link tag matched by tagName, then the first tag on the
                            // very first result. Each one-shot value is cleared once it is used.
                            if(activity is PredictorHomeActivity){
                                if(selectedTagFromRanking!=null){
                                    for (i in 0 until listOfTags.size) {
                                        if (listOfTags[i].tagId.equals(selectedTagFromRanking?.tagId)) {
                                            onFilterClick(selectedTagFromRanking!!,i)
                                            selectedTagFromRanking = null
                                        }
                                    }
                                }else if(!selectedTagFromDeepLink.isNullOrEmpty()){
                                    for (i in 0 until listOfTags.size) {
                                        if (listOfTags[i].tagName.equals(selectedTagFromDeepLink)) {
                                            onFilterClick(listOfTags[i],i)
                                            selectedTagFromDeepLink = ""
                                        }
                                    }
                                }else if(isFirstTime){
                                    if(listOfTags.size>0){
                                        isFirstTime = false
                                        onFilterClick(listOfTags[0],index)
                                    }
                                }
                                // Cleared after any branch, so a later result never falls back to
                                // selecting the first tag.
                                isFirstTime = false
                                // If the host asked for the war tab, it is opened once through a
                                // simulated click, which runs the llWarTab branch of onClick.
                                if((activity as PredictorHomeActivity).isWarSelected==true){
                                    if(need_by_defalt_fw){
                                        binding.llWarTab.performClick()
                                        need_by_defalt_fw = false
                                    }
                                }
                            }
                        }

                        Resource.Status.ERROR -> {
                            // Shows the empty message only if the adapter has no items, so polls
                            // already on screen stay after a failed refresh.
                            showNoPolls()
                        }

                        Resource.Status.NOINTERNET -> {
                            // Retry appears only when nothing is displayed; otherwise the stale
                            // list stays and the timer keeps trying.
                            if (livePoolAdapter == null || livePoolAdapter?.getItemCount() == 0) {
                                binding.llRetry.visibility = View.VISIBLE
                                binding.layoutLoading.root.visibility = View.GONE
                            }
                        }

                        else -> {

                        }
                    }

                }

        }

    }

    /**
     * Yes maps to the first option. The item must not be null and options must not be empty:
     * item!! throws NullPointerException and first() throws NoSuchElementException.
     */
    override fun onYesClick(
        item: ActivePollsItem?,
        tagName: String,
        sportName: SportsItem?
    ) {
        val optionYesItem: OptionsItem? = item?.options?.let { it.first() }
        showBottomSheetPlaceBid(
            item?.questionHindi,
            item?.question, item?.marketPrice, item?.marketId,
            item?.options, optionYesItem, item?.inputPrice, item?.rakePercent,
            item?.image, sportName?.sportName, item?.maxBidCountPerHit,
            tagName,
            item?.totalBids,
            timeStampUnix,
            item?.endTime ?: null,
            item?.isFantasyWar ?: "0",item!!
        )
    }

    /**
     * No maps to the last option, so a poll with a single option gets the same option for Yes and
     * No. A null item or an empty options list throws, as in onYesClick.
     */
    override fun onNoClick(
        item: ActivePollsItem?,
        tagName: String,
        sportName: SportsItem?
    ) {
        val optionNoItem: OptionsItem? = item?.options?.let { it.last() }

        showBottomSheetPlaceBid(
            item?.questionHindi,
            item?.question, item?.marketPrice, item?.marketId,
            item?.options, optionNoItem, item?.inputPrice, item?.rakePercent,
            item?.image, sportName?.sportName, item?.maxBidCountPerHit,
            tagName,
            item?.totalBids,
            timeStampUnix,
            item?.endTime ?: null,
            item?.isFantasyWar ?: "0",item!!
        )
    }

    /**
     * Opens the prediction sheet with the item itself; the option picked here is not passed on.
     */
    override fun onPredictionButtonClick(
        item: ActivePollsItem?,
        tagName: String,
        sportName: SportsItem?
    ) {
        val optionBidItem: OptionsItem? = item?.options?.let { it.last() }

        showPredictionBottomSheet(item, tagName, sportName)
    }

    /**
     * Opens the prediction bid sheet with the formatted server time. When a bid succeeds, it flags
     * LiveCompletedMyPollsFragment for a refresh, fetches polls again so counts and totals update,
     * and shows a success dialog whose OK button comes back to onButtonClick.
     */
    private fun showPredictionBottomSheet(item: ActivePollsItem?, tagName: String, sportName: SportsItem?) {

        val fragment = PlacePredictionBidBottomFragment.newInstance(
            item,
            tagName, "", "", sportName, serverTimeStamp
        )
        fragment.setOnClicked {
            val fr = parentFragmentManager.fragments[0]
            if (fr is SkillPollHomeContainer) {

            }
            // Refresh the live polls after a bid has been placed
            LiveCompletedMyPollsFragment.setShouldRefresh(true)
            hitLivePollAPI()
            DialogHelper.getInstance().showSuccess(requireContext(),
                getString(R.string.bid_placed),
                getString(R.string.you_have_successfullyjoined), 3,this)
                .show()
        }
        // Shown on the parent fragment manager, so the sheet belongs to the same manager as this
        // fragment.
        fragment.show(parentFragmentManager, null)

    }


    /**
     * Opens the bid bottom sheet; fantasy war polls use the market image, others the match detail.
     * */
    private fun showBottomSheetPlaceBid(
        questionHindi: String?,
        questionEng: String?,
        marketPrice: Float?,
        marketId: String?,
        options: List<OptionsItem?>?,
        optionBidItem: OptionsItem?,
        inputPrice: Float?,
        rakePercent: Float?,
        image: String?,
        teamName: String?,
        maxBidCountPerHit: Int?,
        tagName: String?,
        totalBids: Int?,
        timeStampUnix: Long?,
        endTime: String?,
        isFantasyWar: String,
        item2 : ActivePollsItem
    ) {

        // Fantasy war polls ("1") get the market image URL made from the marketImages prefix plus
        // the item image. Every other value takes the second branch, which passes the teamImages
        // prefix and the first match detail. Both casts of options require the list to be an
        // ArrayList or null at runtime.
        if(isFantasyWar=="1"){
            val fragment = PlacePoleBidBottomFragmentNew.newInstance(
                optionBidItem,
                livePoolResponse?.filePath?.marketImages.toString() + image,
                questionHindi,
                questionEng, marketPrice, inputPrice,
                marketId, rakePercent, options as ArrayList<OptionsItem?>?, teamName, maxBidCountPerHit, tagName,totalBids,timeStampUnix, endTime,isFantasyWar)
            // After a successful bid: mark the my-polls list for refresh, refetch live polls and
            // show the success dialog.
            fragment.setOnClicked {
                val fr = parentFragmentManager.fragments[0]
                if (fr is SkillPollHomeContainer) {}
                LiveCompletedMyPollsFragment.setShouldRefresh(true)
                hitLivePollAPI()
                DialogHelper.getInstance().showSuccess(requireContext(),
                    getString(R.string.bid_placed),
                    getString(R.string.you_have_successfullyjoined), 3,this)
                    .show()
            }
            fragment.show(parentFragmentManager, null)
        }else{
            // Stays null when the poll has no matches, and the sheet then gets no match detail.
            var matchDetail: MatchDetail? = null
            if((item2.matches?.size ?: 0)>0){
                matchDetail = item2.matches?.get(0)!!
            }
            val fragment = PlacePoleBidBottomFragmentNew.newInstance(optionBidItem,
                livePoolResponse?.filePath?.teamImages,
                questionHindi,
                questionEng, marketPrice, inputPrice,
                marketId, rakePercent, options as ArrayList<OptionsItem?>?, teamName, maxBidCountPerHit, tagName,totalBids,timeStampUnix, endTime,isFantasyWar,matchDetail)
            // Same post-bid steps as the fantasy war branch, so both kinds of bid refresh the same
            // way.
            fragment.setOnClicked {
                val fr = parentFragmentManager.fragments[0]
                if (fr is SkillPollHomeContainer) {}
                LiveCompletedMyPollsFragment.setShouldRefresh(true)
                hitLivePollAPI()
                DialogHelper.getInstance().showSuccess(requireContext(),
                    getString(R.string.bid_placed),
                    getString(R.string.you_have_successfullyjoined), 3,this)
                    .show()
            }
            fragment.show(parentFragmentManager, null)
        }


    }

    /**
     * The success dialog's OK button needs no extra work, because the refresh was already started
     * when the bid succeeded.
     */
    override fun onButtonClick() {

    }

    override fun onDestroy() {
        super.onDestroy()
    }

    /**
     * Registers this fragment as the click listener for each view given.
     */
    private fun setOnClickListeners(vararg views: View) {
        for (view in views) view.setOnClickListener(this)
    }

    /**
     * Dispatches clicks by view identity. The tab clicks only switch the selection state and
     * re-run onTagFIlter; they never refetch. The language icons also redraw the list so the
     * adapter picks up the new language setting.
     */
    override fun onClick(v: View?) {

        if (v === binding.btnMyPoll) {
            val intent = Intent(activity, MyEventActivityNew::class.java)
            startActivity(intent)
        } else if (v === binding.llStateTab) {

            // Acts only when the State tab is not already active, so repeated taps do nothing. The
            // indicator visibilities are set before the delayed onTagFIlter call, because that
            // method reads them to choose between isFantasyWar "0" and "1".
            if (binding.viewStateIndicator.visibility == View.GONE) {
                binding.viewStateIndicator.visibility = View.VISIBLE
                binding.viewWarIndicator.visibility = View.GONE
                binding.tvStateLabel.isSelected = true
                binding.tvWarLabel.isSelected = false
                binding.progressBar.visibility = View.VISIBLE
                Handler().postDelayed({
                    onTagFIlter(selectedTag)
                    livePoolAdapter?.itemCount?.let { itemCount -> if (itemCount > 0) {  } }
                }, 100)
            }

        } else if (v === binding.llWarTab) {

            // Mirror of the State tab: it acts only when the war indicator is hidden and leaves
            // the war indicator visible for onTagFIlter to read.
            if (binding.viewWarIndicator.visibility == View.GONE) {
                binding.viewStateIndicator.visibility = View.GONE
                binding.viewWarIndicator.visibility = View.VISIBLE
                binding.tvStateLabel.isSelected = false
                binding.tvWarLabel.isSelected = true
                binding.progressBar.visibility = View.VISIBLE

                Handler().postDelayed({
                    onTagFIlter(selectedTag)
                    livePoolAdapter?.itemCount?.let { itemCount -> if (itemCount > 0) {  } }
                }, 100)
            }

        } else if (v === binding.tvState) {
            // League-host State tab; onTagFIlter reads the isSelected flags of tvState and
            // tvFanWar rather than the indicators.
            if (!binding.tvState.isSelected) {
                binding.tvState.isSelected = true
                binding.tvFanWar.isSelected = false
                binding.progressBar.visibility = View.VISIBLE

                Handler().postDelayed({
                    onTagFIlter(selectedTag)
                }, 100)
            }

        } else if (v === binding.tvFanWar) {
            // League-host Fan War tab; the filter runs 100 ms later on the main thread with the
            // current selectedTag.
            if (!binding.tvFanWar.isSelected) {
                binding.tvFanWar.isSelected = true
                binding.tvState.isSelected = false
                binding.progressBar.visibility = View.VISIBLE
                Handler().postDelayed({
                    onTagFIlter(selectedTag)
                }, 100)
            }

        } else if (v === binding.llRetry) {
            // Swaps the retry view for the loading layout before refetching; the observer hides
            // the loading layout again only on success.
            binding.llRetry.visibility = View.GONE
            binding.layoutLoading.root.visibility = View.VISIBLE

            hitLivePollAPI()
        } else if (v === binding.ivLanguage) {

            // Toggles the stored vernacular setting. Unlike the predictor icon, this one does not
            // send the choice to the server.
            if (!binding.ivLanguage.isSelected){
                AppPreference.INSTANCE.setVernaculerStatus(true)
                binding.ivLanguage.isSelected = true

            }else{
                AppPreference.INSTANCE.setVernaculerStatus(false)
                binding.ivLanguage.isSelected = false
            }

            Handler().postDelayed({
                // The list is redrawn 100 ms later so rows pick up the new language;
                // livePoolAdapter must already be set, because itemCount!! throws on null.
                if (livePoolAdapter?.itemCount!! > 0) livePoolAdapter?.notifyDataSetChanged()

            }, 100)
        }else if (v === binding.ivMarketInfo) {
            // Reachable only while the icon is enabled, which onFilterClick allows for All Markets
            // and for tags whose match date is not yet past the server time.
            Analytics.trackScreen(" Fantasy State Tab")
            val intent = Intent(activity, StaticContentWebViewActivity::class.java)
            intent.putExtra("load_static_url", 23)
            activity?.startActivity(intent)
        } else if (v === binding.ivPredictorLanguage) {

            // Same toggle as ivLanguage, but it also posts "HI" or "EN" through
            // hitPredictorLangSelection.
            if (!binding.ivPredictorLanguage.isSelected){
                AppPreference.INSTANCE.setVernaculerStatus(true)
                binding.ivPredictorLanguage.isSelected = true
                hitPredictorLangSelection("HI")

            }else{
                AppPreference.INSTANCE.setVernaculerStatus(false)
                binding.ivPredictorLanguage.isSelected = false
                hitPredictorLangSelection("EN")
            }

            Handler().postDelayed({
                if (livePoolAdapter?.itemCount!! > 0) livePoolAdapter?.notifyDataSetChanged()

            }, 100)

        }
    }

    /**
     * Any failed ApiRequest only hides the bar; score layouts keep whatever they showed before.
     */
    override fun onNetworkCallError(url: String?, response: String?) {
        binding.progressBar.visibility = View.GONE

    }

    override fun onNetworkCallInitiated(url: String?) {
        // The language-selection request does not show the progress bar; every other request does.
        if (url != "https://api.predictor.example/users/getPredLang") {
            binding.progressBar.visibility = View.VISIBLE
        }
    }

    /**
     * Handles completed ApiRequest calls. Only the scorecard request is parsed, matched by prefix
     * because the match key and sport type are appended to it; the language request only hides the
     * bar. url must not be null, since url!! throws.
     */
    override fun onNetworkCallCompleted(url: String?, response: String?) {
        AppUtils.logNetworkResponse("UpcomingLeague", response)

        binding.progressBar.visibility = View.GONE
        if (url!!.startsWith("https://api.predictor.example/cricket/scorecard?match_key=", false)) {
            val mScoreBaseOnMatchParentResponse =
                ScoreBaseOnMatchParentResponse.fromJson(response)
            // The score is drawn only for a parsed response with code 200; anything else hides all
            // three score layouts.
            if (mScoreBaseOnMatchParentResponse != null && mScoreBaseOnMatchParentResponse.code == 200) {
                basepath = mScoreBaseOnMatchParentResponse.file_path.teamImages
                // Sport type 2 uses the kabaddi card and hides the cricket layouts. Any other
                // value, null included, uses the cricket card, which needs at least one innings.
                if (mSportTypeForScore != null && mSportTypeForScore == 2) {
                    binding.layoutScore.visibility = View.GONE
                    binding.layoutSticker.visibility = View.GONE
                    if (mScoreBaseOnMatchParentResponse.response.kb_live_score != null) {
                        showScoreKabaddi(mScoreBaseOnMatchParentResponse.response.kb_live_score)
                    } else {
                        binding.layoutKabaddiScore.visibility = View.GONE
                    }
                } else {
                    binding.layoutKabaddiScore.visibility = View.GONE
                    if (mScoreBaseOnMatchParentResponse.response != null && mScoreBaseOnMatchParentResponse.response.match_innings != null && mScoreBaseOnMatchParentResponse.response.match_innings.size > 0) {
                        // The last-balls data is optional; a null value makes showScore hide the
                        // sticker panel.
                        val last18Bible =
                            if (mScoreBaseOnMatchParentResponse.response?.last_18_balls != null)
                                ScorePrentBean.fromJson(mScoreBaseOnMatchParentResponse.response?.last_18_balls)
                            else null
                        showScore(
                            mScoreBaseOnMatchParentResponse.response.match_innings,
                            mScoreBaseOnMatchParentResponse.response.team_a_flag,
                            mScoreBaseOnMatchParentResponse.response.team_b_flag,
                            mScoreBaseOnMatchParentResponse.response.team_a_name,
                            mScoreBaseOnMatchParentResponse.response.team_b_name,
                            last18Bible
                        )
                    } else {
                        binding.layoutScore.visibility = View.GONE
                        binding.layoutSticker.visibility = View.GONE
                    }
                }
            } else {
                binding.layoutScore.visibility = View.GONE
                binding.layoutSticker.visibility = View.GONE
                binding.layoutKabaddiScore.visibility = View.GONE
            }
        }
    }

    /**
     * Opens the poll's stats screen for a result. The "sport_name" extra carries the item's
     * sportId, and the other parameters are not used.
     */
    override fun onLivePollClickListener(
        item: ActivePollsItem?,
        timeDuration: String?,
        timeList: MutableList<MarketTagsItem>?,
        tagName: String?,
        imageBasePath: String?,
        sportName: SportsItem?
    ) {
        val intent = Intent(requireContext(), PredictorStatsFantasyGraphDeatilsActivity::class.java)
        intent.putExtra("market_id", item?.marketId)
        intent.putExtra("poll_type", item?.isFantasyWar)
        intent.putExtra("sport_name", item?.sportId)
        startActivityForResult(intent, 23232)
    }

    /**
     * Toggles a tag. Clicking the selected tag clears the filter back to All Markets, and clicking
     * another tag selects it. The header icon reflects whether the tag's match has started, the
     * score card is requested for the tag's match, and the list is refiltered 100 ms later.
     */
    override fun onFilterClick(marketTagSelected: MarketTagsItem, position: Int) {
        mHoldPosition = position
        when (marketTagSelected.isSelected == true) {
            true -> {
                selectedTag = null
                binding.ivMarketInfo.setImageResource(R.drawable.ic_info_grey_vis2)
                binding.tvMarketName.text = resources.getString(R.string.all_markets)
                binding.ivMarketInfo.isEnabled = true
            }

            else -> {
                selectedTag = marketTagSelected

                // diff is the server time minus the tag's matchDate. For example, a server time of
                // 5000 and a matchDate of 4000 give 1000, so the live icon shows and the info icon
                // is disabled. A null matchDate counts as 0, which makes any positive server time
                // live, and a null server time gives 0, which keeps the info icon enabled.
                val diff = timeStampUnix?.minus((marketTagSelected.matchDate?.toLong()) ?: 0L) ?: 0L

                if (diff > 0) {
                    binding.ivMarketInfo.setImageResource((R.mipmap.ic_live_state_market))
                    binding.tvMarketName.text = selectedTag?.tagName
                    binding.ivMarketInfo.isEnabled = false
                } else {
                    binding.ivMarketInfo.setImageResource(R.drawable.ic_info_grey_vis2)
                    binding.tvMarketName.text = selectedTag?.tagName
                    binding.ivMarketInfo.isEnabled = true
                }
            }
        }
        var matchKey = ""

        // The match key is looked up by tagName in the latest response, so a tag that is missing
        // there gives an empty key and hides the score layouts.
        if (selectedTag != null) {
            matchKey =
                livePoolResponse?.response?.marketTags?.firstOrNull { it?.tagName == selectedTag?.tagName }?.match_key ?: ""
        }

        if (!matchKey.isNullOrBlank()) {
            // Recorded before the request so onNetworkCallCompleted can choose the kabaddi or
            // cricket card when the answer comes back.
            mSportTypeForScore = marketTagSelected.sportType
            hitScoreAPI(matchKey, marketTagSelected.sportType)
        } else {
            binding.layoutScore.visibility = View.GONE
            binding.layoutSticker.visibility = View.GONE
            binding.layoutKabaddiScore.visibility = View.GONE
        }
        binding.progressBar.visibility = View.VISIBLE
        Handler().postDelayed({ onTagFIlter(selectedTag) }, 100)
    }

    /**
     * Rebuilds the displayed list from livePoolResponse for the given tag, or for all markets when
     * null. It keeps only marketType 1 polls, then narrows by the active tab: "0" for State, "1"
     * for Fan War, and no narrowing when neither tab is selected. It then sums invested and
     * returns for the net-position panel, syncs the tag strip selection and updates the empty
     * state.
     */
    private fun onTagFIlter(item: MarketTagsItem?) {
        var listToDisplay: ArrayList<ActivePollsItem>?

        if (item==null) {
            // No tag selected: clear every tag selection
            listOfTags.forEach { it.isSelected = false }
            // Clears every tag highlight so the strip matches the All Markets state set by
            // onFilterClick.
            filterTagAdapter.notifyDataSetChanged()

            // A safe cast: if activePolls is not an ArrayList, the list becomes null and the
            // adapter receives null.
            listToDisplay = (livePoolResponse?.response?.activePolls as? ArrayList<ActivePollsItem>)
                ?.filter { it.marketType == 1 } as? ArrayList<ActivePollsItem>
            if (activity is KabaddiJoinedLeagueActivity || mActivity is AdvancedLeagueListActivity || mActivity is AdvancedJoinedLeagueActivity || mActivity is FootballLeaguesActivity || activity is KabaddiLeaguesActivity){
                if (binding.tvState.isSelected) {
                    listToDisplay = listToDisplay?.filter { it.isFantasyWar == "0" } as ArrayList<ActivePollsItem>

                } else if (binding.tvFanWar.isSelected) {
                    listToDisplay = listToDisplay?.filter { it.isFantasyWar == "1" } as ArrayList<ActivePollsItem>
                }
            }else{
                    if (binding.viewStateIndicator.visibility == View.VISIBLE) {
                        listToDisplay = listToDisplay?.filter { it.isFantasyWar == "0" } as ArrayList<ActivePollsItem>
                    } else if (binding.viewWarIndicator.visibility == View.VISIBLE) {
                        listToDisplay = listToDisplay?.filter { it.isFantasyWar == "1" } as ArrayList<ActivePollsItem>
                    }
            }
            // The adapter gets the filtered list and the shared image, time, tag and sport data of
            // the latest response.
            livePoolAdapter?.updateData(listToDisplay,
                livePoolResponse?.filePath?.marketImages,
                serverTimeStamp,
                marketTagsList,
                sports = livePoolResponse?.response?.sports,
                serverTimestamp = timeStampUnix
            )

            // Sum invested amount and current returns of the shown polls
            var totalInvested: Float? = 0f
            // Because of the marketType filter above, every item here takes the type 1 branch. The
            // return for an item is contest_1 times the first option's displayPrice, plus
            // contest_2 times the second option's displayPrice. For example, investment 50,
            // contest_1 2 at price 30, and contest_2 1 at price 20 give invested 50 and return 80.
            // One null investment, contest_1 or first price makes the matching total null for the
            // rest of the loop.
            var totalReturn: Float? = 0f
            if ((listToDisplay?.size ?: 0) > 0) {
                listToDisplay?.forEach{ pollItem ->
                    pollItem.run {
                        totalInvested = investment?.toFloat()?.let { totalInvested?.plus(it) }
                        totalReturn = when (marketType) {
                            1 -> {
                                contest_1?.toInt()?.let { firstCount ->
                                    options?.get(0)?.displayPrice?.times(firstCount)
                                }?.let { firstReturn ->
                                    val secondReturn = contest_2?.toInt()?.let { secondCount ->
                                        options?.get(1)?.displayPrice?.times(secondCount)
                                    }
                                    // A null contest_2 or null second price adds nothing for the
                                    // second option. A non-null contest_2 needs at least two
                                    // options, because get(1) throws otherwise.
                                    val combinedReturn = firstReturn + (secondReturn ?: 0f)
                                    totalReturn?.plus(combinedReturn)
                                }
                            }
                            else -> investment?.toFloat()?.let { totalReturn?.plus(it) }
                        }
                    }
                }

                val netPositionAmount: Float?
                if (totalInvested != null && totalReturn != null) {
                    // Net is returns minus invested; with the example figures this is 80 - 50 =
                    // 30, which takes the gain branch.
                    netPositionAmount = totalReturn!! - totalInvested!!
                } else {
                    netPositionAmount = null
                }
                // The texts are filled only when the invested total is above 0 and the net is
                // known. Zero net uses the neutral colours with no icon. A gain is green with the
                // green icon, and both carry a plus sign. A loss is red with the red icon and keeps
                // the number's own minus sign.
                if ((totalInvested?:0f) > 0f && netPositionAmount != null) {
                    binding.layoutNetPosition.root.visibility = View.GONE
                    if (netPositionAmount!! == 0f) {
                        // In this all-markets branch the plus sign follows the rupee sign, giving
                        // "₹+" and then the formatted amount. The tag branch below puts the plus
                        // first as "+₹".
                        binding.layoutNetPosition.tvNetAmount.text = "₹" + "+" + netPositionAmount.format()

                        binding.layoutNetPosition.layoutNetAmount.setBackgroundTintList(
                            (
                                    ColorStateList.valueOf(binding.root.context.resources.getColor(R.color.activity_bg)))
                        )
                        binding.layoutNetPosition.tvNetAmount.setTextColor((binding.layoutNetPosition.tvNetAmount.resources.getColor(R.color.app_text)))
                        binding.layoutNetPosition.tvNetAmount.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0 ,0)

                    } else if (netPositionAmount > 0f) {
                        binding.layoutNetPosition.tvNetAmount.text = "₹" + "+" + netPositionAmount.format()

                        binding.layoutNetPosition.layoutNetAmount.setBackgroundTintList(
                            (
                                    ColorStateList.valueOf(binding.root.context.resources.getColor(R.color.gains_bg_green_color)))
                        )
                        binding.layoutNetPosition.tvNetAmount.setTextColor((binding.layoutNetPosition.tvNetAmount.resources.getColor(R.color.gains_green_text_color)))
                        binding.layoutNetPosition.tvNetAmount.setCompoundDrawablesWithIntrinsicBounds(
                            0, 0, R.mipmap.ic_gains_green, 0
                        )
                    } else {
                        binding.layoutNetPosition.tvNetAmount.text = "₹" + netPositionAmount.format()

                        binding.layoutNetPosition.layoutNetAmount.setBackgroundTintList(
                            (
                                    ColorStateList.valueOf(binding.root.context.resources.getColor(R.color.gains_bg_red_color)))
                        )
                        binding.layoutNetPosition.tvNetAmount.setTextColor((binding.layoutNetPosition.tvNetAmount.resources.getColor(R.color.gain_red_text_color)))
                        binding.layoutNetPosition.tvNetAmount.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.ic_gains_red, 0)

                    }
                    // Totals use the same format() extension as the net amount and are prefixed
                    // with the rupee sign.
                    binding.layoutNetPosition.tvInvested.text = "₹"+totalInvested?.let { it.format() }
                    binding.layoutNetPosition.tvReturns.text = "₹"+totalReturn?.let { it.format() }
                } else {
                    binding.layoutNetPosition.root.visibility = View.GONE
                }
            }else{
                binding.layoutNetPosition.root.visibility = View.GONE
            }

            // Pushes the cleared selection flags to the strip together with the current server
            // time.
            filterTagAdapter.updateTags(listOfTags, timeStampUnix)

        } else {
            // A tag with a null tagId changes neither the list nor the strip; only the empty-state
            // check at the end runs.
            val tagId = item.tagId
            if (tagId != null) {
                // Keeps polls whose tags list contains this tagId; a poll with a null tags list is
                // dropped. The cast here is unchecked and throws if the result is not an
                // ArrayList.
                listToDisplay = (livePoolResponse?.response?.activePolls as? ArrayList<ActivePollsItem>)
                    ?.filter { it.tags?.contains(tagId) ?: false } as ArrayList<ActivePollsItem>

                listToDisplay = listToDisplay.filter { it.marketType == 1 } as ArrayList<ActivePollsItem>
                if (activity is KabaddiJoinedLeagueActivity || mActivity is AdvancedLeagueListActivity || mActivity is AdvancedJoinedLeagueActivity || mActivity is FootballLeaguesActivity || activity is KabaddiLeaguesActivity){
                    if (binding.tvState.isSelected) {
                        listToDisplay = listToDisplay.filter { it.isFantasyWar == "0" } as ArrayList<ActivePollsItem>

                    } else if (binding.tvFanWar.isSelected) {
                        listToDisplay = listToDisplay.filter { it.isFantasyWar == "1" } as ArrayList<ActivePollsItem>
                    }
                }else{
                    if (binding.viewStateIndicator.visibility == View.VISIBLE) {
                        listToDisplay = listToDisplay.filter { it.isFantasyWar == "0" } as ArrayList<ActivePollsItem>
                    } else if (binding.viewWarIndicator.visibility == View.VISIBLE) {
                        listToDisplay = listToDisplay.filter { it.isFantasyWar == "1" } as ArrayList<ActivePollsItem>
                    }
                }

                // Same adapter update as the all-markets branch, with the list narrowed to the
                // tag.
                livePoolAdapter?.updateData(listToDisplay,
                    livePoolResponse?.filePath?.marketImages,
                    serverTimeStamp,
                    marketTagsList,
                    sports = livePoolResponse?.response?.sports,
                    serverTimestamp = timeStampUnix
                )

                if (listToDisplay.size > 0) {

                    // Same totals as the all-markets branch, limited to this tag's polls; any null
                    // input makes its total null and leaves the texts unset.
                    var totalInvested: Float? = 0f
                    var totalReturn: Float? = 0f
                    listToDisplay.forEach{ pollItem ->
                        pollItem.run {
                            totalInvested = investment?.toFloat()?.let { totalInvested?.plus(it) }
                            totalReturn = when (marketType) {
                                1 -> {
                                    contest_1?.toInt()?.let { firstCount ->
                                        options?.get(0)?.displayPrice?.times(firstCount)
                                    }?.let { firstReturn ->
                                        val secondReturn = contest_2?.toInt()?.let { secondCount ->
                                            options?.get(1)?.displayPrice?.times(secondCount)
                                        }
                                        val combinedReturn = firstReturn + (secondReturn ?: 0f)
                                        totalReturn?.plus(combinedReturn)
                                    }
                                }
                                else -> investment?.toFloat()?.let { totalReturn?.plus(it) }
                            }
                        }

                    }

                    val netPositionAmount: Float?
                    if (totalInvested != null && totalReturn != null) {
                        netPositionAmount = totalReturn!! - totalInvested!!
                    } else {
                        netPositionAmount = null
                    }

                    if ((totalInvested?:0f) > 0f && netPositionAmount != null) {
                        binding.layoutNetPosition.root.visibility = View.GONE
                        if (netPositionAmount!! == 0f) {
                            // A zero net keeps the neutral colours and no icon, written as "+₹"
                            // followed by the amount.
                            binding.layoutNetPosition.tvNetAmount.text = "+₹" + netPositionAmount.format()

                            binding.layoutNetPosition.layoutNetAmount.setBackgroundTintList(
                                (
                                        ColorStateList.valueOf(binding.root.context.resources.getColor(R.color.activity_bg)))
                            )
                            binding.layoutNetPosition.tvNetAmount.setTextColor((binding.layoutNetPosition.tvNetAmount.resources.getColor(R.color.app_text)))
                            binding.layoutNetPosition.tvNetAmount.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0 ,0)

                        } else if (netPositionAmount > 0f) {
                            binding.layoutNetPosition.tvNetAmount.text = "+₹" + netPositionAmount.format()

                            binding.layoutNetPosition.layoutNetAmount.setBackgroundTintList(
                                (
                                        ColorStateList.valueOf(binding.root.context.resources.getColor(R.color.gains_bg_green_color)))
                            )
                            binding.layoutNetPosition.tvNetAmount.setTextColor((binding.layoutNetPosition.tvNetAmount.resources.getColor(R.color.gains_green_text_color)))
                            binding.layoutNetPosition.tvNetAmount.setCompoundDrawablesWithIntrinsicBounds(
                                0, 0, R.mipmap.ic_gains_green, 0
                            )
                        } else {
                            binding.layoutNetPosition.tvNetAmount.text = "₹" + netPositionAmount.format()

                            binding.layoutNetPosition.layoutNetAmount.setBackgroundTintList(
                                (
                                        ColorStateList.valueOf(binding.root.context.resources.getColor(R.color.gains_bg_red_color)))
                            )
                            binding.layoutNetPosition.tvNetAmount.setTextColor((binding.layoutNetPosition.tvNetAmount.resources.getColor(R.color.gain_red_text_color)))
                            binding.layoutNetPosition.tvNetAmount.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.ic_gains_red, 0)

                        }
                        binding.layoutNetPosition.tvInvested.text = "₹"+totalInvested?.let { it.format() }
                        binding.layoutNetPosition.tvReturns.text = "₹"+totalReturn?.let { it.format() }
                    } else {
                        binding.layoutNetPosition.root.visibility = View.GONE
                    }
                }else{
                    binding.layoutNetPosition.root.visibility = View.GONE
                }

                // Highlights strip items by tagName, so every tag with the same name is marked and
                // all others are cleared.
                listOfTags.forEach {
                    it.isSelected = (it.tagName == item.tagName)
                }

                filterTagAdapter.updateTags(listOfTags, timeStampUnix)
            }
        }

        // Runs for both branches, so the empty message and list visibility always match the
        // adapter count after the update.
        showNoPolls()
        // The bar is hidden on the list's next posted frame, after the adapter update has been
        // queued.
        binding.rvPolls.post { binding.progressBar.visibility = View.GONE }
    }

    /**
     * Replaces the strip with the given tags, which must not be null because tags!! throws, and
     * records their count for the change check in hitLivePollAPI. The no-polls text shows when the
     * strip is empty, and a later showNoPolls call may override it.
     */
    private fun filterTags(tags: ArrayList<MarketTagsItem>?) {
        binding.tvNoPolls.visibility = View.GONE

        mTagListSize = tags?.size ?: 0

        listOfTags.clear()
        listOfTags.addAll(tags!!)
        filterTagAdapter.updateTags(listOfTags, timeStampUnix)

        if (filterTagAdapter.itemCount == 0) binding.tvNoPolls.visibility = View.VISIBLE
        else binding.tvNoPolls.visibility = View.GONE
    }

    /**
     * Opens the league details for the poll's market id, flagged as coming from the live events
     * list.
     */
    override fun onPredictionItemClick(pollItem: ActivePollsItem?, sportName: SportsItem?) {
        val intent = Intent(requireContext(), PredictorLeaguesDetailsActivity::class.java)
        intent.putExtra("market_id", pollItem?.marketId)
        intent.putExtra("from_live_event", true)
        startActivity(intent)
    }

    override fun onPause() {
        super.onPause()
        // Stops the five-second refresh while the fragment is not resumed.
        _timer.cancel()
    }

    override fun onResume() {
        super.onResume()
        // Cancels any earlier timer so only one refresh loop runs.
        if (this::_timer.isInitialized)
            _timer.cancel()
        _timer = Timer()
        // The first tick runs at once and then one runs every 5000 ms on the timer thread.
        // runOnMain moves each tick to the main thread before touching views, and the flag keeps
        // ticks idle until the first fetch has answered.
        _timer.schedule(object : TimerTask() {
            override fun run() {
                runOnMain {
                    if (need_call_from_onresume)
                        hitLivePollAPI()
                }
            }
        }, 0, 5000)
    }

    /**
     * Called at the start of every poll result, before the status is checked.
     */
    private fun hideProgress() {
        binding.progressBar.visibility = View.GONE
        binding.tvNoPolls.visibility = View.GONE
    }

    private fun showProgress() {
        binding.progressBar.visibility = View.VISIBLE
        binding.tvNoPolls.visibility = View.GONE
    }

    /**
     * Decides the empty state from the adapter count after the latest update. With no items it
     * hides the list and shows "no live events" when no tag is selected, or "no polls under this
     * category" when one is. With items it shows the list and hides both the message and retry.
     */
    private fun showNoPolls() {
        if (livePoolAdapter == null || livePoolAdapter?.getItemCount() == 0) {
            binding.tvNoPolls.visibility = View.VISIBLE

            binding.rvPolls.visibility = View.GONE
            if (selectedTag == null) binding.tvNoPolls.text = getString(R.string.no_live_events)
            else binding.tvNoPolls.text = getString(R.string.no_polls_found_under_this_category)

        } else {
            binding.tvWarLabel.isSelected
            binding.tvNoPolls.visibility = View.GONE
            binding.llRetry.visibility = View.GONE
            binding.rvPolls.visibility = View.VISIBLE
        }
    }


    /**
     * Starts a GET for the scorecard of the given match and sport type, with this fragment as the
     * callback. The result comes back in onNetworkCallCompleted. matchKeyCopy is stored first so
     * the score card clicks open the matching match. Without a connection it only shows the
     * no-internet dialog, and the score layouts keep their current state.
     */
    fun hitScoreAPI(matchKeyCopy: String?, sport_type_match: Int?) {
        if (NetworkUtils.isConnected(mActivity)) {
            this.matchKeyCopy = matchKeyCopy
            val url =
                "https://api.predictor.example/cricket/scorecard?match_key=" + matchKeyCopy + "&sport_score_type=" + sport_type_match
            val mRequestBean = RequestBean()
            val mApiRequest =
                ApiRequest(url, "get", this, mActivity)
            mApiRequest.execute(mRequestBean)
        } else {
            DialogHelper.getInstance().showNoInternetDialog(mActivity)
        }

    }

    /**
     * Draws the cricket score card from the innings list. It resets old values, sets the card
     * clicks, fills the batsman and bowler sticker and up to six recent balls, and then assigns
     * flags, names and scores by innings count. An empty list hides both the score and sticker
     * layouts.
     */
    fun showScore(
        mMatchInnings: ArrayList<MatchInning?>,
        teamA: String?,
        teamB: String?,
        team_a_name: String?,
        team_b_name: String,
        last18Bible: ScorePrentBean?
    ) {
        if (mMatchInnings.size > 0) {
            // Clears leftovers from an earlier match, so any side without an innings here shows
            // "Yet to bat" and the logo flag.
            resetScoreFeild()
            binding.layoutScore.setOnClickListener {
                val intent = Intent(activity, ScoreLiveActivity::class.java)
                intent.putExtra("MATCH_KEY", matchKeyCopy)
                startActivity(intent)
            }
            binding.layoutSticker.setOnClickListener {
                val intent = Intent(activity, ScoreLiveActivity::class.java)
                intent.putExtra("MATCH_KEY", matchKeyCopy)
                startActivity(intent)
            }
            binding.layoutScore.setVisibility(View.VISIBLE)
            binding.tvLiveStatus.text = resources.getString(R.string.live)
            binding.tvLiveStatus.setCompoundDrawablesWithIntrinsicBounds(
                R.drawable.green_rounded_circle_8dp,
                0,
                0,
                0
            )
            // The sticker appears only when the last-balls data has a sticker. Each numeric field
            // that is empty or the literal text "null" is replaced with "0" in place, so the texts
            // below never show "null".
            if (last18Bible?.sticker != null) {
                binding.layoutSticker.setVisibility(View.VISIBLE)
                if (!TextUtils.isEmpty(last18Bible.sticker.sticker_batsmen_runs)) {
                    val x: String = last18Bible.sticker.sticker_batsmen_runs as String
                    if (x.contentEquals("null")) {
                        last18Bible.sticker.sticker_batsmen_runs = "0"
                    }
                } else {
                    last18Bible.sticker.sticker_batsmen_runs = "0"
                }
                if (!TextUtils.isEmpty(last18Bible.sticker.sticker_batsmen_ball_faced)) {
                    val x: String = last18Bible.sticker.sticker_batsmen_ball_faced as String
                    if (x.contentEquals("null")) {
                        last18Bible.sticker.sticker_batsmen_ball_faced = "0"
                    }
                } else {
                    last18Bible.sticker.sticker_batsmen_ball_faced = "0"
                }
                if (!TextUtils.isEmpty(last18Bible.sticker.non_sticker_batsmen_runs)) {
                    val x: String = last18Bible.sticker.non_sticker_batsmen_runs as String
                    if (x.contentEquals("null")) {
                        last18Bible.sticker.non_sticker_batsmen_runs = "0"
                    }
                } else {
                    last18Bible.sticker.non_sticker_batsmen_runs = "0"
                }
                if (!TextUtils.isEmpty(last18Bible.sticker.non_sticker_batsmen_ball_faced)) {
                    val x: String = last18Bible.sticker.non_sticker_batsmen_ball_faced as String
                    if (x.contentEquals("null")) {
                        last18Bible.sticker.non_sticker_batsmen_ball_faced = "0"
                    }
                } else {
                    last18Bible.sticker.non_sticker_batsmen_ball_faced = "0"
                }
                if (!TextUtils.isEmpty(last18Bible.sticker.bowler_run_conceded)) {
                    val x: String = last18Bible.sticker.bowler_run_conceded as String
                    if (x.contentEquals("null")) {
                        last18Bible.sticker.bowler_run_conceded = "0"
                    }
                } else {
                    last18Bible.sticker.bowler_run_conceded = "0"
                }
                if (!TextUtils.isEmpty(last18Bible.sticker.bowler_wickets)) {
                    val x: String = last18Bible.sticker.bowler_wickets as String
                    if (x.contentEquals("null")) {
                        last18Bible.sticker.bowler_wickets = "0"
                    }
                } else {
                    last18Bible.sticker.bowler_wickets = "0"
                }
                if (!TextUtils.isEmpty(last18Bible.sticker.bowler_overs)) {
                    val x: String = last18Bible.sticker.bowler_overs as String
                    if (x.contentEquals("null")) {
                        last18Bible.sticker.bowler_overs = "0"
                    }
                } else {
                    last18Bible.sticker.bowler_overs = "0"
                }
                // Player names that are empty or the literal text "null" show "----"; others go
                // through AppUtils.formatName.
                if (!TextUtils.isEmpty(last18Bible.sticker.striker_batsmen_name)) {
                    if (!last18Bible.sticker.striker_batsmen_name.contentEquals("null")) {
                        binding.tvStrikerName.setText(AppUtils.formatName(last18Bible.sticker.striker_batsmen_name))
                    } else {
                        binding.tvStrikerName.setText("----")
                    }
                } else {
                    binding.tvStrikerName.setText("----")
                }
                if (!TextUtils.isEmpty(last18Bible.sticker.non_sticker_batsmen_name)) {
                    if (!last18Bible.sticker.non_sticker_batsmen_name.contentEquals("null")) {
                        binding.tvNonStrikerName.text = AppUtils.formatName(last18Bible.sticker.non_sticker_batsmen_name)
                    } else {
                        binding.tvNonStrikerName.text = "----"
                    }
                } else {
                    binding.tvNonStrikerName.text = "----"
                }
                if (!TextUtils.isEmpty(last18Bible.sticker.bowler_name)) {
                    if (!last18Bible.sticker.bowler_name.contentEquals("null")) {
                        binding.tvBowlerName.text = AppUtils.formatName(last18Bible.sticker.bowler_name)
                    } else {
                        binding.tvBowlerName.text = "----"
                    }
                } else {
                    binding.tvBowlerName.text = "----"
                }
                // Strike and bowler texts use these formats: runs 34 off 21 balls gives "34*(21)"
                // for the striker and "12(9)" for the non-striker, and 25 runs, 2 wickets in 3.4
                // overs gives "25/2(3.4)".
                binding.tvStrikerScore.text = last18Bible.sticker.sticker_batsmen_runs + "*(" + last18Bible.sticker.sticker_batsmen_ball_faced + ")"
                binding.tvNonStrikerScore.text = last18Bible.sticker.non_sticker_batsmen_runs + "(" + last18Bible.sticker.non_sticker_batsmen_ball_faced + ")"
                binding.tvBowlerFigures.text = last18Bible.sticker.bowler_run_conceded + "/" + last18Bible.sticker.bowler_wickets + "(" + last18Bible.sticker.bowler_overs + ")"
                if (last18Bible.sticker.last_18_balls != null && last18Bible.sticker.last_18_balls.size > 0) {
                    binding.layoutLastBalls.visibility = View.VISIBLE
                    // For n recent balls, the first min(n, 6) entries fill ball views one to six
                    // in order; entries past the sixth are not shown.
                    when (last18Bible.sticker.last_18_balls.size) {
                        1 -> {
                            AppUtils.setBallIcon(
                                binding.tvBallOne,
                                last18Bible.sticker.last_18_balls.get(0),
                                activity
                            )
                        }

                        2 -> {
                            AppUtils.setBallIcon(
                                binding.tvBallOne,
                                last18Bible.sticker.last_18_balls.get(0),
                                activity
                            )
                            AppUtils.setBallIcon(
                                binding.tvBallTwo,
                                last18Bible.sticker.last_18_balls.get(1),
                                activity
                            )
                        }

                        3 -> {
                            AppUtils.setBallIcon(
                                binding.tvBallOne,
                                last18Bible.sticker.last_18_balls.get(0),
                                activity
                            )
                            AppUtils.setBallIcon(
                                binding.tvBallTwo,
                                last18Bible.sticker.last_18_balls.get(1),
                                activity
                            )
                            AppUtils.setBallIcon(
                                binding.tvBallThree,
                                last18Bible.sticker.last_18_balls.get(2),
                                activity
                            )
                        }

                        4 -> {
                            AppUtils.setBallIcon(
                                binding.tvBallOne,
                                last18Bible.sticker.last_18_balls.get(0),
                                activity
                            )
                            AppUtils.setBallIcon(
                                binding.tvBallTwo,
                                last18Bible.sticker.last_18_balls.get(1),
                                activity
                            )
                            AppUtils.setBallIcon(
                                binding.tvBallThree,
                                last18Bible.sticker.last_18_balls.get(2),
                                activity
                            )
                            AppUtils.setBallIcon(
                                binding.tvBallFour,
                                last18Bible.sticker.last_18_balls.get(3),
                                activity
                            )
                        }

                        5 -> {
                            AppUtils.setBallIcon(
                                binding.tvBallOne,
                                last18Bible.sticker.last_18_balls.get(0),
                                activity
                            )
                            AppUtils.setBallIcon(
                                binding.tvBallTwo,
                                last18Bible.sticker.last_18_balls.get(1),
                                activity
                            )
                            AppUtils.setBallIcon(
                                binding.tvBallThree,
                                last18Bible.sticker.last_18_balls.get(2),
                                activity
                            )
                            AppUtils.setBallIcon(
                                binding.tvBallFour,
                                last18Bible.sticker.last_18_balls.get(3),
                                activity
                            )
                            AppUtils.setBallIcon(
                                binding.tvBallFive,
                                last18Bible.sticker.last_18_balls.get(4),
                                activity
                            )
                        }

                        else -> {
                            AppUtils.setBallIcon(
                                binding.tvBallOne,
                                last18Bible.sticker.last_18_balls.get(0),
                                activity
                            )
                            AppUtils.setBallIcon(
                                binding.tvBallTwo,
                                last18Bible.sticker.last_18_balls.get(1),
                                activity
                            )
                            AppUtils.setBallIcon(
                                binding.tvBallThree,
                                last18Bible.sticker.last_18_balls.get(2),
                                activity
                            )
                            AppUtils.setBallIcon(
                                binding.tvBallFour,
                                last18Bible.sticker.last_18_balls.get(3),
                                activity
                            )
                            AppUtils.setBallIcon(
                                binding.tvBallFive,
                                last18Bible.sticker.last_18_balls.get(4),
                                activity
                            )
                            AppUtils.setBallIcon(
                                binding.tvBallSix,
                                last18Bible.sticker.last_18_balls.get(5),
                                activity
                            )
                        }
                    }
                } else {
                    // INVISIBLE rather than GONE, so the sticker keeps its height when there are
                    // no recent balls.
                    binding.layoutLastBalls.visibility = View.INVISIBLE
                }
            } else {
                binding.layoutSticker.visibility = View.GONE
            }

            // With one innings, side A is the batting team. Side B's flag is whichever of teamA
            // and teamB differs from the innings flag, and its name is whichever of the two names
            // differs from the innings short name. For example, if the innings flag equals teamA,
            // side B shows teamB's flag.
            if (mMatchInnings.size == 1) {
                Glide.with(this)

                    .load(basepath + mMatchInnings[0]?.team_flag)
                    .diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.mipmap.ic_logo)
                    .dontAnimate()
                    .into(binding.ivTeamAFlag)
                binding.tvTeamAName.text = mMatchInnings[0]?.team_short_name

                if (mMatchInnings[0]?.team_flag?.let { it == teamA } == true) {
                    Glide.with(this)

                        .load(basepath + teamB)
                        .diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.mipmap.ic_logo)
                        .dontAnimate()
                        .into(binding.ivTeamBFlag)
                } else {
                    Glide.with(this)

                        .load(basepath + teamA)
                        .diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.mipmap.ic_logo)
                        .dontAnimate()
                        .into(binding.ivTeamBFlag)
                }
                if (mMatchInnings[0]?.team_short_name?.let { it == team_a_name } == true) {
                    binding.tvTeamBName.text = team_b_name
                } else {
                    binding.tvTeamBName.text = team_a_name
                }
            } else if (mMatchInnings.size > 1) {
                binding.tvTeamAName.text = mMatchInnings[0]?.team_short_name
                binding.tvTeamBName.text = mMatchInnings[1]?.team_short_name
                Glide.with(this)

                    .load(basepath + mMatchInnings[0]?.team_flag)
                    .diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.mipmap.ic_logo)
                    .dontAnimate()
                    .into(binding.ivTeamAFlag)
                Glide.with(this)

                    .load(basepath + mMatchInnings[1]?.team_flag)
                    .diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.mipmap.ic_logo)
                    .dontAnimate()
                    .into(binding.ivTeamBFlag)
            }
            // One innings fills only side A, and two fill A and B. With three, the third innings
            // goes to the side whose team_key matches the first innings. With four, the third and
            // fourth are split by the same team_key check. For more than four innings no score
            // texts are set, so the reset values remain.
            if (mMatchInnings.size == 1) {
                binding.tvTeamAScore.text = "" + mMatchInnings[0]?.runs + "/" + mMatchInnings[0]?.wickets
                binding.tvTeamAOvers.text = "(" + mMatchInnings[0]?.overs + ")"
                binding.layoutTeamASecondInnings.visibility = View.GONE
                binding.layoutTeamBSecondInnings.visibility = View.GONE
            } else if (mMatchInnings.size == 2) {
                binding.tvTeamAScore.text = "" + mMatchInnings[0]?.runs + "/" + mMatchInnings[0]?.wickets
                binding.tvTeamAOvers.text = "(" + mMatchInnings[0]?.overs + ")"
                binding.tvTeamBScore.text = "" + mMatchInnings[1]?.runs + "/" + mMatchInnings[1]?.wickets
                binding.tvTeamBOvers.text = "(" + mMatchInnings[1]?.overs + ")"
                binding.layoutTeamASecondInnings.visibility = View.GONE
                binding.layoutTeamBSecondInnings.visibility = View.GONE
            } else if (mMatchInnings.size == 3) {
                binding.layoutTeamASecondInnings.visibility = View.VISIBLE
                binding.layoutTeamBSecondInnings.visibility = View.VISIBLE
                binding.tvTeamAScore.text = "" + mMatchInnings[0]?.runs + "/" + mMatchInnings[0]?.wickets
                binding.tvTeamAOvers.text = "(" + mMatchInnings[0]?.overs + ")"
                binding.tvTeamBScore.text = "" + mMatchInnings[1]?.runs + "/" + mMatchInnings[1]?.wickets
                binding.tvTeamBOvers.text = "(" + mMatchInnings[1]?.overs + ")"
                if (mMatchInnings[0]?.team_key == mMatchInnings[2]?.team_key) {
                    binding.tvTeamASecondScore.text = "" + mMatchInnings[2]?.runs + "/" + mMatchInnings[2]?.wickets
                    binding.tvTeamASecondOvers.text = "(" + mMatchInnings[2]?.overs + ")"
                } else {
                    binding.tvTeamBSecondScore.text = "" + mMatchInnings[2]?.runs + "/" + mMatchInnings[2]?.wickets
                    binding.tvTeamBSecondOvers.text = "(" + mMatchInnings[2]?.overs + ")"
                }
            } else if (mMatchInnings.size == 4) {
                binding.layoutTeamASecondInnings.visibility = View.VISIBLE
                binding.layoutTeamBSecondInnings.visibility = View.VISIBLE
                binding.tvTeamAScore.text = "" + mMatchInnings[0]?.runs + "/" + mMatchInnings[0]?.wickets
                binding.tvTeamAOvers.text = "(" + mMatchInnings[0]?.overs + ")"
                binding.tvTeamBScore.text = "" + mMatchInnings[1]?.runs + "/" + mMatchInnings[1]?.wickets
                binding.tvTeamBOvers.text = "(" + mMatchInnings[1]?.overs + ")"
                if (mMatchInnings[0]?.team_key == mMatchInnings[2]?.team_key) {
                    binding.tvTeamASecondScore.text = "" + mMatchInnings[2]?.runs + "/" + mMatchInnings[2]?.wickets
                    binding.tvTeamASecondOvers.text = "(" + mMatchInnings[2]?.overs + ")"
                    binding.tvTeamBSecondScore.text = "" + mMatchInnings[3]?.runs + "/" + mMatchInnings[3]?.wickets
                    binding.tvTeamBSecondOvers.text = "(" + mMatchInnings[3]?.overs + ")"
                } else {
                    binding.tvTeamBSecondScore.text = "" + mMatchInnings[2]?.runs + "/" + mMatchInnings[2]?.wickets
                    binding.tvTeamBSecondOvers.text = "(" + mMatchInnings[2]?.overs + ")"
                    binding.tvTeamASecondScore.text = "" + mMatchInnings[3]?.runs + "/" + mMatchInnings[3]?.wickets
                    binding.tvTeamASecondOvers.text = "(" + mMatchInnings[3]?.overs + ")"
                }
            }
        } else {
            binding.layoutScore.setVisibility(View.GONE)
            binding.layoutSticker.setVisibility(View.GONE)
        }
    }

    /**
     * Sets placeholder names, "Yet to bat" scores, empty overs and the logo as both flags.
     */
    fun resetScoreFeild() {
        binding.tvTeamAName.text = "Team A"
        binding.tvTeamBName.text = "Team B"
        binding.tvTeamAScore.text = "Yet to bat"
        binding.tvTeamAOvers.text = ""
        binding.tvTeamASecondScore.text = "Yet to bat"
        binding.tvTeamASecondOvers.text = ""
        binding.tvTeamBScore.text = "Yet to bat"
        binding.tvTeamBOvers.text = ""
        binding.tvTeamBSecondScore.text = "Yet to bat"
        binding.tvTeamBSecondOvers.text = ""
        binding.ivTeamAFlag.setImageResource(R.mipmap.ic_logo)
        binding.ivTeamBFlag.setImageResource(R.mipmap.ic_logo)
    }


    /**
     * Shows the kabaddi card with flags loaded from basepath plus each team's flag name, and short
     * names and points as given; a null bean hides the card.
     */
    fun showScoreKabaddi(mKabaddiScoreBean: KabaddiScoreBean?) {
        if (mKabaddiScoreBean != null) {
            binding.layoutKabaddiScore.visibility = View.VISIBLE
            Glide.with(this).load(basepath + mKabaddiScoreBean.team_a_flag)
                .diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.mipmap.ic_logo).dontAnimate()
                .into(binding.ivKabaddiTeamAFlag)
            binding.tvKabaddiTeamAName.setText(mKabaddiScoreBean.team_a_short_name)
            binding.tvKabaddiTeamAPoints.setText(mKabaddiScoreBean.team_a_points)
            Glide.with(this).load(basepath + mKabaddiScoreBean.team_b_flag)
                .diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.mipmap.ic_logo).dontAnimate()
                .into(binding.ivKabaddiTeamBFlag)
            binding.tvKabaddiTeamBName.setText(mKabaddiScoreBean.team_b_short_name)
            binding.tvKabaddiTeamBPoints.setText(mKabaddiScoreBean.team_b_points)
        } else {
            binding.layoutKabaddiScore.visibility = View.GONE
        }
    }

    /**
     * Public trigger for a reload, same as swipe refresh.
     */
    fun onRefresh() {
        hitApis()
    }

    /**
     * Same toggle as the predictor language icon, but for an ImageView supplied by the caller; it
     * sends the new choice to the server and redraws the list 100 ms later if it has items.
     */
    fun changelanguage(ivLanguage: ImageView) {

        if (!ivLanguage!!.isSelected) {
            AppPreference.INSTANCE.setVernaculerStatus(true)
            ivLanguage?.isSelected = true
            hitPredictorLangSelection("HI")
        } else {
            AppPreference.INSTANCE.setVernaculerStatus(false)
            ivLanguage!!.isSelected = false
            hitPredictorLangSelection("EN")
        }
        Handler().postDelayed({
            livePoolAdapter?.itemCount?.let { itemCount -> if (itemCount > 0) livePoolAdapter?.notifyDataSetChanged() }

        }, 100)
    }

    // Sends the chosen predictor language ("HI" or "EN") to the server
    fun hitPredictorLangSelection(langId: String?) {
        // Logs the choice to analytics and then posts it. The answer reaches
        // onNetworkCallCompleted, where only the progress bar is hidden. That bar was never shown,
        // because onNetworkCallInitiated skips this request.
        if (NetworkUtils.isConnected(mActivity)) {
            Analytics.logEvent("predictor_language",langId)

            val url = "https://api.predictor.example/users/getPredLang"
            val mRequestBean = RequestBean()
            mRequestBean.langId = langId
            val mApiRequest =
                ApiRequest(url, "post", this, mActivity)
            mApiRequest.execute(mRequestBean)
        } else {
            DialogHelper.getInstance().showNoInternetDialog(mActivity)
        }
    }

}
