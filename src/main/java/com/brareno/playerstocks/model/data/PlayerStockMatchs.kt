/*
 * Holds one match's details, its two teams, the user's investment figures and its player lists,
 * with every property defaulted so an instance can be built with no arguments. Most fields are
 * nullable, so readers must handle null.
 */
package com.brareno.playerstocks.model.data

import com.brareno.bean.ResponseBeanModel.LiveScoreBeanLeagueList

/**
 * Being a data class, equals, hashCode and copy cover every property, including the mutable var
 * fields and list contents. Changing viewType, players_details or mScoreOfMatchInnings after
 * storing an instance in a hash-based collection therefore changes its hash. Defaults are mixed:
 * viewType starts at 2, start_date_unix at 0, several strings at an empty string rather than null.
 */
data class PlayerStockMatchs(
    val active: Int? = null,
    val city: String? = null,
    val closed: Int? = null,
    val closing_ts: Int? = null,
    val country: String? = null,
    val custom_text: String? = null,
    val end_date_india: String? = null,
    val host_name: String? = null,
    val information: String? = null,
    val match_format: String? = null,
    val match_innings: String? = null,
    val match_key: Int? = null,
    val match_result: String? = null,
    val match_short_name: String? = null,
    val match_status: String? = null,
    val admin_status: String? = null,
    val parent_match_key: String? = null,
    val season_key: Int? = null,
    val season_name: String? = null,
    val season_short_name: String? = null,
    val stadium: String? = null,
    val start_date_india: String? = null,
    val start_date_unix: Long? = 0L,
    val team_a_flag: String? = null,
    val team_a_key: String? = null,
    val team_a_name: String? = null,
    val team_a_rank: Int? = null,
    val team_a_short_name: String? = null,
    val team_b_flag: String? = null,
    val team_b_key: String? = null,
    val team_b_name: String? = null,
    val team_b_rank: Int? = null,
    val team_b_short_name: String? = null,
    val toss_winner: String? = null,
    val user_invested_amount: Int? = null,
    val user_invested_status: Int? = null,
    val gender_match_category: String = "",
    var pitch_flavour: String = "",
    var show_playing22: Int? = null,
    val player_list: List<PlayerStocksPlayers>? = emptyList(),
    var viewType: Int? = 2,
    var user_invested_stocks_profit_loss: String? = "",
    var match_updating_status_flag: String? = "",
    val last_over_updated: String? = "",
    val user_participated_player_photo: List<String> = emptyList(),
    var players_details: ArrayList<PlayerStocksPlayers>? = null,
    val player_data: List<PlayerStocksPlayers>? = emptyList(),
    var mScoreOfMatchInnings: ArrayList<LiveScoreBeanLeagueList?> = ArrayList(),
)
