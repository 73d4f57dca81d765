/*
 * Describes the envelope shared by server responses as Gson parses them. Each @SerializedName maps
 * a snake_case JSON key to a nullable property, so a key missing from the payload leaves that
 * property null. Subclasses such as GroupedLeaderBoardResponse add their own payload and inherit
 * these fields. Serializable lets whole responses, including the nested FilePath, go through Java
 * serialization.
 */
package com.brareno.leaderboard.model

import java.io.Serializable

import com.google.gson.annotations.SerializedName

open class BaseResponseKotlin(
    @SerializedName("android_version_min")
    val androidVersionMin: String? = null,

    @SerializedName("file_path")
    val filePath: FilePath? = null,

    var error: Throwable? = null,

    @SerializedName("server_timestamp")
    val serverTimestamp: Long? = null,

    @SerializedName("ios_version_max")
    val iosVersionMax: String? = null,

    @SerializedName("code")
    val code: Int? = null,

    @SerializedName("new_notifications")
    val newNotifications: Int? = null,

    @SerializedName("android_update_url")
    val androidUpdateUrl: String? = null,

    @SerializedName("title")
    val title: String? = null,

    @SerializedName("message")
    val message: String? = null,

    @SerializedName("android_update_duration")
    val androidUpdateDuration: String? = null,

    @SerializedName("ios_version_min")
    val iosVersionMin: String? = null,

    @SerializedName("max_teams")
    val maxTeams: Int? = null,

    @SerializedName("under_maintenance")
    val underMaintenance: String? = null,

    @SerializedName("closing_ts")
    val closingTs: Int? = null,

    @SerializedName("android_version_max")
    val androidVersionMax: String? = null,

    @SerializedName("popup_banner_duration")
    val popupBannerDuration: String? = null,

    @SerializedName("payment_default_amount")
    val paymentDefaultAmount: Int? = null,

    @SerializedName("referral_amount")
    val referralAmount: Int? = null,

    @SerializedName("ios_update_duration")
    val iosUpdateDuration: String? = null,

    @SerializedName("max_teams_other")
    val maxTeamsOther: Int? = null,

    @SerializedName("isJackpot") val  isJackpot: Any? = null,

    @SerializedName("status")
    var status: Boolean? = null,

    var apiStatus: Int? = null,

    @SerializedName("ios_update_url")
    val iosUpdateUrl: String? = null
) : Serializable
