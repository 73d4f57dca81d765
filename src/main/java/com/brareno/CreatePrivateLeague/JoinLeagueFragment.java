/*
 * Verifies a private league invite code typed by the user, sends it to a sport-specific endpoint
 * and opens the matching league preview screen with the league and match data that come back. A
 * click on the join button checks that the code is not empty, then picks one of three verify
 * methods by the code's prefix. Each method posts a PrivateLeageVerifyRequestBean through
 * ApiRequest, with this fragment as the INetworkEvent callback. ApiRequest reports back through
 * onNetworkCallInitiated, which opens the shared progressDialog, and then through
 * onNetworkCallCompleted or onNetworkCallError, which close it. The completion handler tells the
 * two response formats apart by apiName, and uses sportCode, set before the request, to choose the
 * target activity.
 */
package com.brareno.CreatePrivateLeague;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.brareno.Activities.BrareNoApplication;
import com.brareno.Activities.LeagueDetailActivity;
import com.brareno.AppPrefrences.AppPreference;
import com.brareno.bean.RequestBean.PrivateLeageVerifyRequestBean;
import com.brareno.bean.responsebean.PrivateLeageVerifyResponseBean;
import com.brareno.CricketBeans.ResponseModel.UserTeamKF;
import com.brareno.Football.FootballActivities.FootballLeaguePreviewActivity;
import com.brareno.Fragments.BaseFragment;
import com.brareno.Interfaces.INetworkEvent;
import com.brareno.Kabaddi.KabaddiActivities.KabaddiLeaguePreviewActivity;
import com.brareno.Models.Players;
import com.brareno.R;
import com.brareno.SportsType.Activities.SportsLeaguePreviewActivity;

import com.brareno.Activities.BrareNoApplication;
import com.brareno.Appconstant.AppConstants;
import app.dialog.DialogHelper;
import app.network.ApiRequest;
import app.network.NetworkUtils;
import app.util.AppUtils;

import java.util.ArrayList;

/**
 * Shown as the join tab of SportsCreateLeagueActivity's pager, and acts as the network callback
 * for its own requests.
 */
public class JoinLeagueFragment extends BaseFragment implements INetworkEvent {

    /**
     * Bound in initViews; its clicks come to onClick below.
     */
    public TextView joinButton;
    /**
     * The invite code is read again from this field, trimmed, each time a request is built, so
     * edits made between taps are picked up.
     */
    public EditText inviteCodeField;
    /**
     * Created anew by each onNetworkCallInitiated and set back to null on dismiss; only the latest
     * dialog is held.
     */
    public Dialog progressDialog;
    /**
     * Set only by verifyMatchLeagueCode, to "1", "3", "6" or "5", and read by the generic branch
     * of onNetworkCallCompleted to choose the preview activity.
     */
    public String sportCode;

