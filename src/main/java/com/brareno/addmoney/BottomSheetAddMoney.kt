/*
 * Shows a full-height bottom sheet where the user picks or types a deposit amount, can apply a
 * promo code, and starts a deposit that hands off to a payment screen. On creation it requests
 * promo contents, and the reply fills the promo list, the announcement, the banner pager and the
 * user's cash, and builds a short recommended list for the promo dialog. Every request shown goes
 * through ApiRequest with this fragment as the INetworkEvent listener. Two request kinds share one
 * promos URL, so pendingRequestType, set just before each call, decides which branch of
 * onNetworkCallCompleted parses a reply. Each way of choosing a promo leads to checkPromoCode,
 * whose success marks the promo applied; the add-cash button then sends the amount and applied
 * code, and a successful payment result closes the sheet with RESULT_OK on the host activity.
 */
package com.brareno.addmoney

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import app.adapters.BannerPagerAdapter
import app.analytics3.AnalyticsHelper
import app.analytics2.CleverTapEvents
import app.dialog.DialogHelper
import app.network.ApiRequest
import app.network.NetworkUtils
import app.adapters.PromoAdapter
import app.util.AppUtils
import app.util.PromoDateComparator
import com.brareno.Activities.BrareNoApplication
import com.brareno.Activities.PaymentActivity
import com.brareno.AppPrefrences.AppPreference
import com.brareno.bean.RequestBean.AddCashRequestBean
import com.brareno.bean.RequestBean.ChangePassRequestBean
import com.brareno.bean.RequestBean.PromoCodeRequestBean
import com.brareno.bean.responsebean.ActivePromoCodeResponseBean
import com.brareno.bean.responsebean.AddCashResponseBean
import com.brareno.bean.responsebean.BannerDetailBean
import com.brareno.bean.responsebean.BaseResponseBean
import com.brareno.bean.responsebean.PromCodeResponseBean
import com.brareno.bean.ResponseBeanModel.ActivePromoContent
import com.brareno.Interfaces.ActivePromoRecycleViewClick
import com.brareno.Interfaces.INetworkEvent
import com.brareno.JuspayPayment.AllActivities.JuspayPaymentMethodActivity
import com.brareno.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import `in`.juspay.hypersdk.core.JuspayCoreLib
import `in`.juspay.services.HyperServices
import java.util.Collections

/**
 * Acts as its own network listener, as the click listener for every button wired in onCreateView,
 * and as the click callback of the promo adapter, so user taps and server replies all read and
 * write the state held in the fields below.
 */
class BottomSheetAddMoney : BottomSheetDialogFragment(), INetworkEvent, View.OnClickListener, ActivePromoRecycleViewClick {

    /**
     * Quick-pick chip; a click writes its fixed amount into amountInput and selectedAmount.
     */
    var add50Cash: TextView? = null
    var add100Cash: TextView? = null
    var add500Cash: TextView? = null
    var add200Cash: TextView? = null
    var add1000Cash: TextView? = null
    /**
     * Receives the user's total cash, formatted with decimals, when the promo contents reply
     * carries a user object.
     */
    var rupeeSymbol: TextView? = null
    var amountInput: EditText? = null
    /**
     * Last quick-pick amount only; typing in amountInput does not change it, and deposits and
     * promo checks read the text field instead.
     */
    var selectedAmount = 0
    var promoCodeButton: TextView? = null
    var removePromoButton: ImageView? = null
    var titleView: TextView? = null
    var promoAppliedView: TextView? = null
    /**
     * Promo currently being checked or applied, replaced on every list tap, dialog slot or typed
     * code; a successful check reply overwrites its code, dates and type.
     */
    var selectedPromo:ActivePromoContent? = null
    /**
     * Code sent with deposits, empty when none is applied; set only by a successful check reply
     * and cleared by the remove button.
     */
    var appliedPromoCode: String = ""
    /**
     * Text of amountInput captured when the add-cash button passes its empty check.
     */
    var amount: String? = null
    /**
     * Request code compared in onActivityResult; an OK result with it replaces selectedPromo from
     * the returned extra.
     */
    val requestCode = 100
    var promoRecycler: RecyclerView? = null
    /**
     * Backing list shared with promoAdapter, so clearing and refilling it and then calling
     * notifyDataSetChanged updates the rows on screen.
     */
    var promoList: ArrayList<ActivePromoContent>? = null
    /**
     * Promos flagged recommended "1", the last source used to fill the recommended list.
     */
    var featuredPromoList: ArrayList<ActivePromoContent>? = null
    /**
     * Promos with used_type "3", the first source placed in the recommended list.
     */
    var usedPromoList: ArrayList<ActivePromoContent>? = null
    /**
     * Promos whose start and end dates format to the same string, the second source for the
     * recommended list.
     */
    var sameDatePromoList: ArrayList<ActivePromoContent>? = null
    /**
     * Its first two entries fill the two slots of the promo code dialog; entries past the second
     * are not shown there.
     */
    var recommendedPromoList: ArrayList<ActivePromoContent>? = null
    var promoAdapter: PromoAdapter? = null
    /**
     * Set just before each promos or deposit request; the completion handler pairs it with the
     * service URL, so a reply is parsed by the branch of the most recently started request kind.
     */
    var pendingRequestType: String? = null
    /**
     * Set to 1 whenever a promo is chosen from the promo code dialog.
     */
    var promoStatus = 0
    var announcementLayout: RelativeLayout? = null
    var announcementView: TextView? = null
    var bannerPager: ViewPager? = null
    var bannerList: ArrayList<BannerDetailBean>? = null
    /**
     * Promotion type of the applied promo; copied onto the application object when a deposit
     * starts and reset to empty on removal.
     */
    var promoType = ""
    /**
     * Overlay shown when a request starts and hidden on reply, error or when offline.
     */
    var progressLayout:RelativeLayout? = null
    private var onOpenVerification: ((String) -> Unit) = {}

