/*
 * Holds one order's identifier, stock type, investment amount and quantity.
 */
package com.brareno.bean.ResponseBeanModel

data class OrderDetails(
    val bid_id: String,
    val stock_type: String? = "",
    val investment: Float,
    val quantity: Int
)
