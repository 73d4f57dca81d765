/*
 * Wraps an inflated item_common_players tree and exposes ten child views as typed final fields.
 * These are paired into self and opponent sides for image, name, team role and captain text, plus
 * one self-only points text and a divider. inflate creates the tree and delegates to bind, which
 * resolves every child by id in a set order and either returns the full set or throws naming the
 * first absent id. The root must be a LinearLayout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.brareno.R;

/**
 * Binds item_common_players.
 */
public final class ItemCommonPlayersBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView ivSelfPlayer;

  @NonNull
  public final ImageView ivOpponentPlayer;

  @NonNull
  public final TextView tvSelfPlayerName;

  @NonNull
  public final TextView tvOpponentPlayerName;

  @NonNull
  public final TextView tvSelfTeamRole;

  @NonNull
  public final TextView tvOpponentTeamRole;

  @NonNull
  public final TextView tvSelfPoints;

  @NonNull
  public final TextView tvSelfCaptain;

  @NonNull
  public final TextView tvOpponentCaptain;

  /**
   * Held as a plain View, so the layout may declare divider as any view type without breaking the
   * lookup.
   */
  @NonNull
  public final View divider;

  /**
   * Takes references as given with no run-time null checks; bind calls this only after every
   * lookup has succeeded.
   */
  public ItemCommonPlayersBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivSelfPlayer,
      @NonNull ImageView ivOpponentPlayer, @NonNull TextView tvSelfPlayerName,
      @NonNull TextView tvOpponentPlayerName, @NonNull TextView tvSelfTeamRole,
      @NonNull TextView tvOpponentTeamRole, @NonNull TextView tvSelfPoints,
      @NonNull TextView tvSelfCaptain, @NonNull TextView tvOpponentCaptain, @NonNull View divider) {
    this.rootView = rootView;
    this.ivSelfPlayer = ivSelfPlayer;
    this.ivOpponentPlayer = ivOpponentPlayer;
    this.tvSelfPlayerName = tvSelfPlayerName;
    this.tvOpponentPlayerName = tvOpponentPlayerName;
    this.tvSelfTeamRole = tvSelfTeamRole;
    this.tvOpponentTeamRole = tvOpponentTeamRole;
    this.tvSelfPoints = tvSelfPoints;
    this.tvSelfCaptain = tvSelfCaptain;
    this.tvOpponentCaptain = tvOpponentCaptain;
    this.divider = divider;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCommonPlayersBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null parent and false, so the root is neither attached nor given layout
    // params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCommonPlayersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed regardless so the inflater never attaches; the parent, if any, only shapes
    // layout params, and addView below runs only for a true flag and needs parent non-null.
    View root = inflater.inflate(R.layout.item_common_players, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCommonPlayersBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Assigning id before every findViewById is what lets the code after this block report which
    // view was missing; a break skips the remaining lookups and the constructor call.
    missingId: {
      id = R.id.iv_self_player;
      ImageView ivSelfPlayer = rootView.findViewById(id);
      if (ivSelfPlayer == null) {
        break missingId;
      }

      id = R.id.iv_opponent_player;
      ImageView ivOpponentPlayer = rootView.findViewById(id);
      if (ivOpponentPlayer == null) {
        break missingId;
      }

      id = R.id.tv_self_player_name;
      TextView tvSelfPlayerName = rootView.findViewById(id);
      if (tvSelfPlayerName == null) {
        break missingId;
      }

      id = R.id.tv_opponent_player_name;
      TextView tvOpponentPlayerName = rootView.findViewById(id);
      if (tvOpponentPlayerName == null) {
        break missingId;
      }

      id = R.id.tv_self_team_role;
      TextView tvSelfTeamRole = rootView.findViewById(id);
      if (tvSelfTeamRole == null) {
        break missingId;
      }

      id = R.id.tv_opponent_team_role;
      TextView tvOpponentTeamRole = rootView.findViewById(id);
      if (tvOpponentTeamRole == null) {
        break missingId;
      }

      id = R.id.tv_self_points;
      TextView tvSelfPoints = rootView.findViewById(id);
      if (tvSelfPoints == null) {
        break missingId;
      }

      id = R.id.tv_self_captain;
      TextView tvSelfCaptain = rootView.findViewById(id);
      if (tvSelfCaptain == null) {
        break missingId;
      }

      id = R.id.tv_opponent_captain;
      TextView tvOpponentCaptain = rootView.findViewById(id);
      if (tvOpponentCaptain == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = rootView.findViewById(id);
      if (divider == null) {
        break missingId;
      }

      return new ItemCommonPlayersBinding((LinearLayout) rootView, ivSelfPlayer, ivOpponentPlayer,
          tvSelfPlayerName, tvOpponentPlayerName, tvSelfTeamRole, tvOpponentTeamRole, tvSelfPoints,
          tvSelfCaptain, tvOpponentCaptain, divider);
    }
    // getResourceName maps the int id back to its full resource name so the exception message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
