/*
 * Shows the open poll markets for a match or for all matches, narrowed by a market tag and by a
 * category tab, together with a live cricket scorecard for the chosen tag's match. onViewCreated
 * must create the view model and both adapters before its first hitLivePollAPI call, because the
 * result handler uses livePollViewModel, filterTagAdapter and livePoolAdapter. Each successful
 * result is cached in fields (response, timestamps, tags, image base paths), and onTagFIlter then
 * rebuilds the poll list from that cache, so switching tabs or tags never triggers a new request.
 * Once a first result has arrived, a Timer started in onResume re-requests the polls every five
 * seconds, and onPause cancels it. Scorecard and language requests go through ApiRequest with this
 * fragment as the INetworkEvent callback; onNetworkCallCompleted picks out scorecard replies by
 * URL prefix and renders them through showScore.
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
import com.brareno.Activities.LeaguesListActivity
import com.brareno.Activities.ScoreLiveActivity
import com.brareno.Activities.StaticContentWebViewActivity
import com.brareno.CricketBeans.RequestBean.RequestBean
import com.brareno.Football.FootballActivities.FootballLeaguesActivity
import com.brareno.Fragments.BaseFragment
import com.brareno.Interfaces.INetworkEvent
import com.brareno.Kabaddi.KabaddiActivities.KabaddiLeaguesActivity
import com.brareno.R
import com.brareno.bean.ResponseBeanModel.ScorePrentBean
import com.brareno.bean.responsebean.ProfileChildResponseBean
import com.brareno.skillpool.Resource
import com.brareno.skillpool.getHindiLanguageStatus
import com.brareno.skillpool.model.ActivePollsItem
import com.brareno.skillpool.model.LivePollResponse
import com.brareno.skillpool.model.MarketTagsItem
import com.brareno.skillpool.model.MatchInning
import com.brareno.skillpool.model.OptionsItem
import com.brareno.skillpool.model.ScoreBaseOnMatchParentResponse
import com.brareno.skillpool.model.SportsItem
import com.brareno.skillpool.ui.PredictorHomeActivity
import com.brareno.skillpool.ui.SkillPollHomeContainer
import com.brareno.skillpool.ui.bottomsheets.PlacePoleBidBottomFragmentNew
import com.brareno.skillpool.ui.bottomsheets.PlacePredictionBidBottomFragment
import com.brareno.skillpool.ui.mypolls.LiveCompletedMyPollsFragment
import com.brareno.skillpool.ui.prematch.PredictorLeaguesDetailsActivity
import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.brareno.skillpool.ui.adapter.FilterTagAdapter
import com.brareno.skillpool.ui.adapter.LivePollAdapter
import com.brareno.skillpool.ui.adapter.OnMarketTagClickListener
import analytics.Analytics
import app.ui.binding.FragmentUpComingPollsBinding
import app.dialog.DialogHelper
import com.brareno.skillpool.observeResource
import com.brareno.skillpool.toAmountString
import com.bumptech.glide.load.engine.DiskCacheStrategy
import app.network.ApiRequest
import app.network.NetworkUtils
import polls.PollViewModel
import com.brareno.AppPrefrences.AppPreference
import com.brareno.skillpool.MainThreadRunner
import app.util.AppUtils
import app.poll.viewmodel.LivePollViewModel
import java.util.Timer
import java.util.TimerTask

/**
 * Acts as the click listener for every tab, retry and language view in its layout, and as the
 * callback target for the poll adapter, the tag adapter, the post-bid alert dialogs and the
 * ApiRequest network calls.
 */
