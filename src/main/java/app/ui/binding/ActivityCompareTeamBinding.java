/*
 * Binds the activity_compare_team layout, with its LinearLayout root, to 24 typed child views.
 * These include a set of TextViews, three RecyclerViews each alongside its own LinearLayout,
 * several container layouts, a ProgressBar and a NestedScrollView. Callers get an instance from
 * inflate or by running bind on an existing root; inflate adds the root to the parent only when
 * asked, then delegates to bind. bind resolves the ids one by one and either returns a fully
 * populated instance or throws a NullPointerException naming the first id it could not resolve.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.brareno.R;

/**
 * Binds activity_compare_team.
 */
public final class ActivityCompareTeamBinding {
  /**
   * Holds the very View handed to bind, cast to LinearLayout; getRoot returns it unchanged.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView selfName;

  @NonNull
  public final TextView opponentName;

  @NonNull
  public final TextView selfTeamNumber;

  @NonNull
  public final TextView opponentTeamNumber;

  @NonNull
  public final TextView selfRank;

  @NonNull
  public final TextView opponentRank;

  @NonNull
  public final TextView selfPoints;

  @NonNull
  public final TextView opponentPoints;

  @NonNull
  public final TextView leadingText;

  @NonNull
  public final TextView differentPlayersMessage;

  @NonNull
  public final LinearLayout differentPlayersLayout;

  /**
   * The three RecyclerViews are bound bare: this class sets no adapter or layout manager, and a
   * RecyclerView shows no items until it has both.
   */
  @NonNull
  public final RecyclerView differentPlayersList;

  @NonNull
  public final TextView commonPlayersPoints;

  @NonNull
  public final LinearLayout commonPlayersLayout;

  @NonNull
  public final RecyclerView commonPlayersList;

  @NonNull
  public final TextView commonCapsMessage;

  @NonNull
  public final LinearLayout commonCapsLayout;

  @NonNull
  public final RecyclerView commonCapsList;

  /**
   * Looked up by R.id.ll_back; backView, selfTeamLayout and opponentTeamLayout drop the ll_ prefix
   * that their ids carry, so search the layout by the id rather than the field name.
   */
  @NonNull
  public final LinearLayout backView;

  @NonNull
  public final LinearLayout selfTeamLayout;

  @NonNull
  public final LinearLayout opponentTeamLayout;

  /**
   * Declared as LinearLayout but bound from R.id.tv_point_system; the view under that id must be a
   * LinearLayout or a subclass of it, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final LinearLayout pointSystemLayout;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * The NestedScrollView is the last id checked, so when it alone is absent, every other lookup
   * has already succeeded before the throw.
   */
  @NonNull
  public final NestedScrollView scrollView;

