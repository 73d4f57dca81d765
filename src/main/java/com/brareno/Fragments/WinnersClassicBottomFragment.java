/*
 * Reads its arguments once in onCreateView, with defaults when no bundle is given, and requests
 * the winners at once, so each new view fetches again. The INetworkEvent callbacks drive the view.
 * The progress bar shows while the call runs, and a completed call hides it, reveals the content
 * and parses the reply. leaderboardSubtype picks between the two list adapters. winnerList is the
 * one list the rank/prize branch reuses across replies.
 */
package com.brareno.Fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.brareno.CricketBeans.RequestBean.RequestBean;
import com.brareno.Interfaces.INetworkEvent;
import com.brareno.R;
import com.brareno.bean.ResponseBeanModel.WinnerChildResponse;
import com.brareno.bean.ResponseBeanModel.WinnerInvestmentChildResponse;
import com.brareno.bean.responsebean.WinnerResponseBean;

import java.util.ArrayList;

import app.adapters.WinnerInvestmentAdapter;
import app.adapters.WinnerListAdapter;
import app.dialog.DialogHelper;
import app.network.ApiRequest;
import app.network.NetworkUtils;
import app.ui.binding.ArcadePrizePoolBinding;
import app.util.AppUtils;

/**
 * One fantasy type's page of the leaderboard winners sheet (LeaderBoardWinnerBottomFragment), written
 * from its caller: the arguments tot_winneres, leaderboard_id, leaderboard_subtype and FANTASY_TYPE.
 * It asks the server for the winners of that leaderboard and fantasy type (the WinnerResponseBean
 * shape the prize-pool sheets read) and lists them: subtype 3 (investment leaderboards) lists the
 * users with their share of the winning amount (WinnerInvestmentAdapter, at most tot_winneres rows),
 * any other subtype the rank/prize rows (WinnerListAdapter).
 */
public class WinnersClassicBottomFragment extends Fragment implements INetworkEvent {

    private ArcadePrizePoolBinding binding;
    private final ArrayList<WinnerChildResponse> winnerList = new ArrayList<>();
    /**
     * Without an argument bundle these mean no winners, no leaderboard id and fantasy type "1".
     */
    private String totalWinners = "0", leaderboardId = "", fantasyType = "1";
    private int leaderboardSubtype;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = ArcadePrizePoolBinding.inflate(inflater, container, false);
        Bundle args = getArguments();
        if (args != null) {
            totalWinners = args.getString("tot_winneres", "0");
            leaderboardId = args.getString("leaderboard_id", "");
            leaderboardSubtype = args.getInt("leaderboard_subtype", 0);
            fantasyType = args.getString("FANTASY_TYPE", "1");
        }
        binding.rvWinners.setLayoutManager(new LinearLayoutManager(getActivity()));
        hitWinnerAPI();
        return binding.getRoot();
    }

    private void hitWinnerAPI() {
        // With no network the request is never sent and the progress bar never appears.
        if (NetworkUtils.isNetworkAvailable(getActivity())) {
            new ApiRequest("https://api.fantasy.example/users/leaders/winners/" + leaderboardId
                    + "?fantasy_type=" + fantasyType, "get", this, getContext()).execute(new RequestBean());
        } else {
            new DialogHelper().showNoNetwork(getActivity());
        }
    }

    @Override
    public void onNetworkCallInitiated(String type) {
        if (binding != null) {
            binding.progressBar.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onNetworkCallCompleted(String type, String jsonResponse) {
        // Stops once the fragment has no context, because getResources and the adapters need an
        // attached fragment.
        if (binding == null || getContext() == null) {
            return;
        }
        binding.progressBar.setVisibility(View.GONE);
        binding.contentLayout.setVisibility(View.VISIBLE);
        AppUtils.logDebug("Network_success", type + " " + jsonResponse);
        WinnerResponseBean winnerResponse = WinnerResponseBean.fromJson(jsonResponse);
        if (winnerResponse == null) {
            new DialogHelper().showMessage(getContext(), false, getResources().getString(R.string.some_thing_went_wrong));
        } else if (winnerResponse.code != 200) {
            new DialogHelper().showMessage(getContext(), false, winnerResponse.message);
        } else if (winnerResponse.response != null) {
            if (leaderboardSubtype == 3) {
                ArrayList<WinnerInvestmentChildResponse> users = winnerResponse.response.users != null
                        ? winnerResponse.response.users : new ArrayList<>();
                // The sum of cash_applied over all users, not just the listed rows; for example,
                // 100, 50 and 25 give 175.
                float prizePool = 0;
                for (WinnerInvestmentChildResponse user : users) {
                    prizePool += user.cash_applied;
                }
                // The row count is the smaller of the user count and tot_winneres. With 8 users,
                // "5" lists 5 and "20" lists 8. A non-numeric count keeps all 8, while the default
                // "0" lists none.
                int rows = users.size();
                try {
                    rows = Math.min(rows, Integer.parseInt(totalWinners));
                } catch (NumberFormatException e) {
                    // no winner count: every user is listed
                }
                binding.rvWinners.setAdapter(new WinnerInvestmentAdapter(rows, getContext(), users,
                        winnerResponse.response.winningAmount, prizePool));
            } else {
                // The winners array is preferred, and data is used when winners is absent.
                ArrayList<WinnerChildResponse> winners = winnerResponse.response.winners != null
                        ? winnerResponse.response.winners : winnerResponse.response.data;
                // Cleared first, so a repeated reply replaces rows instead of appending them.
                winnerList.clear();
                if (winners != null) {
                    winnerList.addAll(winners);
                }
                // An empty list still gets an adapter, so earlier rows leave the screen along with
                // the message.
                if (winnerList.isEmpty()) {
                    new DialogHelper().showMessage(getContext(), false, "No Winners Found");
                }
                binding.rvWinners.setAdapter(new WinnerListAdapter(getContext(), winnerList, "0"));
            }
        }
    }

    @Override
    public void onNetworkCallError(String type, String errorMsg) {
        // Only the progress bar is hidden here; no message is shown and contentLayout is not made
        // visible.
        if (binding != null) {
            binding.progressBar.setVisibility(View.GONE);
        }
    }
}
