/*
 * Inflates the wizard leaderboard layout and acts as a network listener. A successful call is only
 * logged with its tag and response. An error is also logged and then shows a generic "something
 * went wrong" alert through DialogHelper.
 */
package com.brareno.Fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.brareno.Interfaces.INetworkEvent;
import com.brareno.R;

import app.dialog.DialogHelper;
import app.util.AppUtils;

public class LeaderBoardWizaredFragment extends BaseFragment implements  INetworkEvent {

    @Override
    public void initViews() {
      if (getView()!=null){

      }
    }

    @Override
    public void initVariables() {

    }

    @Override
    public void onClick(View view) {

    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without attaching; the container attaches the view itself.
        return inflater.inflate(R.layout.fragment_wizard_leaderboard, container, false);
    }

    @Override
    public void onNetworkCallInitiated(String tag) {

    }

    @Override
    public void onNetworkCallCompleted(String tag, String responnse) {
        AppUtils.logDebug("Network_resp_success",tag+" "+responnse);
    }

    @Override
    public void onNetworkCallError(String tag, String responnse) {
        AppUtils.logDebug("Network_error",tag+" "+responnse);
        DialogHelper helper = new DialogHelper();
        // mActivity is not declared in this class, so it comes from BaseFragment, and it serves as
        // the dialog's context.
        helper.showAlertMessage(mActivity, getResources().getString(R.string.some_thing_went_wrong));
    }

}
