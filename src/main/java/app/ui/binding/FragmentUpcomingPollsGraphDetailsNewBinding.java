package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.brareno.R;

/**
 * Binds fragment_upcoming_polls_graph_details_new.
 */
public final class FragmentUpcomingPollsGraphDetailsNewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout openPollLayout;

  @NonNull
  public final TextView tvFirstOption;

  @NonNull
  public final LinearLayout compareTeamLayout;

  @NonNull
  public final LinearLayout completedPortfolioLayout;

  @NonNull
  public final LinearLayout livePortfolioLayout;

  @NonNull
  public final LinearLayout refundPortfolioLayout;

  @NonNull
  public final TextView tvRefundInvestment;

  @NonNull
  public final TextView tvRefundedAmount;

  @NonNull
  public final TextView tvRefundProfit;

  @NonNull
  public final TextView tvCompletedInvestment;

  @NonNull
  public final TextView tvCompletedReturns;

  @NonNull
  public final ImageView ivCompletedStatus;

  @NonNull
  public final LinearLayout runnerProfitsLayout;

  @NonNull
  public final TextView tvPositionIfFirst;

  @NonNull
  public final TextView tvPositionIfSecond;

  @NonNull
  public final TextView tvFirstOptionProfit;

  @NonNull
  public final TextView tvSecondOptionProfit;

  @NonNull
  public final TextView tvTotalInvestment;

  @NonNull
  public final TextView tvMaxPossibleReturn;

  @NonNull
  public final TextView tvProfitLoss;

  @NonNull
  public final ImageView ivLiveStatus;

  @NonNull
  public final LinearLayout exitedPortfolioLayout;

  public FragmentUpcomingPollsGraphDetailsNewBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout openPollLayout, @NonNull TextView tvFirstOption, @NonNull LinearLayout compareTeamLayout, @NonNull LinearLayout completedPortfolioLayout, @NonNull LinearLayout livePortfolioLayout, @NonNull LinearLayout refundPortfolioLayout, @NonNull TextView tvRefundInvestment, @NonNull TextView tvRefundedAmount, @NonNull TextView tvRefundProfit, @NonNull TextView tvCompletedInvestment, @NonNull TextView tvCompletedReturns, @NonNull ImageView ivCompletedStatus, @NonNull LinearLayout runnerProfitsLayout, @NonNull TextView tvPositionIfFirst, @NonNull TextView tvPositionIfSecond, @NonNull TextView tvFirstOptionProfit, @NonNull TextView tvSecondOptionProfit, @NonNull TextView tvTotalInvestment, @NonNull TextView tvMaxPossibleReturn, @NonNull TextView tvProfitLoss, @NonNull ImageView ivLiveStatus, @NonNull LinearLayout exitedPortfolioLayout) {
    this.rootView = rootView;
    this.openPollLayout = openPollLayout;
    this.tvFirstOption = tvFirstOption;
    this.compareTeamLayout = compareTeamLayout;
    this.completedPortfolioLayout = completedPortfolioLayout;
    this.livePortfolioLayout = livePortfolioLayout;
    this.refundPortfolioLayout = refundPortfolioLayout;
    this.tvRefundInvestment = tvRefundInvestment;
    this.tvRefundedAmount = tvRefundedAmount;
    this.tvRefundProfit = tvRefundProfit;
    this.tvCompletedInvestment = tvCompletedInvestment;
    this.tvCompletedReturns = tvCompletedReturns;
    this.ivCompletedStatus = ivCompletedStatus;
    this.runnerProfitsLayout = runnerProfitsLayout;
    this.tvPositionIfFirst = tvPositionIfFirst;
    this.tvPositionIfSecond = tvPositionIfSecond;
    this.tvFirstOptionProfit = tvFirstOptionProfit;
    this.tvSecondOptionProfit = tvSecondOptionProfit;
    this.tvTotalInvestment = tvTotalInvestment;
    this.tvMaxPossibleReturn = tvMaxPossibleReturn;
    this.tvProfitLoss = tvProfitLoss;
    this.ivLiveStatus = ivLiveStatus;
    this.exitedPortfolioLayout = exitedPortfolioLayout;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUpcomingPollsGraphDetailsNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUpcomingPollsGraphDetailsNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_upcoming_polls_graph_details_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUpcomingPollsGraphDetailsNewBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.open_poll_layout;
      LinearLayout openPollLayout = rootView.findViewById(id);
      if (openPollLayout == null) {
        break missingId;
      }

      id = R.id.tv_first_option;
      TextView tvFirstOption = rootView.findViewById(id);
      if (tvFirstOption == null) {
        break missingId;
      }

      id = R.id.compare_team_layout;
      LinearLayout compareTeamLayout = rootView.findViewById(id);
      if (compareTeamLayout == null) {
        break missingId;
      }

      id = R.id.completed_portfolio_layout;
      LinearLayout completedPortfolioLayout = rootView.findViewById(id);
      if (completedPortfolioLayout == null) {
        break missingId;
      }

      id = R.id.live_portfolio_layout;
      LinearLayout livePortfolioLayout = rootView.findViewById(id);
      if (livePortfolioLayout == null) {
        break missingId;
      }

      id = R.id.refund_portfolio_layout;
      LinearLayout refundPortfolioLayout = rootView.findViewById(id);
      if (refundPortfolioLayout == null) {
        break missingId;
      }

      id = R.id.tv_refund_investment;
      TextView tvRefundInvestment = rootView.findViewById(id);
      if (tvRefundInvestment == null) {
        break missingId;
      }

      id = R.id.tv_refunded_amount;
      TextView tvRefundedAmount = rootView.findViewById(id);
      if (tvRefundedAmount == null) {
        break missingId;
      }

      id = R.id.tv_refund_profit;
      TextView tvRefundProfit = rootView.findViewById(id);
      if (tvRefundProfit == null) {
        break missingId;
      }

      id = R.id.tv_completed_investment;
      TextView tvCompletedInvestment = rootView.findViewById(id);
      if (tvCompletedInvestment == null) {
        break missingId;
      }

      id = R.id.tv_completed_returns;
      TextView tvCompletedReturns = rootView.findViewById(id);
      if (tvCompletedReturns == null) {
        break missingId;
      }

      id = R.id.iv_completed_status;
      ImageView ivCompletedStatus = rootView.findViewById(id);
      if (ivCompletedStatus == null) {
        break missingId;
      }

      id = R.id.runner_profits_layout;
      LinearLayout runnerProfitsLayout = rootView.findViewById(id);
      if (runnerProfitsLayout == null) {
        break missingId;
      }

      id = R.id.tv_position_if_first;
      TextView tvPositionIfFirst = rootView.findViewById(id);
      if (tvPositionIfFirst == null) {
        break missingId;
      }

      id = R.id.tv_position_if_second;
      TextView tvPositionIfSecond = rootView.findViewById(id);
      if (tvPositionIfSecond == null) {
        break missingId;
      }

      id = R.id.tv_first_option_profit;
      TextView tvFirstOptionProfit = rootView.findViewById(id);
      if (tvFirstOptionProfit == null) {
        break missingId;
      }

      id = R.id.tv_second_option_profit;
      TextView tvSecondOptionProfit = rootView.findViewById(id);
      if (tvSecondOptionProfit == null) {
        break missingId;
      }

      id = R.id.tv_total_investment;
      TextView tvTotalInvestment = rootView.findViewById(id);
      if (tvTotalInvestment == null) {
        break missingId;
      }

      id = R.id.tv_max_possible_return;
      TextView tvMaxPossibleReturn = rootView.findViewById(id);
      if (tvMaxPossibleReturn == null) {
        break missingId;
      }

      id = R.id.tv_profit_loss;
      TextView tvProfitLoss = rootView.findViewById(id);
      if (tvProfitLoss == null) {
        break missingId;
      }

      id = R.id.iv_live_status;
      ImageView ivLiveStatus = rootView.findViewById(id);
      if (ivLiveStatus == null) {
        break missingId;
      }

      id = R.id.exited_portfolio_layout;
      LinearLayout exitedPortfolioLayout = rootView.findViewById(id);
      if (exitedPortfolioLayout == null) {
        break missingId;
      }

      return new FragmentUpcomingPollsGraphDetailsNewBinding((LinearLayout) rootView, openPollLayout, tvFirstOption, compareTeamLayout, completedPortfolioLayout, livePortfolioLayout, refundPortfolioLayout, tvRefundInvestment, tvRefundedAmount, tvRefundProfit, tvCompletedInvestment, tvCompletedReturns, ivCompletedStatus, runnerProfitsLayout, tvPositionIfFirst, tvPositionIfSecond, tvFirstOptionProfit, tvSecondOptionProfit, tvTotalInvestment, tvMaxPossibleReturn, tvProfitLoss, ivLiveStatus, exitedPortfolioLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
