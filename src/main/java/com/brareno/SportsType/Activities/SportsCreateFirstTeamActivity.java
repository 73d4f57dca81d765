/*
 * Lists the user's saved teams for one match and lets them create, clone, edit or preview a team.
 * It opens the basketball screens when the sport type extra is "5" and the baseball screens
 * otherwise. onCreate binds the views first; initVariables then reads the launching intent, asks
 * for the playing list and builds the adapter for the sport over the shared teams list. It also
 * sets the header time and bottom buttons from match status, the closed flag and the team count.
 * The header countdown compares startDateUnix with the application's server timestamp, and near
 * and at the start it asks the server for close info, which either restarts the countdown with
 * fresh times or, after one retry, marks the league closed. Child screens opened for a result
 * close this screen when they return RESULT_OK.
 */
package com.brareno.SportsType.Activities;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.format.DateUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brareno.Activities.BrareNoApplication;
import com.brareno.Activities.BaseActivity;
import com.brareno.Activities.WalletActivity;
import com.brareno.AppPrefrences.AppPreference;
import com.brareno.bean.RequestBean.LeaguePreviewRequestBean;
import com.brareno.bean.responsebean.SportsPlaying22ResponseBean;
import com.brareno.bean.ResponseBeanModel.MatchInning;
import com.brareno.bean.ResponseBeanModel.MatchPlayers;
import com.brareno.bean.ResponseBeanModel.Playing22;
import com.brareno.bean.ResponseBeanModel.UserTeam;
import com.brareno.CricketBeans.ParentResponseBean.MatchCloseInfoResponseBean;
import com.brareno.CricketBeans.ResponseModel.UserTeamKF;
import com.brareno.Interfaces.INetworkEvent;
import com.brareno.Interfaces.RecyclerViewClickListener;
import com.brareno.R;
import com.brareno.SportsType.BaseBall.BaseBallCreateTeamActivity;
import com.brareno.SportsType.BaseBall.BaseBallScorePreviewActivity;
import com.brareno.SportsType.BaseBall.BaseBallTeamPreviewActivity;
import com.brareno.SportsType.BasketBall.BasketBallCreateTeamActivity;
import com.brareno.SportsType.BasketBall.BasketBallScorePreviewActivity;
import com.brareno.SportsType.BasketBall.BasketBallTeamPreviewActivity;

import app.adapter.TeamListAdapter;
import app.dialog.DialogHelper;
import app.network.ApiRequest;
import app.network.NetworkUtils;
import app.util.AppUtils;

import java.util.ArrayList;

/**
 * Acts both as the row click listener for the team adapters and as the callback for its own
 * ApiRequest calls, so every network reply lands in onNetworkCallCompleted or onNetworkCallError
 * and must be told apart there by tag or by pendingOption.
 */
public class SportsCreateFirstTeamActivity extends BaseActivity implements RecyclerViewClickListener, INetworkEvent {

    public RecyclerView teamList;
    public String createTeamText;
    /**
     * Read from the intent but only forwarded to the team preview screen; the countdown uses the
     * application's serverTimeStamp instead.
     */
    public long serverTime;
    /**
     * Match start in Unix seconds, multiplied by 1000 wherever a millisecond API needs it, and
     * replaced by the value in a successful match close info reply.
     */
    public long startDateUnix;
    public TextView remainingTimeView;
    public LinearLayout createTeamLayout;
    /**
     * Full GET URL of the playing list request, which also serves as its tag:
     * onNetworkCallCompleted recognises that reply by comparing the tag to this string.
     */
    public String playingUrl = "";
    public ArrayList<Playing22> playingPlayers;
    public TextView matchShortNameView;

    /**
     * The string "1" means the league is closed; it starts from the intent and is forced to "1"
     * here once the start time passes or close info fails twice.
     */
    public String closedFlag;
    public LinearLayout bottomLayout;

    /**
     * The reply handler cancels and nulls the old timer before updateStartTimeText may build a new
     * one, and onDestroy cancels it.
     */
    public CountDownTimer countDownTimer;
    public String matchStatus;
    public TextView createTeamMsgView;
    public String fromActivity;
    public String sportType;
    public ArrayList<MatchInning> matchInnings;
    public String leagueId;
    //classic
    public String amount;
    public ArrayList<UserTeam> userTeams;
    public String bonusApplicable;

    public String totalCash;

    public String matchShortName;

    public String fantasyType;

