/*
 * Lets the user enter a private league invite code, checks it with the server and opens the
 * matching league preview screen. onCreate runs initViews and then initVariables, so the code
 * field exists before any saved code is copied into it. Tapping join routes the trimmed code by
 * its prefix: "CT" goes to the cricket check, "KI" goes to the kabaddi check, and any other code
 * goes to verifySportLeagueCode, which also records sportCode. ApiRequest reports back through
 * onNetworkCallInitiated, then onNetworkCallCompleted or onNetworkCallError. The completion
 * handler picks its parsing branch from the request URL and, on success, fills an Intent and sets
 * shared state on the application object before starting the next screen.
 */
package com.brareno.Activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.brareno.AppPrefrences.AppPreference;
import com.brareno.bean.RequestBean.PrivateLeageVerifyRequestBean;
import com.brareno.bean.responsebean.PrivateLeageVerifyResponseBean;
import com.brareno.CricketBeans.ResponseModel.UserTeamKF;
import com.brareno.Football.FootballActivities.FootballLeaguePreviewActivity;
import com.brareno.Interfaces.INetworkEvent;
import com.brareno.Kabaddi.KabaddiActivities.KabaddiLeaguePreviewActivity;
import com.brareno.Models.Players;
import com.brareno.R;
import com.brareno.SportsType.Activities.SportsLeaguePreviewActivity;

import com.brareno.Appconstant.AppConstants;
import app.dialog.DialogHelper;
import app.network.ApiRequest;
import app.network.NetworkUtils;
import app.util.AppUtils;

import java.util.ArrayList;

/**
 * The activity is its own click listener and network callback, so every request it sends reports
 * back to the methods below.
 */
public class PrivateLeagueActivity extends BaseActivity implements INetworkEvent {
    public TextView joinButton;
    public EditText inviteCodeField;
    public TextView titleView;
    /**
     * Holds the sport id written by verifySportLeagueCode and read when that response arrives, to
     * choose the preview screen and fill "sport_type". It stays null until that method runs, so
     * the general sport response branch depends on it having been set first.
     */
    public String sportCode;

    /**
     * Builds a "check_league_code" request with the trimmed code and the stored user id, and posts
     * it to a per-sport endpoint. For example, "FT123" sets sportCode to "3" and targets the
     * football endpoint. A code matching none of the listed prefixes falls through to sportCode
     * "5" and the basketball endpoint. Without a connection it shows the generic error dialog and
     * sends nothing.
     */
    public final void verifySportLeagueCode() {
        if (NetworkUtils.isNetworkConnected(this)) {
            String url;
            PrivateLeageVerifyRequestBean privateLeageVerifyRequestBean = new PrivateLeageVerifyRequestBean();
            privateLeageVerifyRequestBean.option = "check_league_code";
            privateLeageVerifyRequestBean.league_code = inviteCodeField.getText().toString().trim();
            privateLeageVerifyRequestBean.user_id = AppPreference.INSTANCE.getUserID();

            // The code prefix decides the sport and its endpoint
            if(inviteCodeField.getText().toString().trim().startsWith("CT")) {
                sportCode = "1";
                url = "https://admin.sportsleague.example/match";
            } else if (inviteCodeField.getText().toString().trim().startsWith("FT")) {
                sportCode = "3";
                url = "https://fbapi.sportsleague.example/football/match";
            } else  if (inviteCodeField.getText().toString().trim().startsWith("BE")) {
                sportCode = "6";
                url = "https://bsapi.sportsleague.example/baseball/match";
            } else {
                sportCode = "5";
                url = "https://bkapi.sportsleague.example/basketball/match";
            }

            // The activity is passed twice, as the context and as the INetworkEvent listener, so
            // the result arrives in onNetworkCallCompleted with this URL as requestUrl.
            new ApiRequest(url, "post",
                    this, this).execute(privateLeageVerifyRequestBean);
        } else {
            new DialogHelper().showSomethingWentWrong(this);
        }
    }

