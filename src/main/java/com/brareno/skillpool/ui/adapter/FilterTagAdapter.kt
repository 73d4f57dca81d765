/*
 * Keeps its own copy of the tag list, replaced whole by updateTags, and builds each chip in code
 * as a plain TextView with no layout file. Binding reads each tag's isSelected flag to swap the
 * text and background colours. A tap is handed to the listener with the chip's current position,
 * but the adapter never changes a tag's selection itself: the caller must set the flags and call
 * updateTags again for a chip's look to change.
 */
package com.brareno.skillpool.ui.adapter

import android.content.Context
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.brareno.R

import com.brareno.skillpool.model.MarketTagsItem

/**
 * The tag chips above the predictor events ("#tag"); the selected chip is drawn selected and a
 * tap goes to the [OnMarketTagClickListener], which selects or clears the filter.
 */
class FilterTagAdapter(
    private val listener: OnMarketTagClickListener,
    private val context: Context
) : RecyclerView.Adapter<FilterTagAdapter.TagViewHolder>() {

    private val tags = ArrayList<MarketTagsItem>()
    private var serverTimestamp: Long? = null

    class TagViewHolder(val textView: TextView) : RecyclerView.ViewHolder(textView)

    /**
     * A null list empties the chips; the items are copied into the adapter's own list, so later
     * changes to the caller's list show only after the next call.
     */
    fun updateTags(list: List<MarketTagsItem>?, serverTimestamp: Long?) {
        tags.clear()
        tags.addAll(list ?: emptyList())
        this.serverTimestamp = serverTimestamp
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = tags.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TagViewHolder {
        // 8 dp turned into pixels; at a density of 3.0 that is 24 px top and bottom and 48 px left
        // and right.
        val padding = (8 * context.resources.displayMetrics.density).toInt()
        val view = TextView(context)
        view.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        view.setPadding(padding * 2, padding, padding * 2, padding)
        return TagViewHolder(view)
    }

    override fun onBindViewHolder(holder: TagViewHolder, position: Int) {
        val tag = tags[position]
        // A null isSelected counts as not selected.
        val selected = tag.isSelected == true
        holder.textView.text = "#${tag.tagName ?: ""}"
        holder.textView.isSelected = selected
        holder.textView.setTextColor(ContextCompat.getColor(context, if (selected) R.color.white else R.color.color_text_dark_vis))
        holder.textView.setBackgroundColor(ContextCompat.getColor(context, if (selected) R.color.color_text_dark_vis else R.color.white))
        // bindingAdapterPosition is read at tap time, so it reflects moves since binding; it is
        // RecyclerView.NO_POSITION (-1) if the item has been removed.
        holder.textView.setOnClickListener { listener.onFilterClick(tag, holder.bindingAdapterPosition) }
    }
}
