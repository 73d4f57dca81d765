/*
 * Binds a toolbar subtree: it resolves the back image, back container and title text by ID and
 * keeps the subtree's root as toolbarLayout. Screen bindings find the toolbar root themselves and
 * pass it to bind, so these IDs are searched only inside that toolbar.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

import com.brareno.R;

public final class ToolbarBinding {
    @NonNull
    public final ImageView backButton;

    @NonNull
    public final LinearLayout llBack;

    /**
     * This is the view passed to bind, not a child found by ID. bind casts it, so the toolbar root
     * must be a RelativeLayout.
     */
    @NonNull
    public final RelativeLayout toolbarLayout;

    @NonNull
    public final AppCompatTextView titleText;

    public ToolbarBinding(@NonNull RelativeLayout rootView,
                          @NonNull ImageView backButton,
                          @NonNull LinearLayout llBack,
                          @NonNull RelativeLayout rootLayout,
                          @NonNull AppCompatTextView titleText) {
        this.backButton = backButton;
        this.llBack = llBack;
        this.toolbarLayout = rootLayout;
        this.titleText = titleText;
    }

    @NonNull
    public static ToolbarBinding bind(@NonNull View rootView) {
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

        // The cast happens before tv_title is checked, so a root that is not a RelativeLayout
        // throws ClassCastException even when the title is also absent.
        RelativeLayout rootLayout = (RelativeLayout) rootView;

        id = R.id.tv_title;
        AppCompatTextView titleText = rootView.findViewById(id);
        if (titleText == null) {
            throw new NullPointerException("Missing required view with ID: " +
                    rootView.getResources().getResourceName(id));
        }

        return new ToolbarBinding(rootLayout, backButton, llBack, rootLayout, titleText);
    }
}
