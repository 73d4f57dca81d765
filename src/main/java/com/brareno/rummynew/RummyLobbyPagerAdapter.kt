/*
 * Supplies a two-page tab pager: position 0 shows the lobby fragment and position 1 the tournament
 * fragment, with titles taken from TAB_TITLES.
 */
package com.brareno.rummynew

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

class RummyLobbyPagerAdapter(private val context: Context, fm: FragmentManager) :
    FragmentPagerAdapter(fm) {

    override fun getItem(position: Int): Fragment {
        return when (position) {
            0 ->  RummyLobbyFragment.newInstance()
            else -> {
                 RummyTournamentFragment.newInstance()
            }
        }
    }

    override fun getCount(): Int {
        return 2
    }

    override fun getPageTitle(position: Int): CharSequence {
        // Positions index straight into TAB_TITLES, so 0 gives the games string and 1 gives the
        // tournaments string.
        return context.resources.getString(TAB_TITLES[position])
    }
}
