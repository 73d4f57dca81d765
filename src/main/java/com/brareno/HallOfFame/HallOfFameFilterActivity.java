/*
 * Lets the user pick a season to filter by. It loads the season list from the server and shows it
 * in a list that a text box narrows as the user types. The chosen season's key and short name go
 * back to the caller as an OK result. onCreate must call initViews before initVariables, because
 * the adapter is built on the list and RecyclerView that initViews creates, and the fetch starts
 * only once the adapter exists. Results arrive through the INetworkEvent callbacks, which tell
 * requests apart by URL; a progress dialog covers each request.
 */
package com.brareno.HallOfFame;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brareno.Activities.BaseActivity;
import com.brareno.AppPrefrences.AppPreference;
import com.brareno.bean.responsebean.SeasonListDetail;
import com.brareno.bean.responsebean.SeasonListParentBean;
import com.brareno.CricketBeans.RequestBean.RequestBean;
import com.brareno.Interfaces.INetworkEvent;
import com.brareno.R;

import app.dialog.DialogHelper;
import app.halloffame.adapters.SeasonFilterAdapter;
import app.network.ApiRequest;
import app.network.NetworkUtils;
import app.util.AppUtils;

import java.util.ArrayList;
import java.util.Locale;

public class HallOfFameFilterActivity extends BaseActivity implements INetworkEvent {
    public ArrayList<SeasonListDetail> seasons;
    public SeasonFilterAdapter seasonAdapter;
    public EditText searchEditText;
    public RecyclerView recyclerView;
    public Dialog progressDialog;
    public String url;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hall_of_fame_filter);
        AppUtils.setLocale(this, AppPreference.INSTANCE.getLanguage());
        initViews();
        initVariables();
    }

    @Override
    public void initVariables() {
        // The adapter gets the same seasons list object that onNetworkCallCompleted later clears
        // and refills.
        seasonAdapter = new SeasonFilterAdapter(this, seasons);
        recyclerView.setAdapter(seasonAdapter);
        fetchSeasons();
    }

    @Override
    public void initViews() {
        seasons = new ArrayList<>();
        findViewById(R.id.tv_skip).setOnClickListener(this);
        searchEditText = findViewById(R.id.et_season_name);
        recyclerView = findViewById(R.id.recyler_filter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setNestedScrollingEnabled(false);
        searchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The watcher is attached in initViews, before initVariables creates the adapter,
                // so the adapter may still be null here.
                if (seasonAdapter != null) {
                    // The text is lower-cased in the device locale before it is passed to the
                    // adapter's filter.
                    String text = searchEditText.getText().toString().toLowerCase(Locale.getDefault());
                    seasonAdapter.filter(text);
                }
            }
        });
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        if (view.getId() == R.id.tv_skip) {
            onBackPressed();
        }
    }

    /**
     * Result contract: "SEASON_ID" holds season_key and "SEASON_NAME" holds season_short_name.
     * HallOfFameFragment reads both when it receives an OK result for its request code 6124.
     */
    public void returnSelectedSeason(SeasonListDetail selectedSeason) {
        Intent resultIntent = new Intent();
        resultIntent.putExtra("SEASON_ID", selectedSeason.season_key);
        resultIntent.putExtra("SEASON_NAME", selectedSeason.season_short_name);
        setResult(Activity.RESULT_OK, resultIntent);
        finish();
    }

    @Override
    public void onNetworkCallInitiated(String type) {
        // Each initiated call creates and shows a fresh dialog, which dismissProgressDialog closes
        // on completion or error.
        progressDialog = new DialogHelper().createProgressDialog(this, false);
        progressDialog.show();
    }

    @Override
    public void onNetworkCallCompleted(String type, String data) {
        AppUtils.log("Network_resp_success", type+" "+data);
        dismissProgressDialog();
        // Callbacks are matched on the season URL prefix, so other responses are only logged.
        if (type.startsWith("https://api.sportsapp.example/cricket/season")) {
            SeasonListParentBean seasonListParentBean = SeasonListParentBean.fromJson(data);
            if (seasonListParentBean!=null && seasonListParentBean.code==200) {
                // A missing or empty season list leaves the current list and adapter as they were.
                if(seasonListParentBean.response != null && seasonListParentBean.response.seasons != null && seasonListParentBean.response.seasons.size()>0) {
                    seasons.clear();
                    seasons.addAll(seasonListParentBean.response.seasons);
                    // The activity's list and the adapter are both given the new seasons before
                    // notifyDataSetChanged redraws the rows.
                    seasonAdapter.setSeasons(seasonListParentBean.response.seasons);
                    seasonAdapter.notifyDataSetChanged();
                }
            }
        }
    }

    @Override
    public void onNetworkCallError(String type, String error) {
        AppUtils.log("Network_error", type+" "+error);
        dismissProgressDialog();
    }

    public void fetchSeasons() {
        if (NetworkUtils.isNetworkAvailable(this)) {

            RequestBean requestBean = new RequestBean();
            // The URL is kept in a field as well as sent; the completion callback matches
            // responses on this same string.
            url = "https://api.sportsapp.example/cricket/season";
            new ApiRequest(url, "get", this, null).execute(requestBean);

        } else {
            // When offline, no request is sent and no progress dialog is created.
            new DialogHelper().showNoInternetDialog(this);
        }
    }

    /**
     * The field is nulled after dismissing, so a second call from another callback does nothing.
     */
    public final void dismissProgressDialog() {
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }
}
