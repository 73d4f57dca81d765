/*
 * Bottom sheet where the user sets a price and sells bids they hold on one market option, with a
 * summary of bid count, investment, current value and gains. With order type "2" every figure
 * comes from the arguments and the slider is set up at once; for any other type it first fetches a
 * sell confirmation through LivePollViewModel and fills the figures through selectOption. Moving
 * the slider changes sellPrice and refreshSummary recomputes gains. The sell button posts a
 * PlaceSellRequestBid carrying the chosen price and the toggle's sellmode; on success it hands the
 * response to onClicked, logs analytics and dismisses.
 */
package com.brareno.skillpool.ui.bottomsheets

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Intent
import android.content.res.Resources
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import com.brareno.Activities.WebViewActivity
import com.brareno.R
import com.brareno.skillpool.Resource
import com.brareno.skillpool.hindiLanguageStatus
import com.brareno.skillpool.preventDouble
import com.brareno.skillpool.registerOnClickListener
import com.brareno.skillpool.model.BaseResponseKotlin
import com.brareno.skillpool.model.PlaceBidResponse
import com.brareno.skillpool.model.PlaceSellRequestBid
import com.brareno.skillpool.model.SellOrderConfirmationResponseBean
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.slider.Slider
import app.poll.viewmodel.LivePollViewModel
import com.brareno.skillpool.formatAmount
import com.brareno.skillpool.formatPrice
import com.brareno.skillpool.observeResource
import app.dialog.DialogHelper
import com.brareno.AppPrefrences.AppPreference
import analytics.Analytics
import app.ui.binding.SellOrderBinding

/**
 * Acts as its own click listener, so registerOnClickListener sends every registered view to the
 * single onClick below, which tells them apart by identity.
 */
