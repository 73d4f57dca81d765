/*
 * Holds typed references to every view of a poll screen: score board texts, team scores and overs
 * for two innings, flags, batsman and bowler lines, six last-ball cells, answer buttons, tabs and
 * a pager. inflate builds the tree and hands it to bind. bind resolves the 44 required children
 * one by one and stops at the first absent id with a NullPointerException naming it. Only when all
 * are present does it call the constructor, so a returned binding never holds a missing view.
 * Every field is final and fixed to the tree it was built from. This class never changes text or
 * visibility; callers do that through the fields.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager2.widget.ViewPager2;

import com.brareno.R;
import com.google.android.material.tabs.TabLayout;

/**
 * Binds predictor_poll.
 */
public final class PredictorPollBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout scoreBoardLayout;

  @NonNull
  public final TextView scoreBoardPlaceholder;

  @NonNull
  public final LinearLayout scoreDetailsLayout;

  /**
   * Declared as plain View, so whatever widget class the layout places under score_details_divider
   * is accepted without a cast.
   */
  @NonNull
  public final View scoreDetailsDivider;

  @NonNull
  public final Button optionAButton;

  @NonNull
  public final Button optionBButton;

  @NonNull
  public final Button walletButton;

  @NonNull
  public final Button backButton;

  @NonNull
  public final TextView howItWorksText;

  @NonNull
  public final TextView scoreBoardHeader;

  @NonNull
  public final Button shareButton;

  /**
   * The TabLayout and the ViewPager2 below are bound as two independent fields. Nothing here
   * connects tabs to pages, so a caller has to do that.
   */
  @NonNull
  public final TabLayout tabs;

  @NonNull
  public final ViewPager2 viewPager;

  @NonNull
  public final TextView questionText;

  @NonNull
  public final TextView marketStatusText;

  @NonNull
  public final TextView teamAName;

  @NonNull
  public final TextView teamBName;

  @NonNull
  public final TextView teamAScore;

  @NonNull
  public final TextView teamAOvers;

  /**
   * The second-innings fields are required by bind like every other view. The layout must
   * therefore declare them even for a match with one innings; hiding them is up to callers.
   */
  @NonNull
  public final TextView teamASecondScore;

  @NonNull
  public final TextView teamASecondOvers;

  @NonNull
  public final TextView teamBScore;

  @NonNull
  public final TextView teamBOvers;

  @NonNull
  public final TextView teamBSecondScore;

  @NonNull
  public final TextView teamBSecondOvers;

  @NonNull
  public final ImageView teamAFlag;

  @NonNull
  public final ImageView teamBFlag;

  @NonNull
  public final TextView matchStatusText;

  @NonNull
  public final LinearLayout stickerLayout;

  @NonNull
  public final TextView strikerName;

  @NonNull
  public final TextView nonStrikerName;

  @NonNull
  public final TextView bowlerName;

  @NonNull
  public final TextView strikerScore;

  @NonNull
  public final TextView nonStrikerScore;

  @NonNull
  public final TextView bowlerFigures;

  @NonNull
  public final LinearLayout lastBallsLayout;

  /**
   * ball1 through ball6 are six separate fields with no array or list behind them. Code that fills
   * the last balls must address each one by name, and adding a seventh means a new field,
   * parameter and lookup.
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

  /**
   * Like teamBSecondInningsLayout, this is looked up last in bind. A layout missing only these two
   * fails after all other lookups have succeeded.
   */
  @NonNull
  public final LinearLayout teamASecondInningsLayout;

  @NonNull
  public final LinearLayout teamBSecondInningsLayout;

  /**
   * Takes the root plus 44 already-resolved child views and only stores them. It performs no
   * lookups or checks of its own, so code that skips bind must supply every view itself.
   */
  public PredictorPollBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout scoreBoardLayout, @NonNull TextView scoreBoardPlaceholder,
      @NonNull LinearLayout scoreDetailsLayout, @NonNull View scoreDetailsDivider,
      @NonNull Button optionAButton, @NonNull Button optionBButton, @NonNull Button walletButton,
      @NonNull Button backButton, @NonNull TextView howItWorksText,
      @NonNull TextView scoreBoardHeader, @NonNull Button shareButton, @NonNull TabLayout tabs,
      @NonNull ViewPager2 viewPager, @NonNull TextView questionText,
      @NonNull TextView marketStatusText, @NonNull TextView teamAName, @NonNull TextView teamBName,
      @NonNull TextView teamAScore, @NonNull TextView teamAOvers,
      @NonNull TextView teamASecondScore, @NonNull TextView teamASecondOvers,
      @NonNull TextView teamBScore, @NonNull TextView teamBOvers,
      @NonNull TextView teamBSecondScore, @NonNull TextView teamBSecondOvers,
      @NonNull ImageView teamAFlag, @NonNull ImageView teamBFlag, @NonNull TextView matchStatusText,
      @NonNull LinearLayout stickerLayout, @NonNull TextView strikerName,
      @NonNull TextView nonStrikerName, @NonNull TextView bowlerName,
      @NonNull TextView strikerScore, @NonNull TextView nonStrikerScore,
      @NonNull TextView bowlerFigures, @NonNull LinearLayout lastBallsLayout,
      @NonNull TextView ball1, @NonNull TextView ball2, @NonNull TextView ball3,
      @NonNull TextView ball4, @NonNull TextView ball5, @NonNull TextView ball6,
      @NonNull LinearLayout teamASecondInningsLayout, @NonNull LinearLayout teamBSecondInningsLayout) {
    this.rootView = rootView;
    this.scoreBoardLayout = scoreBoardLayout;
    this.scoreBoardPlaceholder = scoreBoardPlaceholder;
    this.scoreDetailsLayout = scoreDetailsLayout;
    this.scoreDetailsDivider = scoreDetailsDivider;
    this.optionAButton = optionAButton;
    this.optionBButton = optionBButton;
    this.walletButton = walletButton;
    this.backButton = backButton;
    this.howItWorksText = howItWorksText;
    this.scoreBoardHeader = scoreBoardHeader;
    this.shareButton = shareButton;
    this.tabs = tabs;
    this.viewPager = viewPager;
    this.questionText = questionText;
    this.marketStatusText = marketStatusText;
    this.teamAName = teamAName;
    this.teamBName = teamBName;
    this.teamAScore = teamAScore;
    this.teamAOvers = teamAOvers;
    this.teamASecondScore = teamASecondScore;
    this.teamASecondOvers = teamASecondOvers;
    this.teamBScore = teamBScore;
    this.teamBOvers = teamBOvers;
    this.teamBSecondScore = teamBSecondScore;
    this.teamBSecondOvers = teamBSecondOvers;
    this.teamAFlag = teamAFlag;
    this.teamBFlag = teamBFlag;
    this.matchStatusText = matchStatusText;
    this.stickerLayout = stickerLayout;
    this.strikerName = strikerName;
    this.nonStrikerName = nonStrikerName;
    this.bowlerName = bowlerName;
    this.strikerScore = strikerScore;
    this.nonStrikerScore = nonStrikerScore;
    this.bowlerFigures = bowlerFigures;
    this.lastBallsLayout = lastBallsLayout;
    this.ball1 = ball1;
    this.ball2 = ball2;
    this.ball3 = ball3;
    this.ball4 = ball4;
    this.ball5 = ball5;
    this.ball6 = ball6;
    this.teamASecondInningsLayout = teamASecondInningsLayout;
    this.teamBSecondInningsLayout = teamBSecondInningsLayout;
  }

  /**
   * Returns the same LinearLayout that bind received, i.e. the top of the inflated tree.
   */
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PredictorPollBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no ViewGroup to build layout params from, so the root's own
    // layout_ attributes are not applied until it is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PredictorPollBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent but with false keeps the returned view the layout root, which bind
    // needs for its cast. The manual addView then attaches it only when attachToParent is true,
    // and in that case parent must be non-null.
    View root = inflater.inflate(R.layout.predictor_poll, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PredictorPollBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.score_board_layout;
      // findViewById infers its type from the variable. If a view of another class sits under this
      // id, the assignment fails with ClassCastException rather than yielding null, so only a
      // truly absent id takes the break.
      LinearLayout scoreBoardLayout = rootView.findViewById(id);
      if (scoreBoardLayout == null) {
        break missingId;
      }

      id = R.id.score_board_placeholder;
      TextView scoreBoardPlaceholder = rootView.findViewById(id);
      if (scoreBoardPlaceholder == null) {
        break missingId;
      }

      id = R.id.score_details_layout;
      LinearLayout scoreDetailsLayout = rootView.findViewById(id);
      if (scoreDetailsLayout == null) {
        break missingId;
      }

      id = R.id.score_details_divider;
      // Typed as View, so unlike its neighbours this lookup can never fail on a type mismatch,
      // only on absence.
      View scoreDetailsDivider = rootView.findViewById(id);
      if (scoreDetailsDivider == null) {
        break missingId;
      }

      id = R.id.option_a_button;
      Button optionAButton = rootView.findViewById(id);
      if (optionAButton == null) {
        break missingId;
      }

      id = R.id.option_b_button;
      Button optionBButton = rootView.findViewById(id);
      if (optionBButton == null) {
        break missingId;
      }

      id = R.id.wallet_button;
      Button walletButton = rootView.findViewById(id);
      if (walletButton == null) {
        break missingId;
      }

      id = R.id.back_button;
      Button backButton = rootView.findViewById(id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.how_it_works_text;
      TextView howItWorksText = rootView.findViewById(id);
      if (howItWorksText == null) {
        break missingId;
      }

      id = R.id.score_board_header;
      TextView scoreBoardHeader = rootView.findViewById(id);
      if (scoreBoardHeader == null) {
        break missingId;
      }

      id = R.id.share_button;
      Button shareButton = rootView.findViewById(id);
      if (shareButton == null) {
        break missingId;
      }

      id = R.id.tabs;
      TabLayout tabs = rootView.findViewById(id);
      if (tabs == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager2 viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      // Lookups run in the same order as the fields. If, say, question_text and ball3 are both
      // absent, the message names question_text and ball3 is never searched.
      id = R.id.question_text;
      TextView questionText = rootView.findViewById(id);
      if (questionText == null) {
        break missingId;
      }

      id = R.id.market_status_text;
      TextView marketStatusText = rootView.findViewById(id);
      if (marketStatusText == null) {
        break missingId;
      }

      id = R.id.team_a_name;
      TextView teamAName = rootView.findViewById(id);
      if (teamAName == null) {
        break missingId;
      }

      id = R.id.team_b_name;
      TextView teamBName = rootView.findViewById(id);
      if (teamBName == null) {
        break missingId;
      }

      id = R.id.team_a_score;
      TextView teamAScore = rootView.findViewById(id);
      if (teamAScore == null) {
        break missingId;
      }

      id = R.id.team_a_overs;
      TextView teamAOvers = rootView.findViewById(id);
      if (teamAOvers == null) {
        break missingId;
      }

      id = R.id.team_a_second_score;
      TextView teamASecondScore = rootView.findViewById(id);
      if (teamASecondScore == null) {
        break missingId;
      }

      id = R.id.team_a_second_overs;
      TextView teamASecondOvers = rootView.findViewById(id);
      if (teamASecondOvers == null) {
        break missingId;
      }

      id = R.id.team_b_score;
      TextView teamBScore = rootView.findViewById(id);
      if (teamBScore == null) {
        break missingId;
      }

      id = R.id.team_b_overs;
      TextView teamBOvers = rootView.findViewById(id);
      if (teamBOvers == null) {
        break missingId;
      }

      id = R.id.team_b_second_score;
      TextView teamBSecondScore = rootView.findViewById(id);
      if (teamBSecondScore == null) {
        break missingId;
      }

      id = R.id.team_b_second_overs;
      TextView teamBSecondOvers = rootView.findViewById(id);
      if (teamBSecondOvers == null) {
        break missingId;
      }

      id = R.id.team_a_flag;
      ImageView teamAFlag = rootView.findViewById(id);
      if (teamAFlag == null) {
        break missingId;
      }

      id = R.id.team_b_flag;
      ImageView teamBFlag = rootView.findViewById(id);
      if (teamBFlag == null) {
        break missingId;
      }

      id = R.id.match_status_text;
      TextView matchStatusText = rootView.findViewById(id);
      if (matchStatusText == null) {
        break missingId;
      }

      id = R.id.sticker_layout;
      LinearLayout stickerLayout = rootView.findViewById(id);
      if (stickerLayout == null) {
        break missingId;
      }

      id = R.id.striker_name;
      TextView strikerName = rootView.findViewById(id);
      if (strikerName == null) {
        break missingId;
      }

      id = R.id.non_striker_name;
      TextView nonStrikerName = rootView.findViewById(id);
      if (nonStrikerName == null) {
        break missingId;
      }

      id = R.id.bowler_name;
      TextView bowlerName = rootView.findViewById(id);
      if (bowlerName == null) {
        break missingId;
      }

      id = R.id.striker_score;
      TextView strikerScore = rootView.findViewById(id);
      if (strikerScore == null) {
        break missingId;
      }

      id = R.id.non_striker_score;
      TextView nonStrikerScore = rootView.findViewById(id);
      if (nonStrikerScore == null) {
        break missingId;
      }

      id = R.id.bowler_figures;
      TextView bowlerFigures = rootView.findViewById(id);
      if (bowlerFigures == null) {
        break missingId;
      }

      id = R.id.last_balls_layout;
      LinearLayout lastBallsLayout = rootView.findViewById(id);
      if (lastBallsLayout == null) {
        break missingId;
      }

      // The six ball ids are checked in ascending order, so with ball5 missing, id holds
      // R.id.ball5 at the break and the message names it.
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

      id = R.id.team_a_second_innings_layout;
      LinearLayout teamASecondInningsLayout = rootView.findViewById(id);
      if (teamASecondInningsLayout == null) {
        break missingId;
      }

      id = R.id.team_b_second_innings_layout;
      LinearLayout teamBSecondInningsLayout = rootView.findViewById(id);
      if (teamBSecondInningsLayout == null) {
        break missingId;
      }

      // Arguments are positional and most share the TextView type. Their order must match the
      // constructor exactly, because a swap such as teamAOvers for teamAScore still compiles but
      // binds the wrong view.
      return new PredictorPollBinding((LinearLayout) rootView, scoreBoardLayout,
          scoreBoardPlaceholder, scoreDetailsLayout, scoreDetailsDivider, optionAButton,
          optionBButton, walletButton, backButton, howItWorksText, scoreBoardHeader, shareButton,
          tabs, viewPager, questionText, marketStatusText, teamAName, teamBName, teamAScore,
          teamAOvers, teamASecondScore, teamASecondOvers, teamBScore, teamBOvers, teamBSecondScore,
          teamBSecondOvers, teamAFlag, teamBFlag, matchStatusText, stickerLayout, strikerName,
          nonStrikerName, bowlerName, strikerScore, nonStrikerScore, bowlerFigures, lastBallsLayout,
          ball1, ball2, ball3, ball4, ball5, ball6, teamASecondInningsLayout,
          teamBSecondInningsLayout);
    }
    // Reached only through a break, so id holds the id of the missing view. getResourceName turns
    // it into a readable name of the form package:type/entry for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is thrown, never returned as null, so callers of bind either get a fully
    // populated binding or an exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
