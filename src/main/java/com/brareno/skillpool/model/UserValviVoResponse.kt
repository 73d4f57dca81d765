package com.brareno.skillpool.model

import i.n.c.a.c
import java.io.Serializable

/**
 * response defaults to null, so check it before reading the poll details.
 */
data class UserValviVoResponse(
    @c("response")
    val response: ResponseU? = null
) : BaseResponseKotlin(), Serializable
