/*
 * Carries two float commission values, mapped by Gson from same-named JSON keys, and is
 * Serializable.
 */
package com.brareno.skillpool.model

import java.io.Serializable
import com.google.gson.annotations.SerializedName

data class MarketCommisionData(
    @SerializedName("samePriceExit")
    val samePriceExit: Float,
    @SerializedName("platformWinnings")
    val platformWinnings: Float
):Serializable
