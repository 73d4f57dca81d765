/*
 * Runs the activity's computeMatchedWinnings on the given response and pending list as a
 * suspending call and returns its result as is.
 */
package com.brareno.skillpool.ui.mypolls

import com.brareno.skillpool.model.PendingValviVoItem
import com.brareno.skillpool.model.ResponseU

class WinningDistributedLoader(
    private val activity: LiveCompletedMyPollsDetailsActivity,
    private val response: ResponseU,
    private val list: ArrayList<PendingValviVoItem>
) {
    suspend operator fun invoke() = activity.computeMatchedWinnings(response, list)
}
