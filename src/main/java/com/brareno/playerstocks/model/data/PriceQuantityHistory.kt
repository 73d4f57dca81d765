/*
 * Holds two StockInfo lists, long and short; either may be null.
 */
package com.brareno.playerstocks.model.data

data class PriceQuantityHistory(
        var long: ArrayList<StockInfo>? = null,
        var short: ArrayList<StockInfo>? = null
)
