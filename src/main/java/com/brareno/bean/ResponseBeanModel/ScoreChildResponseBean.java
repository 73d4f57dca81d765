/*
 * Holds one player's scoring record for a match as public, mutable fields. It covers batting,
 * bowling and fielding figures, raid and tackle counts, card counts, and the point breakdowns,
 * including the captain and vice-captain score variants. Almost every field is a String, so
 * callers must parse a value before doing arithmetic on it. Two records count as the same player
 * when their players_key values match.
 */
package com.brareno.bean.ResponseBeanModel;

import java.io.Serializable;

public class ScoreChildResponseBean implements Serializable {
    public String match_key;
    public String player_score;
    public String starting_7;
    public String is_substitute;
    public String players_key;
    public String is_playing;
    public String name;
    public String player_name;
    public String player_score_batting;
    public String player_score_bowling;
    public String batting_runs;
    /**
     * batting_balls, batting_dismissed and bowling_balls are ints and default to 0 when unset.
     * Every other numeric-looking field is a String and defaults to null.
     */
    public int batting_balls;
    public String batting_fours;
    public String batting_sixes;
    public String batting_rate;
    public int batting_dismissed;
    public String getting_all_out;
    public String bowling_overs;
    public int bowling_balls;
    public String bowling_maidens;
    public String high_5;
    public String bowling_runs;
    public String bowling_wickets;
    public String bowling_economy;
    public String bowling_extras;
    public String team_key;
    public String fielding_catch;
    public String fielding_stumped;
    public String fielding_runout;
    public String pushing_all_out;
    public String team_short_name;
    public String captain_score;
    public String seasonal_role;
    public String players_points;
    public String player_role;
    public String playing22_id;
    public String red_card;
    public String yellow_card;
    public String tackles_success;
    public String unsuccessfull_tackle;
    public String raid_touch;
    public String raid_bonus;
    public String raid_unsuccess;
    public String super_raid;
    public String super_tackle;
    public String super_10;
    public String green_card;
    public String wizard_score;
    public String vice_captain_score;
    public String captain_score_batting;
    public String captain_score_bowling;
    public String captain_score_wizard;
    public String vice_captain_score_batting;
    public String vice_captain_score_bowling;
    public String vice_captain_score_wizard;
    public String vice_captain_score_reverse;
    public String points_batting_runs;
    public String points_batting_fours;
    public String points_batting_sixes;
    public String points_batting_30;
    public String points_batting_50;
    public String points_batting_100;
    public String points_batting_duck;
    public String points_batting_rate;
    public String points_bowling_lbw_bowled_bonus;
    public String points_bowling_wicket3;
    public String points_bowling_wicket4;
    public String points_bowling_wicket5;
    public String points_bowling_wickets;
    public String points_bowling_maidens;
    public String points_bowling_economy;
    public String points_fielding_catch;
    public String points_fielding_stumped;
    public String points_fielding_runout;
    public String points_fielding_3_catch_bonus;
    public String extras;
    public String seasonal_key;
    public String points_starting;
    public String player_photo;
    public String full_name;
    public String captain_score_reverse;
    public String player_key_feed;
    public String player_gender;
    public boolean isSelected;
    public String players_role;
    public String batting_dots;

    /**
     * Returns true as soon as both players_key strings match, so List.contains and indexOf find a
     * player by key. When the keys differ it falls back to Object identity, so a record is still
     * equal to itself. The argument must be a ScoreChildResponseBean and this record's players_key
     * must be set, because the method casts the argument and calls equals on players_key directly.
     */
    @Override
    public boolean equals(Object o) {
        if (this.players_key.equals(((ScoreChildResponseBean) o).players_key))
            return true;
        return super.equals(o);
    }

}
