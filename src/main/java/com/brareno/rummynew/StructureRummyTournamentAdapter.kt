/*
 * Fills a RecyclerView with one row per tournament round, built from a list of Str items. update()
 * replaces the list and redraws every row. activity() must be called before rows bind, because
 * every label string comes from the activity; without it the templates print "null". Each row
 * combines round, duration, players and tables, qualifiers, and an optional start time.
 */
package com.brareno.rummynew

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.brareno.R
import app.ui.binding.StructureItemBinding
import com.brareno.rummynew.formatStartTime

class StructureRummyTournamentAdapter :
    RecyclerView.Adapter<StructureRummyTournamentAdapter.ViewHolder>() {
    /**
     * The list starts empty rather than null. getItemCount uses !!, so setting it to null makes
     * the adapter throw.
     */
    var listData: ArrayList<Str>? = ArrayList()
    private var mFragment: StructureRummyTournamentFragment? = null
    var activity: RummyTournamentDetailsActivity? = null

    /**
     * The activity is kept as the source for getString in onBindViewHolder.
     */
    fun activity(activity: RummyTournamentDetailsActivity, fragment: StructureRummyTournamentFragment) {
        this.activity = activity
        this.mFragment = fragment
    }

    /**
     * The list is cleared before the copy, so passing listData itself leaves the adapter empty.
     */
    fun update(list: List<Str>) {
        listData?.clear()
        listData?.addAll(list)
        notifyDataSetChanged()
    }

    @SuppressLint("SetTextI18n", "SuspiciousIndentation")
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.binding.roundText.text = "${activity?.getString(R.string.round)} " + listData?.get(position)?.rd

        holder.binding.durationText.text =
            "${listData?.get(position)?.dur} " + activity?.getString(R.string.min)

            // A tb value above 1 selects on_tables, and 1, 0 or null selects on_table. Both
            // strings have "XX" replaced by tb, so tb = 3 gives "<ply> " followed by on_tables
            // with 3 in it. A null tb inserts "null".
            if ((listData?.get(position)?.tb ?: 0) > 1) {
                holder.binding.playersText.text =
                    "${listData?.get(position)?.ply} " + activity?.getString(R.string.on_tables)?.replace("XX", listData?.get(position)?.tb.toString())
            } else {
                holder.binding.playersText.text =
                    "${listData?.get(position)?.ply} " + activity?.getString(R.string.on_table)?.replace("XX", listData?.get(position)?.tb.toString())
            }

            // The same split applies to qlf: above 1 uses per_tables, otherwise per_table. A null
            // qlf counts as 0.
            if ((listData?.get(position)?.qlf ?: 0) > 1) {
                holder.binding.qualifyText.text =
                    "${listData?.get(position)?.qlf} " + activity?.getString(R.string.per_tables)
            } else {
                holder.binding.qualifyText.text =
                    "${listData?.get(position)?.qlf} " + activity?.getString(R.string.per_table)
            }
            // A start time of 0 blanks the field. Any other value is formatted by
            // formatStartTime(false).
            if(listData?.get(position)?.st == 0L)holder.binding.startText.text = ""
             else   holder.binding.startText.text = listData?.get(position)?.st?.formatStartTime(false)
    }

    class ViewHolder(binding: StructureItemBinding) : RecyclerView.ViewHolder(binding.root) {
        val binding = binding
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val layout = StructureItemBinding.inflate(LayoutInflater.from(parent.context),parent,false)
        return ViewHolder(layout)
    }

    override fun getItemCount(): Int {
        // A null listData throws a NullPointerException here instead of giving 0.
        return listData?.size!!
    }


}
