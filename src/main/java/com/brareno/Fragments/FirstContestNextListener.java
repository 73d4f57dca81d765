/*
 * Handles the next button of the first tutorial step by hiding the fragment's first showcase
 * through dismissShowCase, which ignores a null showcase.
 */
package com.brareno.Fragments;

import android.view.View;

public class FirstContestNextListener implements View.OnClickListener {
    public final FirstContestTutorialSetup setup;

    public FirstContestNextListener(FirstContestTutorialSetup setup) {
        this.setup = setup;
    }

    @Override
    public void onClick(View v) {
        setup.fragment.dismissShowCase(setup.fragment.getFirstShowCase());
    }
}
