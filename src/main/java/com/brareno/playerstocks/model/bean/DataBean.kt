/*
 * Mutable record of stock fields, each nullable and defaulting to null.
 */
package com.brareno.playerstocks.model.bean

data class DataBean(
        var match_key: Int? = null,
        var quantity: Int? = null,
        var ps_player_id: Int? = null,
        var stock_type: Int? = null,
        var price: Float? = null
)
