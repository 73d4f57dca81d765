/*
 * Shows one live poll market: it reads a market id or a serialized poll item from the launching
 * intent, asks LivePollViewModel for the market and fills the screen from the response. On success
 * it fills in the question, tag, time left, the two option buttons with prices, the user's stats
 * for this market, the poll tips and a price chart for both options. The graph toggle button steps
 * through option 1, option 2 and both, using the counter field and the lines list that
 * drawLineChart fills. Option buttons open a place-bid bottom sheet whose success dialog calls
 * onButtonClick, which returns RESULT_OK and finishes; tapping the stats opens
 * MyPollsDetailsActivity.
 */
package com.brareno.skillpool.ui.livepolls

import android.app.Activity
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.view.View

import androidx.lifecycle.ViewModelProvider

import com.brareno.Activities.BaseActivity
import com.brareno.R
import com.brareno.skillpool.Resource
import com.brareno.skillpool.fromHtml
import com.brareno.skillpool.model.ActivePollsItem
import com.brareno.skillpool.model.GraphData
import com.brareno.skillpool.model.LiveValviVo
import com.brareno.skillpool.model.MarketTagsItem
import com.brareno.skillpool.model.OptionsItem
import com.brareno.skillpool.model.PlottingData
import com.brareno.skillpool.network.service.RetrofitServices
import com.brareno.skillpool.ui.SkillPollHomeContainer
import com.brareno.skillpool.ui.bottomsheets.PlacePoleBidBottomFragment
import com.brareno.skillpool.ui.mypolls.MyPollsDetailsActivity
import com.brareno.skillpool.ui.mypolls.MyPollsFragment
import com.bumptech.glide.Glide
import com.github.mikephil.charting.animation.Easing
import com.github.mikephil.charting.components.Description
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet

import app.analytics2.CleverTapEvents
import app.ui.binding.ActivityPollsDetailsBinding
import app.dialog.DialogHelper
import app.valviVo.adapter.PriceFormatter
import app.poll.viewmodel.LivePollViewModel
import app.util.AppUtils

/**
 * Acts as its own click listener for the toolbar back button and as the OK listener of the dialog
 * shown after a bid is placed.
 */
class LivePollsDetailsActivity : BaseActivity(), View.OnClickListener, OnOkButtonClickListener {

    private lateinit var binding: ActivityPollsDetailsBinding
    private lateinit var livePollViewModel: LivePollViewModel

    /**
     * Set only when the FROM_ACTIVITY extra is not "javaClass"; where present, its fields take
     * priority over the network response when the bid sheet is built.
     */
    private var activePollsData: ActivePollsItem? = null

    /**
     * Set only on the "javaClass" launch path; hitValviVoApi uses it first and falls back to
     * activePollsData.marketId.
     */
    private var marketId: String? = null

    /**
     * Assigned in onNetworkSuccess, which is also where every handler that reads it is attached,
     * so it is set before any of them runs.
     */
    private lateinit var imageUrl: String

    /**
     * Raw tag extra; only its first space-separated word is shown.
     */
    private var tags: String? = null
    /**
     * Filled by drawLineChart with the option 1 set first and the option 2 set last;
     * onOption1Clicked picks first, last or all of them.
     */
    private val lines: ArrayList<LineDataSet> = arrayListOf()
    /**
     * Read from the intent and passed on to the place-bid bottom sheet.
     */
    private var sportName: String? = ""

    // Chart toggle state: 1 = option 1 shown, 2 = option 2 shown, 0 = both shown
    var counter = 1
    /**
     * Set to the market start time on each successful response.
     */
    private var marketTime: String? = ""

    override fun initVariables() {
        TODO("Not yet implemented")
    }

    override fun initViews() {
        TODO("Not yet implemented")
    }

