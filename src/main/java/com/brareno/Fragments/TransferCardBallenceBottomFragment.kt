/*
 * Shows a bottom sheet that loads how much of the user's balance can be transferred and, on
 * request, asks the server to make the transfer. On view creation it wires the buttons and starts
 * the transferable-amount lookup. Both requests go through ApiRequest with this fragment as the
 * INetworkEvent listener, so the progress bar appears when a call starts and hides when it
 * completes or fails. Completed responses are routed by comparing the called URL with the URL
 * fields set just before each request. A successful transfer passes the server message to
 * onClicked and closes the sheet; a successful lookup fills the amount rows through bindAmounts.
 */
package com.brareno.Fragments

import android.app.Dialog
import android.content.res.Resources
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.brareno.CricketBeans.RequestBean.RequestBean
import com.brareno.Interfaces.INetworkEvent
import com.brareno.R
import com.brareno.bean.responsebean.BaseResponseBean
import com.brareno.bean.responsebean.TransferableResponseBean
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import app.network.ApiRequest
import app.network.NetworkUtils
import app.dialog.DialogHelper
import app.util.AppUtils
import app.ui.binding.TransferCardBallenceBottomBinding

class TransferCardBallenceBottomFragment : BottomSheetDialogFragment(), View.OnClickListener, INetworkEvent {
    private lateinit var binding: TransferCardBallenceBottomBinding

    /**
     * Filled from the arguments in onViewCreated; stays null if the fragment has no arguments
     * bundle.
     */
    var amount : Float? = 0f

    /**
     * Called only after the transfer request returns code 200, with the server's message; the
     * default does nothing.
     */
    var onClicked: (String) -> Unit = {} // callback for complete event

    companion object {
        /**
         * The balance is stored under "amount" and read back in onViewCreated, so create the
         * fragment through this method.
         */
        fun newInstance(
            totalCredBal: Float
        ): TransferCardBallenceBottomFragment {
            val fragment = TransferCardBallenceBottomFragment()
            val args = Bundle()
            args.putFloat("amount", totalCredBal)
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.CustomBottomSheetDialogTheme)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = BottomSheetDialog(
            requireContext(),
            theme
        )

        // configure the sheet behaviour, sized from the device screen height
        dialog.behavior.apply {
            setState(
                3
            )
            // Peek height equals the full screen height, and skipCollapsed makes a downward drag
            // hide the sheet instead of leaving it part-open.
            setPeekHeight(Resources.getSystem().displayMetrics.heightPixels)
            setSkipCollapsed(true)
        }

        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = TransferCardBallenceBottomBinding.inflate(
            inflater,
            container,
            false
        )
        return binding.root
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(
            view,
            savedInstanceState
        )

        setClickListeners(binding.closeButton, binding.transferButton, binding.cancelButton)
        // A missing "amount" key gives 0; a missing bundle gives null.
        amount = arguments?.getFloat("amount", 0.0f)
        // Runs on every view creation, so a recreated view requests the amounts again.
        fetchTransferableAmount()
    }

    // set this fragment as click listener on each given view
    private fun setClickListeners(vararg views: View?) {
        for (view in views) {
            view?.setOnClickListener(this)
        }
    }

    override fun onClick(view: View?) {
        // Views are matched against the binding's buttons; close and cancel both just dismiss.
        when (view) {
            binding.closeButton -> {
                dismiss()
            }
            binding.transferButton -> {
                fetchTransferCredits()
            }
            binding.cancelButton->{
                dismiss()
            }
        }
    }

    /**
     * Each field holds the URL of the last request of its kind; onNetworkCallCompleted compares
     * the called URL against them to decide how to parse the response.
     */
    private var transferCreditsUrl = ""
    private var transferableAmountUrl = ""

    private fun fetchTransferCredits() {
        // When offline, no request is sent and the progress bar is never shown; only the
        // no-internet dialog appears.
        if (NetworkUtils.isOnline(activity)) {
            val requestObject = RequestBean()
            transferCreditsUrl = "https://api.playarena.example/users/transferCredits"
            // Sends an empty RequestBean with method "get"; results arrive through the
            // INetworkEvent callbacks below.
            ApiRequest(transferCreditsUrl, "get", this@TransferCardBallenceBottomFragment, activity).execute(requestObject)
        } else {
            DialogHelper().showNoInternet(activity)
        }
    }

