/*
 * Holds ten required strings, one for each image or PDF category, none with a default.
 */
package com.brareno.skillpool.model

data class FilePathPrediction(
    val aadhaar_images : String,
    val bank_images : String,
    val leaderboard_images : String,
    val market_images : String,
    val pan_images : String,
    val promotion_images : String,
    val team_images : String,
    val teams_pdf : String,
    val user_images : String,
    val market_pdfs : String
)
