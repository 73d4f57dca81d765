package com.brareno.skillpool.model

import mi.c_2
import java.io.Serializable

/**
 * Both values start at zero when built without arguments, but stay nullable and mutable.
 */
data class UserStats(
    @c_2("predictor_won")
    var predictor_won: Float? = 0f,
    @c_2("predictor_investment")
    var predictor_investment: Float? = 0f
) : Serializable
