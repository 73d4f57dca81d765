package com.brareno.skillpool.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Nested item types must also be Serializable, or Java serialization throws
 * NotSerializableException. The key "LastEvaluatedKey" alone is capitalised.
 */
data class Response(
    @field:SerializedName("marketTags")
    val marketTags: List<MarketTagsItem>? = null,
    @field:SerializedName("sports")
    val sports: List<SportsItem>? = null,
    @field:SerializedName("hasNext")
    val hasNext: Boolean? = null,
    @field:SerializedName("LastEvaluatedKey")
    val lastEvaluatedKey: LastEvaluatedKey? = null,
    @field:SerializedName("activePolls")
    val activePolls: List<ActivePollsItem>? = null
) : Serializable
