/*
 * A bottom sheet where the user picks one of a poll market's options, sets a per-contest price and
 * a number of contests, sees the total cost and balance warnings, and submits a bid. newInstance
 * packs the inputs into the arguments Bundle, and onViewCreated wires the click listeners, reads
 * the arguments back and seeds the selected option and price. After that, the text watchers and
 * button clicks change currentPrice and contestCount, and most paths end in updateSummary, which
 * reloads the cached user profile from AppPreference each time. Submitting sends the bid through
 * LivePollViewModel and observes the result. On success it rewrites the cached balances, calls
 * resultCallback and dismisses the sheet.
 */
package com.brareno.skillpool.ui.bottomsheets

import android.app.Dialog
import android.content.res.ColorStateList
import android.content.res.Resources
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import com.brareno.Activities.BaseActivity
import com.brareno.AppPrefrences.AppPreference
import com.brareno.bean.responsebean.ProfileChildResponseBean
import com.brareno.R
import com.brareno.addmoney.BottomSheetAddMoney
import com.brareno.skillpool.Resource
import com.brareno.skillpool.fromHtml
import com.brareno.skillpool.model.Option
import com.brareno.skillpool.model.OptionsItem
import com.brareno.skillpool.model.PlaceBidRequest
import com.brareno.skillpool.model.PlaceBidResponse
import com.brareno.skillpool.ui.mypolls.MyPollsFragment
import com.bumptech.glide.Glide
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.gson.Gson
import app.analytics2.CleverTapEvents
import app.ui.binding.PlaceBidBinding
import app.dialog.DialogHelper
import app.valviVo.adapter.PriceFormatter
import com.brareno.skillpool.TextHelper
import app.poll.viewmodel.LivePollViewModel
import app.util.IntRangeInputFilter
import java.math.BigDecimal
import java.math.RoundingMode

class PlacePoleBidBottomFragment : BottomSheetDialogFragment(), View.OnClickListener {
    private lateinit var binding: PlaceBidBinding
    /**
     * Per-contest bid price in rupees. The price watcher and the increase button cap it at
     * marketPrice minus inputPrice, and the decrease button never takes it below inputPrice.
     */
    private var currentPrice = 0f
    /**
     * Number of contests, kept at 1 or more. The decrease button and the typed-input check both
     * enforce that floor.
     */
    private var contestCount = 1
    /**
     * Upper reference for the price. Used both for the price cap and for the (marketPrice -
     * currentPrice) × contestCount figure in the summary.
     */
    private var marketPrice: Float? = null
    /**
     * Price step for the increase and decrease buttons, and also the gap kept below marketPrice
     * when capping the price.
     */
    private var inputPrice: Float? = null
    /**
     * newInstance stores 0 when no value is passed, so this is non-null whenever arguments are
     * present.
     */
    private var rakePercent: Float? = null
    /**
     * Starts at 10 but is overwritten at the end of readArguments, after the fee has already been
     * written into lowBalanceMsg.
     */
    private var platformFeePercent = 10f
    private var question: String? = null
    private lateinit var livePollViewModel: LivePollViewModel
    private var userImagePath: String? = null
    /**
     * Wallet totals below this amount show the top-up prompt in updateSummary.
     */
    private val minimumBidAmount = 10
    private var selectedOption: OptionsItem? = null
    /**
     * The first item is treated as the positive option for colouring. Toggling picks the first
     * item whose id differs from the current one.
     */
    private var bidOptions: ArrayList<OptionsItem>? = null
    private val gson = Gson()
    private var marketId: String? = null
    private var sportName: String? = null

    /**
     * Called with the response body after a successful bid, just before the sheet dismisses
     * itself.
     */
    var resultCallback: (PlaceBidResponse?) -> Unit = {}

    /**
     * The var's own setter already compiles to setResultCallback with the same parameter type, so
     * this function needs a different JVM name to avoid a signature clash.
     */
    @JvmName("setResultCallbackListener")
    fun setResultCallback(callback: (PlaceBidResponse?) -> Unit) {
        resultCallback = callback
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The theme set here is the one onCreateDialog passes to BottomSheetDialog.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.CustomBottomSheetDialogTheme)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = PlaceBidBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setClickListeners(
            binding.btnWithdraw,
            binding.btnDecreaseContest,
            binding.btnIncreaseContest,
            binding.btnIncreasePrice,
            binding.btnDecreasePrice,
            binding.btnSubmit,
            binding.closeIcon,
            binding.changeOpinion,
            binding.lowBalanceMsg,
            binding.yesNoButton
        )
        initializedViewModel()
        // The watchers below are attached after this call, so the initial setText calls inside
        // readArguments run before any watcher exists.
        readArguments()

