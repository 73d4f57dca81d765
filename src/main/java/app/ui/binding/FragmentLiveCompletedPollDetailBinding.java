/*
 * Wraps one inflated layout in a holder whose public final fields give typed access to 28 child
 * views plus the LinearLayout root. Callers get an instance in one of two ways. inflate inflates
 * the layout resource and hands the root to bind, or bind is called directly on a root that
 * already exists. bind looks up every required id beneath the root and stops at the first one it
 * cannot find, throwing with that id's resource name. Otherwise it passes all views, in parameter
 * order, to the constructor. Each instance only keeps references to views, and the static methods
 * share no state between instances.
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

import com.brareno.R;

/**
 * Binds fragment_live_completed_poll_detail.
 */
public final class FragmentLiveCompletedPollDetailBinding {
  /**
   * The root passed to bind, already cast to LinearLayout; getRoot hands out this same reference.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Button btnClose;

  @NonNull
  public final Button btnSell;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final LinearLayout layoutCommission;

  @NonNull
  public final TextView tvCreatedAt;

  @NonNull
  public final LinearLayout layoutActions;

  @NonNull
  public final TextView tvOrderType;

  @NonNull
  public final LinearLayout layoutInvestment;

  @NonNull
  public final TextView tvInvestmentLabel;

  @NonNull
  public final TextView tvInvestmentValue;

  @NonNull
  public final LinearLayout layoutReturns;

  @NonNull
  public final TextView tvReturnsLabel;

  @NonNull
  public final TextView tvReturnsValue;

  @NonNull
  public final TextView tvCommissionLabel;

  @NonNull
  public final TextView tvCommissionValue;

  @NonNull
  public final LinearLayout layoutMatched;

  @NonNull
  public final TextView tvMatchedLabel;

  @NonNull
  public final TextView tvMatchedValue;

  @NonNull
  public final LinearLayout layoutBuyingPrice;

  @NonNull
  public final TextView tvBuyingPriceLabel;

  @NonNull
  public final TextView tvBuyingPriceValue;

  @NonNull
  public final LinearLayout layoutSellingPrice;

  @NonNull
  public final TextView tvSellingPriceLabel;

  @NonNull
  public final TextView tvSellingPriceValue;

  @NonNull
  public final LinearLayout layoutCurrentPrice;

  @NonNull
  public final TextView tvCurrentPriceLabel;

  @NonNull
  public final TextView tvCurrentPriceValue;

  /**
   * Holds a ProgressBar, not a layout container, because bind assigns the layout_progress lookup
   * to a ProgressBar variable. If the layout element under that id becomes another class, that
   * assignment fails with ClassCastException.
   */
  @NonNull
  public final ProgressBar layoutProgress;

