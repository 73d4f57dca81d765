/*
 * Shows the header and countdown for one player-stock match and hosts a PlayerStocksCardFragment
 * for it. onCreate reads MATCH_KEY, wires the header clicks and adds the card fragment. bindMatch,
 * called from outside with match data, stores the start time and closing offset and starts
 * updateCountDown. The countdown is measured against the server timestamp kept on the application
 * object; near zero and at zero it calls fetchMatchDetails, whose response arrives through the
 * INetworkEvent callbacks, refreshes the start time and server timestamp, and restarts the
 * countdown. bindMatch must run before any countdown or response handling, because both read the
 * notNull fields.
 */
package com.brareno.playerstocks.activity

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.text.format.DateUtils
import android.view.View
import androidx.activity.addCallback
import androidx.appcompat.app.AppCompatActivity
import com.brareno.Activities.BrareNoApplication
import com.brareno.Activities.StaticContentWebViewActivity
import com.brareno.Activities.WalletActivity
import com.brareno.CricketBeans.RequestBean.RequestBean
import com.brareno.Interfaces.INetworkEvent
import com.brareno.R
import com.brareno.bean.responsebean.MatchCloseResponseBean
import com.brareno.playerstocks.fragment.HowToPlayPlayerStockFragment
import com.brareno.playerstocks.fragment.PlayerStocksCardFragment
import com.brareno.playerstocks.model.data.PlayerStockMatchs
import kotlin.properties.Delegates
import app.network.ApiRequest
import app.network.NetworkUtils
import com.brareno.playerstocks.FragmentUtils
import app.dialog.DialogHelper
import com.brareno.AppPrefrences.AppPreference
import analytics.Analytics
import app.util.AppUtils
import app.ui.binding.ActivityPlayerStocksDetailsBinding

/**
 * Activity to display player stock match details,
 * handle countdown timer, fetch updates, and show user actions.
 */
class PlayerStocksDetailsActivity : AppCompatActivity(), View.OnClickListener, INetworkEvent {

    // ─────────────────────────────────────────────
    // UI / Binding
    // ─────────────────────────────────────────────
    private lateinit var binding: ActivityPlayerStocksDetailsBinding

    // ─────────────────────────────────────────────
    // Data / State
    // ─────────────────────────────────────────────
    private var matchKey: Int? = null
    /**
     * Unix seconds. Delegates.notNull throws IllegalStateException if this is read before
     * bindMatch assigns it, so updateCountDown cannot run earlier.
     */
    private var start_date_unix: Long by Delegates.notNull()
    /**
     * Seconds subtracted from the server timestamp when computing time left; like start_date_unix,
     * it can only be read after bindMatch.
     */
    private var closing_ts: Int by Delegates.notNull()

    private var countDownTimer: CountDownTimer? = null

    var pageIndex = 0
    var isLoading = false
    var matchType: String = ""
    private var matchUrl = ""
    /**
     * "1" allows a single automatic retry of the match request. Once cleared it is not set back,
     * so any later error goes straight to the server error dialog.
     */
    var retryState = "1"

    // ─────────────────────────────────────────────
    // onCreate
    // ─────────────────────────────────────────────
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // ViewBinding setup
        binding = ActivityPlayerStocksDetailsBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Extract parameters from Intent
        matchKey = intent.getIntExtra("MATCH_KEY", 0)
        intent.getStringExtra("pitch_info")
        matchType = "bolww"

        // Initialize UI components
        setupCardViews()

        // Finish the activity on back press
        onBackPressedDispatcher.addCallback(this) {
            finish() // Finish the activity
        }

        // Open the player list
        binding.btnPlayerList.setOnClickListener {

            Analytics.logEvent("Player List")

            // Passes the match key on so the player list opens for the same match; if no extra was
            // passed, the key was read as 0 and 0 is sent.
            val intent = Intent(
                this,
                BuyedStocksActivity::class.java
            )

            intent.putExtra("MATCH_KEY", matchKey)

            startActivity(intent)

        }

