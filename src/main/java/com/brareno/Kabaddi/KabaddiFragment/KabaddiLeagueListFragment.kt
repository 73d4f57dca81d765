/*
 * Shows the host KabaddiLeaguesActivity's matchLeagueList in a recycler view, or a message when
 * that list is empty or missing. onCreateView inflates the binding, and initViews installs the
 * layout manager and creates matchLeagues. initVariables must come after initViews, since it
 * passes matchLeagues!! to the adapter and then fills it. The fragment and the adapter share that
 * one list: updateLeagueList clears and refills it in place and then notifies the adapter. Outside
 * callers use refreshIfReady so that nothing touches the binding or adapter before initVariables
 * has run.
 */
package com.brareno.Kabaddi.KabaddiFragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.brareno.Fragments.BaseFragment
import com.brareno.Kabaddi.KabaddiActivities.KabaddiLeaguesActivity
import com.brareno.R
import com.brareno.bean.ResponseBeanModel.MatchLeagues
import com.brareno.bean.ResponseBeanModel.UserLeague
import f7.LeagueParentAdapter
import app.ui.binding.LeagueListBinding

class KabaddiLeagueListFragment : BaseFragment() {
    private var matchLeagues: ArrayList<MatchLeagues>? = null
    private lateinit var binding: LeagueListBinding
    /**
     * Set only in initVariables, after the adapter exists, so refreshIfReady does nothing until
     * then.
     */
    private var isReady = false
    private lateinit var leagueAdapter: LeagueParentAdapter
    /**
     * The scroll listener queries this same instance for the first fully visible position.
     */
    val layoutManager = LinearLayoutManager(mActivity)
    private var leaguesActivity: KabaddiLeaguesActivity? = null
    var userLeagues: ArrayList<UserLeague>? = null

    fun refreshIfReady() {
        if (isReady) {
            updateLeagueList()
        }
    }

    override fun initVariables() {
        isReady = true
        userLeagues = ArrayList()
        leaguesActivity = activity as KabaddiLeaguesActivity?
        leagueAdapter = LeagueParentAdapter(requireContext(), matchLeagues!!, leaguesActivity)
        // The adapter holds the matchLeagues instance itself, so later in-place refills show up
        // after a notify.
        binding.leagueRecyclerView.adapter = leagueAdapter
        binding.leagueRecyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                try {
                    // The activity's refresh layout is only enabled while the list is at its top
                    if (layoutManager.findFirstCompletelyVisibleItemPosition() > 0) {
                        (activity as KabaddiLeaguesActivity).refreshLayout.setEnabled(false)
                    } else {
                        (activity as KabaddiLeaguesActivity).refreshLayout.setEnabled(true)
                        // At the top, an active drag is stopped while the refresh layout's isRefreshing()
                        // returns true.
                        if (binding.leagueRecyclerView.scrollState == RecyclerView.SCROLL_STATE_DRAGGING)
                            if ((activity as KabaddiLeaguesActivity).refreshLayout.isRefreshing()) binding.leagueRecyclerView.stopScroll()
                    }
                } catch (e: Exception) {

                }
            }
        })
        // Fills the list once, right after the adapter is attached.
        refresh()
    }

    override fun initViews() {
        // Items are laid out from the bottom edge, so a short list sits at the bottom of the view.
        layoutManager.setStackFromEnd(true)
        binding.leagueRecyclerView.layoutManager = layoutManager
        // Must not be reassigned after initVariables, or the adapter would keep the old list.
        matchLeagues = ArrayList()
    }

    /**
     * Three cases: a list of 3 leagues is copied in and shown; an empty list shows the stay-tuned
     * text; a null list, or no activity, shows the not-found text.
     */
    fun updateLeagueList() {
        val leagues = leaguesActivity?.matchLeagueList
        if (leagues != null && leagues.size > 0) {
            // Refilled in place rather than replaced, keeping the adapter's reference valid.
            matchLeagues?.clear()
            matchLeagues?.addAll(leagues)
            binding.noLeagueText.visibility = View.GONE
            binding.leagueRecyclerView.visibility = View.VISIBLE
            leagueAdapter.notifyDataSetChanged()
        } else if (leagues != null && leagues.size == 0) {
            binding.noLeagueText.text = resources.getString(R.string.league_stay_tuned)
            binding.noLeagueText.visibility = View.VISIBLE
            binding.leagueRecyclerView.visibility = View.GONE
        } else {
            binding.noLeagueText.text = resources.getString(R.string.no_league_found)
            leagueAdapter.notifyDataSetChanged()
            binding.noLeagueText.visibility = View.VISIBLE
            binding.leagueRecyclerView.visibility = View.GONE
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = LeagueListBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Only delegates to updateLeagueList; initVariables also calls it for the first fill.
     */
    fun refresh() {
        updateLeagueList()
    }

    override fun onClick(v: View) {}
}
