/*
 * Turns a JSON string into PredictionMarketDetails with Gson, or null on any exception.
 */
package com.brareno.skillpool.model

import com.google.gson.Gson
import java.io.StringReader
import com.google.gson.stream.JsonReader

fun fromJson(json: String): PredictionMarketDetails? {
    return try {
        Gson().fromJson(
            JsonReader(StringReader(json)).apply {
                // Lenient reading tolerates malformed JSON, such as unquoted names or single
                // quotes.
                setLenient(true)
            },
            PredictionMarketDetails::class.java
        )
    } catch (e: Exception) {
        e.printStackTrace()
        null
    }
}
