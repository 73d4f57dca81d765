package com.brareno.skillpool.model

import mi.c_2

/**
 * Every field defaults to null; bonus_cash is a Double while the other two are Float.
 */
data class Wallet(
    @c_2("credits")
    val credits: Float? = null,
    @c_2("unused_amount")
    val unused_amount: Float? = null,
    @c_2("bonus_cash")
    val bonus_cash: Double? = null
)
