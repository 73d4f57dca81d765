package com.brareno.skillpool.model

import com.google.gson.Gson
import java.io.StringReader
import si.a_2

/**
 * Any exception, including malformed input, is caught and yields null after printing the stack
 * trace, so callers must handle null.
 */
fun fromJson(json: String): PredictionMarketDetails? {
    return try {
        Gson().fromJson(
            a_2(StringReader(json)).apply {
                K0(true)
            },
            PredictionMarketDetails::class.java
        )
    } catch (e: Exception) {
        e.printStackTrace()
        null
    }
}
