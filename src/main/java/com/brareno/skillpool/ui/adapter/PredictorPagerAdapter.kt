package com.brareno.skillpool.ui.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.brareno.skillpool.ui.livepolls.MyBidsPredictorPollFragmentNew
import com.brareno.skillpool.ui.livepolls.UpComingPollsGraphDetailsFragmentNew

/**
 * The three tabs of the market detail (PredictorStatsFantasyGraphDeatilsActivity): 0 the
 * details, 1 and 2 my bids on the first and the second option (type "1" / "2").
 */
class PredictorPagerAdapter(activity: FragmentActivity, fragmentManager: FragmentManager) :
    FragmentStateAdapter(fragmentManager, activity.lifecycle) {

    override fun getItemCount(): Int = 3

    override fun createFragment(position: Int): Fragment = when (position) {
        0 -> UpComingPollsGraphDetailsFragmentNew.newInstance()
        1 -> MyBidsPredictorPollFragmentNew.newInstance("1")
        else -> MyBidsPredictorPollFragmentNew.newInstance("2")
    }
}
