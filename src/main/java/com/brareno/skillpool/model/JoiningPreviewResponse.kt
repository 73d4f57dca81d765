/*
 * Extends BaseResponseKotlin with an optional JResponse that stays null unless supplied.
 */
package com.brareno.skillpool.model

data class JoiningPreviewResponse(
    val response : JResponse? = null
) : BaseResponseKotlin()