class SellOrderBottomFragment : BottomSheetDialogFragment(), View.OnClickListener {
    private lateinit var livePollViewModel: LivePollViewModel
    private lateinit var binding: SellOrderBinding
    /**
     * Set only by a successful confirmation fetch; selectOption reads option prices, bid counts,
     * investments and average buy prices from it.
     */
    var confirmationResponse: SellOrderConfirmationResponseBean? = null
    // 1 while the toggle is unselected, 0 while it is selected
    private var sellmode = 0
    /**
     * Pending count from the arguments; refreshSummary shows the pending row, divider and info
     * only while it is above zero.
     */
    private var pendingForSell = 0
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set in onCreate so the custom theme is in place before onCreateDialog reads theme.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.CustomBottomSheetDialogTheme)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = BottomSheetDialog(requireContext(), theme)
        dialog.behavior.setState(3) // Fully expanded
        dialog.behavior.setPeekHeight(Resources.getSystem().displayMetrics.heightPixels) // Set peek height

        // With the peek height equal to the screen height and the collapsed state skipped, the
        // sheet opens at full height and dragging it down hides it instead of leaving a partly
        // shown sheet.
        dialog.behavior.setSkipCollapsed(true)
        return dialog
    }

    @SuppressLint("SetTextI18n")
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = SellOrderBinding.inflate(inflater, container, false)
        // The toggle's selected state and sellmode start out matching, and onClick always flips
        // both together.
        binding.sellModeToggle.isSelected = false
        sellmode = 1
        // Must run before fetchConfirmation below, which calls into the view model.
        initializedViewModel()

        registerOnClickListener(
            this,
            binding.closeButton,
            binding.cancelButton,
            binding.sellButton,
            binding.tvHowItWorks,
            binding.sellModeToggle
        )


        // Slider value change listener
        binding.slider.addOnChangeListener { slider, value, fromUser ->
            onSliderChanged(slider, value, fromUser)
        }
        // Without arguments nothing is read and nothing is fetched, so the fields keep their
        // initial values.
        arguments?.let { bundle ->
            this.marketId = bundle.getString("market_id")
            this.orderType = bundle.getString("order_type")
            this.optionType = bundle.getString("option_type")
            this.marketPrice = bundle.getFloat("market_price")
            this.inputPrice = bundle.getFloat("input_price")
            this.question = bundle.getString("question")
            // Order type "2" takes every figure from the caller and makes no network call.
            if (orderType == "2") {
                this.bidOption = bundle.getInt("bid_option")
                pendingForSell= bundle.getInt("pending or pending for sell")
                this.bidId = bundle.getString("bid_id_1")
                this.parentBuyOrder = bundle.getString("parent_buy_order")
                this.maxBidCount = bundle.getInt("max_bid_count")
                this.investment = bundle.getFloat("investment")
                this.currentValue = bundle.getFloat("current_value")
                this.gains = bundle.getFloat("gains")
                this.buyPrice = bundle.getFloat("buy_price")
                this.sellPrice = bundle.getFloat("sell_prise")
                // Range runs from inputPrice to marketPrice minus inputPrice in steps of
                // inputPrice; for example inputPrice 0.5 and marketPrice 10 give 0.5 to 9.5 with
                // 19 positions, and sellPrice has to sit on one of them for the Material slider to
                // accept it.
                binding.slider.valueFrom = inputPrice ?: 0f
                binding.slider.setValueTo((marketPrice ?: 10f) - (inputPrice ?: 1f))
                binding.slider.setStepSize(inputPrice ?: 1f)
                // getFloat returns 0 for a missing key, so sellPrice is never null here.
                binding.slider.setValue(sellPrice!!)
                binding.slider.postInvalidate()
                // Shows the summary from the passed-in figures right away.
                refreshSummary()



            } else {
                // Only the pending count is read here; bid count, prices and investment come from
                // the confirmation response.
                pendingForSell= bundle.getInt("pending or pending for sell")

                fetchConfirmation()
            }


        }


        return binding.root
    }

    /**
     * These initial values hold only until onCreateView reads the arguments; getString there
     * yields null for missing keys, while getInt and getFloat yield 0.
     */
    private var bidId: String? = ""
    private var optionType: String? = "1"
    private var inputPrice: Float? = 0.5f
    private var marketPrice: Float? = 0.0f
    private var quantity = 1
    private var parentBuyOrder: String? = ""
    var question: String? = ""
    private var marketId: String? = ""
    private var orderType: String? = ""
    var maxBidCount: Int? = 0
    var bidOption: Int? = 0
    private var buyPrice: Float? = 0f
    private var sellPrice: Float? = 0f
    private var gains: Float? = 0f
    var investment: Float? = 0f
    var currentValue: Float? = 0f
    /**
     * Recomputes gains as bid count times sellPrice minus investment, then writes every summary
     * label. Example: 4 bids at a sell price of 6.5 with an investment of 20 give 26 − 20 = 6,
     * shown in green with a plus sign. maxBidCount and investment must not be null. currentValue
     * is shown as stored and is not recomputed here.
     */
    fun refreshSummary() {
        val averageBuyingPriceOption1 =
            maxBidCount!!.toFloat() * (sellPrice ?: 0f)
        gains = averageBuyingPriceOption1 - investment!!
        // With no bids the sell price shows as zero instead of the slider value.
        if ((maxBidCount ?: 0) > 0) {

            binding.tvSellPrice.text =
                "\u20B9" + sellPrice?.let { formatAmount(it) }

        } else {
            binding.tvSellPrice.text =
                "\u20B9" + "0"
        }
        // Zero gains show in the normal text color without a currency prefix; a negative value is
        // printed through its absolute value after a minus sign, so −3.25 appears as minus,
        // prefix, then 3.25.
        if (gains!! == 0f) {
            binding.tvGains.setTextColor(
                this.resources
                    .getColor(R.color.app_text)
            )
            binding.tvGains.text = gains?.let { formatAmount(it) }
                .toString()
        } else {
            if (gains!! > 0) {
                binding.tvGains.setTextColor(
                    this.resources.getColor(R.color.gains_green_text_color)
                )
                binding.tvGains.text = "+\u20B9" + gains?.let { formatAmount(it) }
            } else {
                binding.tvGains.setTextColor(this.resources.getColor(R.color.red_looser_text_dark))
                binding.tvGains.text = "-\u20B9" + formatAmount(kotlin.math.abs(gains!!))
            }
        }
        binding.tvInvestment.text = "\u20B9" + investment?.let { formatAmount(it) }
        binding.tvCurrentValue.text = "\u20B9" + currentValue?.let { formatAmount(it) }
        binding.tvBidCount.text = "" + maxBidCount
        binding.tvBuyPrice.text = "\u20B9" + buyPrice?.let { formatAmount(it) }
        // The whole pending section is toggled together, so the row, divider and info are either
        // all shown or all hidden.
        if (pendingForSell>0)
        {
            binding.pendingLayout.visibility=View.VISIBLE
            binding.tvPendingCount.setText("${pendingForSell}")
            binding.pendingDivider.visibility=View.VISIBLE
            binding.pendingInfo.visibility=View.VISIBLE
        }else{
            binding.pendingLayout.visibility=View.GONE
            binding.pendingDivider.visibility=View.GONE
            binding.pendingInfo.visibility=View.GONE

        }
    }


    /**
     * Option 1 reads the first market option and the fields ending in 1; option 2 reads the second
     * or last option and the fields ending in 2; any other id changes nothing. Example for option
     * 1: contest_option1 3, display price 7 and investmentOpion1 15 give currentValue 21 and gains
     * 6.
     */
    fun selectOption(optionId: Int) {
        if (optionId == 1) {
            sellPrice = confirmationResponse?.response?.market?.options?.get(0)?.displayPrice

            val averageBuyingPriceOption1 =
                (confirmationResponse?.response?.contest_option1?.toFloat() ?: 0f) * (confirmationResponse?.response?.market?.options?.let {
                    it.first()
                }?.displayPrice!!)
            gains = averageBuyingPriceOption1 - (confirmationResponse?.response?.investmentOpion1
                ?: 0f)
            bidOption =
                confirmationResponse?.response?.market?.options?.let {
                    it.first()
                }?.optionId
            maxBidCount = confirmationResponse?.response?.contest_option1

            investment = confirmationResponse?.response?.investmentOpion1
            // Current value is the bid count times the display price of the option picked by
            // first(). The !! throws if the response has no options.
            currentValue = averageBuyingPriceOption1

            buyPrice = confirmationResponse?.response?.averageBuyingPriceOption1
            // refreshSummary below recomputes gains from the same count, price and investment and
            // sets the color and text again.
            if ((gains ?: 0) == 0) {
                binding.tvGains.setTextColor(this.resources.getColor(R.color.app_text))
            } else {
                if (gains!! > 0) {
                    binding.tvGains.setTextColor(
                        this.resources.getColor(R.color.gains_green_text_color)
                    )
                } else {
                    binding.tvGains.setTextColor(this.resources.getColor(R.color.red_looser_text_dark))
                }
            }
            // sellPrice was just set to the option's display price, so the gains recomputed here
            // agree with the value derived above.
            refreshSummary()
        } else if (optionId == 2) {
            // Mirrors the option 1 branch using the second option and the fields ending in 2.
            sellPrice = confirmationResponse?.response?.market?.options?.get(1)?.displayPrice

            val averageBuyingPriceOption1 =
                (confirmationResponse?.response?.contest_option2?.toFloat() ?: 0f) * (confirmationResponse?.response?.market?.options?.let {
                    it.last()
                }?.displayPrice!!)
            gains = averageBuyingPriceOption1 - (confirmationResponse?.response?.investmentOpion2
                ?: 0f)
            bidOption =
                confirmationResponse?.response?.market?.options?.let {
                    it.last()
                }?.optionId
            maxBidCount = confirmationResponse?.response?.contest_option2

            investment = confirmationResponse?.response?.investmentOpion2
            currentValue = averageBuyingPriceOption1

            buyPrice = confirmationResponse?.response?.averageBuyingPriceOption2
            if ((gains ?: 0) == 0) {
                binding.tvGains.setTextColor(this.resources.getColor(R.color.app_text))
            } else {
                if (gains!! > 0) {
                    binding.tvGains.setTextColor(
                        this.resources.getColor(R.color.gains_green_text_color)
                    )
                } else {
                    binding.tvGains.setTextColor(this.resources.getColor(R.color.red_looser_text_dark))
                }
            }
            refreshSummary()
        }

    }

    /**
     * Shows the spinner, then asks for a confirmation carrying only marketId and optionType, with
     * the bid fields left null; handleConfirmationResult hides the spinner and takes over.
     */
    private fun fetchConfirmation() {
        showProgress()
        val headerMap: HashMap<String, String> =
            HashMap()
        // Headers are rebuilt on each call, so the current access token from AppPreference is
        // used.
        headerMap["Authorization"] = "Bearer ${AppPreference.INSTANCE.newAccessToken}"
        headerMap["Content-Type"] = "application/json"


        val bidBeanRequest = PlaceSellRequestBid(
            marketId,
            null, null, optionType
        )

        val mLiveData = livePollViewModel.fetchSellConfirmation(
            headerMap,
            bidBeanRequest, requireActivity()
        )
        mLiveData?.let {
            observeResource(
                it,
                viewLifecycleOwner
            ) { resource: Resource<Any> -> handleConfirmationResult(resource) }
        }
    }

    /**
     * No-op until a caller sets it; it runs once for each successful sell, before the sheet
     * dismisses.
     */
    var onClicked: (PlaceBidResponse) -> Unit = {}

    /**
     * The property's own setter already has the JVM name setOnClicked with the same parameter
     * type, so this function needs a different JVM name to compile.
     */
    @JvmName("setOnClickedCallback")
    fun setOnClicked(callback: (PlaceBidResponse) -> Unit) {
        onClicked = callback
    }
    /**
     * Sends the slider's sellPrice and the toggle's sellmode along with the bid identifiers; a
     * null bidOption is sent as the text "null" because toString is called on it.
     */
    private fun placeBid() {
        showProgress()
        val headerMap: HashMap<String, String> =
            HashMap()
        headerMap["Authorization"] = "Bearer ${AppPreference.INSTANCE.newAccessToken}"
        headerMap["Content-Type"] = "application/json"



        var bidBeanRequest = PlaceSellRequestBid(
            marketId, bidId,
            "", bidOption.toString(), orderType,
            sellPrice, sellmode
        )


        val mLiveData = livePollViewModel.placeSellBid(
            headerMap,
            bidBeanRequest, requireActivity()
        )
        mLiveData?.let {
            observeResource(
                it,
                viewLifecycleOwner
            ) { resource: Resource<Any> -> handlePlaceBidResult(resource) }
        }
    }

    /**
     * On success the response is stored and applied before the slider is configured, so setValue
     * receives the display price that selectOption picked. optionType must parse as an integer, or
     * toInt throws.
     */
    private fun handleConfirmationResult(resource: Resource<Any>) {
        hideProgress()
        when (resource.status) {
            Resource.Status.SUCCESS -> {
                confirmationResponse = resource.data as SellOrderConfirmationResponseBean
                this.optionType?.let { selectOption(it.toInt()) }
                // inputPrice and marketPrice were read from the arguments before the order type
                // branch, so the range matches the one used for order type "2".
                binding.slider.valueFrom = inputPrice ?: 0f
                binding.slider.setValueTo((marketPrice ?: 10f) - (inputPrice ?: 1f))
                binding.slider.setStepSize(inputPrice ?: 1f)
                binding.slider.setValue(sellPrice!!)
                binding.slider.postInvalidate()
            }

            // The body's message wins over the resource message; the sheet closes only when some
            // message exists to show.
            Resource.Status.ERROR -> {
                val data: SellOrderConfirmationResponseBean? =
                    resource.data as SellOrderConfirmationResponseBean?
                val msg = data?.message ?: resource.message
                msg?.let {
                    DialogHelper.getInstance().showMessage(
                        context, false, it
                    )
                    dismiss()
                }

            }

            Resource.Status.LOADING -> TODO()
            // The no-internet dialog leaves the sheet open.
            Resource.Status.NOINTERNET -> {
                DialogHelper().showNoInternet(context)
            }
            else -> {}
        }
    }

    /**
     * Hides the spinner whatever the outcome. Success hands the response to the caller, logs
     * analytics and closes the sheet; an error shows its message and keeps the sheet open so the
     * user can try again.
     */
    private fun handlePlaceBidResult(resource: Resource<Any>) {
        hideProgress()
        when (resource.status) {
            Resource.Status.SUCCESS -> {
                val response = resource.data as PlaceBidResponse
                onClicked.invoke(response)
                // These locals shadow the fields with string copies for analytics; any null field
                // turns into the text "null".
                var maxBidCount = maxBidCount.toString()
                var bidOption = bidOption.toString()
                var buyPrice = buyPrice.toString()
                var sellPrice = sellPrice.toString()
                var question = question
                var marketId = marketId
                var bidId = bidId
                // Only an empty bidId takes the plain sell event; a null bidId is not equal to ""
                // and goes to the per-bid event.
                if (bidId == "") {
                    Analytics.trackSellOrder(
                        maxBidCount,
                        sellPrice,
                        question,
                        marketId
                    )

                } else {
                    Analytics.trackSellOrderForBid(
                        maxBidCount,
                        bidOption,
                        buyPrice,
                        sellPrice,
                        question,
                        marketId,
                        bidId
                    )
                }

                dismiss()
            }

            Resource.Status.ERROR -> {
                val data: BaseResponseKotlin? = resource.data as PlaceBidResponse?
                (data?.message ?: resource.message)?.let { it1 ->
                    DialogHelper.getInstance().showMessage(
                        context, false,
                        it1
                    )
                }
            }

            Resource.Status.LOADING -> TODO()
            Resource.Status.NOINTERNET -> {
                DialogHelper().showNoInternet(context)
            }

            else -> {}
        }
    }


    /**
     * Null numbers are stored as 0 and strings are stored as given. The keys have to match the
     * ones onCreateView reads, spelling included.
     */
    companion object {
        fun newInstance(
            marketId: String?, bidOption: Int?, bidId: String?, parentBuyOrder: String?,
            orderType: String, maxBidCount: Int?, investment: Float?, currentValue: Float?, gains: Float?, buyPrice: Float?,sellPrice: Float?,
            pendingForSell :Int?,optionType :String?,marketPrice :Float?,inputPrice :Float?,question :String?
        ): SellOrderBottomFragment {
            return SellOrderBottomFragment().apply {
                val bundle = Bundle()
                bundle.putString("market_id", marketId)
                bundle.putString("order_type", orderType)
                bundle.putString("option_type", optionType)
                bundle.putInt("bid_option", bidOption ?: 0)
                bundle.putString("bid_id_1", bidId)
                bundle.putString("parent_buy_order", parentBuyOrder)
                bundle.putInt("pending or pending for sell", pendingForSell ?: 0)
                bundle.putInt("max_bid_count", maxBidCount ?: 0)
                bundle.putFloat("investment", investment ?: 0f)
                bundle.putFloat("current_value", currentValue ?: 0f)
                bundle.putFloat("gains", gains ?: 0f)
                bundle.putFloat("buy_price", buyPrice ?: 0f)
                bundle.putFloat("sell_prise", sellPrice ?: 0f)
                bundle.putFloat("market_price", marketPrice ?: 0f)
                bundle.putFloat("input_price", inputPrice ?: 0f)
                bundle.putString("question", question)
                arguments = bundle
            }
        }
    }

    /**
     * fromUser is ignored, so dragging and programmatic setValue calls both update sellPrice and
     * the summary.
     */
    fun onSliderChanged(slider: Slider, value: Float, fromUser: Boolean) {

        binding.tvSliderPrice.setText("\u20B9" + formatPrice(value))
        sellPrice = value
        refreshSummary()
    }
    fun showProgress() {
        binding.progressBar.visibility = View.VISIBLE
    }

    fun hideProgress() {
        binding.progressBar.visibility =  View.GONE
    }
    /**
     * Scoped to this fragment, so the view model and its requests belong to this sheet alone.
     */
    fun initializedViewModel() {


        livePollViewModel =
            ViewModelProvider(this).get(LivePollViewModel::class.java)
    }
    override fun onClick(v: View) {
        // Every click goes through preventDouble, so the sell button in particular is shielded
        // from repeated taps.
        preventDouble {
            when (v) {
                binding.closeButton -> {
                    dismiss()
                }


                binding.cancelButton -> {
                    dismiss()
                }

                binding.sellButton -> {
                    placeBid()
                }

                binding.tvHowItWorks -> {
                    var url = "https://help.example/how-bid-selling-works/en/index.html"

                    // The language flag picks the Hindi version of the help page, which
                    // WebViewActivity opens from the webview_url extra.
                    url = if (hindiLanguageStatus) {
                        url.replace("en", "hi", false)
                    } else {
                        url
                    }
                    val intentFaq = Intent(requireActivity(), WebViewActivity::class.java)
                    intentFaq.putExtra("webview_url", url)
                    startActivity(intentFaq)
                }

                 // Flips the selected state and sellmode together; the new mode takes effect only
                 // with the next placeBid.
                 binding.sellModeToggle-> {
                    if (binding.sellModeToggle.isSelected) {
                        binding.sellModeToggle.isSelected = false

                        sellmode = 1
                    } else {
                        binding.sellModeToggle.isSelected = true

                        sellmode = 0
                    }
                }
            }
        }
    }


}
