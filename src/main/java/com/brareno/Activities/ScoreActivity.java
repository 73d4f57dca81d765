/*
 * Shows one fantasy team's scoreboard for a match. It reads match details from the launching
 * Intent and fills the innings strip when innings are supplied. It then posts a full_scoreboard
 * request and fills a RecyclerView with the players that come back. The network layer reports back
 * through the INetworkEvent callbacks, which close the progress dialog and then either fill the
 * list or show an error. The header shows a match state label or a countdown to the start time,
 * measured against a server timestamp held by the application object. The full fantasy button
 * reopens this same activity with FROM set to SCORE_ACT and the same extras.
 */
package com.brareno.Activities;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.appcompat.widget.Toolbar;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.brareno.Adapters.MyTeamAdapter;
import com.brareno.AppDialogs.AppDialog;
import com.brareno.AppPrefrences.AppPreference;
import com.brareno.bean.RequestBean.ScoreRequestBean;
import com.brareno.bean.responsebean.LeagueTeamResponseBean;
import com.brareno.bean.responsebean.ScoreResponseBean;
import com.brareno.bean.ResponseBeanModel.MatchInning;
import com.brareno.bean.ResponseBeanModel.ScoreChildResponseBean;
import com.brareno.Interfaces.INetworkEvent;
import com.brareno.Models.Players;
import com.brareno.Network.NetworkService;
import com.brareno.Network.NetworkStatus;
import com.brareno.R;
import com.brareno.Utils.UtilClass;

import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

/*
 * Shows the fantasy scoreboard of a match
 */
public class ScoreActivity extends BaseActivity implements INetworkEvent {

    private String mMatchShortName;
    private String mTotalCash;
    private String mTeamNumber;
    private String mMatchKey;
    public String mFantacyType;
    private String mMatchStatus;
    private String match_closed;
    /**
     * Chooses the toolbar title, the bottom bar visibility and the request type; equals is called
     * on it directly, so the launching Intent has to supply FROM.
     */
    private String mFrom;
    /**
     * Read from the Intent with a default of 0, and added to the server timestamp when a
     * scoreboard response arrives.
     */
    private long mClosingTime;
    private Dialog mProgressLoader;
    /**
     * Backing list of the adapter built in initVariables; it is cleared and refilled in place, so
     * the adapter keeps its reference and only needs notifyDataSetChanged.
     */
    private ArrayList<ScoreChildResponseBean> mPlayerList;
    private Toolbar toolbar;
    private TextView mWalletTV;
    private TextView mHeaderRemaingTimeTV;
    private TextView mMatchShortNameTV;
    private LinearLayout mLiveMatchLL, mBottomLL;
    private View mTimerLL;
    private RecyclerView mMyTeamRV;
    private MyTeamAdapter myTeamAdapter;
    /**
     * Holds the server timestamp plus mClosingTime after a scoreboard response; startTimer reads
     * the application's timestamp, not this field.
     */
    private long mServerTimeStamp;
    /**
     * Only created when the match start is still ahead; onDestroy cancels it when present.
     */
    private CountDownTimer timerCounter;
    private String userID;
    /**
     * Treated as seconds: startTimer subtracts a server timestamp from it and multiplies the
     * difference by 1000 to get milliseconds.
     */
    private long mStartDateUnix;
    private String mTeam_image_base;
    /**
     * Filled by parsePlayers from the dynamic keys of the players object in a match response.
     */
    ArrayList<Players> mJoiendLeagueOthersPlayerList;


