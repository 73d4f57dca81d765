/*
 * Shows the entries joined in one football contest, pages through them, and lets the current user
 * swap one of their joined teams for another of their teams. The entry list and the user's own
 * team list come from the launching Intent, are drawn by a RecyclerView adapter, and are refreshed
 * or extended from the scores endpoint. A header label counts down to the match start and asks the
 * server for fresh close info near zero. Swap and close-info requests share one endpoint, so the
 * shared requestType field decides how onNetworkCallCompleted reads each reply. The rows and the
 * user's current teams go back to the caller as the activity result.
 */
package com.brareno.Football.FootballActivities;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.format.DateUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.brareno.Activities.BrareNoApplication;
import com.brareno.Activities.BaseActivity;
import com.brareno.Activities.DownloadFileActivity;
import com.brareno.Activities.ScoreLiveActivity;
import com.brareno.Activities.StaticContentWebViewActivity;
import com.brareno.Activities.WalletActivity;
import com.brareno.AppPrefrences.AppPreference;
import com.brareno.bean.RequestBean.JoinedLeagueRequestBean;
import com.brareno.bean.RequestBean.LeaguePreviewRequestBean;
import com.brareno.bean.RequestBean.SwapteamRequestBean;
import com.brareno.bean.responsebean.BaseResponseBean;
import com.brareno.bean.responsebean.ProfileResponseBean;
import com.brareno.bean.ResponseBeanModel.MatchInning;
import com.brareno.bean.ResponseBeanModel.MatchPlayers;
import com.brareno.bean.ResponseBeanModel.Self;
import com.brareno.CricketBeans.ParentResponseBean.JoinedLeagueResponseBeanKF;
import com.brareno.CricketBeans.ParentResponseBean.MatchCloseInfoResponseBean;
import com.brareno.CricketBeans.RequestBean.RequestBean;
import com.brareno.CricketBeans.ResponseModel.UserTeamKF;
import com.brareno.Interfaces.INetworkEvent;
import com.brareno.Interfaces.RecyclerViewClickListener;
import com.brareno.R;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.card.MaterialCardView;

import app.dialog.DialogHelper;
import app.football.adapters.ConfirmationTeamsAdapter;
import app.football.adapters.JoinedLeagueTeamsAdapter;
import app.network.ApiRequest;
import app.network.NetworkUtils;
import app.util.AppUtils;

import java.util.ArrayList;
import java.util.List;

public class FootballJoinedLeagueTeamsActivity extends BaseActivity implements INetworkEvent, RecyclerViewClickListener {

    /**
     * "-1" means no team is chosen in the swap dialog; the Join button refuses to send a swap
     * while it holds this value.
     */
    public String selectedTeamNumber = "-1";//Initial Flag
    public String fromActivity;
    public String matchShortName, matchKey, fantasyType;
    /**
     * nextPage is the server's page cursor as text. The scroll listener parses it, and a value of
     * "0" marks the last page. closedStatus "1" means entries can no longer change.
     */
    public String totalCash, activeStatus, matchStatus, closedStatus, leagueId, nextPage, position = "", adminStatus;
    public TextView remainingTimeText, matchShortNameText;
    public ConfirmationTeamsAdapter swapTeamAdapter;
    /**
     * userTeams is the working list for the swap dialog and for openTeamPreview. allUserTeams
     * keeps the full set from the Intent, so each dialog can rebuild userTeams from it.
     */
    public ArrayList<UserTeamKF> userTeams, allUserTeams;
    /**
     * selfCount comes from the SELF_COUNT extra and is compared with the number of the user's
     * teams to decide whether any team is left to swap in.
     */
    public int selfCount, userTeamCount;
    public RecyclerView teamsRecyclerView;
    public long startDateUnix, serverTime, closingTime;
    /**
     * isLastPage, isPaging and isRefreshing together keep the scroll listener from starting a
     * second page load while one is in flight or after the last page.
     */
    public boolean isLastPage;
    public boolean isRefreshing;
    public boolean isPaging;
    public ArrayList<MatchInning> matchInnings;
    public ProgressBar paginationProgress;
    public MaterialCardView downloadPdfCard;
    public String userTeamPdfUrl;
    public ArrayList<String> teamNumbers;
    public SwipeRefreshLayout swipeRefresh;
    public boolean isCurrentUserLoaded = false;
    public Dialog progressDialog;
    public String profileUrl = "";
    /**
     * Rows shown by matchAdapter. The same list object is cleared and refilled in place, so
     * notifyDataSetChanged is enough to redraw it.
     */
    public ArrayList<Self> playerList;
    /**
     * Only set while a countdown of under six hours is running. onDestroy and the close-info
     * handler cancel it.
     */
    public CountDownTimer countDownTimer;
    public JoinedLeagueTeamsAdapter matchAdapter;
    /**
     * retryFlag allows a single automatic retry of a failed close-info request. requestType
     * records the last kind of request sent to the match endpoint.
     */
    public String retryFlag = "1", requestType = "";
    /**
     * The current user's own entries, kept apart from playerList so they survive paging and can be
     * returned in onBackPressed.
     */
    public ArrayList<Self> currentUserTeams;

