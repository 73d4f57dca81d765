/*
 * Holds one bid record as a Serializable value: fields fixed at construction come first, then var
 * fields that can be reassigned later, such as the commission percentages and the sell-in-process
 * flag.
 */
package com.brareno.skillpool.model

import java.io.Serializable

/**
 * All properties are constructor parameters, so the data-class equals and hashCode include the var
 * fields too, and reassigning one changes equality and hash; partialRefundAmount elements are
 * untyped Any.
 */
data class DataForMyBid(
    val bidAmount: Float,
    val bidId: String,
    val bidId2: String,
    val bidType: Int,
    val bonusCash: Int,
    val cancelledBidCount: Int,
    val createdAt: String,
    val credits: Float,
    val currentBidCount: Int,
    val marketId: String,
    val marketPrice: Int,
    val matchDate: String,
    val matchKey: String,
    val matchName: String,
    val optionId: Int,
    val parentBidIds: List<ParentBidId>,
    val partialRefundAmount: List<Any>,
    val refundStatus: Int,
    val totalBidCount: Int,
    val unusedAmount: Float,
    val updatedAt: String,
    val userId: Int,
    val avgSellPricePerBid: Float,
    var parentCancelledBidCount: Int,
    var userWinnings: Float,
    var investment: Float,
    var sellOrderProfit: Float,
    var winningRake: Float,
    var gainRake_1: Float,
    var gainRake_2: Float,
    var parentBuyOrder: String,
    var isSellInProcess: Boolean,
    var commissionPercentBuyOrder: Float,
    var commissionPercentSellOrder: Float
) : Serializable
