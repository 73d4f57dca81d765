/*
 * Nine required, non-null String fields; no amount here is parsed as a number.
 */
package com.brareno.bean.ResponseBeanModel

data class TransactionDetailWallet(
    val unused_arcade: String,
    val wininng_arcade: String,
    val bonus_arcade: String,
    val unused: String,
    val winning: String,
    val bonus: String,
    val rake: String,
    val tds: String,
    val amount: String,
)
