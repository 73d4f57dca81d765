/*
 * Holds a bid-details reply: status fields, the bid itself and a file path.
 */
package com.brareno.skillpool.model

data class MyBidsDetailsResponseBean(
    val code: Int,
    val message: String,
    val response: ResponseMyBid,
    val status: Boolean,
    val title: String,
    val file_path: FilePath
)
