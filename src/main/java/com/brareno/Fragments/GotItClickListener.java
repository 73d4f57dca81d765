/*
 * Handles the got-it button of the second tutorial step: it cancels the fragment's showcase queue
 * and submits a tutorial update with status "2" for the setup's tutorial id, with the fragment as
 * network listener.
 */
package com.brareno.Fragments;

import android.view.View;

import app.dialog.DialogHelper;

public class GotItClickListener implements View.OnClickListener {
    public final GotItTutorialSetup setup;

    public GotItClickListener(GotItTutorialSetup setup) {
        this.setup = setup;
    }

    @Override
    public void onClick(View v) {
        setup.fragment.sequence.cancel(true);
        new DialogHelper().submitTutorialUpdate(setup.tutorialId, "2", "", setup.fragment.mActivity, setup.fragment.getNetworkListener());
    }
}
