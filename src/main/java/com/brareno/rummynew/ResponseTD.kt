/*
 * Carries a Td record alongside two string fields, bbtn and jbtn.
 */
package com.brareno.rummynew

data class ResponseTD(
    val bbtn: String,
    val jbtn: String,
    val td: Td
)
