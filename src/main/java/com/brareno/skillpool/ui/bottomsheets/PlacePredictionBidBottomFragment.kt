/*
 * Shows a bottom sheet where the user enters a numeric prediction for a poll and either places it
 * or, when a prediction id was passed in, updates it. newInstance packs the poll, sport, tag, ids
 * and server time into arguments, and setupViews reads them back to fill the question, prize,
 * entry and balance views. Submit checks the input range, then calls LivePollViewModel and
 * observes the returned LiveData. Its handler rewrites the cached user balances stored as JSON in
 * AppPreference, passes the response to onClicked and closes the sheet.
 */
package com.brareno.skillpool.ui.bottomsheets

import android.app.Dialog
import android.content.res.Resources
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import com.brareno.R
import com.brareno.addmoney.BottomSheetAddMoney
import com.brareno.bean.responsebean.ProfileChildResponseBean
import com.brareno.skillpool.Resource
import com.brareno.skillpool.hindiLanguageStatus
import com.brareno.skillpool.model.ActivePollsItem
import com.brareno.skillpool.model.PlaceBidResponse
import com.brareno.skillpool.model.PlacePredictionRequest
import com.brareno.skillpool.model.SportsItem
import com.brareno.skillpool.preventDouble
import com.brareno.skillpool.spannableQuestionWithTAG
import com.brareno.skillpool.ui.mypolls.LiveCompletedMyPollsFragment
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.gson.Gson
import app.poll.viewmodel.LivePollViewModel
import com.brareno.skillpool.DecimalUtils
import com.brareno.skillpool.KeyboardUtils
import com.brareno.skillpool.LiveDataUtils
import app.dialog.DialogHelper
import com.brareno.AppPrefrences.AppPreference
import analytics.Analytics
import app.util.AppUtils
import app.ui.binding.PlacePredictionBidBinding
import com.brareno.skillpool.ViewHelper
import java.math.BigDecimal
import java.math.RoundingMode

/**
 * Handles its own clicks through onClick, and setClickListeners in onViewCreated routes the
 * buttons here.
 */
class PlacePredictionBidBottomFragment : BottomSheetDialogFragment(), View.OnClickListener {
    val gson = Gson()

    private lateinit var binding: PlacePredictionBidBinding
    private lateinit var livePollViewModel: LivePollViewModel
    private var pollItem: ActivePollsItem? = null
    private var sportsItem: SportsItem? = null
    /**
     * Assigned in setupViews from the arguments, with an empty string when absent, so it must not
     * be read before onViewCreated runs.
     */
    private lateinit var serverTime: String
    private var rakePercent = 10f
    private var tagName = ""
    private var predictedValue = ""
    /**
     * Empty means a new prediction; otherwise submit sends an update for this id and the button
     * reads "update".
     */
    private var predictionId = ""

    /**
     * Called with the response, which may be null, only after a successful place or update and
     * before the sheet dismisses.
     */
    var onClicked: (PlaceBidResponse?) -> Unit = {}

    /**
     * The JVM name keeps this method from clashing with the setter Kotlin generates for the public
     * onClicked property, which has the same signature.
     */
    @JvmName("setOnClickedCallback")
    fun setOnClicked(callback: (PlaceBidResponse?) -> Unit) {
        onClicked = callback
    }

    companion object {
        /**
         * The bundle keys written here must match the ones setupViews reads; the prediction id and
         * predicted value are what switch the sheet into update mode.
         */
        fun newInstance(
            pollItem: ActivePollsItem?,
            tagName: String,
            predictorID: String,
            predictedValue: String,
            sportItem: SportsItem?,
            serverTime: String?
        ): PlacePredictionBidBottomFragment {
            val fragment = PlacePredictionBidBottomFragment()
            val bundle = Bundle()
            bundle.putSerializable("sport_data", sportItem)
            bundle.putSerializable("DATA", pollItem)
            bundle.putSerializable("tagname", tagName)
            bundle.putSerializable("predictionid", predictorID)
            bundle.putSerializable("predicted_value", predictedValue)
            bundle.putString("SERVER_TIME", serverTime)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NORMAL, R.style.CustomBottomSheetDialogTheme)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = PlacePredictionBidBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = BottomSheetDialog(requireContext(), theme)
        val behaviour: BottomSheetBehavior<*> = dialog.behavior
        behaviour.state = BottomSheetBehavior.STATE_EXPANDED
        // A peek height equal to the full screen height means even the collapsed state shows the
        // whole sheet.
        behaviour.peekHeight = Resources.getSystem().displayMetrics.heightPixels
        behaviour.isHideable = true
        return dialog
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setClickListeners(binding.tvAddMoney, binding.btnSubmit, binding.btnClose, binding.clickTarget)
        if (hindiLanguageStatus) {
            binding.tvPrizeMessage.text = getString(R.string.prediction_static_msg_hi)
        } else {
            binding.tvPrizeMessage.text = getString(R.string.prize_willbegiven)
        }
        // The view model must exist before any submit, and setupViews must run before the
        // predictionId check below because it loads predictionId from the arguments.
        initializedViewModel()
        setupViews()
        if (predictionId.isNotEmpty()) {
            // Runs after setupViews has set the "Submit ₹amount" label, so in update mode this
            // text replaces it.
            binding.btnSubmit.text = getString(R.string.update)

        }
    }

