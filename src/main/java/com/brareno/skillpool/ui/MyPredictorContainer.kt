/*
 * Hosts a two-tab switch between live and closed poll lists for one match. The match key arrives
 * in the arguments under MATCH_KEY and is handed unchanged to whichever child poll fragment is
 * shown. Each tab listener marks its own tab selected, clears the other and calls
 * showPollFragment, which swaps a new child into the container. When the view is created, the host
 * activity's matchStatus picks the starting tab by simulating a click, so the first child is
 * loaded through the same listener path.
 */
package com.brareno.skillpool.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.brareno.Activities.JoinedLeagueActivity
import com.brareno.Football.FootballActivities.FootballJoinedLeagueActivity
import com.brareno.Kabaddi.KabaddiActivities.KabaddiJoinedLeagueActivity
import com.brareno.R
import com.brareno.skillpool.ui.newmyevent.ui.main.ClosedPollFragment
import com.brareno.skillpool.ui.newmyevent.ui.main.LivePollFragment
import app.ui.binding.FragmentPredictorContainerBinding

class MyPredictorContainer : Fragment() {

    private lateinit var binding: FragmentPredictorContainerBinding
    /**
     * Starts as an empty string, but becomes null if the arguments lack MATCH_KEY; whatever value
     * it holds is passed on to the child fragments as is.
     */
    var matchKey: String? = ""
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentPredictorContainerBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The key must be read before the performClick calls below, because those clicks build the
        // child fragment from matchKey.
        arguments?.let {
            matchKey = it.getString("MATCH_KEY")
        }
        binding.liveTab.setOnClickListener {
            // The isSelected guard makes a repeat tap on the active tab a no-op, so the current
            // child fragment is not rebuilt.
            if (!binding.liveTab.isSelected) {// live click
                binding.liveTab.isSelected = true
                binding.closedTab.isSelected = false
                showPollFragment(1)
            }
        }

        binding.closedTab.setOnClickListener {
            if (!binding.closedTab.isSelected) { // closed click
                binding.liveTab.isSelected = false
                binding.closedTab.isSelected = true
                showPollFragment(2)
            }
        }
        // The three league activities are checked one by one because each exposes its own
        // matchStatus. Only "completed" opens the closed tab; any other value, including null,
        // opens the live tab.
        if (activity is JoinedLeagueActivity) {
            (activity as JoinedLeagueActivity)?.apply {
                if (matchStatus == "completed") { // completed
                    binding.closedTab.performClick()
                } else {
                    binding.liveTab.performClick() // live
                }
            }
        } else if(activity is FootballJoinedLeagueActivity){
            (activity as FootballJoinedLeagueActivity)?.apply {
                if ( matchStatus== "completed") { // completed
                    binding.closedTab.performClick()
                } else {
                    binding.liveTab.performClick() // live
                }
            }
        } else if(activity is KabaddiJoinedLeagueActivity){
            (activity as KabaddiJoinedLeagueActivity)?.apply {
                if ( matchStatus== "completed") { // completed
                    binding.closedTab.performClick()
                } else {
                    binding.liveTab.performClick() // live
                }
            }
        }else {
            binding.liveTab.performClick() // live
        }

    }

    /**
     * A pollMode of 1 shows live polls and 2 shows closed polls; any other value changes nothing.
     * Each call creates a new child and replaces whatever occupies R.id.container in the child
     * fragment manager.
     */
    fun showPollFragment(pollMode: Int) {
        when (pollMode) {
            1 -> {
                val arg = Bundle().apply {
                    putString("MATCH_KEY", matchKey)
                }
                LivePollFragment.newInstance().let {
                    it.arguments = arg
                    val ft = childFragmentManager.beginTransaction()
                    ft?.replace(R.id.container, it)
                    ft?.commit()
                }
            }
            2 -> { // show closed poll
                val arg = Bundle().apply {
                    putString("MATCH_KEY", matchKey)
                }
                ClosedPollFragment.newInstance().let {
                    it.arguments = arg
                    val ft = childFragmentManager.beginTransaction()
                    ft?.replace(R.id.container, it)
                    ft?.commit()
                }
            }
        }

    }


}