    /**
     * Unlike the sport request, this one carries only the league code, with no option or user id.
     * Its URL is matched exactly in onNetworkCallCompleted, which selects the cricket path and
     * LeagueDetailActivity.
     */
    public final void verifyCricketLeagueCode() {
        if (NetworkUtils.isNetworkConnected(this)) {
            PrivateLeageVerifyRequestBean privateLeageVerifyRequestBean = new PrivateLeageVerifyRequestBean();
            privateLeageVerifyRequestBean.league_code = inviteCodeField.getText().toString().trim();
            String url = "https://bbapi.sportsleague.example/cricket/league/code";
            new ApiRequest(url, "post",
                    this, this).execute(privateLeageVerifyRequestBean);
        } else {
            new DialogHelper().showSomethingWentWrong(this);
        }
    }

    /**
     * Sends only the trimmed code to the kabaddi endpoint. The completion handler recognises this
     * URL by prefix and opens KabaddiLeaguePreviewActivity.
     */
    public final void verifyKabaddiLeagueCode() {
        if (NetworkUtils.isNetworkConnected(this)) {
            PrivateLeageVerifyRequestBean privateLeageVerifyRequestBean = new PrivateLeageVerifyRequestBean();
            privateLeageVerifyRequestBean.league_code = inviteCodeField.getText().toString().trim();
            String url = "https://kbapi2.sportsleague.example/kabaddi/league/code";
            new ApiRequest(url, "post",
                    this, this).execute(privateLeageVerifyRequestBean);
        } else {
            new DialogHelper().showSomethingWentWrong(this);
        }
    }


    @Override
    public void initVariables() {
        if (AppPreference.INSTANCE.isFromBranch()) {
            inviteCodeField.setText(AppPreference.INSTANCE.getPrivateLeagueCode());
            AppPreference.INSTANCE.setisFromBranch(false);
        }
    }

