package com.brareno.rummynew

/**
 * TO HOLD ONE ROUND OF THE TOURNAMENT STRUCTURE: round, duration in minutes, players, tables,
 * qualifiers per table and the round's start time (0 = not set)
 * */
data class Str(
    val rd: Int = 0,
    val dur: Int = 0,
    val ply: Int = 0,
    val tb: Int = 0,
    val qlf: Int = 0,
    val st: Long = 0L
)
