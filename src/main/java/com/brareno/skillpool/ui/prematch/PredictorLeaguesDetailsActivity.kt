/*
 * Shows the details of one prediction market, identified by the "market_id" extra, and lets the
 * user join it, open its PDF or open the live score. Each resume asks LivePollViewModel for the
 * market, and handleMarketResource sends a successful result into bindMarketDetails, which calls
 * binders for the question, entries, bid button, PDF row, score panel and winnings. The last
 * successful response is cached in predictionMarketDetails and handed to onDetailsLoaded. The bid
 * sheet is built from that cache, so it only has real data after a load has succeeded. After a bid
 * or update is confirmed, the market is fetched again without showing the loader.
 */
package com.brareno.skillpool.ui.prematch

import com.brareno.skillpool.ui.adapter.LeagueDetailsPagerAdapter
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.Window
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import com.brareno.Activities.DownloadFileActivity
import com.brareno.Activities.ScoreLiveActivity
import com.brareno.R
import com.brareno.skillpool.Resource
import com.brareno.skillpool.getHindiLanguageStatus
import com.brareno.skillpool.spannableBoldSubmitAmount
import com.brareno.skillpool.downLoadImageGlide
import com.brareno.skillpool.spannableQuestionWithTAG
import com.brareno.skillpool.spannableString
import com.brareno.skillpool.registerOnClickListener
import com.brareno.skillpool.model.ActivePollsItem
import com.brareno.skillpool.model.LiveScoreSportX
import com.brareno.skillpool.model.MarketPredction
import com.brareno.skillpool.model.PlacePredictionRequest
import com.brareno.skillpool.model.PredictionMarketDetails
import com.brareno.skillpool.model.Self
import com.brareno.skillpool.model.SportsItem
import com.brareno.skillpool.ui.bottomsheets.PlacePredictionBidBottomFragment
import com.brareno.skillpool.ui.livepolls.OnOkButtonClickListener
import com.brareno.skillpool.ui.mypolls.LiveCompletedMyPollsFragment
import com.google.android.material.tabs.TabLayoutMediator
import app.ui.binding.ActivityPredictorLeaguesDetailsBinding
import app.dialog.DialogHelper
import com.brareno.skillpool.formatDecimal
import com.brareno.skillpool.observeToResource
import com.brareno.AppPrefrences.AppPreference
import com.brareno.skillpool.AppLogger
import app.util.AppUtils
import app.poll.viewmodel.LivePollViewModel

/**
 * Acts as its own click listener: onCreate registers it on four views, and onClick tells them
 * apart by comparing the clicked view with the binding's views.
 */
class PredictorLeaguesDetailsActivity : AppCompatActivity(), View.OnClickListener {

    /**
     * Inflated in onCreate before any binder can run, and every binder writes straight into it.
     */
    lateinit var binding: ActivityPredictorLeaguesDetailsBinding
    private lateinit var livePollViewModel: LivePollViewModel
    /**
     * Read from the "from_live_event" extra (false when absent) and sent as the last field of
     * every details request. Only this class can change it.
     */
    var isFromLiveEvent = false
        private set
    /**
     * Refreshed from the market's first match on each bind, or empty when there is none, and
     * passed to the score screen as "MATCH_KEY".
     */
    private var matchKey: String = ""
    /**
     * This field and updateMessage are non-empty only while showUpdateSuccess runs. A sheet opened
     * from that path receives them, and a sheet opened by the bid button receives empty strings.
     */
    private var updateTitle = ""
    private var updateMessage = ""
    /**
     * Assigned only in bindPdfButton, when the market names a PDF file, and read by openPdf.
     */
    private lateinit var pdfUrl: String
    /**
     * Filled from the "market_id" extra in onCreate, or set to empty when the extra is missing.
     * onCreate runs before onResume's first fetch, so the request always sees this value.
     */
    private lateinit var marketId: String
    private var headers: Map<String, String> = emptyMap()
    /**
     * Runs after every successful load with the fresh details. It does nothing until some caller
     * replaces it.
     */
    var onDetailsLoaded: (PredictionMarketDetails?) -> Unit = {}
    /**
     * Null until the first successful load. An error response leaves the previous value in place.
     */
    private var predictionMarketDetails: PredictionMarketDetails? = null

