/*
 * Describes one user's prediction entry in a market; only username is var, so it alone can change
 * after construction.
 */
package com.brareno.skillpool.model

data class Self(
    val count: Int,
    val createdAt: String,
    var username: String? = null,
    val marketId: String,
    val predictionId: String,
    val predictionRank: String,
    val userId: Int,
    val winningAmount: String? = "",
    val prediction: String? = "",
    val user: String? = ""
)
