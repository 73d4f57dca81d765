/*
 * Holds direct references to the views of the activity_predictor_leagues_details layout, so
 * callers can reach them without repeated lookups. Either inflate overload builds the view tree
 * from that layout and hands its root to bind. bind looks up each required child by id and stops
 * at the first one that is absent; otherwise it passes the whole set into the constructor. The
 * resulting object cannot change, because every field is final and assigned once, and getRoot
 * returns the LinearLayout that callers place on screen. A missing view surfaces as a
 * NullPointerException naming its resource id, and a root or child of another class surfaces as a
 * ClassCastException.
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
import androidx.viewpager2.widget.ViewPager2;

import com.brareno.R;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.google.android.material.tabs.TabLayout;

/**
 * Binds activity_predictor_leagues_details.
 */
public final class ActivityPredictorLeaguesDetailsBinding {
  /**
   * Root of the bound tree. bind obtains it by casting the view it receives, so the layout's
   * top-level element must be a LinearLayout.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView tvRankPublished;

  @NonNull
  public final TextView tvMyWinnings;

  @NonNull
  public final Button btnPlaceBid;

  @NonNull
  public final LinearLayout pdfLayout;

  @NonNull
  public final LinearLayout entriesLayout;

  @NonNull
  public final LinearLayout liveScoreLayout;

  @NonNull
  public final ImageView ivFlagTeamA;

  @NonNull
  public final TextView tvTeamAName;

  @NonNull
  public final ImageView ivFlagTeamB;

  @NonNull
  public final TextView tvTeamBName;

  @NonNull
  public final TextView tvMatchStatus;

  @NonNull
  public final TextView tvTeamAScore;

  @NonNull
  public final TextView tvTeamAOvers;

  @NonNull
  public final LinearLayout teamASecondInningsLayout;

  @NonNull
  public final LinearLayout teamBSecondInningsLayout;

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
  public final TextView tvTotalEntries;

  @NonNull
  public final TextView tvMaxEntries;

  @NonNull
  public final TextView tvQuestion;

  @NonNull
  public final TextView tvPoolAmount;

  @NonNull
  public final TextView tvFirstPrize;

  @NonNull
  public final TextView tvWinners;

  @NonNull
  public final TextView tvUserEntries;

  @NonNull
  public final TextView tvTimeLeft;

  @NonNull
  public final LinearProgressIndicator entriesProgress;

  @NonNull
  public final ImageView ivDownloadPdf;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ViewPager2 viewPager;

  @NonNull
  public final TabLayout tabs;

  @NonNull
  public final ProgressBar progressLoader;

  public ActivityPredictorLeaguesDetailsBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvRankPublished, @NonNull TextView tvMyWinnings,
      @NonNull Button btnPlaceBid, @NonNull LinearLayout pdfLayout,
      @NonNull LinearLayout entriesLayout, @NonNull LinearLayout liveScoreLayout,
      @NonNull ImageView ivFlagTeamA, @NonNull TextView tvTeamAName, @NonNull ImageView ivFlagTeamB,
      @NonNull TextView tvTeamBName, @NonNull TextView tvMatchStatus,
      @NonNull TextView tvTeamAScore, @NonNull TextView tvTeamAOvers,
      @NonNull LinearLayout teamASecondInningsLayout,
      @NonNull LinearLayout teamBSecondInningsLayout, @NonNull TextView tvTeamBScore,
      @NonNull TextView tvTeamBOvers, @NonNull TextView tvTeamASecondScore,
      @NonNull TextView tvTeamASecondOvers, @NonNull TextView tvTeamBSecondScore,
      @NonNull TextView tvTeamBSecondOvers, @NonNull TextView tvTotalEntries,
      @NonNull TextView tvMaxEntries, @NonNull TextView tvQuestion, @NonNull TextView tvPoolAmount,
      @NonNull TextView tvFirstPrize, @NonNull TextView tvWinners, @NonNull TextView tvUserEntries,
      @NonNull TextView tvTimeLeft, @NonNull LinearProgressIndicator entriesProgress,
      @NonNull ImageView ivDownloadPdf, @NonNull ImageView ivBack, @NonNull ViewPager2 viewPager,
      @NonNull TabLayout tabs, @NonNull ProgressBar progressLoader) {
    // Each parameter is copied into the field of the same name. The arguments are positional and
    // many share a type, so adding a view means adding a field, a parameter here, a lookup in bind
    // and an argument in bind's constructor call, all at matching positions.
    this.rootView = rootView;
    this.tvRankPublished = tvRankPublished;
    this.tvMyWinnings = tvMyWinnings;
    this.btnPlaceBid = btnPlaceBid;
    this.pdfLayout = pdfLayout;
    this.entriesLayout = entriesLayout;
    this.liveScoreLayout = liveScoreLayout;
    this.ivFlagTeamA = ivFlagTeamA;
    this.tvTeamAName = tvTeamAName;
    this.ivFlagTeamB = ivFlagTeamB;
    this.tvTeamBName = tvTeamBName;
    this.tvMatchStatus = tvMatchStatus;
    this.tvTeamAScore = tvTeamAScore;
    this.tvTeamAOvers = tvTeamAOvers;
    this.teamASecondInningsLayout = teamASecondInningsLayout;
    this.teamBSecondInningsLayout = teamBSecondInningsLayout;
    this.tvTeamBScore = tvTeamBScore;
    this.tvTeamBOvers = tvTeamBOvers;
    this.tvTeamASecondScore = tvTeamASecondScore;
    this.tvTeamASecondOvers = tvTeamASecondOvers;
    this.tvTeamBSecondScore = tvTeamBSecondScore;
    this.tvTeamBSecondOvers = tvTeamBSecondOvers;
    this.tvTotalEntries = tvTotalEntries;
    this.tvMaxEntries = tvMaxEntries;
    this.tvQuestion = tvQuestion;
    this.tvPoolAmount = tvPoolAmount;
    this.tvFirstPrize = tvFirstPrize;
    this.tvWinners = tvWinners;
    this.tvUserEntries = tvUserEntries;
    this.tvTimeLeft = tvTimeLeft;
    this.entriesProgress = entriesProgress;
    this.ivDownloadPdf = ivDownloadPdf;
    this.ivBack = ivBack;
    this.viewPager = viewPager;
    this.tabs = tabs;
    this.progressLoader = progressLoader;
  }

  /**
   * Returns the same LinearLayout given to the constructor; this is the view a caller attaches to
   * display the layout.
   */
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Form with no parent: the inflated root gets no layout params from any container and is not
   * attached, so the caller must place getRoot() somewhere itself.
   */
  @NonNull
  public static ActivityPredictorLeaguesDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A non-null parent lets the inflater build the root's layout params from that parent even when
   * attachToParent is false. attachToParent set to true requires a non-null parent, because
   * parent.addView is called on it directly.
   */
  @NonNull
  public static ActivityPredictorLeaguesDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, and attachment is done below by hand. This keeps
    // the return value the layout's own root: inflating with attachment on would return the parent
    // instead, and bind would then search and cast the wrong view.
    View root = inflater.inflate(R.layout.activity_predictor_leagues_details, parent, false);
    if (attachToParent) {
      // Runs before bind, so if a view is missing, the exception is thrown after the root has
      // already been added to parent.
      parent.addView(root);
    }
    // Any exception from bind propagates to the caller; no partly filled binding is ever returned.
    return bind(root);
  }

  /**
   * Looks up every required child of rootView by id, in field order, and returns a binding only if
   * all are found. findViewById searches rootView and its descendants. A view that exists but
   * whose class differs from the local variable's type causes a ClassCastException at the
   * assignment instead of taking the null path.
   */
  @NonNull
  public static ActivityPredictorLeaguesDetailsBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // The labeled block ends with a return, so it can only be left early by a break from a failed
    // check. The code after it therefore runs only on failure and reads id to learn which view was
    // missing.
    missingId: {
      // id is written before each lookup, so at any break it holds the id that was just searched
      // for.
      id = R.id.tv_rank_published;
      TextView tvRankPublished = rootView.findViewById(id);
      if (tvRankPublished == null) {
        break missingId;
      }

      id = R.id.tv_my_winnings;
      TextView tvMyWinnings = rootView.findViewById(id);
      if (tvMyWinnings == null) {
        // Only the first missing view in this order is reported. With tv_rank_published present
        // and both tv_my_winnings and tabs absent, the break happens here with id set to
        // R.id.tv_my_winnings, and tabs is never looked up.
        break missingId;
      }

      id = R.id.btn_place_bid;
      Button btnPlaceBid = rootView.findViewById(id);
      if (btnPlaceBid == null) {
        break missingId;
      }

      id = R.id.pdf_layout;
      LinearLayout pdfLayout = rootView.findViewById(id);
      if (pdfLayout == null) {
        break missingId;
      }

      id = R.id.entries_layout;
      LinearLayout entriesLayout = rootView.findViewById(id);
      if (entriesLayout == null) {
        break missingId;
      }

      id = R.id.live_score_layout;
      LinearLayout liveScoreLayout = rootView.findViewById(id);
      if (liveScoreLayout == null) {
        break missingId;
      }

      id = R.id.iv_flag_team_a;
      ImageView ivFlagTeamA = rootView.findViewById(id);
      if (ivFlagTeamA == null) {
        break missingId;
      }

      id = R.id.tv_team_a_name;
      TextView tvTeamAName = rootView.findViewById(id);
      if (tvTeamAName == null) {
        break missingId;
      }

      id = R.id.iv_flag_team_b;
      ImageView ivFlagTeamB = rootView.findViewById(id);
      if (ivFlagTeamB == null) {
        break missingId;
      }

      id = R.id.tv_team_b_name;
      TextView tvTeamBName = rootView.findViewById(id);
      if (tvTeamBName == null) {
        break missingId;
      }

      id = R.id.tv_match_status;
      TextView tvMatchStatus = rootView.findViewById(id);
      if (tvMatchStatus == null) {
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

      id = R.id.tv_total_entries;
      TextView tvTotalEntries = rootView.findViewById(id);
      if (tvTotalEntries == null) {
        break missingId;
      }

      id = R.id.tv_max_entries;
      TextView tvMaxEntries = rootView.findViewById(id);
      if (tvMaxEntries == null) {
        break missingId;
      }

      id = R.id.tv_question;
      TextView tvQuestion = rootView.findViewById(id);
      if (tvQuestion == null) {
        break missingId;
      }

      id = R.id.tv_pool_amount;
      TextView tvPoolAmount = rootView.findViewById(id);
      if (tvPoolAmount == null) {
        break missingId;
      }

      id = R.id.tv_first_prize;
      TextView tvFirstPrize = rootView.findViewById(id);
      if (tvFirstPrize == null) {
        break missingId;
      }

      id = R.id.tv_winners;
      TextView tvWinners = rootView.findViewById(id);
      if (tvWinners == null) {
        break missingId;
      }

      id = R.id.tv_user_entries;
      TextView tvUserEntries = rootView.findViewById(id);
      if (tvUserEntries == null) {
        break missingId;
      }

      id = R.id.tv_time_left;
      TextView tvTimeLeft = rootView.findViewById(id);
      if (tvTimeLeft == null) {
        break missingId;
      }

      id = R.id.entries_progress;
      LinearProgressIndicator entriesProgress = rootView.findViewById(id);
      if (entriesProgress == null) {
        break missingId;
      }

      id = R.id.iv_download_pdf;
      ImageView ivDownloadPdf = rootView.findViewById(id);
      if (ivDownloadPdf == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager2 viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.tabs;
      TabLayout tabs = rootView.findViewById(id);
      if (tabs == null) {
        break missingId;
      }

      id = R.id.progress_loader;
      ProgressBar progressLoader = rootView.findViewById(id);
      if (progressLoader == null) {
        break missingId;
      }

      // Reached only when all 35 child lookups succeeded. The cast of rootView can still throw a
      // ClassCastException if bind is handed a root that is not a LinearLayout.
      return new ActivityPredictorLeaguesDetailsBinding((LinearLayout) rootView, tvRankPublished,
          tvMyWinnings, btnPlaceBid, pdfLayout, entriesLayout, liveScoreLayout, ivFlagTeamA,
          tvTeamAName, ivFlagTeamB, tvTeamBName, tvMatchStatus, tvTeamAScore, tvTeamAOvers,
          teamASecondInningsLayout, teamBSecondInningsLayout, tvTeamBScore, tvTeamBOvers,
          tvTeamASecondScore, tvTeamASecondOvers, tvTeamBSecondScore, tvTeamBSecondOvers,
          tvTotalEntries, tvMaxEntries, tvQuestion, tvPoolAmount, tvFirstPrize, tvWinners,
          tvUserEntries, tvTimeLeft, entriesProgress, ivDownloadPdf, ivBack, viewPager, tabs,
          progressLoader);
    }
    // getResourceName turns the numeric id back into its qualified name, of the form
    // package:id/entry, so the message names the view instead of a number. For an id unknown to
    // these resources it throws Resources.NotFoundException itself.
    String missingId = rootView.getResources().getResourceName(id);
    // For the case traced above, the message ends in id/tv_my_winnings.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
