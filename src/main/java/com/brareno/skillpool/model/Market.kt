/*
 * Holds one market record read from JSON by Gson, matching each backing field to the key named in
 * its SerializedName annotation. Every property is nullable. A missing key keeps its constructor
 * default, but an explicit JSON null still stores null. The class implements java.io.Serializable,
 * so it can be written out with Java serialization as a whole. The only logic is the computed
 * inputPrice, which reads inputPriceInterval and replaces a missing or non-positive interval with
 * 1.
 */
package com.brareno.skillpool.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Every parameter has a default, so Kotlin also generates a no-argument constructor, and Gson can
 * apply these defaults for absent keys. inputPriceInterval is the one property that defaults to 0f
 * instead of null. Gson reads the object keys of availableBidsQty as Float numbers, and feePercent
 * is a nested MarketCommisionData object rather than a number.
 */
data class Market(

	@field:SerializedName("rakePercent")
	val rakePercent: Float? = null,

	@field:SerializedName("image")
	val image: String? = null,

	@field:SerializedName("marketPrice")
	val marketPrice: Float? = null,

	@field:SerializedName("inputPriceInterval")
	val inputPriceInterval: Float? = 0f,

	@field:SerializedName("question")
	val question: String? = null,

	@field:SerializedName("bonusApplicablePercent")
	val bonusApplicablePercent: Float? = null,

	@field:SerializedName("matchedBidsCount")
	val matchedBidsCount: Int? = null,

	@field:SerializedName("sportType")
	val sportType: Int? = null,

	@field:SerializedName("pollTips")
	val pollTips: String? = null,

	@field:SerializedName("matches")
	val matches: List<MatchDetail?>? = null,

	@field:SerializedName("marketId")
	val marketId: String? = null,

	@field:SerializedName("isWinningDistributed")
	val isWinningDistributed: Int? = null,

	@field:SerializedName("totalCashApplied")
	val totalCashApplied: Float? = null,

	@field:SerializedName("tags")
	val tags: List<String?>? = null,

	@field:SerializedName("createdAt")
	val createdAt: String? = null,

	@field:SerializedName("answer")
	val answer: Int? = null,

	@field:SerializedName("totalBids")
	val totalBids: Int? = null,

	@field:SerializedName("marketStatus")
	val marketStatus: Int? = null,

	@field:SerializedName("options")
	val options: List<OptionsItem>? = null,

	@field:SerializedName("startTime")
	val startTime: String? = null,

	@field:SerializedName("endTime")
	val endTime: String? = null,

	@field:SerializedName("updatedAt")
	val updatedAt: String? = null,

	@field:SerializedName("marketCode")
	val marketCode: String? = null,

	@field:SerializedName("marketType")
	val marketType: Int? = null,

	@field:SerializedName("sportId")
	val sportId: Int? = null,

	@field:SerializedName("isFantasyWar")
	val isFantasyWar: String? = null,

	@field:SerializedName("questionHindi")
	val questionHindi: String? = null,

	@field:SerializedName("pollTipsHindi")
	val pollTipsHindi: String? = null,

	@field:SerializedName("ipFavour")
	val ipFavour: String? = null,

	@field:SerializedName("ipFavourHindi")
	val ipFavourHindi: String? = null,

	@field:SerializedName("ipAgainst")
	val ipAgainst: String? = null,

	@field:SerializedName("ipAgainstHindi")
	val ipAgainstHindi: String? = null,

	@field:SerializedName("settlementTime")
	val settlementTime: String? = null,

	@field:SerializedName("displayGraph")
	val displayGraph: Int? = null,

	@field:SerializedName("maxBidCountPerHit")
	val maxBidCountPerHit: Int? = null,

	@field:SerializedName("availableBidsQty")
	val availableBidsQty: HashMap<Float, Int>? = null,

	@field:SerializedName("feePercent")
	val feePercent: MarketCommisionData? = null,

	@field:SerializedName("isNewCommissionModelEnabled")
	val isNewCommissionModelEnabled: Int? = null,

	@field:SerializedName("investment")
	val investment: Float? = null,

	@field:SerializedName("investmentPending")
	val investmentPending: Float? = null,

	@field:SerializedName("contest_1")
	val contest_1: Int? = null,

	@field:SerializedName("contest_2")
	val contest_2: Int? = null,

	@field:SerializedName("userId_1")
	val userId_1: String? = null,

	@field:SerializedName("userId_2")
	val userId_2: String? = null,

	@field:SerializedName("username_1")
	val username_1: String? = null,

	@field:SerializedName("username_2")
	val username_2: String? = null,

	@field:SerializedName("user_1_team_points")
	val user_1_team_points: String? = null,

	@field:SerializedName("user_2_team_points")
	val user_2_team_points: String? = null,

	@field:SerializedName("last_over_updated")
	val last_over_updated: String? = null,

	@field:SerializedName("unconfirmed_checked")
	val unconfirmed_checked: String? = null
) : Serializable {

    /**
     * return default price 1 if the interval is missing or not positive
     */
    val inputPrice: Float? get() {
        // A null interval counts as 0f here, so null and non-positive values take the same
        // fallback branch.
        val inputPrice = inputPriceInterval ?: 0f
        // For example, null, 0f and -0.5f all reach this branch and produce 1.
        if (inputPrice <= 0) {
            return 1f
        }
        // This line is reached only when the interval is non-null and positive, for example 0.5f,
        // so the getter never actually returns null.
        return inputPriceInterval
    }
}
