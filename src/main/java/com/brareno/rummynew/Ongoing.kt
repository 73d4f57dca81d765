/*
 * Immutable record of twenty-one values; the data class derives equality, hashing, toString and
 * copy from all of them.
 */
package com.brareno.rummynew

data class Ongoing(
	val acdl: String,
	val atx: String,
	val cdr: Boolean,
	val dEdl: String,
	val dedl: String,
	val ef: Int,
	val endT: Int,
	val fm: Int,
	val joi: Int,
	val min: Int,
	val nm: String,
	val prz: Int,
	val ps: Any,
	val rnds: Int,
	val sg: Boolean,
	val st: Int,
	val strt: Int,
	val tid: Int,
	val tpw: TpwX,
	val ts: Int,
	val ws: Int
)
