/*
 * Shows the player stocks a user bought for one match, with the user's investment position, and
 * rebuilds the screen from each match-details POST response. onCreateView binds the layout and
 * starts the first fetch, and swipe-to-refresh repeats it; while the match is live, a 10-second
 * timer started in onResume also repeats it. Results arrive through the INetworkEvent callbacks,
 * and onNetworkCallCompleted branches on the service string. Match details fill the player list,
 * the invested amount and the profit/loss, and hand scoreboard data to a hosting
 * BuyedStocksActivity; player-performance responses open a bottom sheet. matchKey must be set
 * before the view is created, because initVariables reads it.
 */
package com.brareno.playerstocks.fragment

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.brareno.Activities.BrareNoApplication
import com.brareno.Activities.ScoreLiveActivity
import com.brareno.Activities.WalletActivity
import com.brareno.CricketBeans.RequestBean.RequestBean
import com.brareno.Interfaces.INetworkEvent
import com.brareno.R
import com.brareno.bean.ResponseBeanModel.MatchInning
import com.brareno.playerstocks.activity.BuyedStocksActivity
import com.brareno.playerstocks.activity.PlayerStocksWebViewActivity
import com.brareno.playerstocks.bottomsheet.PlayerScoreBoardBottomFragmentPlayerStocks
import com.brareno.playerstocks.model.bean.BuyedPlayerStocksParentBean
import com.brareno.playerstocks.model.bean.PlayerScoreParentBean
import com.brareno.playerstocks.model.data.PlayerStocksPlayers
import com.brareno.skillpool.getFormattedScore
import com.brareno.playerstocks.adapter.PlayerPhotoAdapter
import com.brareno.playerstocks.adapter.PlayerStocksAdapter
import analytics.Analytics
import app.ui.binding.BuyedStocksBinding
import app.dialog.DialogHelper
import app.network.ApiRequest
import app.network.NetworkUtils
import com.brareno.skillpool.runOnUiThread
import app.util.AppUtils
import java.util.Timer
import java.util.TimerTask
import kotlin.math.abs

/**
 * Acts as the click listener for the wallet and score header views, and as the INetworkEvent
 * listener passed to every ApiRequest it creates, so both request types report back to the same
 * callbacks.
 */
