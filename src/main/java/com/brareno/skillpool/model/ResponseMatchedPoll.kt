package com.brareno.skillpool.model

import i.n.c.a.c

/**
 * Unlike the response classes, this one is not Serializable. matchingTime stays a raw String.
 */
data class ResponseMatchedPoll(
    @field:c("matchingTime")
    val matchingTime: String? = null,
    @field:c("pollSubmissionTime")
    val pollSubmissionTime: PollSubmissionTime? = null,
    @field:c("pollAmount")
    val pollAmount: PollAmount? = null,
    @field:c("matchAmount")
    val matchAmount: MatchAmount? = null
)