    companion object Factory {
        @JvmStatic @JvmOverloads
        fun newInstance(amount: String, fromActivity: String? = null): BottomSheetAddMoney {
            val fragment = BottomSheetAddMoney()

            // Save the input value to the fragment's arguments
            val args = Bundle()
            args.putString("AMOUNT", amount)
            args.putString("FROM_ACTIVITY", fromActivity)
            fragment.arguments = args

            return fragment
        }
    }
    /**
     * The style is set before the dialog is built, so the theme passed in onCreateDialog is this
     * custom bottom sheet theme.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set the style for the bottom sheet dialog
        setStyle(DialogFragment.STYLE_NORMAL, R.style.CustomBottomSheetDialogTheme)
    }

    @SuppressLint("InflateParams")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
         val view =  inflater.inflate(R.layout.bottom_sheet_add_money, container, false)
        // Locale is applied before any string resource below is read.
        applyLanguage(AppPreference.INSTANCE.getLanguage())
        val juspayContext = JuspayCoreLib.getApplicationContext()
        // The Juspay prefetch runs only when its core library already holds an application
        // context; otherwise it is skipped without error.
        if (juspayContext != null) {
            HyperServices.preFetch(juspayContext, AppUtils.buildServicePayload())
        }
        // Analytics activity
        AnalyticsHelper.trackScreen(AnalyticsHelper.addMoneyScreen)
        CleverTapEvents.trackEvent("View Add Money")

        titleView = view?.findViewById(R.id.tv_title)
        titleView!!.text = resources.getString(R.string.add_money_text)
        announcementView = view?.findViewById(R.id.tv_anouncment)
        announcementLayout = view?.findViewById(R.id.announcement)
        bannerPager = view?.findViewById(R.id.vp_banner)
        rupeeSymbol = view?.findViewById(R.id.mtv_rupee)
        view?.findViewById<ImageView>(R.id.iv_close)?.setOnClickListener(this)
        val addMoneyLayout = view?.findViewById<RelativeLayout>(R.id.add_money_root)

        promoRecycler = view?.findViewById(R.id.rv_active_promotions)
        progressLayout = view?.findViewById(R.id.rl_progress)
        add50Cash = view?.findViewById(R.id.tv_add_50_cash)
        add100Cash = view?.findViewById(R.id.tv_add_100_cash)
        add500Cash = view?.findViewById(R.id.tv_add_500_cash)
        add200Cash = view?.findViewById(R.id.tv_add_200_cash)
        add1000Cash = view?.findViewById(R.id.tv_add_1000_cash)
        amountInput = view.findViewById(R.id.et_amount)
        promoCodeButton = view.findViewById(R.id.tv_promo_code)
        promoCodeButton!!.setOnClickListener(this)
        promoAppliedView = view.findViewById(R.id.tv_promo_applied)
        removePromoButton = view.findViewById(R.id.btn_remove_code)
        removePromoButton!!.setOnClickListener(this)
        val addCashButton = view.findViewById<Button>(R.id.btn_add_cash)
        addCashButton.setOnClickListener(this)
        add100Cash!!.setOnClickListener(this)
        add50Cash!!.setOnClickListener(this)
        add200Cash!!.setOnClickListener(this)
        add500Cash!!.setOnClickListener(this)
        add1000Cash!!.setOnClickListener(this)
        bannerList = ArrayList<BannerDetailBean>()
        // Default amount that later minimum-deposit comparisons and promo checks read.
        amountInput!!.setText("100")
        val from_activity = this.arguments?.getString("FROM_ACTIVITY")
        if ( this.arguments?.getString("FROM_GA")!=null){
            val from_ga = this.arguments?.getString("FROM_GA")!!
        }

        recommendedPromoList = ArrayList<ActivePromoContent>()

        featuredPromoList = ArrayList<ActivePromoContent>()
        usedPromoList = ArrayList<ActivePromoContent>()
        sameDatePromoList = ArrayList<ActivePromoContent>()
        promoList = ArrayList<ActivePromoContent>()
        // The adapter receives the same promoList instance that replies refill, with this fragment
        // as its click callback.
        promoAdapter = PromoAdapter(context, promoList ?: ArrayList(), this)
        promoRecycler?.adapter = promoAdapter
        loadPromoContents()

        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Builds the dialog already expanded, with a peek height equal to the full screen height and
     * hiding disabled, so it opens at full size and cannot be swiped down.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = BottomSheetDialog(requireContext(), theme)
        // Set the initial state of the bottom sheet to STATE_EXPANDED to initially open it in full size
        dialog.behavior.state = BottomSheetBehavior.STATE_EXPANDED

        // Set the peek height to match the height of the screen
        dialog.behavior.peekHeight = Resources.getSystem().displayMetrics.heightPixels

        // Set hideable to false to prevent user from swiping the bottom sheet down
        dialog.behavior.isHideable = false
        return dialog
    }

    /**
     * Runs for every request, so any call shows the progress overlay.
     */
    override fun onNetworkCallInitiated(service: String) {
        showProgress()
    }

