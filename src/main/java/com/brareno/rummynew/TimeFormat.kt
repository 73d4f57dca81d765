package com.brareno.rummynew

import app.util.AppUtils
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * A round's start time (epoch seconds) as text: the time of day, preceded by the date when
 * withDate is true, e.g. "15 Dec, 05:30 PM".
 */
fun Long.formatStartTime(withDate: Boolean): String {
    if (!withDate) return AppUtils.formatTime(this)
    return SimpleDateFormat("dd MMM, hh:mm a", Locale.ENGLISH).format(Date(this * 1000))
}

/** An amount without a zero fraction: 10.0 gives "10", 10.5 gives "10.5". */
fun Float.decimalConversion(): String = com.brareno.skillpool.DecimalUtils.formatAmount(this)