        // Registered after the first callback, so the dispatcher calls this one first. Back pops a
        // back-stack entry, such as the How to Play page, if one exists; otherwise it finishes.
        onBackPressedDispatcher.addCallback(
            this@PlayerStocksDetailsActivity
        ) {
            if (supportFragmentManager.backStackEntryCount > 0) {
                supportFragmentManager.popBackStack()
            } else {
                finish()
            }
        }

    }

    /**
     * API Call to fetch latest match data
     */
    private fun fetchMatchDetails() {
        // Without a network only the no-internet dialog is shown; no request is sent and the retry
        // state is untouched.
        if (NetworkUtils.isNetworkAvailable(this)) {
            if (!this.isFinishing) {
                // The isFinishing check stops a timer tick from starting a request while the
                // activity is closing.
                isLoading = true
                val params = RequestBean()
                // matchUrl is stored before the request because both callbacks recognise this
                // request by comparing requestType with it.
                matchUrl = "https://api.example/cricket/match?match_key=" + matchKey
                ApiRequest(matchUrl, "get", this, this).execute(params)
            }
        } else {
            DialogHelper().showNoInternetDialog(this)
        }
    }

    /**
     * Initialize card view with actions
     */
    private fun setupCardViews() {
        binding.matchHeader.apply {
            ivVideo.visibility = View.VISIBLE
            tvHowItWorks.visibility = View.VISIBLE

            ivWallet.setOnClickListener(this@PlayerStocksDetailsActivity)
            ivVideo.setOnClickListener(this@PlayerStocksDetailsActivity)
            tvHowItWorks.setOnClickListener(this@PlayerStocksDetailsActivity)
            llBack.setOnClickListener(this@PlayerStocksDetailsActivity)

            tvTime.visibility = View.VISIBLE

            val f = PlayerStocksCardFragment()
            f.arguments = Bundle().apply { putString("MATCH_KEY", matchKey.toString()) }
            // matchKey came from getIntExtra with a default of 0, so a missing extra reaches the
            // fragment and addFragment as the string "0".
            FragmentUtils.addFragment(f, supportFragmentManager, matchKey.toString())
        }
    }

    private fun showHowToPlay() {
        // Records in preferences that How to Play has been opened. Adding the transaction to the
        // back stack lets system back or ll_back pop the page instead of finishing.
        AppPreference.INSTANCE.howToPlayPlayerStock(true)
        // Open 'How to Play' page
        val fragmentTransaction = supportFragmentManager.beginTransaction()
        fragmentTransaction.addToBackStack(null)
        fragmentTransaction.replace(R.id.container, HowToPlayPlayerStockFragment())
        fragmentTransaction.commit()
    }

    /**
     * Countdown logic based on match start time and server time
     */
    @SuppressLint("SetTextI18n")
    private fun updateCountDown() {
        // Cancels any running timer first, so repeated calls from bindMatch and from responses
        // never leave two timers writing tvTime.
        countDownTimer?.cancel()

        // Seconds until the start, computed as start_date_unix - (serverTimeStamp - closing_ts).
        // For example, a start of 10000, a server time of 9000 and a closing_ts of 300 give 10000
        // - 8700 = 1300.
        val diffInSeconds =
            start_date_unix - ((applicationContext as BrareNoApplication).serverTimeStamp - closing_ts)

        // A start time this measure puts in the past shows the server error dialog and leaves
        // tvTime as it was.
        if (diffInSeconds < 0) {
            DialogHelper().showServerErrorDialog(this)
            return
        }

        val showExactCountdown = AppUtils.isWithinCountdownWindow(diffInSeconds)

        if (showExactCountdown) {
            // diffInSeconds is multiplied by 1000 because the timer takes milliseconds; it ticks
            // every second and reformats tvTime on each tick.
            countDownTimer = object : CountDownTimer(diffInSeconds * 1000, 1000) {
                override fun onTick(millisUntilFinished: Long) {
                    binding.matchHeader.tvTime.text = AppUtils.formatCountdown(millisUntilFinished)
                    // With one-second ticks this 1000 ms window normally catches a single tick.
                    // The match details are therefore refetched once about five seconds before
                    // zero and again in onFinish.
                    if (millisUntilFinished in 5000..5999) {
                        fetchMatchDetails()
                    }
                }

                override fun onFinish() {
                    fetchMatchDetails()
                }
            }.start()
        } else {
            // Converted to milliseconds for DateUtils.isToday, while the AppUtils helpers below
            // are passed the seconds value.
            val matchTimeInMillis = start_date_unix * 1000

            if (DateUtils.isToday(matchTimeInMillis)) {
                binding.matchHeader.tvTime.text =
                    getString(R.string.today) + " | " + AppUtils.formatTime(
                        start_date_unix
                    )
            } else if (AppUtils.isTomorrow(start_date_unix)) {
                binding.matchHeader.tvTime.text =
                    getString(R.string.tomarow) + " | " + AppUtils.formatTime(
                        start_date_unix
                    )
            } else {
                // Beyond tomorrow the remaining time is formatted from both the start time and the
                // computed seconds left.
                binding.matchHeader.tvTime.text =
                    AppUtils.formatRemaining(start_date_unix, diffInSeconds)
            }
        }
    }

    /**
     * Bind match data to the view
     */
    fun bindMatch(playerStockMatchs: PlayerStockMatchs, imageBaseUrl: String) {
        binding.matchHeader.tvMatchName.text = playerStockMatchs.match_short_name
        // Missing values fall back to 0, and closing_ts is narrowed to Int with toInt().
        start_date_unix = playerStockMatchs.start_date_unix ?: 0L
        closing_ts = playerStockMatchs.closing_ts?.toInt() ?: 0
        updateCountDown()
    }

    /**
     * Handle click actions
     */
    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.iv_wallet -> {
                startActivity(
                    Intent(
                        this,
                        WalletActivity::class.java
                    ).putExtra("FROM_GA", "from header")
                )
            }

            R.id.iv_video -> showHowToPlay()

            R.id.tv_how_it_works -> {
                val intent = Intent(this, StaticContentWebViewActivity::class.java)
                intent.putExtra("load_static_url", 24)
                startActivity(intent)
            }

            // Goes through the dispatcher, so the header back button behaves like system back,
            // including popping the How to Play page.
            R.id.ll_back -> onBackPressedDispatcher.onBackPressed()
        }
    }

