/*
 * Immutable data holder for a banner's text, icon, type and flag.
 */
package com.brareno.Home.Bean

data class NaudgeBean(
    val bannerTitle: String,
    val bannerMessage: String,
    val bannerButtonMessage: String,
    val bannerIcon: String,
    val bannerType: Int,
    val check: Boolean
)
