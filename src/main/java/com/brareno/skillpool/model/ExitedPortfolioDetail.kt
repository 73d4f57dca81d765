/*
 * Serializable record of three nullable Float amounts that default to 0f, each mapped by Gson to a
 * JSON key of the same name.
 */
package com.brareno.skillpool.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class ExitedPortfolioDetail(
    @SerializedName("investment")
    val investment: Float? = 0f,
    @SerializedName("soldAt")
    val soldAt: Float? = 0f,
    @SerializedName("returns")
    val returns: Float? = 0f
) : Serializable