class UpComingPollsAndLeaguesFragment : BaseFragment(), PollViewModel, OnOkButtonClickListener,
    OnMarketTagClickListener, INetworkEvent {

    /**
     * Assigned in onCreateView, so any method that reads it before that point throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: FragmentUpComingPollsBinding
    /**
     * Created in setRecyclerView; onTagFIlter and filterTags call it directly, so they must not
     * run before onViewCreated.
     */
    private lateinit var filterTagAdapter: FilterTagAdapter
    private lateinit var livePollViewModel: LivePollViewModel
    /**
     * Holds the latest SUCCESS payload; onTagFIlter and the bid sheets read it. It stays null
     * until the first success, which leaves the list empty.
     */
    private var livePoolResponse: LivePollResponse? = null
    private var livePoolAdapter: LivePollAdapter? = null
    private var sportId = 0
    /**
     * Read from the "FROM" argument. Neither mFrom nor mMatchKey is set when the fragment comes
     * from getInstance without arguments.
     */
    private var mFrom: String? = null
    /**
     * Passed to getLivePollAPI as the match filter; it is null when no "MATCH_KEY" argument was
     * supplied.
     */
    private var mMatchKey: String? = null
    /**
     * The currently applied tag filter, where null means all tags. onFilterClick toggles it, and
     * onTagFIlter and the tab clicks keep it across tab changes.
     */
    private var selectedTag: MarketTagsItem? = null
    /**
     * Size of the tag list last pushed by filterTags. A refresh compares against it to decide
     * whether the tag strip needs rebuilding while a tag is selected.
     */
    private var mTagListSize = 0
    /**
     * Index in listOfTags of the last tapped tag. It is used to reselect after the tag list
     * changes and is set to -1 when it falls past the new list's end.
     */
    private var mHoldPosition = 0
    /**
     * Stays false until the first live-poll result of any status is observed, so the five-second
     * timer does not duplicate the request made in onViewCreated.
     */
    private var need_call_from_onresume = false
    /**
     * Base URL for user images, taken from the latest response's filePath.
     */
    var mUserBasePath: String? = ""
    /**
     * Base URL for team images, taken from the latest response's filePath.
     */
    var mTeamBasePath: String? = ""
    /**
     * The single list object handed to filterTagAdapter. It is cleared and refilled in place, and
     * its items' isSelected flags carry the tag selection.
     */
    private var listOfTags: ArrayList<MarketTagsItem> = ArrayList()
    /**
     * Raw tag list from the latest response. It is passed to the poll adapter and copied into
     * listOfTags by filterTags.
     */
    private var marketTagsList: ArrayList<MarketTagsItem>? = ArrayList()
    /**
     * Server time as formatted by AppUtils.timestampToString, handed to the poll adapter and the
     * prediction sheet.
     */
    private var serverTimeStamp = ""
    /**
     * Server time as the raw Long from the response, handed to both adapters and to the bid sheet.
     */
    private var timeStampUnix: Long? = null
    /**
     * One-shot flag so the war tab is auto-clicked only on the first success in which the home
     * activity reports war selected.
     */
    private var need_by_defalt_fw: Boolean = true
    /**
     * Created anew in each onResume and cancelled in onPause; onResume always runs before onPause,
     * so the cancel finds it initialised.
     */
    lateinit var _timer: Timer

    /**
     * Match key of the most recent scorecard request; the scorecard's click handler opens
     * ScoreLiveActivity with it.
     */
    var matchKeyCopy: String? = ""

    /**
     * Team-image base URL from the scorecard response. showScore prefixes it to every flag file
     * name, so it must be set before showScore runs.
     */
    var basepath: String? = ""
    /**
     * Called by the swipe-to-refresh gesture; it goes through hitApis, which only issues the
     * live-poll request.
     */
    fun onRefresh() {
        hitApis()
    }

    override fun initViews() {

    }

    fun hitApis() {
        hitLivePollAPI()
    }

    override fun initVariables() {

    }

    override fun onButtonClick() {

    }

    override fun onDestroy() {
        super.onDestroy()
    }

    companion object {
        /**
         * Sets no arguments, so instances made here run with mMatchKey and mFrom left null and
         * load polls without a match filter.
         */
        fun getInstance(): UpComingPollsAndLeaguesFragment {
            return UpComingPollsAndLeaguesFragment()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        // Only inflates the layout and wires listeners; data loading waits for onViewCreated so it
        // can use viewLifecycleOwner.
        binding = FragmentUpComingPollsBinding.inflate(inflater, container, false)
        // The swipe spinner is cleared at once; the request's own progress is shown through
        // progressBar and the loader layout instead.
        binding.swipeRefresh.setOnRefreshListener {
            onRefresh()
            binding.swipeRefresh.isRefreshing = false
        }
        // Every view here routes to onClick, which tells them apart by identity against the
        // binding fields.
        setOnClickListeners(
            binding.tvAll,
            binding.tvPoll,
            binding.tvLeagues,
            binding.tvFanWar,
            binding.llAllTab,
            binding.llPollTab,
            binding.llLeagueTab,
            binding.llWarTab,
            binding.llRetry,
            binding.rlHowWarWorks
        )

        // The two language toggles start in the state stored in preferences, so a selected toggle
        // means Hindi.
        binding.ivLanguage.setOnClickListener(this)
        binding.ivLanguage.isSelected = getHindiLanguageStatus()
        binding.ivLanguageSwitch.setOnClickListener(this)
        binding.ivLanguageSwitch.isSelected = getHindiLanguageStatus()
        return binding.root

    }

    /**
     * Registers this fragment as the click listener on each view passed in; an empty call does
     * nothing.
     */
    private fun setOnClickListeners(vararg views: View) {
        for (view in views) {
            view.setOnClickListener(this)
        }
    }

    /**
     * Counts polls the user has joined, meaning contest above zero or a positive joining count,
     * with nulls taken as zero. Example: polls with (contest 1, joins 0), (0, 0) and (null, 2)
     * give a count of 2. The count is reported only to a PredictorHomeActivity host, and a null
     * list reports nothing at all.
     */
    private fun countMyJoinEvent(pollList: List<ActivePollsItem?>?) {
        var count = 0
        if (pollList != null) {
            for (item in pollList) {
                if ((item?.contest ?: 0) > 0 || (item?.thisUsersJoiningCount ?: 0) > 0) {
                    count++
                }
            }
            if (activity is PredictorHomeActivity) {
                (activity as PredictorHomeActivity).updateMyEventCount(count)
            }

        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // requireArguments is safe here because the null check runs first; missing keys leave the
        // fields null.
        if (arguments != null) {
            mFrom = requireArguments().getString("FROM")
            mMatchKey = requireArguments().getString("MATCH_KEY")
        }

        // The swipe gesture is disabled only for the football and kabaddi league hosts;
        // LeaguesListActivity keeps it.
        if (activity is FootballLeaguesActivity || activity is KabaddiLeaguesActivity) {
            binding.swipeRefresh.isEnabled = false
        }

        // League hosts get the compact filter row (tvAll, tvPoll, tvLeagues, tvFanWar), and all
        // other hosts get the home tabs with indicator bars. onTagFIlter reads whichever set
        // matches the host, so both checks must stay in step.
        if (activity is LeaguesListActivity || activity is FootballLeaguesActivity || activity is KabaddiLeaguesActivity) {
            binding.llHomeTabs.visibility = View.GONE
            binding.llLeagueFilters.visibility = View.VISIBLE
            binding.rlHomeHeader.visibility = View.GONE
        } else {
            binding.llHomeTabs.visibility = View.VISIBLE
            binding.llLeagueFilters.visibility = View.GONE
            binding.rlHomeHeader.visibility = View.VISIBLE
        }
        // The order matters: the view model and adapters must exist before hitApis, since the
        // result handler reads them.
        initializedViewModel()
        setRecyclerView()
        hitApis()
    }

    private fun initializedViewModel() {
        // Scoped to this fragment, so the same LivePollViewModel instance is returned across
        // configuration changes while the fragment lives.
        val factory = ViewModelProvider(this)
        livePollViewModel = factory[LivePollViewModel::class.java]
    }


    private fun setRecyclerView() {
        // The stored user profile JSON is parsed with Gson and given to the poll adapter.
        val thisUser = Gson().fromJson(AppPreference.INSTANCE.getThisUserInfo(), ProfileChildResponseBean::class.java)
        val pollAdapter = LivePollAdapter(this, thisUser, this)
        livePoolAdapter = pollAdapter
        // Precondition: the host must be an AppCompatActivity, or this cast throws
        // ClassCastException.
        pollAdapter.setHostActivity(activity as AppCompatActivity)
        binding.rvLivePolls.adapter = livePoolAdapter
        filterTagAdapter = FilterTagAdapter(this, requireContext())
        binding.rvTags.adapter = filterTagAdapter
        // Tags are laid out in two horizontal rows that scroll sideways, and items may differ in
        // width.
        val aStaggeredGridLayoutManager =
            StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.HORIZONTAL)
        binding.rvTags.layoutManager = aStaggeredGridLayoutManager
    }

    /**
     * Every request shows the spinner except the language-preference request, which runs in the
     * background without one.
     */
    override fun onNetworkCallInitiated(action: String?) {
        if (!action.equals("https://api.service.example/users/getPredLang", true))
            binding.progressBar.visibility = View.VISIBLE

    }

    /**
     * Only scorecard replies, recognised by their URL prefix, are parsed here; every other
     * completed call only hides the spinner. The action must not be null, because of the !!
     * operator.
     */
    override fun onNetworkCallCompleted(action: String?, response: String?) {
        AppUtils.logDebug("UpcomingLeague", response)

        binding.progressBar.visibility = View.GONE
        if (action!!.startsWith("https://api.service.example/cricket/scorecard?match_key=", false)) {
            val responseBean = ScoreBaseOnMatchParentResponse.fromJson(response);
            // The card is drawn only for code 200 with at least one innings; any other reply hides
            // both the card and the batting sticker.
            if (responseBean != null && responseBean.code == 200) {
                // Stored before showScore because showScore builds the flag URLs from basepath.
                basepath = responseBean.file_path.teamImages
                if (responseBean.response != null && responseBean.response.match_innings != null && responseBean.response.match_innings.size > 0) {
                    // The last-balls payload, when present, is parsed into the sticker bean; when
                    // it is absent the sticker is null and showScore hides the sticker row.
                    val sticker = responseBean?.response?.last_18_balls?.let {
                        ScorePrentBean.fromJson(
                            it
                        )
                    }

                    showScore(
                        responseBean.response.match_innings,
                        responseBean.response.team_a_flag,
                        responseBean.response.team_b_flag,
                        responseBean.response.team_a_name,
                        responseBean.response.team_b_name,
                        sticker
                    )

                } else {
                    binding.llScoreCard.visibility = View.GONE
                    binding.llSticker.visibility = View.GONE
                }
            } else {
                binding.llScoreCard.visibility = View.GONE
                binding.llSticker.visibility = View.GONE
            }
        }

    }

    /**
     * Failed requests only clear the spinner, so a scorecard already on screen keeps its last
     * values.
     */
    override fun onNetworkCallError(action: String?, response: String?) {
        binding.progressBar.visibility = View.GONE
    }

    /**
     * Two tab sets share this handler. The tv* views are the compact filters for league hosts, and
     * the ll* views are the home tabs, whose indicator visibility records the selection. Tapping a
     * tab that is already selected does nothing. Otherwise the other three tabs are cleared, the
     * spinner is shown, and onTagFIlter reapplies the current selectedTag, so the tag filter
     * survives tab switches.
     */
    override fun onClick(view: View?) {
        when (view) {
            binding.tvAll -> {
                if (!binding.tvAll.isSelected) {
                    binding.tvAll.isSelected = true
                    binding.tvLeagues.isSelected = false
                    binding.tvPoll.isSelected = false
                    binding.tvFanWar.isSelected = false
                    binding.rlHowWarWorks.visibility = View.GONE
                    binding.progressBar.visibility = View.VISIBLE
                    // Posting the filter run lets the selection and spinner changes made above
                    // take effect before the list is rebuilt.
                    Handler().postDelayed({
                        onTagFIlter(selectedTag)
                    }, 100)


                }
            }

            binding.tvPoll -> {
                if (!binding.tvPoll.isSelected) {
                    binding.tvPoll.isSelected = true
                    binding.tvAll.isSelected = false
                    binding.tvLeagues.isSelected = false
                    binding.tvFanWar.isSelected = false
                    binding.rlHowWarWorks.visibility = View.GONE
                    binding.progressBar.visibility = View.VISIBLE
                    Handler().postDelayed({
                        onTagFIlter(selectedTag)
                    }, 100)


                }
            }

            binding.tvLeagues -> {
                if (!binding.tvLeagues.isSelected) {
                    binding.tvLeagues.isSelected = true
                    binding.tvPoll.isSelected = false
                    binding.tvAll.isSelected = false
                    binding.tvFanWar.isSelected = false
                    binding.rlHowWarWorks.visibility = View.GONE
                    binding.progressBar.visibility = View.VISIBLE
                    Handler().postDelayed({
                        onTagFIlter(selectedTag)
                    }, 100)

                }
            }

            binding.tvFanWar -> {
                if (!binding.tvFanWar.isSelected) {
                    binding.tvFanWar.isSelected = true
                    binding.tvPoll.isSelected = false
                    binding.tvAll.isSelected = false
                    binding.tvLeagues.isSelected = false
                    binding.rlHowWarWorks.visibility = View.GONE
                    binding.progressBar.visibility = View.VISIBLE
                    Handler().postDelayed({
                        onTagFIlter(selectedTag)
                    }, 100)
                }
            }

            binding.llAllTab -> {
                // For the home tabs the indicator bar being GONE means the tab is unselected, and
                // onTagFIlter reads these same visibilities.
                if (binding.viewAllIndicator.visibility == View.GONE) {
                    binding.viewAllIndicator.visibility = View.VISIBLE
                    binding.viewLeagueIndicator.visibility = View.GONE
                    binding.viewPollIndicator.visibility = View.GONE
                    binding.viewWarIndicator.visibility = View.GONE
                    binding.tvAllTab.isSelected = true
                    binding.tvPollTab.isSelected = false
                    binding.tvLeagueTab.isSelected = false
                    binding.tvWarTab.isSelected = false
                    binding.rlHowWarWorks.visibility = View.GONE
                    binding.progressBar.visibility = View.VISIBLE
                    Handler().postDelayed({
                        onTagFIlter(selectedTag)
                    }, 100)


                }
            }

            binding.llPollTab -> {
                if (binding.viewPollIndicator.visibility == View.GONE) {
                    binding.viewAllIndicator.visibility = View.GONE
                    binding.viewLeagueIndicator.visibility = View.GONE
                    binding.viewPollIndicator.visibility = View.VISIBLE
                    binding.viewWarIndicator.visibility = View.GONE
                    binding.tvAllTab.isSelected = false
                    binding.tvPollTab.isSelected = true
                    binding.tvLeagueTab.isSelected = false
                    binding.tvWarTab.isSelected = false
                    binding.rlHowWarWorks.visibility = View.GONE
                    binding.progressBar.visibility = View.VISIBLE
                    Handler().postDelayed({
                        onTagFIlter(selectedTag)
                    }, 100)


                }
            }

            binding.llLeagueTab -> {
                if (binding.viewLeagueIndicator.visibility == View.GONE) {
                    binding.viewAllIndicator.visibility = View.GONE
                    binding.viewLeagueIndicator.visibility = View.VISIBLE
                    binding.viewPollIndicator.visibility = View.GONE
                    binding.viewWarIndicator.visibility = View.GONE
                    binding.tvAllTab.isSelected = false
                    binding.tvPollTab.isSelected = false
                    binding.tvLeagueTab.isSelected = true
                    binding.tvWarTab.isSelected = false
                    binding.rlHowWarWorks.visibility = View.GONE
                    binding.progressBar.visibility = View.VISIBLE
                    Handler().postDelayed({
                        onTagFIlter(selectedTag)
                    }, 100)


                }
            }

            // The war tab differs from the others: it shows the how-wars-work banner, and only
            // when the filtered list is not empty.
            binding.llWarTab -> {
                if (binding.viewWarIndicator.visibility == View.GONE) {
                    binding.viewAllIndicator.visibility = View.GONE
                    binding.viewLeagueIndicator.visibility = View.GONE
                    binding.viewPollIndicator.visibility = View.GONE
                    binding.viewWarIndicator.visibility = View.VISIBLE
                    binding.tvAllTab.isSelected = false
                    binding.tvPollTab.isSelected = false
                    binding.tvLeagueTab.isSelected = false
                    binding.tvWarTab.isSelected = true
                    binding.progressBar.visibility = View.VISIBLE
                    Handler().postDelayed({
                        onTagFIlter(selectedTag)
                        // itemCount is read after onTagFIlter in the same runnable, so it reflects
                        // the war-filtered list. Example: no war polls gives 0, and the banner
                        // stays hidden.
                        if ((livePoolAdapter?.itemCount ?: 0) > 0) {
                            binding.rlHowWarWorks.visibility = View.VISIBLE
                        } else {
                            binding.rlHowWarWorks.visibility = View.GONE
                        }
                    }, 100)


                }
            }

            // Retry swaps the retry row for the loader and repeats only the live-poll request;
            // scorecard data is fetched again only through the success path.
            binding.llRetry -> {
                binding.llRetry.visibility = View.GONE
                binding.loaderLayout.root.visibility = View.VISIBLE
                hitLivePollAPI()
            }

            // This toggle stores the preference locally and sends nothing to the server, unlike
            // ivLanguageSwitch below.
            binding.ivLanguage -> {

                if (!binding.ivLanguage.isSelected) {
                    AppPreference.INSTANCE.setVernaculerStatus(true)
                    binding.ivLanguage.setSelected(true)
                } else {

                    AppPreference.INSTANCE.setVernaculerStatus(false)
                    binding.ivLanguage.setSelected(false)

                }
                Handler().postDelayed({
                    // After 100 ms every row is rebound when the list is not empty. This requires
                    // livePoolAdapter to be non-null, which setRecyclerView guarantees after
                    // onViewCreated.
                    if (livePoolAdapter?.itemCount!! > 0) livePoolAdapter?.notifyDataSetChanged()
                }, 100)

            }
            // Besides storing the preference, this toggle sends the chosen code, "HI" or "EN",
            // through hitPredictorLangSelection.
            binding.ivLanguageSwitch -> {

                if (!binding.ivLanguageSwitch.isSelected) {
                    AppPreference.INSTANCE.setVernaculerStatus(true)
                    binding.ivLanguageSwitch.setSelected(true)
                    hitPredictorLangSelection("HI")

                } else {

                    AppPreference.INSTANCE.setVernaculerStatus(false)
                    binding.ivLanguageSwitch.setSelected(false)
                    hitPredictorLangSelection("EN")

                }
                Handler().postDelayed({
                    if (livePoolAdapter?.itemCount!! > 0) livePoolAdapter?.notifyDataSetChanged()
                }, 100)
            }

            binding.rlHowWarWorks -> {
                Analytics.trackEvent(" Fantasy Wars Tab")
                val intent = Intent(activity, StaticContentWebViewActivity::class.java)
                intent.putExtra("load_static_url", 21)
                startActivity(intent)
            }
        }

    }

    /**
     * Public form of the ivLanguageSwitch logic for an ImageView supplied by the caller. It flips
     * that view's state, stores the preference, sends the language code and rebinds the list.
     */
    fun changelanguage(ivLanguage: ImageView) {
        if (!ivLanguage.isSelected) {
            AppPreference.INSTANCE.setVernaculerStatus(true)
            ivLanguage.setSelected(true)
            hitPredictorLangSelection("HI")

        } else {

            AppPreference.INSTANCE.setVernaculerStatus(false)
            ivLanguage.setSelected(false)

            hitPredictorLangSelection("EN")

        }
        Handler().postDelayed({
            if (livePoolAdapter?.itemCount!! > 0) livePoolAdapter?.notifyDataSetChanged()
        }, 100)

    }

    /**
     * Each call fetches page 0 for mMatchKey and observes the result with viewLifecycleOwner, so
     * results stop arriving once the view is destroyed. Both the timer and each successful bid
     * call this method.
     */
    private fun hitLivePollAPI() {
        val responseLiveData =
            livePollViewModel.getLivePollAPI(mMatchKey, activity = requireActivity(), page = 0)
        responseLiveData?.observeResource(viewLifecycleOwner) { livePollResponseBeanU ->
            hideProgress()
            // Set for every status, including errors, so periodic polling begins after the first
            // answer whether or not it succeeded.
            need_call_from_onresume = true
            when (livePollResponseBeanU.status) {
                // Offline: if polls are already on screen they stay there; the retry row appears
                // only when nothing has been loaded yet.
                Resource.Status.NOINTERNET -> {
                    if (livePoolAdapter == null || livePoolAdapter?.itemCount == 0) {
                        binding.llRetry.visibility = View.VISIBLE
                        binding.loaderLayout.root.visibility = View.GONE
                    }
                }

                // showNoPolls chooses between keeping the current list and showing the empty-state
                // text.
                Resource.Status.ERROR -> {
                    showNoPolls()
                }

                Resource.Status.SUCCESS -> {
                    binding.loaderLayout.root.visibility = View.GONE
                    binding.llContent.visibility = View.VISIBLE
                    livePoolResponse = livePollResponseBeanU.data
                    // serverTimestamp and marketTags are dereferenced with !!, so a success
                    // without either one throws here.
                    serverTimeStamp = AppUtils.timestampToString(livePollResponseBeanU.data?.serverTimestamp!!)
                    timeStampUnix = livePollResponseBeanU.data.serverTimestamp
                    marketTagsList = livePollResponseBeanU.data.response?.marketTags!!
                    mUserBasePath = livePollResponseBeanU.data.filePath?.userImages
                    mTeamBasePath = livePollResponseBeanU.data.filePath?.teamImages
                    // Joined events are counted over every active poll before any tab or tag
                    // filter is applied.
                    countMyJoinEvent(livePollResponseBeanU.data.response?.activePolls)
                    // With no tag chosen, the tag strip is rebuilt on every success, and the "All"
                    // option of the host's tab set is selected if no other tab is.
                    if (selectedTag == null) {
                        filterTags(marketTagsList)
                        if (mActivity is LeaguesListActivity || mActivity is FootballLeaguesActivity || activity is KabaddiLeaguesActivity) {

                            if (!binding.tvPoll.isSelected && !binding.tvLeagues.isSelected && !binding.tvFanWar.isSelected) {
                                binding.tvAll.isSelected = true
                                binding.tvPoll.isSelected = false
                                binding.tvLeagues.isSelected = false
                                binding.tvFanWar.isSelected = false
                            }
                        } else {
                            if (!binding.tvPollTab.isSelected && !binding.tvLeagueTab.isSelected && !binding.tvWarTab.isSelected) {
                                binding.viewAllIndicator.visibility = View.VISIBLE
                                binding.tvAllTab.isSelected = true
                                binding.tvPollTab.isSelected = false
                                binding.tvLeagueTab.isSelected = false
                                binding.tvWarTab.isSelected = false
                                binding.viewLeagueIndicator.visibility = View.GONE
                                binding.viewPollIndicator.visibility = View.GONE
                                binding.viewWarIndicator.visibility = View.GONE
                            }
                        }
                    } else if ((marketTagsList?.size ?: 0) != mTagListSize) {
                        filterTags(marketTagsList)
                        if (mHoldPosition >= listOfTags.size) {
                            mHoldPosition = -1
                        }
                        if (mHoldPosition >= 0) onFilterClick(listOfTags[mHoldPosition], mHoldPosition)
                    }
                    // Rebuilds the visible list from the new data using the current tag and tab.
                    onTagFIlter(selectedTag)

                    // The match key comes from the response's tag whose tagName equals the
                    // selected one. With no tag selected it is the empty string, which hides the
                    // scorecard.
                    val match_key: String? =
                        if (selectedTag != null) livePoolResponse?.response?.marketTags?.firstOrNull { it?.tagName == selectedTag?.tagName }?.match_key else ""

                    if (match_key.isNullOrBlank()) {
                        binding.llScoreCard.visibility = View.GONE
                        binding.llSticker.visibility = View.GONE
                    } else
                        hitScoreAPI(match_key)

                    // onTagFIlter has already queued a post that hides this spinner, and that post
                    // runs after this line, so the spinner does not stay on from this call alone.
                    binding.progressBar.visibility = View.VISIBLE

                    // In LeaguesListActivity the fragment's own card is hidden, and the response's
                    // liveScore JSON together with the last-balls data is passed to the host. Any
                    // parse error hides the host's llLiveScore instead.
                    if (activity is LeaguesListActivity) {

                        binding.llScoreCard.visibility = View.GONE
                        binding.llSticker.visibility = View.GONE
                        try {
                            if (!TextUtils.isEmpty(livePoolResponse?.response?.liveScore)) {
                                val gson = Gson()
                                // The live score is parsed as an untyped list because its elements
                                // are passed straight to the host without being read here.
                                val listType = object : TypeToken<ArrayList<Any>>() {}.type
                                val teamsList: ArrayList<Any> =
                                    gson.fromJson(livePoolResponse?.response?.liveScore, listType)
                                val ballTeamBean = ScorePrentBean.fromJson(
                                    livePoolResponse?.response?.last_18_balls
                                )
                                (mActivity as LeaguesListActivity).setLiveScore(teamsList, ballTeamBean)
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                            if ((mActivity as LeaguesListActivity).llLiveScore != null) (mActivity as LeaguesListActivity).llLiveScore.visibility =
                                View.GONE
                        }
                    }
                    // The home activity can ask for the war tab. performClick sends the request
                    // through onClick, and the flag then prevents later refreshes from overriding
                    // the user's own tab choice.
                    if (activity is PredictorHomeActivity) {
                        if ((activity as PredictorHomeActivity).getIsWarSelected() == true && need_by_defalt_fw) {
                            binding.llWarTab.performClick()
                            need_by_defalt_fw = false
                        }
                    }
                }

                else -> {

                }
            }
        }
    }

    /**
     * Clears both the spinner and the no-data text, so a fresh result starts from a clean empty
     * state.
     */
    private fun hideProgress() {
        binding.progressBar.visibility = View.GONE
        binding.tvNoData.visibility = View.GONE
    }

    private fun showProgress() {
        binding.progressBar.visibility = View.VISIBLE
        binding.tvNoData.visibility = View.GONE
    }

    /**
     * Shows the list whenever the adapter holds items. Otherwise it shows a message: the
     * no-live-events text when no tag is chosen, and the nothing-under-this-category text when one
     * is. The war banner appears only when the home war tab is selected and there are items.
     */
    private fun showNoPolls() {
        if (livePoolAdapter != null && livePoolAdapter?.itemCount != 0) {
            if (binding.tvWarTab.isSelected) {
                binding.rlHowWarWorks.visibility = View.VISIBLE
            } else {
                binding.rlHowWarWorks.visibility = View.GONE
            }
            binding.tvNoData.visibility = View.GONE
            binding.llRetry.visibility = View.GONE
            binding.rvLivePolls.visibility = View.VISIBLE
        } else {
            binding.rlHowWarWorks.visibility = View.GONE
            binding.tvNoData.visibility = View.VISIBLE
            binding.rvLivePolls.visibility = View.GONE
            if (selectedTag == null) {
                binding.tvNoData.text = getString(R.string.no_live_events)
            } else {
                binding.tvNoData.text = getString(R.string.no_polls_found_under_this_category)
            }
        }
    }

    /**
     * Copies the tags into listOfTags in place, so the adapter's list reference stays valid, and
     * records the count for the change check in the success handler. An empty tag list shows the
     * no-data text.
     */
    private fun filterTags(marketTagsList: ArrayList<MarketTagsItem>?) {
        binding.tvNoData.visibility = View.GONE
        mTagListSize = marketTagsList?.size ?: 0
        listOfTags.clear()
        listOfTags.addAll(marketTagsList!!)
        filterTagAdapter.setTags(listOfTags, timeStampUnix)
        if (filterTagAdapter.itemCount == 0) {
            binding.tvNoData.visibility = View.VISIBLE
        } else {
            binding.tvNoData.visibility = View.GONE
        }
    }

    /**
     * Opens the market detail screen with the market id and the fantasy-war marker, and waits for
     * a result under request code 23232.
     */
    override fun onLivePollClickListener(
        activePollsItem: ActivePollsItem?,
        status: String?,
        tags: List<MarketTagsItem?>?,
        mMatchKey: String?,
        selectedTag: String?,
        sportsItem: SportsItem?
    ) {
        val intent = Intent(requireContext(), PredictorPollMyBidsGraphDeatilsActivityNew::class.java)
        intent.putExtra(
            "market_id",
            activePollsItem?.marketId
        )
        intent.putExtra(
            "poll_type",
            activePollsItem?.isFantasyWar)
        startActivityForResult(intent, 23232)
    }

    /**
     * Tapping a tag that is already selected clears the filter, and tapping any other tag selects
     * it. The scorecard request for the chosen tag's match is made here, and the list itself is
     * rebuilt 100 ms later.
     */
    override fun onFilterClick(marketTagSelected: MarketTagsItem, mHoldPosition: Int) {
        this.mHoldPosition = mHoldPosition
        selectedTag = if (marketTagSelected.isSelected == true) null else marketTagSelected
        val match_key: String? =
            if (selectedTag != null) livePoolResponse?.response?.marketTags?.firstOrNull { it?.tagName == selectedTag?.tagName }?.match_key else ""

        if (match_key.isNullOrBlank()) {
            binding.llScoreCard.visibility = View.GONE
            binding.llSticker.visibility = View.GONE
        } else
            hitScoreAPI(match_key)

        binding.progressBar.visibility = View.VISIBLE

        Handler().postDelayed({
            onTagFIlter(selectedTag)
        }, 100)
    }

    /**
     * Rebuilds the poll list from the cached response in three stages: tag filter, then
     * open-market filter, then category filter. It also totals the user's investment for the
     * result. With no tag, every tag's selection is cleared. With a tag whose tagId is null, only
     * the closing empty-state check and spinner hide run.
     */
    private fun onTagFIlter(tag: MarketTagsItem?) {
        if (tag == null) {
            for (marketTag in listOfTags) {
                marketTag.isSelected = false
            }
            filterTagAdapter.notifyDataSetChanged()
            // open markets: every type-1 market, and type-2 markets the user can still join
            var pollList = (livePoolResponse?.response?.activePolls as? ArrayList<ActivePollsItem>)?.filter {
                it.marketType == 1 || (it.marketType == 2 && (it.thisUsersJoiningCount
                    ?: 0) < (it.maxEntriesPerUser ?: 0))
            } as? ArrayList<ActivePollsItem> ?: ArrayList<ActivePollsItem>()
            // The category source depends on the host: home hosts read the indicator bars, and
            // league hosts read the tv* selection. "All" applies no category filter. The polls
            // filter keeps only entries whose isFantasyWar is "0", and the leagues filter keeps
            // only marketType 2.
            if (mActivity !is LeaguesListActivity && mActivity !is FootballLeaguesActivity && activity !is KabaddiLeaguesActivity) {
                if (binding.viewPollIndicator.visibility == View.VISIBLE) {
                    pollList = pollList.filterTo(ArrayList()) { it.isFantasyWar == "0" }
                } else if (binding.viewLeagueIndicator.visibility == View.VISIBLE) {
                    pollList = pollList.filterTo(ArrayList()) { it.marketType == 2 }
                } else if (binding.viewWarIndicator.visibility == View.VISIBLE) {
                    pollList = pollList.filterTo(ArrayList()) { it.isFantasyWar == "1" }
                }
            } else {
                if (binding.tvPoll.isSelected) {
                    pollList = pollList.filterTo(ArrayList()) { it.isFantasyWar == "0" }
                } else if (binding.tvLeagues.isSelected) {
                    pollList = pollList.filterTo(ArrayList()) { it.marketType == 2 }
                } else if (binding.tvFanWar.isSelected) {
                    pollList = pollList.filterTo(ArrayList()) { it.isFantasyWar == "1" }
                }
            }
            // The adapter receives the filtered list together with the image base, the server
            // time, the raw tags and the sports list, for drawing each row.
            livePoolAdapter?.addItems(
                pollList,
                livePoolResponse?.filePath?.marketImages,
                serverTimeStamp,
                marketTagsList,
                sports = livePoolResponse?.response?.sports,
                timeStampUnix = timeStampUnix
            )
            // The totals are taken over the visible list only. Investment is summed from each
            // poll's investment. Current value adds investment for non-type-1 markets; for type 1
            // it adds contest_1 times the first option's displayPrice plus contest_2 times the
            // second's. Example: 3 at 20.5 plus 2 at 30 adds 121.5. A null at any step makes the
            // running value null, and it stays null for the rest of the loop.
            if (pollList.size > 0) {
                var totalInvestment: Float? = 0.0f
                var currentValue: Float? = 0.0f
                for (pollItem in pollList) {
                    totalInvestment = pollItem.investment?.toFloat()?.let { totalInvestment?.plus(it) }
                    currentValue = if (pollItem.marketType != 1) {
                        pollItem.investment?.toFloat()?.let { currentValue?.plus(it) }
                    } else {
                        pollItem.contest_1?.toInt()?.let { firstCount ->
                            pollItem.options?.get(0)?.displayPrice?.times(firstCount)
                        }?.let { firstOptionValue ->
                            val secondOptionValue = pollItem.contest_2?.toInt()?.let { secondCount ->
                                pollItem.options?.get(1)?.displayPrice?.times(secondCount)
                            }
                            currentValue?.plus(firstOptionValue + (secondOptionValue ?: 0.0f))
                        }
                    }
                }
                // Gains are current value minus invested. Example: current 174.5 against 150
                // invested gives +24.5. The result is 0 when either side is null.
                val gains = totalInvestment?.let { currentValue?.minus(it) } ?: 0.0f
                // A null or zero total investment counts as nothing invested. Zero gains get
                // neutral colours and no icon, positive gains get green with a "+", and negative
                // gains get red, with no sign added by this code.
                if ((totalInvestment ?: 0.0f) > 0.0f) {
                    binding.investmentSummary.root.visibility = View.GONE
                    if (gains!! == 0.0f) {
                        binding.investmentSummary.tvGains.text = "\u20b9+" + gains.toAmountString()
                        binding.investmentSummary.flGains.backgroundTintList =
                            ColorStateList.valueOf(binding.root.context.resources.getColor(R.color.activity_bg))
                        binding.investmentSummary.tvGains.apply {
                            setTextColor(resources.getColor(R.color.app_text))
                            setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
                        }
                    } else if (gains > 0.0f) {
                        binding.investmentSummary.tvGains.text = "\u20b9+" + gains.toAmountString()
                        binding.investmentSummary.flGains.backgroundTintList =
                            ColorStateList.valueOf(binding.root.context.resources.getColor(R.color.gains_bg_green_color))
                        binding.investmentSummary.tvGains.apply {
                            setTextColor(resources.getColor(R.color.gains_green_text_color))
                            setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.ic_gains_green, 0)
                        }
                    } else {
                        binding.investmentSummary.tvGains.text = "\u20b9" + gains.toAmountString()
                        binding.investmentSummary.flGains.backgroundTintList =
                            ColorStateList.valueOf(binding.root.context.resources.getColor(R.color.gains_bg_red_color))
                        binding.investmentSummary.tvGains.apply {
                            setTextColor(resources.getColor(R.color.gain_red_text_color))
                            setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.ic_gains_red, 0)
                        }
                    }
                    binding.investmentSummary.tvInvested.text = "\u20b9" + totalInvestment?.toAmountString()
                    binding.investmentSummary.tvCurrentValue.text = "\u20b9" + currentValue?.toAmountString()
                } else {
                    binding.investmentSummary.root.visibility = View.GONE
                }
            } else {
                binding.investmentSummary.root.visibility = View.GONE
            }
            // Pushes the cleared tag selections back to the tag strip so every chip is drawn
            // unselected.
            filterTagAdapter.setTags(listOfTags, timeStampUnix)
        } else {
            // Polls are kept when their tags list contains this tagId, with a null tags list
            // counting as no match. The same open-market and category rules as the untagged branch
            // are then applied.
            val tagId = tag.tagId
            if (tagId != null) {
                val taggedPolls = (livePoolResponse?.response?.activePolls as? ArrayList<ActivePollsItem>)?.filter {
                    it.tags?.contains(tagId) ?: false
                } as? ArrayList<ActivePollsItem> ?: ArrayList<ActivePollsItem>()
                var pollList = taggedPolls.filterTo(ArrayList()) {
                    it.marketType == 1 || (it.marketType == 2 && (it.thisUsersJoiningCount
                        ?: 0) < (it.maxEntriesPerUser ?: 0))
                }
                if (mActivity !is LeaguesListActivity && mActivity !is FootballLeaguesActivity && activity !is KabaddiLeaguesActivity) {
                    if (binding.viewPollIndicator.visibility == View.VISIBLE) {
                        pollList = pollList.filterTo(ArrayList()) { it.isFantasyWar == "0" }
                    } else if (binding.viewLeagueIndicator.visibility == View.VISIBLE) {
                        pollList = pollList.filterTo(ArrayList()) { it.marketType == 2 }
                    } else if (binding.viewWarIndicator.visibility == View.VISIBLE) {
                        pollList = pollList.filterTo(ArrayList()) { it.isFantasyWar == "1" }
                    }
                } else {
                    if (binding.tvPoll.isSelected) {
                        pollList = pollList.filterTo(ArrayList()) { it.isFantasyWar == "0" }
                    } else if (binding.tvLeagues.isSelected) {
                        pollList = pollList.filterTo(ArrayList()) { it.marketType == 2 }
                    } else if (binding.tvFanWar.isSelected) {
                        pollList = pollList.filterTo(ArrayList()) { it.isFantasyWar == "1" }
                    }
                }
                livePoolAdapter?.addItems(
                    pollList,
                    livePoolResponse?.filePath?.marketImages,
                    serverTimeStamp,
                    marketTagsList,
                    sports = livePoolResponse?.response?.sports,
                    timeStampUnix = timeStampUnix
                )
                if (pollList.size > 0) {
                    var totalInvestment: Float? = 0.0f
                    var currentValue: Float? = 0.0f
                    for (pollItem in pollList) {
                        totalInvestment = pollItem.investment?.toFloat()?.let { totalInvestment?.plus(it) }
                        currentValue = if (pollItem.marketType != 1) {
                            pollItem.investment?.toFloat()?.let { currentValue?.plus(it) }
                        } else {
                            pollItem.contest_1?.toInt()?.let { firstCount ->
                                pollItem.options?.get(0)?.displayPrice?.times(firstCount)
                            }?.let { firstOptionValue ->
                                val secondOptionValue = pollItem.contest_2?.toInt()?.let { secondCount ->
                                    pollItem.options?.get(1)?.displayPrice?.times(secondCount)
                                }
                                currentValue?.plus(firstOptionValue + (secondOptionValue ?: 0.0f))
                            }
                        }
                    }
                    val gains = totalInvestment?.let { currentValue?.minus(it) } ?: 0.0f
                    if ((totalInvestment ?: 0.0f) > 0.0f) {
                        binding.investmentSummary.root.visibility = View.GONE
                        if (gains!! == 0.0f) {
                            binding.investmentSummary.tvGains.text = "+\u20b9" + gains.toAmountString()
                            binding.investmentSummary.flGains.backgroundTintList =
                                ColorStateList.valueOf(binding.root.context.resources.getColor(R.color.activity_bg))
                            binding.investmentSummary.tvGains.apply {
                                setTextColor(resources.getColor(R.color.app_text))
                                setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
                            }
                        } else if (gains > 0.0f) {
                            binding.investmentSummary.tvGains.text = "+\u20b9" + gains.toAmountString()
                            binding.investmentSummary.flGains.backgroundTintList =
                                ColorStateList.valueOf(binding.root.context.resources.getColor(R.color.gains_bg_green_color))
                            binding.investmentSummary.tvGains.apply {
                                setTextColor(resources.getColor(R.color.gains_green_text_color))
                                setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.ic_gains_green, 0)
                            }
                        } else {
                            binding.investmentSummary.tvGains.text = "\u20b9" + gains.toAmountString()
                            binding.investmentSummary.flGains.backgroundTintList =
                                ColorStateList.valueOf(binding.root.context.resources.getColor(R.color.gains_bg_red_color))
                            binding.investmentSummary.tvGains.apply {
                                setTextColor(resources.getColor(R.color.gain_red_text_color))
                                setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.ic_gains_red, 0)
                            }
                        }
                        binding.investmentSummary.tvInvested.text = "\u20b9" + totalInvestment?.toAmountString()
                        binding.investmentSummary.tvCurrentValue.text = "\u20b9" + currentValue?.toAmountString()
                    } else {
                        binding.investmentSummary.root.visibility = View.GONE
                    }
                } else {
                    binding.investmentSummary.root.visibility = View.GONE
                }
                // Marks as selected every tag whose name equals the chosen one, so duplicate names
                // are all highlighted.
                for (marketTag in listOfTags) {
                    marketTag.isSelected = marketTag.tagName == tag.tagName
                }
                filterTagAdapter.setTags(listOfTags, timeStampUnix)
            }
        }
        // Runs on every path, including a null tagId, so the empty-state view always matches the
        // adapter contents.
        showNoPolls()
        // The spinner is hidden only after the RecyclerView's queued work, so it stays visible
        // until the list update has been applied.
        binding.rvLivePolls.post {
            binding.progressBar.visibility = View.GONE
        }
    }

    /**
     * Opens the yes/no bid sheet for one market. The image URL is the response's marketImages base
     * joined to the item's image name, and the sheet also receives the item's first match entry.
     */
    private fun showBottomSheetPlaceBid(
        hindiTitle: String?,
        question: String?,
        marketPrice: Float?,
        marketId: String?,
        options: List<OptionsItem>?,
        itemclicked: OptionsItem?,
        inputPrice: Float?,
        rakePercent: Float?,
        image: String?,
        sportsName: String?,
        maxBidCountPerHit: Int?,
        tagName: String?,
        totalBids: Int?,
        roundNumber: Long?,
        endTime: String?,
        game_type: String?,
        item: ActivePollsItem?
    ) {
        val bottomSheetFragment = PlacePoleBidBottomFragmentNew.newInstance(
            itemclicked,
            livePoolResponse?.filePath?.marketImages + image,
            hindiTitle,
            question,
            marketPrice,
            inputPrice,
            marketId,
            rakePercent,
            options as ArrayList<OptionsItem>?,
            sportsName,
            maxBidCountPerHit,
            tagName,
            totalBids,
            roundNumber,
            endTime,
            game_type,
            item?.matches?.get(0)
        )
        // After a bid is placed, this marks the my-polls screen for refresh, reloads the live
        // polls at once rather than waiting for the timer, and shows the bid-placed alert with
        // this fragment as its OK listener.
        bottomSheetFragment.setOnClicked {
            val currentFragment = parentFragmentManager.fragments[0]
            if (currentFragment is SkillPollHomeContainer) {
                val container = currentFragment
            }
            // Sets the shared refresh flag on LiveCompletedMyPollsFragment.
            LiveCompletedMyPollsFragment.setRefreshRequired(true)
            hitLivePollAPI()
            DialogHelper.getInstance().getAlertDialog(
                requireContext(),
                getString(R.string.bid_placed),
                getString(R.string.you_have_successfullyjoined),
                3,
                this@UpComingPollsAndLeaguesFragment
            ).show()
        }
        bottomSheetFragment.show(parentFragmentManager, null)
    }

    /**
     * Opens the prediction sheet for one poll, passing the server time string used elsewhere in
     * this fragment.
     */
    private fun showPredictionBottomSheet(
        activePollsItem: ActivePollsItem?,
        tagName: String?,
        sportsItem: SportsItem?
    ) {
        val bottomSheetFragment = PlacePredictionBidBottomFragment.newInstance(
            activePollsItem,
            tagName,
            "",
            "",
            sportsItem,
            serverTimeStamp
        )
        // Uses the same post-bid sequence as the yes/no sheet: flag the my-polls refresh, reload,
        // then show the alert.
        bottomSheetFragment.setOnClicked {
            val currentFragment = parentFragmentManager.fragments[0]
            if (currentFragment is SkillPollHomeContainer) {
                val container = currentFragment
            }
            LiveCompletedMyPollsFragment.setRefreshRequired(true)
            hitLivePollAPI()
            DialogHelper.getInstance().getAlertDialog(
                requireContext(),
                getString(R.string.bid_placed),
                getString(R.string.you_have_successfullyjoined),
                3,
                this@UpComingPollsAndLeaguesFragment
            ).show()
        }
        bottomSheetFragment.show(parentFragmentManager, null)
    }

    /**
     * Sends the chosen language code to the server; the reply is not parsed. When offline, the
     * no-internet dialog is shown instead, but the caller has already stored the preference
     * locally.
     */
    fun hitPredictorLangSelection(lang: String?) {
        if (NetworkUtils.isNetworkAvailable(mActivity)) {
            val requestBean = RequestBean()
            requestBean.langId = lang
            val apiRequest = ApiRequest(
                "https://api.service.example/users/getPredLang",
                "post",
                this,
                mActivity
            )
            apiRequest.execute(requestBean)
        } else {
            DialogHelper.getInstance().showNoInternetDialog(mActivity)
        }
    }

    /**
     * matchKeyCopy is stored before the request so the card's click handler opens the match that
     * was asked for. The reply reaches onNetworkCallCompleted, which recognises it by the
     * scorecard URL prefix.
     */
    fun hitScoreAPI(matchkey: String?) {
        if (NetworkUtils.isNetworkAvailable(mActivity)) {
            matchKeyCopy = matchkey
            val scorehit = "https://api.service.example/cricket/scorecard?match_key=" + matchkey;
            val requestBean = RequestBean()
            val apiRequest = ApiRequest(scorehit, "get", this, mActivity)
            apiRequest.execute(requestBean)
        } else {
            DialogHelper.getInstance().showNoInternetDialog(mActivity)
        }
    }


    /**
     * Draws the scorecard from the innings list. It resets all fields, attaches the click-through,
     * fills the batting sticker, sets team names and flags, then fills score rows according to the
     * innings count. More than four innings leaves the score rows at their reset values.
     */
    fun showScore(
        mMatchInnings: ArrayList<MatchInning>,
        team_a_flag: String?,
        team_b_flag: String?,
        team_a_name: String?,
        team_b_name: String,
        bean: ScorePrentBean?
    ) {

        if (mMatchInnings.size > 0) {
            resetScoreFeild()
            binding.llScoreCard.setOnClickListener {
                val intent = Intent(activity, ScoreLiveActivity::class.java)
                intent.putExtra("MATCH_KEY", matchKeyCopy)
                startActivity(intent)
            }
            binding.llScoreCard.setVisibility(View.VISIBLE)
            binding.tvMatchStatus.text = resources.getString(R.string.live)
            binding.tvMatchStatus.setCompoundDrawablesWithIntrinsicBounds(
                R.drawable.green_rounded_circle_8dp,
                0,
                0,
                0
            )
            if (bean != null && bean.sticker != null) {
                val sticker = bean.sticker
                binding.llSticker.setVisibility(View.VISIBLE)
                // Missing or literal "null" sticker values are shown as "0", and the replacements
                // are written back into the bean.
                if (TextUtils.isEmpty(sticker.sticker_batsmen_runs) || sticker.sticker_batsmen_runs.contentEquals(
                        "null"
                    )
                ) {
                    sticker.sticker_batsmen_runs = "0"
                }

                if (TextUtils.isEmpty(sticker.sticker_batsmen_ball_faced) || sticker.sticker_batsmen_ball_faced.contentEquals(
                        "null"
                    )
                ) {
                    sticker.sticker_batsmen_ball_faced = "0"
                }

                if (TextUtils.isEmpty(sticker.non_sticker_batsmen_runs) || sticker.non_sticker_batsmen_runs.contentEquals(
                        "null"
                    )
                ) {
                    sticker.non_sticker_batsmen_runs = "0"
                }

                if (TextUtils.isEmpty(sticker.non_sticker_batsmen_ball_faced) || sticker.non_sticker_batsmen_ball_faced.contentEquals(
                        "null"
                    )
                ) {
                    sticker.non_sticker_batsmen_ball_faced = "0"
                }

                if (TextUtils.isEmpty(sticker.bowler_run_conceded) || sticker.bowler_run_conceded.contentEquals(
                        "null"
                    )
                ) {
                    sticker.bowler_run_conceded = "0"
                }

                if (TextUtils.isEmpty(sticker.bowler_wickets) || sticker.bowler_wickets.contentEquals(
                        "null"
                    )
                ) {
                    sticker.bowler_wickets = "0"
                }

                if (TextUtils.isEmpty(sticker.bowler_overs) || sticker.bowler_overs.contentEquals(
                        "null"
                    )
                ) {
                    sticker.bowler_overs = "0"
                }


                // Player names that are missing or "null" show as "----"; other names go through
                // AppUtils.formatPlayerName.
                binding.tvStrikerName.text =
                    if (!TextUtils.isEmpty(sticker.striker_batsmen_name) && !sticker.striker_batsmen_name.contentEquals(
                            "null"
                        )
                    ) AppUtils.formatPlayerName(
                        sticker.striker_batsmen_name
                    ) else "----"

                binding.tvNonStrikerName.text =
                    if (!TextUtils.isEmpty(sticker.non_sticker_batsmen_name) && !sticker.non_sticker_batsmen_name.contentEquals(
                            "null"
                        )
                    ) AppUtils.formatPlayerName(
                        sticker.non_sticker_batsmen_name
                    ) else "----"

                binding.tvBowlerName.text =
                    if (!TextUtils.isEmpty(sticker.bowler_name) && !sticker.bowler_name.contentEquals(
                            "null"
                        )
                    ) AppUtils.formatPlayerName(
                        sticker.bowler_name
                    ) else "----"

                // Example: striker 45 runs from 30 balls reads "45*(30)", and a bowler with 28
                // runs, 2 wickets and 4 overs reads "28/2(4)".
                binding.tvStrikerScore.text =
                    sticker.sticker_batsmen_runs + "*(" + sticker.sticker_batsmen_ball_faced + ")"
                binding.tvNonStrikerScore.text =
                    sticker.non_sticker_batsmen_runs + "(" + sticker.non_sticker_batsmen_ball_faced + ")"
                binding.tvBowlerFigures.text =
                    sticker.bowler_run_conceded + "/" + sticker.bowler_wickets + "(" + sticker.bowler_overs + ")"

                if (sticker.last_18_balls != null && sticker.last_18_balls.size > 0) {
                    binding.llLastBalls.setVisibility(View.VISIBLE)

                    val balls = arrayOf(
                        binding.tvBall1,
                        binding.tvBall2,
                        binding.tvBall3,
                        binding.tvBall4,
                        binding.tvBall5,
                        binding.tvBall6
                    )
                    // Equal to the list size capped at six, since only six ball views exist.
                    // Example: 18 entries show entries 0 to 5, and 4 entries show 0 to 3.
                    val count: Int = if (sticker.last_18_balls.size == 1) {
                        1
                    } else if (sticker.last_18_balls.size == 2) {
                        2
                    } else if (sticker.last_18_balls.size == 3) {
                        3
                    } else if (sticker.last_18_balls.size == 4) {
                        4
                    } else if (sticker.last_18_balls.size == 5) {
                        5
                    } else {
                        6
                    }

                    for (i in 0 until count) {
                        AppUtils.setBallView(
                            balls[i],
                            sticker.last_18_balls.get(i),
                            activity
                        )
                    }
                } else {
                    binding.llLastBalls.setVisibility(View.INVISIBLE)
                }
            } else {
                binding.llSticker.setVisibility(View.GONE)
            }

            when {
                // With one innings, team A is the batting side. Team B is whichever response team
                // does not match that innings' flag, compared case-insensitively. Example: the
                // innings flag equals team_a_flag, so B shows team_b_flag.
                mMatchInnings.size == 1 -> {
                    Glide.with(this)
                        .load(basepath + mMatchInnings[0]?.team_flag)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .placeholder(R.mipmap.ic_logo)
                        .dontAnimate()
                        .into(binding.ivTeamAFlag)

                    binding.tvTeamAName.text = mMatchInnings[0]?.team_short_name

                    val url1 =
                        if (mMatchInnings[0] != null && mMatchInnings[0]?.team_flag != null && mMatchInnings[0]?.team_flag!!.equals(
                                team_a_flag, true
                            )
                        )
                            basepath + team_b_flag
                        else
                            basepath + team_a_flag

                    Glide.with(this)
                        .load(url1)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .placeholder(R.mipmap.ic_logo)
                        .dontAnimate()
                        .into(binding.ivTeamBFlag)


                    // The name uses the same choice as the flag above: if the innings' short name
                    // matches team_a_name, B shows team_b_name, and otherwise team_a_name.
                    binding.tvTeamBName.text = if (mMatchInnings[0] != null && mMatchInnings[0]?.team_short_name != null
                        && mMatchInnings[0]?.team_short_name!!.equals(
                            team_a_name, true
                        )
                    )
                        team_b_name
                    else
                        team_a_name
                }

                // With two or more innings, the two sides are taken from innings 0 and 1 in that
                // order.
                mMatchInnings.size > 1 -> {
                    binding.tvTeamAName.text = mMatchInnings[0]?.team_short_name
                    binding.tvTeamBName.text = mMatchInnings[1]?.team_short_name

                    Glide.with(this)
                        .load(basepath + mMatchInnings[0]?.team_flag)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .placeholder(R.mipmap.ic_logo)
                        .dontAnimate()
                        .into(binding.ivTeamAFlag)

                    Glide.with(this)
                        .load(basepath + mMatchInnings[1]?.team_flag)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .placeholder(R.mipmap.ic_logo)
                        .dontAnimate()
                        .into(binding.ivTeamBFlag)

                }
            }
            // Each row reads runs/wickets with the overs in brackets. Example: 156 runs, 4
            // wickets, 18.2 overs gives "156/4" and "(18.2)".
            if (mMatchInnings.size == 1) {
                binding.tvTeamAScore1.text =
                    mMatchInnings[0]?.runs.toString() + "/" + mMatchInnings[0]?.wickets
                binding.tvTeamAOvers1.text = "(" + mMatchInnings[0]?.overs.toString() + ")"
                binding.llTeamASecondInnings.visibility = View.GONE
                binding.llTeamBSecondInnings.visibility = View.GONE
            } else if (mMatchInnings.size == 2) {
                binding.tvTeamAScore1.text =
                    mMatchInnings[0]?.runs.toString() + "/" + mMatchInnings[0]?.wickets
                binding.tvTeamAOvers1.text = "(" + mMatchInnings[0]?.overs.toString() + ")"

                binding.tvTeamBScore1.text =
                    mMatchInnings[1]?.runs.toString() + "/" + mMatchInnings[1]?.wickets
                binding.tvTeamBOvers1.text = "(" + mMatchInnings[1]?.overs.toString() + ")"

                binding.llTeamASecondInnings.visibility = View.GONE
                binding.llTeamBSecondInnings.visibility = View.GONE
            } else if (mMatchInnings.size == 3) {
                binding.llTeamASecondInnings.visibility = View.VISIBLE
                binding.llTeamBSecondInnings.visibility = View.VISIBLE
                binding.tvTeamAScore1.text =
                    mMatchInnings[0]?.runs.toString() + "/" + mMatchInnings[0]?.wickets
                binding.tvTeamAOvers1.text = "(" + mMatchInnings[0]?.overs.toString() + ")"

                binding.tvTeamBScore1.text =
                    mMatchInnings[1]?.runs.toString() + "/" + mMatchInnings[1]?.wickets
                binding.tvTeamBOvers1.text = "(" + mMatchInnings[1]?.overs.toString() + ")"

                // The third innings goes in the second row of whichever team batted first if its
                // team_key matches innings 0, and in team B's second row otherwise.
                if (mMatchInnings[0]?.team_key == mMatchInnings[2]?.team_key) {
                    binding.tvTeamAScore2.text =
                        mMatchInnings[2]?.runs.toString() + "/" + mMatchInnings[2]?.wickets
                    binding.tvTeamAOvers2.text = "(" + mMatchInnings[2]?.overs.toString() + ")"
                } else {
                    binding.tvTeamBScore2.text =
                        mMatchInnings[2]?.runs.toString() + "/" + mMatchInnings[2]?.wickets
                    binding.tvTeamBOvers2.text = "(" + mMatchInnings[2]?.overs.toString() + ")"
                }


            } else if (mMatchInnings.size == 4) {
                binding.llTeamASecondInnings.visibility = View.VISIBLE
                binding.llTeamBSecondInnings.visibility = View.VISIBLE
                binding.tvTeamAScore1.text =
                    mMatchInnings[0]?.runs.toString() + "/" + mMatchInnings[0]?.wickets
                binding.tvTeamAOvers1.text = "(" + mMatchInnings[0]?.overs.toString() + ")"

                binding.tvTeamBScore1.text =
                    mMatchInnings[1]?.runs.toString() + "/" + mMatchInnings[1]?.wickets
                binding.tvTeamBOvers1.text = "(" + mMatchInnings[1]?.overs.toString() + ")"

                // When innings 2 belongs to the first side, innings 3 fills team B's second row;
                // otherwise the two are swapped between the teams.
                if (mMatchInnings[0]?.team_key == mMatchInnings[2]?.team_key) {

                    binding.tvTeamAScore2.text =
                        mMatchInnings[2]?.runs.toString() + "/" + mMatchInnings[2]?.wickets
                    binding.tvTeamAOvers2.text = "(" + mMatchInnings[2]?.overs.toString() + ")"

                    binding.tvTeamBScore2.text =
                        mMatchInnings[3]?.runs.toString() + "/" + mMatchInnings[3]?.wickets
                    binding.tvTeamBOvers2.text = "(" + mMatchInnings[3]?.overs.toString() + ")"
                } else {

                    binding.tvTeamBScore2.text =
                        mMatchInnings[2]?.runs.toString() + "/" + mMatchInnings[2]?.wickets
                    binding.tvTeamBOvers2.text = "(" + mMatchInnings[2]?.overs.toString() + ")"

                    binding.tvTeamAScore2.text =
                        mMatchInnings[3]?.runs.toString() + "/" + mMatchInnings[3]?.wickets
                    binding.tvTeamAOvers2.text = "(" + mMatchInnings[3]?.overs.toString() + ")"
                }

            }
        } else {
            binding.llScoreCard.setVisibility(View.GONE)
            binding.llSticker.setVisibility(View.GONE)
        }
    }

    /**
     * Restores placeholder names, "Yet to bat" scores and logo flags, so rows that the current
     * innings count does not fill show no data from a previous match.
     */
    fun resetScoreFeild() {
        binding.tvTeamAName.text = "Team A"
        binding.tvTeamBName.text = "Team B"

        binding.tvTeamAScore1.text = "Yet to bat"
        binding.tvTeamAOvers1.text = ""

        binding.tvTeamAScore2.text = "Yet to bat"
        binding.tvTeamAOvers2.text = ""

        binding.tvTeamBScore1.text = "Yet to bat"
        binding.tvTeamBOvers1.text = ""

        binding.tvTeamBScore2.text = "Yet to bat"
        binding.tvTeamBOvers2.text = ""

        binding.ivTeamAFlag.setImageResource(R.mipmap.ic_logo)
        binding.ivTeamBFlag.setImageResource(R.mipmap.ic_logo)
    }

    /**
     * Stops periodic polling while the screen is not in the foreground.
     */
    override fun onPause() {
        super.onPause()
        _timer.cancel()
    }

    /**
     * Any earlier timer is cancelled so at most one runs. The new one fires at once and then every
     * 5000 ms on a background thread. It switches to the main thread before touching views, and it
     * does nothing until need_call_from_onresume is true.
     */
    override fun onResume() {
        super.onResume()
        if (this::_timer.isInitialized)
            _timer.cancel()
        _timer = Timer()
        _timer.schedule(object : TimerTask() {
            override fun run() {
                MainThreadRunner.runOnUiThread {
                    if (need_call_from_onresume)
                        hitLivePollAPI()
                }
            }
        }, 0, 5000)
    }

    /**
     * The "no" choice preselects the last option. activePollsItem must not be null, because it is
     * forwarded with !!.
     */
    override fun onNoClick(
        activePollsItem: ActivePollsItem?,
        tagName: String,
        sportsItem: SportsItem?
    ) {
        var defaultOption: OptionsItem? = null
        activePollsItem?.options?.let {
            defaultOption = it.lastOrNull()
        }
        showBottomSheetPlaceBid(
            activePollsItem?.questionHindi,
            activePollsItem?.question,
            activePollsItem?.marketPrice,
            activePollsItem?.marketId,
            activePollsItem?.options,
            defaultOption,
            activePollsItem?.inputPrice,
            activePollsItem?.rakePercent,
            activePollsItem?.image,
            sportsItem?.sportName,
            activePollsItem?.maxBidCountPerHit,
            tagName,
            activePollsItem?.totalBids,
            timeStampUnix,
            activePollsItem?.endTime,
            activePollsItem?.isFantasyWar ?: "0",
            activePollsItem!!);
    }

    /**
     * The "yes" choice preselects the first option; otherwise it builds the same sheet as
     * onNoClick.
     */
    override fun onYesClick(
        activePollsItem: ActivePollsItem?,
        tagName: String,
        sportsItem: SportsItem?
    ) {
        var defaultOption: OptionsItem? = null
        activePollsItem?.options?.let {
            defaultOption = it.firstOrNull()
        }
        showBottomSheetPlaceBid(
            activePollsItem?.questionHindi,
            activePollsItem?.question,
            activePollsItem?.marketPrice,
            activePollsItem?.marketId,
            activePollsItem?.options,
            defaultOption,
            activePollsItem?.inputPrice,
            activePollsItem?.rakePercent,
            activePollsItem?.image,
            sportsItem?.sportName,
            activePollsItem?.maxBidCountPerHit,
            tagName,
            activePollsItem?.totalBids,
            timeStampUnix,
            activePollsItem?.endTime,
            activePollsItem?.isFantasyWar ?: "0",
            activePollsItem!!);
    }

    /**
     * Opens the prediction sheet for the tapped poll, with pollId as the tag argument.
     */
    override fun onPredictionButtonClick(
        activePollsItem: ActivePollsItem?,
        pollId: String,
        sportsItem: SportsItem?
    ) {
        var defaultOption: OptionsItem? = null
        activePollsItem?.options?.let {
            defaultOption = it.lastOrNull()
        }
        showPredictionBottomSheet(activePollsItem, pollId, sportsItem);
    }

    /**
     * Opens the league details screen for the market, marked as coming from the live-event list.
     */
    override fun onPredictionItemClick(activePollsItem: ActivePollsItem?, sportsItem: SportsItem?) {
        val intent = Intent(requireContext(), PredictorLeaguesDetailsActivity::class.java)
        intent.putExtra("market_id", activePollsItem?.marketId)
        intent.putExtra("from_live_event", true)
        startActivity(intent)
    }
}
