/*
 * Exposes the arcade_prize_pool layout, a LinearLayout root holding a RecyclerView, a ProgressBar
 * and a LinearLayout, as final fields. inflate builds the tree and defers to bind, which finds the
 * three views by id in order and throws naming the first missing one.
 */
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
 * Binds arcade_prize_pool.
 */
public final class ArcadePrizePoolBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvWinners;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final LinearLayout contentLayout;

  public ArcadePrizePoolBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView rvWinners,
      @NonNull ProgressBar progressBar, @NonNull LinearLayout contentLayout) {
    this.rootView = rootView;
    this.rvWinners = rvWinners;
    this.progressBar = progressBar;
    this.contentLayout = contentLayout;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ArcadePrizePoolBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ArcadePrizePoolBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching lets the root take its layout params from parent;
    // the addView below attaches it only when asked, and needs a non-null parent.
    View root = inflater.inflate(R.layout.arcade_prize_pool, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ArcadePrizePoolBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // Searched first, so when several ids are missing the error names rv_winners ahead of
      // progress_bar and content_layout.
      id = R.id.rv_winners;
      RecyclerView rvWinners = rootView.findViewById(id);
      if (rvWinners == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.content_layout;
      LinearLayout contentLayout = rootView.findViewById(id);
      if (contentLayout == null) {
        break missingId;
      }

      // The cast to LinearLayout runs only after the three lookups, so a wrong root type shows up
      // as ClassCastException, not as the missing-view error.
      return new ArcadePrizePoolBinding((LinearLayout) rootView, rvWinners, progressBar,
          contentLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
