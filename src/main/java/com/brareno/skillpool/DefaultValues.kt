package com.brareno.skillpool

/** Values the poll screens fall back to when the market does not send its own. */
object DefaultValues {
    /** Commission used when a market has no rakePercent (used as is, not divided by 100). */
    const val PRED_COMMISSION = 0.1
}
