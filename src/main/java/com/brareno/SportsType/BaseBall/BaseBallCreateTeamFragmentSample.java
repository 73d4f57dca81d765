/*
 * Runs a baseball fantasy team picker with four position tabs: outfielders, infielders, pitchers
 * and catchers. Each position has four lists: a full roster copied from the host activity, a
 * displayed list that the team, playing and sort buttons rebuild and reorder, a list of chosen
 * players, and a scratch snapshot. All of them hold references to the same player objects, so an
 * isSelected or isPlayerSelectable flag set through one list shows through the others. When
 * activity.selectedPlayers and the per-position lists change, recalculateSelection works out again
 * which players can still be picked, from position quotas, a six-per-team cap and a 100-credit
 * budget, and redraws the pages. initViews must run before initVariables, which uses the views it
 * finds.
 */
package com.brareno.SportsType.BaseBall;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.viewpager.widget.ViewPager;

import com.brareno.bean.ResponseBeanModel.MatchPlayers;
import com.brareno.Fragments.BaseFragment;
import com.brareno.R;
import com.google.android.material.tabs.TabLayout;

import com.brareno.Activities.BrareNoApplication;
import app.dialog.DialogHelper;
import app.adapter.PlayerPositionPagerAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

/**
 * Handles both tab changes and button clicks; the setOnClickListener(this) calls and the
 * overridden onClick rely on BaseFragment supplying the View.OnClickListener type.
 */
public class BaseBallCreateTeamFragmentSample extends BaseFragment implements TabLayout.OnTabSelectedListener {

    /**
     * View references filled in by initViews. Several of them also act as toggle state through
     * setSelected, which the filter handlers read so that a repeat tap on the active filter is
     * skipped.
     */
    public TextView fantasyTypeLabel;
    public BaseBallCreateTeamActivity activity;
    public TextView teamAButton;
    public TextView teamBButton;
    public TextView allButton;
    public TextView inButton;
    public ViewPager viewPager;
    public PlayerPositionPagerAdapter pagerAdapter;
    public TabLayout tabLayout;
    public TextView pointFilterButton;
    public TextView creditFilterButton;

    /**
     * Each label shows one position's chosen count in parentheses, for example "(2)" for two
     * outfielders.
     */
    public TextView outfieldCountLabel;
    public TextView infielderCountLabel;
    public TextView pitcherCountLabel;
    public TextView catcherCountLabel;

    public TextView infoLabel;

    /**
     * Rebuilt from scratch on every recalculateSelection call. A player whose team_short_name is
     * not the activity's teamAShortName counts toward team B.
     */
    public float totalCredits;
    public int teamACount, teamBCount;

    /**
     * Set only in updateTeamLabels, and only for game type "1". For any other type they stay null
     * when onTabSelected passes them to the info label.
     */
    public String pickOutfieldHint;
    public String pickInfielderHint;
    public String pickPitcherHint;
    public String pickCatcherHint;
    /**
     * Players currently chosen at each position. Their sizes feed the count labels and the quota
     * checks in recalculateSelection: five locks the outfield or infield, and one locks the
     * pitcher or catcher.
     */
    public ArrayList<MatchPlayers> outfielders;
    public ArrayList<MatchPlayers> infielders;
    public ArrayList<MatchPlayers> pitchers;
    public ArrayList<MatchPlayers> catchers;

    /**
     * Scratch lists. Each selectability pass refills them from the displayed list, so index i
     * names the same player in both. showPlayingOnly uses them to hold non-playing players. Their
     * contents carry no meaning between calls.
     */
    public ArrayList<MatchPlayers> outfielderSnapshot;
    public ArrayList<MatchPlayers> infielderSnapshot;
    public ArrayList<MatchPlayers> pitcherSnapshot;
    public ArrayList<MatchPlayers> catcherSnapshot;

    /**
     * Filtered and sorted views of the rosters. They are rebuilt from the all* lists by the filter
     * buttons, sorted in place by the sort buttons, and are the only lists the selectability
     * passes touch.
     */
    public ArrayList<MatchPlayers> outfielderList;
    public ArrayList<MatchPlayers> infielderList;
    public ArrayList<MatchPlayers> pitcherList;
    public ArrayList<MatchPlayers> catcherList;

    /**
     * Full rosters, copied once in initVariables. Every filter rebuilds the displayed lists from
     * these, and clearSelection clears isSelected through them so that hidden players are reset
     * too.
     */
    public ArrayList<MatchPlayers> allOutfielders;
    public ArrayList<MatchPlayers> allInfielders;
    public ArrayList<MatchPlayers> allPitchers;
    public ArrayList<MatchPlayers> allCatchers;

    /**
     * Fantasy type read from the activity. Only "1" enables the hints, first-tab selection,
     * next-button state and recalculation after filter clicks. The comparators use batting points
     * for "2", bowling points for "3" and classic points for anything else.
     */
    public String gameType;
    /**
     * Comes from the activity's fromSource. "EDIT" and "CLONE" preload a saved selection. It must
     * be non-null, because initVariables calls equals on it.
     */
    public String screenMode;
    /**
     * Sort toggles. Starting at true means the first tap on either sort button puts the highest
     * values first.
     */
    public boolean pointsDescending = true;
    public boolean creditsDescending = true;

    /**
     * Static accessor that the comparators call with the enclosing instance, so they read gameType
     * at the moment of sorting rather than when they were created.
     */
    public static String getGameType(BaseBallCreateTeamFragmentSample sample) {
        return sample.gameType;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Passes false so the layout is not attached to container here; the fragment machinery
        // adds the returned view itself.
        return inflater.inflate(R.layout.baseball_fragment_create_team, container, false);
    }

