/*
 * Holds one Gson-parsed response payload that can carry market tags, sports, polls, scores and
 * user statistics, plus the paging fields hasNext and LastEvaluatedKey; any key missing from the
 * JSON leaves its property null.
 */
package com.brareno.skillpool.model

import com.brareno.bean.ResponseBeanModel.KabaddiScoreBean
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Java serialization of an instance succeeds only when its non-null nested objects are
 * serializable too; marketTags is typed as a concrete ArrayList, unlike the other lists.
 */
data class Response(
    @field:SerializedName("marketTags")
    val marketTags: ArrayList<MarketTagsItem>? = null,
    @field:SerializedName("sports")
    val sports: List<SportsItem>? = null,
    @field:SerializedName("hasNext")
    val hasNext: Boolean? = null,
    @field:SerializedName("LastEvaluatedKey")
    val lastEvaluatedKey: LastEvaluatedKey? = null,
    @field:SerializedName("activePolls")
    val activePolls: List<ActivePollsItem>? = null,
    @field:SerializedName("liveScore")
    val liveScore: String? = null,
    @field:SerializedName("last_18_balls")
    val last_18_balls: String? = null,
    @field:SerializedName("kb_live_score")
    val kb_live_score: KabaddiScoreBean? = null,
    @field:SerializedName("endedPolls")
    val endedPolls: List<ActivePollsItem>? = null,
    @field:SerializedName("userStats")
    val userStats: UserStats? = null
) : Serializable
