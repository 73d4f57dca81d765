/*
 * Binds the layout_vedios layout: a LinearLayout root with a LoopingViewPager, its
 * CustomShapePagerIndicator, a RecyclerView list and a title. bind finds the four children in
 * order and throws a NullPointerException naming the first missing id. On success it returns an
 * instance holding all four plus the root. inflate builds the tree and delegates to bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.asksira.loopingviewpager.LoopingViewPager;
import com.asksira.loopingviewpager.indicator.CustomShapePagerIndicator;
import com.brareno.R;

public final class VideosBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * bind only finds the indicator; it does not attach it to the pager.
   */
  @NonNull
  public final CustomShapePagerIndicator indicator;

  /**
   * Library view classes from the looping viewpager package; the layout must use these exact types
   * or the assignment throws ClassCastException.
   */
  @NonNull
  public final LoopingViewPager pager;

  @NonNull
  public final RecyclerView videoList;

  @NonNull
  public final AppCompatTextView title;

  public VideosBinding(@NonNull LinearLayout rootView,
      @NonNull CustomShapePagerIndicator indicator, @NonNull LoopingViewPager pager,
      @NonNull RecyclerView videoList, @NonNull AppCompatTextView title) {
    this.rootView = rootView;
    this.indicator = indicator;
    this.pager = pager;
    this.videoList = videoList;
    this.title = title;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideosBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The layout name is spelled "vedios" and must match the resource exactly; the parent gives
    // layout params, and the explicit add needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_vedios, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideosBinding bind(@NonNull View rootView) {
    int id;
    // The order is indicator_leader, looping_view_pager_leader, rv_vedios, tv_title_viewstub4; if
    // several are missing, the earliest one in this order is reported.
    missingId: {
      id = R.id.indicator_leader;
      CustomShapePagerIndicator indicator = rootView.findViewById(id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.looping_view_pager_leader;
      LoopingViewPager pager = rootView.findViewById(id);
      if (pager == null) {
        break missingId;
      }

      id = R.id.rv_vedios;
      RecyclerView videoList = rootView.findViewById(id);
      if (videoList == null) {
        break missingId;
      }

      id = R.id.tv_title_viewstub4;
      AppCompatTextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout root is not a LinearLayout.
      return new VideosBinding((LinearLayout) rootView, indicator, pager, videoList, title);
    }
    // Converts the failing id into its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
