package com.brareno.skillpool.model

import java.io.Serializable
import mi.c_2

/**
 * Serializable, so any field added later must also be Serializable or writing this object fails.
 */
data class MarketCommisionData(
    @c_2("samePriceExit")
    val samePriceExit: Float,
    @c_2("platformWinnings")
    val platformWinnings: Float
):Serializable
