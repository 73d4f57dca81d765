/*
 * Shows one tournament's details screen. Once the view is created, it requests the details
 * endpoint for the tournament id from the host activity's intent. The reply that matches the
 * stored request URL is passed to fromJsonTournamentDetails. With no network, a no-internet dialog
 * appears instead. Three tab views act as a single-choice group that onClick switches.
 */
package com.brareno.rummynew

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.brareno.CricketBeans.RequestBean.RequestBean
import com.brareno.Fragments.BaseFragment
import com.brareno.Interfaces.INetworkEvent
import com.brareno.skillpool.registerOnClickListener
import app.ui.binding.FragmentRummyTournamentDetailsBinding
import app.dialog.DialogHelper
import app.network.ApiRequest
import app.network.NetworkUtils

class RummyTournamentDetailsFragment : BaseFragment(), INetworkEvent {

    /**
     * Holds the last request URL. The same string goes to ApiRequest and is the key that
     * onNetworkCallCompleted compares against.
     */
    var mTournamentTournamentURl: String =""
    lateinit var mLobbyListAdapter: MyTournamentsListAdapter

    /**
     * Set in onCreateView. The binding getter below unwraps it and throws if it is read before
     * inflation.
     */
    private var _binding : FragmentRummyTournamentDetailsBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        _binding = FragmentRummyTournamentDetailsBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    private val binding get() = _binding!!

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setData()
    }

    override fun initVariables() {}

    private fun setData() {
        hitRummyTournamentListAPI()
    }

    fun hitRummyTournamentListAPI() {
        // The URL is rebuilt on every call. If the intent lacks a tournamentid extra, getIntExtra
        // returns 0 and the request asks for tid=0.
        if (NetworkUtils.isNetworkAvailable(activity)) {
            // The tournament id is the host screen's "tournamentid" extra.
            mTournamentTournamentURl =
                "https://api.gameapp.example/users/getRummyTournamentDetails?tid=" + requireActivity().intent.getIntExtra("tournamentid", 0)
            ApiRequest(mTournamentTournamentURl, "get", this, activity).execute(
                RequestBean()
            )
        } else {
            DialogHelper().showNoInternetDialog(activity)
        }
    }

    override fun initViews() {
        setRecyclerView()


        // This fragment is passed as the click handler for all three tabs, so their taps arrive in
        // onClick.
        registerOnClickListener(this, binding.secondTab, binding.thirdTab,binding.firstTab)

    }

    private fun setRecyclerView() {
    }

    /**
     * Keeps exactly one tab selected after a tap on an unselected tab: that tab is selected and
     * the other two are cleared. Tapping the already selected tab changes nothing. Example: with
     * firstTab selected, tapping thirdTab leaves first false, second false and third true.
     */
    override fun onClick(view: View?) {
        if (view == binding.thirdTab) {
            if (binding.thirdTab.isSelected) {

            } else {
                binding.secondTab.isSelected = false
                binding.firstTab.isSelected = false
                binding.thirdTab.isSelected = true

            }
        } else if (view == binding.secondTab) {
            if (binding.secondTab.isSelected) {

            } else {
                binding.secondTab.isSelected = true
                binding.firstTab.isSelected = false
                binding.thirdTab.isSelected = false

            }
        } else if (view == binding.firstTab) {
            if (binding.firstTab.isSelected) {

            } else {
                binding.secondTab.isSelected = false
                binding.firstTab.isSelected = true
                binding.thirdTab.isSelected = false

            }
        }
    }

    companion object {
        @JvmStatic
        fun newInstance(): RummyTournamentDetailsFragment = RummyTournamentDetailsFragment()
    }

    override fun onNetworkCallInitiated(url: String?) {

    }

    override fun onNetworkCallError(url: String?, response: String?) {

    }

    /**
     * Only a callback whose url exactly equals the stored request URL is parsed. Replies for any
     * other URL fall through the when with no effect.
     */
    override fun onNetworkCallCompleted(url: String?, response: String?) {
        when{
            url == mTournamentTournamentURl -> {
                  fromJsonTournamentDetails(response)
            }
        }

    }


}
