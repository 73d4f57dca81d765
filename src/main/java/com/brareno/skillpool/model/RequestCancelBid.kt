/*
 * Describes the JSON body sent to cancel a bid, with Gson mapping each property to its key.
 */
package com.brareno.skillpool.model

import com.google.gson.annotations.SerializedName

/**
 * Gson leaves out null properties by default, so any field left unset is absent from the sent
 * body.
 */
data class RequestCancelBid(
    @field:SerializedName("bidId")
    val bidId: String? = null,
    @field:SerializedName("marketId")
    val marketId: String? = null,
    @field:SerializedName("orderStatus")
    val orderStatus: Int? = null,
    @field:SerializedName("optionId")
    val optionId: Int? = null,
    @field:SerializedName("cancelBy")
    val cancelBy: Int? = null
)
