/*
 * Holds the decoded enrollment reply, with its payload nested in ResponseRTE.
 */
package com.brareno.rummynew

data class RummyTournamentEnrollResponseBean(
    val code: Int,
    val message: String,
    val response: ResponseRTE,
    val status: Boolean,
    val title: String
)
