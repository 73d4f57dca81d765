/*
 * Models one prediction market as plain data: time strings, integer status and type codes, entry
 * limits, amounts, nested league, match and prize pool objects, and question text.
 */
package com.brareno.skillpool.model

/**
 * Only inputMaxLimit is a var, so it alone can change after construction; generated equals and
 * hashCode still include it.
 */
data class MarketPredction(
    val bonusApplicablePercent: Int,
    val completionDate: String,
    val createdAt: String,
    val displayGraph: Int,
    val endTime: String,
    val image: String,
    val isConfirmedLeague: Int,
    val isFullyRefunded: Int,
    val isWinningDistributed: Int,
    val joiningAmount: Float,
    val leagueMeta: LeagueMeta,
    val marketId: String,
    val marketStatus: Int,
    val marketType: Int,
    val matches: List<Matche>,
    val maxEntries: Int,
    val thisUsersJoiningCount: Int,
    val maxEntriesPerUser: Int,
    val minEntries: Int,
    val pollTips: String,
    val prizePool: ArrayList<PrizePool>,
    val question: String,
    val questionHindi: String,
    val sortOrder: Int,
    val sportId: Int,
    val sportType: Int,
    val startTime: String,
    val tags: List<String>,
    val totalCashApplied: Int,
    val totalEntries: Int,
    val totalWinners: Int,
    val updatedAt: String,
    val winningAmount: Float,
    val pdfFile: String,
    var inputMaxLimit: Int
)
