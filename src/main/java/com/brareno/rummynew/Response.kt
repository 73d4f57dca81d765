/*
 * Holds lobby payloads, banners, game types and an active-lobby count, all optional with defaults.
 */
package com.brareno.rummynew

data class Response(
    val lobbyDetailsData: List<Payload>?=null,
    val banner: List<BannerList>?=null,
    val gameType: List<GameType>?=null,
    val activeLobbies: Int=0
)
