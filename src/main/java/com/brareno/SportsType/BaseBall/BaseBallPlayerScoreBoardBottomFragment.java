/*
 * Shows one baseball player's fantasy points breakdown in a bottom sheet. Callers create it with
 * newInstance and pass the score bean through setScoreBean. onCreate reads the bean back from the
 * arguments. onCreateView inflates the layout, takes the image base path from the host activity
 * type, binds every view, then calls initVariables to fill them from the bean. Each statistic has
 * a points value and an actual value, and any bean field left null keeps the text the layout gives
 * it.
 */
package com.brareno.SportsType.BaseBall;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.brareno.Activities.BrareNoApplication;
import com.brareno.Activities.FullFantsyPointActivity;
import com.brareno.Activities.ScoreTeamPreviewActivity;
import com.brareno.bean.responsebean.BaseBallScoreChildResponseBean;
import com.brareno.R;
import com.brareno.SportsType.Activities.SportScoreActivity;
import com.bumptech.glide.Glide;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

public class BaseBallPlayerScoreBoardBottomFragment extends BottomSheetDialogFragment implements View.OnClickListener{
    /**
     * Set directly by setScoreBean and overwritten from the arguments in onCreate. initVariables
     * reads it without a null check.
     */
    public BaseBallScoreChildResponseBean scoreBean;
    /**
     * imageBaseUrl is prefixed to player_photo for the Glide load, and is filled by onCreateView
     * from the host activity.
     */
    public String imageBaseUrl, playerGender;
    public ImageView playerImage;
    /**
     * The "Actual" views show the raw statistic; their counterparts show the points it earned. The
     * score and total point views both show the role-adjusted score.
     */
    public TextView playerNameText, teamRoleText, scoreText, totalPointText, captainStatusText,
            singleScoreText, doubleScoreText, tripleScoreText, homeRunText, rbiText, runScoreText,
            walksText, stolenBaseText, inningsText, strikeoutText, earnedRunText, hitsAllowedText, pitchWalksText,
            singleActualText, doubleActualText, tripleActualText, homeRunActualText, rbiActualText, runScoreActualText,
            walksActualText, stolenBaseActualText, inningsActualText, strikeoutActualText, earnedRunActualText, hitsAllowedActualText, pitchWalksActualText;

    /**
     * The score bean is not passed here. setScoreBean must be called before the view is created.
     */
    public static BaseBallPlayerScoreBoardBottomFragment newInstance() {
        BaseBallPlayerScoreBoardBottomFragment fragment = new BaseBallPlayerScoreBoardBottomFragment();
        return fragment;
    }


