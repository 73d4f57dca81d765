/*
 * Two nullable Float values read from JSON keys bid1 and bid2.
 */
package com.brareno.skillpool.model

import com.google.gson.annotations.SerializedName

data class PollAmount(
    @SerializedName("bid1") val bid1: Float? = null,
    @SerializedName("bid2") val bid2: Float? = null
)
