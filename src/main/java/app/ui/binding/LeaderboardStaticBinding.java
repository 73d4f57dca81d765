/*
 * Wraps the leaderboard_static layout in a holder with typed references to its LinearLayout root
 * and its tv_details TextView. Both inflate overloads end in bind, which builds the holder or
 * throws naming the missing view.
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
 * Binds leaderboard_static.
 */
public final class LeaderboardStaticBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView tvDetails;

  public LeaderboardStaticBinding(@NonNull LinearLayout rootView, @NonNull TextView tvDetails) {
    this.rootView = rootView;
    this.tvDetails = tvDetails;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LeaderboardStaticBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LeaderboardStaticBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so a non-null parent only supplies layout params and the new view
    // itself is returned. Attaching is done by hand below, so attachToParent true needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.leaderboard_static, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LeaderboardStaticBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.tv_details;
      TextView tvDetails = rootView.findViewById(id);
      if (tvDetails == null) {
        break missingId;
      }

      return new LeaderboardStaticBinding((LinearLayout) rootView, tvDetails);
    }
    // This is reached only through the break, with id still holding tv_details, so the message
    // ends in a name of the form package:id/tv_details.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
