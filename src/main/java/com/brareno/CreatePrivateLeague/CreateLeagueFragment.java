/*
 * Form for creating a private league: the user picks a league type, league size, entry amount and
 * number of winners, and then moves on to a winning-distribution screen. The match name, team
 * flags, allowed type codes, match keys and starting fantasy type are all read from the host
 * CreateLeagueActivityNew. Choosing a spinner entry sets the size limits, fantasyType and
 * matchKey. Two text watchers turn entry amount times size into the prize pool and hosting-reward
 * labels. openWinningDistribution validates the form, sends its values to the next activity with
 * request code 6123, and onActivityResult closes the host when that activity returns RESULT_OK.
 */
package com.brareno.CreatePrivateLeague;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.DialogFragment;

import com.brareno.Activities.BrareNoApplication;
import com.brareno.AppPrefrences.AppPreference;
import com.brareno.Fragments.BaseFragment;
import com.brareno.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import app.dialog.DialogHelper;
import app.network.NetworkUtils;
import app.util.IntRangeInputFilter;
import com.brareno.Activities.BrareNoApplication;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The view fields are bound in initViews and are null before it runs. initVariables, the spinner
 * listener, the watchers and the click handlers all read these fields, so initViews has to come
 * first.
 */
public class CreateLeagueFragment extends BaseFragment {
    public EditText leagueNameInput;
    public EditText sizeInput;
    public EditText winningAmountInput;
    public EditText winnerCountInput;
    public TextView joiningAmountView;
    public TextView hostingRewardsView;
    public LinearLayout dividePrizeLayout;
    public TextView setButton;
    public TextView winningDistributionButton;

    public ImageView toggleView;

    public TextView matchShortNameView;
    public ImageView flagAView;
    public ImageView flagBView;

    /**
     * Upper bounds for league size, one for each fantasy type. Each bound feeds the size hint, the
     * size filter and the winner-count filter together, so the winner count can never be allowed
     * higher than the largest league size.
     */
    public int defaultMaxSize = 1000;
    public int battingMaxSize = 5;
    public int bowlingMaxSize = 5;
    public int reversedMaxSize = 1000;
    public int wizardMaxSize = 1000;
    /**
     * Upper bound for the per-entry amount filter. openWinningDistribution checks the same limit
     * again with a literal 10000, so changing only this field leaves that check as it is.
     */
    public int maxJoiningAmount = 10000;
    /**
     * Ceiling of the post-rake pool, stored as a double by both watchers. For example, 375.0 for
     * an entry of 50 with size 10 and a rake of 25.
     */
    public double prizePool;
    /**
     * Empty until a real spinner entry is selected, and openWinningDistribution refuses to
     * continue while it is empty. onNothingSelected resets it to empty.
     */
    public String fantasyType = "";
    /**
     * Fantasy type the host activity was opened with. initVariables overwrites this default, and
     * setupLeagueTypeSpinner uses it to choose the preselected entry.
     */
    public String leagueTypeCode = "1";
    /**
     * Truncated post-rake pool as text. The watchers cast to int, so 24.75 becomes "24" even
     * though prizePool becomes 25.0.
     */
    public String winningAmount = "";
    /**
     * Either "0" or "1", switched by the toggle image and sent as MULTIPLE_LEAGUE.
     */
    public String multipleLeague = "0";
    /**
     * Comma-separated type codes. Codes 1 to 5 are fantasy types, and -1 to -3 are inning entries.
     * initVariables replaces this value with the host's tabList before the spinner is built.
     */
    public String allowedTypes = "1,2,3";
    /**
     * Match key sent to the next screen. Regular types use the host's matchKey, and each inning
     * entry uses one of the host's per-innings keys.
     */
    public String matchKey = "";
    public String matchShortName;

    /**
     * Spinner entries. Index 0 is always the disabled hint, and the listener identifies the other
     * entries by comparing their displayed string with the resource strings.
     */
    public List<String> leagueTypes;

