/*
 * Lists the leaderboards that have one status, inside ChampionLeaderBoardActivity. The status
 * comes from the FROM argument and is passed both to the adapter and as the status query value.
 * from is read in initViews and used in initVariables, so initViews has to run first. Each
 * matching response replaces the list contents and switches between the list and the no-data view,
 * and requestUrl is the key that filters callbacks down to this fragment's own request.
 */
package com.brareno.leaderboard.championLeaderBoard;

import app.adapters.ConcludedLeaderboardAdapter;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.brareno.CricketBeans.RequestBean.RequestBean;
import com.brareno.Fragments.BaseFragment;
import com.brareno.Interfaces.INetworkEvent;
import com.brareno.R;
import com.brareno.bean.ResponseBeanModel.LeaderBoard;
import com.brareno.leaderboardArcade.ArcadeLeaderboardParentBean;

import app.dialog.DialogHelper;

import app.network.ApiRequest;
import app.network.NetworkUtils;

import java.util.ArrayList;

import app.ui.binding.LeaderboardListBinding;

public class OnGoingAndConcludedChampionLBFragment extends BaseFragment implements INetworkEvent {
    public LeaderboardListBinding binding;
    public Dialog progressDialog;
    public ChampionLeaderBoardActivity activity;


    public ConcludedLeaderboardAdapter adapter;
    public ArrayList<LeaderBoard> leaderboards;
    /**
     * from is null when no arguments were given, and string concatenation then puts "null" into
     * the request URL.
     */
    public String requestUrl, from;
    /**
     * Image base path taken from the last 200 response.
     */
    public String imagePath;

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * The field is nulled after dismissing, so a second call does nothing.
     */
    public final void dismissProgressDialog() {
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }


    @Override
    public void initVariables() {
        leaderboards = new ArrayList<>();
        activity = (ChampionLeaderBoardActivity) getActivity();
        LinearLayoutManager verticalLayoutManager = new LinearLayoutManager(mActivity);
        // Items fill from the bottom, and the list opens scrolled to its end.
        verticalLayoutManager.setStackFromEnd(true);

        binding.rvLeaderboards.setLayoutManager(verticalLayoutManager);
        // The adapter holds this same leaderboards list, so the clear and addAll in
        // onNetworkCallCompleted show up once notifyDataSetChanged is called.
        adapter = new ConcludedLeaderboardAdapter(activity, leaderboards, from, this);
        binding.rvLeaderboards.setAdapter(adapter);
        fetchLeaderboards();
    }

    public void fetchLeaderboards() {
        if (NetworkUtils.isNetworkAvailable(activity)) {
            RequestBean requestBean = new RequestBean();
            // requestUrl is stored so the callbacks can match the reply to this request.
            requestUrl = "https://api.example/users/leaderboards?status=" + from;
            new ApiRequest(requestUrl, "get", this, activity).execute(requestBean);
        } else {
            new DialogHelper().showNoInternetDialog(activity);
        }
    }

    @Override
    public void initViews() {
        View v = getView();
        if (v != null) {
            Bundle bundle = getArguments();
            if (bundle != null) {

                from = bundle.getString("FROM");
            }

        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = LeaderboardListBinding.inflate(getLayoutInflater(), container, false);
        return binding.getRoot();
    }

    @Override
    public void onNetworkCallCompleted(String requestUrl, String response) {
        dismissProgressDialog();
        // Callbacks for other URLs do nothing beyond dismissing the dialog.
        if (requestUrl.equals(this.requestUrl)) {
            binding.loaderView.setVisibility(View.GONE);
            ArcadeLeaderboardParentBean leaderboardParentBean = new ArcadeLeaderboardParentBean();
            leaderboardParentBean = ArcadeLeaderboardParentBean.fromJson(response);
            if (leaderboardParentBean != null) {
                if (leaderboardParentBean.code == 200) {
                    // The image path is read from every 200 reply, including one with no
                    // leaderboards.
                    imagePath = leaderboardParentBean.file_path.getLeaderboardImages();
                    // A 200 reply with no leaderboards hides the list and shows the no-data view,
                    // while the earlier items stay in leaderboards.
                    if (leaderboardParentBean.response != null && leaderboardParentBean.response.leaderboards != null && leaderboardParentBean.response.leaderboards.size() > 0) {
                        binding.rvLeaderboards.setVisibility(View.VISIBLE);
                        binding.noDataView.setVisibility(View.GONE);
                        leaderboards.clear();
                        leaderboards.addAll(leaderboardParentBean.response.leaderboards);
                        adapter.notifyDataSetChanged();
                    } else {
                        binding.rvLeaderboards.setVisibility(View.GONE);
                        binding.noDataView.setVisibility(View.VISIBLE);
                    }
                } else {
                    // A non-200 code shows the server message in an alert and leaves the list
                    // unchanged.
                    new DialogHelper().showAlert(activity, leaderboardParentBean.message);
                }
            } else {
                new DialogHelper().showMessageDialog(activity, false, getResources().getString(R.string.some_thing_went_wrong));
            }
        }
    }

    @Override
    public void onNetworkCallInitiated(String reqUrl) {
        if (reqUrl.equals(requestUrl)) {
        }
    }

    @Override
    public void onNetworkCallError(String requestUrl, String error) {
        dismissProgressDialog();
        // Only this fragment's own request hides the loader and shows the error dialog.
        if (requestUrl.equals(this.requestUrl)) {
            binding.loaderView.setVisibility(View.GONE);
            new DialogHelper().showMessageDialog(activity, false, getResources().getString(R.string.some_thing_went_wrong));
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
    }


}