    fun getPredictionMarketDetails(): PredictionMarketDetails? {
        return predictionMarketDetails
    }
    /**
     * The flag passes straight through. Only false shows the loader, so true and null both refresh
     * quietly.
     */
    fun onDetailsLoadedRefresh(forceRefresh: Boolean?) {
        fetchPredictionMarket(forceRefresh)
    }

    /**
     * Only an argument of exactly false shows the loader, which is the first-load path from
     * onResume. Each call adds a new observer to whatever the view model returns, and the safe
     * call means nothing is observed if it returns null.
     */
    private fun fetchPredictionMarket(fromBidPlaced: Boolean?) {
        if (fromBidPlaced == false) {
            showLoader()
        }

        livePollViewModel.getMarketDetails(
            getHeaders(),
            getPredictionRequest(),
            this
        )?.observeToResource(this) { resource ->
            handleMarketResource(fromBidPlaced, resource)
        }
    }

    /**
     * Builds a new map on each call, so the access token is read from preferences when the request
     * is made, not cached.
     */
    private fun getHeaders(): MutableMap<String, String> {
        val headers = mutableMapOf<String, String>()
        headers["Authorization"] = "Bearer ${AppPreference.INSTANCE.getNewAccessToken()}"
        headers["Content-Type"] = "application/json"
        return headers
    }

    /**
     * Only the market id and the live-event flag are filled in. The other three constructor
     * arguments are passed as null.
     */
    private fun PredictorLeaguesDetailsActivity.getPredictionRequest(): PlacePredictionRequest {
        return PlacePredictionRequest(marketId, null, null, null, isFromLiveEvent)
    }

    private fun handleMarketResource(fromBidPlaced: Boolean?, resource: Resource<PredictionMarketDetails>) {
        // Runs first for every status, so the loader is cleared even when none was shown.
        hideLoader()

        when (resource.status) {
            Resource.Status.ERROR -> {
                (resource.data?.message ?: resource.message)?.let {
                    showGenricErrorMessage()
                }
            }
            Resource.Status.LOADING -> TODO()
            // The cache must be set before binding, because bindQuestion reads the tag and server
            // timestamp from predictionMarketDetails rather than from its argument. Listeners are
            // told only after the screen is bound.
            Resource.Status.SUCCESS -> {
                AppLogger.log("RESPONSE", "${resource.data?.response}")
                predictionMarketDetails = resource.data
                bindMarketDetails(predictionMarketDetails, fromBidPlaced)
                onDetailsLoaded(predictionMarketDetails)
            }

            // Uses a new DialogHelper rather than the shared getInstance used elsewhere.
            Resource.Status.NOINTERNET ->
                DialogHelper().showNoInternet(this)
        }
    }

    private fun showGenricErrorMessage() {

        DialogHelper.getInstance().showMessage(this, false, resources.getString(R.string.some_thing_went_wrong))
    }

