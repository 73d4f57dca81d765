/*
 * Holds typed references to the views of layout_tds_toolbar, an image view and a title text view,
 * for a tree that already exists. bind finds both by id or throws, naming the first one missing.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.brareno.R;

/**
 * Binds layout_tds_toolbar, a layout included by other screens.
 */
public final class LayoutTdsToolbarBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final TextView title;

  public LayoutTdsToolbarBinding(@NonNull LinearLayout rootView, @NonNull ImageView backButton,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.title = title;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTdsToolbarBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // back_button is searched before title, so if both are absent the message names back_button.
    missingId: {
      id = R.id.back_button;
      ImageView backButton = rootView.findViewById(id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new LayoutTdsToolbarBinding((LinearLayout) rootView, backButton, title);
    }
    // Turns the failing id into package:id/name text for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
