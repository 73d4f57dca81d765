package com.brareno.rummynew

/**
 * TO HOLD THE DETAILS OF ONE TOURNAMENT (response.td): registration start/end (rs, re), start
 * and end time (tst, te), entry fee and prize in paise (ef, prz), joined and total seats (joi,
 * ts), name, status, the round structure, the prize table and the leaderboard
 * */
data class Td(
    val rs: Long = 0L,
    val re: Long = 0L,
    val tst: Long = 0L,
    val te: Long = 0L,
    val ef: Int = 0,
    val prz: Int = 0,
    val joi: Int = 0,
    val ts: Int = 0,
    val nm: String? = null,
    val st: Int = 0,
    val str: List<Str>? = null,
    val przs: List<Prz>? = null,
    val ldb: Ldb? = null
)
