/*
 * Holds typed references to the views of the item_my_lobby layout so callers can reach them
 * without repeated lookups. A caller either inflates the layout through inflate, which passes the
 * new root on to bind, or hands an existing view straight to bind. bind looks up six child views
 * by id in a fixed order and builds the holder only when every one is found; otherwise it throws
 * and names the first id it could not find. Every field is final, so a holder keeps the same views
 * for its whole life.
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
 * Binds item_my_lobby.
 */
public final class ItemMyLobbyBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView tvEntryFee;

  @NonNull
  public final TextView tvOnline;

  @NonNull
  public final TextView tvPlayers;

  @NonNull
  public final LinearLayout llPerUnit;

  @NonNull
  public final TextView tvPerUnit;

  @NonNull
  public final Button btnJoin;

  public ItemMyLobbyBinding(@NonNull LinearLayout rootView, @NonNull TextView tvEntryFee,
      @NonNull TextView tvOnline, @NonNull TextView tvPlayers, @NonNull LinearLayout llPerUnit,
      @NonNull TextView tvPerUnit, @NonNull Button btnJoin) {
    this.rootView = rootView;
    this.tvEntryFee = tvEntryFee;
    this.tvOnline = tvOnline;
    this.tvPlayers = tvPlayers;
    this.llPerUnit = llPerUnit;
    this.tvPerUnit = tvPerUnit;
    this.btnJoin = btnJoin;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMyLobbyBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root gets no layout params from a container and is never attached
    // here.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMyLobbyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach set to false so the root gets layout params from that
    // parent while the call still returns the inflated root rather than the parent; any attaching
    // is done by addView below.
    View root = inflater.inflate(R.layout.item_my_lobby, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMyLobbyBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Each step sets id before searching, so a break leaves id holding the view that was not
    // found; if both tv_online and btn_join are absent, only tv_online is reported because it is
    // searched first.
    missingId: {
      id = R.id.tv_entry_fee;
      TextView tvEntryFee = rootView.findViewById(id);
      if (tvEntryFee == null) {
        break missingId;
      }

      id = R.id.tv_online;
      TextView tvOnline = rootView.findViewById(id);
      if (tvOnline == null) {
        break missingId;
      }

      id = R.id.tv_players;
      TextView tvPlayers = rootView.findViewById(id);
      if (tvPlayers == null) {
        break missingId;
      }

      id = R.id.ll_per_unit;
      LinearLayout llPerUnit = rootView.findViewById(id);
      if (llPerUnit == null) {
        break missingId;
      }

      id = R.id.tv_per_unit;
      TextView tvPerUnit = rootView.findViewById(id);
      if (tvPerUnit == null) {
        break missingId;
      }

      id = R.id.btn_join;
      Button btnJoin = rootView.findViewById(id);
      if (btnJoin == null) {
        break missingId;
      }

      // rootView must itself be a LinearLayout, or this cast throws ClassCastException.
      return new ItemMyLobbyBinding((LinearLayout) rootView, tvEntryFee, tvOnline, tvPlayers,
          llPerUnit, tvPerUnit, btnJoin);
    }
    // getResourceName turns the numeric id into its package:id/name form, so the message ends in
    // something like id/tv_online.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
