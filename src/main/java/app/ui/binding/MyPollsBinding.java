/*
 * Holds references to the root LinearLayout of the my_polls layout and to seven views inside it: a
 * swipe refresh container, a progress bar, several containers, a scroll button and a ViewPager.
 * The inflate overloads build the tree from the layout resource and pass it to bind. bind looks up
 * the ids in a fixed order and throws on the first one that is missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.brareno.R;

/**
 * Binds my_polls.
 */
public final class MyPollsBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final ProgressBar progressView;

  @NonNull
  public final LinearLayout pollsContainer;

  @NonNull
  public final LinearLayout emptyStateView;

  @NonNull
  public final Button scrollTopButton;

  @NonNull
  public final LinearLayout contentView;

  @NonNull
  public final ViewPager pager;

  /**
   * Stores the eight references as given; nothing checks that they come from the same tree.
   */
  public MyPollsBinding(@NonNull LinearLayout rootView, @NonNull SwipeRefreshLayout swipeRefresh,
      @NonNull ProgressBar progressView, @NonNull LinearLayout pollsContainer,
      @NonNull LinearLayout emptyStateView, @NonNull Button scrollTopButton,
      @NonNull LinearLayout contentView, @NonNull ViewPager pager) {
    this.rootView = rootView;
    this.swipeRefresh = swipeRefresh;
    this.progressView = progressView;
    this.pollsContainer = pollsContainer;
    this.emptyStateView = emptyStateView;
    this.scrollTopButton = scrollTopButton;
    this.contentView = contentView;
    this.pager = pager;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MyPollsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyPollsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so the view it returns is the inflated root; the manual
    // addView below needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.my_polls, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyPollsBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // id is set before each lookup, so on a break it names the view that was null. If
    // empty_state_view is missing, the three earlier views have been found and the message ends
    // with id/empty_state_view.
    missingId: {
      id = R.id.swipe_refresh;
      SwipeRefreshLayout swipeRefresh = rootView.findViewById(id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = R.id.progress_view;
      ProgressBar progressView = rootView.findViewById(id);
      if (progressView == null) {
        break missingId;
      }

      id = R.id.polls_container;
      LinearLayout pollsContainer = rootView.findViewById(id);
      if (pollsContainer == null) {
        break missingId;
      }

      id = R.id.empty_state_view;
      LinearLayout emptyStateView = rootView.findViewById(id);
      if (emptyStateView == null) {
        break missingId;
      }

      id = R.id.scroll_top_button;
      Button scrollTopButton = rootView.findViewById(id);
      if (scrollTopButton == null) {
        break missingId;
      }

      id = R.id.content_view;
      LinearLayout contentView = rootView.findViewById(id);
      if (contentView == null) {
        break missingId;
      }

      id = R.id.pager;
      // The result is cast to ViewPager on assignment, so a view with this id of another class
      // throws ClassCastException instead of the missing-view exception.
      ViewPager pager = rootView.findViewById(id);
      if (pager == null) {
        break missingId;
      }

      // The cast needs the root to be a LinearLayout.
      return new MyPollsBinding((LinearLayout) rootView, swipeRefresh, progressView, pollsContainer,
          emptyStateView, scrollTopButton, contentView, pager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
