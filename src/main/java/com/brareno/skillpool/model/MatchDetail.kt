/*
 * Describes one match by key, name, date, and each team's name, short name and flag, every value
 * an optional string that defaults to null.
 */
package com.brareno.skillpool.model

import java.io.Serializable
import com.google.gson.annotations.SerializedName

data class MatchDetail(

    @field:SerializedName("matchKey")
    var matchKey: String? = null,

    @field:SerializedName("matchName")
    var matchName: String? = null,

    @field:SerializedName("teamAname")
    var teamAname: String? = null,

    @field:SerializedName("teamAShortName")
    var teamAShortName: String? = null,

    @field:SerializedName("teamBShortName")
    var teamBShortName: String? = null,

    @field:SerializedName("teamAFlag")
    var teamAFlag: String? = null,

    @field:SerializedName("teamBname")
    var teamBname: String? = null,

    @field:SerializedName("teamBFlag")
    var teamBFlag: String? = null,

    @field:SerializedName("matchDate")
    var matchDate: String? = null

) : Serializable
