/*
 * Lists the players the user bought in one match as plain rows. Each row shows the player's name,
 * then the count and rupee amount held on the Long side and on the Short side. A row tap calls the
 * hosting BuyedStocksFragment's fetchPlayerPerformance with the match key, the player key and the
 * gender category, all as strings.
 */
package com.brareno.playerstocks.adapter

import android.app.Activity
import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.brareno.playerstocks.fragment.BuyedStocksFragment
import com.brareno.playerstocks.model.data.PlayerStockMatchs
import com.brareno.playerstocks.model.data.PlayerStocksPlayers
import com.brareno.skillpool.DecimalUtils

/**
 * The players the user bought in a match (BuyedStocksFragment): the Long / Short stocks held and
 * the amounts; tapping a player asks the fragment for his fantasy-point breakdown.
 */
class PlayerStocksAdapter(
    private val context: Context,
    private val players: ArrayList<PlayerStocksPlayers>,
    private val match: PlayerStockMatchs?,
    private val fragment: BuyedStocksFragment,
    private val activity: Activity?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int = players.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        StockRowHolder(StockRow(context, false))

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val row = (holder as StockRowHolder).row
        val player = players[position]
        row.title.text = player.player_name ?: ""
        // Missing counts show as 0, and DecimalUtils turns null amounts into "0". So 2 long stocks
        // worth 30.0, with no short data, read "Long 2 (₹30)  Short 0 (₹0)".
        row.detail.text = "Long ${player.user_invested_count_long ?: 0} (\u20B9${DecimalUtils.formatAmount(player.user_invested_amt_long)})" +
            "  Short ${player.user_invested_count_short ?: 0} (\u20B9${DecimalUtils.formatAmount(player.user_invested_amt_short)})"
        row.root.setOnClickListener {
            // A null match or player key is sent as "0", and a null gender category as an empty
            // string, so the fragment always receives three non-null strings.
            fragment.fetchPlayerPerformance(
                (match?.match_key ?: 0).toString(), (player.player_key ?: 0).toString(), match?.gender_match_category ?: ""
            )
        }
    }
}
