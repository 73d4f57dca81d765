/*
 * Shows a basketball team builder's point-guard pool as a list and lets the user pick or drop
 * players, or open one player's stats. Taps from the adapter arrive in recyclerViewListClicked.
 * Icon taps send a player-info request, and the response starts PlayerStatsActivity. Card taps go
 * to toggleSelection, which edits two shared lists, selectedPlayers on the host activity and
 * selectedPointGuards on the parent fragment, checks the credit budget and, for fantasy type "1",
 * runs validateSelection, rolling the pick back if it returns a message. playerRecyclerView must
 * be set by initViews before initVariables attaches the layout manager and adapter to it.
 */
package com.brareno.SportsType.BasketBall;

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
import app.sports.basketball.team.BatsmanSelectAdapter;
import app.util.AppUtils;

import java.util.ArrayList;

/**
 * Serves as both the row-click listener for the adapter and the callback target for ApiRequest, so
 * all list and network events for this tab land here.
 */
public class PointGuardPlayerFragment extends BaseFragment implements RecyclerViewClickListener, INetworkEvent {
    public RecyclerView playerRecyclerView;
    public BatsmanSelectAdapter playerAdapter;
    public String fantasyType;
    public BasketBallCreateTeamActivity createTeamActivity;
    /**
     * Created when a request starts and set back to null by dismissProgressDialog, so a null value
     * means no dialog is showing.
     */
    public Dialog progressDialog;
    /**
     * Saved on an icon tap because the network callbacks receive only a tag and the response body,
     * not the tapped player.
     */
    public String selectedRole = "";
    /**
     * Row index of the last icon tap, or -1 before any tap; it is forwarded to the stats screen.
     */
    public int selectedPosition = -1;
    public BasketBallCreateTeamFragmentSample createTeamFragment;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Passing false leaves attaching the inflated view to the fragment manager, which is the
        // standard contract for onCreateView.
        return inflater.inflate(R.layout.fragment_player_list, container, false);
    }

    @Override
    public void initVariables() {
        // The host must be a BasketBallCreateTeamActivity and the parent a
        // BasketBallCreateTeamFragmentSample, otherwise these casts throw ClassCastException.
        createTeamActivity = (BasketBallCreateTeamActivity) mActivity;
        fantasyType = createTeamActivity.fantasyType;
        createTeamFragment = (BasketBallCreateTeamFragmentSample) getParentFragment();

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mActivity);
        linearLayoutManager.setSmoothScrollbarEnabled(true);
        playerRecyclerView.setLayoutManager(linearLayoutManager);
        // The adapter receives the parent's pointGuardPool object itself, which toggleSelection
        // later edits before calling notifyDataSetChanged; the "pointGuard" tag matches the role
        // string that recyclerViewListClicked and validateSelection compare against.
        playerAdapter = new BatsmanSelectAdapter(mActivity, this, createTeamFragment.pointGuardPool, fantasyType, ((BasketBallCreateTeamActivity) mActivity).showPlaying22, "pointGuard");
        playerRecyclerView.setAdapter(playerAdapter);

    }

    @Override
    public void initViews() {
        // getView() returns a view only after onCreateView has returned, so this lookup cannot run
        // earlier in the lifecycle.
        playerRecyclerView = (RecyclerView) getView().findViewById(R.id.rv_select_wicket_keeper);

    }

    @Override
    public void onClick(View view) {

    }

    @Override
    public void recyclerViewListClicked(View view, int position, String roleName, MatchPlayers selectedPlayer) {
        // Both the role icon and the info icon open player details instead of changing the
        // selection.
        if (view.getId() == R.id.iv_player_role || view.getId() == R.id.iv_info) {
            selectedRole = roleName;
            selectedPosition = position;
            requestPlayerInfo(selectedPlayer);

        } else {
            // The role compare ignores case, so "PointGuard" also toggles; any other role is
            // ignored by this tab.
            if (roleName.equalsIgnoreCase("pointGuard")) {
                toggleSelection(view, position, selectedPlayer.player_credits);
            }
        }
    }

    /**
     * Sends the request asynchronously; the result arrives later through onNetworkCallInitiated,
     * then onNetworkCallCompleted or onNetworkCallError on this fragment.
     */
    public final void requestPlayerInfo(MatchPlayers selectedPlayer) {
        if (NetworkUtils.isNetworkAvailable(mActivity)) {
            PlayerInforRequestBean playerInforRequestBean = new PlayerInforRequestBean();

            playerInforRequestBean.option = "get_player_info";
            playerInforRequestBean.user_id = AppPreference.INSTANCE.getUserID();
            playerInforRequestBean.match_key = ((BasketBallCreateTeamActivity) mActivity).matchKey;
            // The request is keyed by the current user, the activity's match and the tapped
            // player's key.
            playerInforRequestBean.player_key = selectedPlayer.player_key;

            new ApiRequest("https://bkapi.sports.example/basketball/match", "post", this, mActivity).execute(playerInforRequestBean);
        } else {
            // With no connection, a generic error dialog is shown and no request or progress
            // dialog is created.
            new DialogHelper().showSomethingWentWrong(mActivity);
        }

    }

    /**
     * Redraws every row from the pool's current isSelected flags; it leaves both selection lists
     * untouched.
     */
    public void refreshAdapter() {
        playerAdapter.notifyDataSetChanged();
    }


    //check what needs to be done if card is selected
    public final void toggleSelection(View view, int position, String playerCredits) {
        //check if card is selected already
        if (createTeamFragment.pointGuardPool.get(position).isSelected) {
            //remove player from main list
            createTeamActivity.selectedPlayers.remove(createTeamFragment.pointGuardPool.get(position));
            //remove player from pointGuard list
            createTeamFragment.selectedPointGuards.remove(createTeamFragment.pointGuardPool.get(position));
            //change status to unselected
            createTeamFragment.pointGuardPool.get(position).isSelected = false;
            //refresh recycler view
            playerAdapter.notifyDataSetChanged();
            // On deselect only fantasy type "1" asks the parent to refresh its selection state;
            // types "2" and "3" do nothing further.
            if (fantasyType.equals("1")) {
                createTeamFragment.refreshSelection();
            } else if (fantasyType.equals("2")) {

            } else if (fantasyType.equals("3")) {

            }

        } else {
            // Sums the candidate's credits with those of every player already picked. Example:
            // seven picks totalling 88.5 plus a 12-credit candidate gives 100.5, which is over
            // 100, so the message reports (100 - 100.5) + 12 = 11.5 credits left. A non-numeric
            // credit string makes Float.parseFloat throw NumberFormatException.
            float credit = Float.parseFloat(playerCredits);
            for (int i = 0; i < createTeamActivity.selectedPlayers.size(); i++) {
                credit = credit + Float.parseFloat(createTeamActivity.selectedPlayers.get(i).player_credits);
            }
            // The budget is checked only while the team has fewer than maxPlayerCount players; a
            // pick made on a full team is still appended below, and for type "1" validateSelection
            // then rejects it because the size exceeds the maximum.
            if (createTeamActivity.selectedPlayers.size() < BasketBallCreateTeamActivity.maxPlayerCount) {
                if (fantasyType.equals("1")) {
                    if (credit > 100) {
                        String string = getResources().getString(R.string.maxed_out)
                                + "\n" + String.format(getContext().getResources().getString(R.string.you_have_only
                        ),
                                (100 - credit) + Float.parseFloat(playerCredits));
                        new DialogHelper().showErrorSnackbar(mActivity, false, string);
                        // Returning here skips the position-count refresh at the end, which is
                        // fine because neither list was changed.
                        return;
                    }
                }
            }
            //add card to main list
            createTeamActivity.selectedPlayers.add(createTeamFragment.pointGuardPool.get(position));
            //add card to pointGuard list
            createTeamFragment.selectedPointGuards.add(createTeamFragment.pointGuardPool.get(position));
            //refresh adapter
            playerAdapter.notifyDataSetChanged();
            //check if validation passed
            String message = "";
            // The player is added to both lists before validating because the rules count the
            // candidate. Fantasy types 2 and 3 take the pick as it is.
            if (fantasyType.equals("1")) {
                // An empty result means the pick is accepted; on that path validateSelection
                // itself may set the isSelected flag, so it is not set here for type "1".
                message = validateSelection(createTeamActivity.selectedPlayers, "pointGuard", view, position);
            } else if (fantasyType.equals("2")) {
                // Types "2" and "3" skip every squad rule and mark the player selected straight
                // away.
                createTeamFragment.pointGuardPool.get(position).isSelected = true;
            } else if (fantasyType.equals("3")) {
                createTeamFragment.pointGuardPool.get(position).isSelected = true;
            }
            //if message is not empty remove from selected list and show it
            if (message != "") {
                //remove from selected list
                createTeamActivity.selectedPlayers.remove(createTeamActivity.selectedPlayers.size() - 1);
                // Rollback removes by index the last element of each list, which is the player
                // appended just above, since both adds were appends.
                createTeamFragment.selectedPointGuards.remove(createTeamFragment.selectedPointGuards.size() - 1);
                //show appropriate error message
                new DialogHelper().showErrorSnackbar(mActivity, false, message);
            }
        }

        //refresh position count
        createTeamFragment.updatePositionCount("pointGuard", createTeamFragment.selectedPointGuards);

    }


    /**
     * Expects the candidate to be already in both selection lists. It tests the rules in a fixed
     * order and returns the first matching message; it reads the lists from the activity and
     * parent fragment directly. isSelected is flipped only in the final else branch, reached when
     * no earlier condition matched.
     */
    public final String validateSelection(ArrayList<MatchPlayers> selectedPlayers, String role, View
            fragmentView,
                                     int position) {
        String msg = "";

        // Because the candidate is already counted, a team of exactly maxPlayerCount passes, and
        // one more fails here.
        if (createTeamActivity.selectedPlayers.size() > BasketBallCreateTeamActivity.maxPlayerCount) {
            msg = getResources().getString(R.string.basket_ball_max_player);
            return msg;
        }

        int teamA_Player = 0;
        int teamB_Player = 0;

        // A player whose team_short_name equals the activity's teamAShortName counts for team A;
        // any other name counts for team B.
        for (int i = 0; i < createTeamActivity.selectedPlayers.size(); i++) {
            float obj = Float.parseFloat(createTeamActivity.selectedPlayers.get(i).player_credits);
            if (createTeamActivity.selectedPlayers.get(i).team_short_name.equals(((BasketBallCreateTeamActivity) mActivity).teamAShortName)) {
                teamA_Player = teamA_Player + 1;
            } else {
                teamB_Player = teamB_Player + 1;
            }
        }

        // Allows at most five players from one side. Example: five team A players are already
        // picked, so adding a sixth gives 6 > 5 and the pick is rejected.
        if (teamA_Player > 5) {
            msg = getResources().getString(R.string.basket_ball_max_5_player);
            return msg;
        } else if (teamB_Player > 5) {
            msg = getResources().getString(R.string.basket_ball_max_5_player);
            return msg;
        } else if (createTeamFragment.selectedPointGuards.size() > 4) {
            msg = getResources().getString(R.string.not_4_point_guard);
            return msg;

        } else if (createTeamFragment.selectedShootingGuards.size() > 4) {
            msg = getResources().getString(R.string.not_4_shooting_guard);
            return msg;

        } else if (createTeamFragment.selectedSmallForwards.size() > 4) {
            msg = getResources().getString(R.string.not_4_small_forward);
            return msg;

        } else if (createTeamFragment.selectedPowerForwards.size() > 4) {
            msg = getResources().getString(R.string.not_4_power_forward);
            return msg;

        } else if (createTeamFragment.selectedCentres.size() > 4) {
            msg = getResources().getString(R.string.not_4_centre);
            return msg;
        } else if (createTeamActivity.selectedPlayers.size() == 8 && createTeamFragment.selectedPointGuards.size() == 0) {
            msg = getResources().getString(R.string.atleast_1_point_guard);
            return msg;

        } else if (createTeamActivity.selectedPlayers.size() == 8 && createTeamFragment.selectedShootingGuards.size() == 0) {
            msg = getResources().getString(R.string.atleast_1_shooting_guard);
            return msg;

        } else if (createTeamActivity.selectedPlayers.size() == 8 && createTeamFragment.selectedSmallForwards.size() == 0) {
            msg = getResources().getString(R.string.atleast_1_small_forward);
            return msg;

        } else if (createTeamActivity.selectedPlayers.size() == 8 && createTeamFragment.selectedPowerForwards.size() == 0) {
            msg = getResources().getString(R.string.atleast_1_power_forward);
            return msg;
        } else if (createTeamActivity.selectedPlayers.size() == 8 && createTeamFragment.selectedCentres.size() == 0) {
            msg = getResources().getString(R.string.atleast_1_centre);
            return msg;
        }
        //4 point guard
        else if (createTeamFragment.selectedPointGuards.size() == 4 && createTeamFragment.selectedShootingGuards.size() > 2) {

            // Four point guards plus more than two of a second position leaves few slots, so any
            // empty remaining position rejects the pick. If none is empty, the method returns an
            // empty message without reaching the final else.
            if (createTeamFragment.selectedSmallForwards.size() == 0) {
                msg = getResources().getString(R.string.atleast_1_small_forward);
                return msg;
            } else if (createTeamFragment.selectedPowerForwards.size() == 0) {
                msg = getResources().getString(R.string.atleast_1_power_forward);
                return msg;

            } else if (createTeamFragment.selectedCentres.size() == 0) {
                msg = getResources().getString(R.string.atleast_1_centre);
                return msg;
            }
        } else if (createTeamFragment.selectedPointGuards.size() == 4 && createTeamFragment.selectedSmallForwards.size() > 2) {

            if (createTeamFragment.selectedShootingGuards.size() == 0) {
                msg = getResources().getString(R.string.atleast_1_shooting_guard);
                return msg;
            } else if (createTeamFragment.selectedPowerForwards.size() == 0) {
                msg = getResources().getString(R.string.atleast_1_power_forward);
                return msg;

            } else if (createTeamFragment.selectedCentres.size() == 0) {
                msg = getResources().getString(R.string.atleast_1_centre);
                return msg;
            }
        } else if (createTeamFragment.selectedPointGuards.size() == 4 && createTeamFragment.selectedPowerForwards.size() > 2) {

            if (createTeamFragment.selectedShootingGuards.size() == 0) {
                msg = getResources().getString(R.string.atleast_1_shooting_guard);
                return msg;
            } else if (createTeamFragment.selectedSmallForwards.size() == 0) {
                msg = getResources().getString(R.string.atleast_1_small_forward);
                return msg;

            } else if (createTeamFragment.selectedCentres.size() == 0) {
                msg = getResources().getString(R.string.atleast_1_centre);
                return msg;
            }
        } else if (createTeamFragment.selectedPointGuards.size() == 4 && createTeamFragment.selectedCentres.size() > 2) {

            if (createTeamFragment.selectedShootingGuards.size() == 0) {
                msg = getResources().getString(R.string.atleast_1_shooting_guard);
                return msg;
            } else if (createTeamFragment.selectedSmallForwards.size() == 0) {
                msg = getResources().getString(R.string.atleast_1_small_forward);
                return msg;

            } else if (createTeamFragment.selectedPowerForwards.size() == 0) {
                msg = getResources().getString(R.string.atleast_1_power_forward);
                return msg;
            }
        }

        //6 players in line up
        else if (createTeamActivity.selectedPlayers.size() == 6 && createTeamFragment.selectedShootingGuards.size() == 0 && createTeamFragment.selectedSmallForwards.size() == 0 && createTeamFragment.selectedPowerForwards.size() == 0) {
            msg = getResources().getString(R.string.atleast_1_shooting_guard);
            return msg;

        } else if (createTeamActivity.selectedPlayers.size() == 6 && createTeamFragment.selectedCentres.size() == 0 && createTeamFragment.selectedSmallForwards.size() == 0 && createTeamFragment.selectedPowerForwards.size() == 0) {
            msg = getResources().getString(R.string.atleast_1_small_forward);
            return msg;

        } else if (createTeamActivity.selectedPlayers.size() == 6 && createTeamFragment.selectedCentres.size() == 0 && createTeamFragment.selectedShootingGuards.size() == 0 && createTeamFragment.selectedPowerForwards.size() == 0) {
            msg = getResources().getString(R.string.atleast_1_shooting_guard);
            return msg;

        } else if (createTeamActivity.selectedPlayers.size() == 6 && createTeamFragment.selectedCentres.size() == 0 && createTeamFragment.selectedShootingGuards.size() == 0 && createTeamFragment.selectedSmallForwards.size() == 0) {
            msg = getResources().getString(R.string.atleast_1_centre);
            return msg;

        }
        //7 players line up
        else if (createTeamActivity.selectedPlayers.size() == 7 && createTeamFragment.selectedShootingGuards.size() == 0 && createTeamFragment.selectedSmallForwards.size() == 0) {
            msg = getResources().getString(R.string.atleast_1_shooting_guard);
            return msg;

        } else if (createTeamActivity.selectedPlayers.size() == 7 && createTeamFragment.selectedSmallForwards.size() == 0 && createTeamFragment.selectedPowerForwards.size() == 0) {
            msg = getResources().getString(R.string.atleast_1_small_forward);
            return msg;

        } else if (createTeamActivity.selectedPlayers.size() == 7 && createTeamFragment.selectedPowerForwards.size() == 0 && createTeamFragment.selectedCentres.size() == 0) {
            msg = getResources().getString(R.string.atleast_1_power_forward);
            return msg;

        } else if (createTeamActivity.selectedPlayers.size() == 7 && createTeamFragment.selectedShootingGuards.size() == 0 && createTeamFragment.selectedCentres.size() == 0) {
            msg = getResources().getString(R.string.atleast_1_shooting_guard);
            return msg;

        } else if (createTeamActivity.selectedPlayers.size() == 7 && createTeamFragment.selectedShootingGuards.size() == 0 && createTeamFragment.selectedPowerForwards.size() == 0) {
            msg = getResources().getString(R.string.atleast_1_shooting_guard);
            return msg;

        } else if (createTeamActivity.selectedPlayers.size() == 7 && createTeamFragment.selectedSmallForwards.size() == 0 && createTeamFragment.selectedCentres.size() == 0) {
            msg = getResources().getString(R.string.atleast_1_small_forward);
            return msg;

        } else {
            // Coming from toggleSelection, the player was unselected, so this flip sets isSelected
            // to true before the list is redrawn and the parent updates the team status.
            if (role.equalsIgnoreCase("pointGuard")) {
                if (createTeamFragment.pointGuardPool.get(position).isSelected) {
                    createTeamFragment.pointGuardPool.get(position).isSelected = false;
                } else {
                    createTeamFragment.pointGuardPool.get(position).isSelected = true;
                }
                playerAdapter.notifyDataSetChanged();
                createTeamFragment.updateTeamStatus();

            }
        }

        return msg;
    }

    @Override
    public void onNetworkCallInitiated(String tag) {
        // Stored in the field so either completion callback can close it through
        // dismissProgressDialog.
        progressDialog = new DialogHelper().createProgressDialog(mActivity, false);
        progressDialog.show();
    }

    @Override
    public void onNetworkCallCompleted(String tag, String response) {
        AppUtils.printLog("Network_resp_success", tag + " " + response);
        try {
            // Closing the dialog before parsing means it goes away even when parsing or the lines
            // below throw.
            dismissProgressDialog();
            PlayerInfoResponseBean playerInfoResponseBean = PlayerInfoResponseBean.fromJson(response);
            if (playerInfoResponseBean != null) {
                // Only status "200" opens the stats screen; any other status just closes the
                // dialog with no message. A null status throws inside the try and ends in the
                // generic error snackbar.
                if (playerInfoResponseBean.status.equals("200")) {

                    Intent intent = new Intent(mActivity, PlayerStatsActivity.class);
                    intent.putExtra("data", playerInfoResponseBean.response);
                    intent.putExtra("FANTASY_TYPE", fantasyType);
                    intent.putExtra("sport_type", 5);
                    intent.putExtra("PLAYER_BASEPATH", playerInfoResponseBean.file_path.team_images);
                    intent.putExtra("MATCH_KEY", ((BasketBallCreateTeamActivity) mActivity).matchKey);
                    // Passes the row index saved by recyclerViewListClicked along with the extras
                    // above.
                    intent.putExtra("position_selected", selectedPosition);
                    intent.putExtra("IS_LINEUP_OUT", ((BasketBallCreateTeamActivity) mActivity).showPlaying22);
                    // The full pool is attached only when the tap came from a point-guard row,
                    // using the role saved at tap time.
                    if (selectedRole.equalsIgnoreCase("pointGuard")) {
                        intent.putExtra("player_list", createTeamFragment.pointGuardPool);
                    }
                    startActivity(intent);


                }
            }
        } catch (Exception e) {
            // Any exception here, from JSON parsing, a missing file_path or startActivity, is
            // logged and shown as the same generic error.
            e.printStackTrace();
            new DialogHelper().showErrorSnackbar(mActivity, false, getResources().getString(R.string.some_thing_went_wrong));
        }
    }


    @Override
    public void onNetworkCallError(String tag, String message) {
        // The dialog is closed first so it cannot stay on screen behind the error snackbar.
        dismissProgressDialog();
        AppUtils.printLog("Network_error", tag + " " + message);
        new DialogHelper().showErrorSnackbar(mActivity, false, getResources().getString(R.string.some_thing_went_wrong));
    }

    public final void dismissProgressDialog() {
        // The null check makes repeated calls harmless, and clearing the field keeps a later call
        // from dismissing the same dialog again.
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }
}
