/*
 * Holds typed references to the three text views of layout_live_poll_summary, bound to a tree that
 * already exists. bind looks each one up by id in a fixed order and builds the holder only when
 * all are found, throwing otherwise with the first id it could not find.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.brareno.R;

/**
 * Binds layout_live_poll_summary, a layout included by other screens.
 */
public final class LayoutLivePollSummaryBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView investedText;

  @NonNull
  public final TextView profitLossText;

  @NonNull
  public final TextView returnsText;

  public LayoutLivePollSummaryBinding(@NonNull LinearLayout rootView,
      @NonNull TextView investedText, @NonNull TextView profitLossText,
      @NonNull TextView returnsText) {
    this.rootView = rootView;
    this.investedText = investedText;
    this.profitLossText = profitLossText;
    this.returnsText = returnsText;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Searches inside rootView's own subtree, so the same ids used in other layouts do not clash as
   * long as the right root is passed.
   */
  @NonNull
  public static LayoutLivePollSummaryBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Order is invested_text, profit_loss_text, returns_text; if the first two are both absent,
    // only invested_text is reported.
    missingId: {
      id = R.id.invested_text;
      TextView investedText = rootView.findViewById(id);
      if (investedText == null) {
        break missingId;
      }

      id = R.id.profit_loss_text;
      TextView profitLossText = rootView.findViewById(id);
      if (profitLossText == null) {
        break missingId;
      }

      id = R.id.returns_text;
      TextView returnsText = rootView.findViewById(id);
      if (returnsText == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails this cast with ClassCastException.
      return new LayoutLivePollSummaryBinding((LinearLayout) rootView, investedText, profitLossText,
          returnsText);
    }
    // Turns the failing numeric id into package:id/name text for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
