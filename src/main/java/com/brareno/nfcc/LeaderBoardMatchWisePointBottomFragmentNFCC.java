/*
 * Shows one leaderboard entry's name, total points, rank and picture in a bottom sheet, then
 * fetches and lists that entry's points for each match. The caller must pass the entry, image base
 * URL and fantasy type through setRankData before the sheet is shown, because onCreateView closes
 * the sheet when no entry is set. onCreateView fills the header and calls loadRankings, which
 * sends a GET through ApiRequest with this fragment as the listener. The network callbacks show
 * the progress layout when the call starts and hide it when it finishes or fails, and a successful
 * reply replaces the list contents.
 */
package com.brareno.nfcc;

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

import app.dialog.DialogHelper;
import app.leaderboard.adapters.matchpoints.MatchPointsAdapter;
import app.network.ApiRequest;
import app.network.NetworkUtils;
import app.util.AppUtils;

import com.brareno.bean.RequestBean.SupportRequestBean;
import com.brareno.bean.responsebean.MatchWisePointResponseBean;
import com.brareno.bean.responsebean.MatchWiseSubChildResponceBean;
import com.brareno.bean.ResponseBeanModel.Others;
import com.brareno.Interfaces.INetworkEvent;
import com.brareno.R;
import com.bumptech.glide.Glide;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.util.ArrayList;

/**
 * Bottom sheet showing a user's leaderboard points for each match.
 */

public class LeaderBoardMatchWisePointBottomFragmentNFCC extends BottomSheetDialogFragment implements View.OnClickListener, INetworkEvent {
    /**
     * Created again for each view and cleared before each fill, so the adapter only ever holds the
     * matches from the latest reply.
     */
    public ArrayList<MatchWiseSubChildResponceBean> matches;
    public MatchPointsAdapter adapter;
    public RecyclerView rankList;
    public TextView nameView, pointsView, rankView;
    /**
     * Rebuilt on every loadRankings call from the current entry and fantasy type.
     */
    public String requestUrl = "";
    public Others userEntry;
    public String imageBaseUrl;
    public String fantasyType;
    public LinearLayout progressLayout;
    public ImageView profileImage;

    /**
     * Takes no arguments and puts nothing in a Bundle, so the rank data lives only in fields set
     * by setRankData.
     */
    public static LeaderBoardMatchWisePointBottomFragmentNFCC newInstance() {
        return new LeaderBoardMatchWisePointBottomFragmentNFCC();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setStyle(STYLE_NORMAL, R.style.CustomBottomSheetDialogTheme);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A sheet that the system recreates (after a rotation) has no rank data, so it closes.
        if (userEntry == null) {
            dismiss();
            return null;
        }
        View view = inflater.inflate(R.layout.bottom_leader_board_rank_nfcc, container, false);
        view.findViewById(R.id.tv_skip).setOnClickListener(this);
        progressLayout = view.findViewById(R.id.ll_progress);
        profileImage = view.findViewById(R.id.iv_profile);

        nameView = (TextView) view.findViewById(R.id.tv_name);
        pointsView = (TextView) view.findViewById(R.id.tv_point);
        rankView = (TextView) view.findViewById(R.id.tv_rank);
        matches = new ArrayList<>();
        rankList = view.findViewById(R.id.rv_rank);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setSmoothScrollbarEnabled(true);
        rankList.setLayoutManager(layoutManager);
        // TextUtils.isEmpty is true for both null and "", so either case shows the username
        // instead.
        if (TextUtils.isEmpty(userEntry.name))
            nameView.setText(userEntry.username);
        else
            nameView.setText(userEntry.name);
        pointsView.setText(" " + userEntry.all_points);
        rankView.setText(" " + userEntry.rank);
        // The picture URL is the base URL joined directly to the entry's image path, and the
        // placeholder shows until the load completes.
        Glide.with(getActivity()).load(imageBaseUrl + userEntry.image).placeholder(R.mipmap.ic_leaderboard_top_one).into(profileImage);
        loadRankings();
        return view;
    }

    public final void loadRankings() {
        // With no network the request is never sent, so the progress layout never appears and the
        // list stays empty behind the dialog.
        if (NetworkUtils.isNetworkAvailable(getContext())) {
            SupportRequestBean requestBean = new SupportRequestBean();
            // For example, leaderboard_id 7, fantasy type "1" and user_id 42 give
            // ".../matches/7?fantasy_type=1&user_id=42", with the values inserted as they are.
            requestUrl = "https://api.sportsapp.example/users/leaders/matches/" + userEntry.leaderboard_id + "?fantasy_type=" + fantasyType + "&user_id=" + userEntry.user_id;
            new ApiRequest(requestUrl, "get", this, getContext()).execute(requestBean);
        } else {
            new DialogHelper().showNoInternetDialog(getContext());
        }
    }

    /**
     * Must run before the sheet creates its view, since both onCreateView and loadRankings read
     * these fields.
     */
    public void setRankData(Others userEntry, String image_base_url, String fantasyType) {
        this.userEntry = userEntry;
        this.imageBaseUrl = image_base_url;
        this.fantasyType = fantasyType;
    }

    /**
     * Hides only the inline progress layout in the sheet and does not touch any dialog.
     */
    public final void dismissProgressDialog() {
        progressLayout.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.tv_skip) {
            dismiss();
        }
    }

    @Override
    public void onNetworkCallInitiated(String requestTag) {
        progressLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onNetworkCallCompleted(String requestTag, String response) {
        AppUtils.logDebug("Network_resp_success", requestTag + " " + response);
        try {
            // Hidden before parsing, so it stays hidden even when parsing throws, and the catch
            // below only prints the trace without showing a message.
            dismissProgressDialog();
            MatchWisePointResponseBean matchWisePointResponseBean = MatchWisePointResponseBean.fromJson(response);
            if (matchWisePointResponseBean != null) {
                // Only code 200 with a non-null match list changes the list, while a 200 reply
                // without matches leaves it unchanged and shows nothing.
                if (matchWisePointResponseBean.code == 200) {
                    if (matchWisePointResponseBean.response != null) {
                        if (matchWisePointResponseBean.response.matches != null) {
                            rankList.setVisibility(View.VISIBLE);
                            //Add to the ArrayList
                            matches.clear();
                            matches.addAll(matchWisePointResponseBean.response.matches);
                            // A new adapter is built for every successful reply instead of
                            // notifying the existing one.
                            adapter = new MatchPointsAdapter(getActivity(), matches);
                            rankList.setAdapter(adapter);
                        }
                    }
                } else {
                    DialogHelper pDialogShow = new DialogHelper();
                    // Any code other than 200 shows the server's own message text.
                    pDialogShow.showMessage(getContext(), matchWisePointResponseBean.message);
                }
            } else {
                DialogHelper pDialogShow = new DialogHelper();
                pDialogShow.showMessage(getContext(), getResources().getString(R.string.some_thing_went_wrong));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onNetworkCallError(String requestTag, String error) {
        dismissProgressDialog();
        AppUtils.logDebug("Network_error", requestTag + " " + error);
        new DialogHelper().showAlert(getActivity(), false, getResources().getString(R.string.some_thing_went_wrong));
    }
}
