/*
 * Wraps one ResponseU under the JSON key response, inherits the members of BaseResponseKotlin and
 * is Java Serializable.
 */
package com.brareno.skillpool.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class UserValviVoResponse(
    @SerializedName("response")
    val response: ResponseU? = null
) : BaseResponseKotlin(), Serializable
