package com.brareno.skillpool

import android.widget.TextView

/** Sets a text view's text (the place-bid sheets' counters and prices). */
object TextHelper {
    fun setText(view: TextView?, text: CharSequence?) {
        view?.text = text
    }
}