    /**
     * getIntentData must run before hitValviVoApi because the request id comes from the intent,
     * and the ViewModel must exist before the request is made. The binding is inflated first
     * because every later step touches its views.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPollsDetailsBinding.inflate(layoutInflater)
        // Pinch and double-tap zoom are turned off so the chart keeps the axis ranges set in
        // drawLineChart.
        binding.lineChart.setPinchZoom(false)
        binding.lineChart.setDoubleTapToZoomEnabled(false)
        setContentView(binding.root)
        setToolBar()
        getIntentData()
        initializeViewModel()
        hitValviVoApi()
        CleverTapEvents.trackValviVoViewed()
    }

    /**
     * Supports two launch paths, chosen by comparing the FROM_ACTIVITY extra with the literal
     * "javaClass". If neither path gives an id, the `!!` in hitValviVoApi throws a
     * NullPointerException.
     */
    private fun getIntentData() {
        if (intent?.extras?.getString("FROM_ACTIVITY") == "javaClass") {
            marketId = intent?.getStringExtra("market_id")
        } else {
            // The safe cast gives null when DATA is missing or is a different type.
            activePollsData = intent?.extras?.getSerializable("DATA") as? ActivePollsItem
        }

        // Tag and sport name are read on both launch paths.
        tags = intent?.extras?.getString("tag")
        sportName = intent?.extras?.getString("sport_name")
    }

    /**
     * The title and back icon are tinted black on a white toolbar; onClick tells the back button
     * apart by view identity.
     */
    private fun setToolBar() {
        binding.toolbar.toolbarLayout.setBackgroundColor(Color.WHITE)
        binding.toolbar.titleText.run {
            text = context.getString(R.string.poll_details)
            setTextColor(Color.BLACK)
        }

        binding.toolbar.backButton.run {
            setOnClickListener(this@LivePollsDetailsActivity)
            imageTintList = ColorStateList.valueOf(Color.BLACK)
        }
    }

    private fun initializeViewModel() {
        livePollViewModel = ViewModelProvider(this)[LivePollViewModel::class.java]
    }

    /**
     * Shows the spinner, then reacts to every emission of the LiveData returned for the market id.
     */
    private fun hitValviVoApi() {
        showProgress()
        livePollViewModel.getValviVo(marketId ?: activePollsData?.marketId!!)?.observe(this) {
            // Runs before the status check, so the content becomes visible again for every status,
            // including errors.
            hideProgress()
            when (it.status) {
                Resource.Status.SUCCESS -> {
                    // The body is cast to LiveValviVo; a different type becomes null and reaches
                    // onNetworkSuccess as null.
                    val data = it.data as? LiveValviVo
                    marketTime = data?.response?.market?.startTime
                    onNetworkSuccess(it.data as? LiveValviVo)
                }

                Resource.Status.ERROR -> {
                    val data = it.data as? LiveValviVo
                    // The message inside the response body wins over the Resource message; if both
                    // are null, no snackbar is shown.
                    val errorMessage = data?.message ?: it.message
                    if (errorMessage != null) {
                        DialogHelper.getInstance().showErrorSnackbar(
                            this@LivePollsDetailsActivity,
                            false,
                            errorMessage
                        )
                    }

                    // Hides the whole root, including the toolbar and its back button.
                    binding.root.visibility = View.INVISIBLE
                }

                // A no-internet status shows a generic dialog; any other status, such as loading,
                // is ignored.
                Resource.Status.NOINTERNET -> {
                    DialogHelper.getInstance().showSomethingWentWrong(this@LivePollsDetailsActivity)
                }

                else -> {}
            }
        }
    }

    /**
     * The content and action layouts are made INVISIBLE rather than GONE, so they keep their space
     * while the spinner shows.
     */
    private fun showProgress() {
        binding.progressBar.visibility = View.VISIBLE
        binding.contentLayout.visibility = View.INVISIBLE
        binding.actionLayout.visibility = View.INVISIBLE
    }

    /**
     * Only the spinner is removed from layout; the other two views become visible again.
     */
    private fun hideProgress() {
        binding.progressBar.visibility = View.GONE
        binding.contentLayout.visibility = View.VISIBLE
        binding.actionLayout.visibility = View.VISIBLE
    }

