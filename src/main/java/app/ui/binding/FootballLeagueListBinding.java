/*
 * Keeps the two views of football_league_list, a RecyclerView under rv_leagues and a TextView
 * under tv_message, together with the LinearLayout root. Inflation hands the root to bind, which
 * checks both ids and throws for whichever is missing first.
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
 * Binds football_league_list.
 */
public final class FootballLeagueListBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvLeagues;

  @NonNull
  public final TextView tvMessage;

  /**
   * No checks are done here; bind is the path that verifies each view exists before calling this.
   */
  public FootballLeagueListBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView rvLeagues,
      @NonNull TextView tvMessage) {
    this.rootView = rootView;
    this.rvLeagues = rvLeagues;
    this.tvMessage = tvMessage;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FootballLeagueListBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, so the root gets no layout params from a container until it is
    // added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FootballLeagueListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.football_league_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FootballLeagueListBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.rv_leagues;
      RecyclerView rvLeagues = rootView.findViewById(id);
      if (rvLeagues == null) {
        break missingId;
      }

      id = R.id.tv_message;
      TextView tvMessage = rootView.findViewById(id);
      if (tvMessage == null) {
        break missingId;
      }

      // Both views were found at this point; the root cast throws ClassCastException if the
      // layout's root is not a LinearLayout.
      return new FootballLeagueListBinding((LinearLayout) rootView, rvLeagues, tvMessage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
