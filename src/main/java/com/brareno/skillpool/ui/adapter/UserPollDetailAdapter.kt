package com.brareno.skillpool.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.PendingRefundItemBinding
import app.ui.binding.RecyclerItemUserPollDetailBinding
import com.brareno.skillpool.model.MatchedValviVoItem
import com.brareno.skillpool.model.PendingValviVoItem

/**
 * The trades of one poll on LiveCompletedMyPollsDetailsActivity: matched pairs (the user and the
 * opponent with their prices; a tap opens the pair's sheet through [listener]) or the user's
 * pending bids (option and price).
 */
class UserPollDetailAdapter(private val listener: PollActionListener) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var matched: List<MatchedValviVoItem?> = emptyList()
    private var pending: List<PendingValviVoItem?> = emptyList()

    fun setMatchedList(list: List<MatchedValviVoItem?>) {
        matched = list
        pending = emptyList()
        notifyDataSetChanged()
    }

    fun setPendingList(list: List<PendingValviVoItem?>) {
        pending = list
        matched = emptyList()
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = matched.size + pending.size

    override fun getItemViewType(position: Int): Int = if (matched.isNotEmpty()) 0 else 1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return if (viewType == 0) MatchedHolder(RecyclerItemUserPollDetailBinding.inflate(inflater, parent, false))
        else PendingHolder(PendingRefundItemBinding.inflate(inflater, parent, false))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is MatchedHolder) {
            val item = matched[position]
            holder.binding.tvUser1.text = "${item?.username1} ₹${item?.bidAmount1}"
            holder.binding.tvUser2.text = "${item?.username2} ₹${item?.bidAmount2}"
            holder.binding.root.setOnClickListener {
                listener.showMatchedPollSheet(
                    item?.bidId1 ?: "", item?.bidId2 ?: "", item?.username1 ?: "", item?.username2 ?: "",
                    item?.profileImage1 ?: "", item?.profileImage2 ?: "", true
                )
            }
        } else if (holder is PendingHolder) {
            val item = pending[position]
            holder.binding.userName1.text = "₹${item?.bidAmount} x ${item?.currentBidCount}"
        }
    }

    class MatchedHolder(val binding: RecyclerItemUserPollDetailBinding) : RecyclerView.ViewHolder(binding.root)

    class PendingHolder(val binding: PendingRefundItemBinding) : RecyclerView.ViewHolder(binding.root)
}
