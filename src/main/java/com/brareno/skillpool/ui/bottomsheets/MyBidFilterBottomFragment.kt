/*
 * Shows a fully expanded bottom sheet with three filter rows, marks the row passed to newInstance,
 * and reports the tapped row's index through onClicked before dismissing itself. The starting
 * index travels in the fragment arguments under "position_selected" and is read back in
 * onViewCreated to choose which radio image is filled. Callers supply either a raw index lambda or
 * an OnClicked listener, which setOnClicked adapts into the same lambda.
 */
package com.brareno.skillpool.ui.bottomsheets

import android.app.Dialog
import android.content.res.Resources
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.brareno.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import app.ui.binding.MyBidFilterBinding

class MyBidFilterBottomFragment : BottomSheetDialogFragment() {
    private lateinit var binding: MyBidFilterBinding
    /**
     * This is overwritten from the arguments in onViewCreated, so the initial 0 only holds until
     * the view exists.
     */
    var selectedPosition: Int? = 0
    /**
     * Defaults to a no-op, so a tap with no listener set only dismisses the sheet.
     */
    var onClicked: ((Int?) -> Unit) = {}

    companion object {
        fun newInstance(position: Int?) = MyBidFilterBottomFragment().apply {
            arguments = Bundle().apply {
                // A null position is stored as 0, which selects the first row.
                putInt("position_selected", position ?: 0)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.CustomBottomSheetDialogTheme)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val bottomSheetDialog = BottomSheetDialog(requireContext(), theme)
        bottomSheetDialog.behavior.state = BottomSheetBehavior.STATE_EXPANDED
        // A peek height equal to the screen height plus skipping the collapsed state stops the
        // sheet from resting half open. Dragging it down hides it instead of stopping at a peek.
        bottomSheetDialog.behavior.peekHeight = Resources.getSystem().displayMetrics.heightPixels
        bottomSheetDialog.behavior.setSkipCollapsed(true)
        return bottomSheetDialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?, savedInstanceState: Bundle?,
    ): View {
        binding = MyBidFilterBinding.inflate(inflater, container, false)
        binding.option2Layout.setOnClickListener(::onOption2Clicked)
        binding.option0Layout.setOnClickListener(::onOption0Clicked)
        binding.option1Layout.setOnClickListener(::onOption1Clicked)
        return binding.root
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        selectedPosition = arguments?.getInt("position_selected", 0)
        // An index outside 0 to 2 matches no branch and leaves the radio images as the layout
        // defines them.
        when (selectedPosition) {
            0 -> {
                binding.radio0.setImageResource(R.drawable.ic_select_blue_radio)
                binding.radio1.setImageResource(R.drawable.ic_unselect_radio)
                binding.radio2.setImageResource(R.drawable.ic_unselect_radio)
            }

            1 -> {
                binding.radio0.setImageResource(R.drawable.ic_unselect_radio)
                binding.radio1.setImageResource(R.drawable.ic_select_blue_radio)
                binding.radio2.setImageResource(R.drawable.ic_unselect_radio)
            }

            2 -> {
                binding.radio0.setImageResource(R.drawable.ic_unselect_radio)
                binding.radio1.setImageResource(R.drawable.ic_unselect_radio)
                binding.radio2.setImageResource(R.drawable.ic_select_blue_radio)
            }
        }
    }

    private fun onOption2Clicked(view: View) {
        onClicked.invoke(2)
        dismiss()
    }

    private fun onOption0Clicked(view: View) {
        onClicked.invoke(0)
        dismiss()
    }

    private fun onOption1Clicked(view: View) {
        onClicked.invoke(1)
        dismiss()
    }

    /** The picked filter row: all bids (0), buy orders (1) or sell orders (2). */
    interface OnClicked {
        fun onAllClicked()
        fun onBuyOrderClicked()
        fun onSellOrderClicked()
    }

    fun setOnClicked(listener: OnClicked) {
        // Any index other than 1 or 2, including null, maps to the all-bids callback.
        onClicked = { position ->
            when (position) {
                1 -> listener.onBuyOrderClicked()
                2 -> listener.onSellOrderClicked()
                else -> listener.onAllClicked()
            }
        }
    }

    /**
     * The onClicked property's setter has this same JVM signature, so this overload gets a
     * different JVM name. Kotlin callers still use setOnClicked.
     */
    @JvmName("setOnClickedListener")
    fun setOnClicked(listener: (Int?) -> Unit) {
        onClicked = listener
    }
}
