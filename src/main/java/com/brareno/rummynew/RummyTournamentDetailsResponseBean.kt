/*
 * Holds the tournament details reply as decoded by Gson, so each property name must match its JSON
 * key exactly.
 */
package com.brareno.rummynew

/**
 * isJackpot is typed Any, so Gson fills it with whatever JSON type arrives; for example, a number
 * becomes a Double.
 */
data class RummyTournamentDetailsResponseBean(
    val android_update_duration: String,
    val android_update_url: String,
    val android_version_max: String,
    val android_version_min: String,
    val closing_ts: Int,
    val code: Int,
    val file_path: FilePathTD,
    val ios_update_duration: String,
    val ios_update_url: String,
    val ios_version_max: String,
    val ios_version_min: String,
    val isJackpot: Any,
    val max_teams: Int,
    val max_teams_other: Int,
    val message: String,
    val new_notifications: Int,
    val payment_default_amount: Int,
    val popup_banner_duration: String,
    val referral_amount: Int,
    val response: ResponseTD,
    val server_timestamp: Int,
    val status: Boolean,
    val title: String,
    val under_maintenance: String
)
