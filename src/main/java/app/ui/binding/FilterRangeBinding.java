/*
 * Wraps the filter_range layout: a LinearLayout root holding four TextViews found by the ids
 * filter_range_zero through filter_range_three. The inflate overloads load the layout and pass the
 * root to bind, which resolves the four ids in that order. It either returns a holder of all of
 * them or throws for the first one absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.brareno.R;

/**
 * Binds filter_range.
 */
public final class FilterRangeBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView filterRangeZero;

  @NonNull
  public final TextView filterRangeOne;

  @NonNull
  public final TextView filterRangeTwo;

  @NonNull
  public final TextView filterRangeThree;

  public FilterRangeBinding(@NonNull LinearLayout rootView, @NonNull TextView filterRangeZero,
      @NonNull TextView filterRangeOne, @NonNull TextView filterRangeTwo,
      @NonNull TextView filterRangeThree) {
    this.rootView = rootView;
    this.filterRangeZero = filterRangeZero;
    this.filterRangeOne = filterRangeOne;
    this.filterRangeTwo = filterRangeTwo;
    this.filterRangeThree = filterRangeThree;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FilterRangeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FilterRangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent without attaching lets the inflater build layout params for the root;
    // attachment then happens only through addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.filter_range, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FilterRangeBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Lookups search the whole subtree under rootView, so each TextView may sit at any depth; if
    // two children share an id, the first one findViewById reaches is kept.
    missingId: {
      id = R.id.filter_range_zero;
      TextView filterRangeZero = rootView.findViewById(id);
      if (filterRangeZero == null) {
        break missingId;
      }

      id = R.id.filter_range_one;
      TextView filterRangeOne = rootView.findViewById(id);
      if (filterRangeOne == null) {
        break missingId;
      }

      id = R.id.filter_range_two;
      TextView filterRangeTwo = rootView.findViewById(id);
      if (filterRangeTwo == null) {
        break missingId;
      }

      id = R.id.filter_range_three;
      TextView filterRangeThree = rootView.findViewById(id);
      if (filterRangeThree == null) {
        break missingId;
      }

      return new FilterRangeBinding((LinearLayout) rootView, filterRangeZero, filterRangeOne,
          filterRangeTwo, filterRangeThree);
    }
    // Reached only via a break. For example, when filter_range_two is absent, id still holds
    // R.id.filter_range_two, and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