    /**
     * Starts as an empty list from initViews, then is replaced by the intent extra, which can
     * leave it null; the classic branch checks for that before copying it into teams.
     */
    public ArrayList<UserTeamKF> classicTeams;

    //recycler
    public ArrayList<UserTeamKF> teams;
    /**
     * matchKey and matchKeyValue both come from the MATCH_KEY extra; matchKeyValue feeds the
     * network requests, the create buttons and the score screen, while matchKey feeds clone, edit
     * and preview.
     */
    public String matchKey;
    public TeamListAdapter baseballAdapter;
    public app.sports.basketball.team.TeamListAdapter classicAdapter;
    public String seasonKey;
    public String matchKeyValue;
    /**
     * "1" allows one retry of a failed close info request; the first retry clears it and nothing
     * sets it back, so a second failure during this screen's life marks the league closed.
     */
    public String retryPending = "1";
    /**
     * Holds "match_close_info" while a close info request is pending; the close info branch of
     * onNetworkCallCompleted and all of onNetworkCallError act only on that value.
     */
    public String pendingOption = "";
    /**
     * Base URL for the current sport, reassigned before each request.
     */
    public String matchUrl;
    public ImageView placeholderImage;

    /**
     * Read from the same SEASON_KEY extra as seasonKey; only the two create buttons use this copy.
     */
    public String intentSeasonKey;
    public TextView fullFantasyButton, createNewTeamButton;
    //variable to track event time
    public long closingTime;

