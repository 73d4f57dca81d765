/*
 * Displays the player stock tooltip layout inside a dialog fragment.
 */
package com.brareno.playerstocks.tooltipdialog

import android.app.Dialog
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import com.brareno.R

class TooltipDialog:DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?):Dialog {
        // Builds a plain Dialog with the TransparentDialog theme and sets the tooltip layout as
        // its content.
        return Dialog(requireContext(), R.style.TransparentDialog).apply {
            setContentView(R.layout.player_stock_tooltip)
        }
    }


}
