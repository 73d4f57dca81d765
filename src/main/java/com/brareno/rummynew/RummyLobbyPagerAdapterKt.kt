/*
 * Tab title string resources, ordered to match the lobby pager positions.
 */
@file:JvmName("RummyLobbyPagerAdapterKt")

package com.brareno.rummynew

import androidx.annotation.StringRes
import com.brareno.R

@StringRes internal val TAB_TITLES = arrayOf(
    R.string.games,
    R.string.tournaments
)
