/*
 * Holds references to the root LinearLayout of the my_bid_filter layout, its three option rows and
 * the three radio image views. The inflate overloads build the tree from the layout resource and
 * then call bind. bind checks the six ids in a fixed order and stops at the first one it cannot
 * find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.brareno.R;

/**
 * Binds my_bid_filter.
 */
public final class MyBidFilterBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout option2Layout;

  @NonNull
  public final LinearLayout option0Layout;

  @NonNull
  public final LinearLayout option1Layout;

  @NonNull
  public final ImageView radio0;

  @NonNull
  public final ImageView radio1;

  @NonNull
  public final ImageView radio2;

  public MyBidFilterBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout option2Layout,
      @NonNull LinearLayout option0Layout, @NonNull LinearLayout option1Layout,
      @NonNull ImageView radio0, @NonNull ImageView radio1, @NonNull ImageView radio2) {
    this.rootView = rootView;
    this.option2Layout = option2Layout;
    this.option0Layout = option0Layout;
    this.option1Layout = option1Layout;
    this.radio0 = radio0;
    this.radio1 = radio1;
    this.radio2 = radio2;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MyBidFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyBidFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.my_bid_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyBidFilterBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Each lookup assigns id before calling findViewById, so after a break it still names the view
    // that came back null. If option0_layout is absent, option2_layout has already been found and
    // the thrown message names option0_layout.
    missingId: {
      id = R.id.option2_layout;
      LinearLayout option2Layout = rootView.findViewById(id);
      if (option2Layout == null) {
        break missingId;
      }

      id = R.id.option0_layout;
      LinearLayout option0Layout = rootView.findViewById(id);
      if (option0Layout == null) {
        break missingId;
      }

      id = R.id.option1_layout;
      LinearLayout option1Layout = rootView.findViewById(id);
      if (option1Layout == null) {
        break missingId;
      }

      // findViewById's result is cast to the declared type on assignment, so a view with this id
      // but of another class fails with a ClassCastException, not the missing-view exception.
      id = R.id.radio0;
      ImageView radio0 = rootView.findViewById(id);
      if (radio0 == null) {
        break missingId;
      }

      id = R.id.radio1;
      ImageView radio1 = rootView.findViewById(id);
      if (radio1 == null) {
        break missingId;
      }

      id = R.id.radio2;
      ImageView radio2 = rootView.findViewById(id);
      if (radio2 == null) {
        break missingId;
      }

      // The root must itself be a LinearLayout for this cast to succeed; the six children are
      // passed in the constructor's parameter order, which differs from the order of the lookups
      // above.
      return new MyBidFilterBinding((LinearLayout) rootView, option2Layout, option0Layout,
          option1Layout, radio0, radio1, radio2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
