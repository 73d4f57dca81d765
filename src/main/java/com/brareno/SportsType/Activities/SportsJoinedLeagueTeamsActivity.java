/*
 * Shows every team entered in one contest of a match, for basketball or baseball, and lets the
 * user swap one of their own entries for another of their teams. Intent extras from the calling
 * screen fill the list, the header status and the user's teams. Further pages come from the
 * contest-data endpoint while the user scrolls, and pull-to-refresh reloads from page zero. Every
 * request goes through ApiRequest and reports back through the INetworkEvent callbacks. Those
 * callbacks tell a response apart by its URL: a comma marks a swap, "/match" marks close info, an
 * exact match on profileUrl marks a profile, and anything else is a page of contest data. The
 * header runs a countdown to the match start and asks the server for close info as the countdown
 * ends.
 */
package com.brareno.SportsType.Activities;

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
import com.brareno.SportsType.BaseBall.BaseBallScorePreviewActivity;
import com.brareno.SportsType.BaseBall.BaseBallTeamPreviewActivity;
import com.brareno.SportsType.BasketBall.BasketBallScorePreviewActivity;
import com.brareno.SportsType.BasketBall.BasketBallTeamPreviewActivity;
import com.google.android.material.card.MaterialCardView;

import app.dialog.DialogHelper;
import app.network.ApiRequest;
import app.network.NetworkUtils;
import app.adapter.BaseballTeamAdapter;
import app.sports.basketball.team.TeamConfirmationAdapter;
import app.league.list.JoinedTeamsAdapter;
import app.util.AppUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the network listener for each ApiRequest it starts, so results and errors for every
 * request type arrive in the same three callbacks. Acts as the row-click listener for
 * JoinedTeamsAdapter, so taps arrive in recyclerViewListClicked.
 */
public class SportsJoinedLeagueTeamsActivity extends BaseActivity implements INetworkEvent, RecyclerViewClickListener {
    public TextView remainingTimeView;
    public TextView matchShortNameView;
    public RecyclerView teamRecyclerView;
    public String matchKey;
    public String leagueId;
    /**
     * Holds a page number as a string. It comes first from the intent and then from each
     * contest-data response. The scroll listener and the response handler parse it with
     * Integer.parseInt, so it must hold an integer.
     */
    public String nextPage;
    /**
     * Stops a second page request from starting while one is in flight. The scroll listener sets
     * it, and a contest-data response or a "/scores" error clears it.
     */
    public boolean isPageLoading;
    public String matchShortName, fromActivity;
    /**
     * The same list object is handed to teamAdapter, so clearing or adding to it and then calling
     * notifyDataSetChanged updates the rows on screen.
     */
    public ArrayList<Self> playerList;
    public JoinedTeamsAdapter teamAdapter;
    public ProgressBar paginationLoader;
    /**
     * Read from the intent and handed back unchanged in the result set by onBackPressed.
     */
    public String position = "";
    public String adminStatus;
    public boolean isLastPage;
    public boolean isCurrentUserListLoaded = false;
    /**
     * Holds only the current user's entries in this contest. It is returned to the caller as
     * PLAYER_LIST and kept in step when a team is swapped.
     */
    public ArrayList<Self> currentUsers;
    public String requestOption = "";
    /**
     * Set to "1" while one retry of the close-info request is still allowed. It becomes empty once
     * that retry is used.
     */
    public String closeInfoRetry = "1";
    public SwipeRefreshLayout swipeRefresh;
    /**
     * True while a pull-to-refresh request is pending. It makes the request ask for page "0" and
     * makes the response replace the list instead of adding to it.
     */
    public boolean isRefreshing;
    public String fantasyType;
    public ArrayList<UserTeamKF> userTeams;
    public BaseballTeamAdapter baseBallSwapAdapter;
    public TeamConfirmationAdapter basketBallSwapAdapter;
    /**
     * Keeps the full set of the user's teams. userTeams is rebuilt from it each time the swap
     * dialog opens, because the dialog removes an entry from userTeams.
     */
    public ArrayList<UserTeamKF> allUserTeams;
    /**
     * "-1" means no replacement team is chosen, and the join button refuses to swap while it holds
     * that value.
     */
    public String selectedTeam = "-1";
    public String sportType = "";
    public String apiUrl = "";
    public String matchStatus;
    public String closedStatus;
    public ArrayList<MatchInning> matchInnings;
    public int currentUserCount;
    /**
     * The number of the user's teams already in this contest, taken from the intent. When it
     * equals the number of teams the user owns, no team is left to swap in.
     */
    public int selfCount;
    public ArrayList<String> myTeamNumbers;
    public String activeStatus;
    public String totalCash;
    public CountDownTimer countDownTimer;
    /**
     * Match start time in seconds. It is multiplied by 1000 wherever milliseconds are needed.
     */
    public long startDateUnix;
    public long closingTime;
    public MaterialCardView downloadPdfCard;
    public String userTeamPdfUrl;
    public long serverTimestamp;
    /**
     * Set to null after it is dismissed, so a repeated dismiss does nothing. The profile request
     * creates a fresh one.
     */
    public Dialog progressDialog;
    /**
     * Empty until fetchUserProfile runs. The callbacks compare the request URL with it exactly to
     * spot the profile response.
     */
    public String profileUrl = "";

