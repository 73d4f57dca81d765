/*
 * Drives the player-picking step of team creation: it copies the host activity's per-role player
 * lists, shows them in a four-tab pager of keepers, batsmen, all-rounders and bowlers, and keeps
 * each player's isPlayerSelectable flag in step with the current picks. Each role has four lists:
 * all* as loaded, playing* as filtered or sorted for display, bench* as index-aligned scratch
 * copies, and selected* as picked, while the activity's selectedPlayers holds every pick. Side and
 * team filters, sorts and the playing-first view rebuild or reorder the playing lists, and filters
 * then rerun the validator for the fantasy type. Each of applyAllRounderFilter, applyBattingFilter
 * and applyBowlingFilter first makes every shown player selectable, then its validator locks roles
 * at their caps, sides at their caps, and players over the remaining credit budget, in that order.
 * initViews must run before initVariables, which uses the views and the teamNames list that
 * initViews creates.
 */
package com.brareno.Fragments;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.viewpager.widget.ViewPager;

import com.brareno.Activities.BrareNoApplication;
import com.brareno.Activities.CreateTeamActivity;
import com.brareno.AppPrefrences.AppPreference;
import com.brareno.bean.ResponseBeanModel.MatchPlayers;
import com.brareno.R;
import com.google.android.material.tabs.TabLayout;

import app.adapters.PlayerPagerAdapter;
import app.adapters.TourneySpinnerAdapter;
import app.analytics2.CleverTapEvents;
import app.dialog.DialogHelper;
import com.brareno.Activities.BrareNoApplication;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Map;

/**
 * Views register this fragment as their click listener, so every tap on them arrives in onClick's
 * switch; the tab layout and the team spinner report to the listener methods below.
 */
