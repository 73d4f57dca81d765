/*
 * Gives typed access to the fragment_all_leader_board layout: two LinearLayout children,
 * clickable_view and ll_worldcup_leaderboard, and the RecyclerView rv_leaderboard, beside the
 * root. Either inflate path ends in bind, which looks up the three ids in order and builds the
 * holder only when none is null.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.brareno.R;

/**
 * Binds fragment_all_leader_board.
 */
public final class FragmentAllLeaderBoardBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Typed as LinearLayout, and the lookup assigns the found view to this type, so a view of
   * another class under clickable_view throws ClassCastException in bind.
   */
  @NonNull
  public final LinearLayout clickableView;

  @NonNull
  public final LinearLayout llWorldcupLeaderboard;

  @NonNull
  public final RecyclerView rvLeaderboard;

  public FragmentAllLeaderBoardBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout clickableView, @NonNull LinearLayout llWorldcupLeaderboard,
      @NonNull RecyclerView rvLeaderboard) {
    this.rootView = rootView;
    this.clickableView = clickableView;
    this.llWorldcupLeaderboard = llWorldcupLeaderboard;
    this.rvLeaderboard = rvLeaderboard;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAllLeaderBoardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAllLeaderBoardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is not attached here even when parent is given; attachToParent true adds it
    // afterwards, and parent must then be non-null.
    View root = inflater.inflate(R.layout.fragment_all_leader_board, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAllLeaderBoardBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.clickable_view;
      LinearLayout clickableView = rootView.findViewById(id);
      if (clickableView == null) {
        break missingId;
      }

      id = R.id.ll_worldcup_leaderboard;
      LinearLayout llWorldcupLeaderboard = rootView.findViewById(id);
      if (llWorldcupLeaderboard == null) {
        break missingId;
      }

      id = R.id.rv_leaderboard;
      RecyclerView rvLeaderboard = rootView.findViewById(id);
      if (rvLeaderboard == null) {
        break missingId;
      }

      return new FragmentAllLeaderBoardBinding((LinearLayout) rootView, clickableView,
          llWorldcupLeaderboard, rvLeaderboard);
    }
    // For a layout missing only rv_leaderboard, the first two lookups succeed and the third breaks
    // out with id equal to R.id.rv_leaderboard, which the thrown message names.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
