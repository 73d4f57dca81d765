/*
 * Wraps the rummy tournament details layout: inflate builds the view tree from its layout
 * resource, bind looks up three required TextViews by id under the root, and the constructor
 * stores them with the root in final fields. A failed lookup ends in a NullPointerException naming
 * the id, so a binding object only exists when all three views were found.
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
 * Binds fragment_rummy_tournament_details.
 */
public final class FragmentRummyTournamentDetailsBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView secondTab;

  @NonNull
  public final TextView thirdTab;

  @NonNull
  public final TextView firstTab;

  public FragmentRummyTournamentDetailsBinding(@NonNull LinearLayout rootView,
      @NonNull TextView secondTab, @NonNull TextView thirdTab, @NonNull TextView firstTab) {
    this.rootView = rootView;
    this.secondTab = secondTab;
    this.thirdTab = thirdTab;
    this.firstTab = firstTab;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRummyTournamentDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRummyTournamentDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the new view rather than parent, and bind always
    // receives the layout's own root; with attachToParent true, a null parent makes the addView
    // below throw NullPointerException.
    View root = inflater.inflate(R.layout.fragment_rummy_tournament_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRummyTournamentDetailsBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.second_tab;
      TextView secondTab = rootView.findViewById(id);
      if (secondTab == null) {
        break missingId;
      }

      id = R.id.third_tab;
      TextView thirdTab = rootView.findViewById(id);
      if (thirdTab == null) {
        break missingId;
      }

      id = R.id.first_tab;
      TextView firstTab = rootView.findViewById(id);
      if (firstTab == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root of the layout is not a LinearLayout.
      return new FragmentRummyTournamentDetailsBinding((LinearLayout) rootView, secondTab, thirdTab,
          firstTab);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
