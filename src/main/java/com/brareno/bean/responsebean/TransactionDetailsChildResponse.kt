/*
 * Holds one transaction record read by Gson through TransactionDetailsResponseBean; scalar fields
 * arrive as strings, while nested objects carry match, wallet, DFS, predictor and player-stock
 * details.
 */
package com.brareno.bean.responsebean

import com.brareno.bean.ResponseBeanModel.MatchDetails
import com.brareno.bean.ResponseBeanModel.PlayerStock
import com.brareno.bean.ResponseBeanModel.TransactionDetailDFS
import com.brareno.bean.ResponseBeanModel.TransactionDetailPredictor
import com.brareno.bean.ResponseBeanModel.TransactionDetailWallet

/**
 * Gson matches JSON keys to these property names exactly, so renaming any property, including the
 * spelling transaction_maping_id, stops that key from being read.
 */
data class TransactionDetailsChildResponse (
    val user_id: String,
    val transaction_id: String,
    val transaction_type: String,
    val transaction_msg: String,
    val transaction_date: String,
    val type: String,
    val ticket: String,
    val discount: String,
    val transaction_maping_id: String,
    val bonus_applied: String,

    val play_type: String? = null,
    val action_type: String? = null,
    val deposit_code: String? = null,
    val coupon_code: String? = null,

    val method: String,
    val payment_method: String? = null,
    val is_old: Boolean? = null,

    val match_details: MatchDetails,
    val wallet: TransactionDetailWallet,
    val dfs: TransactionDetailDFS,
    val predictor: TransactionDetailPredictor,
    val player_stocks: PlayerStock
)
