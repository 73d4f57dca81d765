/*
 * Shows a full-height bottom sheet where the user picks a sell price and a number of contests for
 * a held position, sees the resulting gains and submits a sell order. newInstance packs every
 * input into the fragment arguments, and onCreateView reads them back. Order type "2" brings the
 * position figures in directly, while any other type first fetches a sell confirmation whose
 * option data fills the same fields. The price slider, the plus and minus buttons and the contest
 * slider or text field all write selectedPrice and bidCount, and each change ends in
 * refreshSummary, which redraws the totals from those shared fields. The sell button posts the
 * order through LivePollViewModel, then passes the response to onClicked and dismisses.
 */
package com.brareno.skillpool.ui.bottomsheets

import analytics.Analytics
import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Intent
import android.content.res.Resources
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import com.brareno.Activities.WebViewActivity
import com.brareno.R
import com.brareno.skillpool.Resource
import com.brareno.skillpool.hindiLanguageStatus
import com.brareno.skillpool.model.PlaceBidResponse
import com.brareno.skillpool.model.PlaceSellRequestBid
import com.brareno.skillpool.model.SellOrderConfirmationResponseBean
import com.brareno.skillpool.preventDouble
import com.brareno.skillpool.registerOnClickListener
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.slider.Slider
import app.ui.binding.SellOrderBottomBinding
import app.dialog.DialogHelper
import com.brareno.skillpool.KeyboardUtils
import com.brareno.skillpool.formatDecimal
import com.brareno.skillpool.formatPrice
import com.brareno.skillpool.observeResult
import com.brareno.AppPrefrences.AppPreference
import com.brareno.skillpool.logMessage
import com.brareno.skillpool.roundNegative
import com.brareno.skillpool.roundValue
import app.poll.viewmodel.LivePollViewModel
import java.util.TreeMap

/**
 * Also acts as the click listener for the close, cancel, sell, how-it-works and liquidation views,
 * which onCreateView registers, so onClick tells them apart by comparing the view against the
 * binding fields.
 */
class SellOrderBottomFragmentNew : BottomSheetDialogFragment(), View.OnClickListener {
    private lateinit var binding: SellOrderBottomBinding
    /**
     * Chosen sell price in rupee units, even in the 0.1 step mode where the price slider works in
     * tenths: a price of 4.5 sits at slider value 45.
     */
    private var selectedPrice: Float = 0f
    /**
     * Price step from the arguments. The values 0.1 and 0.2 pick their own branches in the slider
     * setup and the plus and minus handlers, and any other value is used directly as the step.
     */
    private var inputPrice: Float? = 0.5f
    private var marketPrice: Float? = 0f
    private var optionType: String? = "1"
    private var buyPrice: Float? = 0f
    private var investment: Float? = 0f
    private var currentValue: Float? = 0f
    private var gains: Float? = 0f
    private var bidCount: Int? = 0
    private var maxBidCount: Int? = 0
    private var marketId: String? = ""
    private var bidOption: Int? = 0
    private lateinit var livePollViewModel: LivePollViewModel
    private var confirmationResponse: SellOrderConfirmationResponseBean? = null
    private var parentBuyOrder: String? = ""
    private var question: String? = ""
    /**
     * Set only when inputPrice is 0.1, to 0.1 times 10 passed through roundValue, and read only by
     * the 0.1 branch of increasePrice. In every other mode it stays 0.
     */
    private var minorStep: Float = 0f
    /**
     * Number shown in the pending section. refreshSummary shows that section only when this is
     * above zero.
     */
    private var selectedOption = 0
    private var orderType: String? = ""
    /**
     * Sent with the bid. It is 1 while liquidationCheck is unselected and 0 while selected,
     * starting at 1 in onCreateView.
     */
    private var liquidation = 0
    private var bidId: String? = ""

    /**
     * Called with the response after a successful sell, just before the sheet dismisses. The
     * default does nothing.
     */
    var onClicked: (PlaceBidResponse?) -> Unit = {}

    @JvmName("setOnClickedCallback")
    fun setOnClicked(callback: (PlaceBidResponse?) -> Unit) {
        onClicked = callback
    }

