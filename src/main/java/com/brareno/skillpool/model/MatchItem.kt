/*
 * Every field is a nullable String, so callers must handle any missing value; implementing
 * Serializable lets instances be serialized whole.
 */
package com.brareno.skillpool.model

import java.io.Serializable

data class MatchItem(
    val matchKey: String?,
    val matchDate: String?,
    val matchName: String?,
    val matchVenue: String?,
    val teamBFlag: String?,
    val teamAFlag: String?,
    val teamAShortName: String?,
    val teamBShortName: String?
) : Serializable
