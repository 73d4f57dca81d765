package com.brareno.rummynew

/**
 * TO HOLD THE TOURNAMENT LEADERBOARD: the ranked players (tpr)
 * */
data class Ldb(
    val tpr: List<Stpr>? = null
)
