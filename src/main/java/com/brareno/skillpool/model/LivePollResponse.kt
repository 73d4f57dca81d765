/*
 * Gson reads the nullable Response from "response" alongside the inherited BaseResponseKotlin
 * fields.
 */
package com.brareno.skillpool.model

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class LivePollResponse(
    @SerializedName("response") val response: Response? = null
): BaseResponseKotlin(), Serializable
