/*
 * Player fields, all nullable, each defaulting to an empty string.
 */
package com.brareno.bean.ResponseBeanModel

data class PlayerDetails(
    val player_name: String? = "",
    var player_playing_role: String? = "",
    val player_photo: String? = "",
    var team_short_name: String? = ""
)
