/*
 * Wraps an inflated item_different_player tree and gives typed final access to thirteen children.
 * Each of the self and opponent sides has an image and texts for name, team role, points, captain
 * and multiplier, and a divider container completes the set. inflate creates the tree and hands
 * its root to bind, which looks up each id in declaration order and builds the instance only when
 * all thirteen are found; otherwise it throws naming the first missing id. bind also works on a
 * tree inflated elsewhere, provided its root is a LinearLayout.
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
 * Binds item_different_player.
 */
public final class ItemDifferentPlayerBinding {
  /**
   * The tree's root, returned by getRoot; the same view bind received.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView selfPlayerImageView;

  @NonNull
  public final ImageView opponentPlayerImageView;

  @NonNull
  public final TextView selfPlayerNameTextView;

  @NonNull
  public final TextView opponentPlayerNameTextView;

  @NonNull
  public final TextView selfPlayerTeamRoleTextView;

  @NonNull
  public final TextView opponentPlayerTeamRoleTextView;

  @NonNull
  public final TextView selfPlayerPointsTextView;

  @NonNull
  public final TextView opponentPlayerPointsTextView;

  @NonNull
  public final TextView selfCaptainTextView;

  @NonNull
  public final TextView selfMultiplierTextView;

  @NonNull
  public final TextView opponentCaptainTextView;

  @NonNull
  public final TextView opponentMultiplierTextView;

  /**
   * A LinearLayout rather than a plain View, so a divider_view declared as another view type makes
   * bind throw ClassCastException.
   */
  @NonNull
  public final LinearLayout dividerView;

  /**
   * Only stores the fourteen references, root included; nothing checks them at run time, so a
   * caller using this directly instead of bind must supply non-null views itself.
   */
  public ItemDifferentPlayerBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView selfPlayerImageView, @NonNull ImageView opponentPlayerImageView,
      @NonNull TextView selfPlayerNameTextView, @NonNull TextView opponentPlayerNameTextView,
      @NonNull TextView selfPlayerTeamRoleTextView,
      @NonNull TextView opponentPlayerTeamRoleTextView, @NonNull TextView selfPlayerPointsTextView,
      @NonNull TextView opponentPlayerPointsTextView, @NonNull TextView selfCaptainTextView,
      @NonNull TextView selfMultiplierTextView, @NonNull TextView opponentCaptainTextView,
      @NonNull TextView opponentMultiplierTextView, @NonNull LinearLayout dividerView) {
    this.rootView = rootView;
    this.selfPlayerImageView = selfPlayerImageView;
    this.opponentPlayerImageView = opponentPlayerImageView;
    this.selfPlayerNameTextView = selfPlayerNameTextView;
    this.opponentPlayerNameTextView = opponentPlayerNameTextView;
    this.selfPlayerTeamRoleTextView = selfPlayerTeamRoleTextView;
    this.opponentPlayerTeamRoleTextView = opponentPlayerTeamRoleTextView;
    this.selfPlayerPointsTextView = selfPlayerPointsTextView;
    this.opponentPlayerPointsTextView = opponentPlayerPointsTextView;
    this.selfCaptainTextView = selfCaptainTextView;
    this.selfMultiplierTextView = selfMultiplierTextView;
    this.opponentCaptainTextView = opponentCaptainTextView;
    this.opponentMultiplierTextView = opponentMultiplierTextView;
    this.dividerView = dividerView;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDifferentPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDifferentPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is false even when attaching is requested, so the inflater uses parent
    // only for layout params and returns the inflated root, not the parent. Attaching happens
    // next, by hand, and a true flag with a null parent throws on addView.
    View root = inflater.inflate(R.layout.item_different_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDifferentPlayerBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Lookup order decides which id is reported: with both self_multiplier_text_view and
    // divider_view absent, the break happens at the multiplier lookup and the message names only
    // self_multiplier_text_view.
    missingId: {
      id = R.id.self_player_image_view;
      ImageView selfPlayerImageView = rootView.findViewById(id);
      if (selfPlayerImageView == null) {
        break missingId;
      }

      id = R.id.opponent_player_image_view;
      ImageView opponentPlayerImageView = rootView.findViewById(id);
      if (opponentPlayerImageView == null) {
        break missingId;
      }

      id = R.id.self_player_name_text_view;
      TextView selfPlayerNameTextView = rootView.findViewById(id);
      if (selfPlayerNameTextView == null) {
        break missingId;
      }

      id = R.id.opponent_player_name_text_view;
      TextView opponentPlayerNameTextView = rootView.findViewById(id);
      if (opponentPlayerNameTextView == null) {
        break missingId;
      }

      id = R.id.self_player_team_role_text_view;
      TextView selfPlayerTeamRoleTextView = rootView.findViewById(id);
      if (selfPlayerTeamRoleTextView == null) {
        break missingId;
      }

      id = R.id.opponent_player_team_role_text_view;
      TextView opponentPlayerTeamRoleTextView = rootView.findViewById(id);
      if (opponentPlayerTeamRoleTextView == null) {
        break missingId;
      }

      id = R.id.self_player_points_text_view;
      TextView selfPlayerPointsTextView = rootView.findViewById(id);
      if (selfPlayerPointsTextView == null) {
        break missingId;
      }

      id = R.id.opponent_player_points_text_view;
      TextView opponentPlayerPointsTextView = rootView.findViewById(id);
      if (opponentPlayerPointsTextView == null) {
        break missingId;
      }

      id = R.id.self_captain_text_view;
      TextView selfCaptainTextView = rootView.findViewById(id);
      if (selfCaptainTextView == null) {
        break missingId;
      }

      id = R.id.self_multiplier_text_view;
      TextView selfMultiplierTextView = rootView.findViewById(id);
      if (selfMultiplierTextView == null) {
        break missingId;
      }

      id = R.id.opponent_captain_text_view;
      TextView opponentCaptainTextView = rootView.findViewById(id);
      if (opponentCaptainTextView == null) {
        break missingId;
      }

      id = R.id.opponent_multiplier_text_view;
      TextView opponentMultiplierTextView = rootView.findViewById(id);
      if (opponentMultiplierTextView == null) {
        break missingId;
      }

      id = R.id.divider_view;
      LinearLayout dividerView = rootView.findViewById(id);
      if (dividerView == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups succeed; the root cast still throws
      // ClassCastException if the root is not a LinearLayout.
      return new ItemDifferentPlayerBinding((LinearLayout) rootView, selfPlayerImageView,
          opponentPlayerImageView, selfPlayerNameTextView, opponentPlayerNameTextView,
          selfPlayerTeamRoleTextView, opponentPlayerTeamRoleTextView, selfPlayerPointsTextView,
          opponentPlayerPointsTextView, selfCaptainTextView, selfMultiplierTextView,
          opponentCaptainTextView, opponentMultiplierTextView, dividerView);
    }
    // id still holds the value set just before the failed lookup. getResourceName turns it into
    // the full resource name and the NullPointerException carries that name, so a broken layout
    // fails at bind time rather than at first use of a field.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
