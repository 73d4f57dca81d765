/*
 * Binds a confirmation dialog body whose root is a LinearLayout, holding its message text and two
 * buttons. inflate builds the tree and passes it to bind. bind finds message, the confirm button
 * and the cancel button in that order, then returns a binding or throws naming the first absent
 * id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.brareno.R;

/**
 * Binds rummy_join_confirmation.
 */
public final class RummyJoinConfirmationBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView message;

  @NonNull
  public final Button confirmButton;

  @NonNull
  public final Button cancelButton;

  public RummyJoinConfirmationBinding(@NonNull LinearLayout rootView, @NonNull TextView message,
      @NonNull Button confirmButton, @NonNull Button cancelButton) {
    this.rootView = rootView;
    this.message = message;
    this.confirmButton = confirmButton;
    this.cancelButton = cancelButton;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RummyJoinConfirmationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RummyJoinConfirmationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but attach set to false yields the layout root with parent-derived
    // layout params. The addView after it attaches on request and needs a non-null parent.
    View root = inflater.inflate(R.layout.rummy_join_confirmation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RummyJoinConfirmationBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.message;
      TextView message = rootView.findViewById(id);
      if (message == null) {
        break missingId;
      }

      // The layout ids carry a btn_ prefix that the field names drop. A rename in the layout has
      // to follow these ids, not the field names.
      id = R.id.btn_confirm;
      Button confirmButton = rootView.findViewById(id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.btn_cancel;
      Button cancelButton = rootView.findViewById(id);
      if (cancelButton == null) {
        break missingId;
      }

      // Reached only when all three lookups succeeded. The cast requires a LinearLayout root,
      // otherwise ClassCastException is thrown.
      return new RummyJoinConfirmationBinding((LinearLayout) rootView, message, confirmButton,
          cancelButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
