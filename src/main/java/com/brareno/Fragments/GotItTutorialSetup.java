/*
 * Fills in the custom view of the second, final step of the first-session tutorial. The title
 * fills its parent but is pushed 200 pixels down, aligned to the top and centred horizontally, and
 * shows the second tutorial text. The skip button is relabelled "got it" and wired to
 * GotItClickListener. The next button is hidden because this step is the last in the queue the
 * fragment builds.
 */
package com.brareno.Fragments;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import com.brareno.R;

import me.toptas.fancyshowcase.listener.OnViewInflateListener;

public class GotItTutorialSetup implements OnViewInflateListener {
    public final MatchListCricketFragment fragment;
    public final String tutorialId;

    public GotItTutorialSetup(MatchListCricketFragment fragment, String tutorialId) {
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
        title.setText(fragment.getString(R.string.tut2));
        ((AppCompatTextView) inflated.findViewById(R.id.btn_action_skip)).setText(R.string.got_it);
        inflated.findViewById(R.id.btn_action_skip).setOnClickListener(new GotItClickListener(this));
        inflated.findViewById(R.id.btn_action_next).setVisibility(View.GONE);
    }
}
