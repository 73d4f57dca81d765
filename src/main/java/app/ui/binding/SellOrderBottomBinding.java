/*
 * Holds typed references to the twenty-eight child views of the sell_order_bottom layout and to
 * its LinearLayout root. These include buttons, two Material Sliders with paired minus and plus
 * TextViews, an EditText for a contest count, error and value TextViews, a pending section and a
 * ProgressBar. Both inflate methods hand the new tree to bind. bind looks up each id in the order
 * the constructor lists its parameters and throws a NullPointerException naming the first id it
 * cannot find. No listeners, values or visibility are set here; the fields never change after
 * construction.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.brareno.R;
import com.google.android.material.slider.Slider;

/**
 * Binds sell_order_bottom.
 */
public final class SellOrderBottomBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Typed as TextView, so any TextView subclass under liquidation_check passes the assignment in
   * bind, including CompoundButton types.
   */
  @NonNull
  public final TextView liquidationCheck;

  @NonNull
  public final Button closeButton;

  @NonNull
  public final Button cancelButton;

  @NonNull
  public final Button sellButton;

  @NonNull
  public final TextView howItWorks;

  /**
   * contest_count_layout and contest_count_section resolve to separate LinearLayout fields.
   * Removing either id from the layout makes bind throw.
   */
  @NonNull
  public final LinearLayout contestCountLayout;

  /**
   * Both sliders are Material Slider types. The views under price_slider and contest_slider must
   * be Slider or a subclass, or bind throws ClassCastException at the assignment.
   */
  @NonNull
  public final Slider priceSlider;

  @NonNull
  public final TextView priceMinus;

  @NonNull
  public final TextView pricePlus;

  @NonNull
  public final TextView contestMinus;

  @NonNull
  public final TextView contestPlus;

  @NonNull
  public final LinearLayout contestCountSection;

  @NonNull
  public final Slider contestSlider;

  /**
   * The view under contest_count_input must be an EditText or a subclass; a plain TextView there
   * fails the cast in bind.
   */
  @NonNull
  public final EditText contestCountInput;

  @NonNull
  public final TextView errorText;

  @NonNull
  public final TextView priceInfoText;

  @NonNull
  public final TextView sellPriceText;

  @NonNull
  public final TextView payoutText;

  @NonNull
  public final TextView gainsText;

  @NonNull
  public final TextView investmentText;

  @NonNull
  public final TextView currentValueText;

  @NonNull
  public final TextView maxContestText;

  @NonNull
  public final TextView buyPriceText;

  @NonNull
  public final LinearLayout pendingLayout;

  @NonNull
  public final TextView pendingCountText;

  @NonNull
  public final LinearLayout pendingInfoLayout;

  @NonNull
  public final TextView pendingHintText;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * Stores all twenty-nine references without checks. Only bind verifies that they are present, so
   * hand-built instances may carry nulls despite the annotations.
   */
  public SellOrderBottomBinding(@NonNull LinearLayout rootView, @NonNull TextView liquidationCheck,
      @NonNull Button closeButton, @NonNull Button cancelButton, @NonNull Button sellButton,
      @NonNull TextView howItWorks, @NonNull LinearLayout contestCountLayout,
      @NonNull Slider priceSlider, @NonNull TextView priceMinus, @NonNull TextView pricePlus,
      @NonNull TextView contestMinus, @NonNull TextView contestPlus,
      @NonNull LinearLayout contestCountSection, @NonNull Slider contestSlider,
      @NonNull EditText contestCountInput, @NonNull TextView errorText,
      @NonNull TextView priceInfoText, @NonNull TextView sellPriceText,
      @NonNull TextView payoutText, @NonNull TextView gainsText, @NonNull TextView investmentText,
      @NonNull TextView currentValueText, @NonNull TextView maxContestText,
      @NonNull TextView buyPriceText, @NonNull LinearLayout pendingLayout,
      @NonNull TextView pendingCountText, @NonNull LinearLayout pendingInfoLayout,
      @NonNull TextView pendingHintText, @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.liquidationCheck = liquidationCheck;
    this.closeButton = closeButton;
    this.cancelButton = cancelButton;
    this.sellButton = sellButton;
    this.howItWorks = howItWorks;
    this.contestCountLayout = contestCountLayout;
    this.priceSlider = priceSlider;
    this.priceMinus = priceMinus;
    this.pricePlus = pricePlus;
    this.contestMinus = contestMinus;
    this.contestPlus = contestPlus;
    this.contestCountSection = contestCountSection;
    this.contestSlider = contestSlider;
    this.contestCountInput = contestCountInput;
    this.errorText = errorText;
    this.priceInfoText = priceInfoText;
    this.sellPriceText = sellPriceText;
    this.payoutText = payoutText;
    this.gainsText = gainsText;
    this.investmentText = investmentText;
    this.currentValueText = currentValueText;
    this.maxContestText = maxContestText;
    this.buyPriceText = buyPriceText;
    this.pendingLayout = pendingLayout;
    this.pendingCountText = pendingCountText;
    this.pendingInfoLayout = pendingInfoLayout;
    this.pendingHintText = pendingHintText;
    this.progressBar = progressBar;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SellOrderBottomBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root's layout_ attributes unresolved and the view detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SellOrderBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false and then calling addView keeps the returned view as the inflated root.
    // LayoutInflater with true would return parent, which bind cannot treat as this layout.
    View root = inflater.inflate(R.layout.sell_order_bottom, parent, false);
    // A true flag with a null parent fails at parent.addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SellOrderBottomBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Breaking out of the labelled block skips the return, so reaching the throw means some lookup
    // failed and id holds that lookup's id. For example, if only contest_slider is absent, the
    // twelve earlier lookups succeed and the message names contest_slider.
    missingId: {
      id = R.id.liquidation_check;
      TextView liquidationCheck = rootView.findViewById(id);
      if (liquidationCheck == null) {
        break missingId;
      }

      // close_button, cancel_button and progress_bar are also ids used by other layouts bound in
      // this package. Lookup is limited to rootView's subtree, so only this layout's views are
      // found.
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

      id = R.id.how_it_works;
      TextView howItWorks = rootView.findViewById(id);
      if (howItWorks == null) {
        break missingId;
      }

      id = R.id.contest_count_layout;
      LinearLayout contestCountLayout = rootView.findViewById(id);
      if (contestCountLayout == null) {
        break missingId;
      }

      id = R.id.price_slider;
      Slider priceSlider = rootView.findViewById(id);
      if (priceSlider == null) {
        break missingId;
      }

      id = R.id.price_minus;
      TextView priceMinus = rootView.findViewById(id);
      if (priceMinus == null) {
        break missingId;
      }

      id = R.id.price_plus;
      TextView pricePlus = rootView.findViewById(id);
      if (pricePlus == null) {
        break missingId;
      }

      id = R.id.contest_minus;
      TextView contestMinus = rootView.findViewById(id);
      if (contestMinus == null) {
        break missingId;
      }

      id = R.id.contest_plus;
      TextView contestPlus = rootView.findViewById(id);
      if (contestPlus == null) {
        break missingId;
      }

      id = R.id.contest_count_section;
      LinearLayout contestCountSection = rootView.findViewById(id);
      if (contestCountSection == null) {
        break missingId;
      }

      id = R.id.contest_slider;
      Slider contestSlider = rootView.findViewById(id);
      if (contestSlider == null) {
        break missingId;
      }

      // A view found under contest_count_input that is not an EditText throws ClassCastException
      // here, before the null check runs.
      id = R.id.contest_count_input;
      EditText contestCountInput = rootView.findViewById(id);
      if (contestCountInput == null) {
        break missingId;
      }

      id = R.id.error_text;
      TextView errorText = rootView.findViewById(id);
      if (errorText == null) {
        break missingId;
      }

      id = R.id.price_info_text;
      TextView priceInfoText = rootView.findViewById(id);
      if (priceInfoText == null) {
        break missingId;
      }

      id = R.id.sell_price_text;
      TextView sellPriceText = rootView.findViewById(id);
      if (sellPriceText == null) {
        break missingId;
      }

      id = R.id.payout_text;
      TextView payoutText = rootView.findViewById(id);
      if (payoutText == null) {
        break missingId;
      }

      id = R.id.gains_text;
      TextView gainsText = rootView.findViewById(id);
      if (gainsText == null) {
        break missingId;
      }

      id = R.id.investment_text;
      TextView investmentText = rootView.findViewById(id);
      if (investmentText == null) {
        break missingId;
      }

      id = R.id.current_value_text;
      TextView currentValueText = rootView.findViewById(id);
      if (currentValueText == null) {
        break missingId;
      }

      id = R.id.max_contest_text;
      TextView maxContestText = rootView.findViewById(id);
      if (maxContestText == null) {
        break missingId;
      }

      id = R.id.buy_price_text;
      TextView buyPriceText = rootView.findViewById(id);
      if (buyPriceText == null) {
        break missingId;
      }

      // pending_layout, pending_count_text, pending_info_layout and pending_hint_text are each
      // required. A layout that omits the pending section cannot be bound.
      id = R.id.pending_layout;
      LinearLayout pendingLayout = rootView.findViewById(id);
      if (pendingLayout == null) {
        break missingId;
      }

      id = R.id.pending_count_text;
      TextView pendingCountText = rootView.findViewById(id);
      if (pendingCountText == null) {
        break missingId;
      }

      id = R.id.pending_info_layout;
      LinearLayout pendingInfoLayout = rootView.findViewById(id);
      if (pendingInfoLayout == null) {
        break missingId;
      }

      id = R.id.pending_hint_text;
      TextView pendingHintText = rootView.findViewById(id);
      if (pendingHintText == null) {
        break missingId;
      }

      // progress_bar is the last lookup, so its absence is reported only after all twenty-seven
      // other views were found.
      id = R.id.progress_bar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      // The LinearLayout cast on rootView is the last check. A root of another type throws
      // ClassCastException even when every child exists.
      return new SellOrderBottomBinding((LinearLayout) rootView, liquidationCheck, closeButton,
          cancelButton, sellButton, howItWorks, contestCountLayout, priceSlider, priceMinus,
          pricePlus, contestMinus, contestPlus, contestCountSection, contestSlider,
          contestCountInput, errorText, priceInfoText, sellPriceText, payoutText, gainsText,
          investmentText, currentValueText, maxContestText, buyPriceText, pendingLayout,
          pendingCountText, pendingInfoLayout, pendingHintText, progressBar);
    }
    // getResourceName yields a name such as package:id/payout_text, which concat appends to the
    // fixed prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
