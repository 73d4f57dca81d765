/*
 * Models the whole reply that ConvertStringToJson parses: version and update settings for both
 * platforms, status and message fields, and the nested Response. Gson matches each property to the
 * JSON key spelled the same way.
 */
package com.brareno.bean.responsebean

import com.brareno.bean.ResponseBeanModel.FilePath

/**
 * Gson builds instances without running this constructor, so properties typed as non-null can
 * still be null when their key is absent.
 */
data class TDSCertificateResponse(
        val android_update_duration: String,
        val android_update_url: String,
        val android_version_max: String,
        val android_version_min: String,
        val closing_ts: Int,
        val code: Int,
        val file_path: FilePath,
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
        val response: Response?,
        val server_timestamp: Int,
        val status: Boolean,
        val title: String,
        val under_maintenance: String
)
