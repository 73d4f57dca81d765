/*
 * Binds the shimmer placeholder layout, whose root is a ShimmerFrameLayout, onto a view already in
 * a tree; FragmentHomeNewBinding uses it for its included stub. There is no inflate, only bind.
 * bind requires nine child ids and a root of the right type, yet the holder keeps only the root,
 * under two fields.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.brareno.R;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.imageview.ShapeableImageView;

public final class ShimmerStubBinding {
  /**
   * rootView and root always refer to the same ShimmerFrameLayout, since bind passes the one cast
   * value for both.
   */
  @NonNull
  public final ShimmerFrameLayout rootView;

  @NonNull
  public final ShimmerFrameLayout root;

  /**
   * Only rootView and root are stored; the nine child views must be supplied but are discarded.
   */
  public ShimmerStubBinding(@NonNull ShimmerFrameLayout rootView,
      @NonNull ShapeableImageView ivFeatured, @NonNull LinearLayout llContentData,
      @NonNull RelativeLayout llFilter, @NonNull LinearLayout llRecyclerViewParent,
      @NonNull ShimmerFrameLayout root, @NonNull LinearLayoutCompat swipeRefresh,
      @NonNull AppCompatTextView tvCount, @NonNull AppCompatTextView tvInning,
      @NonNull AppCompatTextView tvSeeAll, @NonNull AppCompatTextView tvSelectMatch) {
    this.rootView = rootView;
    this.root = root;
  }

  @NonNull
  public ShimmerFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShimmerStubBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing id is reported by name.
    int id;
    missingId: {
      id = R.id.iv_featured;
      ShapeableImageView ivFeatured = rootView.findViewById(id);
      if (ivFeatured == null) {
        break missingId;
      }

      id = R.id.ll_content_data;
      LinearLayout llContentData = rootView.findViewById(id);
      if (llContentData == null) {
        break missingId;
      }

      id = R.id.ll_filter;
      RelativeLayout llFilter = rootView.findViewById(id);
      if (llFilter == null) {
        break missingId;
      }

      id = R.id.ll_recycler_view_parent;
      LinearLayout llRecyclerViewParent = rootView.findViewById(id);
      if (llRecyclerViewParent == null) {
        break missingId;
      }

      // The cast sits after the first four lookups, so a missing iv_featured is reported before a
      // wrong root type. Once those four are found, a root that is not a ShimmerFrameLayout throws
      // ClassCastException.
      ShimmerFrameLayout root = (ShimmerFrameLayout) rootView;

      id = R.id.swipe_refresh;
      // Here swipe_refresh must be a LinearLayoutCompat; the home layout uses the same id for a
      // SwipeRefreshLayout.
      LinearLayoutCompat swipeRefresh = rootView.findViewById(id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = R.id.tv_count;
      AppCompatTextView tvCount = rootView.findViewById(id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tv_inning;
      AppCompatTextView tvInning = rootView.findViewById(id);
      if (tvInning == null) {
        break missingId;
      }

      id = R.id.tv_see_all;
      AppCompatTextView tvSeeAll = rootView.findViewById(id);
      if (tvSeeAll == null) {
        break missingId;
      }

      id = R.id.tv_select_match;
      AppCompatTextView tvSelectMatch = rootView.findViewById(id);
      if (tvSelectMatch == null) {
        break missingId;
      }

      // The same root value fills both the rootView and root parameters.
      return new ShimmerStubBinding(root, ivFeatured, llContentData, llFilter,
          llRecyclerViewParent, root, swipeRefresh, tvCount, tvInning, tvSeeAll, tvSelectMatch);
    }
    // Suppose iv_featured through tv_inning are found but tv_see_all is not. Then id equals
    // R.id.tv_see_all and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
