/*
 * Holds one tag entry parsed by Gson from a server JSON object. The entry also carries an
 * isSelected flag that exists only on the client. The class is Java-serializable.
 */
package com.brareno.skillpool.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class MarketTagsItem(

	@field:SerializedName("expiryDate")
	val expiryDate: String? = null,

	@field:SerializedName("tagStatus")
	val tagStatus: Int? = null,

	@field:SerializedName("tagId")
	val tagId: String? = null,

	@field:SerializedName("noOfPollsTagged")
	val noOfPollsTagged: Int? = null,

	@field:SerializedName("tagName")
	val tagName: String? = null,

	@field:SerializedName("match_key")
	val match_key: String? = null,

	@field:SerializedName("sportType")
	val sportType: Int? = null,

	@field:SerializedName("matchDate")
	val matchDate: String? = null,

	/** Whether the tag is the selected filter chip (screen state, not sent by the server). */
	@Transient
	var isSelected: Boolean? = false
) : Serializable
