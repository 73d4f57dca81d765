/*
 * Fills in the custom view of the single-step later-session tutorial. The title fills its parent
 * but sits 200 pixels down, top-aligned and centred horizontally, showing the tut29 text. The skip
 * button gets SessionTutorialSkipListener, and the next button is hidden because no step follows.
 */
package com.brareno.Fragments;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brareno.R;

import me.toptas.fancyshowcase.listener.OnViewInflateListener;

public class SessionTutorialSetup implements OnViewInflateListener {
    public final MatchListCricketFragment fragment;
    public final String tutorialId;

    public SessionTutorialSetup(MatchListCricketFragment fragment, String tutorialId) {
        this.fragment = fragment;
        this.tutorialId = tutorialId;
    }

    @Override
    public void onViewInflated(View inflated) {
        TextView title = inflated.findViewById(R.id.tv_title);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        params.setMargins(0, 200, 0, 0);
        title.setLayoutParams(params);
        title.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        title.setText(fragment.getString(R.string.tut29));
        // The fragment builds this showcase with closeOnTouch false, so this button is how the
        // user closes it.
        inflated.findViewById(R.id.btn_action_skip).setOnClickListener(new SessionTutorialSkipListener(this));
        inflated.findViewById(R.id.btn_action_next).setVisibility(View.GONE);

    }
}
