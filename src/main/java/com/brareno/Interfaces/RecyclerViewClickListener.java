package com.brareno.Interfaces;

import android.view.View;

import com.brareno.bean.ResponseBeanModel.MatchPlayers;

/**
 * Callback for a click on a player row, passing the view, its position, a team key and the player.
 */
public interface RecyclerViewClickListener {
    void recyclerViewListClicked(View view, int position, String teamKey, MatchPlayers player);
}
