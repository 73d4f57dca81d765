/*
 * Wraps the league_list layout in a holder that exposes its LinearLayout root, a RecyclerView and
 * a TextView. Both inflate overloads funnel into bind, which checks league_recycler_view and then
 * no_league_text and throws on the first one absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.brareno.R;

/**
 * Binds league_list.
 */
public final class LeagueListBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RecyclerView leagueRecyclerView;

  @NonNull
  public final TextView noLeagueText;

  public LeagueListBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView leagueRecyclerView,
      @NonNull TextView noLeagueText) {
    this.rootView = rootView;
    this.leagueRecyclerView = leagueRecyclerView;
    this.noLeagueText = noLeagueText;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LeagueListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LeagueListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets it shape the layout params without adding the
    // view. attachToParent true therefore needs a non-null parent for the manual addView.
    View root = inflater.inflate(R.layout.league_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LeagueListBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.league_recycler_view;
      RecyclerView leagueRecyclerView = rootView.findViewById(id);
      if (leagueRecyclerView == null) {
        break missingId;
      }

      id = R.id.no_league_text;
      // This view is checked second, so if both views are missing the exception names
      // league_recycler_view, not this one.
      TextView noLeagueText = rootView.findViewById(id);
      if (noLeagueText == null) {
        break missingId;
      }

      // The cast makes a layout root of any type other than LinearLayout fail with
      // ClassCastException.
      return new LeagueListBinding((LinearLayout) rootView, leagueRecyclerView, noLeagueText);
    }
    // id still holds the failing lookup's id; getResourceName expands it to package:id/entry text
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
