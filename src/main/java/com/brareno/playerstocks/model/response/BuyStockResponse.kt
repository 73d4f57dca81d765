/*
 * Immutable reply envelope; all five fields are required, including the nested Response.
 */
package com.brareno.playerstocks.model.response

data class BuyStockResponse(
        val code: Int,
        val message: String,
        val response: Response,
        val status: Boolean,
        val title: String
)
