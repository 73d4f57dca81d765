/*
 * Wraps the upcoming polls layout, whose root must be a LinearLayout holding a swipe-refresh
 * container, two RecyclerViews, tab and indicator views, a score card with player, ball and team
 * views, and two included layouts. inflate builds the tree from R.layout.fragment_up_coming_polls
 * and hands its root to bind, which looks up every required id in a fixed order, turns the two
 * includes into LayoutLoaderBinding and LayoutInvestmentSummaryBinding objects, and passes
 * everything to the constructor. The first id that cannot be found stops binding with a
 * NullPointerException naming it, so a returned instance has every field set. The instance keeps
 * no other state; callers read its public final fields directly.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.brareno.R;

/**
 * Binds fragment_up_coming_polls.
 */
public final class FragmentUpComingPollsBinding {
  /**
   * The view bind searched under; bind casts it to this type, so the layout's top element must be
   * a LinearLayout or a subclass.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final TextView tvAll;

  @NonNull
  public final TextView tvPoll;

  @NonNull
  public final TextView tvLeagues;

  @NonNull
  public final TextView tvFanWar;

  /**
   * These four fields are TextViews, filled in bind from the ll_all_tab, ll_poll_tab,
   * ll_league_tab and ll_war_tab ids, so those layout elements must be TextViews or subclasses.
   */
  @NonNull
  public final TextView llAllTab;

  @NonNull
  public final TextView llPollTab;

  @NonNull
  public final TextView llLeagueTab;

  @NonNull
  public final TextView llWarTab;

  @NonNull
  public final LinearLayout llRetry;

  @NonNull
  public final RelativeLayout rlHowWarWorks;

  @NonNull
  public final ImageView ivLanguage;

  @NonNull
  public final ImageView ivLanguageSwitch;

  @NonNull
  public final LinearLayout llHomeTabs;

  @NonNull
  public final LinearLayout llLeagueFilters;

  @NonNull
  public final RelativeLayout rlHomeHeader;

  /**
   * Both RecyclerViews are required; bind only finds them and does not attach an adapter or layout
   * manager, so the caller has to set those up.
   */
  @NonNull
  public final RecyclerView rvLivePolls;

  @NonNull
  public final RecyclerView rvTags;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * Held as a CardView; the ll_score_card element must be a CardView or subclass for the
   * assignment in bind to succeed.
   */
  @NonNull
  public final CardView llScoreCard;

  @NonNull
  public final LinearLayout llSticker;

  /**
   * The four indicator fields are typed only as View, so any view class with these ids satisfies
   * bind, and a caller needing a narrower type has to cast.
   */
  @NonNull
  public final View viewAllIndicator;

  @NonNull
  public final View viewLeagueIndicator;

  @NonNull
  public final View viewPollIndicator;

  @NonNull
  public final View viewWarIndicator;

  /**
   * A second set of tab TextViews, separate from the ll*Tab fields above, filled from the
   * tv_all_tab, tv_poll_tab, tv_league_tab and tv_war_tab ids.
   */
  @NonNull
  public final TextView tvAllTab;

  @NonNull
  public final TextView tvPollTab;

  @NonNull
  public final TextView tvLeagueTab;

  @NonNull
  public final TextView tvWarTab;

  /**
   * A nested binding rather than a view: bind finds the loader_layout view and stores what
   * LayoutLoaderBinding.bind returns for it.
   */
  @NonNull
  public final LayoutLoaderBinding loaderLayout;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final TextView tvNoData;

  /**
   * Also a nested binding, holding the result of LayoutInvestmentSummaryBinding.bind on the view
   * found under the investment_summary id.
   */
  @NonNull
  public final LayoutInvestmentSummaryBinding investmentSummary;

  @NonNull
  public final TextView tvMatchStatus;

  @NonNull
  public final TextView tvStrikerName;

  @NonNull
  public final TextView tvNonStrikerName;

  @NonNull
  public final TextView tvBowlerName;

  @NonNull
  public final TextView tvStrikerScore;

  @NonNull
  public final TextView tvNonStrikerScore;

  @NonNull
  public final TextView tvBowlerFigures;

  @NonNull
  public final LinearLayout llLastBalls;

