/*
 * Same shape as LivePollResponse, but it carries a ResponseLiveValviVo under "response".
 */
package com.brareno.skillpool.model

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class LiveValviVo(
    @SerializedName("response") val response: ResponseLiveValviVo? = null
): BaseResponseKotlin(), Serializable