    @Override
    public void initVariables() {
        // Casts the host to BaseBallCreateTeamActivity, which throws ClassCastException under any
        // other activity. The rest of the fragment reads that activity's rosters, names and flags.
        activity = (BaseBallCreateTeamActivity) mActivity;
        outfielderSnapshot = new ArrayList<>();
        infielderSnapshot = new ArrayList<>();
        pitcherSnapshot = new ArrayList<>();
        catcherSnapshot = new ArrayList<>();

        outfielderList = new ArrayList<>();
        infielderList = new ArrayList<>();
        pitcherList = new ArrayList<>();
        catcherList = new ArrayList<>();
        allOutfielders = new ArrayList<>();
        allInfielders = new ArrayList<>();
        allPitchers = new ArrayList<>();
        allCatchers = new ArrayList<>();

        gameType = ((BaseBallCreateTeamActivity) mActivity).fantasyType;

        // addAll copies references, not players. The displayed lists, the full rosters and the
        // activity's lists therefore share the same MatchPlayers objects, so flag changes made
        // here are visible to the activity.
        outfielderList.addAll(((BaseBallCreateTeamActivity) mActivity).outfielderList);
        infielderList.addAll(((BaseBallCreateTeamActivity) mActivity).infielderList);
        pitcherList.addAll(((BaseBallCreateTeamActivity) mActivity).pitcherList);
        catcherList.addAll(((BaseBallCreateTeamActivity) mActivity).catcherList);

        allOutfielders.addAll(outfielderList);
        allCatchers.addAll(catcherList);
        allPitchers.addAll(pitcherList);
        allInfielders.addAll(infielderList);

        // Starts a fresh combined selection on the activity each time the variables are
        // initialised; the edit and clone branch below refills it.
        activity.selectedPlayers = new ArrayList<>();

        catchers = new ArrayList<>();
        pitchers = new ArrayList<>();
        outfielders = new ArrayList<>();
        infielders = new ArrayList<>();

        screenMode = ((BaseBallCreateTeamActivity) mActivity).fromSource;

        // Preloads a saved team. Each position's saved picks go into both its own list and the
        // combined selection, and its count label is refreshed. syncSelectability then locks every
        // unselected player in the displayed lists, the same state recalculateSelection gives a
        // nine-player team.
        if (screenMode.equals("EDIT") || screenMode.equals("CLONE")) {
            activity.selectedPlayers.clear();
            catchers.addAll(((BaseBallCreateTeamActivity) mActivity).catcherSelected);
            activity.selectedPlayers.addAll(catchers);
            // refreshPositionCount pushes the selection to the activity on every call, so the
            // activity receives four growing intermediate selections here, ending with all saved
            // picks.
            refreshPositionCount("catcher");

            pitchers.addAll(((BaseBallCreateTeamActivity) mActivity).pitcherSelected);
            activity.selectedPlayers.addAll(pitchers);
            refreshPositionCount("pitcher");

            outfielders.addAll(((BaseBallCreateTeamActivity) mActivity).outfielderSelected);
            activity.selectedPlayers.addAll(outfielders);
            // The key "outfielders" is plural to match the comparison in refreshPositionCount; any
            // other spelling would update no label.
            refreshPositionCount("outfielders");

            infielders.addAll(((BaseBallCreateTeamActivity) mActivity).infielderSelected);
            activity.selectedPlayers.addAll(infielders);
            refreshPositionCount("infielder");

            syncSelectability();
        }

        // Marks the All filter active, which matches the unfiltered lists copied above, so a first
        // tap on All does nothing.
        allButton.setSelected(true);
        // Must run before selectFirstTab, because selectFirstTab shows pickOutfieldHint, which
        // updateTeamLabels sets.
        updateTeamLabels();
        selectFirstTab();

        // When showPlaying22 is "1", the In button is shown and the lists are reordered with
        // playing players first. inButton is not selected yet, so showPlayingOnly runs its body
        // and leaves In selected instead of All.
        if (((BaseBallCreateTeamActivity) mActivity).showPlaying22 != null
                && ((BaseBallCreateTeamActivity) mActivity).showPlaying22.equals("1")) {
            inButton.setVisibility(View.VISIBLE);
            showPlayingOnly();
        } else {
            inButton.setVisibility(View.GONE);
        }
    }