    /**
     * The order of these calls decides which views end up visible. bindQuestion and bindBidButton
     * can each hide the bid button. bindPdfButton runs later and hides it whenever a PDF exists.
     * bindMatchInnings can swap the entries panel for the score panel, and updateBidVisibility
     * runs last so that statuses above 1 always hide the entries panel.
     */
    fun bindMarketDetails(market: PredictionMarketDetails?, fromBidPlaced: Boolean?) {
        val predictionMarketObj = market?.response?.market
        matchKey = predictionMarketObj?.matches?.firstOrNull()?.matchKey.orEmpty()
        // Status 3 hides the rank label. Every other status, including null, shows it in Hindi or
        // English according to getHindiLanguageStatus.
        if (predictionMarketObj?.marketStatus == 3) {
            binding.tvRankPublished.visibility = View.GONE
        } else {
            if (getHindiLanguageStatus()) {
                binding.tvRankPublished.text = getString(R.string.rank_published_hi)
            } else {
                binding.tvRankPublished.text = getString(R.string.rank_published)
            }
            binding.tvRankPublished.visibility = View.VISIBLE
        }
        bindQuestion(
            predictionMarketObj?.winningAmount,
            predictionMarketObj?.question,
            predictionMarketObj?.totalEntries,
            predictionMarketObj?.maxEntries,
            predictionMarketObj?.marketStatus,
            predictionMarketObj,
            market?.server_timestamp,
            market
        )

        // The button is bound only when the market and both counts are present. Otherwise it keeps
        // whatever visibility bindQuestion or an earlier bind left it with.
        val maxEntries = predictionMarketObj?.maxEntries
        val totalEntries = predictionMarketObj?.totalEntries
        if (market != null && maxEntries != null && totalEntries != null) {
            bindBidButton(
                market.response?.market?.marketStatus,
                market.response?.market?.joiningAmount,
                market.response?.market?.maxEntriesPerUser!!,
                market.response?.market?.thisUsersJoiningCount ?: 0,
                totalEntries,
                maxEntries
            )
        }
        // Passes the base path and the file name separately, and bindPdfButton joins them.
        if (market != null) {
            bindPdfButton(market.file_path?.market_pdfs, market.response?.market?.pdfFile)
        }
        if (market != null && predictionMarketObj != null) {
            bindMatchInnings(
                predictionMarketObj,
                predictionMarketObj.marketStatus,
                market.file_path?.team_images,
                market.response?.matchLiveScore
            )
        }

        // Called even when market is null. A null list sums to zero, which hides the winnings
        // label.
        bindWinningAmount(market?.response?.self)
        predictionMarketObj?.let { updateBidVisibility(it.marketStatus) }
    }

    /**
     * Adds up every winningAmount string in the list, counting null or non-numeric values as 0.
     * For example, "12.5", null, "abc" and "7.5" give 20.0, which is shown. A total of zero or
     * less hides the label.
     */
    private fun bindWinningAmount(list: ArrayList<Self>?) {
        var winningAmount = 0.0

        list?.forEach {
            winningAmount += it.winningAmount?.toDoubleOrNull() ?: 0.0
        }
        AppLogger.log("WINING AMOUNT===> ", winningAmount.toString())
        if (winningAmount > 0) {
            binding.tvMyWinnings.text = AppUtils.formatAmount(
                this,
                formatDecimal(winningAmount.toFloat()) ?: ""
            )
            binding.tvMyWinnings.visibility = View.VISIBLE
        } else {
            binding.tvMyWinnings.visibility = View.GONE
        }
    }

    /**
     * A non-empty file name shows the PDF row and hides the bid button, and pdfUrl becomes the
     * base followed directly by the name: base "a/" and "b.pdf" give "a/b.pdf". An empty or null
     * name only hides the PDF row.
     */
    fun bindPdfButton(marketBaseUrl: String?, pdfFileType: String?) {
        if (!TextUtils.isEmpty(pdfFileType)) {
            binding.btnPlaceBid.visibility = View.GONE
            pdfUrl = marketBaseUrl + pdfFileType
            binding.pdfLayout.visibility = View.VISIBLE
        } else {
            binding.pdfLayout.visibility = View.GONE
        }
    }

