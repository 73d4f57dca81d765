/*
 * Caches the views of the player_details layout as typed fields: text fields, two spinners,
 * buttons, an image and several LinearLayout sections. inflate creates the tree and optionally
 * adds it to a parent, then hands the root to bind. bind looks up all 26 children in a fixed order
 * and stops at the first one it cannot find. A binding is only produced when every view is
 * present, so callers may use any field without a null check.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.brareno.R;

/**
 * Binds player_details.
 */
public final class PlayerDetailsBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView tvShortPriceValue;

  @NonNull
  public final Spinner spinnerShortPrice;

  @NonNull
  public final TextView tvLongPriceValue;

  @NonNull
  public final Spinner spinnerLongPrice;

  @NonNull
  public final TextView tvInvestedLongAmount;

  @NonNull
  public final TextView tvInvestedShortAmount;

  @NonNull
  public final TextView tvInvestedCount;

  @NonNull
  public final TextView tvPlayerName;

  @NonNull
  public final TextView tvStartDate;

  @NonNull
  public final ImageView ivPlayerImage;

  @NonNull
  public final LinearLayout longPriceLayout;

  @NonNull
  public final LinearLayout shortPriceLayout;

  @NonNull
  public final LinearLayout refundSection;

  @NonNull
  public final LinearLayout livePositionSection;

  @NonNull
  public final TextView tvTotalRefund;

  @NonNull
  public final TextView tvTotalAmount;

  @NonNull
  public final TextView tvTotalLabel;

  @NonNull
  public final TextView tvPositionLabel;

  @NonNull
  public final TextView tvLivePoints;

  @NonNull
  public final TextView tvWinnings;

  @NonNull
  public final Button btnDetails;

  @NonNull
  public final Button btnDetailsAlt;

  @NonNull
  public final TextView tvLongAmount;

  @NonNull
  public final TextView tvLongQuantity;

  @NonNull
  public final TextView tvShortAmount;

  @NonNull
  public final TextView tvShortQuantity;

  /**
   * Takes the views already resolved by bind and assigns them unchanged. It performs no lookup, so
   * a caller building a binding directly decides which views the fields point at.
   */
  public PlayerDetailsBinding(@NonNull LinearLayout rootView, @NonNull TextView tvShortPriceValue,
      @NonNull Spinner spinnerShortPrice, @NonNull TextView tvLongPriceValue,
      @NonNull Spinner spinnerLongPrice, @NonNull TextView tvInvestedLongAmount,
      @NonNull TextView tvInvestedShortAmount, @NonNull TextView tvInvestedCount,
      @NonNull TextView tvPlayerName, @NonNull TextView tvStartDate,
      @NonNull ImageView ivPlayerImage, @NonNull LinearLayout longPriceLayout,
      @NonNull LinearLayout shortPriceLayout, @NonNull LinearLayout refundSection,
      @NonNull LinearLayout livePositionSection, @NonNull TextView tvTotalRefund,
      @NonNull TextView tvTotalAmount, @NonNull TextView tvTotalLabel,
      @NonNull TextView tvPositionLabel, @NonNull TextView tvLivePoints,
      @NonNull TextView tvWinnings, @NonNull Button btnDetails, @NonNull Button btnDetailsAlt,
      @NonNull TextView tvLongAmount, @NonNull TextView tvLongQuantity,
      @NonNull TextView tvShortAmount, @NonNull TextView tvShortQuantity) {
    this.rootView = rootView;
    this.tvShortPriceValue = tvShortPriceValue;
    this.spinnerShortPrice = spinnerShortPrice;
    this.tvLongPriceValue = tvLongPriceValue;
    this.spinnerLongPrice = spinnerLongPrice;
    this.tvInvestedLongAmount = tvInvestedLongAmount;
    this.tvInvestedShortAmount = tvInvestedShortAmount;
    this.tvInvestedCount = tvInvestedCount;
    this.tvPlayerName = tvPlayerName;
    this.tvStartDate = tvStartDate;
    this.ivPlayerImage = ivPlayerImage;
    this.longPriceLayout = longPriceLayout;
    this.shortPriceLayout = shortPriceLayout;
    this.refundSection = refundSection;
    this.livePositionSection = livePositionSection;
    this.tvTotalRefund = tvTotalRefund;
    this.tvTotalAmount = tvTotalAmount;
    this.tvTotalLabel = tvTotalLabel;
    this.tvPositionLabel = tvPositionLabel;
    this.tvLivePoints = tvLivePoints;
    this.tvWinnings = tvWinnings;
    this.btnDetails = btnDetails;
    this.btnDetailsAlt = btnDetailsAlt;
    this.tvLongAmount = tvLongAmount;
    this.tvLongQuantity = tvLongQuantity;
    this.tvShortAmount = tvShortAmount;
    this.tvShortQuantity = tvShortQuantity;
  }

  /**
   * Returns the root LinearLayout; all other fields are views inside its tree.
   */
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlayerDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach. The root's layout parameters are then not resolved
    // against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlayerDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater sees parent only to derive layout params. Attaching happens separately below,
    // and only when attachToParent is true, in which case parent must not be null.
    View root = inflater.inflate(R.layout.player_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after the optional attach. A layout missing a required view therefore leaves
    // the root already added to parent when the exception is thrown.
    return bind(root);
  }

  @NonNull
  public static PlayerDetailsBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // The checks run in a fixed order and break on the first null. If several views are absent,
    // only the earliest one in this sequence is reported. For example, with tv_player_name and
    // tv_winnings both missing, the message names tv_player_name.
    missingId: {
      id = R.id.tv_short_price_value;
      TextView tvShortPriceValue = rootView.findViewById(id);
      if (tvShortPriceValue == null) {
        break missingId;
      }

      id = R.id.spinner_short_price;
      // findViewById is generic, so the result is cast to Spinner at this assignment. A view with
      // this id of another class fails with ClassCastException here, not through the missing-id
      // path.
      Spinner spinnerShortPrice = rootView.findViewById(id);
      if (spinnerShortPrice == null) {
        break missingId;
      }

      id = R.id.tv_long_price_value;
      TextView tvLongPriceValue = rootView.findViewById(id);
      if (tvLongPriceValue == null) {
        break missingId;
      }

      id = R.id.spinner_long_price;
      Spinner spinnerLongPrice = rootView.findViewById(id);
      if (spinnerLongPrice == null) {
        break missingId;
      }

      id = R.id.tv_invested_long_amount;
      TextView tvInvestedLongAmount = rootView.findViewById(id);
      if (tvInvestedLongAmount == null) {
        break missingId;
      }

      id = R.id.tv_invested_short_amount;
      TextView tvInvestedShortAmount = rootView.findViewById(id);
      if (tvInvestedShortAmount == null) {
        break missingId;
      }

      id = R.id.tv_invested_count;
      TextView tvInvestedCount = rootView.findViewById(id);
      if (tvInvestedCount == null) {
        break missingId;
      }

      id = R.id.tv_player_name;
      TextView tvPlayerName = rootView.findViewById(id);
      if (tvPlayerName == null) {
        break missingId;
      }

      id = R.id.tv_start_date;
      TextView tvStartDate = rootView.findViewById(id);
      if (tvStartDate == null) {
        break missingId;
      }

      id = R.id.iv_player_image;
      ImageView ivPlayerImage = rootView.findViewById(id);
      if (ivPlayerImage == null) {
        break missingId;
      }

      // The three price and section containers are required like the leaf views, even though they
      // are LinearLayouts. Removing one from the layout makes every bind fail.
      id = R.id.long_price_layout;
      LinearLayout longPriceLayout = rootView.findViewById(id);
      if (longPriceLayout == null) {
        break missingId;
      }

      id = R.id.short_price_layout;
      LinearLayout shortPriceLayout = rootView.findViewById(id);
      if (shortPriceLayout == null) {
        break missingId;
      }

      id = R.id.refund_section;
      LinearLayout refundSection = rootView.findViewById(id);
      if (refundSection == null) {
        break missingId;
      }

      id = R.id.live_position_section;
      LinearLayout livePositionSection = rootView.findViewById(id);
      if (livePositionSection == null) {
        break missingId;
      }

      id = R.id.tv_total_refund;
      TextView tvTotalRefund = rootView.findViewById(id);
      if (tvTotalRefund == null) {
        break missingId;
      }

      id = R.id.tv_total_amount;
      TextView tvTotalAmount = rootView.findViewById(id);
      if (tvTotalAmount == null) {
        break missingId;
      }

      id = R.id.tv_total_label;
      TextView tvTotalLabel = rootView.findViewById(id);
      if (tvTotalLabel == null) {
        break missingId;
      }

      id = R.id.tv_position_label;
      TextView tvPositionLabel = rootView.findViewById(id);
      if (tvPositionLabel == null) {
        break missingId;
      }

      id = R.id.tv_live_points;
      TextView tvLivePoints = rootView.findViewById(id);
      if (tvLivePoints == null) {
        break missingId;
      }

      id = R.id.tv_winnings;
      TextView tvWinnings = rootView.findViewById(id);
      if (tvWinnings == null) {
        break missingId;
      }

      // Both buttons are looked up separately and both are required. A layout that keeps only one
      // of them fails at the missing id.
      id = R.id.btn_details;
      Button btnDetails = rootView.findViewById(id);
      if (btnDetails == null) {
        break missingId;
      }

      id = R.id.btn_details_alt;
      Button btnDetailsAlt = rootView.findViewById(id);
      if (btnDetailsAlt == null) {
        break missingId;
      }

      id = R.id.tv_long_amount;
      TextView tvLongAmount = rootView.findViewById(id);
      if (tvLongAmount == null) {
        break missingId;
      }

      id = R.id.tv_long_quantity;
      TextView tvLongQuantity = rootView.findViewById(id);
      if (tvLongQuantity == null) {
        break missingId;
      }

      id = R.id.tv_short_amount;
      TextView tvShortAmount = rootView.findViewById(id);
      if (tvShortAmount == null) {
        break missingId;
      }

      // This is the last lookup. Only after it succeeds does control reach the constructor, so
      // every field of a returned binding is non-null.
      id = R.id.tv_short_quantity;
      TextView tvShortQuantity = rootView.findViewById(id);
      if (tvShortQuantity == null) {
        break missingId;
      }

      // The root is cast to LinearLayout. If bind is given a root of another type, it throws
      // ClassCastException even when all 26 children were found.
      return new PlayerDetailsBinding((LinearLayout) rootView, tvShortPriceValue, spinnerShortPrice,
          tvLongPriceValue, spinnerLongPrice, tvInvestedLongAmount, tvInvestedShortAmount,
          tvInvestedCount, tvPlayerName, tvStartDate, ivPlayerImage, longPriceLayout,
          shortPriceLayout, refundSection, livePositionSection, tvTotalRefund, tvTotalAmount,
          tvTotalLabel, tvPositionLabel, tvLivePoints, tvWinnings, btnDetails, btnDetailsAlt,
          tvLongAmount, tvLongQuantity, tvShortAmount, tvShortQuantity);
    }
    // Reached only after a break. The numeric id is converted to its resource name so the
    // NullPointerException message says which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