public class CreateTeamFragment extends BaseFragment
        implements TabLayout.OnTabSelectedListener, AdapterView.OnItemSelectedListener {

    /**
     * Four tabs wired to viewPager in initViews; positions 0 to 3 hold the keeper, batsman,
     * all-rounder and bowler custom views, and onTabSelected and restoreTabSelection both rely on
     * that order.
     */
    public TabLayout tabLayout;

    /**
     * Shows the pick hint for the current tab, written by onTabSelected and restoreTabSelection
     * from the four hint strings.
     */
    public TextView tvInfo;
    /**
     * Side filter buttons. A filter tap marks its own button selected and clears the others, and
     * the selected state is what makes a repeat tap on the same button skip the list rebuild.
     */
    public TextView tvTeamA;
    public TextView tvTeamB;
    public TextView tvAll;

    /**
     * Per-role pick counts shown as "(n)", rewritten by updateTypeCount and updateCountLabel; for
     * example three picked bowlers show "(3)".
     */
    public TextView tvWkCount;
    public TextView tvBatCount;
    public TextView tvBowlCount;
    public TextView tvArCount;

    /**
     * Reset icon; its click listener is attached in initVariables, not in initViews where the view
     * is found.
     */
    public ImageView ivReset;

    /**
     * Sort-by-points header. Its end drawable shows the sort direction, and every filter change
     * sets it back to the neutral sort icon.
     */
    public TextView tvKeeperPointFilter;
    /**
     * Playing-first toggle. It is shown only when the activity's showPlaying22 is "1" or "3", and
     * its selected state marks that the playing-first ordering is the one currently displayed.
     */
    public TextView tvIn;
    /**
     * Sort-by-credits header, handled the same way as tvKeeperPointFilter; sorting by one key
     * resets the other key's icon.
     */
    public TextView tvKeeperCreditFilter;

    /******************* FANTASY STRIP ***********************************/
    public LinearLayout llSecondInningRule;
    /**
     * Strip texts chosen in initViews from the fantasy type; tapping llSecondInningRule opens the
     * tutorial sheet picked by the same branching.
     */
    public TextView tvDetails;
    public TextView tvFantasyStrip;

    /**
     * Direction toggle for the points sort: while true, the next tap sorts highest points first
     * and flips it to false, so taps alternate descending and ascending, starting with descending.
     */
    public boolean isPointsAsc = true;
    /**
     * Same toggle for credits. The two flags are independent, so switching the sort key keeps each
     * key's own last direction.
     */
    public boolean isCreditAsc = true;

    /**
     * Hosts the four role pages; the offscreen page limit of 4 set in initViews keeps all of them
     * alive while switching tabs.
     */
    public ViewPager viewPager;

    /**
     * Expert-view toggle controls; all three are hidden when the activity's infoButtonStatus is
     * empty or "0".
     */
    public TextView tvExpert;
    public TextView tvExperView;
    public ImageView ivExpertView;
    /**
     * Static, so the expert-view state is shared by every instance of this fragment and is not
     * reset when a new one is created; in the shown code it is written only by the toggle in
     * onClick.
     */
    public static boolean isExpertViewOn;

    /**
     * Pager adapter; the refresh calls made throughout tell it which role pages to redraw after
     * flags or list contents change.
     */
    public PlayerPagerAdapter playerPagerAdapter;

    /**
     * Picks per role. In EDIT or CLONE mode they are seeded from the activity; their sizes drive
     * the role caps in the validators and the count labels.
     */
    public ArrayList<MatchPlayers> selectedKeepers;
    public ArrayList<MatchPlayers> selectedAllRounders;
    public ArrayList<MatchPlayers> selectedBowlers;
    public ArrayList<MatchPlayers> selectedBatsmen;

    /**
     * Master lists per role, filled once in initVariables. Filters and sorts never change them, so
     * side, team and playing-first views all rebuild from here. Lists hold references, so each
     * player object is shared with the playing lists and a flag set through one is seen through
     * the other.
     */
    public ArrayList<MatchPlayers> allKeepers;
    public ArrayList<MatchPlayers> allAllRounders;
    public ArrayList<MatchPlayers> allBowlers;
    public ArrayList<MatchPlayers> allBatsmen;

    /**
     * Lists currently shown. Sorting reorders them in place and filters clear and refill them, so
     * an index into them only holds until the next filter or sort.
     */
    public ArrayList<MatchPlayers> playingKeepers;
    public ArrayList<MatchPlayers> playingAllRounders;
    public ArrayList<MatchPlayers> playingBowlers;
    public ArrayList<MatchPlayers> playingBatsmen;

    /**
     * Scratch lists. Most methods refill each with a copy of the matching playing list so index i
     * names the same player in both; filterPlayingPlayers instead uses them to collect the
     * not-playing players before appending them.
     */
    public ArrayList<MatchPlayers> benchKeepers = null;
    public ArrayList<MatchPlayers> benchAllRounders = null;
    public ArrayList<MatchPlayers> benchBowlers = null;
    public ArrayList<MatchPlayers> benchBatsmen = null;

    /**
     * Picks from each side, recounted from selectedPlayers by the validators outside tourney mode;
     * a count reaching the format's cap locks the remaining players of that side.
     */
    public int teamACount;
    public int teamBCount;

    /**
     * Sum of player_credits over selectedPlayers, recomputed by each validator; the format budget
     * minus this sum is the limit passed to applyCreditLimit.
     */
    public float totalCredits;

    /**
     * Hint per role for tvInfo, chosen by loadTabTitles from innings settings, fantasy type and
     * the team_creation_status preference.
     */
    public String wkPickHint;
    public String batPickHint;
    public String arPickHint;
    public String bowlPickHint;

    /**
     * Host activity, cast once in initViews; it owns selectedPlayers, teamKeys, nextButton and
     * resetText, which this fragment reads and updates.
     */
    public CreateTeamActivity createTeamActivity;
    /**
     * Fantasy type string from the activity. "1", "4" and "5" take the paths that need 11 picks (7
     * with second-innings config "1"), "2" and "3" the batting and bowling paths that need 5.
     */
    public String gameType;
    /**
     * True for types "1", "4" and "5", the same group that the validators and next-button checks
     * test directly.
     */
    public boolean isBasicFormat;
    /**
     * Tourney flag read from the application in initViews; "1" swaps the side buttons for the team
     * spinner and moves per-team caps onto the counts in the activity's teamKeys.
     */
    public String isTourneyValue = "0";

    /*********************** TOURNAMENT ******************/
    public RelativeLayout rlTeamSpinner;
    /**
     * Team picker for tourney mode; a choice goes through onItemSelected to filterByTeam.
     */
    public Spinner spTeam;
    /**
     * Shows the chosen team name and opens spTeam when tapped.
     */
    public TextView tvTeamName;
    /**
     * Spinner entries: "All" first, then one short name per team key found among the keepers;
     * onItemSelected maps a spinner position back to a name through this list.
     */
    public ArrayList<String> teamNames;
    /**
     * The activity's fromSource; "EDIT" and "CLONE" make initVariables restore a saved selection,
     * and it must be non-null because equals is called on it.
     */
    public String matchStatus;

    @Override
    public void initVariables() {
        // Fresh lists, so sorting and filtering here never reorder the activity's own lists; only
        // the player objects are shared.
        playingKeepers = new ArrayList<>();
        playingBowlers = new ArrayList<>();
        playingBatsmen = new ArrayList<>();
        playingAllRounders = new ArrayList<>();

        benchKeepers = new ArrayList<>();
        benchBowlers = new ArrayList<>();
        benchBatsmen = new ArrayList<>();
        benchAllRounders = new ArrayList<>();

        allKeepers = new ArrayList<>();
        allBowlers = new ArrayList<>();
        allBatsmen = new ArrayList<>();
        allAllRounders = new ArrayList<>();

        // Read again here because initVariables can run on its own path; the validators and
        // comparators read this field.
        gameType = ((CreateTeamActivity) mActivity).fantasyType;

        // The displayed lists are filled first and the master lists copied from them, so both
        // start in the activity's order.
        playingKeepers.addAll(((CreateTeamActivity) mActivity).keepers);
        playingBowlers.addAll(((CreateTeamActivity) mActivity).batsmenPlaceholder);
        playingBatsmen.addAll(((CreateTeamActivity) mActivity).batsmen);
        playingAllRounders.addAll(((CreateTeamActivity) mActivity).allRounders);

        // Master copies taken before any sort or filter, so "All" and the side filters rebuild
        // from this starting order.
        allKeepers.addAll(playingKeepers);
        allAllRounders.addAll(playingAllRounders);
        allBatsmen.addAll(playingBatsmen);
        allBowlers.addAll(playingBowlers);

        // Attached here rather than in initViews, so the reset icon responds only after
        // initVariables has run.
        ivReset.setOnClickListener(this);

        // These start empty and only EDIT and CLONE fill them below.
        selectedBatsmen = new ArrayList<>();
        selectedBowlers = new ArrayList<>();
        selectedKeepers = new ArrayList<>();
        selectedAllRounders = new ArrayList<>();
        matchStatus = ((CreateTeamActivity) mActivity).fromSource;

        // Expert view is offered only when infoButtonStatus holds something other than an empty
        // string or "0".
        if (TextUtils.isEmpty(((CreateTeamActivity) mActivity).infoButtonStatus) || ((CreateTeamActivity) mActivity).infoButtonStatus.equals("0")) {
            ivExpertView.setVisibility(View.GONE);
            tvExperView.setVisibility(View.GONE);
            tvExpert.setVisibility(View.GONE);
        } else {
            ivExpertView.setVisibility(View.VISIBLE);
            tvExperView.setVisibility(View.VISIBLE);
            tvExpert.setVisibility(View.VISIBLE);
        }
        // Tourney mode hides the side buttons and fills the team spinner instead; otherwise the
        // spinner row is hidden.
        if (isTourneyValue.equals("1")) {
            tvTeamA.setVisibility(View.GONE);
            tvTeamB.setVisibility(View.GONE);
            tvAll.setVisibility(View.GONE);
            rlTeamSpinner.setVisibility(View.VISIBLE);
            tvTeamName.setText("All");
            // Keyed by team_key, so each team appears once however many keepers it has, and a team
            // with no keeper gets no entry. HashMap iteration order is unspecified, so the order
            // of names after "All" is not fixed.
            HashMap<String, String> teamKeysMap = new HashMap<>();
            for (int i = 0; i < allKeepers.size(); i++) {
                teamKeysMap.put(allKeepers.get(i).team_key, allKeepers.get(i).team_short_name);
            }
            // "All" goes at position 0, so the first spinner entry reaches the "All" branch of
            // filterByTeam.
            teamNames.add("All");
            for (Map.Entry<String, String> entry : teamKeysMap.entrySet()) {
                teamNames.add(entry.getValue());
            }
            TourneySpinnerAdapter adapter = new TourneySpinnerAdapter(getActivity(), teamNames);
            spTeam.setAdapter(adapter);
        } else {
            tvTeamA.setVisibility(View.VISIBLE);
            tvTeamB.setVisibility(View.VISIBLE);
            tvAll.setVisibility(View.VISIBLE);
            rlTeamSpinner.setVisibility(View.GONE);
        }
        // Rebuilds the activity's selectedPlayers from the four saved role lists, updating each
        // role label as it goes; the next-button check inside updateTypeCount sees a running
        // total, so only the last call reflects the whole restored team.
        if (matchStatus.equals("EDIT") || matchStatus.equals("CLONE")) {
            createTeamActivity.selectedPlayers.clear();
            selectedBatsmen.addAll(((CreateTeamActivity) mActivity).selectedBatsmen);
            createTeamActivity.selectedPlayers.addAll(selectedBatsmen);
            updateTypeCount("BATSMAN");
            selectedBowlers.addAll(((CreateTeamActivity) mActivity).selectedBowlers);
            createTeamActivity.selectedPlayers.addAll(selectedBowlers);
            updateTypeCount("BOWLER");
            selectedKeepers.addAll(((CreateTeamActivity) mActivity).selectedKeepers);
            createTeamActivity.selectedPlayers.addAll(selectedKeepers);
            updateTypeCount("KEEPER");
            selectedAllRounders.addAll(((CreateTeamActivity) mActivity).selectedAllRounders);
            createTeamActivity.selectedPlayers.addAll(selectedAllRounders);
            updateTypeCount("ALL_ROUNDER");
            // Treats the restored team as complete: every player not in it is locked.
            markSelectedPlayable();
        }
        // For type "3", unpicked keepers are locked from the start; validateBowlingTeam keeps them
        // locked on every run.
        if (gameType.equals("3")) {
            refreshSelectedKeepers();
        }
        // The playing-first view is applied at start only when showPlaying22 is "1" or "3";
        // another non-empty value hides tvIn, and an empty value leaves its layout visibility.
        if (mActivity != null && !TextUtils.isEmpty(((CreateTeamActivity) mActivity).showPlaying22)) {
            if (((CreateTeamActivity) mActivity).showPlaying22.equals("1") || ((CreateTeamActivity) mActivity).showPlaying22.equals("3")) {
                tvIn.setVisibility(View.VISIBLE);
                filterPlayingPlayers();
            } else {
                tvIn.setVisibility(View.GONE);
            }
        }

    }

    @Override
    public void initViews() {
        // Read before loadTabTitles, which tests isTourneyValue when choosing hints.
        isTourneyValue = ((BrareNoApplication) BrareNoApplication.getAppContext()).getIsTourney();
        // getView is non-null only once onCreateView has returned a view, so this method must run
        // after view creation.
        View v = getView();
        gameType = ((CreateTeamActivity) mActivity).fantasyType;
        // Must be set before loadTabTitles, which reads isInningsFantasy and secondInningsConfig
        // from it.
        createTeamActivity = ((CreateTeamActivity) mActivity);
        isBasicFormat = gameType.equals("1") || gameType.equals("4") || gameType.equals("5");
        // Hints are loaded before restoreTabSelection copies one of them into tvInfo.
        loadTabTitles();

        viewPager = v.findViewById(R.id.container_new);
        // A limit of 4 keeps every role page alive while the user switches tabs.
        viewPager.setOffscreenPageLimit(4);
        playerPagerAdapter = new PlayerPagerAdapter(getChildFragmentManager());
        viewPager.setAdapter(playerPagerAdapter);

        tvExperView = v.findViewById(R.id.tv_experview);
        tvExpert = v.findViewById(R.id.tv_expert);
        tvExperView.setOnClickListener(CreateTeamFragment.this);

        tabLayout = v.findViewById(R.id.tl_player_type);
        // setupWithViewPager creates one tab per pager page, so the getTabAt(0) to getTabAt(3)
        // calls below assume the adapter has four pages.
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.addOnTabSelectedListener(this);

        tabLayout.getTabAt(0).setCustomView(R.layout.tb_item_player_wk);
        tabLayout.getTabAt(1).setCustomView(R.layout.tb_item_player_bat);
        tabLayout.getTabAt(2).setCustomView(R.layout.tb_item_player_ar);
        tabLayout.getTabAt(3).setCustomView(R.layout.tb_item_player_bowl);

        // tvInfo must be found before restoreTabSelection, because selecting a tab fires
        // onTabSelected, which writes to tvInfo.
        tvInfo = v.findViewById(R.id.tv_info);
        restoreTabSelection();
        tvTeamA = v.findViewById(R.id.tv_team_a);
        tvTeamB = v.findViewById(R.id.tv_team_b);
        tvAll = v.findViewById(R.id.tv_all);

        tvTeamA.setOnClickListener(this);
        tvTeamB.setOnClickListener(this);
        tvAll.setOnClickListener(this);

        // These texts are later compared with each player's team_short_name by the side filters,
        // so they decide which players each button shows.
        tvTeamA.setText(((CreateTeamActivity) mActivity).teamAShortCode);
        tvTeamB.setText(((CreateTeamActivity) mActivity).teamBShortCode);

        // Its click listener is attached later in initVariables.
        ivReset = v.findViewById(R.id.iv_reset);

        ivExpertView = v.findViewById(R.id.iv_expert_view);
        ivExpertView.setOnClickListener(CreateTeamFragment.this);

        tvWkCount = v.findViewById(R.id.tv_wk_count);
        tvBatCount = v.findViewById(R.id.tv_bat_count);
        tvBowlCount = v.findViewById(R.id.tv_bowl_count);
        tvArCount = v.findViewById(R.id.tv_ar_count);

        tvKeeperPointFilter = v.findViewById(R.id.tv_keeper_point_filter);
        tvKeeperPointFilter.setOnClickListener(this);

        tvIn = v.findViewById(R.id.tv_in);
        tvIn.setOnClickListener(this);

        tvKeeperCreditFilter = v.findViewById(R.id.tv_keeper_credit_filter);
        tvKeeperCreditFilter.setOnClickListener(this);

        /*************** FANTASY STRIP ***********************************/
        llSecondInningRule = v.findViewById(R.id.rl_second_inning_rule);
        tvDetails = v.findViewById(R.id.tv_details);
        tvFantasyStrip = v.findViewById(R.id.tv_fantasy_strip);
        llSecondInningRule.setOnClickListener(this);

        /*************** TOURNAMENT ***************************************/
        rlTeamSpinner = v.findViewById(R.id.rl_team_spinner);
        spTeam = v.findViewById(R.id.sp_team);
        tvTeamName = v.findViewById(R.id.tv_team_name);
        tvTeamName.setOnClickListener(this);
        spTeam.setOnItemSelectedListener(this);
        // Created here so that initVariables can add the spinner entries to it.
        teamNames = new ArrayList<>();
        // Innings fantasy takes precedence over gameType; otherwise the strip follows gameType,
        // and any type not listed shows the classic texts. The rl_second_inning_rule case in
        // onClick follows the same order when picking a tutorial sheet.
        if (createTeamActivity.isInningsFantasy.equalsIgnoreCase("1")) {
            if (createTeamActivity.secondInningsConfig.equals("1")) {
                tvDetails.setText(getString(R.string.second_inning_rule));
                tvFantasyStrip.setText(getString(R.string.inning_fantasy));
            } else {
                tvDetails.setText(getString(R.string.player_rule_11));
                tvFantasyStrip.setText(getString(R.string.inning_fantasy));
            }
        } else if (gameType.equals("2")) {
            tvDetails.setText(getString(R.string.batting_rule));
            tvFantasyStrip.setText(getString(R.string.batting_fantasy));
        } else if (gameType.equals("3")) {
            tvDetails.setText(getString(R.string.batting_rule));
            tvFantasyStrip.setText(getString(R.string.bowling_fantasy));
        } else if (gameType.equals("4")) {
            tvDetails.setText(getString(R.string.player_rule_11));
            tvFantasyStrip.setText(getString(R.string.reverse_fantasy));
        } else if (gameType.equals("5")) {
            tvDetails.setText(getString(R.string.player_rule_11));
            tvFantasyStrip.setText(getString(R.string.wizard_fantasy));
        } else {
            tvDetails.setText(getString(R.string.player_rule_11));
            tvFantasyStrip.setText(getString(R.string.classic_fantasy));
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without attaching; the fragment manager adds the returned view to container.
        return inflater.inflate(R.layout.fragment_create_team_new_sample, container, false);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.tv_experview:
            case R.id.iv_expert_view:

                // Logs a "Toggle" analytics event, then flips expert view according to the icon's
                // current selected state.
                CleverTapEvents.trackGameIcons(null, null, "Toggle", null, null);
                // Turning expert view off clears isRowStatus on every shown player, switches the
                // pager to mode 0 and marks the info collapsed on the activity; players filtered
                // out of the playing lists keep their earlier value.
                if (ivExpertView.isSelected()) {
                    for (int i = 0; i < playingKeepers.size(); i++) {
                        playingKeepers.get(i).isRowStatus = false;
                    }
                    for (int i = 0; i < playingBatsmen.size(); i++) {
                        playingBatsmen.get(i).isRowStatus = false;
                    }
                    for (int i = 0; i < playingAllRounders.size(); i++) {
                        playingAllRounders.get(i).isRowStatus = false;
                    }

                    for (int i = 0; i < playingBowlers.size(); i++) {
                        playingBowlers.get(i).isRowStatus = false;
                    }
                    isExpertViewOn = false;
                    ivExpertView.setSelected(false);
                    playerPagerAdapter.refreshAllAt(0);
                    createTeamActivity.isInfoExpanded = 0;
                    createTeamActivity.transitionMode = 1;

                } else {
                    // Turning it on sets isRowStatus on every shown player, switches the pager to
                    // mode 1 and then asks the activity to show its tooltip.
                    for (int i = 0; i < playingKeepers.size(); i++) {
                        playingKeepers.get(i).isRowStatus = true;
                    }
                    for (int i = 0; i < playingBatsmen.size(); i++) {
                        playingBatsmen.get(i).isRowStatus = true;
                    }
                    for (int i = 0; i < playingAllRounders.size(); i++) {
                        playingAllRounders.get(i).isRowStatus = true;
                    }
                    for (int i = 0; i < playingBowlers.size(); i++) {
                        playingBowlers.get(i).isRowStatus = true;
                    }
                    isExpertViewOn = true;
                    ivExpertView.setSelected(true);
                    playerPagerAdapter.refreshAllAt(1);
                    createTeamActivity.isInfoExpanded = 1;
                    createTeamActivity.transitionMode = 1;
                    ((CreateTeamActivity) mActivity).showFullInfoTooltip();
                }
                break;

            case R.id.iv_reset:
                // The confirmation dialog is offered only when at least one player is picked; with
                // nothing picked a toast asks for a pick instead.
                if (createTeamActivity.selectedPlayers.size() > 0) {
                    DialogHelper dialogHelper = new DialogHelper();
                    dialogHelper.createResetTeamDialog(createTeamActivity, CreateTeamFragment.this).show();
                } else {
                    Toast.makeText(BrareNoApplication.getAppContext(), getResources().getString(R.string.select_atleast_1_player), Toast.LENGTH_SHORT).show();
                }
                break;

            case R.id.tv_preview:
                ((CreateTeamActivity) mActivity).openTeamPreview();
                break;

            case R.id.tv_keeper_point_filter:
                // With isPointsAsc true the lists are sorted highest points first and the flag
                // flips, so the next tap sorts lowest first. Sorting also clears tvIn, since the
                // playing-first order no longer holds.
                if (isPointsAsc) {
                    tvKeeperPointFilter.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.icon_sort_bottom_blue, 0);
                    tvKeeperCreditFilter.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.icon_sort, 0);
                    tvIn.setSelected(false);
                    // Sorts only the shown lists in place; the master lists keep their order, so a
                    // later filter drops this sort.
                    Collections.sort(playingKeepers, pointsDescComparator);
                    Collections.sort(playingBatsmen, pointsDescComparator);

                    Collections.sort(playingAllRounders, pointsDescComparator);
                    Collections.sort(playingBowlers, pointsDescComparator);
                    isPointsAsc = false;
                } else {
                    tvKeeperPointFilter.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.icon_up_blue, 0);
                    tvKeeperCreditFilter.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.icon_sort, 0);
                    tvIn.setSelected(false);
                    Collections.sort(playingKeepers, pointsAscComparator);
                    Collections.sort(playingBatsmen, pointsAscComparator);

                    Collections.sort(playingAllRounders, pointsAscComparator);
                    Collections.sort(playingBowlers, pointsAscComparator);
                    isPointsAsc = true;
                }
                // Flags are untouched by a sort, so only a redraw is needed.
                notifyAdapters();
                break;

            case R.id.tv_team_a:
                // The lists are rebuilt only on the first tap of this button; the validator below
                // runs on every tap.
                if (!tvTeamA.isSelected()) {

                    playingAllRounders.clear();
                    playingKeepers.clear();
                    playingBowlers.clear();
                    playingBatsmen.clear();
                    // Keeps players whose team_short_name equals the button text; the others drop
                    // out of view but stay in the master lists with their flags as they were.
                    for (int i = 0; i < allKeepers.size(); i++) {
                        if (tvTeamA.getText().toString().equals(allKeepers.get(i).team_short_name)) {
                            playingKeepers.add(allKeepers.get(i));
                        }
                    }
                    for (int i = 0; i < allBowlers.size(); i++) {
                        if (tvTeamA.getText().toString().equals(allBowlers.get(i).team_short_name)) {
                            playingBowlers.add(allBowlers.get(i));
                        }
                    }
                    for (int i = 0; i < allAllRounders.size(); i++) {
                        if (tvTeamA.getText().toString().equals(allAllRounders.get(i).team_short_name)) {
                            playingAllRounders.add(allAllRounders.get(i));
                        }
                    }
                    for (int i = 0; i < allBatsmen.size(); i++) {
                        if (tvTeamA.getText().toString().equals(allBatsmen.get(i).team_short_name)) {
                            playingBatsmen.add(allBatsmen.get(i));
                        }
                    }
                    notifyAdapters();
                    tvAll.setSelected(false);
                    tvTeamA.setSelected(true);
                    tvTeamB.setSelected(false);
                    tvIn.setSelected(false);
                    tvKeeperCreditFilter.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.icon_sort, 0);
                    tvKeeperPointFilter.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.icon_sort, 0);
                }
                // Locks are recomputed for the rebuilt lists, because the reset inside each filter
                // only reaches players currently shown.
                if (gameType.equals("1") || gameType.equals("4") || gameType.equals("5")) {
                    applyAllRounderFilter();
                } else if (gameType.equals("2")) {
                    applyBattingFilter();
                } else if (gameType.equals("3")) {
                    applyBowlingFilter();
                }
                break;

            case R.id.tv_team_b:
                // Same handling as the first side button, for the second side.
                if (!tvTeamB.isSelected()) {
                    playingAllRounders.clear();
                    playingKeepers.clear();
                    playingBowlers.clear();
                    playingBatsmen.clear();
                    for (int i = 0; i < allKeepers.size(); i++) {
                        if (tvTeamB.getText().toString().equals(allKeepers.get(i).team_short_name)) {
                            playingKeepers.add(allKeepers.get(i));
                        }
                    }
                    for (int i = 0; i < allBowlers.size(); i++) {
                        if (tvTeamB.getText().toString().equals(allBowlers.get(i).team_short_name)) {
                            playingBowlers.add(allBowlers.get(i));
                        }
                    }
                    for (int i = 0; i < allAllRounders.size(); i++) {
                        if (tvTeamB.getText().toString().equals(allAllRounders.get(i).team_short_name)) {
                            playingAllRounders.add(allAllRounders.get(i));
                        }
                    }
                    for (int i = 0; i < allBatsmen.size(); i++) {
                        if (tvTeamB.getText().toString().equals(allBatsmen.get(i).team_short_name)) {
                            playingBatsmen.add(allBatsmen.get(i));
                        }
                    }
                    notifyAdapters();
                    tvAll.setSelected(false);
                    tvTeamA.setSelected(false);
                    tvTeamB.setSelected(true);
                    tvIn.setSelected(false);
                    tvKeeperCreditFilter.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.icon_sort, 0);
                    tvKeeperPointFilter.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.icon_sort, 0);
                }
                if (gameType.equals("1") || gameType.equals("4") || gameType.equals("5")) {
                    applyAllRounderFilter();
                } else if (gameType.equals("2")) {
                    applyBattingFilter();
                } else if (gameType.equals("3")) {
                    applyBowlingFilter();
                }
                break;

            case R.id.tv_all:
                // Restores every player in master order, which also drops any sort or
                // playing-first ordering.
                if (!tvAll.isSelected()) {
                    playingKeepers.clear();
                    playingKeepers.addAll(new ArrayList<>(allKeepers));
                    playingBowlers.clear();
                    playingBowlers.addAll(new ArrayList<>(allBowlers));
                    playingBatsmen.clear();
                    playingBatsmen.addAll(new ArrayList<>(allBatsmen));
                    playingAllRounders.clear();
                    playingAllRounders.addAll(new ArrayList<>(allAllRounders));
                    notifyAdapters();
                    tvAll.setSelected(true);
                    tvTeamA.setSelected(false);
                    tvTeamB.setSelected(false);
                    tvIn.setSelected(false);
                    tvKeeperCreditFilter.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.icon_sort, 0);
                    tvKeeperPointFilter.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.icon_sort, 0);
                }
                if (gameType.equals("1") || gameType.equals("4") || gameType.equals("5")) {
                    applyAllRounderFilter();
                } else if (gameType.equals("2")) {
                    applyBattingFilter();
                } else if (gameType.equals("3")) {
                    applyBowlingFilter();
                }
                break;

            case R.id.tv_keeper_credit_filter:
                // Mirrors the points sort: while isCreditAsc is true the lists are sorted highest
                // credits first and the flag flips.
                if (isCreditAsc) {
                    tvKeeperPointFilter.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.icon_sort, 0);
                    tvKeeperCreditFilter.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.icon_sort_bottom_blue, 0);
                    tvIn.setSelected(false);
                    Collections.sort(playingKeepers, creditDescComparator);
                    Collections.sort(playingBatsmen, creditDescComparator);

                    Collections.sort(playingAllRounders, creditDescComparator);
                    Collections.sort(playingBowlers, creditDescComparator);
                    isCreditAsc = false;
                } else {
                    tvKeeperPointFilter.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.icon_sort, 0);
                    tvKeeperCreditFilter.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.icon_up_blue, 0);
                    tvIn.setSelected(false);
                    Collections.sort(playingKeepers, creditAscComparator);
                    Collections.sort(playingBatsmen, creditAscComparator);

                    Collections.sort(playingAllRounders, creditAscComparator);
                    Collections.sort(playingBowlers, creditAscComparator);
                    isCreditAsc = true;
                }
                notifyAdapters();
                break;

            // Switches to the playing-first order; filterPlayingPlayers does nothing if tvIn is
            // already selected.
            case R.id.tv_in:
                filterPlayingPlayers();
                break;

            case R.id.rl_second_inning_rule:
                // Picks the tutorial sheet by the same innings-then-type order used for the strip
                // text in initViews.
                if (createTeamActivity.isInningsFantasy.equalsIgnoreCase("1")) {
                    if (createTeamActivity.secondInningsConfig.equals("1")) {
                        TutorialSecondInningBottomFragment tutorialBottomSheetFragment = TutorialSecondInningBottomFragment.newInstance();
                        tutorialBottomSheetFragment.show(getChildFragmentManager(), "Custom Bottom Sheet");

                    } else {
                        TutorialOldSecondBottomFragment tutorialBottomSheetFragment = TutorialOldSecondBottomFragment.newInstance();
                        tutorialBottomSheetFragment.show(getChildFragmentManager(), "Custom Bottom Sheet");

                    }
                } else if (gameType.equals("2")) {
                    TutorialBattingBottomFragment tutorialBottomSheetFragment = TutorialBattingBottomFragment.newInstance();
                    tutorialBottomSheetFragment.show(getChildFragmentManager(), "Custom Bottom Sheet");
                } else if (gameType.equals("3")) {
                    TutorialBallingBottomFragment tutorialBottomSheetFragment = TutorialBallingBottomFragment.newInstance();
                    tutorialBottomSheetFragment.show(getChildFragmentManager(), "Custom Bottom Sheet");
                } else if (gameType.equals("4")) {
                    TutorialReversedBottomFragment tutorialBottomSheetFragment = TutorialReversedBottomFragment.newInstance();
                    tutorialBottomSheetFragment.show(getChildFragmentManager(), "Custom Bottom Sheet");
                } else if (gameType.equals("5")) {
                    TutorialWizaredBottomFragment tutorialBottomSheetFragment = TutorialWizaredBottomFragment.newInstance();
                    tutorialBottomSheetFragment.show(getChildFragmentManager(), "Custom Bottom Sheet");
                } else {
                    TutorialBottomFragment tutorialBottomSheetFragment = TutorialBottomFragment.newInstance();
                    tutorialBottomSheetFragment.show(getChildFragmentManager(), "Custom Bottom Sheet");
                }
                break;

            case R.id.tv_team_name:
                // The label forwards the tap so that the spinner's list opens.
                spTeam.performClick();
                break;
        }
    }


    public void resetSelection() {

        // Runs only with at least one pick; with none, nothing changes.
        if (((CreateTeamActivity) mActivity).selectedPlayers.size() > 0) {
            createTeamActivity.resetText.setVisibility(View.GONE);
            ((CreateTeamActivity) mActivity).selectedPlayers.clear();
            selectedBatsmen.clear();
            selectedBowlers.clear();
            selectedKeepers.clear();
            selectedAllRounders.clear();

            // isSelected is cleared only on players in the shown lists.
            for (MatchPlayers keeper : playingKeepers) {
                keeper.isSelected = false;
            }
            for (MatchPlayers player : playingBatsmen) {
                player.isSelected = false;
            }
            for (MatchPlayers player : playingAllRounders) {
                player.isSelected = false;
            }

            for (MatchPlayers player : playingBowlers) {
                player.isSelected = false;
            }

            // Every shown player becomes selectable, then each label is rewritten with a count of
            // 0, which also leaves the next button unselected.
            resetAllSelectable();
            updateCountLabel("BATSMAN", selectedBatsmen);
            updateCountLabel("BOWLER", selectedBowlers);
            updateCountLabel("KEEPER", selectedKeepers);
            updateCountLabel("ALL_ROUNDER", selectedAllRounders);
            notifyAdapters();
        }
    }

    /**
     * No action; the hint changes only on a new selection.
     */
    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    /**
     * No action needed when a tab loses selection.
     */
    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }

    /**
     * Branches on tab.getPosition(): 0 shows the keeper hint, 1 batsmen, 2 all-rounders, and any other index
     * the bowler hint.
     */
    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        if (tab.getPosition() == 0) {
            tvInfo.setText(wkPickHint);
        } else if (tab.getPosition() == 1) {
            tvInfo.setText(batPickHint);
        } else if (tab.getPosition() == 2) {
            tvInfo.setText(arPickHint);
        } else {
            tvInfo.setText(bowlPickHint);
        }
    }

    public final void loadTabTitles() {
        // Innings fantasy chooses hints by secondInningsConfig; otherwise hints follow gameType,
        // and a type outside "1" to "5" leaves all four hints unchanged, which is null on first
        // load.
        if (createTeamActivity.isInningsFantasy.equals("1")) {
            if (createTeamActivity.secondInningsConfig.equals("1")) {
                // getContext must be non-null here, so this runs only while the fragment is
                // attached.
                batPickHint = getContext().getResources().getString(R.string.pick_bat_1_5);
                bowlPickHint = getContext().getResources().getString(R.string.pick_bowl_1_5);
                arPickHint = getContext().getResources().getString(R.string.pick_alrr_0_4);
                wkPickHint = getContext().getResources().getString(R.string.pick_wk_0_4);
            } else {
                batPickHint = getContext().getResources().getString(R.string.pick_bat_1_6);
                bowlPickHint = getContext().getResources().getString(R.string.pick_bowl_1_6);
                arPickHint = getContext().getResources().getString(R.string.pick_alr_1_6);
                wkPickHint = getContext().getResources().getString(R.string.pick_wk_1_6);
            }

        } else {

            if (gameType.equals("1") || gameType.equals("4") || gameType.equals("5")) {
                // For types "1", "4" and "5", the team_creation_status preference "1" outside
                // tourney mode selects the first hint set, the same test that selects the first
                // rule set in validateTeamFormatC.
                if (AppPreference.INSTANCE.getStringValueNew(AppPreference.SharedPreferencesKeys.team_creation_status.toString()).equals("1") && !isTourneyValue.equals("1")) {
                    batPickHint = getContext().getResources().getString(R.string.pick_bat_1_6);
                    bowlPickHint = getContext().getResources().getString(R.string.pick_bowl_1_6);
                    arPickHint = getContext().getResources().getString(R.string.pick_alr_1_6);
                    wkPickHint = getContext().getResources().getString(R.string.pick_wk_1);
                } else {
                    batPickHint = getContext().getResources().getString(R.string.pick_bat_3_5);
                    bowlPickHint = getContext().getResources().getString(R.string.pick_bowl_3_5);
                    arPickHint = getContext().getResources().getString(R.string.pick_alr_1_3);
                    wkPickHint = getContext().getResources().getString(R.string.pick_wk_1);
                }

            } else if (gameType.equals("2")) {
                batPickHint = getContext().getResources().getString(R.string.pick_bat_1_5);
                bowlPickHint = getContext().getResources().getString(R.string.pick_bowl_1_5);
                arPickHint = getContext().getResources().getString(R.string.pick_alr_1_5);
                wkPickHint = getContext().getResources().getString(R.string.pick_wk_1_5);
            } else if (gameType.equals("3")) {
                batPickHint = getContext().getResources().getString(R.string.pick_bat_1_5);
                bowlPickHint = getContext().getResources().getString(R.string.pick_bowl_1_5);
                arPickHint = getContext().getResources().getString(R.string.pick_alr_1_5);
                wkPickHint = getContext().getResources().getString(R.string.not_required);
            }
        }
    }

    public void updateTypeCount(String playerType) {
        ((CreateTeamActivity) mActivity).updateSelectionCounts(createTeamActivity.selectedPlayers);
        if (playerType.equals("BOWLER")) {
            tvBowlCount.setText("(" + selectedBowlers.size() + ")");
        } else if (playerType.equals("BATSMAN")) {
            tvBatCount.setText("(" + selectedBatsmen.size() + ")");
        } else if (playerType.equals("KEEPER")) {
            tvWkCount.setText("(" + selectedKeepers.size() + ")");
        } else if (playerType.equals("ALL_ROUNDER")) {
            tvArCount.setText("(" + selectedAllRounders.size() + ")");
        }
        // The next button is selected only at an exact team size: 7 picks for innings fantasy with
        // secondInningsConfig "1", 11 otherwise for types "1", "4" and "5", and 5 for every other
        // type. For example type "2" with 4 picks leaves it unselected and a fifth pick selects
        // it.
        if (gameType.equals("1") || gameType.equals("4") || gameType.equals("5")) {
            if (createTeamActivity.isInningsFantasy.equalsIgnoreCase("1")) {
                if (createTeamActivity.secondInningsConfig.equals("1")) {
                    if (createTeamActivity.selectedPlayers.size() == 7) {
                        ((CreateTeamActivity) mActivity).nextButton.setSelected(true);
                    } else {
                        ((CreateTeamActivity) mActivity).nextButton.setSelected(false);
                    }
                } else {
                    if ((createTeamActivity.selectedPlayers.size() == 11)) {
                        ((CreateTeamActivity) mActivity).nextButton.setSelected(true);
                    } else {
                        ((CreateTeamActivity) mActivity).nextButton.setSelected(false);
                    }
                }
            } else {
                if (createTeamActivity.selectedPlayers.size() == 11) {
                    ((CreateTeamActivity) mActivity).nextButton.setSelected(true);
                } else {
                    ((CreateTeamActivity) mActivity).nextButton.setSelected(false);
                }
            }
        } else {
            if (createTeamActivity.selectedPlayers.size() == 5) {
                ((CreateTeamActivity) mActivity).nextButton.setSelected(true);
            } else {
                ((CreateTeamActivity) mActivity).nextButton.setSelected(false);
            }
        }
    }



    public void updateCountLabel(String playerType, ArrayList<MatchPlayers> selectedList) {
        ((CreateTeamActivity) mActivity).updateSelectionCounts(createTeamActivity.selectedPlayers);
        if (playerType.equals("BOWLER")) {
            tvBowlCount.setText("(" + selectedList.size() + ")");
        } else if (playerType.equals("BATSMAN")) {
            tvBatCount.setText("(" + selectedList.size() + ")");
        } else if (playerType.equals("KEEPER")) {

            tvWkCount.setText("(" + selectedList.size() + ")");
        } else if (playerType.equals("ALL_ROUNDER")) {
            tvArCount.setText("(" + selectedList.size() + ")");
        }


        if (gameType.equals("1") || gameType.equals("4") || gameType.equals("5")) {
            if (createTeamActivity.isInningsFantasy.equalsIgnoreCase("1")) {
                if (createTeamActivity.secondInningsConfig.equals("1")) {
                    if (createTeamActivity.selectedPlayers.size() == 7) {
                        ((CreateTeamActivity) mActivity).nextButton.setSelected(true);
                    } else {
                        ((CreateTeamActivity) mActivity).nextButton.setSelected(false);
                    }
                } else {
                    if ((createTeamActivity.selectedPlayers.size() == 11)) {
                        ((CreateTeamActivity) mActivity).nextButton.setSelected(true);
                    } else {
                        ((CreateTeamActivity) mActivity).nextButton.setSelected(false);
                    }
                }
            } else {
                if (createTeamActivity.selectedPlayers.size() == 11) {
                    ((CreateTeamActivity) mActivity).nextButton.setSelected(true);
                } else {
                    ((CreateTeamActivity) mActivity).nextButton.setSelected(false);
                }
            }
        } else {
            if (createTeamActivity.selectedPlayers.size() == 5) {
                ((CreateTeamActivity) mActivity).nextButton.setSelected(true);
            } else {
                ((CreateTeamActivity) mActivity).nextButton.setSelected(false);
            }
        }
    }

    public final void restoreKeepersSelectable() {
        // The bench copy matches the playing list by index, so playingKeepers.get(i) is the player
        // just tested. Unpicked keepers become selectable, picked keepers keep their flag, and
        // only the keeper page is refreshed.
        benchKeepers.clear();
        benchKeepers.addAll(playingKeepers);
        for (int i = 0; i < benchKeepers.size(); i++) {
            if (!benchKeepers.get(i).isSelected) {
                playingKeepers.get(i).isPlayerSelectable = true;
            }
        }
        playerPagerAdapter.refreshKeeper();
    }

    // Locks every keeper that is not already selected
    public final void refreshSelectedKeepers() {
        // Picked keepers keep whatever flag they already had, so a lock applied earlier in the
        // same validator run survives. Only the keeper page is refreshed.
        benchKeepers.clear();
        benchKeepers.addAll(playingKeepers);
        for (int i = 0; i < benchKeepers.size(); i++) {
            if (benchKeepers.get(i).isSelected) {
                if (playingKeepers.get(i).isPlayerSelectable) {
                    playingKeepers.get(i).isPlayerSelectable = true;
                }
            } else {
                playingKeepers.get(i).isPlayerSelectable = false;
            }
        }
        playerPagerAdapter.refreshKeeper();
    }

    public final void restoreAllRoundersSelectable() {
        // Same as restoreKeepersSelectable for all-rounders: unpicked ones become selectable and
        // only the all-rounder page is refreshed.
        benchAllRounders.clear();
        benchAllRounders.addAll(playingAllRounders);
        for (int i = 0; i < benchAllRounders.size(); i++) {
            if (!benchAllRounders.get(i).isSelected) {
                playingAllRounders.get(i).isPlayerSelectable = true;
            }
        }
        playerPagerAdapter.refreshAllRounder();
    }

    public final void restoreBatsmenSelectable() {
        // Same reopening for batsmen, refreshing only the batsman page.
        benchBatsmen.clear();
        benchBatsmen.addAll(playingBatsmen);
        for (int i = 0; i < benchBatsmen.size(); i++) {
            if (!benchBatsmen.get(i).isSelected) {
                playingBatsmen.get(i).isPlayerSelectable = true;
            }
        }
        playerPagerAdapter.refreshBatsman();
    }

    public final void restoreBowlersSelectable() {
        // Same reopening for bowlers, refreshing only the bowler page.
        benchBowlers.clear();
        benchBowlers.addAll(playingBowlers);
        for (int i = 0; i < benchBowlers.size(); i++) {
            if (!benchBowlers.get(i).isSelected) {
                playingBowlers.get(i).isPlayerSelectable = true;
            }
        }
        playerPagerAdapter.refreshBowler();
    }

    public final void refreshSelectedAllRounders() {
        // Locks every unpicked all-rounder, leaves picked ones' flags as they were, and refreshes
        // only the all-rounder page.
        benchAllRounders.clear();
        benchAllRounders.addAll(playingAllRounders);
        for (int i = 0; i < benchAllRounders.size(); i++) {
            if (benchAllRounders.get(i).isSelected) {
                if (playingAllRounders.get(i).isPlayerSelectable) {
                    playingAllRounders.get(i).isPlayerSelectable = true;
                }
            } else {
                playingAllRounders.get(i).isPlayerSelectable = false;
            }
        }
        playerPagerAdapter.refreshAllRounder();
    }

    public final void refreshSelectedBatsmen() {
        // Same role lock for batsmen, refreshing only the batsman page.
        benchBatsmen.clear();
        benchBatsmen.addAll(playingBatsmen);
        for (int i = 0; i < benchBatsmen.size(); i++) {
            if (benchBatsmen.get(i).isSelected) {
                if (playingBatsmen.get(i).isPlayerSelectable) {
                    playingBatsmen.get(i).isPlayerSelectable = true;
                }
            } else {
                playingBatsmen.get(i).isPlayerSelectable = false;
            }
        }
        playerPagerAdapter.refreshBatsman();
    }

    public final void refreshSelectedBowlers() {
        // Same role lock for bowlers, refreshing only the bowler page.
        benchBowlers.clear();
        benchBowlers.addAll(playingBowlers);
        for (int i = 0; i < benchBowlers.size(); i++) {
            if (benchBowlers.get(i).isSelected) {
                if (playingBowlers.get(i).isPlayerSelectable) {
                    playingBowlers.get(i).isPlayerSelectable = true;
                }
            } else {
                playingBowlers.get(i).isPlayerSelectable = false;
            }
        }
        playerPagerAdapter.refreshBowler();
    }

    public final void resetAllSelectable() {
        // Marks every shown player selectable, picked or not, without refreshing the pager. The
        // filter entry points call this first so each validator starts from a clean state and then
        // only adds locks; players hidden by a filter are not touched.
        benchKeepers.clear();
        benchAllRounders.clear();
        benchBowlers.clear();
        benchBatsmen.clear();

        benchKeepers.addAll(playingKeepers);
        benchAllRounders.addAll(playingAllRounders);
        benchBowlers.addAll(playingBowlers);
        benchBatsmen.addAll(playingBatsmen);

        for (int i = 0; i < benchKeepers.size(); i++) {
            playingKeepers.get(i).isPlayerSelectable = true;

        }

        for (int i = 0; i < benchBowlers.size(); i++) {
            playingBowlers.get(i).isPlayerSelectable = true;

        }
        for (int i = 0; i < benchAllRounders.size(); i++) {
            playingAllRounders.get(i).isPlayerSelectable = true;
        }

        for (int i = 0; i < benchBatsmen.size(); i++) {
            playingBatsmen.get(i).isPlayerSelectable = true;
        }
    }

    public final void notifyAdapters() {
        // Redraws every role page; used after any change that touches more than one role.
        playerPagerAdapter.refreshAll();
    }

    public void applyAllRounderFilter() {
        // Handles types "1", "4" and "5": after clearing all locks, innings fantasy uses
        // validateTeamFormatB when secondInningsConfig is "1" and validateTeamFormatA otherwise,
        // and every other case uses validateTeamFormatC.
        resetAllSelectable();
        if (createTeamActivity.isInningsFantasy.equalsIgnoreCase("1")) {
            if (createTeamActivity.secondInningsConfig.equals("1")) {
                validateTeamFormatB();
            } else {
                validateTeamFormatA();
            }
        } else {
            validateTeamFormatC();
        }
    }

    public void validateTeamFormatC() {
        // Makes the activity's resetText visible; resetSelection hides it again.
        createTeamActivity.resetText.setVisibility(View.VISIBLE);
        // Two rule sets: team_creation_status "1" outside tourney mode uses the first, any other
        // case the second, longer table below.
        if (AppPreference.INSTANCE.getStringValueNew(AppPreference.SharedPreferencesKeys.team_creation_status.toString()).equals("1") && !isTourneyValue.equals("1")) {
            // Counts and credits are rebuilt from selectedPlayers on each call, so the locks
            // depend only on the current picks.
            teamACount = 0;
            teamBCount = 0;
            totalCredits = 0f;
            for (int i = 0; i < createTeamActivity.selectedPlayers.size(); i++) {
                // Credits are stored as strings and parsed here; a non-numeric value throws
                // NumberFormatException and stops the validation.
                totalCredits += Float.parseFloat(createTeamActivity.selectedPlayers.get(i).player_credits);
                if (isTourneyValue.equals("1")) {
                    for (int j = 0; j < createTeamActivity.teamKeys.size(); j++) {
                        if (createTeamActivity.teamKeys.get(j).team_key.equals(createTeamActivity.selectedPlayers.get(i).team_key)) {
                            createTeamActivity.teamKeys.get(j).count++;
                            if (createTeamActivity.teamKeys.get(j).count == 7) {
                                disablePlayersOfTeam(((CreateTeamActivity) mActivity).teamKeys.get(j).team_short_name);
                            }
                        }
                    }
                } else {
                    if (createTeamActivity.selectedPlayers.get(i).team_short_name.equals(
                            ((CreateTeamActivity) mActivity).teamAShortName)) {
                        teamACount++;
                    } else {
                        teamBCount++;
                    }
                }
            }

            // Eleven picks is a full team, so every unpicked player is locked.
            if (createTeamActivity.selectedPlayers.size() == 11) {
                markSelectedPlayable();
                notifyAdapters();
            } else {

                // Role caps in this rule set are 6 batsmen, bowlers or all-rounders and 4 keepers;
                // only the first role found at its cap in this else-if chain is locked.
                if (selectedBatsmen.size() == 6) {
                    refreshSelectedBatsmen();

                } else if (selectedBowlers.size() == 6) {
                    refreshSelectedBowlers();

                } else if (selectedAllRounders.size() == 6) {
                    refreshSelectedAllRounders();

                } else if (selectedKeepers.size() == 4) {
                    refreshSelectedKeepers();

                }

                // With 10 picked and one slot left, any role still empty must take it: every
                // unpicked player is locked, then only the empty roles are reopened. For example 3
                // keepers, 4 batsmen, 3 bowlers and no all-rounders leaves just the unpicked
                // all-rounders selectable.
                if (createTeamActivity.selectedPlayers.size() == 10) {
                    if (selectedKeepers.size() == 0 || selectedBatsmen.size() == 0 ||
                            selectedAllRounders.size() == 0 || selectedBowlers.size() == 0) {
                        markSelectedPlayable();

                        if (selectedKeepers.size() == 0) {
                            restoreKeepersSelectable();

                        }

                        if (selectedBatsmen.size() == 0) {
                            restoreBatsmenSelectable();

                        }

                        if (selectedAllRounders.size() == 0) {
                            restoreAllRoundersSelectable();

                        }

                        if (selectedBowlers.size() == 0) {
                            restoreBowlersSelectable();

                        }
                    }
                }

                // With 9 picked, if two roles are both empty, the two remaining slots must go to
                // them: those roles are reopened and the other two locked. For example no keepers
                // and no batsmen reopens both and locks unpicked all-rounders and bowlers.
                if (createTeamActivity.selectedPlayers.size() == 9) {

                    if (selectedKeepers.size() + selectedBatsmen.size() == 0) {
                        restoreKeepersSelectable();
                        restoreBatsmenSelectable();
                        refreshSelectedAllRounders();
                        refreshSelectedBowlers();
                    }

                    if (selectedKeepers.size() + selectedAllRounders.size() == 0) {
                        restoreKeepersSelectable();
                        refreshSelectedBatsmen();
                        restoreAllRoundersSelectable();
                        refreshSelectedBowlers();
                    }

                    if (selectedKeepers.size() + selectedBowlers.size() == 0) {
                        restoreKeepersSelectable();
                        refreshSelectedBatsmen();
                        refreshSelectedAllRounders();
                        restoreBowlersSelectable();
                    }

                    if (selectedAllRounders.size() + selectedBatsmen.size() == 0) {
                        refreshSelectedKeepers();
                        restoreBatsmenSelectable();
                        restoreAllRoundersSelectable();
                        refreshSelectedBowlers();

                    }

                    if (selectedBowlers.size() + selectedBatsmen.size() == 0) {
                        refreshSelectedKeepers();
                        restoreBatsmenSelectable();
                        refreshSelectedAllRounders();
                        restoreBowlersSelectable();
                    }

                    if (selectedAllRounders.size() + selectedBowlers.size() == 0) {
                        refreshSelectedKeepers();
                        refreshSelectedBatsmen();
                        restoreAllRoundersSelectable();
                        restoreBowlersSelectable();
                    }
                }
            }

            // Seven picks from one side locks that side's remaining unpicked players.
            if (teamACount == 7) {
                disablePlayersOfTeam(((CreateTeamActivity) mActivity).teamAShortName);
                notifyAdapters();
            }

            if (teamBCount == 7) {
                disablePlayersOfTeam(((CreateTeamActivity) mActivity).teamBShortName);
                notifyAdapters();
            }
            // The budget here is 100 credits; for example 10 picks worth 91.5 leave 8.5, so an
            // unpicked player costing 9 is locked.
            applyCreditLimit(100f - totalCredits);
        } else {
            // Second rule set. In tourney mode the per-team counts in teamKeys are zeroed first,
            // because they are only ever incremented below.
            teamACount = 0;
            teamBCount = 0;
            totalCredits = 0f;
            if (isTourneyValue.equals("1")) {
                for (int i = 0; i < createTeamActivity.teamKeys.size(); i++) {
                    createTeamActivity.teamKeys.get(i).count = 0;
                }
            }
            for (int i = 0; i < createTeamActivity.selectedPlayers.size(); i++) {
                totalCredits += Float.parseFloat(createTeamActivity.selectedPlayers.get(i).player_credits);
                if (isTourneyValue.equals("1")) {
                    for (int j = 0; j < createTeamActivity.teamKeys.size(); j++) {
                        if (createTeamActivity.teamKeys.get(j).team_key.equals(createTeamActivity.selectedPlayers.get(i).team_key)) {
                            createTeamActivity.teamKeys.get(j).count++;
                            // In tourney mode the team cap is checked as each pick is counted, so
                            // a team is locked the moment its seventh pick is counted.
                            if (createTeamActivity.teamKeys.get(j).count == 7) {
                                disablePlayersOfTeam(((CreateTeamActivity) mActivity).teamKeys.get(j).team_short_name);
                            }
                        }
                    }
                } else {
                    if (createTeamActivity.selectedPlayers.get(i).team_short_name.equals(
                            ((CreateTeamActivity) mActivity).teamAShortName)) {
                        teamACount++;
                    } else {
                        teamBCount++;
                    }
                }
            }

            // From here a table of cases runs as one else-if chain: the first matching row locks
            // the role at its cap plus any role at the size listed with it, and later rows are not
            // checked.
            if (createTeamActivity.selectedPlayers.size() == 11) {
                markSelectedPlayable();
                notifyAdapters();
            } else if (selectedBatsmen.size() == 6) {
                refreshSelectedBatsmen();
                if (selectedKeepers.size() == 1) {
                    refreshSelectedKeepers();
                }

                if (selectedAllRounders.size() == 1) {
                    refreshSelectedAllRounders();
                }

                if (selectedBowlers.size() == 3) {
                    refreshSelectedBowlers();
                }
            } else if (selectedBowlers.size() == 6) {
                // Six bowlers lock bowlers, and also keepers at 1, batsmen at 3 and all-rounders
                // at 1.
                refreshSelectedBowlers();
                if (selectedKeepers.size() == 1) {
                    refreshSelectedKeepers();
                }

                if (selectedBatsmen.size() == 3) {
                    refreshSelectedBatsmen();
                }

                if (selectedAllRounders.size() == 1) {
                    refreshSelectedAllRounders();
                }
            } else if (selectedAllRounders.size() == 4) {
                // In this rule set all-rounders are capped at 4, with the other roles locked at
                // the same sizes as above.
                refreshSelectedAllRounders();
                if (selectedKeepers.size() == 1) {
                    refreshSelectedKeepers();
                }

                if (selectedBatsmen.size() == 3) {
                    refreshSelectedBatsmen();
                }

                if (selectedBowlers.size() == 3) {
                    refreshSelectedBowlers();
                }
            } else if (selectedKeepers.size() == 4) {
                // Four keepers lock keepers, plus batsmen at 3, all-rounders at 1 and bowlers at
                // 3.
                refreshSelectedKeepers();

                if (selectedBatsmen.size() == 3) {
                    refreshSelectedBatsmen();
                }

                if (selectedAllRounders.size() == 1) {
                    refreshSelectedAllRounders();
                }

                if (selectedBowlers.size() == 3) {
                    refreshSelectedBowlers();
                }
            } else if (selectedBatsmen.size() == 5 && selectedKeepers.size() == 2) {
                // Paired rows: both named roles are locked at the listed sizes, and at most one
                // further role is locked through the inner else-if. For example 5 batsmen, 2
                // keepers and 1 all-rounder lock those three roles and leave bowlers open.
                refreshSelectedKeepers();
                refreshSelectedBatsmen();

                if (selectedAllRounders.size() == 1) {
                    refreshSelectedAllRounders();
                } else if (selectedBowlers.size() == 3) {
                    refreshSelectedBowlers();
                }
            } else if (selectedAllRounders.size() == 3 && selectedKeepers.size() == 2) {
                refreshSelectedKeepers();
                refreshSelectedAllRounders();
                if (selectedBatsmen.size() == 3) {
                    refreshSelectedBatsmen();
                } else if (selectedBowlers.size() == 3) {
                    refreshSelectedBowlers();
                }
            } else if (selectedBowlers.size() == 5 && selectedKeepers.size() == 2) {
                refreshSelectedKeepers();
                refreshSelectedBowlers();
                if (selectedBatsmen.size() == 3) {
                    refreshSelectedBatsmen();
                } else if (selectedAllRounders.size() == 1) {
                    refreshSelectedAllRounders();
                }
            } else if (selectedBatsmen.size() == 4 && selectedKeepers.size() == 3) {
                refreshSelectedKeepers();
                refreshSelectedBatsmen();

                if (selectedAllRounders.size() == 1) {
                    refreshSelectedAllRounders();
                } else if (selectedBowlers.size() == 3) {
                    refreshSelectedBowlers();
                }
            } else if (selectedAllRounders.size() == 2 && selectedKeepers.size() == 3) {
                refreshSelectedKeepers();
                refreshSelectedAllRounders();
                if (selectedBatsmen.size() == 3) {
                    refreshSelectedBatsmen();
                } else if (selectedBowlers.size() == 3) {
                    refreshSelectedBowlers();
                }
            } else if (selectedBowlers.size() == 4 && selectedKeepers.size() == 3) {
                refreshSelectedKeepers();
                refreshSelectedBowlers();

                if (selectedBatsmen.size() == 3) {
                    refreshSelectedBatsmen();
                } else if (selectedAllRounders.size() == 1) {
                    refreshSelectedAllRounders();
                }
            } else if (selectedAllRounders.size() == 3 && selectedBatsmen.size() == 4) {
                refreshSelectedBatsmen();
                refreshSelectedAllRounders();
                if (selectedKeepers.size() == 1) {
                    refreshSelectedKeepers();
                } else if (selectedBowlers.size() == 3) {
                    refreshSelectedBowlers();
                }
            } else if (selectedBowlers.size() == 5 && selectedBatsmen.size() == 4) {
                refreshSelectedBatsmen();
                refreshSelectedBowlers();
                if (selectedKeepers.size() == 1) {
                    refreshSelectedKeepers();
                } else if (selectedAllRounders.size() == 1) {
                    refreshSelectedAllRounders();
                }
            } else if (selectedAllRounders.size() == 2 && selectedBatsmen.size() == 5) {
                refreshSelectedBatsmen();
                refreshSelectedAllRounders();

                if (selectedKeepers.size() == 1) {
                    refreshSelectedKeepers();
                } else if (selectedBowlers.size() == 3) {
                    refreshSelectedBowlers();
                }
            } else if (selectedBowlers.size() == 4 && selectedBatsmen.size() == 5) {
                refreshSelectedBatsmen();
                refreshSelectedBowlers();
                if (selectedKeepers.size() == 1) {
                    refreshSelectedKeepers();
                } else if (selectedAllRounders.size() == 1) {
                    refreshSelectedAllRounders();
                }
            } else if (selectedBowlers.size() == 5 && selectedAllRounders.size() == 2) {
                refreshSelectedBowlers();
                refreshSelectedAllRounders();
                if (selectedKeepers.size() == 1) {
                    refreshSelectedKeepers();
                } else if (selectedBatsmen.size() == 3) {
                    refreshSelectedBatsmen();
                }
            } else if (selectedBowlers.size() == 4 && selectedAllRounders.size() == 3) {
                refreshSelectedBowlers();
                refreshSelectedAllRounders();
                if (selectedKeepers.size() == 1) {
                    refreshSelectedKeepers();
                } else if (selectedBatsmen.size() == 3) {
                    refreshSelectedBatsmen();
                }
            } else if (createTeamActivity.selectedPlayers.size() == 8 && selectedBowlers.size() == 0) {
                refreshSelectedKeepers();
                refreshSelectedBatsmen();
                refreshSelectedAllRounders();
            } else if (createTeamActivity.selectedPlayers.size() == 8 && selectedBatsmen.size() == 0) {
                refreshSelectedKeepers();
                refreshSelectedAllRounders();
                refreshSelectedBowlers();
            } else if (createTeamActivity.selectedPlayers.size() == 9 && selectedBowlers.size() == 1) {
                refreshSelectedKeepers();
                refreshSelectedBatsmen();
                refreshSelectedAllRounders();
            } else if (createTeamActivity.selectedPlayers.size() == 9 && selectedBatsmen.size() == 1) {
                refreshSelectedKeepers();
                refreshSelectedAllRounders();
                refreshSelectedBowlers();
            } else if (createTeamActivity.selectedPlayers.size() == 10 && selectedBowlers.size() == 2) {
                refreshSelectedKeepers();
                refreshSelectedBatsmen();
                refreshSelectedAllRounders();
            } else if (createTeamActivity.selectedPlayers.size() == 10 && selectedBatsmen.size() == 2) {
                refreshSelectedKeepers();
                refreshSelectedAllRounders();
                refreshSelectedBowlers();
            } else if (createTeamActivity.selectedPlayers.size() == 10 && selectedKeepers.size() == 0) {
                refreshSelectedBatsmen();
                refreshSelectedAllRounders();
                refreshSelectedBowlers();
            } else if (createTeamActivity.selectedPlayers.size() == 10 && selectedAllRounders.size() == 0) {
                refreshSelectedKeepers();
                refreshSelectedBatsmen();
                refreshSelectedBowlers();
            }


            // As in the first rule set, seven picks from one side lock that side.
            if (teamACount == 7) {
                disablePlayersOfTeam(((CreateTeamActivity) mActivity).teamAShortName);
                notifyAdapters();
            }

            if (teamBCount == 7) {
                disablePlayersOfTeam(((CreateTeamActivity) mActivity).teamBShortName);
                notifyAdapters();
            }
            // Same 100-credit budget; the credit pass runs last so it can only add locks to those
            // set above.
            applyCreditLimit(100f - totalCredits);
        }

    }

    public void validateBattingTeam() {
        createTeamActivity.resetText.setVisibility(View.VISIBLE);
        // Five picks complete this format: every unpicked player is locked and the recount is
        // skipped.
        if (createTeamActivity.selectedPlayers.size() == 5) {
            markSelectedPlayable();
            notifyAdapters();
        } else {
            // Recounts picks and credits; in tourney mode each team is locked once 3 of its
            // players are counted.
            teamACount = 0;
            teamBCount = 0;
            totalCredits = 0f;
            if (isTourneyValue.equals("1")) {
                for (int i = 0; i < createTeamActivity.teamKeys.size(); i++) {
                    createTeamActivity.teamKeys.get(i).count = 0;
                }
            }
            for (int i = 0; i < createTeamActivity.selectedPlayers.size(); i++) {
                totalCredits += Float.parseFloat(createTeamActivity.selectedPlayers.get(i).player_credits);
                if (isTourneyValue.equals("1")) {
                    for (int j = 0; j < createTeamActivity.teamKeys.size(); j++) {
                        if (createTeamActivity.teamKeys.get(j).team_key.equals(createTeamActivity.selectedPlayers.get(i).team_key)) {
                            createTeamActivity.teamKeys.get(j).count++;
                            if (createTeamActivity.teamKeys.get(j).count == 3) {
                                disablePlayersOfTeam(((CreateTeamActivity) mActivity).teamKeys.get(j).team_short_name);
                            }
                        }
                    }
                } else {
                    if (createTeamActivity.selectedPlayers.get(i).team_short_name.equals(
                            ((CreateTeamActivity) mActivity).teamAShortName)) {
                        teamACount++;
                    } else {
                        teamBCount++;
                    }
                }
            }
        }

        // Outside tourney mode a side with 3 picks is locked.
        if (teamACount == 3) {
            disablePlayersOfTeam(((CreateTeamActivity) mActivity).teamAShortName);
            notifyAdapters();
        }

        if (teamBCount == 3) {
            disablePlayersOfTeam(((CreateTeamActivity) mActivity).teamBShortName);
            notifyAdapters();
        }

        // The budget here is 45; for example 4 picks worth 36 leave 9, locking unpicked players
        // above 9 credits.
        applyCreditLimit(45f - totalCredits);
    }

    public void applyBattingFilter() {
        // Clears every lock first so validateBattingTeam starts from a fully selectable state.
        resetAllSelectable();
        validateBattingTeam();
    }

    public void applyBowlingFilter() {
        // Clears every lock first so validateBowlingTeam starts from a fully selectable state.
        resetAllSelectable();
        validateBowlingTeam();
    }

    public void validateBowlingTeam() {
        // Same team size of 5, per-team cap of 3 and budget of 45 as validateBattingTeam.
        createTeamActivity.resetText.setVisibility(View.VISIBLE);
        if (createTeamActivity.selectedPlayers.size() == 5) {
            markSelectedPlayable();
            notifyAdapters();
        } else {
            teamACount = 0;
            teamBCount = 0;
            totalCredits = 0f;
            if (isTourneyValue.equals("1")) {
                for (int i = 0; i < createTeamActivity.teamKeys.size(); i++) {
                    createTeamActivity.teamKeys.get(i).count = 0;
                }
            }
            for (int i = 0; i < createTeamActivity.selectedPlayers.size(); i++) {
                totalCredits += Float.parseFloat(createTeamActivity.selectedPlayers.get(i).player_credits);
                if (isTourneyValue.equals("1")) {
                    for (int j = 0; j < createTeamActivity.teamKeys.size(); j++) {
                        if (createTeamActivity.teamKeys.get(j).team_key.equals(createTeamActivity.selectedPlayers.get(i).team_key)) {
                            createTeamActivity.teamKeys.get(j).count++;
                            if (createTeamActivity.teamKeys.get(j).count == 3) {
                                disablePlayersOfTeam(((CreateTeamActivity) mActivity).teamKeys.get(j).team_short_name);
                            }
                        }
                    }
                } else {
                    if (createTeamActivity.selectedPlayers.get(i).team_short_name.equals(
                            ((CreateTeamActivity) mActivity).teamAShortName)) {
                        teamACount++;
                    } else {
                        teamBCount++;
                    }
                }
            }
        }
        // Unpicked keepers are locked in this format whatever the counts are.
        refreshSelectedKeepers();

        if (teamACount == 3) {
            disablePlayersOfTeam(((CreateTeamActivity) mActivity).teamAShortName);
            notifyAdapters();
        }

        if (teamBCount == 3) {
            disablePlayersOfTeam(((CreateTeamActivity) mActivity).teamBShortName);
            notifyAdapters();
        }

        applyCreditLimit(45f - totalCredits);
    }

    // Disables unselected players who cost more than the remaining credits
    public final void applyCreditLimit(float maxCreditLimit) {
        // The bench lists are refilled as index-aligned copies so each check reads and writes the
        // same player.
        benchKeepers.clear();
        benchAllRounders.clear();
        benchBowlers.clear();
        benchBatsmen.clear();

        benchKeepers.addAll(playingKeepers);
        benchAllRounders.addAll(playingAllRounders);
        benchBowlers.addAll(playingBowlers);
        benchBatsmen.addAll(playingBatsmen);

        for (int i = 0; i < benchKeepers.size(); i++) {
            if (!benchKeepers.get(i).isSelected) {
                // The test is strictly greater, so a player costing exactly the remaining credits
                // stays selectable. Picked players and affordable ones keep their current flag, so
                // locks set earlier in the validator survive this pass.
                if (Float.parseFloat(benchKeepers.get(i).player_credits) > maxCreditLimit) {
                    playingKeepers.get(i).isPlayerSelectable = false;
                } else {
                    if (playingKeepers.get(i).isPlayerSelectable) {
                        playingKeepers.get(i).isPlayerSelectable = true;
                    }
                }
            } else {
                if (playingKeepers.get(i).isPlayerSelectable) {
                    playingKeepers.get(i).isPlayerSelectable = true;
                }
            }
        }

        for (int i = 0; i < benchBowlers.size(); i++) {
            if (!benchBowlers.get(i).isSelected) {
                if (Float.parseFloat(benchBowlers.get(i).player_credits) > maxCreditLimit) {
                    playingBowlers.get(i).isPlayerSelectable = false;
                } else {
                    if (playingBowlers.get(i).isPlayerSelectable) {
                        playingBowlers.get(i).isPlayerSelectable = true;
                    }
                }
            } else {
                if (playingBowlers.get(i).isPlayerSelectable) {
                    playingBowlers.get(i).isPlayerSelectable = true;
                }
            }
        }

        for (int i = 0; i < benchAllRounders.size(); i++) {
            if (!benchAllRounders.get(i).isSelected) {
                if (Float.parseFloat(benchAllRounders.get(i).player_credits) > maxCreditLimit) {
                    playingAllRounders.get(i).isPlayerSelectable = false;
                } else {
                    if (playingAllRounders.get(i).isPlayerSelectable) {
                        playingAllRounders.get(i).isPlayerSelectable = true;
                    }
                }
            } else {
                if (playingAllRounders.get(i).isPlayerSelectable) {
                    playingAllRounders.get(i).isPlayerSelectable = true;
                }
            }
        }


        for (int i = 0; i < benchBatsmen.size(); i++) {
            if (!benchBatsmen.get(i).isSelected) {
                if (Float.parseFloat(benchBatsmen.get(i).player_credits) > maxCreditLimit) {
                    playingBatsmen.get(i).isPlayerSelectable = false;
                } else {
                    if (playingBatsmen.get(i).isPlayerSelectable) {
                        playingBatsmen.get(i).isPlayerSelectable = true;
                    }
                }
            } else {
                if (playingBatsmen.get(i).isPlayerSelectable) {
                    playingBatsmen.get(i).isPlayerSelectable = true;
                }
            }
        }
        // Every validator ends by calling this method, so this refresh follows each validation
        // run.
        notifyAdapters();
    }

    public void validateTeamFormatA() {
        // Used for innings fantasy when secondInningsConfig is not "1": complete at 11 picks with
        // a budget of 100 credits.
        createTeamActivity.resetText.setVisibility(View.VISIBLE);
        teamACount = 0;
        teamBCount = 0;
        totalCredits = 0f;
        if (isTourneyValue.equals("1")) {
            for (int i = 0; i < createTeamActivity.teamKeys.size(); i++) {
                createTeamActivity.teamKeys.get(i).count = 0;
            }
        }
        for (int i = 0; i < createTeamActivity.selectedPlayers.size(); i++) {
            totalCredits += Float.parseFloat(createTeamActivity.selectedPlayers.get(i).player_credits);
            if (isTourneyValue.equals("1")) {
                for (int j = 0; j < createTeamActivity.teamKeys.size(); j++) {
                    if (createTeamActivity.teamKeys.get(j).team_key.equals(createTeamActivity.selectedPlayers.get(i).team_key)) {
                        createTeamActivity.teamKeys.get(j).count++;
                        if (createTeamActivity.teamKeys.get(j).count == 7) {
                            disablePlayersOfTeam(((CreateTeamActivity) mActivity).teamKeys.get(j).team_short_name);
                        }
                    }
                }
            } else {
                if (createTeamActivity.selectedPlayers.get(i).team_short_name.equals(
                        ((CreateTeamActivity) mActivity).teamAShortName)) {
                    teamACount++;
                } else {
                    teamBCount++;
                }
            }
        }

        // Eleven picks complete the team, so every unpicked player is locked.
        if (createTeamActivity.selectedPlayers.size() == 11) {
            markSelectedPlayable();
            notifyAdapters();
        } else {

            // In this format every role, keepers included, is capped at 6; only the first role
            // found at its cap is locked.
            if (selectedBatsmen.size() == 6) {
                refreshSelectedBatsmen();

            } else if (selectedBowlers.size() == 6) {
                refreshSelectedBowlers();

            } else if (selectedAllRounders.size() == 6) {
                refreshSelectedAllRounders();

            } else if (selectedKeepers.size() == 6) {
                refreshSelectedKeepers();

            }

            // Same last-slot rule as validateTeamFormatC: with 10 picked, an empty role must take
            // the final slot.
            if (createTeamActivity.selectedPlayers.size() == 10) {
                if (selectedKeepers.size() == 0 || selectedBatsmen.size() == 0 ||
                        selectedAllRounders.size() == 0 || selectedBowlers.size() == 0) {
                    markSelectedPlayable();

                    if (selectedKeepers.size() == 0) {
                        restoreKeepersSelectable();
                    }

                    if (selectedBatsmen.size() == 0) {
                        restoreBatsmenSelectable();
                    }

                    if (selectedAllRounders.size() == 0) {
                        restoreAllRoundersSelectable();
                    }

                    if (selectedBowlers.size() == 0) {
                        restoreBowlersSelectable();
                    }
                }
            }

            // Same two-empty-roles rule as validateTeamFormatC for 9 picks.
            if (createTeamActivity.selectedPlayers.size() == 9) {

                if (selectedKeepers.size() + selectedBatsmen.size() == 0) {
                    restoreKeepersSelectable();
                    restoreBatsmenSelectable();
                    refreshSelectedAllRounders();
                    refreshSelectedBowlers();
                }

                if (selectedKeepers.size() + selectedAllRounders.size() == 0) {
                    restoreKeepersSelectable();
                    refreshSelectedBatsmen();
                    restoreAllRoundersSelectable();
                    refreshSelectedBowlers();
                }

                if (selectedKeepers.size() + selectedBowlers.size() == 0) {
                    restoreKeepersSelectable();
                    refreshSelectedBatsmen();
                    refreshSelectedAllRounders();
                    restoreBowlersSelectable();
                }

                if (selectedAllRounders.size() + selectedBatsmen.size() == 0) {
                    refreshSelectedKeepers();
                    restoreBatsmenSelectable();
                    restoreAllRoundersSelectable();
                    refreshSelectedBowlers();
                }

                if (selectedBowlers.size() + selectedBatsmen.size() == 0) {
                    refreshSelectedKeepers();
                    restoreBatsmenSelectable();
                    refreshSelectedAllRounders();
                    restoreBowlersSelectable();
                }

                if (selectedAllRounders.size() + selectedBowlers.size() == 0) {
                    refreshSelectedKeepers();
                    refreshSelectedBatsmen();
                    restoreAllRoundersSelectable();
                    restoreBowlersSelectable();
                }
            }
        }

        // Outside tourney mode a side is locked at 10 picks; in tourney mode the loop above locks
        // a team at 7.
        if (teamACount == 10) {
            disablePlayersOfTeam(((CreateTeamActivity) mActivity).teamAShortName);
            notifyAdapters();
        }

        if (teamBCount == 10) {
            disablePlayersOfTeam(((CreateTeamActivity) mActivity).teamBShortName);
            notifyAdapters();
        }
        applyCreditLimit(100f - totalCredits);
    }

    public void validateTeamFormatB() {
        // Used for innings fantasy with secondInningsConfig "1": complete at 7 picks, capped at 6
        // per side or team, budget 64 credits.
        createTeamActivity.resetText.setVisibility(View.VISIBLE);
        teamACount = 0;
        teamBCount = 0;
        totalCredits = 0f;
        if (isTourneyValue.equals("1")) {
            for (int i = 0; i < createTeamActivity.teamKeys.size(); i++) {
                createTeamActivity.teamKeys.get(i).count = 0;
            }
        }
        for (int i = 0; i < createTeamActivity.selectedPlayers.size(); i++) {
            totalCredits += Float.parseFloat(createTeamActivity.selectedPlayers.get(i).player_credits);
            if (isTourneyValue.equals("1")) {
                for (int j = 0; j < createTeamActivity.teamKeys.size(); j++) {
                    if (createTeamActivity.teamKeys.get(j).team_key.equals(createTeamActivity.selectedPlayers.get(i).team_key)) {
                        createTeamActivity.teamKeys.get(j).count++;
                        if (createTeamActivity.teamKeys.get(j).count == 6) {
                            disablePlayersOfTeam(((CreateTeamActivity) mActivity).teamKeys.get(j).team_short_name);
                        }
                    }
                }
            } else {
                if (createTeamActivity.selectedPlayers.get(i).team_short_name.equals(
                        ((CreateTeamActivity) mActivity).teamAShortName)) {
                    teamACount++;
                } else {
                    teamBCount++;
                }
            }
        }

        if (createTeamActivity.selectedPlayers.size() == 7) {
            markSelectedPlayable();
            notifyAdapters();
        } else {
            // Caps here are 5 batsmen or bowlers and 4 all-rounders or keepers; only the first
            // role found at its cap is locked.
            if (selectedBatsmen.size() == 5) {
                refreshSelectedBatsmen();
            } else if (selectedBowlers.size() == 5) {
                refreshSelectedBowlers();
            } else if (selectedAllRounders.size() == 4) {
                refreshSelectedAllRounders();

            } else if (selectedKeepers.size() == 4) {
                refreshSelectedKeepers();

            }

            // With 6 picked and no batsman or no bowler, everyone unpicked is locked, then the
            // empty role or roles are reopened.
            if (createTeamActivity.selectedPlayers.size() == 6) {
                if (selectedBatsmen.size() == 0 || selectedBowlers.size() == 0) {
                    markSelectedPlayable();

                    if (selectedBatsmen.size() == 0) {
                        restoreBatsmenSelectable();
                    }
                    if (selectedBowlers.size() == 0) {
                        restoreBowlersSelectable();
                    }
                }
            }

            // With 5 picked and neither batsmen nor bowlers, both are reopened while unpicked
            // keepers and all-rounders are locked.
            if (createTeamActivity.selectedPlayers.size() == 5) {
                if (selectedBowlers.size() + selectedBatsmen.size() == 0) {
                    refreshSelectedKeepers();
                    restoreBatsmenSelectable();
                    refreshSelectedAllRounders();
                    restoreBowlersSelectable();
                }
            }
        }

        if (teamACount == 6) {
            disablePlayersOfTeam(((CreateTeamActivity) mActivity).teamAShortName);
            notifyAdapters();
        }

        if (teamBCount == 6) {
            disablePlayersOfTeam(((CreateTeamActivity) mActivity).teamBShortName);
            notifyAdapters();
        }
        // For example 6 picks worth 55 leave 9 credits, locking unpicked players above 9.
        applyCreditLimit(64f - totalCredits);
    }

    public final void disablePlayersOfTeam(String teamShortName) {
        // Matches by team_short_name and locks that team's unpicked players across the four shown
        // roles, leaving picked players' flags as they were. It does not refresh the pager; the
        // credit pass that ends every validator does.
        benchKeepers.clear();
        benchAllRounders.clear();
        benchBowlers.clear();
        benchBatsmen.clear();

        benchKeepers.addAll(playingKeepers);
        benchAllRounders.addAll(playingAllRounders);
        benchBowlers.addAll(playingBowlers);
        benchBatsmen.addAll(playingBatsmen);

        for (int i = 0; i < benchKeepers.size(); i++) {
            if (!benchKeepers.get(i).isSelected) {
                if (benchKeepers.get(i).team_short_name.equals(teamShortName)) {
                    playingKeepers.get(i).isPlayerSelectable = false;
                }
            } else {
                if (playingKeepers.get(i).isPlayerSelectable) {
                    playingKeepers.get(i).isPlayerSelectable = true;
                }
            }
        }
        for (int i = 0; i < benchBowlers.size(); i++) {
            if (!benchBowlers.get(i).isSelected) {
                if (benchBowlers.get(i).team_short_name.equals(teamShortName)) {
                    playingBowlers.get(i).isPlayerSelectable = false;
                }
            } else {
                if (playingBowlers.get(i).isPlayerSelectable) {
                    playingBowlers.get(i).isPlayerSelectable = true;
                }
            }
        }
        for (int i = 0; i < benchAllRounders.size(); i++) {
            if (!benchAllRounders.get(i).isSelected) {
                if (benchAllRounders.get(i).team_short_name.equals(teamShortName)) {
                    playingAllRounders.get(i).isPlayerSelectable = false;
                }
            } else {
                if (playingAllRounders.get(i).isPlayerSelectable) {
                    playingAllRounders.get(i).isPlayerSelectable = true;
                }
            }
        }

        for (int i = 0; i < benchBatsmen.size(); i++) {
            if (!benchBatsmen.get(i).isSelected) {
                if (benchBatsmen.get(i).team_short_name.equals(teamShortName)) {
                    playingBatsmen.get(i).isPlayerSelectable = false;
                }
            } else {
                if (playingBatsmen.get(i).isPlayerSelectable) {
                    playingBatsmen.get(i).isPlayerSelectable = true;
                }
            }
        }
    }

    public final void filterByTeam(String teamShortName) {
        // The "All" entry restores every player in master order and, with expert view on,
        // reapplies isRowStatus to all of them, since players that were hidden may still hold an
        // older value.
        if (teamShortName.equals("All")) {
            playingKeepers.clear();
            playingKeepers.addAll(new ArrayList<MatchPlayers>(allKeepers));
            playingBowlers.clear();
            playingBowlers.addAll(new ArrayList<MatchPlayers>(allBowlers));
            playingBatsmen.clear();
            playingBatsmen.addAll(new ArrayList<MatchPlayers>(allBatsmen));
            playingAllRounders.clear();
            playingAllRounders.addAll(new ArrayList<MatchPlayers>(allAllRounders));
            if (ivExpertView.isSelected()) {
                for (int i = 0; i < playingKeepers.size(); i++) {
                    playingKeepers.get(i).isRowStatus = true;
                }
                for (int i = 0; i < playingBowlers.size(); i++) {
                    playingBowlers.get(i).isRowStatus = true;
                }
                for (int i = 0; i < playingBatsmen.size(); i++) {
                    playingBatsmen.get(i).isRowStatus = true;
                }

                for (int i = 0; i < playingAllRounders.size(); i++) {
                    playingAllRounders.get(i).isRowStatus = true;
                }
            }
            notifyAdapters();
            tvKeeperCreditFilter.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.icon_sort, 0);
            tvKeeperPointFilter.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.icon_sort, 0);

            // Locks are recomputed for the new lists before the label changes.
            if (gameType.equals("1") || gameType.equals("4") || gameType.equals("5")) {
                applyAllRounderFilter();
            } else if (gameType.equals("2")) {
                applyBattingFilter();
            } else if (gameType.equals("3")) {
                applyBowlingFilter();
            }
            tvTeamName.setText(teamShortName);
        } else {

            // Any other entry keeps players whose team_short_name equals it; a name matching no
            // player leaves all four lists empty.
            playingAllRounders.clear();
            playingKeepers.clear();
            playingBowlers.clear();
            playingBatsmen.clear();

            for (int i = 0; i < allKeepers.size(); i++) {
                if (teamShortName.equals(allKeepers.get(i).team_short_name)) {
                    playingKeepers.add(allKeepers.get(i));
                }
            }
            for (int i = 0; i < allBowlers.size(); i++) {
                if (teamShortName.equals(allBowlers.get(i).team_short_name)) {
                    playingBowlers.add(allBowlers.get(i));
                }
            }
            for (int i = 0; i < allAllRounders.size(); i++) {
                if (teamShortName.equals(allAllRounders.get(i).team_short_name)) {
                    playingAllRounders.add(allAllRounders.get(i));
                }
            }
            for (int i = 0; i < allBatsmen.size(); i++) {
                if (teamShortName.equals(allBatsmen.get(i).team_short_name)) {
                    playingBatsmen.add(allBatsmen.get(i));
                }
            }
            notifyAdapters();
            tvKeeperCreditFilter.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.icon_sort, 0);
            tvKeeperPointFilter.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.icon_sort, 0);

            // Locks are recomputed for the team's players, then the label shows the chosen name.
            if (gameType.equals("1") || gameType.equals("4") || gameType.equals("5")) {
                applyAllRounderFilter();
            } else if (gameType.equals("2")) {
                applyBattingFilter();
            } else if (gameType.equals("3")) {
                applyBowlingFilter();
            }
            tvTeamName.setText(teamShortName);
        }
    }

    // Lists the players marked as playing first, followed by the rest
    public final void filterPlayingPlayers() {
        // Ignored while the playing-first view is already on; another filter or a sort clears tvIn
        // and allows it again.
        if (!tvIn.isSelected()) {
            playingAllRounders.clear();
            playingKeepers.clear();
            playingBowlers.clear();
            playingBatsmen.clear();

            benchKeepers.clear();
            benchAllRounders.clear();
            benchBowlers.clear();
            benchBatsmen.clear();

            for (int i = 0; i < allKeepers.size(); i++) {
                // A null is_playing counts as not playing; only the exact value "1" counts as
                // playing.
                if (allKeepers.get(i).is_playing != null) {
                    if (allKeepers.get(i).is_playing.equals("1")) {
                        playingKeepers.add(allKeepers.get(i));
                    } else {
                        benchKeepers.add(allKeepers.get(i));
                    }
                } else {
                    benchKeepers.add(allKeepers.get(i));
                }
            }
            for (int i = 0; i < allBowlers.size(); i++) {
                if (allBowlers.get(i).is_playing != null) {
                    if (allBowlers.get(i).is_playing.equals("1")) {
                        playingBowlers.add(allBowlers.get(i));
                    } else {
                        benchBowlers.add(allBowlers.get(i));
                    }
                } else {
                    benchBowlers.add(allBowlers.get(i));
                }
            }
            for (int i = 0; i < allAllRounders.size(); i++) {
                if (allAllRounders.get(i).is_playing != null) {
                    if (allAllRounders.get(i).is_playing.equals("1")) {
                        playingAllRounders.add(allAllRounders.get(i));
                    } else {
                        benchAllRounders.add(allAllRounders.get(i));
                    }
                } else {
                    benchAllRounders.add(allAllRounders.get(i));
                }
            }
            for (int i = 0; i < allBatsmen.size(); i++) {
                if (allBatsmen.get(i).is_playing != null) {
                    if (allBatsmen.get(i).is_playing.equals("1")) {
                        playingBatsmen.add(allBatsmen.get(i));
                    } else {
                        benchBatsmen.add(allBatsmen.get(i));
                    }
                } else {
                    benchBatsmen.add(allBatsmen.get(i));
                }
            }
            // Appending keeps master order within each group. The bench lists keep the not-playing
            // players until the next method refills them.
            playingAllRounders.addAll(benchAllRounders);
            playingKeepers.addAll(benchKeepers);
            playingBowlers.addAll(benchBowlers);
            playingBatsmen.addAll(benchBatsmen);
            notifyAdapters();

            tvAll.setSelected(false);
            tvTeamA.setSelected(false);
            tvTeamB.setSelected(false);
            tvIn.setSelected(true);
            tvKeeperCreditFilter.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.icon_sort, 0);
            tvKeeperPointFilter.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.icon_sort, 0);
        }
    }

    public final void restoreTabSelection() {
        // Opens the tab for each type's main role: keepers for "1", "4" and "5", batsmen for "2",
        // bowlers for "3". Selecting a tab that is already current reports a reselection rather
        // than onTabSelected, so the explicit setText ensures the hint is shown.
        if (gameType.equals("1") || gameType.equals("4") || gameType.equals("5")) {
            tabLayout.getTabAt(0).select();
            tvInfo.setText(wkPickHint);
        } else if (gameType.equals("2")) {
            tabLayout.getTabAt(1).select();
            tvInfo.setText(batPickHint);
        } else if (gameType.equals("3")) {
            tabLayout.getTabAt(3).select();
            tvInfo.setText(bowlPickHint);
        }
    }

    /**
     * Ascending by seasonal points for the current gameType: batting for "2", bowling for "3",
     * reverse for "4", wizard for "5", classic otherwise. Values are parsed on each comparison,
     * and a null or non-numeric string makes parseFloat throw, stopping the sort.
     */
    public Comparator<MatchPlayers> pointsAscComparator = new Comparator<MatchPlayers>() {
        @Override
        public int compare(MatchPlayers matchPlayer, MatchPlayers matchPlayer2) {
            Float point_mp1;
            Float point_mp2;

            if (getGameType(CreateTeamFragment.this).equals("2")) {
                point_mp1 = Float.parseFloat(matchPlayer.seasonal_batting_points);
                point_mp2 = Float.parseFloat(matchPlayer2.seasonal_batting_points);
            } else if (getGameType(CreateTeamFragment.this).equals("3")) {
                point_mp1 = Float.parseFloat(matchPlayer.seasonal_bowling_points);
                point_mp2 = Float.parseFloat(matchPlayer2.seasonal_bowling_points);
            } else if (getGameType(CreateTeamFragment.this).equals("4")) {
                point_mp1 = Float.parseFloat(matchPlayer.seasonal_reverse_points);
                point_mp2 = Float.parseFloat(matchPlayer2.seasonal_reverse_points);
            } else if (getGameType(CreateTeamFragment.this).equals("5")) {
                point_mp1 = Float.parseFloat(matchPlayer.seasonal_wizard_points);
                point_mp2 = Float.parseFloat(matchPlayer2.seasonal_wizard_points);
            } else {
                point_mp1 = Float.parseFloat(matchPlayer.seasonal_classic_points);
                point_mp2 = Float.parseFloat(matchPlayer2.seasonal_classic_points);
            }
            // Equal points return 0, and Collections.sort is stable, so tied players keep their
            // current relative order.
            if (point_mp1 < point_mp2) return -1;
            if (point_mp1 > point_mp2) return 1;
            return 0;
        }
    };

    /**
     * Same field choice as pointsAscComparator with the results reversed, so the highest points
     * come first.
     */
    public Comparator<MatchPlayers> pointsDescComparator = new Comparator<MatchPlayers>() {

        @Override
        public int compare(MatchPlayers matchPlayer, MatchPlayers matchPlayer2) {
            Float point_mp1;
            Float point_mp2;

            if (getGameType(CreateTeamFragment.this).equals("2")) {
                point_mp1 = Float.parseFloat(matchPlayer.seasonal_batting_points);
                point_mp2 = Float.parseFloat(matchPlayer2.seasonal_batting_points);
            } else if (getGameType(CreateTeamFragment.this).equals("3")) {
                point_mp1 = Float.parseFloat(matchPlayer.seasonal_bowling_points);
                point_mp2 = Float.parseFloat(matchPlayer2.seasonal_bowling_points);
            } else if (getGameType(CreateTeamFragment.this).equals("4")) {
                point_mp1 = Float.parseFloat(matchPlayer.seasonal_reverse_points);
                point_mp2 = Float.parseFloat(matchPlayer2.seasonal_reverse_points);
            } else if (getGameType(CreateTeamFragment.this).equals("5")) {
                point_mp1 = Float.parseFloat(matchPlayer.seasonal_wizard_points);
                point_mp2 = Float.parseFloat(matchPlayer2.seasonal_wizard_points);
            } else {
                point_mp1 = Float.parseFloat(matchPlayer.seasonal_classic_points);
                point_mp2 = Float.parseFloat(matchPlayer2.seasonal_classic_points);
            }
            if (point_mp1 < point_mp2) return 1;
            if (point_mp1 > point_mp2) return -1;
            return 0;
        }
    };

    /**
     * Credits ascending; for example 8.5 sorts before 9.0, and equal credits keep their order.
     */
    public Comparator<MatchPlayers> creditAscComparator = new Comparator<MatchPlayers>() {
        @Override
        public int compare(MatchPlayers matchPlayer, MatchPlayers matchPlayer2) {
            float p1 = Float.parseFloat(matchPlayer.player_credits);
            float p2 = Float.parseFloat(matchPlayer2.player_credits);
            if (p1 < p2) return -1;
            if (p1 > p2) return 1;
            return 0;
        }
    };

    /**
     * Credits descending, the reverse of creditAscComparator.
     */
    public Comparator<MatchPlayers> creditDescComparator = new Comparator<MatchPlayers>() {

        @Override
        public int compare(MatchPlayers matchPlayer, MatchPlayers matchPlayer2) {
            Float p1 = Float.parseFloat(matchPlayer.player_credits);
            Float p2 = Float.parseFloat(matchPlayer2.player_credits);
            if (p1 < p2) return 1;
            if (p1 > p2) return -1;
            return 0;
        }
    };

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
        // pos indexes teamNames, so the spinner adapter must have been built from this same list.
        filterByTeam(teamNames.get(pos));
    }

    /**
     * Nothing to undo; the lists keep the last team filter.
     */
    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {
    }

    // Only players that are already selected stay selectable
    public final void markSelectedPlayable() {
        // Used when the team is complete or before reopening empty roles. It does not refresh the
        // pager itself.
        benchKeepers.clear();
        benchAllRounders.clear();
        benchBowlers.clear();
        benchBatsmen.clear();

        benchKeepers.addAll(playingKeepers);
        benchAllRounders.addAll(playingAllRounders);
        benchBowlers.addAll(playingBowlers);
        benchBatsmen.addAll(playingBatsmen);

        for (int i = 0; i < benchKeepers.size(); i++) {
            if (benchKeepers.get(i).isSelected) {
                playingKeepers.get(i).isPlayerSelectable = true;
            } else {
                playingKeepers.get(i).isPlayerSelectable = false;
            }
        }

        for (int i = 0; i < benchBowlers.size(); i++) {
            if (benchBowlers.get(i).isSelected) {
                playingBowlers.get(i).isPlayerSelectable = true;
            } else {
                playingBowlers.get(i).isPlayerSelectable = false;
            }
        }

        for (int i = 0; i < benchAllRounders.size(); i++) {
            if (benchAllRounders.get(i).isSelected) {
                playingAllRounders.get(i).isPlayerSelectable = true;
            } else {
                playingAllRounders.get(i).isPlayerSelectable = false;
            }
        }

        for (int i = 0; i < benchBatsmen.size(); i++) {
            if (benchBatsmen.get(i).isSelected) {
                playingBatsmen.get(i).isPlayerSelectable = true;
            } else {
                playingBatsmen.get(i).isPlayerSelectable = false;
            }
        }
    }

    /**
     * Static accessor the comparators use to read gameType at compare time, so a sort follows the
     * type current when it runs.
     */
    public static String getGameType(CreateTeamFragment createTeamFragment) {
        return createTeamFragment.gameType;
    }

}
