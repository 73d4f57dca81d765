/*
 * Shows one match's player stocks as a list, with tabs for both teams, team A or team B, and
 * refreshes it by swipe and, when a preference flag is on, by a 5-second timer. onCreateView
 * inflates the binding, wires the tabs, sets the match key on the view model from the arguments,
 * attaches the adapter and starts the first fetch. Each result goes to onPlayerResponse, which
 * stores match details, splits players into per-team lists and replays the selected tab to refill
 * displayedPlayers. The adapter holds displayedPlayers itself, so tab handlers change that list in
 * place and then notify. Tapping a player opens a bottom sheet built from the stored match
 * details.
 */
package com.brareno.playerstocks.fragment

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.brareno.R
import com.brareno.advancedLeagueList.AdvancedLeagueListActivity
import com.brareno.playerstocks.activity.MyPortfolioActivity
import com.brareno.playerstocks.activity.PlayerStocksDetailsActivity
import com.brareno.playerstocks.bottomsheet.PlacePlayerStocksBottomSheet
import com.brareno.playerstocks.model.data.PlayerStockMatchs
import com.brareno.playerstocks.model.data.PlayerStocksPlayers
import com.brareno.playerstocks.model.response.PlayerResponse
import com.brareno.skillpool.Resource
import com.brareno.skillpool.LiveDataUtils
import com.brareno.playerstocks.adapter.PlayerStocksCardAdapter
import java.lang.ref.WeakReference
import java.util.Timer
import java.util.TimerTask
import com.brareno.skillpool.ThreadUtils
import com.brareno.playerstocks.adapter.PlayerStockPlayerClickListener
import com.brareno.playerstocks.viewmodel.PlayerStocksDetailsViewModel
import app.dialog.DialogHelper
import com.brareno.AppPrefrences.AppPreference
import analytics.Analytics
import app.ui.binding.FragmentPlayerStocksCardBinding

class PlayerStocksCardFragment : Fragment(), View.OnClickListener, PlayerStockPlayerClickListener {

    /**
     * Set only from a success response that carries a match; openMatchInfo does nothing while it
     * is null.
     */
    private var match: PlayerStockMatchs? = null
    /**
     * True during a swipe or timer refresh so observeMatchData skips the progress bar;
     * onPlayerResponse sets it back to false.
     */
    var isRefreshing: Boolean = false
    var refreshTimer: Timer? = null
    /**
     * Becomes true after the first response of any status; the timer fetches again only after
     * that.
     */
    var dataLoaded: Boolean = false

    private lateinit var playerStocksDetailsVM: PlayerStocksDetailsViewModel
    private var matchKey: String? = null
    var seasonKey: Int? = null
        private set
    lateinit var binding: FragmentPlayerStocksCardBinding
    private lateinit var playerStocksCardAdapter: PlayerStocksCardAdapter

    private var teamAShortName: String? = null
    private var teamBShortName: String? = null
    private var teamAFlag: String? = null
    private var teamBFlag: String? = null

    var genderMatchCategory: String? = null
        private set
    private var matchShortName: String? = null

    /**
     * The stock limit and platform charge are kept only to pass them on to the bottom sheet in
     * onPlayerResponse's later tap handler.
     */
    private var maxStocksLimit: Int? = null
    private var platformCharge: String? = null
    /**
     * Both this and teamImagesUrl are set from the same file_path.team_images value.
     */
    var teamImagesPath: String? = null
        private set
    var teamImagesUrl: String? = null
        private set

    /**
     * Limits the error or no-internet dialog to one showing until a success or a swipe refresh
     * clears it, so repeated 5-second timer failures do not stack dialogs.
     */
    private var errorDialogShown: Boolean = false

    /**
     * displayedPlayers is the list the adapter renders; allPlayers and the two team lists are the
     * sources the tabs copy from.
     */
    private var displayedPlayers: MutableList<PlayerStocksPlayers> = java.util.ArrayList()
    private var allPlayers: MutableList<PlayerStocksPlayers> = java.util.ArrayList()
    private var teamAPlayers: MutableList<PlayerStocksPlayers> = java.util.ArrayList()
    private var teamBPlayers: MutableList<PlayerStocksPlayers> = java.util.ArrayList()

