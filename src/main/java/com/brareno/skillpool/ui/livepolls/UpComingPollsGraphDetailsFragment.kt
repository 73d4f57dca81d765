/*
 * Shows one prediction poll market inside a PredictorPollMyBidsGraphDeatilsActivityNew host. It
 * covers the market data, a price line chart, poll tips, terms text with agree and disagree
 * buttons, the user's portfolio state and, for fantasy war markets, a comparison of two users'
 * teams. Market data comes from LivePollViewModel.getValviVo through hitValviVoApi: first from
 * onViewCreated, then from pull-to-refresh and from a 5 second timer set in onResume, whose ticks
 * send requests only after the first result has arrived. Each successful result goes to
 * onNetworkSuccess, which stores the market in mMarket and fills the portfolio, chart and team
 * sections. The team comparison uses a separate ApiRequest whose callbacks land in the
 * INetworkEvent methods. The tag on llCompareTeam ("1" collapsed, "2" expanded) ties the refresh,
 * click and progress-dialog behaviour together.
 */
package com.brareno.skillpool.ui.livepolls

import analytics.Analytics
import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.text.Html
import android.text.method.LinkMovementMethod
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.brareno.Activities.PointSystemActivity
import com.brareno.Activities.StaticContentWebViewActivity
import com.brareno.CricketBeans.RequestBean.RequestBean
import com.brareno.Interfaces.INetworkEvent
import com.brareno.R
import com.brareno.bean.ResponseBeanModel.ScorePrentBean
import com.brareno.compareteam.CommonPlayersAdapter
import com.brareno.compareteam.CommonPlayersWithDifferentCapsAdapter
import com.brareno.compareteam.CompareTeamParentBean
import com.brareno.compareteam.DifferentPlayerAdapter
import com.brareno.skillpool.Resource
import com.brareno.skillpool.fromHtml
import com.brareno.skillpool.hindiLanguageStatus
import com.brareno.skillpool.model.ActivePollsItem
import com.brareno.skillpool.model.LiveValviVo
import com.brareno.skillpool.model.Market
import com.brareno.skillpool.spannableCompareTeam
import com.brareno.skillpool.ui.bottomsheets.ExitPortFolioBottomFragment
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.github.mikephil.charting.animation.Easing
import com.github.mikephil.charting.components.AxisBase
import com.github.mikephil.charting.components.Description
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.formatter.ValueFormatter
import com.brareno.skillpool.DefaultValues
import app.ui.binding.FragmentUpComingPollsGraphDetailsBinding
import app.dialog.DialogHelper
import com.brareno.skillpool.format
import com.brareno.skillpool.observeData
import com.brareno.skillpool.roundWithDecimals
import io.github.douglasjunior.androidSimpleTooltip.SimpleTooltip
import app.network.ApiRequest
import app.network.NetworkUtils
import com.brareno.skillpool.runOnUiThread
import app.util.AppUtils
import app.poll.viewmodel.LivePollViewModel
import java.util.Timer
import java.util.TimerTask

/**
 * Implements INetworkEvent so that the ApiRequest started in getTeamDetailAPI reports back here.
 * The OnOkButtonClickListener and View.OnClickListener methods have empty bodies.
 */
