/*
 * Holds typed references to the views of the activity_predictor_stats layout: a question with
 * option views, tabs with two ViewPager2 widgets, score areas whose views are named for cricket
 * and kabaddi, and a row of six ball images. Construction follows one path. An inflate overload
 * builds the tree and passes its root to bind, which checks each required id in turn and only then
 * calls the constructor with all references. Nothing changes after that, and getRoot exposes the
 * LinearLayout root. A failure shows up as a NullPointerException naming the first missing id, or
 * as a ClassCastException when a view's class differs from its field's type.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager2.widget.ViewPager2;

import com.brareno.R;
import com.google.android.material.tabs.TabLayout;

/**
 * Binds activity_predictor_stats.
 */
public final class ActivityPredictorStatsBinding {
  /**
   * Root of the bound tree, obtained in bind by a cast, so the layout's top-level element must be
   * a LinearLayout or binding fails.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView tvQuestion0;

  /**
   * Typed as TextView despite the img prefix, as is imgSecondOption, while imgThirdOption below is
   * an ImageView. Callers must go by the declared types, because bind assigns by these types and
   * throws ClassCastException on a mismatch.
   */
  @NonNull
  public final TextView imgFirstOption;

  @NonNull
  public final TextView imgSecondOption;

  @NonNull
  public final RelativeLayout rlWallet;

  /**
   * An ImageView although its name starts with ll; the field type, not the prefix, decides which
   * methods can be called on it.
   */
  @NonNull
  public final ImageView llBackArrow;

  @NonNull
  public final TextView tvHowItsWork;

  @NonNull
  public final ImageView ivChevronUp;

  @NonNull
  public final LinearLayout llScorebar;

  @NonNull
  public final TextView share;

  @NonNull
  public final ImageView imgThirdOption;

  @NonNull
  public final TabLayout tabs;

  @NonNull
  public final ViewPager2 viewPager;

  @NonNull
  public final RelativeLayout rlScorebar;

  @NonNull
  public final RelativeLayout rlScoreboardExpanded;

  @NonNull
  public final TextView scoreboardCricket;

  @NonNull
  public final TextView scorebarKabaddi;

  /**
   * A LinearLayout rather than a TextView, so it is handled as a container of other views.
   */
  @NonNull
  public final LinearLayout tvSticker;

  @NonNull
  public final LinearLayout layoutResult;

  @NonNull
  public final TextView tvResult;

  @NonNull
  public final TextView tvTeamA1;

  @NonNull
  public final TextView tvTeamB1;

  /**
   * tvT1bOvers1 through tvT1bOvers8 are eight separate TextView fields bound from consecutive ids.
   * There is no array, so code that updates them in sequence has to name each one.
   */
  @NonNull
  public final TextView tvT1bOvers1;

  @NonNull
  public final TextView tvT1bOvers2;

  @NonNull
  public final TextView tvT1bOvers3;

  @NonNull
  public final TextView tvT1bOvers4;

  @NonNull
  public final TextView tvT1bOvers5;

  @NonNull
  public final TextView tvT1bOvers6;

  @NonNull
  public final TextView tvT1bOvers7;

  @NonNull
  public final TextView tvT1bOvers8;

  @NonNull
  public final ImageView ivFirst1;

  @NonNull
  public final ImageView ivSecond1;

  /**
   * A second ViewPager2, looked up by view_pager1 and separate from viewPager. Both have the same
   * type, so swapping them still compiles but drives the wrong pager.
   */
  @NonNull
  public final ViewPager2 viewPager1;

  @NonNull
  public final LinearLayout llDots;

  @NonNull
  public final TextView tvScoreStatus;

  @NonNull
  public final TextView tvBatsmen1;

  @NonNull
  public final TextView tvBatsmen2;

  @NonNull
  public final TextView tvBowler;

  @NonNull
  public final TextView tvBatsmen1Score;

  @NonNull
  public final TextView tvBatsmen2Score;

  @NonNull
  public final TextView tvBowlerScore;

