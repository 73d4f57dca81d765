/*
 * Holds one parsed payload: Gson fills each property from the key in its @SerializedName, and
 * every property defaults to null, so absent keys stay null.
 */
package com.brareno.skillpool.model

import com.google.gson.annotations.SerializedName

data class ResponseU(
    @SerializedName("market")
    val market: Market? = null,
    @SerializedName("tag")
    val tag: String? = null,
    @SerializedName("winnings")
    val winnings: Float? = null,
    @SerializedName("matchedValviVo")
    val matchedValviVo: List<MatchedValviVoItem>? = null,
    @SerializedName("pendingValviVo")
    val pendingValviVo: List<PendingValviVoItem>? = null,
    @SerializedName("userId")
    val userId: Int? = null
)