    /**
     * Hands the PDF address from the USER_TEAM_PDF extra to the download screen.
     */
    public void downloadTeamPdf() {
        Intent mIntent = new Intent(this, DownloadFileActivity.class);
        mIntent.putExtra("FROM_ACTIVITY", "JOINED_LEAGUE_TEAM_ACTIVITY");
        mIntent.putExtra("URL", userTeamPdfUrl);
        startActivity(mIntent);
    }

    /**
     * Asks the server for the match start time and server clock. The reply resets the countdown in
     * onNetworkCallCompleted. Setting requestType is what routes that reply away from the swap
     * branch.
     */
    public final void requestMatchCloseInfo() {
        if (NetworkUtils.isNetworkAvailable(this)) {
            LeaguePreviewRequestBean bean = new LeaguePreviewRequestBean();
            bean.option = "match_close_info";
            requestType = "match_close_info";
            bean.match_key = matchKey;
            AppPreference mAppPreference = AppPreference.INSTANCE;
            bean.user_id = mAppPreference.getUserID();
            // The request object receives this activity as both context and network listener, so
            // its callbacks arrive in onNetworkCallInitiated, onNetworkCallCompleted and
            // onNetworkCallError.
            ApiRequest request = new ApiRequest("https://football-api.fantasy.example/football/match", "post", this, this);
            request.execute(bean);
        } else {
            new DialogHelper().showNoInternetDialog(this);
        }
    }

    /**
     * Sends a swap of oldTeam for teamNo in this league. position is the playerList row to update
     * once the server confirms.
     */
    public final void swapTeam(String teamNo, String oldTeam, int position) {
        if (NetworkUtils.isNetworkAvailable(this)) {
            // Clearing isRefreshing lets onNetworkCallInitiated show the pagination spinner during
            // the swap, and keeps the reply from being treated as a refresh.
            isRefreshing = false;
            requestType = "swap_team";
            SwapteamRequestBean bean = new SwapteamRequestBean();
            bean.option = "swap_team";
            bean.match_key = matchKey;
            bean.league_id = leagueId;
            AppPreference mAppPreference = AppPreference.INSTANCE;
            bean.user_id = mAppPreference.getUserID();
            bean.old_team = oldTeam;
            bean.fantasy_type = fantasyType;
            bean.new_team = teamNo;
            // Row position and new team number travel in the URL and are read back on completion
            ApiRequest request = new ApiRequest("https://football-api.fantasy.example/football/match," + position + "," + teamNo, "post", this, this);
            request.execute(bean);
        } else {
            new DialogHelper().showNoInternetDialog(this);
        }
    }

    /**
     * Loads another user's profile. profileUrl is stored so the reply can be recognised by an
     * exact match on its URL. The matchKey parameter is not used in the request.
     */
    public void fetchUserProfile(String clickedUserID, String matchKey) {
        if (NetworkUtils.isNetworkAvailable(this)) {
            RequestBean bean = new RequestBean();
            profileUrl = "https://api.fantasy.example/users/profile/" + AppPreference.INSTANCE.getUserID() + "?user=" + clickedUserID;
            ApiRequest apiRequest = new ApiRequest(profileUrl, "get", this, this);
            apiRequest.execute(bean);
        } else {
            new DialogHelper().showNoInternetDialog(this);
        }
    }

    /**
     * Loads one page of contest entries. A refresh always asks for page "0"; otherwise the stored
     * nextPage cursor is sent.
     */
    public final void fetchJoinedLeagueData() {
        if (NetworkUtils.isNetworkAvailable(this)) {
            JoinedLeagueRequestBean bean = new JoinedLeagueRequestBean();
            bean.option = "get_contest_data";
            bean.user_id = AppPreference.INSTANCE.getUserID();
            bean.match_key = matchKey;
            bean.league_id = leagueId;

            if (isRefreshing) {
                bean.page = "0";
            } else {
                bean.page = nextPage;
            }
            ApiRequest apiRequest = new ApiRequest("https://football-api.fantasy.example/football/scores", "post", this, this);
            apiRequest.execute(bean);
        } else {
            // When offline, only a pull-to-refresh gets feedback: the spinner stops and the
            // no-internet dialog shows. A paging attempt does nothing, and isPaging is left as it
            // was.
            if (isRefreshing) {
                swipeRefresh.setRefreshing(false);
                isRefreshing = false;
                new DialogHelper().showNoInternetDialog(this);
            }
        }
    }

