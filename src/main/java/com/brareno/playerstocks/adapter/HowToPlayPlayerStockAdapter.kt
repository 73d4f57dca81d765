/*
 * Feeds a ViewPager2 one image page per frame resource id, in list order. Each bound page gets its
 * own tap handler that moves that same pager forward one page, so the pager passed in must be the
 * one this adapter is attached to.
 */
package com.brareno.playerstocks.adapter

import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

/** The how-to-play frames of player stocks, one image per page; a tap goes to the next frame. */
class HowToPlayPlayerStockAdapter(
    private val frameResIds: List<Int>,
    private val viewPager: ViewPager2
) : RecyclerView.Adapter<HowToPlayPlayerStockAdapter.FrameViewHolder>() {

    class FrameViewHolder(val imageView: ImageView) : RecyclerView.ViewHolder(imageView)

    override fun getItemCount(): Int = frameResIds.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FrameViewHolder {
        val view = ImageView(parent.context)
        // ViewPager2 requires its pages to fill the pager, so both sides must be match_parent;
        // smaller pages make it throw.
        view.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        view.adjustViewBounds = true
        return FrameViewHolder(view)
    }

    override fun onBindViewHolder(holder: FrameViewHolder, position: Int) {
        holder.imageView.setImageResource(frameResIds[position])
        holder.imageView.setOnClickListener {
            // With 3 frames, a tap on position 1 scrolls smoothly to 2, while a tap on position 2
            // fails 3 < 3 and stays put.
            if (position + 1 < frameResIds.size) viewPager.setCurrentItem(position + 1, true)
        }
    }
}
