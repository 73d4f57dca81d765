/*
 * Binds the predictor home layout: an included toolbar wrapped in LayoutPredictorToolbarBinding
 * and a text view. inflate builds the tree from R.layout.activity_predictor_home and calls bind.
 * bind resolves the toolbar and binds it before looking up tv_my_event. A missing id from this
 * method's own lookups ends in a NullPointerException naming it.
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
 * Binds activity_predictor_home.
 */
public final class ActivityPredictorHomeBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * A nested binding, so the toolbar's inner views are reached through its fields rather than
   * through this class.
   */
  @NonNull
  public final LayoutPredictorToolbarBinding toolbar;

  @NonNull
  public final TextView tvMyEvent;

  public ActivityPredictorHomeBinding(@NonNull LinearLayout rootView,
      @NonNull LayoutPredictorToolbarBinding toolbar, @NonNull TextView tvMyEvent) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.tvMyEvent = tvMyEvent;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPredictorHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPredictorHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_predictor_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPredictorHomeBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.toolbar;
      View toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }
      // The nested bind runs before tv_my_event is checked. An exception it throws therefore
      // surfaces even when tv_my_event is also missing, and it passes out of this method
      // unchanged.
      LayoutPredictorToolbarBinding binding_toolbar = LayoutPredictorToolbarBinding.bind(toolbar);

      id = R.id.tv_my_event;
      TextView tvMyEvent = rootView.findViewById(id);
      if (tvMyEvent == null) {
        break missingId;
      }

      return new ActivityPredictorHomeBinding((LinearLayout) rootView, binding_toolbar, tvMyEvent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
