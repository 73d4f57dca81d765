/*
 * Shows a bottom sheet that breaks down a withdrawal into requested amount, taxable amount, TDS,
 * an optional platform fee and the net amount paid out. All values come from the
 * WWithdrawChildBean and payment-method id passed to newInstance and are bound once in
 * onViewCreated, with no network calls. Proceed calls onClicked with an empty string and does not
 * dismiss the sheet itself; cancel dismisses it.
 */
package com.brareno.Fragments

import android.app.Dialog
import android.content.res.Resources
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.brareno.R
import com.brareno.bean.responsebean.WWithdrawChildBean
import com.brareno.skillpool.spannableWithdrawMsg
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.brareno.AppPrefrences.AppPreference
import app.util.AppUtils
import app.ui.binding.WithdrawTdsBottomBinding

class WithdrawTDSBottomFragment : BottomSheetDialogFragment(), View.OnClickListener {
    private lateinit var binding: WithdrawTdsBottomBinding
    private var withdrawChild: WWithdrawChildBean?= null
    private var paymentMethod:String? =""

    var onClicked: (String) -> Unit = {} // callback for complete event

    companion object {
        /**
         * The bean is stored serialized under "DATA" and the method id under "payment_method",
         * both read back in onViewCreated.
         */
        fun newInstance(data:WWithdrawChildBean, mPaymentID:String):WithdrawTDSBottomFragment{
            val fragment = WithdrawTDSBottomFragment()
            val args = Bundle()
            args.putSerializable("DATA",data)
            args.putString("payment_method",mPaymentID)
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
            // hide the sheet rather than stopping part-open.
            setPeekHeight(Resources.getSystem().displayMetrics.heightPixels)
            setSkipCollapsed(true)
        }

        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = WithdrawTdsBottomBinding.inflate(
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

        setClickListeners(binding.proceedButton, binding.cancelButton)
        withdrawChild = arguments?.getSerializable("DATA") as WWithdrawChildBean
        paymentMethod = arguments?.getString("payment_method")

        // tds_percent replaces "XX" in the message; "0" is used when the bean or the percent is
        // null.
        binding.tdsMessageText.text = getString(R.string.withdraw_tds_msg).replace("XX", withdrawChild?.tds_percent?:"0")

        // Requested and taxable amounts are parsed to Float and formatted, while TDS and platform
        // charges are shown as raw text after a rupee sign.
        binding.requestedAmountText.text = AppUtils.formatAmount(withdrawChild?.amount_requested!!.toFloat())
        binding.taxableAmountText.text = AppUtils.formatAmount(withdrawChild?.amount_taxable!!.toFloat())
        binding.tdsDeductedText.text = StringBuilder().append('\u20b9').append(withdrawChild?.tds_deducted).toString()

        // A null or empty charge becomes "0", so the toFloat calls below parse and the fee row is
        // hidden.
        if (withdrawChild?.platform_charges.isNullOrEmpty())
            withdrawChild?.platform_charges = "0"

        val fee = withdrawChild?.platform_charges?.toFloat()
        if (fee == 0f){
            binding.platformFeeLayout.visibility = View.GONE
        } else {
            // The fee rate text comes from preferences and replaces "XX" in the fee message; the
            // charged amount itself comes from the bean.
            val withdrawalPlatformFee = AppPreference.INSTANCE.getStringValueNew(AppPreference.SharedPreferencesKeys.withdrawal_platform_fee.toString())
            binding.platformFeeLayout.visibility = View.VISIBLE
            val plFeeMsg = getString(R.string.withdraw_fee_only).replace("XX", withdrawalPlatformFee)
            binding.platformFeeMessageText.text = plFeeMsg
            binding.platformChargesText.text = StringBuilder().append('\u20b9').append(withdrawChild?.platform_charges).toString()
        }


        // Net amount is requested minus (TDS + platform charges): "1000", "300" and "10" give 690.
        val amt = AppUtils.formatAmount(withdrawChild?.amount_requested!!.toFloat() - (withdrawChild?.tds_deducted!!.toFloat()+withdrawChild?.platform_charges?.toFloat()!!))
        // Picks the ending of the payout message: "3" and "2" each select their own text, and any
        // other value, including null, selects the bank-account text.
        val payable=if (paymentMethod.equals("3")){
            "will be transferred from your PlayArena Wallet to your UPI ID."
        }else if (paymentMethod.equals("2")){
            "will be transferred from your PlayArena Wallet to your Paytm Wallet."
        }else{
            "will be transferred from your PlayArena Wallet to your Bank Account."
        }
        // The formatted net amount and the chosen ending are combined into one styled message.
        binding.withdrawMessageText.text = spannableWithdrawMsg(requireContext(), amt, payable)
    }

    // set this fragment as click listener on each given view
    private fun setClickListeners(vararg views: View?) {
        for (view in views) {
            view?.setOnClickListener(this)
        }
    }

    override fun onClick(view: View?) {
        when (view) {
            binding.proceedButton -> {
               // Passes an empty string and leaves the sheet open; only cancel dismisses it here.
               onClicked("")
            }
            binding.cancelButton->{
                dismiss()
            }
        }
    }
}
