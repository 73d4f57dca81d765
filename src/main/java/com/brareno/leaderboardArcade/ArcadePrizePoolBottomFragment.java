/*
 * Bottom sheet that loads and lists the winners of one arcade leaderboard. Callers create it with
 * getInstance, pass the type and id through setDataToFragment, then show it. onCreateView then
 * inflates the layout and fires a GET whose path ends in those two values. The INetworkEvent
 * callbacks toggle the progress bar and either fill the RecyclerView through WinnerListAdapter or
 * show a message dialog.
 */
package com.brareno.leaderboardArcade;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.brareno.CricketBeans.RequestBean.RequestBean;
import com.brareno.Interfaces.INetworkEvent;
import com.brareno.R;
import com.brareno.bean.ResponseBeanModel.WinnerChildResponse;
import com.brareno.bean.responsebean.WinnerResponseBean;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import app.network.ApiRequest;
import app.network.NetworkUtils;

import java.util.ArrayList;

import app.adapters.WinnerListAdapter;

import app.dialog.DialogHelper;

import app.util.AppUtils;

import app.ui.binding.ArcadePrizePoolBinding;

public class ArcadePrizePoolBottomFragment extends BottomSheetDialogFragment implements INetworkEvent {

  private ArcadePrizePoolBinding binding;
  /**
   * List handed to the adapter, replaced in place on each successful load.
   */
  private ArrayList<WinnerChildResponse> mWinnerList = new ArrayList<>();
  /**
   * Empty until setDataToFragment runs; both values go straight into the request path.
   */
  private String mLeaderboardType = "", mLeaderboardId = "";

  private void hitWinnerAPI() {
    // With no connection, no request is made and only the no-network dialog appears.
    if (NetworkUtils.isNetworkAvailable(getActivity())) {
      RequestBean requestBean = new RequestBean();

      ApiRequest apiRequest = new ApiRequest(
          "https://api.fantasy-app.example/users/arcade/prizepool/" + mLeaderboardType + "/" + mLeaderboardId,
          "get", this,
          getContext());
      apiRequest.execute(requestBean);
    } else {
      new DialogHelper().showNoNetwork(getActivity());
    }
  }

  public static ArcadePrizePoolBottomFragment getInstance() {
    return new ArcadePrizePoolBottomFragment();
  }


  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {

    binding = ArcadePrizePoolBinding.inflate(inflater, container, false);

    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
    // stackFromEnd fills the list from the bottom of the view upward.
    linearLayoutManager.setStackFromEnd(true);
    binding.rvWinners.setLayoutManager(linearLayoutManager);

    // The request starts only after binding is assigned, since every callback writes to it.
    hitWinnerAPI();

    return binding.getRoot();
  }

  @Override
  public void onNetworkCallInitiated(String type) {
    binding.progressBar.setVisibility(View.VISIBLE);
  }

  @Override
  public void onNetworkCallCompleted(String type, String jsonResponse) {

    binding.progressBar.setVisibility(View.GONE);
    // Content is revealed on every completed call, even when a dialog follows.
    binding.contentLayout.setVisibility(View.VISIBLE);

    AppUtils.logDebug("Network_success", type + " " + jsonResponse);
    WinnerResponseBean winnerResponseDate = WinnerResponseBean.fromJson(jsonResponse);

    // A null parse shows the generic string, and a non-200 code shows the server's message. A 200
    // with items rebuilds the adapter, while an empty or null list shows "No Winners Found". A 200
    // with a null response shows nothing.
    if (winnerResponseDate != null) {
      if (winnerResponseDate.code == 200) {
        if (winnerResponseDate.response != null) {
          if (winnerResponseDate.response.data != null && winnerResponseDate.response.data.size() > 0) {
            mWinnerList.clear();
            mWinnerList.addAll(winnerResponseDate.response.data);

            WinnerListAdapter mListAdapter = new WinnerListAdapter(getContext(),
                mWinnerList, "0");
            binding.rvWinners.setAdapter(mListAdapter);

          } else {
            new DialogHelper().showMessage(getContext(), false,
                "No Winners Found");
          }
        }
      } else {
        new DialogHelper().showMessage(getContext(), false,
            winnerResponseDate.message);
      }
    } else {
      new DialogHelper().showMessage(getContext(), false, getResources().getString(R.string.some_thing_went_wrong));
    }

  }

  // Setter method to set data
  public void setDataToFragment(String leaderboardType, String leaderboardContestId) {
    // Must run before the view is created, because onCreateView sends the request with these
    // values.
    this.mLeaderboardType = leaderboardType;
    this.mLeaderboardId = leaderboardContestId;
  }

  @Override
  public void onNetworkCallError(String type, String errorMsg) {
    // Only the spinner is hidden here, and no message is shown.
    binding.progressBar.setVisibility(View.GONE);
  }
}
