package com.brareno.skillpool.ui.adapter

/**
 * What LiveCompletedMyPollsDetailsActivity answers for the rows of its [UserPollDetailAdapter]:
 * a matched pair's sheet, and a poll updated after a sell or a cancel.
 */
interface PollActionListener {
    fun showMatchedPollSheet(
        bidId1: String,
        bidId2: String,
        userName1: String,
        userName2: String,
        userimage1: String,
        userimage2: String,
        publicUser: Boolean
    )

    fun onPollUpdated(marketId: String?, quantity: Int, marketPrice: Float?)
}
