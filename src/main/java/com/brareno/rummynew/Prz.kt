package com.brareno.rummynew

/**
 * TO HOLD ONE ROW OF THE PRIZE TABLE: ranks sp to ep win prz (in paise) in round rd
 * */
data class Prz(
    val sp: Int = 0,
    val ep: Int = 0,
    val prz: Int = 0,
    val rd: Int = 0
)
