/*
 * Wraps the upcoming polls graph layout, whose root must be a LinearLayout holding a LineChart,
 * RecyclerViews, a swipe-refresh container, one included error layout and many TextViews,
 * ImageViews and container layouts. inflate builds the tree from
 * R.layout.fragment_up_coming_polls_graph and hands its root to bind, which looks up each required
 * id in a fixed order, wraps the error include in LayoutErrorBinding, and passes everything to the
 * constructor for storage in public final fields. The first id that cannot be found stops binding
 * with a NullPointerException naming it, so any returned instance has every field set. The
 * instance keeps no other state.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
 * Binds fragment_up_coming_polls_graph.
 */
public final class FragmentUpComingPollsGraphBinding {
  /**
   * The view bind searched under; bind casts it to LinearLayout, so the layout's top element must
   * be that class or a subclass.
   */
  @NonNull
  public final LinearLayout rootView;

  /**
   * A LineChart from the MPAndroidChart library; bind only finds it, so chart data and styling are
   * left to the caller.
   */
  @NonNull
  public final LineChart lineChart;

  @NonNull
  public final TextView favourOption;

  @NonNull
  public final TextView againstOption;

  @NonNull
  public final LinearLayout contentLayout;

  /**
   * Despite the name this field is a ProgressBar, filled from the progress_layout id; it is a
   * different view from progressBar below, which comes from progress_bar.
   */
  @NonNull
  public final ProgressBar progressLayout;

  @NonNull
  public final TextView graphHeader;

  @NonNull
  public final TextView graphLegend;

  @NonNull
  public final TextView tvPollTips;

  @NonNull
  public final TextView pollTipsLabel;

  @NonNull
  public final TextView tvViewMore;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * The swipe-refresh container comes from the swipe_refresh_layout id; bind only finds it and
   * sets no refresh listener.
   */
  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final LinearLayout compareTeamLayout;

  @NonNull
  public final TextView tvCompareTeam;

  @NonNull
  public final TextView compareTeamToggle;

  @NonNull
  public final ImageView ivCompareArrow;

  @NonNull
  public final ImageView ivCreditedAmountInfo;

  @NonNull
  public final LinearLayout firstTeamView;

  @NonNull
  public final LinearLayout secondTeamView;

  /**
   * A nested binding rather than a view: bind finds the error_layout view and stores what
   * LayoutErrorBinding.bind returns for it.
   */
  @NonNull
  public final LayoutErrorBinding errorLayout;

  @NonNull
  public final TextView tvLikelihoodTrue;

  @NonNull
  public final TextView tvLikelihoodFalse;

  @NonNull
  public final TextView tvAgreeLikelihood;

  @NonNull
  public final TextView tvDisagreeLikelihood;

  @NonNull
  public final TextView tvStartTime;

  @NonNull
  public final TextView tvEndTime;

  @NonNull
  public final TextView tvSettlementTime;

  @NonNull
  public final TextView tvResearchFirst;

  @NonNull
  public final TextView tvResearchSecond;

  @NonNull
  public final TextView tvResearchThird;

  @NonNull
  public final LinearLayout llTermsCondition;

  @NonNull
  public final TextView tvAgree;

  @NonNull
  public final TextView tvDisagree;

  @NonNull
  public final TextView tvTermsCondition;

  @NonNull
  public final LinearLayout llGraph;

  @NonNull
  public final LinearLayout graphView;

  @NonNull
  public final TextView tabSelector;

  @NonNull
  public final LinearLayout llFantasyWar;

  @NonNull
  public final LinearLayout openPollLayout;

  @NonNull
  public final TextView tvFirstOption;

  /**
   * Four portfolio containers, for completed, live, refund and, further down, exited states, are
   * all required by bind, so the layout must contain every one of them at once.
   */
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

  @NonNull
  public final TextView tvSelectedOption;

  @NonNull
  public final LinearLayout llViewTeams;

  /**
   * The only FrameLayout in this binding; the teams_container element must be a FrameLayout or
   * subclass for bind's assignment to succeed.
   */
  @NonNull
  public final FrameLayout teamsContainer;

  @NonNull
  public final TextView tvViewTeams;

  @NonNull
  public final ImageView ivViewTeamsArrow;

  @NonNull
  public final ImageView j;

  @NonNull
  public final ImageView l;

  @NonNull
  public final TextView H0;

  @NonNull
  public final TextView I0;

  @NonNull
  public final TextView p0;

