/*
 * Mutable Gson model of one option's bid figures; every property is a nullable var, so callers can
 * change them after parsing.
 */
package com.brareno.skillpool.model

import com.google.gson.annotations.SerializedName

data class Option(

	@field:SerializedName("bidCount")
	var bidCount: Int? = null,

	@field:SerializedName("bidAmount")
	var bidAmount: Double? = null,

	@field:SerializedName("optionId")
	var optionId: Int? = null,
	@field:SerializedName("variant")
	var variant: Int? = null
)
