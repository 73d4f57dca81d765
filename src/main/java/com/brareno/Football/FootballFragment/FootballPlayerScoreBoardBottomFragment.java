/*
 * Shows one football player's fantasy score breakdown in a bottom sheet. A caller creates the
 * sheet with newInstance and hands it a FootballScoreChildResponseBean through setScoreBean, which
 * also stores the bean in the fragment arguments. onCreate reads the bean back from there and
 * applies the bottom sheet theme. onCreateView inflates the layout, takes the image base URL from
 * whichever of two known host activities is showing it, binds every view and then calls
 * initVariables, which copies the bean's strings into those views. The back icon is the only view
 * wired to onClick, and a click on it closes the sheet.
 */
package com.brareno.Football.FootballFragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brareno.Activities.BrareNoApplication;
import com.brareno.Activities.FullFantsyPointActivity;
import com.brareno.Activities.ScoreTeamPreviewActivity;
import com.brareno.bean.ResponseBeanModel.FootballScoreChildResponseBean;
import com.bumptech.glide.Glide;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.util.Locale;

public class FootballPlayerScoreBoardBottomFragment extends BottomSheetDialogFragment implements View.OnClickListener {
    public ImageView playerImage;
    /**
     * Views for the p_-prefixed bean fields; initVariables writes each one only when its field is
     * non-null, otherwise it keeps the text from the layout.
     */
    public TextView playerName, teamRole, playingTimePoints, goalPoints, assistPoints, passesPoints, shotsPoints, cleanSheetPoints,
            shotsSavedPoints, tacklePoints, yellowCardPoints, redCardPoints, ownGoalPoints, penaltySavedPoints;
    /**
     * Read by initVariables; set through setScoreBean or restored from the arguments in onCreate.
     */
    public FootballScoreChildResponseBean scoreBean;
    /**
     * score and totalPoint both get the score chosen by the player's role; the views whose names
     * start with a take the bean fields without the p_ prefix, under the same null rule.
     */
    public TextView score, totalPoint, cvcStatus, penaltyMissedPoints, aPlayingTimePoints, aGoalPoints, aAssistPoints, aPassesPoints, aShotsPoints,
            aCleanSheetPoints, aShotsSavedPoints, aTacklePoints, aYellowCardPoints, aRedCardPoints, aOwnGoalPoints, aPenaltySavedPoints, aSuccessfulDuels, successfulDuels,
            aKeyPass, keyPass, aLongBalls, longBalls, aGoalConcededPoints, goalConcededPoints, aPenaltyMissedPoints;

    /**
     * Parsed from p_min_played and p_default_score, where a null string gives 0; their sum,
     * totalScore, is what the playing time row shows.
     */
    public int minPlayed = 0;
    public int defaultScore = 0;
    public int totalScore;
    /**
     * Shown only when the bean's is_playing is "2", holding the plain player_score.
     */
    public LinearLayout benchPointLayout;
    public TextView benchPointView;
    /**
     * Prefix for the player photo URL, read from the host activity in onCreateView before
     * initVariables joins it with player_photo.
     */
    public String imageBaseUrl;
    /**
     * Gender code from the application object; "F" in either case picks the female placeholder
     * image.
     */
    public String playerGender;


    /**
     * Takes no arguments; setScoreBean puts the player data in the fragment arguments too, so a
     * sheet that the system recreates keeps it.
     */
    public static FootballPlayerScoreBoardBottomFragment newInstance() {
        return new FootballPlayerScoreBoardBottomFragment();
    }

    /**
     * Keeps the bean in the field for immediate use and also in a new arguments Bundle under the
     * key score_bean, which onCreate reads back. The new Bundle replaces any arguments set
     * earlier.
     */
    public void setScoreBean(FootballScoreChildResponseBean scoreBean) {
        this.scoreBean = scoreBean;
        Bundle args = new Bundle();
        args.putSerializable("score_bean", scoreBean);
        setArguments(args);
    }

