package com.brareno.skillpool

import android.os.Handler
import android.os.Looper

/** Runs the block on the main thread: at once when already there, else posted to its looper. */
fun runOnUiThread(block: () -> Unit) {
    if (Looper.myLooper() == Looper.getMainLooper()) block() else Handler(Looper.getMainLooper()).post(block)
}

fun runOnMain(block: () -> Unit) = runOnUiThread(block)

fun runOnMainThread(block: () -> Unit) = runOnUiThread(block)

object MainThreadRunner {
    fun runOnUiThread(block: () -> Unit) = com.brareno.skillpool.runOnUiThread(block)
}

object ThreadUtils {
    fun runOnUiThread(block: () -> Unit) = com.brareno.skillpool.runOnUiThread(block)
}
