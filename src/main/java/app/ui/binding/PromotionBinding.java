/*
 * Wraps a promotion layout whose root is a RelativeLayout and exposes nothing but that root.
 * inflate builds the tree and hands it to bind. bind performs no child lookups and only casts the
 * root.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.brareno.R;

/**
 * Binds promotion.
 */
public final class PromotionBinding {
  @NonNull
  public final RelativeLayout rootView;

  public PromotionBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PromotionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PromotionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.promotion, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PromotionBinding bind(@NonNull View rootView) {
    // Because nothing is looked up, this never throws for a missing id. It fails only with
    // ClassCastException when the view passed in is not a RelativeLayout.
    return new PromotionBinding((RelativeLayout) rootView);
  }
}
