/*
 * Models a Gson-parsed snapshot of one market: the market itself, its tags, bid and contest
 * counts, total investment, plotting data, portfolio and profit details, and live scores in two
 * shapes.
 */
package com.brareno.skillpool.model

import com.google.gson.annotations.SerializedName
import com.brareno.bean.ResponseBeanModel.KabaddiScoreBean
import java.io.Serializable

/**
 * liveScore and liveScoreKabaddi use separate types and keys, so a payload may fill either, both
 * or neither; every property defaults to null, which gives Kotlin a no-argument constructor for
 * Gson to call, and serializing an instance needs its non-null nested objects to be serializable
 * as well.
 */
data class ResponseLiveValviVo(
    @field:SerializedName("market")
    val market: Market? = null,
    @field:SerializedName("tag")
    val tag: String? = null,
    @field:SerializedName("marketTags")
    val marketTags: List<MarketTagsItem>? = null,
    @field:SerializedName("unmatchedBidsInThisMarket")
    val unmatchedBidsInThisMarket: Int? = null,
    @field:SerializedName("totalInvestmentInThisMarket")
    val totalInvestmentInThisMarket: Float? = null,
    @field:SerializedName("totalContestsInThisMarket")
    val totalContestsInThisMarket: Int? = null,
    @field:SerializedName("plottingData")
    val plottingData: PlottingData? = null,
    @field:SerializedName("matchedBidsInThisMarket")
    val matchedBidsInThisMarket: Int? = null,
    @field:SerializedName("finalPortfolio")
    val finalPortfolio: FinalPortfolio? = null,
    @field:SerializedName("exitedPortfolio")
    val exitedPortfolio: ExitedPortfolioDetail? = null,
    @field:SerializedName("runnerLiveProfits")
    val runnerLiveProfits: RunnerLiveProfits? = null,
    @field:SerializedName("liveScore")
    val liveScore: ScoreChildResponsebean? = null,
    @field:SerializedName("liveScoreKabaddi")
    val liveScoreKabaddi: KabaddiScoreBean? = null
) : Serializable
