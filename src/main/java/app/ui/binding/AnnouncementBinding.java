/*
 * Wraps an already-inflated announcement view tree. bind looks up its image, close icon and text
 * by resource ID once and keeps them as final fields, so callers skip repeated findViewById calls.
 * A parent binding such as the KYC screen's finds the announcement subtree by its own ID and hands
 * it to bind.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

import com.brareno.R;

public final class AnnouncementBinding {
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final ImageView annImage;

    @NonNull
    public final ImageView closeIcon;

    @NonNull
    public final AppCompatTextView announcementText;

    public AnnouncementBinding(@NonNull RelativeLayout rootView,
                               @NonNull ImageView annImage,
                               @NonNull ImageView closeIcon,
                               @NonNull AppCompatTextView announcementText) {
        this.rootView = rootView;
        this.annImage = annImage;
        this.closeIcon = closeIcon;
        this.announcementText = announcementText;
    }

    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Each required view is looked up inside rootView's subtree, and the first one absent throws a
     * NullPointerException naming that ID; for example, a layout lacking iv_close fails with that
     * ID's full resource name. rootView itself must be a RelativeLayout, or the final cast throws
     * ClassCastException.
     */
    @NonNull
    public static AnnouncementBinding bind(@NonNull View rootView) {
        int id = R.id.iv_ann_img;
        ImageView annImage = rootView.findViewById(id);
        if (annImage == null) {
            throw new NullPointerException("Missing required view with ID: " +
                    rootView.getResources().getResourceName(id));
        }

        id = R.id.iv_close;
        ImageView ivClose = (ImageView) rootView.findViewById(id);
        if (ivClose == null) {
            throw new NullPointerException("Missing required view with ID: " +
                    rootView.getResources().getResourceName(id));
        }

        id = R.id.tv_anouncment;
        AppCompatTextView tvAnouncment =  rootView.findViewById(id);
        if (tvAnouncment == null) {
            throw new NullPointerException("Missing required view with ID: " +
                    rootView.getResources().getResourceName(id));
        }

        return new AnnouncementBinding((RelativeLayout) rootView, annImage, ivClose, tvAnouncment);
    }
}
