/*
 * Holds one server reply: a nullable Response payload plus Android and iOS version bounds and
 * update links, maintenance and banner settings, timestamps, a status flag and a FilePath.
 */
package com.brareno.playerstocks.model.response

/**
 * Only response may be null, so every other value must be supplied; isJackpot and
 * under_maintenance are Strings, unlike the Boolean status.
 */
data class MatchResponse(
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
    val isJackpot: String,
    val message: String,
    val new_notifications: Int,
    val payment_default_amount: Int,
    val popup_banner_duration: String,
    val referral_amount: Int,
    val response: Response?,
    val server_timestamp: Int,
    val status: Boolean,
    val title: String,
    val under_maintenance: String,
    val file_path: FilePath
)
