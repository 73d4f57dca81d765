/*
 * Gson-mapped pair of a market id and an Option, both mutable and null by default.
 */
package com.brareno.skillpool.model

import com.google.gson.annotations.SerializedName

data class PlaceBidRequest(
    @SerializedName("marketId")var marketId: String? = null,
    @SerializedName("option")var option: Option? = null
)
