/*
 * Runs the activity's computePendingWinnings on the given resource and matched list as a
 * suspending call and returns its result as is.
 */
package com.brareno.skillpool.ui.mypolls

import com.brareno.skillpool.Resource
import com.brareno.skillpool.model.MatchedValviVoItem
import com.brareno.skillpool.model.UserValviVoResponse

class WinningNotDistributedLoader(
    private val activity: LiveCompletedMyPollsDetailsActivity,
    private val resource: Resource<UserValviVoResponse>,
    private val list: ArrayList<MatchedValviVoItem>
) {
    suspend operator fun invoke() = activity.computePendingWinnings(resource, list)
}