  @NonNull
  public final TextView q0;

  @NonNull
  public final TextView x0;

  @NonNull
  public final TextView y0;

  @NonNull
  public final TextView k0;

  @NonNull
  public final TextView D;

  @NonNull
  public final TextView O;

  @NonNull
  public final TextView m0;

  @NonNull
  public final TextView l0;

  @NonNull
  public final TextView tvDifferentPlayersLeading;

  @NonNull
  public final LinearLayout differentPlayersLayout;

  /**
   * Three RecyclerViews, each paired with a LinearLayout container and a heading TextView; bind
   * sets no adapter or layout manager on any of them.
   */
  @NonNull
  public final RecyclerView rvDifferentPlayers;

  @NonNull
  public final TextView tvCommonPlayersPoints;

  @NonNull
  public final LinearLayout commonPlayersLayout;

  @NonNull
  public final RecyclerView rvCommonPlayers;

  @NonNull
  public final TextView tvDifferentCapsLeading;

  @NonNull
  public final LinearLayout differentCapsLayout;

  @NonNull
  public final RecyclerView rvDifferentCaps;

  public FragmentUpComingPollsGraphBinding(@NonNull LinearLayout rootView,
      @NonNull LineChart lineChart, @NonNull TextView favourOption, @NonNull TextView againstOption,
      @NonNull LinearLayout contentLayout, @NonNull ProgressBar progressLayout,
      @NonNull TextView graphHeader, @NonNull TextView graphLegend, @NonNull TextView tvPollTips,
      @NonNull TextView pollTipsLabel, @NonNull TextView tvViewMore,
      @NonNull ProgressBar progressBar, @NonNull SwipeRefreshLayout swipeRefreshLayout,
      @NonNull LinearLayout compareTeamLayout, @NonNull TextView tvCompareTeam,
      @NonNull TextView compareTeamToggle, @NonNull ImageView ivCompareArrow,
      @NonNull ImageView ivCreditedAmountInfo, @NonNull LinearLayout firstTeamView,
      @NonNull LinearLayout secondTeamView, @NonNull LayoutErrorBinding errorLayout,
      @NonNull TextView tvLikelihoodTrue, @NonNull TextView tvLikelihoodFalse,
      @NonNull TextView tvAgreeLikelihood, @NonNull TextView tvDisagreeLikelihood,
      @NonNull TextView tvStartTime, @NonNull TextView tvEndTime,
      @NonNull TextView tvSettlementTime, @NonNull TextView tvResearchFirst,
      @NonNull TextView tvResearchSecond, @NonNull TextView tvResearchThird,
      @NonNull LinearLayout llTermsCondition, @NonNull TextView tvAgree,
      @NonNull TextView tvDisagree, @NonNull TextView tvTermsCondition,
      @NonNull LinearLayout llGraph, @NonNull LinearLayout graphView, @NonNull TextView tabSelector,
      @NonNull LinearLayout llFantasyWar, @NonNull LinearLayout openPollLayout,
      @NonNull TextView tvFirstOption, @NonNull LinearLayout completedPortfolioLayout,
      @NonNull LinearLayout livePortfolioLayout, @NonNull LinearLayout refundPortfolioLayout,
      @NonNull TextView tvRefundInvestment, @NonNull TextView tvRefundedAmount,
      @NonNull TextView tvRefundProfit, @NonNull TextView tvCompletedInvestment,
      @NonNull TextView tvCompletedReturns, @NonNull ImageView ivCompletedStatus,
      @NonNull LinearLayout runnerProfitsLayout, @NonNull TextView tvPositionIfFirst,
      @NonNull TextView tvPositionIfSecond, @NonNull TextView tvFirstOptionProfit,
      @NonNull TextView tvSecondOptionProfit, @NonNull TextView tvTotalInvestment,
      @NonNull TextView tvMaxPossibleReturn, @NonNull TextView tvProfitLoss,
      @NonNull ImageView ivLiveStatus, @NonNull LinearLayout exitedPortfolioLayout,
      @NonNull TextView tvSelectedOption, @NonNull LinearLayout llViewTeams,
      @NonNull FrameLayout teamsContainer, @NonNull TextView tvViewTeams,
      @NonNull ImageView ivViewTeamsArrow, @NonNull ImageView j, @NonNull ImageView l,
      @NonNull TextView H0, @NonNull TextView I0, @NonNull TextView p0, @NonNull TextView q0,
      @NonNull TextView x0, @NonNull TextView y0, @NonNull TextView k0, @NonNull TextView D,
      @NonNull TextView O, @NonNull TextView m0, @NonNull TextView l0,
      @NonNull TextView tvDifferentPlayersLeading, @NonNull LinearLayout differentPlayersLayout,
      @NonNull RecyclerView rvDifferentPlayers, @NonNull TextView tvCommonPlayersPoints,
      @NonNull LinearLayout commonPlayersLayout, @NonNull RecyclerView rvCommonPlayers,
      @NonNull TextView tvDifferentCapsLeading, @NonNull LinearLayout differentCapsLayout,
      @NonNull RecyclerView rvDifferentCaps) {
    this.rootView = rootView;
    this.lineChart = lineChart;
    this.favourOption = favourOption;
    this.againstOption = againstOption;
    this.contentLayout = contentLayout;
    this.progressLayout = progressLayout;
    this.graphHeader = graphHeader;
    this.graphLegend = graphLegend;
    this.tvPollTips = tvPollTips;
    this.pollTipsLabel = pollTipsLabel;
    this.tvViewMore = tvViewMore;
    this.progressBar = progressBar;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.compareTeamLayout = compareTeamLayout;
    this.tvCompareTeam = tvCompareTeam;
    this.compareTeamToggle = compareTeamToggle;
    this.ivCompareArrow = ivCompareArrow;
    this.ivCreditedAmountInfo = ivCreditedAmountInfo;
    this.firstTeamView = firstTeamView;
    this.secondTeamView = secondTeamView;
    this.errorLayout = errorLayout;
    this.tvLikelihoodTrue = tvLikelihoodTrue;
    this.tvLikelihoodFalse = tvLikelihoodFalse;
    this.tvAgreeLikelihood = tvAgreeLikelihood;
    this.tvDisagreeLikelihood = tvDisagreeLikelihood;
    this.tvStartTime = tvStartTime;
    this.tvEndTime = tvEndTime;
    this.tvSettlementTime = tvSettlementTime;
    this.tvResearchFirst = tvResearchFirst;
    this.tvResearchSecond = tvResearchSecond;
    this.tvResearchThird = tvResearchThird;
    this.llTermsCondition = llTermsCondition;
    this.tvAgree = tvAgree;
    this.tvDisagree = tvDisagree;
    this.tvTermsCondition = tvTermsCondition;
    this.llGraph = llGraph;
    this.graphView = graphView;
    this.tabSelector = tabSelector;
    this.llFantasyWar = llFantasyWar;
    this.openPollLayout = openPollLayout;
    this.tvFirstOption = tvFirstOption;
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
    this.tvSelectedOption = tvSelectedOption;
    this.llViewTeams = llViewTeams;
    this.teamsContainer = teamsContainer;
    this.tvViewTeams = tvViewTeams;
    this.ivViewTeamsArrow = ivViewTeamsArrow;
    this.j = j;
    this.l = l;
    this.H0 = H0;
    this.I0 = I0;
    this.p0 = p0;
    this.q0 = q0;
    this.x0 = x0;
    this.y0 = y0;
    this.k0 = k0;
    this.D = D;
    this.O = O;
    this.m0 = m0;
    this.l0 = l0;
    this.tvDifferentPlayersLeading = tvDifferentPlayersLeading;
    this.differentPlayersLayout = differentPlayersLayout;
    this.rvDifferentPlayers = rvDifferentPlayers;
    this.tvCommonPlayersPoints = tvCommonPlayersPoints;
    this.commonPlayersLayout = commonPlayersLayout;
    this.rvCommonPlayers = rvCommonPlayers;
    this.tvDifferentCapsLeading = tvDifferentCapsLeading;
    this.differentCapsLayout = differentCapsLayout;
    this.rvDifferentCaps = rvDifferentCaps;
  }

