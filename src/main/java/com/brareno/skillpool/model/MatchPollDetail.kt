package com.brareno.skillpool.model

import mi.c_2
import java.io.Serializable

/**
 * Every field defaults to null, so a partially filled instance is valid.
 */
data class MatchPollDetail(
    @c_2("investmentOpion_1")
    val investmentOpion_1: Float? = null,

    @c_2("investmentOpion_2")
    val investmentOpion_2: Float? = null,

    @c_2("contest_1")
    val contest_1: Int? = null,

    @c_2("contest_2")
    val contest_2: Int? = null
) : Serializable