class BuyedStocksFragment : Fragment(), View.OnClickListener,
    INetworkEvent {
    /**
     * Built once, on the first non-empty player response, and reused after that. Later responses
     * only notify it, because it holds the same playersList instance, which is cleared and
     * refilled in place.
     */
    private var playerAdapter: PlayerStocksAdapter? = null
    private lateinit var binding: BuyedStocksBinding
    private lateinit var mProgressLoader: Dialog
    private lateinit var mPlayerPhotoAdapter: PlayerPhotoAdapter

    private var matchInnings: ArrayList<MatchInning>? = null
    private var matchStartTime: Long = 0
    /**
     * Match whose details are fetched on create, on swipe and on each live timer tick; it stays at
     * 0 unless the caller sets it.
     */
    var matchKey: Int = 0
    /**
     * Copied from the first player after sorting; only a value of exactly 1 lets a live match show
     * a rupee position instead of "Updating".
     */
    private var refundInitiated: Int? = 0
    private var matchInningsName: String = ""
    private var matchStatus = ""
    private var lastOverUpdated: String? = ""
    private var genderMatchCategory: String? = ""
    /**
     * Team image base path from the last successful match response; it is passed to bindMatch with
     * a non-null assertion and to the performance bottom sheet.
     */
    var mTeamBasePath: String? = ""
        private set
    /**
     * True only from a swipe gesture until its success or error callback, so the swipe spinner is
     * stopped only for refreshes the user started.
     */
    private var isRefreshing = false
    /**
     * Replaced on every onResume and cancelled in onPause, since a cancelled java.util.Timer
     * cannot schedule new tasks.
     */
    lateinit var _timer: Timer
    /**
     * Stays 0 until the adapter is first attached, and switches later responses from creating the
     * adapter to notifying it.
     */
    private var listInitCount = 0
    /**
     * Set true only when the match status is "started"; the timer task checks it, so polling stops
     * for completed or not-yet-started matches.
     */
    private var isLive = false
    /**
     * The same list object the adapter reads, so it must be changed in place rather than
     * reassigned.
     */
    private var playersList: ArrayList<PlayerStocksPlayers>? = null

    /**
     * Photo URLs of the players the user invested in, refilled from each response and handed to a
     * new PlayerPhotoAdapter.
     */
    private var playerPhotos: ArrayList<String> = arrayListOf()

    /**
     * Needs binding to be inflated first, because it registers the swipe listener and starts the
     * first fetch immediately.
     */
    private fun initVariables() {
        playersList = arrayListOf()
        matchInnings = arrayListOf()

        binding.swipeRefresh.setOnRefreshListener {
            // Set before fetching so that whichever callback answers also stops the swipe spinner.
            isRefreshing = true
            fetchMatchDetails(matchKey)
        }
        fetchMatchDetails(matchKey)
    }

    private fun initViews() {
        // Logs an analytics event each time the view is created, then wires the live-scores link
        // to open the web view activity with a URL under the "webview_url" extra.
        Analytics.trackEvent("View Leagues Cricket")
        binding.liveScoresLink.setOnClickListener {
            startActivity(Intent(requireContext(), PlayerStocksWebViewActivity::class.java).apply {
                putExtra("webview_url", "https://www.sports.example/lang/en/cricket.html")
            })
        }
    }

    /**
     * This method is used to dismiss progress
     */
    private fun dismissProgress() {
        // The lateinit check avoids an UninitializedPropertyAccessException when no dialog was
        // ever assigned.
        if (::mProgressLoader.isInitialized) {
            mProgressLoader.dismiss()
        }
    }

    /**
     * This method is used to fetch match details
     * @param matchKey match unique key
     */
    private fun fetchMatchDetails(matchKey: Int) {
        // When offline, no request is sent and no callback follows; only the no-internet dialog is
        // shown.
        if (NetworkUtils.isConnected(requireContext())) {
            val sendRequest = RequestBean()
            // Uses the parameter, which callers fill from the matchKey property.
            sendRequest.matchKey = matchKey
            val apiRequest1 = ApiRequest(
                "https://api.stocks.example/api/ps/match-details",
                "post", this, requireContext()
            )
            apiRequest1.execute(sendRequest)
        } else DialogHelper().showNoInternetDialog(requireContext())
    }

    /**
     * This method is used to handle click listener
     * @param v
     */
    override fun onClick(v: View?) {
        // A null view and ids other than the wallet and score-parent views are ignored.
        v?.let {
            when (it.id) {
                R.id.iv_wallet -> {
                    val intentWallet = Intent(context, WalletActivity::class.java)
                    intentWallet.putExtra("FROM_GA", "from header")
                    startActivity(intentWallet)

                }
                R.id.ll_score_parent -> {
                    val scoreIntent = Intent(context, ScoreLiveActivity::class.java)
                    // Passes the match as an Int extra under "MATCH_KEY" so the live score screen
                    // opens for the same match.
                    scoreIntent.putExtra("MATCH_KEY", matchKey)
                    startActivity(scoreIntent)
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager adds the returned root view to the
        // container itself.
        binding = BuyedStocksBinding.inflate(inflater, container, false)

        // The loader stays visible until the first success or error callback hides it.
        binding.loader.visibility = View.VISIBLE
        // initViews runs before initVariables, so the link is wired before the first network
        // request goes out.
        initViews()
        initVariables()
        return binding.root
    }

    /**
     * @param service this is service name
     */
    override fun onNetworkCallInitiated(service: String) {

    }

    /**
     * @param response this is success network response
     * @param service this is service name
     */
    @SuppressLint("NotifyDataSetChanged")
    override fun onNetworkCallCompleted(service: String, response: String) {
        // Every response is logged with its service string before it is parsed.
        AppUtils.logNetworkEvent("Network_success", "${service} $response")
        binding.loader.visibility = View.GONE
        // Stops the spinner only for swipe refreshes; timer refreshes never show it.
        if (isRefreshing) {
            binding.swipeRefresh.isRefreshing = false
            isRefreshing = false

        }

        // Any exception thrown while handling a response is printed and dropped, leaving the
        // screen as it was. Examples are a JSON parse failure, a non-numeric server_timestamp or
        // closing_ts, or an application context that is not BrareNoApplication.
        try {
            // The service string is the URL given to ApiRequest. Match details are matched
            // exactly, while player-performance is matched with contains because its URL carries a
            // query string.
            when (service) {
                "https://api.stocks.example/api/ps/match-details" -> {
                    val matchDetailsResponseBeanModel =
                        BuyedPlayerStocksParentBean.fromJson(response)

                    // A null parse result changes nothing on screen.
                    if (matchDetailsResponseBeanModel != null) {
                        // Any code other than 200 shows the no-data view and leaves the player
                        // list as it was.
                        if (matchDetailsResponseBeanModel.code == 200) {

                            mTeamBasePath =
                                matchDetailsResponseBeanModel.file_path.teamImages
                            if (matchDetailsResponseBeanModel.response.match != null) {

                                // server_timestamp is parsed to a Long and handed to the
                                // application-level startTimer before the rest of the match data
                                // is used.
                                val serverTime =
                                    matchDetailsResponseBeanModel.server_timestamp.toLong()
                                (context?.applicationContext as BrareNoApplication).startTimer(
                                    serverTime
                                )
                                // closing_ts is parsed with toInt and used only as the closing
                                // time passed to bindMatch.
                                val matchClosingTime =
                                    matchDetailsResponseBeanModel.closing_ts.toInt()

                                // A missing start time becomes 0L.
                                matchStartTime =
                                    matchDetailsResponseBeanModel.response.match.start_date_unix
                                        ?: 0L

                                lastOverUpdated =
                                    matchDetailsResponseBeanModel.response.match.last_over_updated

                                // Maps each team key, as a string, to its short name, with null
                                // names stored as "". The map is then stored on the application
                                // object for other screens to read.
                                val mTeamNameMap = HashMap<String, String>()
                                mTeamNameMap[matchDetailsResponseBeanModel.response.match.team_a_key.toString()] =
                                    matchDetailsResponseBeanModel.response.match.team_a_short_name
                                        ?: ""
                                mTeamNameMap[matchDetailsResponseBeanModel.response.match.team_b_key.toString()] =
                                    matchDetailsResponseBeanModel.response.match.team_b_short_name
                                        ?: ""

                                // Now store that map in the app
                                (context?.applicationContext as BrareNoApplication).mTeamNameMap =
                                    mTeamNameMap


                                // Built the same way as the name map but only passed to bindMatch,
                                // not stored on the application.
                                val mTeamFlagMap = HashMap<String, String>()
                                mTeamFlagMap[matchDetailsResponseBeanModel.response.match.team_a_key.toString()] =
                                    matchDetailsResponseBeanModel.response.match.team_a_flag
                                        ?: ""
                                mTeamFlagMap[matchDetailsResponseBeanModel.response.match.team_b_key.toString()] =
                                    matchDetailsResponseBeanModel.response.match.team_b_flag
                                        ?: ""

                                val contestPlayersList =
                                    matchDetailsResponseBeanModel.response.match.players_details


                                // A null or empty player list takes the no-data branch below.
                                if (contestPlayersList != null && contestPlayersList.isNotEmpty()) {
                                    binding.noDataView.visibility = View.GONE
                                    binding.rvPlayers.visibility = View.VISIBLE
                                    binding.investmentContainer.visibility = View.VISIBLE
                                    binding.liveScoresLink.visibility = View.VISIBLE
                                    // Separate refunded and non-refunded players
                                    val nonRefundedPlayers = mutableListOf<PlayerStocksPlayers>()
                                    val refundedPlayers = mutableListOf<PlayerStocksPlayers>()

                                    for (player in contestPlayersList) {
                                        // Only an is_refunded of exactly 0 counts as not refunded;
                                        // null and every other value go to the refunded group. For
                                        // example, values [1, 0, null, 0] give the order 0, 0, 1,
                                        // null, and each group keeps its server order.
                                        if (player.is_refunded != null && player.is_refunded == 0) {
                                            // Non-refunded players get an empty refund reason.
                                            player.reasonForRefund = ""
                                            nonRefundedPlayers.add(player)
                                        } else {
                                            refundedPlayers.add(player)
                                        }
                                    }

                                    // Combine lists with non-refunded players first
                                    playersList?.apply {
                                        // Clears and refills the shared list in place so that
                                        // notifyDataSetChanged below shows the new order.
                                        clear()
                                        addAll(nonRefundedPlayers)
                                        addAll(refundedPlayers)
                                    }

                                    genderMatchCategory =
                                        matchDetailsResponseBeanModel.response.match.gender_match_category

                                    // The list is non-empty here, so get(0) is in range; it reads
                                    // the first non-refunded player if there is one.
                                    refundInitiated = playersList?.get(0)?.is_refund_initiated

                                    if (listInitCount == 0) {
                                        listInitCount++
                                        var playerAdapterModel = PlayerStocksAdapter(
                                            requireContext(), playersList!!,
                                            matchDetailsResponseBeanModel.response.match,
                                            this, activity
                                        )
                                        binding.rvPlayers.layoutManager =
                                            LinearLayoutManager(requireContext())

                                        binding.rvPlayers.adapter = playerAdapterModel
                                        playerAdapter = playerAdapterModel
                                    } else {
                                        // Later responses reuse the existing adapter and layout
                                        // manager, keeping the scroll position.
                                        playerAdapter?.notifyDataSetChanged()
                                    }


                                    // When there is no investment profile, the whole investment
                                    // container is hidden.
                                    val playerParticipated =
                                        matchDetailsResponseBeanModel.response.profile_investment


                                    if (playerParticipated != null) {
                                        binding.investmentContainer.visibility = View.VISIBLE
                                        // Amounts are shown with a rupee sign and formatted by
                                        // getFormattedScore.
                                        binding.tvInvestedAmount.text =
                                            "\u20B9${getFormattedScore(playerParticipated.user_invested_amount)}"

                                        // Status is compared case-insensitively. For "completed",
                                        // the final position is the invested amount plus
                                        // profit/loss, so 500 and -120 show as ₹380.
                                        if (matchDetailsResponseBeanModel.response.match.match_status.equals(
                                                "completed", ignoreCase = true
                                            )
                                        ) {
                                            isLive = false
                                            binding.tvPositionLabel.text = "Final Position"
                                            binding.tvPositionValue.text = "\u20B9${
                                                getFormattedScore(
                                                    playerParticipated.user_invested_amount + playerParticipated.user_invested_stocks_profit_loss
                                                )
                                            }"
                                            binding.completedView.visibility = View.VISIBLE
                                        } else if (matchDetailsResponseBeanModel.response.match.match_status.equals(
                                                "started", ignoreCase = true
                                            )
                                        ) {
                                            // A "started" match turns on timer polling.
                                            isLive = true
                                            binding.tvPositionLabel.text = "Live Position"
                                            binding.completedView.visibility = View.GONE
                                            // Only an initiated refund, with a value of 1, shows
                                            // the computed live amount; otherwise the value reads
                                            // "Updating".
                                            if (refundInitiated == null || refundInitiated != 1) {
                                                binding.tvPositionValue.text = "Updating"
                                            } else {
                                                binding.tvPositionValue.text = "\u20B9${
                                                    getFormattedScore(
                                                        playerParticipated.user_invested_amount + playerParticipated.user_invested_stocks_profit_loss
                                                    )
                                                }"
                                            }
                                        } else {
                                            // Any other status, including null, shows "NA" and
                                            // turns polling off.
                                            isLive = false
                                            binding.tvPositionLabel.text = "Live Position"
                                            binding.completedView.visibility = View.GONE
                                            binding.tvPositionValue.text = "NA"
                                        }

                                        var profit_loss =
                                            playerParticipated.user_invested_stocks_profit_loss
                                        // The label always shows the magnitude, and the sign is
                                        // carried by the icon and colour below. For example, -45.5
                                        // shows ₹45.5 in dark red with the loss drawable.
                                        binding.tvProfitLoss.text = "\u20B9${
                                            getFormattedScore(
                                                abs(
                                                    playerParticipated.user_invested_stocks_profit_loss
                                                )
                                            )
                                        }"

                                        if (profit_loss < 0.0f) {
                                            binding.tvProfitLoss.setCompoundDrawablesWithIntrinsicBounds(
                                                ContextCompat.getDrawable(
                                                    requireContext(), R.drawable.bg_player_stocks_loss
                                                ), null, null, null
                                            )
                                            binding.tvProfitLoss.setTextColor(
                                                ContextCompat.getColor(
                                                    requireContext(), R.color.color_red_dark_vis
                                                )
                                            )
                                        } else if (profit_loss > 0.0f) {
                                            binding.tvProfitLoss.setCompoundDrawablesWithIntrinsicBounds(
                                                ContextCompat.getDrawable(
                                                    requireContext(), R.drawable.bg_player_stocks_gain
                                                ), null, null, null
                                            )
                                            binding.tvProfitLoss.setTextColor(
                                                ContextCompat.getColor(
                                                    requireContext(), R.color.color_green_dark_2_vis
                                                )
                                            )
                                        } else {
                                            // A profit/loss of exactly zero clears the icon and
                                            // uses the default text colour.
                                            binding.tvProfitLoss.setCompoundDrawablesWithIntrinsicBounds(
                                                null, null, null, null
                                            )
                                            binding.tvProfitLoss.setTextColor(
                                                ContextCompat.getColor(
                                                    requireContext(), R.color.app_text
                                                )
                                            )
                                        }



                                        // Cleared on every response so that photos from an earlier
                                        // refresh do not accumulate.
                                        playerPhotos.clear()

                                        // A null photo list counts as zero and leaves playerPhotos
                                        // empty.
                                        val totalplayers =
                                            playerParticipated.user_participated_player_photo?.size
                                                ?: 0
                                        if (totalplayers > 0) {
                                            playerPhotos.addAll(playerParticipated.user_participated_player_photo!!)
                                        }

                                        // The player count shown is the number of photo URLs
                                        // received, not the number of rows in the stocks list.
                                        val finalStr = playerPhotos.size.toString()

                                        binding.tvPlayerCount.setText(
                                            finalStr
                                        )

                                        // A new photo adapter is created on each response, with
                                        // the gender category from this response.
                                        mPlayerPhotoAdapter = PlayerPhotoAdapter(
                                            requireContext(), playerPhotos, genderMatchCategory
                                        )
                                        binding.rvPlayerPhotos.adapter = mPlayerPhotoAdapter

                                    } else {
                                        binding.investmentContainer.visibility = View.GONE
                                    }
                                } else {
                                    // With no players, the list, the investment summary and the
                                    // live-scores link are hidden.
                                    binding.noDataView.visibility = View.VISIBLE
                                    binding.rvPlayers.visibility = View.GONE
                                    binding.investmentContainer.visibility = View.GONE
                                    binding.liveScoresLink.visibility = View.GONE
                                    binding.investmentContainer.visibility = View.GONE

                                }
                                // Runs for both empty and non-empty player lists, but only when
                                // the host context is a BuyedStocksActivity; in any other host,
                                // the header is not updated.
                                if (context is BuyedStocksActivity) {
                                    (context as BuyedStocksActivity).bindMatch(
                                        matchDetailsResponseBeanModel.response.mini_scoreboard,
                                        matchDetailsResponseBeanModel.response.match,
                                        matchStartTime,
                                        matchClosingTime,
                                        mTeamBasePath!!,
                                        mTeamFlagMap
                                    )
                                }
                            } else {
                                // A response without a match object shows the no-data view.
                                binding.noDataView.visibility = View.VISIBLE
                            }

                        } else {
                            binding.noDataView.visibility = View.VISIBLE
                        }

                    }
                }

                else -> {
                    if (service.contains(
                            "https://api.stocks.example/api/ps/player-performance"
                        )
                    ) {

                        // Each performance response creates and shows a new bottom sheet, filled
                        // from the parsed response with the current team path and the gender
                        // category stored by fetchPlayerPerformance.
                        val playerPerformanceBottomSheetFragment = PlayerScoreBoardBottomFragmentPlayerStocks.newInstance()
                        val playerPerformance = PlayerScoreParentBean.fromJson(response)

                        playerPerformanceBottomSheetFragment.setPlayerData(
                            playerPerformance.response,
                            mTeamBasePath,
                            genderMatchCategory
                        )

                        playerPerformanceBottomSheetFragment.show(
                            parentFragmentManager, "Custom Bottom Sheet"
                        )
                    }
                }
            }
        } catch (e: Exception) {
            // An exception at any point leaves the screen as far as it was updated before the
            // throw.
            e.printStackTrace()
        }
    }

    /**
     * Hides the loaders and the swipe spinner, then logs the error and shows a generic message
     * dialog. isLive is not changed, so a live match keeps polling.
     */
    override fun onNetworkCallError(service: String, errorMessage: String) {
        dismissProgress()
        binding.loader.visibility = View.GONE
        if (isRefreshing) {
            binding.swipeRefresh.isRefreshing = false
            isRefreshing = false
        }

        AppUtils.logNetworkEvent("Network_error", "${service} $errorMessage")
        DialogHelper().showMessageDialog(
            requireContext(), false, resources.getString(R.string.some_thing_went_wrong)
        )
    }

    /**
     * Stops polling while the fragment is not in the foreground; onResume has always created the
     * timer before this runs.
     */
    override fun onPause() {
        super.onPause()
        _timer.cancel()
    }

    override fun onResume() {
        super.onResume()
        // Cancels any timer left from an earlier resume so that two polling loops never run at
        // once.
        if (::_timer.isInitialized) {
            _timer.cancel()
        }
        _timer = Timer()
        // Refresh the match details every 10 seconds while the match is live
        _timer.schedule(object : TimerTask() {
            override fun run() {
                runOnUiThread {
                    if (isLive) {
                        fetchMatchDetails(matchKey)
                    }
                }
            }
        }, 0L, 10000L)
    }

    /**
     * Saves the gender category for the bottom sheet before sending a GET request, with the match
     * and player keys appended as query parameters; the response is handled in the
     * player-performance branch above. When offline, only the no-internet dialog is shown.
     */
    fun fetchPlayerPerformance(matchKey: String, playerKey: String, genderMatchCategory: String) {
        if (NetworkUtils.isConnected(requireContext())) {
            this.genderMatchCategory = genderMatchCategory
            val sendRequest = RequestBean()
            val apiRequest = ApiRequest(
                "https://api.stocks.example/api/ps/player-performance" + "?match_key=" + matchKey + "&player_key=" + playerKey,
                "get", this, requireContext()
            )
            apiRequest.execute(sendRequest)
        } else DialogHelper().showNoInternetDialog(requireContext())
    }
}
