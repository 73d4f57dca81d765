/*
 * Shows one poll market in detail, driven by the host PredictorStatsFantasyGraphDeatilsActivity,
 * which this code casts its activity to throughout. onViewCreated reads the market id and code
 * from the host, creates LivePollViewModel and calls hitValviVoApi. Each observed Resource goes to
 * onValviVoResponse, which fills the likelihood and terms texts and hands the payload to
 * onNetworkSuccess. onNetworkSuccess builds the tips, the scoreboard, the price graph, the team
 * comparison and the portfolio blocks. A Timer started in onResume repeats the request every 5
 * seconds once a first response has arrived, and onPause cancels it. Team comparison uses
 * ApiRequest with this fragment as the INetworkEvent callback, so results come back through
 * onNetworkCallCompleted into compareTeamBean and setDataInView.
 */
package com.brareno.skillpool.ui.livepolls

import android.app.Dialog
import android.graphics.Color
import android.view.View
import androidx.fragment.app.Fragment
import com.brareno.Interfaces.INetworkEvent
import com.brareno.R
import com.brareno.compareteam.CompareTeamParentBean
import com.brareno.skillpool.Resource
import com.brareno.skillpool.hindiLanguageStatus
import com.brareno.skillpool.model.ActivePollsItem
import com.brareno.skillpool.model.LiveValviVo
import com.brareno.skillpool.model.Market
import com.brareno.skillpool.model.PlottingData
import com.github.mikephil.charting.animation.Easing
import com.github.mikephil.charting.components.AxisBase
import com.github.mikephil.charting.components.Description
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.formatter.ValueFormatter
import app.ui.binding.FragmentUpComingPollsGraphBinding
import io.github.douglasjunior.androidSimpleTooltip.SimpleTooltip
import java.util.Timer
import app.util.AppUtils
import app.poll.viewmodel.LivePollViewModel
import android.annotation.SuppressLint
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import com.brareno.CricketBeans.RequestBean.RequestBean
import com.brareno.skillpool.fromHtml
import com.brareno.skillpool.LiveDataUtils
import app.network.ApiRequest
import app.network.NetworkUtils
import java.util.TimerTask
import com.brareno.skillpool.runOnUiThread
import app.dialog.DialogHelper
import analytics.Analytics
import android.os.Build
import android.text.Html
import com.brareno.skillpool.DefaultValues
import com.brareno.skillpool.toDecimalString
import com.brareno.skillpool.toRoundedString
import com.brareno.bean.ResponseBeanModel.ScorePrentBean
import com.brareno.skillpool.DecimalUtils
import android.content.Intent
import com.brareno.Activities.StaticContentWebViewActivity
import com.brareno.skillpool.model.GraphData
import com.brareno.skillpool.ui.bottomsheets.ExitPortFolioBottomFragment
import com.brareno.Activities.PointSystemActivity
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.brareno.compareteam.CommonPlayersAdapter
import com.brareno.compareteam.CommonPlayersWithDifferentCapsAdapter
import com.brareno.compareteam.DifferentPlayerAdapter
import com.brareno.skillpool.spannableCompareTeam
import com.brareno.skillpool.toFormattedString

class UpComingPollsGraphDetailsFragmentNew : Fragment(), View.OnClickListener, OnOkButtonClickListener, INetworkEvent {

    /**
     * Assigned in onCreateView; because it is lateinit, any access to it before onCreateView runs
     * throws.
     */
    private lateinit var binding: FragmentUpComingPollsGraphBinding
    /**
     * Read only for the left-axis granularity in drawLineChart; while it is null, that granularity
     * falls back to 0.5.
     */
    private var activePollsData: ActivePollsItem? = null
    /**
     * Replaced on each successful response, with DefaultValues.PRED_COMMISSION used when the
     * market has no rake percent.
     */
    private var rakePercent = 0F
    /**
     * Together with the next two fields, set only when the response carries an exited portfolio
     * with a positive investment. ExitPortFolioBottomFragment receives them, with 0 used for any
     * that are still null.
     */
    private var portfolioInvestment: Float? = null
    private var portfolioSoldAt: Float? = null
    private var returnInExitedPoll: Float? = null
    /**
     * The labels for the two sides; getDataForTermsCondition rewrites both on every call, and its
     * callers copy them into tvAgree and tvDisagree afterwards.
     */
    private var mDisAgree = "No"
    private var mAgree = "Yes"
    /**
     * Created and shown in onNetworkCallInitiated only while the compare section is collapsed;
     * dismissed when a call completes or fails.
     */
    private var mProgressLoader: Dialog? = null
    /**
     * Stays false until onValviVoResponse receives its first result of any status. Until then the
     * timer task skips the reload, so the first request comes only from onViewCreated.
     */
    private var need_call_from_onresume = false
    private var tagName = ""
    /**
     * Built in onNetworkSuccess by joining the market images base path from the response with the
     * market's image name.
     */
    private var imageUrl: String? = null
    /**
     * Set to true by the first successful response; after that, showProgress no longer hides the
     * content layout.
     */
    private var isLoaded = false
    /**
     * The market from the latest successful response. The compare-team request,
     * setCompareTeamData, the exit-portfolio analytics and the research texts all read it.
     */
    private var mMarket: Market? = null
    /**
     * Holds the parsed compare-teams response; setDataInView reads only this field, so it must be
     * assigned before that call.
     */
    private var compareTeamBean: CompareTeamParentBean? = null
    /**
     * Replaced with a new Timer on every onResume and cancelled in onPause.
     */
    lateinit var _timer: Timer
    /**
     * Holds the two data sets built by the last drawLineChart: index 0 is the first option and
     * index 1 the second. onGraphOptionClicked chooses from it when it switches the chart.
     */
    private val lines = ArrayList<LineDataSet>()
    /**
     * The mode the next graph-option tap applies: 0 shows the first option, 1 the last option and
     * 2 both. It starts at 1 because drawLineChart already shows the first set, so the first tap
     * moves to the second option.
     */
    private var counter = 1

    /**
     * Plotting Graph using MpAndroid Chart
     */
    private fun drawLineChart(data: PlottingData?) {
        // Each entry uses the point's position in the option list as x and its price as y; the
        // time values are not used for x.
        val ipFavour = option1DataSet(data?.option1)
        val set1 = LineDataSet(ipFavour, "Option 1")
        set1.setAxisDependency(YAxis.AxisDependency.LEFT)
        set1.setLineWidth(2f)
        set1.setDrawValues(false)
        set1.setColor(resources.getColor(R.color.color_text_dark_vis))
        set1.setCircleRadius(6f)
        set1.setCircleHoleRadius(3f)
        set1.setDrawCircleHole(false)
        set1.setValueTextSize(12f)
        set1.setCircleColor(resources.getColor(R.color.light_blue_score))
        set1.setHighLightColor(Color.BLUE)
        set1.setMode(LineDataSet.Mode.CUBIC_BEZIER)
        set1.setDrawFilled(true)
        // Styled like the first set except that no circles are drawn, so only the first option's
        // points are marked.
        val against = option2DataSet(data?.option2)
        val set2 = LineDataSet(against, "Option 2")
        set2.setAxisDependency(YAxis.AxisDependency.LEFT)
        set2.setLineWidth(2f)
        set2.setDrawValues(false)
        set2.setColor(resources.getColor(R.color.color_green_dark_2_vis))
        set2.setCircleRadius(6f)
        set2.setCircleHoleRadius(3f)
        set2.setDrawCircleHole(false)
        set2.setDrawCircles(false)
        set2.setCircleColor(resources.getColor(R.color.red_looser_card))
        set2.setDrawFilled(true)
        set2.setValueTextSize(12f)
        set2.setHighLightColor(Color.DKGRAY)
        set2.setMode(LineDataSet.Mode.CUBIC_BEZIER)
        // Clearing the list first keeps repeated plots from the 5-second reloads from adding more
        // sets; onGraphOptionClicked relies on exactly two sets.
        lines.clear()
        lines.add(set1)
        lines.add(set2)
        // Returns the x positions 0..n-1 for n distinct times, and the distinct prices in
        // ascending order.
        val graphCalculations = graphCalculations(data)
        val mOptionTimeAxisList: List<Int>? = graphCalculations.first
        val mOptionValueAxisList: List<Float>? = graphCalculations.second
        val xAxis = binding.lineChart.xAxis
        xAxis.position = XAxis.XAxisPosition.BOTTOM
        xAxis.setDrawGridLines(true)
        xAxis.setGranularity(1f)
        xAxis.setSpaceMin(1f)
        xAxis.resetLabelCount()
        // The time list is the index list 0..n-1, so its first value is 0 whenever it has values.
        // The minimum is therefore 0 in every case, and the maximum is n-1. For example, 4
        // distinct times give an axis from 0 to 3.
        xAxis.setAxisMinimum(
            if (mOptionTimeAxisList != null && mOptionTimeAxisList.size == 1) 0F
            else mOptionTimeAxisList?.firstOrNull()?.toFloat() ?: 0F
        )
        xAxis.setAxisMaximum(mOptionTimeAxisList?.lastOrNull()?.toFloat() ?: 0F)

        val axisLeft = binding.lineChart.axisLeft
        axisLeft.setAxisMinimum(0F)
        // With two or more distinct prices, the top is the highest price plus the gap between the
        // two lowest. For example, prices [2, 3, 5] give 5 + 3 - 2 = 6. With one price the top is
        // that price, and with none it is 0.
        if ((mOptionValueAxisList?.size ?: 0) > 1) {
            val lastPrice = mOptionValueAxisList?.lastOrNull()
            axisLeft.setAxisMaximum(
                if (mOptionValueAxisList != null && lastPrice != null)
                    (lastPrice + mOptionValueAxisList[1]) - (mOptionValueAxisList.getOrNull(0) ?: 0F)
                else 1F
            )
        } else {
            axisLeft.setAxisMaximum(mOptionValueAxisList?.lastOrNull() ?: 0F)
        }
        axisLeft.setGranularity(activePollsData?.inputPrice ?: 0.5f)
        axisLeft.setGranularityEnabled(true)
        binding.lineChart.axisRight.setEnabled(false)
        binding.lineChart.xAxis.setDrawLabels(false)
        // MyValueFormatter adds a rupee sign; in MPAndroidChart, getAxisLabel falls through to
        // getFormattedValue, so the axis labels also show the sign.
        binding.lineChart.axisLeft.valueFormatter = MyValueFormatter()
        binding.lineChart.legend.setEnabled(false)
        val description = Description()
        // An empty description text keeps the chart from drawing its default description label.
        description.setText("")
        binding.lineChart.description = description
        binding.lineChart.xAxis.setDrawAxisLine(false)
        binding.lineChart.axisLeft.setGranularityEnabled(false)

        // Only the first set in lines goes into the chart data. lines is cleared before each plot,
        // so it holds only this call's two sets.
        binding.lineChart.data = LineData(lines.toList().firstOrNull())

        //show animation
        binding.lineChart.animateX(3000, Easing.EaseInOutQuad)

        //refresh
        binding.lineChart.invalidate()
    }

