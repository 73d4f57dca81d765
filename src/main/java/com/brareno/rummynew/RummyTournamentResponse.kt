/*
 * Holds a tournament list reply: status code, message, grouped tournaments and server timestamp.
 */
package com.brareno.rummynew

data class RummyTournamentResponse(
    val code: Int,
    val message: String,
    val response: ResponseT,
    val status: Boolean,
    val title: String,
    val server_timestamp:Long)
