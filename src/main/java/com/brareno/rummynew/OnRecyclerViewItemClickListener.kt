package com.brareno.rummynew

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** A tap on a row of a list (the game-type filter of the rummy lobby). */
interface OnRecyclerViewItemClickListener {
    fun onItemClick(adapter: RecyclerView.Adapter<*>?, itemView: View?, position: Int)
}
