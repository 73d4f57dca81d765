/*
 * Shows rummy tournaments in three tabs (upcoming, ongoing, completed), with one adapter whose
 * list is swapped for each tab. The list request is sent from initVariables, from
 * swipe-to-refresh, after a successful enrollment, and when the details screen returns RESULT_OK.
 * Its response refills three cached lists and redisplays the adapter's current tab. Network
 * callbacks are told apart by comparing the tag t with each request URL. The adapter is created
 * before the first request is sent, because the completion callback uses it.
 */
package com.brareno.rummynew

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import com.brareno.CricketBeans.RequestBean.RequestBean
import com.brareno.Fragments.BaseFragment
import com.brareno.Interfaces.INetworkEvent
import com.brareno.R
import com.brareno.skillpool.registerOnClickListener
import app.ui.binding.RummyTournamentBinding
import app.dialog.DialogHelper
import app.network.ApiRequest
import app.network.NetworkUtils

/**
 * This instance is the network listener, the adapter's click listener and the tab click handler,
 * so every callback below runs here and shares the same caches and flags.
 */
class RummyTournamentFragment : BaseFragment(), INetworkEvent,
    MyTournamentsListAdapter.ClickListener {
    private var _binding: RummyTournamentBinding? = null
    /**
     * This is a non-null view of _binding, which is set only in onCreateView. Reading it before
     * then throws.
     */
    private val binding get() = _binding!!
    /**
     * Holds the server timestamp from the last list response with code 200. It stays 0 until one
     * arrives.
     */
    var mServerTime: Long = 0
    /**
     * True while a swipe-started list request is in flight, so onNetworkCallInitiated skips the
     * progress bar. It is cleared when a list response completes or when any request fails, but
     * not when an enroll response completes.
     */
    var isRefeshCalled = false

    //------------Lobby Adapter
    lateinit var mLobbyListAdapter: MyTournamentsListAdapter

    /**
     * These per-tab caches are refilled together from each successful list response, so a tab
     * switch shows them without a new request.
     */
    private val mTournamentListUpcoming = ArrayList<Upcoming>()
    private val mTournamentListOnGoing = ArrayList<Upcoming>()
    private val mTournamentListComplete = ArrayList<Upcoming>()

    //--------------URLs
    var mTournamentTournamentURl = ""
    companion object {
        @JvmStatic
        fun newInstance(): RummyTournamentFragment{
            return RummyTournamentFragment()
        }
    }

    //==========================================JOIN API===========================
    fun hitRummyTournamentJoinAPI(tid:Int) {
        // Sends tid in an enrollment request. The reply comes back to onNetworkCallCompleted under
        // the enroll URL tag. With no network, only a dialog is shown and nothing is sent.
        if(NetworkUtils.isNetworkAvailable(activity)) {
            val joinReq = RequestBean()
            joinReq.tid = tid
            val apiRequest = ApiRequest("https://api.example/users/enrollInRummyTournament", "post", this, activity)
            apiRequest.execute(joinReq)
        }else{
            DialogHelper().showNoInternetDialog(activity)
        }
    }

    //==========================================LIST API===========================
    fun hitRummyTournamentListAPI() {
        if(NetworkUtils.isNetworkAvailable(activity)) {
            // The URL is stored before sending so that onNetworkCallCompleted can recognise the
            // list response by its tag.
            mTournamentTournamentURl = "https://api.example/users/getRummyTournament"
            val apiRequest = ApiRequest(mTournamentTournamentURl, "get", this, activity)
            val jsonRequest = RequestBean()
            apiRequest.execute(jsonRequest)
        }else{
            DialogHelper().showNoInternetDialog(activity)
        }
    }

    //------------------initVars
    override fun initVariables() {
        // The adapter is built and attached before the first request, because
        // onNetworkCallCompleted updates it. It receives the host activity and this fragment.
        mLobbyListAdapter = MyTournamentsListAdapter()
        mLobbyListAdapter.activity(activity as AppCompatActivity,this,this)
        binding.recyclerView.adapter = mLobbyListAdapter
        hitRummyTournamentListAPI()
    }

    //------------------initViews
    override fun initViews() {
        // Upcoming starts out selected, so clicks on it are ignored by onClick's guard until
        // another tab has been chosen.
        binding.tabUpcoming.isSelected = true
        registerOnClickListener(this,binding.tabOngoing,binding.tabUpcoming,binding.tabCompleted)
        binding.swipeRefreshLayout.setOnRefreshListener {
            // The flag is set before the request so the progress bar stays hidden. The refresh
            // spinner is stopped at once instead of when the reply arrives.
            isRefeshCalled = true
            hitRummyTournamentListAPI()
            binding.swipeRefreshLayout.isRefreshing = false
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Code 101 matches the request made in onClickDownload. OK reloads the list. Cancel fires
        // the Upcoming tab's click, which onClick ignores if Upcoming is already selected, so in
        // that case nothing changes.
        if(requestCode == 101 && resultCode == AppCompatActivity.RESULT_OK){
            hitRummyTournamentListAPI()
        }else if(requestCode == 101 && resultCode == AppCompatActivity.RESULT_CANCELED){
            binding.tabUpcoming.performClick()
        }
    }

    /**
     * Each branch runs only if its tab is not already selected. It hides the empty view, marks
     * only the clicked tab as selected, and gives the adapter that tab's cache with its number (1
     * upcoming, 2 ongoing, 3 completed). For example, clicking Ongoing with no items passes an
     * empty list with 2 and then shows noDataLayout.
     */
    override fun onClick(v: View?) {
        if (v == binding.tabUpcoming) {
            if (!binding.tabUpcoming.isSelected) {
                binding.noDataLayout.visibility = View.GONE
                binding.tabOngoing.isSelected = false
                binding.tabCompleted.isSelected = false
                binding.tabUpcoming.isSelected = true
                mLobbyListAdapter.updateTournamentList(mTournamentListUpcoming,1)
                if(mTournamentListUpcoming.isEmpty()) {
                    binding.noDataLayout.visibility = View.VISIBLE
                }
            }

        } else if (v == binding.tabOngoing) {
            if (!binding.tabOngoing.isSelected) {
                binding.noDataLayout.visibility = View.GONE
                binding.tabOngoing.isSelected = true
                binding.tabCompleted.isSelected = false
                binding.tabUpcoming.isSelected = false
                mLobbyListAdapter.updateTournamentList(mTournamentListOnGoing,2)
                if(mTournamentListOnGoing.isEmpty()) {
                    binding.noDataLayout.visibility = View.VISIBLE
                }
            }

        } else if (v == binding.tabCompleted) {
            if (!binding.tabCompleted.isSelected) {
                binding.noDataLayout.visibility = View.GONE
                binding.tabOngoing.isSelected = false
                binding.tabCompleted.isSelected = true
                binding.tabUpcoming.isSelected = false
                mLobbyListAdapter.updateTournamentList(mTournamentListComplete,3)
                if(mTournamentListComplete.isEmpty()) {
                    binding.noDataLayout.visibility = View.VISIBLE
                }
            }
        }
    }

    //------------Adapter Click
    override fun onClickDownload(listBean: Upcoming) {
        // Opens the details of the tapped tournament, passing its tid, st, cdr and the current
        // tab. Starting it for result with 101 routes the outcome to onActivityResult.
        val intent = Intent(activity, RummyTournamentDetailsActivity::class.java)
        intent.putExtra("tournamentid", listBean.tid)
        intent.putExtra("tournament_status", listBean.st)
        intent.putExtra("tournament_cdr", listBean.cdr)
        intent.putExtra("tab_name", mLobbyListAdapter.mSelectedTab)
        startActivityForResult(intent, 101)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,savedInstanceState: Bundle?): View? {
        _binding = RummyTournamentBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    /**
     * Compares tag t case-insensitively with the list URL and the enroll URL. Any other tag only
     * hides the progress bar.
     */
    override fun onNetworkCallCompleted(t: String?, rawJsonString: String?) {
        Log.e("RESPONSE===> ", "" + rawJsonString)
        binding.progressBar.visibility = View.GONE
        if (t.equals(mTournamentTournamentURl, ignoreCase = true)) {
            //List
            binding.noDataLayout.visibility = View.GONE
            // Clearing the flag lets later requests that were not started by swipe show the
            // progress bar again.
            isRefeshCalled = false
            val lobbyModel = fromJsonTournament(rawJsonString)
            // A null model means parsing failed. Any code other than 200 is handled the same way:
            // the empty view is shown, while the caches and the adapter keep their earlier
            // contents.
            if (lobbyModel != null && lobbyModel.code == 200) {
                mServerTime = lobbyModel.server_timestamp
                // All three caches are emptied before refilling, so a reload replaces entries
                // instead of appending them, and a group missing from the reply leaves its tab
                // empty.
                mTournamentListUpcoming.clear()
                mTournamentListComplete.clear()
                mTournamentListOnGoing.clear()
                binding.contentLayout.visibility = View.VISIBLE

                //--------Completed
                if (lobbyModel.response != null && !lobbyModel.response.completed.isNullOrEmpty()) {
                    mTournamentListComplete.addAll(lobbyModel.response.completed)
                }

                //----------Running
                if (lobbyModel.response != null && !lobbyModel.response.ongoing.isNullOrEmpty()) {
                    mTournamentListOnGoing.addAll(lobbyModel.response.ongoing)
                }

                //--------UpComing
                if (lobbyModel.response != null && !lobbyModel.response.upcoming.isNullOrEmpty()) {
                    mTournamentListUpcoming.addAll(lobbyModel.response.upcoming)
                }
                // Redisplays whichever tab the adapter reports as current, so a refresh keeps the
                // user on that tab. A value other than 1 to 3 updates nothing.
                when (mLobbyListAdapter.mSelectedTab) {
                    1 -> {
                        //----------Upcoming
                        mLobbyListAdapter.updateTournamentList(mTournamentListUpcoming,1)
                        if (mTournamentListUpcoming.isEmpty()) {
                            binding.noDataLayout.visibility = View.VISIBLE
                        }
                    }
                    2 -> {
                        //-------On Going
                        mLobbyListAdapter.updateTournamentList(mTournamentListOnGoing,2)
                        if(mTournamentListOnGoing.isEmpty()) {
                            binding.noDataLayout.visibility = View.VISIBLE
                        }
                    }
                    3 -> {
                        //------Completed
                        mLobbyListAdapter.updateTournamentList(mTournamentListComplete,3)
                        if(mTournamentListComplete.isEmpty()) {
                            binding.noDataLayout.visibility = View.VISIBLE
                        }
                    }
                }

            } else {
                binding.noDataLayout.visibility = View.VISIBLE
            }
        }else if(t.equals("https://api.example/users/enrollInRummyTournament", ignoreCase = true)){
            val enrollModel = fromJsonTournamentEnroll(rawJsonString)
            // Only code 200 gives feedback. A failed parse or any other code leaves the screen as
            // it was, apart from the hidden progress bar.
            if (enrollModel != null && enrollModel.code == 200) {
                DialogHelper().showMessage(
                    activity,
                    false,
                    enrollModel.response.responseMsg)
                // Reloads the list so that the caches reflect the enrollment.
                hitRummyTournamentListAPI()
            }

        }
    }

    /**
     * Failures of both requests are handled alike, since t is not checked. The content is made
     * visible even if no list was loaded.
     */
    override fun onNetworkCallError(t: String?, message: String?) {
        binding.progressBar.visibility = View.GONE
        isRefeshCalled = false
        binding.contentLayout.visibility = View.VISIBLE
        DialogHelper().showMessage(activity, false, getString(R.string.some_thing_went_wrong))
    }

    override fun onNetworkCallInitiated(t: String?) {
        // Shows the progress bar for every request except one started by swipe-to-refresh.
        if(!isRefeshCalled) {
            binding.progressBar.visibility = View.VISIBLE
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initViews runs first to set the tab state and listeners. initVariables then builds the
        // adapter and sends the first list request.
        initViews()
        initVariables()
    }

}
