/*
 * Binds the two tab TextViews of a LinearLayout root into a holder. inflate inflates the layout
 * and calls bind, which throws NullPointerException naming live_tab or closed_tab if either is
 * missing.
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
 * Binds fragment_predictor_container.
 */
public final class FragmentPredictorContainerBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView liveTab;

  @NonNull
  public final TextView closedTab;

  /**
   * Both parameters are TextViews, so swapping them in the call from bind would compile but bind
   * each field to the other tab.
   */
  public FragmentPredictorContainerBinding(@NonNull LinearLayout rootView,
      @NonNull TextView liveTab, @NonNull TextView closedTab) {
    this.rootView = rootView;
    this.liveTab = liveTab;
    this.closedTab = closedTab;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPredictorContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPredictorContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflated root, not parent, goes to bind. addView attaches it
    // afterwards and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_predictor_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPredictorContainerBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // If live_tab is missing, id stays R.id.live_tab and closed_tab is never looked up.
    missingId: {
      id = R.id.live_tab;
      TextView liveTab = rootView.findViewById(id);
      if (liveTab == null) {
        break missingId;
      }

      id = R.id.closed_tab;
      TextView closedTab = rootView.findViewById(id);
      if (closedTab == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new FragmentPredictorContainerBinding((LinearLayout) rootView, liveTab, closedTab);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
