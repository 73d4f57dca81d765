/*
 * Wraps the root LinearLayout of layout_loader without any child references.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

/**
 * Binds layout_loader, a layout included by other screens.
 */
public final class LayoutLoaderBinding {
  @NonNull
  public final LinearLayout rootView;

  public LayoutLoaderBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLoaderBinding bind(@NonNull View rootView) {
    // Makes no lookups; the passed view must be a LinearLayout, or the cast throws
    // ClassCastException.
    return new LayoutLoaderBinding((LinearLayout) rootView);
  }
}
