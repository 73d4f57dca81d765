/*
 * Shows one basketball player's score breakdown in a bottom sheet. A caller creates the sheet with
 * newInstance and must call setPlayerScoreBean before it is shown, because initVariables reads the
 * bean's fields. The bean travels through the fragment arguments and is read back in onCreate.
 * onCreateView takes the image base path from the host activity and binds the views, then
 * initVariables fills them. Tapping back closes the sheet.
 */
package com.brareno.SportsType.BasketBall;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.brareno.Activities.BrareNoApplication;
import com.brareno.Activities.ScoreTeamPreviewActivity;
import com.brareno.bean.responsebean.BasketBallScoreChildResponseBean;
import com.brareno.R;
import com.brareno.SportsType.Activities.SportScoreActivity;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

/**
 * Acts as its own click listener so that the back icon can close the sheet.
 */
public class BasketBallPlayerScoreBoardBottomFragment extends BottomSheetDialogFragment implements View.OnClickListener {

    /**
     * These views are assigned in onCreateView and are only valid while its layout is attached.
     */
    public ImageView playerImageView;
    /**
     * The first group is filled from the bean's plain stat fields and the second from the matching
     * *_actual fields.
     */
    public TextView playerNameView, teamRoleView, scoreView, totalPointView, captainStatusView, pointsScoredView, reboundsView, assistView, stealsView, blocksView, turnoversView,
            pointsActualView, reboundsActualView, turnoversActualView, blocksActualView, assistActualView, stealsActualView;
    public BasketBallScoreChildResponseBean playerScoreBean;
    /**
     * imageBaseUrl is set only when the host is SportScoreActivity or ScoreTeamPreviewActivity;
     * for any other host it keeps its previous value.
     */
    public String playerGender, imageBaseUrl;

    /**
     * No arguments are put in a bundle here. The bean is supplied afterwards through
     * setPlayerScoreBean, which keeps it in the arguments for a sheet the system recreates.
     */
    public static BasketBallPlayerScoreBoardBottomFragment newInstance() {
        return new BasketBallPlayerScoreBoardBottomFragment();
    }

    /**
     * Replaces any existing arguments with a new bundle holding only this bean. Call it before the
     * sheet is shown, because onCreate reads the bean back from the arguments.
     */
    public void setPlayerScoreBean(BasketBallScoreChildResponseBean playerScoreBean) {
        this.playerScoreBean = playerScoreBean;
        Bundle args = new Bundle();
        args.putSerializable("player_score_bean", playerScoreBean);
        setArguments(args);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // After the system recreates the sheet, the bean is rebuilt from its serialized form
            // in the arguments.
            playerScoreBean = (BasketBallScoreChildResponseBean) getArguments().getSerializable("player_score_bean");
        }
        // The style has to be set here, before the dialog is built, for the custom bottom sheet
        // theme to apply.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.CustomBottomSheetDialogTheme);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.basketball_player_scoreboard_detail, container, false);

        // The photo URL is built as this base path followed by the bean's player_photo.
        if (getActivity() instanceof SportScoreActivity) {
            imageBaseUrl = ((SportScoreActivity) getActivity()).teamImagesPath;
        } else if (getActivity() instanceof ScoreTeamPreviewActivity) {
            imageBaseUrl = ((ScoreTeamPreviewActivity) getActivity()).teamImagesUrl;
        }

        playerImageView=view.findViewById(R.id.iv_player_image);
        playerNameView=view.findViewById(R.id.tv_player_name);
        teamRoleView=view.findViewById(R.id.tv_team_role);
        scoreView=view.findViewById(R.id.tv_score);
        totalPointView=view.findViewById(R.id.tv_total_point);
        captainStatusView=view.findViewById(R.id.tv_c_vc_status);
        TextView startingPointView=view.findViewById(R.id.tv_starting_point);
        pointsScoredView=view.findViewById(R.id.tv_point_scored);
        reboundsView=view.findViewById(R.id.tv_rebounds);
        assistView=view.findViewById(R.id.tv_assist);
        stealsView=view.findViewById(R.id.tv_steals);
        blocksView=view.findViewById(R.id.tv_blocks);
        turnoversView=view.findViewById(R.id.tv_tournavels);

        TextView startingActView=view.findViewById(R.id.tv_starting_point_act);
        pointsActualView=view.findViewById(R.id.tv_point_scored_act);
        reboundsActualView=view.findViewById(R.id.tv_rebounds_act);
        assistActualView=view.findViewById(R.id.tv_assist_act);
        stealsActualView=view.findViewById(R.id.tv_steals_act);
        blocksActualView=view.findViewById(R.id.tv_blocks_act);
        turnoversActualView=view.findViewById(R.id.tv_tournavels_act);

