/*
 * Holds one team's inning values, runs and overs included, all as strings; implementing
 * Serializable lets instances be serialized whole.
 */
package com.brareno.skillpool.model

import java.io.Serializable

data class MatchInning(
    val team_key: String,
    val team_name: String,
    val team_short_name: String,
    val team_flag: String,
    val runs: String,
    val balls: String,
    val run_rate: String,
    val run_str: String,
    val wickets: String,
    val overs: String
) : Serializable
