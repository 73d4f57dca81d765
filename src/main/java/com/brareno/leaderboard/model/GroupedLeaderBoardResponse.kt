/*
 * Wraps the leaderboard payload in the common response envelope.
 */
package com.brareno.leaderboard.model

import com.google.gson.annotations.SerializedName

/**
 * Gson fills response here and the envelope fields in the superclass.
 */
data class GroupedLeaderBoardResponse(
    @SerializedName("response")
    val response: LeaderBoardChildBean? = null
) : BaseResponseKotlin()
