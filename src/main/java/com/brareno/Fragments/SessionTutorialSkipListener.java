/*
 * Handles the skip button of the later-session tutorial: it hides the fragment's session showcase,
 * then submits a tutorial update with status "1" for the setup's tutorial id, which the fragment
 * sets to "2".
 */
package com.brareno.Fragments;

import android.view.View;

import app.dialog.DialogHelper;

public class SessionTutorialSkipListener implements View.OnClickListener {
    public final SessionTutorialSetup setup;

    public SessionTutorialSkipListener(SessionTutorialSetup tutorialSetup) {
        this.setup = tutorialSetup;
    }

    @Override
    public void onClick(View v) {
        setup.fragment.dismissShowCase(setup.fragment.sessionTutorial);
        new DialogHelper().submitTutorialUpdate(setup.tutorialId, "1", "", setup.fragment.mActivity, setup.fragment.getNetworkListener());
    }
}
