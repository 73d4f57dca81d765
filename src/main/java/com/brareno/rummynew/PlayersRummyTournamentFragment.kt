/*
 * Shows a tournament's player list. onCreateView inflates the binding, and onViewCreated sets the
 * empty-state text and icon, then creates the adapter and links it to the hosting
 * RummyTournamentDetailsActivity. Callers then push data through setData, which shows either the
 * list or the empty text depending on whether ldb.tpr is present. setData touches the lateinit
 * binding, so it throws if called before onCreateView. Its adapter call is null-safe, so data sent
 * before onViewCreated is silently dropped.
 */
package com.brareno.rummynew

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.brareno.R
import app.ui.binding.RummyTournamentFragmentBinding

class PlayersRummyTournamentFragment :
    Fragment(),
    View.OnClickListener {
    private lateinit var binding: RummyTournamentFragmentBinding

    private var playersRummyTournamentAdapter: PlayersRummyTournamentAdapter? = null
    private fun setRecyclerView() {
        playersRummyTournamentAdapter = PlayersRummyTournamentAdapter()
        playersRummyTournamentAdapter?.let {
            // The cast throws if the hosting activity is not a RummyTournamentDetailsActivity.
            it.activity((activity as RummyTournamentDetailsActivity), this)
            binding.recyclerView.adapter = playersRummyTournamentAdapter
        }
    }

    companion object {
        @JvmStatic
        fun newInstance(): PlayersRummyTournamentFragment = PlayersRummyTournamentFragment()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        binding = RummyTournamentFragmentBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)

        binding.emptyText.text = getString(R.string.no_structure_data)
        binding.emptyText.setCompoundDrawablesWithIntrinsicBounds(
            0,
            R.mipmap.ic_no_structure,
            0,
            0,
        )

        setRecyclerView()
    }

    fun setData(ldb: Ldb?) {
        // A present but empty tpr still shows the list, just with no rows, rather than the empty
        // text.
        if (ldb?.tpr != null) {
            binding.recyclerView.visibility = View.VISIBLE
            binding.emptyText.visibility = View.GONE

            // The rows are copied into a fresh list, and update copies them again into the
            // adapter's own list.
            val list = ArrayList<Stpr>()
            ldb.tpr?.let {
                if (!it.isEmpty()) {
                    list.addAll(ldb.tpr)
                }
            }
            // Rows are always passed with isJoined false from here.
            playersRummyTournamentAdapter?.update(list, false)
        } else {
            binding.recyclerView.visibility = View.GONE
            binding.emptyText.visibility = View.VISIBLE
        }
    }

    /**
     * Clicks are accepted but nothing happens.
     */
    override fun onClick(v: View?) {}

    override fun onStop() {
        super.onStop()
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
    }
}
