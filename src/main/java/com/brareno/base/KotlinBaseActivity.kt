/*
 * Provides an abstract base activity that applies the stored language and caps the font scale
 * while the activity is created. onCreate calls the superclass, sets the locale from the saved
 * preference, then passes the current configuration to adjustFontScale. The click and
 * preference-change callbacks are empty, so subclasses override only the ones they need.
 */
package com.brareno.base

import android.content.Context
import android.content.SharedPreferences
import android.content.res.Configuration
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import app.util.AppUtils
import com.brareno.AppPrefrences.AppPreference

/**
 * Description :- The common actitvity for the application also set the font sacle
 */

abstract class KotlinBaseActivity : AppCompatActivity(), SharedPreferences.OnSharedPreferenceChangeListener, View.OnClickListener {

    /**
     * Scales at or below 1.15 leave the configuration untouched.
     */
    open fun adjustFontScale(configuration: Configuration) {
        if (configuration.fontScale > 1.15) {
            // Caps the font scale at 1.15
            configuration.fontScale = 1.15f
            val metrics = resources.displayMetrics
            val wm = getSystemService(Context.WINDOW_SERVICE) as WindowManager
            wm.defaultDisplay.getMetrics(metrics)
            // Recomputing scaledDensity from the capped scale makes scaled text follow the cap,
            // e.g. density 3.0 times 1.15 gives 3.45.
            metrics.scaledDensity = configuration.fontScale * metrics.density
            baseContext.resources.updateConfiguration(configuration, metrics)
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The locale is set before the font adjustment, so both changes apply to the same
        // configuration.
        AppUtils.setLocale(this, AppPreference.INSTANCE.getLanguage())
        val config = resources.configuration
        adjustFontScale(config)
    }


    override fun onClick(v: View) {}

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onSharedPreferenceChanged(sharedPreferences: SharedPreferences, key: String) {}
}
