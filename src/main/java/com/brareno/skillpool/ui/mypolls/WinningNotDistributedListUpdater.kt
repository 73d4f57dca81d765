/*
 * Sets up the option spinner from the response data and the count, then shows the match options
 * list. Both steps run only when there are matched items.
 */
package com.brareno.skillpool.ui.mypolls

import android.view.View
import com.brareno.skillpool.Resource
import com.brareno.skillpool.model.MatchedValviVoItem
import com.brareno.skillpool.model.UserValviVoResponse

class WinningNotDistributedListUpdater(
    private val list: ArrayList<MatchedValviVoItem>,
    private val activity: LiveCompletedMyPollsDetailsActivity,
    private val resource: Resource<UserValviVoResponse>,
    private val count: Int?
) {
    suspend operator fun invoke() {
        // With an empty list neither step runs, and the list's visibility is left as it was.
        if (list.isNotEmpty()) {
            activity.setupOptionSpinner(
                resource.data?.response,
                count
            )
            activity.binding.rvMatchOptions.visibility = View.VISIBLE
        }
    }
}
