/*
 * Inflates or wraps the activity_live_completed_my_polls_details layout and keeps final, typed
 * references to its LinearLayout root and 43 child views: cards, a spinner, three recycler lists,
 * tab rows, indicators and text. Both inflate overloads create the root with attachToRoot false,
 * optionally add it to the parent, and hand it to bind. bind checks every id in a fixed order
 * inside a labelled block and stops at the first absent one. On success it passes all views, in
 * parameter order, to the private constructor, which no other code in this class calls.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.brareno.R;

/**
 * Holds the views of the activity_live_completed_my_polls_details layout (LiveCompletedMyPollsDetailsActivity
 * and its Winning* pieces), looked up once by bind, which throws if a required view is absent.
 */
public final class LiveCompletedMyPollsDetailsBinding {
  /**
   * This is the same view passed to bind, narrowed to LinearLayout; getRoot returns it.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final ImageView walletButton;

  @NonNull
  public final LinearLayout progressLayout;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final LinearLayout mainContentLayout;

  @NonNull
  public final LinearLayout detailsContainer;

  @NonNull
  public final TextView tvQuestion;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvTotalTrades;

  @NonNull
  public final LinearLayout valviVoLayout;

  @NonNull
  public final LinearLayout notDistributedLayout;

  /**
   * This is the AndroidX CardView, so the layout's invested_card must be that class or a subclass
   * for the cast in bind to succeed.
   */
  @NonNull
  public final CardView investedCard;

  @NonNull
  public final TextView tvInvestedAmount;

  @NonNull
  public final CardView winningsCard;

  @NonNull
  public final TextView tvWinningsLabel;

  @NonNull
  public final TextView tvWinnings;

  @NonNull
  public final CardView avgPriceCard;

  @NonNull
  public final TextView tvAvgPriceLabel;

  @NonNull
  public final TextView tvAvgPrice;

  @NonNull
  public final LinearLayout optionFilterLayout;

  @NonNull
  public final TextView optionFilterLabel;

  @NonNull
  public final TextView optionFilterButton;

  @NonNull
  public final TextView tvSelectedOption;

  /**
   * The field is typed Spinner, so whatever carries option_spinner in the layout must be a
   * Spinner, or bind throws ClassCastException.
   */
  @NonNull
  public final Spinner optionSpinner;

  @NonNull
  public final RecyclerView rvMatchOptions;

  /**
   * The field is typed RelativeLayout; a different container under rl_winning_claim_req fails the
   * cast in bind.
   */
  @NonNull
  public final RelativeLayout rlWinningClaimReq;

  @NonNull
  public final TextView tvDistributedWinningAmount;

  @NonNull
  public final TextView tvRefundDesc;

  @NonNull
  public final LinearLayout tradesLayout;

  @NonNull
  public final LinearLayout matchedTab;

  @NonNull
  public final TextView tvMatchedTab;

  @NonNull
  public final TextView tvCompleted;

  @NonNull
  public final TextView tvHeaderCompleted;

  /**
   * The field is typed plain View, so any view class under matched_tab_indicator passes the
   * lookup; only its absence makes bind fail.
   */
  @NonNull
  public final View matchedTabIndicator;

  @NonNull
  public final LinearLayout pendingTab;

  @NonNull
  public final TextView tvPendingTab;

  @NonNull
  public final TextView tvRefunded;

  @NonNull
  public final TextView tvHeaderCompleted2;

  /**
   * Like matchedTabIndicator, this is typed View, so only a missing pending_tab_indicator can fail
   * its lookup.
   */
  @NonNull
  public final View pendingTabIndicator;

  @NonNull
  public final TextView tvEmptyMessage;

  @NonNull
  public final RecyclerView rvMatchedTrades;

  @NonNull
  public final RecyclerView rvPendingTrades;

