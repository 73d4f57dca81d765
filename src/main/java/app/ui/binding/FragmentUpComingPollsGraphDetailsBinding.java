/*
 * Holds typed references to the views of the fragment_up_coming_polls_graph_details layout so
 * callers can reach each one without looking it up again. A caller either calls inflate, which
 * inflates the layout resource and passes the result to bind, or calls bind directly on a view
 * that is already inflated. bind looks up each required id in a fixed order, and the first id it
 * cannot find stops the lookup and raises an exception naming that id, so an instance is only
 * created once every view has been found. All fields are final and are set once by the
 * constructor, and getRoot returns the top-level LinearLayout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.brareno.R;
import com.github.mikephil.charting.charts.LineChart;

/**
 * Binds fragment_up_coming_polls_graph_details.
 */
public final class FragmentUpComingPollsGraphDetailsBinding {
  /**
   * The top-level view given to bind, narrowed to LinearLayout. Every other field was found by a
   * findViewById search that started from this view, so they all belong to the same inflated
   * hierarchy.
   */
  @NonNull
  public final LinearLayout rootView;

  /**
   * refresh_layout is the first id that bind checks. If several views are missing, the error names
   * this one ahead of any later id.
   */
  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final LinearLayout llCompareTeam;

  @NonNull
  public final LinearLayout llFantasyWar;

  @NonNull
  public final TextView apply;

  @NonNull
  public final LinearLayout llCompareTeamDetails;

  @NonNull
  public final TextView tvLeadingMsng;

  @NonNull
  public final LinearLayout llDifferentPlayers;

  /**
   * The three RecyclerView fields are only looked up here. No adapter or layout manager is
   * attached, so the code that uses the binding must set those before any list renders.
   */
  @NonNull
  public final RecyclerView rvDifferentPlayers;

  @NonNull
  public final TextView tvCommonPlayersPoints;

  @NonNull
  public final LinearLayout llCommonPlayers;

  @NonNull
  public final RecyclerView rvCommonPlayers;

  @NonNull
  public final TextView tvDifferentCapsLeadingMsg;

  @NonNull
  public final LinearLayout llDifferentCaps;

  @NonNull
  public final RecyclerView rvDifferentCaps;

  /**
   * Found the same way as the plain views. Its declared type is the chart class from the imported
   * charting library, so the layout's view with this id must be that class for the assignment in
   * bind to succeed.
   */
  @NonNull
  public final LineChart lineChart;

  @NonNull
  public final ImageView ivCreditedInfo;

  @NonNull
  public final TextView tvLearnMore;

  @NonNull
  public final TextView tvExitedPortfolio;

  @NonNull
  public final TextView tvTeamCompare;

  @NonNull
  public final ImageView ivCompareTeamArrow;

  @NonNull
  public final LinearLayout llValviVo;

  /**
   * Unlike the other fields, this holds a nested binding object rather than a view. bind builds it
   * from the included view with id skeleton_layout, so that layout's children are reached through
   * this object.
   */
  @NonNull
  public final LayoutSkeletonBinding skeletonLayout;

  @NonNull
  public final TextView tvResearchFirst;

  @NonNull
  public final TextView tvResearchSecond;

  @NonNull
  public final TextView tvResearchThird;

  @NonNull
  public final LinearLayout llTermsCondition;

  /**
   * btnAgree and btnDisagree are looked up but have no listeners attached here, so click handling
   * must be wired by the code that holds the binding.
   */
  @NonNull
  public final Button btnAgree;

  @NonNull
  public final Button btnDisagree;

  @NonNull
  public final TextView tvTermsCondition;

  @NonNull
  public final LinearLayout llGraph;

  /**
   * Declared as plain View, so only View methods are available without a cast. Any view class
   * carrying this id satisfies bind.
   */
  @NonNull
  public final View graphDivider;

  /**
   * Typed as FrameLayout, not LinearLayout, despite its prefix. Code that casts it or builds child
   * layout params for it must use FrameLayout.
   */
  @NonNull
  public final FrameLayout llGraphContainer;

  @NonNull
  public final Button btnGraphOption;

  @NonNull
  public final LinearLayout llClosedPortfolio;

  @NonNull
  public final LinearLayout llRunningPortfolio;

