/*
 * Shows the players picked for a fantasy team inside CreateTeamActivity and, on Proceed, sends
 * that team to the server and moves on to the next screen. initVariables reads the host activity's
 * state and picks one of three modes: a read-only preview of an existing team, a read-only preview
 * of the team being built, or the editable list with a bottom bar. Proceed turns the activity's
 * selected players into a comma-joined key string plus captain and vice captain, and
 * hitCreateTeamAPI posts it. NetworkService then reports back through the INetworkEvent callbacks,
 * which open and close one shared progress dialog and route on the result. The fragment assumes
 * its host is a CreateTeamActivity and reads and writes that activity's fields directly.
 */
package com.brareno.Fragments;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.brareno.Activities.ConfirmationActivity;
import com.brareno.Activities.CreateTeamActivity;
import com.brareno.Activities.LeaguesActivity;
import com.brareno.Activities.MainActivity;
import com.brareno.Adapters.MyTeamAdapter;
import com.brareno.AppDialogs.AppDialog;
import com.brareno.AppPrefrences.AppPreference;
import com.brareno.bean.RequestBean.CreateTeamRequestBean;
import com.brareno.bean.responsebean.MyTeamResponseBean;
import com.brareno.bean.ResponseBeanModel.MatchPlayers;
import com.brareno.bean.ResponseBeanModel.UserTeam;
import com.brareno.Interfaces.INetworkEvent;
import com.brareno.Models.Players;
import com.brareno.Network.NetworkService;
import com.brareno.Network.NetworkStatus;
import com.brareno.R;

import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONObject;

public class MyTeamFragment extends BaseFragment implements INetworkEvent {
    private RecyclerView mMyTeamRV;
    private MyTeamAdapter myTeamAdapter;
    private TextView mProceedBTN;
    private LinearLayout mBottomLL;
    private TextView mEditTV;
    private View mShadowView;

    /**
     * Players parsed from the save response's user_team; parsePlayers replaces this list on each
     * call.
     */
    private ArrayList<Players> mPlayersList;
    private ArrayList<UserTeam> mUserTeamsList;
    /**
     * In preview mode this refers to the activity's own mPlayerFromEditList, so filterPreviewList
     * reorders and filters that activity list too.
     */
    private ArrayList<Players> mPlayersFromPreviewList;
    /**
     * A copy of the activity's selected players, so sorting it for the preview leaves the order of
     * mSelectedPlayerList unchanged.
     */
    private ArrayList<MatchPlayers> mPlayersFromCreatePreviewList;

