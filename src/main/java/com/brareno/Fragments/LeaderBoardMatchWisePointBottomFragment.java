/*
 * Bottom sheet that shows one leaderboard entry's name, points, rank and photo, with a list of
 * that user's per-match points fetched from the server. The caller creates it with newInstance and
 * must call setPlayerData before showing it, because onCreateView reads those fields and closes
 * the sheet when no player is set. onCreateView fills the header and calls loadPoints. The request
 * reports through the INetworkEvent callbacks, which toggle the progress layout and put the
 * matches into a new PlayerPointsAdapter.
 */
package com.brareno.Fragments;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brareno.bean.RequestBean.SupportRequestBean;
import com.brareno.bean.responsebean.MatchWisePointResponseBean;
import com.brareno.bean.responsebean.MatchWiseSubChildResponceBean;
import com.brareno.bean.ResponseBeanModel.Others;
import com.brareno.Interfaces.INetworkEvent;
import com.brareno.R;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import app.adapters.PlayerPointsAdapter;
import app.dialog.DialogHelper;
import app.network.ApiRequest;
import app.network.NetworkUtils;
import app.util.AppUtils;

import java.util.ArrayList;

public class LeaderBoardMatchWisePointBottomFragment extends BottomSheetDialogFragment implements View.OnClickListener, INetworkEvent {
    public String imageBaseUrl;
    public ImageView profileImage;
    public RecyclerView rankList;
    public TextView pointsText, nameText, rankText;
    public String requestUrl = "";
    public Others playerStats;
    public PlayerPointsAdapter matchAdapter;
    public String fantasyType;
    public LinearLayout progressLayout;
    public ArrayList<MatchWiseSubChildResponceBean> matches;

    /**
     * No arguments bundle is set, so the player data arrives only through setPlayerData and is not
     * restored when the fragment is recreated.
     */
    public static LeaderBoardMatchWisePointBottomFragment newInstance() {
        LeaderBoardMatchWisePointBottomFragment fragment = new LeaderBoardMatchWisePointBottomFragment();
        return fragment;
    }

    @Override
    public void onClick(View v) {

        if (v.getId() == R.id.tv_skip){
            // closes the bottom sheet
            dismiss();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle must be called here in onCreate, before the dialog is created, for the custom
        // bottom-sheet theme to apply.
        setStyle(STYLE_NORMAL, R.style.CustomBottomSheetDialogTheme);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A sheet that the system recreates (after a rotation) has no player, so it closes.
        if (playerStats == null) {
            dismiss();
            return null;
        }
        View rootView = inflater.inflate(R.layout.bottom_leader_board_rank, container, false);

        rootView.findViewById(R.id.tv_skip).setOnClickListener(this);
        progressLayout = rootView.findViewById(R.id.ll_progress);
        profileImage = rootView.findViewById(R.id.iv_profile);
        nameText = rootView.findViewById(R.id.tv_name);
        pointsText = rootView.findViewById(R.id.tv_point);
        rankText = rootView.findViewById(R.id.tv_rank);

        matches = new ArrayList<>();
        rankList = rootView.findViewById(R.id.rv_rank);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setSmoothScrollbarEnabled(true);

        rankList.setLayoutManager(layoutManager);
        // The display name falls back to username when name is null or empty, since
        // TextUtils.isEmpty treats both as empty.
        if (TextUtils.isEmpty(playerStats.name)){
            nameText.setText(playerStats.username);
        }
        else{
            nameText.setText(playerStats.name);
        }
        pointsText.setText("  "+playerStats.all_points);
        rankText.setText("  "+playerStats.rank);
        // The photo URL is imageBaseUrl followed by the player's image value. The mipmap
        // placeholder shows while Glide loads it.
        com.bumptech.glide.Glide.with(getActivity()).load(imageBaseUrl+playerStats.image).placeholder(R.mipmap.ic_leaderboard_top_one).into(profileImage);
        // Called after progressLayout is bound, because onNetworkCallInitiated makes it visible.
        loadPoints();
        return rootView;
    }

    @Override
    public void onNetworkCallCompleted(String requestUrl, String data) {
        AppUtils.logDebug("Network_resp_success", requestUrl + " " + data);

        // Any exception thrown while parsing or updating views in this block is printed and not
        // rethrown.
        try {
            dismissProgressDialog();
            MatchWisePointResponseBean responseBean = MatchWisePointResponseBean.fromJson(data);

            if (responseBean != null) {
                //ok status mean success
                if (responseBean.code==200) {
                    // Each response gets a new adapter over the reused matches list. If response
                    // or matches is null, the list is left as it was and no message is shown.
                    if (responseBean.response!=null && responseBean.response.matches != null){
                        rankList.setVisibility(View.VISIBLE);
                        matches.clear();
                        matches.addAll(responseBean.response.matches);
                        matchAdapter= new PlayerPointsAdapter(getActivity(), matches);
                        rankList.setAdapter(matchAdapter);
                    }
                }
                else {
                    DialogHelper dialogHelper = new DialogHelper();
                    // For a code other than 200, the server's own message is shown.
                    dialogHelper.showAlertMessage(getContext(), responseBean.message);
                }
            } else {
                // server returned empty error
                DialogHelper dialogHelper = new DialogHelper();
                dialogHelper.showAlertMessage(getContext(), getResources().getString(R.string.some_thing_went_wrong));
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void onNetworkCallError(String requestUrl, String errorMsg) {
        dismissProgressDialog();
        AppUtils.logDebug("Network_error", requestUrl + " " + errorMsg);
        DialogHelper dialogHelper = new DialogHelper();
        // Network errors appear as a snackbar rather than an alert dialog.
        dialogHelper.showErrorSnackbar(getActivity(), false, getResources().getString(R.string.some_thing_went_wrong));
    }

    @Override
    public void onNetworkCallInitiated(String requestUrl) {
        progressLayout.setVisibility(View.VISIBLE);
    }

    public final void loadPoints(){
        if (NetworkUtils.isNetworkAvailable(getContext())) {
            SupportRequestBean requestBean = new SupportRequestBean();
            // The leaderboard id goes in the path, and the fantasy type and the player's user id
            // go in the query, for a GET request.
            requestUrl= "https://api.fantasyleague.example/users/leaders/matches/"+playerStats.leaderboard_id+"?fantasy_type="+fantasyType+"&user_id="+playerStats.user_id;
            ApiRequest apiRequest = new ApiRequest(requestUrl, "get", this, getContext());
            apiRequest.execute(requestBean);
        } else {
            DialogHelper dialogHelper = new DialogHelper();
            // When offline, only an alert is shown and the progress layout is never made visible.
            dialogHelper.showSomethingWentWrong(getContext());
        }
    }

    public final void dismissProgressDialog() {
        progressLayout.setVisibility(View.GONE);
    }

    /**
     * Must be called before the sheet is shown, because onCreateView depends on playerStats being
     * set.
     */
    public void setPlayerData(Others playerStats, String imageBaseUrl, String fantasyType) {
        this.playerStats= playerStats;
        this.imageBaseUrl=imageBaseUrl;
        this.fantasyType=fantasyType;
    }
}
