package com.brareno.skillpool.ui.livepolls

import android.annotation.SuppressLint
import android.app.Dialog
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.brareno.CricketBeans.RequestBean.RequestBean
import com.brareno.Interfaces.INetworkEvent
import com.brareno.R
import com.brareno.compareteam.CompareTeamParentBean
import com.brareno.skillpool.fromHtml
import com.brareno.skillpool.hindiLanguageStatus
import com.brareno.skillpool.model.LiveValviVo
import com.brareno.skillpool.model.Market
import com.brareno.skillpool.model.PlottingData
import app.poll.viewmodel.LivePollViewModel
import e9.LiveDataUtils
import app.network.ApiRequest
import app.network.NetworkUtils
import io.github.douglasjunior.androidSimpleTooltip.SimpleTooltip
import java.util.Timer
import java.util.TimerTask
import ka.runOnUiThread
import app.dialog.DialogHelper
import s6.Analytics
import app.util.AppUtils
import app.ui.binding.FragmentUpComingPollsGraphBinding

class UpComingPollsGraphDetailsFragmentNew : Fragment(), View.OnClickListener,
    OnOkButtonClickListener, INetworkEvent {
    private var mMarketID: String? = ""
    private var mMarketCode: String? = ""
    private var need_call_from_onresume = false
    private var compareTeamBean: CompareTeamParentBean? = null
    lateinit var _timer: Timer
    private var isLoaded = false
    private var mMarket: Market? = null
    private var mProgressLoader: Dialog? = null
    private lateinit var binding: FragmentUpComingPollsGraphBinding
    private lateinit var livePollViewModel: LivePollViewModel

    companion object {
        @JvmStatic
        fun newInstance(): UpComingPollsGraphDetailsFragmentNew {
            return UpComingPollsGraphDetailsFragmentNew()
        }
    }

    private fun setGraphData(liveValviVoFragmentNew: PlottingData?) {
        // A plot needs both option series to be non-empty. Otherwise the chart stays visible but
        // is cleared with null data, and the legend is hidden.
        if (liveValviVoFragmentNew != null && !liveValviVoFragmentNew.option1.isNullOrEmpty() && !liveValviVoFragmentNew.option2.isNullOrEmpty()) {
            binding.lineChart.visibility = View.VISIBLE
            binding.graphHeader.visibility=View.VISIBLE
            binding.graphLegend.visibility=View.VISIBLE
            drawLineChart(liveValviVoFragmentNew)
        } else {
            binding.lineChart.visibility = View.VISIBLE
            binding.lineChart.setData(null)
            binding.graphHeader.visibility=View.VISIBLE
            binding.graphLegend.visibility=View.GONE
        }
    }

    private fun setUpPollTips(liveValviVoFragmentNew: LiveValviVo?) {
        binding.tvPollTips.movementMethod = LinkMovementMethod.getInstance()
        val tipsss = liveValviVoFragmentNew?.response?.market?.pollTips
        val hindiTips = liveValviVoFragmentNew?.response?.market?.pollTipsHindi
        // Tips are filled in only while the view is still empty, so later reloads leave the text
        // and any expanded "View More" state as they are.
        if (binding.tvPollTips.text.toString().isEmpty()) {
            binding.tvPollTips.maxLines = 5
            if (tipsss != null && tipsss != "") {
                binding.pollTipsLabel.visibility = View.VISIBLE
                binding.tvPollTips.visibility = View.VISIBLE
                // The Hindi text is used only when the Hindi flag is true and Hindi tips are
                // present. Otherwise the English tips are shown.
                if (hindiLanguageStatus != null && hindiLanguageStatus!! && !hindiTips.isNullOrEmpty()) {
                    binding.tvPollTips.text = fromHtml(
                        hindiTips!!.trim().toString()
                    )
                } else {
                    binding.tvPollTips.text =
                        fromHtml(
                            tipsss!!.trim().toString()
                        )
                }
                if (binding.tvPollTips.lineCount >= 5) {
                    binding.tvViewMore.visibility = View.VISIBLE
                    binding.tvViewMore.setOnClickListener {
                        // The link toggles between 5 lines and 50 lines. Any limit of 5 or less
                        // counts as collapsed.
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
                binding.pollTipsLabel.visibility = View.GONE
                binding.tvPollTips.visibility = View.GONE
                binding.tvViewMore.visibility = View.GONE
            }
        }
    }

    var returnInExitedPoll: Float?= null
    var portfolioSoldAt: Float?= null
    var portfolioInvestment: Float?= null
    var rakePercent: Float = 0f
    var counter:Int= 1

    private fun showProgress() {
        this.binding.progressBar.visibility = View.VISIBLE
        // Content is hidden only before the first load. Later refreshes keep the old content on
        // screen under the progress bar.
        if (!(this.isLoaded)) {
            this.binding.contentLayout.visibility = View.INVISIBLE
        }
    }

    fun getTeamDetailAPI() {
        if (NetworkUtils.isNetworkAvailable(activity)) {
            val bean = RequestBean()
            bean.apply {
                // The comparison uses the first match of the market, with key 0 when there is
                // none. Team number "1" is sent for both users.
                match_key = mMarket?.matches?.get(0)?.matchKey?.toInt() ?: 0
                user_id = mMarket?.userId_1
                opponent_user_id = mMarket?.userId_2
                fantasy_type = 1
                self_team_number = "1"
                opponent_team_number = "1"
            }

            ApiRequest(
                "https://api.fantasy-app.example/cricket/compare/joined/teams",
                "post",
                this,
                null
            ).execute(bean)
        } else {
            DialogHelper.getInstance().showNoInternet(activity)
        }
    }

    @SuppressLint("SetTextI18n")
    fun hitValviVoApi() {
        // A market ID takes precedence: the code is cleared so only the ID is sent. The code is
        // used only when no ID is set.
        if (!mMarketID.isNullOrEmpty()) {
            mMarketCode = ""
        }
        // If the view model returns no live data, the method returns and nothing is observed. The
        // host must be PredictorStatsFantasyGraphDeatilsActivity, and its sport type defaults to
        // 0.
        LiveDataUtils.observe(livePollViewModel.getLiveValviVo(mMarketID ?: "",mMarketCode ?: "",requireContext(),
            (activity as PredictorStatsFantasyGraphDeatilsActivity).mSportType?:0)?:return,
            this
        ) {
            handleValviVoResult(it)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding =
            FragmentUpComingPollsGraphBinding.inflate(layoutInflater, container, false)
        binding.swipeRefreshLayout.setOnRefreshListener { refreshPolls() }
        return binding.root
    }

    override fun onNetworkCallCompleted(url: String?, response: String?) {
        AppUtils.printLog("Network_success", "$url $response")
        mProgressLoader?.dismiss()
        // The URL must match the request URL exactly to be routed here.
        if (url == "https://api.fantasy-app.example/cricket/compare/joined/teams") {
            compareTeamBean = CompareTeamParentBean.fromJson(response)
            if (compareTeamBean != null && compareTeamBean?.code == 200) {
                binding.compareTeamLayout.visibility = View.VISIBLE
                binding.tvCompareTeam.text = getString(R.string.colapse_team)
                // Tag "2" marks the compare section as expanded. onNetworkCallInitiated shows the
                // loader only for tag "1".
                binding.compareTeamToggle.tag = "2"
                binding.compareTeamToggle.setBackgroundDrawable(resources.getDrawable(R.drawable.opponent_team_bg))
                binding.tvCompareTeam.setTextColor(resources.getColor(R.color.color_text_dark_vis))
                binding.ivCompareArrow.setImageResource(R.mipmap.ic_compare_arrow_up)
                binding.compareTeamLayout.visibility = View.VISIBLE
                setDataInView()
            } else {
                DialogHelper.getInstance().showMessageDialog(activity, false, compareTeamBean?.message)
            }
        }
    }

    override fun onNetworkCallInitiated(url: String?) {
        // The loader is shown only while the compare section is collapsed (tag "1")
        if (binding.compareTeamToggle.tag.toString() == "1") {
            mProgressLoader = DialogHelper().createProgressDialog(requireActivity(), false)
            mProgressLoader?.show()
        }
    }

    override fun onPause() {
        super.onPause()
        // Cancelling the timer while paused stops the 5-second reloads until onResume schedules a
        // new one.
        if (_timer != null) {
            _timer.cancel()
        }
    }

    override fun onResume() {
        super.onResume()
        // Any earlier timer is cancelled before it is replaced, so repeated resumes never leave
        // two timers reloading at once.
        if (this::_timer.isInitialized && _timer != null) {
            _timer.cancel()
        }
        _timer = Timer()
        // Reloads the poll details every 5 seconds while a reload is requested
        _timer.schedule(object : TimerTask() {
            override fun run() {
                runOnUiThread {
                    if (need_call_from_onresume) {
                        hitValviVoApi()
                    }
                }
            }
        }, 0L, 5000L)
    }

    override fun onStop() {
        super.onStop()
        binding.lineChart.postInvalidate()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Market ID and code come from the host activity, which must be
        // PredictorStatsFantasyGraphDeatilsActivity.
        mMarketID = (activity as PredictorStatsFantasyGraphDeatilsActivity).marketId
        mMarketCode = (activity as PredictorStatsFantasyGraphDeatilsActivity).marketCode
        (activity as PredictorStatsFantasyGraphDeatilsActivity).setFragment3(this)
        with(binding.lineChart) {
            // Zooming is turned off, so pinch and double-tap gestures leave the chart at its
            // plotted scale.
            setPinchZoom(false)
            setDoubleTapToZoomEnabled(false)
        }
        initializeViewModel()
        hitValviVoApi()
        Analytics.trackScreenView()
        // The toggle starts collapsed (tag "1"), so the first compare request shows the progress
        // loader.
        binding.compareTeamToggle.tag = "1"

        binding.ivCreditedAmountInfo.setOnClickListener {
            val message = getString(R.string.msg_credited_amount)
            showToolTip(message,binding.ivCreditedAmountInfo)
        }
        binding.firstTeamView.setOnClickListener { onFirstTeamClick(it) }
        binding.secondTeamView.setOnClickListener { onSecondTeamClick(it) }
        binding.compareTeamToggle.setOnClickListener { onCompareToggleClick(it) }
    }

    fun showToolTip(message: String,view: View) {
        SimpleTooltip.Builder(context).anchorView(view)
            .gravity(Gravity.BOTTOM)
            .P(true).H(25F).I(30F)
            .G(resources.getColor(R.color.color_black_vis))
            .M(true).L(false)
            .contentView(R.layout.tooltip_league_view, R.id.tv_tooltip_message)
            .text(message)
            .build().show()
    }

    private fun initializeViewModel() {
        livePollViewModel = ViewModelProvider(this)[LivePollViewModel::class.java]
    }
}
