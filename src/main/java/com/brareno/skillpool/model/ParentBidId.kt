/*
 * Pairs two bid ids with current and total counts; it is Java Serializable.
 */
package com.brareno.skillpool.model

import java.io.Serializable

data class ParentBidId(
    val bidId_1: String,
    val bidId_2: String,
    val currentBidCount: Int,
    val totalBidCount: Int
) : Serializable
