/*
 * One prize tier: an amount for the from–to range, tagged by win_type, and Serializable so it can
 * be passed whole.
 */
package com.brareno.skillpool.model

import java.io.Serializable

data class PrizePool(
    val amount: Int,
    val from: Int,
    val to: Int,
    val win_type: Int
) : Serializable
