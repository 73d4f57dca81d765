/*
 * Shows the signed-in user's tickets in a list and turns a tapped ticket into the matching join or
 * team-creation screen. On every resume the fragment fetches the ticket list, fills one list
 * shared with the adapter, and switches between the list and an empty-state view. Tapping a row
 * stores that ticket's match, league, sport and ticket id in fields, then posts a league preview
 * request to the endpoint for that sport. A single network callback tells the responses apart by
 * URL, copies league, balance and team data into fields and the application object, and opens
 * either a confirmation screen or a create-team screen. When such a screen returns RESULT_OK, the
 * fragment opens the league list for the same match and finishes its host activity.
 */
package com.brareno.Fragments;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brareno.Activities.BrareNoApplication;
import com.brareno.Activities.CreateTeamActivity;
import com.brareno.Activities.JoinConfirmationActivity;
import com.brareno.Activities.LeaguesListActivity;
import com.brareno.AppPrefrences.AppPreference;
import com.brareno.bean.RequestBean.LeaguePreviewRequestBean;
import com.brareno.bean.responsebean.LeaguePreviewParentResponseBean;
import com.brareno.bean.responsebean.MyTicketsResponseBean;
import com.brareno.bean.ResponseBeanModel.ActiveTickets;
import com.brareno.bean.ResponseBeanModel.Playing22;
import com.brareno.bean.ResponseBeanModel.SelectedMatch;
import com.brareno.bean.ResponseBeanModel.ThisUser;
import com.brareno.bean.ResponseBeanModel.Ticket;
import com.brareno.bean.ResponseBeanModel.UserTeam;
import com.brareno.CricketBeans.ParentResponseBean.LeaguePreviewParentResponseBeanKF;
import com.brareno.CricketBeans.RequestBean.RequestBean;
import com.brareno.CricketBeans.ResponseModel.UserTeamKF;
import com.brareno.Football.FootballActivities.FootballConfirmationActivityMultiTeam;
import com.brareno.Football.FootballActivities.FootballCreateTeamActivity;
import com.brareno.Football.FootballActivities.FootballLeaguesActivity;
import com.brareno.Interfaces.INetworkEvent;
import com.brareno.Interfaces.TicketRecyclerViewClickListener;
import com.brareno.Kabaddi.KabaddiActivities.KabaddiConfirmationActivityMultiTeam;
import com.brareno.Kabaddi.KabaddiActivities.KabaddiCreateTeamActivity;
import com.brareno.Kabaddi.KabaddiActivities.KabaddiLeaguesActivity;
import com.brareno.Models.Players;
import com.brareno.R;
import com.brareno.SportsType.Activities.SportConfirmationActivityMultiTeam;
import com.brareno.SportsType.Activities.SportsLeaguesActivity;
import com.brareno.SportsType.BaseBall.BaseBallCreateTeamActivity;
import com.brareno.SportsType.BasketBall.BasketBallCreateTeamActivity;
import com.google.gson.Gson;

import com.brareno.Activities.BrareNoApplication;
import app.adapters.MyTicketAdapter;
import com.brareno.Appconstant.AppConstants;
import app.dialog.DialogHelper;
import app.network.ApiRequest;
import app.network.NetworkUtils;
import app.util.AppUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * One instance acts as the listener for every request it starts, so onNetworkCallCompleted must
 * work out which request a response belongs to from the URL alone. The ticket click handler and
 * the response handler share state only through the public fields below.
 */
public class MyTicketFragment extends BaseFragment implements INetworkEvent, TicketRecyclerViewClickListener {

    public RecyclerView ticketRecyclerView;
    /**
     * The adapter is built around this exact list, so updates must clear and refill it in place.
     * Assigning a new list would leave the adapter showing the old one. Order is match-specific
     * tickets first, then any-match tickets, and row positions index into it in that order.
     */
    public ArrayList<ActiveTickets> ticketList;
    /**
     * Teams returned by the football, basketball and baseball preview. They are passed on as
     * user_team_list to the sport confirmation screen.
     */
    public ArrayList<UserTeamKF> userTeamsKf;
    public MyTicketAdapter ticketAdapter;
    public Dialog progressDialog;
    public RelativeLayout announcementLayout;
    public LinearLayout progressLayout;
    public LinearLayout dataLayout;
    public LinearLayoutCompat noTicketLayout;
    /**
     * Staging list for tickets that are not tied to one match. It is cleared and refilled on each
     * ticket fetch and then appended to the end of ticketList.
     */
    public ArrayList<ActiveTickets> anyMatchTickets;
    /**
     * Cricket and kabaddi teams from the last successful preview. The list is cleared before each
     * refill, so teams from an earlier ticket are not carried into the next screen.
     */
    public ArrayList<UserTeam> userTeams;
    /**
     * Rebuilt as a new list on every successful cricket or kabaddi preview. It stays null until
     * the first such response arrives.
     */
    public ArrayList<Playing22> playing22List;
    /**
     * The ticket click fills matchShortName, seasonKey, startDateUnix, matchKey, sportType,
     * ticketId, fantasyType and leagueId. A preview response then overwrites matchKey and leagueId
     * and fills amount, bonus and player fields. The open methods read these fields when they
     * build intents, so the click must always come before the response. Numeric-looking values are
     * kept as strings and start at "0" until a response sets them.
     */
    public String multipleLeague = "", matchShortName, seasonKey, leagueId, matchKey, fantasyType,
            bonusCash = "", amount = "0", bonusApplicable = "0", serverTime, bonusPercentage = "0", maxPlayers, ticketId,
            startDateUnix, sportType = "";
    /**
     * Rebuilt by fetchTickets on each call because it carries the user id as a query parameter.
     * onNetworkCallInitiated compares against it so the ticket fetch runs without a progress
     * dialog. It starts empty, so nothing matches it before the first fetch.
     */
    public String ticketsUrl = "";

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {

        // The view is not attached to the container here. Views are looked up later in initViews
        // through getView, which only returns non-null once this method has returned.
        return inflater.inflate(R.layout.fragment_my_ticket, container, false);
    }

