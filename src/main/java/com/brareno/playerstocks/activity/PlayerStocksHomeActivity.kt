/*
 * Shows the player-stocks home screen. It displays a refreshable list of matches loaded through
 * PlayerStocksHomeViewModel, with retry and empty states and links to wallet, portfolio, help and
 * the stock-placement sheet. onCreate sets up the view model, click listeners and adapter.
 * loadMatches then observes the view model's resource LiveData and sends every emission to
 * handleResource, which refills the shared matches list and notifies the adapter. The boolean flag
 * hides the full-screen loader for quiet reloads. Player clicks rely on setMatchAndType having
 * stored a match and type beforehand.
 */
package com.brareno.playerstocks.activity

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.activity.addCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import com.brareno.Activities.StaticContentWebViewActivity
import com.brareno.Activities.WalletActivity
import com.brareno.R
import com.brareno.playerstocks.bottomsheet.PlacePlayerStocksBottomSheet
import com.brareno.playerstocks.fragment.HowToPlayPlayerStockFragment
import com.brareno.playerstocks.model.data.PlayerStockMatchs
import com.brareno.playerstocks.model.data.PlayerStocksPlayers
import com.brareno.playerstocks.model.response.MatchResponse
import com.brareno.skillpool.Resource
import com.brareno.skillpool.observeData
import com.brareno.playerstocks.adapter.PlayerStocksHomeAdapter
import com.brareno.playerstocks.adapter.OnMatchClickListener
import com.brareno.playerstocks.adapter.PlayerStockPlayerClickListener
import com.brareno.playerstocks.viewmodel.PlayerStocksHomeViewModel
import app.dialog.DialogHelper
import com.brareno.AppPrefrences.AppPreference
import analytics.Analytics
import app.ui.binding.PlayerStocksHomeBinding
import java.lang.ref.WeakReference
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Handles its own header clicks and also receives match and player clicks, since setupAdapter
 * passes this activity to the adapter for those callbacks.
 */
