/*
 * Shows a tournament's structure list in a RecyclerView, or an empty-state message with an icon
 * when there is nothing to show. onCreateView inflates the binding, onViewCreated fills the
 * empty-state view and builds the adapter, and the host later calls setData to switch between the
 * two views. setData must come after onCreateView, or reading the lateinit binding throws.
 */
package com.brareno.rummynew

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.brareno.R
import app.ui.binding.RummyTournamentFragmentBinding

/**
 *   Fragment class to show rummy structure data
 * */

class StructureRummyTournamentFragment : Fragment(), View.OnClickListener {

    private var structureRummyAdapter: StructureRummyTournamentAdapter? = null
    private lateinit var binding: RummyTournamentFragmentBinding

    /**
     * A null or empty list hides the list and shows the empty text without calling update on the
     * adapter. Before onViewCreated, the adapter is null and the update is skipped.
     */
    fun setData(listData: List<Str>?) {
        if (listData != null && listData.isNotEmpty()) {
            binding.recyclerView.visibility = View.VISIBLE
            binding.emptyText.visibility = View.GONE
            structureRummyAdapter?.update(listData)
        } else {
            binding.recyclerView.visibility = View.GONE
            binding.emptyText.visibility = View.VISIBLE
        }
    }

    //SET UP THE ADAPTER OF THE RECYCLER VIEW
    private fun setRecyclerView() {

        structureRummyAdapter = StructureRummyTournamentAdapter()
        // The host must be a RummyTournamentDetailsActivity. Any other host, or none, makes this
        // cast throw.
        structureRummyAdapter?.activity(activity as RummyTournamentDetailsActivity, this)
        binding.recyclerView.adapter = structureRummyAdapter
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        binding = RummyTournamentFragmentBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.emptyText.text = getString(R.string.no_structure_data)
        // Places the icon above the text.
        binding.emptyText.setCompoundDrawablesWithIntrinsicBounds(
            0,
            R.mipmap.ic_no_structure,
            0,
            0
        )
        setRecyclerView()
    }

    override fun onClick(view: View?) {
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onStop() {
        super.onStop()
    }

    companion object {
        @JvmStatic
        fun newInstance(): StructureRummyTournamentFragment {
            return StructureRummyTournamentFragment()
        }
    }
}
