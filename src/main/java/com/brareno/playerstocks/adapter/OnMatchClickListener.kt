package com.brareno.playerstocks.adapter

import com.brareno.playerstocks.model.data.PlayerStockMatchs

/** A tap on a player-stock match row. */
interface OnMatchClickListener {
    fun onMatchClick(position: Int, matches: PlayerStockMatchs)
}
