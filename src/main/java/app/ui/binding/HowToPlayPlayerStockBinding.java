/*
 * Wraps an inflated how_to_play_player_stock tree that holds a ViewPager2 and an ImageView.
 * inflate builds the tree, and bind finds both children by id and returns the instance, or throws
 * naming the first id it could not find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager2.widget.ViewPager2;

import com.brareno.R;

/**
 * Binds how_to_play_player_stock.
 */
public final class HowToPlayPlayerStockBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ViewPager2 viewPager2;

  @NonNull
  public final ImageView ivCross;

  public HowToPlayPlayerStockBinding(@NonNull LinearLayout rootView, @NonNull ViewPager2 viewPager2,
      @NonNull ImageView ivCross) {
    this.rootView = rootView;
    this.viewPager2 = viewPager2;
    this.ivCross = ivCross;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HowToPlayPlayerStockBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HowToPlayPlayerStockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is always false, so the parent only supplies layout params; when the flag
    // is true the root is added afterwards, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.how_to_play_player_stock, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HowToPlayPlayerStockBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // If view_pager2 is missing, the break fires before ivCross is searched, so the error names
    // view_pager2 only.
    missingId: {
      id = R.id.view_pager2;
      ViewPager2 viewPager2 = rootView.findViewById(id);
      if (viewPager2 == null) {
        break missingId;
      }

      id = R.id.ivCross;
      ImageView ivCross = rootView.findViewById(id);
      if (ivCross == null) {
        break missingId;
      }

      // The root itself must be a LinearLayout, or this cast throws ClassCastException after both
      // children were found.
      return new HowToPlayPlayerStockBinding((LinearLayout) rootView, viewPager2, ivCross);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
