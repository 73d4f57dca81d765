/*
 * Builds list rows in code instead of from layouts. StockRow owns a vertical LinearLayout with a
 * bold title and a detail text, plus an optional horizontal pair of Long and Short buttons.
 * StockRowHolder wraps the row for RecyclerView, and adapters cast their holder back to it to
 * reach the views. The two buttons are created even when withButtons is false; they are then
 * simply never added to the layout.
 */
package com.brareno.playerstocks.adapter

import android.content.Context
import android.graphics.Typeface
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.brareno.playerstocks.model.data.PlayerStocksPlayers
import com.brareno.skillpool.DecimalUtils

/** A plain list row: a bold title, a detail line and, for players, the Long and Short buttons. */
internal class StockRow(context: Context, withButtons: Boolean) {
    val root = LinearLayout(context)
    val title = TextView(context)
    val detail = TextView(context)
    val longButton = Button(context)
    val shortButton = Button(context)

    init {
        // 12 dp of padding on every side, in pixels; at density 2.0 that is 24.
        val padding = (12 * context.resources.displayMetrics.density).toInt()
        root.orientation = LinearLayout.VERTICAL
        // The root is the item view of a RecyclerView holder, so it takes
        // RecyclerView.LayoutParams: full width, height of its content.
        root.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        root.setPadding(padding, padding, padding, padding)
        title.setTypeface(title.typeface, Typeface.BOLD)
        root.addView(title)
        root.addView(detail)
        if (withButtons) {
            val buttons = LinearLayout(context)
            buttons.orientation = LinearLayout.HORIZONTAL
            buttons.addView(longButton)
            buttons.addView(shortButton)
            root.addView(buttons)
        }
    }

    /** A player: name and team, then the Long / Short prices on the buttons. */
    fun bindPlayer(player: PlayerStocksPlayers) {
        title.text = player.player_name ?: ""
        detail.text = listOfNotNull(player.team_short_name, player.player_playing_role).joinToString(" | ")
        // A long_price of 12.50 shows as "Long ₹12.5", because DecimalUtils drops the trailing
        // zero.
        longButton.text = "Long \u20B9" + DecimalUtils.formatAmount(player.long_price)
        shortButton.text = "Short \u20B9" + DecimalUtils.formatAmount(player.short_price)
    }
}

internal class StockRowHolder(val row: StockRow) : RecyclerView.ViewHolder(row.root)
