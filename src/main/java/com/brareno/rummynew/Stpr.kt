/*
 * An immutable record of two Ints and a String with value equality.
 */
package com.brareno.rummynew

data class Stpr(
    val amt: Int,
    val nm: String,
    val rk: Int
)
