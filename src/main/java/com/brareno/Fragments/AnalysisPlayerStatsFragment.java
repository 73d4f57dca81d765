/*
 * Shows a player's seasonal fantasy points and a good/average/bad form indicator, reading all of
 * its data from the hosting PlayerStatsActivity. BaseFragment calls initViews after the view
 * exists, and initViews looks up every view and then calls populateStats with the activity's
 * player_info. populateStats picks which layout to show from the activity's sportType and from
 * form_classic, fills the four point views according to the activity's fantasyType, then hands off
 * to one of three form methods that mark one label-and-icon pair, or none, as selected. Every
 * point value arrives as a String, and differences are computed as floats.
 */
package com.brareno.Fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import com.brareno.Activities.PlayerStatsActivity;
import com.brareno.Models.PlayerInfo;
import com.brareno.R;

public class AnalysisPlayerStatsFragment extends BaseFragment {


    /**
     * Point views filled by populateStats, plus the three form labels that the update form methods
     * toggle; the icons on the next line are toggled in step with these labels.
     */
    public TextView totalPoints, battingPoints, bowlingPoints, statsGood, statsAvg, statsBad, startingPoints;
    public ImageView statsGoodIcon, statsAvgIcon, statsBadIcon;
    /**
     * Copied from the activity's fantasyType at the start of populateStats: "3" takes the bowling
     * branch, "2" the batting branch, and anything else, including null, takes the classic branch.
     */
    public String gameType;
    public NestedScrollView scrollView;
    /**
     * noDataLayout replaces scrollView when sportType is not 1; noScoreLayout replaces
     * contentLayout when form_classic is null or "0".
     */
    public LinearLayout noDataLayout, contentLayout, noScoreLayout;

    public AnalysisPlayerStatsFragment() {
        // Required empty public constructor
    }

    @Override
    public void initVariables() {

    }

    @Override
    public void initViews() {
        // getView is non-null here because BaseFragment calls initViews from onActivityCreated,
        // after onCreateView has returned the inflated layout.
        View mainView = getView();
        scrollView = mainView.findViewById(R.id.nested_scroll);
        noDataLayout = (LinearLayout) mainView.findViewById(R.id.ll_no_data_found);
        totalPoints = (TextView) mainView.findViewById(R.id.tv_total_points);
        startingPoints = (TextView) mainView.findViewById(R.id.tv_starting_points);
        battingPoints = ((TextView) mainView.findViewById(R.id.tv_batting_points));
        bowlingPoints = ((TextView) mainView.findViewById(R.id.tv_bowling_points));

        statsGood = (TextView) mainView.findViewById(R.id.tv_stats_good);
        statsAvg = (TextView) mainView.findViewById(R.id.tv_stats_avg);
        statsBad = (TextView) mainView.findViewById(R.id.tv_stats_bad);

        statsGoodIcon = (ImageView) mainView.findViewById(R.id.iv_stats_good);
        statsAvgIcon = (ImageView) mainView.findViewById(R.id.iv_stats_avg);
        statsBadIcon = (ImageView) mainView.findViewById(R.id.iv_stats_bad);

        contentLayout = mainView.findViewById(R.id.ll_content);
        noScoreLayout = mainView.findViewById(R.id.no_score);

        // Casts the host to PlayerStatsActivity, so this fragment only works inside that activity;
        // childResponse and its player_info must already be set when the view is created, or
        // populateStats hits a null.
        populateStats(((PlayerStatsActivity) mActivity).childResponse.player_info);
    }

    @Override
    public void onClick(View view) {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        View mainView = inflater.inflate(R.layout.fragment_player_analisys, container, false);
        return mainView;
    }

