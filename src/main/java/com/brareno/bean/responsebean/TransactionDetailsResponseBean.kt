/*
 * Parses a transaction-details JSON string into a bean holding a file path and one child record,
 * returning null rather than throwing when parsing fails.
 */
package com.brareno.bean.responsebean

import com.brareno.bean.ResponseBeanModel.FilePath
import com.google.gson.Gson
import com.google.gson.stream.JsonReader as JsonStreamReader
import java.io.StringReader

class TransactionDetailsResponseBean : BaseResponseBean() {
  companion object {
    fun fromJson(jsonString: String?): TransactionDetailsResponseBean? {
      return try {
        val gson = Gson()
        val reader: JsonStreamReader = JsonStreamReader(StringReader(jsonString))
        // Lenient mode lets the reader accept loosely formed JSON that strict parsing would
        // reject.
        reader.setLenient(true)
        gson.fromJson(reader, TransactionDetailsResponseBean::class.java)
      } catch (e: Exception) {
        e.printStackTrace()
        null
      }
    }
  }

  var file_path: FilePath? = null
  var response: TransactionDetailsChildResponse? = null
}