    /**
     * Set in onNetworkCallInitiated and cleared by dismissProgressDialog, so at most one loader is
     * referenced at a time.
     */
    private Dialog mProgressLoader;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_my_team, container, false);
        return view;
    }

    /**
     * Uses getView(), so this must run after onCreateView has returned the inflated layout. It
     * registers this fragment as the click listener for both Proceed and Edit.
     */
    @Override
    protected void initViews() {
        View view = getView();
        mMyTeamRV = (RecyclerView) view.findViewById(R.id.rv_my_team);
        mProceedBTN = (TextView) view.findViewById(R.id.btn_proceed);
        mBottomLL = (LinearLayout) view.findViewById(R.id.ll_bottom);
        mEditTV = (TextView) view.findViewById(R.id.tv_edit);
        mShadowView = (View) view.findViewById(R.id.shadow);

        mProceedBTN.setOnClickListener(this);
        mEditTV.setOnClickListener(this);
    }

    /**
     * Hides the activity's own bottom bar, then chooses a display mode. mFrom equal to "PREVIEW"
     * is checked first, then the createPreview flag, and anything else gives the editable list.
     * mFrom must be non-null, or the equals call throws.
     */
    @Override
    protected void initVariables() {
        mUserTeamsList = new ArrayList<>();
        mPlayersFromPreviewList = new ArrayList<>();
        ((CreateTeamActivity)mActivity).mBottomLL.setVisibility(View.GONE);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mActivity);
        layoutManager.setSmoothScrollbarEnabled(true);
        mMyTeamRV.setLayoutManager(layoutManager);
        // Replaces the empty list created just above with the activity's list object.
        mPlayersFromPreviewList = ((CreateTeamActivity)mActivity).mPlayerFromEditList;

        if (((CreateTeamActivity)mActivity).mFrom.equals("PREVIEW")) {
            mBottomLL.setVisibility(View.GONE);
            mShadowView.setVisibility(View.GONE);
            myTeamAdapter =
                    new MyTeamAdapter(mActivity,mPlayersFromPreviewList);
            // Runs after the adapter is built because the filter ends with
            // myTeamAdapter.notifyDataSetChanged(), which would throw on a null adapter.
            filterPreviewList();
            mMyTeamRV.setAdapter(myTeamAdapter);
        } else if (((CreateTeamActivity) mActivity).createPreview){
            mPlayersFromCreatePreviewList = new ArrayList<>();
            mPlayersFromCreatePreviewList.addAll(((CreateTeamActivity) mActivity).mSelectedPlayerList);
            mBottomLL.setVisibility(View.GONE);
            mShadowView.setVisibility(View.GONE);
            myTeamAdapter = new  MyTeamAdapter(mActivity,this,mPlayersFromCreatePreviewList);
            // Same ordering reason as the preview branch: the adapter must exist before the filter
            // notifies it.
            filterCreatePreviewList();
            mMyTeamRV.setAdapter(myTeamAdapter);
        } else {
            mBottomLL.setVisibility(View.VISIBLE);
            mShadowView.setVisibility(View.VISIBLE);
            myTeamAdapter =
                    new MyTeamAdapter(mActivity,this,((CreateTeamActivity) mActivity).mSelectedPlayerList);
            mMyTeamRV.setAdapter(myTeamAdapter);
        }
    }

    /**
     * Regroups the preview list by role in the order batsman, keeper, allrounder, bowler, keeping
     * the original order within each group. Matching is exact and case-sensitive, so a player with
     * any other role string is dropped, and a null role throws. Example: [bowler A, batsman B,
     * keeper C, allrounder D, batsman E] becomes [B, E, C, D, A].
     */
    private void filterCreatePreviewList() {
        ArrayList<MatchPlayers>  batsmanList = new ArrayList<>();
        ArrayList<MatchPlayers>  keeperList = new ArrayList<>();
        ArrayList<MatchPlayers>  allrounderList = new ArrayList<>();
        ArrayList<MatchPlayers>  bowlerList = new ArrayList<>();
        for (int i = 0; i < mPlayersFromCreatePreviewList.size();i++){
            if (mPlayersFromCreatePreviewList.get(i).player_playing_role.equals("batsman")){
                batsmanList.add(mPlayersFromCreatePreviewList.get(i));
            } else if (mPlayersFromCreatePreviewList.get(i).player_playing_role.equals("bowler")){
                bowlerList.add(mPlayersFromCreatePreviewList.get(i));
            } else if (mPlayersFromCreatePreviewList.get(i).player_playing_role.equals("allrounder")){
                allrounderList.add(mPlayersFromCreatePreviewList.get(i));
            } else if (mPlayersFromCreatePreviewList.get(i).player_playing_role.equals("keeper")){
                keeperList.add(mPlayersFromCreatePreviewList.get(i));
            }
        }
        // The list is refilled in place rather than replaced, so it stays the same object that was
        // handed to the adapter's constructor.
        mPlayersFromCreatePreviewList.clear();
        mPlayersFromCreatePreviewList.addAll(batsmanList);
        mPlayersFromCreatePreviewList.addAll(keeperList);
        mPlayersFromCreatePreviewList.addAll(allrounderList);
        mPlayersFromCreatePreviewList.addAll(bowlerList);
        myTeamAdapter.notifyDataSetChanged();

    }

    /**
     * Same role grouping as filterCreatePreviewList but for Players read through getters. Because
     * this list is the activity's mPlayerFromEditList, the activity sees the new order, and any
     * player dropped for an unmatched role is gone from it as well.
     */
    private void filterPreviewList() {
        ArrayList<Players>  batsmanList = new ArrayList<>();
        ArrayList<Players>  keeperList = new ArrayList<>();
        ArrayList<Players>  allrounderList = new ArrayList<>();
        ArrayList<Players>  bowlerList = new ArrayList<>();
        for (int i = 0; i < mPlayersFromPreviewList.size();i++){
            if (mPlayersFromPreviewList.get(i).getPlayer_playing_role().equals("batsman")){
                batsmanList.add(mPlayersFromPreviewList.get(i));
            } else if (mPlayersFromPreviewList.get(i).getPlayer_playing_role().equals("bowler")){
                bowlerList.add(mPlayersFromPreviewList.get(i));
            } else if (mPlayersFromPreviewList.get(i).getPlayer_playing_role().equals("allrounder")){
                allrounderList.add(mPlayersFromPreviewList.get(i));
            } else if (mPlayersFromPreviewList.get(i).getPlayer_playing_role().equals("keeper")){
                keeperList.add(mPlayersFromPreviewList.get(i));
            }
        }
        mPlayersFromPreviewList.clear();
        mPlayersFromPreviewList.addAll(batsmanList);
        mPlayersFromPreviewList.addAll(keeperList);
        mPlayersFromPreviewList.addAll(allrounderList);
        mPlayersFromPreviewList.addAll(bowlerList);
        myTeamAdapter.notifyDataSetChanged();
    }

    /**
     * Proceed starts the save. Edit asks the activity to switch fragments, passing "FROM_MY_TEAM"
     * as the source.
     */
    @Override
    public void onClick(View view) {
       switch (view.getId()){
           case R.id.btn_proceed:
               playersKey();
               break;

           case R.id.tv_edit:
               ((CreateTeamActivity) mActivity).changeFrag("FROM_MY_TEAM");
               break;
       }
    }

    /**
     * Builds the request fields from the activity's selected players. The captain flag is tested
     * before the vice-captain flag, so a player flagged for both counts only as captain. If
     * several players carry the same flag, the last one wins, and if none does, that field stays
     * empty. Example: keys k1, k2, k3 with k2 as captain and k3 as vice captain give players
     * "k1,k2,k3", captain "k2" and vice_captain "k3".
     */
    private void playersKey(){
        String players = "";
        String vice_captain = "";
        String captain = "";
        for (int i = 0; i < (((CreateTeamActivity) mActivity).mSelectedPlayerList.size());i++){
            // The first key is taken as it is, and each later key is prefixed with a comma.
            if (players.equals("")){
                players = (((CreateTeamActivity) mActivity).mSelectedPlayerList.get(i).player_key);
            } else {
                players = players +","+(((CreateTeamActivity)mActivity).mSelectedPlayerList.get(i).player_key);
            }
            if (((CreateTeamActivity) mActivity).mSelectedPlayerList.get(i).isSelectedForCap){
                captain =  (((CreateTeamActivity) mActivity).mSelectedPlayerList.get(i).player_key);
            }
            else if (((CreateTeamActivity) mActivity).mSelectedPlayerList.get(i).isSelectedForViceCap){
                vice_captain =  (((CreateTeamActivity) mActivity).mSelectedPlayerList.get(i).player_key);
            }
        }
        hitCreateTeamAPI(captain,vice_captain,players);
    }

    /**
     * Sends nothing while offline and shows the network alert instead. mFrom equal to "EDIT" sends
     * update_team with the activity's team number. Every other mode, PREVIEW included, sends
     * save_team.
     */
    private void hitCreateTeamAPI(String captain, String vice_captain, String players) {
        if (NetworkStatus.isNetworkConnected(mActivity)) {
            CreateTeamRequestBean createTeamRequestBean = new CreateTeamRequestBean();
            if (((CreateTeamActivity) mActivity).mFrom.equals("EDIT")) {
                createTeamRequestBean.option = "update_team";
                createTeamRequestBean.team_number = (((CreateTeamActivity) mActivity).mTeamNumber);
            } else {
                createTeamRequestBean.option = "save_team";
            }
            createTeamRequestBean.user_id = AppPreference.INSTANCE.getUserID();
            createTeamRequestBean.captain = captain;
            createTeamRequestBean.vice_captain = vice_captain;
            createTeamRequestBean.players = players;
            createTeamRequestBean.fantasy_type = ((CreateTeamActivity) mActivity).mFantacyType;
            createTeamRequestBean.match_key = ((CreateTeamActivity) mActivity).matchKey;

            // The reply comes back asynchronously through this fragment's INetworkEvent callbacks.
            new NetworkService("https://admin.fantasy.example/match", "post", this, mActivity).call(createTeamRequestBean);
        } else {
            new AppDialog().networkAlertDialog(mActivity);
        }
    }

    @Override
    public void onNetworkCallInitiated(String request) {
        // Kept in a field so that either completion callback can close it.
        mProgressLoader = new AppDialog().showProgressDialog(mActivity, false);
        mProgressLoader.show();
    }

    @Override
    public void onNetworkCallCompleted(String request, String response) {
        Log.e("Network_resp_success", request + " " + response);
        try {
            // The loader is closed before parsing, so it still closes if any later step throws
            // into the catch.
            dismissProgressDialog();
            MyTeamResponseBean myTeamResponseBean = MyTeamResponseBean.fromJson(response);
            if (myTeamResponseBean != null) {
                // Status is compared as the string "200". A null status throws and ends in the
                // catch, which shows nothing to the user.
                if (myTeamResponseBean.status.equals("200")) {
                    // Routes on the screen that opened team creation. JOINED_LEAGUE restarts
                    // MainActivity. LEAGUE reopens LeaguesActivity for the same match. Any other
                    // value opens ConfirmationActivity with the new team number.
                    if (((CreateTeamActivity) mActivity).mFromActivityName.equals("JOINED_LEAGUE")) {
                        Intent mainIntent = new Intent(mActivity, MainActivity.class);
                        // These flags start MainActivity in a fresh task and clear the existing
                        // back stack, so Back cannot return to the team screens.
                        mainIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        mainIntent.putExtra("FROM", ((CreateTeamActivity) mActivity).mFromActivityName);
                        startActivity(mainIntent);
                    } else if (((CreateTeamActivity) mActivity).mFromActivityName.equals("LEAGUE")) {
                        Intent mainIntent = new Intent(mActivity, LeaguesActivity.class);
                        mainIntent.putExtra("MATCH_KEY", ((CreateTeamActivity) mActivity).matchKey);
                        mainIntent.putExtra("MATCH_SHORT_NAME", ((CreateTeamActivity) mActivity).mMatchShortName);
                        mainIntent.putExtra("SEASON_KEY", ((CreateTeamActivity) mActivity).seasonKey);
                        // CLEAR_TOP reuses a LeaguesActivity already on the stack and removes the
                        // screens above it. The activity is then finished explicitly.
                        mainIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        mainIntent.putExtra("FROM", "MY_TEAM");
                        startActivity(mainIntent);
                        ((CreateTeamActivity) mActivity).finish();
                    } else {
                        // Falls back to "1" when the response has no readable user_team.
                        String teamNumber = parseUserTeam(response);
                        ArrayList<String> teamNumbers = new ArrayList<>(1);
                        teamNumbers.add(teamNumber);
                        Intent intent = new Intent(mActivity, ConfirmationActivity.class);
                        // this_user must be present in a 200 response, or this line throws into
                        // the catch and no screen opens.
                        intent.putExtra("USER_CREDIT", myTeamResponseBean.this_user.credits);
                        intent.putExtra("TOTAL_CASH", myTeamResponseBean.this_user.total_cash);
                        intent.putExtra("MATCH_SHORT_NAME", ((CreateTeamActivity) mActivity).mMatchShortName);
                        intent.putExtra("AMOUNT", ((CreateTeamActivity) mActivity).mJoiningAmount);
                        intent.putExtra("MATCH_KEY", ((CreateTeamActivity) mActivity).matchKey);
                        intent.putExtra("SEASON_KEY", ((CreateTeamActivity) mActivity).seasonKey);
                        intent.putExtra("FANTASY_TYPE", ((CreateTeamActivity) mActivity).mFantacyType);
                        intent.putExtra("LEAGUE_ID", ((CreateTeamActivity) mActivity).mLeagueId);
                        intent.putExtra("BONUS_APPLICABLE", ((CreateTeamActivity) mActivity).mBonusApplicable);
                        intent.putExtra("SERVER_TIME", ((CreateTeamActivity) mActivity).mServerTimeStamp);
                        intent.putExtra("START_DATE_UNIX", ((CreateTeamActivity) mActivity).mStartDateUnix);
                        // The single new team number is passed as a one-element list under
                        // USER_TEAM.
                        intent.putExtra("USER_TEAM", teamNumbers);
                        intent.putExtra("BONUS_PERCENTAGE", ((CreateTeamActivity) mActivity).mBonusPercentage);
                        intent.putExtra("MAX_PLAYER", ((CreateTeamActivity) mActivity).mMaxPlayer);
                        intent.putExtra("FROM_ACTIVITY", ((CreateTeamActivity) mActivity).mFromActivityName);
                        intent.putExtra("FROM", ((CreateTeamActivity) mActivity).mFrom);
                        intent.putExtra("TICKET_APPLIED", ((CreateTeamActivity) mActivity).mTicketApplied);
                        mActivity.startActivity(intent);
                        ((CreateTeamActivity) mActivity).finish();
                    }
                } else {
                    // Non-200 replies show the server's own message.
                    new AppDialog().alertDialog(mActivity, myTeamResponseBean.message);
                }
            } else {
                Toast.makeText(mActivity, "Something went wrong !!", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Closes the loader and shows the generic error string. The error body is only logged.
     */
    @Override
    public void onNetworkCallError(String request, String response) {
        dismissProgressDialog();
        Log.e("Network_error", request + " " + response);
        new AppDialog().alertDialog(mActivity,getResources().getString(R.string.some_thing_went_wrong));
    }

    /**
     * The null check and reset make repeated calls harmless, for example one from an error after a
     * completion.
     */
    private void dismissProgressDialog() {
        if (mProgressLoader != null) {
            mProgressLoader.dismiss();
            mProgressLoader = null;
        }
    }
    /**
     * Reads response.user_team from the raw JSON and builds a UserTeam. parsePlayers appends that
     * team to the activity's mUserTeamsList. Any missing key or parse failure is caught and leaves
     * "1" as the result. That includes a missing players object, which fails before team_number is
     * read at the end, so "1" is returned even though team_number exists.
     */
    private String parseUserTeam(String response) {
        String teamNumber = "1";
        try {
            JSONObject jsonResponse = new JSONObject(response);
            JSONObject body = jsonResponse.getJSONObject("response");
            JSONObject userTeamJSON = body.getJSONObject("user_team");
            if (userTeamJSON != null) {
                UserTeam userTeam = new UserTeam();
                userTeam.setFantasy_type(userTeamJSON.getString("fantasy_type"));
                userTeam.setTeam_number(userTeamJSON.getString("team_number"));
                userTeam.setMy_team_number(userTeamJSON.getString("my_team_number"));
                JSONObject players = userTeamJSON.getJSONObject("players");
                Iterator<String> iterator = players.keys();
                parsePlayers(players, iterator, userTeam);
                teamNumber = userTeamJSON.getString("team_number");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return teamNumber;
    }

    /**
     * Walks every key of the players object. Each value must be an object holding all eleven
     * string fields. A player missing any field is skipped by the inner catch, and the rest are
     * kept. The finished list is attached to userTeam, which is then added to the activity's list,
     * so every successful save appends one team there.
     */
    private void parsePlayers(JSONObject players, Iterator iterator, UserTeam userTeam) {
        mPlayersList = new ArrayList<Players>();
        while (iterator.hasNext()) {
            try {
                Players player = new Players();
                JSONObject nextPlayer = (JSONObject) players.get(((String) iterator.next()));
                String fantasyType = nextPlayer.getString("fantasy_type");
                String teamNumber = nextPlayer.getString("team_number");
                String playerKey = nextPlayer.getString("player_key");
                String playerPlayingRole = nextPlayer.getString("player_playing_role");
                String playerType = nextPlayer.getString("player_type");
                String playerRole = nextPlayer.getString("player_role");
                String scores = nextPlayer.getString("scores");
                String playerName = nextPlayer.getString("player_name");
                String teamKey = nextPlayer.getString("team_key");
                String points = nextPlayer.getString("points");
                String credits = nextPlayer.getString("credits");

                player.setFantasy_type(fantasyType);
                player.setTeam_number(teamNumber);
                player.setPlayer_key(playerKey);
                player.setPlayer_playing_role(playerPlayingRole);
                player.setPlayer_type(playerType);
                player.setPlayer_role(playerRole);
                player.setScores(scores);
                player.setPlayer_name(playerName);
                player.setTeam_key(teamKey);
                player.setPoints(points);
                player.setCredits(credits);

                mPlayersList.add(player);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        userTeam.setPlayersList(mPlayersList);
        ((CreateTeamActivity)mActivity).mUserTeamsList.add(userTeam);
    }
}