    /**
     * Sport type "5" opens the basketball preview and "6" the baseball preview. The team at the
     * given index in userTeams is passed along with the match details, and the flag to hide
     * editing is set.
     */
    public void openTeamPreview(int position) {
        Intent intent;
        if (sportType.equals("5")) {
            intent = new Intent(SportsJoinedLeagueTeamsActivity.this, BasketBallTeamPreviewActivity.class);
        } else if (sportType.equals("6")) {
            intent = new Intent(SportsJoinedLeagueTeamsActivity.this, BaseBallTeamPreviewActivity.class);
        } else {
            intent = null;
        }
        intent.putExtra("FROM", "PREVIEW");
        intent.putExtra("FROM_ACTIVITY", fromActivity);
        intent.putExtra("PLAYER_LIST", userTeams.get(position).getPlayersList());
        intent.putExtra("MATCH_KEY", matchKey);
        intent.putExtra("MATCH_SHORT_NAME", matchShortName);
        intent.putExtra("FANTASY_TYPE", userTeams.get(position).getFantasy_type());
        intent.putExtra("TEAM_NUMBER", userTeams.get(position).getTeam_number());
        intent.putExtra("SERVER_TIME", serverTimestamp);
        intent.putExtra("START_DATE_UNIX", startDateUnix);
        intent.putExtra("TOTAL_CASH", totalCash);
        intent.putExtra("is_need_to_hide_edit", true);
        startActivity(intent);
    }

    /**
     * When the contest is closed ("1"), any row opens a score preview. Otherwise only the current
     * user's own rows do, and other rows do nothing. Any sport type other than "5" opens the
     * baseball screen. is_my_team is true when the row's user_id matches the stored user ID.
     */
    public final void openScorePreview(int position) {
        Intent intent;

        if (closedStatus != null && closedStatus.equals("1")) {
            if (sportType.equals("5")) {
                intent = new Intent(SportsJoinedLeagueTeamsActivity.this, BasketBallScorePreviewActivity.class);
            } else {
                intent = new Intent(SportsJoinedLeagueTeamsActivity.this, BaseBallScorePreviewActivity.class);
            }

            intent.putExtra("sport_type", sportType);
            intent.putExtra("FROM", "JOINED_TEAMS");
            intent.putExtra("MATCH_SHORT_NAME", matchShortName);
            intent.putExtra("TOTAL_CASH", totalCash);
            intent.putExtra("TEAM_NUMBER", playerList.get(position).team_number);
            intent.putExtra("USER_ID", playerList.get(position).user_id);
            intent.putExtra("MATCH_KEY", matchKey);
            intent.putExtra("FANTASY_TYPE", playerList.get(position).fantasy_type);
            intent.putExtra("MATCH_STATUS", matchStatus);
            intent.putExtra("CLOSED", closedStatus);
            intent.putExtra("START_DATE_UNIX", startDateUnix);
            intent.putExtra("USER_NAME", playerList.get(position).user_name);
            intent.putExtra("MATCH_INNINGS", matchInnings);
            intent.putExtra("CLOSING_TIME", closingTime);
            if (AppPreference.INSTANCE.getUserID().equals(playerList.get(position).user_id)) {
                intent.putExtra("is_my_team", true);
            } else {
                intent.putExtra("is_my_team", false);
            }

            startActivity(intent);
        } else {
            if (AppPreference.INSTANCE.getUserID().equals(playerList.get(position).user_id)) {
                if (sportType.equals("5")) {
                    intent = new Intent(SportsJoinedLeagueTeamsActivity.this, BasketBallScorePreviewActivity.class);
                } else {
                    intent = new Intent(SportsJoinedLeagueTeamsActivity.this, BaseBallScorePreviewActivity.class);
                }

                intent.putExtra("sport_type", sportType);
                intent.putExtra("FROM", "JOINED_TEAMS");
                intent.putExtra("MATCH_SHORT_NAME", matchShortName);
                intent.putExtra("TOTAL_CASH", totalCash);
                intent.putExtra("TEAM_NUMBER", playerList.get(position).team_number);
                intent.putExtra("USER_ID", playerList.get(position).user_id);
                intent.putExtra("MATCH_KEY", matchKey);
                intent.putExtra("FANTASY_TYPE", playerList.get(position).fantasy_type);
                intent.putExtra("MATCH_STATUS", matchStatus);
                intent.putExtra("CLOSED", closedStatus);
                intent.putExtra("START_DATE_UNIX", startDateUnix);
                intent.putExtra("USER_NAME", playerList.get(position).user_name);
                intent.putExtra("MATCH_INNINGS", matchInnings);
                intent.putExtra("CLOSING_TIME", closingTime);
                if (playerList.get(position).user_id.equals(AppPreference.INSTANCE.getUserID())) {
                    intent.putExtra("is_my_team", true);
                } else {
                    intent.putExtra("is_my_team", false);
                }

                startActivity(intent);
            }
        }

    }

