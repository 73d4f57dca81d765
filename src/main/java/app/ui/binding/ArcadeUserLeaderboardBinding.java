/*
 * Exposes the arcade_user_leaderboard layout as final fields: a LinearLayout root holding
 * TextViews, a RecyclerView, a ProgressBar, a FrameLayout and three LinearLayouts. inflate creates
 * the tree, and bind fills the fields by id lookups in a fixed order, throwing with the resource
 * name of the first view it cannot find. The binding only holds references; showing, hiding or
 * filling these views is up to the code that uses it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.brareno.R;

/**
 * Binds arcade_user_leaderboard.
 */
public final class ArcadeUserLeaderboardBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Bound from R.id.tv_winnings_text, not winnings_text, so renaming that id in the layout means
   * changing the lookup in bind, not this field.
   */
  @NonNull
  public final TextView winningsText;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView winnerInfoToolTip;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * Typed as FrameLayout; the view with id list_container must be one, or the assignment in bind
   * fails with ClassCastException.
   */
  @NonNull
  public final FrameLayout listContainer;

  @NonNull
  public final LinearLayout emptyView;

  @NonNull
  public final LinearLayout timeLeftView;

  @NonNull
  public final LinearLayout statusLayout;

  @NonNull
  public final TextView statusText;

  /**
   * Stores the ten references unchanged; bind reaches it only after every child lookup has
   * returned a view.
   */
  public ArcadeUserLeaderboardBinding(@NonNull LinearLayout rootView,
      @NonNull TextView winningsText, @NonNull RecyclerView recyclerView,
      @NonNull TextView winnerInfoToolTip, @NonNull ProgressBar progressBar,
      @NonNull FrameLayout listContainer, @NonNull LinearLayout emptyView,
      @NonNull LinearLayout timeLeftView, @NonNull LinearLayout statusLayout,
      @NonNull TextView statusText) {
    this.rootView = rootView;
    this.winningsText = winningsText;
    this.recyclerView = recyclerView;
    this.winnerInfoToolTip = winnerInfoToolTip;
    this.progressBar = progressBar;
    this.listContainer = listContainer;
    this.emptyView = emptyView;
    this.timeLeftView = timeLeftView;
    this.statusLayout = statusLayout;
    this.statusText = statusText;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ArcadeUserLeaderboardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ArcadeUserLeaderboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false so the root itself comes back; when attachToParent is
    // true the root is added to parent afterwards, which throws NullPointerException if parent is
    // null.
    View root = inflater.inflate(R.layout.arcade_user_leaderboard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ArcadeUserLeaderboardBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // Checked first: with tv_winnings_text and status_text both missing, the message names
      // tv_winnings_text, because bind stops at the first failure.
      id = R.id.tv_winnings_text;
      TextView winningsText = rootView.findViewById(id);
      if (winningsText == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.winner_info_tool_tip;
      TextView winnerInfoToolTip = rootView.findViewById(id);
      if (winnerInfoToolTip == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.list_container;
      FrameLayout listContainer = rootView.findViewById(id);
      if (listContainer == null) {
        break missingId;
      }

      id = R.id.empty_view;
      LinearLayout emptyView = rootView.findViewById(id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.time_left_view;
      LinearLayout timeLeftView = rootView.findViewById(id);
      if (timeLeftView == null) {
        break missingId;
      }

      id = R.id.status_layout;
      LinearLayout statusLayout = rootView.findViewById(id);
      if (statusLayout == null) {
        break missingId;
      }

      id = R.id.status_text;
      TextView statusText = rootView.findViewById(id);
      if (statusText == null) {
        break missingId;
      }

      // The cast and construction happen only after all nine lookups succeed.
      return new ArcadeUserLeaderboardBinding((LinearLayout) rootView, winningsText, recyclerView,
          winnerInfoToolTip, progressBar, listContainer, emptyView, timeLeftView, statusLayout,
          statusText);
    }
    // Resolves the stored id to its entry name for the message, so the exception text names the
    // layout id rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