    TextView mTeamNameFirstTV,mTeamNameSecondTV,mTeamScoreFirstTV,mTeamScoreSecondTV;
    /**
     * Innings summaries passed in by the caller; showScore reads entries 0 to 3 by position.
     */
    private ArrayList<MatchInning> mMatchInnings;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // initViews must run before initVariables, because initVariables writes straight into the
        // views it looks up.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_score);
        initViews();
        initVariables();
    }

    @Override
    protected void initViews() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        mWalletTV = (TextView) findViewById(R.id.tv_wallet);
        mHeaderRemaingTimeTV = (TextView) findViewById(R.id.tv_header_remaining_time);
        mMatchShortNameTV = (TextView) findViewById(R.id.tv_match_short_name);
        mMyTeamRV = (RecyclerView) findViewById(R.id.rv_my_team);
        mBottomLL = (LinearLayout) findViewById(R.id.ll_bottom);
        mTimerLL = findViewById(R.id.ll_timer);
        // The timer block starts hidden; only startTimer makes it visible again.
        mTimerLL.setVisibility(View.GONE);
        mLiveMatchLL = (LinearLayout) findViewById(R.id.ll_live_match);

        // The team name and score views are looked up inside the live match strip, since showScore
        // fills that strip.
        mTeamNameFirstTV = (TextView) mLiveMatchLL.findViewById(R.id.tv_team_name_first);
        mTeamNameSecondTV = (TextView) mLiveMatchLL.findViewById(R.id.tv_team_name_second);
        mTeamScoreFirstTV = (TextView) mLiveMatchLL.findViewById(R.id.tv_team_score_first);
        mTeamScoreSecondTV = (TextView) mLiveMatchLL.findViewById(R.id.tv_team_score_second);


        // The click is routed to onClick, which relaunches this activity in full scoreboard mode.
        findViewById(R.id.btn_full_fantacy).setOnClickListener(this);
    }

    @Override
    protected void initVariables() {
        String mToolbarTitle = "Score";
        mPlayerList = new ArrayList<>();
        mJoiendLeagueOthersPlayerList = new ArrayList<>();
        Intent intent = getIntent();
        if (null != intent) {
            mFrom = intent.getStringExtra("FROM");
            mMatchShortName = intent.getStringExtra("MATCH_SHORT_NAME");
            mMatchShortNameTV.setText("" + mMatchShortName);
            mTotalCash = intent.getStringExtra("TOTAL_CASH");
            // parseFloat throws if TOTAL_CASH is missing or not numeric, so callers must pass a
            // numeric string.
            mWalletTV.setText(UtilClass.formatePrice(Float.parseFloat(mTotalCash)));
            mTeamNumber = intent.getStringExtra("TEAM_NUMBER");
            mMatchKey = intent.getStringExtra("MATCH_KEY");
            mFantacyType = intent.getStringExtra("FANTASY_TYPE");
            mMatchStatus = intent.getStringExtra("MATCH_STATUS");
            match_closed = intent.getStringExtra("CLOSED");
            mClosingTime = intent.getLongExtra("CLOSING_TIME", 0);
            userID = intent.getStringExtra("USER_ID");
            // START_DATE_UNIX is stored as an int extra, so it is read with getIntExtra and
            // widened to long.
            mStartDateUnix = intent.getIntExtra("START_DATE_UNIX", 0);

            // SCORE_ACT and JOINED_TEAMS both hide the bottom bar, and JOINED_TEAMS titles the
            // screen with the user's name; any other source keeps "Score" and shows the bottom bar
            // with the full fantasy button.
            if (mFrom.equals("SCORE_ACT")) {
                mToolbarTitle = "Score";
                mBottomLL.setVisibility(View.GONE);
            } else if (mFrom.equals("JOINED_TEAMS")) {
                mToolbarTitle = intent.getStringExtra("USER_NAME");
                mBottomLL.setVisibility(View.GONE);
            } else {
                mToolbarTitle = "Score";
                mBottomLL.setVisibility(View.VISIBLE);
            }


           setToolbar(toolbar, mToolbarTitle);

            // The extra is expected to be an ArrayList of MatchInning; without it the field stays
            // null and the strip stays hidden.
            mMatchInnings = (ArrayList<MatchInning>) intent.getSerializableExtra("MATCH_INNINGS");

            if (mMatchInnings != null && mMatchInnings.size() > 0) {
                showScore();
            }
        }

        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        mLayoutManager.setSmoothScrollbarEnabled(true);
        mMyTeamRV.setLayoutManager(mLayoutManager);
        // The adapter gets the scoreboard list as its first list and null as its second;
        // parsePlayers later swaps in an adapter built the opposite way.
        myTeamAdapter = new MyTeamAdapter(this, mPlayerList, null);
        mMyTeamRV.setAdapter(myTeamAdapter);

        // The request goes out only after the adapter is attached, so the response handler can
        // notify an adapter that already exists.
        hitScoreAPI();

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.btn_full_fantacy:
                // The reopened screen gets FROM=SCORE_ACT, which hides its bottom bar and sends an
                // empty request type.
                Intent intent = new Intent(this, ScoreActivity.class);
                intent.putExtra("FROM", "SCORE_ACT");
                intent.putExtra("MATCH_SHORT_NAME", mMatchShortName);
                intent.putExtra("TOTAL_CASH", mTotalCash);
                intent.putExtra("TEAM_NUMBER", mTeamNumber);
                intent.putExtra("MATCH_KEY", mMatchKey);
                intent.putExtra("FANTASY_TYPE", mFantacyType);
                intent.putExtra("MATCH_STATUS", mMatchStatus);
                intent.putExtra("CLOSED", match_closed);
                // read back with getIntExtra, so it has to be stored as an int
                intent.putExtra("START_DATE_UNIX", (int) mStartDateUnix);
                intent.putExtra("MATCH_INNINGS", mMatchInnings);
                intent.putExtra("CLOSING_TIME", mClosingTime);
                startActivity(intent);
                break;

            // This case can only fire after showScore has registered the strip as clickable.
            case R.id.ll_live_match:
                Intent inte=new Intent(ScoreActivity.this,ScoreCardActivity.class);
                inte.putExtra("MATCH_KEY",mMatchKey);
                startActivity(inte);
                break;
        }

    }


    /*
    * Request the full scoreboard of the match.
    * */
    private void hitScoreAPI() {
        // Without a connection no request is made and only the network alert is shown.
        if (NetworkStatus.isNetworkConnected(this)) {
            ScoreRequestBean addCashRequestBean = new ScoreRequestBean();

            addCashRequestBean.option = "full_scoreboard";
            addCashRequestBean.team_number = mTeamNumber;
            addCashRequestBean.match_key = mMatchKey;

            // An explicit USER_ID from the Intent, such as another user's joined team, takes
            // priority; a null or empty value falls back to the stored logged-in user.
            if(userID != null && !userID.equals("")){
                addCashRequestBean.user_id = userID;
            }else{
                String  userId = AppPreference.INSTANCE.getUserID();
                addCashRequestBean.user_id = userId;
            }

            // For FROM values other than these three, type is left unset on the request bean.
            if (mFrom.equals("JOINED_TEAMS") || mFrom.equals("CREATE_FIRST_TEAM")) {
                addCashRequestBean.type = "user_team";
            } else if (mFrom.equals("SCORE_ACT")) {
                addCashRequestBean.type = "";
            }

            addCashRequestBean.fantasy_type = mFantacyType;
            // The activity is passed as both context and listener, so the INetworkEvent callbacks
            // below receive the result.
            NetworkService networkService = new NetworkService("https://admin.fantasyleague.example/scoreboard", "post", this, this);
            networkService.call(addCashRequestBean);
        } else {
            new AppDialog().networkAlertDialog(this);
        }
    }


    /*
        * Set toolbar in activity
        * */
    private void setToolbar(Toolbar toolbar, String title) {
        setSupportActionBar(toolbar);
        // The action bar's own title display is turned off, and the title is then set on the
        // toolbar itself.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        toolbar.setNavigationIcon(R.mipmap.icon_back);
        toolbar.setTitleTextColor(getResources().getColor(R.color.white));
        toolbar.setTitle(title);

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

    @Override
    public void onNetworkCallInitiated(String url) {
        // Each call creates a new dialog stored in mProgressLoader, which dismissProgressDialog
        // closes.
        mProgressLoader = new AppDialog().showProgressDialog(this, false);
        mProgressLoader.show();

    }

    @Override
    public void onNetworkCallCompleted(String url, String response) {
        Log.e("Network_resp_success", url + " " + response);
        try {
            // The dialog is dismissed first, so it closes even if parsing below throws and lands
            // in the catch.
            dismissProgressDialog();
            if (url.equals("https://admin.fantasyleague.example/scoreboard")) {
                ScoreResponseBean scoreResponseBean = ScoreResponseBean.fromJson(response);
                if (null != scoreResponseBean) {
                    if (scoreResponseBean.status.equals("200")) {

                        // Example: server_timestamp "1000" with CLOSING_TIME 300 stores 1300,
                        // which is handed to the application's startTimer.
                        mServerTimeStamp = Long.parseLong(scoreResponseBean.server_timestamp);
                        mServerTimeStamp += mClosingTime;

                       ((BrareNoApplication) getApplication()).startTimer(mServerTimeStamp);

                        // The checks run in order: a completed or started match shows a label,
                        // otherwise CLOSED="1" shows "Leagues closed", and only an open upcoming
                        // match starts the countdown.
                        if (mMatchStatus.equals("completed")) {
                            mTimerLL.setVisibility(View.GONE);
                            mHeaderRemaingTimeTV.setText("Completed");
                        } else if (mMatchStatus.equals("started")) {
                            mTimerLL.setVisibility(View.GONE);
                            mHeaderRemaingTimeTV.setText("Live");
                        } else if (match_closed.equals("1")) {
                            mTimerLL.setVisibility(View.GONE);
                            mHeaderRemaingTimeTV.setText("Leagues closed");
                        } else {
                            startTimer();
                        }


                        mPlayerList.clear();
                        // When the response has no scoreboard entries the list is still cleared,
                        // but the adapter is not notified.
                        if (scoreResponseBean.response != null && scoreResponseBean.response.scoreboard != null && scoreResponseBean.response.scoreboard.size() > 0) {
                            mPlayerList.addAll(scoreResponseBean.response.scoreboard);
                            myTeamAdapter.notifyDataSetChanged();
                        }
                    } else {
                        Toast.makeText(this, scoreResponseBean.message, Toast.LENGTH_SHORT).show();
                    }
                } else {
                    new AppDialog().alertDialog(this, getResources().getString(R.string.some_thing_went_wrong));
                }
            }else if (url.equals("https://admin.fantasyleague.example/match")) {
                LeagueTeamResponseBean leagueTeamResponseBean = LeagueTeamResponseBean.fromJson(response);
                if (null != leagueTeamResponseBean) {
                    if (leagueTeamResponseBean.status.equals("200")) {

                        // This branch parses the timestamp as an int and does not add mClosingTime
                        // or pass it to the application.
                        mServerTimeStamp = Integer.parseInt(leagueTeamResponseBean.server_timestamp);

                        if (mMatchStatus.equals("completed")) {
                            mTimerLL.setVisibility(View.GONE);
                            mHeaderRemaingTimeTV.setText("Completed");
                        } else if (mMatchStatus.equals("started")) {
                            mTimerLL.setVisibility(View.GONE);
                            mHeaderRemaingTimeTV.setText("Live");
                        } else if (match_closed.equals("1")) {
                            mHeaderRemaingTimeTV.setText("Leagues closed");
                        } else {
                            startTimer();
                        }


                        mJoiendLeagueOthersPlayerList.clear();

                        mTeam_image_base = leagueTeamResponseBean.file_path.team_images;

                        // The raw response is parsed again with org.json because the players
                        // object is keyed by dynamic names that the bean does not map.
                        JSONObject jsonObject = new JSONObject(response).getJSONObject("response");

                        // These lookups throw JSONException if a key is missing, which skips the
                        // rest of this branch through the outer catch.
                        jsonObject.getString("fantasy_type");
                        jsonObject.getString("team_number");
                        jsonObject.getString("my_team_number");

                        JSONObject players = jsonObject.getJSONObject("players");
                        Iterator<String> keys = players.keys();
                        parsePlayers(keys, players);

                    } else {
                        new AppDialog().alertDialog(this, leagueTeamResponseBean.message);
                    }
                } else {
                    new AppDialog().alertDialog(this, getResources().getString(R.string.some_thing_went_wrong));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds one Players object per key. Each iteration has its own try, so a player that is
     * missing any field is dropped and the loop moves on to the next key.
     */
    private void parsePlayers(Iterator<String> keys, JSONObject players) {
        Players playerInfo = null;
        while (keys.hasNext()) {
            try {
                playerInfo = new Players();
                JSONObject player = (JSONObject) players.getJSONObject(keys.next());
                String fantasy_type = player.getString("fantasy_type");
                playerInfo.setFantasy_type(fantasy_type);
                String team_number = player.getString("team_number");
                playerInfo.setTeam_number(team_number);
                String player_key = player.getString("player_key");
                playerInfo.setPlayer_key(player_key);
                String player_playing_role = player.getString("player_playing_role");
                playerInfo.setPlayer_playing_role(player_playing_role);
                String player_type = player.getString("player_type");
                playerInfo.setPlayer_type(player_type);
                String player_role = player.getString("player_role");
                playerInfo.setPlayer_role(player_role);
                String scores = player.getString("scores");
                playerInfo.setScores(scores);
                String player_name = player.getString("player_name");
                playerInfo.setPlayer_name(player_name);
                String team_key = player.getString("team_key");
                playerInfo.setTeam_key(team_key);
                String points = player.getString("points");
                playerInfo.setPoints(points);
                String credits = player.getString("credits");
                playerInfo.setCredits(credits);

                mJoiendLeagueOthersPlayerList.add(playerInfo);

            } catch (JSONException e) {
                e.printStackTrace();
            } catch (Exception e) {

            }
        }

        // A new adapter replaces the scoreboard one, with null as the first list and the parsed
        // players as the second.
        myTeamAdapter = new MyTeamAdapter(this, null, mJoiendLeagueOthersPlayerList);
        mMyTeamRV.setAdapter(myTeamAdapter);

        Log.e("list_size", "" + mJoiendLeagueOthersPlayerList.size());
    }



    @Override
    public void onNetworkCallError(String url, String error) {
        // The progress dialog is closed before the generic error alert, mirroring the success
        // path.
        dismissProgressDialog();
        Log.e("Network_error", url + " " + error);
        new AppDialog().alertDialog(this, getResources().getString(R.string.some_thing_went_wrong));
    }

    /**
     * The reference is cleared after dismissing, so a second call does nothing.
     */
    private void dismissProgressDialog() {
        if (null != mProgressLoader) {
            mProgressLoader.dismiss();
            mProgressLoader = null;
        }
    }


    /*
    * Start countdown timer
      * */
    private void startTimer() {
        // The timer block and header are forced visible here because the response handlers hide
        // the block for finished or closed matches.
        mTimerLL.setVisibility(View.VISIBLE);
        mHeaderRemaingTimeTV.setVisibility(View.VISIBLE);

        //show remaining time count as per server
        long mServerTimeStamp = ((BrareNoApplication) getApplication()).serverTimeStamp;
         // This local shadows the field of the same name. Example: start 5000 and server time 4400
         // give 600 seconds, so the timer counts 600000 ms with a one-second tick.
         long timeDiff = mStartDateUnix - mServerTimeStamp;

        // A zero or negative difference means the start time has already passed, so no timer is
        // created.
        if (timeDiff > 0) {
            timerCounter = new CountDownTimer(timeDiff * 1000L, 1000L) {
                public void onTick(long millisUntilFinished) {
                    mHeaderRemaingTimeTV.setText(UtilClass.remainingTimeFormat(millisUntilFinished));
                }

                // When the countdown ends, the match over dialog is shown and the header switches
                // to the closed label.
                public void onFinish() {
                    new AppDialog().showMatchOverAlertDialog(ScoreActivity.this);
                    mHeaderRemaingTimeTV.setText("Leagues closed");
                }
            };
            timerCounter.start();
        } else {
            //show match overAlertDialog
            new AppDialog().showMatchOverAlertDialog(ScoreActivity.this);
            mHeaderRemaingTimeTV.setText("Leagues closed");
        }

    }

    @Override
    protected void onDestroy() {
        // Cancelling stops ticks from writing to the header after the activity is gone.
        if (null != timerCounter) {
            timerCounter.cancel();
        }
        super.onDestroy();
    }

    /**
     * Fills the innings strip and makes it open the scorecard when tapped. Each score reads
     * runs/wickets (overs ov), for example "150/3 (20.0 ov)". Innings 0 and 1 give the two team
     * names; any later innings are matched to a team by short name.
     */
    private void showScore() {

        mLiveMatchLL.setVisibility(View.VISIBLE);
        mLiveMatchLL.setOnClickListener(this);

        // With a single innings only the first team is shown, and the second team block is hidden.
        if(mMatchInnings.size()==1){
            mLiveMatchLL.findViewById(R.id.ll_secondTeam).setVisibility(View.GONE);
            mTeamNameFirstTV.setText(mMatchInnings.get(0).team_short_name);
            mTeamScoreFirstTV.setText(mMatchInnings.get(0).runs + "/" + mMatchInnings.get(0).wickets +" ("+mMatchInnings.get(0).overs+" ov)");

        }else if(mMatchInnings.size()==2){
            mLiveMatchLL.findViewById(R.id.ll_secondTeam).setVisibility(View.VISIBLE);
            mTeamNameFirstTV.setText(mMatchInnings.get(0).team_short_name);
            mTeamScoreFirstTV.setText(mMatchInnings.get(0).runs + "/" + mMatchInnings.get(0).wickets +" ("+mMatchInnings.get(0).overs+" ov)");
            mTeamNameSecondTV.setText(mMatchInnings.get(1).team_short_name);
            mTeamScoreSecondTV.setText(mMatchInnings.get(1).runs + "/" + mMatchInnings.get(1).wickets +" ("+mMatchInnings.get(1).overs+" ov)");

        }
        else if(mMatchInnings.size()==3){
            mLiveMatchLL.findViewById(R.id.ll_secondTeam).setVisibility(View.VISIBLE);
            mTeamNameFirstTV.setText(mMatchInnings.get(0).team_short_name);
            mTeamNameSecondTV.setText(mMatchInnings.get(1).team_short_name);

            if(mMatchInnings.get(0).team_short_name.equals(mMatchInnings.get(2).team_short_name)){
                mTeamScoreFirstTV.setText(mMatchInnings.get(2).runs + "/" + mMatchInnings.get(2).wickets + " (" + mMatchInnings.get(2).overs + " ov) "+mMatchInnings.get(0).runs + "/" + mMatchInnings.get(0).wickets +" ("+mMatchInnings.get(0).overs+" ov)");
                mTeamScoreSecondTV.setText(mMatchInnings.get(1).runs + "/" + mMatchInnings.get(1).wickets +" ("+mMatchInnings.get(1).overs+" ov)");
            }else{
                mTeamScoreFirstTV.setText(mMatchInnings.get(0).runs + "/" + mMatchInnings.get(0).wickets +" ("+mMatchInnings.get(0).overs+" ov)");
                mTeamScoreSecondTV.setText(mMatchInnings.get(2).runs + "/" + mMatchInnings.get(2).wickets + " (" + mMatchInnings.get(2).overs + " ov) "+mMatchInnings.get(1).runs + "/" + mMatchInnings.get(1).wickets +" ("+mMatchInnings.get(1).overs+" ov)");
            }

        }
        else if(mMatchInnings.size()==4){
            mLiveMatchLL.findViewById(R.id.ll_secondTeam).setVisibility(View.VISIBLE);  mTeamNameFirstTV.setText(mMatchInnings.get(0).team_short_name);
            mTeamNameSecondTV.setText(mMatchInnings.get(1).team_short_name);
            if(mMatchInnings.get(0).team_short_name.equals(mMatchInnings.get(2).team_short_name)){
                mTeamScoreFirstTV.setText(mMatchInnings.get(2).runs + "/" + mMatchInnings.get(2).wickets + " (" + mMatchInnings.get(2).overs + " ov) "+mMatchInnings.get(0).runs + "/" + mMatchInnings.get(0).wickets +" ("+mMatchInnings.get(0).overs+" ov)");
                mTeamScoreSecondTV.setText(mMatchInnings.get(3).runs + "/" + mMatchInnings.get(3).wickets + " (" + mMatchInnings.get(3).overs + " ov) "+mMatchInnings.get(1).runs + "/" + mMatchInnings.get(1).wickets +" ("+mMatchInnings.get(1).overs+" ov)");
            }else{
                mTeamScoreFirstTV.setText(mMatchInnings.get(3).runs + "/" + mMatchInnings.get(3).wickets + " (" + mMatchInnings.get(3).overs + " ov) "+mMatchInnings.get(0).runs + "/" + mMatchInnings.get(0).wickets +" ("+mMatchInnings.get(0).overs+" ov)");
                mTeamScoreSecondTV.setText(mMatchInnings.get(2).runs + "/" + mMatchInnings.get(2).wickets + " (" + mMatchInnings.get(2).overs + " ov) "+mMatchInnings.get(1).runs + "/" + mMatchInnings.get(1).wickets +" ("+mMatchInnings.get(1).overs+" ov)");
            }
        }

    }
}
