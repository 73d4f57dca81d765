/*
 * Wraps the arcade_user_item layout, a LinearLayout containing four TextViews and one ImageView,
 * in final fields. The three-argument inflate takes a parent so the root gets layout params built
 * from that parent. bind then locates the five children and either builds the binding or throws
 * with the first missing id.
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
 * Binds arcade_user_item.
 */
public final class ArcadeUserItemBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView pointsText;

  @NonNull
  public final TextView usernameText;

  @NonNull
  public final TextView rankText;

  @NonNull
  public final ImageView badgeImage;

  @NonNull
  public final TextView winningsText;

  /**
   * The first three view parameters are all TextViews, so bind must pass them in exactly this
   * order; a swap would compile but put, for example, the rank view into usernameText.
   */
  public ArcadeUserItemBinding(@NonNull LinearLayout rootView, @NonNull TextView pointsText,
      @NonNull TextView usernameText, @NonNull TextView rankText, @NonNull ImageView badgeImage,
      @NonNull TextView winningsText) {
    this.rootView = rootView;
    this.pointsText = pointsText;
    this.usernameText = usernameText;
    this.rankText = rankText;
    this.badgeImage = badgeImage;
    this.winningsText = winningsText;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ArcadeUserItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's XML layout params are dropped; use the three-argument overload
    // when the view will sit in a container that sizes children from those params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ArcadeUserItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.arcade_user_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ArcadeUserItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Ids are checked in the order points, username, rank, badge, winnings; with both rank_text
    // and winnings_text absent, for example, the exception names rank_text.
    missingId: {
      id = R.id.points_text;
      TextView pointsText = rootView.findViewById(id);
      if (pointsText == null) {
        break missingId;
      }

      id = R.id.username_text;
      TextView usernameText = rootView.findViewById(id);
      if (usernameText == null) {
        break missingId;
      }

      id = R.id.rank_text;
      TextView rankText = rootView.findViewById(id);
      if (rankText == null) {
        break missingId;
      }

      id = R.id.badge_image;
      ImageView badgeImage = rootView.findViewById(id);
      if (badgeImage == null) {
        break missingId;
      }

      id = R.id.winnings_text;
      TextView winningsText = rootView.findViewById(id);
      if (winningsText == null) {
        break missingId;
      }

      return new ArcadeUserItemBinding((LinearLayout) rootView, pointsText, usernameText, rankText,
          badgeImage, winningsText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
