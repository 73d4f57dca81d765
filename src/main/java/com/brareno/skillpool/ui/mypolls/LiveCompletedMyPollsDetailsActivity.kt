/*
 * Shows a user's trades in one market: it reads a market id from the launching intent, asks
 * LivePollViewModel for the trade data and, on each result, fills a header, two trade lists behind
 * Matched and Pending tabs, and a summary card. The market's isWinningDistributed code picks the
 * layout: 1 loads completed and refunded lists plus an option spinner that chooses one of three
 * summary binders, 0 loads matched and pending-for-match lists, and 2 hides both lists. List
 * loading runs in coroutines on this activity's own job, which start on the IO dispatcher, switch
 * to Main for adapter updates, and are cancelled in onDestroy. Fields such as winnings, tag,
 * statusText and isPendingTab keep state from one fetch for later tab clicks, refreshes and
 * dialogs. A pull to refresh, or an OK result from the market graph screen, starts a new fetch.
 */
package com.brareno.skillpool.ui.mypolls

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import androidx.lifecycle.ViewModelProvider
import com.brareno.Activities.BaseActivity
import com.brareno.Activities.WalletActivity
import com.brareno.R
import com.brareno.skillpool.Resource
import com.brareno.skillpool.fromHtml
import com.brareno.skillpool.hindiLanguageStatus
import com.brareno.skillpool.model.MatchedValviVoItem
import com.brareno.skillpool.model.PendingValviVoItem
import com.brareno.skillpool.model.ResponseU
import com.brareno.skillpool.model.UserValviVoResponse
import com.brareno.skillpool.spannableQuestionWithTAG
import com.brareno.skillpool.ui.bottomsheets.BottomSheetMatchedPoll
import com.brareno.skillpool.ui.livepolls.OnOkButtonClickListener
import com.brareno.skillpool.ui.livepolls.PredictorPollMyBidsGraphDeatilsActivityNew
import com.google.gson.Gson
import app.poll.viewmodel.LivePollViewModel
import com.brareno.skillpool.DecimalUtils
import com.brareno.skillpool.LiveDataUtils
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.dialog.DialogHelper
import app.util.AppUtils
import app.valviVo.adapter.PollActionListener
import app.valviVo.adapter.ValviVoAdapter
import com.brareno.skillpool.ui.adapter.UserValviVoViewType
import app.ui.binding.LiveCompletedMyPollsDetailsBinding

