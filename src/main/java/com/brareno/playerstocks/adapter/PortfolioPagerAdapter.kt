/*
 * Gives My Portfolio a fixed pair of pages. Position 0 builds a MyPortfolioFragment for type "1"
 * with the title Live; every other position builds one for "2" with the title Completed. With
 * BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, only the visible page reaches the resumed state.
 */
package com.brareno.playerstocks.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.brareno.playerstocks.fragment.MyPortfolioFragment

/** The two tabs of My Portfolio: live matches ("1") and completed matches ("2"). */
class PortfolioPagerAdapter(fragmentManager: FragmentManager) :
    FragmentPagerAdapter(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    override fun getCount(): Int = 2

    override fun getItem(position: Int): Fragment = MyPortfolioFragment(if (position == 0) "1" else "2")

    override fun getPageTitle(position: Int): CharSequence = if (position == 0) "Live" else "Completed"
}
