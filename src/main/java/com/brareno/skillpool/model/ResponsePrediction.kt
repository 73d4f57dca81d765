/*
 * Holds one prediction response; self may be null, and winnings defaults to an empty string when
 * built in Kotlin.
 */
package com.brareno.skillpool.model

data class ResponsePrediction(
    val market: MarketPredction,
    val matchLiveScore: LiveScoreSportX,
    val opponentJoiners: OpponentJoiners,
    val self: ArrayList<Self>?,
    val tag: String,
    val winnings: String? = ""
)
