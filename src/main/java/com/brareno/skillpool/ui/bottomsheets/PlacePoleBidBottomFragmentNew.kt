/*
 * Shows a bottom sheet where the user picks one of two poll options, a per-contest price and a
 * contest count, then submits a bid. newInstance packs the inputs into a Bundle. onViewCreated
 * wires the listeners, creates the view model and calls readArguments, which unpacks them and ends
 * by calling loadPreview for the preselected option. The preview result goes through
 * onPreviewLoaded into bindOptions, which sets up both sliders. selectedPrice and sliderValue are
 * shared state that updatePriceTexts and updateFeeAndBalance turn into fee, winnings and balance
 * text. Submitting checks the count against minBidLimit and maxBidLimit, then placeBid stores the
 * returned wallet, calls onBidPlaced and dismisses the sheet.
 */
package com.brareno.skillpool.ui.bottomsheets

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Intent
import android.content.res.ColorStateList
import android.content.res.Resources
import android.os.Bundle
import android.os.Handler
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider

import com.brareno.skillpool.ui.adapter.QuestionOptionsAdapter
import app.analytics2.CleverTapEvents as AnalyticsEvents
import com.brareno.Activities.StaticContentWebViewActivity
import com.brareno.R
import com.brareno.bean.responsebean.ProfileChildResponseBean
import com.brareno.skillpool.Resource
import com.brareno.skillpool.formatNumber
import com.brareno.skillpool.fromHtml
import com.brareno.skillpool.getHindiLanguageStatus
import com.brareno.skillpool.model.JoiningPreviewResponse
import com.brareno.skillpool.model.MatchDetail
import com.brareno.skillpool.model.Option
import com.brareno.skillpool.model.OptionsItem
import com.brareno.skillpool.model.PlaceBidRequest
import com.brareno.skillpool.model.PlaceBidResponse
import com.brareno.skillpool.model.Wallet
import com.brareno.skillpool.preventDouble
import com.brareno.skillpool.ui.mypolls.LiveCompletedMyPollsFragment
import com.bumptech.glide.Glide
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.gson.Gson

import app.ui.binding.BottomSheetPlacePoleBidBinding
import app.dialog.DialogHelper
import com.brareno.skillpool.formatPrice
import com.brareno.skillpool.formatValue
import com.brareno.skillpool.hideKeyboard
import com.brareno.skillpool.observeResource
import com.brareno.skillpool.setKeyboardVisibilityListener
import com.brareno.AppPrefrences.AppPreference
import com.brareno.skillpool.CommonUtils
import app.poll.viewmodel.LivePollViewModel

import java.util.ArrayList
import java.util.HashMap
import java.util.Timer
import java.util.TreeMap

/**
 * Keeps all of its state in mutable fields that the listeners below share. Instances come from
 * newInstance, and the host sets the success callback through setOnClicked.
 */
class PlacePoleBidBottomFragmentNew : BottomSheetDialogFragment(), View.OnClickListener {
    /**
     * Holds the latest preview result of any status. previewResource holds only successful ones.
     */
    var joiningPreviewResource: Resource<JoiningPreviewResponse>? = null
    var sportName: String? = null
    var pollImage: String? = null
    var bidOptions: ArrayList<OptionsItem>? = null
    var marketId: String? = null
    var rakePercent: Float? = null
    var inputPrice: Float? = null
    var marketPrice: Float? = null
    var question: String? = null
    var questionHindi: String? = null
    var teamImageBaseUrl: String? = null
    /**
     * Changes in readArguments, loadPreview and the change-opinion link. Its optionId is mirrored
     * into selectedOptionText.tag.
     */
    var selectedOption: OptionsItem? = null
    var matchDetail: MatchDetail? = null
    lateinit var binding: BottomSheetPlacePoleBidBinding
    /**
     * Set from the option's bestPrice in readArguments and updateSelectedOption, and from the
     * price slider listener in rupees.
     */
    var initialPrice: Float = 0f
    lateinit var livePollViewModel: LivePollViewModel
    /**
     * Fallback percent for the platform fee text while rakePercent is null. After that text is
     * built, it takes rakePercent or 10.
     */
    var rakeDefault: Float = 10f
    /**
     * Number of contests. It starts at 1, returns to 1 on every side change, and multiplies
     * selectedPrice for the entry fee.
     */
    var sliderValue: Float = 1f
    var onBidPlaced: (PlaceBidResponse) -> Unit = {}
    /**
     * The first keyboard callback only flips this flag, so the initial layout report never
     * triggers validation.
     */
    var keyboardInitialized = false
    /**
     * Sent unchanged as the last Option field of every bid request.
     */
    var variant: Int = 0
    /**
     * Price step in tenths units, used only when priceStep is 0.1. For example, 0.1 * 10 gives 1.
     */
    var stepSize: Float = 0f
    var previewResource: Resource<JoiningPreviewResponse>? = null
    /**
     * Lower price bound, equal to inputPrice. maxPrice is marketPrice minus that, so market 10 and
     * input 0.5 give a range of 0.5 to 9.5.
     */
    var minPrice: Float = 0f
    var maxPrice: Float = 0f
    var selectedPrice: Float = 0f
    var pollType: String? = ""
    var userImagePath: String? = ""
    var closingTime: String? = ""
    var serverTime: Long? = 0
    var totalBids: Int? = 0
    /**
     * Side code. 2 is the first option (bid1) and 1 is the second (bid2). placeBid maps it to the
     * request's option id.
     */
    var selectedType: Int? = 0
    var maxBidCount: Int? = 0
    var tagName: String? = ""
    /**
     * Any text change in the count input sets this to 2, including the count slider writing its
     * value. Keyboard-hide validation runs only while it is 2.
     */
    var textSource: Int? = 0
    /**
     * Upper count limit, read from max_bid_count (default 100) in bindOptions.
     */
    var maxBidLimit: Float? = 0f
    /**
     * Lower count limit, set in bindOptions to the count slider's start value, which is 1 after
     * any reset.
     */
    var minBidLimit: Float? = 0f
    /**
     * Equals inputPrice. Its value of 0.1 or 0.2 picks the tenths arithmetic in incrementPrice and
     * decrementPrice.
     */
    var priceStep: Float? = 0f
    /**
     * A combined balance below 10 counts as insufficient even when it covers the fee.
     */
    val maxWalletLimit = 10
    val gson = Gson()
    var dotViews = arrayOfNulls<ImageView>(10)