  /**
   * The constructor is private, and bind is its only caller here, so every instance comes from a
   * root on which all 43 lookups succeeded. It stores the arguments without checking them.
   */
  private LiveCompletedMyPollsDetailsBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView backButton,
      @NonNull TextView tvTitle,
      @NonNull ImageView walletButton,
      @NonNull LinearLayout progressLayout,
      @NonNull SwipeRefreshLayout swipeRefreshLayout,
      @NonNull LinearLayout mainContentLayout,
      @NonNull LinearLayout detailsContainer,
      @NonNull TextView tvQuestion,
      @NonNull TextView tvStatus,
      @NonNull TextView tvTotalTrades,
      @NonNull LinearLayout valviVoLayout,
      @NonNull LinearLayout notDistributedLayout,
      @NonNull CardView investedCard,
      @NonNull TextView tvInvestedAmount,
      @NonNull CardView winningsCard,
      @NonNull TextView tvWinningsLabel,
      @NonNull TextView tvWinnings,
      @NonNull CardView avgPriceCard,
      @NonNull TextView tvAvgPriceLabel,
      @NonNull TextView tvAvgPrice,
      @NonNull LinearLayout optionFilterLayout,
      @NonNull TextView optionFilterLabel,
      @NonNull TextView optionFilterButton,
      @NonNull TextView tvSelectedOption,
      @NonNull Spinner optionSpinner,
      @NonNull RecyclerView rvMatchOptions,
      @NonNull RelativeLayout rlWinningClaimReq,
      @NonNull TextView tvDistributedWinningAmount,
      @NonNull TextView tvRefundDesc,
      @NonNull LinearLayout tradesLayout,
      @NonNull LinearLayout matchedTab,
      @NonNull TextView tvMatchedTab,
      @NonNull TextView tvCompleted,
      @NonNull TextView tvHeaderCompleted,
      @NonNull View matchedTabIndicator,
      @NonNull LinearLayout pendingTab,
      @NonNull TextView tvPendingTab,
      @NonNull TextView tvRefunded,
      @NonNull TextView tvHeaderCompleted2,
      @NonNull View pendingTabIndicator,
      @NonNull TextView tvEmptyMessage,
      @NonNull RecyclerView rvMatchedTrades,
      @NonNull RecyclerView rvPendingTrades) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.tvTitle = tvTitle;
    this.walletButton = walletButton;
    this.progressLayout = progressLayout;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.mainContentLayout = mainContentLayout;
    this.detailsContainer = detailsContainer;
    this.tvQuestion = tvQuestion;
    this.tvStatus = tvStatus;
    this.tvTotalTrades = tvTotalTrades;
    this.valviVoLayout = valviVoLayout;
    this.notDistributedLayout = notDistributedLayout;
    this.investedCard = investedCard;
    this.tvInvestedAmount = tvInvestedAmount;
    this.winningsCard = winningsCard;
    this.tvWinningsLabel = tvWinningsLabel;
    this.tvWinnings = tvWinnings;
    this.avgPriceCard = avgPriceCard;
    this.tvAvgPriceLabel = tvAvgPriceLabel;
    this.tvAvgPrice = tvAvgPrice;
    this.optionFilterLayout = optionFilterLayout;
    this.optionFilterLabel = optionFilterLabel;
    this.optionFilterButton = optionFilterButton;
    this.tvSelectedOption = tvSelectedOption;
    this.optionSpinner = optionSpinner;
    this.rvMatchOptions = rvMatchOptions;
    this.rlWinningClaimReq = rlWinningClaimReq;
    this.tvDistributedWinningAmount = tvDistributedWinningAmount;
    this.tvRefundDesc = tvRefundDesc;
    this.tradesLayout = tradesLayout;
    this.matchedTab = matchedTab;
    this.tvMatchedTab = tvMatchedTab;
    this.tvCompleted = tvCompleted;
    this.tvHeaderCompleted = tvHeaderCompleted;
    this.matchedTabIndicator = matchedTabIndicator;
    this.pendingTab = pendingTab;
    this.tvPendingTab = tvPendingTab;
    this.tvRefunded = tvRefunded;
    this.tvHeaderCompleted2 = tvHeaderCompleted2;
    this.pendingTabIndicator = pendingTabIndicator;
    this.tvEmptyMessage = tvEmptyMessage;
    this.rvMatchedTrades = rvMatchedTrades;
    this.rvPendingTrades = rvPendingTrades;
  }

  @NonNull
  public LinearLayout getRoot() {
    // Returns the stored rootView, typed so callers need no cast.
    return rootView;
  }

  @NonNull
  public static LiveCompletedMyPollsDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // This shorthand uses no parent, so the root gets no parent-derived layout params and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveCompletedMyPollsDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false because with true LayoutInflater returns the parent rather than the
    // inflated view, and bind must search from the layout's own root.
    View root = inflater.inflate(R.layout.activity_live_completed_my_polls_details, parent, false);
    if (attachToParent) {
      // This path requires a non-null parent; attachToParent true with a null parent throws
      // NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveCompletedMyPollsDetailsBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Each step assigns id first and breaks out when its view is absent. When control leaves the
    // block without returning, id holds exactly the view that failed.
    missingId: {
      id = R.id.back_button;
      // findViewById searches rootView and all its descendants and returns null when nothing
      // carries the id. Assigning the result to a typed local inserts a cast, so a view of the
      // wrong class throws ClassCastException here rather than breaking out.
      ImageView backButton = rootView.findViewById(id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.wallet_button;
      ImageView walletButton = rootView.findViewById(id);
      if (walletButton == null) {
        break missingId;
      }

      id = R.id.progress_layout;
      LinearLayout progressLayout = rootView.findViewById(id);
      if (progressLayout == null) {
        break missingId;
      }

      // The view must be the AndroidX SwipeRefreshLayout class or a subclass for this assignment
      // to succeed.
      id = R.id.swipe_refresh_layout;
      SwipeRefreshLayout swipeRefreshLayout = rootView.findViewById(id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.main_content_layout;
      LinearLayout mainContentLayout = rootView.findViewById(id);
      if (mainContentLayout == null) {
        break missingId;
      }

      id = R.id.details_container;
      LinearLayout detailsContainer = rootView.findViewById(id);
      if (detailsContainer == null) {
        break missingId;
      }

      id = R.id.tv_question;
      TextView tvQuestion = rootView.findViewById(id);
      if (tvQuestion == null) {
        break missingId;
      }

      id = R.id.tv_status;
      TextView tvStatus = rootView.findViewById(id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tv_total_trades;
      TextView tvTotalTrades = rootView.findViewById(id);
      if (tvTotalTrades == null) {
        break missingId;
      }

      // The id is used exactly as named; it only has to exist in the layout as a LinearLayout.
      id = R.id.valvi_vo_layout;
      LinearLayout valviVoLayout = rootView.findViewById(id);
      if (valviVoLayout == null) {
        break missingId;
      }

      id = R.id.not_distributed_layout;
      LinearLayout notDistributedLayout = rootView.findViewById(id);
      if (notDistributedLayout == null) {
        break missingId;
      }

      id = R.id.invested_card;
      CardView investedCard = rootView.findViewById(id);
      if (investedCard == null) {
        break missingId;
      }

      id = R.id.tv_invested_amount;
      TextView tvInvestedAmount = rootView.findViewById(id);
      if (tvInvestedAmount == null) {
        break missingId;
      }

      id = R.id.winnings_card;
      CardView winningsCard = rootView.findViewById(id);
      if (winningsCard == null) {
        break missingId;
      }

      id = R.id.tv_winnings_label;
      TextView tvWinningsLabel = rootView.findViewById(id);
      if (tvWinningsLabel == null) {
        break missingId;
      }

      id = R.id.tv_winnings;
      TextView tvWinnings = rootView.findViewById(id);
      if (tvWinnings == null) {
        break missingId;
      }

      id = R.id.avg_price_card;
      CardView avgPriceCard = rootView.findViewById(id);
      if (avgPriceCard == null) {
        break missingId;
      }

      id = R.id.tv_avg_price_label;
      TextView tvAvgPriceLabel = rootView.findViewById(id);
      if (tvAvgPriceLabel == null) {
        break missingId;
      }

      id = R.id.tv_avg_price;
      TextView tvAvgPrice = rootView.findViewById(id);
      if (tvAvgPrice == null) {
        break missingId;
      }

      id = R.id.option_filter_layout;
      LinearLayout optionFilterLayout = rootView.findViewById(id);
      if (optionFilterLayout == null) {
        break missingId;
      }

      id = R.id.option_filter_label;
      TextView optionFilterLabel = rootView.findViewById(id);
      if (optionFilterLabel == null) {
        break missingId;
      }

      id = R.id.option_filter_button;
      TextView optionFilterButton = rootView.findViewById(id);
      if (optionFilterButton == null) {
        break missingId;
      }

      id = R.id.tv_selected_option;
      TextView tvSelectedOption = rootView.findViewById(id);
      if (tvSelectedOption == null) {
        break missingId;
      }

      id = R.id.option_spinner;
      // If option_spinner is present but is not a Spinner, the implicit cast throws before the
      // null check is reached.
      Spinner optionSpinner = rootView.findViewById(id);
      if (optionSpinner == null) {
        break missingId;
      }

      id = R.id.rv_match_options;
      RecyclerView rvMatchOptions = rootView.findViewById(id);
      if (rvMatchOptions == null) {
        break missingId;
      }

      id = R.id.rl_winning_claim_req;
      RelativeLayout rlWinningClaimReq = rootView.findViewById(id);
      if (rlWinningClaimReq == null) {
        break missingId;
      }

      id = R.id.tv_distributed_winning_amount;
      TextView tvDistributedWinningAmount = rootView.findViewById(id);
      if (tvDistributedWinningAmount == null) {
        break missingId;
      }

      id = R.id.tv_refund_desc;
      TextView tvRefundDesc = rootView.findViewById(id);
      if (tvRefundDesc == null) {
        break missingId;
      }

      id = R.id.trades_layout;
      LinearLayout tradesLayout = rootView.findViewById(id);
      if (tradesLayout == null) {
        break missingId;
      }

      id = R.id.matched_tab;
      LinearLayout matchedTab = rootView.findViewById(id);
      if (matchedTab == null) {
        break missingId;
      }

      id = R.id.tv_matched_tab;
      TextView tvMatchedTab = rootView.findViewById(id);
      if (tvMatchedTab == null) {
        break missingId;
      }

      id = R.id.tv_completed;
      TextView tvCompleted = rootView.findViewById(id);
      if (tvCompleted == null) {
        break missingId;
      }

      id = R.id.tv_header_completed;
      TextView tvHeaderCompleted = rootView.findViewById(id);
      if (tvHeaderCompleted == null) {
        break missingId;
      }

      id = R.id.matched_tab_indicator;
      // There is no narrowing beyond View here, so only a missing matched_tab_indicator can end
      // the block at this step.
      View matchedTabIndicator = rootView.findViewById(id);
      if (matchedTabIndicator == null) {
        break missingId;
      }

      id = R.id.pending_tab;
      LinearLayout pendingTab = rootView.findViewById(id);
      if (pendingTab == null) {
        break missingId;
      }

      id = R.id.tv_pending_tab;
      TextView tvPendingTab = rootView.findViewById(id);
      if (tvPendingTab == null) {
        break missingId;
      }

      id = R.id.tv_refunded;
      TextView tvRefunded = rootView.findViewById(id);
      if (tvRefunded == null) {
        break missingId;
      }

      // This id is distinct from tv_header_completed, and each is looked up independently, so the
      // layout must define both.
      id = R.id.tv_header_completed2;
      TextView tvHeaderCompleted2 = rootView.findViewById(id);
      if (tvHeaderCompleted2 == null) {
        break missingId;
      }

      id = R.id.pending_tab_indicator;
      View pendingTabIndicator = rootView.findViewById(id);
      if (pendingTabIndicator == null) {
        break missingId;
      }

      id = R.id.tv_empty_message;
      TextView tvEmptyMessage = rootView.findViewById(id);
      if (tvEmptyMessage == null) {
        break missingId;
      }

      id = R.id.rv_matched_trades;
      RecyclerView rvMatchedTrades = rootView.findViewById(id);
      if (rvMatchedTrades == null) {
        break missingId;
      }

      id = R.id.rv_pending_trades;
      // This is the last of the 43 checks. If only rv_pending_trades is missing, the first 42
      // lookups succeed and the message names rv_pending_trades; if back_button is also missing,
      // it names back_button instead.
      RecyclerView rvPendingTrades = rootView.findViewById(id);
      if (rvPendingTrades == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order exactly. Many are TextViews or
      // LinearLayouts, so swapping two of the same type would compile and silently bind the wrong
      // views.
      return new LiveCompletedMyPollsDetailsBinding((LinearLayout) rootView, backButton, tvTitle, walletButton, progressLayout, swipeRefreshLayout, mainContentLayout, detailsContainer, tvQuestion, tvStatus, tvTotalTrades, valviVoLayout, notDistributedLayout, investedCard, tvInvestedAmount, winningsCard, tvWinningsLabel, tvWinnings, avgPriceCard, tvAvgPriceLabel, tvAvgPrice, optionFilterLayout, optionFilterLabel, optionFilterButton, tvSelectedOption, optionSpinner, rvMatchOptions, rlWinningClaimReq, tvDistributedWinningAmount, tvRefundDesc, tradesLayout, matchedTab, tvMatchedTab, tvCompleted, tvHeaderCompleted, matchedTabIndicator, pendingTab, tvPendingTab, tvRefunded, tvHeaderCompleted2, pendingTabIndicator, tvEmptyMessage, rvMatchedTrades, rvPendingTrades);
    }
    // This is reached only through a break. getResourceName expands the numeric id into
    // package:type/entry form, so a missing tv_refund_desc yields a name of the form
    // package:id/tv_refund_desc.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means a caller either gets a fully populated holder or an
    // exception naming the first absent view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
