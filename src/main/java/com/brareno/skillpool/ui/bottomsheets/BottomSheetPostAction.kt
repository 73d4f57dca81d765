/*
 * Asks the user to confirm an action in an expanded bottom sheet whose title and message come from
 * arguments. The caller assigns onConfirm before showing it. OK runs the callback and then
 * dismisses, while the cross dismisses without running it.
 */
package com.brareno.skillpool.ui.bottomsheets

import android.app.Dialog
import android.content.res.ColorStateList
import android.content.res.Resources
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import app.ui.binding.BottomSheetPostActionBinding

class BottomSheetPostAction : BottomSheetDialogFragment() {
    private lateinit var binding: BottomSheetPostActionBinding

    /**
     * A no-op by default, so OK only dismisses when no callback is set. It is a plain property
     * rather than an argument, so a fragment recreated by the system falls back to the no-op.
     */
    var onConfirm: () -> Unit = {}

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Built without an explicit theme and left hideable, so swiping down also dismisses it
        // without calling onConfirm.
        val dialog = BottomSheetDialog(requireContext())
        dialog.behavior.state = BottomSheetBehavior.STATE_EXPANDED
        dialog.behavior.peekHeight = Resources.getSystem().displayMetrics.heightPixels
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = BottomSheetPostActionBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.btnOk.setOnClickListener {
            onConfirm()
            dialog?.dismiss()
        }

        binding.tvCross.setOnClickListener {
            dialog?.dismiss()
        }
        // Title, tint flag and message come from arguments under the keys "BrareNo", "2" and
        // "dialog_msg". A missing title or message key sets null text.
        binding.tvTitle.text = arguments?.getString("BrareNo")

        // The tint is applied only when the flag is present and true. Otherwise the message's
        // compound drawables keep their own tint.
        if (arguments?.getBoolean("2", false) == true)
            binding.tvMsg.setSupportCompoundDrawablesTintList(
                ColorStateList.valueOf(-0x10000))
        binding.tvMsg.text = arguments?.getString("dialog_msg")
    }
}
