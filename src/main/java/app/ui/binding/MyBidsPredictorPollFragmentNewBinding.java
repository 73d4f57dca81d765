/*
 * Holds references to the root LinearLayout of the my_bids_predictor_poll_fragment_new layout and
 * to 25 views inside it. The layout_loading view is wrapped in a LayoutLoaderBinding. The inflate
 * overloads build the tree from the layout resource, optionally add it to a parent and then call
 * bind. bind resolves the ids in a fixed order and returns a filled instance only if every lookup
 * succeeds. Otherwise it leaves the labeled block at the first null result and throws with that
 * id's resource name, so at most one missing id is ever reported per call.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.brareno.R;

/**
 * Binds my_bids_predictor_poll_fragment_new.
 */
public final class MyBidsPredictorPollFragmentNewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final Spinner spinnerBidType;

  @NonNull
  public final TextView tvFilter;

  @NonNull
  public final TextView tvPortfolioOptions;

  @NonNull
  public final TextView tvMoreOption;

  @NonNull
  public final RecyclerView rvMyBids;

  @NonNull
  public final TextView tvFirstOption;

  @NonNull
  public final TextView tvSecondOption;

  @NonNull
  public final LinearLayout layoutEmpty;

  /**
   * Holds the included loading section as a LayoutLoaderBinding built from the found view, not as
   * the raw view.
   */
  @NonNull
  public final LayoutLoaderBinding layoutLoading;

  @NonNull
  public final LinearLayout layoutContent;

  @NonNull
  public final LinearLayout layoutPlaceOrder;

  @NonNull
  public final TextView tvAllOrders;

  @NonNull
  public final LinearLayout layoutPlaceholder;

  @NonNull
  public final LinearLayout layoutBidsHeader;

  @NonNull
  public final LinearLayout layoutPortfolio;

  @NonNull
  public final LinearLayout layoutMarketClosed;

  @NonNull
  public final TextView tvPortfolioTitle;

  @NonNull
  public final TextView tvPortfolioStatus;

  /**
   * Typed as a TextView even though its name begins with layout, so the layout must provide a
   * TextView under this id.
   */
  @NonNull
  public final TextView layoutCurrentValue;

  @NonNull
  public final TextView tvReturnsLabel;

  @NonNull
  public final TextView tvInvestment;

  @NonNull
  public final TextView tvReturns;

  @NonNull
  public final TextView tvCurrentValue;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * Assigns each argument to its field as given; no argument is checked or copied.
   */
  public MyBidsPredictorPollFragmentNewBinding(@NonNull LinearLayout rootView,
      @NonNull SwipeRefreshLayout swipeRefresh, @NonNull Spinner spinnerBidType,
      @NonNull TextView tvFilter, @NonNull TextView tvPortfolioOptions,
      @NonNull TextView tvMoreOption, @NonNull RecyclerView rvMyBids,
      @NonNull TextView tvFirstOption, @NonNull TextView tvSecondOption,
      @NonNull LinearLayout layoutEmpty, @NonNull LayoutLoaderBinding layoutLoading,
      @NonNull LinearLayout layoutContent, @NonNull LinearLayout layoutPlaceOrder,
      @NonNull TextView tvAllOrders, @NonNull LinearLayout layoutPlaceholder,
      @NonNull LinearLayout layoutBidsHeader, @NonNull LinearLayout layoutPortfolio,
      @NonNull LinearLayout layoutMarketClosed, @NonNull TextView tvPortfolioTitle,
      @NonNull TextView tvPortfolioStatus, @NonNull TextView layoutCurrentValue,
      @NonNull TextView tvReturnsLabel, @NonNull TextView tvInvestment, @NonNull TextView tvReturns,
      @NonNull TextView tvCurrentValue, @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.swipeRefresh = swipeRefresh;
    this.spinnerBidType = spinnerBidType;
    this.tvFilter = tvFilter;
    this.tvPortfolioOptions = tvPortfolioOptions;
    this.tvMoreOption = tvMoreOption;
    this.rvMyBids = rvMyBids;
    this.tvFirstOption = tvFirstOption;
    this.tvSecondOption = tvSecondOption;
    this.layoutEmpty = layoutEmpty;
    this.layoutLoading = layoutLoading;
    this.layoutContent = layoutContent;
    this.layoutPlaceOrder = layoutPlaceOrder;
    this.tvAllOrders = tvAllOrders;
    this.layoutPlaceholder = layoutPlaceholder;
    this.layoutBidsHeader = layoutBidsHeader;
    this.layoutPortfolio = layoutPortfolio;
    this.layoutMarketClosed = layoutMarketClosed;
    this.tvPortfolioTitle = tvPortfolioTitle;
    this.tvPortfolioStatus = tvPortfolioStatus;
    this.layoutCurrentValue = layoutCurrentValue;
    this.tvReturnsLabel = tvReturnsLabel;
    this.tvInvestment = tvInvestment;
    this.tvReturns = tvReturns;
    this.tvCurrentValue = tvCurrentValue;
    this.progressBar = progressBar;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MyBidsPredictorPollFragmentNewBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attach, so the root element's layout attributes have no parent to
    // build layout params from and the returned root is detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyBidsPredictorPollFragmentNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching, so the value returned is the inflated root and not
    // the parent; attaching happens only in the next step.
    View root = inflater.inflate(R.layout.my_bids_predictor_poll_fragment_new, parent, false);
    // attachToParent set to true needs a non-null parent, because addView is called on it without
    // a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyBidsPredictorPollFragmentNewBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // id is reassigned before each findViewById, so after a break it names the lookup that failed.
    // If tv_portfolio_options is missing, swipe_refresh, spinner_bid_type and tv_filter have
    // already been found and the message ends with id/tv_portfolio_options.
    missingId: {
      id = R.id.swipe_refresh;
      SwipeRefreshLayout swipeRefresh = rootView.findViewById(id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = R.id.spinner_bid_type;
      // The result is cast to Spinner on assignment, so a non-Spinner view with this id throws
      // ClassCastException rather than breaking out.
      Spinner spinnerBidType = rootView.findViewById(id);
      if (spinnerBidType == null) {
        break missingId;
      }

      id = R.id.tv_filter;
      TextView tvFilter = rootView.findViewById(id);
      if (tvFilter == null) {
        break missingId;
      }

      id = R.id.tv_portfolio_options;
      TextView tvPortfolioOptions = rootView.findViewById(id);
      if (tvPortfolioOptions == null) {
        break missingId;
      }

      id = R.id.tv_more_option;
      TextView tvMoreOption = rootView.findViewById(id);
      if (tvMoreOption == null) {
        break missingId;
      }

      id = R.id.rv_my_bids;
      RecyclerView rvMyBids = rootView.findViewById(id);
      if (rvMyBids == null) {
        break missingId;
      }

      id = R.id.tv_first_option;
      TextView tvFirstOption = rootView.findViewById(id);
      if (tvFirstOption == null) {
        break missingId;
      }

      id = R.id.tv_second_option;
      TextView tvSecondOption = rootView.findViewById(id);
      if (tvSecondOption == null) {
        break missingId;
      }

      id = R.id.layout_empty;
      LinearLayout layoutEmpty = rootView.findViewById(id);
      if (layoutEmpty == null) {
        break missingId;
      }

      id = R.id.layout_loading;
      // Found as a plain View and wrapped by LayoutLoaderBinding.bind partway through the
      // sequence, so layout_content and every later id are checked only after that call returns.
      View layoutLoading = rootView.findViewById(id);
      if (layoutLoading == null) {
        break missingId;
      }
      LayoutLoaderBinding binding_layoutLoading = LayoutLoaderBinding.bind(layoutLoading);

      id = R.id.layout_content;
      LinearLayout layoutContent = rootView.findViewById(id);
      if (layoutContent == null) {
        break missingId;
      }

      id = R.id.layout_place_order;
      LinearLayout layoutPlaceOrder = rootView.findViewById(id);
      if (layoutPlaceOrder == null) {
        break missingId;
      }

      id = R.id.tv_all_orders;
      // findViewById searches the root and all descendants, not only direct children; where an id
      // occurs more than once, the first match found is the one bound.
      TextView tvAllOrders = rootView.findViewById(id);
      if (tvAllOrders == null) {
        break missingId;
      }

      id = R.id.layout_placeholder;
      LinearLayout layoutPlaceholder = rootView.findViewById(id);
      if (layoutPlaceholder == null) {
        break missingId;
      }

      id = R.id.layout_bids_header;
      LinearLayout layoutBidsHeader = rootView.findViewById(id);
      if (layoutBidsHeader == null) {
        break missingId;
      }

      id = R.id.layout_portfolio;
      LinearLayout layoutPortfolio = rootView.findViewById(id);
      if (layoutPortfolio == null) {
        break missingId;
      }

      id = R.id.layout_market_closed;
      LinearLayout layoutMarketClosed = rootView.findViewById(id);
      if (layoutMarketClosed == null) {
        break missingId;
      }

      id = R.id.tv_portfolio_title;
      TextView tvPortfolioTitle = rootView.findViewById(id);
      if (tvPortfolioTitle == null) {
        break missingId;
      }

      id = R.id.tv_portfolio_status;
      TextView tvPortfolioStatus = rootView.findViewById(id);
      if (tvPortfolioStatus == null) {
        break missingId;
      }

      id = R.id.layout_current_value;
      TextView layoutCurrentValue = rootView.findViewById(id);
      if (layoutCurrentValue == null) {
        break missingId;
      }

      id = R.id.tv_returns_label;
      TextView tvReturnsLabel = rootView.findViewById(id);
      if (tvReturnsLabel == null) {
        break missingId;
      }

      id = R.id.tv_investment;
      TextView tvInvestment = rootView.findViewById(id);
      if (tvInvestment == null) {
        break missingId;
      }

      id = R.id.tv_returns;
      TextView tvReturns = rootView.findViewById(id);
      if (tvReturns == null) {
        break missingId;
      }

      id = R.id.tv_current_value;
      TextView tvCurrentValue = rootView.findViewById(id);
      if (tvCurrentValue == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      // rootView must be a LinearLayout for the cast. Arguments follow the constructor's parameter
      // order, and many neighbours share the TextView type, so a swap would compile but bind the
      // wrong views.
      return new MyBidsPredictorPollFragmentNewBinding((LinearLayout) rootView, swipeRefresh,
          spinnerBidType, tvFilter, tvPortfolioOptions, tvMoreOption, rvMyBids, tvFirstOption,
          tvSecondOption, layoutEmpty, binding_layoutLoading, layoutContent, layoutPlaceOrder,
          tvAllOrders, layoutPlaceholder, layoutBidsHeader, layoutPortfolio, layoutMarketClosed,
          tvPortfolioTitle, tvPortfolioStatus, layoutCurrentValue, tvReturnsLabel, tvInvestment,
          tvReturns, tvCurrentValue, progressBar);
    }
    // getResourceName gives the package:type/entry form of the id, and throws
    // Resources.NotFoundException if the id is not a known resource.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure surfaces as a NullPointerException whose message carries the missing id's full
    // name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
