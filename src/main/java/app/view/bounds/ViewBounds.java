package app.view.bounds;

import android.graphics.Rect;
import android.view.View;

/**
 * Pairs a view with its rectangular bounds.
 */
public final class ViewBounds {

    /**
     * The rectangular bounds of the view.
     */
    public Rect bounds;

    /**
     * The view these bounds belong to.
     */
    public View view;

    /**
     * Initializes a new instance of ViewBounds.
     *
     * @param bounds The rectangular dimensions of the view.
     * @param view   The actual view component.
     */
    public ViewBounds(Rect bounds, View view) {
        // Both references are kept as passed in, so later changes to the Rect show through this
        // object.
        this.bounds = bounds;
        this.view = view;
    }
}
