/*
 * Holds typed references to the nine child views of the item_my_tournament layout together with
 * its root. inflate builds the view tree from the layout and then calls bind, while bind alone
 * attaches to a tree that already exists. bind searches for each child by id in a fixed order,
 * stops at the first one not found and throws with that id's resource name; only when all nine are
 * found does it build the holder. The fields are final and set once in the constructor, so the
 * holder always reflects the tree it was bound to.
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
 * Binds item_my_tournament.
 */
public final class ItemMyTournamentBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvType;

  @NonNull
  public final TextView tvPrize;

  @NonNull
  public final TextView tvPlayers;

  @NonNull
  public final TextView tvWinners;

  @NonNull
  public final TextView tvStartDate;

  @NonNull
  public final Button btnJoin;

  /**
   * Bound to tv_starttime, a separate id from tv_start_date behind tvStartDate, so the two fields
   * point at different views.
   */
  @NonNull
  public final TextView tvStarttime;

  @NonNull
  public final TextView tvEntry;

  public ItemMyTournamentBinding(@NonNull LinearLayout rootView, @NonNull TextView tvName,
      @NonNull TextView tvType, @NonNull TextView tvPrize, @NonNull TextView tvPlayers,
      @NonNull TextView tvWinners, @NonNull TextView tvStartDate, @NonNull Button btnJoin,
      @NonNull TextView tvStarttime, @NonNull TextView tvEntry) {
    this.rootView = rootView;
    this.tvName = tvName;
    this.tvType = tvType;
    this.tvPrize = tvPrize;
    this.tvPlayers = tvPlayers;
    this.tvWinners = tvWinners;
    this.tvStartDate = tvStartDate;
    this.btnJoin = btnJoin;
    this.tvStarttime = tvStarttime;
    this.tvEntry = tvEntry;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMyTournamentBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching, so the root carries no
    // parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMyTournamentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is forced to false so the inflater returns the layout's own root; passing the parent
    // still lets the root pick up layout params suited to it, and the real attach, if requested,
    // is done by addView.
    View root = inflater.inflate(R.layout.item_my_tournament, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMyTournamentBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // The lookups run in the order name, type, prize, players, winners, start date, join button,
    // start time, entry; if tv_prize is absent the block is left with id set to tv_prize, and
    // later ids are never searched.
    missingId: {
      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_type;
      TextView tvType = rootView.findViewById(id);
      if (tvType == null) {
        break missingId;
      }

      id = R.id.tv_prize;
      TextView tvPrize = rootView.findViewById(id);
      if (tvPrize == null) {
        break missingId;
      }

      id = R.id.tv_players;
      TextView tvPlayers = rootView.findViewById(id);
      if (tvPlayers == null) {
        break missingId;
      }

      id = R.id.tv_winners;
      TextView tvWinners = rootView.findViewById(id);
      if (tvWinners == null) {
        break missingId;
      }

      id = R.id.tv_start_date;
      TextView tvStartDate = rootView.findViewById(id);
      if (tvStartDate == null) {
        break missingId;
      }

      id = R.id.btn_join;
      Button btnJoin = rootView.findViewById(id);
      if (btnJoin == null) {
        break missingId;
      }

      id = R.id.tv_starttime;
      TextView tvStarttime = rootView.findViewById(id);
      if (tvStarttime == null) {
        break missingId;
      }

      id = R.id.tv_entry;
      TextView tvEntry = rootView.findViewById(id);
      if (tvEntry == null) {
        break missingId;
      }

      // The view passed to bind must be a LinearLayout itself, not just contain one, or this cast
      // throws ClassCastException.
      return new ItemMyTournamentBinding((LinearLayout) rootView, tvName, tvType, tvPrize,
          tvPlayers, tvWinners, tvStartDate, btnJoin, tvStarttime, tvEntry);
    }
    // Reached only after a break; the numeric id is turned into its readable package:id/name form
    // for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