    /**
     * The button shows only when the status is 1, the user is below the per-user cap and the total
     * is below the maximum. For example, a user at 2 of 2 entries is hidden, while 1 of 2 with 49
     * of 50 total is shown with the formatted joining amount.
     */
    fun bindBidButton(
        marketStatus: Int?,
        joiningAmount: Float?,
        maxEntriesPerUser: Int,
        thisUsersJoiningCount: Int,
        totalEntries: Int,
        maxEntries: Int
    ) {
        if (marketStatus != 1 || thisUsersJoiningCount >= maxEntriesPerUser || totalEntries >= maxEntries) {
            binding.btnPlaceBid.visibility = View.GONE
        } else {
            binding.btnPlaceBid.text = spannableBoldSubmitAmount(this, joiningAmount?.let { formatDecimal(it) }.toString())
            binding.btnPlaceBid.visibility = View.VISIBLE
        }
    }

    /**
     * A non-empty innings list shows the clickable score panel and hides the entries panel.
     * Otherwise the entries count and progress come from marketData. The team whose key exactly
     * matches the first innings' team_key, case included, always goes in the left (A) column, and
     * the other team goes on the right.
     */
    fun bindMatchInnings(marketData: MarketPredction, marketStatus: Int?, imagePrefixUrl: String?, mathcesInnings: LiveScoreSportX?) {

        // Empty when there is no score. Only "completed" and "started" change the status label,
        // and any other value leaves its previous text.
        val matchStatus = mathcesInnings?.match_status.orEmpty()

        val matchInnings = mathcesInnings?.match_innings
        if (matchInnings != null && matchInnings.size > 0) {
            binding.entriesLayout.visibility = View.GONE
            binding.liveScoreLayout.setOnClickListener(this)
            binding.liveScoreLayout.visibility = View.VISIBLE
            when {
                matchInnings[0].team_key.equals(mathcesInnings?.team_a_key, ignoreCase = false) -> {
                    downLoadImageGlide(this, imagePrefixUrl + mathcesInnings?.team_a_flag, binding.ivFlagTeamA)
                    binding.tvTeamAName.text = mathcesInnings?.team_a_short_name.orEmpty()
                    downLoadImageGlide(this, imagePrefixUrl + mathcesInnings?.team_b_flag, binding.ivFlagTeamB)
                    binding.tvTeamBName.text = mathcesInnings?.team_b_short_name.orEmpty()
                }
                else -> {
                    downLoadImageGlide(this, imagePrefixUrl + mathcesInnings?.team_b_flag, binding.ivFlagTeamA)
                    binding.tvTeamAName.text = mathcesInnings?.team_b_short_name.orEmpty()
                    downLoadImageGlide(this, imagePrefixUrl + mathcesInnings?.team_a_flag, binding.ivFlagTeamB)
                    binding.tvTeamBName.text = mathcesInnings?.team_a_short_name.orEmpty()
                }
            }
            when {
                matchStatus == "completed" -> {
                    binding.tvMatchStatus.text = resources.getString(R.string.completed)
                }
                matchStatus == "started" -> {
                    binding.tvMatchStatus.text = resources.getString(R.string.live)
                    binding.tvMatchStatus.setCompoundDrawablesWithIntrinsicBounds(R.drawable.green_rounded_circle_12dp, 0, 0, 0)
                }
            }
            when (matchInnings.size) {
                1 -> {
                    // With one innings only the left score is written, and both second-innings
                    // rows stay hidden.
                    binding.tvTeamAScore.text = "${matchInnings[0].runs}/${matchInnings[0].wickets}"
                    binding.tvTeamAOvers.text = "(${matchInnings[0].overs})"
                    binding.teamASecondInningsLayout.visibility = View.GONE
                    binding.teamBSecondInningsLayout.visibility = View.GONE

                }
                2 -> {
                    binding.tvTeamAScore.text = "${matchInnings[0].runs}/${matchInnings[0].wickets}"
                    binding.tvTeamAOvers.text = "(${matchInnings[0].overs})"

                    binding.tvTeamBScore.text = "${matchInnings[1].runs}/${matchInnings[1].wickets}"
                    binding.tvTeamBOvers.text = "(${matchInnings[1].overs})"
                    binding.teamASecondInningsLayout.visibility = View.GONE
                    binding.teamBSecondInningsLayout.visibility = View.GONE
                }
                3 -> {
                    binding.tvTeamAScore.text = "${matchInnings[0].runs}/${matchInnings[0].wickets}"
                    binding.tvTeamAOvers.text = "(${matchInnings[0].overs})"

                    binding.tvTeamBScore.text = "${matchInnings[1].runs}/${matchInnings[1].wickets}"
                    binding.tvTeamBOvers.text = "(${matchInnings[1].overs})"

                    // The third innings goes in the second row of the left column if it has the
                    // same team as the first innings, otherwise in the second row of the right
                    // column. Only that row is made visible.
                    if (matchInnings[0].team_key.equals(matchInnings[2].team_key)) {
                        binding.tvTeamASecondScore.text = "${matchInnings[2].runs}/${matchInnings[2].wickets}"
                        binding.tvTeamASecondOvers.text = "(${matchInnings[2].overs})"
                        binding.teamASecondInningsLayout.visibility = View.VISIBLE
                    } else {
                        binding.tvTeamBSecondScore.text = "${matchInnings[2].runs}/${matchInnings[2].wickets}"
                        binding.tvTeamBSecondOvers.text = "(${matchInnings[2].overs})"
                        binding.teamBSecondInningsLayout.visibility = View.VISIBLE
                    }

                }
                4 -> {
                    binding.tvTeamAScore.text = "${matchInnings[0].runs}/${matchInnings[0].wickets}"
                    binding.tvTeamAOvers.text = "(${matchInnings[0].overs})"

                    binding.tvTeamBScore.text = "${matchInnings[1].runs}/${matchInnings[1].wickets}"
                    binding.tvTeamBOvers.text = "(${matchInnings[1].overs})"

                    // The third and fourth innings go into the two second rows. For example, team
                    // keys A, B, B, A: innings 3 (B) does not match innings 1 (A), so it goes on
                    // the right and innings 4 goes on the left.
                    if (matchInnings[0].team_key.equals(matchInnings[2].team_key)) {
                        binding.tvTeamASecondScore.text = "${matchInnings[2].runs}/${matchInnings[2].wickets}"
                        binding.tvTeamASecondOvers.text = "(${matchInnings[2].overs})"

                        binding.tvTeamBSecondScore.text = "${matchInnings[3].runs}/${matchInnings[3].wickets}"
                        binding.tvTeamBSecondOvers.text = "(${matchInnings[3].overs})"
                    } else {
                        binding.tvTeamBSecondScore.text = "${matchInnings[2].runs}/${matchInnings[2].wickets}"
                        binding.tvTeamBSecondOvers.text = "(${matchInnings[2].overs})"

                        binding.tvTeamASecondScore.text = "${matchInnings[3].runs}/${matchInnings[3].wickets}"
                        binding.tvTeamASecondOvers.text = "(${matchInnings[3].overs})"
                    }
                    binding.teamASecondInningsLayout.visibility = View.VISIBLE
                    binding.teamBSecondInningsLayout.visibility = View.VISIBLE

                }
            }
        } else {
            // With no innings data, the entries panel shows the raw total over the maximum.
            binding.liveScoreLayout.visibility = View.GONE
            binding.entriesLayout.visibility = View.VISIBLE
            binding.tvTotalEntries.text = "${marketData.totalEntries}"
            binding.tvMaxEntries.text = "/${marketData.maxEntries}"
            updateProgressIndicator(marketData.totalEntries, marketData.maxEntries)
        }
    }

