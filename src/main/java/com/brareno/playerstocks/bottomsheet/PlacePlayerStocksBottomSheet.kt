/*
 * Shows a bottom sheet for placing a long or short order on one player's stock. The user picks a
 * whole quantity with a slider or a text field, sees the amount, the platform charge and the
 * total, and submits through PlaceBuyStocksViewModel. newInstance packs the arguments and onCreate
 * reads them back. onViewCreated wires the listeners, fills the player card and wallet balance
 * through setData, then opens the side named by stocksType. Choosing a side resets quantity to 1
 * and rebuilds the slider; the slider, the text field and validateQuantity all write the shared
 * quantity and refresh the amounts. On submit the request is filled and the view model's trade
 * result is observed. On success the cached profile's wallet is updated, the opener is refreshed
 * and the sheet is dismissed.
 */
package com.brareno.playerstocks.bottomsheet

import analytics.Analytics
import android.annotation.SuppressLint
import android.app.Dialog
import android.content.res.ColorStateList
import android.content.res.Resources
import android.graphics.PorterDuff
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.brareno.R
import com.brareno.addmoney.BottomSheetAddMoney
import com.brareno.bean.responsebean.ProfileChildResponseBean
import com.brareno.playerstocks.activity.PlayerStocksHomeActivity
import com.brareno.playerstocks.fragment.PlayerStocksCardFragment
import com.brareno.playerstocks.model.data.PlayerStocksPlayers
import com.brareno.skillpool.Resource
import com.brareno.skillpool.getFormattedScore
import com.brareno.skillpool.preventDouble
import com.brareno.skillpool.trimToIntTwoDigit
import com.brareno.skillpool.ui.bottomsheets.BottomSheetWalletInfo
import com.facebook.FacebookSdk
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.gson.Gson
import app.ui.binding.BottomSheetPlacePlayerStocksBinding
import app.dialog.DialogHelper
import app.util.AppUtils
import java.lang.ref.WeakReference
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import com.brareno.AppPrefrences.AppPreference
import com.brareno.skillpool.DecimalUtils
import com.brareno.skillpool.KeyboardUtils
import com.brareno.skillpool.LiveDataUtils
import com.brareno.playerstocks.viewmodel.PlaceBuyStocksViewModel
import com.brareno.playerstocks.FragmentUtils

/**
 * Implements View.OnClickListener so the long tab, the short tab and the place button all route
 * through onClick.
 */
class PlacePlayerStocksBottomSheet : BottomSheetDialogFragment(), View.OnClickListener {

    private lateinit var binding: BottomSheetPlacePlayerStocksBinding
    private lateinit var playerStocksPlayers: PlayerStocksPlayers
    private var teamAName: String? = null
    private var teamBName: String? = null
    private var teamAFlag: String? = null
    private var teamBFlag: String? = null
    private var playerGender: String? = null
    private var matchShortName: String? = null
    private var teamImageBase: String? = null
    private var playerImageBase: String? = null
    private var priceString: String? = null
    /**
     * Side of the order: showLongOptions sets 1 and showShortOptions sets 2. It is sent as
     * stock_type and picks the colours and button labels.
     */
    private var stockType: Int = 0
    /**
     * Upper bound on quantity, read from the Int argument and kept as a float. When newInstance
     * got a null limit, getInt returns 0, so even quantity 1 fails validateQuantity's maximum
     * check.
     */
    private var maxStockLimit = 0f

    /**
     * Order size shared by the slider listener, the text watcher and the side switches. It is set
     * to 0 while the text field is empty.
     */
    private var quantity = 1
    /**
     * Platform fee as a percent string: the amount is multiplied by it and divided by 100 to give
     * the charge.
     */
    private var platformFee: String? = ""
    /**
     * Only the exact text "1" opens the sheet on the long side; any other value, including null,
     * opens the short side.
     */
    private var stocksType: String? = "1"
    /**
     * Refreshed after an order when the host activity is not PlayerStocksHomeActivity; set through
     * setListener or setCardFragment.
     */
    private var playerStocksCardFragment: PlayerStocksCardFragment? = null

    /** The card fragment to refresh after an order (the sheet opened from the match cards). */
    fun setListener(cardFragment: PlayerStocksCardFragment) {
        playerStocksCardFragment = cardFragment
    }
    private lateinit var placeBuyStocksVM: PlaceBuyStocksViewModel
    private var seasonKey: Int? = 0
    /**
     * credits plus unused_amount from the cached profile, filled by setData. The slider listener
     * compares each total against it to show or hide the add-money row.
     */
    private var availableBalance = 0f

