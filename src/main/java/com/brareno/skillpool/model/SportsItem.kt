/*
 * Describes one sport entry parsed by Gson, with mutable, Java-serializable properties.
 */
package com.brareno.skillpool.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class SportsItem(
     @SerializedName("sportId")
    var sportId: Int? = null,
    @SerializedName("thumbnail")
    var thumbnail: String? = null,
    @SerializedName("activeStatus")
    var activeStatus: Int? = null,
    @SerializedName("sortOrder")
    var sortOrder: Int? = null,
    @SerializedName("sportName")
    var sportName: String? = null,
    var isSelected : Boolean = false
):  Serializable
