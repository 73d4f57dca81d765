/*
 * Provides typed references for one select_team_item row: the LinearLayout root, an inner
 * LinearLayout under item_layout, and two TextViews. inflate produces the view and defers to bind.
 * bind checks the three ids in order and throws a NullPointerException naming the first absent
 * one.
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
 * Binds select_team_item.
 */
public final class SelectTeamItemBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Usually a descendant found under item_layout. If the root itself carries that id, findViewById
   * checks the root first and returns it, making this the same view as rootView.
   */
  @NonNull
  public final LinearLayout itemLayout;

  @NonNull
  public final TextView tvTeamNumber;

  @NonNull
  public final TextView tvTeamPoints;

  public SelectTeamItemBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout itemLayout,
      @NonNull TextView tvTeamNumber, @NonNull TextView tvTeamPoints) {
    this.rootView = rootView;
    this.itemLayout = itemLayout;
    this.tvTeamNumber = tvTeamNumber;
    this.tvTeamPoints = tvTeamPoints;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SelectTeamItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelectTeamItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag given to LayoutInflater is always false. Attaching is done afterwards by
    // addView, so bind receives the row itself rather than parent. A true attachToParent with a
    // null parent fails at that addView.
    View root = inflater.inflate(R.layout.select_team_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelectTeamItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.item_layout;
      LinearLayout itemLayout = rootView.findViewById(id);
      if (itemLayout == null) {
        break missingId;
      }

      id = R.id.tv_team_number;
      TextView tvTeamNumber = rootView.findViewById(id);
      if (tvTeamNumber == null) {
        break missingId;
      }

      id = R.id.tv_team_points;
      TextView tvTeamPoints = rootView.findViewById(id);
      if (tvTeamPoints == null) {
        break missingId;
      }

      return new SelectTeamItemBinding((LinearLayout) rootView, itemLayout, tvTeamNumber,
          tvTeamPoints);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