  @NonNull
  public final RelativeLayout rlImages;

  /**
   * ivBall1 to ivBall6 are likewise six individual fields rather than a collection, bound in order
   * from iv_ball1 to iv_ball6.
   */
  @NonNull
  public final ImageView ivBall1;

  @NonNull
  public final ImageView ivBall2;

  @NonNull
  public final ImageView ivBall3;

  @NonNull
  public final ImageView ivBall4;

  @NonNull
  public final ImageView ivBall5;

  @NonNull
  public final ImageView ivBall6;

  /**
   * tvOvers3 and tvOvers4 are LinearLayout containers despite the tv prefix.
   */
  @NonNull
  public final LinearLayout tvOvers3;

  @NonNull
  public final LinearLayout tvOvers4;

  @NonNull
  public final ImageView ivFirstKabaddi;

  @NonNull
  public final TextView tvOverTeamAKabaddi;

  @NonNull
  public final TextView tvFirstTeamKabaddi;

  @NonNull
  public final ImageView ivSecondKabaddi;

  /**
   * Bound from tv_over_team_kabaddi, a different id from the tv_over_team_a_kabaddi used for
   * tvOverTeamAKabaddi; the two names differ only by the A.
   */
  @NonNull
  public final TextView tvOverTeamKabaddi;

  @NonNull
  public final TextView tvSecondTeamKabaddi;

  @NonNull
  public final TextView tvTitle;