    /**
     * Routes a reply by its service URL and, for the shared promos URL, by pendingRequestType
     * across four branches: promo check, location, promo contents and deposit. A reply matching
     * none of them is only logged.
     */
    override fun onNetworkCallCompleted(service: String, response: String) {
        AppUtils.logDebug("Network_resp_success", service + " " + response)
        // Progress is hidden before parsing, so the spinner clears even if handling throws. Any
        // exception is printed and reported with the generic error message.
        try {
            hideProgress()
            if (service == "https://admin.example/promos" && pendingRequestType == "check_promo") {
                val promoCodeResponseBean = PromCodeResponseBean.fromJson(response)
                if (promoCodeResponseBean != null) {
                    // Both 200 and 201 count as success; 201 additionally forces the amount to the
                    // promo's minimum deposit further down.
                    if (promoCodeResponseBean.status == "200" || promoCodeResponseBean.status == "201") {
                        // With a null selectedPromo these writes are skipped and appliedPromoCode
                        // ends up empty.
                        selectedPromo?.promocode = promoCodeResponseBean.response.promotion_code
                        selectedPromo?.start_date = promoCodeResponseBean.response.start_date
                        selectedPromo?.end_date = promoCodeResponseBean.response.end_date
                        selectedPromo?.promotion_type = promoCodeResponseBean.response.promotion_type
                        promoCodeButton?.text = "" + selectedPromo?.promocode

                        promoCodeButton?.setTextColor(resources.getColor(R.color.primary_green))
                        // Removing the listener keeps the promo dialog from reopening while a code
                        // is applied; the remove button restores it.
                        promoCodeButton?.setOnClickListener(null)
                        appliedPromoCode = selectedPromo?.promocode ?: ""
                        promoType = selectedPromo?.promotion_type ?: ""
                        removePromoButton?.visibility = View.VISIBLE
                        promoAppliedView?.visibility = View.VISIBLE
                        if (promoList != null && promoList?.size!! > 0) {
                            for (i in promoList?.indices!!) {
                                // Every entry whose code matches ignoring case is marked selected
                                // and all others are cleared, so duplicates of the applied code
                                // are all highlighted.
                                if (promoList!![i]?.promocode.equals(selectedPromo?.promocode, ignoreCase = true)) {
                                    promoList!![i]?.selected_status = 1
                                } else {
                                    promoList!![i]?.selected_status = 0
                                }
                            }
                            updateRecyclerHeight(promoList)
                            promoAdapter?.notifyDataSetChanged()
                        }
                        if (promoCodeResponseBean.status == "201") {
                            amountInput?.setText(promoCodeResponseBean.response.minimum_deposit)
                        }
                        // Promotion type "4" shows a benefits dialog sized by the comma-separated
                        // tickets field.
                        if (promoCodeResponseBean.response.promotion_type != null && promoCodeResponseBean.response.promotion_type == "4") {
                            createBenefitsDialog(promoCodeResponseBean.response.tickets).show()
                        }
                    } else {
                        DialogHelper().showErrorSnackbar(
                            context, false, promoCodeResponseBean
                                .message
                        )
                    }
                } else {
                    DialogHelper().showErrorSnackbar(
                        context, false,
                        resources.getString(R.string.some_thing_went_wrong)
                    )
                }
            } else if (service.equals("https://api.example/users/location", ignoreCase = true)) {
                val baseResponseBean = BaseResponseBean.fromJson(response)
                if (baseResponseBean.code == 200) {
                    AppUtils.saveLocationAccessTime()
                }
            } else if (service == "https://admin.example/promos" && pendingRequestType == "promo_contents") {
                // promo code contents
                val activePromoCodeResponseBean = ActivePromoCodeResponseBean.fromJson(response)
                if (activePromoCodeResponseBean != null) {
                    if (activePromoCodeResponseBean.status == "200") {
                        // The user object is saved, then its total cash is shown; a non-numeric
                        // total is displayed as 0.0.
                        if (activePromoCodeResponseBean.this_user != null) {
                            AppUtils.saveThisUser(activePromoCodeResponseBean.this_user)
                            try {
                                if (rupeeSymbol != null) {
                                    rupeeSymbol!!.text =
                                        AppUtils.formatRupeesWithDecimal(activePromoCodeResponseBean.this_user.total_cash.toFloatOrNull() ?: 0.0f)
                                }
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                        if (activePromoCodeResponseBean.response != null) {
                            // A null announcement hides its strip; otherwise the strip shows the
                            // announcement message.
                            if (activePromoCodeResponseBean.response.announcement == null) {
                                announcementLayout?.visibility = View.GONE
                            } else {
                                announcementLayout?.visibility = View.VISIBLE
                                announcementView?.text =
                                    activePromoCodeResponseBean.response.announcement.message
                            }
                            // The list is cleared and refilled in place, keeping the adapter's
                            // reference valid; an empty or missing contents array hides the
                            // recycler instead.
                            promoList?.clear()
                            if (activePromoCodeResponseBean.response.contents != null && activePromoCodeResponseBean.response.contents.size > 0) {
                                promoList?.addAll(activePromoCodeResponseBean.response.contents)
                                promoAdapter?.replaceItems(promoList)
                                updateRecyclerHeight(promoList)
                                promoAdapter?.notifyDataSetChanged()
                            } else {
                                promoRecycler?.visibility = View.GONE
                            }
                            //Adding 'Use Again' Coupons Into Recommended List [Start]

                            for (i in promoList?.indices!!) {
                                if (promoList?.get(i)?.used_type != null && (promoList!![i]?.used_type ?: "") == "3") {
                                    promoList!![i]?.let { usedPromoList?.add(it) }
                                }
                            }
                            if ((usedPromoList?.size ?: 0) > 0) {
                                Collections.sort(
                                    usedPromoList,
                                    PromoDateComparator()
                                )
                                recommendedPromoList?.addAll(
                                    ArrayList(usedPromoList!!)
                                )
                            }

// ADDING SAME DAY PROMO CODE INTO RECOMMENDED LIST

// Counting same day promo codes when contest start date and end dates are same.
                            if ((recommendedPromoList?.size ?: 0) < 2) {
                                for (i in promoList!!.indices) {
                                    if (promoList?.get(i)?.start_date != null &&
                                        AppUtils.formatDateCommaYear(promoList!![i]?.start_date) ==
                                        AppUtils.formatDateCommaYear(promoList!![i]?.end_date)
                                    ) {
                                        promoList!![i]?.let { sameDatePromoList?.add(it) }
                                    }
                                }
                                if (sameDatePromoList?.size!! >= 0) {
                                    Collections.sort(
                                        sameDatePromoList,
                                        PromoDateComparator()
                                    )
                                    recommendedPromoList?.addAll(
                                        ArrayList(
                                            sameDatePromoList!!
                                        )
                                    )
                                }

// ADDING FEATURED PROMO CODE INTO RECOMMENDED LIST IF PROMO RECOMMENDED LIST ARE STILL LESS THAN TWO
                                if ((recommendedPromoList?.size ?: 0) < 2) {
                                    for (i in promoList?.indices!!) {
                                        if (promoList?.get(i)?.recommended != null && promoList?.get(i)!!.recommended == "1") {
                                            featuredPromoList?.add(promoList?.getOrNull(i)!!)
                                        }
                                    }
                                    if ((featuredPromoList?.size ?: 0) > 0) {
                                        Collections.sort(
                                            featuredPromoList,
                                            PromoDateComparator()
                                        )
                                        recommendedPromoList?.addAll(featuredPromoList!!)
                                    }
                                }
                            }
                            // When banners exist the pager is shown: a single banner gets 10dp
                            // padding on both sides, while several get 80dp on the right so the
                            // next page shows at the edge.
                            if (activePromoCodeResponseBean.response.banners != null && activePromoCodeResponseBean.response.banners
                                    .size > 0
                            ) {
                                bannerPager?.visibility = View.VISIBLE
                                bannerList?.clear()
                                bannerList?.addAll(activePromoCodeResponseBean.response.banners)
                                if (bannerList != null && bannerList!!.size == 1) {
                                    bannerPager?.setPadding(getSizeDps(10), 0, getSizeDps(10), 0)
                                } else {
                                    bannerPager?.setPadding(getSizeDps(10), 0, getSizeDps(80), 0)
                                    bannerPager?.setPageMargin(0)
                                }
                                // Banner images are resolved against the promotion image path sent
                                // in this reply.
                                bannerPager?.adapter = BannerPagerAdapter(context, bannerList, activePromoCodeResponseBean.file_path.promotion_images)
                            } else {
                                bannerPager?.visibility = View.GONE
                            }
                        }
                    }
                } else {
                    DialogHelper().showErrorSnackbar(
                        context, false,
                        resources.getString(R.string.some_thing_went_wrong)
                    )
                }
            } else if (service.startsWith("https://admin.example/user") && pendingRequestType == "user_deposit") {
                val addCashResponseBean = AddCashResponseBean.fromJson(response)
                if (addCashResponseBean != null) {
                    if (addCashResponseBean.response != null && addCashResponseBean.status == "200") {
                        // Gateway type "4" opens the Juspay method screen with a freshly generated
                        // request id stored on the response; any other type opens the generic
                        // payment screen with the raw reply. Both use request code 5001, which
                        // onActivityResult treats as payment completion.
                        if (addCashResponseBean.response.gateway_type == "4") { // MOVE TO JUSPAY PAYMENTS
                            val intent = Intent(context, JuspayPaymentMethodActivity::class.java)
                            val str = AppUtils.generateRequestId()
                            addCashResponseBean.response.request_id = str
                            intent.putExtra("amount", amountInput?.text.toString())
                            intent.putExtra("DATA", addCashResponseBean.response)
                            intent.putExtra("PROMOTION_URL", addCashResponseBean.file_path.promotion_images)
                            intent.putExtra("PROMO_CODE", appliedPromoCode)
                            intent.putExtra("upi_status", addCashResponseBean.response.upi_minimum_amount)
                            startActivityForResult(intent, 5001)
                        } else {
                            val intent = Intent(context, PaymentActivity::class.java)
                            intent.putExtra("amount", amountInput?.text.toString())
                            intent.putExtra("DATA", addCashResponseBean.response)
                            intent.putExtra("ADD_CASH_RESPONSE", response)
                            intent.putExtra("PROMO_CODE", appliedPromoCode)
                            startActivityForResult(intent, 5001)
                        }
                    } else {
                        DialogHelper().showErrorSnackbar(
                            context, false,
                            addCashResponseBean.message
                        )
                    }
                } else {
                    DialogHelper().showErrorSnackbar(
                        context, false,
                        resources.getString(R.string.some_thing_went_wrong)
                    )
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            context?.let { DialogHelper().showErrorSnackbar(it, false, it.getString(R.string.some_thing_went_wrong)) }
        }
    }
    /**
     * Hides the overlay and logs the error; the snackbar is skipped when the fragment has no
     * context.
     */
    override fun onNetworkCallError(service: String, errorMessage: String) {
        hideProgress()
        AppUtils.logDebug("Network_error", "$service $errorMessage")
        val ctx = context ?: return
        DialogHelper().showErrorSnackbar(ctx, false, ctx.getString(R.string.some_thing_went_wrong))
    }

    /**
     * Dispatches taps on every wired view; each quick-pick chip sets both the field and
     * selectedAmount, then moves the caret to the end of the text.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.tv_add_50_cash -> {
                selectedAmount = 50
                amountInput?.setText("" + 50)
                moveCursorToEnd()
            }

            R.id.tv_add_100_cash -> {
                selectedAmount = 100
                amountInput?.setText("" + 100)
                moveCursorToEnd()
            }

            R.id.tv_add_200_cash -> {
                selectedAmount = 200
                amountInput?.setText("" + 200)
                moveCursorToEnd()
            }

            R.id.tv_add_500_cash -> {
                selectedAmount = 500
                amountInput?.setText("" + 500)
                moveCursorToEnd()
            }

            R.id.tv_add_1000_cash -> {
                selectedAmount = 1000
                amountInput?.setText("" + 1000)
                moveCursorToEnd()
            }

            R.id.iv_close -> {
                dismiss()
            }
            // The promo dialog opens only while a context is available.
            R.id.tv_promo_code -> {
                val dialog: Dialog? = context?.let { createPromoCodeDialog(it) }
                dialog?.show()
            }

            // Clears the selection mark on every promo and restores the promo button's text, color
            // and listener; emptying the applied code and type means later deposits send no promo.
            R.id.btn_remove_code -> {
                if (promoList != null) {
                    if (promoList!!.size > 0) {
                        for (i in promoList!!.indices) {
                            promoList!![i]?.selected_status=0
                        }
                        promoAdapter?.notifyDataSetChanged()
                    }
                }
                removePromoButton?.visibility = View.GONE
                promoCodeButton?.setTextColor(resources.getColor(R.color.gray_color_text))
                promoCodeButton?.text = "Apply Promocode"
                promoCodeButton?.setOnClickListener(this)
                promoAppliedView?.visibility = View.INVISIBLE
                appliedPromoCode = ""
                promoType = ""
            }
            // Empty text shows an error; otherwise the text is parsed as an Int, so 250 starts a
            // deposit with pg_type "1" while 0 or a negative value shows the zero-amount error.
            R.id.btn_add_cash -> {
                if (amountInput?.text.toString().isEmpty()) {
                    DialogHelper().showErrorSnackbar(
                        requireContext(), false,
                        resources.getString(R.string.enter_deposit_amount)
                    )
                } else {
                    amount = amountInput?.text.toString()
                    val amount1 = amount!!.toInt()
                    if (amount1 > 0) {
                        CleverTapEvents.trackScDepositInitiated(
                            amount,
                            appliedPromoCode, ""
                        )
                        startDeposit("1")
                    } else {
                        DialogHelper().showErrorSnackbar(
                            requireContext(), false,
                            resources.getString(R.string.amount_can_not_be_zero)
                        )
                    }
                }
            }

            // Delegates to the host activity's back handling.
            R.id.ll_back -> {
                requireActivity().onBackPressed()
            }

            else -> {}
        }
    }

    /**
     * Handles promo list taps: a promo with no minimum deposit is checked at once. With a minimum
     * of 500 and 100 entered, the minimum-amount prompt appears instead, while 500 or more goes
     * straight to the check. An empty amount counts as 0.
     */
    override fun recyclerViewClickListner(position: Int, view: View?, activePromoContent: ActivePromoContent) {
        selectedPromo = activePromoContent

        var amt = amountInput?.text.toString()
        if (amt.isEmpty()) {
            amt = "0"
        }

        if (selectedPromo!!.minimum_deposit.isNullOrEmpty()) {
            checkPromoCode()
        } else if (selectedPromo!!.minimum_deposit!!.toInt() > amt.toInt()) {
            showMinimumAmountDialog(selectedPromo!!)
        } else {
            checkPromoCode()
        }
    }

    /**
     * Converts dp to pixels, rounding by adding 0.5 before truncation: at density 2.0, 10dp gives
     * 20.5, truncated to 20; at 2.75 it gives 27.5 plus 0.5, which is 28.
     */
    fun getSizeDps(sizeDps: Int): Int {
        val scale = resources.displayMetrics.density
        return (sizeDps * scale + 0.5f).toInt()
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == this.requestCode) {
            if (resultCode == Activity.RESULT_OK) {
                selectedPromo = data?.getSerializableExtra("ACTIVE_PROMO_CODE_CONTENT") as ActivePromoContent
            }
        } else if (requestCode == 5001 && resultCode == Activity.RESULT_OK) {
                    val lineupsIntent = Intent()
                    activity?.setResult(Activity.RESULT_OK, lineupsIntent)
                    dismiss()
        }
    }

    fun hideProgress() {
        progressLayout?.visibility = View.GONE
    }

    fun showProgress() {
        progressLayout?.visibility = View.VISIBLE
    }

    /**
     * Places the caret after the current text, for example at index 3 after the text is set to
     * 500.
     */
    fun moveCursorToEnd() {
        amountInput?.text?.length?.let { amountInput?.setSelection(it) }
    }

    /**
     * Requests promo contents for the stored user with is_add_money "1"; pendingRequestType is set
     * before execute so the reply reaches the promo contents branch.
     */
    fun loadPromoContents() {
        // The progress layout is shown before the connectivity check, and a reply or error
        // callback, or the offline branch, hides it again.
        showProgress()
        if (NetworkUtils.isConnected(requireContext())) {
            pendingRequestType = "promo_contents"
            val changePassRequestBean = ChangePassRequestBean()
            changePassRequestBean.option = "promo_contents"
            changePassRequestBean.user_id = AppPreference.INSTANCE.getUserID()
            changePassRequestBean.is_add_money = "1"
            val apiRequest = ApiRequest("https://admin.example/promos", "post", this, context)
            apiRequest.execute(changePassRequestBean)
        } else {
            hideProgress()
            DialogHelper().showSomethingWentWrong(context)
        }
    }

    /**
     * Sends the amount text, pg type, user id and the "home" url; the promo is attached only when
     * the applied code is longer than one character, so an empty code is left out. The promo type
     * is stored on the application object before the request runs, and offline shows a generic
     * error.
     */
    fun startDeposit(pgType: String?) {
        if (NetworkUtils.isConnected(context)) {
            val addCashRequestBean = AddCashRequestBean()
            addCashRequestBean.option = "user_deposit_v1"
            pendingRequestType = "user_deposit"
            addCashRequestBean.amount = amountInput?.text.toString()
            addCashRequestBean.pg_type = pgType
            addCashRequestBean.url = "home"
            if (appliedPromoCode.length > 1) {
                addCashRequestBean.promo = appliedPromoCode
            }
            BrareNoApplication.getAppContext().mPromocodeTypeAddCash = promoType
            addCashRequestBean.user_id = AppPreference.INSTANCE.getUserID()
            addCashRequestBean.is_mobile = "1"
            val apiRequest = ApiRequest("https://admin.example/user", "post", this, requireContext())
            apiRequest.execute(addCashRequestBean)
        } else {
            DialogHelper().showSomethingWentWrong(requireContext())
        }
    }

    /**
     * Checks selectedPromo's code against the trimmed amount, sending "0" when the field is blank;
     * the trim drops spaces and control characters. The reply is handled in the check_promo branch
     * of onNetworkCallCompleted.
     */
    fun checkPromoCode() {
        if (NetworkUtils.isConnected(requireContext())) {
            pendingRequestType = "check_promo"
            val promoCodeRequestBean = PromoCodeRequestBean()
            promoCodeRequestBean.option = "check"
            promoCodeRequestBean.code = selectedPromo?.promocode
            promoCodeRequestBean.user_id = AppPreference.INSTANCE.getUserID()
            promoCodeRequestBean.is_mobile = "1"
            if (amountInput?.text.toString().trim { it <= ' ' }.isNotEmpty()) {
                promoCodeRequestBean.amount = amountInput?.text.toString().trim { it <= ' ' }
            } else {
                promoCodeRequestBean.amount = "0"
            }
            val apiRequest = ApiRequest("https://admin.example/promos", "post", this, requireContext())
            apiRequest.execute(promoCodeRequestBean)
        } else {
            DialogHelper().showSomethingWentWrong(requireContext())
        }
    }

    /**
     * Builds a dialog that cannot be cancelled and replaces ticketnum with the count of
     * comma-separated entries, so "a,b,c" gives 3; a null or empty value uses the "one" string
     * instead. The caller is responsible for showing it.
     */
    fun createBenefitsDialog(status:String?): Dialog {
        val dialog = Dialog(requireContext())
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        val window = dialog.window
        window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.setContentView(R.layout.dialog_success_msg)
        dialog.setCancelable(false)
        // Locale is reapplied before the template string is read.
        applyLanguage(AppPreference.INSTANCE.getLanguage())
        val messageTextView = dialog.findViewById<TextView>(R.id.tv_info_title)
        dialog.findViewById<ImageView>(R.id.iv_crass).setOnClickListener { v: View? -> dialog.dismiss() }

        val ticketList =
            if (!status.isNullOrEmpty()) status.split(",") else null
        if (ticketList != null && ticketList.isNotEmpty()) {
            messageTextView.text = getString(R.string.you_will_recive_benifits)
                .replace("ticketnum", "" + ticketList.size, ignoreCase = false)
        } else {
            messageTextView.text = getString(R.string.you_will_recive_benifits)
                .replace("ticketnum", getString(R.string.one), ignoreCase = false)
        }
        return dialog
    }

    /**
     * Builds the promo search dialog with up to two recommended promo slots and a text field. Each
     * successful choice sets selectedPromo to a new ActivePromoContent, sets promoStatus to 1 and
     * dismisses the dialog after starting the check or the minimum-amount prompt.
     */
    fun createPromoCodeDialog(context: Context): Dialog {
        val dialog = Dialog(context)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        val window = dialog.window
        window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.setContentView(R.layout.dialog_search_promocode)
        val promoCodeEditText = dialog.findViewById<EditText>(R.id.et_promocode_name)
        val applyPromoCodeButton = dialog.findViewById<TextView>(R.id.btn_search_promo)

        val linearLayout1: LinearLayout = dialog.findViewById(R.id.ll_bg1)
        val promoCodeTextView1 = dialog.findViewById<TextView>(R.id.tv_promo_code1)
        val expiryDateTextView1 = dialog.findViewById<TextView>(R.id.tv_expiry_date1)
        val headingTextView1 = dialog.findViewById<TextView>(R.id.tv_heading1)
        val subHeadingTextView1 = dialog.findViewById<TextView>(R.id.tv_sub_heading1)
        val applyTextView1 = dialog.findViewById<TextView>(R.id.tv_apply1)
        val linearLayout2: LinearLayout = dialog.findViewById(R.id.ll_bg2)
        val promoCodeTextView2 = dialog.findViewById<TextView>(R.id.tv_promo_code2)
        val expiryDateTextView2 = dialog.findViewById<TextView>(R.id.tv_expiry_date2)
        val headingTextView2 = dialog.findViewById<TextView>(R.id.tv_heading2)
        val subHeadingTextView2 = dialog.findViewById<TextView>(R.id.tv_sub_heading2)
        val applyTextView2 = dialog.findViewById<TextView>(R.id.tv_apply2)
        // The first slot copies only the code and minimum deposit of the first recommended promo,
        // then applies the same minimum-deposit rule as list taps.
        linearLayout1.setOnClickListener { view: View? ->
            val promo = ActivePromoContent()
            promo.promocode = recommendedPromoList?.get(0)?.promocode!!
            promo.minimum_deposit = recommendedPromoList?.get(0)?.minimum_deposit
            selectedPromo = promo
            promoStatus = 1
            var amt = amountInput?.text.toString()
            if (amt.isEmpty()) {
                amt = "0"
            }
            if (selectedPromo!!.minimum_deposit.isNullOrEmpty()) {
                checkPromoCode()
            } else if (selectedPromo!!.minimum_deposit!!.toInt() > amt.toInt()) {
                showMinimumAmountDialog(selectedPromo!!)
            } else {
                checkPromoCode()
            }
            dialog.dismiss()
        }
        //second layout click
        linearLayout2.setOnClickListener { view: View? ->
            val promo = ActivePromoContent()
            if (recommendedPromoList != null) promo.promocode = recommendedPromoList!![1].promocode
            if (recommendedPromoList != null) promo.minimum_deposit = recommendedPromoList!![1].minimum_deposit
            selectedPromo = promo
            promoStatus = 1
            var amt = amountInput?.text.toString()
            if (amt.isEmpty()) {
                amt = "0"
            }
            if (selectedPromo!!.minimum_deposit.isNullOrEmpty()) {
                checkPromoCode()
            } else if (selectedPromo!!.minimum_deposit!!.toInt() > amt.toInt()) {
                showMinimumAmountDialog(selectedPromo!!)
            } else {
                checkPromoCode()
            }
            dialog.dismiss()
        }
        // Slot content follows the recommended list size: one entry hides the second slot, two or
        // more fill both slots, and none hides both.
        if (recommendedPromoList != null && recommendedPromoList!!.size == 1) {
            linearLayout2.visibility = View.GONE
            val promo: ActivePromoContent = recommendedPromoList?.get(0)!!
            promo.let { promo ->
                promoCodeTextView1.text = promo.promocode
                expiryDateTextView1.text = context.resources.getString(R.string.expire_on) + " " + AppUtils.formatDateCommaYear(promo.end_date)
                headingTextView1.text = promo.heading
                subHeadingTextView1.text = promo.sub_heading
            }
        } else if (recommendedPromoList != null && recommendedPromoList?.size!! >= 2) {
            val promo1: ActivePromoContent = recommendedPromoList?.get(0)!!
            promo1.let { promo ->
                promoCodeTextView1.text = promo.promocode
                expiryDateTextView1.text = context.resources.getString(R.string.expire_on) + " " + AppUtils.formatDateCommaYear(promo.end_date)
                headingTextView1.text = promo.heading
                subHeadingTextView1.text = promo.sub_heading
            }
            val promo2: ActivePromoContent = recommendedPromoList!![1]
            promo2.let { promo ->
                promoCodeTextView2.text = promo.promocode
                expiryDateTextView2.text = context.resources.getString(R.string.expire_on) + " " + AppUtils.formatDateCommaYear(promo.end_date)
                headingTextView2.text = promo.heading
                subHeadingTextView2.text = promo.sub_heading
            }
        } else {
            linearLayout1.visibility = View.GONE
            linearLayout2.visibility = View.GONE
        }
        // A typed code skips the minimum-deposit prompt and goes straight to the check; an empty
        // field shows an error and keeps the dialog open.
        applyPromoCodeButton.setOnClickListener { view: View? ->
            if (promoCodeEditText.text.toString().isNotEmpty()) {
                val promo = ActivePromoContent()
                promo.promocode = promoCodeEditText.text.toString()
                selectedPromo = promo
                promoStatus = 1
                checkPromoCode()
                dialog.dismiss()
            } else {
                DialogHelper().showErrorSnackbar(requireContext(), false, resources.getString(R.string.plz_enter_promo_code))
            }
        }
        // Back presses do not cancel this dialog; the close icon and the choice handlers above
        // dismiss it.
        dialog.setCancelable(false)
        dialog.findViewById<AppCompatImageView>(R.id.iv_close).setOnClickListener { v: View? -> dialog.dismiss() }
        return dialog
    }
    /**
     * Sets the locale through AppUtils on the current context, which may be null before
     * attachment.
     */
    fun applyLanguage(language: String?) {
        AppUtils.setLocale(context, language)
    }

    /**
     * With two or more promos the recycler gets a fixed height of 210 converted by
     * AppUtils.toPixels, and the params are reassigned to apply it; with fewer, the same params
     * switch to wrap content height and full width.
     */
    fun updateRecyclerHeight(list: ArrayList<ActivePromoContent>?) {
        val layoutParams = promoRecycler?.layoutParams
        if (layoutParams != null) layoutParams.height = AppUtils.toPixels(210, requireContext())
        if ((list?.size ?: 0) >= 2) {
            promoRecycler?.layoutParams = layoutParams
        } else {
            val currentParams = promoRecycler?.layoutParams
            if (currentParams != null) {
                currentParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
                currentParams.width = ViewGroup.LayoutParams.MATCH_PARENT
            }
        }
    }

    /**
     * Shows an alert bottom sheet whose message replaces XX with the promo's minimum deposit.
     * Confirming sets the amount to that minimum before checking the promo, so the check is sent
     * with the minimum amount; cancel only closes the sheet.
     */
    fun showMinimumAmountDialog(activePromoCodeContentOBJ: ActivePromoContent) {
        // init the dialog
        val view = layoutInflater.inflate(R.layout.bottom_sheet_cancel_withraw_request, null)
        val dialogAmount = BottomSheetDialog(requireContext(), R.style.CustomBottomSheetDialogTheme)
        dialogAmount.setContentView(view)
        val tvTitle = dialogAmount.findViewById<TextView>(R.id.tv_title)
        tvTitle!!.text = getString(R.string.alert)
        val msgTextView = dialogAmount.findViewById<TextView>(R.id.tv_msg)
        msgTextView!!.text = getString(R.string.minimum_amount_should_be_xx_to_use_promo)
            .replace("XX", activePromoCodeContentOBJ.minimum_deposit, false)
        val btnConfirm = dialogAmount.findViewById<Button>(R.id.btn_confirm)
        val btnCancel = dialogAmount.findViewById<Button>(R.id.btn_cancel)
        btnConfirm!!.setOnClickListener {
            // Continue with promo code
            amountInput?.setText(activePromoCodeContentOBJ.minimum_deposit)
            checkPromoCode()
            dialogAmount.dismiss()
        }
        btnCancel!!.setOnClickListener { dialogAmount.dismiss() }
        dialogAmount.show()
    }


}