    /**
     * Fills every view from one response, then builds the chart last.
     */
    private fun onNetworkSuccess(data: LiveValviVo?) {
        setUpPollTips(data)
        val uiData = data?.response
        // Kotlin's nullable String plus writes a missing part as the text null. For example, a
        // base "/img/" and image "a.png" give "/img/a.png".
        imageUrl = data?.filePath?.marketImages + data?.response?.market?.image

        Glide.with(this).load(imageUrl)
            .placeholder(R.mipmap.ic_default_user).into(binding.ivPoolImage)

        binding.tvPoll.text = data?.response?.market?.question
        // Example: tags "Cricket T20" shows "Cricket"; null tags give null text.
        binding.tagText.text = tags?.split(" ")?.firstOrNull()
        // The `!!` throws if the response or its serverTimestamp is null. After this line data is
        // smart-cast to non-null, which is why later lines use data. without a safe call.
        binding.timeRemainingText.text = AppUtils.getTimeRemaining(
            AppUtils.toIsoTimestamp(data?.serverTimestamp!!),
            data.response?.market?.endTime
        )

        // A null totalBids is written into the string as "Active null".
        binding.activeBidsText.text = "Active ${data?.response?.market?.totalBids}"

        // Starts labelled with the first option's name, which matches counter 1 and the chart
        // initially drawing the first dataset.
        binding.graphToggleButton.run {
            text = data.response?.market?.options?.firstOrNull()?.name
            setOnClickListener { onOption1Clicked(this@LivePollsDetailsActivity, data) }
        }

        binding.optionOneButton.run {
            // Builds "name ₹price" with the price in bold; the price goes through PriceFormatter
            // only when displayPrice is non-null, otherwise the text reads null.
            text = fromHtml(
                "${data.response?.market?.options?.firstOrNull()?.name} <b>₹${
                    data.response?.market?.options?.firstOrNull()?.displayPrice?.let {
                        PriceFormatter.formatAmount(
                            it
                        )
                    }
                }</b>"
            )
        }

        // Uses the last option. With a single option, both buttons show that same option.
        binding.mbOption2.run {
            text = fromHtml(
                "${data.response?.market?.options?.lastOrNull()?.name} <b>₹${
                    data.response?.market?.options?.lastOrNull()?.displayPrice?.let {
                        PriceFormatter.formatAmount(
                            it
                        )
                    }
                }</b>"
            )

