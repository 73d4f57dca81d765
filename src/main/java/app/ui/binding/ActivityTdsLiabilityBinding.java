/*
 * Exposes the views of the activity_tds_liability layout as public final fields: a RelativeLayout
 * root, one LinearLayout and nine TextViews, so callers can read or fill them without doing their
 * own lookups. Both inflate overloads build the tree from the layout resource and hand its root to
 * bind. bind searches for each required child by id in a fixed order and either builds the binding
 * or throws, naming the first id it could not find. bind can also be called on its own for a tree
 * that is already inflated.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.brareno.R;

/**
 * Binds activity_tds_liability.
 */
public final class ActivityTdsLiabilityBinding {
  /**
   * The view handed to bind itself, not a child found by id; getRoot returns it, and it is the
   * view that the three-argument inflate adds to the parent.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final TextView totalCashDepositText;

  @NonNull
  public final TextView standingDepositBalanceText;

  @NonNull
  public final TextView totalWithdrawalsText;

  @NonNull
  public final TextView currentWithdrawableBalanceText;

  @NonNull
  public final TextView netWinningsText;

  @NonNull
  public final TextView totalTdsLiabilityText;

  @NonNull
  public final TextView tdsPaidText;

  @NonNull
  public final TextView tdsFreeWithdrawableBalanceText;

  @NonNull
  public final TextView tdsLiabilityRemainingText;

  public ActivityTdsLiabilityBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout contentLayout, @NonNull TextView totalCashDepositText,
      @NonNull TextView standingDepositBalanceText, @NonNull TextView totalWithdrawalsText,
      @NonNull TextView currentWithdrawableBalanceText, @NonNull TextView netWinningsText,
      @NonNull TextView totalTdsLiabilityText, @NonNull TextView tdsPaidText,
      @NonNull TextView tdsFreeWithdrawableBalanceText, @NonNull TextView tdsLiabilityRemainingText) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.totalCashDepositText = totalCashDepositText;
    this.standingDepositBalanceText = standingDepositBalanceText;
    this.totalWithdrawalsText = totalWithdrawalsText;
    this.currentWithdrawableBalanceText = currentWithdrawableBalanceText;
    this.netWinningsText = netWinningsText;
    this.totalTdsLiabilityText = totalTdsLiabilityText;
    this.tdsPaidText = tdsPaidText;
    this.tdsFreeWithdrawableBalanceText = tdsFreeWithdrawableBalanceText;
    this.tdsLiabilityRemainingText = tdsLiabilityRemainingText;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTdsLiabilityBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent means the inflater has no container to build layout params from, so layout
    // attributes set on the root in the XML are dropped until a caller adds the view to some
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTdsLiabilityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets false and attaching is done by hand afterwards, so the inflater still uses
    // parent to build the root's layout params and always returns the inflated root rather than
    // the parent; when attachToParent is true, parent must be non-null or addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.activity_tds_liability, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTdsLiabilityBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Lookups run in field order, so when several views are missing only the earliest is reported:
    // with both content_layout and tds_paid_text absent, the exception names content_layout.
    missingId: {
      id = R.id.content_layout;
      // findViewById checks rootView and then its descendants, so a view nested anywhere in the
      // tree satisfies the lookup; a view that has this id but is of another type makes the
      // assignment throw ClassCastException.
      LinearLayout contentLayout = rootView.findViewById(id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.total_cash_deposit_text;
      TextView totalCashDepositText = rootView.findViewById(id);
      if (totalCashDepositText == null) {
        break missingId;
      }

      id = R.id.standing_deposit_balance_text;
      TextView standingDepositBalanceText = rootView.findViewById(id);
      if (standingDepositBalanceText == null) {
        break missingId;
      }

      id = R.id.total_withdrawals_text;
      TextView totalWithdrawalsText = rootView.findViewById(id);
      if (totalWithdrawalsText == null) {
        break missingId;
      }

      id = R.id.current_withdrawable_balance_text;
      TextView currentWithdrawableBalanceText = rootView.findViewById(id);
      if (currentWithdrawableBalanceText == null) {
        break missingId;
      }

      id = R.id.net_winnings_text;
      TextView netWinningsText = rootView.findViewById(id);
      if (netWinningsText == null) {
        break missingId;
      }

      id = R.id.total_tds_liability_text;
      TextView totalTdsLiabilityText = rootView.findViewById(id);
      if (totalTdsLiabilityText == null) {
        break missingId;
      }

      id = R.id.tds_paid_text;
      TextView tdsPaidText = rootView.findViewById(id);
      if (tdsPaidText == null) {
        break missingId;
      }

      id = R.id.tds_free_withdrawable_balance_text;
      TextView tdsFreeWithdrawableBalanceText = rootView.findViewById(id);
      if (tdsFreeWithdrawableBalanceText == null) {
        break missingId;
      }

      id = R.id.tds_liability_remaining_text;
      TextView tdsLiabilityRemainingText = rootView.findViewById(id);
      if (tdsLiabilityRemainingText == null) {
        break missingId;
      }

      // Reached only when all ten lookups found a view; rootView is cast to RelativeLayout here,
      // so a root of another type fails with ClassCastException only after all the searches have
      // run.
      return new ActivityTdsLiabilityBinding((RelativeLayout) rootView, contentLayout,
          totalCashDepositText, standingDepositBalanceText, totalWithdrawalsText,
          currentWithdrawableBalanceText, netWinningsText, totalTdsLiabilityText, tdsPaidText,
          tdsFreeWithdrawableBalanceText, tdsLiabilityRemainingText);
    }
    // Turns the numeric id into its resource name, so a missing total_withdrawals_text gives a
    // message ending in :id/total_withdrawals_text instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
