/*
 * Holds one entry of Response's list; with no name annotations, Gson matches each property to the
 * JSON key spelled the same way.
 */
package com.brareno.bean.responsebean

data class TDSCertificateBean (
    val row_id: Int,
    val user_id: Int,
    val username: String,
    val quater: String,
    val ay_year: String,
    val pdf_name: String,
    val pan_number: String,
    val status: Int,
    val date_added: String,
    val modified_date: String)