    /**
     * Opens the team preview for a row of userTeams, not playerList. After a swap dialog,
     * userTeams no longer holds the team that was swapped out, so positions refer to that trimmed
     * list.
     */
    public void openTeamPreview(int Position) {
        Intent intent = new Intent(this, FootballTeamPreviewActivity.class);
        intent.putExtra("FROM", "PREVIEW");
        intent.putExtra("FROM_ACTIVITY", fromActivity);
        intent.putExtra("PLAYER_LIST", userTeams.get(Position).getPlayersList());
        intent.putExtra("MATCH_KEY", matchKey);
        intent.putExtra("MATCH_SHORT_NAME", matchShortName);
        intent.putExtra("FANTASY_TYPE", userTeams.get(Position).getFantasy_type());
        intent.putExtra("TEAM_NUMBER", userTeams.get(Position).getTeam_number());
        intent.putExtra("SERVER_TIME", serverTime);
        intent.putExtra("START_DATE_UNIX", startDateUnix);
        intent.putExtra("TOTAL_CASH", totalCash);
        // Asks the preview screen to hide editing, since these teams are already entered in a
        // contest.
        intent.putExtra("is_need_to_hide_edit", true);
        startActivity(intent);
    }

    /**
     * Opens the score preview for a row. Once the league is closed, any row can be opened. Before
     * that, only the current user's own rows open, and a tap on another user's row does nothing.
     */
    public final void openScorePreview(int Position) {
        if (closedStatus != null && closedStatus.equals("1")) {

            Intent intent = new Intent(this, FootballScorePreviewActivity.class);
            intent.putExtra("FROM", "JOINED_TEAMS");
            intent.putExtra("MATCH_SHORT_NAME", matchShortName);
            intent.putExtra("TOTAL_CASH", totalCash);
            intent.putExtra("TEAM_NUMBER", playerList.get(Position).team_number);
            intent.putExtra("USER_ID", playerList.get(Position).user_id);
            intent.putExtra("MATCH_KEY", matchKey);
            intent.putExtra("FANTASY_TYPE", playerList.get(Position).fantasy_type);
            intent.putExtra("MATCH_STATUS", matchStatus);
            intent.putExtra("CLOSED", closedStatus);
            intent.putExtra("START_DATE_UNIX", startDateUnix);
            intent.putExtra("USER_NAME", playerList.get(Position).user_name);
            intent.putExtra("MATCH_INNINGS", matchInnings);
            intent.putExtra("CLOSING_TIME", closingTime);
            // The preview is told whether the row belongs to the signed-in user, by comparing its
            // user_id with the stored ID.
            if (AppPreference.INSTANCE.getUserID().equals(playerList.get(Position).user_id)) {
                intent.putExtra("is_my_team", true);
            } else {
                intent.putExtra("is_my_team", false);
            }
            startActivity(intent);

        } else {

            AppPreference mAppPreference = AppPreference.INSTANCE;
            if (mAppPreference.getUserID().equals(playerList.get(Position).user_id)) {
                Intent intent = new Intent(this, FootballScorePreviewActivity.class);
                intent.putExtra("FROM", "JOINED_TEAMS");
                intent.putExtra("MATCH_SHORT_NAME", matchShortName);
                intent.putExtra("TOTAL_CASH", totalCash);
                intent.putExtra("TEAM_NUMBER", playerList.get(Position).team_number);
                intent.putExtra("USER_ID", playerList.get(Position).user_id);
                intent.putExtra("MATCH_KEY", matchKey);
                intent.putExtra("FANTASY_TYPE", playerList.get(Position).fantasy_type);
                intent.putExtra("MATCH_STATUS", matchStatus);
                intent.putExtra("CLOSED", closedStatus);
                intent.putExtra("START_DATE_UNIX", startDateUnix);
                intent.putExtra("USER_NAME", playerList.get(Position).user_name);
                intent.putExtra("MATCH_INNINGS", matchInnings);
                intent.putExtra("CLOSING_TIME", closingTime);
                if (playerList.get(Position).user_id.equals(mAppPreference.getUserID())) {
                    intent.putExtra("is_my_team", true);
                } else {
                    intent.putExtra("is_my_team", false);
                }
                startActivity(intent);
            }
        }
    }

    @SuppressLint("RestrictedApi")
    public final void setPdfButtonVisibility(String userTeamPdfUrl) {
        if (userTeamPdfUrl != null) {
            downloadPdfCard.setVisibility(View.VISIBLE);
        } else {
            downloadPdfCard.setVisibility(View.GONE);
        }

    }

