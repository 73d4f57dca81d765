/*
 * Fetches the how-to-play entries for the stored user and shows them in a RecyclerView, or shows a
 * no-data text when the list comes back empty. onCreate inflates the view binding, binds the
 * toolbar from the same root, then calls initViews (analytics event and back listener) and
 * initVariables (title, empty list and adapter, then the request). The adapter holds the same list
 * instance that the response handler clears and refills, so notifyDataSetChanged is enough to
 * refresh the screen. The base progress dialog brackets each request through the INetworkEvent
 * callbacks.
 */
package com.brareno.Activities;

import android.os.Bundle;
import android.view.View;

import com.brareno.AppPrefrences.AppPreference;
import com.brareno.bean.responsebean.HowToPlayResponseBean;
import com.brareno.bean.ResponseBeanModel.FilePath;
import com.brareno.bean.ResponseBeanModel.HowToPlayBean;
import com.brareno.CricketBeans.RequestBean.RequestBean;
import com.brareno.Interfaces.INetworkEvent;
import com.brareno.R;

import app.adapters.HowToPlayAdapter2;
import app.analytics2.CleverTapEvents;
import app.dialog.DialogHelper;
import app.network.ApiRequest;
import app.network.NetworkUtils;
import app.ui.binding.HowToPlayBinding;
import app.ui.binding.ToolbarBinding;
import app.util.AppUtils;

import java.util.ArrayList;
import java.util.List;

public class HowToPlayActivity extends BaseActivity implements INetworkEvent {
    /**
     * Shared with the adapter by reference. It must be changed in place, not reassigned, or the
     * adapter keeps showing the old list.
     */
    public List<HowToPlayBean> howToPlayList;
    public HowToPlayAdapter2 adapter;
    /**
     * Holds the file_path from the last response that had entries.
     */
    public FilePath filePath;
    public ToolbarBinding toolbarBinding;
    public HowToPlayBinding binding;

    @Override
    public void initVariables() {
        toolbarBinding.titleText.setText(getResources().getString(R.string.how_to_play));
        howToPlayList = new ArrayList<>();
        adapter = new HowToPlayAdapter2(this, howToPlayList);
        binding.recyclerView.setAdapter(adapter);
        // Called after the adapter is attached, so the response has a list and adapter to fill.
        loadHowToPlay();
    }

    /**
     * Sends a GET with the stored user id when online; otherwise shows the error dialog and sends
     * nothing.
     */
    public final void loadHowToPlay() {
        if (NetworkUtils.isNetworkAvailable(HowToPlayActivity.this)) {
            RequestBean requestBean = new RequestBean();
            requestBean.user_id = AppPreference.INSTANCE.getUserID();
            new ApiRequest("https://api.fantasyapp.example/users/how_to_play", "get", this, this).execute(requestBean);
        } else {
            new DialogHelper().showSomethingWentWrong(HowToPlayActivity.this);
        }
    }

    @Override
    public void initViews() {
        CleverTapEvents.trackEvent("View How To Play");
        // setOnClickListener(this) and the onClick override compile only because BaseActivity
        // supplies the View.OnClickListener type.
        toolbarBinding.llBack.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_back:
                onBackPressed();
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = HowToPlayBinding.inflate(getLayoutInflater());
        // The toolbar is bound from the inflated root, so the layout must include the toolbar
        // views.
        toolbarBinding = ToolbarBinding.bind(binding.getRoot());
        setContentView(binding.getRoot());
        initViews();
        initVariables();
    }


    /**
     * *handle api response
     */
    @Override
    public void onNetworkCallCompleted(String actionName, String json) {
        dismissProgressDialogInBase();
        AppUtils.logDebug("Network_resp_success", actionName + " " + json);
        // The content area is made visible on any completed call, before the result is checked.
        binding.llContentData.setVisibility(View.VISIBLE);
        if (actionName.startsWith("https://api.fantasyapp.example/users/how_to_play")) {
            HowToPlayResponseBean responseBean = HowToPlayResponseBean.fromJson(json);
            if (responseBean != null) {
                if (responseBean.response != null) {
                    // The list is cleared only when the body parsed. With code 200, a non-empty
                    // how_to_play list fills the RecyclerView; an empty or missing one hides it
                    // and shows the no-data text.
                    howToPlayList.clear();
                    if (responseBean.code == 200) {
                        if (responseBean.response.how_to_play != null && responseBean.response.how_to_play.size() > 0) {
                            binding.recyclerView.setVisibility(View.VISIBLE);
                            binding.noDataText.setVisibility(View.GONE);
                            filePath = responseBean.file_path;
                            howToPlayList.addAll(responseBean.response.how_to_play);
                            adapter.notifyDataSetChanged();
                        } else {
                            binding.recyclerView.setVisibility(View.GONE);
                            binding.noDataText.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }
        }

    }


    /**
     * *handle api error..
     */
    @Override
    public void onNetworkCallError(String actionName, String json) {
        dismissProgressDialogInBase();
        // On error the content area is hidden and an alert is shown.
        binding.llContentData.setVisibility(View.GONE);
        AppUtils.logDebug("Network_error", actionName + " " + json);
        new DialogHelper().showAlertMessage(this, getResources().getString(R.string.some_thing_went_wrong));
    }

    /**
     * *add api progress_bar in foreground.
     */
    @Override
    public void onNetworkCallInitiated(String actionName) {
        showProgressDialogInBase();

    }

}
