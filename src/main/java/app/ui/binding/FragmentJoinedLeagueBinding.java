/*
 * Binds the fragment_joined_league layout: a RecyclerView, a SwipeRefreshLayout, a ProgressBar,
 * one ImageView, and many TextViews and LinearLayouts. The two inflate overloads load the layout
 * and hand the root to bind. bind resolves twenty-seven child ids one after another, in the order
 * the fields are declared, and passes them to the constructor in that same order. The holder
 * exists only when every lookup has succeeded; the first absent id aborts the build with an
 * exception naming it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
 * Binds fragment_joined_league.
 */
public final class FragmentJoinedLeagueBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Bound from rv_joined_leagues, the first id bind checks, so a layout missing it fails before
   * any other lookup.
   */
  @NonNull
  public final RecyclerView rvJoinedLeagues;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final TextView tvClassic;

  @NonNull
  public final TextView tvBatting;

  @NonNull
  public final TextView tvBowling;

  /**
   * tvInnings1 to tvInnings3 come from the ids tv_innings1, tv_innings2 and tv_innings3. Each is
   * checked separately, so dropping one fails bind even when the other two exist.
   */
  @NonNull
  public final TextView tvInnings1;

  @NonNull
  public final TextView tvInnings2;

  @NonNull
  public final TextView tvInnings3;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final LinearLayout llMyTeams;

  @NonNull
  public final TextView tvJoinLeague;

  /**
   * The only ImageView in this holder; if the view under iv_close_announcement is of another
   * class, the typed assignment in bind throws ClassCastException instead of the missing-view
   * exception.
   */
  @NonNull
  public final ImageView ivCloseAnnouncement;

  @NonNull
  public final LinearLayout llAnnouncement;

  @NonNull
  public final TextView tvLeaderboard;

  @NonNull
  public final TextView tvMyTeamLabel;

  @NonNull
  public final TextView tvTeamCount;

  @NonNull
  public final LinearLayout llTabs;

  @NonNull
  public final TextView tvAnnouncement;

  @NonNull
  public final LinearLayout llLiveScore;

  @NonNull
  public final LinearLayout llLiveScoreDetail;

  @NonNull
  public final TextView tvTimer;

  @NonNull
  public final LinearLayout llSummary;

  @NonNull
  public final TextView tvTotalInvestment;

  @NonNull
  public final TextView tvTotalContests;

  @NonNull
  public final LinearLayout llWinnings;

  @NonNull
  public final TextView tvWinnings;

  @NonNull
  public final LinearLayout llEmpty;

  /**
   * Parameters follow field order exactly. Most share TextView or LinearLayout as their type, so
   * the compiler cannot catch two swapped arguments; any change here must keep bind's call in the
   * same order.
   */
  public FragmentJoinedLeagueBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvJoinedLeagues, @NonNull SwipeRefreshLayout swipeRefresh,
      @NonNull TextView tvClassic, @NonNull TextView tvBatting, @NonNull TextView tvBowling,
      @NonNull TextView tvInnings1, @NonNull TextView tvInnings2, @NonNull TextView tvInnings3,
      @NonNull ProgressBar progressBar, @NonNull LinearLayout llMyTeams,
      @NonNull TextView tvJoinLeague, @NonNull ImageView ivCloseAnnouncement,
      @NonNull LinearLayout llAnnouncement, @NonNull TextView tvLeaderboard,
      @NonNull TextView tvMyTeamLabel, @NonNull TextView tvTeamCount, @NonNull LinearLayout llTabs,
      @NonNull TextView tvAnnouncement, @NonNull LinearLayout llLiveScore,
      @NonNull LinearLayout llLiveScoreDetail, @NonNull TextView tvTimer,
      @NonNull LinearLayout llSummary, @NonNull TextView tvTotalInvestment,
      @NonNull TextView tvTotalContests, @NonNull LinearLayout llWinnings,
      @NonNull TextView tvWinnings, @NonNull LinearLayout llEmpty) {
    // Each assignment stores the passed view without checking it; the @NonNull markings are
    // annotations only and enforce nothing at run time.
    this.rootView = rootView;
    this.rvJoinedLeagues = rvJoinedLeagues;
    this.swipeRefresh = swipeRefresh;
    this.tvClassic = tvClassic;
    this.tvBatting = tvBatting;
    this.tvBowling = tvBowling;
    this.tvInnings1 = tvInnings1;
    this.tvInnings2 = tvInnings2;
    this.tvInnings3 = tvInnings3;
    this.progressBar = progressBar;
    this.llMyTeams = llMyTeams;
    this.tvJoinLeague = tvJoinLeague;
    this.ivCloseAnnouncement = ivCloseAnnouncement;
    this.llAnnouncement = llAnnouncement;
    this.tvLeaderboard = tvLeaderboard;
    this.tvMyTeamLabel = tvMyTeamLabel;
    this.tvTeamCount = tvTeamCount;
    this.llTabs = llTabs;
    this.tvAnnouncement = tvAnnouncement;
    this.llLiveScore = llLiveScore;
    this.llLiveScoreDetail = llLiveScoreDetail;
    this.tvTimer = tvTimer;
    this.llSummary = llSummary;
    this.tvTotalInvestment = tvTotalInvestment;
    this.tvTotalContests = tvTotalContests;
    this.llWinnings = llWinnings;
    this.tvWinnings = tvWinnings;
    this.llEmpty = llEmpty;
  }

  /**
   * Returns the stored root itself, not a copy; every field was found in this object's subtree.
   */
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentJoinedLeagueBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment, so the returned root is free-standing.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentJoinedLeagueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with parent supplied for layout params but left unattached. With attachToParent
    // true, the root is then added via addView, which requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_joined_league, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentJoinedLeagueBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.rv_joined_leagues;
      // Each lookup searches rootView and all of its descendants, and returns the first view whose
      // id matches.
      RecyclerView rvJoinedLeagues = rootView.findViewById(id);
      if (rvJoinedLeagues == null) {
        break missingId;
      }

      id = R.id.swipe_refresh;
      SwipeRefreshLayout swipeRefresh = rootView.findViewById(id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = R.id.tv_classic;
      TextView tvClassic = rootView.findViewById(id);
      if (tvClassic == null) {
        break missingId;
      }

      id = R.id.tv_batting;
      TextView tvBatting = rootView.findViewById(id);
      if (tvBatting == null) {
        break missingId;
      }

      id = R.id.tv_bowling;
      TextView tvBowling = rootView.findViewById(id);
      if (tvBowling == null) {
        break missingId;
      }

      id = R.id.tv_innings1;
      TextView tvInnings1 = rootView.findViewById(id);
      if (tvInnings1 == null) {
        break missingId;
      }

      id = R.id.tv_innings2;
      TextView tvInnings2 = rootView.findViewById(id);
      if (tvInnings2 == null) {
        break missingId;
      }

      id = R.id.tv_innings3;
      TextView tvInnings3 = rootView.findViewById(id);
      if (tvInnings3 == null) {
        break missingId;
      }

      // progress_bar is the ninth lookup, so a failure here means the eight earlier ids were all
      // found.
      id = R.id.progress_bar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.ll_my_teams;
      LinearLayout llMyTeams = rootView.findViewById(id);
      if (llMyTeams == null) {
        break missingId;
      }

      id = R.id.tv_join_league;
      TextView tvJoinLeague = rootView.findViewById(id);
      if (tvJoinLeague == null) {
        break missingId;
      }

      id = R.id.iv_close_announcement;
      ImageView ivCloseAnnouncement = rootView.findViewById(id);
      if (ivCloseAnnouncement == null) {
        break missingId;
      }

      id = R.id.ll_announcement;
      LinearLayout llAnnouncement = rootView.findViewById(id);
      if (llAnnouncement == null) {
        break missingId;
      }

      id = R.id.tv_leaderboard;
      TextView tvLeaderboard = rootView.findViewById(id);
      if (tvLeaderboard == null) {
        break missingId;
      }

      id = R.id.tv_my_team_label;
      TextView tvMyTeamLabel = rootView.findViewById(id);
      if (tvMyTeamLabel == null) {
        break missingId;
      }

      id = R.id.tv_team_count;
      TextView tvTeamCount = rootView.findViewById(id);
      if (tvTeamCount == null) {
        break missingId;
      }

      id = R.id.ll_tabs;
      LinearLayout llTabs = rootView.findViewById(id);
      if (llTabs == null) {
        break missingId;
      }

      id = R.id.tv_announcement;
      TextView tvAnnouncement = rootView.findViewById(id);
      if (tvAnnouncement == null) {
        break missingId;
      }

      id = R.id.ll_live_score;
      LinearLayout llLiveScore = rootView.findViewById(id);
      if (llLiveScore == null) {
        break missingId;
      }

      id = R.id.ll_live_score_detail;
      LinearLayout llLiveScoreDetail = rootView.findViewById(id);
      if (llLiveScoreDetail == null) {
        break missingId;
      }

      // Checked after the live score containers, so a layout lacking both ll_live_score_detail and
      // tv_timer reports only ll_live_score_detail, the earlier one.
      id = R.id.tv_timer;
      TextView tvTimer = rootView.findViewById(id);
      if (tvTimer == null) {
        break missingId;
      }

      id = R.id.ll_summary;
      LinearLayout llSummary = rootView.findViewById(id);
      if (llSummary == null) {
        break missingId;
      }

      id = R.id.tv_total_investment;
      TextView tvTotalInvestment = rootView.findViewById(id);
      if (tvTotalInvestment == null) {
        break missingId;
      }

      id = R.id.tv_total_contests;
      TextView tvTotalContests = rootView.findViewById(id);
      if (tvTotalContests == null) {
        break missingId;
      }

      id = R.id.ll_winnings;
      LinearLayout llWinnings = rootView.findViewById(id);
      if (llWinnings == null) {
        break missingId;
      }

      id = R.id.tv_winnings;
      TextView tvWinnings = rootView.findViewById(id);
      if (tvWinnings == null) {
        break missingId;
      }

      id = R.id.ll_empty;
      LinearLayout llEmpty = rootView.findViewById(id);
      if (llEmpty == null) {
        break missingId;
      }

      // All twenty-seven lookups returned a view. The root cast requires a LinearLayout; otherwise
      // ClassCastException is thrown here rather than the missing-view error.
      return new FragmentJoinedLeagueBinding((LinearLayout) rootView, rvJoinedLeagues, swipeRefresh,
          tvClassic, tvBatting, tvBowling, tvInnings1, tvInnings2, tvInnings3, progressBar,
          llMyTeams, tvJoinLeague, ivCloseAnnouncement, llAnnouncement, tvLeaderboard,
          tvMyTeamLabel, tvTeamCount, llTabs, tvAnnouncement, llLiveScore, llLiveScoreDetail,
          tvTimer, llSummary, tvTotalInvestment, tvTotalContests, llWinnings, tvWinnings, llEmpty);
    }
    // getResourceName yields the full name in package:type/entry form. For example, a missing
    // ll_empty, the last check, leaves id at R.id.ll_empty after twenty-six successful lookups and
    // produces a message ending in id/ll_empty.
    String missingId = rootView.getResources().getResourceName(id);
    // Both inflate overloads return bind's result directly, so this NullPointerException also
    // propagates out of inflate.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
