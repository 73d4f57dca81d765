/*
 * Immutable stock record with no defaults, so every field must be supplied.
 */
package com.brareno.playerstocks.model.data

data class StockInfo(
        val base_price: Float,
        val match_key: Int,
        val quantity: Int,
        val stock_txn_id: String,
        val price: Float,
        val qnt: Int
)
