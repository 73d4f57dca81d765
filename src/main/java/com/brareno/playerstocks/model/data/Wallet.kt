/*
 * Immutable wallet balances held as three Float amounts, none optional.
 */
package com.brareno.playerstocks.model.data

data class Wallet(
        val bonus_cash: Float,
        val credits: Float,
        val unused_amount: Float
)
