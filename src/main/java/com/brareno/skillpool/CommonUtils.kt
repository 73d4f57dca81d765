package com.brareno.skillpool

import android.content.Context
import android.view.View
import app.util.AppUtils
import com.brareno.bean.ResponseBeanModel.SortScoreBean

/**
 * The shared helpers the poll screens call as CommonUtils; they are AppUtils' own, with price
 * rounding to two decimals ([roundOff]) and the days left until an end time ([calcDays]).
 */
object CommonUtils {
    fun roundOff(value: Float): Float = DecimalUtils.roundValue(value)

    fun printLog(tag: String?, message: String?) = AppUtils.printLog(tag, message)

    fun formatPlayerName(name: String?): String? = AppUtils.formatPlayerName(name)

    fun formatServerTime(seconds: Long): String? = AppUtils.formatServerTime(seconds)

    fun convertServerTime(seconds: Long): String? = AppUtils.formatServerTime(seconds)

    fun getTimeDifference(serverTime: String?, endTime: String?): String? = AppUtils.getTimeDifference(serverTime, endTime)

    /** The time left from the server time to the end time as text ("Expired" once past). */
    fun calcDays(serverTime: String?, endTime: String?): String = AppUtils.getTimeDifference(serverTime, endTime) ?: ""

    fun setBallView(view: View, ball: SortScoreBean?, context: Context) = AppUtils.setBallView(view, ball, context)
}