            setOnClickListener {
                onOption2Clicked(this@LivePollsDetailsActivity, data)
            }
        }


        // optionOneButton opens the bid sheet with the first option preselected, while mbOption2
        // preselects the last one.
        binding.optionOneButton.setOnClickListener { onPlaceBidClicked(this@LivePollsDetailsActivity, data) }

        //My Poll Stats
        val totalContests = uiData?.totalContestsInThisMarket
        // A null contest count also counts as available, because null != 0.
        val isMyPollStatAvailable = totalContests != 0

        val matchedBids = uiData?.matchedBidsInThisMarket
        val unmatchedBids = uiData?.unmatchedBidsInThisMarket

        // The section is hidden only when contests, investment, matched and unmatched are all
        // exactly zero; a null in any of them keeps it shown. Example: 0, 0.0, 0 and 2 unmatched
        // shows it.
        if (isMyPollStatAvailable || data.response?.totalInvestmentInThisMarket != 0.0f || matchedBids != 0 || unmatchedBids != 0) {
            binding.myPollStatsTitle.visibility = View.VISIBLE
            binding.myPollStatsLayout.visibility = View.VISIBLE
        } else {
            binding.myPollStatsTitle.visibility = View.GONE
            binding.myPollStatsLayout.visibility = View.GONE
        }

        // toString on a null count shows the text "null".
        binding.tvContest.text = data.response?.totalContestsInThisMarket.toString()
        binding.tvInvestment.text =
            "₹${data.response?.totalInvestmentInThisMarket?.let { PriceFormatter.formatAmount(it) }}"
        binding.tvMatched.text = data.response?.matchedBidsInThisMarket.toString()
        binding.tvUnmatched.text = data.response?.unmatchedBidsInThisMarket.toString()

        // Opens MyPollsDetailsActivity using values already shown on screen.
        binding.myPollStatsLayout.setOnClickListener { onMyPollsClicked(this@LivePollsDetailsActivity, data) }

        setGraphData(data.response?.plottingData)
    }

    /**
     * With no tips, it also hides activeBidsText and view7 along with the tips views; otherwise it
     * shows the tips collapsed to 5 lines.
     */
    private fun setUpPollTips(data: LiveValviVo?) {

        val pollTipsText = data?.response?.market?.pollTips
        // Resetting to 5 here puts the tips in the collapsed state that onPollTipsToggled checks
        // with <= 5.
        binding.pollTipsText.maxLines = 5

        if (pollTipsText.isNullOrEmpty()) {
            binding.activeBidsText.visibility = View.GONE
            binding.pollTipsHeader.visibility = View.GONE
            binding.pollTipsText.visibility = View.GONE
            binding.viewMoreText.visibility = View.GONE
            binding.view7.visibility = View.GONE
        } else {
            binding.activeBidsText.visibility = View.VISIBLE
            binding.pollTipsHeader.visibility = View.VISIBLE
            binding.pollTipsText.visibility = View.VISIBLE

            // The tips are trimmed and then parsed as HTML.
            binding.pollTipsText.text = fromHtml(pollTipsText.trim().toString())

            // View More appears only when the text already fills the 5-line limit.
            if (binding.pollTipsText.lineCount >= 5) {
                binding.viewMoreText.visibility = View.VISIBLE
                binding.viewMoreText.setOnClickListener {
                    onPollTipsToggled(this@LivePollsDetailsActivity)
                }
            } else {
                binding.viewMoreText.visibility = View.GONE
            }
        }
    }

    /**
     * Moves the chart along the cycle of states in counter. From 1 it shows the last set in the
     * negative colours, from 2 it shows both in grey, and from 0 it shows the first set in blue.
     * The button text names what is now drawn. Any other counter value does nothing.
     */
    private fun onOption1Clicked(
        activity: LivePollsDetailsActivity,
        details: LiveValviVo
    ) {
        when (activity.counter) {
            0 -> {
                activity.binding.graphToggleButton.text = details.response?.market?.options?.firstOrNull()?.name
                activity.counter = 1

                activity.binding.graphToggleButton.backgroundTintList =
                    ColorStateList.valueOf(activity.resources.getColor(R.color.bg_lighter_blue))
                activity.binding.graphToggleButton.strokeColor =
                    ColorStateList.valueOf(activity.resources.getColor(R.color.primary_blue))
                activity.binding.graphToggleButton.compoundDrawableTintList =
                    ColorStateList.valueOf(
                        activity.resources.getColor(
                            R.color.primary_blue,
                            null
                        )
                    )
                activity.binding.graphToggleButton.setTextColor(
                    activity.resources.getColor(
                        R.color.primary_blue,
                        null
                    )
                )

                // Replacing the data and calling animateX redraws the chart over 1000 ms.
                activity.binding.lineChart.data = LineData(activity.lines.firstOrNull())
                activity.binding.lineChart.animateX(1000, Easing.Linear)
                activity.binding.lineChart.invalidate()
            }

            1 -> {
                activity.binding.graphToggleButton.text = details.response?.market?.options?.lastOrNull()?.name
                activity.counter = 2

                activity.binding.graphToggleButton.backgroundTintList =
                    ColorStateList.valueOf(activity.resources.getColor(R.color.bg_announcement))
                activity.binding.graphToggleButton.strokeColor =
                    ColorStateList.valueOf(activity.resources.getColor(R.color.color_sports_poll_negative))
                activity.binding.graphToggleButton.compoundDrawableTintList = ColorStateList.valueOf(
                    activity.resources.getColor(
                        R.color.color_sports_poll_negative, null
                    )
                )
                activity.binding.graphToggleButton.setTextColor(
                    activity.resources.getColor(
                        R.color.color_sports_poll_negative,
                        null
                    )
                )

                // Shows the second option's dataset, the last entry in lines.
                activity.binding.lineChart.data = LineData(activity.lines.lastOrNull())
                activity.binding.lineChart.animateX(1000, Easing.Linear)
                activity.binding.lineChart.invalidate()
            }

            2 -> {
                activity.binding.graphToggleButton.text = activity.getString(R.string.both)
                activity.binding.graphToggleButton.backgroundTintList =
                    ColorStateList.valueOf(
                        activity.resources.getColor(
                            R.color.score_team_header_bg,
                        )
                    )
                activity.binding.graphToggleButton.strokeColor = ColorStateList.valueOf(Color.GRAY)
                activity.binding.graphToggleButton.compoundDrawableTintList = ColorStateList.valueOf(Color.GRAY)
                activity.binding.graphToggleButton.setTextColor(Color.GRAY)

                // Passes every dataset held in lines.
                activity.binding.lineChart.data = LineData(activity.lines.toList())
                activity.binding.lineChart.animateX(1000, Easing.Linear)
                activity.binding.lineChart.invalidate()
                // Here counter is set after the redraw instead of before it; that does not matter,
                // because the when has already chosen this branch.
                activity.counter = 0
            }
        }
    }

    /**
     * Each bid value comes from activePollsData when present, otherwise from the response market.
     * The last option is passed as the preselected item, which is the only difference from
     * onPlaceBidClicked.
     */
    private fun onOption2Clicked(
        activity: LivePollsDetailsActivity,
        data: LiveValviVo
    ) {
        val question =
            activity.activePollsData?.question ?: data.response?.market?.question
        val marketPrice =
            activity.activePollsData?.marketPrice ?: data.response?.market?.marketPrice
        val marketId =
            activity.activePollsData?.marketId ?: data.response?.market?.marketId
        val options =
            activity.activePollsData?.options ?: data.response?.market?.options
        val selectedOptionIndex =
            data.response?.market?.options?.lastOrNull()
        val inputPrice =
            activity.activePollsData?.inputPrice ?: data.response?.market?.inputPrice
        val rakePercent =
            activity.activePollsData?.rakePercent ?: data.response?.market?.rakePercent

        activity.showBottomSheetPlaceBid(
            question,
            marketPrice,
            marketId,
            options,
            selectedOptionIndex,
            inputPrice,
            rakePercent,
            activity.imageUrl
        )
    }

    /**
     * Same as onOption2Clicked, but the first option is preselected.
     */
    private fun onPlaceBidClicked(activity: LivePollsDetailsActivity, data: LiveValviVo) {

        val question =
            activity.activePollsData?.question ?: data.response?.market?.question
        val marketPrice =
            activity.activePollsData?.marketPrice ?: data.response?.market?.marketPrice
        val marketId =
            activity.activePollsData?.marketId ?: data.response?.market?.marketId
        val options =
            activity.activePollsData?.options ?: data.response?.market?.options
        val selectedOptionIndex =
            data.response?.market?.options?.firstOrNull()
        val inputPrice =
            activity.activePollsData?.inputPrice ?: data.response?.market?.inputPrice
        val rakePercent =
            activity.activePollsData?.rakePercent ?: data.response?.market?.rakePercent

        //Using all the above parameters
        activity.showBottomSheetPlaceBid(
            question,
            marketPrice,
            marketId,
            options,
            selectedOptionIndex,
            inputPrice,
            rakePercent,
            activity.imageUrl
        )
    }

    /**
     * The tag and closing time are taken from the text shown on screen rather than from the raw
     * data; the winning amount is fixed at 0 and isLivePoll at false.
     */
    private fun onMyPollsClicked(activity: LivePollsDetailsActivity, data: LiveValviVo) {
        activity.startUserValviVoActivity(
            marketId = data.response?.market?.marketId,
            userImagePath = activity.imageUrl,
            quizTitle = data.response?.market?.question,
            tag = activity.binding.tagText.text.toString(),
            closingTime = activity.binding.timeRemainingText.text.toString(),
            winningAmount = 0f,
            isLivePoll = false,
            marketTag = data.response?.marketTags
        )
    }

    /**
     * A limit of 5 or less means collapsed, so it expands to 50 lines and shows "View Less";
     * otherwise it collapses back to 5 lines and shows "View More".
     */
    private fun onPollTipsToggled(activity: LivePollsDetailsActivity) {
        if (activity.binding.pollTipsText.maxLines <= 5) {
            activity.binding.viewMoreText.text = "View Less"
            activity.binding.pollTipsText.maxLines = 50
        } else {
            activity.binding.viewMoreText.text = "View More"
            activity.binding.pollTipsText.maxLines = 5
        }
        activity.binding.viewMoreText.postInvalidate()
        activity.binding.pollTipsText.postInvalidate()
    }

    /**
     * Each entry uses the list index as x and the price as y. Example: prices [2.0, 3.5] give (0,
     * 2.0) and (1, 3.5). A null list gives no entries. The `!!` throws on a null item or a null
     * price.
     */
    private fun option1DataSet(optionList: List<GraphData?>?): List<Entry> {

        val data: ArrayList<Entry> = arrayListOf()

        optionList?.forEachIndexed { index, it ->
            data.add(Entry(index.toFloat(), it?.price!!))
        }

        // Entries are added in index order, so sorting by x keeps list order.
        data.sortBy {
            it.x
        }

        return data
    }

    /**
     * Works the same way as option1DataSet, but for the second option's points.
     */
    private fun option2DataSet(optionList: List<GraphData?>?): List<Entry> {

        val data: ArrayList<Entry> = arrayListOf()

        optionList?.forEachIndexed { index, it ->
            data.add(Entry(index.toFloat(), it?.price!!))
        }

        data.sortBy {
            it.x
        }

        return data
    }

    /**
     * Draws only when both options have points. Otherwise the chart stays visible with its data
     * set to null, and the toggle is hidden because there is nothing to switch between.
     */
    private fun setGraphData(plottingData: PlottingData?) {
        if (!plottingData?.option1.isNullOrEmpty() && !plottingData?.option2.isNullOrEmpty()) {
            binding.lineChart.visibility = View.VISIBLE
            binding.graphTitle.visibility = View.VISIBLE
            binding.graphToggleButton.visibility = View.VISIBLE

            drawLineChart(plottingData)
        } else {
            binding.lineChart.visibility = View.VISIBLE
            binding.lineChart.data = null
            binding.graphTitle.visibility = View.VISIBLE
            binding.graphToggleButton.visibility = View.GONE
        }
    }

    /**
     * Builds one styled dataset per option and appends them to lines in the order the toggle
     * relies on. It then sets the axis ranges from graphCalculations and starts by showing only
     * option 1, animated over 3000 ms.
     */
    private fun drawLineChart(pollData: PlottingData?) {
        val option1DataSet = option1DataSet(pollData?.option1)
        val set1 = LineDataSet(option1DataSet, "Option 1")
        set1.axisDependency = YAxis.AxisDependency.LEFT
        set1.setLineWidth(2f)
        set1.setDrawValues(false)
        set1.setColor(resources.getColor(R.color.color_sports_poll_positive))
        set1.setCircleRadius(6f)
        set1.setCircleHoleRadius(3f)
        set1.setDrawCircleHole(false)
        set1.setValueTextSize(12f)
        set1.setCircleColor(resources.getColor(R.color.light_blue_score))

        set1.setHighLightColor(Color.BLUE)
        set1.mode = LineDataSet.Mode.CUBIC_BEZIER
        set1.setDrawFilled(true)

        //Option 2 Data Set
        val option2DataSet = option2DataSet(pollData?.option2)
        val set2 = LineDataSet(option2DataSet, "Option 2")
        set2.axisDependency = YAxis.AxisDependency.LEFT
        set2.setLineWidth(2f)
        set2.setDrawValues(false)
        set2.setColor(resources.getColor(R.color.color_sports_poll_negative))
        set2.setCircleRadius(6f)
        set2.setCircleHoleRadius(3f)
        set2.setDrawCircleHole(false)
        // Option 2 draws no point circles; option 1 keeps them.
        set2.setDrawCircles(false)
        set2.setCircleColor(resources.getColor(R.color.red_looser_card))

        set2.setDrawFilled(true)

        set2.setValueTextSize(12f)
        set2.setHighLightColor(Color.DKGRAY)
        set2.mode = LineDataSet.Mode.CUBIC_BEZIER

        // Option 1 must come first and option 2 last, because the toggle and the initial display
        // use first and last.
        lines.add(set1)
        lines.add(set2)

        //Calculations for X-Axis/Y-Axis

        val pair = graphCalculations(pollData)
        // These are index positions 0 to n-1 over the distinct timestamps, not real times.
        val timeStamps = pair.first
        val priceValues = pair.second

        //Setting up the Chart
        //X-Axis
        binding.lineChart.xAxis.run {
            position = XAxis.XAxisPosition.BOTTOM
            setDrawGridLines(true)
            setGranularity(1f)
            // Adds one x unit of empty space before the first point.
            setSpaceMin(1f)
            resetLabelCount()

            // Because the timestamps are indices, the minimum is 0 on both branches. Example: 3
            // distinct times give an x range of 0 to 2; a single time gives 0 to 0.
            val isSingleValueAvailable = timeStamps == null || timeStamps.size == 1
            setAxisMinimum(if (!isSingleValueAvailable) timeStamps?.firstOrNull()?.toFloat() ?: 0f else 0f)
            setAxisMaximum(timeStamps?.lastOrNull()?.toFloat() ?: 0f)
        }

        //Y-Axis
        val leftAxis = binding.lineChart.axisLeft.apply {
            setAxisMinimum(0f)

            // With more than one distinct price, this is last + second - first. Example: [5, 6, 7]
            // gives 7 + 6 - 5 = 8, and the axis maximum is max(8, 7) = 8. With one price it is
            // that price; with none it is 0.
            val graphSpaceReq = if (priceValues?.size ?: 0 > 1) ((priceValues?.lastOrNull()
                ?: 0f) + (priceValues?.get(
                1
            ) ?: 0f) - (priceValues?.getOrNull(0) ?: 0f)) else
                priceValues?.lastOrNull() ?: 0f
            setAxisMaximum(maxOf(graphSpaceReq, priceValues?.maxOrNull() ?: 0f))
        }

        // The label step is the poll item's inputPrice when the screen was launched with one, else
        // 0.5.
        leftAxis.setGranularity(activePollsData?.inputPrice ?: 0.5f)

        leftAxis.setGranularityEnabled(true)
        binding.lineChart.axisRight.setEnabled(false)
        // X labels are hidden because the x values are indices, not readable times.
        binding.lineChart.xAxis.setDrawLabels(false)

        //Value formatting
        binding.lineChart.axisLeft.valueFormatter = MyValueFormatter()

        binding.lineChart.run {
            legend.setEnabled(false)
            description = Description().apply {
                text = ""
            }

            xAxis.setDrawAxisLine(false)
            // This turns granularity off again after it was enabled above, so disabled is the
            // final state.
            axisLeft.setGranularityEnabled(false)

            // Starts with option 1 only, which matches counter 1; lines has just been filled, so
            // first() finds a set.
            data = LineData(lines.first())
            //Line Graph Animations
            animateX(3000, Easing.EaseInOutQuad)

            invalidate()
        }
    }

    /**
     * Both option time lists are parsed to millis and merged with union, which drops duplicates
     * and keeps the first-seen order. Only the count survives, turned into indices. Example: [t1,
     * t2] and [t2, t3] give [0, 1, 2]. Prices are merged the same way into their distinct values.
     * A null option1 makes both results null.
     */
    private fun graphCalculations(pollData: PlottingData?): Pair<List<Int>?, List<Float>?> {
        val timeStamps =
            pollData?.option1?.map { AppUtils.parseDateTimeMillis(it?.time) } ?.union(
                pollData?.option2?.map { AppUtils.parseDateTimeMillis(it?.time) } ?: emptyList()
            )?.toList()?.indices?.toList()

        val priceValue =
            pollData?.option1?.mapNotNull { it?.price!! } ?.union(pollData?.option2?.mapNotNull { it?.price!! } ?: emptyList())?.toList()

        return Pair(timeStamps, priceValue)
    }

    /**
     * Opens the bid sheet with the activity's imageUrl and sportName. The cast needs options to be
     * an ArrayList at runtime, or null.
     */
    private fun showBottomSheetPlaceBid(
        question: String?,
        marketPrice: Float?,
        marketId: String?,
        options: List<OptionsItem?>?,
        selectedOptionIndex: OptionsItem?,
        inputPrice: Float?,
        rakePercent: Float?,
        userPollImage: String
    ) {
        val bottomSheetFragment = PlacePoleBidBottomFragment.newInstance(
            selectedOptionIndex,
            imageUrl,
            question,
            marketPrice,
            inputPrice,
            marketId,
            rakePercent,
            options as ArrayList<OptionsItem>?,
            sportName
        )

        // The callback's response is not read. The dialog gets this activity as its OK listener,
        // so confirming it calls onButtonClick.
        bottomSheetFragment.setResultCallback { response ->
            DialogHelper.getInstance().createBidPostActionDialog(
                this@LivePollsDetailsActivity,
                "Event Joined",
                "You have successfully joined this Event",
                false,
                this@LivePollsDetailsActivity
            ).show()
        }

        bottomSheetFragment.show(supportFragmentManager, null)
    }

    /**
     * Passes the market details to MyPollsDetailsActivity under fixed extra keys and starts it for
     * result with request code 1997.
     */
    private fun startUserValviVoActivity(
        marketId: String?,
        userImagePath: String?,
        quizTitle: String?,
        tag: String?,
        closingTime: String?,
        winningAmount: Float?,
        isLivePoll: Boolean,
        marketTag: List<MarketTagsItem?>?
    ) {
        val intent = Intent(this, MyPollsDetailsActivity::class.java)
        intent.putExtra("market_id", marketId)
        intent.putExtra("USER_IMAGE_PATH", userImagePath)
        intent.putExtra("quiz", quizTitle)
        intent.putExtra("tag", tag)
        intent.putExtra("WINNING_AMOUNT", winningAmount)
        // Tags that are not an ArrayList are put as a null extra.
        intent.putExtra("market_tags", marketTag as? ArrayList)
        intent.putExtra("CLOSING_TIME", closingTime)
        intent.putExtra("livepoll", isLivePoll)
        intent.putExtra("is_refresh_required", false)

        startActivityForResult(intent, 1997)
    }

    /**
     * After a bid is joined, the first fragment, if it is a SkillPollHomeContainer, is moved to
     * page 0. It then sets the shared refresh flag on MyPollsFragment, returns RESULT_OK with
     * is_refresh_required true, and closes this screen.
     */
    override fun onButtonClick() {

        //Refresh on bid joined
        val fragment = this.supportFragmentManager.getFragments()[0] as? SkillPollHomeContainer
        //For navigating towards previous fragment
        fragment?.binding?.viewPager?.setCurrentItem(0, true)

        MyPollsFragment.refreshRequired = true

        val intent = Intent().apply {
            putExtra("is_refresh_required", true)
        }
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    /**
     * Only the toolbar back button is handled; any other view does nothing.
     */
    override fun onClick(view: View) {
        when (view) {
            binding.toolbar.backButton -> onBackPressed()
        }
    }

    /**
     * RetrofitServices.release() runs after the framework teardown.
     */
    override fun onDestroy() {
        super.onDestroy()
        RetrofitServices.release()
    }

    override fun onStop() {
        super.onStop()
        // Asks the chart to redraw when the activity stops.
        binding.lineChart.postInvalidate()
    }
}