  /**
   * Stores each view as given, with no checks; bind is the path that guarantees non-null
   * arguments. Sixteen parameters are TextViews and nine are LinearLayouts, so swapping two
   * arguments of the same type still compiles but binds the wrong view. The argument order in bind
   * must stay aligned with this list.
   */
  public FragmentLiveCompletedPollDetailBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnClose, @NonNull Button btnSell, @NonNull Button btnCancel,
      @NonNull LinearLayout layoutCommission, @NonNull TextView tvCreatedAt,
      @NonNull LinearLayout layoutActions, @NonNull TextView tvOrderType,
      @NonNull LinearLayout layoutInvestment, @NonNull TextView tvInvestmentLabel,
      @NonNull TextView tvInvestmentValue, @NonNull LinearLayout layoutReturns,
      @NonNull TextView tvReturnsLabel, @NonNull TextView tvReturnsValue,
      @NonNull TextView tvCommissionLabel, @NonNull TextView tvCommissionValue,
      @NonNull LinearLayout layoutMatched, @NonNull TextView tvMatchedLabel,
      @NonNull TextView tvMatchedValue, @NonNull LinearLayout layoutBuyingPrice,
      @NonNull TextView tvBuyingPriceLabel, @NonNull TextView tvBuyingPriceValue,
      @NonNull LinearLayout layoutSellingPrice, @NonNull TextView tvSellingPriceLabel,
      @NonNull TextView tvSellingPriceValue, @NonNull LinearLayout layoutCurrentPrice,
      @NonNull TextView tvCurrentPriceLabel, @NonNull TextView tvCurrentPriceValue,
      @NonNull ProgressBar layoutProgress) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnSell = btnSell;
    this.btnCancel = btnCancel;
    this.layoutCommission = layoutCommission;
    this.tvCreatedAt = tvCreatedAt;
    this.layoutActions = layoutActions;
    this.tvOrderType = tvOrderType;
    this.layoutInvestment = layoutInvestment;
    this.tvInvestmentLabel = tvInvestmentLabel;
    this.tvInvestmentValue = tvInvestmentValue;
    this.layoutReturns = layoutReturns;
    this.tvReturnsLabel = tvReturnsLabel;
    this.tvReturnsValue = tvReturnsValue;
    this.tvCommissionLabel = tvCommissionLabel;
    this.tvCommissionValue = tvCommissionValue;
    this.layoutMatched = layoutMatched;
    this.tvMatchedLabel = tvMatchedLabel;
    this.tvMatchedValue = tvMatchedValue;
    this.layoutBuyingPrice = layoutBuyingPrice;
    this.tvBuyingPriceLabel = tvBuyingPriceLabel;
    this.tvBuyingPriceValue = tvBuyingPriceValue;
    this.layoutSellingPrice = layoutSellingPrice;
    this.tvSellingPriceLabel = tvSellingPriceLabel;
    this.tvSellingPriceValue = tvSellingPriceValue;
    this.layoutCurrentPrice = layoutCurrentPrice;
    this.tvCurrentPriceLabel = tvCurrentPriceLabel;
    this.tvCurrentPriceValue = tvCurrentPriceValue;
    this.layoutProgress = layoutProgress;
  }

  /**
   * Returns the same root reference that bind received; no new view is created.
   */
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and no attach, so the returned root is detached and gets no
   * layout parameters derived from a parent.
   */
  @NonNull
  public static FragmentLiveCompletedPollDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A non-null parent is passed to the inflater so it can build layout parameters for the root
   * that suit that parent. attachToRoot is false there because the inflater would otherwise return
   * the parent, not the inflated root that bind needs. Attaching is done afterwards with addView,
   * so when attachToParent is true, parent must be non-null.
   */
  @NonNull
  public static FragmentLiveCompletedPollDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_live_completed_poll_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so if an id is missing the exception is thrown with the root
    // already added to the parent.
    return bind(root);
  }

  /**
   * rootView must be the layout's root and a LinearLayout, because it is cast before the
   * constructor call; any other type throws ClassCastException. findViewById searches the root and
   * its descendants. An id that matches a view of a different class than the local variable also
   * fails with ClassCastException at that assignment.
   */
  @NonNull
  public static FragmentLiveCompletedPollDetailBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // The labelled block runs the 28 lookups in constructor-parameter order, reassigning id before
    // each one so that after a break it still holds the id that failed. For example, if btn_close
    // and btn_sell resolve but btn_cancel does not, the block exits with id equal to
    // R.id.btn_cancel and the later lookups never run.
    missingId: {
      id = R.id.btn_close;
      Button btnClose = rootView.findViewById(id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btn_sell;
      Button btnSell = rootView.findViewById(id);
      if (btnSell == null) {
        break missingId;
      }

      id = R.id.btn_cancel;
      Button btnCancel = rootView.findViewById(id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.layout_commission;
      LinearLayout layoutCommission = rootView.findViewById(id);
      if (layoutCommission == null) {
        break missingId;
      }

      id = R.id.tv_created_at;
      TextView tvCreatedAt = rootView.findViewById(id);
      if (tvCreatedAt == null) {
        break missingId;
      }

      id = R.id.layout_actions;
      LinearLayout layoutActions = rootView.findViewById(id);
      if (layoutActions == null) {
        break missingId;
      }

      id = R.id.tv_order_type;
      TextView tvOrderType = rootView.findViewById(id);
      if (tvOrderType == null) {
        break missingId;
      }

      id = R.id.layout_investment;
      LinearLayout layoutInvestment = rootView.findViewById(id);
      if (layoutInvestment == null) {
        break missingId;
      }

      id = R.id.tv_investment_label;
      TextView tvInvestmentLabel = rootView.findViewById(id);
      if (tvInvestmentLabel == null) {
        break missingId;
      }

      id = R.id.tv_investment_value;
      TextView tvInvestmentValue = rootView.findViewById(id);
      if (tvInvestmentValue == null) {
        break missingId;
      }

      id = R.id.layout_returns;
      LinearLayout layoutReturns = rootView.findViewById(id);
      if (layoutReturns == null) {
        break missingId;
      }

      id = R.id.tv_returns_label;
      TextView tvReturnsLabel = rootView.findViewById(id);
      if (tvReturnsLabel == null) {
        break missingId;
      }

      id = R.id.tv_returns_value;
      TextView tvReturnsValue = rootView.findViewById(id);
      if (tvReturnsValue == null) {
        break missingId;
      }

      id = R.id.tv_commission_label;
      TextView tvCommissionLabel = rootView.findViewById(id);
      if (tvCommissionLabel == null) {
        break missingId;
      }

      id = R.id.tv_commission_value;
      TextView tvCommissionValue = rootView.findViewById(id);
      if (tvCommissionValue == null) {
        break missingId;
      }

      id = R.id.layout_matched;
      LinearLayout layoutMatched = rootView.findViewById(id);
      if (layoutMatched == null) {
        break missingId;
      }

      id = R.id.tv_matched_label;
      TextView tvMatchedLabel = rootView.findViewById(id);
      if (tvMatchedLabel == null) {
        break missingId;
      }

      id = R.id.tv_matched_value;
      TextView tvMatchedValue = rootView.findViewById(id);
      if (tvMatchedValue == null) {
        break missingId;
      }

      id = R.id.layout_buying_price;
      LinearLayout layoutBuyingPrice = rootView.findViewById(id);
      if (layoutBuyingPrice == null) {
        break missingId;
      }

      id = R.id.tv_buying_price_label;
      TextView tvBuyingPriceLabel = rootView.findViewById(id);
      if (tvBuyingPriceLabel == null) {
        break missingId;
      }

      id = R.id.tv_buying_price_value;
      TextView tvBuyingPriceValue = rootView.findViewById(id);
      if (tvBuyingPriceValue == null) {
        break missingId;
      }

      id = R.id.layout_selling_price;
      LinearLayout layoutSellingPrice = rootView.findViewById(id);
      if (layoutSellingPrice == null) {
        break missingId;
      }

      id = R.id.tv_selling_price_label;
      TextView tvSellingPriceLabel = rootView.findViewById(id);
      if (tvSellingPriceLabel == null) {
        break missingId;
      }

      id = R.id.tv_selling_price_value;
      TextView tvSellingPriceValue = rootView.findViewById(id);
      if (tvSellingPriceValue == null) {
        break missingId;
      }

      id = R.id.layout_current_price;
      LinearLayout layoutCurrentPrice = rootView.findViewById(id);
      if (layoutCurrentPrice == null) {
        break missingId;
      }

      id = R.id.tv_current_price_label;
      TextView tvCurrentPriceLabel = rootView.findViewById(id);
      if (tvCurrentPriceLabel == null) {
        break missingId;
      }

      id = R.id.tv_current_price_value;
      TextView tvCurrentPriceValue = rootView.findViewById(id);
      if (tvCurrentPriceValue == null) {
        break missingId;
      }

      id = R.id.layout_progress;
      ProgressBar layoutProgress = rootView.findViewById(id);
      if (layoutProgress == null) {
        break missingId;
      }

      // Reached only when all 28 lookups found a view. Because the return leaves the method, the
      // code after the block runs solely on a break.
      return new FragmentLiveCompletedPollDetailBinding((LinearLayout) rootView, btnClose, btnSell,
          btnCancel, layoutCommission, tvCreatedAt, layoutActions, tvOrderType, layoutInvestment,
          tvInvestmentLabel, tvInvestmentValue, layoutReturns, tvReturnsLabel, tvReturnsValue,
          tvCommissionLabel, tvCommissionValue, layoutMatched, tvMatchedLabel, tvMatchedValue,
          layoutBuyingPrice, tvBuyingPriceLabel, tvBuyingPriceValue, layoutSellingPrice,
          tvSellingPriceLabel, tvSellingPriceValue, layoutCurrentPrice, tvCurrentPriceLabel,
          tvCurrentPriceValue, layoutProgress);
    }
    // getResourceName turns the numeric id into its full package:type/entry name so the message
    // names the missing view. It throws Resources.NotFoundException instead if these resources do
    // not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here, instead of returning a holder with a null field, keeps every @NonNull field
    // non-null for callers.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
