/*
 * Sell-order request where every field is nullable and defaulted.
 */
package com.brareno.skillpool.model

data class PlaceSellRequestBid(
    val marketId: String? = "",
    val bidId: String? = "",
    val bidId2: String? = "",
    val optionId: String? = "",
    val orderType: String? = "",
    var sellOrderAt: Float? = 0.0f,
    var cancelPending: Int? = 0,
    var quantity: Int? = 0
)