class LiveCompletedMyPollsDetailsActivity : BaseActivity(), PollActionListener, CoroutineScope,
    OnOkButtonClickListener {

    /**
     * Set from the bid count in setupOptionSpinner, or 1 when that count is null.
     */
    private var selectedValue = 0f

    private val gson = Gson()
    /**
     * Parent of every coroutine started with launch here. It is created in onCreate and cancelled
     * in onDestroy, so it must exist before the first fetch result arrives.
     */
    private lateinit var mJob : Job
    lateinit var userPollDetailAdapter2: ValviVoAdapter
    lateinit var userPollDetailAdapter1: ValviVoAdapter
    private lateinit var livePollViewModel : LivePollViewModel
    lateinit var binding : LiveCompletedMyPollsDetailsBinding
    private var marketId: String? = null

    /**
     * Read from the launching intent, and set to true before it is returned to the caller when a
     * cancelled contest closes this screen.
     */
    private var isRefreshRequired: Boolean? = null
    private var matchDate: String = ""
    private var matchName:String?=null
    var tag: String? = null
    var statusText: String? = null
    var winnings: Float? = null
    /**
     * Null until a result with code 1 or 0 arrives. A code of 2 leaves the previous value in
     * place, so bindWinningsAndQuestion then takes its non-distributed branch unless an earlier
     * result was 1.
     */
    var isWinningDistributed: Boolean? = null
    /**
     * Remembers the last tab the user chose, so that each new result reopens that tab instead of
     * always showing Matched.
     */
    private var isPendingTab = false
    /**
     * These public totals and quantities are read by the three summary binders and the ratio step.
     * They start at zero, and the shown code never assigns them.
     */
    var totalInvestedFirst: Float = 0F
    var totalInvestedSecond: Float = 0F
    private var question: String? = null
    private var questionHindi: String? = null
    private var marketImage: String? = null
    var quantitySecond: Int = 0
    var quantityFirst: Int = 0
    var ratioSecond: Double = 0.0
    var ratioFirst: Double = 0.0
    /**
     * When true, the next result shows a "Contest Cancelled" dialog. bindPollResponse sets it back
     * to false.
     */
    private var contestCancelled = false
    var initialAmountFirst: Float = 0f
    var initialAmountSecond: Float = 0f

    /**
     * Because Dispatchers.IO is part of this context, a bare launch starts off the main thread, so
     * any view work inside must switch to Dispatchers.Main.
     */
    override val coroutineContext: CoroutineContext get() = mJob + Dispatchers.IO
    override fun initViews() {}
    override fun initVariables() {}
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = LiveCompletedMyPollsDetailsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        this.setStatusBarColor("#272727")
        // Despite its name, triggerMatchedTabClick opens the option spinner's dropdown.
        binding.optionFilterButton.setOnClickListener { view -> triggerMatchedTabClick(view) }
        // This must be created before fetchValviVo, because the launch calls made from result
        // handlers build their context from mJob.
        mJob = Job()
        setupToolbar()
        initViewModel()
        initAdapters()
        // This must run before fetchValviVo. marketId!! there throws if the "market_id" extra
        // is missing.
        readIntentExtras()
        fetchValviVo()
        binding.swipeRefreshLayout.setOnRefreshListener {
            onRefreshPollData()
        }

    }

    /**
     * Runs for every status, so the loader is hidden even on errors. A failed request hides the
     * whole root view and shows a message. The message comes from the response body first and from
     * the Resource itself second.
     */
    private fun handlePollResource(resource: Resource<UserValviVoResponse>) {
        hideLoader()
        binding.detailsContainer.visibility = View.VISIBLE
        when (resource.status) {
            Resource.Status.SUCCESS -> {
                binding.root.visibility = View.VISIBLE
                bindPollResponse(resource)
            }
            Resource.Status.ERROR -> {
                binding.root.visibility = View.INVISIBLE
                val message = resource.data?.message ?: resource.message
                message?.let {
                    DialogHelper.getInstance()?.showMessage(this, false, it)
                }
            }
            Resource.Status.NOINTERNET -> DialogHelper.getInstance()?.showNoInternet(this)
            else -> {}
        }
    }

    /**
     * The refresh spinner is cleared as soon as the request starts. From then on, progressLayout
     * shows that loading is in progress.
     */
    private fun onRefreshPollData() {
        fetchValviVo()
        binding.swipeRefreshLayout.isRefreshing = false
    }

    /**
     * Called from onCreate, from pull to refresh and after an OK result from the graph screen.
     * Each call hands the LiveData returned by getValviVo to LiveDataUtils.observe, with
     * handlePollResource as the receiver.
     */
    private fun fetchValviVo() {
        showLoader()
        livePollViewModel.getValviVo(marketId!!,"","",this)?.let { liveData ->
            LiveDataUtils.observe(liveData, this) { resource ->
                handlePollResource(resource)
            }
        }
    }

    private fun bindPollResponse(resource: Resource<UserValviVoResponse>) {
        // The early return needs both lists present and empty. If either list is null, the check
        // fails and normal binding continues. With both lists empty, nothing is rebound, and the
        // screen closes only when a cancelled contest dialog is confirmed.
        if (resource.data?.response?.pendingValviVo?.isEmpty() == true && resource.data?.response?.matchedValviVo?.isEmpty() == true) {
            if (contestCancelled) {
                DialogHelper.getInstance()?.showOkDialog(this, "Contest Cancelled",
                    "You have successfully cancelled the contest", 1, object : OnOkButtonClickListener {
                        override fun onButtonClick() {
                            contestCancelled = false
                            val intent = Intent()
                            isRefreshRequired = true
                            // Sets a flag in LiveCompletedMyPollsFragment and also returns
                            // RESULT_OK with the market id, so the list screen can reload.
                            LiveCompletedMyPollsFragment.setRefreshFlag(true)
                            intent.putExtra(
                                "is_refresh_required",
                                isRefreshRequired
                            )
                            intent.putExtra("FROM_ACTIVITY", "javaClass")
                            intent.putExtra(
                                "market_id",
                                resource.data?.response?.market?.marketId
                            )
                            setResult(Activity.RESULT_OK, intent)
                            finish()
                        }
                    })!!.show()
            }
            return
        }
        if (contestCancelled) {
            // Here the activity itself is the OK listener, so confirming the dialog runs
            // onButtonClick and switches to the Pending tab after a delay.
            DialogHelper.getInstance()?.showOkDialog(this,"Contest Cancelled",
                    "You have successfully cancelled the contest",1, this)!!.show()
        }
        contestCancelled = false
        // The market's status code: 2 shows the cancelled layout, 1 the distributed layout, 0 the
        // not-distributed layout. Any other value or null changes no lists.
        val result: Int? = resource.data?.response?.market?.isWinningDistributed
        when (result) {
            2 -> {
                showCancelledUi(resource)
            }
            1 -> {
                isWinningDistributed = true
                setWinningDistributedUi(resource)
            }
            0 -> {
                isWinningDistributed = false
                setWinningNotDistributedUi(resource)
                val serverTime =
                    AppUtils.formatTimestamp(resource.data?.serverTimestamp!!)
                val endTime = resource.data?.response?.market?.endTime
                // The question opens the graph only while the market is still running. Once
                // attached, the listener is never removed on later refreshes.
                if (AppUtils.differenceBetweenDates(serverTime, endTime) != "Expired") {
                    setBidClickListener(resource.data?.response?.market?.marketId)
                }
            }
            else -> {
            }
        }
        matchName = resource.data?.response?.market?.matches?.firstOrNull()?.matchName ?: ""
        matchDate = resource.data?.response?.market?.matches?.firstOrNull()?.matchDate ?: ""
        val totalBids = resource.data?.response?.market?.totalBids ?: 0
        // Gives "1 Trade" for one bid and "0 Trade" for none. Only counts of 2 or more get the
        // plural.
        if (totalBids > 1) {
            binding.tvTotalTrades.text = "$totalBids Trades"
        } else {
            binding.tvTotalTrades.text = "$totalBids Trade"
        }
        marketImage = resource.data?.filePath?.marketImages + resource.data?.response?.market?.image
        question = resource.data?.response?.market?.question
        questionHindi = resource.data?.response?.market?.questionHindi
        tag = resource.data?.response?.tag
        winnings = resource.data?.response?.winnings
        val currentServerTime =
            AppUtils.formatTimestamp(resource.data?.serverTimestamp!!)
        val endTime = resource.data?.response?.market?.endTime
        val result1 = AppUtils.differenceBetweenDates(currentServerTime, endTime)
        // differenceBetweenDates returns either a time left or "Expired". The latter is shown as
        // the localized "completed" text.
        statusText = result1.replace("Expired", getString(R.string.completed))
        // Each listener keeps this result, so tab clicks show lists for the last fetched response
        // until a new one rebinds them.
        binding.matchedTab.setOnClickListener { view -> showMatchedTab(resource, view) }
        binding.pendingTab.setOnClickListener { view -> showPendingTab(resource, view) }
        // performClick runs the listener just set, so the indicator, list visibility and empty
        // message match the remembered tab.
        if (isPendingTab) {
            binding.pendingTab.performClick()
        } else {
            binding.matchedTab.performClick()
        }
        bindWinningsAndQuestion()
    }

    /**
     * The resource parameter is not read. This only swaps the list and trade areas for
     * valviVoLayout.
     */
    private fun showCancelledUi(resource: Resource<UserValviVoResponse>) {
        binding.rvMatchedTrades.visibility = View.GONE
        binding.rvPendingTrades.visibility = View.GONE
        binding.valviVoLayout.visibility = View.VISIBLE
        binding.tradesLayout.visibility = View.GONE
    }

    /**
     * Shows the pending list, or an empty message when it is null or empty. The wording depends on
     * the tab title: pending_for_match gives the pending text, and any other title gives the
     * refunded text.
     */
    private fun showPendingTab(resource: Resource<UserValviVoResponse>, view: View) {
        binding.matchedTabIndicator.visibility = View.INVISIBLE
        binding.pendingTabIndicator.visibility = View.VISIBLE
        binding.rvMatchedTrades.visibility = View.GONE
        binding.rvPendingTrades.visibility = View.VISIBLE
        isPendingTab = true
        val pendingList: List<PendingValviVoItem>? =
            resource.data?.response?.pendingValviVo
        if (pendingList.isNullOrEmpty()) {
            binding.tvEmptyMessage.visibility = View.VISIBLE
            binding.rvPendingTrades.visibility = View.GONE
            // tvPendingTab gets pending_for_match only in setWinningNotDistributedUi. After a
            // distributed result, it keeps whatever title it already had.
            if (binding.tvPendingTab.text == resources.getString(R.string.pending_for_match)) {
                binding.tvEmptyMessage.text = "There are no pending trades to be matched"
            } else {
                binding.tvEmptyMessage.text = " There are no refunded trades"
            }
        } else {
            binding.tvEmptyMessage.visibility = View.GONE
            binding.rvPendingTrades.visibility = View.VISIBLE
        }
    }

    /**
     * Mirror of showPendingTab for the matched list. The "matched" title gives the matched-trades
     * text, and any other title gives the completed-trades text.
     */
    private fun showMatchedTab(resource: Resource<UserValviVoResponse>, view: View) {
        binding.matchedTabIndicator.visibility = View.VISIBLE
        binding.pendingTabIndicator.visibility = View.INVISIBLE
        binding.rvMatchedTrades.visibility = View.VISIBLE
        binding.rvPendingTrades.visibility = View.GONE
        isPendingTab = false
        val matchedList: List<MatchedValviVoItem>? =
            resource.data?.response?.matchedValviVo
        if (matchedList == null || matchedList.isEmpty()) {
            binding.tvEmptyMessage.visibility = View.VISIBLE
            binding.rvMatchedTrades.visibility = View.GONE
            if (binding.tvMatchedTab.text == resources.getString(R.string.matched)) {
                binding.tvEmptyMessage.text = "You don't have any matched trades"
                getString(R.string.pending_for_match)
            } else {
                binding.tvEmptyMessage.text = "You don't have any completed trades"
            }
        } else {
            binding.tvEmptyMessage.visibility = View.GONE
            binding.rvMatchedTrades.visibility = View.VISIBLE
        }
    }

    /**
     * When winnings are distributed, the formatted winnings text is assigned but the view is
     * hidden. Otherwise the status text from bindPollResponse is shown.
     */
    private fun bindWinningsAndQuestion() {
        if (isWinningDistributed == true) {
            binding.tvStatus.text =
                fromHtml("Winnings: <b>₹" + winnings?.let { DecimalUtils.format(it) } + "</b>")
            binding.tvStatus.visibility = View.GONE
            binding.tvStatus.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
        } else {
            binding.tvStatus.visibility = View.VISIBLE
            binding.tvStatus.text = statusText
        }
        binding.tvQuestion.text =
            if (hindiLanguageStatus && !questionHindi.isNullOrEmpty()) {
                spannableQuestionWithTAG(this, questionHindi, tag)
            } else {
                spannableQuestionWithTAG(this, question, tag)
            }
    }

    /**
     * Summary for spinner position 1. Example: quantityFirst 4 and marketPrice 10 give Winnings
     * ₹40. With totalInvestedSecond 30, Avg Price is 30 / 4 = ₹7.5, as formatted by
     * AppUtils.formatAmount.
     */
    private fun bindPrimarySummary(response: ResponseU?) {
        binding.tvWinnings.setTextColor(resources.getColor(R.color.primary_blue))
        binding.tvAvgPrice.setTextColor(resources.getColor(R.color.primary_blue))
        binding.tvWinningsLabel.text = "Winnings"
        binding.tvAvgPriceLabel.text = "Avg Price"
        binding.tvWinnings.text = "₹" + AppUtils.formatAmount(quantityFirst * (response?.market?.marketPrice ?: 0f))
        binding.tvInvestedAmount.text = "₹" + AppUtils.formatAmount(totalInvestedSecond)
        // Guards the Float-by-Int division below, which would give Infinity or NaN when the
        // quantity is zero.
        if (quantityFirst == 0) {
            binding.tvAvgPrice.text = "₹0"
        } else {
            binding.tvAvgPrice.text = "₹" + AppUtils.formatAmount(totalInvestedSecond / quantityFirst)
        }
        binding.investedCard.setCardBackgroundColor(resources.getColor(R.color.looser_card_background))
        binding.avgPriceCard.setCardBackgroundColor(resources.getColor(R.color.looser_card_background))
        binding.winningsCard.setCardBackgroundColor(resources.getColor(R.color.looser_card_background))
    }

    /**
     * Summary for spinner position 2. It pairs quantitySecond with totalInvestedFirst the same
     * way, with the same zero-quantity guard.
     */
    private fun bindSecondarySummary(response: ResponseU?) {
        binding.tvWinnings.setTextColor(resources.getColor(R.color.primary_blue))
        binding.tvAvgPrice.setTextColor(resources.getColor(R.color.primary_blue))
        binding.tvWinnings.text = "₹" + AppUtils.formatAmount(quantitySecond * (response?.market?.marketPrice
                ?: 0f))
        binding.tvWinningsLabel.text = "Winnings"
        binding.tvAvgPriceLabel.text = "Avg Price"
        binding.tvInvestedAmount.text = "₹" + AppUtils.formatAmount(totalInvestedFirst)
        if (quantitySecond == 0) {
            binding.tvAvgPrice.text = "₹0"
        } else {
            binding.tvAvgPrice.text = "₹" + AppUtils.formatAmount(totalInvestedFirst / quantitySecond)
        }
        binding.investedCard.setCardBackgroundColor(resources.getColor(R.color.looser_card_background))
        binding.avgPriceCard.setCardBackgroundColor(resources.getColor(R.color.looser_card_background))
        binding.winningsCard.setCardBackgroundColor(resources.getColor(R.color.looser_card_background))
    }

    /**
     * Summary for the "Both" position. tvAvgPrice shows the first option's result and tvWinnings
     * the last option's. Each result is quantity times marketPrice minus the amount invested.
     */
    private fun bindDistributedSummary(response: ResponseU?) {
        binding.tvWinningsLabel.text = response?.market?.options?.lastOrNull()?.name.toString()
        binding.tvAvgPriceLabel.text = response?.market?.options?.firstOrNull()?.name.toString()
        binding.investedCard.setCardBackgroundColor(resources.getColor(R.color.looser_card_background))
        binding.tvInvestedAmount.text = "₹" + AppUtils.formatAmount(totalInvestedFirst + totalInvestedSecond)
        // Example: quantityFirst 5, price 10 and totalInvestedFirst 30 give firstAvg 20, shown
        // green. quantitySecond 2 with totalInvestedSecond 30 gives secondAvg -10, shown red.
        var firstAvg =
            quantityFirst * (response?.market?.marketPrice ?: 0f) - totalInvestedFirst
        var secondAvg =
            (quantitySecond * (response?.market?.marketPrice ?: 0f) - totalInvestedSecond)
        // Only values below zero turn red, so exactly zero shows as a win.
        if (secondAvg < 0) {
            binding.tvWinnings.setTextColor(resources.getColor(R.color.red_looser_text_dark))
            binding.winningsCard.setCardBackgroundColor(resources.getColor(R.color.red_looser_card))
        } else {
            binding.tvWinnings.setTextColor(resources.getColor(R.color.winner_green_sports_poll))
            binding.winningsCard.setCardBackgroundColor(resources.getColor(R.color.winner_card_background))
        }
        if (firstAvg < 0) {
            binding.tvAvgPrice.setTextColor(resources.getColor(R.color.red_looser_text_dark))
            binding.avgPriceCard.setCardBackgroundColor(resources.getColor(R.color.red_looser_card))
        } else {
            binding.tvAvgPrice.setTextColor(resources.getColor(R.color.winner_green_sports_poll))
            binding.avgPriceCard.setCardBackgroundColor(resources.getColor(R.color.winner_card_background))
        }
        binding.tvAvgPrice.text = "₹" + AppUtils.formatAmount(firstAvg)
        binding.tvWinnings.text = "₹" + AppUtils.formatAmount(secondAvg)
    }

    // Option filter: "Both" shows the combined summary, the other entries one option each
    fun setupOptionSpinner(response: ResponseU?, count: Int?) {
        selectedValue = count?.toFloat() ?: 1f
        binding.optionFilterLayout.visibility = View.GONE
        binding.optionFilterLabel.visibility = View.GONE
        // The list always has three entries: "Both", the first option name and the last option
        // name, with "" for missing names. A one-option market shows the same name at positions 1
        // and 2.
        val optionNames = ArrayList<String>()
        optionNames.add("Both")
        optionNames.add(response?.market?.options?.firstOrNull()?.name ?: "")
        optionNames.add(response?.market?.options?.lastOrNull()?.name ?: "")
        binding.optionFilterLayout.visibility = View.VISIBLE
        binding.optionFilterLabel.visibility = View.VISIBLE
        val adapter = ArrayAdapter(this, R.layout.spinner_simple_blue, R.id.tv_value, optionNames)
        binding.optionSpinner.adapter = adapter
        binding.optionSpinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            // The position indexes both optionNames and the summary binder, so the three entries
            // must stay in this order.
            override fun onItemSelected(parent: AdapterView<*>, view: View?, position: Int, id: Long) {
                binding.tvSelectedOption.text = optionNames[position]
                when (position) {
                    0 -> bindDistributedSummary(response)
                    1 -> bindPrimarySummary(response)
                    2 -> bindSecondarySummary(response)
                }
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {
                TODO("Not yet implemented")
            }
        }
    }

    /**
     * Hides the option filter until setupOptionSpinner shows it again. The pending items are
     * passed through winningsPlaceHolder and shown as refunded trades.
     */
    private fun setWinningDistributedUi(resource: Resource<UserValviVoResponse>) {
        binding.optionFilterLayout.visibility = View.GONE
        binding.optionFilterLabel.visibility = View.GONE
        binding.notDistributedLayout.visibility = View.GONE
        val responseU = resource.data?.response
        val winningsPlaceHolder = ArrayList<PendingValviVoItem>()
        launch {
            // computeMatchedWinnings fills winningsPlaceHolder while running. The Main block below
            // reads the list only after that call returns.
            val (matchedList, totalWinnings) = withContext(Dispatchers.IO) {
                computeMatchedWinnings(responseU, winningsPlaceHolder)
            }
            withContext(Dispatchers.Main) {
                userPollDetailAdapter1.setCompletedItems(matchedList, UserValviVoViewType.completed, resource.data)
                userPollDetailAdapter2.setRefundedItems(winningsPlaceHolder, UserValviVoViewType.refunded, resource.data)
                setupOptionSpinner(resource.data?.response, resource.data?.response?.market?.totalBids)
            }
            withContext(Dispatchers.Main) {
                // Selecting position 0 binds the combined "Both" summary.
                binding.optionSpinner.setSelection(0)
            }
        }
    }

    /**
     * Adapter 1 feeds the matched or completed list and adapter 2 the pending or refunded list.
     * Both receive this activity as their PollActionListener.
     */
    private fun initAdapters() {
        userPollDetailAdapter1 = ValviVoAdapter(this)
        userPollDetailAdapter2 = ValviVoAdapter(this)
        binding.rvMatchedTrades.adapter = userPollDetailAdapter1
        binding.rvPendingTrades.adapter = userPollDetailAdapter2
    }

    private fun showLoader() {
        binding.progressLayout.visibility = View.VISIBLE
        binding.valviVoLayout.visibility = View.INVISIBLE
    }

    private fun initViewModel() {
        livePollViewModel = ViewModelProvider(this)[LivePollViewModel::class.java]
    }

    /**
     * marketId stays null when the extra is absent. isRefreshRequired defaults to false.
     */
    private fun readIntentExtras() {
        marketId = intent?.getStringExtra("market_id")
        isRefreshRequired = intent?.getBooleanExtra("is_refresh_required", false)
    }

    private fun hideLoader() {
        binding.mainContentLayout.visibility = View.VISIBLE
        binding.progressLayout.visibility = View.GONE
    }

    /**
     * Sets the tab titles that showPendingTab and showMatchedTab compare against for their empty
     * messages. It then loads matched and pending-for-match items.
     */
    private fun setWinningNotDistributedUi(resource: Resource<UserValviVoResponse>) {
        binding.tvMatchedTab.text = this.getString(R.string.matched)
        binding.tvPendingTab.text = this.getString(R.string.pending_for_match)
        val pendingList: List<PendingValviVoItem>? =
            resource.data?.response?.pendingValviVo
        val matchedPlaceholder = ArrayList<MatchedValviVoItem>()
        launch {
            val (matchedCount, totalAmount) = withContext(Dispatchers.IO) {
                computePendingWinnings(resource, matchedPlaceholder)
            }
            withContext(Dispatchers.Main) {
                userPollDetailAdapter1.setMatchedItems(matchedPlaceholder, UserValviVoViewType.matched, resource.data)
                userPollDetailAdapter2.setPendingMatchItems(pendingList, UserValviVoViewType.pendingformatch, resource.data)
            }
            // Example: quantityFirst 6 and three matched trades give ratioFirst 2.0. With no
            // matched trades, the ratios keep their previous values instead of dividing by zero.
            withContext(Dispatchers.IO) {
                if (matchedCount > 0) {
                    ratioFirst = quantityFirst.toDouble() / matchedCount
                    ratioSecond = quantitySecond.toDouble() / matchedCount
                }
            }
        }
    }



    /**
     * Opens a bottom sheet for the two bids of a matched pair, with both users' names and images.
     */
    override fun onPollAction(
        bidId1: String,
        bidId2: String,
        userName1: String,
        userName2: String,
        userimage1: String,
        userimage2: String,
        publicUser: Boolean
    ) {
        val sheetMatchedPoll: BottomSheetMatchedPoll =
            BottomSheetMatchedPoll.newInstance(bidId1, bidId2, userName1, userName2,
                userimage1, userimage2, publicUser
            )
        sheetMatchedPoll.show(supportFragmentManager, null)
    }


    /**
     * Only shows the loader. It stays visible until handlePollResource next receives a resource.
     */
    override fun onOptionSelected(marketId: String?, quantity: Int, marketPrice: Float?) {
        showLoader()
    }

    /**
     * Switches to the Pending tab 500 ms after the dialog's OK. Posting on the view runs the click
     * on the main thread.
     */
    override fun onButtonClick() {
        binding.pendingTab.postDelayed({ triggerPendingTabClick() }, 500)
    }

    private fun triggerPendingTabClick() {
        binding.pendingTab.performClick()
    }
    private fun setupToolbar() {
        binding.tvTitle.apply {
            text = context.getString(R.string.poll_details)
            setTextColor(Color.WHITE)
        }
            // Both buttons use the activity as their listener, and onClick tells them apart by
            // view identity.
            binding.backButton.setOnClickListener(this)
            binding.walletButton.setOnClickListener(this)
    }

    /**
     * The request code must match the one checked in onActivityResult, so a change made on the
     * graph screen leads to a refetch here.
     */
    private fun openMarketGraph(marketId: String?, view: View) {
        val intent = Intent(this, PredictorPollMyBidsGraphDeatilsActivityNew::class.java)
        intent.putExtra("FROM_ACTIVITY", "javaClass")
        intent.putExtra("tag", tag)
        intent.putExtra("market_id", marketId)
        startActivityForResult(intent, 23232)
    }

    private fun setBidClickListener(marketId: String?) {
        binding.tvQuestion.setOnClickListener { view -> openMarketGraph(marketId, view) }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 23232 && resultCode == Activity.RESULT_OK) {
            fetchValviVo()
        }
    }
    /**
     * Copies the matched items into the caller's list, which the caller then reads after this
     * returns. It returns their count and the activity's current winnings, or 0 when null.
     */
    suspend fun computePendingWinnings(
        resource: Resource<UserValviVoResponse>,
        matchedPlaceholder: ArrayList<MatchedValviVoItem>
    ): Pair<Int, Float> = withContext(Dispatchers.IO) {
        val matchedList = resource.data?.response?.matchedValviVo.orEmpty()
        matchedPlaceholder.addAll(matchedList)
        Pair(matchedList.size, winnings ?: 0f)
    }
    /**
     * Adds the pending items to the caller's list and returns a separate copy of the matched items
     * with the response's winnings, or 0 when absent.
     */
    suspend fun computeMatchedWinnings(
        response: ResponseU?,
        winningsPlaceHolder: ArrayList<PendingValviVoItem>
    ): Pair<ArrayList<MatchedValviVoItem>, Float> = withContext(Dispatchers.IO) {
        winningsPlaceHolder.addAll(response?.pendingValviVo.orEmpty())
        Pair(ArrayList(response?.matchedValviVo.orEmpty()), response?.winnings ?: 0f)
    }
    /**
     * super.onClick runs first for every view. Only the back and wallet buttons are handled here.
     */
    override fun onClick(v: View) {
        super.onClick(v)
        if (v == binding.backButton) {
            onBackPressed()
        } else if (v == binding.walletButton) {
            val intent = Intent(this, WalletActivity::class.java)
            intent.putExtra("FROM_GA", "from header")
            startActivity(intent)
        }
    }
    /**
     * Cancelling the job stops any list-loading coroutine still running, so it cannot update views
     * after the activity is gone.
     */
    override fun onDestroy() {
        mJob.cancel()
        super.onDestroy()
    }

    private fun triggerMatchedTabClick(view: View) {
        binding.optionSpinner.performClick()
    }

}
