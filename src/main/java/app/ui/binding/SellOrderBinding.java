/*
 * Holds typed references to the eighteen child views of the sell_order layout and to its
 * LinearLayout root. These span action buttons, a Material Slider, several price and count
 * TextViews, a pending section and a ProgressBar. Every way of getting an instance except the
 * public constructor goes through bind, which resolves ids in the constructor's parameter order
 * and throws a NullPointerException naming the first absent id. The class sets no text, values or
 * visibility; it only keeps the views.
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
import com.google.android.material.slider.Slider;

/**
 * Binds sell_order.
 */
public final class SellOrderBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Typed as TextView, so any TextView subclass found under sell_mode_toggle is accepted.
   */
  @NonNull
  public final TextView sellModeToggle;

  @NonNull
  public final Button closeButton;

  @NonNull
  public final Button cancelButton;

  @NonNull
  public final Button sellButton;

  @NonNull
  public final TextView tvHowItWorks;

  /**
   * A Material Slider. The view under slider must be that class or a subclass, or the assignment
   * in bind throws ClassCastException.
   */
  @NonNull
  public final Slider slider;

  @NonNull
  public final TextView tvSellPrice;

  @NonNull
  public final TextView tvGains;

  @NonNull
  public final TextView tvInvestment;

  @NonNull
  public final TextView tvCurrentValue;

  @NonNull
  public final TextView tvBidCount;

  @NonNull
  public final TextView tvBuyPrice;

  @NonNull
  public final LinearLayout pendingLayout;

  @NonNull
  public final TextView tvPendingCount;

  /**
   * Declared as a plain View, so any widget with the pending_divider id satisfies bind; only its
   * absence fails.
   */
  @NonNull
  public final View pendingDivider;

  @NonNull
  public final TextView pendingInfo;

  @NonNull
  public final TextView tvSliderPrice;

  @NonNull
  public final ProgressBar progressBar;

  public SellOrderBinding(@NonNull LinearLayout rootView, @NonNull TextView sellModeToggle,
      @NonNull Button closeButton, @NonNull Button cancelButton, @NonNull Button sellButton,
      @NonNull TextView tvHowItWorks, @NonNull Slider slider, @NonNull TextView tvSellPrice,
      @NonNull TextView tvGains, @NonNull TextView tvInvestment, @NonNull TextView tvCurrentValue,
      @NonNull TextView tvBidCount, @NonNull TextView tvBuyPrice,
      @NonNull LinearLayout pendingLayout, @NonNull TextView tvPendingCount,
      @NonNull View pendingDivider, @NonNull TextView pendingInfo, @NonNull TextView tvSliderPrice,
      @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.sellModeToggle = sellModeToggle;
    this.closeButton = closeButton;
    this.cancelButton = cancelButton;
    this.sellButton = sellButton;
    this.tvHowItWorks = tvHowItWorks;
    this.slider = slider;
    this.tvSellPrice = tvSellPrice;
    this.tvGains = tvGains;
    this.tvInvestment = tvInvestment;
    this.tvCurrentValue = tvCurrentValue;
    this.tvBidCount = tvBidCount;
    this.tvBuyPrice = tvBuyPrice;
    this.pendingLayout = pendingLayout;
    this.tvPendingCount = tvPendingCount;
    this.pendingDivider = pendingDivider;
    this.pendingInfo = pendingInfo;
    this.tvSliderPrice = tvSliderPrice;
    this.progressBar = progressBar;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SellOrderBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is supplied, so layout_ attributes on the root are dropped and the returned root
    // stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SellOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params while the false flag keeps inflate returning the new root.
    // With attachToParent true, a null parent makes the addView below fail.
    View root = inflater.inflate(R.layout.sell_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SellOrderBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Each break leaves id on the failed lookup. With eighteen lookups, a sell_order layout
    // missing only progress_bar still runs the seventeen earlier finds before the exception names
    // progress_bar.
    missingId: {
      id = R.id.sell_mode_toggle;
      TextView sellModeToggle = rootView.findViewById(id);
      if (sellModeToggle == null) {
        break missingId;
      }

      // close_button, cancel_button and sell_button are cast to Button. A plain TextView carrying
      // one of these ids throws ClassCastException here.
      id = R.id.close_button;
      Button closeButton = rootView.findViewById(id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.cancel_button;
      Button cancelButton = rootView.findViewById(id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.sell_button;
      Button sellButton = rootView.findViewById(id);
      if (sellButton == null) {
        break missingId;
      }

      id = R.id.tv_how_it_works;
      TextView tvHowItWorks = rootView.findViewById(id);
      if (tvHowItWorks == null) {
        break missingId;
      }

      id = R.id.slider;
      Slider slider = rootView.findViewById(id);
      if (slider == null) {
        break missingId;
      }

      id = R.id.tv_sell_price;
      TextView tvSellPrice = rootView.findViewById(id);
      if (tvSellPrice == null) {
        break missingId;
      }

      id = R.id.tv_gains;
      TextView tvGains = rootView.findViewById(id);
      if (tvGains == null) {
        break missingId;
      }

      id = R.id.tv_investment;
      TextView tvInvestment = rootView.findViewById(id);
      if (tvInvestment == null) {
        break missingId;
      }

      id = R.id.tv_current_value;
      TextView tvCurrentValue = rootView.findViewById(id);
      if (tvCurrentValue == null) {
        break missingId;
      }

      id = R.id.tv_bid_count;
      TextView tvBidCount = rootView.findViewById(id);
      if (tvBidCount == null) {
        break missingId;
      }

      id = R.id.tv_buy_price;
      TextView tvBuyPrice = rootView.findViewById(id);
      if (tvBuyPrice == null) {
        break missingId;
      }

      id = R.id.pending_layout;
      LinearLayout pendingLayout = rootView.findViewById(id);
      if (pendingLayout == null) {
        break missingId;
      }

      id = R.id.tv_pending_count;
      TextView tvPendingCount = rootView.findViewById(id);
      if (tvPendingCount == null) {
        break missingId;
      }

      // findViewById returns null for a missing id rather than throwing, which is what lets these
      // null checks lead to the named error.
      id = R.id.pending_divider;
      View pendingDivider = rootView.findViewById(id);
      if (pendingDivider == null) {
        break missingId;
      }

      id = R.id.pending_info;
      TextView pendingInfo = rootView.findViewById(id);
      if (pendingInfo == null) {
        break missingId;
      }

      id = R.id.tv_slider_price;
      TextView tvSliderPrice = rootView.findViewById(id);
      if (tvSliderPrice == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all eighteen children were found. A wrong root
      // type therefore surfaces as ClassCastException, not as the missing-view message.
      return new SellOrderBinding((LinearLayout) rootView, sellModeToggle, closeButton,
          cancelButton, sellButton, tvHowItWorks, slider, tvSellPrice, tvGains, tvInvestment,
          tvCurrentValue, tvBidCount, tvBuyPrice, pendingLayout, tvPendingCount, pendingDivider,
          pendingInfo, tvSliderPrice, progressBar);
    }
    // Resolving the name uses rootView's Resources. The message joins the fixed prefix with a name
    // such as package:id/tv_gains.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
