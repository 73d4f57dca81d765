/*
 * Binds the fragment_closed_poll layout, combining plain views with the holders of included
 * sub-layouts. bind walks eleven ids in a fixed order. For the four included parts, it finds the
 * include's root by id and hands it to the nested holder class's bind, storing that holder rather
 * than the raw view. The result exposes a swipe refresh container, content, no-data and empty
 * sections, a progress bar, two lists, and the nested loader, summary, placeholder and poll
 * summary holders. Any absent id stops the walk and raises an exception naming it.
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
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.brareno.R;

/**
 * Binds fragment_closed_poll.
 */
public final class FragmentClosedPollBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final LinearLayout noDataLayout;

  /**
   * Holds the holder for the included loader layout, not the view itself; its root view is found
   * under loader_layout, and its own children are reached through it.
   */
  @NonNull
  public final LayoutLoaderBinding loaderLayout;

  @NonNull
  public final LayoutClosedPollSummaryBinding summaryLayout;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * recycler_view and polls_recycler are two distinct RecyclerViews, and bind requires both to be
   * present.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RecyclerView pollsRecycler;

  @NonNull
  public final LayoutSkeletonBinding placeholderLayout;

  @NonNull
  public final LinearLayout emptyLayout;

  @NonNull
  public final LayoutLivePollSummaryBinding pollSummary;

  public FragmentClosedPollBinding(@NonNull LinearLayout rootView,
      @NonNull SwipeRefreshLayout swipeRefresh, @NonNull LinearLayout contentLayout,
      @NonNull LinearLayout noDataLayout, @NonNull LayoutLoaderBinding loaderLayout,
      @NonNull LayoutClosedPollSummaryBinding summaryLayout, @NonNull ProgressBar progressBar,
      @NonNull RecyclerView recyclerView, @NonNull RecyclerView pollsRecycler,
      @NonNull LayoutSkeletonBinding placeholderLayout, @NonNull LinearLayout emptyLayout,
      @NonNull LayoutLivePollSummaryBinding pollSummary) {
    this.rootView = rootView;
    this.swipeRefresh = swipeRefresh;
    this.contentLayout = contentLayout;
    this.noDataLayout = noDataLayout;
    this.loaderLayout = loaderLayout;
    this.summaryLayout = summaryLayout;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    this.pollsRecycler = pollsRecycler;
    this.placeholderLayout = placeholderLayout;
    this.emptyLayout = emptyLayout;
    this.pollSummary = pollSummary;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentClosedPollBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentClosedPollBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_closed_poll, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentClosedPollBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.swipe_refresh;
      SwipeRefreshLayout swipeRefresh = rootView.findViewById(id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = R.id.content_layout;
      LinearLayout contentLayout = rootView.findViewById(id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.no_data_layout;
      LinearLayout noDataLayout = rootView.findViewById(id);
      if (noDataLayout == null) {
        break missingId;
      }

      id = R.id.loader_layout;
      // Looked up as a plain View because only its presence is checked here; typed access comes
      // from LayoutLoaderBinding.bind on the next step.
      View loaderLayout = rootView.findViewById(id);
      if (loaderLayout == null) {
        break missingId;
      }
      // Bound right after the null check, so this nested holder is built before any later id is
      // looked up.
      LayoutLoaderBinding binding_loaderLayout = LayoutLoaderBinding.bind(loaderLayout);

      id = R.id.summary_layout;
      View summaryLayout = rootView.findViewById(id);
      if (summaryLayout == null) {
        break missingId;
      }
      // summary_layout is wrapped by LayoutClosedPollSummaryBinding, while poll_summary further
      // down is wrapped by LayoutLivePollSummaryBinding, so the two fields have different types.
      LayoutClosedPollSummaryBinding binding_summaryLayout = LayoutClosedPollSummaryBinding.bind(summaryLayout);

      id = R.id.progress_bar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.polls_recycler;
      RecyclerView pollsRecycler = rootView.findViewById(id);
      if (pollsRecycler == null) {
        break missingId;
      }

      id = R.id.placeholder_layout;
      View placeholderLayout = rootView.findViewById(id);
      if (placeholderLayout == null) {
        break missingId;
      }
      LayoutSkeletonBinding binding_placeholderLayout = LayoutSkeletonBinding.bind(placeholderLayout);

      id = R.id.empty_layout;
      LinearLayout emptyLayout = rootView.findViewById(id);
      if (emptyLayout == null) {
        break missingId;
      }

      id = R.id.poll_summary;
      View pollSummary = rootView.findViewById(id);
      if (pollSummary == null) {
        break missingId;
      }
      LayoutLivePollSummaryBinding binding_pollSummary = LayoutLivePollSummaryBinding.bind(pollSummary);

      return new FragmentClosedPollBinding((LinearLayout) rootView, swipeRefresh, contentLayout,
          noDataLayout, binding_loaderLayout, binding_summaryLayout, progressBar, recyclerView,
          pollsRecycler, binding_placeholderLayout, emptyLayout, binding_pollSummary);
    }
    // For example, a layout with every view but empty_layout passes nine lookups and three nested
    // binds. It then breaks with id set to R.id.empty_layout, whose resource name becomes the
    // message text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