    /**
     * Sets only the text; it does not change visibility.
     */
    public final void setMatchShortName(String matchShortName) {
        matchShortNameView.setText(matchShortName);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_create_league, container, false);
    }

    @Override
    public void initViews() {
        // Returns early when the fragment has no view yet, so every field stays null.
        View view = getView();
        if (view == null)
            return;
        leagueNameInput = view.findViewById(R.id.et_league_name);
        sizeInput = view.findViewById(R.id.et_size);
        winningAmountInput = view.findViewById(R.id.et_winning_amount);
        joiningAmountView = view.findViewById(R.id.tv_joining_amount);
        hostingRewardsView = view.findViewById(R.id.tv_hosting_rewards);

        RelativeLayout noOfWinnerLayout = view.findViewById(R.id.rl_no_of_winner);
        winnerCountInput = view.findViewById(R.id.et_number_of_winner);
        dividePrizeLayout = view.findViewById(R.id.ll_divide_prize);

        LinearLayout hostingRewardLayout = view.findViewById(R.id.ll_hosting_reward);
        setButton = view.findViewById(R.id.btn_set);
        winningDistributionButton = view.findViewById(R.id.tv_winning_distribution);
        winningDistributionButton.setOnClickListener(this);
        NestedScrollView scrollView = view.findViewById(R.id.scroll_view);

        setButton.setOnClickListener(this);

        toggleView = view.findViewById(R.id.iv_toggle);
        toggleView.setOnClickListener(this);
        view.findViewById(R.id.iv_info_prize_pool).setOnClickListener(this);
        view.findViewById(R.id.iv_info_hosting_reward).setOnClickListener(this);

        matchShortNameView = view.findViewById(R.id.tv_match_short_name);
        flagAView = view.findViewById(R.id.iv_flag_a);
        flagBView = view.findViewById(R.id.iv_flag_b);


        // Match name and flag URLs come from the host, so this fragment only works inside
        // CreateLeagueActivityNew; any other host throws a ClassCastException.
        matchShortName = ((CreateLeagueActivityNew) mActivity).matchShortName;
        String teamAFlag = ((CreateLeagueActivityNew) mActivity).teamAFlag;
        String teamBFlag = ((CreateLeagueActivityNew) mActivity).teamBFlag;


        // When the application's tourney flag is "1", only the name is shown and both flags are
        // hidden. In every other case the flags are visible next to the name.
        BrareNoApplication mApplication = (BrareNoApplication) BrareNoApplication.getAppContext();
        if (mApplication.getIsTourney().equals("1")) {
            matchShortNameView.setVisibility(View.VISIBLE);
            flagAView.setVisibility(View.GONE);
            flagBView.setVisibility(View.GONE);
            matchShortNameView.setText(matchShortName);
        } else {
            matchShortNameView.setVisibility(View.VISIBLE);
            flagAView.setVisibility(View.VISIBLE);
            flagBView.setVisibility(View.VISIBLE);
            setMatchShortName(matchShortName);
        }


        // Both flags are loaded even when their views are GONE. Glide caches the images on disk
        // and shows the default icon until they load.
        Glide.with(mActivity)
                .load(((CreateLeagueActivityNew) mActivity).teamAFlag)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.mipmap.icon_default)
                .dontAnimate()
                .into(flagAView);
        Glide.with(mActivity)
                .load(((CreateLeagueActivityNew) mActivity).teamBFlag)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.mipmap.icon_default)
                .dontAnimate()
                .into(flagBView);

    }

    /**
     * Builds the spinner entries from allowedTypes, installs the adapter and listener, and then
     * preselects the entry that matches leagueTypeCode. It needs allowedTypes and leagueTypeCode
     * to be set first, and initVariables does both before calling it.
     */
    public final void setupLeagueTypeSpinner(View parent) {
        Spinner spinnerLeagueType = parent.findViewById(R.id.catogary_spinner);
        leagueTypes = new ArrayList<>();
        leagueTypes.add(getResources().getString(R.string.private_league_type));

        // The regex also strips spaces around the commas, so "1, 2 ,3" gives "1", "2" and "3". The
        // list is copied into an ArrayList because the list from Arrays.asList is fixed-size and
        // would reject remove.
        List<String> tabListItems = new ArrayList<String>(Arrays.asList(allowedTypes.split("\\s*,\\s*")));
        // For a closed match, codes 1 to 5 are dropped, so only the inning entries -1, -2 and -3
        // can remain.
        if (((CreateLeagueActivityNew) mActivity).matchClosed.equals("1")) {
            if (tabListItems.contains("1")) {
                tabListItems.remove("1");
            }
            if (tabListItems.contains("2")) {
                tabListItems.remove("2");
            }
            if (tabListItems.contains("3")) {
                tabListItems.remove("3");
            }
            if (tabListItems.contains("4")) {
                tabListItems.remove("4");
            }
            if (tabListItems.contains("5")) {
                tabListItems.remove("5");
            }
        }
        // Entries are added in a fixed order whatever the order of the codes. For example, "3,1"
        // gives hint, classic, bowling.
        if (tabListItems.contains("1")) {
            leagueTypes.add(getResources().getString(R.string.classic_private_league));
        }
        if (tabListItems.contains("2")) {
            leagueTypes.add(getResources().getString(R.string.batting_private_league));
        }
        if (tabListItems.contains("3")) {
            leagueTypes.add(getResources().getString(R.string.bowling_private_league));
        }
        if (tabListItems.contains("4")) {
            leagueTypes.add(getResources().getString(R.string.reversed_private_league));
        }
        if (tabListItems.contains("5")) {
            leagueTypes.add(getResources().getString(R.string.wizard_private_league));
        }
        if (tabListItems.contains("-1")) {
            leagueTypes.add(getResources().getString(R.string.second_inning));
        }
        if (tabListItems.contains("-2")) {
            leagueTypes.add(getResources().getString(R.string.third_inning));
        }
        if (tabListItems.contains("-3")) {
            leagueTypes.add(getResources().getString(R.string.forth_inning));
        }

        // The drop-down shows every entry at 12sp, with the hint in grey and the others in black.
        ArrayAdapter<String> leagueTypeAdapter = new ArrayAdapter<String>(mActivity, R.layout.simple_spinner_item, leagueTypes) {
            @Override
            public View getDropDownView(int position, View convertView, ViewGroup parent) {
                View mView = super.getDropDownView(position, convertView, parent);
                TextView mTextView = (TextView) mView;
                mTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);

                if (position == 0) {
                    // Set the hint text color gray
                    mTextView.setTextColor(Color.GRAY);
                } else {
                    mTextView.setTextColor(Color.BLACK);
                }
                return mView;
            }

            // A disabled position 0 keeps the hint from being picked in the drop-down. It can
            // still appear as the shown item.
            @Override
            public boolean isEnabled(int position) {
                if (position == 0) {
                    // Disable the first item from Spinner
                    // First item will be use for hint
                    return false;
                } else {
                    return true;
                }
            }
        };
        // Each branch sets the size hint, clears the size, applies one limit to both size and
        // winner count, and sets fantasyType and matchKey. Clearing the size also fires the size
        // watcher once that watcher is attached, which resets both labels to 0.0.
        spinnerLeagueType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                // Position 0 is the hint, so selecting it leaves fantasyType and matchKey as they
                // were.
                if (position != 0) {
                    if (leagueTypes.get(position).equals(getResources().getString(R.string.classic_private_league))) {
                        sizeInput.setHint("(" + getResources().getString(R.string.maximun) + " " + defaultMaxSize + ")");
                        sizeInput.setText("");
                        sizeInput.setFilters(new InputFilter[]{new IntRangeInputFilter("1", "" + defaultMaxSize)});
                        winnerCountInput.setFilters(new InputFilter[]{new IntRangeInputFilter("1", "" + defaultMaxSize)});
                        fantasyType = "1";
                        matchKey = ((CreateLeagueActivityNew) mActivity).matchKey;
                    } else if (leagueTypes.get(position).equals(getResources().getString(R.string.batting_private_league))) {
                        sizeInput.setHint("(" + getResources().getString(R.string.maximun) + " " + battingMaxSize + ")");
                        sizeInput.setText("");
                        sizeInput.setFilters(new InputFilter[]{new IntRangeInputFilter("1", "" + battingMaxSize)});
                        winnerCountInput.setFilters(new InputFilter[]{new IntRangeInputFilter("1", "" + battingMaxSize)});
                        fantasyType = "2";
                        matchKey = ((CreateLeagueActivityNew) mActivity).matchKey;
                    } else if (leagueTypes.get(position).equals(getResources().getString(R.string.bowling_private_league))) {
                        sizeInput.setHint("(" + getResources().getString(R.string.maximun) + " " + bowlingMaxSize + ")");
                        sizeInput.setText("");
                        sizeInput.setFilters(new InputFilter[]{new IntRangeInputFilter("1", "" + bowlingMaxSize)});
                        winnerCountInput.setFilters(new InputFilter[]{new IntRangeInputFilter("1", "" + bowlingMaxSize)});
                        fantasyType = "3";
                        matchKey = ((CreateLeagueActivityNew) mActivity).matchKey;
                    } else if (leagueTypes.get(position).equals(getResources().getString(R.string.reversed_private_league))) {
                        sizeInput.setHint("(" + getResources().getString(R.string.maximun) + " " + reversedMaxSize + ")");
                        sizeInput.setText("");
                        sizeInput.setFilters(new InputFilter[]{new IntRangeInputFilter("1", "" + reversedMaxSize)});
                        winnerCountInput.setFilters(new InputFilter[]{new IntRangeInputFilter("1", "" + reversedMaxSize)});
                        fantasyType = "4";
                        matchKey = ((CreateLeagueActivityNew) mActivity).matchKey;
                    } else if (leagueTypes.get(position).equals(getResources().getString(R.string.wizard_private_league))) {
                        sizeInput.setHint("(" + getResources().getString(R.string.maximun) + " " + wizardMaxSize + ")");
                        sizeInput.setText("");
                        sizeInput.setFilters(new InputFilter[]{new IntRangeInputFilter("1", "" + wizardMaxSize)});
                        winnerCountInput.setFilters(new InputFilter[]{new IntRangeInputFilter("1", "" + wizardMaxSize)});
                        fantasyType = "5";
                        matchKey = ((CreateLeagueActivityNew) mActivity).matchKey;
                    } else if (leagueTypes.get(position).equals(getResources().getString(R.string.second_inning))) {
                        sizeInput.setHint("(" + getResources().getString(R.string.maximun) + " " + defaultMaxSize + ")");
                        sizeInput.setText("");
                        sizeInput.setFilters(new InputFilter[]{new IntRangeInputFilter("1", "" + defaultMaxSize)});
                        winnerCountInput.setFilters(new InputFilter[]{new IntRangeInputFilter("1", "" + defaultMaxSize)});
                        fantasyType = "1";
                        matchKey = ((CreateLeagueActivityNew) mActivity).firstInningsMatchKey;
                    } else if (leagueTypes.get(position).equals(getResources().getString(R.string.third_inning))) {
                        sizeInput.setHint("(" + getResources().getString(R.string.maximun) + " " + defaultMaxSize + ")");
                        sizeInput.setText("");
                        sizeInput.setFilters(new InputFilter[]{new IntRangeInputFilter("1", "" + defaultMaxSize)});
                        winnerCountInput.setFilters(new InputFilter[]{new IntRangeInputFilter("1", "" + defaultMaxSize)});
                        fantasyType = "1";
                        matchKey = ((CreateLeagueActivityNew) mActivity).secondInningsMatchKey;
                    } else if (leagueTypes.get(position).equals(getResources().getString(R.string.forth_inning))) {
                        sizeInput.setHint("(" + getResources().getString(R.string.maximun) + " " + defaultMaxSize + ")");
                        sizeInput.setText("");
                        sizeInput.setFilters(new InputFilter[]{new IntRangeInputFilter("1", "" + defaultMaxSize)});
                        winnerCountInput.setFilters(new InputFilter[]{new IntRangeInputFilter("1", "" + defaultMaxSize)});
                        fantasyType = "1";
                        matchKey = ((CreateLeagueActivityNew) mActivity).thirdInningsMatchKey;
                    } else {
                        // Any text that matches none of the entries above gets a limit of 4 for
                        // size and winners. fantasyType only changes if the text equals one of the
                        // named type strings, and matchKey is not touched.
                        sizeInput.setHint("(" + getResources().getString(R.string.maximun) + " " + 4 + ")");
                        sizeInput.setText("");
                        sizeInput.setFilters(new InputFilter[]{new IntRangeInputFilter("1", "" + 4)});
                        winnerCountInput.setFilters(new InputFilter[]{new IntRangeInputFilter("1", "" + 4)});
                        if (leagueTypes.get(position).equals(getResources().getString(R.string.batting_private_league))) {
                            fantasyType = "2";
                        } else if (leagueTypes.get(position).equals(getResources().getString(R.string.bowling_private_league))) {
                            fantasyType = "3";
                        } else if (leagueTypes.get(position).equals(getResources().getString(R.string.reversed_private_league))) {
                            fantasyType = "4";
                        } else if (leagueTypes.get(position).equals(getResources().getString(R.string.wizard_private_league))) {
                            fantasyType = "5";
                        }

                    }
                }
            }


            // Clearing fantasyType makes openWinningDistribution ask for a league type again.
            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
                fantasyType = "";
            }
        });

        // The adapter is set before the preselection below, because setSelection indexes into the
        // adapter's entries.
        leagueTypeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerLeagueType.setAdapter(leagueTypeAdapter);

        // The preselection follows the type the host activity was opened with.
        if (leagueTypeCode.equals("1")) {
            // List.indexOf returns -1 when the matching entry was not added, for example a classic
            // code on a closed match. The selection then passes through the listener above, which
            // sets fantasyType and matchKey.
            spinnerLeagueType.setSelection(leagueTypes.indexOf(getResources().getString(R.string.classic_private_league)));
        } else if (leagueTypeCode.equals("2")) {
            spinnerLeagueType.setSelection(leagueTypes.indexOf(getResources().getString(R.string.batting_private_league)));
        } else if (leagueTypeCode.equals("3")) {
            spinnerLeagueType.setSelection(leagueTypes.indexOf(getResources().getString(R.string.bowling_private_league)));
        } else if (leagueTypeCode.equals("4")) {
            spinnerLeagueType.setSelection(leagueTypes.indexOf(getResources().getString(R.string.reversed_private_league)));
        } else if (leagueTypeCode.equals("5")) {
            spinnerLeagueType.setSelection(leagueTypes.indexOf(getResources().getString(R.string.wizard_private_league)));
        } else if (leagueTypeCode.equals("-1")) {
            spinnerLeagueType.setSelection(leagueTypes.indexOf(getResources().getString(R.string.second_inning)));
        } else if (leagueTypeCode.equals("-2")) {
            spinnerLeagueType.setSelection(leagueTypes.indexOf(getResources().getString(R.string.third_inning)));
        } else if (leagueTypeCode.equals("-3")) {
            spinnerLeagueType.setSelection(leagueTypes.indexOf(getResources().getString(R.string.forth_inning)));
        }
    }

    /**
     * Recomputes both labels whenever the entry amount changes. It reads the size field as well,
     * so whichever field is edited last gives the same result.
     */
    public final void addWinningAmountWatcher() {
        winningAmountInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // If either field is blank, both labels show 0.0 and no shared state is updated,
                // so prizePool and winningAmount keep their last values.
                if (winningAmountInput.getText().toString().trim().length() == 0) {
                    joiningAmountView.setText(getResources().getString(R.string.rupee) + " 0.0");
                    hostingRewardsView.setText(getResources().getString(R.string.rupee) + " 0.0");
                    return;
                }
                if (sizeInput.getText().toString().trim().length() == 0) {
                    hostingRewardsView.setText(getResources().getString(R.string.rupee) + " 0.0");
                    joiningAmountView.setText(getResources().getString(R.string.rupee) + " 0.0");
                    return;
                }
                // The total collected is the entry amount times the league size. For example, 50
                // times 10 gives 500.
                float joinigAmount = (Float.parseFloat(winningAmountInput.getText().toString().trim()) * (Float.parseFloat(sizeInput.getText().toString().trim())));
                // The total minus the rake percentage from preferences. With a rake of 25, 500
                // becomes 0.75 times 500, which is 375.
                float joiningAmountBeforeRake = (1 - (Float.parseFloat(AppPreference.INSTANCE.getRakePersentage()) / 100)) * (joinigAmount);

                // prizePool rounds up, while the int cast below truncates. For example, an entry
                // of 11 with size 3 gives 33, which becomes 24.75 after a 25 rake, so prizePool is
                // 25.0 and winningAmount is "24".
                prizePool = Math.ceil(joiningAmountBeforeRake);
                int ceil = (int) (joiningAmountBeforeRake);
                winningAmount = "" + ceil;

                // Math.ceil of an int gives the same value as a double, so the label reads the
                // rupee sign followed by "24.0", with no space, unlike the " 0.0" labels.
                joiningAmountView.setText(getResources().getString(R.string.rupee) + Math.ceil(ceil));
                // The hosting reward is a percentage of the rake. A rake of 125 (500 minus 375) at
                // a reward percentage of 10 gives 12.5, which is shown as 13.0.
                float hostingRewards = (joinigAmount - joiningAmountBeforeRake) * Float.parseFloat(AppPreference.INSTANCE.getHostingLeagueRewardPercentage()) / 100;
                // Leagues smaller than the preference's minimum size earn no hosting reward.
                // Otherwise the reward is capped, and at or above the cap the preference's raw max
                // string is shown.
                if (Float.parseFloat(sizeInput.getText().toString().trim()) >= Float.parseFloat(AppPreference.INSTANCE.getMiniLeagueSize())) {
                    if (hostingRewards < Float.parseFloat(AppPreference.INSTANCE.getMaxHostingRewards()))
                        hostingRewardsView.setText(getResources().getString(R.string.rupee) + Math.ceil(hostingRewards));
                    else
                        hostingRewardsView.setText(getResources().getString(R.string.rupee) + AppPreference.INSTANCE.getMaxHostingRewards());
                } else {
                    hostingRewardsView.setText(getResources().getString(R.string.rupee) + " 0.0");
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    /**
     * Mirrors the entry-amount watcher so that editing the size gives the same labels, prizePool
     * and winningAmount.
     */
    public final void addSizeWatcher() {
        sizeInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Blank entry amount or blank size resets both labels to 0.0 and leaves the stored
                // values as they were.
                if (winningAmountInput.getText().toString().trim().length() == 0) {
                    joiningAmountView.setText(getResources().getString(R.string.rupee) + " 0.0");
                    hostingRewardsView.setText(getResources().getString(R.string.rupee) + " 0.0");
                    return;
                }
                if (sizeInput.getText().toString().trim().length() == 0) {
                    joiningAmountView.setText(getResources().getString(R.string.rupee) + " 0.0");
                    hostingRewardsView.setText(getResources().getString(R.string.rupee) + " 0.0");
                    return;
                }
                // Same formula as the entry-amount watcher. Both copies have to change together or
                // the labels will depend on which field was edited.
                float joinigAmount = (Float.parseFloat(winningAmountInput.getText().toString().trim()) * (Float.parseFloat(sizeInput.getText().toString().trim())));
                float joiningAmountBeforeRake = (1 - (Float.parseFloat(AppPreference.INSTANCE.getRakePersentage()) / 100)) * (joinigAmount);

                prizePool = Math.ceil(joiningAmountBeforeRake);
                int ceil = (int) joiningAmountBeforeRake;
                winningAmount = "" + ceil;

                // Shows the truncated pool as a double with the rupee sign in front, for example
                // 375.0.
                joiningAmountView.setText(getResources().getString(R.string.rupee) + Math.ceil(ceil));
                float hostingRewards = (joinigAmount - joiningAmountBeforeRake) * Float.parseFloat(AppPreference.INSTANCE.getHostingLeagueRewardPercentage()) / 100;
                if (Float.parseFloat(sizeInput.getText().toString().trim()) >= Float.parseFloat(AppPreference.INSTANCE.getMiniLeagueSize())) {
                    if (hostingRewards < Float.parseFloat(AppPreference.INSTANCE.getMaxHostingRewards()))
                        hostingRewardsView.setText(getResources().getString(R.string.rupee) + Math.ceil(hostingRewards));
                    else
                        hostingRewardsView.setText(getResources().getString(R.string.rupee) + AppPreference.INSTANCE.getMaxHostingRewards());
                } else {
                    hostingRewardsView.setText(getResources().getString(R.string.rupee) + " 0.0");
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    @Override
    public void initVariables() {
        // Size limits by fantasy type: 2 batting, 3 bowling, 4 reversed, 5 wizard, anything else classic
        leagueTypeCode = ((CreateLeagueActivityNew) mActivity).fantasyType;
        // Applies the limits for the host's fantasy type before any spinner selection. The spinner
        // listener may then replace these limits and clear the size.
        if (leagueTypeCode.equals("2")) {
            sizeInput.setHint("(" + getResources().getString(R.string.maximun) + " " + battingMaxSize + ")");
            sizeInput.setFilters(new InputFilter[]{new IntRangeInputFilter("1", "" + battingMaxSize)});
            winnerCountInput.setFilters(new InputFilter[]{new IntRangeInputFilter("1", "" + battingMaxSize)});
        } else if (leagueTypeCode.equals("3")) {
            sizeInput.setHint("(" + getResources().getString(R.string.maximun) + " " + bowlingMaxSize + ")");
            sizeInput.setFilters(new InputFilter[]{new IntRangeInputFilter("1", "" + bowlingMaxSize)});
            winnerCountInput.setFilters(new InputFilter[]{new IntRangeInputFilter("1", "" + bowlingMaxSize)});
        } else if (leagueTypeCode.equals("4")) {
            sizeInput.setHint("(" + getResources().getString(R.string.maximun) + " " + reversedMaxSize + ")");
            sizeInput.setFilters(new InputFilter[]{new IntRangeInputFilter("1", "" + reversedMaxSize)});
            winnerCountInput.setFilters(new InputFilter[]{new IntRangeInputFilter("1", "" + reversedMaxSize)});
        } else if (leagueTypeCode.equals("5")) {
            sizeInput.setHint("(" + getResources().getString(R.string.maximun) + " " + wizardMaxSize + ")");
            sizeInput.setFilters(new InputFilter[]{new IntRangeInputFilter("1", "" + wizardMaxSize)});
            winnerCountInput.setFilters(new InputFilter[]{new IntRangeInputFilter("1", "" + wizardMaxSize)});
        } else {
            sizeInput.setHint("(" + getResources().getString(R.string.maximun) + " " + defaultMaxSize + ")");
            sizeInput.setFilters(new InputFilter[]{new IntRangeInputFilter("1", "" + defaultMaxSize)});
            winnerCountInput.setFilters(new InputFilter[]{new IntRangeInputFilter("1", "" + defaultMaxSize)});
        }
        // The entry-amount limit stays the same whatever type is chosen.
        winningAmountInput.setHint("(" + getResources().getString(R.string.maximun) + " " + maxJoiningAmount + ")");
        winningAmountInput.setFilters(new InputFilter[]{new IntRangeInputFilter("1", "" + maxJoiningAmount)});
        // allowedTypes has to be assigned before the spinner is built. The watchers are added
        // afterwards, so each is attached only once for each call of this method.
        allowedTypes = ((CreateLeagueActivityNew) mActivity).tabList;
        /*Spinner*/
        setupLeagueTypeSpinner(getView());
        addWinningAmountWatcher();
        addSizeWatcher();
    }

    /**
     * Routes clicks from the info icons, the set button, the toggle and the distribution label.
     * All of them were registered in initViews.
     */
    @Override
    public void onClick(View v) {
        int winnerCount;
        int size = 0;
        switch (v.getId()) {
            case R.id.iv_info_hosting_reward:
                DialogFragment bottomSheetFragment = HostingRewadsInfoBottomFragment.newInstance();
                bottomSheetFragment.show(getChildFragmentManager(), "Custom Bottom Sheet");
                bottomSheetFragment.setCancelable(false);
                break;
            case R.id.iv_info_prize_pool:
                DialogFragment bottomSheetFragment2 = PrizePoolInfoBottomFragment.newInstance();
                bottomSheetFragment2.show(getChildFragmentManager(), "Custom Bottom Sheet");
                bottomSheetFragment2.setCancelable(false);
                break;
            // A blank winner count counts as 0 and is rejected first. A blank size counts as 0, so
            // with 3 winners and no size the second toast appears.
            case R.id.btn_set:
                if (!winnerCountInput.getText().toString().trim().equals(""))
                    winnerCount = Integer.valueOf(winnerCountInput.getText().toString().trim());
                else
                    winnerCount = 0;
                if (!sizeInput.getText().toString().trim().equals(""))
                    size = Integer.valueOf(sizeInput.getText().toString().trim());
                if (winnerCount == 0) {
                    Toast.makeText(mActivity, getResources().getString(R.string.enter_number_of_winner), Toast.LENGTH_SHORT).show();
                } else if (size < winnerCount) {
                    Toast.makeText(mActivity, getResources().getString(R.string.winner_not_more_then_league_size), Toast.LENGTH_SHORT).show();
                } else {
                    dividePrizeLayout.getChildCount();
                }
                break;
            // Flips the toggle's selected state and keeps multipleLeague in step with it: selected
            // gives "1", unselected gives "0".
            case R.id.iv_toggle:
                if (toggleView.isSelected()) {
                    multipleLeague = "0";
                    toggleView.setSelected(false);
                } else {
                    toggleView.setSelected(true);
                    multipleLeague = "1";
                }
                break;
            case R.id.tv_winning_distribution:
                openWinningDistribution();
                break;
        }
    }

    /**
     * Checks run in order and only the first failure is reported. The name and the blank fields
     * get a field error, and the other failures get a snackbar.
     */
    public final void openWinningDistribution() {
        // Order of checks: a type is chosen, the name, size and amount are non-blank, the name has
        // at least 4 trimmed characters, the size is not 1, and the amount is from 10 to 10000
        // inclusive. Only then is network access checked.
        if (fantasyType.equals("")) {
            new DialogHelper().showErrorSnackbar(mActivity, false, getResources().getString(R.string.select_league_type));
        } else if (leagueNameInput.getText().toString().trim().length() == 0) {
            leagueNameInput.requestFocus();
            leagueNameInput.setError(getResources().getString(R.string.enter_league_name));
        } else if (sizeInput.getText().toString().trim().length() == 0) {
            sizeInput.requestFocus();
            sizeInput.setError(getResources().getString(R.string.enter_size));
        } else if (winningAmountInput.getText().toString().trim().length() == 0) {
            winningAmountInput.requestFocus();
            winningAmountInput.setError(getResources().getString(R.string.enter_joining_ammount));
        } else if (leagueNameInput.getText().toString().trim().length() < 4) {
            new DialogHelper().showErrorSnackbar(mActivity, false, getResources().getString(R.string.league_name_too_short));
        } else if (Integer.parseInt(sizeInput.getText().toString().trim()) == 1) {
            new DialogHelper().showErrorSnackbar(mActivity, false, getResources().getString(R.string.min_league_size));
        } else if (Integer.parseInt(winningAmountInput.getText().toString().trim()) < 10) {
            new DialogHelper().showErrorSnackbar(mActivity, false, getResources().getString(R.string.min_joinig_amount));
        } else if (Integer.parseInt(winningAmountInput.getText().toString().trim()) > 10000) {
            new DialogHelper().showErrorSnackbar(mActivity, false, getResources().getString(R.string.max_joinig_amount));
        } else if (NetworkUtils.isNetworkAvailable(mActivity)) {
            // The extras carry the form values and the host's match data. WINNING_AMOUNT is the
            // truncated post-rake pool from the last watcher run.
            Intent intent = new Intent(mActivity, CreateLeagueWinningDistributionActivity.class);
            intent.putExtra("MAX_PLAYER", sizeInput.getText().toString().trim());
            intent.putExtra("AMOUNT", winningAmountInput.getText().toString().trim());
            intent.putExtra("FANTASY_TYPE", fantasyType);
            intent.putExtra("MATCH_KEY", matchKey);
            intent.putExtra("SEASON_KEY", ((CreateLeagueActivityNew) mActivity).seasonKey);
            intent.putExtra("sport_type", ((CreateLeagueActivityNew) mActivity).sportType);
            intent.putExtra("MATCH_SHORT_NAME", ((CreateLeagueActivityNew) mActivity).matchShortName);
            intent.putExtra("tab_list", ((CreateLeagueActivityNew) mActivity).tabList);
            intent.putExtra("SERVER_TIME", ((CreateLeagueActivityNew) mActivity).serverTime);
            intent.putExtra("START_DATE_UNIX", ((CreateLeagueActivityNew) mActivity).startDateUnix);
            intent.putExtra("league_name", leagueNameInput.getText().toString().trim());
            intent.putExtra("WINNING_AMOUNT", winningAmount);
            intent.putExtra("MULTIPLE_LEAGUE", multipleLeague);
            intent.putExtra("TEAM_A_FLAG", ((CreateLeagueActivityNew) mActivity).teamAFlag);
            intent.putExtra("TEAM_B_FLAG", ((CreateLeagueActivityNew) mActivity).teamBFlag);
            // The request code 6123 must match the check in onActivityResult.
            startActivityForResult(intent, 6123);
        } else {
            new DialogHelper().showSomethingWentWrong(mActivity);
        }
    }


    /**
     * A RESULT_OK from the distribution screen closes the host activity as well. Any other result
     * leaves the form as it was so it can be edited again.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other request codes only go to the superclass.
        if (requestCode == 6123) {
            if (resultCode == Activity.RESULT_OK) {
                mActivity.finish();
            }
        }
    }

}