    @Override
    public void initViews() {
        // getView() returns the layout inflated in onCreateView, so this must run after that view
        // exists. The views found here are then used by initVariables.
        View rootView = getView();
        gameType = ((BaseBallCreateTeamActivity) mActivity).fantasyType;
        viewPager = (ViewPager) rootView.findViewById(R.id.container_new);
        // There are four position pages, so keeping four off-screen pages on each side means none
        // of them is destroyed when the user switches tabs.
        viewPager.setOffscreenPageLimit(4);
        pagerAdapter = new PlayerPositionPagerAdapter(getChildFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        tabLayout = (TabLayout) rootView.findViewById(R.id.tl_player_type);
        // setupWithViewPager creates one tab per adapter page. The getTabAt calls below expect at
        // least four pages; a missing tab comes back null, and setCustomView would then throw.
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.addOnTabSelectedListener(this);

        fantasyTypeLabel = (TextView) rootView.findViewById(R.id.tv_fantasy_type);

        // Tab order is 0 outfield, 1 infield, 2 pitcher, 3 catcher. This must match the hint
        // chosen in onTabSelected.
        TabLayout.Tab tabOutfielders = tabLayout.getTabAt(0);
        tabOutfielders.setCustomView(R.layout.tb_item_baseball_outfielder);

        TabLayout.Tab infielders = tabLayout.getTabAt(1);
        infielders.setCustomView(R.layout.tb_item_baseball_infielder);

        TabLayout.Tab pitchers = tabLayout.getTabAt(2);
        pitchers.setCustomView(R.layout.tb_item_baseball_pitcher);

        TabLayout.Tab wicket = tabLayout.getTabAt(3);
        wicket.setCustomView(R.layout.tb_item_baseball_catcher);

        teamAButton = (TextView) rootView.findViewById(R.id.tv_team_a);
        teamBButton = (TextView) rootView.findViewById(R.id.tv_team_b);
        allButton = (TextView) rootView.findViewById(R.id.tv_all);


        inButton = (TextView) rootView.findViewById(R.id.tv_in);
        teamAButton.setOnClickListener(this);
        teamBButton.setOnClickListener(this);
        allButton.setOnClickListener(this);

        inButton.setOnClickListener(this);
        infoLabel = (TextView) rootView.findViewById(R.id.tv_info);

        outfieldCountLabel = (TextView) rootView.findViewById(R.id.tv_of_count);
        infielderCountLabel = (TextView) rootView.findViewById(R.id.tv_if_count);
        pitcherCountLabel = (TextView) rootView.findViewById(R.id.tv_pit_count);
        catcherCountLabel = (TextView) rootView.findViewById(R.id.tv_cat_count);

        pointFilterButton = (TextView) rootView.findViewById(R.id.tv_keeper_point_filter);
        pointFilterButton.setOnClickListener(this);

        creditFilterButton = (TextView) rootView.findViewById(R.id.tv_keeper_credit_filter);
        creditFilterButton.setOnClickListener(this);

        // Tapping the fantasy type label offers to reset the current team; see the tv_fantasy_type
        // case in onClick.
        fantasyTypeLabel.setOnClickListener(this);
    }

    /** Lists players marked as playing first, followed by the rest. */
    public void showPlayingOnly() {
        // Skipped while In is already selected, so repeated taps do not rebuild anything. Each
        // roster is split in one pass: players whose is_playing equals "1" go to the displayed
        // list, and all others go to the snapshot, which is then appended. Example: [P1 playing,
        // P2 not, P3 playing] becomes [P1, P3, P2]. Roster order is kept within each group, and a
        // null is_playing counts as not playing.
        if (!inButton.isSelected()) {
            catcherList.clear();
            outfielderList.clear();
            infielderList.clear();
            pitcherList.clear();

            // The snapshots are shared scratch space and may still hold a selectability pass's
            // copy, so they are emptied before they collect non-playing players.
            catcherSnapshot.clear();
            outfielderSnapshot.clear();
            infielderSnapshot.clear();
            pitcherSnapshot.clear();

            for (int i = 0; i < allPitchers.size(); i++) {
                if (allPitchers.get(i).is_playing != null
                        && allPitchers.get(i).is_playing.equals("1")) {
                    pitcherList.add(allPitchers.get(i));
                } else {
                    pitcherSnapshot.add(allPitchers.get(i));
                }
            }

            for (int i = 0; i < allCatchers.size(); i++) {
                if (allCatchers.get(i).is_playing != null
                        && allCatchers.get(i).is_playing.equals("1")) {
                    catcherList.add(allCatchers.get(i));
                } else {
                    catcherSnapshot.add(allCatchers.get(i));
                }
            }

            for (int i = 0; i < allOutfielders.size(); i++) {
                if (allOutfielders.get(i).is_playing != null
                        && allOutfielders.get(i).is_playing.equals("1")) {
                    outfielderList.add(allOutfielders.get(i));
                } else {
                    outfielderSnapshot.add(allOutfielders.get(i));
                }
            }

            for (int i = 0; i < allInfielders.size(); i++) {
                if (allInfielders.get(i).is_playing != null
                        && allInfielders.get(i).is_playing.equals("1")) {
                    infielderList.add(allInfielders.get(i));
                } else {
                    infielderSnapshot.add(allInfielders.get(i));
                }
            }

            outfielderList.addAll(outfielderSnapshot);
            infielderList.addAll(infielderSnapshot);
            pitcherList.addAll(pitcherSnapshot);
            catcherList.addAll(catcherSnapshot);

            // Rebuilding the lists discards any sort order, so both sort icons go back to neutral.
            // pointsDescending and creditsDescending keep their values. Selectability flags are
            // not recalculated here.
            refreshAdapter();
            allButton.setSelected(false);
            teamAButton.setSelected(false);
            teamBButton.setSelected(false);
            inButton.setSelected(true);

            creditFilterButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.icon_sort, 0);
            pointFilterButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.icon_sort, 0);

        }
    }

    /**
     * Only game type "1" selects the first tab and shows the outfield hint; for other types this
     * method changes nothing.
     */
    public final void selectFirstTab() {
        if (gameType.equals("1")) {
            TabLayout.Tab tab = tabLayout.getTabAt(0);
            tab.select();
            infoLabel.setText(pickOutfieldHint);
        }
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        if (tab.getPosition() == 0) {
            infoLabel.setText(pickOutfieldHint);
        } else if (tab.getPosition() == 1) {
            infoLabel.setText(pickInfielderHint);
        } else if (tab.getPosition() == 2) {
            infoLabel.setText(pickPitcherHint);
        } else {
            infoLabel.setText(pickCatcherHint);
        }
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }

    /**
     * Same steps as refreshPositionCount. It pushes activity.selectedPlayers to the activity, then
     * rewrites one count label from the size of the matching chosen list. Keys are compared
     * case-insensitively; an unknown key updates no label but still runs the rest. For game type
     * "1" the next button is marked selected only when the selection size equals maxPlayers
     * exactly, and it is unselected for any other size.
     */
    public void updatePositionCount(String categoryId, ArrayList<MatchPlayers> items) {

        ((BaseBallCreateTeamActivity) mActivity).refreshSelection(activity.selectedPlayers);
        if (categoryId.equalsIgnoreCase("pitcher")) {
            pitcherCountLabel.setText("(" + pitchers.size() + ")");
        } else if (categoryId.equalsIgnoreCase("catcher")) {
            catcherCountLabel.setText("(" + catchers.size() + ")");
        } else if (categoryId.equalsIgnoreCase("outfielders")) {
            outfieldCountLabel.setText("(" + outfielders.size() + ")");
        } else if (categoryId.equalsIgnoreCase("infielder")) {
            infielderCountLabel.setText("(" + infielders.size() + ")");
        }

        if (gameType.equals("1")) {
            if (activity.selectedPlayers.size() == BaseBallCreateTeamActivity.maxPlayers) {
                ((BaseBallCreateTeamActivity) mActivity).nextButton.setSelected(true);
            } else {
                ((BaseBallCreateTeamActivity) mActivity).nextButton.setSelected(false);
            }
        }
    }

    /**
     * Counterpart of updatePositionCount without the list argument. initVariables calls it once
     * per position while preloading a saved team.
     */
    public void refreshPositionCount(String categoryId) {

        ((BaseBallCreateTeamActivity) mActivity).refreshSelection(activity.selectedPlayers);
        if (categoryId.equalsIgnoreCase("pitcher")) {
            pitcherCountLabel.setText("(" + pitchers.size() + ")");
        } else if (categoryId.equalsIgnoreCase("catcher")) {
            catcherCountLabel.setText("(" + catchers.size() + ")");
        } else if (categoryId.equalsIgnoreCase("outfielders")) {
            outfieldCountLabel.setText("(" + outfielders.size() + ")");
        } else if (categoryId.equalsIgnoreCase("infielder")) {
            infielderCountLabel.setText("(" + infielders.size() + ")");
        }

        if (gameType.equals("1")) {
            if (activity.selectedPlayers.size() == BaseBallCreateTeamActivity.maxPlayers) {
                ((BaseBallCreateTeamActivity) mActivity).nextButton.setSelected(true);
            } else {
                ((BaseBallCreateTeamActivity) mActivity).nextButton.setSelected(false);
            }
        }
    }

    /**
     * Labels the team filter buttons with the activity's short names. The team filters in onClick
     * match players against this button text, so it must equal the players' team_short_name values
     * or the filter shows nobody.
     */
    public final void updateTeamLabels() {
        teamAButton.setText(((BaseBallCreateTeamActivity) mActivity).teamAShort);
        teamBButton.setText(((BaseBallCreateTeamActivity) mActivity).teamBShort);
        if (gameType.equals("1")) {
            pickOutfieldHint = getResources().getString(R.string.pick_out_fielder_2_5);
            pickInfielderHint = getResources().getString(R.string.pick_in_fielder_2_5);
            pickPitcherHint = getResources().getString(R.string.pick_pitcher_1);
            pickCatcherHint = getResources().getString(R.string.pick_catcher_1);
        }
    }

    /**
     * Returns a negative value when lhs has fewer points, so sorting with it puts the lowest
     * points first. Points are parsed from strings on every comparison; a null or non-numeric
     * value throws out of Collections.sort.
     */
    public Comparator<MatchPlayers> pointsDescComparator = new Comparator<MatchPlayers>() {
        @Override
        public int compare(MatchPlayers lhs, MatchPlayers rhs) {
            Float compareLhs;
            Float compareRhs;

            // Which points field is compared depends on the game type at sorting time: batting for
            // "2", bowling for "3", and classic for any other value.
            if (getGameType(BaseBallCreateTeamFragmentSample.this).equals("2")) {
                compareLhs = Float.parseFloat(lhs.seasonal_batting_points);
                compareRhs = Float.parseFloat(rhs.seasonal_batting_points);
            } else if (getGameType(BaseBallCreateTeamFragmentSample.this).equals("3")) {
                compareLhs = Float.parseFloat(lhs.seasonal_bowling_points);
                compareRhs = Float.parseFloat(rhs.seasonal_bowling_points);
            } else {
                compareLhs = Float.parseFloat(lhs.seasonal_classic_points);
                compareRhs = Float.parseFloat(rhs.seasonal_classic_points);
            }

            // Float objects compared with < and > are unboxed, so equal values reach 0 rather than
            // being compared as references. A NaN compares as equal to everything.
            if (compareLhs < compareRhs) {
                return -1;
            } else if (compareLhs > compareRhs) {
                return 1;
            } else {
                return 0;
            }
        }
    };

    /**
     * Mirror of pointsDescComparator: it is positive when lhs has fewer points, so the highest
     * points come first. Example: 12.5, 40 and 7 sort to 40, 12.5, 7.
     */
    public Comparator<MatchPlayers> pointsAscComparator = new Comparator<MatchPlayers>() {
        @Override
        public int compare(MatchPlayers lhs, MatchPlayers rhs) {
            Float compareLhs;
            Float compareRhs;
            if (getGameType(BaseBallCreateTeamFragmentSample.this).equals("2")) {
                compareLhs = Float.parseFloat(lhs.seasonal_batting_points);
                compareRhs = Float.parseFloat(rhs.seasonal_batting_points);
            } else if (getGameType(BaseBallCreateTeamFragmentSample.this).equals("3")) {
                compareLhs = Float.parseFloat(lhs.seasonal_bowling_points);
                compareRhs = Float.parseFloat(rhs.seasonal_bowling_points);
            } else {
                compareLhs = Float.parseFloat(lhs.seasonal_classic_points);
                compareRhs = Float.parseFloat(rhs.seasonal_classic_points);
            }
            if (compareLhs < compareRhs) {
                return 1;
            } else if (compareLhs > compareRhs) {
                return -1;
            } else {
                return 0;
            }
        }
    };

    /**
     * Puts the lowest credits first, parsing player_credits on each call. Example: 9.5, 7 and 8.5
     * sort to 7, 8.5, 9.5.
     */
    public Comparator<MatchPlayers> creditsAscComparator = new Comparator<MatchPlayers>() {
        @Override
        public int compare(MatchPlayers lhs, MatchPlayers rhs) {
            float credit1 = Float.parseFloat(lhs.player_credits);
            float credit2 = Float.parseFloat(rhs.player_credits);
            if (credit1 < credit2) {
                return -1;
            } else if (credit1 > credit2) {
                return 1;
            } else {
                return 0;
            }
        }
    };

    /**
     * Puts the highest credits first. It parses and throws the same way as the other comparators.
     */
    public Comparator<MatchPlayers> creditsDescComparator = new Comparator<MatchPlayers>() {
        @Override
        public int compare(MatchPlayers lhs, MatchPlayers rhs) {
            Float compareLhs;
            Float compareRhs;

            compareLhs = Float.parseFloat(lhs.player_credits);
            compareRhs = Float.parseFloat(rhs.player_credits);

            if (compareLhs < compareRhs) {
                return 1;
            } else if (compareLhs > compareRhs) {
                return -1;
            } else {
                return 0;
            }
        }
    };

    /** Blocks unselected players of the given team. */
    public final void applyTeamLimit(String teamShortName) {
        // Each snapshot is a fresh copy of its displayed list, so index i is the same player in
        // both. An unselected player from the capped team is locked. Every other player keeps the
        // flag it had, because the else branch writes true only where the flag is already true.
        // Only displayed players are touched, team_short_name must be non-null, and the caller
        // must refresh the adapter.
        outfielderSnapshot.clear();
        infielderSnapshot.clear();
        pitcherSnapshot.clear();
        catcherSnapshot.clear();


        outfielderSnapshot.addAll(outfielderList);
        infielderSnapshot.addAll(infielderList);
        pitcherSnapshot.addAll(pitcherList);
        catcherSnapshot.addAll(catcherList);

        for (int i = 0; i < outfielderSnapshot.size(); i++) {
            if (!outfielderSnapshot.get(i).isSelected && outfielderSnapshot.get(i).team_short_name.equals(teamShortName)) {
                outfielderList.get(i).isPlayerSelectable = false;
            } else if (outfielderList.get(i).isPlayerSelectable) {
                outfielderList.get(i).isPlayerSelectable = true;
            }

        }

        for (int i = 0; i < pitcherSnapshot.size(); i++) {
            if (!pitcherSnapshot.get(i).isSelected && pitcherSnapshot.get(i).team_short_name.equals(teamShortName)) {
                pitcherList.get(i).isPlayerSelectable = false;
            } else if (pitcherList.get(i).isPlayerSelectable) {
                pitcherList.get(i).isPlayerSelectable = true;
            }
        }

        for (int i = 0; i < infielderSnapshot.size(); i++) {
            if (!infielderSnapshot.get(i).isSelected && infielderSnapshot.get(i).team_short_name.equals(teamShortName)) {
                infielderList.get(i).isPlayerSelectable = false;
            } else if (infielderList.get(i).isPlayerSelectable) {
                infielderList.get(i).isPlayerSelectable = true;
            }
        }

        for (int i = 0; i < catcherSnapshot.size(); i++) {
            if (!catcherSnapshot.get(i).isSelected && catcherSnapshot.get(i).team_short_name.equals(teamShortName)) {
                catcherList.get(i).isPlayerSelectable = false;
            } else if (catcherList.get(i).isPlayerSelectable) {
                catcherList.get(i).isPlayerSelectable = true;
            }
        }
    }

    /** Blocks unselected players costing more than the remaining credits. */
    public final void applyCreditLimit(float remainingCredits) {
        // Locks each unselected player whose parsed player_credits is strictly above the remaining
        // budget; everyone else keeps their flag. Example: with 92.5 credits spent, 7.5 remain, so
        // an unselected 8.0 player is locked and a 7.5 player is not. A negative budget locks
        // every unselected player with non-negative credits. Unlike applyTeamLimit, this method
        // refreshes the adapter itself.
        outfielderSnapshot.clear();
        infielderSnapshot.clear();
        pitcherSnapshot.clear();
        catcherSnapshot.clear();

        outfielderSnapshot.addAll(outfielderList);
        infielderSnapshot.addAll(infielderList);
        pitcherSnapshot.addAll(pitcherList);
        catcherSnapshot.addAll(catcherList);

        for (int i = 0; i < outfielderSnapshot.size(); i++) {
            if (!outfielderSnapshot.get(i).isSelected && Float.parseFloat(outfielderSnapshot.get(i).player_credits) > remainingCredits) {
                outfielderList.get(i).isPlayerSelectable = false;
            } else if (outfielderList.get(i).isPlayerSelectable) {
                outfielderList.get(i).isPlayerSelectable = true;
            }
        }

        for (int i = 0; i < pitcherSnapshot.size(); i++) {
            if (!pitcherSnapshot.get(i).isSelected && Float.parseFloat(pitcherSnapshot.get(i).player_credits) > remainingCredits) {
                pitcherList.get(i).isPlayerSelectable = false;
            } else if (pitcherList.get(i).isPlayerSelectable) {
                pitcherList.get(i).isPlayerSelectable = true;
            }
        }

        for (int i = 0; i < infielderSnapshot.size(); i++) {
            if (!infielderSnapshot.get(i).isSelected && Float.parseFloat(infielderSnapshot.get(i).player_credits) > remainingCredits) {
                infielderList.get(i).isPlayerSelectable = false;
            } else if (infielderList.get(i).isPlayerSelectable) {
                infielderList.get(i).isPlayerSelectable = true;
            }
        }

        for (int i = 0; i < catcherSnapshot.size(); i++) {
            if (!catcherSnapshot.get(i).isSelected && Float.parseFloat(catcherSnapshot.get(i).player_credits) > remainingCredits) {
                catcherList.get(i).isPlayerSelectable = false;
            } else if (catcherList.get(i).isPlayerSelectable) {
                catcherList.get(i).isPlayerSelectable = true;
            }
        }

        refreshAdapter();
    }

    /**
     * Marks every player in the displayed lists as selectable, whether chosen or not. Players
     * filtered out of those lists keep whatever flag they had. The snapshot copies here only
     * supply the loop bounds.
     */
    public final void resetSelectability() {
        outfielderSnapshot.clear();
        infielderSnapshot.clear();
        pitcherSnapshot.clear();
        catcherSnapshot.clear();

        outfielderSnapshot.addAll(outfielderList);
        infielderSnapshot.addAll(infielderList);
        pitcherSnapshot.addAll(pitcherList);
        catcherSnapshot.addAll(catcherList);

        for (int i = 0; i < outfielderSnapshot.size(); i++) {
            outfielderList.get(i).isPlayerSelectable = true;
        }

        for (int i = 0; i < pitcherSnapshot.size(); i++) {
            pitcherList.get(i).isPlayerSelectable = true;
        }

        for (int i = 0; i < infielderSnapshot.size(); i++) {
            infielderList.get(i).isPlayerSelectable = true;
        }

        for (int i = 0; i < catcherSnapshot.size(); i++) {
            catcherList.get(i).isPlayerSelectable = true;
        }
    }

    /**
     * Locks every unselected catcher in the displayed list. A chosen catcher keeps its current
     * flag, because the inner branch writes true only where the flag is already true. Only the
     * catcher page is redrawn.
     */
    public final void syncCatcherSelectability() {

        catcherSnapshot.clear();
        catcherSnapshot.addAll(catcherList);

        for (int i = 0; i < catcherSnapshot.size(); i++) {
            if (catcherSnapshot.get(i).isSelected) {
                if (catcherList.get(i).isPlayerSelectable) {
                    catcherList.get(i).isPlayerSelectable = true;
                }
            } else {
                catcherList.get(i).isPlayerSelectable = false;
            }
        }

        pagerAdapter.refreshCatcher();

    }

    /**
     * Same locking as syncCatcherSelectability, applied to outfielders. recalculateSelection uses
     * it when five outfielders are chosen, and when the last picks must go to pitcher or catcher.
     */
    public final void syncOutfielderSelectability() {

        outfielderSnapshot.clear();
        outfielderSnapshot.addAll(outfielderList);

        for (int i = 0; i < outfielderSnapshot.size(); i++) {
            if (outfielderSnapshot.get(i).isSelected) {
                if (outfielderList.get(i).isPlayerSelectable) {
                    outfielderList.get(i).isPlayerSelectable = true;
                }
            } else {
                outfielderList.get(i).isPlayerSelectable = false;
            }
        }

        pagerAdapter.refreshOutFielder();
    }

    /**
     * Same locking for infielders. recalculateSelection calls it for five infielders only when the
     * outfield is not also at five, and in the endgame branches.
     */
    public final void syncInfielderSelectability() {

        infielderSnapshot.clear();
        infielderSnapshot.addAll(infielderList);

        for (int i = 0; i < infielderSnapshot.size(); i++) {
            if (infielderSnapshot.get(i).isSelected) {
                if (infielderList.get(i).isPlayerSelectable) {
                    infielderList.get(i).isPlayerSelectable = true;
                }
            } else {
                infielderList.get(i).isPlayerSelectable = false;
            }
        }

        pagerAdapter.refreshInFielder();
    }

    /**
     * Same locking for pitchers, called once one pitcher is chosen or when only the catcher
     * position may still be filled.
     */
    public final void syncPitcherSelectability() {

        pitcherSnapshot.clear();
        pitcherSnapshot.addAll(pitcherList);

        for (int i = 0; i < pitcherSnapshot.size(); i++) {
            if (pitcherSnapshot.get(i).isSelected) {
                if (pitcherList.get(i).isPlayerSelectable) {
                    pitcherList.get(i).isPlayerSelectable = true;
                }
            } else {
                pitcherList.get(i).isPlayerSelectable = false;
            }
        }

        pagerAdapter.refreshPitcher();
    }

    /**
     * Unlocks every unselected catcher in the displayed list, undoing locks from earlier passes;
     * chosen catchers are left as they are. The team and credit caps run after this in
     * recalculateSelection, so they can still lock some catchers again.
     */
    public final void enableUnselectedCatchers() {

        catcherSnapshot.clear();
        catcherSnapshot.addAll(catcherList);

        for (int i = 0; i < catcherSnapshot.size(); i++) {
            if (!catcherSnapshot.get(i).isSelected) {
                catcherList.get(i).isPlayerSelectable = true;
            }
        }

        pagerAdapter.refreshCatcher();
    }

    /**
     * Pitcher counterpart of enableUnselectedCatchers; only the pitcher page is redrawn.
     */
    public final void enableUnselectedPitchers() {

        pitcherSnapshot.clear();
        pitcherSnapshot.addAll(pitcherList);

        for (int i = 0; i < pitcherSnapshot.size(); i++) {
            if (!pitcherSnapshot.get(i).isSelected) {
                pitcherList.get(i).isPlayerSelectable = true;
            }
        }

        pagerAdapter.refreshPitcher();
    }

    /**
     * Full-team state across all four displayed lists: each chosen player is made selectable and
     * every other one is locked, whatever its previous flag. It does not redraw; callers refresh
     * the adapter when they need to.
     */
    public final void syncSelectability() {

        outfielderSnapshot.clear();
        infielderSnapshot.clear();
        pitcherSnapshot.clear();
        catcherSnapshot.clear();

        outfielderSnapshot.addAll(outfielderList);
        infielderSnapshot.addAll(infielderList);
        pitcherSnapshot.addAll(pitcherList);
        catcherSnapshot.addAll(catcherList);

        for (int i = 0; i < outfielderSnapshot.size(); i++) {
            if (outfielderSnapshot.get(i).isSelected) {
                outfielderList.get(i).isPlayerSelectable = true;
            } else {
                outfielderList.get(i).isPlayerSelectable = false;
            }
        }

        for (int i = 0; i < pitcherSnapshot.size(); i++) {
            if (pitcherSnapshot.get(i).isSelected) {
                pitcherList.get(i).isPlayerSelectable = true;
            } else {
                pitcherList.get(i).isPlayerSelectable = false;
            }
        }

        for (int i = 0; i < infielderSnapshot.size(); i++) {
            if (infielderSnapshot.get(i).isSelected) {
                infielderList.get(i).isPlayerSelectable = true;
            } else {
                infielderList.get(i).isPlayerSelectable = false;
            }
        }

        for (int i = 0; i < catcherSnapshot.size(); i++) {
            if (catcherSnapshot.get(i).isSelected) {
                catcherList.get(i).isPlayerSelectable = true;
            } else {
                catcherList.get(i).isPlayerSelectable = false;
            }
        }
    }


    /**
     * Rebuilds every pick restriction from the current selection. The order matters: position
     * quotas come first, then the endgame unlocks, then the team cap, and the credit cap runs
     * last, so later steps override earlier ones.
     */
    public void recalculateSelection() {
        // Totals are recomputed on each call. Example: picks worth 9, 8.5 and 10 credits, two of
        // them from team A, give totalCredits 27.5, teamACount 2 and teamBCount 1.
        teamACount = 0;
        teamBCount = 0;
        totalCredits = 0;

        for (int j = 0; j < activity.selectedPlayers.size(); j++) {
            totalCredits = totalCredits + Float.parseFloat(activity.selectedPlayers.get(j).player_credits);
            if (activity.selectedPlayers.get(j).team_short_name.equals(((BaseBallCreateTeamActivity) mActivity).teamAShortName)) {
                teamACount = teamACount + 1;
            } else {
                teamBCount = teamBCount + 1;
            }
        }

        // Nine picks is a full team, so every unselected displayed player is locked. Below nine,
        // each full position is locked instead: five outfielders or else five infielders, one
        // pitcher, and one catcher.
        if (activity.selectedPlayers.size() == 9) {
            syncSelectability();
            refreshAdapter();
        } else {

            if (outfielders.size() == 5) {
                syncOutfielderSelectability();
            } else if (infielders.size() == 5) {
                syncInfielderSelectability();
            }

            if (pitchers.size() == 1) {
                syncPitcherSelectability();
            }
            if (catchers.size() == 1) {
                syncCatcherSelectability();
            }

            // Seven picks with no pitcher or catcher leaves exactly one of each to choose, so the
            // fielders are locked and unselected pitchers and catchers are unlocked. Eight picks
            // with no pitcher locks the fielders and catchers and opens pitchers. Eight picks with
            // a pitcher but no catcher opens catchers instead. These run after the quota checks,
            // so their unlocks win.
            if (activity.selectedPlayers.size() == 7 && pitchers.size() == 0 && catchers.size() == 0) {
                syncOutfielderSelectability();
                syncInfielderSelectability();
                enableUnselectedPitchers();
                enableUnselectedCatchers();
            } else if (activity.selectedPlayers.size() == 8 && pitchers.size() == 0) {
                syncOutfielderSelectability();
                syncInfielderSelectability();
                enableUnselectedPitchers();
                syncCatcherSelectability();
            } else if (activity.selectedPlayers.size() == 8 && catchers.size() == 0) {
                syncOutfielderSelectability();
                syncInfielderSelectability();
                syncPitcherSelectability();
                enableUnselectedCatchers();
            }
        }

        // At most 6 players may come from one team
        if (teamACount == 6) {
            // Fires only on an exact count of 6. Each team is checked separately, after the quota
            // passes, so this can lock players that those passes just unlocked.
            applyTeamLimit(((BaseBallCreateTeamActivity) mActivity).teamAShortName);
            refreshAdapter();
        }

        if (teamBCount == 6) {
            applyTeamLimit(((BaseBallCreateTeamActivity) mActivity).teamBShortName);
            refreshAdapter();
        }

        // The budget is a fixed 100 credits. Example: 9 + 8.5 + 10 spent leaves 72.5.
        // applyCreditLimit refreshes the adapter, so every path through this method ends with
        // redrawn pages.
        float remainingCredits = 100.0f - totalCredits;
        applyCreditLimit(remainingCredits);
    }

    /**
     * Starts with every displayed player selectable, then reapplies every rule. This is needed
     * after a filter change, because the passes only ever touch players in the current displayed
     * lists.
     */
    public void resetAndRecalculate() {
        resetSelectability();
        recalculateSelection();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_team_a:
                // Rebuilds each displayed list with the roster players whose team_short_name
                // equals the Team A button text, keeping roster order. It is skipped when Team A
                // is already the active filter. Rebuilding drops any sort, so both sort icons
                // return to neutral.
                if (!teamAButton.isSelected()) {
                    infielderList.clear();
                    outfielderList.clear();
                    pitcherList.clear();
                    catcherList.clear();

                    for (int i = 0; i < allOutfielders.size(); i++) {
                        if (teamAButton.getText().toString().equals(allOutfielders.get(i).team_short_name)) {
                            outfielderList.add(allOutfielders.get(i));
                        }
                    }

                    for (int i = 0; i < allPitchers.size(); i++) {
                        if (teamAButton.getText().toString().equals(allPitchers.get(i).team_short_name)) {
                            pitcherList.add(allPitchers.get(i));
                        }
                    }

                    for (int i = 0; i < allInfielders.size(); i++) {
                        if (teamAButton.getText().toString().equals(allInfielders.get(i).team_short_name)) {
                            infielderList.add(allInfielders.get(i));
                        }
                    }

                    for (int i = 0; i < allCatchers.size(); i++) {
                        if (teamAButton.getText().toString().equals(allCatchers.get(i).team_short_name)) {
                            catcherList.add(allCatchers.get(i));
                        }
                    }

                    refreshAdapter();
                    allButton.setSelected(false);
                    teamAButton.setSelected(true);
                    teamBButton.setSelected(false);
                    inButton.setSelected(false);

                    creditFilterButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.icon_sort, 0);
                    pointFilterButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.icon_sort, 0);

                }

                // Runs even when the filter was already active, so in game type "1" every tap on a
                // filter recalculates selectability for the current lists.
                if (gameType.equals("1")) {
                    resetAndRecalculate();
                }
                break;

            case R.id.tv_team_b:
                // Same as the Team A filter, matched against the Team B button text.
                if (!teamBButton.isSelected()) {
                    infielderList.clear();
                    outfielderList.clear();
                    pitcherList.clear();
                    catcherList.clear();

                    for (int i = 0; i < allOutfielders.size(); i++) {
                        if (teamBButton.getText().toString().equals(allOutfielders.get(i).team_short_name)) {
                            outfielderList.add(allOutfielders.get(i));
                        }
                    }
                    for (int i = 0; i < allPitchers.size(); i++) {
                        if (teamBButton.getText().toString().equals(allPitchers.get(i).team_short_name)) {
                            pitcherList.add(allPitchers.get(i));
                        }
                    }

                    for (int i = 0; i < allInfielders.size(); i++) {
                        if (teamBButton.getText().toString().equals(allInfielders.get(i).team_short_name)) {
                            infielderList.add(allInfielders.get(i));
                        }

                    }

                    for (int i = 0; i < allCatchers.size(); i++) {
                        if (teamBButton.getText().toString().equals(allCatchers.get(i).team_short_name)) {
                            catcherList.add(allCatchers.get(i));
                        }
                    }

                    refreshAdapter();
                    allButton.setSelected(false);
                    teamAButton.setSelected(false);
                    teamBButton.setSelected(true);
                    inButton.setSelected(false);

                    creditFilterButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.icon_sort, 0);
                    pointFilterButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.icon_sort, 0);
                }
                if (gameType.equals("1")) {
                    resetAndRecalculate();
                }
                break;

            case R.id.tv_all:
                // Restores the full rosters in roster order; the extra ArrayList copy adds the
                // same player references.
                if (!allButton.isSelected()) {
                    outfielderList.clear();

                    outfielderList.addAll(new ArrayList<MatchPlayers>(allOutfielders));

                    pitcherList.clear();
                    pitcherList.addAll(new ArrayList<MatchPlayers>(allPitchers));

                    catcherList.clear();
                    catcherList.addAll(new ArrayList<MatchPlayers>(allCatchers));

                    infielderList.clear();
                    infielderList.addAll(new ArrayList<MatchPlayers>(allInfielders));

                    refreshAdapter();
                    allButton.setSelected(true);
                    teamAButton.setSelected(false);
                    teamBButton.setSelected(false);
                    inButton.setSelected(false);

                    creditFilterButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.icon_sort, 0);
                    pointFilterButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.icon_sort, 0);

                }

                if (gameType.equals("1")) {
                    resetAndRecalculate();
                }
                break;

            case R.id.tv_keeper_point_filter:
                // The first tap, while the flag is true, puts the highest points first using
                // pointsAscComparator and shows the down icon; the next tap puts the lowest first
                // and shows the up icon. The credit icon returns to neutral, but creditsDescending
                // keeps its value.
                if (pointsDescending) {
                    pointFilterButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.icon_sort_bottom, 0);
                    creditFilterButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.icon_sort, 0);

                    Collections.sort(outfielderList, pointsAscComparator);
                    Collections.sort(catcherList, pointsAscComparator);
                    Collections.sort(infielderList, pointsAscComparator);
                    Collections.sort(pitcherList, pointsAscComparator);

                    pointsDescending = false;
                } else {
                    pointFilterButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.icon_sort_up, 0);
                    creditFilterButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.icon_sort, 0);

                    Collections.sort(outfielderList, pointsDescComparator);
                    Collections.sort(catcherList, pointsDescComparator);
                    Collections.sort(infielderList, pointsDescComparator);
                    Collections.sort(pitcherList, pointsDescComparator);

                    pointsDescending = true;
                }

                refreshAdapter();
                break;

            case R.id.tv_fantasy_type:
                // Offers the reset dialog only when at least one player is picked; otherwise a
                // short toast asks for a selection.
                if (activity.selectedPlayers.size() > 0) {
                    new DialogHelper().createResetTeamDialog(activity, this).show();
                } else {
                    Toast.makeText(BrareNoApplication.getAppContext(), getResources().getString(R.string.select_atleast_1_player), Toast.LENGTH_SHORT).show();
                }
                break;

            case R.id.tv_keeper_credit_filter:
                // Same toggle for credits: the first tap puts the highest credits first with the
                // down icon, and the next puts the lowest first with the up icon.
                if (creditsDescending) {
                    pointFilterButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.icon_sort, 0);
                    creditFilterButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.icon_sort_bottom, 0);

                    Collections.sort(outfielderList, creditsDescComparator);
                    Collections.sort(catcherList, creditsDescComparator);
                    Collections.sort(infielderList, creditsDescComparator);
                    Collections.sort(pitcherList, creditsDescComparator);

                    creditsDescending = false;

                } else {
                    pointFilterButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.icon_sort, 0);
                    creditFilterButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.icon_sort_up, 0);

                    Collections.sort(outfielderList, creditsAscComparator);
                    Collections.sort(catcherList, creditsAscComparator);
                    Collections.sort(infielderList, creditsAscComparator);
                    Collections.sort(pitcherList, creditsAscComparator);

                    creditsDescending = true;
                }

                refreshAdapter();
                break;

            case R.id.tv_preview:
                ((BaseBallCreateTeamActivity) mActivity).openPreview();
                break;
            case R.id.tv_in:
                // Reorders the lists with playing players first. It is ignored when In is already
                // selected and, unlike the team and All filters, does not recalculate
                // selectability.
                showPlayingOnly();
                break;
            default:
                break;
        }
    }

    /**
     * Redraws all four pages at once; the per-position sync methods call the narrower page
     * refreshes instead.
     */
    public final void refreshAdapter() {
        pagerAdapter.refreshAll();
    }

    /**
     * Does nothing when nothing is selected. Otherwise it clears isSelected on every player, shown
     * or hidden, and resets selectability. It then updates all four count labels, which also
     * pushes the now empty selection to the activity.
     */
    public void clearSelection() {
        if (activity.selectedPlayers.size() > 0) {
            activity.selectedPlayers.clear();
            pitchers.clear();
            catchers.clear();
            outfielders.clear();
            infielders.clear();

            for (MatchPlayers player : allPitchers) {
                player.isSelected = false;
            }
            for (MatchPlayers player : allCatchers) {
                player.isSelected = false;
            }
            for (MatchPlayers player : allOutfielders) {
                player.isSelected = false;
            }

            for (MatchPlayers player : allInfielders) {
                player.isSelected = false;
            }

            // resetSelectability only unlocks players in the displayed lists. Players hidden by a
            // team or playing filter keep their old flags until a filter tap recalculates.
            resetSelectability();
            // Each call pushes the now empty selection to the activity and writes "(0)" to one
            // label. In game type "1" it also clears the next button unless maxPlayers is 0.
            updatePositionCount("pitcher", pitchers);
            updatePositionCount("catcher", catchers);
            updatePositionCount("outfielders", outfielders);
            updatePositionCount("infielder", infielders);
            refreshAdapter();
        }
    }
}
