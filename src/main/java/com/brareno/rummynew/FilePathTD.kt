/*
 * Holds eleven non-null strings: the ten of FilePathT plus tds_certificates.
 */
package com.brareno.rummynew

/**
 * tds_certificates comes before team_images, so destructuring from the eighth position onward
 * differs from FilePathT.
 */
data class FilePathTD(
    val aadhaar_images: String,
    val bank_images: String,
    val bb_arcade: String,
    val leaderboard_images: String,
    val market_images: String,
    val pan_images: String,
    val promotion_images: String,
    val tds_certificates: String,
    val team_images: String,
    val teams_pdf: String,
    val user_images: String
)
