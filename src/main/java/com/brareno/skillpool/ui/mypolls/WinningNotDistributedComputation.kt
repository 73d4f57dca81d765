/*
 * Flattens the matched items of a user's response into one entry per unit, appended to the
 * caller's list, and rebuilds the activity's per-side counters and amounts from those units. Each
 * unit is credited to the side whose user id equals the response's userId. It returns the original
 * total quantity with the sum of the user's own bid amounts.
 */
package com.brareno.skillpool.ui.mypolls

import com.brareno.skillpool.Resource
import com.brareno.skillpool.model.MatchedValviVoItem
import com.brareno.skillpool.model.UserValviVoResponse

suspend fun LiveCompletedMyPollsDetailsActivity.winningNotDIstributedComputation(
    resource: Resource<UserValviVoResponse>,
    matchedValviVoFinalList: ArrayList<MatchedValviVoItem?>
): Pair<Int?, Float> {
    // This is summed before the loop below sets each quantity to 1, so it reflects the original
    // counts; it is null when the response or its matched list is absent.
    val quantity = if (resource?.data != null && resource.data?.response != null&& resource.data?.response?.matchedValviVo != null )
    {
        resource.data?.response?.matchedValviVo?.sumOf { item -> item?.quantity ?: 0 }
    }
    else
        null

    var total_winning_amount: Float = 0f

    val matchedValviVo = resource.data?.response?.matchedValviVo

    // These counters on the activity are zeroed so that repeated calls do not accumulate across
    // responses.
    totalInvestedSecond=0f
    totalInvestedFirst=0f
    initialAmountFirst=0f
    initialAmountSecond=0f
    quantityFirst=0
    quantitySecond=0
    // Expand each matched item into one entry per unit and accumulate the user's side totals
    matchedValviVo?.forEach { matchedValviVoItem ->


        var i = matchedValviVoItem?.quantity?:0
        while (i > 0)
        {
            matchedValviVoItem?.apply {
                this.quantity = 1
                matchedValviVoFinalList.add( matchedValviVoItem)
            }
            i=i-1

            if (resource.data?.response?.userId== matchedValviVoItem?.userId1)
            {
                total_winning_amount+= matchedValviVoItem?.bidAmount1?:0f
                quantityFirst+=1
                totalInvestedSecond+= matchedValviVoItem?.bidAmount1?:0f
                initialAmountSecond += matchedValviVoItem?.bidAmount2?:0f

            }
            else if (resource.data?.response?.userId== matchedValviVoItem?.userId2)
            {
                total_winning_amount+= matchedValviVoItem?.bidAmount2?:0f
                quantitySecond+=1
                totalInvestedFirst += matchedValviVoItem?.bidAmount2?:0f
                initialAmountFirst+=  matchedValviVoItem?.bidAmount1?:0f

            }

        }


    }
    return Pair(quantity, total_winning_amount)
}
