/*
 * Turns a JSON string into a RummyLobbyResponse, giving null instead of throwing on null or
 * unparsable input.
 */
package com.brareno.rummynew

import com.google.gson.Gson
import com.google.gson.stream.JsonReader
import java.io.StringReader

fun fromJson(json: String?): RummyLobbyResponse? {
    return try {
        val gson = Gson()
        val reader = JsonReader(StringReader(json))
        // Lenient mode tolerates relaxed syntax such as unquoted names.
        reader.setLenient(true)
        gson.fromJson(reader, RummyLobbyResponse::class.java)
    } catch (e: Exception) {
        null
    }
}