    /**
     * Price-to-contest-count table from the arguments. When it is empty, refreshSummary hides the
     * available-contests text.
     */
    private var priceContestMap: HashMap<Float, Int> = hashMapOf()
    /**
     * Sorts the table by ascending price so that priceList and contestCountList, filled from its
     * keys and values, stay index-aligned.
     */
    private val sortedContestMap = TreeMap<Float, Int>()
    private val priceList = ArrayList<Float>()
    private val contestCountList = ArrayList<Int>()
    /**
     * Stays false until the first keyboard visibility callback, so that first callback only sets
     * it and does not run validation.
     */
    private var focusChecked = false
    private var optionIndex = 1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.CustomBottomSheetDialogTheme)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = BottomSheetDialog(requireContext(), theme)
        // The peek height equal to the full screen height, together with skipCollapsed, keeps the
        // sheet fully open with no half-height stop.
        dialog.behavior.setState(3)
        dialog.behavior.setPeekHeight(Resources.getSystem().displayMetrics.heightPixels)
        dialog.behavior.setSkipCollapsed(true)
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = SellOrderBottomBinding.inflate(inflater, container, false)
        // The liquidation flag starts unselected with liquidation 1, matching the toggle rule in
        // onClick.
        binding.liquidationCheck.isSelected = false
        liquidation = 1
        initializedViewModel()
        registerOnClickListener(
            this, binding.closeButton, binding.cancelButton, binding.sellButton,
            binding.howItWorks, binding.liquidationCheck
        )
        // Later replaced by the listener set for order type "2", which also only focuses the
        // contest field.
        binding.contestCountLayout.setOnClickListener { focusBidInput(it) }
        binding.priceSlider.setLabelFormatter { value -> formatSliderLabel(value) }
        // Registered before the argument handling below, so each programmatic setValue on the
        // price slider also runs onPriceSliderChanged and recomputes selectedPrice.
        binding.priceSlider.addOnChangeListener { slider, value, fromUser ->
            onPriceSliderChanged(
                slider,
                value,
                fromUser
            )
        }
        binding.priceMinus.setOnClickListener { onPriceDecrease(it) }
        binding.pricePlus.setOnClickListener { onPriceIncrease(it) }
        binding.contestMinus.setOnClickListener { onContestDecrease(it) }
        binding.contestPlus.setOnClickListener { onContestIncrease(it) }

        arguments?.also {
            marketId = it.getString("market_id")
            orderType = it.getString("order_type")
            optionType = it.getString("option_type")
            marketPrice = it.getFloat("market_price")
            inputPrice = it.getFloat("input_price")
            // Exact float compare against the stored argument. Only in this mode does the plus
            // step become minorStep, 1 slider unit, which is 0.1 rupees.
            if (inputPrice == 0.1f) {
                minorStep = inputPrice!!.times(10).roundValue()
            }
            question = it.getString("question")
            // Without a serialized table the map stays empty, and price info is hidden in every
            // summary.
            if (it.getSerializable("key") != null) {
                priceContestMap = it.getSerializable("key") as HashMap<Float, Int>
            }

            sortedContestMap.putAll(priceContestMap)

            priceList.addAll(sortedContestMap.keys)
            contestCountList.addAll(sortedContestMap.values)


            // Type "2" carries the position details in the arguments. Other types leave them at
            // their defaults until the sell confirmation arrives.
            if (orderType == "2") {
                bidOption = it.getInt("bid_option")
                selectedOption = it.getInt("pending or pending for sell")
                bidId = it.getString("bid_id_1")
                parentBuyOrder = it.getString("parent_buy_order")
                maxBidCount = it.getInt("max_bid_count")
                // Starts at the full holding, so the initial order sells every contest unless the
                // user lowers it.
                bidCount = maxBidCount
                investment = it.getFloat("investment")
                currentValue = it.getFloat("current_value")
                gains = it.getFloat("gains")
                buyPrice = it.getFloat("buy_price")
                selectedPrice = it.getFloat("sell_prise")
                // Tenths mode: slider range 1 to 99, step 1. A sell price of 4.5 becomes 45, and
                // the change listener turns it back into 4.5.
                if (inputPrice == 0.1f) {
                    binding.priceSlider.setValueFrom(1.0f)
                    binding.priceSlider.setValueTo(99.0f)
                    binding.priceSlider.setStepSize(1.0f)
                    val data = selectedPrice * 10
                    binding.priceSlider.setValue(data)

                } else {
                    // Range runs from one step up to one step below the market price. For example,
                    // step 0.5 with market price 10 gives 0.5 to 9.5.
                    binding.priceSlider.setValueFrom(inputPrice ?: 0f)
                    binding.priceSlider.setValueTo((marketPrice ?: 10f) - (inputPrice ?: 1f))
                    binding.priceSlider.setStepSize(inputPrice ?: 1f)

                    binding.priceSlider.setValue(selectedPrice)
                }
                binding.priceSlider.postInvalidate()

                refreshSummary()

                // The contest picker is shown only when more than one contest is held.
                if ((bidCount ?: 0) > 1) {
                    binding.contestCountSection.visibility = View.VISIBLE
                } else {
                    binding.contestCountSection.visibility = View.GONE
                }
                // Contest slider runs from 1 to the held count, starting at the maximum.
                binding.contestSlider.setValueFrom(1.0f)
                binding.contestSlider.setValueTo((bidCount ?: 1).toFloat())
                binding.contestSlider.setStepSize(1.0f)
                binding.contestSlider.setValue((bidCount ?: 1).toFloat())
                binding.contestCountInput.setText("" + bidCount)
                binding.contestSlider.postInvalidate()
            } else {
                binding.contestCountSection.visibility = View.GONE
                selectedOption = it.getInt("pending or pending for sell")
                // For other order types, the option data arrives asynchronously through
                // onSellConfigLoaded, which then sets the price slider.
                placeSellOrder()
            }
            // Added after the initial setValue above, so setup does not fire onBidCountChanged.
            // Later slider moves do.
            binding.contestSlider.addOnChangeListener { slider, value, fromUser ->
                onBidCountChanged(
                    slider,
                    value,
                    fromUser
                )
            }
        }
        // Only type "2" shows editable contest counts, so validation on keyboard close and on
        // focus loss is wired only here.
        if (orderType == "2") {
            binding.contestCountLayout.setOnClickListener {
                focusBidField(it)
            }
            KeyboardUtils.setKeyboardVisibilityListener(activity) { onKeyboardStateChanged(it) }
            binding.contestCountInput.onFocusChangeListener =
                View.OnFocusChangeListener { v, hasFocus ->
                    onBidFieldFocusChanged(
                        v,
                        hasFocus
                    )
                }
        }

        return binding.root
    }

    /**
     * On success, stores the confirmation, copies the chosen option into the shared fields and
     * then fits the price slider to selectedPrice, which loadOptionDetails has just set. An error
     * with a message shows a dialog and closes the sheet.
     */
    private fun onSellConfigLoaded(resource: Resource<SellOrderConfirmationResponseBean>) {
        hideProgress()
        when (resource.status) {
            Resource.Status.SUCCESS -> {
                confirmationResponse = resource.data
                // optionType is parsed as an Int. Only 1 and 2 change any field in
                // loadOptionDetails.
                optionType?.also { loadOptionDetails(it.toInt()) }
                if (inputPrice == 0.1f) {
                    // Same slider setup as the type "2" path in onCreateView, repeated because
                    // selectedPrice is known only after the response.
                    binding.priceSlider.setValueFrom(1.0f)
                    binding.priceSlider.setValueTo(99.0f)
                    binding.priceSlider.setStepSize(1.0f)
                    val data = selectedPrice * 10
                    binding.priceSlider.setValue(data)
                } else {
                    binding.priceSlider.setValueFrom(inputPrice ?: 0f)
                    binding.priceSlider.setValueTo((marketPrice ?: 10f) - (inputPrice ?: 1f))
                    binding.priceSlider.setStepSize(inputPrice ?: 1f)
                    binding.priceSlider.setValue(selectedPrice)
                }
                binding.priceSlider.postInvalidate()
            }
            Resource.Status.ERROR -> {
                val sellResponse = resource.data
                val errorMessage = (sellResponse?.message ?: resource.message)
                // With neither a response message nor a resource message, the error is silent and
                // the sheet stays open.
                if (errorMessage != null) {
                    DialogHelper.getInstance()
                        .showMessage(context, false, errorMessage)
                    dismiss()
                }
            }
            Resource.Status.LOADING -> TODO()
            Resource.Status.NOINTERNET -> {
                DialogHelper().showNoInternet(context)
            }
        }
    }

    /**
     * Success calls the onClicked callback, logs analytics and dismisses. An error only shows its
     * message, so the sheet stays open for another try.
     */
    private fun onPlaceBidResult(resource: Resource<PlaceBidResponse>) {
        hideProgress()
        when (resource.status) {
            Resource.Status.SUCCESS -> {
                onClicked(resource.data)
                val bidCountVal = bidCount.toString()
                val bidOptionval = bidOption.toString()
                val purchasePrice = buyPrice.toString()
                val selectedVal = selectedPrice.toString()
                val question = question
                val marketId = marketId
                val buyBidId = bidId
                // Any bidId other than the empty string, null included, logs the detailed bid
                // event. Types other than "2" never set bidId, so they log logSellOrder.
                if (buyBidId != "") {
                    Analytics.logSellBidOrder(
                        bidCountVal,
                        bidOptionval,
                        purchasePrice,
                        selectedVal,
                        question,
                        marketId,
                        buyBidId
                    )
                } else {
                    Analytics.logSellOrder(bidCountVal, selectedVal, question, marketId)
                }
                dismiss()
            }
            Resource.Status.ERROR -> {
                val bidResponse: PlaceBidResponse? = resource.data
                val errorMessage = bidResponse?.message ?: resource.message
                if (errorMessage != null) {
                    DialogHelper.getInstance()
                        .showMessage(context, false, errorMessage)
                }
            }
            Resource.Status.LOADING -> TODO()
            Resource.Status.NOINTERNET -> {
                DialogHelper().showNoInternet(context)
            }
        }
    }

    /**
     * Slider values are whole numbers because the step is 1, so toInt drops nothing. The text
     * field mirrors the value.
     */
    private fun onBidCountChanged(slider: Slider, value: Float, fromUser: Boolean) {
        bidCount = value.toInt()
        binding.contestCountInput.setText("" + value.formatDecimal())
        refreshSummary()
    }

    /**
     * Once the first callback is skipped, each keyboard close checks the typed count.
     */
    private fun onKeyboardStateChanged(open: Boolean) {
        if (focusChecked) {
            if (!open) {
                validateContestCount()
            }
        } else {
            focusChecked = true
        }
    }

    /**
     * Slider tooltip text. In tenths mode the raw value is divided by 10, so 45 is labelled 4.5. A
     * value of 0 is labelled "0" in every mode.
     */
    private fun formatSliderLabel(value: Float): String {
        return if (value == 0.0f) {
            "0"
        } else {
            if (inputPrice == 0.1f) {
                (value / 10).roundValue().toString()
            } else {
                value.roundValue().toString()
            }
        }
    }

    /**
     * Turns the slider position back into rupees: in tenths mode 45 becomes 4.5, and otherwise the
     * value is used as is after roundValue.
     */
    private fun onPriceSliderChanged(slider: Slider, value: Float, fromUser: Boolean) {
        if (inputPrice == 0.1f) {
            selectedPrice = (value / 10).roundValue()
        } else {
            selectedPrice = value.roundValue()
        }
        logMessage("AAAAA", value.toString() + " " + selectedPrice)
        refreshSummary()
    }

    /**
     * Keeps bidCount at or below maxBidCount. Only the text field and summary are updated here.
     */
    private fun onContestIncrease(view: View) {

        if (bidCount!! < maxBidCount!!) {
            bidCount = bidCount!! + 1
            binding.contestCountInput.setText("" + bidCount)
            refreshSummary()
        }
    }

    /**
     * Keeps bidCount at 1 or more.
     */
    private fun onContestDecrease(view: View) {
        if (bidCount!! > 1) {
            bidCount = bidCount!! - 1
            binding.contestCountInput.setText("" + bidCount)
            refreshSummary()
        }
    }

    private fun hideErrorMessage() {
        binding.errorText.visibility = View.GONE
        binding.errorText.text = ""
    }

    /**
     * Finds the rounded selected price in the ascending price list and sums the counts from that
     * index to the end, so the total covers contests at that price and above. With {5.0:2, 5.5:3,
     * 6.0:1} and price 5.5, the index is 1 and the total is 4. A price missing from the list
     * leaves the text as refreshSummary set it.
     */
    private fun updateAvailableContests() {
        binding.priceInfoText.visibility = View.VISIBLE

        val price = selectedPrice
        val index = priceList.indexOf(price.roundValue())
        if (index >= 0) {
            val availableContests = contestCountList.subList(index, contestCountList.size)
            val total = availableContests.sum()

            if (total == 1) {
                binding.priceInfoText.text = "Available Contests " + total
            } else {
                binding.priceInfoText.text = "Available Contests " + total
            }
        }
    }

    /**
     * Requests the sell confirmation for this market and option with a bearer token from
     * AppPreference. The reply goes to onSellConfigLoaded for as long as the view lifecycle is
     * alive.
     */
    private fun placeSellOrder() {
        showProgress()
        val headers: MutableMap<String, String> = HashMap()
        headers["Authorization"] = "Bearer " + AppPreference.INSTANCE.getNewAccessToken()
        headers["Content-Type"] = "application/json"
        val bid = PlaceSellRequestBid(
            marketId = marketId, optionId = optionType
        )
        val responseLiveData =
            livePollViewModel.getSellOrderConfirmation(headers, bid, requireActivity())
        if (responseLiveData != null) {
            responseLiveData.observeResult(viewLifecycleOwner) { resource ->
                onSellConfigLoaded(resource)
            }
        }
    }

    /**
     * Submits the sell order. Arguments are positional: marketId, bidId, an empty string,
     * bidOption as text, orderType, selectedPrice, liquidation and bidCount.
     */
    private fun placeBid() {
        showProgress()
        val headers: MutableMap<String, String> = HashMap()
        headers["Authorization"] = "Bearer " + AppPreference.INSTANCE.getNewAccessToken()
        headers["Content-Type"] = "application/json"
        val bid = PlaceSellRequestBid(
            marketId,
            bidId,
            "",
            "" + bidOption,
            orderType,
            selectedPrice,
            liquidation,
            bidCount
        )
        val responseLiveData =
            livePollViewModel.placeSellBid(headers, bid, requireActivity())
        if (responseLiveData != null) {
            responseLiveData.observeResult(viewLifecycleOwner) { resource ->
                onPlaceBidResult(resource)
            }
        }
    }

    private fun onPriceDecrease(view: View) {
        decreasePrice()
    }

    private fun onPriceIncrease(view: View) {
        increasePrice()
    }

    /**
     * Lowers the price by one step, never below the minimum step. Each setValue also fires
     * onPriceSliderChanged, which recomputes selectedPrice from the slider and refreshes again.
     */
    private fun decreasePrice() {
        var f = 1.0f
        // Tenths mode: 0.5 becomes data 5, then 4, giving selectedPrice 0.4 and slider value 4. At
        // data 1 nothing changes.
        if (inputPrice == 0.1f) {
            val data = (selectedPrice * 10).roundValue()
            if (1.0f < data) {
                val c = data - 1.0f
                if (c >= 1.0f) {
                    f = c
                }
                selectedPrice = (f / 10).roundValue()
                binding.priceSlider.setValue(f)
                binding.priceSlider.postInvalidate()
                refreshSummary()
            }
            logMessage("AAAAAA1", selectedPrice.toString())
        } else if (inputPrice == 0.2f) {
            val data = (selectedPrice * 10).roundValue()
            val step = 2.0f
            if (step < data) {
                val c = data - step
                f = if (c >= step) {
                    c
                } else {
                    step
                }
                selectedPrice = (f / 10).roundValue()
                binding.priceSlider.setValue(selectedPrice)
                binding.priceSlider.postInvalidate()
                refreshSummary()
            }
            logMessage("AAAAAA1", selectedPrice.toString())
        } else {
            // General step: a price of 2.0 with step 0.5 becomes 1.5. A result below one step is
            // clamped to one step.
            val price = inputPrice ?: 1.0f
            if (price < selectedPrice) {
                val minusPrice = selectedPrice - price
                selectedPrice = if (minusPrice >= price) {
                    selectedPrice - price
                } else {
                    price
                }
                selectedPrice = selectedPrice.roundValue()
                binding.priceSlider.setValue(selectedPrice)
                binding.priceSlider.postInvalidate()
                refreshSummary()
            }
        }
    }

    /**
     * Raises the price by one step up to the upper end of the slider. As with decreasePrice, each
     * setValue also fires the slider listener.
     */
    private fun increasePrice() {
        if (inputPrice == 0.1f) {
            // Tenths mode caps at 99 tenths: 9.8 becomes data 98, then 99, giving 9.9. The
            // increment is minorStep, set in onCreateView.
            val max = 99.0f
            val data = (selectedPrice * 10).roundValue()
            if (max > data) {
                val plus = data + minorStep
                selectedPrice = ((if (plus <= max) plus else max) / 10).roundValue()
                binding.priceSlider.setValue(if (plus <= max) plus else max)
                binding.priceSlider.postInvalidate()
                refreshSummary()
            }
            logMessage("AAAAAA1", selectedPrice.toString())
        } else if (inputPrice == 0.2f) {
            // Step 0.2 caps at 98 tenths: 9.6 becomes data 96, then 98, giving 9.8.
            val max = 98.0f
            val minorStep = inputPrice!!.times(10).roundValue()
            val data = (selectedPrice * 10).roundValue()
            if (max > data) {
                val plus = data + minorStep
                selectedPrice = ((if (plus <= max) plus else max) / 10).roundValue()
                binding.priceSlider.setValue(selectedPrice)
                binding.priceSlider.postInvalidate()
                refreshSummary()
            }
            logMessage("AAAAAA1", selectedPrice.toString())
        } else {
            // Cap is one step below the market price. With market price 10 and step 0.5, the cap
            // is 9.5, so 9.2 plus 0.5 is clamped to 9.5.
            val marketPrice = marketPrice ?: 10f
            val max = marketPrice - (inputPrice ?: 1f)
            if (max > selectedPrice) {
                selectedPrice = if (selectedPrice + inputPrice!! <= max) {
                    selectedPrice + inputPrice!!
                } else {
                    max
                }
                binding.priceSlider.setValue(selectedPrice)
                binding.priceSlider.postInvalidate()
                refreshSummary()
            }
        }
    }

    /**
     * Checks the typed count against 1 and maxBidCount. A count in range moves the contest slider
     * and sets bidCount, and one out of range only shows an error. An empty field is ignored.
     */
    private fun validateContestCount() {
        if (binding.contestCountInput.text.toString().isNotEmpty()) {
            if (binding.contestCountInput.text.toString().toFloat() < 1.0f) {
                activity?.getString(R.string.min_contest_allowed)?.let {
                    showError(
                        it.replace(
                            "XX",
                            "1"
                        )
                    )
                }
            } else if (binding.contestCountInput.text.toString().toFloat() > maxBidCount?.toFloat()!!) {
                activity?.getString(R.string.max_contest_allowed)?.let {
                    showError(it.replace("XX", maxBidCount.toString()))
                }
            } else {
                // Setting the slider fires onBidCountChanged, which rewrites the field and
                // refreshes before the two lines below repeat that.
                binding.contestSlider.setValue(binding.contestCountInput.text.toString().toFloat())
                bidCount = binding.contestCountInput.text.toString().toInt()
                refreshSummary()
            }
        }
    }

    @SuppressLint("SetTextI18n")
    private fun refreshSummary() {
        try {
            val cost = bidCount!! * selectedPrice
            val initial =
                if (orderType == "2") bidCount!!.toFloat() * buyPrice!! else
                    investment!!
            val minus = cost - initial
            binding.sellPriceText.text = "\u20B9" + selectedPrice.formatPrice()


            // This probability text is replaced by updateAvailableContests when the price is found
            // in the table, and it is hidden when the table is empty.
            binding.priceInfoText.text =
                "\u20B9" + selectedPrice.formatPrice() + " exiting price = " + (selectedPrice * 10).formatDecimal() + "% probability"
            // Negative and positive gains go through different rounding helpers before display.
            gains = if (minus < 0f) {
                minus.roundNegative()
            } else {
                minus.roundValue()
            }
            if ((bidCount ?: 0) > 0) {
                binding.payoutText.text = "\u20B9" + selectedPrice.formatDecimal()
            } else {
                binding.payoutText.text = "\u20B90"
            }
            // Zero uses the neutral color with no sign. Negative values are flipped and prefixed
            // with "-₹".
            if (gains!! == 0f) {
                binding.gainsText.setTextColor(resources.getColor(R.color.app_text))
                binding.gainsText.text = gains?.formatDecimal().toString()
            } else if (gains!! > 0f) {
                binding.gainsText.setTextColor(resources.getColor(R.color.gains_green_text_color))
                binding.gainsText.text = "+\u20B9" + gains?.formatDecimal().toString()
            } else {
                binding.gainsText.setTextColor(resources.getColor(R.color.red_looser_text_dark))
                binding.gainsText.text = ("-\u20B9" + (gains!! * -1).formatDecimal())
            }

            binding.investmentText.text = "\u20B9" + investment?.formatDecimal().toString()
            binding.currentValueText.text = "\u20B9" + currentValue?.formatDecimal().toString()
            binding.maxContestText.text = "" + maxBidCount
            binding.buyPriceText.text = "\u20B9" + buyPrice?.formatDecimal().toString()
            // The pending section and its info layout show only for a positive pending count. The
            // hint stays hidden in both cases.
            if (selectedOption > 0) {
                binding.pendingLayout.visibility = View.VISIBLE

                binding.pendingCountText.text = selectedOption.toString()
                binding.pendingInfoLayout.visibility = View.VISIBLE
                binding.pendingHintText.visibility = View.GONE
            } else {
                binding.pendingLayout.visibility = View.GONE
                binding.pendingInfoLayout.visibility = View.GONE
                binding.pendingHintText.visibility = View.GONE
            }
            if (priceContestMap.size > 0) {
                updateAvailableContests()
            } else {
                binding.priceInfoText.visibility = View.GONE
            }
        } catch (e: Exception) {

        }
    }


    /**
     * Load bet options details
     *
     * @param optionType optionType
     */
    private fun loadOptionDetails(optionType: Int) {
        if (optionType == 1) {
            selectedPrice =
                confirmationResponse?.response?.market?.options?.get(0)?.displayPrice ?: 0f
            val optionValue =
                (confirmationResponse?.response?.contest_option1 ?: 0).toFloat() *
                        confirmationResponse?.response?.market?.options?.firstOrNull()?.displayPrice!!
            val optionGains: Float =
                optionValue - (confirmationResponse?.response?.investmentOpion1 ?: 0f)
            bidOption =
                confirmationResponse?.response?.market?.options?.firstOrNull()?.optionId
            maxBidCount = confirmationResponse?.response?.contest_option1
            bidCount = confirmationResponse?.response?.contest_option1
            investment = confirmationResponse?.response?.investmentOpion1
            currentValue = optionValue
            gains = optionGains
            buyPrice =
                confirmationResponse?.response?.averageBuyingPriceOption1

            if (gains == null) {
                binding.gainsText.setTextColor(resources.getColor(R.color.app_text))
            } else if (gains!! > 0f) {
                binding.gainsText.setTextColor(resources.getColor(R.color.gains_green_text_color))
            } else {
                binding.gainsText.setTextColor(resources.getColor(R.color.red_looser_text_dark))
            }
            refreshSummary()
        } else if (optionType == 2) {
            // Option 2 takes its price from index 1, but its value and optionId from the last
            // entry. These match when the market has exactly two options.
            selectedPrice =
                confirmationResponse?.response?.market?.options?.get(1)?.displayPrice ?: 0f
            val optionValue =
                (confirmationResponse?.response?.contest_option2 ?: 0).toFloat() *
                        confirmationResponse?.response?.market?.options?.lastOrNull()?.displayPrice!!
            val optionGains: Float =
                optionValue - (confirmationResponse?.response?.investmentOpion2 ?: 0f)
            bidOption =
                confirmationResponse?.response?.market?.options?.lastOrNull()?.optionId
            maxBidCount = confirmationResponse?.response?.contest_option2
            bidCount = confirmationResponse?.response?.contest_option2
            investment = confirmationResponse?.response?.investmentOpion2
            currentValue = optionValue
            gains = optionGains
            buyPrice =
                confirmationResponse?.response?.averageBuyingPriceOption2

            if (gains == null) {
                binding.gainsText.setTextColor(resources.getColor(R.color.app_text))
            } else if (gains!! > 0f) {
                binding.gainsText.setTextColor(resources.getColor(R.color.gains_green_text_color))
            } else {
                binding.gainsText.setTextColor(resources.getColor(R.color.red_looser_text_dark))
            }
            refreshSummary()
        }
    }

    //show error message
    fun showError(msg: String) {
        binding.errorText.visibility = View.VISIBLE
        binding.errorText.text = msg
        Handler().postDelayed({ hideErrorMessage() }, 2000)
    }


    private fun focusBidInput(view: View) {
        binding.contestCountInput.requestFocus()
    }

    private fun focusBidField(view: View) {
        binding.contestCountInput.requestFocus()
    }

    /**
     * Leaving the contest field validates whatever was typed.
     */
    private fun onBidFieldFocusChanged(v: View, hasFocus: Boolean) {
        if (!hasFocus) {
            validateContestCount()
        }
    }

    //Hide progress view
    fun hideProgress() {
        binding.progressBar.visibility = View.GONE
    }

    //show progress view
    fun showProgress() {
        binding.progressBar.visibility = View.VISIBLE
    }

    //Initialize view model class
    fun initializedViewModel() {
        livePollViewModel = ViewModelProvider(this).get(
            LivePollViewModel::class.java
        )
    }

    /**
     * preventDouble wraps every branch so a rapid second tap does not act twice, for example by
     * placing two bids.
     */
    override fun onClick(v: View?) {
        preventDouble {
            if (v == binding.closeButton) {
                // Hides the keyboard before closing so it does not stay open after the sheet is
                // gone.
                if (binding.contestCountInput.hasFocus()) {
                    KeyboardUtils.hideKeyboard(binding.contestCountInput)
                }
                dismiss()
            } else if (v == binding.cancelButton) {
                dismiss()
            } else if (v == binding.sellButton) {

                // For type "2", the typed count is validated again at submit time, so a value
                // still sitting in the field is not sent unchecked. A non-numeric entry counts as
                // below 1.
                if (orderType == "2") {
                    val typedCount = binding.contestCountInput.text.toString().toFloatOrNull()
                    if (typedCount == null || typedCount < 1.0f) {
                        activity?.getString(R.string.min_contest_allowed)?.let {
                            showError(it.replace("XX", "1"))
                        }
                    } else if (typedCount > maxBidCount?.toFloat()!!) {
                        activity?.getString(R.string.max_contest_check)?.let {
                            showError(it.replace("XX", maxBidCount.toString()))
                        }
                    } else {
                        bidCount = typedCount.toInt()
                        placeBid()
                    }
                } else {
                    // Other types send the bidCount taken from the confirmation response.
                    placeBid()
                }

            } else if (v == binding.howItWorks) {
                var url: String =
                    "https://www.bidding-app.example/how-bid-selling-works/en/index.html"
                // In Hindi mode the "en" in the address is replaced by "hi" before the page opens
                // in WebViewActivity under the webview_url extra.
                if (hindiLanguageStatus) {
                    url = url.replace("en", "hi")
                }
                val intent = Intent(
                    requireActivity(),
                    WebViewActivity::class.java
                )

                intent.putExtra("webview_url", url)
                startActivity(intent)
            } else if (v == binding.liquidationCheck) {
                // Toggles the selected state and keeps liquidation its inverse: selected sends 0,
                // unselected sends 1.
                if (binding.liquidationCheck.isSelected) {
                    binding.liquidationCheck.isSelected = false
                    liquidation = 1
                } else {
                    binding.liquidationCheck.isSelected = true
                    liquidation = 0
                }
            }
        }
    }

    companion object {
        /**
         * Builds the sheet with its arguments. Missing numbers become 0, and strings and the price
         * table may be null. The keys must match those read in onCreateView, including
         * "sell_prise" and "pending or pending for sell".
         */
        fun newInstance(
            marketId: String?,
            bidOption: Int?,
            bidId: String?,
            parentBuyOrder: String?,
            orderType: String,
            maxBidCount: Int?,
            investment: Float?,
            currentValue: Float?,
            gains: Float?,
            buyPrice: Float?,
            sellPrice: Float?,
            selectedOption: Int?,
            optionType: String?,
            marketPrice: Float?,
            inputPrice: Float?,
            question: String?,
            priceContest: HashMap<Float, Int>?
        ): SellOrderBottomFragmentNew =
            SellOrderBottomFragmentNew().apply {
                arguments = Bundle().apply {
                    putString("market_id", marketId)
                    putString("order_type", orderType)
                    putString("option_type", optionType)
                    putInt("bid_option", bidOption ?: 0)
                    putString("bid_id_1", bidId)
                    putString("parent_buy_order", parentBuyOrder)
                    putInt("pending or pending for sell", selectedOption ?: 0)
                    putInt("max_bid_count", maxBidCount ?: 0)
                    putFloat("investment", investment ?: 0f)
                    putFloat("current_value", currentValue ?: 0f)
                    putFloat("gains", gains ?: 0f)
                    putFloat("buy_price", buyPrice ?: 0f)
                    putFloat("sell_prise", sellPrice ?: 0f)
                    putFloat("market_price", marketPrice ?: 0f)
                    putFloat("input_price", inputPrice ?: 0f)
                    putString("question", question)
                    putSerializable("key", priceContest)
                }
            }
    }
}