  /**
   * Returns the same LinearLayout bind searched, which is also the view inflate may have added to
   * a parent.
   */
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching; without a parent LayoutInflater builds no layout
   * params for the root from its layout_ attributes, so the caller supplies them when adding the
   * view.
   */
  @NonNull
  public static FragmentUpComingPollsGraphBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUpComingPollsGraphBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params for the root, and attachToRoot false
    // makes inflate return the new root instead of parent; with true, bind would receive the
    // parent and cast it to LinearLayout.
    View root = inflater.inflate(R.layout.fragment_up_coming_polls_graph, parent, false);
    // Attaching happens here instead; a true flag with a null parent fails at addView with a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // The root is added to parent before bind runs, so if bind throws for an absent view the root
    // stays attached to parent.
    return bind(root);
  }

  /**
   * Looks up every required view under rootView in a fixed order and builds a binding only if all
   * are found; the first null lookup ends the search and is reported, later ids are not checked.
   * findViewById also matches rootView itself, and where two views share an id the first one the
   * search reaches is bound.
   */
  @NonNull
  public static FragmentUpComingPollsGraphBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Every lookup assigns id before searching, so on break id holds exactly the id that returned
    // null.
    missingId: {
      id = R.id.line_chart;
      // findViewById's generic result is cast to LineChart at this assignment, so a view with this
      // id but another class throws ClassCastException here, not the NullPointerException below.
      LineChart lineChart = rootView.findViewById(id);
      if (lineChart == null) {
        break missingId;
      }

      id = R.id.favour_option;
      TextView favourOption = rootView.findViewById(id);
      if (favourOption == null) {
        break missingId;
      }

      id = R.id.against_option;
      TextView againstOption = rootView.findViewById(id);
      if (againstOption == null) {
        break missingId;
      }

      id = R.id.content_layout;
      LinearLayout contentLayout = rootView.findViewById(id);
      if (contentLayout == null) {
        break missingId;
      }

      // progress_layout is looked up as a ProgressBar; if it is absent, this id is reported before
      // progress_bar is ever checked.
      id = R.id.progress_layout;
      ProgressBar progressLayout = rootView.findViewById(id);
      if (progressLayout == null) {
        break missingId;
      }

      id = R.id.graph_header;
      TextView graphHeader = rootView.findViewById(id);
      if (graphHeader == null) {
        break missingId;
      }

      id = R.id.graph_legend;
      TextView graphLegend = rootView.findViewById(id);
      if (graphLegend == null) {
        break missingId;
      }

      id = R.id.tv_poll_tips;
      TextView tvPollTips = rootView.findViewById(id);
      if (tvPollTips == null) {
        break missingId;
      }

      id = R.id.poll_tips_label;
      TextView pollTipsLabel = rootView.findViewById(id);
      if (pollTipsLabel == null) {
        break missingId;
      }

      id = R.id.tv_view_more;
      TextView tvViewMore = rootView.findViewById(id);
      if (tvViewMore == null) {
        break missingId;
      }

      // progress_bar, the second ProgressBar, is bound separately into the progressBar field.
      id = R.id.progress_bar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.swipe_refresh_layout;
      SwipeRefreshLayout swipeRefreshLayout = rootView.findViewById(id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.compare_team_layout;
      LinearLayout compareTeamLayout = rootView.findViewById(id);
      if (compareTeamLayout == null) {
        break missingId;
      }

      id = R.id.tv_compare_team;
      TextView tvCompareTeam = rootView.findViewById(id);
      if (tvCompareTeam == null) {
        break missingId;
      }

      id = R.id.compare_team_toggle;
      TextView compareTeamToggle = rootView.findViewById(id);
      if (compareTeamToggle == null) {
        break missingId;
      }

      id = R.id.iv_compare_arrow;
      ImageView ivCompareArrow = rootView.findViewById(id);
      if (ivCompareArrow == null) {
        break missingId;
      }

      id = R.id.iv_credited_amount_info;
      ImageView ivCreditedAmountInfo = rootView.findViewById(id);
      if (ivCreditedAmountInfo == null) {
        break missingId;
      }

      id = R.id.first_team_view;
      LinearLayout firstTeamView = rootView.findViewById(id);
      if (firstTeamView == null) {
        break missingId;
      }

      id = R.id.second_team_view;
      LinearLayout secondTeamView = rootView.findViewById(id);
      if (secondTeamView == null) {
        break missingId;
      }

      // The included error layout: found as a plain View, null-checked like the others, then
      // passed to LayoutErrorBinding.bind.
      id = R.id.error_layout;
      View errorLayout = rootView.findViewById(id);
      if (errorLayout == null) {
        break missingId;
      }
      // The nested bind runs before the likelihood lookups, so an exception from it leaves this
      // method before tv_likelihood_true or any later id is checked.
      LayoutErrorBinding binding_errorLayout = LayoutErrorBinding.bind(errorLayout);

      id = R.id.tv_likelihood_true;
      TextView tvLikelihoodTrue = rootView.findViewById(id);
      if (tvLikelihoodTrue == null) {
        break missingId;
      }

      id = R.id.tv_likelihood_false;
      TextView tvLikelihoodFalse = rootView.findViewById(id);
      if (tvLikelihoodFalse == null) {
        break missingId;
      }

      id = R.id.tv_agree_likelihood;
      TextView tvAgreeLikelihood = rootView.findViewById(id);
      if (tvAgreeLikelihood == null) {
        break missingId;
      }

      id = R.id.tv_disagree_likelihood;
      TextView tvDisagreeLikelihood = rootView.findViewById(id);
      if (tvDisagreeLikelihood == null) {
        break missingId;
      }

      id = R.id.tv_start_time;
      TextView tvStartTime = rootView.findViewById(id);
      if (tvStartTime == null) {
        break missingId;
      }

      id = R.id.tv_end_time;
      TextView tvEndTime = rootView.findViewById(id);
      if (tvEndTime == null) {
        break missingId;
      }

      id = R.id.tv_settlement_time;
      TextView tvSettlementTime = rootView.findViewById(id);
      if (tvSettlementTime == null) {
        break missingId;
      }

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

      // tv_agree and tv_disagree are separate ids from tv_agree_likelihood and
      // tv_disagree_likelihood above; all four are required and end up in separate fields.
      id = R.id.tv_agree;
      TextView tvAgree = rootView.findViewById(id);
      if (tvAgree == null) {
        break missingId;
      }

      id = R.id.tv_disagree;
      TextView tvDisagree = rootView.findViewById(id);
      if (tvDisagree == null) {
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

      id = R.id.graph_view;
      LinearLayout graphView = rootView.findViewById(id);
      if (graphView == null) {
        break missingId;
      }

      id = R.id.tab_selector;
      TextView tabSelector = rootView.findViewById(id);
      if (tabSelector == null) {
        break missingId;
      }

      id = R.id.ll_fantasy_war;
      LinearLayout llFantasyWar = rootView.findViewById(id);
      if (llFantasyWar == null) {
        break missingId;
      }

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

      // The portfolio containers are checked in the order completed, live, refund; if live and
      // refund are both absent, only live_portfolio_layout is named in the exception.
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

      // The position, option profit, investment, return and profit-loss views run in a block of
      // eight TextView lookups, then iv_live_status breaks the run with an ImageView.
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

      id = R.id.tv_selected_option;
      TextView tvSelectedOption = rootView.findViewById(id);
      if (tvSelectedOption == null) {
        break missingId;
      }

      id = R.id.ll_view_teams;
      LinearLayout llViewTeams = rootView.findViewById(id);
      if (llViewTeams == null) {
        break missingId;
      }

      // The teams container is found as a FrameLayout; the layout element must be that class or a
      // subclass.
      id = R.id.teams_container;
      FrameLayout teamsContainer = rootView.findViewById(id);
      if (teamsContainer == null) {
        break missingId;
      }

      id = R.id.tv_view_teams;
      TextView tvViewTeams = rootView.findViewById(id);
      if (tvViewTeams == null) {
        break missingId;
      }

      id = R.id.iv_view_teams_arrow;
      ImageView ivViewTeamsArrow = rootView.findViewById(id);
      if (ivViewTeamsArrow == null) {
        break missingId;
      }

      // j and l are the only single-letter ImageView lookups; the rest of the short ids that
      // follow are TextViews.
      id = R.id.j;
      ImageView j = rootView.findViewById(id);
      if (j == null) {
        break missingId;
      }

      id = R.id.l;
      ImageView l = rootView.findViewById(id);
      if (l == null) {
        break missingId;
      }

      // The field is H0 while the id is h0, and likewise I0 with i0, D with d and O with o below;
      // when searching the layout, use the lowercase id.
      id = R.id.h0;
      TextView H0 = rootView.findViewById(id);
      if (H0 == null) {
        break missingId;
      }

      id = R.id.i0;
      TextView I0 = rootView.findViewById(id);
      if (I0 == null) {
        break missingId;
      }

      id = R.id.p0;
      TextView p0 = rootView.findViewById(id);
      if (p0 == null) {
        break missingId;
      }

      id = R.id.q0;
      TextView q0 = rootView.findViewById(id);
      if (q0 == null) {
        break missingId;
      }

      id = R.id.x0;
      TextView x0 = rootView.findViewById(id);
      if (x0 == null) {
        break missingId;
      }

      id = R.id.y0;
      TextView y0 = rootView.findViewById(id);
      if (y0 == null) {
        break missingId;
      }

      id = R.id.k0;
      TextView k0 = rootView.findViewById(id);
      if (k0 == null) {
        break missingId;
      }

      // Looked up as R.id.d but stored in the field D.
      id = R.id.d;
      TextView D = rootView.findViewById(id);
      if (D == null) {
        break missingId;
      }

      id = R.id.o;
      TextView O = rootView.findViewById(id);
      if (O == null) {
        break missingId;
      }

      id = R.id.m0;
      TextView m0 = rootView.findViewById(id);
      if (m0 == null) {
        break missingId;
      }

      id = R.id.l0;
      TextView l0 = rootView.findViewById(id);
      if (l0 == null) {
        break missingId;
      }

      // Heading, container and list for each of the three player and caps sections are looked up
      // in that order, so an absent heading is reported before its container or list.
      id = R.id.tv_different_players_leading;
      TextView tvDifferentPlayersLeading = rootView.findViewById(id);
      if (tvDifferentPlayersLeading == null) {
        break missingId;
      }

      id = R.id.different_players_layout;
      LinearLayout differentPlayersLayout = rootView.findViewById(id);
      if (differentPlayersLayout == null) {
        break missingId;
      }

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

      id = R.id.common_players_layout;
      LinearLayout commonPlayersLayout = rootView.findViewById(id);
      if (commonPlayersLayout == null) {
        break missingId;
      }

      id = R.id.rv_common_players;
      RecyclerView rvCommonPlayers = rootView.findViewById(id);
      if (rvCommonPlayers == null) {
        break missingId;
      }

      id = R.id.tv_different_caps_leading;
      TextView tvDifferentCapsLeading = rootView.findViewById(id);
      if (tvDifferentCapsLeading == null) {
        break missingId;
      }

      id = R.id.different_caps_layout;
      LinearLayout differentCapsLayout = rootView.findViewById(id);
      if (differentCapsLayout == null) {
        break missingId;
      }

      id = R.id.rv_different_caps;
      RecyclerView rvDifferentCaps = rootView.findViewById(id);
      if (rvDifferentCaps == null) {
        break missingId;
      }

      // Reached only when every lookup above succeeded; the cast throws ClassCastException if
      // rootView is not a LinearLayout, and the arguments must follow the constructor's parameter
      // order.
      return new FragmentUpComingPollsGraphBinding((LinearLayout) rootView, lineChart, favourOption,
          againstOption, contentLayout, progressLayout, graphHeader, graphLegend, tvPollTips,
          pollTipsLabel, tvViewMore, progressBar, swipeRefreshLayout, compareTeamLayout,
          tvCompareTeam, compareTeamToggle, ivCompareArrow, ivCreditedAmountInfo, firstTeamView,
          secondTeamView, binding_errorLayout, tvLikelihoodTrue, tvLikelihoodFalse,
          tvAgreeLikelihood, tvDisagreeLikelihood, tvStartTime, tvEndTime, tvSettlementTime,
          tvResearchFirst, tvResearchSecond, tvResearchThird, llTermsCondition, tvAgree, tvDisagree,
          tvTermsCondition, llGraph, graphView, tabSelector, llFantasyWar, openPollLayout,
          tvFirstOption, completedPortfolioLayout, livePortfolioLayout, refundPortfolioLayout,
          tvRefundInvestment, tvRefundedAmount, tvRefundProfit, tvCompletedInvestment,
          tvCompletedReturns, ivCompletedStatus, runnerProfitsLayout, tvPositionIfFirst,
          tvPositionIfSecond, tvFirstOptionProfit, tvSecondOptionProfit, tvTotalInvestment,
          tvMaxPossibleReturn, tvProfitLoss, ivLiveStatus, exitedPortfolioLayout, tvSelectedOption,
          llViewTeams, teamsContainer, tvViewTeams, ivViewTeamsArrow, j, l, H0, I0, p0, q0, x0, y0,
          k0, D, O, m0, l0, tvDifferentPlayersLeading, differentPlayersLayout, rvDifferentPlayers,
          tvCommonPlayersPoints, commonPlayersLayout, rvCommonPlayers, tvDifferentCapsLeading,
          differentCapsLayout, rvDifferentCaps);
    }
    // Reached only through a break: getResourceName turns the numeric id into a name of the form
    // package:id/entry, for example ending in id/line_chart when the chart is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // Callers of bind and of both inflate overloads receive this NullPointerException, not an
    // inflation error, when a required view is absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
