/*
 * Holds typed references to eight child views of an inflated LinearLayout root, found by id when
 * the holder is created. inflate inflates the layout and passes the root to bind. bind looks up
 * each id in a fixed order and throws NullPointerException naming the first id not found;
 * otherwise it builds the holder through the constructor.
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
 * Binds fragment_live_polls.
 */
public final class FragmentLivePollsBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final LinearLayout llFilter;

  @NonNull
  public final RecyclerView rvSports;

  @NonNull
  public final RecyclerView rvActivePolls;

  @NonNull
  public final TextView tvNoData;

  @NonNull
  public final TextView pollsHeader;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * Arguments are positional. Besides the root, two RecyclerViews, two TextViews and two
   * LinearLayouts share types, so a swapped pair compiles silently; keep the order matching the
   * call in bind.
   */
  public FragmentLivePollsBinding(@NonNull LinearLayout rootView,
      @NonNull SwipeRefreshLayout swipeRefresh, @NonNull LinearLayout llFilter,
      @NonNull RecyclerView rvSports, @NonNull RecyclerView rvActivePolls,
      @NonNull TextView tvNoData, @NonNull TextView pollsHeader,
      @NonNull LinearLayout contentLayout, @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.swipeRefresh = swipeRefresh;
    this.llFilter = llFilter;
    this.rvSports = rvSports;
    this.rvActivePolls = rvActivePolls;
    this.tvNoData = tvNoData;
    this.pollsHeader = pollsHeader;
    this.contentLayout = contentLayout;
    this.progressBar = progressBar;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLivePollsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLivePollsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false gives the root layout parameters suited to parent
    // while returning the root itself rather than parent. addView then attaches it on request,
    // which requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_live_polls, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLivePollsBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // The eight lookups run in order. If rv_sports is absent, for instance, id is left at
    // R.id.rv_sports, the two earlier results are discarded and the five later lookups never run.
    missingId: {
      id = R.id.swipe_refresh;
      SwipeRefreshLayout swipeRefresh = rootView.findViewById(id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = R.id.ll_filter;
      LinearLayout llFilter = rootView.findViewById(id);
      if (llFilter == null) {
        break missingId;
      }

      id = R.id.rv_sports;
      RecyclerView rvSports = rootView.findViewById(id);
      if (rvSports == null) {
        break missingId;
      }

      id = R.id.rv_active_polls;
      RecyclerView rvActivePolls = rootView.findViewById(id);
      if (rvActivePolls == null) {
        break missingId;
      }

      id = R.id.tv_no_data;
      TextView tvNoData = rootView.findViewById(id);
      if (tvNoData == null) {
        break missingId;
      }

      id = R.id.polls_header;
      TextView pollsHeader = rootView.findViewById(id);
      if (pollsHeader == null) {
        break missingId;
      }

      id = R.id.content_layout;
      LinearLayout contentLayout = rootView.findViewById(id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      // The cast requires the root passed to bind to be a LinearLayout, else it throws
      // ClassCastException.
      return new FragmentLivePollsBinding((LinearLayout) rootView, swipeRefresh, llFilter, rvSports,
          rvActivePolls, tvNoData, pollsHeader, contentLayout, progressBar);
    }
    // Reached only through a break; it converts the failing id to its resource name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
