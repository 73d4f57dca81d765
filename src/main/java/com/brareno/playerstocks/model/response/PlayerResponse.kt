/*
 * Models the top-level reply: update links and version bounds for each platform, status, message,
 * counts and timestamps, with the main payload nested in response and paths in file_path.
 */
package com.brareno.playerstocks.model.response

/**
 * isJackpot is typed Any, so readers must check its runtime type before using it.
 */
data class PlayerResponse(
    val android_update_duration: String,
    val android_update_url: String,
    val android_version_max: String,
    val android_version_min: String,
    val closing_ts: Int,
    val code: Int,
    val ios_update_duration: String,
    val ios_update_url: String,
    val ios_version_max: String,
    val ios_version_min: String,
    val isJackpot: Any,
    val message: String,
    val new_notifications: Int,
    val payment_default_amount: Int,
    val popup_banner_duration: String,
    val referral_amount: Int,
    val response: Response,
    val server_timestamp: Int,
    val status: Boolean,
    val title: String,
    val under_maintenance: String,
    val file_path: FilePath
)
