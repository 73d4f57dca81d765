package com.brareno.leaderboard

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.LivePoolItemBinding
import app.valviVo.adapter.PriceFormatter
import com.brareno.skillpool.fromHtml
import com.brareno.skillpool.model.ActivePollsItem
import com.brareno.skillpool.ui.PredictorHomeActivity

/**
 * Active polls of the leaderboard landing screens (WCLandingLeaderBoardActivity,
 * ChanpionLandingLBActivity). The list is the caller's own: it fills it and calls
 * notifyDataSetChanged. A row shows the question, the number of bids and the first and last option
 * with their prices; any tap opens the predictor.
 */
class PollsAdapter(private val context: Context, private val polls: ArrayList<ActivePollsItem>) :
    RecyclerView.Adapter<PollsAdapter.PollViewHolder>() {

    override fun getItemCount(): Int = polls.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PollViewHolder =
        PollViewHolder(LivePoolItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: PollViewHolder, position: Int) {
        val item = polls[position]
        holder.binding.apply {
            tvDetail.text = item.question
            tvTag.visibility = View.GONE
            tvPoll.text = "${item.totalBids} Active"
            btnYes.text = "${item.options?.firstOrNull()?.name} <b>₹${item.options?.firstOrNull()?.displayPrice?.let { PriceFormatter.formatAmount(it) }}</b>".fromHtml()
            btnNo.text = "${item.options?.lastOrNull()?.name} <b>₹${item.options?.lastOrNull()?.displayPrice?.let { PriceFormatter.formatAmount(it) }}</b>".fromHtml()
            val open = View.OnClickListener { context.startActivity(Intent(context, PredictorHomeActivity::class.java)) }
            btnYes.setOnClickListener(open)
            btnNo.setOnClickListener(open)
            root.setOnClickListener(open)
        }
    }

    class PollViewHolder(val binding: LivePoolItemBinding) : RecyclerView.ViewHolder(binding.root)
}
