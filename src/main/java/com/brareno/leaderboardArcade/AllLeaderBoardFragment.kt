/*
 * Lists the leaderboards a player can open. onViewCreated keeps only the entries from the
 * application's setLeaderboardAvailable collection whose android flag is 1. It shows or hides the
 * world cup row based on a stored preference count. It then gives the filtered list to
 * AllLeaderboardAdapter on a vertical LinearLayoutManager. Taps on the world cup row reach onClick
 * and open WCLandingLeaderBoardActivity.
 */
package com.brareno.leaderboardArcade

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.brareno.Activities.BrareNoApplication
import com.brareno.Fragments.BaseFragment
import com.brareno.R
import com.brareno.leaderboard.WCLandingLeaderBoardActivity
import com.brareno.AppPrefrences.AppPreference
import app.ui.binding.FragmentAllLeaderBoardBinding

class AllLeaderBoardFragment : BaseFragment() {
    private lateinit var binding:FragmentAllLeaderBoardBinding
    private var allLeaderboardAdapter: AllLeaderboardAdapter?=null
    private lateinit var linearLayoutManager: LinearLayoutManager

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The binding is created here and read in onViewCreated. The fragment lifecycle runs
        // onCreateView first, so the lateinit field is set before use.
        binding=FragmentAllLeaderBoardBinding.inflate(layoutInflater,container,false)
        return binding.root

    }


    override fun initViews() {
    }

    override fun initVariables() {
    }

    override fun onClick(v: View?) {
        // clickableView also routes here, but only the world cup row's id has a branch.
        when(v?.id){
            R.id.ll_worldcup_leaderboard -> {
                startActivity(Intent(activity, WCLandingLeaderBoardActivity::class.java))
            }
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.clickableView.setOnClickListener(this)
        // The adapter gets this new list, not the application's collection. For entries whose
        // android flags are 1, 0 and 1, the list holds two rows.
        val list = ArrayList<AllGamesDetails>()
        // Only games enabled for Android are listed
        (requireContext().applicationContext as BrareNoApplication).setLeaderboardAvailable.let {
            for (i in it){
                if (i.android == 1) {
                    list.add(i)
                }
            }
        }


        binding.llWorldcupLeaderboard.setOnClickListener(this)
        // A stored count of 0 hides the world cup row. Any other value, negative ones included,
        // shows it.
        if (AppPreference.INSTANCE.getIntegerCount(AppPreference.SharedPreferencesKeys.isWCBoardVisible.toString()) == 0)
           binding.llWorldcupLeaderboard.visibility=View.GONE
        else
            binding.llWorldcupLeaderboard.visibility=View.VISIBLE

        // The adapter keeps a reference to this list. Later changes to it appear only after a
        // notify call.
        allLeaderboardAdapter = AllLeaderboardAdapter(requireContext(), list)
        linearLayoutManager = LinearLayoutManager(requireContext())
        binding.rvLeaderboard.layoutManager = linearLayoutManager
        binding.rvLeaderboard.adapter = allLeaderboardAdapter
        allLeaderboardAdapter?.notifyDataSetChanged()
    }
}
