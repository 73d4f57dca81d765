package com.brareno.rummynew

/**
 * Rummy Play Response
 */

data class ResponsePlay(
    val arcadeResult: ArcadeResultData,
    val bb_access_token: String
)
