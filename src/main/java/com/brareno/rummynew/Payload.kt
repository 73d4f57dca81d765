/*
 * Immutable record of eight values; entryFee is its only floating-point field.
 */
package com.brareno.rummynew

data class Payload(
	val baseId : String,
	val entryFee : Float,
	val gameMode : Int,
	val id: String,
	val lobbyId : String,
	val numPlayers : Int,
	val online : Int,
	val stake : Int
)
