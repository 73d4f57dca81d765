/*
 * Groups JSON team lists for both sides with three nested CompareTeamBean values, each holding its
 * own pair of player lists.
 */
package com.brareno.compareteam

import com.brareno.bean.ResponseBeanModel.Self
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Only selfTeams has a property name that differs from its JSON key, which is spelled Selfteams;
 * any field is null when its key is absent.
 */
data class CompareTeamChildBean(
    @SerializedName("Selfteams") val selfTeams: ArrayList<Self>? = null,
    @SerializedName("opponentTeams") val opponentTeams: ArrayList<Self>? = null,

    @SerializedName("different_playes") val different_playes: CompareTeamBean? = null,

    @SerializedName("common_playes_different_caps") val common_playes_different_caps: CompareTeamBean? = null,
    @SerializedName("common_playes") val common_playes: CompareTeamBean? = null

) : Serializable
