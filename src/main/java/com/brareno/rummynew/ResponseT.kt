/*
 * Groups tournaments into completed, ongoing and upcoming lists, plus an sm string.
 */
package com.brareno.rummynew

data class ResponseT(
    val completed: List<Upcoming>,
    val ongoing: List<Upcoming>,
    val sm: String,
    val upcoming: List<Upcoming>
)
