/*
 * Pairs a numeric response id with its message text.
 */
package com.brareno.rummynew

data class ResponseRTE(
    val responseId: Int,
    val responseMsg: String
)