    /**
     * Dismiss progress dialog
     */
    public final void dismissProgressDialog() {
        // The null check lets the completed and error callbacks both call this without harm, even
        // if no dialog was opened.
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    /**
     * Generic verify call: unlike the cricket and kabaddi calls, it also sends the option name and
     * the stored user id, and it picks both the endpoint and sportCode from the code's prefix.
     */
    public final void verifyMatchLeagueCode() {

        // With no network, no request is made and no progress dialog opens; only the generic error
        // dialog is shown.
        if (NetworkUtils.isNetworkAvailable(mActivity)) {

            PrivateLeageVerifyRequestBean request = new PrivateLeageVerifyRequestBean();
            request.option = "check_league_code";
            request.league_code = inviteCodeField.getText().toString().trim();
            request.user_id = AppPreference.INSTANCE.getUserID();

            // The prefix of the code selects the sport and its endpoint
            String url = "";
            // Example: "FT42" picks sportCode "3" and the football endpoint, and "BE7" picks "6"
            // and baseball.
            String sportCodeSelected = inviteCodeField.getText().toString().trim();
            if (sportCodeSelected.startsWith("CT")){
                sportCode = "1";
                url = "https://admin.sportsapp.example/match";
            }else if (sportCodeSelected.startsWith("FT")){
                sportCode = "3";
                url = "https://fbapi.sportsapp.example/football/match";
            }else if (sportCodeSelected.startsWith("BE")){
                sportCode = "6";
                url = "https://bsapi.sportsapp.example/baseball/match";
            }else {
                sportCode = "5";
                url = "https://bkapi.sportsapp.example/basketball/match";
            }

            // onNetworkCallCompleted compares apiName against these endpoint strings, so a URL
            // changed here must also change there.
            ApiRequest request1 = new ApiRequest(url, "post", this,mActivity);
            request1.execute(request);
        } else {
            new DialogHelper().showSomethingWentWrong(mActivity);
        }
    }

    /**
     * Cricket verify: only the league code is sent; the response is handled by the "code" branch
     * of onNetworkCallCompleted.
     */
    public final void verifyCricketLeagueCode() {

        if (NetworkUtils.isNetworkAvailable(mActivity)) {

            PrivateLeageVerifyRequestBean request = new PrivateLeageVerifyRequestBean();
            request.league_code = inviteCodeField.getText().toString().trim();

            // This URL is matched exactly with equals, and then with startsWith, in
            // onNetworkCallCompleted.
            ApiRequest request1 = new ApiRequest("https://api.sportsapp.example/cricket/league/code", "post", this,mActivity);
            request1.execute(request);
        } else {
            new DialogHelper().showSomethingWentWrong(mActivity);
        }
    }

    /**
     * Kabaddi verify: same request shape as cricket, and its answer goes to
     * KabaddiLeaguePreviewActivity.
     */
    public final void verifyKabaddiLeagueCode() {

        if (NetworkUtils.isNetworkAvailable(mActivity)) {

            PrivateLeageVerifyRequestBean request = new PrivateLeageVerifyRequestBean();
            request.league_code = inviteCodeField.getText().toString().trim();

            // Matched by startsWith in onNetworkCallCompleted.
            ApiRequest request1 = new ApiRequest("https://kbapi2.sportsapp.example/kabaddi/league/code", "post", this,mActivity);
            request1.execute(request);
        } else {
            new DialogHelper().showSomethingWentWrong(mActivity);
        }
    }

    /**
     * Uses inviteCodeField, so it needs initViews to have bound the field first.
     */
    @Override
    public void initVariables() {

        // When the preference flag is set, the stored private league code is pre-filled, and the
        // flag is cleared so the code fills the field only once.
        if (AppPreference.INSTANCE.isFromBranch()) {
            inviteCodeField.setText(AppPreference.INSTANCE.getPrivateLeagueCode());
            AppPreference.INSTANCE.setisFromBranch(false);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Views are not bound here; initViews reaches them through getView, which is null until
        // this method has returned.
        return inflater.inflate(R.layout.fragment_private_league, container, false);
    }

    @Override
    public void initViews() {
        View view = getView();
        // If the view does not exist yet, nothing is bound and the button has no listener.
        if (view != null) {
            joinButton = view.findViewById(R.id.btn_join_now);
            inviteCodeField = view.findViewById(R.id.et_invite_code);
            joinButton.setOnClickListener(this);

        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_join_now:
                // A blank or all-space code sets an error on the field and sends nothing.
                if (inviteCodeField.getText().toString().trim().length() == 0) {
                    inviteCodeField.requestFocus();
                    inviteCodeField.setError(getResources().getString(R.string.private_league_text));

                } else {

                    // "CT" goes to cricket and "KI" to kabaddi; anything else, for example "FT9",
                    // goes to verifyMatchLeagueCode, which chooses among football, baseball and
                    // basketball.
                    if (inviteCodeField.getText().toString().trim().startsWith("CT")){
                        verifyCricketLeagueCode();
                    }else if (inviteCodeField.getText().toString().trim().startsWith("KI")){
                        verifyKabaddiLeagueCode();
                    }else {
                        verifyMatchLeagueCode();
                    }

                }

                break;

        }
    }

    @Override
    public void onNetworkCallInitiated(String apiName) {
        // Paired with dismissProgressDialog in both the completed and error callbacks.
        progressDialog = new DialogHelper().createProgressDialog(mActivity, false);
        progressDialog.show();
    }

    @Override
    public void onNetworkCallCompleted(String apiName, String response) {
        AppUtils.logDebug("Network_resp_success", apiName + " " + response);
        // Any exception from parsing, a null field or a bad number is caught below and only
        // printed; each branch dismisses the progress dialog before parsing, so it is already
        // closed by then.
        try {


            // Cricket and kabaddi league code endpoints report success through "code"
            if (apiName.equals("https://api.sportsapp.example/cricket/league/code") ||
                    apiName.startsWith("https://kbapi2.sportsapp.example/kabaddi/league/code")) {

                // Dismissed before parsing so that a failure below does not leave the dialog
                // showing.
                dismissProgressDialog();

                PrivateLeageVerifyResponseBean privateLeageVerifyResponseBean = PrivateLeageVerifyResponseBean.fromJson(response);

                if (privateLeageVerifyResponseBean != null) {
                    // This format marks success with the numeric code 200; any other code shows
                    // the server's message.
                    if (privateLeageVerifyResponseBean.code == 200) {

                        Intent leaguePreviewIntent;
                        // Cricket opens LeagueDetailActivity; the only other way into this branch
                        // is the kabaddi endpoint.
                        if (apiName.startsWith("https://api.sportsapp.example/cricket/league/code")) {


                            leaguePreviewIntent = new Intent(mActivity, LeagueDetailActivity.class);
                        } else {

                            leaguePreviewIntent = new Intent(mActivity, KabaddiLeaguePreviewActivity.class);
                        }

                        leaguePreviewIntent.putExtra("parent_match_key", privateLeageVerifyResponseBean.response.match.parent_match_key);
                        leaguePreviewIntent.putExtra("team_count_fot_league", privateLeageVerifyResponseBean.response.league.max_team);

                        leaguePreviewIntent.putExtra("LEAGUE_ID", privateLeageVerifyResponseBean.response.league.league_id);
                        leaguePreviewIntent.putExtra("time_based_bonus", privateLeageVerifyResponseBean.response.league.time_based_bonus);
                        leaguePreviewIntent.putExtra("FROM", "PRIVATE_LEAGUE");
                        leaguePreviewIntent.putExtra("num_of_winner", privateLeageVerifyResponseBean.response.league.total_winners);
                        // A format of "tourney", in any case, uses the match short name as the
                        // title and sets the app-wide tourney flag to "1"; otherwise the title is
                        // built from the team short names, for example "AAA vs BBB", and the flag
                        // is "0".
                        if (privateLeageVerifyResponseBean.response.match.match_format != null
                                && privateLeageVerifyResponseBean.response.match.match_format.equalsIgnoreCase("tourney")) {
                            leaguePreviewIntent.putExtra("MATCH_SHORT_NAME", privateLeageVerifyResponseBean.response.match.match_short_name);
                            ((BrareNoApplication) BrareNoApplication.getAppContext()).setIsTourney("1");
                        } else {
                            ((BrareNoApplication) BrareNoApplication.getAppContext()).setIsTourney("0");
                            leaguePreviewIntent.putExtra("MATCH_SHORT_NAME", privateLeageVerifyResponseBean.response.match.team_a_short_name + " vs " + privateLeageVerifyResponseBean.response.match.team_b_short_name);
                        }
                        // The start date comes as a string; a non-numeric value throws here and
                        // ends in the catch below.
                        leaguePreviewIntent.putExtra("START_DATE_UNIX", Long.parseLong(privateLeageVerifyResponseBean.response.match.start_date_unix));
                        leaguePreviewIntent.putExtra("is_bb_reward", privateLeageVerifyResponseBean.response.league.is_reward);
                        leaguePreviewIntent.putExtra("jumper",privateLeageVerifyResponseBean.response.league.jumper);
                        // The server timestamp anchors the countdown, so the device clock does not
                        // affect it.
                        long currrent_server_time = Long.parseLong(privateLeageVerifyResponseBean.server_timestamp);
                        // An empty or missing closing offset is replaced by
                        // AppConstants.milli_seconds before it is parsed.
                        if (privateLeageVerifyResponseBean.response.match.closing_ts == null ||
                                privateLeageVerifyResponseBean.response.match.closing_ts.equals("")) {
                            privateLeageVerifyResponseBean.response.match.closing_ts = AppConstants.milli_seconds;
                        }
                        long closing_unix = Long.parseLong(privateLeageVerifyResponseBean.response.match.closing_ts);
                        // Example: server timestamp 1000 and closing offset 300 give 1300, which
                        // starts the app-wide timer and is passed on as SERVER_TIME.
                        long lastTime = currrent_server_time + closing_unix;
                        ((BrareNoApplication) BrareNoApplication.getAppContext()).startTimer(lastTime);

                        leaguePreviewIntent.putExtra("SERVER_TIME", lastTime);
                        leaguePreviewIntent.putExtra("ENTRY_FEE", privateLeageVerifyResponseBean.response.league.joining_amount);
                        leaguePreviewIntent.putExtra("BONUS_APPLICABLE", privateLeageVerifyResponseBean.response.league.bonus_applicable);
                        leaguePreviewIntent.putExtra("SEASON_KEY", privateLeageVerifyResponseBean.response.match.season_key);
                        leaguePreviewIntent.putExtra("MATCH_KEY", privateLeageVerifyResponseBean.response.match.match_key);
                        leaguePreviewIntent.putExtra("FANTASY_TYPE",
                                privateLeageVerifyResponseBean.response.league.fantasy_type);
                        ((BrareNoApplication) getActivity().getApplicationContext()).setmMatchLeagueObject(privateLeageVerifyResponseBean.response.league);
                        leaguePreviewIntent.putExtra("user_team_list", privateLeageVerifyResponseBean.response.teams_obj);
                        leaguePreviewIntent.putExtra("LEAGUE_CATEGORY", privateLeageVerifyResponseBean.response.league.category);
                        ((BrareNoApplication) BrareNoApplication.getAppContext()).setTicketList(privateLeageVerifyResponseBean.response.active_tickets);
                        leaguePreviewIntent.putExtra("is_infinity", privateLeageVerifyResponseBean.response.league.is_infinity);
                        leaguePreviewIntent.putExtra("total_joined", privateLeageVerifyResponseBean.response.league.total_joined);
                        leaguePreviewIntent.putExtra("MAX_PLAYER", privateLeageVerifyResponseBean.response.league.max_players);
                        leaguePreviewIntent.putExtra("total_percent_winner",  privateLeageVerifyResponseBean.response.league.total_winners_percent);
                        startActivity(leaguePreviewIntent);
                    } else {//Success false
                        // The server's message is shown as it comes, in an alert dialog.
                        new DialogHelper().showAlertMessage(mActivity, privateLeageVerifyResponseBean.message);
                    }
                } else {

                    // A response that cannot be parsed gets the generic error alert.
                    new DialogHelper().showAlertMessage(mActivity, getResources().getString(R.string.some_thing_went_wrong));
                }
            } else {
                // Football, baseball and basketball responses arrive here; this format marks
                // success with the string status "200".
                dismissProgressDialog();

                PrivateLeageVerifyResponseBean privateLeageVerifyResponseBean = PrivateLeageVerifyResponseBean.fromJson(response);

                if (privateLeageVerifyResponseBean != null) {
                    if (privateLeageVerifyResponseBean.status.equals("200")) {
                        ArrayList<UserTeamKF> listOfTeams = privateLeageVerifyResponseBean.response.teams_obj;
                        // Each team's players map is turned into a list, and each player gets a
                        // flag path made of the response's image base path plus the flag for that
                        // player's team_key; for example, base "img/" and flag "a.png" give
                        // "img/a.png".
                        if (listOfTeams != null && listOfTeams.size() > 0) {
                            for (UserTeamKF userTeam : privateLeageVerifyResponseBean.response.teams_obj) {
                                userTeam.setPlayersList(new ArrayList<>(userTeam.players.values()));
                                for (Players players : userTeam.getPlayersList()) {
                                    String team_flag = privateLeageVerifyResponseBean.file_path.team_images
                                            + privateLeageVerifyResponseBean.response.team_flags.get(players.getTeam_key());
                                    players.setTeam_flag(team_flag);
                                }
                            }
                        }

                        // sportCode from verifyMatchLeagueCode picks the screen: "1" cricket, "3"
                        // football, and "6" and "5" share SportsLeaguePreviewActivity, which tells
                        // them apart by the sport_type extra.
                        Intent leaguePreviewIntent = null;
                        if(sportCode.equals("1")){
                            leaguePreviewIntent = new Intent(mActivity, LeagueDetailActivity.class);
                        }else if(sportCode.equals("3")){
                            leaguePreviewIntent = new Intent(mActivity, FootballLeaguePreviewActivity.class);
                        }else if(sportCode.equals("6")){
                            leaguePreviewIntent = new Intent(mActivity, SportsLeaguePreviewActivity.class);
                        }else if(sportCode.equals("5")){
                            leaguePreviewIntent = new Intent(mActivity, SportsLeaguePreviewActivity.class);
                        }

                        leaguePreviewIntent.putExtra("LEAGUE_ID", privateLeageVerifyResponseBean.response.league.league_id);
                        leaguePreviewIntent.putExtra("time_based_bonus", privateLeageVerifyResponseBean.response.league.time_based_bonus);
                        leaguePreviewIntent.putExtra("FROM", "PRIVATE_LEAGUE");
                        leaguePreviewIntent.putExtra("num_of_winner", privateLeageVerifyResponseBean.response.league.total_winners);
                        leaguePreviewIntent.putExtra("LEAGUE_CATEGORY", privateLeageVerifyResponseBean.response.league.category);
                        ((BrareNoApplication) BrareNoApplication.getAppContext()).setTicketList(privateLeageVerifyResponseBean.response.active_tickets);

                        leaguePreviewIntent.putExtra("sport_type", sportCode);
                        // Total cash and credits of this user are passed only in this branch, not
                        // in the cricket and kabaddi branch.
                        leaguePreviewIntent.putExtra("TOTAL_CASH", privateLeageVerifyResponseBean.this_user.total_cash);
                        leaguePreviewIntent.putExtra("START_DATE_UNIX", Long.parseLong(privateLeageVerifyResponseBean.response.match.start_date_unix));
                        leaguePreviewIntent.putExtra("is_bb_reward", privateLeageVerifyResponseBean.response.league.is_reward);

                        // Same countdown rule as above: the server timestamp plus the closing
                        // offset, with the same default when the offset is empty.
                        long current_server_time = Long.parseLong(privateLeageVerifyResponseBean.server_timestamp);

                        if (privateLeageVerifyResponseBean.response.match.closing_ts == null ||
                                privateLeageVerifyResponseBean.response.match.closing_ts.equals("")) {
                            privateLeageVerifyResponseBean.response.match.closing_ts = AppConstants.milli_seconds;
                        }
                        long closing_unix = Long.parseLong(privateLeageVerifyResponseBean.response.match.closing_ts);
                        long lastTime = current_server_time + closing_unix;
                        ((BrareNoApplication) BrareNoApplication.getAppContext()).startTimer(lastTime);
                        leaguePreviewIntent.putExtra("SERVER_TIME", lastTime);
                        leaguePreviewIntent.putExtra("ENTRY_FEE", privateLeageVerifyResponseBean.response.league.joining_amount);
                        leaguePreviewIntent.putExtra("BONUS_APPLICABLE", privateLeageVerifyResponseBean.response.league.bonus_applicable);
                        leaguePreviewIntent.putExtra("SEASON_KEY", privateLeageVerifyResponseBean.response.match.season_key);
                        leaguePreviewIntent.putExtra("MATCH_KEY", privateLeageVerifyResponseBean.response.match.match_key);

                        if (privateLeageVerifyResponseBean.response.match.match_format != null
                                && privateLeageVerifyResponseBean.response.match.match_format.equalsIgnoreCase("tourney")) {
                            leaguePreviewIntent.putExtra("MATCH_SHORT_NAME", privateLeageVerifyResponseBean.response.match.match_short_name);
                            ((BrareNoApplication) BrareNoApplication.getAppContext()).setIsTourney("1");
                        } else {
                            ((BrareNoApplication) BrareNoApplication.getAppContext()).setIsTourney("0");
                            leaguePreviewIntent.putExtra("MATCH_SHORT_NAME", privateLeageVerifyResponseBean.response.match.team_a_short_name + " vs " + privateLeageVerifyResponseBean.response.match.team_b_short_name);
                        }

                        leaguePreviewIntent.putExtra("FANTASY_TYPE",
                                privateLeageVerifyResponseBean.response.league.fantasy_type);
                        leaguePreviewIntent.putExtra("USER_CREDIT", privateLeageVerifyResponseBean.this_user.credits);
                        ((BrareNoApplication) getActivity().getApplicationContext()).setmMatchLeagueObject(privateLeageVerifyResponseBean.response.league);
                        leaguePreviewIntent.putExtra("user_team_list", privateLeageVerifyResponseBean.response.teams_obj);
                        leaguePreviewIntent.putExtra("is_infinity", privateLeageVerifyResponseBean.response.league.is_infinity);
                        leaguePreviewIntent.putExtra("total_joined", privateLeageVerifyResponseBean.response.league.total_joined);
                        leaguePreviewIntent.putExtra("MAX_PLAYER", privateLeageVerifyResponseBean.response.league.max_players);
                        leaguePreviewIntent.putExtra("total_percent_winner",  privateLeageVerifyResponseBean.response.league.total_winners_percent);
                        leaguePreviewIntent.putExtra("jumper",  privateLeageVerifyResponseBean.response.league.jumper);
                        startActivity(leaguePreviewIntent);

                    } else {//Success false
                        new DialogHelper().showAlertMessage(mActivity, privateLeageVerifyResponseBean.message);
                    }
                } else {

                    // A response that cannot be parsed shows a snackbar here, not the alert used
                    // in the other branch.
                    new DialogHelper().showErrorSnackbar(mActivity, false, getResources().getString(R.string.some_thing_went_wrong));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onNetworkCallError(String apiName, String errorMsg) {
        // The dialog is closed first, and the user sees only a generic message; the actual error
        // text goes to the debug log.
        dismissProgressDialog();
        AppUtils.logDebug("Network_error", apiName + " " + errorMsg);
        new DialogHelper().showErrorSnackbar(mActivity, false, getResources().getString(R.string.some_thing_went_wrong));

    }

}
