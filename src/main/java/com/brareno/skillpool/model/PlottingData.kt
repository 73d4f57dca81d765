/*
 * Two GraphData lists read from JSON keys option1 and option2; each stays null when its key is
 * missing.
 */
package com.brareno.skillpool.model

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class PlottingData(
    @SerializedName("option1") val option1: List<GraphData>? = null,
    @SerializedName("option2") val option2: List<GraphData>? = null
) : Serializable
