/*
 * Has the same ten non-null string properties as FilePath, in the same order.
 */
package com.brareno.rummynew

/**
 * This is a separate type, so it never equals a FilePath with identical values.
 */
data class FilePathT(
    val aadhaar_images: String,
    val bank_images: String,
    val bb_arcade: String,
    val leaderboard_images: String,
    val market_images: String,
    val pan_images: String,
    val promotion_images: String,
    val team_images: String,
    val teams_pdf: String,
    val user_images: String
)
