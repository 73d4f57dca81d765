/*
 * Renders each player as a StockRow with both buttons, filled by bindPlayer with name, team, role
 * and prices. The buttons report only through the listener's onPlayerSelected, never
 * onPlayerClick. Each report carries the holder's position at tap time, the player captured at
 * bind, and type "1" for Long or "2" for Short.
 */
package com.brareno.playerstocks.adapter

import android.app.Activity
import android.content.Context
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.FragmentPlayerStocksCardBinding
import com.brareno.playerstocks.model.data.PlayerStocksPlayers

/** The player cards of one match: each player with its Long ("1") and Short ("2") buttons. */
class PlayerStocksCardAdapter(
    private val context: Context,
    private val listener: PlayerStockPlayerClickListener,
    private val players: MutableList<PlayerStocksPlayers>,
    private val fragment: Fragment?,
    private val binding: FragmentPlayerStocksCardBinding?,
    private val activity: Activity?,
    private val type: Int,
    private val filter: String?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int = players.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        StockRowHolder(StockRow(context, true))

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val row = (holder as StockRowHolder).row
        val player = players[position]
        row.bindPlayer(player)
        // bindingAdapterPosition is read when the tap happens, so it can be
        // RecyclerView.NO_POSITION (-1) if the row has left the adapter meanwhile.
        row.longButton.setOnClickListener { listener.onPlayerSelected(holder.bindingAdapterPosition, player, "1") }
        row.shortButton.setOnClickListener { listener.onPlayerSelected(holder.bindingAdapterPosition, player, "2") }
    }
}
