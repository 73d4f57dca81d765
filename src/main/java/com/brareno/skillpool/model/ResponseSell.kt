/*
 * Holds a sell result, with paired figures for option 1 and option 2 alongside the affected
 * market.
 */
package com.brareno.skillpool.model

data class ResponseSell(
    val averageBuyingPriceOption1: Float,
    val averageBuyingPriceOption2: Float,
    val contest_option1: Int,
    val contest_option2: Int,
    val investmentOpion1: Float,
    val investmentOpion2: Float,
    val market: MarketSell
)
