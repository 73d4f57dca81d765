/*
 * Holds a page of opponents, which may be null, with hasNext and offset fields.
 */
package com.brareno.skillpool.model

data class OpponentJoiners(
    val hasNext: Boolean,
    val offset: Any,
    val opponents: ArrayList<Self>?
)
