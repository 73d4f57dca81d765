/*
 * Shows the details of one of the user's bids in a market. It reads the bid and its figures from
 * the launching Intent, asks LivePollViewModel for the matched-bid data, and fills a set of
 * labelled rows and a list adapter from the result. Which rows are shown depends on the response's
 * market status and the placeBidType extra: a bidder layout and a seller layout for status 1 or 2,
 * and a completed layout for status 3, split by bidData.bidType. Intent extras must be read before
 * fetchDetails, because the request asserts that marketId, bidId and optionType are non-null.
 * Buttons open bottom sheets for placing a sell order, cancelling pending bids and viewing a
 * matched pair, and confirming a placed sell order closes the screen.
 */
package com.brareno.skillpool.ui.mypolls

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.TextView

import androidx.lifecycle.ViewModelProvider

import com.google.android.material.bottomsheet.BottomSheetDialog

import com.brareno.Activities.BaseActivity
import com.brareno.Activities.WalletActivity
import com.brareno.R
import com.brareno.skillpool.Resource
import com.brareno.skillpool.calculateSequenceOfSold
import com.brareno.skillpool.registerOnClickListener
import com.brareno.skillpool.model.DataForMyBid
import com.brareno.skillpool.model.Market
import com.brareno.skillpool.model.MatchedValviVoItem
import com.brareno.skillpool.model.UserValviVoResponse
import com.brareno.skillpool.ui.bottomsheets.BottomSheetMatchedPoll
import com.brareno.skillpool.ui.bottomsheets.SellOrderBottomFragmentNew
import com.brareno.skillpool.ui.livepolls.OnOkButtonClickListener

import app.poll.viewmodel.LivePollViewModel

import com.brareno.skillpool.formatAmount
import com.brareno.skillpool.observeData

import app.dialog.DialogHelper

import app.util.AppUtils

import adapters.PollDetailAdapter
import adapters.PollDetailType
import adapters.PollDetailsListener

import app.ui.binding.LiveCompletedMyPollsDetailsBinding

/**
 * Implements PollDetailsListener so the adapter can be given this activity as its listener, and
 * OnOkButtonClickListener so the dialog shown after a sell order can close the screen.
 */
