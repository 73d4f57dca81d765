/*
 * Hosts a leaderboard screen. onCreate inflates the layout and sends clicks on the back arrow, the
 * title and the info icon to onClick. It then places one LeaderBoardMainFragment in
 * fragment_container under the tag "HELLO". When the activity is recreated, the fragment manager
 * already holds that fragment under the tag, so it is reused rather than added a second time. The
 * info icon starts WebViewActivity with a fixed page address in the "webview_url" extra.
 */
package com.brareno.leaderboard

import android.content.Intent
import android.os.Bundle
import android.view.View
import com.brareno.Activities.BaseActivity
import com.brareno.Activities.WebViewActivity
import com.brareno.R
import com.brareno.Fragments.LeaderBoardMainFragment
import app.ui.binding.LeaderBoardActivityBinding

class LeaderBoardActivityFirst : BaseActivity()  {
    private lateinit var containerFragment: LeaderBoardMainFragment
    private lateinit var binding: LeaderBoardActivityBinding

    override fun initViews() {
        TODO("Not yet implemented")
    }

    override fun initVariables() {
        TODO("Not yet implemented")
    }

    override fun onClick(v: View) {
        // The back arrow and the title both act as a back press.
        when (v?.id) {
            R.id.iv_back -> {
                onBackPressed()
            }

            R.id.tv_title -> {
                onBackPressed()
            }

            R.id.iv_info -> {
                val contestInfo = Intent(this, WebViewActivity::class.java)
                contestInfo.putExtra(
                    "webview_url",
                    "https://www.sportsbaazi.com/cashbomb/"
                )
                startActivity(contestInfo)
            }

        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStatusBarColor("#272727")
        binding = LeaderBoardActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.ivBack.setOnClickListener(this)
        binding.tvTitle.setOnClickListener(this)
        binding.ivInfo.setOnClickListener(this)
        // The safe cast gives null both when no fragment has the tag and when the one found is of
        // another type, and in either case a new one is created.
        val restoredFragment = supportFragmentManager.findFragmentByTag("HELLO") as? LeaderBoardMainFragment
        if (restoredFragment != null) {
            containerFragment = restoredFragment
        } else {
            val fragmentTransaction = supportFragmentManager.beginTransaction()
            containerFragment = LeaderBoardMainFragment()
            // The tag given here must match the one looked up above, or every recreation would
            // stack another copy in the container.
            fragmentTransaction.add(R.id.fragment_container, containerFragment, "HELLO")
            fragmentTransaction.commit()
        }
    }
}
