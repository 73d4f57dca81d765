/*
 * Models the nested payload: matches read from the JSON key matches, one optional match, limits,
 * platform charge, stock info and wallet.
 */
package com.brareno.playerstocks.model.response

import com.brareno.playerstocks.model.data.PlayerStockMatchs
import com.brareno.playerstocks.model.data.StockInfo
import com.brareno.playerstocks.model.data.Wallet
import com.google.gson.annotations.SerializedName

/**
 * Gson skips Kotlin defaults here, so matcheList can still be null.
 */
data class Response(
    @SerializedName("matches")
    val matcheList: List<PlayerStockMatchs>? = emptyList(),
    val info_btn_status: Int,
    val info_msg: String,
    val match: PlayerStockMatchs? = null,
    val max_stocks_limit: Int,
    val platform_charge: Float,
    val stock_info: StockInfo,
    val wallet: Wallet,
)
