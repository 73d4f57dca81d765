/*
 * Wraps a nullable CancelBidRes under "response" and adds the fields inherited from
 * BaseResponseKotlin.
 */
package com.brareno.skillpool.model

import com.google.gson.annotations.SerializedName

data class CancelBidResponse(
    @SerializedName("response") val response: CancelBidRes? = null

): BaseResponseKotlin()
