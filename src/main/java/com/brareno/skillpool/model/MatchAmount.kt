/*
 * Holds the two optional bid amounts parsed from the JSON keys bid1 and bid2.
 */
package com.brareno.skillpool.model

import com.google.gson.annotations.SerializedName

data class MatchAmount(

	@field:SerializedName("bid1")
	val bid1: Float? = null,

	@field:SerializedName("bid2")
	val bid2: Float? = null
)
