/*
 * Shows the leaderboard screen. onCreate inflates the layout, binds the shared header toolbar from
 * the same root view, and sends header taps to onClick. On first creation it adds
 * AllLeaderBoardFragment into the fragment container. In onClick, the back control closes the
 * screen and the wallet icon opens WalletActivity.
 */
package com.brareno.leaderboardArcade

import android.content.Intent
import android.os.Bundle
import android.view.View
import com.brareno.Activities.BaseActivity
import com.brareno.Activities.WalletActivity
import com.brareno.R
import app.ui.binding.ActivityAllLeaderBoardBinding
import app.ui.binding.HeaderToolbarBinding

class AllLeaderBoardActivity : BaseActivity() {
    private lateinit var binding: ActivityAllLeaderBoardBinding
    /**
     * Adds rather than replaces, so it must only run when the container is empty. Otherwise a
     * second fragment would be stacked over the first.
     */
    private fun setFragment() {
        val fragmentManager = supportFragmentManager
        val ft = fragmentManager.beginTransaction()
        ft.add(R.id.fragment_container, AllLeaderBoardFragment(), null)
        ft.commit()
    }

    override fun initViews() {
        TODO("Not yet implemented")
    }

    override fun initVariables() {
        TODO("Not yet implemented")
    }

    override fun onClick(view: View) {
        when(view?.id){
            R.id.ll_back->finish()

            R.id.iv_wallet ->{
                val intent = Intent(this@AllLeaderBoardActivity, WalletActivity::class.java)
                intent.putExtra("FROM_GA", "")
                startActivity(intent)
            }

            R.id.iv_how_it_work ->{

            }
        }
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStatusBarColor("#272727")
        binding=ActivityAllLeaderBoardBinding.inflate(layoutInflater)
        // The header views are looked up inside the activity's own root, so this layout must
        // contain the toolbar's view ids.
        val header= HeaderToolbarBinding.bind(binding.root)
        setContentView(binding.root)

        // The header's title, back, wallet and how-it-works views all come from the bound toolbar,
        // and taps on them are handled by onClick.
        header.tvTitle.text= resources.getString(R.string.leaderboard)
        header.llBack.setOnClickListener(this)
        header.ivWallet.setOnClickListener(this)
        header.ivHowItWork.setOnClickListener(this)

        header.ivHowItWork.visibility=View.GONE

        // After recreation the fragment manager restores the fragment on its own. Adding it again
        // here would duplicate it.
        if (savedInstanceState == null) {
            setFragment()
        }
    }
}
