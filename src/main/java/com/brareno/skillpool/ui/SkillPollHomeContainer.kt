package com.brareno.skillpool.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import app.ui.binding.SkillPollContainerBinding
import app.valviVo.adapter.PollsPagerAdapter
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator

/**
 * The Sport Polls home (SportPollsActivity): two tabs over PollsPagerAdapter, page 0 the live
 * polls and page 1 my polls. The pages reach the pager through [binding] to switch tabs.
 */
class SkillPollHomeContainer : Fragment() {

    /** The container's views: the tab strip and the pager ([pager] is the same view). */
    class Binding(val root: View, val tabLayout: TabLayout, val viewPager: ViewPager2) {
        val pager: ViewPager2 get() = viewPager
    }

    var binding: Binding? = null
        private set

    fun getHomeBinding(): Binding? = binding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val views = SkillPollContainerBinding.inflate(inflater, container, false)
        binding = Binding(views.root, views.tlSkillPoll, views.vpSkillPoll)
        return views.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val views = binding ?: return
        views.viewPager.adapter = PollsPagerAdapter(childFragmentManager, viewLifecycleOwner.lifecycle)
        TabLayoutMediator(views.tabLayout, views.viewPager) { tab, position ->
            tab.text = if (position == 0) "Live Polls" else "My Polls"
        }.attach()
        views.viewPager.setCurrentItem(selectedTab, false)
        views.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                selectedTab = position
            }
        })
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    companion object {
        /** The tab shown when the container opens again. */
        private var selectedTab = 0

        fun newInstance(): SkillPollHomeContainer = SkillPollHomeContainer()

        /** Forgets the remembered tab, so the next container opens on the live polls. */
        fun clearState() {
            selectedTab = 0
        }
    }
}
