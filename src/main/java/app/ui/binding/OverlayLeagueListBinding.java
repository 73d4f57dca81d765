/*
 * Wraps only the root LinearLayout of the overlay_league_list layout and exposes no child views.
 * The inflate overloads build the tree from the layout resource and hand the root to bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.brareno.R;

/**
 * Binds overlay_league_list.
 */
public final class OverlayLeagueListBinding {
  @NonNull
  public final LinearLayout rootView;

  public OverlayLeagueListBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OverlayLeagueListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OverlayLeagueListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.overlay_league_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OverlayLeagueListBinding bind(@NonNull View rootView) {
    // No ids are looked up, so the missing-view exception cannot arise here; the only failure is a
    // ClassCastException when the root is not a LinearLayout.
    return new OverlayLeagueListBinding((LinearLayout) rootView);
  }
}
