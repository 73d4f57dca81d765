/*
 * Handles the skip button of the first tutorial step: it cancels the fragment's whole showcase
 * queue, then submits a tutorial update with status "1" for the setup's tutorial id, with the
 * fragment as network listener.
 */
package com.brareno.Fragments;

import android.view.View;

import app.dialog.DialogHelper;

public class FirstContestSkipListener implements View.OnClickListener {
    public final FirstContestTutorialSetup setup;

    public FirstContestSkipListener(FirstContestTutorialSetup setup) {
        this.setup = setup;
    }

    @Override
    public void onClick(View v) {
        setup.fragment.sequence.cancel(true);
        new DialogHelper().submitTutorialUpdate(setup.tutorialId, "1", "", setup.fragment.mActivity, setup.fragment.getNetworkListener());
    }
}
