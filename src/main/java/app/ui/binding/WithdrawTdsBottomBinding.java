/*
 * Holds the views of the withdraw_tds_bottom layout, each looked up once by id. inflate creates
 * the layout and passes the root to bind. bind finds every view under that root and returns a
 * binding only when all ten are present, so no field is ever null when built this way. On the
 * first missing view it throws instead, naming that view's id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.brareno.R;

/**
 * Binds withdraw_tds_bottom.
 */
public final class WithdrawTdsBottomBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Button proceedButton;

  @NonNull
  public final Button cancelButton;

  @NonNull
  public final TextView tdsMessageText;

  @NonNull
  public final TextView requestedAmountText;

  @NonNull
  public final TextView taxableAmountText;

  @NonNull
  public final TextView tdsDeductedText;

  @NonNull
  public final LinearLayout platformFeeLayout;

  @NonNull
  public final TextView platformFeeMessageText;

  @NonNull
  public final TextView platformChargesText;

  @NonNull
  public final TextView withdrawMessageText;

  /**
   * Stores the views as given, without checks; only bind makes sure they come from one inflated
   * layout and that none is null.
   */
  public WithdrawTdsBottomBinding(@NonNull LinearLayout rootView, @NonNull Button proceedButton,
      @NonNull Button cancelButton, @NonNull TextView tdsMessageText,
      @NonNull TextView requestedAmountText, @NonNull TextView taxableAmountText,
      @NonNull TextView tdsDeductedText, @NonNull LinearLayout platformFeeLayout,
      @NonNull TextView platformFeeMessageText, @NonNull TextView platformChargesText,
      @NonNull TextView withdrawMessageText) {
    this.rootView = rootView;
    this.proceedButton = proceedButton;
    this.cancelButton = cancelButton;
    this.tdsMessageText = tdsMessageText;
    this.requestedAmountText = requestedAmountText;
    this.taxableAmountText = taxableAmountText;
    this.tdsDeductedText = tdsDeductedText;
    this.platformFeeLayout = platformFeeLayout;
    this.platformFeeMessageText = platformFeeMessageText;
    this.platformChargesText = platformChargesText;
    this.withdrawMessageText = withdrawMessageText;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WithdrawTdsBottomBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout's root layout_* attributes have no parent to resolve against, and
    // the view is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WithdrawTdsBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the view is added by hand below; that path calls addView on
    // parent, which must then be non-null.
    View root = inflater.inflate(R.layout.withdraw_tds_bottom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WithdrawTdsBottomBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // Lookups run in field order, and each sets id before searching, so a break leaves the
      // missing view's id in id. Example: if tds_message_text is absent, both buttons are found,
      // id holds R.id.tds_message_text, and the exception names that resource.
      id = R.id.proceed_button;
      Button proceedButton = rootView.findViewById(id);
      if (proceedButton == null) {
        break missingId;
      }

      id = R.id.cancel_button;
      Button cancelButton = rootView.findViewById(id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.tds_message_text;
      TextView tdsMessageText = rootView.findViewById(id);
      if (tdsMessageText == null) {
        break missingId;
      }

      id = R.id.requested_amount_text;
      TextView requestedAmountText = rootView.findViewById(id);
      if (requestedAmountText == null) {
        break missingId;
      }

      id = R.id.taxable_amount_text;
      TextView taxableAmountText = rootView.findViewById(id);
      if (taxableAmountText == null) {
        break missingId;
      }

      id = R.id.tds_deducted_text;
      TextView tdsDeductedText = rootView.findViewById(id);
      if (tdsDeductedText == null) {
        break missingId;
      }

      id = R.id.platform_fee_layout;
      // The view under this id must be a LinearLayout; any other view type fails with
      // ClassCastException on this assignment.
      LinearLayout platformFeeLayout = rootView.findViewById(id);
      if (platformFeeLayout == null) {
        break missingId;
      }

      id = R.id.platform_fee_message_text;
      TextView platformFeeMessageText = rootView.findViewById(id);
      if (platformFeeMessageText == null) {
        break missingId;
      }

      id = R.id.platform_charges_text;
      TextView platformChargesText = rootView.findViewById(id);
      if (platformChargesText == null) {
        break missingId;
      }

      id = R.id.withdraw_message_text;
      TextView withdrawMessageText = rootView.findViewById(id);
      if (withdrawMessageText == null) {
        break missingId;
      }

      // Reached only after all ten lookups succeed; the root is cast to LinearLayout, so a layout
      // with any other root type throws here.
      return new WithdrawTdsBottomBinding((LinearLayout) rootView, proceedButton, cancelButton,
          tdsMessageText, requestedAmountText, taxableAmountText, tdsDeductedText,
          platformFeeLayout, platformFeeMessageText, platformChargesText, withdrawMessageText);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
