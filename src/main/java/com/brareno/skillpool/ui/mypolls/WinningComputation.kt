/*
 * Flattens a poll response into one entry per unit: pending items are appended to the caller's
 * list once per bid, and matched items to a new list once per unit, summing each unit's winning
 * amount; the new list and the sum are returned.
 */
package com.brareno.skillpool.ui.mypolls

import com.brareno.skillpool.model.MatchedValviVoItem
import com.brareno.skillpool.model.PendingValviVoItem
import com.brareno.skillpool.model.ResponseU

suspend fun LiveCompletedMyPollsDetailsActivity.winningComputation(
    response: ResponseU?,
    pendingValviVoFinalList: ArrayList<PendingValviVoItem?>
): Pair<ArrayList<MatchedValviVoItem?>, Float> {
    // Expand each pending item into one entry per bid
    response?.pendingValviVo?.forEach { item ->
        var i = (item?.currentBidCount ?: 0)
        while (i > 0)
        {
            item?.apply {
                currentBidCount = 1
                pendingValviVoFinalList.add( item)
            }
            i = i - 1
        }

    }

    val matchedValviVoFinalList: ArrayList<MatchedValviVoItem?> = arrayListOf()
    var totalWinningAmount = 0f
    val matchedValviVo = response?.matchedValviVo

    // Expand each matched item into one entry per unit, summing the winning amount per unit
    matchedValviVo?.forEach { item ->


        var i = item?.quantity?:0
        while (i > 0)
        {
            item?.apply {
                quantity = 1
                matchedValviVoFinalList.add( item)
            }
            // Prefers winningAmount1, falling back to winningAmount2 and then 0; for example,
            // quantity 3 with only winningAmount2 = 5 adds 15.
            totalWinningAmount += item?.winningAmount1?:item?.winningAmount2?:0f
            i = i - 1
        }

    }
    return Pair(matchedValviVoFinalList, totalWinningAmount)
}