    @Override
    public void initVariables() {
        // The sport type and match key must be read before requestMatchIsPlaying runs, because
        // that call picks its URL from the sport type and puts the match key in the query.
        Intent i = getIntent();
        if (i != null) {
            //from activity name
            fromActivity = i.getStringExtra("FROM");
            //sports type
            sportType = i.getStringExtra("sport_type");
            //get closing time
            closingTime = i.getLongExtra("CLOSING_TIME", 0);

            //season key
            intentSeasonKey = i.getStringExtra("SEASON_KEY");
            //match key
            matchKeyValue = i.getStringExtra("MATCH_KEY");


            //call playing 22
            requestMatchIsPlaying();
            //entry fee for classic
            amount = i.getStringExtra("AMOUNT");
            //old user team list
            userTeams = (ArrayList<UserTeam>) getIntent().getSerializableExtra("USER_TEAM");
            //is bonus applicable
            bonusApplicable = i.getStringExtra("BONUS_APPLICABLE");
            // Only forwarded to the create team screen from the first-team button and the new-team
            // button.
            leagueId = i.getStringExtra("LEAGUE_ID");
            //server time
            serverTime = i.getLongExtra("SERVER_TIME", 0);
            //match start time in unix
            startDateUnix = i.getLongExtra("START_DATE_UNIX", 0);
            //match status
            matchStatus = i.getStringExtra("MATCH_STATUS");
            //is match closed
            closedFlag = i.getStringExtra("CLOSED");
            //store total cash prize
            totalCash = i.getStringExtra("TOTAL_CASH");
            // A missing or empty total cash extra becomes "0", so the score and team preview
            // screens always receive a value.
            if (totalCash == null || totalCash.equals("")) {
                totalCash = "0";
            }
            //match short name
            matchShortName = i.getStringExtra("MATCH_SHORT_NAME");
            // Concatenating with "" turns a missing short name into the text "null" instead of
            // passing null to setText.
            matchShortNameView.setText("" + matchShortName);
            // Overwrites the empty list from initViews; the cast result is null when the extra is
            // absent.
            classicTeams = (ArrayList<UserTeamKF>) getIntent().getSerializableExtra("USER_CLASSIC_TEAM_LIST");
            //selected league type
            fantasyType = i.getStringExtra("WHICH_LEAGUE_SELECTED");
            //get season key
            seasonKey = i.getStringExtra("SEASON_KEY");
            //get match key
            matchKey = i.getStringExtra("MATCH_KEY");
        }
        //recycler layout manager
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        // A vertical list manager is required before the adapter is attached.
        linearLayoutManager.setSmoothScrollbarEnabled(true);
        teamList.setLayoutManager(linearLayoutManager);
        // Sport type "5" builds the basketball adapter and "6" the baseball one, both over the
        // same teams list; for any other value neither adapter exists, and notifyAdapterChanged
        // also checks only these two values.
        if (sportType.equals("5")) {
            //basketball
            createTeamText = String.format(getResources().getString(R.string.create8_team_basketball), AppPreference.INSTANCE.getSportMaxTeamClassic());
            placeholderImage.setImageResource(R.mipmap.ic_basketball_create_team);
            classicAdapter = new app.sports.basketball.team.TeamListAdapter(SportsCreateFirstTeamActivity.this, teams, matchStatus, closedFlag);
            teamList.setAdapter(classicAdapter);
        } else if (sportType.equals("6")) {
            //baseball
            createTeamText = String.format(getResources().getString(R.string.create9_team_baseball), AppPreference.INSTANCE.getSportMaxTeamClassic());
            placeholderImage.setImageResource(R.mipmap.ic_baseball_create_team);
            baseballAdapter = new TeamListAdapter(SportsCreateFirstTeamActivity.this, teams, matchStatus, closedFlag);
            teamList.setAdapter(baseballAdapter);
        }
        //set create team message text
        createTeamMsgView.setText(createTeamText);

        // Only a screen opened from a joined league shows the completed, live or closed labels;
        // any other origin goes straight to the start-time text.
        if (fromActivity.equals("JOINED_LEAGUE")) {
            // The innings list is read only for this origin and is later forwarded to the score
            // screens; it stays null otherwise.
            matchInnings = (ArrayList<MatchInning>) i.getSerializableExtra("MATCH_INNINGS");

            if (matchInnings != null) {
                int inningSize = matchInnings.size();
            }
            if (matchStatus.equals("completed")) {
                remainingTimeView.setText(getResources().getString(R.string.completed));
            } else if (matchStatus.equals("started")) {
                remainingTimeView.setText(getResources().getString(R.string.live));
            } else {
                // For a joined match that is neither started nor completed, the closed flag
                // chooses between the closed label and the start-time text.
                if (closedFlag.equals("1")) {
                    remainingTimeView.setText(getResources().getString(R.string.league_closed));
                } else {
                    updateStartTimeText();
                }
            }
        } else {
            updateStartTimeText();
        }

        // Only fantasy type "1", the classic tab, sets the list, prompt and bottom buttons here;
        // other types keep the layout defaults plus the hidden prompt from initViews.
        if (fantasyType.equals("1")) {
            //setting classic tab
            setSelectedTab("CLASSIC");
            // At or above the limit no new team can be added: say the limit is 6 and the user has
            // 6 teams, then a closed league shows only the score button and an open one hides the
            // bottom bar.
            if (classicTeams != null && classicTeams.size() > 0) {
                //user team
                if (classicTeams.size() >= AppPreference.INSTANCE.getSportMaxTeamClassic()) {
                    //max teams created, no new team can be created
                    if (closedFlag != null && closedFlag.equals("1")) {
                        //if match closed show full fantasy button
                        createNewTeamButton.setVisibility(View.GONE);
                        fullFantasyButton.setVisibility(View.VISIBLE);
                    } else {
                        bottomLayout.setVisibility(View.GONE);
                    }
                } else {
                    // Below the limit, a started or completed match or a closed league swaps the
                    // create button for the score button; only an upcoming match in an open league
                    // offers a new team.
                    if (matchStatus.equals("completed") || matchStatus.equals("started")) {
                        bottomLayout.setVisibility(View.VISIBLE);
                        //if match started or completed
                        createNewTeamButton.setVisibility(View.GONE);
                        fullFantasyButton.setVisibility(View.VISIBLE);
                    } else {
                        if (closedFlag != null && closedFlag.equals("1")) {
                            bottomLayout.setVisibility(View.VISIBLE);
                            createNewTeamButton.setVisibility(View.GONE);
                            fullFantasyButton.setVisibility(View.VISIBLE);
                        } else {
                            bottomLayout.setVisibility(View.VISIBLE);
                            createNewTeamButton.setVisibility(View.VISIBLE);
                            fullFantasyButton.setVisibility(View.GONE);
                        }
                    }
                }
                teamList.setVisibility(View.VISIBLE);
                createTeamLayout.setVisibility(View.GONE);
                // teams is the list given to the adapter above, so it is cleared and refilled in
                // place rather than reassigned.
                teams.clear();
                teams.addAll(classicTeams);
            } else {
                //no team
                teams.clear();
                // With no teams the list is hidden, and the first-team prompt shows only for an
                // upcoming match in an open league.
                teamList.setVisibility(View.GONE);
                if (matchStatus.equals("completed") || matchStatus.equals("started")) {
                    createTeamLayout.setVisibility(View.GONE);
                } else {
                    if (closedFlag != null && closedFlag.equals("1")) {
                        createTeamLayout.setVisibility(View.GONE);
                    } else {
                        createTeamLayout.setVisibility(View.VISIBLE);
                    }
                }
                bottomLayout.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void initViews() {
        // These lists must exist before initVariables, which runs afterwards, builds the adapters
        // on teams and copies into it.
        playingPlayers = new ArrayList<>();
        classicTeams = new ArrayList<>();
        teams = new ArrayList<>();
        // Hidden until initVariables decides whether the first-team prompt applies.
        createTeamLayout = findViewById(R.id.ll_create_first_team);
        createTeamLayout.setVisibility(View.GONE);
        remainingTimeView = findViewById(R.id.tv_header_remaining_time);
        matchShortNameView = findViewById(R.id.tv_match_short_name);
        teamList = findViewById(R.id.rv_team);
        LinearLayout linearLayout = findViewById(R.id.ll_parent);

        //create team button
        findViewById(R.id.btn_create_team).setOnClickListener(this);
        //create new team button
        createNewTeamButton = findViewById(R.id.btn_create_new_team);
        createNewTeamButton.setOnClickListener(this);
        bottomLayout = findViewById(R.id.ll_bottom);
        // Listeners set in this method all route to onClick, which switches on the view id.
        fullFantasyButton = findViewById(R.id.btn_full_fantacy);
        fullFantasyButton.setOnClickListener(this);
        //match remaining time
        remainingTimeView = findViewById(R.id.tv_header_remaining_time);
        //create team message
        createTeamMsgView = findViewById(R.id.tv_create_team_msg);
        //place holder image
        placeholderImage = findViewById(R.id.iv_default_placeholder);
        //back button
        findViewById(R.id.ll_back).setOnClickListener(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // RESULT_OK from the create, edit or clone screens (request codes 5012 and 5013) also
        // closes this screen.
        if (requestCode == 5012 || requestCode == 5012 || requestCode == 5013) {
            if (resultCode == RESULT_OK) {
                finish();
            }
        } else if (requestCode == 5014) {
            //if coming back from team preview and resultcode is ok
            if (resultCode == RESULT_OK) {
                finish();
            }
        }
    }

    @Override
    public void onClick(View v) {
        // BaseActivity gets the click first; the switch then handles this screen's own views.
        super.onClick(v);
        Intent i = null;
        switch (v.getId()) {
            case R.id.tv_wallet:
                i = new Intent(this, WalletActivity.class);
                i.putExtra("FROM_GA", "from header");
                startActivity(i);
                break;
            // Opens the score screen with the match times, the innings list and the closing time;
            // initVariables shows this button once the match has started, has completed or the
            // league is closed.
            case R.id.btn_full_fantacy:
                //show score screen
                i = new Intent(this, SportScoreActivity.class);
                i.putExtra("FROM", "SCORE_ACT");
                i.putExtra("MATCH_SHORT_NAME", matchShortName);
                i.putExtra("MATCH_KEY", matchKeyValue);
                i.putExtra("sport_type", sportType);
                i.putExtra("FANTASY_TYPE", fantasyType);
                i.putExtra("MATCH_STATUS", matchStatus);
                i.putExtra("CLOSED", closedFlag);
                i.putExtra("START_DATE_UNIX", startDateUnix);
                i.putExtra("MATCH_INNINGS", matchInnings);
                i.putExtra("sport_type", sportType);
                i.putExtra("CLOSING_TIME", closingTime);
                startActivity(i);
                break;
            // Both create buttons use request code 5012, so a successful save closes this screen
            // in onActivityResult; this one sends FROM as CREATE_FIRST_TEAM, while the new-team
            // button sends the caller's origin and also the sport type.
            case R.id.btn_create_team:
                //create team layout
                if (sportType.equals("5")) {
                    //create basketball team
                    i = new Intent(this, BasketBallCreateTeamActivity.class);
                } else {
                    //create baseball team
                    i = new Intent(this, BaseBallCreateTeamActivity.class);
                }

                // Uses intentSeasonKey and matchKeyValue, which come from the same extras that
                // clone, edit and preview read through seasonKey and matchKey.
                i.putExtra("SEASON_KEY", intentSeasonKey);
                i.putExtra("MATCH_KEY", matchKeyValue);
                i.putExtra("MATCH_SHORT_NAME", matchShortName);
                i.putExtra("FANTASY_TYPE", fantasyType);
                i.putExtra("AMOUNT", amount);
                //passing league id
                i.putExtra("LEAGUE_ID", leagueId);
                i.putExtra("BONUS_APPLICABLE", bonusApplicable);
                i.putExtra("USER_TEAM", userTeams);
                i.putExtra("FROM", "CREATE_FIRST_TEAM");
                i.putExtra("click from", "SportsCreateFirstTeamActivity");
                i.putExtra("FROM_ACTIVITY", fromActivity);
                startActivityForResult(i, 5012);
                break;
            case R.id.ll_back:
                onBackPressed();
                break;
            // Shown only for classic lists below the team limit in an open, upcoming match.
            case R.id.btn_create_new_team:
                //opening create team
                if (sportType.equals("5")) {
                    //create basketball team
                    i = new Intent(this, BasketBallCreateTeamActivity.class);
                } else {
                    //create baseball team
                    i = new Intent(this, BaseBallCreateTeamActivity.class);
                }

                i.putExtra("SEASON_KEY", intentSeasonKey);
                i.putExtra("MATCH_KEY", matchKeyValue);
                i.putExtra("MATCH_SHORT_NAME", matchShortName);
                i.putExtra("FANTASY_TYPE", fantasyType);
                i.putExtra("AMOUNT", amount);
                i.putExtra("LEAGUE_ID", leagueId);
                i.putExtra("BONUS_APPLICABLE", bonusApplicable);
                i.putExtra("USER_TEAM", userTeams);
                //add from activity
                i.putExtra("FROM_ACTIVITY", fromActivity);
                i.putExtra("click from", "SportsCreateFirstTeamActivity");
                i.putExtra("FROM", fromActivity);
                i.putExtra("sport_type", sportType);
                startActivityForResult(i, 5012);
                break;
        }
    }

    /**
     * launching create team activity to clone a team
     *
     * @param position position of team item clicked
     */
    public final void launchCloneTeam(int position) {
        // Sends the tapped team's player list with an empty TEAM_NUMBER, where edit sends that
        // team's number, under request code 5013, which onActivityResult handles like a create.
        Intent intent = null;
        if (sportType.equals("5")) {
            intent = new Intent(this, BasketBallCreateTeamActivity.class);
        } else {
            intent = new Intent(this, BaseBallCreateTeamActivity.class);
        }
        intent.putExtra("FROM", "CLONE");
        intent.putExtra("FROM_ACTIVITY", fromActivity);
        // position comes from the adapter and must index into teams.
        intent.putExtra("PLAYER_LIST", teams.get(position).getPlayersList());
        intent.putExtra("SEASON_KEY", seasonKey);
        intent.putExtra("MATCH_KEY", matchKey);
        intent.putExtra("click from", "SportsCreateFirstTeamActivity");
        intent.putExtra("MATCH_SHORT_NAME", matchShortName);
        intent.putExtra("FANTASY_TYPE", fantasyType);
        intent.putExtra("TEAM_NUMBER", "");
        startActivityForResult(intent, 5013);
    }

    /**
     * recycler view click listener
     */
    @Override
    public void recyclerViewListClicked(View v, int position, String targetName, MatchPlayers friend_uids) {
        Intent intent;
        switch (v.getId()) {
            case R.id.ll_clone:
                // Cloning is checked against the classic limit: with a limit of 6 and 6 teams a
                // snackbar appears instead of the create screen; clone taps under any other
                // fantasy type do nothing.
                if (fantasyType.equals("1")) {
                    if (classicTeams.size() >= AppPreference.INSTANCE.getSportMaxTeamClassic()) {
                        DialogHelper dialogHelper = new DialogHelper();
                        dialogHelper.showErrorSnackbar(SportsCreateFirstTeamActivity.this, false, getResources().getString(R.string.you_have_max_teams));
                    } else {
                        //start create activity with old team data
                        launchCloneTeam(position);
                    }
                }
                break;
            // Edit reuses the create screen with FROM set to EDIT and the tapped team's number,
            // under request code 5012.
            case R.id.ll_edit:
                //launch create activity for edit
                if (sportType.equals("5")) {
                    intent = new Intent(this, BasketBallCreateTeamActivity.class);
                } else {
                    //for baseball
                    intent = new Intent(this, BaseBallCreateTeamActivity.class);
                }
                intent.putExtra("FROM", "EDIT");
                intent.putExtra("FROM_ACTIVITY", fromActivity);
                intent.putExtra("PLAYER_LIST", teams.get(position).getPlayersList());
                intent.putExtra("SEASON_KEY", seasonKey);
                intent.putExtra("MATCH_KEY", matchKey);
                intent.putExtra("MATCH_SHORT_NAME", matchShortName);
                intent.putExtra("FANTASY_TYPE", fantasyType);
                intent.putExtra("TEAM_NUMBER", teams.get(position).getTeam_number());
                //start create activity for edit
                startActivityForResult(intent, 5012);
                break;
            case R.id.card:
            case R.id.rl_match_completed:
            case R.id.ll_preview:
                // A started or completed match or a closed league opens the score preview with
                // plain startActivity; otherwise the team preview opens for request code 5014,
                // whose RESULT_OK closes this screen.
                if (matchStatus.equals("completed") || matchStatus.equals("started") || closedFlag.equals("1")) {
                    if (sportType.equals("5")) {
                        intent = new Intent(this, BasketBallScorePreviewActivity.class);
                    } else {
                        //for baseball
                        intent = new Intent(this, BaseBallScorePreviewActivity.class);
                    }
                    intent.putExtra("FROM", "CREATE_FIRST_TEAM");
                    intent.putExtra("FROM_ACTIVITY", fromActivity);
                    intent.putExtra("PLAYER_LIST", teams.get(position).getPlayersList());
                    intent.putExtra("MATCH_SHORT_NAME", matchShortName);
                    intent.putExtra("FANTASY_TYPE", fantasyType);
                    intent.putExtra("TEAM_NUMBER", teams.get(position).getTeam_number());
                    intent.putExtra("MATCH_KEY", matchKey);
                    intent.putExtra("CLOSED", closedFlag);
                    intent.putExtra("MATCH_STATUS", matchStatus);
                    intent.putExtra("TOTAL_CASH", totalCash);
                    intent.putExtra("START_DATE_UNIX", startDateUnix);
                    intent.putExtra("MATCH_INNINGS", matchInnings);
                    intent.putExtra("CLOSING_TIME", closingTime);
                    // Marks the previewed team as one of the user's own for the score preview.
                    intent.putExtra("is_my_team", true);
                    startActivity(intent);
                } else {
                    if (sportType.equals("5")) {
                        intent = new Intent(this, BasketBallTeamPreviewActivity.class);
                    } else {
                        //for baseball
                        intent = new Intent(this, BaseBallTeamPreviewActivity.class);
                    }
                    intent.putExtra("FROM", "PREVIEW");
                    intent.putExtra("FROM_ACTIVITY", fromActivity);
                    intent.putExtra("PLAYER_LIST", teams.get(position).getPlayersList());
                    intent.putExtra("SEASON_KEY", seasonKey);
                    intent.putExtra("MATCH_KEY", matchKey);
                    intent.putExtra("MATCH_SHORT_NAME", matchShortName);
                    intent.putExtra("FANTASY_TYPE", fantasyType);
                    intent.putExtra("TEAM_NUMBER", teams.get(position).getTeam_number());
                    intent.putExtra("SERVER_TIME", serverTime);
                    intent.putExtra("START_DATE_UNIX", startDateUnix);
                    intent.putExtra("TOTAL_CASH", totalCash);
                    startActivityForResult(intent, 5014);
                }
                break;
        }
    }

    /**
     * hit match is playing api
     */
    public final void requestMatchIsPlaying() {
        //check for network
        if (NetworkUtils.isNetworkAvailable(this)) {
            // No fields are set on this bean; the option, user id and match key travel in the GET
            // query string built below.
            LeaguePreviewRequestBean bean = new LeaguePreviewRequestBean();
            if (sportType.equals("5")) {
                matchUrl = "https://bkapi.sportsapp.example/basketball/match";
            } else {
                matchUrl = "https://bsapi.sportsapp.example/baseball/match";
            }
            // The full URL is kept because it is also the tag that onNetworkCallCompleted matches
            // to spot this reply.
            playingUrl = matchUrl + "?option=get_match_is_playing" + "&user_id=" + AppPreference.INSTANCE.getUserID() + "&match_key=" + matchKeyValue;
            ApiRequest request = new ApiRequest(playingUrl, "get", this, this);
            request.execute(bean);
        } else {
            // Without a network the generic error dialog is shown and no retry is scheduled.
            DialogHelper help = new DialogHelper();
            help.showSomethingWentWrong(this);
        }
    }

    @Override
    public void onNetworkCallCompleted(String tag, String response) {
        AppUtils.printLog("Network_success", tag + " " + response);
        try {
            // Replies are told apart by tag: the playing list reply matches playingUrl, and any
            // other reply is treated as close info only while pendingOption says so.
            if (tag.equals(playingUrl)) {
                //playing players response
                SportsPlaying22ResponseBean responseBean = SportsPlaying22ResponseBean.fromJson(response);
                // A null reply or an empty player list is ignored; otherwise the players are
                // appended to playingPlayers and the adapter for the current sport is refreshed.
                if (responseBean != null && responseBean.response != null && responseBean.response.players != null &&
                        responseBean.response.players.size() > 0) {
                    playingPlayers.addAll(responseBean.response.players);

                    if (sportType.equals("5")) {
                        classicAdapter.notifyDataSetChanged();
                    } else if (sportType.equals("6")) {
                        baseballAdapter.notifyDataSetChanged();
                    }
                }
            } else {
                if (pendingOption.equals("match_close_info")) {
                    MatchCloseInfoResponseBean matchCloseInfoResponseBean =
                            MatchCloseInfoResponseBean.fromJson(response);
                    if (matchCloseInfoResponseBean != null) {
                        long newStartDateUnix;
                        long newServerTimeStamp;
                        // A missing response body or an unparsable number aborts the update: the
                        // countdown stops and the reply goes to onNetworkCallError, which retries
                        // once or marks the league closed.
                        try {
                            newStartDateUnix = Long.parseLong(matchCloseInfoResponseBean.response.start_date_unix);
                            newServerTimeStamp = Long.parseLong(matchCloseInfoResponseBean.server_timestamp);
                        } catch (NullPointerException | NumberFormatException e) {
                            if (countDownTimer != null) {
                                countDownTimer.cancel();
                                countDownTimer = null;
                            }
                            onNetworkCallError(tag, response);
                            return;
                        }
                        // The start time and the application-wide server timestamp are both
                        // replaced, so updateStartTimeText recomputes from fresh values; for
                        // example, a start of 10000 and a server time of 9995 leave 5 seconds.
                        startDateUnix = newStartDateUnix;
                        ((BrareNoApplication)getApplication()).serverTimeStamp = newServerTimeStamp;
                        // The old timer is stopped first so two countdowns do not both write the
                        // header and both request close info.
                        if (countDownTimer != null) {
                            countDownTimer.cancel();
                            countDownTimer = null;
                        }
                        updateStartTimeText();
                    }
                }
            }
        } catch (Exception e) {
            // Any other failure while handling a reply is only printed, and the screen keeps its
            // current state.
            e.printStackTrace();
        }
    }

    /**
     * request for match close info
     */
    public final void requestMatchCloseInfo() {
        //check for network availability
        if (NetworkUtils.isNetworkAvailable(this)) {
            // The parameters travel in a POST bean to the base URL, and pendingOption is recorded
            // before the call so the callbacks know the reply belongs to close info.
            LeaguePreviewRequestBean myContestRequestBean = new LeaguePreviewRequestBean();
            myContestRequestBean.option = "match_close_info";
            pendingOption = myContestRequestBean.option;
            myContestRequestBean.match_key = matchKeyValue;
            myContestRequestBean.user_id = AppPreference.INSTANCE.getUserID();
            if (sportType.equals("5")) {
                matchUrl = "https://bkapi.sportsapp.example/basketball/match";
            } else {
                matchUrl = "https://bsapi.sportsapp.example/baseball/match";
            }
            ApiRequest request = new ApiRequest(matchUrl, "post", this, this);

            request.execute(myContestRequestBean);
        } else {
            DialogHelper help = new DialogHelper();
            help.showSomethingWentWrong(this);
        }
    }

    @Override
    public void onNetworkCallInitiated(String tag) {

    }

    @Override
    public void onNetworkCallError(String tag, String errorMsg) {
        // Only close info failures are handled; a failed playing list request is ignored.
        // pendingOption is cleared first, and the single retry sets it again through
        // requestMatchCloseInfo.
        if (pendingOption.equals("match_close_info")) {
            pendingOption = "";
            if (retryPending.equals("1")) {
                retryPending = "";
                requestMatchCloseInfo();
            } else {
                //mark league as closed
                bottomLayout.setVisibility(View.GONE);
                // After the retry has been used, the league is treated as closed: the bottom bar
                // goes, the header shows the closed label and the adapter is notified.
                closedFlag = "1";
                remainingTimeView.setText(getResources().getString(R.string.league_closed));
                notifyAdapterChanged();
            }
        }
    }

    /**
     * notify matching adapter
     */
    public final void notifyAdapterChanged() {
        // Refreshes whichever adapter initVariables built for the sport type.
        if (sportType.equals("5")) {
            classicAdapter.notifyDataSetChanged();
        } else if (sportType.equals("6")) {
            baseballAdapter.notifyDataSetChanged();
        }
    }

    public final void updateStartTimeText() {
        remainingTimeView.setVisibility(View.VISIBLE);

        // Both values are Unix seconds; for example, a start of 1000000 and a server time of
        // 999400 give a timeLeft of 600 seconds.
        long currentTime = ((BrareNoApplication) getApplication()).serverTimeStamp;
        long timeLeft = startDateUnix - currentTime;

        // Zero or negative time means the start has been reached, so the league is closed locally
        // without asking the server.
        if (timeLeft <= 0) {
            //mark league as closed
            bottomLayout.setVisibility(View.GONE);
            closedFlag = "1";
            remainingTimeView.setText(getResources().getString(R.string.league_closed));
            notifyAdapterChanged();
        } else if (AppUtils.isWithinCountdownLimit(timeLeft)) {
            //starting timer
            countDownTimer = new CountDownTimer(timeLeft * 1000, 1000) {
                // The timer runs for timeLeft seconds converted to milliseconds, ticking once per
                // second.
                @Override
                public void onTick(long millisUntilFinished) {
                    // Each tick rewrites the header, and the tick whose remaining time falls in
                    // the one-second window from 5000 to 5999 ms asks for close info so the start
                    // time can be corrected just before the match begins.
                    remainingTimeView.setText(AppUtils.formatCountdown(millisUntilFinished));

                    //request close info about five seconds before the start
                    if (millisUntilFinished >= 5000 && millisUntilFinished < 6000) {
                        //request match close info
                        requestMatchCloseInfo();
                    }
                }

                // At zero close info is requested again; its reply either starts a new countdown
                // from fresh times or, on failure, leads to the single retry and then the closed
                // state.
                @Override
                public void onFinish() {
                    //request match close info
                    requestMatchCloseInfo();
                }
            }.start();
        } else if (DateUtils.isToday(startDateUnix * 1000)) {
            // This branch is reached when the start is beyond the countdown range;
            // DateUtils.isToday above takes milliseconds, which is why startDateUnix is multiplied
            // by 1000 there.
            remainingTimeView.setVisibility(View.VISIBLE);
            remainingTimeView.setText(getString(R.string.today) + " | " + AppUtils.formatTime(startDateUnix));
        } else {
            // isTomorrow and formatTime receive the raw seconds value; later starts go to
            // formatStartDate, which also receives timeLeft.
            if (AppUtils.isTomorrow(startDateUnix)) {
                remainingTimeView.setVisibility(View.VISIBLE);
                remainingTimeView.setText(getString(R.string.tomarow) + " | " + AppUtils.formatTime(startDateUnix));
            } else {
                remainingTimeView.setVisibility(View.VISIBLE);
                remainingTimeView.setText(AppUtils.formatStartDate(startDateUnix, timeLeft));
            }
        }
    }

    public final void setSelectedTab(String selectedTab) {
        // Records the tab both in this screen's field and in AppPreference.
        this.selectedTab = selectedTab;
        AppPreference.INSTANCE.setLeagueSelectedTab(selectedTab);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemID = item.getItemId();
        switch (itemID) {
            // The toolbar home button behaves like the back button; other items go to the base
            // class.
            case android.R.id.home:
                onBackPressed();
                break;
            default:
                return super.onOptionsItemSelected(item);
        }
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.basketball_activity_create_first_team);
        // initViews must run before initVariables, which writes to these views and fills the teams
        // list created there.
        initViews();
        initVariables();
    }

    @Override
    public void onDestroy() {
        // Stops a running countdown so its ticks no longer update views or send close info
        // requests after the screen is destroyed.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }

    //selected tab
    public String selectedTab = "";


}
