/*
 * Pairs two required, immutable string identifiers in a plain data class.
 */
package com.brareno.skillpool.model

data class LeagueMeta(
        val leagueGroupId: String,
        val leagueTemplateId: String
)
