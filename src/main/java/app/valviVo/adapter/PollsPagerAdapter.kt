/*
 * Supplies a two-page pager. Page 0 gets LivePollsFragment from getInstance, and page 1 gets a new
 * MyPollsFragment.
 */
package app.valviVo.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.brareno.skillpool.ui.livepolls.LivePollsFragment
import com.brareno.skillpool.ui.mypolls.MyPollsFragment

class PollsPagerAdapter(fragment: FragmentManager, lifecycle: Lifecycle) : FragmentStateAdapter(fragment, lifecycle) {
    /**
     * Positions run from 0 to pageCount - 1, so this count must match the cases in createFragment.
     */
    private val pageCount = 2

    override fun createFragment(position: Int): Fragment = when (position) {
        0 -> LivePollsFragment.getInstance()
        1 -> MyPollsFragment.newInstance()
        else -> MyPollsFragment.newInstance()
    }

    override fun getItemCount(): Int = pageCount
}
