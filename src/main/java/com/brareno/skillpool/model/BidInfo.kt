/*
 * Carries one bid's quantity, price, market and id, each nullable and defaulting to an empty
 * string or zero.
 */
package com.brareno.skillpool.model

data class BidInfo(
    val quantity: String? = "",
    val price: Float? = 0f,
    val marketName: String? = "",
    val marketId: String? = "",
    val bidId: String? = ""
)
