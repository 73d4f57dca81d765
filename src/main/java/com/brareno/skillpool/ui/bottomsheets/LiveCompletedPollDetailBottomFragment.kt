/*
 * Shows one of the user's bids on a market in a full-height bottom sheet, working out investment,
 * current value, returns and commission from the serialized bid and market passed in its
 * arguments. A factory packs those values into a Bundle, and onViewCreated unpacks them into
 * fields. setDataInView then picks a branch from market status, bid type and the "matched or sold"
 * counts, and sets labels, values, colours and which buttons show. The button texts it leaves
 * behind decide what onClick does: open a sell sheet, or confirm and send a cancel request through
 * LivePollViewModel. On a successful sell or cancel the onClicked callback fires with an empty
 * string and the sheet dismisses itself.
 */
package com.brareno.skillpool.ui.bottomsheets

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.content.res.Resources
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView

import androidx.lifecycle.ViewModelProvider

import com.brareno.R
import com.brareno.skillpool.Resource
import com.brareno.skillpool.calculatePlateformFeesAndSamePriceExit
import com.brareno.skillpool.preventDouble
import com.brareno.skillpool.trimToIntTwoDigit
import com.brareno.skillpool.model.DataForMyBid
import com.brareno.skillpool.model.Market
import com.brareno.skillpool.model.RequestCancelBid
import com.brareno.skillpool.ui.livepolls.OnOkButtonClickListener
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

import analytics.Analytics
import app.util.AppUtils
import androidx.core.content.ContextCompat as ColorCompat
import com.brareno.skillpool.DefaultValues
import app.ui.binding.FragmentLiveCompletedPollDetailBinding
import app.dialog.DialogHelper
import com.brareno.skillpool.format
import com.brareno.skillpool.observeData
import app.poll.viewmodel.LivePollViewModel

/**
 * Bottom sheet fragment that is also its own click listener for the header and action buttons, and
 * the OK listener handed to message dialogs. The suppression covers deprecated platform calls used
 * below, such as Bundle.getSerializable(String) and Resources.getColor(int).
 */
@Suppress("DEPRECATION")
class LiveCompletedPollDetailBottomFragment: BottomSheetDialogFragment(), View.OnClickListener, OnOkButtonClickListener {

    /**
     * Caller-supplied callback, invoked with an empty string after a sell order is placed or a
     * cancel request succeeds, just before the sheet dismisses. The default does nothing.
     */
    var onClicked: (String) -> Unit = {}

    private lateinit var livePollViewModel: LivePollViewModel

    private lateinit var binding: FragmentLiveCompletedPollDetailBinding

    /**
     * Bid read from the "DATA" argument. It is null when the argument is absent or is not a
     * DataForMyBid; many later steps use safe calls on it, while others unwrap it with !!.
     */
    private var myBid: DataForMyBid? = null

    private var market: Market? = null

    /**
     * Text of the form "count/count", split on "/" in the sell-side branch of setDataInView. The
     * first part is shown as the sold-bid count, and the second part is the number it is
     * subtracted from.
     */
    private var matchedOrSold: String? = ""

    /**
     * Read as the chosen side in several places: it picks the option price in setDataInView, the
     * dialog subtitle, and the optionId sent by cancelSellOrder.
     */
    private var exitType: String? = ""

    /**
     * Chooses which sell sheet onClick opens: "1" opens SellOrderBottomFragment, any other value
     * opens SellOrderBottomFragmentNew.
     */
    private var type: String? = ""

    private var sellOrderStatus: String? = ""

    private var cancelBuyOrderStatus: String? = ""

    /**
     * Fraction, not a percent. Each commission path in setDataInView overwrites it with a percent
     * divided by 100, or with the default, so its value after display depends on the last branch
     * that ran.
     */
    private var commission: Float = 0.0f

    private var cancelSellOrderStatus: String? = ""

    /**
     * currentValue and gains are written only by the live buy branch of setDataInView. gains is
     * passed on to the sell sheet, so in other branches it keeps its initial 0.0f.
     */
    private var currentValue: Float? = 0.0f

    private var gains: Float? = 0.0f

    /**
     * Drives the outer split in setDataInView: 1 or 2 shows the action row, and only 1 lets the
     * sell and cancel buttons appear.
     */
    private var marketStatus: Int? = 0

    /**
     * Copies taken from myBid in onViewCreated. cancelSellOrder sends marketId and bidId from
     * these copies rather than from myBid.
     */
    private var marketId: String? = ""
    private var bidId: String? = ""
    private var bidType: Int? = 0
    private var createdAt: String? = ""

