package com.brareno.skillpool.model

import i.n.c.a.c
import java.io.Serializable

/**
 * activePolls is keyed "livePolls" and also lists "activePolls"; marketTags likewise lists
 * "marketTag". Ended polls reuse ActivePollsItem.
 */
data class ResponseM(
    @field:c(value = "livePolls", alternate = ["activePolls"])
    val activePolls: List<ActivePollsItem>? = null,
    @field:c("endedPolls")
    val endedPolls: List<ActivePollsItem>? = null,
    @field:c(value = "marketTags", alternate = ["marketTag"])
    val marketTags: List<MarketTagsItem>? = null
) : Serializable
