/*
 * Wraps an inflated transfer-card layout and holds direct references to its buttons, text views,
 * inner layout and progress bar. Callers either inflate the layout through one of the two inflate
 * overloads or pass an existing view to bind. bind looks up every child by id and stops at the
 * first one that is absent. It then throws with that id's resource name, so an instance only
 * exists once all nine children have been found.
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
 * Binds transfer_card_ballence_bottom.
 */
public final class TransferCardBallenceBottomBinding {
  /**
   * Same object as the view given to bind, cast to LinearLayout, so the layout's top-level element
   * must be a LinearLayout.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Button closeButton;

  @NonNull
  public final Button transferButton;

  @NonNull
  public final Button cancelButton;

  @NonNull
  public final TextView transferableAmountText;

  @NonNull
  public final TextView netWinningsText;

  @NonNull
  public final TextView tdsDeductedText;

  @NonNull
  public final LinearLayout tdsLayout;

  @NonNull
  public final TextView transferMessageText;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * Only stores the references and does no lookups or checks. The non-null annotations are for
   * tooling and do not stop a null at run time.
   */
  public TransferCardBallenceBottomBinding(@NonNull LinearLayout rootView,
      @NonNull Button closeButton, @NonNull Button transferButton, @NonNull Button cancelButton,
      @NonNull TextView transferableAmountText, @NonNull TextView netWinningsText,
      @NonNull TextView tdsDeductedText, @NonNull LinearLayout tdsLayout,
      @NonNull TextView transferMessageText, @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.transferButton = transferButton;
    this.cancelButton = cancelButton;
    this.transferableAmountText = transferableAmountText;
    this.netWinningsText = netWinningsText;
    this.tdsDeductedText = tdsDeductedText;
    this.tdsLayout = tdsLayout;
    this.transferMessageText = transferMessageText;
    this.progressBar = progressBar;
  }

  @NonNull
  public LinearLayout getRoot() {
    // Returns the view that bind received, which is the one to add to a window or return from a
    // fragment.
    return rootView;
  }

  @NonNull
  public static TransferCardBallenceBottomBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to calling the three-argument overload with no parent, so the root gets no layout
    // params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TransferCardBallenceBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching the view. A non-null parent here only
    // supplies the layout params for the root.
    View root = inflater.inflate(R.layout.transfer_card_ballence_bottom, parent, false);
    if (attachToParent) {
      // A non-null parent is required whenever attachToParent is true, because it is dereferenced
      // here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TransferCardBallenceBottomBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Each step stores its id before searching, so after a break, id names the view that was
    // absent. For example, if close_button is found but transfer_button is not, id holds
    // R.id.transfer_button.
    missingId: {
      id = R.id.close_button;
      Button closeButton = rootView.findViewById(id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.transfer_button;
      Button transferButton = rootView.findViewById(id);
      if (transferButton == null) {
        break missingId;
      }

      id = R.id.cancel_button;
      Button cancelButton = rootView.findViewById(id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.transferable_amount_text;
      TextView transferableAmountText = rootView.findViewById(id);
      if (transferableAmountText == null) {
        break missingId;
      }

      id = R.id.net_winnings_text;
      TextView netWinningsText = rootView.findViewById(id);
      if (netWinningsText == null) {
        break missingId;
      }

      id = R.id.tds_deducted_text;
      TextView tdsDeductedText = rootView.findViewById(id);
      if (tdsDeductedText == null) {
        break missingId;
      }

      id = R.id.tds_layout;
      LinearLayout tdsLayout = rootView.findViewById(id);
      if (tdsLayout == null) {
        break missingId;
      }

      id = R.id.transfer_message_text;
      TextView transferMessageText = rootView.findViewById(id);
      if (transferMessageText == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeeded. The cast throws ClassCastException if the
      // root is not a LinearLayout.
      return new TransferCardBallenceBottomBinding((LinearLayout) rootView, closeButton,
          transferButton, cancelButton, transferableAmountText, netWinningsText, tdsDeductedText,
          tdsLayout, transferMessageText, progressBar);
    }
    // Turns the numeric id into its full resource name for the message. This throws
    // Resources.NotFoundException if the id is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
