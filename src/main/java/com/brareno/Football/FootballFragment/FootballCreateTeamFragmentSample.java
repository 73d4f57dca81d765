/*
 * Lets the user pick a football fantasy team from four position lists (keepers, strikers,
 * midfielders, defenders), shown in a tabbed ViewPager. Each position has three lists that hold
 * the same player objects. The all* list is a master copy taken from the activity. The displayed
 * list is refilled or reordered by the team, lineup and sort controls. The bench* list is a
 * scratch copy that the rule methods rebuild by index before they change flags. Selection state
 * lives on the players themselves (isSelected, isPlayerSelectable), so a flag set through any list
 * shows in all of them. updateTeamRules derives credits and team counts from the activity's
 * selectedPlayers, and most of its steps only turn flags off, so resetPlayerSelection clears them
 * first. initViews must run before initVariables, because initVariables writes to views that
 * initViews looks up.
 */
package com.brareno.Football.FootballFragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.viewpager.widget.ViewPager;

import com.brareno.bean.ResponseBeanModel.MatchPlayers;
import com.brareno.Football.FootballActivities.FootballCreateTeamActivity;
import com.brareno.Fragments.BaseFragment;
import com.brareno.R;
import com.google.android.material.tabs.TabLayout;

import com.brareno.Activities.BrareNoApplication;
import app.dialog.DialogHelper;
import app.football.adapters.FootballPositionPagerAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

/**
 * THIS CLASS IS USED TO CREATE TEAM FRAGMENT FOR FOOTBALL
 */

public class FootballCreateTeamFragmentSample extends BaseFragment implements TabLayout.OnTabSelectedListener {


    /**
     * The first tap on the points header sorts descending and sets this to false; the next tap
     * sorts ascending and sets it back. The credit flag below works the same way and is
     * independent of this one. Filters never reset either flag.
     */
    public boolean pointsSortAscending = true;
    public boolean creditSortAscending = true;

    /**
     * These are the filter chips for team A, team B, all players and playing players. Each filter
     * that runs marks exactly one chip selected, and a chip that is already selected makes a
     * repeat tap skip its refill.
     */
    public TextView teamAView, teamBView, allView, inView;
    public TextView pointFilterView, creditFilterView;


    /**
     * mode is copied from the activity's from field; "EDIT" or "CLONE" makes initVariables prefill
     * the selection, and any other value starts empty.
     */
    public String mode;
    /**
     * gameType is copied from the activity's fantasy_type. "1" needs 11 players for the next
     * button, and any other value needs 5; it also picks the hint texts, the starting tab and the
     * points field used for sorting.
     */
    public String gameType;

    /**
     * These hold the players already picked for each position. Their sizes drive the formation
     * branches in updateTeamRules and the count labels in refreshPositionCount.
     */
    public ArrayList<MatchPlayers> selectedGoalkeepers, selectedForwards;
    public ArrayList<MatchPlayers> selectedMidfielders;
    public ArrayList<MatchPlayers> selectedDefenders;

    //for keeper,defender,mid fielder and striker and bench view to redraw after changing
    public ArrayList<MatchPlayers> keepers;
    /**
     * Together with keepers, these are the displayed lists. Filters clear and refill them from the
     * all* lists, and sorting reorders them in place before the pager is refreshed.
     */
    public ArrayList<MatchPlayers> strikers;
    public ArrayList<MatchPlayers> midfielders;
    public ArrayList<MatchPlayers> defenders;

    //All list will be in this for pagers so we can select from all list
    public ArrayList<MatchPlayers> allKeepers;
    /**
     * The all* lists are filled once in initVariables and never changed afterwards in this class.
     * Every filter rebuilds the displayed lists from them, and resetTeamSelection clears flags
     * through them so that players hidden by a filter are reset too.
     */
    public ArrayList<MatchPlayers> allStrikers;
    public ArrayList<MatchPlayers> allMidfielders;
    public ArrayList<MatchPlayers> allDefenders;

    public ImageView keeperIcon, defenderIcon, midfielderIcon, forwardIcon;
    public TextView goalkeeperCountText, defenderCountText, midfielderCountText, forwardCountText;
    public TextView fantasyTypeView;

    /**
     * These are set by setTeamNamesAndHints for the current gameType and shown in infoView when a
     * tab is selected. They stay null for a gameType other than "1", "2" or "3".
     */
    public String keeperHint, defenderHint, midfielderHint, forwardHint;
    //variables for storing bench players
    public ArrayList<MatchPlayers> benchKeepers;
    /**
     * The bench lists have two roles. In the rule methods each is a fresh copy of its displayed
     * list, so index i names the same player in both. In filterPlayingPlayers they briefly hold
     * the players not marked as playing.
     */
    public ArrayList<MatchPlayers> benchStrikers;
    public ArrayList<MatchPlayers> benchMidfielders;
    public ArrayList<MatchPlayers> benchDefenders;

    public TextView infoView;
    public FootballCreateTeamActivity teamActivity;
    /**
     * These are recomputed from scratch on each updateTeamRules call. The team counts split
     * selectedPlayers by team_short_name against the activity's team_a_name. totalCredits is the
     * sum of their parsed player_credits.
     */
    public int teamACount, teamBCount;
    public float totalCredits;
    public ViewPager pager;
    public TabLayout tabLayout;
    public FootballPositionPagerAdapter pagerAdapter;

