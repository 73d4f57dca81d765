/*
 * Formats amounts and drops the decimals of whole values: 25.0 becomes "25", while 25.5 stays
 * "25.5".
 */
package app.valviVo.adapter

object PriceFormatter {
    fun formatAmount(amount: Float): String {
        val floorValue = amount.toInt()
        return if (amount - floorValue == 0f) {
            floorValue.toString()
        } else {
            amount.toString()
        }
    }
}
