/*
 * Shows the signed-in user's contest tickets and, when one is tapped, loads that league's join
 * preview and opens the next screen for its sport. The ticket list is fetched once on creation and
 * merged into the list the adapter already holds. A tap records the match, league and sport code,
 * then posts a preview request to the cricket, kabaddi or football endpoint. All responses arrive
 * in one callback, which tells them apart by comparing the identifier with the preview URLs. The
 * parsed values are kept in fields and passed as extras to a confirmation screen or a create-team
 * screen. A successful result from either screen reopens the league list for the same match and
 * closes this one.
 */
package com.brareno.Activities;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brareno.AppPrefrences.AppPreference;
import com.brareno.bean.RequestBean.LeaguePreviewRequestBean;
import com.brareno.bean.responsebean.LeaguePreviewParentResponseBean;
import com.brareno.bean.responsebean.MyTicketsResponseBean;
import com.brareno.bean.ResponseBeanModel.ActiveTickets;
import com.brareno.bean.ResponseBeanModel.Playing22;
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
import com.brareno.R;

import app.adapters.MyTicketAdapter;
import app.dialog.DialogHelper;
import app.network.ApiRequest;
import app.network.NetworkUtils;
import app.util.AppUtils;

import java.util.ArrayList;

/**
 * Acts as its own network listener and ticket-click listener, so every request and every tap is
 * routed back into this instance and its shared fields.
 */
public class MyTicketsActivity extends BaseActivity implements INetworkEvent, TicketRecyclerViewClickListener {

    /**
     * Toggled against contentLayout: exactly one of the two is made visible once the ticket
     * response is handled.
     */
    public View noDataView;
    public TextView titleView;
    public View contentLayout;

    public RecyclerView ticketsRecyclerView;
    public MyTicketAdapter ticketsAdapter;

    /**
     * The same list object is given to the adapter, so it must be cleared and refilled in place,
     * never replaced, or the adapter keeps showing the old list; after loading it also holds the
     * any-match tickets.
     */
    public ArrayList<ActiveTickets> forMatchTickets;
    /**
     * Its contents are appended after the for-match tickets, so adapter positions past the
     * for-match count point at these entries.
     */
    public ArrayList<ActiveTickets> anyMatchTickets;

    /**
     * Holds the dialog from the most recent request start, and is set back to null when dismissed
     * so a second dismiss does nothing.
     */
    public Dialog progressDialog;
    public String ticketsUrl = "";

    public String userCredit;
    public String totalCash;
    /**
     * Set to "MULTIPLE_LEAGUE" when the preview's team_type is "1" and to empty otherwise, then
     * passed on under the same key to every next screen.
     */
    public String multipleLeague = "";
    public String matchShortName;
    /**
     * Stays "0" until a preview response with a league overwrites it; the two bonus fields below
     * behave the same way.
     */
    public String amount = "0";
    public String winningAmount;
    public String matchKey;
    public String fantasyType;
    public String bonusApplicable = "0";
    public String bonusPercentage = "0";
    /**
     * Copied from the ticket-list response and forwarded as SERVER_TIME to the confirmation
     * screens.
     */
    public String serverTime;
    public String startDateUnix;
    public String maxPlayers;
    /**
     * Sport code taken from the tapped ticket: null or "1" means cricket, "2" kabaddi, and
     * onActivityResult treats "3" as football.
     */
    public String fromType = "";
    public String leagueId;

    /**
     * Cricket teams from the preview; userTeamsKf below holds the kabaddi and football teams,
     * which use a different bean type.
     */
    public ArrayList<UserTeam> userTeams;
    public ArrayList<UserTeamKF> userTeamsKf;

    /**
     * Rebuilt as a new list on each cricket preview, and forwarded only to the cricket
     * confirmation screen.
     */
    public ArrayList<Playing22> playing22List;

    @Override
    public void initVariables() {
        forMatchTickets = new ArrayList<>();
        anyMatchTickets = new ArrayList<>();
        userTeams = new ArrayList<>();
        userTeamsKf = new ArrayList<>();

        // initViews must already have run, because ticketsRecyclerView is looked up there and
        // would be null otherwise.
        LinearLayoutManager layoutManager = new LinearLayoutManager(MyTicketsActivity.this);
        ticketsRecyclerView.setLayoutManager(layoutManager);
        // The adapter shows forMatchTickets itself; this screen takes its ticket taps.
        ticketsAdapter = new MyTicketAdapter(null, MyTicketsActivity.this, forMatchTickets);
        ticketsAdapter.clickListener = MyTicketsActivity.this;
        ticketsRecyclerView.setAdapter(ticketsAdapter);

        // Starts the only ticket-list request; the list is not fetched again while this screen is
        // alive.
        fetchMyTickets();
    }

