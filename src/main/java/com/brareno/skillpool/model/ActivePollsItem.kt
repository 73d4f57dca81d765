/*
 * Holds one poll or market record as parsed from JSON by Gson, with each property bound to the
 * JSON key named in its SerializedName annotation. Every property is nullable and defaults to
 * null, so a key missing from the payload leaves its property null instead of failing the parse.
 * Nested lists carry option, match and prize pool records. The class is Serializable, so a whole
 * instance can be written with Java serialization.
 */
package com.brareno.skillpool.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * The var properties, such as question, endTime, thisUsersJoiningCount and prizePool, can be
 * changed after parsing, and every holder of the same instance sees the change. inputPrice never
 * yields null despite its nullable type: an interval of 0.5 gives 0.5, while null, 0 or -2 give 1.
 * Java serialization succeeds only if the non-null nested values in options, matches and prizePool
 * are of Serializable types.
 */
data class ActivePollsItem(
    @SerializedName("rakePercent")
    var rakePercent: Float? = null,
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
    var question: String? = null,
    @SerializedName("bonusApplicablePercent")
    val bonusApplicablePercent: Float? = null,
    @SerializedName("sportType")
    val sportType: Int? = null,
    @SerializedName("pollTips")
    val pollTips: String? = null,
    @SerializedName("matchKeys")
    val matchKeys: String? = null,
    @SerializedName("marketId")
    var marketId: String? = null,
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
    var endTime: String? = null,
    @SerializedName("updatedAt")
    val updatedAt: String? = null,
    @SerializedName("isFantasyWar")
    val isFantasyWar: String? = null,
    @SerializedName("sportId")
    val sportId: Int? = null,
    @SerializedName("thisUsersJoiningCount")
    var thisUsersJoiningCount: Int? = null,
    @SerializedName("marketType")
    val marketType: Int? = null,
    @SerializedName("questionHindi")
    var questionHindi: String? = null,
    @SerializedName("maxBidCountPerHit")
    val maxBidCountPerHit: Int? = null,
    @SerializedName("matches")
    val matches: List<MatchDetail>? = null,
    @SerializedName("contest_1")
    val contest_1: Int? = null,
    @SerializedName("contest_2")
    val contest_2: Int? = null,
    @SerializedName("winningAmount")
    var winningAmount: Float? = null,
    @SerializedName("prizePool")
    var prizePool: ArrayList<PrizePool>? = null,
    @SerializedName("maxEntriesPerUser")
    var maxEntriesPerUser: Int? = null,
    @SerializedName("totalWinners")
    var totalWinners: Int? = null,
    @SerializedName("joiningAmount")
    var joiningAmount: Float? = null,
    @SerializedName("inputMaxLimit")
    var inputMaxLimit: Int? = null,
    @SerializedName("maxEntries")
    var maxEntries: Int? = null,
    @SerializedName("totalEntries")
    var totalEntries: Int? = null,
    @SerializedName("investmentPending")
    val investmentPending: Float? = null,
    @SerializedName("isWinningDistributed")
    val isWinningDistributed: String? = null
) : Serializable {
    // Falls back to 1 when the interval is missing or not positive
    val inputPrice: Float?
        get() = if ((inputPriceInterval ?: 0F) > 0F) inputPriceInterval else 1F;
}
