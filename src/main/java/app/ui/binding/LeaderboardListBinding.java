package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.brareno.R;

/**
 * Binds leaderboard_list.
 */
public final class LeaderboardListBinding {
  /**
   * Holds typed references to the views of leaderboard_list: a RecyclerView, a ProgressBar and a
   * no-data container under a root LinearLayout. inflate builds the tree and calls bind, which
   * finds the three children by id in a fixed order. All three must exist for a holder to be
   * built; the first missing one stops the search and its resource name goes into the thrown
   * NullPointerException.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvLeaderboards;

  @NonNull
  public final ProgressBar loaderView;

  @NonNull
  public final LinearLayout noDataView;

  public LeaderboardListBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvLeaderboards, @NonNull ProgressBar loaderView,
      @NonNull LinearLayout noDataView) {
    this.rootView = rootView;
    this.rvLeaderboards = rvLeaderboards;
    this.loaderView = loaderView;
    this.noDataView = noDataView;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LeaderboardListBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach, so the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LeaderboardListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the inflated root comes back rather than the parent; the parent only
    // shapes the root's layout params, and addView below attaches it when asked.
    View root = inflater.inflate(R.layout.leaderboard_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LeaderboardListBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // rv_leaderboards is searched first, then loader_view and no_data_view; with loader_view
    // missing, the exception names it and no_data_view is never searched.
    missingId: {
      id = R.id.rv_leaderboards;
      RecyclerView rvLeaderboards = rootView.findViewById(id);
      if (rvLeaderboards == null) {
        break missingId;
      }

      id = R.id.loader_view;
      ProgressBar loaderView = rootView.findViewById(id);
      if (loaderView == null) {
        break missingId;
      }

      id = R.id.no_data_view;
      LinearLayout noDataView = rootView.findViewById(id);
      if (noDataView == null) {
        break missingId;
      }

      // rootView must be a LinearLayout itself, or this cast throws ClassCastException.
      return new LeaderboardListBinding((LinearLayout) rootView, rvLeaderboards, loaderView,
          noDataView);
    }
    // The id left in id is turned into package:id/name text for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
