/*
 * Drives a kabaddi team-building screen where the user picks defenders, all-rounders and raiders
 * from three tabbed lists shown through a PlayerPagerAdapter. The host KabaddiCreateTeamActivity
 * supplies the rosters and holds the shared selectedPlayers list. The fragment copies the rosters
 * into full lists and into filtered, sortable pools, and the adapter displays the pools. Filter
 * and sort taps rebuild or reorder the pools, and recalculateSelection then sets each pool
 * player's isPlayerSelectable flag from role caps, a seven-player total, a five-per-team limit and
 * a 100-credit budget. Views must be bound in initViews before initVariables runs, because
 * initVariables writes to the count and filter views.
 */
package com.brareno.Kabaddi.KabaddiFragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.viewpager.widget.ViewPager;

import com.brareno.bean.ResponseBeanModel.MatchPlayers;
import com.brareno.Fragments.BaseFragment;
import com.brareno.Kabaddi.KabaddiActivities.KabaddiCreateTeamActivity;
import com.brareno.R;
import com.google.android.material.tabs.TabLayout;

import com.brareno.Activities.BrareNoApplication;
import app.dialog.DialogHelper;
import app.league.adapter.PlayerPagerAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class KabaddiCreateTeamFragmentSample extends BaseFragment implements TabLayout.OnTabSelectedListener {

    /**
     * Set in initVariables to the host activity; its selectedPlayers list is the combined
     * selection that the caps and the budget are checked against.
     */
    public KabaddiCreateTeamActivity createTeamActivity;

    public ViewPager viewPager;
    /**
     * Selected players from teamAShortName and from any other team, recounted by
     * recalculateSelection; a count of 5 locks out the remaining players of that team.
     */
    public int sameTeamCount, otherTeamCount;
    /**
     * Sum of player_credits over selectedPlayers; 100 minus this is the budget that limitByCredits
     * enforces.
     */
    public float selectedCredits;
    /**
     * True means the next tap on that sort control orders the pools descending; each tap flips
     * only its own flag, so the first tap sorts high to low.
     */
    public boolean pointSortUp = true, creditSortUp = true;
    public TextView defenderCountText, allRounderCountText, raiderCountText;
    public TextView teamALabel, teamBLabel, allFilter, keeperPointFilter, keeperCreditFilter, inFilter;
    public TextView fantasyTypeView;
    public TabLayout tabLayout;
    public String teamAction;
    public TextView infoText;
    /**
     * Per-role selections; their sizes drive the role caps of 4 defenders, 3 raiders and 2
     * all-rounders in recalculateSelection.
     */
    public ArrayList<MatchPlayers> selectedDefenders, selectedRaiders, selectedAllRounders;

    /**
     * Pools the pager shows for each role; filters rebuild them from the full lists, and sorts
     * reorder them in place.
     */
    public ArrayList<MatchPlayers> defenderPool, allRounderPool, raiderPool;
    /**
     * Unfiltered rosters copied from the activity in initVariables; every filter rebuilds the
     * pools from these, and resetTeam clears isSelected on them.
     */
    public ArrayList<MatchPlayers> allDefenders, allAllRounders, allRaiders;
    // Scratch copies of the pools, index-aligned with them while checking selectability
    public ArrayList<MatchPlayers> benchDefenders, benchAllRounders, benchRaiders;
    /**
     * Chooses which points field the point comparators read; initVariables sets it to "1", the
     * only value for which onClick re-runs refreshSelection.
     */
    public String teamMode;
    public PlayerPagerAdapter pagerAdapter;
    /**
     * Hint strings loaded in initHeaderTexts and swapped into infoText as the tabs change.
     */
    public String raiderHint, defenderHint, allRounderHint;

    public KabaddiCreateTeamFragmentSample() {
    }

    /**
     * Called from initViews once the team labels, tab layout and infoText are bound; the three
     * role tabs must already exist because tab 0 is selected here.
     */
    public final void initHeaderTexts() {
        teamALabel.setText(((KabaddiCreateTeamActivity) mActivity).teamAShortCode);
        teamBLabel.setText(((KabaddiCreateTeamActivity) mActivity).teamBShortCode);
        defenderHint = getResources().getString(R.string.pick_def_2_4);
        raiderHint = getResources().getString(R.string.pick_rdr_1_3);
        allRounderHint = getResources().getString(R.string.pick_alr_1_2);
        // Puts the defender tab first so that the defender hint set on the next line matches the
        // visible page.
        tabLayout.getTabAt(0).select();
        infoText.setText(defenderHint);
    }

    /**
     * Sets isPlayerSelectable true for every player in the current pools, ignoring isSelected,
     * caps and budget; refreshSelection then narrows the flags again.
     */
    public final void markAllPlayersSelectable() {

        benchRaiders.clear();
        benchAllRounders.clear();
        benchDefenders.clear();

        benchRaiders.addAll(raiderPool);
        benchAllRounders.addAll(allRounderPool);
        benchDefenders.addAll(defenderPool);

        // Right after the copy, the bench sizes equal the pool sizes, so indexing the pool by
        // bench position reaches every pool entry.
        for (int bs = 0; bs < benchRaiders.size(); bs++) {
            raiderPool.get(bs).isPlayerSelectable = true;
        }

        for (int bs = 0; bs < benchAllRounders.size(); bs++) {
            allRounderPool.get(bs).isPlayerSelectable = true;
        }

        for (int bs = 0; bs < benchDefenders.size(); bs++) {
            defenderPool.get(bs).isPlayerSelectable = true;
        }

    }

    /**
     * Re-enables every unselected all-rounder in the pool, then redraws the all-rounder page;
     * recalculateSelection uses it when six players are picked and none is an all-rounder.
     */
    public final void refreshBenchAllRounders() {
        benchAllRounders.clear();
        benchAllRounders.addAll(allRounderPool);
        for (int i = 0; i < benchAllRounders.size(); i++) {
            if (!benchAllRounders.get(i).isSelected) {
                allRounderPool.get(i).isPlayerSelectable = true;
            }
        }

        pagerAdapter.refreshAllRounder();

    }


    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Positions 0, 1 and 2 follow the custom views set in initViews: defender, all-rounder,
        // raider.
        if (tab.getPosition() == 0) {
            infoText.setText(defenderHint);
        } else if (tab.getPosition() == 1) {
            infoText.setText(allRounderHint);
        } else if (tab.getPosition() == 2) {
            infoText.setText(raiderHint);
        }
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    /**
     * Order matters: the flags are first opened up, then recalculateSelection closes them by caps,
     * team limit and credits; calling only the second would keep false flags left from an earlier
     * filter or selection.
     */
    public void refreshSelection() {
        markAllPlayersSelectable();
        recalculateSelection();
    }

    @Override
    public void initVariables() {
        createTeamActivity = (KabaddiCreateTeamActivity) mActivity;
        defenderPool = new ArrayList<>();
        allRounderPool = new ArrayList<>();
        raiderPool = new ArrayList<>();
        allDefenders = new ArrayList<>();
        allAllRounders = new ArrayList<>();
        allRaiders = new ArrayList<>();

        benchDefenders = new ArrayList<>();
        benchAllRounders = new ArrayList<>();
        benchRaiders = new ArrayList<>();

        // Default mode; the point comparators read seasonal_classic_points in this mode.
        teamMode = "1";

        // Pools start as copies of the activity's role lists, and the all* lists then hold the
        // same players as the full, unfiltered rosters.
        defenderPool.addAll(((KabaddiCreateTeamActivity) mActivity).defenders);
        allRounderPool.addAll(((KabaddiCreateTeamActivity) mActivity).allRounders);
        raiderPool.addAll(((KabaddiCreateTeamActivity) mActivity).raiders);

        allDefenders.addAll(defenderPool);
        allRaiders.addAll(raiderPool);
        allAllRounders.addAll(allRounderPool);

        // The reset dialog receives this fragment, and its handling lives in DialogHelper; when no
        // player is picked, a toast asks for at least one player instead.
        fantasyTypeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (createTeamActivity.selectedPlayers.size() > 0) {
                    new DialogHelper().createResetTeamDialog(createTeamActivity, KabaddiCreateTeamFragmentSample.this).show();
                } else {
                    Toast.makeText(BrareNoApplication.getAppContext(), getResources().getString(R.string.select_atleast_1_player), Toast.LENGTH_SHORT).show();
                }


            }
        });

        // Replaces the activity's selection list with a fresh one, so whatever that field held
        // before is dropped before EDIT or CLONE preloads it.
        createTeamActivity.selectedPlayers = new ArrayList<>();
        selectedDefenders = new ArrayList<>();
        selectedRaiders = new ArrayList<>();
        selectedAllRounders = new ArrayList<>();
        teamAction = ((KabaddiCreateTeamActivity) mActivity).fromType;
        // For EDIT and CLONE, the activity's saved role selections are copied into the per-role
        // lists and the combined list, the role counts are shown, and then only the already
        // selected players are left selectable.
        if (teamAction.equals("EDIT") || teamAction.equals("CLONE")) {
            createTeamActivity.selectedPlayers.clear();

            selectedDefenders.addAll(((KabaddiCreateTeamActivity) mActivity).selectedDefenders);
            createTeamActivity.selectedPlayers.addAll(selectedDefenders);
            // updateSelectedCount writes to the count TextViews, which is why initViews has to run
            // before this method.
            updateSelectedCount("defender");

            selectedRaiders.addAll(((KabaddiCreateTeamActivity) mActivity).selectedRaiders);
            createTeamActivity.selectedPlayers.addAll(selectedRaiders);
            updateSelectedCount("raider");

            selectedAllRounders.addAll(((KabaddiCreateTeamActivity) mActivity).selectedAllRounders);
            createTeamActivity.selectedPlayers.addAll(selectedAllRounders);
            updateSelectedCount("all_rounder");

            // With a preloaded team, every pool player not already selected gets
            // isPlayerSelectable false, whether or not the team is complete.
            syncSelectableWithSelected();
        }

        // A showPlaying22 value of "1" shows the playing filter and applies it straight away; null
        // or any other value hides it.
        if (((KabaddiCreateTeamActivity) mActivity).showPlaying22 != null && ((KabaddiCreateTeamActivity) mActivity).showPlaying22.equals("1")) {
            inFilter.setVisibility(View.VISIBLE);
            filterPlayingOnly();
        } else {
            inFilter.setVisibility(View.GONE);
        }


    }

    @Override
    public void initViews() {
        // Finds every view through getView, so the layout inflated in onCreateView must already be
        // attached.
        View v = getView();
        viewPager = (ViewPager) v.findViewById(R.id.container_new);
        // With the three role pages, a limit of 4 keeps every page alive, so refresh calls on the
        // adapter also reach pages that are off screen.
        viewPager.setOffscreenPageLimit(4);
        pagerAdapter = new PlayerPagerAdapter(getChildFragmentManager());
        viewPager.setAdapter(pagerAdapter);

        tabLayout = (TabLayout) v.findViewById(R.id.tl_player_type);
        // setupWithViewPager creates one tab per adapter page, so tabs 0 to 2 exist before custom
        // views are set on them below.
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.addOnTabSelectedListener(this);


        tabLayout = v.findViewById(R.id.tl_player_type);
        tabLayout.addOnTabSelectedListener(this);


        // The tab order defender, all-rounder, raider must match the adapter's pages and the
        // positions handled in onTabSelected.
        tabLayout.getTabAt(0).setCustomView(R.layout.tb_item_player_defender);
        tabLayout.getTabAt(1).setCustomView(R.layout.tb_item_player_alr);
        tabLayout.getTabAt(2).setCustomView(R.layout.tb_item_player_raider);

        fantasyTypeView = v.findViewById(R.id.tv_fantasy_type);

        teamALabel = v.findViewById(R.id.tv_team_a);
        teamBLabel = v.findViewById(R.id.tv_team_b);
        allFilter = v.findViewById(R.id.tv_all);
        teamALabel.setOnClickListener(this);
        teamBLabel.setOnClickListener(this);
        allFilter.setOnClickListener(this);
        infoText = v.findViewById(R.id.tv_info);
        // Called here because it needs the team labels, tab layout and infoText bound just above.
        initHeaderTexts();

        defenderCountText = v.findViewById(R.id.tv_def_count);
        allRounderCountText = v.findViewById(R.id.tv_alr_count);
        raiderCountText = v.findViewById(R.id.tv_rdr_count);

        TextView textRaider = v.findViewById(R.id.tv_rdr);
        TextView textDefender = v.findViewById(R.id.tv_defender);
        TextView textAllRounder = v.findViewById(R.id.tv_alr);

        keeperPointFilter = v.findViewById(R.id.tv_keeper_point_filter);
        keeperPointFilter.setOnClickListener(this);

        inFilter = v.findViewById(R.id.tv_in);
        inFilter.setOnClickListener(this);

        keeperCreditFilter = v.findViewById(R.id.tv_keeper_credit_filter);
        keeperCreditFilter.setOnClickListener(this);


    }

    /**
     * Reorders each pool so that players whose is_playing is "1" come first and all others follow,
     * keeping roster order within each group; no player is dropped. It only runs when the playing
     * filter is not already selected, so a repeat tap leaves the pools as they are.
     */
    public void filterPlayingOnly() {
        if (!inFilter.isSelected()) {
            allRounderPool.clear();
            raiderPool.clear();
            defenderPool.clear();
            benchRaiders.clear();
            benchAllRounders.clear();
            benchDefenders.clear();

            // Example: defenders D1 (is_playing "1"), D2 (null) and D3 ("1") give the pool D1, D3,
            // D2; a null is_playing counts as not playing.
            for (int k = 0; k < allDefenders.size(); k++) {
                if (allDefenders.get(k).is_playing != null && allDefenders.get(k).is_playing.equals("1")) {
                    defenderPool.add(allDefenders.get(k));
                } else {
                    benchDefenders.add(allDefenders.get(k));
                }
            }

            for (int k = 0; k < allAllRounders.size(); k++) {
                if (allAllRounders.get(k).is_playing != null && allAllRounders.get(k).is_playing.equals("1")) {
                    allRounderPool.add(allAllRounders.get(k));
                } else {
                    benchAllRounders.add(allAllRounders.get(k));
                }
            }

            for (int k = 0; k < allRaiders.size(); k++) {
                if (allRaiders.get(k).is_playing != null && allRaiders.get(k).is_playing.equals("1")) {
                    raiderPool.add(allRaiders.get(k));
                } else {
                    benchRaiders.add(allRaiders.get(k));
                }
            }
            // Here the bench lists briefly hold the non-playing players before they are appended;
            // each check rebuilds the bench lists from the pools before use.
            allRounderPool.addAll(benchAllRounders);
            raiderPool.addAll(benchRaiders);
            defenderPool.addAll(benchDefenders);

            notifyPagerChanged();

            // The four filter views act as one radio group, so marking this one clears the team
            // and all filters; the sort icons go back to the neutral icon because the pool order
            // changed.
            allFilter.setSelected(false);
            teamALabel.setSelected(false);
            teamBLabel.setSelected(false);
            inFilter.setSelected(true);

            keeperCreditFilter.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.icon_sort, 0);
            keeperPointFilter.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.icon_sort, 0);
        }


    }


    /**
     * Disables every unselected defender, and selected defenders keep their current flag;
     * recalculateSelection calls it at four defenders. Only the defender page is redrawn.
     */
    public final void updateDefenderSelectable() {

        benchDefenders.clear();
        benchDefenders.addAll(defenderPool);
        for (int i = 0; i < benchDefenders.size(); i++) {
            if (benchDefenders.get(i).isSelected) {
                if (defenderPool.get(i).isPlayerSelectable) {
                    defenderPool.get(i).isPlayerSelectable = true;
                }
            } else {
                defenderPool.get(i).isPlayerSelectable = false;
            }
        }

        pagerAdapter.refreshDefender();
    }

    /**
     * Sets isPlayerSelectable true exactly for the selected players in all three pools; it is used
     * for a full team and after an EDIT or CLONE preload. It does not refresh the adapter, so
     * callers must.
     */
    public final void syncSelectableWithSelected() {
        benchRaiders.clear();
        benchAllRounders.clear();
        benchDefenders.clear();

        benchRaiders.addAll(raiderPool);
        benchAllRounders.addAll(allRounderPool);
        benchDefenders.addAll(defenderPool);

        for (int sr = 0; sr < benchRaiders.size(); sr++) {
            if (benchRaiders.get(sr).isSelected) {
                raiderPool.get(sr).isPlayerSelectable = true;
            } else {
                raiderPool.get(sr).isPlayerSelectable = false;
            }
        }

        for (int sar = 0; sar < benchAllRounders.size(); sar++) {
            if (benchAllRounders.get(sar).isSelected) {
                allRounderPool.get(sar).isPlayerSelectable = true;
            } else {
                allRounderPool.get(sar).isPlayerSelectable = false;
            }
        }


        for (int sd = 0; sd < benchDefenders.size(); sd++) {
            if (benchDefenders.get(sd).isSelected) {
                defenderPool.get(sd).isPlayerSelectable = true;
            } else {
                defenderPool.get(sd).isPlayerSelectable = false;
            }
        }


    }

    /**
     * Same pattern as the defender variant, for raiders at the cap of three.
     */
    public final void updateRaiderSelectable() {
        benchRaiders.clear();
        benchRaiders.addAll(raiderPool);
        for (int i = 0; i < benchRaiders.size(); i++) {
            if (benchRaiders.get(i).isSelected) {
                if (raiderPool.get(i).isPlayerSelectable) {
                    raiderPool.get(i).isPlayerSelectable = true;
                }
            } else {
                raiderPool.get(i).isPlayerSelectable = false;
            }
        }

        pagerAdapter.refreshRaider();

    }

    /**
     * Same pattern for all-rounders at the cap of two.
     */
    public final void updateAllRounderSelectable() {
        benchAllRounders.clear();
        benchAllRounders.addAll(allRounderPool);
        for (int i = 0; i < benchAllRounders.size(); i++) {
            if (benchAllRounders.get(i).isSelected) {
                if (allRounderPool.get(i).isPlayerSelectable) {
                    allRounderPool.get(i).isPlayerSelectable = true;
                }
            } else {
                allRounderPool.get(i).isPlayerSelectable = false;
            }
        }
        pagerAdapter.refreshAllRounder();
    }


    @Override
    public void onClick(View v) {
        // The team filters compare each player's team_short_name with the label text, which
        // initHeaderTexts set from teamAShortCode and teamBShortCode.
        switch (v.getId()) {
            case R.id.tv_team_a:
                // Only rebuilds when this filter is not already active, but in mode "1" the
                // selection rules below run on every tap, so the flags match the current pools.
                if (!teamALabel.isSelected()) {
                    allRounderPool.clear();
                    defenderPool.clear();
                    raiderPool.clear();
                    // Pools keep only this team's players, in full-roster order, so any earlier
                    // sort is lost.
                    for (int a = 0; a < allDefenders.size(); a++) {
                        if (teamALabel.getText().toString().equals(allDefenders.get(a).team_short_name)) {
                            defenderPool.add(allDefenders.get(a));
                        }
                    }
                    for (int a = 0; a < allRaiders.size(); a++) {
                        if (teamALabel.getText().toString().equals(allRaiders.get(a).team_short_name)) {
                            raiderPool.add(allRaiders.get(a));
                        }
                    }
                    for (int a = 0; a < allAllRounders.size(); a++) {
                        if (teamALabel.getText().toString().equals(allAllRounders.get(a).team_short_name)) {
                            allRounderPool.add(allAllRounders.get(a));
                        }
                    }
                    notifyPagerChanged();

                    allFilter.setSelected(false);
                    teamALabel.setSelected(true);
                    teamBLabel.setSelected(false);
                    inFilter.setSelected(false);

                    keeperCreditFilter.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.icon_sort, 0);
                    keeperPointFilter.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.icon_sort, 0);
                }
                if (teamMode.equals("1")) {
                    refreshSelection();
                } else if (teamMode.equals("2")) {
                } else if (teamMode.equals("3")) {
                }
                return;
            case R.id.tv_team_b:
                // Mirrors the team A case, using team B's label.
                if (!teamBLabel.isSelected()) {
                    allRounderPool.clear();
                    defenderPool.clear();
                    raiderPool.clear();
                    for (int a = 0; a < allDefenders.size(); a++) {
                        if (teamBLabel.getText().toString().equals(allDefenders.get(a).team_short_name)) {
                            defenderPool.add(allDefenders.get(a));
                        }
                    }
                    for (int a = 0; a < allRaiders.size(); a++) {
                        if (teamBLabel.getText().toString().equals(allRaiders.get(a).team_short_name)) {
                            raiderPool.add(allRaiders.get(a));
                        }
                    }
                    for (int a = 0; a < allAllRounders.size(); a++) {
                        if (teamBLabel.getText().toString().equals(allAllRounders.get(a).team_short_name)) {
                            allRounderPool.add(allAllRounders.get(a));
                        }
                    }
                    notifyPagerChanged();

                    allFilter.setSelected(false);
                    teamALabel.setSelected(false);
                    teamBLabel.setSelected(true);
                    inFilter.setSelected(false);


                    keeperCreditFilter.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.icon_sort, 0);
                    keeperPointFilter.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.icon_sort, 0);
                }

                if (teamMode.equals("1")) {
                    refreshSelection();
                } else if (teamMode.equals("2")) {
                } else if (teamMode.equals("3")) {
                }

                return;
            case R.id.tv_all:
                // Restores the pools to the full rosters in their original roster order.
                if (!allFilter.isSelected()) {
                    defenderPool.clear();
                    allRounderPool.clear();
                    raiderPool.clear();
                    defenderPool.addAll(new ArrayList(allDefenders));
                    raiderPool.addAll(new ArrayList(allRaiders));
                    allRounderPool.addAll(new ArrayList(allAllRounders));
                    notifyPagerChanged();

                    allFilter.setSelected(true);
                    teamALabel.setSelected(false);
                    teamBLabel.setSelected(false);
                    inFilter.setSelected(false);

                    keeperCreditFilter.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.icon_sort, 0);
                    keeperPointFilter.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.icon_sort, 0);
                }

                if (teamMode.equals("1")) {
                    refreshSelection();
                } else if (teamMode.equals("2")) {
                } else if (teamMode.equals("3")) {
                }

                return;

            // Applies the playing-first order and then, in mode "1", re-runs the selection rules
            // on the reordered pools.
            case R.id.tv_in:
                filterPlayingOnly();
                if (teamMode.equals("1")) {
                    refreshSelection();
                }
                break;
            // Sorts all three pools by player_credits at once, whichever tab is showing; every
            // check rebuilds its bench copies from the pools, so the index alignment survives the
            // reorder.
            case R.id.tv_keeper_credit_filter:

                // Example: creditSortUp starts true, so the first tap gives descending order with
                // the bottom-arrow icon and sets the flag false; the next tap gives ascending
                // order.
                if (creditSortUp) {
                    keeperPointFilter.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.icon_sort, 0);
                    keeperCreditFilter.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.icon_sort_bottom, 0);
                    Collections.sort(defenderPool, creditDescending);
                    Collections.sort(allRounderPool, creditDescending);
                    Collections.sort(raiderPool, creditDescending);
                    creditSortUp = false;
                } else {
                    keeperPointFilter.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.icon_sort, 0);
                    keeperCreditFilter.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.icon_sort_up, 0);
                    Collections.sort(defenderPool, creditAscending);
                    Collections.sort(allRounderPool, creditAscending);
                    Collections.sort(raiderPool, creditAscending);
                    creditSortUp = true;
                }

                notifyPagerChanged();
                break;
            // Same toggle for points; the field that is read depends on teamMode through the
            // comparators.
            case R.id.tv_keeper_point_filter:

                if (pointSortUp) {
                    keeperPointFilter.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.icon_sort_bottom, 0);
                    keeperCreditFilter.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.icon_sort, 0);
                    Collections.sort(defenderPool, pointDescending);
                    Collections.sort(allRounderPool, pointDescending);
                    Collections.sort(raiderPool, pointDescending);
                    pointSortUp = false;
                } else {
                    keeperPointFilter.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.icon_sort_up, 0);
                    keeperCreditFilter.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.icon_sort, 0);
                    Collections.sort(defenderPool, pointAscending);
                    Collections.sort(allRounderPool, pointAscending);
                    Collections.sort(raiderPool, pointAscending);
                    pointSortUp = true;
                }

                notifyPagerChanged();
                break;
            // Opens the team preview through the host activity.
            case R.id.tv_preview:
                ((KabaddiCreateTeamActivity) mActivity).openTeamPreview();
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Only inflates the layout; views are looked up later in initViews through getView.
        return inflater.inflate(R.layout.kabaddi_fragment_create_team_new_sample, container, false);
    }


    /**
     * Sorting by Points
     */
    public Comparator<MatchPlayers> pointAscending = new Comparator<MatchPlayers>() {
        @Override
        public int compare(MatchPlayers one, MatchPlayers other) {
            // The field read follows teamMode: "2" uses seasonal_batting_points, "3" uses
            // seasonal_bowling_points, and anything else uses seasonal_classic_points.
            // Float.parseFloat throws on null or non-numeric strings, which aborts the whole sort.
            float selectedPointsOne;
            float selectedPointsTwo;
            if (teamMode.equals("2")) {
                selectedPointsOne = Float.parseFloat(one.seasonal_batting_points);
                selectedPointsTwo = Float.parseFloat(other.seasonal_batting_points);
            } else if (teamMode.equals("3")) {
                selectedPointsOne = Float.parseFloat(one.seasonal_bowling_points);
                selectedPointsTwo = Float.parseFloat(other.seasonal_bowling_points);
            } else {
                selectedPointsOne = Float.parseFloat(one.seasonal_classic_points);
                selectedPointsTwo = Float.parseFloat(other.seasonal_classic_points);
            }
            // Lower points come first; equal values return 0, and since Collections.sort is
            // stable, equal players keep their current order.
            if (selectedPointsOne < selectedPointsTwo) {
                return -1;
            }
            if (selectedPointsOne > selectedPointsTwo) {
                return 1;
            }
            return 0;
        }
    };

    public Comparator<MatchPlayers> pointDescending = new Comparator<MatchPlayers>() {
        @Override
        public int compare(MatchPlayers one, MatchPlayers other) {
            // Reverse of pointAscending: higher points come first.
            float selectedPointsOne;
            float selectedPointsTwo;
            if (teamMode.equals("2")) {
                selectedPointsOne = Float.parseFloat(one.seasonal_batting_points);
                selectedPointsTwo = Float.parseFloat(other.seasonal_batting_points);
            } else if (teamMode.equals("3")) {
                selectedPointsOne = Float.parseFloat(one.seasonal_bowling_points);
                selectedPointsTwo = Float.parseFloat(other.seasonal_bowling_points);
            } else {
                selectedPointsOne = Float.parseFloat(one.seasonal_classic_points);
                selectedPointsTwo = Float.parseFloat(other.seasonal_classic_points);
            }
            if (selectedPointsOne < selectedPointsTwo) {
                return 1;
            }
            if (selectedPointsOne > selectedPointsTwo) {
                return -1;
            }
            return 0;
        }
    };

    /**
     * Sorting by Credit
     */
    public Comparator<MatchPlayers> creditAscending = new Comparator<MatchPlayers>() {
        @Override
        public int compare(MatchPlayers one, MatchPlayers other) {
            // Parsing to float orders "9.5" below "10", which a plain string comparison would not.
            float selectedPointsOne = Float.parseFloat(one.player_credits);
            float selectedPointsTwo = Float.parseFloat(other.player_credits);
            if (selectedPointsOne < selectedPointsTwo) {
                return -1;
            }
            if (selectedPointsOne > selectedPointsTwo) {
                return 1;
            }
            return 0;
        }
    };

    public Comparator<MatchPlayers> creditDescending = new Comparator<MatchPlayers>() {
        @Override
        public int compare(MatchPlayers one, MatchPlayers other) {
            // Reverse of creditAscending: more credits come first.
            float selectedPointsOne = Float.parseFloat(one.player_credits);
            float selectedPointsTwo = Float.parseFloat(other.player_credits);
            if (selectedPointsOne < selectedPointsTwo) {
                return 1;
            }
            if (selectedPointsOne > selectedPointsTwo) {
                return -1;
            }
            return 0;
        }
    };

    /**
     * Sets the pools' isPlayerSelectable flags from the team rules after they were opened up. With
     * seven players, only the selected players stay selectable. Otherwise it totals the credits
     * and per-team counts, and it closes each role that reached its cap. The team and credit
     * limits are applied in both cases.
     */
    public void recalculateSelection() {

        if (createTeamActivity.selectedPlayers.size() == 7) {
            syncSelectableWithSelected();
            notifyPagerChanged();
        } else {
            // The counts and the credit total are rebuilt from selectedPlayers only in this
            // branch.
            sameTeamCount = 0;
            otherTeamCount = 0;
            selectedCredits = 0;

            for (int i = 0; i < createTeamActivity.selectedPlayers.size(); i++) {
                selectedCredits += Float.parseFloat(createTeamActivity.selectedPlayers.get(i).player_credits);

                // Every player not from teamAShortName is counted against the other team, so with
                // two teams otherTeamCount is team B's count.
                if (createTeamActivity.selectedPlayers.get(i).team_short_name.equals(((KabaddiCreateTeamActivity) mActivity).teamAShortName)) {
                    sameTeamCount++;
                } else {
                    otherTeamCount++;
                }
            }

            // Caps: at 4 defenders, 3 raiders or 2 all-rounders, the unselected players of that
            // role are disabled.
            if (selectedDefenders.size() == 4) {
                updateDefenderSelectable();
            }

            if (selectedRaiders.size() == 3) {
                updateRaiderSelectable();
            }

            if (selectedAllRounders.size() == 2) {
                updateAllRounderSelectable();
            }

            // Example: 4 defenders and 2 raiders make six players with no all-rounder, so
            // all-rounders are re-enabled and unselected raiders and defenders are disabled; the
            // last pick must be an all-rounder.
            if (createTeamActivity.selectedPlayers.size() == 6 && selectedAllRounders.size() == 0) {
                refreshBenchAllRounders();
                updateRaiderSelectable();
                updateDefenderSelectable();

            }

        }

        // Five players from one team disables that team's unselected players, so a team of seven
        // holds at most 5 from either side.
        if (sameTeamCount == 5) {
            limitByTeam(((KabaddiCreateTeamActivity) mActivity).teamAShortName);
            notifyPagerChanged();
        }
        if (otherTeamCount == 5) {
            limitByTeam(((KabaddiCreateTeamActivity) mActivity).teamBShortName);
            notifyPagerChanged();
        }
        // Example: picks totalling 93.5 credits leave 6.5, so an unselected player costing 7.0 is
        // disabled while one costing 6.5 stays available.
        limitByCredits(100 - selectedCredits);
    }


    /**
     * A player is disabled when unselected and costing more than remaining, and every other player
     * keeps its flag, so this only narrows what earlier steps allowed; it ends by refreshing every
     * page.
     */
    public final void limitByCredits(float remaining) {
        benchRaiders.clear();
        benchAllRounders.clear();
        benchDefenders.clear();

        benchRaiders.addAll(raiderPool);
        benchAllRounders.addAll(allRounderPool);
        benchDefenders.addAll(defenderPool);

        for (int i = 0; i < benchRaiders.size(); i++) {
            if (!benchRaiders.get(i).isSelected && Float.parseFloat(benchRaiders.get(i).player_credits) > remaining) {
                raiderPool.get(i).isPlayerSelectable = false;

            } else {
                if (raiderPool.get(i).isPlayerSelectable) {
                    raiderPool.get(i).isPlayerSelectable = true;
                }

            }
        }


        for (int i = 0; i < benchAllRounders.size(); i++) {
            if (!benchAllRounders.get(i).isSelected && Float.parseFloat(benchAllRounders.get(i).player_credits) > remaining) {
                allRounderPool.get(i).isPlayerSelectable = false;

            } else {
                if (allRounderPool.get(i).isPlayerSelectable) {
                    allRounderPool.get(i).isPlayerSelectable = true;
                }

            }
        }

        for (int i = 0; i < benchDefenders.size(); i++) {
            if (!benchDefenders.get(i).isSelected && Float.parseFloat(benchDefenders.get(i).player_credits) > remaining) {
                defenderPool.get(i).isPlayerSelectable = false;

            } else {
                if (defenderPool.get(i).isPlayerSelectable) {
                    defenderPool.get(i).isPlayerSelectable = true;
                }

            }
        }
        notifyPagerChanged();
    }

    /**
     * Disables the unselected players whose team_short_name equals shortName in all three pools,
     * and the others keep their flag; callers refresh the adapter.
     */
    public final void limitByTeam(String shortName) {
        benchRaiders.clear();
        benchAllRounders.clear();
        benchDefenders.clear();

        benchRaiders.addAll(raiderPool);
        benchAllRounders.addAll(allRounderPool);
        benchDefenders.addAll(defenderPool);

        for (int i = 0; i < benchRaiders.size(); i++) {
            if (!benchRaiders.get(i).isSelected && benchRaiders.get(i).team_short_name.equals(shortName)) {
                raiderPool.get(i).isPlayerSelectable = false;

            } else {
                if (raiderPool.get(i).isPlayerSelectable) {
                    raiderPool.get(i).isPlayerSelectable = true;
                }

            }
        }


        for (int i = 0; i < benchAllRounders.size(); i++) {
            if (!benchAllRounders.get(i).isSelected && benchAllRounders.get(i).team_short_name.equals(shortName)) {
                allRounderPool.get(i).isPlayerSelectable = false;

            } else {
                if (allRounderPool.get(i).isPlayerSelectable) {
                    allRounderPool.get(i).isPlayerSelectable = true;
                }

            }
        }


        for (int i = 0; i < benchDefenders.size(); i++) {
            if (!benchDefenders.get(i).isSelected && benchDefenders.get(i).team_short_name.equals(shortName)) {
                defenderPool.get(i).isPlayerSelectable = false;

            } else {
                if (defenderPool.get(i).isPlayerSelectable) {
                    defenderPool.get(i).isPlayerSelectable = true;
                }

            }
        }

    }

    /**
     * Single point for redrawing every role page after a pool or flag change.
     */
    public final void notifyPagerChanged() {
        pagerAdapter.refreshAll();
    }

    /**
     * Does nothing when nobody is selected. Otherwise it clears the selection, unmarks isSelected
     * on every player in the full rosters, and re-enables the players in the current pools.
     */
    public void resetTeam() {
        if (createTeamActivity.selectedPlayers.size() > 0) {
            createTeamActivity.selectedPlayers.clear();
            selectedRaiders.clear();
            selectedAllRounders.clear();
            selectedDefenders.clear();

            // Clears isSelected on the full rosters, so players hidden by the current filter are
            // unmarked too.
            for (MatchPlayers player : allRaiders) {
                player.isSelected = false;

            }
            for (MatchPlayers defender : allDefenders) {
                defender.isSelected = false;
            }

            for (MatchPlayers allrounder : allAllRounders) {
                allrounder.isSelected = false;
            }

            markAllPlayersSelectable();
            // Passing the now empty lists shows "(0)" on each role count and updates the next
            // button.
            updateListCount("raider", selectedRaiders);
            updateListCount("defender", selectedDefenders);
            updateListCount("all_rounder", selectedAllRounders);
            notifyPagerChanged();

        }

    }


    /**
     * Pushes the combined selection to the activity, then refreshes the count for the named role
     * only; in mode "1" the next button is selected at exactly seven players.
     */
    public void updateSelectedCount(String playerRoleType) {
        ((KabaddiCreateTeamActivity) mActivity).updateSelectedCounts(createTeamActivity.selectedPlayers);

        // Role names are matched ignoring case, and an unknown name updates no count text.
        if (playerRoleType.equalsIgnoreCase("raider")) {
            raiderCountText.setText("(" + selectedRaiders.size() + ")");
        } else if (playerRoleType.equalsIgnoreCase("defender")) {
            defenderCountText.setText("(" + selectedDefenders.size() + ")");
        } else if (playerRoleType.equalsIgnoreCase("all_rounder")) {
            allRounderCountText.setText("(" + selectedAllRounders.size() + ")");
        }


        if (teamMode.equals("1")) {
            if (createTeamActivity.selectedPlayers.size() == 7) {
                ((KabaddiCreateTeamActivity) mActivity).nextButton.setSelected(true);
            } else {
                ((KabaddiCreateTeamActivity) mActivity).nextButton.setSelected(false);
            }
        }
    }

    /**
     * Works like updateSelectedCount, but the count shown is the size of the list passed in rather
     * than the fragment's own role list.
     */
    public void updateListCount(String playerRoleType, ArrayList<MatchPlayers> players) {
        ((KabaddiCreateTeamActivity) mActivity).updateSelectedCounts(createTeamActivity.selectedPlayers);

        if (playerRoleType.equalsIgnoreCase("raider")) {
            raiderCountText.setText("(" + players.size() + ")");
        } else if (playerRoleType.equalsIgnoreCase("defender")) {
            defenderCountText.setText("(" + players.size() + ")");
        } else if (playerRoleType.equalsIgnoreCase("all_rounder")) {
            allRounderCountText.setText("(" + players.size() + ")");
        }


        if (teamMode.equals("1")) {
            if (createTeamActivity.selectedPlayers.size() == 7) {
                ((KabaddiCreateTeamActivity) mActivity).nextButton.setSelected(true);
            } else {
                ((KabaddiCreateTeamActivity) mActivity).nextButton.setSelected(false);
            }
        }
    }

}