  public ActivityPredictorStatsBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvQuestion0, @NonNull TextView imgFirstOption,
      @NonNull TextView imgSecondOption, @NonNull RelativeLayout rlWallet,
      @NonNull ImageView llBackArrow, @NonNull TextView tvHowItsWork,
      @NonNull ImageView ivChevronUp, @NonNull LinearLayout llScorebar, @NonNull TextView share,
      @NonNull ImageView imgThirdOption, @NonNull TabLayout tabs, @NonNull ViewPager2 viewPager,
      @NonNull RelativeLayout rlScorebar, @NonNull RelativeLayout rlScoreboardExpanded,
      @NonNull TextView scoreboardCricket, @NonNull TextView scorebarKabaddi,
      @NonNull LinearLayout tvSticker, @NonNull LinearLayout layoutResult, @NonNull TextView tvResult,
      @NonNull TextView tvTeamA1, @NonNull TextView tvTeamB1, @NonNull TextView tvT1bOvers1,
      @NonNull TextView tvT1bOvers2, @NonNull TextView tvT1bOvers3, @NonNull TextView tvT1bOvers4,
      @NonNull TextView tvT1bOvers5, @NonNull TextView tvT1bOvers6, @NonNull TextView tvT1bOvers7,
      @NonNull TextView tvT1bOvers8, @NonNull ImageView ivFirst1, @NonNull ImageView ivSecond1,
      @NonNull ViewPager2 viewPager1, @NonNull LinearLayout llDots, @NonNull TextView tvScoreStatus,
      @NonNull TextView tvBatsmen1, @NonNull TextView tvBatsmen2, @NonNull TextView tvBowler,
      @NonNull TextView tvBatsmen1Score, @NonNull TextView tvBatsmen2Score,
      @NonNull TextView tvBowlerScore, @NonNull RelativeLayout rlImages, @NonNull ImageView ivBall1,
      @NonNull ImageView ivBall2, @NonNull ImageView ivBall3, @NonNull ImageView ivBall4,
      @NonNull ImageView ivBall5, @NonNull ImageView ivBall6, @NonNull LinearLayout tvOvers3,
      @NonNull LinearLayout tvOvers4, @NonNull ImageView ivFirstKabaddi,
      @NonNull TextView tvOverTeamAKabaddi, @NonNull TextView tvFirstTeamKabaddi,
      @NonNull ImageView ivSecondKabaddi, @NonNull TextView tvOverTeamKabaddi,
      @NonNull TextView tvSecondTeamKabaddi, @NonNull TextView tvTitle) {
    // Each assignment pairs a parameter with the field of the same name. Adding a view means
    // adding a field, a parameter here, a lookup in bind and an argument in bind's constructor
    // call, all at matching positions.
    this.rootView = rootView;
    this.tvQuestion0 = tvQuestion0;
    this.imgFirstOption = imgFirstOption;
    this.imgSecondOption = imgSecondOption;
    this.rlWallet = rlWallet;
    this.llBackArrow = llBackArrow;
    this.tvHowItsWork = tvHowItsWork;
    this.ivChevronUp = ivChevronUp;
    this.llScorebar = llScorebar;
    this.share = share;
    this.imgThirdOption = imgThirdOption;
    this.tabs = tabs;
    this.viewPager = viewPager;
    this.rlScorebar = rlScorebar;
    this.rlScoreboardExpanded = rlScoreboardExpanded;
    this.scoreboardCricket = scoreboardCricket;
    this.scorebarKabaddi = scorebarKabaddi;
    this.tvSticker = tvSticker;
    this.layoutResult = layoutResult;
    this.tvResult = tvResult;
    this.tvTeamA1 = tvTeamA1;
    this.tvTeamB1 = tvTeamB1;
    this.tvT1bOvers1 = tvT1bOvers1;
    this.tvT1bOvers2 = tvT1bOvers2;
    this.tvT1bOvers3 = tvT1bOvers3;
    this.tvT1bOvers4 = tvT1bOvers4;
    this.tvT1bOvers5 = tvT1bOvers5;
    this.tvT1bOvers6 = tvT1bOvers6;
    this.tvT1bOvers7 = tvT1bOvers7;
    this.tvT1bOvers8 = tvT1bOvers8;
    this.ivFirst1 = ivFirst1;
    this.ivSecond1 = ivSecond1;
    this.viewPager1 = viewPager1;
    this.llDots = llDots;
    this.tvScoreStatus = tvScoreStatus;
    this.tvBatsmen1 = tvBatsmen1;
    this.tvBatsmen2 = tvBatsmen2;
    this.tvBowler = tvBowler;
    this.tvBatsmen1Score = tvBatsmen1Score;
    this.tvBatsmen2Score = tvBatsmen2Score;
    this.tvBowlerScore = tvBowlerScore;
    this.rlImages = rlImages;
    this.ivBall1 = ivBall1;
    this.ivBall2 = ivBall2;
    this.ivBall3 = ivBall3;
    this.ivBall4 = ivBall4;
    this.ivBall5 = ivBall5;
    this.ivBall6 = ivBall6;
    this.tvOvers3 = tvOvers3;
    this.tvOvers4 = tvOvers4;
    this.ivFirstKabaddi = ivFirstKabaddi;
    this.tvOverTeamAKabaddi = tvOverTeamAKabaddi;
    this.tvFirstTeamKabaddi = tvFirstTeamKabaddi;
    this.ivSecondKabaddi = ivSecondKabaddi;
    this.tvOverTeamKabaddi = tvOverTeamKabaddi;
    this.tvSecondTeamKabaddi = tvSecondTeamKabaddi;
    this.tvTitle = tvTitle;
  }

  /**
   * Returns the stored root itself; this is the view a caller attaches to display the layout.
   */
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Form with no parent: the inflated root gets no layout params from a container and is not
   * attached, so the caller places getRoot() itself.
   */
  @NonNull
  public static ActivityPredictorStatsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A non-null parent supplies layout params for the root even when it is not attached.
   * attachToParent set to true requires a non-null parent, because addView is called on it
   * directly.
   */
  @NonNull
  public static ActivityPredictorStatsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is always off here, so the inflater returns the layout's own root instead of the
    // parent; that root is what bind must receive and cast.
    View root = inflater.inflate(R.layout.activity_predictor_stats, parent, false);
    if (attachToParent) {
      // Happens before bind, so if a view is missing, the exception is thrown with the root
      // already added to parent.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks 56 child ids in field order and builds the binding only if every one is found.
   * findViewById searches rootView and its descendants. A found view whose class differs from the
   * local variable's type fails with ClassCastException at the assignment, not through the null
   * path.
   */
  @NonNull
  public static ActivityPredictorStatsBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // The block ends with a return, so only a break from a failed check leaves it early. The code
    // after the block runs only on failure and relies on id to name the missing view.
    missingId: {
      // id is set before each lookup, so at any break it holds exactly the id just searched for.
      id = R.id.tv_question0;
      TextView tvQuestion0 = rootView.findViewById(id);
      if (tvQuestion0 == null) {
        break missingId;
      }

      id = R.id.img_first_option;
      TextView imgFirstOption = rootView.findViewById(id);
      if (imgFirstOption == null) {
        break missingId;
      }

      id = R.id.img_second_option;
      TextView imgSecondOption = rootView.findViewById(id);
      if (imgSecondOption == null) {
        break missingId;
      }

      id = R.id.rl_wallet;
      RelativeLayout rlWallet = rootView.findViewById(id);
      if (rlWallet == null) {
        break missingId;
      }

      id = R.id.ll_back_arrow;
      ImageView llBackArrow = rootView.findViewById(id);
      if (llBackArrow == null) {
        break missingId;
      }

      id = R.id.tv_how_its_work;
      TextView tvHowItsWork = rootView.findViewById(id);
      if (tvHowItsWork == null) {
        break missingId;
      }

      id = R.id.iv_chevron_up;
      ImageView ivChevronUp = rootView.findViewById(id);
      if (ivChevronUp == null) {
        break missingId;
      }

      id = R.id.ll_scorebar;
      LinearLayout llScorebar = rootView.findViewById(id);
      if (llScorebar == null) {
        break missingId;
      }

      id = R.id.share;
      TextView share = rootView.findViewById(id);
      if (share == null) {
        break missingId;
      }

      id = R.id.img_third_option;
      ImageView imgThirdOption = rootView.findViewById(id);
      if (imgThirdOption == null) {
        break missingId;
      }

      // tabs and view_pager are the same ids that the leagues-details binding looks up. Lookups
      // are confined to this rootView's tree, so matching ids in other layouts do not interfere.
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

      id = R.id.rl_scorebar;
      RelativeLayout rlScorebar = rootView.findViewById(id);
      if (rlScorebar == null) {
        break missingId;
      }

      id = R.id.rl_scoreboard_expanded;
      RelativeLayout rlScoreboardExpanded = rootView.findViewById(id);
      if (rlScoreboardExpanded == null) {
        break missingId;
      }

      id = R.id.scoreboard_cricket;
      TextView scoreboardCricket = rootView.findViewById(id);
      if (scoreboardCricket == null) {
        break missingId;
      }

      id = R.id.scorebar_kabaddi;
      TextView scorebarKabaddi = rootView.findViewById(id);
      if (scorebarKabaddi == null) {
        break missingId;
      }

      id = R.id.tv_sticker;
      LinearLayout tvSticker = rootView.findViewById(id);
      if (tvSticker == null) {
        break missingId;
      }

      id = R.id.layout_result;
      LinearLayout layoutResult = rootView.findViewById(id);
      if (layoutResult == null) {
        break missingId;
      }

      id = R.id.tv_result;
      TextView tvResult = rootView.findViewById(id);
      if (tvResult == null) {
        break missingId;
      }

      id = R.id.tv_team_a1;
      TextView tvTeamA1 = rootView.findViewById(id);
      if (tvTeamA1 == null) {
        break missingId;
      }

      id = R.id.tv_team_b1;
      TextView tvTeamB1 = rootView.findViewById(id);
      if (tvTeamB1 == null) {
        break missingId;
      }

      // Only the first absent id is reported. If tv_t1b_overs3 is the first one missing, the
      // lookups for overs1 and overs2 succeed, the break at its check leaves id equal to
      // R.id.tv_t1b_overs3, and no later view, from tv_t1b_overs4 through tv_title, is searched.
      id = R.id.tv_t1b_overs1;
      TextView tvT1bOvers1 = rootView.findViewById(id);
      if (tvT1bOvers1 == null) {
        break missingId;
      }

      id = R.id.tv_t1b_overs2;
      TextView tvT1bOvers2 = rootView.findViewById(id);
      if (tvT1bOvers2 == null) {
        break missingId;
      }

      id = R.id.tv_t1b_overs3;
      TextView tvT1bOvers3 = rootView.findViewById(id);
      if (tvT1bOvers3 == null) {
        break missingId;
      }

      id = R.id.tv_t1b_overs4;
      TextView tvT1bOvers4 = rootView.findViewById(id);
      if (tvT1bOvers4 == null) {
        break missingId;
      }

      id = R.id.tv_t1b_overs5;
      TextView tvT1bOvers5 = rootView.findViewById(id);
      if (tvT1bOvers5 == null) {
        break missingId;
      }

      id = R.id.tv_t1b_overs6;
      TextView tvT1bOvers6 = rootView.findViewById(id);
      if (tvT1bOvers6 == null) {
        break missingId;
      }

      id = R.id.tv_t1b_overs7;
      TextView tvT1bOvers7 = rootView.findViewById(id);
      if (tvT1bOvers7 == null) {
        break missingId;
      }

      id = R.id.tv_t1b_overs8;
      TextView tvT1bOvers8 = rootView.findViewById(id);
      if (tvT1bOvers8 == null) {
        break missingId;
      }

      id = R.id.iv_first1;
      ImageView ivFirst1 = rootView.findViewById(id);
      if (ivFirst1 == null) {
        break missingId;
      }

      id = R.id.iv_second1;
      ImageView ivSecond1 = rootView.findViewById(id);
      if (ivSecond1 == null) {
        break missingId;
      }

      id = R.id.view_pager1;
      ViewPager2 viewPager1 = rootView.findViewById(id);
      if (viewPager1 == null) {
        break missingId;
      }

      id = R.id.ll_dots;
      LinearLayout llDots = rootView.findViewById(id);
      if (llDots == null) {
        break missingId;
      }

      id = R.id.tv_score_status;
      TextView tvScoreStatus = rootView.findViewById(id);
      if (tvScoreStatus == null) {
        break missingId;
      }

      id = R.id.tv_batsmen1;
      TextView tvBatsmen1 = rootView.findViewById(id);
      if (tvBatsmen1 == null) {
        break missingId;
      }

      id = R.id.tv_batsmen2;
      TextView tvBatsmen2 = rootView.findViewById(id);
      if (tvBatsmen2 == null) {
        break missingId;
      }

      id = R.id.tv_bowler;
      TextView tvBowler = rootView.findViewById(id);
      if (tvBowler == null) {
        break missingId;
      }

      id = R.id.tv_batsmen1_score;
      TextView tvBatsmen1Score = rootView.findViewById(id);
      if (tvBatsmen1Score == null) {
        break missingId;
      }

      id = R.id.tv_batsmen2_score;
      TextView tvBatsmen2Score = rootView.findViewById(id);
      if (tvBatsmen2Score == null) {
        break missingId;
      }

      id = R.id.tv_bowler_score;
      TextView tvBowlerScore = rootView.findViewById(id);
      if (tvBowlerScore == null) {
        break missingId;
      }

      id = R.id.rl_images;
      RelativeLayout rlImages = rootView.findViewById(id);
      if (rlImages == null) {
        break missingId;
      }

      id = R.id.iv_ball1;
      ImageView ivBall1 = rootView.findViewById(id);
      if (ivBall1 == null) {
        break missingId;
      }

      id = R.id.iv_ball2;
      ImageView ivBall2 = rootView.findViewById(id);
      if (ivBall2 == null) {
        break missingId;
      }

      id = R.id.iv_ball3;
      ImageView ivBall3 = rootView.findViewById(id);
      if (ivBall3 == null) {
        break missingId;
      }

      id = R.id.iv_ball4;
      ImageView ivBall4 = rootView.findViewById(id);
      if (ivBall4 == null) {
        break missingId;
      }

      id = R.id.iv_ball5;
      ImageView ivBall5 = rootView.findViewById(id);
      if (ivBall5 == null) {
        break missingId;
      }

      id = R.id.iv_ball6;
      ImageView ivBall6 = rootView.findViewById(id);
      if (ivBall6 == null) {
        break missingId;
      }

      id = R.id.tv_overs3;
      LinearLayout tvOvers3 = rootView.findViewById(id);
      if (tvOvers3 == null) {
        break missingId;
      }

      id = R.id.tv_overs4;
      LinearLayout tvOvers4 = rootView.findViewById(id);
      if (tvOvers4 == null) {
        break missingId;
      }

      id = R.id.iv_first_kabaddi;
      ImageView ivFirstKabaddi = rootView.findViewById(id);
      if (ivFirstKabaddi == null) {
        break missingId;
      }

      id = R.id.tv_over_team_a_kabaddi;
      TextView tvOverTeamAKabaddi = rootView.findViewById(id);
      if (tvOverTeamAKabaddi == null) {
        break missingId;
      }

      id = R.id.tv_first_team_kabaddi;
      TextView tvFirstTeamKabaddi = rootView.findViewById(id);
      if (tvFirstTeamKabaddi == null) {
        break missingId;
      }

      id = R.id.iv_second_kabaddi;
      ImageView ivSecondKabaddi = rootView.findViewById(id);
      if (ivSecondKabaddi == null) {
        break missingId;
      }

      id = R.id.tv_over_team_kabaddi;
      TextView tvOverTeamKabaddi = rootView.findViewById(id);
      if (tvOverTeamKabaddi == null) {
        break missingId;
      }

      id = R.id.tv_second_team_kabaddi;
      TextView tvSecondTeamKabaddi = rootView.findViewById(id);
      if (tvSecondTeamKabaddi == null) {
        break missingId;
      }

      // The last of the 56 lookups; passing this check is the only way to reach the constructor
      // call below.
      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // rootView itself is never looked up by id, so its type is checked only by this cast. A root
      // that is not a LinearLayout therefore throws ClassCastException here, after all 56 children
      // have already been found.
      return new ActivityPredictorStatsBinding((LinearLayout) rootView, tvQuestion0, imgFirstOption,
          imgSecondOption, rlWallet, llBackArrow, tvHowItsWork, ivChevronUp, llScorebar, share,
          imgThirdOption, tabs, viewPager, rlScorebar, rlScoreboardExpanded, scoreboardCricket,
          scorebarKabaddi, tvSticker, layoutResult, tvResult, tvTeamA1, tvTeamB1, tvT1bOvers1,
          tvT1bOvers2, tvT1bOvers3, tvT1bOvers4, tvT1bOvers5, tvT1bOvers6, tvT1bOvers7, tvT1bOvers8,
          ivFirst1, ivSecond1, viewPager1, llDots, tvScoreStatus, tvBatsmen1, tvBatsmen2, tvBowler,
          tvBatsmen1Score, tvBatsmen2Score, tvBowlerScore, rlImages, ivBall1, ivBall2, ivBall3,
          ivBall4, ivBall5, ivBall6, tvOvers3, tvOvers4, ivFirstKabaddi, tvOverTeamAKabaddi,
          tvFirstTeamKabaddi, ivSecondKabaddi, tvOverTeamKabaddi, tvSecondTeamKabaddi, tvTitle);
    }
    // getResourceName converts the numeric id into its qualified name, package:id/entry, so the
    // message is readable. It throws Resources.NotFoundException itself if the id is unknown to
    // these resources.
    String missingId = rootView.getResources().getResourceName(id);
    // For the tv_t1b_overs3 case traced above, the message ends in id/tv_t1b_overs3.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
