/*
 * Shows a fixed list of strings, given once at construction, as full-width text rows with 4 dp of
 * padding above and below. Each part is trimmed when bound, so the caller can pass the raw pieces
 * of the split question, spaces around the separator included.
 */
package com.brareno.skillpool.ui.adapter

import android.content.Context
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/** The parts of a market question ("a||b"), one row each, in the place-bid sheet. */
class QuestionOptionsAdapter(
    private val options: List<String>,
    private val context: Context
) : RecyclerView.Adapter<QuestionOptionsAdapter.OptionViewHolder>() {

    class OptionViewHolder(val textView: TextView) : RecyclerView.ViewHolder(textView)

    override fun getItemCount(): Int = options.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OptionViewHolder {
        val padding = (4 * context.resources.displayMetrics.density).toInt()
        val view = TextView(context)
        view.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        view.setPadding(0, padding, 0, padding)
        return OptionViewHolder(view)
    }

    override fun onBindViewHolder(holder: OptionViewHolder, position: Int) {
        // Example: " Team A " shows as "Team A".
        holder.textView.text = options[position].trim()
    }
}
