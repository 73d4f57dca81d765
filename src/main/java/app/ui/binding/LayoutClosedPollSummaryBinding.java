/*
 * Holds typed references to the views of layout_closed_poll_summary for a view tree that already
 * exists. There is no inflate method, so a caller must pass the root of this layout, already in
 * the hierarchy, to bind. bind searches seven children by id in a fixed order, from the header and
 * info containers to the value and label text views, and builds the holder only when all are
 * present. A missing child ends the search at once and throws with that child's resource name.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.brareno.R;

/**
 * Binds layout_closed_poll_summary, a layout included by other screens.
 */
public final class LayoutClosedPollSummaryBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout headerLayout;

  @NonNull
  public final LinearLayout infoLayout;

  @NonNull
  public final TextView gainsValue;

  @NonNull
  public final TextView investedValue;

  @NonNull
  public final TextView wonValue;

  @NonNull
  public final TextView labelReturns;

  @NonNull
  public final TextView labelWinning;

  /**
   * Takes already-found views and stores them as given; bind is the path that checks each one
   * exists first.
   */
  public LayoutClosedPollSummaryBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout headerLayout, @NonNull LinearLayout infoLayout,
      @NonNull TextView gainsValue, @NonNull TextView investedValue, @NonNull TextView wonValue,
      @NonNull TextView labelReturns, @NonNull TextView labelWinning) {
    this.rootView = rootView;
    this.headerLayout = headerLayout;
    this.infoLayout = infoLayout;
    this.gainsValue = gainsValue;
    this.investedValue = investedValue;
    this.wonValue = wonValue;
    this.labelReturns = labelReturns;
    this.labelWinning = labelWinning;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * rootView must be the root of this layout, not a parent of it: the children are searched inside
   * its subtree, and the root itself is cast to LinearLayout.
   */
  @NonNull
  public static LayoutClosedPollSummaryBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // The search order is header_layout, info_layout, gains_value, invested_value, won_value,
    // label_returns, label_winning; with won_value missing, id ends as won_value and the two
    // labels are never looked up.
    missingId: {
      id = R.id.header_layout;
      LinearLayout headerLayout = rootView.findViewById(id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.info_layout;
      LinearLayout infoLayout = rootView.findViewById(id);
      if (infoLayout == null) {
        break missingId;
      }

      id = R.id.gains_value;
      TextView gainsValue = rootView.findViewById(id);
      if (gainsValue == null) {
        break missingId;
      }

      id = R.id.invested_value;
      TextView investedValue = rootView.findViewById(id);
      if (investedValue == null) {
        break missingId;
      }

      id = R.id.won_value;
      TextView wonValue = rootView.findViewById(id);
      if (wonValue == null) {
        break missingId;
      }

      id = R.id.label_returns;
      TextView labelReturns = rootView.findViewById(id);
      if (labelReturns == null) {
        break missingId;
      }

      id = R.id.label_winning;
      TextView labelWinning = rootView.findViewById(id);
      if (labelWinning == null) {
        break missingId;
      }

      // A root that is not a LinearLayout makes this cast throw ClassCastException even after
      // every child was found.
      return new LayoutClosedPollSummaryBinding((LinearLayout) rootView, headerLayout, infoLayout,
          gainsValue, investedValue, wonValue, labelReturns, labelWinning);
    }
    // The failing id is turned into its package:id/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
