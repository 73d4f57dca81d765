/*
 * Gson model for one match between two users' bids, with each side's values kept in parallel
 * fields, for example bidId_1 and bidId_2. Every property is nullable with a null default, so keys
 * missing from the JSON leave null rather than failing the parse.
 */
package com.brareno.skillpool.model

import com.google.gson.annotations.SerializedName

data class MatchedValviVoItem(

	@field:SerializedName("userId_1")
	val userId1: Int? = null,

	@field:SerializedName("userId_2")
	val userId2: Int? = null,

	@field:SerializedName("bidAmount_2")
	val bidAmount2: Float? = null,

	@field:SerializedName("quantity")
	var quantity: Int? = null,

	@field:SerializedName("winningAmount_1")
	val winningAmount1: Float? = null,

	@field:SerializedName("answer")
	val answer: Int? = null,

	@field:SerializedName("winningAmount_2")
	val winningAmount2: Float? = null,

	@field:SerializedName("matchKey")
	val matchKey: String? = null,

	@field:SerializedName("bidAmount_1")
	val bidAmount1: Float? = null,

	@field:SerializedName("marketId")
	val marketId: String? = null,

	@field:SerializedName("createdAt")
	val createdAt: String? = null,

	@field:SerializedName("bidId_2")
	val bidId2: String? = null,

	@field:SerializedName("bidId_1")
	val bidId1: String? = null,

	@field:SerializedName("updatedAt")
	val updatedAt: String? = null,

	@field:SerializedName("username1")
	val username1: String? = null,

	@field:SerializedName("username2")
	val username2: String? = null,

	@field:SerializedName("profileImage1")
	val profileImage1: String? = null,

	@field:SerializedName("profileImage2")
	val profileImage2: String? = null
)
