package com.brareno.rummynew

import com.google.gson.Gson
import si.a_2
import java.io.StringReader

fun fromJson(json: String): RummyLobbyResponse? {
    return try {
        val gson = Gson()
        val reader = a_2(StringReader(json))
        reader.K0(true)
        gson.fromJson(reader, RummyLobbyResponse::class.java)
    } catch (e: Exception) {
        // Any exception thrown while parsing yields null instead of propagating.
        null
    }
}
