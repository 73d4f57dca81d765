/*
 * Holds the file_path block of a response: one string per category of uploaded files, each read
 * from its snake_case key and left null when the key is missing.
 */
package com.brareno.leaderboard.model

import java.io.Serializable

import com.google.gson.annotations.SerializedName

/**
 * Must stay Serializable because the Serializable BaseResponseKotlin holds it as filePath. A
 * non-serializable field there would make serializing the response throw.
 */
data class FilePath(
    @SerializedName("pan_images")
    val panImages: String? = null,

    @SerializedName("leaderboard_images")
    val leaderboardImages: String? = null,

    @SerializedName("aadhaar_images")
    val aadhaarImages: String? = null,

    @SerializedName("team_images")
    val teamImages: String? = null,

    @SerializedName("bank_images")
    val bankImages: String? = null,

    @SerializedName("promotion_images")
    val promotionImages: String? = null,

    @SerializedName("teams_pdf")
    val teamsPdf: String? = null,

    @SerializedName("user_images")
    val userImages: String? = null,

    @SerializedName("market_images")
    val marketImages: String? = null
) : Serializable
