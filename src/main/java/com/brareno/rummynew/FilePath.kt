/*
 * Holds ten non-null strings as one immutable record, with equality, copy and destructuring
 * generated by the data class.
 */
package com.brareno.rummynew

/**
 * Equality and hashing compare all ten properties.
 */
data class FilePath(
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
