/*
 * Shows a bottom sheet that asks the player to confirm paying a rummy entry fee. getInstance
 * stores the balance, fee, id and cash text as arguments, and onViewCreated reads them back into
 * fields and fills in the message. On confirm, verifyDetails compares the fee with the balance. It
 * then either opens the add-money sheet or records the fee and asks the lobby fragment to join.
 * The lobby must be passed in through getFragmentInstance before confirm is tapped.
 */
package com.brareno.rummynew

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import analytics.Analytics
import com.brareno.R
import com.brareno.addmoney.BottomSheetAddMoney
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import app.ui.binding.RummyJoinConfirmationBinding
import com.brareno.rummynew.decimalConversion
import kotlin.properties.Delegates

/**
 * Each showing uses its own instance, so the fields, binding and lobby reference belong to that
 * showing only.
 */
class RummyJoinConfirmation : BottomSheetDialogFragment(), View.OnClickListener {

    @SuppressLint("StaticFieldLeak")
    private lateinit var binding: RummyJoinConfirmationBinding
    /**
     * Delegates.notNull throws if these floats are read before onViewCreated assigns them.
     */
    private var totalCashAmount: Float by Delegates.notNull()
    private lateinit var id: String
    private var entryFee: Float by Delegates.notNull()
    private lateinit var totalCash: String
    private var mFragment: RummyLobbyFragment? = null

    companion object {
        fun getInstance(
            totalAmount: Float,
            entryFee: Float?,
            id: String?,
            totalCash: String
        ): RummyJoinConfirmation {
            // A new instance for each call, carrying its own arguments.
            val joinConfirmation = RummyJoinConfirmation()
            val bundle = Bundle()
            bundle.putFloat("TOTAL_AMOUNT", totalAmount)
            bundle.putString("ID", id)
            // A null entryFee throws here, when the sheet is built rather than when it is shown.
            bundle.putFloat("ENTRY_FEE", entryFee!!)
            bundle.putString("TOTAL_CASH", totalCash)
            joinConfirmation.arguments = bundle
            return joinConfirmation
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.CustomBottomSheetDialogTheme)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = RummyJoinConfirmationBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Throws if the fragment was created without getInstance and so has no arguments.
        val bundle = arguments!!
        totalCashAmount = bundle.getFloat("TOTAL_AMOUNT")
        // A missing id becomes an empty string, and a missing cash text becomes "0".
        id = bundle.getString("ID").orEmpty()
        entryFee = bundle.getFloat("ENTRY_FEE")
        totalCash = bundle.getString("TOTAL_CASH") ?: "0"
        val message = getString(R.string.join_confirmation_msg)
        // Replaces the "XX" placeholder in the string resource with the formatted fee.
        binding.message.text = message.replace("XX", entryFee.decimalConversion())
        binding.confirmButton.setOnClickListener(this)
        binding.cancelButton.setOnClickListener(this)
    }

    override fun onClick(view: View?) {
        // Clicks from views with other ids, or a null view, are ignored.
        when (view?.id) {
            R.id.btn_confirm -> {
                verifyDetails()
            }
            R.id.btn_cancel -> {
                dismiss()
            }
        }
    }

    // Opens the add-money sheet when the balance does not cover the entry fee, otherwise joins.
    private fun verifyDetails() {
        // Equal amounts go on to join. For example, a fee of 50 against a balance of 50 does not
        // open add-money.
        if (entryFee > totalCashAmount) {
            val bottomSheetAddMoney = BottomSheetAddMoney.newInstance(totalCash, "rummy")
            bottomSheetAddMoney.show(
                activity?.supportFragmentManager!!,
                "Custom Bottom Sheet"
            )
            // This confirmation sheet is not dismissed, so it stays underneath the add-money
            // sheet.
            bottomSheetAddMoney.isCancelable = true

        } else {
            Analytics.setEntryFee(entryFee.toString())
            // If no lobby fragment was set, no join request is made, but the sheet still closes.
            mFragment?.hitRummyPlayButtonAPI(id)
            dismiss()
        }
    }

    fun getFragmentInstance(fragment: RummyLobbyFragment) {
        this.mFragment = fragment
    }

}
