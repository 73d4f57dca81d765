package com.brareno.skillpool

import java.math.BigDecimal
import java.math.RoundingMode

/**
 * Number formatting of the poll screens: rounded half-up to at most two decimals (or the given
 * count) with trailing zeros dropped, so 12.0 shows as "12" and 12.5 as "12.5".
 */
object DecimalUtils {
    fun format(value: Number?): String = formatAmount(value)

    fun formatAmount(value: Number?): String = formatAmount(value, 2)

    fun formatAmount(value: Number?, decimals: Int): String {
        if (value == null) return "0"
        val rounded = BigDecimal(value.toString()).setScale(decimals, RoundingMode.HALF_UP).stripTrailingZeros()
        return if (rounded.signum() == 0) "0" else rounded.toPlainString()
    }

    fun formatDecimal(value: Number?): String = formatAmount(value, 2)

    fun formatValue(value: Number?): String = formatAmount(value, 2)

    fun roundValue(value: Float): Float = formatAmount(value, 2).toFloat()
}

fun Number.format(): String = DecimalUtils.format(this)

fun Number.formatAmount(): String = DecimalUtils.formatAmount(this)

fun Number.formatDecimal(): String = DecimalUtils.formatDecimal(this)

fun Number.formatValue(): String = DecimalUtils.formatValue(this)

fun Number.formatPrice(): String = DecimalUtils.formatAmount(this)

fun Number.toAmountString(): String = DecimalUtils.formatAmount(this)

fun Number.toDecimalString(): String = DecimalUtils.formatDecimal(this)

fun Number.toFormattedString(): String = DecimalUtils.formatAmount(this)

/** Rounded to a whole number, as text. */
fun Number.toRoundedString(): String = DecimalUtils.formatAmount(this, 0)

fun Number.roundWithDecimals(decimals: Int = 2): String = DecimalUtils.formatAmount(this, decimals)

fun Float.roundValue(): Float = DecimalUtils.roundValue(this)

fun Double.roundValue(): Double = DecimalUtils.formatAmount(this, 2).toDouble()

/** A negative amount rounded to two decimals, its sign kept (the sheet shows it as "-₹" and its size). */
fun Float.roundNegative(): Float = DecimalUtils.roundValue(this)

@JvmName("formatAmountOf")
fun formatAmount(value: Number?): String = DecimalUtils.formatAmount(value)

@JvmName("formatDecimalOf")
fun formatDecimal(value: Number?): String = DecimalUtils.formatDecimal(value)

@JvmName("formatPriceOf")
fun formatPrice(value: Number?): String = DecimalUtils.formatAmount(value)

@JvmName("formatOf")
fun format(value: Number?): String = DecimalUtils.format(value)

@JvmName("formatValueOf")
fun formatValue(value: Number?): String = DecimalUtils.formatValue(value)

@JvmName("roundWithDecimalsOf")
fun roundWithDecimals(value: Number?, decimals: Int = 2): String = DecimalUtils.formatAmount(value, decimals)