    companion object {
        /**
         * Every key written here must match the key onCreate reads. Note the parameter order:
         * teamBFlag comes before teamAFlag, so callers passing positionally must give the B flag
         * first.
         */
        fun newInstance(
            playerStocksPlayers: PlayerStocksPlayers,
            team_a_full_name: String?,
            team_b_full_name: String?,
            teamBFlag: String?,
            teamAFlag: String?,
            playerGender: String?,
            maxStockLimit: Int?,
            short_name: String?,
            platform_fee: String?,
            stocks_type: String?,
            team_image_base: String?,
            player_image_base: String?,
            season_key: Int?
        ): PlacePlayerStocksBottomSheet {
            val fragment = PlacePlayerStocksBottomSheet()
            val args = Bundle()
            args.putParcelable("PLAYERS", playerStocksPlayers)
            args.putString("TEAM_A_NAME", team_a_full_name)
            args.putString("TEAM_B_NAME", team_b_full_name)
            args.putString("TEAM_A_FLAG", teamAFlag)
            args.putString("TEAM_B_FLAG", teamBFlag)
            args.putString("PLAYER_GENDER", playerGender)
            args.putString("MATCH_SHORT_NAME", short_name)
            args.putString("PLAT_FORM_FEE", platform_fee)
            args.putString("STOCKS_TYPE", stocks_type)
            args.putString("team_image_base", team_image_base)
            args.putString("player_image_base", player_image_base)
            // A null season key is stored as 0.
            args.putInt("season_key", season_key ?: 0)
            // The limit key is written only when non-null. When it is absent, onCreate's getInt
            // yields 0.
            maxStockLimit?.let {
                args.putInt("MAX_STOCK_LIMIT", it)
            }
            fragment.arguments = args
            return fragment
        }
    }

    private val gson = Gson()
    private lateinit var slideUpAnimation: Animation

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style must be set here, before onCreateDialog builds the dialog with this theme.
        setStyle(STYLE_NORMAL, R.style.CustomBottomSheetDialogTheme)
        slideUpAnimation = AnimationUtils.loadAnimation(context, R.anim.slide_up_anim)

        arguments?.let {
            // These !! reads require newInstance to have received non-null players, team names,
            // flags, gender and short name; a null value throws here.
            playerStocksPlayers = it.getParcelable("PLAYERS")!!
            teamAName = it.getString("TEAM_A_NAME")!!
            teamBName = it.getString("TEAM_B_NAME")!!
            teamAFlag = it.getString("TEAM_A_FLAG")!!
            teamBFlag = it.getString("TEAM_B_FLAG")!!
            playerGender = it.getString("PLAYER_GENDER")!!
            matchShortName = it.getString("MATCH_SHORT_NAME")!!
            // A missing limit reads as 0 and becomes 0f.
            maxStockLimit = it.getInt("MAX_STOCK_LIMIT").toFloat()
            platformFee = it.getString("PLAT_FORM_FEE")
            stocksType = it.getString("STOCKS_TYPE")
            teamImageBase = it.getString("team_image_base")
            playerImageBase = it.getString("player_image_base")
            seasonKey = it.getInt("season_key", 0)
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val bottomSheetDialog =
            BottomSheetDialog(requireContext(), theme)

        // The sheet opens fully expanded. A peek height equal to the whole screen height keeps it
        // from stopping half-open.
        bottomSheetDialog.behavior.state = BottomSheetBehavior.STATE_EXPANDED
        bottomSheetDialog.behavior.peekHeight = Resources.getSystem().displayMetrics.heightPixels
        bottomSheetDialog.behavior.isDraggable = true

        return bottomSheetDialog
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Every other method reaches views through binding, so none of them may run before this
        // inflation.
        binding = BottomSheetPlacePlayerStocksBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The view model is scoped to this fragment. The activity is passed as a weak reference,
        // so the view model does not hold it strongly.
        placeBuyStocksVM = ViewModelProvider(this)[PlaceBuyStocksViewModel::class.java]
        placeBuyStocksVM.attach(WeakReference(requireActivity()))

        // A typed quantity is checked when the field loses focus and again below when the keyboard
        // hides. Each pass refreshes the amounts or shows the limit message.
        binding.etQuantity.onFocusChangeListener =
            View.OnFocusChangeListener { _, hasFocus ->
                if (!hasFocus) {
                    validateQuantity()
                }
            }

        KeyboardUtils.observeVisibility(requireActivity()) { isKeyboardVisible ->
            if (!isKeyboardVisible) {
                validateQuantity()
            }
        }

        binding.rlGoShort.setOnClickListener(this)
        binding.rlGoLong.setOnClickListener(this)
        binding.btnPlaceStocks.setOnClickListener(this)
        // Reads the cached profile JSON and opens the add-money sheet with its total_cash, using
        // "0" when total_cash is null.
        binding.layoutAddMoney.setOnClickListener {
            val user: ProfileChildResponseBean =
                gson.fromJson(AppPreference.INSTANCE.thisUserInfo, ProfileChildResponseBean::class.java)
            val bottomSheetAddMoneyFragment = BottomSheetAddMoney.newInstance(user.total_cash ?: "0")
            bottomSheetAddMoneyFragment.show(parentFragmentManager, "Custom Bottom Sheet")
            bottomSheetAddMoneyFragment.isCancelable = true
        }
        // setData must run before the side is chosen. It fills availableBalance, which the slider
        // listener added in setupSlider compares totals against.
        setData()
        // The safe-call equals sends a null stocksType to the short branch.
        if (stocksType.equals("1")) {
            showLongOptions()
        } else {
            showShortOptions()
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.rlGoShort -> {
                showShortOptions()
            }
            R.id.rlGoLong -> {
                showLongOptions()
            }
            // An order is placed only when validateQuantity returns true. On false, the limit
            // message from validateQuantity stays visible and nothing is sent.
            R.id.btnPlaceStocks -> {
                preventDouble {
                    if (validateQuantity()) {
                        // The keyboard is hidden first so its visibility observer does not run
                        // another validation while the request is pending.
                        if (binding.etQuantity.hasFocus()) {
                            KeyboardUtils.hideKeyboard(binding.etQuantity)
                        }
                        // The progress indicator replaces the button until the trade-result
                        // observer in submitOrder calls hideProgress.
                        showProgress()
                        submitOrder()
                    }
                }
            }
        }
    }

