/*
 * Wraps the league layout in a holder that exposes its LinearLayout root and 31 typed child views:
 * lists, tabs, counters, announcement parts and several container layouts. Both inflate overloads
 * create the root with attachToRoot false, optionally add it to the parent, and pass it to bind.
 * bind looks up every id in a fixed order inside a labelled block. The first absent view ends the
 * block and becomes a NullPointerException naming its resource. When every view is found, bind
 * passes them all to the constructor in parameter order. Fields are final, so a holder keeps
 * pointing at the same views for its whole life.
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
 * Binds league.
 */
public final class LeagueBinding {
  /**
   * This is the same view bind received, cast to LinearLayout; getRoot returns it.
   */
  @NonNull
  public final LinearLayout rootView;

  /**
   * Like every field below, this is final and assigned once in the constructor, so it cannot be
   * swapped for another view later.
   */
  @NonNull
  public final RecyclerView rvLeagues;

  @NonNull
  public final ImageView ivCloseAnnouncement;

  @NonNull
  public final LinearLayout announcementLayout;

  @NonNull
  public final TextView tvClassic;

  @NonNull
  public final TextView tvBatting;

  @NonNull
  public final TextView tvBowling;

  @NonNull
  public final TextView tvFirstInnings;

  @NonNull
  public final TextView tvSecondInnings;

  @NonNull
  public final TextView tvThirdInnings;

  /**
   * The field is typed ProgressBar, so the view with id loader_layout must be a ProgressBar, or
   * bind fails with a ClassCastException.
   */
  @NonNull
  public final ProgressBar loaderLayout;

  /**
   * The field is typed Button; a plain TextView under btn_create_team would fail the implicit cast
   * in bind.
   */
  @NonNull
  public final Button btnCreateTeam;

  @NonNull
  public final LinearLayout llMyTeams;

  @NonNull
  public final LinearLayout llMyLeagues;

  /**
   * This is the AndroidX SwipeRefreshLayout, so the layout must use that class or a subclass for
   * swipe_refresh.
   */
  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final TextView tvAnnouncement;

  @NonNull
  public final LinearLayout headerLayout;

  @NonNull
  public final LinearLayout fantasyTabsLayout;

  @NonNull
  public final LinearLayout childMatchLayout;

  @NonNull
  public final LinearLayout parentMatchLayout;

  @NonNull
  public final TextView matchSelector;

  @NonNull
  public final LinearLayout liveScoreLayout;

  @NonNull
  public final LinearLayout lastBallsLayout;

  @NonNull
  public final LinearLayout myTeamsLeaguesLayout;

  @NonNull
  public final TextView tvTeamsCount;

  @NonNull
  public final TextView tvLeaguesCount;

  @NonNull
  public final TextView tvMyTeams;

  @NonNull
  public final TextView tvMyLeagues;

  @NonNull
  public final LinearLayout noLeaguesLayout;

  @NonNull
  public final LinearLayout emptyCategoryLayout;

  @NonNull
  public final LinearLayout filterView;

  @NonNull
  public final LinearLayout contentLayout;