// ─────────────────────────────────────────────
// Network Callbacks
// ─────────────────────────────────────────────

    /**
     * Called when API request is completed successfully
     */
    override fun onNetworkCallCompleted(requestType: String?, responseData: String?) {

        // Check if API response belongs to this activity's match request
        if (requestType == matchUrl) {

            // Parse API response into MatchCloseResponseBean
            val matchResponse = MatchCloseResponseBean.fromJson(responseData)

            // A response that fromJson cannot turn into a bean is ignored: there is no retry and
            // no dialog, and the current countdown keeps running.
            if (matchResponse != null) {

                // Update match start time from API response
                start_date_unix =
                    matchResponse.response.match_details.start_date_unix.toLong()

                // Get reference to global application instance
                val serverTimeStamp =
                    this@PlayerStocksDetailsActivity.application as BrareNoApplication

                // Update server timestamp (used for countdown calculation)
                serverTimeStamp.serverTimeStamp =
                    matchResponse.server_timestamp.toLong()

                // Stop any existing countdown timer
                countDownTimer?.cancel()
                countDownTimer = null

                // Restart countdown with updated values
                updateCountDown()
            }
        }
    }

    /**
     * Called when API request fails
     */
    override fun onNetworkCallError(requestType: String?, errorData: String?) {

        // Confirm that the error belongs to this activity request
        if (requestType == matchUrl) {

            // Retry once if retryState allows
            if (retryState == "1") {

                // Change retry state to avoid infinite retry loop
                retryState = ""

                // Retry match details API
                fetchMatchDetails()

            } else {
                // Show server error dialog if retry fails
                DialogHelper().showServerErrorDialog(this)
            }
        }
    }

    /**
     * Called when API request starts
     */
    override fun onNetworkCallInitiated(requestType: String?) {
        // Not in use for now
    }

    override fun onDestroy() {
        // Stops the timer so that onTick and onFinish cannot update views or start requests after
        // the activity is destroyed.
        countDownTimer?.cancel()
        countDownTimer = null
        super.onDestroy()
    }

}
