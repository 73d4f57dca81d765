/*
 * Holds MatchPollDetail's four values as non-null, plus a soldProfit float; not Serializable.
 */
package com.brareno.skillpool.model

data class MatchValviVoData(
    val investmentOpion_1: Float,
    val investmentOpion_2: Float,
    val contest_1: Int,
    val contest_2: Int,
    val soldProfit: Float
)
