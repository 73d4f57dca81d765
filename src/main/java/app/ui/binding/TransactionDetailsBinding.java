/*
 * Wraps one inflated transaction_details tree as a flat set of final references: the root
 * LinearLayout plus every child the code names, from TextViews and ImageViews to nested
 * LinearLayout and ConstraintLayout containers, a ProgressBar and plain Views. Both inflate
 * overloads produce the tree and pass it to bind, which looks up each id against the root in a
 * fixed order. If all are found, one constructor call copies them into fields. At the first absent
 * id it stops and throws a NullPointerException naming that id, so a binding either holds every
 * view or does not exist.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.brareno.R;

/**
 * Binds transaction_details.
 */
public final class TransactionDetailsBinding {
  /**
   * The view handed to bind, cast to LinearLayout. Every other field was found by searching this
   * view and its descendants, so all of them sit in its tree, and getRoot returns this exact
   * reference.
   */
  @NonNull
  public final LinearLayout rootView;

  /**
   * Checked first in bind, so a layout without ll_back is always reported as missing ll_back,
   * whatever else it lacks.
   */
  @NonNull
  public final LinearLayout llBack;

  /**
   * Bound from tv_transaction_id_copy, a different view from tvTransactionId; writing to one does
   * not update the other.
   */
  @NonNull
  public final TextView tvTransactionIdCopy;

  @NonNull
  public final TextView tvContactUs;

  /**
   * Declared as ImageView, so whatever the layout puts at image_button_download must be an
   * ImageView or a subclass. A different class makes the lookup throw ClassCastException instead
   * of reaching the null check.
   */
  @NonNull
  public final ImageView imageButtonDownload;

  /**
   * Typed as ProgressBar. Every other ll-prefixed field is a LinearLayout except
   * llWinningArcadeTotalAmount, which is a TextView. Only ProgressBar and View methods can be
   * called on this one.
   */
  @NonNull
  public final ProgressBar llLoader;

  @NonNull
  public final TextView tvTransactionMsg;

  @NonNull
  public final TextView tvTransactionDate;

  /**
   * From here down, lookups do not depend on nesting. bind searches the whole tree from the root,
   * so a view keeps its field if the layout moves it into another container, as long as its id
   * stays.
   */
  @NonNull
  public final LinearLayout llDfsContest;

  /**
   * tvDebit and tvDebitBonusN1 come from different ids and are set independently.
   */
  @NonNull
  public final TextView tvDebit;

  @NonNull
  public final ImageView imageType;

  @NonNull
  public final TextView tvTransactionAmount;

  @NonNull
  public final TextView tvTransactionId;

  /**
   * The container and its text, tvTds, are separate fields, so showing or hiding the group and
   * setting its value are calls on different views.
   */
  @NonNull
  public final LinearLayout llTds;

  @NonNull
  public final TextView tvTds;

  @NonNull
  public final TextView tvWinning;

  @NonNull
  public final TextView tvUnused;

  @NonNull
  public final TextView tvBonus;

  @NonNull
  public final TextView tvTotal;

  /**
   * Three parallel sets of match views follow: this one, the predictor set from llPredictorMatch
   * and the player-stock set from llPlayerStock. Each uses its own ids, so writing to one set's
   * name, time or flag fields never touches the other two.
   */
  @NonNull
  public final LinearLayout llDfsMatch;

  /**
   * llDfsMatch and llMatch are looked up independently; bind does not check that one contains the
   * other.
   */
  @NonNull
  public final LinearLayout llMatch;

  @NonNull
  public final ConstraintLayout clMatchDetails;

  @NonNull
  public final TextView tvMatchName;

  @NonNull
  public final TextView tvMatchTime;

  /**
   * Not the same view as ivPredictorTeamOneFlag, ivPlayerStockTeamOneFlag or ivTeamFlag; each is
   * bound from its own id.
   */
  @NonNull
  public final ImageView ivTeamOneFlag;

  @NonNull
  public final ImageView ivTeamTwoFlag;

  @NonNull
  public final ImageView ivTeamVs;

  @NonNull
  public final TextView tvSeriesName;

  @NonNull
  public final TextView tvSportsName;

  /**
   * Typed as plain View, so the layout may use any view class at view_bottom_line and the lookup
   * still succeeds; only View members are reachable through this field. The same holds for
   * viewPredictorBottomLine, viewBottomDepositCode and viewLeftContent.
   */
  @NonNull
  public final View viewBottomLine;

  @NonNull
  public final TextView tvContestName;

  @NonNull
  public final TextView tvContestCode;

  /**
   * tvBonus, tvBonusAmount and tvBonusTotal are three separate views bound from three ids.
   */
  @NonNull
  public final TextView tvBonusAmount;

  @NonNull
  public final TextView tvPrizePool;

  @NonNull
  public final TextView tvContestWinning;

  @NonNull
  public final TextView tvWinnerFrom;

  /**
   * ConstraintLayout fields need the androidx ConstraintLayout class at runtime. The layout's view
   * at each such id must be that class or a subclass, or bind throws ClassCastException.
   */
  @NonNull
  public final ConstraintLayout clContestCode;

  /**
   * Predictor set: its match header mirrors the fields above under predictor ids, followed by
   * question, event and order fields up to clPredictor.
   */
  @NonNull
  public final LinearLayout llPredictorMatch;

  @NonNull
  public final LinearLayout llPredictorMatchInfo;

  @NonNull
  public final ConstraintLayout clPredictorMatchDetails;

  @NonNull
  public final View viewPredictorBottomLine;

  @NonNull
  public final TextView tvPredictorMatchName;

  @NonNull
  public final TextView tvPredictorMatchTime;

  @NonNull
  public final ImageView ivPredictorTeamVs;

