/*
 * Binds the bottom_fragment_place_bid layout, whose root is a LinearLayout holding price and
 * contest steppers, submit and withdraw buttons, a yes/no label, balance and winnings texts and
 * two editable fields. bind looks up 31 child views in a fixed order and requires all of them. It
 * hands them positionally to the constructor, which keeps 20 of them plus the root in fields. A
 * missing view stops bind with a NullPointerException naming the first id not found, so a returned
 * instance never holds null fields.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Barrier;

import com.brareno.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;

public final class PlaceBidBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppCompatImageButton btnDecreaseContest;

  @NonNull
  public final AppCompatImageButton btnDecreasePrice;

  @NonNull
  public final AppCompatImageButton btnIncreaseContest;

  @NonNull
  public final AppCompatImageButton btnIncreasePrice;

  @NonNull
  public final MaterialButton btnSubmit;

  @NonNull
  public final MaterialButton btnWithdraw;

  /**
   * Filled from the btn_yes_no id, which is a text view here rather than a button.
   */
  @NonNull
  public final AppCompatTextView yesNoButton;

  @NonNull
  public final AppCompatTextView changeOpinion;

  @NonNull
  public final ImageView closeIcon;

  @NonNull
  public final ShapeableImageView poolImage;

  /**
   * Filled from the tv_balance id.
   */
  @NonNull
  public final AppCompatTextView balance;

  /**
   * Editable fields despite the tv prefix, filled from tv_current_contest and tv_current_price.
   */
  @NonNull
  public final AppCompatEditText tvCurrentContest;

  @NonNull
  public final AppCompatEditText tvCurrentPrice;

  @NonNull
  public final MaterialTextView detail;

  @NonNull
  public final AppCompatTextView investmentSub;

  @NonNull
  public final AppCompatTextView lowBalanceMsg;

  @NonNull
  public final AppCompatTextView rakeInfo;

  @NonNull
  public final AppCompatTextView winningsSub;

  @NonNull
  public final View view3;

  /**
   * Filled from tv_investment through the tvInvestment parameter.
   */
  @NonNull
  public final AppCompatTextView investment;

  /**
   * Many parameters share the type AppCompatTextView, so swapping two arguments still compiles but
   * binds the wrong views; the argument order in bind must match this list exactly.
   */
  public PlaceBidBinding(@NonNull LinearLayout rootView, @NonNull Barrier barrier,
      @NonNull AppCompatImageButton btnDecreaseContest,
      @NonNull AppCompatImageButton btnDecresePrice,
      @NonNull AppCompatImageButton btnIncreaseContest,
      @NonNull AppCompatImageButton btnIncreasePrice, @NonNull MaterialButton btnSubmit,
      @NonNull MaterialButton btnWithdraw, @NonNull AppCompatTextView btnYesNo,
      @NonNull CardView cardView, @NonNull AppCompatTextView changeOpinion,
      @NonNull ImageView closeIcon, @NonNull ShapeableImageView poolImage,
      @NonNull LinearLayoutCompat llLowBalance, @NonNull LinearLayoutCompat llRoot,
      @NonNull RelativeLayout llTop, @NonNull AppCompatTextView balance,
      @NonNull AppCompatEditText currentContest, @NonNull AppCompatEditText currentPrice,
      @NonNull MaterialTextView detail, @NonNull AppCompatTextView tvInvestment,
      @NonNull AppCompatTextView investmentSub,
      @NonNull AppCompatTextView lowBalanceMsg, @NonNull AppCompatTextView rakeInfo,
      @NonNull AppCompatTextView selectContest,
      @NonNull AppCompatTextView selectContestTitle, @NonNull AppCompatTextView selectPrice,
      @NonNull AppCompatTextView selectPriceTitle, @NonNull AppCompatTextView title,
      @NonNull AppCompatTextView winnings, @NonNull AppCompatTextView winningsSub,
      @NonNull View view3) {
    this.rootView = rootView;
    this.btnDecreaseContest = btnDecreaseContest;
    // Parameter btnDecresePrice is stored as btnDecreasePrice, btnYesNo as yesNoButton,
    // currentContest and currentPrice as the tv fields, and tvInvestment as investment.
    this.btnDecreasePrice = btnDecresePrice;
    this.btnIncreaseContest = btnIncreaseContest;
    this.btnIncreasePrice = btnIncreasePrice;
    this.btnSubmit = btnSubmit;
    this.btnWithdraw = btnWithdraw;
    this.yesNoButton = btnYesNo;
    this.changeOpinion = changeOpinion;
    this.closeIcon = closeIcon;
    this.poolImage = poolImage;
    this.balance = balance;
    this.tvCurrentContest = currentContest;
    this.tvCurrentPrice = currentPrice;
    this.detail = detail;
    this.investmentSub = investmentSub;
    this.lowBalanceMsg = lowBalanceMsg;
    this.rakeInfo = rakeInfo;
    this.winningsSub = winningsSub;
    this.investment = tvInvestment;
    this.view3 = view3;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlaceBidBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent gives layout params without attaching; the explicit addView below needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.bottom_fragment_place_bid, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlaceBidBinding bind(@NonNull View rootView) {
    int id;
    // The 31 lookups run in the order written; the first null breaks out with id still set to that
    // lookup's id, so only the earliest missing view is reported.
    missingId: {
      // A ConstraintLayout Barrier is itself a View, so findViewById can locate it like any
      // widget.
      id = R.id.barrier;
      Barrier barrier = rootView.findViewById(id);
      if (barrier == null) {
        break missingId;
      }

      // The resource ids spell "decrese", so any rename must change the layout and these
      // references together.
      id = R.id.btn_decrese_contest;
      AppCompatImageButton btnDecreaseContest = rootView.findViewById(id);
      if (btnDecreaseContest == null) {
        break missingId;
      }

      id = R.id.btn_decrese_price;
      AppCompatImageButton btnDecresePrice = rootView.findViewById(id);
      if (btnDecresePrice == null) {
        break missingId;
      }

      id = R.id.btn_increase_contest;
      AppCompatImageButton btnIncreaseContest = rootView.findViewById(id);
      if (btnIncreaseContest == null) {
        break missingId;
      }

      id = R.id.btn_increase_price;
      AppCompatImageButton btnIncreasePrice = rootView.findViewById(id);
      if (btnIncreasePrice == null) {
        break missingId;
      }

      id = R.id.btn_submit;
      MaterialButton btnSubmit = rootView.findViewById(id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.btn_withdraw;
      MaterialButton btnWithdraw = rootView.findViewById(id);
      if (btnWithdraw == null) {
        break missingId;
      }

      // Read as AppCompatTextView; a real button class at this id in the layout would fail the
      // cast with ClassCastException.
      id = R.id.btn_yes_no;
      AppCompatTextView btnYesNo = rootView.findViewById(id);
      if (btnYesNo == null) {
        break missingId;
      }

      id = R.id.card_view;
      CardView cardView = rootView.findViewById(id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.change_opinion;
      AppCompatTextView changeOpinion = rootView.findViewById(id);
      if (changeOpinion == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView closeIcon = rootView.findViewById(id);
      if (closeIcon == null) {
        break missingId;
      }

      id = R.id.iv_pool_image;
      ShapeableImageView poolImage = rootView.findViewById(id);
      if (poolImage == null) {
        break missingId;
      }

      id = R.id.ll_low_balance;
      LinearLayoutCompat llLowBalance = rootView.findViewById(id);
      if (llLowBalance == null) {
        break missingId;
      }

      id = R.id.ll_root;
      LinearLayoutCompat llRoot = rootView.findViewById(id);
      if (llRoot == null) {
        break missingId;
      }

      id = R.id.ll_top;
      RelativeLayout llTop = rootView.findViewById(id);
      if (llTop == null) {
        break missingId;
      }

      id = R.id.tv_balance;
      AppCompatTextView balance = rootView.findViewById(id);
      if (balance == null) {
        break missingId;
      }

      // Both current-value ids must be EditText-compatible views, because they are read as
      // AppCompatEditText.
      id = R.id.tv_current_contest;
      AppCompatEditText currentContest = rootView.findViewById(id);
      if (currentContest == null) {
        break missingId;
      }

      id = R.id.tv_current_price;
      AppCompatEditText currentPrice = rootView.findViewById(id);
      if (currentPrice == null) {
        break missingId;
      }

      id = R.id.tv_detail;
      MaterialTextView detail = rootView.findViewById(id);
      if (detail == null) {
        break missingId;
      }

      id = R.id.tv_investment;
      AppCompatTextView tvInvestment = rootView.findViewById(id);
      if (tvInvestment == null) {
        break missingId;
      }

      id = R.id.tv_investment_sub;
      AppCompatTextView investmentSub = rootView.findViewById(id);
      if (investmentSub == null) {
        break missingId;
      }

      id = R.id.tv_low_balance_msg;
      AppCompatTextView lowBalanceMsg = rootView.findViewById(id);
      if (lowBalanceMsg == null) {
        break missingId;
      }

      id = R.id.tv_rake_info;
      AppCompatTextView rakeInfo = rootView.findViewById(id);
      if (rakeInfo == null) {
        break missingId;
      }

      id = R.id.tv_select_contest;
      AppCompatTextView selectContest = rootView.findViewById(id);
      if (selectContest == null) {
        break missingId;
      }

      id = R.id.tv_select_contest_title;
      AppCompatTextView selectContestTitle = rootView.findViewById(id);
      if (selectContestTitle == null) {
        break missingId;
      }

      id = R.id.tv_select_price;
      AppCompatTextView selectPrice = rootView.findViewById(id);
      if (selectPrice == null) {
        break missingId;
      }

      id = R.id.tv_select_price_title;
      AppCompatTextView selectPriceTitle = rootView.findViewById(id);
      if (selectPriceTitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_winnings;
      AppCompatTextView winnings = rootView.findViewById(id);
      if (winnings == null) {
        break missingId;
      }

      id = R.id.tv_winnings_sub;
      AppCompatTextView winningsSub = rootView.findViewById(id);
      if (winningsSub == null) {
        break missingId;
      }

      // Any view class at view3 is accepted because it is read as plain View.
      id = R.id.view3;
      View view3 = rootView.findViewById(id);
      if (view3 == null) {
        break missingId;
      }

      // All 31 lookups succeeded; the root cast throws ClassCastException if the root is not a
      // LinearLayout, and the arguments go in constructor order.
      return new PlaceBidBinding((LinearLayout) rootView, barrier, btnDecreaseContest,
          btnDecresePrice, btnIncreaseContest, btnIncreasePrice, btnSubmit, btnWithdraw, btnYesNo,
          cardView, changeOpinion, closeIcon, poolImage, llLowBalance, llRoot, llTop, balance,
          currentContest, currentPrice, detail, tvInvestment, investmentSub,
          lowBalanceMsg, rakeInfo, selectContest, selectContestTitle, selectPrice,
          selectPriceTitle, title, winnings, winningsSub, view3);
    }
    // Resolves the failing id to its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
