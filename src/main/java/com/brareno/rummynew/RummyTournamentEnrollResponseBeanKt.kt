/*
 * Parses an enrollment JSON string into its bean, yielding null on any failure.
 */
@file:JvmName("RummyTournamentEnrollResponseBeanKt")

package com.brareno.rummynew

import com.google.gson.Gson
import com.google.gson.stream.JsonReader
import java.io.StringReader

fun fromJsonTournamentEnroll(value: String?): RummyTournamentEnrollResponseBean? {
    return try {
        val gson = Gson()
        // A null value makes StringReader throw, so the catch returns null.
        val reader = JsonReader(StringReader(value))
        reader.setLenient(true)
        return gson.fromJson(reader, RummyTournamentEnrollResponseBean::class.java)
    } catch (e: Exception) {
        null
    }
}
