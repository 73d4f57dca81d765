package com.brareno.Interfaces;

import android.view.View;

import com.brareno.bean.ResponseBeanModel.UserLeague;

/**
 * Callback for a click on a joined league in a list, passing the view, the league, a team key and
 * a league type.
 */
public interface JoinedLeagueRecyclerViewClickListener {
    void leagueRecyclerViewListClicked(View view, UserLeague userLeague, String teamKey, String leagueType);
}
