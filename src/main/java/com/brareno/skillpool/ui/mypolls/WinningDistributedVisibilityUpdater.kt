/*
 * Shows the distributed winnings amount and hides the claim request and refund description views.
 * The amount view is hidden again when the winnings are below 1.
 */
package com.brareno.skillpool.ui.mypolls

import android.view.View
import com.brareno.skillpool.DecimalUtils
import app.util.AppUtils

class WinningDistributedVisibilityUpdater(
    private val activity: LiveCompletedMyPollsDetailsActivity
) {
    suspend operator fun invoke() {
        activity.binding.rlWinningClaimReq.visibility = View.GONE
        activity.binding.tvRefundDesc.visibility = View.GONE
        activity.binding.tvDistributedWinningAmount.visibility = View.VISIBLE
        activity.binding.tvDistributedWinningAmount.text =
            AppUtils.formatAmount(activity, activity.winnings?.let { DecimalUtils.format(it) } ?: "")
        // Winnings below 1 are not shown at all
        if ((activity.winnings ?: 0F) < 1f) {
            activity.binding.rlWinningClaimReq.visibility = View.GONE
            activity.binding.tvRefundDesc.visibility = View.GONE
            activity.binding.tvDistributedWinningAmount.visibility = View.GONE
        }
    }
}
