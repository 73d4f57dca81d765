/*
 * Data holder for one match; only season_short_name and type lack a null default, so callers must
 * supply them.
 */
package com.brareno.bean.ResponseBeanModel

data class MatchDetails(
        val match_key  :  String? = null,
        val  match_name  :  String? = null,
        val   match_short_name  :  String? = null,
        val  match_date  :  String? = null,
        val  season_name  :  String? = null,
        val  season_short_name : String,
        val  team_a_flag  :  String? = null,
        val  team_b_flag  :  String? = null,
        val type : String
)
