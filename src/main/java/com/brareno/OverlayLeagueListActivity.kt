/*
 * Activity that only inflates its binding and sets it as the content view; its click, initViews
 * and initVariables hooks are empty, and locale and font-scale setup come from BaseActivity's
 * onCreate.
 */
package com.brareno

import android.os.Bundle
import android.view.View
import com.brareno.Activities.BaseActivity
import app.ui.binding.OverlayLeagueListBinding

class OverlayLeagueListActivity : BaseActivity() {
    lateinit var binding: OverlayLeagueListBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = OverlayLeagueListBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }

    override fun onClick(v: View) {
    }

    override fun initViews() {
    }

    override fun initVariables() {
    }
}
