/*
 * Shows one player's fantasy-point breakdown for a match, using a ScoreChildResponseBean from the
 * launching intent. onCreate inflates the layout, then initViews reads the extras and binds every
 * view, and only after that does initVariables fill them, so the two calls must stay in that
 * order. initVariables branches on the fantasy type: "1" shows the batting, bowling, fielding and
 * extra sections, "2" shows batting and extra, and any other value shows bowling and fielding. In
 * every branch a captain or vice-captain gets a name suffix and a multiplier label, and the score
 * comes from the field for that role instead of the plain player score.
 */
package com.brareno.Activities;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brareno.bean.ResponseBeanModel.ScoreChildResponseBean;
import com.brareno.R;

/**
 * Renders the breakdown. The back icon is its only click target, and leaving the screen plays a
 * slide-down exit animation.
 */
public class PlayerScoreBoardDetailActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Section containers chosen by fantasy type. Each branch of initVariables sets the visibility
     * of all four, so no section keeps a state from the layout.
     */
    public LinearLayout battingLayout,bowlingLayout,fieldingLayout,extraLayout;
    /**
     * Value views filled from string fields of the bean. A view that the active branch does not
     * touch keeps whatever text the layout gives it.
     */
    public TextView yesNoText,playerNameText,teamRoleText,scoreText,startingText,battingRunsText,foursText,
            sixesText,strikeRateText,centuryText,wicketText,maidenText,catchText,runOutText,bonusText,negativePointText,
            totalPointText,captainStatusText;
    /**
     * Read from the "FANTASY_TYPE" extra. "1" and "2" have their own branches, and every other
     * value takes the bowling-and-fielding branch.
     */
    public String fantasyType;
    /**
     * Read from the "player_detail_bean" extra. initVariables dereferences it directly, so the
     * launching intent must carry it.
     */
    public ScoreChildResponseBean playerBean;
    @Override
    public void initViews() {



        // Both extras are read before any view is bound, so initVariables can use them as soon as
        // initViews returns.
        fantasyType= getIntent().getStringExtra("FANTASY_TYPE");
        playerBean = (ScoreChildResponseBean) getIntent().getSerializableExtra("player_detail_bean");


        battingLayout =findViewById(R.id.ll_batting);
        bowlingLayout=findViewById(R.id.ll_bowling);
        fieldingLayout=findViewById(R.id.ll_filding);
        extraLayout=findViewById(R.id.ll_extra);
        yesNoText=findViewById(R.id.tv_yes_no);
        playerNameText=findViewById(R.id.tv_player_name);
        teamRoleText=findViewById(R.id.tv_team_role);
        scoreText=findViewById(R.id.tv_score);
        // The back icon routes to this activity's onClick, which calls onBackPressed.
        findViewById(R.id.iv_back).setOnClickListener(this);

        startingText=findViewById(R.id.tv_starting);

        battingRunsText=findViewById(R.id.tv_batting_run);
        foursText=findViewById(R.id.tv_4runs);
        sixesText=findViewById(R.id.tv_6runs);
        strikeRateText=findViewById(R.id.tv_strike_rate);
        centuryText=findViewById(R.id.tv_century);
        wicketText=findViewById(R.id.tv_wicket);
        maidenText=findViewById(R.id.tv_maiden_overs);
        catchText=findViewById(R.id.tv_catch);
        runOutText=findViewById(R.id.tv_run_out);
        bonusText=findViewById(R.id.tv_bonus);
        negativePointText=findViewById(R.id.tv_neg_point);
        totalPointText=findViewById(R.id.tv_total_point);
        captainStatusText=findViewById(R.id.tv_c_vc_status);


    }


    /**
     * Fills the views from playerBean. Every view and field it touches is assigned in initViews,
     * so that method must have run first.
     */
    @Override
    public void initVariables() {

       // Type "1" is the full board: all four sections are visible and every stat group below is
       // filled.
       if(fantasyType.equals("1")) {
          //visible all layout

           battingLayout.setVisibility(View.VISIBLE);
           bowlingLayout.setVisibility(View.VISIBLE);
           fieldingLayout.setVisibility(View.VISIBLE);
           extraLayout.setVisibility(View.VISIBLE);


           // A null players_role fails both role tests and falls through to the plain name. For
           // example, "captain" gives "<name> (C)" with the label "X2(" + captain string + ")",
           // and "vice_captain" gives "(VC)" with "X1.5(...)". Any other role hides the label with
           // INVISIBLE, which keeps its space in the layout.
           if(playerBean.players_role != null && playerBean.players_role.equals ("captain")) {
               playerNameText.setText (playerBean.name + " (C)");
               captainStatusText.setVisibility (View.VISIBLE);
               captainStatusText.setText ("X2(" + getResources ().getString (R.string.captain) + ")");
           } else if(playerBean.players_role != null && playerBean.players_role.equals ("vice_captain")) {
               playerNameText.setText (playerBean.name + " (VC)");
               captainStatusText.setVisibility (View.VISIBLE);
               captainStatusText.setText ("X1.5(" + getResources ().getString (R.string.vice_captain) + ")");
           }else{
               playerNameText.setText (playerBean.name);
               captainStatusText.setVisibility (View.INVISIBLE);
           }


           // The breakdown is filled only when the century field is present. If it is null, only
           // the name and label above are set, and the score, total and stat views keep their
           // layout text.
           if(playerBean.points_batting_100 !=null) {

               teamRoleText.setText(playerBean.players_role);





               // The headline and the total show the same string, chosen by role: captain_score
               // for "captain", vice_captain_score for "vice_captain", otherwise player_score.
               if(playerBean.players_role != null && playerBean.players_role.equals ("captain")) {

                   scoreText.setText (playerBean.captain_score);
                   totalPointText.setText (playerBean.captain_score);
               } else if(playerBean.players_role != null && playerBean.players_role.equals ("vice_captain")) {

                   scoreText.setText (playerBean.vice_captain_score);
                   totalPointText.setText (playerBean.vice_captain_score);
               }else{
                   scoreText.setText (playerBean.player_score);
                   totalPointText.setText (playerBean.player_score);
               }



               // Only the exact string "0" reads as not starting. Null, or any other value such as
               // "4", shows Yes.
               if(playerBean.points_starting != null && playerBean.points_starting.equals("0")){
                   yesNoText.setText(getResources().getString(R.string.no));
               }else {
                   yesNoText.setText(getResources().getString(R.string.yes));
               }

               startingText.setText(playerBean.points_starting);

               battingRunsText.setText(playerBean.points_batting_runs);
               foursText.setText(playerBean.points_batting_fours);
               sixesText.setText(playerBean.points_batting_sixes);


               //if player is bowler then strike rate should be zero
               if (playerBean.seasonal_role.equals("bowler")) {
                   strikeRateText.setText("0");
               } else
                   strikeRateText.setText(playerBean.points_batting_rate);
               // The century slot shows the hundred points when they are positive, otherwise the
               // fifty points. For example, points_batting_100 "16" shows "16.0", while "0"
               // together with points_batting_50 "8" shows "8.0".
               Float centuryScore = 0.0f;
               if (playerBean.points_batting_100 != null) {
                   if (Float.parseFloat(playerBean.points_batting_100) > 0) {
                       centuryScore = Float.parseFloat(playerBean.points_batting_100);
                   } else
                       centuryScore = Float.parseFloat(playerBean.points_batting_50);
               }

               // Concatenating with "" prints the Float in Java's form, so whole values gain ".0".
               centuryText.setText("" + centuryScore);
               wicketText.setText(playerBean.points_bowling_wickets);
               maidenText.setText(playerBean.points_bowling_maidens);
               catchText.setText(playerBean.points_fielding_catch);

               // total of stumped and runout
               float runOutScore = 0;
               // Null or empty strings count as 0 for either part. For example, runout "6" and
               // stumped "12" show "18.0", and runout "" with stumped "12" shows "12.0".
               if (playerBean.points_fielding_runout != null && !playerBean.points_fielding_runout.equals(""))
                   runOutScore = Float.parseFloat(playerBean.points_fielding_runout);

               if (playerBean.points_fielding_stumped != null && !playerBean.points_fielding_stumped.equals(""))
                   runOutScore = runOutScore + Float.parseFloat(playerBean.points_fielding_stumped);
               runOutText.setText("" + runOutScore);

               //if any one is not zero then show that number

               Float bonus = 0.0f;


               // Five-wicket points win over four-wicket points, and the four-wicket value is
               // parsed only when the five-wicket one is zero. For example, wicket5 "0" and
               // wicket4 "8" show "8.0", wicket5 "16" shows "16.0" whatever wicket4 holds, and
               // both zero leave "0.0".
               if(playerBean.points_bowling_wicket5!= null) {
                   if (Float.parseFloat (playerBean.points_bowling_wicket5) != 0) {
                       bonus = Float.parseFloat (playerBean.points_bowling_wicket5);
                   } else if (Float.parseFloat (playerBean.points_bowling_wicket4) != 0)
                       bonus = Float.parseFloat (playerBean.points_bowling_wicket4);
               }

               bonusText.setText(""+bonus);
               //if player is bowler then neg score should be 0 otherwise = duck run

               if(!playerBean.seasonal_role.equals("bowler")) {
                   // The duck points are shown through string concatenation rather than set
                   // directly as the field's text.
                   negativePointText.setText(""+playerBean.points_batting_duck);
               }else
                   negativePointText.setText("0");


           }
       }



        else if(fantasyType.equals("2")) {

           //Visible and Gone views
           battingLayout.setVisibility(View.VISIBLE);
           // GONE hides the bowling and fielding sections and also frees their space. The century,
           // wicket, maiden, catch and run-out views are not filled in this branch.
           bowlingLayout.setVisibility(View.GONE);
           fieldingLayout.setVisibility(View.GONE);
           extraLayout.setVisibility (View.VISIBLE);

           if(playerBean.players_role != null && playerBean.players_role.equals ("captain")) {
               playerNameText.setText (playerBean.name + " (C)");
               captainStatusText.setVisibility (View.VISIBLE);
               captainStatusText.setText ("X2(" + getResources ().getString (R.string.captain) + ")");
           } else if(playerBean.players_role != null && playerBean.players_role.equals ("vice_captain")) {
               playerNameText.setText (playerBean.name + " (VC)");
               captainStatusText.setVisibility (View.VISIBLE);
               captainStatusText.setText ("X1.5(" + getResources ().getString (R.string.vice_captain) + ")");
           }else{
               playerNameText.setText (playerBean.name);
               captainStatusText.setVisibility (View.INVISIBLE);
           }


           // This uses the same null gate as type "1", although the century value itself is not
           // shown in this branch.
           if(playerBean.points_batting_100 !=null) {

               if(playerBean.players_role != null && playerBean.players_role.equals ("captain")) {

                   scoreText.setText (playerBean.captain_score);
                   totalPointText.setText (playerBean.captain_score);
               } else if(playerBean.players_role != null && playerBean.players_role.equals ("vice_captain")) {

                   scoreText.setText (playerBean.vice_captain_score);
                   totalPointText.setText (playerBean.vice_captain_score);
               }else{
                   scoreText.setText (playerBean.player_score);
                   totalPointText.setText (playerBean.player_score);
               }
               teamRoleText.setText(playerBean.players_role);

               // The same starting rule as above applies: only "0" reads as No.
               if(playerBean.points_starting != null && playerBean.points_starting.equals("0")){
                   yesNoText.setText(getResources().getString(R.string.no));
               }else {
                   yesNoText.setText(getResources().getString(R.string.yes));
               }

               startingText.setText(playerBean.points_starting);

               battingRunsText.setText(playerBean.points_batting_runs);
               foursText.setText(playerBean.points_batting_fours);
               sixesText.setText(playerBean.points_batting_sixes);


               //if player is bowler then strike rate should be zero
               if (playerBean.seasonal_role.equals("bowler")) {
                   strikeRateText.setText("0");
               } else
                   strikeRateText.setText(playerBean.points_batting_rate);




               //if any one is not zero then show that number

               Float bonus = 0.0f;


               // A null five-wicket value leaves 0, as on the classic board.
               if(playerBean.points_bowling_wicket5!= null) {
                   // The precedence matches the classic board: a non-zero five-wicket value wins,
                   // otherwise a non-zero four-wicket value, otherwise 0.0.
                   if(Float.parseFloat(playerBean.points_bowling_wicket5)!=0){
                       bonus=Float.parseFloat(playerBean.points_bowling_wicket5);
                   }else if(Float.parseFloat(playerBean.points_bowling_wicket4)!=0)
                       bonus=Float.parseFloat(playerBean.points_bowling_wicket4);
               }

               bonusText.setText(""+bonus);
               //if player is bowler then neg score should be 0 otherwise = duck run

               if(!playerBean.seasonal_role.equals("bowler")) {
                   negativePointText.setText(""+playerBean.points_batting_duck);
               }else
                   negativePointText.setText("0");


           }



       }else {



           //hide and visible views
           battingLayout.setVisibility(View.GONE);
           // Any other type shows only the bowling and fielding sections. No batting stats, bonus
           // or negative points are filled, and the role text is not set.
           bowlingLayout.setVisibility(View.VISIBLE);
           fieldingLayout.setVisibility(View.VISIBLE);
           extraLayout.setVisibility (View.GONE);



           if(playerBean.players_role != null && playerBean.players_role.equals ("captain")) {
               playerNameText.setText (playerBean.name + " (C)");
               captainStatusText.setVisibility (View.VISIBLE);
               captainStatusText.setText ("X2(" + getResources ().getString (R.string.captain) + ")");
           } else if(playerBean.players_role != null && playerBean.players_role.equals ("vice_captain")) {
               playerNameText.setText (playerBean.name + " (VC)");
               captainStatusText.setVisibility (View.VISIBLE);
               captainStatusText.setText ("X1.5(" + getResources ().getString (R.string.vice_captain) + ")");
           }else{
               playerNameText.setText (playerBean.name);
               captainStatusText.setVisibility (View.INVISIBLE);
           }



           // This branch is gated on the wickets field instead of the century field. When it is
           // null, only the name and multiplier label above are filled.
           if(playerBean.points_bowling_wickets !=null) {

               if(playerBean.players_role != null && playerBean.players_role.equals ("captain")) {

                   scoreText.setText (playerBean.captain_score);
                   totalPointText.setText (playerBean.captain_score);
               } else if(playerBean.players_role != null && playerBean.players_role.equals ("vice_captain")) {

                   scoreText.setText (playerBean.vice_captain_score);
                   totalPointText.setText (playerBean.vice_captain_score);
               }else{
                   scoreText.setText (playerBean.player_score);
                   totalPointText.setText (playerBean.player_score);
               }

               if(playerBean.points_starting != null && playerBean.points_starting.equals("0")){
                   yesNoText.setText(getResources().getString(R.string.no));
               }else {
                   yesNoText.setText(getResources().getString(R.string.yes));
               }

               startingText.setText(playerBean.points_starting);

               wicketText.setText(playerBean.points_bowling_wickets);
               maidenText.setText(playerBean.points_bowling_maidens);
               catchText.setText(playerBean.points_fielding_catch);

               // total of stumped and runout
               float runOutScore = 0;
               // The same run-out rule as the classic board applies. For example, runout "6" with
               // stumped "" shows "6.0".
               if (playerBean.points_fielding_runout != null && !playerBean.points_fielding_runout.equals(""))
                   runOutScore = Float.parseFloat(playerBean.points_fielding_runout);

               if (playerBean.points_fielding_stumped != null && !playerBean.points_fielding_stumped.equals(""))
                   runOutScore = runOutScore + Float.parseFloat(playerBean.points_fielding_stumped);
               runOutText.setText("" + runOutScore);
           }



       }

    }

    /**
     * Only the back icon registers this listener, so the single case covers every click that
     * reaches it.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                onBackPressed();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initViews, because findViewById there looks up views in
        // this content.
        setContentView(R.layout.activity_player_scoreboard_detail);
        initViews();
        initVariables();

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The 0 means no animation for the screen being revealed, while this screen leaves with
        // the slide_to_bottom animation.
        overridePendingTransition(0, R.anim.slide_to_bottom);

    }
}
