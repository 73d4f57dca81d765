/*
 * Shows one player's fantasy point breakdown in a bottom sheet. A caller builds the sheet with
 * newInstance and hands it the player, match status, player list and match key through
 * setPlayerData, which also stores them in the arguments bundle; onCreate reads them back from
 * there. onCreateView takes the fantasy type, image base path and two display flags from the host
 * activity, binds every view and then calls initVariables to fill them. The fantasy type picks
 * which sections show and which score fields are read, and the player's role picks the multiplier
 * label and the score shown. The match-wise button opens another activity with the same data, and
 * any other click dismisses the sheet.
 */
package com.brareno.Fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.brareno.Activities.BrareNoApplication;
import com.brareno.Activities.FullFantsyPointActivity;
import com.brareno.Activities.ScoreTeamPreviewActivity;
import com.brareno.Activities.TourneyMatchWisePointActivity;
import com.brareno.bean.ResponseBeanModel.ScoreChildResponseBean;
import com.brareno.R;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import java.util.ArrayList;

/**
 * The view fields are bound in onCreateView and read only by initVariables, which runs at the end
 * of onCreateView, so every field it touches is set by then. It also acts as the click listener
 * for both the match-wise button and the back icon.
 */
public class PlayerScoreBoardBottomFragment extends BottomSheetDialogFragment implements View.OnClickListener {
    /**
     * Section containers are shown or hidden by fantasy type; dataLayout is hidden in favour of
     * reverseNonPlayingScore when a type 4 player is not playing.
     */
    public LinearLayout battingLayout, bowlingLayout, fieldingLayout, extraLayout, dataLayout;
    /**
     * matchWiseButton is a TextView that works as a button through onClick; the other views only
     * display values.
     */
    public TextView playerName, teamRole, score, startingPoints, battingRuns, fourPoints, battingSixes,
            strikeRate, centuryPoints, wicketPoints, maidenPoints, catchPoints, runOutPoints, totalPoints,
            negativePoints, captainStatus, startingYesNo, economyRate, matchWiseButton, lbwBonus, wicketBonus,
            catchBonus, wizardLabel, reverseNonPlayingScore;
    public ImageView playerImage;
    /**
     * matchStatus starts as "0", which keeps the match-wise button hidden unless setPlayerData or
     * the arguments supply "1". fantasyType and basePath come from the host activity and
     * playerGender from the application object.
     */
    public String basePath, matchStatus = "0", matchKey, fantasyType, playerGender;
    /**
     * After setPlayerData this is never null, since a null player is replaced by an empty bean
     * there.
     */
    public ScoreChildResponseBean playerData;
    public ArrayList<ScoreChildResponseBean> playerList;
    /**
     * Both flags matter only when their value is "1" and only for fantasy type 4. A
     * FullFantsyPointActivity host sets them to "" and "0", so the non-playing handling in
     * initVariables runs only under ScoreTeamPreviewActivity.
     */
    public String reverseEnabled, nonPlayingEnabled;

    /**
     * Takes no arguments. Data arrives through setPlayerData, which also puts it in the arguments
     * bundle, so a sheet that the system recreates keeps it.
     */
    public static PlayerScoreBoardBottomFragment newInstance() {
        return new PlayerScoreBoardBottomFragment();
    }

