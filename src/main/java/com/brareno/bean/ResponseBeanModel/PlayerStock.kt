/*
 * Couples a required order with player details that may be null.
 */
package com.brareno.bean.ResponseBeanModel

data class PlayerStock(
    val order_details: OrderDetails,
    val player_details: PlayerDetails? = null
)
