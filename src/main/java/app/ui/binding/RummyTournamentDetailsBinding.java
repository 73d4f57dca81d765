/*
 * Collects typed references to the twenty-one child views of the rummy_tournament_details layout
 * plus its LinearLayout root. These cover progress and text fields, four buttons, a
 * swipe-to-refresh container, a TabLayout with a ViewPager2, and three header labels. Both inflate
 * methods end in bind, which checks every id in the constructor's parameter order and never builds
 * a partial binding. Nothing here pairs tabs with viewPager or sets listeners; the class only
 * stores references.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.brareno.R;
import com.google.android.material.tabs.TabLayout;

/**
 * Binds rummy_tournament_details.
 */
public final class RummyTournamentDetailsBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final TextView rsText;

  @NonNull
  public final TextView reText;

  @NonNull
  public final TextView tstText;

  @NonNull
  public final TextView teText;

  @NonNull
  public final TextView entryFeeText;

  @NonNull
  public final TextView prizeText;

  @NonNull
  public final TextView seatsText;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final Button actionButton;

  @NonNull
  public final Button backButton;

  @NonNull
  public final Button closeButton;

  @NonNull
  public final Button howToPlayButton;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final TabLayout tabs;

  @NonNull
  public final ViewPager2 viewPager;

  @NonNull
  public final TextView structureHeader;

  @NonNull
  public final TextView prizesHeader;

  @NonNull
  public final TextView rankingHeader;

  /**
   * Takes the views in the same order bind resolves them. The arguments are stored unchecked, so
   * anyone building a binding by hand must supply non-null views.
   */
  public RummyTournamentDetailsBinding(@NonNull LinearLayout rootView,
      @NonNull ProgressBar progressBar, @NonNull TextView statusText,
      @NonNull LinearLayout contentLayout, @NonNull TextView rsText, @NonNull TextView reText,
      @NonNull TextView tstText, @NonNull TextView teText, @NonNull TextView entryFeeText,
      @NonNull TextView prizeText, @NonNull TextView seatsText, @NonNull TextView nameText,
      @NonNull Button actionButton, @NonNull Button backButton, @NonNull Button closeButton,
      @NonNull Button howToPlayButton, @NonNull SwipeRefreshLayout swipeRefresh,
      @NonNull TabLayout tabs, @NonNull ViewPager2 viewPager, @NonNull TextView structureHeader,
      @NonNull TextView prizesHeader, @NonNull TextView rankingHeader) {
    this.rootView = rootView;
    this.progressBar = progressBar;
    this.statusText = statusText;
    this.contentLayout = contentLayout;
    this.rsText = rsText;
    this.reText = reText;
    this.tstText = tstText;
    this.teText = teText;
    this.entryFeeText = entryFeeText;
    this.prizeText = prizeText;
    this.seatsText = seatsText;
    this.nameText = nameText;
    this.actionButton = actionButton;
    this.backButton = backButton;
    this.closeButton = closeButton;
    this.howToPlayButton = howToPlayButton;
    this.swipeRefresh = swipeRefresh;
    this.tabs = tabs;
    this.viewPager = viewPager;
    this.structureHeader = structureHeader;
    this.prizesHeader = prizesHeader;
    this.rankingHeader = rankingHeader;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RummyTournamentDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RummyTournamentDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false and then adding the root manually keeps the return value as the
    // inflated LinearLayout. With true, LayoutInflater would return parent instead, which bind
    // could not use as this layout's root.
    View root = inflater.inflate(R.layout.rummy_tournament_details, parent, false);
    // A true attachToParent requires a non-null parent, because addView is then called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RummyTournamentDetailsBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // id is reassigned before each lookup, so after a break it names the view that failed. Because
    // there are twenty-one lookups, a layout lacking only ranking_header still runs all twenty
    // earlier finds before throwing.
    missingId: {
      id = R.id.progress_bar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.status_text;
      TextView statusText = rootView.findViewById(id);
      if (statusText == null) {
        break missingId;
      }

      id = R.id.content_layout;
      LinearLayout contentLayout = rootView.findViewById(id);
      if (contentLayout == null) {
        break missingId;
      }

      // rs_text, re_text, tst_text and te_text are looked up exactly as named. A TextView subclass
      // such as a Button found under one of these ids still passes the typed assignment.
      id = R.id.rs_text;
      TextView rsText = rootView.findViewById(id);
      if (rsText == null) {
        break missingId;
      }

      id = R.id.re_text;
      TextView reText = rootView.findViewById(id);
      if (reText == null) {
        break missingId;
      }

      id = R.id.tst_text;
      TextView tstText = rootView.findViewById(id);
      if (tstText == null) {
        break missingId;
      }

      id = R.id.te_text;
      TextView teText = rootView.findViewById(id);
      if (teText == null) {
        break missingId;
      }

      id = R.id.entry_fee_text;
      TextView entryFeeText = rootView.findViewById(id);
      if (entryFeeText == null) {
        break missingId;
      }

      id = R.id.prize_text;
      TextView prizeText = rootView.findViewById(id);
      if (prizeText == null) {
        break missingId;
      }

      id = R.id.seats_text;
      TextView seatsText = rootView.findViewById(id);
      if (seatsText == null) {
        break missingId;
      }

      id = R.id.name_text;
      TextView nameText = rootView.findViewById(id);
      if (nameText == null) {
        break missingId;
      }

      // Buttons pass through a cast to Button. A plain TextView under action_button would throw
      // ClassCastException rather than reach the missing-view message.
      id = R.id.action_button;
      Button actionButton = rootView.findViewById(id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.back_button;
      Button backButton = rootView.findViewById(id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.close_button;
      Button closeButton = rootView.findViewById(id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.how_to_play_button;
      Button howToPlayButton = rootView.findViewById(id);
      if (howToPlayButton == null) {
        break missingId;
      }

      id = R.id.swipe_refresh;
      SwipeRefreshLayout swipeRefresh = rootView.findViewById(id);
      if (swipeRefresh == null) {
        break missingId;
      }

      // TabLayout and ViewPager2 come from their own libraries. The layout must declare those
      // exact classes or subclasses for these assignments to succeed.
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

      id = R.id.structure_header;
      TextView structureHeader = rootView.findViewById(id);
      if (structureHeader == null) {
        break missingId;
      }

      id = R.id.prizes_header;
      TextView prizesHeader = rootView.findViewById(id);
      if (prizesHeader == null) {
        break missingId;
      }

      id = R.id.ranking_header;
      TextView rankingHeader = rootView.findViewById(id);
      if (rankingHeader == null) {
        break missingId;
      }

      return new RummyTournamentDetailsBinding((LinearLayout) rootView, progressBar, statusText,
          contentLayout, rsText, reText, tstText, teText, entryFeeText, prizeText, seatsText,
          nameText, actionButton, backButton, closeButton, howToPlayButton, swipeRefresh, tabs,
          viewPager, structureHeader, prizesHeader, rankingHeader);
    }
    // getResourceName turns the numeric id into a name of the form package:id/entry, so the
    // message reports the XML id rather than an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