    /**
     * Concatenating with an empty string stores the text "null" instead of a null reference when
     * null is passed, so the equals check in the Join handler cannot throw.
     */
    public void setSelectedTeamNumber(String selectedTeamNumber) {
        this.selectedTeamNumber = selectedTeamNumber + "";
        AppUtils.logDebug("ID", selectedTeamNumber + "");
    }

    /**
     * Builds and shows the bottom sheet for swapping oldTeamNumber out of the row at position. It
     * rebuilds userTeams from allUserTeams, leaves out the old team, and preselects the first
     * remaining team.
     */
    public void showSwapTeamDialog(final Context context, final String oldTeamNumber, final int position) {


        // Clears the selection marks left by an earlier dialog before the list is copied.
        for (int i = 0; i < allUserTeams.size(); i++) {
            allUserTeams.get(i).setRowSelected(false);
        }
        userTeams.clear();
        userTeams.addAll(allUserTeams);

        //check user has 0 or 1 team number is present or not
        if (userTeams.size() == 1) {
            //user has only one team please create a team i.e swap team hidden
            new DialogHelper().showErrorSnackbar(FootballJoinedLeagueTeamsActivity.this, false, getResources().getString(R.string.you_have_signle_team_plz_create));
            return;
        }
        // When selfCount equals the number of teams, every team is already in the contest, so none
        // is free to swap in.
        if (selfCount == userTeams.size()) {
            //All teams created for this match, not able to join another team
            new DialogHelper().showErrorSnackbar(FootballJoinedLeagueTeamsActivity.this, false, getResources().getString(R.string.you_have_no_team_to_join));
            return;
        }

        View view = getLayoutInflater().inflate(R.layout.bottom_dialog_swap_team, null);
        BottomSheetDialog dialog = new BottomSheetDialog(this, R.style.CustomBottomSheetDialogTheme);
        dialog.setContentView(view);
        RecyclerView teamsRecyclerView = dialog.findViewById(R.id.rv_swap_team);
        teamsRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));

        // Removes only the first team whose number matches the one being replaced.
        for (int i = 0; i < userTeams.size(); i++) {
            if (userTeams.get(i).team_number.equals(oldTeamNumber)) {
                userTeams.remove(userTeams.get(i));
                break;
            }
        }

        // Preselecting index 0 means Join works without a tap. If every team was removed this
        // throws IndexOutOfBoundsException; the size checks above handle the usual one-team and
        // all-joined cases.
        userTeams.get(0).setRowSelected(true);
        selectedTeamNumber = userTeams.get(0).team_number;
        swapTeamAdapter = new ConfirmationTeamsAdapter(this, userTeams, "0");
        teamsRecyclerView.setAdapter(swapTeamAdapter);

        TextView msgTextView = dialog.findViewById(R.id.tv_msg);

        String s = "By joining this contest you accept fantasyhub's T&C";

        SpannableString ss = new SpannableString(s);

        // Offsets 48 to 51 cover the last three characters of the sentence, "T&C", which become
        // coloured and clickable.
        ss.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.term_condition_color)), 48, 51, 0);
        ss.setSpan(new FootballJoinedLeagueTeamsActivity.TermsConditionSpan(dialog), 48, 51, 0);

        // LinkMovementMethod is needed for the ClickableSpan to receive taps inside the TextView.
        msgTextView.setMovementMethod(LinkMovementMethod.getInstance());
        msgTextView.setText(ss);

        List<String> spinnerList = new ArrayList<>();

        for (int i = 0; i < userTeams.size(); i++) {
            if (Integer.valueOf(oldTeamNumber) != i + 1) {
                spinnerList.add("Team " + (i + 1));
            }
        }

        dialog.findViewById(R.id.iv_cross).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        // The swap uses whatever selectedTeamNumber holds when Join is pressed: the preselected
        // first team, or a value stored through setSelectedTeamNumber.
        dialog.findViewById(R.id.btn_join).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (selectedTeamNumber.equals("-1")) {
                    new DialogHelper().showErrorSnackbar(FootballJoinedLeagueTeamsActivity.this, false, getResources().getString(R.string.select_a_team));
                } else {
                    swapTeam(selectedTeamNumber, oldTeamNumber, position);
                    dialog.dismiss();
                }

            }
        });

        dialog.show();

    }

    /**
     * Setting the field to null makes repeated calls harmless and lets later code test whether a
     * dialog is open.
     */
    public final void dismissProgressDialog() {
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    /**
     * Makes the "T&C" text open the static content screen and close the swap sheet behind it.
     */
    public class TermsConditionSpan extends ClickableSpan {

        public Dialog dialog;

        public TermsConditionSpan(Dialog dialog) {
            super();
            this.dialog = dialog;
        }

        @Override
        public void onClick(View textView) {
            Intent intent = new Intent(FootballJoinedLeagueTeamsActivity.this, StaticContentWebViewActivity.class);
            // The integer extra picks the page the static content screen loads.
            intent.putExtra("load_static_url", 9);
            startActivity(intent);
            dialog.dismiss();
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            // Drops the underline ClickableSpan draws by default, so only the colour marks the
            // link.
            ds.setUnderlineText(false);
        }
    }

    /**
     * Sets the header from the seconds left until start, using the application-wide server
     * timestamp. At zero or below the league is treated as closed. Under six hours a per-second
     * countdown runs. Otherwise the label shows today, tomorrow or a formatted date.
     */
    public final void updateRemainingTime() {
        remainingTimeText.setVisibility(View.VISIBLE);
        // Tag 4 marks the countdown state, which onClick ignores.
        remainingTimeText.setTag(4);
        // For example, a start of 10000 and a server time of 9400 give 600 seconds. If
        // isLessThanSixHours accepts that, the timer runs for 600000 ms and ticks every 1000 ms.
        long seconds = startDateUnix - ((BrareNoApplication) getApplication()).serverTimeStamp;

        if (seconds <= 0) {
            closedStatus = "1";
            remainingTimeText.setText(getResources().getString(R.string.league_closed));
            remainingTimeText.setTag(3);
            onMatchClosed();
        } else if (AppUtils.isLessThanSixHours(seconds)) {
            countDownTimer = new CountDownTimer(seconds * 1000L, 1000L) {
                @Override
                public void onTick(long millis) {
                    remainingTimeText.setText(AppUtils.formatCountdown(millis));
                    remainingTimeText.setTag(4);
                    // Call close info at 5 sec
                    if (millis >= 5000 && millis < 6000) {
                        // Sends close info on the tick whose remaining time falls in [5000, 6000),
                        // so the server's start time arrives just before the countdown ends.
                        requestMatchCloseInfo();
                    }
                }

                @Override
                public void onFinish() {
                    // Asks again at zero. The reply either closes the league, when the server's
                    // start is past, or restarts the countdown.
                    requestMatchCloseInfo();
                }
            };
            countDownTimer.start();
        } else
        if (DateUtils.isToday((startDateUnix * 1000))) {
            remainingTimeText.setVisibility(View.VISIBLE);
            remainingTimeText.setText(getString(R.string.today) + " | " + AppUtils.formatTimeFromSeconds(startDateUnix));


        } else if (AppUtils.isTomorrow(startDateUnix)) {
            remainingTimeText.setVisibility(View.VISIBLE);
            remainingTimeText.setText(getString(R.string.tomarow) + " | " + AppUtils.formatTimeFromSeconds(startDateUnix));
        } else {
            remainingTimeText.setVisibility(View.VISIBLE);
            remainingTimeText.setText(AppUtils.formatMatchTime(startDateUnix, seconds));
        }
    }

    public final void onMatchClosed() {
    }

    @Override
    public void initVariables() {
        // The dialog made here is not shown; onNetworkCallInitiated replaces it with a new one
        // when a profile request starts.
        progressDialog = new DialogHelper().createProgressDialog(this, false);
        // Create List for Storing
        currentUserTeams = new ArrayList<>();
        playerList = new ArrayList<>();
        teamNumbers = new ArrayList<>();

        Intent intent = getIntent();
        if (intent != null) {
            fromActivity = intent.getStringExtra("FROM");
            matchShortName = intent.getStringExtra("MATCH_SHORT_NAME");
            matchShortNameText.setText(matchShortName + "");
            totalCash = intent.getStringExtra("TOTAL_CASH");
            activeStatus = intent.getStringExtra("active_status");
            closingTime = intent.getLongExtra("CLOSING_TIME", 0);
            intent.getStringExtra("TITLE");
            // Replaces the empty list made above with the rows passed by the caller.
            playerList = (ArrayList<Self>) intent.getSerializableExtra("PLAYER_LIST");
            //Collect all the TeamNumbers
            if (playerList != null && playerList.size() > 0) {
                // Find the Current User id in the list
                for (int i = 0; i < playerList.size(); i++) {
                    // Entries whose user_id matches the signed-in user are copied into
                    // currentUserTeams and counted. Entries with a null user_id are skipped.
                    if (playerList.get(i).user_id != null && playerList.get(i).user_id.equals(AppPreference.INSTANCE.getUserID())) {
                        teamNumbers.add(playerList.get(i).team_number);
                        currentUserTeams.add(playerList.get(i));
                        userTeamCount++;
                    }
                }
            }

            matchKey = intent.getStringExtra("MATCH_KEY");
            fantasyType = intent.getStringExtra("FANTASY_TYPE");
            matchStatus = intent.getStringExtra("MATCH_STATUS");
            closedStatus = intent.getStringExtra("CLOSED");
            adminStatus = intent.getStringExtra("ADMIN_STATUS");
            // An absent CLOSED extra becomes "", so later checks see the league as open.
            if (closedStatus == null) {
                closedStatus = "";
            }
            leagueId = intent.getStringExtra("LEAGUE_ID");
            nextPage = intent.getStringExtra("NEXT_PAGE");
            position = intent.getStringExtra("POSITION");
            selfCount = intent.getIntExtra("SELF_COUNT", 0);
            userTeams = (ArrayList<UserTeamKF>) intent.getSerializableExtra("USER_TEAMS");
            allUserTeams = new ArrayList<>();
            // allUserTeams gets its own copy, so trimming userTeams in the swap dialog leaves the
            // full set intact.
            allUserTeams.addAll(userTeams);
            startDateUnix = intent.getLongExtra("START_DATE_UNIX", 0);
            // Header precedence: a frozen match (active_status "4", tag 9) wins over completed
            // (tag 1), then live (tag 2), then closed (tag 3). Only when none applies is the
            // countdown started.
            if (activeStatus != null && activeStatus.equals("4")) {
                remainingTimeText.setText(getResources().getString(R.string.freez_match_msg));
                remainingTimeText.setTag(9);
            } else {
                if (matchStatus != null && matchStatus.equals("completed")) {
                    remainingTimeText.setText(getResources().getString(R.string.completed));
                    remainingTimeText.setTag(1);
                } else if (matchStatus != null && matchStatus.equals("started")) {
                    remainingTimeText.setText(getResources().getString(R.string.live));
                    remainingTimeText.setTag(2);
                } else if (closedStatus != null && closedStatus.equals("1")) {
                    remainingTimeText.setText(getResources().getString(R.string.league_closed));
                    remainingTimeText.setTag(3);
                } else {
                    updateRemainingTime();
                }
            }
            matchInnings = (ArrayList<MatchInning>) intent.getSerializableExtra("MATCH_INNINGS");
            if (matchInnings != null)
                matchInnings.size();

            userTeamPdfUrl = intent.getStringExtra("USER_TEAM_PDF");
            setPdfButtonVisibility(userTeamPdfUrl);

        }

        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        mLayoutManager.setSmoothScrollbarEnabled(true);
        teamsRecyclerView.setLayoutManager(mLayoutManager);
        matchAdapter = new JoinedLeagueTeamsAdapter(this, playerList, closedStatus, matchStatus);
        teamsRecyclerView.setAdapter(matchAdapter);
        // Turns pull-to-refresh on only at the top of the list, and asks for the next page on
        // scroll events.
        teamsRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

                super.onScrolled(recyclerView, dx, dy);

                // Pull-to-refresh is enabled only while findFirstCompletelyVisibleItemPosition() returns 0.
                boolean shouldEnableRefresh = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstCompletelyVisibleItemPosition() == 0;
                swipeRefresh.setEnabled(shouldEnableRefresh);

                // The load starts on any scroll event, not only near the end, as long as a later
                // page exists and no load is running. isPaging is set first so further scroll
                // events cannot send a duplicate request.
                if ((Integer.parseInt(nextPage) > 0) && !isPaging && !isLastPage) {
                    isPaging = true;
                    fetchJoinedLeagueData();
                }
            }
        });

    }

    @Override
    public void initViews() {
        remainingTimeText = (TextView) findViewById(R.id.tv_header_remaining_time);
        LinearLayout linearLayout = (LinearLayout) findViewById(R.id.ll_right);
        linearLayout.setOnClickListener(this);
        remainingTimeText.setOnClickListener(this);
        matchShortNameText = findViewById(R.id.tv_match_short_name);
        teamsRecyclerView = findViewById(R.id.rv_team);
        findViewById(R.id.ll_back).setOnClickListener(this);
        paginationProgress = findViewById(R.id.progress_loader_paggination);
        downloadPdfCard = findViewById(R.id.fb_download_pdf);
        downloadPdfCard.setOnClickListener(this);
        swipeRefresh = findViewById(R.id.swipe_refresh);
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

            @Override
            public void onRefresh() {
                isRefreshing = true;
                fetchJoinedLeagueData();
            }
        });

    }

    @Override
    public void onBackPressed() {

        if (isCurrentUserLoaded) {
            Intent intent = new Intent();
            intent.putExtra("POSITION", position);
            intent.putExtra("PLAYER_LIST", currentUserTeams);
            setResult(RESULT_OK, intent);

        } else {
            Intent intent = new Intent();
            intent.putExtra("POSITION", position);
            intent.putExtra("PLAYER_LIST", currentUserTeams);
            setResult(RESULT_OK, intent);
        }
        super.onBackPressed();
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.ll_back:
                onBackPressed();
                break;
            case R.id.fb_download_pdf:
                // This click only asks for confirmation through DialogHelper; it does not start
                // the download here.
                new DialogHelper().showConfirmDialog(this, getResources().getString(R.string.download_pdf));
                break;
            case R.id.ll_live_match:
                Intent intent = new Intent(this, ScoreLiveActivity.class);
                intent.putExtra("MATCH_KEY", matchKey);
                startActivity(intent);

                break;

            case R.id.ll_right:

                // The header tag records the match state: 2 (live) and 1 (completed) open the live
                // score. 4 (countdown) and 3 (closed) do nothing.
                if(remainingTimeText.getTag().equals(4)){

                } else if (remainingTimeText.getTag().equals(2)) {
                    intent = new Intent(this, ScoreLiveActivity.class);
                    intent.putExtra("MATCH_KEY", matchKey);
                    startActivity(intent);
                } else if (remainingTimeText.getTag().equals(1)) {
                    intent = new Intent(this, ScoreLiveActivity.class);
                    intent.putExtra("MATCH_KEY", matchKey);
                    startActivity(intent);
                } else if (remainingTimeText.getTag().equals(3)) {

                }

                break;
            case R.id.tv_wallet:
                Intent mIntent = new Intent(this, WalletActivity.class);
                mIntent.putExtra("FROM_GA", "from header");
                startActivity(mIntent);
                break;

        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_join_teams);
        initViews();
        initVariables();

    }

    @Override
    public void onDestroy() {

        // Stops the countdown so its ticks cannot update views or send close-info requests after
        // the screen is gone.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }

    @Override
    public void onNetworkCallCompleted(String url, String resp) {
        AppUtils.logDebug("Network_resp_success", url + " " + resp);
        try {
            paginationProgress.setVisibility(View.GONE);
            if (isRefreshing) {
                swipeRefresh.setRefreshing(false);
            }
            if (url.startsWith("https://football-api.fantasy.example/football/match")) {
                if (requestType.equals("swap_team")) {
                    BaseResponseBean bean = BaseResponseBean.fromJson(resp);
                    if (bean.status.equals("200")) {
                        // Only swap requests append ",position,team" to the URL; packArr[1] is the
                        // row and packArr[2] the new team number. The matching entry in
                        // currentUserTeams is found by its previous team number.
                        String packArr[] = url.split(",");
                        // For example, a URL ending ",3,7" updates row 3 to team 7, and the
                        // currentUserTeams entry that held row 3's old number takes the new one.
                        int position = Integer.valueOf(packArr[1]);
                        String oldTeam = playerList.get(position).team_number;
                        playerList.get(position).team_number = packArr[2];
                        for (int i = 0; i < currentUserTeams.size(); i++) {
                            if (oldTeam != null && oldTeam.equals(currentUserTeams.get(i).team_number)) {
                                currentUserTeams.get(i).team_number = playerList.get(position).team_number;
                                break;
                            }
                        }
                        matchAdapter.notifyDataSetChanged();
                        new DialogHelper().showErrorSnackbar(this, true, getResources().getString(R.string.team_swapped_msg));
                    } else {
                        // Any status other than "200" shows the server's message in the add-cash
                        // alert.
                        new DialogHelper().showAddCashAlert(this, bean.message);
                    }
                } else if (requestType.equals("match_close_info")) {
                    MatchCloseInfoResponseBean bean = MatchCloseInfoResponseBean.fromJson(resp);
                    if (bean != null) {
                        // Both the start time and the shared server clock are replaced before the
                        // countdown is rebuilt. The old timer is cancelled first, so two timers
                        // never update the header at once.
                        startDateUnix = Long.parseLong(bean.response.start_date_unix);
                        ((BrareNoApplication) getApplication()).serverTimeStamp = Long.parseLong(bean.server_timestamp);
                        if (countDownTimer != null) {
                            countDownTimer.cancel();
                            countDownTimer = null;
                        }
                        updateRemainingTime();
                    }
                }
            } else if (url.equals(profileUrl)) {
                ProfileResponseBean responseBean = ProfileResponseBean.fromJson(resp);
                dismissProgressDialog();
                if (responseBean != null) {
                    // The profile sheet is shown only for code 200 with a user in the reply. Any
                    // other code shows the server's message.
                    if (responseBean.code == 200) {
                        if (responseBean.response != null && responseBean.response.user != null) {
                            new DialogHelper().showUserProfileSheet(FootballJoinedLeagueTeamsActivity.this, responseBean.response.user, responseBean.file_path.user_images);
                        }
                    } else {
                        new DialogHelper().showErrorSnackbar(FootballJoinedLeagueTeamsActivity.this, false, responseBean.message);
                    }
                } else {
                    new DialogHelper().showErrorSnackbar(FootballJoinedLeagueTeamsActivity.this, false, getResources().getString(R.string.some_thing_went_wrong));
                }
            } else {

                // A contest page. The cursor is stored before the lists change, and isPaging is
                // cleared so the next scroll can load more.
                JoinedLeagueResponseBeanKF responseBean = JoinedLeagueResponseBeanKF.fromJson(resp);

                isPaging = false;
                nextPage = responseBean.response.next_page;

                // A refresh rebuilds the rows from scratch: the user's own entries first, then the
                // other users below them.
                if (isRefreshing) {
                    isRefreshing = false;
                    isCurrentUserLoaded = true;
                    // Remove previous items
                    playerList.clear();
                    currentUserTeams.clear();
                    // Set Current User Data
                    currentUserTeams.addAll(responseBean.response.current_user);
                    userTeamCount = responseBean.response.current_user.size();
                    //add all user from fresh
                    playerList.addAll(responseBean.response.current_user);
                }

                // Next page "0" ends paging. Any other value lets the scroll listener load again.
                if (Integer.parseInt(responseBean.response.next_page) == 0) {
                    isLastPage = true;
                } else {
                    isLastPage = false;
                }
                // Each page's all_users entries are appended after the existing rows.
                playerList.addAll(responseBean.response.all_users);
                matchAdapter.notifyDataSetChanged();

            }

        } catch (Exception e) {
            // Any parse or index error is caught, printed and reported, leaving the screen with
            // whatever was applied before the error.
            e.printStackTrace();
            dismissProgressDialog();
            new DialogHelper().showErrorSnackbar(FootballJoinedLeagueTeamsActivity.this, false, getResources().getString(R.string.some_thing_went_wrong));
        }
    }

    @Override
    public void onNetworkCallError(String url, String resp) {
        dismissProgressDialog();
        paginationProgress.setVisibility(View.GONE);
        AppUtils.logDebug("Network_error", url + " " + resp);
        if (url.startsWith("https://football-api.fantasy.example/football/scores")) {
            swipeRefresh.setRefreshing(false);
            isRefreshing = false;
            isPaging = false;
        }
        new DialogHelper().showErrorSnackbar(FootballJoinedLeagueTeamsActivity.this, false, getResources().getString(R.string.some_thing_went_wrong));
        // A failed close-info request is retried once. For example, the first failure clears
        // retryFlag and resends; a second failure marks the league closed with tag 3.
        if (requestType.equals("match_close_info")) {
            requestType = "";
            if (retryFlag.equals("1")) {
                retryFlag = "";
                requestMatchCloseInfo();
            } else {
                closedStatus = "1";
                remainingTimeText.setText(getResources().getString(R.string.league_closed));
                remainingTimeText.setTag(3);
                onMatchClosed();
            }

        }
    }

    @Override
    public void onNetworkCallInitiated(String url) {
        if (!isRefreshing) {
            paginationProgress.setVisibility(View.VISIBLE);
        }
        if (url.equals(profileUrl)) {
            progressDialog = new DialogHelper().createProgressDialog(this, false);
            progressDialog.show();
        }

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // app icon in action bar clicked; go home
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void recyclerViewListClicked(View v, int orderPosition, String Id, MatchPlayers object) {
        if (v.getId() == R.id.tv_rank) {
            if (closedStatus != null && closedStatus.equals("1")) {
                //View Score Preview

                openScorePreview(orderPosition);
            } else {
                // The bounds check guards playerList access here, since the click may carry -1 or
                // a stale position.
                if (orderPosition != -1 && orderPosition < playerList.size()) {
                    if (AppPreference.INSTANCE.getUserID().equals(playerList.get(orderPosition).user_id)) {
                        // Check if match is frozen
                        if (activeStatus != null && activeStatus.equals("4")) {
                            //Not allow to join or Edit your team. MATCH FREEZED

                            new DialogHelper().showErrorSnackbar(FootballJoinedLeagueTeamsActivity.this, false, getResources().getString(R.string.freez_match_msg));
                        } else {
                            // Open Swap Team with other team

                            showSwapTeamDialog(FootballJoinedLeagueTeamsActivity.this, playerList.get(orderPosition).team_number, orderPosition);
                        }
                    } else {
                        openScorePreview(orderPosition);
                    }
                }
            }
        } else {
            openScorePreview(orderPosition);
        }

    }
}
