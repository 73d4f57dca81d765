/*
 * Ties the fantasy-games layout to typed view references. inflate builds the tree from
 * R.layout.layout_fantasy_games and hands its root to bind, which looks up each required child by
 * id in a fixed order and passes them to the constructor, whose final fields then expose the
 * views. bind stops at the first absent id and throws a NullPointerException naming it, so a
 * returned binding holds only non-null views. The layout's root must be a RelativeLayout, since
 * bind casts it to one.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.brareno.R;
import com.google.android.material.tabs.TabLayout;

public final class LayoutFantasyGamesBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout listContainer;

  @NonNull
  public final RecyclerView baseballList;

  @NonNull
  public final RecyclerView basketballList;

  @NonNull
  public final RecyclerView cricketList;

  @NonNull
  public final RecyclerView footballList;

  @NonNull
  public final RecyclerView kabaddiList;

  @NonNull
  public final AppCompatTextView seeAllText;

  @NonNull
  public final TabLayout tabLayout;

  /**
   * Arguments arrive from bind already null-checked and are stored by reference in final fields,
   * so a binding keeps the same views for its whole life.
   */
  public LayoutFantasyGamesBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout listContainer, @NonNull RecyclerView baseballList,
      @NonNull RecyclerView basketballList, @NonNull RecyclerView cricketList,
      @NonNull RecyclerView footballList, @NonNull RecyclerView kabaddiList,
      @NonNull TabLayout tabLayout, @NonNull AppCompatTextView seeAllText,
      @NonNull AppCompatTextView tvTitleViewstub2) {
    this.rootView = rootView;
    this.listContainer = listContainer;
    this.baseballList = baseballList;
    this.basketballList = basketballList;
    this.cricketList = cricketList;
    this.footballList = footballList;
    this.kabaddiList = kabaddiList;
    this.tabLayout = tabLayout;
    this.seeAllText = seeAllText;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFantasyGamesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false still lets parent supply layout params, but makes inflate return the layout's
    // own root rather than parent, which is what bind needs; attaching is done by hand below.
    View root = inflater.inflate(R.layout.layout_fantasy_games, parent, false);
    // With attachToParent true, parent must be non-null or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFantasyGamesBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // Every failed lookup breaks to the code after this block, where id still holds the id being
    // sought; the label and the later String local can both be called missingId because Java keeps
    // labels and variables apart.
    missingId: {
      id = R.id.rl_rv;
      // The cast runs before the null check, so a view found under this id but of another type
      // throws ClassCastException instead of the missing-view error.
      RelativeLayout listContainer = (RelativeLayout) rootView.findViewById(id);
      if (listContainer == null) {
        break missingId;
      }

      id = R.id.rv_fantasy_games_baseball;
      RecyclerView baseballList = (RecyclerView) rootView.findViewById(id);
      if (baseballList == null) {
        break missingId;
      }

      id = R.id.rv_fantasy_games_basketball;
      RecyclerView basketballList = (RecyclerView) rootView.findViewById(id);
      if (basketballList == null) {
        break missingId;
      }

      id = R.id.rv_fantasy_games_cricket;
      RecyclerView cricketList = (RecyclerView) rootView.findViewById(id);
      if (cricketList == null) {
        break missingId;
      }

      id = R.id.rv_fantasy_games_football;
      RecyclerView footballList = (RecyclerView) rootView.findViewById(id);
      if (footballList == null) {
        break missingId;
      }

      id = R.id.rv_fantasy_games_kabaddi;
      RecyclerView kabaddiList = (RecyclerView) rootView.findViewById(id);
      if (kabaddiList == null) {
        break missingId;
      }

      // Example: if rl_rv and all five lists are found but tab_sports_type is absent, the break
      // leaves id = R.id.tab_sports_type, the message names it, and the later ids are never looked
      // up.
      id = R.id.tab_sports_type;
      TabLayout tabLayout = (TabLayout) rootView.findViewById(id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tv_see_all;
      AppCompatTextView seeAllText = (AppCompatTextView) rootView.findViewById(id);
      if (seeAllText == null) {
        break missingId;
      }

      id = R.id.tv_title_viewstub2;
      AppCompatTextView tvTitleViewstub2 = (AppCompatTextView) rootView.findViewById(id);
      if (tvTitleViewstub2 == null) {
        break missingId;
      }

      return new LayoutFantasyGamesBinding((RelativeLayout) rootView, listContainer, baseballList,
          basketballList, cricketList, footballList, kabaddiList, tabLayout, seeAllText,
          tvTitleViewstub2);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
