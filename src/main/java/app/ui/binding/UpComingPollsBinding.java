/*
 * Wraps an inflated poll screen layout and exposes about sixty of its views as final fields. These
 * include a swipe-refresh container, tab text views, two recycler views, score panels for two team
 * layouts, a six-entry ball row and two nested bindings for loader and net-position sub-layouts.
 * Callers either inflate the layout through inflate or pass an existing view to bind. bind
 * searches the view tree in a fixed order and fails on the first required id it cannot find. For
 * the two nested sub-layouts, it hands the found view to the matching binding's own bind and keeps
 * the resulting object instead of the raw view. An instance therefore exists only when every
 * listed view was found.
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
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.brareno.R;

/**
 * Binds up_coming_polls.
 */
public final class UpComingPollsBinding {
  /**
   * Same object as the view passed to bind, cast to LinearLayout. The layout's outermost element
   * must therefore be a LinearLayout.
   */
  @NonNull
  public final LinearLayout rootView;

  /**
   * The refresh container that wraps part of the content. Its refresh listener and spinner state
   * are set by callers, not here.
   */
  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final TextView tvState;

  @NonNull
  public final TextView tvFanWar;

  @NonNull
  public final TextView llStateTab;

  @NonNull
  public final TextView llWarTab;

  @NonNull
  public final LinearLayout llRetry;

  @NonNull
  public final Button btnMyPoll;

  @NonNull
  public final ImageView ivLanguage;

  @NonNull
  public final ImageView ivPredictorLanguage;

  @NonNull
  public final ImageView ivMarketInfo;

  @NonNull
  public final LinearLayout layoutPredictorHeader;

  @NonNull
  public final LinearLayout layoutLeagueHeader;

  @NonNull
  public final LinearLayout layoutPredictorFilters;

  @NonNull
  public final LinearLayout layoutMyPollHeader;

  @NonNull
  public final RecyclerView rvPolls;

  @NonNull
  public final RecyclerView rvTags;

  /**
   * Holds a binding object rather than a view. Reach the loader's own children through this
   * object's fields, and its root through its accessor.
   */
  @NonNull
  public final LayoutLoaderBinding layoutLoading;

  @NonNull
  public final LinearLayout layoutContent;

  @NonNull
  public final TextView tvStateLabel;

  @NonNull
  public final TextView tvWarLabel;

  /**
   * Typed as plain View, so only base View operations such as visibility or background are
   * available without a cast.
   */
  @NonNull
  public final View viewStateIndicator;

  @NonNull
  public final View viewWarIndicator;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final LinearLayout layoutScore;

  @NonNull
  public final LinearLayout layoutSticker;

  @NonNull
  public final LinearLayout layoutKabaddiScore;

  @NonNull
  public final TextView tvMarketName;

  /**
   * Like layoutLoading, this is a nested binding built from the view found under
   * layout_net_position.
   */
  @NonNull
  public final LayoutNetPositionBinding layoutNetPosition;

  @NonNull
  public final TextView tvNoPolls;

  @NonNull
  public final TextView tvLiveStatus;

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
  public final LinearLayout layoutLastBalls;

  /**
   * Six separate text views rather than a list. Code that fills them must address each field by
   * name, in the order One through Six.
   */
  @NonNull
  public final TextView tvBallOne;

  @NonNull
  public final TextView tvBallTwo;

  @NonNull
  public final TextView tvBallThree;

  @NonNull
  public final TextView tvBallFour;

  @NonNull
  public final TextView tvBallFive;

  @NonNull
  public final TextView tvBallSix;

  /**
   * First team's flag; its name, score and overs follow, and the second-innings fields come
   * further down.
   */
  @NonNull
  public final ImageView ivTeamAFlag;

  @NonNull
  public final TextView tvTeamAName;

  @NonNull
  public final ImageView ivTeamBFlag;

  @NonNull
  public final TextView tvTeamBName;

  @NonNull
  public final TextView tvTeamAScore;

  @NonNull
  public final TextView tvTeamAOvers;

  @NonNull
  public final LinearLayout layoutTeamASecondInnings;

  @NonNull
  public final LinearLayout layoutTeamBSecondInnings;

  @NonNull
  public final TextView tvTeamBScore;

