/*
 * Wraps the view_all layout: its root LinearLayout and the LinearLayout with id view_all_lyt
 * inside it. inflate creates the layout and hands it to bind, or bind can be called on a view
 * already inflated; a binding is built only when the child is found.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.brareno.R;

/**
 * Binds view_all.
 */
public final class ViewAllBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout viewAllLyt;

  public ViewAllBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout viewAllLyt) {
    this.rootView = rootView;
    this.viewAllLyt = viewAllLyt;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAllBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewAllBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here, since attachToRoot stays false; the view is
    // added by hand below, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.view_all, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewAllBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.view_all_lyt;
      LinearLayout viewAllLyt = rootView.findViewById(id);
      if (viewAllLyt == null) {
        break missingId;
      }

      // The root itself must be a LinearLayout, or this cast throws ClassCastException.
      return new ViewAllBinding((LinearLayout) rootView, viewAllLyt);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
