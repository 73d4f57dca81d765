/*
 * updateData replaces the rows with a copy of the list and stores the tag list used to label them;
 * each row is built in code as a bold title above a detail line. The title joins the tag name,
 * found by the poll's first tag id, to the question in the chosen language. The detail line shows
 * the poll's investment and winnings through DecimalUtils.formatAmount.
 */
package com.brareno.skillpool.ui.adapter

import android.graphics.Typeface
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.brareno.skillpool.DecimalUtils
import com.brareno.skillpool.hindiLanguageStatus
import com.brareno.skillpool.model.ActivePollsItem
import com.brareno.skillpool.model.MarketTagsItem

/** The closed events the user joined: question, tag, investment and winnings. */
class MyEventAdapter : RecyclerView.Adapter<MyEventAdapter.EventViewHolder>() {

    private val polls = ArrayList<ActivePollsItem>()
    private var imageBaseUrl: String? = null
    private var marketTags: List<MarketTagsItem>? = null
    private var serverTimestamp: Long? = null

    class EventViewHolder(val root: LinearLayout, val title: TextView, val detail: TextView) : RecyclerView.ViewHolder(root)

    /**
     * A null list empties the rows.
     */
    fun updateData(list: List<ActivePollsItem>?, imageBaseUrl: String?, marketTags: List<MarketTagsItem>?, serverTimestamp: Long?) {
        polls.clear()
        polls.addAll(list ?: emptyList())
        this.imageBaseUrl = imageBaseUrl
        this.marketTags = marketTags
        this.serverTimestamp = serverTimestamp
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = polls.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EventViewHolder {
        val context = parent.context
        val padding = (12 * context.resources.displayMetrics.density).toInt()
        val root = LinearLayout(context)
        root.orientation = LinearLayout.VERTICAL
        root.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        root.setPadding(padding, padding, padding, padding)
        val title = TextView(context)
        title.setTypeface(title.typeface, Typeface.BOLD)
        val detail = TextView(context)
        root.addView(title)
        root.addView(detail)
        return EventViewHolder(root, title, detail)
    }

    override fun onBindViewHolder(holder: EventViewHolder, position: Int) {
        val poll = polls[position]
        // Only the first tag id is matched; a poll with no tags, an unknown id or a null tag list
        // leaves tag null.
        val tag = marketTags?.find { it.tagId == poll.tags?.firstOrNull() }?.tagName
        // Hindi is used only when the flag is on and the Hindi question is non-empty.
        val question = if (hindiLanguageStatus && !poll.questionHindi.isNullOrEmpty()) poll.questionHindi else poll.question
        // Example: tag "cricket" with question "Who wins?" gives "#cricket Who wins?"; without a
        // tag the question stands alone, and with no question the title is just the tag part.
        holder.title.text = (if (tag.isNullOrEmpty()) "" else "#$tag ") + (question ?: "")
        holder.detail.text = "Invested \u20B9${DecimalUtils.formatAmount(poll.investment)}  |  Won \u20B9${DecimalUtils.formatAmount(poll.winnings)}"
    }
}
