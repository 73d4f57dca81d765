/*
 * Carries three nullable Float amounts that Gson maps to JSON keys of the same names. Each amount
 * defaults to 0f when its constructor argument is left out.
 */
package com.brareno.skillpool.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class FinalPortfolio constructor(
    @SerializedName("investment")
    val investment: Float? = 0f,
    
    @SerializedName("returns")
    val returns: Float? = 0f,

    @SerializedName("refundedAmount")
    val refundedAmount: Float? = 0f
) : Serializable
