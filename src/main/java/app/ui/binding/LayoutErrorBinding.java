/*
 * Wraps the root LinearLayout of layout_error without any child references.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

/**
 * Binds layout_error, a layout included by other screens.
 */
public final class LayoutErrorBinding {
  @NonNull
  public final LinearLayout rootView;

  public LayoutErrorBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutErrorBinding bind(@NonNull View rootView) {
    // No child is looked up; the passed view must be a LinearLayout, or the cast throws
    // ClassCastException.
    return new LayoutErrorBinding((LinearLayout) rootView);
  }
}
