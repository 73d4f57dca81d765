package com.brareno.skillpool.model

import i.n.c.a.c
import java.io.Serializable

/**
 * Every property is nullable with a null default, so callers must handle absent counts and totals.
 * Nested Market, MarketTagsItem and PlottingData must also be Serializable for serialization to
 * succeed.
 */
data class ResponseLiveValviVo(
    @field:c("market")
    val market: Market? = null,
    @field:c("marketTags")
    val marketTags: List<MarketTagsItem>? = null,
    @field:c("unmatchedBidsInThisMarket")
    val unmatchedBidsInThisMarket: Int? = null,
    @field:c("totalInvestmentInThisMarket")
    val totalInvestmentInThisMarket: Float? = null,
    @field:c("totalContestsInThisMarket")
    val totalContestsInThisMarket: Int? = null,
    @field:c("plottingData")
    val plottingData: PlottingData? = null,
    @field:c("matchedBidsInThisMarket")
    val matchedBidsInThisMarket: Int? = null
) : Serializable