    fun openMatchInfo(view: View) {
        match?.let { DialogHelper().showMatchDetails(context, it, "1", teamImagesPath) }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Order matters: the binding must exist before listeners are set, and the adapter must be
        // set before observeMatchData, because onPlayerResponse reads the adapter in its error
        // branch.
        binding = FragmentPlayerStocksCardBinding.inflate(inflater, container, false)
        setupListeners()
        initializedViewModel()
        setupAdapter()
        observeMatchData()
        
        // Replaces the listener that setupListeners gave tvMatchDetails, so its taps open the
        // match dialog instead of going to onClick.
        binding.tvMatchDetails.setOnClickListener { openMatchInfo(it) }
        return binding.root
    }
    fun onPlayerResponse(listResource: Resource<*>) {

        // Every status ends the loading state, both the swipe spinner and the progress bar.
        binding.swipeRefreshLayout.isRefreshing = false
        isRefreshing = false
        hideProgress()

        dataLoaded = true
        when (listResource.status) {

            Resource.Status.SUCCESS -> {
                errorDialogShown = false
                binding.layoutNoData.visibility = View.GONE

                // A success without a match hides the whole content area instead.
                val response = listResource.data as PlayerResponse?
                if (response?.response?.match != null) {
                    match = response?.response?.match
                    maxStocksLimit = response?.response?.max_stocks_limit
                    platformCharge = response?.response?.platform_charge?.toString().toString()

                    teamImagesPath = response?.file_path?.team_images
                    teamImagesUrl = response?.file_path?.team_images
                    binding.layoutContent.visibility = View.VISIBLE


                    // Only the details activity gets the match for its own header, and only when
                    // an image path came back.
                    if (activity is PlayerStocksDetailsActivity) {
                        val activityRef = activity as PlayerStocksDetailsActivity
                        teamImagesPath?.let {
                            activityRef.bindMatch(
                                response.response.match,  // full match data
                                it                              // path
                            )
                        }
                    }

                    teamAShortName = response.response.match.team_a_short_name
                    teamBShortName = response.response.match.team_b_short_name
                    teamAFlag = response.response.match.team_a_flag
                    teamBFlag = response.response.match.team_b_flag
                    genderMatchCategory= response.response.match.gender_match_category
                    matchShortName = response.response.match.match_short_name
                    seasonKey= response.response.match.season_key

                    binding.tvteamA.setText(response.response.match.team_a_short_name)
                    binding.tvteamB.setText(response.response.match.team_b_short_name)
                    if (response.response.match.player_list?.isNotEmpty() == true) {
                        binding.rvPlayers.visibility=View.VISIBLE
                        // All lists are rebuilt from scratch on each success, so repeated timer
                        // refreshes never pile up players.
                        displayedPlayers.clear()
                        teamAPlayers.clear()
                        teamBPlayers.clear()
                        allPlayers.clear()
                        displayedPlayers.clear()
                        response.response.match.player_list?.let { allPlayers.addAll(it) }
                        response.response.match.player_list?.let { displayedPlayers.addAll(it) }
                        response.response.match.player_list?.forEach { playerStockPlayer ->
                            if (playerStockPlayer.team_short_name.equals(teamAShortName,true)) {
                                teamAPlayers.add(playerStockPlayer)
                            } else {
                                teamBPlayers.add(playerStockPlayer)
                            }
                        }
                        // performClick runs onClick for the tab already chosen, refilling
                        // displayedPlayers from the new lists while keeping the user's tab. With
                        // no tab selected, displayedPlayers already holds all players, so
                        // selecting Both and refreshing is enough.
                        if (binding.tvteamA.isSelected) {
                            binding.tvteamA.performClick()
                        } else if (binding.tvteamB.isSelected) {
                            binding.tvteamB.performClick()

                        } else if (binding.tvBoth.isSelected) {
                            binding.tvBoth.performClick()

                        }else{
                            binding.tvBoth.isSelected=true
                            binding.tvteamA.isSelected=false
                            binding.tvteamB.isSelected=false
                            refreshAdapter()


                        }
                    }
                    else {
                        // With an empty player list the content area and team names stay visible
                        // and only the list is swapped for the no-data view.
                        binding.layoutNoData.visibility = View.VISIBLE
                        binding.rvPlayers.visibility=View.GONE

                    }

                } else {
                    binding.layoutNoData.visibility = View.VISIBLE
                    binding.layoutContent.visibility =View.GONE
                    binding.rvPlayers.visibility=View.GONE


                }
            }

            Resource.Status.ERROR -> {
                // No dialog is shown inside AdvancedLeagueListActivity; the no-data view is shown
                // either way.
                if (activity !is AdvancedLeagueListActivity && !errorDialogShown) {
                    errorDialogShown = true
                    DialogHelper().showMessage(requireContext(), false, listResource.message)

                }
                binding.layoutNoData.visibility = View.VISIBLE
                binding.layoutContent.visibility =View.GONE
                binding.rvPlayers.visibility=View.GONE

                // Clearing runs only when the adapter shows rows, and then empties every list so
                // stale players are not left on screen.
                if (this.playerStocksCardAdapter.itemCount != 0){
                    displayedPlayers.clear()
                    teamAPlayers.clear()
                    teamBPlayers.clear()
                    allPlayers.clear()
                    displayedPlayers.clear()
                    this.playerStocksCardAdapter.notifyDataSetChanged()

                }

            }

            // Unlike an error, this hides even the no-data view and keeps the player lists as they
            // were.
            Resource.Status.NOINTERNET -> {
                binding.layoutNoData.visibility = View.GONE
                binding.rvPlayers.visibility=View.GONE
                binding.layoutContent.visibility =View.GONE

                if (!errorDialogShown) {
                    errorDialogShown = true
                    DialogHelper().showNoInternet(requireContext())
                }
            } else -> {

            }
        }
    }
    /**
     * Clearing errorDialogShown lets a failed manual refresh show its dialog again.
     */
    private fun onRefresh() {
        errorDialogShown = false
        isRefreshing = true
        observeMatchData()
    }


