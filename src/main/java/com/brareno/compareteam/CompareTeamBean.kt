/*
 * Holds two optional lists of score entries, one for own side and one for the opponent, read from
 * JSON by Gson and Serializable.
 */
package com.brareno.compareteam

import com.brareno.bean.ResponseBeanModel.ScoreChildResponseBean
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Both lists default to null, so a missing key leaves null rather than an empty list.
 */
data class CompareTeamBean(
    @SerializedName("selfPlayes") val selfPlayes: ArrayList<ScoreChildResponseBean>? = null,
    @SerializedName("opponentPlayer") val opponentPlayer: ArrayList<ScoreChildResponseBean>? = null,

    ) : Serializable
