/*
 * Builds a private league form for several sports, sends it to the server, and then opens team
 * creation, join confirmation or add-cash depending on the reply. initViews looks up the inputs
 * and initVariables configures them, and two text watchers keep winningAmount derived from the
 * entry amount and the league size. The checkbox and the Set button build one prize row per
 * winning rank, and validateLeagueForm checks the form before createLeague sends it. The network
 * callbacks then chain a league preview request, and its status code picks the next screen.
 * Cricket (sport type "1") uses its own request beans and is recognised by request URL, while the
 * other sports share one path recognised by requestOption, with fields such as leagueId,
 * fantasyType and winningAmount carrying state between the steps.
 */
package com.brareno.CreatePrivateLeague;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.core.widget.NestedScrollView;

import com.brareno.Activities.AddCashActivity;
import com.brareno.Activities.BrareNoApplication;
import com.brareno.Activities.CreateTeamActivity;
import com.brareno.Activities.JoinConfirmationActivity;
import com.brareno.AppPrefrences.AppPreference;
import com.brareno.bean.RequestBean.CreateLeagueRequestBean;
import com.brareno.bean.RequestBean.CreateLeagueRequestBeanKF;
import com.brareno.bean.RequestBean.LeaguePreviewRequestBean;
import com.brareno.bean.responsebean.CreateLeagueResponseBean;
import com.brareno.bean.responsebean.CreateLeagueResponseBeanKF;
import com.brareno.bean.responsebean.LeaguePreviewParentResponseBean;
import com.brareno.bean.ResponseBeanModel.Playing22;
import com.brareno.bean.ResponseBeanModel.Ticket;
import com.brareno.bean.ResponseBeanModel.UserTeam;
import com.brareno.CricketBeans.ParentResponseBean.LeaguePreviewParentResponseBeanKF;
import com.brareno.CricketBeans.RequestBean.RequestBean;
import com.brareno.CricketBeans.ResponseModel.UserTeamKF;
import com.brareno.Football.FootballActivities.FootballConfirmationActivityMultiTeam;
import com.brareno.Football.FootballActivities.FootballCreateTeamActivity;
import com.brareno.Fragments.BaseFragment;
import com.brareno.Interfaces.INetworkEvent;
import com.brareno.Kabaddi.KabaddiActivities.KabaddiConfirmationActivityMultiTeam;
import com.brareno.Kabaddi.KabaddiActivities.KabaddiCreateTeamActivity;
import com.brareno.Models.Players;
import com.brareno.R;
import com.brareno.SportsType.Activities.SportConfirmationActivityMultiTeam;
import com.brareno.SportsType.BaseBall.BaseBallCreateTeamActivity;
import com.brareno.SportsType.BasketBall.BasketBallCreateTeamActivity;

import app.dialog.DialogHelper;
import app.network.ApiRequest;
import app.network.NetworkUtils;
import app.util.AppUtils;
import app.util.IntRangeInputFilter;

import com.brareno.Activities.BrareNoApplication;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * This class will have features to manage create league
 */
public class SportsCreateLeagueFragment extends BaseFragment implements INetworkEvent {

    /**
     * Created in onNetworkCallInitiated and cleared by dismissProgressDialog, so a non-null value
     * means a request is in flight with its dialog showing.
     */
    public Dialog progressDialog;
    /**
     * League type code from the spinner ("1" classic to "5" wizard); the empty string means no
     * type is chosen, and validateLeagueForm refuses to submit in that state.
     */
    public String fantasyType = "";
    public long serverTime;
    /**
     * The host activity, cast from mActivity in initVariables; match and user context is copied
     * from it into the fields below.
     */
    public SportsCreateLeagueActivity activity;

    public String bonusCash;
    public String totalCash;
    /**
     * Category passed in by the host activity; initVariables uses it to cap the size input, and
     * setupLeagueTypeSpinner uses it to preselect a spinner entry.
     */
    public String leagueCategory;
    public String matchKey;
    /**
     * Sport code used to pick beans, endpoints and target screens: "1" cricket, "2" kabaddi, "3"
     * football, "5" basketball, "6" baseball.
     */
    public String sportType;
    public EditText leagueNameInput;
    public EditText sizeInput;
    public EditText winningAmountInput;
    public TextView joiningAmountText;
    /**
     * Holds the number-of-winners input; shown only while the multiple-winner checkbox is ticked.
     */
    public RelativeLayout noOfWinnerLayout;
    public EditText numberOfWinnerInput;
    /**
     * Container for the generated prize rows; its child count is treated as the number of rank
     * inputs, one row per rank.
     */
    public LinearLayout dividePrizeLayout;
    public ImageView toggleImage;
    public String seasonKey;
    public String matchShortName;
    public long startDateUnix;
    public TextView setButton;
    public TextView editButton;
    /**
     * "1" when the multiple-winner checkbox is ticked and "0" otherwise; sent as multiple_winner
     * and used by validateLeagueForm to decide whether prizes must be checked.
     */
    public String multipleWinner = "0";
    /**
     * Derived total prize as a whole-number string, written by both text watchers; it is sent as
     * winning_amount and compared with the sum of rank prizes.
     */
    public String winningAmount = "";
    /**
     * "MULTIPLE_LEAGUE" when a non-cricket preview reports team_type "1", otherwise empty;
     * forwarded to the next screen as an extra.
     */
    public String multipleLeague = "";
    /**
     * "1" or "0" from the toggle image in onClick; sent as multiple_join.
     */
    public String multipleJoin = "0";
    /**
     * League size text, captured from sizeInput when createLeague runs and forwarded as
     * MAX_PLAYER.
     */
    public String maxPlayers;
    /**
     * Set to 4 in every branch of initVariables and forwarded as max_team_mem to the multi-team
     * confirmation screen.
     */
    public int maxTeamMembers;
    /**
     * Replaced by each parsePlayers call, so after parsing it refers to the players of the last
     * team parsed.
     */
    public ArrayList<Players> playersList;
    /**
     * Id of the league created on the server; set from the create response and reused for the
     * preview request and for every screen opened afterwards.
     */
    public String leagueId;
    public ArrayList<Playing22> playing22List;
    /**
     * Cricket teams from the preview response; cleared and refilled on each successful cricket
     * preview.
     */
    public ArrayList<UserTeam> userTeams;
    /**
     * String whose digit characters "1" to "5" choose which league types the spinner offers; null
     * offers only classic.
     */
    public String leagueTypeFilter = "";
    public List<String> leagueTypes;
    /**
     * Non-cricket teams rebuilt by parseUserTeams from the create response and forwarded to the
     * confirmation and create-team screens.
     */
    public ArrayList<UserTeamKF> userTeamsKf;
    /**
     * Marks which non-cricket request is pending ("create_league" or "league_prev_data_v1") so the
     * shared response handler knows how to parse the reply.
     */
    public String requestOption;
    /**
     * Rounded-up total from the last full watcher computation, kept alongside the truncated
     * winningAmount string.
     */
    public double totalAmount;
    /**
     * Points to the most recently built prize row; each loop pass in buildRankInputs replaces it.
     */
    public LinearLayout currentRow;

