/*
 * Wraps one required, non-null league_details value in a data class.
 */
package com.brareno.bean.ResponseBeanModel

data class TransactionDetailDFS(
    val league_details: LeagueDetails
)
