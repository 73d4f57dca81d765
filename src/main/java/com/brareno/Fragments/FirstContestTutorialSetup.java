/*
 * Fills in the custom view of the first tutorial step once the showcase library has inflated it.
 * The title is stretched to fill its parent with zero margins, centred, and given the first
 * tutorial text. The skip and next buttons get listeners that hold this setup, through which they
 * reach the fragment, its showcase queue and the tutorial id.
 */
package com.brareno.Fragments;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brareno.R;

import me.toptas.fancyshowcase.listener.OnViewInflateListener;

public class FirstContestTutorialSetup implements OnViewInflateListener {
    public final MatchListCricketFragment fragment;
    public final String tutorialId;

    public FirstContestTutorialSetup(MatchListCricketFragment fragment, String tutorialId) {
        this.fragment = fragment;
        this.tutorialId = tutorialId;
    }

    @Override
    public void onViewInflated(View inflated) {
        // Any exception here, such as a view id missing from the layout, is caught and ignored,
        // and the steps after the failing one are not run.
        try {
            TextView title = inflated.findViewById(R.id.tv_title);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            params.setMargins(0, 0, 0, 0);
            title.setLayoutParams(params);
            title.setGravity(Gravity.CENTER);
            title.setText(fragment.getString(R.string.tut1));
            inflated.findViewById(R.id.btn_action_skip).setOnClickListener(new FirstContestSkipListener(this));
            inflated.findViewById(R.id.btn_action_next).setOnClickListener(new FirstContestNextListener(this));
        } catch (Exception ex) {
        }
    }
}