  @NonNull
  public final ImageView ivPredictorTeamOneFlag;

  @NonNull
  public final ImageView ivPredictorTeamTwoFlag;

  @NonNull
  public final TextView tvSeason;

  @NonNull
  public final TextView tvPredictorSeriesName;

  /**
   * Five numbered fields rather than an array. Adding another means a new field, constructor
   * parameter, assignment, lookup and argument in the bind call, with the parameter and the
   * argument placed at matching positions.
   */
  @NonNull
  public final TextView tvQue1;

  @NonNull
  public final TextView tvQue2;

  @NonNull
  public final TextView tvQue3;

  @NonNull
  public final TextView tvQue4;

  @NonNull
  public final TextView tvQue5;

  @NonNull
  public final TextView tvPredictorEventTag;

  @NonNull
  public final TextView tvBoosterEventCode;

  @NonNull
  public final TextView tvOrderId;

  /**
   * The field name follows the id tva_buy_price exactly. Renaming the id in the layout means
   * changing this field, its parameter, its assignment and its lookup together, or
   * R.id.tva_buy_price no longer compiles.
   */
  @NonNull
  public final TextView tvaBuyPrice;

  @NonNull
  public final ConstraintLayout clBuyPrice;

  @NonNull
  public final TextView tvOrderAmount;

  @NonNull
  public final TextView tvAmountText;

  /**
   * Like tvaBuyPrice, its name tracks its id, here tvorder_quantity, and must change with it.
   */
  @NonNull
  public final TextView tvorderQuantity;

  @NonNull
  public final ConstraintLayout clOrderQuantity;

  /**
   * Its lookup closes the predictor lookups in bind; the player-stock lookups that follow run only
   * after it is found.
   */
  @NonNull
  public final ConstraintLayout clPredictor;

  /**
   * Player-stock group: its own match header views, player details and order fields, all bound
   * from ids distinct from the other two match sets.
   */
  @NonNull
  public final LinearLayout llPlayerStock;

  @NonNull
  public final TextView tvPlayerStockMatchName;

  @NonNull
  public final TextView tvPlayerStockMatchTime;

  @NonNull
  public final ImageView ivPlayerStockTeamOneFlag;

  @NonNull
  public final ImageView ivPlayerStockTeamTwoFlag;

  @NonNull
  public final ImageView ivPlayerStockTeamVs;

  @NonNull
  public final LinearLayout llPlayerStockMatch;

  @NonNull
  public final ConstraintLayout clPlayerStockPlayerDetails;

  /**
   * ImageViews such as ivPlayerImage get no content here; this class only hands out the
   * references.
   */
  @NonNull
  public final TextView tvPlayerName;

  @NonNull
  public final ImageView ivPlayerImage;

  @NonNull
  public final TextView tvPlayerTeam;

  /**
   * Bound from iv_team_flag, separate from the per-team flags in each match set.
   */
  @NonNull
  public final ImageView ivTeamFlag;

  @NonNull
  public final TextView tvPlayerRole;

  @NonNull
  public final ImageView imageViewRole;

  @NonNull
  public final ConstraintLayout clPlayerTeamDetails;

  /**
   * tvPlayerStockOrderId is a separate view from the predictor set's tvOrderId.
   */
  @NonNull
  public final TextView tvPlayerStockOrderId;

  @NonNull
  public final TextView tvPlayerStockLongOrSort;

  @NonNull
  public final ConstraintLayout clPlayerStockType;

  @NonNull
  public final TextView tvPlayerStockQuantity;

  @NonNull
  public final TextView tvPlayerStockAmountText;

  @NonNull
  public final TextView tvPlayerStockInvestment;

  @NonNull
  public final TextView tvPlayerStockCharges;

  /**
   * llTransactionMethod and tvTransactionMethod, like llDepositCode and tvDepositCode, split a
   * container from its text, so visibility and content are set on different references.
   */
  @NonNull
  public final LinearLayout llTransactionMethod;

  @NonNull
  public final TextView tvTransactionMethod;

  @NonNull
  public final LinearLayout llDepositCode;

  @NonNull
  public final View viewBottomDepositCode;

  @NonNull
  public final TextView tvDepositCode;

  /**
   * llWinningArcade, llWalletArcade, llCash, llTodayWallet and llTodaysBonus are LinearLayouts;
   * the remaining fields from here on are TextViews or plain Views.
   */
  @NonNull
  public final LinearLayout llWinningArcade;

  @NonNull
  public final TextView tvWalletArcade;

  @NonNull
  public final TextView tvWinningArcade;

  /**
   * A TextView although its name carries the ll prefix, matching the id
   * ll_winning_arcade_total_amount; it cannot be used as a container.
   */
  @NonNull
  public final TextView llWinningArcadeTotalAmount;

  @NonNull
  public final LinearLayout llWalletArcade;

  @NonNull
  public final LinearLayout llCash;

  @NonNull
  public final LinearLayout llTodayWallet;

  @NonNull
  public final TextView tvcontentLeft;

  @NonNull
  public final View viewLeftContent;

  @NonNull
  public final TextView tvWinningArcadeTotal;

  @NonNull
  public final TextView tvWalletArcadeTotal;

  @NonNull
  public final TextView tvBonusTotal;

  @NonNull
  public final TextView tvCashAndBonusAmount;

  @NonNull
  public final LinearLayout llTodaysBonus;

  /**
   * Checked last in bind, so it is named in the error only when every earlier id resolved.
   */
  @NonNull
  public final TextView tvDebitBonusN1;

