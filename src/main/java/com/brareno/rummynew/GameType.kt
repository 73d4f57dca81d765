/*
 * Immutable record of three non-null strings: id, game_type and image_name.
 */
package com.brareno.rummynew

data class GameType(
    val id: String,
    val game_type: String,
    val image_name: String
)
