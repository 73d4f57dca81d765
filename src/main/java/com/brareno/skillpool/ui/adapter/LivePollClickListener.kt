package com.brareno.skillpool.ui.adapter

import com.brareno.skillpool.model.ActivePollsItem
import com.brareno.skillpool.model.MarketTagsItem
import com.brareno.skillpool.model.SportsItem

/** The taps on a predictor event card of [LivePollAdapter]. */
interface LivePollClickListener {
    fun onYesClick(item: ActivePollsItem?, tagName: String, sportName: SportsItem?)

    fun onNoClick(item: ActivePollsItem?, tagName: String, sportName: SportsItem?)

    /** The join button of a prediction market (marketType 2). */
    fun onPredictionButtonClick(item: ActivePollsItem?, tagName: String, sportName: SportsItem?)

    /** The card itself: the market's detail screen. */
    fun onLivePollClickListener(
        item: ActivePollsItem?,
        timeDuration: String?,
        timeList: MutableList<MarketTagsItem>?,
        tagName: String?,
        imageBasePath: String?,
        sportName: SportsItem?
    )

    /** The card of a prediction market: its league details. */
    fun onPredictionItemClick(pollItem: ActivePollsItem?, sportName: SportsItem?)
}