    /**
     * Finding Max Range for X and Y axis on Graph
     */
    private fun graphCalculations(data: PlottingData?): Pair<List<Int>?, List<Float>?> {
        // Every time string from both options goes through AppUtils.parseTime. union returns a
        // set, so a time that appears in both options, or twice in one, counts once.
        val mTimesList =
            data?.option1?.map { AppUtils.parseTime(it?.time) }
                ?.union(data.option2?.map {
                    AppUtils.parseTime(
                        it?.time
                    )
                } ?: arrayListOf())        //list of X values(time)
        // one X position per distinct time, in sorted order
        val mOptionTimeAxisList: List<Int>? = mTimesList?.sorted()?.indices?.toList()

        // The price!! inside mapNotNull throws NullPointerException for a null point or a null
        // price, so every point of both options must carry a price. union removes repeated prices,
        // so [3, 3, 5] and [5] yield {3, 5}.
        val mPriceList =
            data?.option1?.mapNotNull { it?.price!! }
                ?.union(data.option2?.mapNotNull { it?.price!! }
                    ?: arrayListOf())     //list of Y values(price)
        // Ascending order is needed by drawLineChart, which reads the first, second and last
        // values to size the Y axis; a null data argument yields null for both lists.
        val mOptionValueAxisList: List<Float>? = mPriceList?.sorted()
        return Pair(mOptionTimeAxisList, mOptionValueAxisList)
    }

    /**
     * Agree Disagree Terms & Condition
     */
    private fun getDataForTermsCondition(data: Resource<LiveValviVo>): String {
        // When neither side is selected, this selects the favour side. Every branch falls back to
        // English when the Hindi text is null or empty.
        val mActionTobePerformed: String
        if (!binding.favourOption.isSelected && !binding.againstOption.isSelected) {
            binding.favourOption.isSelected = true
            // The ipFavour!! and ipAgainst!! assertions throw when the English text is null and
            // the Hindi text is not used, so the response must carry the side's English text.
            mActionTobePerformed =
                if (hindiLanguageStatus && !data.data?.response?.market?.ipFavourHindi.isNullOrEmpty()) data.data?.response?.market?.ipFavourHindi!! else data.data?.response?.market?.ipFavour!!
        } else if (binding.favourOption.isSelected) {
            mActionTobePerformed =
                if (hindiLanguageStatus && !data.data?.response?.market?.ipFavourHindi.isNullOrEmpty()) data.data?.response?.market?.ipFavourHindi!! else data.data?.response?.market?.ipFavour!!
        } else {
            mActionTobePerformed =
                if (hindiLanguageStatus && !data.data?.response?.market?.ipAgainstHindi.isNullOrEmpty()) data.data?.response?.market?.ipAgainstHindi!! else data.data?.response?.market?.ipAgainst!!
        }
        // isFantasyWar equal to "1" picks the team A and team B strings; any other value,
        // including null, picks the agree and disagree strings. hindiLanguageStatus picks between
        // the Hindi and English versions.
        mAgree = if (hindiLanguageStatus) {
            if (data.data?.response?.market?.isFantasyWar.equals("1")) getString(R.string.teama_vis_hi) else getString(
                R.string.agree_vis_hi
            )
        } else {
            if (data.data?.response?.market?.isFantasyWar.equals("1")) getString(R.string.teama) else getString(
                R.string.true_
            )
        }
        // Only the fields are written here; the caller must read mAgree and mDisAgree after this
        // method returns for the labels to match the chosen language.
        mDisAgree = if (hindiLanguageStatus) {
            if (data.data?.response?.market?.isFantasyWar.equals("1")) getString(R.string.teamb_vis_hi) else getString(
                R.string.disagree_vis_hi
            )
        } else {
            if (data.data?.response?.market?.isFantasyWar.equals("1")) getString(R.string.teamb) else getString(
                R.string.false_
            )
        }
        // Returns the HTML text of the selected side, which the callers pass through
        // Html.fromHtml.
        return mActionTobePerformed
    }

    private fun hide(tooltip: SimpleTooltip) {
        // The dismiss is started from a new thread and posted back through the activity; when the
        // fragment has no activity, the lambda never runs and the tooltip stays.
        object : Thread() {
            override fun run() {
                activity?.runOnUiThread { tooltip.dismiss() }
            }
        }.start()
    }

    /**
     * Shows the content and removes the whole progress layout, so a spinner started by
     * showProgress disappears with it.
     */
    private fun hideProgress() {
        binding.contentLayout.visibility = View.VISIBLE
        binding.progressLayout.visibility = View.GONE
    }

    /**
     * Use for formatting Y axis value into rupee symbol
     */
    class MyValueFormatter() : ValueFormatter() {
        /**
         * Prefixes Float.toString output with a rupee sign, so 2.0 becomes "₹2.0" and 2.5 becomes
         * "₹2.5".
         */
        override fun getFormattedValue(value: Float): String {
            return "₹$value"
        }

        override fun getAxisLabel(value: Float, axis: AxisBase?): String {
            val format = super.getAxisLabel(value, axis)
            return format
        }

        /**
         * Uses the entry's y value; the result has the same form as getFormattedValue.
         */
        override fun getPointLabel(entry: Entry?): String {
            val format = "₹" + entry?.y
            return format
        }
    }

    companion object {
        @kotlin.jvm.JvmStatic
        fun newInstance(): UpComingPollsGraphDetailsFragmentNew {
            return UpComingPollsGraphDetailsFragmentNew()
        }
    }

    /**
     * First read from the host activity, then replaced by the market id of every successful
     * response.
     */
    private var mMarketID: String? = ""
    /**
     * Cleared by hitValviVoApi whenever an id is present, so a request uses the code only while no
     * id is known.
     */
    private var mMarketCode: String? = ""
    private lateinit var livePollViewModel: LivePollViewModel


