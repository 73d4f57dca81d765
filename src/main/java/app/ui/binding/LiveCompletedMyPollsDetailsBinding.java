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
import androidx.recyclerview.widget.RecyclerView;

import com.brareno.R;

/**
 * Binds live_completed_my_polls_details.
 */
public final class LiveCompletedMyPollsDetailsBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Button sellOrderButton;

  @NonNull
  public final Button cancelPendingBidsButton;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final Button backButton;

  @NonNull
  public final Button headerButton;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView orderTitle;

  @NonNull
  public final TextView closingTimeText;

  @NonNull
  public final TextView matchedRow;

  @NonNull
  public final TextView matchedLabel;

  @NonNull
  public final TextView matchedValue;

  @NonNull
  public final TextView pendingRow;

  @NonNull
  public final TextView pendingLabel;

  @NonNull
  public final TextView pendingValue;

  @NonNull
  public final TextView currentValueRow;

  @NonNull
  public final TextView currentValueLabel;

  @NonNull
  public final TextView investmentRow;

  @NonNull
  public final TextView investmentLabel;

  @NonNull
  public final TextView gainsRow;

  @NonNull
  public final TextView gainsLabel;

  @NonNull
  public final TextView currentValueText;

  @NonNull
  public final TextView investmentValue;

  @NonNull
  public final TextView gainsValue;

  @NonNull
  public final LinearLayout emptyView;

  @NonNull
  public final ProgressBar loader;

  public LiveCompletedMyPollsDetailsBinding(@NonNull LinearLayout rootView,
      @NonNull Button sellOrderButton, @NonNull Button cancelPendingBidsButton,
      @NonNull TextView titleText, @NonNull Button backButton, @NonNull Button headerButton,
      @NonNull RecyclerView recyclerView, @NonNull TextView orderTitle,
      @NonNull TextView closingTimeText, @NonNull TextView matchedRow,
      @NonNull TextView matchedLabel, @NonNull TextView matchedValue, @NonNull TextView pendingRow,
      @NonNull TextView pendingLabel, @NonNull TextView pendingValue,
      @NonNull TextView currentValueRow, @NonNull TextView currentValueLabel,
      @NonNull TextView investmentRow, @NonNull TextView investmentLabel,
      @NonNull TextView gainsRow, @NonNull TextView gainsLabel, @NonNull TextView currentValueText,
      @NonNull TextView investmentValue, @NonNull TextView gainsValue,
      @NonNull LinearLayout emptyView, @NonNull ProgressBar loader) {
    this.rootView = rootView;
    this.sellOrderButton = sellOrderButton;
    this.cancelPendingBidsButton = cancelPendingBidsButton;
    this.titleText = titleText;
    this.backButton = backButton;
    this.headerButton = headerButton;
    this.recyclerView = recyclerView;
    this.orderTitle = orderTitle;
    this.closingTimeText = closingTimeText;
    this.matchedRow = matchedRow;
    this.matchedLabel = matchedLabel;
    this.matchedValue = matchedValue;
    this.pendingRow = pendingRow;
    this.pendingLabel = pendingLabel;
    this.pendingValue = pendingValue;
    this.currentValueRow = currentValueRow;
    this.currentValueLabel = currentValueLabel;
    this.investmentRow = investmentRow;
    this.investmentLabel = investmentLabel;
    this.gainsRow = gainsRow;
    this.gainsLabel = gainsLabel;
    this.currentValueText = currentValueText;
    this.investmentValue = investmentValue;
    this.gainsValue = gainsValue;
    this.emptyView = emptyView;
    this.loader = loader;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveCompletedMyPollsDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveCompletedMyPollsDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.live_completed_my_polls_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveCompletedMyPollsDetailsBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.sell_order_button;
      Button sellOrderButton = rootView.findViewById(id);
      if (sellOrderButton == null) {
        break missingId;
      }

      id = R.id.cancel_pending_bids_button;
      Button cancelPendingBidsButton = rootView.findViewById(id);
      if (cancelPendingBidsButton == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.back_button;
      Button backButton = rootView.findViewById(id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.header_button;
      Button headerButton = rootView.findViewById(id);
      if (headerButton == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.order_title;
      TextView orderTitle = rootView.findViewById(id);
      if (orderTitle == null) {
        break missingId;
      }

      id = R.id.closing_time_text;
      TextView closingTimeText = rootView.findViewById(id);
      if (closingTimeText == null) {
        break missingId;
      }

      id = R.id.matched_row;
      TextView matchedRow = rootView.findViewById(id);
      if (matchedRow == null) {
        break missingId;
      }

      id = R.id.matched_label;
      TextView matchedLabel = rootView.findViewById(id);
      if (matchedLabel == null) {
        break missingId;
      }

      id = R.id.matched_value;
      TextView matchedValue = rootView.findViewById(id);
      if (matchedValue == null) {
        break missingId;
      }

      id = R.id.pending_row;
      TextView pendingRow = rootView.findViewById(id);
      if (pendingRow == null) {
        break missingId;
      }

      id = R.id.pending_label;
      TextView pendingLabel = rootView.findViewById(id);
      if (pendingLabel == null) {
        break missingId;
      }

      id = R.id.pending_value;
      TextView pendingValue = rootView.findViewById(id);
      if (pendingValue == null) {
        break missingId;
      }

      id = R.id.current_value_row;
      TextView currentValueRow = rootView.findViewById(id);
      if (currentValueRow == null) {
        break missingId;
      }

      id = R.id.current_value_label;
      TextView currentValueLabel = rootView.findViewById(id);
      if (currentValueLabel == null) {
        break missingId;
      }

      id = R.id.investment_row;
      TextView investmentRow = rootView.findViewById(id);
      if (investmentRow == null) {
        break missingId;
      }

      id = R.id.investment_label;
      TextView investmentLabel = rootView.findViewById(id);
      if (investmentLabel == null) {
        break missingId;
      }

      id = R.id.gains_row;
      TextView gainsRow = rootView.findViewById(id);
      if (gainsRow == null) {
        break missingId;
      }

      id = R.id.gains_label;
      TextView gainsLabel = rootView.findViewById(id);
      if (gainsLabel == null) {
        break missingId;
      }

      id = R.id.current_value_text;
      TextView currentValueText = rootView.findViewById(id);
      if (currentValueText == null) {
        break missingId;
      }

      id = R.id.investment_value;
      TextView investmentValue = rootView.findViewById(id);
      if (investmentValue == null) {
        break missingId;
      }

      id = R.id.gains_value;
      TextView gainsValue = rootView.findViewById(id);
      if (gainsValue == null) {
        break missingId;
      }

      id = R.id.empty_view;
      LinearLayout emptyView = rootView.findViewById(id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.loader;
      ProgressBar loader = rootView.findViewById(id);
      if (loader == null) {
        break missingId;
      }

      return new LiveCompletedMyPollsDetailsBinding((LinearLayout) rootView, sellOrderButton,
          cancelPendingBidsButton, titleText, backButton, headerButton, recyclerView, orderTitle,
          closingTimeText, matchedRow, matchedLabel, matchedValue, pendingRow, pendingLabel,
          pendingValue, currentValueRow, currentValueLabel, investmentRow, investmentLabel,
          gainsRow, gainsLabel, currentValueText, investmentValue, gainsValue, emptyView, loader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
