/*
 * Holds one nullable String for each image or PDF category. Gson reads each one from its
 * snake_case key, and implementing Serializable lets instances go through Java object
 * serialization.
 */
package com.brareno.skillpool.model

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * Any key the JSON omits stays null, because every property defaults to null.
 */
data class FilePath(
    @SerializedName("pan_images") val panImages: String? = null,
    @SerializedName("leaderboard_images") val leaderboardImages: String? = null,
    @SerializedName("aadhaar_images") val aadhaarImages: String? = null,
    @SerializedName("team_images") val teamImages: String? = null,
    @SerializedName("bank_images") val bankImages: String? = null,
    @SerializedName("promotion_images") val promotionImages: String? = null,
    @SerializedName("teams_pdf") val teamsPdf: String? = null,
    @SerializedName("user_images") val userImages: String? = null,
    @SerializedName("market_images") val marketImages: String? = null
): Serializable
