/*
 * Shows the baseball team builder's pitcher list and lets the user pick or drop a pitcher, or open
 * one player's stats. Every pick or drop edits state shared with the host activity
 * (selectedPlayers) and the parent fragment (pitcherList, pitchers, position counts), so all
 * position tabs see one squad. A row tap flows from recyclerViewListClicked into toggleSelection,
 * which checks credits, appends the player and, for fantasy type "1", runs validateSelection,
 * undoing the append when a message is returned. An info tap records type and position and posts a
 * request whose callbacks show a spinner and then open PlayerStatsActivity.
 */
package com.brareno.SportsType.BaseBall;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brareno.Activities.PlayerStatsActivity;
import com.brareno.AppPrefrences.AppPreference;
import com.brareno.bean.RequestBean.PlayerInforRequestBean;
import com.brareno.bean.responsebean.PlayerInfoResponseBean;
import com.brareno.bean.ResponseBeanModel.MatchPlayers;
import com.brareno.Fragments.BaseFragment;
import com.brareno.Interfaces.INetworkEvent;
import com.brareno.Interfaces.RecyclerViewClickListener;
import com.brareno.R;

import app.dialog.DialogHelper;
import app.network.ApiRequest;
import app.network.NetworkUtils;
import app.adapter.PlayerSelectAdapter;
import app.util.AppUtils;

import java.util.ArrayList;

public class PitcherPlayerFragment extends BaseFragment implements RecyclerViewClickListener, INetworkEvent {
    public RecyclerView recyclerView;
    public PlayerSelectAdapter adapter;

    public String fantasyType;

    public BaseBallCreateTeamActivity createTeamActivity;
    public BaseBallCreateTeamFragmentSample sampleFragment;

    /**
     * Request spinner, set in onNetworkCallInitiated and nulled by dismissProgressDialog, which
     * makes repeated dismissal harmless.
     */
    public Dialog progressDialog;
    /**
     * Both are set on an info tap and read once the reply arrives, so they always reflect the
     * latest tap; selectedPosition is -1 before any.
     */
    public String clickedType = "";
    public int selectedPosition = -1;