  @NonNull
  public final LinearLayout llRefundPortfolio;

  @NonNull
  public final TextView tvRefundInvestment;

  @NonNull
  public final TextView tvRefundedAmount;

  @NonNull
  public final TextView tvRefundProfit;

  @NonNull
  public final TextView tvClosedInvestment;

  @NonNull
  public final TextView tvClosedReturns;

  @NonNull
  public final ImageView ivClosedStatus;

  @NonNull
  public final LinearLayout llRunnerLiveProfits;

  @NonNull
  public final TextView tvMarketPositionOption1;

  @NonNull
  public final TextView tvPositionOption1;

  @NonNull
  public final TextView tvMarketPositionOption2;

  @NonNull
  public final TextView tvPositionOption2;

  @NonNull
  public final TextView tvProfitOption1;

  @NonNull
  public final TextView tvProfitOption2;

  @NonNull
  public final TextView tvRunningInvestment;

  @NonNull
  public final TextView tvCurrentValue;

  @NonNull
  public final TextView tvRunningReturns;

  @NonNull
  public final ImageView ivRunningStatus;

  @NonNull
  public final ImageView ivUserOne;

  @NonNull
  public final ImageView ivUserTwo;

  @NonNull
  public final TextView tvUserOneName;

  @NonNull
  public final TextView tvUserTwoName;

  @NonNull
  public final TextView tvUserOnePoints;

  @NonNull
  public final TextView tvUserTwoPoints;

  @NonNull
  public final TextView tvTeamA;

  @NonNull
  public final TextView tvTeamB;

  @NonNull
  public final TextView tvLastScoreUpdated;

  @NonNull
  public final LinearLayout llTeamStatus;

  @NonNull
  public final TextView tvTeamStatus;

  @NonNull
  public final ImageView ivPointSystemInfo;

  @NonNull
  public final TextView tvPollTips;

  @NonNull
  public final LinearLayout llPollTips;

  @NonNull
  public final TextView tvViewMore;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final LinearLayout llMainContent;

