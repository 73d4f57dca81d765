/*
 * Wraps a Response together with code, message, status and title fields.
 */
package com.brareno.rummynew

data class Data(
    val code: Int,
    val message: String,
    val response: Response,
    val status: Boolean,
    val title: String
)