    @Override
    public void initViews() {
        View backBt = findViewById(R.id.ll_back);
        backBt.setOnClickListener(this);

        titleView = (TextView) findViewById(R.id.tv_title);
        titleView.setText(getResources().getString(R.string.my_tickets));

        // The content area starts hidden and only becomes visible when a ticket response with a
        // body arrives.
        ticketsRecyclerView = (RecyclerView) findViewById(R.id.rv_my_tickets);
        contentLayout = findViewById(R.id.ll_parent);
        contentLayout.setVisibility(View.GONE);

        noDataView = findViewById(R.id.tv_no_data);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The request code is not checked, so RESULT_OK from either the create-team screen (5016)
        // or a confirmation screen (5017) leads here.
        if (resultCode == RESULT_OK){
            // Opens the league list of the sport the selected ticket belongs to
            Intent intent = null;
            // A null code is handled first so that equals is never called on null; null falls back
            // to cricket like "1".
            if (fromType == null || fromType.equals("1")){
                intent = new Intent(MyTicketsActivity.this, LeaguesListActivity.class);
            } else if (fromType.equals("2")){
                intent = new Intent(MyTicketsActivity.this, KabaddiLeaguesActivity.class);
            }else if (fromType.equals("3")){
                intent = new Intent(MyTicketsActivity.this, FootballLeaguesActivity.class);
            }
            // Only the match key is carried over; the season key and origin are sent empty.
            intent.putExtra("MATCH_KEY", matchKey);
            intent.putExtra("SEASON_KEY", "");
            intent.putExtra("FROM", "");
            startActivity(intent);
            // RESULT_OK is passed on to this screen's own caller before it finishes, so that
            // caller can react as well.
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        // The back view from the layout acts the same as the system back button.
        if (view.getId() == R.id.ll_back) {
            onBackPressed();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {

            // Handles the toolbar home arrow; other menu items fall through to the base class.
            case android.R.id.home:
                onBackPressed();
                return true;

        }


        return super.onOptionsItemSelected(item);

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The layout must be set before initViews looks up views, and initViews must run before
        // initVariables uses them.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_tickets);
        initViews();
        initVariables();
    }

    @Override
    public void ticketRecyclerViewListClicked(View v, int position, String fantasyType, String matchKey, String leagueId, String fromType) {

        // The position indexes the merged list, for-match tickets first and then any-match
        // tickets; with 2 for-match and 3 any-match tickets, positions 2 to 4 are any-match
        // entries.
        matchShortName = forMatchTickets.get(position).match_short_name;
        startDateUnix = forMatchTickets.get(position).start_date_unix;
        this.matchKey = matchKey;
        this.fromType = fromType;
        // A missing fantasy type is stored as "1" so the extras passed to the next screen are
        // never null for it.
        if (fantasyType != null){
            this.fantasyType = fantasyType;
        } else {
            this.fantasyType = "1";
        }
        // The tapped values are stored now but may be overwritten by the league data in the
        // preview response before the next screen opens.
        this.leagueId = leagueId;

       // Both null and "1" go to cricket, "2" goes to kabaddi, and any other code goes to
       // football.
       if (fromType == null){
           fetchCricketLeaguePreview(fantasyType, matchKey, leagueId);
       } else if (fromType.equals("1")){
           fetchCricketLeaguePreview(fantasyType, matchKey, leagueId);
       } else if (fromType.equals("2")){
           fetchKabaddiLeaguePreview(fantasyType, matchKey, leagueId);
       } else {
           fetchFootballLeaguePreview(fantasyType, matchKey, leagueId);
       }
    }


    /**
     * Posts the football preview with the league id as template_id, with check_ticket set to 1 and
     * the stored user id; the reply comes back through onNetworkCallCompleted.
     */
    public final void fetchFootballLeaguePreview(String fantasyType, String matchKey, String leagueId) {

        if (NetworkUtils.isConnected(MyTicketsActivity.this)) {
            LeaguePreviewRequestBean requestBean = new LeaguePreviewRequestBean();
            requestBean.option = "join_league_preview_v1";
            // The request sends fantasy type "1" whatever value was passed in.
            requestBean.fantasy_type = "1";
            requestBean.template_id = leagueId;
            requestBean.match_key = matchKey;
            requestBean.check_ticket = 1;
            requestBean.user_id = AppPreference.INSTANCE.getUserID();
            new ApiRequest("https://football.sportsapp.example/football/match", "post", MyTicketsActivity.this, MyTicketsActivity.this).execute(requestBean);
        } else {
            // When offline, no request is sent and only the generic error dialog is shown.
            new DialogHelper().showSomethingWentWrong(MyTicketsActivity.this);
        }

    }

    /**
     * Builds the same request as the football preview but posts it to the kabaddi endpoint; the
     * response is told apart only by that URL.
     */
    public final void fetchKabaddiLeaguePreview(String fantasyType, String matchKey, String leagueId) {

        if (NetworkUtils.isConnected(MyTicketsActivity.this)) {
            LeaguePreviewRequestBean requestBean = new LeaguePreviewRequestBean();
            requestBean.option = "join_league_preview_v1";
            requestBean.fantasy_type = "1";
            requestBean.template_id = leagueId;
            requestBean.match_key = matchKey;
            requestBean.check_ticket = 1;
            requestBean.user_id = AppPreference.INSTANCE.getUserID();
            new ApiRequest("https://kabaddi.sportsapp.example/kabaddi/match", "post", MyTicketsActivity.this, MyTicketsActivity.this).execute(requestBean);
        } else {
            new DialogHelper().showSomethingWentWrong(MyTicketsActivity.this);
        }

    }

    /**
     * The cricket request uses a different bean with numeric fields, so matchKey and leagueId are
     * parsed as integers.
     */
    public final void fetchCricketLeaguePreview(String fantasyType, String matchKey, String leagueId) {

        if (NetworkUtils.isConnected(MyTicketsActivity.this)) {
            RequestBean requestBean = new RequestBean();
            // A non-numeric key throws NumberFormatException from this line, before any request is
            // sent or any dialog is shown.
            requestBean.match_key = Integer.parseInt(matchKey);
            requestBean.fantasy_type = 1;
            requestBean.teams = "";
            requestBean.league_id = Integer.parseInt(leagueId);
            requestBean.check_ticket = 1;
            requestBean.user_id = AppPreference.INSTANCE.getUserID();
            // The URL here must match the first identifier check in onNetworkCallCompleted
            // exactly, or the reply would be handled as a ticket list.
            new ApiRequest("https://api.sportsapp.example/cricket/v2/league/preview", "post", MyTicketsActivity.this, MyTicketsActivity.this).execute(requestBean);
        } else {
            new DialogHelper().showSomethingWentWrong(MyTicketsActivity.this);
        }

    }

    /**
     * The user id goes in the query string of a GET request; the empty bean only satisfies the
     * execute call.
     */
    public final void fetchMyTickets() {

        if (NetworkUtils.isConnected(MyTicketsActivity.this)) {

            RequestBean bean = new RequestBean();
            // The URL is kept in a field, but replies are matched by exclusion: any identifier
            // that is not one of the three preview URLs is parsed as a ticket list.
            ticketsUrl = "https://api.sportsapp.example/users/tickets?user_id=" + AppPreference.INSTANCE.getUserID();
            new ApiRequest(ticketsUrl, "get", MyTicketsActivity.this, MyTicketsActivity.this).execute(bean);

        } else {
            new DialogHelper().showSomethingWentWrong(MyTicketsActivity.this);
        }
    }

    @Override
    public void onNetworkCallInitiated(String identifier) {
        // A new blocking progress dialog is created for every request start.
        progressDialog = new DialogHelper().createProgressDialog(MyTicketsActivity.this, false);
        progressDialog.show();
    }

    @Override
    public void onNetworkCallCompleted(String identifier, String response) {
        // Every response is logged in full together with its identifier before it is parsed.
        AppUtils.logDebug("Network_success", identifier + " " + response);

        // Any exception during parsing or routing is printed and a generic error is shown. The
        // remaining steps are skipped, including opening the next screen.
        try {

            // The dialog is dismissed before parsing, so it closes even when parsing fails and the
            // catch block runs.
            dismissProgressDialog();

            // Each preview branch fills the shared fields, then picks the next screen from the
            // response status.
            if (identifier.equals("https://api.sportsapp.example/cricket/v2/league/preview")) {
                LeaguePreviewParentResponseBean bean = LeaguePreviewParentResponseBean.fromJson(response);
                if (bean != null) {
                    // The cricket status is a number: 200 opens confirmation, 403 opens team
                    // creation, and any other code shows the server message.
                    if (bean.code == 200) {
                        if (bean.response.league != null) {
                            bonusApplicable = bean.response.league.bonus_applicable;
                            bonusPercentage = bean.response.league.bonus_percent;
                            amount = bean.response.league.joining_amount;
                            maxPlayers = bean.response.league.max_players;
                            leagueId = bean.response.league.league_id;
                            matchKey = bean.response.league.match_key;
                            winningAmount = bean.response.league.win_amount;
                            ((BrareNoApplication) getApplicationContext()).setBonusApplicable(bean.response.league.time_based_bonus);
                            ((BrareNoApplication) getApplicationContext()).serverTimeStamp = Long.parseLong(bean.server_timestamp);
                            // The null check comes first, so a missing team_type gives an empty
                            // multipleLeague instead of an exception.
                            if (bean.response.league.team_type != null && bean.response.league.team_type.equals("1")) {
                                multipleLeague = "MULTIPLE_LEAGUE";
                            } else {
                                multipleLeague = "";
                            }
                            ((BrareNoApplication) getApplicationContext()).setNeedToMultiple(bean.response.is_multi_joining);
                            ((BrareNoApplication) getApplicationContext()).setPlayerGender(bean.response.league.gender_match_category);
                        }

                        // Cleared first so teams from an earlier tap are not carried into this
                        // league's screens.
                        userTeams.clear();
                        if (bean.response.user_teams != null && bean.response.user_teams.size() > 0) {
                            userTeams.addAll(bean.response.user_teams);
                        }

                        playing22List = new ArrayList<>();
                        if (bean.response.playing22List != null && bean.response.playing22List.size() > 0) {
                            playing22List.addAll(bean.response.playing22List);
                        }


                        // Runs even when the league block is absent, in which case the fields keep
                        // the values from the tap or from an earlier preview.
                        openJoinConfirmation(bean.response.ticket_applied, bean.response.ticket);
                    } else if (bean.code == 403) {
                        openCricketCreateTeam();
                    } else {
                        new DialogHelper().showAlertMessage(MyTicketsActivity.this, bean.message);
                    }
                } else {
                    new DialogHelper().showErrorSnackbar(MyTicketsActivity.this, false, getResources().getString(R.string.some_thing_went_wrong));
                }
            } else if (identifier.equals("https://kabaddi.sportsapp.example/kabaddi/match")) {
                LeaguePreviewParentResponseBeanKF bean = LeaguePreviewParentResponseBeanKF.fromJson(response);
                if (bean != null) {
                    // Kabaddi and football replies are checked on the response body, and their
                    // status is a string; "402", not 403, leads to team creation.
                    if (bean.response != null) {
                        ((BrareNoApplication) getApplicationContext()).setNeedToMultiple(bean.response.is_multi_joining);
                        if (bean.response != null) {
                            if (bean.response.league != null) {
                                bonusApplicable = bean.response.league.bonus_applicable;
                                bonusPercentage = bean.response.league.bonus_percent;
                                amount = bean.response.league.joining_amount;
                                maxPlayers = bean.response.league.max_players;
                                leagueId = bean.response.league.league_id;
                                matchKey = bean.response.league.match_key;
                                winningAmount = bean.response.league.win_amount;
                                ((BrareNoApplication) getApplicationContext()).setBonusApplicable(bean.response.league.time_based_bonus);
                                ((BrareNoApplication) getApplicationContext()).serverTimeStamp = Long.parseLong(bean.server_timestamp);
                                if (bean.response.league.team_type != null && bean.response.league.team_type.equals("1")) {
                                    multipleLeague = "MULTIPLE_LEAGUE";
                                } else {
                                    multipleLeague = "";
                                }
                                ((BrareNoApplication) getApplicationContext()).setPlayerGender(bean.response.league.gender_match_category);
                            }
                        }

                        // Cleared before refilling, the same as the cricket team list.
                        userTeamsKf.clear();
                        if (bean.response.user_teams != null && bean.response.user_teams.size() > 0) {
                            userTeamsKf.addAll(bean.response.user_teams);
                        }

                        // Routing happens only after the fields and team list are updated, because
                        // both next screens read those fields.
                        if (bean.status.equals("200")) {
                            openKabaddiConfirmation(bean.response.ticket_applied, bean.response.ticket);
                        } else if (bean.status.equals("402")) {
                            openKabaddiCreateTeam(bean.response.ticket_applied, bean.response.ticket);
                        } else {
                            new DialogHelper().showErrorSnackbar(MyTicketsActivity.this, false, bean.message);
                        }
                    } else {
                        new DialogHelper().showErrorSnackbar(MyTicketsActivity.this, false, bean.message);
                    }
                } else {
                    new DialogHelper().showErrorSnackbar(MyTicketsActivity.this, false, getResources().getString(R.string.some_thing_went_wrong));
                }
            } else if (identifier.equals("https://football.sportsapp.example/football/match")) {
                // Same parsing as the kabaddi branch, except that failures show an alert dialog
                // instead of a snackbar.
                LeaguePreviewParentResponseBeanKF bean = LeaguePreviewParentResponseBeanKF.fromJson(response);
                if (bean != null) {
                    if (bean.response != null) {
                        ((BrareNoApplication) getApplicationContext()).setNeedToMultiple(bean.response.is_multi_joining);
                        if (bean.response != null) {
                            if (bean.response.league != null) {
                                bonusApplicable = bean.response.league.bonus_applicable;
                                bonusPercentage = bean.response.league.bonus_percent;
                                amount = bean.response.league.joining_amount;
                                maxPlayers = bean.response.league.max_players;
                                leagueId = bean.response.league.league_id;
                               matchKey = bean.response.league.match_key;
                                winningAmount = bean.response.league.win_amount;
                                ((BrareNoApplication) getApplicationContext()).setBonusApplicable(bean.response.league.time_based_bonus);
                                ((BrareNoApplication) getApplicationContext()).serverTimeStamp = Long.parseLong(bean.server_timestamp);
                                if (bean.response.league.team_type != null && bean.response.league.team_type.equals("1")) {
                                    multipleLeague = "MULTIPLE_LEAGUE";
                                } else {
                                    multipleLeague = "";
                                }
                                ((BrareNoApplication) getApplicationContext()).setPlayerGender(bean.response.league.gender_match_category);
                            }
                        }

                        userTeamsKf.clear();
                        if (bean.response.user_teams != null && bean.response.user_teams.size() > 0) {
                            userTeamsKf.addAll(bean.response.user_teams);
                        }

                        // "200" opens the football confirmation, "402" opens football team
                        // creation, and any other status shows the server message.
                        if (bean.status.equals("200")) {
                            openFootballConfirmation(bean.response.ticket_applied, bean.response.ticket);
                        } else if (bean.status.equals("402")) {
                            openFootballCreateTeam(bean.response.ticket_applied, bean.response.ticket);
                        } else {
                            new DialogHelper().showAlertMessage(MyTicketsActivity.this, bean.message);
                        }
                    } else {
                        new DialogHelper().showAlertMessage(MyTicketsActivity.this, bean.message);
                    }
                } else {
                    new DialogHelper().showAlertMessage(MyTicketsActivity.this, getResources().getString(R.string.some_thing_went_wrong));
                }
            } else {
                // This branch covers the ticket list; the second dismiss does nothing because the
                // dialog field is already null.
                dismissProgressDialog();
                MyTicketsResponseBean bean = MyTicketsResponseBean.fromJson(response);
                if (bean != null) {
                    // Cleared before the status check, so an error response also empties the list
                    // shown.
                    forMatchTickets.clear();
                    if (bean.code == 200) {
                        if (bean.response != null) {
                            serverTime = bean.server_timestamp;
                            contentLayout.setVisibility(View.VISIBLE);
                            noDataView.setVisibility(View.GONE);
                            if (bean.response.forMatchTicket != null && bean.response.forMatchTicket.size() > 0) {
                                forMatchTickets.addAll(bean.response.forMatchTicket);
                            }
                            // anyMatchTickets is not cleared here, so its contents are appended to
                            // whatever it already holds.
                            if (bean.response.anyMatchTicket != null && bean.response.anyMatchTicket.size() > 0) {
                                anyMatchTickets.addAll(bean.response.anyMatchTicket);

                            }
                            // Any-match tickets are appended after for-match ones in the adapter's
                            // own list, so both kinds share one list.
                            forMatchTickets.addAll(anyMatchTickets);

                            // If both groups are empty, the content area is hidden again and the
                            // no-data view is shown instead.
                            if (forMatchTickets != null && forMatchTickets.size() > 0) {
                                ticketsAdapter.notifyDataSetChanged();
                            } else {
                                contentLayout.setVisibility(View.GONE);
                                noDataView.setVisibility(View.VISIBLE);
                            }
                        } else {
                            contentLayout.setVisibility(View.GONE);
                            noDataView.setVisibility(View.VISIBLE);
                        }

                    } else {
                        // A non-200 code shows the no-data view together with the server message
                        // as a toast.
                        contentLayout.setVisibility(View.GONE);
                        noDataView.setVisibility(View.VISIBLE);
                        Toast.makeText(this, bean.message, Toast.LENGTH_SHORT).show();
                    }
                } else {
                    contentLayout.setVisibility(View.GONE);
                    new DialogHelper().showAlertMessage(MyTicketsActivity.this, getResources().getString(R.string.some_thing_went_wrong));
                }
            }

        } catch (Exception ex) {
            // The exception is printed and only the generic alert is shown, so no screen opens and
            // the fields may be left partly updated.
            ex.printStackTrace();
            new DialogHelper().showAlertMessage(MyTicketsActivity.this, getResources().getString(R.string.some_thing_went_wrong));
        }
    }


    @Override
    public void onNetworkCallError(String identifier, String errorMsg) {
        // Request failures close the dialog and show the same generic alert for every endpoint.
        dismissProgressDialog();
        AppUtils.logDebug("Network_error", identifier + " " + errorMsg);
        new DialogHelper().showAlertMessage(MyTicketsActivity.this, getResources().getString(R.string.some_thing_went_wrong));
    }

    /**
     * Safe to call more than once, because the field is set to null after the first dismiss.
     */
    public final void dismissProgressDialog() {
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    /**
     * Opens cricket team creation with request code 5016, carrying the league values from the
     * latest preview along with the cricket team list.
     */
    public final void openCricketCreateTeam() {
        Intent createTeamIntent = new Intent(MyTicketsActivity.this, CreateTeamActivity.class);
        createTeamIntent.putExtra("MULTIPLE_LEAGUE", multipleLeague);
        createTeamIntent.putExtra("MATCH_KEY", matchKey);
        createTeamIntent.putExtra("MATCH_SHORT_NAME", matchShortName);
        createTeamIntent.putExtra("FANTASY_TYPE", fantasyType);
        createTeamIntent.putExtra("AMOUNT", amount);
        createTeamIntent.putExtra("click from","MyTicketsActivity");
        createTeamIntent.putExtra("LEAGUE_ID", leagueId);
        createTeamIntent.putExtra("WINNING_AMOUNT", winningAmount);
        createTeamIntent.putExtra("BONUS_APPLICABLE", bonusApplicable);
        createTeamIntent.putExtra("USER_TEAM", userTeams);
        createTeamIntent.putExtra("BONUS_PERCENTAGE", bonusPercentage);
        createTeamIntent.putExtra("MAX_PLAYER", maxPlayers);
        createTeamIntent.putExtra("FROM_ACTIVITY", "TICKET_ACTIVITY");
        createTeamIntent.putExtra("FROM", "TICKET_ACTIVITY");
        // The result comes back to onActivityResult, which ignores this code and only checks for
        // RESULT_OK.
        startActivityForResult(createTeamIntent, 5016);
    }

    /**
     * Kabaddi team creation also receives the ticket flag and the ticket object from the preview
     * response.
     */
    public final void openKabaddiCreateTeam(int ticketApplied, Ticket ticketData) {
        Intent createTeamIntent = new Intent(MyTicketsActivity.this, KabaddiCreateTeamActivity.class);
        createTeamIntent.putExtra("MULTIPLE_LEAGUE", multipleLeague);
        createTeamIntent.putExtra("MATCH_KEY", matchKey);
        createTeamIntent.putExtra("MATCH_SHORT_NAME", matchShortName);
        createTeamIntent.putExtra("FANTASY_TYPE", fantasyType);
        createTeamIntent.putExtra("AMOUNT", amount);
        createTeamIntent.putExtra("WINNING_AMOUNT", winningAmount);
        createTeamIntent.putExtra("LEAGUE_ID", leagueId);
        createTeamIntent.putExtra("BONUS_APPLICABLE", bonusApplicable);
        createTeamIntent.putExtra("USER_TEAM", userTeams);
        createTeamIntent.putExtra("BONUS_PERCENTAGE", bonusPercentage);
        createTeamIntent.putExtra("MAX_PLAYER", maxPlayers);
        createTeamIntent.putExtra("click from","MyTicketsActivity");
        createTeamIntent.putExtra("FROM_ACTIVITY", "TICKET_ACTIVITY");
        createTeamIntent.putExtra("FROM", "TICKET_ACTIVITY");
        createTeamIntent.putExtra("TICKET_APPLIED", ticketApplied);
        createTeamIntent.putExtra("ticket_data", ticketData);
        startActivityForResult(createTeamIntent, 5016);
    }

    /**
     * Football team creation gets the kabaddi/football team list and the ticket data from the
     * preview response.
     */
    public final void openFootballCreateTeam(int ticketApplied, Ticket ticketData) {
        Intent createTeamIntent = new Intent(MyTicketsActivity.this, FootballCreateTeamActivity.class);
        createTeamIntent.putExtra("MATCH_KEY", matchKey);
        createTeamIntent.putExtra("MULTIPLE_LEAGUE", multipleLeague);
        createTeamIntent.putExtra("MATCH_SHORT_NAME", matchShortName);
        createTeamIntent.putExtra("FANTASY_TYPE", fantasyType);
        createTeamIntent.putExtra("AMOUNT", amount);
        createTeamIntent.putExtra("WINNING_AMOUNT", winningAmount);
        createTeamIntent.putExtra("LEAGUE_ID", leagueId);
        createTeamIntent.putExtra("BONUS_APPLICABLE", bonusApplicable);
        createTeamIntent.putExtra("USER_TEAM", userTeamsKf);
        createTeamIntent.putExtra("BONUS_PERCENTAGE", bonusPercentage);
        createTeamIntent.putExtra("MAX_PLAYER", maxPlayers);
        createTeamIntent.putExtra("FROM_ACTIVITY", "TICKET_ACTIVITY");
        createTeamIntent.putExtra("FROM", "TICKET_ACTIVITY");
        createTeamIntent.putExtra("click from","MyTicketsActivity");
        createTeamIntent.putExtra("TICKET_APPLIED", ticketApplied);
        createTeamIntent.putExtra("ticket_data", ticketData);
        startActivityForResult(createTeamIntent, 5016);
    }

    /**
     * The cricket confirmation is the only screen given the playing list; it also gets the server
     * time and the tapped ticket's start date.
     */
    public final void openJoinConfirmation(int ticketApplied, Ticket ticketData) {
        Intent confirmationIntent = new Intent(MyTicketsActivity.this, JoinConfirmationActivity.class);
        confirmationIntent.putExtra("USER_CREDIT", userCredit);
        confirmationIntent.putExtra("MULTIPLE_LEAGUE", multipleLeague);
        confirmationIntent.putExtra("TOTAL_CASH", totalCash);
        confirmationIntent.putExtra("MATCH_SHORT_NAME", matchShortName);
        confirmationIntent.putExtra("AMOUNT", amount);
        confirmationIntent.putExtra("WINNING_AMOUNT", winningAmount);
        confirmationIntent.putExtra("MATCH_KEY", matchKey);
        confirmationIntent.putExtra("FANTASY_TYPE", fantasyType);
        confirmationIntent.putExtra("LEAGUE_ID", leagueId);
        confirmationIntent.putExtra("BONUS_APPLICABLE", bonusApplicable);
        confirmationIntent.putExtra("BONUS_PERCENTAGE", bonusPercentage);
        confirmationIntent.putExtra("MAX_PLAYER", maxPlayers);
        confirmationIntent.putExtra("SERVER_TIME", serverTime);
        confirmationIntent.putExtra("START_DATE_UNIX", startDateUnix);
        confirmationIntent.putExtra("FROM_ACTIVITY", "TICKET_ACTIVITY");
        confirmationIntent.putExtra("FROM", "TICKET_ACTIVITY");
        confirmationIntent.putExtra("user_team_list", userTeams);
        confirmationIntent.putExtra("TICKET_APPLIED", ticketApplied);
        confirmationIntent.putExtra("ticket_data", ticketData);
        confirmationIntent.putExtra("PLAYING_22_LIST", playing22List);
        // Request code 5017 is shared by all three confirmation screens.
        startActivityForResult(confirmationIntent, 5017);
    }


    /**
     * Sends the same extras as the cricket confirmation, without the playing list, to the kabaddi
     * multi-team confirmation screen.
     */
    public final void openKabaddiConfirmation(int ticketApplied, Ticket ticketData) {
        Intent confirmationIntent = new Intent(MyTicketsActivity.this, KabaddiConfirmationActivityMultiTeam.class);
        confirmationIntent.putExtra("USER_CREDIT", userCredit);
        confirmationIntent.putExtra("MULTIPLE_LEAGUE", multipleLeague);
        confirmationIntent.putExtra("TOTAL_CASH", totalCash);
        confirmationIntent.putExtra("MATCH_SHORT_NAME", matchShortName);
        confirmationIntent.putExtra("AMOUNT", amount);
        confirmationIntent.putExtra("WINNING_AMOUNT", winningAmount);
        confirmationIntent.putExtra("MATCH_KEY", matchKey);
        confirmationIntent.putExtra("FANTASY_TYPE", fantasyType);
        confirmationIntent.putExtra("LEAGUE_ID", leagueId);
        confirmationIntent.putExtra("BONUS_APPLICABLE", bonusApplicable);
        confirmationIntent.putExtra("BONUS_PERCENTAGE", bonusPercentage);
        confirmationIntent.putExtra("MAX_PLAYER", maxPlayers);
        confirmationIntent.putExtra("SERVER_TIME", serverTime);
        confirmationIntent.putExtra("START_DATE_UNIX", startDateUnix);
        confirmationIntent.putExtra("FROM_ACTIVITY", "TICKET_ACTIVITY");
        confirmationIntent.putExtra("FROM", "TICKET_ACTIVITY");
        confirmationIntent.putExtra("user_team_list", userTeams);
        confirmationIntent.putExtra("TICKET_APPLIED", ticketApplied);
        confirmationIntent.putExtra("ticket_data", ticketData);
        startActivityForResult(confirmationIntent, 5017);
    }

    /**
     * Sends the football confirmation the kabaddi/football team list under user_team_list.
     */
    public final void openFootballConfirmation(int ticketApplied, Ticket ticketData) {
        Intent confirmationIntent = new Intent(MyTicketsActivity.this, FootballConfirmationActivityMultiTeam.class);
        confirmationIntent.putExtra("USER_CREDIT", userCredit);
        confirmationIntent.putExtra("MULTIPLE_LEAGUE", multipleLeague);
        confirmationIntent.putExtra("TOTAL_CASH", totalCash);
        confirmationIntent.putExtra("MATCH_SHORT_NAME", matchShortName);
        confirmationIntent.putExtra("AMOUNT", amount);
        confirmationIntent.putExtra("WINNING_AMOUNT", winningAmount);
        confirmationIntent.putExtra("MATCH_KEY", matchKey);
        confirmationIntent.putExtra("FANTASY_TYPE", fantasyType);
        confirmationIntent.putExtra("LEAGUE_ID", leagueId);
        confirmationIntent.putExtra("BONUS_APPLICABLE", bonusApplicable);
        confirmationIntent.putExtra("BONUS_PERCENTAGE", bonusPercentage);
        confirmationIntent.putExtra("MAX_PLAYER", maxPlayers);
        confirmationIntent.putExtra("SERVER_TIME", serverTime);
        confirmationIntent.putExtra("START_DATE_UNIX", startDateUnix);
        confirmationIntent.putExtra("FROM_ACTIVITY", "TICKET_ACTIVITY");
        confirmationIntent.putExtra("FROM", "TICKET_ACTIVITY");
        confirmationIntent.putExtra("user_team_list", userTeamsKf);
        confirmationIntent.putExtra("TICKET_APPLIED", ticketApplied);
        confirmationIntent.putExtra("ticket_data", ticketData);
        startActivityForResult(confirmationIntent, 5017);
    }
}
