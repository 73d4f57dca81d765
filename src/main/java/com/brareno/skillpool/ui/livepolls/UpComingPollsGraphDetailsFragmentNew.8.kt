package com.brareno.skillpool.ui.livepolls

import android.app.Dialog
import android.view.View
import androidx.fragment.app.Fragment
import com.brareno.Interfaces.INetworkEvent
import com.github.mikephil.charting.components.AxisBase
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.formatter.ValueFormatter
import java.util.Timer

class UpComingPollsGraphDetailsFragmentNew : Fragment(), View.OnClickListener, OnOkButtonClickListener, INetworkEvent {

    private var mProgressLoader: Dialog? = null
    var rakePercent = 0f
    var portfolioSoldAt: Float? = null
    var portfolioInvestment: Float? = null
    var returnInExitedPoll: Float? = null
    var isLoaded = false
    /**
     * Reading this before it is assigned throws UninitializedPropertyAccessException.
     */
    lateinit var _timer : Timer
    override fun onButtonClick() {
    }

    override fun onClick(v: View?) {
    }

    override fun onNetworkCallError(errorMessage: String?, errorDetail: String?) {
        // Hides the progress loader on failure so it does not stay on screen.
        if (mProgressLoader != null) mProgressLoader?.dismiss()
    }


    companion object {
        @JvmStatic
        fun newInstance(): UpComingPollsGraphDetailsFragmentNew = UpComingPollsGraphDetailsFragmentNew()
    }

    var counter = 1

    /**
     * Currency formatter for chart labels; every value label is prefixed with the rupee sign.
     */
    class MyValueFormatter : ValueFormatter() {
        override fun getPointLabel(entry: Entry?): String {
            return "\u20b9" + entry?.c().toString()
        }
        override fun getFormattedValue(value: Float): String {
            // Uses Float's default text form, so 12.5f gives "₹12.5" and 12f gives "₹12.0".
            return "\u20b9" + value
        }
        override fun getAxisLabel(value: Float, axis: AxisBase?): String {
            // The library's base implementation routes through getFormattedValue, so axis labels
            // carry the rupee prefix too.
            val valueAxis: String = super.getAxisLabel(value, axis)
            return valueAxis
        }
    }
}
