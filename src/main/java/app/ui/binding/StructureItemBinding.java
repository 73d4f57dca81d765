/*
 * Wraps one inflated structure_item view tree in an object whose final fields point at its root
 * LinearLayout and its five TextViews. Both inflate overloads funnel into bind, which looks each
 * child up by id and either builds the wrapper or throws, naming the first id it could not find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.brareno.R;

/**
 * Binds structure_item.
 */
public final class StructureItemBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView roundText;

  @NonNull
  public final TextView durationText;

  @NonNull
  public final TextView playersText;

  @NonNull
  public final TextView qualifyText;

  @NonNull
  public final TextView startText;

  /**
   * Stores the references exactly as given, with no null or type checks; bind is what guarantees
   * every argument was found. All five children are TextViews, so two swapped arguments would
   * still compile but wire the wrong fields.
   */
  public StructureItemBinding(@NonNull LinearLayout rootView, @NonNull TextView roundText,
      @NonNull TextView durationText, @NonNull TextView playersText, @NonNull TextView qualifyText,
      @NonNull TextView startText) {
    this.rootView = rootView;
    this.roundText = roundText;
    this.durationText = durationText;
    this.playersText = playersText;
    this.qualifyText = qualifyText;
    this.startText = startText;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StructureItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the inflated root gets no layout params from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StructureItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is still given to the inflater so it can build layout params for the root, but
    // attaching is only done by hand below. Calling with attachToParent true and a null parent
    // fails at addView.
    View root = inflater.inflate(R.layout.structure_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StructureItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Lookups run in a fixed order, so when several views are absent the message names the
    // earliest. With duration_text and start_text both missing, id is left at duration_text.
    missingId: {
      id = R.id.round_text;
      TextView roundText = rootView.findViewById(id);
      if (roundText == null) {
        break missingId;
      }

      id = R.id.duration_text;
      TextView durationText = rootView.findViewById(id);
      if (durationText == null) {
        break missingId;
      }

      id = R.id.players_text;
      TextView playersText = rootView.findViewById(id);
      if (playersText == null) {
        break missingId;
      }

      id = R.id.qualify_text;
      TextView qualifyText = rootView.findViewById(id);
      if (qualifyText == null) {
        break missingId;
      }

      id = R.id.start_text;
      TextView startText = rootView.findViewById(id);
      if (startText == null) {
        break missingId;
      }

      return new StructureItemBinding((LinearLayout) rootView, roundText, durationText, playersText,
          qualifyText, startText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
