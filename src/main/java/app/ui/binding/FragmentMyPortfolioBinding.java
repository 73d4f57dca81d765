/*
 * Collects fifteen child views of a LinearLayout root into a holder with public final fields,
 * among them two RecyclerViews, a ViewPager and a SwipeRefreshLayout. An instance comes from
 * inflate, which inflates the layout and calls bind, or from bind on an existing root. bind looks
 * up each id in constructor order and stops at the first id that resolves to no view, throwing
 * NullPointerException with its resource name. A returned holder therefore has every field set.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.brareno.R;

/**
 * Binds fragment_my_portfolio.
 */
public final class FragmentMyPortfolioBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvPlayerPhotos;

  @NonNull
  public final RecyclerView rvMatches;

  @NonNull
  public final TextView tvNoData;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final ProgressBar progressLoader;

  @NonNull
  public final LinearLayout layoutNoData;

  @NonNull
  public final ViewPager viewPager;

  @NonNull
  public final LinearLayout layoutCompletedInfo;

  @NonNull
  public final LinearLayout layoutMatches;

  @NonNull
  public final LinearLayout layoutInvestmentSummary;

  @NonNull
  public final TextView tvInvestedAmount;

  @NonNull
  public final TextView tvPositionLabel;

  @NonNull
  public final TextView tvPositionValue;

  @NonNull
  public final TextView tvProfitLoss;

  @NonNull
  public final TextView tvPlayerCount;

  /**
   * No checks happen here; arguments are stored in the order given. Besides the root, six
   * TextViews, four LinearLayouts and two RecyclerViews share types, so the argument order in bind
   * must match this parameter list exactly or views land in the wrong fields without a compile
   * error.
   */
  public FragmentMyPortfolioBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvPlayerPhotos, @NonNull RecyclerView rvMatches,
      @NonNull TextView tvNoData, @NonNull SwipeRefreshLayout swipeRefreshLayout,
      @NonNull ProgressBar progressLoader, @NonNull LinearLayout layoutNoData,
      @NonNull ViewPager viewPager, @NonNull LinearLayout layoutCompletedInfo,
      @NonNull LinearLayout layoutMatches, @NonNull LinearLayout layoutInvestmentSummary,
      @NonNull TextView tvInvestedAmount, @NonNull TextView tvPositionLabel,
      @NonNull TextView tvPositionValue, @NonNull TextView tvProfitLoss,
      @NonNull TextView tvPlayerCount) {
    this.rootView = rootView;
    this.rvPlayerPhotos = rvPlayerPhotos;
    this.rvMatches = rvMatches;
    this.tvNoData = tvNoData;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.progressLoader = progressLoader;
    this.layoutNoData = layoutNoData;
    this.viewPager = viewPager;
    this.layoutCompletedInfo = layoutCompletedInfo;
    this.layoutMatches = layoutMatches;
    this.layoutInvestmentSummary = layoutInvestmentSummary;
    this.tvInvestedAmount = tvInvestedAmount;
    this.tvPositionLabel = tvPositionLabel;
    this.tvPositionValue = tvPositionValue;
    this.tvProfitLoss = tvProfitLoss;
    this.tvPlayerCount = tvPlayerCount;
  }

  /**
   * Returns the root that bind received, already cast to LinearLayout.
   */
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent the inflated root receives no parent-derived layout parameters and is
   * returned detached.
   */
  @NonNull
  public static FragmentMyPortfolioBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMyPortfolioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes the inflater return the layout's own root instead of
    // parent, which is what bind needs. The parent still supplies layout parameters for that root.
    // If attachToParent is true, parent must not be null because addView is called on it.
    View root = inflater.inflate(R.layout.fragment_my_portfolio, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * findViewById searches rootView and its descendants. A view found under an id but of a
   * different class than the local variable fails with ClassCastException at the assignment. A
   * root that is not a LinearLayout fails at the final cast.
   */
  @NonNull
  public static FragmentMyPortfolioBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // id is set before each lookup so that a break leaves it naming the failed one. For example,
    // if view_pager is absent, id equals R.id.view_pager and the eight lookups after it are
    // skipped.
    missingId: {
      id = R.id.rv_player_photos;
      RecyclerView rvPlayerPhotos = rootView.findViewById(id);
      if (rvPlayerPhotos == null) {
        break missingId;
      }

      id = R.id.rv_matches;
      RecyclerView rvMatches = rootView.findViewById(id);
      if (rvMatches == null) {
        break missingId;
      }

      id = R.id.tv_no_data;
      TextView tvNoData = rootView.findViewById(id);
      if (tvNoData == null) {
        break missingId;
      }

      id = R.id.swipe_refresh_layout;
      SwipeRefreshLayout swipeRefreshLayout = rootView.findViewById(id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.progress_loader;
      ProgressBar progressLoader = rootView.findViewById(id);
      if (progressLoader == null) {
        break missingId;
      }

      id = R.id.layout_no_data;
      LinearLayout layoutNoData = rootView.findViewById(id);
      if (layoutNoData == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.layout_completed_info;
      LinearLayout layoutCompletedInfo = rootView.findViewById(id);
      if (layoutCompletedInfo == null) {
        break missingId;
      }

      id = R.id.layout_matches;
      LinearLayout layoutMatches = rootView.findViewById(id);
      if (layoutMatches == null) {
        break missingId;
      }

      id = R.id.layout_investment_summary;
      LinearLayout layoutInvestmentSummary = rootView.findViewById(id);
      if (layoutInvestmentSummary == null) {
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

      // Reached only when all fifteen lookups succeeded; the return ends the method before the
      // exception path.
      return new FragmentMyPortfolioBinding((LinearLayout) rootView, rvPlayerPhotos, rvMatches,
          tvNoData, swipeRefreshLayout, progressLoader, layoutNoData, viewPager,
          layoutCompletedInfo, layoutMatches, layoutInvestmentSummary, tvInvestedAmount,
          tvPositionLabel, tvPositionValue, tvProfitLoss, tvPlayerCount);
    }
    // Reached only by a break. getResourceName converts the id into its full resource name so the
    // exception text identifies the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
