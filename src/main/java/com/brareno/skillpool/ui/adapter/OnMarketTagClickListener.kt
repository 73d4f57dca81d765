package com.brareno.skillpool.ui.adapter

import com.brareno.skillpool.model.MarketTagsItem

/** A tap on a tag chip of [FilterTagAdapter]. */
interface OnMarketTagClickListener {
    fun onFilterClick(marketTagSelected: MarketTagsItem, position: Int)
}
