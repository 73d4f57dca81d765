/*
 * Keeps references to the views of the joined-league layout: a back container, a tab layout beside
 * a view pager, and text views for titles, status, player names and scores. It also holds six
 * single-ball slots, per-team score and overs fields for two innings, and two team logos. inflate
 * builds the tree from R.layout.activity_joined_league and passes it to bind, or a caller runs
 * bind on an existing tree. bind looks up thirty-six ids one after another and throws a
 * NullPointerException naming the first one it cannot find. Only when all are found does it call
 * the constructor, which stores each reference in a final field.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.brareno.R;
import com.google.android.material.tabs.TabLayout;

/**
 * Binds activity_joined_league.
 */
public final class ActivityJoinedLeagueBinding {
  /**
   * Filled by casting the view passed to bind, so the layout's root must be a LinearLayout.
   * Otherwise bind fails with a ClassCastException before any missing-view check can report.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout llBack;

  @NonNull
  public final TextView tvMatchCloseTime;

  /**
   * Only the reference is kept; nothing here connects this TabLayout to viewPager. Any pairing of
   * tabs and pages is set up by the code that uses the binding.
   */
  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager viewPager;

  @NonNull
  public final LinearLayout llLiveScore;

  @NonNull
  public final LinearLayout llStickerScore;

  @NonNull
  public final TextView tvPlayMore;

  @NonNull
  public final TextView tvTitle;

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
  public final TextView tvBowlerScore;

  /**
   * Looked up on its own, apart from ball1 to ball6. bind searches the whole tree from the root
   * for each ball id, so a ball view placed outside this container still binds without error.
   */
  @NonNull
  public final LinearLayout llLastBalls;

  /**
   * The six ball slots are separate fields rather than a list. Adding a seventh means a new field,
   * a new constructor parameter and a new lookup in bind, each placed in the same position.
   */
  @NonNull
  public final TextView ball1;

  @NonNull
  public final TextView ball2;

  @NonNull
  public final TextView ball3;

  @NonNull
  public final TextView ball4;

  @NonNull
  public final TextView ball5;

  @NonNull
  public final TextView ball6;

  @NonNull
  public final TextView tvTeamAName;

  @NonNull
  public final TextView tvTeamBName;

  @NonNull
  public final TextView tvTeamAFirstScore;

  @NonNull
  public final TextView tvTeamAFirstOvers;

  /**
   * Declared between team A's and team B's first-innings fields. The constructor and bind follow
   * this same order, which is the order to keep when inserting anything near here.
   */
  @NonNull
  public final LinearLayout llTeamASecondInnings;

  @NonNull
  public final LinearLayout llTeamBSecondInnings;

  @NonNull
  public final TextView tvTeamBFirstScore;

  @NonNull
  public final TextView tvTeamBFirstOvers;

  @NonNull
  public final TextView tvTeamASecondScore;

  @NonNull
  public final TextView tvTeamASecondOvers;

  @NonNull
  public final TextView tvTeamBSecondScore;

  @NonNull
  public final TextView tvTeamBSecondOvers;

  /**
   * Typed ImageView, so the view under iv_team_a_logo must be an ImageView or a subclass. Any
   * other class makes the assignment in bind throw a ClassCastException.
   */
  @NonNull
  public final ImageView ivTeamALogo;

  @NonNull
  public final ImageView ivTeamBLogo;

