/*
 * Lets the user narrow a league list with four groups of toggle chips: entry fee, prize pool, team
 * count and league type. Each tap flips a chip's selected state and adds or removes a fixed key
 * string in that group's list. On create, initViews builds empty lists and wires listeners. Then
 * initVariables copies previously saved lists from the application object and re-selects their
 * chips when the intent says a filter is applied. Apply collapses each numeric list into one
 * "min-max" string through the shared minRangeValue/maxRangeValue accumulators, stores everything
 * on the application object, and returns RESULT_OK. Reset and close return other result codes.
 */
package com.brareno.Activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import com.brareno.R;

import java.util.ArrayList;

public class LeagueFilterActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Entry-fee chips. Each one is paired with one key string in onClick and
     * restoreEntryFeeSelection, and that pairing, not the field name, decides which range it adds.
     */
    public TextView entryBelow10Chip, entry11To99Chip, entry100To999Chip, entry1000To9999Chip, entry10000To99999Chip,
            entry100000AboveChip;
    public TextView poolBelow10Chip, pool11To99Chip, pool100To999Chip, pool1000To9999Chip, pool10000To99999Chip,
            pool100000AboveChip;
    public TextView team2Chip, team3To10Chip, team11To100Chip, team100To1000Chip, team500To1000Chip,
            team1001AboveChip;
    public TextView singleEntryChip, multiEntryChip, multiWinnerChip, singleWinnerChip, confirmLeagueChip;
    public AppCompatTextView titleView;
    public ImageView closeButton;
    public Bundle filterBundle;
    /**
     * Selected keys per group, in tap order. They are created empty in initViews and filled by
     * taps or by initVariables from the saved copies.
     */
    public ArrayList<String> teamRangeList, leagueTypeList, entryFeeList, poolList;
    /**
     * Scratch accumulators shared by the three compute methods and updateRange. Each compute
     * method resets them before folding, so these initial values are overwritten before
     * saveFilters reads them.
     */
    public String minRangeValue = "2", maxRangeValue = "0";
    /**
     * Raw "IS_FILTER_APPLIED" extra; null when the caller did not send it, and only the exact
     * value "1" triggers a restore.
     */
    public String appliedFilterFlag = "";
    /**
     * Last "min-max" strings built by saveFilters, or null when their list was empty at apply
     * time.
     */
    public String entryFeeRange;
    public String poolRange;
    public String teamRange;

    /**
     * This method return bool value true if any of the any filter is selected
     */
    public boolean hasSelectedFilter() {
        // Reads the selected state of the chips on screen rather than the key lists. It checks
        // only the direct children of these four containers and returns true at the first selected
        // one.
        RelativeLayout leagueTypeRelativeLayout = findViewById(R.id.rl_type_of_leagues);
        RelativeLayout teamRangeRelativeLayout = findViewById(R.id.rl_number_of_teams);
        RelativeLayout poolRangeRelativeLayout = findViewById(R.id.rl_poll_range);
        RelativeLayout entryFeeRelativeLayout = findViewById(R.id.rl_entry_range);
        boolean hasSelectedFilter = false;
        for (int i = 0; i < leagueTypeRelativeLayout.getChildCount(); i++) {
            hasSelectedFilter = leagueTypeRelativeLayout.getChildAt(i).isSelected();
            if (hasSelectedFilter) {
                return hasSelectedFilter;
            }
        }
        for (int i = 0; i < teamRangeRelativeLayout.getChildCount(); i++) {
            hasSelectedFilter = teamRangeRelativeLayout.getChildAt(i).isSelected();
            if (hasSelectedFilter) {
                return hasSelectedFilter;
            }
        }
        for (int i = 0; i < poolRangeRelativeLayout.getChildCount(); i++) {
            hasSelectedFilter = poolRangeRelativeLayout.getChildAt(i).isSelected();
            if (hasSelectedFilter) {
                return hasSelectedFilter;
            }
        }
        for (int i = 0; i < entryFeeRelativeLayout.getChildCount(); i++) {
            hasSelectedFilter = entryFeeRelativeLayout.getChildAt(i).isSelected();
            if (hasSelectedFilter) {
                return hasSelectedFilter;
            }
        }
        // Reached only when no child in any container is selected, so the value here is false; it
        // is also false when every container is empty.
        return hasSelectedFilter;
    }

    /**
     * This method calculate minimum value and maximum value of list of string
     */
    public final void computeEntryFeeRange() {
        // Folds every recognised entry-fee key into one span. Min starts above every bound in the
        // table and max at 0, so the first match replaces both. Example: ["50-200", "11-49"] gives
        // 50/200 after the first key and 11/200 after the second, so saveFilters builds "11-200".
        // Unknown keys are skipped, and with no match the pair stays "1000000000"/"0".
        minRangeValue = "1000000000";
        maxRangeValue = "0";
        for (int i = 0; i < entryFeeList.size(); i++) {
            if (entryFeeList.get(i).equals("1-10")) {
                // The "1-10" key contributes a lower bound of 0, not 1, so any span that includes
                // it starts at 0.
                updateRange("0", "10");
            } else if (entryFeeList.get(i).equals("11-49")) {
                updateRange("11", "49");
            } else if (entryFeeList.get(i).equals("50-200")) {
                updateRange("50", "200");
            } else if (entryFeeList.get(i).equals("201-499")) {
                updateRange("201", "499");
            } else if (entryFeeList.get(i).equals("500-2499")) {
                updateRange("500", "2499");
            } else if (entryFeeList.get(i).equals("2500-100000")) {
                updateRange("2500", "100000");
            }
        }
    }

    /**
     * Same fold over poolList with the pool table. Example: ["100000-10000000", "0-10"] gives min
     * 0 and max 10000000. Non-adjacent picks therefore produce one span that also covers the
     * ranges between them.
     */
    public final void computePoolRange() {
        minRangeValue = "1000000000";
        maxRangeValue = "0";
        for (int i = 0; i < poolList.size(); i++) {
            if (poolList.get(i).equals("0-10")) {
                updateRange("0", "10");
            } else if (poolList.get(i).equals("11-99")) {
                updateRange("11", "99");
            } else if (poolList.get(i).equals("100-999")) {
                updateRange("100", "999");
            } else if (poolList.get(i).equals("1000-9999")) {
                updateRange("1000", "9999");
            } else if (poolList.get(i).equals("10000-99999")) {
                updateRange("10000", "99999");
            } else if (poolList.get(i).equals("100000-10000000")) {
                updateRange("100000", "10000000");
            }
        }
    }

    /**
     * Same fold over teamRangeList. "2-2" sets both bounds to 2. Example: ["3-10", "500-1000"]
     * gives "3-1000", which also spans the unselected 11–499 ranges.
     */
    public final void computeTeamRange() {
        minRangeValue = "1000000000";
        maxRangeValue = "0";
        for (int i = 0; i < teamRangeList.size(); i++) {
            if (teamRangeList.get(i).equals("2-2")) {
                updateRange("2", "2");
            } else if (teamRangeList.get(i).equals("3-10")) {
                updateRange("3", "10");
            } else if (teamRangeList.get(i).equals("11-100")) {
                updateRange("11", "100");
            } else if (teamRangeList.get(i).equals("100-499")) {
                updateRange("100", "499");
            } else if (teamRangeList.get(i).equals("500-1000")) {
                updateRange("500", "1000");
            } else if (teamRangeList.get(i).equals("1001-1000000")) {
                updateRange("1001", "1000000");
            }
        }
    }

    /**
     * Stores the four lists on the application object for the next restore, then writes one range
     * string per numeric group and the league-type list into filterBundle. The compute calls all
     * overwrite the same two fields, so each range must be read right after its own compute call
     * and before the next one.
     */
    public final void saveFilters() {

        // Save entry-fee filters in list for next time displaying purpose
        ((BrareNoApplication) getApplicationContext()).setmEntryFeeList(entryFeeList);

        // Save pool-range filters in list for next time displaying purpose
        ((BrareNoApplication) getApplicationContext()).setMmPoolList(poolList);

        // Save team-range filters in list for next time displaying purpose
        ((BrareNoApplication) getApplicationContext()).setMmTeamRangeList(teamRangeList);

        // Save league-type filters in list for next time displaying purpose
        ((BrareNoApplication) getApplicationContext()).setmSelectedLeagueList(leagueTypeList);

        //Save entry-fee range in bundle
        if (entryFeeList != null && entryFeeList.size() > 0) {
            // The caller checks for an empty list first, so the "1000000000-0" no-match result is
            // only possible when the list holds unknown keys.
            computeEntryFeeRange();
            entryFeeRange = minRangeValue + "-" + maxRangeValue;
        } else {
            // The key is still written, with null, so a previous apply's range is replaced rather
            // than left in the bundle.
            entryFeeRange = null;
        }
        filterBundle.putString("FILTER_RANGE_BUYING", entryFeeRange);

        //Save pool range in bundle

        if (poolList != null && poolList.size() > 0) {
            // Pool range is computed and read before computeTeamRange resets the shared
            // accumulators.
            computePoolRange();
            poolRange = minRangeValue + "-" + maxRangeValue;
        } else {
            poolRange = null;
        }
        filterBundle.putString("FILTER_RANGE_POOL", poolRange);

        // Save team-range in bundle
        if (teamRangeList != null && teamRangeList.size() > 0) {
            // Team range is the last fold, so minRangeValue/maxRangeValue hold the team span after
            // saveFilters returns.
            computeTeamRange();
            teamRange = minRangeValue + "-" + maxRangeValue;
        } else {
            teamRange = null;
        }
        filterBundle.putString("FILTER_RANGE_TEAM", teamRange);

        //Save league-type in bundle
        if (leagueTypeList != null && leagueTypeList.size() > 0) {
            // League types are not collapsed into a range; the key list itself goes into the
            // bundle.
            filterBundle.putStringArrayList("FILTER_LEAGUE_TYPE", leagueTypeList);
        } else {
            // Null is written for an empty list, so a stale league-type list from an earlier apply
            // does not survive in the reused bundle.
            filterBundle.putStringArrayList("FILTER_LEAGUE_TYPE", null);
        }
        ((BrareNoApplication) getApplicationContext()).setLeagueFilterBundle(filterBundle);
    }

    /**
     * This method calculate minimum and maximum value from values provided in parameters
     *
     * @param minVal minimum value
     * @param maxVal maximum value
     */
    public final void updateRange(String minVal, String maxVal) {

        // Bounds are compared numerically with Float.parseFloat, because string order would put
        // "100" before "11". Min can only fall and max can only rise, and each is widened
        // independently. Callers pass only digit literals, so parsing does not fail here.
        if (Float.parseFloat(minRangeValue) > Float.parseFloat(minVal)) {
            minRangeValue = minVal;
        }
        if (Float.parseFloat(maxRangeValue) < Float.parseFloat(maxVal)) {
            maxRangeValue = maxVal;
        }
    }

    /**
     * This method restore filters from filter list
     */
    public final void restoreEntryFeeSelection() {

        // Maps each saved key back to its chip and only ever selects, never deselects, so it
        // relies on fresh, unselected chips. It keeps the same key-to-chip pairs as onClick, and a
        // change to one must be made in both places.
        if (entryFeeList != null && entryFeeList.size() > 0) {
            if (entryFeeList.indexOf("1-10") >= 0) {
                setChipSelected(true, entryBelow10Chip);
            }
            if (entryFeeList.indexOf("11-49") >= 0) {
                setChipSelected(true, entry11To99Chip);
            }
            if (entryFeeList.indexOf("50-200") >= 0) {
                setChipSelected(true, entry100To999Chip);
            }
            if (entryFeeList.indexOf("201-499") >= 0) {
                setChipSelected(true, entry1000To9999Chip);
            }
            if (entryFeeList.indexOf("500-2499") >= 0) {
                setChipSelected(true, entry10000To99999Chip);
            }
            if (entryFeeList.indexOf("2500-100000") >= 0) {
                setChipSelected(true, entry100000AboveChip);
            }
        }
    }

    /**
     * This method restore filters from filter list
     */
    public final void restoreLeagueTypeSelection() {

        // League-type keys are symbolic names rather than ranges; each present key selects exactly
        // one chip.
        if (leagueTypeList != null && leagueTypeList.size() > 0) {
            if (leagueTypeList.indexOf("FILTER_SINGLE_ENTRY") >= 0) {
                setChipSelected(true, singleEntryChip);
            }
            if (leagueTypeList.indexOf("FILTER_MULTI_ENTRY") >= 0) {
                setChipSelected(true, multiEntryChip);
            }
            if (leagueTypeList.indexOf("FILTER_SINGLE_WINNER") >= 0) {
                setChipSelected(true, singleWinnerChip);
            }
            if (leagueTypeList.indexOf("FILTER_MULTI_WINNER") >= 0) {
                setChipSelected(true, multiWinnerChip);
            }
            if (leagueTypeList.indexOf("FILTER_CONFIRM_LEAGUE") >= 0) {
                setChipSelected(true, confirmLeagueChip);
            }

        }
    }


    /**
     * This method restore filters from filter list
     */
    public final void restorePoolSelection() {
        // Pool restore. Keys absent from this table leave every chip untouched but stay in
        // poolList and still reach computePoolRange, where they are skipped.
        if (poolList != null && poolList.size() > 0) {
            if (poolList.indexOf("0-10") >= 0) {
                setChipSelected(true, poolBelow10Chip);
            }
            if (poolList.indexOf("11-99") >= 0) {
                setChipSelected(true, pool11To99Chip);
            }
            if (poolList.indexOf("100-999") >= 0) {
                setChipSelected(true, pool100To999Chip);
            }
            if (poolList.indexOf("1000-9999") >= 0) {
                setChipSelected(true, pool1000To9999Chip);
            }
            if (poolList.indexOf("10000-99999") >= 0) {
                setChipSelected(true, pool10000To99999Chip);
            }
            if (poolList.indexOf("100000-10000000") >= 0) {
                setChipSelected(true, pool100000AboveChip);
            }
        }
    }

    /**
     * This method restore filters from filter list
     */
    public final void restoreTeamSelection() {

        // Team restore. "100-499" selects the chip that onClick also pairs with that key.
        if (teamRangeList != null && teamRangeList.size() > 0) {
            if (teamRangeList.indexOf("2-2") >= 0) {
                setChipSelected(true, team2Chip);
            }
            if (teamRangeList.indexOf("3-10") >= 0) {
                setChipSelected(true, team3To10Chip);
            }
            if (teamRangeList.indexOf("11-100") >= 0) {
                setChipSelected(true, team11To100Chip);
            }
            if (teamRangeList.indexOf("100-499") >= 0) {
                setChipSelected(true, team100To1000Chip);
            }
            if (teamRangeList.indexOf("500-1000") >= 0) {
                setChipSelected(true, team500To1000Chip);
            }
            if (teamRangeList.indexOf("1001-1000000") >= 0) {
                setChipSelected(true, team1001AboveChip);
            }
        }
    }

    /**
     * This method sets the selected state of a chip and its text color
     *
     * @param isSelected           true is to set selected false otherwise
     * @param providedTextViewName chip text view to update
     */
    public final void setChipSelected(boolean isSelected, TextView providedTextViewName) {

        // The selected flag is the state that onClick tests to choose between add and remove, and
        // that hasSelectedFilter reads. The chip's flag and its list entry must therefore change
        // together. The text color is switched to match.
        providedTextViewName.setSelected(isSelected);
        if (isSelected) {
            providedTextViewName.setTextColor(getResources().getColor(R.color.new_white));
        } else {
            providedTextViewName.setTextColor(getResources().getColor(R.color.dark_grey_text));
        }
    }

    @Override
    public void initVariables() {
        // Runs after initViews, because it appends to the lists created there and selects chips
        // found there.
        Intent intent = getIntent();
        if (intent != null) {
            appliedFilterFlag = intent.getStringExtra("IS_FILTER_APPLIED");
            // A missing extra gives null, and the null check keeps equals from throwing; any value
            // other than "1" starts with no chips selected.
            if (appliedFilterFlag != null && appliedFilterFlag.equals("1")) {

                // Fetch saved filter from common application class
                leagueTypeList.addAll(((BrareNoApplication) getApplicationContext()).getmSelectedLeagueList());
                // Appends to the freshly created empty lists, so after this they hold the saved
                // keys in saved order.
                teamRangeList.addAll(((BrareNoApplication) getApplicationContext()).getMmTeamRangeList());
                entryFeeList.addAll(((BrareNoApplication) getApplicationContext()).getmEntryFeeList());
                poolList.addAll(((BrareNoApplication) getApplicationContext()).getMmPoolList());

                // Restore and display entry fee which was applied earlier
                restoreEntryFeeSelection();

                // Restore and display league type which was applied earlier
                restoreLeagueTypeSelection();

                // Restore and display pool range which was applied earlier
                restorePoolSelection();

                //Restore and display team range which was applied earlier
                restoreTeamSelection();
            }
        }
    }

    @Override
    public void initViews() {
        // initialize league filter bundle
        filterBundle = new Bundle();

        // initialize filter array list
        leagueTypeList = new ArrayList<>();
        teamRangeList = new ArrayList<>();
        entryFeeList = new ArrayList<>();
        poolList = new ArrayList<>();

        // initialize close button and its onClick listener
        closeButton = findViewById(R.id.iv_close);
        // The activity is the single click listener for every chip and button, and onClick routes
        // on view id.
        closeButton.setOnClickListener(this);

        // initialize title text and set filters text
        titleView = findViewById(R.id.tv_title);
        // Sets the shared toolbar title view to the filters text.
        titleView.setText(R.string.filters);

        /* initialize all entry fee text view */
        entryBelow10Chip = findViewById(R.id.tv_below_10_entry);
        entry11To99Chip = findViewById(R.id.tv_11_99_entry);
        entry100To999Chip = findViewById(R.id.tv_100_999_entry);
        entry1000To9999Chip = findViewById(R.id.tv_1000_9999_entry);
        entry10000To99999Chip = findViewById(R.id.tv_10000_99999_entry);
        entry100000AboveChip = findViewById(R.id.tv_100000_above_entry);

        // initialize all entry fee text view onClick listener
        entryBelow10Chip.setOnClickListener(this);
        entry11To99Chip.setOnClickListener(this);
        entry100To999Chip.setOnClickListener(this);
        entry1000To9999Chip.setOnClickListener(this);
        entry10000To99999Chip.setOnClickListener(this);
        entry100000AboveChip.setOnClickListener(this);

        /* initialize all pool range text view */
        poolBelow10Chip = findViewById(R.id.tv_below_10_pool);
        pool11To99Chip = findViewById(R.id.tv_11_99_pool);
        pool100To999Chip = findViewById(R.id.tv_100_999_pool);
        pool1000To9999Chip = findViewById(R.id.tv_1000_9999_pool);
        pool10000To99999Chip = findViewById(R.id.tv_10000_99999_pool);
        pool100000AboveChip = findViewById(R.id.tv_100000_above_pool);

        // initialize all pool range text view onClick listener
        poolBelow10Chip.setOnClickListener(this);
        pool11To99Chip.setOnClickListener(this);
        pool100To999Chip.setOnClickListener(this);
        pool1000To9999Chip.setOnClickListener(this);
        pool10000To99999Chip.setOnClickListener(this);
        pool100000AboveChip.setOnClickListener(this);

        // initialize all team range text view
        team2Chip = findViewById(R.id.tv_2_team);
        team3To10Chip = findViewById(R.id.tv_3_10_team);
        team11To100Chip = findViewById(R.id.tv_11_100_team);
        team100To1000Chip = findViewById(R.id.tv_100_1000_team);
        team500To1000Chip = findViewById(R.id.tv_500_1000_team);
        team1001AboveChip = findViewById(R.id.tv_1001_and_above_team);

        // acquire all team range text view onClick listener
        team2Chip.setOnClickListener(this);
        team3To10Chip.setOnClickListener(this);
        team11To100Chip.setOnClickListener(this);
        team100To1000Chip.setOnClickListener(this);
        team500To1000Chip.setOnClickListener(this);
        team1001AboveChip.setOnClickListener(this);

        /* initialize all league type text view */
        singleEntryChip = findViewById(R.id.tv_single_entry);
        multiEntryChip = findViewById(R.id.tv_multi_entry);
        multiWinnerChip = findViewById(R.id.tv_multi_winner);
        singleWinnerChip = findViewById(R.id.tv_single_winner);
        confirmLeagueChip = findViewById(R.id.tv_confirm_league);

        // acquire all league type text view onClick listener
        singleEntryChip.setOnClickListener(this);
        multiEntryChip.setOnClickListener(this);
        multiWinnerChip.setOnClickListener(this);
        singleWinnerChip.setOnClickListener(this);
        confirmLeagueChip.setOnClickListener(this);

        // initialize reset and apply buttons and its onClick listener
        findViewById(R.id.btn_reset_filter).setOnClickListener(this);
        findViewById(R.id.btn_apply_filter).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Every branch keys on the view id. Chip branches toggle locally, and only apply, reset
        // and close end the screen.
        switch (v.getId()) {

            case R.id.btn_reset_filter:
                // Reset clears only this screen's bundle and returns result code 1, which is
                // Android's RESULT_FIRST_USER, distinct from RESULT_OK and RESULT_CANCELED. The
                // lists and bundle saved on the application object are not cleared here.
                filterBundle.clear();
                setResult(1);
                finish();
                break;

            case R.id.iv_close:
                // Close sets RESULT_CANCELED and leaves through the back-press path, so nothing is
                // saved.
                setResult(RESULT_CANCELED);
                onBackPressed();
                break;
            case R.id.btn_apply_filter:
                // saveFilters runs first so the application object holds the new filters before
                // the caller sees RESULT_OK. The "is_selected" flag comes from the chips on
                // screen, not from the saved lists.
                saveFilters();
                Intent intent = new Intent();
                intent.putExtra("is_selected", hasSelectedFilter());
                setResult(RESULT_OK, intent);
                finish();
                break;

            // Every chip case follows one pattern: an unselected chip becomes selected and appends
            // its key, and a selected chip is cleared and removes the first matching key. Because
            // the selected flag is tested first, a key is added once per selection.
            case R.id.tv_below_10_entry:
                if (!entryBelow10Chip.isSelected()) {
                    setChipSelected(true, entryBelow10Chip);
                    entryFeeList.add("1-10");
                } else {
                    setChipSelected(false, entryBelow10Chip);
                    entryFeeList.remove("1-10");

                }
                break;
            // This chip toggles the key "11-49".
            case R.id.tv_11_99_entry:
                if (!entry11To99Chip.isSelected()) {
                    setChipSelected(true, entry11To99Chip);
                    entryFeeList.add("11-49");
                } else {
                    setChipSelected(false, entry11To99Chip);
                    entryFeeList.remove("11-49");
                }
                break;
            case R.id.tv_100_999_entry:
                if (!entry100To999Chip.isSelected()) {
                    setChipSelected(true, entry100To999Chip);
                    entryFeeList.add("50-200");
                } else {
                    setChipSelected(false, entry100To999Chip);
                    entryFeeList.remove("50-200");
                }
                break;

            case R.id.tv_1000_9999_entry:
                if (!entry1000To9999Chip.isSelected()) {
                    setChipSelected(true, entry1000To9999Chip);
                    entryFeeList.add("201-499");
                } else {
                    setChipSelected(false, entry1000To9999Chip);
                    entryFeeList.remove("201-499");
                }
                break;

            case R.id.tv_10000_99999_entry:
                if (!entry10000To99999Chip.isSelected()) {
                    setChipSelected(true, entry10000To99999Chip);
                    entryFeeList.add("500-2499");
                } else {
                    setChipSelected(false, entry10000To99999Chip);
                    entryFeeList.remove("500-2499");
                }
                break;

            case R.id.tv_100000_above_entry:
                if (!entry100000AboveChip.isSelected()) {
                    setChipSelected(true, entry100000AboveChip);
                    entryFeeList.add("2500-100000");
                } else {
                    setChipSelected(false, entry100000AboveChip);
                    entryFeeList.remove("2500-100000");
                }
                break;


            // Pool chips toggle keys in poolList using the same add and remove rule.
            case R.id.tv_below_10_pool:
                if (!poolBelow10Chip.isSelected()) {
                    setChipSelected(true, poolBelow10Chip);
                    poolList.add("0-10");
                } else {
                    setChipSelected(false, poolBelow10Chip);
                    poolList.remove("0-10");
                }
                break;

            case R.id.tv_11_99_pool:
                if (!pool11To99Chip.isSelected()) {
                    setChipSelected(true, pool11To99Chip);
                    poolList.add("11-99");
                } else {
                    setChipSelected(false, pool11To99Chip);
                    poolList.remove("11-99");
                }
                break;

            case R.id.tv_100_999_pool:
                if (!pool100To999Chip.isSelected()) {
                    setChipSelected(true, pool100To999Chip);
                    poolList.add("100-999");
                } else {
                    setChipSelected(false, pool100To999Chip);
                    poolList.remove("100-999");
                }
                break;

            case R.id.tv_1000_9999_pool:
                if (!pool1000To9999Chip.isSelected()) {
                    setChipSelected(true, pool1000To9999Chip);
                    poolList.add("1000-9999");
                } else {
                    setChipSelected(false, pool1000To9999Chip);
                    poolList.remove("1000-9999");
                }
                break;

            case R.id.tv_10000_99999_pool:
                if (!pool10000To99999Chip.isSelected()) {
                    setChipSelected(true, pool10000To99999Chip);
                    poolList.add("10000-99999");
                } else {
                    setChipSelected(false, pool10000To99999Chip);
                    poolList.remove("10000-99999");
                }
                break;

            case R.id.tv_100000_above_pool:
                if (!pool100000AboveChip.isSelected()) {
                    setChipSelected(true, pool100000AboveChip);
                    poolList.add("100000-10000000");
                } else {
                    setChipSelected(false, pool100000AboveChip);
                    poolList.remove("100000-10000000");
                }
                break;

            // League-type chips toggle symbolic keys in leagueTypeList that are stored without
            // range folding.
            case R.id.tv_multi_entry:
                if (!multiEntryChip.isSelected()) {
                    setChipSelected(true, multiEntryChip);
                    leagueTypeList.add("FILTER_MULTI_ENTRY");
                } else {
                    setChipSelected(false, multiEntryChip);
                    leagueTypeList.remove("FILTER_MULTI_ENTRY");
                }
                break;

            case R.id.tv_single_entry:
                if (!singleEntryChip.isSelected()) {
                    setChipSelected(true, singleEntryChip);
                    leagueTypeList.add("FILTER_SINGLE_ENTRY");
                } else {
                    setChipSelected(false, singleEntryChip);
                    leagueTypeList.remove("FILTER_SINGLE_ENTRY");
                }
                break;

            case R.id.tv_single_winner:
                if (!singleWinnerChip.isSelected()) {
                    setChipSelected(true, singleWinnerChip);
                    leagueTypeList.add("FILTER_SINGLE_WINNER");
                } else {
                    setChipSelected(false, singleWinnerChip);
                    leagueTypeList.remove("FILTER_SINGLE_WINNER");
                }
                break;

            case R.id.tv_multi_winner:
                if (!multiWinnerChip.isSelected()) {
                    setChipSelected(true, multiWinnerChip);
                    leagueTypeList.add("FILTER_MULTI_WINNER");
                } else {
                    setChipSelected(false, multiWinnerChip);
                    leagueTypeList.remove("FILTER_MULTI_WINNER");
                }
                break;

            case R.id.tv_confirm_league:
                if (!confirmLeagueChip.isSelected()) {
                    setChipSelected(true, confirmLeagueChip);
                    leagueTypeList.add("FILTER_CONFIRM_LEAGUE");
                } else {
                    setChipSelected(false, confirmLeagueChip);
                    leagueTypeList.remove("FILTER_CONFIRM_LEAGUE");
                }
                break;

            // Team chips toggle keys in teamRangeList; the "2-2" key means exactly two teams.
            case R.id.tv_2_team:
                if (!team2Chip.isSelected()) {
                    setChipSelected(true, team2Chip);
                    teamRangeList.add("2-2");
                } else {
                    setChipSelected(false, team2Chip);
                    teamRangeList.remove("2-2");
                }
                break;

            case R.id.tv_3_10_team:
                if (!team3To10Chip.isSelected()) {
                    setChipSelected(true, team3To10Chip);
                    teamRangeList.add("3-10");
                } else {
                    setChipSelected(false, team3To10Chip);
                    teamRangeList.remove("3-10");
                }
                break;

            case R.id.tv_11_100_team:
                if (!team11To100Chip.isSelected()) {
                    setChipSelected(true, team11To100Chip);
                    teamRangeList.add("11-100");
                } else {
                    setChipSelected(false, team11To100Chip);
                    teamRangeList.remove("11-100");
                }
                break;

            case R.id.tv_100_1000_team:
                if (!team100To1000Chip.isSelected()) {
                    setChipSelected(true, team100To1000Chip);
                    teamRangeList.add("100-499");
                } else {
                    setChipSelected(false, team100To1000Chip);
                    teamRangeList.remove("100-499");
                }
                break;
            // This chip toggles "500-1000", which overlaps the "100-499" chip's span only through
            // range folding in computeTeamRange.
            case R.id.tv_500_1000_team:
                if (!team500To1000Chip.isSelected()) {
                    setChipSelected(true, team500To1000Chip);
                    teamRangeList.add("500-1000");
                } else {
                    setChipSelected(false, team500To1000Chip);
                    teamRangeList.remove("500-1000");
                }
                break;

            case R.id.tv_1001_and_above_team:
                if (!team1001AboveChip.isSelected()) {
                    setChipSelected(true, team1001AboveChip);
                    teamRangeList.add("1001-1000000");
                } else {
                    setChipSelected(false, team1001AboveChip);
                    teamRangeList.remove("1001-1000000");
                }
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The order matters: the layout must be set before initViews looks up views, and initViews
        // must create the lists and chips before initVariables fills and selects them.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_league_filter);
        initViews();
        initVariables();
    }
}