class UpComingPollsGraphDetailsFragment : Fragment(), View.OnClickListener, OnOkButtonClickListener,
    INetworkEvent {

    /**
     * Polling timer. A new Timer is made on every onResume and cancelled in onPause, because a
     * cancelled java.util.Timer cannot take new tasks.
     */
    lateinit var _timer: Timer
    /**
     * Stays false until the first getValviVo result reaches the observer, so timer ticks before
     * then do not send another request while the first is still pending.
     */
    private var need_call_from_onresume = false
    private lateinit var binding: FragmentUpComingPollsGraphDetailsBinding
    /**
     * Button labels for the terms section. getDataForTermsCondition reassigns them to team or
     * agree/disagree strings, in Hindi when hindiLanguageStatus is set.
     */
    private var mDisAgree = "No"
    private var mAgree = "Yes"
    /**
     * Market key sent to getValviVo. It is read from the host activity and then replaced by the
     * marketId of each successful response.
     */
    private var mMarketID: String? = ""
    private var tagName: String = ""
    private var mProgressLoader: Dialog? = null
    /**
     * Sent along with mMarketID, but hitValviVoApi blanks it whenever mMarketID is non-empty, so
     * it only carries a value when no ID is known.
     */
    private var mMarketCode: String? = ""
    private var marketTime: String? = ""
    /**
     * Chooses what the graph option button shows on its next tap: 1 shows the last option, 2 shows
     * both, 0 shows the first. onNetworkSuccess resets it to 1 every time.
     */
    var counter = 1
    private lateinit var livePollViewModel: LivePollViewModel
    private var imageUrl: String? = null
    /**
     * Holds the two LineDataSets from the latest drawLineChart call, first option then second. The
     * graph option button picks its lines from this list.
     */
    private val lines = mutableListOf<LineDataSet>()
    private var mMarket: Market? = null
    private var compareTeamBean: CompareTeamParentBean? = null
    private var activePollsData: ActivePollsItem? = null
    /**
     * Set true after the first successful load, so that showProgress stops hiding the main content
     * on later loads.
     */
    var isLoaded: Boolean = false
    /**
     * Commission from the market, or DefaultValues.PRED_COMMISSION when the market has none.
     */
    var rakePercent: Float = 0f

    /**
     * Exited-portfolio values, kept so the tvExitedPortfolio click can pass them to
     * ExitPortFolioBottomFragment. They are set only while the market is running and the exited
     * investment is above 0.
     */
    var portfolioInvestment: Float? = null
    var portfolioSoldAt: Float? = null
    var returnInExitedPoll: Float? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated with the fragment's own layoutInflater; the binding stays lateinit until this
        // point, so no other method may touch views earlier.
        binding = FragmentUpComingPollsGraphDetailsBinding.inflate(layoutInflater, container, false)

        // Pull-to-refresh always reloads the market. It reloads the teams only when the comparison
        // is expanded (tag "2") and the fantasy war section is visible. The spinner stops at once
        // and does not wait for either response.
        binding.refreshLayout.setOnRefreshListener {
            hitValviVoApi()
            if (binding.llCompareTeam.tag.toString() == "2") {
                if (binding.llFantasyWar.visibility == View.VISIBLE) {
                    getTeamDetailAPI()
                }
            }
            binding.refreshLayout.isRefreshing = false
        }
        return binding.root
    }

     /**
      * Requests a comparison of the first team of user 1 and user 2 for the first match of
      * mMarket, so mMarket must already be loaded. The match key falls back to "0" when missing,
      * and a key that is not a number makes toInt throw NumberFormatException. With no network it
      * only shows the no-internet dialog; otherwise the reply arrives in onNetworkCallCompleted.
      */
     fun getTeamDetailAPI() {
        val mContext = activity
        if (NetworkUtils.isNetworkAvailable(mContext)) {
            var req = RequestBean()
            req.match_key = (mMarket?.matches?.get(0)?.matchKey ?: "0").toInt()
            req.user_id = mMarket?.userId_1
            // Both user IDs come from mMarket and are null until the first successful market load.
            req.opponent_user_id = mMarket?.userId_2
            req.fantasy_type = 1
            req.self_team_number = "1"
            req.opponent_team_number= "1"
            ApiRequest(
                "https://api.fantasy-app.example/cricket/compare/joined/teams",
                "post", this@UpComingPollsGraphDetailsFragment, null
            ).execute(req)

        } else {
            DialogHelper.getInstance().showNoInternet(activity)
        }
    }

    /**
     * A progress dialog appears only while the comparison is collapsed (tag "1"), that is, for the
     * user's expand tap. A pull-to-refresh of an already expanded comparison runs without one.
     */
    override fun onNetworkCallInitiated(URL: String?) {
        if (binding.llCompareTeam.tag.toString() == "1") {
            mProgressLoader = DialogHelper().createProgressDialog(requireActivity(), false)
            mProgressLoader?.show()
        }

    }

    /**
     * Handles the comparison reply. Any dialog is dismissed first; then, for the compare URL only,
     * the JSON is parsed. Code 200 expands the section, sets the tag to "2" and fills the lists
     * through setDataInView. Any other code shows the server message and leaves the tag unchanged,
     * so the next tap asks again.
     */
    override fun onNetworkCallCompleted(URL: String?, message: String?) {
        AppUtils.logNetworkResult("Network_success", "$URL $message")

        mProgressLoader?.dismiss()
        binding.apply {
            if (URL == "https://api.fantasy-app.example/cricket/compare/joined/teams") {
                compareTeamBean = CompareTeamParentBean.fromJson(message)

                when (compareTeamBean?.code) {
                    200 -> {
                        binding.llCompareTeamDetails.visibility = View.VISIBLE
                        tvTeamCompare.text = getString(R.string.colapse_team)
                        llCompareTeam.tag = "2"
                        // Expanded look: opponent background, dark text and up arrow. The collapse
                        // branch of the llCompareTeam click handler reverses each of these.
                        llCompareTeam.setBackgroundDrawable(resources.getDrawable(R.drawable.opponent_team_bg))
                        tvTeamCompare.setTextColor(resources.getColor(R.color.color_text_dark_vis))
                        ivCompareTeamArrow.setImageResource(R.mipmap.ic_compare_arrow_up)
                        binding.llCompareTeamDetails.visibility = View.VISIBLE
                        setDataInView()
                    }
                    else -> {
                        DialogHelper.getInstance()
                            .showMessage(activity, false, compareTeamBean?.message)
                    }
                }
            }

        }
    }

    /**
     * Fills three comparison groups: players only one side has, players both sides share, and
     * shared players whose captain or vice-captain role differs. Each group is shown only when
     * both its self and opponent lists are non-empty, and hidden otherwise. A player counts
     * captain_score as captain, vice_captain_score as vice-captain and player_score otherwise,
     * with a missing score counted as 0.
     */
    private fun setDataInView() {
        val differentPlayers = compareTeamBean?.response?.different_playes
        if (differentPlayers != null &&
            (differentPlayers.selfPlayes?.size ?: 0) > 0 &&
            (differentPlayers.opponentPlayer?.size ?: 0) > 0) {

            // Totals
            var opponentTeamscore = 0f
            // Opponent total. For example, a captain with captain_score "40", a vice-captain with
            // "30" and an ordinary player with "12" add up to 82.
            for (player in differentPlayers.opponentPlayer!!) {
                opponentTeamscore += when (player.players_role) {
                    "captain" -> (player.captain_score ?: "0").toFloat()
                    "vice_captain" -> (player.vice_captain_score ?: "0").toFloat()
                    else -> (player.player_score ?: "0").toFloat()
                }
            }
            var ownTeamscore = 0f
            for (player in differentPlayers.selfPlayes!!) {
                ownTeamscore += when (player.players_role) {
                    "captain" -> (player.captain_score ?: "0").toFloat()
                    "vice_captain" -> (player.vice_captain_score ?: "0").toFloat()
                    else -> (player.player_score ?: "0").toFloat()
                }
            }
            // A positive value means the own side (Team A) leads. For example, own 94 against
            // opponent 82 gives 12, shown as a 12 point lead for Team A with flag 1. A negative
            // value is made positive and credited to Team B with flag 0.
            val different = ownTeamscore - opponentTeamscore

            // Show result message in TextView
            when {
                different > 0 -> {
                    val messageRaw = getString(R.string.leading_msg_different_player_fw)
                    val message = messageRaw.replace("XX", getString(R.string.teama_player))
                    val zone = format(different) + " " + getString(R.string.point)
                    binding.tvLeadingMsng?.text = spannableCompareTeam(requireContext(), message, zone, 1)
                }
                // Reached only when both float totals are exactly equal.
                different == 0f -> {
                    binding.tvLeadingMsng?.text = getString(R.string.both_are_equal_in_point)
                }
                else -> {
                    val messageRaw = getString(R.string.leading_msg_different_player_fw)
                    val message = messageRaw.replace("XX", getString(R.string.teamb_player))
                    val zone = format(-1 * different) + " " + getString(R.string.point)
                    binding.tvLeadingMsng?.text = spannableCompareTeam(requireContext(), message, zone, 0)
                }
            }

            // Show RecyclerView for different players
            binding.llDifferentPlayers?.visibility = View.VISIBLE
            // The adapter receives the whole different-players object plus the team image base
            // path, or an empty path when the response has none.
            val adapter = DifferentPlayerAdapter(
                compareTeamBean?.response?.different_playes,
                requireActivity(),
                compareTeamBean?.file_path?.teamImages ?: "",
                "1"
            )
            binding.rvDifferentPlayers?.adapter = adapter

        } else {
            binding.llDifferentPlayers?.visibility = View.GONE
        }


        val commonPlayers = compareTeamBean?.response?.common_playes
        if (commonPlayers != null &&
            (commonPlayers.selfPlayes?.size ?: 0) > 0 &&
            (commonPlayers.opponentPlayer?.size ?: 0) > 0
        ) {
            // Common player adapter
            var points = 0f
            // Only the self list is summed, so the total shown is the self side's points from the
            // shared players.
            for (player in commonPlayers.selfPlayes!!) {
                points += when (player.players_role) {
                    "captain" -> (player.captain_score ?: "0").toFloat()
                    "vice_captain" -> (player.vice_captain_score ?: "0").toFloat()
                    else -> (player.player_score ?: "0").toFloat()
                }
            }
            binding.tvCommonPlayersPoints?.text = format(points) + " " + getString(R.string.point)

            binding.llCommonPlayers?.visibility = View.VISIBLE
            val adapter = CommonPlayersAdapter(
                compareTeamBean?.response?.common_playes,
                requireActivity(),
                compareTeamBean?.file_path?.teamImages ?: "",
                "1"
            )
            binding.rvCommonPlayers?.adapter = adapter

        } else {
            binding.llCommonPlayers?.visibility = View.GONE
        }


        // Same totals, messages and flags as the different-players group, but written to
        // tvDifferentCapsLeadingMsg and shown in llDifferentCaps.
        val differentCaps = compareTeamBean?.response?.common_playes_different_caps
        if (differentCaps != null &&
            (differentCaps.selfPlayes?.size ?: 0) > 0 &&
            (differentCaps.opponentPlayer?.size ?: 0) > 0
        ) {
            var opponentTeamscore = 0f
            for (player in differentCaps.opponentPlayer!!) {
                opponentTeamscore += when (player.players_role) {
                    "captain" -> (player.captain_score ?: "0").toFloat()
                    "vice_captain" -> (player.vice_captain_score ?: "0").toFloat()
                    else -> (player.player_score ?: "0").toFloat()
                }
            }
            var ownTeamscore = 0f
            for (player in differentCaps.selfPlayes!!) {
                ownTeamscore += when (player.players_role) {
                    "captain" -> (player.captain_score ?: "0").toFloat()
                    "vice_captain" -> (player.vice_captain_score ?: "0").toFloat()
                    else -> (player.player_score ?: "0").toFloat()
                }
            }
            val different = ownTeamscore - opponentTeamscore

            when {
                different > 0 -> {
                    val messageRaw = getString(R.string.leading_msg_different_player_fw)
                    val message = messageRaw.replace("XX", getString(R.string.teama_player))
                    val zone = format(different) + " " + getString(R.string.point)

                    binding.tvDifferentCapsLeadingMsg?.text = spannableCompareTeam(requireContext(),message,zone,1)
                }

                different == 0f -> binding.tvDifferentCapsLeadingMsg?.text = getString(R.string.both_are_equal_in_point)
                else -> {
                    val messageRaw = getString(R.string.leading_msg_different_player_fw)
                    val message = messageRaw.replace("XX", getString(R.string.teamb_player))
                    val zone = format(-1 * different) + " " + getString(R.string.point)
                    binding.tvDifferentCapsLeadingMsg?.text = spannableCompareTeam(requireContext(),message,zone,0)

                }
            }


            binding.llDifferentCaps?.visibility = View.VISIBLE
            var adapter = CommonPlayersWithDifferentCapsAdapter(
                compareTeamBean?.response?.common_playes_different_caps,
                requireActivity(),
                compareTeamBean?.file_path?.teamImages ?: "",
                "1"
            )
            binding.rvDifferentCaps?.adapter = adapter

        } else {
            binding.llDifferentCaps?.visibility = View.GONE
        }

    }

    /**
     * Only closes the progress dialog. The comparison keeps its current state and no message is
     * shown.
     */
    override fun onNetworkCallError(URL: String?, message: String?) {
        mProgressLoader?.dismiss()
    }


    /**
     * Stops polling while the fragment is out of the foreground.
     */
    override fun onPause() {
        super.onPause()

        if (_timer != null) {
            _timer.cancel()
        }
    }

    /**
     * Replaces any earlier timer, then ticks at once and every 5000 ms after that. Each tick hands
     * its work to runOnUiThread, because the TimerTask runs on the timer's own thread and the
     * request updates views.
     */
    override fun onResume() {
        super.onResume()

        if (::_timer.isInitialized) {
            _timer.cancel()
        }
        _timer = Timer()

        _timer.schedule(object : TimerTask() {
            override fun run() {
                runOnUiThread {
                    // Ticks before the first result are skipped. After that, each tick starts a
                    // new getValviVo call.
                    if (need_call_from_onresume) {
                        hitValviVoApi()
                    }
                }
            }
        }, 0, 5000)
    }

    /**
     * Posts a chart redraw when the fragment stops.
     */
    override fun onStop() {
        super.onStop()
        binding.lineChart.postInvalidate()
    }

    /**
     * Needs the host to be PredictorPollMyBidsGraphDeatilsActivityNew, since these casts throw
     * ClassCastException otherwise. It takes the market ID and code from the host and registers
     * this fragment as the host's fragment3.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        mMarketID = (activity as PredictorPollMyBidsGraphDeatilsActivityNew).marketId
        mMarketCode =
            (activity as PredictorPollMyBidsGraphDeatilsActivityNew).marketCode


        (activity as PredictorPollMyBidsGraphDeatilsActivityNew).fragment3 = this

        // Pinch zoom and double-tap zoom are turned off for the chart.
        binding.lineChart.setPinchZoom(false)
        binding.lineChart.setDoubleTapToZoomEnabled(false)

        // The view model must exist before hitValviVoApi runs, because it reads the lateinit
        // livePollViewModel.
        initializeViewModel()
        hitValviVoApi()
        Analytics.trackPageView()

        // Starts collapsed. The click handler, the refresh listener and onNetworkCallInitiated all
        // read this tag.
        binding.llCompareTeam.tag = "1"

        binding.ivCreditedInfo.setOnClickListener {
            var msg = getString(R.string.msg_credited_amount)
            showToolTip(msg , binding.ivCreditedInfo)
        }


        binding.tvLearnMore.setOnClickListener {
            val intent = Intent(activity, StaticContentWebViewActivity::class.java)
            intent.putExtra("load_static_url", 22)
            startActivity(intent)
        }
        // Logs analytics with the question, market ID and first match name, then opens the bottom
        // sheet with the stored exited values. Any value not yet set is passed as 0.
        binding.tvExitedPortfolio.setOnClickListener {
            mMarket?.let {

                var matchName = ""
                if (it.matches != null && (it.matches?.size ?: 0) > 0) {
                    matchName = it.matches?.get(0)?.matchName ?: ""
                }
                Analytics.trackEvent("Details Tab", it.question, it.marketId, matchName)
            }
            var exitPrice = portfolioSoldAt ?: 0f
            var investPrice = portfolioInvestment ?: 0f
            var purchasePrice = returnInExitedPoll ?: 0f
            val exitPortFolioBottomFragment =
                ExitPortFolioBottomFragment.newInstance(
                    "0", exitPrice, investPrice, purchasePrice, "")
            exitPortFolioBottomFragment.show(childFragmentManager, null)
        }


        // Tag "1" requests the teams, and the section expands only after a 200 reply. Tag "2"
        // collapses at once with no request, restoring the label, background, text colour and
        // arrow.
        binding.llCompareTeam.setOnClickListener {
            if (binding.llCompareTeam.tag.toString() == "1") {
                getTeamDetailAPI()
            } else {
                binding.llCompareTeamDetails.visibility = View.GONE
                binding.tvTeamCompare.text = getString(R.string.view_teams)
                binding.llCompareTeam.tag = "1"
                binding.llCompareTeam.setBackgroundDrawable(resources.getDrawable(R.drawable.self_team_bg))
                binding.tvTeamCompare.setTextColor(resources.getColor(R.color.white))
                binding.ivCompareTeamArrow.setImageResource(R.mipmap.ic_compare_arrow_down)
            }
        }
    }

    /**
     * Shows msg in a tooltip below view, using the tooltip_league_view layout. A touch outside
     * closes it; a touch inside does not.
     */
    fun showToolTip(msg: String , view : View)
    {
        SimpleTooltip.Builder(context)
            .anchorView(view)
            .gravity(Gravity.BOTTOM)
            .dismissOnOutsideTouch(true)
            .arrowWidth(25f)
            .arrowHeight(30f)
            .backgroundColor(requireContext().resources.getColor(R.color.color_black_vis))
            .showArrow(true)
            .dismissOnInsideTouch(false)
            .contentView(R.layout.tooltip_league_view, R.id.tv_tooltip_message)
            .text(msg)
            .build()
            .show()
    }

    /**
     * Closes the tooltip about 5 seconds later: a new thread sleeps, then hands the dismiss to the
     * UI thread.
     */
    private fun hide(tooltip: SimpleTooltip) {
        object : Thread() {
            override fun run() {
                sleep(5000L)
                runOnUiThread {
                    tooltip.dismiss()
                }
            }
        }.start()
    }

    private fun initializeViewModel() {
        // ViewModelProvider(this) scopes the view model to this fragment.
        livePollViewModel = ViewModelProvider(this)[LivePollViewModel::class.java]
    }

    /**
     * Loads the market and applies each result to the views. When a market ID is known, the market
     * code is blanked first so the ID alone selects the market. Each call observes what getValviVo
     * returns through observeData, with this fragment as owner. Every result, whatever its status,
     * hides the progress bar and turns on timer polling.
     */
    fun hitValviVoApi() {
        if (!mMarketID.isNullOrEmpty()) {
            mMarketCode = ""
        }

        livePollViewModel.getValviVo(mMarketID ?: "", mMarketCode ?: "", requireContext(), 0)
            ?.observeData(this) { result: Resource<LiveValviVo> ->
                hideProgress()
                need_call_from_onresume = true
                val response = result.data?.response
                val market = response?.market

                when (result.status) {
                    Resource.Status.SUCCESS -> {
                        // Makes the content visible again, in case an earlier ERROR result hid the
                        // root.
                        binding.root.visibility = View.VISIBLE
                        binding.llValviVo.visibility = View.VISIBLE
                        binding.skeletonLayout.root.visibility = View.GONE
                        marketTime = market?.startTime
                        // Later calls, including timer ticks, use the ID from this response.
                        mMarketID = market?.marketId!!
                        rakePercent = market?.rakePercent ?: DefaultValues.PRED_COMMISSION.toFloat()
                        (activity as PredictorPollMyBidsGraphDeatilsActivityNew).populateTopQuestionData(
                            result.data
                        )
                        // onNetworkSuccess must run before the research labels below, because it
                        // sets mMarket, which those labels read.
                        onNetworkSuccess(result.data)
                        if (mMarket?.isFantasyWar == "1") {
                            binding.tvResearchFirst.text = getString(R.string.research_on_teamateamb)
                            binding.tvResearchSecond.text = getString(R.string.research_on_teamateamb)
                            binding.tvResearchThird.text = getString(R.string.research_on_teamateamb)
                        } else {
                            binding.tvResearchFirst.text = getString(R.string.research_on_yesno)
                            binding.tvResearchSecond.text = getString(R.string.research_on_yesno)
                            binding.tvResearchThird.text = getString(R.string.research_on_yesno)
                        }
                        // The terms section appears only when the market has a non-empty ipFavour
                        // text.
                        val ipFavour = market?.ipFavour
                        if (ipFavour?.isNotEmpty() == true) {
                            binding.llTermsCondition.visibility = View.VISIBLE
                            // Called before the button labels are set because it computes mAgree
                            // and mDisAgree. On the first pass it also preselects Agree.
                            val msgtemrms = getDataForTermsCondition(result)
                            binding.btnAgree.text = mAgree
                            binding.btnDisagree.text = mDisAgree
                            // Html.fromHtml with a mode flag exists from API 24 (N); older devices
                            // use the one-argument form.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                binding.tvTermsCondition.text =
                                    Html.fromHtml(msgtemrms, Html.FROM_HTML_MODE_LEGACY)
                            } else {
                                binding.tvTermsCondition.text =
                                    Html.fromHtml(msgtemrms)
                            }
                            // Selecting Agree marks it selected and white, greys out Disagree, and
                            // reloads the text, which getDataForTermsCondition now takes from the
                            // favour fields.
                            binding.btnAgree.setOnClickListener {
                                binding.btnAgree.isSelected = true
                                binding.btnDisagree.isSelected = false
                                binding.btnAgree.setTextColor(resources.getColor(R.color.white))
                                val msg = getDataForTermsCondition(result)
                                binding.btnAgree.text = mAgree
                                binding.btnDisagree.text = mDisAgree
                                binding.btnDisagree.setTextColor(resources.getColor(R.color.color_text_light_vis))
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                    binding.tvTermsCondition.text =
                                        Html.fromHtml(msg, Html.FROM_HTML_MODE_LEGACY)
                                } else {
                                    binding.tvTermsCondition.text =
                                        Html.fromHtml(msg)
                                }
                            }
                            // Mirror of Agree. The text comes from ipAgainst, or from
                            // ipAgainstHindi when Hindi is on and that text is non-empty.
                            binding.btnDisagree.setOnClickListener {
                                binding.btnAgree.isSelected = false
                                binding.btnDisagree.isSelected = true
                                binding.btnAgree.setTextColor(resources.getColor(R.color.color_text_light_vis))
                                binding.btnDisagree.setTextColor(resources.getColor(R.color.white))
                                val msg = getDataForTermsCondition(result)
                                binding.btnAgree.text = mAgree
                                binding.btnDisagree.text = mDisAgree
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                    binding.tvTermsCondition.text =
                                        Html.fromHtml(msg, Html.FROM_HTML_MODE_LEGACY)
                                } else {
                                    binding.tvTermsCondition.text =
                                        Html.fromHtml(msg)
                                }
                            }
                            // Lets links inside the terms HTML respond to taps.
                            binding.tvTermsCondition.movementMethod = LinkMovementMethod.getInstance()
                        } else {
                            binding.llTermsCondition.visibility = View.GONE
                        }
                        // Only an explicit 0 hides the graph; null or any other value shows it.
                        if (market?.displayGraph != null && market?.displayGraph == 0) {
                            // hide graph
                            binding.llGraph.visibility = View.GONE
                            binding.graphDivider.visibility = View.GONE
                        } else {
                            binding.llGraph.visibility = View.VISIBLE
                            binding.graphDivider.visibility = View.VISIBLE
                        }
                    }
                    Resource.Status.NOINTERNET -> {
                        DialogHelper.getInstance().showNoInternet(activity)
                    }
                    Resource.Status.ERROR -> {
                        // The dialog shows a generic text, not the server message; the message
                        // only decides whether a dialog appears. The root is then made INVISIBLE,
                        // so it keeps its space.
                        val message = result.data?.message ?: result.message
                        if (message != null) {
                            DialogHelper.getInstance()
                                .showMessage(activity, false, resources.getString(R.string.some_thing_went_wrong))
                        }
                        binding.root.visibility = View.INVISIBLE
                    }
                    else -> {
                    }
                }
            }
    }

    /**
     * Draws the chart only when both option lists have points. Otherwise the chart stays visible
     * but empty, and the option button becomes INVISIBLE so it keeps its space and the layout does
     * not shift.
     */
    private fun setGraphData(plottingData: com.brareno.skillpool.model.PlottingData?) {
        if (!plottingData?.option1.isNullOrEmpty() && !plottingData?.option2.isNullOrEmpty()) {
            binding.lineChart.visibility = View.VISIBLE
            binding.llGraphContainer.visibility = View.VISIBLE
            binding.btnGraphOption.visibility = View.VISIBLE
            drawLineChart(plottingData)
        } else {
            //empty graph
            binding.lineChart.visibility = View.VISIBLE
            binding.lineChart.data = null
            binding.llGraphContainer.visibility = View.VISIBLE
            binding.btnGraphOption.visibility = View.INVISIBLE
        }
    }


    /**
     * Builds one dataset per option, both on the left axis with cubic curves and fill; the second
     * option draws no circles. Axis limits come from graphCalculations. Only the first option's
     * line is drawn at first, which matches counter = 1 and the first option name on the button.
     */
    private fun drawLineChart(plottingData: com.brareno.skillpool.model.PlottingData?) {

        val option1Line = option1DataSet(plottingData?.option1)

        val option1LineData = LineDataSet(option1Line, "Option 1")
        option1LineData.axisDependency = YAxis.AxisDependency.LEFT
        option1LineData.lineWidth = 2f
        option1LineData.setDrawValues(false)
        option1LineData.color = resources.getColor(R.color.color_text_dark_vis)
        option1LineData.circleRadius = 6f
        option1LineData.circleHoleRadius = 3f
        option1LineData.setDrawCircleHole(false)
        option1LineData.valueTextSize = 12f
        option1LineData.setCircleColor(resources.getColor(R.color.light_blue_score))
        option1LineData.highLightColor = Color.BLUE
        option1LineData.mode = LineDataSet.Mode.CUBIC_BEZIER
        option1LineData.setDrawFilled(true)

        val option2Line = option2DataSet(plottingData?.option2)
        val option2LineData = LineDataSet(option2Line, "Option 2")
        option2LineData.axisDependency = YAxis.AxisDependency.LEFT
        option2LineData.lineWidth = 2f
        option2LineData.setDrawValues(false)
        option2LineData.color = resources.getColor(R.color.color_green_dark_2_vis)
        option2LineData.circleRadius = 6f
        option2LineData.circleHoleRadius = 3f
        option2LineData.setDrawCircleHole(false)
        option2LineData.setDrawCircles(false)
        option2LineData.setCircleColor(resources.getColor(R.color.red_looser_card))
        option2LineData.setDrawFilled(true)
        option2LineData.valueTextSize = 12f
        option2LineData.highLightColor = Color.DKGRAY
        option2LineData.mode = LineDataSet.Mode.CUBIC_BEZIER


        // Keep only the lines of the latest data
        lines.clear()
        // Order matters: the toggle's firstOrNull and lastOrNull depend on index 0 holding the
        // first option.
        lines.add(option1LineData)
        lines.add(option2LineData)

        val res = graphCalculations(plottingData)
        val xAxisValues = res.first
        val yAxisValues = res.second


        val xAxis = binding.lineChart.xAxis
        xAxis.position = XAxis.XAxisPosition.BOTTOM
        xAxis.setDrawGridLines(true)
        xAxis.granularity = 1f
        xAxis.spaceMin = 1f
        xAxis.resetLabelCount()
        // The x values are indices starting at 0, so the minimum is 0 in both branches. The
        // maximum is the last index, e.g. 3 when the two options have four distinct time keys.
        xAxis.axisMinimum = if (xAxisValues?.size != 1)
            xAxisValues?.firstOrNull()?.toFloat() ?: 0f else
            0f
        xAxis.axisMaximum = xAxisValues?.lastOrNull()?.toFloat() ?: 0f


        val yaxisLeft = binding.lineChart.axisLeft
        yaxisLeft.axisMinimum = 0f
        // With two or more prices, the top is raised by the gap between the two lowest prices. For
        // prices 3.5, 5.0 and 6.5 the maximum is 6.5 + 5.0 − 3.5 = 8.0. With one price the top
        // equals that price; with none it is 0.
        if ((yAxisValues?.size ?: 0) > 1) {
            val lastYValue = yAxisValues?.lastOrNull()
            yaxisLeft.axisMaximum =
                if (yAxisValues != null && lastYValue != null) {
                    lastYValue + yAxisValues[1] - (yAxisValues.getOrNull(0) ?: 0f)
                } else {
                    1f
                }
        } else {
            var lastAxisYValue = 0F
            yAxisValues?.lastOrNull()?.let {
                lastAxisYValue = it
            }
            yaxisLeft.axisMaximum = lastAxisYValue
        }
        // The step is inputPrice from activePollsData, or 0.5 when that is not set.
        yaxisLeft.granularity = activePollsData?.inputPrice ?: 0.5f
        yaxisLeft.setGranularityEnabled(true)

        // Only the left axis is used; the right axis, x labels, legend and description text are
        // all turned off.
        binding.lineChart.axisRight.isEnabled = false
        binding.lineChart.xAxis.setDrawLabels(false)
        binding.lineChart.axisLeft.valueFormatter = MyValueFormatter()
        binding.lineChart.legend.isEnabled = false
        binding.lineChart.description = Description().apply { text = "" }
        binding.lineChart.xAxis.setDrawAxisLine(false)
        binding.lineChart.axisLeft.setGranularityEnabled(false)
        // Wraps only the first dataset; the graph option button swaps in the others.
        binding.lineChart.data = LineData(lines.toList().firstOrNull())
        binding.lineChart.animateX(3000, Easing.EaseInOutQuad)
        binding.lineChart.invalidate()
    }

    override fun onButtonClick() {
    }

    /**
     * Applies a successful market response. It keeps mMarket, builds imageUrl, updates the host,
     * resets the chart toggle and fills the fantasy war section. It then shows one portfolio
     * section chosen by marketStatus: 4 cancelled, 3 closed, any other value running.
     */
    private fun onNetworkSuccess(response: LiveValviVo?) {
        isLoaded = true
        setUpPollTips(response)
        mMarket = response?.response?.market
        val baseImgUrl = response?.filePath?.marketImages
        imageUrl = "" + baseImgUrl + response?.response?.market?.image

        // The host learns the market status so it can show or hide its option buttons. The
        // scoreboard is shown only when the live score has innings; otherwise the host hides it.
        if (activity is PredictorPollMyBidsGraphDeatilsActivityNew) {
            val activity = activity as PredictorPollMyBidsGraphDeatilsActivityNew

            activity.optionButtonVisibleGoneUsingMarketStatus(
                response?.response?.market?.marketStatus ?: 0)

            val listOfInnings = response?.response?.liveScore?.match_innings

            if (listOfInnings != null && listOfInnings.size > 0) {
                // last_18_balls is parsed into ScorePrentBean only when present; otherwise null is
                // passed.
                val bean = response?.response?.liveScore?.last_18_balls?.let {
                    ScorePrentBean.fromJson(it)
                }

                activity.showScore(
                    listOfInnings,
                    response?.response?.liveScore?.team_a_flag ?: "",
                    response?.response?.liveScore?.team_b_flag ?: "",
                    response?.response?.liveScore?.team_a_short_name,
                    response?.response?.liveScore?.team_b_short_name!!,
                    bean,
                    (response?.response?.market?.matches?.get(0)?.matchKey),
                    response?.filePath?.teamImages,
                    response?.response?.liveScore?.match_status
                )

            } else {
                activity.hideScoreBoardDetail()
            }
        }

        binding.btnGraphOption.text = response?.response?.market?.options?.firstOrNull()?.name
        counter = 1
        // Each tap moves through the cycle first → last → both → first, sets the button text to
        // what is now shown and replays a 1 second linear animation. The listener captures this
        // response, so option names come from the latest load.
        binding.btnGraphOption.setOnClickListener {

            when (counter) {
                0 -> {
                    binding.btnGraphOption.text = response?.response?.market?.options?.firstOrNull()?.name
                    counter = 1
                    binding.lineChart.data = LineData(lines.toList().firstOrNull())
                    binding.lineChart.animateX(1000, Easing.Linear)
                    binding.lineChart.invalidate()
                }

                1 -> {
                    binding.btnGraphOption.text = response?.response?.market?.options?.lastOrNull()?.name
                    counter = 2
                    binding.lineChart.data = LineData(lines.toList().lastOrNull())
                    binding.lineChart.animateX(1000, Easing.Linear)
                    binding.lineChart.invalidate()
                }

                2 -> {
                    binding.btnGraphOption.text = getString(R.string.both)
                    binding.lineChart.data = LineData(lines.toList())
                    binding.lineChart.animateX(1000, Easing.Linear)
                    binding.lineChart.invalidate()
                    counter = 0
                }
            }
        }

        // Runs after the toggle reset, so the chart and the button both start on the first option.
        setGraphData(response?.response?.plottingData)

        if (response?.response?.market?.isFantasyWar == "1") {
            binding.llFantasyWar.visibility = View.VISIBLE
            // Avatars load from the userImages path, or from an empty base when it is missing.
            var filePath = ""
            response?.filePath?.userImages?.let {
                filePath = it
            }
            setCompareTeamData(filePath)
        } else {
            binding.llFantasyWar.visibility = View.GONE
        }



        // Cancelled market: only the refund card can appear, and only when the investment is above
        // 0.
        if (response?.response?.market?.marketStatus == 4) {
            // cancelled
            binding.llClosedPortfolio.visibility = View.GONE
            binding.llRunningPortfolio.visibility = View.GONE
            if (response?.response?.finalPortfolio != null &&
                response?.response?.finalPortfolio?.investment != null &&
                response?.response?.finalPortfolio?.investment!! > 0f
            ) {
                //Show Refund section
                binding.llRefundPortfolio.visibility = View.VISIBLE
                with(response?.response?.finalPortfolio) {
                    val investment = response?.response?.finalPortfolio?.investment
                    val refundedAmount = response?.response?.finalPortfolio?.refundedAmount
                    binding.tvRefundInvestment.text =
                        "₹" + this?.investment?.let { format(it) }
                    binding.tvRefundedAmount.text =
                        "₹" + this?.refundedAmount?.let { format(it) }

                    // The refund gain is refundedAmount minus investment, e.g. 110 − 100 = 10,
                    // shown as "+₹" with 10 formatted. Zero, a loss or a missing value hides the
                    // line.
                    val refund = refundedAmount?.minus(investment!!)
                    if (refund ?: 0f > 0f) {
                        //show Refund Amount
                        binding.tvRefundProfit.text = "+₹" + refund?.let { format(it) }
                        binding.tvRefundProfit.visibility = View.VISIBLE
                    } else {
                        //no Refund Amount
                        binding.tvRefundProfit.visibility = View.GONE
                    }
                }

            } else {
                binding.llRefundPortfolio.visibility = View.GONE
            }
        } else if (response?.response?.market?.marketStatus == 3) {
            //closed
            binding.llRunningPortfolio.visibility = View.GONE
            binding.llRefundPortfolio.visibility = View.GONE
            // Closed market. Returns of 0 are shown neutral; above 0 in green with "+₹"; below 0
            // in red with "-₹" and the absolute value, e.g. −15 shows 15 after "-₹".
            if (response?.response?.finalPortfolio != null && response?.response?.finalPortfolio?.investment != null && response?.response?.finalPortfolio?.investment!! > 0f) {
                binding.llClosedPortfolio.visibility = View.VISIBLE
                with(response?.response?.finalPortfolio) {
                    binding.tvClosedInvestment.text =
                        "₹" + this?.investment?.let { format(it) }
                    val returnAmount = this?.returns ?: 0f
                    if (returnAmount == 0f) {
                        binding.tvClosedReturns.text =
                            "₹" + returnAmount.let { format(it) }
                        binding.tvClosedReturns.setTextColor(binding.tvClosedReturns.resources.getColor(R.color.color_text_dark_vis))
                        binding.ivClosedStatus.setImageResource(R.mipmap.iv_status_rs)

                    } else if (returnAmount > 0f) {
                        binding.tvClosedReturns.text =
                            "+₹" + returnAmount.let { format(it) }
                        binding.tvClosedReturns.setTextColor(binding.tvClosedReturns.resources.getColor(R.color.gains_green_text_color))
                        binding.ivClosedStatus.setImageResource(R.mipmap.iv_status_green)
                    } else {
                        binding.tvClosedReturns.text =
                            "-₹" + (returnAmount * (-1)).let { format(it) }
                        binding.tvClosedReturns.setTextColor(binding.tvClosedReturns.resources.getColor(R.color.gain_red_text_color))
                        binding.ivClosedStatus.setImageResource(R.mipmap.iv_status_red)
                    }
                }

            } else {
                binding.llClosedPortfolio.visibility = View.GONE
            }
        } else {
            //running
            binding.llClosedPortfolio.visibility = View.GONE
            binding.llRefundPortfolio.visibility = View.GONE
            // Invested total is the market investment plus investmentPending, e.g. 79 + 21 = 100.
            // It is null when either value is missing.
            val pendingRefund: Float? = response?.response?.market?.investmentPending?.let {
                response.response?.market?.investment?.plus(it)
            }
            //in Exited Portfolio
            val isInExitedPortFolio = (response?.response?.exitedPortfolio?.investment != null &&
                    response?.response?.exitedPortfolio?.investment!! > 0f) ||
                    (pendingRefund != null && pendingRefund > 0f)

            // The running card shows when there is an exited investment above 0 or an invested
            // total above 0.
            if (isInExitedPortFolio) {
                binding.llRunningPortfolio.visibility = View.VISIBLE


                //set Runner Live Profit
                val runnerLiveProfits = response?.response?.runnerLiveProfits

                if (runnerLiveProfits != null) {
                    binding.llRunnerLiveProfits.visibility = View.VISIBLE

                    // Fantasy war markets label the two positions as Team A and Team B; other
                    // markets label them Yes and No.
                    if (mMarket?.isFantasyWar == "1") {
                        binding.tvMarketPositionOption1.text = getString(R.string.market_positin_if_teama)
                        binding.tvPositionOption1.text = getString(R.string.position_if_teama)
                    } else {
                        binding.tvMarketPositionOption1.text = getString(R.string.market_positin_if_yes)
                        binding.tvPositionOption1.text = getString(R.string.position_if_yes)
                    }

                    if (mMarket?.isFantasyWar == "1") {
                        binding.tvMarketPositionOption2.text = getString(R.string.market_positin_if_teamb)
                        binding.tvPositionOption2.text = getString(R.string.position_if_teamb)
                    } else {
                        binding.tvMarketPositionOption2.text = getString(R.string.market_positin_if_no)
                        binding.tvPositionOption2.text = getString(R.string.position_if_no)
                    }

                    // Option 1 ( YES / TEAMA )
                    if ((response?.response?.runnerLiveProfits?.option1 ?: 0f) >= 0f) {
                        // A profit of exactly 0 counts as a gain and is shown green with "+₹". A
                        // loss is shown red with the sign moved in front, e.g. −8 becomes "-₹"
                        // followed by 8.
                        binding.tvProfitOption1.setTextColor(resources.getColor(R.color.gains_green_text_color))
                        binding.tvProfitOption1.text =
                            "+₹" + (response?.response?.runnerLiveProfits?.option1
                                ?.let { format(it) })
                    } else if ((response?.response?.runnerLiveProfits?.option1 ?: 0f) < 0f) {
                        binding.tvProfitOption1.setTextColor(resources.getColor(R.color.gain_red_text_color))
                        binding.tvProfitOption1.text = "-₹" + response?.response?.runnerLiveProfits?.option1
                            ?.let { format(it * -1) }
                    }

                    // Option 2 ( NO / TEAMB )
                    if ((response?.response?.runnerLiveProfits?.option2 ?: 0f) >= 0f) {
                        binding.tvProfitOption2.setTextColor(resources.getColor(R.color.gains_green_text_color))
                        binding.tvProfitOption2.text = "+₹" + (response?.response?.runnerLiveProfits?.option2
                            ?.let { format(it) })
                    } else if ((response?.response?.runnerLiveProfits?.option2 ?: 0f) < 0f) {
                        binding.tvProfitOption2.setTextColor(resources.getColor(R.color.gain_red_text_color))
                        binding.tvProfitOption2.text = "-₹" + response?.response?.runnerLiveProfits?.option2
                            ?.let { format(it * -1) }
                    }

                } else {
                    binding.llRunnerLiveProfits.visibility = View.GONE
                }

                // The running investment line shows the invested total computed above.
                binding.tvRunningInvestment.text = "₹" +
                        pendingRefund?.let {
                            format(it)
                        }

                // The current value is contest_1 × option 0's displayPrice, plus contest_2 ×
                // option 1's displayPrice, plus investmentPending. For example, 10 × 6.5 + 4 × 3.5
                // + 21 = 100. This needs at least two options; a missing contest_2 or
                // investmentPending counts as 0.
                with(response?.response?.market) {
                    val investContest1 = this?.contest_1?.let {
                        this?.options?.get(0)?.displayPrice?.times(it)
                    }
                    val totalInvestmentTemp = investContest1?.let {
                        val investContest2 = this?.contest_2?.let { contest2 ->
                            this?.options?.get(1)?.displayPrice?.times(contest2)
                        }
                        it + (investContest2 ?: 0f)
                    }
                    val totalInvestment: Float? = totalInvestmentTemp?.let {
                        it + (this?.investmentPending ?: 0f)
                    }
                    binding.tvCurrentValue.text = "₹" + totalInvestment?.let { format(it) }
                    //Show Result on Basis of Total Investment
                    val differenceInAmount: Float? =
                        if (pendingRefund != null && totalInvestment != null) {
                            // Change in value is the current value minus the invested total, e.g.
                            // 112 − 100 = 12, shown green with "+₹". Equal values are shown
                            // neutral and a lower value red.
                            totalInvestment - pendingRefund
                        } else {
                            null
                        }


                    // The returns line is updated only when both the current value and
                    // pendingRefund are known.
                    if (differenceInAmount != null) {
                        if (differenceInAmount == 0f) {
                            binding.tvRunningReturns.text = "₹" + format(differenceInAmount)
                            binding.tvRunningReturns.setTextColor(binding.tvRunningReturns.resources.getColor(R.color.color_text_dark_vis))
                            binding.ivRunningStatus.setImageResource(R.mipmap.iv_status_rs)
                        } else if (differenceInAmount > 0f) {
                            binding.tvRunningReturns.text = "+₹" + differenceInAmount.let {
                                format(it)
                            }
                            binding.tvRunningReturns.setTextColor(binding.tvRunningReturns.resources.getColor(R.color.gains_green_text_color))
                            binding.ivRunningStatus.setImageResource(R.mipmap.iv_status_green)
                        } else {
                            binding.tvRunningReturns.text =
                                "-₹" + (differenceInAmount * (-1)).let {
                                    format(it)
                                }
                            binding.tvRunningReturns.setTextColor(binding.tvRunningReturns.resources.getColor(R.color.gain_red_text_color))
                            binding.ivRunningStatus.setImageResource(R.mipmap.iv_status_red)
                        }
                    }
                }

            } else {
                binding.llRunningPortfolio.visibility = View.GONE
            }
            //Show in portfolio text
            val isInPortFolio = response?.response?.exitedPortfolio?.investment?.let { it > 0f } == true
            if (isInPortFolio) {
                binding.tvExitedPortfolio.visibility = View.VISIBLE
                portfolioInvestment = response?.response?.exitedPortfolio?.investment
                portfolioSoldAt = response?.response?.exitedPortfolio?.soldAt
                returnInExitedPoll = response?.response?.exitedPortfolio?.returns
            } else {
                binding.tvExitedPortfolio.visibility = View.GONE
            }
        }
    }

    /**
     * Fills the two-user header of a fantasy war market. Each username is split on "-". With
     * exactly two parts, the second is added to baseUrl for the avatar and the first is the shown
     * name, so "abc-xyz" shows "abc" and loads baseUrl + "xyz". With any other count, the avatar
     * URL is baseUrl alone and the name is the first part, which is the whole name when there is
     * no "-". It then sets points, the last-over note and the status strip.
     */
    @SuppressLint("SetTextI18n")
    private fun setCompareTeamData(baseUrl: String) {

        var user1UserName = ""

        var list = mMarket?.username_1?.split("-")
        var list2 = mMarket?.username_2?.split("-")

        if (list?.size == 2) {
            user1UserName = list[1]
        }

        var user2UserName = ""

        if (list2?.size == 2) {
            user2UserName = list2[1]
        }

        Glide.with(this)
            .load("" + baseUrl + user1UserName)
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .placeholder(R.mipmap.icon_default)
            .circleCrop()
            .into(binding.ivUserOne)
        Glide.with(this)
            .load("" + baseUrl + user2UserName)
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .placeholder(R.mipmap.icon_default)
            .circleCrop()
            .into(binding.ivUserTwo)



        if (list != null && list.isNotEmpty()) {
            binding.tvUserOneName.text = list[0]
        } else {
            binding.tvUserOneName.text = ""
        }

        if (list2 != null && list2.isNotEmpty()) {
            binding.tvUserTwoName.text = list2[0]
        } else {
            binding.tvUserTwoName.text = ""
        }



        // Missing points fall back to "0f", which toFloat reads as 0, and are rounded to one
        // decimal.
        val userPoints1 =  mMarket?.user_1_team_points ?: "0f"
        val userPoints2 =  mMarket?.user_2_team_points ?: "0f"

        binding.tvUserOnePoints.text = roundWithDecimals(userPoints1.toFloat(), 1)
        binding.tvUserTwoPoints.text = roundWithDecimals(userPoints2.toFloat(), 1)
        binding.tvTeamA.text = "Team A"
        binding.tvTeamB.text = "Team B"

        // last over updated
        if (mMarket?.last_over_updated.isNullOrEmpty()) {
            binding.tvLastScoreUpdated.visibility = View.GONE
        } else {
            binding.tvLastScoreUpdated.visibility = View.VISIBLE
            // The "XX" placeholder in the resource string is replaced by last_over_updated.
            val message = getString(R.string.last_score_updated).replace("XX",
                    mMarket?.last_over_updated ?: "0")
            binding.tvLastScoreUpdated.text = message
        }

        // When unconfirmed_checked is "2", the compare button is shown and the status strip
        // depends on marketStatus. Any other value hides the compare button and shows a locked
        // "open soon" strip.
        if (mMarket?.unconfirmed_checked == "2") {
            when {
                mMarket?.marketStatus == 4 -> {
                    // cancelled
                    binding.llCompareTeam.visibility = View.VISIBLE
                    binding.llTeamStatus.setBackgroundColor(resources.getColor(R.color.bg_cancel_all))
                    binding.tvTeamStatus.text = resources.getString(R.string.event_cancel)
                    binding.tvTeamStatus.setTextColor(resources.getColor(R.color.red_looser_text_dark))
                    binding.tvTeamStatus.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
                    binding.ivPointSystemInfo.visibility = View.GONE
                    binding.llTeamStatus.setOnClickListener(null)
                }
                mMarket?.marketStatus == 3 -> {
                    // Closed market: the strip names the leader. For example, 120.5 − 98 = 22.5
                    // reads as Team A leading by 22.5 points; a negative gap names Team B with the
                    // sign dropped. The number is the raw float text, not passed through format.
                    val diff = (mMarket?.user_1_team_points
                        ?: "0").toFloat() - (mMarket?.user_2_team_points
                        ?: "0").toFloat()
                    val diffString: String = when {
                        diff > 0 -> resources.getString(R.string.xx_leading_with_yy_point).replace(
                            "XX",
                            "Team A").replace("YY", "" + diff)
                        diff < 0 ->
                            resources.getString(R.string.xx_leading_with_yy_point).replace(
                                "XX",
                                "Team B").replace("YY", "" + diff * -1)
                        else -> {
                            resources.getString(R.string.both_are_equal_in_point)
                        }
                    }

                    binding.llCompareTeam.visibility = View.VISIBLE
                    binding.llTeamStatus.setBackgroundColor(resources.getColor(R.color.color_green_light_vis))
                    binding.tvTeamStatus.text = diffString
                    binding.tvTeamStatus.setTextColor(resources.getColor(R.color.color_text_green_vis))
                    binding.tvTeamStatus.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
                    binding.ivPointSystemInfo.visibility = View.GONE
                    binding.llTeamStatus.setOnClickListener(null)
                }
                else -> {
                    // Any other status: the strip points to the point system screen, which a tap
                    // opens after logging analytics.
                    binding.llCompareTeam.visibility = View.VISIBLE
                    binding.llTeamStatus.setBackgroundColor(resources.getColor(R.color.color_green_light_vis))
                    binding.tvTeamStatus.text = resources.getString(R.string.confused_how_the_point_calculeted)
                    binding.tvTeamStatus.setTextColor(resources.getColor(R.color.color_text_green_vis))
                    binding.tvTeamStatus.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
                    binding.ivPointSystemInfo.visibility = View.VISIBLE
                    binding.llTeamStatus.setOnClickListener {
                        Analytics.trackScreen("Details Tab")
                        startActivity(Intent(activity, PointSystemActivity::class.java))
                    }
                }
            }
        } else {
            binding.llCompareTeam.visibility = View.GONE
            binding.llTeamStatus.setBackgroundColor(resources.getColor(R.color.bg_cancel_all))
            binding.tvTeamStatus.text = resources.getString(R.string.team_will_open_soon)
            binding.tvTeamStatus.setTextColor(resources.getColor(R.color.red_looser_text_dark))
            binding.tvTeamStatus.setCompoundDrawablesWithIntrinsicBounds(
                resources.getDrawable(R.mipmap.ic_lock_team),
                null, null, null)
            binding.ivPointSystemInfo.visibility = View.GONE
        }


    }

    /**
     * Sets the poll tips only while the text view is still empty, so the first load with tips
     * fills it and later polls leave it unchanged. The Hindi text is used when hindiLanguageStatus
     * is set and that text is non-empty. The text is limited to 5 lines, and View More switches
     * between 5 and 50 lines.
     */
    @SuppressLint("SetTextI18n", "ClickableViewAccessibility")
    private fun setUpPollTips(response: LiveValviVo?) {

        binding.tvPollTips.movementMethod = LinkMovementMethod.getInstance()
        val strPollTips = response?.response?.market?.pollTips
        val strPollTipsHindi = response?.response?.market?.pollTipsHindi

        if (binding.tvPollTips.text.toString().isEmpty()) {
            binding.tvPollTips.maxLines = 5

            if (strPollTips != null && strPollTips != "") {
                binding.llPollTips.visibility = View.VISIBLE
                binding.tvPollTips.visibility = View.VISIBLE
                if (hindiLanguageStatus && !strPollTipsHindi.isNullOrEmpty()) {
                    binding.tvPollTips.text = strPollTipsHindi.trim().fromHtml()
                } else {
                    binding.tvPollTips.text = strPollTips.trim().fromHtml()
                }

                // The View More toggle appears only when the text already reports 5 or more lines.
                if (binding.tvPollTips.lineCount >= 5) {
                    //show more button
                    binding.tvViewMore.visibility = View.VISIBLE
                    binding.tvViewMore.setOnClickListener {
                        if (binding.tvPollTips.maxLines <= 5) {
                            binding.tvViewMore.text = "View Less"
                            binding.tvPollTips.maxLines = 50
                        } else {
                            binding.tvViewMore.text = "View More"
                            binding.tvPollTips.maxLines = 5
                        }
                        binding.tvViewMore.postInvalidate()
                        binding.tvPollTips.postInvalidate()
                    }

                } else {
                    binding.tvViewMore.visibility = View.GONE
                }
            } else {
                binding.llPollTips.visibility = View.GONE
                binding.tvPollTips.visibility = View.GONE
                binding.tvViewMore.visibility = View.GONE
            }

        }
    }

    /**
     * Returns the terms HTML for the current button choice and, as a side effect, sets mAgree and
     * mDisAgree. With neither button selected, it selects Agree and returns the favour text; in
     * that default branch, hindiLanguageStatus alone picks ipFavourHindi. The labels are team
     * names on fantasy war markets and agree/disagree otherwise, each in Hindi when
     * hindiLanguageStatus is set.
     */
    private fun getDataForTermsCondition(result: Resource<LiveValviVo>): String? {
        val market = result.data?.response?.market
        val isYes = binding.btnAgree.isSelected
        val isNo = binding.btnDisagree.isSelected
        var msg: String? = null
        if (!isYes && !isNo) {
            //default selection yes
            binding.btnAgree.isSelected = true
            msg = if (hindiLanguageStatus) {
                market?.ipFavourHindi!!
            } else {
                market?.ipFavour!!
            }
        } else if (isYes) {
            msg = if (hindiLanguageStatus && !market?.ipFavourHindi.isNullOrEmpty()) {
                market?.ipFavourHindi!!
            } else {
                market?.ipFavour!!
            }
        } else if (isNo) {
            msg = if (hindiLanguageStatus && !market?.ipAgainstHindi.isNullOrEmpty()) {
                market?.ipAgainstHindi!!
            } else {
                market?.ipAgainst!!
            }
        }
        val isFantasy = market?.isFantasyWar == "1"
        mAgree =
            if (hindiLanguageStatus) {
                if (isFantasy) getString(R.string.teama_vis_hi) else getString(
                    R.string.agree_vis_hi
                )
            } else {
                if (isFantasy) getString(R.string.teama) else getString(
                    R.string.agree_vis
                )
            }
        mDisAgree =
            if (hindiLanguageStatus) {
                if (isFantasy) getString(R.string.teamb_vis_hi) else getString(
                    R.string.disagree_vis_hi
                )
            } else {
                if (isFantasy) getString(R.string.teamb) else getString(
                    R.string.disagree_vis
                )

            }
        return msg
    }

    override fun onClick(v: View?) {

    }

    /**
     * Shows the progress bar. The main content is hidden only before the first load.
     */
    private fun showProgress() {
        binding.progressBar.visibility = View.VISIBLE
        if (!isLoaded) {
            binding.llMainContent.visibility = View.INVISIBLE
        }
    }

    /**
     * Called by the observer in hitValviVoApi for every result.
     */
    private fun hideProgress() {
        binding.llMainContent.visibility = View.VISIBLE
        binding.progressBar.visibility = View.GONE
    }

    /**
     * Formats chart values with a ₹ prefix on the raw float, e.g. 2.5 as "₹2.5" and 5 as "₹5.0".
     */
    class MyValueFormatter : ValueFormatter() {

        override fun getPointLabel(entry: Entry?): String {
            return "₹" + entry?.y
        }

        /**
         * Delegates to the base class, which in MPAndroidChart returns getFormattedValue, so axis
         * labels get the ₹ prefix too.
         */
        override fun getAxisLabel(value: Float, axis: AxisBase?): String {
            return super.getAxisLabel(value, axis)
        }

        override fun getFormattedValue(value: Float): String {
            return "₹" + value
        }
    }

    /**
     * Calculates the x axis values and the y axis values.
     */
    private fun graphCalculations(
        plottingData: com.brareno.skillpool.model.PlottingData?
    ): Pair<List<Int>?, List<Float>?> {
        // Each option's times pass through AppUtils.toTimeKey. The union drops repeats across both
        // lists, sorting fixes the order, and indices replaces the keys with positions. For
        // example, three keys per option with two shared give four keys, so the x values are 0 to
        // 3.
        val option1ListTime = plottingData?.option1?.map {
            AppUtils.toTimeKey(it?.time)
        }
        val xAxisUnSortedValues = option1ListTime
            ?.union(plottingData?.option2?.map { AppUtils.toTimeKey(it?.time) }.orEmpty())
            ?.sorted()
            ?.indices
            ?.toList()

        // Prices from both options, with repeats removed and sorted ascending. For example, 5.0
        // and 6.5 from one option and 3.5 and 5.0 from the other give 3.5, 5.0, 6.5.
        val option1ListPrice = plottingData?.option1?.mapNotNull {
            it?.price!!
        }
        val yAxisValues = option1ListPrice
            ?.union(plottingData?.option2?.mapNotNull { it?.price!! }.orEmpty())
            ?.sorted()


        return xAxisUnSortedValues to yAxisValues
    }


    /**
     * Each point's x is its position in its own list, not in the merged time list, so both lines
     * start at x 0. sortedBy keeps this order.
     */
    private fun option1DataSet(plottingData: List<com.brareno.skillpool.model.GraphData?>?): List<Entry> {
        val dataList = mutableListOf<Entry>()
        plottingData?.forEachIndexed { index, data ->
            dataList.add(Entry(index.toFloat(),
                data?.price!!))
        }
        return dataList.sortedBy { it.x }
    }

    /**
     * Builds the second option's points the same way as option1DataSet, with x as the position in
     * the list and y as the price.
     */
    private fun option2DataSet(plottingData: List<com.brareno.skillpool.model.GraphData?>?): List<Entry> {
        val dataList = mutableListOf<Entry>()
        plottingData?.forEachIndexed { index, data ->
            dataList.add(Entry(index.toFloat(),
                data?.price!!))
        }
        return dataList.sortedBy { it.x }
    }

    /**
     * Creates the fragment with no arguments; it reads the market ID and code from the host in
     * onViewCreated.
     */
    companion object {
        @JvmStatic
        fun newInstance(): UpComingPollsGraphDetailsFragment {
            return UpComingPollsGraphDetailsFragment()
        }
    }

}
