package com.brareno.skillpool.model

import i.n.c.a.c

/**
 * Both fields default to null, so an instance can carry either identifier alone.
 */
data class RequestCancelBid(
    @field:c("bidId")
    val bidId: String? = null,
    @field:c("marketId")
    val marketId: String? = null
)