    @SuppressLint("SetTextI18n")
    private fun setupSlider() {
        binding.slider.value = 1f
        binding.slider.stepSize = 1f
        binding.slider.valueFrom = 1f
        // The slider range is 1..maxStockLimit in steps of 1, so it only yields whole quantities.
        // A limit of 1 or less keeps a one-step range with the slider disabled.
        binding.slider.valueTo = if (maxStockLimit > binding.slider.valueFrom) maxStockLimit
            else binding.slider.valueFrom + binding.slider.stepSize
        binding.slider.isEnabled = maxStockLimit > binding.slider.valueFrom

        // quantity is always 1 at this point because showLongOptions and showShortOptions reset it
        // just before calling this.
        binding.etQuantity.setText("$quantity")
        // The text field accepts as many characters as trimToIntTwoDigit's text of the maximum
        // has. Typed numbers therefore cannot have more digits than the limit.
        val maxTradeAmount = trimToIntTwoDigit(maxStockLimit)
        val maxLength = maxTradeAmount.length
        binding.etQuantity.filters = arrayOf<InputFilter>(
            InputFilter.LengthFilter(maxLength)
        )

        binding.etQuantity.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            @SuppressLint("SetTextI18n")
            override fun onTextChanged(
                s: CharSequence,
                start: Int,
                before: Int,
                count: Int
            ) {
                // An empty field means quantity 0: validateQuantity shows the minimum message and
                // the labels read ₹0. The slider snaps back to its lowest value of 1.
                if (s.toString().length == 0) {
                    binding.etQuantity.setSelection(s.length)
                    quantity = 0
                    validateQuantity()
                    binding.tvAmount.text = "₹0"
                    binding.tvCharges.text = "₹0"
                    if (stockType == 1) {
                        binding.btnPlaceStocks.text = "Long ₹0"
                    } else {
                        binding.btnPlaceStocks.text = "Short ₹0"
                    }
                    binding.slider.value = 1f
                } else {
                    binding.etQuantity.setSelection(s.length)
                    // A non-empty field becomes the new quantity. validateQuantity then either
                    // shows a limit message or calls updateAmounts, which also moves the slider.
                    quantity = s.toString().toInt()
                    validateQuantity()
                }
            }

            @SuppressLint("SetTextI18n")
            override fun afterTextChanged(s: Editable) {

            }
        })


        // The fee is formatted once with getFormattedScore. That formatted text is shown in the
        // fee label and parsed again below for the charge.
        val platformFeeString = platformFee?.toFloat()?.let {
            getFormattedScore(it)
        }

        val platFormFeeAmount = resources.getString(R.string.platform_fees_6)
            .replace("XX", "${platformFeeString}%")

        binding.tvPlatformFee.text = platFormFeeAmount

        // Example: price 50 at quantity 1 with fee 6 gives amount 50, charge 50 × 6 / 100 = 3 and
        // total 53. A null fee leaves the charge and total null, so the button shows ₹0.
        val tempAmount =
            priceString?.toFloat()?.times(quantity)
        val chargesAmount =
            platformFeeString?.let { tempAmount?.times(it.toFloat()) }?.div(100)
        val totalAmount = chargesAmount?.let { tempAmount!! + it }

        binding.tvAmount.text = "₹${tempAmount?.let { trimToIntTwoDigit(it) }}"
        binding.tvCharges.text = "₹${chargesAmount?.let { trimToIntTwoDigit(it) }}"

        // The background tint and the button label prefix follow stockType: 1 uses the long colour
        // and the long string, anything else the short ones.
        if (stockType == 1) {
            binding.viewPlaceBackground.backgroundTintList = ContextCompat.getColorStateList(
                FacebookSdk.getApplicationContext(),
                R.color.color_go_long
            )
            binding.btnPlaceStocks.text = getString(R.string.long_) + " ₹" + (totalAmount?.let {
                trimToIntTwoDigit(it)
            } ?: "0")
        } else {
            binding.viewPlaceBackground.backgroundTintList = ContextCompat.getColorStateList(
                FacebookSdk.getApplicationContext(),
                R.color.color_go_short
            )
            binding.btnPlaceStocks.text = getString(R.string.short_) + " ₹" + (totalAmount?.let {
                trimToIntTwoDigit(it)
            } ?: "0")
        }

        // The slider value is turned into a whole quantity and written into the text field, so the
        // text watcher also runs for each slider move.
        binding.slider.addOnChangeListener { _, value, _ ->
            quantity = trimToIntTwoDigit(value).toInt()
            binding.etQuantity.setText("$quantity")

            // The same amount, charge and total formula as above, computed from the slider value
            // instead of quantity.
            val tempAmount =
                priceString?.toFloat()?.times(trimToIntTwoDigit(value).toFloat())
            val chargesAmount =
                platformFeeString?.let { tempAmount?.times(it.toFloat()) }?.div(100)
            val totalAmount = chargesAmount?.let { tempAmount!! + it }

            if (stockType == 1) {
                binding.btnPlaceStocks.text = getString(R.string.long_) + " ₹" + (totalAmount?.let {
                    trimToIntTwoDigit(it)
                } ?: "0")
            } else {
                binding.btnPlaceStocks.text = getString(R.string.short_) + " ₹" + (totalAmount?.let {
                    trimToIntTwoDigit(it)
                } ?: "0")
            }

            binding.tvAmount.text = "₹${tempAmount?.let { trimToIntTwoDigit(it) }}"
            binding.tvCharges.text = "₹${chargesAmount?.let { trimToIntTwoDigit(it) }}"

            // Example: with a balance of 100, a total of 106 shows the add-money row and a total
            // of 53 hides it. A null total leaves the row as it was.
            if (totalAmount != null) {
                if (totalAmount > availableBalance) {
                    binding.layoutAddMoney.visibility = View.VISIBLE
                } else {
                    binding.layoutAddMoney.visibility = View.GONE
                }
            }
        }
    }

    private fun submitOrder() {
        // The dialog cannot be dismissed by the user while the request runs; the observer makes it
        // cancelable again when a result arrives.
        dialog?.setCancelable(false)
        // The request carries the player, the side and the quantity. The price is set below from
        // the side's price.
        placeBuyStocksVM.buyRequest.ps_player_id = playerStocksPlayers.ps_player_id
        placeBuyStocksVM.buyRequest.stock_type = stockType
        placeBuyStocksVM.buyRequest.quantity = quantity
        // The viewed event and the request price both take the price of the chosen side:
        // long_price for 1, short_price otherwise.
        if (stockType == 1) {
            Analytics.trackStockViewed(
                matchShortName,
                playerStocksPlayers.player_name,
                playerStocksPlayers.long_price.toString()
            )
            placeBuyStocksVM.buyRequest.price = playerStocksPlayers.long_price
        } else {
            Analytics.trackStockViewed(
                matchShortName,
                playerStocksPlayers.player_name,
                playerStocksPlayers.short_price.toString()
            )
            placeBuyStocksVM.buyRequest.price = playerStocksPlayers.short_price
        }

        // Nothing is observed when tradeResult is null. Otherwise the observer is tied to this
        // fragment's lifecycle.
        placeBuyStocksVM.tradeResult?.let { tradeResult ->
            LiveDataUtils.observe(
                tradeResult,
                this@PlacePlayerStocksBottomSheet
            ) { buyStockResponseBean ->
                hideProgress()
                dialog?.setCancelable(true)
                when (buyStockResponseBean.status) {
                    Resource.Status.SUCCESS -> {
                        val buyStockResponse = buyStockResponseBean.data
                        // Response code 299 is handled apart from a completed trade. The opener is
                        // refreshed, the sheet is dismissed and the server's message is shown,
                        // with no analytics and no wallet update.
                        if (buyStockResponse?.code == 299) {

                            // A home-activity host reloads its matches; any other host has the
                            // card fragment marked refreshing and made to observe its match data
                            // again.
                            if (activity is PlayerStocksHomeActivity) {
                                (activity as PlayerStocksHomeActivity).loadMatches()
                            } else {
                                playerStocksCardFragment?.isRefreshing = true
                                playerStocksCardFragment?.observeMatchData()
                            }
                            dismiss()
                            DialogHelper().showMessage(
                                requireContext(),
                                false,
                                buyStockResponse?.message
                            )
                        } else {
                            // If stock_info is null, qty becomes the text "null" and brokerage
                            // stays null. Otherwise brokerage is base_price × quantity, for
                            // example 12.5 × 4 gives "50.0".
                            val qty = buyStockResponse?.response?.stock_info?.quantity.toString()
                            val brokerage = buyStockResponse?.response?.stock_info?.let {
                                (it.base_price * it.quantity).toString()
                            }

                            val player_name = playerStocksPlayers.player_name
                            // The same side-based price used for the request, reported to both buy
                            // events below.
                            val price = if (stockType == 1) {
                                playerStocksPlayers.long_price
                            } else {
                                playerStocksPlayers.short_price
                            }
                            Analytics.trackStockBuy(
                                qty,
                                brokerage,
                                player_name,
                                price.toString(),
                                stockType
                            )
                            Analytics.trackStockPlaced(
                                matchShortName,
                                playerStocksPlayers.player_name,
                                quantity,
                                price ?: 0.0f,
                                stockType
                            )

                            Analytics.trackStockTradeDone()

                            // Update user balance
                            val user: ProfileChildResponseBean =
                                gson.fromJson(
                                    AppPreference.INSTANCE.thisUserInfo,
                                    ProfileChildResponseBean::class.java
                                )
                            // The cached profile takes its wallet figures from the response when present.
                            // total_cash is recomputed as unused + credits + bonus, so 100 + 20 +
                            // 5 gives 125.
                            user.unused_amount =
                                buyStockResponse?.response?.wallet?.unused_amount?.toString() ?: user.unused_amount
                            user.credits = buyStockResponse?.response?.wallet?.credits?.toString() ?: user.credits
                            user.bonus_cash =
                                buyStockResponse?.response?.wallet?.bonus_cash?.toString() ?: user.bonus_cash
                            user.total_cash = ((user.unused_amount ?: "0").toFloat() + (user.credits ?: "0").toFloat() + (user.bonus_cash ?: "0").toFloat()).toString()

                            // Writes the updated profile back to the preference, so setData and
                            // the add-money button read the new balance next time.
                            saveUserInfo(user)

                            // The confirmation dialog is built on the fragment's context before
                            // dismiss runs in either branch below.
                            DialogHelper.getInstance().createTradeDialog(
                                requireContext(),
                                "Trade executed",
                                "Your trade has been executed."
                            ).show()

                            // The buy event's source label is "Match card" for a home-activity
                            // host and "Players List" otherwise. Each branch then refreshes its
                            // opener and dismisses.
                            if (activity is PlayerStocksHomeActivity) {
                                Analytics.trackStockBuyFrom(
                                    qty,
                                    brokerage,
                                    player_name,
                                    price.toString(),
                                    stockType,
                                    matchShortName,
                                    "Match card"
                                )

                                (activity as PlayerStocksHomeActivity).loadMatches()

                                dismiss()
                            } else {
                                Analytics.trackStockBuyFrom(
                                    qty,
                                    brokerage,
                                    player_name,
                                    price.toString(),
                                    stockType,
                                    matchShortName,
                                    "Players List"
                                )

                                playerStocksCardFragment?.isRefreshing = true
                                playerStocksCardFragment?.observeMatchData()

                                dismiss()
                            }
                        }
                    }
                    // On error the server message, if any, is shown for two seconds. The sheet
                    // stays open with the button back, so the user can retry.
                    Resource.Status.ERROR -> {
                        buyStockResponseBean.message?.let { showMessage(it) }
                    }
                    Resource.Status.NOINTERNET -> {
                        showMessage("Oops! Your internet seems to be on a power nap. Please check your internet settings.")
                    }
                    else -> {

                    }
                }
            }
        }
    }

    /**
     * Called by validateQuantity only after quantity has passed the 1..maxStockLimit check, so the
     * slider value set here is in range.
     */
    @SuppressLint("SetTextI18n")
    private fun updateAmounts() {
        binding.slider.value = quantity.toFloat()

        // Unlike setupSlider, the charge here uses the raw platformFee text, not the formatted
        // one. The add-money row is not toggled here; only the slider listener does that.
        val tempAmount =
            priceString?.toFloat()?.times(quantity)
        val chargesAmount =
            platformFee?.let { tempAmount?.times(it.toFloat()) }?.div(100)
        val totalAmount = chargesAmount?.let { tempAmount!! + it }

        binding.tvAmount.text = "₹${tempAmount?.let { trimToIntTwoDigit(it) }}"
        binding.tvCharges.text = "₹${chargesAmount?.let { trimToIntTwoDigit(it) }}"

        if (stockType == 1) {
            // Button labels here use fixed "Long ₹" and "Short ₹" text rather than the string
            // resources used in setupSlider.
            binding.btnPlaceStocks.text = "Long ₹" + (totalAmount?.let {
                trimToIntTwoDigit(it)
            } ?: "0")
        } else {
            binding.btnPlaceStocks.text = "Short ₹" + (totalAmount?.let {
                trimToIntTwoDigit(it)
            } ?: "0")
        }
    }

    fun saveUserInfo(thisUser: ProfileChildResponseBean) {
        // Serialises the whole profile into the cached user-info preference.
        val json = Gson().toJson(thisUser)
        AppPreference.INSTANCE.thisUserInfo = (json)
    }

    private fun showLongOptions() {
        // priceString and stockType must be set before setupSlider, which computes the amounts
        // from them and picks the label by stockType.
        priceString = playerStocksPlayers.long_price?.toString()
        stockType = 1
        quantity = 1

        // The long side shows the player's available short quantity in the blue badge, and only
        // when it is above zero; null counts as zero.
        if ((playerStocksPlayers.available_short_qty ?: 0) > 0) {
            binding.layoutAvailable.visibility = View.VISIBLE

            binding.layoutAvailable.backgroundTintList = ContextCompat.getColorStateList(FacebookSdk.getApplicationContext(), R.color.blue_700)
            binding.tvAvailableLabel.text = resources.getString(R.string.available_stock)
            binding.tvAvailableQty.text = "${playerStocksPlayers.available_short_qty}"
        } else {
            binding.layoutAvailable.visibility = View.GONE
        }

        setupSlider()

        // The long tab is tinted and coloured as selected, the short tab is made transparent and
        // grey, and the slider takes the long colour.
        binding.rlGoLong.backgroundTintList = ContextCompat.getColorStateList(
            FacebookSdk.getApplicationContext(),
            R.color.color_go_long_light
        )
        binding.tvGoLong.setTextColor(ContextCompat.getColor(requireContext(), R.color.blue_800))
        binding.tvGoLong.text = "Long ₹${playerStocksPlayers.long_price?.let { getFormattedScore(it) }}"
        binding.ivGoLong.setColorFilter(
            ContextCompat.getColor(requireContext(), R.color.blue_800),
            PorterDuff.Mode.SRC_IN
        )


        binding.rlGoShort.backgroundTintList = ContextCompat.getColorStateList(
            FacebookSdk.getApplicationContext(),
            R.color.full_transparent
        )
        binding.tvGoShort.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_text_grey_vis))
        binding.tvGoShort.text = "Short ₹${playerStocksPlayers.short_price?.let { getFormattedScore(it) }}"
        binding.ivGoShort.setColorFilter(
            ContextCompat.getColor(requireContext(), R.color.color_text_grey_vis),
            PorterDuff.Mode.SRC_IN
        )
        binding.slider.setTrackActiveTintList(
            ColorStateList.valueOf(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.color_go_long
                )
            )
        )
        binding.slider.setThumbTintList(
            ColorStateList.valueOf(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.color_go_long
                )
            )
        )

    }

    private fun showShortOptions() {
        // Mirror of showLongOptions for the short side: stockType 2, price from short_price,
        // quantity reset to 1.
        priceString = playerStocksPlayers.short_price?.toString()
        stockType = 2
        quantity = 1

        // The short side shows the player's available long quantity in the purple badge, only when
        // it is above zero.
        if ((playerStocksPlayers.available_long_qty ?: 0) > 0) {
            binding.layoutAvailable.visibility = View.VISIBLE

            binding.layoutAvailable.backgroundTintList = ContextCompat.getColorStateList(FacebookSdk.getApplicationContext(), R.color.purple_700)
            binding.tvAvailableLabel.text = resources.getString(R.string.available_stock)
            binding.tvAvailableQty.text = "${playerStocksPlayers.available_long_qty}"
        } else {
            binding.layoutAvailable.visibility = View.GONE
        }
        setupSlider()
        // The short tab is tinted and coloured as selected, the long tab is made transparent and
        // light, and the slider takes the short colour.
        binding.rlGoShort.backgroundTintList = ContextCompat.getColorStateList(
            FacebookSdk.getApplicationContext(),
            R.color.color_go_short_light
        )
        binding.tvGoShort.setTextColor(ContextCompat.getColor(requireContext(), R.color.purpel_800))
        binding.tvGoShort.text = "Short ₹${playerStocksPlayers.short_price?.let { getFormattedScore(it) }}"
        binding.ivGoShort.setColorFilter(
            ContextCompat.getColor(requireContext(), R.color.color_go_short),
            PorterDuff.Mode.SRC_IN
        )
        binding.rlGoLong.backgroundTintList = ContextCompat.getColorStateList(
            FacebookSdk.getApplicationContext(),
            R.color.full_transparent
        )
        binding.tvGoLong.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_text_light_vis))
        binding.tvGoLong.text = "Long ₹${playerStocksPlayers.long_price?.let { getFormattedScore(it) }}"
        binding.ivGoLong.setColorFilter(
            ContextCompat.getColor(requireContext(), R.color.color_text_light_vis),
            PorterDuff.Mode.SRC_IN
        )
        binding.slider.setTrackActiveTintList(
            ColorStateList.valueOf(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.color_go_short
                )
            )
        )
        binding.slider.setThumbTintList(
            ColorStateList.valueOf(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.color_go_short
                )
            )
        )
    }

    private fun showMessage(message: String) {
        binding.tvError.visibility = View.VISIBLE
        binding.tvError.setText(message)

        // Hide the message again after two seconds
        lifecycleScope.launch(Dispatchers.Main) {
            delay(2000)
            binding.tvError.visibility = View.GONE
            binding.tvError.text = ""
        }
    }

    @SuppressLint("SetTextI18n")
    private fun validateQuantity(): Boolean {
        if (quantity.toString().isNotEmpty()) {
            if (quantity < 1) {
                showMessage(
                    "The minimum number of contests allowed is XX."
                        .replace("XX", "1")
                )
                return false
            } else if (quantity > maxStockLimit) {
                showMessage(
                    "The maximum number of contests allowed is XX."
                        .replace("XX", trimToIntTwoDigit(maxStockLimit))
                )
                return false
            } else {
                updateAmounts()
            }
        }
        return true
    }

    private fun hideProgress() {
        // Swaps the progress indicator and the place button, so the button can't be tapped while a
        // request is pending.
        binding.progress.visibility = View.GONE
        binding.btnPlaceStocks.visibility = View.VISIBLE
    }

    private fun showProgress() {
        binding.progress.visibility = View.VISIBLE
        binding.btnPlaceStocks.visibility = View.GONE
    }

    @SuppressLint("SetTextI18n")
    private fun setData() {
        val user: ProfileChildResponseBean =
            gson.fromJson(AppPreference.INSTANCE.thisUserInfo, ProfileChildResponseBean::class.java)
        // Spendable balance counts credits and unused_amount but not bonus_cash. For example,
        // credits "20" and unused "100" give 120, and null fields count as "0".
        availableBalance =
            ((user.credits ?: "0").toFloat() + (user.unused_amount ?: "0").toFloat())
        val amount = (user.credits ?: "0").toFloat() + (user.unused_amount ?: "0").toFloat()
        val formatted = DecimalUtils.formatDecimal(amount)
        binding.tvWalletBalance.text = "Wallet Balance: ₹$formatted"

        binding.tvWalletBalance.setOnClickListener {
            BottomSheetWalletInfo().show(
                parentFragmentManager,
                null
            )
        }

        // The add-money row starts visible only when the balance is zero or below; the slider
        // listener updates it later against each total.
        if (availableBalance > 0) {
            binding.layoutAddMoney.visibility = View.GONE
        } else {
            binding.layoutAddMoney.visibility = View.VISIBLE
        }

        binding.tvPlayerName.text = playerStocksPlayers.player_name
        // The player image loads only when a gender was passed. Its URL is the player image base
        // followed by the player's photo path.
        playerGender?.let {
            FragmentUtils.loadImage(
                binding.ivPlayerImage,
                "${playerImageBase}${playerStocksPlayers.player_photo}",
                it
            )
        }
        binding.tvTeamShortName.text = playerStocksPlayers.team_short_name
        // The flag is team A's when teamAName equals the player's team_short_name; any other
        // value, including null, shows team B's flag.
        if (teamAName.equals(
                playerStocksPlayers.team_short_name
            )
        ) {
            FragmentUtils.loadCircleImage(binding.ivTeamFlag, "${teamImageBase}${teamAFlag}")
        } else {
            FragmentUtils.loadCircleImage(binding.ivTeamFlag, "${teamImageBase}${teamBFlag}")
        }
        // Each known role string sets its label and icon. Any other role leaves both views as laid
        // out.
        when (playerStocksPlayers.player_playing_role) {
            "bowler" -> {
                binding.tvPlayerRole.text = requireContext().getString(R.string.bow)
                binding.ivPlayerRole.setImageResource(R.mipmap.ic_bowler_new)
            }

            "keeper" -> {
                binding.tvPlayerRole.text = requireContext().getString(R.string.wk)
                binding.ivPlayerRole.setImageResource(R.mipmap.ic_wicketkeeper_new)
            }

            "batsman" -> {
                binding.tvPlayerRole.text = requireContext().getString(R.string.bat)
                binding.ivPlayerRole.setImageResource(R.mipmap.ic_batsman_new)
            }

            "allrounder" -> {
                binding.tvPlayerRole.text = requireContext().getString(R.string.alr)
                binding.ivPlayerRole.setImageResource(R.mipmap.ic_all_rounder_new)
            }

            else -> {
            }
        }

        // A non-empty last-five string is parsed and passed to setLastPoints with seasonKey. The
        // return skips the placeholder block below.
        if (playerStocksPlayers.fantasy_points_last_5 != null &&
            playerStocksPlayers.fantasy_points_last_5 != ""
        ) {
            val historyList = AppUtils.parseMatchHistory(playerStocksPlayers.fantasy_points_last_5)
            seasonKey?.let {
                FragmentUtils.setLastPoints(
                    historyList,
                    binding.tvLastPointOne,
                    binding.tvLastPointTwo,
                    binding.tvLastPointThree,
                    binding.tvLastPointFour,
                    binding.tvLastPointFive,
                    it,
                    requireContext()
                )
            }
            return
        }

        // Without point history, all five cells show "-" on a light grey tint.
        binding.tvLastPointOne.text = "-"
        binding.tvLastPointTwo.text = "-"
        binding.tvLastPointThree.text = "-"
        binding.tvLastPointFour.text = "-"
        binding.tvLastPointFive.text = "-"
        binding.tvLastPointOne.backgroundTintList = ContextCompat.getColorStateList(
            FacebookSdk.getApplicationContext(),
            R.color.lighter_grey
        )
        binding.tvLastPointTwo.backgroundTintList = ContextCompat.getColorStateList(
            FacebookSdk.getApplicationContext(),
            R.color.lighter_grey
        )
        binding.tvLastPointThree.backgroundTintList = ContextCompat.getColorStateList(
            FacebookSdk.getApplicationContext(),
            R.color.lighter_grey
        )
        binding.tvLastPointFour.backgroundTintList = ContextCompat.getColorStateList(
            FacebookSdk.getApplicationContext(),
            R.color.lighter_grey
        )
        binding.tvLastPointFive.backgroundTintList = ContextCompat.getColorStateList(
            FacebookSdk.getApplicationContext(),
            R.color.lighter_grey
        )
    }

    /**
     * Does the same as setListener: either one sets the card fragment that is refreshed after an
     * order.
     */
    fun setCardFragment(playerStocksCardFragment: PlayerStocksCardFragment) {
        this.playerStocksCardFragment = playerStocksCardFragment
    }
}
