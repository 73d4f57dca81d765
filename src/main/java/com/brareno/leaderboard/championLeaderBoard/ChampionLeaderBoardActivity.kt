/*
 * Shows the champion leaderboard as a ViewPager2 tabbed into "ongoing" and "concluded" pages.
 * onCreate inflates the binding and wires the header clicks before calling initViews. That order
 * matters because initViews reads the lateinit binding. initViews connects the pager adapter,
 * links the tabs through TabLayoutMediator and sets up pull-to-refresh. Refreshing asks the page
 * under the selected tab to fetch its leaderboards again.
 */
package com.brareno.leaderboard.championLeaderBoard

import android.os.Bundle
import android.view.View
import androidx.viewpager2.widget.ViewPager2
import com.brareno.Activities.BaseActivity
import com.brareno.R
import app.adapters.ChampionPagerAdapter
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import app.ui.binding.ChampionLeaderBoardBinding

class ChampionLeaderBoardActivity : BaseActivity() {
    private lateinit var binding: ChampionLeaderBoardBinding
    private lateinit var tabsLayout: TabLayout
    lateinit var viewPager: ViewPager2

    override fun initViews() {
        tabsLayout = binding.tabs

        val adapter = ChampionPagerAdapter(this, supportFragmentManager)
        viewPager = binding.viewPager
        viewPager.adapter = adapter
        // Pages up to two positions away from the current one stay attached, so both tabbed pages
        // keep their fragments when the user switches between them.
        viewPager.offscreenPageLimit = 2
        // tabsLayout must already be assigned above, because the mediator built in this call reads
        // it.
        tablayouInitialization(viewPager)
        // Setting Swipe listener for SwipeRefreshLayout
        binding.swipeRefreshLayout.setOnRefreshListener {
            // The spinner is hidden at once, and it does not stay visible while the fetch runs.
            binding.swipeRefreshLayout.isRefreshing = false
            val currentTabPosition = tabsLayout.selectedTabPosition
            // The fragment is looked up by the tag ViewPager2 gives the page at the selected
            // tab's position. A null result skips the fetch.
            val fragment = supportFragmentManager.findFragmentByTag(
                "f$currentTabPosition"
            ) as? OnGoingAndConcludedChampionLBFragment
            fragment?.fetchLeaderboards()
        }
    }

    override fun initVariables() {}

    override fun onClick(v: View) {
        // The back arrow and the title both close the screen as a back press.
        when (v?.id) {
            R.id.iv_back -> {
                onBackPressed()
            }

            R.id.tv_title -> {
                onBackPressed()
            }

            R.id.iv_info -> {

            }

        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStatusBarColor("#272727")
        binding = ChampionLeaderBoardBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.ivBack.setOnClickListener(this)
        binding.tvTitle.setOnClickListener(this)
        binding.ivInfo.setOnClickListener(this)
        initViews()
    }

    fun tablayouInitialization(viewPager: ViewPager2) {
        // Create TabLayoutMediator
        TabLayoutMediator(tabsLayout, viewPager) { tab, position ->
            when (position) {
                0 -> tab.text = getString(R.string.ongoing)
                1 -> tab.text = getString(R.string.concluded)
            }
        }.attach()
    }
}
