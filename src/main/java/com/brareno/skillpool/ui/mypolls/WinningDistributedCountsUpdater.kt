/*
 * Fills the completed-poll detail screen when winnings are distributed. It writes the matched and
 * pending list sizes into the two count labels, sets both section headers, and hands each list
 * with the response data to one of the activity's two adapters.
 */
package com.brareno.skillpool.ui.mypolls

import com.brareno.skillpool.Resource
import com.brareno.skillpool.model.MatchedValviVoItem
import com.brareno.skillpool.model.PendingValviVoItem
import com.brareno.skillpool.model.UserValviVoResponse
import com.brareno.R
import com.brareno.skillpool.ui.adapter.UserValviVoViewType

class WinningDistributedCountsUpdater(
    private val activity: LiveCompletedMyPollsDetailsActivity,
    private val matchedItems: ArrayList<MatchedValviVoItem>?,
    private val pendingItems: ArrayList<PendingValviVoItem>?,
    private val resource: Resource<UserValviVoResponse>
) {
    suspend operator fun invoke() {
        // A null list gives a null size, which toString writes into the label as the text "null".
        activity.binding.tvCompleted.text = matchedItems?.size.toString()
        activity.binding.tvRefunded.text = pendingItems?.size.toString()

        activity.binding.tvHeaderCompleted.text = activity.getString(R.string.completed)
        activity.binding.tvHeaderCompleted2.text = activity.getString(R.string.refunded)

        // Matched items go to the first adapter as completed and pending items go to the second as
        // refunded, and both adapters get the same response data.
        activity.userPollDetailAdapter1.setCompletedItems(matchedItems, UserValviVoViewType.completed, resource.data)
        activity.userPollDetailAdapter2.setRefundedItems(pendingItems, UserValviVoViewType.refunded, resource.data)
    }
}
