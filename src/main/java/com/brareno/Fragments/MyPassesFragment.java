/*
 * Lists the season passes the user has bought in a two-column grid, fetched with a POST to the
 * passes endpoint. initViews binds the views, and initVariables creates the adapter over the
 * passes list and starts fetchPasses. onNetworkCallCompleted then fills that list, or shows an
 * empty state or an error snackbar. The purchase buttons leave for the pass store.
 */
package com.brareno.Fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.dialog.DialogHelper;
import app.network.ApiRequest;
import app.network.NetworkUtils;
import app.pass.adapter.PassStoreAdapter;
import app.util.AppUtils;

import com.brareno.AppPrefrences.AppPreference;
import com.brareno.bean.RequestBean.DefaultRequestBean;
import com.brareno.Interfaces.INetworkEvent;
import com.brareno.R;
import com.brareno.SeasonPasses.Activities.PassStoreActivity;
import com.brareno.SeasonPasses.ResponseModel.PassesDetailBean;
import com.brareno.SeasonPasses.ResponseModel.SeasonPassesParentBean;

import java.util.ArrayList;

public class MyPassesFragment extends BaseFragment implements INetworkEvent {

    /**
     * Hidden by dismissProgressDialog, which both network callbacks call.
     */
    public LinearLayout progressLayout;
    public RelativeLayout dataContainer, recyclerContainer;
    /**
     * Same list instance the adapter was built with, so it is cleared and refilled in place.
     */
    public ArrayList<PassesDetailBean> passes;
    public RecyclerView passesRecycler;
    public LinearLayout noPassLayout;
    public RelativeLayout announcementLayout;
    public TextView announcementText;
    public String promotionImages;
    public PassStoreAdapter passesAdapter;


    public MyPassesFragment() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View mView = inflater.inflate(R.layout.fragment_my_passes, container, false);
        return mView;
    }

    @Override
    public void initVariables() {
        passes = new ArrayList<>();
        // Needs initViews to have run first, since passesRecycler is assigned there.
        passesRecycler.setLayoutManager(new GridLayoutManager(mActivity, 2));
        passesAdapter = new PassStoreAdapter(mActivity, passes, 1, this);
        passesRecycler.setAdapter(passesAdapter);
        fetchPasses();
    }

    @Override
    public void initViews() {
        View mView = getView();
        // A null root view skips all binding and leaves every view field null.
        if (null != mView) {
            progressLayout = mView.findViewById(R.id.ll_progress);
            dataContainer = mView.findViewById(R.id.ll_data_container);
            recyclerContainer = mView.findViewById(R.id.rl_recycler);

            passesRecycler = mView.findViewById(R.id.rv_my_tickets);
            noPassLayout = mView.findViewById(R.id.ll_no_pass);
            announcementLayout = mView.findViewById(R.id.announcement);
            announcementText = mView.findViewById(R.id.tv_anouncment);

            mView.findViewById(R.id.iv_close).setOnClickListener(this);
            mView.findViewById(R.id.btn_purchase).setOnClickListener(this);
            mView.findViewById(R.id.tv_purchase_pass).setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_purchase:
            case R.id.tv_purchase_pass:
                // Finishing the host activity after starting the store removes it from the back
                // stack, so pressing back does not return here.
                startActivity(new Intent(mActivity, PassStoreActivity.class));
                mActivity.finish();
                break;
            case R.id.iv_close:
                announcementLayout.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public void onNetworkCallCompleted(String apiName, String apiResponse) {
        dismissProgressDialog();
        // Only responses whose apiName starts with the passes URL are handled, and fetchPasses
        // issues exactly that URL.
        if (apiName.startsWith("https://admin.fantasy-league.example/passes")) {
            SeasonPassesParentBean seasonPassesParentBean = SeasonPassesParentBean.fromJson(apiResponse);
            if (seasonPassesParentBean != null) {
                // status is compared as the string "200". Any other value, or a null response
                // object, shows the server's message in a snackbar.
                if(seasonPassesParentBean.status.equals("200")) {
                    dataContainer.setVisibility(View.VISIBLE);
                    if (seasonPassesParentBean.response != null) {
                        // The announcement banner follows each response: it is hidden when the
                        // announcement is absent and shown with its message otherwise.
                        if (seasonPassesParentBean.response.announcement == null) {
                            announcementLayout.setVisibility(View.GONE);
                        } else {
                            announcementLayout.setVisibility(View.VISIBLE);
                            announcementText.setText(seasonPassesParentBean.response.announcement.message);
                        }

                        // A null or empty pass_list clears the grid and shows the no-pass layout
                        // instead of keeping earlier results.
                        if (seasonPassesParentBean.response.pass_list != null && seasonPassesParentBean.response.pass_list.size() > 0) {
                            recyclerContainer.setVisibility(View.VISIBLE);
                            noPassLayout.setVisibility(View.GONE);
                            promotionImages = seasonPassesParentBean.file_path.promotion_images;
                            passes.clear();
                            passes.addAll(seasonPassesParentBean.response.pass_list);
                            passesAdapter.notifyDataSetChanged();
                        } else {
                            passes.clear();
                            passesAdapter.notifyDataSetChanged();
                            recyclerContainer.setVisibility(View.GONE);
                            noPassLayout.setVisibility(View.VISIBLE);
                        }
                    } else {
                        new DialogHelper().showErrorSnackbar(mActivity, false, seasonPassesParentBean.message);
                    }
                } else {
                    new DialogHelper().showErrorSnackbar(mActivity, false, seasonPassesParentBean.message);
                }
            } else {
                new DialogHelper().showErrorSnackbar(mActivity, false, getString(R.string.some_thing_went_wrong));
            }
        }
    }

    @Override
    public void onNetworkCallError(String apiName, String message) {
        dismissProgressDialog();
        AppUtils.logDebug("Network_error", apiName + " " + message);
        // Every network failure shows the same generic error snackbar, and the failure message is
        // only logged.
        new DialogHelper().showErrorSnackbar(mActivity, false, getResources().getString(R.string.some_thing_went_wrong));
    }

    @Override
    public void onNetworkCallInitiated(String apiName) {
    }

    public final void fetchPasses() {
        if (NetworkUtils.isConnected(mActivity)) {
            DefaultRequestBean requestBean = new DefaultRequestBean();
            // The request body asks for this user's purchased passes through the option field and
            // the stored user id.
            requestBean.option = "user_purchase_pass";
            requestBean.user_id = AppPreference.INSTANCE.getUserID();
            new ApiRequest("https://admin.fantasy-league.example/passes",
                    "post", MyPassesFragment.this, mActivity)
                    .execute(requestBean);
        } else {
            // When offline, no request is sent and a generic error dialog is shown instead.
            new DialogHelper().showSomethingWentWrong(mActivity);
        }
    }

    public final void dismissProgressDialog() {
        // Only hides the progress layout, because no dialog is involved here.
        progressLayout.setVisibility(View.GONE);
    }
}