    // Check Box CallBack whenver user taps on check box
    public void onCheckboxClicked(View view) {
        // Check which checkbox was clicked
        CheckBox checkBoxLayout = (CheckBox) view;

        // Read after the tap, so it holds the new state of the box.
        boolean checked = checkBoxLayout.isChecked();

        switch (view.getId()) {
            case R.id.check_box:
                if (checked) {

                    // An empty size counts as 0. This triggers the toast below and unticks the box
                    // again, so prize rows cannot be set up before a size exists.
                    int leagueSize = sizeInput.getText().toString().trim().equals("") ? 0 : Integer.valueOf(sizeInput.getText().toString().trim());

                    // With no size, the box is forced back off, so the visible state matches
                    // multipleWinner staying "0".
                    if (leagueSize == 0) {
                        Toast.makeText(mActivity, getResources().getString(R.string.enter_league_size), Toast.LENGTH_SHORT).show();
                        checkBoxLayout.setChecked(false);
                    } else {
                        noOfWinnerLayout.setVisibility(View.VISIBLE);
                        dividePrizeLayout.setVisibility(View.VISIBLE);
                        multipleWinner = "1";
                    }

                } else {
                    // Unticking hides both the winner count and the prize rows, and resets the
                    // flag so submission skips prize validation; any rows already built stay
                    // inside the hidden layout.
                    noOfWinnerLayout.setVisibility(View.GONE);
                    dividePrizeLayout.setVisibility(View.GONE);
                    multipleWinner = "0";
                }
        }
    }

    /**
     * Create Rank Inputs
     *
     * @param numberOfWinner Total count of winner
     */
    public final void buildRankInputs(int numberOfWinner) {

        // Old rows are removed first, so calling again with a different count rebuilds the list
        // instead of appending to it.
        dividePrizeLayout.setVisibility(View.VISIBLE);

        dividePrizeLayout.removeAllViews();

        // Shared by every rank input; the margins set below apply to all of them.
        LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT
        );

        LinearLayout.LayoutParams rowParam = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        // Fixed pixel size for the rank badge on the left of each row; the MATCH_PARENT values
        // given here are overwritten by the next two lines.
        LinearLayout.LayoutParams leftParam = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        leftParam.height = 85;
        leftParam.width = 125;
        leftParam.gravity = Gravity.CENTER;

        int left = 20, top = 0, right = 10, bottom = 0;

        param.setMargins(left, top, right, bottom);