  /**
   * Six separate fields, one per id tv_ball1 to tv_ball6, each looked up and null-checked on its
   * own in bind.
   */
  @NonNull
  public final TextView tvBall1;

  @NonNull
  public final TextView tvBall2;

  @NonNull
  public final TextView tvBall3;

  @NonNull
  public final TextView tvBall4;

  @NonNull
  public final TextView tvBall5;

  @NonNull
  public final TextView tvBall6;

  @NonNull
  public final ImageView ivTeamAFlag;

  @NonNull
  public final TextView tvTeamAName;

  @NonNull
  public final ImageView ivTeamBFlag;

  @NonNull
  public final TextView tvTeamBName;

  /**
   * The numbered score and overs fields come from ids with matching 1 or 2 suffixes; in bind the
   * two second-innings containers are looked up between team A's first pair and team B's first
   * pair, which decides which id is reported when several are absent.
   */
  @NonNull
  public final TextView tvTeamAScore1;

  @NonNull
  public final TextView tvTeamAOvers1;

  @NonNull
  public final LinearLayout llTeamASecondInnings;

  @NonNull
  public final LinearLayout llTeamBSecondInnings;

  @NonNull
  public final TextView tvTeamBScore1;

  @NonNull
  public final TextView tvTeamBOvers1;

  @NonNull
  public final TextView tvTeamAScore2;

  @NonNull
  public final TextView tvTeamAOvers2;

  @NonNull
  public final TextView tvTeamBScore2;

  @NonNull
  public final TextView tvTeamBOvers2;

