/*
 * Inflates the wizard leaderboard layout without binding any views or listeners to it. Its network
 * callbacks log the URL and response or error, and an error also shows a generic alert.
 */
package com.brareno.Fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.brareno.Interfaces.INetworkEvent;
import com.brareno.R;

import app.dialog.DialogHelper;
import app.util.AppUtils;

public class LeaderBoardReversedFragment extends BaseFragment implements INetworkEvent {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_wizard_leaderboard, container, false);
        return rootView;
    }

    @Override
    public void initViews() {
        final View rootView = getView();
    }

    @Override
    public void initVariables() {

    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public void onNetworkCallCompleted(String requestUrl, String data) {
        // The response is only logged; nothing is parsed or displayed.
        AppUtils.logDebug("Network_resp_success", requestUrl + " " + data);
    }

    @Override
    public void onNetworkCallError(String requestUrl, String errorMsg) {
        // After logging, shows the generic something-went-wrong alert on mActivity.
        AppUtils.logDebug("Network_error", requestUrl + " " + errorMsg);
        DialogHelper dialogHelper = new DialogHelper();
        dialogHelper.showAlertMessage(mActivity, getResources().getString(R.string.some_thing_went_wrong));
    }

    @Override
    public void onNetworkCallInitiated(String requestUrl) {
    }


}
