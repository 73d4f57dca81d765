package com.brareno.skillpool.ui.mypolls

import com.brareno.skillpool.Resource
import com.brareno.skillpool.model.MatchedValviVoItem
import com.brareno.skillpool.model.PendingValviVoItem
import com.brareno.skillpool.model.UserValviVoResponse

class WinningNotDistributedCountsUpdater(
    private val activity: LiveCompletedMyPollsDetailsActivity,
    private val count: Int?,
    private val list: List<PendingValviVoItem?>?,
    private val list1: ArrayList<MatchedValviVoItem>,
    private val resource: Resource<UserValviVoResponse>
) {
    suspend operator fun invoke() {
        // Shows the count passed in, which may differ from the size of the matched list.
        activity.binding.tvCompleted.text = count.toString()

        // Sums bids rather than counting items, and a null item adds 0. For example, bids 2, null
        // and 3 show as 5.
        activity.binding.tvRefunded.text = list?.sumOf { it?.currentBidCount ?: 0 }.toString()

        activity.userPollDetailAdapter1.setMatchedList(list1)
        activity.userPollDetailAdapter2.setPendingList(list.orEmpty())
    }
}