  public FragmentUpComingPollsBinding(@NonNull LinearLayout rootView,
      @NonNull SwipeRefreshLayout swipeRefresh, @NonNull TextView tvAll, @NonNull TextView tvPoll,
      @NonNull TextView tvLeagues, @NonNull TextView tvFanWar, @NonNull TextView llAllTab,
      @NonNull TextView llPollTab, @NonNull TextView llLeagueTab, @NonNull TextView llWarTab,
      @NonNull LinearLayout llRetry, @NonNull RelativeLayout rlHowWarWorks,
      @NonNull ImageView ivLanguage, @NonNull ImageView ivLanguageSwitch,
      @NonNull LinearLayout llHomeTabs, @NonNull LinearLayout llLeagueFilters,
      @NonNull RelativeLayout rlHomeHeader, @NonNull RecyclerView rvLivePolls,
      @NonNull RecyclerView rvTags, @NonNull ProgressBar progressBar, @NonNull CardView llScoreCard,
      @NonNull LinearLayout llSticker, @NonNull View viewAllIndicator,
      @NonNull View viewLeagueIndicator, @NonNull View viewPollIndicator,
      @NonNull View viewWarIndicator, @NonNull TextView tvAllTab, @NonNull TextView tvPollTab,
      @NonNull TextView tvLeagueTab, @NonNull TextView tvWarTab,
      @NonNull LayoutLoaderBinding loaderLayout, @NonNull LinearLayout llContent,
      @NonNull TextView tvNoData, @NonNull LayoutInvestmentSummaryBinding investmentSummary,
      @NonNull TextView tvMatchStatus, @NonNull TextView tvStrikerName,
      @NonNull TextView tvNonStrikerName, @NonNull TextView tvBowlerName,
      @NonNull TextView tvStrikerScore, @NonNull TextView tvNonStrikerScore,
      @NonNull TextView tvBowlerFigures, @NonNull LinearLayout llLastBalls,
      @NonNull TextView tvBall1, @NonNull TextView tvBall2, @NonNull TextView tvBall3,
      @NonNull TextView tvBall4, @NonNull TextView tvBall5, @NonNull TextView tvBall6,
      @NonNull ImageView ivTeamAFlag, @NonNull TextView tvTeamAName, @NonNull ImageView ivTeamBFlag,
      @NonNull TextView tvTeamBName, @NonNull TextView tvTeamAScore1,
      @NonNull TextView tvTeamAOvers1, @NonNull LinearLayout llTeamASecondInnings,
      @NonNull LinearLayout llTeamBSecondInnings, @NonNull TextView tvTeamBScore1,
      @NonNull TextView tvTeamBOvers1, @NonNull TextView tvTeamAScore2,
      @NonNull TextView tvTeamAOvers2, @NonNull TextView tvTeamBScore2,
      @NonNull TextView tvTeamBOvers2) {
    this.rootView = rootView;
    this.swipeRefresh = swipeRefresh;
    this.tvAll = tvAll;
    this.tvPoll = tvPoll;
    this.tvLeagues = tvLeagues;
    this.tvFanWar = tvFanWar;
    this.llAllTab = llAllTab;
    this.llPollTab = llPollTab;
    this.llLeagueTab = llLeagueTab;
    this.llWarTab = llWarTab;
    this.llRetry = llRetry;
    this.rlHowWarWorks = rlHowWarWorks;
    this.ivLanguage = ivLanguage;
    this.ivLanguageSwitch = ivLanguageSwitch;
    this.llHomeTabs = llHomeTabs;
    this.llLeagueFilters = llLeagueFilters;
    this.rlHomeHeader = rlHomeHeader;
    this.rvLivePolls = rvLivePolls;
    this.rvTags = rvTags;
    this.progressBar = progressBar;
    this.llScoreCard = llScoreCard;
    this.llSticker = llSticker;
    this.viewAllIndicator = viewAllIndicator;
    this.viewLeagueIndicator = viewLeagueIndicator;
    this.viewPollIndicator = viewPollIndicator;
    this.viewWarIndicator = viewWarIndicator;
    this.tvAllTab = tvAllTab;
    this.tvPollTab = tvPollTab;
    this.tvLeagueTab = tvLeagueTab;
    this.tvWarTab = tvWarTab;
    this.loaderLayout = loaderLayout;
    this.llContent = llContent;
    this.tvNoData = tvNoData;
    this.investmentSummary = investmentSummary;
    this.tvMatchStatus = tvMatchStatus;
    this.tvStrikerName = tvStrikerName;
    this.tvNonStrikerName = tvNonStrikerName;
    this.tvBowlerName = tvBowlerName;
    this.tvStrikerScore = tvStrikerScore;
    this.tvNonStrikerScore = tvNonStrikerScore;
    this.tvBowlerFigures = tvBowlerFigures;
    this.llLastBalls = llLastBalls;
    this.tvBall1 = tvBall1;
    this.tvBall2 = tvBall2;
    this.tvBall3 = tvBall3;
    this.tvBall4 = tvBall4;
    this.tvBall5 = tvBall5;
    this.tvBall6 = tvBall6;
    this.ivTeamAFlag = ivTeamAFlag;
    this.tvTeamAName = tvTeamAName;
    this.ivTeamBFlag = ivTeamBFlag;
    this.tvTeamBName = tvTeamBName;
    this.tvTeamAScore1 = tvTeamAScore1;
    this.tvTeamAOvers1 = tvTeamAOvers1;
    this.llTeamASecondInnings = llTeamASecondInnings;
    this.llTeamBSecondInnings = llTeamBSecondInnings;
    this.tvTeamBScore1 = tvTeamBScore1;
    this.tvTeamBOvers1 = tvTeamBOvers1;
    this.tvTeamAScore2 = tvTeamAScore2;
    this.tvTeamAOvers2 = tvTeamAOvers2;
    this.tvTeamBScore2 = tvTeamBScore2;
    this.tvTeamBOvers2 = tvTeamBOvers2;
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
   * params for the root from its layout_ attributes, so the caller must supply them when adding
   * the view somewhere.
   */
  @NonNull
  public static FragmentUpComingPollsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUpComingPollsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params for the root, while attachToRoot false
    // makes inflate return the new root instead of parent; with true, bind would be handed the
    // parent, search it and cast it to LinearLayout.
    View root = inflater.inflate(R.layout.fragment_up_coming_polls, parent, false);
    // Attaching is done here instead; a true flag with a null parent fails at addView with a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // addView runs before bind, so when bind throws for an absent view the root has already been
    // added to parent.
    return bind(root);
  }

