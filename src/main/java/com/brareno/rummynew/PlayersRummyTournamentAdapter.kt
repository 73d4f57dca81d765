/*
 * Shows a list of Stpr rows in a RecyclerView, one RummyPlayerItemBinding per row. The fragment
 * calls activity(...) once after creating the adapter, then update(...) to replace the rows and
 * redraw them all. Each bind reads the activity's mTabSelected, so amount and rank are filled in
 * only while that value is 3, and show dashes otherwise.
 */
package com.brareno.rummynew

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.RummyPlayerItemBinding

class PlayersRummyTournamentAdapter :
    RecyclerView.Adapter<PlayersRummyTournamentAdapter.ViewHolder>() {
    var activity: RummyTournamentDetailsActivity? = null
    private var isJoined: Boolean = false
    var listData: ArrayList<Stpr>? = ArrayList()
    private var mFragment: PlayersRummyTournamentFragment? = null
    /**
     * Must run before the first bind, because onBindViewHolder casts activity to a non-null type
     * and throws while it is still null.
     */
    fun activity(
        activity: RummyTournamentDetailsActivity,
        fragment: PlayersRummyTournamentFragment,
    ) {
        this.activity = activity
        this.mFragment = fragment
    }

    fun update(
        list: ArrayList<Stpr>,
        isJoined: Boolean,
    ) {
        this.isJoined = isJoined
        // Clears and refills the existing list in place, so listData keeps the same instance
        // rather than taking the caller's list.
        listData?.clear()
        listData?.addAll(list)
        // Redraws every row, since no finer change information is computed.
        notifyDataSetChanged()
    }

    @SuppressLint("SetTextI18n", "SuspiciousIndentation")
    override fun onBindViewHolder(
        holder: ViewHolder,
        position: Int,
    ) {
        val stpr: Stpr? = listData?.get(position)
        holder.binding.playerName.text = stpr?.nm.toString()
        if ((activity as RummyTournamentDetailsActivity).mTabSelected == 3) {
            // A missing row or an amount of zero both show ₹0.
            if (stpr != null && stpr.amt != 0) {
                // The amount is divided by 100 before display, e.g. 12300 shows as ₹123.
                holder.binding.amount.text = "\u20b9${stpr.amt / 100}"
            }else holder.binding.amount.text = "\u20b90"
            // A missing row renders its rank as the text "null".
            holder.binding.rank.text = stpr?.rk.toString()
        }
        else{
            holder.binding.amount.text = "--"
            holder.binding.rank.text = "--"
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): ViewHolder {
        val binding = RummyPlayerItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    /**
     * Throws if listData has been set to null, since it is a public var.
     */
    override fun getItemCount(): Int = listData?.size!!

    class ViewHolder(
        val binding: RummyPlayerItemBinding,
    ) : RecyclerView.ViewHolder(binding.root)
}