        binding.tvCurrentContest.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // A null result covers empty or non-numeric text, which falls back to 1.
                val integer = s.toString().toIntOrNull()
                // Only user edits, made while the field has focus, are normalised. For example,
                // typing "0" or clearing the field rewrites it to "1". Programmatic updates from
                // the buttons skip this block.
                if (binding.tvCurrentContest.hasFocus()) {
                    contestCount = integer ?: 1
                    contestCount = if (contestCount > 0 && integer != null) integer else 1
                    TextHelper.setText(binding.tvCurrentContest, contestCount.toString())
                    // Moves the cursor to the end of the rewritten number so typing can continue.
                    binding.tvCurrentContest.setSelection(contestCount.toString().length)
                }
                updateSummary()

            }

            override fun afterTextChanged(s: Editable?) {
            }
        })
        binding.tvCurrentPrice.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // The field shows the price with a leading rupee sign
                val cPrice = s.toString().split("₹").last().toFloatOrNull() ?: 0f
                if (binding.tvCurrentPrice.hasFocus()) {
                    currentPrice = cPrice
                    // Caps the typed price. For example, with marketPrice 100 and inputPrice 5,
                    // typing 98 is clamped to 95 and a toast names the 95 limit.
                    if (currentPrice > (marketPrice?.minus(inputPrice ?: 0f) ?: 0f)) {
                        currentPrice = marketPrice?.minus(inputPrice ?: 0f) ?: 0f
                        Toast.makeText(
                            requireContext(),
                            "$s is Higher than Max Limit:₹${currentPrice}",
                            Toast.LENGTH_SHORT
                        ).show()
                    } else {
                        currentPrice = cPrice
                    }
                    // The field shows only the integer part, while currentPrice keeps any
                    // fraction, so 12.5 is displayed as "₹12".
                    TextHelper.setText(binding.tvCurrentPrice, "₹${currentPrice.toInt()}")
                    // Places the cursor at the end of the shown text, e.g. "₹95".
                    binding.tvCurrentPrice.setSelection(binding.tvCurrentPrice.length())
                }
                updateSummary()
                // This check uses the raw parsed value, not the clamped one, and it runs even
                // without focus. Unparseable text counts as 0, and both cases grey out the submit
                // button and make it unclickable.
                if (cPrice == 0f) {
                    Toast.makeText(
                        requireContext(),
                        getString(R.string.kindly_select_price_grater_than_0),
                        Toast.LENGTH_SHORT
                    ).show()
                    binding.btnSubmit.isClickable = false
                    binding.btnSubmit.backgroundTintList = ColorStateList.valueOf(
                        resources.getColor(R.color.grey_normal)
                    )
                } else {
                    binding.btnSubmit.backgroundTintList = ColorStateList.valueOf(
                        resources.getColor(R.color.primary_blue)
                    )
                    binding.btnSubmit.isClickable = true
                }
            }

            override fun afterTextChanged(s: Editable?) {
            }
        })
        binding.tvCurrentPrice.setOnFocusChangeListener { _, hasFocus ->
            if (!hasFocus)
                // On focus loss the field is rewritten with the full float form, for example
                // "₹95.0".
                TextHelper.setText(binding.tvCurrentPrice, "₹$currentPrice")
        }
    }

    private fun updateSummary() {
        // The profile is parsed again from preferences on every update, so balances saved by
        // saveUserInfo appear on the next call.
        val thisUser = gson.fromJson(
            AppPreference.INSTANCE.getThisUserInfo(),
            ProfileChildResponseBean::class.java
        )
        // For example, marketPrice 100, currentPrice 60 and contestCount 3 give ₹120 here and an
        // investment of 3 × 60 = ₹180.
        val rakeInfo = marketPrice?.minus(currentPrice)?.times(contestCount)
        binding.rakeInfo.text = "₹${rakeInfo}"
        val investment = contestCount * currentPrice
        binding.investment.text = "₹$investment"
        binding.yesNoButton.text = "(${selectedOption?.name} ₹${currentPrice})"
        // The wallet total is credits plus unused_amount, with bonus cash left out. An unparseable
        // credits value makes the whole total 0.
        val totalCash = thisUser.credits.toFloatOrNull()?.plus(thisUser.unused_amount.toFloatOrNull() ?: 0f) ?: 0f
        // The top-up message and button appear when the wallet is below the minimum of 10 or below
        // the investment.
        if (minimumBidAmount > totalCash || totalCash < investment) {
            binding.investmentSub.visibility = View.VISIBLE
            binding.btnWithdraw.visibility = View.VISIBLE
        } else {
            binding.investmentSub.visibility = View.GONE
            binding.btnWithdraw.visibility = View.GONE
        }
        binding.balance.text =
            "Balance: ₹${PriceFormatter.formatAmount(BigDecimal(thisUser.total_cash).setScale(1, RoundingMode.UP).toFloat())}"
        binding.balance.setOnClickListener {
            BottomSheetWalletInfo().show(
                parentFragmentManager, null
            )
        }
    }

    private fun initializedViewModel() {
        // The view model is scoped to this fragment, so it lives only as long as this sheet.
        livePollViewModel = ViewModelProvider(this).get(
            LivePollViewModel::class
                .java
        )
    }

    /*
     * Get the data from the arguments bundle and set initial values to the UI
     *
     */
    private fun readArguments() {
        // These keys must match the ones written in newInstance.
        question = arguments?.getString("question")
        marketPrice = arguments?.getFloat("market_price")
        inputPrice = arguments?.getFloat("input_price")
        marketId = arguments?.getString("market_id")
        rakePercent = arguments?.getFloat("rake_percent")
        bidOptions = arguments?.getSerializable("bid_option") as? ArrayList<OptionsItem>
        arguments?.getString("poll_image")
        sportName = arguments?.getString("sport_name")
        selectedOption = arguments?.getSerializable("place_bid_type") as? OptionsItem
        // Limits typed contest counts to the 1 to 100 range filter.
        binding.tvCurrentContest.filters = arrayOf<InputFilter>(IntRangeInputFilter(1, 100))
        userImagePath = arguments?.getString("USER_IMAGE_PATH")
        binding.detail.text = question
        // The tag holds the selected option's id. updateOptionDisplay compares it with the first
        // option's id to choose colours and the switch label.
        binding.yesNoButton.tag = selectedOption?.optionId
        // updateOptionDisplay already resets the count and price. The lines after it repeat that
        // using bestPrice, with 0 rather than 1 as the fallback.
        updateOptionDisplay()
        currentPrice = selectedOption?.bestPrice ?: 0f
        updateSummary()
        TextHelper.setText(binding.tvCurrentPrice, "₹" + selectedOption?.bestPrice)
        TextHelper.setText(binding.tvCurrentContest, "1")
        // Replaces the XX placeholder in the layout text with the fee percentage.
        var s = binding.lowBalanceMsg.text.toString()
        val remadeFee = rakePercent?.let {
            PriceFormatter.formatAmount(it)
        } ?: PriceFormatter.formatAmount(platformFeePercent)
        s = s.replace("XX", remadeFee)
        binding.lowBalanceMsg.setText(s)

        Glide.with(requireContext()).load(userImagePath.toString())
            .placeholder(R.mipmap.ic_default_user).into(binding.poolImage)
        platformFeePercent = rakePercent ?: 10f

    }

    companion object {
        /**
         * Builds the fragment with its arguments Bundle. Null floats are stored as 0, so
         * readArguments always gets a number for them.
         */
        fun newInstance(
            data: OptionsItem?,
            userImagePath: String?,
            question: String?,
            marketPrice: Float?,
            inputPrice: Float?,
            marketId: String?,
            rakePercent: Float?,
            option: ArrayList<OptionsItem>?,
            sportName: String?
        ): PlacePoleBidBottomFragment {
            val fragment = PlacePoleBidBottomFragment()
            val args = Bundle()
            args.putString("question", question)
            args.putFloat("market_price", marketPrice ?: 0f)
            args.putFloat("input_price", inputPrice ?: 0f)
            args.putString("market_id", marketId)
            args.putFloat("rake_percent", rakePercent ?: 0f)
            args.putSerializable("bid_option", option)
            args.putSerializable("place_bid_type", data)
            args.putString("USER_IMAGE_PATH", userImagePath)
            args.putString("sport_name", sportName)
            fragment.arguments = args
            return fragment
        }
    }


    private fun updateOptionDisplay() {
        binding.yesNoButton.text = "(${selectedOption?.name} ₹${selectedOption?.bestPrice})"
        // Elvis binds tighter than equality, so the tag is compared with the first option's id, or
        // with "" when there is none. A match gives the positive colour.
        if (binding.yesNoButton.tag == bidOptions?.firstOrNull()?.optionId ?: "") {
            binding.yesNoButton.setTextColor(ColorStateList.valueOf(resources.getColor(R.color.color_sports_poll_positive)))
        } else {
            binding.yesNoButton.setTextColor(ColorStateList.valueOf(resources.getColor(R.color.color_sports_poll_negative)))
        }
        // The underlined prompt names the other option: the last option when the first is
        // selected, otherwise the first.
        binding.changeOpinion
            .text = fromHtml(
            "<u><i>Change your opinion to <b>${
                if (binding.yesNoButton.tag == bidOptions?.firstOrNull()?.optionId ?: "") bidOptions?.last()?.name else bidOptions?.firstOrNull()?.name
            }</b></i></u>"
        )
        // Switching options resets the contest count to 1 and the price to the new option's
        // bestPrice, falling back to 1.
        contestCount = 1
        currentPrice = selectedOption?.bestPrice ?: 1f
        TextHelper.setText(binding.tvCurrentPrice, "₹$currentPrice")
        TextHelper.setText(binding.tvCurrentContest, contestCount.toString())
        updateSummary()
    }

    /**
     * Shows the progress dialog, sends the bid with a bearer token header, and handles each
     * response status.
     */
    private fun placeBid() {
        showProgress()
        val apiName = AppPreference.INSTANCE.getNewAccessToken()
        val map: MutableMap<String, String> = java.util.HashMap()
        map["Authorization"] = "Bearer " + apiName
        map["Content-Type"] = "application/json"

        // The request carries the market id plus one Option made of the contest count, the price
        // as a Double, and the selected option id.
        val livePoll = livePollViewModel.placeBid(
            map, PlaceBidRequest(
                marketId,
                Option(contestCount, currentPrice.toDouble(), selectedOption?.optionId)
            )
        )
        // Observing with viewLifecycleOwner stops callbacks once the view is destroyed. The
        // progress dialog is hidden on every emission.
        livePoll?.observe(viewLifecycleOwner) { response ->
            hideProgress()
            when (response.status) {
                Resource.Status.LOADING -> {
                    TODO()
                }

                Resource.Status.NOINTERNET -> {
                    DialogHelper().showSomethingWentWrong(context)
                }

                // Marks MyPollsFragment for refresh, logs the join event, then copies the new
                // balances from the response into the cached profile.
                Resource.Status.SUCCESS -> {
                    MyPollsFragment.setRefreshRequired(true)
                    CleverTapEvents.trackEventJoined(
                        currentPrice, sportName, contestCount
                    )
                    val localProfileData = gson.fromJson(
                        AppPreference.INSTANCE.getThisUserInfo(),
                        ProfileChildResponseBean::class.java
                    )
                    localProfileData.unused_amount = response.data?.response?.unusedAmount.toString()
                    localProfileData.credits = response.data?.response?.credits.toString()
                    localProfileData.bonus_cash = response.data?.response?.bonusCash.toString()
                    // This total includes bonus cash, unlike the wallet total used in
                    // updateSummary.
                    val totalCash = localProfileData.unused_amount.toFloat() +
                            localProfileData.credits.toFloat() + localProfileData.bonus_cash.toFloat()

                    localProfileData.total_cash = "$totalCash"
                    saveUserInfo(localProfileData)
                    resultCallback(response.data)
                    dismiss()
                }

                Resource.Status.ERROR -> {
                    // The message from the response body is preferred over the resource's own
                    // message. Nothing is shown when both are null.
                    val error = response.data?.message ?: response.message
                    error?.let {
                        DialogHelper.getInstance().showErrorSnackbar(
                            context, false, it
                        )
                    }
                }

                else -> {}
            }
        }
    }

    /**
     * Serializes the whole profile back into preferences, which is where updateSummary and the
     * add-money button read it.
     */
    fun saveUserInfo(thisUser: ProfileChildResponseBean) {
        val userData = Gson().toJson(thisUser)
        AppPreference.INSTANCE.setThisUserInfo(userData)
    }

    /**
     * Opens fully expanded with a peek height equal to the screen height, and dragging cannot hide
     * the sheet.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = BottomSheetDialog(requireContext(), theme)
        dialog.behavior.state = BottomSheetBehavior.STATE_EXPANDED
        dialog.behavior.peekHeight = Resources.getSystem().displayMetrics.heightPixels
        dialog.behavior.isHideable = false

        return dialog
    }

    /**
     * Null views are skipped. Every other view sends its clicks to onClick.
     */
    fun setClickListeners(vararg views: View?) {
        for (view in views) {
            view?.setOnClickListener(this)
        }
    }

    /**
     * Requires the host activity to be a BaseActivity, otherwise the cast throws.
     */
    private fun showProgress() {
        (requireActivity() as BaseActivity).showProgressDialogInBase()
    }

    private fun hideProgress() {
        (requireActivity() as BaseActivity).dismissProgressDialogInBase()
    }

    /**
     * Matches the clicked view against the binding's views by identity.
     */
    override fun onClick(v: View?) {
        when (v) {
            binding.btnDecreaseContest -> {
                if (contestCount > 1) contestCount--
                TextHelper.setText(binding.tvCurrentContest, contestCount.toString())
                updateSummary()
            }

            binding.btnDecreasePrice -> {
                // Steps down by inputPrice only if the result stays at or above inputPrice. For
                // example, with inputPrice 5, 12 becomes 7, and 7 becomes 5 instead of 2.
                if ((currentPrice - (inputPrice ?: 0f)) >= (inputPrice ?: 0f)) {
                    currentPrice -= inputPrice ?: 1f
                } else {
                    currentPrice = (inputPrice ?: 0f)
                }
                TextHelper.setText(binding.tvCurrentPrice, "₹$currentPrice")
                updateSummary()
            }

            binding.btnIncreaseContest -> {
                // This branch has no upper limit of its own.
                contestCount++
                TextHelper.setText(binding.tvCurrentContest, contestCount.toString())
                updateSummary()

            }

            binding.btnIncreasePrice -> {
                // Steps up by inputPrice but caps at marketPrice minus inputPrice. For example,
                // with marketPrice 100 and inputPrice 5, 93 becomes 95 instead of 98.
                if ((currentPrice + (inputPrice ?: 1f)) <= marketPrice?.minus(inputPrice ?: 0f)!!
                ) {
                    currentPrice += inputPrice ?: 1f
                } else {
                    currentPrice = marketPrice?.minus(inputPrice ?: 1f) ?: 0f
                }
                TextHelper.setText(binding.tvCurrentPrice, "₹$currentPrice")
                updateSummary()
            }

            binding.btnSubmit -> {
                placeBid()
            }

            binding.changeOpinion, binding.yesNoButton -> {
                // Switch to the option that is not selected yet
                selectedOption = bidOptions?.first { it.optionId != selectedOption?.optionId }
                binding.yesNoButton.tag = selectedOption?.optionId
                updateOptionDisplay()
            }

            binding.closeIcon -> {
                dismiss()
            }


            binding.lowBalanceMsg -> {
                // Explains the fee as platformFeePercent of marketPrice minus the current price.
                // For example, 10% of (100 - 60) is 10% of 40.
                val msgToast = "Platform Fee is " + PriceFormatter.formatAmount(platformFeePercent) + "% of (" +
                        marketPrice?.minus(currentPrice)?.let {
                            PriceFormatter.formatAmount(it)
                        } + ")\n" +
                        "No Fee charged in case you lose"
                Toast.makeText(requireContext(), msgToast, Toast.LENGTH_SHORT).show()
            }

            binding.btnWithdraw -> {
                val thisUser = gson.fromJson(
                    AppPreference.INSTANCE.getThisUserInfo(),
                    ProfileChildResponseBean::class.java
                )
                // Opens the add-money sheet, passing the cached total_cash value.
                val bottomSheetAddMoney: DialogFragment =
                    BottomSheetAddMoney.newInstance(thisUser.total_cash)
                bottomSheetAddMoney.show(parentFragmentManager, "Custom Bottom Sheet")
                bottomSheetAddMoney.setCancelable(true)
            }
        }
    }
}
