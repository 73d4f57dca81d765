/*
 * Predictor transaction fields, each nullable and null by default, so callers must handle absence.
 */
package com.brareno.bean.ResponseBeanModel

data class TransactionDetailPredictor(
    val event_id: String? = null,
    val question: String? = null,
    val bid_id: List<String>? = null,
    val question_tag: List<String>? = null,
    val option_selected: String? = null,
    val investment: String? = null,
    val quantity: String? = null,
    val market_code: String? = null,
    val market_format: String? = null
)
