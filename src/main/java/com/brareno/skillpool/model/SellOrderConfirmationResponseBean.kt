/*
 * Wraps a ResponseSell payload with a status flag, code, message and title.
 */
package com.brareno.skillpool.model

data class SellOrderConfirmationResponseBean(
    val code: Int,
    val message: String,
    val response: ResponseSell,
    val status: Boolean,
    val title: String
)