    fun openPortfolio(view: View) {
        startActivity(Intent(requireContext(), MyPortfolioActivity::class.java))

    }
    /**
     * Must run after the binding is inflated, because it sets the portfolio button's visibility.
     */
    fun initializedViewModel() {
        playerStocksDetailsVM = ViewModelProvider(this).get(PlayerStocksDetailsViewModel::class.java)
        playerStocksDetailsVM.setActivityReference(WeakReference(requireActivity()))

        arguments?.let { bundle ->
            matchKey = bundle.getString("MATCH_KEY") ?: "0"
            playerStocksDetailsVM.getRequestBean().match_key = matchKey!!.trim().toInt()
        }

        // portfolio button logic
        if (activity is AdvancedLeagueListActivity) {
            // The portfolio button is shown only when hosted by AdvancedLeagueListActivity.
            binding.btnMyPortfolio.visibility = View.VISIBLE
            binding.btnMyPortfolio.setOnClickListener { v -> openPortfolio(v) }
        } else {
            binding.btnMyPortfolio.visibility = View.GONE
        }
    }
    /**
     * Each tab marks itself as the only selected one and copies its source list into
     * displayedPlayers; onPlayerResponse uses that selection to replay the tab.
     */
    @SuppressLint("NotifyDataSetChanged")
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.tvteamA -> {
                binding.tvBoth.isSelected=false
                binding.tvteamA.isSelected=true
                binding.tvteamB.isSelected=false
                displayedPlayers.clear()
                displayedPlayers.addAll(teamAPlayers)
                refreshAdapter()

            }
            R.id.tvteamB -> {
                binding.tvBoth.isSelected=false
                binding.tvteamA.isSelected=false
                binding.tvteamB.isSelected=true
                displayedPlayers.clear()
                displayedPlayers.addAll(teamBPlayers)
                refreshAdapter()

            }
            R.id.tvBoth -> {
                binding.tvBoth.isSelected=true
                binding.tvteamA.isSelected=false
                binding.tvteamB.isSelected=false
                displayedPlayers.clear()
                displayedPlayers.addAll(allPlayers)
                refreshAdapter()

            }

        }
    }

    /**
     * Both starts as the selected tab, so the first load shows every player.
     */
    fun setupListeners() {
        binding.tvBoth.isSelected = true
        binding.tvteamA.isSelected=false
        binding.tvteamB.isSelected=false

        binding.tvBoth.setOnClickListener(this)
        binding.tvteamA.setOnClickListener(this)
        binding.tvteamB.setOnClickListener(this)
        binding.tvMatchDetails.setOnClickListener(this)
        binding.swipeRefreshLayout.setOnRefreshListener { onRefresh() }

    }

    @SuppressLint("NotifyDataSetChanged")
    fun refreshAdapter() {
        // The adapter is built only when the list has none yet; it holds the same displayedPlayers
        // list, which the tab handlers fill in place.
        if (binding.rvPlayers.adapter !== playerStocksCardAdapter) {
            setupAdapter()
        }
        // Notifies the whole list because tab switches replace all rows at once.
        this.playerStocksCardAdapter.notifyDataSetChanged()
    }
    /**
     * Each call makes a new adapter around the same displayedPlayers list and attaches it to the
     * RecyclerView.
     */
    fun setupAdapter() {
        // Create the adapter and set it to RecyclerView
        playerStocksCardAdapter = PlayerStocksCardAdapter(requireContext(), this, displayedPlayers, this, binding, activity, 1,null)
        binding.rvPlayers.setHasFixedSize(false)
        binding.rvPlayers.adapter = playerStocksCardAdapter

    }

    /**
     * Stops the timer while the fragment is not in front; a cancelled Timer cannot be scheduled
     * again, so onResume creates a new one.
     */
    override fun onPause() {
        super.onPause()
        refreshTimer?.cancel()
    }

    override fun onResume() {
        super.onResume()

        // Auto-refresh runs only when this preference flag is true; otherwise data changes only by
        // swipe.
        if(AppPreference.INSTANCE.playerIntelligenceToolTip==true)
            {
        // Avoid duplicate timer
        refreshTimer?.cancel()

        refreshTimer = Timer()
        // Timer tasks run on a background thread, so the fetch is posted to the UI thread, where
        // views and LiveData observers may be used.
        refreshTimer?.schedule(object : TimerTask() {
            override fun run() {
                ThreadUtils.runOnUiThread {
                    // Waiting for dataLoaded keeps the timer from starting fetches before the
                    // first response has arrived.
                    if (dataLoaded) {
                        isRefreshing = true
                        observeMatchData()
                    }
                }
            }
        }, 0, 5000) // Start immediately, then every 5 sec

        }


    }

    @SuppressLint("NotifyDataSetChanged")
    fun observeMatchData() {
    // The progress bar shows only on loads the user did not start by swiping or the timer did not
    // start.
    if (isRefreshing==false)
        {
            showProgress()
        }
        // Each call observes the LiveData that this fetch returns, tied to the view lifecycle, and
        // routes every result to onPlayerResponse.
        playerStocksDetailsVM.fetchPlayers()?.let { liveData ->
            LiveDataUtils.observe(liveData, viewLifecycleOwner) { response ->
                onPlayerResponse(response)
            }
        }
    }
    fun hideProgress() {
        this.binding.progressBar.visibility = View.GONE
    }

    fun showProgress() {
        this.binding.progressBar.visibility = View.VISIBLE
    }



    /**
     * type "1" means a Long tap priced at long_price; any other value is a Short tap priced at
     * short_price. E.g. type "2" logs "Short" with short_price.
     */
    override fun onPlayerSelected(
        position: Int,
        playerStocksPlayers: PlayerStocksPlayers,
        type: String
    ) {
        val cricketTapType: String
        val cricketBuyUnitPrice: String
        if (type == "1") {
            cricketTapType = "Long"
            cricketBuyUnitPrice = playerStocksPlayers.long_price.toString()

        } else {
            cricketTapType = "Short"
            cricketBuyUnitPrice = playerStocksPlayers.short_price.toString()

        }
        Analytics.trackPlayerStockTap(
            matchShortName,
            cricketTapType,
            cricketBuyUnitPrice,
            playerStocksPlayers.player_name,
            "Players List"
        )

        // Match fields come from the last success response and stay null if none has arrived yet.
        val placePlayerStocksBottomSheet = PlacePlayerStocksBottomSheet.newInstance(
            playerStocksPlayers,
            teamAShortName,
            teamBShortName,
            teamBFlag,
            teamAFlag,
            genderMatchCategory,
            maxStocksLimit,
            matchShortName,
            platformCharge,
            type,
            teamImagesUrl,
            teamImagesPath,
            seasonKey
        )

        // The fragment is registered as the sheet's listener before it is shown in the parent
        // fragment manager.
        placePlayerStocksBottomSheet.setListener(this)
        placePlayerStocksBottomSheet.show(
            this@PlayerStocksCardFragment.parentFragmentManager,
            null
        )
    }
}
