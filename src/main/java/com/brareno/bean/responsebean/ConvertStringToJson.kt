/*
 * Parses a JSON string into a TDSCertificateResponse with Gson, returning null rather than
 * throwing when parsing fails.
 */
package com.brareno.bean.responsebean

import com.google.gson.Gson

import java.io.StringReader

import com.google.gson.stream.JsonReader as JsonStreamReader

class ConvertStringToJson {
    fun fromJson(value: String?): TDSCertificateResponse? {
        var logsInfoList: TDSCertificateResponse? = null
        try {
            val gson = Gson()
            val jsonReader = JsonStreamReader(StringReader(value))
            // Lenient mode lets Gson accept loosely formed JSON, such as unquoted names or
            // single-quoted strings.
            jsonReader.setLenient(true)

            logsInfoList =
                gson.fromJson(jsonReader, TDSCertificateResponse::class.java)

        } catch (e: Exception) {
            // The exception is only printed, so the caller gets null.
            e.printStackTrace()
        }
        return logsInfoList
    }
}
