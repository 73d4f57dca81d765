/*
 * Top-level play reply filled by fromJsonPlayData, wrapping a nested ResponsePlay.
 */
package com.brareno.rummynew

data class RummyPlayDataModel(
    val code: Int,
    val message: String,
    val response: ResponsePlay,
    val status: Boolean,
    val title: String
)
