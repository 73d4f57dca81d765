/*
 * Callback with no arguments for an OK button press.
 */
package com.brareno.skillpool.ui.livepolls

interface OnOkButtonClickListener {
    fun onButtonClick()
}