    fun setClickListeners(vararg views: View?) {
        for (view in views) {
            view?.setOnClickListener(this)
        }
    }

    fun initializedViewModel() {
        livePollViewModel = ViewModelProvider(this)[LivePollViewModel::class.java]
    }

    private fun setupViews() {
        pollItem = arguments?.getSerializable("DATA") as? ActivePollsItem
        sportsItem = arguments?.getSerializable("sport_data") as? SportsItem
        serverTime = arguments?.getString("SERVER_TIME") ?: ""
        tagName = arguments?.getString("tagname") ?: ""
        predictionId = arguments?.getString("predictionid") ?: ""
        predictedValue = arguments?.getString("predicted_value") ?: ""
        // Falls back to 10 when the poll or its rake value is missing.
        rakePercent = pollItem?.rakePercent ?: 10f
        if (predictedValue.isNotEmpty()) {
            binding.etPrediction.setText(predictedValue)
        }
        if (hindiLanguageStatus && !pollItem?.questionHindi.isNullOrEmpty()) {
            binding.tvQuestion.text = spannableQuestionWithTAG(
                requireContext(),
                pollItem?.questionHindi,
                tagName
            )
        } else {
            binding.tvQuestion.text =
                spannableQuestionWithTAG(requireContext(), pollItem?.question, tagName)
        }
        binding.tvWinningAmount.text = "₹" + pollItem?.winningAmount?.let { DecimalUtils.formatAmount(it) }
        binding.tvFirstPrize.text = "₹" + pollItem?.prizePool?.firstOrNull { it.from == 1 }?.amount
        binding.tvTimeLeft.text = AppUtils.timeLeftText(serverTime, pollItem?.endTime)
        // A null limit counts as 0, so the single-entry icon is shown unless more than one entry
        // per user is allowed.
        if ((pollItem?.maxEntriesPerUser ?: 0) > 1) {
            binding.tvEntries.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_m, 0, 0, 0)
        } else {
            binding.tvEntries.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_s, 0, 0, 0)
        }
        binding.tvEntries.text = "${(pollItem?.thisUsersJoiningCount)}/${(pollItem?.maxEntriesPerUser)}"
        // For example, 1 gives "1 Winner" and 3 gives "3 Winners".
        if ((pollItem?.totalWinners ?: 0) > 1) binding.tvWinners.text =
            "${pollItem?.totalWinners} " + "Winners"
        else binding.tvWinners.text = "${pollItem?.totalWinners} " + "Winner"

        binding.btnSubmit.text =
            "Submit ₹" + pollItem?.joiningAmount?.let { DecimalUtils.formatAmount(it) }
        val thisUser: ProfileChildResponseBean =
            gson.fromJson(AppPreference.INSTANCE.thisUserInfo, ProfileChildResponseBean::class.java)
        // Credits plus unused amount; zero when the credits can't be parsed
        val totalAmount = thisUser.credits.toFloatOrNull()?.let { credits ->
            val unused = thisUser.unused_amount.toFloatOrNull() ?: 0f
            credits + unused
        } ?: 0f
        // Bonus cash is not counted here. For example, credits "50" and unused "20.5" give 70.5,
        // so a joining amount of 100 shows the low-balance text and the add-money link.
        if (pollItem?.joiningAmount != null && pollItem?.joiningAmount!! > totalAmount) {
            binding.tvLowBalance.visibility = View.VISIBLE
            binding.tvAddMoney.visibility = View.VISIBLE
        } else {
            binding.tvLowBalance.visibility = View.GONE
            binding.tvAddMoney.visibility = View.GONE
        }
        binding.tvBalance.text =
            "Balance: ₹" + DecimalUtils.formatAmount(BigDecimal(thisUser.total_cash ?: "0").setScale(1, RoundingMode.UP).toFloat())
        binding.tvBalance.setOnClickListener(::onWalletInfoClicked)
    }

    private fun onWalletInfoClicked(view: View) {
        BottomSheetWalletInfo().show(parentFragmentManager, null)


    }

    private fun placeBid() {

        showProgress()
        val headersList = HashMap<String, String>()
        headersList["Authorization"] = "Bearer " + AppPreference.INSTANCE.newAccessToken
        headersList["Content-Type"] = "application/json"
        // Arguments are market id, prediction id and value; a new bid sends an empty prediction
        // id.
        val body = PlacePredictionRequest(
            pollItem?.marketId,
            "",
            binding.etPrediction.text.toString().trim()
        )
        // A result is observed only when the view model returns a LiveData, and the observer is
        // tied to the view lifecycle.
        livePollViewModel.placeBid(headersList, body, requireActivity())?.let {
            LiveDataUtils.observe(it, viewLifecycleOwner, ::onBidSubmitted)
        }
    }

    private fun updatePrediction() {

        showProgress()
        val headersList = HashMap<String, String>()
        headersList["Authorization"] = "Bearer " + AppPreference.INSTANCE.newAccessToken
        headersList["Content-Type"] = "application/json"
        // Same request as placeBid, but it carries the stored predictionId so the server changes
        // the existing prediction.
        val body = PlacePredictionRequest(
            pollItem?.marketId,
            predictionId,
            binding.etPrediction.text.toString().trim()
        )
        livePollViewModel.updatePrediction(headersList, body, requireActivity())?.let {
            LiveDataUtils.observe(it, viewLifecycleOwner, ::onPredictionSubmitted)
        }
    }

    private fun onBidSubmitted(res: Resource<*>) {

        // Hides the spinner and reveals the content for every status before branching.
        hideProgress()

        when (res.status) {
            Resource.Status.SUCCESS -> {
                // Marks LiveCompletedMyPollsFragment for refresh so the new bid appears there.
                LiveCompletedMyPollsFragment.setRefresh(true)
                val amount = binding.etPrediction.text.toString().trim()
                Analytics.trackBid(amount, pollItem?.question)

                val thisUser: ProfileChildResponseBean =
                    gson.fromJson(AppPreference.INSTANCE.thisUserInfo, ProfileChildResponseBean::class.java)
                val bidResponse = (res.data as PlaceBidResponse?)?.response
                // The cached balances change only when all three fields are present. The total is
                // then the sum of the three; for example, unused 10, credits 5 and bonus 2.5 store
                // "17.5".
                if (bidResponse?.unusedAmount != null && bidResponse.credits != null && bidResponse.bonusCash != null) {
                thisUser.unused_amount = (res.data as PlaceBidResponse?)?.response?.unusedAmount.toString()
                thisUser.credits = (res.data as PlaceBidResponse?)?.response?.credits.toString()
                thisUser.bonus_cash = (res.data as PlaceBidResponse?)?.response?.bonusCash.toString()
                thisUser.total_cash =
                    (thisUser.unused_amount.toFloat() + thisUser.credits.toFloat() + thisUser.bonus_cash.toFloat()).toString()
                }
                // Saved whether or not the balances changed, so the stored JSON is rewritten on
                // every success.
                saveThisUser(thisUser)
                onClicked((res.data as PlaceBidResponse?))

                if (binding.etPrediction.hasFocus()) {
                    KeyboardUtils.hideFrom(binding.etPrediction)
                }
                dismiss()
            }

            Resource.Status.ERROR -> {
                // A message in the response body wins over the Resource message; nothing is shown
                // when both are null.
                val msg = (res.data as PlaceBidResponse?)?.message ?: res.message
                msg?.let {
                    showError(it)
                }
            }

            Resource.Status.LOADING -> TODO()

            Resource.Status.NOINTERNET -> {
                // Uses the nullable context, so it relies on DialogHelper to handle a detached
                // fragment.
                DialogHelper().showNoInternet(context)
            }

            else -> {}
        }
    }

    private fun onPredictionSubmitted(res: Resource<*>) {

        hideProgress()

        when (res.status) {
            Resource.Status.SUCCESS -> {
                // Unlike onBidSubmitted, this path does not hide the keyboard before dismissing.
                LiveCompletedMyPollsFragment.setRefresh(true)
                val amount = binding.etPrediction.text.toString().trim()
                Analytics.trackBid(amount, pollItem?.question)

                val thisUser: ProfileChildResponseBean =
                    gson.fromJson(AppPreference.INSTANCE.thisUserInfo, ProfileChildResponseBean::class.java)
                // The balances are updated only when the response carries all three fields;
                // otherwise the stored values are kept. The user is still saved and the callback
                // still fires.
                try {
                    val updateResponse = (res.data as PlaceBidResponse?)?.response
                    if (updateResponse?.unusedAmount != null && updateResponse.credits != null && updateResponse.bonusCash != null) {
                    thisUser.unused_amount = (res.data as PlaceBidResponse?)?.response?.unusedAmount.toString()
                    thisUser.credits = (res.data as PlaceBidResponse?)?.response?.credits.toString()
                    thisUser.bonus_cash = (res.data as PlaceBidResponse?)?.response?.bonusCash.toString()
                    thisUser.total_cash =
                        (thisUser.unused_amount.toFloat() + thisUser.credits.toFloat() + thisUser.bonus_cash.toFloat()).toString()
                    }
                } catch (ex:Exception){

                }
                saveThisUser(thisUser)
                onClicked((res.data as PlaceBidResponse?))

                dismiss()
            }

            Resource.Status.ERROR -> {
                val msg = (res.data as PlaceBidResponse?)?.message ?: res.message
                msg?.let {
                    showError(it)
                }
            }

            Resource.Status.LOADING -> TODO()

            Resource.Status.NOINTERNET -> {
                DialogHelper().showNoInternet(context)
            }

            else -> {
            }
        }
    }

    fun saveThisUser(thisUser: ProfileChildResponseBean) {
        // Overwrites the whole cached profile, which the other methods read back with
        // gson.fromJson.
        AppPreference.INSTANCE.thisUserInfo = Gson().toJson(thisUser)
    }


    fun showProgress() {
        binding.progressBar.visibility = View.VISIBLE
    }

    fun hideProgress() {
        binding.progressBar.visibility = View.GONE
        // Makes the content visible again, so the layout shows even if it was hidden while
        // loading.
        binding.layoutContent.visibility = View.VISIBLE
    }

    private fun showError(msg: String) {
        binding.tvError.text = msg
        binding.tvError.visibility = View.VISIBLE
        // The error text clears itself after 2000 ms.
        Handler().postDelayed({ hideErrorMessage() }, 2000)
    }


    private fun clearErrorMessage() {
        binding.tvError.visibility = View.GONE
        binding.tvError.text = ""
    }

    private fun hideErrorMessage() {
        binding.tvError.visibility = View.GONE
        binding.tvError.text = ""
    }


    override fun onClick(v: View?) {
        preventDouble {

            if (v == binding.btnSubmit) {
                ViewHelper.hideKeyboard(requireContext(), v)
                // The checks short-circuit, so the final toFloat only runs after toFloatOrNull
                // succeeded. For example, "abc" maps to -1 and fails, "-3" fails, and "150" fails
                // when inputMaxLimit is null because the limit falls back to 100.
                if (binding.etPrediction.text.toString().trim().isNotEmpty() &&
                    (binding.etPrediction.text.toString().trim().toFloatOrNull() ?: -1f) >= 0
                    && binding.etPrediction.text.toString().trim().toFloat() <= (pollItem?.inputMaxLimit
                        ?: 100)
                ) {
                    // Whether a prediction id was passed in decides between creating and updating.
                    if (predictionId.isEmpty()) {
                        placeBid()
                    } else {
                        updatePrediction()
                    }
                } else {
                    binding.tvError.text = getString(R.string.enter_prediction)
                    binding.tvError.visibility = View.VISIBLE
                    // Clears the validation message after 2000 ms, the same way showError does.
                    Handler().postDelayed({ clearErrorMessage() }, 2000)
                }
            } else if (v == binding.tvAddMoney) {
                val thisUser: ProfileChildResponseBean =
                    gson.fromJson(AppPreference.INSTANCE.thisUserInfo, ProfileChildResponseBean::class.java)
                // Passes the cached total cash, or "0" when none is stored, to the add-money
                // sheet.
                BottomSheetAddMoney.newInstance(thisUser.total_cash ?: "0")
                    .also { dialog ->
                        dialog.show(parentFragmentManager, "Custom Bottom Sheet")
                        dialog.isCancelable = true
                    }
            } else if (v == binding.btnClose) {
                // The keyboard is hidden only when the input field holds focus, before closing the
                // sheet.
                if (binding.etPrediction.hasFocus()) {
                    KeyboardUtils.hideFrom(binding.etPrediction)
                }
                dismiss()
            }
        }
    }
}
