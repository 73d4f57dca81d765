/*
 * Gson fills these fields from the matching JSON keys; each number may be null.
 */
package com.brareno.skillpool.model

import com.google.gson.annotations.SerializedName

data class CancelBidRes(
    @SerializedName("credits") val credits : Float? = null,
    @SerializedName("currentBidCount") val currentBidCount : Float? = null,
    @SerializedName("unusedAmount") val unusedAmount : Float? = null,
    @SerializedName("bonusCash") val bonusCash : Double? = null,
    @SerializedName("bidInfo") val bidInfo : BidInfo = BidInfo()

    )