  public FragmentUpComingPollsGraphDetailsBinding(@NonNull LinearLayout rootView,
      @NonNull SwipeRefreshLayout refreshLayout, @NonNull LinearLayout llCompareTeam,
      @NonNull LinearLayout llFantasyWar, @NonNull TextView apply,
      @NonNull LinearLayout llCompareTeamDetails, @NonNull TextView tvLeadingMsng,
      @NonNull LinearLayout llDifferentPlayers, @NonNull RecyclerView rvDifferentPlayers,
      @NonNull TextView tvCommonPlayersPoints, @NonNull LinearLayout llCommonPlayers,
      @NonNull RecyclerView rvCommonPlayers, @NonNull TextView tvDifferentCapsLeadingMsg,
      @NonNull LinearLayout llDifferentCaps, @NonNull RecyclerView rvDifferentCaps,
      @NonNull LineChart lineChart, @NonNull ImageView ivCreditedInfo,
      @NonNull TextView tvLearnMore, @NonNull TextView tvExitedPortfolio,
      @NonNull TextView tvTeamCompare, @NonNull ImageView ivCompareTeamArrow,
      @NonNull LinearLayout llValviVo, @NonNull LayoutSkeletonBinding skeletonLayout,
      @NonNull TextView tvResearchFirst, @NonNull TextView tvResearchSecond,
      @NonNull TextView tvResearchThird, @NonNull LinearLayout llTermsCondition,
      @NonNull Button btnAgree, @NonNull Button btnDisagree, @NonNull TextView tvTermsCondition,
      @NonNull LinearLayout llGraph, @NonNull View graphDivider,
      @NonNull FrameLayout llGraphContainer, @NonNull Button btnGraphOption,
      @NonNull LinearLayout llClosedPortfolio, @NonNull LinearLayout llRunningPortfolio,
      @NonNull LinearLayout llRefundPortfolio, @NonNull TextView tvRefundInvestment,
      @NonNull TextView tvRefundedAmount, @NonNull TextView tvRefundProfit,
      @NonNull TextView tvClosedInvestment, @NonNull TextView tvClosedReturns,
      @NonNull ImageView ivClosedStatus, @NonNull LinearLayout llRunnerLiveProfits,
      @NonNull TextView tvMarketPositionOption1, @NonNull TextView tvPositionOption1,
      @NonNull TextView tvMarketPositionOption2, @NonNull TextView tvPositionOption2,
      @NonNull TextView tvProfitOption1, @NonNull TextView tvProfitOption2,
      @NonNull TextView tvRunningInvestment, @NonNull TextView tvCurrentValue,
      @NonNull TextView tvRunningReturns, @NonNull ImageView ivRunningStatus,
      @NonNull ImageView ivUserOne, @NonNull ImageView ivUserTwo, @NonNull TextView tvUserOneName,
      @NonNull TextView tvUserTwoName, @NonNull TextView tvUserOnePoints,
      @NonNull TextView tvUserTwoPoints, @NonNull TextView tvTeamA, @NonNull TextView tvTeamB,
      @NonNull TextView tvLastScoreUpdated, @NonNull LinearLayout llTeamStatus,
      @NonNull TextView tvTeamStatus, @NonNull ImageView ivPointSystemInfo,
      @NonNull TextView tvPollTips, @NonNull LinearLayout llPollTips, @NonNull TextView tvViewMore,
      @NonNull ProgressBar progressBar, @NonNull LinearLayout llMainContent) {
    this.rootView = rootView;
    this.refreshLayout = refreshLayout;
    this.llCompareTeam = llCompareTeam;
    this.llFantasyWar = llFantasyWar;
    this.apply = apply;
    this.llCompareTeamDetails = llCompareTeamDetails;
    this.tvLeadingMsng = tvLeadingMsng;
    this.llDifferentPlayers = llDifferentPlayers;
    this.rvDifferentPlayers = rvDifferentPlayers;
    this.tvCommonPlayersPoints = tvCommonPlayersPoints;
    this.llCommonPlayers = llCommonPlayers;
    this.rvCommonPlayers = rvCommonPlayers;
    this.tvDifferentCapsLeadingMsg = tvDifferentCapsLeadingMsg;
    this.llDifferentCaps = llDifferentCaps;
    this.rvDifferentCaps = rvDifferentCaps;
    this.lineChart = lineChart;
    this.ivCreditedInfo = ivCreditedInfo;
    this.tvLearnMore = tvLearnMore;
    this.tvExitedPortfolio = tvExitedPortfolio;
    this.tvTeamCompare = tvTeamCompare;
    this.ivCompareTeamArrow = ivCompareTeamArrow;
    this.llValviVo = llValviVo;
    // Stores the nested binding object rather than the included view itself. The included view is
    // reachable only through that binding.
    this.skeletonLayout = skeletonLayout;
    this.tvResearchFirst = tvResearchFirst;
    this.tvResearchSecond = tvResearchSecond;
    this.tvResearchThird = tvResearchThird;
    this.llTermsCondition = llTermsCondition;
    this.btnAgree = btnAgree;
    this.btnDisagree = btnDisagree;
    this.tvTermsCondition = tvTermsCondition;
    this.llGraph = llGraph;
    this.graphDivider = graphDivider;
    this.llGraphContainer = llGraphContainer;
    this.btnGraphOption = btnGraphOption;
    this.llClosedPortfolio = llClosedPortfolio;
    this.llRunningPortfolio = llRunningPortfolio;
    this.llRefundPortfolio = llRefundPortfolio;
    this.tvRefundInvestment = tvRefundInvestment;
    this.tvRefundedAmount = tvRefundedAmount;
    this.tvRefundProfit = tvRefundProfit;
    this.tvClosedInvestment = tvClosedInvestment;
    this.tvClosedReturns = tvClosedReturns;
    this.ivClosedStatus = ivClosedStatus;
    this.llRunnerLiveProfits = llRunnerLiveProfits;
    this.tvMarketPositionOption1 = tvMarketPositionOption1;
    this.tvPositionOption1 = tvPositionOption1;
    this.tvMarketPositionOption2 = tvMarketPositionOption2;
    this.tvPositionOption2 = tvPositionOption2;
    this.tvProfitOption1 = tvProfitOption1;
    this.tvProfitOption2 = tvProfitOption2;
    this.tvRunningInvestment = tvRunningInvestment;
    this.tvCurrentValue = tvCurrentValue;
    this.tvRunningReturns = tvRunningReturns;
    this.ivRunningStatus = ivRunningStatus;
    this.ivUserOne = ivUserOne;
    this.ivUserTwo = ivUserTwo;
    this.tvUserOneName = tvUserOneName;
    this.tvUserTwoName = tvUserTwoName;
    this.tvUserOnePoints = tvUserOnePoints;
    this.tvUserTwoPoints = tvUserTwoPoints;
    this.tvTeamA = tvTeamA;
    this.tvTeamB = tvTeamB;
    this.tvLastScoreUpdated = tvLastScoreUpdated;
    this.llTeamStatus = llTeamStatus;
    this.tvTeamStatus = tvTeamStatus;
    this.ivPointSystemInfo = ivPointSystemInfo;
    this.tvPollTips = tvPollTips;
    this.llPollTips = llPollTips;
    this.tvViewMore = tvViewMore;
    this.progressBar = progressBar;
    this.llMainContent = llMainContent;
  }

