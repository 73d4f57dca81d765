/*
 * Holds Matche's three strings plus a venue; all four are non-null.
 */
package com.brareno.skillpool.model

data class MatcheSell(
    val matchDate: String,
    val matchKey: String,
    val matchName: String,
    val matchVenue: String
)
