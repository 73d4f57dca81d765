package com.brareno.skillpool.model

import i.n.c.a.c
import java.io.Serializable

/**
 * Every property is nullable and defaulted; only inputPriceInterval defaults to 0f, which
 * getInputPrice maps to 1.
 */
data class Market(

	@field:c("rakePercent")
	val rakePercent: Float? = null,

	@field:c("image")
	val image: String? = null,

	@field:c("marketPrice")
	val marketPrice: Float? = null,

	@field:c("inputPriceInterval")
	val inputPriceInterval: Float? = 0f,

	@field:c("question")
	val question: String? = null,

	@field:c("bonusApplicablePercent")
	val bonusApplicablePercent: Float? = null,

	@field:c("matchedBidsCount")
	val matchedBidsCount: Int? = null,

	@field:c("sportType")
	val sportType: Int? = null,

	@field:c("pollTips")
	val pollTips: String? = null,

	@field:c("matches")
	val matches: List<Any?>? = null,

	@field:c("marketId")
	val marketId: String? = null,

	@field:c("isWinningDistributed")
	val isWinningDistributed: Int? = null,

	@field:c("totalCashApplied")
	val totalCashApplied: Float? = null,

	@field:c("tags")
	val tags: List<String?>? = null,

	@field:c("createdAt")
	val createdAt: String? = null,

	@field:c("answer")
	val answer: Int? = null,

	@field:c("totalBids")
	val totalBids: Int? = null,

	@field:c("marketStatus")
	val marketStatus: Int? = null,

	@field:c("options")
	val options: List<OptionsItem?>? = null,

	@field:c("startTime")
	val startTime: String? = null,

	@field:c("endTime")
	val endTime: String? = null,

	@field:c("updatedAt")
	val updatedAt: String? = null
) : Serializable {

    /**
     * return default price 1 if the interval is missing or not positive
     */
    fun getInputPrice(): Float? {
        // Null counts as 0, so null joins the non-positive values in the fallback.
        val inputPrice = inputPriceInterval ?: 0f
        if (inputPrice <= 0) {
            // For example, null, 0 or -0.5 give 1, while 0.25 gives 0.25.
            return 1f
        }
        // This is only reached when the interval is positive, so the result is never null.
        return inputPriceInterval
    }
}
