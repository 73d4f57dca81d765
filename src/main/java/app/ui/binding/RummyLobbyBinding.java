/*
 * Holds typed references to a lobby screen with a LinearLayout root: balance and title texts, a
 * looping banner pager with its indicator, tabs and a pager, header and wallet areas, two progress
 * bars, a refresh container, two player-count texts, two buttons, two lists, a container and an
 * empty-state view. inflate builds the tree and hands it to bind. bind resolves 24 children in a
 * fixed order and either constructs the binding or throws naming the first absent id. Fields are
 * final; the class only exposes views and sets no state on them.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.asksira.loopingviewpager.LoopingViewPager;
import com.asksira.loopingviewpager.indicator.CustomShapePagerIndicator;
import com.brareno.R;
import com.google.android.material.tabs.TabLayout;

/**
 * Binds rummy_lobby.
 */
public final class RummyLobbyBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView tvBalance;

  @NonNull
  public final LinearLayout bannerLayout;

  /**
   * Typed as the library's LoopingViewPager; its pager indicator is bound as a separate field, and
   * this class does not link the two.
   */
  @NonNull
  public final LoopingViewPager bannerViewPager;

  @NonNull
  public final CustomShapePagerIndicator pagerIndicator;

  @NonNull
  public final TabLayout tabs;

  /**
   * Unlike the ViewPager2 in PredictorPollBinding, this is the older androidx ViewPager. The two
   * classes do not share an API, so code written against one does not carry over.
   */
  @NonNull
  public final ViewPager viewPager;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final LinearLayout addMoneyView;

  @NonNull
  public final TextView headerAction;

  @NonNull
  public final LinearLayout walletView;

  @NonNull
  public final LinearLayout leaderboardView;

  /**
   * This and progressBar are two distinct ProgressBars from ids progress_view and progress_bar.
   * Callers must pick the one that belongs to the part of the screen they update.
   */
  @NonNull
  public final ProgressBar progressView;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  /**
   * twoPlayerTab and sixPlayerTab are plain TextViews, separate from the TabLayout in tabs.
   * Nothing here ties them to it.
   */
  @NonNull
  public final TextView twoPlayerTab;

  @NonNull
  public final TextView sixPlayerTab;

  @NonNull
  public final Button howToPlayButton;

  @NonNull
  public final Button activeTableButton;

  /**
   * lobbyRecyclerView and filterRecyclerView come from different ids and hold no adapter or layout
   * manager from this class. Both must be configured by callers.
   */
  @NonNull
  public final RecyclerView lobbyRecyclerView;

  @NonNull
  public final RecyclerView filterRecyclerView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final FrameLayout lobbyContainer;

  @NonNull
  public final TextView activeTableText;

  @NonNull
  public final LinearLayout noDataView;

  /**
   * Stores the root and 24 resolved views without any lookup or check. Code that bypasses bind
   * must supply them all, in parameter order.
   */
  public RummyLobbyBinding(@NonNull LinearLayout rootView, @NonNull TextView tvBalance,
      @NonNull LinearLayout bannerLayout, @NonNull LoopingViewPager bannerViewPager,
      @NonNull CustomShapePagerIndicator pagerIndicator, @NonNull TabLayout tabs,
      @NonNull ViewPager viewPager, @NonNull ImageView ivBack, @NonNull TextView tvTitle,
      @NonNull LinearLayout addMoneyView, @NonNull TextView headerAction,
      @NonNull LinearLayout walletView, @NonNull LinearLayout leaderboardView,
      @NonNull ProgressBar progressView, @NonNull SwipeRefreshLayout swipeRefreshLayout,
      @NonNull TextView twoPlayerTab, @NonNull TextView sixPlayerTab,
      @NonNull Button howToPlayButton, @NonNull Button activeTableButton,
      @NonNull RecyclerView lobbyRecyclerView, @NonNull RecyclerView filterRecyclerView,
      @NonNull ProgressBar progressBar, @NonNull FrameLayout lobbyContainer,
      @NonNull TextView activeTableText, @NonNull LinearLayout noDataView) {
    this.rootView = rootView;
    this.tvBalance = tvBalance;
    this.bannerLayout = bannerLayout;
    this.bannerViewPager = bannerViewPager;
    this.pagerIndicator = pagerIndicator;
    this.tabs = tabs;
    this.viewPager = viewPager;
    this.ivBack = ivBack;
    this.tvTitle = tvTitle;
    this.addMoneyView = addMoneyView;
    this.headerAction = headerAction;
    this.walletView = walletView;
    this.leaderboardView = leaderboardView;
    this.progressView = progressView;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.twoPlayerTab = twoPlayerTab;
    this.sixPlayerTab = sixPlayerTab;
    this.howToPlayButton = howToPlayButton;
    this.activeTableButton = activeTableButton;
    this.lobbyRecyclerView = lobbyRecyclerView;
    this.filterRecyclerView = filterRecyclerView;
    this.progressBar = progressBar;
    this.lobbyContainer = lobbyContainer;
    this.activeTableText = activeTableText;
    this.noDataView = noDataView;
  }

  @NonNull
  public LinearLayout getRoot() {
    // Returns the LinearLayout given to bind, the top of the inflated tree.
    return rootView;
  }

  @NonNull
  public static RummyLobbyBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout_ attributes are not turned into layout params until it
    // is added to a ViewGroup.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RummyLobbyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False keeps the returned view the layout root that bind casts. Attaching happens in the next
    // step only on request, and then parent must be non-null.
    View root = inflater.inflate(R.layout.rummy_lobby, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RummyLobbyBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.tv_balance;
      // The generic lookup takes its type from the variable. A view of another class under
      // tv_balance throws ClassCastException here instead of reaching the null check.
      TextView tvBalance = rootView.findViewById(id);
      if (tvBalance == null) {
        break missingId;
      }

      id = R.id.banner_layout;
      LinearLayout bannerLayout = rootView.findViewById(id);
      if (bannerLayout == null) {
        break missingId;
      }

      id = R.id.banner_view_pager;
      LoopingViewPager bannerViewPager = rootView.findViewById(id);
      if (bannerViewPager == null) {
        break missingId;
      }

      id = R.id.pager_indicator;
      CustomShapePagerIndicator pagerIndicator = rootView.findViewById(id);
      if (pagerIndicator == null) {
        break missingId;
      }

      // The ids tabs and view_pager share names with ids in the poll layout. Lookup is limited to
      // this root's subtree, so only views inside this lobby tree are found.
      id = R.id.tabs;
      TabLayout tabs = rootView.findViewById(id);
      if (tabs == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.add_money_view;
      LinearLayout addMoneyView = rootView.findViewById(id);
      if (addMoneyView == null) {
        break missingId;
      }

      id = R.id.header_action;
      TextView headerAction = rootView.findViewById(id);
      if (headerAction == null) {
        break missingId;
      }

      id = R.id.wallet_view;
      LinearLayout walletView = rootView.findViewById(id);
      if (walletView == null) {
        break missingId;
      }

      id = R.id.leaderboard_view;
      LinearLayout leaderboardView = rootView.findViewById(id);
      if (leaderboardView == null) {
        break missingId;
      }

      id = R.id.progress_view;
      ProgressBar progressView = rootView.findViewById(id);
      if (progressView == null) {
        break missingId;
      }

      // Checked after progress_view. If both progress_view and swipe_refresh_layout are absent,
      // the message names progress_view.
      id = R.id.swipe_refresh_layout;
      SwipeRefreshLayout swipeRefreshLayout = rootView.findViewById(id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.two_player_tab;
      TextView twoPlayerTab = rootView.findViewById(id);
      if (twoPlayerTab == null) {
        break missingId;
      }

      id = R.id.six_player_tab;
      TextView sixPlayerTab = rootView.findViewById(id);
      if (sixPlayerTab == null) {
        break missingId;
      }

      id = R.id.how_to_play_button;
      Button howToPlayButton = rootView.findViewById(id);
      if (howToPlayButton == null) {
        break missingId;
      }

      id = R.id.active_table_button;
      Button activeTableButton = rootView.findViewById(id);
      if (activeTableButton == null) {
        break missingId;
      }

      id = R.id.lobby_recycler_view;
      RecyclerView lobbyRecyclerView = rootView.findViewById(id);
      if (lobbyRecyclerView == null) {
        break missingId;
      }

      id = R.id.filter_recycler_view;
      RecyclerView filterRecyclerView = rootView.findViewById(id);
      if (filterRecyclerView == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.lobby_container;
      FrameLayout lobbyContainer = rootView.findViewById(id);
      if (lobbyContainer == null) {
        break missingId;
      }

      id = R.id.active_table_text;
      TextView activeTableText = rootView.findViewById(id);
      if (activeTableText == null) {
        break missingId;
      }

      id = R.id.no_data_view;
      LinearLayout noDataView = rootView.findViewById(id);
      if (noDataView == null) {
        break missingId;
      }

      // Arguments are positional, and several share TextView, LinearLayout, ProgressBar or
      // RecyclerView types. Swapping two of the same type still compiles but binds the wrong
      // views.
      return new RummyLobbyBinding((LinearLayout) rootView, tvBalance, bannerLayout,
          bannerViewPager, pagerIndicator, tabs, viewPager, ivBack, tvTitle, addMoneyView,
          headerAction, walletView, leaderboardView, progressView, swipeRefreshLayout, twoPlayerTab,
          sixPlayerTab, howToPlayButton, activeTableButton, lobbyRecyclerView, filterRecyclerView,
          progressBar, lobbyContainer, activeTableText, noDataView);
    }
    // Only reached by a break, so id is the first absent one. getResourceName renders it as
    // package:type/entry for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
