/*
 * Holds typed references to the jumper_bonus_bottom layout: its root, a close button and a team
 * container. inflate builds the tree and hands the root to bind, and bind finds both children by
 * id or throws, naming the first one missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.brareno.R;

/**
 * Binds jumper_bonus_bottom.
 */
public final class JumperBonusBottomBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Button closeButton;

  @NonNull
  public final LinearLayout teamContainer;

  public JumperBonusBottomBinding(@NonNull LinearLayout rootView, @NonNull Button closeButton,
      @NonNull LinearLayout teamContainer) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.teamContainer = teamContainer;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static JumperBonusBottomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JumperBonusBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false here so the inflated root, not the parent, comes back; the parent only
    // supplies layout params, and addView below does the attaching when asked.
    View root = inflater.inflate(R.layout.jumper_bonus_bottom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JumperBonusBottomBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // close_button is checked before team_container, so if both are absent the exception names
    // close_button.
    missingId: {
      id = R.id.close_button;
      Button closeButton = rootView.findViewById(id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.team_container;
      LinearLayout teamContainer = rootView.findViewById(id);
      if (teamContainer == null) {
        break missingId;
      }

      // Cast needs the root to be a LinearLayout; any other view type throws ClassCastException.
      return new JumperBonusBottomBinding((LinearLayout) rootView, closeButton, teamContainer);
    }
    // The id left over from the failed step becomes a package:id/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