        // The back icon is the only view registered with this listener.
        view.findViewById(R.id.iv_back).setOnClickListener(this);
        // Runs last, because it writes into every view bound above.
        initVariables();
        return view;
    }

    public final void initVariables() {
        // A stored gender of "F" or "f" selects the female placeholder image. Null or any other
        // value selects the male one.
        playerGender = ((BrareNoApplication) getContext().getApplicationContext()).getPlayerGender();
        if (playerGender != null && playerGender.equalsIgnoreCase("F")) {
            com.bumptech.glide.Glide.with(getContext()).load(imageBaseUrl + playerScoreBean.player_photo).dontAnimate()
                    .placeholder(R.mipmap.ic_player_default_female)
                    .into(playerImageView);
        } else {
            com.bumptech.glide.Glide.with(getContext()).load(imageBaseUrl + playerScoreBean.player_photo).dontAnimate()
                    .placeholder(R.mipmap.ic_player_default_male)
                    .into(playerImageView);
        }
        // Role matching is exact and case sensitive. For example, "captain" shows "Name (C)" with
        // a label of "X2(" plus the captain string plus ")". Any other role shows the bare name
        // and hides the label.
        if (playerScoreBean.players_role != null && playerScoreBean.players_role.equals("captain")) {
            playerNameView.setText(playerScoreBean.name + " (C)");
            captainStatusView.setVisibility(View.VISIBLE);
            captainStatusView.setText("X2(" + getResources().getString(R.string.captain) + ")");
        } else if (playerScoreBean.players_role != null && playerScoreBean.players_role.equals("vice_captain")) {
            playerNameView.setText(playerScoreBean.name + " (VC)");
            captainStatusView.setVisibility(View.VISIBLE);
            captainStatusView.setText("X1.5(" + getResources().getString(R.string.vice_captain) + ")");
        } else {
            playerNameView.setText(playerScoreBean.name);
            // INVISIBLE rather than GONE keeps the label's space, so the layout does not shift.
            captainStatusView.setVisibility(View.INVISIBLE);
        }
        // Unlike the stat fields below, seasonal_role is set without a null check.
        teamRoleView.setText(playerScoreBean.seasonal_role);

        // When a stat field is null, its view keeps the text it already has from the layout.
        if (playerScoreBean.point_scored != null) {
            pointsScoredView.setText(playerScoreBean.point_scored);

        }
        if(playerScoreBean.rebounds!=null){
            reboundsView.setText(playerScoreBean.rebounds);
        }
        if(playerScoreBean.assist!=null){
            assistView.setText(playerScoreBean.assist);
        }
        if(playerScoreBean.steals!=null) {
            stealsView.setText(playerScoreBean.steals);
        }
        if(playerScoreBean.blocks!=null) {
            blocksView.setText(playerScoreBean.blocks);
        }
        if(playerScoreBean.turnovers!=null) {
            turnoversView.setText(playerScoreBean.turnovers);
        }

        // The actual-value fields follow the same rule: null leaves the layout text in place.
        if (playerScoreBean.point_scored_actual != null) {
            pointsActualView.setText(playerScoreBean.point_scored_actual);

        }
        if(playerScoreBean.rebounds_actual!=null){
            reboundsActualView.setText(playerScoreBean.rebounds_actual);
        }

        if(playerScoreBean.assist_actual!=null){
            assistActualView.setText(playerScoreBean.assist_actual);
        }
        if(playerScoreBean.steals_actual!=null) {
            stealsActualView.setText(playerScoreBean.steals_actual);
        }
        if(playerScoreBean.blocks_actual!=null) {
            blocksActualView.setText(playerScoreBean.blocks_actual);
        }
        if(playerScoreBean.turnovers_actual!=null) {
            turnoversActualView.setText(playerScoreBean.turnovers_actual);
        }

        //Score Generate
        if (playerScoreBean.players_role != null && playerScoreBean.players_role.equals("captain")) {
            if (playerScoreBean.captain_score != null) {
                scoreView.setText(playerScoreBean.captain_score);
                totalPointView.setText(playerScoreBean.captain_score);
            }
        } else if (playerScoreBean.players_role != null && playerScoreBean.players_role.equals("vice_captain")) {
            if (playerScoreBean.vice_captain_score != null) {
                scoreView.setText(playerScoreBean.vice_captain_score);
                totalPointView.setText(playerScoreBean.vice_captain_score);
            }
        } else {
            if (playerScoreBean.player_score != null) {
                scoreView.setText(playerScoreBean.player_score);
                totalPointView.setText(playerScoreBean.player_score);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Since only the back icon is registered, any click handled here closes the sheet.
        dismiss();
    }
}
