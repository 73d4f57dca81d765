/*
 * Binds a player row whose root is a LinearLayout and holds its name, amount and rank texts.
 * inflate builds the row and passes it to bind. bind looks up player_name, amount and rank in that
 * order, then returns a binding or throws a NullPointerException naming the first absent id.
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
 * Binds rummy_player_item.
 */
public final class RummyPlayerItemBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView playerName;

  @NonNull
  public final TextView amount;

  @NonNull
  public final TextView rank;

  public RummyPlayerItemBinding(@NonNull LinearLayout rootView, @NonNull TextView playerName,
      @NonNull TextView amount, @NonNull TextView rank) {
    this.rootView = rootView;
    this.playerName = playerName;
    this.amount = amount;
    this.rank = rank;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RummyPlayerItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the row's layout_ attributes are not applied as layout params
    // until it is added to a ViewGroup.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RummyPlayerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false gives the row layout params from the parent's type while returning
    // the row itself. The addView that follows attaches it only when asked, which needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.rummy_player_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RummyPlayerItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.player_name;
      TextView playerName = rootView.findViewById(id);
      if (playerName == null) {
        break missingId;
      }

      id = R.id.amount;
      TextView amount = rootView.findViewById(id);
      if (amount == null) {
        break missingId;
      }

      // Checked last. With only rank absent, both earlier lookups succeed and the message names
      // rank.
      id = R.id.rank;
      TextView rank = rootView.findViewById(id);
      if (rank == null) {
        break missingId;
      }

      // The cast requires the row's top view to be a LinearLayout. If it is not, bind fails with
      // ClassCastException even when all three children exist.
      return new RummyPlayerItemBinding((LinearLayout) rootView, playerName, amount, rank);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
