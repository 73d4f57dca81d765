/*
 * Uses the same bid1 and bid2 keys as PollAmount, but keeps the values as strings.
 */
package com.brareno.skillpool.model

import com.google.gson.annotations.SerializedName

data class PollSubmissionTime(
    @SerializedName("bid1") val bid1: String? = null,
    @SerializedName("bid2") val bid2: String? = null
)
