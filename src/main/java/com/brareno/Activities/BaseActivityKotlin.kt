package com.brareno.Activities

import android.content.res.Configuration
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import session.UserSession
import utils.AppUtils

abstract class BaseActivityKotlin : AppCompatActivity(), View.OnClickListener {

    abstract fun initViews()
    abstract fun initVariables()
    override fun onClick(v: View) {}

    fun adjustFontScale(configuration: Configuration) {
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

        AppUtils.setLocale(this, UserSession.language)

        val configuration = resources.configuration
        adjustFontScale(configuration)
    }

    fun setStatusBarColor(color_code: String?) {
        val Window = window
        Window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        Window.statusBarColor = Color.parseColor(color_code)
    }

}
