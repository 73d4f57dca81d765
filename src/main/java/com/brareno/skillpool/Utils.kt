package com.brareno.skillpool

import android.os.Build
import android.text.Html
import android.text.Spanned
import androidx.core.text.HtmlCompat

/**
 * Converts an input string with HTML tags to [android.text.Spanned] objects to display on [TextView]
 */
fun String?.fromHtml(): Spanned {
    // API 24 added the flags overload; older versions fall back to the single-argument call.
    return if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
        Html.fromHtml(this,HtmlCompat.FROM_HTML_MODE_LEGACY)
    } else {
        Html.fromHtml(this);
    }
}