  @NonNull
  public final TextView tvTeamBOvers;

  @NonNull
  public final TextView tvTeamASecondScore;

  @NonNull
  public final TextView tvTeamASecondOvers;

  @NonNull
  public final TextView tvTeamBSecondScore;

  @NonNull
  public final TextView tvTeamBSecondOvers;

  /**
   * The kabaddi panel has its own flag, name and points views for both teams, separate from the
   * cricket-style team fields above.
   */
  @NonNull
  public final ImageView ivKabaddiTeamAFlag;

  @NonNull
  public final TextView tvKabaddiTeamAName;

  @NonNull
  public final TextView tvKabaddiTeamAPoints;

  @NonNull
  public final ImageView ivKabaddiTeamBFlag;

  @NonNull
  public final TextView tvKabaddiTeamBName;

  @NonNull
  public final TextView tvKabaddiTeamBPoints;

  /**
   * Last field in the list; it is also the final lookup in bind.
   */
  @NonNull
  public final LinearLayout layoutFantasyWars;

  /**
   * Only copies each argument into the field of the same name, in the same order as the
   * declarations. A new view needs a new parameter, a new assignment and a new argument at the
   * construction site in bind.
   */
  public UpComingPollsBinding(@NonNull LinearLayout rootView,
      @NonNull SwipeRefreshLayout swipeRefresh, @NonNull TextView tvState,
      @NonNull TextView tvFanWar, @NonNull TextView llStateTab, @NonNull TextView llWarTab,
      @NonNull LinearLayout llRetry, @NonNull Button btnMyPoll, @NonNull ImageView ivLanguage,
      @NonNull ImageView ivPredictorLanguage, @NonNull ImageView ivMarketInfo,
      @NonNull LinearLayout layoutPredictorHeader, @NonNull LinearLayout layoutLeagueHeader,
      @NonNull LinearLayout layoutPredictorFilters, @NonNull LinearLayout layoutMyPollHeader,
      @NonNull RecyclerView rvPolls, @NonNull RecyclerView rvTags,
      @NonNull LayoutLoaderBinding layoutLoading, @NonNull LinearLayout layoutContent,
      @NonNull TextView tvStateLabel, @NonNull TextView tvWarLabel,
      @NonNull View viewStateIndicator, @NonNull View viewWarIndicator,
      @NonNull ProgressBar progressBar, @NonNull LinearLayout layoutScore,
      @NonNull LinearLayout layoutSticker, @NonNull LinearLayout layoutKabaddiScore,
      @NonNull TextView tvMarketName, @NonNull LayoutNetPositionBinding layoutNetPosition,
      @NonNull TextView tvNoPolls, @NonNull TextView tvLiveStatus, @NonNull TextView tvStrikerName,
      @NonNull TextView tvNonStrikerName, @NonNull TextView tvBowlerName,
      @NonNull TextView tvStrikerScore, @NonNull TextView tvNonStrikerScore,
      @NonNull TextView tvBowlerFigures, @NonNull LinearLayout layoutLastBalls,
      @NonNull TextView tvBallOne, @NonNull TextView tvBallTwo, @NonNull TextView tvBallThree,
      @NonNull TextView tvBallFour, @NonNull TextView tvBallFive, @NonNull TextView tvBallSix,
      @NonNull ImageView ivTeamAFlag, @NonNull TextView tvTeamAName, @NonNull ImageView ivTeamBFlag,
      @NonNull TextView tvTeamBName, @NonNull TextView tvTeamAScore, @NonNull TextView tvTeamAOvers,
      @NonNull LinearLayout layoutTeamASecondInnings,
      @NonNull LinearLayout layoutTeamBSecondInnings, @NonNull TextView tvTeamBScore,
      @NonNull TextView tvTeamBOvers, @NonNull TextView tvTeamASecondScore,
      @NonNull TextView tvTeamASecondOvers, @NonNull TextView tvTeamBSecondScore,
      @NonNull TextView tvTeamBSecondOvers, @NonNull ImageView ivKabaddiTeamAFlag,
      @NonNull TextView tvKabaddiTeamAName, @NonNull TextView tvKabaddiTeamAPoints,
      @NonNull ImageView ivKabaddiTeamBFlag, @NonNull TextView tvKabaddiTeamBName,
      @NonNull TextView tvKabaddiTeamBPoints, @NonNull LinearLayout layoutFantasyWars) {
    this.rootView = rootView;
    this.swipeRefresh = swipeRefresh;
    this.tvState = tvState;
    this.tvFanWar = tvFanWar;
    this.llStateTab = llStateTab;
    this.llWarTab = llWarTab;
    this.llRetry = llRetry;
    this.btnMyPoll = btnMyPoll;
    this.ivLanguage = ivLanguage;
    this.ivPredictorLanguage = ivPredictorLanguage;
    this.ivMarketInfo = ivMarketInfo;
    this.layoutPredictorHeader = layoutPredictorHeader;
    this.layoutLeagueHeader = layoutLeagueHeader;
    this.layoutPredictorFilters = layoutPredictorFilters;
    this.layoutMyPollHeader = layoutMyPollHeader;
    this.rvPolls = rvPolls;
    this.rvTags = rvTags;
    this.layoutLoading = layoutLoading;
    this.layoutContent = layoutContent;
    this.tvStateLabel = tvStateLabel;
    this.tvWarLabel = tvWarLabel;
    this.viewStateIndicator = viewStateIndicator;
    this.viewWarIndicator = viewWarIndicator;
    this.progressBar = progressBar;
    this.layoutScore = layoutScore;
    this.layoutSticker = layoutSticker;
    this.layoutKabaddiScore = layoutKabaddiScore;
    this.tvMarketName = tvMarketName;
    this.layoutNetPosition = layoutNetPosition;
    this.tvNoPolls = tvNoPolls;
    this.tvLiveStatus = tvLiveStatus;
    this.tvStrikerName = tvStrikerName;
    this.tvNonStrikerName = tvNonStrikerName;
    this.tvBowlerName = tvBowlerName;
    this.tvStrikerScore = tvStrikerScore;
    this.tvNonStrikerScore = tvNonStrikerScore;
    this.tvBowlerFigures = tvBowlerFigures;
    this.layoutLastBalls = layoutLastBalls;
    this.tvBallOne = tvBallOne;
    this.tvBallTwo = tvBallTwo;
    this.tvBallThree = tvBallThree;
    this.tvBallFour = tvBallFour;
    this.tvBallFive = tvBallFive;
    this.tvBallSix = tvBallSix;
    this.ivTeamAFlag = ivTeamAFlag;
    this.tvTeamAName = tvTeamAName;
    this.ivTeamBFlag = ivTeamBFlag;
    this.tvTeamBName = tvTeamBName;
    this.tvTeamAScore = tvTeamAScore;
    this.tvTeamAOvers = tvTeamAOvers;
    this.layoutTeamASecondInnings = layoutTeamASecondInnings;
    this.layoutTeamBSecondInnings = layoutTeamBSecondInnings;
    this.tvTeamBScore = tvTeamBScore;
    this.tvTeamBOvers = tvTeamBOvers;
    this.tvTeamASecondScore = tvTeamASecondScore;
    this.tvTeamASecondOvers = tvTeamASecondOvers;
    this.tvTeamBSecondScore = tvTeamBSecondScore;
    this.tvTeamBSecondOvers = tvTeamBSecondOvers;
    this.ivKabaddiTeamAFlag = ivKabaddiTeamAFlag;
    this.tvKabaddiTeamAName = tvKabaddiTeamAName;
    this.tvKabaddiTeamAPoints = tvKabaddiTeamAPoints;
    this.ivKabaddiTeamBFlag = ivKabaddiTeamBFlag;
    this.tvKabaddiTeamBName = tvKabaddiTeamBName;
    this.tvKabaddiTeamBPoints = tvKabaddiTeamBPoints;
    this.layoutFantasyWars = layoutFantasyWars;
  }

