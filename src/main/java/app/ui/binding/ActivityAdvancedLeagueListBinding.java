/*
 * Holds typed references to the 47 child views of the activity_advanced_league_list layout, plus
 * its LinearLayout root. Callers get an instance either from one of the two inflate methods, which
 * both end in bind, or by passing an existing root to bind directly. bind looks up every child by
 * id in a fixed order. It returns an instance only when all 47 are found, and otherwise throws a
 * NullPointerException naming the first id it could not find. Every field is final and is set once
 * in the constructor.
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
 * Binds activity_advanced_league_list.
 */
public final class ActivityAdvancedLeagueListBinding {
  /**
   * Top-level view of the layout; bind casts whatever View it receives to LinearLayout and stores
   * that same object here, so getRoot returns exactly the view passed to bind.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout layoutOverlay;

  @NonNull
  public final TextView tvGotIt;

  /**
   * The field name backBotton matches the id back_botton used in bind; the R.id constant compiles
   * only while the layout declares that exact id, so the two spellings have to change together.
   */
  @NonNull
  public final TextView backBotton;

  @NonNull
  public final ImageView ivWallet;

  @NonNull
  public final ImageView ivCreateLeague;

  @NonNull
  public final ImageView ivFilter;

  @NonNull
  public final TextView tvMatchTimer;

  /**
   * The TabLayout and the ViewPager are bound as independent references; nothing in this class
   * connects the tabs to the pager, so any such wiring happens outside it.
   */
  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ImageView ivLanguage;

  @NonNull
  public final ViewPager viewPager;

  @NonNull
  public final ImageView ivCheck;

  @NonNull
  public final LinearLayout layoutFantasy;

  @NonNull
  public final LinearLayout layoutStatsPro;

  @NonNull
  public final LinearLayout layoutPlayerStocks;

  @NonNull
  public final LinearLayout layoutFantasyWars;

  @NonNull
  public final TextView tvSecondIningLive;

  @NonNull
  public final LinearLayout layoutLiveScore;

  @NonNull
  public final LinearLayout layoutSticker;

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
   * tvBall1 through tvBall6 are six separate fields with six separate lookups, not an array;
   * adding another slot means a new field, constructor parameter, lookup and constructor argument,
   * each in matching position.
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
  public final TextView tvTeamAName;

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

  @NonNull
  public final TextView tvHeaderTitle;

  @NonNull
  public final ImageView ivTeamALogo;

  @NonNull
  public final ImageView ivTeamBLogo;

