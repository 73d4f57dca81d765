/*
 * Holds live profits for two options and implements Serializable, so instances can be written with
 * Java object serialization.
 */
package com.brareno.skillpool.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class RunnerLiveProfits(

    @SerializedName(value = "option1")
    val option1: Float? = 0f,

    @SerializedName(value = "option2")
    val option2: Float? = 0f
) : Serializable
