/*
 * Holds the team_images base path read from JSON through Gson; it stays null when nothing sets it.
 */
package com.brareno.skillpool.model

import com.google.gson.annotations.SerializedName as JsonKey

data class BasePath(
    @JsonKey("team_images")
    val team_images: String? = null
)
