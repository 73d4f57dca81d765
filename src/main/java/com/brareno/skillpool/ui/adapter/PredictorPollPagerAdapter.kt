package com.brareno.skillpool.ui.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.brareno.skillpool.ui.livepolls.MyBidsPredictorPollFragment
import com.brareno.skillpool.ui.livepolls.UpComingPollsGraphDetailsFragment

/**
 * The three tabs of the older market detail (PredictorPollMyBidsGraphDeatilsActivityNew): 0 the
 * details, 1 and 2 my bids on the first and the second option (type "1" / "2").
 */
class PredictorPollPagerAdapter(activity: FragmentActivity, fragmentManager: FragmentManager) :
    FragmentStateAdapter(fragmentManager, activity.lifecycle) {

    override fun getItemCount(): Int = 3

    override fun createFragment(position: Int): Fragment = when (position) {
        0 -> UpComingPollsGraphDetailsFragment.newInstance()
        1 -> MyBidsPredictorPollFragment.newInstance("1")
        else -> MyBidsPredictorPollFragment.newInstance("2")
    }
}
