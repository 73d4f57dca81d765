/*
 * Holds ten child views of a LinearLayout root, found by id, in public final fields. inflate
 * inflates the layout and passes its root to bind. bind resolves the ids in constructor order and
 * either builds the holder or throws NullPointerException naming the first absent id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.brareno.R;

/**
 * Binds fragment_player_stocks_card.
 */
public final class FragmentPlayerStocksCardBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView tvMatchDetails;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final LinearLayout layoutNoData;

  @NonNull
  public final LinearLayout layoutContent;

  @NonNull
  public final TextView tvteamA;

  @NonNull
  public final TextView tvteamB;

  @NonNull
  public final RecyclerView rvPlayers;

  @NonNull
  public final TextView tvBoth;

  @NonNull
  public final Button btnMyPortfolio;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * Besides the root, four TextViews and two LinearLayouts share types, so a reordered argument
   * list in bind would still compile but put views in the wrong fields.
   */
  public FragmentPlayerStocksCardBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvMatchDetails, @NonNull SwipeRefreshLayout swipeRefreshLayout,
      @NonNull LinearLayout layoutNoData, @NonNull LinearLayout layoutContent,
      @NonNull TextView tvteamA, @NonNull TextView tvteamB, @NonNull RecyclerView rvPlayers,
      @NonNull TextView tvBoth, @NonNull Button btnMyPortfolio, @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.tvMatchDetails = tvMatchDetails;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.layoutNoData = layoutNoData;
    this.layoutContent = layoutContent;
    this.tvteamA = tvteamA;
    this.tvteamB = tvteamB;
    this.rvPlayers = rvPlayers;
    this.tvBoth = tvBoth;
    this.btnMyPortfolio = btnMyPortfolio;
    this.progressBar = progressBar;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPlayerStocksCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPlayerStocksCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build the root's layout parameters for it, while
    // attachToRoot false keeps the returned view as the inflated root. Attaching happens
    // afterwards through addView and requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_player_stocks_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPlayerStocksCardBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Lookups run in constructor order. If tvteamB is absent, id holds R.id.tvteamB, the five
    // earlier finds are dropped and the four later lookups never run.
    missingId: {
      id = R.id.tv_match_details;
      TextView tvMatchDetails = rootView.findViewById(id);
      if (tvMatchDetails == null) {
        break missingId;
      }

      id = R.id.swipe_refresh_layout;
      SwipeRefreshLayout swipeRefreshLayout = rootView.findViewById(id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.layout_no_data;
      LinearLayout layoutNoData = rootView.findViewById(id);
      if (layoutNoData == null) {
        break missingId;
      }

      id = R.id.layout_content;
      LinearLayout layoutContent = rootView.findViewById(id);
      if (layoutContent == null) {
        break missingId;
      }

      id = R.id.tvteamA;
      TextView tvteamA = rootView.findViewById(id);
      if (tvteamA == null) {
        break missingId;
      }

      id = R.id.tvteamB;
      TextView tvteamB = rootView.findViewById(id);
      if (tvteamB == null) {
        break missingId;
      }

      id = R.id.rv_players;
      RecyclerView rvPlayers = rootView.findViewById(id);
      if (rvPlayers == null) {
        break missingId;
      }

      id = R.id.tvBoth;
      TextView tvBoth = rootView.findViewById(id);
      if (tvBoth == null) {
        break missingId;
      }

      id = R.id.btn_my_portfolio;
      Button btnMyPortfolio = rootView.findViewById(id);
      if (btnMyPortfolio == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException even though every
      // lookup succeeded.
      return new FragmentPlayerStocksCardBinding((LinearLayout) rootView, tvMatchDetails,
          swipeRefreshLayout, layoutNoData, layoutContent, tvteamA, tvteamB, rvPlayers, tvBoth,
          btnMyPortfolio, progressBar);
    }
    // Reached only after a break; the id is turned into its resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