  @NonNull
  public LinearLayout getRoot() {
    // Returns the root passed to bind, suitable for setContentView or a fragment's onCreateView.
    return rootView;
  }

  @NonNull
  public static UpComingPollsBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach, so the root's layout params are not taken from any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UpComingPollsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that bind always sees the new root itself. When a parent is
    // given, it is used only to build layout params.
    View root = inflater.inflate(R.layout.up_coming_polls, parent, false);
    if (attachToParent) {
      // A non-null parent is needed whenever attachToParent is true, since addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UpComingPollsBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Labeled block used as a jump target. Every break lands after the return below, with id
    // holding the id being searched when the lookup failed.
    missingId: {
      // The first lookup. A missing swipe_refresh ends the block at once, so no later ids are
      // searched.
      id = R.id.swipe_refresh;
      // findViewById infers its return type from this assignment. A view with this id but a
      // different class throws ClassCastException here instead of taking the missing-view path.
      SwipeRefreshLayout swipeRefresh = rootView.findViewById(id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = R.id.tv_state;
      TextView tvState = rootView.findViewById(id);
      if (tvState == null) {
        break missingId;
      }

      id = R.id.tv_fan_war;
      TextView tvFanWar = rootView.findViewById(id);
      if (tvFanWar == null) {
        break missingId;
      }

      // Assigned to a TextView, so the element with this id in the layout must be a TextView or a
      // subclass.
      id = R.id.ll_state_tab;
      TextView llStateTab = rootView.findViewById(id);
      if (llStateTab == null) {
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

      id = R.id.btn_my_poll;
      Button btnMyPoll = rootView.findViewById(id);
      if (btnMyPoll == null) {
        break missingId;
      }

      id = R.id.iv_language;
      ImageView ivLanguage = rootView.findViewById(id);
      if (ivLanguage == null) {
        break missingId;
      }

      id = R.id.iv_predictor_language;
      ImageView ivPredictorLanguage = rootView.findViewById(id);
      if (ivPredictorLanguage == null) {
        break missingId;
      }

      id = R.id.iv_market_info;
      ImageView ivMarketInfo = rootView.findViewById(id);
      if (ivMarketInfo == null) {
        break missingId;
      }

      id = R.id.layout_predictor_header;
      LinearLayout layoutPredictorHeader = rootView.findViewById(id);
      if (layoutPredictorHeader == null) {
        break missingId;
      }

      id = R.id.layout_league_header;
      LinearLayout layoutLeagueHeader = rootView.findViewById(id);
      if (layoutLeagueHeader == null) {
        break missingId;
      }

      id = R.id.layout_predictor_filters;
      LinearLayout layoutPredictorFilters = rootView.findViewById(id);
      if (layoutPredictorFilters == null) {
        break missingId;
      }

      id = R.id.layout_my_poll_header;
      LinearLayout layoutMyPollHeader = rootView.findViewById(id);
      if (layoutMyPollHeader == null) {
        break missingId;
      }

      id = R.id.rv_polls;
      RecyclerView rvPolls = rootView.findViewById(id);
      if (rvPolls == null) {
        break missingId;
      }

      id = R.id.rv_tags;
      RecyclerView rvTags = rootView.findViewById(id);
      if (rvTags == null) {
        break missingId;
      }

      // Kept as a plain View because it is only passed on to the nested binding's bind, which
      // performs its own lookups.
      id = R.id.layout_loading;
      View layoutLoading = rootView.findViewById(id);
      if (layoutLoading == null) {
        break missingId;
      }
      // Runs only after the sub-layout's root was found. Anything the nested bind throws is not
      // caught here, so it leaves this method with its own message rather than this one.
      LayoutLoaderBinding binding_layoutLoading = LayoutLoaderBinding.bind(layoutLoading);

      id = R.id.layout_content;
      LinearLayout layoutContent = rootView.findViewById(id);
      if (layoutContent == null) {
        break missingId;
      }

      id = R.id.tv_state_label;
      TextView tvStateLabel = rootView.findViewById(id);
      if (tvStateLabel == null) {
        break missingId;
      }

      id = R.id.tv_war_label;
      TextView tvWarLabel = rootView.findViewById(id);
      if (tvWarLabel == null) {
        break missingId;
      }

      id = R.id.view_state_indicator;
      View viewStateIndicator = rootView.findViewById(id);
      if (viewStateIndicator == null) {
        break missingId;
      }

      id = R.id.view_war_indicator;
      View viewWarIndicator = rootView.findViewById(id);
      if (viewWarIndicator == null) {
        break missingId;
      }

      // findViewById searches only this root and its descendants. The same id name used by another
      // layout's binding does not affect this lookup as long as each is bound to its own tree.
      id = R.id.progress_bar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      // The score, sticker and kabaddi-score layouts are looked up one after another. All three
      // must be present in the layout at once, even if only one is shown at a time.
      id = R.id.layout_score;
      LinearLayout layoutScore = rootView.findViewById(id);
      if (layoutScore == null) {
        break missingId;
      }

      id = R.id.layout_sticker;
      LinearLayout layoutSticker = rootView.findViewById(id);
      if (layoutSticker == null) {
        break missingId;
      }

      id = R.id.layout_kabaddi_score;
      LinearLayout layoutKabaddiScore = rootView.findViewById(id);
      if (layoutKabaddiScore == null) {
        break missingId;
      }

      id = R.id.tv_market_name;
      TextView tvMarketName = rootView.findViewById(id);
      if (tvMarketName == null) {
        break missingId;
      }

      id = R.id.layout_net_position;
      View layoutNetPosition = rootView.findViewById(id);
      if (layoutNetPosition == null) {
        break missingId;
      }
      // Built the same way as the loader binding. The stored field is this object, not the view
      // found one line above.
      LayoutNetPositionBinding binding_layoutNetPosition = LayoutNetPositionBinding.bind(layoutNetPosition);

      id = R.id.tv_no_polls;
      TextView tvNoPolls = rootView.findViewById(id);
      if (tvNoPolls == null) {
        break missingId;
      }

      id = R.id.tv_live_status;
      TextView tvLiveStatus = rootView.findViewById(id);
      if (tvLiveStatus == null) {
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

      id = R.id.layout_last_balls;
      LinearLayout layoutLastBalls = rootView.findViewById(id);
      if (layoutLastBalls == null) {
        break missingId;
      }

      // The six ball views are checked in the order one to six. If, for example, tv_ball_four is
      // absent, the exception names tv_ball_four, even if five and six are missing too.
      id = R.id.tv_ball_one;
      TextView tvBallOne = rootView.findViewById(id);
      if (tvBallOne == null) {
        break missingId;
      }

      id = R.id.tv_ball_two;
      TextView tvBallTwo = rootView.findViewById(id);
      if (tvBallTwo == null) {
        break missingId;
      }

      id = R.id.tv_ball_three;
      TextView tvBallThree = rootView.findViewById(id);
      if (tvBallThree == null) {
        break missingId;
      }

      id = R.id.tv_ball_four;
      TextView tvBallFour = rootView.findViewById(id);
      if (tvBallFour == null) {
        break missingId;
      }

      id = R.id.tv_ball_five;
      TextView tvBallFive = rootView.findViewById(id);
      if (tvBallFive == null) {
        break missingId;
      }

      id = R.id.tv_ball_six;
      TextView tvBallSix = rootView.findViewById(id);
      if (tvBallSix == null) {
        break missingId;
      }

      // The team A and team B lookups interleave flags, names, scores, overs and second-innings
      // parts. The reported id is whichever of these comes first in this order.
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

      id = R.id.tv_team_a_score;
      TextView tvTeamAScore = rootView.findViewById(id);
      if (tvTeamAScore == null) {
        break missingId;
      }

      id = R.id.tv_team_a_overs;
      TextView tvTeamAOvers = rootView.findViewById(id);
      if (tvTeamAOvers == null) {
        break missingId;
      }

      // Both second-innings containers are required here, before the first-innings score and overs
      // for team B are searched.
      id = R.id.layout_team_a_second_innings;
      LinearLayout layoutTeamASecondInnings = rootView.findViewById(id);
      if (layoutTeamASecondInnings == null) {
        break missingId;
      }

      id = R.id.layout_team_b_second_innings;
      LinearLayout layoutTeamBSecondInnings = rootView.findViewById(id);
      if (layoutTeamBSecondInnings == null) {
        break missingId;
      }

      id = R.id.tv_team_b_score;
      TextView tvTeamBScore = rootView.findViewById(id);
      if (tvTeamBScore == null) {
        break missingId;
      }

      id = R.id.tv_team_b_overs;
      TextView tvTeamBOvers = rootView.findViewById(id);
      if (tvTeamBOvers == null) {
        break missingId;
      }

      id = R.id.tv_team_a_second_score;
      TextView tvTeamASecondScore = rootView.findViewById(id);
      if (tvTeamASecondScore == null) {
        break missingId;
      }

      id = R.id.tv_team_a_second_overs;
      TextView tvTeamASecondOvers = rootView.findViewById(id);
      if (tvTeamASecondOvers == null) {
        break missingId;
      }

      id = R.id.tv_team_b_second_score;
      TextView tvTeamBSecondScore = rootView.findViewById(id);
      if (tvTeamBSecondScore == null) {
        break missingId;
      }

      id = R.id.tv_team_b_second_overs;
      TextView tvTeamBSecondOvers = rootView.findViewById(id);
      if (tvTeamBSecondOvers == null) {
        break missingId;
      }

      // Kabaddi lookups start here and cover flag, name and points for team A and then team B.
      id = R.id.iv_kabaddi_team_a_flag;
      ImageView ivKabaddiTeamAFlag = rootView.findViewById(id);
      if (ivKabaddiTeamAFlag == null) {
        break missingId;
      }

      id = R.id.tv_kabaddi_team_a_name;
      TextView tvKabaddiTeamAName = rootView.findViewById(id);
      if (tvKabaddiTeamAName == null) {
        break missingId;
      }

      id = R.id.tv_kabaddi_team_a_points;
      TextView tvKabaddiTeamAPoints = rootView.findViewById(id);
      if (tvKabaddiTeamAPoints == null) {
        break missingId;
      }

      id = R.id.iv_kabaddi_team_b_flag;
      ImageView ivKabaddiTeamBFlag = rootView.findViewById(id);
      if (ivKabaddiTeamBFlag == null) {
        break missingId;
      }

      id = R.id.tv_kabaddi_team_b_name;
      TextView tvKabaddiTeamBName = rootView.findViewById(id);
      if (tvKabaddiTeamBName == null) {
        break missingId;
      }

      id = R.id.tv_kabaddi_team_b_points;
      TextView tvKabaddiTeamBPoints = rootView.findViewById(id);
      if (tvKabaddiTeamBPoints == null) {
        break missingId;
      }

      // Final lookup. Once this succeeds, every argument needed by the constructor is available.
      id = R.id.layout_fantasy_wars;
      LinearLayout layoutFantasyWars = rootView.findViewById(id);
      if (layoutFantasyWars == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order. Many are TextViews, so swapping
      // two of them still compiles but puts each reference in the wrong field.
      return new UpComingPollsBinding((LinearLayout) rootView, swipeRefresh, tvState, tvFanWar,
          llStateTab, llWarTab, llRetry, btnMyPoll, ivLanguage, ivPredictorLanguage, ivMarketInfo,
          layoutPredictorHeader, layoutLeagueHeader, layoutPredictorFilters, layoutMyPollHeader,
          rvPolls, rvTags, binding_layoutLoading, layoutContent, tvStateLabel, tvWarLabel,
          viewStateIndicator, viewWarIndicator, progressBar, layoutScore, layoutSticker,
          layoutKabaddiScore, tvMarketName, binding_layoutNetPosition, tvNoPolls, tvLiveStatus,
          tvStrikerName, tvNonStrikerName, tvBowlerName, tvStrikerScore, tvNonStrikerScore,
          tvBowlerFigures, layoutLastBalls, tvBallOne, tvBallTwo, tvBallThree, tvBallFour,
          tvBallFive, tvBallSix, ivTeamAFlag, tvTeamAName, ivTeamBFlag, tvTeamBName, tvTeamAScore,
          tvTeamAOvers, layoutTeamASecondInnings, layoutTeamBSecondInnings, tvTeamBScore,
          tvTeamBOvers, tvTeamASecondScore, tvTeamASecondOvers, tvTeamBSecondScore,
          tvTeamBSecondOvers, ivKabaddiTeamAFlag, tvKabaddiTeamAName, tvKabaddiTeamAPoints,
          ivKabaddiTeamBFlag, tvKabaddiTeamBName, tvKabaddiTeamBPoints, layoutFantasyWars);
    }
    // Reached only through a break. id here is the first missing id, and getResourceName turns it
    // into a readable name for the message. It throws Resources.NotFoundException if the id does
    // not belong to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
