/*
 * Shows the prize breakdown for a league. initVariables reads the league id and winning amount
 * from the launching intent. When is_infinity is "1", it lists a single row built locally from the
 * winning amount and makes no request. Otherwise it posts a league_winners request with this
 * activity as listener. A successful response replaces the list with the server's winners, or with
 * the same single local row when the server returns none. A progress dialog kept in
 * mProgressLoader covers the request and is dismissed on completion or error.
 */
package com.brareno.Activities;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.appcompat.widget.Toolbar;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.brareno.Adapters.WinnerAdapter;
import com.brareno.AppDialogs.AppDialog;
import com.brareno.bean.RequestBean.WinnerRequestBean;
import com.brareno.bean.responsebean.WinnerResponseBean;
import com.brareno.bean.ResponseBeanModel.WinnerChildResponse;
import com.brareno.Interfaces.INetworkEvent;
import com.brareno.Network.NetworkService;
import com.brareno.Network.NetworkStatus;
import com.brareno.R;

import java.util.ArrayList;

public class WinnerActivity extends BaseActivity implements INetworkEvent {

    /**
     * Built over mWinnerList; the list's contents are changed and the adapter notified, and the
     * list object is not replaced.
     */
    WinnerAdapter mWinnerAdapter;
    private RecyclerView mWinnerRV;
    private ArrayList<WinnerChildResponse> mWinnerList;
    private Dialog mProgressLoader;
    private TextView mNoWinnerTV;
    /**
     * Winning amount from the intent, used as the amount of the single locally built row.
     */
    private String mWinningAmount;
    /**
     * mIsInfinity is overwritten from the intent and becomes null when that extra is absent, which
     * the check in initVariables allows for; mWinnerPercentage and mWinPerUser are set only in the
     * is_infinity case.
     */
    public String mIsInfinity = "", mWinnerPercentage, mWinPerUser;

    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_winner);
        initViews();
        initVariables();
    }

    @Override
    protected void initViews() {
        mWinnerRV = findViewById(R.id.rv_winner);
        mNoWinnerTV = findViewById(R.id.tv_no_winner);

        // The no-winner text starts hidden.
        mNoWinnerTV.setVisibility(View.GONE);
    }

    @Override
    protected void initVariables() {
        mWinnerList = new ArrayList<>();
        final Toolbar toolbar = findViewById(R.id.tool);
        setToolbar(toolbar);

        final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(WinnerActivity.this);
        linearLayoutManager.setSmoothScrollbarEnabled(true);
        mWinnerRV.setLayoutManager(linearLayoutManager);
        mWinnerAdapter = new WinnerAdapter(WinnerActivity.this, mWinnerList);
        mWinnerRV.setAdapter(mWinnerAdapter);

        final Intent intent = getIntent();
        if (intent != null) {
            final String leagueID = intent.getStringExtra("LEAGUE_ID");
            mWinningAmount = intent.getStringExtra("WINNING_AMOUNT");
            mIsInfinity = intent.getStringExtra("is_infinity");

            // With is_infinity "1", an amount of "500" gives one row with win_from 1, win_to 1 and
            // win_amount 500, and no network call is made.
            if (mIsInfinity != null && mIsInfinity.equals("1")) {
                mWinnerPercentage = intent.getStringExtra("winner_per");
                mWinPerUser = intent.getStringExtra("win_per_user");
                WinnerChildResponse winnerBean = new WinnerChildResponse();
                winnerBean.win_amount = mWinningAmount;
                winnerBean.win_from = "1";
                winnerBean.win_to = "1";
                mWinnerList.add(winnerBean);
                mWinnerAdapter.notifyDataSetChanged();
            } else {
                hitWinnerAPI(leagueID);
            }
        }
    }

    private void setToolbar(Toolbar toolbar) {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        toolbar.setNavigationIcon(R.mipmap.icon_back);
        toolbar.setTitleTextColor(getResources().getColor(R.color.white));
        toolbar.setTitle("Winners");
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        final int id = item.getItemId();
        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void hitWinnerAPI(final String leagueId) {
        if (NetworkStatus.isNetworkConnected(WinnerActivity.this)) {
            final WinnerRequestBean winnerRequestBean = new WinnerRequestBean();
            winnerRequestBean.option = "league_winners";
            winnerRequestBean.league_id = leagueId;
            new NetworkService("https://admin.fantasyapp.example/match", "post", this, this)
                    .call(winnerRequestBean);
        } else {
            new AppDialog().networkAlertDialog(WinnerActivity.this);
        }
    }

    @Override
    public void onNetworkCallInitiated(String tag) {

        // A dialog is created for each call and kept so completion or error can dismiss it.
        mProgressLoader = new AppDialog().showProgressDialog(WinnerActivity.this, false);
        mProgressLoader.show();

    }

    @Override
    public void onNetworkCallCompleted(String tag, String result) {
        Log.e("Network_resp_success", tag + " " + result);
        try {
            // Dismissed before parsing so the dialog closes even if parsing throws.
            dismissProgressDialog();

            final WinnerResponseBean winnerResponseBean = WinnerResponseBean.fromJson(result);
            if (winnerResponseBean != null) {
                if (winnerResponseBean.status.equals("200")) {
                    if (winnerResponseBean.response != null && winnerResponseBean.response.winners != null && winnerResponseBean.response.winners.size() > 0) {
                        mNoWinnerTV.setVisibility(View.GONE);
                        mWinnerRV.setVisibility(View.VISIBLE);
                        // Clearing before adding replaces any earlier rows instead of appending to
                        // them.
                        mWinnerList.clear();
                        mWinnerList.addAll(winnerResponseBean.response.winners);
                        mWinnerAdapter.notifyDataSetChanged();
                    }

                    else {
                        // When the server returns no winners, the list falls back to one row
                        // holding the whole winning amount for rank 1, the same row the
                        // is_infinity case builds.
                        mWinnerList.clear();
                        WinnerChildResponse winnerBean = new WinnerChildResponse();
                        winnerBean.win_amount = mWinningAmount;
                        winnerBean.win_from = "1";
                        winnerBean.win_to = "1";
                        mWinnerList.add(winnerBean);
                        mWinnerAdapter.notifyDataSetChanged();
                    }

                } else {

                    // On a non-200 status, the server's message is shown in an alert and the list
                    // is left unchanged.
                    new AppDialog().alertDialog(WinnerActivity.this, winnerResponseBean.message);
                }
            } else {

                // A null parse result shows a short toast instead of an alert.
                Toast.makeText(WinnerActivity.this, "Something went wrong !!", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception ex) {
            // Any exception is only printed to the log output; the user sees no message and the
            // list stays as it was.
            ex.printStackTrace();
        }
    }

    @Override
    public void onNetworkCallError(String tag, String result) {
        // Errors only close the dialog and log; no message is shown to the user.
        dismissProgressDialog();
        Log.e("Network_error", tag + " " + result);
    }

    /**
     * Dismisses and forgets the dialog; with no dialog it does nothing.
     */
    private void dismissProgressDialog() {
        if (mProgressLoader != null) {
            mProgressLoader.dismiss();
            mProgressLoader = null;
        }
    }
}
