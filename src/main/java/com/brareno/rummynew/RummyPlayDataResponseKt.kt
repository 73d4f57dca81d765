@file:JvmName("RummyPlayDataResponseKt")

package com.brareno.rummynew

import com.google.gson.Gson
import si.a_2
import java.io.StringReader

/**
 * Returns null on any failure, including null or malformed input, instead of throwing.
 */
fun fromJsonPlayData(jsonString: String?): RummyPlayDataModel? {
    return try {
        val gson = Gson()
        val jsonReader = a_2(StringReader(jsonString))
        jsonReader.K0(true)
        gson.fromJson(jsonReader, RummyPlayDataModel::class.java)
    } catch (e: Exception) {
        null
    }
}
