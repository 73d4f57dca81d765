/*
 * Base fragment that records its host activity once the view exists and then calls the subclass's
 * two setup hooks.
 */
package com.brareno.Fragments

import android.app.Activity
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment

abstract class BaseFragmentKotlin : Fragment(), View.OnClickListener {

    protected var hostActivity: Activity? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        hostActivity = getActivity()
        // Views are set up before variables, so initVariables may rely on views already being
        // configured.
        initViews()
        initVariables()
    }

    abstract fun initViews()
    abstract fun initVariables()



}
