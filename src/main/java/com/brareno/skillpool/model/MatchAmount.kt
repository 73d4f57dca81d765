package com.brareno.skillpool.model

import i.n.c.a.c

/**
 * Not Serializable, unlike Market, and both bids default to null.
 */
data class MatchAmount(

	@field:c("bid1")
	val bid1: Float? = null,

	@field:c("bid2")
	val bid2: Float? = null
)
