/*
 * Gson maps this holder of two float investment options and two int contests; each field is
 * nullable and defaults to null.
 */
package com.brareno.skillpool.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class MatchPollDetail(
    @SerializedName("investmentOpion_1")
    val investmentOpion_1: Float? = null,

    @SerializedName("investmentOpion_2")
    val investmentOpion_2: Float? = null,

    @SerializedName("contest_1")
    val contest_1: Int? = null,

    @SerializedName("contest_2")
    val contest_2: Int? = null
) : Serializable
