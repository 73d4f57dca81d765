/*
 * Collects the views of the champion_landing layout, under a LinearLayout root, into final fields:
 * Buttons, TextViews, ImageViews, several LinearLayout sections, two RecyclerViews, a plain View
 * and a ProgressBar. Callers either inflate the layout, optionally attaching it to a parent, or
 * pass an existing root to bind. bind resolves each id in a fixed sequence and returns a binding
 * only when all of them are found. The first missing id ends the search with a
 * NullPointerException that names it. Because the fields are final, pointing a field at another
 * view means building a new binding.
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
 * Binds champion_landing.
 */
public final class ChampionLandingBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Button backButton;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final Button liveScoreButton;

  @NonNull
  public final ImageView ivPrize;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final LinearLayout matchDetailsLayout;

  @NonNull
  public final TextView tvLeaderboardHeader;

  @NonNull
  public final LinearLayout bannerLayout;

  @NonNull
  public final LinearLayout upcomingMatchesLayout;

  @NonNull
  public final LinearLayout pollsLayout;

  @NonNull
  public final LinearLayout noMatchesLayout;

  @NonNull
  public final LinearLayout leaderboardActionsLayout;

  @NonNull
  public final Button joinLeagueButton;

  @NonNull
  public final Button viewRankingsButton;

  @NonNull
  public final LinearLayout userStatsLayout;

  @NonNull
  public final TextView tvRank;

  @NonNull
  public final TextView tvCashApplied;

  @NonNull
  public final TextView tvPointsEarned;

  @NonNull
  public final TextView tvLastUpdated;

  @NonNull
  public final RecyclerView rvUpcomingMatches;

  @NonNull
  public final ImageView ivTeamAFlag;

  @NonNull
  public final TextView tvTeamAName;

  @NonNull
  public final ImageView ivTeamBFlag;

  @NonNull
  public final TextView tvTeamBName;

  /**
   * Typed as plain View, so bind accepts any view class under live_indicator, and only View
   * methods are available on it without a cast.
   */
  @NonNull
  public final View liveIndicator;

  @NonNull
  public final TextView tvMatchStartTime;

  @NonNull
  public final RecyclerView rvPolls;

  @NonNull
  public final Button myProfileButton;

  @NonNull
  public final Button termsButton;

  @NonNull
  public final Button predictorButton;

  /**
   * Looked up last by bind, so its absence is reported only when every other required view is
   * present.
   */
  @NonNull
  public final ProgressBar progressBar;

  public ChampionLandingBinding(@NonNull LinearLayout rootView, @NonNull Button backButton,
      @NonNull TextView tvTitle, @NonNull Button liveScoreButton, @NonNull ImageView ivPrize,
      @NonNull LinearLayout contentLayout, @NonNull LinearLayout matchDetailsLayout,
      @NonNull TextView tvLeaderboardHeader, @NonNull LinearLayout bannerLayout,
      @NonNull LinearLayout upcomingMatchesLayout, @NonNull LinearLayout pollsLayout,
      @NonNull LinearLayout noMatchesLayout, @NonNull LinearLayout leaderboardActionsLayout,
      @NonNull Button joinLeagueButton, @NonNull Button viewRankingsButton,
      @NonNull LinearLayout userStatsLayout, @NonNull TextView tvRank,
      @NonNull TextView tvCashApplied, @NonNull TextView tvPointsEarned,
      @NonNull TextView tvLastUpdated, @NonNull RecyclerView rvUpcomingMatches,
      @NonNull ImageView ivTeamAFlag, @NonNull TextView tvTeamAName, @NonNull ImageView ivTeamBFlag,
      @NonNull TextView tvTeamBName, @NonNull View liveIndicator,
      @NonNull TextView tvMatchStartTime, @NonNull RecyclerView rvPolls,
      @NonNull Button myProfileButton, @NonNull Button termsButton, @NonNull Button predictorButton,
      @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.tvTitle = tvTitle;
    this.liveScoreButton = liveScoreButton;
    this.ivPrize = ivPrize;
    this.contentLayout = contentLayout;
    this.matchDetailsLayout = matchDetailsLayout;
    this.tvLeaderboardHeader = tvLeaderboardHeader;
    this.bannerLayout = bannerLayout;
    this.upcomingMatchesLayout = upcomingMatchesLayout;
    this.pollsLayout = pollsLayout;
    this.noMatchesLayout = noMatchesLayout;
    this.leaderboardActionsLayout = leaderboardActionsLayout;
    this.joinLeagueButton = joinLeagueButton;
    this.viewRankingsButton = viewRankingsButton;
    this.userStatsLayout = userStatsLayout;
    this.tvRank = tvRank;
    this.tvCashApplied = tvCashApplied;
    this.tvPointsEarned = tvPointsEarned;
    this.tvLastUpdated = tvLastUpdated;
    this.rvUpcomingMatches = rvUpcomingMatches;
    this.ivTeamAFlag = ivTeamAFlag;
    this.tvTeamAName = tvTeamAName;
    this.ivTeamBFlag = ivTeamBFlag;
    this.tvTeamBName = tvTeamBName;
    this.liveIndicator = liveIndicator;
    this.tvMatchStartTime = tvMatchStartTime;
    this.rvPolls = rvPolls;
    this.myProfileButton = myProfileButton;
    this.termsButton = termsButton;
    this.predictorButton = predictorButton;
    this.progressBar = progressBar;
  }

  /**
   * Returns the LinearLayout that bind received. Every other field is a view found in its subtree,
   * which includes the root itself if it carries one of the ids.
   */
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout parameters from its layout_ attributes. A
   * container that later receives getRoot through addView(View) applies its own defaults.
   */
  @NonNull
  public static ChampionLandingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChampionLandingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the layout's own root rather than parent. parent
    // still supplies the root's layout parameters when it is non-null.
    View root = inflater.inflate(R.layout.champion_landing, parent, false);
    // attachToParent true requires a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after attaching, so a failed bind still leaves the root added to parent.
    return bind(root);
  }

  /**
   * Works on any view tree, not only one built by inflate, provided each id below exists somewhere
   * under rootView and rootView is a LinearLayout.
   */
  @NonNull
  public static ChampionLandingBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Before every lookup the id is stored in id, so when a lookup yields null the break exits
    // with id set to that view. For example, if tv_title is absent, back_button is found, the next
    // lookup breaks, and the message names tv_title. Lookups after the failing one never run.
    missingId: {
      id = R.id.back_button;
      Button backButton = rootView.findViewById(id);
      if (backButton == null) {
        break missingId;
      }

      // tv_title is also looked up by BottomSheetSelectTeamBinding. findViewById searches only
      // rootView's subtree, so each binding finds the view in its own layout.
      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.live_score_button;
      Button liveScoreButton = rootView.findViewById(id);
      if (liveScoreButton == null) {
        break missingId;
      }

      id = R.id.iv_prize;
      ImageView ivPrize = rootView.findViewById(id);
      if (ivPrize == null) {
        break missingId;
      }

      id = R.id.content_layout;
      LinearLayout contentLayout = rootView.findViewById(id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.match_details_layout;
      LinearLayout matchDetailsLayout = rootView.findViewById(id);
      if (matchDetailsLayout == null) {
        break missingId;
      }

      id = R.id.tv_leaderboard_header;
      TextView tvLeaderboardHeader = rootView.findViewById(id);
      if (tvLeaderboardHeader == null) {
        break missingId;
      }

      id = R.id.banner_layout;
      LinearLayout bannerLayout = rootView.findViewById(id);
      if (bannerLayout == null) {
        break missingId;
      }

      id = R.id.upcoming_matches_layout;
      LinearLayout upcomingMatchesLayout = rootView.findViewById(id);
      if (upcomingMatchesLayout == null) {
        break missingId;
      }

      // Each lookup casts to the local's type with no check at the call, so a view of another
      // class under an id such as polls_layout throws ClassCastException at that assignment.
      id = R.id.polls_layout;
      LinearLayout pollsLayout = rootView.findViewById(id);
      if (pollsLayout == null) {
        break missingId;
      }

      id = R.id.no_matches_layout;
      LinearLayout noMatchesLayout = rootView.findViewById(id);
      if (noMatchesLayout == null) {
        break missingId;
      }

      id = R.id.leaderboard_actions_layout;
      LinearLayout leaderboardActionsLayout = rootView.findViewById(id);
      if (leaderboardActionsLayout == null) {
        break missingId;
      }

      id = R.id.join_league_button;
      Button joinLeagueButton = rootView.findViewById(id);
      if (joinLeagueButton == null) {
        break missingId;
      }

      id = R.id.view_rankings_button;
      Button viewRankingsButton = rootView.findViewById(id);
      if (viewRankingsButton == null) {
        break missingId;
      }

      id = R.id.user_stats_layout;
      LinearLayout userStatsLayout = rootView.findViewById(id);
      if (userStatsLayout == null) {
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

      id = R.id.tv_last_updated;
      TextView tvLastUpdated = rootView.findViewById(id);
      if (tvLastUpdated == null) {
        break missingId;
      }

      id = R.id.rv_upcoming_matches;
      RecyclerView rvUpcomingMatches = rootView.findViewById(id);
      if (rvUpcomingMatches == null) {
        break missingId;
      }

      // findViewById returns the first matching view in the subtree, so if the layout uses an id
      // like iv_team_a_flag twice, only one of those views is bound.
      id = R.id.iv_team_a_flag;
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

      id = R.id.live_indicator;
      View liveIndicator = rootView.findViewById(id);
      if (liveIndicator == null) {
        break missingId;
      }

      id = R.id.tv_match_start_time;
      TextView tvMatchStartTime = rootView.findViewById(id);
      if (tvMatchStartTime == null) {
        break missingId;
      }

      id = R.id.rv_polls;
      RecyclerView rvPolls = rootView.findViewById(id);
      if (rvPolls == null) {
        break missingId;
      }

      id = R.id.my_profile_button;
      Button myProfileButton = rootView.findViewById(id);
      if (myProfileButton == null) {
        break missingId;
      }

      id = R.id.terms_button;
      Button termsButton = rootView.findViewById(id);
      if (termsButton == null) {
        break missingId;
      }

      id = R.id.predictor_button;
      Button predictorButton = rootView.findViewById(id);
      if (predictorButton == null) {
        break missingId;
      }

      // progress_bar is the final check, so reaching the return means every required view was
      // found.
      id = R.id.progress_bar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      // The cast happens only after all lookups pass. A non-LinearLayout root with a missing id
      // reports the id; one with every id present fails here with ClassCastException.
      return new ChampionLandingBinding((LinearLayout) rootView, backButton, tvTitle,
          liveScoreButton, ivPrize, contentLayout, matchDetailsLayout, tvLeaderboardHeader,
          bannerLayout, upcomingMatchesLayout, pollsLayout, noMatchesLayout,
          leaderboardActionsLayout, joinLeagueButton, viewRankingsButton, userStatsLayout, tvRank,
          tvCashApplied, tvPointsEarned, tvLastUpdated, rvUpcomingMatches, ivTeamAFlag, tvTeamAName,
          ivTeamBFlag, tvTeamBName, liveIndicator, tvMatchStartTime, rvPolls, myProfileButton,
          termsButton, predictorButton, progressBar);
    }
    // Reached only by break. getResourceName turns the saved numeric id into its
    // package:type/entry resource name, for example a name ending in id/tv_rank when tv_rank is
    // the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means bind never returns a binding with any field null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
