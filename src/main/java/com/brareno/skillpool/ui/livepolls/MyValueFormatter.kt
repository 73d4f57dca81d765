/*
 * Formats MPAndroidChart values and point labels as rupee amounts, and leaves axis labels to the
 * library default.
 */
package com.brareno.skillpool.ui.livepolls

import com.github.mikephil.charting.components.AxisBase
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.formatter.ValueFormatter

class MyValueFormatter : ValueFormatter() {

    override fun getFormattedValue(value: Float): String {
        // Uses Kotlin's default Float text, so 12.5f gives ₹12.5.
        return "₹$value"
    }

    override fun getPointLabel(entry: Entry?): String {
        return "₹${entry?.y}"
    }

    override fun getAxisLabel(value: Float, axis: AxisBase?): String {
        return super.getAxisLabel(value, axis)
    }

}
