/*
 * Holds a match status, plus a key, flag and short name for each of teams a and b. It also holds a
 * required java.util.ArrayList of MatchInning entries.
 */
package com.brareno.skillpool.model

import com.brareno.bean.ResponseBeanModel.MatchInning
import java.util.ArrayList

data class LiveScoreSportX (

        val match_status : String,
        val team_a_key : String,
        val team_b_key : String,
        val team_a_flag : String,
        val team_b_flag : String,
        val team_a_short_name : String,
        val team_b_short_name : String,
        val match_innings : ArrayList<MatchInning>
)
