/*
 * Immutable holder for one prediction-market response, combining Android and iOS version bounds
 * and update links, status and message fields, counters, and the nested ResponsePrediction and
 * file paths.
 */
package com.brareno.skillpool.model

/**
 * Version and timestamp values stay as strings. isJackpot is typed Any, so readers must check its
 * runtime type before use.
 */
data class PredictionMarketDetails(
    val android_update_duration: String,
    val android_update_url: String,
    val android_version_max: String,
    val android_version_min: String,
    val closing_ts: Int,
    val code: Int,
    val file_path: FilePathPrediction,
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
    val response: ResponsePrediction,
    val server_timestamp: String,
    val status: Boolean,
    val title: String,
    val under_maintenance: String
)