  /**
   * Parameters are positional, and most of them share the type TextView. Swapping two arguments
   * still compiles but wires views to the wrong fields, so callers must follow this exact order.
   */
  public ActivityJoinedLeagueBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llBack,
      @NonNull TextView tvMatchCloseTime, @NonNull TabLayout tabLayout,
      @NonNull ViewPager viewPager, @NonNull LinearLayout llLiveScore,
      @NonNull LinearLayout llStickerScore, @NonNull TextView tvPlayMore, @NonNull TextView tvTitle,
      @NonNull TextView tvMatchStatus, @NonNull TextView tvStrikerName,
      @NonNull TextView tvNonStrikerName, @NonNull TextView tvBowlerName,
      @NonNull TextView tvStrikerScore, @NonNull TextView tvNonStrikerScore,
      @NonNull TextView tvBowlerScore, @NonNull LinearLayout llLastBalls, @NonNull TextView ball1,
      @NonNull TextView ball2, @NonNull TextView ball3, @NonNull TextView ball4,
      @NonNull TextView ball5, @NonNull TextView ball6, @NonNull TextView tvTeamAName,
      @NonNull TextView tvTeamBName, @NonNull TextView tvTeamAFirstScore,
      @NonNull TextView tvTeamAFirstOvers, @NonNull LinearLayout llTeamASecondInnings,
      @NonNull LinearLayout llTeamBSecondInnings, @NonNull TextView tvTeamBFirstScore,
      @NonNull TextView tvTeamBFirstOvers, @NonNull TextView tvTeamASecondScore,
      @NonNull TextView tvTeamASecondOvers, @NonNull TextView tvTeamBSecondScore,
      @NonNull TextView tvTeamBSecondOvers, @NonNull ImageView ivTeamALogo,
      @NonNull ImageView ivTeamBLogo) {
    this.rootView = rootView;
    this.llBack = llBack;
    this.tvMatchCloseTime = tvMatchCloseTime;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
    this.llLiveScore = llLiveScore;
    this.llStickerScore = llStickerScore;
    this.tvPlayMore = tvPlayMore;
    this.tvTitle = tvTitle;
    this.tvMatchStatus = tvMatchStatus;
    this.tvStrikerName = tvStrikerName;
    this.tvNonStrikerName = tvNonStrikerName;
    this.tvBowlerName = tvBowlerName;
    this.tvStrikerScore = tvStrikerScore;
    this.tvNonStrikerScore = tvNonStrikerScore;
    this.tvBowlerScore = tvBowlerScore;
    this.llLastBalls = llLastBalls;
    this.ball1 = ball1;
    this.ball2 = ball2;
    this.ball3 = ball3;
    this.ball4 = ball4;
    this.ball5 = ball5;
    this.ball6 = ball6;
    this.tvTeamAName = tvTeamAName;
    this.tvTeamBName = tvTeamBName;
    this.tvTeamAFirstScore = tvTeamAFirstScore;
    this.tvTeamAFirstOvers = tvTeamAFirstOvers;
    this.llTeamASecondInnings = llTeamASecondInnings;
    this.llTeamBSecondInnings = llTeamBSecondInnings;
    this.tvTeamBFirstScore = tvTeamBFirstScore;
    this.tvTeamBFirstOvers = tvTeamBFirstOvers;
    this.tvTeamASecondScore = tvTeamASecondScore;
    this.tvTeamASecondOvers = tvTeamASecondOvers;
    this.tvTeamBSecondScore = tvTeamBSecondScore;
    this.tvTeamBSecondOvers = tvTeamBSecondOvers;
    this.ivTeamALogo = ivTeamALogo;
    this.ivTeamBLogo = ivTeamBLogo;
  }

  /**
   * Returns the same instance stored at construction. This is the view to hand to setContentView
   * or to add to a container.
   */
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityJoinedLeagueBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no container layout params and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityJoinedLeagueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater derive layout params for the root from it, while attach
    // stays false so that adding is done explicitly below.
    View root = inflater.inflate(R.layout.activity_joined_league, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, and it needs a non-null parent. A null parent
      // with attachToParent true throws a NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityJoinedLeagueBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Each lookup assigns id first, then checks the found view for null. On the first null the
    // break skips the rest, leaving id as the one to report. With tv_title and iv_team_b_logo both
    // absent, tv_title is named because it comes earlier.
    missingId: {
      id = R.id.ll_back;
      LinearLayout llBack = rootView.findViewById(id);
      if (llBack == null) {
        break missingId;
      }

      id = R.id.tv_match_close_time;
      TextView tvMatchCloseTime = rootView.findViewById(id);
      if (tvMatchCloseTime == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      // findViewById returns whatever class the layout declares for the id, and the assignment to
      // a TabLayout local casts it. A view of another class under tab_layout throws a
      // ClassCastException instead of the missing-id exception.
      TabLayout tabLayout = rootView.findViewById(id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.ll_live_score;
      LinearLayout llLiveScore = rootView.findViewById(id);
      if (llLiveScore == null) {
        break missingId;
      }

      id = R.id.ll_sticker_score;
      LinearLayout llStickerScore = rootView.findViewById(id);
      if (llStickerScore == null) {
        break missingId;
      }

      id = R.id.tv_play_more;
      TextView tvPlayMore = rootView.findViewById(id);
      if (tvPlayMore == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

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

      id = R.id.tv_bowler_score;
      TextView tvBowlerScore = rootView.findViewById(id);
      if (tvBowlerScore == null) {
        break missingId;
      }

      id = R.id.ll_last_balls;
      LinearLayout llLastBalls = rootView.findViewById(id);
      if (llLastBalls == null) {
        break missingId;
      }

      // The six ball lookups run in numeric order, so a missing ball3 is reported even if ball5 is
      // also missing.
      id = R.id.ball1;
      TextView ball1 = rootView.findViewById(id);
      if (ball1 == null) {
        break missingId;
      }

      id = R.id.ball2;
      TextView ball2 = rootView.findViewById(id);
      if (ball2 == null) {
        break missingId;
      }

      id = R.id.ball3;
      TextView ball3 = rootView.findViewById(id);
      if (ball3 == null) {
        break missingId;
      }

      id = R.id.ball4;
      TextView ball4 = rootView.findViewById(id);
      if (ball4 == null) {
        break missingId;
      }

      id = R.id.ball5;
      TextView ball5 = rootView.findViewById(id);
      if (ball5 == null) {
        break missingId;
      }

      id = R.id.ball6;
      TextView ball6 = rootView.findViewById(id);
      if (ball6 == null) {
        break missingId;
      }

      id = R.id.tv_team_a_name;
      TextView tvTeamAName = rootView.findViewById(id);
      if (tvTeamAName == null) {
        break missingId;
      }

      id = R.id.tv_team_b_name;
      TextView tvTeamBName = rootView.findViewById(id);
      if (tvTeamBName == null) {
        break missingId;
      }

      id = R.id.tv_team_a_first_score;
      TextView tvTeamAFirstScore = rootView.findViewById(id);
      if (tvTeamAFirstScore == null) {
        break missingId;
      }

      id = R.id.tv_team_a_first_overs;
      TextView tvTeamAFirstOvers = rootView.findViewById(id);
      if (tvTeamAFirstOvers == null) {
        break missingId;
      }

      // The two second-innings containers are checked before team B's first-innings fields, which
      // follows the field order, not a per-team grouping.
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

      id = R.id.tv_team_b_first_score;
      TextView tvTeamBFirstScore = rootView.findViewById(id);
      if (tvTeamBFirstScore == null) {
        break missingId;
      }

      id = R.id.tv_team_b_first_overs;
      TextView tvTeamBFirstOvers = rootView.findViewById(id);
      if (tvTeamBFirstOvers == null) {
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

      id = R.id.iv_team_a_logo;
      ImageView ivTeamALogo = rootView.findViewById(id);
      if (ivTeamALogo == null) {
        break missingId;
      }

      id = R.id.iv_team_b_logo;
      ImageView ivTeamBLogo = rootView.findViewById(id);
      if (ivTeamBLogo == null) {
        break missingId;
      }

      // Runs only after every one of the thirty-six lookups has found its view. The arguments
      // follow the constructor order exactly.
      return new ActivityJoinedLeagueBinding((LinearLayout) rootView, llBack, tvMatchCloseTime,
          tabLayout, viewPager, llLiveScore, llStickerScore, tvPlayMore, tvTitle, tvMatchStatus,
          tvStrikerName, tvNonStrikerName, tvBowlerName, tvStrikerScore, tvNonStrikerScore,
          tvBowlerScore, llLastBalls, ball1, ball2, ball3, ball4, ball5, ball6, tvTeamAName,
          tvTeamBName, tvTeamAFirstScore, tvTeamAFirstOvers, llTeamASecondInnings,
          llTeamBSecondInnings, tvTeamBFirstScore, tvTeamBFirstOvers, tvTeamASecondScore,
          tvTeamASecondOvers, tvTeamBSecondScore, tvTeamBSecondOvers, ivTeamALogo, ivTeamBLogo);
    }
    // getResourceName gives the package:type/entry form, so a missing ball4 yields a message
    // ending in id/ball4.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
