/*
 * A bid response listener that ignores every response it receives.
 */
package com.brareno.skillpool.ui.bottomsheets

import com.brareno.skillpool.model.PlaceBidResponse

object DefaultBidResponseListener : (PlaceBidResponse) -> Unit {
    override fun invoke(response: PlaceBidResponse) {
        // Default implementation - do nothing
    }
}
