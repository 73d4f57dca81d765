/*
 * Screen that shows a How To Play list fetched from the server in a RecyclerView. initVariables
 * builds an empty list and an adapter over that same list, then starts the request. The
 * INetworkEvent callbacks show a progress dialog while the request runs. On success they refill
 * the shared list and notify the adapter; on error they hide the content and show an alert.
 */
package com.brareno.Activities;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brareno.AppPrefrences.AppPreference;
import com.brareno.bean.responsebean.HowToPlayResponseBean;
import com.brareno.bean.ResponseBeanModel.FilePath;
import com.brareno.bean.ResponseBeanModel.HowToPlayBean;
import com.brareno.CricketBeans.RequestBean.RequestBean;
import com.brareno.Interfaces.INetworkEvent;
import com.brareno.R;

import app.adapters.HowToPlayAdapter;
import app.dialog.DialogHelper;
import app.network.ApiRequest;
import app.network.NetworkUtils;
import app.util.AppUtils;

import java.util.ArrayList;
import java.util.List;

public class ClaimCardFlipAnimationActivity extends BaseActivity implements INetworkEvent {
    public Dialog progressDialog;
    public TextView noDataText, titleText;
    public List<HowToPlayBean> howToPlayList;
    public HowToPlayAdapter adapter;
    public LinearLayout contentLayout;
    public RecyclerView recyclerView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_card_claim_animation);
        initViews();
        initVariables();
    }

    @Override
    public void initViews() {
        findViewById(R.id.ll_back).setOnClickListener(this);
        titleText = findViewById(R.id.tv_title);
        contentLayout = findViewById(R.id.ll_content_data);
        noDataText = findViewById(R.id.tv_no_data);
        recyclerView = findViewById(R.id.recyclerview);
    }

    @Override
    public void initVariables() {
        titleText.setText(getResources().getString(R.string.how_to_play));
        howToPlayList = new ArrayList<>();
        // The adapter is given the field list itself, so the clear and addAll in
        // onNetworkCallCompleted show up once notifyDataSetChanged runs. The cast holds because
        // the list was just created as an ArrayList.
        adapter = new HowToPlayAdapter(ClaimCardFlipAnimationActivity.this, (ArrayList<HowToPlayBean>) howToPlayList);
        recyclerView.setAdapter(adapter);

        fetchHowToPlay();
    }

    /*API to get the How To Play list*/
    public final void fetchHowToPlay() {
        // When offline, no request is sent and a generic error dialog appears instead.
        if (NetworkUtils.isConnected(this)) {
            RequestBean requestBeanObj = new RequestBean();
            requestBeanObj.user_id = AppPreference.INSTANCE.getUserID();

            // The URL also serves as the method name passed back to the callbacks, and
            // onNetworkCallCompleted matches it by prefix.
            new ApiRequest("https://api.sportsapp.example/users/how_to_play", "get", ClaimCardFlipAnimationActivity.this, ClaimCardFlipAnimationActivity.this).execute(requestBeanObj);
        } else {
            new DialogHelper().showSomethingWentWrong(ClaimCardFlipAnimationActivity.this);
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_back:
                this.onBackPressed();
                break;
        }
    }



    @Override
    public void onNetworkCallInitiated(String methodName) {
        DialogHelper dialogHelper = new DialogHelper();
        // A new dialog is created for each call; dismissProgressDialog dismisses it and clears the
        // reference.
        progressDialog = dialogHelper.createProgressDialog(ClaimCardFlipAnimationActivity.this, false);
        progressDialog.show();
    }

    @Override
    public void onNetworkCallCompleted(String methodName, String jsonResponse) {
        dismissProgressDialog();

        AppUtils.logDebug("Network_resp_success", methodName + " " + jsonResponse);
        contentLayout.setVisibility(View.VISIBLE);

        if (methodName.startsWith("https://api.sportsapp.example/users/how_to_play")) {
            HowToPlayResponseBean howToPlayBeanResponse = HowToPlayResponseBean.fromJson(jsonResponse);
            if (howToPlayBeanResponse != null && howToPlayBeanResponse.response != null) {
                // The old entries are dropped whenever a parsed body with a response arrives,
                // before the status code is checked.
                howToPlayList.clear();
                // Only code 200 fills the list.
                if (howToPlayBeanResponse.code == 200 && howToPlayBeanResponse.code != -1) {
                    // This local variable shadows the field, so the field is reached below as
                    // this.howToPlayList.
                    ArrayList<HowToPlayBean> howToPlayList = howToPlayBeanResponse.response.how_to_play;
                    if (howToPlayList != null && howToPlayList.size() > 0) {
                        recyclerView.setVisibility(View.VISIBLE);
                        noDataText.setVisibility(View.GONE);

                        FilePath filePath = howToPlayBeanResponse.file_path;
                        this.howToPlayList.addAll(howToPlayBeanResponse.response.how_to_play);
                        adapter.notifyDataSetChanged();
                    } else {
                        recyclerView.setVisibility(View.GONE);
                        noDataText.setVisibility(View.VISIBLE);
                    }
                }
            }
        }
    }

    @Override
    public void onNetworkCallError(String methodName, String jsonResponse) {
        dismissProgressDialog();
        // The content area stays hidden after an error, and only the alert is shown.
        contentLayout.setVisibility(View.GONE);
        AppUtils.logDebug("Network_error", methodName + " " + jsonResponse);
        new DialogHelper().showAlertMessage(this, getResources().getString(R.string.some_thing_went_wrong));
    }


    public final void dismissProgressDialog() {
        // Clearing the reference after dismissing means a second call does nothing.
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }
}
