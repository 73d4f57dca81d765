/*
 * Serves a FragmentPagerAdapter two fixed pages, position 0 the live events and any other position
 * the closed ones, with titles to match. BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT lets only the page
 * on screen reach the resumed state, while the pages next to it stay started.
 */
package com.brareno.skillpool.ui.adapter

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.brareno.skillpool.ui.newmyevent.ui.main.ClosedPollFragment
import com.brareno.skillpool.ui.newmyevent.ui.main.LivePollFragment

/** The two tabs of My Events: the live events joined and the closed ones. */
class MyEventPagerAdapter(private val context: Context, fragmentManager: FragmentManager) :
    FragmentPagerAdapter(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    /**
     * getItem and getPageTitle branch only on position 0, so raising this count would repeat the
     * closed page.
     */
    override fun getCount(): Int = 2

    override fun getItem(position: Int): Fragment =
        if (position == 0) LivePollFragment.newInstance() else ClosedPollFragment.newInstance()

    override fun getPageTitle(position: Int): CharSequence = if (position == 0) "Live" else "Closed"
}
