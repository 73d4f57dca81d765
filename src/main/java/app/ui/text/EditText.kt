/*
 * Replaces the field's text, clearing focus first and requesting it again afterwards only if the
 * field had it.
 */
package app.ui.text

import androidx.appcompat.widget.AppCompatEditText

/**
 * Set text while preserving focus.
 */
fun AppCompatEditText.setTextPreservingFocus(text: String) {
    val hasFocus= hasFocus()
    if (hasFocus)clearFocus()
    setText(text)
    if(hasFocus)requestFocus()
}
