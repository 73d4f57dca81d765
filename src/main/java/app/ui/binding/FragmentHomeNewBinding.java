/*
 * Binds the home fragment layout, a FrameLayout root, to a holder of its views. These are a
 * looping view pager with its indicator, a swipe-refresh wrapper, a loading bar, four
 * LinearLayoutCompat sections, and help and top rows. Two included sub-layouts are bound through
 * AnnouncementBinding and ShimmerStubBinding. inflate creates the tree detached, adds it to the
 * parent only on request, then calls bind. bind walks the ids in a fixed order, hands each
 * included layout to its own bind, and throws naming the first id it cannot find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.asksira.loopingviewpager.LoopingViewPager;
import com.asksira.loopingviewpager.indicator.CustomShapePagerIndicator;
import com.brareno.R;

public final class FragmentHomeNewBinding {
  @NonNull
  public final FrameLayout rootView;

  /**
   * Nested holder built by AnnouncementBinding.bind from the view found under the announcement id.
   */
  @NonNull
  public final AnnouncementBinding announcement;

  @NonNull
  public final CustomShapePagerIndicator indicator;

  @NonNull
  public final LinearLayoutCompat llNeedHelp;

  @NonNull
  public final LinearLayoutCompat llTop;

  @NonNull
  public final LoopingViewPager loopingViewPager;

  @NonNull
  public final ProgressBar progressLoading;

  /**
   * Nested holder over the included shimmer placeholder; its inner views are reached through it.
   */
  @NonNull
  public final ShimmerStubBinding stubShimmer;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final LinearLayoutCompat viewStubFourth;

  @NonNull
  public final LinearLayoutCompat viewStubOne;

  @NonNull
  public final LinearLayoutCompat viewStubThree;

  @NonNull
  public final LinearLayoutCompat viewStubTwo;

  /**
   * container is the root itself; it is passed in but not stored, since rootView already holds it.
   */
  public FragmentHomeNewBinding(@NonNull FrameLayout rootView,
      @NonNull AnnouncementBinding announcement, @NonNull FrameLayout container,
      @NonNull CustomShapePagerIndicator indicator, @NonNull LinearLayoutCompat llNeedHelp,
      @NonNull LinearLayoutCompat llTop, @NonNull LoopingViewPager loopingViewPager,
      @NonNull ProgressBar progressLoading, @NonNull ShimmerStubBinding stubShimmer,
      @NonNull SwipeRefreshLayout swipeRefresh, @NonNull LinearLayoutCompat viewStubFourth,
      @NonNull LinearLayoutCompat viewStubOne, @NonNull LinearLayoutCompat viewStubThree,
      @NonNull LinearLayoutCompat viewStubTwo) {
    this.rootView = rootView;
    this.announcement = announcement;
    this.indicator = indicator;
    this.llNeedHelp = llNeedHelp;
    this.llTop = llTop;
    this.loopingViewPager = loopingViewPager;
    this.progressLoading = progressLoading;
    this.stubShimmer = stubShimmer;
    this.swipeRefresh = swipeRefresh;
    this.viewStubFourth = viewStubFourth;
    this.viewStubOne = viewStubOne;
    this.viewStubThree = viewStubThree;
    this.viewStubTwo = viewStubTwo;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches directly, so the returned root is always the fragment layout; a
    // true flag needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_home_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeNewBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing id is reported by name.
    int id;
    missingId: {
      id = R.id.announcement;
      // This is fetched as a plain View because only the nested binding needs its type. That
      // binding's bind checks the included layout's own ids and can throw its own missing-view
      // error, which escapes from here unhandled.
      View announcement = rootView.findViewById(id);
      if (announcement == null) {
        break missingId;
      }
      AnnouncementBinding binding_announcement = AnnouncementBinding.bind(announcement);

      // The cast comes after the announcement check, so a wrong root type surfaces only once that
      // id has been found.
      FrameLayout container = (FrameLayout) rootView;

      id = R.id.indicator;
      CustomShapePagerIndicator indicator = rootView.findViewById(id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.ll_need_help;
      LinearLayoutCompat llNeedHelp = rootView.findViewById(id);
      if (llNeedHelp == null) {
        break missingId;
      }

      id = R.id.ll_top;
      LinearLayoutCompat llTop = rootView.findViewById(id);
      if (llTop == null) {
        break missingId;
      }

      id = R.id.looping_view_pager;
      LoopingViewPager loopingViewPager = rootView.findViewById(id);
      if (loopingViewPager == null) {
        break missingId;
      }

      id = R.id.progress_loading;
      ProgressBar progressLoading = rootView.findViewById(id);
      if (progressLoading == null) {
        break missingId;
      }

      id = R.id.stub_shimmer;
      // The stub is bound at once, so its inner ids, such as tv_count, must also exist, or
      // ShimmerStubBinding.bind throws.
      View stubShimmer = rootView.findViewById(id);
      if (stubShimmer == null) {
        break missingId;
      }
      ShimmerStubBinding binding_stubShimmer = ShimmerStubBinding.bind(stubShimmer);

      id = R.id.swipe_refresh;
      // The shimmer layout also holds a swipe_refresh id, typed there as LinearLayoutCompat; here
      // the id must resolve to a SwipeRefreshLayout.
      SwipeRefreshLayout swipeRefresh = rootView.findViewById(id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = R.id.view_stub_fourth;
      LinearLayoutCompat viewStubFourth = rootView.findViewById(id);
      if (viewStubFourth == null) {
        break missingId;
      }

      id = R.id.view_stub_one;
      LinearLayoutCompat viewStubOne = rootView.findViewById(id);
      if (viewStubOne == null) {
        break missingId;
      }

      id = R.id.view_stub_three;
      LinearLayoutCompat viewStubThree = rootView.findViewById(id);
      if (viewStubThree == null) {
        break missingId;
      }

      id = R.id.view_stub_two;
      LinearLayoutCompat viewStubTwo = rootView.findViewById(id);
      if (viewStubTwo == null) {
        break missingId;
      }

      return new FragmentHomeNewBinding((FrameLayout) rootView, binding_announcement, container,
          indicator, llNeedHelp, llTop, loopingViewPager, progressLoading, binding_stubShimmer,
          swipeRefresh, viewStubFourth, viewStubOne, viewStubThree, viewStubTwo);
    }
    // Suppose announcement, indicator and ll_need_help are found but ll_top is not. Then id equals
    // R.id.ll_top and the message names it. Errors thrown inside a nested bind never reach this
    // line.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
