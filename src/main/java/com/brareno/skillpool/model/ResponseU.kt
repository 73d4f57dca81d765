package com.brareno.skillpool.model

import i.n.c.a.c

/**
 * Every field defaults to null, so any value may be null and callers must null-check it.
 */
data class ResponseU(
    @c("market")
    val market: Market? = null,
    @c("tag")
    val tag: String? = null,
    @c("winnings")
    val winnings: Float? = null,
    @c("matchedValviVo")
    val matchedValviVo: List<MatchedValviVoItem>? = null,
    @c("pendingValviVo")
    val pendingValviVo: List<PendingValviVoItem>? = null,
    @c("userId")
    val userId: Int? = null
)
