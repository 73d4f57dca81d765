package com.brareno.skillpool.model

import i.n.c.a.c
import java.io.Serializable

/**
 * Nested item types must also be Serializable, or Java serialization throws
 * NotSerializableException. The key "LastEvaluatedKey" alone is capitalised.
 */
data class Response(
    @field:c("marketTags")
    val marketTags: List<MarketTagsItem>? = null,
    @field:c("sports")
    val sports: List<SportsItem>? = null,
    @field:c("hasNext")
    val hasNext: Boolean? = null,
    @field:c("LastEvaluatedKey")
    val lastEvaluatedKey: LastEvaluatedKey? = null,
    @field:c("activePolls")
    val activePolls: List<ActivePollsItem>? = null
) : Serializable
