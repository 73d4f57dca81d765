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

class UpComingPollsGraphDetailsFragmentNew : Fragment(), View.OnClickListener, OnOkButtonClickListener, INetworkEvent {

    private lateinit var binding: FragmentUpComingPollsGraphBinding
    private var activePollsData: ActivePollsItem? = null
    private var livePollViewModel: LivePollViewModel? = null
    private var rakePercent = 0F
    private var portfolioInvestment: Float? = null
    private var portfolioSoldAt: Float? = null
    private var returnInExitedPoll: Float? = null
    private var mDisAgree = "No"
    private var mAgree = "Yes"
    private var mProgressLoader: Dialog? = null
    private var need_call_from_onresume = false
    private var mMarketID = ""
    private var tagName = ""
    private var marketTime = ""
    private var imageUrl: String? = null
    private var isLoaded = false
    private var mMarket: Market? = null
    private var compareTeamBean: CompareTeamParentBean? = null
    lateinit var _timer: Timer
    private val lines = ArrayList<LineDataSet>()
    private var mMarketCode = ""
    private var counter = 1

    /**
     * Plotting Graph using MpAndroid Chart
     */
    private fun drawLineChart(data: PlottingData?) {
        val ipFavour = option1DataSet(data?.option1)
        val set1 = LineDataSet(ipFavour, "Option 1")
        set1.setAxisDependency(YAxis.AxisDependency.LEFT)
        set1.j1(2f)
        set1.V0(false)
        set1.U0(resources.getColor(R.color.color_text_dark_vis))
        set1.l1(6f)
        set1.k1(3f)
        set1.m1(false)
        set1.X0(12f)
        set1.i1(resources.getColor(R.color.light_blue_score))
        set1.W0(Color.BLUE)
        set1.setMode(LineDataSet.Mode.CUBIC_BEZIER)
        set1.h1(true)
        val against = option2DataSet(data?.option2)
        val set2 = LineDataSet(against, "Option 2")
        set2.setAxisDependency(YAxis.AxisDependency.LEFT)
        set2.j1(2f)
        set2.V0(false)
        set2.U0(resources.getColor(R.color.color_green_dark_2_vis))
        set2.l1(6f)
        set2.k1(3f)
        set2.m1(false)
        set2.e1(false)
        set2.i1(resources.getColor(R.color.red_looser_card))
        set2.h1(true)
        set2.X0(12f)
        set2.W0(Color.DKGRAY)
        set2.setMode(LineDataSet.Mode.CUBIC_BEZIER)
        lines.add(set1)
        lines.add(set2)
        val graphCalculations = graphCalculations(data)
        val mOptionTimeAxisList: List<Int>? = graphCalculations.first
        val mOptionValueAxisList: List<Float>? = graphCalculations.second
        val xAxis = binding.lineChart.xAxis
        xAxis.position = XAxis.XAxisPosition.BOTTOM
        xAxis.J(true)
        xAxis.I(1f)
        xAxis.h(1f)
        xAxis.j()
        // The X positions are indices 0..n-1, so the minimum is 0 in every branch. For example, 3
        // distinct times give a range of 0..2, and no times give 0..0.
        xAxis.F(
            if (mOptionTimeAxisList != null && mOptionTimeAxisList.size == 1) 0F
            else mOptionTimeAxisList?.firstOrNull()?.toFloat() ?: 0F
        )
        xAxis.E(mOptionTimeAxisList?.lastOrNull()?.toFloat() ?: 0F)

        val axisLeft = binding.lineChart.axisLeft
        // The price axis always starts at 0, whatever the lowest price is.
        axisLeft.F(0F)
        // With two or more distinct prices, the top is the highest price plus the gap between the
        // two lowest. For example, prices 10, 20 and 50 give 50 + (20 - 10) = 60. A single price
        // is used as the top itself, and no prices give 0.
        if ((mOptionValueAxisList?.size ?: 0) > 1) {
            val lastPrice = mOptionValueAxisList?.lastOrNull()
            axisLeft.E(
                if (mOptionValueAxisList != null && lastPrice != null)
                    (lastPrice + mOptionValueAxisList[1]) - (mOptionValueAxisList.getOrNull(0) ?: 0F)
                else 1F
            )
        } else {
            axisLeft.E(mOptionValueAxisList?.lastOrNull() ?: 0F)
        }
        // 0.5 is used when there is no poll or it has no inputPrice.
        axisLeft.I(activePollsData?.inputPrice ?: 0.5f)
        axisLeft.c0(true)
        binding.lineChart.axisRight.g(false)
        binding.lineChart.xAxis.H(false)
        binding.lineChart.axisLeft.valueFormatter = MyValueFormatter()
        binding.lineChart.legend.g(false)
        val description = Description()
        description.l("")
        binding.lineChart.description = description
        binding.lineChart.xAxis.G(false)
        binding.lineChart.axisLeft.c0(false)

        // Only the first set in lines goes into the chart data. lines is not cleared here, so each
        // call appends two more sets and the first one stays at index 0.
        binding.lineChart.data = LineData(lines.toList().firstOrNull())

        //show animation
        binding.lineChart.f(3000, Easing.x)

        //refresh
        binding.lineChart.invalidate()
    }

