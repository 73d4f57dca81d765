/*
 * Runs a five-position player picker for building a basketball team. For each position it keeps a
 * full list, a displayed pool and a list of picked players, and it refreshes a tab pager when the
 * pools change. initViews must run before initVariables, which loads the pools from the host
 * activity and, in edit or clone mode, restores earlier picks. The team, all and playing filters
 * rebuild the pools from the full lists, and the sort buttons reorder them in place.
 * refreshSelection then marks every pooled player selectable, and updateTeamStatus narrows each
 * isPlayerSelectable flag with position rules, a per-team limit and a credit limit.
 */
package com.brareno.SportsType.BasketBall;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.viewpager.widget.ViewPager;

import com.brareno.bean.ResponseBeanModel.MatchPlayers;
import com.brareno.Fragments.BaseFragment;
import com.brareno.R;
import com.google.android.material.tabs.TabLayout;

import com.brareno.Activities.BrareNoApplication;
import app.sports.basketball.team.PlayerPagerAdapter;
import app.dialog.DialogHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class BasketBallCreateTeamFragmentSample extends BaseFragment implements TabLayout.OnTabSelectedListener {

    public TabLayout tabLayout;
    public ViewPager playerPager;
    public PlayerPagerAdapter pagerAdapter;
    public TextView teamAView, teamBView, infoView;
    public TextView pgCountView, sgCountView, sfCountView, pfCountView, centreCountView;
    public TextView inFilterView, allFilterView;
    public TextView keeperPointFilterView, keeperCreditFilterView;
    /**
     * gameType comes from the host activity's fantasyType. It picks the points field used by the
     * points comparators, and it decides whether the hint labels, the first-tab selection, the
     * next button and the selection refresh run. teamMode holds fromMode, and the values EDIT or
     * CLONE restore earlier picks.
     */
    public String gameType, teamMode;
    public BasketBallCreateTeamActivity activity;
    /**
     * updateTeamStatus recomputes these from scratch on each call. Players whose team_short_name
     * equals the activity's teamAShortName count toward teamACount and all others toward
     * teamBCount. totalCredits is the sum of their parsed player_credits.
     */
    public int teamACount, teamBCount;
    public float totalCredits;
    public String centreLabel, pfLabel, sfLabel, sgLabel, pgLabel;
    public TextView fantasyTypeView;
    /**
     * Picked players per position. Their sizes drive the count labels and the lock rules in
     * updateTeamStatus. They are created in initVariables, so they are null until it runs.
     */
    public ArrayList<MatchPlayers> selectedPointGuards = null, selectedShootingGuards = null, selectedPowerForwards = null,
            selectedSmallForwards = null, selectedCentres = null;
    /**
     * The lists that every filter, sort and lock method works on, one per position. Each holds a
     * subset or a reordering of the matching full list. After a change, notifyAdapter or a
     * per-position release call on the pager adapter follows.
     */
    public ArrayList<MatchPlayers> pointGuardPool = null, shootingGuardPool = null, smallForwardPool = null,
            powerForwardPool = null, centrePool = null;
    /**
     * Full per-position lists, filled from the pools in initVariables. The team, all and playing
     * filters rebuild the pools from them. clearTeam resets flags through them, so players hidden
     * by a filter are reset too.
     */
    public ArrayList<MatchPlayers> allPointGuards, allShootingGuards, allSmallForwards, allPowerForwards, allCentres;
    /**
     * Scratch lists. The lock and release helpers fill them with the current pool, so index i
     * names the same player in both lists. showPlayingPlayers reuses them to hold players not
     * marked as playing.
     */
    public ArrayList<MatchPlayers> pointGuardCopy, shootingGuardCopy, smallForwardCopy, powerForwardCopy, centreCopy;

    /**
     * Sort directions for the point and credit buttons. Each starts true, so the first tap on
     * either button sorts descending and flips its flag. The two flags toggle independently.
     */
    public boolean pointsAscending = true;
    public boolean creditAscending = true;
    /**
     * Orders players by season points, lowest first. gameType 2 reads seasonal_batting_points, 3
     * reads seasonal_bowling_points and any other value reads seasonal_classic_points. A null or
     * non-numeric value makes Float.parseFloat throw, which aborts the sort, and gameType must be
     * set before use.
     */
    public Comparator<MatchPlayers> pointsAscComparator = new Comparator<MatchPlayers>() {

        @Override
        public int compare(MatchPlayers lhs, MatchPlayers rhs) {
            Float fp1, fp2;
            if (gameType.equals("2")) {
                fp1 = Float.parseFloat(lhs.seasonal_batting_points);
                fp2 = Float.parseFloat(rhs.seasonal_batting_points);
            } else if (gameType.equals("3")) {
                fp1 = Float.parseFloat(lhs.seasonal_bowling_points);
                fp2 = Float.parseFloat(rhs.seasonal_bowling_points);
            } else {
                fp1 = Float.parseFloat(lhs.seasonal_classic_points);
                fp2 = Float.parseFloat(rhs.seasonal_classic_points);
            }
            // Compares the values instead of subtracting them, so 12.5 against 30 returns -1 and
            // equal values return 0. Players with equal values keep their order because
            // Collections.sort is stable.
            return fp1 < fp2 ? -1 : fp1 > fp2 ? +1 : 0;
        }
    };
    /**
     * Same field choice as pointsAscComparator with the signs swapped, so a player with 30 points
     * sorts ahead of one with 12.5.
     */
    public Comparator<MatchPlayers> pointsDescComparator = new Comparator<MatchPlayers>() {

        @Override
        public int compare(MatchPlayers lhs, MatchPlayers rhs) {
            Float fp1, fp2;
            if (gameType.equals("2")) {
                fp1 = Float.parseFloat(lhs.seasonal_batting_points);
                fp2 = Float.parseFloat(rhs.seasonal_batting_points);
            } else if (gameType.equals("3")) {
                fp1 = Float.parseFloat(lhs.seasonal_bowling_points);
                fp2 = Float.parseFloat(rhs.seasonal_bowling_points);
            } else {
                fp1 = Float.parseFloat(lhs.seasonal_classic_points);
                fp2 = Float.parseFloat(rhs.seasonal_classic_points);
            }
            return fp1 < fp2 ? +1 : fp1 > fp2 ? -1 : 0;
        }
    };

    /**
     * Orders by parsed player_credits, cheapest first, and does not depend on gameType.
     */
    public Comparator<MatchPlayers> creditAscComparator = new Comparator<MatchPlayers>() {

        @Override
        public int compare(MatchPlayers lhs, MatchPlayers rhs) {
            Float fp1 = Float.parseFloat(lhs.player_credits);
            Float fp2 = Float.parseFloat(rhs.player_credits);
            return fp1 < fp2 ? -1 : fp1 > fp2 ? +1 : 0;
        }
    };
    /**
     * Reverse of creditAscComparator: a player worth 9.5 sorts ahead of one worth 8.
     */
    public Comparator<MatchPlayers> creditDescComparator = new Comparator<MatchPlayers>() {

        @Override
        public int compare(MatchPlayers lhs, MatchPlayers rhs) {
            Float fp1 = Float.parseFloat(lhs.player_credits);
            Float fp2 = Float.parseFloat(rhs.player_credits);
            return fp1 < fp2 ? 1 : fp1 > fp2 ? -1 : 0;
        }
    };

    /*
    Update the selected count shown for a player position
     */
    public void refreshPositionCount(String playerPosition) {

        // Refreshes the activity's team stats from the shared selectedPlayers list before touching
        // the labels. Position matching ignores case, and the last branch expects the word center,
        // so any other string updates no label. For gameType 1 the next button is marked selected
        // only when the team holds exactly maxPlayerCount players; other types leave the button as
        // it is.
        activity.updateTeamStats(activity.selectedPlayers);

        if (playerPosition.equalsIgnoreCase("pointGuard")) {
            pgCountView.setText("(" + selectedPointGuards.size() + ")");
        } else if (playerPosition.equalsIgnoreCase("shootingGuard")) {
            sgCountView.setText("(" + selectedShootingGuards.size() + ")");
        } else if (playerPosition.equalsIgnoreCase("smallForward")) {
            sfCountView.setText("(" + selectedSmallForwards.size() + ")");
        } else if (playerPosition.equalsIgnoreCase("powerForward")) {
            pfCountView.setText("(" + selectedPowerForwards.size() + ")");
        } else if (playerPosition.equalsIgnoreCase("center")) {
            centreCountView.setText("(" + selectedCentres.size() + ")");
        }

        if (gameType.equals("1")) {
            if (activity.selectedPlayers.size() == BasketBallCreateTeamActivity.maxPlayerCount)
                activity.nextButton.setSelected(true);
            else
                activity.nextButton.setSelected(false);
        }
    }

    /**
     * Rewrites one position's count label in the form (3) from the matching selected field, after
     * refreshing the activity's team stats, and resets the next button state for gameType 1.
     * clearTeam calls it once per position.
     */
    public void updatePositionCount(String playerPosition, ArrayList<MatchPlayers> selectedPlayers) {

        activity.updateTeamStats(activity.selectedPlayers);
        if (playerPosition.equalsIgnoreCase("pointGuard")) {
            pgCountView.setText("(" + selectedPointGuards.size() + ")");
        } else if (playerPosition.equalsIgnoreCase("shootingGuard")) {
            sgCountView.setText("(" + selectedShootingGuards.size() + ")");
        } else if (playerPosition.equalsIgnoreCase("smallForward")) {
            sfCountView.setText("(" + selectedSmallForwards.size() + ")");
        } else if (playerPosition.equalsIgnoreCase("powerForward")) {
            pfCountView.setText("(" + selectedPowerForwards.size() + ")");
        } else if (playerPosition.equalsIgnoreCase("center")) {
            centreCountView.setText("(" + selectedCentres.size() + ")");
        }

        if (gameType.equals("1")) {
            if (activity.selectedPlayers.size() == BasketBallCreateTeamActivity.maxPlayerCount)
                activity.nextButton.setSelected(true);
            else
                activity.nextButton.setSelected(false);
        }
    }


    /**
     * Selects the first tab and shows the point guard hint, for gameType 1 only; other types leave
     * the tab and hint unchanged. Must run after setupTeamLabels, which fills pgLabel.
     */
    public final void selectFirstTab() {
        if (gameType.equals("1")) {
            tabLayout.getTabAt(0).select();
            infoView.setText(pgLabel);
        } else if (gameType.equals("2")) {
        } else if (gameType.equals("3")) {
        }
    }

    /**
     * Maps tab positions 0 to 3 to the point guard, shooting guard, small forward and power
     * forward hints, and any other position to the centre hint. This order matches the custom tab
     * views set in initViews.
     */
    @Override
    public void onTabSelected(TabLayout.Tab tab) {

        if (tab.getPosition() == 0)
            infoView.setText(pgLabel);
        else if (tab.getPosition() == 1)
            infoView.setText(sgLabel);
        else if (tab.getPosition() == 2)
            infoView.setText(sfLabel);
        else if (tab.getPosition() == 3)
            infoView.setText(pfLabel);
        else
            infoView.setText(centreLabel);
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    /**
     * One click handler for the filters, the sort buttons, preview and reset. The team, all and
     * playing filters rebuild the pools and reset both sort icons. The sort buttons reorder the
     * current pools in place, so a later filter tap brings back the source order.
     */
    @Override
    public void onClick(View v) {

        switch (v.getId()) {



            case R.id.tv_team_a:{
                // A tap on a team filter that is already active skips the rebuild, but
                // refreshSelection still runs for gameType 1.
                if (!teamAView.isSelected()) {
                    // The pools are cleared and refilled rather than reassigned, so existing
                    // references to these list objects keep seeing the current content.
                    shootingGuardPool.clear();
                    centrePool.clear();
                    powerForwardPool.clear();
                    smallForwardPool.clear();
                    pointGuardPool.clear();

                    // Keeps the players whose team_short_name equals the text on the team A view,
                    // which setupTeamLabels sets from teamAShortCode. Order follows the full list.
                    for (int i = 0; i < allPointGuards.size(); i++) {
                        if (teamAView.getText().toString().equals(allPointGuards.get(i).team_short_name)) {
                            pointGuardPool.add(allPointGuards.get(i));
                        }
                    }
                    for (int i = 0; i < allCentres.size(); i++) {
                        if (teamAView.getText().toString().equals(allCentres.get(i).team_short_name)) {
                            centrePool.add(allCentres.get(i));
                        }
                    }
                    for (int i = 0; i < allPowerForwards.size(); i++) {
                        if (teamAView.getText().toString().equals(allPowerForwards.get(i).team_short_name)) {
                            powerForwardPool.add(allPowerForwards.get(i));
                        }
                    }
                    for (int i = 0; i < allShootingGuards.size(); i++) {
                        if (teamAView.getText().toString().equals(allShootingGuards.get(i).team_short_name)) {
                            shootingGuardPool.add(allShootingGuards.get(i));
                        }
                    }
                    for (int i = 0; i < allSmallForwards.size(); i++) {
                        if (teamAView.getText().toString().equals(allSmallForwards.get(i).team_short_name)) {
                            smallForwardPool.add(allSmallForwards.get(i));
                        }
                    }
                    // Both sort icons return to neutral because the rebuilt pools are back in
                    // source order.
                    notifyAdapter();
                    allFilterView.setSelected(false);
                    teamAView.setSelected(true);
                    teamBView.setSelected(false);
                    inFilterView.setSelected(false);
                    keeperCreditFilterView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.icon_sort, 0);
                    keeperPointFilterView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.icon_sort, 0);
                }
                // Re-derives every isPlayerSelectable flag for the new pools. refreshSelection
                // first marks all players selectable, then applies the locks.
                if (gameType.equals("1")) {
                    refreshSelection();
                } else if (gameType.equals("2")) {

                } else if (gameType.equals("3")) {

                }
            }
            break;
            case R.id.tv_team_b: {
                // Mirrors the team A branch, filtering on the team B view text instead.
                if (!teamBView.isSelected()) {
                    pointGuardPool.clear();
                    shootingGuardPool.clear();
                    centrePool.clear();
                    powerForwardPool.clear();
                    smallForwardPool.clear();

                    for (int i = 0; i < allPointGuards.size(); i++) {
                        if (teamBView.getText().toString().equals(allPointGuards.get(i).team_short_name)) {
                            pointGuardPool.add(allPointGuards.get(i));
                        }
                    }
                    for (int i = 0; i < allCentres.size(); i++) {
                        if (teamBView.getText().toString().equals(allCentres.get(i).team_short_name)) {
                            centrePool.add(allCentres.get(i));
                        }
                    }
                    for (int i = 0; i < allPowerForwards.size(); i++) {
                        if (teamBView.getText().toString().equals(allPowerForwards.get(i).team_short_name)) {
                            powerForwardPool.add(allPowerForwards.get(i));
                        }
                    }
                    for (int i = 0; i < allShootingGuards.size(); i++) {
                        if (teamBView.getText().toString().equals(allShootingGuards.get(i).team_short_name)) {
                            shootingGuardPool.add(allShootingGuards.get(i));
                        }
                    }
                    for (int i = 0; i < allSmallForwards.size(); i++) {
                        if (teamBView.getText().toString().equals(allSmallForwards.get(i).team_short_name)) {
                            smallForwardPool.add(allSmallForwards.get(i));
                        }
                    }
                    notifyAdapter();
                    allFilterView.setSelected(false);
                    teamAView.setSelected(false);
                    teamBView.setSelected(true);
                    inFilterView.setSelected(false);
                    keeperCreditFilterView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.icon_sort, 0);
                    keeperPointFilterView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.icon_sort, 0);
                }
                if (gameType.equals("1")) {
                    refreshSelection();
                } else if (gameType.equals("2")) {

                } else if (gameType.equals("3")) {

                }
            }
            break;
            case R.id.tv_all: {
                // Copies the full lists back into the pools, which undoes any team filter or sort.
                if (!allFilterView.isSelected()) {
                    pointGuardPool.clear();
                    pointGuardPool.addAll(new ArrayList<MatchPlayers>(allPointGuards));
                    centrePool.clear();
                    centrePool.addAll(new ArrayList<MatchPlayers>(allCentres));
                    powerForwardPool.clear();
                    powerForwardPool.addAll(new ArrayList<MatchPlayers>(allPowerForwards));
                    smallForwardPool.clear();
                    smallForwardPool.addAll(new ArrayList<MatchPlayers>(allSmallForwards));
                    shootingGuardPool.clear();
                    shootingGuardPool.addAll(new ArrayList<MatchPlayers>(allShootingGuards));

                    notifyAdapter();
                    allFilterView.setSelected(true);
                    teamAView.setSelected(false);
                    teamBView.setSelected(false);
                    inFilterView.setSelected(false);
                    keeperCreditFilterView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.icon_sort, 0);
                    keeperPointFilterView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.icon_sort, 0);
                }
                if (gameType.equals("1")) {
                    refreshSelection();
                } else if (gameType.equals("2")) {

                } else if (gameType.equals("3")) {

                }
            }
            break;
            case R.id.tv_in: {
                // showPlayingPlayers does nothing when this filter is already active, yet for
                // gameType 1 the selection is refreshed either way.
                showPlayingPlayers();
                if (gameType.equals("1")) {
                    refreshSelection();
                }
            }
            break;
            case R.id.tv_preview:
                activity.previewTeam();
                break;
            case R.id.tv_keeper_point_filter:
                // While pointsAscending is true, a tap sorts descending and shows
                // icon_sort_bottom; the next tap sorts ascending with icon_sort_up. Example: pools
                // holding 40, 55 and 20 become 55, 40, 20 and then 20, 40, 55. The credit icon
                // resets to neutral on each tap.
                if (pointsAscending) {
                    keeperPointFilterView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.icon_sort_bottom, 0);
                    keeperCreditFilterView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.icon_sort, 0);
                    Collections.sort(centrePool, pointsDescComparator);
                    Collections.sort(smallForwardPool, pointsDescComparator);
                    Collections.sort(shootingGuardPool, pointsDescComparator);
                    Collections.sort(powerForwardPool, pointsDescComparator);
                    Collections.sort(pointGuardPool, pointsDescComparator);
                    pointsAscending = false;
                } else {
                    keeperPointFilterView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.icon_sort_up, 0);
                    keeperCreditFilterView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.icon_sort, 0);
                    Collections.sort(centrePool, pointsAscComparator);
                    Collections.sort(smallForwardPool, pointsAscComparator);
                    Collections.sort(shootingGuardPool, pointsAscComparator);
                    Collections.sort(powerForwardPool, pointsAscComparator);
                    Collections.sort(pointGuardPool, pointsAscComparator);
                    pointsAscending = true;
                }
                // Sorting changes order but not membership, so the pager is refreshed but no flags
                // change.
                notifyAdapter();
                break;
            case R.id.tv_keeper_credit_filter:
                // The same toggle for credits, with its own flag: a first tap orders 10, 8.5, 7
                // and the next tap gives 7, 8.5, 10.
                if (creditAscending) {
                    keeperPointFilterView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.icon_sort, 0);
                    keeperCreditFilterView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.icon_sort_bottom, 0);
                    Collections.sort(centrePool, creditDescComparator);
                    Collections.sort(smallForwardPool, creditDescComparator);
                    Collections.sort(shootingGuardPool, creditDescComparator);
                    Collections.sort(powerForwardPool, creditDescComparator);
                    Collections.sort(pointGuardPool, creditDescComparator);
                    creditAscending = false;
                } else {
                    keeperPointFilterView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.icon_sort, 0);
                    keeperCreditFilterView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.icon_sort_up, 0);
                    Collections.sort(centrePool, creditAscComparator);
                    Collections.sort(smallForwardPool, creditAscComparator);
                    Collections.sort(shootingGuardPool, creditAscComparator);
                    Collections.sort(powerForwardPool, creditAscComparator);
                    Collections.sort(pointGuardPool, creditAscComparator);
                    creditAscending = true;
                }
                notifyAdapter();
                break;

            // A reset dialog is offered only when at least one player is picked, and it receives
            // this fragment along with the activity. With no picks, a short toast asks for one.
            case R.id.tv_fantasy_type:
                if (activity.selectedPlayers.size() > 0)
                    new DialogHelper().createResetTeamDialog(activity, this).show();
                else
                    Toast.makeText(BrareNoApplication.getAppContext(), getResources().getString(R.string.select_atleast_1_player), Toast.LENGTH_SHORT).show();
                break;
        }
    }

    /*
    Mark all players as selectable
     */
    public final void markAllSelectable() {
        // Sets every player in the current pools to selectable; players filtered out of the pools
        // keep their flags. The copies are snapshots of the pools, so each copy has its pool's
        // size and every index names the same player.
        centreCopy.clear();
        shootingGuardCopy.clear();
        powerForwardCopy.clear();
        smallForwardCopy.clear();
        pointGuardCopy.clear();
        centreCopy.addAll(centrePool);
        shootingGuardCopy.addAll(shootingGuardPool);
        powerForwardCopy.addAll(powerForwardPool);
        smallForwardCopy.addAll(smallForwardPool);
        pointGuardCopy.addAll(pointGuardPool);


        for (int i = 0; i < pointGuardCopy.size(); i++) {
            pointGuardPool.get(i).isPlayerSelectable = true;
        }
        for (int i = 0; i < centreCopy.size(); i++) {
            centrePool.get(i).isPlayerSelectable = true;
        }
        for (int i = 0; i < powerForwardCopy.size(); i++) {
            powerForwardPool.get(i).isPlayerSelectable = true;
        }
        for (int i = 0; i < shootingGuardCopy.size(); i++) {
            shootingGuardPool.get(i).isPlayerSelectable = true;
        }
        for (int i = 0; i < smallForwardCopy.size(); i++) {
            smallForwardPool.get(i).isPlayerSelectable = true;
        }
    }

    /**
     * Lists the players marked as playing ahead of the others in every pool.
     */
    public void showPlayingPlayers(){
        // Runs only when this filter is not already active. Each pool is rebuilt from its full
        // list with players whose is_playing equals 1 first and all others after, each group in
        // full-list order, and a null is_playing counts as not playing. Example: full list A(1),
        // B(null), C(0), D(1) gives A, D, B, C.
        if(!inFilterView.isSelected()) {

            pointGuardPool.clear();
            smallForwardPool.clear();
            centrePool.clear();
            shootingGuardPool.clear();
            powerForwardPool.clear();

            // The copy lists collect the non-playing players here, which is why they are cleared
            // as well.
            pointGuardCopy.clear();
            smallForwardCopy.clear();
            centreCopy.clear();
            shootingGuardCopy.clear();
            powerForwardCopy.clear();

            for(int i=0;i < allPointGuards.size(); i++){
                if(allPointGuards.get(i).is_playing != null && allPointGuards.get(i).is_playing.equals("1")){
                    pointGuardPool.add(allPointGuards.get(i));
                }else{
                    pointGuardCopy.add(allPointGuards.get(i));
                }
            }
            for(int i = 0; i < allPowerForwards.size(); i++){
                if(allPowerForwards.get(i).is_playing != null && allPowerForwards.get(i).is_playing.equals("1")){
                    powerForwardPool.add(allPowerForwards.get(i));
                }else{
                    powerForwardCopy.add(allPowerForwards.get(i));
                }
            }
            for(int i = 0; i < allSmallForwards.size(); i++){
                if(allSmallForwards.get(i).is_playing != null && allSmallForwards.get(i).is_playing.equals("1")){
                    smallForwardPool.add(allSmallForwards.get(i));
                }else{
                    smallForwardCopy.add(allSmallForwards.get(i));
                }
            }
            for(int i = 0; i < allCentres.size(); i++){
                if(allCentres.get(i).is_playing != null  && allCentres.get(i).is_playing.equals("1")){
                    centrePool.add(allCentres.get(i));
                }else{
                    centreCopy.add(allCentres.get(i));
                }
            }
            for(int i = 0; i < allShootingGuards.size(); i++){
                if(allShootingGuards.get(i).is_playing != null && allShootingGuards.get(i).is_playing.equals("1")){
                    shootingGuardPool.add(allShootingGuards.get(i));
                }else{
                    shootingGuardCopy.add(allShootingGuards.get(i));
                }
            }

            // Appending the held-back players keeps everyone listed, so this filter reorders the
            // pools rather than hiding players.
            centrePool.addAll(centreCopy);
            pointGuardPool.addAll(pointGuardCopy);
            shootingGuardPool.addAll(shootingGuardCopy);
            powerForwardPool.addAll(powerForwardCopy);
            smallForwardPool.addAll(smallForwardCopy);

            notifyAdapter();
            // Marks only this filter as active and resets both sort icons.
            allFilterView.setSelected(false);
            teamAView.setSelected(false);
            teamBView.setSelected(false);
            inFilterView.setSelected(true);
            keeperCreditFilterView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.icon_sort, 0);
            keeperPointFilterView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.icon_sort, 0);

        }
    }

    /*
    Make the unselected centres selectable again
     */
    public final void updateCentreSelectable() {
        // Sets unpicked centres in the current pool to selectable and leaves picked ones as they
        // are. It never sets a flag to false, so it only undoes locks. It then asks the pager
        // adapter to refresh the centre page.
        centreCopy.clear();
        centreCopy.addAll(centrePool);

        for (int i = 0; i < centreCopy.size(); i++) {
            if (!centreCopy.get(i).isSelected) {
                centrePool.get(i).isPlayerSelectable = true;
            }
        }
        pagerAdapter.releaseCentre();
    }

    /**
     * Order matters: markAllSelectable clears locks left from an earlier state. updateTeamStatus
     * does not reset flags itself, and lockTeamPlayers and applyCreditLimit only set flags to
     * false or leave them unchanged.
     */
    public void refreshSelection() {
        markAllSelectable();
        updateTeamStatus();
    }

    // Make the unselected shooting guards selectable again
    public final void updateShootingGuardSelectable() {
        // Works like updateCentreSelectable, for shooting guards, and refreshes their page.
        shootingGuardCopy.clear();
        shootingGuardCopy.addAll(shootingGuardPool);

        for (int i = 0; i < shootingGuardCopy.size(); i++) {
            if (!shootingGuardCopy.get(i).isSelected) {
                shootingGuardPool.get(i).isPlayerSelectable = true;
            }
        }
        pagerAdapter.releaseShootingGuard();
    }

    /**
     * Works like updateCentreSelectable, for power forwards, and refreshes their page.
     */
    public final void updatePowerForwardSelectable() {
        powerForwardCopy.clear();
        powerForwardCopy.addAll(powerForwardPool);

        for (int i = 0; i < powerForwardCopy.size(); i++) {
            if (!powerForwardCopy.get(i).isSelected) {
                powerForwardPool.get(i).isPlayerSelectable = true;
            }
        }
        pagerAdapter.releasePowerForward();
    }

    /**
     * Works like updateCentreSelectable, for small forwards, and refreshes their page.
     */
    public final void updateSmallForwardSelectable() {
        smallForwardCopy.clear();
        smallForwardCopy.addAll(smallForwardPool);

        for (int i = 0; i < smallForwardCopy.size(); i++) {
            if (!smallForwardCopy.get(i).isSelected) {
                smallForwardPool.get(i).isPlayerSelectable = true;
            }
        }
        pagerAdapter.releaseSmallForward();
    }

    /**
     * Inflates the layout without attaching it to the container. initViews later looks up the
     * views through getView, so it cannot work before this has returned.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.basketball_fragment_create_team_new_sample, container, false);
    }

    // Make the unselected point guards selectable again
    public final void updatePointGuardSelectable() {
        // Works like updateCentreSelectable, for point guards, and refreshes their page.
        pointGuardCopy.clear();
        pointGuardCopy.addAll(pointGuardPool);

        for (int i = 0; i < pointGuardCopy.size(); i++) {
            if (!pointGuardCopy.get(i).isSelected) {
                pointGuardPool.get(i).isPlayerSelectable = true;
            }
        }
        pagerAdapter.releasePointGuard();

    }


    /*
      Only the selected players stay selectable, used once the team is full
     */
    public final void lockUnselectedPlayers() {
        // Overwrites every flag in the current pools, true for picked players and false for the
        // rest, so it needs no earlier reset. It does not refresh the pager itself; in
        // updateTeamStatus it is followed by notifyAdapter.
        centreCopy.clear();
        shootingGuardCopy.clear();
        powerForwardCopy.clear();
        smallForwardCopy.clear();
        pointGuardCopy.clear();
        centreCopy.addAll(centrePool);
        shootingGuardCopy.addAll(shootingGuardPool);
        powerForwardCopy.addAll(powerForwardPool);
        smallForwardCopy.addAll(smallForwardPool);
        pointGuardCopy.addAll(pointGuardPool);



        for (int i = 0; i < pointGuardCopy.size(); i++) {
            if (pointGuardCopy.get(i).isSelected)
                pointGuardPool.get(i).isPlayerSelectable = true;
            else
                pointGuardPool.get(i).isPlayerSelectable = false;
        }
        for (int i = 0; i < centreCopy.size(); i++) {
            if (centreCopy.get(i).isSelected)
                centrePool.get(i).isPlayerSelectable = true;
            else
                centrePool.get(i).isPlayerSelectable = false;
        }
        for (int i = 0; i < powerForwardCopy.size(); i++) {
            if (powerForwardCopy.get(i).isSelected)
                powerForwardPool.get(i).isPlayerSelectable = true;
            else
                powerForwardPool.get(i).isPlayerSelectable = false;
        }
        for (int i = 0; i < shootingGuardCopy.size(); i++) {
            if (shootingGuardCopy.get(i).isSelected)
                shootingGuardPool.get(i).isPlayerSelectable = true;
            else
                shootingGuardPool.get(i).isPlayerSelectable = false;
        }
        for (int i = 0; i < smallForwardCopy.size(); i++) {
            if (smallForwardCopy.get(i).isSelected)
                smallForwardPool.get(i).isPlayerSelectable = true;
            else
                smallForwardPool.get(i).isPlayerSelectable = false;
        }
    }

    // Lock the centres that are not selected
    public final void lockCentres() {
        // Every unpicked centre in the current pool is set to not selectable, while a picked
        // centre keeps its current flag. The centre page is then refreshed through the pager
        // adapter.
        centreCopy.clear();
        centreCopy.addAll(centrePool);

        for (int i = 0; i < centreCopy.size(); i++) {
            if (centreCopy.get(i).isSelected) {
                if (centrePool.get(i).isPlayerSelectable)
                    centrePool.get(i).isPlayerSelectable = true;
            } else {
                centrePool.get(i).isPlayerSelectable = false;
            }
        }
        pagerAdapter.releaseCentre();

    }

    /**
     * Works like lockCentres, for point guards, and refreshes their page.
     */
    public final void lockPointGuards() {
        pointGuardCopy.clear();
        pointGuardCopy.addAll(pointGuardPool);

        for (int i = 0; i < pointGuardCopy.size(); i++) {
            if (pointGuardCopy.get(i).isSelected) {
                if (pointGuardPool.get(i).isPlayerSelectable)
                    pointGuardPool.get(i).isPlayerSelectable = true;
            } else {
                pointGuardPool.get(i).isPlayerSelectable = false;
            }
        }
        pagerAdapter.releasePointGuard();

    }

    /**
     * Works like lockCentres, for power forwards, and refreshes their page.
     */
    public final void lockPowerForwards() {
        powerForwardCopy.clear();
        powerForwardCopy.addAll(powerForwardPool);

        for (int i = 0; i < powerForwardCopy.size(); i++) {
            if (powerForwardCopy.get(i).isSelected) {
                if (powerForwardPool.get(i).isPlayerSelectable)
                    powerForwardPool.get(i).isPlayerSelectable = true;
            } else {
                powerForwardPool.get(i).isPlayerSelectable = false;
            }
        }
        pagerAdapter.releasePowerForward();
    }

    /**
     * Works like lockCentres, for shooting guards, and refreshes their page.
     */
    public final void lockShootingGuards() {
        shootingGuardCopy.clear();
        shootingGuardCopy.addAll(shootingGuardPool);

        for (int i = 0; i < shootingGuardCopy.size(); i++) {
            if (shootingGuardCopy.get(i).isSelected) {
                if (shootingGuardPool.get(i).isPlayerSelectable)
                    shootingGuardPool.get(i).isPlayerSelectable = true;
            } else {
                shootingGuardPool.get(i).isPlayerSelectable = false;
            }
        }
        pagerAdapter.releaseShootingGuard();
    }

    /**
     * Works like lockCentres, for small forwards, and refreshes their page.
     */
    public final void lockSmallForwards() {
        smallForwardCopy.clear();
        smallForwardCopy.addAll(smallForwardPool);

        for (int i = 0; i < smallForwardCopy.size(); i++) {
            if (smallForwardCopy.get(i).isSelected) {
                if (smallForwardPool.get(i).isPlayerSelectable)
                    smallForwardPool.get(i).isPlayerSelectable = true;
            } else {
                smallForwardPool.get(i).isPlayerSelectable = false;
            }
        }
        pagerAdapter.releaseSmallForward();
    }

    /*
    Lock the unselected players of the given team
     */
    public final void lockTeamPlayers(String shortName) {
        // In each pool, an unpicked player whose team_short_name equals shortName is set to not
        // selectable, and every other flag is left unchanged, so earlier locks stay. Example: with
        // shortName X, an unpicked X player is locked, while a picked X player and any Y player
        // keep their flags. In updateTeamStatus, notifyAdapter follows each call.
        centreCopy.clear();
        shootingGuardCopy.clear();
        powerForwardCopy.clear();
        smallForwardCopy.clear();
        pointGuardCopy.clear();
        centreCopy.addAll(centrePool);
        shootingGuardCopy.addAll(shootingGuardPool);
        powerForwardCopy.addAll(powerForwardPool);
        smallForwardCopy.addAll(smallForwardPool);
        pointGuardCopy.addAll(pointGuardPool);


        for (int i = 0; i < pointGuardCopy.size(); i++) {
            if (!pointGuardCopy.get(i).isSelected
                    && pointGuardCopy.get(i).team_short_name.equals(shortName))
                pointGuardPool.get(i).isPlayerSelectable = false;
            else if (pointGuardPool.get(i).isPlayerSelectable)
                pointGuardPool.get(i).isPlayerSelectable = true;
        }
        for (int i = 0; i < centreCopy.size(); i++) {
            if (!centreCopy.get(i).isSelected
                    && centreCopy.get(i).team_short_name.equals(shortName))
                centrePool.get(i).isPlayerSelectable = false;
            else if (centrePool.get(i).isPlayerSelectable)
                centrePool.get(i).isPlayerSelectable = true;
        }
        for (int i = 0; i < powerForwardCopy.size(); i++) {
            if (!powerForwardCopy.get(i).isSelected
                    && powerForwardCopy.get(i).team_short_name.equals(shortName))
                powerForwardPool.get(i).isPlayerSelectable = false;
            else if (powerForwardPool.get(i).isPlayerSelectable)
                powerForwardPool.get(i).isPlayerSelectable = true;
        }
        for (int i = 0; i < shootingGuardCopy.size(); i++) {
            if (!shootingGuardCopy.get(i).isSelected
                    && shootingGuardCopy.get(i).team_short_name.equals(shortName))
                shootingGuardPool.get(i).isPlayerSelectable = false;
            else if (shootingGuardPool.get(i).isPlayerSelectable)
                shootingGuardPool.get(i).isPlayerSelectable = true;
        }
        for (int i = 0; i < smallForwardCopy.size(); i++) {
            if (!smallForwardCopy.get(i).isSelected
                    && smallForwardCopy.get(i).team_short_name.equals(shortName))
                smallForwardPool.get(i).isPlayerSelectable = false;
            else if (smallForwardPool.get(i).isPlayerSelectable)
                smallForwardPool.get(i).isPlayerSelectable = true;
        }
    }

    /*
    Lock the unselected players that cost more than the remaining credits
     */
    public final void applyCreditLimit(float onlyBasketballSelectedCreditRemaining) {
        // The bound is strict: with 17.5 credits left, an unpicked player costing 18 is locked,
        // while one costing exactly 17.5 stays as it was. Picked players and players within budget
        // keep whatever flag earlier steps set, so this only adds locks. It ends by refreshing the
        // whole pager.
        centreCopy.clear();
        shootingGuardCopy.clear();
        powerForwardCopy.clear();
        smallForwardCopy.clear();
        pointGuardCopy.clear();
        centreCopy.addAll(centrePool);
        shootingGuardCopy.addAll(shootingGuardPool);
        powerForwardCopy.addAll(powerForwardPool);
        smallForwardCopy.addAll(smallForwardPool);
        pointGuardCopy.addAll(pointGuardPool);


        for (int i = 0; i < pointGuardCopy.size(); i++) {
            if (!pointGuardCopy.get(i).isSelected
                    && Float.parseFloat(pointGuardCopy.get(i).player_credits) > onlyBasketballSelectedCreditRemaining)
                pointGuardPool.get(i).isPlayerSelectable = false;
            else if (pointGuardPool.get(i).isPlayerSelectable)
                pointGuardPool.get(i).isPlayerSelectable = true;
        }
        for (int i = 0; i < centreCopy.size(); i++) {
            if (!centreCopy.get(i).isSelected
                    && Float.parseFloat(centreCopy.get(i).player_credits) > onlyBasketballSelectedCreditRemaining)
                centrePool.get(i).isPlayerSelectable = false;
            else if (centrePool.get(i).isPlayerSelectable)
                centrePool.get(i).isPlayerSelectable = true;
        }
        for (int i = 0; i < powerForwardCopy.size(); i++) {
            if (!powerForwardCopy.get(i).isSelected
                    && Float.parseFloat(powerForwardCopy.get(i).player_credits) > onlyBasketballSelectedCreditRemaining)
                powerForwardPool.get(i).isPlayerSelectable = false;
            else if (powerForwardPool.get(i).isPlayerSelectable)
                powerForwardPool.get(i).isPlayerSelectable = true;
        }
        for (int i = 0; i < shootingGuardCopy.size(); i++) {
            if (!shootingGuardCopy.get(i).isSelected
                    && Float.parseFloat(shootingGuardCopy.get(i).player_credits) > onlyBasketballSelectedCreditRemaining)
                shootingGuardPool.get(i).isPlayerSelectable = false;
            else if (shootingGuardPool.get(i).isPlayerSelectable)
                shootingGuardPool.get(i).isPlayerSelectable = true;
        }
        for (int i = 0; i < smallForwardCopy.size(); i++) {
            if (!smallForwardCopy.get(i).isSelected
                    && Float.parseFloat(smallForwardCopy.get(i).player_credits) > onlyBasketballSelectedCreditRemaining)
                smallForwardPool.get(i).isPlayerSelectable = false;
            else if (smallForwardPool.get(i).isPlayerSelectable)
                smallForwardPool.get(i).isPlayerSelectable = true;
        }
        notifyAdapter();
    }

    /**
     * Recomputes the team counts and total credits from activity.selectedPlayers, then narrows
     * flags in stages. A full team locks all unpicked players; otherwise the position rules run.
     * The per-team limit and the credit limit follow in both cases. Flags become selectable again
     * only through the per-position release helpers such as updateCentreSelectable, which is why
     * refreshSelection calls markAllSelectable first.
     */
    public void updateTeamStatus() {
        teamACount = 0;
        teamBCount = 0;
        totalCredits = 0.0F;
        for (int i = 0; i < activity.selectedPlayers.size(); i++) {
            totalCredits += Float.parseFloat(activity.selectedPlayers.get(i).player_credits);
            // Any player whose short name is not teamAShortName counts toward team B, whatever
            // that name is.
            if (activity.selectedPlayers.get(i).team_short_name.equals(activity.teamAShortName))
                ++teamACount;
            else
                ++teamBCount;
        }
        // A full team skips the position rules, but the team limit and credit limit below still
        // run.
        if (activity.selectedPlayers.size() == BasketBallCreateTeamActivity.maxPlayerCount) {
            lockUnselectedPlayers();
            notifyAdapter();
        } else {
            // Only the first position found with four picks is handled, in the order point guard,
            // shooting guard, small forward, power forward, centre. Its unpicked players are
            // locked, and so are the unpicked players of each other position that holds exactly
            // one pick. Example: 4 point guards and 1 centre lock the unpicked point guards and
            // centres.
            if (selectedPointGuards.size() == 4) {
                lockPointGuards();
                if (selectedShootingGuards.size() == 1)
                    lockShootingGuards();

                if (selectedSmallForwards.size() == 1)
                    lockSmallForwards();

                if (selectedPowerForwards.size() == 1)
                    lockPowerForwards();

                if (selectedCentres.size() == 1)
                    lockCentres();
            } else if (selectedShootingGuards.size() == 4) {
                lockShootingGuards();
                if (selectedPointGuards.size() == 1)
                    lockPointGuards();
                if (selectedSmallForwards.size() == 1)
                    lockSmallForwards();
                if (selectedPowerForwards.size() == 1)
                    lockPowerForwards();

                if (selectedCentres.size() == 1)
                    lockCentres();
            } else if (selectedSmallForwards.size() == 4) {
                lockSmallForwards();
                if (selectedPointGuards.size() == 1)
                    lockPointGuards();
                if (selectedShootingGuards.size() == 1)
                    lockShootingGuards();
                if (selectedPowerForwards.size() == 1)
                    lockPowerForwards();

                if (selectedCentres.size() == 1)
                    lockCentres();
            } else if (selectedPowerForwards.size() == 4) {
                lockPowerForwards();
                if (selectedPointGuards.size() == 1)
                    lockPointGuards();
                if (selectedShootingGuards.size() == 1)
                    lockShootingGuards();
                if (selectedSmallForwards.size() == 1)
                    lockSmallForwards();

                if (selectedCentres.size() == 1)
                    lockCentres();
            }else if (selectedCentres.size() == 4) {
                lockCentres();
                if (selectedPointGuards.size() == 1)
                    lockPointGuards();
                if (selectedShootingGuards.size() == 1)
                    lockShootingGuards();
                if (selectedSmallForwards.size() == 1)
                    lockSmallForwards();

                if (selectedPowerForwards.size() == 1)
                    lockPowerForwards();
            }

            // These checks run after the four-pick rules, so both can apply in one call. With five
            // picks, the first case whose three named positions are all empty releases those three
            // and locks the other two. Example: 3 power forwards and 2 centres leave point guards,
            // shooting guards and small forwards empty, so those stay pickable while unpicked
            // power forwards and centres are locked.
            if (activity.selectedPlayers.size() == 5) {
                if (selectedPointGuards.size() == 0 && selectedShootingGuards.size() == 0
                        && selectedSmallForwards.size() == 0) {
                    updatePointGuardSelectable();
                    updateShootingGuardSelectable();
                    updateSmallForwardSelectable();
                    lockPowerForwards();
                    lockCentres();
                } else if (selectedPointGuards.size() == 0 && selectedShootingGuards.size() == 0
                        && selectedPowerForwards.size() == 0) {
                    updatePointGuardSelectable();
                    updateShootingGuardSelectable();
                    lockSmallForwards();
                    updatePowerForwardSelectable();
                    lockCentres();
                } else if (selectedPointGuards.size() == 0 && selectedShootingGuards.size() == 0
                        && selectedCentres.size() == 0) {
                    updatePointGuardSelectable();
                    updateShootingGuardSelectable();
                    lockSmallForwards();
                    lockPowerForwards();
                    updateCentreSelectable();
                } else if (selectedPointGuards.size() == 0
                        && selectedSmallForwards.size() == 0 && selectedPowerForwards.size() == 0) {
                    updatePointGuardSelectable();
                    lockShootingGuards();
                    updateSmallForwardSelectable();
                    updatePowerForwardSelectable();
                    lockCentres();
                } else if (selectedPointGuards.size() == 0
                        && selectedSmallForwards.size() == 0 && selectedCentres.size() == 0) {
                    updatePointGuardSelectable();
                    lockShootingGuards();
                    updateSmallForwardSelectable();
                    lockPowerForwards();
                    updateCentreSelectable();
                } else if (selectedPointGuards.size() == 0
                        && selectedPowerForwards.size() == 0 && selectedCentres.size() == 0) {
                    updatePointGuardSelectable();
                    lockShootingGuards();
                    lockSmallForwards();
                    updatePowerForwardSelectable();
                    updateCentreSelectable();
                } else if (selectedShootingGuards.size() == 0
                        && selectedSmallForwards.size() == 0 && selectedPowerForwards.size() == 0) {
                    lockPointGuards();
                    updateShootingGuardSelectable();
                    updateSmallForwardSelectable();
                    updatePowerForwardSelectable();
                    lockCentres();
                } else if (selectedShootingGuards.size() == 0
                        && selectedSmallForwards.size() == 0 && selectedCentres.size() == 0) {
                    lockPointGuards();
                    updateShootingGuardSelectable();
                    updateSmallForwardSelectable();
                    lockPowerForwards();
                    updateCentreSelectable();
                } else if (selectedSmallForwards.size() == 0
                        && selectedPowerForwards.size() == 0 && selectedCentres.size() == 0) {
                    lockPointGuards();
                    lockShootingGuards();
                    updateSmallForwardSelectable();
                    updatePowerForwardSelectable();
                    updateCentreSelectable();
                }
            }

            // With six picks, the first matching pair of empty positions is released and the other
            // three positions are locked. Example: 2 point guards, 2 shooting guards and 2 small
            // forwards match no earlier case and reach the last one, which releases power forwards
            // and centres and locks the rest.
            if (activity.selectedPlayers.size() == 6) {
                if (selectedPointGuards.size() == 0 && selectedShootingGuards.size() == 0) {
                    updatePointGuardSelectable();
                    updateShootingGuardSelectable();
                    lockSmallForwards();
                    lockPowerForwards();
                    lockCentres();
                } else if (selectedPointGuards.size() == 0 && selectedSmallForwards.size() == 0) {
                    updatePointGuardSelectable();
                    lockShootingGuards();
                    updateSmallForwardSelectable();
                    lockPowerForwards();
                    lockCentres();
                } else if (selectedPointGuards.size() == 0 && selectedPowerForwards.size() == 0) {
                    updatePointGuardSelectable();
                    lockShootingGuards();
                    lockSmallForwards();
                    updatePowerForwardSelectable();
                    lockCentres();
                } else if (selectedPointGuards.size() == 0 && selectedCentres.size() == 0) {
                    updatePointGuardSelectable();
                    lockShootingGuards();
                    lockSmallForwards();
                    lockPowerForwards();
                    updateCentreSelectable();
                } else if (selectedShootingGuards.size() == 0 && selectedSmallForwards.size() == 0) {
                    lockPointGuards();
                    updateShootingGuardSelectable();
                    updateSmallForwardSelectable();
                    lockPowerForwards();
                    lockCentres();
                } else if (selectedShootingGuards.size() == 0 && selectedPowerForwards.size() == 0) {
                    lockPointGuards();
                    updateShootingGuardSelectable();
                    lockSmallForwards();
                    updatePowerForwardSelectable();
                    lockCentres();
                } else if (selectedShootingGuards.size() == 0 && selectedCentres.size() == 0) {
                    lockPointGuards();
                    updateShootingGuardSelectable();
                    lockSmallForwards();
                    lockPowerForwards();
                    updateCentreSelectable();
                }else if (selectedSmallForwards.size() == 0&&selectedPowerForwards.size()==0) {
                    lockPointGuards();
                    lockShootingGuards();
                    updateSmallForwardSelectable();
                    updatePowerForwardSelectable();
                    lockCentres();
                } else if(selectedSmallForwards.size()==0&&selectedCentres.size()==0){
                    lockPointGuards();
                    lockShootingGuards();
                    updateSmallForwardSelectable();
                    lockPowerForwards();
                    updateCentreSelectable();
                }else if(selectedPowerForwards.size()==0&&selectedCentres.size()==0){
                    lockPointGuards();
                    lockShootingGuards();
                    lockSmallForwards();
                    updatePowerForwardSelectable();
                    updateCentreSelectable();
                }
            }
            // With seven picks, the first empty position in the order point guard, shooting guard,
            // small forward, power forward, centre is released and the other four are locked.
            // Example: picks with no small forward but at least one point guard and one shooting
            // guard release small forwards only.
            if (activity.selectedPlayers.size() == 7) {
                if (selectedPointGuards.size() == 0) {
                    updatePointGuardSelectable();
                    lockShootingGuards();
                    lockSmallForwards();
                    lockPowerForwards();
                    lockCentres();
                } else if (selectedShootingGuards.size() == 0) {
                    updateShootingGuardSelectable();
                    lockPointGuards();
                    lockSmallForwards();
                    lockPowerForwards();
                    lockCentres();
                } else if (selectedSmallForwards.size() == 0) {
                    updateSmallForwardSelectable();
                    lockPointGuards();
                    lockShootingGuards();
                    lockPowerForwards();
                    lockCentres();
                } else if (selectedPowerForwards.size() == 0) {
                    updatePowerForwardSelectable();
                    lockPointGuards();
                    lockShootingGuards();
                    lockSmallForwards();
                    lockCentres();
                } else if (selectedCentres.size() == 0) {
                    updateCentreSelectable();
                    lockPointGuards();
                    lockShootingGuards();
                    lockSmallForwards();
                    lockPowerForwards();
                }
            }
        }

        // Five picks from one team lock that team's unpicked players. Both checks can run, and
        // they apply whether or not the full-team branch ran.
        if (teamACount == 5) {
            lockTeamPlayers(activity.teamAShortName);
            notifyAdapter();
        }

        if (teamBCount == 5) {
            lockTeamPlayers(activity.teamBShortName);
            notifyAdapter();
        }

        // The budget is a fixed 100 credits: after picks worth 82.5, the limit passed is 17.5. It
        // is applied last, so it can add locks on top of every earlier rule.
        applyCreditLimit(100F - totalCredits);
    }

    /**
     * Loads the host activity's player lists into the pools and full lists, creates empty
     * selection lists and, in EDIT or CLONE mode, restores earlier picks. It uses views found in
     * initViews, such as allFilterView, the team views and the count labels, so initViews has to
     * run first. The casts assume the host is a BasketBallCreateTeamActivity.
     */
    @Override
    public void initVariables() {

        activity = ((BasketBallCreateTeamActivity) mActivity);
        centreCopy = new ArrayList<MatchPlayers>();
        shootingGuardCopy = new ArrayList<MatchPlayers>();
        powerForwardCopy = new ArrayList<MatchPlayers>();
        smallForwardCopy = new ArrayList<MatchPlayers>();
        pointGuardCopy = new ArrayList<MatchPlayers>();
        centrePool = new ArrayList<MatchPlayers>();
        shootingGuardPool = new ArrayList<MatchPlayers>();
        powerForwardPool = new ArrayList<MatchPlayers>();
        smallForwardPool = new ArrayList<MatchPlayers>();
        pointGuardPool = new ArrayList<MatchPlayers>();
        allCentres = new ArrayList<MatchPlayers>();
        allShootingGuards = new ArrayList<MatchPlayers>();
        allPowerForwards = new ArrayList<MatchPlayers>();
        allSmallForwards = new ArrayList<MatchPlayers>();
        allPointGuards = new ArrayList<MatchPlayers>();

        gameType = ((BasketBallCreateTeamActivity) mActivity).fantasyType;
        // The pools get their own lists, and the full lists are filled from the pools. Both start
        // with the same players in the activity's order, and later filters can clear the pools
        // without touching the full lists.
        centrePool.addAll(((BasketBallCreateTeamActivity) mActivity).centerPlayers);
        shootingGuardPool.addAll(((BasketBallCreateTeamActivity) mActivity).shootingGuardPlayers);
        powerForwardPool.addAll(((BasketBallCreateTeamActivity) mActivity).powerForwardPlayers);
        smallForwardPool.addAll(((BasketBallCreateTeamActivity) mActivity).smallForwardPlayers);
        pointGuardPool.addAll(((BasketBallCreateTeamActivity) mActivity).pointGuardPlayers);

        allCentres.addAll(centrePool);
        allSmallForwards.addAll(smallForwardPool);
        allPowerForwards.addAll(powerForwardPool);
        allShootingGuards.addAll(shootingGuardPool);
        allPointGuards.addAll(pointGuardPool);

        // Replaces the activity's selectedPlayers with a new empty list, which this fragment and
        // the activity then share.
        activity.selectedPlayers = new ArrayList<MatchPlayers>();
        selectedSmallForwards = new ArrayList<MatchPlayers>();
        selectedPowerForwards = new ArrayList<MatchPlayers>();
        selectedCentres = new ArrayList<MatchPlayers>();
        selectedPointGuards = new ArrayList<MatchPlayers>();
        selectedShootingGuards = new ArrayList<MatchPlayers>();

        teamMode = ((BasketBallCreateTeamActivity) mActivity).fromMode;

        // Restored picks are appended in the order small forward, power forward, centre, shooting
        // guard, point guard. Each refreshPositionCount call updates that label and refreshes the
        // activity's stats with the list so far. lockUnselectedPlayers then locks every pooled
        // player whose isSelected flag is false, whatever the pick count.
        if (teamMode.equals("EDIT") || teamMode.equals("CLONE")) {
            activity.selectedPlayers.clear();
            selectedSmallForwards.addAll(((BasketBallCreateTeamActivity) mActivity).selectedSmallForwards);
            activity.selectedPlayers.addAll(selectedSmallForwards);
            refreshPositionCount("smallForward");

            selectedPowerForwards.addAll(((BasketBallCreateTeamActivity) mActivity).selectedPowerForwards);
            activity.selectedPlayers.addAll(selectedPowerForwards);
            refreshPositionCount("powerForward");

            selectedCentres.addAll(((BasketBallCreateTeamActivity) mActivity).selectedCenters);
            activity.selectedPlayers.addAll(selectedCentres);
            refreshPositionCount("center");

            selectedShootingGuards.addAll(((BasketBallCreateTeamActivity) mActivity).selectedShootingGuards);
            activity.selectedPlayers.addAll(selectedShootingGuards);
            refreshPositionCount("shootingGuard");

            selectedPointGuards.addAll(((BasketBallCreateTeamActivity) mActivity).selectedPointGuards);
            activity.selectedPlayers.addAll(selectedPointGuards);
            refreshPositionCount("pointGuard");

            lockUnselectedPlayers();

        }
        // All starts as the active filter. setupTeamLabels must come before selectFirstTab,
        // because the first tab's hint reads pgLabel.
        allFilterView.setSelected(true);
        setupTeamLabels();
        selectFirstTab();

        // The playing filter is shown and applied at once only when showPlaying22 equals 1; a null
        // or any other value hides it.
        if (((BasketBallCreateTeamActivity) mActivity).showPlaying22!= null &&
                ((BasketBallCreateTeamActivity) mActivity).showPlaying22.equals("1")) {
            inFilterView.setVisibility(View.VISIBLE);
            showPlayingPlayers();
        } else {
            inFilterView.setVisibility(View.GONE);
        }
    }


    /**
     * Finds every view and wires the click and tab listeners to this fragment. It works through
     * getView, so it needs the layout from onCreateView. gameType is read here as well, from the
     * same activity field as in initVariables.
     */
    @Override
    public void initViews() {
        View v = getView();
        gameType = ((BasketBallCreateTeamActivity) mActivity).fantasyType;

        playerPager = (ViewPager) v.findViewById(R.id.container_new);
        // A limit of 5 keeps up to five pages on each side of the current page alive.
        playerPager.setOffscreenPageLimit(5);

        pagerAdapter = new PlayerPagerAdapter(getChildFragmentManager());
        playerPager.setAdapter(pagerAdapter);

        tabLayout = (TabLayout) v.findViewById(R.id.tl_player_type);
        // setupWithViewPager builds the tabs from the adapter's pages. getTabAt(0) to getTabAt(4)
        // below therefore need at least five pages, or they return null.
        tabLayout.setupWithViewPager(playerPager);

        // This listener updates the hint text whenever the selected tab changes.
        tabLayout.addOnTabSelectedListener(this);

        fantasyTypeView = (TextView) v.findViewById(R.id.tv_fantasy_type);

        tabLayout.getTabAt(0).setCustomView(R.layout.tb_item_basketball_point_guard);
        tabLayout.getTabAt(1).setCustomView(R.layout.tb_item_basketball_shooting_guard);
        tabLayout.getTabAt(2).setCustomView(R.layout.tb_item_basketball_small_forward);
        tabLayout.getTabAt(3).setCustomView(R.layout.tb_item_basketball_power_forward);
        tabLayout.getTabAt(4).setCustomView(R.layout.tb_item_basketball_centre);

        teamAView = (TextView) v.findViewById(R.id.tv_team_a);
        teamBView = (TextView) v.findViewById(R.id.tv_team_b);
        allFilterView = (TextView) v.findViewById(R.id.tv_all);
        inFilterView = (TextView) v.findViewById(R.id.tv_in);

        teamAView.setOnClickListener(this);
        teamBView.setOnClickListener(this);
        allFilterView.setOnClickListener(this);
        inFilterView.setOnClickListener(this);

        infoView = (TextView) v.findViewById(R.id.tv_info);

        pgCountView = (TextView) v.findViewById(R.id.tv_pg_count);
        sgCountView = (TextView) v.findViewById(R.id.tv_sg_count);
        sfCountView = (TextView) v.findViewById(R.id.tv_sf_count);
        pfCountView = (TextView) v.findViewById(R.id.tv_pf_count);
        centreCountView = (TextView) v.findViewById(R.id.tv_c_count);

        keeperPointFilterView = (TextView) v.findViewById(R.id.tv_keeper_point_filter);
        keeperPointFilterView.setOnClickListener(this);
        keeperCreditFilterView = (TextView) v.findViewById(R.id.tv_keeper_credit_filter);
        keeperCreditFilterView.setOnClickListener(this);

        fantasyTypeView.setOnClickListener(this);
    }

    /**
     * This does nothing when no player is picked. isSelected is cleared and flags are reset on
     * every player, and every count view is rewritten.
     */
    public void clearTeam() {
        // Players are reset through the full lists, so those hidden by a team filter are included,
        // and markAllSelectable then covers the current pools. Each updatePositionCount call also
        // refreshes the activity's team stats, five times in all, and every label ends up showing
        // (0).
        if (activity.selectedPlayers.size() > 0) {
            activity.selectedPlayers.clear();
            selectedPointGuards.clear();
            selectedShootingGuards.clear();
            selectedSmallForwards.clear();
            selectedPowerForwards.clear();
            selectedCentres.clear();


            for (MatchPlayers p : allPointGuards) {
                p.isSelected = false;
                p.isPlayerSelectable = true;
            }
            for (MatchPlayers p : allShootingGuards) {
                p.isSelected = false;
                p.isPlayerSelectable = true;
            }
            for (MatchPlayers p : allSmallForwards) {
                p.isSelected = false;
                p.isPlayerSelectable = true;
            }
            for (MatchPlayers p : allPowerForwards) {
                p.isSelected = false;
                p.isPlayerSelectable = true;
            }
            for (MatchPlayers p : allCentres) {
                p.isSelected = false;
                p.isPlayerSelectable = true;
            }

            markAllSelectable();
            updatePositionCount("pointGuard", selectedPointGuards);
            updatePositionCount("shootingGuard", selectedShootingGuards);
            updatePositionCount("smallForward", selectedSmallForwards);
            updatePositionCount("powerForward", selectedPowerForwards);
            updatePositionCount("center", selectedCentres);
            notifyAdapter();
        }
    }

    /*
    Set the team names and, for fantasy type 1, the pick hint of every position
     */
    public final void setupTeamLabels() {
        // The team filters in onClick compare team_short_name against the text set here. For
        // gameType values other than 1, the five hint labels keep their earlier value, which is
        // null unless something set them before.
        teamAView.setText(((BasketBallCreateTeamActivity) mActivity).teamAShortCode);
        teamBView.setText(((BasketBallCreateTeamActivity) mActivity).teamBShortCode);

        if (gameType.equals("1")) {
            centreLabel = getResources().getString(R.string.pick_centre_1_4);
            pfLabel = getResources().getString(R.string.pick_pf_1_4);
            sfLabel = getResources().getString(R.string.pick_sf_1_4);
            sgLabel = getResources().getString(R.string.pick_sg_1_4);
            pgLabel = getResources().getString(R.string.pick_pg_1_4);
        } else if (gameType.equals("2")) {
        } else if (gameType.equals("3")) {
        }
    }

    /*
    Refresh all the player's pools
     */
    public final void notifyAdapter() {
        // The single refresh point after changes that touch several pools. The per-position
        // helpers call the matching per-position release method on the adapter instead.
        pagerAdapter.releaseAll();
    }


}
