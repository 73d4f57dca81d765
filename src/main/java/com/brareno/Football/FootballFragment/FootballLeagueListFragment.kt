/*
 * Shows the host activity's football leagues in a RecyclerView, or a message in place of the list
 * when there are none. The fragment keeps one list instance, handed to the adapter in initViews,
 * and updateLeagueList refills it in place from the FootballLeaguesActivity's matchLeagues. The
 * initialized flag lets the host call refreshIfReady before the fragment has set itself up without
 * touching unbound views. A scroll listener turns the host's pull-to-refresh on only when the list
 * sits at its top.
 */
package com.brareno.Football.FootballFragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.brareno.Football.FootballActivities.FootballLeaguesActivity
import com.brareno.Fragments.BaseFragment
import com.brareno.R
import com.brareno.bean.ResponseBeanModel.MatchLeagues
import com.brareno.bean.ResponseBeanModel.UserLeague
import adapters.LeagueParentAdapterFootball
import app.ui.binding.FootballLeagueListBinding

class FootballLeagueListFragment : BaseFragment() {

    private var initialized = false
    private lateinit var binding: FootballLeagueListBinding


    private val layoutManager = LinearLayoutManager(mActivity)
    lateinit var userLeagues: ArrayList<UserLeague>
    var matchLeagues: ArrayList<MatchLeagues>? = null
    var leaguesActivity: FootballLeaguesActivity? = null
    lateinit var leagueParentAdapterFootball: LeagueParentAdapterFootball



    /**
     * Host-side entry point; calls before initVariables has run are ignored, since userLeagues and
     * leaguesActivity are not set up yet.
     */
    fun refreshIfReady() {
        if (initialized) {
            updateLeagueList()
        }
    }

    override fun initVariables() {
        // Set before the first refresh so later refreshIfReady calls from the host go through.
        initialized = true
        userLeagues = ArrayList()
        leaguesActivity = getActivity() as FootballLeaguesActivity?
        arguments
        refreshLeagues()
    }


    fun getLayoutManager(): LinearLayoutManager {
        return layoutManager
    }

    override fun initViews() {
        // Items are laid out from the bottom of the RecyclerView upwards.
        layoutManager.setStackFromEnd(true)
        binding.rvLeagues.layoutManager = layoutManager
        // This instance is shared with the adapter; updateLeagueList mutates it in place, so
        // reassigning matchLeagues later would leave the adapter showing a stale list.
        matchLeagues = java.util.ArrayList()
        leagueParentAdapterFootball = LeagueParentAdapterFootball(
            requireContext(),
            matchLeagues!!,
            mActivity as FootballLeaguesActivity?
        )
        binding.rvLeagues.adapter=leagueParentAdapterFootball

        // Pull-to-refresh is only enabled while the list is scrolled to the top
        binding.rvLeagues.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                try {
                    // A position of 0 means the first row is fully visible, so the list is at its
                    // top; NO_POSITION (-1) also falls into the enabling branch.
                    if (layoutManager.findFirstCompletelyVisibleItemPosition() > 0) {
                        (activity as FootballLeaguesActivity).refreshLayout.setEnabled(false)
                    } else {
                        (activity as FootballLeaguesActivity).refreshLayout.setEnabled(true)
                        // A user drag during an active refresh is halted so the list cannot move
                        // while data reloads.
                        if (binding.rvLeagues.scrollState == RecyclerView.SCROLL_STATE_DRAGGING) {
                            if ((activity as FootballLeaguesActivity).refreshLayout.isRefreshing()) {
                                binding.rvLeagues.stopScroll()
                            }
                        }
                    }
                } catch (e: java.lang.Exception) {

                }
            }
        })

    }

    /**
     * A non-empty host list is copied and shown. An empty one shows the stay-tuned message and a
     * null one falls through to the no-league message, with the list hidden.
     */
    fun updateLeagueList() {
        // Non-empty case, e.g. a host list of 3 leagues leaves exactly those 3 here, because clear
        // runs before addAll.
        if (leaguesActivity?.matchLeagues != null &&  leaguesActivity?.matchLeagues?.size!! > 0) {
            matchLeagues?.clear()
            matchLeagues?.addAll(leaguesActivity?.matchLeagues!!)
            binding.tvMessage.visibility = View.GONE
            binding.rvLeagues.visibility = View.VISIBLE
            leagueParentAdapterFootball.notifyDataSetChanged()
            return
        }

        // An empty but non-null host list means leagues exist as a concept but none are out yet.
        if (leaguesActivity?.matchLeagues != null && leaguesActivity?.matchLeagues?.size!! == 0) {
            binding.tvMessage.text=(resources.getString(R.string.league_stay_tuned))
            binding.tvMessage.visibility = View.VISIBLE
            binding.rvLeagues.visibility = View.GONE
            return
        }
        // Reached when leaguesActivity or its matchLeagues is null; the local list keeps whatever
        // it held before, only hidden.
        binding.tvMessage.text=(resources.getString(R.string.no_league_found))
        leagueParentAdapterFootball.notifyDataSetChanged()
        binding.tvMessage.visibility = View.VISIBLE
        binding.rvLeagues.visibility = View.GONE
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,savedInstanceState: Bundle?): View?{
        binding =FootballLeagueListBinding.inflate(inflater, container, false)
        return binding.root
    }


    override fun onClick(view: View?) {
    }



    /**
     * Delegates to updateLeagueList without the initialized check.
     */
    fun refreshLeagues() {
        updateLeagueList()
    }

}
