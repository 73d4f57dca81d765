/*
 * Shows per-match points for one player chosen from a list of players. The player list, the
 * selected player, the fantasy type and a base path arrive as intent extras. The players are shown
 * in a horizontal strip scrolled to the selected one. The selected player's key and match key are
 * posted to the match endpoint. The reply fills a vertical list of match info rows, or shows a
 * no-data panel when it has none. initViews must run before initVariables, because initVariables
 * uses the recycler views and layout managers built there.
 */
package com.brareno.Activities;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brareno.bean.RequestBean.ScoreRequestBean;
import com.brareno.bean.responsebean.PlayerInfoResponseBean;
import com.brareno.bean.ResponseBeanModel.ScoreChildResponseBean;
import com.brareno.Interfaces.INetworkEvent;
import com.brareno.Models.MatchInfo;
import com.brareno.R;

import app.adapters.MatchInfoAdapter;
import app.adapters.PlayerScoreAdapter;
import app.dialog.DialogHelper;
import app.network.ApiRequest;
import app.network.NetworkUtils;
import app.util.AppUtils;

import java.util.ArrayList;

public class TourneyMatchWisePointActivity extends BaseActivity implements View.OnClickListener, INetworkEvent {

    public String fantasyType;
    public String playerBasePath;
    public RecyclerView playersRecyclerView;
    /**
     * Replaced in initVariables by the list from the intent; the empty list made in initViews is
     * not used after that.
     */
    public ArrayList<ScoreChildResponseBean> playerList;
    /**
     * Taken from the selected player's data and sent with every player info request.
     */
    public String matchKey;
    /**
     * Position of the selected player in playerList. It is found with indexOf, so it depends on
     * how ScoreChildResponseBean defines equality.
     */
    public int selectedPlayerIndex;
    public LinearLayout noDataLayout;
    public ArrayList<MatchInfo> matchInfoList;
    public RecyclerView matchInfoRecyclerView;
    public MatchInfoAdapter matchInfoAdapter;
    public TextView titleView;

    @Override
    public void initVariables() {
        playerBasePath = getIntent().getStringExtra("PLAYER_BASEPATH");
        fantasyType = getIntent().getStringExtra("FANTASY_TYPE");
        // The extra must hold a non-null serialized list; the next lines read and index it without
        // checks.
        playerList = (ArrayList<ScoreChildResponseBean>) getIntent().getSerializableExtra("player_list");

        ScoreChildResponseBean selectedPlayerData =
                (ScoreChildResponseBean) getIntent().getSerializableExtra("player_data");
        // The passed player must be in the list; indexOf would return -1 otherwise, and get(-1)
        // throws IndexOutOfBoundsException.
        selectedPlayerIndex = playerList.indexOf(selectedPlayerData);
        // The flag marks the selected player in the list before the list is handed to the adapter.
        playerList.get(selectedPlayerIndex).isSelected =true;
        matchKey = selectedPlayerData.match_key;
        PlayerScoreAdapter playerScoreAdapter = new PlayerScoreAdapter(TourneyMatchWisePointActivity.this, playerList,
                fantasyType);
        playersRecyclerView.setAdapter(playerScoreAdapter);
        // Works because initViews has already attached a LinearLayoutManager; without one
        // getLayoutManager would return null.
        playersRecyclerView.getLayoutManager().scrollToPosition(selectedPlayerIndex);
        fetchPlayerInfo(playerList.get(selectedPlayerIndex).players_key);

    }


    @Override
    public void initViews() {

        findViewById(R.id.ll_back).setOnClickListener(this);
        titleView = findViewById(R.id.tv_title);
        titleView.setText(getResources().getString(R.string.player_states));

        this.playersRecyclerView = findViewById(R.id.rv_player_view);
        this.playerList = new ArrayList<>();

        LinearLayoutManager layoutManager = new LinearLayoutManager(TourneyMatchWisePointActivity.this,
                LinearLayoutManager.HORIZONTAL, false);
        this.playersRecyclerView.setLayoutManager(layoutManager);

        noDataLayout = findViewById(R.id.ll_no_player_data);
        matchInfoRecyclerView = findViewById(R.id.rv_player_info_dialog);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        matchInfoRecyclerView.setLayoutManager(linearLayoutManager);
        matchInfoList = new ArrayList<>();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.ll_back) {
            onBackPressed();

        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tourney_match_wise_point);
        initViews();
        initVariables();
    }

    @Override
    public void onNetworkCallCompleted(String url, String result) {
        AppUtils.logDebug("Network_resp_success", url + " " + result);
        // The progress dialog is closed for every reply, even one from an endpoint this screen
        // does not handle.
        dismissProgressDialogInBase();
        if (url.equals("https://admin.fantasyapp.example/match")) {
            PlayerInfoResponseBean responseBean = PlayerInfoResponseBean.fromJson(result);
            if (responseBean != null && responseBean.response != null) {
                // The status is compared as the string "200". Other statuses show the server
                // message in a snackbar and leave the current list as it was.
                if (responseBean.status.equals("200")) {

                    // A null or empty match_info shows the no-data panel and hides the list.
                    if (responseBean.response.match_info != null && responseBean.response.match_info.size() > 0) {

                        matchInfoRecyclerView.setVisibility(View.VISIBLE);
                        noDataLayout.setVisibility(View.GONE);
                        matchInfoList.clear();
                        // The list is cleared before the new rows are added, so rows from an
                        // earlier reply never stay behind.
                        matchInfoList.addAll(responseBean.response.match_info);
                        matchInfoAdapter = new MatchInfoAdapter(TourneyMatchWisePointActivity.this, matchInfoList, fantasyType);
                        // Nested scrolling is turned off so the list does not fight an enclosing
                        // scroll container for touch events.
                        matchInfoRecyclerView.setNestedScrollingEnabled(false);
                        matchInfoRecyclerView.setAdapter(matchInfoAdapter);

                    } else {

                        matchInfoRecyclerView.setVisibility(View.GONE);
                        noDataLayout.setVisibility(View.VISIBLE);
                    }
                } else {
                    new DialogHelper().showErrorSnackbar(TourneyMatchWisePointActivity.this, false, responseBean.message);
                }

            }
        }
    }

    @Override
    public void onNetworkCallError(String url, String result) {
        dismissProgressDialogInBase();
        AppUtils.logDebug("Network_error", url + " " + result);
        new DialogHelper().showErrorSnackbar(this, false, getResources().getString(R.string.some_thing_went_wrong));
    }

    @Override
    public void onNetworkCallInitiated(String result) {
        // Each request shows the base activity's progress dialog; both reply callbacks close it.
        showProgressDialogInBase();
    }

    public void fetchPlayerInfo(String playerKey) {
        if (NetworkUtils.isConnected(this)) {
            ScoreRequestBean bean = new ScoreRequestBean();
            // The option value selects the per-match player info action on the shared match
            // endpoint.
            bean.option = "get_player_info_match";
            bean.fantasy_type = fantasyType;
            bean.player_key = playerKey;
            bean.match_key = matchKey;
            new ApiRequest("https://admin.fantasyapp.example/match",
                    "post", this, TourneyMatchWisePointActivity.this).execute(bean);
        } else {
            new DialogHelper().showSomethingWentWrong(this);
        }
    }
}
