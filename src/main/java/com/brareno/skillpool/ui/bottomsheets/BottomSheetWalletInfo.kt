/*
 * Shows the user's wallet breakdown in a fully expanded bottom sheet that swiping cannot hide.
 * When the view is created, bindWalletValues reads the current user once from stored preferences,
 * fills four balance fields and wires the close button. Nothing refreshes the values afterwards,
 * so the sheet shows what was saved when it opened.
 */
package com.brareno.skillpool.ui.bottomsheets

import android.app.Dialog
import android.content.res.Resources
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.brareno.AppPrefrences.AppPreference
import com.brareno.bean.ResponseBeanModel.ThisUser
import com.brareno.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import app.valviVo.adapter.PriceFormatter
import app.ui.binding.WalletInfoBottomSheetBinding
import java.math.BigDecimal
import java.math.RoundingMode

class BottomSheetWalletInfo : BottomSheetDialogFragment() {

    private lateinit var binding: WalletInfoBottomSheetBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.CustomBottomSheetDialogTheme)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = BottomSheetDialog(requireContext(), theme)
        dialog.behavior.state = BottomSheetBehavior.STATE_EXPANDED
        dialog.behavior.peekHeight = Resources.getSystem().displayMetrics.heightPixels
        dialog.behavior.isHideable = false
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = WalletInfoBottomSheetBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        bindWalletValues()
    }

    private fun bindWalletValues() {
        // The stored JSON is parsed afresh each time the sheet's view is created.
        val thisUser = ThisUser.fromJson(AppPreference.INSTANCE.getThisUserInfo())

        binding.btnClose.setOnClickListener {
            dialog?.dismiss()
        }

        // Deposit, winnings and bonus are printed as the raw field values after the rupee sign,
        // with no rounding or formatting.
        binding.tvDepositBalance.text = "₹${thisUser.unused_amount}"
        binding.tvTotalWinningsBalance.text = "₹${thisUser.credits}"
        // Only the total is rounded: setScale(1, UP) rounds away from zero to one decimal, so
        // 10.23 becomes 10.3. The result is then converted to Float for PriceFormatter.
        val total = BigDecimal(thisUser.total_cash).setScale(1, RoundingMode.UP)
        binding.totalBalance.text = "₹${PriceFormatter.formatAmount(total.toFloat())}"
        binding.tvBonusBalance.text = "₹${thisUser.bonus_cash}"
    }
}
