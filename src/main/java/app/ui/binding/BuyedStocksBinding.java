/*
 * Gives typed access to the views of the buyed_stocks layout under a LinearLayout root: a
 * SwipeRefreshLayout, a ProgressBar, two RecyclerViews, and several TextViews, LinearLayouts and a
 * FrameLayout. Both inflate overloads lead to bind, which checks each id in turn. bind either
 * builds the binding with every field non-null or throws a NullPointerException naming the first
 * missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.brareno.R;

/**
 * Binds buyed_stocks.
 */
public final class BuyedStocksBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final TextView liveScoresLink;

  @NonNull
  public final ProgressBar loader;

  @NonNull
  public final LinearLayout noDataView;

  @NonNull
  public final RecyclerView rvPlayers;

  @NonNull
  public final FrameLayout investmentContainer;

  @NonNull
  public final TextView tvInvestedAmount;

  @NonNull
  public final TextView tvPositionLabel;

  @NonNull
  public final TextView tvPositionValue;

  @NonNull
  public final LinearLayout completedView;

  @NonNull
  public final TextView tvProfitLoss;

  @NonNull
  public final TextView tvPlayerCount;

  @NonNull
  public final RecyclerView rvPlayerPhotos;

  /**
   * Takes the views in the same order bind passes them. Several neighbouring parameters share the
   * TextView type, so a reordered argument still compiles but binds the wrong view.
   */
  public BuyedStocksBinding(@NonNull LinearLayout rootView,
      @NonNull SwipeRefreshLayout swipeRefresh, @NonNull TextView liveScoresLink,
      @NonNull ProgressBar loader, @NonNull LinearLayout noDataView,
      @NonNull RecyclerView rvPlayers, @NonNull FrameLayout investmentContainer,
      @NonNull TextView tvInvestedAmount, @NonNull TextView tvPositionLabel,
      @NonNull TextView tvPositionValue, @NonNull LinearLayout completedView,
      @NonNull TextView tvProfitLoss, @NonNull TextView tvPlayerCount,
      @NonNull RecyclerView rvPlayerPhotos) {
    this.rootView = rootView;
    this.swipeRefresh = swipeRefresh;
    this.liveScoresLink = liveScoresLink;
    this.loader = loader;
    this.noDataView = noDataView;
    this.rvPlayers = rvPlayers;
    this.investmentContainer = investmentContainer;
    this.tvInvestedAmount = tvInvestedAmount;
    this.tvPositionLabel = tvPositionLabel;
    this.tvPositionValue = tvPositionValue;
    this.completedView = completedView;
    this.tvProfitLoss = tvProfitLoss;
    this.tvPlayerCount = tvPlayerCount;
    this.rvPlayerPhotos = rvPlayerPhotos;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BuyedStocksBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout_ attributes are not turned into layout parameters; the
    // code that later adds getRoot to a container provides them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BuyedStocksBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets parent shape the root's layout parameters while
    // inflate still returns the inflated root, which bind needs. The addView below does the
    // attaching and requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.buyed_stocks, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BuyedStocksBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // Each lookup sets id first, so a null result breaks out with id naming the missing view.
      // For example, a layout without loader passes swipe_refresh and live_scores_link and then
      // reports loader.
      id = R.id.swipe_refresh;
      SwipeRefreshLayout swipeRefresh = rootView.findViewById(id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = R.id.live_scores_link;
      TextView liveScoresLink = rootView.findViewById(id);
      if (liveScoresLink == null) {
        break missingId;
      }

      id = R.id.loader;
      ProgressBar loader = rootView.findViewById(id);
      if (loader == null) {
        break missingId;
      }

      id = R.id.no_data_view;
      LinearLayout noDataView = rootView.findViewById(id);
      if (noDataView == null) {
        break missingId;
      }

      // rv_players and rv_player_photos are both RecyclerViews, told apart only by id.
      // findViewById also searches nested children, so these may sit at any depth under the root.
      id = R.id.rv_players;
      RecyclerView rvPlayers = rootView.findViewById(id);
      if (rvPlayers == null) {
        break missingId;
      }

      id = R.id.investment_container;
      FrameLayout investmentContainer = rootView.findViewById(id);
      if (investmentContainer == null) {
        break missingId;
      }

      id = R.id.tv_invested_amount;
      TextView tvInvestedAmount = rootView.findViewById(id);
      if (tvInvestedAmount == null) {
        break missingId;
      }

      id = R.id.tv_position_label;
      TextView tvPositionLabel = rootView.findViewById(id);
      if (tvPositionLabel == null) {
        break missingId;
      }

      id = R.id.tv_position_value;
      TextView tvPositionValue = rootView.findViewById(id);
      if (tvPositionValue == null) {
        break missingId;
      }

      id = R.id.completed_view;
      LinearLayout completedView = rootView.findViewById(id);
      if (completedView == null) {
        break missingId;
      }

      id = R.id.tv_profit_loss;
      TextView tvProfitLoss = rootView.findViewById(id);
      if (tvProfitLoss == null) {
        break missingId;
      }

      id = R.id.tv_player_count;
      TextView tvPlayerCount = rootView.findViewById(id);
      if (tvPlayerCount == null) {
        break missingId;
      }

      id = R.id.rv_player_photos;
      RecyclerView rvPlayerPhotos = rootView.findViewById(id);
      if (rvPlayerPhotos == null) {
        break missingId;
      }

      // Reached only when every lookup found a view. The cast throws ClassCastException if the
      // root is not a LinearLayout.
      return new BuyedStocksBinding((LinearLayout) rootView, swipeRefresh, liveScoresLink, loader,
          noDataView, rvPlayers, investmentContainer, tvInvestedAmount, tvPositionLabel,
          tvPositionValue, completedView, tvProfitLoss, tvPlayerCount, rvPlayerPhotos);
    }
    // getResourceName converts the saved id into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
