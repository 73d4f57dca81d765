package com.brareno.skillpool

import android.app.Activity
import android.content.Context
import android.graphics.Rect
import android.view.View
import android.view.inputmethod.InputMethodManager

/** Hides the soft keyboard from a view's window. */
object KeyboardUtils {
    fun hideKeyboard(view: View?) {
        if (view == null) return
        val manager = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
        manager?.hideSoftInputFromWindow(view.windowToken, 0)
        view.clearFocus()
    }

    fun hideFrom(view: View?) = hideKeyboard(view)

    /**
     * Reports the soft keyboard opening and closing: it counts as open while it covers more than
     * 15% of the activity's content view. The listener hears only changes.
     */
    fun setKeyboardVisibilityListener(activity: Activity?, listener: (Boolean) -> Unit) {
        val root = activity?.findViewById<View>(android.R.id.content) ?: return
        var visible = false
        root.viewTreeObserver.addOnGlobalLayoutListener {
            val frame = Rect()
            root.getWindowVisibleDisplayFrame(frame)
            val height = root.rootView.height
            val nowVisible = height > 0 && (height - frame.bottom) > height * 0.15
            if (nowVisible != visible) {
                visible = nowVisible
                listener(nowVisible)
            }
        }
    }

    fun observeVisibility(activity: Activity?, listener: (Boolean) -> Unit) = setKeyboardVisibilityListener(activity, listener)
}

fun setKeyboardVisibilityListener(activity: Activity?, listener: (Boolean) -> Unit) =
    KeyboardUtils.setKeyboardVisibilityListener(activity, listener)

fun hideKeyboard(view: View?) = KeyboardUtils.hideKeyboard(view)

object ViewHelper {
    fun hideKeyboard(context: Context?, view: View?) = KeyboardUtils.hideKeyboard(view)
}
