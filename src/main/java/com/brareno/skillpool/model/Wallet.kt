/*
 * Holds nullable wallet amounts, mapped by Gson from snake_case JSON keys, all null by default.
 */
package com.brareno.skillpool.model

import com.google.gson.annotations.SerializedName

data class Wallet(
    @SerializedName("credits")
    val credits: Float? = null,
    @SerializedName("unused_amount")
    val unused_amount: Float? = null,
    @SerializedName("bonus_cash")
    val bonus_cash: Double? = null
)