    /**
     * Finding Max Range for X and Y axis on Graph
     */
    private fun graphCalculations(data: PlottingData?): Pair<List<Int>?, List<Float>?> {
        // union returns a set, so a time present in both options counts once.
        val mTimesList =
            data?.option1?.map { AppUtils.parseTime(it?.time) }
                ?.union(data.option2?.map {
                    AppUtils.parseTime(
                        it?.time
                    )
                } ?: arrayListOf())        //list of X values(time)
        // one X position per distinct time, in sorted order
        val mOptionTimeAxisList: List<Int>? = mTimesList?.sorted()?.indices?.toList()

        // A null item or a null price in either option throws here, before mapNotNull can drop it.
        // Equal prices collapse into one entry.
        val mPriceList =
            data?.option1?.mapNotNull { it?.price!! }
                ?.union(data.option2?.mapNotNull { it?.price!! }
                    ?: arrayListOf())     //list of Y values(price)
        val mOptionValueAxisList: List<Float>? = mPriceList?.sorted()
        return Pair(mOptionTimeAxisList, mOptionValueAxisList)
    }

    /**
     * Agree Disagree Terms & Condition
     */
    private fun getDataForTermsCondition(data: Resource<LiveValviVo>): String {
        // When neither side is selected, this selects the favour side and uses the Hindi text with
        // no empty check, so a null text throws. The other branches fall back to English when the
        // Hindi text is null or empty.
        val mActionTobePerformed: String
        if (!binding.favourOption.isSelected && !binding.againstOption.isSelected) {
            binding.favourOption.isSelected = true
            mActionTobePerformed =
                if (hindiLanguageStatus) data.data?.response?.market?.ipFavourHindi!! else data.data?.response?.market?.ipFavour!!
        } else if (binding.favourOption.isSelected) {
            mActionTobePerformed =
                if (hindiLanguageStatus && !data.data?.response?.market?.ipFavourHindi.isNullOrEmpty()) data.data?.response?.market?.ipFavourHindi!! else data.data?.response?.market?.ipFavour!!
        } else {
            mActionTobePerformed =
                if (hindiLanguageStatus && !data.data?.response?.market?.ipAgainstHindi.isNullOrEmpty()) data.data?.response?.market?.ipAgainstHindi!! else data.data?.response?.market?.ipAgainst!!
        }
        // The labels are set as a side effect. Team labels are used only when isFantasyWar is
        // exactly "1", and a null flag gives the true/false labels.
        mAgree = if (hindiLanguageStatus) {
            if (data.data?.response?.market?.isFantasyWar.equals("1")) getString(R.string.teama_vis_hi) else getString(
                R.string.agree_vis_hi
            )
        } else {
            if (data.data?.response?.market?.isFantasyWar.equals("1")) getString(R.string.teama) else getString(
                R.string.true_
            )
        }
        mDisAgree = if (hindiLanguageStatus) {
            if (data.data?.response?.market?.isFantasyWar.equals("1")) getString(R.string.teamb_vis_hi) else getString(
                R.string.disagree_vis_hi
            )
        } else {
            if (data.data?.response?.market?.isFantasyWar.equals("1")) getString(R.string.teamb) else getString(
                R.string.false_
            )
        }
        return mActionTobePerformed
    }

    /**
     * The worker thread only posts the dismiss to the UI thread. If the fragment has no activity
     * by then, the tooltip is not dismissed.
     */
    private fun hide(tooltip: SimpleTooltip) {
        object : Thread() {
            override fun run() {
                activity?.runOnUiThread { tooltip.dismiss() }
            }
        }.start()
    }

    private fun hideProgress() {
        binding.contentLayout.visibility = View.VISIBLE
        binding.progressLayout.visibility = View.GONE
    }

    /**
     * Use for formatting Y axis value into rupee symbol
     */
    class MyValueFormatter() : ValueFormatter() {
        override fun getFormattedValue(value: Float): String {
            // Uses Float's own text, so 12.5 shows as "₹12.5" and 10 shows as "₹10.0".
            return "₹$value"
        }

        override fun getAxisLabel(value: Float, axis: AxisBase?): String {
            // The base ValueFormatter routes axis labels to getFormattedValue, so axis labels get
            // the rupee prefix too.
            val format = super.getAxisLabel(value, axis)
            return format
        }

        override fun getPointLabel(entry: Entry?): String {
            // A null entry yields "₹null".
            val format = "₹" + entry?.c()
            return format
        }
    }

    companion object {
        @kotlin.jvm.JvmStatic
        fun newInstance(): UpComingPollsGraphDetailsFragmentNew {
            return UpComingPollsGraphDetailsFragmentNew()
        }
    }
}
