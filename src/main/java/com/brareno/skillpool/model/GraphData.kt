/*
 * Holds one price point with its time kept as an unparsed string; both may be null.
 */
package com.brareno.skillpool.model

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class GraphData(
    @SerializedName("price") val price: Float? = null,
    @SerializedName("time") val time: String? =null
):Serializable
