/*
 * Keeps a reference to the list it is given and shows the entries in that order, with no sorting.
 * updateData swaps in a whole new list, so the caller must pass the full list each time, not just
 * the new page. Each row is built in code. The user's own row is set bold by comparing the entry's
 * userId, as text, with the user id stored in AppPreference. The winnings part of a row appears
 * only when winningAmount is neither empty nor "0".
 */
package com.brareno.skillpool.ui.adapter

import android.content.Context
import android.graphics.Typeface
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.brareno.AppPrefrences.AppPreference
import com.brareno.skillpool.model.Self
import com.brareno.skillpool.ui.prematch.ui.main.PredictorLeagueRankingFragment

/**
 * The entries of a prediction league (the user's own first, then the other players): rank,
 * player, prediction and, once the market is settled, the winning amount.
 */
class PredictorRankingAdapter(
    private val context: Context,
    private var allMarketLeagueList: List<Self>?,
    private var endTime: String,
    private var marketStatus: String,
    private var userEntryCount: Int,
    private val clickHandler: PredictorLeagueRankingFragment
) : RecyclerView.Adapter<PredictorRankingAdapter.RankViewHolder>() {

    class RankViewHolder(val root: LinearLayout, val title: TextView, val detail: TextView) : RecyclerView.ViewHolder(root)

    /** The list after another page of entries was appended. */
    fun updateData(list: List<Self>?, endTime: String, marketStatus: String, userEntryCount: Int) {
        /**
         * The list is kept as given, not copied, and a null list shows no rows.
         */
        this.allMarketLeagueList = list
        this.endTime = endTime
        this.marketStatus = marketStatus
        this.userEntryCount = userEntryCount
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = allMarketLeagueList?.size ?: 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RankViewHolder {
        val padding = (12 * context.resources.displayMetrics.density).toInt()
        val root = LinearLayout(context)
        root.orientation = LinearLayout.VERTICAL
        root.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        root.setPadding(padding, padding, padding, padding)
        val title = TextView(context)
        val detail = TextView(context)
        root.addView(title)
        root.addView(detail)
        return RankViewHolder(root, title, detail)
    }

    override fun onBindViewHolder(holder: RankViewHolder, position: Int) {
        val entry = allMarketLeagueList?.get(position) ?: return
        // The comparison is on text: userId 42 matches a stored "42", but a stored "042" would not
        // match.
        val isSelf = entry.userId.toString() == AppPreference.INSTANCE.getUserID()
        // The name falls back from username to user, then to an empty string.
        holder.title.text = "#${entry.predictionRank}  ${entry.username ?: entry.user ?: ""}"
        // Passing null resets the font, and the NORMAL branch is needed because a recycled row may
        // still be bold from the user's own entry.
        holder.title.setTypeface(null, if (isSelf) Typeface.BOLD else Typeface.NORMAL)
        // Example: "250" adds "  |  Won ₹250", while "0", an empty string or null adds nothing; a
        // value such as "0.00" would still show.
        val winning = if (!entry.winningAmount.isNullOrEmpty() && entry.winningAmount != "0") "  |  Won \u20B9${entry.winningAmount}" else ""
        holder.detail.text = "Prediction: ${entry.prediction ?: "-"}$winning"
    }
}
