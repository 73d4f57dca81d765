/*
 * Holds references to the root LinearLayout of the my_bids_predictor_poll layout and to 22 views
 * inside it, one of them wrapped in its own LayoutLoaderBinding. The inflate overloads build the
 * tree from the layout resource, optionally add it to a parent and then call bind. bind resolves
 * the ids one by one in a fixed order. On the first one it cannot find, it leaves the labeled
 * block and throws with that id's resource name. Callers then use the public final fields directly
 * for the rest of the binding's life.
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
 * Binds my_bids_predictor_poll.
 */
public final class MyBidsPredictorPollBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Holds the included loader section as a LayoutLoaderBinding built from the found view, not as
   * the raw view.
   */
  @NonNull
  public final LayoutLoaderBinding layoutLoader;

  @NonNull
  public final LinearLayout layoutContent;

  @NonNull
  public final TextView tvAllOrdersTitle;

  @NonNull
  public final LinearLayout layoutMyBids;

  @NonNull
  public final LinearLayout layoutNoData;

  @NonNull
  public final RecyclerView rvMyBids;

  @NonNull
  public final LinearLayout layoutListHeader;

  @NonNull
  public final LinearLayout layoutMarketStatusInfo;

  @NonNull
  public final LinearLayout layoutActions;

  @NonNull
  public final LinearLayout layoutTopSection;

  @NonNull
  public final TextView tvMoreOption;

  @NonNull
  public final TextView tvPortfolioTitle;

  @NonNull
  public final TextView tvPortfolioStatus;

  /**
   * Despite the layout prefix in its name, this is a TextView, so the view with this id must be a
   * TextView or bind fails with a cast error.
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
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final Spinner spinnerFilter;

  @NonNull
  public final TextView tvFilter;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * Stores each reference exactly as given, with no checks; nothing here verifies that the views
   * belong to rootView.
   */
  public MyBidsPredictorPollBinding(@NonNull LinearLayout rootView,
      @NonNull LayoutLoaderBinding layoutLoader, @NonNull LinearLayout layoutContent,
      @NonNull TextView tvAllOrdersTitle, @NonNull LinearLayout layoutMyBids,
      @NonNull LinearLayout layoutNoData, @NonNull RecyclerView rvMyBids,
      @NonNull LinearLayout layoutListHeader, @NonNull LinearLayout layoutMarketStatusInfo,
      @NonNull LinearLayout layoutActions, @NonNull LinearLayout layoutTopSection,
      @NonNull TextView tvMoreOption, @NonNull TextView tvPortfolioTitle,
      @NonNull TextView tvPortfolioStatus, @NonNull TextView layoutCurrentValue,
      @NonNull TextView tvReturnsLabel, @NonNull TextView tvInvestment, @NonNull TextView tvReturns,
      @NonNull TextView tvCurrentValue, @NonNull SwipeRefreshLayout swipeRefreshLayout,
      @NonNull Spinner spinnerFilter, @NonNull TextView tvFilter, @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.layoutLoader = layoutLoader;
    this.layoutContent = layoutContent;
    this.tvAllOrdersTitle = tvAllOrdersTitle;
    this.layoutMyBids = layoutMyBids;
    this.layoutNoData = layoutNoData;
    this.rvMyBids = rvMyBids;
    this.layoutListHeader = layoutListHeader;
    this.layoutMarketStatusInfo = layoutMarketStatusInfo;
    this.layoutActions = layoutActions;
    this.layoutTopSection = layoutTopSection;
    this.tvMoreOption = tvMoreOption;
    this.tvPortfolioTitle = tvPortfolioTitle;
    this.tvPortfolioStatus = tvPortfolioStatus;
    this.layoutCurrentValue = layoutCurrentValue;
    this.tvReturnsLabel = tvReturnsLabel;
    this.tvInvestment = tvInvestment;
    this.tvReturns = tvReturns;
    this.tvCurrentValue = tvCurrentValue;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.spinnerFilter = spinnerFilter;
    this.tvFilter = tvFilter;
    this.progressBar = progressBar;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MyBidsPredictorPollBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflater has no parent to build layout params from, so layout
    // attributes on the layout's root element are not applied, and the result is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyBidsPredictorPollBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed even when attaching is wanted, so the returned root is the inflated view
    // itself and not the parent; the attach happens in the next step.
    View root = inflater.inflate(R.layout.my_bids_predictor_poll, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyBidsPredictorPollBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // id is overwritten before every lookup, so a break leaves it holding the view that was null.
    // If rv_my_bids is missing, the five earlier views have been found and the thrown message
    // names rv_my_bids.
    missingId: {
      id = R.id.layout_loader;
      // Looked up as a plain View and handed to LayoutLoaderBinding.bind; that nested call runs
      // before any of the later ids are checked.
      View layoutLoader = rootView.findViewById(id);
      if (layoutLoader == null) {
        break missingId;
      }
      LayoutLoaderBinding binding_layoutLoader = LayoutLoaderBinding.bind(layoutLoader);

      id = R.id.layout_content;
      LinearLayout layoutContent = rootView.findViewById(id);
      if (layoutContent == null) {
        break missingId;
      }

      id = R.id.tv_all_orders_title;
      TextView tvAllOrdersTitle = rootView.findViewById(id);
      if (tvAllOrdersTitle == null) {
        break missingId;
      }

      id = R.id.layout_my_bids;
      LinearLayout layoutMyBids = rootView.findViewById(id);
      if (layoutMyBids == null) {
        break missingId;
      }

      id = R.id.layout_no_data;
      LinearLayout layoutNoData = rootView.findViewById(id);
      if (layoutNoData == null) {
        break missingId;
      }

      // findViewById's result is cast to RecyclerView on assignment, so a view with this id of
      // another class throws ClassCastException instead of breaking out.
      id = R.id.rv_my_bids;
      RecyclerView rvMyBids = rootView.findViewById(id);
      if (rvMyBids == null) {
        break missingId;
      }

      id = R.id.layout_list_header;
      LinearLayout layoutListHeader = rootView.findViewById(id);
      if (layoutListHeader == null) {
        break missingId;
      }

      id = R.id.layout_market_status_info;
      LinearLayout layoutMarketStatusInfo = rootView.findViewById(id);
      if (layoutMarketStatusInfo == null) {
        break missingId;
      }

      id = R.id.layout_actions;
      LinearLayout layoutActions = rootView.findViewById(id);
      if (layoutActions == null) {
        break missingId;
      }

      id = R.id.layout_top_section;
      LinearLayout layoutTopSection = rootView.findViewById(id);
      if (layoutTopSection == null) {
        break missingId;
      }

      id = R.id.tv_more_option;
      TextView tvMoreOption = rootView.findViewById(id);
      if (tvMoreOption == null) {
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

      // findViewById searches the root and all of its descendants, so these ids need not be direct
      // children; where an id occurs more than once, the first match found is bound.
      id = R.id.swipe_refresh_layout;
      SwipeRefreshLayout swipeRefreshLayout = rootView.findViewById(id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.spinner_filter;
      Spinner spinnerFilter = rootView.findViewById(id);
      if (spinnerFilter == null) {
        break missingId;
      }

      id = R.id.tv_filter;
      TextView tvFilter = rootView.findViewById(id);
      if (tvFilter == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      // The cast needs rootView to be a LinearLayout. The argument order must match the
      // constructor's parameters, and several neighbours are TextViews, so swapping two of them
      // would still compile but fill the wrong fields.
      return new MyBidsPredictorPollBinding((LinearLayout) rootView, binding_layoutLoader,
          layoutContent, tvAllOrdersTitle, layoutMyBids, layoutNoData, rvMyBids, layoutListHeader,
          layoutMarketStatusInfo, layoutActions, layoutTopSection, tvMoreOption, tvPortfolioTitle,
          tvPortfolioStatus, layoutCurrentValue, tvReturnsLabel, tvInvestment, tvReturns,
          tvCurrentValue, swipeRefreshLayout, spinnerFilter, tvFilter, progressBar);
    }
    // getResourceName returns the full name in package:type/entry form, so the message ends with
    // something like id/tv_returns; an id unknown to the resources would throw
    // Resources.NotFoundException here instead.
    String missingId = rootView.getResources().getResourceName(id);
    // Reported as a NullPointerException, so callers see the same exception type a null view would
    // have caused, but with the id in the message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
