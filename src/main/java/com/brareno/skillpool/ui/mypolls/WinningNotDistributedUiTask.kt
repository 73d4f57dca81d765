/*
 * Sums the first and second bid amounts of all matched items into the activity's ratio fields as
 * doubles, then on the main thread builds a WinningNotDistributedListUpdater from the items,
 * activity, resource and quantity and invokes it.
 */
package com.brareno.skillpool.ui.mypolls

import com.brareno.skillpool.Resource
import com.brareno.skillpool.model.MatchedValviVoItem
import com.brareno.skillpool.model.UserValviVoResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun LiveCompletedMyPollsDetailsActivity.WinningNotDistributedUiTask(
    matchedValviVo: ArrayList<MatchedValviVoItem>,
    resource: Resource<UserValviVoResponse>,
    quantity: Int?,
) {
    ratioFirst = matchedValviVo.sumOf {
        (it.bidAmount1 ?: 0f).toDouble()
    }
    ratioSecond = matchedValviVo.sumOf {
        (it.bidAmount2 ?: 0f).toDouble()
    }
    withContext(Dispatchers.Main) {

        WinningNotDistributedListUpdater(
            matchedValviVo,
            this@WinningNotDistributedUiTask,
            resource,
            quantity
        )()
    }

}