    public final void dismissProgressDialog() {
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    /**
     * Sends a get_player_info post for one player in the current match; results arrive through
     * this fragment's INetworkEvent methods. Offline, only a generic error appears and nothing is
     * sent.
     */
    public final void requestPlayerInfo(MatchPlayers playersB) {
        if (NetworkUtils.isNetworkAvailable(mActivity)) {
            PlayerInforRequestBean playerInforRequestBean = new PlayerInforRequestBean();
            playerInforRequestBean.option = "get_player_info";
            playerInforRequestBean.user_id = AppPreference.INSTANCE.getUserID();
            playerInforRequestBean.match_key = ((BaseBallCreateTeamActivity)mActivity).matchKey;
            playerInforRequestBean.player_key = playersB.player_key;
            ApiRequest apiRequest = new ApiRequest("https://api.fantasy.example/baseball/match", "post",this, mActivity);
            apiRequest.execute(playerInforRequestBean);
        } else {
            new DialogHelper().showSomethingWentWrong(mActivity);
        }
    }

    /**
     * Redraws all rows from the shared pitcher list, keeping the same adapter.
     */
    public void refreshList(){
        adapter.notifyDataSetChanged();
    }

    @Override
    public void initVariables() {
        // Needs a BaseBallCreateTeamActivity host and a BaseBallCreateTeamFragmentSample parent;
        // any other type makes these casts throw ClassCastException.
        createTeamActivity = (BaseBallCreateTeamActivity)mActivity;
        fantasyType = ((BaseBallCreateTeamActivity)mActivity).fantasyType;

        sampleFragment = (BaseBallCreateTeamFragmentSample) getParentFragment();

        LinearLayoutManager layoutManager = new LinearLayoutManager(mActivity);
        layoutManager.setSmoothScrollbarEnabled(true);
        // Relies on initViews having set recyclerView first.
        recyclerView.setLayoutManager(layoutManager);
        // toggleSelection and validateSelection use adapter positions as indexes into
        // sampleFragment.pitcherList, so rows must keep that list's order.
        adapter = new PlayerSelectAdapter(mActivity, this, sampleFragment.pitcherList, fantasyType,((BaseBallCreateTeamActivity)mActivity).showPlaying22,"pitcher");
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void initViews() {
        recyclerView = (RecyclerView) getView().findViewById(R.id.rv_select_wicket_keeper);
    }

    @Override
    public void onClick(View view) {

    }

    /**
     * Drops a selected pitcher or tries to add an unselected one. creditPoints and every picked
     * player's player_credits must parse as floats, else NumberFormatException is thrown.
     */
    public final void toggleSelection(View view, int position, String creditPoints) {
        if (sampleFragment.pitcherList.get(position).isSelected) {
            // Removal is by equals on both the squad and the pitcher picks, then the row flag is
            // cleared.
            createTeamActivity.selectedPlayers.remove(sampleFragment.pitcherList.get(position));
            sampleFragment.pitchers.remove(sampleFragment.pitcherList.get(position));
            sampleFragment.pitcherList.get(position).isSelected = false;
            adapter.notifyDataSetChanged();
            // Only type "1" recalculates after a drop; types "2" and "3" stop here.
            if (fantasyType.equals("1")) {
                sampleFragment.resetAndRecalculate();
            } else if (fantasyType.equals("2")) {

            } else if (fantasyType.equals("3")) {

            }
        } else {
            String validationRespnse = "";
            // Total the squad would reach with this pitcher: the new credits plus every current
            // pick.
            float credits = Float.parseFloat(creditPoints);
            for (int i = 0; i < createTeamActivity.selectedPlayers.size(); i++) {
                credits = credits + Float.parseFloat(createTeamActivity.selectedPlayers.get(i).player_credits);
            }
            // Credit overflow is caught here only below maxPlayers; a pick into a full squad is
            // appended anyway and, for type "1", refused by validateSelection.
            if (createTeamActivity.selectedPlayers.size() < BaseBallCreateTeamActivity.maxPlayers) {
                if (fantasyType.equals("1") && credits > 100) {
                    // Adding creditPoints back gives the room the current picks leave: picks of
                    // 92.5 plus a pitcher worth 9 make credits 101.5, so creditsLeft is 100 -
                    // 101.5 + 9 = 7.5.
                    float creditsLeft = 100.0F - credits + Float.parseFloat(creditPoints);
                    String str = getResources().getString(R.string.maxed_out) + "\n" + String.format(getContext().getResources().getString(R.string.you_have_only), creditsLeft);
                    new DialogHelper().showErrorSnackbar(mActivity, false, str);
                    // Early return skips the append and the count update at the end.
                    return;
                }
            }
            // Appended first so validateSelection's counts include this pitcher; a refusal takes
            // it out again below.
            createTeamActivity.selectedPlayers.add(sampleFragment.pitcherList.get(position));
            sampleFragment.pitchers.add(sampleFragment.pitcherList.get(position));
            adapter.notifyDataSetChanged();
            if (fantasyType.equals("1")) {
                validationRespnse = validateSelection(createTeamActivity.selectedPlayers, "pitcher", view, position);
            } else {
                // Types other than "1" skip all rules and mark the row selected immediately.
                sampleFragment.pitcherList.get(position).isSelected = true;
            }
            // A null or empty message means success. On refusal validateSelection has not changed
            // isSelected, so only the two appends, each the last element, are removed.
            if (validationRespnse != null && !validationRespnse.isEmpty()) {
                createTeamActivity.selectedPlayers.remove(createTeamActivity.selectedPlayers.size() - 1);
                sampleFragment.pitchers.remove(sampleFragment.pitchers.size() - 1);
                new DialogHelper().showErrorSnackbar(mActivity, false, validationRespnse);
            }
        }
        // Runs for drops and for accepted or refused picks, keeping the parent's pitcher count
        // equal to the pitchers list.
        sampleFragment.updatePositionCount("pitcher",sampleFragment.pitchers);

    }

    /**
     * Checks the squad already holding the new pick, returning the first failed rule's message or
     * "" if all pass. Only a full pass flips the tapped row's isSelected, redraws and triggers the
     * parent's recalculation.
     */
    public final String validateSelection(ArrayList<MatchPlayers> selectedPlayers, String type, View view, int adapterPosition) {
        String errorMsg = "";
        float credits = 0f;
        int teamAplayer = 0;
        int teamBplayer = 0;
        if (createTeamActivity.selectedPlayers.size() > BaseBallCreateTeamActivity.maxPlayers) {
            return getResources().getString(R.string.base_ball_max_player);
        }
        // Sums credits and counts sides in one loop; a team_short_name other than teamAShortName
        // counts as team B.
        for (int i = 0; i < createTeamActivity.selectedPlayers.size(); i++) {
            credits = credits + Float.parseFloat(createTeamActivity.selectedPlayers.get(i).player_credits);
            if(createTeamActivity.selectedPlayers.get(i).team_short_name.equals(((BaseBallCreateTeamActivity)mActivity).teamAShortName)){
                teamAplayer++;
            }else{
                teamBplayer++;
            }
        }
        // Either side may supply at most 6 players.
        if(teamAplayer > 6){
            errorMsg = getResources().getString(R.string.basket_ball_max_6_player);
            return errorMsg;
        }
        if(teamBplayer > 6){
            errorMsg = getResources().getString(R.string.basket_ball_max_6_player);
            return errorMsg;
        }
        // Caps per position: 5 outfielders, 5 infielders, 1 pitcher, 1 catcher; a second pitcher
        // fails the pitcher check.
        if(sampleFragment.outfielders.size() > 5){
            return getResources().getString(R.string.not_5_out_fielder);
        }
        if(sampleFragment.infielders.size() > 5){
            return getResources().getString(R.string.not_5_in_fielder);
        }
        if(sampleFragment.pitchers.size() > 1){
            return getResources().getString(R.string.not_1_pitcher);
        }
        if(sampleFragment.catchers.size() > 1){
            return getResources().getString(R.string.not_1_catcher);
        }
        // At 8 picks with no pitcher and no catcher the pick is refused with the pitcher message;
        // at 9 picks a pitcher and a catcher are both required.
        if(createTeamActivity.selectedPlayers.size() == 8 && sampleFragment.pitchers.size()==0 && sampleFragment.catchers.size()==0){
            return getResources().getString(R.string.atleast_1_pitcher);
        }
        if(createTeamActivity.selectedPlayers.size() == 9 && sampleFragment.pitchers.size()==0){
            return getResources().getString(R.string.atleast_1_pitcher);
        }
        if(createTeamActivity.selectedPlayers.size() == 9 && sampleFragment.catchers.size()==0){
            return getResources().getString(R.string.atleast_1_catcher);
        }
        if (credits > 100) {
            // Here creditsLeft is 100 minus the full total including the new pick, e.g. 101.5
            // gives -1.5.
            float creditsLeft = 100.0F - credits;
            String str = getResources().getString(R.string.maxed_out) + "\n" + String.format(getContext().getResources().getString(R.string.you_have_only), creditsLeft);
            return str;
        }
        // Only reached when no rule fails, so refused picks never change the flag.
        if (type.equalsIgnoreCase("pitcher")) {
            if (sampleFragment.pitcherList.get(adapterPosition).isSelected) {
                sampleFragment.pitcherList.get(adapterPosition).isSelected = false;
            } else {
                sampleFragment.pitcherList.get(adapterPosition).isSelected = true;
            }
            adapter.notifyDataSetChanged();
            sampleFragment.recalculateSelection();
        }
        return errorMsg;
    }

    @Override
    public void recyclerViewListClicked(View v, int position, String type, MatchPlayers object) {
        // Role or info icon taps fetch stats; other taps toggle selection only on pitcher rows,
        // and rows of any other type are ignored.
        if (v.getId() == R.id.iv_player_role || v.getId() == R.id.iv_info) {
            // Kept for onNetworkCallCompleted, which runs after the reply and must know the tapped
            // row.
            clickedType = type;
            selectedPosition = position;
            requestPlayerInfo(object);
        } else {
            if (type.equalsIgnoreCase("pitcher")) {
                toggleSelection(v, position, object.player_credits);
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_player_list, container, false);
        return view;
    }

    @Override
    public void onNetworkCallCompleted(String response, String input) {
        AppUtils.logDebug("Network_resp_success", response + " " + input);
        try {
            // Dismissed before parsing so the spinner closes even when parsing throws. Any
            // exception is logged with an error message, and no screen opens.
            dismissProgressDialog();
            // Parses the second argument; a status other than "200" just closes the spinner
            // without opening anything.
            PlayerInfoResponseBean playerInfoResponseBean = PlayerInfoResponseBean.fromJson(input);
            if(playerInfoResponseBean != null && playerInfoResponseBean.status.equals("200")){
                Intent intent = new Intent(mActivity, PlayerStatsActivity.class);
                intent.putExtra("data", playerInfoResponseBean.response);
                intent.putExtra("FANTASY_TYPE", fantasyType);
                intent.putExtra("sport_type", 6);
                intent.putExtra("PLAYER_BASEPATH", playerInfoResponseBean.file_path.team_images);
                intent.putExtra("MATCH_KEY", ((BaseBallCreateTeamActivity)mActivity).matchKey);
                intent.putExtra("position_selected", selectedPosition);
                intent.putExtra("IS_LINEUP_OUT", ((BaseBallCreateTeamActivity)mActivity).showPlaying22);
                // The pitcher list is attached only when the latest info tap came from a pitcher
                // row; position_selected indexes into it.
                if (clickedType.equalsIgnoreCase("pitcher")) {
                    intent.putExtra("player_list", sampleFragment.pitcherList);
                }
                startActivity(intent);
            }
        } catch (Exception e) {
            e.printStackTrace();
            new DialogHelper().showErrorSnackbar(mActivity, false, getResources().getString(R.string.some_thing_went_wrong));
        }
    }

    @Override
    public void onNetworkCallError(String response, String error) {
        // The spinner is closed before the error is logged and shown, so a failed call never
        // leaves it on screen.
        dismissProgressDialog();
        AppUtils.logDebug("Network_error", response + " " + error);
        new DialogHelper().showErrorSnackbar(mActivity, false, getResources().getString(R.string.some_thing_went_wrong));
    }

    @Override
    public void onNetworkCallInitiated(String input) {
        // Kept in progressDialog so the completion or error callback can dismiss it.
        progressDialog = new DialogHelper().createProgressDialog(mActivity, false);
        progressDialog.show();
    }
}
