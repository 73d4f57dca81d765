package com.brareno.rummynew

/**
 * TO HOLD UPCOMING DATA
 * */
data class Upcoming(
    val acdl: String,
    val atx: String,
    val cdr: Boolean,
    val dEdl: String,
    val dedl: String,
    val ef: Int,
    val endT: Long,
    val fm: Int,
    val joi: Int,
    val min: Int,
    val nm: String,
    val prz: Int,
    val ps: Any,
    val rnds: Int,
    val sg: Boolean,
    val st: Int,
    val strt: Long,
    val tid: Int,
    val tpw: TpwX,
    val ts: Int,
    val ws: Int
)
