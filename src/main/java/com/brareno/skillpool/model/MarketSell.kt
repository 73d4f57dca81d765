/*
 * Holds one market record as an immutable value: its question in two languages, time strings,
 * price and rake figures, counters, tags, and nested MatcheSell and OptionSell lists; as a data
 * class it derives equals, hashCode and copy from every constructor property.
 */
package com.brareno.skillpool.model

/**
 * completionDate, pollTips and pollTipsHindi are typed Any, so callers must check or cast them
 * before use.
 */
data class MarketSell(
    val bonusApplicablePercent: Int,
    val completionDate: Any,
    val createdAt: String,
    val displayGraph: Int,
    val endTime: String,
    val image: String,
    val inputPriceInterval: Double,
    val isFullyRefunded: Int,
    val isPrivate: Int,
    val isWinningDistributed: Int,
    val marketCode: String,
    val marketId: String,
    val marketPrice: Float,
    val marketStatus: Int,
    val marketType: Int,
    val matchedBidsCount: Int,
    val matches: List<MatcheSell>,
    val maxBidCountPerHit: Int,
    val options: List<OptionSell>,
    val pollTips: Any,
    val pollTipsHindi: Any,
    val question: String,
    val questionHindi: String,
    val rakePercent: Float,
    val sortOrder: Int,
    val sportId: Int,
    val sportType: Int,
    val startTime: String,
    val tags: List<String>,
    val totalBids: Int,
    val totalCashApplied: Float,
    val updatedAt: String
)
