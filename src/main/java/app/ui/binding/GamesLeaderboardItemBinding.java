/*
 * Wraps one inflated games_leaderboard_item tree so callers reach its fourteen child views through
 * typed final fields instead of repeated lookups. Either inflate overload creates the tree and
 * hands its root to bind, which finds each child by id and builds the instance. bind can also be
 * called directly on a tree that already exists. The root must be a LinearLayout and every listed
 * id must be present under it, or bind throws before any instance exists.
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
 * Binds games_leaderboard_item.
 */
public final class GamesLeaderboardItemBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final TextView rangeText;

  @NonNull
  public final TextView rangeBackground;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView prizeText;

  @NonNull
  public final TextView winnersText;

  @NonNull
  public final TextView typeText;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final ImageView timerIcon;

  @NonNull
  public final TextView timeLeftText;

  /**
   * Typed as LinearLayout, so user_layout must be a LinearLayout or a subclass in the layout,
   * otherwise the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final LinearLayout userLayout;

  @NonNull
  public final TextView userPointsText;

  @NonNull
  public final TextView userRankText;

  @NonNull
  public final LinearLayout detailsView;

  /**
   * Stores the references as given; the NonNull annotations are only hints for tools, so nothing
   * here rejects null at run time, and bind only calls this once every lookup has succeeded.
   */
  public GamesLeaderboardItemBinding(@NonNull LinearLayout rootView, @NonNull TextView statusText,
      @NonNull TextView rangeText, @NonNull TextView rangeBackground, @NonNull TextView titleText,
      @NonNull TextView prizeText, @NonNull TextView winnersText, @NonNull TextView typeText,
      @NonNull TextView dateText, @NonNull ImageView timerIcon, @NonNull TextView timeLeftText,
      @NonNull LinearLayout userLayout, @NonNull TextView userPointsText,
      @NonNull TextView userRankText, @NonNull LinearLayout detailsView) {
    this.rootView = rootView;
    this.statusText = statusText;
    this.rangeText = rangeText;
    this.rangeBackground = rangeBackground;
    this.titleText = titleText;
    this.prizeText = prizeText;
    this.winnersText = winnersText;
    this.typeText = typeText;
    this.dateText = dateText;
    this.timerIcon = timerIcon;
    this.timeLeftText = timeLeftText;
    this.userLayout = userLayout;
    this.userPointsText = userPointsText;
    this.userRankText = userRankText;
    this.detailsView = detailsView;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GamesLeaderboardItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GamesLeaderboardItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, is used only to build fitting layout params; false keeps the
    // inflater from attaching, so the value returned is the inflated root itself and that root is
    // what bind receives.
    View root = inflater.inflate(R.layout.games_leaderboard_item, parent, false);
    // A true flag needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GamesLeaderboardItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Each step assigns id before its lookup, so a break leaves id holding exactly the view that
    // was not found; lookups run in this order, so only the first missing id is reported even when
    // several are absent, and the later lookups are skipped.
    missingId: {
      id = R.id.status_text;
      TextView statusText = rootView.findViewById(id);
      if (statusText == null) {
        break missingId;
      }

      id = R.id.range_text;
      TextView rangeText = rootView.findViewById(id);
      if (rangeText == null) {
        break missingId;
      }

      id = R.id.range_background;
      TextView rangeBackground = rootView.findViewById(id);
      if (rangeBackground == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.prize_text;
      TextView prizeText = rootView.findViewById(id);
      if (prizeText == null) {
        break missingId;
      }

      id = R.id.winners_text;
      TextView winnersText = rootView.findViewById(id);
      if (winnersText == null) {
        break missingId;
      }

      id = R.id.type_text;
      TextView typeText = rootView.findViewById(id);
      if (typeText == null) {
        break missingId;
      }

      id = R.id.date_text;
      TextView dateText = rootView.findViewById(id);
      if (dateText == null) {
        break missingId;
      }

      id = R.id.timer_icon;
      ImageView timerIcon = rootView.findViewById(id);
      if (timerIcon == null) {
        break missingId;
      }

      id = R.id.time_left_text;
      TextView timeLeftText = rootView.findViewById(id);
      if (timeLeftText == null) {
        break missingId;
      }

      id = R.id.user_layout;
      LinearLayout userLayout = rootView.findViewById(id);
      if (userLayout == null) {
        break missingId;
      }

      id = R.id.user_points_text;
      TextView userPointsText = rootView.findViewById(id);
      if (userPointsText == null) {
        break missingId;
      }

      id = R.id.user_rank_text;
      TextView userRankText = rootView.findViewById(id);
      if (userRankText == null) {
        break missingId;
      }

      id = R.id.details_view;
      LinearLayout detailsView = rootView.findViewById(id);
      if (detailsView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the tree's root is not a LinearLayout, even when
      // every child was found.
      return new GamesLeaderboardItemBinding((LinearLayout) rootView, statusText, rangeText,
          rangeBackground, titleText, prizeText, winnersText, typeText, dateText, timerIcon,
          timeLeftText, userLayout, userPointsText, userRankText, detailsView);
    }
    // Reached only through a break; getResourceName turns the numeric id into its full resource
    // name for the message, e.g. a missing timer icon gives a name ending in id/timer_icon.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
