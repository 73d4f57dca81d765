/*
 * Immutable holder of four strings, including avatar, baseUrl and userID.
 */
package com.brareno.rummynew

data class ArcadeResultData(
    val avatar: String,
    val baseUrl: String,
    val d: String,
    val userID: String
)