  /**
   * Looks up every required view under rootView in a fixed order and returns a binding only if all
   * are found; the first lookup that returns null is reported and no later id is checked.
   * findViewById matches rootView itself as well as its descendants, and if two views share an id
   * the first one the search reaches is the one bound.
   */
  @NonNull
  public static FragmentUpComingPollsBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Every lookup assigns id before searching, so on break id holds exactly the id that was not
    // found.
    missingId: {
      id = R.id.swipe_refresh;
      // findViewById's generic result is cast to the declared type at this assignment, so a view
      // with the right id but the wrong class throws ClassCastException here rather than the
      // NullPointerException below.
      SwipeRefreshLayout swipeRefresh = rootView.findViewById(id);
      if (swipeRefresh == null) {
        break missingId;
      }

      // tv_all is a different id from tv_all_tab and ll_all_tab; all three are required and end up
      // in separate fields.
      id = R.id.tv_all;
      TextView tvAll = rootView.findViewById(id);
      if (tvAll == null) {
        break missingId;
      }

      id = R.id.tv_poll;
      TextView tvPoll = rootView.findViewById(id);
      if (tvPoll == null) {
        break missingId;
      }

      id = R.id.tv_leagues;
      TextView tvLeagues = rootView.findViewById(id);
      if (tvLeagues == null) {
        break missingId;
      }

      id = R.id.tv_fan_war;
      TextView tvFanWar = rootView.findViewById(id);
      if (tvFanWar == null) {
        break missingId;
      }

      // These tab ids are assigned to TextView locals, matching the field types; changing the
      // layout element's class means changing both the local here and the field.
      id = R.id.ll_all_tab;
      TextView llAllTab = rootView.findViewById(id);
      if (llAllTab == null) {
        break missingId;
      }

      id = R.id.ll_poll_tab;
      TextView llPollTab = rootView.findViewById(id);
      if (llPollTab == null) {
        break missingId;
      }

      id = R.id.ll_league_tab;
      TextView llLeagueTab = rootView.findViewById(id);
      if (llLeagueTab == null) {
        break missingId;
      }

      id = R.id.ll_war_tab;
      TextView llWarTab = rootView.findViewById(id);
      if (llWarTab == null) {
        break missingId;
      }

      id = R.id.ll_retry;
      LinearLayout llRetry = rootView.findViewById(id);
      if (llRetry == null) {
        break missingId;
      }

      id = R.id.rl_how_war_works;
      RelativeLayout rlHowWarWorks = rootView.findViewById(id);
      if (rlHowWarWorks == null) {
        break missingId;
      }

      id = R.id.iv_language;
      ImageView ivLanguage = rootView.findViewById(id);
      if (ivLanguage == null) {
        break missingId;
      }

      id = R.id.iv_language_switch;
      ImageView ivLanguageSwitch = rootView.findViewById(id);
      if (ivLanguageSwitch == null) {
        break missingId;
      }

      id = R.id.ll_home_tabs;
      LinearLayout llHomeTabs = rootView.findViewById(id);
      if (llHomeTabs == null) {
        break missingId;
      }

      id = R.id.ll_league_filters;
      LinearLayout llLeagueFilters = rootView.findViewById(id);
      if (llLeagueFilters == null) {
        break missingId;
      }

      id = R.id.rl_home_header;
      RelativeLayout rlHomeHeader = rootView.findViewById(id);
      if (rlHomeHeader == null) {
        break missingId;
      }

      id = R.id.rv_live_polls;
      RecyclerView rvLivePolls = rootView.findViewById(id);
      if (rvLivePolls == null) {
        break missingId;
      }

      id = R.id.rv_tags;
      RecyclerView rvTags = rootView.findViewById(id);
      if (rvTags == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      // The score card is found as a CardView; the layout element must be that class or a subclass
      // of it.
      id = R.id.ll_score_card;
      CardView llScoreCard = rootView.findViewById(id);
      if (llScoreCard == null) {
        break missingId;
      }

      id = R.id.ll_sticker;
      LinearLayout llSticker = rootView.findViewById(id);
      if (llSticker == null) {
        break missingId;
      }

      // The indicator lookups only need a View, so the layout may use any view class for these
      // four ids.
      id = R.id.view_all_indicator;
      View viewAllIndicator = rootView.findViewById(id);
      if (viewAllIndicator == null) {
        break missingId;
      }

      id = R.id.view_league_indicator;
      View viewLeagueIndicator = rootView.findViewById(id);
      if (viewLeagueIndicator == null) {
        break missingId;
      }

      id = R.id.view_poll_indicator;
      View viewPollIndicator = rootView.findViewById(id);
      if (viewPollIndicator == null) {
        break missingId;
      }

      id = R.id.view_war_indicator;
      View viewWarIndicator = rootView.findViewById(id);
      if (viewWarIndicator == null) {
        break missingId;
      }

      id = R.id.tv_all_tab;
      TextView tvAllTab = rootView.findViewById(id);
      if (tvAllTab == null) {
        break missingId;
      }

      id = R.id.tv_poll_tab;
      TextView tvPollTab = rootView.findViewById(id);
      if (tvPollTab == null) {
        break missingId;
      }

      id = R.id.tv_league_tab;
      TextView tvLeagueTab = rootView.findViewById(id);
      if (tvLeagueTab == null) {
        break missingId;
      }

      id = R.id.tv_war_tab;
      TextView tvWarTab = rootView.findViewById(id);
      if (tvWarTab == null) {
        break missingId;
      }

      // An included layout: the id is looked up as a plain View, null-checked like the others,
      // then handed to LayoutLoaderBinding.bind.
      id = R.id.loader_layout;
      View loaderLayout = rootView.findViewById(id);
      if (loaderLayout == null) {
        break missingId;
      }
      // The nested bind runs before any later lookup, so an exception it throws leaves this method
      // before ll_content or any id after it is checked.
      LayoutLoaderBinding binding_loaderLayout = LayoutLoaderBinding.bind(loaderLayout);

      id = R.id.ll_content;
      LinearLayout llContent = rootView.findViewById(id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.tv_no_data;
      TextView tvNoData = rootView.findViewById(id);
      if (tvNoData == null) {
        break missingId;
      }

      // Second included layout, handled the same way: found as a View and passed to
      // LayoutInvestmentSummaryBinding.bind, whose result is what the constructor receives.
      id = R.id.investment_summary;
      View investmentSummary = rootView.findViewById(id);
      if (investmentSummary == null) {
        break missingId;
      }
      LayoutInvestmentSummaryBinding binding_investmentSummary = LayoutInvestmentSummaryBinding.bind(investmentSummary);

      id = R.id.tv_match_status;
      TextView tvMatchStatus = rootView.findViewById(id);
      if (tvMatchStatus == null) {
        break missingId;
      }

      id = R.id.tv_striker_name;
      TextView tvStrikerName = rootView.findViewById(id);
      if (tvStrikerName == null) {
        break missingId;
      }

      id = R.id.tv_non_striker_name;
      TextView tvNonStrikerName = rootView.findViewById(id);
      if (tvNonStrikerName == null) {
        break missingId;
      }

      id = R.id.tv_bowler_name;
      TextView tvBowlerName = rootView.findViewById(id);
      if (tvBowlerName == null) {
        break missingId;
      }

      id = R.id.tv_striker_score;
      TextView tvStrikerScore = rootView.findViewById(id);
      if (tvStrikerScore == null) {
        break missingId;
      }

      id = R.id.tv_non_striker_score;
      TextView tvNonStrikerScore = rootView.findViewById(id);
      if (tvNonStrikerScore == null) {
        break missingId;
      }

      id = R.id.tv_bowler_figures;
      TextView tvBowlerFigures = rootView.findViewById(id);
      if (tvBowlerFigures == null) {
        break missingId;
      }

      id = R.id.ll_last_balls;
      LinearLayout llLastBalls = rootView.findViewById(id);
      if (llLastBalls == null) {
        break missingId;
      }

      // Ball views are checked in ascending order; if tv_ball3 and tv_ball5 are both absent, only
      // tv_ball3 is named in the exception.
      id = R.id.tv_ball1;
      TextView tvBall1 = rootView.findViewById(id);
      if (tvBall1 == null) {
        break missingId;
      }

      id = R.id.tv_ball2;
      TextView tvBall2 = rootView.findViewById(id);
      if (tvBall2 == null) {
        break missingId;
      }

      id = R.id.tv_ball3;
      TextView tvBall3 = rootView.findViewById(id);
      if (tvBall3 == null) {
        break missingId;
      }

      id = R.id.tv_ball4;
      TextView tvBall4 = rootView.findViewById(id);
      if (tvBall4 == null) {
        break missingId;
      }

      id = R.id.tv_ball5;
      TextView tvBall5 = rootView.findViewById(id);
      if (tvBall5 == null) {
        break missingId;
      }

      id = R.id.tv_ball6;
      TextView tvBall6 = rootView.findViewById(id);
      if (tvBall6 == null) {
        break missingId;
      }

      // Flags and names alternate team A then team B, and each is required by bind.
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

      id = R.id.tv_team_a_score1;
      TextView tvTeamAScore1 = rootView.findViewById(id);
      if (tvTeamAScore1 == null) {
        break missingId;
      }

      id = R.id.tv_team_a_overs1;
      TextView tvTeamAOvers1 = rootView.findViewById(id);
      if (tvTeamAOvers1 == null) {
        break missingId;
      }

      // Both second-innings containers are required, so the layout must contain them whether or
      // not a caller shows them.
      id = R.id.ll_team_a_second_innings;
      LinearLayout llTeamASecondInnings = rootView.findViewById(id);
      if (llTeamASecondInnings == null) {
        break missingId;
      }

      id = R.id.ll_team_b_second_innings;
      LinearLayout llTeamBSecondInnings = rootView.findViewById(id);
      if (llTeamBSecondInnings == null) {
        break missingId;
      }

      id = R.id.tv_team_b_score1;
      TextView tvTeamBScore1 = rootView.findViewById(id);
      if (tvTeamBScore1 == null) {
        break missingId;
      }

      id = R.id.tv_team_b_overs1;
      TextView tvTeamBOvers1 = rootView.findViewById(id);
      if (tvTeamBOvers1 == null) {
        break missingId;
      }

      id = R.id.tv_team_a_score2;
      TextView tvTeamAScore2 = rootView.findViewById(id);
      if (tvTeamAScore2 == null) {
        break missingId;
      }

      id = R.id.tv_team_a_overs2;
      TextView tvTeamAOvers2 = rootView.findViewById(id);
      if (tvTeamAOvers2 == null) {
        break missingId;
      }

      id = R.id.tv_team_b_score2;
      TextView tvTeamBScore2 = rootView.findViewById(id);
      if (tvTeamBScore2 == null) {
        break missingId;
      }

      id = R.id.tv_team_b_overs2;
      TextView tvTeamBOvers2 = rootView.findViewById(id);
      if (tvTeamBOvers2 == null) {
        break missingId;
      }

      // Reached only when every lookup above succeeded; the cast throws ClassCastException if
      // rootView is not a LinearLayout, and the argument order must follow the constructor's
      // parameter list.
      return new FragmentUpComingPollsBinding((LinearLayout) rootView, swipeRefresh, tvAll, tvPoll,
          tvLeagues, tvFanWar, llAllTab, llPollTab, llLeagueTab, llWarTab, llRetry, rlHowWarWorks,
          ivLanguage, ivLanguageSwitch, llHomeTabs, llLeagueFilters, rlHomeHeader, rvLivePolls,
          rvTags, progressBar, llScoreCard, llSticker, viewAllIndicator, viewLeagueIndicator,
          viewPollIndicator, viewWarIndicator, tvAllTab, tvPollTab, tvLeagueTab, tvWarTab,
          binding_loaderLayout, llContent, tvNoData, binding_investmentSummary, tvMatchStatus,
          tvStrikerName, tvNonStrikerName, tvBowlerName, tvStrikerScore, tvNonStrikerScore,
          tvBowlerFigures, llLastBalls, tvBall1, tvBall2, tvBall3, tvBall4, tvBall5, tvBall6,
          ivTeamAFlag, tvTeamAName, ivTeamBFlag, tvTeamBName, tvTeamAScore1, tvTeamAOvers1,
          llTeamASecondInnings, llTeamBSecondInnings, tvTeamBScore1, tvTeamBOvers1, tvTeamAScore2,
          tvTeamAOvers2, tvTeamBScore2, tvTeamBOvers2);
    }
    // Reached only through a break: getResourceName turns the numeric id into a name of the form
    // package:id/entry, for example ending in id/tv_poll when that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException, not an inflation error, is what callers of bind and of both inflate
    // overloads receive when a required view is absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
