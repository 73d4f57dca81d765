/*
 * Adds to BaseResponseKotlin a CancelBidRes read from the "response" key, null when absent.
 */
package com.brareno.skillpool.model

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class PlaceBidResponse(@SerializedName("response") val response: CancelBidRes? = null) : BaseResponseKotlin(), Serializable
