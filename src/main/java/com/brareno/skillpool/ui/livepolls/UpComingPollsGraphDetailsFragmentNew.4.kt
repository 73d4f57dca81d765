package com.brareno.skillpool.ui.livepolls

import analytics.Analytics
import android.content.Intent
import android.view.View
import androidx.fragment.app.Fragment
import com.brareno.Activities.StaticContentWebViewActivity
import com.brareno.Interfaces.INetworkEvent
import com.brareno.R
import com.brareno.skillpool.model.GraphData
import com.brareno.skillpool.model.LiveValviVo
import com.brareno.skillpool.model.Market
import com.brareno.skillpool.ui.bottomsheets.ExitPortFolioBottomFragment
import com.github.mikephil.charting.data.Entry
import app.ui.binding.FragmentUpComingPollsGraphBinding
import ec.b_2
import hc.k_2
import hc.l_2

class UpComingPollsGraphDetailsFragmentNew : Fragment(), View.OnClickListener,
    OnOkButtonClickListener, INetworkEvent {
    private lateinit var binding: FragmentUpComingPollsGraphBinding
    private var mMarket: Market? = null
    private var portfolioInvestment: Float? = null
    private var portfolioSoldAt: Float? = null
    private var returnInExitedPoll: Float? = null
    private val lines = ArrayList<l_2>()
    /**
     * Starts at 1, so the first click shows the last option, then both, then the first.
     */
    private var counter: Int = 1

    // Cycles the chart between the first option, the last option and both options.
    private fun onGraphOptionClicked(details: LiveValviVo?) {
        when (counter) {
            0 -> {
                binding.tvSelectedOption.text = details?.response?.market?.options?.first()?.name
                counter = 1
                // first() and last() throw NoSuchElementException if lines is empty; the same
                // holds for an empty options list.
                binding.lineChart.data = k_2(lines.toList().first())
                binding.lineChart.f(1000, b_2.a)
                binding.lineChart.invalidate()
            }
            1 -> {
                binding.tvSelectedOption.text = details?.response?.market?.options?.last()?.name
                counter = 2
                binding.lineChart.data = k_2(lines.toList().last())
                binding.lineChart.f(1000, b_2.a)
                binding.lineChart.invalidate()
            }
            2 -> {
                binding.tvSelectedOption.text = getString(R.string.both)
                // Counter resets only here, after "both", so the cycle repeats.
                binding.lineChart.data = k_2(lines.toList())
                binding.lineChart.f(1000, b_2.a)
                binding.lineChart.invalidate()
                counter = 0
            }
        }
    }

    private fun onStaticContentClicked() {
        val intent = Intent(activity, StaticContentWebViewActivity::class.java)
        intent.putExtra("load_static_url", 22)
        startActivity(intent)
    }

    private fun onExitPortfolioClicked() {
        if (mMarket != null) {
            var matchName = ""
            if (mMarket?.matches != null) {
                if (mMarket?.matches?.size!! > 0) {
                    matchName = mMarket?.matches?.get(0)?.matchName ?: ""
                }
            }
            // Analytics is logged only when a market is set, with an empty match name if there are
            // no matches. The sheet below still opens, with null amounts passed as 0.
            Analytics.logExitPortfolioClicked("Details Tab", mMarket?.question, mMarket?.marketId, matchName)
        }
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
        // A null tag reads as "null" here, so it takes the hide branch.
        if (binding.llViewTeams.tag.toString() == "1") {
            getTeamDetailAPI()
        } else {
            binding.teamsContainer.visibility = View.GONE
            binding.tvViewTeams.text = getString(R.string.view_teams)
            // Resetting the tag to "1" makes the next click call getTeamDetailAPI again.
            binding.llViewTeams.tag = "1"
            binding.llViewTeams.setBackgroundDrawable(resources.getDrawable(R.drawable.self_team_bg))
            binding.tvViewTeams.setTextColor(resources.getColor(R.color.white))
            binding.ivViewTeamsArrow.setImageResource(R.mipmap.ic_compare_arrow_down)
        }
    }

    private fun option1DataSet(list: List<GraphData?>?): List<Entry> {
        val entries = ArrayList<Entry>()
        // The x value is the list index, so sorting by x keeps the input order. For example,
        // prices [0.4, 0.6] give (0, 0.4), (1, 0.6). A null list gives no entries, while a null
        // item or price throws.
        list?.forEachIndexed { index, data ->
            entries.add(Entry(index.toFloat(), data?.price!!))
        }
        return entries.sortedWith(compareBy { it.x })
    }

    private fun option2DataSet(list: List<GraphData?>?): List<Entry> {
        val entries = ArrayList<Entry>()
        list?.forEachIndexed { index, data ->
            entries.add(Entry(index.toFloat(), data?.price!!))
        }
        return entries.sortedWith(compareBy { it.x })
    }
}
