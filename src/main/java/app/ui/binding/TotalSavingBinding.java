/*
 * Wraps an inflated total_saving tree as final references to its root LinearLayout, four TextViews
 * and five Buttons. The inflate overloads build the tree and hand it to bind. bind resolves the
 * nine ids in order and either constructs the wrapper or throws, naming the first id it could not
 * find; no view state is changed along the way.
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
 * Binds total_saving.
 */
public final class TotalSavingBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView gstAmountText;

  @NonNull
  public final TextView totalSavingText;

  @NonNull
  public final TextView gatewayChargesText;

  @NonNull
  public final TextView totalDepositText;

  @NonNull
  public final Button backButton;

  @NonNull
  public final Button gstInfoButton;

  @NonNull
  public final Button gatewayInfoButton;

  @NonNull
  public final Button staticContentButton;

  @NonNull
  public final Button contactUsButton;

  /**
   * Arguments are taken by position and stored unchecked. To the compiler the four TextViews are
   * interchangeable, and so are the five Buttons. Reordering, say, backButton and contactUsButton
   * in the call in bind would compile and silently swap what the fields refer to.
   */
  public TotalSavingBinding(@NonNull LinearLayout rootView, @NonNull TextView gstAmountText,
      @NonNull TextView totalSavingText, @NonNull TextView gatewayChargesText,
      @NonNull TextView totalDepositText, @NonNull Button backButton, @NonNull Button gstInfoButton,
      @NonNull Button gatewayInfoButton, @NonNull Button staticContentButton,
      @NonNull Button contactUsButton) {
    this.rootView = rootView;
    this.gstAmountText = gstAmountText;
    this.totalSavingText = totalSavingText;
    this.gatewayChargesText = gatewayChargesText;
    this.totalDepositText = totalDepositText;
    this.backButton = backButton;
    this.gstInfoButton = gstInfoButton;
    this.gatewayInfoButton = gatewayInfoButton;
    this.staticContentButton = staticContentButton;
    this.contactUsButton = contactUsButton;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TotalSavingBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, no layout params are derived for the root and it is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TotalSavingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached and then attaches with addView, so attachToParent true with a null
    // parent throws at that call.
    View root = inflater.inflate(R.layout.total_saving, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TotalSavingBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Every id is required; the block is left with id set to the first failed lookup. Example: if
    // gateway_info_button and contact_us_button are both absent, the message reports
    // gateway_info_button, since it is checked first.
    missingId: {
      id = R.id.gst_amount_text;
      TextView gstAmountText = rootView.findViewById(id);
      if (gstAmountText == null) {
        break missingId;
      }

      id = R.id.total_saving_text;
      TextView totalSavingText = rootView.findViewById(id);
      if (totalSavingText == null) {
        break missingId;
      }

      id = R.id.gateway_charges_text;
      TextView gatewayChargesText = rootView.findViewById(id);
      if (gatewayChargesText == null) {
        break missingId;
      }

      id = R.id.total_deposit_text;
      TextView totalDepositText = rootView.findViewById(id);
      if (totalDepositText == null) {
        break missingId;
      }

      id = R.id.back_button;
      // findViewById returns whatever view carries the id; if that view is not a Button, the
      // assignment throws ClassCastException rather than reaching the null check.
      Button backButton = rootView.findViewById(id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.gst_info_button;
      Button gstInfoButton = rootView.findViewById(id);
      if (gstInfoButton == null) {
        break missingId;
      }

      id = R.id.gateway_info_button;
      Button gatewayInfoButton = rootView.findViewById(id);
      if (gatewayInfoButton == null) {
        break missingId;
      }

      id = R.id.static_content_button;
      Button staticContentButton = rootView.findViewById(id);
      if (staticContentButton == null) {
        break missingId;
      }

      id = R.id.contact_us_button;
      Button contactUsButton = rootView.findViewById(id);
      if (contactUsButton == null) {
        break missingId;
      }

      return new TotalSavingBinding((LinearLayout) rootView, gstAmountText, totalSavingText,
          gatewayChargesText, totalDepositText, backButton, gstInfoButton, gatewayInfoButton,
          staticContentButton, contactUsButton);
    }
    // Turns the numeric id into its package:type/entry resource name so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
