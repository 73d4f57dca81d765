/*
 * Shows a fixed list of question parts, given at construction, as one full-size TextView per item,
 * each trimmed when bound. The list cannot be changed afterwards, so a different question needs a
 * new adapter.
 */
package com.brareno.skillpool.ui.adapter

import android.content.Context
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ActivityPredictorStatsBinding

/** The question of a market as slides, one page per "||"-separated part. */
class QuestionSlideAdapter(
    private val questions: List<String>,
    private val context: Context,
    private val binding: ActivityPredictorStatsBinding
) : RecyclerView.Adapter<QuestionSlideAdapter.SlideViewHolder>() {

    class SlideViewHolder(val textView: TextView) : RecyclerView.ViewHolder(textView)

    override fun getItemCount(): Int = questions.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SlideViewHolder {
        val view = TextView(context)
        // ViewPager2 rejects pages that do not fill it, so both dimensions must stay MATCH_PARENT
        // if this adapter backs a pager.
        view.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        return SlideViewHolder(view)
    }

    override fun onBindViewHolder(holder: SlideViewHolder, position: Int) {
        // Example: " Who wins? " shows as "Who wins?".
        holder.textView.text = questions[position].trim()
    }
}
