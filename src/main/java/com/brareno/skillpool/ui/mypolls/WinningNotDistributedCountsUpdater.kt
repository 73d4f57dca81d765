/*
 * Fills the count labels and both adapters when winnings are not yet distributed. The matched
 * count is passed in ready-made, while the pending count is summed from the items' bid counts.
 */
package com.brareno.skillpool.ui.mypolls

import com.brareno.skillpool.Resource
import com.brareno.skillpool.model.MatchedValviVoItem
import com.brareno.skillpool.model.PendingValviVoItem
import com.brareno.skillpool.model.UserValviVoResponse
import com.brareno.skillpool.ui.adapter.UserValviVoViewType

class WinningNotDistributedCountsUpdater(
    private val activity: LiveCompletedMyPollsDetailsActivity,
    private val count: Int?,
    private val pendingItems: List<PendingValviVoItem?>?,
    private val matchedItems: ArrayList<MatchedValviVoItem>,
    private val resource: Resource<UserValviVoResponse>
) {
    suspend operator fun invoke() {
        activity.binding.tvCompleted.text = count.toString()

        // Null items and null bid counts each add 0, so counts 2, null and 3 show "5". A null list
        // shows "null".
        activity.binding.tvRefunded.text = pendingItems?.sumOf { it?.currentBidCount ?: 0 }.toString()

        activity.userPollDetailAdapter1.setMatchedItems(matchedItems, UserValviVoViewType.matched, resource.data)
        // Null entries are dropped before the pending items reach the second adapter.
        activity.userPollDetailAdapter2.setPendingMatchItems(pendingItems?.filterNotNull(), UserValviVoViewType.pendingformatch, resource.data)
    }
}
