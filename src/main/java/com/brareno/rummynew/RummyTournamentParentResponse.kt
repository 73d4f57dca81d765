/*
 * Parses a raw list reply into RummyTournamentResponse with a lenient Gson reader, returning null
 * whenever parsing throws, including for a null string.
 */
package com.brareno.rummynew

import com.google.gson.Gson
import com.google.gson.stream.JsonReader
import java.io.StringReader

fun fromJsonTournament(jsonStr: String?): RummyTournamentResponse?{
    return try {
        val gson = Gson()
        val jsonReader = JsonReader(StringReader(jsonStr))
        jsonReader.isLenient = true
        gson.fromJson(jsonReader,RummyTournamentResponse::class.java)
    } catch (e:Exception) {
        null
    }
}