    /**
     * Must be called before the sheet is added, because onCreate reads the arguments and
     * setArguments throws once the fragment's state has been saved. A later call replaces the
     * whole bundle rather than merging into it.
     */
    public void setPlayerData(ScoreChildResponseBean playerData, String matchStatus, ArrayList<ScoreChildResponseBean> playerList, String matchKey) {
        this.matchStatus = matchStatus;
        this.playerData = playerData;
        // A null player becomes an empty bean so the match key can be written to it on the next
        // lines and initVariables has an object to read.
        if (this.playerData == null) {
            this.playerData = new ScoreChildResponseBean();
        }
        this.playerList = playerList;
        this.matchKey = matchKey;
        // The match key is also written onto the player bean, so it travels with the bean in the
        // arguments and in the intent built by onClick.
        this.playerData.match_key = matchKey;
        // These keys must match the ones read in onCreate; a mismatch leaves the fields at the
        // values set directly above, which are lost if the system recreates the sheet.
        Bundle args = new Bundle();
        args.putSerializable("player_data", this.playerData);
        args.putString("match_status", matchStatus);
        args.putSerializable("player_list", playerList);
        args.putString("match_key", matchKey);
        setArguments(args);
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            playerData = (ScoreChildResponseBean) getArguments().getSerializable("player_data");
            matchStatus = getArguments().getString("match_status");
            // The list was stored as an ArrayList, so this unchecked cast matches what
            // setPlayerData put in.
            playerList = (ArrayList<ScoreChildResponseBean>) getArguments().getSerializable("player_list");
            matchKey = getArguments().getString("match_key");
        }
        // setStyle must run before the dialog is created, which is why it sits in onCreate rather
        // than onCreateView; it applies the custom bottom sheet theme.
        int style = DialogFragment.STYLE_NORMAL;
        int theme = R.style.CustomBottomSheetDialogTheme;
        setStyle(style, theme);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View root = inflater.inflate(R.layout.activity_player_scoreboard_detail, container, false);
        // Under FullFantsyPointActivity the reverse flag is "" and the non-playing flag is "0", so
        // neither equals "1" and the type 4 non-playing block in initVariables changes nothing.
        if (getActivity() instanceof FullFantsyPointActivity) {
            fantasyType = ((FullFantsyPointActivity) getActivity()).fantasyType;
            basePath = ((FullFantsyPointActivity) getActivity()).teamImagesPath;
            reverseEnabled = "";
            nonPlayingEnabled = "0";
        } else if (getActivity() instanceof ScoreTeamPreviewActivity) {
            fantasyType = ((ScoreTeamPreviewActivity) getActivity()).fantasyType;
            basePath = ((ScoreTeamPreviewActivity) getActivity()).teamImagesUrl;
            reverseEnabled = ((ScoreTeamPreviewActivity) getActivity()).closed;
            nonPlayingEnabled = ((ScoreTeamPreviewActivity) getActivity()).showPlaying22;
        }

        battingLayout = (LinearLayout) root.findViewById(R.id.ll_batting);
        bowlingLayout = (LinearLayout) root.findViewById(R.id.ll_bowling);
        fieldingLayout = (LinearLayout) root.findViewById(R.id.ll_filding);
        extraLayout = (LinearLayout) root.findViewById(R.id.ll_extra);

        startingYesNo = (TextView) root.findViewById(R.id.tv_yes_no);
        playerName = (TextView) root.findViewById(R.id.tv_player_name);
        teamRole = (TextView) root.findViewById(R.id.tv_team_role);
        score = (TextView) root.findViewById(R.id.tv_score);
        startingPoints = (TextView) root.findViewById(R.id.tv_starting);
        battingRuns = (TextView) root.findViewById(R.id.tv_batting_run);
        fourPoints = (TextView) root.findViewById(R.id.tv_4runs);
        battingSixes = (TextView) root.findViewById(R.id.tv_6runs);
        strikeRate = (TextView) root.findViewById(R.id.tv_strike_rate);
        centuryPoints = (TextView) root.findViewById(R.id.tv_century);

        wicketPoints = (TextView) root.findViewById(R.id.tv_wicket);
        maidenPoints = (TextView) root.findViewById(R.id.tv_maiden_overs);
        catchPoints = (TextView) root.findViewById(R.id.tv_catch);
        runOutPoints = (TextView) root.findViewById(R.id.tv_run_out);

        TextView bonus = (TextView) root.findViewById(R.id.tv_bonus);
        negativePoints = (TextView) root.findViewById(R.id.tv_neg_point);
        totalPoints = (TextView) root.findViewById(R.id.tv_total_point);
        captainStatus = (TextView) root.findViewById(R.id.tv_c_vc_status);
        economyRate = (TextView) root.findViewById(R.id.tv_eco_rate);
        playerImage = (ImageView) root.findViewById(R.id.iv_player_image);
        matchWiseButton = (TextView) root.findViewById(R.id.tv_point_match_wise);
        // The match-wise button and the back icon share this listener; onClick tells them apart by
        // view id.
        matchWiseButton.setOnClickListener(this);
        lbwBonus = (TextView) root.findViewById(R.id.tv_lbw);

        wicketBonus = (TextView) root.findViewById(R.id.tv_wicket_three_four);
        catchBonus = (TextView) root.findViewById(R.id.tv_catch_bonus);
        wizardLabel = (TextView) root.findViewById(R.id.tv_wizard);

