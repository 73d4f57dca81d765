/*
 * Carries the list of main-screen leaderboards inside the grouped response.
 */
package com.brareno.leaderboard.model

import com.brareno.bean.ResponseBeanModel.LeaderBoard

import com.google.gson.annotations.SerializedName

/**
 * The list stays null, not empty, when the key is missing.
 */
data class LeaderBoardChildBean(
    @SerializedName("getMainScreenLeaderBoards")
    val getMainScreenLeaderBoards: List<LeaderBoard>? = null
)