    companion object {

        /**
         * Factory reached as LiveCompletedPollDetailBottomFragment(...) through the operator
         * invoke, so callers never build the Bundle themselves. Every key written here must match
         * the key read in onViewCreated, including the spaced key "matched or sold". marketStatus
         * is unwrapped with !!, so a null status throws here, while the other nullable values are
         * stored as given.
         */
        operator fun invoke(data: DataForMyBid?,
                          matchedOrSold: String?,
                          marketStatus: Int?,
                          market: Market?, exitType:String?,
                          sellOrderStatus: String?,
                          cancelBuyOrderStatus: String?,
                          cancelSellOrderStatus: String?,
                          type: String?): LiveCompletedPollDetailBottomFragment = LiveCompletedPollDetailBottomFragment().apply {
            val args = Bundle()
            args.apply {
                putSerializable("DATA", data)
                putSerializable("market", market)
                putString("matched or sold", matchedOrSold)
                putInt("market_status", marketStatus!!)
                putString("exit_type", exitType)
                putString("type", type)
                putString("sell_order_status",sellOrderStatus)
                putString("cancel_buy_order_status",cancelBuyOrderStatus)
                putString("cancel_sell_order_status",cancelSellOrderStatus)
            }
            // Arguments are attached before the fragment is shown, so they survive recreation and
            // are read back in onViewCreated rather than in a constructor.
            arguments = args
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The custom theme is set in onCreate because onCreateDialog reads it back through the
        // theme property.
        setStyle(STYLE_NORMAL, R.style.CustomBottomSheetDialogTheme)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The sheet opens expanded (BottomSheetBehavior state 3) with a peek height equal to the
        // full screen height. skipCollapsed makes a downward drag go straight to hidden instead of
        // stopping at a collapsed height.
        val dialog = BottomSheetDialog(requireContext(), theme)
        dialog.behavior.setState(3)
        dialog.behavior.setPeekHeight(Resources.getSystem().displayMetrics.heightPixels)
        dialog.behavior.setSkipCollapsed(true)
        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {

        // The binding is created here and kept in a lateinit field; every method that touches
        // views assumes this ran first.
        binding = FragmentLiveCompletedPollDetailBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // All four views route to onClick, which tells them apart by identity. layoutCommission is
        // registered but has no branch there, so a tap on it does nothing.
        setClickListeners(*listOf(binding.btnClose,binding.btnSell,binding.btnCancel,binding.layoutCommission,).toTypedArray())

        // The safe cast leaves myBid or market null, rather than throwing, when the argument is
        // missing or of another type.
        myBid = (arguments?.getSerializable("DATA")) as? DataForMyBid
        market = (arguments?.getSerializable("market")) as? Market
        matchedOrSold = arguments?.getString("matched or sold")
        exitType  = arguments?.getString("exit_type")
        // Bundle.getInt gives 0 for a missing key, and the elvis covers a null arguments Bundle.
        // In both cases marketStatus is 0, which falls into the non-live branch of setDataInView.
        marketStatus  = arguments?.getInt("market_status") ?: 0
        type = arguments?.getString("type")

        sellOrderStatus = arguments?.getString("sell_order_status")
        cancelBuyOrderStatus = arguments?.getString("cancel_buy_order_status")
        cancelSellOrderStatus = arguments?.getString("cancel_sell_order_status")

        marketId = myBid?.marketId
        bidId = myBid?.bidId
        bidType = myBid?.bidType
        // AppUtils.formatDate turns the raw creation time into the text shown at the top of the
        // sheet.
        createdAt = AppUtils.formatDate(myBid?.createdAt)

        // The view model is scoped to this fragment and is used only by the cancel calls.
        // setDataInView runs last because it reads every field filled above.
        livePollViewModel = ViewModelProvider(this).get(LivePollViewModel::class.java)
        setDataInView()

    }

    /**
     * Dispatch by view identity. The cancel button's meaning comes from its text, which
     * setDataInView sets to the pending-bids string on the buy side or to the sell-cancel string
     * on the sell side.
     */
    override fun onClick(v: View?) {
        when(v){
            binding.btnClose -> {
                dismiss()
            }
            binding.btnCancel -> {
                // A buy-side cancel is ignored while a sell is in process or when no bid is
                // loaded. The sell-side cancel dialog opens without that check.
                if(binding.btnCancel.text==getString(R.string.cancel_pending_bids)) {
                    if(myBid != null && !myBid!!.isSellInProcess) {
                        requireContext().showCancelBidDialog()
                    }
                }
                else
                    requireContext().showSellCancelDialog()
            }
            binding.btnSell -> {
                // Selling needs a loaded bid that is not already being sold; otherwise the tap is
                // dropped silently.
                if (myBid == null || myBid!!.isSellInProcess)
                    return
                // Price shown per option: optionId 1 reads options[0], and any other id reads
                // options[1]. That index must exist in market.options, and the !! below makes a
                // missing price throw.
                val mainPrice = if (myBid?.optionId == 1)
                    market?.options?.get(0)?.displayPrice
                else
                    market?.options?.get(1)?.displayPrice

                // Matched quantity still held is total minus cancelled minus still-pending. For
                // total 10, cancelled 2 and pending 3, this gives 5.
                var availableQty=0
                myBid?.let {
                    availableQty=it.totalBidCount-(it.cancelledBidCount+it.currentBidCount)
                }

                val bidAmount: Float = myBid?.bidAmount!!
                val currentBidCount = availableQty.toFloat()
                // Passed as investment: matched quantity times the current option price, e.g. 5 ×
                // 6.0 = 30.0. currentValue below is instead quantity times the original bidAmount.
                val price = currentBidCount * mainPrice!!
                Analytics.trackSellOrderClick("By Order MyBids", myBid?.marketId)
                // type "1" opens SellOrderBottomFragment. Any other value, including null, opens
                // SellOrderBottomFragmentNew, which takes selectedOption in place of
                // pendingForSell and also receives the market's available bid quantity.
                if (type == "1") {
                    val fragment = SellOrderBottomFragment.newInstance(
                        marketId = myBid?.marketId,
                        bidOption = myBid?.optionId,
                        bidId = myBid?.bidId,
                        parentBuyOrder = myBid?.parentBuyOrder,
                        orderType = "2",
                        maxBidCount = availableQty,
                        currentValue = availableQty.toFloat() * myBid?.bidAmount!!,
                        investment = price,
                        gains = gains,
                        buyPrice = bidAmount,
                        sellPrice = mainPrice,
                        pendingForSell = myBid?.currentBidCount,
                        optionType = exitType,
                        marketPrice = market?.marketPrice,
                        inputPrice = market?.inputPriceInterval,
                        question = market?.question
                    )

                    // When the child sheet reports a placed order, a message dialog is shown from
                    // the activity, the parent is told through onClicked, and this sheet
                    // dismisses. The child is shown on childFragmentManager, so it belongs to this
                    // fragment.
                    fragment.setOnClicked { _ ->

                        DialogHelper.getInstance().getMessageDialog(getActivity(), getActivity()?.getString(R.string.sell_order), getActivity()?.getString(R.string.sell_order_placed), this).show()
                        onClicked.invoke("")
                        dismiss()
                    }
                    fragment.show(childFragmentManager, null)

                } else {
                    val fragment = SellOrderBottomFragmentNew.newInstance(
                        marketId = myBid?.marketId,
                        bidOption = myBid?.optionId,
                        bidId = myBid?.bidId,
                        parentBuyOrder = myBid?.parentBuyOrder,
                        orderType = "2",
                        maxBidCount = availableQty,
                        currentValue = availableQty.toFloat() * myBid?.bidAmount!!,
                        investment = price,
                        gains = gains,
                        buyPrice = bidAmount,
                        sellPrice = mainPrice,
                        selectedOption = myBid?.currentBidCount,
                        optionType = exitType,
                        marketPrice = market?.marketPrice,
                        inputPrice = market?.inputPriceInterval,
                        question = market?.question,
                        priceContest = market?.availableBidsQty
                    )

                    // Same completion handling as the other sell sheet: message dialog, then
                    // onClicked with an empty string, then dismiss.
                    fragment.setOnClicked { _ ->

                        DialogHelper.getInstance().getMessageDialog(getActivity(), getActivity()?.getString(R.string.sell_order), getActivity()?.getString(R.string.sell_order_placed), this).show()
                        onClicked.invoke("")
                        dismiss()
                    }

                    fragment.show(childFragmentManager, null)

                }
            }
        }
    }

    /**
     * Declared as a Context extension inside the fragment, so the dialog is built from the
     * receiving Context while still reading the fragment's myBid, market and exitType. Confirming
     * calls cancelBid and then closes the dialog.
     */
    @SuppressLint("InflateParams")
    fun Context.showCancelBidDialog() {
        val inflater = LayoutInflater.from(this)
        val view = inflater.inflate(R.layout.bottom_sheet_dialog_cancell_bid, null)
        val dialog = BottomSheetDialog(this, R.style.CustomBottomSheetDialogTheme)
        dialog.setContentView(view)
        dialog.setCancelable(true)
        // The window attributes are copied, changed to centre gravity and assigned back; assigning
        // the whole object back is what makes the window apply the change.
        val wmlp = WindowManager.LayoutParams()

        wmlp.copyFrom(dialog.window!!.attributes)
        wmlp.gravity = Gravity.CENTER
        dialog.window!!.attributes = wmlp
        // Each lookup is cast to TextView, so the layout must contain all four ids or the cast
        // throws.
        val tvNoOfPendingBids = dialog.findViewById<View>(R.id.tv_no_of_pending_bids) as TextView
        val tvBuyingPrice = dialog.findViewById<View>(R.id.tv_buying_price) as TextView
        val tvRefundAmount = dialog.findViewById<View>(R.id.tv_refund_amount) as TextView
        val tvSubTitle = dialog.findViewById<View>(R.id.tv_sub_title) as TextView

        // The subtitle depends on two flags. exitType "1" picks on_teama or on_agree, and any
        // other value picks on_teamb or on_disagree; market.isFantasyWar "1" chooses the team
        // strings over the agree/disagree ones.
        if (exitType.equals("1")) {
            if (market?.isFantasyWar.equals("1")) {
                tvSubTitle.text = getString(R.string.on_teama)
            } else {
                tvSubTitle.text = getString(R.string.on_agree)
            }
        } else {
            if (market?.isFantasyWar.equals("1")) {
                tvSubTitle.text = getString(R.string.on_teamb)
            } else {
                tvSubTitle.text = getString(R.string.on_disagree)
            }
        }
        tvBuyingPrice.text = "₹${myBid?.bidAmount?.format()}"
        tvNoOfPendingBids.text = myBid?.currentBidCount.toString()
        // Refund is pending count times bid amount, e.g. 3 × 4.5 = 13.5. A null count counts as 0,
        // and a missing bid leaves "null" after the rupee sign.
        tvRefundAmount.text =
            "₹${myBid?.bidAmount?.times(myBid?.currentBidCount ?: 0)?.format()}"

        // The yes action runs inside preventDouble. The request is sent before the dialog is
        // dismissed, and progress then shows on the fragment's own overlay.
        dialog.findViewById<View>(R.id.btn_yes)!!.setOnClickListener {
            preventDouble {
                cancelBid()
                dialog.dismiss()
            }
        }
        dialog.findViewById<View>(R.id.btn_no)!!.setOnClickListener {
            dialog.dismiss()
        }
        dialog.show()
    }

    /**
     * Same centred sheet as the buy-side dialog, but with a plain confirmation layout; confirming
     * calls cancelSellOrder.
     */
    fun Context.showSellCancelDialog() {
        val inflater = LayoutInflater.from(this)
        val view =
            inflater.inflate(R.layout.bottom_fragment_confirmation_sell_cancel_order, null)

        val dialog = BottomSheetDialog(this, R.style.CustomBottomSheetDialogTheme)
        dialog.setContentView(view)
        dialog.setCancelable(true)
        val wmlp = WindowManager.LayoutParams()

        wmlp.copyFrom(dialog.window!!.attributes)
        wmlp.gravity = Gravity.CENTER
        dialog.window!!.attributes = wmlp

        dialog.findViewById<View>(R.id.btn_yes)!!.setOnClickListener {
            preventDouble {
                cancelSellOrder()
                dialog.dismiss()
            }
        }

        dialog.findViewById<View>(R.id.btn_no)!!.setOnClickListener {
            dialog.dismiss()
        }
        dialog.show()
    }

    /**
     * Fills every row of the sheet. The outer split is marketStatus 1 or 2 against everything
     * else. Within each, bidType 0 goes one way and any other bid type the other, and the live
     * sell side is split again by the sold counts. Each branch sets labels, values, signs, colours
     * and row visibility, and writes the commission field; the live buy case also writes gains and
     * currentValue. It must run after the fields are read in onViewCreated, and onClick depends on
     * the button texts it leaves behind.
     */
    fun setDataInView() {

        binding.tvCreatedAt.text = createdAt

        // Same matched-quantity formula as in onClick; the result stays 0 when myBid is null.
        var availableQty=0
        myBid?.let {
            availableQty=it.totalBidCount-(it.cancelledBidCount+it.currentBidCount)
        }

        // Action buttons are available only for status 1 or 2, and each button further requires
        // status 1.
        if (marketStatus == 1 || marketStatus == 2) {
            // Here the option price is chosen by exitType, not by optionId as in onClick: "1"
            // reads options[0], anything else options[1]. A non-numeric exitType throws
            // NumberFormatException, and a null one picks options[1].
            val mainPrice = if (exitType?.toInt() == 1)
                market?.options?.get(0)?.displayPrice
            else
                market?.options?.get(1)?.displayPrice
            binding.layoutActions.visibility = View.VISIBLE
            if (myBid?.bidType == 0) { // BUY
                binding.tvOrderType.text = getString(R.string.buy_order)

                // Cancelling pending bids shows only when bids are still pending, cancelling is
                // enabled by the "1" flag, and status is 1. myBid must be non-null here, because
                // !! throws otherwise.
                if (myBid?.currentBidCount!! > 0 && cancelBuyOrderStatus.contentEquals("1") && marketStatus == 1) {
                    binding.btnCancel.text = getString(R.string.cancel_pending_bids)
                    binding.btnCancel.setBackgroundResource(R.drawable.button_white_bg_vis_2)
                    binding.btnCancel.setTextColor(
                        ColorCompat.getColor(
                            requireContext(),
                            R.color.color_black_vis
                        )
                    )
                    binding.btnCancel.visibility = View.VISIBLE
                } else {
                    binding.btnCancel.text = ""
                    binding.btnCancel.visibility = View.GONE
                }

                // Sell shows only when some matched quantity remains, selling is enabled by its
                // "1" flag, and status is 1.
                if (availableQty> 0 && sellOrderStatus.contentEquals("1") && marketStatus == 1) {
                    binding.btnSell.text = getString(R.string.sell_matched_trade)
                    binding.btnSell.setBackgroundColor(resources.getColor(R.color.color_black_vis))
                    binding.btnSell.setBackgroundResource(R.drawable.button_black_bg_vis_2)
                    binding.btnSell.setTextColor(
                        ColorCompat.getColor(
                            requireContext(),
                            R.color.white
                        )
                    )
                    binding.btnSell.visibility = View.VISIBLE
                } else {
                    binding.btnSell.text = ""
                    binding.btnSell.visibility = View.GONE
                }

                // Dimming is visual only. onClick separately refuses selling and the pending-bid
                // cancel while a sell is in process.
                if (myBid?.isSellInProcess == true) {
                    binding.btnCancel.alpha = 0.5f
                    binding.btnSell.alpha = 0.5f
                } else {
                    binding.btnCancel.alpha = 1.0f
                    binding.btnSell.alpha = 1.0f
                }

                binding.layoutInvestment.visibility = View.VISIBLE
                binding.tvInvestmentLabel.text=("${getString(R.string.investment_with_colon)}")
                // amounts are multiplied by 10 first and divided by 10 afterwards
                val scaledBidAmount: Float? = myBid?.let { it.bidAmount * 10 }
                val scaledInvestment: Float? = scaledBidAmount?.let { amount ->
                    myBid?.let { (it.totalBidCount - it.cancelledBidCount) * amount }
                }
                // Example: bidAmount 4.5 with total 10 and cancelled 2 gives 45 × 8 = 360, then
                // 36.0.
                val investment: Float? = scaledInvestment?.let { it / 10.0f }
                binding.tvInvestmentValue.text = "₹${investment?.format()}"

                val matchedCount: Int? = myBid?.let {
                    it.totalBidCount - (it.cancelledBidCount + it.currentBidCount)
                }
                val scaledPending: Float? = scaledBidAmount?.let { amount ->
                    myBid?.let { it.currentBidCount * amount }
                }
                // Pending bids are valued at what was paid: 3 pending × 45 = 135, then 13.5.
                val pendingValue: Float? = scaledPending?.let { it / 10 }
                // Matched bids are valued at the current option price: 5 matched at price 6.0
                // gives 5 × 60 = 300, then 30.0. This needs both a price and myBid, since both are
                // unwrapped with !!.
                val scaledMatched: Float? = matchedCount?.let { it.toFloat() * (mainPrice!! * 10) }
                val matchedValue = scaledMatched!! / 10
                // Current value adds both parts: 13.5 + 30.0 = 43.5 in the example.
                val totalValue: Float? = pendingValue?.let { it + matchedValue }

                binding.layoutReturns.visibility = View.VISIBLE
                binding.tvReturnsLabel.text=("${getString(R.string.current_value)}"  )
                binding.tvReturnsValue.text = "₹${totalValue?.format()}"

                binding.layoutCommission.visibility = View.VISIBLE
                binding.tvCommissionLabel.text = getText(R.string.gains_colon)
                // Gains are current value minus investment, 43.5 − 36.0 = 7.5, and are kept in the
                // fields for the sell sheet.
                val totalGains: Float? = totalValue?.let { it - investment!! }
                gains = totalGains
                currentValue = totalValue
                // Sign styling used throughout: exact zero is plain dark text without an icon. A
                // positive value gets "+₹", green text and the green icon. A negative value is
                // printed as "-₹" with its absolute value, in red with the red icon.
                if (totalGains == 0.0f) {
                    binding.tvCommissionValue.text = "₹" + totalGains!!.format()
                    binding.tvCommissionValue.apply {
                        setTextColor(resources.getColor(R.color.color_text_dark_vis))
                        setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
                    }
                } else {
                    if (totalGains!! > 0.0f) {
                        binding.tvCommissionValue.text = "+₹" + totalGains.format()
                        binding.tvCommissionValue.apply {
                            setTextColor(resources.getColor(R.color.six_run_color_vis2))
                            setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_gains_green, 0)
                        }
                    } else {
                        binding.tvCommissionValue.text = "-₹" + (totalGains * -1).format()
                        binding.tvCommissionValue.apply {
                            setTextColor(resources.getColor(R.color.wickt_color_vis2))
                            setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_gains_red, 0)
                        }
                    }
                }

                binding.layoutMatched.visibility = View.VISIBLE
                binding.tvMatchedLabel.text=("${getString(R.string.buy_order_palced_at)}")
                binding.tvMatchedValue.text = "₹${myBid?.bidAmount?.format()}"

                binding.layoutBuyingPrice.visibility = View.VISIBLE
                binding.tvBuyingPriceLabel.text=("${getString(R.string.matched_bid)}")
                // When myBid is set, the matched count shown here equals availableQty.
                binding.tvBuyingPriceValue.text = matchedCount.toString()

                binding.layoutSellingPrice.visibility = View.VISIBLE
                binding.tvSellingPriceLabel.text=("${getString(R.string.pending_bid)}")
                binding.tvSellingPriceValue.text =
                    "${
                        myBid?.currentBidCount.toString()
                    }"

                binding.layoutCurrentPrice.visibility = View.GONE
            } else {
                binding.btnSell.text = ""
                binding.btnSell.visibility = View.GONE

                // Sell-side bids parse matchedOrSold. The string must have two integer parts
                // separated by "/", or the indexing and toInt calls throw.
                val data = matchedOrSold?.split("/")

                val gBidCount: String? = data?.get(0)
                val pendingBid: String? = data?.get(1)
                // The remaining sell count is the second part minus the first. "3/5" gives 2 and
                // takes the open sell-order branch, while "3/3" gives 0 and falls to the
                // sold-order branch.
                val gSellBidCount: Int? = pendingBid?.let { it.toInt() - gBidCount?.toInt()!! }
                if (gSellBidCount!! > 0) {
                    // Cancel is offered only when cancelling sells is enabled by its "1" flag and
                    // status is 1.
                    if (cancelSellOrderStatus.contentEquals("1") && marketStatus == 1) {
                        binding.btnCancel.text = getString(R.string.cancel_sell_order)
                        binding.btnCancel.setBackgroundResource(R.drawable.button_white_bg_vis_2)
                        binding.btnCancel.setTextColor(
                            ColorCompat.getColor(
                                requireContext(),
                                R.color.color_black_vis
                            )
                        )
                        binding.btnCancel.visibility = View.VISIBLE
                    } else {
                        binding.btnCancel.text = ""
                        binding.btnCancel.visibility = View.GONE
                    }
                    binding.tvOrderType.text = getString(R.string.sell_order)
                    binding.layoutInvestment.visibility = View.VISIBLE
                    binding.tvInvestmentLabel.text=("${getString(R.string.tot_investment)}")
                    // Investment on the sell side uses the average sell price per bid over the
                    // active (uncancelled) count.
                    val investment: Float? = myBid?.let {
                        it.avgSellPricePerBid * (it.totalBidCount - it.cancelledBidCount)
                    }
                    // Selling price is the market price less the bid amount, and projected value
                    // multiplies it by the active count. Example: price 10 and bid 4 give 6, so 8
                    // active bids give 48. With average 5, the investment is 40 and the projected
                    // return is +8.
                    val sellingPrice: Float? = market?.marketPrice?.let { it - myBid?.bidAmount!! }
                    val projectedValue: Float? = myBid?.let {
                        (it.totalBidCount - it.cancelledBidCount).toFloat() * sellingPrice!!
                    }
                    binding.tvInvestmentValue.text = "₹${investment?.format()}"

                    binding.layoutReturns.visibility = View.VISIBLE
                    binding.tvReturnsLabel.text=("${getString(R.string.projected_returns)}")
                    val projectedReturn: Float? = projectedValue?.let { it - investment!! }
                    if (projectedReturn == 0.0f) {
                        binding.tvReturnsValue.text = "₹" + projectedReturn!!.format()
                        binding.tvReturnsValue.apply {
                            setTextColor(resources.getColor(R.color.color_text_dark_vis))
                            setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
                        }
                    } else {
                        if (projectedReturn!! > 0.0f) {
                            binding.tvReturnsValue.text = "+₹" + projectedReturn.format()
                            binding.tvReturnsValue.apply {
                                setTextColor(resources.getColor(R.color.six_run_color_vis2))
                                setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_gains_green, 0)
                            }
                        } else {
                            binding.tvReturnsValue.text = "-₹" + (projectedReturn * -1).format()
                            binding.tvReturnsValue.apply {
                                setTextColor(resources.getColor(R.color.wickt_color_vis2))
                                setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_gains_red, 0)
                            }
                        }
                    }

                    binding.layoutCommission.visibility = View.VISIBLE
                    binding.tvCommissionLabel.text=("${getString(R.string.sold_bid)}")
                    binding.tvCommissionValue.text = gBidCount.toString()

                    binding.layoutMatched.visibility = View.VISIBLE
                    binding.tvMatchedLabel.text=("${getString(R.string.pending_for_sell)}:")
                    val matchedCount: Int? = myBid?.let {
                        it.totalBidCount - (it.cancelledBidCount + it.currentBidCount)
                    }
                    val activeCount: Int? = myBid?.let { it.totalBidCount - it.cancelledBidCount }
                    binding.tvMatchedValue.text =
                        (matchedCount?.let { matched -> activeCount?.let { it - matched } }).toString()

                    binding.layoutBuyingPrice.visibility = View.VISIBLE
                    binding.tvBuyingPriceLabel.text=("${getString(R.string.buying_price)}")
                    binding.tvBuyingPriceValue.text = "₹${myBid?.avgSellPricePerBid?.format()}"

                    binding.layoutSellingPrice.visibility = View.VISIBLE
                    binding.tvSellingPriceLabel.text=("${getString(R.string.selling_prise)}")
                    binding.tvSellingPriceValue.text =
                        "₹${sellingPrice?.format()}"

                    binding.layoutCurrentPrice.visibility = View.VISIBLE
                    binding.tvCurrentPriceLabel.text=("${getString(R.string.current_price)}")
                    // Current price shows the other option's price from the bid: optionId 1 reads
                    // options[1], and any other id reads options[0].
                    if (myBid?.optionId == 1) {
                        binding.tvCurrentPriceValue.text =
                            "₹${market?.options?.get(1)?.displayPrice}"
                    } else {
                        binding.tvCurrentPriceValue.text =
                            "₹${market?.options?.get(0)?.displayPrice}"
                    }
                } else {
                    binding.btnCancel.text = ""
                    binding.btnCancel.visibility = View.GONE

                    // Fully sold order: nothing is left to cancel, so the cancel button is hidden.
                    binding.tvOrderType.text = getString(R.string.sold_order)
                    binding.layoutInvestment.visibility = View.VISIBLE
                    binding.tvInvestmentLabel.text=("${getString(R.string.tot_investment)}")
                    val investment: Float? = myBid?.let {
                        it.avgSellPricePerBid * (it.totalBidCount - it.cancelledBidCount)
                    }
                    binding.tvInvestmentValue.text = "₹${investment?.format()}"

                    binding.layoutReturns.visibility = View.VISIBLE
                    binding.tvReturnsLabel.text = getText(R.string.tot_returns)

                    val matchedCount: Int? = myBid?.let {
                        it.totalBidCount - (it.cancelledBidCount + it.currentBidCount)
                    }
                    var commissionDetected: Float? = 0.0f
                    // Sell return per matched bid is market price minus bid amount minus average
                    // sell price, times the matched count. Price 10, bid 4, average 5 and 5
                    // matched give 5.0.
                    val sellReturn: Float? = matchedCount?.let { count ->
                        myBid?.let { bid ->
                            market?.marketPrice?.let { it - bid.bidAmount - bid.avgSellPricePerBid }
                        }?.times(count)
                    }
                    // New commission model: the rate is the bid's sell-order percent divided by
                    // 100, and the default is used only when myBid is null.
                    if (market?.isNewCommissionModelEnabled == 1) {
                        commission = myBid?.let { it.commissionPercentSellOrder / 100 }
                            ?: DefaultValues.PRED_COMMISSION.toFloat()
                        val avgSellPrice: Float? = myBid?.avgSellPricePerBid
                        val exitPrice: Float? = myBid?.let { it.marketPrice - it.bidAmount }
                        // The base is picked by comparing the average sell price with the bid's
                        // own marketPrice minus bidAmount. Equal uses average × count; above uses
                        // (bidAmount − market price) × count; below uses (market price −
                        // bidAmount) × count. Example: average 5 against 10 − 4 = 6 takes the
                        // third case, 6 × 5 = 30, and at 10% the commission is 3.0.
                        val commissionBase: Float? = if (avgSellPrice == exitPrice) {
                            matchedCount?.let { count -> myBid?.let { it.avgSellPricePerBid * count } }
                        } else if (myBid?.avgSellPricePerBid!! >= myBid?.let { it.marketPrice - it.bidAmount }!!) {
                            matchedCount?.let { count ->
                                market?.marketPrice?.let { price -> myBid?.let { it.bidAmount - price } }?.times(count)
                            }
                        } else {
                            matchedCount?.let { count ->
                                myBid?.let { bid -> market?.marketPrice?.let { it - bid.bidAmount } }?.times(count)
                            }
                        }
                        // A negative base leaves the commission at 0.
                        if (commissionBase!! >= 0.0f) {
                            commissionDetected = commissionBase * commission
                        }
                    } else {
                        // Older model: the rate is the market's rake percent divided by 100, or
                        // the default when no rake is set.
                        commission = market?.rakePercent?.let { it / 100 }
                            ?: DefaultValues.PRED_COMMISSION.toFloat()
                        val sellProfit: Float? = matchedCount?.let { count ->
                            myBid?.let { bid ->
                                market?.marketPrice?.let { it - bid.bidAmount - bid.avgSellPricePerBid }
                            }?.times(count)
                        }
                        // Zero profit charges only the same-price-exit fee, and only when the
                        // market has fee settings with a positive value. The fee is exit amount ×
                        // percent / 100; with price 10, bid 4, average 6 and 5 matched, that is 30
                        // × 1% = 0.3.
                        if (sellProfit == 0.0f) {
                            if (market?.feePercent != null) {
                                if (market!!.feePercent!!.samePriceExit > 0.0f) {
                                    val exitAmount: Float? = market!!.marketPrice?.let { price ->
                                        matchedCount?.let { it.toFloat() * (price - myBid!!.bidAmount) }
                                    }
                                    commissionDetected = exitAmount?.let {
                                        it * (market!!.feePercent!!.samePriceExit / 100)
                                    }
                                }
                            }
                        } else {
                            // Positive profit pays the rake, plus the platformWinnings percent of
                            // the exit amount less the rake when that percent is positive.
                            // Example: profit 5 at 10% gives 0.5; exit 30 − 0.5 = 29.5 at 2% adds
                            // 0.59, for 1.09 in total. A loss leaves the commission at 0.
                            if (sellProfit!! > 0.0f) {
                                commissionDetected = sellProfit * commission
                                val exitAmount: Float? = market!!.marketPrice?.let { price ->
                                    matchedCount?.let { it.toFloat() * (price - myBid!!.bidAmount) }
                                }
                                val detected: Float = commissionDetected!!
                                val netAmount: Float? = exitAmount?.let { it - detected }
                                if (market?.feePercent != null) {
                                    if (market!!.feePercent!!.platformWinnings > 0.0f) {
                                        commissionDetected = detected +
                                            netAmount!! * (market!!.feePercent!!.platformWinnings / 100)
                                    }
                                }
                            }
                        }
                    }
                    // In a live market nothing of the open quantity is settled yet, so total
                    // return equals the sell return.
                    val settledReturn = 0.0f
                    val totalReturn: Float = settledReturn + sellReturn!!
                    if (totalReturn == 0.0f) {
                        binding.tvReturnsValue.text = totalReturn.format().toString()
                        binding.tvReturnsValue.apply {
                            setTextColor(resources.getColor(R.color.color_text_dark_vis))
                            setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
                        }
                    } else if (totalReturn > 0.0f) {
                        binding.tvReturnsValue.text = "+₹" + totalReturn.format()
                        binding.tvReturnsValue.apply {
                            setTextColor(resources.getColor(R.color.six_run_color_vis2))
                            setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_gains_green, 0)
                        }
                    } else {
                        binding.tvReturnsValue.text = "-₹" + (totalReturn * -1).format()
                        binding.tvReturnsValue.apply {
                            setTextColor(resources.getColor(R.color.wickt_color_vis2))
                            setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_gains_red, 0)
                        }
                    }

                    binding.layoutCommission.visibility = View.VISIBLE
                    binding.tvCommissionLabel.text=("${getString(R.string.comission_detected)}")
                    // A null commission is shown as 0.
                    binding.tvCommissionValue.text = "₹" + trimToIntTwoDigit(commissionDetected ?: 0.0f)

                    binding.layoutMatched.visibility = View.VISIBLE
                    binding.tvMatchedLabel.text=("${getString(R.string.net_return)}")
                    // Net return is total return minus commission, e.g. 5.0 − 1.09 = 3.91;
                    // commissionDetected must be non-null here.
                    val netReturn = totalReturn - commissionDetected!!
                    if (netReturn == 0.0f) {
                        binding.tvMatchedValue.text = netReturn.format().toString()
                        binding.tvMatchedValue.apply {
                            setTextColor(resources.getColor(R.color.color_text_dark_vis))
                            setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
                        }
                    } else if (netReturn > 0.0f) {
                        binding.tvMatchedValue.text = "+₹" + netReturn.format()
                        binding.tvMatchedValue.apply {
                            setTextColor(resources.getColor(R.color.six_run_color_vis2))
                            setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_gains_green, 0)
                        }
                    } else {
                        binding.tvMatchedValue.text = "-₹" + (netReturn * -1).format()
                        binding.tvMatchedValue.apply {
                            setTextColor(resources.getColor(R.color.wickt_color_vis2))
                            setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_gains_red, 0)
                        }
                    }

                    binding.layoutBuyingPrice.visibility = View.VISIBLE
                    binding.tvBuyingPriceLabel.text=("${getString(R.string.buying_price)}")
                    binding.tvBuyingPriceValue.text = "₹${myBid?.avgSellPricePerBid?.format()}"

                    binding.layoutSellingPrice.visibility = View.VISIBLE
                    binding.tvSellingPriceLabel.text=("${getString(R.string.selling_prise)}")
                    binding.tvSellingPriceValue.text =
                        "₹${market?.marketPrice?.let { (it - myBid?.bidAmount!!).format() }}"

                    binding.layoutCurrentPrice.visibility = View.GONE
                    binding.tvCurrentPriceLabel.text=("${getString(R.string.current_price)}")
                    if (exitType.equals("1")) {
                        binding.tvCurrentPriceValue.text =
                            "₹${market?.options?.get(0)?.displayPrice}"
                    } else {
                        binding.tvCurrentPriceValue.text =
                            "₹${market?.options?.get(1)?.displayPrice}"
                    }
                }
            }
        } else {
            // Any status other than 1 or 2 hides the action row, and the rows below show final
            // results instead.
            binding.layoutActions.visibility = View.GONE

            if (myBid?.bidType == 0) { // BUY

                // A buy with no matched quantity but some pending bids is shown as refunded: 3
                // pending × 4.5 = 13.5 back.
                if (availableQty == 0 && myBid?.currentBidCount!! > 0) {
                    binding.tvOrderType.text=("${getString(R.string.refunded_order)}")
                    binding.layoutInvestment.visibility = View.VISIBLE
                    binding.tvInvestmentLabel.text=("${getString(R.string.num_refunded_trades)}:")
                    binding.tvInvestmentValue.text =
                        "${
                            myBid?.currentBidCount.toString()
                        }"
                    binding.layoutReturns.visibility = View.VISIBLE
                    binding.tvReturnsLabel.text=("${getString(R.string.refund_amount)}")
                    val investment = myBid?.currentBidCount!!.toFloat() * myBid?.bidAmount!!
                    binding.tvReturnsValue.text =
                        "₹${investment.format()}"

                    binding.layoutCommission.visibility = View.GONE
                    binding.layoutMatched.visibility = View.GONE
                    binding.layoutBuyingPrice.visibility = View.GONE
                    binding.layoutSellingPrice.visibility = View.GONE
                    binding.layoutCurrentPrice.visibility = View.GONE

                } else {
                    binding.tvOrderType.text=("${getString(R.string.completed_order)}")

                    binding.layoutInvestment.visibility = View.VISIBLE
                    binding.tvInvestmentLabel.text=("${getString(R.string.tot_investment)}")
                    // Completed buy: only the matched quantity counts as invested, e.g. 4 × 5 =
                    // 20.
                    val matchedQty = availableQty.toFloat()
                    val investment =
                        myBid?.bidAmount!! * matchedQty
                    var tmpComissionDetected: Float? = 0.0f

                    // When the market's answer equals the bid's option, the return is gross profit
                    // minus commission. Otherwise the whole investment is lost, giving −20 in the
                    // example.
                    val tmpCurrentVal: Float? =
                        if (market?.answer == myBid?.optionId) {
                            // Gross profit is (market price − bid amount) × matched quantity, e.g.
                            // (10 − 4) × 5 = 30.
                            val grossReturn: Float? = market?.marketPrice?.let {
                                (it - myBid?.bidAmount!!) * matchedQty
                            }
                            if (market?.isNewCommissionModelEnabled == 1) {
                                commission = myBid?.let { it.commissionPercentBuyOrder / 100 }
                                    ?: DefaultValues.PRED_COMMISSION.toFloat()
                                // The new model charges the buy-order percent on the full payout,
                                // not on the profit: 10 × 5 × 5% = 2.5, leaving 27.5.
                                tmpComissionDetected = market?.marketPrice?.let { it * matchedQty }?.let { it * commission }
                            } else {
                                commission = market?.rakePercent?.let { it / 100 }
                                    ?: DefaultValues.PRED_COMMISSION.toFloat()
                                val baseCommission: Float? = market?.marketPrice?.let {
                                    (it - myBid?.bidAmount!!) * matchedQty
                                }?.let { it * commission }
                                tmpComissionDetected = if (baseCommission != null) {
                                    // The older model adds the result of
                                    // calculatePlateformFeesAndSamePriceExit to the rake on
                                    // profit. The market price is truncated to Int for that call,
                                    // and market must be non-null.
                                    baseCommission + calculatePlateformFeesAndSamePriceExit(
                                        baseCommission,
                                        market?.marketPrice!!.toInt(),
                                        availableQty,
                                        market!!.feePercent
                                    )
                                } else {
                                    null
                                }
                            }
                            if (grossReturn != null) grossReturn - tmpComissionDetected!! else null
                        } else {
                            -investment
                        }

                    binding.tvInvestmentValue.text =
                        "₹${investment.format()}"

                    binding.layoutReturns.visibility = View.VISIBLE
                    binding.tvReturnsLabel.text=("${getString(R.string.tot_returns)}")
                    if (tmpCurrentVal == 0.0f) {
                        binding.tvReturnsValue.text =
                            "₹${tmpCurrentVal?.format()}"
                        binding.tvReturnsValue.setTextColor(resources.getColor(R.color.color_text_dark_vis))
                        binding.tvReturnsValue.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
                    } else {
                        if (tmpCurrentVal!! > 0.0f) {
                            binding.tvReturnsValue.setTextColor(resources.getColor(R.color.six_run_color_vis2))
                            binding.tvReturnsValue.text = "+" + "₹" + tmpCurrentVal.format()
                            binding.tvReturnsValue.setCompoundDrawablesWithIntrinsicBounds(
                                0,
                                0,
                                R.drawable.ic_gains_green,
                                0
                            )
                        } else {
                            binding.tvReturnsValue.text =
                                "-" + "₹" + (tmpCurrentVal * -1).format()
                            binding.tvReturnsValue.setTextColor(resources.getColor(R.color.wickt_color_vis2))
                            binding.tvReturnsValue.setCompoundDrawablesWithIntrinsicBounds(
                                0,
                                0,
                                R.drawable.ic_gains_red,
                                0
                            )
                        }
                    }

                    binding.layoutCommission.visibility = View.VISIBLE
                    binding.tvCommissionLabel.text=("${getString(R.string.comission_detected)}")

                    // Only the winning case sets a commission; a losing bid keeps 0.
                    binding.tvCommissionValue.text = "₹" + trimToIntTwoDigit(tmpComissionDetected ?: 0.0f)

                    binding.layoutMatched.visibility = View.VISIBLE
                    binding.tvMatchedLabel.text=("${getString(R.string.matched_bid)}")
                    binding.tvMatchedValue.text = availableQty.toString()

                    binding.layoutBuyingPrice.visibility = View.VISIBLE
                    binding.tvBuyingPriceLabel.text=("${getString(R.string.refunded_bid)}")
                    // Refunded bids are everything not matched, total minus matched quantity,
                    // which counts cancelled and pending bids together.
                    binding.tvBuyingPriceValue.text =
                        myBid?.let { it.totalBidCount - availableQty }.toString()

                    binding.layoutSellingPrice.visibility = View.GONE

                    binding.layoutCurrentPrice.visibility = View.GONE
                }
            } else {

                // Sell bid in a market outside status 1 or 2. The sold-part commission is worked
                // out as in the live sold branch, and then the open quantity is settled against
                // the answer.
                binding.tvOrderType.text=("${getString(R.string.sold_order)}")

                binding.layoutInvestment.visibility = View.VISIBLE
                binding.tvInvestmentLabel.text=("${getString(R.string.tot_investment)}")
                val investment: Float? = myBid?.let {
                    it.avgSellPricePerBid * (it.totalBidCount - it.cancelledBidCount)
                }
                binding.tvInvestmentValue.text =
                    "₹${investment?.format()}"

                binding.layoutReturns.visibility = View.VISIBLE
                binding.tvReturnsLabel.text = getText(R.string.tot_returns)

                val matchedCount: Int? = myBid?.let {
                    it.totalBidCount - (it.cancelledBidCount + it.currentBidCount)
                }
                var commissionDetected: Float? = 0.0f
                val sellReturn: Float? = matchedCount?.let { count ->
                    myBid?.let { bid ->
                        market?.marketPrice?.let { it - bid.bidAmount - bid.avgSellPricePerBid }
                    }?.times(count)
                }
                if (market?.isNewCommissionModelEnabled == 1) {
                    commission = myBid?.let { it.commissionPercentSellOrder / 100 }
                        ?: DefaultValues.PRED_COMMISSION.toFloat()
                    val avgSellPrice: Float? = myBid?.avgSellPricePerBid
                    val exitPrice: Float? = myBid?.let { it.marketPrice - it.bidAmount }
                    val commissionBase: Float? = if (avgSellPrice == exitPrice) {
                        matchedCount?.let { count -> myBid?.let { it.avgSellPricePerBid * count } }
                    } else if (myBid?.avgSellPricePerBid!! >= myBid?.let { it.marketPrice - it.bidAmount }!!) {
                        matchedCount?.let { count ->
                            market?.marketPrice?.let { price -> myBid?.let { it.bidAmount - price } }?.times(count)
                        }
                    } else {
                        matchedCount?.let { count ->
                            myBid?.let { bid -> market?.marketPrice?.let { it - bid.bidAmount } }?.times(count)
                        }
                    }
                    if (commissionBase!! >= 0.0f) {
                        commissionDetected = commissionBase * commission
                    }
                } else {
                    commission = market?.rakePercent?.let { it / 100 }
                        ?: DefaultValues.PRED_COMMISSION.toFloat()
                    val sellProfit: Float? = matchedCount?.let { count ->
                        myBid?.let { bid ->
                            market?.marketPrice?.let { it - bid.bidAmount - bid.avgSellPricePerBid }
                        }?.times(count)
                    }
                    if (sellProfit == 0.0f) {
                        if (market?.feePercent != null) {
                            if (market!!.feePercent!!.samePriceExit > 0.0f) {
                                val exitAmount: Float? = market!!.marketPrice?.let { price ->
                                    matchedCount?.let { it.toFloat() * (price - myBid!!.bidAmount) }
                                }
                                commissionDetected = exitAmount?.let {
                                    it * (market!!.feePercent!!.samePriceExit / 100)
                                }
                            }
                        }
                    } else {
                        if (sellProfit!! > 0.0f) {
                            commissionDetected = sellProfit * commission
                            val exitAmount: Float? = market!!.marketPrice?.let { price ->
                                matchedCount?.let { it.toFloat() * (price - myBid!!.bidAmount) }
                            }
                            val detected: Float = commissionDetected!!
                            val netAmount: Float? = exitAmount?.let { it - detected }
                            if (market?.feePercent != null) {
                                if (market!!.feePercent!!.platformWinnings > 0.0f) {
                                    commissionDetected = detected +
                                        netAmount!! * (market!!.feePercent!!.platformWinnings / 100)
                                }
                            }
                        }
                    }
                }

                // the open quantity is settled once the market has an answer
                val settledReturn: Float?
                if (market?.answer != myBid?.optionId && market?.answer != 3) {
                    // Open bids settle at market price minus average sell price, e.g. (10 − 5) × 3
                    // = 15. This case needs an answer that differs from the bid's option and is
                    // not 3.
                    settledReturn = myBid?.let { bid ->
                        market?.marketPrice?.let { it - bid.avgSellPricePerBid }?.times(bid.currentBidCount)
                    }
                    // The settlement commission reassigns the commission field again. The new
                    // model applies the buy-order percent to market price × open count; the older
                    // one applies rake to the settled return, plus platform and same-price-exit
                    // fees.
                    val settledCommission: Float? = if (market?.isNewCommissionModelEnabled == 1) {
                        commission = myBid?.let { it.commissionPercentBuyOrder / 100 }
                            ?: DefaultValues.PRED_COMMISSION.toFloat()
                        myBid?.let { bid ->
                            market?.marketPrice?.let { it * bid.currentBidCount }
                        }?.let { it * commission }
                    } else {
                        commission = market?.rakePercent?.let { it / 100 }
                            ?: DefaultValues.PRED_COMMISSION.toFloat()
                        val baseCommission: Float? = myBid?.let { bid ->
                            market?.marketPrice?.let { it - bid.avgSellPricePerBid }?.times(bid.currentBidCount)
                        }?.let { it * commission }
                        if (baseCommission != null) {
                            baseCommission + calculatePlateformFeesAndSamePriceExit(
                                baseCommission,
                                market?.marketPrice!!.toInt(),
                                myBid!!.currentBidCount,
                                market!!.feePercent
                            )
                        } else {
                            null
                        }
                    }
                    // The settlement commission is added only when the settled return is positive;
                    // a null running commission stays null.
                    if (settledReturn!! > 0.0f) {
                        commissionDetected = if (commissionDetected != null) commissionDetected + settledCommission!! else null
                    }
                } else {
                    // Otherwise the open quantity counts as lost at its average sell price, e.g.
                    // −(3 × 5) = −15.
                    settledReturn = -(myBid?.let { it.currentBidCount.toFloat() * it.avgSellPricePerBid }!!)
                }
                // Both parts are required here. Sell return 5 and settled −15 give −10, shown in
                // red.
                val totalReturn: Float = settledReturn!! + sellReturn!!
                if (totalReturn == 0.0f) {
                    binding.tvReturnsValue.text = totalReturn.format().toString()
                    binding.tvReturnsValue.apply {
                        setTextColor(resources.getColor(R.color.color_text_dark_vis))
                        setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
                    }
                } else if (totalReturn > 0.0f) {
                    binding.tvReturnsValue.text = "+₹" + totalReturn.format()
                    binding.tvReturnsValue.apply {
                        setTextColor(resources.getColor(R.color.six_run_color_vis2))
                        setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_gains_green, 0)
                    }
                } else {
                    binding.tvReturnsValue.text = "-₹" + (totalReturn * -1).format()
                    binding.tvReturnsValue.apply {
                        setTextColor(resources.getColor(R.color.wickt_color_vis2))
                        setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_gains_red, 0)
                    }
                }

                binding.layoutCommission.visibility = View.VISIBLE
                binding.tvCommissionLabel.text=("${getString(R.string.comission_detected)}")
                binding.tvCommissionValue.text = "₹" + trimToIntTwoDigit(commissionDetected ?: 0.0f)

                binding.layoutMatched.visibility = View.VISIBLE
                binding.tvMatchedLabel.text=("${getString(R.string.net_return)}")
                val netReturn = totalReturn - commissionDetected!!
                if (netReturn == 0.0f) {
                    binding.tvMatchedValue.text = netReturn.format().toString()
                    binding.tvMatchedValue.apply {
                        setTextColor(resources.getColor(R.color.color_text_dark_vis))
                        setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
                    }
                } else if (netReturn > 0.0f) {
                    binding.tvMatchedValue.text = "+₹" + netReturn.format()
                    binding.tvMatchedValue.apply {
                        setTextColor(resources.getColor(R.color.six_run_color_vis2))
                        setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_gains_green, 0)
                    }
                } else {
                    binding.tvMatchedValue.text = "-₹" + (netReturn * -1).format()
                    binding.tvMatchedValue.apply {
                        setTextColor(resources.getColor(R.color.wickt_color_vis2))
                        setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_gains_red, 0)
                    }
                }

                binding.layoutBuyingPrice.visibility = View.VISIBLE
                binding.tvBuyingPriceLabel.text=("${getString(R.string.buying_price)}")
                binding.tvBuyingPriceValue.text = "₹${myBid?.avgSellPricePerBid?.format()}"

                binding.layoutSellingPrice.visibility = View.VISIBLE
                binding.tvSellingPriceLabel.text=("${getString(R.string.selling_prise)}")
                binding.tvSellingPriceValue.text =
                    "₹${market?.marketPrice?.let { (it - myBid?.bidAmount!!).format() }}"

                binding.layoutCurrentPrice.visibility = View.GONE
                binding.tvCurrentPriceLabel.text=("${getString(R.string.current_price)}")
                if (exitType.equals("1")) {
                    binding.tvCurrentPriceValue.text =
                        "₹${market?.options?.get(0)?.displayPrice}"
                } else {
                    binding.tvCurrentPriceValue.text =
                        "₹${market?.options?.get(1)?.displayPrice}"
                }
            }
        }
    }

    /**
     * Sends a cancel request with orderStatus 0, the bid's own option and cancelBy 1, and shows
     * the progress overlay until a result arrives. The result is observed with this fragment as
     * owner, and hideProgress runs on every status before branching.
     */
    fun cancelBid() {
        showProgress()
        livePollViewModel.cancelBidRequest(
            RequestCancelBid(
                bidId = myBid?.bidId, marketId = myBid?.marketId, orderStatus = 0, optionId = myBid?.optionId, cancelBy = 1
            ), requireContext()
        )?.observeData(this) { resource ->
            hideProgress()
            when (resource.status) {
                Resource.Status.SUCCESS -> {
                    val marketName:String?
                    if(market?.matches?.size?:0>0)
                        marketName =market?.matches?.get(0)?.matchName
                    // Analytics receives the pending count, option, average price, and market
                    // price less bid amount. Some of these become the text "null" when missing,
                    // through toString on a nullable value.
                    Analytics.trackCancelBid(
                        expectedExitCount = myBid?.currentBidCount.toString(),
                        expectedRch = myBid?.optionId.toString(),
                        expectedPrice = myBid?.avgSellPricePerBid?.toString(),
                        exitReturn = market?.marketPrice?.let {
                            it - myBid?.bidAmount!!
                        }.toString(),
                        question = market?.question, game = myBid?.marketId, cancelBidId = myBid?.bidId)
                    // After success, a dialog is shown with this fragment as its OK listener, the
                    // parent is notified, and the sheet dismisses.
                    DialogHelper.getInstance().getSuccessDialog(requireContext(), "Contest Cancelled", "You have successfully cancelled the contest", 1, this@LiveCompletedPollDetailBottomFragment).show()
                    onClicked.invoke("")
                    dismiss()
                }
                // An empty or null server message is replaced by the generic error string.
                Resource.Status.ERROR -> {
                    if (resource.message.isNullOrEmpty())
                        DialogHelper.getInstance().showMessage(requireContext(), false, resources.getString(R.string.some_thing_went_wrong))
                    else
                        DialogHelper.getInstance().showMessage(requireContext(), false, resource.message)
                }
                // Statuses other than success, error and no-internet are ignored.
                Resource.Status.NOINTERNET -> DialogHelper.getInstance().showNoInternet(requireContext())
                else -> {}
            }
        }
    }

    /**
     * Cancels a sell order using the stored bidId and marketId, with cancelBy 0. The option is
     * exitType parsed as an Int, so a non-numeric exitType throws before the request is sent, and
     * a null one sends a null option.
     */
    fun cancelSellOrder() {
        showProgress()
        livePollViewModel.cancelBidRequest(
            RequestCancelBid(
                bidId = bidId,
                marketId = marketId,
                orderStatus = 0,
                optionId = exitType?.toInt(),
                cancelBy = 0
            ), requireContext()
        )?.observeData(this) { resource ->
            hideProgress()
            when (resource.status) {
                Resource.Status.SUCCESS -> {
                    DialogHelper.getInstance().getSuccessDialog(
                        requireContext(),
                        "Contest Cancelled",
                        "You have successfully cancelled the Contest",
                        1,
                        this@LiveCompletedPollDetailBottomFragment
                    ).show()

                    // The expected price logged is bid amount times pending count, the same figure
                    // the buy-side cancel dialog shows as the refund.
                    Analytics.trackCancelSell(
                        expectedPrice = myBid?.bidAmount?.times(myBid?.currentBidCount ?: 0)?.format(),
                        expectedExitCount = myBid?.currentBidCount.toString(),
                        expectedRch = myBid?.optionId.toString(),
                        question = market?.question,
                        game = myBid?.marketId, cancelSelBidId = myBid?.bidId
                    )
                    onClicked.invoke("")
                    dismiss()
                }
                Resource.Status.ERROR -> {
                    if (resource.message.isNullOrEmpty())
                        DialogHelper.getInstance().showMessage(requireContext(), false, resources.getString(R.string.some_thing_went_wrong))
                    else
                        DialogHelper.getInstance().showMessage(requireContext(), false, resource.message)
                }
                Resource.Status.NOINTERNET -> DialogHelper.getInstance().showNoInternet(requireContext())
                else -> {}
            }
        }
    }

    /**
     * Required by OnOkButtonClickListener. This fragment is passed as the listener to dialogs, and
     * pressing OK triggers no further action here.
     */
    override fun onButtonClick() {
    }

    /**
     * Both progress helpers toggle the same overlay and need the binding to be initialised.
     */
    fun hideProgress() {
        binding.layoutProgress.visibility = View.GONE
    }

    fun showProgress() {
        binding.layoutProgress.visibility = View.VISIBLE
    }

    /**
     * Null views are skipped, so optional bindings can be passed without checks.
     */
    fun setClickListeners(vararg views: View?) {
        for (v in views) {
            v?.setOnClickListener(this)
        }
    }

}
