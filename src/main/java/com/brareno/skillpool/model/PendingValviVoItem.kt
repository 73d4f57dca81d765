/*
 * Holds one record parsed by Gson from JSON, with each property bound to the key in its
 * SerializedName annotation. Every property is nullable and defaults to null, so a key missing
 * from the JSON leaves that property null.
 */
package com.brareno.skillpool.model

import com.google.gson.annotations.SerializedName

/**
 * Only currentBidCount is a var, so it can be changed after parsing. Data-class equality covers
 * every property, so changing it also changes equals and hashCode results.
 */
data class PendingValviVoItem(
    @SerializedName("matchDate") val matchDate: String? = null,
    @SerializedName("marketPrice") val marketPrice: Float? = null,
    @SerializedName("matchName") val matchName: String? = null,
    @SerializedName("unusedAmount") val unusedAmount: Float? = null,
    @SerializedName("matchKey") val matchKey: String? = null,
    @SerializedName("totalBidCount") val totalBidCount: Float? = null,
    @SerializedName("bidAmount") val bidAmount: Float? = null,
    @SerializedName("userId") val userId: Int? = null,
    @SerializedName("bidId") val bidId: String? = null,
    @SerializedName("marketId") val marketId: String? = null,
    @SerializedName("bonusCash") val bonusCash: Float? = null,
    @SerializedName("createdAt") val createdAt: String? = null,
    @SerializedName("isUnmatchedRefunded") val isUnmatchedRefunded: Boolean? = null,
    @SerializedName("credits") val credits: Float? = null,
    @SerializedName("currentBidCount") var currentBidCount: Int? = null,
    @SerializedName("cancelledBidCount") val cancelledBidCount: Int? = null,
    @SerializedName("optionId") val optionId: Int?=null,
)