    override fun onNetworkCallInitiated(calledUrl: String?) {
        showProgress()
    }

    override fun onNetworkCallCompleted(calledUrl: String?, jsonResponse: String?) {
        AppUtils.logEvent("Network_success", "$calledUrl $jsonResponse")
        hideProgress()
        // Routing depends on the URL fields having been set before the matching request was sent.
        if (calledUrl == transferCreditsUrl) {
            val baseResponseBean = BaseResponseBean.fromJson(jsonResponse)
            // if success/ fetch successfully
            if (baseResponseBean != null
                && baseResponseBean.code == 200
            ) {
                // The callback runs before dismiss, so it still receives the message while the
                // sheet is attached.
                onClicked(baseResponseBean.message)
                dismiss()
            } else {
                // Shown when the body fails to parse or the code is not 200; an unparsed body
                // gives an empty message.
                DialogHelper().showMessage(activity, false, baseResponseBean?.message.orEmpty())
            }
        } else if (calledUrl == transferableAmountUrl) {
            val transferableResponseBean = TransferableResponseBean.fromJson(jsonResponse)
            // if success/ fetch successfully
            if (transferableResponseBean != null
                && transferableResponseBean.code == 200
            ) {
                val transferableBean = transferableResponseBean.response
                bindAmounts(transferableBean)
            } else {
                DialogHelper().showMessage(activity, false, transferableResponseBean?.message.orEmpty())
            }
        }
    }

    /**
     * A failed call only logs and hides the progress bar; the user sees no message.
     */
    override fun onNetworkCallError(calledUrl: String?, jsonResponse: String?) {
        AppUtils.logEvent("Network_error", "$calledUrl $jsonResponse")
        hideProgress()
    }

    private fun fetchTransferableAmount() {
        if (NetworkUtils.isOnline(activity)) {
            val requestObject = RequestBean()
            transferableAmountUrl = "https://api.playarena.example/users/showTransferableAmount"
            ApiRequest(transferableAmountUrl, "get", this@TransferCardBallenceBottomFragment, activity).execute(requestObject)
        } else {
            DialogHelper().showNoInternet(activity)
        }
    }

    /**
     * Amounts arrive as strings and are parsed to Float before formatting; tdsDeducted is shown
     * exactly as the server sent it.
     */
    private fun bindAmounts(transferableBean: TransferableResponseBean.TransferableAmountBean) {
        // show transferable amount
        binding.transferableAmountText.text = AppUtils.formatAmount(transferableBean.amountTransfer.toFloat())

        // show net winning
        binding.netWinningsText.text = AppUtils.formatAmount(transferableBean.totalNetWinnings.toFloat())

        // show tds deducted
        binding.tdsDeductedText.text = transferableBean.tdsDeducted

        // show the tds row only if tds is not zero
        if (transferableBean.tdsDeducted != "0.00" && transferableBean.tdsDeducted != "0" && transferableBean.tdsDeducted != "0.0"){
            // The TDS row shows for any text other than "0", "0.0" or "0.00", e.g. "12.50".
            binding.tdsLayout.visibility = View.VISIBLE
            // The message amount is transferable minus TDS: amountTransfer "500" and tdsDeducted
            // "12.50" give 487.5, which is formatted and put in place of "XX" in transfer_msg.
            val amt = AppUtils.formatAmount(transferableBean.amountTransfer.toFloat() - transferableBean.tdsDeducted.toFloat())
            binding.transferMessageText.text = getString(R.string.transfer_msg).replace("XX", amt.toString())
        } else {
            binding.tdsLayout.visibility = View.GONE
            // The same computation runs here, so with zero TDS the message shows the full
            // transferable amount.
            val amt = AppUtils.formatAmount(transferableBean.amountTransfer.toFloat() - transferableBean.tdsDeducted.toFloat())
            binding.transferMessageText.text = getString(R.string.transfer_msg).replace("XX", amt.toString())
        }
    }

    fun showProgress() {
        // Toggled by the network callbacks: shown when a call starts and hidden when it completes
        // or fails.
        binding.progressBar.visibility = View.VISIBLE
    }

    fun hideProgress() {
        binding.progressBar.visibility = View.GONE
    }
}