    @Override
    public void initViews() {
        // The back row and the join button both route to this activity's onClick.
        findViewById(R.id.ll_back).setOnClickListener(this);
        titleView = findViewById(R.id.tv_title);
        titleView.setText(getResources().getString(R.string.join_league));
        joinButton = findViewById(R.id.btn_join_now);
        inviteCodeField = findViewById(R.id.et_invite_code);
        joinButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.ll_back:
                onBackPressed();
                break;
            case R.id.btn_join_now:
                // An empty or whitespace-only code sends no request; instead the field gets focus
                // and an inline error.
                if (inviteCodeField.getText().toString().trim().length() == 0) {
                    inviteCodeField.requestFocus();
                    inviteCodeField.setError(getResources().getString(R.string.private_league_text));
                } else {
                    String code = inviteCodeField.getText().toString().trim();
                    // For example, "CT12" goes to the cricket check, "KI7" goes to kabaddi, and
                    // "FT9" or any other code goes to verifySportLeagueCode. The prefix test is
                    // case-sensitive, so "ct12" takes the general sport path.
                    if (code.startsWith("CT")) {
                        verifyCricketLeagueCode();
                    } else if (code.startsWith("KI")) {
                        verifyKabaddiLeagueCode();
                    } else {
                        verifySportLeagueCode();
                    }
                }
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_private_league);
        // initViews must run first, because initVariables writes into inviteCodeField, which is
        // null until it is looked up.
        initViews();
        initVariables();
    }

    /**
     * Both branches dismiss the progress dialog, parse the same response bean and, on success,
     * pass league, match and timer data to the next screen. Any exception thrown while reading the
     * response, including a missing nested object or an unparsable number, lands in the final
     * catch and shows the generic alert.
     */
    @Override
    public void onNetworkCallCompleted(String requestUrl, String jsonRespString) {
        AppUtils.logDebug("Network_resp_success", requestUrl + " " + jsonRespString);
        try {
            Intent intent;
            // Cricket is matched by the exact URL and kabaddi by prefix. Every other URL, meaning
            // the four general sport endpoints, takes the else branch.
            if (requestUrl.equals("https://bbapi.sportsleague.example/cricket/league/code")
                    || requestUrl.startsWith("https://kbapi2.sportsleague.example/kabaddi/league/code")) {
                dismissProgressDialogInBase();
                PrivateLeageVerifyResponseBean privateLeageVerifyResponseBean = PrivateLeageVerifyResponseBean.fromJson(jsonRespString);
                if (privateLeageVerifyResponseBean != null) {
                    // This branch checks the numeric code field, while the general sport branch
                    // checks the string status field.
                    if (privateLeageVerifyResponseBean.code == 200) {

                        // The URL picks the destination screen; the extras that follow are the
                        // same for both screens.
                        if (requestUrl.startsWith("https://bbapi.sportsleague.example/cricket/league/code")) {
                            intent = new Intent(this, LeagueDetailActivity.class);
                        } else {
                            intent = new Intent(this, KabaddiLeaguePreviewActivity.class);
                        }
                        intent.putExtra("parent_match_key", privateLeageVerifyResponseBean.response.match.parent_match_key);
                        intent.putExtra("team_count_fot_league", privateLeageVerifyResponseBean.response.league.max_team);
                        intent.putExtra("LEAGUE_ID", privateLeageVerifyResponseBean.response.league.league_id);
                        intent.putExtra("time_based_bonus", privateLeageVerifyResponseBean.response.league.time_based_bonus);
                        intent.putExtra("FROM", "PRIVATE_LEAGUE");
                        intent.putExtra("num_of_winner", privateLeageVerifyResponseBean.response.league.total_winners);
                        // A "tourney" format, in any letter case, shows the match short name and
                        // marks the application as tournament "1". Any other format, or none,
                        // shows "team A vs team B" and marks it "0".
                        if (privateLeageVerifyResponseBean.response.match.match_format != null) {
                            if (privateLeageVerifyResponseBean.response.match.match_format.equalsIgnoreCase("tourney")) {
                                intent.putExtra("MATCH_SHORT_NAME", privateLeageVerifyResponseBean.response.match.match_short_name);
                                ((BrareNoApplication) getApplicationContext()).setIsTourney("1");
                            } else {
                                ((BrareNoApplication) getApplicationContext()).setIsTourney("0");
                                intent.putExtra("MATCH_SHORT_NAME", privateLeageVerifyResponseBean.response.match.team_a_short_name + " vs " +
                                        privateLeageVerifyResponseBean.response.match.team_b_short_name);
                            }
                        } else {
                            ((BrareNoApplication) getApplicationContext()).setIsTourney("0");
                            intent.putExtra("MATCH_SHORT_NAME", privateLeageVerifyResponseBean.response.match.team_a_short_name + " vs " +
                                    privateLeageVerifyResponseBean.response.match.team_b_short_name);
                        }
                        // A missing or non-numeric start_date_unix makes Long.parseLong throw. The
                        // catch at the end then shows an error message, and no screen opens.
                        intent.putExtra("START_DATE_UNIX", Long.parseLong(privateLeageVerifyResponseBean.response.match.start_date_unix));
                        intent.putExtra("is_bb_reward", privateLeageVerifyResponseBean.response.league.is_reward);
                        intent.putExtra("jumper", privateLeageVerifyResponseBean.response.league.jumper);
                        // SERVER_TIME is the server timestamp plus the match closing offset. For
                        // example, 1000 plus a closing_ts of "300" gives 1300. The same value
                        // starts the application-wide timer and is placed in the Intent.
                        long timer = Long.parseLong(privateLeageVerifyResponseBean.server_timestamp);

                        // Fall back to the default closing offset when the match has none
                        if (privateLeageVerifyResponseBean.response.match.closing_ts == null || privateLeageVerifyResponseBean.response.match.closing_ts.equals("")) {
                            privateLeageVerifyResponseBean.response.match.closing_ts = AppConstants.DEFAULT_CLOSING_TS;
                        }
                        timer = timer + Long.parseLong(privateLeageVerifyResponseBean.response.match.closing_ts);
                        ((BrareNoApplication) getApplication()).startTimer(timer);
                        intent.putExtra("SERVER_TIME", timer);
                        intent.putExtra("ENTRY_FEE", privateLeageVerifyResponseBean.response.league.joining_amount);
                        intent.putExtra("BONUS_APPLICABLE", privateLeageVerifyResponseBean.response.league.bonus_applicable);
                        intent.putExtra("SEASON_KEY", privateLeageVerifyResponseBean.response.match.season_key);
                        intent.putExtra("MATCH_KEY", privateLeageVerifyResponseBean.response.match.match_key);
                        intent.putExtra("FANTASY_TYPE", privateLeageVerifyResponseBean.response.league.fantasy_type);
                        ((BrareNoApplication) getApplicationContext()).setmMatchLeagueObject(privateLeageVerifyResponseBean.response.league);
                        // In this branch, teams_obj is added as an extra without the player-list
                        // flattening that the sport branch performs.
                        intent.putExtra("user_team_list", privateLeageVerifyResponseBean.response.teams_obj);
                        intent.putExtra("LEAGUE_CATEGORY", privateLeageVerifyResponseBean.response.league.category);
                        ((BrareNoApplication) getApplicationContext()).setTicketList(privateLeageVerifyResponseBean.response.active_tickets);
                        intent.putExtra("is_infinity", privateLeageVerifyResponseBean.response.league.is_infinity);
                        intent.putExtra("total_joined", privateLeageVerifyResponseBean.response.league.total_joined);
                        intent.putExtra("MAX_PLAYER", privateLeageVerifyResponseBean.response.league.max_players);
                        intent.putExtra("total_percent_winner", privateLeageVerifyResponseBean.response.league.total_winners_percent);
                        startActivity(intent);

                    } else {
                        // A non-200 code shows the server's own message; a null bean shows the
                        // generic text instead.
                        new DialogHelper().showAlertMessage(this, privateLeageVerifyResponseBean.message);
                    }
                } else {
                    new DialogHelper().showAlertMessage(this, getResources().getString(R.string.some_thing_went_wrong));
                }
            } else {

                dismissProgressDialogInBase();
                PrivateLeageVerifyResponseBean privateLeageVerifyResponseBean = PrivateLeageVerifyResponseBean.fromJson(jsonRespString);
                if (privateLeageVerifyResponseBean != null) {
                    // status is compared as a string, so a null status throws and ends in the
                    // catch.
                    if (privateLeageVerifyResponseBean.status.equals("200")) {
                        if (privateLeageVerifyResponseBean.response.teams_obj != null
                                && privateLeageVerifyResponseBean.response.teams_obj.size() > 0) {
                            // Each team's player map becomes a list. Each player's flag becomes
                            // the team image path joined to the flag name looked up by that
                            // player's team key. This step is skipped when the team list is null
                            // or empty.
                            for (UserTeamKF userTeamKF : privateLeageVerifyResponseBean.response.teams_obj) {
                                userTeamKF.setPlayersList(new ArrayList<>(userTeamKF.players.values()));
                                for (Players player : userTeamKF.getPlayersList()) {
                                    player.setTeam_flag(privateLeageVerifyResponseBean.file_path.team_images + privateLeageVerifyResponseBean.response.team_flags.get(player.getTeam_key()));
                                }
                            }
                        }

                        // sportCode, set by verifySportLeagueCode before the request, picks the
                        // screen: "1" opens the cricket league detail, "3" opens football, and "6"
                        // or "5" open the shared sport preview.
                        intent = null;
                        if (sportCode.equals("1")) {
                            intent = new Intent(this, LeagueDetailActivity.class);
                        } else if (sportCode.equals("3")) {
                            intent = new Intent(this, FootballLeaguePreviewActivity.class);
                        } else if (sportCode.equals("6")) {
                            intent = new Intent(this, SportsLeaguePreviewActivity.class);
                        } else if (sportCode.equals("5")) {
                            intent = new Intent(this, SportsLeaguePreviewActivity.class);
                        }


                        intent.putExtra("LEAGUE_ID", privateLeageVerifyResponseBean.response.league.league_id);
                        intent.putExtra("time_based_bonus", privateLeageVerifyResponseBean.response.league.time_based_bonus);
                        intent.putExtra("FROM", "PRIVATE_LEAGUE");
                        intent.putExtra("num_of_winner", privateLeageVerifyResponseBean.response.league.total_winners);
                        intent.putExtra("LEAGUE_CATEGORY", privateLeageVerifyResponseBean.response.league.category);
                        ((BrareNoApplication) getApplicationContext()).setTicketList(
                                privateLeageVerifyResponseBean.response.active_tickets
                        );
                        // Only this branch sends these extras: the sport id, the user's total cash
                        // and, further down, the user's credits.
                        intent.putExtra("sport_type", sportCode);
                        intent.putExtra("TOTAL_CASH", privateLeageVerifyResponseBean.this_user.total_cash);
                        intent.putExtra("START_DATE_UNIX", Long.parseLong(privateLeageVerifyResponseBean.response.match.start_date_unix));
                        intent.putExtra("is_bb_reward", privateLeageVerifyResponseBean.response.league.is_reward);


                        // The offset rule is the same as in the first branch: the server timestamp
                        // plus closing_ts, or plus the default when closing_ts is null or empty.
                        long timer = Long.parseLong(privateLeageVerifyResponseBean.server_timestamp);

                        if (privateLeageVerifyResponseBean.response.match.closing_ts == null || privateLeageVerifyResponseBean.response.match.closing_ts.equals("")) {
                            privateLeageVerifyResponseBean.response.match.closing_ts = AppConstants.DEFAULT_CLOSING_TS;
                        }

                        timer = timer + Long.parseLong(privateLeageVerifyResponseBean.response.match.closing_ts);

                        ((BrareNoApplication) getApplication()).startTimer(timer);

                        intent.putExtra("SERVER_TIME", timer);
                        intent.putExtra("ENTRY_FEE", privateLeageVerifyResponseBean.response.league.joining_amount);
                        intent.putExtra("BONUS_APPLICABLE", privateLeageVerifyResponseBean.response.league.bonus_applicable);
                        intent.putExtra("SEASON_KEY", privateLeageVerifyResponseBean.response.match.season_key);
                        intent.putExtra("MATCH_KEY", privateLeageVerifyResponseBean.response.match.match_key);
                        // The title and tournament rule are the same as in the cricket and kabaddi
                        // branch.
                        if (privateLeageVerifyResponseBean.response.match.match_format != null) {
                            if (privateLeageVerifyResponseBean.response.match.match_format.equalsIgnoreCase("tourney")) {
                                intent.putExtra("MATCH_SHORT_NAME", privateLeageVerifyResponseBean.response.match.match_short_name);
                                ((BrareNoApplication) getApplicationContext()).setIsTourney("1");
                            } else {
                                ((BrareNoApplication) getApplicationContext()).setIsTourney("0");
                                intent.putExtra("MATCH_SHORT_NAME", privateLeageVerifyResponseBean.response.match.team_a_short_name + " vs " +
                                        privateLeageVerifyResponseBean.response.match.team_b_short_name);
                            }
                        } else {
                            ((BrareNoApplication) getApplicationContext()).setIsTourney("0");
                            intent.putExtra("MATCH_SHORT_NAME", privateLeageVerifyResponseBean.response.match.team_a_short_name + " vs " +
                                    privateLeageVerifyResponseBean.response.match.team_b_short_name);
                        }
                        intent.putExtra("FANTASY_TYPE", privateLeageVerifyResponseBean.response.league.fantasy_type);
                        intent.putExtra("USER_CREDIT", privateLeageVerifyResponseBean.this_user.credits);
                        ((BrareNoApplication) getApplicationContext()).setmMatchLeagueObject(privateLeageVerifyResponseBean.response.league);
                        intent.putExtra("user_team_list", privateLeageVerifyResponseBean.response.teams_obj);
                        intent.putExtra("is_infinity", privateLeageVerifyResponseBean.response.league.is_infinity);
                        intent.putExtra("total_joined", privateLeageVerifyResponseBean.response.league.total_joined);
                        intent.putExtra("MAX_PLAYER", privateLeageVerifyResponseBean.response.league.max_players);
                        intent.putExtra("total_percent_winner", privateLeageVerifyResponseBean.response.league.total_winners_percent);

                        intent.putExtra("jumper", privateLeageVerifyResponseBean.response.league.jumper);
                        startActivity(intent);
                    } else {
                        new DialogHelper().showAlertMessage(this, privateLeageVerifyResponseBean.message);
                    }
                } else {
                    // In this branch a null bean shows a snackbar, instead of the alert used by
                    // the cricket and kabaddi branch.
                    new DialogHelper().showErrorSnackbar(this, false, getResources().getString(R.string.some_thing_went_wrong));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            new DialogHelper().showAlertMessage(this, getResources().getString(R.string.some_thing_went_wrong));
        }
    }

    @Override
    public void onNetworkCallError(String requestUrl, String errorMsg) {
        dismissProgressDialogInBase();
        AppUtils.logDebug("Network_error", requestUrl + " " + errorMsg);
        new DialogHelper().showErrorSnackbar(this, false, getResources().getString(R.string.some_thing_went_wrong));
    }

    @Override
    public void onNetworkCallInitiated(String requestUrl) {
        showProgressDialogInBase();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }
}
