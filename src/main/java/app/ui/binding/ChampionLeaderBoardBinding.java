/*
 * Holds direct references to the views of the champion_leader_board layout, so callers reach them
 * without repeated lookups. Either inflate overload loads that layout and hands its root to bind.
 * bind looks up each required child by id in a fixed order and builds the holder only when all
 * seven are found; otherwise it throws, naming the first absent id. Every reference is final and
 * is set once in the constructor.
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
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.brareno.R;
import com.google.android.material.tabs.TabLayout;

/**
 * Binds champion_leader_board.
 */
public final class ChampionLeaderBoardBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TabLayout tabs;

  @NonNull
  public final ViewPager2 viewPager;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final ImageView ivInfo;

  @NonNull
  public final TextView initViews;

  /**
   * Stores the given views as they are and does no lookup or null check of its own, so callers
   * other than bind must supply the matching views themselves.
   */
  public ChampionLeaderBoardBinding(@NonNull LinearLayout rootView, @NonNull TabLayout tabs,
      @NonNull ViewPager2 viewPager, @NonNull SwipeRefreshLayout swipeRefreshLayout,
      @NonNull ImageView ivBack, @NonNull TextView tvTitle, @NonNull ImageView ivInfo,
      @NonNull TextView initViews) {
    this.rootView = rootView;
    this.tabs = tabs;
    this.viewPager = viewPager;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.ivBack = ivBack;
    this.tvTitle = tvTitle;
    this.ivInfo = ivInfo;
    this.initViews = initViews;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChampionLeaderBoardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChampionLeaderBoardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent without attaching lets the root get layout params from parent; attaching, if
    // asked, is done by addView below. With attachToParent true, parent must not be null, since
    // addView is called on it.
    View root = inflater.inflate(R.layout.champion_leader_board, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChampionLeaderBoardBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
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

      id = R.id.swipe_refresh_layout;
      SwipeRefreshLayout swipeRefreshLayout = rootView.findViewById(id);
      if (swipeRefreshLayout == null) {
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

      id = R.id.iv_info;
      ImageView ivInfo = rootView.findViewById(id);
      if (ivInfo == null) {
        break missingId;
      }

      id = R.id.init_views;
      TextView initViews = rootView.findViewById(id);
      if (initViews == null) {
        break missingId;
      }

      // The cast requires the bound root to be a LinearLayout; any other type throws
      // ClassCastException after all seven lookups succeed.
      return new ChampionLeaderBoardBinding((LinearLayout) rootView, tabs, viewPager,
          swipeRefreshLayout, ivBack, tvTitle, ivInfo, initViews);
    }
    // getResourceName gives the full package:type/entry name. For example, a layout lacking
    // view_pager leaves id at R.id.view_pager when the break fires, so the message ends in
    // id/view_pager.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
