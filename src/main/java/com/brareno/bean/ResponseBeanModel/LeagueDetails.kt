/*
 * Immutable data holder for one league's details; every value, including sizes, prizes,
 * percentages and counts, is held as a String.
 */
package com.brareno.bean.ResponseBeanModel

/**
 * Only league_name, league_type, league_code and bonus_percent are nullable with null defaults, so
 * every other field must be given non-null.
 */
data class LeagueDetails (

	val league_name : String? = null,
	val league_id : String,
	val league_type : String? = null,
	val league_size : String,
	val total_winners : String,
	val league_code : String? = null,
	val first_prize : String,
	val team_type : String,
	val name : String,
	val code : String,

	val type : String,
	val first_win_amount : String,
	val winnersCount : String,
	val teams_per_user : String,
	val userTeamsCount : String,
	val is_infinity : String,
	val is_gadget : String,
	val category : String,
	val data_win_amount : String,
	val confirmed_league : String,
	val total_winners_percent : String,
	val team_number : String,
	val league_winner_type : String,
	val bonus_percent : String? = null


)
