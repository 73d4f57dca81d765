package com.brareno.Interfaces;

import android.view.View;

import com.brareno.bean.ResponseBeanModel.MatchLeagues;

/**
 * Callback for a click on a match league in a list, passing the view, the league, a team key and a
 * league type.
 */
public interface LeagueRecyclerViewClickListener {
    void leagueRecyclerViewListClicked(View view, MatchLeagues matchLeague, String teamKey, String leagueType);
}
