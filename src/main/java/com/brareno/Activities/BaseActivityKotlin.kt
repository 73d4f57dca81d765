/*
 * Abstract activity base that gives subclasses locale setup, a font-scale cap, a reusable loader
 * dialog and status-bar coloring. onCreate applies the stored language through AppUtils.setLocale
 * and then caps the font scale, so subclasses call super.onCreate before inflating views. The
 * loader dialog is built lazily on the first show and kept in one field, so later shows reuse it,
 * and dismissing before any show does nothing.
 */
package com.brareno.Activities

import android.app.Dialog
import android.content.res.Configuration
import android.graphics.drawable.ColorDrawable
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import com.brareno.AppPrefrences.AppPreference
import app.util.AppUtils

abstract class BaseActivity : AppCompatActivity(), View.OnClickListener {

    protected abstract fun initViews()
    protected abstract fun initVariables()
    override fun onClick(v: View) {}

    open fun adjustFontScale(configuration: Configuration) {
        // Example: a system font scale of 1.3 becomes 1.15 and scaledDensity becomes 1.15 ×
        // density; scales at or below 1.15 are left untouched.
        if (configuration.fontScale.toDouble() > 1.15) {
            configuration.fontScale = 1.15f
            val metrics = resources.displayMetrics
            val wm = getSystemService(WINDOW_SERVICE) as WindowManager
            wm.defaultDisplay.getMetrics(metrics)
            metrics.scaledDensity = configuration.fontScale * metrics.density
            baseContext.resources
                .updateConfiguration(configuration, metrics)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        AppUtils.setLocale(this, AppPreference.INSTANCE.language)

        val configuration = resources.configuration
        adjustFontScale(configuration)
    }

    private var progressDialogInBase: Dialog? = null

    fun showProgressDialogInBase() {
        if (progressDialogInBase == null) {
            progressDialogInBase = Dialog(this)
            progressDialogInBase!!.requestWindowFeature(android.view.Window.FEATURE_NO_TITLE)
            progressDialogInBase!!.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            progressDialogInBase!!.setContentView(com.brareno.R.layout.dialog_progress_loader)
            progressDialogInBase!!.setCancelable(false)
        }
        // Does not show while the activity is finishing, and does not show a dialog that is
        // already visible a second time.
        if (!isFinishing && !progressDialogInBase!!.isShowing) progressDialogInBase!!.show()
    }

    fun dismissProgressDialogInBase() {
        if (progressDialogInBase != null && progressDialogInBase!!.isShowing) progressDialogInBase!!.dismiss()
    }

    fun setStatusBarColor(color_code: String?) {
        val Window = window
        Window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        Window.statusBarColor = Color.parseColor(color_code)
    }

}
