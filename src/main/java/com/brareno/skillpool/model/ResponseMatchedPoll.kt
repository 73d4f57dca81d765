/*
 * Describes when a poll was submitted and matched, with the poll and matched amounts, as parsed by
 * Gson.
 */
package com.brareno.skillpool.model

import com.google.gson.annotations.SerializedName

/**
 * matchingTime stays a raw string, while submission time and both amounts are parsed into nested
 * objects.
 */
data class ResponseMatchedPoll(
    @field:SerializedName("matchingTime")
    val matchingTime: String? = null,
    @field:SerializedName("pollSubmissionTime")
    val pollSubmissionTime: PollSubmissionTime? = null,
    @field:SerializedName("pollAmount")
    val pollAmount: PollAmount? = null,
    @field:SerializedName("matchAmount")
    val matchAmount: MatchAmount? = null
)
