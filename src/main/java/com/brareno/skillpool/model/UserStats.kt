/*
 * Holds two nullable predictor figures, won and investment, which default to zero and are
 * serializable.
 */
package com.brareno.skillpool.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class UserStats(
    @SerializedName("predictor_won")
    var predictor_won: Float? = 0f,
    @SerializedName("predictor_investment")
    var predictor_investment: Float? = 0f
) : Serializable