    /**
     * Returns the gameType field of the given instance as last stored by initVariables or
     * initViews; a null argument throws NullPointerException.
     */
    public static String getGameType(FootballCreateTeamFragmentSample footballCreateTeamFragmentSample) {
        return footballCreateTeamFragmentSample.gameType;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.football_fragment_create_team_new_sample, container, false);
    }

    /**
     * Sets one position's count label from the size of the passed list, then passes
     * selectedPlayers to the activity's updateTeamCounts and sets the next button. The position is
     * matched case-insensitively; an unknown position changes no label but still updates the
     * button.
     */
    public void updatePositionCount(String position, ArrayList<MatchPlayers> playersList) {
        ((FootballCreateTeamActivity) mActivity).updateTeamCounts(teamActivity.selectedPlayers);
        if (position.equalsIgnoreCase("midfielder"))
            midfielderCountText.setText("(" + playersList.size() + ")");
        else if (position.equalsIgnoreCase("defender"))
            defenderCountText.setText("(" + playersList.size() + ")");
        else if (position.equalsIgnoreCase("goalkeeper"))
            goalkeeperCountText.setText("(" + playersList.size() + ")");
        else if (position.equalsIgnoreCase("forward"))
            forwardCountText.setText("(" + playersList.size() + ")");

        // The button follows only the total count. With gameType "1", 11 players selects it and 10
        // or 12 clears it. With any other type, exactly 5 selects it.
        if (gameType.equals("1")) {
            if (teamActivity.selectedPlayers.size() == 11)
                ((FootballCreateTeamActivity) mActivity).btnNext.setSelected(true);
            else
                ((FootballCreateTeamActivity) mActivity).btnNext.setSelected(false);
        } else {
            if (teamActivity.selectedPlayers.size() == 5)
                ((FootballCreateTeamActivity) mActivity).btnNext.setSelected(true);
            else
                ((FootballCreateTeamActivity) mActivity).btnNext.setSelected(false);
        }
    }

    /**
     * Opens the starting tab for the game type and shows its hint, so setTeamNamesAndHints must
     * have run first. Tab indices follow initViews: 0 keeper, 1 striker, 2 midfielder, 3 defender.
     * An unmatched gameType leaves both the tab and the hint unchanged.
     */
    public final void selectTypeTab() {
        if (gameType.equals("2")) {
            tabLayout.getTabAt(1).select();
            infoView.setText(forwardHint);
        } else if (gameType.equals("1")) {
            tabLayout.getTabAt(0).select();
            infoView.setText(keeperHint);
        } else if (gameType.equals("3")) {
            tabLayout.getTabAt(3).select();
            infoView.setText(defenderHint);
        }
    }

    /**
     * Makes every unselected defender selectable again and refreshes the defender page; selected
     * defenders keep their flag. It undoes applySelectionToDefenders, and updateTeamRules uses it
     * to reopen one position after locking the others.
     */
    public final void resetDefenderSelection() {
        benchDefenders.clear();
        // The copy makes index i in benchDefenders and defenders refer to the same player, so the
        // loop can read one list and write the other.
        benchDefenders.addAll(defenders);
        for (int i = 0; i < benchDefenders.size(); i++) {
            if (!benchDefenders.get(i).isSelected) {
                defenders.get(i).isPlayerSelectable = true;
            }
        }
        pagerAdapter.refreshDefenders();
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Maps tab positions to hints as set up in initViews: 0 keeper, 3 defender, 2 midfielder,
        // and any other position (tab 1) forward.
        if (tab.getPosition() == 0) {
            infoView.setText(keeperHint);
        } else if (tab.getPosition() == 3) {
            infoView.setText(defenderHint);
        } else if (tab.getPosition() == 2) {
            infoView.setText(midfielderHint);
        } else {
            infoView.setText(forwardHint);
        }
    }

    /**
     * Only a newly selected tab changes the hint; leaving or reselecting a tab does nothing.
     */
    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }


    /**
     * Keeper version of resetDefenderSelection: unselected keepers become selectable again,
     * selected ones keep their flag, and then the keeper page is refreshed.
     */
    public final void resetKeeperSelection() {
        benchKeepers.clear();
        benchKeepers.addAll(keepers);
        for (int i = 0; i < benchKeepers.size(); i++) {
            if (!benchKeepers.get(i).isSelected) {
                this.keepers.get(i).isPlayerSelectable = true;
            }
        }
        pagerAdapter.refreshGoalKeepers();
    }

    /**
     * Midfielder version of resetDefenderSelection: unselected midfielders are reopened, and then
     * only the midfielder page is refreshed.
     */
    public final void resetMidfielderSelection() {
        benchMidfielders.clear();
        benchMidfielders.addAll(midfielders);
        for (int i = 0; i < benchMidfielders.size(); i++) {
            if (!benchMidfielders.get(i).isSelected) {
                this.midfielders.get(i).isPlayerSelectable = true;
            }
        }
        pagerAdapter.refreshMidFielders();
    }

    /**
     * Makes every displayed player selectable again in all four positions, selected or not, and
     * refreshes no page. Players that a filter left out of the displayed lists keep whatever flag
     * they had.
     */
    public final void resetPlayerPools() {
        benchKeepers.clear();
        benchStrikers.clear();
        benchMidfielders.clear();
        benchDefenders.clear();

        benchKeepers.addAll(keepers);
        benchStrikers.addAll(strikers);
        benchMidfielders.addAll(midfielders);
        benchDefenders.addAll(defenders);

        // Each loop runs up to the bench size, which equals the displayed size just copied, so
        // every get(i) is in range.
        for (int i = 0; i < benchKeepers.size(); i++) {
            keepers.get(i).isPlayerSelectable = true;
        }

        for (int i = 0; i < benchMidfielders.size(); i++) {
            midfielders.get(i).isPlayerSelectable = true;
        }

        for (int i = 0; i < benchStrikers.size(); i++) {
            strikers.get(i).isPlayerSelectable = true;
        }

        for (int i = 0; i < benchDefenders.size(); i++) {
            defenders.get(i).isPlayerSelectable = true;
        }
    }

    /**
     * This function is used to make all the keepers,forwards,defenders,midfielders playable
     * and then apply the team rules again
     */
    public void resetPlayerSelection() {
        // The pools are reset first so the rules start from all-selectable. Most steps in
        // updateTeamRules only switch flags off, so without the reset, locks from an earlier pass
        // would remain.
        resetPlayerPools();
        updateTeamRules();
    }

    /**
     * Striker version of resetDefenderSelection: unselected strikers are reopened, and then the
     * striker page is refreshed.
     */
    public final void resetStrikerSelection() {
        benchStrikers.clear();
        benchStrikers.addAll(strikers);
        for (int i = 0; i < benchStrikers.size(); i++) {
            if (!benchStrikers.get(i).isSelected) {
                this.strikers.get(i).isPlayerSelectable = true;
            }
        }
        pagerAdapter.refreshStrikers();
    }

    /**
     * Lineup filter; it runs only when the playing chip is not already selected. Each displayed
     * list is rebuilt with the players whose is_playing is "1" first, then all others, each group
     * in master order. Example: allKeepers [A "0", B "1", C null] gives keepers [B, A, C]. A null
     * is_playing counts as not playing.
     */
    public void filterPlayingPlayers() {
        if (!inView.isSelected()) {
            this.defenders.clear();
            this.keepers.clear();
            this.strikers.clear();
            this.midfielders.clear();

            // The bench lists are emptied here so they can collect this position's non-playing
            // players in the loops below.
            benchDefenders.clear();
            benchKeepers.clear();
            benchStrikers.clear();
            benchMidfielders.clear();

            for (int i = 0; i < allMidfielders.size(); i++) {
                if (allMidfielders.get(i).is_playing != null && allMidfielders.get(i).is_playing.equals("1")) {
                    this.midfielders.add(allMidfielders.get(i));
                } else
                    benchMidfielders.add(allMidfielders.get(i));

            }

            for (int i = 0; i < allDefenders.size(); i++) {
                if (allDefenders.get(i).is_playing != null && allDefenders.get(i).is_playing.equals("1")) {
                    this.defenders.add(allDefenders.get(i));
                } else
                    benchDefenders.add(allDefenders.get(i));
            }

            for (int i = 0; i < allKeepers.size(); i++) {
                if (allKeepers.get(i).is_playing != null && allKeepers.get(i).is_playing.equals("1")) {
                    this.keepers.add(allKeepers.get(i));
                } else
                    benchKeepers.add(allKeepers.get(i));
            }

            for (int i = 0; i < allStrikers.size(); i++) {
                if (allStrikers.get(i).is_playing != null && allStrikers.get(i).is_playing.equals("1")) {
                    this.strikers.add(allStrikers.get(i));
                } else
                    benchStrikers.add(allStrikers.get(i));
            }

            // The non-playing players are appended, so no player is dropped and each list is only
            // reordered.
            this.keepers.addAll(benchKeepers);
            this.strikers.addAll(benchStrikers);
            this.midfielders.addAll(benchMidfielders);
            this.defenders.addAll(benchDefenders);

            notifyPagesChanged();

            // Any earlier sort order is replaced, so both sort icons go back to neutral. The sort
            // direction flags keep their values, so the next tap continues from the last
            // direction.
            allView.setSelected(false);
            teamAView.setSelected(false);
            teamBView.setSelected(false);
            inView.setSelected(true);

            pointFilterView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.icon_sort, 0);
            creditFilterView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.icon_sort, 0);
        }
    }

    @Override
    public void initVariables() {
        // The activity is cast once here; later code also casts mActivity again to reach the same
        // object.
        this.teamActivity = ((FootballCreateTeamActivity) mActivity);
        benchKeepers = new ArrayList<>();
        benchStrikers = new ArrayList<>();
        benchMidfielders = new ArrayList<>();
        benchDefenders = new ArrayList<>();
        keepers = new ArrayList<>();
        strikers = new ArrayList<>();
        midfielders = new ArrayList<>();
        defenders = new ArrayList<>();
        allKeepers = new ArrayList<>();
        allStrikers = new ArrayList<>();
        allMidfielders = new ArrayList<>();
        allDefenders = new ArrayList<>();

        // gameType is read from the activity before the rule and sort code uses it. initViews
        // reads the same field.
        gameType = ((FootballCreateTeamActivity) mActivity).fantasy_type;

        // The displayed lists start as copies of the activity's position lists, and the all* lists
        // copy those. All three share the same player objects, so a flag change is seen through
        // every list.
        this.keepers.addAll(((FootballCreateTeamActivity) mActivity).goalkeeperList);
        this.strikers.addAll(((FootballCreateTeamActivity) mActivity).forwardList);
        this.midfielders.addAll(((FootballCreateTeamActivity) mActivity).midfielderList);
        this.defenders.addAll(((FootballCreateTeamActivity) mActivity).defenderList);

        this.allKeepers.addAll(this.keepers);
        this.allDefenders.addAll(this.defenders);
        this.allMidfielders.addAll(this.midfielders);
        this.allStrikers.addAll(this.strikers);

        // Requires initViews to have looked up fantasyTypeView. Its clicks reach onClick, which
        // offers the reset dialog.
        fantasyTypeView.setOnClickListener(this);

        // A fresh selectedPlayers list is placed on the activity, replacing any list it held. The
        // activity and this fragment then share this one list.
        teamActivity.selectedPlayers = new ArrayList<>();
        selectedDefenders = new ArrayList<>();
        selectedMidfielders = new ArrayList<>();
        selectedGoalkeepers = new ArrayList<>();
        selectedForwards = new ArrayList<>();

        mode = ((FootballCreateTeamActivity) mActivity).from;
        // In EDIT or CLONE mode, the activity's d_list, m_list, s_list and g_list are copied into
        // selectedDefenders, selectedMidfielders, selectedGoalkeepers and selectedForwards, and
        // each is also added to selectedPlayers. Each count label is refreshed after its list is
        // filled. A null mode throws here.
        if (mode.equals("EDIT") || mode.equals("CLONE")) {
            teamActivity.selectedPlayers.clear();
            selectedDefenders.addAll(((FootballCreateTeamActivity) mActivity).d_list);
            teamActivity.selectedPlayers.addAll(selectedDefenders);
            refreshPositionCount("defender");

            selectedMidfielders.addAll(((FootballCreateTeamActivity) mActivity).m_list);
            teamActivity.selectedPlayers.addAll(selectedMidfielders);
            refreshPositionCount("midfielder");

            selectedGoalkeepers.addAll(((FootballCreateTeamActivity) mActivity).s_list);
            teamActivity.selectedPlayers.addAll(selectedGoalkeepers);
            refreshPositionCount("goalkeeper");

            selectedForwards.addAll(((FootballCreateTeamActivity) mActivity).g_list);
            teamActivity.selectedPlayers.addAll(selectedForwards);
            refreshPositionCount("forward");
            // Leaves only players whose isSelected is already set as selectable in every displayed
            // list. It does not set isSelected, so that flag must already be on the prefilled
            // players.
            applySelectionState();
        }
        // The All chip starts selected because the displayed lists hold every player. The hints
        // must be set before selectTypeTab shows one.
        allView.setSelected(true);
        setTeamNamesAndHints();
        selectTypeTab();
        // When the activity's lineUp is "1", the playing chip is shown and the lineup order is
        // applied at once; a null or any other value hides the chip.
        if (((FootballCreateTeamActivity) mActivity).lineUp != null && ((FootballCreateTeamActivity) mActivity).lineUp.equals("1")) {
            inView.setVisibility(View.VISIBLE);
            filterPlayingPlayers();
        } else
            inView.setVisibility(View.GONE);
    }

    @Override
    public void initViews() {
        View rootView = getView();
        // gameType is read here as well, so it is set whichever of initViews and initVariables
        // runs first.
        gameType = ((FootballCreateTeamActivity) mActivity).fantasy_type;
        pager = (ViewPager) rootView.findViewById(R.id.container_new);
        // A limit of 4 keeps four pages on each side alive, so all four position pages stay
        // created while the user swipes.
        pager.setOffscreenPageLimit(4);
        pagerAdapter = new FootballPositionPagerAdapter(getChildFragmentManager());
        pager.setAdapter(pagerAdapter);

        tabLayout = rootView.findViewById(R.id.tl_player_type);

        // setupWithViewPager creates the tabs from the adapter, so the custom tab views below can
        // only be set after this call. getTabAt returns null for an index past the last page.
        tabLayout.setupWithViewPager(pager);
        tabLayout.addOnTabSelectedListener(this);

        fantasyTypeView = rootView.findViewById(R.id.tv_fantasy_type);
        // Tab order is 0 keeper, 1 striker, 2 midfielder, 3 defender. onTabSelected and
        // selectTypeTab rely on these indices.
        tabLayout.getTabAt(0).setCustomView(R.layout.tb_item_player_keeper_football);
        tabLayout.getTabAt(3).setCustomView(R.layout.tb_item_player_defender_football);
        tabLayout.getTabAt(2).setCustomView(R.layout.tb_item_player_mid_fielder_football);
        tabLayout.getTabAt(1).setCustomView(R.layout.tb_item_player_striker_football);

        teamAView = rootView.findViewById(R.id.tv_team_a);
        teamBView = rootView.findViewById(R.id.tv_team_b);
        allView = rootView.findViewById(R.id.tv_all);
        inView = rootView.findViewById(R.id.tv_in);

        // The fragment is the click listener for the chips and, below, the sort headers; onClick
        // dispatches by view id.
        teamAView.setOnClickListener(this);
        teamBView.setOnClickListener(this);
        allView.setOnClickListener(this);
        inView.setOnClickListener(this);

        keeperIcon = rootView.findViewById(R.id.iv_gk);
        defenderIcon = rootView.findViewById(R.id.iv_def);
        midfielderIcon = rootView.findViewById(R.id.iv_mid);
        forwardIcon = rootView.findViewById(R.id.iv_st);
        infoView = rootView.findViewById(R.id.tv_info);

        goalkeeperCountText = rootView.findViewById(R.id.tv_gk_count);
        defenderCountText = rootView.findViewById(R.id.tv_def_count);
        midfielderCountText = rootView.findViewById(R.id.tv_mid_count);
        forwardCountText = rootView.findViewById(R.id.tv_st_count);

        TextView goalKeeprText = rootView.findViewById(R.id.tv_gk);
        TextView defenderText = rootView.findViewById(R.id.tv_def);
        TextView midFielderText = rootView.findViewById(R.id.tv_mid);
        TextView storkerText = rootView.findViewById(R.id.tv_st);
        // These are the point and credit sort headers; each tap re-sorts all four displayed lists
        // and swaps its own arrow icon.
        pointFilterView = rootView.findViewById(R.id.tv_keeper_point_filter);
        pointFilterView.setOnClickListener(this);

        creditFilterView = rootView.findViewById(R.id.tv_keeper_credit_filter);
        creditFilterView.setOnClickListener(this);
    }

    /**
     * Marks every defender that is not selected as not selectable,
     * selected defenders keep their current state
     */
    public final void applySelectionToDefenders() {
        // The copy is rebuilt from the current displayed list, which may have been refiltered or
        // re-sorted since the last pass, so that index i lines up with defenders.
        benchDefenders.clear();
        benchDefenders.addAll(defenders);
        for (int i = 0; i < benchDefenders.size(); i++) {
            if (benchDefenders.get(i).isSelected) {
                if (defenders.get(i).isPlayerSelectable) {
                    defenders.get(i).isPlayerSelectable = true;
                }
            } else {
                defenders.get(i).isPlayerSelectable = false;
            }
        }
        pagerAdapter.refreshDefenders();
    }

    /**
     * Keeper version of applySelectionToDefenders: unselected keepers become unselectable,
     * selected ones keep their flag, and the keeper page is refreshed. updateTeamRules calls it
     * once one goalkeeper is picked, among other cases.
     */
    public final void applySelectionToKeepers() {
        benchKeepers.clear();
        benchKeepers.addAll(keepers);
        for (int i = 0; i < benchKeepers.size(); i++) {
            if (benchKeepers.get(i).isSelected) {
                if (this.keepers.get(i).isPlayerSelectable) {
                    this.keepers.get(i).isPlayerSelectable = true;
                }
            } else {
                this.keepers.get(i).isPlayerSelectable = false;
            }
        }
        pagerAdapter.refreshGoalKeepers();
    }

    /**
     * Midfielder version of applySelectionToDefenders: it locks every unselected midfielder and
     * refreshes the midfielder page.
     */
    public final void applySelectionToMidfielders() {
        benchMidfielders.clear();
        benchMidfielders.addAll(midfielders);
        for (int i = 0; i < benchMidfielders.size(); i++) {
            if (benchMidfielders.get(i).isSelected) {
                if (this.midfielders.get(i).isPlayerSelectable) {
                    this.midfielders.get(i).isPlayerSelectable = true;
                }
            } else {
                this.midfielders.get(i).isPlayerSelectable = false;
            }
        }
        pagerAdapter.refreshMidFielders();
    }

    // only selected players stay selectable in every position list
    public final void applySelectionState() {
        // Unlike the per-position apply methods, this sets selected players selectable outright
        // and refreshes no page; updateTeamRules calls notifyPagesChanged right after it.
        benchKeepers.clear();
        benchStrikers.clear();
        benchMidfielders.clear();
        benchDefenders.clear();
        benchKeepers.addAll(keepers);
        benchStrikers.addAll(strikers);
        benchMidfielders.addAll(midfielders);
        benchDefenders.addAll(defenders);
        for (int i = 0; i < benchKeepers.size(); i++) {
            if (benchKeepers.get(i).isSelected) {
                this.keepers.get(i).isPlayerSelectable = true;
            } else {
                this.keepers.get(i).isPlayerSelectable = false;
            }
        }

        for (int i = 0; i < benchMidfielders.size(); i++) {
            if (benchMidfielders.get(i).isSelected) {
                this.midfielders.get(i).isPlayerSelectable = true;
            } else {
                this.midfielders.get(i).isPlayerSelectable = false;
            }
        }

        for (int i = 0; i < benchStrikers.size(); i++) {
            if (benchStrikers.get(i).isSelected) {
                this.strikers.get(i).isPlayerSelectable = true;
            } else {
                this.strikers.get(i).isPlayerSelectable = false;
            }
        }

        for (int i = 0; i < benchDefenders.size(); i++) {
            if (benchDefenders.get(i).isSelected) {
                this.defenders.get(i).isPlayerSelectable = true;
            } else {
                this.defenders.get(i).isPlayerSelectable = false;
            }
        }
    }

    /**
     * Update team rules
     * - credit left
     * - team counts
     * - team balance for 7:4
     * - team completion to hidden unselected players in list
     */
    public void updateTeamRules() {
        // The counters are zeroed so that each call recounts the whole selection instead of
        // adjusting the last result.
        teamACount = 0;
        teamBCount = 0;
        totalCredits = 0;

        for (int i = 0; i < teamActivity.selectedPlayers.size(); i++) {
            // Credits are parsed from text on every call; a non-numeric player_credits throws
            // NumberFormatException. Example: picks costing "9.5", "8" and "10" give a
            // totalCredits of 27.5, which leaves a limit of 72.5.
            totalCredits = totalCredits + Float.parseFloat(teamActivity.selectedPlayers.get(i).player_credits);

            // The team is matched on an exact team_short_name against team_a_name; any other
            // value, including one that differs only in case, counts toward team B.
            if (teamActivity.selectedPlayers.get(i).team_short_name.equals(((FootballCreateTeamActivity) mActivity).team_a_name))
                teamACount++;
            else
                teamBCount++;
        }

        // With 11 players, every unselected player in every position is locked and all pages are
        // redrawn.
        if (teamActivity.selectedPlayers.size() == 11) {
            applySelectionState();
            notifyPagesChanged();
        } else {
            // Below 11 players, the first matching branch locks positions based on the picked
            // counts. Example: 5 defenders and 2 forwards lock defenders and strikers. 5 defenders
            // and 4 midfielders, with forwards other than 2, lock defenders, midfielders and
            // strikers. With 5 defenders the midfielder and forward branches are not checked.
            if (selectedDefenders.size() == 5) {
                applySelectionToDefenders();
                if (selectedForwards.size() == 2) {
                    applySelectionToStrikers();
                } else if (selectedMidfielders.size() == 4) {
                    applySelectionToMidfielders();
                    applySelectionToStrikers();
                }
            } else if (selectedMidfielders.size() == 5) {
                applySelectionToMidfielders();
                if (selectedForwards.size() == 2) {
                    applySelectionToKeepers();
                    applySelectionToStrikers();
                } else if (selectedDefenders.size() == 4) {
                    applySelectionToDefenders();
                    applySelectionToStrikers();
                }
            } else if (selectedForwards.size() == 3) {
                applySelectionToStrikers();
                if (selectedDefenders.size() == 4) {
                    applySelectionToDefenders();
                } else if (selectedMidfielders.size() == 4) {
                    applySelectionToMidfielders();
                }
            }

            // One picked keeper locks the other keepers, whatever the formation branch above did.
            if (selectedGoalkeepers.size() == 1) {
                applySelectionToKeepers();
            }

            // With 10 players, one position is reopened after the others are locked, so the last
            // pick can come only from it. The cases are checked in order: no keeper, no forward, 2
            // midfielders, 2 defenders, and only the first match runs. Example: 10 players with 0
            // keepers reopens keepers and locks defenders, midfielders and strikers.
            if (teamActivity.selectedPlayers.size() == 10 && selectedGoalkeepers.size() == 0) {
                resetKeeperSelection();
                applySelectionToDefenders();
                applySelectionToMidfielders();
                applySelectionToStrikers();
            } else if (teamActivity.selectedPlayers.size() == 10 && selectedForwards.size() == 0) {
                applySelectionToDefenders();
                resetStrikerSelection();
                applySelectionToMidfielders();
                applySelectionToKeepers();
            } else if (teamActivity.selectedPlayers.size() == 10 && selectedMidfielders.size() == 2) {
                applySelectionToDefenders();
                applySelectionToKeepers();
                applySelectionToStrikers();
                resetMidfielderSelection();
            } else if (teamActivity.selectedPlayers.size() == 10 && selectedDefenders.size() == 2) {
                applySelectionToMidfielders();
                applySelectionToKeepers();
                applySelectionToStrikers();
                resetDefenderSelection();
            }
        }

        //TEAM A or B player count is 7 then disable remaining team players
        if (teamACount == 7) {
            // Both checks run on their own, so if each team has exactly 7 players, the unselected
            // players of both teams are locked.
            disableTeamPlayers(((FootballCreateTeamActivity) mActivity).team_a_name);
            notifyPagesChanged();
        }
        if (teamBCount == 7) {
            disableTeamPlayers(((FootballCreateTeamActivity) mActivity).team_b_name);
            notifyPagesChanged();
        }

        // Credits are capped at 100, and the limit is what remains. Example: 92.5 used gives 7.5,
        // so any unselected player costing more than 7.5 is locked. This runs last, so a player
        // reopened by a position reset above can still be locked by price.
        applyCreditLimit(100 - totalCredits);
    }

    @Override
    public void onClick(View v) {
        // Dispatches clicks by view id; an id with no case is ignored.
        switch (v.getId()) {
            case R.id.tv_preview:
                ((FootballCreateTeamActivity) mActivity).openPreview();
                break;
            case R.id.tv_fantasy_type:
                // The reset dialog is offered only when at least one player is picked; otherwise a
                // short toast asks the user to pick one.
                if (teamActivity.selectedPlayers.size() > 0) {
                    new DialogHelper().createResetTeamDialog(teamActivity, this).show();
                } else {
                    Toast.makeText(BrareNoApplication.getAppContext(), getResources().getString(R.string.select_atleast_1_player), Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.tv_team_a:
                // Team A filter: each displayed list is rebuilt from master order with only the
                // players whose team_short_name equals the chip text set from previewTeamA. The
                // bench lists are not touched here.
                if (!teamAView.isSelected()) {
                    strikers.clear();
                    keepers.clear();
                    midfielders.clear();
                    defenders.clear();

                    for (int i = 0; i < allKeepers.size(); i++) {
                        if (teamAView.getText().toString().equals(allKeepers.get(i).team_short_name)) {
                            keepers.add(allKeepers.get(i));
                        }
                    }

                    for (int i = 0; i < allMidfielders.size(); i++) {
                        if (teamAView.getText().toString().equals(allMidfielders.get(i).team_short_name)) {
                            midfielders.add(allMidfielders.get(i));
                        }
                    }

                    for (int i = 0; i < allStrikers.size(); i++) {
                        if (teamAView.getText().toString().equals(allStrikers.get(i).team_short_name)) {
                            strikers.add(allStrikers.get(i));
                        }
                    }

                    for (int i = 0; i < allDefenders.size(); i++) {
                        if (teamAView.getText().toString().equals(allDefenders.get(i).team_short_name)) {
                            defenders.add(allDefenders.get(i));
                        }
                    }

                    notifyPagesChanged();

                    allView.setSelected(false);
                    teamAView.setSelected(true);
                    teamBView.setSelected(false);
                    inView.setSelected(false);

                    creditFilterView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.icon_sort, 0);
                    pointFilterView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.icon_sort, 0);

                }
                // For gameType "1" the rules are reapplied from scratch, even when the chip was
                // already selected and the lists did not change; other game types leave the flags
                // as they are.
                if (gameType.equals("1")) {
                    resetPlayerSelection();
                } else if (gameType.equals("2")) {

                } else if (gameType.equals("3")) {

                }
                break;

            case R.id.tv_team_b:
                // Team B filter, the same as team A but matched against the team B chip text.
                if (!teamBView.isSelected()) {
                    strikers.clear();
                    keepers.clear();
                    midfielders.clear();
                    defenders.clear();

                    for (int i = 0; i < allKeepers.size(); i++) {
                        if (teamBView.getText().toString().equals(allKeepers.get(i).team_short_name)) {
                            keepers.add(allKeepers.get(i));
                        }
                    }

                    for (int i = 0; i < allMidfielders.size(); i++) {
                        if (teamBView.getText().toString().equals(allMidfielders.get(i).team_short_name)) {
                            midfielders.add(allMidfielders.get(i));
                        }
                    }

                    for (int i = 0; i < allStrikers.size(); i++) {
                        if (teamBView.getText().toString().equals(allStrikers.get(i).team_short_name)) {
                            strikers.add(allStrikers.get(i));
                        }
                    }

                    for (int i = 0; i < allDefenders.size(); i++) {
                        if (teamBView.getText().toString().equals(allDefenders.get(i).team_short_name)) {
                            defenders.add(allDefenders.get(i));
                        }
                    }

                    notifyPagesChanged();

                    allView.setSelected(false);
                    teamAView.setSelected(false);
                    teamBView.setSelected(true);
                    inView.setSelected(false);
                    creditFilterView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.icon_sort, 0);
                    pointFilterView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.icon_sort, 0);

                }
                if (gameType.equals("1")) {
                    resetPlayerSelection();
                } else if (gameType.equals("2")) {

                } else if (gameType.equals("3")) {

                }
                break;

            case R.id.tv_all:
                // The All filter restores every displayed list to the full master order.
                if (!allView.isSelected()) {
                    keepers.clear();
                    keepers.addAll(new ArrayList<>(allKeepers));

                    midfielders.clear();
                    midfielders.addAll(new ArrayList<>(allMidfielders));

                    defenders.clear();
                    defenders.addAll(new ArrayList<>(allDefenders));

                    strikers.clear();
                    strikers.addAll(new ArrayList<>(allStrikers));

                    notifyPagesChanged();

                    allView.setSelected(true);
                    teamAView.setSelected(false);
                    teamBView.setSelected(false);
                    inView.setSelected(false);
                    creditFilterView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.icon_sort, 0);
                    pointFilterView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.icon_sort, 0);

                }

                // As with the team chips, only gameType "1" recomputes the locks after this
                // filter.
                if (gameType.equals("1")) {
                    resetPlayerSelection();
                } else if (gameType.equals("2")) {

                } else if (gameType.equals("3")) {

                }
                break;

            case R.id.tv_in:
                // filterPlayingPlayers has its own guard on the chip state, so a repeat tap does
                // nothing.
                filterPlayingPlayers();
                break;

            case R.id.tv_keeper_point_filter:
                // The first tap sorts descending, the next ascending, using the points field for
                // the game type. Example: points 12, 30 and 7 become 30, 12, 7, then 7, 12, 30.
                // The credit icon is reset to neutral.
                if (pointsSortAscending) {
                    pointFilterView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.icon_sort_bottom, 0);
                    creditFilterView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.icon_sort, 0);
                    Collections.sort(keepers, pointsDescComparator);
                    Collections.sort(defenders, pointsDescComparator);
                    Collections.sort(strikers, pointsDescComparator);
                    Collections.sort(midfielders, pointsDescComparator);
                    pointsSortAscending = false;
                } else {
                    // sort points in asc
                    pointFilterView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.icon_sort_up, 0);
                    creditFilterView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.icon_sort, 0);
                    Collections.sort(keepers, pointsAscComparator);
                    Collections.sort(defenders, pointsAscComparator);
                    Collections.sort(strikers, pointsAscComparator);
                    Collections.sort(midfielders, pointsAscComparator);
                    pointsSortAscending = true;
                }
                notifyPagesChanged();
                break;
            case R.id.tv_keeper_credit_filter:
                // Same toggle as points, applied to player_credits; here the point icon is reset
                // to neutral.
                if (creditSortAscending) {
                    pointFilterView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.icon_sort, 0);
                    creditFilterView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.icon_sort_bottom, 0);
                    Collections.sort(keepers, creditDescComparator);
                    Collections.sort(defenders, creditDescComparator);
                    Collections.sort(strikers, creditDescComparator);
                    Collections.sort(midfielders, creditDescComparator);
                    creditSortAscending = false;
                } else {
                    // sort credits in asc
                    pointFilterView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.icon_sort, 0);
                    creditFilterView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.icon_sort_up, 0);
                    Collections.sort(keepers, creditAscComparator);
                    Collections.sort(defenders, creditAscComparator);
                    Collections.sort(strikers, creditAscComparator);
                    Collections.sort(midfielders, creditAscComparator);
                    creditSortAscending = true;
                }
                notifyPagesChanged();
                break;
        }
    }

    /**
     * Ascending comparator on seasonal points chosen by gameType: "2" uses batting, "3" bowling,
     * and anything else classic. The values are parsed on every comparison, so a null or
     * non-numeric string throws during Collections.sort.
     */
    public Comparator<MatchPlayers> pointsAscComparator = new Comparator<MatchPlayers>() {
        @Override
        public int compare(MatchPlayers object1, MatchPlayers object2) {
            Float points1;
            Float points2;
            if (gameType.equals("2")) {
                points1 = Float.parseFloat(object1.seasonal_batting_points);
                points2 = Float.parseFloat(object2.seasonal_batting_points);
            } else if (gameType.equals("3")) {
                points1 = Float.parseFloat(object1.seasonal_bowling_points);
                points2 = Float.parseFloat(object2.seasonal_bowling_points);
            } else {
                points1 = Float.parseFloat(object1.seasonal_classic_points);
                points2 = Float.parseFloat(object2.seasonal_classic_points);
            }

            // Equal values return 0, and because Collections.sort is stable, tied players keep
            // their current order. A NaN is neither less nor greater, so it also returns 0.
            if (points1 < points2)
                return -1;
            else if (points1 > points2)
                return 1;
            else
                return 0;
        }
    };

    /**
     * Mirror of the ascending comparator: it returns 1 when the first player has fewer points, so
     * higher points come first.
     */
    public Comparator<MatchPlayers> pointsDescComparator = new Comparator<MatchPlayers>() {
        @Override
        public int compare(MatchPlayers object1, MatchPlayers object2) {
            Float points1;
            Float points2;
            if (gameType.equals("2")) {
                points1 = Float.parseFloat(object1.seasonal_batting_points);
                points2 = Float.parseFloat(object2.seasonal_batting_points);
            } else if (gameType.equals("3")) {
                points1 = Float.parseFloat(object1.seasonal_bowling_points);
                points2 = Float.parseFloat(object2.seasonal_bowling_points);
            } else {
                points1 = Float.parseFloat(object1.seasonal_classic_points);
                points2 = Float.parseFloat(object2.seasonal_classic_points);
            }

            if (points1 < points2)
                return 1;
            else if (points1 > points2)
                return -1;
            else
                return 0;
        }
    };
    /**
     * Ascending comparator on parsed player_credits. It ignores gameType, and ties keep their
     * current order under the stable sort.
     */
    public Comparator<MatchPlayers> creditAscComparator = new Comparator<MatchPlayers>() {
        @Override
        public int compare(MatchPlayers object1, MatchPlayers object2) {
            float points1 = Float.parseFloat(object1.player_credits);
            float points2 = Float.parseFloat(object2.player_credits);

            if (points1 < points2)
                return -1;
            else if (points1 > points2)
                return 1;
            else
                return 0;
        }
    };

    /**
     * Descending credit comparator: the more expensive player comes first, and ties return 0.
     */
    public Comparator<MatchPlayers> creditDescComparator = new Comparator<MatchPlayers>() {
        @Override
        public int compare(MatchPlayers object1, MatchPlayers object2) {
            Float points1 = Float.parseFloat(object1.player_credits);
            Float points2 = Float.parseFloat(object2.player_credits);

            if (points1 < points2)
                return 1;
            else if (points1 > points2)
                return -1;
            else
                return 0;

        }
    };

    /**
     * Locks every unselected displayed player whose team_short_name equals the given name, in all
     * four positions; other players keep their flags. updateTeamRules passes either team's name,
     * and it refreshes the pages itself afterwards.
     */
    public final void disableTeamPlayers(String teamAShortName) {

        benchKeepers.clear();
        benchStrikers.clear();
        benchMidfielders.clear();
        benchDefenders.clear();

        benchKeepers.addAll(keepers);
        benchStrikers.addAll(strikers);
        benchMidfielders.addAll(midfielders);
        benchDefenders.addAll(defenders);

        for (int i = 0; i < benchKeepers.size(); i++) {
            if (!benchKeepers.get(i).isSelected) {
                if (benchKeepers.get(i).team_short_name.equals(teamAShortName)) {
                    this.keepers.get(i).isPlayerSelectable = false;
                } else {
                    if (keepers.get(i).isPlayerSelectable) {
                        keepers.get(i).isPlayerSelectable = true;
                    }
                }
            } else {
                if (keepers.get(i).isPlayerSelectable) {
                    keepers.get(i).isPlayerSelectable = true;
                }
            }
        }

        for (int i = 0; i < benchMidfielders.size(); i++) {
            if (!benchMidfielders.get(i).isSelected) {
                if (benchMidfielders.get(i).team_short_name.equals(teamAShortName)) {
                    midfielders.get(i).isPlayerSelectable = false;
                } else {
                    if (midfielders.get(i).isPlayerSelectable) {
                        midfielders.get(i).isPlayerSelectable = true;
                    }
                }
            } else {
                if (midfielders.get(i).isPlayerSelectable) {
                    midfielders.get(i).isPlayerSelectable = true;
                }
            }
        }

        for (int i = 0; i < benchStrikers.size(); i++) {
            if (!benchStrikers.get(i).isSelected) {
                if (benchStrikers.get(i).team_short_name.equals(teamAShortName)) {
                    this.strikers.get(i).isPlayerSelectable = false;
                } else {
                    if (this.strikers.get(i).isPlayerSelectable) {
                        this.strikers.get(i).isPlayerSelectable = true;
                    }
                }
            } else {
                if (this.strikers.get(i).isPlayerSelectable) {
                    this.strikers.get(i).isPlayerSelectable = true;
                }
            }
        }

        for (int i = 0; i < benchDefenders.size(); i++) {
            if (!benchDefenders.get(i).isSelected) {
                if (benchDefenders.get(i).team_short_name.equals(teamAShortName)) {
                    defenders.get(i).isPlayerSelectable = false;
                } else {
                    if (defenders.get(i).isPlayerSelectable) {
                        defenders.get(i).isPlayerSelectable = true;
                    }
                }
            } else {
                if (defenders.get(i).isPlayerSelectable) {
                    defenders.get(i).isPlayerSelectable = true;
                }
            }
        }
    }

    /**
     * Redraws every position page through the adapter; used after any change that can touch more
     * than one list.
     */
    public final void notifyPagesChanged() {
        pagerAdapter.refreshAll();
    }

    /**
     * Locks every unselected displayed player whose parsed credits exceed the limit and reopens
     * none. Example: with a limit of 7.5, a player at 7.5 is left as is and one at 8 is locked. A
     * negative limit locks every unselected player.
     */
    public final void applyCreditLimit(float limit) {
        benchKeepers.clear();
        benchStrikers.clear();
        benchMidfielders.clear();
        benchDefenders.clear();
        benchKeepers.addAll(keepers);
        benchStrikers.addAll(strikers);
        benchMidfielders.addAll(midfielders);
        benchDefenders.addAll(defenders);

        for (int i = 0; i < benchKeepers.size(); i++) {
            if (!benchKeepers.get(i).isSelected) {
                if (Float.parseFloat(benchKeepers.get(i).player_credits) > limit) {
                    keepers.get(i).isPlayerSelectable = false;
                } else {
                    if (keepers.get(i).isPlayerSelectable) {
                        keepers.get(i).isPlayerSelectable = true;
                    }
                }
            } else {
                if (keepers.get(i).isPlayerSelectable) {
                    keepers.get(i).isPlayerSelectable = true;
                }
            }
        }
        for (int i = 0; i < benchMidfielders.size(); i++) {
            if (!benchMidfielders.get(i).isSelected) {
                if (Float.parseFloat(benchMidfielders.get(i).player_credits) > limit) {
                    this.midfielders.get(i).isPlayerSelectable = false;
                } else {
                    if (this.midfielders.get(i).isPlayerSelectable) {
                        this.midfielders.get(i).isPlayerSelectable = true;
                    }
                }
            } else {
                if (this.midfielders.get(i).isPlayerSelectable) {
                    this.midfielders.get(i).isPlayerSelectable = true;
                }
            }
        }

        for (int i = 0; i < benchStrikers.size(); i++) {
            if (!benchStrikers.get(i).isSelected) {
                if (Float.parseFloat(benchStrikers.get(i).player_credits) > limit) {
                    this.strikers.get(i).isPlayerSelectable = false;
                } else {
                    if (this.strikers.get(i).isPlayerSelectable) {
                        this.strikers.get(i).isPlayerSelectable = true;
                    }
                }
            } else {
                if (this.strikers.get(i).isPlayerSelectable) {
                    this.strikers.get(i).isPlayerSelectable = true;
                }
            }
        }
        for (int i = 0; i < benchDefenders.size(); i++) {
            if (!benchDefenders.get(i).isSelected) {
                if (Float.parseFloat(benchDefenders.get(i).player_credits) > limit) {
                    this.defenders.get(i).isPlayerSelectable = false;
                } else {
                    if (this.defenders.get(i).isPlayerSelectable) {
                        this.defenders.get(i).isPlayerSelectable = true;
                    }
                }
            } else {
                if (this.defenders.get(i).isPlayerSelectable) {
                    this.defenders.get(i).isPlayerSelectable = true;
                }
            }
        }
        // All pages are refreshed once, after all four positions are processed.
        notifyPagesChanged();
    }

    /**
     * Striker version of applySelectionToDefenders: unselected strikers are locked, selected ones
     * keep their flag, and then the striker page is refreshed.
     */
    public final void applySelectionToStrikers() {
        benchStrikers.clear();
        benchStrikers.addAll(strikers);
        for (int i = 0; i < benchStrikers.size(); i++) {
            if (benchStrikers.get(i).isSelected) {
                if (this.strikers.get(i).isPlayerSelectable) {
                    this.strikers.get(i).isPlayerSelectable = true;
                }
            } else {
                this.strikers.get(i).isPlayerSelectable = false;
            }
        }
        pagerAdapter.refreshStrikers();
    }

    public void resetTeamSelection() {
        // Does nothing when no player is picked. Otherwise it empties the shared selectedPlayers
        // list and all four selected lists.
        if (teamActivity.selectedPlayers.size() > 0) {
            teamActivity.selectedPlayers.clear();
            selectedGoalkeepers.clear();
            selectedForwards.clear();
            selectedDefenders.clear();
            selectedMidfielders.clear();

            // isSelected is cleared on every player in the full pool, visible or not.
            for (MatchPlayers matchPlayers : allKeepers) {
                matchPlayers.isSelected = false;
                matchPlayers.isPlayerSelectable = true;
            }
            for (MatchPlayers matchPlayers : allStrikers) {
                matchPlayers.isSelected = false;
                matchPlayers.isPlayerSelectable = true;
            }
            for (MatchPlayers matchPlayers : allDefenders) {
                matchPlayers.isSelected = false;
                matchPlayers.isPlayerSelectable = true;
            }
            for (MatchPlayers matchPlayers : allMidfielders) {
                matchPlayers.isSelected = false;
                matchPlayers.isPlayerSelectable = true;
            }
            // This re-copies the bench lists from the displayed lists and sets the displayed
            // players selectable, matching the flags just cleared.
            resetPlayerPools();
            // Each call passes an empty list, so every label reads "(0)". With selectedPlayers
            // empty, the next button is cleared.
            updatePositionCount("goalkeeper", selectedGoalkeepers);
            updatePositionCount("forward", selectedForwards);
            updatePositionCount("defender", selectedDefenders);
            updatePositionCount("midfielder", selectedMidfielders);
            notifyPagesChanged();
        }
    }

    public final void setTeamNamesAndHints() {
        // The team filters compare these chip texts with team_short_name, so a filter finds
        // players only when previewTeamA and previewTeamB match that field.
        teamAView.setText(((FootballCreateTeamActivity) mActivity).previewTeamA);
        teamBView.setText(((FootballCreateTeamActivity) mActivity).previewTeamB);
        // Type "1" reads its hints from string resources. Types "2" and "3" use fixed text, and
        // type "3" sets the keeper hint to "Not required".
        if (gameType.equals("1")) {
            defenderHint = getResources().getString(R.string.pick_def_3_5);
            midfielderHint = getResources().getString(R.string.pick_mid_3_5);
            forwardHint = getResources().getString(R.string.pick_st_1_3);
            keeperHint = getResources().getString(R.string.pick_gk_1);
        } else if (gameType.equals("2")) {
            defenderHint = "Pick 1-5 Defenders";
            midfielderHint = "Pick 1-5 Mid-Fielders";
            forwardHint = "Pick 1-5 Strikers";
            keeperHint = "Pick 1-5 Goal-Keepers";
        } else if (gameType.equals("3")) {
            defenderHint = "Pick 1-5 Defenders";
            midfielderHint = "Pick 1-5 Mid-Fielders";
            forwardHint = "Pick 1-5 Strikers";
            keeperHint = "Not required";
        }
    }

    /**
     * Like updatePositionCount, but it reads the size from this fragment's own selected list for
     * the position, so callers pass only the name, as initVariables does while prefilling.
     */
    public void refreshPositionCount(String position) {
        ((FootballCreateTeamActivity) mActivity).updateTeamCounts(teamActivity.selectedPlayers);
        if (position.equalsIgnoreCase("midfielder"))
            midfielderCountText.setText("(" + selectedMidfielders.size() + ")");
        else if (position.equalsIgnoreCase("defender"))
            defenderCountText.setText("(" + selectedDefenders.size() + ")");
        else if (position.equalsIgnoreCase("goalkeeper"))
            goalkeeperCountText.setText("(" + selectedGoalkeepers.size() + ")");
        else if (position.equalsIgnoreCase("forward"))
            forwardCountText.setText("(" + selectedForwards.size() + ")");

        // The next button uses the same rule as in updatePositionCount: 11 players for gameType
        // "1", 5 for any other type.
        if (gameType.equals("1")) {
            if (teamActivity.selectedPlayers.size() == 11)
                ((FootballCreateTeamActivity) mActivity).btnNext.setSelected(true);
            else
                ((FootballCreateTeamActivity) mActivity).btnNext.setSelected(false);
        } else {
            if (teamActivity.selectedPlayers.size() == 5)
                ((FootballCreateTeamActivity) mActivity).btnNext.setSelected(true);
            else
                ((FootballCreateTeamActivity) mActivity).btnNext.setSelected(false);
        }
    }
}
