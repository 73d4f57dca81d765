package com.brareno.skillpool.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Gson model for one poll. Every field is nullable, so a missing key leaves null. Java
 * serialization also writes the options list, so its items must be Serializable. Example for
 * inputPrice: an interval of null, 0 or -0.5 gives 1, and 0.5 gives 0.5.
 */
data class ActivePollsItem(
    @SerializedName("rakePercent")
    val rakePercent: Float? = null,
    @SerializedName("image")
    val image: String? = null,
    @SerializedName("investment")
    val investment: Float? = null,
    @SerializedName("contest")
    val contest: Int? = null,
    @SerializedName("marketPrice")
    val marketPrice: Float? = null,
    @SerializedName("winnings")
    val winnings: Float? = null,
    @SerializedName("inputPriceInterval")
    val inputPriceInterval: Float? = null,
    @SerializedName("question")
    val question: String? = null,
    @SerializedName("bonusApplicablePercent")
    val bonusApplicablePercent: Float? = null,
    @SerializedName("sportType")
    val sportType: Int? = null,
    @SerializedName("pollTips")
    val pollTips: String? = null,
    @SerializedName("matchKeys")
    val matchKeys: String? = null,
    @SerializedName("marketId")
    val marketId: String? = null,
    @SerializedName("tags")
    val tags: List<String>? = null,
    @SerializedName("createdAt")
    val createdAt: String? = null,
    @SerializedName("totalBids")
    val totalBids: Int? = null,
    @SerializedName("marketStatus")
    val marketStatus: Int? = null,
    @SerializedName("options")
    val options: List<OptionsItem>? = null,
    @SerializedName("startTime")
    val startTime: String? = null,
    @SerializedName("endTime")
    val endTime: String? = null,
    @SerializedName("updatedAt")
    val updatedAt: String? = null,
    @SerializedName("isFantasyWar")
    val isFantasyWar: String? = null,
    @SerializedName("sportId")
    val sportId: Int? = null,
    @SerializedName("thisUsersJoiningCount")
    val thisUsersJoiningCount: Int? = null,
    @SerializedName("marketType")
    val marketType: Int? = null,
    @SerializedName("questionHindi")
    val questionHindi: String? = null,
    @SerializedName("maxBidCountPerHit")
    val maxBidCountPerHit: Int? = null,
    @SerializedName("matches")
    val matches: List<MatchDetail>? = null,
    @SerializedName("contest_1")
    val contest_1: Int? = null,
    @SerializedName("contest_2")
    val contest_2: Int? = null,
    @SerializedName("winningAmount")
    val winningAmount: Float? = null,
    @SerializedName("prizePool")
    val prizePool: ArrayList<PrizePool>? = null,
    @SerializedName("maxEntriesPerUser")
    val maxEntriesPerUser: Int? = null,
    @SerializedName("totalWinners")
    val totalWinners: Int? = null,
    @SerializedName("joiningAmount")
    val joiningAmount: Float? = null,
    @SerializedName("inputMaxLimit")
    val inputMaxLimit: Int? = null
) : Serializable {
    // Falls back to 1 when the interval is missing or not positive
    val inputPrice: Float?
        get() = if ((inputPriceInterval ?: 0F) > 0F) inputPriceInterval else 1F;
}
