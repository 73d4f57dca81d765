package com.brareno.skillpool.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Every property is nullable and defaulted; only inputPriceInterval defaults to 0f, which
 * getInputPrice maps to 1.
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
	val matches: List<Any?>? = null,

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
	val options: List<OptionsItem?>? = null,

	@field:SerializedName("startTime")
	val startTime: String? = null,

	@field:SerializedName("endTime")
	val endTime: String? = null,

	@field:SerializedName("updatedAt")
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
