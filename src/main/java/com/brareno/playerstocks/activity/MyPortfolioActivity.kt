/*
 * Builds a two-tab portfolio screen: the layout binding is inflated, the header toolbar binding is
 * bound onto the same root, and header clicks are routed through onClick. PortfolioPagerAdapter
 * feeds the view pager, the tab layout is synced to it, and each tab then gets a custom view whose
 * text views are looked up and kept as fields. Tab selection only records the chosen tab as a
 * string code in selectedTab.
 */
package com.brareno.playerstocks.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.brareno.Activities.BaseActivity
import com.brareno.Activities.StaticContentWebViewActivity
import com.brareno.Activities.WalletActivity
import com.brareno.R
import com.google.android.material.tabs.TabLayout
import com.brareno.playerstocks.adapter.PortfolioPagerAdapter
import app.ui.binding.ActivityMyPortfolioBinding
import app.ui.binding.HeaderToolbarBinding

class MyPortfolioActivity : BaseActivity(),
    TabLayout.OnTabSelectedListener {

    lateinit var binding: ActivityMyPortfolioBinding
    private lateinit var headerToolbarBinding: HeaderToolbarBinding

    var isFirstLoad: Boolean = true

    var activeCountView: TextView? = null
    var completedCountView: TextView? = null
    var filterKey: String = ""
    /**
     * Starts as "1" to match tab 0, because the tab listener is attached after the tabs exist and
     * is not called for the tab that is already selected.
     */
    var selectedTab = "1"

    lateinit var pagerAdapter: PortfolioPagerAdapter

    // ─────────────────────────────────────────────
    // LIFECYCLE
    // ─────────────────────────────────────────────
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityMyPortfolioBinding.inflate(layoutInflater)
        // Looks up the header views inside the activity's own inflated root instead of inflating a
        // separate header layout.
        headerToolbarBinding = HeaderToolbarBinding.bind(binding.root)
        setContentView(binding.root)

        // ── Header ────────────────────────────────
        headerToolbarBinding.llBack.setOnClickListener(this)
        headerToolbarBinding.ivWallet.setOnClickListener(this)
        headerToolbarBinding.ivHowItWork.setOnClickListener(this)
        headerToolbarBinding.tvTitle.text = "My Portfolio"

        pagerAdapter = PortfolioPagerAdapter(supportFragmentManager)
        binding.viewPager.adapter = pagerAdapter

        // Creates one tab per adapter page, which is why the getTabAt calls below use safe calls:
        // an index past the adapter's page count gives null and the step is skipped.
        binding.tabLayout.setupWithViewPager(binding.viewPager)

        binding.tabLayout.getTabAt(0)
            ?.setCustomView(R.layout.tb_item_player_stocks_active)

        binding.tabLayout.getTabAt(1)
            ?.setCustomView(R.layout.tb_item_player_stocks_active)

        binding.tabLayout.addOnTabSelectedListener(this)

        // These lookups must follow setCustomView, since the ids come from the custom layout
        // placed inside each tab's view; a missing id leaves the field null.
        activeCountView = binding.tabLayout.getTabAt(0)
            ?.view?.findViewById(R.id.tv_active_count)

        completedCountView = binding.tabLayout.getTabAt(1)
            ?.view?.findViewById(R.id.tv_batting)

        // Uses a safe call, so nothing is set when the second tab or its text view was not found.
        completedCountView?.text = "Completed"

    }



    // ─────────────────────────────────────────────
    // INIT
    // ─────────────────────────────────────────────
    override fun initVariables() {

    }

    override fun initViews() {

    }


    // ─────────────────────────────────────────────
    // CLICKS
    // ─────────────────────────────────────────────
    override fun onClick(v: View) {

        when (v.id) {

            R.id.ll_back -> {
                finish()
            }

            R.id.iv_wallet -> {
                val intent = Intent(this, WalletActivity::class.java)
                intent.putExtra("FROM_GA", "")
                startActivity(intent)
            }

            R.id.iv_how_it_work -> {
                // Opens the web view with the integer extra load_static_url, the same value the
                // match details screen sends from its how-it-works link.
                val intent = Intent(this,
                        StaticContentWebViewActivity::class.java)
                intent.putExtra(
                    "load_static_url",
                    24
                )
                startActivity(intent)
            }
        }
    }

    override fun onTabSelected(tab: TabLayout.Tab?) {
        // Throws if the tab is null. Position 0 maps to "1" and position 1 to "2"; any other
        // position leaves selectedTab unchanged.
        val position = tab!!.position
        if (position == 0) {
            selectedTab = "1"
        } else {
            if (position == 1) {
                selectedTab = "2"
            }
        }
    }

    override fun onTabUnselected(tab: TabLayout.Tab?) = Unit

    override fun onTabReselected(tab: TabLayout.Tab?) = Unit
}