class PlayerStocksHomeActivity : AppCompatActivity(), View.OnClickListener, OnMatchClickListener,
    PlayerStockPlayerClickListener {
    lateinit var binding: PlayerStocksHomeBinding
    lateinit var playerStocksHomeVM: PlayerStocksHomeViewModel
    lateinit var fragmentManager: FragmentManager

    /**
     * Starts as "" so the first setupAdapter call gets a non-null value; handleResource overwrites
     * it with each successful response's image path.
     */
    var teamImages: String? = ""
    var teamImagesBase: String? = ""
    private var matches: MutableList<PlayerStockMatchs> = mutableListOf()
    /**
     * True when a reload should not show the full-screen loader, as for swipe refresh and
     * onResume; handleResource resets it to false on every emission.
     */
    var boolean = false
    /**
     * Main-thread scope used only for the delayed how-to-play launch; onDestroy cancels it.
     */
    private val coroutineScope = CoroutineScope(Dispatchers.Main)
    var genderCategory:String?="M";
    private var maxStocksLimit:Int?=null
    private var platformCharge:String?=null
    private var selectedTab:Int?=0
    private var filter=""
    /**
     * Stays null until setMatchAndType runs, and in that case the bottom sheet receives null match
     * details.
     */
    private var selectedMatch: PlayerStockMatchs?=null
    private var matchType=""
    private var teamBFlag:String?=""
    private var teamAFlag:String?=""
    private var teamBKey:String?=""
    private var teamAKey:String?=""
    private lateinit var playerStocksHomeAdapter: PlayerStocksHomeAdapter


    /**
     * Before branching on status, every emission stops the swipe spinner, clears the quiet-reload
     * flag and hides the loader, so no status leaves a spinner running.
     */
    private fun handleResource(resource: Resource<*>) {
        binding.swipeRefreshLayout.isRefreshing = false
        boolean = false
        hideLoader()
        when (resource.status) {
            Resource.Status.SUCCESS -> {
                binding.llRetry.visibility = View.GONE
                binding.tvNoDataAvailable.visibility = View.GONE
                Log.e("TAG", "SUCCESS")

                val matchData = resource.data as MatchResponse?
                matches.clear()
                if (matchData?.response!=null) {
                    val previousImages = teamImages
                    teamImages = matchData.file_path.team_images
                    // The adapter is rebuilt only when a non-null path differs from the previous
                    // one. For example, the first response with path P replaces the initial "" and
                    // rebuilds, while a later refresh with the same P keeps the existing adapter.
                    if (teamImages != null && teamImages != previousImages) {
                        setupAdapter()
                    }
                    teamImagesBase = matchData.file_path.team_images
                    maxStocksLimit = matchData.response.max_stocks_limit
                    platformCharge = matchData.response.platform_charge.toString()
                    if (matchData.response.matcheList!=null && matchData.response.matcheList.isNotEmpty()) {
                        // The team keys, flags and gender category are taken from the first match
                        // only.
                        genderCategory = matchData.response?.matcheList?.get(0)?.gender_match_category
                        teamAKey = matchData.response?.matcheList?.get(0)?.team_a_key
                        teamBKey = matchData.response?.matcheList?.get(0)?.team_b_key.toString()
                        teamAFlag = matchData.response?.matcheList?.get(0)?.team_a_flag
                        teamBFlag = matchData.response?.matcheList?.get(0)?.team_b_flag
                        // Header row shown above the match cards
                        val headers = PlayerStockMatchs()
                        // The synthetic entry at index 0 is marked with viewType -2 to set it
                        // apart from real matches, so the list holds matcheList.size + 1 items.
                        headers.viewType = -2
                        matches.add(0, headers)
                        matches.addAll(matchData.response.matcheList)
                    } else {
                        binding.tvNoDataAvailable.visibility = View.VISIBLE
                    }
                    // On the first successful load, the preference is set before launching, so
                    // later emissions do not schedule the screen again. The how-to-play screen
                    // then opens after a 500 ms delay on coroutineScope.
                    if (AppPreference.INSTANCE.howToPlayPlayerStock == false) {
                        AppPreference.INSTANCE.howToPlayPlayerStock(true)
                        coroutineScope.launch {
                            delay(500)
                            openHowToPlay()
                        }
                    }
                }else{
                    binding.tvNoDataAvailable.visibility = View.VISIBLE
                }
                // This single notify covers every success path, including the empty ones where
                // matches was just cleared.
                playerStocksHomeAdapter.notifyDataSetChanged()
            }

            // On error, the snackbar shows the message and any displayed matches are removed, so
            // the empty-state text does not sit beside stale cards.
            Resource.Status.ERROR -> {
                DialogHelper().showErrorSnackbar(this, false, resource.message)
                binding.tvNoDataAvailable.visibility = View.VISIBLE
                binding.llRetry.visibility = View.GONE
                if (playerStocksHomeAdapter.itemCount != 0) {
                    matches .clear()
                    playerStocksHomeAdapter.notifyDataSetChanged()
                }
                Log.e("TAG", "ERROR")
            }

            Resource.Status.LOADING -> {
                Log.e("TAG", "LOADING")
            }

            // With no network, the retry row is shown either way; if matches were on screen they
            // are cleared first.
            Resource.Status.NOINTERNET -> {
                Log.e("TAG", "NOINTERNET")
                binding.tvNoDataAvailable.visibility = View.GONE
                if (playerStocksHomeAdapter.itemCount == 0) {
                    binding.llRetry.visibility = View.VISIBLE
                    hideLoader()
                } else {
                    matches .clear()
                    playerStocksHomeAdapter.notifyDataSetChanged()
                    binding.llRetry.visibility = View.VISIBLE
                    hideLoader()
                }
            }
        }

    }

    /**
     * A swipe refresh already shows its own spinner, so the flag skips the full-screen loader.
     */
    private fun onRefreshRequested() {
        boolean = true
        loadMatches()
    }

    @SuppressLint("NotifyDataSetChanged")
    fun loadMatches() {
        if (!boolean) {
            showLoader()
        }
        playerStocksHomeVM.resourceLiveData()?.observeData(this) {
            handleResource(it)
        }
    }

    private fun setupAdapter() {
        // The adapter shares this same list object, so clear/addAll followed by notify redraw it;
        // matches must not be reassigned. teamImages is "" on first setup and non-null when a new
        // image path arrives, so the !! holds.
        playerStocksHomeAdapter = PlayerStocksHomeAdapter(this, this, matches, this, teamImages!!)
        binding.rcvPlayerStocksHome.adapter = playerStocksHomeAdapter

    }

    private fun setupViews() {
        binding.headerView.tvHeaderTitle.text = getString(R.string.player_stocks)
        binding.headerView.ivWallet.visibility=View.VISIBLE
        binding.headerView.btnMyPortfolio.visibility=View.VISIBLE
        binding.headerView.ivVideo.visibility=View.VISIBLE
        binding.headerView.llBack.setOnClickListener(this)
        binding.headerView.btnMyPortfolio.setOnClickListener(this)
        binding.tvHowItWorks.setOnClickListener(this)
        binding.headerView.ivWallet.setOnClickListener(this)
        binding.headerView.ivVideo.setOnClickListener(this)
        binding.llRetry.setOnClickListener(this)
    }

    private fun setupViewModel() {
        // Scoping the view model to this activity keeps it across configuration changes; attach
        // receives the activity wrapped in a WeakReference.
        playerStocksHomeVM = ViewModelProvider(this)[PlayerStocksHomeViewModel::class.java]
        playerStocksHomeVM.attach(WeakReference(this))
    }

   /**
    * Replaces the container content with the how-to-play fragment and adds it to the back stack,
    * so the back callback pops it instead of finishing.
    */
   private fun openHowToPlay() {
        AppPreference.INSTANCE.howToPlayPlayerStock(true)
        val transaction = fragmentManager.beginTransaction()
        transaction.addToBackStack(null)
        val fragment = HowToPlayPlayerStockFragment()
        transaction.replace(R.id.container, fragment)
        transaction.commit()
    }


    /**
     * Stores the values that onPlayerClick later uses for the price choice, analytics and
     * bottom-sheet arguments.
     */
    fun setMatchAndType(match: PlayerStockMatchs,type:String){
        selectedMatch=match
        matchType=type


    }


    override fun onClick(view: View?) {
        when (view?.id) {
            // Going through the dispatcher makes the header back button reach the callback
            // registered in onCreate, the same as system back.
            R.id.ll_back -> onBackPressedDispatcher.onBackPressed()
            R.id.iv_video -> openHowToPlay()
            R.id.iv_wallet -> {
                val walletIntent = Intent(this, WalletActivity::class.java)
                walletIntent.putExtra("FROM_GA","from header")
                startActivity(walletIntent)
            }
            R.id.btn_my_portfolio -> {
                Analytics.trackScreen("Player Stocks Home")
                startActivity(Intent(this, MyPortfolioActivity::class.java))
            }
            R.id.tv_how_it_works -> {
                val staticActivity = Intent(this, StaticContentWebViewActivity::class.java)
                staticActivity.putExtra("load_static_url", 24)
                startActivity(staticActivity)
            }
            R.id.ll_retry -> {
                // Shows the loader directly, because loadMatches shows it only when boolean is
                // false.
                binding.llRetry.visibility = View.GONE
                showLoader()
                loadMatches()
            }

        }
    }


    /**
     * The order matters here: handleResource uses playerStocksHomeAdapter, so setupAdapter must
     * run before loadMatches can deliver an emission.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = PlayerStocksHomeBinding.inflate(layoutInflater)
        setContentView(binding.root)
        fragmentManager = supportFragmentManager
        setupViewModel()
        setupViews()
        setupAdapter()
        loadMatches()
        binding.swipeRefreshLayout.setOnRefreshListener { onRefreshRequested() }
        // Pops the top fragment, such as the how-to-play screen, when one is stacked; otherwise
        // the activity finishes.
        onBackPressedDispatcher.addCallback(this) {
           if (fragmentManager.backStackEntryCount > 0) {
               fragmentManager.popBackStack()
           }else{
               finish()
           }
       }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops a pending delayed how-to-play launch from opening a fragment after destruction.
        coroutineScope.cancel()
    }

    override fun onResume() {
        super.onResume()
        // Reloads on every resume without the full-screen loader; right after onCreate, this
        // follows the loader-showing call made there.
        boolean = true
        loadMatches()
    }

    override fun onMatchClick(position: Int, matches: PlayerStockMatchs) {
         // A null or empty pitch_flavour is set to "" on the match object itself, so the details
         // screen always gets a non-null string extra.
         if (matches.pitch_flavour.isNullOrEmpty()) {
             matches.pitch_flavour = ""
         }
         val intent = Intent(this, PlayerStocksDetailsActivity::class.java)
         intent.putExtra("MATCH_KEY", matches.match_key)
         intent.putExtra("pitch_info", matches.pitch_flavour)
         startActivity(intent)
     }

    override fun onPlayerClick(position: Int, playerStocksPlayers: PlayerStocksPlayers, type: String) {
        // A matchType containing "Long" selects long_price, and any other value, including the
        // initial "", selects short_price. The check is case-sensitive.
        val price=if(matchType.contains("Long")) playerStocksPlayers.long_price.toString() else  playerStocksPlayers.short_price.toString()
        Analytics.trackPlayerStockSelection(selectedMatch?.match_short_name,matchType,price,playerStocksPlayers.player_name,"Match card")
        // The click's own type argument is passed to the sheet; matchType only drives the price
        // and the analytics label.
        val placeStocksFragment = PlacePlayerStocksBottomSheet.newInstance(
            playerStocksPlayers,
            selectedMatch?.team_a_name,
            selectedMatch?.team_b_name,
            selectedMatch?.team_b_flag,
            selectedMatch?.team_a_flag,
            selectedMatch?.gender_match_category,
            maxStocksLimit,
            selectedMatch?.match_short_name,platformCharge,type,teamImagesBase,teamImages,selectedMatch?.season_key
        )
        placeStocksFragment.show(
            fragmentManager,
            null
        )

    }

    private fun hideLoader() {
        binding.loader.root.visibility = View.GONE
    }

    private fun showLoader() {
        binding.loader.root.visibility = View.VISIBLE
    }

}
