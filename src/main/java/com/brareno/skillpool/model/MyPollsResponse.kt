/*
 * Holds a ResponseM that Gson reads from the key matching the property name, response.
 */
package com.brareno.skillpool.model

import java.io.Serializable

data class MyPollsResponse(
    val response: ResponseM? = null
) : BaseResponseKotlin(), Serializable
