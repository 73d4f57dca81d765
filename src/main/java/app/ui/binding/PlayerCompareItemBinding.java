/*
 * Caches the views of the player_compare_item layout so callers can fill them in without repeated
 * lookups. Both inflate overloads build the tree from the layout resource and then call bind. bind
 * finds each child by id, casts the root to LinearLayout and passes everything to the constructor.
 * After construction no field changes, and every field refers to a view inside the tree that
 * getRoot returns.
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
 * Binds player_compare_item.
 */
public final class PlayerCompareItemBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView ivSelfPlayer;

  @NonNull
  public final ImageView ivOpponentPlayer;

  @NonNull
  public final TextView tvSelfName;

  @NonNull
  public final TextView tvOpponentName;

  @NonNull
  public final TextView tvSelfTeamRole;

  @NonNull
  public final TextView tvOpponentTeamRole;

  @NonNull
  public final TextView tvSelfPoints;

  @NonNull
  public final TextView tvOpponentPoints;

  @NonNull
  public final TextView tvSelfCap;

  @NonNull
  public final TextView tvSelfMultiplier;

  @NonNull
  public final TextView tvOpponentCap;

  @NonNull
  public final TextView tvOpponentMultiplier;

  @NonNull
  public final View divider;

  /**
   * Stores the given views as they are, with no lookup or check. Nothing here confirms that the
   * views belong to rootView's tree; bind is the path that guarantees it.
   */
  public PlayerCompareItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivSelfPlayer,
      @NonNull ImageView ivOpponentPlayer, @NonNull TextView tvSelfName,
      @NonNull TextView tvOpponentName, @NonNull TextView tvSelfTeamRole,
      @NonNull TextView tvOpponentTeamRole, @NonNull TextView tvSelfPoints,
      @NonNull TextView tvOpponentPoints, @NonNull TextView tvSelfCap,
      @NonNull TextView tvSelfMultiplier, @NonNull TextView tvOpponentCap,
      @NonNull TextView tvOpponentMultiplier, @NonNull View divider) {
    this.rootView = rootView;
    this.ivSelfPlayer = ivSelfPlayer;
    this.ivOpponentPlayer = ivOpponentPlayer;
    this.tvSelfName = tvSelfName;
    this.tvOpponentName = tvOpponentName;
    this.tvSelfTeamRole = tvSelfTeamRole;
    this.tvOpponentTeamRole = tvOpponentTeamRole;
    this.tvSelfPoints = tvSelfPoints;
    this.tvOpponentPoints = tvOpponentPoints;
    this.tvSelfCap = tvSelfCap;
    this.tvSelfMultiplier = tvSelfMultiplier;
    this.tvOpponentCap = tvOpponentCap;
    this.tvOpponentMultiplier = tvOpponentMultiplier;
    this.divider = divider;
  }

  /**
   * Returns the same LinearLayout that bind received as its root. Callers attach or display this
   * view; the other fields are its descendants.
   */
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlayerCompareItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is neither attached nor given layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlayerCompareItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build layout params for the root
    // from parent. Attaching is left to the explicit addView below. Because parent is used in that
    // branch, it may be null only when attachToParent is false.
    View root = inflater.inflate(R.layout.player_compare_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so if a view is missing, the exception is thrown after the root
    // has already been added to parent.
    return bind(root);
  }

  @NonNull
  public static PlayerCompareItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Each step assigns id before its lookup, so a null result breaks out with id still naming the
    // failed view. For example, if both ImageViews are found but tv_self_name is absent, id is
    // R.id.tv_self_name at the break and later views are never searched.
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

      id = R.id.tv_self_name;
      TextView tvSelfName = rootView.findViewById(id);
      if (tvSelfName == null) {
        break missingId;
      }

      id = R.id.tv_opponent_name;
      TextView tvOpponentName = rootView.findViewById(id);
      if (tvOpponentName == null) {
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

      id = R.id.tv_opponent_points;
      TextView tvOpponentPoints = rootView.findViewById(id);
      if (tvOpponentPoints == null) {
        break missingId;
      }

      id = R.id.tv_self_cap;
      TextView tvSelfCap = rootView.findViewById(id);
      if (tvSelfCap == null) {
        break missingId;
      }

      id = R.id.tv_self_multiplier;
      TextView tvSelfMultiplier = rootView.findViewById(id);
      if (tvSelfMultiplier == null) {
        break missingId;
      }

      id = R.id.tv_opponent_cap;
      TextView tvOpponentCap = rootView.findViewById(id);
      if (tvOpponentCap == null) {
        break missingId;
      }

      id = R.id.tv_opponent_multiplier;
      TextView tvOpponentMultiplier = rootView.findViewById(id);
      if (tvOpponentMultiplier == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = rootView.findViewById(id);
      if (divider == null) {
        break missingId;
      }

      // The cast requires the view given to bind to be a LinearLayout. Any other root type fails
      // here with ClassCastException even after every child was found.
      return new PlayerCompareItemBinding((LinearLayout) rootView, ivSelfPlayer, ivOpponentPlayer,
          tvSelfName, tvOpponentName, tvSelfTeamRole, tvOpponentTeamRole, tvSelfPoints,
          tvOpponentPoints, tvSelfCap, tvSelfMultiplier, tvOpponentCap, tvOpponentMultiplier,
          divider);
    }
    // This line is reached only through a break. It turns the numeric id into its resource name so
    // the exception message identifies the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
