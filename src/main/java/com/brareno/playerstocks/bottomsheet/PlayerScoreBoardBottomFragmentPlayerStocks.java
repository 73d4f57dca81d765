/*
 * A bottom sheet that shows one player's fantasy-point breakdown in a cricket match. A caller gets
 * an instance from newInstance and must call setPlayerData before the view is created.
 * onCreateView inflates the layout and binds every view, then calls initVariables. initVariables
 * fills those views from the stored bean, and merges some point fields into a single number on
 * screen. Point values arrive as strings, and several are parsed to floats.
 */
package com.brareno.playerstocks.bottomsheet;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.brareno.R;
import com.brareno.bean.ResponseBeanModel.ScoreChildResponseBean;
import com.brareno.playerstocks.model.bean.PlayerScoreChildBean;
import com.bumptech.glide.Glide;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

public class PlayerScoreBoardBottomFragmentPlayerStocks extends BottomSheetDialogFragment {

    public LinearLayout battingLayout,bowlingLayout,fieldingLayout,extraLayout;
    public TextView yesNoText,playerNameText,teamRoleText,scoreText,startingText,battingRunsText,fourRunsText,sixRunsText;
    public TextView strikeRateText,centuryText,wicketText,maidenOversText,catchText,runOutText,negativePointText,totalPointText;
    public TextView economyRateText,lbwBonusText,wicketThreeFourText,catchBonusText;
    public ImageView playerImage;
    public String imageBaseUrl,playerGender;
    /**
     * Stays null unless setPlayerData supplies it, and then initVariables leaves every view as the
     * layout defines it.
     */
    public PlayerScoreChildBean scoreBean;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL,R.style.CustomBottomSheetDialogTheme);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.activity_player_scoreboard_detail_player_stocks, container, false);
        battingLayout = v.findViewById(R.id.ll_batting);
        bowlingLayout = v.findViewById(R.id.ll_bowling);
        fieldingLayout = v.findViewById(R.id.ll_filding);
        extraLayout = v.findViewById(R.id.ll_extra);
        yesNoText = v.findViewById(R.id.tv_yes_no);
        playerNameText = v.findViewById(R.id.tv_player_name);
        teamRoleText = v.findViewById(R.id.tv_team_role);
        scoreText = v.findViewById(R.id.tv_score);
        startingText = v.findViewById(R.id.tv_starting);
        battingRunsText = v.findViewById(R.id.tv_batting_run);
        fourRunsText = v.findViewById(R.id.tv_4runs);
        sixRunsText = v.findViewById(R.id.tv_6runs);
        strikeRateText = v.findViewById(R.id.tv_strike_rate);
        centuryText = v.findViewById(R.id.tv_century);
        wicketText = v.findViewById(R.id.tv_wicket);
        maidenOversText = v.findViewById(R.id.tv_maiden_overs);
        catchText = v.findViewById(R.id.tv_catch);
        runOutText = v.findViewById(R.id.tv_run_out);
        negativePointText = v.findViewById(R.id.tv_neg_point);
        totalPointText = v.findViewById(R.id.tv_total_point);
        economyRateText = v.findViewById(R.id.tv_eco_rate);
        playerImage = v.findViewById(R.id.iv_player_image);
        lbwBonusText = v.findViewById(R.id.tv_lbw);
        wicketThreeFourText = v.findViewById(R.id.tv_wicket_three_four);
        catchBonusText = v.findViewById(R.id.tv_catch_bonus);
        initVariables();
        return v;
    }

    /**
     * Needs the view fields bound, which is why only onCreateView calls it, right after
     * findViewById.
     */
    public final void initVariables() {
        if (scoreBean != null && scoreBean.player_name != null) {
            battingLayout.setVisibility(View.VISIBLE);
            bowlingLayout.setVisibility(View.VISIBLE);
            fieldingLayout.setVisibility(View.VISIBLE);
            extraLayout.setVisibility(View.VISIBLE);

            // Only "F", in any case, picks the female placeholder. Null or any other value gets
            // the male one.
            if(playerGender != null && playerGender.equalsIgnoreCase("F")){
                Glide.with(getContext()).load(imageBaseUrl + scoreBean.player_photo).dontAnimate().placeholder(R.mipmap.ic_player_default_female).into(playerImage);
            }else{
                Glide.with(getContext()).load(imageBaseUrl + scoreBean.player_photo).dontAnimate().placeholder(R.mipmap.ic_player_default_male).into(playerImage);
            }
            playerNameText.setText(scoreBean.player_name);

            // A switch on a null String throws a NullPointerException. A role outside these four
            // leaves the role text as the layout set it.
            switch (scoreBean.player_playing_role) {
                case "bowler":
                    teamRoleText.setText(getResources().getString(R.string.bowler));
                    break;
                case "keeper":
                    teamRoleText.setText(getResources().getString(R.string.keeper));
                    break;
                case "batsman":
                    teamRoleText.setText(getResources().getString(R.string.batsman));
                    break;
                case "allrounder":
                    teamRoleText.setText(getResources().getString(R.string.all_rounder));
                    break;
            }

            ScoreChildResponseBean playerScore = scoreBean.playerScore;
            // The breakdown is filled only when a total score exists. Otherwise only the photo,
            // name and role are shown.
            if (playerScore != null && !TextUtils.isEmpty(playerScore.player_score)) {

                // "No" appears only when points_starting is exactly "0". A null value or any other
                // string shows "Yes".
                if(playerScore.points_starting != null && playerScore.points_starting.equals("0")){
                    yesNoText.setText(getResources().getString(R.string.no_));
                }else{
                    yesNoText.setText(getResources().getString(R.string.yes_));
                }
                scoreText.setText(playerScore.player_score);
                totalPointText.setText(playerScore.player_score);
                startingText.setText(playerScore.points_starting);
                battingRunsText.setText(playerScore.points_batting_runs);
                fourRunsText.setText(playerScore.points_batting_fours);
                sixRunsText.setText(playerScore.points_batting_sixes);
                wicketText.setText(playerScore.points_bowling_wickets);

                // seasonal_role must be non-null here. Bowlers get "0" for strike rate, and for
                // negative points further down.
                if(playerScore.seasonal_role.equals("bowler")){
                    strikeRateText.setText("0");
                }else{
                    strikeRateText.setText(playerScore.points_batting_rate);
                }

                // 100, 50 and 30 run milestone bonuses are shown as one sum
                float finalHundredAmount = 0;
                // Each part is added only if it parses above zero. A non-numeric or empty string
                // throws NumberFormatException. Example: 100 = "0", 50 = "8", 30 = "4" gives 12.0.
                if(playerScore.points_batting_100 != null && Float.parseFloat(playerScore.points_batting_100) > 0){
                    finalHundredAmount = Float.parseFloat(playerScore.points_batting_100);
                }
                if(playerScore.points_batting_50 != null && Float.parseFloat(playerScore.points_batting_50) > 0){
                    finalHundredAmount = finalHundredAmount + Float.parseFloat(playerScore.points_batting_50);
                }
                if(playerScore.points_batting_30 != null && Float.parseFloat(playerScore.points_batting_30) > 0){
                    finalHundredAmount = finalHundredAmount + Float.parseFloat(playerScore.points_batting_30);
                }
                // Concatenating a float always prints a decimal, so 12 shows as "12.0".
                centuryText.setText(""+finalHundredAmount);

                // only the highest non-zero wicket haul bonus is shown
                float finalAmount = 0;
                // Unlike the batting milestones, these are not summed. The first non-zero value
                // from 5, then 4, then 3 wins. Example: wicket5 "0", wicket4 "8", wicket3 "4"
                // shows "8.0".
                if(playerScore.points_bowling_wicket5 != null && Float.parseFloat(playerScore.points_bowling_wicket5) != 0){
                    finalAmount = Float.parseFloat(playerScore.points_bowling_wicket5);
                }else if(playerScore.points_bowling_wicket4 != null && Float.parseFloat(playerScore.points_bowling_wicket4) != 0){
                    finalAmount = Float.parseFloat(playerScore.points_bowling_wicket4);
                }else if(playerScore.points_bowling_wicket3 != null && Float.parseFloat(playerScore.points_bowling_wicket3) != 0){
                    finalAmount = Float.parseFloat(playerScore.points_bowling_wicket3);
                }
                wicketThreeFourText.setText(""+finalAmount);
                lbwBonusText.setText(playerScore.points_bowling_lbw_bowled_bonus);
                // When economy is null the text view keeps its layout text instead of being
                // cleared.
                if(playerScore.points_bowling_economy != null){
                    economyRateText.setText(playerScore.points_bowling_economy);
                }
                maidenOversText.setText(playerScore.points_bowling_maidens);
                catchText.setText(playerScore.points_fielding_catch);
                catchBonusText.setText(playerScore.points_fielding_3_catch_bonus);
                float runoutAmount = 0;
                // Run-outs and stumpings share one field. Null or empty strings count as 0, so
                // runout "6" and stumped "12" show "18.0".
                if(playerScore.points_fielding_runout != null && !playerScore.points_fielding_runout.equals("")){
                    runoutAmount = Float.parseFloat(playerScore.points_fielding_runout);
                }
                if(playerScore.points_fielding_stumped != null && !playerScore.points_fielding_stumped.equals("")){
                    runoutAmount = runoutAmount + Float.parseFloat(playerScore.points_fielding_stumped);
                }

                runOutText.setText(""+runoutAmount);

                    if(playerScore.seasonal_role.equals("bowler")){
                        negativePointText.setText("0");
                    }else{
                        negativePointText.setText(""+playerScore.points_batting_duck);
                    }

            }

        }
    }

    /**
     * Only stores references. Call it before the sheet's view is created, because initVariables
     * reads these fields only from onCreateView.
     */
    public void setPlayerData(PlayerScoreChildBean scoreBean, String imageBaseUrl, String playerGender) {
        this.imageBaseUrl = imageBaseUrl;
        this.playerGender = playerGender;
        this.scoreBean = scoreBean;
    }

    /**
     * No arguments bundle is attached, so the player data reaches the fragment only through
     * setPlayerData.
     */
    public static PlayerScoreBoardBottomFragmentPlayerStocks newInstance() {
        PlayerScoreBoardBottomFragmentPlayerStocks f = new PlayerScoreBoardBottomFragmentPlayerStocks();
        return f;
    }
}
