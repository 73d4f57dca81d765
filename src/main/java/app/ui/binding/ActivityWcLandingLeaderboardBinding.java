/*
 * Holds references to the 33 child views of the activity_wc_landing_leaderboard layout, plus its
 * LinearLayout root, so screen code can reach the image views, text views, buttons, layouts,
 * RecyclerView and ProgressBar as plain fields. The inflate overloads build the tree from the
 * layout resource and pass it to bind. bind runs one findViewById per field in a fixed order,
 * stops at the first view that is absent and throws with that view's resource name. It calls the
 * constructor only when all 33 lookups succeed, so a binding returned by bind never carries a null
 * field.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.brareno.R;

/**
 * Binds activity_wc_landing_leaderboard.
 */
public final class ActivityWcLandingLeaderboardBinding {
  /**
   * bind casts its argument to LinearLayout at the end, so binding a tree whose root is another
   * ViewGroup fails with ClassCastException even when every child is present.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final TextView tvFooterBack;

  @NonNull
  public final ImageView ivWallet;

  /**
   * Typed as the AndroidX RecyclerView, so the view with id rv_polls must be that class or a
   * subclass; otherwise the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final RecyclerView rvPolls;

  @NonNull
  public final TextView tvPointSystem;

  @NonNull
  public final TextView tvHowToPlay;

  @NonNull
  public final TextView tvTermsConditions;

  @NonNull
  public final TextView tvLeaderboardInfo;

  @NonNull
  public final TextView tvLeaderboardDetails;

  @NonNull
  public final TextView tvViewRanking;

  @NonNull
  public final LinearLayout layoutRanking;

  @NonNull
  public final Button btnLeagueList;

  @NonNull
  public final Button btnPredictor;

  @NonNull
  public final Button btnMatchLeagueList;

  @NonNull
  public final Button btnStockLeagueList;

  @NonNull
  public final LinearLayout layoutContent;

  @NonNull
  public final LinearLayout layoutNoData;

  @NonNull
  public final LinearLayout layoutMatch;

  @NonNull
  public final TextView tvMatchStatus;

  @NonNull
  public final LinearLayout layoutUserStats;

  @NonNull
  public final LinearLayout layoutSummary;

  @NonNull
  public final LinearLayout layoutMatchInfo;

  @NonNull
  public final TextView tvRank;

  @NonNull
  public final TextView tvCashApplied;

  @NonNull
  public final TextView tvPointsEarned;

  @NonNull
  public final ImageView ivPrize;

  @NonNull
  public final ImageView ivTeamAFlag;

  @NonNull
  public final TextView tvTeamAName;

  @NonNull
  public final ImageView ivTeamBFlag;

  @NonNull
  public final TextView tvTeamBName;

  @NonNull
  public final LinearLayout layoutJoinPrompt;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final LinearLayout layoutPolls;

  /**
   * Parameter order matches the field order and the order of bind's lookups. bind passes its
   * arguments by position, and many neighbouring parameters share a type (thirteen are TextViews),
   * so swapping two of them would still compile and silently bind the wrong views.
   */
  public ActivityWcLandingLeaderboardBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivBack, @NonNull TextView tvFooterBack, @NonNull ImageView ivWallet,
      @NonNull RecyclerView rvPolls, @NonNull TextView tvPointSystem, @NonNull TextView tvHowToPlay,
      @NonNull TextView tvTermsConditions, @NonNull TextView tvLeaderboardInfo,
      @NonNull TextView tvLeaderboardDetails, @NonNull TextView tvViewRanking,
      @NonNull LinearLayout layoutRanking, @NonNull Button btnLeagueList,
      @NonNull Button btnPredictor, @NonNull Button btnMatchLeagueList,
      @NonNull Button btnStockLeagueList, @NonNull LinearLayout layoutContent,
      @NonNull LinearLayout layoutNoData, @NonNull LinearLayout layoutMatch,
      @NonNull TextView tvMatchStatus, @NonNull LinearLayout layoutUserStats,
      @NonNull LinearLayout layoutSummary, @NonNull LinearLayout layoutMatchInfo,
      @NonNull TextView tvRank, @NonNull TextView tvCashApplied, @NonNull TextView tvPointsEarned,
      @NonNull ImageView ivPrize, @NonNull ImageView ivTeamAFlag, @NonNull TextView tvTeamAName,
      @NonNull ImageView ivTeamBFlag, @NonNull TextView tvTeamBName,
      @NonNull LinearLayout layoutJoinPrompt, @NonNull ProgressBar progressBar,
      @NonNull LinearLayout layoutPolls) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.tvFooterBack = tvFooterBack;
    this.ivWallet = ivWallet;
    this.rvPolls = rvPolls;
    this.tvPointSystem = tvPointSystem;
    this.tvHowToPlay = tvHowToPlay;
    this.tvTermsConditions = tvTermsConditions;
    this.tvLeaderboardInfo = tvLeaderboardInfo;
    this.tvLeaderboardDetails = tvLeaderboardDetails;
    this.tvViewRanking = tvViewRanking;
    this.layoutRanking = layoutRanking;
    this.btnLeagueList = btnLeagueList;
    this.btnPredictor = btnPredictor;
    this.btnMatchLeagueList = btnMatchLeagueList;
    this.btnStockLeagueList = btnStockLeagueList;
    this.layoutContent = layoutContent;
    this.layoutNoData = layoutNoData;
    this.layoutMatch = layoutMatch;
    this.tvMatchStatus = tvMatchStatus;
    this.layoutUserStats = layoutUserStats;
    this.layoutSummary = layoutSummary;
    this.layoutMatchInfo = layoutMatchInfo;
    this.tvRank = tvRank;
    this.tvCashApplied = tvCashApplied;
    this.tvPointsEarned = tvPointsEarned;
    this.ivPrize = ivPrize;
    this.ivTeamAFlag = ivTeamAFlag;
    this.tvTeamAName = tvTeamAName;
    this.ivTeamBFlag = ivTeamBFlag;
    this.tvTeamBName = tvTeamBName;
    this.layoutJoinPrompt = layoutJoinPrompt;
    this.progressBar = progressBar;
    this.layoutPolls = layoutPolls;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWcLandingLeaderboardBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, layout params declared on the root in XML are ignored until the caller
    // places the view in a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWcLandingLeaderboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is honoured by an explicit addView after inflation rather than by the
    // inflater, so the returned root is always this layout's own LinearLayout; parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_wc_landing_leaderboard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWcLandingLeaderboardBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // The labelled block lets every failed lookup jump to the one error path below while id still
    // holds the failing resource id, so the throw is written once instead of after each check.
    missingId: {
      id = R.id.iv_back;
      // findViewById returns the first view carrying the id, checking rootView before its
      // children, so if two views in the tree share an id only the first one found is bound.
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.tv_footer_back;
      TextView tvFooterBack = rootView.findViewById(id);
      if (tvFooterBack == null) {
        break missingId;
      }

      id = R.id.iv_wallet;
      ImageView ivWallet = rootView.findViewById(id);
      if (ivWallet == null) {
        break missingId;
      }

      id = R.id.rv_polls;
      RecyclerView rvPolls = rootView.findViewById(id);
      if (rvPolls == null) {
        break missingId;
      }

      id = R.id.tv_point_system;
      TextView tvPointSystem = rootView.findViewById(id);
      if (tvPointSystem == null) {
        break missingId;
      }

      id = R.id.tv_how_to_play;
      TextView tvHowToPlay = rootView.findViewById(id);
      if (tvHowToPlay == null) {
        break missingId;
      }

      id = R.id.tv_terms_conditions;
      TextView tvTermsConditions = rootView.findViewById(id);
      if (tvTermsConditions == null) {
        break missingId;
      }

      id = R.id.tv_leaderboard_info;
      TextView tvLeaderboardInfo = rootView.findViewById(id);
      if (tvLeaderboardInfo == null) {
        break missingId;
      }

      id = R.id.tv_leaderboard_details;
      TextView tvLeaderboardDetails = rootView.findViewById(id);
      if (tvLeaderboardDetails == null) {
        break missingId;
      }

      id = R.id.tv_view_ranking;
      TextView tvViewRanking = rootView.findViewById(id);
      if (tvViewRanking == null) {
        break missingId;
      }

      id = R.id.layout_ranking;
      LinearLayout layoutRanking = rootView.findViewById(id);
      if (layoutRanking == null) {
        break missingId;
      }

      id = R.id.btn_league_list;
      // The four buttons are found one after another; if any of them is missing, bind stops with
      // that button's name even when every later view is present.
      Button btnLeagueList = rootView.findViewById(id);
      if (btnLeagueList == null) {
        break missingId;
      }

      id = R.id.btn_predictor;
      Button btnPredictor = rootView.findViewById(id);
      if (btnPredictor == null) {
        break missingId;
      }

      id = R.id.btn_match_league_list;
      Button btnMatchLeagueList = rootView.findViewById(id);
      if (btnMatchLeagueList == null) {
        break missingId;
      }

      id = R.id.btn_stock_league_list;
      Button btnStockLeagueList = rootView.findViewById(id);
      if (btnStockLeagueList == null) {
        break missingId;
      }

      id = R.id.layout_content;
      LinearLayout layoutContent = rootView.findViewById(id);
      if (layoutContent == null) {
        break missingId;
      }

      id = R.id.layout_no_data;
      LinearLayout layoutNoData = rootView.findViewById(id);
      if (layoutNoData == null) {
        break missingId;
      }

      id = R.id.layout_match;
      LinearLayout layoutMatch = rootView.findViewById(id);
      if (layoutMatch == null) {
        break missingId;
      }

      id = R.id.tv_match_status;
      TextView tvMatchStatus = rootView.findViewById(id);
      if (tvMatchStatus == null) {
        break missingId;
      }

      id = R.id.layout_user_stats;
      LinearLayout layoutUserStats = rootView.findViewById(id);
      if (layoutUserStats == null) {
        break missingId;
      }

      id = R.id.layout_summary;
      LinearLayout layoutSummary = rootView.findViewById(id);
      if (layoutSummary == null) {
        break missingId;
      }

      id = R.id.layout_match_info;
      LinearLayout layoutMatchInfo = rootView.findViewById(id);
      if (layoutMatchInfo == null) {
        break missingId;
      }

      id = R.id.tv_rank;
      TextView tvRank = rootView.findViewById(id);
      if (tvRank == null) {
        break missingId;
      }

      id = R.id.tv_cash_applied;
      TextView tvCashApplied = rootView.findViewById(id);
      if (tvCashApplied == null) {
        break missingId;
      }

      id = R.id.tv_points_earned;
      TextView tvPointsEarned = rootView.findViewById(id);
      if (tvPointsEarned == null) {
        break missingId;
      }

      id = R.id.iv_prize;
      ImageView ivPrize = rootView.findViewById(id);
      if (ivPrize == null) {
        break missingId;
      }

      id = R.id.iv_team_a_flag;
      // If this lookup fails, the 26 views already found are dropped; bind keeps no cache, so each
      // call repeats every search from the start.
      ImageView ivTeamAFlag = rootView.findViewById(id);
      if (ivTeamAFlag == null) {
        break missingId;
      }

      id = R.id.tv_team_a_name;
      TextView tvTeamAName = rootView.findViewById(id);
      if (tvTeamAName == null) {
        break missingId;
      }

      id = R.id.iv_team_b_flag;
      ImageView ivTeamBFlag = rootView.findViewById(id);
      if (ivTeamBFlag == null) {
        break missingId;
      }

      id = R.id.tv_team_b_name;
      TextView tvTeamBName = rootView.findViewById(id);
      if (tvTeamBName == null) {
        break missingId;
      }

      id = R.id.layout_join_prompt;
      LinearLayout layoutJoinPrompt = rootView.findViewById(id);
      if (layoutJoinPrompt == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      // R.id.progress_bar is one app-wide constant that the arcade bindings also look up; each
      // bind searches only its own rootView's subtree, so the same id used in other layouts does
      // not interfere.
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.layout_polls;
      LinearLayout layoutPolls = rootView.findViewById(id);
      if (layoutPolls == null) {
        break missingId;
      }

      // Reached only after all 33 lookups succeed; the arguments go to the constructor by
      // position, in its declared order.
      return new ActivityWcLandingLeaderboardBinding((LinearLayout) rootView, ivBack, tvFooterBack,
          ivWallet, rvPolls, tvPointSystem, tvHowToPlay, tvTermsConditions, tvLeaderboardInfo,
          tvLeaderboardDetails, tvViewRanking, layoutRanking, btnLeagueList, btnPredictor,
          btnMatchLeagueList, btnStockLeagueList, layoutContent, layoutNoData, layoutMatch,
          tvMatchStatus, layoutUserStats, layoutSummary, layoutMatchInfo, tvRank, tvCashApplied,
          tvPointsEarned, ivPrize, ivTeamAFlag, tvTeamAName, ivTeamBFlag, tvTeamBName,
          layoutJoinPrompt, progressBar, layoutPolls);
    }
    // getResourceName returns the package-qualified id/entry form, so a missing tv_match_status
    // yields a message ending in :id/tv_match_status. This String shares the name missingId with
    // the label, which Java allows because labels live in their own namespace.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing with an exception instead of returning null means callers never need to null-check
    // the binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
