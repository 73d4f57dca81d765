/*
 * Shows the user's events as swipeable tabs. onCreate inflates the view binding, sets the status
 * bar color and then calls initViews. initViews attaches a MyEventPagerAdapter to the view pager,
 * links the tab strip to that pager, and wires up the back and wallet buttons.
 */
package com.brareno.skillpool.ui.newmyevent

import android.content.Intent
import android.os.Bundle
import android.view.View
import com.brareno.Activities.BaseActivity
import com.brareno.Activities.WalletActivity
import com.brareno.R
import app.ui.binding.ActivityMyEventNewBinding
import com.brareno.skillpool.ui.adapter.MyEventPagerAdapter

class MyEventActivityNew : BaseActivity() {
    private var viewsMap = mutableMapOf<Int, View>()

    private lateinit var binding: ActivityMyEventNewBinding
    override fun initVariables() {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMyEventNewBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setStatusBarColor("#1D2125")
        initViews()
        initVariables()
    }
    override fun initViews() {
        val adapter =
            MyEventPagerAdapter(this, supportFragmentManager)
        binding.viewPager.adapter = adapter
        // This runs after the adapter is set so that the tab strip builds one tab per page from
        // that adapter's titles.
        binding.tabs.setupWithViewPager(binding.viewPager)
        binding.backButton.setOnClickListener {
           onBackClick(it)
        }
        binding.walletButton.setOnClickListener {
            onWalletClick(it)
        }

        binding.titleText.setText(R.string.my_event)
    }

        private fun onWalletClick(view: View) {
            val intent =
                Intent(this@MyEventActivityNew, WalletActivity::class.java)
            // The wallet screen receives this extra to mark that it was opened from the header's
            // wallet button.
            intent.putExtra("FROM_GA", "from header")
            startActivity(intent)
        }

    private fun onBackClick(view: View) {
        onBackPressed()
    }


}
