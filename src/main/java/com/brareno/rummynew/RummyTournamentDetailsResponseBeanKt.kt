/*
 * Parses a tournament details JSON string into its bean, yielding null on any failure.
 */
@file:JvmName("RummyTournamentDetailsResponseBeanKt")

package com.brareno.rummynew

import com.google.gson.Gson
import com.google.gson.stream.JsonReader
import java.io.StringReader

fun fromJsonTournamentDetails(value: String?): RummyTournamentDetailsResponseBean? {
    return try {
        val gson = Gson()
        val reader = JsonReader(StringReader(value))
        // Lenient mode also accepts loosely formed JSON, such as unquoted keys.
        reader.setLenient(true)
        return gson.fromJson(reader, RummyTournamentDetailsResponseBean::class.java)
    } catch (e: Exception) {
        null
    }
}
