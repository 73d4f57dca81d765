/*
 * Holds direct references to the views of the games leaderboard layout so callers can reach them
 * without repeated lookups. A caller gets an instance from inflate, which inflates
 * R.layout.activity_games_leaderboard and hands the new tree to bind, or calls bind itself on a
 * tree it already has. bind resolves each required id in a fixed order and stops at the first one
 * that is absent. In that case it throws a NullPointerException naming that id, so a binding
 * returned by bind has a non-null reference in every field. All fields are final and set once in
 * the constructor.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.brareno.R;

/**
 * Binds activity_games_leaderboard.
 */
public final class ActivityGamesLeaderboardBinding {
  /**
   * This is the top of the tree. bind casts the view it receives to LinearLayout, so a layout with
   * a different root class fails with a ClassCastException rather than the missing-view error.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvLeaderboard;

  @NonNull
  public final LinearLayout emptyView;

  @NonNull
  public final TextView tvHourly;

  @NonNull
  public final TextView tvDaily;

  @NonNull
  public final TextView tvWeekly;

  @NonNull
  public final TextView tvMonthly;

  @NonNull
  public final TextView tvRangeFilter;

  @NonNull
  public final TextView tvActiveTab;

  @NonNull
  public final TextView tvCompletedTab;

  /**
   * Typed as plain View, so the layout may use any view class for this id. bind fills it from the
   * id rl_active.
   */
  @NonNull
  public final View activeTab;

  /**
   * Filled from the id rl_comleted, spelled that way. Renaming this field leaves the lookup
   * unchanged, and renaming the id in the layout needs the lookup in bind changed to match.
   */
  @NonNull
  public final View completedTab;

  @NonNull
  public final View activeIndicator;

  @NonNull
  public final View completedIndicator;

  @NonNull
  public final LinearLayout activeTabSection;

  @NonNull
  public final Button btnPlay;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final FrameLayout leaderboardContainer;

  /**
   * Stores the references exactly as given and checks none of them. The null checks live in bind,
   * so code calling this constructor directly must supply non-null views itself.
   */
  public ActivityGamesLeaderboardBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvLeaderboard, @NonNull LinearLayout emptyView,
      @NonNull TextView tvHourly, @NonNull TextView tvDaily, @NonNull TextView tvWeekly,
      @NonNull TextView tvMonthly, @NonNull TextView tvRangeFilter, @NonNull TextView tvActiveTab,
      @NonNull TextView tvCompletedTab, @NonNull View activeTab, @NonNull View completedTab,
      @NonNull View activeIndicator, @NonNull View completedIndicator,
      @NonNull LinearLayout activeTabSection, @NonNull Button btnPlay,
      @NonNull ProgressBar progressBar, @NonNull FrameLayout leaderboardContainer) {
    this.rootView = rootView;
    this.rvLeaderboard = rvLeaderboard;
    this.emptyView = emptyView;
    this.tvHourly = tvHourly;
    this.tvDaily = tvDaily;
    this.tvWeekly = tvWeekly;
    this.tvMonthly = tvMonthly;
    this.tvRangeFilter = tvRangeFilter;
    this.tvActiveTab = tvActiveTab;
    this.tvCompletedTab = tvCompletedTab;
    this.activeTab = activeTab;
    this.completedTab = completedTab;
    this.activeIndicator = activeIndicator;
    this.completedIndicator = completedIndicator;
    this.activeTabSection = activeTabSection;
    this.btnPlay = btnPlay;
    this.progressBar = progressBar;
    this.leaderboardContainer = leaderboardContainer;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGamesLeaderboardBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGamesLeaderboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while forcing attach to false lets the inflater build the root's layout
    // params from the parent without adding it yet. The add happens below, and only on request.
    View root = inflater.inflate(R.layout.activity_games_leaderboard, parent, false);
    if (attachToParent) {
      // parent is declared nullable, but this line needs it. Passing attachToParent true with a
      // null parent ends in a NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGamesLeaderboardBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Each step stores its id in id before calling findViewById, so on any break id still names
    // the view that was not found. Lookup order decides what is reported: if tv_daily and btn_play
    // are both absent, the break fires at tv_daily and btn_play is never checked.
    missingId: {
      id = R.id.rv_leaderboard;
      RecyclerView rvLeaderboard = rootView.findViewById(id);
      if (rvLeaderboard == null) {
        break missingId;
      }

      id = R.id.empty_view;
      LinearLayout emptyView = rootView.findViewById(id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.tv_hourly;
      TextView tvHourly = rootView.findViewById(id);
      if (tvHourly == null) {
        break missingId;
      }

      id = R.id.tv_daily;
      TextView tvDaily = rootView.findViewById(id);
      if (tvDaily == null) {
        break missingId;
      }

      id = R.id.tv_weekly;
      TextView tvWeekly = rootView.findViewById(id);
      if (tvWeekly == null) {
        break missingId;
      }

      id = R.id.tv_monthly;
      TextView tvMonthly = rootView.findViewById(id);
      if (tvMonthly == null) {
        break missingId;
      }

      id = R.id.tv_range_filter;
      TextView tvRangeFilter = rootView.findViewById(id);
      if (tvRangeFilter == null) {
        break missingId;
      }

      id = R.id.tv_active_tab;
      TextView tvActiveTab = rootView.findViewById(id);
      if (tvActiveTab == null) {
        break missingId;
      }

      id = R.id.tv_completed_tab;
      TextView tvCompletedTab = rootView.findViewById(id);
      if (tvCompletedTab == null) {
        break missingId;
      }

      id = R.id.rl_active;
      View activeTab = rootView.findViewById(id);
      if (activeTab == null) {
        break missingId;
      }

      id = R.id.rl_comleted;
      View completedTab = rootView.findViewById(id);
      if (completedTab == null) {
        break missingId;
      }

      id = R.id.active_indicator;
      View activeIndicator = rootView.findViewById(id);
      if (activeIndicator == null) {
        break missingId;
      }

      id = R.id.completed_indicator;
      View completedIndicator = rootView.findViewById(id);
      if (completedIndicator == null) {
        break missingId;
      }

      id = R.id.active_tab_section;
      LinearLayout activeTabSection = rootView.findViewById(id);
      if (activeTabSection == null) {
        break missingId;
      }

      id = R.id.btn_play;
      Button btnPlay = rootView.findViewById(id);
      if (btnPlay == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.leaderboard_container;
      FrameLayout leaderboardContainer = rootView.findViewById(id);
      if (leaderboardContainer == null) {
        break missingId;
      }

      // Reached only after all seventeen lookups succeed. Each found view is passed in the
      // constructor's parameter order.
      return new ActivityGamesLeaderboardBinding((LinearLayout) rootView, rvLeaderboard, emptyView,
          tvHourly, tvDaily, tvWeekly, tvMonthly, tvRangeFilter, tvActiveTab, tvCompletedTab,
          activeTab, completedTab, activeIndicator, completedIndicator, activeTabSection, btnPlay,
          progressBar, leaderboardContainer);
    }
    // getResourceName returns the full package:type/entry name, so a missing tv_daily produces a
    // message ending in id/tv_daily.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