  public LeagueBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView rvLeagues,
      @NonNull ImageView ivCloseAnnouncement, @NonNull LinearLayout announcementLayout,
      @NonNull TextView tvClassic, @NonNull TextView tvBatting, @NonNull TextView tvBowling,
      @NonNull TextView tvFirstInnings, @NonNull TextView tvSecondInnings,
      @NonNull TextView tvThirdInnings, @NonNull ProgressBar loaderLayout,
      @NonNull Button btnCreateTeam, @NonNull LinearLayout llMyTeams,
      @NonNull LinearLayout llMyLeagues, @NonNull SwipeRefreshLayout swipeRefresh,
      @NonNull TextView tvAnnouncement, @NonNull LinearLayout headerLayout,
      @NonNull LinearLayout fantasyTabsLayout, @NonNull LinearLayout childMatchLayout,
      @NonNull LinearLayout parentMatchLayout, @NonNull TextView matchSelector,
      @NonNull LinearLayout liveScoreLayout, @NonNull LinearLayout lastBallsLayout,
      @NonNull LinearLayout myTeamsLeaguesLayout, @NonNull TextView tvTeamsCount,
      @NonNull TextView tvLeaguesCount, @NonNull TextView tvMyTeams, @NonNull TextView tvMyLeagues,
      @NonNull LinearLayout noLeaguesLayout, @NonNull LinearLayout emptyCategoryLayout,
      @NonNull LinearLayout filterView, @NonNull LinearLayout contentLayout) {
    this.rootView = rootView;
    this.rvLeagues = rvLeagues;
    this.ivCloseAnnouncement = ivCloseAnnouncement;
    this.announcementLayout = announcementLayout;
    this.tvClassic = tvClassic;
    this.tvBatting = tvBatting;
    this.tvBowling = tvBowling;
    this.tvFirstInnings = tvFirstInnings;
    this.tvSecondInnings = tvSecondInnings;
    this.tvThirdInnings = tvThirdInnings;
    this.loaderLayout = loaderLayout;
    this.btnCreateTeam = btnCreateTeam;
    this.llMyTeams = llMyTeams;
    this.llMyLeagues = llMyLeagues;
    this.swipeRefresh = swipeRefresh;
    this.tvAnnouncement = tvAnnouncement;
    this.headerLayout = headerLayout;
    this.fantasyTabsLayout = fantasyTabsLayout;
    this.childMatchLayout = childMatchLayout;
    this.parentMatchLayout = parentMatchLayout;
    this.matchSelector = matchSelector;
    this.liveScoreLayout = liveScoreLayout;
    this.lastBallsLayout = lastBallsLayout;
    this.myTeamsLeaguesLayout = myTeamsLeaguesLayout;
    this.tvTeamsCount = tvTeamsCount;
    this.tvLeaguesCount = tvLeaguesCount;
    this.tvMyTeams = tvMyTeams;
    this.tvMyLeagues = tvMyLeagues;
    this.noLeaguesLayout = noLeaguesLayout;
    this.emptyCategoryLayout = emptyCategoryLayout;
    this.filterView = filterView;
    this.contentLayout = contentLayout;
  }

  @NonNull
  public LinearLayout getRoot() {
    // Returns the stored rootView, typed narrowly so callers get a LinearLayout without casting.
    return rootView;
  }

  @NonNull
  public static LeagueBinding inflate(@NonNull LayoutInflater inflater) {
    // This shorthand uses no parent, so the root gets no parent-derived layout params and is never
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LeagueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false because with true LayoutInflater returns the parent instead of the
    // new view, and bind must receive the layout's own root.
    View root = inflater.inflate(R.layout.league, parent, false);
    if (attachToParent) {
      // parent must be non-null here; with attachToParent true and a null parent, this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LeagueBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Each step stores its id before the lookup and breaks out when the view is absent. Leaving
    // the block any way other than the final return therefore leaves id naming the failing view.
    missingId: {
      id = R.id.rv_leagues;
      // findViewById searches rootView and its descendants and returns null when nothing has this
      // id. The result is cast to the declared local type, so a view of another class throws
      // ClassCastException instead of breaking out.
      RecyclerView rvLeagues = rootView.findViewById(id);
      if (rvLeagues == null) {
        break missingId;
      }

      id = R.id.iv_close_announcement;
      ImageView ivCloseAnnouncement = rootView.findViewById(id);
      if (ivCloseAnnouncement == null) {
        break missingId;
      }

      id = R.id.announcement_layout;
      LinearLayout announcementLayout = rootView.findViewById(id);
      if (announcementLayout == null) {
        break missingId;
      }

      // Checks run in this fixed sequence, so when several views are absent only the first is
      // reported. For example, if tv_classic and tv_batting are both missing, the message names
      // tv_classic.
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

      id = R.id.tv_first_innings;
      TextView tvFirstInnings = rootView.findViewById(id);
      if (tvFirstInnings == null) {
        break missingId;
      }

      id = R.id.tv_second_innings;
      TextView tvSecondInnings = rootView.findViewById(id);
      if (tvSecondInnings == null) {
        break missingId;
      }

      id = R.id.tv_third_innings;
      TextView tvThirdInnings = rootView.findViewById(id);
      if (tvThirdInnings == null) {
        break missingId;
      }

      id = R.id.loader_layout;
      ProgressBar loaderLayout = rootView.findViewById(id);
      if (loaderLayout == null) {
        break missingId;
      }

      id = R.id.btn_create_team;
      Button btnCreateTeam = rootView.findViewById(id);
      if (btnCreateTeam == null) {
        break missingId;
      }

      id = R.id.ll_my_teams;
      LinearLayout llMyTeams = rootView.findViewById(id);
      if (llMyTeams == null) {
        break missingId;
      }

      id = R.id.ll_my_leagues;
      LinearLayout llMyLeagues = rootView.findViewById(id);
      if (llMyLeagues == null) {
        break missingId;
      }

      id = R.id.swipe_refresh;
      // If the layout repeats an id, the view the search reaches first is the one bound.
      SwipeRefreshLayout swipeRefresh = rootView.findViewById(id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = R.id.tv_announcement;
      TextView tvAnnouncement = rootView.findViewById(id);
      if (tvAnnouncement == null) {
        break missingId;
      }

      id = R.id.header_layout;
      LinearLayout headerLayout = rootView.findViewById(id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.fantasy_tabs_layout;
      LinearLayout fantasyTabsLayout = rootView.findViewById(id);
      if (fantasyTabsLayout == null) {
        break missingId;
      }

      id = R.id.child_match_layout;
      LinearLayout childMatchLayout = rootView.findViewById(id);
      if (childMatchLayout == null) {
        break missingId;
      }

      id = R.id.parent_match_layout;
      LinearLayout parentMatchLayout = rootView.findViewById(id);
      if (parentMatchLayout == null) {
        break missingId;
      }

      id = R.id.match_selector;
      TextView matchSelector = rootView.findViewById(id);
      if (matchSelector == null) {
        break missingId;
      }

      id = R.id.live_score_layout;
      LinearLayout liveScoreLayout = rootView.findViewById(id);
      if (liveScoreLayout == null) {
        break missingId;
      }

      id = R.id.last_balls_layout;
      LinearLayout lastBallsLayout = rootView.findViewById(id);
      if (lastBallsLayout == null) {
        break missingId;
      }

      id = R.id.my_teams_leagues_layout;
      LinearLayout myTeamsLeaguesLayout = rootView.findViewById(id);
      if (myTeamsLeaguesLayout == null) {
        break missingId;
      }

      id = R.id.tv_teams_count;
      TextView tvTeamsCount = rootView.findViewById(id);
      if (tvTeamsCount == null) {
        break missingId;
      }

      id = R.id.tv_leagues_count;
      TextView tvLeaguesCount = rootView.findViewById(id);
      if (tvLeaguesCount == null) {
        break missingId;
      }

      id = R.id.tv_my_teams;
      TextView tvMyTeams = rootView.findViewById(id);
      if (tvMyTeams == null) {
        break missingId;
      }

      id = R.id.tv_my_leagues;
      TextView tvMyLeagues = rootView.findViewById(id);
      if (tvMyLeagues == null) {
        break missingId;
      }

      id = R.id.no_leagues_layout;
      LinearLayout noLeaguesLayout = rootView.findViewById(id);
      if (noLeaguesLayout == null) {
        break missingId;
      }

      id = R.id.empty_category_layout;
      LinearLayout emptyCategoryLayout = rootView.findViewById(id);
      if (emptyCategoryLayout == null) {
        break missingId;
      }

      id = R.id.filter_view;
      LinearLayout filterView = rootView.findViewById(id);
      if (filterView == null) {
        break missingId;
      }

      id = R.id.content_layout;
      LinearLayout contentLayout = rootView.findViewById(id);
      if (contentLayout == null) {
        break missingId;
      }

      // This is reached only when all 31 lookups succeed. Argument order must match the
      // constructor's parameters, because many share a type, so a swap would compile but bind the
      // wrong views.
      return new LeagueBinding((LinearLayout) rootView, rvLeagues, ivCloseAnnouncement,
          announcementLayout, tvClassic, tvBatting, tvBowling, tvFirstInnings, tvSecondInnings,
          tvThirdInnings, loaderLayout, btnCreateTeam, llMyTeams, llMyLeagues, swipeRefresh,
          tvAnnouncement, headerLayout, fantasyTabsLayout, childMatchLayout, parentMatchLayout,
          matchSelector, liveScoreLayout, lastBallsLayout, myTeamsLeaguesLayout, tvTeamsCount,
          tvLeaguesCount, tvMyTeams, tvMyLeagues, noLeaguesLayout, emptyCategoryLayout, filterView,
          contentLayout);
    }
    // Only the break path gets here. getResourceName turns the numeric id into package:type/entry
    // text, so a missing filter_view ends the message with a name of the form
    // package:id/filter_view.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing with an exception rather than returning null means callers never receive a holder
    // with an absent view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
