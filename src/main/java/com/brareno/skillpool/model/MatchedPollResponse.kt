/*
 * Gson model that wraps a matched-poll payload on top of BaseResponseKotlin.
 */
package com.brareno.skillpool.model

import com.google.gson.annotations.SerializedName

data class MatchedPollResponse(

	@field:SerializedName("response")
	val response: ResponseMatchedPoll? = null
) : BaseResponseKotlin()
