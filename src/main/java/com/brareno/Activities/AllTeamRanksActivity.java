package com.brareno.Activities;

import android.content.Intent;
import android.text.TextUtils;

import com.brareno.AppPrefrences.AppPreference;
import com.brareno.CricketBeans.RequestBean.RequestBean;
import com.brareno.bean.ResponseBeanModel.Self;
import com.brareno.bean.ResponseBeanModel.UserTeam;
import com.brareno.bean.ResponseBeanModel.WinnerChildResponse;
import com.brareno.bean.responsebean.ProfileResponseBean;

import java.util.ArrayList;

import app.dialog.DialogHelper;
import app.network.ApiRequest;
import app.network.NetworkUtils;

/**
 * All entries of one joined league, opened from JoinedLeagueActivity.openTeamRanks (rc 1001) with
 * LEAGUE_ID, MATCH_KEY, FANTASY_TYPE, MATCH_STATUS, CLOSED, ADMIN_STATUS, SELF_COUNT, DATA (the
 * winner breakup), USER_TEAM_PDF, START_DATE_UNIX, CLOSING_TIME and MATCH_INNINGS.
 * JoinedLeagueTeamsActivity does the work (pages of get_contest_data, team swap, team PDF); this
 * screen starts with an empty list and loads the first page itself, and adds the members that
 * TeamRankAdapter and DialogHelper read from it.
 */
public class AllTeamRanksActivity extends JoinedLeagueTeamsActivity {

    public String matchStatus;
    public String adminStatus;
    public String lastOverUpdated;
    public int winningRank;
    public int userTeamCount;
    // The team ticked in the team list (TeamListAdapter); "-1" when none.
    public String selectedTeam = "-1";
    private ArrayList<UserTeam> userTeams = new ArrayList<>();
    private String profileUrl = "";

    @Override
    protected void initVariables() {
        Intent intent = getIntent();
        // The list comes from the server here, not from the caller.
        if (!intent.hasExtra("PLAYER_LIST")) {
            intent.putExtra("PLAYER_LIST", new ArrayList<Self>());
        }
        if (!intent.hasExtra("NEXT_PAGE")) {
            intent.putExtra("NEXT_PAGE", "0");
        }
        matchStatus = intent.getStringExtra("MATCH_STATUS");
        adminStatus = intent.getStringExtra("ADMIN_STATUS");
        lastOverUpdated = intent.getStringExtra("last_over_updated");
        userTeamCount = intent.getIntExtra("SELF_COUNT", 0);
        if (intent.getSerializableExtra("USER_TEAMS") instanceof ArrayList) {
            userTeams = (ArrayList<UserTeam>) intent.getSerializableExtra("USER_TEAMS");
        }
        // The winning zone ends at the highest win_to rank of the breakup.
        Object winners = intent.getSerializableExtra("DATA");
        if (winners instanceof ArrayList) {
            for (Object item : (ArrayList<?>) winners) {
                if (item instanceof WinnerChildResponse && !TextUtils.isEmpty(((WinnerChildResponse) item).win_to)) {
                    try {
                        winningRank = Math.max(winningRank, Integer.parseInt(((WinnerChildResponse) item).win_to.trim()));
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        super.initVariables();
        // The first page is loaded as a refresh: the user's own entries first, then the others.
        mRefresh = true;
        loadMore();
    }

    /**
     * A row's user name was tapped: loads that user's profile and shows it in the profile sheet.
     */
    public void fetchProfile(String userId, String userName) {
        if (!NetworkUtils.isConnected(this)) {
            new DialogHelper().showSomethingWentWrong(this);
            return;
        }
        profileUrl = "https://api.leaguehost.example/users/profile/" + AppPreference.INSTANCE.getUserID() + "?user=" + userId;
        new ApiRequest(profileUrl, "get", this, this).execute(new RequestBean());
    }

    /**
     * A row of the team list (TeamListAdapter) was ticked, or cleared with "-1".
     */
    public void setSelectedTeam(String teamNumber) {
        selectedTeam = teamNumber;
    }

    /**
     * The preview icon of a row of the team list: opens the user's team at that position.
     */
    public void openTeamPreview(int position) {
        if (position < 0 || position >= userTeams.size()) {
            return;
        }
        Intent intent = new Intent(this, TeamPreviewActivity.class);
        intent.putExtra("FROM", "PREVIEW");
        intent.putExtra("PLAYER_LIST", userTeams.get(position).getPlayers());
        intent.putExtra("MATCH_KEY", getIntent().getStringExtra("MATCH_KEY"));
        intent.putExtra("MATCH_SHORT_NAME", getIntent().getStringExtra("MATCH_SHORT_NAME"));
        intent.putExtra("FANTASY_TYPE", userTeams.get(position).fantasy_type);
        intent.putExtra("TEAM_NUMBER", userTeams.get(position).getTeam_number());
        intent.putExtra("START_DATE_UNIX", getIntent().getLongExtra("START_DATE_UNIX", 0));
        intent.putExtra("is_need_to_hide_edit", true);
        startActivity(intent);
    }

    /**
     * Yes in DialogHelper.showConfirmDialog: download the teams PDF.
     */
    public void onConfirmed() {
        downloadPDFFile();
    }

    @Override
    public void onNetworkCallCompleted(String url, String response) {
        if (!TextUtils.isEmpty(profileUrl) && url.equals(profileUrl)) {
            ProfileResponseBean profileResponseBean = ProfileResponseBean.fromJson(response);
            if (profileResponseBean != null && profileResponseBean.code == 200
                    && profileResponseBean.response != null && profileResponseBean.response.user != null) {
                new DialogHelper().showUserProfileSheet(this, profileResponseBean.response.user,
                        profileResponseBean.file_path != null ? profileResponseBean.file_path.user_images : "");
            } else if (profileResponseBean != null) {
                new DialogHelper().showErrorSnackbar(this, false, profileResponseBean.message);
            }
            return;
        }
        super.onNetworkCallCompleted(url, response);
    }
}