  /**
   * Takes every view by position and stores it unchecked. The NonNull annotations are lint hints;
   * bind is what guarantees none is null. Many neighbouring parameters share a type, so exchanging
   * two TextView or LinearLayout arguments here or in bind's call compiles cleanly yet binds the
   * wrong views to the fields.
   */
  public TransactionDetailsBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llBack,
      @NonNull TextView tvTransactionIdCopy, @NonNull TextView tvContactUs,
      @NonNull ImageView imageButtonDownload, @NonNull ProgressBar llLoader,
      @NonNull TextView tvTransactionMsg, @NonNull TextView tvTransactionDate,
      @NonNull LinearLayout llDfsContest, @NonNull TextView tvDebit, @NonNull ImageView imageType,
      @NonNull TextView tvTransactionAmount, @NonNull TextView tvTransactionId,
      @NonNull LinearLayout llTds, @NonNull TextView tvTds, @NonNull TextView tvWinning,
      @NonNull TextView tvUnused, @NonNull TextView tvBonus, @NonNull TextView tvTotal,
      @NonNull LinearLayout llDfsMatch, @NonNull LinearLayout llMatch,
      @NonNull ConstraintLayout clMatchDetails, @NonNull TextView tvMatchName,
      @NonNull TextView tvMatchTime, @NonNull ImageView ivTeamOneFlag,
      @NonNull ImageView ivTeamTwoFlag, @NonNull ImageView ivTeamVs, @NonNull TextView tvSeriesName,
      @NonNull TextView tvSportsName, @NonNull View viewBottomLine, @NonNull TextView tvContestName,
      @NonNull TextView tvContestCode, @NonNull TextView tvBonusAmount,
      @NonNull TextView tvPrizePool, @NonNull TextView tvContestWinning,
      @NonNull TextView tvWinnerFrom, @NonNull ConstraintLayout clContestCode,
      @NonNull LinearLayout llPredictorMatch, @NonNull LinearLayout llPredictorMatchInfo,
      @NonNull ConstraintLayout clPredictorMatchDetails, @NonNull View viewPredictorBottomLine,
      @NonNull TextView tvPredictorMatchName, @NonNull TextView tvPredictorMatchTime,
      @NonNull ImageView ivPredictorTeamVs, @NonNull ImageView ivPredictorTeamOneFlag,
      @NonNull ImageView ivPredictorTeamTwoFlag, @NonNull TextView tvSeason,
      @NonNull TextView tvPredictorSeriesName, @NonNull TextView tvQue1, @NonNull TextView tvQue2,
      @NonNull TextView tvQue3, @NonNull TextView tvQue4, @NonNull TextView tvQue5,
      @NonNull TextView tvPredictorEventTag, @NonNull TextView tvBoosterEventCode,
      @NonNull TextView tvOrderId, @NonNull TextView tvaBuyPrice,
      @NonNull ConstraintLayout clBuyPrice, @NonNull TextView tvOrderAmount,
      @NonNull TextView tvAmountText, @NonNull TextView tvorderQuantity,
      @NonNull ConstraintLayout clOrderQuantity, @NonNull ConstraintLayout clPredictor,
      @NonNull LinearLayout llPlayerStock, @NonNull TextView tvPlayerStockMatchName,
      @NonNull TextView tvPlayerStockMatchTime, @NonNull ImageView ivPlayerStockTeamOneFlag,
      @NonNull ImageView ivPlayerStockTeamTwoFlag, @NonNull ImageView ivPlayerStockTeamVs,
      @NonNull LinearLayout llPlayerStockMatch,
      @NonNull ConstraintLayout clPlayerStockPlayerDetails, @NonNull TextView tvPlayerName,
      @NonNull ImageView ivPlayerImage, @NonNull TextView tvPlayerTeam,
      @NonNull ImageView ivTeamFlag, @NonNull TextView tvPlayerRole,
      @NonNull ImageView imageViewRole, @NonNull ConstraintLayout clPlayerTeamDetails,
      @NonNull TextView tvPlayerStockOrderId, @NonNull TextView tvPlayerStockLongOrSort,
      @NonNull ConstraintLayout clPlayerStockType, @NonNull TextView tvPlayerStockQuantity,
      @NonNull TextView tvPlayerStockAmountText, @NonNull TextView tvPlayerStockInvestment,
      @NonNull TextView tvPlayerStockCharges, @NonNull LinearLayout llTransactionMethod,
      @NonNull TextView tvTransactionMethod, @NonNull LinearLayout llDepositCode,
      @NonNull View viewBottomDepositCode, @NonNull TextView tvDepositCode,
      @NonNull LinearLayout llWinningArcade, @NonNull TextView tvWalletArcade,
      @NonNull TextView tvWinningArcade, @NonNull TextView llWinningArcadeTotalAmount,
      @NonNull LinearLayout llWalletArcade, @NonNull LinearLayout llCash,
      @NonNull LinearLayout llTodayWallet, @NonNull TextView tvcontentLeft,
      @NonNull View viewLeftContent, @NonNull TextView tvWinningArcadeTotal,
      @NonNull TextView tvWalletArcadeTotal, @NonNull TextView tvBonusTotal,
      @NonNull TextView tvCashAndBonusAmount, @NonNull LinearLayout llTodaysBonus,
      @NonNull TextView tvDebitBonusN1) {
    // Fields are final and set only here, so a binding never changes after construction; inflating
    // again yields a new binding instead of updating this one.
    this.rootView = rootView;
    this.llBack = llBack;
    this.tvTransactionIdCopy = tvTransactionIdCopy;
    this.tvContactUs = tvContactUs;
    this.imageButtonDownload = imageButtonDownload;
    this.llLoader = llLoader;
    this.tvTransactionMsg = tvTransactionMsg;
    this.tvTransactionDate = tvTransactionDate;
    this.llDfsContest = llDfsContest;
    this.tvDebit = tvDebit;
    this.imageType = imageType;
    this.tvTransactionAmount = tvTransactionAmount;
    this.tvTransactionId = tvTransactionId;
    this.llTds = llTds;
    this.tvTds = tvTds;
    this.tvWinning = tvWinning;
    this.tvUnused = tvUnused;
    this.tvBonus = tvBonus;
    this.tvTotal = tvTotal;
    this.llDfsMatch = llDfsMatch;
    this.llMatch = llMatch;
    this.clMatchDetails = clMatchDetails;
    this.tvMatchName = tvMatchName;
    this.tvMatchTime = tvMatchTime;
    this.ivTeamOneFlag = ivTeamOneFlag;
    this.ivTeamTwoFlag = ivTeamTwoFlag;
    this.ivTeamVs = ivTeamVs;
    this.tvSeriesName = tvSeriesName;
    this.tvSportsName = tvSportsName;
    this.viewBottomLine = viewBottomLine;
    this.tvContestName = tvContestName;
    this.tvContestCode = tvContestCode;
    this.tvBonusAmount = tvBonusAmount;
    this.tvPrizePool = tvPrizePool;
    this.tvContestWinning = tvContestWinning;
    this.tvWinnerFrom = tvWinnerFrom;
    this.clContestCode = clContestCode;
    this.llPredictorMatch = llPredictorMatch;
    this.llPredictorMatchInfo = llPredictorMatchInfo;
    this.clPredictorMatchDetails = clPredictorMatchDetails;
    this.viewPredictorBottomLine = viewPredictorBottomLine;
    this.tvPredictorMatchName = tvPredictorMatchName;
    this.tvPredictorMatchTime = tvPredictorMatchTime;
    this.ivPredictorTeamVs = ivPredictorTeamVs;
    this.ivPredictorTeamOneFlag = ivPredictorTeamOneFlag;
    this.ivPredictorTeamTwoFlag = ivPredictorTeamTwoFlag;
    this.tvSeason = tvSeason;
    this.tvPredictorSeriesName = tvPredictorSeriesName;
    this.tvQue1 = tvQue1;
    this.tvQue2 = tvQue2;
    this.tvQue3 = tvQue3;
    this.tvQue4 = tvQue4;
    this.tvQue5 = tvQue5;
    this.tvPredictorEventTag = tvPredictorEventTag;
    this.tvBoosterEventCode = tvBoosterEventCode;
    this.tvOrderId = tvOrderId;
    this.tvaBuyPrice = tvaBuyPrice;
    this.clBuyPrice = clBuyPrice;
    this.tvOrderAmount = tvOrderAmount;
    this.tvAmountText = tvAmountText;
    this.tvorderQuantity = tvorderQuantity;
    this.clOrderQuantity = clOrderQuantity;
    this.clPredictor = clPredictor;
    this.llPlayerStock = llPlayerStock;
    this.tvPlayerStockMatchName = tvPlayerStockMatchName;
    this.tvPlayerStockMatchTime = tvPlayerStockMatchTime;
    this.ivPlayerStockTeamOneFlag = ivPlayerStockTeamOneFlag;
    this.ivPlayerStockTeamTwoFlag = ivPlayerStockTeamTwoFlag;
    this.ivPlayerStockTeamVs = ivPlayerStockTeamVs;
    this.llPlayerStockMatch = llPlayerStockMatch;
    this.clPlayerStockPlayerDetails = clPlayerStockPlayerDetails;
    this.tvPlayerName = tvPlayerName;
    this.ivPlayerImage = ivPlayerImage;
    this.tvPlayerTeam = tvPlayerTeam;
    this.ivTeamFlag = ivTeamFlag;
    this.tvPlayerRole = tvPlayerRole;
    this.imageViewRole = imageViewRole;
    this.clPlayerTeamDetails = clPlayerTeamDetails;
    this.tvPlayerStockOrderId = tvPlayerStockOrderId;
    this.tvPlayerStockLongOrSort = tvPlayerStockLongOrSort;
    this.clPlayerStockType = clPlayerStockType;
    this.tvPlayerStockQuantity = tvPlayerStockQuantity;
    this.tvPlayerStockAmountText = tvPlayerStockAmountText;
    this.tvPlayerStockInvestment = tvPlayerStockInvestment;
    this.tvPlayerStockCharges = tvPlayerStockCharges;
    this.llTransactionMethod = llTransactionMethod;
    this.tvTransactionMethod = tvTransactionMethod;
    this.llDepositCode = llDepositCode;
    this.viewBottomDepositCode = viewBottomDepositCode;
    this.tvDepositCode = tvDepositCode;
    this.llWinningArcade = llWinningArcade;
    this.tvWalletArcade = tvWalletArcade;
    this.tvWinningArcade = tvWinningArcade;
    this.llWinningArcadeTotalAmount = llWinningArcadeTotalAmount;
    this.llWalletArcade = llWalletArcade;
    this.llCash = llCash;
    this.llTodayWallet = llTodayWallet;
    this.tvcontentLeft = tvcontentLeft;
    this.viewLeftContent = viewLeftContent;
    this.tvWinningArcadeTotal = tvWinningArcadeTotal;
    this.tvWalletArcadeTotal = tvWalletArcadeTotal;
    this.tvBonusTotal = tvBonusTotal;
    this.tvCashAndBonusAmount = tvCashAndBonusAmount;
    this.llTodaysBonus = llTodaysBonus;
    this.tvDebitBonusN1 = tvDebitBonusN1;
  }

  /**
   * Returns the same root reference on every call.
   */
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TransactionDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to derive layout params from, and the root is
    // left unattached; the caller must add it somewhere itself.
    return inflate(inflater, null, false);
  }

  /**
   * Both overloads return a binding whose root is the freshly inflated transaction_details root,
   * never the parent.
   */
  @NonNull
  public static TransactionDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here; attachment happens only through addView below. Passing the
    // parent still lets the inflater build layout params for the root.
    View root = inflater.inflate(R.layout.transaction_details, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true. Because addView runs before bind,
      // a bind failure still leaves the new root attached to the parent.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Usable on any already inflated tree, not only one from inflate, provided its root is a
   * LinearLayout holding every id below. Each call does a full set of tree searches, so keep the
   * binding rather than calling bind repeatedly on the same tree.
   */
  @NonNull
  public static TransactionDetailsBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Each failed lookup breaks out with id holding the id just tried, so the message names the
    // earliest missing view in this order. Example: if tv_que3 and tv_order_id are both absent,
    // tv_que3 is reported because its lookup comes first.
    missingId: {
      id = R.id.ll_back;
      // findViewById searches the root itself and its descendants and returns the first match. Its
      // generic result is cast to the variable's type, so a view of another class at that id
      // throws ClassCastException here.
      LinearLayout llBack = rootView.findViewById(id);
      if (llBack == null) {
        break missingId;
      }

      id = R.id.tv_transaction_id_copy;
      TextView tvTransactionIdCopy = rootView.findViewById(id);
      if (tvTransactionIdCopy == null) {
        break missingId;
      }

      id = R.id.tv_contact_us;
      TextView tvContactUs = rootView.findViewById(id);
      if (tvContactUs == null) {
        break missingId;
      }

      id = R.id.image_button_download;
      ImageView imageButtonDownload = rootView.findViewById(id);
      if (imageButtonDownload == null) {
        break missingId;
      }

      id = R.id.ll_loader;
      // The view at ll_loader must be a ProgressBar; a LinearLayout there would fail this
      // assignment rather than the null check.
      ProgressBar llLoader = rootView.findViewById(id);
      if (llLoader == null) {
        break missingId;
      }

      id = R.id.tv_transaction_msg;
      TextView tvTransactionMsg = rootView.findViewById(id);
      if (tvTransactionMsg == null) {
        break missingId;
      }

      id = R.id.tv_transaction_date;
      TextView tvTransactionDate = rootView.findViewById(id);
      if (tvTransactionDate == null) {
        break missingId;
      }

      id = R.id.ll_dfs_contest;
      // Containers are looked up like any other view; finding one does not bind its children,
      // which each need their own lookup.
      LinearLayout llDfsContest = rootView.findViewById(id);
      if (llDfsContest == null) {
        break missingId;
      }

      id = R.id.tv_debit;
      TextView tvDebit = rootView.findViewById(id);
      if (tvDebit == null) {
        break missingId;
      }

      id = R.id.image_type;
      ImageView imageType = rootView.findViewById(id);
      if (imageType == null) {
        break missingId;
      }

      id = R.id.tv_transaction_amount;
      TextView tvTransactionAmount = rootView.findViewById(id);
      if (tvTransactionAmount == null) {
        break missingId;
      }

      id = R.id.tv_transaction_id;
      TextView tvTransactionId = rootView.findViewById(id);
      if (tvTransactionId == null) {
        break missingId;
      }

      id = R.id.ll_tds;
      LinearLayout llTds = rootView.findViewById(id);
      if (llTds == null) {
        break missingId;
      }

      id = R.id.tv_tds;
      TextView tvTds = rootView.findViewById(id);
      if (tvTds == null) {
        break missingId;
      }

      id = R.id.tv_winning;
      TextView tvWinning = rootView.findViewById(id);
      if (tvWinning == null) {
        break missingId;
      }

      id = R.id.tv_unused;
      TextView tvUnused = rootView.findViewById(id);
      if (tvUnused == null) {
        break missingId;
      }

      id = R.id.tv_bonus;
      TextView tvBonus = rootView.findViewById(id);
      if (tvBonus == null) {
        break missingId;
      }

      id = R.id.tv_total;
      TextView tvTotal = rootView.findViewById(id);
      if (tvTotal == null) {
        break missingId;
      }

      id = R.id.ll_dfs_match;
      LinearLayout llDfsMatch = rootView.findViewById(id);
      if (llDfsMatch == null) {
        break missingId;
      }

      id = R.id.ll_match;
      LinearLayout llMatch = rootView.findViewById(id);
      if (llMatch == null) {
        break missingId;
      }

      id = R.id.cl_match_details;
      // A ConstraintLayout lookup follows the same cast rule; a plain LinearLayout at
      // cl_match_details would throw here.
      ConstraintLayout clMatchDetails = rootView.findViewById(id);
      if (clMatchDetails == null) {
        break missingId;
      }

      id = R.id.tv_match_name;
      TextView tvMatchName = rootView.findViewById(id);
      if (tvMatchName == null) {
        break missingId;
      }

      id = R.id.tv_match_time;
      TextView tvMatchTime = rootView.findViewById(id);
      if (tvMatchTime == null) {
        break missingId;
      }

      id = R.id.iv_team_one_flag;
      ImageView ivTeamOneFlag = rootView.findViewById(id);
      if (ivTeamOneFlag == null) {
        break missingId;
      }

      id = R.id.iv_team_two_flag;
      ImageView ivTeamTwoFlag = rootView.findViewById(id);
      if (ivTeamTwoFlag == null) {
        break missingId;
      }

      id = R.id.iv_team_vs;
      ImageView ivTeamVs = rootView.findViewById(id);
      if (ivTeamVs == null) {
        break missingId;
      }

      id = R.id.tv_series_name;
      TextView tvSeriesName = rootView.findViewById(id);
      if (tvSeriesName == null) {
        break missingId;
      }

      id = R.id.tv_sports_name;
      TextView tvSportsName = rootView.findViewById(id);
      if (tvSportsName == null) {
        break missingId;
      }

      id = R.id.view_bottom_line;
      // Any View subclass at view_bottom_line satisfies this lookup, unlike the typed lookups
      // around it.
      View viewBottomLine = rootView.findViewById(id);
      if (viewBottomLine == null) {
        break missingId;
      }

      id = R.id.tv_contest_name;
      TextView tvContestName = rootView.findViewById(id);
      if (tvContestName == null) {
        break missingId;
      }

      id = R.id.tv_contest_code;
      TextView tvContestCode = rootView.findViewById(id);
      if (tvContestCode == null) {
        break missingId;
      }

      id = R.id.tv_bonus_amount;
      TextView tvBonusAmount = rootView.findViewById(id);
      if (tvBonusAmount == null) {
        break missingId;
      }

      id = R.id.tv_prize_pool;
      TextView tvPrizePool = rootView.findViewById(id);
      if (tvPrizePool == null) {
        break missingId;
      }

      id = R.id.tv_contest_winning;
      TextView tvContestWinning = rootView.findViewById(id);
      if (tvContestWinning == null) {
        break missingId;
      }

      id = R.id.tv_winner_from;
      TextView tvWinnerFrom = rootView.findViewById(id);
      if (tvWinnerFrom == null) {
        break missingId;
      }

      id = R.id.cl_contest_code;
      ConstraintLayout clContestCode = rootView.findViewById(id);
      if (clContestCode == null) {
        break missingId;
      }

      id = R.id.ll_predictor_match;
      LinearLayout llPredictorMatch = rootView.findViewById(id);
      if (llPredictorMatch == null) {
        break missingId;
      }

      id = R.id.ll_predictor_match_info;
      LinearLayout llPredictorMatchInfo = rootView.findViewById(id);
      if (llPredictorMatchInfo == null) {
        break missingId;
      }

      id = R.id.cl_predictor_match_details;
      ConstraintLayout clPredictorMatchDetails = rootView.findViewById(id);
      if (clPredictorMatchDetails == null) {
        break missingId;
      }

      id = R.id.view_predictor_bottom_line;
      View viewPredictorBottomLine = rootView.findViewById(id);
      if (viewPredictorBottomLine == null) {
        break missingId;
      }

      id = R.id.tv_predictor_match_name;
      TextView tvPredictorMatchName = rootView.findViewById(id);
      if (tvPredictorMatchName == null) {
        break missingId;
      }

      id = R.id.tv_predictor_match_time;
      TextView tvPredictorMatchTime = rootView.findViewById(id);
      if (tvPredictorMatchTime == null) {
        break missingId;
      }

      id = R.id.iv_predictor_team_vs;
      ImageView ivPredictorTeamVs = rootView.findViewById(id);
      if (ivPredictorTeamVs == null) {
        break missingId;
      }

      id = R.id.iv_predictor_team_one_flag;
      ImageView ivPredictorTeamOneFlag = rootView.findViewById(id);
      if (ivPredictorTeamOneFlag == null) {
        break missingId;
      }

      id = R.id.iv_predictor_team_two_flag;
      ImageView ivPredictorTeamTwoFlag = rootView.findViewById(id);
      if (ivPredictorTeamTwoFlag == null) {
        break missingId;
      }

      id = R.id.tv_season;
      TextView tvSeason = rootView.findViewById(id);
      if (tvSeason == null) {
        break missingId;
      }

      id = R.id.tv_predictor_series_name;
      TextView tvPredictorSeriesName = rootView.findViewById(id);
      if (tvPredictorSeriesName == null) {
        break missingId;
      }

      id = R.id.tv_que1;
      // The five tv_que lookups run in number order, so with several absent the lowest number is
      // reported.
      TextView tvQue1 = rootView.findViewById(id);
      if (tvQue1 == null) {
        break missingId;
      }

      id = R.id.tv_que2;
      TextView tvQue2 = rootView.findViewById(id);
      if (tvQue2 == null) {
        break missingId;
      }

      id = R.id.tv_que3;
      TextView tvQue3 = rootView.findViewById(id);
      if (tvQue3 == null) {
        break missingId;
      }

      id = R.id.tv_que4;
      TextView tvQue4 = rootView.findViewById(id);
      if (tvQue4 == null) {
        break missingId;
      }

      id = R.id.tv_que5;
      TextView tvQue5 = rootView.findViewById(id);
      if (tvQue5 == null) {
        break missingId;
      }

      id = R.id.tv_predictor_event_tag;
      TextView tvPredictorEventTag = rootView.findViewById(id);
      if (tvPredictorEventTag == null) {
        break missingId;
      }

      id = R.id.tv_booster_event_code;
      TextView tvBoosterEventCode = rootView.findViewById(id);
      if (tvBoosterEventCode == null) {
        break missingId;
      }

      id = R.id.tv_order_id;
      TextView tvOrderId = rootView.findViewById(id);
      if (tvOrderId == null) {
        break missingId;
      }

      id = R.id.tva_buy_price;
      TextView tvaBuyPrice = rootView.findViewById(id);
      if (tvaBuyPrice == null) {
        break missingId;
      }

      id = R.id.cl_buy_price;
      ConstraintLayout clBuyPrice = rootView.findViewById(id);
      if (clBuyPrice == null) {
        break missingId;
      }

      id = R.id.tv_order_amount;
      TextView tvOrderAmount = rootView.findViewById(id);
      if (tvOrderAmount == null) {
        break missingId;
      }

      id = R.id.tv_amount_text;
      TextView tvAmountText = rootView.findViewById(id);
      if (tvAmountText == null) {
        break missingId;
      }

      id = R.id.tvorder_quantity;
      TextView tvorderQuantity = rootView.findViewById(id);
      if (tvorderQuantity == null) {
        break missingId;
      }

      id = R.id.cl_order_quantity;
      ConstraintLayout clOrderQuantity = rootView.findViewById(id);
      if (clOrderQuantity == null) {
        break missingId;
      }

      id = R.id.cl_predictor;
      ConstraintLayout clPredictor = rootView.findViewById(id);
      if (clPredictor == null) {
        break missingId;
      }

      id = R.id.ll_player_stock;
      // Player-stock lookups begin. They are required just like the others, so a layout without
      // this section cannot be bound at all.
      LinearLayout llPlayerStock = rootView.findViewById(id);
      if (llPlayerStock == null) {
        break missingId;
      }

      id = R.id.tv_player_stock_match_name;
      TextView tvPlayerStockMatchName = rootView.findViewById(id);
      if (tvPlayerStockMatchName == null) {
        break missingId;
      }

      id = R.id.tv_player_stock_match_time;
      TextView tvPlayerStockMatchTime = rootView.findViewById(id);
      if (tvPlayerStockMatchTime == null) {
        break missingId;
      }

      id = R.id.iv_player_stock_team_one_flag;
      ImageView ivPlayerStockTeamOneFlag = rootView.findViewById(id);
      if (ivPlayerStockTeamOneFlag == null) {
        break missingId;
      }

      id = R.id.iv_player_stock_team_two_flag;
      ImageView ivPlayerStockTeamTwoFlag = rootView.findViewById(id);
      if (ivPlayerStockTeamTwoFlag == null) {
        break missingId;
      }

      id = R.id.iv_player_stock_team_vs;
      ImageView ivPlayerStockTeamVs = rootView.findViewById(id);
      if (ivPlayerStockTeamVs == null) {
        break missingId;
      }

      id = R.id.ll_player_stock_match;
      LinearLayout llPlayerStockMatch = rootView.findViewById(id);
      if (llPlayerStockMatch == null) {
        break missingId;
      }

      id = R.id.cl_player_stock_player_details;
      ConstraintLayout clPlayerStockPlayerDetails = rootView.findViewById(id);
      if (clPlayerStockPlayerDetails == null) {
        break missingId;
      }

      id = R.id.tv_player_name;
      TextView tvPlayerName = rootView.findViewById(id);
      if (tvPlayerName == null) {
        break missingId;
      }

      id = R.id.iv_player_image;
      ImageView ivPlayerImage = rootView.findViewById(id);
      if (ivPlayerImage == null) {
        break missingId;
      }

      id = R.id.tv_player_team;
      TextView tvPlayerTeam = rootView.findViewById(id);
      if (tvPlayerTeam == null) {
        break missingId;
      }

      id = R.id.iv_team_flag;
      ImageView ivTeamFlag = rootView.findViewById(id);
      if (ivTeamFlag == null) {
        break missingId;
      }

      id = R.id.tv_player_role;
      TextView tvPlayerRole = rootView.findViewById(id);
      if (tvPlayerRole == null) {
        break missingId;
      }

      id = R.id.image_view_role;
      ImageView imageViewRole = rootView.findViewById(id);
      if (imageViewRole == null) {
        break missingId;
      }

      id = R.id.cl_player_team_details;
      ConstraintLayout clPlayerTeamDetails = rootView.findViewById(id);
      if (clPlayerTeamDetails == null) {
        break missingId;
      }

      id = R.id.tv_player_stock_order_id;
      TextView tvPlayerStockOrderId = rootView.findViewById(id);
      if (tvPlayerStockOrderId == null) {
        break missingId;
      }

      id = R.id.tv_player_stock_long_or_sort;
      TextView tvPlayerStockLongOrSort = rootView.findViewById(id);
      if (tvPlayerStockLongOrSort == null) {
        break missingId;
      }

      id = R.id.cl_player_stock_type;
      ConstraintLayout clPlayerStockType = rootView.findViewById(id);
      if (clPlayerStockType == null) {
        break missingId;
      }

      id = R.id.tv_player_stock_quantity;
      TextView tvPlayerStockQuantity = rootView.findViewById(id);
      if (tvPlayerStockQuantity == null) {
        break missingId;
      }

      id = R.id.tv_player_stock_amount_text;
      TextView tvPlayerStockAmountText = rootView.findViewById(id);
      if (tvPlayerStockAmountText == null) {
        break missingId;
      }

      id = R.id.tv_player_stock_investment;
      TextView tvPlayerStockInvestment = rootView.findViewById(id);
      if (tvPlayerStockInvestment == null) {
        break missingId;
      }

      id = R.id.tv_player_stock_charges;
      TextView tvPlayerStockCharges = rootView.findViewById(id);
      if (tvPlayerStockCharges == null) {
        break missingId;
      }

      id = R.id.ll_transaction_method;
      // These lookups are unconditional too. bind takes no data about the transaction, so every
      // section's views must exist in each layout it is given.
      LinearLayout llTransactionMethod = rootView.findViewById(id);
      if (llTransactionMethod == null) {
        break missingId;
      }

      id = R.id.tv_transaction_method;
      TextView tvTransactionMethod = rootView.findViewById(id);
      if (tvTransactionMethod == null) {
        break missingId;
      }

      id = R.id.ll_deposit_code;
      LinearLayout llDepositCode = rootView.findViewById(id);
      if (llDepositCode == null) {
        break missingId;
      }

      id = R.id.view_bottom_deposit_code;
      View viewBottomDepositCode = rootView.findViewById(id);
      if (viewBottomDepositCode == null) {
        break missingId;
      }

      id = R.id.tv_deposit_code;
      TextView tvDepositCode = rootView.findViewById(id);
      if (tvDepositCode == null) {
        break missingId;
      }

      id = R.id.ll_winning_arcade;
      LinearLayout llWinningArcade = rootView.findViewById(id);
      if (llWinningArcade == null) {
        break missingId;
      }

      id = R.id.tv_wallet_arcade;
      TextView tvWalletArcade = rootView.findViewById(id);
      if (tvWalletArcade == null) {
        break missingId;
      }

      id = R.id.tv_winning_arcade;
      TextView tvWinningArcade = rootView.findViewById(id);
      if (tvWinningArcade == null) {
        break missingId;
      }

      id = R.id.ll_winning_arcade_total_amount;
      // Looked up as a TextView to match its field; the ll prefix in the id does not change which
      // class is expected.
      TextView llWinningArcadeTotalAmount = rootView.findViewById(id);
      if (llWinningArcadeTotalAmount == null) {
        break missingId;
      }

      id = R.id.ll_wallet_arcade;
      LinearLayout llWalletArcade = rootView.findViewById(id);
      if (llWalletArcade == null) {
        break missingId;
      }

      id = R.id.ll_cash;
      LinearLayout llCash = rootView.findViewById(id);
      if (llCash == null) {
        break missingId;
      }

      id = R.id.ll_today_wallet;
      LinearLayout llTodayWallet = rootView.findViewById(id);
      if (llTodayWallet == null) {
        break missingId;
      }

      id = R.id.tvcontent_left;
      TextView tvcontentLeft = rootView.findViewById(id);
      if (tvcontentLeft == null) {
        break missingId;
      }

      id = R.id.view_left_content;
      View viewLeftContent = rootView.findViewById(id);
      if (viewLeftContent == null) {
        break missingId;
      }

      id = R.id.tv_winning_arcade_total;
      TextView tvWinningArcadeTotal = rootView.findViewById(id);
      if (tvWinningArcadeTotal == null) {
        break missingId;
      }

      id = R.id.tv_wallet_arcade_total;
      TextView tvWalletArcadeTotal = rootView.findViewById(id);
      if (tvWalletArcadeTotal == null) {
        break missingId;
      }

      id = R.id.tv_bonus_total;
      TextView tvBonusTotal = rootView.findViewById(id);
      if (tvBonusTotal == null) {
        break missingId;
      }

      id = R.id.tv_cash_and_bonus_amount;
      TextView tvCashAndBonusAmount = rootView.findViewById(id);
      if (tvCashAndBonusAmount == null) {
        break missingId;
      }

      id = R.id.ll_todays_bonus;
      LinearLayout llTodaysBonus = rootView.findViewById(id);
      if (llTodaysBonus == null) {
        break missingId;
      }

      id = R.id.tv_debit_bonus_n1;
      // If this final lookup succeeds, every local holds a non-null view and the block reaches its
      // return.
      TextView tvDebitBonusN1 = rootView.findViewById(id);
      if (tvDebitBonusN1 == null) {
        break missingId;
      }

      // Arguments must line up one for one with the constructor's parameter order. The compiler
      // checks only types, so an out-of-place argument of the same type is not caught.
      return new TransactionDetailsBinding((LinearLayout) rootView, llBack, tvTransactionIdCopy,
          tvContactUs, imageButtonDownload, llLoader, tvTransactionMsg, tvTransactionDate,
          llDfsContest, tvDebit, imageType, tvTransactionAmount, tvTransactionId, llTds, tvTds,
          tvWinning, tvUnused, tvBonus, tvTotal, llDfsMatch, llMatch, clMatchDetails, tvMatchName,
          tvMatchTime, ivTeamOneFlag, ivTeamTwoFlag, ivTeamVs, tvSeriesName, tvSportsName,
          viewBottomLine, tvContestName, tvContestCode, tvBonusAmount, tvPrizePool,
          tvContestWinning, tvWinnerFrom, clContestCode, llPredictorMatch, llPredictorMatchInfo,
          clPredictorMatchDetails, viewPredictorBottomLine, tvPredictorMatchName,
          tvPredictorMatchTime, ivPredictorTeamVs, ivPredictorTeamOneFlag, ivPredictorTeamTwoFlag,
          tvSeason, tvPredictorSeriesName, tvQue1, tvQue2, tvQue3, tvQue4, tvQue5,
          tvPredictorEventTag, tvBoosterEventCode, tvOrderId, tvaBuyPrice, clBuyPrice,
          tvOrderAmount, tvAmountText, tvorderQuantity, clOrderQuantity, clPredictor, llPlayerStock,
          tvPlayerStockMatchName, tvPlayerStockMatchTime, ivPlayerStockTeamOneFlag,
          ivPlayerStockTeamTwoFlag, ivPlayerStockTeamVs, llPlayerStockMatch,
          clPlayerStockPlayerDetails, tvPlayerName, ivPlayerImage, tvPlayerTeam, ivTeamFlag,
          tvPlayerRole, imageViewRole, clPlayerTeamDetails, tvPlayerStockOrderId,
          tvPlayerStockLongOrSort, clPlayerStockType, tvPlayerStockQuantity,
          tvPlayerStockAmountText, tvPlayerStockInvestment, tvPlayerStockCharges,
          llTransactionMethod, tvTransactionMethod, llDepositCode, viewBottomDepositCode,
          tvDepositCode, llWinningArcade, tvWalletArcade, tvWinningArcade,
          llWinningArcadeTotalAmount, llWalletArcade, llCash, llTodayWallet, tvcontentLeft,
          viewLeftContent, tvWinningArcadeTotal, tvWalletArcadeTotal, tvBonusTotal,
          tvCashAndBonusAmount, llTodaysBonus, tvDebitBonusN1);
    }
    // Reached only by a break, with id left at the failed lookup; getResourceName turns it into
    // the package:type/entry form for the message. The local String shares its name with the label
    // without conflict, since labels and variables are separate namespaces in Java.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is unchecked, so callers need not declare it. No binding is returned, and the
    // tree passed in is left as it was.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