    @SuppressLint("RestrictedApi")
    public final void setDownloadButtonVisible(String userTeamPdfUrl) {
        if (userTeamPdfUrl != null) {
            downloadPdfCard.setVisibility(View.VISIBLE);
        } else {
            downloadPdfCard.setVisibility(View.GONE);
        }
    }


    /**
     * String concatenation stores a null argument as the text "null". The swap dialog's join
     * button reads selectedTeam.
     */
    public void saveSelectedTeam(String teamNumber) {
        selectedTeam = teamNumber + "";
        AppUtils.logDebug("ID", "" + teamNumber);
    }


    public void showSwapTeamDialog(Context context, final String teamNumber, final int position) {
        // Clears the selection flag on every team so no highlight carries over from an earlier
        // dialog.
        for (int j = 0; j < allUserTeams.size(); j++) {
            allUserTeams.get(j).setRowSelected(false);
        }
        // Refilled from allUserTeams because the previous dialog removed the team that was being
        // swapped out.
        userTeams.clear();
        userTeams.addAll(allUserTeams);

        // With one team there is nothing to swap to. When selfCount equals the team count, every
        // team is already entered. For example, with three teams and a selfCount of three, the
        // snackbar shows and no sheet opens.
        if (userTeams.size() == 1) {
            new DialogHelper().showErrorSnackbar(SportsJoinedLeagueTeamsActivity.this, false, getResources().getString(R.string.you_have_signle_team_plz_create));
            return;
        } else if (selfCount == userTeams.size()) {
            new DialogHelper().showErrorSnackbar(SportsJoinedLeagueTeamsActivity.this, false, getResources().getString(R.string.you_have_no_team_to_join));
            return;
        }

        View view = getLayoutInflater().inflate(R.layout.bottom_dialog_swap_team, null);
        final com.google.android.material.bottomsheet.BottomSheetDialog bottomSheetDialog = new com.google.android.material.bottomsheet.BottomSheetDialog(SportsJoinedLeagueTeamsActivity.this, R.style.CustomBottomSheetDialogTheme);
        bottomSheetDialog.setContentView(view);

        RecyclerView swapList = (RecyclerView) bottomSheetDialog.findViewById(R.id.rv_swap_team);
        swapList.setLayoutManager(new LinearLayoutManager(SportsJoinedLeagueTeamsActivity.this, LinearLayoutManager.HORIZONTAL, false));
        // The team being swapped out is not offered as a replacement
        for (int i = 0; i < userTeams.size(); i++) {
            if (userTeams.get(i).team_number.equals(teamNumber)) {
                userTeams.remove(userTeams.get(i));
                break;
            }
        }
        // The list had at least two entries before one was removed, so index 0 exists. That first
        // team is preselected, so selectedTeam starts as a real team number.
        userTeams.get(0).setRowSelected(true);
        selectedTeam = userTeams.get(0).team_number;


        // "5" gets the basketball adapter and "6" the baseball adapter. Any other sport type
        // leaves the list with no adapter.
        if (sportType.equals("5")) {
            basketBallSwapAdapter = new TeamConfirmationAdapter(this, userTeams,
                    "0", sportType);
            swapList.setAdapter(basketBallSwapAdapter);
        } else if (sportType.equals("6")) {
            baseBallSwapAdapter = new BaseballTeamAdapter(this, userTeams,
                    "0", sportType);
            swapList.setAdapter(baseBallSwapAdapter);
        }


        TextView tv_msg = (TextView) bottomSheetDialog.findViewById(R.id.tv_msg);
        String term_con = "By joining this contest you accept fantasyapp's T&C";
        SpannableString ss = new SpannableString(term_con);

        int click_color = context.getResources().getColor(R.color.term_condition_color);
        // Offsets 48 to 51 cover the last three characters of the message, the "T&C" part. The
        // offsets must change if the text changes.
        ss.setSpan(new ForegroundColorSpan(click_color), 48, 51, 0);
        // A tap on the span opens the terms page and closes the bottom sheet.
        ClickableSpan clickableSpan = new TermsClickableSpan(bottomSheetDialog);

        ss.setSpan(clickableSpan, 48, 51, 0);
        // A ClickableSpan only receives taps when the TextView uses LinkMovementMethod.
        tv_msg.setMovementMethod(LinkMovementMethod.getInstance());
        tv_msg.setText(ss);
        List<String> list = new ArrayList<>();
        for (int i = 0; i < userTeams.size(); i++) {
            int t = i;
            if (Integer.valueOf(teamNumber).intValue() != t + 1) {
                list.add("Team " + (t + 1));
            }
        }


        bottomSheetDialog.findViewById(R.id.iv_cross).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                bottomSheetDialog.dismiss();
            }
        });


        bottomSheetDialog.findViewById(R.id.btn_join).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (selectedTeam.equals("-1")) {
                    DialogHelper dialogHelper = new DialogHelper();
                    dialogHelper.showErrorSnackbar(SportsJoinedLeagueTeamsActivity.this, false,
                            SportsJoinedLeagueTeamsActivity.this.getResources().getString(R.string.select_a_team));
                } else {
                    // Sends the chosen team as the new team and the row's current team as the old
                    // one. The row index goes along so the response can update that row.
                    swapTeam(selectedTeam, teamNumber, position);
                    bottomSheetDialog.dismiss();
                }
            }
        });
        bottomSheetDialog.show();
    }

    @Override
    public void initVariables() {

        DialogHelper dialogHelper = new DialogHelper();
        progressDialog = dialogHelper.createProgressDialog(SportsJoinedLeagueTeamsActivity.this, false);

        currentUsers = new ArrayList<>();
        playerList = new ArrayList<>();
        myTeamNumbers = new ArrayList<>();

        Intent intent = getIntent();
        if (intent != null) {
            fromActivity = intent.getStringExtra("FROM");
            sportType = intent.getStringExtra("sport_type");
            matchShortName = intent.getStringExtra("MATCH_SHORT_NAME");
            matchShortNameView.setText("" + matchShortName);
            totalCash = intent.getStringExtra("TOTAL_CASH");
            activeStatus = intent.getStringExtra("active_status");
            closingTime = intent.getLongExtra("CLOSING_TIME", 0);

            String title = intent.getStringExtra("TITLE");
            // Replaces the empty list created above with the list sent by the caller.
            playerList = (ArrayList<Self>) intent.getSerializableExtra("PLAYER_LIST");
            currentUserCount = 0;
            // Collects the current user's entries and skips rows without a user_id. For example,
            // ten rows with two carrying the user's ID give two team numbers in myTeamNumbers and
            // a currentUserCount of 2.
            if (playerList != null && playerList.size() > 0) {
                for (int i = 0; i < playerList.size(); i++) {
                    if (playerList.get(i).user_id == null) {
                        continue;
                    }

                    if (playerList.get(i).user_id.equals(AppPreference.INSTANCE.getUserID())) {
                        myTeamNumbers.add(playerList.get(i).team_number);
                        currentUsers.add(playerList.get(i));
                        currentUserCount++;
                    }
                }
            }

            matchKey = intent.getStringExtra("MATCH_KEY");
            fantasyType = intent.getStringExtra("FANTASY_TYPE");
            matchStatus = intent.getStringExtra("MATCH_STATUS");
            closedStatus = intent.getStringExtra("CLOSED");
            adminStatus = intent.getStringExtra("ADMIN_STATUS");
            // An empty string replaces null so later code can call equals on closedStatus.
            if (closedStatus == null) {
                closedStatus = "";
            }
            leagueId = intent.getStringExtra("LEAGUE_ID");
            nextPage = intent.getStringExtra("NEXT_PAGE");

            position = intent.getStringExtra("POSITION");

            selfCount = intent.getIntExtra("SELF_COUNT", 0);
            userTeams = (ArrayList<UserTeamKF>) intent.getSerializableExtra("USER_TEAMS");
            allUserTeams = new ArrayList<>();
            // Copies the contents rather than sharing the list, so the swap dialog can shrink
            // userTeams and still rebuild it.
            allUserTeams.addAll(userTeams);

            startDateUnix = intent.getLongExtra("START_DATE_UNIX", 0);

            // Header status is chosen in this order: frozen (active "4", tag 9), completed (tag
            // 1), started (tag 2), closed (tag 3), else the countdown. For example, "started"
            // together with closed "1" shows Live with tag 2. onClick reads these tags.
            if (activeStatus != null && activeStatus.equals("4")) {
                remainingTimeView.setText(getResources().getString(R.string.freez_match_msg));
                remainingTimeView.setTag(9);
            } else if (matchStatus != null && matchStatus.equals("completed")) {
                remainingTimeView.setText(getResources().getString(R.string.completed));
                remainingTimeView.setTag(1);
            } else if (matchStatus != null && matchStatus.equals("started")) {
                remainingTimeView.setText(getResources().getString(R.string.live));
                remainingTimeView.setTag(2);
            } else if (closedStatus != null && closedStatus.equals("1")) {
                remainingTimeView.setText(getResources().getString(R.string.league_closed));
                remainingTimeView.setTag(3);
            } else {
                startRemainingTimeCountdown();
            }

            matchInnings = (ArrayList<MatchInning>) intent.getSerializableExtra("MATCH_INNINGS");
            if (matchInnings != null) {
                int inningSize = matchInnings.size();
            }

            userTeamPdfUrl = intent.getStringExtra("USER_TEAM_PDF");
            setDownloadButtonVisible(userTeamPdfUrl);


        }

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setSmoothScrollbarEnabled(true);
        teamRecyclerView.setLayoutManager(layoutManager);
        // The adapter receives the list itself, so later changes to playerList show after a notify
        // call.
        teamAdapter = new JoinedTeamsAdapter(this, playerList, closedStatus, matchStatus);
        teamRecyclerView.setAdapter(teamAdapter);

        teamRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                LinearLayoutManager mLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                int firstVisibleItemPosition = mLayoutManager.findFirstCompletelyVisibleItemPosition();
                // Pull-to-refresh is enabled only while the first row is fully visible, so the
                // pull gesture does not compete with scrolling back up.
                swipeRefresh.setEnabled((firstVisibleItemPosition == 0));
                // Load the next page while more pages remain and none is loading
                if (Integer.parseInt(nextPage) > 0 && !isPageLoading && !isLastPage) {
                    // Set before the request so the scroll events that follow skip starting
                    // another page. The condition does not check the scroll position, so any
                    // scroll movement can start the next page.
                    isPageLoading = true;
                    fetchJoinedLeagues();
                }

            }
        });
    }

    @Override
    public void initViews() {
        remainingTimeView = (TextView) findViewById(R.id.tv_header_remaining_time);
        LinearLayout ll_right = (LinearLayout) findViewById(R.id.ll_right);
        remainingTimeView.setOnClickListener(this);
        matchShortNameView = (TextView) findViewById(R.id.tv_match_short_name);
        teamRecyclerView = (RecyclerView) findViewById(R.id.rv_team);
        findViewById(R.id.ll_back).setOnClickListener(this);
        paginationLoader = (ProgressBar) findViewById(R.id.progress_loader_paggination);
        downloadPdfCard = (MaterialCardView) findViewById(R.id.fb_download_pdf);
        downloadPdfCard.setOnClickListener(this);
        swipeRefresh = (SwipeRefreshLayout) findViewById(R.id.swipe_refresh);
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Marks the request as a refresh, so fetchJoinedLeagues asks for page "0" and the
                // response replaces the list.
                isRefreshing = true;
                fetchJoinedLeagues();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Both paths return POSITION and currentUsers with RESULT_OK, so the caller receives any
        // swapped team numbers.
        if (isCurrentUserListLoaded) {
            Intent returnIntent = new Intent();
            returnIntent.putExtra("POSITION", position);
            returnIntent.putExtra("PLAYER_LIST", currentUsers);
            setResult(RESULT_OK, returnIntent);
        } else {
            Intent returnIntent = new Intent();
            returnIntent.putExtra("POSITION", position);
            returnIntent.putExtra("PLAYER_LIST", currentUsers);
            setResult(RESULT_OK, returnIntent);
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
            case R.id.ll_live_match:
                Intent intent = new Intent(SportsJoinedLeagueTeamsActivity.this, ScoreLiveActivity.class);
                intent.putExtra("MATCH_KEY", matchKey);
                startActivity(intent);
                break;
            case R.id.ll_right: {
                // Header tags are stored as Integer objects by setTag, so equals compares with
                // boxed ints. Tag 4 means the countdown is running and nothing opens. Tags 2
                // (live) and 1 (completed) open the live score screen.
                if (remainingTimeView.getTag().equals(4)) {
                    return;
                }
                if (remainingTimeView.getTag().equals(2)) {
                    intent = new Intent(SportsJoinedLeagueTeamsActivity.this, ScoreLiveActivity.class);
                    intent.putExtra("MATCH_KEY", matchKey);
                    startActivity(intent);
                    return;
                }
                if (remainingTimeView.getTag().equals(1)) {
                    intent = new Intent(SportsJoinedLeagueTeamsActivity.this, ScoreLiveActivity.class);
                    intent.putExtra("MATCH_KEY", matchKey);
                    startActivity(intent);
                    return;
                }
                remainingTimeView.getTag().equals(3);
                break;
            }
            case R.id.tv_wallet:
                intent = new Intent(SportsJoinedLeagueTeamsActivity.this, WalletActivity.class);
                intent.putExtra("FROM_GA", "from header");
                startActivity(intent);
                break;
            case R.id.fb_download_pdf:
                // Only a confirmation dialog is shown here. downloadTeamPdf is the method that
                // starts the download screen.
                new DialogHelper().showConfirmDialog(this, getResources().getString(R.string.download_pdf));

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
        // Cancelling stops ticks from updating views or starting close-info requests after the
        // activity is gone.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }

    /**
     * Keeps the bottom sheet so it can be closed after the terms page is opened.
     */
    public class TermsClickableSpan extends ClickableSpan {
        public Dialog dialog;

        public TermsClickableSpan(Dialog dialog) {
            this.dialog = dialog;
        }

        @Override
        public void onClick(View view) {
            Intent intent = new Intent(SportsJoinedLeagueTeamsActivity.this, StaticContentWebViewActivity.class);
            intent.putExtra("load_static_url", 9);
            startActivity(intent);
            dialog.dismiss();
        }

        @Override
        public void updateDrawState(TextPaint textpaint) {
            // Removes the default link underline. The color comes from the separate
            // ForegroundColorSpan.
            textpaint.setUnderlineText(false);
        }
    }

    public final void dismissProgressDialog() {
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }


    // Shows the time left before the match starts, with a live countdown when it is close

    public final void startRemainingTimeCountdown() {
        remainingTimeView.setVisibility(View.VISIBLE);

        // Seconds left = start time − the server timestamp held by the application. For example, a
        // start of 1,000,900 and a server time of 1,000,000 give 900 s. If
        // AppUtils.isLessThanSixHours accepts that, a countdown of 900,000 ms starts.
        long remainingTime = startDateUnix - ((BrareNoApplication) getApplication()).serverTimeStamp;

        // At zero or below, the league is treated as closed and the header shows the closed text
        // with tag 3.
        if (remainingTime <= 0) {
            closedStatus = "1";
            remainingTimeView.setText(getResources().getString(R.string.league_closed));
            remainingTimeView.setTag(3);
            onLeagueClosed();
            return;
        }
        else if (AppUtils.isLessThanSixHours(remainingTime)) {
            // CountDownTimer works in milliseconds, so the seconds are multiplied by 1000. It
            // ticks every second.
            countDownTimer = new CountDownTimer(remainingTime * 1000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    remainingTimeView.setText(AppUtils.formatCountdown(millisUntilFinished));
                    remainingTimeView.setTag(4);

                    // Refresh the server timestamp before the countdown ends
                    if (millisUntilFinished >= 5000 && millisUntilFinished < 6000) { // approx 5 seconds remaining
                        requestMatchCloseInfo(); // API call before expiry
                    }
                }

                @Override
                public void onFinish() {
                    // The close-info response restarts this method with fresh times. If the start
                    // has passed by then, the league is marked closed.
                    requestMatchCloseInfo();
                }
            }.start();
        } else if (DateUtils.isToday(startDateUnix * 1000)) {
            remainingTimeView.setVisibility(View.VISIBLE);
            remainingTimeView.setText(getString(R.string.today) + " | " + AppUtils.formatTimeFromSeconds(startDateUnix));

        } else if (AppUtils.isTomorrow(startDateUnix)) {  // Check if it's tomorrow
            remainingTimeView.setVisibility(View.VISIBLE);
            remainingTimeView.setText(getString(R.string.tomarow) + " | " + AppUtils.formatTimeFromSeconds(startDateUnix));
        } else {
            remainingTimeView.setVisibility(View.VISIBLE);
            remainingTimeView.setText(AppUtils.formatMatchTime(startDateUnix, remainingTime));
        }
    }

    public final void onLeagueClosed() {
    }

    /**
     * The request URL ends in "/match", so the response goes to the close-info branch and an error
     * goes to the retry branch. When offline, only a generic error is shown and nothing is
     * retried.
     */
    public final void requestMatchCloseInfo() {
        if (NetworkUtils.isNetworkAvailable(this)) {
            LeaguePreviewRequestBean requestBean = new LeaguePreviewRequestBean();
            requestBean.option = "match_close_info";
            requestOption = "match_close_info";
            requestBean.match_key = matchKey;
            requestBean.user_id = AppPreference.INSTANCE.getUserID();

            if (sportType.equals("5")) {
                apiUrl = "https://bkapi.sportsapp.example/basketball/match";
            } else {
                apiUrl = "https://bsapi.sportsapp.example/baseball/match";
            }

            new ApiRequest(apiUrl, "post", this, this).execute(requestBean);
        } else {
            DialogHelper dialogHelper = new DialogHelper();
            dialogHelper.showSomethingWentWrong(this);
        }
    }

    /**
     * Asks for page "0" during a refresh and for nextPage otherwise. The URL ends in "/scores",
     * which is how onNetworkCallError recognises a failed page load.
     */
    public final void fetchJoinedLeagues() {
        if (NetworkUtils.isNetworkAvailable(this)) {
            JoinedLeagueRequestBean requestBean = new JoinedLeagueRequestBean();
            requestBean.option = "get_contest_data";
            requestOption = "get_contest_data";
            requestBean.user_id = AppPreference.INSTANCE.getUserID();
            requestBean.match_key = matchKey;
            requestBean.league_id = leagueId;
            if (isRefreshing) {
                requestBean.page = "0";
            } else {
                requestBean.page = nextPage;
            }
            if (sportType.equals("5")) {
                apiUrl = "https://bkapi.sportsapp.example/basketball/scores";
            } else {
                apiUrl = "https://bsapi.sportsapp.example/baseball/scores";
            }

            new ApiRequest(apiUrl, "post", this, this).execute(requestBean);
        } else {
            // When offline, only a refresh resets the spinner and its flag.
            if (isRefreshing) {
                swipeRefresh.setRefreshing(false);
                isRefreshing = false;
                DialogHelper dialogHelper = new DialogHelper();
                dialogHelper.showSomethingWentWrong(this);
            }
        }
    }

    @Override
    public void onNetworkCallCompleted(String urlType, String response) {

        AppUtils.logDebug("Network_resp_success", "" + urlType + " " + response);
        try {
            paginationLoader.setVisibility(View.GONE);

            if (isRefreshing) {
                swipeRefresh.setRefreshing(false);
            }

            // Responses are routed by the request URL passed in urlType. Any response that is not
            // swap, close info or profile is parsed as a page of contest data.
            if (urlType.contains(",")) {
                BaseResponseBean baseResponseBean = BaseResponseBean.fromJson(response);
                // The status is compared as the string "200".
                if (baseResponseBean.status.equals("200")) {
                    // The request URL carries the list position and the new team number
                    int teamIndex = Integer.valueOf(urlType.split(",")[1]);
                    // The old number is kept before it is overwritten, because currentUsers is
                    // matched on it below. For example, a URL ending in ",3,2" gives row 3 the
                    // team number "2".
                    String oldTeam = playerList.get(teamIndex).team_number;
                    playerList.get(teamIndex).team_number = urlType.split(",")[2];
                    // The matching entry in currentUsers is found by its previous team number.
                    for (int i = 0; i < currentUsers.size(); i++) {
                        if (oldTeam != null && oldTeam.equals(currentUsers.get(i).team_number)) {
                            currentUsers.get(i).team_number = playerList.get(teamIndex).team_number;
                            break;
                        }
                    }
                    // Redraws the list so the swapped team number shows at once.
                    teamAdapter.notifyDataSetChanged();
                    new DialogHelper().showErrorSnackbar(SportsJoinedLeagueTeamsActivity.this, true, getResources().getString(R.string.team_swapped_msg));
                } else {
                    new DialogHelper().showAddCashAlert(SportsJoinedLeagueTeamsActivity.this, baseResponseBean.message);
                }
            } else if (urlType.endsWith("/match")) {
                MatchCloseInfoResponseBean responseBean = MatchCloseInfoResponseBean.fromJson(response);
                if (responseBean != null) {
                    // Both values are parsed as longs. A parse failure jumps to the catch below
                    // and leaves the old timer running.
                    startDateUnix = Long.parseLong(responseBean.response.start_date_unix);
                    ((BrareNoApplication) getApplication()).serverTimeStamp = Long.parseLong(responseBean.server_timestamp);

                    // Stop the existing timer if it's running
                    if (countDownTimer != null) {
                        countDownTimer.cancel();
                        countDownTimer = null;
                    }

                    // Restart the countdown with the new `startDateUnix`
                    startRemainingTimeCountdown();
                }
            } else if (urlType.equals(profileUrl)) {
                ProfileResponseBean responseBean = ProfileResponseBean.fromJson(response);
                dismissProgressDialog();
                if (responseBean != null) {
                    if (responseBean.code == 200) {
                        if (responseBean.response != null && responseBean.response.user != null) {
                            new DialogHelper().showUserProfileSheet(SportsJoinedLeagueTeamsActivity.this, responseBean.response.user, responseBean.file_path.user_images);
                        }
                    } else {
                        new DialogHelper().showErrorSnackbar(SportsJoinedLeagueTeamsActivity.this, false, responseBean.message);
                    }
                } else {
                    new DialogHelper().showErrorSnackbar(SportsJoinedLeagueTeamsActivity.this, false, getResources().getString(R.string.some_thing_went_wrong));
                }
            } else {
                JoinedLeagueResponseBeanKF responseBean = JoinedLeagueResponseBeanKF.fromJson(response);
                isPageLoading = false;
                // Taken from every page response and used as the page number for the next
                // scroll-triggered request.
                nextPage = responseBean.response.next_page;
                // On a refresh the list is rebuilt with the user's own entries first. all_users is
                // then appended below them. For example, 2 own rows and 20 others give 22 rows
                // with the user's two on top.
                if (isRefreshing) {
                    isRefreshing = false;
                    isCurrentUserListLoaded = true;
                    playerList.clear();
                    currentUsers.clear();
                    currentUsers.addAll(responseBean.response.current_user);
                    currentUserCount = responseBean.response.current_user.size();
                    playerList.addAll(responseBean.response.current_user);
                }
                // A next_page of 0 marks the last page, and the scroll listener then stops
                // requesting.
                if (Integer.parseInt(responseBean.response.next_page) == 0) {
                    isLastPage = true;
                } else {
                    isLastPage = false;
                }

                // Runs for both refreshes and later pages, so each page adds to the rows already
                // shown.
                playerList.addAll(responseBean.response.all_users);
                teamAdapter.notifyDataSetChanged();
            }


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onNetworkCallError(String urlType, String errorMsg) {
        dismissProgressDialog();
        paginationLoader.setVisibility(View.GONE);
        AppUtils.logDebug("Network_error", "" + urlType + " " + errorMsg);
        if (urlType.endsWith("/scores")) {
            isPageLoading = false;
            if (isRefreshing) {
                swipeRefresh.setRefreshing(false);
                isRefreshing = false;
            }
        }
        new DialogHelper().showErrorSnackbar(SportsJoinedLeagueTeamsActivity.this, false, getResources().getString(R.string.some_thing_went_wrong));
        if (urlType.endsWith("/match")) {
            // requestOption is cleared first; requestMatchCloseInfo sets it again.
            requestOption = "";
            // Retry once before treating the league as closed
            if (closeInfoRetry.equals("1")) {
                closeInfoRetry = "";
                requestMatchCloseInfo();
            } else {
                // The retry has already been used, so the league is shown as closed with tag 3.
                closedStatus = "1";
                remainingTimeView.setText(getResources().getString(R.string.league_closed));
                remainingTimeView.setTag(3);
                onLeagueClosed();
            }
        }
    }

    @Override
    public void onNetworkCallInitiated(String urlType) {
        if (!isRefreshing)
            paginationLoader.setVisibility(View.VISIBLE);

        if (urlType.equals(profileUrl)) {
            DialogHelper dialogHelper = new DialogHelper();
            progressDialog = dialogHelper.createProgressDialog(SportsJoinedLeagueTeamsActivity.this, false);
            progressDialog.show();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The toolbar's home arrow follows the back path, so the same result is returned to
            // the caller.
            case android.R.id.home:
                onBackPressed();
                return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void recyclerViewListClicked(View v, int position, String type, MatchPlayers matchPlayers) {
        if (v.getId() == R.id.tv_rank) {
            if (closedStatus != null && closedStatus.equals("1")) {
                openScorePreview(position);
            } else if (position != -1 && position < playerList.size()) {
                if (AppPreference.INSTANCE.getUserID().equals(playerList.get(position).user_id)) {
                    if (activeStatus != null && activeStatus.equals("4")) {
                        new DialogHelper().
                                showErrorSnackbar(SportsJoinedLeagueTeamsActivity.this, false, getResources().getString(R.string.freez_match_msg));
                    } else {
                        showSwapTeamDialog(SportsJoinedLeagueTeamsActivity.this, playerList.get(position).team_number, position);
                    }
                } else {
                    openScorePreview(position);
                }
            }
        } else {
            openScorePreview(position);
        }
    }

    /**
     * Clears isRefreshing so the swap is treated as an ordinary request by the loader and spinner
     * code. The row index and the new team are appended to the match URL, separated by commas, for
     * example ",4,3". onNetworkCallCompleted splits them out of urlType to update row 4 to team
     * "3".
     */
    public final void swapTeam(String new_team, String old_team, int position) {
        if (NetworkUtils.isNetworkAvailable(this)) {
            isRefreshing = false;
            requestOption = "swap_team";
            SwapteamRequestBean requestBean = new SwapteamRequestBean();
            requestBean.option = "swap_team";
            requestBean.match_key = matchKey;
            requestBean.league_id = leagueId;
            requestBean.user_id = AppPreference.INSTANCE.getUserID();
            requestBean.old_team = old_team;
            requestBean.fantasy_type = fantasyType;
            // Position and new team travel with the URL so the response can update the list
            if (sportType.equals("5")) {
                apiUrl = "https://bkapi.sportsapp.example/basketball/match" + "," + position + "," + new_team;
            } else {
                apiUrl = "https://bsapi.sportsapp.example/baseball/match" + "," + position + "," + new_team;
            }
            requestBean.new_team = new_team;

            new ApiRequest(apiUrl, "post", this, this).execute(requestBean);
        } else {
            DialogHelper dialogHelper = new DialogHelper();
            dialogHelper.showSomethingWentWrong(this);
        }
    }

    /**
     * The URL carries both the current user's ID and the target user's ID. It is saved in
     * profileUrl so the callbacks can recognise this request by an exact match.
     */
    public void fetchUserProfile(String user_id, String title) {
        if (NetworkUtils.isNetworkAvailable(this)) {
            requestOption = "user_profile";
            RequestBean requestBean = new RequestBean();
            profileUrl = "https://bbapi.sportsapp.example/users/profile/" + AppPreference.INSTANCE.getUserID() + "?user=" + user_id;
            new ApiRequest(profileUrl, "get", this, this).execute(requestBean);
        } else {
            DialogHelper dialogHelper = new DialogHelper();
            dialogHelper.showSomethingWentWrong(this);
        }
    }

    /**
     * Passes the stored PDF URL and a source tag to DownloadFileActivity.
     */
    public void downloadTeamPdf() {
        Intent intent = new Intent(this, DownloadFileActivity.class);
        intent.putExtra("FROM_ACTIVITY", "JOINED_LEAGUE_TEAM_ACTIVITY");
        intent.putExtra("URL", userTeamPdfUrl);
        startActivity(intent);
    }

}