  /**
   * Performs no lookup and returns the same LinearLayout instance that bind received, on every
   * call.
   */
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and attachToParent false. The layout's root is therefore inflated
   * without a parent to supply its LayoutParams and is not added to any hierarchy, so the caller
   * must attach it.
   */
  @NonNull
  public static FragmentUpComingPollsGraphDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUpComingPollsGraphDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false even when attachToParent is true, so the inflater returns
    // the layout's own root rather than the parent. With true, bind would receive the parent, cast
    // it to LinearLayout and search from it. The parent, when non-null, still supplies the
    // LayoutParams for the root.
    View root = inflater.inflate(R.layout.fragment_up_coming_polls_graph_details, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attachment, but its lookups start from root and do not depend on whether
    // root has been added to parent.
    return bind(root);
  }

  /**
   * Each lookup calls findViewById on rootView, which searches rootView and its descendants. The
   * result is assigned to the local's declared type, so a view that has the right id but the wrong
   * class throws ClassCastException at that assignment rather than producing the missing-view
   * error. rootView must itself be a LinearLayout for the final cast to succeed.
   */
  @NonNull
  public static FragmentUpComingPollsGraphDetailsBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // id is reassigned before every lookup, so when a break leaves this block, id still holds the
    // id that returned null. The success path returns from inside the block, so the code after it
    // runs only on failure. For example, if refresh_layout and ll_compare_team are found but
    // ll_fantasy_war is not, id equals R.id.ll_fantasy_war at the break, the exception names that
    // entry, and no later id is looked up.
    missingId: {
      // The order of these checks decides which id is reported when more than one view is missing.
      // Reordering them changes only which name appears in the error.
      id = R.id.refresh_layout;
      SwipeRefreshLayout refreshLayout = rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.ll_compare_team;
      LinearLayout llCompareTeam = rootView.findViewById(id);
      if (llCompareTeam == null) {
        break missingId;
      }

      id = R.id.ll_fantasy_war;
      LinearLayout llFantasyWar = rootView.findViewById(id);
      if (llFantasyWar == null) {
        break missingId;
      }

      id = R.id.apply;
      TextView apply = rootView.findViewById(id);
      if (apply == null) {
        break missingId;
      }

      id = R.id.ll_compare_team_details;
      LinearLayout llCompareTeamDetails = rootView.findViewById(id);
      if (llCompareTeamDetails == null) {
        break missingId;
      }

      id = R.id.tv_leading_msng;
      TextView tvLeadingMsng = rootView.findViewById(id);
      if (tvLeadingMsng == null) {
        break missingId;
      }

      id = R.id.ll_different_players;
      LinearLayout llDifferentPlayers = rootView.findViewById(id);
      if (llDifferentPlayers == null) {
        break missingId;
      }

      // Looked up as RecyclerView. A different view class with this id fails the cast rather than
      // the null check.
      id = R.id.rv_different_players;
      RecyclerView rvDifferentPlayers = rootView.findViewById(id);
      if (rvDifferentPlayers == null) {
        break missingId;
      }

      id = R.id.tv_common_players_points;
      TextView tvCommonPlayersPoints = rootView.findViewById(id);
      if (tvCommonPlayersPoints == null) {
        break missingId;
      }

      id = R.id.ll_common_players;
      LinearLayout llCommonPlayers = rootView.findViewById(id);
      if (llCommonPlayers == null) {
        break missingId;
      }

      id = R.id.rv_common_players;
      RecyclerView rvCommonPlayers = rootView.findViewById(id);
      if (rvCommonPlayers == null) {
        break missingId;
      }

      id = R.id.tv_different_caps_leading_msg;
      TextView tvDifferentCapsLeadingMsg = rootView.findViewById(id);
      if (tvDifferentCapsLeadingMsg == null) {
        break missingId;
      }

      id = R.id.ll_different_caps;
      LinearLayout llDifferentCaps = rootView.findViewById(id);
      if (llDifferentCaps == null) {
        break missingId;
      }

      id = R.id.rv_different_caps;
      RecyclerView rvDifferentCaps = rootView.findViewById(id);
      if (rvDifferentCaps == null) {
        break missingId;
      }

      id = R.id.line_chart;
      LineChart lineChart = rootView.findViewById(id);
      if (lineChart == null) {
        break missingId;
      }

      id = R.id.iv_credited_info;
      ImageView ivCreditedInfo = rootView.findViewById(id);
      if (ivCreditedInfo == null) {
        break missingId;
      }

      id = R.id.tv_learn_more;
      TextView tvLearnMore = rootView.findViewById(id);
      if (tvLearnMore == null) {
        break missingId;
      }

      id = R.id.tv_exited_portfolio;
      TextView tvExitedPortfolio = rootView.findViewById(id);
      if (tvExitedPortfolio == null) {
        break missingId;
      }

      id = R.id.tv_team_compare;
      TextView tvTeamCompare = rootView.findViewById(id);
      if (tvTeamCompare == null) {
        break missingId;
      }

      id = R.id.iv_compare_team_arrow;
      ImageView ivCompareTeamArrow = rootView.findViewById(id);
      if (ivCompareTeamArrow == null) {
        break missingId;
      }

      id = R.id.ll_valvi_vo;
      LinearLayout llValviVo = rootView.findViewById(id);
      if (llValviVo == null) {
        break missingId;
      }

      // Looked up as a plain View and checked for null before the nested bind is called. A missing
      // include is therefore reported as skeleton_layout through the same path as the other views.
      id = R.id.skeleton_layout;
      View skeletonLayout = rootView.findViewById(id);
      if (skeletonLayout == null) {
        break missingId;
      }
      // The nested bind runs before the remaining lookups. Any exception it raises propagates out
      // of this method before the lookups below run, and no binding is returned.
      LayoutSkeletonBinding binding_skeletonLayout = LayoutSkeletonBinding.bind(skeletonLayout);

      id = R.id.tv_research_first;
      TextView tvResearchFirst = rootView.findViewById(id);
      if (tvResearchFirst == null) {
        break missingId;
      }

      id = R.id.tv_research_second;
      TextView tvResearchSecond = rootView.findViewById(id);
      if (tvResearchSecond == null) {
        break missingId;
      }

      id = R.id.tv_research_third;
      TextView tvResearchThird = rootView.findViewById(id);
      if (tvResearchThird == null) {
        break missingId;
      }

      id = R.id.ll_terms_condition;
      LinearLayout llTermsCondition = rootView.findViewById(id);
      if (llTermsCondition == null) {
        break missingId;
      }

      id = R.id.btn_agree;
      Button btnAgree = rootView.findViewById(id);
      if (btnAgree == null) {
        break missingId;
      }

      id = R.id.btn_disagree;
      Button btnDisagree = rootView.findViewById(id);
      if (btnDisagree == null) {
        break missingId;
      }

      id = R.id.tv_terms_condition;
      TextView tvTermsCondition = rootView.findViewById(id);
      if (tvTermsCondition == null) {
        break missingId;
      }

      id = R.id.ll_graph;
      LinearLayout llGraph = rootView.findViewById(id);
      if (llGraph == null) {
        break missingId;
      }

      // Declared as View, so the null check is the only condition this lookup imposes.
      id = R.id.graph_divider;
      View graphDivider = rootView.findViewById(id);
      if (graphDivider == null) {
        break missingId;
      }

      // Assigned to a FrameLayout local, so a LinearLayout carrying this id in the layout would
      // throw ClassCastException here despite the name.
      id = R.id.ll_graph_container;
      FrameLayout llGraphContainer = rootView.findViewById(id);
      if (llGraphContainer == null) {
        break missingId;
      }

      id = R.id.btn_graph_option;
      Button btnGraphOption = rootView.findViewById(id);
      if (btnGraphOption == null) {
        break missingId;
      }

      id = R.id.ll_closed_portfolio;
      LinearLayout llClosedPortfolio = rootView.findViewById(id);
      if (llClosedPortfolio == null) {
        break missingId;
      }

      id = R.id.ll_running_portfolio;
      LinearLayout llRunningPortfolio = rootView.findViewById(id);
      if (llRunningPortfolio == null) {
        break missingId;
      }

      id = R.id.ll_refund_portfolio;
      LinearLayout llRefundPortfolio = rootView.findViewById(id);
      if (llRefundPortfolio == null) {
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

      id = R.id.tv_closed_investment;
      TextView tvClosedInvestment = rootView.findViewById(id);
      if (tvClosedInvestment == null) {
        break missingId;
      }

      id = R.id.tv_closed_returns;
      TextView tvClosedReturns = rootView.findViewById(id);
      if (tvClosedReturns == null) {
        break missingId;
      }

      id = R.id.iv_closed_status;
      ImageView ivClosedStatus = rootView.findViewById(id);
      if (ivClosedStatus == null) {
        break missingId;
      }

      id = R.id.ll_runner_live_profits;
      LinearLayout llRunnerLiveProfits = rootView.findViewById(id);
      if (llRunnerLiveProfits == null) {
        break missingId;
      }

      id = R.id.tv_market_position_option1;
      TextView tvMarketPositionOption1 = rootView.findViewById(id);
      if (tvMarketPositionOption1 == null) {
        break missingId;
      }

      id = R.id.tv_position_option1;
      TextView tvPositionOption1 = rootView.findViewById(id);
      if (tvPositionOption1 == null) {
        break missingId;
      }

      id = R.id.tv_market_position_option2;
      TextView tvMarketPositionOption2 = rootView.findViewById(id);
      if (tvMarketPositionOption2 == null) {
        break missingId;
      }

      id = R.id.tv_position_option2;
      TextView tvPositionOption2 = rootView.findViewById(id);
      if (tvPositionOption2 == null) {
        break missingId;
      }

      id = R.id.tv_profit_option1;
      TextView tvProfitOption1 = rootView.findViewById(id);
      if (tvProfitOption1 == null) {
        break missingId;
      }

      id = R.id.tv_profit_option2;
      TextView tvProfitOption2 = rootView.findViewById(id);
      if (tvProfitOption2 == null) {
        break missingId;
      }

      id = R.id.tv_running_investment;
      TextView tvRunningInvestment = rootView.findViewById(id);
      if (tvRunningInvestment == null) {
        break missingId;
      }

      id = R.id.tv_current_value;
      TextView tvCurrentValue = rootView.findViewById(id);
      if (tvCurrentValue == null) {
        break missingId;
      }

      id = R.id.tv_running_returns;
      TextView tvRunningReturns = rootView.findViewById(id);
      if (tvRunningReturns == null) {
        break missingId;
      }

      id = R.id.iv_running_status;
      ImageView ivRunningStatus = rootView.findViewById(id);
      if (ivRunningStatus == null) {
        break missingId;
      }

      id = R.id.iv_user_one;
      ImageView ivUserOne = rootView.findViewById(id);
      if (ivUserOne == null) {
        break missingId;
      }

      id = R.id.iv_user_two;
      ImageView ivUserTwo = rootView.findViewById(id);
      if (ivUserTwo == null) {
        break missingId;
      }

      id = R.id.tv_user_one_name;
      TextView tvUserOneName = rootView.findViewById(id);
      if (tvUserOneName == null) {
        break missingId;
      }

      id = R.id.tv_user_two_name;
      TextView tvUserTwoName = rootView.findViewById(id);
      if (tvUserTwoName == null) {
        break missingId;
      }

      id = R.id.tv_user_one_points;
      TextView tvUserOnePoints = rootView.findViewById(id);
      if (tvUserOnePoints == null) {
        break missingId;
      }

      id = R.id.tv_user_two_points;
      TextView tvUserTwoPoints = rootView.findViewById(id);
      if (tvUserTwoPoints == null) {
        break missingId;
      }

      id = R.id.tv_team_a;
      TextView tvTeamA = rootView.findViewById(id);
      if (tvTeamA == null) {
        break missingId;
      }

      id = R.id.tv_team_b;
      TextView tvTeamB = rootView.findViewById(id);
      if (tvTeamB == null) {
        break missingId;
      }

      id = R.id.tv_last_score_updated;
      TextView tvLastScoreUpdated = rootView.findViewById(id);
      if (tvLastScoreUpdated == null) {
        break missingId;
      }

      id = R.id.ll_team_status;
      LinearLayout llTeamStatus = rootView.findViewById(id);
      if (llTeamStatus == null) {
        break missingId;
      }

      id = R.id.tv_team_status;
      TextView tvTeamStatus = rootView.findViewById(id);
      if (tvTeamStatus == null) {
        break missingId;
      }

      id = R.id.iv_point_system_info;
      ImageView ivPointSystemInfo = rootView.findViewById(id);
      if (ivPointSystemInfo == null) {
        break missingId;
      }

      id = R.id.tv_poll_tips;
      TextView tvPollTips = rootView.findViewById(id);
      if (tvPollTips == null) {
        break missingId;
      }

      id = R.id.ll_poll_tips;
      LinearLayout llPollTips = rootView.findViewById(id);
      if (llPollTips == null) {
        break missingId;
      }

      id = R.id.tv_view_more;
      TextView tvViewMore = rootView.findViewById(id);
      if (tvViewMore == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      // This is the last lookup. Once it succeeds, every local passed to the constructor below is
      // non-null.
      id = R.id.ll_main_content;
      LinearLayout llMainContent = rootView.findViewById(id);
      if (llMainContent == null) {
        break missingId;
      }

      // Casts rootView to LinearLayout, which throws ClassCastException if the layout's root is
      // any other class. The arguments follow the constructor's parameter order, with the nested
      // skeleton binding passed in place of the raw included view.
      return new FragmentUpComingPollsGraphDetailsBinding((LinearLayout) rootView, refreshLayout,
          llCompareTeam, llFantasyWar, apply, llCompareTeamDetails, tvLeadingMsng,
          llDifferentPlayers, rvDifferentPlayers, tvCommonPlayersPoints, llCommonPlayers,
          rvCommonPlayers, tvDifferentCapsLeadingMsg, llDifferentCaps, rvDifferentCaps, lineChart,
          ivCreditedInfo, tvLearnMore, tvExitedPortfolio, tvTeamCompare, ivCompareTeamArrow,
          llValviVo, binding_skeletonLayout, tvResearchFirst, tvResearchSecond, tvResearchThird,
          llTermsCondition, btnAgree, btnDisagree, tvTermsCondition, llGraph, graphDivider,
          llGraphContainer, btnGraphOption, llClosedPortfolio, llRunningPortfolio,
          llRefundPortfolio, tvRefundInvestment, tvRefundedAmount, tvRefundProfit,
          tvClosedInvestment, tvClosedReturns, ivClosedStatus, llRunnerLiveProfits,
          tvMarketPositionOption1, tvPositionOption1, tvMarketPositionOption2, tvPositionOption2,
          tvProfitOption1, tvProfitOption2, tvRunningInvestment, tvCurrentValue, tvRunningReturns,
          ivRunningStatus, ivUserOne, ivUserTwo, tvUserOneName, tvUserTwoName, tvUserOnePoints,
          tvUserTwoPoints, tvTeamA, tvTeamB, tvLastScoreUpdated, llTeamStatus, tvTeamStatus,
          ivPointSystemInfo, tvPollTips, llPollTips, tvViewMore, progressBar, llMainContent);
    }
    // Reached only through a break. getResourceName turns the numeric id into its
    // package:type/entry resource name, so the message shows a readable name instead of an
    // integer.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException carries the failure to the caller, with the resource name appended by
    // concat. Any views already found are discarded and no partial binding is returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