        // The back icon has no case of its own in onClick, so its click reaches the default branch
        // and dismisses the sheet.
        root.findViewById(R.id.iv_back).setOnClickListener(this);
        dataLayout = (LinearLayout) root.findViewById(R.id.ll_data);
        reverseNonPlayingScore = (TextView) root.findViewById(R.id.tv_reverse_non_playing_score);
        // Runs last because it writes into every view bound above and reads fantasyType, basePath
        // and the two flags set at the top of this method.
        initVariables();
        return root;
    }

    /**
     * Fills the views from playerData in three steps: the photo, the match-wise button, then a
     * branch on fantasy type that sets the name, multiplier label, section visibility and point
     * values. Inside each branch the role is tested in the same order for the label and for the
     * score, so the multiplier shown and the score shown always come from the same role.
     */
    public final void initVariables() {
        // The application context must be a BrareNoApplication for this cast to succeed.
        playerGender = ((BrareNoApplication) getContext().getApplicationContext()).getPlayerGender();
        // Only a gender of "F" in any letter case gets the female placeholder; null or any other
        // value gets the male one. Glide loads basePath joined to player_photo and shows the
        // placeholder until the image arrives.
        if (playerGender != null && playerGender != null && playerGender.equalsIgnoreCase("F")) {
            ((RequestBuilder) ((RequestBuilder) Glide.with(getContext()).load(basePath + playerData.player_photo).dontAnimate()).placeholder(R.mipmap.ic_player_default_female)).into(playerImage);
        } else {
            ((RequestBuilder) ((RequestBuilder) Glide.with(getContext()).load(basePath + playerData.player_photo).dontAnimate()).placeholder(R.mipmap.ic_player_default_male)).into(playerImage);
        }
        // The match-wise button is visible only when matchStatus is exactly "1"; every other value
        // hides it with GONE.
        if (matchStatus.equals("1")) {
            matchWiseButton.setVisibility(View.VISIBLE);
        } else {
            matchWiseButton.setVisibility(View.GONE);
        }
        // Fantasy types 1, 4 and 5 show every section, type 2 batting only, the rest bowling and fielding
        if (fantasyType.equals("1") || fantasyType.equals("4") || fantasyType.equals("5")) {
            battingLayout.setVisibility(View.VISIBLE);
            bowlingLayout.setVisibility(View.VISIBLE);
            fieldingLayout.setVisibility(View.VISIBLE);
            extraLayout.setVisibility(View.VISIBLE);
            // A captain gets " (C)" after the name and a multiplier label. Type 4 uses the reduced
            // labels X0.5 and X0.75 where the others use X2 and X1.5, matching the reverse score
            // fields read below for type 4.
            if (playerData.players_role != null && playerData.players_role.equals("captain")) {

                playerName.setText(playerData.name + " (C)");
                captainStatus.setVisibility(View.VISIBLE);
                if (fantasyType.equals("4")) {
                    captainStatus.setText("X0.5" + "(" + getResources().getString(R.string.captain) + ")");
                } else {
                    captainStatus.setText("X2" + "(" + getResources().getString(R.string.captain) + ")");
                }

            } else if (playerData.players_role != null && playerData.players_role.equals("vice_captain")) {
                playerName.setText(playerData.name + " (VC)");
                captainStatus.setVisibility(View.VISIBLE);
                if (fantasyType.equals("4")) {
                    captainStatus.setText("X0.75" + "(" + getResources().getString(R.string.vice_captain) + ")");
                } else {
                    captainStatus.setText("X1.5" + "(" + getResources().getString(R.string.vice_captain) + ")");
                }
            } else if (fantasyType.equals("5")) {
                if (playerData.players_role != null && playerData.players_role.equals("wizard")) {
                    playerName.setText(playerData.name);
                    wizardLabel.setVisibility(View.VISIBLE);
                    captainStatus.setVisibility(View.VISIBLE);
                    captainStatus.setText("X3" + "(" + getResources().getString(R.string.small_wizared) + ")");
                } else if (playerData.players_role != null && playerData.players_role.equals("vice_captain_wizard")) {
                    wizardLabel.setVisibility(View.VISIBLE);
                    playerName.setText(playerData.name + " (VC)");
                    captainStatus.setVisibility(View.VISIBLE);
                    captainStatus.setText("X4.5" + "(" + getResources().getString(R.string.vice_captain) + ", " + getResources().getString(R.string.small_wizared) + ")");
                } else if (playerData.players_role != null && playerData.players_role.equals("captain_wizard")) {
                    wizardLabel.setVisibility(View.VISIBLE);
                    playerName.setText(playerData.name + " (C)");
                    captainStatus.setVisibility(View.VISIBLE);
                    captainStatus.setText("X5" + "(" + getResources().getString(R.string.captain) + ", " + getResources().getString(R.string.small_wizared) + ")");
                } else {
                    wizardLabel.setVisibility(View.GONE);
                    playerName.setText(playerData.name);
                    // INVISIBLE, unlike GONE, keeps the label's space, so the layout does not
                    // shift between roles.
                    captainStatus.setVisibility(View.INVISIBLE);
                }
            } else {
                wizardLabel.setVisibility(View.GONE);
                playerName.setText(playerData.name);
                captainStatus.setVisibility(View.INVISIBLE);
            }
            teamRole.setText(playerData.seasonal_role);
            // A non-null points_batting_100 is used as the sign that point data is present;
            // without it every score and point view keeps its layout text. Example: a type 4
            // captain shows captain_score_reverse in both score and totalPoints.
            if (playerData.points_batting_100 != null) {
                if (playerData.players_role != null && playerData.players_role.equals("captain")) {
                    if (fantasyType.equals("4")) {
                        score.setText(this.playerData.captain_score_reverse);
                        totalPoints.setText(this.playerData.captain_score_reverse);
                    } else {
                        score.setText(this.playerData.captain_score);
                        totalPoints.setText(this.playerData.captain_score);
                    }
                } else if (playerData.players_role != null && playerData.players_role.equals("vice_captain")) {
                    if (fantasyType.equals("4")) {
                        score.setText(this.playerData.vice_captain_score_reverse);
                        totalPoints.setText(this.playerData.vice_captain_score_reverse);
                    } else {
                        score.setText(this.playerData.vice_captain_score);
                        totalPoints.setText(this.playerData.vice_captain_score);
                    }
                } else if (fantasyType.equals("5")) {
                    if (playerData.players_role != null && playerData.players_role.equals("wizard")) {
                        score.setText(this.playerData.wizard_score);
                        totalPoints.setText(this.playerData.wizard_score);
                    } else if (playerData.players_role != null && playerData.players_role.equals("vice_captain_wizard")) {
                        score.setText(this.playerData.vice_captain_score_wizard);
                        totalPoints.setText(this.playerData.vice_captain_score_wizard);
                    } else if (playerData.players_role != null && playerData.players_role.equals("captain_wizard")) {
                        score.setText(this.playerData.captain_score_wizard);
                        totalPoints.setText(this.playerData.captain_score_wizard);
                    } else {
                        score.setText(this.playerData.player_score);
                        totalPoints.setText(this.playerData.player_score);
                    }
                } else {
                    score.setText(this.playerData.player_score);
                    totalPoints.setText(this.playerData.player_score);
                }
                // Only "0" shows No; a null or any other value shows Yes.
                if (playerData.points_starting != null && playerData.points_starting.equals("0"))
                    startingYesNo.setText(getResources().getString(R.string.no));
                else
                    startingYesNo.setText(getResources().getString(R.string.yes));

                startingPoints.setText(playerData.points_starting);
                battingRuns.setText(playerData.points_batting_runs);
                fourPoints.setText(playerData.points_batting_fours);
                battingSixes.setText(playerData.points_batting_sixes);
                // seasonal_role must be non-null here, because equals is called on it. Bowlers
                // always show "0" for strike rate.
                if (playerData.seasonal_role.equals("bowler")) {
                    strikeRate.setText("0");
                } else {
                    strikeRate.setText(playerData.points_batting_rate);
                }
                // The century view shows the sum of the 100, 50 and 30 milestone points, each
                // added only when it is positive. Example: "8", "0" and "4" give 8 + 4, shown as
                // "12.0". Each non-null value must parse as a number, or parseFloat throws.
                Float tempBatPoint = 0f, tempWicketPoint = 0f;
                if (playerData.points_batting_100 != null && Float.parseFloat(playerData.points_batting_100) > 0) {
                    tempBatPoint = Float.parseFloat(playerData.points_batting_100);
                }
                if (playerData.points_batting_50 != null && Float.parseFloat(playerData.points_batting_50) > 0) {
                    tempBatPoint = tempBatPoint + Float.parseFloat(playerData.points_batting_50);
                }
                if (playerData.points_batting_30 != null && Float.parseFloat(playerData.points_batting_30) > 0) {
                    tempBatPoint = tempBatPoint + Float.parseFloat(playerData.points_batting_30);
                }
                centuryPoints.setText("" + tempBatPoint);
                wicketPoints.setText(playerData.points_bowling_wickets);
                // Only one wicket bonus is shown: the first non-zero value among five, four and
                // three wickets, checked in that order. Example: wicket5 "0", wicket4 "8" and
                // wicket3 "4" give 8.0, not 12.
                if (playerData.points_bowling_wicket5 != null && Float.parseFloat(playerData.points_bowling_wicket5) != 0f) {
                    tempWicketPoint = Float.parseFloat(playerData.points_bowling_wicket5);
                } else if (playerData.points_bowling_wicket4 != null && Float.parseFloat(playerData.points_bowling_wicket4) != 0f) {
                    tempWicketPoint = Float.parseFloat(playerData.points_bowling_wicket4);
                } else if (playerData.points_bowling_wicket3 != null && Float.parseFloat(playerData.points_bowling_wicket3) != 0f) {
                    tempWicketPoint = Float.parseFloat(playerData.points_bowling_wicket3);
                }
                wicketBonus.setText("" + tempWicketPoint);
                lbwBonus.setText(playerData.points_bowling_lbw_bowled_bonus);
                // Economy is written only when present; otherwise the view keeps its layout text.
                if (playerData.points_bowling_economy != null) {
                    economyRate.setText(playerData.points_bowling_economy);
                }
                maidenPoints.setText(playerData.points_bowling_maidens);
                catchPoints.setText(playerData.points_fielding_catch);
                catchBonus.setText(playerData.points_fielding_3_catch_bonus);
                // Run-out and stumping points are shown together, and a null or empty value counts
                // as zero. Example: runout "6" and stumped "" give "6.0".
                Float tempRunOutPoint = 0f;
                if (playerData.points_fielding_runout != null && !playerData.points_fielding_runout.equals("")) {
                    tempRunOutPoint = Float.parseFloat(playerData.points_fielding_runout);
                }
                if (playerData.points_fielding_stumped != null && !playerData.points_fielding_stumped.equals("")) {
                    tempRunOutPoint = tempRunOutPoint + Float.parseFloat(playerData.points_fielding_stumped);
                }
                runOutPoints.setText("" + tempRunOutPoint);
                if (!playerData.seasonal_role.equals("bowler")) {
                    negativePoints.setText("" + playerData.points_batting_duck);
                } else
                    negativePoints.setText("0");
            }

            // Type 4 can replace the whole point table with a message when the non-playing flag is
            // "1" and the player's is_playing is not "1". If the reverse flag is also "1", the
            // message names the player in place of XXX and the host's highest scorer in place of
            // YYY.
            if (fantasyType.equals("4")) {
                if (reverseEnabled != null && reverseEnabled.equals("1")) {
                    if (nonPlayingEnabled != null && nonPlayingEnabled.equals("1")) {
                        if (playerData.is_playing != null && playerData.is_playing.equals("1")) {
                            dataLayout.setVisibility(View.VISIBLE);
                            reverseNonPlayingScore.setVisibility(View.GONE);
                        } else {
                            dataLayout.setVisibility(View.GONE);
                            reverseNonPlayingScore.setVisibility(View.VISIBLE);
                            // The YYY replacement needs the host's highestScorePlayerName, so the
                            // message is written only under ScoreTeamPreviewActivity; under other
                            // hosts the view keeps its layout text.
                            if (getContext() instanceof ScoreTeamPreviewActivity) {
                                String customMsg = getResources().getString(R.string.reverse_non_playing_score).replace("XXX", playerData.name);
                                reverseNonPlayingScore.setText(customMsg.replace("YYY", ((ScoreTeamPreviewActivity) getContext()).highestScorePlayerName));
                            }
                        }
                        // Returning here stops the next block from running, which would otherwise
                        // repeat the visibility change and overwrite the two-name message with the
                        // one-name one.
                        return;
                    }
                }
                // Reached when the reverse flag is not "1". A non-playing player then gets the
                // second message string, with only XXX replaced by the name.
                if (nonPlayingEnabled != null && nonPlayingEnabled.equals("1")) {
                    if (playerData.is_playing != null && playerData.is_playing.equals("1")) {
                        dataLayout.setVisibility(View.VISIBLE);
                        reverseNonPlayingScore.setVisibility(View.GONE);
                    } else {
                        dataLayout.setVisibility(View.GONE);
                        reverseNonPlayingScore.setVisibility(View.VISIBLE);
                        reverseNonPlayingScore.setText(getResources().getString(R.string.reverse_non_playing_score2).replace("XXX", playerData.name));
                    }
                }
            }
        } else if (fantasyType.equals("2")) {
            battingLayout.setVisibility(View.VISIBLE);
            bowlingLayout.setVisibility(View.GONE);
            fieldingLayout.setVisibility(View.GONE);
            extraLayout.setVisibility(View.VISIBLE);
            if (playerData.players_role != null && playerData.players_role.equals("captain")) {
                playerName.setText(playerData.name + " (C)");
                captainStatus.setVisibility(View.VISIBLE);
                captainStatus.setText("X2" + "(" + getResources().getString(R.string.captain) + ")");

            } else if (playerData.players_role != null && playerData.players_role.equals("vice_captain")) {
                playerName.setText(playerData.name + " (VC)");
                captainStatus.setVisibility(View.VISIBLE);
                captainStatus.setText("X1.5" + "(" + getResources().getString(R.string.vice_captain) + ")");
            } else {
                playerName.setText(playerData.name);
                captainStatus.setVisibility(View.INVISIBLE);
            }
            // The same points_batting_100 check decides whether any value is filled. Bowling and
            // fielding views are left alone because their sections are hidden.
            if (playerData.points_batting_100 != null) {
                if (playerData.players_role != null && playerData.players_role.equals("captain")) {
                    score.setText(this.playerData.captain_score_batting);
                    totalPoints.setText(this.playerData.captain_score_batting);
                } else if (playerData.players_role != null && playerData.players_role.equals("vice_captain")) {
                    score.setText(this.playerData.vice_captain_score_batting);
                    totalPoints.setText(this.playerData.vice_captain_score_batting);
                } else {
                    score.setText(this.playerData.player_score_batting);
                    totalPoints.setText(this.playerData.player_score_batting);
                }
                teamRole.setText(playerData.seasonal_role);
                if (playerData.points_starting != null && playerData.points_starting.equals("0"))
                    startingYesNo.setText(getResources().getString(R.string.no));
                else
                    startingYesNo.setText(getResources().getString(R.string.yes));
                startingPoints.setText(playerData.points_starting);
                // This uses the same positive-only milestone sum as the full-card branch; "8", "0"
                // and "4" again give "12.0".
                Float tempBatPoint = 0f;
                if (playerData.points_batting_100 != null && Float.parseFloat(playerData.points_batting_100) > 0) {
                    tempBatPoint = Float.parseFloat(playerData.points_batting_100);
                }
                if (playerData.points_batting_50 != null && Float.parseFloat(playerData.points_batting_50) > 0) {
                    tempBatPoint = tempBatPoint + Float.parseFloat(playerData.points_batting_50);
                }
                if (playerData.points_batting_30 != null && Float.parseFloat(playerData.points_batting_30) > 0) {
                    tempBatPoint = tempBatPoint + Float.parseFloat(playerData.points_batting_30);
                }
                centuryPoints.setText("" + tempBatPoint);
                battingRuns.setText(playerData.points_batting_runs);
                fourPoints.setText(playerData.points_batting_fours);
                battingSixes.setText(playerData.points_batting_sixes);
                if (playerData.seasonal_role.equals("bowler")) {
                    strikeRate.setText("0");
                } else {
                    strikeRate.setText(playerData.points_batting_rate);
                }
                if (!playerData.seasonal_role.equals("bowler")) {
                    negativePoints.setText("" + playerData.points_batting_duck);
                } else
                    negativePoints.setText("0");
            }
        } else {
            // Every remaining type shows only bowling and fielding, uses the fixed X2 and X1.5
            // labels, and reads the bowling-only score fields.
            battingLayout.setVisibility(View.GONE);
            bowlingLayout.setVisibility(View.VISIBLE);
            fieldingLayout.setVisibility(View.VISIBLE);
            extraLayout.setVisibility(View.GONE);
            if (playerData.players_role != null && playerData.players_role.equals("captain")) {
                playerName.setText(playerData.name + " (C)");
                captainStatus.setVisibility(View.VISIBLE);
                captainStatus.setText("X2" + "(" + getResources().getString(R.string.captain) + ")");

            } else if (playerData.players_role != null && playerData.players_role.equals("vice_captain")) {
                playerName.setText(playerData.name + " (VC)");
                captainStatus.setVisibility(View.VISIBLE);
                captainStatus.setText("X1.5" + "(" + getResources().getString(R.string.vice_captain) + ")");
            } else {
                playerName.setText(playerData.name);
                captainStatus.setVisibility(View.INVISIBLE);
            }
            // Here the sign that data is present is a non-null points_bowling_wickets instead of
            // points_batting_100, since this branch shows no batting values.
            if (playerData.points_bowling_wickets != null) {
                if (playerData.players_role != null && playerData.players_role.equals("captain")) {
                    score.setText(this.playerData.captain_score_bowling);
                    totalPoints.setText(this.playerData.captain_score_bowling);
                } else if (playerData.players_role != null && playerData.players_role.equals("vice_captain")) {
                    score.setText(this.playerData.vice_captain_score_bowling);
                    totalPoints.setText(this.playerData.vice_captain_score_bowling);
                } else {
                    score.setText(this.playerData.player_score_bowling);
                    totalPoints.setText(this.playerData.player_score_bowling);
                }
                if (playerData.points_starting != null && playerData.points_starting.equals("0"))
                    startingYesNo.setText(getResources().getString(R.string.no));
                else
                    startingYesNo.setText(getResources().getString(R.string.yes));
                startingPoints.setText(playerData.points_starting);
                wicketPoints.setText(playerData.points_bowling_wickets);
                // This is the same first-non-zero wicket bonus as in the full-card branch, checked
                // from five wickets down to three.
                Float tempWicketPoint = 0f;
                if (playerData.points_bowling_wicket5 != null && Float.parseFloat(playerData.points_bowling_wicket5) != 0f) {
                    tempWicketPoint = Float.parseFloat(playerData.points_bowling_wicket5);
                } else if (playerData.points_bowling_wicket4 != null && Float.parseFloat(playerData.points_bowling_wicket4) != 0f) {
                    tempWicketPoint = Float.parseFloat(playerData.points_bowling_wicket4);
                } else if (playerData.points_bowling_wicket3 != null && Float.parseFloat(playerData.points_bowling_wicket3) != 0f) {
                    tempWicketPoint = Float.parseFloat(playerData.points_bowling_wicket3);
                }
                wicketBonus.setText("" + tempWicketPoint);
                lbwBonus.setText(playerData.points_bowling_lbw_bowled_bonus);
                if (playerData.points_bowling_economy != null) {
                    economyRate.setText(playerData.points_bowling_economy);
                }
                maidenPoints.setText(playerData.points_bowling_maidens);
                catchPoints.setText(playerData.points_fielding_catch);
                catchBonus.setText(playerData.points_fielding_3_catch_bonus);
                // Run-out and stumping points are summed as in the full-card branch, with null or
                // empty values skipped.
                Float tempRunOutPoint = 0f;
                if (playerData.points_fielding_runout != null && !playerData.points_fielding_runout.equals("")) {
                    tempRunOutPoint = Float.parseFloat(playerData.points_fielding_runout);
                }
                if (playerData.points_fielding_stumped != null && !playerData.points_fielding_stumped.equals("")) {
                    tempRunOutPoint = tempRunOutPoint + Float.parseFloat(playerData.points_fielding_stumped);
                }
                runOutPoints.setText("" + tempRunOutPoint);
            }
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_point_match_wise:
                // The extras carry the fantasy type, the full player list, this player (with the
                // match key set by setPlayerData) and the image base path, under these exact keys.
                Intent intent = new Intent(getActivity(), TourneyMatchWisePointActivity.class);
                intent.putExtra("FANTASY_TYPE", fantasyType);
                intent.putExtra("player_list", playerList);
                intent.putExtra("player_data", playerData);
                intent.putExtra("PLAYER_BASEPATH", basePath);
                startActivity(intent);
                break;
            // Any other registered view, here the back icon, falls through to dismiss().
            default:
                dismiss();
        }
    }
}
