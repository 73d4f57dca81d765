/*
 * Binds a match header subtree holding a back control and three text views. bind resolves each
 * view by ID within the view it is given and throws a NullPointerException naming the first absent
 * ID. back_botton and ll_back are the same IDs ToolbarBinding looks for, so each binding must be
 * given its own subtree for its lookups to find the right views.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

import com.brareno.R;

public final class MatchHeaderBinding {
    @NonNull
    public final ImageView backButton;

    @NonNull
    public final LinearLayout llBack;

    /**
     * Bound from tv_header_remaining_time. The binding writes no text into it, so any time shown
     * must be set by the caller.
     */
    @NonNull
    public final AppCompatTextView remainingTimeText;

    @NonNull
    public final AppCompatTextView howItWorksText;

    @NonNull
    public final AppCompatTextView matchShortNameText;

    /**
     * Receives views already null-checked by bind.
     */
    public MatchHeaderBinding(@NonNull RelativeLayout rootView,
                              @NonNull ImageView backButton,
                              @NonNull LinearLayout llBack,
                              @NonNull AppCompatTextView remainingTimeText,
                              @NonNull AppCompatTextView howItWorksText,
                              @NonNull AppCompatTextView matchShortNameText) {
        this.backButton = backButton;
        this.llBack = llBack;
        this.remainingTimeText = remainingTimeText;
        this.howItWorksText = howItWorksText;
        this.matchShortNameText = matchShortNameText;
    }

    /**
     * rootView must be a RelativeLayout for the final cast. Lookups stop at the first missing ID;
     * for example, a header without tv_how_it_works throws before tv_match_short_name is checked.
     */
    @NonNull
    public static MatchHeaderBinding bind(@NonNull View rootView) {
        int id = R.id.back_botton;
        ImageView backButton = rootView.findViewById(id);
        if (backButton == null) {
            throw new NullPointerException("Missing required view with ID: " +
                    rootView.getResources().getResourceName(id));
        }

        id = R.id.ll_back;
        LinearLayout llBack = rootView.findViewById(id);
        if (llBack == null) {
            throw new NullPointerException("Missing required view with ID: " +
                    rootView.getResources().getResourceName(id));
        }

        id = R.id.tv_header_remaining_time;
        AppCompatTextView remainingTimeText = rootView.findViewById(id);
        if (remainingTimeText == null) {
            throw new NullPointerException("Missing required view with ID: " +
                    rootView.getResources().getResourceName(id));
        }

        id = R.id.tv_how_it_works;
        AppCompatTextView howItWorksText = rootView.findViewById(id);
        if (howItWorksText == null) {
            throw new NullPointerException("Missing required view with ID: " +
                    rootView.getResources().getResourceName(id));
        }

        id = R.id.tv_match_short_name;
        AppCompatTextView matchShortNameText = rootView.findViewById(id);
        if (matchShortNameText == null) {
            throw new NullPointerException("Missing required view with ID: " +
                    rootView.getResources().getResourceName(id));
        }

        return new MatchHeaderBinding((RelativeLayout) rootView, backButton, llBack,
                remainingTimeText, howItWorksText, matchShortNameText);
    }
}
