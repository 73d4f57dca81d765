/*
 * Dispatches a click on one of the bid sheet's views to the matching action, reading and writing
 * the fragment's state through its binding and fields. Submit checks the typed amount against the
 * fragment's bid limits, then stores it in sliderValue and calls placeBid. The option views cycle
 * selectedOption. Close hides the keyboard and dismisses, and the balance button opens an
 * add-money sheet built from the stored user profile.
 */
package com.brareno.skillpool.ui.bottomsheets

import android.view.View
import com.brareno.R
import com.brareno.addmoney.BottomSheetAddMoney
import com.brareno.bean.responsebean.ProfileChildResponseBean
import com.brareno.AppPrefrences.AppPreference
import com.brareno.skillpool.KeyboardUtils

/**
 * Lambda handler for bid action click events
 */
class BidClickHandler(
    private val view: View,
    private val fragment: PlacePoleBidBottomFragmentNew
) : () -> Unit {
    override fun invoke() {
        with(fragment) {
            // Views are matched against the binding's own instances, so the handler must be built
            // with one of those exact views; any other view does nothing.
            when (this@BidClickHandler.view) {
                binding.submitBidBtn -> {
                    // Blank or whitespace-only input skips parsing and shows the minimum message
                    // with XX replaced by 1.
                    if (binding.contestCountInput.text.toString().trim().isNotEmpty()) {
                        val amount = binding.contestCountInput.text.toString().toFloat()
                        when {
                            // Both limits must be set before submitting; for example, with a
                            // minimum of 10, typing 5 shows the minimum message with XX replaced
                            // by 10.
                            amount < minBidLimit!! -> {
                                showError(getString(R.string.min_contest_allowed)
                                    .replace("XX", minBidLimit!!.toInt().toString()))
                            }
                            amount > maxBidLimit!! -> {
                                showError(getString(R.string.max_contest_allowed)
                                    .replace("XX", maxBidCount.toString()))
                            }
                            else -> {
                                sliderValue = amount
                                placeBid()
                            }
                        }
                    } else {
                        showError(getString(R.string.min_contest_allowed).replace("XX", "1"))
                    }
                }
                binding.changeOpinionText, binding.selectedOptionText -> {
                    // Switch to the first option that is not the currently selected one
                    selectedOption = bidOptions?.first { it.optionId != selectedOption?.optionId }
                    binding.selectedOptionText.tag = selectedOption?.optionId
                    updateSelectedOption()
                }
                binding.closeButton -> {
                    if (binding.contestCountInput.hasFocus()) KeyboardUtils.hideKeyboard(binding.contestCountInput)
                    this@BidClickHandler.fragment.dismiss()
                }
                binding.infoIcon -> {
                    // No action for this view
                }
                binding.addBalanceBtn -> {
                    // The profile is parsed from JSON kept in preferences, and a missing
                    // total_cash opens the add-money sheet with "0".
                    val profileBean = gson.fromJson(AppPreference.INSTANCE.thisUserInfo, ProfileChildResponseBean::class.java)
                    val addMoney = BottomSheetAddMoney.newInstance(profileBean.total_cash ?: "0")
                    addMoney.show(parentFragmentManager, "Custom Bottom Sheet")
                    addMoney.isCancelable = true
                }
            }
        }
    }
}