    @Override
    public void initVariables() {
        // All lists are created before the adapter so the adapter receives the same ticketList
        // instance that the response handler later clears and refills.
        ticketList = new ArrayList<>();
        anyMatchTickets = new ArrayList<>();
        userTeams = new ArrayList<>();
        userTeamsKf = new ArrayList<>();
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(mActivity);
        ticketAdapter = new MyTicketAdapter(this, mActivity, ticketList);
        // ticketRecyclerView is assigned in initViews. That method must have run first, otherwise
        // this call is made on a null field.
        ticketRecyclerView.setLayoutManager(layoutManager);
        ticketRecyclerView.setAdapter(ticketAdapter);
    }

    @Override
    public void initViews() {
        // getView is null before onCreateView has returned or after the view is destroyed. In that
        // case none of the fields are bound, and later calls that use them would fail.
        View rootView = getView();
        if (rootView != null) {
            progressLayout = rootView.findViewById(R.id.ll_progress);
            RelativeLayout dataLayoutContainer = rootView.findViewById(R.id.ll_data_container);
            dataLayout = rootView.findViewById(R.id.ll_data);
            ticketRecyclerView = rootView.findViewById(R.id.rv_my_tickets);
            TextView tvNoData = rootView.findViewById(R.id.tv_no_data);
            noTicketLayout = rootView.findViewById(R.id.ll_no_ticket_found);
            announcementLayout = rootView.findViewById(R.id.announcement);
            TextView tvViewCount = rootView.findViewById(R.id.tv_anouncment);

            // This fragment is the click listener for both buttons, so onClick decides what to do
            // from the view id.
            View ivClose = rootView.findViewById(R.id.iv_close);
            ivClose.setOnClickListener(this);
            View tvJoin = rootView.findViewById(R.id.tv_joinmatch);
            tvJoin.setOnClickListener(this);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both request codes, 5016 for create-team screens and 5017 for confirmation screens,
        // reach this point. Only the result code is checked.
        if (resultCode == Activity.RESULT_OK) {
            Intent intent = null;

            // A ticket without a sport type is treated as cricket
            if (sportType == null || sportType.equals("1")) {
                // sportType holds the value from the last tapped ticket. "2" opens kabaddi and "3"
                // opens football. "5" and "6" share one leagues screen and are told apart by the
                // sport_type extra.
                intent = new Intent(mActivity, LeaguesListActivity.class);
            } else if (sportType.equals("2")) {
                intent = new Intent(mActivity, KabaddiLeaguesActivity.class);
            } else if (sportType.equals("3")) {
                intent = new Intent(mActivity, FootballLeaguesActivity.class);
            } else if (sportType.equals("5")) {
                intent = new Intent(mActivity, SportsLeaguesActivity.class);
                intent.putExtra("sport_type", "5");
            } else if (sportType.equals("6")) {
                intent = new Intent(mActivity, SportsLeaguesActivity.class);
                intent.putExtra("sport_type", "6");
            }
            // matchKey may have been replaced by the match_key from the preview response, so the
            // league list opens for the match the server reported.
            intent.putExtra("MATCH_KEY", matchKey);
            intent.putExtra("SEASON_KEY", "");
            intent.putExtra("FROM", "");
            startActivity(intent);

            // The host activity closes with RESULT_OK so the screen that started it also sees that
            // the join flow succeeded.
            mActivity.setResult(Activity.RESULT_OK);
            mActivity.finish();
        }
    }

    @Override
    public void onClick(View view) {
        // The close icon only hides the announcement banner. The join-match text finishes the host
        // activity, which returns the user to the previous screen.
        switch (view.getId()) {
            case R.id.iv_close:
                announcementLayout.setVisibility(View.GONE);
                break;
            case R.id.tv_joinmatch:
                mActivity.finish();
                break;
        }
    }

    @Override
    public void onNetworkCallCompleted(String url, String response) {
        // Every response is logged with its URL before parsing, including ones that later fail to
        // parse.
        AppUtils.logDebug("Network_resp_success", url + " " + response);
        try {
            // The dialog is dismissed before any parsing, so it closes even when the parsing below
            // throws and the catch at the end swallows the error.
            dismissProgressDialog();
            // Cricket preview response. Code 200 leads to the join confirmation, 403 leads to team
            // creation, and any other code shows the server message.
            if (url.equals("https://api.sportsapp.example/cricket/v2/league/preview")) {
                LeaguePreviewParentResponseBean parseObject = LeaguePreviewParentResponseBean.fromJson(response);
                if (parseObject != null) {
                    if (parseObject.code == 200) {
                        if (parseObject.response.league != null) {
                            // League terms are copied into fields because openJoinConfirmation
                            // reads fields, not the response object.
                            bonusApplicable = parseObject.response.league.bonus_applicable;
                            bonusPercentage = parseObject.response.league.bonus_percent;
                            amount = parseObject.response.league.joining_amount;
                            maxPlayers = parseObject.response.league.max_players;
                            leagueId = parseObject.response.league.league_id;
                            matchKey = parseObject.response.league.match_key;
                            String winAmount = parseObject.response.league.win_amount;

                            String isTourney = parseObject.response.league.match_format;
                            // Only a match_format equal to "tourney" in any letter case sets the
                            // application tourney flag to "1". Null or any other value sets it to
                            // "0".
                            if (isTourney != null && isTourney.equalsIgnoreCase("tourney")) {
                                ((BrareNoApplication) BrareNoApplication.getAppContext()).setIsTourney("1");
                            } else {
                                ((BrareNoApplication) BrareNoApplication.getAppContext()).setIsTourney("0");
                            }
                            ((BrareNoApplication) BrareNoApplication.getAppContext()).setBonusApplicable(parseObject.response.league.time_based_bonus);
                            ((BrareNoApplication) BrareNoApplication.getAppContext()).setJumper(parseObject.response.league.jumper);
                            ((BrareNoApplication) BrareNoApplication.getAppContext()).serverTimeStamp = Long.parseLong(parseObject.server_timestamp);


                            // A team_type of "1" makes openJoinConfirmation pass the flag string
                            // MULTIPLE_LEAGUE. Null or any other value passes an empty string.
                            String teamType = parseObject.response.league.team_type;
                            if (teamType != null && teamType.equals("1")) {
                                multipleLeague = "MULTIPLE_LEAGUE";
                            } else {
                                multipleLeague = "";
                            }

                            ((BrareNoApplication) BrareNoApplication.getAppContext()).setNeedToMultiple(parseObject.response.is_multi_joining);
                            ((BrareNoApplication) BrareNoApplication.getAppContext()).setPlayerGender(parseObject.response.league.gender_match_category);
                        }

                        // The whole balance object is stored as JSON in preferences only when it
                        // has a bonus value. Otherwise bonusCash falls back to "0" and the stored
                        // balance is left unchanged.
                        if (parseObject.response != null && parseObject.response.user_balance != null && parseObject.response.user_balance.bonus != null) {
                            bonusCash = parseObject.response.user_balance.bonus;
                            String userBalanceJson = new Gson().toJson(parseObject.response.user_balance);
                            AppPreference.INSTANCE.setUserBalance(userBalanceJson);
                        } else {
                            bonusCash = "0";
                        }

                        // The list is cleared even when the response has no teams, so the next
                        // screen never receives teams from a previously tapped ticket.
                        userTeams.clear();
                        if (parseObject.response.user_teams != null && parseObject.response.user_teams.size() > 0) {
                            userTeams.addAll(parseObject.response.user_teams);
                            List<String> teamTeamCount = new ArrayList<>();
                            if (parseObject.response.league.user_teams != null && !parseObject.response.league.user_teams.equals("")) {
                                // The league's team ids arrive as one comma-separated string, and
                                // the split also trims spaces around each comma. For example,
                                // "101, 102,103" gives three entries, and the joined count becomes
                                // 3. The count is only updated when the user has teams.
                                teamTeamCount = Arrays.asList(parseObject.response.league.user_teams.split("\\s*,\\s*"));
                            }
                            ((BrareNoApplication) BrareNoApplication.getAppContext()).setJoinedLeagueTeamCount(teamTeamCount.size());
                        }

                        //Set playing22 list
                        playing22List = new ArrayList<>();
                        // A fresh list is created for each response, so the confirmation screen
                        // gets only this league's lineup.
                        if (parseObject.response.playing22List != null && parseObject.response.playing22List.size() > 0) {
                            playing22List.addAll(parseObject.response.playing22List);
                        }

                        // Remaining team slots equal max_team minus the teams already joined. For
                        // example, max_team 6 with 2 joined teams gives 4. When joined_teams is
                        // absent the value stays 0.
                        int teamCountForLeague = 0;
                        if (parseObject.response.joined_teams != null){
                            teamCountForLeague = parseObject.response.league.max_team - parseObject.response.joined_teams.size();
                        }

                        // A non-empty parent_match_key makes openJoinConfirmation mark the match
                        // as a child match.
                        openJoinConfirmation(parseObject.response.ticket_applied, parseObject.response.ticket, parseObject.response.league.parent_match_key, teamCountForLeague);
                    } else if (parseObject.code == 403) {
                        List<String> teamTeamCount = new ArrayList<>();
                        if (parseObject.response.league.user_teams != null && !parseObject.response.league.user_teams.equals("")) {
                            teamTeamCount = Arrays.asList(parseObject.response.league.user_teams.split("\\s*,\\s*"));
                        }
                        ((BrareNoApplication) BrareNoApplication.getAppContext()).setJoinedLeagueTeamCount(teamTeamCount.size());

                        if (parseObject.response.league != null) {
                            bonusApplicable = parseObject.response.league.bonus_applicable;
                            bonusPercentage = parseObject.response.league.bonus_percent;
                            amount = parseObject.response.league.joining_amount;
                            maxPlayers = parseObject.response.league.max_players;
                            leagueId = parseObject.response.league.league_id;
                            matchKey = parseObject.response.league.match_key;
                            String winAmount = parseObject.response.league.win_amount;

                            String isTourney = parseObject.response.league.match_format;
                            if (isTourney != null && isTourney.equalsIgnoreCase("tourney")) {
                                ((BrareNoApplication) BrareNoApplication.getAppContext()).setIsTourney("1");
                            } else {
                                ((BrareNoApplication) BrareNoApplication.getAppContext()).setIsTourney("0");
                            }

                            ((BrareNoApplication) BrareNoApplication.getAppContext()).setBonusApplicable(parseObject.response.league.time_based_bonus);
                            ((BrareNoApplication) BrareNoApplication.getAppContext()).setJumper(parseObject.response.league.jumper);
                            ((BrareNoApplication) BrareNoApplication.getAppContext()).serverTimeStamp = Long.parseLong(parseObject.server_timestamp);

                            String teamType = parseObject.response.league.team_type;
                            if (teamType != null && teamType.equals("1")) {
                                multipleLeague = "MULTIPLE_LEAGUE";
                            } else {
                                multipleLeague = "";
                            }
                            ((BrareNoApplication) BrareNoApplication.getAppContext()).setNeedToMultiple(parseObject.response.is_multi_joining);
                            ((BrareNoApplication) BrareNoApplication.getAppContext()).setPlayerGender(parseObject.response.league.gender_match_category);
                        }

                        if (parseObject.response != null && parseObject.response.user_balance != null && parseObject.response.user_balance.bonus != null) {
                            bonusCash = parseObject.response.user_balance.bonus;
                            String userBalanceJson = new Gson().toJson(parseObject.response.user_balance);
                            AppPreference.INSTANCE.setUserBalance(userBalanceJson);
                        } else {
                            bonusCash = "0";
                        }

                        int teamCountForLeague = 0;
                        if (parseObject.response.joined_teams != null){
                            teamCountForLeague = parseObject.response.league.max_team - parseObject.response.joined_teams.size();
                        }

                        // Team creation receives the same remaining-slot count that is computed
                        // for the confirmation path.
                        openCreateTeam(parseObject.response.ticket_applied, parseObject.response.ticket, teamCountForLeague);
                    } else {
                        // Any code other than 200 or 403 shows the server's own message in a
                        // snackbar.
                        DialogHelper dialogHelper = new DialogHelper();
                        dialogHelper.showErrorSnackbar(mActivity, false, parseObject.message);
                    }
                } else {
                    // A body that cannot be parsed gets a generic alert.
                    DialogHelper dialogHelper = new DialogHelper();
                    dialogHelper.showAlertMessage(mActivity, getResources().getString(R.string.some_thing_went_wrong));
                }
            } else if (url.equals("https://kbapi2.sportsapp.example/kabaddi/league/preview")) {
                LeaguePreviewParentResponseBean parseObject = LeaguePreviewParentResponseBean.fromJson(response);
                if (parseObject != null) {
                    if (parseObject.code == 200) {
                        if (parseObject.response.league != null) {
                            bonusApplicable = parseObject.response.league.bonus_applicable;
                            bonusPercentage = parseObject.response.league.bonus_percent;
                            amount = parseObject.response.league.joining_amount;
                            maxPlayers = parseObject.response.league.max_players;
                            leagueId = parseObject.response.league.league_id;
                            matchKey = parseObject.response.league.match_key;
                            String winAmount = parseObject.response.league.win_amount;


                            ((BrareNoApplication) BrareNoApplication.getAppContext()).setBonusApplicable(parseObject.response.league.time_based_bonus);
                            ((BrareNoApplication) BrareNoApplication.getAppContext()).setJumper(parseObject.response.league.jumper);
                            ((BrareNoApplication) BrareNoApplication.getAppContext()).serverTimeStamp = Long.parseLong(parseObject.server_timestamp);

                            String teamType = parseObject.response.league.team_type;
                            if (teamType != null && teamType.equals("1")) {
                                multipleLeague = "MULTIPLE_LEAGUE";
                            } else {
                                multipleLeague = "";
                            }

                            ((BrareNoApplication) BrareNoApplication.getAppContext()).setNeedToMultiple(parseObject.response.is_multi_joining);
                            ((BrareNoApplication) BrareNoApplication.getAppContext()).setPlayerGender(parseObject.response.league.gender_match_category);
                        }

                        if (parseObject.response != null && parseObject.response.user_balance != null && parseObject.response.user_balance.bonus != null) {
                            bonusCash = parseObject.response.user_balance.bonus;
                            String userBalanceJson = new Gson().toJson(parseObject.response.user_balance);
                            AppPreference.INSTANCE.setUserBalance(userBalanceJson);
                        } else {
                            bonusCash = "0";
                        }

                        userTeams.clear();
                        if (parseObject.response.user_teams != null && parseObject.response.user_teams.size() > 0) {
                            userTeams.addAll(parseObject.response.user_teams);
                            List<String> teamTeamCount = new ArrayList<>();
                            if (parseObject.response.league.user_teams != null && !parseObject.response.league.user_teams.equals("")) {
                                teamTeamCount = Arrays.asList(parseObject.response.league.user_teams.split("\\s*,\\s*"));
                            }
                            ((BrareNoApplication) BrareNoApplication.getAppContext()).setJoinedLeagueTeamCount(teamTeamCount.size());
                        }

                        //Set playing22 list
                        playing22List = new ArrayList<>();
                        if (parseObject.response.playing22List != null && parseObject.response.playing22List.size() > 0) {
                            playing22List.addAll(parseObject.response.playing22List);
                        }

                        // The kabaddi confirmation gets the parent match key for its child-match
                        // flag, but no remaining-slot count.
                        openKabaddiConfirmation(parseObject.response.ticket_applied, parseObject.response.ticket, parseObject.response.league.parent_match_key);
                    } else if (parseObject.code == 403) {
                        List<String> teamTeamCount = new ArrayList<>();
                        if (parseObject.response.league.user_teams != null && !parseObject.response.league.user_teams.equals("")) {
                            teamTeamCount = Arrays.asList(parseObject.response.league.user_teams.split("\\s*,\\s*"));
                        }
                        ((BrareNoApplication) BrareNoApplication.getAppContext()).setJoinedLeagueTeamCount(teamTeamCount.size());

                        if (parseObject.response.league != null) {
                            bonusApplicable = parseObject.response.league.bonus_applicable;
                            bonusPercentage = parseObject.response.league.bonus_percent;
                            amount = parseObject.response.league.joining_amount;
                            maxPlayers = parseObject.response.league.max_players;
                            leagueId = parseObject.response.league.league_id;
                            matchKey = parseObject.response.league.match_key;
                            String winAmount = parseObject.response.league.win_amount;


                            ((BrareNoApplication) BrareNoApplication.getAppContext()).setBonusApplicable(parseObject.response.league.time_based_bonus);
                            ((BrareNoApplication) BrareNoApplication.getAppContext()).setJumper(parseObject.response.league.jumper);
                            ((BrareNoApplication) BrareNoApplication.getAppContext()).serverTimeStamp = Long.parseLong(parseObject.server_timestamp);

                            String teamType = parseObject.response.league.team_type;
                            if (teamType != null && teamType.equals("1")) {
                                multipleLeague = "MULTIPLE_LEAGUE";
                            } else {
                                multipleLeague = "";
                            }
                            ((BrareNoApplication) BrareNoApplication.getAppContext()).setNeedToMultiple(parseObject.response.is_multi_joining);
                            ((BrareNoApplication) BrareNoApplication.getAppContext()).setPlayerGender(parseObject.response.league.gender_match_category);
                        }

                        if (parseObject.response != null && parseObject.response.user_balance != null && parseObject.response.user_balance.bonus != null) {
                            bonusCash = parseObject.response.user_balance.bonus;
                            String userBalanceJson = new Gson().toJson(parseObject.response.user_balance);
                            AppPreference.INSTANCE.setUserBalance(userBalanceJson);
                        } else {
                            bonusCash = "0";
                        }
                        // Kabaddi team creation receives the applied-ticket marker and the ticket
                        // object from the response.
                        openKabaddiCreateTeam(parseObject.response.ticket_applied, parseObject.response.ticket);
                    } else {
                        DialogHelper dialogHelper = new DialogHelper();
                        dialogHelper.showErrorSnackbar(mActivity, false, parseObject.message);
                    }
                } else {
                    DialogHelper dialogHelper = new DialogHelper();
                    dialogHelper.showAlertMessage(mActivity, getResources().getString(R.string.some_thing_went_wrong));
                }
            } else if (url.equals("https://fbapi.sportsapp.example/football/match") || url.equals("https://bkapi.sportsapp.example/basketball/match") || url.equals("https://bsapi.sportsapp.example/baseball/match")) {
                LeaguePreviewParentResponseBeanKF parseObject = LeaguePreviewParentResponseBeanKF.fromJson(response);
                if (parseObject != null) {

                    // The user block is saved to preferences whenever it is present, whatever the
                    // status.
                    if (parseObject.this_user != null) {
                        saveThisUser(parseObject.this_user);
                    }

                    if (parseObject.response != null) {

                        ((BrareNoApplication) BrareNoApplication.getAppContext()).setNeedToMultiple(parseObject.response.is_multi_joining);

                        if (parseObject.response != null) {
                            if (parseObject.response.league != null) {

                                bonusApplicable = parseObject.response.league.bonus_applicable;
                                bonusPercentage = parseObject.response.league.bonus_percent;
                                amount = parseObject.response.league.joining_amount;
                                maxPlayers = parseObject.response.league.max_players;
                                leagueId = parseObject.response.league.league_id;
                                matchKey = parseObject.response.league.match_key;

                                ((BrareNoApplication) BrareNoApplication.getAppContext()).setBonusApplicable(parseObject.response.league.time_based_bonus);
                                ((BrareNoApplication) BrareNoApplication.getAppContext()).setJumper(parseObject.response.league.jumper);
                                ((BrareNoApplication) BrareNoApplication.getAppContext()).serverTimeStamp = Long.parseLong(parseObject.server_timestamp);

                                // An empty or missing closing_ts is replaced with the default
                                // constant before parsing. A non-numeric value makes
                                // Long.parseLong throw, and the catch at the end ends the
                                // handling.
                                if (parseObject.response.selected_match != null) {
                                    SelectedMatch selectedMatch = parseObject.response.selected_match;
                                    if (selectedMatch.closing_ts == null || selectedMatch.closing_ts.equals("")) {
                                        parseObject.response.selected_match.closing_ts = AppConstants.DEFAULT_CLOSINGTIME;
                                    }
                                    long closingTime = Long.parseLong(parseObject.response.selected_match.closing_ts);
                                    ((BrareNoApplication) BrareNoApplication.getAppContext()).setClosingTime(closingTime);
                                }

                                String teamType = parseObject.response.league.team_type;
                                if (teamType != null && teamType.equals("1")) {
                                    multipleLeague = "MULTIPLE_LEAGUE";
                                } else {
                                    multipleLeague = "";
                                }

                                ((BrareNoApplication) BrareNoApplication.getAppContext()).setPlayerGender(parseObject.response.league.gender_match_category);
                            }
                        }

                        // Status "200" leads to the sport confirmation. That screen opens only
                        // when user_teams is present in the response.
                        if (parseObject.status != null && parseObject.status.equals("200")) {

                            if (parseObject.response.user_teams != null) {
                                userTeamsKf.clear();
                                userTeamsKf.addAll(parseObject.response.user_teams);

                                for (UserTeamKF userTeamKF : userTeamsKf) {
                                    // Each team's players arrive as a map. Its values are copied
                                    // into a list, and each player's team flag is set from its
                                    // team key before the teams are passed on.
                                    ArrayList<Players> list = new ArrayList<>(userTeamKF.players.values());
                                    userTeamKF.setPlayersList(list);
                                    for (Players players : userTeamKF.getPlayersList()) {
                                        players.setTeam_flag(players.getTeam_key());
                                    }
                                }

                                // The joined count here is all user teams minus the teams the
                                // response lists. For example, 5 user teams and 2 listed teams
                                // give 3.
                                if (parseObject.response.teams != null) {
                                    ((BrareNoApplication) BrareNoApplication.getAppContext()).setJoinedLeagueTeamCount(parseObject.response.user_teams.size() - parseObject.response.teams.size());
                                }

                                openSportConfirmation(parseObject.response.teams, parseObject.response.ticket_applied, parseObject.response.ticket, url);

                            }
                        } else if (parseObject.status.equals("402")) {

                            if (parseObject.response.user_teams != null) {
                                ((BrareNoApplication) BrareNoApplication.getAppContext()).setJoinedLeagueTeamCount(parseObject.response.user_teams.size());
                            } else {
                                ((BrareNoApplication) BrareNoApplication.getAppContext()).setJoinedLeagueTeamCount(0);
                            }
                            openSportCreateTeam(parseObject.response.ticket_applied, parseObject.response.ticket, url);
                        } else {
                            // Any other status shows the server message.
                            DialogHelper dialogHelper = new DialogHelper();
                            dialogHelper.showErrorSnackbar(mActivity, false, parseObject.message);
                        }
                    } else {
                        // A response with no response block also shows the top-level message.
                        DialogHelper dialogHelper = new DialogHelper();
                        dialogHelper.showErrorSnackbar(mActivity, false, parseObject.message);
                    }
                } else {
                    DialogHelper dialogHelper = new DialogHelper();
                    dialogHelper.showErrorSnackbar(mActivity, false, getResources().getString(R.string.some_thing_went_wrong));
                }
            } else {
                dismissProgressDialog();
                MyTicketsResponseBean bean = MyTicketsResponseBean.fromJson(response);
                if (bean != null) {
                    if (bean.code == 200) {
                        if (bean.response != null) {
                            // Both lists are cleared before refilling so repeated fetches on
                            // resume do not duplicate rows.
                            ticketList.clear();
                            anyMatchTickets.clear();
                            // The server time from the ticket list is kept and later passed as
                            // SERVER_TIME to the confirmation screens.
                            serverTime = bean.server_timestamp;
                            // The list view is shown before the lists are filled. It is hidden
                            // again below if both ticket groups turn out to be empty.
                            dataLayout.setVisibility(View.VISIBLE);
                            noTicketLayout.setVisibility(View.GONE);

                            if (bean.response.forMatchTicket != null && bean.response.forMatchTicket.size() > 0) {
                                ticketList.addAll(bean.response.forMatchTicket);
                            }

                            if (bean.response.anyMatchTicket != null && bean.response.anyMatchTicket.size() > 0) {
                                anyMatchTickets.addAll(bean.response.anyMatchTicket);
                            }

                            // Any-match tickets go after the match-specific ones, so a row
                            // position refers to the same ticket in the click handler.
                            ticketList.addAll(anyMatchTickets);
                            if (ticketList != null && ticketList.size() > 0) {
                                // The adapter already holds ticketList, so a change notification
                                // is enough to redraw it.
                                ticketAdapter.notifyDataSetChanged();
                            } else {
                                dataLayout.setVisibility(View.GONE);
                                noTicketLayout.setVisibility(View.VISIBLE);
                            }
                        } else {
                            dataLayout.setVisibility(View.GONE);
                            noTicketLayout.setVisibility(View.VISIBLE);
                        }

                    } else {
                        // When the code is not 200, the list view stays visible with whatever rows
                        // it already held, and the message is shown as a toast.
                        dataLayout.setVisibility(View.VISIBLE);
                        noTicketLayout.setVisibility(View.GONE);
                        Toast.makeText(mActivity, bean.message, Toast.LENGTH_SHORT).show();
                    }
                } else {
                    dataLayout.setVisibility(View.GONE);
                    noTicketLayout.setVisibility(View.VISIBLE);
                    DialogHelper helper = new DialogHelper();
                    helper.showErrorSnackbar(mActivity, false, getResources().getString(R.string.some_thing_went_wrong));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onNetworkCallError(String url, String response) {
        // Every failed request, whatever its URL, gets the same generic snackbar after the dialog
        // is closed.
        dismissProgressDialog();
        AppUtils.logDebug("Network_error", url + " " + response);
        DialogHelper dialogHelper = new DialogHelper();
        dialogHelper.showErrorSnackbar(mActivity, false, getResources().getString(R.string.some_thing_went_wrong));
    }

    @Override
    public void onNetworkCallInitiated(String url) {
        // Only requests other than the ticket fetch show a blocking dialog. This works because
        // fetchTickets assigns ticketsUrl before it starts the request.
        if (!url.equals(ticketsUrl)) {
            DialogHelper dialogHelper = new DialogHelper();
            progressDialog = dialogHelper.createProgressDialog(mActivity, false);
            progressDialog.show();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The ticket list is fetched each time the fragment resumes, including when a join or
        // create-team screen returns without success.
        fetchTickets();

    }

    /**
     * The match key and league id are sent as integers, and Integer.parseInt throws on non-numeric
     * text before any request is made. Fantasy type is always sent as 1. The ticket id comes from
     * the field set by the click handler.
     */
    public final void requestCricketLeaguePreview(String fantasyType, String matchKey, String leagueId) {
        if (NetworkUtils.isNetworkAvailable(mActivity)) {
            RequestBean playerRequestBean = new RequestBean();
            playerRequestBean.match_key = Integer.parseInt(matchKey);
            playerRequestBean.fantasy_type = 1;
            playerRequestBean.teams = "";
            playerRequestBean.league_id = Integer.parseInt(leagueId);
            playerRequestBean.check_ticket = 1;
            playerRequestBean.ticket_id = ticketId;
            playerRequestBean.user_id = AppPreference.INSTANCE.getUserID();
            ApiRequest apiRequest = new ApiRequest("https://api.sportsapp.example/cricket/v2/league/preview", "post", this, mActivity);
            apiRequest.execute(playerRequestBean);
        } else {
            DialogHelper dialogHelper = new DialogHelper();
            dialogHelper.showSomethingWentWrong(mActivity);
        }
    }

    /**
     * The match key and league id are read from the fields rather than the parameters. They hold
     * the same values because the click handler assigns the fields before calling this method.
     */
    public final void requestKabaddiLeaguePreview(String fantasyType, String matchKey, String leagueId) {
        if (NetworkUtils.isNetworkAvailable(mActivity)) {
            RequestBean playerRequestBean = new RequestBean();
            playerRequestBean.match_key = Integer.parseInt(this.matchKey);
            playerRequestBean.fantasy_type = 1;
            playerRequestBean.teams = "";
            playerRequestBean.league_id = Integer.parseInt(this.leagueId);
            playerRequestBean.check_ticket = 1;
            playerRequestBean.ticket_id = ticketId;
            playerRequestBean.user_id = AppPreference.INSTANCE.getUserID();
            ApiRequest apiRequest = new ApiRequest("https://kbapi2.sportsapp.example/kabaddi/league/preview", "post", this, null);
            apiRequest.execute(playerRequestBean);
        } else {
            DialogHelper dialogHelper = new DialogHelper();
            dialogHelper.showSomethingWentWrong(mActivity);
        }
    }

    /**
     * The sport services take string fields and an option name. The league id is sent as
     * template_id. The endpoint is chosen by sport type: "3" football, "5" basketball, "6"
     * baseball.
     */
    public final void requestSportLeaguePreview(String fantasyType, String matchKey, String leagueId, String sportType) {
        if (NetworkUtils.isNetworkAvailable(mActivity)) {

            LeaguePreviewRequestBean playerRequestBean = new LeaguePreviewRequestBean();
            playerRequestBean.option = "join_league_preview_v1";
            playerRequestBean.fantasy_type = "1";
            playerRequestBean.template_id = leagueId;
            playerRequestBean.match_key = matchKey;
            playerRequestBean.check_ticket = 1;
            playerRequestBean.ticket_id = ticketId;
            playerRequestBean.user_id = AppPreference.INSTANCE.getUserID();

            String url = "";

            if (sportType.equals("3")) {
                url = "https://fbapi.sportsapp.example/football/match";
            } else if (sportType.equals("5")) {
                url = "https://bkapi.sportsapp.example/basketball/match";
            } else if (sportType.equals("6")) {
                url = "https://bsapi.sportsapp.example/baseball/match";
            }

            ApiRequest apiRequest = new ApiRequest(url, "post", this, mActivity);
            apiRequest.execute(playerRequestBean);
        } else {
            DialogHelper dialogHelper = new DialogHelper();
            dialogHelper.showSomethingWentWrong(mActivity);
        }
    }

    /**
     * ticketsUrl is assigned before the request is executed so onNetworkCallInitiated can
     * recognise the fetch and skip the progress dialog. The request bean is sent empty with a GET.
     */
    public final void fetchTickets() {
        if (NetworkUtils.isNetworkAvailable(mActivity)) {

            RequestBean playerRequestBean = new RequestBean();
            ticketsUrl = "https://api.sportsapp.example/users/tickets?user_id=" + AppPreference.INSTANCE.getUserID();
            ApiRequest apiRequest = new ApiRequest(ticketsUrl, "get", this, mActivity);
            apiRequest.execute(playerRequestBean);
        } else {
            DialogHelper dialogHelper = new DialogHelper();
            dialogHelper.showSomethingWentWrong(mActivity);
        }
    }

    @Override
    public void ticketRecyclerViewListClicked(View v, int position, String fantasy_type, String match_key, String league_id, String sport_type) {

        matchShortName = ticketList.get(position).match_short_name;
        seasonKey = ticketList.get(position).season_key;
        startDateUnix = ticketList.get(position).start_date_unix;
        matchKey = match_key;
        sportType = sport_type;
        ticketId = ticketList.get(position).ticket_id;
        // The stored fantasy type falls back to "1" when missing, while the raw argument is still
        // passed to the request methods.
        if (fantasy_type != null) {
            fantasyType = fantasy_type;
        } else {
            fantasyType = "1";
        }
        leagueId = league_id;

        // A ticket without a sport type follows the cricket path, matching the mapping used in
        // onActivityResult.
        if (sport_type == null) {
            requestCricketLeaguePreview(fantasy_type, match_key, league_id);
        } else {
            if (sport_type.equals("1")) {
                //Cricket
                requestCricketLeaguePreview(fantasy_type, match_key, league_id);
            } else if (sport_type.equals("2")) {
                //Kabaddi
                requestKabaddiLeaguePreview(fantasy_type, match_key, league_id);
            } else {
                //Football, basketball or baseball
                requestSportLeaguePreview(fantasy_type, match_key, league_id, sport_type);
            }
        }
    }

    /**
     * The cricket confirmation screen receives the same team list under both USER_TEAM and
     * user_team_list. It starts with request code 5017, which onActivityResult handles on success.
     */
    public final void openJoinConfirmation(int ticketApplied, Ticket ticketData, String isParentMatch, int teamCountForleague) {
        Intent intent = new Intent(mActivity, JoinConfirmationActivity.class);
        intent.putExtra("MULTIPLE_LEAGUE", multipleLeague);
        intent.putExtra("BONUS_CASH", bonusCash);
        intent.putExtra("MATCH_SHORT_NAME", matchShortName);
        intent.putExtra("AMOUNT", amount);
        intent.putExtra("MATCH_KEY", matchKey);
        intent.putExtra("SEASON_KEY", seasonKey);
        intent.putExtra("FANTASY_TYPE", fantasyType);
        intent.putExtra("LEAGUE_ID", leagueId);
        intent.putExtra("BONUS_APPLICABLE", bonusApplicable);
        intent.putExtra("BONUS_PERCENTAGE", bonusPercentage);
        intent.putExtra("MAX_PLAYER", maxPlayers);
        intent.putExtra("SERVER_TIME", serverTime);
        intent.putExtra("START_DATE_UNIX", startDateUnix);
        intent.putExtra("FROM_ACTIVITY", "TICKET_ACTIVITY");
        intent.putExtra("FROM", "TICKET_ACTIVITY");
        intent.putExtra("USER_TEAM", userTeams);
        intent.putExtra("user_team_list", userTeams);
        intent.putExtra("TICKET_APPLIED", ticketApplied);
        intent.putExtra("ticket_data", ticketData);
        intent.putExtra("team_count_fot_league", teamCountForleague);
        intent.putExtra("PLAYING_22_LIST", playing22List);

        // Any non-empty parent match key marks the match as a child match. A null key or an empty
        // one marks it as not a child match.
        if (!TextUtils.isEmpty(isParentMatch)) {
            intent.putExtra("is_child_match", true);
        } else {
            intent.putExtra("is_child_match", false);
        }

        startActivityForResult(intent, 5017);
    }

    /**
     * This builds the same extras as openJoinConfirmation for the kabaddi confirmation screen,
     * without the remaining-slot count.
     */
    public final void openKabaddiConfirmation(int ticketApplied, Ticket ticketData, String isParentMatch) {
        Intent intent = new Intent(mActivity, KabaddiConfirmationActivityMultiTeam.class);
        intent.putExtra("MULTIPLE_LEAGUE", multipleLeague);
        intent.putExtra("BONUS_CASH", bonusCash);
        intent.putExtra("MATCH_SHORT_NAME", matchShortName);
        intent.putExtra("AMOUNT", amount);
        intent.putExtra("MATCH_KEY", matchKey);
        intent.putExtra("SEASON_KEY", seasonKey);
        intent.putExtra("FANTASY_TYPE", fantasyType);
        intent.putExtra("LEAGUE_ID", leagueId);
        intent.putExtra("BONUS_APPLICABLE", bonusApplicable);
        intent.putExtra("BONUS_PERCENTAGE", bonusPercentage);
        intent.putExtra("MAX_PLAYER", maxPlayers);
        intent.putExtra("SERVER_TIME", serverTime);
        intent.putExtra("START_DATE_UNIX", startDateUnix);
        intent.putExtra("FROM_ACTIVITY", "TICKET_ACTIVITY");
        intent.putExtra("FROM", "TICKET_ACTIVITY");
        intent.putExtra("USER_TEAM", userTeams);
        intent.putExtra("user_team_list", userTeams);
        intent.putExtra("TICKET_APPLIED", ticketApplied);
        intent.putExtra("ticket_data", ticketData);
        intent.putExtra("PLAYING_22_LIST", playing22List);

        if (!TextUtils.isEmpty(isParentMatch)) {
            intent.putExtra("is_child_match", true);
        } else {
            intent.putExtra("is_child_match", false);
        }

        startActivityForResult(intent, 5017);
    }

    /**
     * The activity is chosen from the URL that produced the response, not from sportType.
     * USER_TEAM carries the team id strings, while user_team_list carries the full team objects
     * with their player lists.
     */
    public final void openSportConfirmation(ArrayList<String> teams, int ticketApplied, Ticket ticketData, String loggingUrl) {
        Intent intent = null;
        if (loggingUrl.equals("https://fbapi.sportsapp.example/football/match")) {
            intent = new Intent(mActivity, FootballConfirmationActivityMultiTeam.class);
        } else if (loggingUrl.equals("https://bkapi.sportsapp.example/basketball/match")) {
            intent = new Intent(mActivity, SportConfirmationActivityMultiTeam.class);
            intent.putExtra("sport_type", "5");
        } else if (loggingUrl.equals("https://bsapi.sportsapp.example/baseball/match")) {
            intent = new Intent(mActivity, SportConfirmationActivityMultiTeam.class);
            intent.putExtra("sport_type", "6");
        }
        // intent is only non-null for the three sport URLs. The only caller is the branch that
        // handles exactly those URLs.
        intent.putExtra("MULTIPLE_LEAGUE", multipleLeague);
        intent.putExtra("MATCH_SHORT_NAME", matchShortName);
        intent.putExtra("AMOUNT", amount);
        intent.putExtra("MATCH_KEY", matchKey);
        intent.putExtra("SEASON_KEY", seasonKey);
        intent.putExtra("FANTASY_TYPE", fantasyType);
        intent.putExtra("LEAGUE_ID", leagueId);
        intent.putExtra("BONUS_APPLICABLE", bonusApplicable);
        intent.putExtra("BONUS_PERCENTAGE", bonusPercentage);
        intent.putExtra("MAX_PLAYER", maxPlayers);
        intent.putExtra("SERVER_TIME", serverTime);
        intent.putExtra("START_DATE_UNIX", startDateUnix);
        intent.putExtra("FROM_ACTIVITY", "TICKET_ACTIVITY");
        intent.putExtra("FROM", "TICKET_ACTIVITY");
        intent.putExtra("USER_TEAM", teams);
        intent.putExtra("user_team_list", userTeamsKf);
        intent.putExtra("TICKET_APPLIED", ticketApplied);
        intent.putExtra("ticket_data", ticketData);
        startActivityForResult(intent, 5017);
    }

    /**
     * Cricket team creation starts with request code 5016. It passes the remaining-slot count and
     * the current userTeams list.
     */
    public final void openCreateTeam(int ticketApplied, Ticket ticketData, int teamCountForleague) {
        Intent intent = new Intent(mActivity, CreateTeamActivity.class);
        intent.putExtra("SEASON_KEY", seasonKey);
        intent.putExtra("MULTIPLE_LEAGUE", multipleLeague);
        intent.putExtra("MATCH_KEY", matchKey);
        intent.putExtra("MATCH_SHORT_NAME", matchShortName);
        intent.putExtra("FANTASY_TYPE", fantasyType);
        intent.putExtra("AMOUNT", amount);
        intent.putExtra("LEAGUE_ID", leagueId);
        intent.putExtra("BONUS_APPLICABLE", bonusApplicable);
        intent.putExtra("USER_TEAM", userTeams);
        intent.putExtra("BONUS_PERCENTAGE", bonusPercentage);
        intent.putExtra("MAX_PLAYER", maxPlayers);
        intent.putExtra("FROM_ACTIVITY", "TICKET_ACTIVITY");
        intent.putExtra("FROM", "TICKET_ACTIVITY");
        intent.putExtra("click from", "TICKET_ACTIVITY");
        intent.putExtra("TICKET_APPLIED", ticketApplied);
        intent.putExtra("ticket_data", ticketData);
        intent.putExtra("BONUS_CASH", bonusCash);
        intent.putExtra("team_count_fot_league", teamCountForleague);
        intent.putExtra("BONUS_CASH", bonusCash);

        startActivityForResult(intent, 5016);
    }

    /**
     * Kabaddi team creation gets the same extras as cricket without the slot count. Its "click
     * from" value names this fragment.
     */
    public final void openKabaddiCreateTeam(int ticketApplied, Ticket ticketData) {
        Intent intent = new Intent(mActivity, KabaddiCreateTeamActivity.class);
        intent.putExtra("SEASON_KEY", seasonKey);
        intent.putExtra("MULTIPLE_LEAGUE", multipleLeague);
        intent.putExtra("MATCH_KEY", matchKey);
        intent.putExtra("MATCH_SHORT_NAME", matchShortName);
        intent.putExtra("FANTASY_TYPE", fantasyType);
        intent.putExtra("AMOUNT", amount);
        intent.putExtra("LEAGUE_ID", leagueId);
        intent.putExtra("BONUS_APPLICABLE", bonusApplicable);
        intent.putExtra("USER_TEAM", userTeams);
        intent.putExtra("BONUS_PERCENTAGE", bonusPercentage);
        intent.putExtra("MAX_PLAYER", maxPlayers);
        intent.putExtra("FROM_ACTIVITY", "TICKET_ACTIVITY");
        intent.putExtra("FROM", "TICKET_ACTIVITY");
        intent.putExtra("click from", "MyTicketFragment");
        intent.putExtra("TICKET_APPLIED", ticketApplied);
        intent.putExtra("ticket_data", ticketData);
        intent.putExtra("BONUS_CASH", bonusCash);

        startActivityForResult(intent, 5016);
    }

    /**
     * The activity is chosen by the response URL, as in openSportConfirmation. Basketball and
     * baseball also receive a sport_type extra.
     */
    public final void openSportCreateTeam(int ticketApplied, Ticket ticketData, String loggingUrl) {
        Intent intent = null;
        if (loggingUrl.equals("https://fbapi.sportsapp.example/football/match")) {
            intent = new Intent(mActivity, FootballCreateTeamActivity.class);
        } else if (loggingUrl.equals("https://bkapi.sportsapp.example/basketball/match")) {
            intent = new Intent(mActivity, BasketBallCreateTeamActivity.class);
            intent.putExtra("sport_type", "5");
        } else if (loggingUrl.equals("https://bsapi.sportsapp.example/baseball/match")) {
            intent = new Intent(mActivity, BaseBallCreateTeamActivity.class);
            intent.putExtra("sport_type", "6");
        }
        intent.putExtra("SEASON_KEY", seasonKey);
        intent.putExtra("MATCH_KEY", matchKey);
        intent.putExtra("MULTIPLE_LEAGUE", multipleLeague);
        intent.putExtra("MATCH_SHORT_NAME", matchShortName);
        intent.putExtra("FANTASY_TYPE", fantasyType);
        intent.putExtra("AMOUNT", amount);
        intent.putExtra("LEAGUE_ID", leagueId);
        intent.putExtra("BONUS_APPLICABLE", bonusApplicable);
        intent.putExtra("USER_TEAM", userTeams);
        intent.putExtra("BONUS_PERCENTAGE", bonusPercentage);
        intent.putExtra("MAX_PLAYER", maxPlayers);
        intent.putExtra("FROM_ACTIVITY", "TICKET_ACTIVITY");
        intent.putExtra("FROM", "TICKET_ACTIVITY");
        intent.putExtra("click from", "MyTicketFragment");
        intent.putExtra("TICKET_APPLIED", ticketApplied);
        intent.putExtra("ticket_data", ticketData);
        startActivityForResult(intent, 5016);
    }

    /**
     * The user block is serialised to JSON and replaces any user info already stored in
     * preferences.
     */
    public void saveThisUser(ThisUser thisUser) {
        Gson gson = new Gson();
        String thisUserJson = gson.toJson(thisUser);
        AppPreference.INSTANCE.setThisUserInfo(thisUserJson);
    }

    /**
     * The field is cleared after dismissing, so repeated calls leave the dialog alone. The inline
     * progress layout is hidden on every call and must already be bound by initViews.
     */
    public final void dismissProgressDialog() {
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
        progressLayout.setVisibility(View.GONE);
    }
}
