/*
 * Pairs a map from Float keys to Int counts with a Wallet, both required.
 */
package com.brareno.skillpool.model

import com.google.gson.annotations.SerializedName
import java.util.HashMap

data class JResponse(
        @SerializedName("pendingBidsCount")
        val pendingBidsCount: HashMap<Float,Int>,

        @SerializedName("wallet")
        val wallet: Wallet
)