  /**
   * Twenty-five parameters, many of them TextView, are stored in the order given without checks; a
   * swapped pair of TextView arguments still compiles and silently cross-wires fields, so the call
   * in bind must keep this exact order.
   */
  public ActivityCompareTeamBinding(@NonNull LinearLayout rootView, @NonNull TextView selfName,
      @NonNull TextView opponentName, @NonNull TextView selfTeamNumber,
      @NonNull TextView opponentTeamNumber, @NonNull TextView selfRank,
      @NonNull TextView opponentRank, @NonNull TextView selfPoints,
      @NonNull TextView opponentPoints, @NonNull TextView leadingText,
      @NonNull TextView differentPlayersMessage, @NonNull LinearLayout differentPlayersLayout,
      @NonNull RecyclerView differentPlayersList, @NonNull TextView commonPlayersPoints,
      @NonNull LinearLayout commonPlayersLayout, @NonNull RecyclerView commonPlayersList,
      @NonNull TextView commonCapsMessage, @NonNull LinearLayout commonCapsLayout,
      @NonNull RecyclerView commonCapsList, @NonNull LinearLayout backView,
      @NonNull LinearLayout selfTeamLayout, @NonNull LinearLayout opponentTeamLayout,
      @NonNull LinearLayout pointSystemLayout, @NonNull ProgressBar progressBar,
      @NonNull NestedScrollView scrollView) {
    this.rootView = rootView;
    this.selfName = selfName;
    this.opponentName = opponentName;
    this.selfTeamNumber = selfTeamNumber;
    this.opponentTeamNumber = opponentTeamNumber;
    this.selfRank = selfRank;
    this.opponentRank = opponentRank;
    this.selfPoints = selfPoints;
    this.opponentPoints = opponentPoints;
    this.leadingText = leadingText;
    this.differentPlayersMessage = differentPlayersMessage;
    this.differentPlayersLayout = differentPlayersLayout;
    this.differentPlayersList = differentPlayersList;
    this.commonPlayersPoints = commonPlayersPoints;
    this.commonPlayersLayout = commonPlayersLayout;
    this.commonPlayersList = commonPlayersList;
    this.commonCapsMessage = commonCapsMessage;
    this.commonCapsLayout = commonCapsLayout;
    this.commonCapsList = commonCapsList;
    this.backView = backView;
    this.selfTeamLayout = selfTeamLayout;
    this.opponentTeamLayout = opponentTeamLayout;
    this.pointSystemLayout = pointSystemLayout;
    this.progressBar = progressBar;
    this.scrollView = scrollView;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCompareTeamBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCompareTeamBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent only for LayoutParams and adding the view afterwards means bind sees the same
    // root either way; a true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_compare_team, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCompareTeamBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // The lookups run in field order; for example, with self_name present but opponent_name
      // absent, the block breaks at the next step with id equal to R.id.opponent_name.
      id = R.id.self_name;
      TextView selfName = rootView.findViewById(id);
      if (selfName == null) {
        break missingId;
      }

      id = R.id.opponent_name;
      TextView opponentName = rootView.findViewById(id);
      if (opponentName == null) {
        break missingId;
      }

      id = R.id.self_team_number;
      TextView selfTeamNumber = rootView.findViewById(id);
      if (selfTeamNumber == null) {
        break missingId;
      }

      id = R.id.opponent_team_number;
      TextView opponentTeamNumber = rootView.findViewById(id);
      if (opponentTeamNumber == null) {
        break missingId;
      }

      id = R.id.self_rank;
      TextView selfRank = rootView.findViewById(id);
      if (selfRank == null) {
        break missingId;
      }

      id = R.id.opponent_rank;
      TextView opponentRank = rootView.findViewById(id);
      if (opponentRank == null) {
        break missingId;
      }

      id = R.id.self_points;
      TextView selfPoints = rootView.findViewById(id);
      if (selfPoints == null) {
        break missingId;
      }

      id = R.id.opponent_points;
      TextView opponentPoints = rootView.findViewById(id);
      if (opponentPoints == null) {
        break missingId;
      }

      id = R.id.leading_text;
      TextView leadingText = rootView.findViewById(id);
      if (leadingText == null) {
        break missingId;
      }

      id = R.id.different_players_message;
      TextView differentPlayersMessage = rootView.findViewById(id);
      if (differentPlayersMessage == null) {
        break missingId;
      }

      id = R.id.different_players_layout;
      LinearLayout differentPlayersLayout = rootView.findViewById(id);
      if (differentPlayersLayout == null) {
        break missingId;
      }

      // findViewById searches the whole subtree, so this list only has to sit somewhere under the
      // root, not necessarily inside different_players_layout.
      id = R.id.different_players_list;
      RecyclerView differentPlayersList = rootView.findViewById(id);
      if (differentPlayersList == null) {
        break missingId;
      }

      id = R.id.common_players_points;
      TextView commonPlayersPoints = rootView.findViewById(id);
      if (commonPlayersPoints == null) {
        break missingId;
      }

      id = R.id.common_players_layout;
      LinearLayout commonPlayersLayout = rootView.findViewById(id);
      if (commonPlayersLayout == null) {
        break missingId;
      }

      id = R.id.common_players_list;
      RecyclerView commonPlayersList = rootView.findViewById(id);
      if (commonPlayersList == null) {
        break missingId;
      }

      id = R.id.common_caps_message;
      TextView commonCapsMessage = rootView.findViewById(id);
      if (commonCapsMessage == null) {
        break missingId;
      }

      id = R.id.common_caps_layout;
      LinearLayout commonCapsLayout = rootView.findViewById(id);
      if (commonCapsLayout == null) {
        break missingId;
      }

      id = R.id.common_caps_list;
      RecyclerView commonCapsList = rootView.findViewById(id);
      if (commonCapsList == null) {
        break missingId;
      }

      id = R.id.ll_back;
      LinearLayout backView = rootView.findViewById(id);
      if (backView == null) {
        break missingId;
      }

      id = R.id.ll_self_team_layout;
      LinearLayout selfTeamLayout = rootView.findViewById(id);
      if (selfTeamLayout == null) {
        break missingId;
      }

      id = R.id.ll_opponent_team_layout;
      LinearLayout opponentTeamLayout = rootView.findViewById(id);
      if (opponentTeamLayout == null) {
        break missingId;
      }

      id = R.id.tv_point_system;
      LinearLayout pointSystemLayout = rootView.findViewById(id);
      if (pointSystemLayout == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      NestedScrollView scrollView = rootView.findViewById(id);
      if (scrollView == null) {
        break missingId;
      }

      // The cast to LinearLayout happens only after all 24 lookups pass, so a root of another
      // class fails with ClassCastException rather than with the missing-id exception.
      return new ActivityCompareTeamBinding((LinearLayout) rootView, selfName, opponentName,
          selfTeamNumber, opponentTeamNumber, selfRank, opponentRank, selfPoints, opponentPoints,
          leadingText, differentPlayersMessage, differentPlayersLayout, differentPlayersList,
          commonPlayersPoints, commonPlayersLayout, commonPlayersList, commonCapsMessage,
          commonCapsLayout, commonCapsList, backView, selfTeamLayout, opponentTeamLayout,
          pointSystemLayout, progressBar, scrollView);
    }
    // id holds the constant assigned just before the break, and getResourceName expands it to the
    // package:id/entry form; when progress_bar is the first absent view, the message ends with
    // id/progress_bar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