    /**
     * The line chart is drawn only when both options have at least one point. Otherwise the chart
     * stays visible with setData(null) and the legend is hidden, while the header is still shown.
     */
    private fun setGraphData(liveValviVoFragmentNew: PlottingData?) {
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

    /**
     * Fills the tips once: the whole body is skipped while tvPollTips already has text, so the
     * 5-second reloads keep the current text and the expanded or collapsed state.
     */
    private fun setUpPollTips(liveValviVoFragmentNew: LiveValviVo?) {
        binding.tvPollTips.movementMethod = LinkMovementMethod.getInstance()
        val tipsss = liveValviVoFragmentNew?.response?.market?.pollTips
        val hindiTips = liveValviVoFragmentNew?.response?.market?.pollTipsHindi
        if (binding.tvPollTips.text.toString().isEmpty()) {
            binding.tvPollTips.maxLines = 5
            if (tipsss != null && tipsss != "") {
                binding.pollTipsLabel.visibility = View.VISIBLE
                binding.tvPollTips.visibility = View.VISIBLE
                // The Hindi tips are used only when the language flag is set and the Hindi text is
                // non-empty; otherwise the trimmed English tips are rendered from HTML.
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
                // The toggle appears when the rendered text reaches the 5-line cap. Each tap reads
                // the current maxLines, so taps switch between 5 and 50 lines and flip the label
                // to match.
                if (binding.tvPollTips.lineCount >= 5) {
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
                // With no English tips the label, the text and the toggle are all hidden, even
                // when Hindi tips exist.
                binding.pollTipsLabel.visibility = View.GONE
                binding.tvPollTips.visibility = View.GONE
                binding.tvViewMore.visibility = View.GONE
            }
        }
    }


    /**
     * Only the progress bar is shown. Before the first successful load the content is made
     * invisible; after it, old content stays in view while a request runs.
     */
    private fun showProgress() {
        this.binding.progressBar.visibility = View.VISIBLE
        if (!(this.isLoaded)) {
            this.binding.contentLayout.visibility = View.INVISIBLE
        }
    }

    /**
     * The request body uses the first match's key parsed as Int, with 0 when it is missing, and
     * the two user ids from mMarket. A non-numeric key throws NumberFormatException. The fantasy
     * type is fixed at 1 and both team numbers at "1".
     */
    fun getTeamDetailAPI() {
        if (NetworkUtils.isNetworkAvailable(activity)) {
            val bean = RequestBean()
            bean.apply {
                match_key = mMarket?.matches?.firstOrNull()?.matchKey?.toInt() ?: 0
                user_id = mMarket?.userId_1
                opponent_user_id = mMarket?.userId_2
                fantasy_type = 1
                self_team_number = "1"
                opponent_team_number = "1"
            }

            // The result comes back through this fragment's INetworkEvent methods:
            // onNetworkCallInitiated, then onNetworkCallCompleted or onNetworkCallError.
            ApiRequest(
                "https://api.fantasy-app.example/cricket/compare/joined/teams",
                "post",
                this,
                null
            ).execute(bean)
        } else {
            // Without a network only the no-internet dialog is shown; no request is made, so the
            // compare toggle keeps its tag.
            DialogHelper.getInstance().showNoInternet(activity)
        }
    }

    @SuppressLint("SetTextI18n")
    fun hitValviVoApi() {
        // An id takes precedence over the code. Each successful response sets mMarketID, so after
        // the first load every timer-driven request goes out with an empty code.
        if (!mMarketID.isNullOrEmpty()) {
            mMarketCode = ""
        }
        // The sport type comes from the host activity, with 0 when it is null. If the view model
        // returns null, the method returns without observing, and the screen keeps what it shows.
        LiveDataUtils.observe(livePollViewModel.getLiveValviVo(mMarketID ?: "",mMarketCode ?: "",requireContext(),
            (activity as PredictorStatsFantasyGraphDeatilsActivity).mSportType?:0)?:return,
            this
        ) {
            onValviVoResponse(it)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The binding must exist before onViewCreated, which reads it for the chart, the listeners
        // and the compare toggle tag.
        binding =
            FragmentUpComingPollsGraphBinding.inflate(layoutInflater, container, false)
        // A pull to refresh reloads the poll details and, in some states, the team comparison; see
        // onRefreshRequested.
        binding.swipeRefreshLayout.setOnRefreshListener { onRefreshRequested() }
        return binding.root
    }

    /**
     * Every completed call dismisses the loader, but only the compare-teams URL is handled
     * further.
     */
    override fun onNetworkCallCompleted(url: String?, response: String?) {
        AppUtils.printLog("Network_success", "$url $response")
        mProgressLoader?.dismiss()
        if (url == "https://api.fantasy-app.example/cricket/compare/joined/teams") {
            compareTeamBean = CompareTeamParentBean.fromJson(response)
            // A code of 200 expands the comparison: tag "2" marks it as open, so the next toggle
            // tap collapses it, and the next call made while open shows no loader. setDataInView
            // then fills the three player sections.
            if (compareTeamBean != null && compareTeamBean?.code == 200) {
                binding.compareTeamLayout.visibility = View.VISIBLE
                binding.tvCompareTeam.text = getString(R.string.colapse_team)
                binding.compareTeamToggle.tag = "2"
                binding.compareTeamToggle.setBackgroundDrawable(resources.getDrawable(R.drawable.opponent_team_bg))
                binding.tvCompareTeam.setTextColor(resources.getColor(R.color.color_text_dark_vis))
                binding.ivCompareArrow.setImageResource(R.mipmap.ic_compare_arrow_up)
                binding.compareTeamLayout.visibility = View.VISIBLE
                setDataInView()
            } else {
                // For a null parse or any other code, the server message goes into a dialog, and
                // the toggle keeps tag "1", so a later tap requests again.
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

    /**
     * Stops the 5-second reloads while the fragment is not in the foreground; onResume starts a
     * new timer.
     */
    override fun onPause() {
        super.onPause()
        if (_timer != null) {
            _timer.cancel()
        }
    }

    override fun onResume() {
        super.onResume()
        // A cancelled java.util.Timer accepts no new tasks, so a fresh Timer is created on each
        // resume after any previous one is cancelled.
        if (this::_timer.isInitialized && _timer != null) {
            _timer.cancel()
        }
        _timer = Timer()
        // Reloads the poll details every 5 seconds while a reload is requested
        _timer.schedule(object : TimerTask() {
            override fun run() {
                // run() executes on the Timer's background thread, so the flag check and the
                // request are wrapped in runOnUiThread. The first run has no delay, and later runs
                // follow every 5000 ms.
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
        // Asks the chart to redraw when the fragment stops; postInvalidate can be called from any
        // thread.
        binding.lineChart.postInvalidate()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The host must be PredictorStatsFantasyGraphDeatilsActivity; any other host makes these
        // casts throw ClassCastException. The fragment also registers itself on the host as
        // fragment3.
        mMarketID = (activity as PredictorStatsFantasyGraphDeatilsActivity).marketId
        mMarketCode = (activity as PredictorStatsFantasyGraphDeatilsActivity).marketCode
        (activity as PredictorStatsFantasyGraphDeatilsActivity).fragment3 = this
        with(binding.lineChart) {
            setPinchZoom(false)
            setDoubleTapToZoomEnabled(false)
        }
        // The view model must exist before hitValviVoApi, which reads the lateinit
        // livePollViewModel.
        initializeViewModel()
        hitValviVoApi()
        Analytics.trackScreenView()
        // Tag "1" marks the compare section as collapsed. onNetworkCallInitiated and
        // onCompareToggleClick read this tag, so it must be set before any compare request.
        binding.compareTeamToggle.tag = "1"

        binding.ivCreditedAmountInfo.setOnClickListener {
            val message = getString(R.string.msg_credited_amount)
            showToolTip(message,binding.ivCreditedAmountInfo)
        }
        // The team cards and the compare toggle use the handlers at the end of the class; the
        // exit-portfolio tap opens the bottom sheet.
        binding.firstTeamView.setOnClickListener { onFirstTeamClick(it) }
        binding.secondTeamView.setOnClickListener { onSecondTeamClick(it) }
        binding.compareTeamToggle.setOnClickListener { onCompareToggleClick(it) }
        binding.exitedPortfolioLayout.setOnClickListener { onExitPortfolioClicked() }
    }

    fun showToolTip(message: String,view: View) {
        // The tooltip closes on a touch outside it but not on a touch inside it, and its text goes
        // into tv_tooltip_message of tooltip_league_view.
        SimpleTooltip.Builder(context).anchorView(view)
            .gravity(Gravity.BOTTOM)
            .dismissOnOutsideTouch(true).arrowWidth(25F).arrowHeight(30F)
            .backgroundColor(resources.getColor(R.color.color_black_vis))
            .showArrow(true).dismissOnInsideTouch(false)
            .contentView(R.layout.tooltip_league_view, R.id.tv_tooltip_message)
            .text(message)
            .build().show()
    }

    private fun initializeViewModel() {
        // ViewModelProvider(this) scopes the model to this fragment, so the host activity and
        // other fragments get their own instances.
        livePollViewModel = ViewModelProvider(this)[LivePollViewModel::class.java]
    }

    /**
     * Set to the market start time on each successful response.
     */
    private var marketTime: String? = ""

    // Fills the poll info, the terms section and the graph from the poll details response
    private fun onValviVoResponse(resource: Resource<LiveValviVo>) {
        // Runs before the status check, so every status, including an error, removes the progress
        // layout.
        hideProgress()
        // Any result, including an error, turns on the timer reloads.
        need_call_from_onresume = true
        when (resource.status) {
            Resource.Status.ERROR -> {
                val message: String? = resource.data?.message ?: resource.message
                // The server message only decides whether the dialog appears; the dialog always
                // shows the generic some_thing_went_wrong text. The whole root view is then made
                // invisible until a later success shows it again.
                if (message != null) DialogHelper.getInstance().showMessageDialog(activity, false, this.getResources().getString(R.string.some_thing_went_wrong))
                binding.root.visibility = View.INVISIBLE
            }

            Resource.Status.SUCCESS -> {
                binding.root.visibility = View.VISIBLE
                binding.contentLayout.visibility = View.VISIBLE
                binding.errorLayout.root.visibility = View.GONE
                val market = resource.data?.response?.market
                marketTime = market?.startTime
                // The !! makes a success without a market or market id throw, so a successful
                // response must include both.
                mMarketID = market?.marketId!!
                rakePercent = market?.rakePercent ?: DefaultValues.PRED_COMMISSION.toFloat()
                (activity as PredictorStatsFantasyGraphDeatilsActivity).populateTopQuestionData(resource.data)
                // onNetworkSuccess runs before the lines below and sets mMarket, so the
                // isFantasyWar check further down reads this response's market.
                onNetworkSuccess(resource.data)
                // The first option is the agree side and the last option the disagree side; with a
                // single option both texts use it. The percentage is displayPrice times 10
                // formatted by toDecimalString, so 6.5 becomes 65 before formatting and then gains
                // a % sign.
                val agreePrice = "${((market?.options) ?: emptyList()).firstOrNull()?.displayPrice?.times(10)?.toDecimalString()}%"
                val disAgreePrice = "${((market?.options) ?: emptyList()).lastOrNull()?.displayPrice?.times(10)?.toDecimalString()}%"
                ((market?.options) ?: emptyList()).firstOrNull()?.displayPrice?.toRoundedString()
                ((market?.options) ?: emptyList()).lastOrNull()?.displayPrice?.toRoundedString()
                // XX receives the percentage and YY the option name; the name!! requires every
                // option to have a name.
                binding.tvLikelihoodTrue.text = (this.getString(R.string.likelihood_of_this_stats_fantasy_to_be_true)).replace("XX", agreePrice, false).replace("YY", ((market?.options) ?: emptyList()).firstOrNull()?.name!!, false)
                binding.tvLikelihoodFalse.text = (this.getString(R.string.likelihood_of_this_stats_fantasy_to_be_false)).replace("XX", disAgreePrice, false).replace("YY", ((market?.options) ?: emptyList()).lastOrNull()?.name!!, false)
                binding.tvAgreeLikelihood.text = "${((market?.options) ?: emptyList()).firstOrNull()?.name} $agreePrice"
                binding.tvDisagreeLikelihood.text = "${((market?.options) ?: emptyList()).lastOrNull()?.name} $disAgreePrice"
                binding.tvStartTime.text = AppUtils.formatDate(market?.startTime)
                binding.tvEndTime.text = AppUtils.formatDate(market?.endTime)
                binding.tvSettlementTime.text = AppUtils.formatDate(market?.settlementTime)
                // isFantasyWar equal to "1", ignoring case, selects the team research text for all
                // three fields; any other value selects the yes/no text.
                if (mMarket?.isFantasyWar.equals("1", false)) {
                    binding.tvResearchFirst.text = this.getString(R.string.research_on_teamateamb)
                    binding.tvResearchSecond.text = this.getString(R.string.research_on_teamateamb)
                    binding.tvResearchThird.text = this.getString(R.string.research_on_teamateamb)
                } else {
                    binding.tvResearchFirst.text = this.getString(R.string.research_on_yesno)
                    binding.tvResearchSecond.text = this.getString(R.string.research_on_yesno)
                    binding.tvResearchThird.text = this.getString(R.string.research_on_yesno)
                }
                // The terms block appears only when the favour text is non-empty; the against text
                // is then needed by getDataForTermsCondition when the against side is selected.
                if (market?.ipFavour != null && !market
                        ?.ipFavour.isNullOrEmpty()
                ) {
                    binding.llTermsCondition.visibility = View.VISIBLE
                    // The first call also selects the favour side when neither side is selected,
                    // so the block opens on the favour terms.
                    val terms_condition = getDataForTermsCondition(resource)
                    binding.tvAgree.text = mAgree
                    binding.tvDisagree.text = mDisAgree
                    // Html.fromHtml with a flags argument exists from API 24; older devices use
                    // the one-argument form.
                    if (Build.VERSION.SDK_INT >= 24) {
                        binding.tvTermsCondition.text = Html.fromHtml(terms_condition, Html.FROM_HTML_MODE_LEGACY)
                    } else {
                        binding.tvTermsCondition.text = Html.fromHtml(terms_condition)
                    }
                    // The listener holds this response; each reload installs new listeners, so
                    // taps always use the latest payload. The favour side is selected before
                    // getDataForTermsCondition runs, so it returns the favour text.
                    binding.tvAgree.setOnClickListener {
                        binding.favourOption.isSelected = true
                        binding.againstOption.isSelected = false
                        binding.tvAgree.setSelected(true)
                        binding.tvDisagree.setSelected(false)
                        binding.tvAgree.setTextColor(resources.getColor(R.color.white))
                        val terms_condition = getDataForTermsCondition(resource)
                        binding.tvAgree.text = mAgree
                        binding.tvDisagree.text = mDisAgree
                        binding.tvDisagree.setTextColor(resources.getColor(R.color.color_text_light_vis))
                        if (Build.VERSION.SDK_INT >= 24) {
                            binding.tvTermsCondition.text = Html.fromHtml(terms_condition, Html.FROM_HTML_MODE_LEGACY)
                        } else {
                            binding.tvTermsCondition.text = Html.fromHtml(terms_condition)
                        }
                    }
                    // The same steps as the agree handler, with the against side selected, so
                    // getDataForTermsCondition returns the against text.
                    binding.tvDisagree.setOnClickListener {
                        binding.favourOption.isSelected = false
                        binding.againstOption.isSelected = true
                        binding.tvAgree.setSelected(false)
                        binding.tvDisagree.setSelected(true)
                        binding.tvAgree.setTextColor(resources.getColor(R.color.color_black_vis))
                        binding.tvDisagree.setTextColor(resources.getColor(R.color.white))
                        val terms_condition = getDataForTermsCondition(resource)
                        binding.tvAgree.text = mAgree
                        binding.tvDisagree.text = mDisAgree
                        if (Build.VERSION.SDK_INT >= 24) {
                            binding.tvTermsCondition.text = Html.fromHtml(terms_condition, Html.FROM_HTML_MODE_LEGACY)
                        } else {
                            binding.tvTermsCondition.text = Html.fromHtml(terms_condition)
                        }
                    }
                    // LinkMovementMethod makes links inside the rendered HTML terms respond to
                    // taps.
                    binding.tvTermsCondition.setMovementMethod(LinkMovementMethod.getInstance())
                } else {
                    binding.llTermsCondition.visibility = View.GONE
                }
                // Only displayGraph equal to 0 hides the graph; any other value, including null,
                // shows it.
                if (market?.displayGraph == 0) {
                    binding.llGraph.visibility = View.GONE
                    binding.graphView.visibility = View.GONE
                } else {
                    binding.llGraph.visibility = View.VISIBLE
                    binding.graphView.visibility = View.VISIBLE
                }
            }

            // No internet shows its own dialog; statuses that are not listed are ignored, so the
            // screen keeps its current content.
            Resource.Status.NOINTERNET -> DialogHelper.getInstance().showNoInternetDialog(activity)
            else -> {}
        }
    }

    /**
     * The spinner is stopped right away rather than when the requests finish. The teams are
     * fetched again only when tabSelector has tag "2" and the fantasy-war layout is visible.
     */
    private fun onRefreshRequested() {
        hitValviVoApi()
        if (binding.tabSelector.tag.toString() == "2") {
            if (binding.llFantasyWar.visibility == View.VISIBLE) {
                getTeamDetailAPI()
            }
        }
        binding.swipeRefreshLayout.isRefreshing = false
    }


    // variables

    /**
     * called when internet call success
     */
    private fun onNetworkSuccess(body: LiveValviVo?) {
        // Marks the first load done, which changes how showProgress treats the content layout.
        isLoaded = true

        // Called before mMarket is replaced; setUpPollTips reads the body that is passed in, not
        // the field.
        setUpPollTips(body)

        mMarket = body?.response?.market

        val mainActivity = activity as PredictorStatsFantasyGraphDeatilsActivity
        // Poll type "1" always hides the open-poll layout; for other poll types it shows only when
        // marketStatus is 1.
        if (mainActivity.mPollType.equals("1")) {
            binding.openPollLayout.visibility = View.GONE
        } else if (mMarket?.marketStatus == 1) {
            binding.openPollLayout.visibility = View.VISIBLE
        } else {
            binding.openPollLayout.visibility = View.GONE
        }

        // The page title is the first match's name when the market has matches, and the generic
        // poll-details title otherwise.
        if (!mMarket?.matches.isNullOrEmpty()) {
            (activity as PredictorStatsFantasyGraphDeatilsActivity).setDetailsPageTitle(
                mMarket?.matches?.get(
                    0
                )?.matchName
            )
        } else {
            (activity as PredictorStatsFantasyGraphDeatilsActivity).setDetailsPageTitle(
                getString(
                    R.string.poll_details_title
                )
            )
        }

        imageUrl = body?.filePath?.marketImages + body?.response?.market?.image

        if (activity is PredictorStatsFantasyGraphDeatilsActivity) {
            (activity as PredictorStatsFantasyGraphDeatilsActivity).optionButtonVisibleGoneUsingMarketStatus(
                body?.response?.market?.marketStatus ?: 0
            )
            // Sport type 2 uses the kabaddi score object and sport type 1 the innings-based score;
            // any other type, or missing score data, hides the scoreboard.
            if ((activity as PredictorStatsFantasyGraphDeatilsActivity).mSportType == 2) {
                if (body?.response?.liveScoreKabaddi != null) {
                    (activity as PredictorStatsFantasyGraphDeatilsActivity).showScoreKabaddi(
                        body.response?.liveScoreKabaddi,
                        body.filePath?.teamImages
                    )
                } else {
                    (activity as PredictorStatsFantasyGraphDeatilsActivity).hideScoreBoardDetail()
                }
            } else if ((activity as PredictorStatsFantasyGraphDeatilsActivity).mSportType == 1) {
                // The innings-based score needs at least one innings. The last_18_balls text is
                // parsed only when present, and team_b_short_name!! requires that field. The match
                // key comes from the first match.
                if ((body?.response?.liveScore?.match_innings) != null && (body.response?.liveScore?.match_innings)!!.size > 0) {

                    val liveScoreDescription =
                        if (body.response?.liveScore?.last_18_balls != null) ScorePrentBean.fromJson(
                            body.response?.liveScore?.last_18_balls
                        ) else null

                    (activity as PredictorStatsFantasyGraphDeatilsActivity).showScore(
                        body.response?.liveScore?.match_innings!!,
                        body.response?.liveScore?.team_a_flag ?: "",
                        body.response?.liveScore?.team_b_flag ?: "",
                        body.response?.liveScore?.team_a_short_name,
                        body.response?.liveScore?.team_b_short_name!!,
                        liveScoreDescription, body.response?.market?.matches?.get(0)?.matchKey,
                        body.filePath?.teamImages, body.response?.liveScore?.match_status
                    )

                } else {
                    (activity as PredictorStatsFantasyGraphDeatilsActivity).hideScoreBoardDetail()
                }
            } else {
                (activity as PredictorStatsFantasyGraphDeatilsActivity).hideScoreBoardDetail()
            }
        }

        // first() throws NoSuchElementException on an empty options list; a null list leaves the
        // text null.
        binding.tvFirstOption.text = body?.response?.market?.options?.let { it.first() }?.name

        // The listener holds this response's body, so the label it sets comes from the payload of
        // the latest reload.
        binding.tvFirstOption.setOnClickListener { onGraphOptionClicked(body) }

        //.plotting data graph
        setGraphData(body?.response?.plottingData)

        // Only isFantasyWar equal to "1" shows the comparison, with the user images base path, or
        // an empty path, used as the logo prefix.
        if (body?.response?.market?.isFantasyWar.equals("1")) {
            binding.compareTeamLayout.visibility = View.VISIBLE
            setCompareTeamData(body?.filePath?.userImages ?: "")
        } else {
            binding.compareTeamLayout.visibility = View.GONE
        }

        // marketStatus 4 shows only the refund layout, and only when the final investment is
        // positive.
        if (body?.response?.market?.marketStatus == 4) {
            /*----------------------final investment------------------------------------*/
            binding.completedPortfolioLayout.visibility = View.GONE
            binding.livePortfolioLayout.visibility = View.GONE
            if (body.response?.finalPortfolio?.investment != null && (body.response?.finalPortfolio?.investment ?: 0f) > 0) {
                binding.refundPortfolioLayout.visibility = View.VISIBLE
                binding.tvRefundInvestment.text =
                    "₹" + body.response?.finalPortfolio?.investment?.let { DecimalUtils.formatAmount(it) }
                binding.tvRefundedAmount.text =
                    "₹" + body.response?.finalPortfolio?.refundedAmount?.let { DecimalUtils.formatAmount(it) }

                // Profit is the refunded amount minus the investment. For example, 100 invested
                // and 120 refunded gives 20, shown as "+₹" with 20 formatted; a zero or negative
                // difference hides the profit text.
                val doubleRefundAmount = (body.response?.finalPortfolio?.refundedAmount).let {
                    (it?.minus(body.response?.finalPortfolio?.investment!!))
                }

                if (doubleRefundAmount != null && doubleRefundAmount > 0) {
                    binding.tvRefundProfit.text = "+₹" + DecimalUtils.formatAmount(doubleRefundAmount)
                    binding.tvRefundProfit.visibility = View.VISIBLE
                } else {
                    binding.tvRefundProfit.visibility = View.GONE
                }
            } else {
                binding.refundPortfolioLayout.visibility = View.GONE
            }
        } else if (body?.response?.market?.marketStatus == 3) { /*-----poll complete case---------*/
            binding.livePortfolioLayout.visibility = View.GONE
            binding.refundPortfolioLayout.visibility = View.GONE

            if (body.response?.finalPortfolio?.investment != null && (body.response?.finalPortfolio?.investment
                    ?: 0f) > 0
            ) {
                binding.completedPortfolioLayout.visibility = View.VISIBLE
                binding.tvCompletedInvestment.text =
                    "₹" + body.response?.finalPortfolio?.investment?.let { DecimalUtils.formatValue(it) }

                // A missing returns value counts as 0. Zero shows a neutral color and icon, a
                // positive value green with "+₹", and a negative value red with "-₹" and its
                // magnitude, so -15 is shown as "-₹" with 15 formatted.
                val returnAmount = body.response?.finalPortfolio?.returns ?: 0f
                if (returnAmount == 0f) {
                    binding.tvCompletedReturns.text = "₹" + DecimalUtils.formatAmount(returnAmount)
                    binding.tvCompletedReturns.setTextColor(binding.tvCompletedReturns.resources.getColor(R.color.color_black_vis))
                    binding.ivCompletedStatus.setImageResource(R.mipmap.iv_status_rs)
                } else if (returnAmount > 0) {
                    binding.tvCompletedReturns.text = "+₹" + DecimalUtils.formatAmount(returnAmount)
                    binding.tvCompletedReturns.setTextColor(binding.tvCompletedReturns.resources.getColor(R.color.six_run_color_vis2))
                    binding.ivCompletedStatus.setImageResource(R.mipmap.iv_status_green)
                } else {
                    binding.tvCompletedReturns.text = "-₹" + DecimalUtils.formatAmount(returnAmount * -1)
                    binding.tvCompletedReturns.setTextColor(binding.tvCompletedReturns.resources.getColor(R.color.wickt_color_vis2))
                    binding.ivCompletedStatus.setImageResource(R.mipmap.iv_status_red)
                }
            } else {
                binding.completedPortfolioLayout.visibility = View.GONE
            }
        } else {
            binding.completedPortfolioLayout.visibility = View.GONE
            binding.refundPortfolioLayout.visibility = View.GONE

            /*-------- total investment pending investment------*/
            val investmentPendingInDouble = body?.response?.market?.investmentPending?.let {
                body.response?.market?.investment?.plus(it.toFloat())
            }
            // The live block appears when an exited portfolio has a positive investment, or when
            // the combined total is positive.
            val checkInvestment =
                if (body?.response?.exitedPortfolio?.investment != null && (body.response?.exitedPortfolio?.investment
                        ?: 0f) > 0
                )
                    true
                else
                    investmentPendingInDouble != null && investmentPendingInDouble > 0

            if (checkInvestment) {
                binding.livePortfolioLayout.visibility = View.VISIBLE
                if (body?.response?.runnerLiveProfits != null) {
                    binding.runnerProfitsLayout.visibility = View.VISIBLE

                    // For fantasy-war markets the labels are the fixed team strings; otherwise XX
                    // becomes the first or last option's name, and that name must be non-null.
                    if (mMarket?.isFantasyWar.equals("1")) {
                        binding.tvPositionIfFirst.text = getString(R.string.position_if_teama)
                    } else {
                        binding.tvPositionIfFirst.text = getString(R.string.position_if_yes).replace(
                            "XX",
                            body.response?.market?.options?.let { it.first() }?.name!!
                        )
                    }

                    if (mMarket?.isFantasyWar.equals("1")) {
                        binding.tvPositionIfSecond.text = getString(R.string.position_if_teamb)
                    } else {
                        binding.tvPositionIfSecond.text = getString(R.string.position_if_no).replace(
                            "XX",
                            body.response?.market?.options?.let { it.last() }?.name!!
                        )
                    }

                    // A missing option1 profit counts as 0 and, like any value of 0 or above, is
                    // shown in green with "+₹"; only a negative value is shown in red, using its
                    // magnitude.
                    val optionOneDouble = body.response?.runnerLiveProfits?.option1 ?: 0f
                    if (optionOneDouble >= 0) {
                        binding.tvFirstOptionProfit.setTextColor(resources.getColor(R.color.six_run_color_vis2))
                        binding.tvFirstOptionProfit.text =
                            "+₹" + body.response?.runnerLiveProfits?.option1?.let { DecimalUtils.formatValue(it) }
                    } else if ((body.response?.runnerLiveProfits?.option1 ?: 0f) < 0) {
                        binding.tvFirstOptionProfit.setTextColor(resources.getColor(R.color.wickt_color_vis2))
                        binding.tvFirstOptionProfit.text =
                            "-₹" + body.response?.runnerLiveProfits?.option1?.let {
                                DecimalUtils.formatValue(it.toFloat() * -1)
                            }
                    }

                    // The same sign rule as option1, applied to the second option's profit.
                    val optionTwoDouble = body.response?.runnerLiveProfits?.option2 ?: 0f
                    if (optionTwoDouble >= 0) {
                        binding.tvSecondOptionProfit.setTextColor(resources.getColor(R.color.six_run_color_vis2))
                        binding.tvSecondOptionProfit.text =
                            "+₹" + body.response?.runnerLiveProfits?.option2?.let { DecimalUtils.formatValue(it) }
                    } else if ((body.response?.runnerLiveProfits?.option2 ?: 0f) < 0) {
                        binding.tvSecondOptionProfit.setTextColor(resources.getColor(R.color.wickt_color_vis2))
                        binding.tvSecondOptionProfit.text =
                            "-₹" + body.response?.runnerLiveProfits?.option2?.let {
                                DecimalUtils.formatValue(it.toFloat() * -1)
                            }
                    }
                } else {
                    binding.runnerProfitsLayout.visibility = View.GONE
                }

                binding.tvTotalInvestment.text = "₹" + investmentPendingInDouble?.let { DecimalUtils.formatValue(it) }

                // Each contest count is multiplied by its option's price and the two products are
                // added. For example, 10 × 0.6 + 5 × 0.4 = 8. get(1) requires at least two
                // options, and a missing contest_2 throws through the !!.
                val maxPossibleWinning =
                    body?.response?.market?.contest_1?.toFloat()?.let {
                        body.response?.market?.options?.get(0)?.displayPrice?.times(it)
                    }?.plus(
                        body.response?.market?.contest_2?.toFloat()?.let {
                            body.response?.market?.options?.get(1)?.displayPrice?.times(it)
                        }!!
                    )

                // The pending investment, or 0, is added back to the possible winnings to give the
                // maximum return shown. For example, 8 + 50 = 58.
                val maxPossibleRuns = maxPossibleWinning?.plus(
                    body?.response?.market?.investmentPending?.toFloat() ?: 0f
                )
                binding.tvMaxPossibleReturn.text = "₹" + maxPossibleRuns?.let { DecimalUtils.formatValue(it) }

                // current value minus the amount invested
                val availableMaxPossibleRuns = maxPossibleRuns?.minus(investmentPendingInDouble ?: 0f)!!
                if (availableMaxPossibleRuns == 0.0f) {
                    binding.tvProfitLoss.text = "₹" + DecimalUtils.formatValue(availableMaxPossibleRuns)
                    binding.tvProfitLoss.setTextColor(binding.tvProfitLoss.resources.getColor(R.color.color_black_vis))
                    binding.ivLiveStatus.setImageResource(R.mipmap.iv_status_rs)
                } else if (availableMaxPossibleRuns > 0.0f) {
                    binding.tvProfitLoss.text = "+₹" + DecimalUtils.formatValue(availableMaxPossibleRuns)
                    binding.tvProfitLoss.setTextColor(binding.tvProfitLoss.resources.getColor(R.color.six_run_color_vis2))
                    binding.ivLiveStatus.setImageResource(R.mipmap.iv_status_green)
                } else {
                    binding.tvProfitLoss.text =
                        "-₹" + DecimalUtils.formatValue(availableMaxPossibleRuns * -1)
                    binding.tvProfitLoss.setTextColor(binding.tvProfitLoss.resources.getColor(R.color.wickt_color_vis2))
                    binding.ivLiveStatus.setImageResource(R.mipmap.iv_status_red)
                }

            } else {
                binding.livePortfolioLayout.visibility = View.GONE
            }

            /*----------------Exit Button--------------------*/
            if (body?.response?.exitedPortfolio != null && (body.response?.exitedPortfolio?.investment
                    ?: 0f) > 0
            ) {
                binding.exitedPortfolioLayout.visibility = View.VISIBLE

                portfolioInvestment = body.response?.exitedPortfolio?.investment
                portfolioSoldAt = body.response?.exitedPortfolio?.soldAt
                returnInExitedPoll = body?.response?.exitedPortfolio?.returns
            } else {
                binding.exitedPortfolioLayout.visibility = View.GONE
            }
        }
    }



    // Cycles the chart between the first option, the last option and both options.
    private fun onGraphOptionClicked(details: LiveValviVo?) {
        // The sets come from lines, which the last drawLineChart filled. first() and last() throw
        // NoSuchElementException when lines is empty, so the chart must have been drawn before a
        // tap. The counter moves 1 → 2 → 0 → 1.
        when (counter) {
            0 -> {
                binding.tvSelectedOption.text = details?.response?.market?.options?.first()?.name
                counter = 1
                binding.lineChart.data = LineData(lines.toList().first())
                binding.lineChart.animateX(1000, Easing.Linear)
                binding.lineChart.invalidate()
            }
            1 -> {
                binding.tvSelectedOption.text = details?.response?.market?.options?.last()?.name
                counter = 2
                binding.lineChart.data = LineData(lines.toList().last())
                binding.lineChart.animateX(1000, Easing.Linear)
                binding.lineChart.invalidate()
            }
            2 -> {
                binding.tvSelectedOption.text = getString(R.string.both)
                // With both sets the chart shows the two options together, in their stored order.
                binding.lineChart.data = LineData(lines.toList())
                binding.lineChart.animateX(1000, Easing.Linear)
                binding.lineChart.invalidate()
                counter = 0
            }
        }
    }

    private fun onStaticContentClicked() {
        // Opens StaticContentWebViewActivity with the integer 22 passed under the key
        // load_static_url.
        val intent = Intent(activity, StaticContentWebViewActivity::class.java)
        intent.putExtra("load_static_url", 22)
        startActivity(intent)
    }

    private fun onExitPortfolioClicked() {
        // The analytics event carries the first match name, or an empty string when the market has
        // no matches, and is skipped when no market has loaded yet.
        if (mMarket != null) {
            var matchName = ""
            if (mMarket?.matches != null) {
                if (mMarket?.matches?.size!! > 0) {
                    matchName = mMarket?.matches?.get(0)?.matchName ?: ""
                }
            }
            Analytics.logExitPortfolioClicked("Details Tab", mMarket?.question, mMarket?.marketId, matchName)
        }
        // The sheet is shown through childFragmentManager, so it belongs to this fragment. Exited
        // values that are still null are passed as 0.
        ExitPortFolioBottomFragment.newInstance(
            "0",
            portfolioSoldAt ?: 0.0f,
            portfolioInvestment ?: 0.0f,
            returnInExitedPoll ?: 0.0f,
            ""
        ).show(childFragmentManager, null)
    }

    // Tag "1" means the teams are hidden; otherwise hide them again.
    private fun onViewTeamsClicked() {
        // A tap on tag "1" only starts the team request; this method does not change the tag on
        // that path.
        if (binding.llViewTeams.tag.toString() == "1") {
            getTeamDetailAPI()
        } else {
            // Collapsing hides the teams container and resets the tag to "1", so the next tap
            // requests the teams again.
            binding.teamsContainer.visibility = View.GONE
            binding.tvViewTeams.text = getString(R.string.view_teams)
            binding.llViewTeams.tag = "1"
            binding.llViewTeams.setBackgroundDrawable(resources.getDrawable(R.drawable.self_team_bg))
            binding.tvViewTeams.setTextColor(resources.getColor(R.color.white))
            binding.ivViewTeamsArrow.setImageResource(R.mipmap.ic_compare_arrow_down)
        }
    }

    private fun option1DataSet(list: List<GraphData?>?): List<Entry> {
        // Indices rise as the list is walked, so sorting by x keeps the input order. A null point
        // or price throws at the !!, and a null list gives no entries.
        val entries = ArrayList<Entry>()
        list?.forEachIndexed { index, data ->
            entries.add(Entry(index.toFloat(), data?.price!!))
        }
        return entries.sortedWith(compareBy { it.x })
    }

    private fun option2DataSet(list: List<GraphData?>?): List<Entry> {
        // Built the same way as option1DataSet, for the second option's points.
        val entries = ArrayList<Entry>()
        list?.forEachIndexed { index, data ->
            entries.add(Entry(index.toFloat(), data?.price!!))
        }
        return entries.sortedWith(compareBy { it.x })
    }


    // Fills the team comparison section: team names, logos, points and the status line
    // shown for each market state.
    private fun setCompareTeamData(s: String) {

        // A username holds the team name and the logo path, separated by "-".
        val team1Parts = mMarket?.username_1?.split("-")
        var team1Name = ""
        var team2Name = ""

        // Part 1 is taken only when the split gives exactly two parts; "Kings-k.png" gives
        // "k.png", while "A-B-C" gives three parts and leaves the value empty.
        if (team1Parts != null && team1Parts.size == 2)
            team1Name = team1Parts[1]

        val team2Parts = mMarket?.username_2?.split("-")
        if (team2Parts != null && team2Parts.size == 2)
            team2Name = team2Parts[1]

        // The image address is the userImages prefix plus part 1 from above, with icon_default as
        // the placeholder and no fade-in. An empty part 1 leaves only the prefix.
        com.bumptech.glide.Glide.with(this).load(s + team1Name).diskCacheStrategy(DiskCacheStrategy.AUTOMATIC).placeholder(R.mipmap.icon_default).dontAnimate().into(binding.j);
        com.bumptech.glide.Glide.with(this).load(s + team2Name).diskCacheStrategy(DiskCacheStrategy.AUTOMATIC).placeholder(R.mipmap.icon_default).dontAnimate().into(binding.l);

        // Part 0, the text before the first "-", is set as the first team's text. split always
        // returns at least one element, so this branch is taken whenever username_1 is non-null.
        if ((team1Parts?.size ?: 0) > 0)
            binding.H0.text = team1Parts?.get(0);
        else
            binding.H0.text = "";


        if ((team2Parts?.size ?: 0) > 0)
            binding.I0.text = team2Parts?.get(0);
        else
            binding.I0.text = "";


        // The points are strings parsed with toFloat. The fallback "0f" parses as 0 because Java's
        // float parser accepts a trailing f, and a non-numeric value throws NumberFormatException.
        // Amounts are formatted with the extra argument 1.
        binding.p0.text = DecimalUtils.formatAmount((mMarket?.user_1_team_points ?: "0f").toFloat(), 1)
        binding.q0.text = DecimalUtils.formatAmount((mMarket?.user_2_team_points ?: "0f").toFloat(), 1)

        binding.x0.text = "Team A"
        binding.y0.text = "Team B";


        // The last-updated line is hidden when last_over_updated is null or empty; otherwise XX in
        // last_score_updated becomes that value.
        if (mMarket?.last_over_updated.isNullOrEmpty()) {
            binding.k0.setVisibility(View.GONE);
        } else {
            binding.k0.setVisibility(View.VISIBLE);
            val lastUpdatedString = getString(R.string.last_score_updated)
                .replace("XX", mMarket?.last_over_updated ?: "0")
            binding.k0.setText(lastUpdatedString)
        }

        // Only unconfirmed_checked equal to "2" leads to the status-specific texts; any other
        // value, including null, shows team_will_open_soon with the lock icon on the left.
        if (mMarket?.unconfirmed_checked.equals("2")) {

            // marketStatus 4 shows the event_cancel text in the cancel colors with no icon and
            // removes any earlier click listener.
            if (mMarket?.marketStatus == 4) {
                binding.D.visibility = View.VISIBLE;
                binding.O.setBackgroundColor(resources.getColor(R.color.bg_cancel_all))
                binding.m0.setText(resources.getString(R.string.event_cancel))
                binding.m0.setTextColor(resources.getColor(R.color.red_looser_text_dark))
                binding.m0.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
                binding.l0.setVisibility(View.GONE);
                binding.O.setOnClickListener(null)

            } else if (mMarket?.marketStatus == 3) {
                val teamAPoints = mMarket?.user_1_team_points ?: "0"
                val teamBPoints = mMarket?.user_2_team_points ?: "0"
                val xxText = "Team A"
                val yyText = "Team B"
                // The lead is team A points minus team B points. For example, 120.5 - 100 = 20.5
                // gives "Team A" leading with 20.5, a negative value names "Team B" with the
                // magnitude, and 0 gives the equal-points text.
                val xxyy = teamAPoints.toFloat() - teamBPoints.toFloat()


                val text = if (xxyy > 0) {
                    resources.getString(R.string.xx_leading_with_yy_point)
                        .replace("XX", xxText)
                        .replace("YY", xxyy.toString())
                } else if (xxyy < 0) {
                    resources.getString(R.string.xx_leading_with_yy_point)
                        .replace("XX", yyText)
                        .replace("YY", (xxyy * -1).toString())
                } else {
                    resources.getString(R.string.both_are_equal_in_point)
                }


                binding.D.visibility = View.VISIBLE;
                binding.O.setBackgroundColor(resources.getColor(R.color.color_green_light_vis))
                binding.m0.setText(text)
                binding.m0.setTextColor(resources.getColor(R.color.color_text_green_vis))
                binding.m0.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
                binding.l0.setVisibility(View.GONE);
                binding.O.setOnClickListener(null)

            } else {
                // Other statuses show the points-system prompt; a tap logs a "Details Tab" event
                // and opens PointSystemActivity.
                binding.D.visibility = View.VISIBLE;
                binding.O.setBackgroundColor(resources.getColor(R.color.color_green_light_vis))
                binding.m0.setText(resources.getString(R.string.confused_how_the_point_calculeted))
                binding.m0.setTextColor(resources.getColor(R.color.color_text_green_vis))
                binding.m0.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
                binding.l0.setVisibility(View.VISIBLE);
                binding.O.setOnClickListener {
                    Analytics.trackEvent("Details Tab")
                    val pointSystemIntent =
                        Intent(activity, PointSystemActivity::class.java)
                    startActivity(pointSystemIntent)
                }
            }
        } else {

            binding.D.visibility = View.GONE;
            binding.O.setBackgroundColor(resources.getColor(R.color.bg_cancel_all))
            binding.m0.setText(resources.getString(R.string.team_will_open_soon))
            binding.m0.setTextColor(resources.getColor(R.color.red_looser_text_dark))
            binding.m0.setCompoundDrawablesWithIntrinsicBounds(
                resources.getDrawable(R.mipmap.ic_lock_team),
                null,
                null,
                null
            )
            binding.l0.setVisibility(View.GONE);
        }


    }



    // Fills the different-players, common-players and common-players-with-different-captains
    // sections from compareTeamBean; a section is hidden when either side has no players.
    private fun setDataInView() {
        // A section is filled only when both of its lists are non-empty; otherwise it is hidden.
        if (compareTeamBean?.response?.different_playes != null &&
                compareTeamBean?.response?.different_playes?.selfPlayes != null &&
                (compareTeamBean?.response?.different_playes?.selfPlayes?.size ?: 0) > 0 &&
                (compareTeamBean?.response?.different_playes?.opponentPlayer?.size ?: 0) > 0) {
            var teamOtherPlayersScore = 0f
            compareTeamBean?.response?.different_playes?.opponentPlayer!!.forEach {
                // Captains count with captain_score, vice captains with vice_captain_score and
                // everyone else with player_score; a missing score counts as 0 and a non-numeric
                // score throws.
                val scoreF = if (it.players_role == "captain")
                    it.captain_score?.toFloat() ?: 0f
                else if (it.players_role == "vice_captain")
                    it.vice_captain_score?.toFloat() ?: 0f
                else
                    it.player_score?.toFloat() ?: 0f
                teamOtherPlayersScore += scoreF
            }

            var selfTeamScore = 0f
            compareTeamBean?.response?.different_playes?.selfPlayes!!.forEach {
                val scoreF = if (it.players_role == "captain")
                    it.captain_score?.toFloat() ?: 0f
                else if (it.players_role == "vice_captain")
                    it.vice_captain_score?.toFloat() ?: 0f
                else
                    it.player_score?.toFloat() ?: 0f
                selfTeamScore += scoreF
            }

            // For example, own players worth 40 + 10 = 50 against opponents worth 35 gives a lead
            // of 15. A positive lead names the team A players, a negative one names the team B
            // players with the magnitude, and 0 gives the equal-points text.
            val leadingPoint = selfTeamScore - teamOtherPlayersScore
            if (leadingPoint > 0) {
                binding.tvDifferentPlayersLeading?.text = spannableCompareTeam(requireContext(), getString(R.string.leading_msg_different_player_fw).replace("XX", getString(R.string.teama_player)),
                        leadingPoint.toFormattedString() + " ${getString(R.string.point)}", 1)


            } else if (leadingPoint == 0f) {
                binding.tvDifferentPlayersLeading?.text = getString(R.string.both_are_equal_in_point)
            } else {
                binding.tvDifferentPlayersLeading?.text = spannableCompareTeam(requireContext(), getString(R.string.leading_msg_different_player_fw).replace("XX", getString(R.string.teamb_player)),
                        (leadingPoint * -1).toFormattedString() + " ${getString(R.string.point)}", 0)
            }

            binding.differentPlayersLayout?.visibility = View.VISIBLE

            // The adapter receives the whole different_playes object, the team images path (or an
            // empty string) and "1".
            val adapter = DifferentPlayerAdapter(compareTeamBean?.response?.different_playes, requireActivity(),
                    compareTeamBean?.file_path?.teamImages ?: "", "1")

            binding.rvDifferentPlayers?.adapter = adapter
        } else {
            binding.differentPlayersLayout?.visibility = View.GONE
        }


        // For the common players only the self side's total is summed and shown; no lead is
        // computed.
        if (compareTeamBean?.response?.common_playes != null &&
                compareTeamBean?.response?.common_playes?.selfPlayes != null &&
                (compareTeamBean?.response?.common_playes?.selfPlayes?.size ?: 0) > 0 &&
                (compareTeamBean?.response?.common_playes?.opponentPlayer?.size ?: 0) > 0) {

            // total score of the common players
            var selfTeamScore = 0f
            compareTeamBean?.response?.common_playes?.selfPlayes!!.forEach {
                val scoreF = if (it.players_role == "captain")
                    it.captain_score?.toFloat() ?: 0f
                else if (it.players_role == "vice_captain")
                    it.vice_captain_score?.toFloat() ?: 0f
                else
                    it.player_score?.toFloat() ?: 0f
                selfTeamScore += scoreF
            }
            binding.tvCommonPlayersPoints?.text = selfTeamScore.toFormattedString() + " ${getString(R.string.point)}"
            binding.commonPlayersLayout?.visibility = View.VISIBLE



            val commonPlayersAdapter = CommonPlayersAdapter(compareTeamBean?.response?.common_playes, requireActivity(),
                    compareTeamBean?.file_path?.teamImages ?: "", "1")

            binding.rvCommonPlayers?.adapter = commonPlayersAdapter
        } else {
            binding.commonPlayersLayout?.visibility = View.GONE
        }


        // Computed like the different-players section, using the common players whose captain
        // roles differ.
        if (compareTeamBean?.response?.common_playes_different_caps != null &&
                compareTeamBean?.response?.common_playes_different_caps?.selfPlayes != null &&
                (compareTeamBean?.response?.common_playes_different_caps?.selfPlayes?.size ?: 0) > 0 &&
                (compareTeamBean?.response?.common_playes_different_caps?.opponentPlayer?.size ?: 0) > 0) {
            var teamOtherPlayersScore = 0f
            compareTeamBean?.response?.common_playes_different_caps?.opponentPlayer!!.forEach {
                val scoreF = if (it.players_role == "captain")
                    it.captain_score?.toFloat() ?: 0f
                else if (it.players_role == "vice_captain")
                    it.vice_captain_score?.toFloat() ?: 0f
                else
                    it.player_score?.toFloat() ?: 0f
                teamOtherPlayersScore += scoreF
            }

            var selfTeamScore = 0f
            compareTeamBean?.response?.common_playes_different_caps?.selfPlayes!!.forEach {
                val scoreF = if (it.players_role == "captain")
                    it.captain_score?.toFloat() ?: 0f
                else if (it.players_role == "vice_captain")
                    it.vice_captain_score?.toFloat() ?: 0f
                else
                    it.player_score?.toFloat() ?: 0f
                selfTeamScore += scoreF
            }


            // Here too, a positive value favours the own team and a negative one the opponent; the
            // same leading message and point text are used.
            val leadingPoint = selfTeamScore -teamOtherPlayersScore
            if (leadingPoint > 0) {
                binding.tvDifferentCapsLeading?.text = spannableCompareTeam(requireContext(), getString(R.string.leading_msg_different_player_fw).replace("XX", getString(R.string.teama_player)),
                        leadingPoint.toFormattedString() + " ${getString(R.string.point)}", 1)
            } else if (leadingPoint == 0f) {
                binding.tvDifferentCapsLeading?.text = getString(R.string.both_are_equal_in_point)
            } else {
                binding.tvDifferentCapsLeading?.text = spannableCompareTeam(requireContext(), getString(R.string.leading_msg_different_player_fw).replace("XX", getString(R.string.teamb_player)),
                        (leadingPoint * -1).toFormattedString() + " ${getString(R.string.point)}", 0)
            }

            binding.differentCapsLayout?.visibility = View.VISIBLE
            val adapter = CommonPlayersWithDifferentCapsAdapter(compareTeamBean?.response?.common_playes_different_caps,
                    requireActivity(), compareTeamBean?.file_path?.teamImages
                    ?: "", "1")

            binding.rvDifferentCaps?.adapter = adapter

        } else {
            binding.differentCapsLayout?.visibility = View.GONE
        }
    }


    override fun onButtonClick() {
    }

    override fun onClick(v: View?) {
    }

    /**
     * Only the loader is dismissed; no message is shown and the compare toggle keeps its tag, so
     * the user can tap again.
     */
    override fun onNetworkCallError(errorMessage: String?, errorDetail: String?) {
        if (mProgressLoader != null) mProgressLoader?.dismiss()
    }





    // The team cards pick the side whose terms are shown: the first team is the favour side.
    private fun onFirstTeamClick(view: View) {
        // The selection is set before performClick, so the tvAgree listener from onValviVoResponse
        // reads the favour side. Before that listener exists, only the selection changes.
        binding.favourOption.isSelected = true
        binding.againstOption.isSelected = false
        binding.tvAgree.performClick()
    }

    private fun onSecondTeamClick(view: View) {
        // The mirror of onFirstTeamClick: the against side is selected and the tvDisagree listener
        // is run.
        binding.favourOption.isSelected = false
        binding.againstOption.isSelected = true
        binding.tvDisagree.performClick()
    }

    // Tag "1" fetches the teams and the response expands the comparison; otherwise collapse it.
    private fun onCompareToggleClick(view: View) {
        // Tag "1" only starts the request; onNetworkCallCompleted expands the section and sets tag
        // "2" after a code-200 response.
        if (binding.compareTeamToggle.tag.toString() == "1") {
            getTeamDetailAPI()
        } else {
            // Collapsing hides the three player sections and resets the tag to "1", so the next
            // tap shows the loader and fetches the teams again.
            binding.differentPlayersLayout.visibility = View.GONE
            binding.commonPlayersLayout.visibility = View.GONE
            binding.differentCapsLayout.visibility = View.GONE
            binding.tvCompareTeam.text = getString(R.string.view_teams)
            binding.compareTeamToggle.tag = "1"
            binding.compareTeamToggle.setBackgroundDrawable(resources.getDrawable(R.drawable.self_team_bg))
            binding.tvCompareTeam.setTextColor(resources.getColor(R.color.white))
            binding.ivCompareArrow.setImageResource(R.mipmap.ic_compare_arrow_down)
        }
    }
}
