package com.brareno.skillpool.model

import i.n.c.a.c
import java.io.Serializable

/**
 * All fields are nullable and default to null, and nothing here validates them.
 */
data class MarketTagsItem(

	@field:c("expiryDate")
	val expiryDate: String? = null,

	@field:c("tagStatus")
	val tagStatus: Int? = null,

	@field:c("tagId")
	val tagId: String? = null,

	@field:c("noOfPollsTagged")
	val noOfPollsTagged: Int? = null,

	@field:c("tagName")
	val tagName: String? = null
) : Serializable
