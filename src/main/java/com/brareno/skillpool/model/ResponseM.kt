/*
 * Holds lists of live or ended polls and market tags parsed by Gson.
 */
package com.brareno.skillpool.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Reading accepts livePolls or activePolls and marketTags or marketTag; Gson keeps the last one
 * seen if both appear, and writing uses the first name.
 */
data class ResponseM(
    @field:SerializedName(value = "livePolls", alternate = ["activePolls"])
    val activePolls: List<ActivePollsItem>? = null,
    @field:SerializedName("endedPolls")
    val endedPolls: List<ActivePollsItem>? = null,
    @field:SerializedName(value = "marketTags", alternate = ["marketTag"])
    val marketTags: List<MarketTagsItem>? = null
) : Serializable