    /**
     * Stores the reference, and the bean in the fragment arguments so that a sheet the system
     * recreates keeps it. The views are filled in once initVariables runs from onCreateView.
     */
    public void setScoreBean(BaseBallScoreChildResponseBean scoreBean1) {
        scoreBean = scoreBean1;
        Bundle args = new Bundle();
        args.putSerializable("score_bean", scoreBean1);
        setArguments(args);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            scoreBean = (BaseBallScoreChildResponseBean) getArguments().getSerializable("score_bean");
        }
        // The style is set in onCreate, before the dialog is built, so the custom bottom sheet
        // theme applies.
        setStyle(STYLE_NORMAL, R.style.CustomBottomSheetDialogTheme);
    }

    public final void initVariables() {
        // The gender comes from the application object. "F" in any case picks the female
        // placeholder, and any other value, including null, picks the male one.
        playerGender = ((BrareNoApplication) getContext().getApplicationContext()).getPlayerGender();

        if (playerGender != null && playerGender.equalsIgnoreCase("F")) {
            // Glide shows the placeholder while the photo loads and crops the photo to fill the
            // image view.
            Glide.with(getContext())
                    .load(imageBaseUrl + scoreBean.player_photo)
                    .centerCrop()
                    .placeholder(R.mipmap.ic_player_default_female)
                    .into(playerImage);
        } else {
            Glide.with(getContext())
                    .load(imageBaseUrl + scoreBean.player_photo)
                    .centerCrop()
                    .placeholder(R.mipmap.ic_player_default_male)
                    .into(playerImage);
        }


        // A captain gets "(C)" after the name and an X2 label, and a vice-captain gets "(VC)" and
        // X1.5. Other players have the label made INVISIBLE, so it keeps its space in the layout.
        if (scoreBean.players_role != null && scoreBean.players_role.equals("captain")) {
            playerNameText.setText(scoreBean.name + " (C)");
            captainStatusText.setVisibility(View.VISIBLE);
            captainStatusText.setText("X2(" + getResources().getString(R.string.captain) + ")");
        } else if (scoreBean.players_role != null && scoreBean.players_role.equals("vice_captain")) {
            playerNameText.setText(scoreBean.name + " (VC)");
            captainStatusText.setVisibility(View.VISIBLE);
            captainStatusText.setText("X1.5(" + getResources().getString(R.string.vice_captain) + ")");
        } else {
            playerNameText.setText(scoreBean.name);
            captainStatusText.setVisibility(View.INVISIBLE);
        }


        // TextView shows a null seasonal_role as empty text.
        teamRoleText.setText(scoreBean.seasonal_role);

        // Each points value is written only when present, so a null field leaves the layout's
        // default rather than blanking the view.
        if (scoreBean.single_1b != null) {
            singleScoreText.setText(scoreBean.single_1b);
        }
        if (scoreBean.double_2b != null) {
            doubleScoreText.setText(scoreBean.double_2b);
        }
        if (scoreBean.triple_3b != null) {
            tripleScoreText.setText(scoreBean.triple_3b);
        }
        if (scoreBean.home_run_hr != null) {
            homeRunText.setText(scoreBean.home_run_hr);
        }
        if (scoreBean.runs_batted_in_rbi != null) {
            rbiText.setText(scoreBean.runs_batted_in_rbi);
        }
        if (scoreBean.run_scored_r != null) {
            runScoreText.setText(scoreBean.run_scored_r);
        }
        if (scoreBean.base_on_balls_bbh_or_walk != null) {
            walksText.setText(scoreBean.base_on_balls_bbh_or_walk);
        }
        if (scoreBean.stolen_base_sb != null) {
            stolenBaseText.setText(scoreBean.stolen_base_sb);
        }
        if (scoreBean.inning_pitched_ip != null) {
            inningsText.setText(scoreBean.inning_pitched_ip);
        }
        if (scoreBean.strikeout_so != null) {
            strikeoutText.setText(scoreBean.strikeout_so);
        }
        if (scoreBean.earned_run_er != null) {
            earnedRunText.setText(scoreBean.earned_run_er);
        }
        if (scoreBean.hit_allowed_h != null) {
            hitsAllowedText.setText(scoreBean.hit_allowed_h);
        }
        if (scoreBean.base_on_balls_bbh_or_walk_pitching != null) {
            pitchWalksText.setText(scoreBean.base_on_balls_bbh_or_walk_pitching);
        }

        // The actual statistics follow the same rule as the points above, one bean field per view.
        if (scoreBean.single_1b_actual != null) {
            singleActualText.setText(scoreBean.single_1b_actual);
        }
        if (scoreBean.double_2b_actual != null) {
            doubleActualText.setText(scoreBean.double_2b_actual);
        }
        if (scoreBean.triple_3b_actual != null) {
            tripleActualText.setText(scoreBean.triple_3b_actual);
        }
        if (scoreBean.home_run_hr_actual != null) {
            homeRunActualText.setText(scoreBean.home_run_hr_actual);
        }
        if (scoreBean.runs_batted_in_rbi_actual != null) {
            rbiActualText.setText(scoreBean.runs_batted_in_rbi_actual);
        }
        if (scoreBean.run_scored_r_actual != null) {
            runScoreActualText.setText(scoreBean.run_scored_r_actual);
        }
        if (scoreBean.base_on_balls_bbh_or_walk_actual != null) {
            walksActualText.setText(scoreBean.base_on_balls_bbh_or_walk_actual);
        }
        if (scoreBean.stolen_base_sb_actual != null) {
            stolenBaseActualText.setText(scoreBean.stolen_base_sb_actual);
        }
        if (scoreBean.inning_pitched_ip_actual != null) {
            inningsActualText.setText(scoreBean.inning_pitched_ip_actual);
        }
        if (scoreBean.strikeout_so_actual != null) {
            strikeoutActualText.setText(scoreBean.strikeout_so_actual);
        }
        if (scoreBean.earned_run_er_actual != null) {
            earnedRunActualText.setText(scoreBean.earned_run_er_actual);
        }
        if (scoreBean.hit_allowed_h_actual != null) {
            hitsAllowedActualText.setText(scoreBean.hit_allowed_h_actual);
        }
        if (scoreBean.base_on_balls_bbh_or_walk_pitching_actual != null) {
            pitchWalksActualText.setText(scoreBean.base_on_balls_bbh_or_walk_pitching_actual);
        }


        // The displayed score follows the role. captain_score is used for a captain,
        // vice_captain_score for a vice-captain and player_score for everyone else. If the chosen
        // field is null, both views keep their defaults and there is no fallback to player_score.
        if (scoreBean.players_role != null && scoreBean.players_role.equals("captain")) {
            if (scoreBean.captain_score != null) {
                scoreText.setText(scoreBean.captain_score);
                totalPointText.setText(scoreBean.captain_score);
            }
        } else if (scoreBean.players_role != null && scoreBean.players_role.equals("vice_captain")) {
            if (scoreBean.vice_captain_score != null) {
                scoreText.setText(scoreBean.vice_captain_score);
                totalPointText.setText(scoreBean.vice_captain_score);
            }
        } else {
            if (scoreBean.player_score != null) {
                scoreText.setText(scoreBean.player_score);
                totalPointText.setText(scoreBean.player_score);
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        String fantasyType = null;
        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.baseball_activity_player_scoreboard_detail, container, false);
        // Both chains run in turn. FullFantsyPointActivity takes teamImagesPath from the first
        // chain and SportScoreActivity from the second. ScoreTeamPreviewActivity gets the same
        // teamImagesUrl in both.
        if (getActivity() instanceof FullFantsyPointActivity) {
            fantasyType = ((FullFantsyPointActivity) getActivity()).fantasyType;
            imageBaseUrl = ((FullFantsyPointActivity) getActivity()).teamImagesPath;
        } else if (getActivity() instanceof ScoreTeamPreviewActivity) {
            fantasyType = ((ScoreTeamPreviewActivity) getActivity()).fantasyType;
            imageBaseUrl = ((ScoreTeamPreviewActivity) getActivity()).teamImagesUrl;
        }
        if (getActivity() instanceof SportScoreActivity) {
            imageBaseUrl = ((SportScoreActivity) getActivity()).teamImagesPath;
        } else if (getActivity() instanceof ScoreTeamPreviewActivity) {
            imageBaseUrl = ((ScoreTeamPreviewActivity) getActivity()).teamImagesUrl;
        }

        // Every view must be bound before initVariables, which writes to all of them.
        playerImage = rootView.findViewById(R.id.iv_player_image);
        playerNameText = rootView.findViewById(R.id.tv_player_name);
        teamRoleText = rootView.findViewById(R.id.tv_team_role);
        scoreText = rootView.findViewById(R.id.tv_score);
        totalPointText = rootView.findViewById(R.id.tv_total_point);
        captainStatusText = rootView.findViewById(R.id.tv_c_vc_status);
        singleScoreText = rootView.findViewById(R.id.tv_single_score);
        doubleScoreText = rootView.findViewById(R.id.tv_double_score);
        tripleScoreText = rootView.findViewById(R.id.tv_triple_score);
        homeRunText = rootView.findViewById(R.id.tv_home_score);
        rbiText = rootView.findViewById(R.id.tv_rbi_score);
        runScoreText = rootView.findViewById(R.id.tv_rs_score);
        walksText = rootView.findViewById(R.id.tv_bobh_score);
        stolenBaseText = rootView.findViewById(R.id.tv_sb_score);
        inningsText = rootView.findViewById(R.id.tv_ip_score);
        strikeoutText = rootView.findViewById(R.id.tv_so_score);
        earnedRunText = rootView.findViewById(R.id.tv_er_score);
        hitsAllowedText = rootView.findViewById(R.id.tv_ha_score);
        pitchWalksText = rootView.findViewById(R.id.tv_bobp_score);

        singleActualText = rootView.findViewById(R.id.tv_single_actual);
        doubleActualText = rootView.findViewById(R.id.tv_double_actual);
        tripleActualText = rootView.findViewById(R.id.tv_triple_actual);
        homeRunActualText = rootView.findViewById(R.id.tv_home_actual);
        rbiActualText = rootView.findViewById(R.id.tv_rbi_actual);
        runScoreActualText = rootView.findViewById(R.id.tv_rs_actual);
        walksActualText = rootView.findViewById(R.id.tv_bobh_actual);
        stolenBaseActualText = rootView.findViewById(R.id.tv_sb_actual);
        inningsActualText = rootView.findViewById(R.id.tv_ip_actual);
        strikeoutActualText = rootView.findViewById(R.id.tv_so_actual);
        earnedRunActualText = rootView.findViewById(R.id.tv_er_actual);
        hitsAllowedActualText = rootView.findViewById(R.id.tv_ha_actual);
        pitchWalksActualText = rootView.findViewById(R.id.tv_bobp_actual);

        // This runs last, after the host path and views are in place, since it loads the image and
        // sets every text.
        initVariables();

        return rootView;
    }

    @Override
    public void onClick(View view) {
        // Any click routed to this listener closes the sheet.
        dismiss();
    }
}
