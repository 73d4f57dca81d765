/*
 * Gives ViewPager2 three pages built on demand: the ranking page comes from its own factory, while
 * the prize and rules pages are nested fragments that build their views in code. Both nested pages
 * get the market by casting the hosting activity to PredictorLeaguesDetailsActivity. They read it
 * only when their view is created, so they show nothing under another host or before the market
 * details are loaded, and they do not refresh if the details change later.
 */
package com.brareno.skillpool.ui.adapter

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.brareno.skillpool.fromHtml
import com.brareno.skillpool.ui.prematch.PredictorLeaguesDetailsActivity
import com.brareno.skillpool.ui.prematch.ui.main.PredictorLeagueRankingFragment

/**
 * The tabs of a prediction league (PredictorLeaguesDetailsActivity): 0 the players' ranking,
 * 1 the prize breakup of the market, 2 its rules (the market's tips; the PDF opens from the
 * screen's own button).
 */
class LeagueDetailsPagerAdapter(activity: FragmentActivity, fragmentManager: FragmentManager) :
    FragmentStateAdapter(fragmentManager, activity.lifecycle) {

    /**
     * Must agree with createFragment below, where every position from 2 up falls to the rules
     * page.
     */
    override fun getItemCount(): Int = 3

    override fun createFragment(position: Int): Fragment = when (position) {
        0 -> PredictorLeagueRankingFragment.newInstance()
        1 -> PrizeBreakupPage()
        else -> RulesPage()
    }

    /** Rank ranges and the amount each wins, from the league's prize pool. */
    class PrizeBreakupPage : Fragment() {
        override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
            val list = LinearLayout(requireContext())
            list.orientation = LinearLayout.VERTICAL
            val padding = (16 * resources.displayMetrics.density).toInt()
            list.setPadding(padding, padding, padding, padding)
            // Another host type, a missing response or a missing market leaves market null, and
            // the page stays an empty padded list.
            val market = (activity as? PredictorLeaguesDetailsActivity)?.getPredictionMarketDetails()?.response?.market
            market?.prizePool?.forEach { prize ->
                val row = TextView(requireContext())
                // Example: from 1 and to 1 gives "Rank 1"; from 2 and to 5 gives "Rank 2 - 5".
                val ranks = if (prize.from == prize.to) "Rank ${prize.from}" else "Rank ${prize.from} - ${prize.to}"
                row.text = "$ranks: \u20B9${prize.amount}"
                list.addView(row)
            }
            return list
        }
    }

    /** The market's tips and rules text. */
    class RulesPage : Fragment() {
        override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
            val text = TextView(requireContext())
            val padding = (16 * resources.displayMetrics.density).toInt()
            text.setPadding(padding, padding, padding, padding)
            val market = (activity as? PredictorLeaguesDetailsActivity)?.getPredictionMarketDetails()?.response?.market
            // The tips go through the fromHtml extension, so HTML markup in them is rendered
            // rather than shown as text.
            text.text = market?.pollTips.fromHtml()
            return text
        }
    }
}
