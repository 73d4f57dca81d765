/*
 * Three non-null strings for a match: its date, key and name.
 */
package com.brareno.skillpool.model

data class Matche(
    val matchDate: String,
    val matchKey: String,
    val matchName: String
)
