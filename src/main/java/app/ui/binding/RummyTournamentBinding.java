/*
 * Holds typed references to the eight child views of the rummy_tournament layout and to its
 * LinearLayout root. Both inflate methods inflate the layout and then call bind, and an existing
 * tree can be passed to bind directly. bind resolves the children in declaration order and throws
 * a NullPointerException naming the first id it cannot find, so a binding it returns never has a
 * null field.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.brareno.R;

/**
 * Binds rummy_tournament.
 */
public final class RummyTournamentBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tabUpcoming;

  @NonNull
  public final TextView tabOngoing;

  @NonNull
  public final TextView tabCompleted;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final LinearLayout noDataLayout;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final LinearLayout contentLayout;

  public RummyTournamentBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView recyclerView,
      @NonNull TextView tabUpcoming, @NonNull TextView tabOngoing, @NonNull TextView tabCompleted,
      @NonNull SwipeRefreshLayout swipeRefreshLayout, @NonNull LinearLayout noDataLayout,
      @NonNull ProgressBar progressBar, @NonNull LinearLayout contentLayout) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.tabUpcoming = tabUpcoming;
    this.tabOngoing = tabOngoing;
    this.tabCompleted = tabCompleted;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.noDataLayout = noDataLayout;
    this.progressBar = progressBar;
    this.contentLayout = contentLayout;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RummyTournamentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RummyTournamentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.rummy_tournament, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RummyTournamentBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Every failed lookup jumps past the return to the throw below, with id still set to that
    // lookup. For example, if tab_ongoing is absent, recycler_view and tab_upcoming were found
    // first, id equals R.id.tab_ongoing, and the message ends with its resource name.
    missingId: {
      id = R.id.recycler_view;
      // findViewById searches rootView and its descendants. The result goes through a cast to the
      // assigned type, so a view under recycler_view that is not a RecyclerView raises
      // ClassCastException rather than the missing-view error.
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tab_upcoming;
      TextView tabUpcoming = rootView.findViewById(id);
      if (tabUpcoming == null) {
        break missingId;
      }

      id = R.id.tab_ongoing;
      TextView tabOngoing = rootView.findViewById(id);
      if (tabOngoing == null) {
        break missingId;
      }

      id = R.id.tab_completed;
      TextView tabCompleted = rootView.findViewById(id);
      if (tabCompleted == null) {
        break missingId;
      }

      id = R.id.swipe_refresh_layout;
      SwipeRefreshLayout swipeRefreshLayout = rootView.findViewById(id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.no_data_layout;
      LinearLayout noDataLayout = rootView.findViewById(id);
      if (noDataLayout == null) {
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

      // The root is cast to LinearLayout, so binding a tree whose root is another view type throws
      // ClassCastException even after all children were found.
      return new RummyTournamentBinding((LinearLayout) rootView, recyclerView, tabUpcoming,
          tabOngoing, tabCompleted, swipeRefreshLayout, noDataLayout, progressBar, contentLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