    /**
     * Any sportType other than 1 hides the whole scroll view behind the no-data layout. Within
     * sportType 1, form_classic alone decides whether there is a score, even for batting or
     * bowling game types. A player whose form_classic is "0" therefore gets the no-score layout
     * whatever the other fields hold.
     */
    public void populateStats(PlayerInfo playerInfo) {
        gameType = ((PlayerStatsActivity) mActivity).fantasyType;
        if (((PlayerStatsActivity) mActivity).sportType == 1) {
            scrollView.setVisibility(View.VISIBLE);
            noDataLayout.setVisibility(View.GONE);
            if (playerInfo.form_classic != null && !playerInfo.form_classic.equals("0")) {
                contentLayout.setVisibility(View.VISIBLE);
                noScoreLayout.setVisibility(View.GONE);
                if (gameType != null && gameType.equals("3")) {//bowling
                    // A missing bowling total writes zeros. When the bowling total is present but
                    // seasonal_start_points is null or empty, none of the four point views is
                    // written, so they keep whatever text they had.
                    if (playerInfo.seasonal_bowling_points == null || playerInfo.seasonal_bowling_points.equals("")) {
                        totalPoints.setText("0");
                        startingPoints.setText("0");
                        battingPoints.setText(getResources().getString(R.string.not_available));
                        bowlingPoints.setText("0");
                    } else if (playerInfo.seasonal_start_points == null || playerInfo.seasonal_start_points.equals("")) {

                    } else {
                        totalPoints.setText(playerInfo.seasonal_bowling_points);
                        startingPoints.setText(playerInfo.seasonal_start_points);
                        battingPoints.setText(getResources().getString(R.string.not_available));
                        // Bowling points are the bowling total minus starting points, as floats,
                        // and string concatenation prints the decimal part: total "120" and start
                        // "20" show "100.0". Non-numeric text in either field throws
                        // NumberFormatException.
                        float b = Float.parseFloat(playerInfo.seasonal_bowling_points) - Float.parseFloat(playerInfo.seasonal_start_points);
                        bowlingPoints.setText("" + b);
                    }

                } else if (gameType != null && gameType.equals("2")) {//batting
                    // Mirrors the bowling branch with the roles swapped: batting points are
                    // derived and bowling shows the not-available text.
                    if (playerInfo.seasonal_batting_points == null || playerInfo.seasonal_batting_points.equals("")) {
                        totalPoints.setText("0");
                        startingPoints.setText("0");
                        battingPoints.setText("0");
                        bowlingPoints.setText(getResources().getString(R.string.not_available));
                    } else if (playerInfo.seasonal_start_points == null || playerInfo.seasonal_start_points.equals("")) {

                    } else {
                        totalPoints.setText(playerInfo.seasonal_batting_points);
                        startingPoints.setText(playerInfo.seasonal_start_points);
                        // Same subtraction as the bowling branch: batting "45" minus start "4"
                        // shows "41.0".
                        float b = Float.parseFloat(playerInfo.seasonal_batting_points) - Float.parseFloat(playerInfo.seasonal_start_points);
                        battingPoints.setText("" + b);
                        bowlingPoints.setText(getResources().getString(R.string.not_available));
                    }
                } else {//classic
                    // Once the classic total is present, this branch needs all three of start,
                    // batting and bowling points; if any of them is null or empty, the views are
                    // left unchanged.
                    if (playerInfo.seasonal_classic_points == null || playerInfo.seasonal_classic_points.equals("")) {
                        totalPoints.setText("0");
                        startingPoints.setText("0");
                        battingPoints.setText("0");
                        bowlingPoints.setText("0");
                    } else if (playerInfo.seasonal_start_points == null || playerInfo.seasonal_batting_points == null || playerInfo.seasonal_bowling_points == null || playerInfo.seasonal_start_points.equals("") ||
                            playerInfo.seasonal_batting_points.equals("") || playerInfo.seasonal_bowling_points.equals("")) {

                    } else {
                        // Total shows the classic string as given, while batting and bowling are
                        // each their seasonal total minus the same starting points: classic "150",
                        // start "4", batting "60" and bowling "98" show 150, 4, 56.0 and 94.0.
                        totalPoints.setText(playerInfo.seasonal_classic_points);
                        startingPoints.setText(playerInfo.seasonal_start_points);
                        float b = Float.parseFloat(playerInfo.seasonal_batting_points) - Float.parseFloat(playerInfo.seasonal_start_points);
                        battingPoints.setText("" + b);
                        float c = Float.parseFloat(playerInfo.seasonal_bowling_points) - Float.parseFloat(playerInfo.seasonal_start_points);
                        bowlingPoints.setText("" + c);
                    }
                }

                // A null gameType still fills the classic points above but skips every form
                // update, so the form labels keep their previous selection.
                if (gameType != null) {

                    if (gameType.equals("3")) {
                        updateBowlingForm(playerInfo);
                    } else if (gameType.equals("2")) {
                        updateBattingForm(playerInfo);
                    } else {
                        updateClassicForm(playerInfo);
                    }
                }
            } else {
                //No Score
                contentLayout.setVisibility(View.GONE);
                noScoreLayout.setVisibility(View.VISIBLE);

            }
        } else {
            scrollView.setVisibility(View.GONE);
            noDataLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Maps form_batting to the indicator: "3" selects good, "2" average and "1" bad, while null or
     * "0" clears all three. Any other value changes nothing and leaves the earlier selection. In
     * every branch, the label and icon of a pair are set together.
     */
    public final void updateBattingForm(PlayerInfo playerInfo) {
        if (playerInfo.form_batting == null || playerInfo.form_batting.equals("0")) {
            statsGood.setSelected(false);
            statsGoodIcon.setSelected(false);

            statsAvg.setSelected(false);
            statsAvgIcon.setSelected(false);

            statsBad.setSelected(false);
            statsBadIcon.setSelected(false);
        } else {
            if (playerInfo.form_batting.equals("3")) {
                statsGood.setSelected(true);
                statsGoodIcon.setSelected(true);

                statsAvg.setSelected(false);
                statsAvgIcon.setSelected(false);

                statsBad.setSelected(false);
                statsBadIcon.setSelected(false);
            } else if (playerInfo.form_batting.equals("2")) {
                statsGood.setSelected(false);
                statsGoodIcon.setSelected(false);

                statsAvg.setSelected(true);
                statsAvgIcon.setSelected(true);

                statsBad.setSelected(false);
                statsBadIcon.setSelected(false);
            } else if (playerInfo.form_batting.equals("1")) {
                statsGood.setSelected(false);
                statsGoodIcon.setSelected(false);

                statsAvg.setSelected(false);
                statsAvgIcon.setSelected(false);

                statsBad.setSelected(true);
                statsBadIcon.setSelected(true);
            }
        }
    }

    /**
     * Same mapping as updateBattingForm, driven by the form_bowlling field.
     */
    public final void updateBowlingForm(PlayerInfo playerInfo) {
        if (playerInfo.form_bowlling == null || playerInfo.form_bowlling.equals("0")) {
            statsGood.setSelected(false);
            statsGoodIcon.setSelected(false);

            statsAvg.setSelected(false);
            statsAvgIcon.setSelected(false);

            statsBad.setSelected(false);
            statsBadIcon.setSelected(false);
        } else {
            if (playerInfo.form_bowlling.equals("3")) {
                statsGood.setSelected(true);
                statsGoodIcon.setSelected(true);

                statsAvg.setSelected(false);
                statsAvgIcon.setSelected(false);

                statsBad.setSelected(false);
                statsBadIcon.setSelected(false);
            } else if (playerInfo.form_bowlling.equals("2")) {
                statsGood.setSelected(false);
                statsGoodIcon.setSelected(false);

                statsAvg.setSelected(true);
                statsAvgIcon.setSelected(true);

                statsBad.setSelected(false);
                statsBadIcon.setSelected(false);
            } else if (playerInfo.form_bowlling.equals("1")) {
                statsGood.setSelected(false);
                statsGoodIcon.setSelected(false);

                statsAvg.setSelected(false);
                statsAvgIcon.setSelected(false);

                statsBad.setSelected(true);
                statsBadIcon.setSelected(true);
            }
        }
    }

    /**
     * Same mapping again, on form_classic. populateStats only reaches this method when
     * form_classic is non-null and not "0", so the clearing branch matters only for other callers.
     */
    public final void updateClassicForm(PlayerInfo playerInfo) {
        if (playerInfo.form_classic == null || playerInfo.form_classic.equals("0")) {
            statsGood.setSelected(false);
            statsGoodIcon.setSelected(false);

            statsAvg.setSelected(false);
            statsAvgIcon.setSelected(false);

            statsBad.setSelected(false);
            statsBadIcon.setSelected(false);
        } else {
            if (playerInfo.form_classic.equals("3")) {
                statsGood.setSelected(true);
                statsGoodIcon.setSelected(true);

                statsAvg.setSelected(false);
                statsAvgIcon.setSelected(false);

                statsBad.setSelected(false);
                statsBadIcon.setSelected(false);
            } else if (playerInfo.form_classic.equals("2")) {
                statsGood.setSelected(false);
                statsGoodIcon.setSelected(false);

                statsAvg.setSelected(true);
                statsAvgIcon.setSelected(true);

                statsBad.setSelected(false);
                statsBadIcon.setSelected(false);
            } else if (playerInfo.form_classic.equals("1")) {
                statsGood.setSelected(false);
                statsGoodIcon.setSelected(false);

                statsAvg.setSelected(false);
                statsAvgIcon.setSelected(false);

                statsBad.setSelected(true);
                statsBadIcon.setSelected(true);
            }
        }
    }

    @Override
    public void onResume() {
        // Nothing is refreshed on resume; the stats stay as populateStats set them in initViews.
        super.onResume();

    }
}
