/*
 * Wraps the activity_all_leader_board layout, whose root is a LinearLayout, and exposes only that
 * root; no child views are looked up.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.brareno.R;

/**
 * Binds activity_all_leader_board.
 */
public final class ActivityAllLeaderBoardBinding {
  @NonNull
  public final LinearLayout rootView;

  public ActivityAllLeaderBoardBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAllLeaderBoardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAllLeaderBoardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_all_leader_board, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAllLeaderBoardBinding bind(@NonNull View rootView) {
    // With no child lookups, bind never throws for a missing id; any View succeeds as long as it
    // is a LinearLayout, and any other class makes the cast throw ClassCastException.
    return new ActivityAllLeaderBoardBinding((LinearLayout) rootView);
  }
}
