package com.brareno.skillpool

import app.util.AppUtils

/** Debug logging of the poll and game screens, through AppUtils.printLog. */
object AppLogger {
    fun log(tag: String?, message: String?) = AppUtils.printLog(tag, message)
}

fun logMessage(tag: String?, message: String?) = AppLogger.log(tag, message)
