/*
 * Wraps the list of certificate beans held in TDSCertificateResponse's nullable response field.
 */
package com.brareno.bean.responsebean

data class Response(
        val userCeritificates: List<TDSCertificateBean>
)