    /**
     * Hides the bid button whenever the entries are full, and for status 1 fills the entries panel
     * with counts, first prize, winner count, per-user entries and time left. Any other status
     * hides the entries panel. The Hindi question is used only when Hindi mode is on and the Hindi
     * text is non-empty. The tag always comes from the cached predictionMarketDetails.
     */
    fun bindQuestion(
        winningAmount: Float?,
        question: String?,
        totalEntries: Int?,
        maxEntries: Int?,
        marketStatus: Int?,
        predction: MarketPredction?,
        serverTimestamp:String?,
        market:PredictionMarketDetails?
    ) {
        // Null counts are treated as 0, so 50 of 50, and also both counts null (0 >= 0), hide the
        // button.
        if ((totalEntries ?: 0) >= (maxEntries ?: 0)) {
            binding.btnPlaceBid.visibility = View.GONE
        }
        var questionText: String?
        if (getHindiLanguageStatus() && !market?.response?.market?.questionHindi.isNullOrEmpty()) {
            questionText = market?.response?.market?.questionHindi
            binding.tvQuestion.text = spannableQuestionWithTAG(this, questionText, predictionMarketDetails?.response?.tag)
        } else {
            questionText = question
            binding.tvQuestion.text = spannableQuestionWithTAG(this,questionText, predictionMarketDetails?.response?.tag)
        }


        binding.tvPoolAmount.text = "₹${winningAmount?.let { formatDecimal(it) }}"

        when (marketStatus) {
            1 ->  {
                binding.liveScoreLayout.visibility = View.GONE
                binding.entriesLayout.visibility = View.VISIBLE
                // The displayed count is capped at the maximum: 52 entries out of 50 shows
                // "50/50".
                if ((totalEntries ?: 0) >= (maxEntries ?: 0)) {
                    binding.tvTotalEntries.text = "$maxEntries"
                } else {
                    binding.tvTotalEntries.text = "$totalEntries"

                }
                binding.tvMaxEntries.text = "/$maxEntries"
                // The prize is taken from the first prize-pool entry whose range starts at 1, or
                // shown as 0 when there is none.
                binding.tvFirstPrize.text = "₹" + (predction?.prizePool?.firstOrNull { it.from == 1 }?.amount ?: 0)

                // More than one winner uses the plural label. One, zero or null uses the singular.
                if ((predction?.totalWinners ?: 0) > 1) {
                    binding.tvWinners.text = "${predction?.totalWinners} Winners"
                } else {
                    binding.tvWinners.text = "${predction?.totalWinners} Winner"

                }
                // The entry icon depends only on whether the per-user cap is above 1, with null
                // counting as 0.
                if ((predction?.maxEntriesPerUser ?: 0) > 1) {
                    binding.tvUserEntries.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_m, 0, 0, 0)
                } else {
                    binding.tvUserEntries.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_s, 0, 0, 0)

                }
                binding.tvUserEntries.text = spannableString(
                    this,
                    predction?.thisUsersJoiningCount.toString(),
                    predction?.maxEntriesPerUser.toString()
                )
                var differenceTxt = ""

                // Time left runs from the cached server timestamp, in milliseconds and 0 when
                // absent, to the market's end time. An empty result hides the label, and the word
                // "Expired" is shown as "Completed".
                val startTime = AppUtils.getDateFromMillis(
                    predictionMarketDetails?.server_timestamp?.toLong() ?: 0

                )
                val endTime = predction?.endTime
                differenceTxt = AppUtils.getTimeDifference(startTime, endTime)
                if (TextUtils.isEmpty(differenceTxt)) {
                    binding.tvTimeLeft.visibility = View.GONE
                } else {
                    binding.tvTimeLeft.visibility = View.VISIBLE
                    binding.tvTimeLeft.text = differenceTxt.replace("Expired", "Completed")
                }
                // Progress uses the raw counts, not the capped display, so 52 of 50 gives 104
                // percent.
                updateProgressIndicator(totalEntries!!, maxEntries!!)
            }
            else -> {
                binding.entriesLayout.visibility = View.GONE
            }

        }

    }

    /**
     * Statuses above 1 hide the entries panel. Status 1 and below leave it as the earlier binders
     * set it.
     */
    fun updateBidVisibility(marketStatus: Int) {
        if (marketStatus > 1) {
            binding.entriesLayout.visibility = View.GONE
        }
    }

    /**
     * Integer division truncates: 7 of 30 gives 700 / 30 = 23. The colour comes from the first
     * band that contains the percentage, and any value outside 0 to 100 uses the else colour.
     */
    fun updateProgressIndicator(totalEntries: Int, maxEntries: Int) {
        val percentage = (totalEntries * 100) / maxEntries

        val colorString = when (percentage) {
            in 0..20 -> "#ffcd7f"
            in 21..40 -> "#fea86a"
            in 41..61 -> "#ff9377"
            in 61..80 -> "#ff7350"
            in 81..100 -> "#ff7350"
            else -> "#ff7350"
        }
        binding.entriesProgress.setIndicatorColor(Color.parseColor(colorString))
        binding.entriesProgress.progress = percentage
    }

    /**
     * Builds the sheet from the cached details. When the sheet reports a click, the my-polls
     * refresh flag is set and a confirmation dialog shows. Pressing its OK button reloads the
     * market without the loader. sheetType is 3 from the bid button and 2 from the update path.
     */
    fun showBidSheet(sheetType: Int, dialogTitle: String, dialogMessage: String) {

        val fragment = PlacePredictionBidBottomFragment.newInstance(
            buildActivePollsItem(),
            predictionTag(),
            updateTitle,
            updateMessage,
            buildSportsItem(),
            AppUtils.getDateFromMillis(serverTimestampMillis())
        )
        fragment.onClicked = {
            LiveCompletedMyPollsFragment.setRefreshFlag(true)
            DialogHelper.getInstance().showBidPlaced(
                this,
                dialogTitle,
                dialogMessage,
                sheetType,
                object : OnOkButtonClickListener {
                    override fun onButtonClick() {
                        fetchPredictionMarket(true)
                    }
                }
            ).show()
        }
        fragment.show(this.supportFragmentManager, null)
    }

    /**
     * Copies the cached market's fields into a new item, with rakePercent set to null on purpose.
     * Every field is null if no load has succeeded yet.
     */
    private fun buildActivePollsItem(): ActivePollsItem {
        return ActivePollsItem().apply {
            question = predictionMarketDetails?.response?.market?.question
            questionHindi = predictionMarketDetails?.response?.market?.questionHindi
            rakePercent = null
            winningAmount = predictionMarketDetails?.response?.market?.winningAmount
            prizePool = predictionMarketDetails?.response?.market?.prizePool
            endTime = predictionMarketDetails?.response?.market?.endTime
            maxEntries = predictionMarketDetails?.response?.market?.maxEntries
            joiningAmount = predictionMarketDetails?.response?.market?.joiningAmount
            totalEntries = predictionMarketDetails?.response?.market?.totalEntries
            totalWinners = predictionMarketDetails?.response?.market?.totalWinners
            marketId = predictionMarketDetails?.response?.market?.marketId
            inputMaxLimit = predictionMarketDetails?.response?.market?.inputMaxLimit
            thisUsersJoiningCount = predictionMarketDetails?.response?.market?.thisUsersJoiningCount
            maxEntriesPerUser = predictionMarketDetails?.response?.market?.maxEntriesPerUser
        }
    }

    /**
     * Empty when the response has no tag.
     */
    private fun predictionTag(): String {
        return predictionMarketDetails?.response?.tag ?: ""
    }

    private fun buildSportsItem(): SportsItem {
        return SportsItem().apply {
            sportId = predictionMarketDetails?.response?.market?.sportId
        }
    }

    /**
     * Returns 0 when no timestamp is cached.
     */
    private fun serverTimestampMillis(): Long {
        return predictionMarketDetails?.server_timestamp?.toLong() ?: 0L
    }

    /**
     * Dispatches on the exact view instance. The PDF icon only opens a confirm dialog here and
     * does not call openPdf.
     */
    override fun onClick(view: View?) {
        if (view == binding.btnPlaceBid) {
            showBidSheet(sheetType = 3, dialogTitle = getString(R.string.bid_placed), dialogMessage = getString(R.string.you_have_successfullyjoined))
        } else if (view == binding.ivDownloadPdf) {
            DialogHelper()
                .showConfirmDialog(
                    this,
                    resources.getString(R.string.download_pdf)
                )
        } else if (view == binding.liveScoreLayout) {
            val intent = Intent(this, ScoreLiveActivity::class.java)
            intent.putExtra("MATCH_KEY", matchKey)
            startActivity(intent)
        } else if (view == binding.ivBack) {
            onBackPressed()
        }
    }


    /**
     * The binding must be inflated before setContentView and before any view is used. The view
     * model and intent extras are set here so that onResume's fetch can use them.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStatusBarColor("#272727")
        binding = ActivityPredictorLeaguesDetailsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initViewModel()

        // The mediator below labels pages 0 to 2 as players, prize breakup and rules. Any other
        // position gets no text.
        val adapter = LeagueDetailsPagerAdapter(this, supportFragmentManager)
        val viewPager = binding.viewPager
        viewPager.adapter = adapter

        registerOnClickListener(this,binding.btnPlaceBid,binding.ivDownloadPdf,binding.liveScoreLayout,binding.ivBack)
        TabLayoutMediator(binding.tabs, viewPager) { tab, position ->
            when (position) {
                0 -> {
                    tab.text = getString(R.string.players)

                }
                1 -> {
                    tab.text = getString(R.string.prize_breakup)

                }
                2 -> {
                    tab.text = getString(R.string.rules)
                }
            }
        }.attach()
        marketId = intent?.getStringExtra("market_id").orEmpty()
        isFromLiveEvent = intent.getBooleanExtra("from_live_event", false)

    }

    /**
     * Reloads with the loader on every resume, so returning from the score or PDF screens
     * refreshes the market.
     */
    override fun onResume() {
        super.onResume()
        fetchPredictionMarket(false)
    }

    /**
     * Color.parseColor throws IllegalArgumentException for a string it cannot parse.
     */
    fun setStatusBarColor(color: String) {
        val window: Window = this.window
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = Color.parseColor(color)
    }

    /**
     * An activity-scoped provider returns the same view model across configuration changes.
     */
    fun initViewModel() {
        livePollViewModel = ViewModelProvider(this)[LivePollViewModel::class.java]
    }

    /**
     * Starts the download screen with a fixed origin tag and pdfUrl, so bindPdfButton must already
     * have set that URL.
     */
    fun openPdf() {
        val intent = Intent(this, DownloadFileActivity::class.java)
        intent.putExtra(
            "FROM_ACTIVITY",
            "JOINED_LEAGUE_TEAM_ACTIVITY"
        )
        intent.putExtra("URL", pdfUrl)
        startActivity(intent)
    }

    /**
     * The title and message must be set before showBidSheet, which hands them to newInstance
     * straight away. They are then cleared so that later sheets opened by the button get empty
     * strings. Null inputs become empty strings.
     */
    fun showUpdateSuccess(title: String?, message: String?) {
        updateTitle = title.orEmpty()
        updateMessage = message.orEmpty()

        showBidSheet(
            sheetType = 2,
            dialogTitle = getString(R.string.event_updated),
            dialogMessage = getString(R.string.you_have_updated_successfuly)
        )

        updateTitle = ""
        updateMessage = ""
    }

    fun showLoader() {
        binding.progressLoader.visibility = View.VISIBLE
    }

    fun hideLoader() {
        binding.progressLoader.visibility = View.GONE
    }

    override fun onDestroy() {
        super.onDestroy()
    }
}