    /**
     * Cancelled in onDestroy.
     */
    var timer: Timer? = Timer()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs before onCreateDialog, so the dialog built there gets this theme.
        setStyle(STYLE_NORMAL, R.style.CustomBottomSheetDialogTheme)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = BottomSheetDialog(requireContext(), theme)
        // State 3 is STATE_EXPANDED. A peek height of the full screen plus skipCollapsed makes a
        // downward drag hide the sheet instead of collapsing it.
        dialog.behavior.setState(3)
        dialog.behavior.setPeekHeight(Resources.getSystem().displayMetrics.heightPixels)
        dialog.behavior.setSkipCollapsed(true)
        return dialog
    }


    companion object {
        /**
         * Puts each input under the key that readArguments reads. A null float becomes 0f,
         * max_bid_count falls back to 100, tot_bid to 0 and the server time to 0.
         */
        fun newInstance(
            selectedOption: OptionsItem?,
            userImagePath: String?,
            questionHindi: String?,
            question: String?,
            marketPrice: Float?,
            inputPrice: Float?,
            marketId: String?,
            rakePercent: Float?,
            bidOptions: ArrayList<out OptionsItem?>?,
            sportName: String?,
            maxBidCount: Int?,
            tagName: String?,
            tot_bid: Int?,
            SERVER_TIME: Long?,
            CLOSING_TIME: String?,
            pollType: String?,
            matchDetail: MatchDetail? = null
        ): PlacePoleBidBottomFragmentNew {
            val fragment = PlacePoleBidBottomFragmentNew()
            val args = Bundle()
            args.putString("question_hindi", questionHindi)
            args.putString("question", question)
            args.putFloat("market_price", marketPrice ?: 0f)
            args.putFloat("input_price", inputPrice ?: 0f)
            args.putString("market_id", marketId)
            args.putFloat("rake_percent", rakePercent ?: 0f)
            args.putSerializable("bid_option", bidOptions)
            args.putSerializable("place_bid_type", selectedOption)
            args.putSerializable("ACTIVE_POLLS_ITEM", matchDetail)
            args.putString("USER_IMAGE_PATH", userImagePath)
            args.putString("sport_name", sportName)
            args.putInt("max_bid_count", maxBidCount ?: 100)
            args.putString("tagname", tagName)
            args.putInt("tot_bid", tot_bid ?: 0)
            args.putLong("SERVER_TIME", SERVER_TIME ?: 0L)
            args.putString("CLOSING_TIME", CLOSING_TIME)
            args.putString("poll_type", pollType)
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = BottomSheetPlacePoleBidBinding.inflate(inflater, container, false)

        // The predictor message follows the app language flag.
        if (getHindiLanguageStatus()) {
            binding.predictorMessageText.text = getString(R.string.poll_string_msg_static)
        } else {
            binding.predictorMessageText.text = getString(R.string.predictor_msg)
        }


        binding.contestCountLayout.setOnClickListener { v: View? ->
            binding.contestCountInput.requestFocus()
        }

        // Only onTextChanged does work here, marking typed input for validation when the keyboard
        // hides.
        binding.contestCountInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                textSource = 2
            }

            override fun afterTextChanged(s: Editable?) {

            }
        })
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Leaving the count field validates the typed count and applies it.
        binding.contestCountInput.setOnFocusChangeListener { _, hasFocus ->
            if (!hasFocus) {
                validateAndApplyInput()
            }
        }

        // Keyboard visibility listener
        setKeyboardVisibilityListener(activity) { isKeyboardVisible: Boolean ->
            if (keyboardInitialized) {
                if (!isKeyboardVisible && textSource == 2) {
                    validateAndApplyInput()
                }
            } else {
                keyboardInitialized = true
            }
        }
        // These views route to onClick. The side buttons, the price steppers and the description
        // link get their own listeners in readArguments.
        setClickListeners(
            binding.addBalanceBtn,
            binding.submitBidBtn,
            binding.infoIcon,
            binding.changeOpinionText,
            binding.platformFeeText
        )
        // Must run before readArguments, because readArguments ends in loadPreview, which uses
        // livePollViewModel.
        initializedViewModel()

        readArguments()

    }


    override fun onResume() {
        super.onResume()
        // Parses the stored user JSON and shows credits plus unused_amount, with a null field read
        // as "0". For example, "50" and "20.5" show 70.5. Non-numeric text throws from toFloat.
        val thisUserInfo = gson.fromJson(
            AppPreference.INSTANCE.getThisUserInfo(), ProfileChildResponseBean::class.java
        )

        val credits = (thisUserInfo.credits ?: "0").toFloat() +
                ((thisUserInfo.unused_amount ?: "0")
                    .toFloat())
        var balance = "Balance: ₹${formatValue(credits)}"
        binding.walletBalanceText.text = balance
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the timer when the fragment is destroyed.
        timer?.cancel()
    }

    override fun onClick(v: View) {
        // The whole click body runs inside preventDouble.
        preventDouble {

            if (v.id == binding.submitBidBtn.id) {
                // Empty or non-numeric text falls back to the current sliderValue.
                val contestCount = binding.contestCountInput.text.toString().toFloatOrNull() ?: sliderValue
                // Values below minBidLimit show the minimum message with XX replaced by that
                // limit. Values above maxBidLimit show XX replaced by maxBidCount.
                if (contestCount < minBidLimit!!) {
                    activity?.getString(R.string.min_contest_allowed)?.let {
                        showError(
                            it.replace("XX", "${minBidLimit!!.toInt()}")
                        )
                    }
                } else if (contestCount > maxBidLimit!!) {
                    activity?.getString(R.string.max_contest_allowed)?.let {
                        showError(
                            it.replace("XX", "$maxBidCount")
                        )
                    }
                } else {
                    // Stored before placeBid, because the request reads sliderValue.
                    sliderValue = contestCount
                    placeBid()
                }
            } else if (v.id == binding.changeOpinionText.id) {
                // Toggles between the two ends of bidOptions. If the tag holds the last option's
                // id, the first becomes selected; otherwise the last does.
                selectedOption = if (binding.selectedOptionText.tag == bidOptions?.last()?.optionId) {
                    bidOptions?.first()
                } else {
                    bidOptions?.last()
                }
                binding.selectedOptionText.tag = selectedOption?.optionId
                updateSelectedOption()
                // Then the side button's path, so the highlight, the price and the saved side follow.
                (if (selectedOption?.optionId == bidOptions?.first()?.optionId) binding.bid1 else binding.bid2).performClick()
            } else if (v.id == binding.addBalanceBtn.id) {
                // The sheet's own handler opens the add-money sheet.
                BidClickHandler(v, this)()
            }

        }

    }

    /**
     * Replaces the no-op callback that onPlaceBidResult calls on success.
     */
    fun setOnClicked(onBidPlaced: (PlaceBidResponse) -> Unit) {
        this.onBidPlaced = onBidPlaced
    }


    /**
     * Counts decimal digits from log10 of the absolute value. For example, 100 gives 1 + 2 = 3,
     * -45 gives 2, and 0 is handled apart as 1.
     */
    fun countDigits(number: Int): Int {
        return if (number == 0) 1 else 1 + Math.log10(Math.abs(number.toDouble())).toInt()
    }

    fun hideProgress() {
        binding.progressBar.visibility = View.GONE
    }

    fun showProgress() {
        binding.progressBar.visibility = View.VISIBLE
    }

    /**
     * Initializes the live poll view model
     */
    fun initializedViewModel() {
        livePollViewModel = ViewModelProvider(this).get(LivePollViewModel::class.java)
    }

    fun setClickListeners(vararg views: View?) {
        for (view in views) {
            view?.setOnClickListener(this)
        }
    }

    /**
     * The preview maps price keys to pending bid counts. This sums the counts from the key
     * matching marketPrice - selectedPrice up to the highest key. For example, market 10 and price
     * 6.5 give 3.5; keys {3.0:2, 3.5:4, 4.0:1} give 4 + 1 = 5. Without an exact match the text
     * keeps its old value.
     */
    fun updateAvailableContests(
        joiningPreviewDataResource: Resource<JoiningPreviewResponse>?
    ) {
        // keys in ascending order
        val pendingBidMap =
            TreeMap<Float, Int>()
        joiningPreviewDataResource?.data?.response?.pendingBidsCount?.let {
            pendingBidMap.putAll(it)
        }

        val pendingBidMapKeys = ArrayList<Float>()
        val mapValues = ArrayList<Int>()
        pendingBidMapKeys.addAll(pendingBidMap.keys)
        mapValues.addAll(pendingBidMap.values)

        // The subtraction is done in tenths and divided back, then rounded, so the result can
        // match a map key exactly. marketPrice!! throws if the price was never read.
        val digit = CommonUtils.roundOff(
            ((marketPrice!!.toFloat() * 10) - (selectedPrice * 10)) / 10F
        )

        val foundPosition = pendingBidMapKeys.indexOf(digit)
        if (foundPosition >= 0) {
            val validPendingBidMapValues = mapValues.subList(foundPosition, mapValues.size)
            val totalBids = validPendingBidMapValues.sum()

            if (totalBids == 1) {
                binding.availableContestsText.text = "Available Contests $totalBids"
            } else {
                binding.availableContestsText.text = "Available Contests $totalBids"
            }
        }
    }

    /**
     * Potential winnings are (marketPrice - selectedPrice) * count and the fee is selectedPrice *
     * count. For example, market 10, price 6.5 and count 3 give winnings 10.5 and a fee of 19.5.
     * It then compares the stored balance with the fee.
     */
    fun updateFeeAndBalance() {
        val thisUserInfo = gson.fromJson(
            AppPreference.INSTANCE.getThisUserInfo(), ProfileChildResponseBean::class.java
        )

        val totalConsiderations: Float? = marketPrice?.let {
            (it - selectedPrice) * sliderValue
        }

        val currentFeeAmount: Float = selectedPrice * sliderValue
        binding.potentialWinningsText.text = "₹" + totalConsiderations?.let { formatPrice(it) }
        binding.entryFeeText.text = "₹" + formatPrice(currentFeeAmount)
        binding.submitBidBtn.text = "Entry Fee ₹${formatPrice(currentFeeAmount)}"


        // Non-numeric credits make the whole sum 0. Non-numeric unused_amount adds 0.
        val creditsAmt = thisUserInfo.credits.toFloatOrNull()?.let {
            it + (thisUserInfo.unused_amount.toFloatOrNull() ?: 0f)
        } ?: 0f


        val totalAvailableAmount = creditsAmt


        // A balance of 15 against a fee of 19.5, or any balance under 10, shows addBalanceBtn.
        // lowBalanceText is hidden in both branches.
        val isInsufficientBalance = maxWalletLimit > totalAvailableAmount || totalAvailableAmount < currentFeeAmount
        if (isInsufficientBalance) {
            binding.lowBalanceText.isGone = true
            binding.addBalanceBtn.isVisible = true
        } else {
            binding.lowBalanceText.isGone = true
            binding.addBalanceBtn.isGone = true
        }

        // Optionally update balance label
        val amt = (thisUserInfo.credits ?: "0").toFloat() +
                ((thisUserInfo.unused_amount ?: "0")
                    .toFloat())

        var balance = "Wallet Balance: ₹${formatValue(amt)}"
        binding.walletBalanceText.text = balance
        // The listener is set again on every recalculation and opens the wallet info sheet.
        binding.walletBalanceText.setOnClickListener { v ->
            BottomSheetWalletInfo().show(parentFragmentManager, null)
        }
    }


    /**
     * Sets the side and picks the matching option by index. It refreshes the option line, resets
     * the count, shows progress and asks for the side's preview. The observer passes the result to
     * onPreviewLoaded.
     */
    fun loadPreview(optionId: Int) {
        selectedType = optionId
        // The line and the link name the same option: side 2 the first, any other the second.
        selectedOption = bidOptions?.get(if (optionId == 2) 0 else 1)
        binding.selectedOptionText.tag = selectedOption?.optionId
        updateSelectedOption()
        showProgress()
        livePollViewModel.getJoiningPreview(marketId, optionId, requireActivity())
            ?.observeResource(viewLifecycleOwner) { resource ->
                onPreviewLoaded(resource)
            }
    }

    /**
     * Every status hides progress. Only SUCCESS updates the wallet and rebuilds the options.
     */
    fun onPreviewLoaded(resource: Resource<JoiningPreviewResponse>) {
        joiningPreviewResource = resource
        hideProgress()
        when (resource.status) {
            Resource.Status.SUCCESS -> {
                // The wallet is saved first, so updateFeeAndBalance reads the new balance from
                // preferences.
                if (resource.data?.response?.wallet != null) {
                    updateWalletInfo(resource.data?.response?.wallet!!)
                    updateFeeAndBalance()
                }
                previewResource = resource
                bindOptions(resource)
            }

            else -> {}
        }
    }

    /**
     * Sends the bearer token from preferences together with the market id, count, price and side.
     * onPlaceBidResult handles the result.
     */
    fun placeBid() {

        binding.progressBar.visibility = View.VISIBLE
        val map = HashMap<String, String>()
        map["Authorization"] = "Bearer " + AppPreference.INSTANCE.getNewAccessToken()
        map["Content-Type"] = "application/json"
        // The count is truncated to Int, for example 3.0 becomes 3. selectedType 1 (bid2, the second
        // option) is sent as optionId 2 and selectedType 2 (bid1, the first option) as optionId 1.
        livePollViewModel.submitBid(
            map, PlaceBidRequest(
                marketId, Option(
                    sliderValue.toInt(),
                    selectedPrice.toDouble(),
                    if (selectedType != null && selectedType == 1) 2 else 1,
                    variant
                )
            ), requireActivity()
        )?.observeResource(viewLifecycleOwner) { placeBidResponseResource ->
            onPlaceBidResult(placeBidResponseResource)
        }

    }

    /**
     * Function to handle bid placement result
     */
    fun onPlaceBidResult(resource: Resource<PlaceBidResponse>) {
        // On success, it marks the terms status as "1" and asks the my-polls list to refresh. It
        // logs two analytics events, stores the returned wallet, calls onBidPlaced and dismisses.
        hideProgress()

        when (resource.status) {
            Resource.Status.SUCCESS -> {
                AppPreference.INSTANCE.setStringValueNew(
                    AppPreference.SharedPreferencesKeys.pred_term_condition_status.toString(), "1"
                )
                LiveCompletedMyPollsFragment.setRefresh(true)
                val data = resource.data!!
                val bidId = data.response!!.bidInfo.bidId ?: ""
                val bidMarketId = data.response!!.bidInfo.marketId ?: ""
                val price = data.response!!.bidInfo.price ?: 0f
                val marketName = data.response!!.bidInfo.marketName ?: ""
                val quantity = data.response!!.bidInfo.quantity ?: ""
                // quantity is a string parsed with toInt. For example, price 6.5 and quantity "3"
                // give a total of 19.5.
                val totalAmount = price * quantity.toInt()
                AnalyticsEvents.logPredictionPlaced(
                    price,
                    sportName,
                    marketName,
                    pollType,
                    quantity,
                    selectedOption?.optionId.toString(),
                    bidMarketId,
                    bidId
                )
                AnalyticsEvents.logPredictionJoined(
                    price.toString(),
                    totalAmount.toString(),
                    quantity,
                    marketName
                )
                val thisUser = gson.fromJson(
                    AppPreference.INSTANCE.getThisUserInfo(), ProfileChildResponseBean::class.java
                )
                // Wallet fields are copied from the response as strings. total_cash is their sum,
                // so 5, 10 and 2 give 17.0.
                thisUser.unused_amount = resource.data?.response?.unusedAmount.toString()
                thisUser.credits = resource.data?.response?.credits.toString()
                thisUser.bonus_cash = resource.data?.response?.bonusCash.toString()
                thisUser.total_cash =
                    (thisUser.unused_amount.toFloat() + thisUser.credits.toFloat() + thisUser.bonus_cash.toFloat()).toString()
                saveThisUser(thisUser)
                // The callback runs before dismiss, while the fragment is still attached.
                onBidPlaced.invoke(data)
                if (binding.contestCountInput.hasFocus()) {
                    hideKeyboard(binding.contestCountInput)
                }
                dismiss()
            }

            Resource.Status.ERROR -> {
                // Prefers the message in the response body over the resource's own message. If
                // both are null, nothing is shown.
                val message = resource.data?.message ?: resource.message
                if (message != null) {
                    if (binding.contestCountInput.hasFocus()) {
                        hideKeyboard(binding.contestCountInput)
                    }
                    showError(message)
                }
            }

            Resource.Status.LOADING -> TODO()

            // Without a connection only a dialog appears and the sheet stays open.
            Resource.Status.NOINTERNET -> {
                DialogHelper.getInstance().showNoInternetDialog(context)
            }

            else -> {}
        }
    }


    /**
     * Lowers the price by one step in three modes. With priceStep 0.1 it works in tenths: price
     * 0.5 becomes tenths 5, then 4, so the price is 0.4 and the slider value is 4. The floor is 1
     * tenth, so at 0.1 nothing changes.
     */
    fun decrementPrice() {
        if (priceStep == 0.1f) {
            val tenPriceFloat = CommonUtils.roundOff(selectedPrice * 10f)
            if (1f < tenPriceFloat) {
                var newTenPriceFloat = tenPriceFloat - 1f
                newTenPriceFloat = if (newTenPriceFloat >= 1f) newTenPriceFloat else 1f
                selectedPrice = CommonUtils.roundOff(newTenPriceFloat / 10f)
                binding.priceSlider.value = newTenPriceFloat
                binding.priceSlider.postInvalidate()
                updatePriceTexts()
            }
            CommonUtils.printLog("AAAAAA1", "$selectedPrice")
        } else if (priceStep == 0.2f) {
            // With priceStep 0.2 it subtracts 2 tenths with a floor of 2, so 1.0 becomes 0.8. The
            // slider gets the rupee value, because bindOptions uses a tenths scale only when
            // inputPrice is 0.1.
            val tenPriceFloat = CommonUtils.roundOff(selectedPrice * 10f)
            if (2f < tenPriceFloat) {
                var newTenPriceFloat = tenPriceFloat - 2f
                newTenPriceFloat = if (newTenPriceFloat >= 2f) newTenPriceFloat else 2f
                selectedPrice = CommonUtils.roundOff(newTenPriceFloat / 10f)
                binding.priceSlider.value = selectedPrice
                binding.priceSlider.postInvalidate()
                updatePriceTexts()
            }
            CommonUtils.printLog("AAAAAA1", "$selectedPrice")
        } else {
            // General mode subtracts the step and stops at minPrice. For example, min 0.5, step
            // 0.5 and price 1.0 give 0.5, and a further tap does nothing.
            val stepValue = priceStep ?: 1f
            if (minPrice < selectedPrice) {
                selectedPrice = if ((selectedPrice - stepValue) >= minPrice) {
                    (selectedPrice - stepValue)
                } else {
                    minPrice
                }

                selectedPrice = CommonUtils.roundOff(selectedPrice)
                // Update the price
                binding.priceSlider.value = selectedPrice

                binding.priceSlider.postInvalidate()  // Force redraw of the slider

                // Update the UI
                updatePriceTexts()
            }
        }
    }


    /**
     * Raises the price by one step. With priceStep 0.1 it adds stepSize tenths up to 99, so 9.8
     * becomes 9.9 and then stays there.
     */
    fun incrementPrice() {
        if (priceStep == 0.1f) {
            val tenPriceFloat = CommonUtils.roundOff(selectedPrice * 10f)
            if (99.0f > tenPriceFloat) {
                var newTenPriceFloat = if ((tenPriceFloat + stepSize) <= 99.0f) {
                    (tenPriceFloat + stepSize)
                } else {
                    99f
                }
                selectedPrice = CommonUtils.roundOff(newTenPriceFloat / 10f)
                binding.priceSlider.value = newTenPriceFloat
                binding.priceSlider.postInvalidate()
                updatePriceTexts()
            }
            CommonUtils.printLog("AAAAAA1", "$selectedPrice")
        } else if (priceStep == 0.2f) {
            // With priceStep 0.2 it adds 2 tenths with a cap of 98, which is 9.8 rupees. The
            // slider takes the rupee value, as in decrementPrice.
            val stepSize10f = CommonUtils.roundOff(priceStep!! * 10f)
            val tenPriceFloat = CommonUtils.roundOff(selectedPrice * 10f)
            if (98.0f > tenPriceFloat) {
                val tempPriceFloat = tenPriceFloat + stepSize10f
                var newTenPriceFloat = if ((tempPriceFloat) <= 98.0f) {
                    tempPriceFloat
                } else {
                    98f
                }
                selectedPrice = CommonUtils.roundOff(newTenPriceFloat / 10f)
                binding.priceSlider.value = selectedPrice
                binding.priceSlider.postInvalidate()
                updatePriceTexts()
            }
            CommonUtils.printLog("AAAAAA1", "$selectedPrice")
        } else {
            // General mode caps at marketPrice minus one step, with defaults of 10 and 1. For
            // example, market 10 and step 0.5 cap at 9.5, so 9.3 becomes 9.5.
            val maxValue = marketPrice?.toFloat() ?: 10.0f
            val stepValue = priceStep?.toFloat() ?: 1.0f
            val finalVal = maxValue - stepValue
            if (finalVal > selectedPrice) {
                val newValue = if ((selectedPrice + priceStep!!) <= finalVal) {
                    selectedPrice + priceStep!!
                } else {
                    finalVal
                }
                selectedPrice = newValue
                binding.priceSlider.value = selectedPrice
                binding.priceSlider.postInvalidate()
                updatePriceTexts()
            }
        }
    }


    /**
     * Rebuilds the sheet from a successful preview. It sets the price range, both option rows, the
     * chosen side's price, the count slider and the price slider with their listeners. It reads
     * bidOptions indexes 0 and 1, so it needs two options.
     */
    fun bindOptions(
        joiningPreviewDataResource: Resource<JoiningPreviewResponse>?
    ) {

        minPrice = inputPrice ?: 0f
        maxPrice = (marketPrice?.minus(minPrice.toFloat())) ?: 0f
        // This assignment is temporary; the side check below sets selectedPrice again.
        selectedPrice = initialPrice

        initialPrice = selectedOption?.bestPrice ?: inputPrice ?: 1f

        binding.contestCountInput.setText(formatValue(sliderValue))

        binding.option2LastTradedText.text = getString(R.string.last_traded_at) + ' ' +
                bidOptions?.get(1)?.displayPrice?.let { formatPrice(it) }

        binding.option1LastTradedText.text = getString(R.string.last_traded_at) + ' ' +
                bidOptions?.get(0)?.displayPrice?.let { formatPrice(it) }

        binding.option1Name.text = bidOptions?.get(0)?.name

        binding.option2Name.text = bidOptions?.get(1)?.name

        // Probability is displayPrice * 10 percent. For example, 6.5 shows 65%, and a missing
        // price shows 50%.
        binding.option1ProbabilityText.text = (bidOptions?.get(0)?.displayPrice?.times(10)
            ?.let { formatValue(it) } ?: "50") + '%'

        binding.option2ProbabilityText.text = (bidOptions?.get(1)?.displayPrice?.times(10)
            ?.let { formatValue(it) } ?: "50") + '%'

        // Side 2 takes the first option's bestPrice and any other side takes the second. The !!
        // throws when that bestPrice is null.
        if (selectedType == null || selectedType != 2) {
            val initPrice = bidOptions?.get(1)?.bestPrice
            selectedPrice = initPrice!!
        } else {

            val initPrice = bidOptions?.get(0)?.bestPrice
            selectedPrice = initPrice!!
        }

        updatePriceTexts()
        updateTypeColors(selectedType!!)

        if (getHindiLanguageStatus() && !selectedOption?.nameHindi.isNullOrEmpty()) {
            binding.selectedOptionText.text = (selectedOption?.nameHindi + " ₹" + selectedOption?.bestPrice)
        } else {
            binding.selectedOptionText.text = (selectedOption?.name + " ₹" + selectedOption?.bestPrice)
        }
        // The count slider starts at the current count, and minBidLimit mirrors that start value.
        // The top comes from max_bid_count.
        binding.contestSlider.valueFrom = sliderValue
        minBidLimit = sliderValue
        binding.contestSlider.valueTo = (arguments?.getInt("max_bid_count", 100) ?: 100).toFloat()
        maxBidCount = arguments?.getInt("max_bid_count", 100)

        // When the number of bids grows, the input box length limit grows with it
        val digitCount = maxBidCount?.let { countDigits(it) }!!
        if (digitCount > 0) {
            binding.contestCountInput.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(digitCount))
        }
        maxBidLimit = arguments?.getInt("max_bid_count", 100)?.toFloat() ?: 100F
        binding.contestSlider.stepSize = 1F
        binding.contestSlider.value = 1f
        binding.contestSlider.postInvalidate()

        // Each move writes the count to the input, which sets textSource to 2, and recalculates
        // the fee. Every bindOptions call adds one more such listener.
        binding.contestSlider.addOnChangeListener { slider, value, fromUser ->
            sliderValue = value
            binding.contestCountInput.setText("" + formatValue(value))
            updateFeeAndBalance()
        }

        updateAvailableContests(joiningPreviewDataResource)


        // When inputPrice is 0.1, the price slider works in tenths from 1 to 99 with step 1, so
        // price 6.5 sits at 65. An out-of-range price puts the thumb at 1.
        if (inputPrice == 0.1f) {
            binding.priceSlider.valueFrom = 1f
            binding.priceSlider.valueTo = 99f
            binding.priceSlider.stepSize = 1f
            if (binding.priceSlider.valueFrom <= (selectedPrice * 10f) && binding.priceSlider.valueTo >= (selectedPrice * 10f)) {
                binding.priceSlider.value = (selectedPrice * 10f)
            } else {
                binding.priceSlider.value = 1f
            }
        } else {
            // Otherwise the slider uses the rupee range minPrice to maxPrice with inputPrice as
            // its step, falling back to 0.5. An out-of-range price starts at inputPrice.
            binding.priceSlider.valueFrom = minPrice
            binding.priceSlider.valueTo = maxPrice

            binding.priceSlider.stepSize = inputPrice ?: 0.5f
            if (binding.priceSlider.valueFrom <= selectedPrice && binding.priceSlider.valueTo >= selectedPrice) {
                binding.priceSlider.value = selectedPrice
            } else {
                binding.priceSlider.value = inputPrice ?: 1f
            }
        }
        // Labels convert tenths back to rupees when inputPrice is 0.1, so 65 shows 6.5.
        binding.priceSlider.setLabelFormatter { value ->

            if (value == 0f) {
                "0"
            } else {
                if (inputPrice == 0.1f) {
                    (CommonUtils.roundOff(value / 10f)).toString()
                } else {
                    (CommonUtils.roundOff(value)).toString()
                }

            }
        }

        binding.priceSlider.postInvalidate()
        // Converts the slider value back to rupees the same way as the labels, then refreshes all
        // price-dependent text.
        binding.priceSlider.addOnChangeListener { slider, value, fromUser ->
            initialPrice = if (inputPrice == 0.1f) {
                CommonUtils.roundOff(value / 10f)
            } else {
                CommonUtils.roundOff(value)
            }
            selectedPrice = initialPrice
            updatePriceTexts()
        }
    }

    /**
     * Splits the text on "||" into adapter rows. For example, "Yes||No" gives two rows, and a null
     * text leaves the adapter null.
     */
    fun setOptionsList(question: String?) {

        val answers = question?.split("||")
        val optionsAdapter = answers?.let {
            QuestionOptionsAdapter(
                it, requireContext()
            )
        }
        binding.questionRecycler.adapter = optionsAdapter
    }


    /**
     * Shows the chosen option as its name and best price, using the Hindi name when the language
     * flag is on and that name is non-empty. The link offers the option the tag does not hold. It
     * then resets the count to 1, resets initialPrice and recalculates the fee.
     */
    fun updateSelectedOption() {
        if (getHindiLanguageStatus() && !selectedOption?.nameHindi.isNullOrEmpty()) {
            binding.selectedOptionText.text = (selectedOption?.nameHindi + " ₹" + selectedOption?.bestPrice)
        } else {
            binding.selectedOptionText.text = (selectedOption?.name + " ₹" + selectedOption?.bestPrice)
        }



        if (binding.selectedOptionText.tag == bidOptions?.last()?.optionId ?: "") {
            binding.selectedOptionText.setTextColor(ColorStateList.valueOf(resources.getColor(R.color.color_text_green_vis)))
            binding.changeOpinionText.text = fromHtml(
                "<u><i>Change your opinion to <b>${bidOptions?.first()?.name}</b></i></u>"
            )
        } else {
            binding.selectedOptionText.setTextColor(ColorStateList.valueOf(resources.getColor(R.color.color_text_green_vis)))
            binding.changeOpinionText.text = fromHtml(
                "<u><i>Change your opinion to <b>${bidOptions?.last()?.name}</b></i></u>"
            )
        }

        sliderValue = 1f
        initialPrice = selectedOption?.bestPrice ?: 1f
        binding.contestSlider.value = sliderValue
        updateFeeAndBalance()
    }

    /**
     * Applies a typed count within minBidLimit..maxBidLimit to both the slider and sliderValue.
     * Out-of-range values only show a message. Empty text is ignored, and non-numeric text throws
     * from toFloat.
     */
    fun validateAndApplyInput() {
        if (binding.contestCountInput.text.toString().isNotEmpty()) {
            val inputValue = binding.contestCountInput.text.toString().toFloat()
            if (inputValue < minBidLimit!!) {
                activity?.getString(R.string.min_contest_allowed)?.let {
                    showError(
                        it.replace("XX", "${minBidLimit!!.toInt()}")
                    )
                }
            } else if (inputValue > maxBidLimit!!) {
                activity?.getString(R.string.max_contest_allowed)?.let {
                    showError(
                        it.replace("XX", "$maxBidCount")
                    )
                }
            } else {
                binding.contestSlider.value = binding.contestCountInput.text.toString().toFloat()
                sliderValue = binding.contestCountInput.text.toString().toFloat()
                updateFeeAndBalance()
            }
        }
    }


    /**
     * Side 2 highlights the first option in green with the true slider color. Any other side
     * highlights the second in red with the false color.
     */
    @SuppressLint("UseCompatLoadingForColorStateLists")
    fun updateTypeColors(selectedTabIndex: Int) {

        if (selectedTabIndex == 2) {
            binding.optionTabLayout.setBackgroundTintList(resources.getColorStateList(R.color.white))
            binding.contestSlider.setTrackActiveTintList(resources.getColorStateList(R.color.true_slider_color))
            binding.contestSlider.setThumbTintList(resources.getColorStateList(R.color.true_slider_color))
            binding.priceSlider.setThumbTintList(resources.getColorStateList(R.color.true_slider_color))
            binding.priceSlider.setTrackActiveTintList(resources.getColorStateList(R.color.true_slider_color))
            binding.bid1.setBackgroundTintList(resources.getColorStateList(R.color.green_500))
            binding.bid2.setBackgroundTintList(resources.getColorStateList(R.color.activity_bg))
            binding.option1Name.setTextColor(androidx.core.content.ContextCompat.getColor(requireContext(), R.color.white))
            binding.option2Name.setTextColor(androidx.core.content.ContextCompat.getColor(requireContext(), R.color.color_black_vis))
        } else {
            binding.optionTabLayout.setBackgroundTintList(resources.getColorStateList(R.color.white))
            binding.priceSlider.setThumbTintList(resources.getColorStateList(R.color.false_slider_color))
            binding.contestSlider.setThumbTintList(resources.getColorStateList(R.color.false_slider_color))
            binding.contestSlider.setTrackActiveTintList(resources.getColorStateList(R.color.false_slider_color))
            binding.priceSlider.setTrackActiveTintList(resources.getColorStateList(R.color.false_slider_color))
            binding.bid2.setBackgroundTintList(resources.getColorStateList(R.color.red_500))
            binding.bid1.setBackgroundTintList(resources.getColorStateList(R.color.activity_bg))
            binding.option1Name.setTextColor(androidx.core.content.ContextCompat.getColor(requireContext(), R.color.color_black_vis))
            binding.option2Name.setTextColor(androidx.core.content.ContextCompat.getColor(requireContext(), R.color.white))
        }
    }

    /**
     * Shows the price, and the probability as price * 10 percent, so 6.5 gives 65%. It then
     * refreshes the fee and the available contest count.
     */
    fun updatePriceTexts() {
        binding.selectedPriceText.text = "₹${formatPrice(selectedPrice)}"
        binding.availablePriceText.text = "available at ₹${formatPrice(selectedPrice)}"

        binding.probabilityText.text = "₹${formatPrice(selectedPrice)} joining price" + " = " + formatValue(
            (selectedPrice * 10)
        ) + "% " + "probability"
        updateFeeAndBalance()
        updateAvailableContests(previewResource)
    }

    /**
     * Shows the teams row only when both short names exist. Each flag loads from the base path
     * plus the flag name with full disk caching and a default placeholder.
     */
    fun updateTeamLogos() {
        if (matchDetail != null && (matchDetail?.teamAShortName != null) && (matchDetail?.teamBShortName != null)) {
            binding.teamsLayout.visibility = View.VISIBLE
            Glide.with(requireContext()).load(teamImageBaseUrl + matchDetail?.teamAFlag)
                .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL).placeholder(R.mipmap.icon_default).dontAnimate().into(binding.teamAFlag)

            binding.teamAName.text = matchDetail?.teamAShortName

            Glide.with(requireContext()).load(teamImageBaseUrl + matchDetail?.teamBFlag)
                .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL).placeholder(R.mipmap.icon_default).dontAnimate().into(binding.teamBFlag)

            binding.teamBName.text = matchDetail?.teamBShortName
        } else {
            binding.teamsLayout.visibility = View.GONE
        }

    }

    /**
     * Float arguments go through toString, so missing arguments give null instead of 0. It then
     * sets the price step mode, wires the side buttons, steppers and link, fills the texts, and
     * finally loads the preview.
     */
    @SuppressLint("SetTextI18n")
    fun readArguments() {
        questionHindi = arguments?.getString("question_hindi")
        question = arguments?.getString("question")
        marketPrice = arguments?.getFloat("market_price").toString().toFloatOrNull()
        inputPrice = arguments?.getFloat("input_price").toString().toFloatOrNull()
        marketId = arguments?.getString("market_id")
        rakePercent = arguments?.getFloat("rake_percent").toString().toFloatOrNull()
        bidOptions = arguments?.getSerializable("bid_option") as? ArrayList<OptionsItem>
        pollImage = arguments?.getString("poll_image")
        sportName = arguments?.getString("sport_name")
        tagName = arguments?.getString("tagname")
        selectedOption = arguments?.getSerializable("place_bid_type") as? OptionsItem
        matchDetail = arguments?.getSerializable("ACTIVE_POLLS_ITEM") as? MatchDetail
        teamImageBaseUrl = "https://image.fantasyapp.example/team_images/"
        totalBids = arguments?.getInt("tot_bid")
        serverTime = arguments?.getLong("SERVER_TIME")
        closingTime = arguments?.getString("CLOSING_TIME")
        pollType = arguments?.getString("poll_type")
        priceStep = inputPrice
        if (priceStep == 0.1f) stepSize = CommonUtils.roundOff(priceStep!! * 10f)
        CommonUtils.getTimeDifference(CommonUtils.convertServerTime(serverTime ?: 0L), closingTime)

        // Ignored when side 2 is already active. Otherwise it resets the count, loads the first
        // option's preview and recolors.
        binding.bid1.setOnClickListener {
            if (selectedType == null || selectedType != 2) {
                sliderValue = 1f
                loadPreview(2)
                updateTypeColors(2)
            }
        }
        // The same for side 1 and the second option.
        binding.bid2.setOnClickListener {
            if (selectedType == null || selectedType != 1) {
                sliderValue = 1f
                loadPreview(1)
                updateTypeColors(1)

            }
        }
        binding.clDecrement.setOnClickListener {
            decrementPrice()
        }
        binding.clIncrement.setOnClickListener {
            incrementPrice()
        }
        binding.descriptionLink.setOnClickListener {
            val intent = Intent(activity, StaticContentWebViewActivity::class.java)
            intent.putExtra("load_static_url", 23)
            startActivity(intent)
        }
        // The label uses the plural only for counts above 1.
        if (totalBids ?: 0 > 1) {
            binding.tradesText.text =
                "${totalBids?.let { formatNumber(it) }?.plus(" Trades")}"
        } else {
            binding.tradesText.text = "${
                totalBids?.let { formatNumber(it) }.plus(" Trade")
            }"
        }


        // The Hindi question is used only when the flag is on and the text is non-empty.
        if (getHindiLanguageStatus()) {
            if (questionHindi.isNullOrEmpty()) {
                setOptionsList(question)
            } else {
                setOptionsList(questionHindi)
            }
        } else {
            setOptionsList(question)
        }
        // The tag is set first, because updateSelectedOption compares it with the last option's
        // id.
        binding.selectedOptionText.tag = selectedOption?.optionId
        updateSelectedOption()
        initialPrice = selectedOption?.bestPrice ?: inputPrice ?: 1f
        updateFeeAndBalance()
        binding.contestSlider.value = 1f

        // XX becomes the rake percent, or the default 10 when it is null. The English branch edits
        // the text already in the view.
        if (getHindiLanguageStatus()) {
            var content = getString(R.string._10_platform_fee_will_be_charged_on_net_winnings_hi)
            binding.platformFeeText.text =
                content.replace("XX", rakePercent?.let { formatValue(it) } ?: formatValue(rakeDefault).toString())
        } else {
            binding.platformFeeText.text = binding.platformFeeText.text.toString()
                .replace("XX", rakePercent?.let { formatValue(it) }
                    ?: formatValue(rakeDefault).toString())
        }
        rakeDefault = rakePercent ?: 10f
        updateTeamLogos()
        if (bidOptions != null) {
            // selectedOption must match one of bidOptions by optionId. first throws
            // NoSuchElementException otherwise. Its side is given as bid1/bid2 give it: the first
            // option 2, any other 1.
            loadPreview(bidOptions?.first {
                selectedOption?.optionId == it.optionId
            }?.optionId!!.let { if (it == bidOptions?.first()?.optionId) 2 else 1 })
        }
    }


    /**
     * Merges the preview's wallet into the stored user JSON and recomputes total_cash as the sum
     * of the three amounts.
     */
    fun updateWalletInfo(userBallence: Wallet) {
        val thisUserInfo = gson.fromJson(
            AppPreference.INSTANCE.getThisUserInfo(), ProfileChildResponseBean::class.java
        )
        thisUserInfo.unused_amount = userBallence.unused_amount.toString()
        thisUserInfo.credits = userBallence.credits.toString()
        thisUserInfo.bonus_cash = userBallence.bonus_cash.toString()
        thisUserInfo.total_cash =
            (thisUserInfo.unused_amount.toFloat() + thisUserInfo.credits.toFloat() + thisUserInfo.bonus_cash.toFloat()).toString()
        saveThisUser(thisUserInfo)
    }


    /**
     * Stores the user information as JSON in the preferences.
     */
    fun saveThisUser(thisUser: ProfileChildResponseBean) {
        val userInfoGsonString = Gson().toJson(thisUser)
        AppPreference.INSTANCE.setThisUserInfo(userInfoGsonString)
    }

    /**
     * Shows the message for 2000 ms. Each call posts its own hide, so an earlier hide can clear a
     * later message sooner.
     */
    fun showError(errorText: String) {
        binding.errorText.visibility = View.VISIBLE
        binding.errorText.text = errorText
        Handler().postDelayed({ // Hides the error once the delay is over
            binding.errorText.visibility = View.GONE
            binding.errorText.text = ""
        }, 2000)
    }

}
