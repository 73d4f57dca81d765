/*
 * Shows each portfolio match as a StockRow without buttons: the match's short name is the title,
 * and its status and start date form the detail line. A row tap hands the listener the holder's
 * current adapter position and the match that was bound to the row.
 */
package com.brareno.playerstocks.adapter

import android.app.Activity
import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.brareno.playerstocks.model.data.PlayerStockMatchs

/** The matches of My Portfolio (type "1" live, "2" completed); a tap opens the match's stocks. */
class MyMatchListAdapter(
    private val context: Context,
    private val listener: OnMatchClickListener,
    private val matches: List<PlayerStockMatchs>,
    private val activity: Activity?,
    private val teamImagesUrl: String,
    private val type: String
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int = matches.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        StockRowHolder(StockRow(context, false))

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val row = (holder as StockRowHolder).row
        val match = matches[position]
        row.title.text = match.match_short_name ?: ""
        // Null parts are dropped before joining, so a match with only a status shows just that,
        // with no separator. A match with neither shows an empty line.
        row.detail.text = listOfNotNull(match.match_status, match.start_date_india).joinToString(" | ")
        row.root.setOnClickListener { listener.onMatchClick(holder.bindingAdapterPosition, match) }
    }
}
