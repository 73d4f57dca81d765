/*
 * Parses play-data JSON into RummyPlayDataModel and returns null instead of throwing.
 */
@file:JvmName("RummyPlayDataResponseKt")

package com.brareno.rummynew

import com.google.gson.Gson
import com.google.gson.stream.JsonReader
import java.io.StringReader

fun fromJsonPlayData(jsonString: String?): RummyPlayDataModel? {
    return try {
        val gson = Gson()
        val jsonReader = JsonReader(StringReader(jsonString))
        jsonReader.setLenient(true)
        gson.fromJson(jsonReader, RummyPlayDataModel::class.java)
    } catch (e: Exception) {
        null
    }
}
