/*
 * Binds the wallet-info bottom sheet, a ConstraintLayout root holding a close button, a total
 * balance, and bonus, deposit and winnings balance text views with their labels, plus view8.
 * inflate creates the tree detached, adds it to the parent when asked, then calls bind. bind
 * checks eleven ids in order and throws, naming the first one missing. The label text views and
 * two inner layouts are required but not exposed; only the balance values, the close button and
 * view8 are fields.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.brareno.R;
import com.google.android.material.button.MaterialButton;

public final class WalletInfoBottomSheetBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnClose;

  @NonNull
  public final AppCompatTextView totalBalance;

  @NonNull
  public final AppCompatTextView tvBonusBalance;

  @NonNull
  public final AppCompatTextView tvDepositBalance;

  @NonNull
  public final AppCompatTextView tvTotalWinningsBalance;

  /**
   * Typed as a plain View, so a view of any class under the view8 id satisfies bind.
   */
  @NonNull
  public final View view8;

  /**
   * constraintLayout, linearLayoutCompat3, tvBonus, tvDeposit and tvTotalWinnings are accepted but
   * not stored.
   */
  public WalletInfoBottomSheetBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnClose, @NonNull ConstraintLayout constraintLayout,
      @NonNull LinearLayoutCompat linearLayoutCompat3, @NonNull AppCompatTextView totalBalance,
      @NonNull AppCompatTextView tvBonus, @NonNull AppCompatTextView tvBonusBalance,
      @NonNull AppCompatTextView tvDeposit, @NonNull AppCompatTextView tvDepositBalance,
      @NonNull AppCompatTextView tvTotalWinnings,
      @NonNull AppCompatTextView tvTotalWinningsBalance, @NonNull View view8) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.totalBalance = totalBalance;
    this.tvBonusBalance = tvBonusBalance;
    this.tvDepositBalance = tvDepositBalance;
    this.tvTotalWinningsBalance = tvTotalWinningsBalance;
    this.view8 = view8;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WalletInfoBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches directly, so the returned root is always the sheet's own
    // ConstraintLayout.
    View root = inflater.inflate(R.layout.bottom_sheet_wallet_info, parent, false);
    // A true flag requires a non-null parent. The sheet is added before bind, so a bind failure
    // still leaves it in the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WalletInfoBottomSheetBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing id is reported by name.
    int id;
    missingId: {
      id = R.id.btn_close;
      MaterialButton btnClose = rootView.findViewById(id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.constraintLayout;
      // findViewById checks the view it is called on first, so this lookup succeeds if either the
      // root or a descendant carries the constraintLayout id.
      ConstraintLayout constraintLayout = rootView.findViewById(id);
      if (constraintLayout == null) {
        break missingId;
      }

      id = R.id.linearLayoutCompat3;
      LinearLayoutCompat linearLayoutCompat3 = rootView.findViewById(id);
      if (linearLayoutCompat3 == null) {
        break missingId;
      }

      id = R.id.total_balance;
      AppCompatTextView totalBalance = rootView.findViewById(id);
      if (totalBalance == null) {
        break missingId;
      }

      id = R.id.tv_bonus;
      AppCompatTextView tvBonus = rootView.findViewById(id);
      if (tvBonus == null) {
        break missingId;
      }

      id = R.id.tv_bonus_balance;
      AppCompatTextView tvBonusBalance = rootView.findViewById(id);
      if (tvBonusBalance == null) {
        break missingId;
      }

      id = R.id.tv_deposit;
      AppCompatTextView tvDeposit = rootView.findViewById(id);
      if (tvDeposit == null) {
        break missingId;
      }

      id = R.id.tv_deposit_balance;
      AppCompatTextView tvDepositBalance = rootView.findViewById(id);
      if (tvDepositBalance == null) {
        break missingId;
      }

      id = R.id.tv_total_winnings;
      AppCompatTextView tvTotalWinnings = rootView.findViewById(id);
      if (tvTotalWinnings == null) {
        break missingId;
      }

      id = R.id.tv_total_winnings_balance;
      AppCompatTextView tvTotalWinningsBalance = rootView.findViewById(id);
      if (tvTotalWinningsBalance == null) {
        break missingId;
      }

      id = R.id.view8;
      // Only the absence of view8 can fail this step, since any view type is accepted.
      View view8 = rootView.findViewById(id);
      if (view8 == null) {
        break missingId;
      }

      // The root cast happens after all eleven lookups. A root that is not a ConstraintLayout
      // throws ClassCastException, not the missing-id error.
      return new WalletInfoBottomSheetBinding((ConstraintLayout) rootView, btnClose,
          constraintLayout, linearLayoutCompat3, totalBalance, tvBonus, tvBonusBalance, tvDeposit,
          tvDepositBalance, tvTotalWinnings, tvTotalWinningsBalance, view8);
    }
    // Suppose btn_close through tv_deposit are found but tv_deposit_balance is not. Then id equals
    // R.id.tv_deposit_balance and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