  /**
   * Stores each argument as given, with no null checks. Most parameters share the types TextView,
   * ImageView or LinearLayout, so arguments in the wrong position still compile and bind fields to
   * the wrong views; callers such as bind must follow this parameter order exactly.
   */
  public ActivityAdvancedLeagueListBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout layoutOverlay, @NonNull TextView tvGotIt, @NonNull TextView backBotton,
      @NonNull ImageView ivWallet, @NonNull ImageView ivCreateLeague, @NonNull ImageView ivFilter,
      @NonNull TextView tvMatchTimer, @NonNull TabLayout tabLayout, @NonNull ImageView ivLanguage,
      @NonNull ViewPager viewPager, @NonNull ImageView ivCheck, @NonNull LinearLayout layoutFantasy,
      @NonNull LinearLayout layoutStatsPro, @NonNull LinearLayout layoutPlayerStocks,
      @NonNull LinearLayout layoutFantasyWars, @NonNull TextView tvSecondIningLive,
      @NonNull LinearLayout layoutLiveScore, @NonNull LinearLayout layoutSticker,
      @NonNull TextView tvLiveStatus, @NonNull TextView tvStrikerName,
      @NonNull TextView tvNonStrikerName, @NonNull TextView tvBowlerName,
      @NonNull TextView tvStrikerScore, @NonNull TextView tvNonStrikerScore,
      @NonNull TextView tvBowlerFigures, @NonNull LinearLayout layoutLastBalls,
      @NonNull TextView tvBall1, @NonNull TextView tvBall2, @NonNull TextView tvBall3,
      @NonNull TextView tvBall4, @NonNull TextView tvBall5, @NonNull TextView tvBall6,
      @NonNull TextView tvTeamAName, @NonNull TextView tvTeamBName, @NonNull TextView tvTeamAScore,
      @NonNull TextView tvTeamAOvers, @NonNull LinearLayout layoutTeamASecondInnings,
      @NonNull LinearLayout layoutTeamBSecondInnings, @NonNull TextView tvTeamBScore,
      @NonNull TextView tvTeamBOvers, @NonNull TextView tvTeamASecondScore,
      @NonNull TextView tvTeamASecondOvers, @NonNull TextView tvTeamBSecondScore,
      @NonNull TextView tvTeamBSecondOvers, @NonNull TextView tvHeaderTitle,
      @NonNull ImageView ivTeamALogo, @NonNull ImageView ivTeamBLogo) {
    this.rootView = rootView;
    this.layoutOverlay = layoutOverlay;
    this.tvGotIt = tvGotIt;
    this.backBotton = backBotton;
    this.ivWallet = ivWallet;
    this.ivCreateLeague = ivCreateLeague;
    this.ivFilter = ivFilter;
    this.tvMatchTimer = tvMatchTimer;
    this.tabLayout = tabLayout;
    this.ivLanguage = ivLanguage;
    this.viewPager = viewPager;
    this.ivCheck = ivCheck;
    this.layoutFantasy = layoutFantasy;
    this.layoutStatsPro = layoutStatsPro;
    this.layoutPlayerStocks = layoutPlayerStocks;
    this.layoutFantasyWars = layoutFantasyWars;
    this.tvSecondIningLive = tvSecondIningLive;
    this.layoutLiveScore = layoutLiveScore;
    this.layoutSticker = layoutSticker;
    this.tvLiveStatus = tvLiveStatus;
    this.tvStrikerName = tvStrikerName;
    this.tvNonStrikerName = tvNonStrikerName;
    this.tvBowlerName = tvBowlerName;
    this.tvStrikerScore = tvStrikerScore;
    this.tvNonStrikerScore = tvNonStrikerScore;
    this.tvBowlerFigures = tvBowlerFigures;
    this.layoutLastBalls = layoutLastBalls;
    this.tvBall1 = tvBall1;
    this.tvBall2 = tvBall2;
    this.tvBall3 = tvBall3;
    this.tvBall4 = tvBall4;
    this.tvBall5 = tvBall5;
    this.tvBall6 = tvBall6;
    this.tvTeamAName = tvTeamAName;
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
    this.tvHeaderTitle = tvHeaderTitle;
    this.ivTeamALogo = ivTeamALogo;
    this.ivTeamBLogo = ivTeamBLogo;
  }

  /**
   * Returns rootView unchanged, which is the view to hand to setContentView or to attach under
   * another parent.
   */
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with a null parent, so the root gets no LayoutParams from a parent and is not
   * attached; the caller has to place it, for example with setContentView.
   */
  @NonNull
  public static ActivityAdvancedLeagueListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAdvancedLeagueListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build LayoutParams of the parent's
    // type from the root's layout attributes without adding the view yet; the explicit addView
    // below does the attaching.
    View root = inflater.inflate(R.layout.activity_advanced_league_list, parent, false);
    // A true attachToParent requires a non-null parent, since addView is called on it directly;
    // the one-argument overload always passes false, so its null parent is never dereferenced.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so if a required id is absent the exception is thrown after the
    // root has already been added to parent.
    return bind(root);
  }

  @NonNull
  public static ActivityAdvancedLeagueListBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Each lookup first writes its id into the shared local, so when a break leaves the labeled
    // block, id still holds the constant that failed; falling through to the return means all 47
    // lookups succeeded.
    missingId: {
      // findViewById searches rootView and all its descendants, so a view with this id anywhere
      // under the root passes; a view of the wrong class fails at this assignment with
      // ClassCastException rather than at the null check.
      id = R.id.layout_overlay;
      LinearLayout layoutOverlay = rootView.findViewById(id);
      if (layoutOverlay == null) {
        break missingId;
      }

      // The lookup order decides which id is reported: if tv_got_it and iv_wallet are both absent
      // but layout_overlay is present, the break happens here and only tv_got_it is named.
      id = R.id.tv_got_it;
      TextView tvGotIt = rootView.findViewById(id);
      if (tvGotIt == null) {
        break missingId;
      }

      id = R.id.back_botton;
      TextView backBotton = rootView.findViewById(id);
      if (backBotton == null) {
        break missingId;
      }

      id = R.id.iv_wallet;
      ImageView ivWallet = rootView.findViewById(id);
      if (ivWallet == null) {
        break missingId;
      }

      id = R.id.iv_create_league;
      ImageView ivCreateLeague = rootView.findViewById(id);
      if (ivCreateLeague == null) {
        break missingId;
      }

      id = R.id.iv_filter;
      ImageView ivFilter = rootView.findViewById(id);
      if (ivFilter == null) {
        break missingId;
      }

      id = R.id.tv_match_timer;
      TextView tvMatchTimer = rootView.findViewById(id);
      if (tvMatchTimer == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TabLayout tabLayout = rootView.findViewById(id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.iv_language;
      ImageView ivLanguage = rootView.findViewById(id);
      if (ivLanguage == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.iv_check;
      ImageView ivCheck = rootView.findViewById(id);
      if (ivCheck == null) {
        break missingId;
      }

      id = R.id.layout_fantasy;
      LinearLayout layoutFantasy = rootView.findViewById(id);
      if (layoutFantasy == null) {
        break missingId;
      }

      id = R.id.layout_stats_pro;
      LinearLayout layoutStatsPro = rootView.findViewById(id);
      if (layoutStatsPro == null) {
        break missingId;
      }

      id = R.id.layout_player_stocks;
      LinearLayout layoutPlayerStocks = rootView.findViewById(id);
      if (layoutPlayerStocks == null) {
        break missingId;
      }

      id = R.id.layout_fantasy_wars;
      LinearLayout layoutFantasyWars = rootView.findViewById(id);
      if (layoutFantasyWars == null) {
        break missingId;
      }

      id = R.id.tv_second_ining_live;
      TextView tvSecondIningLive = rootView.findViewById(id);
      if (tvSecondIningLive == null) {
        break missingId;
      }

      id = R.id.layout_live_score;
      LinearLayout layoutLiveScore = rootView.findViewById(id);
      if (layoutLiveScore == null) {
        break missingId;
      }

      id = R.id.layout_sticker;
      LinearLayout layoutSticker = rootView.findViewById(id);
      if (layoutSticker == null) {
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

      id = R.id.tv_header_title;
      TextView tvHeaderTitle = rootView.findViewById(id);
      if (tvHeaderTitle == null) {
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

      // The cast throws ClassCastException when the root passed in is not a LinearLayout, even if
      // all 47 children exist; the arguments follow the constructor's parameter order one to one.
      return new ActivityAdvancedLeagueListBinding((LinearLayout) rootView, layoutOverlay, tvGotIt,
          backBotton, ivWallet, ivCreateLeague, ivFilter, tvMatchTimer, tabLayout, ivLanguage,
          viewPager, ivCheck, layoutFantasy, layoutStatsPro, layoutPlayerStocks, layoutFantasyWars,
          tvSecondIningLive, layoutLiveScore, layoutSticker, tvLiveStatus, tvStrikerName,
          tvNonStrikerName, tvBowlerName, tvStrikerScore, tvNonStrikerScore, tvBowlerFigures,
          layoutLastBalls, tvBall1, tvBall2, tvBall3, tvBall4, tvBall5, tvBall6, tvTeamAName,
          tvTeamBName, tvTeamAScore, tvTeamAOvers, layoutTeamASecondInnings,
          layoutTeamBSecondInnings, tvTeamBScore, tvTeamBOvers, tvTeamASecondScore,
          tvTeamASecondOvers, tvTeamBSecondScore, tvTeamBSecondOvers, tvHeaderTitle, ivTeamALogo,
          ivTeamBLogo);
    }
    // Reached only through a break. getResourceName expands the numeric id into its full
    // package:id/entry name, so when tv_got_it is the first absent view the message ends with
    // id/tv_got_it.
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the fixed prefix followed by that resource name; it is thrown as a
    // NullPointerException, so a handler must catch that type to intercept a failed bind.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
