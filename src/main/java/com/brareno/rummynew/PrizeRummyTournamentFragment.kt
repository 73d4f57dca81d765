/*
 * Displays a tournament's prize list. onCreateView inflates the binding. onViewCreated sets the
 * empty-state text and icon, then attaches a new PrizeRummyTournamentAdapter. setData later
 * switches between the list and the empty state. setData relies on both the binding and the
 * adapter, so it must run only after onViewCreated; before onCreateView the lateinit binding
 * throws.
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
 * [Fragment] subclass to load prize
 */

class PrizeRummyTournamentFragment : Fragment(), View.OnClickListener {

    private lateinit var binding: RummyTournamentFragmentBinding
    private var prizeRummyAdapter: PrizeRummyTournamentAdapter? = null

    private fun setRecyclerView() {
        prizeRummyAdapter = PrizeRummyTournamentAdapter()
        // The cast requires the host to be RummyTournamentDetailsActivity; any other host fails
        // here with a ClassCastException.
        prizeRummyAdapter?.activity(activity as RummyTournamentDetailsActivity, this)
        binding.recyclerView.adapter = prizeRummyAdapter


    }

    override fun onClick(view: View?) {
        when (view?.id) {

        }
    }

    override fun onPause() {
        super.onPause()

    }


    override fun onStop() {
        super.onStop()

    }

    override fun onResume() {
        super.onResume()


    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = RummyTournamentFragmentBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.noDataText.text = getString(R.string.no_structure_data)
        binding.noDataText.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.ic_no_structure, 0, 0)
        setRecyclerView()
    }

    /**
     * Shows the prize list, or the empty state when there is none
     *
     */
    fun setData(list:List<Prz>?){
        // Null and empty lists both show the no-data text, and the adapter keeps whatever rows it
        // last had.
        if(list.isNullOrEmpty()){
            binding.recyclerView.visibility = View.GONE
            binding.noDataText.visibility = View.VISIBLE
        }else{
            binding.recyclerView.visibility = View.VISIBLE
            binding.noDataText.visibility = View.GONE
            // The adapter clears its rows and then copies this list in, so each call replaces the
            // rows rather than appending to them.
            prizeRummyAdapter?.update(list)
        }
    }


    companion object {
        /**
         * [Fragment].getInstance method used for creating a new instance of this fragment.
         *
         * @return A instance.
         */
        @JvmStatic
        fun newInstance() =
            PrizeRummyTournamentFragment()
    }

}
