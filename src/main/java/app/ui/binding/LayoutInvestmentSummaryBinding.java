/*
 * Holds typed references to the views of layout_investment_summary, bound only to a tree that
 * already exists. bind looks up a FrameLayout and three text views by id in a fixed order and
 * either returns a holder with all four or throws naming the first id not found.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.brareno.R;

/**
 * Binds layout_investment_summary, a layout included by other screens.
 */
public final class LayoutInvestmentSummaryBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * The one child here typed as FrameLayout; bind searches for it as FrameLayout, so the view
   * under fl_gains must be one.
   */
  @NonNull
  public final FrameLayout flGains;

  @NonNull
  public final TextView tvCurrentValue;

  @NonNull
  public final TextView tvGains;

  @NonNull
  public final TextView tvInvested;

  public LayoutInvestmentSummaryBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout flGains, @NonNull TextView tvCurrentValue, @NonNull TextView tvGains,
      @NonNull TextView tvInvested) {
    this.rootView = rootView;
    this.flGains = flGains;
    this.tvCurrentValue = tvCurrentValue;
    this.tvGains = tvGains;
    this.tvInvested = tvInvested;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutInvestmentSummaryBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // fl_gains is searched first, then tv_current_value, tv_gains and tv_invested; a miss at
    // tv_gains leaves id set to tv_gains and skips tv_invested.
    missingId: {
      id = R.id.fl_gains;
      FrameLayout flGains = rootView.findViewById(id);
      if (flGains == null) {
        break missingId;
      }

      id = R.id.tv_current_value;
      TextView tvCurrentValue = rootView.findViewById(id);
      if (tvCurrentValue == null) {
        break missingId;
      }

      id = R.id.tv_gains;
      TextView tvGains = rootView.findViewById(id);
      if (tvGains == null) {
        break missingId;
      }

      id = R.id.tv_invested;
      TextView tvInvested = rootView.findViewById(id);
      if (tvInvested == null) {
        break missingId;
      }

      // The given root must be a LinearLayout or this cast throws ClassCastException.
      return new LayoutInvestmentSummaryBinding((LinearLayout) rootView, flGains, tvCurrentValue,
          tvGains, tvInvested);
    }
    // The failing id becomes its package:id/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
