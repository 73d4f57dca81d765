package com.brareno.playerstocks.adapter

import com.brareno.playerstocks.model.data.PlayerStocksPlayers

/**
 * A tap on a player's Long ("1") or Short ("2") button: the home list reports it as
 * onPlayerClick, the match cards as onPlayerSelected; a screen handles the one it shows.
 */
interface PlayerStockPlayerClickListener {
    fun onPlayerClick(position: Int, playerStocksPlayers: PlayerStocksPlayers, type: String) {}

    fun onPlayerSelected(position: Int, playerStocksPlayers: PlayerStocksPlayers, type: String) {}
}
