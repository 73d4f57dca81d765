/*
 * Binds the layout_view_more layout, whose entire tree is one MaterialTextView. That view is
 * exposed both as the root and as title, so bind does no child lookups and has no missing-id case.
 * It fails only on a null root or on a root of another type.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.brareno.R;
import com.google.android.material.textview.MaterialTextView;

public final class ViewMoreBinding {
  @NonNull
  public final MaterialTextView rootView;

  /**
   * Same object as rootView.
   */
  @NonNull
  public final MaterialTextView title;

  public ViewMoreBinding(@NonNull MaterialTextView rootView, @NonNull MaterialTextView title) {
    this.rootView = rootView;
    this.title = title;
  }

  @NonNull
  public MaterialTextView getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false, so the view gets no parent layout params and the addView
   * branch is skipped.
   */
  @NonNull
  public static ViewMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must be non-null, or the explicit add throws.
    View root = inflater.inflate(R.layout.layout_view_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewMoreBinding bind(@NonNull View rootView) {
    // The @NonNull annotation is not enforced at run time, so this explicit check turns a null
    // argument into an exception that names rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not a MaterialTextView; the same reference then
    // fills both constructor arguments.
    MaterialTextView title = (MaterialTextView) rootView;
    return new ViewMoreBinding(title, title);
  }
}
