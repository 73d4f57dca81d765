package com.brareno.skillpool

import android.widget.TextView

/**
 * Sets a text view's text (the place-bid sheets' counters and prices). The sheets call it from
 * their own text watchers with the text the field already holds, so an equal text is left alone.
 */
object TextHelper {
    fun setText(view: TextView?, text: CharSequence?) {
        if (view != null && view.text.toString() != text?.toString()) {
            view.text = text
        }
    }
}