        // Ranks are numbered from 1, so for 3 winners the rows show 1, 2 and 3.
        for (int i = 1; i <= numberOfWinner; i++) {
            currentRow = new LinearLayout(mActivity);
            currentRow.setOrientation(LinearLayout.HORIZONTAL);
            currentRow.setLayoutParams(rowParam);

            int rankTop = 10;
            // rowParam is one object shared by all rows, so this top margin applies to every row,
            // the first included.
            rowParam.setMargins(0, rankTop, 0, 0);

            LinearLayout rankLayout = new LinearLayout(mActivity);
            rankLayout.setLayoutParams(leftParam);
            rankLayout.setGravity(Gravity.CENTER);
            rankLayout.setOrientation(LinearLayout.HORIZONTAL);
            rankLayout.setBackgroundResource(R.drawable.round_corner_default);

            TextView rankText = new TextView(mActivity);
            rankText.setTextSize(17);
            rankText.setText("" + i);
            rankLayout.addView(rankText);

            ImageView trophy = new ImageView(mActivity);
            trophy.setImageResource(R.mipmap.ic_trophy_winner);
            trophy.setPadding(20, 0, 0, 0);
            rankLayout.addView(trophy);

            // Only the first three ranks show a trophy. INVISIBLE rather than GONE keeps the
            // space, so the inputs of lower ranks still line up with those above.
            if (i <= 3) {
                trophy.setVisibility(View.VISIBLE);
            } else {
                trophy.setVisibility(View.INVISIBLE);
            }

            EditText rankInput = new EditText(mActivity);
            // Rank i gets view id 1000 + i (rank 1 is 1001). validatePrizes finds each input by
            // the same formula, so the two must stay in step.
            rankInput.setId((i + 1000));
            rankInput.setHint(getResources().getString(R.string.rank) + i);
            rankInput.setTextSize(16);
            // Number keyboard with decimals allowed, so prizes such as 12.5 can be typed;
            // validatePrizes reads them as BigDecimal.
            rankInput.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
            rankInput.setSingleLine(true);
            rankInput.setPadding(0, 0, 0, 14);
            // Tints the underline with a color taken from the application context instead of the
            // fragment's activity.
            DrawableCompat.setTint(rankInput.getBackground(), ContextCompat.getColor(BrareNoApplication.getAppContext(), R.color.underline_color));

            rankInput.setLayoutParams(param);

            currentRow.addView(rankLayout);
            currentRow.addView(rankInput);

            dividePrizeLayout.addView(currentRow);
        }
    }

    /**
     * Remove Last Comma from prizes
     */
    public static String removeTrailingComma(String str) {
        // Null or empty input returns null, which createLeague then sends as the ranks value.
        // Otherwise the last character is dropped without checking that it is a comma, for example
        // "200,100," gives "200,100".
        if (str == null || str.length() == 0) {
            return null;
        }
        return str.substring(0, str.length() - 1);
    }

    /**
     * Validate League Entry Fields
     */
    public final void validateLeagueForm() {
        // Checks run in a fixed order and stop at the first failure, either focusing the field
        // with an inline error or showing a toast, so only one problem is reported per tap.
        if (fantasyType.equals("")) {
            Toast.makeText(mActivity, getResources().getString(R.string.select_league_type), Toast.LENGTH_SHORT).show();
        } else if (leagueNameInput.getText().toString().trim().length() == 0) {
            leagueNameInput.requestFocus();
            leagueNameInput.setError(getResources().getString(R.string.enter_league_name));
        } else if (sizeInput.getText().toString().trim().length() == 0) {
            sizeInput.requestFocus();
            sizeInput.setError(getResources().getString(R.string.enter_size));
        } else if (winningAmountInput.getText().toString().trim().length() == 0) {
            winningAmountInput.requestFocus();
            winningAmountInput.setError(getResources().getString(R.string.enter_winning_ammount));
        } else if (multipleWinner.equals("1")) {
            if (numberOfWinnerInput.getText().toString().trim().length() == 0) {
                numberOfWinnerInput.requestFocus();
                numberOfWinnerInput.setError(getResources().getString(R.string.enter_number_of_winner));
            } else if (Integer.parseInt(numberOfWinnerInput.getText().toString().trim()) > Integer.parseInt(sizeInput.getText().toString().trim())) {
                Toast.makeText(mActivity, getResources().getString(R.string.winner_not_more_then_league_size), Toast.LENGTH_SHORT).show();
            } else if (dividePrizeLayout.getChildCount() != Integer.parseInt(numberOfWinnerInput.getText().toString().trim())) {
                Toast.makeText(mActivity, getResources().getString(R.string.distribute_prize), Toast.LENGTH_SHORT).show();
            } else {
                validatePrizes();
            }
        } else {
            // With a single winner no rank prizes exist, so both rank arguments are null.
            createLeague(null, null);
        }
    }

    /**
     * Validate Prizes with number of winner
     */
    public final void validatePrizes() {

        // Collects each prize once as a list for non-cricket requests and as a comma-joined string
        // for cricket ones.
        ArrayList<String> rankList = new ArrayList<>();
        String ranks = "";
        BigDecimal totalPrize = BigDecimal.ZERO;

        boolean isEmptyPrize = false;

        // Walks ranks 1 to the number of rows and looks each input up by the id given in
        // buildRankInputs (1000 + rank).
        for (int i = 1; i <= dividePrizeLayout.getChildCount(); i++) {
            EditText rankInput = (EditText) getView().findViewById((1000 + (i)));

            // The first empty prize gets focus and an error and ends the loop, so nothing is
            // submitted until every rank has a value.
            if (rankInput.getText().toString().length() == 0) {
                isEmptyPrize = true;
                rankInput.requestFocus();
                rankInput.setError(getResources().getString(R.string.enter_prize));
                break;
            } else if (rankInput.getText().toString().trim().length() != 0 &&
                    !rankInput.getText().toString().trim().equals(".")) {
                totalPrize = totalPrize.add(new BigDecimal(rankInput.getText().toString().trim()));
                rankList.add(rankInput.getText().toString().trim());
                ranks = ranks + rankInput.getText().toString().trim() + ",";
            }
        }

        if (!isEmptyPrize) {
            // compareTo ignores scale, so "360" matches a sum of 200 + 100 + 60.0. The prizes then
            // go out as the list and as "200,100,60" once the trailing comma is removed.
            if (new BigDecimal(winningAmount).compareTo(totalPrize) == 0) {
                createLeague(rankList, removeTrailingComma(ranks));
            } else {
                // Any total other than winningAmount, for example prizes summing to 350 against
                // 360, blocks creation with this toast.
                Toast.makeText(mActivity, getResources().getString(R.string.distribute_prize), Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void initVariables() {
        userTeamsKf = new ArrayList<>();
        userTeams = new ArrayList<>();

        // Relies on the host being SportsCreateLeagueActivity; the cast throws otherwise.
        activity = (SportsCreateLeagueActivity) mActivity;

        if (activity != null) {
            leagueCategory = activity.fantasyType;
            leagueTypeFilter = activity.tabList;
            matchKey = activity.matchKey;
            seasonKey = activity.seasonKey;
            matchShortName = activity.matchShortName;
            sportType = activity.sportType;
            totalCash = activity.totalCash;
            serverTime = activity.serverTime;
            startDateUnix = activity.startDateUnix;
        }

        // leagueCategory must be non-null here. Categories "2" to "5" cap both size and winner
        // count at 4, any other category caps them at 1000, and every branch sets maxTeamMembers
        // to 4.
        if (leagueCategory.equals("2")) {
            sizeInput.setHint("(" + getResources().getString(R.string.maximun) + " 4)");
            // setFilters replaces any filter already on the input, so only the latest range
            // applies.
            sizeInput.setFilters(new InputFilter[]{new IntRangeInputFilter("1", "4")});
            numberOfWinnerInput.setFilters(new InputFilter[]{new IntRangeInputFilter("1", "4")});
            maxTeamMembers = 4;
        } else if (leagueCategory.equals("3")) {
            sizeInput.setHint("(" + getResources().getString(R.string.maximun) + " 4)");
            sizeInput.setFilters(new InputFilter[]{new IntRangeInputFilter("1", "4")});
            numberOfWinnerInput.setFilters(new InputFilter[]{new IntRangeInputFilter("1", "4")});
            maxTeamMembers = 4;
        } else if (leagueCategory.equals("4")) {
            sizeInput.setHint("(" + getResources().getString(R.string.maximun) + " 4)");
            sizeInput.setFilters(new InputFilter[]{new IntRangeInputFilter("1", "4")});
            numberOfWinnerInput.setFilters(new InputFilter[]{new IntRangeInputFilter("1", "4")});
            maxTeamMembers = 4;
        } else if (leagueCategory.equals("5")) {
            sizeInput.setHint("(" + getResources().getString(R.string.maximun) + " 4)");
            sizeInput.setFilters(new InputFilter[]{new IntRangeInputFilter("1", "4")});
            numberOfWinnerInput.setFilters(new InputFilter[]{new IntRangeInputFilter("1", "4")});
            maxTeamMembers = 4;
        } else {
            sizeInput.setHint("(" + getResources().getString(R.string.maximun) + " 1000)");
            sizeInput.setFilters(new InputFilter[]{new IntRangeInputFilter("1", "1000")});
            numberOfWinnerInput.setFilters(new InputFilter[]{new IntRangeInputFilter("1", "1000")});
            maxTeamMembers = 4;
        }

        // These calls use sizeInput, numberOfWinnerInput and the fragment view, so the views must
        // already be found by initViews.
        setupLeagueTypeSpinner();

        // Watchers are added on every call, so calling initVariables twice would register them
        // twice.
        watchWinningAmount();

        watchSizeInput();
    }

    /**
     * Setup League Type Spinner
     */
    public final void setupLeagueTypeSpinner() {
        Spinner leagueTypeSpinner = (Spinner) getView().findViewById(R.id.catogary_spinner);

        // Index 0 is a prompt entry; the real league types follow it in the order checked below.
        leagueTypes = new ArrayList<>();

        leagueTypes.add(getResources().getString(R.string.private_league_type));

        // A null filter offers only the classic type, while a filter such as "1,3" offers classic
        // and bowling. The checks test for the digit anywhere in the string.
        if (leagueTypeFilter == null) {
            leagueTypes.add(getResources().getString(R.string.classic_private_league));
        } else {
            if (leagueTypeFilter.contains("1"))
                leagueTypes.add(getResources().getString(R.string.classic_private_league));
            if (leagueTypeFilter.contains("2"))
                leagueTypes.add(getResources().getString(R.string.batting_private_league));
            if (leagueTypeFilter.contains("3"))
                leagueTypes.add(getResources().getString(R.string.bowling_private_league));
            if (leagueTypeFilter.contains("4"))
                leagueTypes.add(getResources().getString(R.string.reversed_private_league));
            if (leagueTypeFilter.contains("5"))
                leagueTypes.add(getResources().getString(R.string.wizard_private_league));
        }

        ArrayAdapter<String> leagueAdapter = new ArrayAdapter<String>(mActivity, R.layout.simple_spinner_item, leagueTypes) {
            @Override
            public boolean isEnabled(int position) {
                // The prompt at position 0 cannot be picked from the drop-down.
                if (position == 0) {
                    return false;
                } else {
                    return true;
                }
            }

            @Override
            public View getDropDownView(int position, View convertView, ViewGroup parent) {
                // The drop-down row is assumed to be a TextView; the prompt is shown grey and the
                // real types black.
                View mView = super.getDropDownView(position, convertView, parent);
                TextView mTextView = (TextView) mView;
                if (position == 0) {
                    mTextView.setTextColor(Color.GRAY);
                } else {
                    mTextView.setTextColor(Color.BLACK);
                }
                return mView;
            }
        };

        leagueTypeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The type is worked out by comparing the chosen label with the string resources,
                // so each label resource must be distinct.
                if (position != 0) {
                    if (leagueTypes.get(position).equals(getResources().getString(R.string.classic_private_league))) {
                        sizeInput.setHint("(" + getResources().getString(R.string.maximun) + " 1000)");
                        // Changing type clears the size because the allowed range changes, from 1
                        // to 1000 for classic down to 1 to 4 for the others.
                        sizeInput.setText("");
                        sizeInput.setFilters(new InputFilter[]{new IntRangeInputFilter("1", "1000")});
                        numberOfWinnerInput.setFilters(new InputFilter[]{new IntRangeInputFilter("1", "1000")});
                        fantasyType = "1";
                    } else {
                        sizeInput.setHint("(" + getResources().getString(R.string.maximun) + " 4)");
                        sizeInput.setText("");
                        sizeInput.setFilters(new InputFilter[]{new IntRangeInputFilter("1", "4")});
                        numberOfWinnerInput.setFilters(new InputFilter[]{new IntRangeInputFilter("1", "4")});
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

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                // No selection resets the type to empty, which makes validateLeagueForm ask for a
                // league type.
                fantasyType = "";
            }
        });

        leagueAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        leagueTypeSpinner.setAdapter(leagueAdapter);

        // setSelection makes the spinner report a selection through the listener above, which sets
        // fantasyType and clears the size. A category outside "1" to "5" preselects nothing and
        // leaves the prompt showing.
        if (leagueCategory.equals("1")) {
            leagueTypeSpinner.setSelection(leagueTypes.indexOf(getResources().getString(R.string.classic_private_league)));
        } else if (leagueCategory.equals("2")) {
            leagueTypeSpinner.setSelection(leagueTypes.indexOf(getResources().getString(R.string.batting_private_league)));
        } else if (leagueCategory.equals("3")) {
            leagueTypeSpinner.setSelection(leagueTypes.indexOf(getResources().getString(R.string.bowling_private_league)));
        } else if (leagueCategory.equals("4")) {
            leagueTypeSpinner.setSelection(leagueTypes.indexOf(getResources().getString(R.string.reversed_private_league)));
        } else if (leagueCategory.equals("5")) {
            leagueTypeSpinner.setSelection(leagueTypes.indexOf(getResources().getString(R.string.wizard_private_league)));
        }
    }

    /**
     * Watch Winning Amount
     */
    public final void watchWinningAmount() {
        winningAmountInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // An empty amount or size shows zero and returns early, leaving winningAmount and
                // totalAmount at their last computed values.
                if (winningAmountInput.getText().toString().trim().length() == 0) {
                    joiningAmountText.setText(getResources().getString(R.string.rupee) + " 0.0");
                    return;
                }

                if (sizeInput.getText().toString().trim().length() == 0) {
                    joiningAmountText.setText(getResources().getString(R.string.rupee) + " 0.0");
                    return;
                }

                // Both texts are parsed as floats, so any text the inputs allow must be numeric.
                float amount = Float.parseFloat(winningAmountInput.getText().toString().trim());
                float size = Float.parseFloat(sizeInput.getText().toString().trim());

                // Example: amount 33 and size 3 give 33 × 3 × 0.9 ≈ 89.1 (a float result).
                float totalAmountFloat = amount * size * Float.parseFloat("0.9");

                // Rounded up: 89.1 becomes 90.0.
                totalAmount = Math.ceil(totalAmountFloat);

                // Truncated: 89.1 becomes "89", and this string is the total that the rank prizes
                // must add up to.
                winningAmount = "" + (int) totalAmountFloat;

                // The label shows the truncated value as a double, for example the rupee text
                // followed by " 89.0".
                joiningAmountText.setText(getResources().getString(R.string.rupee) + " " + Math.ceil((int) totalAmountFloat));
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /**
     * Watch Size Input
     */
    public final void watchSizeInput() {
        // Does the same calculation as watchWinningAmount, so editing either field keeps the
        // label, winningAmount and totalAmount current.
        sizeInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // Either field being empty shows zero and returns early, leaving the stored
                // amounts unchanged.
                if (winningAmountInput.getText().toString().trim().length() == 0) {
                    joiningAmountText.setText(getResources().getString(R.string.rupee) + " 0.0");
                    return;
                }

                if (sizeInput.getText().toString().trim().length() == 0) {
                    joiningAmountText.setText(getResources().getString(R.string.rupee) + " 0.0");
                    return;
                }

                float amount = Float.parseFloat(winningAmountInput.getText().toString().trim());
                float size = Float.parseFloat(sizeInput.getText().toString().trim());

                // Example: amount 100 and size 4 give 360.0, so winningAmount becomes "360".
                float totalAmountFloat = amount * size * Float.parseFloat("0.9");

                totalAmount = Math.ceil(totalAmountFloat);

                winningAmount = "" + (int) totalAmountFloat;

                joiningAmountText.setText(getResources().getString(R.string.rupee) + " " + Math.ceil((int) totalAmountFloat));
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public void initViews() {
        // Everything is skipped when the fragment has no view yet, which leaves the input fields
        // null for any later caller.
        View layout = getView();
        if (layout != null) {
            leagueNameInput = (EditText) layout.findViewById(R.id.et_league_name);
            sizeInput = (EditText) layout.findViewById(R.id.et_size);
            TextView totalTicketText = (TextView) layout.findViewById(R.id.tv_hint);
            winningAmountInput = (EditText) layout.findViewById(R.id.et_winning_amount);
            joiningAmountText = (TextView) layout.findViewById(R.id.tv_joining_amount);
            noOfWinnerLayout = (RelativeLayout) layout.findViewById(R.id.rl_no_of_winner);
            numberOfWinnerInput = (EditText) layout.findViewById(R.id.et_number_of_winner);
            dividePrizeLayout = (LinearLayout) layout.findViewById(R.id.ll_divide_prize);
            setButton = (TextView) layout.findViewById(R.id.btn_set);
            editButton = (TextView) layout.findViewById(R.id.tv_edit);
            NestedScrollView scrollView = (NestedScrollView) layout.findViewById(R.id.scroll_view);
            // The fragment itself is the click listener, and onClick tells the Set button, the
            // Edit button and the toggle apart by view id.
            setButton.setOnClickListener(this);
            editButton.setOnClickListener(this);

            toggleImage = (ImageView) layout.findViewById(R.id.iv_toggle);
            toggleImage.setOnClickListener(this);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 5000 is the request code used by openAddCash. After a successful top-up the preview is
        // requested again for the league created earlier; any other result closes the host
        // activity.
        if (requestCode == 5000) {
            if (resultCode == Activity.RESULT_OK) {
                requestLeaguePreview(leagueId, matchKey, fantasyType);
            } else {
                mActivity.finish();
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_set:
                // Empty inputs count as 0, so an empty winner field gives the "enter number of
                // winner" toast.
                int noOfWinner = !numberOfWinnerInput.getText().toString().trim().equals("") ? Integer.valueOf(numberOfWinnerInput.getText().toString().trim()) : 0;

                int leagueSize = !sizeInput.getText().toString().trim().equals("") ? Integer.valueOf(sizeInput.getText().toString().trim()) : 0;

                if (noOfWinner == 0) {
                    Toast.makeText(mActivity, getResources().getString(R.string.enter_number_of_winner), Toast.LENGTH_SHORT).show();
                } else if (leagueSize < noOfWinner) {
                    Toast.makeText(mActivity, getResources().getString(R.string.winner_not_more_then_league_size), Toast.LENGTH_SHORT).show();
                } else if (dividePrizeLayout.getChildCount() != noOfWinner) {
                    buildRankInputs(noOfWinner);
                }

                break;
            case R.id.tv_edit:
                // The Edit button is the form's submit action.
                validateLeagueForm();

                break;
            case R.id.iv_toggle:
                // The image's selected state holds the toggle state, and multipleJoin is kept in
                // step with it.
                if (!toggleImage.isSelected()) {
                    toggleImage.setSelected(true);
                    multipleJoin = "1";
                } else {
                    multipleJoin = "0";
                    toggleImage.setSelected(false);
                }
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_sports_create_league, container, false);
    }

    @Override
    public void onNetworkCallCompleted(String request_type, String resp_string) {
        // request_type is compared below against the request URLs, so it identifies which call
        // this reply belongs to.
        AppUtils.logDebug("Network_resp_success", request_type + " " + resp_string);

        try {
            // The dialog is dismissed before any parsing. A response that throws below is
            // printed by the catch, and the user is shown the generic error message.
            dismissProgressDialog();

            switch (request_type) {
                // Cricket create reply: a 200 code stores the new league id, records the private
                // league flag in preferences and asks for a preview, which is handled by the case
                // below.
                case "https://cricket-api.example/cricket/league/create":
                    CreateLeagueResponseBean responseBean = CreateLeagueResponseBean.fromJson(resp_string);

                    if (responseBean != null) {
                        if (responseBean.code == 200) {
                            // Read from the reply but not used further in this branch.
                            String filePath = responseBean.file_path.team_images;

                            leagueId = responseBean.response.league.league_id;
                            AppPreference.INSTANCE.setPrivateLeagueCreated(true);
                            requestLeaguePreview(leagueId, matchKey, fantasyType);
                        } else {
                            new DialogHelper().showErrorSnackbar(mActivity, false, responseBean.message);
                        }
                    } else {
                        new DialogHelper().showErrorSnackbar(mActivity, false, getResources().getString(R.string.some_thing_went_wrong));
                    }
                    break;
                // Cricket preview reply: it stores the server timestamp, then its code picks the
                // next screen.
                case "https://cricket-api.example/cricket/v2/league/preview":
                    dismissProgressDialog();

                    LeaguePreviewParentResponseBean previewParentResponseBean = LeaguePreviewParentResponseBean.fromJson(resp_string);

                    if (previewParentResponseBean != null) {
                        int error_code = previewParentResponseBean.code;

                        // Set Server Timestamp In Application Class.
                        BrareNoApplication application = (BrareNoApplication) BrareNoApplication.getAppContext();
                        // server_timestamp must parse as a long; a failure here goes to the catch
                        // below and shows the generic error.
                        application.serverTimeStamp = Long.parseLong(previewParentResponseBean.server_timestamp);

                        switch (error_code) {
                            // 403 keeps the bonus (defaulting to "0"), records multi-joining on
                            // the application, and opens team creation with any ticket data.
                            case 403:
                                if (previewParentResponseBean.response != null && previewParentResponseBean.response.user_balance != null && previewParentResponseBean.response.user_balance.bonus != null) {
                                    bonusCash = previewParentResponseBean.response.user_balance.bonus;
                                } else {
                                    bonusCash = "0";
                                }
                                BrareNoApplication applicationClass = (BrareNoApplication) BrareNoApplication.getAppContext();
                                applicationClass.setNeedToMultiple(previewParentResponseBean.response.is_multi_joining);
                                openCreateTeamWithTicket(previewParentResponseBean.response.ticket_applied, previewParentResponseBean.response.ticket);
                                break;
                            case 402:
                                // 402 carries the shortfall as text. It is rounded up for the
                                // add-cash dialog, for example "49.5" becomes 50.
                                float amount = Float.parseFloat(previewParentResponseBean.response.required_amount.amount);

                                createActionDialog("", (int) Math.ceil(amount)).show();
                                break;
                            case 200:
                                // 200 rebuilds the team list, bonus and playing list from the
                                // reply, then opens join confirmation.
                                userTeams.clear();

                                if (previewParentResponseBean.response != null && previewParentResponseBean.response.user_teams != null && previewParentResponseBean.response.user_teams.size() > 0) {
                                    userTeams.addAll(previewParentResponseBean.response.user_teams);
                                }

                                if (previewParentResponseBean.response != null && previewParentResponseBean.response.user_balance != null && previewParentResponseBean.response.user_balance.bonus != null) {
                                    bonusCash = previewParentResponseBean.response.user_balance.bonus;
                                } else {
                                    bonusCash = "0";
                                }

                                playing22List = new ArrayList<>();
                                if (previewParentResponseBean.response.playing22List != null && previewParentResponseBean.response.playing22List.size() > 0) {
                                    playing22List.addAll(previewParentResponseBean.response.playing22List);
                                }

                                BrareNoApplication applicationClass1 = (BrareNoApplication) BrareNoApplication.getAppContext();
                                applicationClass1.setNeedToMultiple(previewParentResponseBean.response.is_multi_joining);
                                // A non-empty parent_match_key marks the match as a child match
                                // for the next screen.
                                openJoinConfirmation(previewParentResponseBean.response.ticket_applied, previewParentResponseBean.response.ticket, previewParentResponseBean.response.league.parent_match_key);
                                break;

                            default:
                                new DialogHelper().showAlertMessage(mActivity, previewParentResponseBean.message);
                                break;
                        }
                    } else {
                        new DialogHelper().showAlertMessage(mActivity, getResources().getString(R.string.some_thing_went_wrong));
                    }
                    break;
                default:
                    // Replies from the other sports come to this default case and are told apart
                    // by requestOption, which createLeague and requestLeaguePreview set before
                    // sending.
                    if (requestOption.equals("create_league")) {
                        CreateLeagueResponseBeanKF responseBeanKF = CreateLeagueResponseBeanKF.fromJson(resp_string);

                        if (responseBeanKF != null) {
                            // Non-cricket beans carry a status string instead of an int code. On
                            // "200" the league id and league code are stored, the teams are parsed
                            // from the same reply, and a preview is requested with the fantasy
                            // type the server returned.
                            if (responseBeanKF.status.equals("200")) {
                                leagueId = responseBeanKF.response.league_id;

                                AppPreference.INSTANCE.setPrivateLeagueCreated(true);
                                AppPreference.INSTANCE.setLeagueCode(responseBeanKF.response.leagueCode);
                                parseUserTeams(resp_string);
                                requestLeaguePreview(leagueId, matchKey, responseBeanKF.response.fantasy_type);
                            } else {
                                new DialogHelper().showErrorSnackbar(mActivity, false, responseBeanKF.message);
                            }
                        }
                    } else if (requestOption.equals("league_prev_data_v1")) {
                        LeaguePreviewParentResponseBeanKF previewParentResponseBeanKF = LeaguePreviewParentResponseBeanKF.fromJson(resp_string);

                        if (previewParentResponseBeanKF != null) {

                            BrareNoApplication applicationClass = (BrareNoApplication) BrareNoApplication.getAppContext();
                            applicationClass.setNeedToMultiple(previewParentResponseBeanKF.response.is_multi_joining);
                            BrareNoApplication application = (BrareNoApplication) BrareNoApplication.getAppContext();
                            application.serverTimeStamp = Long.parseLong(previewParentResponseBeanKF.server_timestamp);

                            // team_type "1" turns on the multiple-league flag that is passed to
                            // the next screen; any other value clears it.
                            if (previewParentResponseBeanKF.response.league != null && previewParentResponseBeanKF.response.league.team_type != null && previewParentResponseBeanKF.response.league.team_type.equals("1")) {
                                multipleLeague = "MULTIPLE_LEAGUE";
                            } else {
                                multipleLeague = "";
                            }

                            // Status "200" goes to multi-team confirmation, "402" to team
                            // creation, and "401" to the low-balance dialog.
                            if (previewParentResponseBeanKF.status.equals("200")) {
                                openMultiTeamConfirmation(previewParentResponseBeanKF.response.teams);
                            } else if (previewParentResponseBeanKF.status.equals("402")) {
                                openCreateTeamScreen();
                            } else if (previewParentResponseBeanKF.status.equals("401")) {
                                float amount;

                                if (previewParentResponseBeanKF.response.league != null && previewParentResponseBeanKF.response.league.joining_amount != null && !previewParentResponseBeanKF.response.league.joining_amount.equals("")) {
                                    // The amount shown is joining_amount minus credit_required,
                                    // for example 100 - 30 = 70, rounded up below.
                                    amount = Float.parseFloat(previewParentResponseBeanKF.response.league.joining_amount) - Float.parseFloat(previewParentResponseBeanKF.response.credit_required);
                                } else {
                                    // With no joining amount in the reply, the typed winning
                                    // amount is used in its place.
                                    amount = Float.parseFloat(winningAmountInput.getText().toString().trim()) - Float.parseFloat(previewParentResponseBeanKF.response.credit_required);
                                }

                                createActionDialog("", (int) Math.ceil(amount)).show();
                            } else {
                                new DialogHelper().showErrorSnackbar(mActivity, false, previewParentResponseBeanKF.message);
                            }
                        } else {
                            new DialogHelper().showErrorSnackbar(mActivity, false, getResources().getString(R.string.some_thing_went_wrong));
                        }
                    }
            }
        } catch (Exception e) {
            // Any parse or cast failure in the handlers above ends up here and shows the generic
            // error snackbar.
            e.printStackTrace();
            new DialogHelper().showErrorSnackbar(mActivity, false, getResources().getString(R.string.some_thing_went_wrong));
        }
    }

    @Override
    public void onNetworkCallError(String request_type, String errorMessage) {
        // Failed calls also close the progress dialog before reporting the generic error.
        dismissProgressDialog();

        AppUtils.logDebug("Network_error", request_type + " " + errorMessage);
        new DialogHelper().showErrorSnackbar(mActivity, false, getResources().getString(R.string.some_thing_went_wrong));
    }

    @Override
    public void onNetworkCallInitiated(String request_type) {
        // Each request creates a new non-cancelable progress dialog, and dismissProgressDialog
        // closes it.
        progressDialog = new DialogHelper().createProgressDialog(mActivity, false);
        progressDialog.show();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            // The home button is reported as handled so it is not passed on; this method does
            // nothing else for it.
            case android.R.id.home:

                return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Open Join Confirmation screen
     */
    public final void openJoinConfirmation(int ticket_applied, Ticket ticket, String parentMatchKey) {
        // Copies league, match and wallet state into extras for the cricket join screen; the bonus
        // values are fixed at "0".
        Intent joinConfirmationIntent = new Intent(mActivity, JoinConfirmationActivity.class);
        joinConfirmationIntent.putExtra("BONUS_CASH", bonusCash);

        joinConfirmationIntent.putExtra("WINNING_AMOUNT", winningAmount);

        joinConfirmationIntent.putExtra("MULTIPLE_LEAGUE", multipleLeague);

        joinConfirmationIntent.putExtra("TOTAL_CASH", totalCash);

        joinConfirmationIntent.putExtra("MATCH_SHORT_NAME", matchShortName);

        joinConfirmationIntent.putExtra("AMOUNT", winningAmountInput.getText().toString().trim());

        joinConfirmationIntent.putExtra("MATCH_KEY", matchKey);

        joinConfirmationIntent.putExtra("SEASON_KEY", seasonKey);

        joinConfirmationIntent.putExtra("FANTASY_TYPE", fantasyType);

        joinConfirmationIntent.putExtra("LEAGUE_ID", leagueId);

        joinConfirmationIntent.putExtra("BONUS_APPLICABLE", "0");

        joinConfirmationIntent.putExtra("BONUS_PERCENTAGE", "0");

        joinConfirmationIntent.putExtra("MAX_PLAYER", maxPlayers);

        joinConfirmationIntent.putExtra("SERVER_TIME", serverTime);

        joinConfirmationIntent.putExtra("START_DATE_UNIX", startDateUnix);

        joinConfirmationIntent.putExtra("FROM_ACTIVITY", "activity_league");

        joinConfirmationIntent.putExtra("FROM", "LEAGUE_PREVIEW");

        joinConfirmationIntent.putExtra("user_team_list", userTeams);

        joinConfirmationIntent.putExtra("TICKET_APPLIED", ticket_applied);

        joinConfirmationIntent.putExtra("ticket_data", ticket);

        joinConfirmationIntent.putExtra("from_league_activity", "1");

        joinConfirmationIntent.putExtra("PLAYING_22_LIST", playing22List);

        if (TextUtils.isEmpty(parentMatchKey)) {
            joinConfirmationIntent.putExtra("is_child_match", false);
        } else {
            joinConfirmationIntent.putExtra("is_child_match", true);
        }


        // Starts the screen with request code 5006 and then finishes the host activity, so the
        // create form is not returned to.
        startActivityForResult(joinConfirmationIntent, 5006);
        mActivity.finish();

    }

    /**
     * Open Create Team Screen with Ticket Info if applied
     */
    public final void openCreateTeamWithTicket(int ticket_applied, Ticket ticket) {
        // Cricket team creation, opened from the 403 preview case with ticket data; the host
        // activity is closed after it starts.
        Intent createTeamIntent = new Intent(mActivity, CreateTeamActivity.class);
        createTeamIntent.putExtra("BONUS_CASH", bonusCash);

        createTeamIntent.putExtra("SEASON_KEY", seasonKey);

        createTeamIntent.putExtra("MATCH_KEY", matchKey);

        createTeamIntent.putExtra("MULTIPLE_LEAGUE", multipleLeague);

        createTeamIntent.putExtra("MATCH_SHORT_NAME", matchShortName);

        createTeamIntent.putExtra("FANTASY_TYPE", fantasyType);

        createTeamIntent.putExtra("AMOUNT", winningAmountInput.getText().toString().trim());

        createTeamIntent.putExtra("WINNING_AMOUNT", winningAmount);

        createTeamIntent.putExtra("LEAGUE_ID", leagueId);

        createTeamIntent.putExtra("BONUS_APPLICABLE", "0");

        createTeamIntent.putExtra("click from", "SportsCreateLeagueFragment");

        createTeamIntent.putExtra("USER_TEAM", userTeams);

        createTeamIntent.putExtra("BONUS_PERCENTAGE", "0");

        createTeamIntent.putExtra("MAX_PLAYER", maxPlayers);

        createTeamIntent.putExtra("FROM_ACTIVITY", "activity_league");

        createTeamIntent.putExtra("FROM", "LEAGUE_PREVIEW");

        createTeamIntent.putExtra("TICKET_APPLIED", ticket_applied);

        createTeamIntent.putExtra("ticket_data", ticket);

        createTeamIntent.putExtra("from_league_activity", "1");

        startActivityForResult(createTeamIntent, 5004);
        mActivity.finish();
    }

    /**
     * Create League
     */
    public final void createLeague(ArrayList<String> ranks, String rankString) {
        // Without network, nothing is sent and a generic error dialog is shown.
        if (NetworkUtils.isNetworkAvailable(mActivity)) {
            // Cricket sends the ranks as one comma-joined string and is matched in the response
            // handler by its URL, so requestOption is not set here.
            if (sportType.equals("1")) {
                CreateLeagueRequestBean createLeagueRequestBean = new CreateLeagueRequestBean();

                createLeagueRequestBean.fantasy_type = fantasyType;

                createLeagueRequestBean.league_name = leagueNameInput.getText().toString().trim();

                createLeagueRequestBean.multiple_join = multipleJoin;

                createLeagueRequestBean.multiple_winner = multipleWinner;

                createLeagueRequestBean.option = "create_league";

                // maxPlayers is captured at submit time so later screens get the size that was
                // actually sent.
                maxPlayers = sizeInput.getText().toString().trim();

                createLeagueRequestBean.size = maxPlayers;

                // Sent even for single-winner leagues, when the winner field may be empty.
                createLeagueRequestBean.total_winners = numberOfWinnerInput.getText().toString().trim();

                createLeagueRequestBean.user_id = AppPreference.INSTANCE.getUserID();

                createLeagueRequestBean.winning_amount = winningAmount;

                createLeagueRequestBean.match_key = matchKey;

                createLeagueRequestBean.ranks = rankString;

                // Send Create League Request
                new ApiRequest("https://cricket-api.example/cricket/league/create", "post", this, mActivity).execute(createLeagueRequestBean);
            } else {
                // The other sports send the ranks as a list and set requestOption so the shared
                // response handler parses a create reply.
                CreateLeagueRequestBeanKF createLeagueRequestBeanKF = new CreateLeagueRequestBeanKF();

                createLeagueRequestBeanKF.option = "create_league";

                requestOption = "create_league";

                createLeagueRequestBeanKF.league_name = leagueNameInput.getText().toString().trim();

                createLeagueRequestBeanKF.winning_amount = winningAmount;

                createLeagueRequestBeanKF.match_key = matchKey;

                createLeagueRequestBeanKF.multiple_winner = multipleWinner;

                createLeagueRequestBeanKF.fantasy_type = fantasyType;

                createLeagueRequestBeanKF.total_winners = numberOfWinnerInput.getText().toString().trim();

                maxPlayers = sizeInput.getText().toString().trim();

                createLeagueRequestBeanKF.size = maxPlayers;

                createLeagueRequestBeanKF.ranks = ranks;

                createLeagueRequestBeanKF.user_id = AppPreference.INSTANCE.getUserID();

                createLeagueRequestBeanKF.multiple_join = multipleJoin;

                String URL = "";

                // Picks the endpoint by sport: "2" kabaddi, "3" football, "5" basketball, "6"
                // baseball.
                if (sportType.equals("2")) {
                    // Kabaddi
                    URL = "https://kabaddi-api.example/kabaddi/match";
                } else if (sportType.equals("3")) {
                    // Football
                    URL = "https://football-api.example/football/match";
                } else if (sportType.equals("5")) {
                    // BasketBall
                    URL = "https://basketball-api.example/basketball/match";
                } else if (sportType.equals("6")) {
                    // BaseBall
                    URL = "https://baseball-api.example/baseball/match";
                }

                // Send Create League Request
                new ApiRequest(URL, "post", this, mActivity).execute(createLeagueRequestBeanKF);
            }
        } else {
            new DialogHelper().showSomethingWentWrong(mActivity);
        }
    }

    /**
     * Request League Preview before joining league
     */
    public final void requestLeaguePreview(String leagueId, String matchKey, String fantasyType) {
        // Called after a successful create and again after add-cash returns OK; it uses the league
        // id from the create reply.
        if (NetworkUtils.isNetworkAvailable(mActivity)) {
            if (sportType.equals("1")) {
                RequestBean requestBean = new RequestBean();

                // The cricket bean wants integers, so matchKey, fantasyType and leagueId must be
                // numeric strings or parseInt throws.
                requestBean.match_key = Integer.parseInt(matchKey);

                requestBean.fantasy_type = Integer.parseInt(fantasyType);

                requestBean.teams = "";

                requestBean.league_id = Integer.parseInt(leagueId);

                // check_ticket is 1 in both branches, so the preview also reports ticket details.
                requestBean.check_ticket = 1;

                requestBean.user_id = AppPreference.INSTANCE.getUserID();

                requestBean.option = "league_prev_data_v1";

                // Send API REQUEST for league preview
                new ApiRequest("https://cricket-api.example/cricket/v2/league/preview", "post", this, mActivity).execute(requestBean);
            } else {
                LeaguePreviewRequestBean requestBean = new LeaguePreviewRequestBean();

                // The handler matches on "league_prev_data_v1", while the option sent to the
                // server below is "join_league_preview_v1"; the two values are separate.
                requestOption = "league_prev_data_v1";

                requestBean.fantasy_type = fantasyType;

                requestBean.league_id = leagueId;

                requestBean.match_key = matchKey;

                requestBean.check_ticket = 1;

                requestBean.user_id = AppPreference.INSTANCE.getUserID();

                String URL = "";

                if (sportType.equals("3")) {
                    requestBean.option = "join_league_preview_v1";
                    URL = "https://football-api.example/football/match";
                } else if (sportType.equals("5")) {
                    requestBean.option = "join_league_preview_v1";
                    URL = "https://basketball-api.example/basketball/match";
                } else if (sportType.equals("6")) {
                    requestBean.option = "join_league_preview_v1";
                    URL = "https://baseball-api.example/baseball/match";
                } else if (sportType.equals("2")) {
                    requestBean.option = "join_league_preview_v1";
                    URL = "https://kabaddi-api.example/kabaddi/match";
                }

                // Send API REQUEST for league preview
                new ApiRequest(URL, "post", this, mActivity).execute(requestBean);
            }
        } else {
            new DialogHelper().showSomethingWentWrong(mActivity);
        }
    }

    /**
     * Parse User Team Info
     */
    public final void parseUserTeams(String responseString) {
        // Reads response.user_teams from the create reply. A missing key or malformed JSON ends up
        // in the catch and leaves userTeamsKf as it was.
        try {
            JSONObject jsonObject = new JSONObject(responseString);
            JSONObject response = jsonObject.getJSONObject("response");

            JSONArray userTeamsArray = response.getJSONArray("user_teams");

            if (userTeamsArray != null) {
                // Cleared only after the array has been found, so a failed parse keeps the
                // previous teams.
                userTeamsKf.clear();

                for (int i = 0; i < userTeamsArray.length(); i++) {
                    UserTeamKF userTeamKF = new UserTeamKF();
                    JSONObject userTeamObject = (JSONObject) userTeamsArray.get(i);
                    userTeamKF.setFantasy_type(userTeamObject.getString("fantasy_type"));
                    userTeamKF.setTeam_number(userTeamObject.getString("team_number"));
                    userTeamKF.setMy_team_number(userTeamObject.getString("my_team_number"));

                    // Players are an object keyed by some id instead of an array, so they are
                    // walked through its key iterator.
                    JSONObject playerObject = userTeamObject.getJSONObject("players");

                    Iterator<String> keys = playerObject.keys();

                    // parsePlayers attaches the players and appends the team to userTeamsKf, so
                    // team order follows the array order.
                    parsePlayers(playerObject, keys, userTeamKF);
                }

                if (userTeamsKf.size() > 0) {
                    ArrayList<String> teamNumbers = new ArrayList<>();

                    for (int i = 0; i < userTeamsKf.size(); i++) {
                        teamNumbers.add((i + 1) + "");
                    }
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Parse User Team players
     */
    public final void parsePlayers(JSONObject playerObject, Iterator<String> iterator, UserTeamKF userTeamKF) {
        playersList = new ArrayList<>();

        // Each key is handled in its own try, so a player missing a required field is skipped and
        // the rest are still parsed.
        while (iterator.hasNext()) {
            try {
                Players players = new Players();

                String key = iterator.next();

                JSONObject playerData = (JSONObject) playerObject.get(key);

                // getString throws when a field is absent, so each of these fields is required for
                // the player to be added.
                String fantasy_type = playerData.getString("fantasy_type");
                String team_number = playerData.getString("team_number");
                String player_key = playerData.getString("player_key");
                String player_playing_role = playerData.getString("player_playing_role");
                String player_type = playerData.getString("player_type");
                String player_role = playerData.getString("player_role");
                String scores = playerData.getString("scores");
                String player_name = playerData.getString("player_name");
                String team_key = playerData.getString("team_key");
                String points = playerData.getString("points");
                String credits = playerData.getString("credits");
                String player_photo = playerData.getString("player_photo");
                String is_playing = "";

                // is_playing is optional and defaults to an empty string.
                if (playerData.has("is_playing")) {
                    is_playing = playerData.getString("is_playing");
                }

                players.setFantasy_type(fantasy_type);

                players.setTeam_number(team_number);

                players.setPlayer_key(player_key);

                players.setPlayer_playing_role(player_playing_role);

                players.setPlayer_type(player_type);

                players.setPlayer_role(player_role);

                players.setScores(scores);

                players.setPlayer_name(player_name);

                players.setTeam_key(team_key);

                players.setPlayer_Image(player_photo);

                players.setIs_playing(is_playing);

                players.setPoints(points);

                players.setCredits(credits);

                playersList.add(players);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // The team is added even when every player failed to parse, and then it has an empty
        // player list.
        userTeamKF.setPlayersList(playersList);

        userTeamsKf.add(userTeamKF);
    }

    /**
     * Build the create team dialog or, for any other type, the low balance dialog
     *
     * @param dialogType "CREATE_TEAM" for the create team dialog
     * @param amount     Amount to be added
     */
    public final Dialog createActionDialog(String dialogType, final int amount) {
        // Non-cancelable, so the user has to choose an action or Cancel, and Cancel closes the
        // host activity.
        final Dialog actionDialog = new Dialog(mActivity);
        actionDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        actionDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        actionDialog.setCancelable(false);

        // Any type other than "CREATE_TEAM" builds the low-balance dialog; both callers in this
        // class pass an empty string.
        if (dialogType.equals("CREATE_TEAM")) {
            actionDialog.setContentView(R.layout.dialog_league);
            actionDialog.findViewById(R.id.tv_create_team).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openCreateTeamScreen();
                    actionDialog.dismiss();
                }
            });
        } else {
            // Formats the add_rs resource with the whole-number amount, for example 70, under the
            // low-balance text.
            String message = getResources().getString(R.string.low_balance) + " \n"
                    + String.format(getResources().getString(R.string.add_rs), Integer.valueOf(amount));
            actionDialog.setContentView(R.layout.dialog_add_cash);
            ((TextView) actionDialog.findViewById(R.id.tv_msg)).setText(message);
            actionDialog.findViewById(R.id.tv_add_cash).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens add-cash, whose result returns to onActivityResult under request code
                    // 5000.
                    openAddCash(amount);
                    actionDialog.dismiss();
                }
            });
        }

        actionDialog.findViewById(R.id.tv_cancle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel dismisses the dialog and also finishes the host activity, which abandons
                // the flow.
                actionDialog.dismiss();
                mActivity.finish();
            }
        });

        return actionDialog;
    }

    /**
     * Open Add Cash Activity to continue user
     *
     * @param amount Amount to be added
     */
    public final void openAddCash(int amount) {
        // The amount goes out as an int extra, already rounded up by the caller.
        Intent addCashIntent = new Intent(mActivity, AddCashActivity.class);

        addCashIntent.putExtra("FROM_GA", "from private league");

        addCashIntent.putExtra("AMOUNT", amount);

        // Request code 5000 is the one onActivityResult handles, re-running the preview on
        // success.
        startActivityForResult(addCashIntent, 5000);
    }

    /**
     * Dismiss Progress Dialog if any
     */
    public final void dismissProgressDialog() {
        // Clearing the field makes a second call do nothing.
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    /**
     * Open Confirm Join League
     */
    public final void openMultiTeamConfirmation(ArrayList<String> teamNumbers) {

        // Picks the confirmation screen by sport; basketball and baseball share one screen. Any
        // other sport code leaves the intent null, and nothing opens.
        Intent joinConfirmationIntent = null;

        if (sportType.equals("3")) {
            joinConfirmationIntent = new Intent(mActivity, FootballConfirmationActivityMultiTeam.class);
        } else if (sportType.equals("5")) {
            joinConfirmationIntent = new Intent(mActivity, SportConfirmationActivityMultiTeam.class);
        } else if (sportType.equals("6")) {
            joinConfirmationIntent = new Intent(mActivity, SportConfirmationActivityMultiTeam.class);
        } else if (sportType.equals("2")) {
            joinConfirmationIntent = new Intent(mActivity, KabaddiConfirmationActivityMultiTeam.class);
        }

        if (joinConfirmationIntent != null) {

            joinConfirmationIntent.putExtra("WINNING_AMOUNT", winningAmount);

            joinConfirmationIntent.putExtra("MULTIPLE_LEAGUE", multipleLeague);

            joinConfirmationIntent.putExtra("TOTAL_CASH", totalCash);

            joinConfirmationIntent.putExtra("MATCH_SHORT_NAME", matchShortName);

            joinConfirmationIntent.putExtra("sport_type", sportType);

            joinConfirmationIntent.putExtra("AMOUNT", winningAmountInput.getText().toString().trim());

            joinConfirmationIntent.putExtra("MATCH_KEY", matchKey);

            joinConfirmationIntent.putExtra("SEASON_KEY", seasonKey);

            joinConfirmationIntent.putExtra("FANTASY_TYPE", fantasyType);

            joinConfirmationIntent.putExtra("LEAGUE_ID", leagueId);

            joinConfirmationIntent.putExtra("BONUS_APPLICABLE", "0");

            joinConfirmationIntent.putExtra("SERVER_TIME", serverTime);

            joinConfirmationIntent.putExtra("START_DATE_UNIX", startDateUnix);

            joinConfirmationIntent.putExtra("BONUS_PERCENTAGE", "0");

            joinConfirmationIntent.putExtra("MAX_PLAYER", maxPlayers);

            joinConfirmationIntent.putExtra("FROM_ACTIVITY", "PRIVATE_LEAGUE");

            joinConfirmationIntent.putExtra("FROM", "JOINED_LEAGUE_PRIVATE");

            joinConfirmationIntent.putExtra("max_team_mem", maxTeamMembers);

            // The team numbers from the preview reply go under USER_TEAM, and the parsed team
            // objects go under user_team_list.
            joinConfirmationIntent.putExtra("USER_TEAM", teamNumbers);

            joinConfirmationIntent.putExtra("user_team_list", userTeamsKf);

            joinConfirmationIntent.putExtra("TICKET_APPLIED", 0);

            // Started without a result request, then the host activity is finished.
            startActivity(joinConfirmationIntent);

            mActivity.finish();
        }
    }

    /**
     * Open Create Team
     */
    public final void openCreateTeamScreen() {

        // Picks the sport-specific team builder; any other sport code leaves the intent null, and
        // nothing happens.
        Intent createTeamIntent = null;

        if (sportType.equals("3")) {
            createTeamIntent = new Intent(mActivity, FootballCreateTeamActivity.class);
        } else if (sportType.equals("5")) {
            createTeamIntent = new Intent(mActivity, BasketBallCreateTeamActivity.class);
        } else if (sportType.equals("6")) {
            createTeamIntent = new Intent(mActivity, BaseBallCreateTeamActivity.class);
        } else if (sportType.equals("2")) {
            createTeamIntent = new Intent(mActivity, KabaddiCreateTeamActivity.class);
        }

        if (createTeamIntent != null) {
            createTeamIntent.putExtra("SEASON_KEY", seasonKey);

            createTeamIntent.putExtra("MULTIPLE_LEAGUE", multipleLeague);

            createTeamIntent.putExtra("MATCH_KEY", matchKey);

            createTeamIntent.putExtra("TOTAL_CASH", totalCash);

            createTeamIntent.putExtra("MATCH_SHORT_NAME", matchShortName);

            createTeamIntent.putExtra("FANTASY_TYPE", fantasyType);

            createTeamIntent.putExtra("sport_type", sportType);

            createTeamIntent.putExtra("WINNING_AMOUNT", winningAmount);

            createTeamIntent.putExtra("AMOUNT", winningAmountInput.getText().toString().trim());

            createTeamIntent.putExtra("LEAGUE_ID", leagueId);

            createTeamIntent.putExtra("BONUS_APPLICABLE", "0");

            createTeamIntent.putExtra("click from", "SportsCreateLeagueFragment");

            // Unlike the cricket path, USER_TEAM here carries the parsed non-cricket teams.
            createTeamIntent.putExtra("USER_TEAM", userTeamsKf);

            createTeamIntent.putExtra("BONUS_PERCENTAGE", "0");

            createTeamIntent.putExtra("MAX_PLAYER", maxPlayers);

            createTeamIntent.putExtra("FROM_ACTIVITY", "PRIVATE_LEAGUE");

            createTeamIntent.putExtra("FROM", "JOINED_LEAGUE_PRIVATE");

            createTeamIntent.putExtra("TICKET_APPLIED", 0);

            startActivity(createTeamIntent);

            mActivity.finish();
        }
    }


}