class LiveCompletedMyPollsDetailsActivityNew : BaseActivity(),
    PollDetailsListener, OnOkButtonClickListener {

    private lateinit var binding: LiveCompletedMyPollsDetailsBinding
    private lateinit var livePollViewModel: LivePollViewModel
    private lateinit var userPollDetailAdapter: PollDetailAdapter

    /**
     * Market from the last successful response; openSellOrderSheet reads its question and
     * available quantity from here, so it stays null until data arrives.
     */
    private var market: Market? = null
    private var bidData: DataForMyBid? = null

    /**
     * Read from the Intent with 0 as default; only the completed bidder layout shows it, as total
     * returns, styled by whether it is zero, positive or negative.
     */
    private var winningAmount: Float? = 0f
    /**
     * Display prices of the market's first and second options. Only the bidder branch sets them;
     * elsewhere they keep 0f. openSellOrderSheet picks one by bidData.optionId.
     */
    private var firstOptionPrice: Float? = 0f
    private var secondOptionPrice: Float? = 0f
    /**
     * Two integers joined by a slash. The bidder branch reads the string as matched/sold and the
     * seller branch reads it as sold/matched.
     */
    private var matchedOrSold: String? = ""
    /**
     * Not shown on this screen; passed to the sell order sheet as PointsWinning.
     */
    private var currentValue: Float? = 0f
    /**
     * Derived in readIntentExtras from bidData, with a formula chosen by placeBidType.
     */
    private var totalInvestment: Float? = 0f
    /**
     * Signed amount from the Intent; its sign picks the prefix, colour and icon in the seller
     * layouts, and it goes to the sell sheet as PointsLoseing.
     */
    private var gains: Float? = 0f
    private var closingTime: String? = ""
    /**
     * 0 selects the bidder layout and the per-bid investment formula, 1 selects the seller layout;
     * any other value matches neither live-market branch.
     */
    private var placeBidType: Int? = 0
    /**
     * Used with a non-null assertion in fetchDetails; bidId is replaced by the id returned when a
     * sell order is placed.
     */
    private var marketId: String? = ""
    private var bidId: String? = ""
    /**
     * Filled from the first match in the response and handed to the matched-bid sheet, so the
     * sheet gets empty text if it opens before data arrives.
     */
    private var matchName: String? = null
    private var matchDate: String = ""

    /**
     * Built from the response's sellOrderMatchedBidAmount and passed to both adapter submit
     * methods.
     */
    private var soldSequence: List<Float>? = mutableListOf()

    /**
     * Text sent as the option in the request; it starts as bidData.optionId and can be replaced
     * after a sell order.
     */
    private var optionType: String? = ""

    override fun initViews() {
        // Not used in this screen (custom setup below)
    }

    override fun initVariables() {
        // Not used in this screen
    }

    // -----------------------------
    // Lifecycle
    // -----------------------------
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The binding has to exist before any setup method runs, since each of them writes to its
        // views.
        binding = LiveCompletedMyPollsDetailsBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setStatusBarColor("#272727")

        setupHeader()
        setupViewModel()
        setupRecycler()
        // Has to run before fetchDetails, which asserts that marketId, bidId and optionType are
        // non-null.
        readIntentExtras()

        fetchDetails()
        binding.sellOrderButton.setOnClickListener { openSellOrderSheet() }
        // Clicks go to onClick below, together with the header views registered in setupHeader.
        binding.cancelPendingBidsButton.setOnClickListener(this)
    }

    // -----------------------------
    // Setup methods
    // -----------------------------
    fun setupHeader() {
        binding.titleText.apply {
            text = context.getString(R.string.bid_details_title)
            setTextColor(Color.WHITE)
        }

        // Gives these header views this activity as their click listener, so their taps reach
        // onClick.
        registerOnClickListener(
            this,
            binding.backButton, binding.titleText, binding.headerButton
        )
    }

    fun setupViewModel() {
        livePollViewModel = ViewModelProvider(this)[LivePollViewModel::class.java]
    }

    fun setupRecycler() {
        userPollDetailAdapter = PollDetailAdapter()
        binding.recyclerView.adapter = userPollDetailAdapter
    }

    fun readIntentExtras() {
        marketId = intent?.getStringExtra("market_id")
        bidId = intent?.getStringExtra("bid_id_1")
        // The serialized bid; most figures on the screen and the option sent with the request come
        // from it.
        bidData = intent.getSerializableExtra("DATA") as DataForMyBid?

        optionType = "${bidData?.optionId}"
        placeBidType = intent?.getIntExtra("place_bid_type", 0)

        closingTime = intent?.getStringExtra("CLOSING_TIME")
        // Kept already formatted, so every layout writes it to closingTimeText unchanged.
        closingTime = AppUtils.formatClosingTime(closingTime)

        gains = intent?.getFloatExtra("gains", 0F)
        currentValue = intent?.getFloatExtra("current_value", 0F)
        winningAmount = intent?.getFloatExtra("WINNING_AMOUNT", 0F)

        matchedOrSold = intent?.getStringExtra("matched or sold")

        // For placeBidType 0 this is the price per bid times the bids not cancelled: bidAmount
        // 2.5, totalBidCount 10 and cancelledBidCount 2 give 2.5 × 8 = 20. Otherwise it is
        // totalBidCount times avgSellPricePerBid, with a missing average counted as 0.
        totalInvestment =
            if (placeBidType == 0)
                bidData?.bidAmount?.let { it * ((bidData?.totalBidCount ?: 0) - bidData?.cancelledBidCount!!) }
            else
                bidData?.totalBidCount?.let { it * (bidData?.avgSellPricePerBid ?: 0f) }
    }

    fun fetchDetails() {
        // The loader stays up until the first emission; every result the observer receives,
        // whatever its status, goes to onValviVoResult, which hides the loader first.
        showLoader()
        livePollViewModel.fetchUserValviVo(
            marketId!!,
            bidId!!,
            optionType!!,
            this
        )?.observeData(this) { onValviVoResult(it) }
    }

    // -----------------------------
    // Observers
    // -----------------------------
    private fun onValviVoResult(resource: Resource<UserValviVoResponse>) {
        // Runs before the status check, so error and no-internet results also clear the spinner.
        hideLoader()

        when (resource.status) {

            Resource.Status.SUCCESS -> {
                // The content only becomes visible on success; an error sets it INVISIBLE.
                binding.root.visibility = View.VISIBLE

                market = resource.data?.response?.market
                // Needed by whichever adapter submit call runs at the end of this branch.
                soldSequence =
                    calculateSequenceOfSold(resource.data?.response?.sellOrderMatchedBidAmount)

                // Bidder view
                if (placeBidType == 0 && (market?.marketStatus == 1 || market?.marketStatus == 2)) {
                    // Bids neither cancelled nor currently pending: total 10, cancelled 2 and
                    // current 3 give 5. Missing counts are treated as 0, and a missing total gives
                    // 0.
                    val pendingBid =
                        bidData?.totalBidCount
                            ?.minus((bidData?.cancelledBidCount ?: 0)
                                .plus(bidData?.currentBidCount ?: 0))
                            ?: 0

                    binding.orderTitle.text = getString(R.string.buy_order)
                    binding.closingTimeText.text = closingTime

                    // Offers cancellation only while some bids are still current.
                    if (bidData?.currentBidCount!! > 0) {
                        binding.cancelPendingBidsButton.visibility = View.VISIBLE
                        binding.cancelPendingBidsButton.text = getString(R.string.cancel_pending_bids)
                        binding.cancelPendingBidsButton.setTextColor(resources.getColor(R.color.color_text_dark_vis))
                    } else binding.cancelPendingBidsButton.visibility = View.GONE

                    // Show/hide Sell Order button
                    (if (pendingBid > 0 && resource.data?.response?.market?.marketStatus == 1)
                        View.VISIBLE else View.GONE).also {
                        // Selling needs at least one bid left over and market status exactly 1;
                        // status 2 hides the button.
                        binding.sellOrderButton.visibility = it
                    }

                    val parts = matchedOrSold?.split("/")
                    val matched = parts?.get(0)
                    val sold = parts?.get(1)
                    // With "3/5", matched is 3, sold is 5, and the pending row shows 5 − 3 = 2.
                    val pending = sold?.let { Integer.parseInt(it) - matched?.let { m -> Integer.parseInt(m) }!! }

                    binding.matchedRow.visibility = View.VISIBLE
                    binding.matchedLabel.text = getString(R.string.matched_bid)
                    binding.matchedValue.text = matched.toString()

                    binding.pendingRow.visibility = View.VISIBLE
                    binding.pendingLabel.text = getString(R.string.pending_bid)
                    binding.pendingValue.text = pending.toString()

                    // Only the labels are set here. The current value, investment and gains
                    // amounts for this layout are written after the matched items are summed
                    // further down.
                    binding.currentValueRow.visibility = View.VISIBLE
                    binding.currentValueLabel.text = getString(R.string.current_value)

                    binding.investmentRow.visibility = View.VISIBLE
                    binding.investmentLabel.text = getString(R.string.tot_investment)

                    binding.gainsRow.visibility = View.VISIBLE
                    binding.gainsLabel.text = getText(R.string.tot_gains)

                    // Stored for openSellOrderSheet; this requires the market to carry at least
                    // two options.
                    secondOptionPrice = resource.data?.response?.market!!.options?.get(1)?.displayPrice
                    firstOptionPrice = resource.data?.response?.market?.options?.get(0)?.displayPrice
                }

                // Seller view
                else if (placeBidType == 1 && (market?.marketStatus == 1 || market?.marketStatus == 2)) {
                    // For sell orders the string is read as sold/matched, and matched − sold goes
                    // in the matched row: "2/5" shows 3 matched and 2 sold.
                    val parts = matchedOrSold?.split("/")
                    val sold = parts?.get(0)
                    val matched = parts?.get(1)
                    val pendingBid =
                        matched?.let { Integer.parseInt(it) - sold?.let { s -> Integer.parseInt(s) }!! }

                    binding.orderTitle.text = getString(R.string.sell_order)
                    binding.closingTimeText.text = closingTime
                    binding.cancelPendingBidsButton.visibility = View.GONE

                    binding.sellOrderButton.visibility = View.GONE

                    binding.matchedRow.visibility = View.VISIBLE
                    binding.matchedLabel.text = getString(R.string.matched_bid)
                    binding.matchedValue.text = pendingBid.toString()

                    binding.pendingRow.visibility = View.VISIBLE
                    binding.pendingLabel.text = getString(R.string.sold_bid)
                    binding.pendingValue.text = sold.toString()

                    binding.currentValueRow.visibility = View.VISIBLE
                    binding.currentValueLabel.text = getString(R.string.sell_order_placed_at)
                    // Sell price shown as marketPrice minus bidAmount, for example 10 − 4 gives
                    // ₹6.
                    binding.currentValueText.text =
                        "₹" + bidData?.bidAmount?.let { bidAmount ->
                            bidData?.marketPrice?.minus(bidAmount)?.formatAmount()
                        }

                    binding.investmentRow.visibility = View.VISIBLE
                    binding.investmentLabel.text = getString(R.string.tot_investment)
                    binding.investmentValue.text =
                        "₹" + totalInvestment?.formatAmount()

                    binding.gainsRow.visibility = View.VISIBLE
                    binding.gainsLabel.text = getText(R.string.tot_gains)
                    // Zero uses the neutral colour and no icon. A positive value gets a "+₹"
                    // prefix, green text and a green icon on the right, and a negative one red
                    // text and a red icon.
                    if (gains == 0f) {
                        binding.gainsValue.text = "₹" + gains!!.formatAmount()
                        binding.gainsValue.setTextColor(binding.gainsValue.resources.getColor(R.color.color_text_dark_vis))
                        binding.gainsValue.setCompoundDrawablesWithIntrinsicBounds(
                            0,
                            0,
                            0,
                            0
                        )
                    } else if (gains!! > 0f) {
                        binding.gainsValue.text = "+₹" + gains!!.formatAmount()
                        binding.gainsValue.setTextColor(
                            binding.gainsValue.resources.getColor(R.color.gains_green_text_color)
                        )
                        binding.gainsValue.setCompoundDrawablesWithIntrinsicBounds(
                            0,
                            0,
                            R.mipmap.ic_gains_green,
                            0
                        )
                    } else {
                        binding.gainsValue.text = "₹" + gains?.formatAmount()
                        binding.gainsValue.setTextColor(binding.gainsValue.resources.getColor(R.color.gain_red_text_color))
                        binding.gainsValue.setCompoundDrawablesWithIntrinsicBounds(
                            0,
                            0,
                            R.mipmap.ic_gains_red,
                            0
                        )
                    }
                }

                // Completed view
                else if (market?.marketStatus == 3) {
                    binding.orderTitle.text = getString(R.string.completed_order)
                    binding.closingTimeText.text = closingTime
                    binding.cancelPendingBidsButton.visibility = View.GONE
                    binding.sellOrderButton.visibility = View.GONE

                    // Same remaining-bids formula as the bidder branch: total minus cancelled
                    // minus current.
                    val pendingBid =
                        bidData?.totalBidCount
                            ?.minus((bidData?.cancelledBidCount ?: 0)
                                .plus(bidData?.currentBidCount ?: 0))
                            ?: 0

                    // bidType 1 selects the seller version of the completed layout; any other
                    // value selects the bidder version.
                    if (bidData?.bidType == 1) {
                        // Seller completed
                        binding.matchedRow.visibility = View.VISIBLE
                        binding.matchedLabel.text = getString(R.string.matched_bid)
                        // The matched row gets total minus remaining: with total 10 and remaining
                        // 5 it shows 5, and the sold row shows the remaining 5.
                        binding.matchedValue.text =
                            bidData?.totalBidCount?.minus((pendingBid)).toString()

                        binding.pendingRow.visibility = View.VISIBLE
                        binding.pendingLabel.text = getString(R.string.sold_bid)
                        binding.pendingValue.text = pendingBid.toString()

                        binding.currentValueRow.visibility = View.VISIBLE
                        binding.currentValueLabel.text = getString(R.string.sell_order_placed_at)
                        binding.currentValueText.text =
                            "₹" +
                                    bidData?.bidAmount?.toFloat()?.let { bidAmount ->
                                        bidData?.marketPrice?.minus(bidAmount)?.formatAmount()
                                    }

                        binding.investmentRow.visibility = View.VISIBLE
                        binding.investmentLabel.text = getString(R.string.tot_investment)
                        binding.investmentValue.text =
                            "₹" + totalInvestment?.formatAmount()

                        binding.gainsRow.visibility = View.VISIBLE
                        binding.gainsLabel.text = getText(R.string.tot_gains)

                        if (gains == 0f) {
                            binding.gainsValue.text = gains!!.formatAmount()
                            binding.gainsValue.setTextColor(binding.gainsValue.resources.getColor(R.color.color_text_dark_vis))
                            binding.gainsValue.setCompoundDrawablesWithIntrinsicBounds(
                                0,
                                0,
                                0,
                                0
                            )
                        } else if (gains!! > 0f) {
                            binding.gainsValue.text = "₹" + "+${gains!!.formatAmount()}"
                            binding.gainsValue.setTextColor(
                                binding.gainsValue.resources.getColor(R.color.gains_green_text_color)
                            )
                            binding.gainsValue.setCompoundDrawablesWithIntrinsicBounds(
                                0,
                                0,
                                R.mipmap.ic_gains_green,
                                0
                            )
                        } else {
                            binding.gainsValue.text = "₹" + gains?.formatAmount()
                            binding.gainsValue.setTextColor(binding.gainsValue.resources.getColor(R.color.gain_red_text_color))
                            binding.gainsValue.setCompoundDrawablesWithIntrinsicBounds(
                                0,
                                0,
                                R.mipmap.ic_gains_red,
                                0
                            )
                        }
                    } else {
                        // Bidder completed
                        binding.matchedRow.visibility = View.VISIBLE
                        binding.matchedLabel.text = getString(R.string.matched_bid)
                        // For a finished buy, the matched row shows the remaining bids and the
                        // refunded row shows the rest of the total: total 10, cancelled 2 and
                        // current 3 give 5 matched and 5 refunded.
                        binding.matchedValue.text = pendingBid.toString()

                        binding.pendingRow.visibility = View.VISIBLE
                        binding.pendingLabel.text = getString(R.string.refunded_bid)
                        binding.pendingValue.text =
                            bidData?.totalBidCount?.minus((pendingBid)).toString()

                        binding.currentValueRow.visibility = View.VISIBLE
                        binding.currentValueLabel.text = getString(R.string.tot_investment)
                        binding.currentValueText.text =
                            "₹" + totalInvestment?.formatAmount()

                        binding.investmentRow.visibility = View.VISIBLE
                        binding.investmentLabel.text = getString(R.string.tot_returns)
                        // The gains row is hidden; winnings are shown in the investment row
                        // instead, styled by their sign.
                        binding.gainsRow.visibility = View.GONE

                        if (winningAmount == 0f) {
                            binding.investmentValue.text = "₹" + winningAmount?.formatAmount()
                            binding.investmentValue.setTextColor(resources.getColor(R.color.color_text_dark_vis))
                            binding.investmentValue.setCompoundDrawablesWithIntrinsicBounds(
                                0,
                                0,
                                0,
                                0
                            )
                        } else if (winningAmount!! > 0f) {
                            binding.investmentValue.setTextColor(
                                resources.getColor(R.color.gains_green_text_color)
                            )
                            binding.investmentValue.text = "+₹" + winningAmount?.formatAmount()
                            binding.investmentValue.setCompoundDrawablesWithIntrinsicBounds(
                                0,
                                0,
                                R.mipmap.ic_gains_green,
                                0
                            )
                        } else {
                            binding.investmentValue.text = "₹" + winningAmount?.formatAmount()
                            binding.investmentValue.setTextColor(resources.getColor(R.color.red_looser_text_dark))
                            binding.investmentValue.setCompoundDrawablesWithIntrinsicBounds(
                                0,
                                0,
                                R.mipmap.ic_gains_red,
                                0
                            )
                        }
                    }
                }

                // Match name / date
                matchName =
                    resource.data?.response?.market?.matches?.firstOrNull()?.matchName ?: ""
                // Taken from the first listed match, falling back to empty text; the matched-bid
                // sheets read both later.
                matchDate = resource.data?.response?.market?.matches?.firstOrNull()?.matchDate ?: ""

                val response = resource.data?.response

                // Running totals over the matched items, used only by the live bidder layout.
                var investment: Float? = 0f
                var bidCount: Int? = 0
                var lastBidAmount: Float? = 0f

                // Build adapter items
                val items = ArrayList<MatchedValviVoItem>()

                // Completed flows (market neither in status 1 nor 2)
                if (market?.marketStatus != 1 && market?.marketStatus != 2) {

                    // The listener is attached before items are submitted, so item actions can
                    // reach openMatchedBidSheet.
                    userPollDetailAdapter.setListener(this)

                    resource.data?.response?.matchedValviVo?.forEach { item ->
                        for (i in 0 until (item?.quantity ?: 0)) {
                            // The range is fixed before the loop runs, so setting quantity to 1
                            // does not shorten it: an item with quantity 3 is added three times,
                            // each time as the same object, now with quantity 1.
                            item?.quantity = 1
                            if (item != null) items.add(item)
                        }
                    }

                    // Remaining bids, recomputed here for the adapter.
                    val pendingBid =
                        bidData?.totalBidCount?.minus(
                            (bidData?.cancelledBidCount ?: 0)
                                .plus(bidData?.currentBidCount ?: 0)
                        ) ?: 0

                    // The completed list is submitted with bidType before the remaining count; the
                    // matched call below takes the same values in a different order.
                    userPollDetailAdapter.submitCompletedItems(
                        items,
                        PollDetailType.completed,
                        resource.data,
                        3,
                        pendingBid,
                        soldSequence!!,
                        bidData!!.bidType
                    )

                    binding.emptyView.visibility =
                        if (items.size == 0) View.VISIBLE else View.GONE
                    // Returns early, so the live-market totals below never run for completed
                    // markets.
                    return
                }

                // Matched flows
                userPollDetailAdapter.setListener(this)

                // Each item adds its quantity to bidCount and its side's bid amount × quantity to
                // investment. For items of quantity 2 at 4.0 and quantity 3 at 5.0, bidCount is 5
                // and investment is 8 + 15 = 23.
                resource.data?.response?.matchedValviVo?.forEach { item ->
                    bidCount = bidCount?.let {
                        it + item?.quantity!!
                    }

                    // The user's side of the pair decides which option price and bid amount count:
                    // being userId1 means option 0 and bidAmount1, otherwise option 1 and
                    // bidAmount2.
                    if (response?.userId == item?.userId1) {
                        lastBidAmount = response?.market?.options?.get(0)?.displayPrice
                        investment = item?.bidAmount1?.times(item.quantity!!)?.let { investment?.plus(it) }
                    } else {
                        lastBidAmount = response?.market?.options?.get(1)?.displayPrice
                        investment = item?.bidAmount2?.times(item.quantity!!)?.let { investment?.plus(it) }
                    }

                    // Quantity has already been added into the totals above, so collapsing it to 1
                    // here does not change them; the repeat count is read once, before the loop.
                    repeat(item?.quantity ?: 0) {
                        item?.quantity = 1
                        if (item != null) items.add(item)
                    }
                }

                // Bidder view: investment, current value and gains from the matched items
                if (placeBidType == 0 && (market?.marketStatus == 1 || market?.marketStatus == 2)) {
                    // Only the bidder layout fills these values; the seller layout keeps the ones
                    // it set from the Intent extras.
                    binding.investmentValue.text = "₹" + (investment?.formatAmount() ?: "0")

                    // The price of the last item processed, times all matched bids: a price of 6
                    // with a bidCount of 5 gives ₹30.
                    val currentAmount = lastBidAmount?.times(bidCount!!.toFloat())
                    binding.currentValueText.text = "₹" + currentAmount?.formatAmount()

                    // Current value minus investment, for example 30 − 23 = 7, which is shown
                    // green with a "+₹" prefix.
                    val gainsAmount = currentAmount?.minus(investment!!)
                    if (gainsAmount == 0f) {
                        binding.gainsValue.text = "₹" + gainsAmount!!.formatAmount()
                        binding.gainsValue.setTextColor(binding.gainsValue.resources.getColor(R.color.color_text_dark_vis))
                        binding.gainsValue.setCompoundDrawablesWithIntrinsicBounds(
                            0,
                            0,
                            0,
                            0
                        )
                    } else if (gainsAmount!! > 0f) {
                        binding.gainsValue.text = "+₹" + gainsAmount.formatAmount()
                        binding.gainsValue.setTextColor(
                            binding.gainsValue.resources.getColor(R.color.gains_green_text_color)
                        )
                        binding.gainsValue.setCompoundDrawablesWithIntrinsicBounds(
                            0,
                            0,
                            R.mipmap.ic_gains_green,
                            0
                        )
                    } else {
                        binding.gainsValue.text = "₹" + gainsAmount.formatAmount()
                        binding.gainsValue.setTextColor(binding.gainsValue.resources.getColor(R.color.gain_red_text_color))
                        binding.gainsValue.setCompoundDrawablesWithIntrinsicBounds(
                            0,
                            0,
                            R.mipmap.ic_gains_red,
                            0
                        )
                    }
                }

                val pendingBid =
                    bidData?.totalBidCount?.minus(
                        (bidData?.cancelledBidCount ?: 0)
                            .plus(bidData?.currentBidCount ?: 0)
                    ) ?: 0

                // Note the argument order: here bidType comes before soldSequence and the
                // remaining count is last, unlike submitCompletedItems.
                userPollDetailAdapter.submitMatchedItems(
                    items,
                    PollDetailType.matched,
                    resource.data,
                    1,
                    bidData!!.bidType,
                    soldSequence!!,
                    pendingBid
                )

                binding.emptyView.visibility =
                    if (items.size == 0) View.VISIBLE else View.GONE
            }

            Resource.Status.ERROR -> {
                binding.root.visibility = View.INVISIBLE
                // The message is checked only for presence; the dialog always shows the generic
                // error string.
                val msg = resource.data?.message ?: resource.message
                if (msg != null)
                    DialogHelper.getInstance()
                        .showError(
                            this,
                            false,
                            resources.getString(R.string.some_thing_went_wrong)
                        )
            }

            Resource.Status.NOINTERNET -> {
                // Content visibility is left unchanged for this status.
                DialogHelper.getInstance().showNoInternet(this)
            }

            else -> {}
        }
    }

    // -----------------------------
    // Bottom Sheets
    // -----------------------------
    private fun openSellOrderSheet() {
        // optionId 1 uses the first option's price and any other value the second; both prices
        // come from the bidder branch.
        val price =
            if (bidData?.optionId == 1) firstOptionPrice else secondOptionPrice

        // The sheet's parameters receive this screen's values under other names: totalInvestment
        // as winningAmount, currentValue as PointsWinning, gains as PointsLoseing and bidAmount as
        // walletAmt.
        SellOrderBottomFragmentNew.newInstance(
            marketId = bidData?.marketId,
            optionId = bidData?.optionId,
            bidId = bidData?.bidId,
            matchName = "",
            matchId = "2",
            bidQuantity = bidData?.totalBidCount,
            winningAmount = totalInvestment,
            PointsWinning = currentValue,
            PointsLoseing = gains,
            walletAmt = bidData?.bidAmount,
            DisPlayPrice = price,
            CurrentBidCount = bidData?.currentBidCount,
            MarketAmount = "1",
            PointSlash = 0f,
            PointsAmount = 0f,
            Questions = market?.question,
            AvailableBidsQty = market?.availableBidsQty
        ).also {
            // After a sell order is placed, the returned bid and option replace the values the
            // request used. The OK dialog's listener is this activity, so pressing OK finishes it.
            it.setOnClicked { response ->
                bidId = response?.response?.bidId
                setOptionType(response?.response?.optionId ?: "")
                DialogHelper.getInstance()
                    .createOkDialog(
                        this,
                        getString(R.string.sell_order),
                        getString(R.string.sell_order_placed),
                        this
                    )
                    .show()
            }
        }.show(supportFragmentManager, null)
    }

    /**
     * Opens the same sheet as openMatchedBidSheet, using the match name and date stored from the
     * last response.
     */
    fun showMatchedBidSheet(
        bidId1: String,
        bidId2: String,
        userName1: String,
        userName2: String,
        userimage1: String,
        userimage2: String,
        isClosed: Boolean
    ) {
        BottomSheetMatchedPoll.newInstance(
            bidId1,
            bidId2,
            userName1,
            userName2,
            userimage1,
            userimage2,
            isClosed,
            matchName ?: "",
            matchDate
        )
            .show(supportFragmentManager, null)
    }

    fun showCancelBidSheet(context: Context) {
        // The context is cast to Activity to borrow its inflater, so passing any other kind of
        // context throws.
        val inflater = (context as Activity).layoutInflater
        val view = inflater.inflate(R.layout.bottom_sheet_dialog_cancell_bid, null)
        val dialog = BottomSheetDialog(context, R.style.CustomBottomSheetDialogTheme)
        dialog.setContentView(view)

        val noOfPendingBid = dialog.findViewById<View>(R.id.tv_no_of_pending_bids) as TextView
        val buyingPrice = dialog.findViewById<View>(R.id.tv_buying_price) as TextView
        val refundAmount = dialog.findViewById<View>(R.id.tv_refund_amount) as TextView

        buyingPrice.text =
            "₹" + bidData?.bidAmount?.formatAmount()
        noOfPendingBid.text = bidData?.currentBidCount.toString()
        // Refund is price per bid times current bids: bidAmount 5 and currentBidCount 3 give ₹15,
        // and a missing count counts as 0.
        refundAmount.text =
            "₹" +
                    bidData?.bidAmount?.times(bidData?.currentBidCount ?: 0)?.formatAmount()

        // Confirming shows the screen's loader and closes the sheet; nothing in this listener
        // hides the loader again.
        dialog.findViewById<View>(R.id.btn_yes)!!.setOnClickListener {
            showLoaderAgain()
            dialog.dismiss()
        }
        dialog.findViewById<View>(R.id.btn_no)!!.setOnClickListener {
            dialog.dismiss()
        }
        dialog.show()
    }

    fun showLoaderAgain() {
        showLoader()
    }

    // -----------------------------
    // Integration with PollDetailsListener + OnOkButtonClickListener
    // -----------------------------
    override fun openMatchedBidSheet(
        bidId1: String,
        bidId2: String,
        userName1: String,
        userName2: String,
        userimage1: String,
        userimage2: String,
        isClosed: Boolean
    ) {
        // PollDetailsListener callback; it builds the same sheet as showMatchedBidSheet, using
        // matchName and matchDate from the last response.
        BottomSheetMatchedPoll.newInstance(
            bidId1,
            bidId2,
            userName1,
            userName2,
            userimage1,
            userimage2,
            isClosed,
            matchName ?: "",
            matchDate
        ).show(supportFragmentManager, null)
    }

    override fun onPollItemSelected(value: String?, count: Int, amount: Float?) {
    }

    /**
     * Called from the OK dialog shown after a sell order, closing this screen.
     */
    override fun onButtonClick() {
        finish()
    }

    // -----------------------------
    // Click handling
    // -----------------------------
    override fun onClick(v: View) {
        // BaseActivity handles the click first; the ids below are then handled here.
        super.onClick(v)
        when (v?.id) {
            R.id.back_botton,
            R.id.tv_title -> onBackPressed()

            R.id.tv_right_header -> {
                // The right header view opens the cancel-pending-bids sheet.
                showCancelBidSheet(this)
            }

            R.id.iv_wallet -> {
                val intent = Intent(this, WalletActivity::class.java)
                // Tells WalletActivity it was opened from the header.
                intent.putExtra("FROM_GA", "from header")
                startActivity(intent)
            }
        }
    }

    // -----------------------------
    // Loader helpers
    // -----------------------------
    fun showLoader() {
        // The loader view is shown when a request starts or a cancellation is confirmed, and
        // hidden whenever a result arrives.
        binding.loader.visibility = View.VISIBLE
    }

    fun hideLoader() {
        binding.loader.visibility = View.GONE
    }

    fun setOptionType(optionId: String?) {
        // Replaces the option sent with the request; called with the optionId returned after a
        // sell order, or empty text if none came back.
        optionType = optionId
    }
}
