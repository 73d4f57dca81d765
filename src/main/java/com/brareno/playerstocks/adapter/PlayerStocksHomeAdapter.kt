package com.brareno.playerstocks.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.brareno.R
import com.brareno.playerstocks.model.data.PlayerStockMatchs

/**
 * The player-stock matches of the home screen: the match and its start, tapping it opens the
 * match ([OnMatchClickListener]); the list is the activity's own, refilled in place.
 */
class PlayerStocksHomeAdapter(
    private val context: Context,
    private val matchClickListener: OnMatchClickListener,
    private val matches: MutableList<PlayerStockMatchs>,
    private val playerClickListener: PlayerStockPlayerClickListener,
    private val teamImages: String
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int = matches.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        StockRowHolder(StockRow(context, false))

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val row = (holder as StockRowHolder).row
        val match = matches[position]
        // the header row (viewType -2) above the match cards
        if (match.viewType == -2) {
            row.title.text = context.getString(R.string.stocks_matches_header)
            row.detail.text = ""
            row.root.setOnClickListener(null)
            return
        }
        row.title.text = match.match_short_name ?: "${match.team_a_short_name} vs ${match.team_b_short_name}"
        row.detail.text = match.start_date_india ?: ""
        row.root.setOnClickListener { matchClickListener.onMatchClick(holder.bindingAdapterPosition, match) }
    }
}
