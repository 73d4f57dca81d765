/*
 * Holds one banner record as a data class; every field is a non-null String except banner_type and
 * sorting_order, which are Int.
 */
package com.brareno.rummynew

data class BannerList(
    val promotion_id: String,
    val banner_type: Int,
    val redirect_type: String,
    val title: String,
    val play_type: String,
    val end_date: String,
    val website_url: String,
    val image: String,
    val button_txt: String,
    val description: String,
    val status: String,
    val video_url: String,
    val start_date: String,
    val redirect_sport_type: String,
    val sorting_order: Int
)
