/*
 * Holds one sell option: two float prices, two names and an integer id.
 */
package com.brareno.skillpool.model

data class OptionSell(
    val bestPrice: Float,
    val displayPrice: Float,
    val name: String,
    val nameHindi: String,
    val optionId: Int
)
