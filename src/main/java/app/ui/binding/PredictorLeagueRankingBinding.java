/*
 * Wraps a ranking screen whose root is a LinearLayout and keeps typed references to its progress
 * bar, swipe-to-refresh container and user list. Both inflate overloads build the view tree and
 * pass it to bind. bind looks up each required child by id in a fixed order, then either returns a
 * binding that holds all of them or throws, naming the first id it could not find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.brareno.R;

/**
 * Binds predictor_league_ranking.
 */
public final class PredictorLeagueRankingBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ProgressBar progressLay;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final RecyclerView rvUsers;

  public PredictorLeagueRankingBinding(@NonNull LinearLayout rootView,
      @NonNull ProgressBar progressLay, @NonNull SwipeRefreshLayout swipeRefresh,
      @NonNull RecyclerView rvUsers) {
    this.rootView = rootView;
    this.progressLay = progressLay;
    this.swipeRefresh = swipeRefresh;
    this.rvUsers = rvUsers;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PredictorLeagueRankingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PredictorLeagueRankingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params for the root from the parent's type.
    // Passing false keeps the returned view the layout root rather than the parent. The addView
    // below then attaches it on request, which needs a non-null parent.
    View root = inflater.inflate(R.layout.predictor_league_ranking, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PredictorLeagueRankingBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.progress_lay;
      // For example, if progress_lay is found but swipe_refresh is not, id still holds
      // R.id.swipe_refresh at the break. The message then names swipe_refresh, and rv_users is
      // never searched.
      ProgressBar progressLay = rootView.findViewById(id);
      if (progressLay == null) {
        break missingId;
      }

      id = R.id.swipe_refresh;
      SwipeRefreshLayout swipeRefresh = rootView.findViewById(id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = R.id.rv_users;
      RecyclerView rvUsers = rootView.findViewById(id);
      if (rvUsers == null) {
        break missingId;
      }

      // The cast requires the layout's top view to be a LinearLayout; any other root fails here
      // with ClassCastException.
      return new PredictorLeagueRankingBinding((LinearLayout) rootView, progressLay, swipeRefresh,
          rvUsers);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