    /**
     * Fills the views from scoreBean. It needs onCreateView to have bound every view and set
     * imageBaseUrl first, and scoreBean must be non-null. Each optional string is copied only when
     * present, so a null field leaves the layout's own text in place.
     */
    public final void initVariables() {
        playerGender = ((BrareNoApplication) getContext().getApplicationContext()).getPlayerGender();
        // Both branches load the same URL; only the placeholder that Glide shows while loading
        // depends on gender.
        if (playerGender != null && playerGender.equalsIgnoreCase("F")) {
            Glide.with(getContext())
                    .load(imageBaseUrl + scoreBean.player_photo).dontAnimate()
                    .placeholder(com.brareno.R.mipmap.ic_player_default_female)
                    .into(playerImage);
        } else {
            Glide.with(getContext())
                    .load(imageBaseUrl + scoreBean.player_photo).dontAnimate()
                    .placeholder(com.brareno.R.mipmap.ic_player_default_male)
                    .into(playerImage);
        }

        // Role strings are matched exactly and case-sensitively. For a captain named Alex, the
        // name reads Alex (C) and the badge reads X2( followed by the localized captain label and
        // a closing parenthesis; a vice-captain gets (VC) and X1.5. Other players hide the badge
        // with INVISIBLE, which keeps its space in the layout.
        if (scoreBean.players_role != null && scoreBean.players_role.equals("captain")) {
            playerName.setText(scoreBean.name + " (C)");
            cvcStatus.setVisibility(View.VISIBLE);
            cvcStatus.setText("X2(" + getResources().getString(com.brareno.R.string.captain) + ")");
        } else if (scoreBean.players_role != null && scoreBean.players_role.equals("vice_captain")) {
            playerName.setText(scoreBean.name + " (VC)");
            cvcStatus.setVisibility(View.VISIBLE);
            cvcStatus.setText("X1.5(" + getResources().getString(com.brareno.R.string.vice_captain) + ")");
        } else {
            playerName.setText(scoreBean.name);
            cvcStatus.setVisibility(View.INVISIBLE);
        }

        teamRole.setText(scoreBean.seasonal_role);

        // Integer.parseInt throws NumberFormatException on a non-numeric string, so these fields
        // must hold whole numbers. With p_min_played "2" and p_default_score "4", the playing time
        // row shows 6.
        if (scoreBean.p_min_played != null) {
            minPlayed = Integer.parseInt(scoreBean.p_min_played);
        } else {
            minPlayed = 0;
        }

        if (scoreBean.p_default_score != null) {
            defaultScore = Integer.parseInt(scoreBean.p_default_score);
        } else {
            defaultScore = 0;
        }
        totalScore = minPlayed + defaultScore;
        // Locale.ENGLISH keeps the digits ASCII whatever the device locale is.
        playingTimePoints.setText(String.format(Locale.ENGLISH, "%d", totalScore));

        if (scoreBean.p_goal_scored != null) {
            goalPoints.setText(scoreBean.p_goal_scored);
        }

        if (scoreBean.p_goal_assist != null) {
            assistPoints.setText(scoreBean.p_goal_assist);
        }

        if (scoreBean.p_passes_completed != null) {
            passesPoints.setText(scoreBean.p_passes_completed);
        }

        if (scoreBean.p_shot_on_target != null) {
            shotsPoints.setText(scoreBean.p_shot_on_target);
        }

        if (scoreBean.p_clean_sheet != null) {
            cleanSheetPoints.setText(scoreBean.p_clean_sheet);
        }

        if (scoreBean.p_goal_shot_saved != null) {
            shotsSavedPoints.setText(scoreBean.p_goal_shot_saved);
        }
        if (scoreBean.p_penality_saved != null) {
            penaltySavedPoints.setText(scoreBean.p_penality_saved);
        }
        if (scoreBean.p_tackles_made != null) {
            tacklePoints.setText(scoreBean.p_tackles_made);
        }
        if (scoreBean.p_yellow_card != null) {
            yellowCardPoints.setText(scoreBean.p_yellow_card);
        }
        if (scoreBean.p_red_card != null) {
            redCardPoints.setText(scoreBean.p_red_card);
        }
        if (scoreBean.p_own_goal != null) {
            ownGoalPoints.setText(scoreBean.p_own_goal);
        }
        if (scoreBean.p_goal_conceded != null) {
            goalConcededPoints.setText(scoreBean.p_goal_conceded);
        }
        if (scoreBean.p_penality_won != null) {
            penaltyMissedPoints.setText(scoreBean.p_penality_won);
        }

        if (scoreBean.p_successfull_duels != null) {
            successfulDuels.setText(scoreBean.p_successfull_duels);
        }

        if (scoreBean.p_chances_created != null) {
            keyPass.setText(scoreBean.p_chances_created);
        }
        if (scoreBean.p_long_balls != null) {
            longBalls.setText(scoreBean.p_long_balls);
        }


        // Uses the same role test as the name: captain_score for a captain, vice_captain_score for
        // a vice-captain and player_score otherwise. If the score for that role is missing, both
        // views stay unchanged; there is no fallback to player_score.
        if (scoreBean.players_role != null && scoreBean.players_role.equals("captain")) {
            if (scoreBean.captain_score != null) {
                score.setText(scoreBean.captain_score);
                totalPoint.setText(scoreBean.captain_score);
            }
        } else if (scoreBean.players_role != null && scoreBean.players_role.equals("vice_captain")) {
            if (scoreBean.vice_captain_score != null) {
                score.setText(scoreBean.vice_captain_score);
                totalPoint.setText(scoreBean.vice_captain_score);
            }
        } else {
            if (scoreBean.player_score != null) {
                score.setText(scoreBean.player_score);
                totalPoint.setText(scoreBean.player_score);
            }
        }


        // Second column: the unprefixed bean fields go to the views whose names start with a,
        // copied only when present.
        if (scoreBean.min_played != null) {
            aPlayingTimePoints.setText(scoreBean.min_played);
        }
        if (scoreBean.goal_scored != null) {
            aGoalPoints.setText(scoreBean.goal_scored);
        }

        if (scoreBean.goal_assist != null) {
            aAssistPoints.setText(scoreBean.goal_assist);
        }

        if (scoreBean.passes_completed != null) {
            aPassesPoints.setText(scoreBean.passes_completed);
        }

        if (scoreBean.shot_on_target != null) {
            aShotsPoints.setText(scoreBean.shot_on_target);
        }

        if (scoreBean.clean_sheet != null) {
            aCleanSheetPoints.setText(scoreBean.clean_sheet);
        }

        if (scoreBean.goal_shot_saved != null) {
            aShotsSavedPoints.setText(scoreBean.goal_shot_saved);
        }
        if (scoreBean.penality_saved != null) {
            aPenaltySavedPoints.setText(scoreBean.penality_saved);
        }
        if (scoreBean.tackles_made != null) {
            aTacklePoints.setText(scoreBean.tackles_made);
        }
        if (scoreBean.yellow_card != null) {
            aYellowCardPoints.setText(scoreBean.yellow_card);
        }
        if (scoreBean.red_card != null) {
            aRedCardPoints.setText(scoreBean.red_card);
        }
        if (scoreBean.own_goal != null) {
            aOwnGoalPoints.setText(scoreBean.own_goal);
        }
        if (scoreBean.goal_conceded != null) {
            aGoalConcededPoints.setText(scoreBean.goal_conceded);
        }

        if (scoreBean.penality_won != null) {
            aPenaltyMissedPoints.setText(scoreBean.penality_won);
        }

        if (scoreBean.successfull_duels != null) {
            aSuccessfulDuels.setText(scoreBean.successfull_duels);
        }

        if (scoreBean.chances_created != null) {
            aKeyPass.setText(scoreBean.chances_created);
        }
        if (scoreBean.long_balls != null) {
            aLongBalls.setText(scoreBean.long_balls);
        }


        if (scoreBean.players_role != null && scoreBean.players_role.equals("captain")) {
            if (scoreBean.captain_score != null) {
                score.setText(scoreBean.captain_score);
                totalPoint.setText(scoreBean.captain_score);
            }
        } else if (scoreBean.players_role != null && scoreBean.players_role.equals("vice_captain")) {
            if (scoreBean.vice_captain_score != null) {
                score.setText(scoreBean.vice_captain_score);
                totalPoint.setText(scoreBean.vice_captain_score);
            }
        } else {
            if (scoreBean.player_score != null) {
                score.setText(scoreBean.player_score);
                totalPoint.setText(scoreBean.player_score);
            }
        }

        // is_playing must equal the string "2" exactly. Any other value, or null, removes the
        // bench row with GONE so that it takes no space.
        if (scoreBean.is_playing != null && scoreBean.is_playing.equals("2")) {
            benchPointLayout.setVisibility(View.VISIBLE);
            // Uses player_score even for a captain or vice-captain, so this row can differ from
            // the total shown above.
            if (scoreBean.player_score != null) {
                benchPointView.setText(scoreBean.player_score);
            }
        } else {
            benchPointLayout.setVisibility(View.GONE);
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When arguments exist, the stored bean replaces the field; without them, the field keeps
        // whatever was assigned directly.
        if (getArguments() != null) {
            scoreBean = (FootballScoreChildResponseBean) getArguments().getSerializable("score_bean");
        }
        // setStyle must run here, before the dialog is built, for the custom bottom sheet theme to
        // take effect.
        setStyle(BottomSheetDialogFragment.STYLE_NORMAL, com.brareno.R.style.CustomBottomSheetDialogTheme);
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v = inflater.inflate(com.brareno.R.layout.football_activity_player_scoreboard_detail, container,
                false);

        // Only these two host activities supply an image base URL; under any other host,
        // imageBaseUrl stays null when initVariables builds the photo URL.
        if (getActivity() instanceof FullFantsyPointActivity) {
            String fantasyType = ((FullFantsyPointActivity) getActivity()).fantasyType;
            imageBaseUrl = ((FullFantsyPointActivity) getActivity()).teamImagesPath;

        } else if (getActivity() instanceof ScoreTeamPreviewActivity) {
            String fantasyType = ((ScoreTeamPreviewActivity) getActivity()).fantasyType;
            imageBaseUrl = ((ScoreTeamPreviewActivity) getActivity()).teamImagesUrl;
        }


        // Every lookup has to finish before initVariables, which writes to these views without
        // null checks.
        playerImage = v.findViewById(com.brareno.R.id.iv_player_image);
        playerName = v.findViewById(com.brareno.R.id.tv_player_name);
        teamRole = v.findViewById(com.brareno.R.id.tv_team_role);
        score = v.findViewById(com.brareno.R.id.tv_score);
        totalPoint = v.findViewById(com.brareno.R.id.tv_total_point);
        cvcStatus = v.findViewById(com.brareno.R.id.tv_c_vc_status);
        playingTimePoints = v.findViewById(com.brareno.R.id.tv_playing_time_points);
        goalPoints = v.findViewById(com.brareno.R.id.tv_goal_points);
        assistPoints = v.findViewById(com.brareno.R.id.tv_assist_points);
        passesPoints = v.findViewById(com.brareno.R.id.tv_10_passes_points);
        shotsPoints = v.findViewById(com.brareno.R.id.tv_2_shots_points);
        cleanSheetPoints = v.findViewById(com.brareno.R.id.tv_clean_sheet_points);
        shotsSavedPoints = v.findViewById(com.brareno.R.id.tv_3_shots_saved_points);
        tacklePoints = v.findViewById(com.brareno.R.id.tv_3_successful_tackle_points);
        yellowCardPoints = v.findViewById(com.brareno.R.id.tv_yellow_card_points);
        redCardPoints = v.findViewById(com.brareno.R.id.tv_red_card_points);
        ownGoalPoints = v.findViewById(com.brareno.R.id.tv_own_goal_points);
        goalConcededPoints = v.findViewById(com.brareno.R.id.tv_2_goal_conceded_points);
        penaltyMissedPoints = v.findViewById(com.brareno.R.id.tv_penalty_missed_points);
        penaltySavedPoints = v.findViewById(com.brareno.R.id.tv_penalty_saved_points);

        aPlayingTimePoints = v.findViewById(com.brareno.R.id.tv_a_playing_time_points);
        aGoalPoints = v.findViewById(com.brareno.R.id.tv_a_goal_points);
        aAssistPoints = v.findViewById(com.brareno.R.id.tv_a_assist_points);
        aPassesPoints = v.findViewById(com.brareno.R.id.tv_a_10_passes_points);
        aShotsPoints = v.findViewById(com.brareno.R.id.tv_a_2_shots_points);
        aCleanSheetPoints = v.findViewById(com.brareno.R.id.tv_a_clean_sheet_points);
        aShotsSavedPoints = v.findViewById(com.brareno.R.id.tv_a_3_shots_saved_points);
        aTacklePoints = v.findViewById(com.brareno.R.id.tv_a_3_successful_tackle_points);
        aYellowCardPoints = v.findViewById(com.brareno.R.id.tv_a_yellow_card_points);
        aRedCardPoints = v.findViewById(com.brareno.R.id.tv_a_red_card_points);
        aOwnGoalPoints = v.findViewById(com.brareno.R.id.tv_a_own_goal_points);
        aGoalConcededPoints = v.findViewById(com.brareno.R.id.tv_a_2_goal_conceded_points);
        aPenaltyMissedPoints = v.findViewById(com.brareno.R.id.tv_a_penalty_missed_points);
        aPenaltySavedPoints = v.findViewById(com.brareno.R.id.tv_a_penalty_saved_points);

        aSuccessfulDuels = v.findViewById(com.brareno.R.id.tv_a_successful_duels);
        successfulDuels = v.findViewById(com.brareno.R.id.tv_successful_duels);

        aKeyPass = v.findViewById(com.brareno.R.id.tv_a_key_pass);
        keyPass = v.findViewById(com.brareno.R.id.tv_key_pass);

        aLongBalls = v.findViewById(com.brareno.R.id.tv_a_long_balls);
        longBalls = v.findViewById(com.brareno.R.id.tv_long_balls);
        benchPointLayout = v.findViewById(com.brareno.R.id.ll_banch_point);
        benchPointView = v.findViewById(com.brareno.R.id.tv_banch_point);
        // The back icon is the only view routed to onClick. initVariables runs last, once every
        // view and imageBaseUrl are in place.
        View back = v.findViewById(com.brareno.R.id.iv_back);
        back.setOnClickListener(this);
        initVariables();
        return v;
    }

    @Override
    public void onClick(View v) {
        // Any click that reaches here closes the sheet.
        dismiss();
    }
}
