/*
 * Holds the price and quantity at which a sell order matched; both are nullable and default to
 * zero.
 */
package com.brareno.skillpool.model

import com.google.gson.annotations.SerializedName

data class SellOrderMatchedBidAmount(
        @SerializedName(value = "soldAt")
        val soldAt: Float? = 0f,
        @SerializedName(value = "quantity")
        val quantity: Int? = 0
)
